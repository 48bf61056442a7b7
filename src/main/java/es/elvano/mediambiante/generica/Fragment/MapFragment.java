package es.elvano.mediambiante.generica.Fragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Circle;
import com.androidmapsextensions.CircleOptions;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.PolygonOptions;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.PolylineOptions;
import com.androidmapsextensions.TileOverlay;
import com.androidmapsextensions.TileOverlayOptions;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AutoCompleteAddressAdapter;
import es.elvano.mediambiante.generica.Cache.MapIconsCache;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.Filtro;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Linea;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Poligono;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocadora;
import es.elvano.mediambiante.generica.ClasesModel.LineaDosPuntos;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.ClasesModel.Seccion;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionLlamarTelefono;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionMenuPopup;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamLoginHelper;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.Constantes.Constantes;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Controller.DBController;
import es.elvano.mediambiante.generica.Controller.SerializerController;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Helper.RespuestasHelper;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.MVP.Mapa.IMapaView;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPoint;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MultiPolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MyPolygon;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.UtilsGeometria;
import es.elvano.mediambiante.generica.Mapa.Vistas.PropuestaAmpliacionView;
import es.elvano.mediambiante.generica.Mapa.Wms.GeoServerTileProvider;
import es.elvano.mediambiante.generica.Mapa.Wms.TileProviderFactory;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponentesMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesRestoCamposMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.VarsFormCanEdited;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Values;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;
import java.io.File;
import java.io.FileInputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Map screen fragment. Most state is instance fields, but the public static fields below are
 * shared by every instance and outlive any single fragment.
 */
public class MapFragment extends Fragment {

    /**
     * Single-method callback. Instances are kept in observadoresPintaPuntos and
     * listenerPegarYEditar.
     */
    public interface PintaPuntosListener{
        public void haFinalizado();
    }

    /**
     * Camera callback that receives an FCCLatLng rather than a Maps LatLng. Both
     * cameraChangeListener and cameraListener hold this type.
     */
    public interface FCCOnCameraChangeListener {
        public void onCameraChange(FCCLatLng newposition);
    }

    /**
     * Key under which the zoom level is stored. Changing the text means values saved under the old
     * key are no longer found.
     */
    static final String KEY_ZOOM = "FCCMAPFRAGMENT_zoom";
    static final String LOG_TAG = "MapFragment";

    /**
     * Static, so once set to true it stays true for every later MapFragment in the same process
     * until something assigns it again.
     */
    public static boolean heSolicitadoAceptarPermisos = false;

    /**
     * Outer key is an Integer, inner key a ComponenteInterfaz. Being static, the same maps are
     * seen by all fragment instances.
     */
    public static HashMap<Integer,HashMap<ComponenteInterfaz,Object>> respuestasMasFiltros = new HashMap<>();
    public static HashMap<Integer,HashMap<ComponenteInterfaz,LinkedList<String>>> posiblesFiltros = new HashMap<>();

    GoogleMap mMap;
    public AutoCompleteTextView autoCompleteDireccion;
    View v;
    MapView mMapView;
    ImageView iCruceta;
    ImageButton iCrucetaClicable;
    TextView tInfoPropuesta;
    LinearLayout lPropuestaAmpliacion;
    FrameLayout flForm;
    FormFragment formFragment;
    ImageButton bMasFiltros;
    ImageButton bArribaCenter1;
    ImageButton bArribaCenter2;
    ImageButton bArribaCenter3;
    ImageButton bArribaCenter4;
    ImageButton bArribaCenter5;
    ImageButton bArribaCenter6;
    ImageButton bArribaCenter7;
    ImageButton bArribaCenter8;
    ImageButton bArribaCenter9;
    ImageView bActivarGlobos;
    ImageView bDesagrupar;
    ImageButton speakButtonDireccion;
    ImageButton eliminarTextoDireccion;
    ImageView iCentroCruceta;ImageView iCrucetaPequenia;
    ImageView buttonZooMaxMarket;
    ImageView buttonZoomViewAllMarket;
    FrameLayout fCrucetaSinCirculo;
    LinearLayout contenidoMenuDer;
    LinearLayout linearLayoutMenuDer;
    LinearLayout barraAutocompleteDireccion;
    LinearLayout linea_abajo_texto_ayuda;
    public ImageButton ibBarraModificacionSalir;
    ImageButton ibBarraModificacionAceptarYSalir;
    LinearLayout lBarraModificacion;
    LinearLayout lBotonesTeclado;
    LinearLayout lDistanciaModificacion;
    LinearLayout lDistanciaBarraAltaU;
    LinearLayout lBarraAltaU;
    LinearLayout lDistanciaSeleccionado;
    LinearLayout linea_abajo_texto_ayudaU;
    TextView tMetrosBarraAltaU;
    TextView tMetrosModificacion;
    TextView tBarraModificacion;
    TextView tBarraAltaU;
    TextView tMetrosSeleccionado;
    TextView tBarraSeleccionado;
    ImageButton botonIconoMapa;
    ImageButton ibBarraAltaAccion1U;
    ImageButton ibBarraAltaAccion2U;
    ImageButton ibBarraAltaAccion3U;
    ImageButton ibBarraAltaSalirU;
    LinearLayout lineIbAccion16;
    DialogListado.SelectedListener selectedListenerLayoutIzq;
    DialogListado.SelectedListener selectedLayoutTiposRowItem2q;
    View.OnClickListener clickBarraModificacionAceptarYSalir;
    View.OnClickListener clickIbBarraModificacionSalir;
    String iconoAnteriorAlIconoMapa;
    int iconoDefaultAnteriorAlIconoMapa;
    Circle lastCircle;
    public boolean habilitadoAnadirPunto;
    Thread threadPintaPuntos;
    ClusteringSettings clusteringSettings;
    Marker currentPositionMarker;
    FCCOnCameraChangeListener cameraChangeListener;
    Vibrator vibrator;
    DrawerLayout mDrawerLayout;
    boolean estoyPintandoPoligonoOPolilinea;
    LinkedList<Marker> verticesPolygonOPolilineaCreando;
    /**
     * Lookups depend on the equals and hashCode of the Marker used as key.
     */
    HashMap<Marker, LatLng> verticesMitadPolygonCreando;
    Marker verticeSelecionado;
    boolean opcionMitadVerticesEnProceso;
    boolean opcionMuestraVerticesEnProceso;
    boolean opcionAnadirLineasEnProceso;
    LatLng verticeOriginalMovido;
    /**
     * Boxed, so null can mean no value. Unboxing it while null throws NullPointerException.
     */
    Integer posVectorVerticeOriginalMovido;
    ArrayList<LatLng> puntosPoligonoOPolilineaPintando;
    boolean verticeMitadAnadidoPoligonOPolilinea;
    boolean puedeDeseleccionarPuntoSeleccionado;
    /**
     * Observers held in insertion order. Adding the same listener twice keeps both entries.
     */
    LinkedList<PintaPuntosListener> observadoresPintaPuntos;
    ListenerGeneral mCallback;
    String idAsociadoCopiadoPortapapeles;
    PropuestaAmpliacionUbi propuestaAmpliacionUbi;
    /**
     * Boxed Long, so it may be null. Compare with equals, not ==, because boxed values outside
     * -128 to 127 are generally separate objects.
     */
    Long idProcesoPintaFlechasPolilineasVisiblesActual;
    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResultMapaActivity;
    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResultMapFragment;
    FCCAddressResolver.FCCAddressListener myAddressListener;
    public FCCOnCameraChangeListener cameraListener;
    FCCLocationManager.FCCLocationListener myLocationListener;


    FCCLocationManager locationManager;

    FCCLatLng pendingLocation;
    LinkedList<RowItemType2> puntos;
    FCCLatLng locationBundle;
    private MapIconsCache iconsCache;
    private ThreadExecutorsHandler threadExecutor;

    private AppContext appContext;
    private MapaActivity mActivity;
    PintaPuntosListener listenerPegarYEditar;

    static{
        respuestasMasFiltros = new HashMap<>();
        posiblesFiltros = new HashMap<>();
    }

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

    public ParamBtnAsignadoMapa botonAlta = null,botonEditar=null,botonDelete=null,
            botonVisualizar=null,botonFotosUbi=null,botonFotosPapelera=null,botonRetirarContUbi=null;

    LinkedList<ParamBtnAsignadoMapa> posiblesBotones = new LinkedList<>();


    String tipoGeometriaPintando = null;

    boolean propagarFromMostrarBarraIzqToRefrescaComponente = true;
    boolean inicializadoMapa = false;
    boolean mostrarGlobos = false;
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


    private class HojaRutaSector {
        public RowItem hojaRuta = null;
        public RowItem sector = null;
    }

    //region Poner y quitar de la lista interna los observadores.

    public void eliminarObservadorPegarYEditar() {

        // LinkedList.remove(Object) removes only the first occurrence. A listener registered twice
        // stays registered once.
        if (observadoresPintaPuntos.contains(getListenerPegarYEditar())) {
            observadoresPintaPuntos.remove(getListenerPegarYEditar());
        }
    }

    //endregion Poner y quitar de la lista interna los observadores.

    private void configuraPrecisionMyPosition() {
        // Precision 2 is used only when a position marker exists and is not visible. With no
        // marker, or a visible one, precision 1 is used.
        Boolean myPositionEstaAparser=isVisibleMarker(currentPositionMarker);
        if (currentPositionMarker!=null && myPositionEstaAparser== false) {
            locationManager.changePrecision(2);
        } else {
            locationManager.changePrecision(1);
        }
    }

    //region Obtención de direccion postal dada un punto.

    /**
     * Obtencion de la direccion.
     */
    private void updateTextAddress(LatLng location) {

        String sLatitudeIntro = getString(R.string.android_latitude);
        String sLongitudeIntro = getString(R.string.android_longitude);
        // String concatenation uses Double.toString, so very small or very large values appear in
        // scientific notation, for example 1.0E-4.
        String sLatitude = location.latitude + "";
        String sLongitude = location.longitude + "";
        String sFormatted = sLatitudeIntro + sLatitude + "\n" + sLongitudeIntro + sLongitude;
        TextView tView = (TextView) v.findViewById(R.id.address);
        tView.setText(sFormatted);

        /* Obteniendo la direccion. */
        FCCAddressResolver metodoObtencionDireccion = new FCCAddressResolver(getMyActivity());
        metodoObtencionDireccion.resolve(new FCCLatLng(location), myAddressListener);
    }


    //endregion

    //region Punto de pegado y edicion, ya tiene asignado todos los dependientes de pantallas. Hay que compararlos con los que pueda coincidir, y asignar valores.

    /**
     * Este método recibe los valores que necesita una determinada pantalla, y los completa con valores que dependan de las geometrias.
     */
    public void asignaRespuestasDependientesDeGeometriasPintadasSiAplica() {
        // Without a list screen nothing is filled in. Each block below runs only when the screen
        // code matches, and the geometry type matches too. While editing, that type comes from the
        // highlighted geometry; while creating, it comes from the chosen type.
        Pantalla p = parametrosMapaActivity.getPantallaListado();
        if (p != null) {

            //si esta creando o editando una geometria del tipo que corresponde al listado.
            if (p.getCodigoPantalla() == 1 &&
                    (estoyEditando() || estoyCreando()) &&
                (
                        (estoyEditando() == true && getPuntoResaltado() != null && getPuntoResaltado().extractTipo() == 1) ||
                        (estoyCreando() && Controller.getTipoRowItem2Elegido(getMyActivity()) == 1)
                )
            ) {
                //obtencion del  punto donde esta la cruceta en este instante.
                LatLng cruceta = posCrucetaActual.getLocationGoogle();

                 /* Buscar un poligono o multipoligono en la posicion de la cruceta. */
                RowItemType2_GeometriaAndroid geomBuscada= getRowItemType2PoligonoOMultipoligonoPulsado(cruceta);
                // A polygon or multipolygon containing the cruceta takes priority. Nearby points
                // within radioMetrosBusquedaUbi metres are searched only when no polygon matches.
                if (geomBuscada == null) {
                     /* Buscar un punto cercano a donde esta la cruceta. */
                    geomBuscada= getRowItemType2PuntoPulsado(cruceta, radioMetrosBusquedaUbi);
                }

                //buscar y colocar su respuesta.
                RowItem ubicacionSeleccionada = null;
                if (geomBuscada != null && geomBuscada.rowItemType2 != null) {
                    // Only geometries of type 2 yield a location. Their id must be numeric, or
                    // parseInt throws NumberFormatException.
                    if (RowItemType2.extractTipo(geomBuscada.rowItemType2.idAsociado) == 2) {
                        String sValorTipoGUBIUbi = RowItemType2.extractIdAsociado(geomBuscada.rowItemType2.idAsociado);  //extracion del id de gubiubi que corresponde con la geometria.
                        ubicacionSeleccionada = Database.getGCOUBIRowItemByUbi_ubi(Integer.parseInt(sValorTipoGUBIUbi), getMyActivity(), true, false);
                    }

                    if (ubicacionSeleccionada != null) {
                        String jsonUbicacionSeleccionada = Utils.getGsonBugCorregido().toJson(ubicacionSeleccionada);
                        // The location is stored as JSON under 61004 in the shared answer map and
                        // replaces any earlier value.
                        mCallback.getRespuestasYaModificadas().put(61004, jsonUbicacionSeleccionada);
                    }
                }
            }


            /* Caso de creacion == tipo hoja de ruta, o edicion de una hoja de ruta. */
            if (p.getCodigoPantalla() == 21 &&
                    (estoyEditando() || estoyCreando()) &&
                    (
                            (estoyEditando() == true && getPuntoResaltado() != null && getPuntoResaltado().extractTipo() == 17) ||
                                    (estoyCreando() && Controller.getTipoRowItem2Elegido(getMyActivity()) == 17)
                    )
            ) {
                //Reconocer que valor de geometria tiene.
                //variables encargadas de tomar los valores de la hoja de ruta y el sector.
                RowItem hojaRutaBuscada = null;
                RowItem sectorBuscado = null;

                //obtener la geometry del punto en el que deberia estar.
                ArrayList<LatLng> polilinea = getPtsPolilineaCreando();
                if (polilinea != null && polilinea.size() > 0) {
                    // The reference point is the first vertex of the polyline being drawn, not the
                    // live cruceta position.
                    LatLng posCruceta = polilinea.get(0);
                    /** 1º caso: dentro de la geometria de poligono/multipoligono **/
                    HojaRutaSector hojaRutaSectorComp= getHojaRutaSector(getRowItemType2PoligonoOMultipoligonoPulsado(posCruceta));
                    if (hojaRutaSectorComp!= null) {
                        hojaRutaBuscada = hojaRutaSectorComp.hojaRuta;
                        sectorBuscado = hojaRutaSectorComp.sector;
                    }

                    /** 2º caso: cerca de una polilinea **/
                    if (hojaRutaBuscada == null && sectorBuscado == null) {
                        hojaRutaSectorComp= getHojaRutaSector(getPolilineaCercaPunto(posCruceta, 15));
                        if (hojaRutaSectorComp!= null) {
                            hojaRutaBuscada = hojaRutaSectorComp.hojaRuta;
                            sectorBuscado = hojaRutaSectorComp.sector;
                        }
                    }

                    /** FIN: INTRODUCCIÓN DE RESULTADOS. **/

                    if (hojaRutaBuscada != null) {
                        // Each result is written on its own, so a found sector is stored even when
                        // no hoja de ruta was found, and the reverse.
                        mCallback.getRespuestasYaModificadas().put(60855, Utils.getGsonBugCorregido().toJson(hojaRutaBuscada));
                    }

                    if (sectorBuscado!= null) {
                        mCallback.getRespuestasYaModificadas().put(60955, Utils.getGsonBugCorregido().toJson(sectorBuscado));
                    }
                }
            }

            if (p.getCodigoPantalla() == 3 &&
                    (estoyEditando() || estoyCreando()) &&
                    (
                            (estoyEditando() == true && getPuntoResaltado() != null && getPuntoResaltado().extractTipo() == 22) ||
                                    (estoyCreando() && Controller.getTipoRowItem2Elegido(getMyActivity()) == 22)
                    )
            ) {

                //obtener la geometry del punto en el que deberia estar.
                LatLng posCruceta = null;
                ArrayList<LatLng> polilinea = getPtsPolilineaCreando();
                ArrayList<LatLng> poligonoCreando = getPtsPolygon();

                RowItem jardinPasar = null;
                // Reference point precedence: first vertex of the polyline being drawn, then first
                // vertex of the polygon being drawn, then the live cruceta, but only when drawing
                // a point geometry. If none applies, no garden is searched and nothing is stored.
                if (polilinea != null && polilinea.size() > 0) {
                    posCruceta = polilinea.get(0);
                } else if (poligonoCreando != null && poligonoCreando.size() > 0) {
                    posCruceta = poligonoCreando.get(0);
                } else if (isEstoyPintandoTipoGeometriaPunto()) {
                    posCruceta = posCrucetaActual.getLocationGoogle();
                }

                if (posCruceta != null) {

                    /** 1º caso: dentro de la geometria de poligono/multipoligono **/
                    jardinPasar = getJardinFromGeometria(getRowItemType2PoligonoOMultipoligonoPulsado(posCruceta, true));
                    if (jardinPasar == null) {
                        jardinPasar = getJardinFromGeometria(getRowItemType2PoligonoOMultipoligonoPulsado(posCruceta, false));
                    }

                    /** 2º caso: cerca de una polilinea **/
                    if (jardinPasar == null) {
                        jardinPasar = getJardinFromGeometria(getPolilineaCercaPunto(posCruceta, 15, true));
                    }

                    if (jardinPasar == null) {
                        jardinPasar = getJardinFromGeometria(getPolilineaCercaPunto(posCruceta, 15, true));
                    }

                    /** 3º caso: cerca de un punto **/
                     if (jardinPasar == null) {
                        jardinPasar = getJardinFromGeometria(getRowItemType2PuntoPulsado(posCrucetaActual.getLocationGoogle(), radioMetrosBusquedaUbi));
                    }

                }

                if (jardinPasar != null) {
                    mCallback.getRespuestasYaModificadas().put(61063, Utils.getGsonBugCorregido().toJson(jardinPasar));
                }
            }
        }
    }

    /**
     * Never returns null. When the geometry is not of type 18, or its id does not split into four
     * parts, both fields stay null. Callers must test the fields, not the returned object.
     */
    private HojaRutaSector getHojaRutaSector(RowItemType2_GeometriaAndroid geom) {
        HojaRutaSector hojaRutaSectorComp = new HojaRutaSector();

        if (geom != null && geom.rowItemType2 != null && RowItemType2.extractTipo(geom.rowItemType2.idAsociado) == 18) {
            String s_gid_hor_sectorhojaruta = RowItemType2.extractIdAsociado(geom.rowItemType2.idAsociado);
            if (s_gid_hor_sectorhojaruta != null) {
                // The id must hold exactly four pieces joined by "_SRMTSR_": gid, codHoja, sector
                // and municipio. For example, "12_SRMTSR_3_SRMTSR_S1_SRMTSR_M" gives gid 12 and
                // sector "S1". Any other count leaves both fields null. A non-numeric first or
                // second piece throws NumberFormatException.
                String[] trozos = s_gid_hor_sectorhojaruta.split("_SRMTSR_");
                if (trozos.length == 4) {
                    Integer gid = Integer.parseInt(trozos[0]);
                    Integer codHoja = Integer.parseInt(trozos[1]); //no se usa, pero se valida el formato.
                    String sector = trozos[2];
                    String municipio = trozos[3];
                    if (gid != null) {
                        hojaRutaSectorComp.hojaRuta = Database.getPRDHORById(gid, getMyActivity());
                    }
                    if (sector != null) {
                        hojaRutaSectorComp.sector= Database.getSRMSRMById(sector, getMyActivity());
                    }
                }
            }
        }

        return hojaRutaSectorComp;
    }


    private RowItem getJardinFromGeometria(RowItemType2_GeometriaAndroid geom) {
        if (geom != null && geom.rowItemType2 != null && RowItemType2.extractTipo(geom.rowItemType2.idAsociado) == 4) {
            String idAsociado = RowItemType2.extractIdAsociado(geom.rowItemType2.idAsociado);
            if (!TextUtils.isEmpty(idAsociado)) {
                return Database.getJARJARRowItemId(idAsociado, getMyActivity());
            }
        }

        return null;
    }

    //endregion  Punto de pegado y edicion, ya tiene asignado todos los dependientes de pantallas. Hay que compararlos con los que pueda coincidir, y asignar valores.

    /**
     * @return El valor de la posicion de la cruceta en Google location.
     */
    public LatLng getLocationGoogle() {
        // A latitude of exactly 0 is treated as "no position", so a cruceta lying on the equator
        // also returns null. The result is a new LatLng built from the current values, not the
        // stored object.
        if (posCrucetaActual != null && posCrucetaActual.getLatitude() != 0) {
            return new LatLng(posCrucetaActual.getLatitude(), posCrucetaActual.getLongitude());
        } else {
            return null;
        }
    }


    //region HABILITAR-DESABILITAR.

    /**
     * Habilitación de los botones de aceptar alta.
     */
    public void habilitarTodosAceptarAlta() {
        // Both buttons are re-enabled together when either one is disabled.
        if ((ibBarraAltaAccionAceptar != null && !ibBarraAltaAccionAceptar.isEnabled())
                || (ibBarraAltaAccionAceptarYSalir != null && !ibBarraAltaAccionAceptarYSalir.isEnabled())) {

            Boton bActualGuardarPunto = new Boton();
            bActualGuardarPunto.icono = Utils.nombreIconoCache(20105, getMyActivity());
            bActualGuardarPunto.iconoDefault = R.mipmap.ic_ok;
            MapaActivity.enableImageButton(getMyActivity(), ibBarraAltaAccionAceptar, bActualGuardarPunto);

            Boton bActualGuardarPuntoYSalir = new Boton();
            bActualGuardarPuntoYSalir.icono = Utils.nombreIconoCache(20116, getMyActivity());
            bActualGuardarPuntoYSalir.iconoDefault = R.mipmap.ic_ok;
            MapaActivity.enableImageButton(getMyActivity(), ibBarraAltaAccionAceptarYSalir, bActualGuardarPuntoYSalir);
        }
    }

    //endregion

    //region Visibilidad de la barra de "ayuda" sobre el punto que habia anteriormente seleccionado. En esta barra se muestra a cuantos metros esta.
    /*Visualizar*/


    public void habilitarBarraAyudaSeleccionado() {
        this.tBarraSeleccionado.setVisibility(View.VISIBLE);
        this.lDistanciaSeleccionado.setVisibility(View.VISIBLE);
    }

    /*Ocultar*/

    public void deshabilitarBarraAyudaSeleccionado() {
        this.tBarraSeleccionado.setVisibility(View.GONE);
        this.lDistanciaSeleccionado.setVisibility(View.GONE);
    }

    /*Consulta*/
    public boolean isVisibleBarraAyudaSeleccionado() {
        // Only tBarraSeleccionado is checked. lDistanciaSeleccionado is assumed to share its
        // visibility, which the two methods above keep true.
        return this.tBarraSeleccionado.getVisibility() == View.VISIBLE;
    }

    //endregion

    //region DESHACER.

    public void desabilitarDeshacerPolUbi() {
        ibBarraAltaAccion1U.setVisibility(View.GONE);
        bDeshacerArribaCenterView.setVisibility(View.GONE);
    }

    public void habilitarDeshacerPolUbi() {
        ibBarraAltaAccion1U.setVisibility(View.VISIBLE);
        mostrarDeshacerArribaCenter();
    }

    public void mostrarDeshacerArribaCenter() {
        // The top-centre undo button is shown only when botonNextVisible is set.
        // desabilitarDeshacerPolUbi hides it regardless.
        if (parametrosMapaActivity.botonNextVisible) {
            bDeshacerArribaCenterView.setVisibility(View.VISIBLE);
        }
    }

    //endregion

    //region Habilitar-desabilitar dos botones de aceptar ejecuciones.

    /**
     * Desabilitación de los botones de aceptar alta, de la barra de "Guardar/Guardar y salir" abajo del todo.
     */
    public void desabilitarTodosAceptarAltaU() {
        Boton bAceptar = new Boton();
        bAceptar.iconoDisable = Utils.nombreIconoCache(20126, getMyActivity());
        bAceptar.iconoDisableDefault = R.mipmap.ic_ok;
        MapaActivity.disableImageButton(getMyActivity(), ibBarraAltaAccion2U, bAceptar);

        Boton bAceptarYSalir = new Boton();
        bAceptarYSalir.iconoDisable = Utils.nombreIconoCache(20127, getMyActivity());
        bAceptarYSalir.iconoDisableDefault = R.mipmap.ic_ok;
        MapaActivity.disableImageButton(getMyActivity(), ibBarraAltaAccion3U, bAceptarYSalir);
    }

    /**
     * Desabilitación de los botones de aceptar alta, de la barra de "Guardar/Guardar y salir" abajo del todo.
     */
    public void desabilitarTodosAceptarAlta() {
        Boton bAceptar = new Boton();
        bAceptar.iconoDisable = Utils.nombreIconoCache(20126, getMyActivity());
        bAceptar.iconoDisableDefault = R.mipmap.ic_ok;
        MapaActivity.disableImageButton(getMyActivity(), ibBarraAltaAccionAceptar, bAceptar);

        Boton bAceptarYSalir = new Boton();
        bAceptarYSalir.iconoDisable = Utils.nombreIconoCache(20127, getMyActivity());
        bAceptarYSalir.iconoDisableDefault = R.mipmap.ic_ok;
        MapaActivity.disableImageButton(getMyActivity(), ibBarraAltaAccionAceptarYSalir, bAceptarYSalir);
    }

    //endregion

    //region ACTUALIZAR DISTANCIAS.

    /**
     * Actualiza la distancia.
     */
    public void actualizaDistanciaModificacion(double coordenadaX, double coordenadaY) {
        if (isVisibleBarraModificacion() && hayPuntoSeleccionado()) {
            RowItemType2 r = getPuntoResaltado();
            if (r.getLatLng() != null) {

                // coordenadaX is the longitude and coordenadaY the latitude. distanciaMetros takes
                // longitude first, matching that order.
                float distancia = UtilsLocation.distanciaMetros(r.getLatLng().longitude, r.getLatLng().latitude, coordenadaX, coordenadaY);
                tMetrosModificacion.setText(getString(R.string.android_metros_x, "" + Utils.round(distancia, 1)));

            } else {
                tMetrosModificacion.setText("");
            }
        }
    }

    /**
     * Actualizar la distancia.
     */
    public void actualizaDistanciUbicacion(double coordenadaX, double coordenadaY) {
        /** Calculando la distancia desde su posición. */
        ArrayList<LatLng> pts_poligono = getPtsPolygon();

        if (isVisibleBarraAltaU() && pts_poligono != null && pts_poligono.size() >= 1) {
            LatLng PtoActual = pts_poligono.get(pts_poligono.size() - 1);
            // With four points A, B, C, A, the closing A equals the first point, so distance is
            // measured from C, at index 2. Fewer than three points are never treated as closed.
            if (pts_poligono.size() >= 3) { //Si el polygono esta cerrado, el primero y el ultimo son iguales, y el elemento utilizable esta en la posicion n-2.
                LatLng primerPunto = pts_poligono.get(0);
                LatLng penUltimoPunto = pts_poligono.get(pts_poligono.size() - 2);
                if (primerPunto.longitude == PtoActual.longitude && primerPunto.latitude == PtoActual.latitude) {
                    PtoActual = penUltimoPunto;
                }
            }


            float distancia = UtilsLocation.distanciaMetros(PtoActual.longitude, PtoActual.latitude, coordenadaX, coordenadaY);
            tMetrosBarraAltaU.setText(getString(R.string.android_metros_x, "" + Utils.round(distancia, 1)));
        } else {
            tMetrosBarraAltaU.setText("");
        }
    }
    //endregion

    /*****  ACTUALIZAR VALOR DEL CAMPO  ****/

    public void actualizaCampoDependiente(String valor, Integer id) {

        //si el form esta visible, actualiza el valor.
        if (isVisibleRestoCampos()) {
            formFragment.refrescaComponente(valor, id, null, null, false, null);
        }

        //se reescribe el valor, aunque ya estuviera.
        mCallback.getRespuestasYaModificadas().put(id, valor);
    }

    /**
     * Actualiza el componente de direccion postal de la ubicación, captando el punto al que corresponde, y generando un evento para su mostrado, si en su formulario tiene dicho elemento de texto.
     */
    public void actualizaCamposDependientesDireccionPostal(final double coordenadaX, final double coordenadaY) {

        final int idRowItemType2Seleccionado = Controller.getTipoRowItem2Elegido(getMyActivity());
        final LinkedList<Integer> componentesActualizarCuandoDireccionCambia = RowItemType2.getComponentesActualizarDireccionCambia(idRowItemType2Seleccionado);
        PantallaFormulario formulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByTipoRowItem(idRowItemType2Seleccionado));


        //si se tiene conexión a internet y la barra esta visible, y se tienen elementos para actualizar. Se actualizan.
        if (UtilsServer.isInternetEnabled(getMyActivity()) &&
                (isVisibleBarraAlta() || isVisibleBarraAltaU() || isVisibleBarraModificacion()) && componentesActualizarCuandoDireccionCambia.size() > 0) {
            FCCAddressResolver metodoObtencionDireccion = new FCCAddressResolver(getMyActivity());
            // FCCLatLng is built as (latitude, longitude), so Y is passed before X here.
            metodoObtencionDireccion.resolve(new FCCLatLng(coordenadaY, coordenadaX), new FCCAddressResolver.FCCAddressListener() {
                @Override
                public void onAddressResolvedString(String sAddressReturned) {
                    if (sAddressReturned != null) {
                        for (Integer idCampoActualizar : componentesActualizarCuandoDireccionCambia) {
                            actualizaCampoDependiente(sAddressReturned, idCampoActualizar);
                        }
                    }
                }

                @Override
                public void onAddressResolved(Address address) {
                }
            });
        } else if (UtilsServer.isInternetEnabled(getMyActivity()) &&
                (isVisibleBarraAlta() || isVisibleBarraAltaU() || isVisibleBarraModificacion()) &&
                (idRowItemType2Seleccionado == 12 || idRowItemType2Seleccionado == 13)
        ) {

            //Algunas capas buscan la geocca por el nombre de la calle, cuando no se tiene predefinida la direccion aproximada.
            new FCCAddressResolver(getMyActivity()).resolve(new FCCLatLng(coordenadaY, coordenadaX), new FCCAddressResolver.FCCAddressListener() {
                @Override
                public void onAddressResolvedString(String sAddressReturned) {

                }

                @Override
                public void onAddressResolved(final Address address) {
                    //Obtengo el nombre de la vía.
                    final String nomVia = RespuestaLocalizacion.getNombreCalleSinNumeroFromAddress(address);
                    final String numeroVia = RespuestaLocalizacion.getNumeroCalleFromAddress(address);


                    // The database lookup runs on a new thread, not on the thread delivering the
                    // address.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //Leyendo la calle en la geocca de la bbdd.
                            RowItem aGcocaFinded = Database.getGeoccaByNombreCalle(nomVia, getMyActivity());
                            //compruebo que exista la via.
                            String idGCOUbi  = null;
                            if (aGcocaFinded != null) {
                                idGCOUbi= Utils.getGsonBugCorregido().toJson(aGcocaFinded);
                            }

                            //Actualizamos el item del formulario.
                            if (isVisibleRestoCampos()) {
                                formFragment.refrescaComponenteRowItem(idGCOUbi, 60544);
                            }
                            //Actualizaremos en la lista de respuestas para que cuando se salga del formulario esté actualizado.
                            if (idGCOUbi != null) {
                                mCallback.getRespuestasYaModificadas().put(60544, idGCOUbi);
                            } else {
                                // An empty string, not a removed key, is stored when no street is
                                // found. Any value left from an earlier position is overwritten.
                                mCallback.getRespuestasYaModificadas().put(60544, "");
                            }

                            //Actualizamos el numero de la calle.
                            if (isVisibleRestoCampos()) {
                                formFragment.refrescaComponenteRowItem(numeroVia, 60644);
                            }
                            if (numeroVia != null) {
                                mCallback.getRespuestasYaModificadas().put(60644, numeroVia);
                            } else {
                                // An empty number likewise overwrites an earlier one when the
                                // address has none.
                                mCallback.getRespuestasYaModificadas().put(60644, "");
                            }
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Reenvía el nuevo intent al formulario, si existe.
     * */
    public void onNewIntent(Intent i) {
        // With no form fragment the intent is dropped.
        if (formFragment!=null) {
            formFragment.onNewIntent(i);
        }
    }


    public void actualizaDistanciaSeleccionado(double coordenadaX, double coordenadaY) {

        if (isVisibleBarraAyudaSeleccionado() && hayPuntoSeleccionado()) {
            RowItemType2 r = getPuntoResaltado();
            if (r != null && r.getLatLng() != null) {

                float distancia = UtilsLocation.distanciaMetros(r.getLatLng().longitude, r.getLatLng().latitude, coordenadaX, coordenadaY);
                tMetrosSeleccionado.setText(getString(R.string.android_metros_x, "" + Utils.round(distancia, 1)));

            } else {
                tMetrosSeleccionado.setText("");
            }
        }
    }

    /**
     * Se muestra la barra de botones de accion del punto y, si se indica, se oculta el resto de campos.
     *
     * @param listaOnlyLectura = true -> se oculta el fragment del resto de campos.
     */
    public void enableBarraAccionPunto(boolean listaOnlyLectura) {
        lBarraBotonesAccion.setVisibility(View.VISIBLE);
        // The rest-of-fields fragment is hidden only when true is passed. With false, its current
        // visibility is left unchanged.
        if (listaOnlyLectura) {
            ocultarFragmentRestoCampos();
        }

    }

    /**
     * Returns null when nothing is highlighted or the highlighted id is not among the painted
     * geometries. The two painted lists must keep the same order and length, since the index found
     * in the id list is used in the geometry list. With duplicate ids, the first one wins.
     */
    public RowItemType2 getPuntoResaltado() {
        //obtencion del objeto seleccionado.
        if (mCallback.getIdAsociadoPuntoResaltado() != null) {

            //Buscar el objeto seleccionado.
            int posIdGeom = puntosPintadosRowItemId.indexOf(mCallback.getIdAsociadoPuntoResaltado());
            if (posIdGeom != -1) {
                return puntosPintadosRowItem.get(posIdGeom);
            }
        }
        return null;
    }

    /**
     * Both the form's editable answers and the shared answer map are emptied. The launch intent's
     * action is then blanked, so later reads of getIntent() see an empty action instead of the one
     * the activity was opened with.
     */
    public void quitarRespuestasPreviasYaMosificadas() {
        if (mCallback.getListenerFormFragment().getVarsFormCanEdited() != null &&
                mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas != null) {
            mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas.clear();
        }
        mCallback.getRespuestasYaModificadas().clear();

        // Se anula la accion del intent con el que se abrio la actividad.
        getActivity().getIntent().setAction("");
    }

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
			    getMyActivity().startActivityForResult(intent, MapaActivity.REQUEST_CODE_MICROFONO_DIRECCION);	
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


    /**
     * Acts only when the map is waiting for UHF. When creating or editing, the code goes into the
     * form's UHF discovery fields; otherwise it is used to look up and highlight a point.
     */
    public void refrescaUhf(final String codigoUhfLeido) {
        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaUHFMapa) {
            if (estoyCreando() || estoyEditando()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The form is chosen from the id of the currently highlighted point,
                            // so the reading lands in that point's form.
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            // Both parameters travel as JSON strings under these two keys, which
                            // getPantallaForm receives as its invocation data.
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            // Fields are initialised with the answers already modified, so the
                            // component lookup sees the form as currently edited.
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            // Declared final because the UI-thread Runnable captures it.
                            final  LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazDiscoveryUHF();

                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for(ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        // The visible form is refreshed only while the rest of the
                                        // fields are shown. The value is stored in the answers map
                                        // regardless, so it survives until the fields are drawn.
                                        if(isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoUhfLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoUhfLeido);
                                    }

                                    // The Toast appears only if at least one field received the
                                    // code. With an empty list nothing is stored and nothing is
                                    // shown.
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();
            } else {
                resaltaPuntoPorEtiquetaTag(codigoUhfLeido);
            }
        }
    }

    /**
     * Unlike the other readers, this is gated only by a125KhzField and never consults
     * parametrosMapaActivity.
     */
    public void refrescaRfid(final String codigoRfidLeido, boolean a125KhzField, boolean isRfid125Mini, boolean isRfid125Chafon, boolean isRfid134Chafon, boolean isRfidMobaBtr2) {
        if (a125KhzField) {
            if (estoyCreando() || estoyEditando()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));


                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            // aux is reassigned by each reader check, so an inner Runnable cannot
                            // capture it. This final copy, assigned exactly once, is what the
                            // UI-thread loop reads.
                            final LinkedList<ComponenteInterfaz> componentesInterfazs;
                            // El ultimo lector activo tiene prioridad; sin ninguno, lista vacia
                            LinkedList<ComponenteInterfaz> aux = new LinkedList<>();
                            if (isRfid125Mini) {
                                aux = pantallaForm.getComponentesInterfazRfid125Mini();
                            }
                            if (isRfid125Chafon) {
                                aux = pantallaForm.getComponentesInterfazRfid125Chafon();
                            }
                            if (isRfid134Chafon) {
                                aux = pantallaForm.getComponentesInterfazRfid134Chafon();
                            }
                            if (isRfidMobaBtr2) {
                                aux = pantallaForm.getComponentesInterfazRfidMobaBtr2();
                            }
                            componentesInterfazs = aux;


                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for(ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        if(isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoRfidLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoRfidLeido);
                                    }
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();
            } else {
                resaltaPuntoPorEtiquetaTag(codigoRfidLeido);
            }
        }
    }

    /**
     * A scale reading is used only while creating or editing with esperaBasculaDxn60Mapa set. In
     * every other case it is dropped, since there is no lookup branch.
     */
    public void refrescaBasculaDxn60(final String codigoBasculaDxn60Leido) {

        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaBasculaDxn60Mapa) {
            if (estoyCreando() || estoyEditando()) {//no esta diseñado para leer puntos de mapa, solo para ser leido si se pide.
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario = (PantallaFormulario)
                                    Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            final LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazBasculaDxn60();

                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        if (isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoBasculaDxn60Leido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoBasculaDxn60Leido);
                                    }
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();
            }
        }
    }


    /**
     * Looks up the read tag in the table that matches idAsociado: containers for 1, GcoconT, and
     * records from InvpapT for 2. Any other idAsociado, or a null tag, falls through to the "no
     * matches" message.
     */
    public void resaltaPuntoPorEtiquetaTag(String tagLeido) {
        boolean alguielement = false;
        switch (parametrosMapaActivity.idAsociado) {
            case 1: {
                if (tagLeido != null) {
                    // Prefers a container matching the highlighted point's id, parsed as an
                    // integer. When no point is highlighted it passes null.
                    GcoconT.Gcocon gcoconT = Database.getGcoconByTagPreferiblementeUbi(tagLeido,
                            mCallback.getIdAsociadoPuntoResaltado() != null ? Integer.parseInt(RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado())) : null,
                            getMyActivity());
                    // The withdraw dialog is checked before the verify dialog, and both before
                    // plain highlighting, so an open dialog consumes the tag. The container lookup
                    // above runs in every branch, even when the verify dialog ignores its result.
                    if (getMyActivity().dialogRetirarContUbi != null && getMyActivity().dialogRetirarContUbi.isShowing()) {
                        if (mCallback.getIdAsociadoPuntoResaltado() != null) {
                            if (gcoconT != null) {
                                // ubi_con is checked for null before the == because comparing it
                                // with an int unboxes it, and a null would throw. The extracted id
                                // must parse as an integer, or parseInt throws
                                // NumberFormatException.
                                if (gcoconT.ubi_con != null && gcoconT.ubi_con == Integer.parseInt(RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()))) {
                                    RowItem rowItemContenedor = Database.getGCOCONRowItemByCon_con(gcoconT.con_con, getMyActivity());
                                    getMyActivity().dialogRetirarContUbi.anadirContListadoRetContUbi(rowItemContenedor, gcoconT);
                                } else {
                                    Toast.makeText(getMyActivity(), "El contenedor " + gcoconT.con_con + " no pertenece a la ubicacion " +
                                            RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()), Toast.LENGTH_LONG).show();
                                }
                            } else {//no hemos encontrado el contenedor
                                Toast.makeText(getMyActivity(), "Elemento " + tagLeido + " no encontrado en el mapa", Toast.LENGTH_LONG).show();
                            }
                            // Set even when the container is missing or belongs to another
                            // location, because a specific Toast was already shown. This stops the
                            // generic "no matches" message and the deselection at the end. If no
                            // point is highlighted, this stays false and both still happen.
                            alguielement = true;
                        }
                    } else if (getMyActivity().dialogVerificarContUbi != null && getMyActivity().dialogVerificarContUbi.isShowing()) {
                        if (mCallback.getIdAsociadoPuntoResaltado() != null) {
                            // The verify dialog handles the tag itself, but only while some point
                            // is highlighted.
                            getMyActivity().dialogVerificarContUbi.tagLeido(tagLeido);
                            alguielement = true;
                        }
                    } else {
                        if (gcoconT != null) {
                            Toast.makeText(getMyActivity(), "Elemento " + tagLeido + " encontrado", Toast.LENGTH_LONG).show();
                            // The key is built from con_con with associated type 1, matching the
                            // format resaltarPunto expects.
                            resaltarPunto(null, true, RowItemType2.generateStringConIdAsociado("" + gcoconT.con_con, 1));//solo resaltamos el encontrado
                            alguielement = true;
                        }
                    }
                }
                break;
            }
            case 2: {
                if (tagLeido != null) {
                    InvpapT.Invpap invpap = Database.getInvpapByTag(tagLeido, getMyActivity());
                    if (invpap != null) {
                        Toast.makeText(getMyActivity(), "Tag " + tagLeido + " encontrado", Toast.LENGTH_LONG).show();
                        // Here the key is built from pap_pap with associated type 3.
                        resaltarPunto(null, true, RowItemType2.generateStringConIdAsociado("" + invpap.pap_pap, 3));
                        alguielement = true;
                    }
                }
                break;
            }
        }

        if (!alguielement) {
            // The concatenation shows "null" when no tag was read.
            Toast.makeText(getMyActivity(), "No se han encontrado coincidencias con el tag: " + tagLeido, Toast.LENGTH_LONG).show();
            // Clears the current highlight so a previous point does not stay selected after a
            // failed lookup.
            deselecionarPuntoSelecciondo();
        }
    }

    public void refrescaItos(final String codigoItosLeido) {
        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaRFIDItos) {
            if (estoyCreando() || estoyEditando()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            // Itos readings go to the fields returned by
                            // getComponentesInterfazRfid.
                            final LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazRfid();

                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        if (isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoItosLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoItosLeido);
                                    }
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();

            } else {
                resaltaPuntoPorEtiquetaTag(codigoItosLeido);
            }
        }
    }

    /**
     * accion is compared ignoring case. Connect and disconnect only show a Toast; only a read is
     * processed, and only when esperaUHFXminnovMapa is set.
     */
    public void refrescaUHFXminnov(String accion, final String codigoXminnovLeido){
        if(accion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_CONECTADO")) {
            Toast.makeText(getContext(), "Xminnov Band CONECTADO", Toast.LENGTH_SHORT).show();
        } else if(accion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_DESCONECTADO")) {
            Toast.makeText(getContext(), "Xminnov Band DESCONECTADO", Toast.LENGTH_SHORT).show();
        } else if(accion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_LEIDO")) {
            if(parametrosMapaActivity != null && parametrosMapaActivity.esperaUHFXminnovMapa){
                if (estoyCreando() || estoyEditando()) {
                    (new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                                LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                                identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                                identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                                PantallaForm pantallaForm =
                                        pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                                pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                                // An Xminnov read fills the same fields as an Itos read, those
                                // returned by getComponentesInterfazRfid, not the UHF discovery
                                // fields.
                                final LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazRfid();

                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                            if (isVisibleRestoCampos()) {
                                                formFragment.refrescaComponente(codigoXminnovLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                            }
                                            mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoXminnovLeido);
                                        }
                                        if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                            Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                                excepcionFaltanListados.printStackTrace();
                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                    }
                                });
                            }
                        }
                    })).start();
                } else {
                    resaltaPuntoPorEtiquetaTag(codigoXminnovLeido);
                }
            }
        }
    }


    /**
     * Acts only when the activity parameters exist and ask for tag reads. While creating or
     * editing, the read value is written into the form's RFID fields. Otherwise the tag is used to
     * highlight its point on the map.
     */
    public void refrescaBaronA8R5R20(final String idAsociadoTAG_A8R5R20) {
        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaBaronA8R5R20Mapa) {
            if (estoyCreando() || estoyEditando()) {
                // The form is built off the UI thread. Every view change and message is posted
                // back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //region Instancio Componentes
                        try {
                            // The form code comes from the point that is highlighted now, not from
                            // the id that was read.
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));

                            LinkedList<IdentificadorValor> parametros = new LinkedList<>();
                            parametros.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            parametros.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));
                            PantallaForm pantallaForm = pantallaFormulario.getPantallaForm(getMyActivity(), null, parametros);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            final LinkedList<ComponenteInterfaz> componenteInterfazs = pantallaForm.getComponentesInterfazRfid();
                            //endregion
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ComponenteInterfaz componenteInterfaz : componenteInterfazs) {
                                        // The visible form is refreshed only when it is open. The
                                        // value is stored in the modified answers either way, so a
                                        // form opened later starts with it.
                                        if (MapFragment.this.isVisibleRestoCampos()) {
                                            MapFragment.this.formFragment.refrescaComponente(idAsociadoTAG_A8R5R20, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), idAsociadoTAG_A8R5R20);
                                    }
                                    // The message appears only when at least one RFID field
                                    // received the value.
                                    if (componenteInterfazs != null && componenteInterfazs.size() > 0)
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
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
                }).start();
            } else {
                // Outside create and edit mode a read only highlights the matching point and
                // changes no answers.
                resaltaPuntoPorEtiquetaTag(idAsociadoTAG_A8R5R20);
            }
        }
    }

    public boolean isOpenMenuDer() {
        return mDrawerLayout.isDrawerOpen(linearLayoutMenuDer);
    }

    public void closeMenuDer() {
        mDrawerLayout.closeDrawer(linearLayoutMenuDer);
    }

    public LinearLayout getBotonesTeclado() {
        return lBotonesTeclado;
    }

    /**
     * Replaces the open form with the rest-of-fields form for numBoton. If building it fails, the
     * error is shown and the frame stays hidden with the old form still attached.
     */
    public void mostrarFragmentRestoCampos(String idAsociadoPuntoResaltado, int numBoton) {
        PantallaForm restoCampos = null;
        try {
            LinkedList<IdentificadorValor> parametros = new LinkedList<>();
            parametros.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
            restoCampos = DefinicionesRestoCamposMapa.getRestoCampos(numBoton, getMyActivity(), idAsociadoPuntoResaltado, parametros);
        } catch (ExcepcionFaltanListados e) {
            e.printStackTrace();
            Utils.mostrarMensaje(getMyActivity(), getMyActivity().getString(R.string.android_error), e.getMensaje());
        }
        // The frame stays hidden until the new fragment has been added.
        flForm.setVisibility(View.GONE);

        if (restoCampos != null) {
            FragmentManager fragmentManager = getMyActivity().getFragmentManager();
            //OCULTO FORM
            if (formFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(formFragment);
                transaction.commit();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                fragmentManager.executePendingTransactions();
                formFragment = null;
            }
            // Fresh edit state so answers from the previous form do not carry into this one
            // through the listener.
            mCallback.getListenerFormFragment().setVarsFormCanEdited(new VarsFormCanEdited());
            asignaRespuestasDependientesDeGeometriasPintadasSiAplica();
            mCallback.finLectoresEtiquetas();
            // The new form is seeded with the answers already modified, including earlier tag
            // reads and closed forms.
            formFragment = FormFragment.newInstance(restoCampos, idAsociadoPuntoResaltado, mCallback.getRespuestasYaModificadasObj());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.flForm, formFragment);
            transaction.commit();
            flForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the form and keeps what the user entered. The icon is restored even when the frame
     * does not exist.
     */
    public void ocultarFragmentRestoCampos() {
        volverIconoAnteriorAlMapa();
        if (flForm != null) {
            Utils.ocultarTecladoV2(getMyActivity());

            //region Copio las respuestas del formulario a las respuestas ya modificadas
            if (mCallback.getListenerFormFragment() != null && mCallback.getListenerFormFragment().getVarsFormCanEdited() != null && mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas != null) {
                for (Map.Entry<ComponenteInterfaz, Object> entry : mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas.entrySet()) {
                    ComponenteInterfaz key = entry.getKey();
                    Object value = entry.getValue();
                    // The stored answers are always text. A String is kept as it is; any other
                    // value is stored as Gson JSON, e.g. the integer 5 becomes "5" and a list of
                    // "x","y" becomes ["x","y"].
                    if (value instanceof String)
                        mCallback.getRespuestasYaModificadas().put(key.getIdComponente(), (String) value);
                    else
                        mCallback.getRespuestasYaModificadas().put(key.getIdComponente(), Utils.getGsonBugCorregido().toJson(value));
                }
            }
            //endregion


            flForm.setVisibility(View.GONE);
        }
    }

    /**
     * False as long as the frame has not been assigned.
     */
    public boolean isVisibleRestoCampos() {
        return flForm != null && flForm.getVisibility() == View.VISIBLE;
    }

    /**
     * The form with the remaining fields of the selected element. With soloVisible it is given
     * only while it is shown.
     */
    public FormFragment getFragmentForm(boolean soloVisible) {
        return !soloVisible || isVisibleRestoCampos() ? formFragment : null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Maps each button's accionClick code to its role. Codes 2, 4, 5, 6, 8, 10, 15 and 18 fill a
     * dedicated field, and a later button with the same code replaces the earlier one. Codes 6 and
     * 10 share botonVisualizar. The other listed codes are appended to posiblesBotones, which must
     * already exist. Any other code gets only its icon and the click handler.
     */
    public void asignaBotones(final ImageButton botonView, final LinearLayout lineSeparacion, final Boton boton) {
        Utils.setImageFromFileOrDefault(getMyActivity(), botonView, boton.icono, boton.iconoDefault, false);
        if (boton.accionClick == 2) {
            botonAlta = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
        } else if (boton.accionClick == 4) {
            botonEditar = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            MapaActivity.disableImageButton(getMyActivity(), botonView, boton);


            // The exit listeners for the modification bar exist only once an edit button (code 4)
            // has been assigned; until then they stay null.
            clickIbBarraModificacionSalir = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar is hidden and the shapes being drawn are erased before the point is
                    // deselected.
                    ocultarBarraModificacion(true, true);
                    eliminarPoligonosYPolilineasPintando(true);
                    deselecionarPuntoSelecciondo();

                }
            };

            //region fragment barra modificacion
            clickBarraModificacionAceptarYSalir = new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        enviarRespuestas(mCallback.getIdAsociadoPuntoResaltado(), true,  new FormFragment.InsertListener() {
                            @Override
                            public void registroGuardado() {
                                haEnviadoRespuestas();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            //endregion fragment barra modificacion


        } else if (boton.accionClick == 5) {
            botonDelete = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            MapaActivity.disableImageButton(getMyActivity(), botonView, boton);
        } else if (boton.accionClick == 6) {
            botonVisualizar = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            deshabilitarVisualizar();
        } else if (boton.accionClick == 8) {
            botonFotosUbi = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            ocultarBtnFotosUbi();
        }else if (boton.accionClick == 21) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            // Each assignment re-runs the visibility pass over every button gathered so far, not
            // only the new one.
            ocultarBotonesActivarSeleccionado(true);
        }else if (boton.accionClick == 23) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 22) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 15) {
            botonFotosPapelera = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            ocultarBtnFotosPapelera();
        }else if (boton.accionClick == 9) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 10) {
            botonVisualizar = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            deshabilitarVisualizar();
        } else if (boton.accionClick == 11) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else if (boton.accionClick == 12) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else if (boton.accionClick == 13) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 14) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else if (boton.accionClick == 16) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            mostrarBotonesElementoNOSeleccionado();
        }  else if (boton.accionClick == 18) {
            botonRetirarContUbi = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            ocultarBtnRetirarContUbi();
        } else if (boton.accionClick == 19) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            mostrarBotonesElementoNOSeleccionado();
        }else if (boton.accionClick == 20) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            // Code 20 starts hidden with its separator, whatever its predicates say.
            View view = paramBtnAsignadoMapa.view;
            if (view != null)
                view.setVisibility(View.GONE);
            if (paramBtnAsignadoMapa.line != null)
                paramBtnAsignadoMapa.line.setVisibility(View.GONE);
        } else if (boton.accionClick == 24) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 25) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        }  else if (boton.accionClick == 26) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        }


        try {
            // Every button, whatever its code, routes taps through realizaAccionClick with an
            // empty completion callback.
            botonView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(final View v) {
                    realizaAccionClick(botonView, lineSeparacion, boton, new RealizaAccionClickListener() {
                        @Override
                        public void haFinalizado() {
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the form is open, the visualize button also takes the map button's place.
     */
    public void habilitarVisualizar() {
        MapaActivity.enableImageButton(getMyActivity(), botonVisualizar != null ? botonVisualizar.view : null, botonVisualizar != null ? botonVisualizar.boton : null);
        mostrarLayoutVerMasDetalles();
        if (isVisibleRestoCampos()) {
            intercambiarPorBotonMapa(botonVisualizar.view, botonVisualizar.boton);
        }
    }

    /**
     * The details layout is shown only when a visualize button with a view exists, so screens
     * without one never show it.
     */
    public void mostrarLayoutVerMasDetalles() {
        if (botonVisualizar != null && botonVisualizar.view != null && layoutVerMasDetalles != null) {
            layoutVerMasDetalles.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarLayoutVerMasDetalles() {
        if (botonVisualizar != null && botonVisualizar.view != null && layoutVerMasDetalles != null) {
            layoutVerMasDetalles.setVisibility(View.GONE);
        }
    }


    public void deshabilitarVisualizar() {
        MapaActivity.disableImageButton(getMyActivity(), botonVisualizar != null ? botonVisualizar.view : null, botonVisualizar != null ? botonVisualizar.boton : null);
        ocultarLayoutVerMasDetalles();
    }

    /**
     * Returns a new list on each call. The list is empty when posiblesBotones is null, and entries
     * without a Boton are skipped.
     */
    public LinkedList<ParamBtnAsignadoMapa> getBotonesActivarSeleccionado(RowItemType2 rowItemType) {
        LinkedList<ParamBtnAsignadoMapa> vistasAMostrar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isActivadoElementoSeleccionado(getMyActivity(), rowItemType))
                    vistasAMostrar.add(posibleBoton);
            }
        }
        return vistasAMostrar;
    }

    public LinkedList<ParamBtnAsignadoMapa> getBotonesActivarSeleccionadoOcultar() {
        LinkedList<ParamBtnAsignadoMapa> vistasAOcultar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isMostrarCuandoElementoSeleccionadoYNoEditandoOcultar(getMyActivity()))
                    vistasAOcultar.add(posibleBoton);
            }
        }
        return vistasAOcultar;
    }

    public LinkedList<ParamBtnAsignadoMapa> getBotonesMostrarElementoNoSeleccionado() {
        LinkedList<ParamBtnAsignadoMapa> vistasAMostrar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                // The result depends on which element id was copied to the clipboard, so it
                // changes after a copy.
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isMostrarCuandoElementoNOSeleccionado(getMyActivity(), idAsociadoCopiadoPortapapeles))
                    vistasAMostrar.add(posibleBoton);
            }
        }
        return vistasAMostrar;
    }

    public LinkedList<ParamBtnAsignadoMapa> getBotoneActivarCopiadoElementoPortapapeles() {
        LinkedList<ParamBtnAsignadoMapa> vistasAocultar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isActivadoElementoCopiadoPortapapeles(getMyActivity()))
                    vistasAocultar.add(posibleBoton);
            }
        }
        return vistasAocultar;
    }


    public LinkedList<ParamBtnAsignadoMapa> getBotonesOcultarModoEdicion() {
        LinkedList<ParamBtnAsignadoMapa> vistasAOcultar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isOcultarModoEdicion(getMyActivity()))
                    vistasAOcultar.add(posibleBoton);
            }
        }
        return vistasAOcultar;
    }

    /**
     * Hides each button that its Boton marks for hiding, together with its separator line. The
     * flag is stored even if no button was hidden.
     */
    public void ocultarBotonesActivarSeleccionado(boolean puedeDeseleccionarPuntoSeleccionado) {
        for (ParamBtnAsignadoMapa posibleBoton : getBotonesActivarSeleccionadoOcultar()) {
            if (posibleBoton != null) {
                if (posibleBoton.view != null)
                    posibleBoton.view.setVisibility(View.GONE);
                if (posibleBoton.line != null)
                    posibleBoton.line.setVisibility(View.GONE);
            }
        }
        this.puedeDeseleccionarPuntoSeleccionado = puedeDeseleccionarPuntoSeleccionado;
    }

    /**
     * Always allows deselecting the selected point again after showing the buttons.
     */
    public void mostrarBotonesElementoNOSeleccionado() {
        for (ParamBtnAsignadoMapa posibleBoton : getBotonesMostrarElementoNoSeleccionado()) {
            if (posibleBoton != null) {
                if (posibleBoton.view != null)
                    posibleBoton.view.setVisibility(View.VISIBLE);
                if (posibleBoton.line != null)
                    posibleBoton.line.setVisibility(View.VISIBLE);
            }
        }
        puedeDeseleccionarPuntoSeleccionado = true;
    }

    /**
     * Called when realizaAccionClick has finished handling a tap.
     */
    public interface RealizaAccionClickListener {
        public void haFinalizado();
    }


    /**
     * Unlike the other show and hide loops, entries are hidden even when boton is null, and
     * enableImageButton is not called.
     */
    public void ocultarBotonesElementoNOSeleccionado() {
        for (ParamBtnAsignadoMapa paramBtnAsignadoMapa : getBotonesMostrarElementoNoSeleccionado()) {
            if (paramBtnAsignadoMapa!=null) {
                if (paramBtnAsignadoMapa.view != null) {
                    paramBtnAsignadoMapa.view.setVisibility(View.GONE);
                }
                if (paramBtnAsignadoMapa.line != null) {
                    paramBtnAsignadoMapa.line.setVisibility(View.GONE);
                }
            }

        }
        // Cleared even when there were no buttons to hide, so deselecting is blocked after every
        // call.
        puedeDeseleccionarPuntoSeleccionado =false;
    }

    public void ocultarBotonesEnModoEdicion() {
        // Only entries with a boton are touched. Each one is hidden and then passed to
        // enableImageButton, so its enabled state is reset while it is out of sight.
        for (ParamBtnAsignadoMapa paramBtnAsignadoMapa : getBotonesOcultarModoEdicion()) {
            if (paramBtnAsignadoMapa!=null && paramBtnAsignadoMapa.boton != null) {
                if (paramBtnAsignadoMapa.view != null) {
                    paramBtnAsignadoMapa.view.setVisibility(View.GONE);
                }
                if (paramBtnAsignadoMapa.line != null) {
                    paramBtnAsignadoMapa.line.setVisibility(View.GONE);
                }
                MapaActivity.enableImageButton(getMyActivity(),paramBtnAsignadoMapa.view,paramBtnAsignadoMapa.boton);

            }
        }
    }

    public void mostrarBotonesActivarSeleccionado(RowItemType2 rowItemType2) {
        for (ParamBtnAsignadoMapa param : getBotonesActivarSeleccionado(rowItemType2)) {
            if (param!=null && param.boton != null) {
                if (param.view != null) {
                    param.view.setVisibility(View.VISIBLE);
                }
                if (param.line != null) {
                    param.line.setVisibility(View.VISIBLE);
                }
                MapaActivity.enableImageButton(getMyActivity(), param.view, param.boton);
            }
        }
    }

    public void mostrarBotonesActivarCopiadoElementoPortapapeles() {
        for (ParamBtnAsignadoMapa param : getBotoneActivarCopiadoElementoPortapapeles()) {
            if (param!=null && param.boton != null) {
                if (param.view != null) {
                    param.view.setVisibility(View.VISIBLE);
                }
                if (param.line != null) {
                    param.line.setVisibility(View.VISIBLE);
                }
                MapaActivity.enableImageButton(getMyActivity(), param.view, param.boton);
            }
        }
    }


    /**
     * Hides the clipboard paste buttons but still passes each one to enableImageButton, matching
     * what the show method does.
     */
    public void ocultarBotonesActivarCopiadoElementoPortapapeles() {
        for (ParamBtnAsignadoMapa param : getBotoneActivarCopiadoElementoPortapapeles()) {
            if (param!=null && param.boton != null) {
                if (param.view != null) {
                    param.view.setVisibility(View.GONE);
                }
                if (param.line != null) {
                    param.line.setVisibility(View.GONE);
                }
                MapaActivity.enableImageButton(getMyActivity(), param.view, param.boton);
            }
        }
    }

    /**
     * The button and its separator line are toggled independently, so either may be missing. A
     * null botonFotosUbi makes this a no-op, and the same holds for the other single-button show
     * and hide methods.
     */
    public void mostrarBtnFotosUbi() {
        if (botonFotosUbi!=null && botonFotosUbi.view != null) {
            botonFotosUbi.view.setVisibility(View.VISIBLE);
        }
        if (botonFotosUbi!=null && botonFotosUbi.line != null) {
            botonFotosUbi.line.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBtnFotosUbi() {
        if (botonFotosUbi!=null && botonFotosUbi.view != null) {
            botonFotosUbi.view.setVisibility(View.GONE);
        }
        if (botonFotosUbi!=null && botonFotosUbi.line != null) {
            botonFotosUbi.line.setVisibility(View.GONE);
        }
    }

    public void mostrarBtnRetirarContUbi() {
        if (botonRetirarContUbi!=null && botonRetirarContUbi.view != null) {
            botonRetirarContUbi.view.setVisibility(View.VISIBLE);
        }
        if (botonRetirarContUbi!=null && botonRetirarContUbi.line != null) {
            botonRetirarContUbi.line.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBtnRetirarContUbi() {
        if (botonRetirarContUbi!=null && botonRetirarContUbi.view != null) {
            botonRetirarContUbi.view.setVisibility(View.GONE);
        }
        if (botonRetirarContUbi!=null && botonRetirarContUbi.line != null) {
            botonRetirarContUbi.line.setVisibility(View.GONE);
        }
    }

    public void mostrarBtnFotosPapelera() {
        if (botonFotosPapelera!=null && botonFotosPapelera.view != null) {
            botonFotosPapelera.view.setVisibility(View.VISIBLE);
        }
        if (botonFotosPapelera!=null && botonFotosPapelera.line != null) {
            botonFotosPapelera.line.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBtnFotosPapelera() {
        if (botonFotosPapelera!=null && botonFotosPapelera.view != null) {
            botonFotosPapelera.view.setVisibility(View.GONE);
        }
        if (botonFotosPapelera!=null && botonFotosPapelera.line != null) {
            botonFotosPapelera.line.setVisibility(View.GONE);
        }
    }

    /**
     * Requires v to be inflated and parametrosMapaActivity and mCallback to be set; each is
     * dereferenced without a null check.
     */
    public void onCreateViewBarraAccionesPunto() {

        lBarraBotonesAccion = (LinearLayout) v.findViewById(R.id.lBarraBotonesAccion);
        // mostrarBarraBotonesAccion is read only here, when the bar is built; changing it later
        // has no effect until this runs again.
        if(mostrarBarraBotonesAccion) {
            lBarraBotonesAccion.setVisibility(View.VISIBLE);
        } else {
            lBarraBotonesAccion.setVisibility(View.GONE);
        }

        ibAccion1 = (ImageButton) v.findViewById(R.id.ibAccion1);
        lineIbAccion1 = (LinearLayout) v.findViewById(R.id.lineIbAccion1);
        if (parametrosMapaActivity.botonBarraAccion1 != null) {
            ibAccion1.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion1, lineIbAccion1, parametrosMapaActivity.botonBarraAccion1);
        } else {
            // Only the button is hidden when it has no configuration; its lineIbAccion layout
            // keeps its current visibility.
            ibAccion1.setVisibility(View.GONE);
        }

        ibAccion2 = (ImageButton) v.findViewById(R.id.ibAccion2);
        lineIbAccion2 = (LinearLayout) v.findViewById(R.id.lineIbAccion2);
        if (parametrosMapaActivity.botonBarraAccion2 != null) {
            ibAccion2.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion2, lineIbAccion2, parametrosMapaActivity.botonBarraAccion2);
        } else {
            ibAccion2.setVisibility(View.GONE);
        }

        ibAccion3 = (ImageButton) v.findViewById(R.id.ibAccion3);
        lineIbAccion3 = (LinearLayout) v.findViewById(R.id.lineIbAccion3);
        if (parametrosMapaActivity.botonBarraAccion3 != null) {
            ibAccion3.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion3, lineIbAccion3, parametrosMapaActivity.botonBarraAccion3);
        } else {
            ibAccion3.setVisibility(View.GONE);
        }

        ibAccion4 = (ImageButton) v.findViewById(R.id.ibAccion4);
        lineIbAccion4 = (LinearLayout) v.findViewById(R.id.lineIbAccion4);
        if (parametrosMapaActivity.botonBarraAccion4 != null) {
            ibAccion4.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion4, lineIbAccion4, parametrosMapaActivity.botonBarraAccion4);
        } else {
            ibAccion4.setVisibility(View.GONE);
        }

        ibAccion5 = (ImageButton) v.findViewById(R.id.ibAccion5);
        lineIbAccion5 = (LinearLayout) v.findViewById(R.id.lineIbAccion5);
        // Unlike buttons 1 to 4, buttons 5 to 16 are not made visible here. Their visibility stays
        // as it was before asignaBotones().
        if (parametrosMapaActivity.botonBarraAccion5 != null) {
            asignaBotones(ibAccion5, lineIbAccion5, parametrosMapaActivity.botonBarraAccion5);
        } else {
            ibAccion5.setVisibility(View.GONE);
        }

        ibAccion6 = (ImageButton) v.findViewById(R.id.ibAccion6);
        lineIbAccion6 = (LinearLayout) v.findViewById(R.id.lineIbAccion6);
        if (parametrosMapaActivity.botonBarraAccion6 != null) {
            asignaBotones(ibAccion6, lineIbAccion6, parametrosMapaActivity.botonBarraAccion6);
        } else {
            ibAccion6.setVisibility(View.GONE);
        }

        ibAccion7 = (ImageButton) v.findViewById(R.id.ibAccion7);
        lineIbAccion7 = (LinearLayout) v.findViewById(R.id.lineIbAccion7);
        if (parametrosMapaActivity.botonBarraAccion7 != null) {
            asignaBotones(ibAccion7, lineIbAccion7, parametrosMapaActivity.botonBarraAccion7);
        } else {
            ibAccion7.setVisibility(View.GONE);
        }

        ibAccion8 = (ImageButton) v.findViewById(R.id.ibAccion8);
        lineIbAccion8 = (LinearLayout) v.findViewById(R.id.lineIbAccion8);
        if (parametrosMapaActivity.botonBarraAccion8 != null) {
            asignaBotones(ibAccion8, lineIbAccion8, parametrosMapaActivity.botonBarraAccion8);
        } else {
            ibAccion8.setVisibility(View.GONE);
        }

        ibAccion9 = (ImageButton) v.findViewById(R.id.ibAccion9);
        lineIbAccion9 = (LinearLayout) v.findViewById(R.id.lineIbAccion9);
        if (parametrosMapaActivity.botonBarraAccion9 != null) {
            asignaBotones(ibAccion9, lineIbAccion9, parametrosMapaActivity.botonBarraAccion9);
        } else {
            ibAccion9.setVisibility(View.GONE);
        }

        ibAccion10 = (ImageButton) v.findViewById(R.id.ibAccion10);
        lineIbAccion10 = (LinearLayout) v.findViewById(R.id.lineIbAccion10);
        if (parametrosMapaActivity.botonBarraAccion10 != null) {
            asignaBotones(ibAccion10, lineIbAccion10, parametrosMapaActivity.botonBarraAccion10);
        } else {
            ibAccion10.setVisibility(View.GONE);
        }

        ibAccion11 = (ImageButton) v.findViewById(R.id.ibAccion11);
        lineIbAccion11 = (LinearLayout) v.findViewById(R.id.lineIbAccion11);
        if (parametrosMapaActivity.botonBarraAccion11 != null) {
            asignaBotones(ibAccion11, lineIbAccion11, parametrosMapaActivity.botonBarraAccion11);
        } else {
            ibAccion11.setVisibility(View.GONE);
        }

        ibAccion12 = (ImageButton) v.findViewById(R.id.ibAccion12);
        lineIbAccion12 = (LinearLayout) v.findViewById(R.id.lineIbAccion12);
        if (parametrosMapaActivity.botonBarraAccion12 != null) {
            asignaBotones(ibAccion12, lineIbAccion12, parametrosMapaActivity.botonBarraAccion12);
        } else {
            ibAccion12.setVisibility(View.GONE);
        }

        ibAccion13 = (ImageButton) v.findViewById(R.id.ibAccion13);
        lineIbAccion13 = (LinearLayout) v.findViewById(R.id.lineIbAccion13);
        if (parametrosMapaActivity.botonBarraAccion13 != null) {
            asignaBotones(ibAccion13, lineIbAccion13, parametrosMapaActivity.botonBarraAccion13);
        } else {
            ibAccion13.setVisibility(View.GONE);
        }

        ibAccion14 = (ImageButton) v.findViewById(R.id.ibAccion14);
        lineIbAccion14 = (LinearLayout) v.findViewById(R.id.lineIbAccion14);
        if (parametrosMapaActivity.botonBarraAccion14 != null) {
            asignaBotones(ibAccion14, lineIbAccion14, parametrosMapaActivity.botonBarraAccion14);
        } else {
            ibAccion14.setVisibility(View.GONE);
        }

        ibAccion15 = (ImageButton) v.findViewById(R.id.ibAccion15);
        lineIbAccion15 = (LinearLayout) v.findViewById(R.id.lineIbAccion15);
        if (parametrosMapaActivity.botonBarraAccion15 != null) {
            asignaBotones(ibAccion15, lineIbAccion15, parametrosMapaActivity.botonBarraAccion15);
        } else {
            ibAccion15.setVisibility(View.GONE);
        }

        ibAccion16 = (ImageButton) v.findViewById(R.id.ibAccion16);
        lineIbAccion16 = (LinearLayout) v.findViewById(R.id.lineIbAccion16);
        if (parametrosMapaActivity.botonBarraAccion16 != null) {
            asignaBotones(ibAccion16, lineIbAccion16, parametrosMapaActivity.botonBarraAccion16);
        } else {
            ibAccion16.setVisibility(View.GONE);
        }

        ibBarraAltaSalir = (ImageButton) v.findViewById(R.id.ibBarraAltaSalir);
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaSalir, Utils.nombreIconoCache(20115, getMyActivity()), R.mipmap.ic_close, false);
        // The exit listener is set only when action button 1 exists and its accionClick is 2.
        // Otherwise this method leaves ibBarraAltaSalir without a click handler.
        if (parametrosMapaActivity.botonBarraAccion1 != null && parametrosMapaActivity.botonBarraAccion1.accionClick == 2) {
            ibBarraAltaSalir.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    salirBarraAlta(new SalirBarraAltaListener() {
                        @Override
                        public void haFinalizado() {
                            // After leaving the high bar, a pending extension proposal is shown
                            // again with its stored location and flags.
                            if (propuestaAmpliacionUbi != null){
                                mostrarVistaPropuestaAmpliacion(propuestaAmpliacionUbi.getIdUbicacion(), propuestaAmpliacionUbi.isAmpliacionSelectiva(), propuestaAmpliacionUbi.isAmplicacionOrganica());
                            }
                        }
                    });
                }
            });
        }


        // ibBarraAltaAccionAceptar and ibBarraAltaAccionAceptarYSalir are not looked up in this
        // method and are used before initViews() runs, so they must already be assigned by then.
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccionAceptar, Utils.nombreIconoCache(20105, getMyActivity()), R.mipmap.ic_ok, false);

        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccionAceptarYSalir, Utils.nombreIconoCache(20116, getMyActivity()), R.mipmap.ic_ok, false);

        layoutIzq = (LinearLayout) v.findViewById(R.id.layoutIzq);
        layoutIzq.setVisibility(View.VISIBLE);
        ocultarBarraIzq();

        initViews();

        //********************* TIPOS PUNTO *********************
        layoutTiposRowItem2 = (LinearLayout) v.findViewById(R.id.layoutTiposRowItem2);
        // The type selector appears only when there is at least one possible type; a null list and
        // an empty list both hide it.
        if (mCallback.getParametrosMapa().posiblesTiposRowItem2 != null && mCallback.getParametrosMapa().posiblesTiposRowItem2.size()>0) {
            layoutTiposRowItem2.setVisibility(View.VISIBLE);
        } else {
            layoutTiposRowItem2.setVisibility(View.GONE);
        }

    }

    /**
     * Steps run only after habilitarAnadirPunto() reports it has finished. The action bar is shown
     * whatever mostrarBarraBotonesAccion says. The listener must not be null because it is called
     * without a check.
     */
    public void salirBarraAlta(SalirBarraAltaListener salirBarraAltaListener) {
        habilitarAnadirPunto(
                false, null, null, true, true,new HabilitarAnadirPuntoListener() {
                    @Override
                    public void haFinalizado() {
                        lBarraBotonesAccion.setVisibility(View.VISIBLE);
                        habilitarBotonAlta();
                        destruyoFormFragment();
                        // Called last, so the caller already sees formFragment as null and the
                        // alta button re-enabled.
                        salirBarraAltaListener.haFinalizado();
                    }
                });
    }

    /**
     * Removes the form fragment and waits for the removal with executePendingTransactions(), so it
     * is gone before this method returns. Any exception, including the one from a null manager
     * when the fragment is no longer attached, is printed and swallowed. formFragment is still set
     * to null and iniLectoresEtiquetas() still runs, so this is safe to call when no form exists.
     */
    public void destruyoFormFragment() {
        try {
            if (formFragment != null) {
                FragmentManager fm = formFragment.getFragmentManager();
                fm.beginTransaction().remove(formFragment).commit();
                fm.executePendingTransactions();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        formFragment = null;
        mCallback.iniLectoresEtiquetas();
    }
    /**
     * Hides every editing aid in a fixed order. Only the steps inside the
     * OcultarBarraAltaUListener run after the high bar is hidden, and salirDeTodoListener is told
     * only from there.
     */
    public void salirDeTodo(SalirDeTodoListener salirDeTodoListener) {
        destruyoFormFragment();
        quitarRespuestasPreviasYaMosificadas();
        desbloquearPoligonoUbi();
        ocultarBarraIzq();
        ocultarBtnBloqDesbloqUbi();
        ocultarFragmentRestoCampos();
        ocultarBarraBuscarDireccion();
        ocultarBarraAltaU(true, true, true, new OcultarBarraAltaUListener() {
            public void haFinalizado() {
                ocultarBarraModificacion(true, true);
                eliminarPoligonosYPolilineasPintando(true);
                salirDeTodoListener.haFinalizado();
            }
        });
        // Runs as soon as ocultarBarraAltaU() returns and does not wait for its listener. If that
        // listener fires later, this view is hidden before the polygons are removed.
        ocultarVistaPropuestaAmpliacion();
    }

    /**
     * Each overlay is removed from the map and then nulled, so calling this again is a no-op for
     * shapes already cleared. The drawing flag is reset only after vertices and edit options are
     * gone.
     */
    public void eliminarPoligonosYPolilineasPintando(boolean ocultarOpcionesEditar) {
        if (polylineCreando != null) {
            polylineCreando.remove();
            polylineCreando = null;
        }
        if (polylineCreandoPuntosTemporales != null) {
            polylineCreandoPuntosTemporales.remove();
            polylineCreandoPuntosTemporales = null;
        }

        if (polygonCreando != null) {
            polygonCreando.remove();
            polygonCreando = null;
        }
        if (strokePolygonCreando != null) {
            strokePolygonCreando.remove();
            strokePolygonCreando = null;
        }
        eliminaverticesPolygonOPolilineaCreando(true);
        eliminaverticesMitadPolygonCreando();
        ocultarOpcionesEditarPoligono(true, true, ocultarOpcionesEditar);

        estoyPintandoPoligonoOPolilinea = false;
    }

    /**
     * Each listener is called once, when the matching step has finished, so callers chain
     * follow-up work from haFinalizado().
     */
    public interface OcultarBarraAltaUListener {
        void haFinalizado();
    }

    public interface SalirDeTodoListener {
        void haFinalizado();
    }

    public interface SalirBarraAltaListener {
        void haFinalizado();
    }


    //Deshabilita/habilita el botón alta del mapa
    public void deshabilitarBotonAlta(){
        // Does nothing when the button has not been assigned to the map.
        if(botonAlta!=null) {
            MapaActivity.disableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
        }
    }

    public void habilitarBotonAlta(){
        if(botonAlta!=null) {
            MapaActivity.enableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
        }
    }

    //Deshabilita/habilita el botón editar del mapa
    public void deshabilitarBotonEditar(){
        if(botonEditar!=null) {
            MapaActivity.disableImageButton(getMyActivity(), botonEditar.view, botonEditar.boton);
        }
    }

    public void habilitarBotonEditar(){
        if(botonEditar!=null) {
            MapaActivity.enableImageButton(getMyActivity(), botonEditar.view, botonEditar.boton);
        }
    }

    /**
     * Returns null when the chosen type has no left component or no answer has been given for it.
     */
    public RowItem getRowItemIzqSeleccionado(){
        RowItem res = null;

        Integer idComponenteIzq = DefinicionesComponenteIzqMapa.getIdComponenteIzq(Controller.getTipoRowItem2Elegido(getMyActivity()), getMyActivity());

        if(idComponenteIzq != null){
            String valorComponente= mCallback.getRespuestasYaModificadas().get(idComponenteIzq);
            if(valorComponente != null)
                res = Utils.getObjetoAsociadoRowItem(valorComponente);
        }
        return res;
    }

    //Método invocado al pulsar sobre el botón alta.
    public void haPulsadoAlta(boolean ocultarRestoCampos, final HaPulsadoAltaListener haPulsadoAltaListener) {

        //Confirma el alta sin salir: guarda el registro y mantiene el form activo
        View.OnClickListener aceptarAlta = new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The left-bar item is captured before sending, because after the save the answers
                // it is read from are cleared, and a later call would return null.
                final RowItem rowItemIzqSeleccionado = getRowItemIzqSeleccionado();
                enviarRespuestas(null, false, new FormFragment.InsertListener() {
                    @Override
                    public void registroGuardado() {
                        // Order matters: the answers are cleared only after the record is stored,
                        // and the left bar is refreshed before the proposal polygon is repainted
                        // in its callback.
                        ocultarFragmentRestoCampos();
                        desabilitarTodosAceptarAlta();

                        quitarRespuestasPreviasYaMosificadas();
                        haEnviadoRespuestas();

                        refrescaBarraLateralIzq(rowItemIzqSeleccionado, Controller.getTipoRowItem2Elegido(getMyActivity()), true, new RefrescaBarraLateralIzqListener() {
                            @Override
                            public void haFinalizado() {
                                //Pinto el polígono de la propuesta para futuros procesos de modificación de puntos tras la inserción de un punto.
                                if(propuestaAmpliacionUbi!= null)
                                    mostrarVistaPropuestaAmpliacion(propuestaAmpliacionUbi.getIdUbicacion(), propuestaAmpliacionUbi.isAmpliacionSelectiva(), propuestaAmpliacionUbi.isAmplicacionOrganica());
                            }
                        });

                    }
                });
            }
        };

        //Aceptar el alta y salir
        View.OnClickListener aceptarTodo = new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                accionBotonAceptarYSalirAlta(new FormFragment.InsertListener() {
                    @Override
                    public void registroGuardado() {

                    }
                });
            }
        };

        // Everything else is closed first; point adding is enabled only once salirDeTodo reports
        // it has finished.
        salirDeTodo(new SalirDeTodoListener() {
            @Override
            public void haFinalizado() {
                habilitarAnadirPunto(true, aceptarAlta, aceptarTodo, false, ocultarRestoCampos, new HabilitarAnadirPuntoListener() {
                    @Override
                    public void haFinalizado() {
                        // Address fields are filled only when a crosshair position exists;
                        // otherwise they are left as they are.
                        if(posCrucetaActual!= null) {
                            actualizaCamposDependientesDireccionPostal(
                                    posCrucetaActual.getLongitude(),
                                    posCrucetaActual.getLatitude());
                        }
                        asignaRespuestasDependientesDeGeometriasPintadasSiAplica();

                        // The alta button stays disabled while a point is being added and is
                        // re-enabled by accionBotonAceptarYSalirAlta after the save.
                        deshabilitarBotonAlta();

                        // For type 17 the crosshair centre is hidden and line creation starts;
                        // haPulsadoAltaListener is called only after that creation step ends.
                        if(Controller.getTipoRowItem2Elegido(getMyActivity())==17){
                            iCentroCruceta.setImageResource(R.drawable.item_transparente);//oculto la vista del centro de la cruceta hasta que
                            // el usuario haya acabado de pintar puntos
                            crearUbiSegunTipoGeo("L", false, new CrearUbiSegunTipoGeoListener() {
                                @Override
                                public void haFinalizado() {
                                    haPulsadoAltaListener.haFinalizado();
                                }
                            });
                        } else {
                            haPulsadoAltaListener.haFinalizado();
                        }
                    }
                });
            }
        });
    }

    public void accionBotonAceptarYSalirAlta(final FormFragment.InsertListener insertListener){
        // After the save, the alta button that haPulsadoAlta disabled is enabled again.
        // insertListener may be null.
        enviarRespuestas(null,true, new FormFragment.InsertListener() {
            @Override
            public void registroGuardado() {
                desabilitarTodosAceptarAlta();
                haEnviadoRespuestas();
                habilitarBotonAlta();
                if(insertListener!=null) {
                    insertListener.registroGuardado();
                }
            }
        });
    }

    public void haEnviadoRespuestas(){
        // Clears what was drawn for the point, closes its views and drops the paste-and-edit
        // observer, so the next action starts with no pending drawing.
        eliminarPoligonosYPolilineasPintando(false);
        vistasCerrarPunto(getPtsPolygon());
        eliminarObservadorPegarYEditar();
    }

    public boolean isGeoMultipoligonoPuntoSeleccionado(){
        // These checks return false when nothing is highlighted or the point has no geometry.
        RowItemType2 rowItemType2 = getPuntoResaltado();
        return (rowItemType2 != null && rowItemType2.geometriaAsociada != null && rowItemType2.geometriaAsociada.isMultipoligono());
    }

    public boolean isGeoMultilineaPuntoSeleccionado(){
        RowItemType2 rowItemType2 = getPuntoResaltado();
        return (rowItemType2 != null && rowItemType2.geometriaAsociada != null && rowItemType2.geometriaAsociada.isMultilinea());

    }

    public boolean isGeoMultipuntoPuntoSeleccionado(){
        RowItemType2 rowItemType2 = getPuntoResaltado();
        return (rowItemType2 != null && rowItemType2.geometriaAsociada != null && rowItemType2.geometriaAsociada.isMultipunto());
    }

    public void realizaAccionClick(final ImageButton ibBoton, final LinearLayout vGuardarDescartar, final Boton boton, final RealizaAccionClickListener realizaAccionClickListener){
        switch (boton.accionClick)
        {
            case 2:
                // Needs botonAlta to be assigned; unlike habilitarBotonAlta there is no null check
                // here. The same holds for the buttons used in actions 8, 15 and 18.
                mCallback.openMenuAlta(botonAlta.view);
                realizaAccionClickListener.haFinalizado();
                break;
            case 4:
                // If the modification bar is already open, the press acts as its exit button, so
                // this action toggles.
                if(isVisibleBarraModificacion()){
                    ibBarraModificacionSalir.performClick();
                    realizaAccionClickListener.haFinalizado();
                } else{
                    quitarRespuestasPreviasYaMosificadas();
                    mostrarBarraModificacion(true, true, new MostrarBarraModificacionListener() {
                        @Override
                        public void haFinalizado() {
                            deshabilitarBotonEditar();
                            realizaAccionClickListener.haFinalizado();
                        }
                    });

                    // The warnings for multi-geometries are shown, but the modification bar is
                    // still opened for them.
                    if(isGeoMultipoligonoPuntoSeleccionado()){
                        Toast.makeText(getMyActivity(), R.string.android_no_editar_multipoligonos, Toast.LENGTH_LONG).show();
                    } else if(isGeoMultilineaPuntoSeleccionado()){
                        Toast.makeText(getMyActivity(), R.string.android_no_editar_multilineas, Toast.LENGTH_LONG).show();
                    } else if(isGeoMultipuntoPuntoSeleccionado()){
                        Toast.makeText(getMyActivity(), R.string.android_no_editar_multipuntos, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 5:
                showConfirmDialogDelete(mCallback.getIdAsociadoPuntoResaltado());
                realizaAccionClickListener.haFinalizado();
                break;
            case 6:
            case 10:
                // Checks run in this order: the modification bar wins over the alta bar, which
                // wins over the AltaU bar. A second press on the button hides the rest of the
                // fields instead of opening them again.
                if (isVisibleBarraModificacion()) {
                    if(isVisibleRestoCampos()) {
                        ocultarFragmentRestoCampos();
                    } else {
                        // Action 10 opens a form where action 6 shows the rest of the fields in
                        // place and swaps the button for the map button.
                        if(boton.accionClick == 10) {
                            visualizarElementAbrirFormEdicion(boton);
                        } else {
                            mostrarFragmentRestoCampos(mCallback.getIdAsociadoPuntoResaltado(), RowItemType2.extractTipo(mCallback.getIdAsociadoPuntoResaltado()));
                            intercambiarPorBotonMapa(ibBoton, boton);
                        }
                    }
                } else if(isVisibleBarraAlta()){//Si está mostrándose la vista de alta
                    if(isVisibleRestoCampos()) {//si se está mostrando el resto de campos
                        // The button's own icon is restored when the rest of the fields is hidden,
                        // undoing intercambiarPorBotonMapa.
                        Utils.setImageFromFileOrDefault(getMyActivity(), ibBoton, boton.icono, boton.iconoDefault, false);
                        ocultarFragmentRestoCampos();
                    } else {//como no se esta mostrando el resto de campos
                        if(boton.accionClick == 10) {
                            visualizarElementAbrirFormAlta(boton);
                        }else {
                            mostrarFragmentRestoCampos(null, Controller.getTipoRowItem2Elegido(getMyActivity()));
                            intercambiarPorBotonMapa(ibBoton, boton);
                        }
                    }
                } else if(isVisibleBarraAltaU()) {
                    if (isVisibleRestoCampos()) {//si se está mostrando el resto de campos
                        Utils.setImageFromFileOrDefault(getMyActivity(), ibBoton, boton.icono, boton.iconoDefault, false);
                        ocultarFragmentRestoCampos();
                    } else {
                        if(boton.accionClick == 10) {
                            visualizarElementAbrirFormAlta(boton);
                        } else {
                            int tipo;
                            // With no highlighted point, the type falls back to the chosen type,
                            // and null is passed as the id.
                            if (mCallback.getIdAsociadoPuntoResaltado() == null) {
                                tipo = Controller.getTipoRowItem2Elegido(getMyActivity());
                            } else {
                                tipo = RowItemType2.extractTipo(mCallback.getIdAsociadoPuntoResaltado());
                            }
                            mostrarFragmentRestoCampos(mCallback.getIdAsociadoPuntoResaltado(), tipo);
                            intercambiarPorBotonMapa(ibBoton, boton);
                        }
                    }
                } else {
                    // This branch needs a highlighted point; getPuntoResaltado() is dereferenced
                    // without a null check.
                    String idAsociado = RowItemType2.extractIdAsociado(getPuntoResaltado().idAsociado);
                    visualizarElemento(mCallback.getIdAsociadoPuntoResaltado(), idAsociado);
                }

                realizaAccionClickListener.haFinalizado();

                break;
            case 8:
                mCallback.openMenuFotosUbi(botonFotosUbi.view);
                realizaAccionClickListener.haFinalizado();
                break;
            case 9: {
                RowItemType2 rowItemType2 = getPuntoResaltado();
                String idBatch;
                String idAsociado;
                if(rowItemType2!=null) {
                    idAsociado = RowItemType2.extractIdAsociado(rowItemType2.idAsociado);
                    idBatch = rowItemType2.idAsociado;
                } else {
                    idAsociado = null;
                    idBatch = null;
                }
                //La acción del botón sobre el elemento seleccionado se ejecuta en segundo plano
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new AbrirFormularioTask(MapFragment.this, boton, idAsociado, idBatch).run();
                    }
                }).start();

                realizaAccionClickListener.haFinalizado();
                break;
            }
            case 11:
                pegar();
                realizaAccionClickListener.haFinalizado();
                break;
            case 12:
                pegarYEditar();
                realizaAccionClickListener.haFinalizado();
                break;
            case 13:
                copiar();
                realizaAccionClickListener.haFinalizado();
                break;
            case 14:
                descopiar();
                realizaAccionClickListener.haFinalizado();
                break;
            case 15:
                mCallback.openMenuFotosPapelera(botonFotosPapelera.view);
                realizaAccionClickListener.haFinalizado();
                break;
            case 16:
                // The scan result comes back through listenerStartActivityForResultMapaActivity
                // under this request code.
                LanzadorPantallas.pantallaGetBarcode(getMyActivity(),
                        MapaActivity.REQUEST_CODE_ACCION_SELECCIONA_ELEMENTO_LEYENDO_BARCODE,
                        -1, listenerStartActivityForResultMapaActivity);
                realizaAccionClickListener.haFinalizado();
                break;
            case 18:
                mCallback.openDialogRetirarContUbi(botonRetirarContUbi.view);
                realizaAccionClickListener.haFinalizado();
                break;
            case 19:
                mCallback.openDialogVerificarContUbi(ibBoton);
                realizaAccionClickListener.haFinalizado();
                break;
            case 20:
                mCallback.openMenuPropuestasAmpliacion(ibBoton);
                realizaAccionClickListener.haFinalizado();
                break;
            case 21:
                // An option picked from the popup is sent back through this same switch with a
                // listener that does nothing.
                Utils.getObjetoParamAccionMenuPopup(boton.extras).openMenuPopup(ibBoton, getMyActivity(), new ParamAccionMenuPopup.IMenuPopupListener() {
                    @Override
                    public void realizaAccionClick(ImageButton ibBoton, LinearLayout vGuardarDescartar, Boton boton) {
                        MapFragment.this.realizaAccionClick(ibBoton, vGuardarDescartar, boton, new RealizaAccionClickListener() {
                            @Override
                            public void haFinalizado() {
                            }
                        });
                    }
                });
                break;
            case 22:
                LanzadorPantallas.pantallaHistoricoForm(Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras).getIdAsociadoPantallaForm(), getMyActivity(),
                        RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()), boton.textoBoton, getString(R.string.android_no_elementos));
                realizaAccionClickListener.haFinalizado();
                break;
            case 23:
                ParamAccionAbrirPantallaListado paramAccionAbrirPantallaListado = Utils.getObjetoParamAccionAbrirPantallaListado(boton.extras);
                PantallaListado pantallaListado = paramAccionAbrirPantallaListado.getPantallaListado();

                LinkedList<IdentificadorValor> extrasIntentPantallaListado = new LinkedList<>();
                // The listing screen receives the invoking button, the invoking screen and the
                // listing call info as JSON extras.
                extrasIntentPantallaListado.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
                extrasIntentPantallaListado.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                extrasIntentPantallaListado.add(new IdentificadorValor("infoPantallaInvocacionListOMap", Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaListado.getInfoPantallaInvocacionListado())));

                LanzadorPantallas.pantallaListado(getMyActivity(), pantallaListado, 0, -1, null,
                        MyApp.getAppContext().area(), false, null, listenerStartActivityForResultMapaActivity, false, RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()), extrasIntentPantallaListado);
                realizaAccionClickListener.haFinalizado();
                break;
            case 24:
                ParamAccionLlamarTelefono paramAccionLlamarTelefono = Utils.getObjetoParamAccionLlamarTelefono(boton.extras);
                if(paramAccionLlamarTelefono != null) {
                    paramAccionLlamarTelefono.realizaLllamada(getMyActivity(), getIdAsociadoElementoSeleccionado());
                }
                break;
            case 25:
                getMyActivity().accionMuestraDialogoElementos(boton.extras, RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                realizaAccionClickListener.haFinalizado();
                break;
            case 26:
                LanzadorPantallas.pantallaEncuesta(getMyActivity(), getIdAsociadoElementoSeleccionado());
                realizaAccionClickListener.haFinalizado();
                break;
            default:
                realizaAccionClickListener.haFinalizado();
                break;
        }
    }

    /**
     * Returns null while no callback is attached, whereas the other methods dereference mCallback
     * directly.
     */
    public String getIdAsociadoElementoSeleccionado() {
        String idAsociadoPuntoResaltado = null;
        if(mCallback!=null){
            idAsociadoPuntoResaltado = mCallback.getIdAsociadoPuntoResaltado();
        }
        return idAsociadoPuntoResaltado;
    }

    public void copiar() {
        // The clipboard takes the selection even when it is null, which clears any earlier copy.
        // The toast only warns, and the copy buttons are shown either way.
        String idAsociadoElementoSeleccionado = mCallback.getIdAsociadoPuntoResaltado();
        idAsociadoCopiadoPortapapeles = idAsociadoElementoSeleccionado;

        if(idAsociadoElementoSeleccionado == null) {
            Toast.makeText(getMyActivity(), "Debe seleccionar primero un elemento", Toast.LENGTH_LONG).show();
        }

        mostrarBotonesActivarCopiadoElementoPortapapeles();
    }

    public void descopiar() {
        idAsociadoCopiadoPortapapeles = null;
        ocultarBotonesActivarCopiadoElementoPortapapeles();
    }

    public void pegar(final boolean editarDespuesDeGuardar){
        // The clipboard id is taken into a final local so the save callback below uses the id that
        // was pasted, even if descopiar() or a new copiar() changes the field before the save
        // finishes.
        final String idCopiadoPortapapeles = idAsociadoCopiadoPortapapeles;
        if(idCopiadoPortapapeles != null) {
            PantallaListado pantallaListado = mCallback.getParametrosMapa().getPantallaListado();
            PantallaFormulario pantallaFormulario = pantallaListado.getIdFormEditar(idCopiadoPortapapeles);

            // When no edit form matches the copied id, nothing is pasted and no message is shown.
            if(pantallaFormulario!= null){
                quitarRespuestasPreviasYaMosificadas();

                String idAsociado = RowItemType2.extractIdAsociado(idCopiadoPortapapeles);
                // The chosen type is switched to the copied element's type before its answers are
                // read and sent, so the new record is saved as that type.
                Controller.setTipoRowItem2Elegido(Integer.valueOf(RowItemType2.extractTipo(idCopiadoPortapapeles)), getMyActivity());
                HashMap<Integer, Object> respuestasYaModificadas = null;
                try {
                    respuestasYaModificadas = pantallaFormulario.getRespuestasEdicion(getMyActivity(), idAsociado, null);
                } catch (ExcepcionFaltanListados excFaltanListaos){
                    excFaltanListaos.printStackTrace();
                    Utils.mostrarMensaje(getMyActivity(), getMyActivity().getString(R.string.android_error),
                            excFaltanListaos.getMensaje());
                }
                if(respuestasYaModificadas!=null){
                    //Copia las respuestas del elemento copiado como respuestas ya modificadas, serializando las que no son texto
                    for(Map.Entry<Integer, Object> entrada : respuestasYaModificadas.entrySet()){
                        String valorRespuesta;
                        if(entrada.getValue() instanceof String){
                            valorRespuesta = (String)entrada.getValue();
                        } else {
                            valorRespuesta = Utils.getGsonBugCorregido().toJson(entrada.getValue());
                        }
                        mCallback.getRespuestasYaModificadas().put(entrada.getKey(), valorRespuesta);
                    }
                }

                accionBotonAceptarYSalirAlta(new FormFragment.InsertListener() {
                    @Override
                    public void registroGuardado() {
                        // A plain paste highlights the pasted element and drops the edit observer.
                        // Paste-and-edit keeps the observer so editing can follow. In both cases
                        // the selection is locked against deselecting.
                        if(!editarDespuesDeGuardar){
                            if(idCopiadoPortapapeles!=null) {
                                resaltarPunto(null, idCopiadoPortapapeles);
                            }
                            puedeDeseleccionarPuntoSeleccionado = false;
                            eliminarObservadorPegarYEditar();
                        } else {
                            puedeDeseleccionarPuntoSeleccionado = false;
                            // The contains check keeps listenerPegarYEditar from being registered
                            // twice when paste-and-edit is used several times in a row.
                            if(!observadoresPintaPuntos.contains(listenerPegarYEditar)) {
                                observadoresPintaPuntos.add(listenerPegarYEditar);
                            }
                        }
                    }
                });
            }

        } else {
            Toast.makeText(getMyActivity(), "Debes de seleccionar un elemento y pulsar copiar para poder pegar", Toast.LENGTH_LONG).show();
        }
    }

    public void pegarYEditar(){
        pegar(true);
    }

    public interface MostrarBarraModificacionListener{
        void haFinalizado();
    }

    public interface CrearUbiSegunTipoGeoListener{
        void haFinalizado();
    }

    public interface HaPulsadoAltaListener{
        void haFinalizado();
    }


	/**
	 * Request code for opening the form to add an element. It must stay different from
	 * RESULT_EDITAR_ELEMENTO.
	 */
	private static final int RESULT_AGREGAR_ELEMENTO = 65001;
	/**
	 * Request code for opening the form to edit the highlighted element.
	 */
	private static final int RESULT_EDITAR_ELEMENTO = 65002;

	/********************************************************************************************************************
	 ***** Métodos para pegar un elemento del portapapeles  *************************************************************
	 ********************************************************************************************************************/
	public void pegar() {
		pegar(false);
	}

	/**
	 * Shows the map icon on the given button and remembers the button's own icons so
	 * volverIconoAnteriorAlMapa can put them back.
	 */
	public void intercambiarPorBotonMapa(ImageButton botonMapa, Boton boton) {
		Utils.setImageFromFileOrDefault(getMyActivity(), botonMapa, Database.nombreIconoCache(20197, getMyActivity()), boton.iconoDefault, false);
		botonIconoMapa = botonMapa;
		iconoAnteriorAlIconoMapa = boton.icono;
		iconoDefaultAnteriorAlIconoMapa = boton.iconoDefault;
	}

	/**
	 * Restores the remembered icon, if any, and clears the saved state. -1 marks that no default
	 * icon is stored.
	 */
	public void volverIconoAnteriorAlMapa() {
		if (botonIconoMapa != null) {
			Utils.setImageFromFileOrDefault(getMyActivity(), botonIconoMapa, iconoAnteriorAlIconoMapa, iconoDefaultAnteriorAlIconoMapa, false);
		}
		botonIconoMapa = null;
		iconoAnteriorAlIconoMapa = null;
		iconoDefaultAnteriorAlIconoMapa = -1;
	}

	/********************************************************************************************************************
	 ***** Métodos para visualizar un elemento ************************************************************************
	 ********************************************************************************************************************/
	public void visualizarElementAbrirFormEdicion(final Boton boton) {
		// The highlighted point is captured before the thread starts, so later selection changes
		// do not affect this form. With nothing highlighted the method does nothing.
		final RowItemType2 finalSeleccionado = getPuntoResaltado();
		if (finalSeleccionado != null) {
			// The form is built off the UI thread. Everything that touches views or dialogs is
			// posted back with runOnUiThread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						final String idAsociadoString = RowItemType2.extractIdAsociado(finalSeleccionado.idAsociado);
						ParamAccionAbrirPantallaForm objetoParamAccionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
						LinkedList<IdentificadorValor> params = new LinkedList<IdentificadorValor>();
						params.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
						params.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
						params.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(objetoParamAccionAbrirPantallaForm.getInfoPantallaInvocacionForm())));
						final PantallaForm p = objetoParamAccionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(getMyActivity(), idAsociadoString, params, objetoParamAccionAbrirPantallaForm);
						// A null extracted id leaves the form with its default title.
						if (idAsociadoString != null) {
							p.setTitulo("Editar " + (RowItemType2.extractIdAsociado(idAsociadoString)));
						}
						p.setTenerEnCuentaMyAppPosInicial(objetoParamAccionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
						p.setReiniciarFormAlEnviar(objetoParamAccionAbrirPantallaForm.isReiniciarForm());
						p.setEnviarAutomaticamente(objetoParamAccionAbrirPantallaForm.isEnviarAutomaticamente());
						p.setTenerEnCuentaMyAppPosInicial(true);
						getMyActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// The extracted id is used for the form's answers, while the
									// full idAsociado of the selection is passed as the last
									// argument.
									LanzadorPantallas.pantallaFormActivity(getMyActivity(), p, idAsociadoString, getRespuestasCompletasString(idAsociadoString, p), RESULT_EDITAR_ELEMENTO, finalSeleccionado.idAsociado);
								} catch (ExcepcionFaltanListados ex) {
									ex.printStackTrace();
									Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
								}
							}
						});
					} catch (final ExcepcionFaltanListados ex) {
						ex.printStackTrace();
						getMyActivity().runOnUiThread(new Utils.SincronizaRunnable() {
							@Override
							public void run() {
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * A new element has no id, so null is passed for the id and the previous answers, and
	 * RESULT_AGREGAR_ELEMENTO is used.
	 */
	public void visualizarElementAbrirFormAlta(final Boton boton) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ParamAccionAbrirPantallaForm objetoParamAccionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
					LinkedList<IdentificadorValor> params = new LinkedList<IdentificadorValor>();
					params.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
					params.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
					params.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(objetoParamAccionAbrirPantallaForm.getInfoPantallaInvocacionForm())));
					final PantallaForm p = objetoParamAccionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(getMyActivity(), null, params, objetoParamAccionAbrirPantallaForm);
					p.setTenerEnCuentaMyAppPosInicial(objetoParamAccionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
					p.setReiniciarFormAlEnviar(objetoParamAccionAbrirPantallaForm.isReiniciarForm());
					p.setEnviarAutomaticamente(objetoParamAccionAbrirPantallaForm.isEnviarAutomaticamente());
					p.setTenerEnCuentaMyAppPosInicial(true);
					getMyActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								LanzadorPantallas.pantallaFormActivity(getMyActivity(), p, null, getRespuestasCompletasString(null, p), RESULT_AGREGAR_ELEMENTO, null);
							} catch (ExcepcionFaltanListados ex) {
								ex.printStackTrace();
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
					getMyActivity().runOnUiThread(new Utils.SincronizaRunnable() {
						@Override
						public void run() {
							Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
						}
					});
				}
			}
		}).start();
	}

	/********************************************************************************************************************
	 ***** Métodos para poder modificar un elemento de forma interna dentro del mapa ************************************
	 ********************************************************************************************************************/
	private void showConfirmDialogDelete(final String idAsociadoSeleccionado) {
		final MapaActivity cont = getMyActivity();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The form class is looked up from the code carried in the idAsociado. The
					// cast requires that code to name a PantallaFormulario.
					final PantallaFormulario elemento = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoSeleccionado));
					// The form is built on the worker thread, and only the painting and the
					// dialog run on the UI thread.
					final PantallaForm p = elemento.getPantallaForm(cont, idAsociadoSeleccionado, null);
					cont.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							View dialogoResumen = cont.getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
							LinearLayout contenedorPrincipal = (LinearLayout) dialogoResumen.findViewById(R.id.contenedorPrincipal);
							try {
								ManagerPintar.pintaElemento(contenedorPrincipal, idAsociadoSeleccionado, p, cont, elemento.getCodigoPantalla(), p.getVerCodigoAlVisualizar());
								// Only the positive button calls borrar. The neutral button just
								// closes the dialog.
								new AlertDialog.Builder(cont).setView(dialogoResumen).setPositiveButton(getString(R.string.android_borrar), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										borrar(idAsociadoSeleccionado);
									}
								}).setNeutralButton(getString(R.string.android_cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
							} catch (ExcepcionFaltanListados ex) {
								ex.printStackTrace();
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Deletes the element confirmed in showConfirmDialogDelete; its form decides whether that is a
	 * removal or a "baja". The form is built on a worker thread, then the selection is cleared.
	 */
	private void borrar(final String idAsociadoBorrar) {
		final MapaActivity cont = getMyActivity();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final PantallaFormulario elemento = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoBorrar));
					final PantallaForm pantallaForm = elemento.getPantallaForm(cont, null, null);
					cont.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							FormFragment.eliminar(pantallaForm, idAsociadoBorrar, cont, new FormFragment.DeleteListener() {
								@Override
								public void registroEliminado() {
									deselecionarPuntoSelecciondo();
								}
							}, elemento.alEliminarBaja());
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The hosting activity must be an ActivityPadre, or the cast throws before the thread starts.
	 */
	private void visualizarElemento(final String idAsociadoVisualizar, final String elementoMapa) {
		ActivityPadre activity = (ActivityPadre) getMyActivity();
		final ActivityPadre cont = activity;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final PantallaFormulario elemento = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoVisualizar));
					LinkedList<IdentificadorValor> params = new LinkedList<IdentificadorValor>();
					params.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
					params.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(elemento.getInfoPantallaInvocacionForm())));
					final PantallaForm p = elemento.getPantallaForm(getMyActivity(), elementoMapa, params);
					cont.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							View dialogoResumen = getMyActivity().getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
							LinearLayout contenedorPrincipal = (LinearLayout) dialogoResumen.findViewById(R.id.contenedorPrincipal);
							try {
								ManagerPintar.pintaElemento(contenedorPrincipal, idAsociadoVisualizar, p, getMyActivity(), RowItemType2.getCodigoFormByIdAsociado(idAsociadoVisualizar), p.getVerCodigoAlVisualizar());
								new AlertDialog.Builder(cont).setView(dialogoResumen).setPositiveButton(mActivity.getString(R.string.android_ok), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).setIcon(android.R.drawable.ic_menu_save).show();
							} catch (ExcepcionFaltanListados ex) {
								ex.printStackTrace();
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/********************************************************************************************************************
	 ************ Métodos relacionados con la barra de MODIFICACION de los botones laterales de acciones  ********************
	 ********************************************************************************************************************/
	public void initViews() {
		// Both click listeners must already be assigned when initViews runs: setOnClickListener
		// stores the reference it is given, so assigning the fields afterwards has no effect, and
		// a null field leaves the button without a handler.
		tInfoPropuesta = (TextView) v.findViewById(R.id.tInfoPropuesta);
		tBarraSeleccionado = (TextView) v.findViewById(R.id.tBarraSeleccionado);
		lDistanciaSeleccionado = (LinearLayout) v.findViewById(R.id.lDistanciaSeleccionado);
		tMetrosSeleccionado = (TextView) v.findViewById(R.id.tMetrosSeleccionado);
		lBarraModificacion = (LinearLayout) v.findViewById(R.id.lBarraModificacion);
		tBarraModificacion = (TextView) v.findViewById(R.id.tBarraModificacion);
		lDistanciaModificacion = (LinearLayout) v.findViewById(R.id.lDistanciaModificacion);
		tMetrosModificacion = (TextView) v.findViewById(R.id.tMetrosModificacion);
		linea_abajo_texto_ayuda = (LinearLayout) v.findViewById(R.id.linea_abajo_texto_ayuda);
		ibBarraModificacionSalir = (ImageButton) v.findViewById(R.id.ibBarraModificacionSalir);
		Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraModificacionSalir, Utils.nombreIconoCache(20115, getMyActivity()), R.mipmap.ic_close, false);
		ibBarraModificacionSalir.setOnClickListener(clickIbBarraModificacionSalir);
		ibBarraModificacionAceptarYSalir = (ImageButton) v.findViewById(R.id.ibBarraModificacionAceptarYSalir);
		ibBarraModificacionAceptarYSalir.setOnClickListener(clickBarraModificacionAceptarYSalir);
		Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraModificacionAceptarYSalir, Utils.nombreIconoCache(20116, getMyActivity()), R.mipmap.ic_ok, false);
	}

	/**
	 * The fragment for the rest of the fields is hidden before the action bar is re-enabled, and
	 * it is destroyed only after the bar view and the visualize option are turned off.
	 */
	public void ocultarBarraModificacion(boolean cerrandoAplicacion, boolean mostrarFragmentTipoElemento) {
		if (mostrarFragmentTipoElemento) {
			ocultarFragmentRestoCampos();
		}
		enableBarraAccionPunto(mostrarFragmentTipoElemento);
		// The left bar is hidden only when the application is closing.
		if (cerrandoAplicacion) {
			ocultarBarraIzq();
		}
		ocultarBarraModificacionVista();
		deshabilitarVisualizar();
		if (mostrarFragmentTipoElemento) {
			destruyoFormFragment();
		}
	}

	/**
	 * Hides the modification bar, turns the small crosshair back on, re-enables the add button and
	 * removes the temporary lines used while drawing.
	 */
	public void ocultarBarraModificacionVista() {
		tBarraModificacion.setVisibility(View.GONE);
		lBarraModificacion.setVisibility(View.GONE);
		linea_abajo_texto_ayuda.setVisibility(View.GONE);
		lDistanciaModificacion.setVisibility(View.GONE);
		activarCrucetaPequenia();
		if (botonAlta != null) {
			MapaActivity.enableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
		}
		if (strokePolygonCreando != null) {
			strokePolygonCreando.remove();
		}
		if (polylineCreandoPuntosTemporales != null) {
			polylineCreandoPuntosTemporales.remove();
		}
		// A copied element still in the clipboard brings back its paste buttons once editing ends.
		if (idAsociadoCopiadoPortapapeles != null) {
			mostrarBotonesActivarCopiadoElementoPortapapeles();
		}
	}

	/**
	 * Every path must end in haFinalizado so that mostrarBarraModificacionParte2 can continue. The
	 * no-match and exception paths call it directly, and the match path relies on the callback
	 * from refrescaBarraLateralIzq.
	 */
	public void refrescaBarraIzquierda(String idAsociadoModificado, final boolean muestraBarraIzqSiLoHay, final RefrescaBarraIzquierdaListener refrescaBarraIzquierdaListener) {
		try {
			final PantallaFormulario form = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoModificado));
			Map<Integer, Object> respuestasEditar = form.getRespuestasEdicion(getMyActivity(), idAsociadoModificado, null);
			RowItem itemRefrescar = null;
			Iterator<Map.Entry<Integer, Object>> it = respuestasEditar.entrySet().iterator();
			int codigoExternoTipo = RowItemType2.extractTipo(idAsociadoModificado);
			Integer idComponenteIzq = DefinicionesComponenteIzqMapa.getIdComponenteIzq(codigoExternoTipo, getMyActivity());
			boolean igual = false;
			if (idComponenteIzq != null) {
				// The search stops at the first entry whose key matches. Keys are compared with
				// intValue() because == on two Integer objects compares references, which fails
				// for values outside the boxed cache of -128 to 127.
				while (it.hasNext() && !igual) {
					Map.Entry<Integer, Object> entry = it.next();
					Integer idComponente = entry.getKey();
					Object respuestaObject = entry.getValue();
					if (idComponente.intValue() == idComponenteIzq.intValue()) {
						itemRefrescar = Utils.getObjetoAsociadoRowItem(respuestaObject);
						igual = true;
					}
				}
			}
			if (itemRefrescar != null) {
				refrescaBarraLateralIzq(itemRefrescar, RowItemType2.extractTipo(idAsociadoModificado), muestraBarraIzqSiLoHay, new RefrescaBarraLateralIzqListener() {
					@Override
					public void haFinalizado() {
						refrescaBarraIzquierdaListener.haFinalizado();
					}
				});
			} else {
				refrescaBarraIzquierdaListener.haFinalizado();
			}
		} catch (Exception e) {
			e.printStackTrace();
			refrescaBarraIzquierdaListener.haFinalizado();
		}
	}

	/**
	 * The steps are chained: habilitarAnadirPunto first, then the bar is shown in its callback,
	 * and the caller's listener fires only after mostrarBarraModificacionParte2 completes.
	 */
	public void mostrarBarraModificacion(final boolean refrescarBarra, final boolean mostrarFragment, final MostrarBarraModificacionListener mostrarBarraModificacionListener) {
		habilitarAnadirPunto(false, null, null, false, mostrarFragment, new HabilitarAnadirPuntoListener() {
			@Override
			public void haFinalizado() {
				lBarraModificacion.setVisibility(View.VISIBLE);
				tBarraModificacion.setVisibility(View.VISIBLE);
				lDistanciaModificacion.setVisibility(View.VISIBLE);
				// The distance shown for the modification starts at 0 metres each time the bar
				// opens.
				tMetrosModificacion.setText(getString(R.string.android_metros_x, "0"));
				linea_abajo_texto_ayuda.setVisibility(View.VISIBLE);
				activarCrucetaSinCirculo();
				RowItemType2 punto = getPuntoResaltado();
				if (punto != null) {
					// A polygon takes precedence over a polyline. If the highlighted geometry is
					// neither, polygonCreando and polylineCreando keep whatever they held before.
					Polygon p = puntoResaltadoMarket.isPolygon();
					if (p != null) {
						polygonCreando = p;
					} else {
						Polyline p2 = puntoResaltadoMarket.isPolilinea();
						if (p2 != null) {
							polylineCreando = p2;
						}
					}
					// The camera is centred on the geometry of the highlighted element.
					moveCamera(new FCCLatLng(punto.geometriaAsociada.getCenter()));
				}
				disableBarraAcciones();
				// If the left bar is hidden, it is shown first and the next step continues from
				// its callback. Otherwise the next step runs at once.
				if (!isVisibleBarraIzq()) {
					mostrarBarraIzq(RowItemType2.extractTipo(mCallback.getIdAsociadoPuntoResaltado()), new MostrarBarraIzqListener() {
						@Override
						public void haFinalizado() {
							mostrarBarraModificacionParte2(refrescarBarra, new MostrarBarraModificacionParte2Listener() {
								@Override
								public void haFinalizado() {
									mostrarBarraModificacionListener.haFinalizado();
								}
							});
						}
					});
				} else {
					mostrarBarraModificacionParte2(refrescarBarra, new MostrarBarraModificacionParte2Listener() {
						@Override
						public void haFinalizado() {
							mostrarBarraModificacionListener.haFinalizado();
						}
					});
				}
				// This runs right after mostrarBarraIzq or mostrarBarraModificacionParte2 is
				// started, not from their callbacks, so it does not wait for them to finish. It
				// applies only when the chosen type is 17.
				if (Controller.getTipoRowItem2Elegido(getMyActivity()) == 17) {
					actionHaSeleccionadoTipo(Controller.getTipoRowItem2Elegido(getMyActivity()), null);
				}
			}
		});
	}

	/**
	 * With refrescarBarra set, the left bar is refreshed from the highlighted element before part
	 * 3 runs. Either way, the listener fires after part 3.
	 */
	public void mostrarBarraModificacionParte2(boolean refrescarBarra, final MostrarBarraModificacionParte2Listener mostrarBarraModificacionParte2Listener) {
		if (refrescarBarra) {
			refrescaBarraIzquierda(mCallback.getIdAsociadoPuntoResaltado(), true, new RefrescaBarraIzquierdaListener() {
				@Override
				public void haFinalizado() {
					mostrarBarraModificacionParte3();
					mostrarBarraModificacionParte2Listener.haFinalizado();
				}
			});
		} else {
			mostrarBarraModificacionParte3();
			mostrarBarraModificacionParte2Listener.haFinalizado();
		}
	}

	/**
	 * Puts the screen in edit mode: delete and add are disabled, and the help bar plus the photo,
	 * removal and bin buttons are hidden.
	 */
	public void mostrarBarraModificacionParte3() {
		habilitarVisualizar();
		if (botonDelete != null) {
			MapaActivity.disableImageButton(getMyActivity(), botonDelete.view, botonDelete.boton);
		}
		if (botonAlta != null) {
			MapaActivity.disableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
		}
		deshabilitarBarraAyudaSeleccionado();
		ocultarBotonesEnModoEdicion();
		ocultarBtnFotosUbi();
		ocultarBtnRetirarContUbi();
		ocultarBtnFotosPapelera();
	}

	public interface MostrarBarraModificacionParte2Listener {
		void haFinalizado();
	}

	public interface RefrescaBarraIzquierdaListener {
		void haFinalizado();
	}

    public boolean isVisibleBarraModificacion() {
        return lBarraModificacion.getVisibility()==View.VISIBLE;
    }
    public boolean isVisibleBarraAlta() {
        return lBarraAlta.getVisibility()==View.VISIBLE;
    }

    public boolean isVisibleBarraBuscarDireccion() {
        return barraAutocompleteDireccion.getVisibility()==View.VISIBLE;
    }

    public void ocultarBarraBuscarDireccion() {
        // Hiding the bar alone would leave the keyboard open over the map.
        barraAutocompleteDireccion.setVisibility(View.GONE);
        Utils.ocultarTeclado(autoCompleteDireccion);
    }


    public boolean isVisibleBarraIzq() {
        return layoutIzq.getVisibility()==View.VISIBLE;
    }

    public void actionHaSeleccionadoTipoPuntoParte2(RowItem rowItemSeleccionadoTipoPunto, String tipoConfigPrimarios) {
        // Shows the chosen type's icon on the crosshair, falling back to a transparent image if
        // the file is unavailable.
        Utils.setImageFromFileOrDefault(getMyActivity(), iCentroCruceta, rowItemSeleccionadoTipoPunto.getIconFileName(), R.drawable.item_transparente, false);

            if (isVisibleBarraIzq()) {
                // A highlighted point id means an existing item is being modified; null means a
                // new one is being added.
                if(mCallback.getIdAsociadoPuntoResaltado()!=null) { //estoy modificando
                    mCallback.getRespuestasYaModificadas().clear();
                    editarUbiSegunTipoGeo(tipoConfigPrimarios, false, false, new EditarUbiSegunTipoGeoListener() {
                        @Override
                        public void haFinalizado() { }
                    });
                }else { //añadiendo
                    crearUbiSegunTipoGeo(tipoConfigPrimarios, false, new CrearUbiSegunTipoGeoListener() {
                        @Override
                        public void haFinalizado() {
                        }
                    });

                }

            }

    }

    public void actionHaSeleccionadoTipo(int tipoRowItem, RowItem rowItemSeleccionado) {
        String tipoConfigPrimarios = RowItemType2.getTipoGeometria(tipoRowItem, rowItemSeleccionado, getMyActivity());
            // Stored before branching so getRespuestasCompletasObj knows which geometry to build,
            // whatever branch runs.
            this.tipoGeometriaPintando=tipoConfigPrimarios;
            if (tipoConfigPrimarios.equalsIgnoreCase("P")) {
                iCentroCruceta.setImageResource(R.drawable.item_transparente);
                if (rowItemSeleccionado != null) {
                    if (estoyPintandoPoligonoOPolilinea) {
                        actionHaSeleccionadoTipoPuntoParte2(rowItemSeleccionado, tipoConfigPrimarios);
                    } else {
                        actionHaSeleccionadoTipoPuntoParte2(rowItemSeleccionado, tipoConfigPrimarios);

                    }
                }
            } else if (tipoConfigPrimarios.equalsIgnoreCase("S") || tipoConfigPrimarios.equalsIgnoreCase("L")) {
                iCentroCruceta.setImageResource(R.drawable.item_transparente);
                // Acts only when the type has no left component, or a row was chosen while the
                // left bar is shown.
                if (DefinicionesComponenteIzqMapa.getIdComponenteIzq(tipoRowItem, getMyActivity())==null || (rowItemSeleccionado!=null && isVisibleBarraIzq())) {
                    desbloquearPoligonoUbi();
                    ocultarBtnBloqDesbloqUbi();
                    if(mCallback.getIdAsociadoPuntoResaltado()!=null) { //estoy modificando
                        mCallback.getRespuestasYaModificadas().clear();
                        editarUbiSegunTipoGeo(tipoConfigPrimarios, false, false, new EditarUbiSegunTipoGeoListener() {
                            @Override
                            public void haFinalizado() {
                            }
                        });
                    }else {//creando
                        crearUbiSegunTipoGeo(tipoConfigPrimarios, false, new CrearUbiSegunTipoGeoListener() {
                            @Override
                            public void haFinalizado() {
                            }
                        });

                    }
                }
            }

    }

    public void mostrarBarraIzq(final int tipoRowItem2, final MostrarBarraIzqListener mostrarBarraIzqListener) {
        // Hidden and emptied before the asynchronous lookup, so no stale bar shows while waiting
        // and repeated calls do not stack views.
        layoutIzq.setVisibility(View.GONE);
        layoutIzq.removeAllViews();
        DefinicionesComponenteIzqMapa.getComponente(tipoRowItem2, getMyActivity(), new DefinicionesComponenteIzqMapa.GetCamposListener() {
            public void haFinalizado(final ComponenteInterfaz componenteIconHorizontal) {
                if(componenteIconHorizontal!=null) {
                    // Only an empty element list is logged; a null list passes silently.
                    if (componenteIconHorizontal.getElementos() != null && componenteIconHorizontal.getElementos().size() == 0) {
                        Controller.enviarLog(getMyActivity(), "ERROR_DATOS: No hay elementos del componente izquierda en la pantalla " + parametrosMapaActivity.getPantallaListado().getTitulo(getMyActivity()) );
                    }


                    LayoutInflater inflater = (LayoutInflater) getMyActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


                    selectedListenerLayoutIzq = new DialogListado.SelectedListener() {
                        @Override
                        public void onSelected(RowItem rowItem, boolean multiple, boolean pulsacionLarga, RowItem rowItemSeleccionadoAnteriormente) {
                            // This must run before the answer is stored below. When a highlighted
                            // point is being modified, it clears getRespuestasYaModificadas(), so
                            // swapping the order would wipe the selection just made.
                            actionHaSeleccionadoTipo(tipoRowItem2, rowItem);
                            if (rowItem != null) {
                                // The selection is stored as JSON under the component id. This
                                // keeps the shared map Integer to String, and getSelecteds
                                // rebuilds a RowItem from it.
                                mCallback.getRespuestasYaModificadas().put(componenteIconHorizontal.getIdComponente(), Utils.getGsonBugCorregido().toJson(rowItem));
                            } else {
                                if (mCallback.getRespuestasYaModificadas().get(componenteIconHorizontal.getIdComponente()) != null) {
                                    mCallback.getRespuestasYaModificadas().remove(componenteIconHorizontal.getIdComponente());
                                }
                            }
                            // The propagation flag is one-shot. A false value set by
                            // refrescaBarraLateralIzq suppresses exactly one form refresh, and the
                            // flag then goes back to true so later taps refresh the form again.
                            if(isVisibleRestoCampos() && formFragment!=null&& propagarFromMostrarBarraIzqToRefrescaComponente) formFragment.refrescaComponenteRowItem(rowItem, componenteIconHorizontal.getIdComponente());
                            propagarFromMostrarBarraIzqToRefrescaComponente = true;
                        }

                        @Override
                        public void onUnselected(RowItem rowItem, boolean multiple, boolean pulsacionLarga) {
                            iCentroCruceta.setImageResource(R.drawable.item_transparente);
                            if (mCallback.getRespuestasYaModificadas().get(componenteIconHorizontal.getIdComponente()) != null) {
                                mCallback.getRespuestasYaModificadas().remove(componenteIconHorizontal.getIdComponente());
                            }

                            if(isVisibleRestoCampos() && formFragment!=null && propagarFromMostrarBarraIzqToRefrescaComponente) formFragment.refrescaComponenteRowItem((String) null, componenteIconHorizontal.getIdComponente());
                            propagarFromMostrarBarraIzqToRefrescaComponente = true;
                        }

                        @Override
                        public LinkedList<RowItem> getSelecteds() {
                            // The map holds at most one value per component id, so this list has
                            // zero or one item. It returns null rather than an empty list, so
                            // callers must check for null.
                            LinkedList<RowItem> l = new LinkedList<>();
                            String str = mCallback.getRespuestasYaModificadas().get(componenteIconHorizontal.getIdComponente());
                            if (str != null) {
                                l.add(Utils.getGsonBugCorregido().fromJson(str, RowItem.class));
                                return l;
                            } else {
                                return null;
                            }
                        }
                    };
                    LinkedList<RowItem> l= new LinkedList<>();
                    l.add(Utils.getGsonBugCorregido().fromJson(mCallback.getRespuestasYaModificadas().get(componenteIconHorizontal), RowItem.class));
                    View view = TypeIconHorizontal.getComponenteIconHorizontal(componenteIconHorizontal.getElementos(), inflater, getMyActivity(), componenteIconHorizontal,
                            selectedListenerLayoutIzq, componenteIconHorizontal.isObligatorio(), componenteIconHorizontal.getTitulo(), l, componenteIconHorizontal,
                            false,1);
                    layoutIzq.addView(view);

                }

                // For idAsociado 8 while a highlighted point is being modified, the bar stays
                // hidden and only the modification text is set.
                if (parametrosMapaActivity.idAsociado==8 && mCallback.getIdAsociadoPuntoResaltado()!=null) {
                    tBarraModificacion.setText(R.string.android_modifica_ubicacion);
                } else {
                    if(layoutIzq!=null)
                        layoutIzq.setVisibility(View.VISIBLE);
                }

                // The listener runs even when no left component exists, so callers always get
                // their callback.
                mostrarBarraIzqListener.haFinalizado();

            }
        });
    }
    public void crearUbiSegunTipoGeo(String tipoGeometriaPintando, boolean restoCampos, final CrearUbiSegunTipoGeoListener crearUbiSegunTipoGeoListener) {
        this.tipoGeometriaPintando=tipoGeometriaPintando;
        // Polygons, or a polyline already being drawn, use the alta bar. A point hides it and
        // enables adding the point from the view.
        if (tipoGeometriaPintando.equalsIgnoreCase("S") || isEstoyPintandoTipoGeometriaPolilinea()) {
            mostrarBarraAltaU(restoCampos, false,false,false, new MostrarBarraAltaUListener() {
                @Override
                public void haFinalizado() {
                    crearUbiSegunTipoGeoListener.haFinalizado();
                }
            });

        } else if (tipoGeometriaPintando.equalsIgnoreCase("P")) {
            ocultarBarraAltaU(false,true, restoCampos, new OcultarBarraAltaUListener() {
                @Override
                public void haFinalizado() {
                    habilitarAnadirPuntoVista(true);
                    habilitarVisualizar();
                    crearUbiSegunTipoGeoListener.haFinalizado();
                }
            });

        }

    }

    public void editarUbiSegunTipoGeo(String tipoGeometriaPintando, final boolean refrescaBarraIzq,final boolean restoCampos, final EditarUbiSegunTipoGeoListener editarUbiSegunTipoGeoListener) {
        this.tipoGeometriaPintando=tipoGeometriaPintando;
        // When editing, a line or polygon is locked after the bar appears. A point instead
        // disables adding a new point and shows the modification bar.
        if (tipoGeometriaPintando.equalsIgnoreCase("L")) {

            mostrarBarraAltaU(restoCampos,true, true,true, new MostrarBarraAltaUListener() {
                @Override
                public void haFinalizado() {
                    bloquearPolilineaUbi();
                    editarUbiSegunTipoGeoListener.haFinalizado();
                }
            });


        } else if (tipoGeometriaPintando.equalsIgnoreCase("S")){

            mostrarBarraAltaU(restoCampos,true, true,true, new MostrarBarraAltaUListener() {
                @Override
                public void haFinalizado() {
                    bloquearPoligonoUbi();//bloquear
                    editarUbiSegunTipoGeoListener.haFinalizado();
                }
            });

        } else if (tipoGeometriaPintando.equalsIgnoreCase("P")){


            ocultarBarraAltaU(false,false, restoCampos, new OcultarBarraAltaUListener() {
                @Override
                public void haFinalizado() {
                    habilitarAnadirPuntoVista(false);
                    mostrarBarraModificacion(refrescaBarraIzq, restoCampos, new MostrarBarraModificacionListener() {
                        @Override
                        public void haFinalizado() {
                            editarUbiSegunTipoGeoListener.haFinalizado();
                        }
                    });
                }
            });
        }
    }

    public void ocultarBarraIzq() {
        if(layoutIzq!=null) layoutIzq.setVisibility(View.GONE);
    }

    public void refrescaBarraLateralIzq(final RowItem rowItem, final int tipoRowItem, final boolean propagarFromMostrarBarraIzqToRefrescaComponent, final RefrescaBarraLateralIzqListener refrescaBarraLateralIzqListener) {
        // Stored before the asynchronous lookup because the selection callbacks fired from it, or
        // from a later tap, read and reset this flag.
        this.propagarFromMostrarBarraIzqToRefrescaComponente = propagarFromMostrarBarraIzqToRefrescaComponent;
         DefinicionesComponenteIzqMapa.getComponente(tipoRowItem, getMyActivity(), new DefinicionesComponenteIzqMapa.GetCamposListener() {
            public void haFinalizado(final ComponenteInterfaz componenteIconHorizontal) {

                LayoutInflater inflater = (LayoutInflater) getMyActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View viewBarra=null;
                if (componenteIconHorizontal!= null) {
                    viewBarra = Utils.getViewFromIdComponenteInterfaz(componenteIconHorizontal.getIdComponente(), layoutIzq);
                }

                if(viewBarra!=null) {
                    if(rowItem!=null) {
                        View viewRowElegido = Utils.getViewByTagRowItem(rowItem, viewBarra);
                        if (viewRowElegido != null) {
                            // A click is simulated only when propagating, so a false flag stays
                            // pending until the next real selection or unselection consumes it.
                            if (propagarFromMostrarBarraIzqToRefrescaComponent) {
                                viewRowElegido.performClick();
                                Utils.scrollToView(layoutIzq, viewRowElegido, true);
                            }
                        }
                    }else{
                        iCentroCruceta.setImageResource(R.drawable.item_transparente);
                        if(selectedListenerLayoutIzq!=null){
                            // With no row given, each stored selection gets a long click on its
                            // view; there is at most one.
                            AbstractCollection<RowItem> rowItems=selectedListenerLayoutIzq.getSelecteds();

                            if(rowItems!=null){
                                for(RowItem rowItemIt: rowItems){
                                    if(rowItemIt!=null){
                                        View viewRowElegido = Utils.getViewByTagRowItem(rowItemIt, viewBarra);
                                        if (viewRowElegido != null) {
                                            viewRowElegido.performLongClick();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                refrescaBarraLateralIzqListener.haFinalizado();
            }
        });
    }
    /**
     * Converts getRespuestasCompletasObj output to strings, for callers that need every answer as
     * text.
     */
    public HashMap<Integer, String> getRespuestasCompletasString(String idAsociadoPuntoResaltado, PantallaForm pantallaForm) throws ExcepcionFaltanListados {
        HashMap<Integer, Object> hashMap = getRespuestasCompletasObj(idAsociadoPuntoResaltado, pantallaForm);
        HashMap<Integer, String> nuevo=new HashMap<>();
        // A null map from getRespuestasCompletasObj gives an empty result, never null.
        if(hashMap!=null) {
            for (Map.Entry<Integer, Object> entry:
                    hashMap.entrySet()) {
                // Strings are kept as they are so they are not quoted again. Every other value,
                // including null, goes through the JSON serializer.
                if(entry.getValue() instanceof String){
                    nuevo.put(entry.getKey(), (String)entry.getValue());
                }else{
                    nuevo.put(entry.getKey(), Utils.getGsonBugCorregido().toJson(entry.getValue()));
                }
            }
        }
        return nuevo;
    }

    public HashMap<Integer, Object> getRespuestasCompletasObj(final String idAsociadoPuntoResaltado, final PantallaForm pantallaForm) throws ExcepcionFaltanListados {
        MapaActivity myActivity=getMyActivity();
        // The drawn points are read once, before answers are built, so every geometry below uses
        // the same snapshot.
        final List mCoordenadasCrecreandoAreatmp = polygonCreando != null ? polygonCreando.getPoints() : null;
        final List mCoordenadasGrecrecreandoAreatmp = polylineCreando != null ? polylineCreando.getPoints() : null;
        HashMap<Integer, Object> rgurRet=null;
        // Editing starts from the stored answers of the highlighted item. Alta starts from fresh
        // answers plus preferences and default values.
        if(idAsociadoPuntoResaltado!=null) {
            rgurRet = pantallaForm.getPantallaFormulario().getRespuestasEdicion(myActivity, idAsociadoPuntoResaltado, pantallaForm.getParam());
        }else{ //en alta
            rgurRet = pantallaForm.getRespuestasAlta(myActivity);
            ManagerPintar.initCamposPreferencias(pantallaForm.getComponentesInterfaz(), getMyActivity(), rgurRet, pantallaForm.getIdAsociado());
            ManagerPintar.setRespuestasValorInicialPrincipalv2(pantallaForm.getElementosPintarInterfaz(), getMyActivity(), pantallaForm.getIdAsociado(),  rgurRet, idAsociadoPuntoResaltado);//Hace falta para pintar cosas por defecto
        }


        //Ponemos las respuestas cuando es modificar ubi solo
        if(mCallback.getRespuestasYaModificadas()!=null){
            for (Map.Entry<Integer, String> idCompToRow : mCallback.getRespuestasYaModificadas().entrySet()) {
                rgurRet.put(idCompToRow.getKey(), idCompToRow.getValue());
            }
        }

        if (mCallback.getListenerFormFragment().getVarsFormCanEdited() != null && mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas != null) {
            for (Map.Entry<ComponenteInterfaz, Object> compToR: mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas.entrySet()) {
                rgurRet.put(compToR.getKey().getIdComponente(),  compToR.getValue());
            }

        }

        RespuestaLocalizacion respuestaLocalizacion;
        // L builds a line and S a polygon from the drawn shape, each null if nothing was drawn. P
        // takes the crosshair position, and any other letter gives no location.
        if (tipoGeometriaPintando != null) {
            if(tipoGeometriaPintando.equalsIgnoreCase("L")) {
                if (polylineCreando!=null) {
                    respuestaLocalizacion = new RespuestaLocalizacion();
                    respuestaLocalizacion.setGeometria(new Geometria(new Linea(mCoordenadasGrecrecreandoAreatmp)));
                }else{
                        respuestaLocalizacion=null;
                    }

            } else{
                if (tipoGeometriaPintando.equalsIgnoreCase("S")){
                    if (polygonCreando!=null) {
                        respuestaLocalizacion = new RespuestaLocalizacion();
                        respuestaLocalizacion.setGeometria(new Geometria(new Poligono(mCoordenadasCrecreandoAreatmp)));
                    }else {
                        respuestaLocalizacion=null;
                    }
                }else{
                    if (tipoGeometriaPintando.equalsIgnoreCase("P")){
                        respuestaLocalizacion = new RespuestaLocalizacion(posCrucetaActual);
                    }else{
                        respuestaLocalizacion=null;
                    }
                }
            }
        }else{
            if(polylineCreando!=null) {
                respuestaLocalizacion = new RespuestaLocalizacion();
                respuestaLocalizacion.setGeometria(new Geometria(new Linea(mCoordenadasGrecrecreandoAreatmp)));
            }else if(polygonCreando!=null) {
                respuestaLocalizacion = new RespuestaLocalizacion();
                respuestaLocalizacion.setGeometria(new Geometria(new Poligono(mCoordenadasCrecreandoAreatmp)));
            }else{
                if (!estoyPintandoPoligonoOPolilinea){
                    respuestaLocalizacion = new RespuestaLocalizacion(posCrucetaActual);
                }else{
                    respuestaLocalizacion=null;
                }
            }
        }
        for (ComponenteInterfaz componenteInterfaz : pantallaForm.getComponentesInterfazGps()){
            // GPS components are left untouched while there is no crosshair position, even for
            // line or polygon answers. With a position, a component whose kind does not match the
            // location is set to null, which clears any base value.
            if(posCrucetaActual!=null) {
                if(componenteInterfaz.isDevolverPunto() && respuestaLocalizacion!=null && respuestaLocalizacion.isPunto()) {
                        rgurRet.put(componenteInterfaz.getIdComponente(), respuestaLocalizacion);
                }else if(componenteInterfaz.isDevolverPoligono() && respuestaLocalizacion!=null && respuestaLocalizacion.isPoligono()) {
                        rgurRet.put(componenteInterfaz.getIdComponente(), respuestaLocalizacion);
                }else if(componenteInterfaz.isDevolverPolilinea() && respuestaLocalizacion!=null && respuestaLocalizacion.isPolilinea()) {
                        rgurRet.put(componenteInterfaz.getIdComponente(), respuestaLocalizacion);
                }else if(componenteInterfaz.isDevolverMultipoligono() && respuestaLocalizacion!=null && respuestaLocalizacion.isMultipoligono()) {
                        rgurRet.put(componenteInterfaz.getIdComponente(), respuestaLocalizacion);
                }else{
                    rgurRet.put(componenteInterfaz.getIdComponente(), null);
                }
            }
        }


        for (ComponenteInterfaz componenteInterfaz : pantallaForm.getComponentesInterfazPosUser()){
            // Without a user GPS fix these components keep whatever value they already had.
            if(posicionGpsUser!=null) {
                    RespuestaLocalizacion resp = new RespuestaLocalizacion(posicionGpsUser);
                    // Components of tipo 6 get the coordinates from getCoordenadasToSave() instead
                    // of the RespuestaLocalizacion object.
                    if (componenteInterfaz.getTipo() == 6) {
                        rgurRet.put(componenteInterfaz.getIdComponente(), resp.getCoordenadasToSave());
                    }else {
                        rgurRet.put(componenteInterfaz.getIdComponente(), resp);
                    }

            }
        }

        return rgurRet;

    }
    public interface EditarUbiSegunTipoGeoListener {
        void haFinalizado();
    }
    public interface MostrarBarraAltaUListener {
        void haFinalizado();
    }


    /**
     * When editing, the point type comes from idPunto rather than from the current selection. That
     * type is turned into a form code, and the code is what goes into the overload's
     * tipoPuntoElegido argument.
     */
    public void enviarRespuestas(final String idPunto, final boolean habilitarAltaTrasGuardar, final FormFragment.InsertListener listener) {
        MapaActivity mapaActivity = getMyActivity();
        int tipoPuntoElegido = Controller.getTipoRowItem2Elegido(getMyActivity());
        int codigoForm;
        if (idPunto != null) {
            tipoPuntoElegido = RowItemType2.extractTipo(idPunto);
        }
        codigoForm = RowItemType2.getCodigoFormByTipoRowItem(tipoPuntoElegido);
        enviarRespuestas(idPunto, codigoForm, null, null, habilitarAltaTrasGuardar, listener, false);
    }

    /**
     * Guarda las respuestas en un thread aparte
     */
    public void enviarRespuestas(final String idPunto, final int tipoPuntoElegido, final String encuestaIdActual, final ParamAccionAbrirPantallaForm paramAgregacionEncuestaBusquedaEncuesta
            , final boolean habilitarAltaTrasGuardar, final FormFragment.InsertListener listener, final boolean esHijoEncuestaEn1) {
        final MapaActivity mapaActivity = getMyActivity();

        //Siempre que guardemos estas respuestas, habra que asignarlas a sus cuestiones dependientes si las hay
        asignaRespuestasDependientesDeGeometriasPintadasSiAplica();

        // Saving runs off the UI thread. Any exception is only printed, and in that case the
        // listener is never called.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A new point has no stored hash and starts as PUNTO_SINCRONIZABLE. An edit
                    // reuses the hash and the sync state stored for idPunto.
                    String hashExistenteEnBBDD = null;
                    String sincronizable = Values.PUNTO_SINCRONIZABLE;
                    //Si estamos editando un punto, obtenemos el hash_md5 de la base de datos
                    boolean esEdicion = idPunto != null;
                    if (esEdicion) {
                        hashExistenteEnBBDD = DBController.getHashPuntoByIdAsociado(idPunto, mapaActivity);
                        sincronizable = DBController.getSincronizablePuntoByIdAsociado(idPunto, mapaActivity);
                    }
                    //Obtenemos las respuestas que ha dado el usuario
                    FormFragment f = getFragmentForm(paramAgregacionEncuestaBusquedaEncuesta != null ? false : true);
                    LinkedList<Seccion> secciones = null;
                    if (f != null) {
                        secciones = f.getSecciones();
                    }

                    Log.w(LOG_TAG, String.valueOf(getFragmentForm(false)));
                    // Coordinates are sent as text. Without a Google location both are empty.
                    String latitud = getLocationGoogle() != null ? getLocationGoogle().latitude + "" : "";
                    String longitud = getLocationGoogle() != null ? getLocationGoogle().longitude + "" : "";
                    // The id stays 0 unless the activity was launched by the central-orders test.
                    int centralPedidoTestId = 0;
                    if (Controller.isLanzadoPorTestCentralesPedidos(getMyActivity())) {
                        centralPedidoTestId = Controller.getCodigoCentralTestCentralesPedidos();
                    }
                    String jsonString = SerializerController.generateJSONStringFromRespuestas(esEdicion, hashExistenteEnBBDD, Controller.getLastUsuarioLoggeado(getMyActivity()), centralPedidoTestId,
                            secciones, idPunto, esEdicion, tipoPuntoElegido, encuestaIdActual, latitud, longitud, sincronizable,
                            Values.PUNTO_NO_SINCRONIZABLE_INSERTADO_MANUALMENTE, getMyActivity(), paramAgregacionEncuestaBusquedaEncuesta, esHijoEncuestaEn1);
                    ParamLoginHelper paramsHelper = Controller.getParamLogin(getMyActivity());
                    // The last argument is true only for a new point.
                    RespuestasHelper respuestasHelper = new RespuestasHelper(getMyActivity(), paramsHelper, jsonString, getResources().getString(R.string.ddbb_column_punto)
                            , esEdicion, Controller.getLastUsuarioLoggeado(getMyActivity()), !esEdicion);

                    if (ActivityPadre.mostrarLogSinc) {
                        Log.i(LOG_TAG, "Control Insertar punto saliendo " + System.currentTimeMillis());
                    }
                    respuestasHelper.insertOrModifica(idPunto, tipoPuntoElegido, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }


    public InfoPantallaInvocadora getInfoPantallaInvocadora() {
        // Needs parametrosMapaActivity and mCallback to be set, otherwise this throws.
        InfoPantallaInvocadora result = new InfoPantallaInvocadora();
        result.setPantalla(parametrosMapaActivity.getPantallaListado());
        result.setMasExtrasParam(parametrosMapaActivity.masExtras);
        result.setExtrasParam(parametrosMapaActivity.extras);
        result.setIdAsociadoElementoSeleccionado(mCallback.getIdAsociadoPuntoResaltado());
        return result;
    }

    /**
     * Desplaza el scroll hasta la view y la resalta durante unos segundos
     */
    public void resaltarView(final View finalViewResaltar, View viewScroll) {
        // A null view does nothing. A failed scroll does not stop the highlight. new Handler()
        // binds to the calling thread's Looper, so this must be called from a thread that has one,
        // such as the main thread. After 2000 ms the original background is put back.
        if (finalViewResaltar != null) {
            try {
                Utils.scrollToView(viewScroll, finalViewResaltar, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final Drawable backgroundOriginal = finalViewResaltar.getBackground();
                finalViewResaltar.setBackgroundResource(R.drawable.button_selector_error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finalViewResaltar.setBackground(backgroundOriginal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateProgressEliminadoFlechasPoli(int actual, int total) {
        // The layout is shown even when the fragment is detached. The text is set only while
        // added, because getString needs an attached context and would throw otherwise.
        layoutCargando.setVisibility(View.VISIBLE);
        progressBarCargando.setVisibility(View.VISIBLE);
        if (isAdded()) {
            tCargando.setText(getString(R.string.android_eliminando_flechas_polilinea, actual + "", total + ""));
        }
    }

    public void updateProgressPintandoFlechasPoli(int actual, int total) {
        layoutCargando.setVisibility(View.VISIBLE);
        progressBarCargando.setVisibility(View.VISIBLE);
        if (isAdded()) {
            tCargando.setText(getString(R.string.android_pintando_flechas_polilinea, actual + "", total + ""));
        }
    }

    public void updateProgress(int actual, int total) {
        layoutCargando.setVisibility(View.VISIBLE);
        progressBarCargando.setVisibility(View.VISIBLE);
        if (isAdded()) {
            tCargando.setText(getString(R.string.android_cargando_puntos, actual + "", total + ""));
        }
    }

    public void hideProgress() {
        // Only the container and the bar are hidden. The last text stays and shows again on the
        // next update.
        layoutCargando.setVisibility(View.GONE);
        progressBarCargando.setVisibility(View.GONE);
    }

    public ProgressBar getProgressBar() {
        // Returns the general bar, not the one shown in layoutCargando.
        return progressBarCargandoGeneral;
    }

    @Override
    public void onResume() {
        // The map view is resumed after super.onResume(). Errors from resuming or setting up the
        // map are swallowed, and location updates are resumed regardless.
        Log.w(LOG_TAG, "onResume MapFragment");
        super.onResume();
        try {
            mMapView.onResume();
            setUpMapIfNeeded(null);
        } catch (Exception e) {
        }
        locationManager.onResume();
    }

    @Override
    public void onStop() {
        Log.w(LOG_TAG, "On STOP MapFragment");
        super.onStop();
    }

    @Override
    public void onPause() {
        // Location updates stop first and the map view is paused before super.onPause(), the
        // reverse of onResume.
        locationManager.onStop();
        Log.w(LOG_TAG, "onPause MapFragment");
        try {
            if (mMapView != null) {
                mMapView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    public void resaltarPunto(FCCLatLng location, String idAsociadoResaltar) {
        resaltarPunto(location, false, idAsociadoResaltar);
    }

    /**
     * Nos movemos a la posicion indicada y resaltamos el punto con el idAsociadoResaltar indicado
     *
     * @param centrarEnGeometria Si se ha encontrado el punto a resaltar y no se indica posicion, la camara se centrara en dicho punto en caso de flag estar activo
     */
    public void resaltarPunto(FCCLatLng location, boolean centrarEnGeometria, String idAsociadoResaltar) {
        // A null id does nothing, even if a location is given. A non-null id is stored as
        // highlighted even when that point is not drawn. The geometry is only clicked when the id
        // is found in puntosPintadosRowItemId.
        if (idAsociadoResaltar != null) {
            mCallback.setIdAsociadoPuntoResaltado(idAsociadoResaltar);

            int index = puntosPintadosRowItemId.indexOf(idAsociadoResaltar);
            if (index != -1) {
                GeometriaAndroid geometria = puntosPintadosMarker.get(index);
                RowItemType2 puntoSeleccionado = puntosPintadosRowItem.get(index);
                if (geometria != null && puntoSeleccionado != null) {
                    RowItemType2_GeometriaAndroid marker = new RowItemType2_GeometriaAndroid(puntoSeleccionado, geometria);
                    geometriaClick(marker);
                }
                // Centring on the geometry happens only without an explicit location. When a
                // location is given, the camera always moves there instead.
                if (location == null && centrarEnGeometria && puntoSeleccionado != null) {
                    Geometria geometriaAsociada = puntoSeleccionado.geometriaAsociada;
                    if (geometriaAsociada != null) {
                        LatLng latlng = geometriaAsociada.getCenter();
                        if (latlng != null) {
                            moverCamara(new FCCLatLng(latlng.latitude, latlng.longitude));
                        }
                    }
                }
            }
            if (location != null) {
                moverCamara(location);
            }
        }
    }

    public void moverCamara(FCCLatLng latLng) {
        // Stored even when null, but the camera moves only for a non-null position, always at zoom
        // 17.
        posCrucetaActual = latLng;
        if (latLng != null) {
            flagUpdated = true;
            moveCamera(latLng, 17);
        }
    }

    public void eliminarPuntosNoSincronizados(LinkedList<RowItemType2> nuevoPuntos) {
        // If an id repeats in the new list, the last entry wins. A null list counts as empty.
        HashMap<String, RowItemType2> nuevosPuntos = new HashMap<>();
        if (nuevoPuntos != null) {
            for (RowItemType2 nuevoPunto : nuevoPuntos) {
                nuevosPuntos.put(nuevoPunto.idAsociado, nuevoPunto);
            }
        }
        if (puntos != null) {
            ListIterator itr = puntos.listIterator();
            while (itr.hasNext()) {
                RowItemType2 punto = (RowItemType2) itr.next();
                // Unsynchronised local points are always removed. Synchronised ones are removed
                // only when the incoming copy is unsynchronised or has moved. Ids absent from the
                // new list are kept.
                if (!punto.isSincronizado()) {
                    if (ActivityPadre.mostrarLogSinc) {
                        Log.i("TAG_SINCR", "MapaActivity eliminarPuntosNoSincronizados !punto.isSincronizado() puntoId=" + punto.titulo);
                    }
                    eliminarPunto(punto.idAsociado);
                } else {
                    RowItemType2 nuevoValor = nuevosPuntos.get(punto.idAsociado);
                    if (nuevoValor == null) {
                        continue;
                    }
                    if (!nuevoValor.isSincronizado() || isDifferentUbication(punto, nuevoValor)) {
                        if (ActivityPadre.mostrarLogSinc) {
                            Log.i("TAG_SINCR", "MapaActivity eliminarPuntosNoSincronizados !nuevoValor.isSincronizado() puntoId=" + punto.titulo);
                        }
                        eliminarPunto(punto.idAsociado);
                    }
                }
            }
        }
    }

    private boolean isDifferentUbication(RowItemType2 punto, RowItemType2 nuevoValor) {
        // Exact double comparison, so any change in either coordinate counts as a move. A null
        // position on either side counts as unchanged.
        if (nuevoValor.getLatLng() != null && punto.getLatLng() != null) {
            return nuevoValor.getLatLng().latitude != punto.getLatLng().latitude || nuevoValor.getLatLng().longitude != punto.getLatLng().longitude;
        }
        return false;
    }


    public void eliminarPuntosQueNoVengan(LinkedList<RowItemType2> nuevoPuntos) {
        // A null or empty list removes every drawn point.
        HashMap<String, RowItemType2> nuevosPuntos = new HashMap<>();
        if (nuevoPuntos != null) {
            for (RowItemType2 nuevoPunto : nuevoPuntos) {
                nuevosPuntos.put(nuevoPunto.idAsociado, nuevoPunto);
            }
        }
        if (puntos != null) {
            ListIterator itr = puntos.listIterator();
            while (itr.hasNext()) {
                RowItemType2 punto = (RowItemType2) itr.next();
                RowItemType2 nuevoValor = nuevosPuntos.get(punto.idAsociado);
                if (nuevoValor == null) {
                    eliminarPunto(punto.idAsociado);
                    if (ActivityPadre.mostrarLogSinc) {
                        Log.i("TAG_SINCR", "MapaActivity eliminarPuntosQueNoVengan puntoId=" + punto.titulo);
                    }
                }
            }
        }
    }

    public void eliminarPuntosHayanCambiadoHash(LinkedList<RowItemType2> nuevoPuntos) {
        HashMap<String, RowItemType2> nuevosPuntos = new HashMap<>();
        if (nuevoPuntos != null) {
            for (RowItemType2 nuevoPunto : nuevoPuntos) {
                nuevosPuntos.put(nuevoPunto.idAsociado, nuevoPunto);
            }
        }
        if (puntos != null) {
            ListIterator itr = puntos.listIterator();
            while (itr.hasNext()) {
                RowItemType2 punto = (RowItemType2) itr.next();
                RowItemType2 nuevoValor = nuevosPuntos.get(punto.idAsociado);
                // A point is removed only when both hashes exist and differ. A missing hash on
                // either side keeps the point. compareTo != 0 here is the same as a string
                // inequality.
                if (nuevoValor != null && punto.getHashMd5() != null && nuevoValor.getHashMd5() != null) {
                    if (punto.getHashMd5().compareTo(nuevoValor.getHashMd5()) != 0) {
                        eliminarPunto(punto.idAsociado);
                        if (ActivityPadre.mostrarLogSinc) {
                            Log.i("TAG_SINCR", "MapaActivity eliminarPuntosHayanCambiadoHash puntoId=" + punto.titulo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pinta el mapa y situa la camara en la ubicacion inicial
     */
    public void draw() {
        // The map is drawn before the camera moves. Without a Google location, a new
        // FCCLocationManager supplies the last known location. Otherwise the shared
        // posCrucetaActual is used.
        drawMap();
        FCCLatLng locationAActualizarCamara;
        if (getLocationGoogle() == null) {
            locationAActualizarCamara = new FCCLocationManager(getMyActivity()).getLastKnownLocation();
        } else {
            locationAActualizarCamara = posCrucetaActual;
        }
        moveCamera(locationAActualizarCamara, 17);
        // This local shadows the field and is read from mCallback. When moverCamaraInicio is 3,
        // the configured location overrides the first move.
        ParamMapaActivity parametrosMapaActivity = mCallback.getParametrosMapa();
        if (parametrosMapaActivity.moverCamaraInicio == 3) {
            moveCamera(parametrosMapaActivity.location, 17);
            flagUpdated = true;
        }
        try {
            // The stored postal address is preferred over resolving one from the location. The
            // camera listener is registered only if this address step does not throw.
            if (direccionPostalCrucetaString != null) {
                ((TextView) v.findViewById(R.id.address)).setText(direccionPostalCrucetaString);
            } else {
                updateTextAddress(locationAActualizarCamara.getLocationGoogle());
            }
            setOnCameraChangeListener(cameraListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requires v to be inflated. Each top button is also stored in its bArribaCenterN alias. Icons
     * load from the cache by code and fall back to the given mipmap.
     */
    public void onCreateViewBarraUbicaciones() {
        lDistanciaBarraAltaU = (LinearLayout) v.findViewById(R.id.lDistanciaBarraAltaU);

        tMetrosBarraAltaU = (TextView) v.findViewById(R.id.tMetrosBarraAltaU);

        tBarraAltaU = (TextView) v.findViewById(R.id.tBarraAltaU);

        linea_abajo_texto_ayudaU = (LinearLayout) v.findViewById(R.id.linea_abajo_texto_ayudaU);

        lBarraAltaU = (LinearLayout) v.findViewById(R.id.lBarraAltaU);

        ibBarraAltaSalirU = (ImageButton) v.findViewById(R.id.ibBarraAltaSalirU);
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaSalirU, Utils.nombreIconoCache(20115, getMyActivity()), R.mipmap.ic_close, false);
        ibBarraAltaSalirU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the bar re-enables the add button only once hiding has finished.
                ocultarBarraAltaU(true, true, true, new OcultarBarraAltaUListener() {
                    @Override
                    public void haFinalizado() {
                        habilitarBotonAlta();
                    }
                });
            }
        });
        ibBarraAltaAccion1U = (ImageButton) v.findViewById(R.id.ibBarraAltaAccion1U);
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccion1U, Utils.nombreIconoCache(20129, getMyActivity()), R.mipmap.ic_default, false);
        ibBarraAltaAccion1U.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deshacer();
            }
        });

        ibBarraAltaAccion2U = (ImageButton) v.findViewById(R.id.ibBarraAltaAccion2U);
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccion2U, Utils.nombreIconoCache(20105, getMyActivity()), R.mipmap.ic_ok, false);
        // Both save buttons are debounced and send the highlighted id, so a null id saves a new
        // point. This one keeps adding disabled after the save and reactivates the crosshair.
        ibBarraAltaAccion2U.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                enviarRespuestas(mCallback.getIdAsociadoPuntoResaltado(), false, new FormFragment.InsertListener() {
                    @Override
                    public void registroGuardado() {
                        haEnviadoRespuestas();
                        activarCrucetaClicable();
                    }
                });
            }
        });

        ibBarraAltaAccion3U = (ImageButton) v.findViewById(R.id.ibBarraAltaAccion3U);
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccion3U, Utils.nombreIconoCache(20116, getMyActivity()), R.mipmap.ic_ok, false);
        // This one re-enables adding after the save.
        ibBarraAltaAccion3U.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                enviarRespuestas(mCallback.getIdAsociadoPuntoResaltado(), true, new FormFragment.InsertListener() {
                    @Override
                    public void registroGuardado() {
                        haEnviadoRespuestas();
                        habilitarBotonAlta();
                    }
                });
            }
        });
        bBloquearPolUbiView = bArribaCenter1 = (ImageButton) v.findViewById(R.id.bArribaCenter1);
        Utils.setImageFromFileOrDefault(getMyActivity(), bBloquearPolUbiView, Utils.nombreIconoCache(20142, getMyActivity()), R.mipmap.ic_default, false);
        bBloquearPolUbiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Bloqueo de poligono o polilinea
                if (isEstoyPintandoTipoGeometriaPolilinea()) {
                    bloquearPolilineaUbi();
                } else {
                    bloquearPoligonoUbi();
                }

            }
        });
        bDesbloquearPolUbiView = bArribaCenter2 = (ImageButton) v.findViewById(R.id.bArribaCenter2);
        Utils.setImageFromFileOrDefault(getMyActivity(), bDesbloquearPolUbiView, Utils.nombreIconoCache(20143, getMyActivity()), R.mipmap.ic_default, false);
        bDesbloquearPolUbiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Desbloqueo de poligono
                desbloquearPoligonoUbi();
            }
        });
        bDeshacerArribaCenterView = bArribaCenter3 = (ImageButton) v.findViewById(R.id.bArribaCenter3);
        Utils.setImageFromFileOrDefault(getMyActivity(), bDeshacerArribaCenterView, Utils.nombreIconoCache(20147, getMyActivity()), R.mipmap.ic_default, false);
        bDeshacerArribaCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deshacer();
            }
        });
        bMuestraVerticesView = bArribaCenter4 = (ImageButton) v.findViewById(R.id.bArribaCenter4);
        Utils.setImageFromFileOrDefault(getMyActivity(), bMuestraVerticesView, Utils.nombreIconoCache(20164, getMyActivity()), R.mipmap.ic_default, false);
        bMuestraVerticesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                habilitarOpcionEditarPoligonoOPolilinea(true, false, false, true);
                pintaVerticesDePolygonOPolilineaCreando(true);
            }
        });
        bMitadVerticesView = bArribaCenter5 = (ImageButton) v.findViewById(R.id.bArribaCenter5);
        Utils.setImageFromFileOrDefault(getMyActivity(), bMitadVerticesView, Utils.nombreIconoCache(20161, getMyActivity()), R.mipmap.ic_default, false);
        bMitadVerticesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second press while halves are shown acts as a press of the show-vertices
                // button. That re-enables editing and repaints the vertices.
                if (!opcionMitadVerticesEnProceso) {
                    //Deshabilitamos todas las demas operaciones mientras se muestran las mitades de los vertices
                    habilitarOpcionEditarPoligonoOPolilinea(false, true, false, true);
                    mostrarMitadesVertices();
                } else {
                    //Hacemos clic sobre el elemento mostrar vertices
                    if (bMuestraVerticesView != null) {
                        bMuestraVerticesView.performClick();
                    }
                }

            }
        });
        bAnadirLineasPoligono = bArribaCenter6 = (ImageButton) v.findViewById(R.id.bArribaCenter6);
        Utils.setImageFromFileOrDefault(getMyActivity(), bAnadirLineasPoligono, Utils.nombreIconoCache(20165, getMyActivity()), R.mipmap.ic_default, false);
        bAnadirLineasPoligono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Reiniciamos el vertice original movido
                modificarVarVerticeOriginalMovido(null, null);
                habilitarOpcionEditarPoligonoOPolilinea(false, false, true, true);
                permitirAnadirLineas();
            }
        });
        bEliminarVerticeView = bArribaCenter7 = (ImageButton) v.findViewById(R.id.bArribaCenter7);
        Utils.setImageFromFileOrDefault(getMyActivity(), bEliminarVerticeView, Utils.nombreIconoCache(20163, getMyActivity()), R.mipmap.ic_default, false);
        bEliminarVerticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eliminarVerticeSelecionado();
            }
        });
        bCerrarUbi1PuntoView = bArribaCenter8 = (ImageButton) v.findViewById(R.id.bArribaCenter8);
        Utils.setImageFromFileOrDefault(getMyActivity(), bCerrarUbi1PuntoView, Utils.nombreIconoCache(20140, getMyActivity()), R.mipmap.ic_default, false);
        bCerrarUbi1PuntoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerrarUbi1Punto();
            }
        });
        bCerrarUbi2PuntoView = bArribaCenter9 = (ImageButton) v.findViewById(R.id.bArribaCenter9);
        Utils.setImageFromFileOrDefault(getMyActivity(), bCerrarUbi2PuntoView, Utils.nombreIconoCache(20141, getMyActivity()), R.mipmap.ic_default, false);
        bCerrarUbi2PuntoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerrarUbi2Puntos();
            }
        });
    }


    public void mostrarBotonEliminarVertice() {
        // The button may not exist yet if the bar has not been created.
        if (bEliminarVerticeView != null) {
            bEliminarVerticeView.setVisibility(View.VISIBLE);
        }
    }
// Para indicar con la cruceta el punto siguiente a dar

    public void ocultarBotonEliminarVertice() {
        if (bEliminarVerticeView != null)
            bEliminarVerticeView.setVisibility(View.GONE);
    }

    public void mostrarBotonMitadesVertices() {
        if (bMitadVerticesView != null)
            bMitadVerticesView.setVisibility(View.VISIBLE);
    }

    public void ocultarBotonMitadesVertices() {
        if (bMitadVerticesView != null)
            bMitadVerticesView.setVisibility(View.GONE);
    }

    public void mostrarBotonMostrarVertices() {
        if (bMuestraVerticesView != null)
            bMuestraVerticesView.setVisibility(View.VISIBLE);
    }

    public void ocultarBotonMostrarVertices() {
        if (bMuestraVerticesView != null)
            bMuestraVerticesView.setVisibility(View.GONE);
    }

    public void mostrarBotonAnadirLineasPoligono() {
        if (bAnadirLineasPoligono != null)
            bAnadirLineasPoligono.setVisibility(View.VISIBLE);
    }

    public void ocultarBotonAnadirLineasPoligono() {
        if (bAnadirLineasPoligono != null)
            bAnadirLineasPoligono.setVisibility(View.GONE);
    }

    /**
     * The locked state is not stored anywhere else; it is read from whether the unlock button is
     * showing. Unlike the other button helpers, this one has no null check, so the view must
     * already be bound.
     */
    public boolean isBloqueadaPolUbi() {
        return bDesbloquearPolUbiView.getVisibility() == View.VISIBLE;
    }

    public void mostrarBtnBloquearUbi() {
        bDesbloquearPolUbiView.setVisibility(View.GONE);
        bBloquearPolUbiView.setVisibility(View.VISIBLE);
    }

    public void ocultarBtnBloqDesbloqUbi() {
        bDesbloquearPolUbiView.setVisibility(View.GONE);
        bBloquearPolUbiView.setVisibility(View.GONE);
    }

    public void bloquearPolilineaUbi() {
        bDesbloquearPolUbiView.setVisibility(View.VISIBLE);
        bBloquearPolUbiView.setVisibility(View.GONE);
        // The temporary segment to the current position is only meaningful while adding points, so
        // locking removes it.
        if (polylineCreandoPuntosTemporales != null) {
            polylineCreandoPuntosTemporales.remove();
        }
        if (iCrucetaClicable != null)
            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
        activarCrucetaPequenia();
        ocultarOpcionesEditarPoligono(true, true, true);
        Toast.makeText(getMyActivity(), getMyActivity().getString(R.string.android_polilinea_bloqueada_informa), Toast.LENGTH_LONG).show();
    }

    public void bloquearPoligonoUbi() {
        // Buttons and the toast only change when no multi-geometry point is selected. The stroke
        // and crosshair are still reset in the multi case.
        boolean informar = !isGeoMultipoligonoPuntoSeleccionado() && !isGeoMultilineaPuntoSeleccionado() && !isGeoMultipuntoPuntoSeleccionado();
        if (informar) {
            bDesbloquearPolUbiView.setVisibility(View.VISIBLE);
            bBloquearPolUbiView.setVisibility(View.GONE);
        }
        // The previous stroke is removed before a new one is drawn; otherwise both would stay on
        // the map.
        if (strokePolygonCreando != null) {
            strokePolygonCreando.remove();
        }
        // Locking draws the stroke from the closed point list, while permitirAnadirLineas draws it
        // from the points plus the current position.
        strokePolygonCreando = pintaPolilineaStrokePoligono(getPtsPolygonCerrado());
        if (iCrucetaClicable != null)
            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
        activarCrucetaPequenia();
        ocultarOpcionesEditarPoligono(true, true, true);
        if (informar)
            Toast.makeText(getMyActivity(), getMyActivity().getString(R.string.android_poligono_bloqueado_informa), Toast.LENGTH_LONG).show();
    }

    public void mostrarOpcionesEditarPoligonoOPolilinea(boolean pintandoCruceta, boolean cerradoPolygon, boolean pulsandoAnadirLineas) {
        // Quitamos opciones edicion anteriores
        if (pintandoCruceta) {
            habilitarOpcionEditarPoligonoOPolilinea(false, false, false, pulsandoAnadirLineas);
        }

        mostrarBotonMostrarVertices();
        mostrarBotonAnadirLineasPoligono();
        mostrarBotonMitadesVertices();
        ocultarBotonEliminarVertice();

        // Closing the shape, or leaving it open in the hide case, disables undo.
        if (cerradoPolygon) {
            desabilitarDeshacerPolUbi();
        }
    }

    public void ocultarOpcionesEditarPoligono(boolean pintandoCruceta, boolean abiertoPolygon, boolean pulsandoAnadirLineas) {
        // Quitamos opciones edicion anteriores
        if (pintandoCruceta) {
            habilitarOpcionEditarPoligonoOPolilinea(false, false, false, pulsandoAnadirLineas);
        }

        ocultarBotonMostrarVertices();
        ocultarBotonAnadirLineasPoligono();
        ocultarBotonMitadesVertices();
        ocultarBotonEliminarVertice();

        if (abiertoPolygon) {
            desabilitarDeshacerPolUbi();
        }
    }

    public void desbloquearPoligonoUbi() {
        boolean informar = !isGeoMultipoligonoPuntoSeleccionado() && !isGeoMultilineaPuntoSeleccionado() && !isGeoMultipuntoPuntoSeleccionado();
        if (informar) {
            bDesbloquearPolUbiView.setVisibility(View.GONE);
            bBloquearPolUbiView.setVisibility(View.VISIBLE);
            // With nothing created yet, unlocking goes straight back to adding points. Otherwise
            // it opens vertex editing on the existing shape.
            if (polygonCreando == null && polylineCreando == null) {
                mostrarOpcionesEditarPoligonoOPolilinea(true, true, true);
                if (bAnadirLineasPoligono != null)
                    bAnadirLineasPoligono.performClick();
            } else {
                mostrarOpcionesEditarPoligonoOPolilinea(true, true, true);
                if (bMuestraVerticesView != null)
                    bMuestraVerticesView.performClick();
            }

        }
    }

    public void permitirAnadirLineas() {
        if (strokePolygonCreando != null) {
            strokePolygonCreando.remove();
        }
        // The stroke includes the current position so the pending segment is visible. Vertex and
        // midpoint markers are removed because adding points and editing vertices do not run at
        // the same time.
        strokePolygonCreando = pintaPolilineaStrokePoligono(getPtsPolygonAndAddActual());
        eliminaverticesPolygonOPolilineaCreando(true);
        eliminaverticesMitadPolygonCreando();
        if (iCrucetaClicable != null)
            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
        activarCrucetaClicable();
        habilitarDeshacerPolUbi();
    }

    /**
     * Each call undoes one step. With no moved vertex it drops the last drawn point. Otherwise it
     * reverts only the last vertex change and then clears that record, so the next call goes back
     * to dropping points.
     */
    public void deshacer() {
        // Sin vertice movido se deshace el ultimo punto pintado
        if (verticeOriginalMovido == null) {
            // Any type other than "L", including null, is undone as a polygon.
            if (isEstoyPintandoTipoGeometriaPolilinea()) {// polilinea
                if (!isBloqueadaPolUbi()) {
                    ArrayList<LatLng> ptsPolilineaCreando = getPtsPolilineaCreando();
                    // On an empty list nothing is removed, but the shape is still repainted and
                    // the crosshair reset.
                    if (ptsPolilineaCreando.size() > 0)
                        ptsPolilineaCreando.remove(ptsPolilineaCreando.size() - 1);
                    repintaPolilinea(ptsPolilineaCreando);

                    if (ptsPolilineaCreando.size() == 0) {
                        if (iCrucetaClicable != null)
                            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
                    }
                } else {
                    Toast.makeText(getMyActivity(), getMyActivity().getString(R.string.android_polilinea_bloqueada_informa), Toast.LENGTH_LONG).show();
                }
            } else { // poligono
                if (!isBloqueadaPolUbi()) {
                    ArrayList<LatLng> ptsPolygon = getPtsPolygon();
                    if (ptsPolygon.size() > 0)
                        ptsPolygon.remove(ptsPolygon.size() - 1);
                    repintaPolygonYStroke(ptsPolygon);

                    if (ptsPolygon.size() == 0) {
                        if (iCrucetaClicable != null)
                            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable);
                    }
                    // Only the polygon branch refreshes the close-point views, since removing a
                    // point can change whether the shape can still be closed.
                    vistasCerrarPunto(ptsPolygon);
                } else {
                    Toast.makeText(getMyActivity(), getMyActivity().getString(R.string.android_poligono_bloqueado_informa), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // This flag tells the two kinds of vertex change apart. If it is false, the vertex is
            // moved back to verticeOriginalMovido. If it is true, the midpoint vertex stored at
            // posVectorVerticeOriginalMovido is deleted instead.
            if (!verticeMitadAnadidoPoligonOPolilinea) {
                // si se ha movido el vertice hay que deshacer moviento
                verticePoligonOPolilineaCreandoModificado(getVerticeDeshacer(), true, verticeOriginalMovido);
            } else {
                // si se ha añadido un vertice mitad hay que deshacer eliminandolo
                if (verticesPolygonOPolilineaCreando != null && verticesPolygonOPolilineaCreando.get(posVectorVerticeOriginalMovido) != null) {
                    // eliminamos vertice encima y su linea
                    eliminarVerticeSelecionado(verticesPolygonOPolilineaCreando.get(posVectorVerticeOriginalMovido));
                }
            }
            if (opcionMitadVerticesEnProceso) {
                mostrarMitadesVertices();
            }
            // Clearing both fields makes verticeOriginalMovido null, so the next undo takes the
            // point-removal branch.
            modificarVarVerticeOriginalMovido(null, null);
        }
    }

    public void mostrarBarraAltaU(final boolean ocultarRestoCampos, final boolean ocultarBotonAlta, final boolean ocultarBotonFotoUbi, final boolean ocultarAceptar, final MapFragment.MostrarBarraAltaUListener mostrarBarraAltaUListener) {
        habilitarAnadirPuntoVista(false);
        ocultarBarraModificacion(false, ocultarRestoCampos);
        // The left bar may have to be opened first, and that finishes through a callback. Part two
        // and the caller's listener run only after it, in both branches. The listener must be
        // non-null.
        if (!isVisibleBarraIzq())
            mostrarBarraIzq(Controller.getTipoRowItem2Elegido(getMyActivity()), new MapFragment.MostrarBarraIzqListener() {
                @Override
                public void haFinalizado() {
                    mostrarBarraAltaUParte2(ocultarRestoCampos, ocultarBotonAlta, ocultarBotonFotoUbi, ocultarAceptar);
                    mostrarBarraAltaUListener.haFinalizado();
                }
            });
        else {
            mostrarBarraAltaUParte2(ocultarRestoCampos, ocultarBotonAlta, ocultarBotonFotoUbi, ocultarAceptar);
            mostrarBarraAltaUListener.haFinalizado();
        }
    } // mostrarBarraAltaU

    /**
     * The comparison is case-insensitive, and a null type is never a polyline.
     */
    public boolean isEstoyPintandoTipoGeometriaPolilinea() {
        return tipoGeometriaPintando != null && tipoGeometriaPintando.equalsIgnoreCase("L");
    }

    public boolean isEstoyPintandoTipoGeometriaPunto() {
        return tipoGeometriaPintando != null && tipoGeometriaPintando.equalsIgnoreCase("P");
    }

    public void mostrarBarraAltaUParte2(final boolean ocultarRestoCampos, final boolean ocultarBotonAlta, final boolean ocultarBotonFotoUbi, final boolean ocultarAceptar) {
        // The add-lines click runs before the crosshair and drawing flag are set, so the state it
        // sets up is then overridden by them.
        if (bAnadirLineasPoligono != null) {
            bAnadirLineasPoligono.performClick();
        }

        activarCrucetaClicable();
        estoyPintandoPoligonoOPolilinea = true;
        habilitarDeshacerPolUbi();

        lBarraAltaU.setVisibility(View.VISIBLE);
        ocultarBotonCerrarUbi1Punto();
        ocultarBotonCerrarUbi2Punto();
        // Help text is hidden when a multi-geometry point is selected; otherwise it depends on
        // whether a polyline or a polygon is being drawn.
        if (isGeoMultipoligonoPuntoSeleccionado() || isGeoMultilineaPuntoSeleccionado() || isGeoMultipuntoPuntoSeleccionado()) {
            linea_abajo_texto_ayudaU.setVisibility(View.GONE);
            tBarraAltaU.setVisibility(View.GONE);
        } else {
            linea_abajo_texto_ayudaU.setVisibility(View.VISIBLE);
            tBarraAltaU.setVisibility(View.VISIBLE);
            if (isEstoyPintandoTipoGeometriaPolilinea()) {
                tBarraAltaU.setText(mActivity.getString(R.string.android_cruceta_puntos_polilinea_dos_puntos));
            } else {
                tBarraAltaU.setText(mActivity.getString(R.string.android_cruceta_puntos_poligono));
            }
        }

        lDistanciaBarraAltaU.setVisibility(View.VISIBLE);
        tMetrosBarraAltaU.setVisibility(View.VISIBLE);
        // The distance text starts empty for each new drawing.
        tMetrosBarraAltaU.setText("");

        habilitarVisualizar();

        // No se puede editar el punto seleccionado mientras se pinta
        if (botonAlta != null && ocultarBotonAlta)
            MapaActivity.disableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);

        if (ocultarBotonFotoUbi)
            ocultarBtnFotosUbi();
        ocultarBtnRetirarContUbi();
        ocultarBtnFotosPapelera();

        // Visibilidad aceptar
        if (ibBarraAltaAccion2U != null && ocultarAceptar)
            ibBarraAltaAccion2U.setVisibility(View.INVISIBLE);
    }

    public void ocultarBarraAltaU(final boolean ocultarBarraIzq, boolean deseleccionarPunto, final boolean ocultarRestoCampos, final OcultarBarraAltaUListener ocultarBarraAltaUListener) {
        ocultarBotonCerrarUbi1Punto();
        ocultarBotonCerrarUbi2Punto();
        // Shapes in progress are removed before the bar is hidden. Re-enabling the add button and
        // the accept button is deferred to the habilitarAnadirPunto callback.
        eliminarPoligonosYPolilineasPintando(true);
        lBarraAltaU.setVisibility(View.GONE);
        activarCrucetaPequenia();
        linea_abajo_texto_ayudaU.setVisibility(View.GONE);
        tBarraAltaU.setVisibility(View.GONE);

        lDistanciaBarraAltaU.setVisibility(View.GONE);
        tMetrosBarraAltaU.setVisibility(View.GONE);
        tMetrosBarraAltaU.setText("");

        if (ocultarRestoCampos)
            ocultarFragmentRestoCampos();

        if (ocultarBarraIzq)
            ocultarBarraIzq();

        if (deseleccionarPunto)
            deselecionarPuntoSelecciondo();

        habilitarAnadirPunto(false, null, null, false, ocultarRestoCampos, new MapFragment.HabilitarAnadirPuntoListener() {
            @Override
            public void haFinalizado() {
                if (botonAlta != null)
                    MapaActivity.enableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
                // Visibilidad aceptar
                if (ibBarraAltaAccion2U != null)
                    ibBarraAltaAccion2U.setVisibility(View.VISIBLE);

                // Visibilidad botones fotos, retirar y bloq/desbloq dependiendo de ultimo tipo seleccionado
                if (hayPuntoSeleccionado()) {
                    // The button set follows the type of the highlighted point: type 3 shows the
                    // papelera photo button, and type 2 shows the location photo and remove
                    // buttons. Any other type hides both groups.
                    if (RowItemType2.extractTipo(mCallback.getIdAsociadoPuntoResaltado()) == 3) {
                        mostrarBtnFotosPapelera();
                    } else
                        ocultarBtnFotosPapelera();

                    if (RowItemType2.extractTipo(mCallback.getIdAsociadoPuntoResaltado()) == 2) {
                        mostrarBtnFotosUbi();
                        mostrarBtnRetirarContUbi();
                    } else {
                        ocultarBtnFotosUbi();
                        ocultarBtnRetirarContUbi();
                    }
                }
                ocultarBtnBloqDesbloqUbi();

                // The form fragment is destroyed before the caller is notified, so the listener
                // sees the bar fully closed.
                destruyoFormFragment();
                ocultarBarraAltaUListener.haFinalizado();
            }
        });
    }


    /**
     * Creating means either the location add bar or the add bar is visible.
     */
    public boolean estoyCreando() {
        return isVisibleBarraAltaU() || isVisibleBarraAlta();
    }

    public boolean estoyEditando() {
        return isVisibleBarraModificacion();
    }

    public boolean isVisibleBarraAltaU() {
        return lBarraAltaU.getVisibility() == View.VISIBLE;
    }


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

	/**
	 * Takes the record idAsociado (with or without its type) out of the map's data puntos on the UI
	 * thread, then calls eliminado(). A null list is left as it is.
	 */
	public static void eliminarDeMapa(Activity activity, final LinkedList<RowItemType2> puntos, final String idAsociado, final EliminarRegistroMapaListener listener){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (puntos != null) {
					for (int i = puntos.size() - 1; i >= 0; i--)
						if (RowItemType2.extractIdAsociado(puntos.get(i).idAsociado).equalsIgnoreCase(RowItemType2.extractIdAsociado(idAsociado)))
							puntos.remove(i);
				}
				listener.eliminado();
			}
		});
	}

	public interface EliminarRegistroMapaListener {
		void eliminado();
	}
	
	public void animateCamera(final FCCLatLng gpsPosition){
		// Keeps the current zoom and only changes the target.
		animateCamera(gpsPosition, mMap.getCameraPosition().zoom);
	}
	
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
					String value = rowItem.getObjetoAsociadoString();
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
					String value = rowItem.getObjetoAsociadoString();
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
		// The view is built at once; its buttons are handled by PropuestaAmpliacionListener, which
		// records the proposal (selectiva, organica) on this fragment.
		new PropuestaAmpliacionView(getMyActivity(), mensaje, posicionGpsUser, lPropuestaAmpliacion, esPeticionNuevaPropuesta, llamadaDeUSuario, new PropuestaAmpliacionListener(this, llamadaDeUSuario, esPeticionNuevaPropuesta));
		
		// The action bar is hidden while the proposal view is shown.
		deshabilitarBarraAyudaSeleccionado();
		lBarraBotonesAccion.setVisibility(View.GONE);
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
		tInfoPropuesta.startAnimation(animationSet);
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
				locationBundle = Utils.getGsonBugCorregido().fromJson(jsonLocation, FCCLatLng.class);
			mostrarCruceta = getArguments().getBoolean("mostrarCruceta", true);
			mostrarBarraBotonesAccion = getArguments().getBoolean("mostrarBarraBotonesAccion", false);
			mostrarDireccion = getArguments().getBoolean("mostrarDireccion", true);
			String jsonParametrosMapaActivity = getArguments().getString("parametrosMapa", null);
			if (jsonParametrosMapaActivity!=null)
				parametrosMapaActivity = Utils.getGsonBugCorregido().fromJson(jsonParametrosMapaActivity, ParamMapaActivity.class);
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


////////////////////////////////////////////////////////
/////////// * * *  M Á P A S  * * * //////////////////////
    ///////////////////////////////////////////////////////////


    /**
     * void pintaCapasWMS();
     * Método que sirve para pintar las capas wms, y las asocia al mapa.
     */
    public void pintaCapasWMS(){

        // The overlays from the previous call are removed first, so repainting never stacks
        // duplicate tiles.
        for(TileOverlay t: capasPintadas){
            t.remove();
        }
        capasPintadas.clear();
        // Each WMS layer gets a z-index one higher than the previous, so later layers draw over
        // earlier ones. For example, three layers get -100, -99 and -98.
        float order = -100;
        for(Capa c:capas){

            GeoServerTileProvider geoServerTileProvider = TileProviderFactory
                    .getGeoServerTileProvider(c.getNombreCapa(), c.getUrl());
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                    .tileProvider(geoServerTileProvider);
            tileOverlayOptions.visible(true);
            tileOverlayOptions.zIndex(order);
            // Create the tile overlay
            TileOverlay tileOverlay = mMap.addTileOverlay(tileOverlayOptions);
            capasPintadas.add(tileOverlay);

            order=order+1;
        }


    }


    /**
     * Polyline pintaPolilinea(ArrayList<LatLng> puntos);
     * ayuda para pintar una polilínea dado una lista de puntos geométricos.
     */
    public Polyline pintaPolilinea(ArrayList<LatLng> puntos) {
	    // Any failure is only printed, and null is returned. Callers must handle a null polyline.
	    Polyline polyline = null;
    	
    	try{
	       PolylineOptions polilyneOptions = new PolylineOptions();
	    	
	       for(LatLng punto: puntos){
	    	   polilyneOptions.add(punto);
	       }
	       
	       polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 2));
	       polilyneOptions.color(Color.BLUE);
	       polilyneOptions.zIndex(0);
	       
	       polyline = mMap.addPolyline(polilyneOptions);
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return polyline;
    }


    /**
     * Polyline pintaPolilineaResaltando(ArrayList<LatLng> puntos); 
     */
    
    public Polyline pintaPolilineaResaltando(ArrayList<LatLng> puntos) {
	    Polyline polyline = null;
  	
    	try{
	       PolylineOptions polilyneOptions = new PolylineOptions();
	    	
	       for(LatLng punto: puntos){
	    	   polilyneOptions.add(punto);
	       }
	       
	       polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 4));
	       // 0x80 is about 50% alpha. A zIndex of 1 draws the highlight over the normal lines at
	       // 0.
	       polilyneOptions.color(0x80FB4752);
		   polilyneOptions.zIndex(1);
	       
	       polyline = mMap.addPolyline(polilyneOptions);
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return polyline;
    }


    /**
     * Polyline pintaPolilineaStrokePoligono(ArrayList<LatLng> puntos); 
     */
    
    public Polyline pintaPolilineaStrokePoligono(ArrayList<LatLng> puntos) {
    	 return pintaPolilineaStrokePoligono(puntos, null);
    }

    /**
     * A null colour falls back to the poligono_stroke resource colour.
     */
    public Polyline pintaPolilineaStrokePoligono(ArrayList<LatLng> puntos, Integer color) {
        Polyline polyline = null;

        try{
            PolylineOptions polilyneOptions = new PolylineOptions();

            for(LatLng punto: puntos){
                polilyneOptions.add(punto);
            }

            polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 2));
            int colorBorde = ResourcesCompat.getColor(getResources(), R.color.poligono_stroke, null);
            if(color!= null) {
                colorBorde =  color;
            }
            polilyneOptions.color(colorBorde);
            polilyneOptions.zIndex(0);

            polyline = mMap.addPolyline(polilyneOptions);


        }catch(Exception e){
            e.printStackTrace();
        }

        return polyline;
    }
    
    /**
     * Marker pintaVerticePolygonCreando(LatLng punto); crea y pinta un marcador draggable, que puede ser en cualquier momento
     * llevado a cualquier posición haciendo "drag".
     */
    private Marker pintaVerticePolygonCreando(LatLng punto) {
    	Marker marker = null;

    	boolean vertice_asignado=false;
		
		try{
		
			// A centred cached icon is used when one exists. Otherwise, including when the lookup
			// throws, the code falls back to the default pin anchored at its tip.
			BitmapDescriptor bdr = iconsCache.get(Database.nombreIconoCache(20166, getMyActivity()));
			
			if(bdr!=null) {
				
				marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
		    	 	.draggable(true)
		    	 	.anchor(0.5f, 0.5f)
		    	 	.zIndex(0)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.clusterGroup(-1)
		    	 	.icon(bdr));

				vertice_asignado=true;
			}


		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(!vertice_asignado) {
			
			try{
			
		 		marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
				 	.draggable(true)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.zIndex(0)
		    	 	.clusterGroup(-1)
		    	 	.anchor(0.5f, 1.0f)
		    	 	.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
			
			}catch(Exception e){
				e.printStackTrace();
			}
		}


    	 return marker;
    	
    }


    /**
     * Marker pintaVerticeMedioPolygonCreando(LatLng punto); crea y pinta un marcador draggable, que puede ser en cualquier momento
     * llevado a cualquier posición haciendo "drag".
     */
    private Marker pintaVerticeMedioPolygonCreando(LatLng punto) {
    	Marker marker = null;

    	boolean vertice_asignado=false;
		
		try{
		
			// This works the same as pintaVerticePolygonCreando, but with a different cached icon
			// and an azure default.
			BitmapDescriptor bdr = iconsCache.get(Database.nombreIconoCache(20167, getMyActivity()));
			
			if(bdr!=null) {
				
				marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
		    	 	.draggable(true)
		    	 	.anchor(0.5f, 0.5f)
		    	 	.zIndex(0)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.clusterGroup(-1)
		    	 	.icon(bdr));

				vertice_asignado=true;
			}


		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(!vertice_asignado) {
			
			try{
			
		 		marker = mMap.addMarker(new MarkerOptions()
				 	.position(punto)
				 	.draggable(true)
		    	 	.title(mActivity.getString(R.string.android_pulsacion_larga_mover_marker))
		    	 	.zIndex(0)
		    	 	.clusterGroup(-1)
		    	 	.anchor(0.5f, 1.0f)
		    	 	.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
			
			}catch(Exception e){
				e.printStackTrace();
			}
		}


    	 return marker;
    	
    }


    /***
	 * Polygon pintaPoligono(ArrayList<LatLng> puntos); pinta polígono en base a la lista de marcadores puntos.
	 * @return poligono
	 */
	
	public Polygon pintaPoligono(ArrayList<LatLng> puntos) {
	    Polygon poly = null;
    	
    	try{
	       PolygonOptions polyDraw = new PolygonOptions();

	       for(LatLng marker: puntos){
	    	   polyDraw.add(marker);
	       }
	       
	        // The fill is half transparent and the stroke width is 0, so only the fill is visible.
	        // The outline comes from pintaPolilineaStrokePoligono.
	        polyDraw.fillColor(0x80003575);
	  		polyDraw.zIndex(0);
	        polyDraw.strokeWidth(0.0f);
	        
	        poly = mMap.addPolygon(polyDraw);
	        
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return poly;
    }


	/**
     * Marker pintaPuntoResultandolo(double latitud, double longitud); pintas punto en el mapa resaltandolo, diciendo mediante un
     * marker dónde se ha obtenido la ubicación.
     */
    
       public Marker pintaPuntoResultandolo(double latitud, double longitud){
    	   // This is not wrapped in a try, so failures from addMarker reach the caller.
    	   return mMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitud, longitud))
                .anchor(0.5f, 1.0f)
                .zIndex(0)
                .clusterGroup(-1)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));


       }
    
    /***
   	 * Polygon pintaPoligonoResaltandolo(ArrayList<LatLng> puntos); pinta polígono en base a la lista de marcadores puntos.
   	 * @return poligono
   	 */
   	
   	public Polygon pintaPoligonoResaltandolo(ArrayList<LatLng> puntos) {
   	    Polygon poly = null;
       	
       	try{
   	       PolygonOptions polyDraw = new PolygonOptions();

   	       for(LatLng marker: puntos){
   	    	   polyDraw.add(marker);
   	       }
   	       
   	       // This is the same half-transparent colour as pintaPolilineaResaltando, so highlighted
   	       // lines and polygons match.
   	       polyDraw.fillColor(0x80FB4752);
   	       polyDraw.strokeWidth(0.0f);
   	       polyDraw.zIndex(0);
   	       
   	       poly = mMap.addPolygon(polyDraw);
   	        
       	}catch(Exception e){
       		e.printStackTrace();
       	}
       	
       	return poly;
       }
   	
   	public Marker pintaPunto(LatLng coordenadas, RowItemType2 rdat, Bitmap icono){

        Marker marcador =null;

        try{
            if(coordenadas!=null) {

                    boolean pintar=true;
                    BitmapDescriptor bdr = null;
                    if (icono == null) {

                        // No usable icon name, either "-1", "0.null" or empty, falls back to the
                        // default blue pin. So does a name that is missing from the cache. An
                        // explicit bitmap skips this check entirely.
                        if (rdat.iconFileName != null && !rdat.iconFileName.equalsIgnoreCase("-1") && !rdat.iconFileName.equalsIgnoreCase("0" + "." + "null") && rdat.iconFileName.length() > 0) {
                            bdr = iconsCache.get(rdat.iconFileName);
                            if (bdr == null) {
                                pintar = false;
                            }
                        } else {
                            pintar = false;
                        }
                    }
                if(pintar){

                    if (icono != null) {
                        MarkerOptions marckerOpts = new MarkerOptions()
                                .position(coordenadas)
                                .anchor(0.5f, 0.5f)
                                .zIndex(0)
                                .icon(BitmapDescriptorFactory.fromBitmap(icono));
                        // clusterGroup(-1) keeps the marker out of clustering. It is applied only
                        // when grouping is off, so with grouping on the marker joins the clusters.
                        if(!agrupacionActivada){
                            marckerOpts.clusterGroup(-1);
                        }
                        marcador = mMap.addMarker(marckerOpts);
                    } else {
                        MarkerOptions marckerOpts = new MarkerOptions()
                                .position(coordenadas)
                                .anchor(0.5f, 0.5f)
                                .zIndex(0)
                                .icon(bdr);
                        if(!agrupacionActivada){
                            marckerOpts.clusterGroup(-1);
                        }
                        marcador = mMap.addMarker(marckerOpts);
                    }
                }else{

                    MarkerOptions marckerOpts = new MarkerOptions()
                            .position(coordenadas)
                            .anchor(0.5f, 1.0f)
                            .zIndex(0)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                    if(!agrupacionActivada){
                        marckerOpts.clusterGroup(-1);
                    }
                    marcador = mMap.addMarker(marckerOpts);


                }

                // If this item is the highlighted one, the click handling is replayed on its new
                // marker so it stays selected after a repaint.
                if(mCallback.getIdAsociadoPuntoResaltado()!=null && rdat.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()))	{
                    if(marcador!=null){
                        markerClick(marcador, rdat);
                    }
                }
            }else{
                Log.e("MyMAP", "puntos erroneo "+rdat.titulo);
            }


        }catch(Exception e){
            e.printStackTrace();
            Log.e("MyMAP", "puntos erroneo "+rdat.titulo);
        }

   	return marcador;
   	}


   	public Polygon pintaPoligono(RowItemType2 rdat, int indicePuntos){

        Polygon poligono =null;


        try{
            PolygonOptions polyDraw = new PolygonOptions();

            polyDraw.addAll(rdat.geometriaAsociada.poligono.puntosPintar(indicePuntos));
            polyDraw.fillColor(0x80003575);

            // A fill colour from the item overrides the default, with its alpha set to 0.5. A
            // string that Color.parseColor cannot read throws, so no polygon is added and null is
            // returned.
            String color_relleno = rdat.getValorColorRelleno();
            if(!TextUtils.isEmpty(color_relleno)) {
                int color =  Color.parseColor(color_relleno);
                polyDraw.fillColor(Utils.colorAdjustAlpha(color,0.5f));
            }

            polyDraw.zIndex(0);
            polyDraw.strokeWidth(0.0f);


            poligono = mMap.addPolygon(polyDraw);


            if(mCallback.getIdAsociadoPuntoResaltado()!=null && rdat.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()))	{
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("MyMAP", "puntos erroneo ");
        }

        return poligono;
    }

    public Polygon pintaPoligonoDeMultipoligono(RowItemType2 rdat, int indicePuntosMultipoligono, int indicePoligono){

        Polygon poligono =null;


        try{
            PolygonOptions polyDraw = new PolygonOptions();

            polyDraw.addAll(rdat.geometriaAsociada.multipoligono.puntosPintar(indicePuntosMultipoligono, indicePoligono));
            polyDraw.fillColor(0x80003575);

            // This works the same as in pintaPoligono. An unparseable colour leaves this method
            // returning null.
            String color_relleno = rdat.getValorColorRelleno();
            if(!TextUtils.isEmpty(color_relleno)) {
                int color =  Color.parseColor(color_relleno);
                polyDraw.fillColor(Utils.colorAdjustAlpha(color,0.5f));
            }

            polyDraw.zIndex(0);
            polyDraw.strokeWidth(0.0f);


            poligono = mMap.addPolygon(polyDraw);


            if(mCallback.getIdAsociadoPuntoResaltado()!=null && rdat.idAsociado.equalsIgnoreCase(mCallback.getIdAsociadoPuntoResaltado()))	{
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("MyMAP", "puntos erroneo ");
        }

        return poligono;
    }


    public Polyline pintaPolilinea(Linea l, RowItemType2 rdat, boolean clickabled){
	    Polyline polyline = null;
    	
    	try{
	       PolylineOptions polilyneOptions = new PolylineOptions();

            for(LatLng punto: l.puntosPintar()){
                polilyneOptions.add(punto);
            }

	       polilyneOptions.width(Utils.convertDpToPixel(getMyActivity(), 2));

            // An unparseable line colour throws before addPolyline, so no line is drawn and null
            // is returned.
            String color_linea = rdat.getValorColorLinea();
            if(!TextUtils.isEmpty(color_linea)) {
                int color =  Color.parseColor(color_linea);
                polilyneOptions.color(color);
            }else{
                polilyneOptions.color(Color.BLUE);
            }


            polilyneOptions.zIndex(0);
	       
	       polyline = mMap.addPolyline(polilyneOptions);
            // The line is made clickable only after it has been added, using the caller's flag.
            polyline.setClickable(clickabled);


    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return polyline;
    }


    public void pintaFlechasPolilinea(final PolylineWithArrows polylineWithArrowsDondePintar,  final RowItemType2 rdat, final ArrayList<LatLng> puntosPintar, final long idProcesoActual){
        // If arrows are switched off in the parameters, nothing happens and the list is left
        // untouched.
        if (!parametrosMapaActivity.mostrarFlechasPolilinea) return;
        if(polylineWithArrowsDondePintar.flechasPolininea == null) polylineWithArrowsDondePintar.flechasPolininea = new LinkedList<>();
        try{


           // Arrows are drawn only into an empty list, so a repeated call for the same polyline
           // does not stack duplicates. Callers clear the list first to force a redraw.
           if(polylineWithArrowsDondePintar.flechasPolininea.isEmpty()) {

               // The background thread only reads sizes and a dimension. Every marker and progress
               // update is posted to the UI thread, because Google Maps objects must be touched on
               // the main thread.
               new Thread(new Runnable() {
                   public void run() {
                       if(puntosPintar!=null && isProcesoPintaFlechasPolilinea(idProcesoActual)){
                           final int px = getMyActivity().getResources().getDimensionPixelSize(R.dimen.map_dot_marker_size);
                            final int total = puntosPintar.size();


                           getMyActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {

                                    updateProgressPintandoFlechasPoli(0, total);

                               }
                           });

                           // Arrows start at index 1 because each heading is taken from the
                           // previous point. A list of 0 or 1 points queues no per-point tasks, so
                           // the final UI task below is the only one that hides the progress. The
                           // loop stops queueing as soon as another run takes over the current id.
                           for (int i = 0; i < puntosPintar.size() && isProcesoPintaFlechasPolilinea(idProcesoActual); i++) {

                                if(i>0) {
                                    final int finalI = i;

                                    getMyActivity().runOnUiThread(new Runnable() {
                                        public void run() {


                                            updateProgressPintandoFlechasPoli(finalI, total);

                                            pintaFlecha(px, rdat.getValorColorLinea(), puntosPintar, finalI, polylineWithArrowsDondePintar.flechasPolininea, true);

                                            // While the list holds a single arrow, pintaFlecha
                                            // skips the 20 m check. A second, non-principal arrow
                                            // is added at the same point so later points are
                                            // measured against it. For example, with points
                                            // p0..p3, i=1 gives two arrows at p1, and then i=2 is
                                            // drawn only if p2 is 20 m or more from p1.
                                            if (polylineWithArrowsDondePintar.flechasPolininea.size() == 1) {
                                                pintaFlecha(px, rdat.getValorColorLinea(), puntosPintar, finalI, polylineWithArrowsDondePintar.flechasPolininea, false);
                                            }

                                            if (finalI == puntosPintar.size() - 1) {
                                                if (isProcesoPintaFlechasPolilinea(idProcesoActual)) {
                                                    hideProgress();
                                                }
                                            }
                                        }
                                    });
                                }
                           }

                           // This hides the progress when the loop ended early or never queued a
                           // task. It checks the id again so it does not hide the progress of a
                           // newer run.
                           getMyActivity().runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                    if (isProcesoPintaFlechasPolilinea(idProcesoActual)) {
                                        hideProgress();
                                    }
                               }
                           });


                       }
                   }
               }).start();

           }


        }catch(Exception e){
            e.printStackTrace();
        }
    }


    public boolean isProcesoPintaFlechasPolilinea(long idProceso){
       // The ids are compared as long values, not Long references, so two equal boxed ids always
       // match. A null current id rejects every run.
       return idProcesoPintaFlechasPolilineasVisiblesActual != null && this.idProcesoPintaFlechasPolilineasVisiblesActual.longValue() == idProceso;

    }


    public void pintaFlechasPolilinea(final PolylineWithArrows polyline,  final RowItemType2 rdat, final long idProceso){
        if(isProcesoPintaFlechasPolilinea(idProceso)){
            try{

                // Existing arrows are removed first so the list is empty again. The overload only
                // draws into an empty list.
                eliminaTodasFlechasPolilineaOMultilinea(getGeometriaAndroid(rdat), idProceso);

                ArrayList<LatLng> puntos = new ArrayList<LatLng>();

                Geometria geo = rdat.geometriaAsociada;

                // A single line takes precedence over a multiline. With neither, the list stays
                // empty and no arrows are drawn.
                if(geo.linea!=null)	{
                    puntos = geo.linea.puntosPintar();
                }else  if(geo.multiLinea!=null)	{
                    puntos = geo.multiLinea.puntosPintar();
                }

                pintaFlechasPolilinea(polyline, rdat, puntos, idProceso);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    public void pintaFlechasMultilinea(final MultiPolylineWithArrows polyline,  final RowItemType2 rdat, final long idProceso){
        if(isProcesoPintaFlechasPolilinea(idProceso)){
            try{

                eliminaTodasFlechasPolilineaOMultilinea(getGeometriaAndroid(rdat), idProceso);

                ArrayList<LatLng> puntos = new ArrayList<LatLng>();

                Geometria geo = rdat.geometriaAsociada;

                if(geo.linea!=null)	{
                    puntos = geo.linea.puntosPintar();
                }else  if(geo.multiLinea!=null)	{
                    puntos = geo.multiLinea.puntosPintar();
                }


                // Every sub-polyline receives the same full point list of the geometry, not only
                // its own points.
                if(polyline!=null && polyline.polilineas!=null) {
                    for (PolylineWithArrows pv : polyline.polilineas) {
                        pintaFlechasPolilinea(pv, rdat, puntos, idProceso);
                    }
                }

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }


    private void pintaFlecha(final int px, String valorColorLinea, ArrayList<LatLng> puntosPintar, int i,  LinkedList<Marker> flechasPolininea, boolean principal) {
        LatLng ultimoPunto = puntosPintar.get(i);

        // This is null until at least two arrows exist, which disables the spacing check below.
        final LatLng ultimoPuntoFlecha = flechasPolininea != null && flechasPolininea.size() > 1 ? (flechasPolininea.getLast() != null ? flechasPolininea.getLast().getPosition() : null) : null;

        // Solo se pinta la flecha principal si dista al menos 20 metros de la última pintada
        boolean mostrar = true;
        if (principal && ultimoPunto != null && ultimoPuntoFlecha != null) {
            float distancia = UtilsLocation.distanciaMetros(ultimoPunto.longitude, ultimoPunto.latitude, ultimoPuntoFlecha.longitude, ultimoPuntoFlecha.latitude);
            if (distancia < 20.0f) {
                mostrar = false;
            }
        }


        if (mostrar) {

            Bitmap bmp = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(bmp);

            //Assign a size and position to the drawable
            Drawable drawable = getResources().getDrawable(R.drawable.flecha);
            drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
            drawable.draw(c);


            // This default is used when the item has no line colour.
            int color = Color.parseColor("#c63e1b");

            if (!TextUtils.isEmpty(valorColorLinea)) {
                color = Color.parseColor(valorColorLinea);
            }

            if (drawable instanceof LayerDrawable) {
                ((GradientDrawable) ((RotateDrawable) ((LayerDrawable) drawable)
                        .findDrawableByLayerId(R.id.itemRectangle)).getDrawable()).setColor(color);
            }


            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bmp);


            // The heading is in degrees clockwise from north, from point i-1 to point i. Because
            // of this, i must be at least 1.
            final Double heading = SphericalUtil.computeHeading(puntosPintar.get(i - 1), ultimoPunto);

            Marker m = null;
            MarkerOptions markerOptions = new MarkerOptions().position(ultimoPunto);
            markerOptions.anchor(0.5f, 0.5f);
            // A zIndex of -1 keeps the arrows beneath the polylines, which are drawn at 0 or 1.
            markerOptions.zIndex(-1);
            markerOptions.clusterGroup(-1);
            markerOptions.icon(bitmap);
            // With flat set, the rotation stays aligned with the map when the camera rotates or
            // tilts.
            markerOptions.rotation(heading.floatValue());
            markerOptions.flat(true);
            m = mMap.addMarker(markerOptions);


            flechasPolininea.add(m);
        }
    }


    public void eliminarTodosPuntos() {

        if(puntos!=null ) {
            for(RowItemType2 rtd : puntos){
                // Each removal has its own try block, so one failing point does not stop the rest
                // from being removed.
                try{
                    eliminarPunto(rtd.idAsociado);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }


    public interface InitFiltroListener {
        LinkedList<RowItem> getPosiblesFiltrosComponente(Integer tipoBy, ComponenteInterfaz componenteInterfaz );
        void haCambiadoFiltro();
        void haFinalizado();
        Thread getThreadInitMasFiltros();
        void setThreadInitMasFiltros( Thread threadInitMasFiltros );
    }
    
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


    /**
     * Wires every map control and listener on each call, and returns early while the fragment has
     * no view. mMap and parametrosMapaActivity must already be set. Any exception is caught and
     * only logged, so a failure midway leaves the later buttons and listeners unwired.
     */
    public void drawMap() {
        if (getView() == null) {
            return;
        }
        try {
            // Initializes the Maps API before CameraUpdateFactory is used by the buttons below.
            MapsInitializer.initialize(getActivity());

            //////////////////////// BOTONES DEL MAPA //////////////

            //Cruceta
            iCruceta = (ImageView) getView().findViewById(R.id.iCruceta);
            iCrucetaPequenia = (ImageView) getView().findViewById(R.id.iCrucetaPequenia);


            iCrucetaClicable = (ImageButton) getView().findViewById(R.id.iCrucetaClicable);
            iCrucetaClicable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Crosshair taps add the current point to a polyline only when one is being
                    // drawn. Every other case, including the multi types, adds it to a polygon.
                    if (!isBloqueadaPolUbi()) {
                        if (isEstoyPintandoTipoGeometriaPolilinea()) {
                            anadirPuntoActualAPolilinea();
                        } else {
                            anadirPuntoActualAPoligono();
                        }
                    }
                }
            });

            fCrucetaSinCirculo = (FrameLayout) getView().findViewById(R.id.fCrucetaSinCirculo);
            iCentroCruceta = (ImageView) getView().findViewById(R.id.iCentroCruceta);


            if (mostrarCruceta) {
                activarCrucetaConCirculo();
            } else {
                activarCrucetaPequenia();
            }


            if (parametrosMapaActivity.devolverPoligono || parametrosMapaActivity.devolverPolilinea
                    || parametrosMapaActivity.devolverMultipoligono || parametrosMapaActivity.devolverMultilinea || parametrosMapaActivity.devolverMultipunto) {
                // Only a single polygon ("S") or a single polyline ("L") sets
                // tipoGeometriaPintando. The multi types keep whatever value was there, yet all
                // five types enable the clickable crosshair.
                if (parametrosMapaActivity.devolverPoligono) {
                    tipoGeometriaPintando = "S";
                } else if (parametrosMapaActivity.devolverPolilinea) {
                    tipoGeometriaPintando = "L";
                }
                activarCrucetaClicable();
            }


            //Direccion
            LinearLayout layoutAddress = (LinearLayout) getView().findViewById(R.id.layoutAddress);
            if (mostrarDireccion) {
                layoutAddress.setVisibility(View.VISIBLE);
            } else {
                layoutAddress.setVisibility(View.GONE);
            }

            //Boton para centrar en mi posicion
            final ImageButton button_my_location = (ImageButton) getView().findViewById(R.id.button_my_location);
            button_my_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    irAMiLocalizacion();
                }
            });

            //Boton para hacer zoom maximo en la posicion actual del mapa
            ImageButton bZoomMaxCruceta = (ImageButton) getView().findViewById(R.id.bZoomMaxCruceta);
            Utils.setImageFromFileOrDefault(getActivity(), bZoomMaxCruceta, Utils.nombreIconoCache(20269, getActivity()), R.mipmap.ic_default, false);
            bZoomMaxCruceta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Keeps the current centre and jumps straight to the map's maximum zoom level.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMap.getCameraPosition().target, mMap.getMaxZoomLevel()));
                }
            });

            //Botón para cambiar el tipo de mostrar el mapa
            final ImageView button_switch_map = (ImageView) getView().findViewById(R.id.button_switch_map);
            Utils.setImageFromFileOrDefault(getActivity(), button_switch_map, Utils.nombreIconoCache(20107, getActivity()), R.mipmap.ic_default, false);
            button_switch_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles between normal and hybrid. Any other map type goes back to normal,
                    // and the icon is swapped to match.
                    if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                        Utils.setImageFromFileOrDefault(getActivity(), button_switch_map, Utils.nombreIconoCache(20123, getActivity()), R.mipmap.ic_map_white_24dp, false);
                    } else {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        Utils.setImageFromFileOrDefault(getActivity(), button_switch_map, Utils.nombreIconoCache(20107, getActivity()), R.mipmap.ic_default, false);
                    }
                }
            });

            //Boton que muestra los wms activos
            final ImageButton button_capas_wms = (ImageButton) getView().findViewById(R.id.button_capas_wms);
            Utils.setImageFromFileOrDefault(getActivity(), button_capas_wms, Utils.nombreIconoCache(20122, getActivity()), R.mipmap.capas, false);
            button_capas_wms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.openMenuCapasWms(button_capas_wms);
                }
            });

            //Boton para seleccionar entidades de los markers rowitem2
            final ImageButton button_tipos_rowitem2 = (ImageButton) getView().findViewById(R.id.button_tipos_rowitem2);
            Utils.setImageFromFileOrDefault(getActivity(), button_tipos_rowitem2, Utils.nombreIconoCache(20133, getActivity()), R.mipmap.ic_default, false);
            LinkedList<Integer> lIdsEntidad = parametrosMapaActivity.posiblesTiposRowItem2;
            if (lIdsEntidad != null && lIdsEntidad.size() > 0) {
            }
            button_tipos_rowitem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.openMenuTiposRowItem2(button_tipos_rowitem2);
                }
            });


            ////////////////// BOTONES DEL MAPA CON ICONOS DE ANDROID LIBRARY ////////////////
            ImageButton zoom_in = (ImageButton) getView().findViewById(R.id.zoom_in);
            zoom_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zooms in one level around the current centre. zoom_out below does the same
                    // with minus one.
                    mMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(mMap.getCameraPosition().target, mMap.getCameraPosition().zoom + 1));
                }
            });

            ImageButton zoom_out = (ImageButton) getView().findViewById(R.id.zoom_out);
            zoom_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(mMap.getCameraPosition().target, mMap.getCameraPosition().zoom - 1));
                }
            });

            //Botón Para hacer zoom maximo al marker del puntoResaltadoMarket
            buttonZooMaxMarket = (ImageView) getView().findViewById(R.id.button_zoom_max_market);
            Utils.setImageFromFileOrDefault(getActivity(), buttonZooMaxMarket, Utils.nombreIconoCache(20097, getActivity()), R.mipmap.ic_default, false);
            // Hidden at start. Its handler does nothing while puntoResaltadoMarket or mMap is
            // null.
            buttonZooMaxMarket.setVisibility(View.INVISIBLE);

            buttonZooMaxMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (puntoResaltadoMarket != null) {
                        if (mMap != null) {
                            // The point returned by animateCameraShowGeometria is passed on as the
                            // new camera position.
                            LatLng punto = animateCameraShowGeometria(puntoResaltadoMarket);
                            if (cameraChangeListener != null) {
                                cameraChangeListener.onCameraChange(new FCCLatLng(punto));
                            }
                        }
                    }
                }
            });

            //Botón desagrupar o agrupar los markers
            bDesagrupar = (ImageView) getView().findViewById(R.id.button_desagrupar);
            Utils.setImageFromFileOrDefault(getActivity(), bDesagrupar, Utils.nombreIconoCache(20262, getActivity()), R.mipmap.ic_default, false);
            bDesagrupar.setVisibility(View.INVISIBLE);
            bDesagrupar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clusteringSettings != null) {
                        // The icon is swapped before the toggle so that it reflects the new
                        // clustering state.
                        if (clusteringSettings.isEnabled()) {
                            Utils.setImageFromFileOrDefault(getActivity(), bDesagrupar, Utils.nombreIconoCache(20263, getActivity()), R.mipmap.ic_default, false);
                            habilitarCluster(false);
                        } else {
                            Utils.setImageFromFileOrDefault(getActivity(), bDesagrupar, Utils.nombreIconoCache(20262, getActivity()), R.mipmap.ic_default, false);
                            habilitarCluster(true);
                        }
                    }
                }
            });

            bActivarGlobos = (ImageView) getView().findViewById(R.id.button_activar_globos);
            Utils.setImageFromFileOrDefault(getActivity(), bActivarGlobos, Utils.nombreIconoCache(20274, getActivity()), R.mipmap.ic_default, false);
            // Globes always start hidden on each drawMap, which matches the icon just set.
            mostrarGlobos = false;
            if (parametrosMapaActivity.mostrarBotonMostrarOcultarGlobos) {
                bActivarGlobos.setVisibility(View.VISIBLE);
            } else {
                bActivarGlobos.setVisibility(View.GONE);
            }
            bActivarGlobos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mostrarGlobos) {
                        Utils.setImageFromFileOrDefault(getActivity(), bActivarGlobos, Utils.nombreIconoCache(20274, getActivity()), R.mipmap.ic_default, false);
                        accionMostrarGlobos(false);
                    } else {
                        Utils.setImageFromFileOrDefault(getActivity(), bActivarGlobos, Utils.nombreIconoCache(20275, getActivity()), R.mipmap.ic_default, false);
                        accionMostrarGlobos(true);
                    }
                }
            });


            //StreetView
            ImageView buttonStreetview = (ImageView) getView().findViewById(R.id.button_streetview);
            Utils.setImageFromFileOrDefault(getActivity(), buttonStreetview, Utils.nombreIconoCache(20119, getActivity()), R.mipmap.ic_streetview, false);
            buttonStreetview.setVisibility(View.VISIBLE);

            buttonStreetview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until a crosshair position exists. posCrucetaActual is static,
                    // so it is shared by every MapFragment instance.
                    if (posCrucetaActual != null) {
                        try {
                            Uri uri = Uri.parse("google.streetview:cbll=" + posCrucetaActual.getLatitude() + "," + posCrucetaActual.getLongitude());
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            // The intent is limited to the Google Maps app. If that app is
                            // missing, startActivity throws ActivityNotFoundException, which the
                            // catch below only prints.
                            i.setPackage("com.google.android.apps.maps");
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


            /////////////////////////// BOTONES INFERIORES //////////////////

            //Boton para centrar el mapa en todos los markets
            buttonZoomViewAllMarket = (ImageView) getView().findViewById(R.id.button_zoom_view_all_market);
            Utils.setImageFromFileOrDefault(getActivity(), buttonZoomViewAllMarket, Utils.nombreIconoCache(20098, getActivity()), R.mipmap.ic_default, false);
            // "Zoom to all" and ungroup are only shown when there are points and pintadosTodos is
            // true. Otherwise both stay invisible.
            if (puntos != null && puntos.size() > 0) {

                if (pintadosTodos) {
                    buttonZoomViewAllMarket.setVisibility(View.VISIBLE);
                    bDesagrupar.setVisibility(View.VISIBLE);
                } else {
                    buttonZoomViewAllMarket.setVisibility(View.INVISIBLE);
                    bDesagrupar.setVisibility(View.INVISIBLE);
                }
            } else {
                buttonZoomViewAllMarket.setVisibility(View.INVISIBLE);
                bDesagrupar.setVisibility(View.INVISIBLE);
            }
            buttonZoomViewAllMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateCameraShowAllPoints();
                }
            });

            ///////////////// MODIFICACIONES PROPIAS DEL MAPA ///////////////

            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setCompassEnabled(true);
            if (mostrarBarraBotonesAccion) {
                // Adds 100 px of top padding so map controls and the camera centre sit below the
                // action button bar.
                mMap.setPadding(0, 100, 0, 0);
            }
            mMap.getUiSettings().setAllGesturesEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setIndoorLevelPickerEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(false);


            /////////////////// AGRUPACIÓN ////////////

            if (clusteringSettings == null) {
                clusteringSettings = new ClusteringSettings();
                clusteringSettings.enabled(agrupacionActivada);
                clusteringSettings.addMarkersDynamically(true);
                clusteringSettings.minMarkersCount(2);
                clusteringSettings.clusterSize(50);
            }

            //Da a activar o desactivar la agrupación
            mMap.setClustering(clusteringSettings);

            // Forces the normal type on every redraw, which matches the icon set on
            // button_switch_map above.
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);


            //////////////////// AL MOVER O PINCHAR EN EL MARKER //////////////////

            mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {
                    if (vibrator != null) {
                        // Gives a 100 ms vibration when a drag starts, if a vibrator is available.
                        vibrator.vibrate(100);
                    }

                    //Cerrar ventana
                    marker.hideInfoWindow();

                    // Reset on every drag start, so the flag can only reflect the current drag.
                    verticeMitadAnadidoPoligonOPolilinea = false;
                    // Dragging an existing vertex first records its pre-drag position from
                    // puntosPoligonoOPolilineaPintando, then writes the new one. Dragging a
                    // midpoint marker inserts it as a new vertex instead.
                    if (isVertice(marker)) {

                        //Obtener vertice original desde puntosPoligonoOPolilineaPintando
                        Integer verticeOriginalInt = getPosVerticeOriginal(marker);
                        LatLng verticeOriginal = null;
                        // verticeOriginal stays null when the marker has no original index or no
                        // vertex list is being drawn, and modificarVarVerticeOriginalMovido is
                        // then called with that null.
                        if (verticeOriginalInt != null && puntosPoligonoOPolilineaPintando != null
                                && puntosPoligonoOPolilineaPintando.size() >= verticeOriginalInt
                                && puntosPoligonoOPolilineaPintando.get(verticeOriginalInt) != null) {
                            verticeOriginal = puntosPoligonoOPolilineaPintando.get(verticeOriginalInt);
                        }

                        //Actualizar el vertice original movido
                        modificarVarVerticeOriginalMovido(verticeOriginal, verticeOriginalInt);

                        //Modificar puntoPoligonoOPolilineaPintando con el vertice arrastrado
                        verticePoligonOPolilineaCreandoModificado(marker, false);

                    } else if (isVerticeMitad(marker)) {
                        addVerticeMitadAPoligonOPolilineaCreando(marker);
                    }
                }

                @Override
                public void onMarkerDrag(Marker marker) {
                    marker.hideInfoWindow();

                    // While dragging, the geometry is updated with the final flag false. Only
                    // onMarkerDragEnd passes true.
                    verticePoligonOPolilineaCreandoModificado(marker, false);
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {

                    marker.hideInfoWindow();


                    //Si es un vertice, deseleccionarlo
                    deseleccionarVertice(marker);


                    // Both branches commit the dragged position with the final flag set to true.
                    // The midpoint markers are only redrawn afterwards, so they are placed from
                    // the updated vertices.
                    if (!opcionMitadVerticesEnProceso) {
                        verticePoligonOPolilineaCreandoModificado(marker, true);
                    } else {
                        verticePoligonOPolilineaCreandoModificado(marker, true);
                        mostrarMitadesVertices();
                    }

                }
            });

            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker tappedMarker) {
                    if (tappedMarker != null) {
                        if (!tappedMarker.isCluster()) {
                            // Determina si debe permitir la selección del elemento
                            boolean permitirSeleccionarElemento = permitirSeleccionarElemento();
                            // Los vertices siempre se pueden seleccionar
                            boolean esVertice = isVertice(tappedMarker);

                            // Vertex markers stay selectable even when
                            // permitirSeleccionarElemento() forbids selecting elements.
                            if (esVertice || permitirSeleccionarElemento) {
                                markerClick(tappedMarker);
                            }
                        } else {
                            // Si está en ZoomMax ENSEÑAMOS LA LISTA DE ROWITEM SELECCIONABLES DE ESE CLUSTER
                            if (isZoomMax()) {
                                // At maximum zoom a cluster cannot split any further, so its
                                // markers are offered as a list instead.
                                List<Marker> markers = tappedMarker.getMarkers();
                                List<RowItem> rowItems = new LinkedList<>();
                                // Maps each listed RowItem back to its marker. If two markers give
                                // equal RowItems, the later one overwrites the earlier and a
                                // choice opens that marker.
                                final HashMap<RowItem, com.androidmapsextensions.Marker> rowItemMarkerHashMap = new HashMap<>();

                                // Añadimos el rowitem del punto resaltado como opción no seleccionable (solo visualizable)
                                RowItemType2 rowItemType2PuntoResaltadoMarket = getRowItemType2Byid(mCallback.getIdAsociadoPuntoResaltado());
                                final List<RowItem> rowItemsNoSelecionables = new LinkedList<>();
                                // The highlighted item is shown in the dialog but cannot be
                                // chosen. It is added only when an item with the callback's id
                                // exists.
                                if (rowItemType2PuntoResaltadoMarket != null) {
                                    rowItemsNoSelecionables.add(rowItemType2PuntoResaltadoMarket.getRowItem());
                                }

                                // Obtenemos la lista de rowitems de los markers del cluster
                                for (Marker marker : markers) {
                                    if (marker != null) {
                                        RowItemType2 rowItemType2 = getRowItem2(marker);
                                        if (rowItemType2 != null) {
                                            RowItem rowItem = rowItemType2.getRowItem();
                                            rowItems.add(rowItem);
                                            rowItemMarkerHashMap.put(rowItem, marker);
                                        }
                                    }
                                }

                                // A partir de los rowitems los podemos seleccionar desde mapfragment
                                Utils.showDialogWithListItem(getMyActivity().getFragmentManager(), rowItems, new DialogListado.SelectedListener() {
                                    @Override
                                    public LinkedList<RowItem> getSelecteds() {
                                        // No item starts preselected in the dialog.
                                        return new LinkedList<>();
                                    }

                                    @Override
                                    public void onSelected(RowItem rowItem, boolean showButtons, boolean continuar, RowItem currentItem) {
                                        com.androidmapsextensions.Marker marker = rowItemMarkerHashMap.get(rowItem);
                                        markerClick(marker);
                                    }

                                    @Override
                                    public void onUnselected(RowItem rowItem, boolean showButtons, boolean continuar) {
                                        // Nothing
                                    }
                                }, true, true, 1, true, rowItemsNoSelecionables);
                            } else { // Si NO está en ZoomMax centramos el mapa en la posición y hacemos zoom al mapa una vez
                                // Below maximum zoom, a cluster tap zooms in one level centred on
                                // the cluster, which can split it.
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(tappedMarker.getPosition(), mMap.getCameraPosition().zoom + 1));
                            }
                        }
                        // Tapping the marker whose info window is already open closes it and
                        // clears lastOpened, so a second tap toggles the window instead of
                        // reopening it. Cluster taps also reach this block.
                        Marker lastOpenedMarker = lastOpened;
                        if (lastOpenedMarker != null) {
                            // Close the info window
                            lastOpenedMarker.hideInfoWindow();

                            // Is the marker the same marker that was already open
                            if (lastOpenedMarker.equals(tappedMarker)) {
                                // Nullify the lastOpened object
                                lastOpened = null;
                                // Return so that the info window isn't opened again
                                return true;
                            }
                        }

                        // Open the info window for the marker
                        tappedMarker.showInfoWindow();
                        // Re-assign the last opened such that we can close it later
                        lastOpened = tappedMarker;
                    }
                    // Always returns true, which consumes the tap, so the map's default centering
                    // and info window behaviour never runs. The info window is managed only by the
                    // code above.
                    return true;
                }
            });
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    if (marker != null) {
                        if (puntoResaltadoMarket != null) {
                            // Only the info window of the highlighted marker reacts. It simulates
                            // a click on the view button when that button and its view exist.
                            if (puntoResaltadoMarket.marker != null && puntoResaltadoMarket.marker.equals(marker)) {
                                if (getBotonVisualizar() != null && getBotonVisualizar().view != null) {
                                    getBotonVisualizar().view.performClick();
                                }
                            }
                        }
                    }
                }
            });

            //Pintar capas wms
            pintaCapasWMS();

            //Cargar items
            mCallback.cargarItems();

            //Esto hace que se vean los planos del mapa, si lo quitamos no se verán los planos
            mMap.setIndoorEnabled(true);

            //Para poder seleccionar poligonos o multipoligonos pulsando en el mapa
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // The camera moves to the tapped point even when selection is not allowed.
                    // geometriaClick may receive null when no polygon or multipolygon contains the
                    // point.
                    animateCamera(new FCCLatLng(latLng));
                    RowItemType2_GeometriaAndroid rowItemType2_geometriaAndroid = getRowItemType2PoligonoOMultipoligonoPulsado(latLng);

                    boolean permitirSeleccionarElemento = permitirSeleccionarElemento();
                    if (permitirSeleccionarElemento) {
                        geometriaClick(rowItemType2_geometriaAndroid);
                    }
                }
            });

            //Para poder seleccionar elementos lineales
            mMap.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
                @Override
                public void onPolylineClick(Polyline polyline) {
                    // The polyline lookup may return null, and that null is passed on to
                    // geometriaClick.
                    RowItemType2_GeometriaAndroid rowItemType2_geometriaAndroid = getRowItemType2PolilineaOMulilineaPulsada(polyline);

                    boolean permitirSeleccionarElemento = permitirSeleccionarElemento();
                    if (permitirSeleccionarElemento) {
                        geometriaClick(rowItemType2_geometriaAndroid);
                    }
                }
            });

            //Listener para recibir el punto en el que se centra el mapa, si es que se le ha puesto un listener
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition position) {
                    //Este muestra la posicion central donde se mueve el mapa
                    if (cameraListener != null) {
                        // cameraListener receives every camera move. cameraChangeListener is only
                        // called from buttonZooMaxMarket.
                        cameraListener.onCameraChange(new FCCLatLng(position.target));
                    }
                }

            });

        }//try
        catch (Exception e) {
            // getMessage() can be null. String.valueOf turns it into the text "null", so Log.e
            // always gets a message.
            Log.e(LOG_TAG, String.valueOf(e.getMessage()));
        }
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


    /**
     * Elimina todas las flechas de la polilínea o multilínea
     * @param g polilínea o multilínea
     * @param idActualProceso identificador del proceso; si deja de ser el actual se detiene la eliminación
     */
    public void eliminaTodasFlechasPolilineaOMultilinea(final GeometriaAndroid g,final long idActualProceso) {
        if(g!=null) {
            final LinkedList<Marker> laActual;
            final LinkedList<Marker> arrayAll;
            if (g.isPolilinea() != null && g.lineString != null) {
                arrayAll = (g.lineString.flechasPolininea != null) ? g.lineString.flechasPolininea : new LinkedList<Marker>();
            } else if (g.isMultiLineString() != null) {
                arrayAll = (g.multiLineString != null) ? g.multiLineString.getTodasFlechasPolininea() : new LinkedList<Marker>();
            } else {
                arrayAll = new LinkedList<>();
            }
            laActual=arrayAll;

            // With no arrows no thread is started and no progress is shown.
            if (laActual != null && laActual.size() > 0 ) {

                (new Thread(new Runnable() {
                    public void run() {
                        int total_proceso=0;
                        int contadorFlechasTotalF1 = 0;
                        // The total is read again inside the thread; it is used for the progress
                        // and to detect the last arrow.
                        if(g.isPolilinea()!=null && g.lineString!=null && g.lineString.flechasPolininea!=null) {
                            total_proceso = g.lineString.flechasPolininea.size();
                        }else if(g.isMultiLineString()!=null && g.multiLineString!=null && g.multiLineString.polilineas!=null) {
                            total_proceso = g.multiLineString.getTodasFlechasPolininea().size();
                        }
                        final int total=total_proceso;
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateProgressEliminadoFlechasPoli(0,total);
                            }
                        });

                        if(g.isPolilinea()!=null && g.lineString!=null) {

                            final LinkedList<Marker> flechaSiguiente2 = g.lineString.flechasPolininea;
                            if (flechaSiguiente2 != null) {
                                for (Marker flecha : flechaSiguiente2) {
                                    // Stop posting removals once this process is no longer the
                                    // current one. Arrows not reached stay on the map and in the
                                    // list.
                                    if(!isProcesoPintaFlechasPolilinea(idActualProceso))break;

                                    final Marker flecha2 = flecha;

                                    // Copy the counter into a final so each posted task keeps its
                                    // own index. With 3 arrows the tasks get indices 0, 1 and 2.
                                    final int contadorFlechasTotalF2 = contadorFlechasTotalF1;
                                    getMyActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The task runs later than it was posted, so the
                                            // process is checked again here. A newer process may
                                            // have started in between.
                                            if(!isProcesoPintaFlechasPolilinea(idActualProceso))return;
                                            updateProgressEliminadoFlechasPoli(contadorFlechasTotalF2,total);
                                            try {
                                                if (flecha2 != null)
                                                    flecha2.remove();
                                                // The slot is set to null instead of being removed,
                                                // so the indices held by tasks still pending keep
                                                // pointing at their own arrows.
                                                flechaSiguiente2.set(contadorFlechasTotalF2, null);

                                                // Only the task for the last index empties the list.
                                                // With 3 arrows that is index 2 == 3 - 1.
                                                if (contadorFlechasTotalF2 == total - 1) {
                                                    flechaSiguiente2.clear();
                                                    hideProgress();
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                    contadorFlechasTotalF1++;
                                }
                            }

                        }else if(g.isMultiLineString()!=null && g.multiLineString!=null && g.multiLineString.polilineas!=null) {

                            // For a multiline each polyline keeps its own index counter, because
                            // each task nulls a slot in that polyline's own arrow list.
                            for (int contadorMultiLinea=0 ; contadorMultiLinea<g.multiLineString.polilineas.size() ; contadorMultiLinea++) {
                                if(g.multiLineString.polilineas.get(contadorMultiLinea).flechasPolininea!=null) {
                                    final Iterator<Marker> iterador;
                                    iterador = g.multiLineString.polilineas.get(contadorMultiLinea).flechasPolininea.iterator();
                                    final int total_flechas_emperezando=g.multiLineString.polilineas.get(contadorMultiLinea).flechasPolininea.size();
                                    int contadorFlechasParcial = 0;
                                    while (iterador.hasNext()) {
                                        if(!isProcesoPintaFlechasPolilinea(idActualProceso))break;

                                        final Marker flecha = iterador.next();
                                        final int posicionLinea = contadorMultiLinea;
                                        final int contadorFlechasParcialFinal = contadorFlechasParcial;

                                        (getMyActivity()).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!isProcesoPintaFlechasPolilinea(idActualProceso))return;
                                                updateProgressEliminadoFlechasPoli(0,total);
                                                try {
                                                    if (flecha != null)
                                                        flecha.remove();
                                                    g.multiLineString.polilineas.get(posicionLinea).flechasPolininea.set(contadorFlechasParcialFinal, null);
                                                    // When the last arrow of this polyline is reached,
                                                    // that polyline's list is emptied and the progress
                                                    // is hidden.
                                                    if (contadorFlechasParcialFinal == total_flechas_emperezando - 1) {
                                                        g.multiLineString.polilineas.get(posicionLinea).flechasPolininea.clear();
                                                        hideProgress();
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                        contadorFlechasParcial++;
                                    }
                                }
                            }

                        }

                        // Posted after every removal task from the same thread, so it runs after
                        // them. The progress is hidden even when the loop stopped early.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                    }
                })).start();
            }
        }

    }
    /**
     * Comprueba si están pintadas flechas de la polilinea o multilínea
     * @param g polilínea o multilínea
     * @return si hay flechas pintadas de la polilinea o multilínea
     */
    public boolean estanPintadasFlechasPolilineaOMultilinea(GeometriaAndroid g){
        if(g!=null){
            if(g.isPolilinea()!=null && g.lineString!=null) {
                if(g.lineString.flechasPolininea!=null && g.lineString.flechasPolininea.size()>0)
                    return true;
                else
                    return false;
            }
            // For a multiline, arrows of all its polylines together are counted.
            if(g.isMultiLineString()!=null && g.multiLineString!=null) {
                LinkedList<Marker> m = g.multiLineString.getTodasFlechasPolininea();
                    if(m.size()>0)
                        return true;
            }
        }

        return false;
    }
    /**
     * Searches only among visible lines.
     */
    public RowItemType2_GeometriaAndroid getPolilineaCercaPunto(LatLng punto, int distancia) {
        return getPolilineaCercaPunto(punto,distancia,true);
    }

    /**
     *
     * @param punto punto cercano donde se desea
     * @param distancia distancia que usa para buscar
     * @param soloVisibles si es true buscará solo entre las líneas que están visibles, de lo contrario entre todas
     *
     * @return la polilínea más cercana al punto dentro de la distancia indicada, o null si no hay ninguna
     */
    public RowItemType2_GeometriaAndroid getPolilineaCercaPunto(LatLng punto, int distancia, boolean soloVisibles) {

        LinkedList<RowItemType2_GeometriaAndroid> polis = new LinkedList<>();

        RowItemType2_GeometriaAndroid resultado = null;

        Double menorDistancia = null;


        polis = (soloVisibles)? getPolilineasOMultilineasVisibles():getPolilineasMultilineasVisiblesYNoVisibles();

        if ( polis!=null ) {

            for (int contador = 0; contador < polis.size(); contador++) {
                RowItemType2 rowItemType2 = polis.get(contador).rowItemType2;
                GeometriaAndroid geoAndroid = polis.get(contador).geometriaAndroid;

                // Only geometries with a single lineString are measured here. A multiline in the
                // list is never returned by this search.
                if(geoAndroid!=null && geoAndroid.lineString!=null){

                    for(LineaDosPuntos dosPuntos: geoAndroid.lineString.getLineasDosPuntos()){
                        double distance = UtilsLocation.getDistancePointToLinev2(
                                dosPuntos.getPuntoA(),dosPuntos.getPuntoB(),
                                new LatLng(punto.latitude,punto.longitude));
                        // A segment counts only when strictly closer than distancia. Among those
                        // the smallest distance wins, and on a tie the first one found is kept.
                        if(distance<distancia){
                            // A null menorDistancia means no match yet, so the first segment
                            // within range is taken as it is.
                            if(menorDistancia!=null){
                                if(distance<menorDistancia){
                                    //si distancia es menor a menor distancia entoces se queda con menor distancia
                                    menorDistancia=distance;
                                    resultado=new RowItemType2_GeometriaAndroid(rowItemType2,geoAndroid);
                                }
                            }else{
                                menorDistancia=distance;
                                resultado=new RowItemType2_GeometriaAndroid(rowItemType2,geoAndroid);
                            }
                        }

                    }
                }
            }
        }

        return resultado;
    }

    /**
     * Devuelve el RowItemType2_GeometriaAndroid de una polilínea pasada como argumento o de una multilínea
     * Si no se encuentra devuelve null
     * @param poli polilinea o multilínea
     * @return
     */
    public RowItemType2_GeometriaAndroid getRowItemType2PolilineaOMulilineaPulsada(Polyline poli){
        RowItemType2_GeometriaAndroid r = null;
        boolean encontrado=false;
        int contador=0;

        GeometriaAndroid geometriaEncontrada=null;
        int posicionEncontrada=0;
        // puntosPintadosMarker and puntosPintadosRowItem are read as parallel lists: the row item
        // at index i belongs to the geometry at index i. The first geometry that owns the polyline
        // wins.
        while(!encontrado && contador<puntosPintadosMarker.size()){
            GeometriaAndroid geo= puntosPintadosMarker.get(contador);
            if(geo.lineString!=null && geo.lineString.polilinea.equals(poli)){
                encontrado=true;
                geometriaEncontrada=puntosPintadosMarker.get(contador);
                posicionEncontrada=contador;
            }else if(geo.multiLineString!=null && geo.multiLineString.contains(poli)){
                    encontrado=true;
                    geometriaEncontrada=puntosPintadosMarker.get(contador);
                posicionEncontrada=contador;
            }
            contador++;
        }

        if(geometriaEncontrada!=null){
            if(puntosPintadosRowItem.size()>posicionEncontrada){
                RowItemType2 rowItemType2 = puntosPintadosRowItem.get(posicionEncontrada);
                if(rowItemType2!=null){
                    r = new RowItemType2_GeometriaAndroid(rowItemType2, geometriaEncontrada);
                }
            }
        }


        return r;
    }
    /**
     * Devuelve el RowItemType2_GeometriaAndroid del multipunto que contiene el marker pasado como argumento
     * Si no se encuentra devuelve null
     * @param marker marker de un multipoint pulsado
     * @return
     */
    public RowItemType2_GeometriaAndroid getRowItemType2MarkerPulsadoMultipoint(Marker marker){
        RowItemType2_GeometriaAndroid r = null;
        boolean encontrado=false;
        int contador=0;

        GeometriaAndroid geometriaEncontrada=null;
        int posicionEncontrada=0;
        // Same parallel-list lookup as for polylines: the index of the multipoint that owns the
        // marker is used to read puntosPintadosRowItem.
        while(!encontrado && contador<puntosPintadosMarker.size()){
            GeometriaAndroid geo= puntosPintadosMarker.get(contador);
            if(geo.multiPoint!=null && geo.multiPoint.containsMarker(marker)){
                encontrado=true;
                geometriaEncontrada=puntosPintadosMarker.get(contador);
                posicionEncontrada=contador;
            }
            contador++;
        }

        if(geometriaEncontrada!=null){
            if(puntosPintadosRowItem.size()>posicionEncontrada){
                RowItemType2 rowItemType2 = puntosPintadosRowItem.get(posicionEncontrada);
                if(rowItemType2!=null){
                    r = new RowItemType2_GeometriaAndroid(rowItemType2, geometriaEncontrada);
                }
            }
        }


        return r;
    }

    /**
     * Convierte un punto en un rectángulo que lo rodea en el mapa
     */
    public void cerrarUbi1Punto(){

        // Remove the old perimeter line first; a new one is painted for the rectangle below.
        if(getStrokePolygonCreando()!=null)
            getStrokePolygonCreando().remove();

        ArrayList<LatLng> posiciones = getPtsPolygonAndAddActual();

        // At least one point is needed. Only the first point is used, and it is replaced by a
        // rectangle built with the size parameter 1.0.
        if(posiciones!=null && posiciones.size()>=1){
            List<LatLng> rectangulo = UtilsGeometria.getRectangulo(new FCCLatLng(posiciones.get(0).latitude, posiciones.get(0).longitude), 1.0);

            // The list is emptied and refilled in place with the rectangle, so later calls that
            // receive this same list see the rectangle.
            posiciones.clear();
            posiciones.addAll(rectangulo);

            // Remove the previous polygon before painting the new one; otherwise both stay on the
            // map.
            if(polygonCreando!=null)
                polygonCreando.remove();

            if(hayPuntoResaltado())
                polygonCreando = pintaPoligonoResaltandolo(posiciones);
            else
                polygonCreando = pintaPoligono(posiciones);

            setStrokePolygonCreando(pintaPolilineaStrokePoligono(posiciones));
            if(iCrucetaClicable!=null)
                iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable_verde);

            // Once the shape is a closed rectangle, neither close option applies any more.
            ocultarBotonCerrarUbi1Punto();
            ocultarBotonCerrarUbi2Punto();

            bloquearPoligonoUbi();

        }
    }
    /**
     * Convierte una polilinea con 2 puntos en un polígono rectangular
     */
    public void cerrarUbi2Puntos(){

        if(getStrokePolygonCreando()!=null)
            getStrokePolygonCreando().remove();

        ArrayList<LatLng> posiciones = getPtsPolygonAndAddActual();

        // Needs at least two points. Only the first two are used, so any further point is left out
        // of the rectangle.
        if(posiciones!=null && posiciones.size()>=2){
            List<LatLng> rectangulo = UtilsGeometria.getRectangulo(
                    new FCCLatLng(posiciones.get(0).latitude, posiciones.get(0).longitude),
                    new FCCLatLng(posiciones.get(1).latitude, posiciones.get(1).longitude),
                    1.0);

            posiciones.clear();
            posiciones.addAll(rectangulo);

            if(polygonCreando!=null)
                polygonCreando.remove();

            if(hayPuntoResaltado())
                polygonCreando = pintaPoligonoResaltandolo(posiciones);
            else
                polygonCreando = pintaPoligono(posiciones);

            setStrokePolygonCreando(pintaPolilineaStrokePoligono(posiciones));

            if(iCrucetaClicable!=null)
                iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable_verde);

            ocultarBotonCerrarUbi1Punto();
            ocultarBotonCerrarUbi2Punto();

            bloquearPoligonoUbi();

        }
    }


    /**
     * Muestra los botones de cerrar punto si es correcto
     * @param posicionesPuntosPolilinea
     */
    public void vistasCerrarPunto(ArrayList<LatLng> posicionesPuntosPolilinea){
        // Work on a copy, so dropping the closing point does not change the caller's list.
        ArrayList<LatLng> nameN = new ArrayList<>();
        nameN.addAll(posicionesPuntosPolilinea);

        // == compares references. The closing point is dropped only when the last element is the
        // same object as the first. [A, B, A] with the same A counts as 2 points; an equal but
        // separate copy of A counts as 3.
        if(posicionesPuntosPolilinea!=null
                && posicionesPuntosPolilinea.size()>=2
                && posicionesPuntosPolilinea.get(0)
                == posicionesPuntosPolilinea.get(posicionesPuntosPolilinea.size()-1))
            nameN.remove(posicionesPuntosPolilinea.size()-1);

        ocultarBotonCerrarUbi1Punto();
        ocultarBotonCerrarUbi2Punto();
        // Exactly 1 point offers closing as a rectangle around a point, exactly 2 offers a
        // rectangle from two points. With 3 or more both buttons stay hidden.
        if(nameN.size()==1)
            mostrarBotonCerrarUbi1Punto();
        else if(nameN.size()==2)
            mostrarBotonCerrarUbi2Punto();


        // With no points there is nothing to lock or edit.
        if(nameN.size()==0 ){

            ocultarBtnBloqDesbloqUbi();

            ocultarOpcionesEditarPoligono(false,false,true);
        }

        // Undo is disabled here and enabled again just below when there are points. The result is
        // that undo is enabled only while adding lines with at least one point.
        if(opcionAnadirLineasEnProceso){
            desabilitarDeshacerPolUbi();
        }

        if(posicionesPuntosPolilinea!=null && posicionesPuntosPolilinea.size()>0) {
            mostrarBtnBloquearUbi();
            mostrarOpcionesEditarPoligonoOPolilinea(false, false, true);

            if (opcionAnadirLineasEnProceso) {
                habilitarDeshacerPolUbi();
            }
        }

        // The top-centre undo button is handled only when the Next button is part of this map
        // mode.
        if(parametrosMapaActivity.botonNextVisible){
            if(nameN.size()>=1){
                mostrarBotonDeshacerArribaCenter();
            }else{
                ocultarBotonDeshacerArribaCenter();
            }
        }
    }

    /**
     * Elimina todos los vértices de polígono o polilínea que se está creando
     * @param reiniciarVerticeOriginalMovido indica si se modifca la variable que indica que un vertice de una geometria ya existente está siendo movido
     */
    public void eliminaverticesPolygonOPolilineaCreando(boolean reiniciarVerticeOriginalMovido){
        // Markers are removed from the map before the list is emptied; clearing the list alone
        // would leave them drawn.
        if(verticesPolygonOPolilineaCreando!=null) {
            for (Marker m : verticesPolygonOPolilineaCreando) {
                if(m!=null)
                    m.remove();
            }
            verticesPolygonOPolilineaCreando.clear();
        }
        ocultarBotonEliminarVertice();
        // The moved-vertex state is reset only when asked, so a repaint during a move can keep it.
        if(reiniciarVerticeOriginalMovido)
            modificarVarVerticeOriginalMovido(null,null);
    }

    /**
     * All three edit options are switched off and their vertex markers removed. The moved-vertex
     * state is kept.
     */
    public void desabilitarTodosEdicionPoligonoOPolilinea(boolean activarCruceta){
        opcionMitadVerticesEnProceso=false;
        opcionMuestraVerticesEnProceso=false;
        opcionAnadirLineasEnProceso=false;

        eliminaverticesPolygonOPolilineaCreando(false);

        if(activarCruceta)
            activarCrucetaPequenia();
        desabilitarDeshacerPolUbi();

        eliminaverticesMitadPolygonCreando();
    }
    /**
     Activa la opción que se indique y desactiva todas las otras
     */
    public void habilitarOpcionEditarPoligonoOPolilinea(boolean opcionMuestraVertices,
                                                           boolean opcionMitadVerticesEnProceso,
                                                           boolean opcionAnadirLineasEnProceso,
                                                           boolean activarCruceta){
        //primero desabilitar todas y luego activar la que se pide
        desabilitarTodosEdicionPoligonoOPolilinea(activarCruceta);
        // The options exclude each other. If more than one is true, the first in the order show
        // vertices, halve, add lines wins. If all are false, every option stays off.
        if(opcionMuestraVertices){
            this.opcionMuestraVerticesEnProceso=true;
        }else if(opcionMitadVerticesEnProceso){
            this.opcionMitadVerticesEnProceso=true;
        }else if(opcionAnadirLineasEnProceso){
            this.opcionAnadirLineasEnProceso=true;
        }
    }
    /**
     * Pinta los vértices en el mapa de un polygon que se está creando o ya creado
     * @param eliminaravtesAntesEditar indica si al eliminar los vértices anteriores se reinicia el vértice original movido
     */
    public void pintaVerticesDePolygonOPolilineaCreando(boolean eliminaravtesAntesEditar){
        ArrayList<LatLng> puntosVerticesPintar = new ArrayList<>();

        // The geometry is repainted before its points are read, and only then are the old vertex
        // markers removed.
        if(isEstoyPintandoTipoGeometriaPolilinea()) {
            //es polilinea
            repintaPolilinea();
            puntosVerticesPintar = getPtsPolilineaCreando();
        }else{
            //en otro caso se trata como polígono
            repintaPolygonYStroke();
            puntosVerticesPintar = getPtsPolygon();
        }

        //elimina los vertices
        eliminaverticesPolygonOPolilineaCreando(eliminaravtesAntesEditar);

        /**
         * Añade marcador en el punto la latitud y logitud
         */
        verticesPolygonOPolilineaCreando = new LinkedList<>();


        // One marker per point, in the same order, so a marker's index in
        // verticesPolygonOPolilineaCreando is the index of its point.
        for(LatLng punto:puntosVerticesPintar){
            verticesPolygonOPolilineaCreando.add(pintaVerticePolygonCreando(punto));
        }

        activarCruceta(false,false,false,false);
    }

    /**
     * Devuelve la posición en el vector de verticesPolygonOPolilineaCreando del vertice introducido
     * @param vertice vertice que se quiere obtener la posición en verticesPolygonOPolilineaCreando
     * @return la posición en el vector verticesPolygonOPolilineaCreando o nulo si no está
     */
    public Integer getPosVerticeOriginal(Marker vertice){
        // Lookup by reference, not by position. Returns null when the marker is null, not in the
        // list, or there is no list.
        Integer i = null;
        if(vertice!=null && verticesPolygonOPolilineaCreando!=null){

            boolean encontrado = false;
            List<Marker> lb = new ArrayList<>();
            int contador = 0;
            while(!encontrado && contador < verticesPolygonOPolilineaCreando.size()){
                Marker ver = verticesPolygonOPolilineaCreando.get(contador);
                if(ver==vertice){
                    encontrado=true;
                    i = contador;
                }
                contador++;
            }

        }

        return i;
    }

    /**
     * Llamado cuando se ha modificado la posición un las coordenadas del vertice
     * @param vertice marcador que ha sufrido modificación
     * @param repintarTodosLosVertices indica si hay que pintar todos los vertices
     *
     */
    public void verticePoligonOPolilineaCreandoModificado(Marker vertice, boolean repintarTodosLosVertices){
        // Uses the marker's own current position as the position of the modified vertex.
        if(vertice!=null && vertice.getPosition()!=null)
            verticePoligonOPolilineaCreandoModificado(vertice,repintarTodosLosVertices,vertice.getPosition());
        else
            verticePoligonOPolilineaCreandoModificado(vertice,repintarTodosLosVertices,null);
    }

    /**
     * Llamado cuando se ha modificado la posición un las coordenadas del vertice
     * @param vertice marcador que ha sufrido modificación
     * @param repintarTodosLosVertices indica si hay que pintar todos los vertices
     * @param verticePosicionTemporal posición que se usa para el vértice modificado; si es null se usa la del marcador
     */
    public void verticePoligonOPolilineaCreandoModificado(Marker vertice, boolean repintarTodosLosVertices, LatLng verticePosicionTemporal){
        if(vertice!=null && verticesPolygonOPolilineaCreando!=null){
            ArrayList<LatLng> latLngList = new ArrayList<>();

            // The point list is rebuilt from the markers in their order. Only the modified marker,
            // matched by reference, takes verticePosicionTemporal when one is given.
            for(int i = 0 ; i < verticesPolygonOPolilineaCreando.size(); i++){
                Marker puntero = verticesPolygonOPolilineaCreando.get(i);
                if(puntero == vertice){
                    if(verticePosicionTemporal!=null)
                        latLngList.add(verticePosicionTemporal);
                    else
                        latLngList.add(vertice.getPosition());
                }else
                    latLngList.add(puntero.getPosition());

            }

            if(isEstoyPintandoTipoGeometriaPolilinea()){
                repintaPolilinea(latLngList);
            }else{
                repintaPolygonYStroke(latLngList);
            }

            //repinta vertices si le indica
            if(repintarTodosLosVertices){
                // Vertices are repainted without resetting the moved-vertex state, so the vertex
                // being moved is still known afterwards.
                final boolean eliminarVerticesAntesDeRepintar =false;

                pintaVerticesDePolygonOPolilineaCreando(eliminarVerticesAntesDeRepintar);
            }
        }

    }

    /**
     * Repinta el polygon y el stroke
     */
    public void repintaPolygonYStroke(ArrayList<LatLng> latLngList){
        if(polygonCreando!=null)
            polygonCreando.remove();

        // puntosPoligonoOPolilineaPintando must not be null; its content is replaced by the given
        // points.
        puntosPoligonoOPolilineaPintando.clear();
        puntosPoligonoOPolilineaPintando.addAll(latLngList);
        if(hayPuntoResaltado())
            polygonCreando = pintaPoligonoResaltandolo(latLngList);
        else
            polygonCreando = pintaPoligono(latLngList);

        if(strokePolygonCreando!=null)
            strokePolygonCreando.remove();

        // The perimeter line is drawn from getPtsPolygonParaPintarLineaPerimetro, which is called
        // after the points list has been updated.
        strokePolygonCreando= pintaPolilineaStrokePoligono(getPtsPolygonParaPintarLineaPerimetro());
    }


    /**
     * Repinta la polilinea y elimina polylineCreandoPuntosTemporales
     */
    public void repintaPolilinea(ArrayList<LatLng> puntos){

        if(polylineCreando!=null)
            polylineCreando.remove();

        // puntosPoligonoOPolilineaPintando must not be null; it ends up holding the polyline's
        // points.
        puntosPoligonoOPolilineaPintando.clear();
        puntosPoligonoOPolilineaPintando.addAll(puntos);
        if(hayPuntoResaltado())
            polylineCreando = pintaPolilineaResaltando(puntos);
        else
            polylineCreando = pintaPolilinea(puntos);

        // The temporary-points polyline is removed only after the final polyline has been painted.
        if(polylineCreandoPuntosTemporales!=null)
            polylineCreandoPuntosTemporales.remove();

    }


    public void repintaPolygonYStroke()
    {
        repintaPolygonYStroke(getPtsPolygon());
    }

    public void repintaPolilinea()
    {
        repintaPolilinea(getPtsPolilineaCreando());
    }

    /**
     * Turns a midpoint marker into a real vertex. The midpoint map stores the position of the
     * vertex each midpoint follows, so the new vertex is inserted right after that vertex. Does
     * nothing for a null marker or one that is not a midpoint.
     */
    public void addVerticeMitadAPoligonOPolilineaCreando(Marker vertice)
    {
        if(vertice != null && verticesPolygonOPolilineaCreando != null)
        {
            if(isVerticeMitad(vertice))
            {
                LatLng posOriginal = null;
                int posOriginalIndexof = 0;
                // Clear the old undo state first. The new vertex becomes the undo target further
                // down.
                modificarVarVerticeOriginalMovido(null,null);
                ArrayList<LatLng> posAuxVertices = new ArrayList<LatLng>();
                posOriginal = verticesMitadPolygonCreando.get(vertice);
                for(int i = 0; i < verticesPolygonOPolilineaCreando.size(); i++)
                {
                    Marker marcador = verticesPolygonOPolilineaCreando.get(i);
                    // Matching is by exact coordinates. If no vertex matches, the index stays 0
                    // and the new vertex lands at position 1.
                    if(marcador.getPosition().latitude == posOriginal.latitude && marcador.getPosition().longitude == posOriginal.longitude)
                    {
                        posAuxVertices.add(marcador.getPosition());
                        posAuxVertices.add(vertice.getPosition());
                        posOriginalIndexof = i;
                    }else {
                        posAuxVertices.add(marcador.getPosition());
                    }
                }
                // The shape is redrawn from the new position list before the marker list is
                // changed. Both end up in the same order.
                if(isEstoyPintandoTipoGeometriaPolilinea())
                    repintaPolilinea(posAuxVertices);
                else
                    repintaPolygonYStroke(posAuxVertices);

                verticesPolygonOPolilineaCreando.add(posOriginalIndexof+1,vertice);

                verticeMitadAnadidoPoligonOPolilinea = true;

                // Undo now points at the new vertex, at its current position and list index.
                modificarVarVerticeOriginalMovido(vertice.getPosition(), posOriginalIndexof+1);

                // Once promoted, the marker must no longer count as a midpoint.
                verticesMitadPolygonCreando.remove(vertice);
            }
        }
    }

    public boolean hayPuntoResaltado()
    {
        boolean hayBusqueda = false;
        if(mCallback.getIdAsociadoPuntoResaltado()!=null){
            hayBusqueda = true;
        }
        return hayBusqueda;
    }

    public void bloqueaPolilinea()
    {
        bloquearPolilineaUbi();
    }

    public void anadirPuntoActualAPolilinea()
    {
        // Adds the current camera position as a new last point.
        ArrayList<LatLng> posiciones = getPtsPolilineaAndAddActual();
        // The old polyline is removed before drawing, otherwise both stay on the map.
        if(polylineCreando !=null)
            polylineCreando.remove();
        if(hayPuntoResaltado())
            polylineCreando = pintaPolilineaResaltando(posiciones);
        else
            polylineCreando = pintaPolilinea(posiciones);

        if(iCrucetaClicable!=null)
            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable_verde);
    }

    public void anadirPuntoActualAPoligono()
    {
        // Drop the old outline first. A new one is drawn from the updated points below.
        if(getStrokePolygonCreando()!=null)
            getStrokePolygonCreando().remove();

        // getPtsPolygon strips the closing duplicate, so the camera point is appended after the
        // real last vertex and not after the repeated first one.
        ArrayList<LatLng> posiciones = getPtsPolygonAndAddActual();
        vistasCerrarPunto(posiciones);

        if(polygonCreando !=null)
            polygonCreando.remove();

        if(hayPuntoResaltado())
            polygonCreando = pintaPoligonoResaltandolo(posiciones);
        else
            polygonCreando = pintaPoligono(posiciones);

        setStrokePolygonCreando(pintaPolilineaStrokePoligono(posiciones));

        if(iCrucetaClicable!=null)
            iCrucetaClicable.setBackgroundResource(R.drawable.selector_cruceta_clicable_verde);
    }

    /**
     * Repinta el stroke del polígono cerrado con el color de polígono inválido.
     * */
    public void repintaStrokePolygonMarcandoError()
    {
        // Uses the closed point list so the red outline also draws the segment back to the first
        // vertex.
        int color = ResourcesCompat.getColor(getResources(), R.color.poligono_stroke_invalid, null);
        setStrokePolygonCreando(pintaPolilineaStrokePoligono(getPtsPolygonCerrado(),color));
    }

    public ArrayList<LatLng> getPtsPolygonAndAddActual()
    {
        // Always a fresh list, so appending here never changes the drawn polygon. Without a camera
        // location, the points come back unchanged.
        ArrayList<LatLng> ptsPolygon = getPtsPolygon();
        if(getLocalizacionCamara()!=null)
            ptsPolygon.add(getLocalizacionCamara().getLocationGoogle());
        return ptsPolygon;
    }

    public ArrayList<LatLng> getPtsPolilineaAndAddActual()
    {
        ArrayList<LatLng> ptsPolilinea = getPtsPolilineaCreando();
        if(getLocalizacionCamara()!=null)
            ptsPolilinea.add(getLocalizacionCamara().getLocationGoogle());
        return ptsPolilinea;
    }

    public ArrayList<LatLng> getPtsPolygon()
    {
        // Empty when no polygon is being drawn.
        ArrayList<LatLng> puntos = new ArrayList<LatLng>();
        if(polygonCreando!=null) {
            // A single point is never stripped, because the check needs at least two.
            puntos.addAll(polygonCreando.getPoints());
            // El polígono cerrado repite el primer punto al final; se quita el duplicado
            if(puntos.size()>1 && puntos.get(0).latitude == puntos.get(puntos.size()-1).latitude &&
                    puntos.get(0).longitude == puntos.get(puntos.size()-1).longitude) {
                puntos.remove(puntos.size() - 1);
            }
        }
        return puntos;
    }

    public ArrayList<LatLng> getPtsPolilineaCreando()
    {
        ArrayList<LatLng> puntos = new ArrayList<LatLng>();
        if(polylineCreando!=null) {
            puntos.addAll(polylineCreando.getPoints());
        }
        return puntos;
    }

    /**
     * Unlike getPtsPolygon, this keeps the repeated closing point.
     */
    public ArrayList<LatLng> getPtsPolygonParaPintarLineaPerimetro()
    {
        ArrayList<LatLng> ptsPolygon = new ArrayList<LatLng>();
        if(polygonCreando!=null) {
            ptsPolygon.addAll(polygonCreando.getPoints());
        }
        return ptsPolygon;
    }

    public ArrayList<LatLng> getPtsPolygonCerrado()
    {
        ArrayList<LatLng> posiciones = null;
        posiciones = getPtsPolygon();
        return getPtsPolygonCerrado(posiciones);
    }

    /**
     * Cierra el listado de puntos repitiendo el primero al final, si no lo está ya.
     * */
    public ArrayList<LatLng> getPtsPolygonCerrado(ArrayList<LatLng> posiciones)
    {
        if(posiciones!=null && posiciones.size()>=1)
        {
            if(posiciones.get(0).latitude!=posiciones.get(posiciones.size()-1).latitude ||
                    posiciones.get(0).longitude!=posiciones.get(posiciones.size()-1).longitude)
                posiciones.add(posiciones.get(0));
        }
        return posiciones;
    }

    /**
     * Compares markers by identity and returns the first match, or -1. puntosPintadosMarker must
     * not be null.
     */
    public int indexOfPuntosPintadosMarker(Marker marker)
    {
        int indexOfPos = -1;
        boolean encontrado = false;
        for(int i=0; !encontrado && i<puntosPintadosMarker.size(); i++)
        {
            if(puntosPintadosMarker.get(i).marker != null && puntosPintadosMarker.get(i).marker == marker)
            {
                encontrado = true;
                indexOfPos = i;
            }
        }
        return indexOfPos;
    }

    public int indexOfPuntosPintadosMarker(GeometriaAndroid geometria)
    {
        int indexOfPos = -1;
        boolean encontrado = false;
        for(int i=0; !encontrado && i<puntosPintadosMarker.size(); i++)
        {
            if(puntosPintadosMarker.get(i) != null && puntosPintadosMarker.get(i) == geometria)
            {
                encontrado = true;
                indexOfPos = i;
            }
        }
        return indexOfPos;
    }

    /**
     * Compares rows with equals(), not identity, unlike the marker lookups.
     */
    public int indexOfPuntosPintadosRowItem(RowItemType2 rowItem)
    {
        int indexOfPos = -1;
        boolean encontrado = false;
        for(int i=0; !encontrado && i<puntosPintadosRowItem.size(); i++)
        {
            if(puntosPintadosRowItem.get(i) != null && puntosPintadosRowItem.get(i).equals(rowItem))
            {
                encontrado = true;
                indexOfPos = i;
            }
        }
        return indexOfPos;
    }

    public RowItemType2 getRowItem2(Marker marker)
    {
        RowItemType2 rowitem2 = null;
        int positionIndexOf = indexOfPuntosPintadosMarker(marker);
        if(positionIndexOf>=0){
            rowitem2 = puntosPintadosRowItem.get(positionIndexOf);
        }
        return rowitem2;
    }

    public RowItemType2 getRowItem2(GeometriaAndroid geoAndroid)
    {
        RowItemType2 rowitem2 = null;
        int positionIndexOf = indexOfPuntosPintadosMarker(geoAndroid);
        if(positionIndexOf>=0){
            rowitem2 = puntosPintadosRowItem.get(positionIndexOf);
        }
        return rowitem2;
    }

    public GeometriaAndroid getGeometriaAndroid(RowItemType2 rowItemSearch)
    {
        GeometriaAndroid geometriaAndroid = null;
        int positionIndexOf = indexOfPuntosPintadosRowItem(rowItemSearch);
        if(positionIndexOf >= 0) {
            geometriaAndroid = puntosPintadosMarker.get(positionIndexOf);
        }
        return geometriaAndroid;
    }

    public void markerClick(final Marker marker)
    {
        markerClick(marker, null);
    }

    /**
     * A new highlight is made only when all of these hold: the marker is not the current position
     * marker, it is not already highlighted, nothing is being drawn, and it is not a line arrow.
     * Otherwise, a vertex click selects that vertex, and a click on the highlighted marker reopens
     * its info window.
     */
    public void markerClick(final Marker marker, RowItemType2 rowItemSearch) {
        boolean yaHabiaPuntoInformacionResaltado = false;
        if (marker != null && puntoResaltadoMarket != null && puntoResaltadoMarket.marker != null && puntoResaltadoMarket.marker.equals(marker)) {
            yaHabiaPuntoInformacionResaltado = true;
        }
        if (marker != null && !marker.equals(currentPositionMarker) && !yaHabiaPuntoInformacionResaltado && this.polygonCreando == null && polylineCreando == null && !isFlechaLineStringOMultiLineString(marker)) {
            RowItemType2_GeometriaAndroid rowItemMultipoint = getRowItemType2MarkerPulsadoMultipoint(marker);
            // Points that belong to a multipoint are handled as a whole geometry.
            if (rowItemMultipoint == null) {
                if (puntoResaltadoMarket != null) {
                    puntoResaltadoMarket.remove();
                }
                puntoResaltadoMarket = null;
                puntoResaltadoMarket = new GeometriaAndroid();
                // Miro si es uno de los puntos pintados de la lista Multipoint
                int positionIndexOf = indexOfPuntosPintadosMarker(marker);
                // A row found among the drawn points replaces any rowItemSearch passed in.
                if (positionIndexOf >= 0) {
                    rowItemSearch = puntosPintadosRowItem.get(positionIndexOf);
                    mCallback.setIdAsociadoPuntoResaltado(rowItemSearch.idAsociado);
                } else if (rowItemSearch != null) {
                    mCallback.setIdAsociadoPuntoResaltado(rowItemSearch.idAsociado);
                }
                String titulo = "";
                String subtitulo = "";
                // The subtitle is "date - subtitle" when both exist, otherwise whichever one is
                // present, otherwise empty.
                if (rowItemSearch != null && rowItemSearch.subtitulo != null) {
                    subtitulo = rowItemSearch.subtitulo;
                    if (rowItemSearch.fechaAlta != null) {
                        subtitulo = Utils.dateLongToDatetimeStringSinSegundos(rowItemSearch.fechaAlta) + " - " + rowItemSearch.subtitulo;
                    }
                } else if (rowItemSearch != null && rowItemSearch.fechaAlta != null) {
                    subtitulo = Utils.dateLongToDatetimeStringSinSegundos(rowItemSearch.fechaAlta);
                }
                if (rowItemSearch != null) {
                    titulo = RowItemType2.extractIdAsociado(rowItemSearch.titulo);
                }
                // Anchor (0.5, 1) puts the pin's tip on the clicked position.
                puntoResaltadoMarket.marker = mMap.addMarker(new MarkerOptions()
                        .position(marker.getPosition())
                        .anchor(0.5f, 1f)
                        // -1: el marker no se agrupa en clusters
                        .clusterGroup(-1)
                        .zIndex(0)
                        .title(titulo)
                        .snippet(subtitulo)
                        .icon(BitmapDescriptorFactory.defaultMarker(0)));
                puntoResaltadoMarket.marker.showInfoWindow();
                // Needs the fragment's view to exist.
                ImageView imageView = getView().findViewById(R.id.button_zoom_max_market);
                imageView.setVisibility(View.VISIBLE);
                GeometriaAndroid geoandroid = new GeometriaAndroid();
                geoandroid.marker = marker;
                markerClick(geoandroid, rowItemSearch);
            } else {
                geometriaClick(rowItemMultipoint);
            }
        } else if (marker != null) {
            if (isVertice(marker)) {
                seleccionarVertice(marker);
            } else if (yaHabiaPuntoInformacionResaltado) {
                marker.showInfoWindow();
            }
        }
    }

    /**
     * Only one vertex is selected at a time. The previous one gets its normal icon back first.
     * Selecting a vertex also clears the undo state.
     */
    public void seleccionarVertice(Marker marker)
    {
        modificarVarVerticeOriginalMovido(null,null);
        if(verticeSelecionado!=null)
        {
            deseleccionarVertice(verticeSelecionado);
        }
        verticeSelecionado = marker;
        boolean icono = false;
        try {
            // 20168: icono del vértice de edición seleccionado
            BitmapDescriptor iconoNormalVertice = iconsCache.get(Database.nombreIconoCache(20168, getMyActivity()));
            if (iconoNormalVertice != null)
                marker.setIcon(iconoNormalVertice);
            else
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            icono = true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Reached only when the cached-icon step threw. Falls back to the default pin with hue 0.
        if(!icono)
            try{
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(0));
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        mostrarBotonEliminarVertice();
    }

    /**
     * Undo is enabled exactly when a position is stored. The index must refer to the same vertex
     * list.
     */
    public void modificarVarVerticeOriginalMovido(LatLng posicionOriginalTemporal, Integer posicionEnVectorVerticeMovidoTemporal){
        verticeOriginalMovido = posicionOriginalTemporal;
        posVectorVerticeOriginalMovido = posicionEnVectorVerticeMovidoTemporal;
        if(posicionOriginalTemporal!=null){
            habilitarDeshacerPolUbi();
        }else{
            desabilitarDeshacerPolUbi();
        }
    }

    public void deseleccionarVertice(Marker marker)
    {
        this.verticeSelecionado = null;
        boolean icono = false;
        try {
            // 20166: icono por defecto del vértice de edición
            BitmapDescriptor iconoNormalVertice = iconsCache.get(Database.nombreIconoCache(20166, getMyActivity()));
            if (iconoNormalVertice != null)
                marker.setIcon(iconoNormalVertice);
            else
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(240));
            icono = true;
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Reached only when the cached-icon step threw. Falls back to the default pin with hue
        // 240.
        if(!icono)
            try{
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(240));
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }
        ocultarBotonEliminarVertice();
    }

    public Marker getVerticeDeshacer()
    {
        Marker markerDeshacer = null;
        // Returns null unless the stored index is within 0..size-1 and that entry is not null.
        if(posVectorVerticeOriginalMovido != null && verticesPolygonOPolilineaCreando!=null && verticesPolygonOPolilineaCreando.size()>posVectorVerticeOriginalMovido && verticesPolygonOPolilineaCreando.get(posVectorVerticeOriginalMovido) != null){
            markerDeshacer = verticesPolygonOPolilineaCreando.get(posVectorVerticeOriginalMovido);
        }
        return markerDeshacer;
    }

    public void eliminarVerticeSelecionado(){
        eliminarVerticeSelecionado(verticeSelecionado);
    }

    /**
     * The shape is redrawn from every vertex except the one being deleted, compared by identity.
     */
    public void eliminarVerticeSelecionado(Marker verticeBorrar)
    {
        if(verticesPolygonOPolilineaCreando!=null && verticeBorrar!=null )
        {
            ArrayList<LatLng> posAuxVertices = new ArrayList<LatLng>();
            for(int i=0; i < verticesPolygonOPolilineaCreando.size(); i++)
            {
                Marker marcador = verticesPolygonOPolilineaCreando.get(i);
                if(marcador != verticeBorrar)
                    posAuxVertices.add(marcador.getPosition());
            }
            // Al eliminar el marker último movido hay que resetear la caché del "deshacer"
            Marker verticeDeshacer = getVerticeDeshacer();
            // Once the undo target is removed, the stored undo state no longer applies to any
            // vertex.
            if(verticeDeshacer!=null && verticeDeshacer == verticeBorrar){
                modificarVarVerticeOriginalMovido(null,null);
            }
            verticeBorrar.remove();

            if(isEstoyPintandoTipoGeometriaPolilinea())
                repintaPolilinea(posAuxVertices);
            else
                repintaPolygonYStroke(posAuxVertices);

            pintaVerticesDePolygonOPolilineaCreando(false);

            if(opcionMitadVerticesEnProceso)
            {
                mostrarMitadesVertices();
            }

        }
    }

    public void eliminaverticesMitadPolygonCreando()
    {
        if(verticesMitadPolygonCreando!=null) {
            // Removes each midpoint marker from the map before clearing the map of entries. The
            // map object itself is kept.
            Iterator iterador = verticesMitadPolygonCreando.entrySet().iterator();
            while (iterador.hasNext()) {
                Map.Entry key = (Map.Entry) iterador.next();
                Marker marcador = (Marker) key.getKey();
                if(marcador!=null)
                    marcador.remove();
            }
            verticesMitadPolygonCreando.clear();
        }
    }

    /**
     * Rebuilds one midpoint marker per segment. Each one is keyed to the vertex at the start of
     * its segment. With 0 or 1 points there are no midpoints, and with 2 points there is one. With
     * 3 or more, there is one per consecutive pair, plus the closing segment for polygons only. So
     * 4 vertices give 4 midpoints on a polygon and 3 on a polyline.
     */
    public void mostrarMitadesVertices()
    {
        eliminaverticesMitadPolygonCreando();
        verticesMitadPolygonCreando = new HashMap<Marker, LatLng>();

        ArrayList<LatLng> posAuxVertices = new ArrayList<LatLng>();
        List<LatLng> puntos = new LinkedList<LatLng>();
        if(isEstoyPintandoTipoGeometriaPolilinea())
            puntos = getPtsPolilineaCreando();
        else
            puntos = getPtsPolygon();

        for(int i=0; i<puntos.size(); i++)
        {
            LatLng marcador = puntos.get(i);
            posAuxVertices.add(marcador);
            if(puntos.size()==2 && i==0){
                LatLng marcadorSiguiente = puntos.get(1);
                LatLng centroMarkers = UtilsGeometria.puntoMetido(marcador.latitude, marcador.longitude, marcadorSiguiente.latitude, marcadorSiguiente.longitude);
                Marker vertice = pintaVerticeMedioPolygonCreando(centroMarkers);
                verticesMitadPolygonCreando.put(vertice,marcador);
            }else if(puntos.size()>=3 && i == puntos.size()-1)
            {
                if(!isEstoyPintandoTipoGeometriaPolilinea())
                {
                    LatLng marcadorSiguiente = puntos.get(0);
                    LatLng centroMarkers = UtilsGeometria.puntoMetido(marcador.latitude, marcador.longitude, marcadorSiguiente.latitude, marcadorSiguiente.longitude);
                    Marker vertice = pintaVerticeMedioPolygonCreando(centroMarkers);
                    verticesMitadPolygonCreando.put(vertice,marcador);
                }
            }else if(puntos.size()>=3 && i + 1 < puntos.size())
            {
                LatLng marcadorSiguiente = puntos.get(i+1);
                LatLng centroMarkers = UtilsGeometria.puntoMetido(marcador.latitude, marcador.longitude, marcadorSiguiente.latitude, marcadorSiguiente.longitude);
                Marker vertice = pintaVerticeMedioPolygonCreando(centroMarkers);
                verticesMitadPolygonCreando.put(vertice,marcador);
            }
        }

        // Redraws with the same points, so the vertices are painted again after the midpoints.
        if(isEstoyPintandoTipoGeometriaPolilinea())
            repintaPolilinea(posAuxVertices);
        else
            repintaPolygonYStroke(posAuxVertices);

        pintaVerticesDePolygonOPolilineaCreando(false);
    }

    public boolean isFlechaLineStringOMultiLineString(Marker marker)
    {
        boolean esFlecha = false;
        if(marker!=null && puntosPintadosMarker!=null)
        {
            Iterator iterador = puntosPintadosMarker.iterator();
            // Stops at the first arrow found. When a geometry has a lineString, its
            // multiLineString is not checked.
            while(!esFlecha && iterador.hasNext())
            {
                GeometriaAndroid geoandroid = (GeometriaAndroid)iterador.next();
                if(geoandroid!=null && geoandroid.lineString!=null)
                    esFlecha = geoandroid.lineString.isFlecha(marker);
                else if(geoandroid!=null && geoandroid.multiLineString!=null)
                    esFlecha = geoandroid.multiLineString.isFlecha(marker);
            }
        }
        return esFlecha;
    }

    public boolean isVertice(Marker marker)
    {
        boolean esDeVerticesSistema = false;
        if(marker!=null && verticesPolygonOPolilineaCreando!=null)
        {
            Iterator iterador = verticesPolygonOPolilineaCreando.iterator();
            while(!esDeVerticesSistema && iterador.hasNext())
            {
                Marker marcadorVertice = (Marker)iterador.next();
                // Identity comparison: only the vertex markers of the current shape count.
                if(marcadorVertice == marker)
                    esDeVerticesSistema = true;
            }
        }
        return esDeVerticesSistema;
    }


    // Returns the painted geometry whose multipoint contains the marker, or null
    public GeometriaAndroid isMultipoint(Marker m){
        GeometriaAndroid esAcuifero = null;
        if(m!=null && this.puntosPintadosMarker!=null) {
            boolean acuiferoOpuentence = false;
            int x = 0;
            while (acuiferoOpuentence == false && x < this.puntosPintadosMarker.size()) {
                GeometriaAndroid p = puntosPintadosMarker.get(x);
                // Null entries and geometries without a multipoint are skipped rather than failing
                // the scan.
                if (p != null && p.multiPoint != null) {
                    acuiferoOpuentence = p.multiPoint.containsMarker(m);
                    if (acuiferoOpuentence) {
                        esAcuifero =p;
                    }
                }
                x++;
            }
        }
        return esAcuifero;

    }

    /**
     * True only when the marker is a key mapped to a non-null position; a key mapped to null
     * counts as false.
     */
    public boolean isVerticeMitad(Marker m){
        boolean esVerticePolyg =false;
        if(m!=null && this.verticesMitadPolygonCreando!=null && this.verticesMitadPolygonCreando.get(m)!=null){
            esVerticePolyg=true;
        }
        return esVerticePolyg;
    }
    /**
     * Steps run in a fixed order: the form goes first, then the highlight marker is taken off the
     * map, then the callback's id is cleared, and listeners are told last, once the state is
     * already empty.
     */
    public void deselecionarPuntoSelecciondo(){
        destruyoFormFragment();
        puedeDeseleccionarPuntoSeleccionado = true;
        if(this.puntoResaltadoMarket!=null){
            puntoResaltadoMarket.remove();
            if (ActivityPadre.mostrarLogSinc){Log.i("TAG_SINCR", "FCCMApFragment deselecionarPuntoSelecciondo puntoResaltadoMarket!=null");}
        }
        // Nulled even when nothing was highlighted, so repeated calls are harmless.
        puntoResaltadoMarket=null;
        // Clearing the id is what makes hayPuntoSeleccionado() return false.
        mCallback.setIdAsociadoPuntoResaltado(  null);

        // getView() is null before the view is created or after it is destroyed, so the button is
        // only hidden when a view exists.
        if(getView()!=null) getView().findViewById(R.id.button_zoom_max_market).setVisibility( View.INVISIBLE  );
        mCallback.noHayPuntoSeleccionado();

    }


    /**
     * Selection is read from the callback's id, not from puntoResaltadoMarket, so both must be
     * cleared together.
     */
    public boolean hayPuntoSeleccionado() {
        return mCallback.getIdAsociadoPuntoResaltado()!=null;
    }

    public void markerClick(GeometriaAndroid puntoPulsadoMarket, RowItemType2 puntoPulsadoMarketIdTipo) {
        mCallback.hanSeleccionadoPunto(puntoPulsadoMarket,puntoPulsadoMarketIdTipo);
    }


    public Polyline getStrokePolygonCreando() {
        return strokePolygonCreando;
    }

    public FCCLatLng getLocalizacionCamara(){
        return posCrucetaActual;

    }
    /**
     * The previous outline is removed from the map before being replaced, so at most one is drawn.
     * Passing null just removes the current one.
     */
    public void setStrokePolygonCreando(Polyline pol) {
        if(this.strokePolygonCreando!=null){
            this.strokePolygonCreando.remove();
        }
        this.strokePolygonCreando = pol;
    }


    /**
     * The button fields must be bound before any show or hide call. Hiding uses GONE, so the
     * button frees its space, unlike the zoom button, which is made INVISIBLE.
     */
    public void mostrarBotonCerrarUbi1Punto(){
        bCerrarUbi1PuntoView.setVisibility(View.VISIBLE);
    }

    public ParamBtnAsignadoMapa getBotonVisualizar() {
        return this.botonVisualizar;
    }


    public void ocultarBotonCerrarUbi1Punto(){
        bCerrarUbi1PuntoView.setVisibility(View.GONE);
    }


    public void disableBarraAcciones(){
    }

    public void moveCameraCenterFromPoints(){
    }


    public void mostrarBotonDeshacerArribaCenter(){
        mostrarDeshacerArribaCenter();
    }
    public void ocultarBotonDeshacerArribaCenter(){
        bDeshacerArribaCenterView.setVisibility(View.GONE);
    }

    public PintaPuntosListener getListenerPegarYEditar() {
        return listenerPegarYEditar;
    }


    /**
     * parametrosMapaActivity and the drawer and menu views must be set before this call; both
     * Filtro steps work on the same contenidoMenuDer.
     */
    public void initMasFiltros(InitFiltroListener initFiltroListener) {
        Filtro.initVistaFiltroOrden(this.parametrosMapaActivity.posiblesComponentesFiltrar,getMyActivity(), bMasFiltros,
                mDrawerLayout, contenidoMenuDer, linearLayoutMenuDer, this.parametrosMapaActivity.posiblesComponentesOrdenar);
        Filtro.initMasFiltros(this.parametrosMapaActivity.posiblesComponentesFiltrar,  getMyActivity(), contenidoMenuDer, respuestasMasFiltros, posiblesFiltros, initFiltroListener,
                this.parametrosMapaActivity.componentesFiltarDependientes);

    }

    public void mostrarBotonCerrarUbi2Punto(){
        bCerrarUbi2PuntoView.setVisibility(View.VISIBLE);

    }
    public void ocultarBotonCerrarUbi2Punto(){

        bCerrarUbi2PuntoView.setVisibility(View.GONE);
    }


    public interface ListenerGeneral {
        void hanSeleccionadoPunto(GeometriaAndroid geome, RowItemType2 puntoPulsadoMarketIdTipo);
        void refrescaPuntosSegunTiposRowItemActivados();

        void noHayPuntoSeleccionado();

        String getIdAsociadoPuntoResaltado();
        void setIdAsociadoPuntoResaltado(String item);

        void refrescaPunto(String id, int rowItemIdMenu);

        ParamMapaActivity getParametrosMapa();

        IMapaView getMapaView();
        HashMap<Integer, String> getRespuestasYaModificadas();
        FormFragment.ListenerFormFragment getListenerFormFragment();
        HashMap<Integer, Object> getRespuestasYaModificadasObj();

        void iniLectoresEtiquetas();
        void finLectoresEtiquetas();

        void openMenuAlta(View button_circulo_alta);

        void openMenuFotosPapelera(View button_foto_cestaBasura);

        void openMenuFotosUbi(View button_foto_capas);

        void openDialogVerificarContUbi(View button_verificarContUbi);

        void refrescaFromLocal();

        void openDialogRetirarContUbi(View button_retirarContUbi);

        void openMenuPropuestasAmpliacion(View button_propuestasAmpliacion);

        void haPulsadoElementoAlta( Integer idTipoObjeto, MapaActivity.HaPulsadoElementoAltaListener haPulsadoElementoAltaListener);

        void haCambiadoCamara(FCCLatLng posicionCamara, String accion);

        void openMenuCapasWms(View button_capasWms);

        void openMenuTiposRowItem2(View button_capas);

        void cargarItems();
    }


    @Override
    public void onDestroy() {

        // Icons are released before super.onDestroy(); iconsCache must already be set by then.
        iconsCache.release();
        super.onDestroy();
    }
}
