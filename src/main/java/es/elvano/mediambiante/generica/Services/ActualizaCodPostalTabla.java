/*
 * Fills in a location-derived value for rows of the tables named in the start intent, working on a
 * background thread. The "tablas" extra holds a JSON list of table names and "etiquetaBBDD" labels
 * the database. For "gpsupm" and "gpsvec" (case-insensitive), each row returned by the matching
 * NoCpo query has its geometry center resolved through FCCAddressResolver, and every non-empty
 * result is written back with the matching CodPostal update and counted per table. onComplete then
 * flags the screens tied to tables with at least one update as needing a local refresh and stops
 * the service.
 */
package es.elvano.mediambiante.generica.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public  class ActualizaCodPostalTabla extends Service {

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Inside the anonymous Runnable, `this` is the Runnable, so the service is captured here
        // for the database calls, the resolver and stopSelf.
        final ActualizaCodPostalTabla contexto=this;
        // onStartCommand runs on the main thread, so the per-row address lookups and database
        // writes run on this thread instead.
        Thread hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                String etiquetaBBDD=intent.getStringExtra("etiquetaBBDD");
                String tablasJson=intent.getStringExtra("tablas");
                // Starts empty so that a missing "tablas" extra skips the loop and still reaches
                // onComplete, which stops the service.
                LinkedList<String> tablasActualizadas=new LinkedList<>();
                if(tablasJson!=null){
                    Gson gson=Utils.getGsonBugCorregido();
                    // Type erasure hides LinkedList<String> at runtime, so Gson needs the
                    // TypeToken to build a list of strings.
                    Type listType = new TypeToken<LinkedList<String>>(){}.getType();
                    tablasActualizadas=gson.fromJson(tablasJson, listType);
                }
                ArrayList<TablaEditor> tablasAActualizarCola=new ArrayList<>();
                HashMap<String,Integer> actualizados=new HashMap<>();

                try {
                    for (String tabla:tablasActualizadas){
                        // Each listed table starts at 0 so that onComplete reads a count even when
                        // nothing resolves.
                        actualizados.put(tabla,0);
                        //segun tabla actualizamos los codigo postales
                        if(tabla.equalsIgnoreCase("gpsupm")){
                            GpsupmT tbl = GpsupmT.Companion.getInstance(etiquetaBBDD);
                            // The editor is queued before any row is handled, whatever the
                            // outcome; onComplete later drops editors whose count stayed at 0.
                            tablasAActualizarCola.add(new TablaEditor(tbl, 0));
                            for (GpsupmT.Gpsupm gpsupm : Database.getGpsupmElemensNoCpo(GpsupmT.f.mat_upm.name() + " ASC",contexto)) {
                                // Rows without matricula are skipped, because the update
                                // identifies the row by matricula and calca.
                                if(gpsupm.matricula!=null) {
                                    Geometria geometria = null;
                                    try {
                                        // The second argument is passed through to Geometria with
                                        // the stored geo value; if parsing throws, a point at (0,
                                        // 0, 0) is used, so the row still goes through the center
                                        // lookup.
                                        geometria = new Geometria(gpsupm.geo, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        geometria = new Geometria(new Punto(0, 0, 0));
                                    }
                                    if (geometria != null) {
                                        LatLng center = geometria.getCenter();
                                        if (center != null) {
                                            FCCAddressResolver resolvedor = new FCCAddressResolver(contexto);
                                            String cod = resolvedor.getDireccion(new FCCLatLng(center.latitude, center.longitude));
                                            // TextUtils.isEmpty covers both null and "", so an
                                            // unresolved position leaves the row and the counter
                                            // untouched.
                                            if (!TextUtils.isEmpty(cod)) {
                                                // One increment per stored row; for example, three
                                                // resolved rows leave gpsupm at 3.
                                                actualizados.put(tabla,actualizados.get(tabla)+1);
                                                Database.updateGpsupmCodPostal(contexto,etiquetaBBDD,gpsupm.matricula,gpsupm.calca,cod);
                                            }
                                        }
                                    }
                                }
                            }
                        }else if(tabla.equalsIgnoreCase("gpsvec")){
                            GpsvecT tbl = GpsvecT.Companion.getInstance(etiquetaBBDD);
                            tablasAActualizarCola.add(new TablaEditor(tbl, 0));
                            // Same steps as the gpsupm branch, ordered by mat_vec and written with
                            // the gpsvec update.
                            for (GpsvecT.Gpsvec gpsvec : Database.getGpsvecElemensNoCpo(GpsvecT.f.mat_vec.name() + " ASC",contexto)) {
                                if(gpsvec.matricula!=null) {
                                    Geometria geometria = null;
                                    try {
                                        geometria = new Geometria(gpsvec.geo, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        geometria = new Geometria(new Punto(0, 0, 0));
                                    }
                                    if (geometria != null) {
                                        LatLng center = geometria.getCenter();
                                        if (center != null) {
                                            FCCAddressResolver resolvedor = new FCCAddressResolver(contexto);
                                            String cod = resolvedor.getDireccion(new FCCLatLng(center.latitude, center.longitude));
                                            if (!TextUtils.isEmpty(cod)) {
                                                actualizados.put(tabla,actualizados.get(tabla)+1);
                                                Database.updateGpsvecCodPostal(contexto,etiquetaBBDD,gpsvec.matricula,gpsvec.calca,cod);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only if every table finished; an exception on any row skips the
                    // remaining tables and the screen refresh and goes straight to stopSelf.
                    onComplete(contexto,etiquetaBBDD,tablasAActualizarCola,actualizados);
                }catch (Exception e){
                    e.printStackTrace();
                    stopSelf();
                }
            }
        });
        hilo.start();
        // START_NOT_STICKY: if the process is killed, the service is not recreated, so an
        // interrupted run is not resumed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Keeps only the editors whose table name has a positive count. For example, with gpsupm at 2
     * and gpsvec at 0, only the gpsupm editor is passed to ManagerPantallas. Each returned screen
     * is marked for a local refresh, and then the service stops itself. This runs on the worker
     * thread.
     */
    public static void onComplete(ActualizaCodPostalTabla contexto,String etiquetaBBDD, ArrayList<TablaEditor> tablas,HashMap<String,Integer> actualizados) {
        //cogemos las pantallas que refresca ese servicio y las refrescamos para asegurar el refresco
        ArrayList<TablaEditor> tablasActualizadas=new ArrayList<>();
        for(TablaEditor tabla:tablas){
            if(actualizados.get(tabla.getTbl().getNombre())>0){
                tablasActualizadas.add(tabla);
            }
        }
        LinkedList<Pantalla> pantallas = ManagerPantallas.getPantallasFromTablasSyncRefresh(tablasActualizadas, etiquetaBBDD);
        for(Pantalla pantalla:pantallas){
            pantalla.marcarComoNecesitaRefrescarLocal(contexto);
        }
        contexto.stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
