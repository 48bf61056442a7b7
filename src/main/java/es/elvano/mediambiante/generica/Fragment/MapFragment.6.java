package es.elvano.mediambiante.generica.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesRestoCamposMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.VarsFormCanEdited;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.LinkedList;
import java.util.Map;

public class MapFragment extends Fragment {
    public ParamMapaActivity parametrosMapaActivity;
    FormFragment formFragment;
    FrameLayout flForm;
    boolean puedeDeseleccionarPuntoSeleccionado;
    View.OnClickListener clickIbBarraModificacionSalir;
    View.OnClickListener clickBarraModificacionAceptarYSalir;
    //region Botones
    public ParamBtnAsignadoMapa botonAlta;
    public ParamBtnAsignadoMapa botonEditar;
    public ParamBtnAsignadoMapa botonDelete;
    public ParamBtnAsignadoMapa botonVisualizar;
    public ParamBtnAsignadoMapa botonFotosUbi;
    public ParamBtnAsignadoMapa botonFotosPapelera;
    public ParamBtnAsignadoMapa botonRetirarContUbi;
    LinkedList<ParamBtnAsignadoMapa> posiblesBotones;
    public LinearLayout layoutVerMasDetalles;
    //endregion
    DrawerLayout mDrawerLayout;
    LinearLayout linearLayoutMenuDer;
    ListenerGeneral mCallback;
    LinearLayout lBotonesTeclado;
    String idAsociadoCopiadoPortapapeles;

    /**
     * Acts only when the activity parameters exist and ask for tag reads. While creating or
     * editing, the read value is written into the form's RFID fields. Otherwise the tag is used to
     * highlight its point on the map.
     */
    public void refrescaBaronA8R5R20(final String idAsociadoTAG_A8R5R20) {
        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaBaronA8R5R20Mapa) {
            if (estoyCreando() || estoyEditando()) {
                // The form is built off the UI thread. Every view change and message is posted
                // back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //region Instancio Componentes
                        try {
                            // The form code comes from the point that is highlighted now, not from
                            // the id that was read.
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));

                            LinkedList<IdentificadorValor> parametros = new LinkedList<>();
                            parametros.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            parametros.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));
                            PantallaForm pantallaForm = pantallaFormulario.getPantallaForm(getMyActivity(), null, parametros);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            final LinkedList<ComponenteInterfaz> componenteInterfazs = pantallaForm.getComponentesInterfazRfid();
                            //endregion
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ComponenteInterfaz componenteInterfaz : componenteInterfazs) {
                                        // The visible form is refreshed only when it is open. The
                                        // value is stored in the modified answers either way, so a
                                        // form opened later starts with it.
                                        if (MapFragment.this.isVisibleRestoCampos()) {
                                            MapFragment.this.formFragment.refrescaComponente(idAsociadoTAG_A8R5R20, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), idAsociadoTAG_A8R5R20);
                                    }
                                    // The message appears only when at least one RFID field
                                    // received the value.
                                    if (componenteInterfazs != null && componenteInterfazs.size() > 0)
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final ExcepcionFaltanListados e) {
                            e.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), e.getMensaje());
                                }
                            });
                        }
                    }
                }).start();
            } else {
                // Outside create and edit mode a read only highlights the matching point and
                // changes no answers.
                resaltaPuntoPorEtiquetaTag(idAsociadoTAG_A8R5R20);
            }
        }
    }

    public boolean isOpenMenuDer() {
        return mDrawerLayout.isDrawerOpen(linearLayoutMenuDer);
    }

    public void closeMenuDer() {
        mDrawerLayout.closeDrawer(linearLayoutMenuDer);
    }

    public LinearLayout getBotonesTeclado() {
        return lBotonesTeclado;
    }

    /**
     * Replaces the open form with the rest-of-fields form for numBoton. If building it fails, the
     * error is shown and the frame stays hidden with the old form still attached.
     */
    public void mostrarFragmentRestoCampos(String idAsociadoPuntoResaltado, int numBoton) {
        PantallaForm restoCampos = null;
        try {
            LinkedList<IdentificadorValor> parametros = new LinkedList<>();
            parametros.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
            restoCampos = DefinicionesRestoCamposMapa.getRestoCampos(numBoton, getMyActivity(), idAsociadoPuntoResaltado, parametros);
        } catch (ExcepcionFaltanListados e) {
            e.printStackTrace();
            Utils.mostrarMensaje(getMyActivity(), getMyActivity().getString(R.string.android_error), e.getMensaje());
        }
        // The frame stays hidden until the new fragment has been added.
        flForm.setVisibility(View.GONE);

        if (restoCampos != null) {
            FragmentManager fragmentManager = getMyActivity().getFragmentManager();
            //OCULTO FORM
            if (formFragment != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(formFragment);
                transaction.commit();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                fragmentManager.executePendingTransactions();
                formFragment = null;
            }
            // Fresh edit state so answers from the previous form do not carry into this one
            // through the listener.
            mCallback.getListenerFormFragment().setVarsFormCanEdited(new VarsFormCanEdited());
            asignaRespuestasDependientesDeGeometriasPintadasSiAplica();
            mCallback.finLectoresEtiquetas();
            // The new form is seeded with the answers already modified, including earlier tag
            // reads and closed forms.
            formFragment = FormFragment.newInstance(restoCampos, idAsociadoPuntoResaltado, mCallback.getRespuestasYaModificadasObj());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.flForm, formFragment);
            transaction.commit();
            flForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the form and keeps what the user entered. The icon is restored even when the frame
     * does not exist.
     */
    public void ocultarFragmentRestoCampos() {
        volverIconoAnteriorAlMapa();
        if (flForm != null) {
            Utils.ocultarTecladoV2(getMyActivity());

            //region Copio las respuestas del formulario a las respuestas ya modificadas
            if (mCallback.getListenerFormFragment() != null && mCallback.getListenerFormFragment().getVarsFormCanEdited() != null && mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas != null) {
                for (Map.Entry<ComponenteInterfaz, Object> entry : mCallback.getListenerFormFragment().getVarsFormCanEdited().respuestas.entrySet()) {
                    ComponenteInterfaz key = entry.getKey();
                    Object value = entry.getValue();
                    // The stored answers are always text. A String is kept as it is; any other
                    // value is stored as Gson JSON, e.g. the integer 5 becomes "5" and a list of
                    // "x","y" becomes ["x","y"].
                    if (value instanceof String)
                        mCallback.getRespuestasYaModificadas().put(key.getIdComponente(), (String) value);
                    else
                        mCallback.getRespuestasYaModificadas().put(key.getIdComponente(), Utils.getGsonBugCorregido().toJson(value));
                }
            }
            //endregion


            flForm.setVisibility(View.GONE);
        }
    }

    /**
     * False as long as the frame has not been assigned.
     */
    public boolean isVisibleRestoCampos() {
        return flForm != null && flForm.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Maps each button's accionClick code to its role. Codes 2, 4, 5, 6, 8, 10, 15 and 18 fill a
     * dedicated field, and a later button with the same code replaces the earlier one. Codes 6 and
     * 10 share botonVisualizar. The other listed codes are appended to posiblesBotones, which must
     * already exist. Any other code gets only its icon and the click handler.
     */
    public void asignaBotones(final ImageButton botonView, final LinearLayout lineSeparacion, final Boton boton) {
        Utils.setImageFromFileOrDefault(getMyActivity(), botonView, boton.icono, boton.iconoDefault, false);
        if (boton.accionClick == 2) {
            botonAlta = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
        } else if (boton.accionClick == 4) {
            botonEditar = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            MapaActivity.disableImageButton(getMyActivity(), botonView, boton);


            // The exit listeners for the modification bar exist only once an edit button (code 4)
            // has been assigned; until then they stay null.
            clickIbBarraModificacionSalir = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bar is hidden and the shapes being drawn are erased before the point is
                    // deselected.
                    ocultarBarraModificacion(true, true);
                    eliminarPoligonosYPolilineasPintando(true);
                    deselecionarPuntoSelecciondo();

                }
            };

            //region fragment barra modificacion
            clickBarraModificacionAceptarYSalir = new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        enviarRespuestas(mCallback.getIdAsociadoPuntoResaltado(), true,  new FormFragment.InsertListener() {
                            @Override
                            public void registroGuardado() {
                                haEnviadoRespuestas();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            //endregion fragment barra modificacion




        } else if (boton.accionClick == 5) {
            botonDelete = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            MapaActivity.disableImageButton(getMyActivity(), botonView, boton);
        } else if (boton.accionClick == 6) {
            botonVisualizar = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            deshabilitarVisualizar();
        } else if (boton.accionClick == 8) {
            botonFotosUbi = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            ocultarBtnFotosUbi();
        }else if (boton.accionClick == 21) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            // Each assignment re-runs the visibility pass over every button gathered so far, not
            // only the new one.
            ocultarBotonesActivarSeleccionado(true);
        }else if (boton.accionClick == 23) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 22) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 15) {
            botonFotosPapelera = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            ocultarBtnFotosPapelera();
        }else if (boton.accionClick == 9) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 10) {
            botonVisualizar = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            deshabilitarVisualizar();
        } else if (boton.accionClick == 11) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else if (boton.accionClick == 12) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else if (boton.accionClick == 13) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 14) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarCopiadoElementoPortapapeles();
        } else if (boton.accionClick == 16) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            mostrarBotonesElementoNOSeleccionado();
        }  else if (boton.accionClick == 18) {
            botonRetirarContUbi = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            ocultarBtnRetirarContUbi();
        } else if (boton.accionClick == 19) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            mostrarBotonesElementoNOSeleccionado();
        }else if (boton.accionClick == 20) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            // Code 20 starts hidden with its separator, whatever its predicates say.
            View view = paramBtnAsignadoMapa.view;
            if (view != null)
                view.setVisibility(View.GONE);
            if (paramBtnAsignadoMapa.line != null)
                paramBtnAsignadoMapa.line.setVisibility(View.GONE);
        } else if (boton.accionClick == 24) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        } else if (boton.accionClick == 25) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        }  else if (boton.accionClick == 26) {
            ParamBtnAsignadoMapa paramBtnAsignadoMapa = new ParamBtnAsignadoMapa(botonView, lineSeparacion, boton);
            posiblesBotones.add(paramBtnAsignadoMapa);
            ocultarBotonesActivarSeleccionado(true);
        }




        try {
            // Every button, whatever its code, routes taps through realizaAccionClick with an
            // empty completion callback.
            botonView.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(final View v) {
                    realizaAccionClick(botonView, lineSeparacion, boton, new RealizaAccionClickListener() {
                        @Override
                        public void haFinalizado() {
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the form is open, the visualize button also takes the map button's place.
     */
    public void habilitarVisualizar() {
        MapaActivity.enableImageButton(getMyActivity(), botonVisualizar != null ? botonVisualizar.view : null, botonVisualizar != null ? botonVisualizar.boton : null);
        mostrarLayoutVerMasDetalles();
        if (isVisibleRestoCampos()) {
            intercambiarPorBotonMapa(botonVisualizar.view, botonVisualizar.boton);
        }
    }

    /**
     * The details layout is shown only when a visualize button with a view exists, so screens
     * without one never show it.
     */
    public void mostrarLayoutVerMasDetalles() {
        if (botonVisualizar != null && botonVisualizar.view != null && layoutVerMasDetalles != null) {
            layoutVerMasDetalles.setVisibility(View.VISIBLE);
        }
    }

    public void ocultarLayoutVerMasDetalles() {
        if (botonVisualizar != null && botonVisualizar.view != null && layoutVerMasDetalles != null) {
            layoutVerMasDetalles.setVisibility(View.GONE);
        }
    }


    public void deshabilitarVisualizar() {
        MapaActivity.disableImageButton(getMyActivity(), botonVisualizar != null ? botonVisualizar.view : null, botonVisualizar != null ? botonVisualizar.boton : null);
        ocultarLayoutVerMasDetalles();
    }

    /**
     * Returns a new list on each call. The list is empty when posiblesBotones is null, and entries
     * without a Boton are skipped.
     */
    public LinkedList<ParamBtnAsignadoMapa> getBotonesActivarSeleccionado(RowItemType2 rowItemType) {
        LinkedList<ParamBtnAsignadoMapa> vistasAMostrar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isActivadoElementoSeleccionado(getMyActivity(), rowItemType))
                    vistasAMostrar.add(posibleBoton);
            }
        }
        return vistasAMostrar;
    }

    public LinkedList<ParamBtnAsignadoMapa> getBotonesActivarSeleccionadoOcultar() {
        LinkedList<ParamBtnAsignadoMapa> vistasAOcultar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isMostrarCuandoElementoSeleccionadoYNoEditandoOcultar(getMyActivity()))
                    vistasAOcultar.add(posibleBoton);
            }
        }
        return vistasAOcultar;
    }

    public LinkedList<ParamBtnAsignadoMapa> getBotonesMostrarElementoNoSeleccionado() {
        LinkedList<ParamBtnAsignadoMapa> vistasAMostrar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                // The result depends on which element id was copied to the clipboard, so it
                // changes after a copy.
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isMostrarCuandoElementoNOSeleccionado(getMyActivity(), idAsociadoCopiadoPortapapeles))
                    vistasAMostrar.add(posibleBoton);
            }
        }
        return vistasAMostrar;
    }

    public LinkedList<ParamBtnAsignadoMapa> getBotoneActivarCopiadoElementoPortapapeles() {
        LinkedList<ParamBtnAsignadoMapa> vistasAocultar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isActivadoElementoCopiadoPortapapeles(getMyActivity()))
                    vistasAocultar.add(posibleBoton);
            }
        }
        return vistasAocultar;
    }


    public LinkedList<ParamBtnAsignadoMapa> getBotonesOcultarModoEdicion() {
        LinkedList<ParamBtnAsignadoMapa> vistasAOcultar = new LinkedList<>();
        if (posiblesBotones != null) {
            for (ParamBtnAsignadoMapa posibleBoton : posiblesBotones) {
                if (posibleBoton != null && posibleBoton.boton != null && posibleBoton.boton.isOcultarModoEdicion(getMyActivity()))
                    vistasAOcultar.add(posibleBoton);
            }
        }
        return vistasAOcultar;
    }

    /**
     * Hides each button that its Boton marks for hiding, together with its separator line. The
     * flag is stored even if no button was hidden.
     */
    public void ocultarBotonesActivarSeleccionado(boolean puedeDeseleccionarPuntoSeleccionado) {
        for (ParamBtnAsignadoMapa posibleBoton : getBotonesActivarSeleccionadoOcultar()) {
            if (posibleBoton != null) {
                if (posibleBoton.view != null)
                    posibleBoton.view.setVisibility(View.GONE);
                if (posibleBoton.line != null)
                    posibleBoton.line.setVisibility(View.GONE);
            }
        }
        this.puedeDeseleccionarPuntoSeleccionado = puedeDeseleccionarPuntoSeleccionado;
    }

    /**
     * Always allows deselecting the selected point again after showing the buttons.
     */
    public void mostrarBotonesElementoNOSeleccionado() {
        for (ParamBtnAsignadoMapa posibleBoton : getBotonesMostrarElementoNoSeleccionado()) {
            if (posibleBoton != null) {
                if (posibleBoton.view != null)
                    posibleBoton.view.setVisibility(View.VISIBLE);
                if (posibleBoton.line != null)
                    posibleBoton.line.setVisibility(View.VISIBLE);
            }
        }
        puedeDeseleccionarPuntoSeleccionado = true;
    }

    /**
     * Called when realizaAccionClick has finished handling a tap.
     */
    public interface RealizaAccionClickListener {
        public void haFinalizado();
    }
}
