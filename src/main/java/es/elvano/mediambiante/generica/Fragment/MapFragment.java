package es.elvano.mediambiante.generica.Fragment;
import android.app.AlertDialog;
import android.location.Address;
import android.os.Vibrator;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.androidmapsextensions.Circle;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MapView;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.androidmapsextensions.TileOverlay;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.Cache.MapIconsCache;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.core.AppContext;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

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
     * Static references start as null, so readers must handle null until a position has been
     * assigned.
     */
    public static FCCLatLng posCrucetaActual;
    public static FCCLatLng posicionGpsUser;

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
    ProgressBar progressBarCargando;
    ProgressBar progressBarCargandoGeneral;
    ImageView iCruceta;
    ImageButton iCrucetaClicable;
    TextView tCargando;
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
    LinearLayout layoutCargando;
    LinearLayout layoutInfoMarker;
    LinearLayout barraAutocompleteDireccion;
    LinearLayout linea_abajo_texto_ayuda;
    public ImageButton ibBarraModificacionSalir;
    ImageButton ibBarraModificacionAceptarYSalir;
    public ImageButton ibBarraAltaSalir;
    ImageButton ibBarraAltaAccionAceptar;
    ImageButton ibBarraAltaAccionAceptarYSalir;
    LinearLayout lBarraModificacion;
    LinearLayout lBotonesTeclado;
    LinearLayout lDistanciaModificacion;
    LinearLayout lBarraAlta;
    LinearLayout lDistanciaBarraAltaU;
    LinearLayout lBarraAltaU;
    LinearLayout lDistanciaSeleccionado;
    LinearLayout linea_abajo_texto_ayudaU;
    TextView tMetrosBarraAltaU;
    TextView tMetrosModificacion;
    TextView tBarraModificacion;
    TextView tBarraAlta;
    TextView tBarraAltaU;
    TextView tMetrosSeleccionado;
    TextView tBarraSeleccionado;
    ImageButton botonIconoMapa;
    ImageButton ibBarraAltaAccion1U;
    ImageButton ibBarraAltaAccion2U;
    ImageButton ibBarraAltaAccion3U;
    ImageButton ibBarraAltaSalirU;
    LinearLayout lBarraBotonesAccion;
    ImageButton ibAccion1;
    ImageButton ibAccion2;
    ImageButton ibAccion3;
    ImageButton ibAccion4;
    ImageButton ibAccion5;
    ImageButton ibAccion6;
    ImageButton ibAccion7;
    ImageButton ibAccion8;
    ImageButton ibAccion9;
    ImageButton ibAccion10;
    ImageButton ibAccion11;
    ImageButton ibAccion12;
    ImageButton ibAccion13;
    ImageButton ibAccion14;
    ImageButton ibAccion15;
    ImageButton ibAccion16;
    LinearLayout lineIbAccion1;
    LinearLayout lineIbAccion2;
    LinearLayout lineIbAccion3;
    LinearLayout lineIbAccion4;
    LinearLayout lineIbAccion5;
    LinearLayout lineIbAccion6;
    LinearLayout lineIbAccion7;
    LinearLayout lineIbAccion8;
    LinearLayout lineIbAccion9;
    LinearLayout lineIbAccion10;
    LinearLayout lineIbAccion11;
    LinearLayout lineIbAccion12;
    LinearLayout lineIbAccion13;
    LinearLayout lineIbAccion14;
    LinearLayout lineIbAccion15;
    LinearLayout lineIbAccion16;
    LinearLayout layoutIzq;
    DialogListado.SelectedListener selectedListenerLayoutIzq;
    DialogListado.SelectedListener selectedLayoutTiposRowItem2q;
    LinearLayout layoutTiposRowItem2;
    ImageButton bCerrarUbi1PuntoView;
    ImageButton bCerrarUbi2PuntoView;
    ImageButton bBloquearPolUbiView;
    ImageButton bDesbloquearPolUbiView;
    ImageButton bDeshacerArribaCenterView;
    ImageButton bEliminarVerticeView;
    ImageButton bMitadVerticesView;
    ImageButton bMuestraVerticesView;
    ImageButton bAnadirLineasPoligono;
    public LinearLayout layoutVerMasDetalles;
    AlertDialog dialogPreguntaSiActualizarDirPosComp;
    View.OnClickListener clickBarraModificacionAceptarYSalir;
    View.OnClickListener clickIbBarraModificacionSalir;
    String iconoAnteriorAlIconoMapa;
    int iconoDefaultAnteriorAlIconoMapa;
    String direccionPostalCrucetaString;
    Address direccionPostalCruceta;
    /**
     * Instance booleans like this one start as false until assigned.
     */
    boolean cameraListenerInit;
    Circle lastCircle;
    public boolean habilitadoAnadirPunto;
    public ParamBtnAsignadoMapa botonAlta;
    public ParamBtnAsignadoMapa botonEditar;
    public ParamBtnAsignadoMapa botonDelete;
    public ParamBtnAsignadoMapa botonVisualizar;
    public ParamBtnAsignadoMapa botonFotosUbi;
    public ParamBtnAsignadoMapa botonFotosPapelera;
    public ParamBtnAsignadoMapa botonRetirarContUbi;
    LinkedList<ParamBtnAsignadoMapa> posiblesBotones;
    Thread threadPintaPuntos;
    ClusteringSettings clusteringSettings;
    Marker currentPositionMarker;
    FCCOnCameraChangeListener cameraChangeListener;
    Vibrator vibrator;
    DrawerLayout mDrawerLayout;
    String tipoGeometriaPintando;
    boolean propagarFromMostrarBarraIzqToRefrescaComponente;
    boolean inicializadoMapa;
    boolean mostrarGlobos;
    boolean agrupacionActivada;
    float zoomLevelOnSaveState;
    /**
     * Starts at 0 until assigned, so any search radius read before then is zero metres.
     */
    int radioMetrosBusquedaUbi;
    LinkedList<TileOverlay> capasPintadas;
    LinkedList<Capa> capas;
    LinkedList<Integer> tiposRowItem2Activados;
    LinkedList<GeometriaAndroid> puntosPintadosMarkerPolilineas;
    LinkedList<GeometriaAndroid> puntosPintadosMarker;
    LinkedList<RowItemType2> puntosPintadosRowItem;
    LinkedList<RowItemType2> puntosPintadosRowItemToContains;
    LinkedList<String> puntosPintadosRowItemId;
    GeometriaAndroid puntoResaltadoMarket;
    boolean flagUpdated;
    boolean flagUpdatedPosUser;
    boolean mostrarCruceta;
    boolean mostrarDireccion;
    boolean mostrarBarraBotonesAccion;
    public ParamMapaActivity parametrosMapaActivity;
    boolean animateCameraShowAllPointsAuto;
    public boolean pendientePintarPuntos;
    boolean pintadosTodos;
    Marker lastOpened;
    public Polygon polygonCreando;
    Polyline strokePolygonCreando;
    public Polyline polylineCreando;
    Polyline polylineCreandoPuntosTemporales;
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
    /**
     * Starts at 0 until assigned, so the first elapsed-time check measures from zero.
     */
    long timeLast;
    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResultMapaActivity;
    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResultMapFragment;
    FCCAddressResolver.FCCAddressListener myAddressListener;
    public FCCOnCameraChangeListener cameraListener;
    FCCLocationManager.FCCLocationListener myLocationListener;


    FCCLocationManager locationManager;

    FCCLatLng pendingLocation;
    FCCLatLng pendingLocationPosUser;
    LinkedList<RowItemType2> puntos;
    /**
     * Blank final, not static. Every constructor or instance initializer must assign it exactly
     * once, or the class does not compile.
     */
    final float MAX_ZOOM;
    /**
     * Blank final like MAX_ZOOM, with the same rule of exactly one assignment per construction
     * path.
     */
    final float ZOOM_PINTAR_FLECHAS_POLILINEAS;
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

}
