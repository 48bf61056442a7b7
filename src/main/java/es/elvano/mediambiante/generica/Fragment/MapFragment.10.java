package es.elvano.mediambiante.generica.Fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Linea;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Poligono;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MapFragment extends Fragment {

    LinearLayout lBarraAlta;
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

                            if(isVisibleRestoCampos() && formFragment!=null && propagarFromMostrarBarraIzqToRefrescaComponente) formFragment.refrescaComponenteRowItem(null, componenteIconHorizontal.getIdComponente());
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
                                l.add((RowItem) Utils.getGsonBugCorregido().fromJson(str, RowItem.class));
                                return l;
                            } else {
                                return null;
                            }
                        }
                    };
                    LinkedList<RowItem> l= new LinkedList<>();
                    l.add((RowItem) Utils.getGsonBugCorregido().fromJson(mCallback.getRespuestasYaModificadas().get(componenteIconHorizontal), RowItem.class));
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

    ListenerGeneral mCallback;

    LinearLayout layoutIzq;
    TextView tBarraModificacion;
    FormFragment formFragment;
    LinearLayout lBarraModificacion;
    public AutoCompleteTextView autoCompleteDireccion;

    LinearLayout barraAutocompleteDireccion;

    ImageView iCentroCruceta;
    DialogListado.SelectedListener selectedListenerLayoutIzq;
    String tipoGeometriaPintando;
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
    boolean propagarFromMostrarBarraIzqToRefrescaComponente;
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
    /**
     * Static, so the crosshair and user GPS positions are shared by every instance of this
     * fragment.
     */
    public static FCCLatLng posCrucetaActual;
    public static FCCLatLng posicionGpsUser;
    boolean estoyPintandoPoligonoOPolilinea;
    public com.androidmapsextensions.Polygon polygonCreando;
    public com.androidmapsextensions.Polyline polylineCreando;

    public ParamMapaActivity parametrosMapaActivity; //para saber el tipo de mapa etc

    //Listeners.
    public interface RefrescaBarraLateralIzqListener {
        void haFinalizado();
    }

    public interface MostrarBarraIzqListener {
        void haFinalizado();
    }
    public interface EditarUbiSegunTipoGeoListener {
        void haFinalizado();
    }
    public interface CrearUbiSegunTipoGeoListener {
        void haFinalizado();
    }


    public interface OcultarBarraAltaUListener {
        void haFinalizado();
    }
    public interface MostrarBarraAltaUListener {
        void haFinalizado();
    }
    public interface MostrarBarraModificacionListener {
        void haFinalizado();
    }
}
