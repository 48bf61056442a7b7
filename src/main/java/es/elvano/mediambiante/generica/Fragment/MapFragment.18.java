package es.elvano.mediambiante.generica.Fragment;

import android.widget.ImageButton;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.ClasesModel.LineaDosPuntos;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.PolylineWithArrows;
import es.elvano.mediambiante.generica.Mapa.UtilsGeometria;
import es.elvano.mediambiante.generica.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment that holds the state of a map where polygons and polylines are drawn and edited: the
 * geometry being created, its vertex markers, the active edit option and the geometries already
 * painted.
 */
public class MapFragment extends Fragment  {

    //region variables globales

    /**
     * Indica el modo de este mapa y otras cosas
     */
    public ParamMapaActivity parametrosMapaActivity;
    //endregion

    ImageButton iCrucetaClicable;

    public Polygon polygonCreando;

    /**
     * Polilinea con puntos temporales, se elimina al repintar la polilinea
     */
    Polyline polylineCreandoPuntosTemporales;

    /**
     * Stroke de polígono que se va pintando por encima del polígono
     */
    Polyline strokePolygonCreando;

    /**
     * Polilinea usada para crear una nueva polilinea
     */
    public Polyline polylineCreando;

    /**
     * Vertices del elemento que se ha creado o está creando o que va creando
     */
    LinkedList<Marker> verticesPolygonOPolilineaCreando;

    /**
     * indica que se puede bisecciona una línea
     */
    boolean opcionMitadVerticesEnProceso;
    /**
     Muestra únicamente los vertices que se pulsen, desabilita opción mitad vertices
     */
    boolean opcionMuestraVerticesEnProceso;
    /**
     * indica que con pulsar en el mapa añadirá líneas nuevas
     */
    boolean opcionAnadirLineasEnProceso;

    /**
     * Puntos del polígono o polilínea que se está pintando
     */
    ArrayList<LatLng> puntosPoligonoOPolilineaPintando;
    /**
     * Puntos pintados tanto en el mapa
     */
    LinkedList<RowItemType2> puntos;
    /**
     * Puntos pintados tanto en el mapa
     */
    LinkedList<GeometriaAndroid> puntosPintadosMarker;
    /**
     * Puntos pintados tanto en el mapa
     */
    LinkedList<RowItemType2> puntosPintadosRowItem;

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
}
