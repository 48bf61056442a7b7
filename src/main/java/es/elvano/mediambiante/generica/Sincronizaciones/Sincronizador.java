/*
 * Runs the app's table synchronisations through Database and reports each outcome to a
 * SincronizacionListener. The startup sync is a chain of three stages.
 * sincronizaTipologiasGlobalFinal syncs the ANDTIPOLO tables, SincronizadorTipologiasListener then
 * syncs ANDESTRUC, and SincronizadorEstructurasListener either runs ANDICONOS through
 * sincronizaANDICONOS or hands it to a background service, with one result code, message and table
 * list shared by all stages. The screen and form methods read a support name, tables and
 * parameters from the screen or application object and start one sync; the screen methods also
 * rebuild the screen cache before passing the result on. Other helpers mark screens for refresh in
 * preferences and send one broadcast, build request parameters, and compare a synced table's row
 * count with the line count of a zip entry.
 */
package es.elvano.mediambiante.generica.Sincronizaciones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionVariosSoportes;
import com.example.admincliente.biblsinterface.Utils.Utils;
import com.example.admincliente.biblsinterface.tables.JarejlT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarras;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoVehiculosGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.UtilsFicheros;
import es.elvano.mediambiante.generica.Utils.UtilsLogcat;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;


public class Sincronizador {
    private static final String TAG = "Sincronizador";
    /**
     * Read only by isSincronizaANDICONOS. While it is true, a foreground startup sync skips the
     * inline ANDICONOS stage and leaves it to the background service. Because it is public, static
     * and non-final, any code can change it at run time.
     */
    public static boolean SINCRONIZA_ANDICONOS_EN_BACKGROUND = true;


    /**
     * Result of compruebaLineasZip. onSuccess gets the row count of the synced table, the line
     * count of its entry in the latest support zip and the table name. onError covers both a
     * failed sync and an unreadable zip entry.
     */
    public interface CompruebaLineasZipCallback {
        public void onSuccess(int cuantos, int lineas, String tabla);
        public void onError();
    }

    /**
     * Startup entry point; it only delegates to sincronizaTipologiasGlobalFinal with the same
     * arguments.
     */
    public static void sincronizaTipologiasInicioApp(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                                     final String etiquetaBBDD, final String server, final String usuario,
                                                     final NotificadorSinronizacionVariosSoportes notificadorSinronizacionVariosSoportes, final boolean estoyEnPrimerPlano) {
        sincronizaTipologiasGlobalFinal(context, listenerCompleted, etiquetaBBDD, server, usuario, notificadorSinronizacionVariosSoportes, estoyEnPrimerPlano);
    }

  /**
   * Sincronizar los andiconos
   */
  public static void sincronizaANDICONOS(final Context context,
                                         final BiblSInterface.SincronizacionListener listenerCompleted,
                                         final String etiquetaBBDD,
                                         final String server,
                                         final NotificadorSinronizacionVariosSoportes notificadorSinronizacionVariosSoportes,
                                         final ArrayList<TablaEditor> totalTablasSincronizadas,
                                         final int totalSoportes,
                                         String usuario) {


        // Third stage of the startup chain, reached from SincronizadorEstructurasListener, which
        // passes the joined application ids of the area as usuario and 3 as totalSoportes. The
        // tables come from the current app area rather than from etiquetaBBDD. They are appended
        // to the shared totalTablasSincronizadas so that the final handler sees the tables of
        // every stage.
        ArrayList<TablaEditor> listTables = ManagerSoportes.getListTablesSyncANDICONOS(MyApp.getAppContext().area());

        totalTablasSincronizadas.addAll(listTables);
        Map<String, String> params = ManagerSoportes.getParamsSyncANDICONOS(etiquetaBBDD, context, usuario);


        // This wrapper passes the result unchanged to listenerCompleted. In the startup chain that
        // is SincronizadorAndiconosListener, which merges it with the results of the earlier
        // stages.
        Database.syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
            @Override
            public void onComplete(int errorCode, String errorMessage) {
                listenerCompleted.onComplete(errorCode, errorMessage);
            }

            @Override
            public void enviarLog(Context context, String message) {
                Controller.enviarLog(context, message);
            }


        }, false, "ANDICONOS", etiquetaBBDD, server, listTables, params, new NotificadorSinronizacion() {
            @Override
            public void notifica(String titulo, String mensaje) {
                // Reported as stage 3 of totalSoportes. titulo is ignored and the label is always the
                // icons string.
                notificadorSinronizacionVariosSoportes.notifica(totalSoportes, 3, context.getString(R.string.android_iconos), mensaje);


            }

            @Override
            public void progreso(String msg, int progreso, int top) {
                // Progress is reported, like notifica, as stage 3 of totalSoportes under the icons
                // label; msg is not used.
                notificadorSinronizacionVariosSoportes.progreso(totalSoportes, 3, context.getString(R.string.android_iconos), progreso, top);

            }


        });


    }

    /**
     * Decides whether the startup chain syncs ANDICONOS inline. It returns false only when the app
     * is in the foreground and SINCRONIZA_ANDICONOS_EN_BACKGROUND is true. For example,
     * estoyEnPrimerPlano=true with the default flag gives false, so the icons go to the background
     * service, while estoyEnPrimerPlano=false always gives true.
     */
    public static boolean isSincronizaANDICONOS(boolean estoyEnPrimerPlano) {
        boolean sincronizaANDICONOS = true;
        if (estoyEnPrimerPlano) {
            if (Sincronizador.SINCRONIZA_ANDICONOS_EN_BACKGROUND) {
                sincronizaANDICONOS = false;
            }

        }
        return sincronizaANDICONOS;
    }


    /**
     * First stage of the startup chain: syncs the ANDTIPOLO tables and hands completion to
     * SincronizadorTipologiasListener, which starts the next stage. listenerCompleted hears
     * nothing until the last stage finishes.
     */
    public static void sincronizaTipologiasGlobalFinal(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                                       final String etiquetaBBDD, final String server, final String usuario,
                                                       final NotificadorSinronizacionVariosSoportes notificadorSinronizacionVariosSoportes, final boolean estoyEnPrimerPlano) {
        LogKt.logInfo(TAG, "sincronizaTipologiasGlobalFinal");

        // One-element arrays let the three stage listeners share and update one result. -1 and
        // null mean no result yet. Each stage stores its code only while the slot still holds -1
        // and its message only while the slot is null, so the first code other than -1 and the
        // first non-null message survive to the end.
        final int[] codeToret = {-1};
        final String[] mensajeErrorToRet = {null};


        // Collects the tables of every stage, in order, for
        // Controller.sincronizacionFinalizadaTipologiasInicioApp.
        final ArrayList<TablaEditor> totalTablasSincronizadas = new ArrayList<TablaEditor>();


        ArrayList<TablaEditor> listTables = ManagerSoportes.getListTablesSyncANDTIPOLO(etiquetaBBDD);

        totalTablasSincronizadas.addAll(listTables);
        Map<String, String> params = ManagerSoportes.getParamsSyncANDTIPOLO_ANDESTRUCT(etiquetaBBDD, context);


        Database.syncTipologiesGeneric(context, new SincronizadorTipologiasListener(codeToret, mensajeErrorToRet, etiquetaBBDD
                , totalTablasSincronizadas, context, estoyEnPrimerPlano, server, usuario, listenerCompleted, notificadorSinronizacionVariosSoportes), false, "ANDTIPOLO", etiquetaBBDD, server
                , listTables, params, new NotificadorSinronizacion() {
            @Override
            public void notifica(String titulo, String mensaje) {
                // Reported as stage 1 of 3 under the typologies label; ANDESTRUC and ANDICONOS
                // report as stages 2 and 3, so the notifier can show overall progress. titulo is
                // not used.
                notificadorSinronizacionVariosSoportes.notifica(3,
                        1, context.getString(R.string.android_tipologias), mensaje);


            }

            @Override
            public void progreso(String msg, int progreso, int top) {
                notificadorSinronizacionVariosSoportes.progreso(3,
                        1, context.getString(R.string.android_tipologias), progreso, top);
            }


        });


    }

    /**
     * Same as the other overload with tipo 1, which syncs with the screen's own support name,
     * tables and parameters.
     */
    public static void sincronizaPantalla(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                          final PantallaListado pantallaListado, final String etiquetaBBDD, String usuario, NotificadorSinronizacion sinronizacion) {
        sincronizaPantalla(context, listenerCompleted, pantallaListado, etiquetaBBDD, usuario, sinronizacion, 1);

    }

    /**
     * Refreshes one list screen from the server. The support name, tables and parameters come from
     * pantallaListado unless tipo is 3; any other value behaves like 1.
     */
    public static void sincronizaPantalla(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                          final PantallaListado pantallaListado, final String etiquetaBBDD, final String usuario, NotificadorSinronizacion sinronizacion, int tipo) {
        final String server = MyApp.getAppContext().server();


        String soporteNombre = pantallaListado.getSoporteNombre(context);
        ArrayList<TablaEditor> soporteListaTablas = pantallaListado.getSoporteListaTablas(etiquetaBBDD);
        Map<String, String> soporteParametrosPrivate = pantallaListado.getParamsSyncRefreshPantalla(etiquetaBBDD, context, usuario);

        // Tipo 3: refresco de la pantalla de vehículos de gestión de contenedores
        if (tipo == 3) {

            // Only the sync inputs are replaced. The completion callback still rebuilds the cache
            // of the pantallaListado passed in, not of this new object.
            PantallaListadoVehiculosGestionContenedores pantallaVeHComp = new PantallaListadoVehiculosGestionContenedores();
            soporteNombre = pantallaVeHComp.getSoporteNombre(context);
            soporteListaTablas = pantallaVeHComp.getSoporteListaTablas(etiquetaBBDD);
            soporteParametrosPrivate = pantallaVeHComp.getParamsSyncRefreshPantalla(etiquetaBBDD, context, usuario);
        }

        // Called before the emptiness check, so the sync-start step runs even when no sync
        // follows, and it can receive a null table list.
        Controller.sincronizacionComienza(context, soporteListaTablas, etiquetaBBDD);
        // A missing or empty support name, or a null or empty table list, ends at once with code
        // -1 and no message, without calling Database; -1 is also the code that compruebaLineasZip
        // treats as success.
        if (null == soporteNombre || false == soporteNombre.length() > 0 || null == soporteListaTablas || false == soporteListaTablas.size() > 0) {
            listenerCompleted.onComplete(-1, null);
        } else {
            Database.syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
                @Override
                public void onComplete(int errorCode, String errorMessage) {
                    // The screen cache is rebuilt before the caller is told, whatever errorCode
                    // is, so the caller can read fresh items inside its callback.
                    pantallaListado.ponEnCacheItemsPantalla(context);
                    listenerCompleted.onComplete(errorCode, errorMessage);
                }

                @Override
                public void enviarLog(Context context, String message) {

                    Controller.enviarLog(context, message);
                }


            }, true, soporteNombre, etiquetaBBDD, server
                    , soporteListaTablas, soporteParametrosPrivate, sinronizacion);
        }

    }

    /**
     * Same flow as sincronizaPantalla, for a screen reached through IPantallaBarras. Empty inputs
     * end with -1. Otherwise the sync runs and the screen caches its items before the caller is
     * told.
     */
    public static void sincronizaPantallaBarras(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                                final IPantallaBarras iBarras, final String etiquetaBBDD, String usuario, NotificadorSinronizacion sinronizacion, int tipo) {
        final String server = MyApp.getAppContext().server();


        String soporteNombre = iBarras.getSoporteNombre(context);
        ArrayList<TablaEditor> soporteListaTablas = iBarras.getSoporteListaTablas(etiquetaBBDD);
        Map<String, String> soporteParametrosPrivate = iBarras.getParamsSyncRefreshPantalla(etiquetaBBDD, context, usuario);

        Controller.sincronizacionComienza(context, soporteListaTablas, etiquetaBBDD);
        if (null == soporteNombre || false == soporteNombre.length() > 0 || null == soporteListaTablas || false == soporteListaTablas.size() > 0) {
            listenerCompleted.onComplete(-1, null);
        } else {
            Database.syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
                @Override
                public void onComplete(int errorCode, String errorMessage) {
                    iBarras.ponEnCacheItemsPantalla(context);
                    listenerCompleted.onComplete(errorCode, errorMessage);
                }

                @Override
                public void enviarLog(Context context, String message) {

                    Controller.enviarLog(context, message);
                }


            }, true, soporteNombre, etiquetaBBDD, server
                    , soporteListaTablas, soporteParametrosPrivate, sinronizacion);
        }

    }

    /**
     * Same flow as sincronizaPantallaBarras, for screens of type IPantallaBarrasTextDer.
     */
    public static void sincronizaPantallaBarrasTexDer(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                                      final IPantallaBarrasTextDer iBarras, final String etiquetaBBDD, String usuario, NotificadorSinronizacion sinronizacion, int tipo) {
        final String server = MyApp.getAppContext().server();


        String soporteNombre = iBarras.getSoporteNombre(context);
        ArrayList<TablaEditor> soporteListaTablas = iBarras.getSoporteListaTablas(etiquetaBBDD);
        Map<String, String> soporteParametrosPrivate = iBarras.getParamsSyncRefreshPantalla(etiquetaBBDD, context, usuario);

        Controller.sincronizacionComienza(context, soporteListaTablas, etiquetaBBDD);
        if (null == soporteNombre || false == soporteNombre.length() > 0 || null == soporteListaTablas || false == soporteListaTablas.size() > 0) {
            listenerCompleted.onComplete(-1, null);
        } else {
            Database.syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
                @Override
                public void onComplete(int errorCode, String errorMessage) {
                    iBarras.ponEnCacheItemsPantalla(context);
                    listenerCompleted.onComplete(errorCode, errorMessage);
                }

                @Override
                public void enviarLog(Context context, String message) {

                    Controller.enviarLog(context, message);
                }


            }, true, soporteNombre, etiquetaBBDD, server
                    , soporteListaTablas, soporteParametrosPrivate, sinronizacion);
        }

    }


    /**
     * Syncs the tables of a form application through Database.syncHojasRuta, which also receives
     * the application's identificador. Unlike the screen methods, no cache is rebuilt afterwards,
     * and log messages go to the caller's listener instead of Controller.
     */
    public static void sincronizarPantallaFormulario(final Context context, final BiblSInterface.SincronizacionListener listenerCompleted,
                                                     Aplicacion aplicacion, String etiquetaBBDD
            , NotificadorSinronizacion notificadorSinronizacion) {

        final String server = MyApp.getAppContext().server();
        String soporteNombre = aplicacion.getSoporteNombre(context);
        ArrayList<TablaEditor> soporteListaTablas = aplicacion.getSoporteListaTablas(etiquetaBBDD);
        Map<String, String> soporteParametrosPrivate = aplicacion.getSoporteParametrosPrivate(etiquetaBBDD, context);

        Controller.sincronizacionComienza(context, soporteListaTablas, etiquetaBBDD);
        if (null == soporteNombre || false == soporteNombre.length() > 0 || null == soporteListaTablas || false == soporteListaTablas.size() > 0) {
            listenerCompleted.onComplete(-1, null);
        } else {
            Database.syncHojasRuta(context, new BiblSInterface.SincronizacionListener() {
                @Override
                public void onComplete(int errorCode, String errorMessage) {
                    listenerCompleted.onComplete(errorCode, errorMessage);
                }

                @Override
                public void enviarLog(Context context1, String message) {
                    listenerCompleted.enviarLog(context1, message);
                }
            }, true, soporteNombre, etiquetaBBDD, server, aplicacion.identificador
                    , soporteListaTablas, soporteParametrosPrivate);


        }

    }


    /**
     * Marks each screen whose refresh tables match listTables as needing a local refresh, by
     * storing a RefrescoLocal with the current time under the screen's code. One broadcast is
     * sent, and only when at least one screen was marked, so receivers are woken once for all
     * marked screens.
     */
    public static void marcarComoNecesitaRefrescarLocal(List<TablaEditor> listTables, Context context, String etiquetaBBDD) {
        if (ActivityPadre.mostrarLogSinc)
            Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNecesitaRefrescarLocal v2 ");
        List<Pantalla> listPantallas = ManagerPantallas.getPantallasFromTablasSyncRefresh(listTables, etiquetaBBDD);
        boolean algunaPantallaModificado = false;

        for (Pantalla p : listPantallas) {

            // The time is taken per screen, so screens marked in one call can get slightly
            // different millisecond values.
            long valorTiempo = new GregorianCalendar().getTimeInMillis();
            AppPreferenceManager.setToListaRefrescosLocal(context, new RefrescoLocal(valorTiempo), p.getCodigoPantalla(), false);

            algunaPantallaModificado = true;
        }
        if (algunaPantallaModificado) {
            context.sendBroadcast(new Intent("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_LOCAL"));
        }
    }


    /**
     * Marca las pantallas afectadas por las tablas indicadas para que se refresquen desde el servidor.
     *
     * @param listTables
     * @param context
     * @param etiquetaBBDD
     */
    public static void marcarComoNecesitaRefrescarLocalServer(ArrayList<TablaEditor> listTables, Context context, String etiquetaBBDD) {
        if (ActivityPadre.mostrarLogSinc)
            Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoNecesitaRefrescarLocalServer ");
        List<Pantalla> listPantallas = ManagerPantallas.getPantallasFromTablasSyncRefresh(listTables, etiquetaBBDD);
        boolean algunaPantallaModificado = false;

        for (Pantalla p : listPantallas) {

            // The key is the prefix followed by the screen code; for example, screen code X gives
            // refrescar_from_server_X.
            AppPreferenceManager.setValueBooleanGeneric(context, "refrescar_from_server_" + p.getCodigoPantalla(), true);

            algunaPantallaModificado = true;
        }

        if (algunaPantallaModificado) {
            context.sendBroadcast(new Intent("es.elvano.medioambiente.COMPRUEBA_SI_REFRESCAR_SERVER"));
        }
    }

    /**
     * Returns the candidate form or particular screens whose upload tables share a table name
     * (getTbl) with listTables, in the order ManagerPantallas gives them. Each screen is added at
     * most once: the first match sets igual, the break leaves the inner loop, and the outer loop
     * condition then stops. For example, a screen with upload tables a and b matches listTables
     * holding only b at j=1, i=0 and is added once. An empty listTables gives an empty result.
     */
    public static LinkedList<Pantalla> getPantallasFromTablasSyncSubirDatos(List<TablaEditor> listTables, String etiquetaBBDD) {
        LinkedList<Pantalla> listToRet = new LinkedList<>();
        List<Pantalla> listPantallas = ManagerPantallas.getPosiblesPantallasFormularioOParticular();

        for (Pantalla p : listPantallas) {
            List<TablaEditor> listtableSyncs = p.getListTablesSyncSubirDatos(etiquetaBBDD);

            boolean igual = false;

            for (int j = 0; false == igual && j < listtableSyncs.size(); j++) {
                for (int i = 0; false == igual && i < listTables.size(); i++) {
                    if (listTables.get(i).getTbl().equals(listtableSyncs.get(j).getTbl())) {
                        igual = true;
                        listToRet.add(p);
                        break;
                    }
                }
            }
        }
        return listToRet;
    }

    /**
     * Esto no indica si se está refrescando desde el servidor, sino que marca para indicar que se está sincronizando desde el servidor
     * por una tabla en particular.
     *
     * @param listTables
     * @param context
     * @param estado
     * @param etiquetaBBDD
     */
    public static void marcarComoRefrescandoseFromServer(List<TablaEditor> listTables, Context context, boolean estado, String etiquetaBBDD) {
        // Sets refrescandose_from_server_ plus the screen code to estado for each affected screen.
        // The same call therefore both raises the mark (true) and clears it (false), and the
        // broadcast goes out in both cases whenever any screen matched.
        List<Pantalla> listPantallas = ManagerPantallas.getPantallasFromTablasSyncRefresh(listTables, etiquetaBBDD);
        boolean algunaPantallaModificado = false;

        for (Pantalla p : listPantallas) {

            AppPreferenceManager.setValueBooleanGeneric(context, "refrescandose_from_server_" + p.getCodigoPantalla(), estado);

            algunaPantallaModificado = true;
        }

        if (algunaPantallaModificado) {
            if (ActivityPadre.mostrarLogSinc)
                Log.i("TAG_SINCR", "ManagerPantallaForm marcarComoRefrescandoseFromServer algunaMarca " + "INTENT_REFRESCANDOSE_SERVER");
            context.sendBroadcast(new Intent("es.elvano.medioambiente.REFRESCANDOSE_SERVER"));
        }
    }


    /**
     * Añade a los parámetros el usuario, la versión de la app, el servidor y el área.
     *
     * @param params
     * @param area
     * @return
     */

    public static Map<String, String> setParametrosGenericos(Map<String, String> params, String area, Context context) {
        // Writes into the given map and returns the same map. A null map returns null before the
        // user, server or package version is read.
        AppContext theAppContext = MyApp.getAppContext();
        // Stays -1 when the package lookup fails; the exception is only printed.
        int versionCode = -1;
        if (null != params) {
            String usuario = theAppContext.user();
            String server = theAppContext.server();
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                versionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // A null user is stored as a null value.
            params.put("usuario", null != usuario ? usuario : null);
            params.put("versionCode", versionCode + "");
            // Concatenation turns a null server into the text null rather than a null value.
            params.put("server", server + "");
            params.put("area", area);
        } else {
            return null;
        }

        return params;
    }


    /**
     * Builds a new map with latitud, longitud and radioMetros. The doubles become text by
     * concatenation, so 39.56666979069222 becomes "39.56666979069222", and radioMetros is passed
     * unchanged.
     */
    public static Map<String, String> getSoporteParametros(String etiquetaBBDD, String radioMetros, double latitud, double longitud, Context theActivity) {

        Coleccion.mapa(
                new String[]{}, new String[]{});

        return Coleccion.mapa(
                new String[]{"latitud", "longitud", "radioMetros"}, new String[]{latitud + "", longitud + "", radioMetros});

    }

    /**
     * Syncs the jarejl table into an empty table and compares its row count with the number of
     * lines in the wjarejl.txt entry of the latest support zip. Debugging is switched on for the
     * run, and each exit switches it off again only if it was off before. Each outcome of the sync
     * calls callback once, on the main thread.
     */
    public static void compruebaLineasZip(final Activity context, final CompruebaLineasZipCallback callback) {
        // Read before activarDepuracion, so each exit can restore the earlier setting.
        Boolean estabaActivadaDepuracion = AppPreferenceManager.isPreGenDepuracion(context);
        MyApp.getInstance().getBiblInterface(context).activarDepuracion(context);


        final String etiquetaBBDD = MyApp.getAppContext().area();
        TablaBase table = (TablaBase) JarejlT.Companion.getInstance(etiquetaBBDD);
        final TablaEditor tablaEditor = new TablaEditor(table, 0);

        String server = MyApp.getAppContext().server();

        List<TablaEditor> tableListBaseServer = new ArrayList<TablaEditor>();
        tableListBaseServer.add(tablaEditor);

        // Fixed coordinates and a 50000 radius are sent as the ANDJAR request parameters.
        Map<String, String> params = getSoporteParametros(etiquetaBBDD, "50000", 39.56666979069222, -0.5340539664030075, context);
        /** Vacio y hash **/
        Database.vaciaContenidoTabla(context, etiquetaBBDD, "jarejl");
        // The table is emptied and its stored hash is removed before the sync, so the row count
        // read afterwards holds only rows from this sync.
        Database.eliminaHashTabla(context, etiquetaBBDD, "jarejl");
        if (tableListBaseServer.size() > 0) {
            Database.syncTipologiesGeneric(context, new BiblSInterface.SincronizacionListener() {
                @Override
                public void onComplete(int errorCode, String errorMessage) {
                    final ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
                    // Any code other than -1 counts as a failed sync; debugging is restored and
                    // onError runs on the main thread.
                    if (errorCode != -1) {
                        threadExecutorsHandler.runOnMainThread(() -> {
                            if (estabaActivadaDepuracion != true)
                                MyApp.getInstance().getBiblInterface(context).desActivarDepuracion(context);
                            callback.onError();
                        });
                        return;
                    }
                    // Counting rows and reading the zip run off the main thread; only the restore
                    // and the callback go back to it.
                    threadExecutorsHandler.runOnBackground(() -> {

                        JarejlT jarejlT = JarejlT.Companion.getInstance(etiquetaBBDD);

                        // The row count is narrowed from long to int.
                        int cuantos = (int) jarejlT.cuantos("");
                        String zipLinea = UtilsLogcat.getLinkUltimoZipSoporte();
                        // null when the zip entry cannot be read. The user then sees a message and
                        // onError is called.
                        Integer lineas = UtilsFicheros.countLinesZipFile(context, zipLinea, "wjarejl.txt");
                        threadExecutorsHandler.runOnMainThread(() -> {
                            if (null != lineas) {
                                /** VUELVE AL VALOR ANTERIOR, SI EL DE ANTES ERA FALSO, SI ERA TRUE SE QUEDA COMO ESTABA **/
                                if (estabaActivadaDepuracion != true)
                                    MyApp.getInstance().getBiblInterface(context).desActivarDepuracion(context);
                                callback.onSuccess(cuantos, lineas, "jarejl");
                            } else {

                                // The dialog shows the zip path that could not be read before
                                // onError is called.
                                Utils.mostrarMensaje(context, "Error", "No se han podido leer las lineas del zip:\n" + zipLinea);
                                if (estabaActivadaDepuracion != true)
                                    MyApp.getInstance().getBiblInterface(context).desActivarDepuracion(context);
                                callback.onError();
                            }

                        });
                    });

                }

                @Override
                public void enviarLog(Context context, String message) {
                    Controller.enviarLog(context, message);
                }

            }, true, "ANDJAR", etiquetaBBDD, server
                    , tableListBaseServer, params, new NotificadorSinronizacion() {
                @Override
                public void notifica(String titulo, String mensaje) {

                }

                @Override
                public void progreso(String msg, int progreso, int top) {

                }

            });
        }
    }


}
