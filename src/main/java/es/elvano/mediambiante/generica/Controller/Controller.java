/*
 * Acts as a static facade between screens, background work and storage. Form inserts and deletes,
 * container and location operations and GPS record writes are passed to Database or the
 * application's SQLite helper. Upload synchronisations are started here, chained over lists of
 * screens, applications or alarms, and finished by per-table deletions and screen-state updates; a
 * status code of -1 marks success and other codes mark a failed screen that may be reported
 * through a Handler. It also runs one-time preference migrations, stores tokens with the time they
 * were obtained, starts and stops background and reader services through Intents, and forwards
 * reader results as broadcasts. The only mutable state kept here is the static central code set by
 * isLanzadoPorTestCentralesPedidos.
 */
package es.elvano.mediambiante.generica.Controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.admincliente.biblsinterface.BiblSInterface.SincronizacionListener;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacionAplicacion;
import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;
import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSincrAppPreferencias;
import es.elvano.mediambiante.generica.Cache.ManagerCache;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamLoginHelper;
import es.elvano.mediambiante.generica.ClasesModel.AlarmaSoporteAplicacion;
import es.elvano.mediambiante.generica.ClasesModel.AplicacionEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionPlantasContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPuntosLimpios;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferenciasGuardadoString;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.PantallaEtiquetaBBDD;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.SendGPSService;
import es.elvano.mediambiante.generica.MainActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Notificaciones.SendGpsNotificacion;
import es.elvano.mediambiante.generica.PKCE.RenuevaTokenService;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Server.ManagerToken;
import es.elvano.mediambiante.generica.Server.ServerConexion;
import es.elvano.mediambiante.generica.Services.ActualizaCodPostalTabla;
import es.elvano.mediambiante.generica.Services.LectorBaronA8R5R20Service;
import es.elvano.mediambiante.generica.Services.LectorBasculaDxn60Service;
import es.elvano.mediambiante.generica.Services.LectorDiscoveryUHFService;
import es.elvano.mediambiante.generica.Services.LectorItos2020Service;
import es.elvano.mediambiante.generica.Services.LectorRfid125ChafonService;
import es.elvano.mediambiante.generica.Services.LectorRfid125MiniService;
import es.elvano.mediambiante.generica.Services.LectorRfid134ChafonService;
import es.elvano.mediambiante.generica.Services.LectorXminnovService;
import es.elvano.mediambiante.generica.Services.OperacionesVariasBackground;
import es.elvano.mediambiante.generica.Services.SincronizaANDICONOSBackground;
import es.elvano.mediambiante.generica.Services.SincronizaTipologiasBackground;
import es.elvano.mediambiante.generica.Services.SincronizaTipologiasBackgroundPendientes;
import es.elvano.mediambiante.generica.Services.UtilsServices;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.Utils.Llamada;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.Utils.SincronizaRunnable;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.core.areas.ApplicationDataModel;
import es.elvano.mediambiante.generica.core.areas.AreasRepository;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds only static methods, so callers never need an instance. Several sync methods take a
 * SincronizacionListener and call it back, possibly on a worker thread they start themselves, so
 * listeners must not assume they run on the main thread.
 */
public class Controller {

    private static final String TAG = "Controller";

    /**
     * Wraps the form screen's own insert. A SQLite constraint violation, such as a row whose key
     * is already stored, becomes ExcepcionParametroIncorrecto with the message "Ya existe el
     * registro", so callers handle a single checked exception type. Any other runtime failure
     * passes through unchanged.
     */
    public static boolean insertar(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> esMap, Activity activity, String idAdjunto, String etiquetaBBDD) throws ExcepcionParametroIncorrecto {
        try {
            // The MyLog object is built from the same arguments before the insert runs, so it is
            // created even when the insert then fails.
            new MyLog("Insertar", pantalla, esMap, activity, idAdjunto, etiquetaBBDD);
            return pantalla.insertar(esMap, activity, idAdjunto, etiquetaBBDD);
        } catch (SQLiteConstraintException e) {
            String mensaje = "Ya existe el registro";
            throw new ExcepcionParametroIncorrecto(mensaje);
        }
    }

    /**
     * Deletion goes to the object returned by getPantallaFormulario, which also receives the
     * screen itself; the boolean returned is whatever that object reports.
     */
    public static boolean eliminar(PantallaForm pantalla, Activity origen, String idAdjunto, String etiquetaBBDD) {
        return pantalla.getPantallaFormulario().eliminar(pantalla, origen, idAdjunto, etiquetaBBDD);
    }

    /**
     * Delegates to Database.retirarContenedorGRELCP; the checked exception declared there reaches
     * the caller unchanged.
     */
    public static boolean retirarContenedor(PantallaForm pantalla, ActivityPadre origen, String idAdjunto, String etiquetaBBDD) throws ExcepcionParametroIncorrecto {
        return Database.retirarContenedorGRELCP(pantalla, origen, idAdjunto, etiquetaBBDD);
    }

    /**
     * This method and noProcedeUbi hand their arguments straight to Database in the same order and
     * return its result, adding no checks of their own.
     */
    public static boolean retirarContUbi(ActivityPadre pantalla, String etiquetaBBDD, String obsListado, String programarProcesar, RowItem item) {
        return Database.retirarContUbi(pantalla, etiquetaBBDD, obsListado, programarProcesar, item);
    }

    public static boolean noProcedeUbi(ActivityPadre pantalla, String etiquetaBBDD, String idObsEtiqueta, String programarProcesar, boolean borrarProgramar, boolean borrarDatos) {
        return Database.noProcedeUbi(pantalla, etiquetaBBDD, idObsEtiqueta, programarProcesar, borrarProgramar, borrarDatos);
    }

    /**
     * The insert helpers from here to insertarGPSSCO obtain the SQLite helper from MyApp for the
     * given context and return its result, adding no checks of their own.
     */
    public static boolean insertGcocct(final Context context, String etiquetaBBDD, String tag, String licencia, String notas, String movilId) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertGcocct(context, etiquetaBBDD, tag, licencia, notas, movilId);
    }

    public static boolean insertGCODUB(final Context context, String etiquetaBBDD, RowItem gcodubRow, RowItem item2, String movilId) {
        return MyApp.getInstance().getSQLiteHelper(context).insertGCODUB(context, etiquetaBBDD, gcodubRow, item2, movilId);
    }

    public static boolean insertTagGcocev(final Context context, String etiquetaBBDD, Integer idPantallaAntes, String tag) throws ExcepcionParametroIncorrecto {
        return MyApp.getInstance().getSQLiteHelper(context).insertTagGcocev(context, etiquetaBBDD, idPantallaAntes, tag);
    }

    public static boolean insertarGPSSCO(final Context context, String etiquetaBBDD, Location location, String codTipoMensaje, String codPantalla, Calendar cal,
                                         String dia, String hora, Integer painiServicio, Integer segundos, Double pesoServicio, String cerbOrige, Date inicioServicio, Date finServicio,
                                         String tag, int savePkbis) {

        return MyApp.getInstance().getSQLiteHelper(context).insertarGPSSCO(context, etiquetaBBDD,
                location, codTipoMensaje, codPantalla, cal, dia, hora,
                painiServicio, segundos, pesoServicio, cerbOrige, inicioServicio, finServicio, tag, savePkbis);
    }

    /**
     * salidaContenedorPlanta and volverFijarContenedorPlanta both delegate to GRELCP methods in
     * Database and differ only in which of those methods runs.
     */
    public static boolean salidaContenedorPlanta(PantallaForm pantalla, ActivityPadre origen, String idAdjunto, String etiquetaBBDD) throws ExcepcionParametroIncorrecto {
        return Database.salidaContenedorPlantaGRELCP(pantalla, origen, idAdjunto, etiquetaBBDD);
    }

    public static boolean volverFijarContenedorPlanta(PantallaForm pantalla, ActivityPadre origen, String idAdjunto, String etiquetaBBDD) throws ExcepcionParametroIncorrecto {
        return Database.volverFijarContenedorPlantaGRELCP(pantalla, origen, idAdjunto, etiquetaBBDD);
    }


    /**
     * Uploads the tables a screen declares for this database label. A null or empty table list
     * completes at once with -1 and a null message on the calling thread, without any Database
     * call, and callers treat -1 as success. Otherwise the wrapped listener runs
     * sincronizacionFinalizada before the caller's listener, so by the time the caller is told,
     * the per-table deletions and the screen's sync markers are already updated.
     */
    public static void sincronizarMovilAServer(final Pantalla pantalla, final Context context, final SincronizacionListener listenerCompleted, final String etiquetaBBDD, final boolean fuerzaRegistrosConError) throws MalformedURLException {
        final List<TablaEditor> tablas = pantalla.getListTablesSyncSubirDatos(etiquetaBBDD);
        muestraMensajeLogConChanReceiver(context, "sincronizarMovilAServer");
        if (tablas != null && tablas.size() > 0) {
            muestraMensajeLogConChanReceiver(context, "sincronizarMovilAServer tablas.size " + tablas.size());
            Database.syncDatosMovilAServer(context, new SincronizacionListener() {
                @Override
                public void onComplete(int statusCode, String mensajeAlternativo) {
                    // The log text calls getTitulo on the screen; any exception there is caught
                    // and printed so that the completion steps and the caller's callback below
                    // still run.
                    try {
                        String mensaje = "sincronizarMovilAServer onComlete code:" + statusCode + " pantalla " + pantalla.getCodigoPantalla() + " - " + pantalla.getTitulo(context);
                        muestraMensajeLogConChanReceiver(context, mensaje);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sincronizacionFinalizada(tablas, statusCode, mensajeAlternativo, context, etiquetaBBDD);
                    listenerCompleted.onComplete(statusCode, mensajeAlternativo);
                }

                @Override
                public void enviarLog(Context context, String message) {
                    // Log lines produced during the upload go through Controller.enviarLog, so
                    // every sync path in this class writes them the same way.
                    Controller.enviarLog(context, message);
                }
            }, tablas, etiquetaBBDD, fuerzaRegistrosConError);
        } else {
            listenerCompleted.onComplete(-1, null);
        }
    }

    /**
     * Uses the server held in the application's AppContext and defers to the overload that takes
     * an explicit server string.
     */
    public static void sincronizarMovilAServer(final List<TablaEditor> tablas, final Context context, final SincronizacionListener listenerCompleted, final String etiquetaBBDD, final boolean fuerzaRegistrosConError) throws MalformedURLException {
        String server = MyApp.getAppContext().server();
        sincronizarMovilAServer(tablas, context, listenerCompleted, etiquetaBBDD, server, fuerzaRegistrosConError);
    }

    /**
     * Unlike the screen overload, there is no emptiness check here: the list, even when empty, is
     * handed to Database. Completion again runs sincronizacionFinalizada before the caller's
     * listener.
     */
    public static void sincronizarMovilAServer(final List<TablaEditor> tablas, final Context context, final SincronizacionListener listenerCompleted, final String etiquetaBBDD, String server, final boolean fuerzaRegistrosConError) throws MalformedURLException {
        Database.syncDatosMovilAServer(context, new SincronizacionListener() {
            @Override
            public void onComplete(int statusCode, String mensajeAlternativo) {
                sincronizacionFinalizada(tablas, statusCode, mensajeAlternativo, context, etiquetaBBDD);
                listenerCompleted.onComplete(statusCode, mensajeAlternativo);
            }

            @Override
            public void enviarLog(Context context, String message) {
                Controller.enviarLog(context, message);
            }
        }, tablas, etiquetaBBDD, server, fuerzaRegistrosConError);
    }

    /**
     * These deletion helpers delegate to Database and run on the caller's thread. The photo
     * deletion is also reached from the two dialogs below, which run it on their own thread.
     */
    public static void eliminarTodasGpsdatSincronizadas(Context context) {
        Database.eliminarTodasGpsdatSincronizadas(context);
    }

    public static void eliminarTodasGpsscoSincronizadas(Context context) {
        Database.eliminarTodasGpsscoSincronizadas(context);
    }

    public static void eliminarDatosSincronizadosTablasNoVisualizables(Context context) {
        Database.eliminarDatosSincronizadosTablasNoVisualizables(context);
    }

    public static void eliminarFotosUbicacionesSincronizadas(Context context) {
        Database.eliminarFotosUbicacionesSincronizadas(context);
    }

    /**
     * Asks before deleting location photos that are already synchronised. Nothing happens when the
     * activity is null or finishing, because a dialog cannot be shown on it. The button labelled
     * cancel is the positive one and does nothing; the delete button is the negative one.
     */
    public static void accionEliminarFotosUbicacionesSincronizadas(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.android_eliminar_fotos_ubi_locales));
            builder.setMessage(activity.getString(R.string.android_eliminar_fotos_ubi_locales_mensaje));
            builder.setPositiveButton(activity.getString(R.string.android_cancelar), (dialog, id) -> {
                //vacío
            });
            builder.setNegativeButton(activity.getString(R.string.android_eliminar), (dialog, id) -> {
                // The delete runs on a new thread to keep database work off the UI thread. The
                // result is then checked on the UI thread by counting synchronised photos again: a
                // count of 0 shows a success toast, and any photo left shows an error toast.
                final Thread thread = new Thread(() -> {
                    Controller.eliminarFotosUbicacionesSincronizadas(activity);
                    activity.runOnUiThread(new SincronizaRunnable() {
                        @Override
                        public void run() {
                            if (getNumGcodubSincronizadas(activity) == 0) {
                                Toast.makeText(MyApp.getInstance(), "Eliminadas correctamente", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(MyApp.getInstance(), "Error al eliminar", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                });
                thread.start();

            });
            builder.show();
        }
    }

    /**
     * One-time migration guarded by the boolean preference
     * key_set_valor_defecto_preferencia_verificar_cont_ubi; once it is set, later calls return at
     * once. When the container-tag preference 1_selecciona_leyendo_tag is in RFID read mode, the
     * area-scoped verify preference is set to "1": for area "7" the key is "7_verificar_cont_ubi".
     * The flag is stored either way, so the default is applied at most once, even if RFID mode is
     * turned on later.
     */
    public static void accionSetValorDefectoPreferenciaVerificarContUbi(final Context context) {
        Boolean seejecutado = AppPreferenceManager.isValueBooleanGeneric(context, "key_set_valor_defecto_preferencia_verificar_cont_ubi", false);
        if (!seejecutado) {
            {
                final CampoPreferenciasGuardadoString campoTagGestionCont = new CampoPreferenciasGuardadoString("1_selecciona_leyendo_tag", "0", context);
                boolean leerContRfid = campoTagGestionCont.isModoLecturaRfid();
                if (leerContRfid) {
                    AppPreferenceManager.setValueStringGeneric(context, MyApp.getAppContext().area() + "_verificar_cont_ubi", "1");
                }
                AppPreferenceManager.setValueBooleanGeneric(context, "key_set_valor_defecto_preferencia_verificar_cont_ubi", true);
            }
        }
    }

    /**
     * One-time merge of three tag preferences into 1_selecciona_leyendo_tag, guarded by
     * key_unificadas_preferencias_tag_cont. The first preference is overwritten only when it is
     * empty or "0". The campo_60304 value then wins if it is non-empty and neither "0" nor "2";
     * otherwise the campo_301 value is used if it is non-empty and not "0". Example: values "0",
     * "2", "1" store "1" from the third; values "3", "5", "1" leave "3" as it is.
     */
    public static void accionUnificarPreferenciasTagGestionContenedores(Activity activity) {
        Boolean seejecutado = AppPreferenceManager.isValueBooleanGeneric(activity, "key_unificadas_preferencias_tag_cont", false);
        if (!seejecutado) {
            {
                String preferencia1 = "1_selecciona_leyendo_tag";
                String preferencia2 = "pre_app_configuracion_campo_60304_tag";
                String preferencia3 = "pre_app_configuracion_campo_301_tag";
                String nuevosValores = null;
                String valor1 = AppPreferenceManager.getValueStringGeneric(activity, preferencia1, null);
                String valor2 = AppPreferenceManager.getValueStringGeneric(activity, preferencia2, null);
                String valor3 = AppPreferenceManager.getValueStringGeneric(activity, preferencia3, null);
                //Si el valor1 está vacío o vale 0, se toma el de otra preferencia
                if (TextUtils.isEmpty(valor1) || valor1.equalsIgnoreCase("0")) {
                    if (!TextUtils.isEmpty(valor2) && (!valor2.equalsIgnoreCase("0") && !valor2.equalsIgnoreCase("2"))) {
                        nuevosValores = valor2;
                    } else if (!TextUtils.isEmpty(valor3) && !valor3.equalsIgnoreCase("0")) {
                        nuevosValores = valor3;
                    }
                    // When neither fallback qualifies, nuevosValores stays null and the first
                    // preference keeps its empty or "0" value, while the flag below is still set.
                    if (nuevosValores != null) {
                        AppPreferenceManager.setValueStringGeneric(activity, preferencia1, nuevosValores);
                    }
                }
                //Marca como ya ejecutado el código
                AppPreferenceManager.setValueBooleanGeneric(activity, "key_unificadas_preferencias_tag_cont", true);
            }
        }
    }

    /**
     * Offers to delete synchronised location photos once more than 50 are stored. The count runs
     * on a new thread, and the dialog is built on the UI thread through runOnUiThread. The "No
     * recordar" button stores dialog_demasiadas_fotos_ubi_local_no_mostrar, after which this
     * method returns without counting.
     */
    public static void accionVerificarNumFotosUbicacionesSincronizadas(final Activity activity) {
        Boolean mostrarDialog = !AppPreferenceManager.isValueBooleanGeneric(activity, "dialog_demasiadas_fotos_ubi_local_no_mostrar", false);
        if (mostrarDialog) {
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final long numImages = getNumGcodubSincronizadas(activity);
                    // Example: 50 photos show nothing; 51 show the dialog, with "51" passed into
                    // the message string.
                    if (numImages > 50) {
                        activity.runOnUiThread(new SincronizaRunnable() {
                            @Override
                            public void run() {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(activity.getString(R.string.android_eliminar_fotos_ubi_locales));
                                builder.setMessage(activity.getString(R.string.android_demasiadas_fotos_ubi_local, "" + numImages));
                                builder.setPositiveButton(activity.getString(R.string.android_cancelar), (dialog, id) -> {
                                    //vacío
                                });
                                builder.setNeutralButton("No recordar", (dialog, id) -> {
                                    AppPreferenceManager.setValueBooleanGeneric(activity, "dialog_demasiadas_fotos_ubi_local_no_mostrar", true);
                                });
                                builder.setNegativeButton(activity.getString(R.string.android_eliminar), (dialog, id) -> {
                                    // Deletion and the follow-up check mirror
                                    // accionEliminarFotosUbicacionesSincronizadas: the work runs
                                    // on a new thread, then a toast on the UI thread reports
                                    // success only when the count has dropped to 0.
                                    new Thread(() -> {
                                        Controller.eliminarFotosUbicacionesSincronizadas(activity);
                                        activity.runOnUiThread(new SincronizaRunnable() {
                                            @Override
                                            public void run() {
                                                if (getNumGcodubSincronizadas(activity) == 0) {
                                                    Toast.makeText(MyApp.getInstance(), "Eliminadas correctamente", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(MyApp.getInstance(), "Error al eliminar", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                    }).start();
                                });


                                builder.show();
                            }
                        });
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * The count of synchronised location-photo rows, read from Database. It both triggers the
     * warning dialog above and confirms a deletion.
     */
    public static long getNumGcodubSincronizadas(Context context) {
        return Database.getNumGcodubSincronizadas(context);
    }

    /**
     * Development upload: the caller's listener is called directly, without
     * sincronizacionFinalizada, so no per-table deletions run and the screens' sync markers stay
     * as they were.
     */
    public static void sincronizarMovilAServerPreferenciasDesarrollo(final ArrayList<TablaEditor> tablas, final Context context, final SincronizacionListener listenerCompleted, final String etiquetaBBDD, final boolean fuerzaRegistrosConError) throws MalformedURLException {
        Database.syncDatosMovilAServer(context, new SincronizacionListener() {
            @Override
            public void onComplete(int statusCode, String mensajeAlternativo) {
                listenerCompleted.onComplete(statusCode, mensajeAlternativo);
            }

            @Override
            public void enviarLog(Context context, String message) {
                Controller.enviarLog(context, message);
            }
        }, tablas, etiquetaBBDD, fuerzaRegistrosConError);
    }

    /**
     * Full reset of local data. resetDB drops the current area from the synchronised-areas list
     * and resets the database, and the cache is emptied. MainActivity is then started with
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance comes to the top and the activities above
     * it are closed.
     */
    public static void forzarActualizacionTipologias(Context context) {
        //elimina la base de datos
        resetDB(context);
        ManagerCache.vaciarCache(true);

        final Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    /**
     * Same restart sequence as forzarActualizacionTipologias, except that
     * Database.eliminarHashImavliDfdbin runs instead of a full reset and a toast confirms the step
     * before MainActivity is restarted.
     */
    public static void eliminarHashImvaliDfdbin(final Context context) {
        Database.eliminarHashImavliDfdbin(context);
        ManagerCache.vaciarCache(true);
        Toast.makeText(MyApp.getInstance(), "Hash eliminado", Toast.LENGTH_LONG).show();
        final Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    /**
     * Same steps and order as eliminarHashImvaliDfdbin, with Database.eliminarHashYTablaDfdbin as
     * the database call and a different toast text.
     */
    public static void eliminarHashYTablaDfdbin(final Context context) {
        Database.eliminarHashYTablaDfdbin(context);
        ManagerCache.vaciarCache(true);
        Toast.makeText(MyApp.getInstance(), "Dfdbin reseteada", Toast.LENGTH_LONG).show();
        final Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    /**
     * Writes to Logcat under the tag CON_CHAN_RECEIVER only while the GPS send service or its
     * alarm is active, so these sync traces appear only in that mode. Any exception from the check
     * is caught and printed, so tracing never interrupts the sync it describes.
     */
    public static void muestraMensajeLogConChanReceiver(Context context, String msg) {
        try {
            boolean iniciado = SendGPSService.estaIniciadoServicioOAlarmaSendGps(context);
            if (iniciado) {
                Log.i("CON_CHAN_RECEIVER", "CON_CHAN_RECEIVER " + msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a list of pending screens one after another. A null or empty list completes at once
     * with -1 on the caller's thread. Otherwise a new thread starts the chain at position 0 with
     * mostrarMensajes false, so no error message reaches the handler on this path. The caller's
     * listener is called once, with -1, after the last screen has been processed.
     */
    public static void sincronizaPantallasPendientes(final Context context, final SincronizacionListener listenerCompleted, final LinkedList<PantallaEtiquetaBBDD> listaPantallasPendientes, final Handler handler, final boolean fuerzaRegistrosConError) {
        muestraMensajeLogConChanReceiver(context, "sincronizaPantallasPendientes");
        if (listaPantallasPendientes != null && listaPantallasPendientes.size() > 0) {
            muestraMensajeLogConChanReceiver(context, "sincronizaPantallasPendientes lista size=" + listaPantallasPendientes.size());
            Runnable myRunnable = new SincronizaRunnable() {
                public void run() {
                    sincronizaPantallasPendientesRecursivamente(context, new SincronizacionListener() {
                        @Override
                        public void onComplete(int statusCode, String mensajeAlternativo) {
                            listenerCompleted.onComplete(statusCode, mensajeAlternativo);
                        }

                        @Override
                        public void enviarLog(Context context, String message) {
                            Controller.enviarLog(context, message);
                        }
                    }, 0, false, handler, listaPantallasPendientes, fuerzaRegistrosConError);

                }
            };
            Thread thread = new Thread(myRunnable);
            thread.start();
        } else {
            listenerCompleted.onComplete(-1, null);
        }
    }

    /**
     * Runs one screen upload on a new thread. If the upload throws MalformedURLException, the
     * listener gets status 0 and a null message, a code that mostrarMensajesOnComplete never
     * reports.
     */
    public static void sincronizaPantallaMvlAServer(final Context context, final SincronizacionListener listenerCompleted, final PantallaEtiquetaBBDD pantallaEtiquetaBBDD, final boolean fuerzaRegistrosConError) {
        Runnable myRunnable = new SincronizaRunnable() {
            public void run() {
                try {
                    Controller.sincronizarMovilAServer(pantallaEtiquetaBBDD.pantalla, context, listenerCompleted, pantallaEtiquetaBBDD.etiquetaBBDD, fuerzaRegistrosConError);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    listenerCompleted.onComplete(0, null);
                }
            }
        };
        Thread thread = new Thread(myRunnable);
        thread.start();
    }

    /**
     * Fills in the server from the application's AppContext and defers to the overload below.
     */
    public static void sincronizaPantallaMvlAServer(final Context context, final SincronizacionListener listenerCompleted, final List<TablaEditor> tablas, final String etiquetaBBDD, final boolean fuerzaRegistrosConError) {
        String server = MyApp.getAppContext().server();
        sincronizaPantallaMvlAServer(context, listenerCompleted, tablas, etiquetaBBDD, server, fuerzaRegistrosConError);
    }

    /**
     * Same thread wrapper for an explicit table list and server. A MalformedURLException becomes
     * onComplete(0, null), so the caller is still answered.
     */
    public static void sincronizaPantallaMvlAServer(final Context context, final SincronizacionListener listenerCompleted, final List<TablaEditor> tablas, final String etiquetaBBDD, final String server, final boolean fuerzaRegistrosConError) {
        Runnable myRunnable = new SincronizaRunnable() {
            public void run() {
                try {
                    Controller.sincronizarMovilAServer(tablas, context, listenerCompleted, etiquetaBBDD, server, fuerzaRegistrosConError);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    listenerCompleted.onComplete(0, null);
                }
            }
        };
        Thread thread = new Thread(myRunnable);
        thread.start();
    }


    /**
     * Runs the development upload on a new thread, so the caller returns before any network work
     * starts.
     */
    public static void sincronizaPantallaMvlAServerPreferenciasDesarrollo(final Context context, final SincronizacionListener listenerCompleted, final ArrayList<TablaEditor> tablas, final String etiquetaBBDD, final boolean fuerzaRegistrosConError) {
        Runnable myRunnable = new SincronizaRunnable() {
            public void run() {
                try {
                    Controller.sincronizarMovilAServerPreferenciasDesarrollo(tablas, context, listenerCompleted, etiquetaBBDD, fuerzaRegistrosConError);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread(myRunnable);
        thread.start();
    }

    /**
     * Synchronises the type data of several applications in order, on a new thread. A null or
     * empty list completes at once with -1. Progress for each application goes to the notifier and
     * each application's result goes to mostrarMensajesOnCompleteAplicacion with mostrarMensajes
     * false. The caller's listener gets a single -1 once the list is exhausted.
     */
    public static void sincronizaAppsBackgound(final Context context, final SincronizacionListener listenerCompleted, final LinkedList<AplicacionEtiquetaBBDD> listaSincronizarApps, final Handler handler, final NotificadorSinronizacionAplicacion notificadorSinronizacionAplicacion) {
        if (listaSincronizarApps != null && listaSincronizarApps.size() > 0) {
            Runnable myRunnable = new SincronizaRunnable() {
                public void run() {
                    sincronizaAppsBackgoundRecursivamente(context, new SincronizacionListener() {
                        @Override
                        public void onComplete(int statusCode, String mensajeAlternativo) {
                            listenerCompleted.onComplete(statusCode, mensajeAlternativo);
                        }

                        @Override
                        public void enviarLog(Context context, String message) {
                            Controller.enviarLog(context, message);
                        }
                    }, 0, false, handler, listaSincronizarApps, notificadorSinronizacionAplicacion);

                }
            };
            Thread thread = new Thread(myRunnable);
            thread.start();
        } else {
            listenerCompleted.onComplete(-1, null);
        }


    }

    /**
     * Sets the refreshing-from-server marker to true for every given table through Sincronizador,
     * under the given database label.
     */
    public static void sincronizacionComienza(Context context, List<TablaEditor> states, String etiquetaBBDD) {
        Sincronizador.marcarComoRefrescandoseFromServer(states, context, true, etiquetaBBDD);
    }

    /**
     * Follow-up after the type download at application start. Table names are compared ignoring
     * case, and each table matches at most one branch. When dfdvar was downloaded, the refresh
     * period is read again and the alarm is reprogrammed; when imavli was downloaded, already
     * synchronised gpetrq rows are deleted. A null list does nothing.
     */
    public static void sincronizacionFinalizadaTipologiasInicioApp(ArrayList<TablaEditor> tablas, int code, Context context, String etiquetaBBDD) {
        if (tablas != null) {
            boolean hayDfdvar = false;
            boolean hayImavli = false;
            for (TablaEditor tabla : tablas) {
                if (tabla.getTbl().getNombre().equalsIgnoreCase("dfdvar")) {
                    hayDfdvar = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("imavli")) {
                    hayImavli = true;
                }
            }
            if (hayDfdvar) {
                String seleccionar = ConstantesDfdvar.APPV2_PL_MIN_REFRES_IN_AD;
                // Read through MyApp.getContext() rather than the context argument.
                String valor = Database.getDFDVAR(seleccionar, MyApp.getContext());

                String key = MyApp.getAppContext().area() + "_pre_app_configuracion_campo_4_periodo_sincronizacion";
                // The previous stored value is read before it is overwritten, so the alarm manager
                // receives both the old and the new period.
                String valorAnterior = AppPreferenceManager.getValueStringGeneric(context, key, "0");
                String valorAlarma = valor;
                // The alarm only ever gets an integer string: an empty or non-integer value, or
                // missing permissions for the puntos limpios application, becomes "0". Example:
                // "15" with permissions gives "15", while "15" without permissions, or "abc",
                // gives "0". The preference below still stores the value as read.
                if (TextUtils.isEmpty(valorAlarma) || !Utils.isInteger(valorAlarma)) {
                    valorAlarma = "0";
                }
                AplicacionPuntosLimpios aplicacion = new AplicacionPuntosLimpios();
                boolean hayPermisos = aplicacion.isTienePermisos(context);
                if (!hayPermisos) {
                    valorAlarma = "0";
                }
                AppPreferenceManager.setValueStringGeneric(context, key, valor);
                //Se reprograma la alarma
                ManagerAlarmSincrAppPreferencias.actionProgramaAlarmaPuntosLimpios(valorAlarma, valorAnterior, context);
            }
            if (hayImavli) {
                Database.eliminarRegistrosTablaGpetrqSincronizados(context);
            }
        }
    }

    /**
     * Counts consecutive status 6 results in the library's shared preference. The first 6 after
     * any other code (stored count 0) calls tieneTokenInvalido and stores 1; further 6s only raise
     * the count, so a renewal is asked for once per run of 6s. Any other code resets the count to
     * "0". The stored string must parse as an integer, because Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    public static void onCompleteSincronizacionBiblInter(Context context, int statusCode, String mensajeAlternativo) {
        if (statusCode == 6) {
            Integer veces = Integer.parseInt(PreferenceManagerB.getVecesMensaje(context));
            if (veces < 1) {
                tieneTokenInvalido(context);
            }
            PreferenceManagerB.setVecesMensaje(context, "" + (veces + 1));
        } else {
            PreferenceManagerB.setVecesMensaje(context, "0");
        }
    }

    /**
     * Posts to the main looper, so it can be called from any thread. A new access token is
     * requested only while RenuevaTokenService is running; otherwise nothing happens.
     */
    public static void tieneTokenInvalido(Context context) {
        Handler handler = new Handler(context.getMainLooper());
        handler.post(() -> {
            boolean isServiceRunning = UtilsServices.isServiceRunning(RenuevaTokenService.class, context);
            if (isServiceRunning) {
                new ServerConexion().getAccessToken(context);
            }
        });
    }

    /**
     * Token getters and removers are thin pass-throughs to PreferenceManagerB. Setting goes
     * through setTokenLocalUsar and setRefreshTokenLocalUsar, which also store the time each token
     * was obtained.
     */
    public static void eliminaTokenLocal(Context context) {
        PreferenceManagerB.eliminaTokenLocal(context);
    }

    public static String getTokenLocal(Context context) {
        return PreferenceManagerB.getTokenLocal(context);
    }

    public static void eliminaRefreshTokenLocal(Context context) {
        PreferenceManagerB.eliminaRefreshTokenLocal(context);
    }

    public static String getRefreshTokenLocal(Context context) {
        return PreferenceManagerB.getRefreshTokenLocal(context);
    }

    /**
     * Runs after each upload. Depending on which tables took part, it first deletes synchronised
     * or orphaned local rows, starts the postal-code update for gpsupm, or shows the GPS
     * notification. It then updates every screen linked to the uploaded tables and every screen
     * refreshed from them, with code -1 counting as success.
     */
    public static void sincronizacionFinalizada(List<TablaEditor> tablas, int code, String mensajeAlternativo, Context context, String etiquetaBBDD) {
        if (tablas != null) {
            boolean hayCcaizv = false;
            boolean haySrmtsr = false;
            boolean hayGpsupm = false;
            boolean hayGcoaub = false;
            boolean hayJarfaaJaraar = false;
            boolean hayJarobj = false;
            boolean hayGpsdat = false;
            // Each table name sets at most one flag; jarfaa and jaraar share one because both lead
            // to the same deletion.
            for (TablaEditor tabla : tablas) {
                if (tabla.getTbl().getNombre().equalsIgnoreCase("ccaizv")) {
                    hayCcaizv = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("gpsupm")) {
                    hayGpsupm = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("gcoaub")) {
                    hayGcoaub = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("jarfaa") || tabla.getTbl().getNombre().equalsIgnoreCase("jaraar")) {
                    hayJarfaaJaraar = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("jarobj")) {
                    hayJarobj = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("gpsdat")) {
                    hayGpsdat = true;
                } else if (tabla.getTbl().getNombre().equalsIgnoreCase("srmtsr")) {
                    haySrmtsr = true;
                }
            }
            if (hayCcaizv) {
                Database.eliminarCcafizQueNoExistanEnCcaizv(context);
            }
            if (haySrmtsr) {
                Database.eliminarPrdhsiQueNoExistaSuSrmsrmOPrdhor(context);
            }
            // The postal-code service starts only when it is not already running, so a request
            // made while it is working is dropped.
            if (hayGpsupm) {
                //Actualiza los registros de la tabla GPSUPM sin código postal
                LinkedList<String> tablas2 = new LinkedList<>();//Lista para la actualizacion del servicio
                tablas2.add("gpsupm");
                lanzaServicioActualizaCodPostalTabla(context, etiquetaBBDD, tablas2);
            }
            if (hayGcoaub) {
                Database.eliminarDatosSincronizadosActuacionesCont(context);
            }
            if (hayJarfaaJaraar) {
                Database.eliminarDatosSincronizadosAccionPodaCorresponda(context);
            }
            if (hayJarobj) {
                Database.eliminarDatosSincronizadosJarobj(context);
            }
            // The notification needs both conditions: gpsdat was in the upload and the GPS send
            // service or its alarm is active, the same check used by
            // muestraMensajeLogConChanReceiver.
            if (hayGpsdat && SendGPSService.estaIniciadoServicioOAlarmaSendGps(context)) {
                final SendGpsNotificacion sendGpsNotificacion = new SendGpsNotificacion(context);
                sendGpsNotificacion.show();
            }
        }

        // Screens whose upload tables took part: -1 calls sacarCodigoPantallaSincronizadaOK, and
        // any other code is passed to setCodigoPantallaFalloSincronizar together with the label.
        List<Pantalla> pantallas = Sincronizador.getPantallasFromTablasSyncSubirDatos(tablas, etiquetaBBDD);
        for (Pantalla pantalla : pantallas) {
            Log.i("TAG1", "sincronizacionFinalizada " + "subir datos" + " code=" + code + "   codigoPantalla=" + pantalla.getCodigoPantalla());
            if (code == -1) {
                pantalla.sacarCodigoPantallaSincronizadaOK(context, etiquetaBBDD);
            } else {
                pantalla.setCodigoPantallaFalloSincronizar(context, code, etiquetaBBDD);
            }
        }

        // Screens refreshed from these tables get the same success or failure handling and, on
        // success, are also marked as not needing a server refresh. Whatever the code, listing
        // screens put their items in the cache again, every screen is marked for a local refresh,
        // and its refreshing-from-server marker is cleared.
        List<Pantalla> pantallasRefresh = ManagerPantallas.getPantallasFromTablasSyncRefresh(tablas, etiquetaBBDD);
        for (Pantalla pantalla : pantallasRefresh) {
            Log.i("TAG1", "sincronizacionFinalizada " + " sync refresh" + " code=" + code + "   codigoPantalla=" + pantalla.getCodigoPantalla());
            if (code == -1) {
                pantalla.marcarComoNoNecesitaRefrescarFromServer(context);
                pantalla.sacarCodigoPantallaSincronizadaOK(context, etiquetaBBDD);
            } else {
                pantalla.setCodigoPantallaFalloSincronizar(context, code, etiquetaBBDD);
            }
            if (pantalla instanceof PantallaListado) {
                ((PantallaListado) pantalla).ponEnCacheItemsPantalla(context);
            }
            if (ActivityPadre.mostrarLogSinc) {
                Log.i("TAG_SINCR", "sincronizacionFinalizada ponEnCacheItemsPantalla");
            }
            pantalla.marcarComoNecesitaRefrescarLocal(context);
            if (ActivityPadre.mostrarLogSinc) {
                Log.i("TAG_SINCR", "sincronizacionFinalizada marcarComoNecesitaRefrescarLocal");
            }
            pantalla.marcarComoNoRefrescandoseFromServer(context);
        }
    }

    /**
     * Processes the screen at poslistPantallasPendientes and moves on from inside its completion
     * callback, so the chain advances only when each upload reports back. A MalformedURLException
     * skips straight to the next position. Past the end, the listener gets -1. Example: with two
     * screens the positions go 0, 1, 2, and position 2 ends the chain.
     */
    private static void sincronizaPantallasPendientesRecursivamente(final Context context, final SincronizacionListener listenerCompleted, final int poslistPantallasPendientes, final boolean mostrarMensajes, final Handler handler, final LinkedList<PantallaEtiquetaBBDD> lista, final boolean fuerzaRegistrosConError) {
        muestraMensajeLogConChanReceiver(context, "sincronizaPantallasPendientesRecursivamente");
        if (poslistPantallasPendientes < lista.size()) {
            muestraMensajeLogConChanReceiver(context, "sincronizaPantallasPendientesRecursivamente poslistPantallasPendientes < lista.size()");
            final PantallaEtiquetaBBDD pantallaEtiquetaBBDD = lista.get(poslistPantallasPendientes);
            try {
                SincronizacionListener sincronizacionListener = new SincronizacionListener() {
                    @Override
                    public void onComplete(int statusCode, String mensajeAlternativo) {
                        mostrarMensajesOnCompletePantalla(statusCode, mostrarMensajes, context, handler, pantallaEtiquetaBBDD.pantalla, pantallaEtiquetaBBDD.etiquetaBBDD);
                        sincronizaPantallasPendientesRecursivamente(context, listenerCompleted, poslistPantallasPendientes + 1, mostrarMensajes, handler, lista, fuerzaRegistrosConError);
                    }

                    @Override
                    public void enviarLog(Context context, String message) {
                        Controller.enviarLog(context, message);
                    }
                };
                Controller.sincronizarMovilAServer(pantallaEtiquetaBBDD.pantalla, context, sincronizacionListener, pantallaEtiquetaBBDD.etiquetaBBDD, fuerzaRegistrosConError);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                sincronizaPantallasPendientesRecursivamente(context, listenerCompleted, poslistPantallasPendientes + 1, mostrarMensajes, handler, lista, fuerzaRegistrosConError);
            }
        } else {
            listenerCompleted.onComplete(-1, null);
        }
    }


    /**
     * Same chain over applications: each completion reports the result through
     * mostrarMensajesOnCompleteAplicacion and moves to poslist + 1. Table progress from
     * UtilsServer is turned into application progress, with the list size as the total and poslist
     * + 1 as the current number; for the second of three applications that is progreso(3, 2,
     * description, progreso, maximo).
     */
    private static void sincronizaAppsBackgoundRecursivamente(final Context context, final SincronizacionListener listenerCompleted, final int poslist, final boolean mostrarMensajes, final Handler handler, final LinkedList<AplicacionEtiquetaBBDD> lista, final NotificadorSinronizacionAplicacion notificadorSinronizacionAplicacion) {

        if (poslist < lista.size()) {
            final AplicacionEtiquetaBBDD aplicacionEtiqueta = lista.get(poslist);
            SincronizacionListener sincronizacionListener = new SincronizacionListener() {
                @Override
                public void onComplete(int statusCode, String mensajeAlternativo) {
                    mostrarMensajesOnCompleteAplicacion(statusCode, mostrarMensajes, context, handler, aplicacionEtiqueta.aplicacion, aplicacionEtiqueta.etiquetaBBDD);
                    // The next step receives a new notifier that forwards each call to the current
                    // one, so every level ends at the caller's original notifier.
                    sincronizaAppsBackgoundRecursivamente(context, listenerCompleted, poslist + 1, mostrarMensajes, handler, lista, new NotificadorSinronizacionAplicacion() {
                        @Override
                        public void progreso(int numeroTotalaplicaciones, int numeroAplicacionActual, String nombreAplicacion, int progreso, int maximo) {
                            notificadorSinronizacionAplicacion.progreso(numeroTotalaplicaciones, numeroAplicacionActual, nombreAplicacion, progreso, maximo);
                        }

                        @Override
                        public void notifica(int numeroTotalaplicaciones, int numeroAplicacionActual, String nombreAplicacion, String mensaje) {
                            notificadorSinronizacionAplicacion.notifica(numeroTotalaplicaciones, numeroAplicacionActual, nombreAplicacion, mensaje);
                        }
                    });
                }

                @Override
                public void enviarLog(Context context, String message) {
                    Controller.enviarLog(context, message);
                }
            };
            UtilsServer.sincronizaTipologiasApp(context, sincronizacionListener,
                    aplicacionEtiqueta.aplicacion, false, aplicacionEtiqueta.etiquetaBBDD,
                    new NotificadorSinronizacion() {
                        @Override
                        public void progreso(String nombreTabla, int progreso, int maximo) {
                            notificadorSinronizacionAplicacion.progreso(lista.size(), poslist + 1, aplicacionEtiqueta.aplicacion.getDescripcion(), progreso, maximo);
                        }

                        @Override
                        public void notifica(String nombreTabla, String mensaje) {
                            notificadorSinronizacionAplicacion.notifica(lista.size(), poslist + 1, aplicacionEtiqueta.aplicacion.getDescripcion(), mensaje);
                        }
                    });

        } else {
            listenerCompleted.onComplete(-1, null);
        }
    }

    public static void actionBotonDesconectar(final Context context) {
        // The renewal service is stopped before the logout call, and the local token and fichajes
        // mode after it.
        boolean serviceRunning = UtilsServices.isServiceRunning(RenuevaTokenService.class, context);
        if (serviceRunning) {
            RenuevaTokenService.Companion.stopService(context);
        }
        new ServerConexion().logoutWebService(context);
        setTokenLocalUsar(context, null);
        AplicacionControlTrabajos.actionPararModoFichajes(context);
    }

    /**
     * Stores the token and the time it was obtained, as epoch milliseconds from a fresh
     * GregorianCalendar. A null token clears both, which is how actionBotonDesconectar drops the
     * session locally.
     */
    public static void setTokenLocalUsar(Context context, String token) {
        PreferenceManagerB.setTokenLocal(context, token);
        if (token != null) {
            GregorianCalendar cal = new GregorianCalendar();
            long t = cal.getTimeInMillis();//timestamp calcula con precisión de milisegundos
            ManagerToken.setFechaObtenidoToken(context, t);
        } else {
            ManagerToken.setFechaObtenidoToken(context, null);
        }
    }

    /**
     * Same pattern for the refresh token and its own timestamp: a non-null value stores the
     * current milliseconds, and null clears the timestamp.
     */
    public static void setRefreshTokenLocalUsar(Context context, String refresh_token) {
        PreferenceManagerB.setRefreshTokenLocal(context, refresh_token);
        if (refresh_token != null) {
            final GregorianCalendar cal = new GregorianCalendar();
            final long t = cal.getTimeInMillis();//timestamp calcula con precisión de milisegundos
            ManagerToken.setFechaObtenidoRefreshToken(context, t);
        } else {
            ManagerToken.setFechaObtenidoRefreshToken(context, null);
        }
    }

    /**
     * Runs each alarm's sincroniza in turn and moves on from its completion callback.
     * onCompleteAlarmSincr gets the code, the alarm and its position for each item, and
     * onCompleteAllAlarmsSincr is called once after the last one; with an empty list only that
     * final call happens.
     */
    public static void sincronizaListaAlarmaSoporteAplicacionRecursivamente(final Context context, final AlarmaSoporteAplicacion.OnCompleteListener listenerCompleted, final int poslist, final LinkedList<AlarmaSoporteAplicacion> lista) {
        if (poslist < lista.size()) {
            AlarmaSoporteAplicacion alarma = lista.get(poslist);
            SincronizacionListener sincronizacionListener = new SincronizacionListener() {
                @Override
                public void onComplete(int statusCode, String mensajeAlternativo) {
                    listenerCompleted.onCompleteAlarmSincr(statusCode, alarma, poslist);
                    sincronizaListaAlarmaSoporteAplicacionRecursivamente(context, listenerCompleted, poslist + 1, lista);
                }

                @Override
                public void enviarLog(Context context, String message) {
                    Controller.enviarLog(context, message);
                }
            };
            alarma.sincroniza(context, sincronizacionListener);

        } else {
            listenerCompleted.onCompleteAllAlarmsSincr();
        }
    }

    /**
     * Builds the suffix "\nAplicacion: \"<title>\"" from the application's title, or an empty
     * suffix when the application is null, and hands it to mostrarMensajesOnComplete.
     */
    public static void mostrarMensajesOnCompleteAplicacion(int statusCode, boolean mostrarMensajes, Context context, Handler handler, Aplicacion aplicacion, String etiquetaBBDD) {
        String tituloApp = aplicacion != null ? ("\nAplicacion: \"" + aplicacion.getTitulo(context) + "\"") : "";
        mostrarMensajesOnComplete(statusCode, mostrarMensajes, context, handler, tituloApp, etiquetaBBDD);
    }

    /**
     * Same as the application variant, with the screen's title under "Pantalla" and an empty
     * suffix for a null screen.
     */
    public static void mostrarMensajesOnCompletePantalla(int statusCode, boolean mostrarMensajes, Context context, Handler handler, Pantalla pantalla, String etiquetaBBDD) {
        String tituloPantalla = pantalla != null ? ("\nPantalla: \"" + pantalla.getTitulo(context) + "\"") : "";
        mostrarMensajesOnComplete(statusCode, mostrarMensajes, context, handler, tituloPantalla, etiquetaBBDD);
    }

    /**
     * Mensaje de error al envio de datos al servidor.
     * Se envía al handler salvo para los códigos -1, 0, 4 y 6.
     */
    public static void mostrarMensajesOnComplete(int statusCode, boolean mostrarMensajes, Context context, Handler handler, String cadenaAplicacionONull, String etiquetaBBDD) {

        // For any other code, when mostrarMensajes is true, one Message whose Bundle holds
        // "titulo" and "mensaje" is sent to the handler, which must then be non-null. In developer
        // mode the text holds the numeric code, the server's title for it and the suffix;
        // otherwise it is a fixed localised text with the suffix filled in. Example: code 3 in
        // developer mode gives the code label, ": 3", a new line, the title, then the screen or
        // application suffix.
        if (statusCode != -1 && statusCode != 0 && statusCode != 4 && statusCode != 6) {
            try {
                boolean modoDesarrollador = AppPreferenceManager.isModoDesarrollador(context);
                if (modoDesarrollador) {
                    if (mostrarMensajes) {
                        String tituloError = context.getString(R.string.android_error_sincronizar_titulo);
                        String mensajeError = context.getString(R.string.android_codigo_respuesta_server) + ": " + statusCode + "\n" + UtilsServer.getTituloRespuestaServer(statusCode, context) + cadenaAplicacionONull;
                        Message message = new Message();
                        Bundle bun = new Bundle();
                        bun.putString("mensaje", mensajeError);
                        bun.putString("titulo", tituloError);
                        message.setData(bun);
                        handler.sendMessage(message);
                    }
                } else {
                    if (mostrarMensajes) {
                        String tituloError = context.getString(R.string.android_error_sincronizar_titulo);
                        String mensajeError = context.getString(R.string.android_error_sincronizar_app, cadenaAplicacionONull);
                        Message message = new Message();
                        Bundle bun = new Bundle();
                        bun.putString("mensaje", mensajeError);
                        bun.putString("titulo", tituloError);
                        message.setData(bun);
                        handler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    if (statusCode != 4 && mostrarMensajes) {
                        String tituloError = context.getString(R.string.android_error_sincronizar_titulo);
                        String mensajeError = context.getString(R.string.android_error_sincronizar_app, cadenaAplicacionONull);
                        Message message = new Message();
                        Bundle bun = new Bundle();
                        bun.putString("mensaje", mensajeError);
                        bun.putString("titulo", tituloError);
                        message.setData(bun);
                        handler.sendMessage(message);
                    }
                }
            }
        }
    }


    //region ITEMS MENÚ PRINCIPAL
    //------------------------------------------------------------------------------
    public static int getTipoRowItem2Elegido(Context context) {
        // The chosen row-item type lives in a static field of MyApp, so every caller in the
        // process shares it; neither the getter nor the setter uses the context.
        int keyInt = MyApp.tipoRowItem2Elegido;
        return keyInt;
    }

    public static void setTipoRowItem2Elegido(int tipoRowItem2Elegido, Context context) {
        MyApp.tipoRowItem2Elegido = tipoRowItem2Elegido;
    }

    /**
     * Passes todas = true with an empty list, so every application of the area is returned.
     */
    public static LinkedList<Aplicacion> getListaAplicacionesMenuPrincipal(Context context) {
        return getListaAplicacionesMenuPrincipal(context, true, new LinkedList<>());
    }


    /**
     * Devuelve en una lista las aplicaciones del área actual
     *
     * @param todas         Si es true devuelve todas las aplicaciones del área
     * @param seleccionadas en otro caso solo devuelve las aplicaciones que estén dentro de esta lista
     * @return lista de aplicaciones
     */
    public static LinkedList<Aplicacion> getListaAplicacionesMenuPrincipal(Context context, boolean todas, final LinkedList<Aplicacion> seleccionadas) {
        //---------
        final AreasRepository repository = new AreasRepository();
        // The area comes from PreferencesAppContext for this context, and the repository lists the
        // application data of that area.
        final PreferencesAppContext preferences = new PreferencesAppContext(context);
        final List<ApplicationDataModel> applicationDataModels = repository.applicationsOf(preferences.area());
        //---------
        LinkedList<Aplicacion> aplicaciones = new LinkedList<>();
        for (ApplicationDataModel applicationDataModel : applicationDataModels) {
            // Ids for which Aplicacion.newInstance returns null are skipped, so the result can be
            // shorter than the repository list.
            Aplicacion aplicacion = Aplicacion.newInstance(applicationDataModel.getId());
            if (aplicacion == null) {
                continue;
            }
            // With todas false, membership is decided by seleccionadas.contains, which relies on
            // Aplicacion's equals; a null seleccionadas then gives an empty list.
            if (todas || (seleccionadas != null && seleccionadas.contains(aplicacion))) {
                aplicaciones.add(aplicacion);
            }
        }
        return aplicaciones;
    }

    /**
     * Same area lookup, but the filter compares each application's intIdAplicacion with the
     * integer ids, and each kept application is paired with etiquetaBBDD.
     */
    public static LinkedList<AplicacionEtiquetaBBDD> getListaAplicacionesMenuPrincipal(Context context, String etiquetaBBDD, boolean todas, final LinkedList<Integer> ids) {
        final AreasRepository repository = new AreasRepository();
        final PreferencesAppContext preferences = new PreferencesAppContext(context);
        final List<ApplicationDataModel> applicationDataModels = repository.applicationsOf(preferences.area());
        //---------
        LinkedList<AplicacionEtiquetaBBDD> aplicaciones = new LinkedList<>();
        for (ApplicationDataModel applicationDataModel : applicationDataModels) {
            Aplicacion aplicacion = Aplicacion.newInstance(applicationDataModel.getId());
            if (aplicacion == null) {
                continue;
            }
            if (todas || (ids != null && ids.contains(aplicacion.intIdAplicacion))) {
                aplicaciones.add(new AplicacionEtiquetaBBDD(aplicacion, etiquetaBBDD));
            }
        }
        return aplicaciones;
    }

    /**
     * Appends the plant and container management application when ids contains 100, even when
     * todas is true; a null ids never adds it. Example: todas false and ids [3, 100] give the area
     * application with id 3, if the area has it, followed by the plant and container one.
     */
    public static LinkedList<AplicacionEtiquetaBBDD> getListaAplicacionesSincronizar(Context context, String etiquetaBBDD, boolean todas, final LinkedList<Integer> ids) {
        LinkedList<AplicacionEtiquetaBBDD> aplicaciones = getListaAplicacionesMenuPrincipal(context, etiquetaBBDD, todas, ids);
        if (ids != null && ids.contains(100)) {//Si la lista ids contiene el 100 se añade la gestión de plantas y contenedores
            aplicaciones.add(new AplicacionEtiquetaBBDD(new AplicacionGestionPlantasContenedores(), etiquetaBBDD));
        }
        return aplicaciones;
    }
    //endregion
//------------------------------------------------------------------------------


    public static void enviarLog(Context context, String message) {
        // Writes the message with LogKt.logInfo under the tag "enviarLog"; the context is not
        // used. The sync listeners in this class send their enviarLog calls here.
        LogKt.logInfo("enviarLog", message);
    }

    /**
     * The last map position and the last synchronised area are stored and read through
     * AppPreferenceManager with no checks here.
     */
    public static void guardaUltimaPosMapa(Context context, FCCLatLng ltlg) {
        AppPreferenceManager.setUltimaPosicion(context, ltlg);

    }

    public static FCCLatLng getUltimaPosMapa(Context context) {
        return AppPreferenceManager.getUltimaPosicion(context);
    }

    public static void guardaUltimaAreaSincronizada(Context context, String area) {
        AppPreferenceManager.setUltimaAreaSincronizada(context, area);

    }

    /**
     * Removes the current area from the list of synchronised areas, saving the list only when it
     * changed, so the saved list no longer names that area. The library interface then resets the
     * database.
     */
    public static void resetDB(Context context) {
        LinkedList<String> listaAreasSincronizadas = AppPreferenceManager.getListaAreasSincronizadas(context);
        String areaActual = MyApp.getAppContext().area();
        if (listaAreasSincronizadas.contains(areaActual)) {
            listaAreasSincronizadas.remove(areaActual);
            AppPreferenceManager.saveListaAreasSincronizas(context, listaAreasSincronizadas);
        }
        MyApp.getInstance().getBiblInterface(context).resetDB();
    }

    /**
     * Starts the pending-types service with the database label only when it is not already
     * running; a call made while it runs is ignored, and its label is not delivered.
     */
    public static void lanzaServicioSincrTipBackgroundPendientes(Context context, String etiquetaBBDD) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(SincronizaTipologiasBackgroundPendientes.class, context);
        if (!isServiceRunning) {
            Intent iServicioActualizarHojSincr = new Intent(context, SincronizaTipologiasBackgroundPendientes.class);
            iServicioActualizarHojSincr.putExtra("etiquetaBBDD", etiquetaBBDD);
            context.startService(iServicioActualizarHojSincr);
        }
    }

    /**
     * Restarts rather than skips: a running instance is told to stop, the running state is checked
     * again, and only when it no longer reports running is a new instance started. The new
     * instance gets the label, the server, the token under the "usuario" key and the two operation
     * flags.
     */
    public static void lanzaServicioOperacionesVariasBackground(Context context, String etiquetaBBDD, String server, String token, boolean opCachear, boolean opSincrTipPendientes) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(OperacionesVariasBackground.class, context);
        if (isServiceRunning) {
            OperacionesVariasBackground.stopService(context);
        }
        isServiceRunning = UtilsServices.isServiceRunning(OperacionesVariasBackground.class, context);
        if (!isServiceRunning) {
            Intent iServicioActualizarHojSincr = new Intent(context, OperacionesVariasBackground.class);
            iServicioActualizarHojSincr.putExtra("etiquetaBBDD", etiquetaBBDD);
            iServicioActualizarHojSincr.putExtra("servidor", server);
            iServicioActualizarHojSincr.putExtra("usuario", token);
            iServicioActualizarHojSincr.putExtra("opCachear", opCachear);
            iServicioActualizarHojSincr.putExtra("opSincrTipPendientes", opSincrTipPendientes);
            context.startService(iServicioActualizarHojSincr);
        }
    }

    /**
     * Starts the types sync only when it is not already running. cargarEstasApps travels as JSON
     * from the Gson instance in Utils, so [3, 7] becomes "[3,7]"; when it is null the extra is
     * left out.
     */
    public static void lanzaServicioSincrTipBackground(Context context, String etiquetaBBDD, String server, String token, boolean cargarPendientes, boolean cargarGlobales, boolean cargarTodasApps, LinkedList<Integer> cargarEstasApps) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(SincronizaTipologiasBackground.class, context);
        if (!isServiceRunning) {
            Intent iServicioActualizarHojSincr = new Intent(context, SincronizaTipologiasBackground.class);
            iServicioActualizarHojSincr.putExtra("etiquetaBBDD", etiquetaBBDD);
            iServicioActualizarHojSincr.putExtra("servidor", server);
            iServicioActualizarHojSincr.putExtra("usuario", token);
            iServicioActualizarHojSincr.putExtra("cargarPendientes", cargarPendientes);
            iServicioActualizarHojSincr.putExtra("cargarGlobales", cargarGlobales);
            iServicioActualizarHojSincr.putExtra("cargarTodasApps", cargarTodasApps);
            if (cargarEstasApps != null) {
                String cadenaLista = Utils.getGsonBugCorregido().toJson(cargarEstasApps);
                iServicioActualizarHojSincr.putExtra("cargarEstasApps", cadenaLista);
            }
            context.startService(iServicioActualizarHojSincr);
        }
    }

    /**
     * Here the server extra is named "server" instead of "servidor". aplicaciones must not be
     * null, since equals is called on it, and an empty string leaves the extra out.
     */
    public static void lanzaServicioSincrANDICONOSBackground(Context context, String etiquetaBBDD, String server, String token, String aplicaciones) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(SincronizaANDICONOSBackground.class, context);
        if (!isServiceRunning) {
            Intent iServicioActualizarHojSincr = new Intent(context, SincronizaANDICONOSBackground.class);
            iServicioActualizarHojSincr.putExtra("etiquetaBBDD", etiquetaBBDD);
            iServicioActualizarHojSincr.putExtra("server", server);
            iServicioActualizarHojSincr.putExtra("usuario", token);
            if (!aplicaciones.equals("")) {
                iServicioActualizarHojSincr.putExtra("aplicaciones", aplicaciones);
            }
            context.startService(iServicioActualizarHojSincr);
        }
    }


    /**
     * The table names are sent as a JSON array, such as ["gpsupm"] when called from
     * sincronizacionFinalizada.
     */
    public static void lanzaServicioActualizaCodPostalTabla(Context context, String etiquetaBBDD, LinkedList<String> tablas) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(ActualizaCodPostalTabla.class, context);
        if (!isServiceRunning) {
            Intent iServicio = new Intent(context, ActualizaCodPostalTabla.class);
            iServicio.putExtra("etiquetaBBDD", etiquetaBBDD);
            iServicio.putExtra("tablas", Utils.getGsonBugCorregido().toJson(tablas));
            context.startService(iServicio);
        }
    }

    /**
     * Reader and scale services are started with lanzaServicio "1" whether or not they already
     * run, so a running service receives another start command. A stop is requested through
     * another startService call carrying stopservice "1", and only while the service is running.
     */
    public static void lanzaServicioLectorDiscoveryUHF(Context context) {

        Intent iServicio = new Intent(context, LectorDiscoveryUHFService.class);
        iServicio.putExtra("lanzaServicio", "1");
        context.startService(iServicio);
    }

    public static void pararServicioLectorDiscoveryUHF(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorDiscoveryUHFService.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorDiscoveryUHFService.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }

    /**
     * Starts the reader with the DFDVAR settings, without simulation.
     */
    public static void lanzaServicioLectorRfid125Mini(final Activity activity) {
        lanzaServicioLectorRfid125Mini(activity, false);
    }

    /**
     * Reads the five DFDVAR reader settings on a background thread, then starts the service on the
     * main thread. With simularcast the settings are replaced by fixed ones: length 34 from
     * position 0, no rotation, and an empty prefix and suffix.
     */
    public static void lanzaServicioLectorRfid125Mini(final Activity activity, boolean simularcast) {
        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        threadExecutorsHandler.runOnBackground(() -> {
            String valor_longitud = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_LON, activity);
            String valor_posicion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_POS, activity);
            String valor_inicio = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_INI, activity);
            String valor_fin = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_FIN, activity);
            String valor_rotacion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_MINI_125_ROT, activity);
            if (simularcast) {
                valor_longitud = "34";
                valor_posicion = "0";
                valor_rotacion = "0";
                valor_inicio = "";
                valor_fin = "";
            }
            // Final copies are needed because the lambda below captures them and the variables
            // above may be reassigned.
            final String fvalor_longitud = valor_longitud;
            final String fvalor_posicion = valor_posicion;
            final String fvalor_inicio = valor_inicio;
            final String fvalor_fin = valor_fin;
            final String fvalor_rotacion = valor_rotacion;
            threadExecutorsHandler.runOnMainThread(() -> {
                Intent iServicio = new Intent(activity, LectorRfid125MiniService.class);
                iServicio.putExtra("lanzaServicio", "1");
                setExtrasServicioLectorRfid(iServicio, fvalor_longitud, fvalor_posicion, fvalor_inicio, fvalor_fin, fvalor_rotacion);
                activity.startService(iServicio);
            });
        });
    }

    /**
     * Each setting is added only when it is non-null. Length and position must be decimal
     * integers, because Integer.parseInt throws NumberFormatException otherwise, even for an empty
     * string. Rotation becomes a boolean that is true only for "1", ignoring case.
     */
    public static void setExtrasServicioLectorRfid(Intent iServicio, String valor_longitud, String valor_posicion, String valor_inicio, String valor_fin, String valor_rotacion) {
        if (valor_longitud != null) {
            iServicio.putExtra("longitudLeer", Integer.parseInt(valor_longitud));
        }
        if (valor_posicion != null) {
            iServicio.putExtra("longitudPosBegin", Integer.parseInt(valor_posicion));
        }
        if (valor_inicio != null) {
            iServicio.putExtra("cadenaIniConcatenar", valor_inicio);
        }
        if (valor_fin != null) {
            iServicio.putExtra("cadenaFinConcatenar", valor_fin);
        }
        if (valor_rotacion != null) {
            iServicio.putExtra("rotarCadena", valor_rotacion.equalsIgnoreCase("1"));
        }
    }

    public static void pararServicioLectorRfid125Mini(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorRfid125MiniService.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorRfid125MiniService.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }

    public static void lanzaServicioLectorRfid125Chafon(final Activity activity) {
        lanzaServicioLectorRfid125Chafon(activity, false);
    }

    /**
     * Same flow as the 125 Mini reader with the CHAF_125 settings; the simulated length is 16
     * instead of 34.
     */
    public static void lanzaServicioLectorRfid125Chafon(final Activity activity, boolean simularcast) {
        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        threadExecutorsHandler.runOnBackground(() -> {
            String valor_longitud = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_LON, activity);
            String valor_posicion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_POS, activity);
            String valor_inicio = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_INI, activity);
            String valor_fin = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_FIN, activity);
            String valor_rotacion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_125_ROT, activity);
            if (simularcast) {
                valor_longitud = "16";
                valor_posicion = "0";
                valor_rotacion = "0";
                valor_inicio = "";
                valor_fin = "";
            }
            final String fvalor_longitud = valor_longitud;
            final String fvalor_posicion = valor_posicion;
            final String fvalor_inicio = valor_inicio;
            final String fvalor_fin = valor_fin;
            final String fvalor_rotacion = valor_rotacion;
            threadExecutorsHandler.runOnMainThread(() -> {
                Intent iServicio = new Intent(activity, LectorRfid125ChafonService.class);
                iServicio.putExtra("lanzaServicio", "1");
                setExtrasServicioLectorRfid(iServicio, fvalor_longitud, fvalor_posicion, fvalor_inicio, fvalor_fin, fvalor_rotacion);
                activity.startService(iServicio);
            });
        });
    }

    public static void pararServicioLectorRfid125Chafon(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorRfid125ChafonService.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorRfid125ChafonService.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }

    /**
     * Same flow with the CHAF_134 settings and no simulation option; the values are effectively
     * final, so no copies are needed.
     */
    public static void lanzaServicioLectorRfid134Chafon(final Activity activity) {
        ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
        threadExecutorsHandler.runOnBackground(() -> {
            String valor_longitud = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_134_LON, activity);
            String valor_posicion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_134_POS, activity);
            String valor_inicio = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_134_INI, activity);
            String valor_fin = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_134_FIN, activity);
            String valor_rotacion = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_CHAF_134_ROT, activity);
            threadExecutorsHandler.runOnMainThread(() -> {
                Intent iServicio = new Intent(activity, LectorRfid134ChafonService.class);
                iServicio.putExtra("lanzaServicio", "1");
                setExtrasServicioLectorRfid(iServicio, valor_longitud, valor_posicion, valor_inicio, valor_fin, valor_rotacion);
                activity.startService(iServicio);
            });
        });
    }

    public static void pararServicioLectorRfid134Chafon(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorRfid134ChafonService.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorRfid134ChafonService.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }


    public static void lanzaServicioBasculaDxn60(Context context) {
        Intent iServicio = new Intent(context, LectorBasculaDxn60Service.class);
        iServicio.putExtra("lanzaServicio", "1");
        context.startService(iServicio);
    }

    public static void lanzaServicioLectorItos(Context context) {
        Intent iServicio = new Intent(context, LectorItos2020Service.class);
        iServicio.putExtra("lanzaServicio", "1");
        context.startService(iServicio);
    }

    public static void pararServicioLectorItos(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorItos2020Service.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorItos2020Service.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }

    public static void lanzarServicioLectorUHFXminnov(Context context) {
        Intent iServicio = new Intent(context, LectorXminnovService.class);
        iServicio.putExtra("lanzaServicio", "1");
        context.startService(iServicio);
    }

    public static void pararServicioLectorUHFXminnov(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorXminnovService.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorXminnovService.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }

    public static void lanzarServicioLectorBaronA8R5R20(Context context) {
        Intent iServicio = new Intent(context, LectorBaronA8R5R20Service.class);
        iServicio.putExtra("lanzaServicio", "1");
        context.startService(iServicio);
    }

    public static void pararServicioLectorBaronA8R5R20(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorBaronA8R5R20Service.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorBaronA8R5R20Service.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }


    public static void pararServicioBasculaDnx60(Context context) {
        boolean isServiceRunning = UtilsServices.isServiceRunning(LectorBasculaDxn60Service.class, context);
        if (isServiceRunning) {
            Intent iServicio = new Intent(context, LectorBasculaDxn60Service.class);
            iServicio.putExtra("stopservice", "1");
            context.startService(iServicio);
        }
    }

    /**
     * Reader results reach the rest of the application as broadcasts carrying the read text under
     * "extra"; receivers match on the action string.
     */
    public static void notificaBrozadcastReceiverDiscoveryUhf(Context context, String cadenaleida) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.DISCOVERY_UHF_LEIDO");
        broadcastIntent.putExtra("extra", cadenaleida);
        context.sendBroadcast(broadcastIntent);
    }

    public static void notificaBrozadcastReceiverRfid125Mini(Context context, String extra) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.RFID_125_MINI_LEIDO");
        broadcastIntent.putExtra("extra", extra);
        context.sendBroadcast(broadcastIntent);
    }

    public static void notificaBrozadcastReceiverRfid125Chafon(Context context, String extra) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.RFID_125_MINI_LEIDO");
        broadcastIntent.putExtra("extra", extra);
        context.sendBroadcast(broadcastIntent);
    }

    public static void notificaBrozadcastReceiverRfid134Chafon(Context context, String extra) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.RFID_134_CHAFON_LEIDO");
        broadcastIntent.putExtra("extra", extra);
        context.sendBroadcast(broadcastIntent);
    }

    public static void notificaBrozadcastReceiverBasculaDxn60(Context context, String extra) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.BASCULA_DXN60_LEIDO");
        broadcastIntent.putExtra("extra", extra);
        context.sendBroadcast(broadcastIntent);
    }

    public static void notificaBroadcastReceiverITOS(Context context, String extra) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.ITOS_LEIDO");
        broadcastIntent.putExtra("extra", extra);
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * The action comes from the caller, and every space is removed from the read, so "E2 00 1A"
     * becomes "E2001A"; extra must not be null.
     */
    public static void notificaBroadcastReceiverXminnovUHF(Context context, String action, String extra) {
        Intent broadcastIntent = new Intent(action);
        broadcastIntent.putExtra("extra", extra.replace(" ", ""));
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Spaces are removed from the read as in the Xminnov notifier, but under a fixed action.
     */
    public static void notificaBroadcastReceiverBaronA8R5R20(Context context, String extra) {
        Intent broadcastIntent = new Intent("es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO");
        broadcastIntent.putExtra("extra", extra.replace(" ", ""));
        context.sendBroadcast(broadcastIntent);
    }

    /**
     * Delegates to Llamada with the number as given.
     */
    public static void realizaLllamada(ActivityPadre activityPadre, String numTelfPojo) {
        Llamada.realizaLllamada(activityPadre, numTelfPojo);
    }

    /**
     * Extra with which a screen is opened by the central-orders test; its value is the code of the
     * central being tested.
     */
    public static final String EXTRA_CODIGO_CENTRAL_TEST_CENTRALES_PEDIDOS = "codigoCentralTestCentralesPedidos";
    /**
     * Process-wide code of the central under test; it is 0 until isLanzadoPorTestCentralesPedidos
     * finds the extra.
     */
    private static int codigoCentralTestCentralesPedidos = 0;

    /**
     * Whether the screen was opened by the central-orders test. It also keeps the central's code
     * for getCodigoCentralTestCentralesPedidos.
     */
    public static boolean isLanzadoPorTestCentralesPedidos(Activity activity) {
        // Returns false for a null activity or intent, or when the extra is absent, without
        // touching the stored code, so a value stored from an earlier screen stays readable. When
        // the extra is present, its int value is stored; getIntExtra gives 0 if the extra was put
        // as another type.
        Intent intent = activity != null ? activity.getIntent() : null;
        if (intent == null || !intent.hasExtra(EXTRA_CODIGO_CENTRAL_TEST_CENTRALES_PEDIDOS)) {
            return false;
        }
        codigoCentralTestCentralesPedidos = intent.getIntExtra(EXTRA_CODIGO_CENTRAL_TEST_CENTRALES_PEDIDOS, 0);
        return true;
    }

    /**
     * Only meaningful after isLanzadoPorTestCentralesPedidos has returned true for the current
     * screen.
     */
    public static int getCodigoCentralTestCentralesPedidos() {
        return codigoCentralTestCentralesPedidos;
    }

    /**
     * The user of the current session.
     */
    public static String getLastUsuarioLoggeado(Context context) {
        // Read from the application's AppContext; the context argument is not used.
        return MyApp.getAppContext().user();
    }

    /**
     * The session a record is saved under: server, user, area and token.
     */
    public static ParamLoginHelper getParamLogin(Context context) {
        // All four values are read from the same AppContext at call time; the context argument is
        // not used.
        AppContext appContext = MyApp.getAppContext();
        return new ParamLoginHelper(appContext.server(), appContext.user(), appContext.area(), appContext.token());
    }
}
