/*
 * Lists incidents, loading them on a background database thread and syncing a single table. The
 * view, edit and add hooks each return a new incident form, while delete returns null. Row item
 * types 7 and 8 are offered. Per-item options offer a map view, when isBotonVerMapa allows it, and
 * a states dialog. The map configuration comes from ComunesIncidencias and the sync parameters
 * from AplicacionIncidencias.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.SgiincT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionIncidencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionCambioEstadoInc;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaIncidencia;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionDialogoElementos;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoInvIncidencias extends PantallaListado {

    public PantallaListadoInvIncidencias()
    {
        super(8);
    }

    public String getTitulo(Context c)          {
        return c.getString(R.string.android_gestion_incidencias);
    }
    public int getCodigoIcono()                 { return 20184; }
    public int getTipoPantalla()                { return 3; }
    public PantallaFormulario getPantallaFormularioVisualizar()
    {
        return new PantallaFormularioNuevaIncidencia();
    }
    public PantallaFormulario getIdFormEditar(String externalId) {
        return new PantallaFormularioNuevaIncidencia();
    }
    public PantallaFormulario getIdFormEliminar(String externalId)
    {
        return null;
    }
    public PantallaFormulario getIdFormAdd() {
        return new PantallaFormularioNuevaIncidencia();
    }
    /**
     * Offers two row item types, 7 then 8, in a new list built on each call.
     */
    public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context)
    {
        LinkedList<Integer> lista=new LinkedList<>();
        lista.add(7);
        lista.add(8);
        return lista;
    }

    public Aplicacion getAplicacionPrincipal()                               { return new AplicacionIncidencias(); }
    public LinkedList<PantallaFormulario> getPantallasFormsInteriores()      { final LinkedList<PantallaFormulario> lista=new LinkedList<>(); lista.add(new PantallaFormularioNuevaIncidencia()); lista.add(new PantallaFormularioAccionCambioEstadoInc()); return lista; }
    /**
     * The map returned is the support parameter map that a fresh AplicacionIncidencias produces
     * for this device and context.
     */
    public Map<String, String> getParamsSyncRefreshPantallaPrivate(String deviceId, Context context, String externalPantallaId)
    {
        final String codigoPantalla=getCodigoPantalla()+"";
        final Map<String, String> mapaParametros=new HashMap<>();
        final Map<String, String> paramsDatosExtras=new AplicacionIncidencias().getSoporteParametros(deviceId, context);

        return paramsDatosExtras;
    }

    /**
     * Builds the per-item option list in order: the map view first, then the states dialog.
     */
    public LinkedList<ItemOptionsMenu> opcionesElementoParticularPantallaListado(Context context)
    {
        final LinkedList<ItemOptionsMenu> lis=new LinkedList<>();
        {
            final ItemOptionsMenu itemOptionsMenu=new ItemOptionsMenu();
            itemOptionsMenu.setTitulo(context.getString(R.string.android_ver_en_mapa));
            itemOptionsMenu.setIdAccionClick(6); //ver en mapa
            itemOptionsMenu.setIdAsociado(getCodigoPantalla());
            // isBotonVerMapa returns true in this class, so the map entry is included unless a
            // subclass overrides it.
            if (isBotonVerMapa())
                lis.add(itemOptionsMenu);
        }
        {
            final ItemOptionsMenu itemOptionsMenu=new ItemOptionsMenu();
            itemOptionsMenu.setTitulo(context.getString(R.string.android_ver_estados));
            itemOptionsMenu.setIdAccionClick(5); //ver estados
            itemOptionsMenu.setIdAsociado(getCodigoPantalla());
            // The states dialog settings (1, null, 0) reach the option as a JSON string in its
            // extras.
            final ParamAccionDialogoElementos paramAccionDialogoElementos=new ParamAccionDialogoElementos(1, null, 0);
            itemOptionsMenu.setExtras(Utils.getGsonBugCorregido().toJson(paramAccionDialogoElementos));
            lis.add(itemOptionsMenu);
        }
        return lis;
    }

    /**
     * Copies the icon map cache, then the incidents cache, into the internal context.
     */
    public void ponEnCacheItemsPantalla(Context c)
    {
        Database.copyCacheIconsMapToInternalContext(c);
        Database.copyCacheIncidenciasToInternalContext(c);
    }
    /**
     * The map configuration is shared with ComunesIncidencias, which receives this screen instance
     * and the context.
     */
    public ParamMapaActivity getParamMapaActivityPrivate(final Context context, String searchViewText, LinkedList<IdentificadorValor> lisIdsValAlternativosCarga)
    {
        return ComunesIncidencias.getParamMapaActivity(this, context);
    }

    public void cargarItems(DatabaseThread.ChargeListener chargeListener, final ActivityPadre activityListener, final boolean bInvertirItems, boolean bBusquedaObligadaDesdeServidor, String searchViewText, LinkedList<IdentificadorValor> lisIdsValAlternativosCarga)
    {
        // The load call takes just the listener and the activity.
        DatabaseThread.cargarIncidenciasThread(chargeListener, activityListener);
    }

    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String deviceId)
    {
        final ArrayList<TablaEditor> lis=new ArrayList<>();
        // Sync refresh covers only the SgiincT instance for the device id, wrapped with 0 as its
        // second argument.
        lis.add(new TablaEditor((TablaBase) SgiincT.Companion.getInstance(deviceId), 0));

        return lis;
    }
    public boolean isBotonVerMapa()                      { return true; }

    /**
     * Returns true, telling the caller that this screen has the rest-of-address preference.
     */
    public boolean isTienePreferenciaRestoDireccion()    { return true; }
}
