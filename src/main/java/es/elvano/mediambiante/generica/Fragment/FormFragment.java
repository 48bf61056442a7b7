/*
 * Draws a data-entry form from a PantallaForm passed as JSON, keeps every field's answer in the
 * VarsFormCanEdited owned by the host activity, fills fields from stored records, GPS, NFC, RFID
 * readers, a scale and activity results, and saves the record. The host must implement
 * ListenerFormFragment; onAttach stores it in mCallBack and the lifecycle methods reach answers,
 * keyboard bar and GPS through it. Drawing goes through ManagerPintar with a FormListener bridge,
 * and each component registers its change listener in a per-type map keyed by component, so the
 * refresh methods can re-run a component's init with the same listener. Reader values arrive
 * through broadcast receivers registered in onResume and removed in onPause, through the NFC
 * reader callback, or through onActivityResult request codes. Sending validates, asks for storage
 * or phone permissions when the form declares them, shows a summary dialog, then
 * insertarRespuestas stores on a background executor and starts a sync to the server.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpdatT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.google.gson.reflect.TypeToken;

import es.elvano.coppernic.LectorRfid;
import es.elvano.mediambiante.generica.ClasesModel.DatosGuardarForm;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNfcVehiculo;
import es.elvano.mediambiante.generica.ClasesModel.PermisosNecesarios;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacionCompInt;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.Seccion;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamListadoActivity;
import es.elvano.mediambiante.generica.ClickListener.DebouncedDialogInterfaceOnClickListener;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.ComponentView.TypeDibujo;
import es.elvano.mediambiante.generica.ComponentView.TypeDireccion;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeEditTextMultiline;
import es.elvano.mediambiante.generica.ComponentView.TypeEditTextSuggestions;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.ComponentView.TypeFoto;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultiple;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultipleTodoEnPrincipal;
import es.elvano.mediambiante.generica.ComponentView.TypeFotoMultipleTodoPrincipalVF;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.ComponentView.TypeLectorBarcode;
import es.elvano.mediambiante.generica.ComponentView.TypeLocalizacion;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinner;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridview;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridviewTodoEnPrincipal;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridviewTodoEnPrincipalDecimales;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabasePuntosLimpios;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.FormActivityF;
import es.elvano.mediambiante.generica.LectorRFIDMobaBtr2.Btr2ReaderFactory;
import es.elvano.mediambiante.generica.LectorRFIDMobaBtr2.LectorRfidMobaBtr2;
import es.elvano.mediambiante.generica.Localizacion.ActionBarLocationActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.VarsFormCanEdited;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsRfid;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Utils.UtilsVista;
import es.elvano.mediambiante.generica.Utils.logging.LogKt;
import es.elvano.mediambiante.generica.applications.common.NfcData;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.plugins.LectorNfc;
import es.elvano.mediambiante.generica.plugins.NfcCallbackMessage;
import es.elvano.mediambiante.generica.plugins.NfcCallbacks;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle order matters here: onAttach sets mCallBack, onCreate parses arguments and seeds
 * answers, onCreateView draws components, re-applies selections and starts readers, onStart loads
 * deferred lists on a worker thread, onResume registers receivers and starts the NFC and Btr2
 * readers, and onPause and onStop undo the reader work and empty the loaded lists.
 */
public class FormFragment extends FragmentPadre {
	
    static final boolean MOSTRAR_TOAST_PRUEBAS_RFID = false;

	private static final String TAG = "FormFragment";
	
	/**
	 * Host activity cast in onAttach. Answers are not kept in this fragment: every read and write
	 * goes through mCallBack.getVarsFormCanEdited().respuestas, a map keyed by ComponenteInterfaz.
	 */
	ListenerFormFragment mCallBack;

		/**
		 * Taken from the activity's layout inflater service in onCreateView and handed to every
		 * Type*.init call and to ManagerPintar, so refresh methods need onCreateView to have run.
		 */
		LayoutInflater mInflater;
	/**
	 * Container inside fragment_form where the components are drawn;
	 * Utils.getViewFromIdComponenteInterfaz searches inside it, so view lookups return nothing
	 * before onCreateView and after removeAllViews.
	 */
	LinearLayout contenedorPrincipal;
	/**
	 * Deserialised from the "configuracion" argument in onCreate. Most methods dereference it
	 * directly, so they require that argument to have been present.
	 */
	PantallaForm configuracion = null;
    /**
     * Answers given by the caller, keyed by component id rather than by component. initCampos adds
     * GPS start positions to it, initEdicion lays it over the stored record, and initAltaNueva
     * uses it as the starting answers; initCampos is re-run with it in onStart and onStop.
     */
    HashMap<Integer, Object> respuestasYaModificadas = null;

	/**
	 * Id of the record being edited; null means a new record. It selects between initEdicion and
	 * initAltaNueva, and insertarRespuestas passes it on to Controller.insertar.
	 */
	String idAsociadoEditar;

    View v; // view principal de este fragmento  

	// Campos
    HashMap<ComponenteInterfaz, TypeFotoMultipleTodoPrincipalVF.ChangeListener> fotoMultiplePrincipalVFListener = new HashMap<>();
    /**
     * This and the neighbouring listener maps are filled by the FormListener setters while
     * ManagerPintar draws. Each refresh method looks up its component's entry and passes it back
     * into the component's init, so a redraw keeps the same change handling; a missing entry is
     * passed as null.
     */
    HashMap<ComponenteInterfaz, TypeFoto.ChangeListener> fotoChangeLister = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeDibujo.ChangeListener> dibujoChangeLister = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeLectorBarcode.ChangeListener> lectorBarcodeChangeLister = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeDireccion.ChangeListener> direccionChangeLister = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeEditText.ChangeListener> editTextChangeListener = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeEditTextMultiline.ChangeListener> editTextChangeListenerMul = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeFechaHora.ChangeListener> fechaHoraChangeListener = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeEditText.StartActivityForResultSpeakListener> editForResultSpeakListener = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeEditTextMultiline.StartActivityForResultSpeakListener> editForResultSpeakListenerMultiline = new HashMap<>(); 
    HashMap<ComponenteInterfaz, DialogListado.SelectedListener> iconHorizontalChangeListener = new HashMap<>(); 
    HashMap<ComponenteInterfaz, TypeSpinnerGridviewTodoEnPrincipal.ChangeListener> spinnerGridViewTodoPrincipalChangeListener = new HashMap<>();
    HashMap<ComponenteInterfaz, TypeSpinnerGridviewTodoEnPrincipalDecimales.ChangeListener> spinnerGridViewTodoPrincipalChangeListenerDecimales = new HashMap<>();
	HashMap<ComponenteInterfaz, 	TypeLocalizacion.MarketListener> marketListener = new HashMap<ComponenteInterfaz, TypeLocalizacion.MarketListener>();
	HashMap<ComponenteInterfaz, 	TypeLocalizacion.AddressListener> addressListener = new HashMap<ComponenteInterfaz, TypeLocalizacion.AddressListener>();
	HashMap<ComponenteInterfaz, DialogListado.SelectedListener> spinnerChangeListener = new HashMap<>();
	HashMap<ComponenteInterfaz, DialogGridview.ChangeListener> spinnerGridviewChangeListener = new HashMap<>();
	HashMap<ComponenteInterfaz, TypeSpinnerGridview.ISpinnerGridviewView> spinnerGridviewView = new HashMap<ComponenteInterfaz, TypeSpinnerGridview.ISpinnerGridviewView>();
	HashMap<ComponenteInterfaz, TypeEditTextSuggestions.ChangeListener> editTextSuggestionsChangeLister = new HashMap<ComponenteInterfaz, TypeEditTextSuggestions.ChangeListener>();
	HashMap<ComponenteInterfaz, TypeCheckbox.SelectedListener> checkboxChangeListener = new HashMap<>();

    /**
     * Reader lists, one per reader kind, are taken from configuracion in onCreateView. An init
     * method starts a reader only when its list is non-empty, and the matching refresh method
     * writes the read value into the components of that list.
     */
    LinkedList<ComponenteInterfaz> cRfids;
    LinkedList<ComponenteInterfaz> cGpss;
    LinkedList<ComponenteInterfaz> cDiscoveryUHF;
    LinkedList<ComponenteInterfaz> cRfid125Mini;
    LinkedList<ComponenteInterfaz> cRfidMobaBtr2;
    LinkedList<ComponenteInterfaz> cRfid125Chafon;
    LinkedList<ComponenteInterfaz> cRfid134Chafon;
    LinkedList<ComponenteInterfaz> cBasculaDxn60;
    LinkedList<ComponenteInterfaz> cItos;
    LinkedList<ComponenteInterfaz> cXminnov;
    LinkedList<ComponenteInterfaz> cBaronA8R5R20;
    LinkedList<ComponenteInterfaz> cNfcs;

    /**
     * Created by Btr2ReaderFactory in initRfidMobaBtr2 when cRfidMobaBtr2 has components;
     * iniLector runs in onResume and finLector in onPause, so reading is active only while the
     * fragment is resumed.
     */
    LectorRfidMobaBtr2 lectorMobaBtr2;

    LectorRfid lectorRfid;

    /**
     * Created in initNfc; ini runs in onResume, fin in onPause, and onNewIntent forwards intents
     * to it. It stays null when no NFC use is configured or its constructor throws, and every
     * caller checks for that.
     */
    LectorNfc lectorNfc;
	
	/**
	 * Packs everything as strings in the arguments Bundle so the fragment can be recreated by the
	 * system: the screen and the given answers as JSON, the edit id only when present. onCreate
	 * reads back the same three keys, so the key names here and there must stay in step.
	 */
	public static FormFragment newInstance(PantallaForm pantalla, String idAsociadoEditar, HashMap<Integer, Object> respuestasYaModificadas) {
	    Bundle argumentos = new Bundle();
	    FormFragment formFragment = new FormFragment();
        argumentos.putString("configuracion", Utils.getGsonBugCorregido().toJson(pantalla));
        if(idAsociadoEditar!=null){
        	argumentos.putString("id_asociado_editar", idAsociadoEditar);	
        }

        // The answers map is serialised even when null; onCreate replaces a null result with an
        // empty HashMap before the init methods write into it.
        argumentos.putString("id_respuestas_ya_modificadas", Utils.getGsonBugCorregido().toJson(respuestasYaModificadas));
        
        formFragment.setArguments(argumentos);
        return formFragment;
	}
	
	/**
	 * Rebuilds state first from the arguments, then from savedInstanceState. initCampos seeds GPS
	 * answers, then initEdicion (edit id set) or initAltaNueva (no edit id) pushes answers into
	 * the components; both test idAsociadoEditar, so just one of them does work. Saved state is
	 * applied last, so restored answers replace the ones the arguments produced.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Start time for the "Tiempos" log at the end of this method, which reports milliseconds
        // spent in onCreate.
        GregorianCalendar calendarTotal = new GregorianCalendar();

        Bundle args;
		if(getArguments()!=null){
			args = getArguments();
	        if(args != null){
	        	String configuracionString = args.getString("configuracion", null);
	        	
	        	if(configuracionString!=null){
	                configuracion = Utils.getGsonBugCorregido().fromJson(configuracionString, PantallaForm.class);
	                
		        	String parametro = args.getString("id_asociado_editar");
		        	// An id of "0" is treated like no id, so the form opens as a new record and
		        	// initAltaNueva runs instead of initEdicion.
		        	if(parametro!=null && !parametro.equalsIgnoreCase("0")){
			        	this.idAsociadoEditar = parametro;	        		
		        	}
		        	
		        	String idRespuestasYaModificadas = args.getString("id_respuestas_ya_modificadas", null);
		        	if(idRespuestasYaModificadas!=null){
						// Genera el listado a partir de gson
		                Type collectionType = new TypeToken<Map<Integer,String>>(){}.getType();
		                // A JSON null yields a null map, which is replaced below with an empty one
		                // because initCampos puts GPS start answers into this map.
		                respuestasYaModificadas = Utils.getGsonBugCorregido().fromJson(idRespuestasYaModificadas, collectionType);
		                if(respuestasYaModificadas==null){
		                	respuestasYaModificadas = new HashMap<>();
		                }
		        	}
		        	
		    		// VarsFormCanEdited belongs to the host activity and is created here only when
		    		// the activity has none yet, so an existing one with its answers is reused.
		    		// onAttach runs before onCreate, so mCallBack is already set.
		    		if (mCallBack.getVarsFormCanEdited() == null) {
		    			mCallBack.setVarsFormCanEdited(new VarsFormCanEdited());
		    		}
		    		// Must run before the two calls below: it lets the screen prepare its fields
		    		// and adds GPS start positions to respuestasYaModificadas, which the next
		    		// calls then turn into answers.
		    		initCampos();
		    		
		    		// Does nothing unless an edit id was given; otherwise loads the stored record
		    		// and fills the components with it.
		    		initEdicion();
			        
					// Does nothing when an edit id was given; otherwise turns the caller's answers
					// into component answers.
					initAltaNueva();
	        	}
	        }	
			
		}
		
		// On recreation, restores what onSaveInstanceState wrote: the launch-action flag and the
		// speech target tag and dialog id used by onActivityResult for request code 2, then the
		// whole answers map.
		if(savedInstanceState!=null){
		    if (mCallBack.getVarsFormCanEdited() == null) {
                mCallBack.setVarsFormCanEdited(new VarsFormCanEdited());
            }
			String datosGuardarForm = savedInstanceState.getString("datosGuardarForm", null);
			if(datosGuardarForm!=null){
				DatosGuardarForm datosGuardar = Utils.getGsonBugCorregido().fromJson(datosGuardarForm,DatosGuardarForm.class);
				if(datosGuardar!=null){
            		mCallBack.getVarsFormCanEdited().lanzaAccionOk = datosGuardar.getLanzaAccionOk();
            		mCallBack.getVarsFormCanEdited().tagEditTextFromSpeak = datosGuardar.getTagEditTextFromSpeak();			
            		mCallBack.getVarsFormCanEdited().idDialogSpeak = datosGuardar.getIdDialogSpeak();			
				}
			}
			String datosRespuestas = savedInstanceState.getString("respuestasGuardarForm", null);
			if (datosRespuestas != null) {
			    // Replaces the answers map as a whole, so answers typed before the recreation win
			    // over the ones just built from the arguments.
			    mCallBack.getVarsFormCanEdited().respuestas = Utils.getGsonBugCorregido().fromJson(datosRespuestas, new TypeToken<Map<ComponenteInterfaz, Object>>(){}.getType());
			}
		}

        // Logs elapsed milliseconds since calendarTotal under the "Tiempos" tag; it has no effect
        // on the form.
        Log.i("Tiempos", "Tiempos " + FormFragment.class.getSimpleName() + " onCreate " + (new GregorianCalendar().getTimeInMillis() - calendarTotal.getTimeInMillis()));
	}
	

	/**
	 * Draws the form and starts the readers. hePintadoComponentes is false while
	 * pintaComponentesInferfaz runs and true afterwards, and components can read it through
	 * FormListener.hePintadoComponentes(). The reader lists must be assigned before the init calls
	 * at the end, because each init tests its list for emptiness.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		// inflate the form_fragment xml which contains a scrollview
		v = inflater.inflate(R.layout.fragment_form, container, false);
		// Kept in a field because the refresh methods, NFC and reader callbacks all pass it to the
		// component inits long after this call.
		mInflater = (LayoutInflater) this.getMyActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Every view lookup by component id searches this container, so it must be set before
		// pintaComponentesInferfaz draws into it.
		contenedorPrincipal = (LinearLayout) v.findViewById(R.id.contenedorPrincipal);

		// Stored so the drawing steps can see whether the view is being rebuilt from saved state.
		this.savedInstanceState = savedInstanceState;
		hePintadoComponentes = false;        
        GregorianCalendar inicioPintar = new GregorianCalendar();
		
		// Draws the components and, through the FormListener it builds, fills the listener maps
		// used by the call below.
		pintaComponentesInferfaz(savedInstanceState);

        Log.i("Tiempos", "Tiempos pintaComponentesInferfaz " + (new GregorianCalendar().getTimeInMillis() - inicioPintar.getTimeInMillis()));
        
        hePintadoComponentes = true;
        GregorianCalendar inicioVuelveASeleccionar = new GregorianCalendar();

        // Re-applies the stored answers to icon, list, grid and date components using the listener
        // maps just filled; it must follow the drawing, or the maps and views it relies on would
        // be empty.
        ManagerPintar.vuelveASeleccionar(configuracion, mCallBack.getVarsFormCanEdited().respuestas, this.getMyActivity(), contenedorPrincipal, iconHorizontalChangeListener, spinnerChangeListener, spinnerGridviewChangeListener, spinnerGridviewView, fechaHoraChangeListener, listenerStartActivityForResult);

        Log.i("Tiempos", "Tiempos vuelveASeleccionar " + (new GregorianCalendar().getTimeInMillis() - inicioVuelveASeleccionar.getTimeInMillis()));
		
		// Inicializar rfid
		cRfids = configuracion.getComponentesInterfazRfid();
		
		// Each list holds the components bound to one reader; a null or empty list means that
		// reader is not started below and its broadcasts are ignored by the refresh methods.
		cNfcs = configuracion.getComponentesInterfazNfc();
		
		// Inicializar gps
		cGpss = configuracion.getComponentesInterfazGps();
		
		// Inicializar Discovery UHF
		cDiscoveryUHF = configuracion.getComponentesInterfazDiscoveryUHF();
		
		// Inicializar Rfid 125 Mini
        cRfid125Mini = configuracion.getComponentesInterfazRfid125Mini();
        
        // Inicializar Rfid 125 Chafon
        cRfid125Chafon = configuracion.getComponentesInterfazRfid125Chafon();

        // Inicializar Rfid Moba-BTR2
        cRfidMobaBtr2 = configuracion.getComponentesInterfazRfidMobaBtr2();

        // Inicializar Rfid 134 Chafon
        cRfid134Chafon = configuracion.getComponentesInterfazRfid134Chafon();

        // Inicializar Bascula Dxn 60
        cBasculaDxn60 = configuracion.getComponentesInterfazBasculaDxn60();

        // Inicializar Rfid Itos
        cItos = configuracion.getComponentesInterfazItos();

        // Inicializar UHF Xminnov
        cXminnov = configuracion.getComponentesInterfazXminnov();

        // Inicializar BaronA8R5R20
        cBaronA8R5R20 = configuracion.getComponentesInterfazBaronA8R5R20();

        // Inicializar Rfid Moba Btr2
        initRfidMobaBtr2();
		
		// Inicializar Nfc
		initNfc();
		
		// Inicializar gps
		initGps(savedInstanceState);
		
		// Inicializar Discovery UHF
		initDiscoveryUHF();
		
		// Inicializar Rfid 125 Mini
		initRfid125Mini();
		
        // Inicializar Rfid 125 Chafon
        initRfid125Chafon();

        // Inicializar Rfid 134 Chafon
        initRfid134Chafon();

        // Inicializar Bascula Dxn60
        initBasculaDxn60();

        // Inicializar Rfid Itos
        initRfidItos();

        // Inicializar UHF Xminnov
        initUHFXminnov();

        // Inicializar Baron A8R5R20
        initBaronA8R5R20();
		
		// The view is returned with readers started; broadcast receivers are registered later in
		// onResume.
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Lets the screen set up its fields with the given answers, then decides for each GPS
	 * component whether its position is already known. refrecadoPuntoPorMapActivity turns true
	 * when MyApp's start position is applied (if the screen allows it), when the component has a
	 * default value, or when an answer exists for it; once true, live GPS updates from initGps no
	 * longer overwrite the point.
	 */
	public void initCampos(){

		if(configuracion!=null){
			// Receives the caller's answers so the screen can adjust its fields before the answers
			// are pushed into components.
			configuracion.initCampos(getMyActivity(),respuestasYaModificadas);
			// Si es gps tiene que tener la posición inicial si es que no se ha especificado previamente  
			for(ComponenteInterfaz componenteGpsIter : configuracion.getComponentesInterfazGps()){

				// The start position is used only when the screen opts in with
				// isTenerEnCuentaMyAppPosInicial and MyApp holds a position; it overwrites any
				// answer given for that component.
				if(configuracion.isTenerEnCuentaMyAppPosInicial() && MyApp.posInical!=null){
					mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity = true;
					// Text components (type 6) get the coordinate string from
					// getCoordenadasToSave; other GPS components get the RespuestaLocalizacion
					// object, because the two component kinds read different answer classes.
					if(componenteGpsIter.getTipo()==6){
						this.respuestasYaModificadas.put(componenteGpsIter.getIdComponente(),new RespuestaLocalizacion(MyApp.posInical).getCoordenadasToSave());						
					}else{
						this.respuestasYaModificadas.put(componenteGpsIter.getIdComponente(),new RespuestaLocalizacion(MyApp.posInical));						
					}
					
				}
				// A default value counts as a fixed point, so GPS updates will not replace it.
				if(componenteGpsIter.getValorDefecto()!=null){
					mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity = true;
				}
		        // Covers answers passed in by the caller as well as the start position put just
		        // above.
		        if (this.respuestasYaModificadas.get(componenteGpsIter.getIdComponente()) != null) {
					mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity = true;
				}
			}
		}
		
	}
	
	/**
	 * Edit mode only: loads the stored answers of record idAsociadoEditar, lays the caller's
	 * answers over them, converts the id-keyed map to component-keyed answers, and pushes each
	 * into its component. Example: stored {10:"a", 11:"b"} with given {11:"c"} gives {10:"a",
	 * 11:"c"}.
	 */
	public void initEdicion(){
		if(configuracion!=null && idAsociadoEditar!=null){
			// título nueva elemento 
			configuracion.setTitulo(this.getString(R.string.android_editar_elemento, this.idAsociadoEditar));
			
			// getRespuestasEdicion can throw ExcepcionFaltanListados when lists the record needs
			// are not available; the catch shows that message and leaves the answers as they were.
			try {
				// Obtener respuestas edición
				HashMap<Integer,Object> respuestasEdicion = configuracion.getPantallaFormulario().getRespuestasEdicion(getMyActivity(), idAsociadoEditar, configuracion.getParam());
				
		        // Caller answers are applied after loading, so for a shared component id the
		        // caller's value wins over the stored one.
		        if(this.respuestasYaModificadas!=null){
		        	for(Map.Entry<Integer, Object> respuestaIter : this.respuestasYaModificadas.entrySet()){
		        		respuestasEdicion.put(respuestaIter.getKey(), respuestaIter.getValue());
		        	}		        	
		        }
		

				// Guardar las respuestas
	            ManagerPintar.guardarEnRespuestas(respuestasEdicion, configuracion, mCallBack.getVarsFormCanEdited().respuestas);
				
				// Rellenar las respuestas en los componentes pintados
	            if(mCallBack.getVarsFormCanEdited().respuestas!=null){
					// Each component receives its own answer; components without an entry in
					// respuestas are not touched.
					for(Map.Entry<ComponenteInterfaz, Object> respuestaIter : mCallBack.getVarsFormCanEdited().respuestas.entrySet()){
						respuestaIter.getKey().inicializaConRespuestas(respuestaIter.getValue());
					}
	            }	

	            // A component waiting for GPS that already has an edited value marks the point as
	            // fixed, so live GPS updates leave the stored location alone.
	            if(mCallBack.getVarsFormCanEdited().respuestas!=null){
					for(Map.Entry<ComponenteInterfaz, Object> respuestaIter : mCallBack.getVarsFormCanEdited().respuestas.entrySet()){
							if(respuestaIter!=null && respuestaIter.getKey()!=null){
								if(respuestaIter.getKey().esperaGps() && respuestaIter.getValue()!=null){
									mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity = true;
								}
							}
					}
	            }
			} catch (ExcepcionFaltanListados e) {
				// The message comes from the exception; the form stays open with whatever answers
				// it had.
				e.printStackTrace();
				Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), e.getMensaje());
			}
			
		}
		
	}
	
	/**
	 * New-record mode only: copies the caller's answers into a fresh id-keyed map, converts it
	 * through guardarEnRespuestas into component answers, and pushes each into its component. With
	 * no given answers the map passed is empty and components keep their defaults.
	 */
	public void initAltaNueva(){
		if(configuracion!=null && idAsociadoEditar==null){
			// Guardar las respuestas
	        HashMap<Integer,Object> valorRespuestas_HashTmp = new HashMap<Integer,Object>();
	        // Null only when the "id_respuestas_ya_modificadas" argument was missing.
	        if(this.respuestasYaModificadas!=null){
	        	for(Map.Entry<Integer, Object> respuestaIter : this.respuestasYaModificadas.entrySet()){
	        		valorRespuestas_HashTmp.put(respuestaIter.getKey(), respuestaIter.getValue());
	        	}		        	
	        }
	        // Writes into the shared respuestas map of the host's VarsFormCanEdited, not into a
	        // map of this fragment.
	        ManagerPintar.guardarEnRespuestas(valorRespuestas_HashTmp, configuracion, mCallBack.getVarsFormCanEdited().respuestas);
			
			// Rellenar las respuestas en los componentes pintados
            if(mCallBack.getVarsFormCanEdited().respuestas!=null){
        		// Same push as in initEdicion, so a component shows its answer whichever mode the
        		// form opened in.
        		for(Map.Entry<ComponenteInterfaz, Object> respuestaIter : mCallBack.getVarsFormCanEdited().respuestas.entrySet()){
        			respuestaIter.getKey().inicializaConRespuestas(respuestaIter.getValue());
        		}
            }				
		}
		
	}
	
	/**
	 * Runs only when the form has GPS components. Asks the host to start location updates; each
	 * update becomes a RespuestaLocalizacion (without geometry when the coordinates are null) and
	 * goes to all GPS components, unless the point has been fixed by given answers, defaults, edit
	 * data or the map screen.
	 */
	public void initGps(Bundle savedInstanceState){
		if(cGpss!=null && cGpss.size()>0){
			
			// Precision 2 by default and 1 when the screen demands high-precision location; the
			// value is only passed on to the host's initGPS, which interprets it.
			int precision = 2;
			if(configuracion!=null && configuracion.getPantallaFormulario()!=null && configuracion.getPantallaFormulario().isNecesarioPrecicionAltaLocalizacion()){
				precision = 1;
			}
			
			// The host owns the location source; this fragment only supplies the listener and
			// reads the current fix later through mCallBack.getCoordenadas().
			mCallBack.initGPS(savedInstanceState, new ActionBarLocationActivity.ChangeListener() {
				
				@Override
				public void onChange(FCCLatLng coordenadas) {
					// Checked on every update, so a point fixed after start (for example from the
					// map screen via request code 3) stops further overwrites.
					if(!mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity){
						RespuestaLocalizacion respuestaLocalizacion = new RespuestaLocalizacion();
                        if (coordenadas != null) {
                            respuestaLocalizacion.setGeometria(new Geometria(coordenadas.getLatitude(), coordenadas.getLongitude()));
                        }
						refrescaGps(respuestaLocalizacion);
					}
				
				}
			}, precision);
			
			// Runs once 30 * 1000 = 30000 ms later on the thread that created the Handler, which
			// is the main thread here. If no point was fixed and the host's current coordinates
			// still fail TypeLocalizacion validation, the map components are redrawn in their
			// timeout state.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {

					// Tiene 30 segundos para pillar posición si no lo salta el timeout
					if(!mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity && !TypeLocalizacion.validateTypeLocalizacion(getMyActivity(), new RespuestaLocalizacion(mCallBack.getCoordenadas())).isValido()){
						// Only map components (type 7) are affected; text GPS fields keep whatever
						// they held.
						haPasadoTimeoutGps();						
					}
				}
			}, 30*1000);
			
		}		
	}

	/**
	 * Creates the NFC reader when there are NFC components or the screen asks for its own NFC
	 * behaviour. Disabled and unsupported NFC only show a toast; a read is handed to refrescaNfc
	 * on the UI thread. A failing constructor is printed and leaves lectorNfc null, so the
	 * lifecycle calls skip it.
	 */
	public void initNfc() {
	    LogKt.logInfo(TAG, "cNfcs != null "+(cNfcs != null));
        LogKt.logInfo(TAG, "cNfcs size: "+(cNfcs != null ? cNfcs.size() : "null"));
        LogKt.logInfo(TAG, configuracion.isLeerNfcComportamientoParticular());

        // The second condition lets a screen with no NFC fields still react to cards through the
        // isLeerNfcComportamientoParticular path of refrescaNfc.
        if ((cNfcs != null && cNfcs.size() > 0) || configuracion.isLeerNfcComportamientoParticular()) {
            try {
                lectorNfc = new LectorNfc(new NfcCallbacks() {
                    @Override
                    public void onNfcCallback(NfcCallbackMessage message) {

                        // The reader reports its state through one callback with three message
                        // kinds; other kinds fall through and are ignored.
                        if (message instanceof NfcCallbackMessage.NfcDisabledMessage) {

                            Toast.makeText(getMyActivity(), "Nfc desactivado, activelo y vuelva acceder a esta pantalla", Toast.LENGTH_LONG).show();

                        } else if (message instanceof NfcCallbackMessage.NfcNotSupportedMessage) {

                            Toast.makeText(getMyActivity(), "Nfc no soportado", Toast.LENGTH_LONG).show();

                        } else if (message instanceof NfcCallbackMessage.NfcReadMessage) {
                            NfcData nfcData = ((NfcCallbackMessage.NfcReadMessage) message).getNfcData();

                            //
                            // Invocar a esta función asegura que el refrescado de los componentes es a través del
                            // UI Thread y no del background thread del Lector Nfc.
                            //
                            getMyActivity().runOnUiThread(() -> refrescaNfc(nfcData));
                        }
                    }
                }, getMyActivity());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Applies one card read. For each NFC component its id selects how the tag is used: looked up
	 * in the local database to select a list item, checked against the centre stored in the
	 * screen's datosExtrasCtes, written as text, or skipped. Then a screen with its own NFC
	 * behaviour may fill a further component. It rewrites views, so it has to run on the UI
	 * thread.
	 */
	private void refrescaNfc(NfcData nfcData) {

        LogKt.logInfo(TAG, nfcData);

        // Two readings of the same card: most cases use the tag, and component 60523 may use the
        // content instead, depending on a preference.
        String tag = nfcData.getTag();
        String content = nfcData.content();

        // The toast appears for any non-null list, including an empty one.
        if (cNfcs != null) {
            Toast.makeText(getMyActivity(), getString(R.string.android_nfc_leido), Toast.LENGTH_LONG).show();

            for (ComponenteInterfaz componenteIter : cNfcs) {

                RowItem rowItem = null;

                // Looked up once per component; used only by the branches that write text, while
                // the row-item branches find the view themselves.
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                switch (componenteIter.getIdComponente()) {

                    // The tag is looked up as a centre: a hit selects that centre by its id, a
                    // miss clears the component's selection.
                    case 60435:
                        if (tag != null) {
                            rowItem = Database.getCtpcenByNfc_cen(tag, getMyActivity());

                            if (rowItem != null) {
                                refrescaComponenteRowItem(rowItem.getObjetoAsociadoString(), componenteIter.getIdComponente());
                            } else {
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                            }
                        }
                        break;

                    // Same lookup as above for two more components: select on a hit, clear on a
                    // miss.
                    case 61538:
                    case 60437:
                        if (tag != null) {
                            rowItem = Database.getCtpcenByNfc_cen(tag, getMyActivity());

                            if (rowItem != null) {
                                refrescaComponenteRowItem(rowItem.getObjetoAsociadoString(), componenteIter.getIdComponente());
                            } else {
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                            }
                        }
                        break;

                    // Accepts the centre only when it equals the centre stored in the screen's
                    // datosExtrasCtes; a different centre shows a message naming the expected one
                    // and clears the field, and an unknown tag clears it too.
                    case 60436:
                        if (tag != null) {
                            rowItem = Database.getCtpcenByNfc_cen(tag, getMyActivity());

                            if (rowItem != null) {
                                // datosExtrasCtes holds a CtpdatSimpli as JSON; its centro field
                                // is the reference compared with the row found for the tag.
                                CtpdatT.CtpdatSimpli ctpdatSimpli = Utils.getGsonBugCorregido().fromJson(getConfiguracion().getDatosExtrasCtes(), CtpdatT.CtpdatSimpli.class);
                                if (rowItem.equals(ctpdatSimpli.centro)) {
                                    refrescaComponenteRowItem(rowItem.getObjetoAsociadoString(), componenteIter.getIdComponente());
                                } else {
                                    Utils.mostrarMensaje(getMyActivity(), "Centro leido distinto al de Entrada", "Debe leer el nfc del centro\n'" + ctpdatSimpli.centro.getTitle() + "'");
                                    eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());

                                }
                            } else {
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                            }

                        }
                        break;

                    // Looks the tag up with getPrdvveSimpliByVal_vve and selects the row whose id
                    // is mat_vve; unlike the centre cases, no match leaves the field untouched.
                    case 60420:
                    case 60517:
                        if (tag != null) {
                            PrdvveT.Prdvve prdvve = Database.getPrdvveSimpliByVal_vve(tag, getMyActivity());
                            if (prdvve != null) {
                                refrescaComponenteRowItem(prdvve.mat_vve, componenteIter.getIdComponente());
                            }
                        }
                        break;

                    // Looks the tag up with getPrdsumSimpliByNfc_sum and selects sum_sum; no match
                    // leaves the field as it was.
                    case 60518:
                    case 60617:
                        if (tag != null) {
                            PrdsumTFull.PrdsumSimpli simpli = Database.getPrdsumSimpliByNfc_sum(tag, getMyActivity());
                            if (simpli != null) {
                                refrescaComponenteRowItem(simpli.sum_sum, componenteIter.getIdComponente());
                            }
                        }
                        break;

                    // Looks the tag up with getPRDVOR230 and selects osu_vor; no match leaves the
                    // field as it was.
                    case 60516:
                        if (tag != null) {
                            PrdvorT.Prdvor prdvor = Database.getPRDVOR230(nfcData.getTag(), getMyActivity());
                            if (prdvor != null) {
                                refrescaComponenteRowItem(prdvor.osu_vor, componenteIter.getIdComponente());
                            }
                        }
                        break;

                    // Writes text instead of selecting a row, and runs even when the tag is null.
                    case 60523: {
                        // The preference key is built from the code of
                        // PantallaFormularioNfcVehiculo, so that screen's settings choose the
                        // behaviour of this component on any form.
                        String keyNfc = "pre_app_configuracion_campo_" + (new PantallaFormularioNfcVehiculo()).getCodigoPantalla() + "_nfc";
                        // A stored "19" writes the card content; anything else, including the
                        // default "6", writes the tag.
                        String valor = AppPreferenceManager.getValueStringGeneric(getActivity(), keyNfc, "6").equals("19") ? content : tag;
                        TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                        TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter), 2, editForResultSpeakListener.get(componenteIter), valor, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                        break;
                    }
                    // Writes the tag as text only when the centre found for it equals the centre
                    // in datosExtrasCtes; otherwise the field is set to "", clearing a previous
                    // read.
                    case 61436:
                        if (tag != null) {
                            rowItem = Database.getCtpcenByNfc_cen(tag, getMyActivity());
                            String valorSeleccionado = "";
                            if (rowItem != null) {

                                CtpdatT.CtpdatSimpli ctpdatSimpli = Utils.getGsonBugCorregido().fromJson(getConfiguracion().getDatosExtrasCtes(), CtpdatT.CtpdatSimpli.class);

                                // Si el NFC es igual al del centro recuperado de "datosExtrasCtes"
                                if (rowItem.equals(ctpdatSimpli.centro)) {
                                    // Example: a tag whose centre matches the stored one is
                                    // written as is; a tag of another centre, or one with no
                                    // centre, leaves valorSeleccionado as "".
                                    valorSeleccionado = tag;
                                }

                            }

                            TypeEditText.init(new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult), viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter), 2, editForResultSpeakListener.get(componenteIter), valorSeleccionado, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                        }
                        break;

                    // Any other component gets the raw tag as text, but only when it is a text
                    // component (type 6); other types are skipped.
                    default:
                        if (componenteIter.getTipo() == 6) {
                            TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                            TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter), 2, editForResultSpeakListener.get(componenteIter), tag, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(),  null);
                        }
                }
            }
        }

        // Screen-specific path, independent of cNfcs, so it also runs when the form has no NFC
        // fields.
        if (configuracion.isLeerNfcComportamientoParticular()) {

            // For screen 60307 the tag is resolved to a Pliiad record and then to its user row,
            // which is loaded into component 61107.
            if (configuracion.getIdAsociado() == 60307) {

                if (tag != null) {
                    PliiadT.Pliiad pliiad = Database.getPliiadByTag(tag, getMyActivity());

                    boolean nuevoAlta = false;
                    LinkedList<RowItem> lRowItems = new LinkedList<>();
                    String idAsociado = null;
                    // nuevoAlta ends true when the tag has no Pliiad record or that record has no
                    // user row; it is passed below as the eliminar flag, so the component's
                    // selection is cleared.
                    if (pliiad != null) {

                        RowItemType2 usuariosIads = DatabasePuntosLimpios.getPLIIADByIad_iad(pliiad.iad_iad + "", getMyActivity());

                        if (usuariosIads != null) {
                            idAsociado = pliiad.iad_iad + "";

                            lRowItems.add(usuariosIads.getRowItem());

                        } else {
                            nuevoAlta = true;
                        }

                    } else {
                        nuevoAlta = true;
                    }

                    // With a user found, the list becomes that single row and it is selected by
                    // its id; otherwise the list becomes empty and the answer is set to null.
                    refrescaComponenteRowItem(61107, lRowItems, idAsociado, nuevoAlta, null);
                }
            }
        }

	}

    public void initRfid() {

    }
	
	/**
	 * Starts the reader service only when components use it; a failure is printed and the form
	 * keeps working without it. Its values come back as broadcasts to mBroadcastReceiverUHF,
	 * registered in onResume.
	 */
	public void initDiscoveryUHF(){
		if(cDiscoveryUHF!=null && cDiscoveryUHF.size()>0){

		    try {
			    Controller.lanzaServicioLectorDiscoveryUHF(getMyActivity());
		    }catch(Exception ex){
			    ex.printStackTrace();
		    }
		}
	}
	
	/**
	 * Starts the reader in raw mode when at least one of its components asks for raw reading,
	 * since the service takes a single flag for all components. Example: components [formatted,
	 * raw] give leerEnBruto true. Reads come back through mBroadcastReceiverRfid125Mini.
	 */
	public void initRfid125Mini(){
		if(cRfid125Mini!=null && cRfid125Mini.size()>0){
			
		    try{
				// Comprueba si se tiene que leer en bruto o formateado con los componentes correpondientes
				boolean leerEnBruto = false;
				// The loop keeps going after a raw component is found; the result is just whether
				// any component is raw.
				for(ComponenteInterfaz componenteIter : cRfid125Mini){
					if(componenteIter.isLeerEnBruto()){
						leerEnBruto = true;
					}
				}
			    Controller.lanzaServicioLectorRfid125Mini(getMyActivity(), leerEnBruto);
			}catch(Exception ex){
		    	ex.printStackTrace();
		    }

		}
	}

    /**
     * Same raw-or-formatted decision as initRfid125Mini, applied to cRfid125Chafon; its reads are
     * routed by mBroadcastReceiverRfid125Chafon.
     */
    public void initRfid125Chafon(){
        if(cRfid125Chafon!=null && cRfid125Chafon.size()>0){

            try{

				// Comprueba si se tiene que leer en bruto o formateado con los componentes correpondientes
				boolean leerEnBruto = false;
				for(ComponenteInterfaz componenteIter : cRfid125Chafon){
					if(componenteIter.isLeerEnBruto()){
						leerEnBruto = true;
					}
				}
			    Controller.lanzaServicioLectorRfid125Chafon(getMyActivity(), leerEnBruto);
            }catch(Exception ex){
   		    	ex.printStackTrace();
            }

		}
	}

    /**
     * Obtains a reader from Btr2ReaderFactory with this fragment and a view callback; each tag it
     * reports goes to refrescaRfid with cRfidMobaBtr2. The reader is only started in onResume and
     * stopped in onPause, not here.
     */
    public void initRfidMobaBtr2(){
        if(cRfidMobaBtr2!=null && cRfidMobaBtr2.size()>0){

            try{

                lectorMobaBtr2 = Btr2ReaderFactory.getReader(getMyActivity(), this, new LectorRfidMobaBtr2.VistaLectorRfidMoba() {
                    @Override
                    public void refrescaRfidMobaBtr2(String tag) {
                        refrescaRfid(tag, cRfidMobaBtr2);
                    }
                });

            }catch(Exception ex){
              ex.printStackTrace();
            }

        }
    }


    /**
     * Starts the service only when cRfid134Chafon has components; reads arrive at
     * mBroadcastReceiverRfid134Chafon and are written through refrescaRfid.
     */
    public void initRfid134Chafon(){
        if(cRfid134Chafon!=null && cRfid134Chafon.size()>0){

            try{
                Controller.lanzaServicioLectorRfid134Chafon(getMyActivity());
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Starts the scale service only when cBasculaDxn60 has components; weights arrive at
     * mBroadcastReceiverBasculaDxn60 and are written by refrescaBasculaDxn60.
     */
    public void initBasculaDxn60(){
        if(cBasculaDxn60!=null && cBasculaDxn60.size()>0){

            try{
                Controller.lanzaServicioBasculaDxn60(getMyActivity());
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Starts the service only when cItos has components; reads arrive at mBroadcastReceiverITOS.
     */
    public void initRfidItos(){
        if(cItos!=null && cItos.size()>0){

            try{
                Controller.lanzaServicioLectorItos(getMyActivity());
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Starts the service only when cXminnov has components; reads arrive at
     * mBroadcastReceiverXMINNOV, which reshapes them before writing.
     */
    public void initUHFXminnov(){
        if(cXminnov!=null && cXminnov.size()>0){

            try{
                Controller.lanzarServicioLectorUHFXminnov(getMyActivity());
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }

    /**
     * Starts the service only when cBaronA8R5R20 has components; reads arrive at
     * mBroadcastReceiverBaronA8R5R20.
     */
    public void initBaronA8R5R20(){
        if(cBaronA8R5R20!=null && cBaronA8R5R20.size()>0){

            try{
                Controller.lanzarServicioLectorBaronA8R5R20(getMyActivity());
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }
    }

	/**
	 * Fragments do not receive new intents by themselves, so the host activity has to call this
	 * for card reads delivered by intent to reach lectorNfc.
	 */
	public void onNewIntent(final Intent intent) {

		if (lectorNfc != null) {
			lectorNfc.onNewIntent(intent);
		}

	}
	
	/**
	 * Clears the container and, when the screen has components, builds the FormListener bridge and
	 * hands it to ManagerPintar to draw the elements. formListener is assigned only here, so the
	 * spinner-grid, checkbox and row-item refreshes that use it need this to have run with a
	 * non-empty form.
	 */
	public void pintaComponentesInferfaz(Bundle savedInstanceState) {

		// elimina todos los elementos pintados
        if(contenedorPrincipal!=null){
        	// Redrawing starts from an empty container, so views from an earlier drawing cannot be
        	// matched by id lookups.
        	contenedorPrincipal.removeAllViews();
        }
		
		// Pinta formulario
		LinkedList<ComponenteInterfaz> listaComponentes = configuracion.getComponentesInterfaz();
		// A screen without components draws nothing and leaves formListener as it was.
		if(listaComponentes!=null && listaComponentes.size()>0){
			// Añadir el layout de los datos del formulario
			formListener = new FormListener() {

		    	// Bridge given to ManagerPintar for the components it draws: getters expose
		    	// configuration, answers, markers and layouts; refresh methods forward to this
		    	// fragment; the set*Listener methods store each component's listener in the
		    	// matching map for later redraws.
		    	@Override
		    	public PantallaForm getConfiguracion(){
		    		return FormFragment.this.configuracion;
		    	}
		    	
		    	@Override
		    	public ComponenteInterfaz getComponenteInterfaz(int idComponenteInterfaz){
		    		return FormFragment.this.getComponenteInterfaz(idComponenteInterfaz);
		    	}
		    	
		    	@Override
		    	public void refrescaComponente(String valor, int idComponenteInterfaz, Boolean editable, String hint, Boolean noSeleccion, String tituloComponente){
		    		FormFragment.this.refrescaComponente(valor, idComponenteInterfaz, editable, hint, noSeleccion, tituloComponente);
		    	}

				@Override
				public void modifyVisibility(int idComponenteInterfaz, Boolean visible){
					FormFragment.this.modifyVisibility(idComponenteInterfaz, visible);
				}
		    	
		    	@Override
		    	public void refrescaComponenteRespuestaSpinnerGridview(int idComponenteInterfaz, LinkedList<RowItem> nuevosItems, RespuestaSpinnerGridview nuevaRespuesta, Boolean eliminar, Boolean editable){
		    		FormFragment.this.refrescaComponenteRespuestaSpinnerGridview(idComponenteInterfaz, nuevosItems, nuevaRespuesta, eliminar, editable);
		    	}

				@Override
				public void refrescaComponente(String valor, int idComponenteInterfaz, Boolean editable, String hint, Boolean noSeleccion){
		    		FormFragment.this.refrescaComponente(valor, idComponenteInterfaz, editable, hint, noSeleccion, null);
		    	}
		    	
				@Override
				public void refrescaComponenteRowItem(int idComponenteInterfaz, LinkedList<RowItem> nuevosItems, String valorDefecto, Boolean eliminar, Boolean editable){
		    		FormFragment.this.refrescaComponenteRowItem(idComponenteInterfaz, nuevosItems, valorDefecto, eliminar, editable);
		    	}
		    	
		    	@Override
		    	public void refrescaComponenteCheckboxIndividual(int idComponenteInterfaz, boolean checked){
		    		FormFragment.this.refrescaComponenteCheckboxIndividual(idComponenteInterfaz, checked);
		    	}
		    	
		    	@Override
		    	public void refrescaUrlFoto(String url, ComponenteInterfaz componenteFotorefresca) {
		    		FormFragment.this.refrescaUrlFoto(url, componenteFotorefresca);
		    	}
		    	
		    	@Override
		    	public void refrescaUrlDibujo(String url, ComponenteInterfaz componenteDibujoRefresca) {
		    		FormFragment.this.refrescaUrlDibujo(url, componenteDibujoRefresca);
		    	}

				@Override
				public void refrescaTextoLeerBarcode(String texto, ComponenteInterfaz componenteBarcodeRefresca) {
			    	FormFragment.this.refrescaTextoLeerBarcode(texto, componenteBarcodeRefresca);
			    }

				@Override
				public void refrescaFotoMultiplePrincipal(ComponenteInterfaz componenteFotoMultiplePrincipal) {
			    	FormFragment.this.refrescaFotosMultiplesTodoEnPrincipal(componenteFotoMultiplePrincipal);
			    }

		        // Changes only the title: finds the component among the answers and passes its
		        // current answer id as the value, so refrescaComponente redraws it with the same
		        // value and the new title. A component with no answer entry is left unchanged.
		        @Override
		        public void refrescaComponenteTitulo(int idComponenteInterfaz, String titulo){

		            HashMap<ComponenteInterfaz, Object> respuestas = getRespuestas();

		            ComponenteInterfaz componenteInterfaz = Utils.getComponenteRespuestas(idComponenteInterfaz, respuestas);
		            if(componenteInterfaz!=null){
		                // The answer is reduced to its id string, which is the value form
		                // refrescaComponente expects for these components.
		                String idAsociado = Utils.getObjetoAsociadoString(respuestas.get(componenteInterfaz));

		                refrescaComponente(idAsociado, idComponenteInterfaz, null, null, null, titulo);
		            }

		        }

				@Override
				public void refrescaFechaHora(ComponenteInterfaz componenteFechaHora, Calendar calendar){
					FormFragment.this.refrescaFechaHora(componenteFechaHora, calendar);
				}
				
				// Value set by photo results (request codes 1, 5 and 6) and restored from saved
				// state; components read it when they are redrawn.
				@Override
				public int getLanzaAccionOk(){
					return FormFragment.this.mCallBack.getVarsFormCanEdited().lanzaAccionOk;
				}
				
				@Override
				public void performClickComponenteInterfaz(int idComponenteInterfaz){
				    FormFragment.this.performClickComponente(idComponenteInterfaz);
		        }
				
				@Override
				public LinearLayout getLBotonesTeclado() {
					return FormFragment.this.mCallBack.getLBotonesTeclado();
			    }
				
				@Override
				public LinearLayout getContenedorPrincipal() {
					return FormFragment.this.contenedorPrincipal;
			    }
				
				@Override
				public boolean hePintadoComponentes() {
					return FormFragment.this.hePintadoComponentes;
			    }
				
				// Registration only stores the listener; it is used the next time
				// refrescaFechaHora redraws that component.
				@Override
				public void setFechaHoraChangeListener(TypeFechaHora.ChangeListener fechaHoraChangeListener, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.fechaHoraChangeListener.put(componenteInterfaz, fechaHoraChangeListener);
			    }
				
				@Override
				public void setAddresListener(TypeLocalizacion.AddressListener addressListener, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.addressListener.put(componenteInterfaz, addressListener);
			    }
				
				@Override
				public void setEditTextChangeListener(TypeEditText.ChangeListener editTextListener, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.editTextChangeListener.put(componenteInterfaz, editTextListener);
			    }
				
				@Override
				public void setEditTextChangeListenerMultiline(TypeEditTextMultiline.ChangeListener editTextListener, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.editTextChangeListenerMul.put(componenteInterfaz, editTextListener);
			    }

				@Override
				public void setEditForResultSpeakListenerMultiline(TypeEditTextMultiline.StartActivityForResultSpeakListener editForResultSpeakListener, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.editForResultSpeakListenerMultiline.put(componenteInterfaz, editForResultSpeakListener);
			    }
				
				@Override
				public void setEditForResultSpeakListener(TypeEditText.StartActivityForResultSpeakListener editForResultSpeakListener, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.editForResultSpeakListener.put(componenteInterfaz, editForResultSpeakListener);
			    }
				
				// Returns the live map, not a copy, so components that change it change the
				// answers that will be saved.
				@Override
				public HashMap<ComponenteInterfaz, Object> getRespuestas(){
					return FormFragment.this.mCallBack.getVarsFormCanEdited().respuestas;
				}
				
				@Override
				public VarsFormCanEdited getVarsFormCanEdited(){
					return FormFragment.this.mCallBack.getVarsFormCanEdited();
				}
				
				@Override
				public HashMap<ComponenteInterfaz, LinkedList<GeometriaAndroid>> getMarcadoresMapa(){
					return FormFragment.this.mCallBack.getVarsFormCanEdited().marcadoresMapa;
				}

				@Override
				public void setMarketListener(TypeLocalizacion.MarketListener marketListener,ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.marketListener.put(componenteInterfaz, marketListener);
			    }
				
				@Override
				public void setSpinnerChangeListener(DialogListado.SelectedListener spinnerChangeListener, ComponenteInterfaz componenteInterfaz){
					FormFragment.this.spinnerChangeListener.put(componenteInterfaz, spinnerChangeListener);
				}
				
				@Override
				public void setSpinnerGridviewChangeListener(DialogGridview.ChangeListener spinnerGridviewChangeListener, ComponenteInterfaz componenteInterfaz){
					FormFragment.this.spinnerGridviewChangeListener.put(componenteInterfaz, spinnerGridviewChangeListener);
				}

		        @Override
		        public void setSpinnerGridviewView(TypeSpinnerGridview.ISpinnerGridviewView spinnerGridviewView, ComponenteInterfaz componenteInterfaz){
		            FormFragment.this.spinnerGridviewView.put(componenteInterfaz, spinnerGridviewView);
		        }

		        @Override
		        public void setEditTextSuggestionsChangeListener(TypeEditTextSuggestions.ChangeListener editTextListener, ComponenteInterfaz componenteInterfaz) {
		            FormFragment.this.editTextSuggestionsChangeLister.put(componenteInterfaz, editTextListener);
		        }

		        @Override
		        public void setCheckboxChangeListener(TypeCheckbox.SelectedListener checkboxChangeListener, ComponenteInterfaz componenteInterfaz){
		            FormFragment.this.checkboxChangeListener.put(componenteInterfaz, checkboxChangeListener);
		        }
				
				@Override
				public void setIconHorizontalChangeListener(DialogListado.SelectedListener iconHorizontalChangeListener, ComponenteInterfaz componenteInterfaz){
					FormFragment.this.iconHorizontalChangeListener.put(componenteInterfaz, iconHorizontalChangeListener);
				}

				@Override
				public void setSpinnerGridViewTodoPrincipalChangeListener(TypeSpinnerGridviewTodoEnPrincipal.ChangeListener spinnerGridViewTodoPrincipalChangeListener, ComponenteInterfaz componenteInterfaz){
					FormFragment.this.spinnerGridViewTodoPrincipalChangeListener.put(componenteInterfaz, spinnerGridViewTodoPrincipalChangeListener);
				}	

				@Override
				public void setSpinnerGridViewTodoPrincipalDecimalesChangeListener(TypeSpinnerGridviewTodoEnPrincipalDecimales.ChangeListener spinnerGridViewTodoPrincipalDecimalesChangeListener, ComponenteInterfaz componenteInterfaz){
					FormFragment.this.spinnerGridViewTodoPrincipalChangeListenerDecimales.put(componenteInterfaz, spinnerGridViewTodoPrincipalDecimalesChangeListener);
				}	
				
				@Override
				public void setFotoMultipleVFChangeListener(TypeFotoMultipleTodoPrincipalVF.ChangeListener fotoMultipleVFChangeListener, ComponenteInterfaz componenteInterfaz){
					FormFragment.this.fotoMultiplePrincipalVFListener.put(componenteInterfaz, fotoMultipleVFChangeListener);
				}
				
				@Override
				public void setFotoChangeListener(TypeFoto.ChangeListener fotoChangeLister, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.fotoChangeLister.put(componenteInterfaz, fotoChangeLister);
				}

				@Override
				public void setDibujoChangeListener(TypeDibujo.ChangeListener dibujoChangeLister, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.dibujoChangeLister.put(componenteInterfaz, dibujoChangeLister);
				}

				@Override
				public void setLeerBarcodeChangeListener(TypeLectorBarcode.ChangeListener leerBarcodeChangeLister, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.lectorBarcodeChangeLister.put(componenteInterfaz, leerBarcodeChangeLister);
				}

				@Override
				public void setDireccionChangeListener(TypeDireccion.ChangeListener direccionChangeLister, ComponenteInterfaz componenteInterfaz) {
					FormFragment.this.direccionChangeLister.put(componenteInterfaz, direccionChangeLister);
				}

				// Supplied by the host activity; this fragment only passes it through to the
				// components.
				@Override
				public ChangeFormListener getChangeFormListener(){
					return FormFragment.this.mCallBack.getChangeFormListener();
				}
			};
			
	        // Components register their listeners through formListener during this call, so the
	        // listener maps are complete only after it returns.
	        ManagerPintar.pintaElementosPintarInterfaz(this.configuracion.getElementosPintarInterfaz(), contenedorPrincipal, savedInstanceState, getMyActivity(), configuracion.getIdAsociado(), mInflater, formListener, listenerStartActivityForResult, this.idAsociadoEditar);
		}

	}

    /**
     * Draws the screen's elements with the current answers into the confirm dialog's layout, so
     * the user sees what will be sent before confirming.
     */
    public void pintaComponentesInferfazDialogConfirm(LinearLayout layout) {
        ManagerPintar.pintaElementosPintarInterfazDialogConfirm(this.configuracion.getElementosPintarInterfaz(), layout, getMyActivity(), mInflater, mCallBack.getVarsFormCanEdited().respuestas);
    }

    /**
     * Pinta el check para indicar si se desea imprimir el resumen del formulario
     * @param dialogConfirm contenedor del resumen
     */
    public void pintaBotonImprimirDialog(LinearLayout dialogConfirm) {

        // Shown only when the screen has components and enables the print option. The checkbox
        // starts from the preference stored per form id and writes it back on every change, so the
        // choice carries over to the next send of the same form.
        if(this.configuracion.getComponentesInterfaz()!=null && this.configuracion.getPantallaFormulario().isVisibleOpcionImprimirPreferencias(this.getMyActivity())){

            // Informacion
            boolean imprimir = AppPreferenceManager.isCkeckImprimirResumenForm(this.getMyActivity(), this.configuracion.getIdAsociado());

            LinearLayout contenedorImprimir = new LinearLayout(this.getMyActivity());

            contenedorImprimir.setOrientation(LinearLayout.VERTICAL);
            contenedorImprimir.setGravity(Gravity.CENTER);
            contenedorImprimir.setHorizontalGravity(Gravity.CENTER);
            contenedorImprimir.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Añadir un CheckBox
            final CheckBox cb = new CheckBox(this.getMyActivity());
            cb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            cb.setText("Imprimir");
            // The stored choice is read once when the dialog is built; later changes go straight
            // to the preferences.
            cb.setChecked(imprimir);

            // Cuando el check cambia se guarda en las preferencias.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

                    // Saved with the form's id, so each form keeps its own print choice.
                    AppPreferenceManager.setImprimirForm(FormFragment.this.getMyActivity(), FormFragment.this.configuracion.getIdAsociado(), cb.isChecked());

                }
            });

            // CheckBox a un layout
            contenedorImprimir.addView(cb);

            dialogConfirm.addView(contenedorImprimir);
        }

    }

    /**
     * Returns null when there is no configuration or screen; callers treat null as no permissions
     * needed.
     */
    private PermisosNecesarios getPermisosNecesarios(){
		PermisosNecesarios permisosNecesarios = null;

		// The screen declares which permissions sending needs; this fragment only checks and
		// requests them.
		if(this.configuracion!=null && this.configuracion.getPantallaFormulario()!=null){
			permisosNecesarios = this.configuracion.getPantallaFormulario().getPermisosNecesariosEnviar(getMyActivity());
		}
		return permisosNecesarios;
	}

	/**
	 * Collects the declared permissions that are not yet granted and requests them in one call.
	 * From Android 13 (TIRAMISU) the media read permissions are checked instead of the external
	 * storage ones. Returns true when nothing is missing or nothing is declared, false after
	 * launching a request, whose answer arrives in onRequestPermissionsResult.
	 */
	private boolean checkAndRequestPermisosVarios() {
		PermisosNecesarios permisosNecesarios = getPermisosNecesarios();
		if(permisosNecesarios != null){
			int permisoAlmacen;
			List listPermissionsNeeded = new ArrayList<>();
			// The branch picks the permission names by Android version; the declared needs are the
			// same on both paths.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
				if (permisosNecesarios.isNecesarioPermisoEscribirFicheros()) {
					permisoAlmacen = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES);
					if (permisoAlmacen != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
				}

				if (permisosNecesarios.isNecesarioPermisoLeerFicheros()) {
					permisoAlmacen = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_AUDIO);
					if (permisoAlmacen != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_AUDIO);
				}

				if (permisosNecesarios.isNecesarioPermisoLeerFicheros()) {
					permisoAlmacen = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO);
					if (permisoAlmacen != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.READ_MEDIA_VIDEO);
				}
			} else {
				if (permisosNecesarios.isNecesarioPermisoEscribirFicheros()) {
					permisoAlmacen = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (permisoAlmacen != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}

				if (permisosNecesarios.isNecesarioPermisoLeerFicheros()) {
					permisoAlmacen = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
					if (permisoAlmacen != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
				}
			}

			// Phone state is checked on every version.
			if (permisosNecesarios.isNecesarioPermisoAccederEstadoTelefono()) {
				permisoAlmacen = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
				if (permisoAlmacen != PackageManager.PERMISSION_GRANTED) listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
			}

			// The request is asynchronous; returning false tells showConfirmDialog not to open the
			// dialog yet.
			if(!listPermissionsNeeded.isEmpty()){
				// The raw List is converted to the String[] that requestPermissions needs, with
				// REQUEST_ID_PERMISSIONS_VARIOUS as the code matched in
				// onRequestPermissionsResult.
				ActivityCompat.requestPermissions(getActivity(), (String[]) listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_PERMISSIONS_VARIOUS);
				return false;
			}
		}
		return true;
	}

	/**
	 * Request code shared by requestPermissions and onRequestPermissionsResult; any other code
	 * reaching that method is only passed to super.
	 */
	static final int REQUEST_ID_PERMISSIONS_VARIOUS = 16;
	/**
	 * Holds the listener of a send waiting for permissions, so the send can resume from
	 * onRequestPermissionsResult.
	 */
	InsertListener insertListenerToRequest = null;

	/**
	 * Entry point for sending. When the screen declares permissions they are checked first: the
	 * dialog opens at once if they are already granted, or later from onRequestPermissionsResult
	 * once the user grants them. Forms without components, or with no declared needs, go straight
	 * to the dialog.
	 */
	public void showConfirmDialog(InsertListener insertListener) {


		// Si tiene campos en el formulario continua
		if(configuracion.getComponentesInterfaz()!=null) {

			// The listener is stored before requesting, since the request result arrives in
			// another method.
			PermisosNecesarios permisosNecesarios = getPermisosNecesarios();
			// Comprueba si necesita permisos y capturará los resultado en 'onRequestPermissionsResult'
			if(permisosNecesarios==null || !permisosNecesarios.necesitaAlgunPermiso()){
				// Si no necesita ninguno continua
				showConfirmDialogOK(insertListener);
			}else{
				// Si necesita permisos lo gestiona
				this.insertListenerToRequest = insertListener;
				// A false result means a request is in flight; nothing more happens here.
				if(checkAndRequestPermisosVarios()){
					// Si respuesta afirmativa (ya tenía los permisos)
					showConfirmDialogOK(insertListener);
				}
			}

		} else{
			// Si no tiene campos para mostrar en el form no hay que pedir permisos
			showConfirmDialogOK(insertListener);
		}

	}

	/**
	 * Validates every answer, runs the screen's own pre-send check, then shows the summary dialog
	 * whose send button stores the answers. When validation fails it scrolls to the failing
	 * component and gives it an error background for two seconds.
	 */
	public void showConfirmDialogOK(final InsertListener insertListener) {

	    // Creating a MyLog writes the entry; the object itself is not kept.
	    new MyLog(FormActivityF.class.getSimpleName(), "ShowConfirmDialogOK idAsociadoForm:" + configuracion.getIdAsociado());


		// Runs before anything else, so an invalid form shows its error toast even when the
		// pre-send check would also stop it.
		final ResultadoValidacionCompInt rvci = validateAll();
		// The form's own checks come before the summary; a form that asks first goes on through the listener.
		if(rvci.isValido() && !configuracion.getPantallaFormulario().isVerificadoFormAntesEnviar(configuracion, mCallBack.getVarsFormCanEdited().respuestas, getMyActivity(), idAsociadoEditar, new PantallaFormulario.VerificaFormAntesEnviar() {
			// When the screen's check finishes later, this re-enters showConfirmDialogOK, which
			// validates again before the dialog is shown.
			@Override
			public void metodoEjecutarSiPuedeContinuar() {
				showConfirmDialogOK(insertListener);
			}

			// Lets the pre-send check redraw a list component it has changed.
			@Override
			public void refrescaComponenteRowItem(int idComponente) {
				FormFragment.this.refrescaComponenteRowItem(idComponente);
			}
		})) return;
		// Reached with a valid form either when the screen needs no extra check or when its check
		// passed at once.
		if(rvci.isValido()){

			LayoutInflater li = getMyActivity().getLayoutInflater();
	        // The dialog layout provides two containers: contenedorPrincipal for the answer
	        // summary and contenedorFijo for the print option.
	        View promptsView = li.inflate(R.layout.dialog_resumen_envio_foto, null);
	        
	        final LinearLayout dialogConfirm = (LinearLayout) promptsView.findViewById(R.id.contenedorPrincipal);
            final LinearLayout contenedorFijo = (LinearLayout) promptsView.findViewById(R.id.contenedorFijo);

			// The summary reads the same answers map that insertarRespuestas will store.
			pintaComponentesInferfazDialogConfirm(dialogConfirm);

            // Adds the print checkbox only when the screen enables it; otherwise the fixed
            // container stays empty.
            pintaBotonImprimirDialog(contenedorFijo);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getMyActivity());
			alertDialogBuilder.setTitle(getString(R.string.android_conforme));
	        alertDialogBuilder
	                .setView(promptsView)
	                .setPositiveButton(getString(R.string.android_enviar), new DebouncedDialogInterfaceOnClickListener(true){
									   @Override
									   public void onDebouncedClick(DialogInterface dialog, int id) {
                                           // The button is disabled right after this log, before
                                           // the insert starts, so a second send cannot start from
                                           // this dialog.
                                           LogKt.logInfo(TAG,"ShowConfirmDialogOK pulsa en enviar idAsociadoForm:" + configuracion.getIdAsociado());

										   ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
										   
										   // Stores the shared answers; idAsociadoEditar is null
										   // for a new record, otherwise it is passed to
										   // Controller.insertar as the record id.
										   insertarRespuestas(configuracion, mCallBack.getVarsFormCanEdited().respuestas, idAsociadoEditar, getActivity(), insertListener);
									   }
								   }
	                )
	                .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog; the answers stay as they are and can be
                        // sent again.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
	                .setIcon(android.R.drawable.ic_menu_save);
			
			// create alert dialog
	        AlertDialog alertDialog = alertDialogBuilder.create();
	        // show it
	        alertDialog.show();			
		}else{

            // Si algun elemento no valida hace un scroll hasta él
            if(rvci.getComponenteInterfazError()!=null){

                // Returns null when the failing component is not in the configuration or has no
                // view.
                View viewError = getViewFromIdComponenteInterfaz(rvci.getComponenteInterfazError().getIdComponente());

                // Without a view there is nothing to scroll to or highlight; the toast from
                // validateAll is the only feedback.
                if(viewError!=null){

                    try{
                        // A failing scroll is printed and the highlight still runs.
                        Utils.scrollToView(contenedorPrincipal, viewError, true);
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                    try{
						// The original background is kept so it can be put back after 2 * 1000 =
						// 2000 ms.
						final Drawable backgroundOriginal = viewError.getBackground();
						// Both the change and the restore are in try blocks, so a view that
						// rejects the background only prints the error.
						viewError.setBackgroundResource(R.drawable.button_selector_error);
						// Pone el color original a los 2 segundos
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									viewError.setBackground(backgroundOriginal);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 2 * 1000);
					}catch(Exception ex){
						ex.printStackTrace();
					}


                }
            }

		}
	}

	/**
	 * Handles only REQUEST_ID_PERMISSIONS_VARIOUS. When every returned result is granted, the send
	 * resumes with insertListenerToRequest. Otherwise, if a rationale is due for any declared
	 * permission, the screen's explanation is shown and OK requests again; with no rationale due,
	 * a toast points the user to the app settings.
	 */
	@Override
	public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
		switch (permsRequestCode) {
			case REQUEST_ID_PERMISSIONS_VARIOUS:
				Map<String, Integer> perms = new HashMap<>();
				PermisosNecesarios permisosNecesarios = getPermisosNecesarios();
				if(permisosNecesarios != null){
					List listPermissionsNeeded = new ArrayList<>();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
						if (permisosNecesarios.isNecesarioPermisoEscribirFicheros()) {
							perms.put(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
						}

						if (permisosNecesarios.isNecesarioPermisoLeerFicheros()) {
							perms.put(Manifest.permission.READ_MEDIA_AUDIO, PackageManager.PERMISSION_GRANTED);
						}

						if (permisosNecesarios.isNecesarioPermisoLeerFicheros()) {
							perms.put(Manifest.permission.READ_MEDIA_VIDEO, PackageManager.PERMISSION_GRANTED);
						}
					} else {
						if (permisosNecesarios.isNecesarioPermisoEscribirFicheros()) {
							perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
						}

						if (permisosNecesarios.isNecesarioPermisoLeerFicheros()) {
							perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
						}
					}

					if (permisosNecesarios.isNecesarioPermisoAccederEstadoTelefono()) {
						perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
					}
				}

				// An empty result array leaves the send pending; the user has to tap send again.
				if (grantResults.length > 0) {
					boolean todosConcedidos = true;
					// Results pair with permissions by index; one denied entry is enough to stop
					// the send.
					for (int i = 0; i < permissions.length; i++) {
						perms.put(permissions[i], grantResults[i]);
						if(grantResults[i]!=PackageManager.PERMISSION_GRANTED) todosConcedidos= false;
					}

					// Opens the summary dialog with the listener saved by showConfirmDialog.
					if (todosConcedidos) {
						showConfirmDialogOK(insertListenerToRequest);
					} else {
						// Checks the same version-dependent permission names that
						// checkAndRequestPermisosVarios requested.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
							if ((permisosNecesarios.isNecesarioPermisoEscribirFicheros() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_MEDIA_IMAGES)) ||
									(permisosNecesarios.isNecesarioPermisoLeerFicheros() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_MEDIA_AUDIO)) ||
									(permisosNecesarios.isNecesarioPermisoLeerFicheros() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_MEDIA_VIDEO)) ||
									(permisosNecesarios.isNecesarioPermisoAccederEstadoTelefono() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_PHONE_STATE))) {

								// Informar que necesita los permisos para trabajar con los ficheros
								Utils.showDialogOK(getMyActivity(), permisosNecesarios.getTextoPorqueEsNecesario(), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// OK requests again and the new result comes back to this
										// method; the negative button just closes the dialog.
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												checkAndRequestPermisosVarios();
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												break;
										}
									}
								});

							} else {
								// No rationale is due, so asking again would not show the system
								// prompt; the toast sends the user to settings instead.
								Toast.makeText(getMyActivity(), getMyActivity().getString(R.string.android_ajustes_permiso_camara_almacen), Toast.LENGTH_LONG).show();
							}
						} else {
							if ((permisosNecesarios.isNecesarioPermisoEscribirFicheros() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) ||
									(permisosNecesarios.isNecesarioPermisoLeerFicheros() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) ||
									(permisosNecesarios.isNecesarioPermisoAccederEstadoTelefono() && ActivityCompat.shouldShowRequestPermissionRationale(getMyActivity(), Manifest.permission.READ_PHONE_STATE))) {

								// Informar que necesita los permisos para trabajar con los ficheros
								Utils.showDialogOK(getMyActivity(), permisosNecesarios.getTextoPorqueEsNecesario(), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												checkAndRequestPermisosVarios();
												break;
											case DialogInterface.BUTTON_NEGATIVE:
												break;
										}
									}
								});

							} else {
								Toast.makeText(getMyActivity(), getMyActivity().getString(R.string.android_ajustes_permiso_camara_almacen), Toast.LENGTH_LONG).show();
							}
						}
					}
				}
		}
		// super runs for every request code, including the one handled above.
		super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
	}
	
	/**
	 * ManagerPintar checks each component of the screen against its answer and returns the overall
	 * result with an optional message and failing component; the message is shown here as a long
	 * toast, so callers only read isValido and the failing component.
	 */
	private ResultadoValidacionCompInt validateAll(){
		// Valida los componentes y muestra el mensaje de error
		ResultadoValidacionCompInt rvci = ManagerPintar.validateAll(configuracion.getComponentesInterfaz(), mCallBack.getVarsFormCanEdited().respuestas, getMyActivity());
		// A result without a message shows no toast, even when it is not valid.
		if(rvci!=null && rvci.getMensajeError()!=null){
			Toast.makeText(getMyActivity(), rvci.getMensajeError(), Toast.LENGTH_LONG).show();
		}
		return rvci;
	}

	/**
	 * Stores the photo URL as the answer, then redraws the photo view with its registered
	 * listener; the answer is kept even when the view is not found.
	 */
	public void refrescaUrlFoto(String url, ComponenteInterfaz componenteMenuDesplegable) {
		
		// Writing the answer first means a later redraw or send sees the new photo even if this
		// view cannot be updated.
		mCallBack.getVarsFormCanEdited().respuestas.put(componenteMenuDesplegable, url);
		View viewComponente = Utils.getViewFromIdComponenteInterfaz(componenteMenuDesplegable.getIdComponente(), contenedorPrincipal);
		
		// 1 is the request code that onActivityResult uses for single photos, so the redrawn
		// component launches its camera with it.
		if(viewComponente != null){
			TypeFoto.init(mInflater, viewComponente, getMyActivity(), url, componenteMenuDesplegable, 1, fotoChangeLister.get(componenteMenuDesplegable), mCallBack.getVarsFormCanEdited().lanzaAccionOk, listenerStartActivityForResult);
		}
		
	}
	
	/**
	 * Same steps as refrescaUrlFoto for a drawing: store the URL, then redraw with TypeDibujo and
	 * request code 7, which onActivityResult uses for drawings.
	 */
	public void refrescaUrlDibujo(String url, ComponenteInterfaz componenteDibujo) {
		
		mCallBack.getVarsFormCanEdited().respuestas.put(componenteDibujo, url);
		View viewComponente = Utils.getViewFromIdComponenteInterfaz(componenteDibujo.getIdComponente(), contenedorPrincipal);
		
		if(viewComponente != null){
			TypeDibujo.init(mInflater, viewComponente, getMyActivity(), url, componenteDibujo, 7, dibujoChangeLister.get(componenteDibujo), mCallBack.getVarsFormCanEdited().lanzaAccionOk, listenerStartActivityForResult);
		}
		
	}
	
	/**
	 * Same steps as refrescaUrlDibujo: stores the value and redraws the component with TypeDibujo
	 * and request code 7.
	 */
	public void refrescaMatricula(String url, ComponenteInterfaz componenteDibujo) {
		
		mCallBack.getVarsFormCanEdited().respuestas.put(componenteDibujo, url);
		View viewComponente = Utils.getViewFromIdComponenteInterfaz(componenteDibujo.getIdComponente(), contenedorPrincipal);
		
		if(viewComponente != null){
			TypeDibujo.init(mInflater, viewComponente, getMyActivity(), url, componenteDibujo, 7, dibujoChangeLister.get(componenteDibujo), mCallBack.getVarsFormCanEdited().lanzaAccionOk, listenerStartActivityForResult);
		}
		
	}

	/**
	 * Stores the scanned text as the answer and redraws the barcode component with request code 8,
	 * the code onActivityResult uses for scan results.
	 */
	public void refrescaTextoLeerBarcode(String respuesta, ComponenteInterfaz componenteLectorBarcode) {

		mCallBack.getVarsFormCanEdited().respuestas.put(componenteLectorBarcode, respuesta);
		View viewComponente = Utils.getViewFromIdComponenteInterfaz(componenteLectorBarcode.getIdComponente(), contenedorPrincipal);
		
		if(viewComponente != null){
			TypeParamBasic typeParam = new TypeParamBasic(mInflater, getMyActivity(), componenteLectorBarcode, listenerStartActivityForResult);
			// The two nulls pass no extra value and no further option to TypeLectorBarcode.init.
			TypeLectorBarcode.init(typeParam, respuesta, null, viewComponente, 8, lectorBarcodeChangeLister.get(componenteLectorBarcode), null);
		}
		
	}
	
	/**
	 * Appends one photo to the component's photo list: reuses the stored
	 * RespuestaFotosTodoPrincipalVF or starts an empty one, adds the URL with its type, stores it
	 * back, then redraws with request code 6. A null URL changes nothing.
	 */
	public void addFotoMultiplePrincipalVF(String url, String tipoAsociado, String nombreTipoAsociado, ComponenteInterfaz componenteFotoMultiplePrincipalVF){
		
		// Each call adds one URL; onActivityResult calls it once per returned URL.
		if(url!=null){
			
			RespuestaFotosTodoPrincipalVF respuesta = Utils.getRespuestaFotosTodoPrincipalVF(mCallBack.getVarsFormCanEdited().respuestas.get(componenteFotoMultiplePrincipalVF));
			// The first photo of a component finds no answer yet and starts from an empty list.
			if(respuesta==null){
				respuesta = new RespuestaFotosTodoPrincipalVF(new LinkedList<>());
			}
			respuesta.addNuevaFoto(this.getContext(), url, tipoAsociado, nombreTipoAsociado);

			mCallBack.getVarsFormCanEdited().respuestas.put(componenteFotoMultiplePrincipalVF, respuesta);
					
			// The answer is read back through the same converter, so the redraw uses exactly what
			// was stored.
			RespuestaFotosTodoPrincipalVF respuestaDevuelta = Utils.getRespuestaFotosTodoPrincipalVF(mCallBack.getVarsFormCanEdited().respuestas.get(componenteFotoMultiplePrincipalVF));
		
			View viewContenedor = Utils.getViewFromIdComponenteInterfaz(componenteFotoMultiplePrincipalVF.getIdComponente(),contenedorPrincipal);
			
			if(viewContenedor != null){
				TypeFotoMultipleTodoPrincipalVF.init(viewContenedor, getMyActivity(), componenteFotoMultiplePrincipalVF.isObligatorio(), componenteFotoMultiplePrincipalVF.getTitulo(), componenteFotoMultiplePrincipalVF.isEditable(), componenteFotoMultiplePrincipalVF.isVisible(), respuestaDevuelta, componenteFotoMultiplePrincipalVF, mInflater, 6, fotoMultiplePrincipalVFListener.get(componenteFotoMultiplePrincipalVF), mCallBack.getVarsFormCanEdited().lanzaAccionOk, listenerStartActivityForResult);
			}

		}
		
	}
	
	/**
	 * The answer is the photo count as a string, counted again through getNumFotos for this form's
	 * id; for example three stored photos make the answer "3". Request code 4 brings control back
	 * here after the photo screen closes.
	 */
	public void refrescaFotosMultiples(ComponenteInterfaz componenteFotoMultiple){
		
		// Counting from storage rather than from the result keeps the number right after photos
		// are deleted as well as added.
		long numFotos = componenteFotoMultiple.getNumFotos(getMyActivity(), configuracion.getIdAsociado());
        
		mCallBack.getVarsFormCanEdited().respuestas.put(componenteFotoMultiple, String.valueOf(numFotos));

		View viewContenedor = Utils.getViewFromIdComponenteInterfaz(componenteFotoMultiple.getIdComponente(),contenedorPrincipal);
		
		if(viewContenedor != null){
			TypeFotoMultiple.init(viewContenedor, getMyActivity(), componenteFotoMultiple.isEditable(), String.valueOf(numFotos), componenteFotoMultiple.getIdPantallaFormGrabarOVerFotos(), configuracion.getDatosExtrasCtes(), 4);
		}
		
	}
	
	/**
	 * Same recount as refrescaFotosMultiples, but redraws the variant that shows the photos in the
	 * main form and attaches a listener whose changes route, through formListener, back into this
	 * method.
	 */
	public void refrescaFotosMultiplesTodoEnPrincipal(ComponenteInterfaz componenteFotoMultiple){
		
		long numFotos = componenteFotoMultiple.getNumFotos(getMyActivity(), configuracion.getIdAsociado());
        
		mCallBack.getVarsFormCanEdited().respuestas.put(componenteFotoMultiple, String.valueOf(numFotos));

		View viewContenedor = Utils.getViewFromIdComponenteInterfaz(componenteFotoMultiple.getIdComponente(),contenedorPrincipal);
		
		if(viewContenedor != null){
			TypeFotoMultipleTodoEnPrincipal.componenteSpinnerRefresca(viewContenedor, componenteFotoMultiple, getMyActivity(), componenteFotoMultiple.isObligatorio(), componenteFotoMultiple.getTitulo(), componenteFotoMultiple.isEditable(), componenteFotoMultiple.isVisible(), componenteFotoMultiple.getIdPantallaFormGrabarOVerFotos(), configuracion.getDatosExtrasCtes(), componenteFotoMultiple, mInflater, 5, new TypeFoto.ChangeListener() {
				
				@Override
				public void onChange(String valor, ComponenteInterfaz componenteFoto) {
					// formListener is null until pintaComponentesInferfaz has built it; before
					// that a change is ignored.
					if(formListener!=null){
						formListener.refrescaFotoMultiplePrincipal(componenteFoto);
					}
				}
			}, mCallBack.getVarsFormCanEdited().lanzaAccionOk, listenerStartActivityForResult);
		}
		
	}
	
	/**
	 * Redraws the component with an empty value, its own editability and no forced empty
	 * selection.
	 */
	public void refrescaComponenteFotoMultiplePrincipal(int idComponenteInterfaz){
		
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
			refrescaComponente("", idComponenteInterfaz, componente.isEditable(),null, false, null);
		}
		
	}
	
	/**
	 * Redraws one component by type with a new value, keeping its registered listeners. A given
	 * tituloComponente is stored on the component first so the redraw shows it. Unknown ids,
	 * missing views and types not listed here (for example list type 1) are left unchanged.
	 */
	public void refrescaComponente(String valor, int idComponenteInterfaz, Boolean editable, String hint, Boolean seleccionNula, String tituloComponente){

        if (configuracion == null) {
			Log.e(TAG, "FormFragment: Configuración es null");
        }
		Log.e(TAG, "FormFragment: refrescaComponente idComponente " + idComponenteInterfaz);
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
			
			// The title is kept on the component itself, so later redraws keep showing it.
			if(tituloComponente!=null){
				componente.setTitulo(tituloComponente);
			}
			
			// The view is found by component id inside contenedorPrincipal; the answer itself is
			// not written by this method except for the barcode type.
			View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);

			if(viewComponente != null){
				// TEXT 6
				if(componente.getTipo() == 6){
					
					// 2 is the request code that onActivityResult handles for speech input, so
					// dictation into this field returns there.
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componente, listenerStartActivityForResult);
					// Componente TextView
					TypeEditText.init(typeParamBasic, viewComponente, editTextChangeListener.get(componente), 2, editForResultSpeakListener.get(componente), valor, hint, componente.getTypeInputText(), mCallBack.getLBotonesTeclado(),  editable);
										
				// TEXT MULTILINE 3
				} else if(componente.getTipo()==3){
					
					// The multiline variant takes no hint, keyboard bar or editability, so those
					// arguments are dropped for type 3.
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componente, listenerStartActivityForResult);
                TypeEditTextMultiline.init(typeParamBasic, viewComponente, editTextChangeListenerMul.get(componente), 2, editForResultSpeakListenerMultiline.get(componente), valor);                           					
					
				// ICON HORIZONTAL 2
				} else if(componente.getTipo() == 2){
                      
                    LinkedList<RowItem> objetosDialog = new LinkedList<>();
					// For type 2 the valor argument is not used. The current answer is kept as the
					// selection unless seleccionNula is true, which shows it with nothing
					// selected. A null seleccionNula is treated as false.
					if(mCallBack.getVarsFormCanEdited().respuestas.get(componente)!=null){
						if(!Boolean.TRUE.equals(seleccionNula)){
							objetosDialog.add(Utils.getObjetoAsociadoRowItem(mCallBack.getVarsFormCanEdited().respuestas.get(componente)));
						}
					}
					
					// tituloUtilizar starts null, so the component's own title is the one passed
					// to the init.
					String tituloUtilizar = null;
					boolean obligatorio = componente.isObligatorio();
					String textoPreferencia = componente.getTitulo();


					if(tituloUtilizar==null){
						tituloUtilizar = textoPreferencia;
					}
                    
					// The icon row is rebuilt from the component's own elements, with at most one
					// selected item taken from the current answer.
					TypeIconHorizontal.init(componente.getElementos(), tituloUtilizar, viewComponente, getMyActivity(), mInflater, objetosDialog, iconHorizontalChangeListener.get(componente), obligatorio, componente, false, 1, editable, hint);
					
				// FOTO MULTIPLE TODO PRINCIPAL 12
				} else if(componente.getTipo()==12){

					View viewContenedor = Utils.getViewFromIdComponenteInterfaz(componente.getIdComponente(),contenedorPrincipal);
								
					if(viewContenedor != null){
							TypeFotoMultipleTodoEnPrincipal.componenteSpinnerRefresca(viewContenedor, componente, getMyActivity(), componente.isObligatorio(), componente.getTitulo(), componente.isEditable(), componente.isVisible(), componente.getIdPantallaFormGrabarOVerFotos(), configuracion.getDatosExtrasCtes(), componente, mInflater, 5 ,new TypeFoto.ChangeListener() {
							
							@Override
							public void onChange(String valor, ComponenteInterfaz componente) {
								if(formListener!=null){
									formListener.refrescaFotoMultiplePrincipal(componente);
								}
								
							}
						}, mCallBack.getVarsFormCanEdited().lanzaAccionOk, listenerStartActivityForResult);
					}
					
				// LEER BARCODE 17
				} else if(componente.getTipo()==17){

					// Barcodes go through refrescaTextoLeerBarcode, which also stores the value as
					// the answer.
					refrescaTextoLeerBarcode(valor, componente);
					
				// DIRECCION 18
				} else if(componente.getTipo()==18){

					// The address component takes the value and the keyboard bar but no hint or
					// editability.
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componente, listenerStartActivityForResult);
					// Componente TextView
					TypeDireccion.init(typeParamBasic, valor, viewComponente, direccionChangeLister.get(componente), mCallBack.getLBotonesTeclado());
					
				// EDIT TEXT SUGGESTIONS 19
				}else if(componente.getTipo() == 19){

					// The component's elements are passed as the suggestion source for the text
					// field.
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componente, listenerStartActivityForResult);
					TypeEditTextSuggestions.init(typeParamBasic, valor, viewComponente, editTextSuggestionsChangeLister.get(componente), mCallBack.getLBotonesTeclado(), componente.getElementos());
					
				}
			}
		}
		
	}
	
	/**
	 * Shows or hides one component. GONE removes the row from the layout so it takes no space; the
	 * component's visible flag is updated only when its view exists.
	 */
	public void modifyVisibility(int idComponenteInterfaz, Boolean visible){
        if (configuracion == null) {
			Log.e(TAG, "FormFragment: Configuración es null");
        }
		Log.e(TAG, "FormFragment: modificar visibilidad idComponente " + idComponenteInterfaz);
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
			
			View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);

			if(viewComponente != null){
				// Also affects later GPS updates: refrescaGps moves MyApp.posInical only for
				// visible components.
				if(visible){
					viewComponente.setVisibility(View.VISIBLE);
				}else{
					viewComponente.setVisibility(View.GONE);	
				}
				// Stored on the component so later redraws and checks see the same visibility as
				// the screen.
				componente.setVisible(visible);
			}
			
		}
		
	}
	
	/**
	 * Updates items, answer and editability of a grid component, each only when its argument is
	 * non-null, writing changes to both the component and the answers. eliminar true wins over
	 * nuevaRespuesta: given R with eliminar true, R is stored and then replaced by null. Only
	 * types 10 and 20 are redrawn.
	 */
	public void refrescaComponenteRespuestaSpinnerGridview(int idComponenteInterfaz, LinkedList<RowItem> nuevosItems, RespuestaSpinnerGridview nuevaRespuesta, Boolean eliminar, Boolean editable){
		
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
			
			boolean isEditable = componente.isEditable();
			// formListener must exist, so this needs pintaComponentesInferfaz to have built it.
			RespuestaSpinnerGridview respuestaAnterior = Utils.getObjetoAsociadoRespuestaSpinnerGridview(formListener.getRespuestas().get(componente));
			
			LinkedList<RowItem> itemsDefecto = componente.getElementos();
			// New items replace the component's list for good, not only for this redraw.
			if(nuevosItems!=null){
				itemsDefecto = nuevosItems;
				componente.setElementos(nuevosItems);
			}
			
			RespuestaSpinnerGridview respuestaDefecto = respuestaAnterior;
			if(nuevaRespuesta!=null){
				respuestaDefecto = nuevaRespuesta;
				formListener.getRespuestas().put(componente, nuevaRespuesta);
			}

			if(editable!=null){
				isEditable = editable;
				componente.setEditable(editable);
			}
			
			// Checked last, so clearing beats any new answer passed in the same call.
			if(eliminar!=null && eliminar){
				respuestaDefecto = null;
				formListener.getRespuestas().put(componente, null);
			}
			
			View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);
			if(viewComponente != null){

				// TODO_EN_PRINCIPAL 10
				if(componente.getTipo() == 10){
					
	                // Both grid types take the same arguments; only the listener map and the init
	                // class differ.
	                TypeSpinnerGridviewTodoEnPrincipal.init(itemsDefecto, respuestaDefecto, viewComponente, componente, getMyActivity(), componente.isObligatorio(), componente.getTitulo(), isEditable, componente.isVisible(), componente.isSolicitarCantidad(), spinnerGridViewTodoPrincipalChangeListener.get(componente), componente.isTextoObjetoAsociadoAbajo(), componente.isSeleccionMultiple(), componente);					
					
				// TODO_EN_PRINCIPAL DECIMALES 20
				} else if(componente.getTipo() == 20){

					TypeSpinnerGridviewTodoEnPrincipalDecimales.init(itemsDefecto, respuestaDefecto, viewComponente, componente, getMyActivity(), componente.isObligatorio(), componente.getTitulo(), isEditable, componente.isVisible(), componente.isSolicitarCantidad(), spinnerGridViewTodoPrincipalChangeListenerDecimales.get(componente), componente.isTextoObjetoAsociadoAbajo(), componente.isSeleccionMultiple(), componente);

				}
				
			}
			
		}	
	}
	
	/**
	 * Sets every box of a checkbox component to checked: the existing RespuestaCheckbox has all
	 * states changed, or, when there is none, a new one is built with one state per checkbox item.
	 * With neither an answer nor items, null is stored.
	 */
	public void refrescaComponenteCheckboxIndividual(int idComponenteInterfaz, boolean checked){
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);

		if(componente!=null){
            
            RespuestaCheckbox nuevaRespuesta = Utils.getObjetoAsociadoRespuestaCheckbox(formListener.getRespuestas().get(componente));
            // Example: a component with three items and no answer gets a RespuestaCheckbox of size
            // 3 with every state equal to checked.
            if(nuevaRespuesta!=null){
            	nuevaRespuesta.cambiaTodosEstadosActuales(checked);
            }else{
            	if(componente.getCheckboxItems()!=null){
                    int tamano = componente.getCheckboxItems().size();
                	nuevaRespuesta = new RespuestaCheckbox(tamano, checked);
            	}
            }
			
			// The same object goes into the answers and onto the component, so both see later
			// changes to it.
			formListener.getRespuestas().put(componente, nuevaRespuesta);
			
			componente.setCheckBoxRespuesta(nuevaRespuesta);
            
            View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);
            if(viewComponente != null){
                if(componente.getTipo()==8){
			        TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componente, listenerStartActivityForResult);
                    TypeCheckbox.init(typeParamBasic, viewComponente, checkboxChangeListener.get(componente));                           
                }
            }
            
		}
	}
	
	/**
	 * Core of list updates. New items replace the component's list; a new default id selects the
	 * matching element and also becomes the component's default; editable overrides; eliminar
	 * clears the answer last. Example: valorDefectoNuevo "5" selects element 5, and with eliminar
	 * true the answer becomes null while the default stays "5". Redraws spinners (type 1) and icon
	 * rows (type 2).
	 */
	public void refrescaComponenteRowItem(int idComponenteInterfaz, LinkedList<RowItem> nuevosItems, String valorDefectoNuevo, Boolean eliminar, Boolean editable){
		
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
			
			boolean isEditable = componente.isEditable();
			// The previous answer stays selected when no new default and no clearing are
			// requested.
			RowItem respuestaAnterior = Utils.getObjetoAsociadoRowItem(formListener.getRespuestas().get(componente));
			
			LinkedList<RowItem> itemsDefecto = componente.getElementos();
			if(nuevosItems!=null){
				itemsDefecto = nuevosItems;
				componente.setElementos(nuevosItems);
			}
			
			RowItem respuestaDefecto = respuestaAnterior;
			// The element is looked up in the component's list, which by now holds nuevosItems
			// when they were given.
			if(valorDefectoNuevo!=null){
				respuestaDefecto = componente.getElemento(valorDefectoNuevo);
				formListener.getRespuestas().put(componente, respuestaDefecto);
				// Asigna el nuevo como valor por defecto
				componente.setValorDefecto(valorDefectoNuevo);
			}

			if(editable!=null){
				isEditable = editable;
				componente.setEditable(editable);
			}
			
			// Runs after the default was set, so clearing wins over a new default given in the
			// same call.
			if(eliminar!=null && eliminar){
				respuestaDefecto = null;
				formListener.getRespuestas().put(componente, null);
			}
			
			View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);
			if(viewComponente != null){
			
				// SPINNER 1
				if(componente.getTipo() == 1){
					
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componente, listenerStartActivityForResult);
					// The spinner gets the resulting items and selection along with the
					// component's own flags, so a redraw reflects every update made above.
					TypeSpinner.init(typeParamBasic, itemsDefecto, respuestaDefecto, viewComponente, componente, componente.isObligatorio(), componente.getTitulo(), isEditable, componente.isVisible(), spinnerChangeListener.get(componente), componente.isFiltroNumericoDefecto(), componente.hideKeyboardIni);
					
				// ICON HORIZONTAL 2
				} else if(componente.getTipo() == 2){
				
					// The icon row takes its selection as a list, holding the current answer or
					// nothing.
					LinkedList<RowItem> objetosDialog = new LinkedList<>();
					if(respuestaDefecto!=null){
						objetosDialog.add(respuestaDefecto);
					}
						
					TypeIconHorizontal.init(itemsDefecto, componente.getTitulo(), viewComponente, getMyActivity(), mInflater, objetosDialog, iconHorizontalChangeListener.get(componente), componente.isObligatorio(), componente, false, 1, isEditable, null);
				}
				
			}
			
		}	
	}

	
	/**
	 * Shows the component's loading bar and locks the component while its list loads; onStart
	 * calls it for components initialised later.
	 */
	public void mostrarProgressbarViewComponenteInterfaz(Integer idComponenteInterfaz){
		cambiaVisibilidadProgressbarViewComponenteInterfaz(idComponenteInterfaz, View.VISIBLE);
	}
	public void ocultarProgressbarViewComponenteInterfaz(Integer idComponenteInterfaz){
		cambiaVisibilidadProgressbarViewComponenteInterfaz(idComponenteInterfaz, View.GONE);
	}
	/**
	 * Works only on components whose layout contains R.id.pbCargandoElementos; others are left
	 * alone. Exceptions are printed so one faulty view does not stop the loop in onStart.
	 */
	public void cambiaVisibilidadProgressbarViewComponenteInterfaz(Integer idComponenteInterfaz, int visibilidad){

		final View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);

		if(viewComponente != null){
            try {
                // The bar is looked up inside the component's own view, so each component has its
                // own.
                View pbCargandoElementos = (ProgressBar) viewComponente.findViewById(R.id.pbCargandoElementos);
                if (pbCargandoElementos != null) {
                    // Si está visible se bloquea el componente de forma que no pueda ser ni clickado ni tampoco enfocable
                    if (visibilidad == View.VISIBLE) {
                        // While the bar shows the whole component is disabled, so it can be
                        // neither clicked nor focused until
                        // ocultarProgressbarViewComponenteInterfaz enables it again.
                        UtilsVista.enableDisableView(viewComponente, false);
                    } else {
                        UtilsVista.enableDisableView(viewComponente, true);

                    }
                    pbCargandoElementos.setVisibility(visibilidad);
                }
            } catch(Exception e){
                e.printStackTrace();
            }
		}
	}
	
	/**
	 * Simulates a tap on the component's view, which runs whatever click action its init attached;
	 * unknown ids and missing views do nothing.
	 */
	public void performClickComponente(int idComponenteInterfaz){
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){

			View viewComponente = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);
			if(viewComponente != null){
				viewComponente.performClick();
			}
			
		}	
	}
	
	/**
	 * Returns null for ids not in the configuration, even when a view with that id exists in the
	 * container.
	 */
	public View getViewFromIdComponenteInterfaz(int idComponenteInterfaz){
		View view = null;
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){

			view = Utils.getViewFromIdComponenteInterfaz(idComponenteInterfaz, contenedorPrincipal);	
			
		}	
		return view;
	}
	
	/**
	 * Lookup in the configuration only; it does not check that the component has been drawn.
	 */
	public ComponenteInterfaz getComponenteInterfaz(int idComponenteInterfaz){
		return configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
	}
	
	public PantallaForm getConfiguracion(){
		return configuracion;
	}
	
	
	/**
	 * A null row changes nothing; otherwise the row's id selects it.
	 */
	public void refrescaComponenteRowItem(RowItem rowItem, int idComponenteInterfaz){
		if(rowItem!=null){
			refrescaComponenteRowItem(rowItem.getObjetoAsociadoString(), idComponenteInterfaz);
		}
	}
	
	/**
	 * Selects the element with id idAsociado, keeping the component's items and editability. A
	 * null id both selects nothing and sets eliminar, so the answer is cleared.
	 */
	public void refrescaComponenteRowItem(String idAsociado, int idComponenteInterfaz){
		
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
	        // eliminar is derived from the id itself: null clears, any other value selects.
	        refrescaComponenteRowItem(idComponenteInterfaz, null, idAsociado, idAsociado==null, componente.isEditable());
		}
		
	}
	
	/**
	 * Redraws with unchanged items and answer; onStart and onStop use it after the lists change so
	 * the spinner or icon row shows the new data.
	 */
	public void refrescaComponenteRowItem(int idComponenteInterfaz){
		
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
	        refrescaComponenteRowItem(idComponenteInterfaz, null, null, false, componente.isEditable());
		}
		
	}
	
	/**
	 * Clears the selection and redraws, keeping items and editability; used when a read tag
	 * matches nothing.
	 */
	public void eliminarRespuestaComponenteRowItem(int idComponenteInterfaz){
		
		ComponenteInterfaz componente = configuracion.getComponenteInterfazByIdComponente(idComponenteInterfaz);
		if(componente!=null){
	        refrescaComponenteRowItem(idComponenteInterfaz, null, null, true, componente.isEditable());
		}
		
	}
	
	/**
	 * Rellena los componentes de texto Rfid con el tag leido
	 */
	public void refrescaRfid(String tag){

        // Writes the tag into every text component (type 6) of cRfids. The toast shows for any
        // non-null list, including an empty one.
        if(cRfids!=null){
            Toast.makeText(getMyActivity(), getString(R.string.android_rfid_leido)+": "+tag, Toast.LENGTH_LONG).show();

            for(ComponenteInterfaz componenteIter : cRfids){
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                if(componenteIter.getTipo() == 6){
                  TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                  TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter),2, editForResultSpeakListener.get(componenteIter), tag, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
				}
			}

		}

	}
	
	/**
	 * Writes a read value into every text component of cDiscoveryUHF. The toast prefix changes
	 * when either of two preferences holds "20"; both default to "0", so without a current
	 * activity the default prefix is used.
	 */
	public void refrescaDiscoveryUHF(String value){
		
		Boolean tipo20 = false;
		Boolean modotransporte20 = false;
		// The preferences are read through MyApp.activityActual rather than this fragment's
		// activity.
		if (MyApp.activityActual != null) {
			tipo20 = AppPreferenceManager.getValueStringGeneric(MyApp.activityActual, "1_selecciona_leyendo_tag", "0").equals("20");
			modotransporte20 = AppPreferenceManager.getValueStringGeneric(MyApp.activityActual, "pre_app_configuracion_campo_60307_identificacionv3", "0").equals("20");
		}

		if(cDiscoveryUHF!=null){

			// Only the toast text depends on the preferences; the value written is the same either
			// way.
			if ((modotransporte20 || tipo20)) {
				Toast.makeText(getMyActivity(), "Distromel: " + value, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getMyActivity(), "Discovery UHF: " + value, Toast.LENGTH_LONG).show();
			}

			for(ComponenteInterfaz componenteIter : cDiscoveryUHF){
				View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
				if(componenteIter.getTipo() == 6){
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
					TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter),2, editForResultSpeakListener.get(componenteIter), value, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
				}
			}
			
		}

	}
	
	/**
	 * Rellena los componentes de texto Itos con el valor leido
	 */
	public void refrescaITOS(String value){

        // Writes the read value into every text component (type 6) of cItos; other types are
        // skipped.
        if(cItos!=null){
            Toast.makeText(getMyActivity(), "Itos: " + value, Toast.LENGTH_LONG).show();

            for(ComponenteInterfaz componenteIter : cItos){
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                if(componenteIter.getTipo() == 6){
                    TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                    TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter),2, editForResultSpeakListener.get(componenteIter), value, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                }
            }

        }

    }

    /**
     * Rellena los componentes de texto Xminnov con el valor leido
     */
    public void refrescaXminnov(String value){

        // Writes the reshaped value from mBroadcastReceiverXMINNOV into every text component (type
        // 6) of cXminnov.
        if(cXminnov!=null){
            Toast.makeText(getMyActivity(), "Xminnov: " + value, Toast.LENGTH_LONG).show();

            for(ComponenteInterfaz componenteIter : cXminnov){
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                if(componenteIter.getTipo() == 6){
                    TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                    TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter),2, editForResultSpeakListener.get(componenteIter), value, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                }
            }

        }

    }

    /**
     * Rellena los componentes de texto BaronA8R5R20 con el valor leido
     */
    public void refrescaBaronA8R5R20(String value){

        // Writes the value, after optional hex decoding and reshaping, into every text component
        // (type 6) of cBaronA8R5R20.
        if(cBaronA8R5R20!=null){
            Toast.makeText(getMyActivity(), "Baron: " + value, Toast.LENGTH_LONG).show();

            for(ComponenteInterfaz componenteIter : cBaronA8R5R20){
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                if(componenteIter.getTipo() == 6){
                    TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                    TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter),2, editForResultSpeakListener.get(componenteIter), value, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                }
            }

        }

    }

    /**
     * Rellena los componentes de texto de la bascula con el peso leido
     */
    public void refrescaBasculaDxn60(String peso){

        // Writes the weight into every text component of cBasculaDxn60; unlike the readers, no
        // toast is shown.
        if(cBasculaDxn60!=null){

            for(ComponenteInterfaz componenteIter : cBasculaDxn60){
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                int idComponenteDxn60 = componenteIter.getIdComponente();

                // The switch has only a default branch, so every component id gets the same
                // treatment.
                switch (idComponenteDxn60) {
                    default:
                        if (componenteIter.getTipo() == 6) {
                            TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                            TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter), 2, editForResultSpeakListener.get(componenteIter), peso, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                        }
                }
            }

        }

    }

	/**
	 * Rellena los componentes indicados con el tag Rfid leido
	 */
	public void refrescaRfid(String tag, LinkedList<ComponenteInterfaz> cRfids){

        // Same id-driven handling as refrescaNfc for the given reader list: centre lookups select
        // or clear, the 60517, 60518/60617 and 60516 lookups select on a match and otherwise leave
        // the field as it was, and any other text component gets the raw tag. The list parameter
        // hides the cRfids field, so each reader passes its own list.
        if(cRfids!=null){
            Toast.makeText(getMyActivity(), "Rfid: "+tag, Toast.LENGTH_LONG).show();

            for(ComponenteInterfaz componenteIter : cRfids){
                View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
			    // Components are handled by id first; type is only checked in the default branch.
			    switch(componenteIter.getIdComponente()){
                    // A centre found for the tag is selected by its id; no centre clears the
                    // selection.
                    case 60435:
                        if(tag!=null){
				        	RowItem ctpcen = Database.getCtpcenByNfc_cen(tag, getMyActivity());
                            if(ctpcen!=null){
                                refrescaComponenteRowItem(ctpcen.getObjetoAsociadoString(), componenteIter.getIdComponente());
                            }else{
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                            }
                        }

                        break;
                        
                        // Same centre lookup, clearing once when the tag is unknown.
                        case 61538:
                        case 60437:
                            if(tag!=null){
								RowItem ctpcen = Database.getCtpcenByNfc_cen(tag, getMyActivity());
                            if(ctpcen!=null){
                                refrescaComponenteRowItem(ctpcen.getObjetoAsociadoString(), componenteIter.getIdComponente());
                                }else{
                                eliminarRespuestaComponenteRowItem(componenteIter.getIdComponente());
                                }

                            }

                            break;

                    // Only 60517 is handled here; component 60420, handled for NFC, falls to the
                    // default branch for these readers.
                    case 60517:

                        if(tag!=null){
                            PrdvveT.Prdvve prdvve = Database.getPrdvveSimpliByVal_vve(tag, getMyActivity());
                            if(prdvve!=null){
                                refrescaComponenteRowItem(prdvve.mat_vve, componenteIter.getIdComponente());
                            }
                        }

                        break;

                    case 60518:
                    case 60617:
                        if(tag!=null){
                            PrdsumTFull.PrdsumSimpli simpli = Database.getPrdsumSimpliByNfc_sum(tag, getMyActivity());
                            if(simpli!=null){
                                refrescaComponenteRowItem(simpli.sum_sum, componenteIter.getIdComponente());
                            }
                        }

                        break;

                    case 60516:
                        if(tag!=null){
                           PrdvorT.Prdvor prdvor = Database.getPRDVOR230(tag, getMyActivity());
                            if(prdvor!=null){
                                refrescaComponenteRowItem(prdvor.osu_vor, componenteIter.getIdComponente());
                            }
                        }

                        break;

                    // Text components (type 6) without a special id receive the raw tag.
                    default:
                        if(componenteIter.getTipo() == 6){
                            TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                            TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter),2, editForResultSpeakListener.get(componenteIter), tag, null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
                        }
				}
			}

		}

	}

	/**
	 * Sends one location to every GPS component.
	 */
	public void refrescaGps(RespuestaLocalizacion respuestaLocalizacion){
		
		if(cGpss!=null){

			for(ComponenteInterfaz componenteIter : cGpss){

				refrescaGps(respuestaLocalizacion, componenteIter);
			}			
		}
	}
	
	/**
	 * Applies a location to one GPS component. Visible components also move MyApp.posInical to the
	 * response's camera position, which initCampos uses as the start position of later forms. Text
	 * components (type 6) are written only when the response is valid for them; map components
	 * (type 7 with the map shown) are redrawn every time, keeping the old answer when the response
	 * is not valid.
	 */
	public void refrescaGps(RespuestaLocalizacion respuestaLocalizacion, ComponenteInterfaz componenteIter){
		if(componenteIter!=null){
			
			// Cuando refresque por algun mapa cambia la posición inicial 
			if(componenteIter.isVisible()) {
				// Hidden GPS components do not move the shared start position.
				MyApp.posInical = new FCCLatLng(respuestaLocalizacion.getPosMoveCamera());
			}
			
			View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
			// Text and map components store different answers: the coordinate string versus the
			// whole RespuestaLocalizacion.
			if(componenteIter.getTipo() == 6){
				if(respuestaLocalizacion!=null && respuestaLocalizacion.isValidDevolver(componenteIter)){
					if(respuestaLocalizacion.isValidDevolver(componenteIter)){
						mCallBack.getVarsFormCanEdited().respuestas.put(componenteIter, respuestaLocalizacion.getCoordenadasToSave());						
					}
					TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
					TypeEditText.init(typeParamBasic, viewFromIdComponenteInterfaz, editTextChangeListener.get(componenteIter), 2, editForResultSpeakListener.get(componenteIter), respuestaLocalizacion.getCoordenadasToSave(), null, componenteIter.getTypeInputText(), mCallBack.getLBotonesTeclado(), null);
				}

            } else if (componenteIter.getTipo() == 7 && componenteIter.isVerMapa()) {

				// An invalid response still redraws the map below, but the stored answer stays as
				// it was.
				if (respuestaLocalizacion != null && respuestaLocalizacion.isValidDevolver(componenteIter)) {
					mCallBack.getVarsFormCanEdited().respuestas.put(componenteIter, respuestaLocalizacion);
				}

                TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                // 3 is the request code that onActivityResult handles for the map screen, so a
                // point picked there comes back through refrescaGps.
                TypeLocalizacion.init(typeParamBasic, viewFromIdComponenteInterfaz, respuestaLocalizacion, false, marketListener.get(componenteIter), mCallBack.getVarsFormCanEdited().marcadoresMapa.get(componenteIter), null, 3, addressListener.get(componenteIter), listenerStartActivityForResult);
            }
		}
	}
	
	/**
	 * Called when no valid fix arrived within 30 seconds; redraws each map component (type 7) with
	 * its current answer and the timeout flag true. Text GPS fields are left as they are.
	 */
	public void haPasadoTimeoutGps(){
		if(cGpss!=null){

			for(ComponenteInterfaz componenteIter : cGpss){

				View viewFromIdComponenteInterfaz = Utils.getViewFromIdComponenteInterfaz(componenteIter.getIdComponente(), contenedorPrincipal);
                // The answer is cast to RespuestaLocalizacion, the class refrescaGps stores for
                // map components.
                if (componenteIter.getTipo() == 7) {
                    TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteIter, listenerStartActivityForResult);
                    TypeLocalizacion.init(typeParamBasic, viewFromIdComponenteInterfaz, (RespuestaLocalizacion) mCallBack.getVarsFormCanEdited().respuestas.get(componenteIter), true, marketListener.get(componenteIter), mCallBack.getVarsFormCanEdited().marcadoresMapa.get(componenteIter), null, 3, addressListener.get(componenteIter), listenerStartActivityForResult);
                }
            }			
		}
	}
	

	/**
	 * Stores the date as the answer and redraws the component with its registered listener; the
	 * answer is kept even when the view is not found.
	 */
	public void refrescaFechaHora(ComponenteInterfaz componenteFechaHora, Calendar calendar){

		mCallBack.getVarsFormCanEdited().respuestas.put(componenteFechaHora, calendar);
		View viewComponente = Utils.getViewFromIdComponenteInterfaz(componenteFechaHora.getIdComponente(), contenedorPrincipal);
		
		if(viewComponente != null){
			TypeParamBasic typeParamBasic = new TypeParamBasic(mInflater, getMyActivity(), componenteFechaHora, listenerStartActivityForResult);
			TypeFechaHora.init(typeParamBasic, viewComponente, fechaHoraChangeListener.get(componenteFechaHora), calendar);
		}
		
	}	

	/**
	 * Recibe los resultados de las actividades lanzadas desde los componentes del formulario
	 */
	@Override
	public void onActivityResult (final int requestCode, final int resultCode, final Intent data) {
		// Each block below tests one request code, the same number passed to the component init
		// that launched the activity: 1 single photo, 2 speech, 3 map location, 4 photo counter, 5
		// photos saved as records of another screen, 6 photo list, 7 drawing, 8 barcode, 9 list
		// picker, 10 the "matricula" text. A result that is not RESULT_OK is ignored.
		super.onActivityResult(requestCode, resultCode, data);
		
		// Fotos multiples
		if(requestCode == 4){
			// The target component is identified by the "idAsociado" extra, which defaults to 0
			// when absent.
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){
	
					// Only the counter is refreshed; the photo screen has already stored the
					// photos.
					int idAsociado = data.getIntExtra("idAsociado", 0);

						// Refresca el contador de fotos del componente
						refrescaFotosMultiples(Utils.getComponenteInterfazFromIdComponente(idAsociado, contenedorPrincipal));

				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}

		// Code 5: each photo just taken is saved as a new record of a separate photo screen, not
		// as an answer of this form. After each save only the photo counter of the originating
		// component is refreshed, through the InsertListener.
		if(requestCode == 5){
			// A null Intent shows the photo/video error; any exception while building or saving
			// the records shows the same message.
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){
	
					// Every URL in this list becomes its own record of the photo screen.
					ArrayList<String> urls = data.getStringArrayListExtra("urls");
					int idAsociado = data.getIntExtra("idAsociado", 0);
					int lanzaAccionOk = data.getIntExtra("lanzaAccion", 0);

					String tipoAsociado = null; 
					if(data.hasExtra("tipoAsociado")){
						tipoAsociado = data.getStringExtra("tipoAsociado");
					}
					String nombreTipoAsociado = null;  
					if(data.hasExtra("nombreTipoAsociado")){
						nombreTipoAsociado = data.getStringExtra("nombreTipoAsociado");
					}
					
					// The launch-action flag from the result is kept in VarsFormCanEdited, and
					// components get it on their next redraw.
					mCallBack.getVarsFormCanEdited().lanzaAccionOk= lanzaAccionOk;
						
					// Añade los componentes acorde a las fotos
					final ComponenteInterfaz componenteFotosPrincipal = Utils.getComponenteInterfazFromIdComponente(idAsociado, contenedorPrincipal);		
					try {
						// Builds the photo screen's form from the component's target screen id and
						// its own datosExtrasCtes, with no extra parameters.
						PantallaForm pantallaFormulario =((PantallaFormulario)Pantalla.newInstance(componenteFotosPrincipal.getIdPantallaFormGrabarOVerFotos())).getPantallaForm(getMyActivity(), componenteFotosPrincipal.getDatosExtrasCtes(), new LinkedList<IdentificadorValor>());
						// Disables the restart-on-send setting of the photo form, which is saved
						// here without being shown.
						pantallaFormulario.setReiniciarFormAlEnviar(false);
						
						// Recupera las respuestas
						HashMap<Integer,Object> valorRespuestas_HashTmp = new HashMap<Integer,Object>();
		                    // When this form has datosExtrasCtes, the photo screen's stored
		                    // answers for that key become the base of every new record; otherwise
		                    // the base is empty.
		                    if(configuracion.getDatosExtrasCtes() != null){
			                	PantallaFormulario pantallaAux = (PantallaFormulario) Pantalla.newInstance(componenteFotosPrincipal.getIdPantallaFormGrabarOVerFotos());
			        			valorRespuestas_HashTmp = pantallaAux.getRespuestasEdicion(getMyActivity(), configuracion.getDatosExtrasCtes(), configuracion.getParam());
			                }
						
						// Si la pantalla de alta por asociado de fotos tiene componentes url fotos, añade las fotos recien hechas a las respuestas
						LinkedList<ComponenteInterfaz> urlFotos = pantallaFormulario.getComponentesInterfazTypeFoto();
						// Each url is saved as a record of its own, as the grid shows one photo
						// per record. Example: urls [a, b] save one record with a and one with b.
						for(String urlFotoIter : urls){
							HashMap<ComponenteInterfaz, Object> respuestas = new HashMap<ComponenteInterfaz, Object>();
							// The base map is reused across the loop, so each record carries the
							// base answers plus the current URL in every photo field of the photo
							// screen. Example: fields f1 and f2 with URLs [a, b] give records
							// {f1:a, f2:a} and {f1:b, f2:b}.
							if(urlFotos!=null){
								for(ComponenteInterfaz urlIter : urlFotos){
									valorRespuestas_HashTmp.put(urlIter.getIdComponente(), urlFotoIter);									
								}
							}    
                                
							// Guarda las respuestas
							ManagerPintar.guardarEnRespuestas(valorRespuestas_HashTmp, pantallaFormulario, respuestas);
					
							// insertar
							insertarRespuestas(pantallaFormulario, respuestas, null, getMyActivity(), new InsertListener() {
							
								// Runs on the main thread after each record is stored, so the
								// counter is refreshed once per URL.
								@Override
								public void registroGuardado() {
									// Actualiza el estado de los campos de la antigua pantalla
									refrescaFotosMultiplesTodoEnPrincipal(componenteFotosPrincipal);
								}
							});
						}
						
					} catch (Exception e) {
						// The same message covers a wrong screen id, a missing component and a
						// failed load of the stored answers.
						e.printStackTrace();
						Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
					}
	
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}
		
		// Each URL in turn replaces the single-photo answer, so with several URLs the last one
		// stays.
		if(requestCode == 1 ){
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){
			
					ArrayList<String> urls = data.getStringArrayListExtra("urls");
					int idAsociado = data.getIntExtra("idAsociado", 0);
					int lanzaAccionOk = data.getIntExtra("lanzaAccion", 0);
					
                    String tipoAsociado = null; 
                    if(data.hasExtra("tipoAsociado")){
                        tipoAsociado = data.getStringExtra("tipoAsociado");
                    }
                    String nombreTipoAsociado = null;  
                    if(data.hasExtra("nombreTipoAsociado")){
                        nombreTipoAsociado = data.getStringExtra("nombreTipoAsociado");
                    }
					
					// The launch-action flag is stored before the redraws so the photo components
					// receive it.
					mCallBack.getVarsFormCanEdited().lanzaAccionOk= lanzaAccionOk;

					ComponenteInterfaz componenteIter = Utils.getComponenteInterfazFromIdComponente(idAsociado, contenedorPrincipal);		
					// refrescaUrlFoto both stores and redraws, one URL at a time.
					for(String urlIter : urls){
						refrescaUrlFoto(urlIter, componenteIter);
					}
				
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}
		 
		// The drawing screen returns one URL under "url" and the component id under "idAsociado".
		if(requestCode == 7 ){
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){

					// refrescaUrlDibujo stores the URL and redraws the drawing component.
					String urlDibujo = data.getStringExtra("url");
					int idComponente = data.getIntExtra("idAsociado", 0);

					ComponenteInterfaz componente = Utils.getComponenteInterfazFromIdComponente(idComponente, contenedorPrincipal);
					refrescaUrlDibujo(urlDibujo, componente);
					
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}
		
		// The scanner returns its text under "SCAN_RESULT". The target is the component registered
		// under TypeLectorBarcode.ID_ASOCIADO_INTENT rather than an id from the Intent.
		if(requestCode == 8 ){

			if(resultCode == Activity.RESULT_OK){
				if(data!=null){

					// Formatting by the component's rules runs before validation, so validation
					// sees the final value.
					String contentBarcode = data.getStringExtra("SCAN_RESULT");

                    // The component is found by a fixed id shared with TypeLectorBarcode.
                    ComponenteInterfaz componente = Utils.getComponenteInterfazFromIdComponente(TypeLectorBarcode.ID_ASOCIADO_INTENT, contenedorPrincipal);
                
					// Formatea el valor en función de las expresiones regulares
                    contentBarcode = componente.getValorFormateadoPreAsignacion(contentBarcode);
                                
					// A value that formatting turns into null is dropped silently.
					if(contentBarcode!=null){
					
						// Valida el tag
						ResultadoValidacion rv = componente.isValidPreAsignacion(contentBarcode, getMyActivity());
						// Valid values are written through refrescaComponente; invalid ones show
						// the validation message and leave the field untouched.
						if(rv.isValido()){
							refrescaComponente(contentBarcode, componente.getIdComponente(), null, null, null, null);					
						}else{
							Utils.mostrarMensaje(getMyActivity(), null, rv.getMensajeError());
						}
							
					}
					
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}
		
		// Writes the returned "matricula" text into the component named by "idAsociado" through
		// refrescaComponente.
		if(requestCode == 10 ){
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){
							
					// The value is written as text whatever the component type, through the type
					// switch in refrescaComponente.
					String matricula = data.getStringExtra("matricula");
					int idComponente = data.getIntExtra("idAsociado", 0);

					ComponenteInterfaz componente = Utils.getComponenteInterfazFromIdComponente(idComponente, contenedorPrincipal);
					refrescaComponente(matricula, componente.getIdComponente(), null, null, null, null);
					
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}
		
		// List picker result. The chosen row arrives as JSON, where empty means nothing chosen,
		// and the return parameters name the target component. String components get the row id as
		// text; RowItem components get the chosen row as their only item and as selection.
		if(requestCode == 9 ){
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){
						
					String stringRowItem = data.getStringExtra("elementoSeleccionado");

					RowItemType2 usuariosIads = null;
					// An empty or missing extra leaves usuariosIads null, which later clears the
					// selection.
					if(stringRowItem != null && stringRowItem.length()>0 ){
						usuariosIads = Utils.getGsonBugCorregido().fromJson(stringRowItem, RowItemType2.class);							
					}

					String todosParametrosVuelta = data.getStringExtra("todoParametrosVuelta");
                	
                	ParamListadoActivity paramListado = null;
                	// The return parameters carry idComponenteInterfazAsociado, the component that
                	// opened the list.
                	if(todosParametrosVuelta != null && todosParametrosVuelta.length()>0 ){
                		paramListado = Utils.getGsonBugCorregido().fromJson(todosParametrosVuelta,ParamListadoActivity.class);							
                	}
                	
                	String idAsociado = null;
                	if(usuariosIads != null){
                		idAsociado = usuariosIads.idAsociado; 
                	}
                	
					// The component decides how the result is written through its answer class.
					ComponenteInterfaz componente = Utils.getComponenteInterfazFromIdComponente(paramListado.idComponenteInterfazAsociado, contenedorPrincipal);
					
					// A null id passed here redraws the text component with a null value.
					if(componente.getClassRespuesta() == String.class) {
							refrescaComponente(idAsociado, componente.getIdComponente(), componente.isEditable(), null, false, null);							
					}else if(componente.getClassRespuesta() == RowItem.class){
							
							// The list of the component is replaced by this single row, or by an
							// empty list when nothing was chosen.
							LinkedList<RowItem> items = new LinkedList<>();
							if(usuariosIads!=null){
								items.add(usuariosIads.getRowItem());
							}
							
							// Example: nothing chosen gives an empty list, a null default and
							// eliminar true, so the answer becomes null.
							boolean eliminar = idAsociado == null;
							refrescaComponenteRowItem(componente.getIdComponente(), items, idAsociado, eliminar, componente.isEditable());
					}
					
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}
		 
		// Map screen result. Only a returned RespuestaLocalizacion changes anything: it marks the
		// point as fixed, so later GPS updates stop overwriting it, and redraws that one
		// component.
		if(requestCode == 3 ){
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){
						
					String locationJson = data.getStringExtra("location"); 					
					FCCLatLng latlng = null;
					if(locationJson!=null){					
						latlng = Utils.getGsonBugCorregido().fromJson(locationJson, FCCLatLng.class);
					}	
					
					int idComponente = data.getIntExtra("idAsociado", 0);
					
					String getNombreVia = data.getStringExtra("nombreVia"); 
					
					String respuestaLocalizacionJson = data.getStringExtra("respuestaLocalizacion");
					RespuestaLocalizacion respuestaLocalizacion = null;
					if(respuestaLocalizacionJson!=null){					
						respuestaLocalizacion = Utils.getGsonBugCorregido().fromJson(respuestaLocalizacionJson, RespuestaLocalizacion.class);
					}
					
					ComponenteInterfaz componente = Utils.getComponenteInterfazFromIdComponente(idComponente, contenedorPrincipal);
					// The flag is set before refrescaGps so a GPS update arriving afterwards does
					// not replace the picked point.
					if(respuestaLocalizacion!=null){
						mCallBack.getVarsFormCanEdited().refrecadoPuntoPorMapActivity = true;
						refrescaGps(respuestaLocalizacion, componente);
					}
					
				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}

		// Each returned URL is appended as its own photo of the list answer, with the photo type
		// and type name from the extras when present.
		if(requestCode == 6){
			if(resultCode == Activity.RESULT_OK){
				if(data!=null){

					ArrayList<String> urls = data.getStringArrayListExtra("urls");
					int idAsociado = data.getIntExtra("idAsociado", 0);
					int lanzaAccionOk = data.getIntExtra("lanzaAccion", 0);
					
                    String tipoAsociado = null; 
                    if(data.hasExtra("tipoAsociado")){
                        tipoAsociado = data.getStringExtra("tipoAsociado");
                    }
                    String nombreTipoAsociado = null;  
                    if(data.hasExtra("nombreTipoAsociado")){
                        nombreTipoAsociado = data.getStringExtra("nombreTipoAsociado");
                    }
					
					mCallBack.getVarsFormCanEdited().lanzaAccionOk= lanzaAccionOk;

					ComponenteInterfaz componenteIter = Utils.getComponenteInterfazFromIdComponente(idAsociado, contenedorPrincipal);		

					// addFotoMultiplePrincipalVF redraws after every URL, so the list grows one
					// photo at a time.
					for(String urlIter : urls){
						addFotoMultiplePrincipalVF(urlIter, tipoAsociado, nombreTipoAsociado, componenteIter);
					}

				}else{
					Utils.showError(getMyActivity(), getString(R.string.android_error_al_obtener_foto_video));
				}
			}
		}

		// Speech result. The first match gets a capital first letter and a final period, e.g.
		// "hola mundo" becomes " Hola mundo.", and is appended to the target field after trimming,
		// giving "texto Hola mundo.". With no match the phrase is one space, which the final trim
		// removes.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// Poner el texto reconocido en el campo seleccionado
			ArrayList<String> matches = data .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			// Starts with a space so the phrase is separated from the text already in the field.
			String frase = " ";
			// Only the first, best match is used; the others are ignored.
			if(matches.size() > 0 ){
				try{
					// An empty first match makes substring(0, 1) throw; the catch keeps the phrase
					// as a single space.
					frase = " "+matches.get(0).substring(0, 1).toUpperCase() + matches.get(0).substring(1);						
                    frase += ".";
				}catch (Exception e) {
                    e.printStackTrace();
                }
			}
                
			// Asociarlo al campo correcto
			try {
				// The target is found by the tag recorded when dictation was launched; with no tag
				// nothing is written.
				if(mCallBack.getVarsFormCanEdited().tagEditTextFromSpeak!=null &&  mCallBack.getVarsFormCanEdited().tagEditTextFromSpeak!=null){
					EditText texto = null;
					try{
						// With a speech dialog open, the field is looked up inside that dialog;
						// otherwise inside the form.
						if (mCallBack.getVarsFormCanEdited().idDialogSpeak != null) {
							texto = (EditText) mCallBack.getVarsFormCanEdited().dialogSpeak.findViewWithTag(mCallBack.getVarsFormCanEdited().tagEditTextFromSpeak);
						} else {
							texto = (EditText) contenedorPrincipal.findViewWithTag(mCallBack.getVarsFormCanEdited().tagEditTextFromSpeak);
						}
						// Existing text is trimmed before appending, so repeated dictation leaves
						// one space between phrases.
						texto.setText((texto.getText().toString().trim() + frase).trim());
					}catch(Exception ex){
						ex.printStackTrace();
					}	

				}					
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		 
	}

	
	/**
	 * Saves the speech target, launch-action flag and speech dialog id, plus all answers, as JSON;
	 * onCreate reads the same two keys back when the fragment is recreated.
	 */
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
 		// Everything goes in as JSON strings, the same form onCreate parses with
 		// getGsonBugCorregido.
 		savedInstanceState.putString("datosGuardarForm", Utils.getGsonBugCorregido().toJson(new DatosGuardarForm(mCallBack.getVarsFormCanEdited().tagEditTextFromSpeak, mCallBack.getVarsFormCanEdited().lanzaAccionOk, mCallBack.getVarsFormCanEdited().idDialogSpeak)));
 		savedInstanceState.putString("respuestasGuardarForm", Utils.getGsonBugCorregido().toJson(mCallBack.getVarsFormCanEdited().respuestas));
        super.onSaveInstanceState(savedInstanceState);
    }
	
	/**
	 * Base Runnable carrying the screen, answers and progress dialog of one save;
	 * insertarRespuestas subclasses it inline with the save logic.
	 */
	public static abstract class SaveRunnable implements Runnable {
		PantallaForm pantalla;
		HashMap<ComponenteInterfaz, Object> respuestas;
		ProgressDialog progressDialog;
		public SaveRunnable(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuestas, ProgressDialog progressDialog) {
			this.pantalla = pantalla;
			this.respuestas = respuestas;
			this.progressDialog = progressDialog;
		}

		public ProgressDialog getProgressDialog() {
			return progressDialog;
		}

		@Override
		public abstract void run();
	}

    /** Guarda cierto tipo de respuestas de cada componente en las respectivas preferencias. Esto se hace tras guardar
     *  un formulario
     *
     * @param context
     * @param pantallaPendienteGuardar
     * @param respuestas
     */
    public static void guardaUltimoValorComponentes(Activity context, PantallaForm pantallaPendienteGuardar, HashMap<ComponenteInterfaz, Object> respuestas) {

        // For each component set to remember its last value, saves that value after a successful
        // save: String answers as their id string, RowItem answers as JSON of the row. Other
        // answer classes and unselected rows give null, which is still passed to
        // setUltimoValorGuardado.
        if (respuestas != null) {
            for (Map.Entry<ComponenteInterfaz, Object> respuestasIter : respuestas.entrySet()) {
                final ComponenteInterfaz componenteInterfaz = respuestasIter.getKey();
                final Object respuesta = respuestasIter.getValue();

                // Si el componente esta inicializado para recordar el último valor introducido
                if (componenteInterfaz.isRecordarUltimoValor(context, pantallaPendienteGuardar.getIdAsociado())) {

                    // Recomputed per component, so one component's value cannot leak into
                    // another's.
                    String valorUltimoGuardado = null;

                    // The answer class decides the stored form, so a component read back later
                    // gets the same kind of value.
                    Class claseRespuesta = componenteInterfaz.getClassRespuesta();

                    // En función de la clase de la respuesta guarda su valor correspondiente de la respuesta
                    if (claseRespuesta == String.class) {

                        valorUltimoGuardado =  Utils.getObjetoAsociadoString(respuesta);

                    } else if (claseRespuesta == RowItem.class) {

                        RowItem objetoAsociadoRowItem = Utils.getObjetoAsociadoRowItem(respuesta);

                        // Si se ha seleccionado
                        if (objetoAsociadoRowItem != null) {
                            valorUltimoGuardado = Utils.getGsonBugCorregido().toJson(objetoAsociadoRowItem);
                        }

                    }

                    // Se guarda el valor en las preferencias
                    componenteInterfaz.setUltimoValorGuardado(context, pantallaPendienteGuardar.getIdAsociado(), valorUltimoGuardado);

                }
            }
        }
    }

    /**
     * Static so it can save any screen's answers, those of this form and the photo records built
     * in onActivityResult. Shows a non-cancellable progress dialog on the caller's thread, then
     * inserts and syncs on the background executor; every UI step returns through runOnMainThread.
     * On a failed insert the dialog is dismissed, an error shown, and insertListener is not
     * called.
     */
    public static void insertarRespuestas(final PantallaForm pantalla, final HashMap<ComponenteInterfaz, Object> respuestas, final String idAsociadoEditar, final Activity context, final InsertListener insertListener){
		
		// Read on the calling thread; the background task uses area() from it for the insert and
		// the sync.
		final AppContext appContext = MyApp.getAppContext();
		final ThreadExecutorsHandler threadExecutorsHandler = MyApp.getInstance().getThreadExecutorsHandler();
		final PantallaFormulario pantallaFormulario = pantalla.getPantallaFormulario();
		
		// Not cancellable, so the user cannot leave the form while the insert is running.
		final ProgressDialog progressDialog = new ProgressDialog(context,ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage(context.getString(R.string.android_guardando));
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// The work runs on the executor's background thread; the progress dialog is dismissed from
		// the main thread in every outcome handled here.
		threadExecutorsHandler.runOnBackground(new FormFragment.SaveRunnable(pantalla, respuestas, progressDialog) {
			
			@Override
			public void run() {
					try {
						// Insertar en BBDD
						boolean insertado = false;


						// The edit id is turned into a string when present; null means a new
						// record.
						insertado = Controller.insertar(pantalla, respuestas, context, appContext.area(), (idAsociadoEditar!=null? ""+idAsociadoEditar.toString():null));

						// A false result ends the task after the error is shown, so no last values
						// are remembered and no sync starts.
						if(!insertado){

							LogKt.logInfo(FormActivityF.class.getSimpleName(), "No Insertado");

							threadExecutorsHandler.runOnMainThread(() -> {
									progressDialog.dismiss();
									Utils.mostrarMensaje(MyApp.activityActual, R.string.android_error, R.string.android_error_insertar);						
							});

							return;
						}else{

                            LogKt.logInfo(pantalla.getClass().getSimpleName(), "Insertado");

							// Si cuando ha sido guardado el formulario tiene que recordar el valor del componente lo guarda en las preferencias
							guardaUltimoValorComponentes(context, pantalla, respuestas);

							// The sync is wrapped separately, so a failure there does not undo the
							// insert, which is already stored.
							try {
								// Sincronizar
								BiblSInterface.SincronizacionListener sincronizacionListener = new BiblSInterface.SincronizacionListener() {

									@Override
									public void onComplete(int code, String mensaje) {

										// The sync result may come from another thread, so its
										// handling is moved to the main thread.
										threadExecutorsHandler.runOnMainThread(() -> {

												// -1 counts as success: the screen's pending sync
												// code is cleared and, for screen 60388, its synced
												// rows are deleted locally.
												if (code == -1) {
													try {
	                                                    LogKt.logError(pantalla.getClass().getSimpleName(), "onComplete sincronizacion OK code " + code + " mensaje error: " + mensaje);

	                                                    // Clearing the code marks this screen as synced for
	                                                    // the current area.
	                                                    pantallaFormulario.sacarCodigoPantallaSincronizadaOK(MyApp.activityActual, appContext.area());

														// Si el formulario es el formuario de DDLV entonces sus registros se sincronizaron
														if (pantalla.getIdAsociado() == 60388) {
															Database.eliminarPRDDLVSincronizados(pantalla, context, appContext.area());
														}

													} catch (Exception ex) {
														ex.printStackTrace();
													}
												} else {
	                                                LogKt.logError(pantalla.getClass().getSimpleName(), "onComplete fallo sincronizar code " + code + " mensaje error: " + mensaje);

	                                                // Every failure code is recorded for the screen,
	                                                // including the ones that show no message below.
	                                                pantallaFormulario.setCodigoPantallaFalloSincronizar(MyApp.activityActual, code, appContext.area());

													// Codes 0, 4 and 6 are recorded without a message;
													// any other code shows the server's title for that
													// code and the screen's title.
													if (code != 0 && code != 4 && code != 6) {

														try {
	                                                        Utils.mostrarMensaje(MyApp.activityActual, R.string.android_error_sincronizar_titulo, R.string.android_codigo_respuesta_server, ": " + code + "\n" + UtilsServer.getTituloRespuestaServer(code, context) + "\nAplicación: \"" + pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual) + "\"");
	                                                    } catch (Exception ex) {
	                                                        LogKt.logException(ex);
	                                                        ex.printStackTrace();
	                                                    }
	                                                }
	                                            }
										});
									}

	                                // Sync log lines are forwarded to the remote log under the
	                                // screen's class name.
	                                @Override
	                                public void enviarLog(Context context, String log) {
										LogKt.remoteLog(pantalla.getClass().getSimpleName(), log, new ArrayList());
	                                }

	                            };


								// The final false is passed through to
								// Controller.sincronizarMovilAServer unchanged.
								Controller.sincronizarMovilAServer(pantalla.getPantallaFormulario(), MyApp.activityActual, sincronizacionListener, appContext.area(), false);
							} catch (Exception ex) {
								ex.printStackTrace();
								threadExecutorsHandler.runOnMainThread(() -> Utils.mostrarMensaje(MyApp.activityActual, R.string.android_error_sincronizar_titulo, pantalla));
							}


							// Posted after the sync call returns or its exception is handled, so
							// the success toast, the dismissal and registroGuardado happen
							// whatever the sync outcome is.
							threadExecutorsHandler.runOnMainThread(() -> {
								Utils.mostrarToastTodoOK(MyApp.activityActual);
									progressDialog.dismiss();
									insertListener.registroGuardado();
							});
						}
					} catch (ExcepcionParametroIncorrecto e) {
							// Only ExcepcionParametroIncorrecto is caught here; its own message is
							// shown after the dialog is dismissed.
							e.printStackTrace();
						LogKt.logException(e);

							threadExecutorsHandler.runOnMainThread(() -> {
									progressDialog.dismiss();
									Utils.mostrarMensaje(MyApp.activityActual, R.string.android_error, e.getMensaje());						
                            });
					}
					
			}
		});

	}


    /**
     * Base Runnable carrying the screen and progress dialog of one delete; eliminar subclasses it
     * inline.
     */
    public static abstract class DeleteRunnable implements Runnable {
		PantallaForm pantalla;
		ProgressDialog progressDialog;
		public DeleteRunnable(PantallaForm pantalla, ProgressDialog progressDialog) {
			this.pantalla = pantalla;
			this.progressDialog = progressDialog;
		}

		public ProgressDialog getProgressDialog() {
			return progressDialog;
		}

		@Override
		public abstract void run();
	}

    /**
     * Deletes record idAsociado of the screen, then starts a sync. darDeBaja only changes the
     * progress text. Runs on a new plain Thread, and deleteListener.registroEliminado is called on
     * that thread rather than the main thread.
     */
    public static void eliminar(final PantallaForm pantalla, final String idAsociado, final Activity context, final DeleteListener deleteListener, final boolean darDeBaja){
		
		final AppContext appContext = MyApp.getAppContext();
		final ProgressDialog progressDialog = new ProgressDialog(context,ProgressDialog.THEME_HOLO_LIGHT);
        final PantallaFormulario pantallaFormulario = pantalla.getPantallaFormulario();

        // The two messages are the only difference between the two modes in this method.
        if(darDeBaja){
            progressDialog.setMessage("Dando de baja...");
        }else{
            progressDialog.setMessage("Eliminando...");
        }
		progressDialog.setCancelable(false);
		progressDialog.show();

		// The progress dialog is shown before the thread starts and dismissed at the end of run.
		Runnable runnable = new FormFragment.DeleteRunnable(pantalla, progressDialog) {

			@Override
				public void run() {

					try {

					// The local delete happens before the sync, so the record is gone locally
					// whatever the sync reports.
					Controller.eliminar(pantalla, context, appContext.area(), idAsociado);

					// Sincronizar
                        BiblSInterface.SincronizacionListener sincronizacionListener = new BiblSInterface.SincronizacionListener() {

							@Override
							public void onComplete(int code, String mensaje) {

								// -1 counts as success and clears the screen's pending sync code;
								// other codes are recorded as failures.
								if (code == -1) {
									try {

                                        LogKt.logError(pantalla.getClass().getSimpleName(), "onComplete eliminar sincronizacion OK code " + code + " mensaje error: " + mensaje);

                                        pantallaFormulario.sacarCodigoPantallaSincronizadaOK(MyApp.activityActual, appContext.area());

									} catch (Exception e) {
										Utils.showError(context, context.getString(R.string.android_error_insertar));
									}

                                } else {

                                    LogKt.logError(pantalla.getClass().getSimpleName(), "onComplete eliminar fallo sincronizar code " + code + " mensaje error: " + mensaje);

                                    pantallaFormulario.setCodigoPantallaFalloSincronizar(MyApp.activityActual, code, appContext.area());

                                    // As in insertarRespuestas, codes 0, 4 and 6 are recorded
                                    // without showing a message.
                                    if (code != 0 && code != 4 && code != 6) {
                                        try {
                                            Utils.mostrarMensaje(MyApp.activityActual, R.string.android_error_eliminar_titulo, R.string.android_codigo_respuesta_server, ": " + code + "\n" + UtilsServer.getTituloRespuestaServer(code, context) + "\nAplicación: \"" + pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual) + "\"");
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }
                                }
							}

                            @Override
                            public void enviarLog(Context context, String log) {
                            	LogKt.logError(pantalla.getClass().getSimpleName(), log);
                            }

                        };


						// Uses the caller's activity as context, whereas the insert path uses
						// MyApp.activityActual.
						Controller.sincronizarMovilAServer(pantalla.getPantallaFormulario(), context, sincronizacionListener, appContext.area(),false);

                            // The success toast is shown once the sync call returns.
                            Utils.mostrarToastTodoOK(context);


						// Al enviarse bien el delete da igual la sincronizacion
						progressDialog.dismiss();
						// The listener runs right after the dismissal, without waiting for the
						// sync callback.
						deleteListener.registroEliminado();

					} catch (MalformedURLException e) {
                        LogKt.logException(e);
                        e.printStackTrace();
						// On a MalformedURLException the dialog is dismissed and the message shown
						// on the UI thread; the listener is not called.
						context.runOnUiThread(() -> {
							progressDialog.dismiss();
							Utils.mostrarMensaje(context,R.string.android_error, e.getMessage());
						});
					}

				}
		};

        // A fresh thread per delete; nothing joins or tracks it afterwards.
        Thread s = new Thread(runnable);
        s.start();

	}
	
	/**
	 * Starts the reader sessions and registers one receiver per broadcast action. The receivers
	 * are not exported, so other apps cannot deliver to them. Each step has its own try, so one
	 * failure does not stop the rest; onPause undoes every step.
	 */
	@Override
	public void onResume() {
		super.onResume();

	    // The Btr2 reader is started on every resume because onPause stops it.
	    if(lectorMobaBtr2 != null){
            lectorMobaBtr2.iniLector();
        }
        
        // The NFC reader is re-armed on every resume because onPause calls fin.
        try{
            if (lectorNfc != null) {
                lectorNfc.ini();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

		// Each receiver filters on one action string, which the matching onReceive checks again
		// before reading its "extra".
		try{
             IntentFilter filtro = new IntentFilter();
             filtro.addAction("es.elvano.medioambiente.DISCOVERY_UHF_LEIDO");
             ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverUHF, filtro, ContextCompat.RECEIVER_NOT_EXPORTED);
 		}catch (Exception e) {
 			e.printStackTrace();
 		}
        
        try{
             IntentFilter filtroMini = new IntentFilter();
             filtroMini.addAction("es.elvano.medioambiente.RFID_125_MINI_LEIDO");
             ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverRfid125Mini, filtroMini, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
                e.printStackTrace();
        }

        try{
            IntentFilter filtroChafon = new IntentFilter();
            filtroChafon.addAction("es.elvano.medioambiente.RFID_125_MINI_LEIDO");
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverRfid125Chafon, filtroChafon, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // RFID 134 Chafon
        try{
            // The 134 reader has its own action and receiver, separate from the two 125 receivers
            // registered above.
            IntentFilter filtroChafon = new IntentFilter();
            filtroChafon.addAction("es.elvano.medioambiente.RFID_134_CHAFON_LEIDO");
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverRfid134Chafon, filtroChafon, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Bascula Dxn 60
        try{
            // Weights from the scale arrive as broadcasts like the tag reads and go to
            // refrescaBasculaDxn60.
            IntentFilter filtroBasculaDxn60 = new IntentFilter();
            filtroBasculaDxn60.addAction("es.elvano.medioambiente.BASCULA_DXN60_LEIDO");
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverBasculaDxn60, filtroBasculaDxn60, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // RFID Itos
        try{

            IntentFilter filtroITOS = new IntentFilter();
            filtroITOS.addAction("es.elvano.medioambiente.ITOS_LEIDO");
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverITOS, filtroITOS, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
                e.printStackTrace();
        }
        
        // UHF Xminnov
        try{

            IntentFilter filtro = new IntentFilter();
            filtro.addAction("es.elvano.medioambiente.XMINNOV_UHF_LEIDO");
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverXMINNOV, filtro, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
                e.printStackTrace();
        }

        // UHF BaronA8R5R20
        try{

            IntentFilter filtro = new IntentFilter();
            filtro.addAction("es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO");
            ContextCompat.registerReceiver(getActivity(), mBroadcastReceiverBaronA8R5R20, filtro, ContextCompat.RECEIVER_NOT_EXPORTED);
        }catch (Exception e) {
                e.printStackTrace();
        }
	}
	
	/**
	 * Stops the readers and unregisters every receiver registered in onResume, so no reads reach
	 * the form while it is paused.
	 */
	@Override
	public void onPause() {
        // NFC stops first; an exception from it is printed and the other readers are still
        // stopped.
        try {

            // NFC
            if (lectorNfc != null) {
                lectorNfc.fin();
            }

		}  catch(Exception ex){
            ex.printStackTrace();
        }

        // The Btr2 reader is stopped while paused and restarted in onResume.
        if(lectorMobaBtr2 != null){
            lectorMobaBtr2.finLector();
        }

		// unregisterReceiver throws for a receiver that is not registered, for example when its
		// registration failed in onResume; each catch absorbs that so the next one still runs.
		try{
    		getActivity().unregisterReceiver(mBroadcastReceiverUHF);
		}catch (Exception e) {
			e.printStackTrace();
		}
    	
        try{
            getActivity().unregisterReceiver(mBroadcastReceiverRfid125Mini);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(mBroadcastReceiverBasculaDxn60);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(mBroadcastReceiverRfid125Chafon);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(mBroadcastReceiverRfid134Chafon);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(mBroadcastReceiverITOS);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(mBroadcastReceiverXMINNOV);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try{
            getActivity().unregisterReceiver(mBroadcastReceiverBaronA8R5R20);
        }catch (Exception e) {
            e.printStackTrace();
        }

		super.onPause();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	
	/**
	 * Loads the lists of components initialised later on a new worker thread. Their loading bars
	 * are shown first, then the lists are applied and the lists are redrawn, then the bars are
	 * hidden. The three UI posts come from one thread, so they run on the main thread in that
	 * order.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// The loading itself runs off the main thread; only the view changes are posted to the UI
		// thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				// Ids of components whose lists load after the form is shown; null means there is
				// nothing to wait for.
				final LinkedList<Integer> idComponentesInterfazInicializarDespues = configuracion.getComponentesInicializarDespues(getMyActivity());
				
				// Muestra el loader de todos los componentes
				if(idComponentesInterfazInicializarDespues!=null){
					// Bars are shown through the UI thread because view changes must happen there.
					getMyActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
			
							// Mostar todos los componentes a inicializar despues
							for(Integer idComponenteInterfaz : idComponentesInterfazInicializarDespues){
								mostrarProgressbarViewComponenteInterfaz(idComponenteInterfaz);
							}
							
						}
					});
				}
				
			
			
				// Returns the loaded lists keyed by component id; null skips the refresh block
				// below.
				final HashMap<Integer,LinkedList<RowItem>> elementosInicializados = configuracion.inicializaElementosComponentes(getMyActivity());

				
				// Applies the loaded lists to the components on the UI thread.
				getMyActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {										
						
						// Modifica los componente con respuestas (sin menu)
		    			if(elementosInicializados!=null){

							if(configuracion!=null){
								// initCampos runs again so fields see the loaded lists before each
								// component fills its answer.
								configuracion.initCampos(getMyActivity(),respuestasYaModificadas);
							}

			    			// Modificar todos los componentes (inicializando los listados)
			    			for(Map.Entry<Integer, LinkedList<RowItem>> elementoIter : elementosInicializados.entrySet()){
			    				ComponenteInterfaz componente = getComponenteInterfaz(elementoIter.getKey());
			    				if(componente != null) {
                                    if (configuracion != null) {
                                        // Each component refills its answer from the form;
                                        // formListener is passed so it can call back into the
                                        // fragment.
                                        componente.rellenaRespuestasFormulario(getMyActivity(), configuracion.getPantallaFormulario(), formListener, idAsociadoEditar);
                                    }
									// Spinners (type 1) and icon rows (type 2) are redrawn with
									// their current items and selection.
									if (componente.getTipo() == 1 || componente.getTipo() == 2) {
                                        // Vuelve a ejecutar el componente para cargar todos los nuevos datos
                                        refrescaComponenteRowItem(componente.getIdComponente());
                                    }
			    				}
			    			}
		    			}
						
					}
				});
				
				
				
				// ocultar el loader de los componentes
				if(idComponentesInterfazInicializarDespues!=null){
					// Posted after the refresh, so the bars disappear only once the lists have
					// been applied.
					getMyActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
			
							// Ocultar el loader de todos los componentes a inicializar despues
							for(Integer idComponenteInterfaz : idComponentesInterfazInicializarDespues){
								ocultarProgressbarViewComponenteInterfaz(idComponenteInterfaz);
							}
							
						}
					});
				}
				
			}
		}).start();
	}

	
	/**
	 * Empties the loaded lists of the components and refreshes the affected components the same
	 * way onStart fills them, so returning to the form loads them again in onStart.
	 */
	@Override
	public void onStop(){
		super.onStop();

		// Runs on the calling thread; the view changes are posted to the UI thread below.
		final HashMap<Integer,LinkedList<RowItem>> elementosVaciados = configuracion.vaciaElementosComponentes(getMyActivity());
		
		// The same refresh steps as in onStart, run for the emptied lists.
		getMyActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {										
				
				// Modifica los componente con respuestas (sin menu)
    			if(elementosVaciados!=null){
    				
					// initCampos runs again with the given answers before the components refill
					// theirs.
					if(configuracion!=null){
						configuracion.initCampos(getMyActivity(),respuestasYaModificadas);
					}

	    			// Modificar todos los componentes (inicializando los listados)
	    			for(Map.Entry<Integer, LinkedList<RowItem>> elementoIter : elementosVaciados.entrySet()){
	    				ComponenteInterfaz componente = getComponenteInterfaz(elementoIter.getKey());
	    				if(componente != null){
                            if(configuracion!=null) {
                                componente.rellenaRespuestasFormulario(getMyActivity(), configuracion.getPantallaFormulario(), formListener, idAsociadoEditar);
                            }
	    					if(componente.getTipo() == 1 || componente.getTipo() ==  2){
		    					// Vuelve a ejecutar el componente para cargar todos los nuevos datos
		    					refrescaComponenteRowItem(componente.getIdComponente());
	    					}
	    				}
	    			}
    			}
				
			}
		});
	}
	
	/**
	 * False while pintaComponentesInferfaz runs in onCreateView and true afterwards; components
	 * read it through FormListener.
	 */
	boolean hePintadoComponentes = false;
	/**
	 * The Bundle given to onCreateView, kept for the duration of the view.
	 */
	Bundle savedInstanceState;
	
	/**
	 * Runs before onCreate, so mCallBack is set by the time onCreate uses it. A host that does not
	 * implement ListenerFormFragment fails at once with a ClassCastException naming the activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	     // Se llama para asegurarse de que la actividad contenedora
	    // tiene un listener para que este Fragmento pueda llamarla.
	    try {
	        // The activity is kept as the only source of answers, GPS and the keyboard bar for
	        // this fragment.
	        mCallBack = (ListenerFormFragment) activity;
	    } catch (ClassCastException e) {
	        throw new ClassCastException(activity.toString()
	                + " must implement ListenerFormFragment");
	    }
	}	
	
	
	// Devuelve los datos cargados en el formulario
	public static interface FormListener {
		
		public ComponenteInterfaz getComponenteInterfaz(int idComponenteInterfaz) ;

		public PantallaForm getConfiguracion() ;
		
		/**
		 * noSeleccion true shows type 2 components with nothing selected; a null tituloComponente
		 * keeps the current title.
		 */
		public void refrescaComponente(String valor, int idComponenteInterfaz, Boolean editable, String hint, Boolean noSeleccion, String tituloComponente);

		public void modifyVisibility(int idComponenteInterfaz, Boolean visible);

		/**
		 * Null arguments leave items, answer and editability as they are; eliminar true clears the
		 * answer after the other updates.
		 */
		public void refrescaComponenteRespuestaSpinnerGridview(int idComponenteInterfaz, LinkedList<RowItem> nuevosItems, RespuestaSpinnerGridview nuevaRespuesta, Boolean eliminar, Boolean editable);

		public void refrescaComponente(String valor, int idComponenteInterfaz, Boolean editable, String hint, Boolean noSeleccion);
				
		/**
		 * Same contract as refrescaComponenteRowItem in the fragment: eliminar true clears the
		 * answer even when a new default is given.
		 */
		public void refrescaComponenteRowItem(int idComponenteInterfaz, LinkedList<RowItem> nuevosItems, String valorDefecto, Boolean eliminar, Boolean editable);
				
		public void refrescaComponenteCheckboxIndividual(int idComponenteInterfaz, boolean checked);

		public void refrescaUrlFoto(String url, ComponenteInterfaz componenteFotorefresca);
		
		public void refrescaUrlDibujo(String url, ComponenteInterfaz componenteDibujoRefresca);
		
		public void refrescaTextoLeerBarcode(String texto, ComponenteInterfaz componenteBarcodeRefresca);
		
		public void refrescaFotoMultiplePrincipal(ComponenteInterfaz componenteFotoMultiplePrincipal);
		
		/**
		 * Keeps the current answer and changes only the title shown.
		 */
		public void refrescaComponenteTitulo(int idComponenteInterfaz, String titulo);
		
		public void refrescaFechaHora(ComponenteInterfaz componenteFechaHora, Calendar calendar);
		
		/**
		 * Value last set by photo results (request codes 1, 5 and 6) or restored from saved state.
		 */
		public int getLanzaAccionOk();
		
		public void performClickComponenteInterfaz(int idComponenteInterfaz);
		
		public LinearLayout getLBotonesTeclado();
		
		public LinearLayout getContenedorPrincipal();
		
		/**
		 * False while the first drawing is in progress, true afterwards.
		 */
		public boolean hePintadoComponentes();
		
		// LISTENERS
		public void setFechaHoraChangeListener(TypeFechaHora.ChangeListener fechaHoraChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setAddresListener(TypeLocalizacion.AddressListener addressListener, ComponenteInterfaz componenteInterfaz);

		public void setMarketListener(TypeLocalizacion.MarketListener marketListener,ComponenteInterfaz componenteInterfaz);
		
		/**
		 * Map markers per component, kept in VarsFormCanEdited and passed to TypeLocalizacion on
		 * redraw.
		 */
		public HashMap<ComponenteInterfaz, LinkedList<GeometriaAndroid>> getMarcadoresMapa();
		
		/**
		 * The same live map that validation and saving read.
		 */
		public HashMap<ComponenteInterfaz, Object> getRespuestas();
		
		public VarsFormCanEdited getVarsFormCanEdited();
		
		public void setEditForResultSpeakListenerMultiline(TypeEditTextMultiline.StartActivityForResultSpeakListener editForResultSpeakListener, ComponenteInterfaz componenteInterfaz);
		
		public void setEditForResultSpeakListener(TypeEditText.StartActivityForResultSpeakListener editForResultSpeakListener, ComponenteInterfaz componenteInterfaz);
		
		public void setEditTextChangeListener(TypeEditText.ChangeListener editTextListener, ComponenteInterfaz componenteInterfaz);
		
		public void setEditTextChangeListenerMultiline(TypeEditTextMultiline.ChangeListener editTextListener, ComponenteInterfaz componenteInterfaz);

		public void setEditTextSuggestionsChangeListener(TypeEditTextSuggestions.ChangeListener editTextListener, ComponenteInterfaz componenteInterfaz);
		
		public void setSpinnerChangeListener(DialogListado.SelectedListener spinnerChangeListener, ComponenteInterfaz componenteInterfaz);

		public void setCheckboxChangeListener(TypeCheckbox.SelectedListener checkboxChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setSpinnerGridviewChangeListener(DialogGridview.ChangeListener spinnerGridviewChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setSpinnerGridviewView(TypeSpinnerGridview.ISpinnerGridviewView spinnerGridviewView, ComponenteInterfaz componenteInterfaz);
		
		public void setIconHorizontalChangeListener(DialogListado.SelectedListener iconHorizontalChangeListener, ComponenteInterfaz componenteInterfaz);

		public void setSpinnerGridViewTodoPrincipalChangeListener(TypeSpinnerGridviewTodoEnPrincipal.ChangeListener spinnerGridViewTodoPrincipalChangeListener, ComponenteInterfaz componenteInterfaz);

		public void setSpinnerGridViewTodoPrincipalDecimalesChangeListener(TypeSpinnerGridviewTodoEnPrincipalDecimales.ChangeListener spinnerGridViewTodoPrincipalDecimalesChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setFotoMultipleVFChangeListener(TypeFotoMultipleTodoPrincipalVF.ChangeListener fotoMultipleVFChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setFotoChangeListener(TypeFoto.ChangeListener fotoChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setDibujoChangeListener(TypeDibujo.ChangeListener dibujoChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setLeerBarcodeChangeListener(TypeLectorBarcode.ChangeListener leerBarcodeChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public void setDireccionChangeListener(TypeDireccion.ChangeListener direccionChangeListener, ComponenteInterfaz componenteInterfaz);
		
		public ChangeFormListener getChangeFormListener();
		
		
	}
	
	// Listener que debe implementar la actividad contenedora
	/**
	 * The form and the answers given so far, as the one section of the record being saved.
	 */
	public LinkedList<Seccion> getSecciones() {
		// The whole form is one Seccion holding the configuration and the live answers map.
		LinkedList<Seccion> secciones = new LinkedList<>();
		secciones.add(new Seccion(configuracion, mCallBack.getVarsFormCanEdited().respuestas));
		return secciones;
	}

	/**
	 * Contract for the host activity: it starts GPS and reports current coordinates, keeps
	 * VarsFormCanEdited with the answers shared with this fragment, and provides the keyboard
	 * button bar and the row-change listener.
	 */
	public static interface ListenerFormFragment {
		
		public InsertListener insertListener();
		
		/**
		 * The host receives a listener for location changes and the precision value chosen in
		 * initGps.
		 */
		public void initGPS(Bundle savedInstanceState, ActionBarLocationActivity.ChangeListener changeListener, int precision);

		public LinearLayout getLBotonesTeclado() ;
		
		/**
		 * Read by the 30-second check in initGps to decide whether a valid fix arrived.
		 */
		public FCCLatLng getCoordenadas() ;
		
		/**
		 * May return null until setVarsFormCanEdited is called; onCreate creates the object in
		 * that case.
		 */
		public VarsFormCanEdited getVarsFormCanEdited();

        public void setVarsFormCanEdited(VarsFormCanEdited vars);
		
		public ChangeFormListener getChangeFormListener();
		
	}
	
	/**
	 * Called by eliminar after the delete and the sync call return, on the delete thread rather
	 * than the main thread.
	 */
	public static interface DeleteListener {
		
		public void registroEliminado() ;
		
	}
	
	
	/**
	 * insertarRespuestas posts registroGuardado to the main thread after a successful insert,
	 * whatever the sync result.
	 */
	public static interface InsertListener {
		
		public void registroGuardado() ;
		
	}
	
	/**
	 * Null until pintaComponentesInferfaz builds it; methods that use it need a drawn form with
	 * components.
	 */
	FormListener formListener = null;
	
    /**
     * Components launch their activities through this, so results come back to this fragment's
     * onActivityResult with the request code the component chose.
     */
    public LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
        
        @Override
        public void lanza(Intent i, int codigo) {
            startActivityForResult(i, codigo);
        }
    };
	
	public static interface ChageListener {
		public void onChangePhoto();

		public void eliminar();

		public void onChangeVideo();
	}
	
	/**
	 * Supplied by the host and passed to components through FormListener.getChangeFormListener.
	 */
	public static interface ChangeFormListener {
		void changeRowItem(int idRecord, ComponenteInterfaz componenteChange, Context context, RowItem rowItemBase);
	}


    /***************************************************************************
	 **********   LISTENER PARA RECIBIR AVISOS RFID	****************************
     **************************************************************************/

    private BroadcastReceiver mBroadcastReceiverUHF = new BroadcastReceiver() {
        // A value starting with "$" loses its first nine characters and is upper-cased; other
        // values pass unchanged. Example: "$" plus eight characters then "ab12" becomes "AB12".
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.DISCOVERY_UHF_LEIDO")){

                String value = intent.getExtras().getString("extra");
                if(value.startsWith("$")) {
                    value = value.substring(9).toUpperCase();
                }
                refrescaDiscoveryUHF(value);
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiverRfid125Mini = new BroadcastReceiver() {
        // Each tag read goes to refrescaRfid with cRfid125Mini, the components of this reader.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.RFID_125_MINI_LEIDO")){

                String value = intent.getExtras().getString("extra");
                refrescaRfid(value, cRfid125Mini);
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiverRfid125Chafon = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.RFID_125_MINI_LEIDO")){

                String value = intent.getExtras().getString("extra");
                refrescaRfid(value, cRfid125Chafon);
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiverRfid134Chafon = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Tags read go to refrescaRfid with cRfid134Chafon.
            if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.RFID_134_CHAFON_LEIDO")){

                String value = intent.getExtras().getString("extra");
                refrescaRfid(value, cRfid134Chafon);
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiverBasculaDxn60 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "extra" value is written unchanged as the weight.
            if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.BASCULA_DXN60_LEIDO")){

                String value = intent.getExtras().getString("extra");
                refrescaBasculaDxn60(value);
            }
        }
    };


    /*************** RECEPCION RFID ITOS ******************/
    private BroadcastReceiver mBroadcastReceiverITOS = new BroadcastReceiver() {
        // Same "$" handling as the receiver above: nine characters dropped and the rest
        // upper-cased before refrescaITOS.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.ITOS_LEIDO")){

                String value = intent.getExtras().getString("extra");
                if(value.startsWith("$")) {
                    value = value.substring(9).toUpperCase();
                }
                refrescaITOS(value);
            }
        }
    };

    /************ RECEPCION UHF XMINNOV ***************/
    private BroadcastReceiver mBroadcastReceiverXMINNOV = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The tag is reshaped with settings read from the DFDVAR values on each broadcast, so
            // changed settings apply to the next read without restarting.
            if (intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_LEIDO")) {

                String value = intent.getExtras().getString("extra");

                // Cambiar el tamaño, inicio, etc.
                String pos = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_POS, context);
                String lon = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_LON, context);
                String inicio = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_INI, context);
                String nFinTexto = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_FIN, context);
                String indexWord = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_UHFXMINNOV_ROT, context);

                // transformaTagSegunVariables cuts and rearranges the value using the position,
                // length, start, end and index settings just read.
                value = UtilsRfid.transformaTagSegunVariables(value, pos, lon, inicio, nFinTexto, indexWord);

                refrescaXminnov(value);
            }
        }
    };

    /*************** RECEPCION RFID BaronA8R5R20 ******************/
    private BroadcastReceiver mBroadcastReceiverBaronA8R5R20 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads six DFDVAR settings per broadcast: five for reshaping the tag and one choosing
            // hex decoding.
            if (intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.BARON_A8R5_A8R20_LEIDO")) {

                String value = intent.getExtras().getString("extra");

                // Cambiar el tamaño, inicio, etc.
                String pos = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_POS, context);
                String lon = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_LON, context);
                String inicio = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_INI, context);
                String nFinTexto = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_FIN, context);
                String indexWord = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_ROT, context);
                String hst = Database.getDFDVAR(ConstantesDfdvar.APPV2_RFID_BARONR5R20_HST, context);
                Boolean hstBoolean = false;
                // Only the exact string "1" turns hex decoding on; null or any other value leaves
                // it off.
                if (hst != null && hst.equals("1")) hstBoolean = true;

                // A failed decode is printed and the raw value goes on to reshaping.
                if (hstBoolean) { // Convierte el tag de hexadecimal a texto
                    try {
                        value = UtilsRfid.hexToString(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reshaping runs after the optional decoding, so the settings apply to the decoded
                // text when decoding is on.
                value = UtilsRfid.transformaTagSegunVariables(value, pos, lon, inicio, nFinTexto, indexWord);

                refrescaBaronA8R5R20(value);
            }
        }
    };

}
