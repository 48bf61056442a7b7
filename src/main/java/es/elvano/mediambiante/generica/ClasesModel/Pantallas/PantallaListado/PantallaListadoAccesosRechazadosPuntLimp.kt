/*
 * A list screen titled "Accesos rechazados" that synchronises only the PtlacrT table for the given
 * database label and loads its rows through DatabaseThread's PTLACR loader. Add is the only action
 * with a form. View, edit and delete return no form, and no sync parameters or map parameters are
 * built. The map button is off and nothing is copied to cache, so the screen is list-only.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado

import android.content.Context

import com.example.admincliente.biblsinterface.tables.PtlacrT

import es.elvano.bibl.bd.sincr.TablaEditor
import es.elvano.mediambiante.generica.ActivityPadre
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPuntosLimpios
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccesosRechazadosPuntLimp
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity
import es.elvano.mediambiante.generica.Db.DatabaseThread

import java.util.ArrayList
import java.util.LinkedList

class PantallaListadoAccesosRechazadosPuntLimp : PantallaListado(39) {

    /**
     * No extra sync parameters are supplied for this screen, so the base class receives null.
     */
    override fun getParamsSyncRefreshPantallaPrivate(etiqueta: String?, context: Context?, extra: String?): Map<String, String>? {
        return null
    }

    /**
     * A null label yields an empty list rather than null. Otherwise the list holds one editor
     * wrapping the PtlacrT instance for that label, with 0 as its second argument.
     */
    override fun getListTablesSyncRefreshPantalla(etiquetaBBDD: String?): ArrayList<TablaEditor>? {
        val resPs = ArrayList<TablaEditor>()
        if (etiquetaBBDD != null) {
            resPs.add(TablaEditor(PtlacrT.getInstance(etiquetaBBDD),
                0))
        }
        return resPs
    }

    /**
     * The identifier list must not be null, because the non-null assertion throws
     * NullPointerException. For example, two identifiers pass "0" and one or none pass "1". The
     * ponEnPila, cargaObligatoria and extra arguments are ignored, and results reach the caller
     * through listenerCharge.
     */
    override fun cargarItems(listenerCharge: DatabaseThread.ChargeListener?, padre: ActivityPadre?, ponEnPila: Boolean, cargaObligatoria: Boolean, extra: String?, argsIdentificadorAsociadoElementos: LinkedList<IdentificadorValor>?) {
        // Con más de un identificador asociado se pasa "0", en otro caso "1"
        DatabaseThread.cargarElementosPTLACRThread(listenerCharge, if (argsIdentificadorAsociadoElementos!!.size > 1) "0" else "1", padre)
    }

    override fun ponEnCacheItemsPantalla(context: Context?) {    }


    override fun getPantallaFormularioVisualizar(): PantallaFormulario? {
        return null
    }

    /**
     * A new add form is built on each call. It is the only form this screen offers, since view,
     * edit and delete return null.
     */
    override fun getIdFormAdd(): PantallaFormulario {
        return PantallaFormularioAccesosRechazadosPuntLimp()
    }

    override fun getIdFormEditar(etiqueta: String?): PantallaFormulario? {
        return null
    }

    override fun getIdFormEliminar(etiqueta: String?): PantallaFormulario? {
        return null
    }

    override fun getPosiblesTiposRowitemType2(context: Context?): LinkedList<Int> {
        return LinkedList()
    }

    override fun getAplicacionPrincipal(): AplicacionPuntosLimpios {
        return AplicacionPuntosLimpios()
    }

    override fun getPantallasFormsInteriores(): LinkedList<PantallaFormulario> {
        return LinkedList()
    }

    override fun getParamMapaActivityPrivate(context: Context?, etiquetaCGmap: String?, extra: LinkedList<IdentificadorValor>?): ParamMapaActivity? {
        return null
    }

    override fun getCodigoIcono(): Int {
        return 20224
    }

    override fun getTipoPantalla(): Int {
        return 2;
    }

    override fun getTitulo(context: Context?): String {
        return "Accesos rechazados"
    }

    /**
     * Returns false, which matches getParamMapaActivityPrivate returning null.
     */
    override fun isBotonVerMapa(): Boolean {
        return false
    }

}
