/*
 * Defines the vehicle-wash document form. getPantallaForm builds a single group with a
 * document-type picker, an observations field and a mandatory image component, at ids code+100,
 * code+200 and code+300. insertarPrivado passes the collected values and select_id to
 * Database.insertPRDDLV, and getListTablesSyncSubirDatos names the PrddlvT table for upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context

import com.example.admincliente.biblsinterface.tables.PrddlvT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz
import es.elvano.mediambiante.generica.R

import java.util.HashMap
import java.util.LinkedList

class PantallaFormularioLavadoVehiculosDocumento: PantallaFormulario {
    constructor():super(60388)
    override fun getTitulo(context: Context?): String {
        return "Documento de lavado de vehículos"
    }

    /**
     * Empty when id_select is null; otherwise holds one PrddlvT editor built from id_select.
     */
    override fun getListTablesSyncSubirDatos(id_select: String?): MutableList<TablaEditor> {
        val mList= mutableListOf<TablaEditor>()
        if (id_select!=null)
            mList.add(TablaEditor(PrddlvT.getInstance(id_select), 0))
        return mList
    }

    override fun getIconoNombre(context: Context?, id_asociado: String?): String? {
        return Database.nombreIconoCache(9012120,context)
    }

    /**
     * Unlike the wash form, this passes select_id to Database.insertPRDDLV unchanged, without
     * extractIdAsociado; a null pantallaForm throws at the !!.
     */
    override fun insertarPrivado(
        pantallaForm: PantallaForm?,
        datos: HashMap<ComponenteInterfaz, Any>?,
        context: Activity?,
        fecha: String?,
        select_id: String?
    ): Boolean {
        return Database.insertPRDDLV(pantallaForm!!,
            datos,
            context,
            fecha,select_id)
    }
    override fun getPantallaForm(
        context: Context?,
        valor: String?,
        filtro: LinkedList<IdentificadorValor>?,
        paramAccionAbrirPantallaForm: ParamAccionAbrirPantallaForm?
    ): PantallaForm? {
        val cod_pagina = getCodigoPantalla()
        // As in the wash form, the new instance is cast to PantallaFormulario, and any other
        // Pantalla type for this code would throw ClassCastException.
        val miPantalla = Pantalla.newInstance(cod_pagina) as PantallaFormulario
        val mPantallaForm = PantallaForm(miPantalla)
        val infoBasicPantallaForm = mPantallaForm.getPantallaFormulario()
            .getInfoBasic(context, appContext.area())
        mPantallaForm.setPieFCC(true)
        mPantallaForm.setTitulo(infoBasicPantallaForm.titulo)
        mPantallaForm.setIconTitle(infoBasicPantallaForm.iconTitle)
        mPantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context))

        val list = LinkedList<ElementoPintarInterfaz>()
        val elementoPintarInterfaz = ElementoPintarInterfaz()
        elementoPintarInterfaz.initWithComponentes(LinkedList())
        list.add(elementoPintarInterfaz)

        //tipo documento
        run {
            // Document types come from key "401", ordered by ConstantesImavli.getOrder(401).
            val elementos = Database.getImavliRowItemUse("401",
                ConstantesImavli.getOrder(401),context)
            val componente = ComponenteInterfaz()
            componente.setIdComponente(cod_pagina + 100)
            componente.setTipo(1)
            componente.setFiltroNumericoDefecto(true)
            componente.setElementos(elementos)
            componente.setTitulo("Tipo Documento")
            componente.setFiltroNumericoDefecto(false)//filtro no numerico por defecto
            componente.setObligatorio(true)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }
        //OBSERVACIONES
        run {
            val componenteObs = ComponenteInterfaz()
            componenteObs.setIdComponente(cod_pagina + 200)
            componenteObs.setTipo(3)
            componenteObs.setTitulo(context!!.getString(R.string.android_observaciones))
            elementoPintarInterfaz.componentesInterfaz.add(componenteObs)
        }
        //Imagenes
        run {
            val componente = ComponenteInterfaz()
            // Image input at cod+300 has a centre icon plus a row of icons, all built from cached
            // icon names passed to MiIconoFoto along with its other arguments.
            componente.setIdComponente(cod_pagina + 100 * 3)
            componente.setTipo(4)
            componente.setExpandirElementoAncho(true)
            componente.setTitulo(context!!.getString(R.string.android_imagen))
            componente.setObligatorio(true)
            val miIconoFotos= MiIconoFoto(Database.nombreIconoCache(20132,context),1,true,false,true
            )
            componente.setIconCenter(miIconoFotos)

            // This local list shadows the outer list of groups inside the run block; the outer one
            // is still the list passed to setElementosPintarInterfaz below.
            val list= LinkedList<MiIconoFoto>()
            val fotoCamara= MiIconoFoto(
                Database.nombreIconoCache(20131, context),
                1, true,false,true
            )

            val nombreIconoGaleria = Database.nombreIconoCache(20057, context)
            val fotoGaleria = MiIconoFoto(nombreIconoGaleria, 3, true, false, true
            )

            val nombreIconoDocumento = Database.nombreIconoCache(20056, context)
            val fotoDocumento = MiIconoFoto(nombreIconoDocumento, 6, true, false, true
            )
            // Icons are added in the order fotoCamara, fotoGaleria, fotoDocumento, which is the
            // order of the row set on the component.
            list.add(fotoCamara)
            list.add(fotoGaleria)
            list.add(fotoDocumento)
            componente.setFilaIconos(list)
            elementoPintarInterfaz.componentesInterfaz.add(componente)
        }
        mPantallaForm.setElementosPintarInterfaz(list)
        return mPantallaForm
    }
}
