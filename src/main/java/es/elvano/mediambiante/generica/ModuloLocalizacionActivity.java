/*
 * Screen that lets the user start tracking, send a position at once and stop GPS position sending
 * through SendGPSService, for a recorrido and cuartel kept in preferences per area. onResume fills
 * the two read-only fields from preferences and warns when the stored recorrido is no longer in
 * DatabaseLocation. The start path runs a permission check, field validation, a chain of device
 * checks and a numbered confirmation dialog before it starts the service. Stopping uses the same
 * dialog, then swaps tracking for a final-position send. initBotones works out which of the four
 * buttons to show from the service, its alarms and a stored sequence counter, and runs again after
 * most actions and service callbacks.
 */
package es.elvano.mediambiante.generica;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmEnvioGps;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSegimientoContinuo;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.SendGPSService;
import es.elvano.mediambiante.generica.Notificaciones.VariosTimeoutSendGpsNotificacion;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsGPS;
import es.elvano.mediambiante.generica.Utils.extensions.ContextUtilsKt;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.location.DatabaseLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuloLocalizacionActivity extends ActivityPadre {
    //region Variables
    private static final String TAG = "ModuloLocalizacionActiv";
    private LinearLayout lPie;
    /**
     * titulo and icono are filled in onCreate before initActionBar reads them for the title bar,
     * so that order must be kept.
     */
    private String titulo = "";
    private String icono = "";
    private String etiquetaBBDD = "";
    /**
     * Set read-only in onCreate and filled from preferences in onResume;
     * haPulsadoIniciarPermisosOK saves its text back only when it is non-empty.
     */
    private EditText tRecorrido;
    private EditText tCuartel;
    private Button bIniciar;
    private Button bEnviarPosAhora;
    private Button bParar;
    /**
     * Shown on its own while a final-position send is pending; no click listener is set on it
     * here.
     */
    private Button bParando;
    /**
     * Created in onCreate and used only by onResume, which the platform runs after onCreate, to
     * check that the stored recorrido still exists.
     */
    private DatabaseLocation database;
    //endregion Variables

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modulo_localizacion);
        // Called after setContentView and before the views are looked up, paired with
        // super.onCreateEnd at the end of onCreate.
        super.onCreateBegin();

        // Built with the same area string that prefixes the preference keys for recorrido and
        // cuartel.
        database = new DatabaseLocation(this, appContext.area());

        lPie = (LinearLayout) findViewById(R.id.lPie);

        tRecorrido = (EditText) findViewById(R.id.tRecorrido);
        Utils.setNoEditable(tRecorrido);
        tCuartel = (EditText) findViewById(R.id.tCuartel);
        Utils.setNoEditable(tCuartel);
        bIniciar = (Button) findViewById(R.id.bIniciar);
        // Start goes through the permission check first; without permissions the flow resumes in
        // onRequestPermissionsResult.
        bIniciar.setOnClickListener(view -> {
            haPulsadoIniciar();
        });

        bEnviarPosAhora = findViewById(R.id.bEnviarPosAhora);
        bEnviarPosAhora.setOnClickListener(view -> {
            // Each check that fails shows its own prompt and stops, so the user must tap again
            // after fixing it. Unlike start, this path has no field validation, no notification
            // check and no confirmation dialog.
            if (SendGPSService.isLocationEnabled(this)) {
                if (ContextUtilsKt.isInternetAvailable(activity)) {
                    if(Utils.isTimeAutomatic(activity)){
                        if (UtilsGPS.isGpsTrueYNetworkTrue(activity)) {
                            if (Utils.isIgnoringBatteryOptimizations(activity)) {
                                Toast.makeText(activity, "Enviando..", Toast.LENGTH_LONG).show();
                                // Starts the send-now-and-tracking mode, then refreshes the
                                // buttons because the service state has just changed.
                                SendGPSService.actionIniciarEnvioGPS(this, SendGPSService.MODO_ENVIAR_POS_AHORA_Y_SEGUIMIENTO, false, true);
                                initBotones();
                            } else {
                                Utils.chekIgnoringBatteryOptimizations(activity);
                            }
                        } else {
                            UtilsGPS.buildAlertMessageNoGpsTrueYNetworkTrue(activity, null);
                        }
                    }else {
                        Utils.mostrarMensaje(activity
                                ,getString(R.string.android_configure_auto_fecha_hora_titulo)
                                ,getString(R.string.android_configure_auto_fecha_hora)
                        );
                    }

                }else{
                    Utils.mostrarMensaje(activity,null,getString(R.string.android_necesario_internet_v2));
                }
            } else {
                SendGPSService.checkLocation(this);
            }
        });

        bParar = (Button) findViewById(R.id.bParar);
        bParar.setOnClickListener(v -> {
            // Stopping needs automatic time, like starting, and then the confirmation dialog with
            // the red layout (btn1 true) before parar runs.
            if(Utils.isTimeAutomatic(activity)){
                mostrarDialogConfirmarNumeros(view -> {
                    parar();
                },true,false,false);
            }else {
                Utils.mostrarMensaje(activity
                        ,getString(R.string.android_configure_auto_fecha_hora_titulo)
                        ,getString(R.string.android_configure_auto_fecha_hora)
                );
            }
        });
        // The view id is spelled bPararando in the layout lookup.
        bParando = (Button) findViewById(R.id.bPararando);

        titulo = getString(R.string.android_localizacion);
        etiquetaBBDD = appContext.area();
        // The cached icon name is resolved here, before initActionBar loads it into the title bar
        // with the launcher icon as fallback.
        icono = Database.nombreIconoCache(20253,activity);

        ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie, null, this);

        initActionBar();

        LogKt.logInfo(TAG, "onCreate ");

        // The buttons match whatever service or alarm state already exists, so if tracking is
        // running when the screen reopens, Parar shows instead of Iniciar.
        initBotones();
        super.onCreateEnd();

    }

    //region mostrarDialogConfirmar
    // Los botones 1, 2 y 3 deben pulsarse en orden para confirmar la acción
    public void mostrarDialogConfirmarNumeros(View.OnClickListener listener, boolean btn1, boolean btn2, boolean btn3) {
            // The first true flag, checked in the order btn1, btn2, btn3, picks the red, blue or
            // green layout; the flags choose only the layout, and all three numbered buttons are
            // wired the same way. A new dialog is built on every call, so progress never carries
            // over.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialoglayout = null;
            if (btn1) {
                dialoglayout = activity.getLayoutInflater().inflate(R.layout.parar_dialog_rojo, null);
            } else if (btn2) {
                dialoglayout = activity.getLayoutInflater().inflate(R.layout.parar_dialog_azul, null);
            } else if (btn3) {
                dialoglayout = activity.getLayoutInflater().inflate(R.layout.parar_dialog_verde, null);
            }

            builder.setView(dialoglayout);
            // Cancel closes the dialog without calling the listener.
            builder.setNegativeButton(android.R.string.cancel, null);

            AlertDialog alertDialog = builder.create();

            Button bBoton1 = (Button) dialoglayout.findViewById(R.id.b1);
            bBoton1.setOnClickListener((v) -> {
                // INVISIBLE keeps the button's space, so the others stay in place, and this
                // visibility is the only record that step one was done.
                bBoton1.setVisibility(View.INVISIBLE);
            });

            Button bBoton2 = (Button) dialoglayout.findViewById(R.id.b2);
            bBoton2.setOnClickListener((v) -> {
                // Tapping b2 before b1 only shows a toast and leaves b2 visible.
                if (bBoton1.getVisibility() == View.INVISIBLE) {
                    bBoton2.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(this, getString(R.string.android_pulse_primero_boton1), Toast.LENGTH_LONG).show();
                }
            });

            Button bBoton3 = (Button) dialoglayout.findViewById(R.id.b3);
            bBoton3.setOnClickListener((v) -> {
                // b3 closes the dialog and runs the listener only when b1 and b2 are both hidden.
                // For example, tapping 1 then 3 shows the "press 2 first" toast and the dialog
                // stays open.
                if (bBoton1.getVisibility() == View.INVISIBLE) {
                    if (bBoton2.getVisibility() == View.INVISIBLE) {
                        alertDialog.dismiss();
                        listener.onClick(v);
                    } else {
                        Toast.makeText(this, getString(R.string.android_pulse_primero_boton2), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(this, getString(R.string.android_pulse_primero_boton1), Toast.LENGTH_LONG).show();
                }
            });
            alertDialog.show();
    }
    //endregion mostrarDialogConfirmar

    //region checkAndRequestPermissions
    private static final int MY_PERMISSIONS_REQUEST_HA_PULSADO_INICIAR = 22;

    /**
     * Returns true only when every needed permission is already granted. Otherwise it asks for the
     * missing ones, background location only once fine location is granted, and returns false, and
     * the flow continues in onRequestPermissionsResult under request code 22.
     */
    private boolean checkAndRequestPermissions() {
        int fineLocationPermission = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int phoneStatePermission = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.READ_PHONE_STATE);
        // Collects only the permissions still missing, so a request never asks again for one
        // already granted.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (fineLocationPermission == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        // An empty list means every needed permission is granted and the caller can go on at once.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_HA_PULSADO_INICIAR);
            return false;
        }
        return true;
    }
    //endregion checkAndRequestPermissions

    //region haPulsadoIniciar
    public void haPulsadoIniciar() {
        // Any exception from the permission check or the start flow is printed and reported with a
        // short toast; nothing is rethrown.
        try {
            if(checkAndRequestPermissions()){
                haPulsadoIniciarPermisosOK();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.android_error_inesperado), Toast.LENGTH_SHORT).show();
        }

    }

    public void haPulsadoIniciarPermisosOK() {
        final String recorrido;
        final String cuartel;
        // Both fields are checked on their own so both errors can show at once, and a non-empty
        // value is saved even if the other is empty. For example, recorrido "R1" with an empty
        // cuartel saves R1, marks tCuartel and shows the message.
        recorrido = tRecorrido.getText().toString();
        if (recorrido.length() > 0) {
            AppPreferenceManager.setValueStringGeneric(this, appContext.area() + "__recorrido_envio_gps", recorrido);
        } else {
            tRecorrido.setError("Obligatorio");
        }
        cuartel = tCuartel.getText().toString();
        if (cuartel.length() > 0) {
            AppPreferenceManager.setValueStringGeneric(this, appContext.area() + "__cuartel_envio_gps", cuartel);
        } else {
            tCuartel.setError("Obligatorio");
        }
        // Same check chain as send-now, plus a notification check, and each failure shows its own
        // prompt and stops.
        if (recorrido.length()>0 && cuartel.length()>0){
            Utils.ocultarTeclado(tCuartel);
            if (SendGPSService.isLocationEnabled(this)) {
                if (ContextUtilsKt.isInternetAvailable(this)) {
                    if(Utils.isTimeAutomatic(activity)){
                        if (SendGPSService.isNotificationEnabled(activity)) {
                            if (UtilsGPS.isGpsTrueYNetworkTrue(activity)) {
                                if (Utils.isIgnoringBatteryOptimizations(activity)) {
                                    // Green layout (btn3); the first-position-and-tracking mode
                                    // starts only after the three buttons are pressed in order.
                                    mostrarDialogConfirmarNumeros(
                                            view -> {
                                                SendGPSService.actionIniciarEnvioGPS(this, SendGPSService.MODO_ENVIAR_PRIMERA_POS_Y_SEGUIMIENTO, true,true);
                                                initBotones();
                                            },
                                            false,false,true);
                                } else {
                                    Utils.chekIgnoringBatteryOptimizations(activity);
                                }
                            } else {
                                UtilsGPS.buildAlertMessageNoGpsTrueYNetworkTrue(activity,null);
                            }
                        } else {
                            SendGPSService.checkNotification(activity);
                        }
                    }else{
                        Utils.mostrarMensaje(activity
                                ,getString(R.string.android_configure_auto_fecha_hora_titulo)
                                ,getString(R.string.android_configure_auto_fecha_hora)
                        );
                    }
                } else {
                    Utils.mostrarMensaje(activity,null,getString(R.string.android_necesario_internet_v2));
                }
            } else {
                SendGPSService.checkLocation(this);
            }

        }else {
            Utils.mostrarMensaje(this,getString(R.string.android_necesario_recorrido_y_cuartel_titulo),getString(R.string.android_necesario_recorrido_y_cuartel));
        }
    }
    //endregion haPulsadoIniciar

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        // Results for any other request code go to the parent class.
        if (requestCode != MY_PERMISSIONS_REQUEST_HA_PULSADO_INICIAR ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // The map starts with every needed permission marked granted, so those missing from this
        // request, because they were already granted or not yet asked for, count as granted; the
        // real results then overwrite them.
        Map<String, Integer> perms = new HashMap<>();
        perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, PackageManager.PERMISSION_GRANTED);
            // An empty result array, as from an interrupted request, does nothing, and the user
            // has to tap Iniciar again.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // Calls haPulsadoIniciar again so the permission check reruns. For example, if
                    // fine location was missing, background location was not requested; with the
                    // default map entry this passes, the rerun finds fine location granted, and
                    // background location is then requested.
                    haPulsadoIniciar();
                } else {
                    // When a rationale is due for any of the three, a dialog is shown whose
                    // positive button opens this app's settings screen.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        Utils.showDialogOK(activity, getString(R.string.android_necesario_localizacion_y_estado_telefono_segundo_plano), (dialog, which) -> {
                            if(which==DialogInterface.BUTTON_POSITIVE){
                                LanzadorPantallas.pantallaApplicationDetailsSettings(this);
                            }
                        });
                    } else {
                        // When no rationale is due, which the platform also reports after a
                        // permanent denial, only a toast is shown.
                        Toast.makeText(activity, getString(R.string.android_ajustes_permiso_gps_estado_telefono), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }else {
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Below Q there is no background location permission, so fine location and
                    // phone state are enough to go on to the validated flow.
                    haPulsadoIniciarPermisosOK();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                        Utils.showDialogOK(activity, getString(R.string.android_necesario_localizacion_y_estado_telefono), (dialog, which) -> {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The positive button requests again, and its result comes
                                    // back to this same method.
                                    checkAndRequestPermissions();
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        });
                    } else {
                        Toast.makeText(activity, getString(R.string.android_ajustes_permiso_gps_estado_telefono), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    public void parar() {
        // Stops the running send and the continuous-tracking alarm before starting the
        // final-position send, so that tracking does not keep running alongside it.
        SendGPSService.actionPararEnvioGPS(activity, true);
        ManagerAlarmSegimientoContinuo.stopAlmarma(activity);
        SendGPSService.actionIniciarEnvioGPS(activity, SendGPSService.MODO_ENVIAR_POS_FINAL, true, true);
        // While the final-position alarm or service exists, initBotones shows only bParando.
        initBotones();
        // The timeout notification is cancelled once the stop has been started.
        VariosTimeoutSendGpsNotificacion notificacion = new VariosTimeoutSendGpsNotificacion(this);
        notificacion.cancelar();
    }
    @Override
    public void serviceSendGpsServiceAParado(int modo){
        // After the final send ends, only Iniciar is shown directly; for any other mode the state
        // is worked out again by initBotones.
        if (modo == SendGPSService.MODO_ENVIAR_POS_FINAL) {
            bParando.setVisibility(View.GONE);
            bParar.setVisibility(View.GONE);
            bIniciar.setVisibility(View.VISIBLE);
            bEnviarPosAhora.setVisibility(View.GONE);
        }else{
            initBotones();
        }
    }
    @Override
    public void serviceSendGpsServiceInfo(int tipoInfo){
        // Every info type leads to the same refresh.
        if (tipoInfo == SendGPSService.TIPO_INFO_PRIMERA_POS_OBTENIDA) {
            initBotones();
        }else if (tipoInfo == SendGPSService.TIPO_INFO_ONSTARTCOMMAND_SERVICE_SENDGPS) {
            initBotones();
        }else {
            initBotones();
        }
    }
    public void initActionBar() {
        // Replaces the default title with a custom view that holds the title text and an icon.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View v = getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null, false);
        LinearLayout.LayoutParams nuParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        v.setLayoutParams(nuParams);
        // Once set, the custom view's parent is the Toolbar, whose content insets are then set to
        // zero so the view spans the full width.
        getSupportActionBar().setCustomView(v);
        ((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);
        TextView mTitleTextView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo);
        mTitleTextView.setText(titulo);
        ImageView img = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle);
        // Falls back to the launcher icon when the icon named in icono cannot be loaded.
        Utils.setImageFromFileOrDefault(this,img, icono, R.mipmap.ic_launcher,false);
        getSupportActionBar().setTitle(titulo);
    }
    public void setBotonesEstaParando(){
        bParando.setVisibility(View.VISIBLE);
        bParar.setVisibility(View.GONE);
        bIniciar.setVisibility(View.GONE);
        bEnviarPosAhora.setVisibility(View.GONE);
    }
    public void initBotones(){
        // Three states: nothing started shows only Iniciar; a pending final-position alarm or a
        // service in final mode shows only Parando; otherwise Parar shows and Iniciar hides.
        if(SendGPSService.estaIniciadoServicioOAlarmaSendGps(this)){
            if (ManagerAlarmEnvioGps.existeAlarmaEnvioGPSModo(activity,SendGPSService.MODO_ENVIAR_POS_FINAL)) {
                setBotonesEstaParando();
            } else if (SendGPSService.isMyServiceRunningModo(activity,SendGPSService.MODO_ENVIAR_POS_FINAL)) {
                setBotonesEstaParando();
            } else {
                bParando.setVisibility(View.GONE);
                bParar.setVisibility(View.VISIBLE);
                bEnviarPosAhora.setVisibility(View.VISIBLE);
                // Send-now appears only when the stored secuencia_sendgps counter is above zero;
                // with the default 0 it stays hidden.
                if(Long.valueOf(AppPreferenceManager.getValueLongGeneric(this, "secuencia_sendgps",0L)) >0){
                    bEnviarPosAhora.setVisibility(View.VISIBLE);
                }else {
                    bEnviarPosAhora.setVisibility(View.GONE);
                }
                bIniciar.setVisibility(View.GONE);
            }
        }else{
            bParando.setVisibility(View.GONE);
            bParar.setVisibility(View.GONE);
            bEnviarPosAhora.setVisibility(View.GONE);
            bIniciar.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reads the same area-prefixed keys that haPulsadoIniciarPermisosOK writes, with an empty
        // string when none is stored.
        final String route = AppPreferenceManager.getPreAppConfiguracionCampo(this, appContext.area() + "__recorrido_envio_gps", "");
        final String cuartel = AppPreferenceManager.getPreAppConfiguracionCampo(this, appContext.area() + "__cuartel_envio_gps", "");
        // La ruta seleccionada en las preferencias ya no existe!!!
        if (!route.isEmpty() && !database.existsRoute(route)) {
            Toast.makeText(this, getString(R.string.android_app_location_route_not_exists, route), Toast.LENGTH_SHORT).show();
        }
        tRecorrido.setText(route);
        tCuartel.setText(cuartel);
        // Refreshed on every resume, since the service or its alarms may have changed while the
        // screen was away.
        initBotones();
    }

    @Override
    public void onPause() {
        // Only calls the parent; this screen does no work of its own when paused.
        super.onPause();
    }


}
