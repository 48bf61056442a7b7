package es.elvano.mediambiante.generica.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.androidmapsextensions.Circle;
import com.androidmapsextensions.CircleOptions;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import es.elvano.mediambiante.generica.Cache.MapIconsCache;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.Vistas.PropuestaAmpliacionView;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponentesMapa;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;
import java.util.HashMap;
import java.util.LinkedList;

public class MapFragment extends Fragment  {
	
	LinkedList<Capa> capas;
	LinkedList<Integer> tiposRowItem2Activados;
	
	float zoomLevelOnSaveState;
	
	private AppContext appContext;
	GoogleMap mMap;
	ListenerGeneral mCallback;
	Marker currentPositionMarker;
	Circle lastCircle;
   

    // Se notifica con la posicion de la camara cuando esta cambia
    public interface FCCOnCameraChangeListener{
    	public void onCameraChange(FCCLatLng position);
    }
    
	boolean inicializadoMapa;
	
	Vibrator vibrator;
	private MapIconsCache iconsCache;
	
	/**
	 * These maps are static, so every instance of this fragment shares them.
	 */
	static public HashMap<Integer, HashMap<ComponenteInterfaz, Object>> respuestasMasFiltros;
	static public HashMap<Integer, HashMap<ComponenteInterfaz, LinkedList<String>>> posiblesFiltros;
	
   
    LinkedList<GeometriaAndroid> puntosPintadosMarker;
    LinkedList<RowItemType2> puntosPintadosRowItem;//Lista con todos los puntos pintados
    LinkedList<RowItemType2> puntosPintadosRowItemToContains;//Lista que se ira comprobando que se ha pintado en los callback para comprobar al final que todos los puntos se han pintado

	LinearLayout lBarraBotonesAccion;
	public ParamMapaActivity parametrosMapaActivity;
	
	LinkedList<RowItemType2> puntos;
	
	/**
	 * The match ignores case and returns the first hit. It returns null when puntos or idAsociado
	 * is null, or when nothing matches.
	 */
	public RowItemType2 getRowItemType2Byid(String idAsociado){
		RowItemType2 rowItemType2=null;
		if (puntos!=null && idAsociado!=null){
			boolean enc = false;
			for (int i=0; !enc && i<puntos.size(); i++){
				if (puntos.get(i).idAsociado.equalsIgnoreCase(idAsociado)){
					rowItemType2 = puntos.get(i);
					enc=true;
				}
			}
		}
		return rowItemType2;
	}
	
	/**
	 * Returns 0 for a null list.
	 */
	public static int getNumPuntosByTipo(int tipo, LinkedList<RowItemType2> puntos){
		int num=0;
		if (puntos!=null){
			for (int i=0; i<puntos.size(); i++)
				if (puntos.get(i).tipo == tipo)
					num++;
		}
		return num;
	}
	
	public void animateCamera(final FCCLatLng gpsPosition){
		// Keeps the current zoom and only changes the target.
		animateCamera(gpsPosition, mMap.getCameraPosition().zoom);
	}
	
	FCCLatLng pendingLocation;
	
	/**
	 * Before the map exists the target is kept for onMapReady and zoomLeve is dropped. A pending
	 * user position blocks this, so that it keeps priority.
	 */
	public void moveCamera(final FCCLatLng gpsPosition, final float zoomLeve){
		if (mMap==null){
			if (pendingLocationPosUser==null)
				pendingLocation = gpsPosition;
		}else{
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gpsPosition.getLocationGoogle(), zoomLeve));
		}
	}
	
	public void moveCamera(final FCCLatLng gpsPosition){
		moveCamera(gpsPosition, mMap.getCameraPosition().zoom);
	}
	
	Address direccionPostalCruceta;
	
	/**
	 * The animation takes 800 ms. If it is cancelled, for example by another camera move, it is
	 * retried once in 200 ms; a second cancel is not retried. Exceptions are only logged.
	 */
	public void animateCamera(final FCCLatLng gpsPosition, final float zoomLeve){
		try{
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gpsPosition.getLocationGoogle(), zoomLeve),
					800,
					new GoogleMap.CancelableCallback() {
						@Override
						public void onFinish() {
							
						}

						@Override
						public void onCancel() {
							try {
								mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(gpsPosition.getLocationGoogle(), zoomLeve),
										200,
										new GoogleMap.CancelableCallback() {
	
											@Override
											public void onFinish() {
											}
	
											@Override
											public void onCancel() {
											}           
									    
								    });
							} catch (Exception x) {
								x.printStackTrace();
							}
						}             
			    
		    });
		}catch (Exception x){
			x.printStackTrace();
		}
	}
	
	DialogListado.SelectedListener selectedLayoutTiposRowItem2q;
	LinearLayout layoutTiposRowItem2;
	
	public void mostrarLayoutTiposRowItem2(boolean forzarATodosActivos){
		// The layout is hidden and emptied first so that repeated calls do not stack duplicate
		// views.
		layoutTiposRowItem2.setVisibility(View.GONE);
		layoutTiposRowItem2.removeAllViews();
		final ComponenteInterfaz componente = DefinicionesComponentesMapa.getComLayoutTiposRowItem2(getMyActivity(), mCallback.getParametrosMapa().posiblesTiposRowItem2, puntos);
		final LinkedList<Integer> posiblesTiposRowItem2 = mCallback.getParametrosMapa().posiblesTiposRowItem2;
		if (componente!=null){
			LayoutInflater li = (LayoutInflater)getMyActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			selectedLayoutTiposRowItem2q = new DialogListado.SelectedListener(){

				@Override
				public void onSelected(RowItem rowItem, boolean seleccionado, boolean desdeUsuario, RowItem rowItemExtra){
					deselecionarPuntoSelecciondo();
					
					// The parsed value is thrown away; parseInt only rejects a non-numeric type,
					// so nothing is written to preferences for it.
					String value = (String)rowItem.getObjetoAsociadoString();
					//Lanza NumberFormatException si el tipo no es numerico
					Integer.parseInt(value);
					// Preferences hold one flag per type under "rowitem2_tipo_<tipo>". A type that
					// was never stored counts as active (default true).
					boolean estabaActivado = AppPreferenceManager.isValueBooleanGeneric(getMyActivity(), "rowitem2_tipo_" + value , true);
					AppPreferenceManager.setValueBooleanGeneric(getMyActivity(), "rowitem2_tipo_" + value , true);
					mCallback.refrescaPuntosSegunTiposRowItemActivados();
					
					// The long click is sent only when the type was already active before this
					// selection.
					if (estabaActivado) {
						View vLayout = Utils.getViewFromIdComponenteInterfaz(componente.getIdComponente(),layoutTiposRowItem2);
						if(vLayout != null) {
							View vRowItem = Utils.getViewByTagRowItem(rowItem, vLayout);
							if(vRowItem != null) {
								vRowItem.performLongClick();
							}
						}
					}
				}
				
				@Override
				public void onUnselected(RowItem rowItem, boolean seleccionado, boolean desdeUsuario){
					String value = (String)rowItem.getObjetoAsociadoString();
					//Lanza NumberFormatException si el tipo no es numerico
					Integer.parseInt(value);
					AppPreferenceManager.setValueBooleanGeneric(getMyActivity(), "rowitem2_tipo_" + value , false);
					mCallback.refrescaPuntosSegunTiposRowItemActivados();
				}
				
				@Override
				public LinkedList<RowItem> getSelecteds(){
					LinkedList<RowItem> seleccionados = new LinkedList<RowItem>();
					
					
					if (posiblesTiposRowItem2!=null){
						for (int i=0; i<posiblesTiposRowItem2.size(); i++){
							Integer tipo = posiblesTiposRowItem2.get(i);
							
							// Read from preferences on every call, so it always reflects the
							// latest toggles.
							boolean estaTipoActivo = AppPreferenceManager.isValueBooleanGeneric(getMyActivity(), "rowitem2_tipo_" + tipo , true);
							if (estaTipoActivo){
								seleccionados.add(RowItemType2.getRowItemFromTipo(tipo.intValue(), getMyActivity(), puntos));
							}
						}
					}
					
					return seleccionados;
				}
			};
			
			LinkedList<RowItem> listaRowItems = new LinkedList<RowItem>();
			LinkedList<RowItem> selecteds = new LinkedList<RowItem>();
			if (posiblesTiposRowItem2!=null){
				for (int i=0; i<posiblesTiposRowItem2.size(); i++){
					Integer tipo = posiblesTiposRowItem2.get(i);
					boolean estaTipoActivo = AppPreferenceManager.isValueBooleanGeneric(getMyActivity(), "rowitem2_tipo_" + tipo , true);
					RowItem rowItem = RowItemType2.getRowItemFromTipo(tipo, getMyActivity(), puntos);
					
					// Forcing marks every type as selected on screen but writes nothing to
					// preferences, so the stored flags can differ from what is shown.
					if (forzarATodosActivos){
						selecteds.add(rowItem);
					}else{
						if (estaTipoActivo)
							selecteds.add(rowItem);
					}
					listaRowItems.add(rowItem);
				}
			}

			View vista =  TypeIconHorizontal.getComponenteIconHorizontal(listaRowItems, li, getMyActivity(), componente, selectedLayoutTiposRowItem2q, componente.isObligatorio(), componente.getTitulo(), selecteds, componente,true, 3);
			layoutTiposRowItem2.addView(vista);
		}
		
		// The layout is shown whenever there are possible types, even if no component was built.
		if (posiblesTiposRowItem2!=null && posiblesTiposRowItem2.size()>0){
			layoutTiposRowItem2.setVisibility(View.VISIBLE);
		}
	}
	
	
	boolean puedeDeseleccionarPuntoSeleccionado;
	/**
	 * Selection is blocked while creating, editing or while the proposal view is showing.
	 */
	public boolean permitirSeleccionarElemento(){
		return !estoyCreando() && !estoyEditando() && !isVisiblePropuestaAmpliacion();
	}
	
	
	 public boolean isVisiblePropuestaAmpliacion(){
		return lPropuestaAmpliacion!=null&&lPropuestaAmpliacion.getVisibility()==View.VISIBLE;
	}
	
	public String getNombreCalleCruceta(){
		String calle=null;
		if (direccionPostalCruceta!=null){
			calle = RespuestaLocalizacion.getNombreCalleSinNumeroFromAddress(direccionPostalCruceta);
		}
		return calle;
	}
	
	public String getNumeroCalleCruceta(){
		String numero=null;
		if (direccionPostalCruceta!=null){
			numero = RespuestaLocalizacion.getNumeroCalleFromAddress(direccionPostalCruceta);
		}
		return numero;
	}
	
	LinearLayout lPropuestaAmpliacion;
	PropuestaAmpliacionUbi propuestaAmpliacionUbi;
	TextView tInfoPropuesta;
	
	public static FCCLatLng posicionGpsUser;
	FCCOnCameraChangeListener cameraChangeListener;
	
	/**
	 * Never returns null: while the map or its target is missing, it returns latitude 0.0 and
	 * longitude 0.0.
	 */
	public FCCLatLng getCameraPosition(){
		FCCLatLng cameraPosition =null;
		if (mMap!=null && mMap.getCameraPosition()!=null && mMap.getCameraPosition().target!=null){
			LatLng posicion = mMap.getCameraPosition().target;
			cameraPosition = new FCCLatLng( 0, posicion.latitude, posicion.longitude );
		}else{
			cameraPosition = new FCCLatLng( 0,  0.0,  0.0 );
		}
		return cameraPosition;
	}
	
	public void setOnCameraChangeListener(FCCOnCameraChangeListener cameraChangeListener){
		this.cameraChangeListener = cameraChangeListener;
	}
	
	
	
	public void mostrarVistaPropuestaAmpliacion(String mensaje, boolean llamadaDeUSuario, boolean esPeticionNuevaPropuesta){
		new PropuestaAmpliacionView(getMyActivity(), mensaje, posicionGpsUser, lPropuestaAmpliacion, esPeticionNuevaPropuesta, llamadaDeUSuario, new PropuestaAmpliacionView.ListenerPropuestaAmpliacion() {
			public void loadPropuestaAmpliacionComplete(PropuestaAmpliacionUbi propuestaAmpliacionUbiParam){
				propuestaAmpliacionUbi = propuestaAmpliacionUbiParam;
				
				lPropuestaAmpliacion.setVisibility(View.VISIBLE);
				
				// The hint fades from alpha 1 to 0 over 3 s. fillAfter keeps it invisible
				// afterwards even though its visibility stays VISIBLE, and setAlpha(1) resets it
				// for the next run.
				tInfoPropuesta.setText("Puede editar dirección o su ubicación en el mapa");
				tInfoPropuesta.setVisibility(View.VISIBLE);
				tInfoPropuesta.setAlpha(1);
				AnimationSet animationSet= new AnimationSet(false);
				Animation a = new AlphaAnimation(1.00f, 0.00f); // Change alpha from fully visible to invisible
				a.setDuration(3000); // duracion - 3 segundos
				a.setInterpolator(new AccelerateInterpolator());
                animationSet.addAnimation(a);
                animationSet.setFillAfter(true);
				AnimationSet animation = animationSet;
				
				tInfoPropuesta.startAnimation(animation);
				
			}
			
			public void onStartGettingPropuestaAmpliacionUbi(){
				propuestaAmpliacionUbi = null;
				ocultarVistaPropuestaAmpliacion();
			}
			
			@Override
			public void onCancelPeticionAmpliacion(){
				if (mCallback!=null)
					mCallback.onCancelPeticionAmpliacion();
			}
		});
		
		// The action bar and the hint are hidden while the proposal view loads;
		// loadPropuestaAmpliacionComplete shows the hint again.
		deshabilitarBarraAyudaSeleccionado();
		lBarraBotonesAccion.setVisibility(View.GONE);
		tInfoPropuesta.setVisibility(View.GONE);
	}
	
	/**
	 * The help bar comes back only if a point is still selected; the action bar always comes back.
	 */
	public void ocultarVistaPropuestaAmpliacion(){
		lPropuestaAmpliacion.setVisibility(View.GONE);
		
		if (hayPuntoSeleccionado())
			habilitarBarraAyudaSeleccionado();
		
		lBarraBotonesAccion.setVisibility(View.VISIBLE);
		propuestaAmpliacionUbi = null;
		tInfoPropuesta.setVisibility(View.GONE);
	}
 		
	boolean mostrarCruceta;
	private ThreadExecutorsHandler threadExecutor;
	
	public void onCreate(Bundle savedBundleState) {
		super.onCreate(savedBundleState);
		appContext = MyApp.getAppContext();
		iconsCache = new MapIconsCache();
		
		// Saved state takes priority over the arguments for layers and active types, and it uses
		// different keys.
		if (savedBundleState!=null){
			String capasString = savedBundleState.getString("FCCMApFragmente.capas");
			if (capasString!=null)
				capas = (LinkedList<Capa>)Utils.getGsonBugCorregido().fromJson(capasString, new TypeToken<LinkedList<Capa>>(){}.getType());
			
			String tRowItem2String = savedBundleState.getString("FCCMApFragmente.tiposRowItem2ActivosString");
			if (tRowItem2String!=null)
				tiposRowItem2Activados = (LinkedList<Integer>)Utils.getGsonBugCorregido().fromJson(tRowItem2String, new TypeToken<LinkedList<Integer>>(){}.getType());
			
		}else{
			if (getArguments()!=null){
				String capasString = getArguments().getString("capas", null);
				if (capasString!=null){
					capas = (LinkedList<Capa>)Utils.getGsonBugCorregido().fromJson(capasString, new TypeToken<LinkedList<Capa>>(){}.getType());
				}
				
				String tRowItem2String = getArguments().getString("tiposRowItem2Activos", null);
				if (tRowItem2String!=null){
					tiposRowItem2Activados = (LinkedList<Integer>)Utils.getGsonBugCorregido().fromJson(tRowItem2String, new TypeToken<LinkedList<Integer>>(){}.getType());
				}
			}
		}
		
		
		//Datos a mostrar desde el principio del mapa
		if (getArguments()!=null){
			String jsonLocation = getArguments().getString("location", null);
			if (jsonLocation!=null)
				locationBundle = (FCCLatLng)Utils.getGsonBugCorregido().fromJson(jsonLocation, FCCLatLng.class);
			mostrarCruceta = getArguments().getBoolean("mostrarCruceta", true);
			mostrarBarraBotonesAccion = getArguments().getBoolean("mostrarBarraBotonesAccion", false);
			mostrarDireccion = getArguments().getBoolean("mostrarDireccion", true);
			String jsonParametrosMapaActivity = getArguments().getString("parametrosMapa", null);
			if (jsonParametrosMapaActivity!=null)
				parametrosMapaActivity = (ParamMapaActivity)Utils.getGsonBugCorregido().fromJson(jsonParametrosMapaActivity, ParamMapaActivity.class);
		}
		
		// If the vibrator service cannot be obtained, the error is logged and vibrator stays null.
		if (vibrator==null){
			try{
				vibrator = (Vibrator) (getMyActivity()).getSystemService(Context.VIBRATOR_SERVICE);
			}catch (Exception x){
				x.printStackTrace();
			}
		}
		
	}

		FCCLatLng locationBundle;
		boolean mostrarDireccion;
		boolean mostrarBarraBotonesAccion;
		
	
	public int getSizePuntosPintados(){
		return puntosPintadosRowItemToContains.size();
	}
	
	/**
	 * With no points, everything counts as painted. The check is >= because the tracking list can
	 * hold more entries than puntos.
	 */
	public boolean isPintadosTodosPuntosCompareList(){
		boolean todosPintados = true;
		if (puntos!=null && puntos.size()>0){
			todosPintados = (getSizePuntosPintados() >= puntos.size());
		}else{
			todosPintados = true;
		}
		return todosPintados;
	}
	
	/**
	 * The previous position marker is removed, so at most one is shown. anchor(0.5, 0.5) centres
	 * the icon on the position.
	 */
	public void drawMarker(FCCLatLng gpsPosition){
		LatLng posicion = new LatLng(gpsPosition.getLatitude(), gpsPosition.getLongitude());
		float precision = gpsPosition.getAccuracy();
		if (currentPositionMarker!=null)
			currentPositionMarker.remove();
		
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(posicion).anchor(0.5f, 0.5f).zIndex(0).clusterGroup(-1)
				.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_maps_indicator_current_position));
		currentPositionMarker = mMap.addMarker(markerOptions);
		
		//Circulo de precision solo si la precision es valida y menor de 200
		if (precision < 200 && precision > 0){
			if (lastCircle!=null)
				lastCircle.remove();
			lastCircle = mMap.addCircle(new CircleOptions()
					.center(new LatLng(gpsPosition.getLatitude(), gpsPosition.getLongitude()))
					.radius(precision).zIndex(0)
					.strokeColor(Color.argb(74, 0, 105, 226)).strokeWidth(2)
					.fillColor(Color.argb(50, 0, 105, 226)));
		}
	}

	
	FCCLatLng pendingLocationPosUser;
	MapView mMapView;
	
	public void setUpMapIfNeeded(final Bundle argumentosFragment) {
		
		// Nothing can be set up before the fragment's view exists.
		if (getView() == null) {
			return;
		}
		
		try {
			GoogleMap currentMap = null; // This can be null!
			try{
				currentMap = ((MapView)getView().findViewById(R.id.map)).getExtendedMap();
			
			}catch (Exception ex){
				ex.printStackTrace();
			}
			
			// The map is requested only once: inicializadoMapa is set before the async load and is
			// never reset here, so later calls return early while mMap is still null.
			if ((mMap == null) || (currentMap==null)) {
				//Para que no se ejecute mas de una vez antes de cargar el mapa
				if (inicializadoMapa)
					return;
				inicializadoMapa=true;
				
				mMapView = (MapView)getView().findViewById(R.id.map);
			    mMapView.onCreate(argumentosFragment);
			    
			    mMapView.onResume();
				MapsInitializer.initialize(getActivity().getApplicationContext());
				
				mMapView.getExtendedMapAsync(new OnMapReadyCallback()  {
		            @Override
		            public void onMapReady(GoogleMap googleMap) {
		            	mMap = googleMap;
						
			            // A pending user position wins over a plain pending location. Either one
			            // is applied at zoom 17, whatever zoom was asked for before the map was
			            // ready.
			            if (pendingLocationPosUser != null) {
							animateCamera(pendingLocationPosUser, 17);
						}else{
							if (pendingLocation != null) {
								mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pendingLocation.getLocationGoogle(), 17));
							}
						}
						
			            
			            if (mMap!=null){
					    	 drawMap();
					     }
		            }
		        });
				
				
				// A saved zoom is stored only when the bundle carries the key, so otherwise
				// zoomLevelOnSaveState keeps its last value.
				if (argumentosFragment!=null){
					 if (argumentosFragment.containsKey("FCCMAPFRAGMENT_zoom")){
						 zoomLevelOnSaveState = argumentosFragment.getFloat("FCCMAPFRAGMENT_zoom");
					 }
				}
		    	
		    	// On the first call this is normally still null, because the async request has
		    	// only just been made; drawMap then runs from onMapReady instead.
		    	if (mMap!=null){
		    		drawMap();
		    	}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	        
	}
	
	
	public void setCapas(LinkedList<Capa> capas0){
		capas.clear();
		capas.addAll(capas0);
	}
	
	
	public void setTiposRowItem2Activados(LinkedList<Integer> idsTipoRowItem2){
		tiposRowItem2Activados.clear();
		tiposRowItem2Activados.addAll(idsTipoRowItem2);
	}
	
	
	/**
	 * A highlighted id blocks later deselection; nothing here sets
	 * puedeDeseleccionarPuntoSeleccionado back to true.
	 */
	public void setPuntos(LinkedList<RowItemType2> puntos0, String idAsociadoPuntoResaltado, boolean forzarATodosActivos){
		puntos = puntos0;
		
	    mCallback.setIdAsociadoPuntoResaltado(idAsociadoPuntoResaltado);
	    if (idAsociadoPuntoResaltado!=null)
			puedeDeseleccionarPuntoSeleccionado = false;
	    
	    
	    if (mCallback.getParametrosMapa().posiblesTiposRowItem2!=null && mCallback.getParametrosMapa().posiblesTiposRowItem2.size()>0)
	    	mostrarLayoutTiposRowItem2(forzarATodosActivos);
	}
	
	
	/**
	 * The loop runs in the background and every visibility change is posted to the main thread.
	 * Posts are skipped once the fragment is no longer attached to an activity.
	 */
	public void ponerVisiblePuntosActivTipRowItem2(){
		if (puntosPintadosRowItem != null){
			//Ponemos visibles los puntos de los tipos activos y ocultamos el resto
			threadExecutor.runOnBackground(new Runnable()
	    	{
				@Override
				public void run() {
					
					if (puntosPintadosRowItem!=null)
						Log.i("FiltrosMsg", "FiltrosMsg puntosPintadosRowItem.size=" + puntosPintadosRowItem.size());
					
					for (int i=0; i<puntosPintadosRowItem.size(); i++){
						final RowItemType2 rowItem = puntosPintadosRowItem.get(i);
						// puntosPintadosRowItem and puntosPintadosMarker must stay parallel: index
						// i in both lists is the same point.
						final GeometriaAndroid geometria = puntosPintadosMarker.get(i);
						// A point is visible only if its type is in the active list and it passes
						// the extra filters. A null or empty active list hides every point.
						if (tiposRowItem2Activados!=null && tiposRowItem2Activados.size()>0 && tiposRowItem2Activados.contains(new Integer(rowItem.tipo)) && rowItem.isActivoSegunMasFiltros(respuestasMasFiltros, getMyActivity(), posiblesFiltros)){
							if (getActivity()!=null){
								threadExecutor.runOnMainThread(new Runnable()
								{@Override
									public void run() {
										geometria.setVisible(true);
									}
								});
							}
						}else{
							if (getActivity()!=null){
								threadExecutor.runOnMainThread(new Runnable()
								{@Override
									public void run() {
										geometria.setVisible(false);
									}
								});
							}
						}
					}
					
					// The deselection is posted after all the visibility posts.
					if (getActivity()!=null){
						threadExecutor.runOnMainThread(new Runnable()
						{@Override
							public void run() {
								if (puedeDeseleccionarPuntoSeleccionado)
									deselecionarPuntoSelecciondo();
							}
						});
					}
				}
			});
		}
	}

}
