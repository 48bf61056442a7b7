package es.elvano.mediambiante.generica.Fragment;
import android.content.Intent;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Marker;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.Localizacion.UtilsLocation;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import java.util.ArrayList;
import java.util.LinkedList;

public class MapFragment extends Fragment {
    /**
     * Static, so one cruceta position is shared by every instance of this fragment and outlives
     * any single one.
     */
    public static FCCLatLng posCrucetaActual;

    View v;
    FCCLocationManager locationManager;
    FormFragment formFragment;

    TextView tMetrosSeleccionado; //Barra de ayuda inferior, para indicar los metros desde donde esta el punto seleccionado y la posicion actual.
    TextView tMetrosModificacion; //Barra de ayuda inferior, para indicar los metros desde donde se esta en modo modificacion y la posicion actual.
    TextView tBarraSeleccionado; //Barra de ayuda inferior, para indicar los metros desde donde esta el punto seleccionado y la posicion actual.

    TextView tMetrosBarraAltaU; //Barra de ayuda inferior, para indicar los metros desde donde se inicio la etiqueta en modo polygono.
    ImageButton ibBarraAltaAccion1U;
    ImageButton ibBarraAltaAccion2U;
    ImageButton ibBarraAltaAccion3U;

    ImageButton bDeshacerArribaCenterView;

    LinearLayout lBarraBotonesAccion; //Menu con los botones de accion, si se pulsa sobre un punto o sobre la polilinea.
    ImageButton ibBarraAltaAccionAceptar;
    ImageButton ibBarraAltaAccionAceptarYSalir;

    LinearLayout lDistanciaSeleccionado;

    ListenerGeneral mCallback;
    public ParamMapaActivity parametrosMapaActivity;
    /**
     * Search radius in metres for nearby point geometries, used for both locations and gardens.
     */
    int radioMetrosBusquedaUbi;

    /**
     * Lista de las geometrias pintadas en el mapa.
     */
    LinkedList<RowItemType2> puntosPintadosRowItem;
    /**
     * Ids asociados de las geometrias pintadas, en la misma posicion que en puntosPintadosRowItem.
     */
    LinkedList<String> puntosPintadosRowItemId;


    LinkedList<PintaPuntosListener> observadoresPintaPuntos;

    Marker currentPositionMarker;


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

    FCCAddressResolver.FCCAddressListener myAddressListener;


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
                RowItemType2 r = puntosPintadosRowItem.get(posIdGeom);
                return r;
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


}
