package es.elvano.mediambiante.generica.Fragment;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.LinkedList;

/**
 * Receives codes from UHF, RFID, Itos, Xminnov and scale readers. While a point is being created
 * or edited, the code is written into the matching form fields. Otherwise, for the tag readers, it
 * is used to find and highlight a point on the map.
 */
public class MapFragment extends Fragment {
    /**
     * Its flags decide which readers are acted on. Handlers that check it do nothing while it is
     * null, and resaltaPuntoPorEtiquetaTag reads idAsociado from it.
     */
    public ParamMapaActivity parametrosMapaActivity;

    FormFragment formFragment;

    /**
     * Supplies the highlighted point's id, which selects the form, and the map of answers already
     * modified. Readings are stored in that map.
     */
    ListenerGeneral mCallback;

    /**
     * Acts only when the map is waiting for UHF. When creating or editing, the code goes into the
     * form's UHF discovery fields; otherwise it is used to look up and highlight a point.
     */
    public void refrescaUhf(final String codigoUhfLeido) {
        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaUHFMapa) {
            if (estoyCreando() || estoyEditando()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The form is chosen from the id of the currently highlighted point,
                            // so the reading lands in that point's form.
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            // Both parameters travel as JSON strings under these two keys, which
                            // getPantallaForm receives as its invocation data.
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            // Fields are initialised with the answers already modified, so the
                            // component lookup sees the form as currently edited.
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            // Declared final because the UI-thread Runnable captures it.
                            final  LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazDiscoveryUHF();

                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for(ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        // The visible form is refreshed only while the rest of the
                                        // fields are shown. The value is stored in the answers map
                                        // regardless, so it survives until the fields are drawn.
                                        if(isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoUhfLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoUhfLeido);
                                    }

                                    // The Toast appears only if at least one field received the
                                    // code. With an empty list nothing is stored and nothing is
                                    // shown.
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();
            } else {
                resaltaPuntoPorEtiquetaTag(codigoUhfLeido);
            }
        }
    }

    /**
     * Unlike the other readers, this is gated only by a125KhzField and never consults
     * parametrosMapaActivity.
     */
    public void refrescaRfid(final String codigoRfidLeido, boolean a125KhzField, boolean isRfid125Mini, boolean isRfid125Chafon, boolean isRfid134Chafon, boolean isRfidMobaBtr2) {
        if (a125KhzField) {
            if (estoyCreando() || estoyEditando()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));



                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            // aux is reassigned by each reader check, so an inner Runnable cannot
                            // capture it. This final copy, assigned exactly once, is what the
                            // UI-thread loop reads.
                            final LinkedList<ComponenteInterfaz> componentesInterfazs;
                            // El ultimo lector activo tiene prioridad; sin ninguno, lista vacia
                            LinkedList<ComponenteInterfaz> aux = new LinkedList<>();
                            if (isRfid125Mini) {
                                aux = pantallaForm.getComponentesInterfazRfid125Mini();
                            }
                            if (isRfid125Chafon) {
                                aux = pantallaForm.getComponentesInterfazRfid125Chafon();
                            }
                            if (isRfid134Chafon) {
                                aux = pantallaForm.getComponentesInterfazRfid134Chafon();
                            }
                            if (isRfidMobaBtr2) {
                                aux = pantallaForm.getComponentesInterfazRfidMobaBtr2();
                            }
                            componentesInterfazs = aux;


                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for(ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        if(isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoRfidLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoRfidLeido);
                                    }
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();
            } else {
                resaltaPuntoPorEtiquetaTag(codigoRfidLeido);
            }
        }
    }

    /**
     * A scale reading is used only while creating or editing with esperaBasculaDxn60Mapa set. In
     * every other case it is dropped, since there is no lookup branch.
     */
    public void refrescaBasculaDxn60(final String codigoBasculaDxn60Leido) {

        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaBasculaDxn60Mapa) {
            if (estoyCreando() || estoyEditando()) {//no esta diseñado para leer puntos de mapa, solo para ser leido si se pide.
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario = (PantallaFormulario)
                                    Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            final LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazBasculaDxn60();

                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        if (isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoBasculaDxn60Leido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoBasculaDxn60Leido);
                                    }
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();
            }
        }
    }


    /**
     * Looks up the read tag in the table that matches idAsociado: containers for 1, GcoconT, and
     * records from InvpapT for 2. Any other idAsociado, or a null tag, falls through to the "no
     * matches" message.
     */
    public void resaltaPuntoPorEtiquetaTag(String tagLeido) {
        boolean alguielement = false;
        switch (parametrosMapaActivity.idAsociado) {
            case 1: {
                if (tagLeido != null) {
                    // Prefers a container matching the highlighted point's id, parsed as an
                    // integer. When no point is highlighted it passes null.
                    GcoconT.Gcocon gcoconT = Database.getGcoconByTagPreferiblementeUbi(tagLeido,
                            mCallback.getIdAsociadoPuntoResaltado() != null ? Integer.parseInt(RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado())) : null,
                            getMyActivity());
                    // The withdraw dialog is checked before the verify dialog, and both before
                    // plain highlighting, so an open dialog consumes the tag. The container lookup
                    // above runs in every branch, even when the verify dialog ignores its result.
                    if (getMyActivity().dialogRetirarContUbi != null && getMyActivity().dialogRetirarContUbi.isShowing()) {
                        if (mCallback.getIdAsociadoPuntoResaltado() != null) {
                            if (gcoconT != null) {
                                // ubi_con is checked for null before the == because comparing it
                                // with an int unboxes it, and a null would throw. The extracted id
                                // must parse as an integer, or parseInt throws
                                // NumberFormatException.
                                if (gcoconT.ubi_con != null && gcoconT.ubi_con == Integer.parseInt(RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()))) {
                                    RowItem rowItemContenedor = Database.getGCOCONRowItemByCon_con(gcoconT.con_con, getMyActivity());
                                    getMyActivity().dialogRetirarContUbi.anadirContListadoRetContUbi(rowItemContenedor, gcoconT);
                                } else {
                                    Toast.makeText(getMyActivity(), "El contenedor " + gcoconT.con_con + " no pertenece a la ubicacion " +
                                            RowItemType2.extractIdAsociado(mCallback.getIdAsociadoPuntoResaltado()), Toast.LENGTH_LONG).show();
                                }
                            } else {//no hemos encontrado el contenedor
                                Toast.makeText(getMyActivity(), "Elemento " + tagLeido + " no encontrado en el mapa", Toast.LENGTH_LONG).show();
                            }
                            // Set even when the container is missing or belongs to another
                            // location, because a specific Toast was already shown. This stops the
                            // generic "no matches" message and the deselection at the end. If no
                            // point is highlighted, this stays false and both still happen.
                            alguielement = true;
                        }
                    } else if (getMyActivity().dialogVerificarContUbi != null && getMyActivity().dialogVerificarContUbi.isShowing()) {
                        if (mCallback.getIdAsociadoPuntoResaltado() != null) {
                            // The verify dialog handles the tag itself, but only while some point
                            // is highlighted.
                            getMyActivity().dialogVerificarContUbi.tagLeido(tagLeido);
                            alguielement = true;
                        }
                    } else {
                        if (gcoconT != null) {
                            Toast.makeText(getMyActivity(), "Elemento " + tagLeido + " encontrado", Toast.LENGTH_LONG).show();
                            // The key is built from con_con with associated type 1, matching the
                            // format resaltarPunto expects.
                            resaltarPunto(null, true, RowItemType2.generateStringConIdAsociado("" + gcoconT.con_con, 1));//solo resaltamos el encontrado
                            alguielement = true;
                        }
                    }
                }
                break;
            }
            case 2: {
                if (tagLeido != null) {
                    InvpapT.Invpap invpap = Database.getInvpapByTag(tagLeido, getMyActivity());
                    if (invpap != null) {
                        Toast.makeText(getMyActivity(), "Tag " + tagLeido + " encontrado", Toast.LENGTH_LONG).show();
                        // Here the key is built from pap_pap with associated type 3.
                        resaltarPunto(null, true, RowItemType2.generateStringConIdAsociado("" + invpap.pap_pap, 3));
                        alguielement = true;
                    }
                }
                break;
            }
        }

        if (!alguielement) {
            // The concatenation shows "null" when no tag was read.
            Toast.makeText(getMyActivity(), "No se han encontrado coincidencias con el tag: " + tagLeido, Toast.LENGTH_LONG).show();
            // Clears the current highlight so a previous point does not stay selected after a
            // failed lookup.
            deselecionarPuntoSelecciondo();
        }
    }

    public void refrescaItos(final String codigoItosLeido) {
        if (parametrosMapaActivity != null && parametrosMapaActivity.esperaRFIDItos) {
            if (estoyCreando() || estoyEditando()) {
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                            LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                            identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                            PantallaForm pantallaForm =
                                    pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                            pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                            // Itos readings go to the fields returned by
                            // getComponentesInterfazRfid.
                            final LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazRfid();

                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                        if (isVisibleRestoCampos()) {
                                            formFragment.refrescaComponente(codigoItosLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                        }
                                        mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoItosLeido);
                                    }
                                    if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                        Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                })).start();

            } else {
                resaltaPuntoPorEtiquetaTag(codigoItosLeido);
            }
        }
    }

    /**
     * accion is compared ignoring case. Connect and disconnect only show a Toast; only a read is
     * processed, and only when esperaUHFXminnovMapa is set.
     */
    public void refrescaUHFXminnov(String accion, final String codigoXminnovLeido){
        if(accion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_CONECTADO")) {
            Toast.makeText(getContext(), "Xminnov Band CONECTADO", Toast.LENGTH_SHORT).show();
        } else if(accion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_DESCONECTADO")) {
            Toast.makeText(getContext(), "Xminnov Band DESCONECTADO", Toast.LENGTH_SHORT).show();
        } else if(accion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_LEIDO")) {
            if(parametrosMapaActivity != null && parametrosMapaActivity.esperaUHFXminnovMapa){
                if (estoyCreando() || estoyEditando()) {
                    (new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(mCallback.getIdAsociadoPuntoResaltado()));
                                LinkedList<IdentificadorValor> identificadorValorLinkedList = new LinkedList<>();
                                identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
                                identificadorValorLinkedList.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(pantallaFormulario.getInfoPantallaInvocacionForm())));

                                PantallaForm pantallaForm =
                                        pantallaFormulario.getPantallaForm(getMyActivity(), null, identificadorValorLinkedList);
                                pantallaForm.initCampos(getMyActivity(), mCallback.getRespuestasYaModificadasObj());
                                // An Xminnov read fills the same fields as an Itos read, those
                                // returned by getComponentesInterfazRfid, not the UHF discovery
                                // fields.
                                final LinkedList<ComponenteInterfaz> componentesInterfazs = pantallaForm.getComponentesInterfazRfid();

                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (ComponenteInterfaz componenteInterfaz : componentesInterfazs) {
                                            if (isVisibleRestoCampos()) {
                                                formFragment.refrescaComponente(codigoXminnovLeido, componenteInterfaz.getIdComponente(), null, null, false, null);
                                            }
                                            mCallback.getRespuestasYaModificadas().put(componenteInterfaz.getIdComponente(), codigoXminnovLeido);
                                        }
                                        if (componentesInterfazs != null && componentesInterfazs.size() > 0) {
                                            Toast.makeText(getMyActivity(), "TAG leído", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                                excepcionFaltanListados.printStackTrace();
                                getMyActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                    }
                                });
                            }
                        }
                    })).start();
                } else {
                    resaltaPuntoPorEtiquetaTag(codigoXminnovLeido);
                }
            }
        }
    }

}
