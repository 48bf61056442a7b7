package es.elvano.mediambiante.generica.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionLlamarTelefono;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionMenuPopup;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MapFragment extends Fragment{

    ListenerGeneral mCallback;

    public  ParamBtnAsignadoMapa botonAlta, botonEditar, botonFotosUbi, botonFotosPapelera, botonRetirarContUbi;
    /**
     * Id of the element copied with copiar(); null means nothing can be pasted.
     */
    String idAsociadoCopiadoPortapapeles;

    PropuestaAmpliacionUbi propuestaAmpliacionUbi;

    boolean puedeDeseleccionarPuntoSeleccionado;
    /**
     * Static, so its value is shared by every instance and outlives this fragment.
     */
    public static FCCLatLng posCrucetaActual;

    LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResultMapaActivity;

    LinkedList<PintaPuntosListener> observadoresPintaPuntos;
    PintaPuntosListener listenerPegarYEditar;

    ImageView iCentroCruceta;

    public ImageButton ibBarraModificacionSalir;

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
                        getMyActivity().accionSubbotonElementoSeleccionado(boton, idAsociado, idBatch);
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
                        65006,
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

    /**
     * The interfaces below are completion callbacks: each haFinalizado() marks the end of the step
     * that takes it, and later steps are chained inside it.
     */
    public interface HabilitarAnadirPuntoListener{
        void haFinalizado();
    }

    public interface RealizaAccionClickListener{
        void haFinalizado();
    }

    public interface MostrarBarraModificacionListener{
        void haFinalizado();
    }

    public interface RefrescaBarraLateralIzqListener{
        void haFinalizado();
    }

    public interface SalirDeTodoListener{
        void haFinalizado();
    }

    public interface CrearUbiSegunTipoGeoListener{
        void haFinalizado();
    }

    public interface HaPulsadoAltaListener{
        void haFinalizado();
    }

}
