package es.elvano.mediambiante.generica.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polyline;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Cache.MapIconsCache;
import es.elvano.mediambiante.generica.ClasesModel.Filtro;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MVP.Mapa.IMapaView;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import java.util.HashMap;
import java.util.LinkedList;

public class MapFragment extends Fragment {

    private MapIconsCache iconsCache;

     public ParamBtnAsignadoMapa botonVisualizar;
    public ParamMapaActivity parametrosMapaActivity;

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
     * Static, so every instance of this fragment shares one position, and it outlives fragment
     * recreation.
     */
    public static FCCLatLng posCrucetaActual;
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



       /**
        * Static and shared by all instances; initMasFiltros passes both maps on to Filtro.
        */
       public static HashMap<Integer, HashMap<ComponenteInterfaz, Object>> respuestasMasFiltros;
    public static HashMap<Integer, HashMap<ComponenteInterfaz, LinkedList<String>>> posiblesFiltros;
    LinearLayout contenidoMenuDer, linearLayoutMenuDer;
    DrawerLayout mDrawerLayout;
    ImageButton bMasFiltros;
    ImageButton bCerrarUbi1PuntoView, bCerrarUbi2PuntoView, bDeshacerArribaCenterView;
    LinkedList<GeometriaAndroid> puntosPintadosMarker;
    GeometriaAndroid puntoResaltadoMarket;
    HashMap<Marker, LatLng> verticesMitadPolygonCreando;
    Polyline strokePolygonCreando;
    boolean puedeDeseleccionarPuntoSeleccionado;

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


    private class HojaRutaSector {
        public RowItem hojaRuta = null;
        public RowItem sector = null;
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

    PintaPuntosListener listenerPegarYEditar;
    public interface PintaPuntosListener {
        void haFinalizado();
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

    public interface InitFiltroListener {
        void haFinalizado();

        LinkedList<RowItem> getPosiblesFiltrosComponente( Integer idTipo, ComponenteInterfaz comp);


        Thread getThreadInitMasFiltros();
        void setThreadInitMasFiltros(Thread threadInitMasFiltros);

        void haCambiadoFiltro();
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

    /**
     * Must be set before markerClick, deselection or hayPuntoSeleccionado are called; every one of
     * them goes through it.
     */
    ListenerGeneral mCallback;

    public interface HabilitarAnadirPuntoListener {
        void haFinalizado();
    }


    public interface MostrarBarraAltaUListener {
        void haFinalizado();
    }
    public interface HaPulsadoAltaListener{
        void haFinalizado();
    }

    public interface SalirBarraAltaListener{
        void haFinalizado();

    }

    public interface SalirDeTodoListener {
        void haFinalizado();
    }

    public interface OcultarBarraAltaUListener {
        void haFinalizado();
    }

    public interface CrearUbiSegunTipoGeoListener {
        void haFinalizado();
    }

    public interface EditarUbiSegunTipoGeoListener {
        void haFinalizado();
    }

    public interface MostrarBarraModificacionParte2Listener {
        void haFinalizado();
    }

    public interface RefrescaBarraLateralIzqListener {
        void haFinalizado();
    }

    public interface RefrescaBarraIzquierdaListener {
        void haFinalizado();
    }

    public interface MostrarBarraModificacionListener {
        void haFinalizado();
    }

    public interface RealizaAccionClickListener {
        void haFinalizado();
    }

    public interface  FCCOnCameraChangeListener{
        void onCameraChange(FCCLatLng position);
    }

    public interface  MostrarBarraIzqListener{
        void haFinalizado();
    }


    @Override
    public void onDestroy() {

        // Icons are released before super.onDestroy(); iconsCache must already be set by then.
        iconsCache.release();
        super.onDestroy();
    }
}
