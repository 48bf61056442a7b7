/*
 * Defines the "Control trabajos" application (id 12, code "A12"): its support table, screens, a
 * mandatory worker preference, and static helpers for the modo fichajes state. Two server
 * variables read through Database.getDFDVAR steer it: one decides whether screens 60337 and 60338
 * appear, checked in both getPantallasActivas and appModulesMapping, the other is parsed by
 * solicitarTrabajador with 1 as fallback. Modo fichajes lives in preferences:
 * actionIniciarModoFichajes saves area, server, user and a flag and shows a notification,
 * actionPararModoFichajes blanks them and cancels it, compruebaSiIniciarModoFichajes restarts it
 * when the flag is set, and isRedireccionarControlTrabajosLoginSinIntent returns the
 * notification's redirect only inside the session window and for the current server and user.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.CtptraT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Notificaciones.FichajesNotificacion;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionControlTrabajos extends Aplicacion {

    /**
     * Values solicitarTrabajador is documented to return; 1 is also its fallback when the variable
     * is missing or not an integer.
     */
    public static final int TRABAJADOR_RECORDAR_SIEMPRE   = 1;
    public static final int TRABAJADOR_PEDIR_DESPUES_LOGIN = 2;
    public static final int TRABAJADOR_PEDIR_AL_ENTRAR_CT     = 3;


    public AplicacionControlTrabajos() {
        super(12,"A12");
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String prefijo) {
        ArrayList<TablaEditor> lista = new ArrayList<TablaEditor>();
        lista.add(new TablaEditor((TablaBase) CtptraT.Companion.getInstance(prefijo), 0));
        return lista;
    }

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDTIPCTP2";
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String prefijoTabla, Context context) {
        return null;
    }

    @Override
    public String getTitulo(Context context) {
        return "Control trabajos";
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        LinkedList<Pantalla> listaPantallasActivas = new LinkedList<>();
        // Screens 60335 and 60336 are always present; the conditional pair below must stay in step
        // with the same condition in appModulesMapping, which maps them to "123" and "124".
        listaPantallasActivas.add(Pantalla.newInstance(60335));
        listaPantallasActivas.add(Pantalla.newInstance(60336));
        if (mostrarTraslados(context)) {
            listaPantallasActivas.add(Pantalla.newInstance(60337));
            listaPantallasActivas.add(Pantalla.newInstance(60338));
        }
        return listaPantallasActivas;
    }

    public boolean mostrarTraslados(Context context) {
        String valor = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_VER_TRASLADOS, context);
        // Only the value "0" hides traslados; null or anything else, such as "", "1" or "no",
        // shows them, so a missing variable means they are shown.
        if (valor==null || !valor.equalsIgnoreCase("0")) return true;
        else return false;
    }

    /**
     * Devuelve 1 por defecto y lo configurable en Appv2 para
     * 1 = Recordar siempre
     * 2 = Después de cada login
     * 3 = Al entrar él en el CT
     */
    public static int solicitarTrabajador(Context context) {
        String valor = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_SOLICITAR_TRABAJ, context);
        // Any value Utils.isInteger accepts is returned as is, even outside 1 to 3; for example
        // "3" gives 3 and "abc" or null gives 1.
        if (valor==null || !Utils.isInteger(valor)) return 1;
        else return Integer.parseInt(valor);
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listaPantallasActivas, Context context) {
        PreferenceAppParams lisPantallasConPreferencias = new PreferenceAppParams();
        // A null screen list returns empty params without the worker field.
        if (listaPantallasActivas !=null) {
            lisPantallasConPreferencias.setListPreferencesAppFromPantallasActivas(
                    listaPantallasActivas, context);
            CampoPreferencias cp = new CampoPreferencias();
            cp.setIdAsociado(5);
            cp.setNombreMostrar("Trabajador");
            // Same key getTrabajadorElegido reads, so the worker picked here is what modo fichajes
            // later checks; default "-1" is its "no worker" value.
            cp.setEtiqueta(getEtiquetaTrabajadorPreferencias());
            cp.setValorDefault("-1");
            cp.setObligatorio(true);
            LinkedList<CampoPreferencias> ll = new LinkedList<>();
            ll.add(cp);
            lisPantallasConPreferencias.getCamposConfigurables().addAll(ll);
        }
        return lisPantallasConPreferencias;
    }

    /**
     * Devuelve el trabajador selecionado. Si no ha elegido trabajador devuelve "-1".
     */
    public static String getTrabajadorElegido(Context  context) {
        return AppPreferenceManager.getValueStringGeneric(context, getEtiquetaTrabajadorPreferencias(), "-1");
    }

    @Override
    public LinkedList<Pantalla> getPantallasExtrasMenuAppActivity(Context context) {
        LinkedList<Pantalla> lista = new LinkedList<>();
        // Adds the control-trabajos extras screen to the application menu in addition to the
        // active screens.
        lista.add(new PantallaFormularioExtrasControlTrabajos());
        return lista;
    }

    //  MODO FICHAJE

    public static void actionPararModoFichajes(Context context) {
        //Elimina la notificacion
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "etiqueta_modo_fichajes", "");
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "server_modo_fichajes", "");
        AppPreferenceManager.setPreAppConfiguracionCampo(context, "usuario_modo_fichajes", "");
        // Clearing the flag stops compruebaSiIniciarModoFichajes from restarting the mode; the
        // three saved values are blanked to "" rather than removed.
        AppPreferenceManager.setValueBooleanGeneric(context, "modo_fichajes_activado", false);
        FichajesNotificacion fichajeNot = new FichajesNotificacion(context);
        // Cancels the notification that actionIniciarModoFichajes shows.
        fichajeNot.cancelar();
    }

    /**
     * Compruebe si está activado el modo fichajes, entonces lo activa otra vez
     */
    public static void compruebaSiIniciarModoFichajes(Context context) {
        // Defaults to false when the flag has never been written.
        boolean modoFichaje = AppPreferenceManager.isValueBooleanGeneric(context, "modo_fichajes_activado", false);
        if (modoFichaje) {
            // Restarting saves the current area, server and user again, not the previously stored
            // ones, and does nothing if no worker is chosen any more.
            AplicacionControlTrabajos.actionIniciarModoFichajes(context);
        }
    }

    public static RedireccionPantallas isRedireccionarControlTrabajosLoginSinIntent(Context context) {
        RedireccionPantallas trModoFichajes = null;
        boolean ess = AppPreferenceManager.isValueBooleanGeneric(context, "modo_fichajes_activado", false);
        boolean todo_ok=false;
        AppContext ac = MyApp.getAppContext();
        // The session age is checked only when the flag is on; flag off or an expired session both
        // lead to a null result.
        if (ess && !haLlegadoTiempoMaxSesionControlTrabajos(context)) {

            String user = ac.user();
            String server = ac.server();
            if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(server)) {

                FichajesNotificacion fichajeNot = new FichajesNotificacion(context);
                trModoFichajes = fichajeNot.getRedireccionPantalla();
                // Server and user are compared ignoring case, so "Srv1" matches "srv1".
                if (trModoFichajes.getServidor().equalsIgnoreCase(server)
                        && trModoFichajes.getUsuario().equalsIgnoreCase(user)) {
                    todo_ok=true;
                }
            }
        }

        // The redirect is returned only when both the session window and the server/user match
        // held.
        if (todo_ok && trModoFichajes != null) {
            return trModoFichajes;
        } else {
            return null;
        }
    }

    public static void actionIniciarModoFichajes(Context context) {
        String trabId = AplicacionControlTrabajos.getTrabajadorElegido(context);
        AppContext ppp = MyApp.getAppContext();
        // With no worker chosen (empty or "-1") nothing is saved, no notification is shown and the
        // flag keeps its previous value.
        if (!TextUtils.isEmpty(trabId) && !trabId.equalsIgnoreCase("-1")) {
            String etiqueta = ppp.area();
            String server = ppp.server();
            String usuario = ppp.user();
            AppPreferenceManager.setPreAppConfiguracionCampo(context, "etiqueta_modo_fichajes", etiqueta);
            AppPreferenceManager.setPreAppConfiguracionCampo(context, "server_modo_fichajes", server);
            AppPreferenceManager.setPreAppConfiguracionCampo(context, "usuario_modo_fichajes", usuario);
            // The flag is written after the area, server and user it depends on.
            AppPreferenceManager.setValueBooleanGeneric(context, "modo_fichajes_activado", true);

            FichajesNotificacion fichajeNot = new FichajesNotificacion(context);
            fichajeNot.mostrar();
        }

    }

    /**
     * Devuelve true si ha pasado el tiempo máximo de sesión desde el último login
     */
    public static boolean haLlegadoTiempoMaxSesionControlTrabajos(Context context) {
        // Default of 10080 minutes (60 * 24 * 7) applies when the server variable is empty or not
        // an integer.
        int minutos = 60 * 24 * 7; //7 días

        //Por defecto será de 7 días
        String sMinutos = Database.getDFDVAR(ConstantesDfdvar.APPV2_CT_MINU_RECOR_LOGIN, context);
        // A valid override replaces the default, e.g. "1440" gives a one-day window.
        if (!TextUtils.isEmpty(sMinutos) && Utils.isInteger(sMinutos)) {
            minutos =Integer.parseInt(sMinutos);
        }
        Long minutosDesdeUltimoLogin = getMinutosDesdeUltimosLogin(context);
        // No recorded login, or one not in the past, yields null and is treated as the limit
        // already reached.
        if (minutosDesdeUltimoLogin==null) return true;
        else {
            // Reaching the limit exactly counts: with the default, 10080 minutes since login
            // returns true.
            if (minutosDesdeUltimoLogin >= minutos) return true;
            else return false;
        }
    }

    public static Long getMinutosDesdeUltimosLogin(Context context) {
        Long ultimaMilis = AppPreferenceManager.getFechaUltimoLoginUserPass(context);
        if (ultimaMilis!=null) {
            Calendar c = new GregorianCalendar();
            // A login time equal to or after the current time falls through to null.
            if (c.getTimeInMillis()>ultimaMilis) {
                long t = c.getTimeInMillis()-ultimaMilis;
                // Integer division drops the remainder, e.g. 125000 ms gives 2 minutes.
                return t / (1000 * 60);
            }
        }
        return null;
    }

    @Override
    public List<SubApplicationRelation> appModulesMapping() {
        // Capacity 4 is the most entries this list can get.
        List<SubApplicationRelation> mappings = new ArrayList<>(4);
        mappings.add(new SubApplicationRelation(60335, "121"));
        mappings.add(new SubApplicationRelation(60336, "122"));
        // Uses the application instance as the Context because this method receives none; the
        // result must match what getPantallasActivas built with its own context.
        if (mostrarTraslados(MyApp.getInstance())) {
            mappings.add(new SubApplicationRelation(60337, "123"));
            mappings.add(new SubApplicationRelation(60338, "124"));
        }
        return mappings;
    }

    public static String getEtiquetaTrabajadorPreferencias(){
        // Shared key for the worker preference field and getTrabajadorElegido.
        return "pre_app_configuracion_campo_60335_control_trabajos_trabajador";
    }
}
