/*
 * Holds one application's sync alarm setup (application id, area, server, user and fire time) and
 * derives everything else from the id on demand: the Aplicacion, its support name, the sync tables
 * for the area and the sync parameters. Callers take a snapshot of the current table hashes with
 * updateTblHashHashMap and later ask haCambiadoHash whether any table hash differs from that
 * snapshot. sincroniza runs the generic typology sync for those tables, then reports to Controller
 * and finally to the caller's listener. Two alarms are equal when id, area and server match,
 * ignoring case; user and fire time play no part.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;
import android.util.Log;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.tables.TblHashT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Clase que contendrá aquellos soportes aplicación que el usuario tenga configuradas las alarmas de sincronización. Las alarmas se guardarán
 * en una lista, cada una de ellas con la siguiente información:
 * 1. El identificador de la app configurada
 * 2. El area al que pertenece
 * 3. El servidor al que esta asociado
 * 4. La fecha en ms en la que saltará cuando esté activa.
 */
public class AlarmaSoporteAplicacion {

    int idAplicacion;
    String area;
    String servidor;
    String usuario;
    Long fechaAlarma;
    /**
     * This snapshot is filled only by updateTblHashHashMap; while it is null, haCambiadoHash has
     * no earlier hashes to compare with.
     */
    HashMap<String, TblHashT.TblHash> tblHashHashMap=null;

    public AlarmaSoporteAplicacion(){}

    public AlarmaSoporteAplicacion(int idAplicacion, String area, String servidor, String usuario, Long fechaAlarma){
        this.idAplicacion=idAplicacion;
        this.area=area;
        this.servidor=servidor;
        this.usuario=usuario;
        this.fechaAlarma=fechaAlarma;
    }

    public int getIdAplicacion(){
        return idAplicacion;
    }

    public Aplicacion getAplicacion() {
        // The application is resolved from the id on every call, and each getter below that needs
        // it goes through here.
        return Aplicacion.newInstance(getIdAplicacion());
    }

    public void setIdAplicacion(int idAplicacion){
        this.idAplicacion=idAplicacion;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area){
        this.area=area;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor){
        this.servidor=servidor;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario){
        this.usuario=usuario;
    }

    public Long getFechaAlarma(){
        return fechaAlarma;
    }

    public void setFechaAlarma(Long fechaAlarma){
        this.fechaAlarma=fechaAlarma;
    }

    public String getSoporte(Context context) {
        return getAplicacion().getSoporteNombre(context);
    }

    /** Sincronización */
    /***********************************************************************************************/

    public ArrayList<TablaEditor> getTablasSync() {
        return getAplicacion().getSoporteListaTablas(getArea());
    }

    public HashMap<String, TblHashT.TblHash> getTblHashTablasSyncAhora(Context context) {
        // Tables with no stored hash get no entry, so a missing key means the database returned no
        // hash for that table.
        HashMap<String, TblHashT.TblHash> map = new HashMap<>();
        Iterator<TablaEditor> itr = getTablasSync().iterator();
        while (itr.hasNext()) {
            TablaEditor tabla = itr.next();

            TblHashT.TblHash tblHashT = Database.getHashFromTblhash(tabla.getTbl().getNombre(), context);
            if (tblHashT != null)
                map.put(tabla.getTbl().getNombre(), tblHashT);
        }
        return map;
    }

    public void updateTblHashHashMap(Context context) {
        tblHashHashMap = getTblHashTablasSyncAhora(context);
    }

    /** Comprueba si el hash ha cambiado con respecto a lo guardado en la disparada anterior */
    public boolean haCambiadoHash(Context context) {
        // Rules per table, stopping at the first change. If the earlier and current hashes are
        // both present, they are compared ignoring case: "ab1" against "ab2" is a change, but
        // "ab1" against "AB1" is not. An earlier hash with no current one is a change, a current
        // hash with no earlier one is a change, and both missing is no change. Before any snapshot
        // is taken, every table that now has a hash counts as changed. The snapshot is not
        // refreshed here.
        HashMap<String, TblHashT.TblHash> map = getTblHashTablasSyncAhora(context);
        boolean haCambiado = false;
        ArrayList<TablaEditor> listaTablasSync = getTablasSync();
        for (int a = 0; !haCambiado && a < listaTablasSync.size(); a++) {
            TablaEditor tabla = listaTablasSync.get(a);
            TblHashT.TblHash tblHashTAntes=null, tblHashTAhora=null;
            /** Obtenemos el hashTabla anterior y el actual */
            if (tblHashHashMap != null)
                tblHashTAntes = tblHashHashMap.get(tabla.getTbl().getNombre());
            if(tblHashTAntes != null){
                Log.i("AlarmaSoporte", "Alarma soporte antes tabla " + tabla.getTbl().getNombre() + " " + tblHashTAntes.hsh_ash);
                if (map != null)
                    tblHashTAhora = map.get(tabla.getTbl().getNombre());
                if (tblHashTAhora != null) {
                    Log.i("AlarmaSoporte", "Alarma soporte ahora tabla " + tabla.getTbl().getNombre() + " " + tblHashTAhora.hsh_ash);

                    if (!tblHashTAntes.hsh_ash.equalsIgnoreCase(tblHashTAhora.hsh_ash))
                        haCambiado = true;
                } else
                    haCambiado = true;
            }else{if (map != null && map.get(tabla.getTbl().getNombre()) != null)
                    haCambiado = true;
            }
        }
        return haCambiado;
    }



    /** Obtiene los parámetros necesarios para sincronizar */
    public Map<String, String> getParamsSync(Context context) {
        return getAplicacion().getSoporteParametros(getArea(),context);
    }

    public long getIntervaloMinutosAlarmPreferencias(Context context){
        // The preference key joins area, id and a fixed suffix: area "A" and id 5 give
        // "A_pre_app_configuracion_campo_5_periodo_sincronizacion". A missing value defaults to
        // "0", which gives 0 minutes.
        String periodo_sinc= AppPreferenceManager.getValueStringGeneric(context,getArea()+"_pre_app_configuracion_campo_"+
                getIdAplicacion()+"_periodo_sincronizacion",
                "0");
        // A stored value that is not a whole number makes parseLong throw NumberFormatException.
        return Long.parseLong(periodo_sinc);
    }

    public void sincroniza(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted) {
        /* 1. Parámetros para sincronizar */
        final String soporte = getSoporte(context);
        final String servidor = getServidor();
        final ArrayList<TablaEditor> tablas = getTablasSync();
        final Map<String,String> params = getParamsSync(context);

        final String etiquetaBBDD = getArea();
        // Without a non-empty area and at least one table, the caller gets -1 at once, and neither
        // Controller nor the background-load list is touched.
        if  (!(etiquetaBBDD != null && etiquetaBBDD.length() > 0 && tablas.size() > 0)){
            listenerCompleted.onComplete(-1, null);
            return;
        }

        BiblSInterface.SincronizacionListener listener= new BiblSInterface.SincronizacionListener() {
            @Override
            public void enviarLog(Context context, String dato) {
                Controller.enviarLog(context,dato);
            }
            @Override
            public void onComplete(int resultado, String nombreTablas) {

                // The lookup and removal rely on AplicacionEtiquetaBBDD equality, which matches
                // the application id and the label ignoring case. The list is saved back even when
                // nothing was removed.
                if(resultado==-1){//Quita la app de la lista de carga en segundo plano
                    AplicacionEtiquetaBBDD  aplicacionEtiquetaBBDD=new AplicacionEtiquetaBBDD(getAplicacion(),etiquetaBBDD);
                    LinkedList<AplicacionEtiquetaBBDD>  lista =AppPreferenceManager.getListaCodigosApppCargarBackground(context,null);
                    if(lista.contains(aplicacionEtiquetaBBDD)){
                        lista.remove(aplicacionEtiquetaBBDD);
                    }
                    AppPreferenceManager.saveListaCodigosApppCargarBackground(context,lista);
                }
                //Llama a sincronizacionFinalizada
                Controller.sincronizacionFinalizada(tablas, resultado, nombreTablas, context, etiquetaBBDD);

                // Controller learns of the result before the caller's listener does.
                listenerCompleted.onComplete(resultado, nombreTablas);
            }
        };
		/* 3. Sincronizamos */
        Database.syncTipologiesGeneric(context, listener, false, soporte, etiquetaBBDD, servidor, tablas, params, new NotificadorSinronizacion() {
            // Per-table notices and progress are discarded; the only report back goes through the
            // completion listener.
            @Override
            public void notifica(String nombreTabla, String mensaje) {
            }

            @Override
            public void progreso(String nombreTabla, int progreso, int progresoMax) {
            }

        });

    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmaSoporteAplicacion that = (AlarmaSoporteAplicacion) o;
        // User and fire time are ignored, so two alarms for the same app, area and server are
        // equal even with different dates.
        if (idAplicacion != that.idAplicacion) return false;
        if (!area.equalsIgnoreCase(that.area)) return false;
        return servidor.equalsIgnoreCase(that.servidor);

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with area and server hashed through hashIgnoreCase
        // to match the case-insensitive comparison.
        int result = idAplicacion;
        result = 31 * result + com.example.admincliente.biblsinterface.Utils.Utils.hashIgnoreCase(area);
        result = 31 * result + com.example.admincliente.biblsinterface.Utils.Utils.hashIgnoreCase(servidor);
        return result;
    }

    /**
     * Callbacks for a run over several alarms: one per alarm with its position and result, and one
     * once all alarms have finished.
     */
    public interface OnCompleteListener {

        void onCompleteAlarmSincr(int i, AlarmaSoporteAplicacion alarmaSoporte, int resultado);
        void onCompleteAllAlarmsSincr();
    }

}
