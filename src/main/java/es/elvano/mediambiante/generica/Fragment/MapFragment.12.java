package es.elvano.mediambiante.generica.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.google.android.gms.maps.model.LatLng;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.R;
import java.util.ArrayList;
import java.util.LinkedList;

public class MapFragment extends Fragment {

    private MapaActivity mActivity;

    public ParamBtnAsignadoMapa botonAlta;

    public interface HabilitarAnadirPuntoListener {
        void haFinalizado();
    }

    public interface MostrarBarraIzqListener {
        void haFinalizado();
    }

    public interface MostrarBarraAltaUListener {
        void haFinalizado();
    }

    public interface OcultarBarraAltaUListener {
        void haFinalizado();
    }

    ListenerGeneral mCallback;

    //region Varibles barra alta ubicaciones
    LinearLayout lBarraAltaU;

    LinearLayout linea_abajo_texto_ayudaU;
    TextView tBarraAltaU;
    LinearLayout lDistanciaBarraAltaU;
    TextView tMetrosBarraAltaU;

    ImageButton ibBarraAltaAccion2U;
    //endregion

    // Botones de edicion de poligonos y polilineas
    ImageButton bBloquearPolUbiView;
    ImageButton bDesbloquearPolUbiView;
    ImageButton bEliminarVerticeView;
    ImageButton bMitadVerticesView;
    ImageButton bMuestraVerticesView;
    ImageButton bAnadirLineasPoligono;

    String tipoGeometriaPintando; // "L" polilinea, "P" punto


    public Polygon polygonCreando;
    Polyline strokePolygonCreando;
    public Polyline polylineCreando;
    Polyline polylineCreandoPuntosTemporales;
    boolean estoyPintandoPoligonoOPolilinea;
    LinkedList<Marker> verticesPolygonOPolilineaCreando;
    boolean opcionMitadVerticesEnProceso;
    LatLng verticeOriginalMovido; // posicion original del vertice movido, para poder deshacer el movimiento
    Integer posVectorVerticeOriginalMovido; // posicion del vertice que se acaba de mover
    boolean verticeMitadAnadidoPoligonOPolilinea; // si se ha añadido un vertice mitad

    ImageButton iCrucetaClicable;// Para indicar con la cruceta el punto siguiente a dar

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
}
