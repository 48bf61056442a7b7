package es.elvano.mediambiante.generica.Fragment;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.TileOverlay;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * This fragment shows the map with its layers and a crosshair, plus the bars used to add or modify
 * points, polylines and polygons. It reports camera changes and addresses through mCallback.
 */
public class MapFragment extends Fragment {
    //region :Campos

    ImageButton iCrucetaClicable;
    static final String LOG_TAG;
    /**
     * This caps the zoom used when the camera moves to the user's first GPS fix.
     */
    final float MAX_ZOOM = 17f;
    final float ZOOM_PINTAR_FLECHAS_POLILINEAS = 17f;

    /**
     * These are static and public, so they are shared by every instance of the fragment. They are
     * written by the camera and location listeners.
     */
    static public FCCLatLng posCrucetaActual = null;
    static public FCCLatLng posicionGpsUser = null;
    ListenerGeneral mCallback;

    GoogleMap mMap;

    View v;
    LinearLayout layoutCargando = null;
    LinearLayout layoutInfoMarker = null;
    ProgressBar progressBarCargando = null;
    ProgressBar progressBarCargandoGeneral = null;
    TextView tCargando = null;
    TextView tBarraAlta = null;
    LinearLayout lBarraAlta = null;
    public ImageButton ibBarraAltaSalir = null;

    ImageButton ibBarraAltaAccionAceptar = null;
    ImageButton ibBarraAltaAccionAceptarYSalir = null;
    LinearLayout lBarraBotonesAccion = null;

    ImageButton ibAccion1=null;
    ImageButton ibAccion2=null;
    ImageButton ibAccion3=null;
    ImageButton ibAccion4=null;
    ImageButton ibAccion5=null;
    ImageButton ibAccion6=null;
    ImageButton ibAccion7=null;
    ImageButton ibAccion8=null;
    ImageButton ibAccion9=null;
    ImageButton ibAccion10=null;
    ImageButton ibAccion11=null;
    ImageButton ibAccion12=null;
    ImageButton ibAccion13=null;
    ImageButton ibAccion14=null;
    ImageButton ibAccion15=null;
    ImageButton ibAccion16=null;
    LinearLayout lineIbAccion1=null;
    LinearLayout lineIbAccion2=null;
    LinearLayout lineIbAccion3=null;
    LinearLayout lineIbAccion4=null;
    LinearLayout lineIbAccion5=null;
    LinearLayout lineIbAccion6=null;
    LinearLayout lineIbAccion7=null;
    LinearLayout lineIbAccion8=null;
    LinearLayout lineIbAccion9=null;
    LinearLayout lineIbAccion10=null;
    LinearLayout lineIbAccion11=null;
    LinearLayout lineIbAccion12=null;
    LinearLayout lineIbAccion13=null;
    LinearLayout lineIbAccion14=null;
    LinearLayout lineIbAccion15=null;
    LinearLayout lineIbAccion16;
    LinearLayout layoutIzq = null;
    LinearLayout layoutTiposRowItem2 = null;
    ImageButton bCerrarUbi1PuntoView = null;
    ImageButton bCerrarUbi2PuntoView = null;
    ImageButton bBloquearPolUbiView = null;
    ImageButton bDesbloquearPolUbiView = null;
    ImageButton bDeshacerArribaCenterView = null;
    ImageButton bEliminarVerticeView = null;
    ImageButton bMitadVerticesView = null;
    ImageButton bMuestraVerticesView = null;
    ImageButton bAnadirLineasPoligono = null;

    public LinearLayout layoutVerMasDetalles = null;
    AlertDialog dialogPreguntaSiActualizarDirPosComp = null;

    String direccionPostalCrucetaString = null;
    Address direccionPostalCruceta = null;
    boolean cameraListenerInit = false;
    public boolean habilitadoAnadirPunto;

    public ParamBtnAsignadoMapa botonAlta = null,botonEditar=null,botonDelete=null,
            botonVisualizar=null,botonFotosUbi=null,botonFotosPapelera=null,botonRetirarContUbi=null;

    LinkedList<ParamBtnAsignadoMapa> posiblesBotones = new LinkedList<>();


    String tipoGeometriaPintando = null;

    boolean propagarFromMostrarBarraIzqToRefrescaComponente = true;
    boolean inicializadoMapa = false;
    boolean mostrarGlobos = false;
    ImageView buttonZooMaxMarket;
    FCCLatLng pendingLocationPosUser=null;
    boolean agrupacionActivada  = true;
    float zoomLevelOnSaveState = 17f;
    int radioMetrosBusquedaUbi = 10;

    LinkedList<TileOverlay> capasPintadas = new LinkedList<>();
    LinkedList<Capa> capas = new LinkedList<>();
    LinkedList<Integer> tiposRowItem2Activados = new LinkedList<>();

    LinkedList<GeometriaAndroid> puntosPintadosMarkerPolilineas = new LinkedList<>();
    LinkedList<GeometriaAndroid> puntosPintadosMarker = new LinkedList<>();
    LinkedList<RowItemType2> puntosPintadosRowItem = new LinkedList<>();
    LinkedList<RowItemType2> puntosPintadosRowItemToContains = new LinkedList<>();
    LinkedList<String> puntosPintadosRowItemId = new LinkedList<>();

    GeometriaAndroid puntoResaltadoMarket = null;


    boolean flagUpdated         = false;

    boolean flagUpdatedPosUser = false;
    //endregion

    //region :Parametros Fragment
    boolean mostrarCruceta = false;
    boolean mostrarDireccion = false;
    boolean mostrarBarraBotonesAccion = false;
    public ParamMapaActivity parametrosMapaActivity=null;

    //Interno parametros Fragment
    boolean animateCameraShowAllPointsAuto = false;
    public boolean pendientePintarPuntos = false;


    boolean pintadosTodos = false;
    //endregion

    //region :Campos para Polylineas/poligonos
    Marker lastOpened = null;
    public Polygon polygonCreando = null;
    Polyline strokePolygonCreando = null;
    public Polyline polylineCreando = null;
    Polyline polylineCreandoPuntosTemporales = null;
    //endregion

    public MapFragment() {
        // Editing state and listeners are set up in the constructor, so they already exist before
        // any view or map is created.
        estoyPintandoPoligonoOPolilinea = false;
        verticesPolygonOPolilineaCreando = null;
        verticesMitadPolygonCreando = null;
        verticeSelecionado = null;
        opcionMitadVerticesEnProceso = false;
        opcionMuestraVerticesEnProceso = false;
        opcionAnadirLineasEnProceso = false;
        verticeOriginalMovido = null;
        posVectorVerticeOriginalMovido = null;
        puntosPoligonoOPolilineaPintando = new ArrayList<>();
        verticeMitadAnadidoPoligonOPolilinea = false;
        puedeDeseleccionarPuntoSeleccionado = true;
        observadoresPintaPuntos = new LinkedList<>();
        idAsociadoCopiadoPortapapeles = null;
        propuestaAmpliacionUbi = null;
        idProcesoPintaFlechasPolilineasVisiblesActual = null;
        // The creation time is taken as the starting value of timeLast.
        timeLast = Calendar.getInstance().getTimeInMillis();

        // ListenerStartActivityForResult MapaActivity
        listenerStartActivityForResultMapaActivity = new LanzadorPantallas.ListenerStartActivityForResult() {

            @Override
            public void lanza(Intent intent, int requestCode) {
                // Launched through the activity, so the result arrives in the activity's
                // onActivityResult.
                getMyActivity().startActivityForResult(intent, requestCode);
            }
        };
        // ListenerStartActivityForResult MapFragment
        listenerStartActivityForResultMapFragment = new LanzadorPantallas.ListenerStartActivityForResult() {

            @Override
            public void lanza(Intent intent, int requestCode) {
                // Launched through the fragment, so the result arrives in this fragment's
                // onActivityResult.
                startActivityForResult(intent, requestCode);
            }
        };

        myAddressListener = new FCCAddressResolver.FCCAddressListener() {
            @Override
            public void onAddressResolved(Address address) {
                // Only the Address object is stored here. The visible text is updated from
                // onAddressResolvedString.
                direccionPostalCruceta = address;
            }

            @Override
            public void onAddressResolvedString(String address) {
                try {
                    // A failed resolution shows the raw coordinates instead. The address text is
                    // set to null so that listeners do not keep a stale address.
                    if (address == null) {
                        v.findViewById(R.id.indeterminateProgressBar).setVisibility(View.INVISIBLE);
                        TextView tDir = (TextView) v.findViewById(R.id.address);
                        if (tDir != null && posCrucetaActual != null) {
                            tDir.setText(getString(R.string.android_latitude) + posCrucetaActual.getLatitude() + "\n" + getString(R.string.android_longitude) + posCrucetaActual.getLongitude());
                        }
                        direccionPostalCrucetaString = null;
                    } else {
                        v.findViewById(R.id.indeterminateProgressBar).setVisibility(View.INVISIBLE);
                        TextView tDir = (TextView) v.findViewById(R.id.address);
                        direccionPostalCrucetaString = address;
                        tDir.setText(address);
                    }
                    // Listeners are notified whether or not resolution succeeded.
                    mCallback.haCambiadoCamara(posCrucetaActual, direccionPostalCrucetaString);

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
        };
        cameraListener = new FCCOnCameraChangeListener() {

            @Override
            public void onCameraChange(FCCLatLng fcLatLng) {
                LatLng posicion = fcLatLng.getLocationGoogle();
                // The crosshair position is rebuilt from the new camera target. The old address
                // text and Address are cleared because they belonged to the previous position.
                FCCLatLng posicionFCC = posCrucetaActual = new FCCLatLng(0, posicion.latitude, posicion.longitude);
                direccionPostalCrucetaString = null;
                direccionPostalCruceta = null;
                // Listeners get the new position with a null address right away. When
                // mostrarDireccion is set, a second call with the resolved text follows from the
                // address listener.
                mCallback.haCambiadoCamara(posicionFCC, null);


                // While the modification bar is visible, a temporary line is drawn from the
                // highlighted point to the crosshair. The previous temporary overlay is removed
                // first, or each camera move would leave another line on the map.
                if(isVisibleBarraModificacion()) {
                    RowItemType2 rowItem2 = getPuntoResaltado();
                    if (rowItem2 != null) {
                        ArrayList<LatLng> puntos = new ArrayList<>();
                        puntos.add(rowItem2.getLatLng());
                        puntos.add(new LatLng(posicion.latitude, posicion.longitude));
                        if (isEstoyPintandoTipoGeometriaPolilinea()) {
                            if (polylineCreandoPuntosTemporales != null) {
                                Log.d(LOG_TAG, "Camera: remove");
                                polylineCreandoPuntosTemporales.remove();
                            }
                            polylineCreandoPuntosTemporales = pintaPolilinea(rowItem2.geometriaAsociada.linea, rowItem2, false);
                        } else {
                            if (strokePolygonCreando != null) {
                                Log.d(LOG_TAG, "Camera: remove");
                                strokePolygonCreando.remove();
                            }
                            strokePolygonCreando = pintaPolilinea(puntos);
                        }
                    }
                }
                // While lines are being added, the preview is the vertices entered so far plus the
                // current crosshair position. It is redrawn on every camera move.
                if(isVisibleBarraAltaU()) {
                    if (opcionAnadirLineasEnProceso) {
                        if (isEstoyPintandoTipoGeometriaPolilinea()) {
                            ArrayList<LatLng> puntos = getPtsPolilineaAndAddActual();
                            if (polylineCreandoPuntosTemporales != null) {
                                Log.d(LOG_TAG, "Camera: remove");
                                polylineCreandoPuntosTemporales.remove();
                            }
                            polylineCreandoPuntosTemporales = pintaPolilinea(puntos);
                            if(iCrucetaClicable!=null)
                                iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
                        } else {
                            if (strokePolygonCreando != null) {
                                Log.d(LOG_TAG, "Camera: remove");
                                strokePolygonCreando.remove();
                            }
                            ArrayList<LatLng> puntos = getPtsPolygonAndAddActual();
                            if(iCrucetaClicable!=null)
                                iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
                            int color = ResourcesCompat.getColor(getResources(), R.color.poligono_stroke, null);
                            strokePolygonCreando = pintaPolilineaStrokePoligono(puntos, color);
                        }
                    }
                }



                habilitarTodosAceptarAlta();
                actualizaDistanciaModificacion(posicion.longitude, posicion.latitude);
                actualizaDistanciaSeleccionado(posicion.longitude, posicion.latitude);
                actualizaCamposDependientesDireccionPostal(posicion.longitude, posicion.latitude);
                actualizaDistanciUbicacion(posicion.longitude, posicion.latitude);

                // The first camera change is the initial placement of the map, so flagUpdated only
                // becomes true from the second change onward.
                if (cameraListenerInit) {
                    flagUpdated = true;
                }
                cameraListenerInit = true;
                // After the first camera change, animateCameraShowAllPointsAuto is set to true and
                // stays true.
                animateCameraShowAllPointsAuto = true;

                if (mostrarDireccion) {
                    v.findViewById(R.id.indeterminateProgressBar).setVisibility(View.VISIBLE);
                    updateTextAddress(posicion);
                }
                configuraPrecisionMyPosition();
                asignaRespuestasDependientesDeGeometriasPintadasSiAplica();
                pintaFlechasPolilineasVisibles();
            }
        };
        myLocationListener = new FCCLocationManager.FCCLocationListener() {
            @Override
            public void onTimeoutWithoutLocation() {

            }

            @Override
            public void onTimeoutWithLocation(FCCLatLng fccLatLng, Location location) {

            }

            @Override
            public void onLocationChanged(FCCLatLng fccLatLng, Location location) {
                try{
                    posicionGpsUser = fccLatLng;
                    drawMarker(fccLatLng);
                    // The precision shown for the user's position is recomputed on every fix,
                    // after the marker is redrawn.
                    configuraPrecisionMyPosition();
                    // The camera follows the user's fix only once, and only when moverCamaraInicio
                    // is 2. flagUpdatedPosUser stops later fixes from moving the camera again.
                    if (!flagUpdatedPosUser) {
                        if (mCallback.getParametrosMapa().moverCamaraInicio == 2) {
                            flagUpdatedPosUser = true;
                            // A crosshair position that is already set is kept. Only a missing one
                            // is taken from the fix.
                            if (posCrucetaActual == null)
                                posCrucetaActual = new FCCLatLng(new LatLng(fccLatLng.getLatitude(), fccLatLng.getLongitude()));
                            mCallback.haCambiadoCamara(posCrucetaActual, direccionPostalCrucetaString);

                            // If the map does not exist yet, the fix is kept in
                            // pendingLocationPosUser instead of moving the camera.
                            if(mMap==null){
                                pendingLocationPosUser = fccLatLng;
                            } else {
                                float zoomLevel = mMap.getCameraPosition().zoom;
                                // The zoom is capped at MAX_ZOOM but never raised. A current zoom
                                // of 19 gives 17, and a current zoom of 12 stays 12.
                                float zoomFinal = MAX_ZOOM > zoomLevel ? zoomLevel : MAX_ZOOM;

                                animateCamera(fccLatLng, zoomFinal);
                            }

                            if (mostrarDireccion) {
                                v.findViewById(R.id.indeterminateProgressBar).setVisibility(View.VISIBLE);
                                updateTextAddress(getLocationGoogle());
                            }

                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }


            }
        };

        // Listener pegar y editar
        listenerPegarYEditar = new PintaPuntosListener(){

            @Override
            public void haFinalizado() {
                // The id of the last painted item is read when painting finishes. An empty or null
                // list gives null, and then only the zoom button is pressed.
                final String finalIdAsociadoEditar = puntosPintadosRowItem!=null && puntosPintadosRowItem.size()>0?
                        puntosPintadosRowItem.getLast().idAsociado:null;
                // The view work is posted to the UI thread, so the item highlight and the zoom
                // button click happen there.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(finalIdAsociadoEditar!=null)resaltarPunto(null, finalIdAsociadoEditar);
                        // The click runs the zoom button's own handler so that the view zooms to
                        // the highlighted item.
                        if(buttonZooMaxMarket!=null)buttonZooMaxMarket.performClick();
                    }
                });
            }
        };
        // The executor comes from the application instance, so it is shared beyond this fragment.
        threadExecutor = MyApp.getInstance().getThreadExecutorsHandler();
    }

    /**
     * Arguments go into the Bundle as JSON strings and flags so that they survive when the
     * framework recreates the fragment through the no-argument constructor. The key names here
     * must match the keys used when the arguments are read back.
     */
    public static MapFragment newInstance(LinkedList<Capa> capas,
                                          FCCLatLng location,
                                          boolean mostrarCruceta,
                                          boolean mostrarDireccion,
                                          boolean mostrarBarraBotonesAccion,
                                          ParamMapaActivity parametrosMapaActivity,
                                          LinkedList<Integer> tiposRowItem2Activos) {
        MapFragment myFragment = new MapFragment();

        Bundle args = new Bundle();
        args.putString("capas", Utils.getGsonBugCorregido().toJson(capas));
        args.putString("location", Utils.getGsonBugCorregido().toJson(location));
        args.putBoolean("mostrarCruceta",mostrarCruceta);
        args.putBoolean("mostrarBarraBotonesAccion",mostrarBarraBotonesAccion);
        args.putBoolean("mostrarDireccion",mostrarDireccion);
        args.putString("parametrosMapa",Utils.getGsonBugCorregido().toJson(parametrosMapaActivity));
        args.putString("tiposRowItem2Activos",Utils.getGsonBugCorregido().toJson(tiposRowItem2Activos));
        myFragment.setArguments(args);

        return myFragment;
    }
}
