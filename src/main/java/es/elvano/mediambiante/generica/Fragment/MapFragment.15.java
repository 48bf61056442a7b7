package es.elvano.mediambiante.generica.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.ui.IconGenerator;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Filtro;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Linea;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Poligono;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPoint;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MyPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.LinkedList;

public class MapFragment extends Fragment {

    GoogleMap mMap;
    MapView mMapView;

    ListenerGeneral mCallback;

    FCCLatLng locationBundle;

    LinkedList<RowItemType2>  puntos;
    LinkedList<RowItemType2> puntosPintadosRowItemToContains;

    public interface InitFiltroListener {
        LinkedList<RowItem> getPosiblesFiltrosComponente(Integer tipoBy, ComponenteInterfaz componenteInterfaz );
        void haCambiadoFiltro();
        void haFinalizado();
        Thread getThreadInitMasFiltros();
        void setThreadInitMasFiltros( Thread threadInitMasFiltros );
    }

    public boolean pendientePintarPuntos;
    boolean pintadosTodos;
    
	public void eliminarPunto( String idPunto ){
        if (idPunto!=null){
            // puntosPintadosRowItemId, puntosPintadosMarker and puntosPintadosRowItem are parallel
            // lists, so one index found here removes the same point from all of them.
            int indexPuntoIdEnLista = puntosPintadosRowItemId.indexOf(idPunto);

            if ( indexPuntoIdEnLista != -1 ){
                if(ActivityPadre.mostrarLogSinc) Log.i("TAG_SINCR","MapaActivity eliminarPuntosNoSincronizados  encontrado en puntosPintadosRowItemId puntoId="+ idPunto);
                GeometriaAndroid geometriaAndroid = puntosPintadosMarker.get(indexPuntoIdEnLista);
                if (puntosPintadosMarkerPolilineas.contains(geometriaAndroid))
                    puntosPintadosMarkerPolilineas.remove(geometriaAndroid);
                // Takes the shapes off the map before the list entries that reference them are
                // dropped. Line geometries are also taken out of the polyline subset.
                geometriaAndroid.remove();

                puntosPintadosRowItemId.remove(indexPuntoIdEnLista);
                puntosPintadosMarker.remove(indexPuntoIdEnLista);
                puntosPintadosRowItem.remove(indexPuntoIdEnLista);
                try{
                    // Entries in puntosPintadosRowItemToContains are added on the worker thread as
                    // soon as a point is picked, while the other three lists are filled later on
                    // the UI thread. Its index can therefore be out of step with the rest, so this
                    // removal alone is guarded and only logged on failure.
                    puntosPintadosRowItemToContains.remove(indexPuntoIdEnLista);
                } catch(IndexOutOfBoundsException e){
                    Log.e("DEL_POINT","indexOf="+ indexPuntoIdEnLista +" idAsociadoPuntoResaltadoP"+ idPunto +" puntosPintadosRowItemToContains.size"+ (puntosPintadosRowItemToContains!=null?""+ puntosPintadosRowItemToContains.size():""));
                    e.printStackTrace();
                }

              // A removed point that was the highlighted one must also lose its selection.
              if (idPunto.equals(mCallback.getIdAsociadoPuntoResaltado())) {
                    if(ActivityPadre.mostrarLogSinc) Log.i("TAG_SINCR","MapaActivity eliminarPuntosNoSincronizados idResaltado puntoId="+ idPunto);
                    deselecionarPuntoSelecciondo();
                }
            }
        }
	}

    long timeLast = 0L;

    /**
     * With tomarTailPuntosPintados true, every painted point is removed first and all of puntos is
     * redrawn. Any earlier painting thread is interrupted before the new one starts.
     */
    public void pintaPuntos(boolean tomarTailPuntosPintados) {
        try {
            if (mMap != null) {
                if (tomarTailPuntosPintados) {
                    eliminarTodosPuntos();
                }
                if (this.puntos != null) { 
                    interruptThreadPintaPuntos();

                    threadPintaPuntos = new Thread(new Runnable() {

                        public void run() {
                            boolean continuar = true;

                            final long start = SystemClock.uptimeMillis();
                            int index = 0;
                            // Stops when the thread is interrupted, the list is exhausted, or
                            // continuar is cleared. puntos.size() is reread on every pass.
                            while (!isInterruptThreadPintaPuntos() && index < puntos.size() && continuar) {

                                final RowItemType2 punto = puntos.get(index);
                                // Skips points already queued by an earlier run, so a call with
                                // tomarTailPuntosPintados false only adds new points. The entry is
                                // added here, before the UI work is posted, so a concurrent pass
                                // will not queue the same point twice.
                                if (!puntosPintadosRowItemToContains.contains(punto)) {
                                    puntosPintadosRowItemToContains.add(punto);
                                    if (getActivity() != null) {
                                        // The bitmap is built on this worker thread. All map
                                        // objects are created inside the runnable posted to the UI
                                        // thread, because the Maps API must be used from the main
                                        // thread.
                                        final Bitmap iconoDibujadoMap = getBitmapGloboMasIcono(punto);
                                        final long timeNow = Calendar.getInstance().getTimeInMillis();
                                        final int pos = index;
                                        getActivity().runOnUiThread(new Runnable() {

                                            public void run() {
                                                // Throttles progress updates to at most one per 500
                                                // ms. timeLast starts at 0, so the first point
                                                // always updates. With points posted at t, t+200 and
                                                // t+600, only t and t+600 update. timeLast is only
                                                // read and written on the UI thread.
                                                if ( timeNow-timeLast > 500L ) {
                                                    updateProgress(pos, puntos.size());
                                                    timeLast = timeNow;
                                                }
                                                GeometriaAndroid geometriaAndroid = new GeometriaAndroid();
                                                if ( punto.geometriaAsociada.punto != null )  {

                                                    LatLng puntoLatLng = punto.getLatLng();
                                                    geometriaAndroid.marker = pintaPunto(puntoLatLng, punto, iconoDibujadoMap);
                                                }
                                                if ( punto.geometriaAsociada.poligono != null )  {
                                                    LinkedList<Polygon> polygonList = new LinkedList<>();
                                                    for (int j = 0; j < punto.geometriaAsociada.poligono.puntos.size(); j++) {
                                                        polygonList.add(pintaPoligono(punto, j));
                                                    }
                                                    geometriaAndroid.polygon = new MyPolygon(polygonList);
                                                }
                                                if ( punto.geometriaAsociada.linea != null )  {
                                                    Linea linea = punto.geometriaAsociada.linea;
                                                    Polyline polyLine = pintaPolilinea(linea, punto, true);

                                                    LinkedList<Marker> markerList = new LinkedList<>();
                                                    geometriaAndroid.lineString = new PolylineWithArrows(polyLine, markerList);
                                                }

                                                if ( punto.geometriaAsociada.multipoligono != null )  {
                                                    LinkedList<MyPolygon> multiPolygon = new LinkedList<>();
                                                    for (int j = 0; j < punto.geometriaAsociada.multipoligono.poligonos.size(); j++) {
                                                        Poligono poligono = punto.geometriaAsociada.multipoligono.poligonos.get(j);
                                                        LinkedList<Polygon> polygonList = new LinkedList<>();

                                                        for (int i = 0; i < poligono.puntos.size(); i++) {
                                                            polygonList.add(pintaPoligonoDeMultipoligono(punto, j, i));
                                                        }
                                                        multiPolygon.add(new MyPolygon(polygonList));
                                                    }
                                                    geometriaAndroid.multiPolygon = new MultiPolygon(multiPolygon);
                                                }

                                                if ( punto.geometriaAsociada.multiLinea != null )  {
                                                    LinkedList<PolylineWithArrows> multiLineasList = new LinkedList<>();
                                                    for (int i = 0; i < punto.geometriaAsociada.multiLinea.lineas.size(); i++) {
                                                        Linea linea = punto.geometriaAsociada.multiLinea.lineas.get(i);
                                                        Polyline polyLine = pintaPolilinea(linea, punto, true);

                                                        LinkedList<Marker> markerList = new LinkedList<>();
                                                        multiLineasList.add(new PolylineWithArrows(polyLine,markerList));
                                                    }
                                                    geometriaAndroid.multiLineString = new MultiPolylineWithArrows(multiLineasList);
                                                }

                                                if ( punto.geometriaAsociada.multiPunto != null )  {
                                                    LinkedList<Marker> markerList = new LinkedList<>();
                                                    for(Punto p:punto.geometriaAsociada.multiPunto.puntos){
                                                        markerList.add(pintaPunto(p.getLocationGoogle(), punto, iconoDibujadoMap));
                                                    }

                                                    geometriaAndroid.multiPoint = new MultiPoint(markerList);
                                                }

                                                /* Selecciona el poligono del punto resaltado */
                                                if (!punto.geometriaAsociada.isPunto() && (mCallback.getIdAsociadoPuntoResaltado()!=null) && punto.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()) && geometriaAndroid.polygon != null) {
                                                    geometriaClick(new RowItemType2_GeometriaAndroid(punto, geometriaAndroid));
                                                }

                                                // The order of these four additions keeps
                                                // puntosPintadosMarker, puntosPintadosRowItem and
                                                // puntosPintadosRowItemId aligned by index, which
                                                // eliminarPunto relies on.
                                                puntosPintadosMarker.add(geometriaAndroid);
                                                // Line and multi-line geometries are also kept in a
                                                // separate subset, which eliminarPunto keeps in
                                                // step.
                                                if ((geometriaAndroid.isPolilinea() != null) || (geometriaAndroid.isMultiLineString() != null)) {
                                                    puntosPintadosMarkerPolilineas.add(geometriaAndroid);
                                                }

                                                puntosPintadosRowItem.add(punto);
                                                puntosPintadosRowItemId.add(punto.idAsociado);
                                            }
                                        });
                                    }
                                    // Gives the UI thread a chance to drain the posted runnables
                                    // between points.
                                    Thread.yield();
                                } else {
                                    // An already queued point ends the loop early once the painted
                                    // list is found to be complete.
                                    if (isPintadosTodosPuntosCompareList())
                                        continuar = false;
                                }
                                index++;
                                // A detached fragment has no activity to post to, so painting
                                // stops.
                                if (getActivity() == null) continuar = false;
                            }

                            // The automatic fit to all points runs at most once. It needs no
                            // location in the bundle and no interruption, and
                            // animateCameraShowAllPointsAuto becomes true after the first call.
                            if( mCallback.getParametrosMapa().moverCamaraInicio==4 ){
                                if ((locationBundle == null) && ! isInterruptThreadPintaPuntos() && ! animateCameraShowAllPointsAuto ){
                                    if( getActivity() != null ) {
                                        getActivity().runOnUiThread(new Runnable() {

                                            public void run() {
                                                animateCameraShowAllPoints();
                                            }
                                        });
                                    }
                                }
                            }

                            // Reaching the end of the list, or passing the comparison below, marks
                            // everything as painted. Otherwise pendientePintarPuntos records that
                            // painting is still owed.
                            if (index == puntos.size()) {
                                pintadosTodos = true;
                            }

								if (isPintadosTodosPuntosCompareList()){
									pintadosTodos = true;
                        }

                            if (!pintadosTodos) {
                                pendientePintarPuntos = true;
                            } else {
                                pendientePintarPuntos = false;
                                if( getActivity()!=null ) {
                                    getActivity().runOnUiThread(new Runnable() {

                                        public void run() {
                                            buttonZoomViewAllMarket.setVisibility(View.VISIBLE);
                                            if (puntos != null && puntos.size()>0 ) {
                                                bDesagrupar.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }

                            if( getActivity()!=null ) {
                                getActivity().runOnUiThread(new Runnable() {

                                    public void run() {
                                        // The filters are built from the points actually painted,
                                        // not from puntos. The UI also gets them on an interrupted
                                        // or partial run.
                                        initMasFiltros(new InitFiltroListener() {

                                            public LinkedList<RowItem> getPosiblesFiltrosComponente(final Integer tipoBy, final ComponenteInterfaz componenteInterfaz) {
                                                return Filtro.getPosiblesFiltrosComponente(puntosPintadosRowItem, tipoBy, componenteInterfaz);
                                            }

                                            public void haCambiadoFiltro() {
                                                mCallback.refrescaPuntosSegunTiposRowItemActivados();
                                            }

                                            public void haFinalizado() {
                                                ponerVisiblePuntosActivTipRowItem2();
                                            }

                                            public Thread getThreadInitMasFiltros() {
                                                return getMyActivity().threadInitMasFiltros;
                                            }

                                            public void setThreadInitMasFiltros(Thread threadInitMasFiltros) {
                                                getMyActivity().threadInitMasFiltros = threadInitMasFiltros;
                                            }
                                        });
                                        if( observadoresPintaPuntos != null  ){
                                            for( PintaPuntosListener pintaPuntosListener : observadoresPintaPuntos ){
                                                pintaPuntosListener.haFinalizado();
                                            }
                                        }
                                        Log.i("MAP_FRAGMENT", "PintaPuntos "  + ( SystemClock.uptimeMillis() - start)  + "ms" );

                                        hideProgress();
                                    }
                                });
                            }
                        }
                    });
                    threadPintaPuntos.start();
                }
            }
        } catch  (Exception e){
            e.printStackTrace();
        }
    }

    ImageView bDesagrupar;
    ImageView buttonZoomViewAllMarket;
    LinkedList<String> puntosPintadosRowItemId;
    LinkedList<GeometriaAndroid> puntosPintadosMarker;
    LinkedList<GeometriaAndroid> puntosPintadosMarkerPolilineas;
    LinkedList<RowItemType2> puntosPintadosRowItem;
    boolean flagUpdated;
    boolean animateCameraShowAllPointsAuto;

    boolean mostrarGlobos;

    /** Combina el icono en cache del punto con un globo con su titulo; null si no se muestran globos */
    public Bitmap getBitmapGloboMasIcono( RowItemType2 punto) {

        Bitmap iconoDibujadoMap = null;
        try {
            if( (mostrarGlobos) && (punto.getLatLng() != null) ) {

                IconGenerator iconFactory = new IconGenerator(getMyActivity());
                Bitmap globo = iconFactory.makeIcon(punto.titulo);

                FileInputStream fileInputStream = new FileInputStream(new File(Utils.getDiskCacheDir(getMyActivity()), punto.iconFileName));
                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                iconoDibujadoMap = Utils.combinaIconoMasGlobo( bitmap ,globo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconoDibujadoMap;
    }

	public interface PintaPuntosListener {
        public void haFinalizado();
    }

    /**
     * Fits the camera to every painted geometry and marks the automatic fit as done.
     */
    public void animateCameraShowAllPoints() {
        animateCameraShowAllPointsParam(puntosPintadosMarker);
    }

    /**
     * Null entries are skipped. With a null or empty list the camera does not move, but
     * animateCameraShowAllPointsAuto is still set, so the automatic fit will not run later.
     */
    public void animateCameraShowAllPointsParam(LinkedList<GeometriaAndroid> geometrias) {
        if ( (geometrias != null) && (geometrias.size() > 0) ) {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (GeometriaAndroid geometria : geometrias) {
                if (geometria != null) {
                    for (LatLng point : geometria.getPositions() ) {
                        builder.include(point);
                    }
                }
            }
            final LatLngBounds bounds = builder.build();
            final int padding = Utils.convertDpToPixel(getMyActivity(), 45);//offset from edges of the map

            try {
                // Jumps without animation, unlike animateCameraShowGeometria.
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                moveCameraCenterFromPoints();
            } catch (IllegalStateException e) {
                // El mapa aun no tiene tamano: se reintenta cuando termine de cargar
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                        moveCameraCenterFromPoints();
                    }
                });
            }
            flagUpdated = true;
        }
        animateCameraShowAllPointsAuto = true;
    }


    /**
     * Animates to fit one geometry and returns the centre of its bounds, or null when it has no
     * positions. The centre is returned even when the camera move is deferred until the map loads.
     */
    public LatLng animateCameraShowGeometria(GeometriaAndroid geometria) {

        if ((geometria != null) && (geometria.getPositions() != null) && (geometria.getPositions().size() > 0) ) {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : geometria.getPositions() ) {
                builder.include(point);
            }
            final LatLngBounds bounds = builder.build();
            LatLng center = bounds.getCenter();
            final int padding = Utils.convertDpToPixel(getMyActivity(), 45);//offset from edges of the map

            try {
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                moveCameraCenterFromPoints();
            } catch (IllegalStateException e) {
                // Same deferral as in animateCameraShowAllPointsParam: newLatLngBounds with
                // padding cannot be applied before the map has a size.
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                        moveCameraCenterFromPoints();
                    }
                });
            }
            flagUpdated = true;
            return center;
        }
        return null;
    }

    Thread threadPintaPuntos;

    /**
     * Clearing the field is what signals interruption, since isInterruptThreadPintaPuntos tests
     * for null. The worker's loop checks this flag as well as the interrupt.
     */
    public void interruptThreadPintaPuntos(){
        if( threadPintaPuntos != null ) {
            threadPintaPuntos.interrupt();
            threadPintaPuntos = null;
        }
    }

    // Un hilo nulo indica que el pintado se ha interrumpido
    public boolean isInterruptThreadPintaPuntos(){
        return threadPintaPuntos == null;
    }

    LinkedList<PintaPuntosListener> observadoresPintaPuntos;

@Override
public void onLowMemory() {
    super.onLowMemory();
    try{
      // MapView needs lifecycle events forwarded by its host. Failures here are only logged.
      mMapView.onLowMemory();
    } catch(Exception e){
        e.printStackTrace();
    }
}

}
