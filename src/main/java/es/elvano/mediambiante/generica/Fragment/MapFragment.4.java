package es.elvano.mediambiante.generica.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.GoogleMap;
import es.elvano.mediambiante.generica.Adapter.AutoCompleteAddressAdapter;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.Constantes.Constantes;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Map screen fragment hosted by MapaActivity. Static fields are shared by every instance and
 * survive view recreation.
 */
public class MapFragment extends Fragment {

	public static boolean heSolicitadoAceptarPermisos;
	/**
	 * Used as the starting last location when the fragment attaches.
	 */
	public static FCCLatLng posCrucetaActual;
	public static FCCLatLng posicionGpsUser;

	LinearLayout barraAutocompleteDireccion;
	public AutoCompleteTextView autoCompleteDireccion;
	ImageButton speakButtonDireccion;
	ImageButton eliminarTextoDireccion;
	private MapaActivity mActivity;
	LinearLayout linearLayoutMenuDer;
	LinearLayout contenidoMenuDer;
	ImageButton bMasFiltros;
	DrawerLayout mDrawerLayout;
	GoogleMap mMap;
	ListenerGeneral mCallback;
	FrameLayout flForm;
	FormFragment formFragment;
	
	public LinearLayout layoutVerMasDetalles;
	
	View v;
	
	public ParamMapaActivity	parametrosMapaActivity;
	LinearLayout			lPropuestaAmpliacion;
	
	
    public static HashMap<Integer, HashMap<ComponenteInterfaz, LinkedList<String>>> posiblesFiltros;
    public static HashMap<Integer, HashMap<ComponenteInterfaz, Object>> respuestasMasFiltros;
    LinearLayout layoutCargando;
    ProgressBar progressBarCargando;
    ProgressBar progressBarCargandoGeneral;
    TextView tCargando;


    /**************************************************************************/
    /* VARIABLES DE LA BARRA PARA AÑADIR ALTAS                                */
    /**************************************************************************/
    /**
     * Indica si tengo el flujo para añadir altas habilitado.
     * Es True si se creó un punto alta y estamos desplazando la cruceta por el mapa
     */
    public boolean habilitadoAnadirPunto;
    LinearLayout lBarraAlta;
    TextView tBarraAlta;
    ImageButton ibBarraAltaAccionAceptar;
    ImageButton ibBarraAltaAccionAceptarYSalir;
    /**************************************************************************/
    /**************************************************************************/

    /**************************************************************************/
    /* VARIABLES DE LA BARRA PARA VISUALIZAR DETALLES DE UN PUNTO             */
    /**************************************************************************/
    public ParamBtnAsignadoMapa botonVisualizar;
    LinearLayout layoutInfoMarker;
    /**************************************************************************/
    /**************************************************************************/
    float zoomLevelOnSaveState;
    /**
     * Stays 0 unless the setting read in onCreateView is a valid integer.
     */
    int radioMetrosBusquedaUbi;

    LinkedList<Capa> capas;
    String idAsociadoCopiadoPortapapeles;
    FCCLocationManager.FCCLocationListener myLocationListener;
    
    LinearLayout	linea_abajo_texto_ayuda;
    LinearLayout lBotonesTeclado;
    public interface HabilitarAnadirPuntoListener {
        void haFinalizado();
    }

    public interface MostrarBarraIzqListener {
        void haFinalizado();
    }

    public interface RefrescaBarraLateralIzqListener {
        void haFinalizado();
    }

    /**
     * <p>Habilita el flujo para añadir un punto en el mapa</p>
     * <p>Mostraría la barra para aceptar </p>
     *
     * @param habilitar TRUE habilitaría el panel para poder añadir
     */
    public void habilitarAnadirPunto(
    		final boolean habilitar,
    		View.OnClickListener onAceptarClick,
    		View.OnClickListener onAceptarYSalirClick,
            boolean ocultarBarraModificacion,
            boolean habilitarBarraAccionPunto,
            final HabilitarAnadirPuntoListener habilitarAnadirPuntoListener) {

        //Actualizo listeners que van a hacer lEnviar
        if (onAceptarClick != null)
            ibBarraAltaAccionAceptar.setOnClickListener(onAceptarClick);
        if (onAceptarYSalirClick != null)
            ibBarraAltaAccionAceptarYSalir.setOnClickListener(onAceptarYSalirClick);

        // The flag is set before either branch runs, so anything called from here already sees the
        // new state. habilitarAnadirPuntoVista later sets it again to the same value.
        habilitadoAnadirPunto = habilitar;
        if (habilitadoAnadirPunto) {
            ocultarBarraModificacion(ocultarBarraModificacion, habilitarBarraAccionPunto);
            disableBarraAcciones();
            deselecionarPuntoSelecciondo();
            // When enabling, the add bar, crosshair and caller's listener change only after
            // mostrarBarraIzq and then refrescaBarraLateralIzq report completion. The nested
            // callbacks keep that order.
            mostrarBarraIzq(Controller.getTipoRowItem2Elegido(getMyActivity()), new MostrarBarraIzqListener() {
                @Override
                public void haFinalizado() {
                    refrescaBarraLateralIzq(null, Controller.getTipoRowItem2Elegido(getMyActivity()), true, new RefrescaBarraLateralIzqListener() {
                        @Override
                        public void haFinalizado() {
                            habilitarVisualizar();
                            habilitarAnadirPuntoVista(habilitar);
                            habilitarAnadirPuntoListener.haFinalizado();
                        }
                    });
                }
            });
            // This runs as soon as mostrarBarraIzq returns, so it does not wait for the nested
            // callbacks above.
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else {
            enableBarraAccionPunto(habilitarBarraAccionPunto);
            if (ocultarBarraModificacion)
                ocultarBarraIzq();
            deshabilitarVisualizar();
            habilitarAnadirPuntoVista(habilitar);
            // The copy-to-clipboard buttons come back only when an id was copied earlier.
            if (idAsociadoCopiadoPortapapeles != null)
                mostrarBotonesActivarCopiadoElementoPortapapeles();
            // When disabling, the caller's listener is called directly at the end.
            // habilitarAnadirPuntoListener is called without a null check in both branches, so
            // callers must always pass one.
            habilitarAnadirPuntoListener.haFinalizado();
        }
    }

    /**
     * Shows or hides the add bar, its help text and the line below it together, and swaps the
     * crosshair: no circle while adding, the small one otherwise.
     */
    public void habilitarAnadirPuntoVista(final boolean habilitar) {
        habilitadoAnadirPunto = habilitar;
        lBarraAlta.setVisibility(habilitar ? View.VISIBLE : View.GONE);
        tBarraAlta.setText(getString(R.string.android_selecciona_posicion));
        tBarraAlta.setVisibility(habilitar ? View.VISIBLE : View.GONE);
        //Cruceta sin círculo al añadir, cruceta pequeña en otro caso
        if(habilitar) {
            activarCrucetaSinCirculo();
        } else {
            activarCrucetaPequenia();
        }
        linea_abajo_texto_ayuda.setVisibility(habilitar?View.VISIBLE:View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	try {
    		// mMap may not be ready when state is saved. The exception is only printed so the
    		// layer list below is still stored.
    		zoomLevelOnSaveState = mMap.getCameraPosition().zoom;
			outState.putFloat("FCCMAPFRAGMENT_zoom", zoomLevelOnSaveState);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    	//Guardo el listado de capas
    	String capasString = null;
	    if(capas != null)
			capasString = Utils.getGsonBugCorregido().toJson(capas);
		outState.putString("FCCMApFragmente.capas", capasString);
    }
    
	FCCLocationManager locationManager;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);      
        // The host must be a MapaActivity and must also implement ListenerGeneral, otherwise
        // attaching throws ClassCastException.
        mActivity = (MapaActivity) activity;

        try {
            mCallback = (ListenerGeneral) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LocationChangeListener");
        }
        locationManager = new FCCLocationManager(getMyActivity());
        try {
        	//Tratamos de poner bien la ultima LastLocation
        	locationManager.setLastLocation(posCrucetaActual);
        	if(posCrucetaActual==null){
        		FCCLatLng latLng = Controller.getUltimaPosMapa(getMyActivity());
	        	if(latLng != null) {
	            	locationManager.setLastLocation(latLng);
	            } else {
	            	locationManager.setLastLocation(Constantes.posDefaultMapa);
	            }
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        // The user's GPS position is cleared on every attach, so a value from an earlier attach is
        // never reused.
        posicionGpsUser = null;
        
        locationManager.startLocation(1, myLocationListener, -1);
        
    }
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
        setUpMapIfNeeded(savedInstanceState);
        draw();
    }

    /**
     * Caches the activity and falls back to getActivity() if called before onAttach has set it.
     */
    final MapaActivity getMyActivity() {
        if(null == mActivity) {
            mActivity = (MapaActivity) getActivity();
        }
        return mActivity;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

    	// These maps are static and shared by every instance. They are replaced on each view
    	// creation, so filters and answers from an earlier view are dropped.
    	posiblesFiltros = new HashMap<Integer, HashMap<ComponenteInterfaz, LinkedList<String>>>();
    	respuestasMasFiltros = new HashMap<Integer, HashMap<ComponenteInterfaz, Object>>();
    	heSolicitadoAceptarPermisos = false;
    	v = inflater.inflate(R.layout.fragment_map_principal, container, false);
    	//Menú lateral derecho, cerrado y bloqueado
    	mDrawerLayout =	(DrawerLayout) v.findViewById(R.id.drawer_layout);
		linearLayoutMenuDer = (LinearLayout) v.findViewById(R.id.linearLayoutMenu);
		contenidoMenuDer = (LinearLayout) v.findViewById(R.id.contenidoMenuDer);
		// The right drawer starts closed and locked, so it cannot be opened by swiping until the
		// lock mode is changed.
		mDrawerLayout.closeDrawer(linearLayoutMenuDer);
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    	
		bMasFiltros = (ImageButton) v.findViewById(R.id.bMasFiltros);
	
		barraAutocompleteDireccion = (LinearLayout) v.findViewById(R.id.barraAutocompleteDireccion);
		autoCompleteDireccion = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteDireccion);
		autoCompleteDireccion.setAdapter(new AutoCompleteAddressAdapter(getMyActivity(), autoCompleteDireccion, new AutoCompleteAddressAdapter.AddressListener() {
			@Override
			public void tengoAddress(Address address) {
				double latitude = address.getLatitude();
				double longitud = address.getLongitude();
				FCCLatLng myPos = new FCCLatLng(0.0F, latitude, longitud);
				moverCamara(myPos);
			}
		}, parametrosMapaActivity.restoDireccion));
		autoCompleteDireccion.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				TypeEditText.focusChange(MapFragment.this.v, true, 1, getBotonesTeclado(), autoCompleteDireccion, false);
			}
		});
		eliminarTextoDireccion = (ImageButton) v.findViewById(R.id.eliminarTextoDireccion);
		Utils.setImageFromFileOrDefault(MapFragment.this.getActivity(), eliminarTextoDireccion, Utils.nombreIconoCache(20124, MapFragment.this.getActivity()), R.mipmap.ic_clear_white_24dp, false);

		eliminarTextoDireccion.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				// The first tap clears the text. A tap on an empty field hides the search bar.
				if(!TextUtils.isEmpty(autoCompleteDireccion.getText().toString()))
					autoCompleteDireccion.setText("");
				else {
					ocultarBarraBuscarDireccion();
				}
			}
		});
		speakButtonDireccion = (ImageButton) v.findViewById(R.id.speakButtonDireccion);
		Utils.setImageFromFileOrDefault(MapFragment.this.getActivity(), speakButtonDireccion, Utils.nombreIconoCache(20125, MapFragment.this.getActivity()), R.mipmap.ic_mic_white_24dp, false);

		speakButtonDireccion.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.android_descripcion_aviso));
			    // Started through the activity, so the result with request code 2 is delivered to
			    // the activity's onActivityResult, not to this fragment.
			    getMyActivity().startActivityForResult(intent, 2);	
			}
		});

        layoutCargando = (LinearLayout) v.findViewById(R.id.layoutCargando);
		progressBarCargando = (ProgressBar) v.findViewById(R.id.progressBarCargando);
        progressBarCargandoGeneral = (ProgressBar) v.findViewById(R.id.progressBarCargandoGeneral);
		tCargando = (TextView) v.findViewById(R.id.tCargando);
    	layoutCargando.setVisibility(View.GONE);

        lBarraAlta = (LinearLayout) v.findViewById(R.id.lBarraAlta);
        tBarraAlta = (TextView) v.findViewById(R.id.tBarraAlta);
        ibBarraAltaAccionAceptar = (ImageButton) v.findViewById(R.id.ibBarraAltaAccionAceptar);
        ibBarraAltaAccionAceptarYSalir = (ImageButton) v.findViewById(R.id.ibBarraAltaAccionAceptarYSalir);

        layoutInfoMarker = (LinearLayout) v.findViewById(R.id.layoutInfoMarker);
        layoutVerMasDetalles = (LinearLayout) v.findViewById(R.id.layoutVerMasDetalles);
        layoutVerMasDetalles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the view of the assigned display button. Nothing happens if none is
                // assigned.
                if(botonVisualizar != null && botonVisualizar.view != null)
                    botonVisualizar.view.performClick();
            }
        });

        onCreateViewBarraAccionesPunto();
        onCreateViewBarraUbicaciones();

        ImageView button_buscar_direccion = (ImageView) v.findViewById(R.id.button_buscar_direccion);
        Utils.setImageFromFileOrDefault(getActivity(), button_buscar_direccion, Utils.nombreIconoCache(20120, getActivity()), R.mipmap.ic_default, false);
        button_buscar_direccion.setVisibility(View.VISIBLE);
        button_buscar_direccion.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(final View v) {
				// The button toggles the address bar. It is only shown when internet is available,
				// otherwise a toast explains why.
				if(barraAutocompleteDireccion.getVisibility() == View.VISIBLE) {
					ocultarBarraBuscarDireccion();
				} else {
	                final boolean internetEnabled = UtilsServer.isInternetEnabled(v.getContext());
	                if(internetEnabled) {
						barraAutocompleteDireccion.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(v.getContext(), getString(R.string.android_necesario_internet), Toast.LENGTH_LONG).show();
					}
				}
			}
		});

    	// The search radius stays at its current value (0 on first creation) when the stored
    	// setting is empty or not an integer.
    	String radioMetrosBusquedaUbiPreferencias =  Database.getDFDVAR(ConstantesDfdvar.APPV2_CN_RADIO_METROS_UBI, getMyActivity());
        if(!TextUtils.isEmpty(radioMetrosBusquedaUbiPreferencias) && Utils.isInteger(radioMetrosBusquedaUbiPreferencias))
        	radioMetrosBusquedaUbi = Integer.parseInt(radioMetrosBusquedaUbiPreferencias);

        //Inicializar botones Teclados
        final View rootView = v.findViewById(R.id.activityRoot);
        lBotonesTeclado = (LinearLayout) v.findViewById(R.id.lBotonesTeclado);
        // The keyboard button row starts hidden. The listener on the root view decides when it
        // appears.
        lBotonesTeclado.setVisibility(View.GONE);
        ManagerPintar.addListenerBotonesTeclado(rootView, null, lBotonesTeclado, getMyActivity());
        ManagerPintar.initBotonesTeclado(lBotonesTeclado, getMyActivity());

        flForm = (FrameLayout) v.findViewById(R.id.flForm);

        lPropuestaAmpliacion = (LinearLayout) v.findViewById(R.id.lPropuestaAmpliacion);
        return v;
    }

    /**
     * Refresca el campo o bien el propio punto por el TAG
     */
    public void refrescaNfc(final String valor) {
        // Acts only when the map is set to wait for NFC. Outside creation or editing the tag
        // highlights a point. While creating or editing, the value goes into the NFC components of
        // the highlighted point's form.
        if(parametrosMapaActivity != null && parametrosMapaActivity.esperaNFCMapa) {
            if(!estoyCreando() && !estoyEditando()) {
                resaltaPuntoPorEtiquetaTag(valor);
            } else {
                //Hacemos refresco del component
                Thread thread = new Thread(new Runnable() {
						@Override
                        public void run() {
                            try {
                                // The form is chosen from the form code of the currently
                                // highlighted point.
                                PantallaFormulario pantallaFormulario =
                                        (PantallaFormulario) Pantalla.newInstance(
                                                RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));

                                LinkedList<IdentificadorValor> parametros = new LinkedList<IdentificadorValor>();
                                parametros.add(new IdentificadorValor("infoPantallaInvocadora",
                                        Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                                parametros.add(new IdentificadorValor("infoPantallaInvocacionForm",
                                        Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                                PantallaForm pf = pantallaFormulario.getPantallaForm(getMyActivity(), null, parametros);
                                pf.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                                final LinkedList<ComponenteInterfaz> listaComponentes = pf.getComponentesInterfazNfc();
                                //ya tengo la lista de comps, toca codificar el refresco
                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (ComponenteInterfaz ci : listaComponentes) {
                                            // A component is redrawn only when the main form is
                                            // visible, but the value is always saved in the
                                            // modified answers so it is there when the form is
                                            // shown later.
                                            if(isVisibleRestoCampos()) //Comprobamos si estamos en la pantalla principal
                                                formFragment.refrescaComponente(valor, ci.getIdComponente(), null, null, false, null);
                                            //Se guarda también en las respuestas ya modificadas
                                            mCallback.getRespuestasYaModificadas().put(ci.getIdComponente(), valor);
                                        }
                                        // The toast appears only when at least one component took
                                        // the value.
                                        if(listaComponentes != null && listaComponentes.size() > 0)
                                            Toast.makeText(getMyActivity(), "TAG leído" , Toast.LENGTH_LONG).show();
                                    }
                                });
                            } catch (final ExcepcionFaltanListados e) {
                                e.printStackTrace();
                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), e.getMensaje());
                                    }
                                });
                            }
                        }
                    });
                thread.start();
            }
        }
    }

    /**
     * Refresca el campo o bien el propio punto por el RFID
     */
    public void refrescaRfid(final String valor) {
        // Does nothing unless the map is set to wait for RFID. Outside creation or editing the
        // value highlights a point.
        if(parametrosMapaActivity != null && parametrosMapaActivity.esperaRFIDMapa) {
            if(!estoyCreando() && !estoyEditando()) {
                resaltaPuntoPorEtiquetaTag(valor);
            } else {
                //Hacemos refresco del component
                Thread thread = new Thread(new Runnable() {
					@Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario =
                                    (PantallaFormulario) Pantalla.newInstance(
                                            RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));

                            LinkedList<IdentificadorValor> parametros = new LinkedList<IdentificadorValor>();
                            parametros.add(new IdentificadorValor("infoPantallaInvocadora",
                                    Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            parametros.add(new IdentificadorValor("infoPantallaInvocacionForm",
                                    Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pf = pantallaFormulario.getPantallaForm(getMyActivity(), null, parametros);
                            pf.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());

                            final LinkedList<ComponenteInterfaz> listaComponentes = pf.getComponentesInterfazRfid();
                            //ya tengo la lista de comps, toca codificar el refresco
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // As with NFC, the screen is updated only when the main form
                                    // is visible, while the modified answers always receive the
                                    // value.
                                    for (ComponenteInterfaz ci : listaComponentes) {
                                        if(isVisibleRestoCampos()) //Comprobamos si estamos en la pantalla principal
                                            formFragment.refrescaComponente(valor, ci.getIdComponente(), null, null, false, null);
                                        //Se guarda también en las respuestas ya modificadas
                                        mCallback.getRespuestasYaModificadas().put(ci.getIdComponente(), valor);
                                    }
                                    if(listaComponentes != null && listaComponentes.size() > 0)
                                        Toast.makeText(getMyActivity(), "TAG leído" , Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final ExcepcionFaltanListados e) {
                            e.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), e.getMensaje());
                                }
                            });
                        }
                    }
                });
                thread.start();
            }
        }
    }
}
