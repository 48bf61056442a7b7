/*
 * Shows the menu of one application as a grid of entries with an extras area below it, with the
 * application chosen by a JSON parameter in the launching intent. onCreate decodes that parameter
 * and builds the adapter and action bar from it, then opens a dialog asking for any required
 * configuration values that are not yet valid. Confirming that dialog schedules a background sync
 * of the tables tied to the changed preference labels. NFC reading, redirection to a requested
 * screen and a support-data download are all driven by the same parameter. For application ids 7,
 * 12 and 100 the extras area hosts a form fragment that is built on a worker thread, attached on
 * the main thread and replaced on every refresh.
 */
package es.elvano.mediambiante.generica;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.example.admincliente.biblsinterface.Utils.PreferenceManagerB;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpdatT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.Adapter.ApplicationMenuAdapter;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionIncidencias;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasControlTrabajos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasGestionPlantas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContEntrada;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContSalida;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.ClasesModel.RedireccionPantallas;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMenuAppActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinner;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridview;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.Localizacion.ActionBarLocationActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.VarsFormCanEdited;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.a24.AplicacionNoConformidades;
import es.elvano.mediambiante.generica.applications.common.NfcData;
import es.elvano.mediambiante.generica.plugins.LectorNfc;
import es.elvano.mediambiante.generica.plugins.NfcCallbackMessage;
import es.elvano.mediambiante.generica.plugins.NfcCallbacks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Serves as the menu adapter's ViewMenuApp callback and as the FormFragment listener, so both the
 * grid and the embedded form call back into this instance.
 */
public class MenuAppActivity extends ActivityPadre implements ApplicationMenuAdapter.ViewMenuApp, FormFragment.ListenerFormFragment {
	private static final String TAG = MenuAppActivity.class.getSimpleName();
	/**
	 * Grid of menu entries; init decides whether it expands to its full height.
	 */
	ExpandableHeightGridView gv;
	AppCompatActivity activity;
	/**
	 * Receives the extras that Aplicacion.cargaExtrasPantallaMenuAppLayoutContenedorExtras draws
	 * on every refrescarExtras.
	 */
	LinearLayout contenedorExtras;
	LinearLayout lBotonesTeclado;
	LinearLayout lPie;
	/**
	 * Holds the current form fragment; it is hidden whenever no form is shown.
	 */
	FrameLayout flForm;
	/**
	 * The form fragment now attached to flForm, or null; each reload removes it before a new one
	 * is added.
	 */
	FormFragment formFragment;
	LinearLayout layoutContenedorExtras;
	@Override
	public VarsFormCanEdited getVarsFormCanEdited() {
		// Returns the instance that mostrarFragmentRestoCampos created last, so a caller that kept
		// an older reference sees state from a form that has since been replaced.
		return varsForm;
	}
	@Override
	public void setVarsFormCanEdited(VarsFormCanEdited varsForm) {
		this.varsForm = varsForm;
	}
	VarsFormCanEdited varsForm;
	/**
	 * Starts as a default instance and is replaced in onCreate only when the intent carries the
	 * param_menu_app extra.
	 */
	ParamMenuAppActivity param = new ParamMenuAppActivity();
	/**
	 * One map shared by every FormFragment this screen creates, so answers recorded in it survive
	 * when the form is rebuilt on refresh.
	 */
	HashMap<Integer, Object> respuestasYaModificadas = new HashMap<Integer, Object>();
	@Override
	public LinearLayout getLBotonesTeclado() {
		return lBotonesTeclado;
	}

	/**
	 * Intent extra key whose JSON value redireccionarSiCorresponde decodes into a
	 * RedireccionPantallas.
	 */
	public static final String NAME_EXTRA_INTENT_REDIRECCION = "redireccion";
	ApplicationMenuAdapter mAdapter;

	public MenuAppActivity() {
		// Makes sure getVarsFormCanEdited has an instance to return before the first form is
		// shown.
		varsForm = new VarsFormCanEdited();
	}

	/**
	 * Compared case-insensitively with the menu title in requestPremission.
	 */
	private static String APP_CONTROL_TIEMPO = "Control tiempo ot";
	private static String APP_LOCALIZACION = "Localización";
	/**
	 * Request code for the location-settings resolution started in displayLocationSettingsRequest
	 * and recognised in onActivityResult.
	 */
	private static int REQUEST_CODE_GPS_ENABLED = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the layout must be set before any findViewById, and param must be
        // decoded before the adapter, the action bar, init and the dialog read it.
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_app);
		super.onCreateBegin();
        activity = this;
		Bundle b = getIntent().getExtras();
		// Resets the PreferenceManagerB message counter to "0" every time this screen is created.
		PreferenceManagerB.setVecesMensaje(this, "0");
		if (b != null) {
			// Without this extra, param keeps its default instance.
			String paramsMenuApp = b.getString("param_menu_app", null);
			LogKt.logInfo(TAG, paramsMenuApp);
			if (paramsMenuApp != null) {
				// The same Gson helper is used for every JSON exchange in this class.
				param = Utils.getGsonBugCorregido().fromJson(paramsMenuApp, ParamMenuAppActivity.class);
			}
		}
		gv = (ExpandableHeightGridView) findViewById(R.id.gridView1);
		contenedorExtras = (LinearLayout) findViewById(R.id.contenedorExtras);
		layoutContenedorExtras = (LinearLayout) findViewById(R.id.LayoutContenedorExtras);
		flForm = (FrameLayout) findViewById(R.id.flForm);
		lBotonesTeclado = (LinearLayout) findViewById(R.id.lBotonesTeclado);
		// The keyboard helper bar starts hidden; ManagerPintar receives it together with the root
		// view and lPie.
		lBotonesTeclado.setVisibility(LinearLayout.GONE);
		lPie = (LinearLayout) findViewById(R.id.lPie);
		ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie,
				lBotonesTeclado, this);
		ManagerPintar.initBotonesTeclado(lBotonesTeclado, this);
		// The adapter takes the decoded param and this instance as its ViewMenuApp, so it must be
		// built after decoding.
		mAdapter = new ApplicationMenuAdapter(this, this.param, this);
		gv.setAdapter(mAdapter);
		initActionBar();
		if (param != null) {
			new MyLog(MenuAppActivity.class.getSimpleName(), "onCreate " + param.getTitulo());
		}
		init();
		requestPremission(param.getTitulo());
		// The listener runs only when the user presses OK in the required-fields dialog and valido
		// accepts the stored values; the fields it receives are the ones that were invalid when
		// the dialog opened.
		showDialogWithCamposOblicatorios(new ChangeListener() {

			@Override
			public void hanRellenadoCamposObligatorios(LinkedList<CampoPreferencias> camposConfigurables) {
				if (camposConfigurables != null){
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinkedList<Integer> idTablasUpr = new LinkedList<Integer>();
					boolean hayCambios = false;
					// Numeric table ids sent to the background sync. Each matching preference
					// label adds its table only once, because every add is guarded by contains;
					// for example, fields labelled cod_inspector and then the area-prefixed
					// planta_residuos give idTablasUpr = [8, 7].
					int idTablaMenuAppTrabajadoresOperarios = 8;
					int idTablaPoda = 11;
					int idTablaIncidencias = 10;
					int idTablaResiduos = 15;
					int idTAblaPlantaResiduos = 7;
					int idTablaCtpdit = 23;
					int idTablaGridcp = 4;
					int idTablaContenedoresEventos = 30;
					for (Iterator<CampoPreferencias> iterator = camposConfigurables
							.iterator(); iterator.hasNext(); ) {
						CampoPreferencias item = iterator
								.next();
						if (item.getEtiqueta()
								.equalsIgnoreCase(
										"pre_app_configuracion_campo_60321_cod_inspector")) {
							hayCambios = true;
							if (!idTablasUpr.contains(idTablaMenuAppTrabajadoresOperarios)) {
								idTablasUpr.add(idTablaMenuAppTrabajadoresOperarios);
							}
						}
						// These labels carry appContext.area() and an underscore as a prefix, so a
						// field stored for another area does not match.
						if (item.getEtiqueta().equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_cod_inspector_insp_residuos")
								|| item.getEtiqueta().equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_recorrido_insp_residuos")
								|| item.getEtiqueta().equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos")
								|| item.getEtiqueta().equalsIgnoreCase(appContext.area() + "_pre_app_configuracion_campo_60344_fecha_insp_residuos")){
							hayCambios = true;
							if (!idTablasUpr.contains(idTablaResiduos)) {
								idTablasUpr.add(idTablaResiduos);
							}
						}
						if (item.getEtiqueta()
								.equalsIgnoreCase(
										appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda") || item.getEtiqueta()
								.equalsIgnoreCase(
							appContext.area() + "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda")) {
							hayCambios = true;
							if (!idTablasUpr.contains(idTablaPoda)) {
								idTablasUpr.add(idTablaPoda);
							}
						}
						if (item.getEtiqueta()
								.equalsIgnoreCase(
										appContext.area() + "_pre_app_configuracion_campo_60328_modo_cargar_incidencias") || item.getEtiqueta()
								.equalsIgnoreCase(
										appContext.area() + "_pre_app_configuracion_campo_60328_equipo_incidencias")) {
							hayCambios = true;
							if (!idTablasUpr.contains(idTablaIncidencias)) {
								idTablasUpr.add(idTablaIncidencias);
							}
						}
						// The label comes from AplicacionSistemaControlMatinsa instead of being
						// written out here.
						if (item.getEtiqueta()
								.equalsIgnoreCase(AplicacionSistemaControlMatinsa.getEtiquetaTrabajadorPreferencias())) {
							hayCambios = true;
							if (!idTablasUpr.contains(idTablaCtpdit)) {
								idTablasUpr.add(idTablaCtpdit);
							}
						}
						// This field counts as a change only when the stored list read back is
						// non-null and non-empty.
						if (item.getEtiqueta()
								.equalsIgnoreCase("pre_app_configuracion_campo_60307_informacion_adicional_v2")) {
							LinkedList<String> valores = AppPreferenceManager.getValueGsonLinkedListStringGeneric(activity, item.getEtiqueta(), "-1");
							if (valores != null && valores.size() > 0){
								hayCambios = true;
								if (!idTablasUpr.contains(idTablaGridcp)) {
									idTablasUpr.add(idTablaGridcp);
								}
							}
						}
						if (item.getEtiqueta()
								.equalsIgnoreCase("pre_app_configuracion_campo_contenedores_eventos_evento")) {
							hayCambios = true;
							if (!idTablasUpr.contains(idTablaContenedoresEventos)) {
								idTablasUpr.add(idTablaContenedoresEventos);
							}
						}
						// The area prefix here comes from MyApp.getAppContext() instead of the
						// appContext field.
						if (item.getEtiqueta()
								.equalsIgnoreCase(MyApp.getAppContext().area() + "_pre_app_configuracion_campo_60311_planta_residuos")) {
							hayCambios = true;
							if (!idTablasUpr.contains(idTAblaPlantaResiduos)) {
								idTablasUpr.add(idTAblaPlantaResiduos);
							}
						}
					}
					// Nothing is synced when no label matched; otherwise a single background sync
					// covers all the collected tables. The first boolean is true here, while the
					// support downloads in lanzaDesgargaSoporteSiCorresponde pass false.
					if (hayCambios) {
						Controller.lanzaServicioSincrTipBackground(
								activity,
								getEtiquetaBBDD(),
								getServidor(),
								getUsuario(),
								true,
								false,
								false,
								idTablasUpr);
					}
				}
				// Runs whether or not a sync was started, so the extras are redrawn after every
				// confirmation.
				refrescarExtras();
			}
		});
		// lectorNfc has to exist before onResume calls lectorNfc.ini, and the lifecycle always
		// runs onResume after onCreate.
		initNfc();
		// Also sets haLlegadoTiempoMaxSesionControlTrabajos, which initOnResume reads afterwards.
		redireccionarSiCorresponde();
		lanzaDesgargaSoporteSiCorresponde();
		AppPreferenceManager.setAndroidVersion(this);
		Database.sincronizaAndUprDpr(this);
		super.onCreateEnd();
	}

	/**
	 * Starts a background sync of the application's own identifier in three cases: resync is
	 * forced, the application is AplicacionNoConformidades, or the application asks for a download
	 * when its support tables are empty and every one of them has no rows. In any other case
	 * nothing is requested.
	 */
	public void lanzaDesgargaSoporteSiCorresponde(){
		/*
		Comprobamos si hay que lanzar la descarga del soporte de la aplicacion
		* */
		Aplicacion aplicacion = param.getAplicacion();
		if (aplicacion.isResyncForced()){
			LinkedList<Integer> idTablas = new LinkedList<>();
			idTablas.add(aplicacion.getIntIdentificador());
			Controller.lanzaServicioSincrTipBackground(
					activity,
					getEtiquetaBBDD(),
					getServidor(),
					getUsuario(),
					false,
					false,
					false,
					idTablas);
		} else {
			if (aplicacion instanceof AplicacionNoConformidades){
				LinkedList<Integer> idTablas = new LinkedList<>();
				idTablas.add(aplicacion.getIntIdentificador());
				Controller.lanzaServicioSincrTipBackground(
						activity,
						getEtiquetaBBDD(),
						getServidor(),
						getUsuario(),
						false,
						false,
						false,
						idTablas);
			}
			else if (aplicacion.debeDescargarSoporteMenuAppSiTodasTablasVacias(this.getActividad())){
				/*
				Comprobamos si estan todas las tablas vacias
				*/
				ArrayList<TablaEditor> listaTablas = aplicacion.getSoporteListaTablas(this.getEtiquetaBBDD());
				boolean hayDatos = false;
				// Stops at the first table that has rows. With counts [0, 0, 3], hayDatos turns
				// true on the third table and nothing is downloaded; with [0, 0], or with an empty
				// table list, hayDatos stays false and the download starts.
				for (int i = 0; !hayDatos && i < listaTablas.size(); i++) {
					// cuantos is called once for this log and again for the check below.
					LogKt.logInfo(TAG, listaTablas.get(i).getTbl().cuantos(""));
					if (listaTablas.get(i).getTbl().cuantos("") > 0){
						hayDatos = true;
					}
				}
				if (!hayDatos){
					/*
					Descargamos las tablas
					*/
					LinkedList<Integer> idTablas = new LinkedList<>();
					idTablas.add(aplicacion.getIntIdentificador());
					Controller.lanzaServicioSincrTipBackground(
							activity,
							getEtiquetaBBDD(),
							getServidor(),
							getUsuario(),
							false,
							false,
							false,
							idTablas);
				}
			}
		}
	}

	/**
	 * Returns true when it opened another screen or the login. A JSON that fails to decode, or any
	 * exception during navigation, is printed and leaves the result false.
	 */
	public boolean redireccionarSiCorresponde() {
		Bundle b = getIntent().getExtras();
		boolean redirigido = false;
		if (b != null) {
			String jsonObject = null;
			jsonObject = b.getString(NAME_EXTRA_INTENT_REDIRECCION, null);
			if (jsonObject != null){
				try {
					RedireccionPantallas redireccionPantallas = Utils.getGsonBugCorregido().fromJson(jsonObject, RedireccionPantallas.class);
					// Only for application id 12: if the work-session limit has been reached,
					// fichaje mode is stopped and the login opens instead of any requested screen.
					if (redireccionPantallas != null && redireccionPantallas.getIdAplicacion() != null && redireccionPantallas.getIdAplicacion() == 12){
						haLlegadoTiempoMaxSesionControlTrabajos = AplicacionControlTrabajos.haLlegadoTiempoMaxSesionControlTrabajos(MenuAppActivity.this.getActividad());
						if (haLlegadoTiempoMaxSesionControlTrabajos){
							new MyLog(MenuAppActivity.class.getSimpleName(), "Tiempo máximo sesion. Logeate");
							Toast.makeText(this.getActividad(), "Tiempo máximo sesion. Logeate", Toast.LENGTH_LONG).show();
							AplicacionControlTrabajos.actionPararModoFichajes(this.activity);
							LanzadorPantallas.pantallaLogin(getActividad());
							redirigido = true;
						}
					}
					// idPantalla2 is tried only when idPantalla1 is set but has no row in the
					// adapter; when idPantalla1 is null, no redirection happens at all.
					if (!redirigido && redireccionPantallas != null && redireccionPantallas.getIdPantalla1() != null){
						// The row is looked up in the adapter, so only entries present in this
						// menu can be opened; onClickRow is then called with it directly.
						RowItem rowItem = mAdapter.getRowItem(redireccionPantallas.getIdPantalla1());
						if (rowItem != null){
							new MyLog(MenuAppActivity.class.getSimpleName(), "Redireccion pantalla1 " + rowItem.getTitle());
							mAdapter.onClickRow(rowItem);
							redirigido = true;
						} else if (redireccionPantallas.getIdPantalla2() != null){
							rowItem = mAdapter.getRowItem(redireccionPantallas.getIdPantalla2());
							if (rowItem != null){
								new MyLog(MenuAppActivity.class.getSimpleName(), "Redireccion pantalla2 " + rowItem.getTitle());
								mAdapter.onClickRow(rowItem);
								redirigido = true;
							}
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		return  redirigido;
	}

	/**
	 * The ids 7, 12 and 100 are the ones for which refrescarExtras shows a form. For them the grid
	 * is expanded with weight 0 and wrap_content, and the extras container takes the remaining
	 * height with weight 1. Every other id keeps the grid unexpanded.
	 */
	public void init(){
		if (param.getIdApp() == 7
				|| param.getIdApp() == 12 || param.getIdApp() == 100) {
			this.gv.setExpanded(true);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			this.gv.setLayoutParams(params);
			LinearLayout.LayoutParams paramsExtras = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			this.layoutContenedorExtras.setLayoutParams(paramsExtras);
		} else {
			this.gv.setExpanded(!true);
		}
		// For id 11, the hoja_ruta_poda value is reset to "-1" in both the temporary and the
		// stored preference on every creation; for id 2, three Controller actions run.
		if (param.getIdApp() == 11){
			AppPreferenceManager.setPreAppConfiguracionCampoTemp(this, appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda", "-1");
			AppPreferenceManager.setPreAppConfiguracionCampo(this, appContext.area() + "_pre_app_configuracion_campo_60330_hoja_ruta_poda", "-1");
		}else if (param.getIdApp() == 2){
			Controller.accionVerificarNumFotosUbicacionesSincronizadas(this);
			Controller.accionUnificarPreferenciasTagGestionContenedores(this);
			Controller.accionSetValorDefectoPreferenciaVerificarContUbi(this);
		}
		// Clears the static MapFragment filter state so that it is not carried from an earlier
		// visit into maps opened from this menu.
		MapFragment.posiblesFiltros = null;
		MapFragment.respuestasMasFiltros = null;
	}

	/**
	 * Replaces the default action-bar title with a custom view that shows the title and icon from
	 * param; the toolbar insets are set to zero so the custom view spans the full width.
	 */
	public void initActionBar(){
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = this
				.getLayoutInflater();
		View v = inflator.inflate(R.layout.action_bar_view_menu_level, null);
		v.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		actionBar.setCustomView(v);
		((Toolbar)v.getParent()).setContentInsetsAbsolute(0, 0);
		((TextView) MenuAppActivity.this
				.getSupportActionBar().getCustomView()
				.findViewById(R.id.textViewTitulo)).setText(
				param.getTitulo() );
		ImageButton imageButton = (ImageButton) MenuAppActivity.this
				.getSupportActionBar().getCustomView()
				.findViewById(R.id.imageButton);
		TextView trabajdor = (TextView) MenuAppActivity.this
				.getSupportActionBar().getCustomView()
				.findViewById(R.id.textViewTrabajador);
		// Loads the icon from param.getIcono into imageTitle through Utils.
		Utils.setFullImageFromURLPath(this, (ImageView)
		MenuAppActivity.this
				.getSupportActionBar().getCustomView()
				.findViewById(R.id.imageTitle), param.getIcono());
		getSupportActionBar().setTitle(param.getTitulo());

	}

	@Override
	public void onNewIntent(Intent intent) {
		if(lectorNfc != null) {
			lectorNfc.onNewIntent(intent);
		}
	}

	/**
	 * Set only when param says this menu waits for NFC and LectorNfc is built without an
	 * exception; onResume, onPause and onNewIntent all check it for null.
	 */
	LectorNfc lectorNfc = null;
	@Override
	public void initNfc() {
		if (param != null && param.esperaNFCMenuAppActivity(this)){
			try {
				lectorNfc = new LectorNfc(new NfcCallbacks() {

					@Override
					public void onNfcCallback(NfcCallbackMessage message) {
						if(message instanceof NfcCallbackMessage.NfcDisabledMessage) {
							Toast.makeText(MenuAppActivity.this, "Nfc desactivado, activelo y vuelva acceder a esta pantalla", Toast.LENGTH_LONG).show();
						} else if(message instanceof NfcCallbackMessage.NfcNotSupportedMessage) {
							Toast.makeText(MenuAppActivity.this, "Nfc no soportado", Toast.LENGTH_LONG).show();
						} else if(message instanceof NfcCallbackMessage.NfcReadMessage) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									NfcCallbackMessage.NfcReadMessage auxMessage = (NfcCallbackMessage.NfcReadMessage) message;
									MenuAppActivity.this.refrescaNfc(auxMessage.getNfcData());
								}
							});

						}
					}

				}, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void refrescaNfc(NfcData nfcData){
		super.refrescaNfc(nfcData);
		LogKt.logInfo(TAG, nfcData);
		refrescaNfc(nfcData.getTag());
	}
	@Override
	public void refrescaNfc(String nfcData){

		if (param != null && param.esperaNFCMenuAppActivity(this)){
			Toast.makeText(this, getString(R.string.android_nfc_leido), Toast.LENGTH_LONG).show();
			if (this.param.getIdApp() == 3){
				if (nfcData != null){
					PrdsumTFull.PrdsumSimpli prdsum = Database.getPrdsumSimpliByNfc_sum(nfcData, this);
					if (prdsum != null){
						HashMap<Integer, String> respuestas = new HashMap<>();
						respuestas.put(60518, Utils.getGsonBugCorregido().toJson(prdsum.getRowItem()));
						PantallaFormularioNuevoContSalida pantallaFormularioNuevoContSalida = new PantallaFormularioNuevoContSalida();
						pantallaFormularioNuevoContSalida.abrirPantallaForm(respuestas, activity, null, new LinkedList<>());
					} else {
						/*
						Buscamos el osu en base al uprSerie
						*/
						PrdvorT.Prdvor prdvor230 = Database.getPRDVOR230(nfcData, this);
						if (prdvor230 != null){
							RowItem rowItemPrdsu = Database.getPRDOSURowItemByOsu(prdvor230.osu_vor, this);
							if (rowItemPrdsu != null){
								HashMap<Integer, String> respuestas = new HashMap<>();
								respuestas.put(60516, Utils.getGsonBugCorregido().toJson(rowItemPrdsu));
								PantallaFormularioNuevoContEntrada pantallaFormularioNuevoContEntrada = new PantallaFormularioNuevoContEntrada();
								pantallaFormularioNuevoContEntrada.abrirPantallaForm(respuestas, activity, null, new LinkedList<>());
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Notified once the required preference fields have been confirmed.
	 */
	public interface ChangeListener {
		void hanRellenadoCamposObligatorios(LinkedList<CampoPreferencias> camposConfigurables);
	}
	/**
	 * Checks every options-menu item whose idAccionClick is 1 and that has configurable fields. If
	 * some stored values fail validation, a dialog for those fields opens, one per such item;
	 * otherwise the GPS requirement is checked straight away. When no such item exists, neither
	 * happens.
	 */
	public void showDialogWithCamposOblicatorios(final ChangeListener changeListener){
		for (int i = 0; i < param.getItemsOptionsMenu().size(); i++) {
			ItemOptionsMenu itemOptionsMenu = param.getItemsOptionsMenu().get(i);
			if (itemOptionsMenu.getIdAccionClick() == 1){
				PreferenceAppParams preferenceAppParams= itemOptionsMenu.getPreferenceAppParams();
				LinkedList<CampoPreferencias> camposConfigurables  = null;
				if (preferenceAppParams != null && preferenceAppParams.getCamposConfigurables() != null){
					camposConfigurables = preferenceAppParams.getCampConfigNoValidos(this);
					if (camposConfigurables != null && camposConfigurables.size() > 0){
						showDialogWithCamposObligatorios(camposConfigurables, changeListener);
					} else {
						checkRequestGpsStatus(this);
					}
				}
			}

		}
	}
	/**
	 * Builds one input per field, chosen by getIdAsociado: 3 is a spinner, 8 or 13 text, 5 a whole
	 * number, 6 a single-choice grid, 11 a multi-choice grid and 12 a date; other ids add nothing.
	 * Each field keeps two values: the temporary preference follows the input as entered, while
	 * the stored preference is written only when isValido accepts the value in its non-strict
	 * mode. Pressing OK then re-checks the stored values strictly through valido.
	 */
	public void showDialogWithCamposObligatorios(final LinkedList<CampoPreferencias> camposConfigurables, final ChangeListener changeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.dialog_preferencias_obligatorias, null);
		LinearLayout container =(LinearLayout) promptsView.findViewById(R.id.contenedorPrincipal);
		for (CampoPreferencias item: camposConfigurables){
			Log.i(TAG, item.toString());
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (Iterator<CampoPreferencias> iterator = camposConfigurables
				.iterator(); iterator.hasNext();) {
			final CampoPreferencias item = iterator.next();
			if (item.getIdAsociado() == 3){
				final ComponenteInterfaz componenteInterfaz = item.convertToComponenteInterfazSpinner();
				String valueString = AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault());
				RowItem rowItemElegido = componenteInterfaz.getElemento(valueString);
				// Seeds the temporary value from the stored one, so an untouched field keeps its
				// current setting.
				AppPreferenceManager.setPreAppConfiguracionCampoTemp(this,item.getEtiqueta(), valueString);
				TypeParamBasic tipeParamBasic = new TypeParamBasic(inflater,this, componenteInterfaz, new LanzadorPantallas.ListenerStartActivityForResult() {

					@Override
					public void lanza(Intent intent, int requestCode) {
						startActivityForResult(intent, requestCode);
					}
				});
				DialogListado.SelectedListener spinnerListener = new DialogListado.SelectedListener() {
					@Override
					public void onSelected(RowItem rowItem, boolean isActivar, boolean runListener, RowItem rowItemAnterior) {
						// Clearing the selection removes the temporary value but leaves the stored
						// one as it was.
						if (rowItem != null){
							AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), rowItem.getObjetoAsociadoString());
						} else {
							AppPreferenceManager.removePreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta());
						}
						if (rowItem != null && item != null){
							if (item.isValido(rowItem.getObjetoAsociadoString(), MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), rowItem.getObjetoAsociadoString());
							}
						}
					}

					@Override
					public void onUnselected(RowItem rowItem, boolean isActivar, boolean runListener) {
						// Unselecting writes "-1" as the value, and it is stored only if the field
						// accepts "-1".
						AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), "-1");
						if (item != null){
							if (item.isValido("-1", MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), "-1");
							}
						}
					}

					@Override
					public LinkedList<RowItem> getSelecteds() {
						LinkedList<RowItem> list = new LinkedList();
						String value = AppPreferenceManager.getPreAppConfiguracionCampo(MenuAppActivity.this, item.getEtiqueta(), item.getValorDefault());
						if (value != null){
							RowItem elementoElegido = componenteInterfaz.getElemento(value);
							list.add(elementoElegido);
						}
						return list;
					}
				};
				View componenteSpinner = TypeSpinner.getComponenteSpinner(tipeParamBasic, componenteInterfaz.getElementos(), componenteInterfaz.isFiltroNumericoDefecto(), componenteInterfaz, spinnerListener, componenteInterfaz.isObligatorio(), componenteInterfaz.getTitulo(), rowItemElegido, componenteInterfaz.hideKeyboardIni);
				container.addView(componenteSpinner);
			}

			if (item.getIdAsociado() == 8 || item.getIdAsociado() == 13){
				final ComponenteInterfaz componenteInterfaz = item.convertToComponenteInterfazEditText();
				String valueString = AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault());
				// Same seeding as the spinner; a stored "-1" is shown as empty text.
				AppPreferenceManager.setPreAppConfiguracionCampoTemp(this,item.getEtiqueta(), valueString);
				TypeEditText.ChangeListener textChangedListener = new TypeEditText.ChangeListener() {
					@Override
					public void onChange(String value, ComponenteInterfaz editTextCustomComponenteInterfaz) {
						if (value != null){
							AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), value);
						} else {
							AppPreferenceManager.removePreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta());
						}
						// Empty input never reaches the stored preference, so clearing a text
						// field leaves the earlier stored value in place.
						if (value != null && value != "-1" && item != null && value.length() > 0){
							if (item.isValido(value, MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), value);
							}
						}
						return;
					}
				};
				// The launcher callback is empty, so a launch request from this text field has no
				// effect.
				View componente = TypeEditText.getComponente(new TypeParamBasic(inflater, this, componenteInterfaz, new LanzadorPantallas.ListenerStartActivityForResult() {
					@Override
					public void lanza(Intent intent, int requestCode) {
					}
				}), textChangedListener, 2, (text, v) -> {}, (!valueString.equalsIgnoreCase("-1")) ? valueString : "", null, componenteInterfaz, componenteInterfaz.getTypeInputText(), lBotonesTeclado);

				container.addView(componente);
			}

			// Whole-number fields follow the same two-level storage as the text fields above,
			// using an integer-only input built from the field.
			if (item.getIdAsociado() == 5){
				final ComponenteInterfaz componenteInterfaz = item.convertToComponenteInterfazEditTextNumEnteros();
				String valueString = AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault());
				AppPreferenceManager.setPreAppConfiguracionCampoTemp(this,item.getEtiqueta(), valueString);
				TypeEditText.ChangeListener textChangedListener = new TypeEditText.ChangeListener() {
					@Override
					public void onChange(String value, ComponenteInterfaz editTextCustomComponenteInterfaz) {
						if (value != null){
							AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), value);
						} else {
							AppPreferenceManager.removePreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta());
						}
						if (value != null && value != "-1" && item != null && value.length() > 0){
							if (item.isValido(value, MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), value);
							}
						}
					}
				};
				View componente = TypeEditText.getComponente(new TypeParamBasic(inflater, this, componenteInterfaz, new LanzadorPantallas.ListenerStartActivityForResult() {
					@Override
					public void lanza(Intent intent, int requestCode) {
					}
				}), textChangedListener, 2, (text, v) -> {}, (!valueString.equalsIgnoreCase("-1")) ? valueString : "", null, componenteInterfaz, componenteInterfaz.getTypeInputText(), lBotonesTeclado);

				container.addView(componente);
			}

			if (item.getIdAsociado() == 6){
				// Unlike the other types, the temporary value is removed here instead of being
				// seeded, so the dialog holds no temporary value for this field until a choice is
				// made.
				AppPreferenceManager.removePreAppConfiguracionCampoTemp(this, item.getEtiqueta());
				final ComponenteInterfaz componenteInterfaz = item.convertToComponenteInterfazSpinnerGridview();
				LinkedList<RowItem> elementos = componenteInterfaz.getElementos();
				DialogGridview.ChangeListener changeListenerDialogGridview2 = new DialogGridview.ChangeListener() {

					@Override
					public void onChange(RespuestaSpinnerGridview respuestaSpinnerGridview){
						// Keeps the first entry found whose getCantidad is above zero. With
						// seleccionados {A: 0, B: 2}, B is kept; when several entries are
						// positive, the one kept depends on the map's iteration order. If no entry
						// is positive, the temporary value is removed and the stored one is left
						// unchanged.
						int cantidad = 0;
						RowItem rowItemSelected = null;
						if (respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null){
							for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : respuestaSpinnerGridview.seleccionados.entrySet()) {
								LinkedList<RowItemExtras> value = entry.getValue();
								cantidad = AdapterDialogGridViewActivity.getCantidad(value);
								if (value != null && cantidad > 0 && rowItemSelected == null){
									rowItemSelected = entry.getKey();
								}
							}
						}

						if (rowItemSelected != null){
							AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), rowItemSelected.getObjetoAsociadoString());
						} else {
							AppPreferenceManager.removePreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta());
						}
						if (rowItemSelected != null){
							if (item.isValido(rowItemSelected.getObjetoAsociadoString(), MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), rowItemSelected.getObjetoAsociadoString());
							}
						}
					}

					// Rebuilds the current choice from the stored value as a one-entry map whose
					// extras list holds a RowItemExtras built with 1; a stored "-1" gives null,
					// meaning nothing is preselected.
					@Override
					public RespuestaSpinnerGridview getSelecteds() {
						/*
						Obtenemos el valor configurado
						* */
						String valueString = AppPreferenceManager.getPreAppConfiguracionCampo(MenuAppActivity.this, item.getEtiqueta(), item.getValorDefault());
						RespuestaSpinnerGridview respuestaSpinnerGridview = null;
						if (!valueString.equalsIgnoreCase("-1")){
							RowItem elegido = Utils.getObjetoAsociadoRowItem(valueString);
							Map<RowItem, LinkedList<RowItemExtras>> seleccionados = new HashMap<>();
							if (elegido != null){
								LinkedList<RowItemExtras> listExtras = new LinkedList<RowItemExtras>();
								listExtras.add(new RowItemExtras(1));
								seleccionados.put(elegido, listExtras);
							}

							respuestaSpinnerGridview = new RespuestaSpinnerGridview(seleccionados);
						}
						return respuestaSpinnerGridview;
					}
				};
				View componente = TypeSpinnerGridview.getComponente(elementos, inflater, this, componenteInterfaz.isFiltroNumericoDefecto(), componenteInterfaz, changeListenerDialogGridview2, componenteInterfaz.isObligatorio(), componenteInterfaz.getTitulo(), componenteInterfaz, null, componenteInterfaz.hideKeyboardIni, new TypeSpinnerGridview.SpinnerGridviewViewListener() {
					@Override
					public void onChange(TypeSpinnerGridview.ISpinnerGridviewView spinnerGridviewView) {
					}
				});
				container.addView(componente);
			}

			// In a multi-choice grid, every entry whose getCantidad is above zero is collected,
			// and the list of their associated strings is saved as a JSON array, so no selection
			// saves "[]". The preselection is read back through
			// getValorElegidoTipoRespuestaSpinnerGridViewVarios.
			if (item.getIdAsociado() == 11){
				final ComponenteInterfaz componenteInterfaz = item.convertToComponenteInterfazSpinnerGridview();
				String valueString = AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault());
				AppPreferenceManager.setPreAppConfiguracionCampoTemp(this, item.getEtiqueta(), valueString);
				RespuestaSpinnerGridview respuestasSpinnerGridView = item.getValorElegidoTipoRespuestaSpinnerGridViewVarios(this.activity);
				LinkedList<RowItem> elementos = componenteInterfaz.getElementos();
				DialogGridview.ChangeListener changeListenerVarios = new DialogGridview.ChangeListener() {

					@Override
					public void onChange(RespuestaSpinnerGridview respuestaSpinnerGridview){
						int cantidad = 0;
						LinkedList<String> elegidos = new LinkedList<>();
						if (respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null){

							for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : respuestaSpinnerGridview.seleccionados.entrySet()) {
								LinkedList<RowItemExtras> value = entry.getValue();
								cantidad = AdapterDialogGridViewActivity.getCantidad(value);
								if (value != null && cantidad > 0){
									if (entry.getKey() != null){
										elegidos.add(entry.getKey().getObjetoAsociadoString());
									}
								}
							}
						}
						String valorString = Utils.getGsonBugCorregido().toJson(elegidos);
						AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), Utils.getGsonBugCorregido().toJson(elegidos));
						if (item.isValido(valorString, MenuAppActivity.this, false)){
							AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), Utils.getGsonBugCorregido().toJson(elegidos));
						}
					}

					@Override
					public RespuestaSpinnerGridview getSelecteds() {
						return item.getValorElegidoTipoRespuestaSpinnerGridViewVarios(activity);
					}
				};
				View componente = TypeSpinnerGridview.getComponente(elementos, inflater, this, componenteInterfaz.isFiltroNumericoDefecto(), componenteInterfaz, changeListenerVarios, componenteInterfaz.isObligatorio(), componenteInterfaz.getTitulo(), componenteInterfaz, respuestasSpinnerGridView, componenteInterfaz.hideKeyboardIni, new TypeSpinnerGridview.SpinnerGridviewViewListener() {
					@Override
					public void onChange(TypeSpinnerGridview.ISpinnerGridviewView spinnerGridviewView) {
					}
				});
				container.addView(componente);
			}

			// Dates are kept as epoch milliseconds in a string; clearing a date writes "-1", which
			// is stored only if the field accepts it.
			if (item.getIdAsociado() == 12){
				ComponenteInterfaz componenteInterfaz = item.convertToComponenteInterfazFecha();
				String valorElegido = AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault());
				AppPreferenceManager.setPreAppConfiguracionCampoTemp(this,item.getEtiqueta(), valorElegido);
				// Sin valor elegido se propone la fecha actual
				String fechaInicial = "";
				if ("-1".equals(valorElegido)){
					fechaInicial = new GregorianCalendar().getTimeInMillis() + "";
				}
				TypeFechaHora.ChangeListener listener = new TypeFechaHora.ChangeListener() {
					@Override
					public void onChange(Calendar fecha, ComponenteInterfaz componenteInterfaz) {
						if (fecha != null && item != null){
							AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), fecha.getTimeInMillis() + "");
							if (item.isValido(fecha.getTimeInMillis() + "", MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), fecha.getTimeInMillis() + "");
							}
						} else {
							AppPreferenceManager.setPreAppConfiguracionCampoTemp(MenuAppActivity.this,item.getEtiqueta(), "-1");
							if (item.isValido("-1", MenuAppActivity.this, false)){
								AppPreferenceManager.setPreAppConfiguracionCampo(MenuAppActivity.this,item.getEtiqueta(), "-1");
							}
						}
					}
				};
				View componente = TypeFechaHora.getComponente(new TypeParamBasic(inflater, this, componenteInterfaz, new LanzadorPantallas.ListenerStartActivityForResult() {
					@Override
					public void lanza(Intent intent, int requestCode) {
					}
				}), listener, Utils.getObjetoAsociadoCalendar(fechaInicial), componenteInterfaz);
				container.addView(componente);
			}
		}

		// The dialog cannot be dismissed with back or an outside touch, so the user must press OK
		// or Cancel.
		builder.setView(promptsView);
		builder.setTitle(getString(R.string.android_configuracion_necesaria));
		builder.setCancelable(false);
		builder.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});
		builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		// show must come first because the AlertDialog buttons exist only after it; replacing
		// their listeners afterwards stops OK from closing the dialog by itself.
		final AlertDialog dialog =  builder.create();
		dialog.show();
		dialog.getButton( DialogInterface.BUTTON_NEGATIVE ).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel closes this whole screen instead of opening the menu with missing values.
				dialog.dismiss();
				finish();
			}
		});
		Button positive = dialog.getButton( DialogInterface.BUTTON_POSITIVE );
		positive.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog stays open while any stored value fails the strict check; once all
				// are valid, the listener runs before the dialog closes, and the GPS check
				// follows.
				if (valido(camposConfigurables)){
					changeListener.hanRellenadoCamposObligatorios(camposConfigurables);
					dialog.dismiss();
					checkRequestGpsStatus(MenuAppActivity.this);
				}
			}
		});
	}

	/**
	 * GPS is required only when the APPV2_CT_GPS variable for the chosen label equals "1"; if the
	 * GPS provider is then off, the user is asked to turn on location.
	 */
	private void checkRequestGpsStatus(Context context) {
		DfdvarT dfdvarT = DfdvarT.Companion.getInstance(AppPreferenceManager.getEtiquetaElegida(context));
		String value = dfdvarT.getValue("APPV2_CT_GPS");
		if (!(value.isEmpty()) && value.equals("1")) {
			// Check if GPS is enabled
			boolean isGpsEnabled = isGpsEnabled(context);
			if (!isGpsEnabled) {
				showDialog(context);
			}
		}
	}

	private boolean isGpsEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider counts; network-based location alone does not pass this check.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Cannot be cancelled from outside: Yes opens the system location-settings request, and Cancel
	 * closes this screen.
	 */
	private void showDialog(Context context) {
		new AlertDialog.Builder(context).
				setTitle("Aviso").
				setMessage("Es necesario activar la ubicación").
				setCancelable(false).
				setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						displayLocationSettingsRequest(MenuAppActivity.this);
					}
				}).
				setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).
				show();
	}

	/**
	 * Asks Play services whether a high-accuracy request with a 10 s interval and a 5 s fastest
	 * interval is satisfied. When resolution is required, the system dialog opens with
	 * REQUEST_CODE_GPS_ENABLED and its answer is handled in onActivityResult. Success and
	 * unavailable settings end here with no further action, and the client is disconnected once
	 * the result arrives.
	 */
	public void displayLocationSettingsRequest(Activity context) {
		GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
				.addApi(LocationServices.API).build();
		googleApiClient.connect();

		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10000);
		locationRequest.setFastestInterval(5000);
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

		builder.setAlwaysShow(true);

		PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
		result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

			@Override
			public void onResult(LocationSettingsResult result) {
				googleApiClient.disconnect();
				final Status status = result.getStatus();
				switch (status.getStatusCode()) {
					case LocationSettingsStatusCodes.SUCCESS:
						break;
					case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
						try {
							status.startResolutionForResult(context, REQUEST_CODE_GPS_ENABLED);
						} catch (IntentSender.SendIntentException e) {
							e.printStackTrace();
						}
						break;
					case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
						break;
				}
			}

		});
	}

	/**
	 * Strict check of the stored values that returns false at the first failure, so an empty list
	 * is valid. Multi-choice fields (id 11) are converted with convertStringToSetString before
	 * validation.
	 */
	public boolean valido(final LinkedList<CampoPreferencias> camposConfigurables) {
		for (int i = 0; i < camposConfigurables.size(); i++) {
			CampoPreferencias item = camposConfigurables.get(i);
			if (item.getIdAsociado() == 11){
				if (!item.isValido(CampoPreferencias.convertStringToSetString(AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault())), this, true)){
					return false;
				}
			} else {
				String value = AppPreferenceManager.getPreAppConfiguracionCampo(this, item.getEtiqueta(), item.getValorDefault());
				if (!item.isValido(value, this, true)){
					return false;
				}
			}
 		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With no items, a fixed empty-options menu is inflated; otherwise each item adds its own
		// entry. The method always returns true, so the menu is shown.
		if (param.getItemsOptionsMenu() == null || (param.getItemsOptionsMenu() != null && param.getItemsOptionsMenu().size() == 0)){
			getMenuInflater().inflate(R.menu.menu_sin_opciones, menu);

		} else {
			for (int i = 0; i < param.getItemsOptionsMenu().size(); i++) {
				ItemOptionsMenu itemOptionsMenu = param.getItemsOptionsMenu().get(i);
				itemOptionsMenu.addToMenu(menu, this);
			}
		}
		return true;
	}

	/**
	 * Only for application id 12: fichaje mode starts on each resume unless the redirection found
	 * the session limit reached.
	 */
	public void initOnResume(){
		if (param != null){
			if (param.getIdApp() == 12){
				if (!haLlegadoTiempoMaxSesionControlTrabajos){
					AplicacionControlTrabajos.actionIniciarModoFichajes(this);
				}
			}
		}
	}
	/**
	 * Set only by redireccionarSiCorresponde and never reset in this class, so once it is true it
	 * blocks fichaje mode for the rest of this activity's life.
	 */
	boolean haLlegadoTiempoMaxSesionControlTrabajos = false;
	@Override
	public void onResume() {
		// On each resume, in this order: MyApp.posInical is cleared, the extras are redrawn, the
		// NFC reader restarts, the incidencias menu items are rebuilt, and fichaje mode may start.
		super.onResume();
		MyApp.posInical = null;
		refrescarExtras();
		// If the reader fails to start, the error is printed and the screen keeps working without
		// NFC.
		try {
			if (lectorNfc != null){
				lectorNfc.ini();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		refrescarParametrosItemsMenu();
		initOnResume();
	}

	@Override
	public void onPause() {
		// The reader is stopped before the base pause; any failure is printed and ignored.
		try {
			if (lectorNfc != null){
				lectorNfc.fin();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_GPS_ENABLED){
			// Declining to turn on location closes the screen.
			if (resultCode == RESULT_CANCELED){
				finish();
			}
		} else {
			if (data  != null && data.getExtras() != null){
				boolean forzarSalida = data.getExtras().getBoolean("forzarSalida", false);
				boolean forzarTraslado = data.getExtras().getBoolean("forzarTraslado", false);
				if (forzarSalida){
					Utils.mostrarMensaje(this, "Aviso", "Se ha realizaro la salida pendiente de manera automática");
					SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(this);
					// commit writes synchronously, so the flag is already cleared when the items
					// handle the result.
					defPref.edit().putBoolean(this.getResources().getString(R.string.preference_force_output), false).commit();
				}
				if (forzarTraslado){
					Utils.mostrarMensaje(this, "Aviso", "Se ha finalizado el traslado pendiente de manera automática");
					SharedPreferences defPref = PreferenceManager.getDefaultSharedPreferences(this);
					defPref.edit().putBoolean(this.getResources().getString(R.string.preference_force_transfer), false).commit();
				}
			}

			ItemOptionsMenu.onActivityResult(requestCode, resultCode, data, this, param.getItemsOptionsMenu());
		}
    }

	@Override
	public void refrescarExtras() {
		// Common extras are drawn for every application; ids 7 and 100 then load the plant form,
		// and id 12 loads the work-control form. Called from onResume, after the required fields
		// are confirmed, and from refrescarFromLocal.
		Aplicacion.cargaExtrasPantallaMenuAppLayoutContenedorExtras(this, contenedorExtras, param, this.mAdapter.viewMenuApp);
		switch (param.getIdApp()) {
			case 7:
				cargaExtrasPantallaMenuAppGestionPlantas();
				break;
			case 12:
				cargaExtrasPantallaMenuAppControlTrabajos();
				break;
			case 100:
				cargaExtrasPantallaMenuAppGestionPlantas();
				break;
			default:
				break;
		}
	}

	public Aplicacion getAplicacion() {
		// Builds a new instance from the id on every call; the callers here check it for null.
		return Aplicacion.newInstance(param.getIdApp());
	}

	@Override
	public boolean compruebaSiRefrescarFromLocal(DatabaseThread.ChargeListener chargeListener){
		Aplicacion aplicacion = getAplicacion();
		boolean refrescar = false;
		if (aplicacion != null){
            LinkedList<Pantalla> pantallas = aplicacion.getPantallasExtrasMenuAppActivity(this);
            for (Pantalla pantalla: pantallas) {
                if (!refrescar && pantalla.compruebaSiRefrescarFromLocal(this, chargeListener)){
                    refrescar = true;
                }
            }
		}
		return refrescar;
	}

	@Override
	public void refrescarFromLocal(RefrescoLocal refrescoLocal, DatabaseThread.ChargeListener chargeListener) {
		refrescarExtras();
		Aplicacion aplicacion = getAplicacion();
		if (aplicacion != null) {
			LinkedList<Pantalla> pantallas = aplicacion.getPantallasExtrasMenuAppActivity(this);
			for (Pantalla pantalla : pantallas) {
				pantalla.marcarComoNoNecesitaRefrescarFromLocal(this, refrescoLocal);
			}
		}
	}

	/**
	 * Only for AplicacionIncidencias: the menu entries are rebuilt from the screens that are
	 * active now and pushed to the adapter, so the grid matches the currently active screens on
	 * each resume.
	 */
	public void refrescarParametrosItemsMenu(){
		Aplicacion aplicacion = param.getAplicacion();
		if (aplicacion instanceof AplicacionIncidencias){
			LinkedList<Pantalla> pantallas = aplicacion.getPantallasActivas(this);
			param.setItemsMenu(Aplicacion.getItemsMenuApp(pantallas, this, appContext.area()));
			mAdapter.nuevosElementosMenuAdapterApp(param);
			mAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Removes the current form at once, then reads the chosen worker's last CTPDAT record on a
	 * worker thread and builds the form from it. The form is attached on the main thread with the
	 * record's dat_dat as the grid argument, or with null when there is no record.
	 * ExcepcionFaltanListados leaves no form attached.
	 */
	private void cargaExtrasPantallaMenuAppControlTrabajos() {
		if (formFragment != null) {
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(formFragment);
			transaction.commit();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			// With the field cleared, mostrarFragmentRestoCampos adds without removing anything,
			// unless another load attached a form in the meantime.
			formFragment = null;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String trabajador = AplicacionControlTrabajos.getTrabajadorElegido(MenuAppActivity.this);
					PantallaFormularioExtrasControlTrabajos pantalla = new PantallaFormularioExtrasControlTrabajos();
					final CtpdatT.CtpdatSimpli ctpdat = Database.getUltimoCTPDAT(trabajador, MenuAppActivity.this);
					// The record is passed to the form as JSON, or as null when none exists.
					final PantallaForm p = pantalla.getPantallaForm(MenuAppActivity.this, ctpdat != null ? Utils.getGsonBugCorregido().toJson(ctpdat) : null);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								String dat = null;
								if (ctpdat != null){
									dat = ctpdat.dat_dat + "";
								}
								mostrarFragmentRestoCampos(dat, p);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (ExcepcionFaltanListados e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Aplicacion gestion plantas
	 */
	private void cargaExtrasPantallaMenuAppGestionPlantas() {
		// Same flow as the work-control form: the stored plant code, with default "-1", selects
		// rows through getGrelcpNoFechaRetirada, and the first row's lcp_lcp becomes the grid
		// argument.
		if (formFragment != null) {
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.remove(formFragment);
			transaction.commit();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			formFragment = null;
		}
		new Thread(() -> {
            try {
                String codigoResiduo = AppPreferenceManager.getPreAppConfiguracionCampo(MenuAppActivity.this, appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos", "-1");
				PantallaForm p = new PantallaFormularioExtrasGestionPlantas().getPantallaForm(MenuAppActivity.this, null, new LinkedList<IdentificadorValor>());
				// An unset code is parsed as -1 and queried as such.
				LinkedList<GrelcpT.GrelcpSimpli> grelcp = Database.getGrelcpNoFechaRetirada(MenuAppActivity.this, Integer.parseInt(codigoResiduo));
				runOnUiThread(() -> {
                    try {
                        String lcp = null;
                        if (grelcp != null && grelcp.size() > 0){
                            GrelcpT.GrelcpSimpli lc = grelcp.get(0);
                            if (lc != null){
                                lcp = lc.lcp_lcp + "";
                            }
                        }
                        mostrarFragmentRestoCampos(lcp, p);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (ExcepcionFaltanListados e) {
                e.printStackTrace();
            }
        }).start();
	}
	/**
	 * flForm stays hidden when p is null. Each new form gets a fresh VarsFormCanEdited, but the
	 * same respuestasYaModificadas map. A form another refresh's loader added in the meantime is
	 * replaced, so flForm never holds two.
	 */
	public void mostrarFragmentRestoCampos(String grid, PantallaForm p){
		flForm.setVisibility(LinearLayout.GONE);
		if (p != null) {
			FragmentManager manager = getFragmentManager();
			varsForm = new VarsFormCanEdited();
			FragmentTransaction transaction = manager.beginTransaction();
			if (formFragment != null) transaction.remove(formFragment);
			formFragment = FormFragment.newInstance(p, grid != null ? grid + "" : null, respuestasYaModificadas);
			transaction.add(R.id.flForm, formFragment);
			transaction.commit();
			flForm.setVisibility(LinearLayout.VISIBLE);
		}
	}

	/**
	 * Returns fixed zero coordinates; no location is read on this screen.
	 */
	@Override
	public FCCLatLng getCoordenadas() {
		return new FCCLatLng(0.0, 0.0);
	}

	@Override
	public FormFragment.ChangeFormListener getChangeFormListener() {
		// Form changes are not handled here; this listener does nothing.
		return (valueInt, componenteInterfaz, context, rowItem) -> {};
	}

	@Override
	public FormFragment.InsertListener insertListener() {
		// Inserts from the form are not handled here; this listener does nothing.
		return () -> {};
	}


	/**
	 * Requests READ_PHONE_STATE with request code 0, and only when the title matches either
	 * constant, ignoring case.
	 */
	private void requestPremission(String title) {
		if (title.equalsIgnoreCase(APP_CONTROL_TIEMPO)
				|| title.equalsIgnoreCase(APP_LOCALIZACION)
		) {
			ActivityCompat.requestPermissions((Activity) activity,
					new String[]{Manifest.permission.READ_PHONE_STATE},
					0);
		}
	}

	@Override
	public void initGPS(final Bundle _savedInstanceState, ActionBarLocationActivity.ChangeListener listener, int delay) {
	}
}
