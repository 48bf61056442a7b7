/*
 * Models one entry of an activity's options menu and the actions run when that entry is tapped. An
 * entry is filled through its setters, then addToMenu puts it into an Android Menu: it creates the
 * MenuItem, gives it a click listener that switches on the action code, sets its show-as-action
 * flags, and adds child entries when it is a submenu. The preferences action may first ask for a
 * password through showPasswordDialog. When the preferences screen returns, the static
 * onActivityResult finds the preferences entry in the same list of entries. It commits each
 * configurable field, runs side effects for some changed keys, and collects sync action ids for
 * one background typology sync.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.google.gson.reflect.TypeToken;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSincrAppPreferencias;
import es.elvano.mediambiante.generica.Alarmas.ManagerAlarmSincrTipologias;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionRegistroIncidenciasRuta;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarras;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Localizacion.SendGPSService;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.lang.reflect.Type;
import java.util.LinkedList;

/**
 * A mutable holder with no logic in its constructor. The caller keeps the list of entries it
 * added, because onActivityResult later searches that list by action code.
 */
public class ItemOptionsMenu {

    /**
     * Action codes compared in the click switch. The same value is passed to Menu.add as the item
     * id. ACCION_NINGUNA reaches the empty default branch and ACCION_PANTALLA_HISTORIAL has an
     * empty case, so a tap on either does nothing.
     */
    public static final int ACCION_NINGUNA = 0;
    public static final int ACCION_PANTALLA_PREFERENCIAS_APP = 1;
    public static final int ACCION_PANTALLA_PREFERENCIAS_APP_DESARROLLADOR = 2;
    public static final int ACCION_PANTALLA_HISTORIAL= 3;
    public static final int ACCION_PANTALLA_REFRESCAR= 4;
    public static final int ACCION_PANTALLA_SINCRONIZA_TIPOLOGIAS= 5;
    public static final int ACCION_PANTALLA_REINTENTAR_ERRONEOS = 6;
    public static final int ACCION_PANTALLA_LISTADO = 7;
    public static final int ACCION_ELIMINAR_DATOS_LOCALES = 8;
    public static final int ACCION_PARAR_MODO_FICHAJES = 9;
    public static final int ACCION_REFRESCAR_VEH_CONT = 10;
    public static final int ACCION_PANTALLA_REFRESCAR_BARRAS = 11;
    public static final int ACCION_PANTALLA_REFRESCAR_BARRAS_TEX_DER = 12;
    public static final int ACCION_SCM_DESCONECTAR = 13;


    /**
     * Display kinds read by addToMenu. Any value other than these three still produces a plain
     * item, because the creation step only checks for TIPO_SUB_ITEMS and the final switch has no
     * default.
     */
    public static final int TIPO_TEXTO = 1;
    public static final int TIPO_SUB_ITEMS = 2;
    public static final int TIPO_CKECKBOX = 3;


    int groupId=0; // groupId es el identificador de grupo. Con grupos podemos añadir varios elementos con una o más categorías de orden
    // y asignarle a cada uno la misma id de grupo. Así, el grupo conserva la misma categoría, con el mismo orden que los otros elementos.
    // Como en nuestra app no lo necesitamos lo indicamos a 0.
    int idAccionClick =0;
    /**
     * Its meaning depends on the action. It is the application id for preferences and typology
     * sync, and the screen id for the listado action. The refresh and delete-local-data branches
     * check for the literal values 9 and 2.
     */
    int idAsociado=0;
    int tipo=TIPO_TEXTO;
    /**
     * Passed unchanged to MenuItem.setShowAsActionFlags. The default 0 equals
     * MenuItem.SHOW_AS_ACTION_NEVER, so by default the item stays in the overflow menu.
     */
    int showAsActionFlags = 0; // Valor para establecer las opciones de MenuItem.SHOW_AS_ACTION_IF_ROOM
    /**
     * Copied by getInfoItemOptionsMenu into the JSON that the listado action sends to the screen
     * it opens.
     */
    public String extras=null;

    String titulo;

    /**
     * Handed to the preferences screen and read back by onActivityResult without a null check, so
     * the entry with ACCION_PANTALLA_PREFERENCIAS_APP must have it set.
     */
    PreferenceAppParams preferenceAppParams =null;
    ParamListadoActivity parametrosListadoActivity =null;
    /**
     * Must be non-null when tipo is TIPO_SUB_ITEMS, because addToMenu calls size() on it without a
     * check.
     */
    LinkedList<ItemOptionsMenu> subItems=null;

    /**
     * Read only for TIPO_CKECKBOX, where it becomes the initial checked state of the MenuItem.
     */
    boolean checked=false;

    public ItemOptionsMenu(){

    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getIdAccionClick() {
        return idAccionClick;
    }

    public void setIdAccionClick(int idAccionClick) {
        this.idAccionClick = idAccionClick;
    }

    public int getIdAsociado() {
        return idAsociado;
    }

    public void setIdAsociado(int idAsociado) {
        this.idAsociado = idAsociado;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }


    public PreferenceAppParams getPreferenceAppParams() {
        return preferenceAppParams;
    }

    public void setPreferenceAppParams(PreferenceAppParams preferenceAppParams) {
        this.preferenceAppParams = preferenceAppParams;
    }

    public LinkedList<ItemOptionsMenu> getSubItems() {
        return subItems;
    }

    public void setSubItems(LinkedList<ItemOptionsMenu> subItems) {
        this.subItems = subItems;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getShowAsActionFlags() {
        return showAsActionFlags;
    }

    public void setShowAsActionFlags(int showAsActionFlags) {
        this.showAsActionFlags = showAsActionFlags;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public ParamListadoActivity getParametrosListadoActivity() {
        return parametrosListadoActivity;
    }

    public void setParametrosListadoActivity(ParamListadoActivity parametrosListadoActivity) {
        this.parametrosListadoActivity = parametrosListadoActivity;
    }

    public void addToMenu(Menu menu, final ActivityPadre activity) {

        // addSubMenu returns a SubMenu, and getItem gives its header MenuItem. Both kinds
        // therefore end up as a MenuItem, and the listener and flag steps below apply to each of
        // them the same way.
        final MenuItem item = getTipo() == TIPO_SUB_ITEMS
                ? menu.addSubMenu(Menu.NONE, getIdAccionClick(), Menu.NONE, getTitulo()).getItem()
                : menu.add(Menu.NONE, getIdAccionClick(), Menu.NONE, getTitulo());


        // The listener returns true for every action, including empty ones. Android then treats
        // the tap as handled and does not pass it on to the activity's own item-selected handling.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (getIdAccionClick()) {
                    case ACCION_PANTALLA_PREFERENCIAS_APP:
                        // Vemos si la opción tiene clave de acceso y ponemos clave de acceso si tiene
                        Aplicacion aplicacion = Aplicacion.newInstance(getIdAsociado());
                        String keyDfdfvarPassEntrarPreferencias = aplicacion.getKeyDfdfvarPassEntrarPreferencias();
                        if (keyDfdfvarPassEntrarPreferencias != null) {
                            String passAcceso = Database.getDFDVAR(keyDfdfvarPassEntrarPreferencias, activity);
                            if (TextUtils.isEmpty(passAcceso) == true) {
                                accionPantallaPreferenciasApp(activity);
                            } else {
                                // Preguntar clave
                                showPasswordDialog(activity, passAcceso, new PasswordLister() {
                                    @Override
                                    public void passwordOk() {
                                        accionPantallaPreferenciasApp(activity);
                                    }
                                });
                            }

                        } else {
                            accionPantallaPreferenciasApp(activity);
                        }
                        break;
                    case ACCION_PANTALLA_PREFERENCIAS_APP_DESARROLLADOR:
                        // Request code 2 is the one onActivityResult checks in its second branch.
                        // That branch only runs a lookup.
                        LanzadorPantallas.pantallaPreferenciasAppDesarrolador(activity, 2);
                        break;
                    case ACCION_PANTALLA_HISTORIAL:

                        break;
                    case ACCION_PANTALLA_REFRESCAR:
                        // The listener ignores the rows it receives, so any screen update is left
                        // to the activity's refresh code. The 2 is passed through as given.
                        activity.refrescarFromServer(new DatabaseThread.ChargeListener() {
                            @Override
                            public void setRowItemsType2(LinkedList<RowItemType2> rowItems) {

                            }
                        },2);

                        // For associated id 9 the stored last route sheet is set to an empty
                        // string. This happens right after the refresh is requested, not inside
                        // the listener.
                        if(getIdAsociado()==9){
                            // Reiniciamos la última hoja de ruta leida
                            AppPreferenceManager.setValueStringGeneric(activity,"ultima_hoja_ruta_poda","");
                        }
                        break;
                    case ACCION_PANTALLA_SINCRONIZA_TIPOLOGIAS: {
                        // Sincronizamos las tipologías de la aplicación asociada
                        LinkedList<Integer> idAccionesSincr = new LinkedList<>();
                        idAccionesSincr.add(getIdAsociado());
                        Controller.lanzaServicioSincrTipBackground(activity, activity.getEtiquetaBBDD(), activity.getServidor(), activity.getUsuario(), true, false, false, idAccionesSincr);
                        Aplicacion.newInstance(getIdAsociado()).muestraMensajeComoCargarTipologias(activity);
                    }
                    break;
                    case ACCION_PANTALLA_REINTENTAR_ERRONEOS:
                        // The empty callback means that nothing in this entry reacts when the
                        // retry finishes.
                        activity.reintentarErroneos(new DatabaseThread.ReintentarListener() {
                            @Override
                            public void reintentoTerminado() {
                            }
                        });
                        break;
                    case ACCION_PANTALLA_LISTADO: {
                        // Only screens that are PantallaListado instances are launched; for any
                        // other screen type the tap does nothing. Two JSON extras go with the
                        // launch: this entry's action code and extras, and the screen wrapped in
                        // an invocation-info object.
                        Pantalla pantalla = Pantalla.newInstance(getIdAsociado());
                        if (pantalla instanceof PantallaListado == true) {
                            LinkedList<IdentificadorValor> paramsExtras = new LinkedList<IdentificadorValor>();

                            String jsonItemOptionsMenuInvocador = Utils.getGsonBugCorregido().toJson(getInfoItemOptionsMenu());
                            paramsExtras.add(new IdentificadorValor("itemOptionsMenuInvocador", jsonItemOptionsMenuInvocador));

                            InfoPantallaInvocacionListadoOMapa infoPantallaInvocacionListadoOMapa = new InfoPantallaInvocacionListadoOMapa();
                            infoPantallaInvocacionListadoOMapa.setPantalla(pantalla);

                            String jsonInformacionInvocadorListadoOMapa = Utils.getGsonBugCorregido().toJson(infoPantallaInvocacionListadoOMapa);
                            paramsExtras.add(new IdentificadorValor("infoPantallaInvocacionListOMap", jsonInformacionInvocadorListadoOMapa));


                            // The launcher calls back into lanza with the intent and a request
                            // code. lanza starts the activity for a result, so the result comes
                            // back to the hosting activity.
                            LanzadorPantallas.pantallaListado(activity, (PantallaListado) pantalla, 3, -1
                                    , null, MyApp.getAppContext().area(), false, null, new LanzadorPantallas.ListenerStartActivityForResult() {
                                        @Override
                                        public void lanza(Intent intent1, int request) {
                                            activity.startActivityForResult(intent1, request);
                                        }
                                    }, false, null, paramsExtras);


                        }
                    }
                    break;
                    case ACCION_ELIMINAR_DATOS_LOCALES:
                        // Only associated id 2 does any work, in accionEliminarDatosLocales.
                        accionEliminarDatosLocales(activity, getIdAsociado());
                        break;
                    case ACCION_PARAR_MODO_FICHAJES:
                        // The mode is stopped first, and only then does onBackPressed close the
                        // current screen.
                        AplicacionControlTrabajos.actionPararModoFichajes(activity);
                        activity.onBackPressed();
                        break;
                    case ACCION_REFRESCAR_VEH_CONT:
                        // The same server refresh as ACCION_PANTALLA_REFRESCAR but with code 3,
                        // and without the route-sheet reset.
                        activity.refrescarFromServer(new DatabaseThread.ChargeListener() {
                            @Override
                            public void setRowItemsType2(LinkedList<RowItemType2> rowItems) {

                            }
                        },3);

                        break;
                    case ACCION_PANTALLA_REFRESCAR_BARRAS:
                        // The listener ignores the returned bars. The values 4 and true are passed
                        // through unchanged.
                        activity.refrescarFromServerBarras(new IPantallaBarras.ChargeListener() {
                            @Override
                            public void setItems(BarrasFechaConsulta barras) {

                            }
                        }, 4, true);
                        break;
                    case ACCION_PANTALLA_REFRESCAR_BARRAS_TEX_DER:
                        // The listener ignores the returned bars and texts. The values 6 and true
                        // are passed through unchanged.
                        activity.refrescarFromServerBarrasTexDer(new IPantallaBarrasTextDer.ChargeListener() {
                            @Override
                            public void setItems(BarrasTextosDerechaFechaConsulta barrasTextosDerechaFechaConsulta) {

                            }
                        }, 6, true);
                        break;
                    case ACCION_SCM_DESCONECTAR:
                        AplicacionSistemaControlMatinsa.actionDesconectar(activity);
                        break;
                    default: {

                    }
                }

                return true;
            }
        });



        // Applied to every kind of item, after the listener is attached.
        item.setShowAsActionFlags(getShowAsActionFlags());

        switch (getTipo()){
            case TIPO_SUB_ITEMS:{
                // Each child is added by calling addToMenu again, so it gets its own listener and
                // flags. Android does not allow a submenu inside a submenu, so children must not
                // be TIPO_SUB_ITEMS.
                Menu sub=item.getSubMenu();
                sub.clear();
                for (int i=0;i<getSubItems().size();i++){
                    ItemOptionsMenu itemOptionsMenyCustom=getSubItems().get(i);
                    itemOptionsMenyCustom.addToMenu(sub,activity);
                }
            }
            break;
            case TIPO_CKECKBOX:{
                // The item is made checkable before its state is set, so the value of checked is
                // shown as a check mark.
                item.setCheckable(true);
                item.setChecked(isChecked());
            }
            break;
            case TIPO_TEXTO:{

            }
            break;
        }



    }

    /**
     * OK is created with a null listener and then replaced after show(). getButton returns the
     * button only once the dialog is shown. With the replacement, empty or wrong input keeps the
     * dialog open and shows a toast instead of closing it. Cancel closes the dialog without
     * calling the listener.
     */
    public void showPasswordDialog(final ActivityPadre activity, final String password, final PasswordLister listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.android_enter_pass));

        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialoglayout = inflater.inflate(R.layout.pass_dialog, null);
        builder.setView(dialoglayout);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);

        final  AlertDialog dialog = builder.create();

        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The field comes from the pass_dialog layout that was inflated into this dialog.
                // The comparison with password is exact and case-sensitive.
                EditText passField = (EditText) dialog.findViewById(R.id.editText);
                if (passField.length() == 0) {
                    Toast.makeText(activity, R.string.android_enter_pass, Toast.LENGTH_LONG).show();
                } else if (!passField.getText().toString().equals(password)) {
                    Toast.makeText(activity, activity.getString(R.string.android_wrong_pass), Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    listener.passwordOk();
                }
            }
        });
    }

    //*********************************************************************************************
    // LISTERS
    //*********************************************************************************************

    public interface PasswordLister {
        /**
         * Called only after the typed text equals the stored password, and after the dialog has
         * been dismissed.
         */
        void passwordOk();
    }


    //*********************************************************************************************
    // LISTERS OPCIONES
    //*********************************************************************************************

    public void accionPantallaPreferenciasApp(ActivityPadre activity){

        // Request code 1 is the value onActivityResult checks to process preference changes. The
        // params passed here are the ones it reads back.
        LanzadorPantallas.pantallaPreferenciasApp(activity,1, preferenceAppParams);

    }

    /**
     * Any associated id other than 2 is ignored.
     */
    public void accionEliminarDatosLocales(ActivityPadre activity, int idAsociado){
        if(idAsociado== 2){
            Controller.accionEliminarFotosUbicacionesSincronizadas(activity);
        }
    }


    /**
     * Expects the same list of entries that was put into the menu. For request code 1 the changes
     * are processed whatever resultCode says. Fields are read from the temporary store the screen
     * wrote, compared with the committed store, and committed.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, final ActivityPadre activity, LinkedList<ItemOptionsMenu> itemOptionsMenus) {

        AppContext appContext = MyApp.getAppContext();
        /**COMPROBAR LOS CAMBIOS QUE SE HAN PRODUCIDO EN LAS PREFERENCIAS**/
        // Acción a realizar despues de que se cierre la pantalla de preferencias

        if (requestCode == 1) {

            // Throws if the list has no preferences entry, or if that entry has no
            // preferenceAppParams, because both are dereferenced directly.
            ItemOptionsMenu itemOptionsMenu = ItemOptionsMenu.getItemOptionsMenu(ACCION_PANTALLA_PREFERENCIAS_APP, itemOptionsMenus);


            // uprDpr records whether any watched field changed. The contains checks keep the ids
            // unique: for example, changing both poda keys adds 11 only once.
            boolean uprDpr = false;
            LinkedList<Integer> idAccionesSincr = new LinkedList<>();
            for (int i = 0; i < itemOptionsMenu.getPreferenceAppParams().getCamposConfigurables().size(); i++) {

                CampoPreferencias camposConfigurableKey = itemOptionsMenu.getPreferenceAppParams().getCamposConfigurables().get(i);
                String label = camposConfigurableKey.getNombreMostrar();
                String etiqueta = camposConfigurableKey.getEtiqueta();
                String defaultValue = camposConfigurableKey.getValorDefault();
                String valorAnterior = AppPreferenceManager.getPreAppConfiguracionCampo(activity, etiqueta, defaultValue);
                String valorActual;

                // Fields with associated id 11 are stored as string sets in the temporary store.
                // They are converted to one string and committed at once.
                if (camposConfigurableKey.getIdAsociado() == 11) {
                    valorActual = CampoPreferencias.convertSetStringToString(AppPreferenceManager.getPreAppConfiguracionCampoStringSetTemp(activity, etiqueta, camposConfigurableKey.getDefaultValueSetString(activity)));
                    AppPreferenceManager.setPreAppConfiguracionCampo(activity, etiqueta, valorActual);
                } else {
                    valorActual = AppPreferenceManager.getPreAppConfiguracionCampoTemp(activity, etiqueta, defaultValue);
                }

                //Vemos primero si se ha cambiado alguna de las opciones que requieren acción
                //Preferencia Código Inspector
                if (etiqueta.equalsIgnoreCase("pre_app_configuracion_campo_60321_cod_inspector")) {
                    // The comparison ignores case, so a change from "a" to "A" does not count.
                    // valorActual must be non-null here, or equalsIgnoreCase throws.
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(8) == false)
                            idAccionesSincr.add(8);

                        uprDpr = true;
                    }
                }


                // Preferencia Código Inspectores Residuos= clave - inspector

                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos") ||
                        etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos") ||
                        etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos") ||
                        etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_fecha_insp_residuos")) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(15) == false)
                            idAccionesSincr.add(15);
                        uprDpr = true;
                    }
                }

                // Si se ha cambiado el recorrido se eliminan todas las respuestas de inspección de residuos
                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos")) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        Database.eliminarTodasRespuestasInspeccionesResiduos(activity);
                    }
                }

                // Preferencias Poda
                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda") ||
                        etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda")) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(11) == false)
                            idAccionesSincr.add(11);
                        uprDpr = true;
                    }
                }

                // Preferencia Trabajador
                if (etiqueta.equalsIgnoreCase(AplicacionSistemaControlMatinsa.getEtiquetaTrabajadorPreferencias())) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(23) == false)
                            idAccionesSincr.add(23);
                        uprDpr = true;
                    }
                }
                // Preferencias Incidencias Ruta
                AplicacionRegistroIncidenciasRuta aplicacionRegistroIncidenciasRuta = new AplicacionRegistroIncidenciasRuta();
                if (etiqueta.equalsIgnoreCase(aplicacionRegistroIncidenciasRuta.getEtiquetaPreferenciaRadio(activity)) ||
                        etiqueta.equalsIgnoreCase(aplicacionRegistroIncidenciasRuta.getEtiquetaPreferenciaServiciosMostrar(activity))) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(20) == false)
                            idAccionesSincr.add(20);
                        uprDpr = true;
                    }
                }
                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_10_periodo_sincronizacion")) {
                    // Both the new and the old value are passed on, and the alarm manager decides
                    // whether to reschedule. The same applies to the next block for its own key.
                    ManagerAlarmSincrAppPreferencias.actionProgramaAlarmaIncidencias(valorActual, valorAnterior, activity);
                }

                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_4_periodo_sincronizacion")) {
                    ManagerAlarmSincrAppPreferencias.actionProgramaAlarmaPuntosLimpios(valorActual, valorAnterior, activity);
                }

                // Descarga automática de tipologías
                if (etiqueta.equalsIgnoreCase(activity.getString(R.string.android_key_descarga_auto_datos_inicales))) {
                    if (Utils.isInteger(valorActual) == true) {
                        AppPreferenceManager.setPreAppConfiguracionCampo(activity, etiqueta, valorActual);
                        ManagerAlarmSincrTipologias.beginAlmarma(activity,true);
                    }
                }

                // Preferencia Incidencias
                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60328_modo_cargar_incidencias") ||
                        etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60328_equipo_incidencias")) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(10) == false)
                            idAccionesSincr.add(10);
                        uprDpr = true;
                    }

                }

                // Información adicional: si incluye la identificación se reinicia el modo de identificación
                if (etiqueta.equalsIgnoreCase("pre_app_configuracion_campo_60307_informacion_adicional_v2")) {
                    LinkedList<String> infoAdicional;
                    // null, "-1" or an empty string means there is no list. Otherwise the value is
                    // parsed as a JSON string list. For example, ["ide_iad"] matches the column
                    // name, so the identification mode is set to "0". Sync id 4 is added only when
                    // the value also changed.
                    if (valorActual != null && !"-1".equals(valorActual) && valorActual.length() > 0) {
                        Type type = new TypeToken<LinkedList<String>>() {}.getType();
                        infoAdicional = Utils.getGsonBugCorregido().fromJson(valorActual, type);
                    } else {
                        infoAdicional = null;
                    }
                    boolean contieneIdentificacion = false;
                    if (infoAdicional != null) {
                        for (int w = 0; w < infoAdicional.size() && contieneIdentificacion == false; w++) {
                            if (infoAdicional.get(w).equalsIgnoreCase(PliiadT.CleanPointClientColumn.ide_iad.name())) {
                                contieneIdentificacion = true;
                            }
                        }
                    }
                    if (contieneIdentificacion == true) {
                        AppPreferenceManager.setPreAppConfiguracionCampo(activity, "pre_app_configuracion_campo_60307_identificacionv3", "0");
                    }
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false && contieneIdentificacion == true) {
                        if (idAccionesSincr.contains(4) == false)
                            idAccionesSincr.add(4);
                        uprDpr = true;
                    }
                }

                // Modo de identificación: solo se admiten los valores 2, 3 y 20; el resto pasa a 0
                if (etiqueta.equalsIgnoreCase("pre_app_configuracion_campo_60307_identificacionv3")) {
                    CampoPreferencias campoInfoAdicional = new CampoPreferencias();
                    campoInfoAdicional.setValorDefault("-1");
                    AppPreferenceManager.getPreAppConfiguracionCampoStringSetTemp(activity, "pre_app_configuracion_campo_60307_informacion_adicional_v2", campoInfoAdicional.getDefaultValueSetString(activity));
                    if (!valorActual.equalsIgnoreCase("2") && !valorActual.equalsIgnoreCase("3") && !valorActual.equalsIgnoreCase("20")) {
                        valorActual = "0";
                    }
                    AppPreferenceManager.setPreAppConfiguracionCampo(activity, etiqueta, valorActual);
                }

                // Periodo de envío de posiciones: se reinicia el envío GPS si estaba activo
                if (etiqueta.equalsIgnoreCase(appContext.area() + "__pos_cada_x_seg")
                        && valorActual.equalsIgnoreCase(valorAnterior) == false
                        && SendGPSService.estaIniciadoServicioOAlarmaSendGps(activity)) {
                    SendGPSService.actionPararEnvioGPS(activity, true);
                    SendGPSService.actionIniciarEnvioGPS(activity, 3, true, true);
                }

                // Preferencia eventos de contenedores
                if (etiqueta.equalsIgnoreCase("pre_app_configuracion_campo_contenedores_eventos_evento")) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(30) == false)
                            idAccionesSincr.add(30);
                        uprDpr = true;
                    }
                }

                // Preferencia planta de residuos
                if (etiqueta.equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos")) {
                    if (valorActual.equalsIgnoreCase(valorAnterior) == false) {
                        if (idAccionesSincr.contains(7) == false)
                            idAccionesSincr.add(7);
                        uprDpr = true;
                    }
                }


                // Every configurable field is committed, whether or not it changed. Blocks that
                // wrote earlier in the pass write the same value or the normalized valorActual.
                AppPreferenceManager.setPreAppConfiguracionCampo(activity, etiqueta, valorActual);
            }



            /*
             * Hacemos la llamada a sincronizar tipologías con las acciones que necesitemos realizar
             */
            if (uprDpr == true) {
                // Only one sync is launched, covering all the collected ids, and only if a watched
                // field changed.
                Controller.lanzaServicioSincrTipBackground(activity, activity.getEtiquetaBBDD(), activity.getServidor(), activity.getUsuario(), true, false, false, idAccionesSincr);
            }
            // Update DRP (Datos remotos pendientes)
            Database.sincronizaAndUprDpr(activity.getContexto());
            return;
        }else if(requestCode==2){
            getItemOptionsMenu(2, itemOptionsMenus);
        }
    }


    public static ItemOptionsMenu getItemOptionsMenu(int idAccion, LinkedList<ItemOptionsMenu> itemOptionsMenus){
        ItemOptionsMenu itemOptionsMenu=null;

        // The scan does not stop at the first match, so the last entry with that action code is
        // returned. For example, with codes [1,4,1] and idAccion 1 the third entry comes back. It
        // returns null for an empty list or when nothing matches, and it does not search subItems.
        for(int i=0;i<itemOptionsMenus.size();i++){
            ItemOptionsMenu optionsMenuCustom =itemOptionsMenus.get(i);
            if(optionsMenuCustom.getIdAccionClick()==idAccion){
                itemOptionsMenu=optionsMenuCustom;
            }
        }
        return itemOptionsMenu;
    }

    /**
     * Only extras and the action code are carried, which is enough for the listado screen to know
     * which entry opened it.
     */
    public InfoItemOptionsMenuInvocador getInfoItemOptionsMenu(){
        InfoItemOptionsMenuInvocador infoItemOptionsMenuInvocador = new InfoItemOptionsMenuInvocador();
        infoItemOptionsMenuInvocador.setExtras(getExtras());
        infoItemOptionsMenuInvocador.setIdAccionClick(getIdAccionClick());
        return infoItemOptionsMenuInvocador;
    }
}
