/*
 * Builds and saves the rejected-access form screen, code 60383, which has one group holding two
 * components. The first is a speech-enabled free-text observations field; the second is an image
 * field with a centre icon and a row of three icons. On insert, the label's PtlacrT instance first
 * runs deleteNullEpl_acr, then the form data goes to Database.insertPTLACR. No tables are listed
 * for sync upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.tables.PtlacrT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class PantallaFormularioAccesosRechazadosPuntLimp :
    PantallaFormulario(60383) {

    /**
     * Returns a new empty list whatever the label, so no sync-upload tables are reported.
     */
    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String?): List<TablaEditor> {
        return ArrayList()
    }

    /**
     * Looks up cached icon 20224; the label argument is not used.
     */
    override fun getIconoNombre(context: Context?, etiqueta: String?): String? {
        return Database.nombreIconoCache(20224, context)
    }

    override fun insertarPrivado(
        form: PantallaForm?,
        map: HashMap<ComponenteInterfaz?, Any?>?,
        activity: Activity?,
        etiqueta: String?,
        asociado: String?
    ): Boolean {
        // Both etiqueta and form are forced non-null with !!, so a null label or form throws
        // before anything is written. The delete always runs before the insert.
        PtlacrT.getInstance(etiqueta!!).deleteNullEpl_acr()
        // The raw asociado string is reduced to an id by RowItemType2.extractIdAsociado before the
        // insert.
        return Database.insertPTLACR(form!!, map, activity, etiqueta, RowItemType2.extractIdAsociado(asociado))
    }

    override fun getPantallaForm(
        context: Context?,
        etiqueta: String?,
        identificadores: LinkedList<IdentificadorValor?>?,
        parametros: ParamAccionAbrirPantallaForm?
    ): PantallaForm {
        // The local copy shadows the property, so the += 500 below changes only this copy and not
        // the screen's own code.
        var codigoPantalla = codigoPantalla

        // Reads the area from appContext, not from the etiqueta argument.
        val infoBasicPantallaForm = getInfoBasic(context, appContext.area())
        val pantallaForm = PantallaForm(this)
        pantallaForm.pieFCC = true
        pantallaForm.setTitulo(infoBasicPantallaForm.titulo)
        pantallaForm.iconTitle = infoBasicPantallaForm.iconTitle

        pantallaForm.iconEnviar =
            Database.nombreIconoCache(20053, context)

        val elementoPintarInterfaz = LinkedList<ElementoPintarInterfaz>()
        val elementoPintar = ElementoPintarInterfaz()
        val listComponentes = LinkedList<ComponenteInterfaz>()
        elementoPintar.initWithComponentes(listComponentes)
        elementoPintarInterfaz.add(elementoPintar)

        /// Observaciones
        var componente = ComponenteInterfaz()
        // The observations id is the screen code plus 400; for a code C it is C+400.
        componente.idComponente = codigoPantalla + 400
        componente.tipo = 6
        componente.titulo = context?.getString(R.string.android_acceso_rechazado_observaciones)
        componente.setObligatorio(false)
        componente.isSpeak = true
        componente.setEditable(true)
        componente.setVisible(true)
        componente.isText = true
        componente.setPermitirEspacios(true)
        componente.typeInputText = 1
        elementoPintar.componentesInterfaz.add(componente)


        ///image
        componente = ComponenteInterfaz()
        // Adding 500 to the local copy gives the image component the id C+500, which keeps it
        // apart from the observations id C+400.
        codigoPantalla += 500
        componente.idComponente = codigoPantalla
        componente.tipo = 4
        componente.isExpandirElementoAncho = true
        componente.isExpandirElementoAlto = true
        componente.numeroExpansion = 1f
        componente.titulo = context?.getString(R.string.android_imagen)
        componente.setObligatorio(false)
        // The centre icon comes from cached icon 20132, passed with the same int and flags as the
        // first row icon.
        componente.setIconCenter(
            MiIconoFoto(
                Database.nombreIconoCache(20132, context),
                1,
                true,
                true,
                true
            )
        )

        // The row icons appear in insertion order, using cached icons 20131, 20057 and 20056 with
        // ints 1, 3 and 6.
        val iconosFila: LinkedList<MiIconoFoto> = LinkedList()

        val icon1 = MiIconoFoto(
            Database.nombreIconoCache(20131, context),
            1,
            true,
            true,
            true
        )
        val icon2 = MiIconoFoto(
            Database.nombreIconoCache(20057, context),
            3,
            true,
            true,
            true
        )
        val icon3 = MiIconoFoto(
            Database.nombreIconoCache(20056, context),
            6,
            true,
            true,
            true
        )


        iconosFila.add(icon1)
        iconosFila.add(icon2)
        iconosFila.add(icon3)

        componente.filaIconos = iconosFila
        elementoPintar.componentesInterfaz.add(componente)


        // Assigned only after both components have been added to the single group.
        pantallaForm.elementosPintarInterfaz = elementoPintarInterfaz


        return pantallaForm
    }

    /**
     * Returns a fixed Spanish title whatever the context, while the form's header takes its title
     * from getInfoBasic.
     */
    override fun getTitulo(context: Context?): String? {
        return "Acceso rechazado"
    }
}
