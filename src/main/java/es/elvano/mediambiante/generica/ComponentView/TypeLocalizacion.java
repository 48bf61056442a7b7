/*
 * Builds and refreshes an Android form component that shows a stored location: a background chosen
 * by whether the location validates, an optional "not located" label, a coordinate line later
 * replaced by a resolved address, and an embedded static map with the geometry drawn, WMS tile
 * layers and tap handlers. getComponente inflates the layout and hands it to init, which validates
 * and sets visibility and, when the component shows a map, calls updateTextAddress and initMap.
 * initMap either brings up a new MapView, finishing asynchronously in initGoogleMap, or redraws on
 * a map that already exists after removing the geometries in the caller's marker list. Drawn
 * geometries are reported through MarketListener, and resolved addresses flow back through
 * AddressListener.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.view.InflateException;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.TileOverlay;
import com.androidmapsextensions.TileOverlayOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacion;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.Wms.GeoServerTileProvider;
import es.elvano.mediambiante.generica.Mapa.Wms.TileProviderFactory;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class TypeLocalizacion {
	
	/**
	 * Compared with getAccionPincharEnMapa() in initClickMap; only value 2 installs tap handlers,
	 * so value 1 or any other value leaves taps on the map unhandled.
	 */
	public static final int ACCION_CLICK_MAPA_NO_HACER_NADA = 1;
	public static final int ACCION_CLICK_MAPA_PANTALLA_CAMBIAR_POS = 2;
	
	/**
	 * Receives the results of the reverse geocoding started by updateTextAddress, together with
	 * the component the address belongs to.
	 */
	public interface AddressListener {
		public void onAddressResolved(Address direccion, ComponenteInterfaz componenteInterfaz);
		public void onAddressResolvedString(String direccion, ComponenteInterfaz componenteInterfaz);
	}
	
	/**
	 * Told about each geometry drawn on a map, and asked to forget all of a component's geometries
	 * before initMap redraws on an existing map.
	 */
	public interface MarketListener {
		public void add(GeometriaAndroid parada, ComponenteInterfaz componenteInterfaz);
		public void removeAll(ComponenteInterfaz componenteInterfaz);
	}
	
	/**
	 * Passes false for isSiempreMostrarNoLocalizado, so the "not located" label stays hidden. It
	 * also passes a new empty marker list, so a redraw on an existing map has nothing to remove.
	 */
	public static View getComponente(final TypeParamBasic param, final RespuestaLocalizacion respuestaLocalizacion, MarketListener marketListener, Bundle savedInstanceState, int requestCodeMapActivity, AddressListener addressListener, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
		
		View componenteInflado = param.getmInflater().inflate(R.layout.componente_localizacion, null);
		ComunesComponentView.initLinearLayoutGeneral(param, componenteInflado);
		
		LinkedList<GeometriaAndroid> markers = new LinkedList<GeometriaAndroid>();
		
		// The settings apply to the inner layoutGeneral view, not the inflated root, so background
		// and visibility change only that inner layout.
		init(param, (LinearLayout)componenteInflado.findViewById(R.id.layoutGeneral),
				respuestaLocalizacion, false,
				marketListener,
				markers,
				savedInstanceState, requestCodeMapActivity,
				addressListener,
				listenerStartActivityForResult
				);
		
		return componenteInflado;
	}
	
	
	/**
	 * Requires param.getComponenteInterfaz() to be non-null. It validates the same location up to
	 * three times, and each call returns the same result for unchanged input.
	 */
	public static void init(final TypeParamBasic param, View componenteInflado, final RespuestaLocalizacion respuestaLocalizacion, boolean isSiempreMostrarNoLocalizado, MarketListener marketListener, LinkedList<GeometriaAndroid> markers, Bundle savedInstanceState, int requestCodeMapActivity, AddressListener addressListener, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
		
		int idRecurso;
		
		
		// Four background cases come from editability times validity. For example, an editable
		// component with a valid geometry gets button_selector_editable_ok, and a non-editable one
		// without a location gets button_selector_no_editable.
		if(param.getComponenteInterfaz().isEditable())
		{
			idRecurso = validateTypeLocalizacion(param.getContext(), respuestaLocalizacion).isValido() ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable;
		}
		else
		{
			idRecurso = validateTypeLocalizacion(param.getContext(), respuestaLocalizacion).isValido() ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable;
		}
		componenteInflado.setBackgroundResource(idRecurso);
		
		componenteInflado.setVisibility(param.getComponenteInterfaz().isVisible() ? View.VISIBLE : View.GONE);
		ComunesComponentView.initTitulo(param, componenteInflado);
		
		final TextView tNoLocalizado = (TextView)componenteInflado.findViewById(R.id.tNoLocalizado);
		
		// The label appears only when the caller forces it and the location fails validation. With
		// the flag false, as from getComponente, it is always GONE.
		if(isSiempreMostrarNoLocalizado && (!validateTypeLocalizacion(param.getContext(), respuestaLocalizacion).isValido())) {
			tNoLocalizado.setVisibility(View.VISIBLE);
		} else {
			tNoLocalizado.setVisibility(View.GONE);
		}
		
		if(param.getComponenteInterfaz().isVerMapa()) {
			
			// The address line is shown only when the label is hidden, the location is valid and
			// the component asks for an address. Otherwise tDireccion keeps its layout state.
			if(tNoLocalizado.getVisibility() == View.GONE &&
					validateTypeLocalizacion(param.getContext(), respuestaLocalizacion).isValido() &&
					param.getComponenteInterfaz().isVerDireccion()) {
				
				TextView tDireccion = (TextView)componenteInflado.findViewById(R.id.tDireccion);
				ProgressBar tProgressbar = (ProgressBar)componenteInflado.findViewById(R.id.tProgressbar);
				
				updateTextAddress(respuestaLocalizacion.getLocationGoogle(), tDireccion, tProgressbar, param, addressListener);
			}
			
			initMap(param, componenteInflado, respuestaLocalizacion, marketListener, markers, savedInstanceState, requestCodeMapActivity, listenerStartActivityForResult);
		}
		
	}
	
	/**
	 * Shows the raw coordinates and a spinner at once, then swaps in the resolved text when the
	 * resolver answers. For an invalid LatLng it hides both views and starts no lookup.
	 */
	public static void updateTextAddress(LatLng location, final TextView tDireccion, final ProgressBar tProgressbar, final TypeParamBasic param, final AddressListener addressListener) {
		if(Utils.isValidLatLng(location)) {
			
			try{
				tDireccion.setVisibility(View.VISIBLE);
				// Text is the localized latitude label, the latitude, three spaces, the localized
				// longitude label, then the longitude, used as a placeholder until the address
				// arrives.
				tDireccion.setText(param.getContext().getString(R.string.android_latitude)+location.latitude+"   "+param.getContext().getString(R.string.android_longitude)+location.longitude);
				
				tProgressbar.setVisibility(View.VISIBLE);
				
				// addressListener must be non-null, since both callbacks call it directly. Either
				// callback hides the spinner. The Address form only forwards the result and leaves
				// the text alone, while the string form forwards first and then shows the string,
				// so a listener exception keeps the coordinates on screen.
				new FCCAddressResolver(param.getContext()).resolve(new FCCLatLng(location), new FCCAddressResolver.FCCAddressListener(){
					@Override
					public void onAddressResolved(Address address) {
						tProgressbar.setVisibility(View.GONE);
						if(address != null) {
							addressListener.onAddressResolved(address, param.getComponenteInterfaz());
						}
					}

					 @Override
					 public  void onAddressResolvedString(String direccion) {
						 tProgressbar.setVisibility(View.GONE);
						 if(direccion != null) {
							 try{
								 //Cogemos la direccion modificada.
								 addressListener.onAddressResolvedString(direccion, param.getComponenteInterfaz());
								 tDireccion.setText(direccion);
								 tDireccion.setVisibility(View.VISIBLE);
							 }
							 catch (Exception ex){
								 ex.printStackTrace();
							 }
						 }
					 }
				});
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
		}
		else{
			tDireccion.setVisibility(View.GONE);
			tProgressbar.setVisibility(View.GONE);	
		}
	}
	
	/**
	 * Does nothing for a null respuestaLocalizacion. It chooses between first-time setup and
	 * redraw depending on whether the MapView already yields an extended map.
	 */
	public static void initMap(final TypeParamBasic param, View componenteInflado, final RespuestaLocalizacion respuestaLocalizacion, MarketListener marketListener, LinkedList<GeometriaAndroid> markers, Bundle savedInstanceState, int requestCodeMapActivity, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
		if(respuestaLocalizacion != null) {
			try {
				final MapView map = ((MapView)componenteInflado.findViewById(R.id.map));
				GoogleMap extendedMap = null ;
				// Any exception here is treated like a missing map, so the view goes through
				// first-time setup.
				try{
					 extendedMap = map.getExtendedMap();
				}catch (Exception ex) {
					ex.printStackTrace();
					extendedMap = null;
				}
				
				// The embedded MapView gets its own onCreate and onResume because no host
				// lifecycle drives it here. MapsInitializer runs before camera updates are built.
				// The direct initGoogleMap call receives null here and returns without effect; the
				// real setup happens in onMapReady.
				if(extendedMap == null) {
					map.onCreate(savedInstanceState);
				    map.onResume();
				    MapsInitializer.initialize(param.getContext());
				    map.getExtendedMapAsync(new OnMapReadyCallback() {
						@Override
						public void onMapReady(GoogleMap googleMapFinal) {
							initGoogleMap(param, googleMapFinal, respuestaLocalizacion, marketListener, requestCodeMapActivity, listenerStartActivityForResult);
						}
					});
				    initGoogleMap(param, extendedMap, respuestaLocalizacion, marketListener, requestCodeMapActivity, listenerStartActivityForResult);
				}
				
				else{
					
					//Eliminamos las geometrías pintadas anteriormente.
					if(markers != null) {
						// Removes each previously drawn geometry from the map before drawing
						// again, so redraws do not stack shapes.
						for(GeometriaAndroid geometriaAnterior : markers) {
							geometriaAnterior.remove();
						}
						marketListener.removeAll(param.getComponenteInterfaz());
					}
					
					// A redraw only recentres at fixed zoom 16; it does not repeat the UI settings
					// or the bounds fitting done in initGoogleMap.
					extendedMap.moveCamera(CameraUpdateFactory.newLatLngZoom(respuestaLocalizacion.getPosMoveCamera(), 16));
					
					GeometriaAndroid geometria = respuestaLocalizacion.pintaEnMapa(extendedMap, param.getContext(), param.getComponenteInterfaz());
					if(marketListener != null) {
						marketListener.add(geometria, param.getComponenteInterfaz());
					}
					
					// Re-installing the listeners replaces the old ones. initCapasWMS clears
					// existing tile overlays first, so layers are not duplicated.
					initClickMap(param, extendedMap, respuestaLocalizacion, requestCodeMapActivity, listenerStartActivityForResult);
					
					initCapasWMS(param, extendedMap);
				}
				
			} catch (InflateException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Turns the map into a static preview by disabling zoom controls, compass, gestures and the
	 * my-location layer. Callers reach it from initMap with a non-null respuestaLocalizacion,
	 * which pintaEnMapa needs.
	 */
	private static void initGoogleMap(final TypeParamBasic param, final GoogleMap googleMapFinal, final RespuestaLocalizacion respuestaLocalizacion, MarketListener marketListener, int requestCodeMapActivity, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult){
		if(googleMapFinal != null ) {
			if(respuestaLocalizacion != null) {
				googleMapFinal.moveCamera(CameraUpdateFactory.newLatLngZoom(respuestaLocalizacion.getPosMoveCamera(), 16));
			}
		    googleMapFinal.getUiSettings().setZoomControlsEnabled(false);
			googleMapFinal.getUiSettings().setCompassEnabled(false);
			googleMapFinal.getUiSettings().setAllGesturesEnabled(false);
			googleMapFinal.getUiSettings().setMyLocationButtonEnabled(false);
			googleMapFinal.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			googleMapFinal.setMyLocationEnabled(false);
			
			GeometriaAndroid geometria = respuestaLocalizacion.pintaEnMapa(googleMapFinal, param.getContext(), param.getComponenteInterfaz());
			if(marketListener != null) {
				marketListener.add(geometria, param.getComponenteInterfaz());
			}
			
			
			
			// Fitting the camera to the geometry happens only when the component has a default
			// value; otherwise the zoom-16 centre from above stays.
			if(param.getComponenteInterfaz() != null && param.getComponenteInterfaz() != null && param.getComponenteInterfaz().getValorDefecto() != null){

				
				/**
				 * Nos centramos en todas las geometrias proporcionadas. 
				 */
				final LatLngBounds.Builder builder = new LatLngBounds.Builder();
				
				int num = 0;
				
				// num counts the included positions, so build() is never called on an empty
				// builder, which would throw.
				if(geometria != null) {
					for(LatLng miposicion:geometria.getPositions()){
						builder.include(miposicion);
						num ++;
					}
				}
				
				if(num > 0){
		          final LatLngBounds bounds = builder.build();
		          // A 45 dp margin, converted to pixels, keeps the shapes away from the map edges.
		          final int padding = Utils.convertDpToPixel(param.getContext(), 45); // offset from edges of the map in dips
	
		          // newLatLngBounds without view dimensions throws IllegalStateException if the
		          // map has not been laid out yet. In that case the same fit is deferred to
		          // OnMapLoadedCallback.
		          try{
			          googleMapFinal.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
			          
			          // Zooms out when the fit lands within 3 levels of the maximum. For example,
			          // with max 21 a single point fits near 21, and 21+3 > 21 animates to 17; a
			          // fit of exactly 18 gives 21, not greater than 21, and stays.
			          if(googleMapFinal.getCameraPosition().zoom + 3 > googleMapFinal.getMaxZoomLevel()){
			        	  googleMapFinal.animateCamera(CameraUpdateFactory.newLatLngZoom(googleMapFinal.getCameraPosition().target, googleMapFinal.getMaxZoomLevel() - 4));
			          }
			        }
			        catch (IllegalStateException e){
			        	
			        	// Si el mapa todavía no está listo, se espera a que cargue.
			        	
		        	    googleMapFinal.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback(){
						     @Override
						    public void onMapLoaded() {
						      googleMapFinal.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
						    
						      if(googleMapFinal.getCameraPosition().zoom + 3 > googleMapFinal.getMaxZoomLevel()){
					        	  googleMapFinal.animateCamera(CameraUpdateFactory.newLatLngZoom(googleMapFinal.getCameraPosition().target, googleMapFinal.getMaxZoomLevel() - 4));
					          }
						    }
		        	    });
			        }
				}
			}
			
			initClickMap(param, googleMapFinal, respuestaLocalizacion, requestCodeMapActivity, listenerStartActivityForResult);
			
			initCapasWMS(param, googleMapFinal);
			
		}
	}
	
	/**
	 * Removes every tile overlay on the map, then adds one visible overlay per active layer, so
	 * calling it again replaces the layers instead of adding to them.
	 */
	private static void initCapasWMS(final TypeParamBasic param, GoogleMap googleMapFinal) {
		
		if(googleMapFinal != null) {
			
			//Eliminamos todas las capas anteriores.
			
			List<TileOverlay> listOver = googleMapFinal.getTileOverlays();
			
			if(listOver != null) {
				for(TileOverlay over: listOver) {
					over.remove();
				}
			}
			
			
			// getCapasActivas must return a non-null collection. An empty one leaves the map with
			// no WMS layers.
			for(Capa capa:param.getComponenteInterfaz().getCapasActivas(param.getContext())) {
				// Each overlay's tiles come from a GeoServer provider built from the layer's name
				// and URL.
				GeoServerTileProvider tileProvider = TileProviderFactory.getGeoServerTileProvider(capa.getNombreCapa(), capa.getUrl());
				TileOverlayOptions tileOverlayOptions = new TileOverlayOptions().tileProvider(tileProvider);
				
				tileOverlayOptions.visible(true);
				
				googleMapFinal.addTileOverlay(tileOverlayOptions);
			}
			
		}
	}
	
	/**
	 * Editability is checked at tap time, not when the listener is installed, so later changes to
	 * isEditable take effect. Multipolygons, multilines and multipoints are refused with a toast,
	 * checked in that order.
	 */
	private static void initClickMap(final TypeParamBasic param, final GoogleMap googleMapFinal, final RespuestaLocalizacion respuestaLocalizacion, final int requestCodeMapActivity, 
			final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
		final ComponenteInterfaz componenteInterfaz = param.getComponenteInterfaz();
		if(componenteInterfaz.getAccionPincharEnMapa() == ACCION_CLICK_MAPA_PANTALLA_CAMBIAR_POS) {
			if(googleMapFinal != null ) {
				googleMapFinal.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
					@Override
					public void onMapClick(LatLng posicion) {
						if(param.getComponenteInterfaz().isEditable()){
							if(respuestaLocalizacion != null && respuestaLocalizacion.isMultipoligono()){ // Controlamos que la geometría no sea multipolígono.
								Toast.makeText(param.getContext(), R.string.android_no_editar_multipoligonos, Toast.LENGTH_LONG).show();
							}
							else{
								if(respuestaLocalizacion != null && respuestaLocalizacion.isMultilinea()){ // Controlamos que la geometría no sea multilínea.
									Toast.makeText(param.getContext(), R.string.android_no_editar_multilineas, Toast.LENGTH_LONG).show();
								}
								else{
									if(respuestaLocalizacion != null && respuestaLocalizacion.isMultipunto()){ // Controlamos que la geometría no sea multipunto.
										Toast.makeText(param.getContext(), R.string.android_no_editar_multipuntos, Toast.LENGTH_LONG).show();
									}
									else{
										// Opens the location-picking screen centred on
										// getPosMoveCamera. It passes the request code, component
										// id, selectable layers, the geometry types that may be
										// returned, and the extra address text. The result returns
										// through listenerStartActivityForResult under
										// requestCodeMapActivity.
										LanzadorPantallas.pantallaGetLocationMap(param.getContext(), new FCCLatLng(respuestaLocalizacion.getPosMoveCamera()), 
										requestCodeMapActivity, 
										componenteInterfaz.getIdComponente(),
										componenteInterfaz.getPosiblesCapas(),
										listenerStartActivityForResult,
										componenteInterfaz.isDevolverPunto(),
										componenteInterfaz.isDevolverPoligono(),
										componenteInterfaz.isDevolverPolilinea(),
										componenteInterfaz.isDevolverMultipoligono(),
										componenteInterfaz.isDevolverMultilinea(),
										componenteInterfaz.isDevolverMultipunto(), 
										componenteInterfaz.getRestoDireccionAbrirMapa());
									}
								}
							}
						}
					}
				});
				
				// A marker tap runs the same editability and multi-geometry checks as a map tap
				// before opening the map screen.
				googleMapFinal.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener(){
					@Override
					public boolean onMarkerClick(Marker marker) {
						if(param.getComponenteInterfaz().isEditable()){
							if(respuestaLocalizacion != null && respuestaLocalizacion.isMultipoligono()){
								Toast.makeText(param.getContext(), R.string.android_no_editar_multipoligonos, Toast.LENGTH_LONG).show();
							}
							else if(respuestaLocalizacion != null && respuestaLocalizacion.isMultilinea()){
								Toast.makeText(param.getContext(), R.string.android_no_editar_multilineas, Toast.LENGTH_LONG).show();
							}
							else if(respuestaLocalizacion != null && respuestaLocalizacion.isMultipunto()){
								Toast.makeText(param.getContext(), R.string.android_no_editar_multipuntos, Toast.LENGTH_LONG).show();
							}
							else{
							LanzadorPantallas.pantallaGetLocationMap(param.getContext(), new FCCLatLng(respuestaLocalizacion.getPosMoveCamera()), 
							requestCodeMapActivity, 
							componenteInterfaz.getIdComponente(),
							componenteInterfaz.getPosiblesCapas(), 
							listenerStartActivityForResult,
							componenteInterfaz.isDevolverPunto(),
							componenteInterfaz.isDevolverPoligono(),
							componenteInterfaz.isDevolverPolilinea(),
							componenteInterfaz.isDevolverMultipoligono(),
							componenteInterfaz.isDevolverMultilinea(),
							componenteInterfaz.isDevolverMultipunto(), 
							componenteInterfaz.getRestoDireccionAbrirMapa());
							}
						}
						// Returning false keeps the map's default marker handling, such as showing
						// the info window, in addition to the checks above.
						return false;
					}
				});
			}
		}
	}
	
	@SuppressWarnings("unused")
	private static void setMapTransparent(ViewGroup group) {
	    int childCount = group.getChildCount();
	    for (int i = 0; i < childCount; i++) {
	        View child = group.getChildAt(i);
	        if (child instanceof ViewGroup) {
	            setMapTransparent((ViewGroup)child);
	        } else if (child instanceof SurfaceView) 
	            child.setBackgroundColor(0x00000000);
	        
	    }
	}
	
	/**
	 * A geometry, when present, decides validity by itself. Otherwise both coordinates must be
	 * non-zero, so latitude 0 with longitude 10 is invalid, as is any point on the equator or
	 * prime meridian. Null input or any exception gives an invalid result.
	 */
	public static ResultadoValidacion validateTypeLocalizacion(Context context, RespuestaLocalizacion respuestaLocalizacion) {
		try{  
			if(respuestaLocalizacion != null) {
				if(respuestaLocalizacion.getGeometria()!=null){
					return respuestaLocalizacion.getGeometria().validate(context);
				}else{
					if(respuestaLocalizacion.getLocalizacion()!= null && respuestaLocalizacion.getLocalizacion().getLongitude() != 0 && respuestaLocalizacion.getLocalizacion().getLatitude() != 0){
						return new ResultadoValidacion(true);
					}
				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	    
	    return new ResultadoValidacion(false);
	}
	
	/**
	 * Uses the same non-zero rule for a plain LatLng: (0, 10) gives false and null gives false.
	 */
	public static boolean validateTypeLocalizacion(LatLng respuestaLocalizacion) {
		try{  
			if(respuestaLocalizacion != null && respuestaLocalizacion.longitude != 0 && respuestaLocalizacion.latitude != 0) {
				return true;
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	    
	    return false;
	}

}
