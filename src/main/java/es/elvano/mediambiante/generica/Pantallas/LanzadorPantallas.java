/*
 * Builds and starts every screen of the app from one place: each static method wraps its arguments
 * in an Intent and starts the target activity. Model objects usually travel as JSON strings from
 * the shared Gson in Utils. Launchers that expect an answer either use startActivityForResult with
 * the caller's request code or hand the Intent to a ListenerStartActivityForResult, so the caller
 * controls how it is started. Menu and module screens add FLAG_ACTIVITY_CLEAR_TOP, which brings an
 * existing instance of the target forward and closes the screens above it. The only shared state
 * is written into static fields of other classes: the pending map request in ActivityPadre and the
 * barcode owner id in TypeLectorBarcode.
 */
package es.elvano.mediambiante.generica.Pantallas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.visualizadortables.VisualizadorSoporteActivity;
import com.example.admincliente.biblsinterface.visualizadortables.VisualizadorTablasActivity;
import com.google.gson.Gson;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.AreasActivity;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.VarsPermisosMapaSave;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamCompInterfazDibujo;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewBarrasActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMenuAppActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeLectorBarcode;
import es.elvano.mediambiante.generica.ControlTiempoOTActivity;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.DialogRenuevaTokenActivity;
import es.elvano.mediambiante.generica.DibujoActivity;
import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.GridViewActivity;
import es.elvano.mediambiante.generica.GridViewBarrasActivity;
import es.elvano.mediambiante.generica.GridViewBarrasTexDerActivity;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.ImprimirActivity;
import es.elvano.mediambiante.generica.InfoBBDDActivity;
import es.elvano.mediambiante.generica.IntroActivity;
import es.elvano.mediambiante.generica.ListadoActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.LogActivity;
import es.elvano.mediambiante.generica.LoginActivity;
import es.elvano.mediambiante.generica.MainActivity;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.MatriculaRecognitionActivity;
import es.elvano.mediambiante.generica.MenuActivity;
import es.elvano.mediambiante.generica.MenuAppActivity;
import es.elvano.mediambiante.generica.ModuloCementosP1Activity;
import es.elvano.mediambiante.generica.ModuloCementosP2Activity;
import es.elvano.mediambiante.generica.ModuloCementosP3Activity;
import es.elvano.mediambiante.generica.ModuloCementosP4Activity;
import es.elvano.mediambiante.generica.ModuloLocalizacionActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PhotoVideoActivity;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Preferences.PreferencesApp;
import es.elvano.mediambiante.generica.Preferences.PreferencesAppDesarrollador;
import es.elvano.mediambiante.generica.Preferences.PreferencesGeneral;
import es.elvano.mediambiante.generica.Preferences.PreferencesGeneralDesarrollador;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.TestingActivity;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsGPS;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.VersionesActivity;
import es.elvano.mediambiante.generica.applications.a22.ModuloCementosP5Activity;
import es.elvano.mediambiante.generica.applications.a22.ui.ModuloCementosP6Activity;
import es.elvano.mediambiante.generica.applications.gescontenedores.RfidVerifierActivity;
import es.elvano.mediambiante.generica.applications.gescontenedores.SurveyActivity;
import es.elvano.mediambiante.generica.applications.nfc.NfcWriterActivity;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Holds no instance state; every member is static, so callers invoke the launchers directly on the
 * class.
 */
public class LanzadorPantallas {
    private static final String TAG = "LanzadorPantallas";

    /**
     * Opens the form editor for a result. When the form demands high-precision location and GPS
     * and network are not both on, it shows the system alert and starts nothing, so the caller
     * gets no onActivityResult for requestCode. requestCode is both sent as the "request_code"
     * extra and used as the code of the launch itself.
     */
    public static void pantallaFormActivity(Activity activity, PantallaForm configuracion, String idAsociadoEditar, HashMap<Integer, String> idRespuestasYaModificadas,
                                            int requestCode, String idExtraToret) {
        boolean todook = true;

        // A null configuracion or a null inner form skips the location check and goes straight to
        // the launch; a null configuracion then serializes as the JSON text "null".
        if (configuracion != null && configuracion.getPantallaFormulario() != null && configuracion.getPantallaFormulario().isNecesarioPrecicionAltaLocalizacion()) {
            if (!UtilsGPS.isGpsTrueYNetworkTrue(activity)) {
                UtilsGPS.buildAlertMessageNoGpsTrueYNetworkTrue(activity, null);
                todook = false;
            }
        }

        if (todook) {
            Intent i = new Intent(activity, FormActivityF.class);
            Bundle bundle = new Bundle();
            bundle.putInt("request_code", requestCode);
            Gson gson = Utils.getGsonBugCorregido();
            // The whole PantallaForm travels as one JSON string, so renaming fields in
            // PantallaForm changes the payload the form screen has to parse.
            String json = gson.toJson(configuracion);
            bundle.putString("configuracion", json);
            // Optional extras are written only when non-null, so the receiving screen must treat a
            // missing key as absent rather than as an empty value.
            if (idAsociadoEditar != null) {
                bundle.putString("id_asociado_editar", idAsociadoEditar);
            }
            // Gson writes Integer map keys as JSON strings: a map {3 -> "x"} is stored as
            // {"3":"x"}.
            if (idRespuestasYaModificadas != null) {
                String json2 = gson.toJson(idRespuestasYaModificadas);
                bundle.putString("id_respuestas_ya_modificadas", json2);
            }

            if (idExtraToret != null) {
                bundle.putString("id_extra_toret", idExtraToret);
            }

            i.putExtras(bundle);
            activity.startActivityForResult(i, requestCode);
        }
    }

    /**
     * Convenience overload that always passes hayBackAtras as true, so the stack above an existing
     * menu instance is cleared.
     */
    public static void pantallaMenuApp(Context context, ParamMenuAppActivity parametros, RedireccionPantallas redireccion) {
        pantallaMenuApp(context, parametros, true, redireccion);
    }

    /**
     * When hayBackAtras is false the flag is omitted and the new menu is stacked on top of
     * whatever is already open. A redirection, when given, is passed as JSON under "redireccion";
     * without one that key is absent.
     */
    public static void pantallaMenuApp(Context context, ParamMenuAppActivity parametros, boolean hayBackAtras, RedireccionPantallas redireccion) {
        Gson gson = Utils.getGsonBugCorregido();
        Intent i = new Intent(context, MenuAppActivity.class);
        if (hayBackAtras)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        String json = gson.toJson(parametros);
        bundle.putString("param_menu_app", json);
        if (redireccion != null)
            bundle.putString("redireccion", Utils.getGsonBugCorregido().toJson(redireccion));
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Grid launchers share one shape: serialize the parameters, clear the stack above any existing
     * instance, and start without expecting a result.
     */
    public static void pantallaGridView(Context context, ParamGridViewActivity parametros) {
        Gson gson = Utils.getGsonBugCorregido();
        Intent i = new Intent(context, GridViewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        String json = gson.toJson(parametros);
        bundle.putString("param_menu_gridview", json);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Both bar-grid launchers use the same extra key and parameter type and differ only in the
     * target activity, so one ParamGridViewBarrasActivity can open either layout.
     */
    public static void pantallaGridViewBarras(Context context, ParamGridViewBarrasActivity parametros) {
        Gson gson = Utils.getGsonBugCorregido();
        Intent i = new Intent(context, GridViewBarrasActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        String json = gson.toJson(parametros);
        bundle.putString("param_menu_gridview_barras", json);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    public static void pantallaGridViewBarrasTexDer(Context context, ParamGridViewBarrasActivity parametros) {
        Gson gson = Utils.getGsonBugCorregido();
        Intent i = new Intent(context, GridViewBarrasTexDerActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        String json = gson.toJson(parametros);
        bundle.putString("param_menu_gridview_barras", json);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Opens the list screen through the caller's listener, which is required here. Unlike the
     * photo, drawing and map launchers there is no fallback to startActivityForResult, so a null
     * res throws NullPointerException. The pantalla object builds the parameters itself from the
     * remaining arguments.
     */
    public static void pantallaListado(Activity activity, PantallaListado pantalla, int tipo,
                                       int requestCode, String fase, String textoBusqueda,
                                       boolean passAlaDer,
                                       Integer limite, ListenerStartActivityForResult res,
                                       boolean fromArbol, String col0, LinkedList<IdentificadorValor> idValores) {
        Bundle bundle = new Bundle();
        ParamListadoActivity param = pantalla.getParamListadoActivity(activity, tipo, fase, textoBusqueda, passAlaDer, limite, fromArbol, col0, idValores);

        // The action-bar flag is added only when the built parameters have at least one action
        // button; a null param leaves the flag out and is serialized as "null".
        if (param != null && param.hayAlgunBotonBarraAccion())
            bundle.putBoolean("mostrarBarraBotonesAccion", true);

        Intent i = new Intent(activity, ListadoActivity.class);
        Gson gson = Utils.getGsonBugCorregido();
        String json = gson.toJson(param);
        bundle.putString("param_listado", json);
        i.putExtras(bundle);
        res.lanza(i, requestCode);

        // The slide animation is applied after the launch call, because overridePendingTransition
        // acts on the transition that was just requested.
        if (passAlaDer) {
            activity.overridePendingTransition(R.anim.pull_in_right,
                    R.anim.push_out_left);
        }
    }

    /**
     * The redirection key comes from MenuActivity's companion, so sender and receiver share one
     * constant; without a redirection the bundle stays empty.
     */
    public static void pantallaMenuGeneral(Context context, RedireccionPantallas redireccion) {
        Intent i = new Intent(context, MenuActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        if (redireccion != null)
            bundle.putString(MenuActivity.Companion.getNAME_EXTRA_INTENT_REDIRECCION(), Utils.getGsonBugCorregido().toJson(redireccion));
        i.putExtras(bundle);
        context.startActivity(i);
    }


    /**
     * title is stored under the "url" key. getFoto and getVideo are boxed Booleans that unbox when
     * written to the bundle, so passing null throws NullPointerException. When res is null the
     * calling activity receives the result itself; otherwise the listener decides how to start the
     * Intent.
     */
    public static void pantallaGetFotoVideo(Activity activity, String title, Boolean getFoto, Boolean getVideo, int typeActionStartActivity, boolean descartarPrimero,
                                            boolean multiSelection,
                                            int requestCode, int idAsociado, String tipoAsociado, String nombreTipoAsociado, ListenerStartActivityForResult res) {
        Intent i = new Intent(activity, PhotoVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", title);
        bundle.putBoolean("admiteFoto", getFoto);
        bundle.putBoolean("admiteVideo", getVideo);
        bundle.putInt("lanzaAccion", typeActionStartActivity);
        bundle.putBoolean("vueltaAutomatica", descartarPrimero);
        bundle.putInt("idAsociado", idAsociado);
        bundle.putString("tipoAsociado", tipoAsociado);
        bundle.putString("nombreTipoAsociado", nombreTipoAsociado);
        bundle.putBoolean("multiSelection", multiSelection);
        i.putExtras(bundle);
        if (res == null)
            activity.startActivityForResult(i, requestCode);
        else
            res.lanza(i, requestCode);
    }

    /**
     * Canvas width, height and expansion are sent only when datos is non-null; otherwise the
     * drawing screen finds no size keys and gets only idAsociado.
     */
    public static void pantallaGetDibujo(Activity activity, int requestCode, int idAsociado, ListenerStartActivityForResult res,
                                         ParamCompInterfazDibujo datos) {
        Intent i = new Intent(activity, DibujoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("idAsociado", idAsociado);
        if (datos != null) {
            bundle.putInt("ancho", datos.ancho);
            bundle.putInt("alto", datos.alto);
            bundle.putFloat("numeroExpansion", datos.numeroExpansion);
        }

        i.putExtras(bundle);
        if (res == null)
            activity.startActivityForResult(i, requestCode);
        else
            res.lanza(i, requestCode);
    }

    /**
     * Uses an implicit scan action, so it opens whichever installed app declares that action; if
     * none does, the start call throws ActivityNotFoundException.
     */
    public static void pantallaGetBarcode(Activity activity, int requestCode, int idAsociado, ListenerStartActivityForResult res) {
        Intent i = new Intent("com.google.zxing.client.android.SCAN");
        // The owner id is not sent as an extra but kept in a static field, set before the launch.
        // A second scan started before the first returns overwrites it.
        TypeLectorBarcode.ID_ASOCIADO_INTENT = idAsociado;
        if (res == null)
            activity.startActivityForResult(i, requestCode);
        else
            res.lanza(i, requestCode);
    }


    /**
     * Follows the same two launch paths as the photo screen: the activity itself when res is null,
     * and the listener otherwise.
     */
    public static void pantallagetMatRecognition(Activity activity, int requestCode, int idAsociado, ListenerStartActivityForResult res) {
        Intent i = new Intent(activity, MatriculaRecognitionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("idAsociado", idAsociado);
        i.putExtras(bundle);
        if (res == null)
            activity.startActivityForResult(i, requestCode);
        else
            res.lanza(i, requestCode);
    }

    public static void pantallaPreferenciasGenerales(Activity activity, int requestCode) {
        Intent ii = new Intent(activity, PreferencesGeneral.class);
        activity.startActivityForResult(ii, requestCode);
    }

    public static void pantallaPreferenciasGeneralesDesarrolador(Activity activity, int requestCode) {
        Intent ii = new Intent(activity, PreferencesGeneralDesarrollador.class);
        activity.startActivityForResult(ii, requestCode);
    }

    /**
     * Serializes the configuration and also passes requestCode as "param_result_settings".
     * preferenceAppParams must be non-null: Gson would accept null, but the copy loop below
     * dereferences it.
     */
    public static void pantallaPreferenciasApp(Activity activity, int requestCode, PreferenceAppParams preferenceAppParams) {
        Intent ii = new Intent(activity, PreferencesApp.class);
        Bundle bundle = new Bundle();
        String json = Utils.getGsonBugCorregido().toJson(preferenceAppParams);
        bundle.putString("params", json);
        bundle.putInt("param_result_settings",requestCode);
        ii.putExtras(bundle);
        // Copia los valores actuales de cada campo a su versión temporal
        for (int i = 0; i < preferenceAppParams.getCamposConfigurables().size(); i++) {
            CampoPreferencias campoPreferencias = preferenceAppParams.getCamposConfigurables().get(i);
            // Fields whose idAsociado is 11 are copied through the string-set accessors. All
            // others are read as a single string, with getValorDefault as the fallback, and stored
            // as plain temporary strings.
            if (campoPreferencias.getIdAsociado() == 11) {
                AppPreferenceManager.setPreAppConfiguracionCampoStringSetTemp(activity, campoPreferencias.getEtiqueta(), campoPreferencias.getValorElegidoTipoSetString(activity));
            } else {
                String valor = AppPreferenceManager.getPreAppConfiguracionCampo(activity, campoPreferencias.getEtiqueta(), campoPreferencias.getValorDefault());
                AppPreferenceManager.setPreAppConfiguracionCampoTemp(activity, campoPreferencias.getEtiqueta(), valor);
            }
        }
        // The temporary copies are all written before the screen is started, so they are in place
        // when it opens.
        activity.startActivityForResult(ii, requestCode);

    }


    /**
     * Attaches an empty bundle, so the developer screen receives no parameters.
     */
    public static void pantallaPreferenciasAppDesarrolador(Activity activity, int requestCode) {
        Intent ii = new Intent(activity, PreferencesAppDesarrollador.class);
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        activity.startActivityForResult(ii, requestCode);
    }

    /**
     * Bundles the map options into a ParamMapaActivity and starts the map directly. Unlike
     * pantallaMapPintarPuntos, it does no location-permission check first.
     */
    public static void pantallaGetLocationMap(Activity activity, FCCLatLng fccLatLng, int requestCode, int zoom, LinkedList<Capa> capas, ListenerStartActivityForResult res,
                                              boolean pintarDirecion, boolean constantUpdate, boolean mostrarCapas, boolean mostrarBotonBuscador, boolean mostrarLeyenda,
                                              boolean permitirSeleccionarPunto, String titulo) {

        Intent ii = new Intent(activity, MapaActivity.class);
        Bundle bundle = new Bundle();
        String json = Utils.getGsonBugCorregido().toJson(new ParamMapaActivity(fccLatLng, zoom, capas, pintarDirecion, constantUpdate, mostrarCapas, mostrarBotonBuscador,
                mostrarLeyenda, permitirSeleccionarPunto, titulo));
        bundle.putString("param", json);
        ii.putExtras(bundle);
        if (res == null)
            activity.startActivityForResult(ii, requestCode);
        else
            res.lanza(ii, requestCode);
    }

    /**
     * Starts the map only once fine location is granted. If the permission is already held it
     * launches at once; otherwise it asks the system with FCCLocationManager's request code. The
     * launch then has to be resumed from the permission result using the state saved in
     * ActivityPadre. That static slot holds one pending request, so a second call made before the
     * answer replaces the first.
     */
    public static void pantallaMapPintarPuntos(Activity activity, ParamMapaActivity param, int code, ListenerStartActivityForResult res) {
        VarsPermisosMapaSave saved = new VarsPermisosMapaSave(activity, param, code, res);
        ActivityPadre.varsPermisosMapaSave = saved;                 // guardado para cuando lleguen los resultados del permiso.
        int GPS = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (GPS == PackageManager.PERMISSION_GRANTED) {
            pantallaMapPintarPuntosPermisosOK(activity, param, code, res);
        } else {
            // shouldShowRequestPermissionRationale returns true after an earlier denial that was
            // not marked "don't ask again", so the toast explains the repeated request; the
            // request itself is sent either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(activity, "El permiso es necesario para utilizar el GPS.", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, FCCLocationManager.MY_PERMISSIONS_REQUEST_GPS_LANZAR_PANTALLAS_PINTAR_PUNTOS);
        }
    }

    /**
     * This launch step does no permission check of its own, so call it only once fine location is
     * granted; with res null the activity receives the result directly.
     */
    public static void pantallaMapPintarPuntosPermisosOK(Activity activity, ParamMapaActivity param, int code, ListenerStartActivityForResult res) {
        Intent ii = new Intent(activity, MapaActivity.class);
        Bundle bundle = new Bundle();

        Gson gson = Utils.getGsonBugCorregido();
        String json = gson.toJson(param);
        bundle.putString("param", json);
        ii.putExtras(bundle);
        if (res == null)
            activity.startActivityForResult(ii, code);
        else
            res.lanza(ii, code);
    }

    /**
     * Recreates the current screen with its original Intent and extras. Anything the screen holds
     * outside that Intent is not carried over.
     */
    public static void refrescarPantalla(Activity activity) {
        activity.finish();
        activity.startActivity(activity.getIntent());
    }

    /**
     * Same pattern as pantallaMenuGeneral, but targeting AreasActivity and using that class's own
     * companion key for the redirection.
     */
    public static void pantallaMenuEtiquetas(Context context, RedireccionPantallas redireccion) {
        Intent i = new Intent(context, AreasActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        if (redireccion != null)
            bundle.putString(AreasActivity.Companion.getNAME_EXTRA_INTENT_REDIRECCION(), Utils.getGsonBugCorregido().toJson(redireccion));
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Opens MainActivity and clears the stack above it. The redirection uses the plain
     * "redireccion" key rather than a companion constant.
     */
    public static void pantallaCargaAplicaciones(Context context, RedireccionPantallas redireccion) {

        Intent ii = new Intent(context, MainActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        if (redireccion != null)
            bundle.putString("redireccion", Utils.getGsonBugCorregido().toJson(redireccion));
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    /**
     * Each module launcher takes no parameters. It clears the stack above an existing instance and
     * attaches an empty bundle, so the target reads nothing meaningful from its extras.
     */
    public static void pantallaModuloLocalizacion(Context context) {

        Intent ii = new Intent(context, ModuloLocalizacionActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    public static void pantallaModuloCementosP1(Context context) {

        Intent ii = new Intent(context, ModuloCementosP1Activity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    public static void pantallaModuloCementosP2(Context context) {

        Intent ii = new Intent(context, ModuloCementosP2Activity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    public static void pantallaModuloCementosP3(Context context) {

        Intent ii = new Intent(context, ModuloCementosP3Activity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    public static void pantallaModuloCementosP4(Context context) {

        Intent ii = new Intent(context, ModuloCementosP4Activity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    /**
     * Bundle.EMPTY adds no extras, the same effect as the fresh empty Bundle used by the other
     * modules.
     */
    public static void pantallaModuloCementosP5(Context context) {
        Intent ii = new Intent(context, ModuloCementosP5Activity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        ii.putExtras(Bundle.EMPTY);
        context.startActivity(ii);
    }

    public static void pantallaModuloCementosP6(Context context) {
        Intent ii = new Intent(context, ModuloCementosP6Activity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        ii.putExtras(Bundle.EMPTY);
        context.startActivity(ii);
    }

    public static void pantallaControlTiempoOT(Context context) {
        Intent ii = new Intent(context, ControlTiempoOTActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    /**
     * Unlike the other modules, no bundle is attached at all; only the stack flag is set.
     */
    public static void pantallaNfc(Context context) {
        Intent ii = new Intent(context, NfcWriterActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        context.startActivity(ii);
    }

    public static void pantallaRfidVerifier(Context context) {
        Intent ii = new Intent(context, RfidVerifierActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        ii.putExtras(Bundle.EMPTY);
        context.startActivity(ii);
    }

    /**
     * RowItemType2 extracts the location id from textoValor, and it is sent under the fully
     * qualified key; the log line runs the extraction a second time. No stack flags are added
     * here.
     */
    public static void pantallaEncuesta(Context context, String textoValor) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra("es.elvano.mediambiente.generica.application.gescontenedores.PARAM_UBICATION", RowItemType2.extractIdAsociado(textoValor));
        Log.i(TAG, "pantallaEncuesta: " + RowItemType2.extractIdAsociado(textoValor));
        context.startActivity(intent);
    }

    /**
     * Starts the package "fcc.ima.aplicador" only when internet is available and the package is
     * installed. Otherwise it shows a
     * toast and returns false, letting the caller know nothing was opened.
     */
    public static boolean pantallaAplicador(Context context) {
        // The internet check comes first, and the package is looked up only when it passes.
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which is the branch that shows the "not installed" toast.
        boolean todoOk = UtilsServer.isInternetEnabled(context);
        if (todoOk) {
            Intent launch = context.getPackageManager().
                    getLaunchIntentForPackage("fcc.ima.aplicador");
            if (launch != null) {
                context.startActivity(launch);
            } else {
                Toast.makeText(context, "La aplicación no está instalada.", Toast.LENGTH_LONG).show();
                todoOk = false;
            }
        } else {
            final Toast toast = Toast.makeText(context, context.getString(R.string.android_necesario_internet), Toast.LENGTH_LONG);
            toast.show();
        }
        return todoOk;
    }

    /**
     * Passes the message, title, image resource and both version numbers for display. boton is
     * sent as the visibility of the "later" button. The slide-in animation is applied right after
     * the launch.
     */
    public static void pantallaVersiones(Activity activity, String texto, String titulo, int imagen, boolean boton, int versionActual, int versionNueva, int requestCode) {
        Intent i = new Intent(activity, VersionesActivity.class);
        Bundle carga = new Bundle();
        carga.putString("textoMostrar", texto);
        carga.putInt("versionActual", versionActual);
        carga.putInt("versionNueva", versionNueva);
        carga.putBoolean("visibleBotonMasTarde", boton);
        carga.putString("titulo", titulo);
        carga.putInt("imagen", imagen);
        i.putExtras(carga);
        activity.startActivityForResult(i, requestCode);
        activity.overridePendingTransition(R.anim.pull_in_right,
                R.anim.push_out_left);
    }

    /**
     * Starts the intro for a result with empty extras and the same slide-in animation as the
     * versions screen.
     */
    public static void pantallaIntroActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IntroActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.pull_in_right,
                R.anim.push_out_left);
    }


    /**
     * Lets callers choose how an Intent is started for a result. The launchers hand over the built
     * Intent and the request code, and the implementation has to start it itself; nothing else
     * does.
     */
    public interface ListenerStartActivityForResult {
        void lanza(Intent i, int requestcode);
    }


    /**
     * Opens a grid of one form's earlier answers for one element. The loading runs on a new
     * thread, and only the final launch goes back through runOnUiThread, so this method returns
     * before the screen appears.
     */
    public static void pantallaHistoricoForm(int idPantallaForm, Activity context, String idAsociadoElemento, String tituloHistorico, String mensajeVacio) {

        // Prepara los datos en segundo plano y abre la pantalla en el hilo principal
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast throws ClassCastException on the worker thread if idPantallaForm does
                // not produce a PantallaFormulario, and then no grid is opened.
                final PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(idPantallaForm);
                pantallaFormulario.dumpFotosToCache(context);

                String etAreaActiva = MyApp.getAppContext().area();
                LinkedList<ItemOptionsMenu> items = new LinkedList<>();
                ParamGridViewActivity paramGridView = new ParamGridViewActivity();
                InfoBasicPantallaForm infoBasicPantallaForm = pantallaFormulario.getInfoBasic(context, etAreaActiva);
                paramGridView.setIdPantallaForm(idPantallaForm);
                paramGridView.setIdAsociadoElemento(idAsociadoElemento);
                // Icon and title are set only when basic info exists for the active area, while
                // the empty-list text is always set. For example, tituloHistorico "History" with
                // element "42" gives the title "History 42".
                if (infoBasicPantallaForm != null) {
                    paramGridView.setIconoNoElementos(infoBasicPantallaForm.getIconTitle());
                    paramGridView.setIcono(infoBasicPantallaForm.getIconTitle());
                    paramGridView.setTitulo(tituloHistorico + " " + idAsociadoElemento);
                }
                paramGridView.setTextoNoElementos(mensajeVacio);
                // The rows come from the form that paramGridView returns after its id has been
                // set, not from the local pantallaFormulario instance.
                paramGridView.setItems(paramGridView.getPantallaFormulario().getRowItemHistoricoForm(context, idAsociadoElemento));
                // The grid receives an empty options-menu list rather than null.
                paramGridView.setItemsOptionsMenu(items);

                // The launch is posted back to the main thread, where all other launchers in this
                // class run.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pantallaGridView(context, paramGridView);
                    }
                });
            }
        }).start();
    }

    /**
     * The print job travels as JSON under "imprimir", and the result comes back to the activity
     * with requestCode.
     */
    public static void pantallaImprimir(Activity activity, Imprimir imprimir, int requestCode) {
        Intent i = new Intent(activity, ImprimirActivity.class);
        Bundle bundle = new Bundle();
        String json = Utils.getGsonBugCorregido().toJson(imprimir);
        bundle.putString("imprimir", json);
        i.putExtras(bundle);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Same body as the Context overload: it opens the login screen with empty extras and clears
     * the stack above an existing instance.
     */
    public static void pantallaLogin(Activity activity) {
        Intent ii = new Intent(activity, LoginActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        activity.startActivity(ii);
    }

    public static void pantallaLogin(Context context) {
        Intent ii = new Intent(context, LoginActivity.class);
        ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // borrar de la pila los anteriores.
        Bundle bundle = new Bundle();
        ii.putExtras(bundle);
        context.startActivity(ii);
    }

    /**
     * This and the two debug screens below share one shape: empty extras and a plain
     * startActivityForResult with the caller's code.
     */
    public static void pantallaInfoBBDD(Activity activity, int requestCode) {
        Intent ii = new Intent(activity, InfoBBDDActivity.class);
        ii.putExtras(new Bundle());
        activity.startActivityForResult(ii, requestCode);
    }

    public static void pantallaLogActivity(Activity activity, int requestCode) {
        Intent ii = new Intent(activity, LogActivity.class);
        ii.putExtras(new Bundle());
        activity.startActivityForResult(ii, requestCode);
    }

    public static void pantallaTestActivity(Activity activity, int requestCode) {
        Intent ii = new Intent(activity, TestingActivity.class);
        ii.putExtras(new Bundle());
        activity.startActivityForResult(ii, requestCode);
    }


    /**
     * The table viewer receives the database version and the active area; a null area is sent as
     * "", so the receiver always finds a string.
     */
    public static void pantallaMostrarTablas(Activity activity) {
        Intent i = new Intent(activity, VisualizadorTablasActivity.class);
        i.putExtra("VERSION", Database.getVERSION());
        String etAreaActiva = MyApp.getAppContext().area();
        i.putExtra("ETIQUETA", etAreaActiva == null ? "" : etAreaActiva);
        activity.startActivity(i);
    }

    /**
     * Same extras as the table list, plus the name of the one table to show.
     */
    public static void pantallaTabla(Activity activity, String tablename) {
        Intent i = new Intent(activity, VisualizadorSoporteActivity.class);
        i.putExtra("tablename", tablename);
        i.putExtra("VERSION", Database.getVERSION());
        String etAreaActiva = MyApp.getAppContext().area();
        i.putExtra("ETIQUETA", etAreaActiva == null ? "" : etAreaActiva);
        activity.startActivity(i);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, such as the
     * application context; Android rejects such starts without it.
     */
    public static void pantallaDialogRenuevaToken(Context context) {
        Intent intent = new Intent(context, DialogRenuevaTokenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system's details page for this app, addressed by a "package" URI built from the
     * app's own package name.
     */
    public static void pantallaApplicationDetailsSettings(Context context) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }
}
