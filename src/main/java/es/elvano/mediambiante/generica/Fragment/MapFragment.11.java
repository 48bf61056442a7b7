package es.elvano.mediambiante.generica.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.MapView;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.InfoPantallaInvocadora;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2_GeometriaAndroid;
import es.elvano.mediambiante.generica.ClasesModel.Seccion;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamLoginHelper;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Controller.DBController;
import es.elvano.mediambiante.generica.Controller.SerializerController;
import es.elvano.mediambiante.generica.Helper.RespuestasHelper;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Values;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Este fragment es el mapa principal sobre el que se leen los puntos definidos previamente en la configuracion
 * y se permite crear nuevos puntos siempre que se cumplan las condiciones especificadas
 */
@SuppressWarnings("deprecation,unchecked")
public class MapFragment extends Fragment {

    /**
     * These three lists are kept in step: index i of puntosPintadosRowItemId, puntosPintadosMarker
     * and puntosPintadosRowItem describes the same drawn point. resaltarPunto looks up the id and
     * reads the other two lists at that index.
     */
    LinkedList<GeometriaAndroid> puntosPintadosMarker = new LinkedList<>();

    LinkedList<RowItemType2> puntosPintadosRowItem = new LinkedList<>();

    LinkedList<String> puntosPintadosRowItemId = new LinkedList<>();

    LinkedList<RowItemType2> puntos;

    public ParamMapaActivity parametrosMapaActivity;

    String direccionPostalCrucetaString;

    View v;
    ImageButton bCerrarUbi1PuntoView;
    ImageButton bCerrarUbi2PuntoView;
    ImageButton bBloquearPolUbiView;
    ImageButton bDesbloquearPolUbiView;
    ImageButton bDeshacerArribaCenterView;
    ImageButton bMitadVerticesView;
    ImageButton bAnadirLineasPoligono;
    ImageButton bEliminarVerticeView;
    ImageButton bMuestraVerticesView;

    /**
     * Barra alta por ubicaciones
     */
    LinearLayout lBarraAltaU;
    TextView tBarraAltaU;
    ImageButton ibBarraAltaSalirU;
    ImageButton ibBarraAltaAccion1U;
    ImageButton ibBarraAltaAccion2U;
    ImageButton ibBarraAltaAccion3U;
    LinearLayout linea_abajo_texto_ayudaU;
    LinearLayout lDistanciaBarraAltaU;
    TextView tMetrosBarraAltaU;

    boolean flagUpdated;
    ImageButton bArribaCenter1;
    ImageButton bArribaCenter2;
    ImageButton bArribaCenter3;
    ImageButton bArribaCenter4;
    ImageButton bArribaCenter5;
    ImageButton bArribaCenter6;
    ImageButton bArribaCenter7;
    ImageButton bArribaCenter8;
    ImageButton bArribaCenter9;
    /**
     * Indica si la opcion de mostrar las mitades de los vertices esta en curso
     */
    boolean opcionMitadVerticesEnProceso;
    /**
     * layout donde se indica el progreso de carga
     */
    LinearLayout layoutCargando;
    ProgressBar progressBarCargando;
    ProgressBar progressBarCargandoGeneral;
    TextView tCargando;

    ListenerGeneral mCallback;

    MapView mMapView;

    FCCLocationManager locationManager;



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

                    Log.w(LOG_TAG, getFragmentForm(false).toString());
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

                    if (ActivityPadre.mostrarLog) {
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

    public interface OcultarBarraAltaUListener {
        void haFinalizado();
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

    public FCCOnCameraChangeListener cameraListener;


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

    /**
     * Static, so every instance shares it and it outlives the fragment. draw() uses it as the
     * camera target once a Google location exists.
     */
    public static FCCLatLng posCrucetaActual = null;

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

    static final String LOG_TAG = MapFragment.class.getSimpleName();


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

}
