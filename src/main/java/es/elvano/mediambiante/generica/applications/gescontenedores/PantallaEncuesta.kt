/*
 * A form screen titled Encuesta whose hooks mostly return fixed values: insertion saves nothing
 * and reports false, and the form is a plain PantallaForm built from this screen. Its only real
 * work is the upload-sync list, which wraps the GcoubiT table for the caller's area in a single
 * TablaEditor.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores

import android.content.Context

import com.example.admincliente.biblsinterface.tables.GcoubiT

import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm

class PantallaEncuesta : es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario(60372)
{
    override fun getTitulo(context: Context?): String
    {
        return "Encuesta"
    }

    /**
     * Writes nothing and returns false for every input.
     */
    override fun insertarPrivado(form: PantallaForm?,
                                 componentesSalida: java.util.HashMap<es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz, Any>?,
                                 activity: android.app.Activity?, strIdAsociado: String?, parametro: String?): Boolean
    {
        return false
    }

    override fun getPantallaForm(context: Context?,
                                 idPantalla: String?,
                                 componentesForm: java.util.LinkedList<IdentificadorValor>?,
                                 p: ParamAccionAbrirPantallaForm?): PantallaForm
    {
        // The form is built from this screen alone, so none of the other arguments change what is
        // returned.
        return PantallaForm(this)
    }

    override fun getIconoNombre(context: android.content.Context?, param: String?): String
    {
        return ""
    }

    override fun getListTablesSyncSubirDatos(area : String?) : MutableList<TablaEditor>
    {
        val listT = mutableListOf<TablaEditor>()
        // area must be non-null here, since the !! throws otherwise.
        val tb = GcoubiT.getInstance(area!!) as TablaBase
        // The returned list always holds exactly this one editor, whatever the area.
        listT.add(TablaEditor(tb, 0))
        return listT
    }

}
