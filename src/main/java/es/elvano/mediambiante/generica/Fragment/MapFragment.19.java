package es.elvano.mediambiante.generica.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.Cache.MapIconsCache;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.UtilsGeometria;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Map screen that highlights clicked features and edits the polygon or polyline being drawn. Its
 * vertices, midpoint markers and undo state must stay in step with the shapes on the map.
 */
public class MapFragment extends Fragment {
    ListenerGeneral mCallback;
    GoogleMap mMap;
    Marker currentPositionMarker;
    public Polygon polygonCreando;
    public Polyline polylineCreando;
    /** Vertices que forman el polígono */
    LinkedList<Marker> verticesPolygonOPolilineaCreando;
    /** Estrategia opcional que te permite añadir vertices mas fácilmente */
    HashMap<Marker,LatLng> verticesMitadPolygonCreando;
    /** Vértice actualmente seleccionado */
    Marker verticeSelecionado;
    /**
     * When true, deleting a vertex rebuilds the midpoint markers, because every segment next to
     * the deleted vertex has changed.
     */
    boolean opcionMitadVerticesEnProceso;
    ImageButton iCrucetaClicable;
    /**
     * Extra marker drawn over the clicked one. Only one exists at a time, because each new
     * highlight removes the previous one first.
     */
    GeometriaAndroid puntoResaltadoMarket;
    private MapIconsCache iconsCache;
    /**
     * Básicamente lo utilizaré para saber en que point, multipoint del Shapefile ha sido pulsado
     * el marker, para resaltarlo.
     * */
    LinkedList<RowItemType2> puntosPintadosRowItem;
    /**
     * Index-aligned with puntosPintadosRowItem: the row at index i belongs to the geometry at
     * index i. getRowItem2 and getGeometriaAndroid rely on this, so both lists must be added to
     * and removed from together.
     */
    LinkedList<GeometriaAndroid> puntosPintadosMarker;
    /**
     * Set to true once a midpoint marker has been turned into a real vertex.
     */
    boolean verticeMitadAnadidoPoligonOPolilinea;
    /**
     * Última posición del vértice antes de que fuese movido.
     * */
    LatLng verticeOriginalMovido;
    /**
     * Saber en que posición del vector esta el vertice original antes de ser movido.
     * */
    Integer posVectorVerticeOriginalMovido;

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
}
