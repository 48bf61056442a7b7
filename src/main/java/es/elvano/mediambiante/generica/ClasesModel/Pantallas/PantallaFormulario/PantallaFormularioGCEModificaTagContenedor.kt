/*
 * Defines a form screen built with code 60391 for modifying event containers. It builds its form
 * from Pantalla.newInstance with its own code. insertarPrivado writes nothing and reports success,
 * and the upload list holds only the GcocevT table.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario

import android.app.Activity
import android.content.Context
import com.example.admincliente.biblsinterface.tables.GcocevT
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz
import java.util.HashMap
import java.util.LinkedList

class PantallaFormularioGCEModificaTagContenedor  : PantallaFormulario(60391) {

    override fun getIconoNombre(context: Context?, etiquetaBBDD: String?): String {
        return Database.nombreIconoCache(20268, context)
    }

    override fun getPantallaForm(context: Context?, etiquetaBBDD: String?, extras: LinkedList<IdentificadorValor?>?, paramAccionAbrirPantalla: ParamAccionAbrirPantallaForm?): PantallaForm {
        // The screen is looked up by its own code and cast to PantallaFormulario; the label,
        // extras and open parameter are unused.
        return PantallaForm(Pantalla.newInstance(getCodigoPantalla()) as PantallaFormulario)
    }

    override fun insertarPrivado(pantalla: PantallaForm?, respuestas: HashMap<ComponenteInterfaz?, Any?>?, padre: Activity?, etiquetaBBDD: String?, idContenedorMaterialGenerico: String?): Boolean {
        // The answers are ignored and success is always reported, so saving this screen writes no
        // data through this method.
        return true
    }

    override fun getListTablesSyncSubirDatos(etiquetaBBDD: String?): MutableList<TablaEditor> {
        val r =  mutableListOf<TablaEditor>()
        // The !! throws NullPointerException when etiquetaBBDD is null, despite the nullable
        // parameter type.
        r.add(TablaEditor(GcocevT.getInstance(etiquetaBBDD!!), 0))
        return r
    }

    override fun getTitulo(context: Context?): String {
        return "Modifica contenedores eventos"
    }
}
