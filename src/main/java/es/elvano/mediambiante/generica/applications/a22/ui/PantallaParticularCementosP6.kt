/*
 * Declares a screen under the numeric code passed to PantallaParticular, takes its title from a
 * string resource and, whatever s is, returns an empty list of upload tables.
 */
package es.elvano.mediambiante.generica.applications.a22.ui

import android.content.Context

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular
import es.elvano.mediambiante.generica.R

class PantallaParticularCementosP6 : PantallaParticular(800013) {

    override fun getTitulo(context: Context): String {
        return context.getString(R.string.android_cementos_consultar_ot)!!
    }

    override fun getListTablesSyncSubirDatos(s: String?): List<TablaEditor?>? {
        return ArrayList()
    }
}
