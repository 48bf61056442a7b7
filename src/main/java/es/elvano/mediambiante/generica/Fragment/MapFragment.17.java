package es.elvano.mediambiante.generica.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Linea;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Poligono;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPoint;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MyPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.R;
import java.util.GregorianCalendar;
import java.util.LinkedList;

public class MapFragment extends Fragment {

	ListenerGeneral mCallback;
	
	/** Google Map object */
	GoogleMap mMap;
	
	/**
	 * Static, so this value is shared by all MapFragment instances.
	 */
	public static FCCLatLng posCrucetaActual;
	 
	public FCCOnCameraChangeListener cameraListener;
	
    ImageButton iCrucetaClicable;
	ImageView iCruceta;
	ImageView iCentroCruceta;
	ImageView iCrucetaPequenia;
	FrameLayout fCrucetaSinCirculo;

	LinkedList<GeometriaAndroid> puntosPintadosMarkerPolilineas;
	LinkedList<GeometriaAndroid> puntosPintadosMarker;
	LinkedList<RowItemType2> puntosPintadosRowItem;
	GeometriaAndroid puntoResaltadoMarket;
	
	Long idProcesoPintaFlechasPolilineasVisiblesActual;

	ClusteringSettings clusteringSettings;
	boolean agrupacionActivada; 
	boolean mostrarGlobos;
	
	public interface FCCOnCameraChangeListener
	{
		public void onCameraChange(FCCLatLng posicion);
	}
	
	public void habilitarCluster(boolean habilitar)
	{
		// Nothing changes, not even agrupacionActivada, until both the clustering settings and the
		// map exist.
		if(clusteringSettings != null)
		{
			if(mMap != null)
			{
				this.agrupacionActivada = habilitar;
				clusteringSettings.enabled(this.agrupacionActivada);
				
				for(GeometriaAndroid geo:puntosPintadosMarker)
					if(geo != null && geo.marker != null){
						// Group 0 puts every drawn marker into the same clustering group when
						// clustering is enabled.
						if(this.agrupacionActivada == true)
							geo.marker.setClusterGroup(0);
						else
							// -1: marker fuera de cualquier agrupacion
							geo.marker.setClusterGroup(-1);
					}
			}
		}
	}
	
	public void accionMostrarGlobos(boolean mostrar)
	{
		this.mostrarGlobos = mostrar;
		repintaTodosPuntos();
	}
	
	public void repintaTodosPuntos()
	{
		// Everything drawn is removed first, then the callback redraws from local data, which
		// picks up the new mostrarGlobos value. mCallback must be set before this runs.
		eliminarTodosPuntos();
		mCallback.refrescaFromLocal();
	}
	
	public void irAMiLocalizacion(){
		
		// Nothing happens when there is no last known location. Otherwise the camera goes there at
		// zoom 17 and the listener gets the same position.
		if(new FCCLocationManager(getMyActivity()).getLastKnownLocation() != null)
		{
			animateCamera(new FCCLocationManager(getMyActivity()).getLastKnownLocation(), 17);
			if(cameraListener != null) {
				cameraListener.onCameraChange(new FCCLocationManager(getMyActivity()).getLastKnownLocation());
			}
		}
	}
	
	public boolean isZoomMax(){

		// Reports false while the map is not ready.
		boolean zoomMax = false;
		
		if(mMap != null)
		{
			if(mMap.getCameraPosition().zoom >= mMap.getMaxZoomLevel())
				zoomMax = true;
		}
		
		return zoomMax;
	}
	
    public void activarCrucetaSinCirculo(){
    	activarCruceta(true, false, false, false);
    }
	
    public void activarCrucetaPequenia(){
    	activarCruceta(false, true, false, false);
    }
    
    public void activarCrucetaClicable(){
    	activarCruceta(false, false, true, false);
    }
    
    public void activarCrucetaConCirculo(){
    	activarCruceta(false, false, false, true);
    }
    
    public void activarCruceta(boolean sinCirculo, boolean pequenia, boolean clicable, boolean conCirculo)
    {
		// ocultamos todas las crucetas
		if(iCentroCruceta != null) iCentroCruceta.setImageResource(R.drawable.item_transparente);
		// Every crosshair is hidden first, so only the ones requested below stay visible. The
		// flags are independent, so several can be shown at once.
		if(fCrucetaSinCirculo != null) fCrucetaSinCirculo.setVisibility(View.GONE);
		if(iCrucetaPequenia != null) iCrucetaPequenia.setVisibility(View.GONE);
		if(iCrucetaClicable != null) iCrucetaClicable.setVisibility(View.GONE);
		if(iCruceta != null) iCruceta.setVisibility(View.GONE);

		if(sinCirculo){ // cruceta sin circulo
			if(fCrucetaSinCirculo != null) fCrucetaSinCirculo.setVisibility(View.VISIBLE);
		}
		
		if(pequenia){ // cruceta pequenia
			if(iCrucetaPequenia != null) iCrucetaPequenia.setVisibility(View.VISIBLE);
		}
		 
		if(clicable){ // cruceta clicable
			if(iCrucetaClicable != null) {
				iCrucetaClicable.setVisibility(View.VISIBLE);
				// The clickable crosshair is the only one that also gets its background set each
				// time it is shown.
				iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
			}
		}
		 
		if(conCirculo){ // cruceta con circulo
			if(iCruceta != null) iCruceta.setVisibility(View.VISIBLE);
		
		}
	}
	
	public void geometriaClick(RowItemType2_GeometriaAndroid clickedFahr)
	{
		if(clickedFahr == null) return;
		if(clickedFahr.geometriaAndroid == null) return;
		if(clickedFahr.rowItemType2 == null) return;
		
		// eliminamos punto resaltado market anterior
		if(puntoResaltadoMarket != null) puntoResaltadoMarket.remove();
		// The previous highlight is removed before the new one is drawn, so at most one highlight
		// is on the map.
		puntoResaltadoMarket = null;
		
		// creamos nueva geometria
		GeometriaAndroid geo = new GeometriaAndroid();

		if(clickedFahr.rowItemType2.geometriaAsociada.punto != null)
			geo.marker = pintaPuntoResultandolo(clickedFahr.rowItemType2.geometriaAsociada.punto.getLatitude(), 
												clickedFahr.rowItemType2.geometriaAsociada.punto.getLongitude());

		// pintamos todos poligonos
		if(clickedFahr.rowItemType2.geometriaAsociada.poligono != null){
			
			LinkedList<Polygon> polis = new LinkedList<Polygon>();
			// One highlighted Polygon is drawn per index of puntos, using puntosPintar(i), and all
			// of them are grouped into one MyPolygon.
			for(int i = 0; i < clickedFahr.rowItemType2.geometriaAsociada.poligono.puntos.size(); i++)	
				polis.add(pintaPoligonoResaltandolo(clickedFahr.rowItemType2.geometriaAsociada.poligono.puntosPintar(i)));
		
			geo.polygon = new MyPolygon(polis);
		}
		
		// pintamos todos multipoligonos
		if(clickedFahr.rowItemType2.geometriaAsociada.multipoligono != null &&
		   clickedFahr.rowItemType2.geometriaAsociada.multipoligono.poligonos != null){	   
			
			LinkedList<MyPolygon> polis = new LinkedList<MyPolygon>();
			for(Poligono poli:clickedFahr.rowItemType2.geometriaAsociada.multipoligono.poligonos){
				
				LinkedList<Polygon> poligonos = new LinkedList<Polygon>();
				for(int i = 0; i < poli.puntos.size(); i++)	
					poligonos.add(pintaPoligonoResaltandolo(poli.puntosPintar(i)));
			
				polis.add(new MyPolygon(poligonos));
			}
			
			geo.multiPolygon = new MultiPolygon(polis);
			
		}

		if(clickedFahr.rowItemType2.geometriaAsociada.linea != null)
			geo.lineString = new PolylineWithArrows(pintaPolilineaResaltando(
							clickedFahr.rowItemType2.geometriaAsociada.linea.puntosPintar()), null);

		if(clickedFahr.rowItemType2.geometriaAsociada.multiLinea != null &&
		   clickedFahr.rowItemType2.geometriaAsociada.multiLinea.lineas != null) {
			
			LinkedList<PolylineWithArrows> lineas = new LinkedList<PolylineWithArrows>();
			for(Linea linea:clickedFahr.rowItemType2.geometriaAsociada.multiLinea.lineas)
				lineas.add(new PolylineWithArrows(pintaPolilineaResaltando(linea.puntosPintar()), null));
			
			geo.multiLineString = new MultiPolylineWithArrows(lineas);
		}

		if(clickedFahr.rowItemType2.geometriaAsociada.multiPunto != null &&
		   clickedFahr.rowItemType2.geometriaAsociada.multiPunto.puntos != null) {
			
			LinkedList<Marker> multimarkeres = new LinkedList<Marker>();
			for(Punto p:clickedFahr.rowItemType2.geometriaAsociada.multiPunto.puntos)
				multimarkeres.add(pintaPuntoResultandolo(p.getLatitude(), p.getLongitude()));
			
			geo.multiPoint = new MultiPoint(multimarkeres);
		}
		
		// guardamos la geometria
		puntoResaltadoMarket = geo;
		
		// guardamos idAsociado del punto resaltado
		mCallback.setIdAsociadoPuntoResaltado(clickedFahr.rowItemType2.idAsociado);

		// boton zoom max market
		View v = getView();
		// This needs the fragment view to exist, because getView() is used without a check.
		ImageView button = (ImageView) v.findViewById(R.id.button_zoom_max_market);
		button.setVisibility(View.VISIBLE);
		
		// The highlight and the associated id are stored before markerClick runs, so that call
		// sees the new selection.
		markerClick(clickedFahr.geometriaAndroid, clickedFahr.rowItemType2);
	}
	
	public LinkedList<RowItemType2_GeometriaAndroid> getPoligonosOMultipoligonosVisibles()
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = new LinkedList<RowItemType2_GeometriaAndroid>();
		
		if(mMap == null) return list;
		
		LatLngBounds visibleBounds = mMap.getProjection().getVisibleRegion().latLngBounds;

		// Index i is used on both puntosPintadosMarker and puntosPintadosRowItem, so the two lists
		// must stay the same size and in the same order.
		for(int i = 0; i < puntosPintadosMarker.size(); i++){

			// marker o geometria
			GeometriaAndroid marker = puntosPintadosMarker.get(i);
		
			// lista de posiciones
			LinkedList<LatLng> pos = marker.getPositions();
			
			if(pos != null) {
				
				boolean encontrado = false;
				// A geometry counts as visible when at least one of its vertices lies inside the
				// visible bounds. A shape that covers the screen with every vertex outside it is
				// left out. encontrado stops the scan, so each geometry is added at most once.
				for(int j = 0; !encontrado && j < pos.size(); j++) {
					
					if(visibleBounds.contains(pos.get(j))) {
							
						if(marker.isPolygon() != null || marker.isMultipolygon() != null){
							list.add(new RowItemType2_GeometriaAndroid(puntosPintadosRowItem.get(i), marker));
							encontrado = true;
						}
					}
				}
			}
		}
		
		return list;
	}
	
	public LinkedList<RowItemType2_GeometriaAndroid> getPoligonosOMultipoligonosVisiblesYNoVisibles()
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = new LinkedList<RowItemType2_GeometriaAndroid>();
		
		if(mMap == null) return list;

		// Same pairing of puntosPintadosMarker with puntosPintadosRowItem by index, with no check
		// against the visible region.
		for(int i = 0; i < puntosPintadosMarker.size(); i++){

			// marker o geometria
			GeometriaAndroid marker = puntosPintadosMarker.get(i);
		
			if(marker.isPolygon() != null || marker.isMultipolygon() != null)
				list.add(new RowItemType2_GeometriaAndroid(puntosPintadosRowItem.get(i), marker));
		}
		
		return list;
	}

	public LinkedList<RowItemType2_GeometriaAndroid> getPuntosTipoPuntoOMultipuntoVisibles()
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = new LinkedList<RowItemType2_GeometriaAndroid>();
		
		if(mMap == null) return list;
		
		LatLngBounds visibleBounds = mMap.getProjection().getVisibleRegion().latLngBounds;

		for(int i = 0; i < puntosPintadosMarker.size(); i++){

			// marker o geometria
			GeometriaAndroid marker = puntosPintadosMarker.get(i);
		
			// lista de posiciones
			LinkedList<LatLng> pos = marker.getPositions();
			
			if(pos != null) {
				
				boolean encontrado = false;
				for(int j = 0; !encontrado && j < pos.size(); j++) {
					
					if(visibleBounds.contains(pos.get(j))) {
							
						if(marker.isPunto() != null || marker.isMultiPoint() != null){
							list.add(new RowItemType2_GeometriaAndroid(puntosPintadosRowItem.get(i), marker));
							encontrado = true;
						}
					}
				}
			}
		}
		
		return list;
	}
	
	public LinkedList<RowItemType2_GeometriaAndroid> getPolilineasOMultilineasVisibles()
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = new LinkedList<RowItemType2_GeometriaAndroid>();
		
		if(mMap == null) return list;
		
		LatLngBounds visibleBounds = mMap.getProjection().getVisibleRegion().latLngBounds;

		for(int i = 0; i < puntosPintadosMarker.size(); i++){

			// marker o geometria
			GeometriaAndroid marker = puntosPintadosMarker.get(i);
		
			// lista de posiciones
			LinkedList<LatLng> pos = marker.getPositions();
			
			if(pos != null) {
				
				boolean encontrado = false;
				for(int j = 0; !encontrado && j < pos.size(); j++) {
					
					if(visibleBounds.contains(pos.get(j))) {
							
						if(marker.isPolilinea() != null || marker.isMultiLineString() != null){
							list.add(new RowItemType2_GeometriaAndroid(puntosPintadosRowItem.get(i), marker));
							encontrado = true;
						}
					}
				}
			}
		}
		
		return list;
	}
	
	public LinkedList<RowItemType2_GeometriaAndroid> getPolilineasMultilineasVisiblesYNoVisibles()
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = new LinkedList<RowItemType2_GeometriaAndroid>();
		
		if(mMap == null) return list;

		for(int i = 0; i < puntosPintadosMarker.size(); i++){

			// marker o geometria
			GeometriaAndroid marker = puntosPintadosMarker.get(i);
		
			if(marker.isPolilinea() != null || marker.isMultiLineString() != null)
				list.add(new RowItemType2_GeometriaAndroid(puntosPintadosRowItem.get(i), marker));
		}
		
		return list;
	}

	public boolean isVisiblePolilineaOMultilineas(GeometriaAndroid pos)
	{
		boolean visible = false;
		
		if(mMap == null) return visible;

		// region visible del mapa
		LatLngBounds visibleBounds = mMap.getProjection().getVisibleRegion().latLngBounds;

			// lista de posiciones
			LinkedList<LatLng> latLngs = pos.getPositions();
			
			if(latLngs != null) {
				
				// Returns true only for a line or multiline with at least one vertex inside the
				// visible bounds. Any other geometry type gives false.
				for(int j = 0; !visible && j < latLngs.size(); j++) {
					
					if(visibleBounds.contains(latLngs.get(j))) {
							
						if(pos.isPolilinea() != null || pos.isMultiLineString() != null){
							visible = true;
							break;
						}
					}
				}
			}
		return visible;
	}
	
	public boolean isVisibleMarker(Marker marker)
	{
		// A marker without a position, or a map that is not ready, counts as not visible.
		if(marker != null && marker.getPosition() != null)
			return isVisibleLatLng(marker.getPosition());
		
		return false;
	}
	
	public Double distanciaActualToCamera(Marker marker)
	{
		// Returns null when the marker, its position or the crosshair position is missing.
		// posCrucetaActual is static, so every instance of this fragment measures against the same
		// point.
		if(marker != null && marker.getPosition() != null && posCrucetaActual != null)
			return (double) UtilsLocation.distanciaMetros(marker.getPosition().longitude, marker.getPosition().latitude, 
										  posCrucetaActual.getLongitude(), posCrucetaActual.getLatitude());
		
		return null;
	}
	
	public boolean isVisibleLatLng(LatLng pos)
	{
		if(mMap != null && pos != null) {
		
			LatLngBounds visibleBounds = mMap.getProjection().getVisibleRegion().latLngBounds;
			
			return visibleBounds.contains(pos);
		}
		
		return false;
	}
	
	public RowItemType2_GeometriaAndroid getRowItemType2PoligonoOMultipoligonoPulsado(LatLng pos)
	{
		// By default only polygons with a vertex on screen are tested.
		return getRowItemType2PoligonoOMultipoligonoPulsado(pos, true);
	}
	
	public RowItemType2_GeometriaAndroid getRowItemType2PoligonoOMultipoligonoPulsado(LatLng pos, boolean soloVisibles)
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = new LinkedList<RowItemType2_GeometriaAndroid>();
		
		// obtener lista poligonos o multipoligonos visibles
		if(soloVisibles)
			list = getPoligonosOMultipoligonosVisibles();
		else
			list = getPoligonosOMultipoligonosVisiblesYNoVisibles();
		
		if(list == null) return null;
		
		RowItemType2_GeometriaAndroid encontrado = null;
		boolean verdadero = false;
		
		// The first geometry in list order that contains pos is returned, not the smallest.
		// Overlapping polygons resolve by drawing order.
		for(int i = 0; !verdadero && i < list.size(); i++){
			
			// fila asociada
			RowItemType2 rowItem = list.get(i).rowItemType2;
		
			// marker o geometria
			GeometriaAndroid marker = list.get(i).geometriaAndroid;
			
			if(marker != null){

				if(marker.contains(pos)) {
					verdadero = true;
					encontrado = new RowItemType2_GeometriaAndroid(rowItem, marker);
				}
			}
		}
		
		return encontrado;
	}
	
	/**
	 * Punto mas cercano en el mapa actual a un latlng
	 * 
	 * @param pos posicion pulsada
	 * @param metros_radio distancia maxima en metros
	 * @return punto mas cercano dentro del radio, o null si no hay ninguno
	 */
	public RowItemType2_GeometriaAndroid getRowItemType2PuntoPulsado(LatLng pos, int metros_radio)
	{
		LinkedList<RowItemType2_GeometriaAndroid> list = getPuntosTipoPuntoOMultipuntoVisibles();
		
		if(list == null) return null;
		
		// punto mas cerca determinado por menor metros pos
		RowItemType2_GeometriaAndroid encontrado = null;
		Float distMinNoEncontrado = null;
		
		for(int i = 0; i < list.size(); i++){
			
			// fila asociada
			RowItemType2 rowItem = list.get(i).rowItemType2;
		
			// marker o geometria
			GeometriaAndroid marker = list.get(i).geometriaAndroid;
			
			if(marker != null){

				// Only entries with a single marker are measured. A multipoint without marker is
				// never picked, even when one of its points is near.
				if(marker.marker != null)
				{
					// distancia de pos a marker en metros 
					float distMetros = UtilsLocation.distanciaMetros(marker.marker.getPosition().longitude, marker.marker.getPosition().latitude, 
																	 pos.longitude, pos.latitude);
					
					// The limit is strict, so a marker exactly metros_radio away is not picked. On
					// equal distances the first one found is kept. With radius 50, markers at 30 m
					// and 30 m give the first, and one at 50 m gives null.
					if(distMetros < metros_radio)
					{
						// comprobamos si distancia marker menor a distancia minima
						if(distMinNoEncontrado != null){
							
							if(distMetros < distMinNoEncontrado.floatValue()){
								encontrado = new RowItemType2_GeometriaAndroid(rowItem, marker);
								distMinNoEncontrado = distMetros;
							}
						}else{
							encontrado = new RowItemType2_GeometriaAndroid(rowItem, marker);
							distMinNoEncontrado = distMetros;
						}
					}
				}
			}
		}
		
		return encontrado;
	}
	
	// dibujamos en las polilineas visibles flechas del sentido de la circulacion 
	public void pintaFlechasPolilineasVisibles()
	{
		// comprobamos nivel zoom
		float zoom = mMap.getCameraPosition().zoom;
		
		// asignamos proceso pinta flechas polilienas a la asociada a esta invocacion
		long idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion = new GregorianCalendar().getTimeInMillis();
		// Each call stamps itself with the current time in milliseconds and stores that as the
		// current id. The loop checks its own id through isProcesoPintaFlechasPolilinea before
		// each polyline, and the id is passed down to every paint and remove call. Two calls
		// within the same millisecond get the same id.
		idProcesoPintaFlechasPolilineasVisiblesActual = idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion;
		
		// Arrows are drawn only above zoom 17. At 17 or below, every arrow on every polyline is
		// removed.
		if(zoom > 17) 
		{
			// recorremos todos puntos pintados
			if(puntosPintadosMarkerPolilineas != null) {
				
				// The id is checked in the loop condition and again just below, so the loop can
				// stop between items and also skip an item.
				for(int i = 0; i < puntosPintadosMarkerPolilineas.size() && isProcesoPintaFlechasPolilinea(idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion); i++)	
				{
					if(isProcesoPintaFlechasPolilinea(idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion))
					{
							
						// geometria
						GeometriaAndroid geometria = puntosPintadosMarkerPolilineas.get(i);
						
						if(geometria != null){
							
							// polilineas
							if(geometria.lineString != null || geometria.multiLineString != null){
								
								// comprobamos si polilinea visible
								if(this.isVisiblePolilineaOMultilineas(geometria)){
									
									// comprobamos si la polilienas ya tiene las flechas pintadas
									if(!estanPintadasFlechasPolilineaOMultilinea(geometria)){
										
										// obtenemos rowItemType2 asociado
										RowItemType2 rowItem2 = getRowItem2(geometria);

										if(rowItem2 != null)
										{
											if(geometria.lineString != null)
												pintaFlechasPolilinea(geometria.lineString, rowItem2, idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion);
											else if(geometria.multiLineString != null  && geometria.multiLineString.polilineas != null)
												pintaFlechasMultilinea(geometria.multiLineString, rowItem2, idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion);
										}
									}
								}else{
									// borramos las flechas de la polilienas
									eliminaTodasFlechasPolilineaOMultilinea(geometria, idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion);
								}
							}
						}
					}
				}
			}
			
		}
		else
			eliminaTodasFlechasPolilineas(idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion);
	}
	
	// borramos todas flechas de todas polilineas
	public void eliminaTodasFlechasPolilineas(long idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion)
	{
		// recorremos todas las polilineas pintadas
		if(puntosPintadosMarkerPolilineas != null) {
			
			// The same id is passed to every removal so they belong to the calling paint pass.
			for(int i = 0; i < puntosPintadosMarkerPolilineas.size(); i++)	
				// eliminamos flechas de la polilienas
				eliminaTodasFlechasPolilineaOMultilinea(puntosPintadosMarkerPolilineas.get(i), idProcesoPintaFlechasPolilineasVisiblesDeEstaInvocacion);
		}
	}

}
