package es.elvano.mediambiante.generica.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.ClusteringSettings;
import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polyline;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment showing the map with its crosshair, action buttons, marker clustering and editing of
 * the polygon or polyline being drawn.
 */
public class MapFragment extends Fragment {

    static final String LOG_TAG;

    /**
     * Static, so it is shared by every instance and outlives this fragment.
     */
    public static FCCLatLng posCrucetaActual; //posicion donde se esta la cruceta actualmente

    LinkedList<RowItemType2> puntos; //lista de puntos a pintar
    LinkedList<Capa> capas; //lista de capas a pintar
    String tipoGeometriaPintando;

    ClusteringSettings clusteringSettings;
    GoogleMap mMap;
    ImageView iCruceta;
    ImageView iCrucetaPequenia;
    ImageButton iCrucetaClicable; //Para situar un punto en el mapa con la cruceta
    ImageView iCentroCruceta;
    FrameLayout fCrucetaSinCirculo;
    ImageView buttonZooMaxMarket;
    ImageView buttonZoomViewAllMarket;
    ImageView bDesagrupar;
    ImageView bActivarGlobos;
    boolean agrupacionActivada;
    Marker lastOpened;
    Vibrator vibrator;

    /**
     * Geometry that buttonZooMaxMarket zooms to and whose marker's info window triggers the view
     * button.
     */
    GeometriaAndroid puntoResaltadoMarket; //para el boton buttonZooMaxMarket

    boolean mostrarCruceta;
    boolean mostrarDireccion;
    boolean mostrarGlobos;
    boolean mostrarBarraBotonesAccion;
    public ParamMapaActivity parametrosMapaActivity;
    boolean pintadosTodos;

    boolean opcionMitadVerticesEnProceso;
    ArrayList<LatLng> puntosPoligonoOPolilineaPintando;
    boolean verticeMitadAnadidoPoligonOPolilinea;

    /**
     * Notified only from buttonZooMaxMarket. cameraListener below gets every camera change.
     */
    FCCOnCameraChangeListener cameraChangeListener;
    public FCCOnCameraChangeListener cameraListener;

    ListenerGeneral mCallback;

    public interface FCCOnCameraChangeListener {
        void onCameraChange(FCCLatLng latLng);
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
    }//Final drawMap

}
