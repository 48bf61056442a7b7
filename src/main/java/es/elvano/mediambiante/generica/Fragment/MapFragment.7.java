package es.elvano.mediambiante.generica.Fragment;

import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import es.elvano.mediambiante.generica.ClasesModel.PropuestaAmpliacionUbi;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class MapFragment extends Fragment {

    /**
     * Root view of the fragment. Every findViewById in onCreateViewBarraAccionesPunto goes through
     * it.
     */
    View v;

    public ImageButton ibBarraAltaSalir;
    ImageButton ibBarraAltaAccionAceptar;
    ImageButton ibBarraAltaAccionAceptarYSalir;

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
    LinearLayout layoutTiposRowItem2;

    FormFragment formFragment;

    public ParamBtnAsignadoMapa botonFotosUbi;
    public ParamBtnAsignadoMapa botonFotosPapelera;
    public ParamBtnAsignadoMapa botonRetirarContUbi;

    /**
     * Decides whether the action bar starts visible or gone when the bar is built.
     */
    boolean mostrarBarraBotonesAccion;

    /**
     * Filled polygon being drawn. Its outline is kept as a separate polyline in
     * strokePolygonCreando, and both are removed together.
     */
    public Polygon polygonCreando;
    Polyline strokePolygonCreando;

    /**
     * Line being drawn. polylineCreandoPuntosTemporales holds the provisional segment shown
     * alongside it.
     */
    public Polyline polylineCreando;
    Polyline polylineCreandoPuntosTemporales;

    /**
     * True while a polygon or polyline is being drawn; reset only in
     * eliminarPoligonosYPolilineasPintando.
     */
    boolean estoyPintandoPoligonoOPolilinea;
    boolean puedeDeseleccionarPuntoSeleccionado;

    /**
     * Kept so that leaving the high bar can reopen the extension proposal for the same location.
     */
    PropuestaAmpliacionUbi propuestaAmpliacionUbi;

    ListenerGeneral mCallback;

    public ParamMapaActivity parametrosMapaActivity;

    /**
     * Unlike the other show and hide loops, entries are hidden even when boton is null, and
     * enableImageButton is not called.
     */
    public void ocultarBotonesElementoNOSeleccionado() {
        for (ParamBtnAsignadoMapa paramBtnAsignadoMapa : getBotonesMostrarElementoNoSeleccionado()) {
            if (paramBtnAsignadoMapa!=null) {
                if (paramBtnAsignadoMapa.view != null) {
                    paramBtnAsignadoMapa.view.setVisibility(View.GONE);
                }
                if (paramBtnAsignadoMapa.line != null) {
                    paramBtnAsignadoMapa.line.setVisibility(View.GONE);
                }
            }

        }
        // Cleared even when there were no buttons to hide, so deselecting is blocked after every
        // call.
        puedeDeseleccionarPuntoSeleccionado =false;
    }

    public void ocultarBotonesEnModoEdicion() {
        // Only entries with a boton are touched. Each one is hidden and then passed to
        // enableImageButton, so its enabled state is reset while it is out of sight.
        for (ParamBtnAsignadoMapa paramBtnAsignadoMapa : getBotonesOcultarModoEdicion()) {
            if (paramBtnAsignadoMapa!=null && paramBtnAsignadoMapa.boton != null) {
                if (paramBtnAsignadoMapa.view != null) {
                    paramBtnAsignadoMapa.view.setVisibility(View.GONE);
                }
                if (paramBtnAsignadoMapa.line != null) {
                    paramBtnAsignadoMapa.line.setVisibility(View.GONE);
                }
                MapaActivity.enableImageButton(getMyActivity(),paramBtnAsignadoMapa.view,paramBtnAsignadoMapa.boton);

            }
        }
    }

    public void mostrarBotonesActivarSeleccionado(RowItemType2 rowItemType2) {
        for (ParamBtnAsignadoMapa param : getBotonesActivarSeleccionado(rowItemType2)) {
            if (param!=null && param.boton != null) {
                if (param.view != null) {
                    param.view.setVisibility(View.VISIBLE);
                }
                if (param.line != null) {
                    param.line.setVisibility(View.VISIBLE);
                }
                MapaActivity.enableImageButton(getMyActivity(), param.view, param.boton);
            }
        }
    }

    public void mostrarBotonesActivarCopiadoElementoPortapapeles() {
        for (ParamBtnAsignadoMapa param : getBotoneActivarCopiadoElementoPortapapeles()) {
            if (param!=null && param.boton != null) {
                if (param.view != null) {
                    param.view.setVisibility(View.VISIBLE);
                }
                if (param.line != null) {
                    param.line.setVisibility(View.VISIBLE);
                }
                MapaActivity.enableImageButton(getMyActivity(), param.view, param.boton);
            }
        }
    }


    /**
     * Hides the clipboard paste buttons but still passes each one to enableImageButton, matching
     * what the show method does.
     */
    public void ocultarBotonesActivarCopiadoElementoPortapapeles() {
        for (ParamBtnAsignadoMapa param : getBotoneActivarCopiadoElementoPortapapeles()) {
            if (param!=null && param.boton != null) {
                if (param.view != null) {
                    param.view.setVisibility(View.GONE);
                }
                if (param.line != null) {
                    param.line.setVisibility(View.GONE);
                }
                MapaActivity.enableImageButton(getMyActivity(), param.view, param.boton);
            }
        }
    }

    /**
     * The button and its separator line are toggled independently, so either may be missing. A
     * null botonFotosUbi makes this a no-op, and the same holds for the other single-button show
     * and hide methods.
     */
    public void mostrarBtnFotosUbi() {
        if (botonFotosUbi!=null && botonFotosUbi.view != null) {
            botonFotosUbi.view.setVisibility(View.VISIBLE);
        }
        if (botonFotosUbi!=null && botonFotosUbi.line != null) {
            botonFotosUbi.line.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBtnFotosUbi() {
        if (botonFotosUbi!=null && botonFotosUbi.view != null) {
            botonFotosUbi.view.setVisibility(View.GONE);
        }
        if (botonFotosUbi!=null && botonFotosUbi.line != null) {
            botonFotosUbi.line.setVisibility(View.GONE);
        }
    }

    public void mostrarBtnRetirarContUbi() {
        if (botonRetirarContUbi!=null && botonRetirarContUbi.view != null) {
            botonRetirarContUbi.view.setVisibility(View.VISIBLE);
        }
        if (botonRetirarContUbi!=null && botonRetirarContUbi.line != null) {
            botonRetirarContUbi.line.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBtnRetirarContUbi() {
        if (botonRetirarContUbi!=null && botonRetirarContUbi.view != null) {
            botonRetirarContUbi.view.setVisibility(View.GONE);
        }
        if (botonRetirarContUbi!=null && botonRetirarContUbi.line != null) {
            botonRetirarContUbi.line.setVisibility(View.GONE);
        }
    }

    public void mostrarBtnFotosPapelera() {
        if (botonFotosPapelera!=null && botonFotosPapelera.view != null) {
            botonFotosPapelera.view.setVisibility(View.VISIBLE);
        }
        if (botonFotosPapelera!=null && botonFotosPapelera.line != null) {
            botonFotosPapelera.line.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarBtnFotosPapelera() {
        if (botonFotosPapelera!=null && botonFotosPapelera.view != null) {
            botonFotosPapelera.view.setVisibility(View.GONE);
        }
        if (botonFotosPapelera!=null && botonFotosPapelera.line != null) {
            botonFotosPapelera.line.setVisibility(View.GONE);
        }
    }

    /**
     * Requires v to be inflated and parametrosMapaActivity and mCallback to be set; each is
     * dereferenced without a null check.
     */
    public void onCreateViewBarraAccionesPunto() {

        lBarraBotonesAccion = (LinearLayout) v.findViewById(R.id.lBarraBotonesAccion);
        // mostrarBarraBotonesAccion is read only here, when the bar is built; changing it later
        // has no effect until this runs again.
        if(mostrarBarraBotonesAccion) {
            lBarraBotonesAccion.setVisibility(View.VISIBLE);
        } else {
            lBarraBotonesAccion.setVisibility(View.GONE);
        }

        ibAccion1 = (ImageButton) v.findViewById(R.id.ibAccion1);
        lineIbAccion1 = (LinearLayout) v.findViewById(R.id.lineIbAccion1);
        if (parametrosMapaActivity.botonBarraAccion1 != null) {
            ibAccion1.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion1, lineIbAccion1, parametrosMapaActivity.botonBarraAccion1);
        } else {
            // Only the button is hidden when it has no configuration; its lineIbAccion layout
            // keeps its current visibility.
            ibAccion1.setVisibility(View.GONE);
        }

        ibAccion2 = (ImageButton) v.findViewById(R.id.ibAccion2);
        lineIbAccion2 = (LinearLayout) v.findViewById(R.id.lineIbAccion2);
        if (parametrosMapaActivity.botonBarraAccion2 != null) {
            ibAccion2.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion2, lineIbAccion2, parametrosMapaActivity.botonBarraAccion2);
        } else {
            ibAccion2.setVisibility(View.GONE);
        }

        ibAccion3 = (ImageButton) v.findViewById(R.id.ibAccion3);
        lineIbAccion3 = (LinearLayout) v.findViewById(R.id.lineIbAccion3);
        if (parametrosMapaActivity.botonBarraAccion3 != null) {
            ibAccion3.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion3, lineIbAccion3, parametrosMapaActivity.botonBarraAccion3);
        } else {
            ibAccion3.setVisibility(View.GONE);
        }

        ibAccion4 = (ImageButton) v.findViewById(R.id.ibAccion4);
        lineIbAccion4 = (LinearLayout) v.findViewById(R.id.lineIbAccion4);
        if (parametrosMapaActivity.botonBarraAccion4 != null) {
            ibAccion4.setVisibility(View.VISIBLE);
            asignaBotones(ibAccion4, lineIbAccion4, parametrosMapaActivity.botonBarraAccion4);
        } else {
            ibAccion4.setVisibility(View.GONE);
        }

        ibAccion5 = (ImageButton) v.findViewById(R.id.ibAccion5);
        lineIbAccion5 = (LinearLayout) v.findViewById(R.id.lineIbAccion5);
        // Unlike buttons 1 to 4, buttons 5 to 16 are not made visible here. Their visibility stays
        // as it was before asignaBotones().
        if (parametrosMapaActivity.botonBarraAccion5 != null) {
            asignaBotones(ibAccion5, lineIbAccion5, parametrosMapaActivity.botonBarraAccion5);
        } else {
            ibAccion5.setVisibility(View.GONE);
        }

        ibAccion6 = (ImageButton) v.findViewById(R.id.ibAccion6);
        lineIbAccion6 = (LinearLayout) v.findViewById(R.id.lineIbAccion6);
        if (parametrosMapaActivity.botonBarraAccion6 != null) {
            asignaBotones(ibAccion6, lineIbAccion6, parametrosMapaActivity.botonBarraAccion6);
        } else {
            ibAccion6.setVisibility(View.GONE);
        }

        ibAccion7 = (ImageButton) v.findViewById(R.id.ibAccion7);
        lineIbAccion7 = (LinearLayout) v.findViewById(R.id.lineIbAccion7);
        if (parametrosMapaActivity.botonBarraAccion7 != null) {
            asignaBotones(ibAccion7, lineIbAccion7, parametrosMapaActivity.botonBarraAccion7);
        } else {
            ibAccion7.setVisibility(View.GONE);
        }

        ibAccion8 = (ImageButton) v.findViewById(R.id.ibAccion8);
        lineIbAccion8 = (LinearLayout) v.findViewById(R.id.lineIbAccion8);
        if (parametrosMapaActivity.botonBarraAccion8 != null) {
            asignaBotones(ibAccion8, lineIbAccion8, parametrosMapaActivity.botonBarraAccion8);
        } else {
            ibAccion8.setVisibility(View.GONE);
        }

        ibAccion9 = (ImageButton) v.findViewById(R.id.ibAccion9);
        lineIbAccion9 = (LinearLayout) v.findViewById(R.id.lineIbAccion9);
        if (parametrosMapaActivity.botonBarraAccion9 != null) {
            asignaBotones(ibAccion9, lineIbAccion9, parametrosMapaActivity.botonBarraAccion9);
        } else {
            ibAccion9.setVisibility(View.GONE);
        }

        ibAccion10 = (ImageButton) v.findViewById(R.id.ibAccion10);
        lineIbAccion10 = (LinearLayout) v.findViewById(R.id.lineIbAccion10);
        if (parametrosMapaActivity.botonBarraAccion10 != null) {
            asignaBotones(ibAccion10, lineIbAccion10, parametrosMapaActivity.botonBarraAccion10);
        } else {
            ibAccion10.setVisibility(View.GONE);
        }

        ibAccion11 = (ImageButton) v.findViewById(R.id.ibAccion11);
        lineIbAccion11 = (LinearLayout) v.findViewById(R.id.lineIbAccion11);
        if (parametrosMapaActivity.botonBarraAccion11 != null) {
            asignaBotones(ibAccion11, lineIbAccion11, parametrosMapaActivity.botonBarraAccion11);
        } else {
            ibAccion11.setVisibility(View.GONE);
        }

        ibAccion12 = (ImageButton) v.findViewById(R.id.ibAccion12);
        lineIbAccion12 = (LinearLayout) v.findViewById(R.id.lineIbAccion12);
        if (parametrosMapaActivity.botonBarraAccion12 != null) {
            asignaBotones(ibAccion12, lineIbAccion12, parametrosMapaActivity.botonBarraAccion12);
        } else {
            ibAccion12.setVisibility(View.GONE);
        }

        ibAccion13 = (ImageButton) v.findViewById(R.id.ibAccion13);
        lineIbAccion13 = (LinearLayout) v.findViewById(R.id.lineIbAccion13);
        if (parametrosMapaActivity.botonBarraAccion13 != null) {
            asignaBotones(ibAccion13, lineIbAccion13, parametrosMapaActivity.botonBarraAccion13);
        } else {
            ibAccion13.setVisibility(View.GONE);
        }

        ibAccion14 = (ImageButton) v.findViewById(R.id.ibAccion14);
        lineIbAccion14 = (LinearLayout) v.findViewById(R.id.lineIbAccion14);
        if (parametrosMapaActivity.botonBarraAccion14 != null) {
            asignaBotones(ibAccion14, lineIbAccion14, parametrosMapaActivity.botonBarraAccion14);
        } else {
            ibAccion14.setVisibility(View.GONE);
        }

        ibAccion15 = (ImageButton) v.findViewById(R.id.ibAccion15);
        lineIbAccion15 = (LinearLayout) v.findViewById(R.id.lineIbAccion15);
        if (parametrosMapaActivity.botonBarraAccion15 != null) {
            asignaBotones(ibAccion15, lineIbAccion15, parametrosMapaActivity.botonBarraAccion15);
        } else {
            ibAccion15.setVisibility(View.GONE);
        }

        ibAccion16 = (ImageButton) v.findViewById(R.id.ibAccion16);
        lineIbAccion16 = (LinearLayout) v.findViewById(R.id.lineIbAccion16);
        if (parametrosMapaActivity.botonBarraAccion16 != null) {
            asignaBotones(ibAccion16, lineIbAccion16, parametrosMapaActivity.botonBarraAccion16);
        } else {
            ibAccion16.setVisibility(View.GONE);
        }

        ibBarraAltaSalir = (ImageButton) v.findViewById(R.id.ibBarraAltaSalir);
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaSalir, Utils.nombreIconoCache(20115, getMyActivity()), R.mipmap.ic_close, false);
        // The exit listener is set only when action button 1 exists and its accionClick is 2.
        // Otherwise this method leaves ibBarraAltaSalir without a click handler.
        if (parametrosMapaActivity.botonBarraAccion1 != null && parametrosMapaActivity.botonBarraAccion1.accionClick == 2) {
            ibBarraAltaSalir.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    salirBarraAlta(new SalirBarraAltaListener() {
                        @Override
                        public void haFinalizado() {
                            // After leaving the high bar, a pending extension proposal is shown
                            // again with its stored location and flags.
                            if (propuestaAmpliacionUbi != null){
                                mostrarVistaPropuestaAmpliacion(propuestaAmpliacionUbi.getIdUbicacion(), propuestaAmpliacionUbi.isAmpliacionSelectiva(), propuestaAmpliacionUbi.isAmplicacionOrganica());
                            }
                        }
                    });
                }
            });
        }



        // ibBarraAltaAccionAceptar and ibBarraAltaAccionAceptarYSalir are not looked up in this
        // method and are used before initViews() runs, so they must already be assigned by then.
        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccionAceptar, Utils.nombreIconoCache(20105, getMyActivity()), R.mipmap.ic_ok, false);

        Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraAltaAccionAceptarYSalir, Utils.nombreIconoCache(20116, getMyActivity()), R.mipmap.ic_ok, false);

        layoutIzq = (LinearLayout) v.findViewById(R.id.layoutIzq);
        layoutIzq.setVisibility(View.VISIBLE);
        ocultarBarraIzq();

        initViews();

        //********************* TIPOS PUNTO *********************
        layoutTiposRowItem2 = (LinearLayout) v.findViewById(R.id.layoutTiposRowItem2);
        // The type selector appears only when there is at least one possible type; a null list and
        // an empty list both hide it.
        if (mCallback.getParametrosMapa().posiblesTiposRowItem2 != null && mCallback.getParametrosMapa().posiblesTiposRowItem2.size()>0) {
            layoutTiposRowItem2.setVisibility(View.VISIBLE);
        } else {
            layoutTiposRowItem2.setVisibility(View.GONE);
        }

    }

    /**
     * Steps run only after habilitarAnadirPunto() reports it has finished. The action bar is shown
     * whatever mostrarBarraBotonesAccion says. The listener must not be null because it is called
     * without a check.
     */
    public void salirBarraAlta(SalirBarraAltaListener salirBarraAltaListener) {
        habilitarAnadirPunto(
                false, null, null, true, true,new HabilitarAnadirPuntoListener() {
                    @Override
                    public void haFinalizado() {
                        lBarraBotonesAccion.setVisibility(View.VISIBLE);
                        habilitarBotonAlta();
                        destruyoFormFragment();
                        // Called last, so the caller already sees formFragment as null and the
                        // alta button re-enabled.
                        salirBarraAltaListener.haFinalizado();
                    }
                });
    }

    /**
     * Removes the form fragment and waits for the removal with executePendingTransactions(), so it
     * is gone before this method returns. Any exception, including the one from a null manager
     * when the fragment is no longer attached, is printed and swallowed. formFragment is still set
     * to null and iniLectoresEtiquetas() still runs, so this is safe to call when no form exists.
     */
    public void destruyoFormFragment() {
        try {
            if (formFragment != null) {
                FragmentManager fm = formFragment.getFragmentManager();
                fm.beginTransaction().remove(formFragment).commit();
                fm.executePendingTransactions();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        formFragment = null;
        mCallback.iniLectoresEtiquetas();
    }
    /**
     * Hides every editing aid in a fixed order. Only the steps inside the
     * OcultarBarraAltaUListener run after the high bar is hidden, and salirDeTodoListener is told
     * only from there.
     */
    public void salirDeTodo(SalirDeTodoListener salirDeTodoListener) {
        destruyoFormFragment();
        quitarRespuestasPreviasYaMosificadas();
        desbloquearPoligonoUbi();
        ocultarBarraIzq();
        ocultarBtnBloqDesbloqUbi();
        ocultarFragmentRestoCampos();
        ocultarBarraBuscarDireccion();
        ocultarBarraAltaU(true, true, true, new OcultarBarraAltaUListener() {
            public void haFinalizado() {
                ocultarBarraModificacion(true, true);
                eliminarPoligonosYPolilineasPintando(true);
                salirDeTodoListener.haFinalizado();
            }
        });
        // Runs as soon as ocultarBarraAltaU() returns and does not wait for its listener. If that
        // listener fires later, this view is hidden before the polygons are removed.
        ocultarVistaPropuestaAmpliacion();
    }

    /**
     * Each overlay is removed from the map and then nulled, so calling this again is a no-op for
     * shapes already cleared. The drawing flag is reset only after vertices and edit options are
     * gone.
     */
    public void eliminarPoligonosYPolilineasPintando(boolean ocultarOpcionesEditar) {
        if (polylineCreando != null) {
            polylineCreando.remove();
            polylineCreando = null;
        }
        if (polylineCreandoPuntosTemporales != null) {
            polylineCreandoPuntosTemporales.remove();
            polylineCreandoPuntosTemporales = null;
        }

        if (polygonCreando != null) {
            polygonCreando.remove();
            polygonCreando = null;
        }
        if (strokePolygonCreando != null) {
            strokePolygonCreando.remove();
            strokePolygonCreando = null;
        }
        eliminaverticesPolygonOPolilineaCreando(true);
        eliminaverticesMitadPolygonCreando();
        ocultarOpcionesEditarPoligono(true, true, ocultarOpcionesEditar);

        estoyPintandoPoligonoOPolilinea = false;
    }

    /**
     * Each listener is called once, when the matching step has finished, so callers chain
     * follow-up work from haFinalizado().
     */
    public interface OcultarBarraAltaUListener {
        void haFinalizado();
    }

    public interface SalirDeTodoListener {
        void haFinalizado();
    }

    public interface SalirBarraAltaListener {
        void haFinalizado();
    }

    public interface HabilitarAnadirPuntoListener {
        void haFinalizado();
    }

}
