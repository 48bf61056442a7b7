/*
 * Describes an application with one screen (code 42), two synced tables and a forced resync. Its
 * preferences add an event selector, filled from the event rows the Database returns, and a
 * tag-reading mode selector, both in category 8. The chosen event is stored under the key from
 * getEtiquetaEventoPreferencias. getSoporteParametrosPrivate reads it back under that same key and
 * returns it as p_contenedores_eventos, with -1 when nothing was saved.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones

import android.content.Context

import com.example.admincliente.biblsinterface.tables.GcocevT
import com.example.admincliente.biblsinterface.tables.GcoevuT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.bibl.util.Coleccion
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import es.elvano.mediambiante.generica.R
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation

import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedList

/**
 * Aplicacion Contenedores Eventos.
 */
class AplicacionContenedoresEventos :
        Aplicacion(30, "A30") {
    /**
     * A null context throws NullPointerException because of the !! assertion.
     */
    override fun getTitulo(context: Context?): String
        = context!!.getString(R.string.android_app_contenedores_eventos)

    /**
     * Returns a new list holding only the screen for code 42, which is the same code mapped in
     * appModulesMapping.
     */
    override fun getPantallasActivas(contexto: Context?): LinkedList<Pantalla>?
        = LinkedList<Pantalla>().apply { add(
                Pantalla.newInstance(42)
        ) }

    override fun isResyncForced(): Boolean = true

    /**
     * Wraps the GcocevT and GcoevuT instances for the given label in that order, both with 0 as
     * the second argument.
     */
    override fun getSoporteListaTablas(etiquetaBBDD: String): ArrayList<TablaEditor>
        = ArrayList<TablaEditor>().apply {
            add(TablaEditor(GcocevT.getInstance(etiquetaBBDD), 0))
            add(TablaEditor(GcoevuT.getInstance(etiquetaBBDD), 0))
        }

    override fun appModulesMapping(): List<SubApplicationRelation>
            = Arrays.asList(SubApplicationRelation(42, "237"))

    override fun getSoporteNombrePrivate(): String = "ANDCONEVE"

    override fun getSoporteParametrosPrivate(etiquetaBBDD: String?, contexto: Context?): Map<String, String>?
            = run {
        var tagFilterNumSer = Coleccion.mapa(arrayOf<String>(), arrayOf<String>())
            // Reads the saved event choice. If none is stored it falls back to -1, which matches
            // the default value set on the event field in getListPreferencesApp.
            val gcoeveRowItem = AppPreferenceManager.getValueStringGeneric(contexto,
                    getEtiquetaEventoPreferencias(), "-1")
            val valores = arrayOf(gcoeveRowItem)
            val campos = arrayOf("p_contenedores_eventos")
            tagFilterNumSer = Coleccion.mapa(campos, valores)
        tagFilterNumSer
    }

    override fun getListPreferencesApp(listaPantallaAplicacion: LinkedList<Pantalla>?, context: Context?): PreferenceAppParams
            = run {
        // A null screen list yields a default PreferenceAppParams without the extra fields.
        // Otherwise the fields derived from the screens come first, then the event field, then the
        // tag field.
        listaPantallaAplicacion?.let { listaPantallas ->
            PreferenceAppParams().apply {
                this.setListPreferencesAppFromPantallasActivas(listaPantallas, context)
                this.camposConfigurables.add(
                        CampoPreferencias().apply {
                            setIdAsociado(3)
                            setNombreMostrar("Evento")
                            setEtiqueta(getEtiquetaEventoPreferencias())
                            setValorDefault("-1")
                            setObligatorio(true)
                            //Obtener eventos destino
                            val listaEventosOrigen = Database.getGCOEVERowItemUse("", context)
                            var listaNombreEventos = arrayOf<CharSequence?>()
                            var listaSourceEventos = arrayOf<CharSequence?>()
                            // If the lookup returns null, both arrays stay empty and the field
                            // offers no options. Otherwise row i supplies label i from its title
                            // and stored value i from objetoAsociadoString, so labels and values
                            // line up by index.
                            listaEventosOrigen?.let { _listaEventosOrigen ->
                                listaNombreEventos = arrayOfNulls<CharSequence>(_listaEventosOrigen.size)
                                listaSourceEventos = arrayOfNulls<CharSequence>(_listaEventosOrigen.size)
                                _listaEventosOrigen.indices.forEach { index ->
                                    listaNombreEventos[index] = _listaEventosOrigen[index].title
                                    listaSourceEventos[index] = _listaEventosOrigen[index].objetoAsociadoString
                                }
                            }
                            setOpcionesMostrar(listaNombreEventos)
                            setValoresOpciones(listaSourceEventos)
                            setCategoria(8)
                        })
                camposConfigurables.addAll(LinkedList<CampoPreferencias?>().apply {
                    // Adds the tag-mode field with label 42 in category 8, so its preference key
                    // becomes 42_selecciona_leyendo_tag.
                    add(getCampoPreferenciaTag(8, "42", context))
                })
            }
        } ?: PreferenceAppParams()
    }

    /**
     * Builds a choice field whose visible labels come from four string resources and whose stored
     * values are 0, 3, 22 and 23, matched by position. The default 0 is the value of the first
     * option. context must be non-null or the !! throws.
     */
    fun getCampoPreferenciaTag(categoria: Int, label: String, context: Context?): CampoPreferencias {
        //idTag
        return CampoPreferencias().apply {
            setIdAsociado(1)
            setNombreMostrar("TAG")
            setEtiqueta("${label}_selecciona_leyendo_tag")
            setValorDefault("0")
            val nilTitle = context!!.getString(R.string.android_modo_lectura_no_leer)
            val nfcTitle = context.getString(R.string.android_modo_lectura_nfc)
            val bandTitle = context.getString(R.string.android_xminnov_band)
            val barona8r5r20 = context.getString(R.string.android_barona8r5r20)
            setOpcionesMostrar(arrayOf(nilTitle, nfcTitle, bandTitle, barona8r5r20))
            setValoresOpciones(arrayOf("0", "3", "22", "23"))
            setCategoria(categoria)
        }
    }

    /**
     * This key is shared by the event field and getSoporteParametrosPrivate. If it changes, values
     * saved under the old key are no longer found and the parameter falls back to -1.
     */
    fun getEtiquetaEventoPreferencias()= "pre_app_configuracion_campo_contenedores_eventos_evento"
}
