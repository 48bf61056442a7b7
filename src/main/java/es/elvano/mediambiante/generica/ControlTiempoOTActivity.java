/*
 * Runs a multi-step screen for recording a worker's time against a work order (OT). The worker
 * identifies by NFC tag or by a code typed on an on-screen keypad. The server's
 * InfoControlTiempoOT answer then decides the next step: close an open period, start a new one, or
 * ask for another order by QR scan or code. Five LinearLayout views are switched by mostrarVistas,
 * and each mostrarVista* call appends to vistasPorDondePasa so back presses can retrace the path.
 * Server lookups and the final form send each run on their own background thread with a
 * ProgressDialog, and post results back to the UI thread. A result is applied only if its thread
 * is still the one recorded in threadGetInfo or threadEnviarForm. The values to send are copied
 * from the server answers into fields and read when the confirmed form goes out.
 */
package es.elvano.mediambiante.generica;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.ErrorRespuestaServer;
import es.elvano.mediambiante.generica.ClasesModel.InfoControlTiempoOT;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaOrdTrabajo;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaServer;
import es.elvano.mediambiante.generica.ClickListener.DebouncedDialogInterfaceOnClickListener;
import es.elvano.mediambiante.generica.ClickListener.DebouncedOnClickListener;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.ComponentView.TypeLectorBarcode;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionCredencialesIncorrectas;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionServidorErrorInesperado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionTokenInvalido;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.Server.ConexionServidor;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.Utils.UtilsVista;
import es.elvano.mediambiante.generica.applications.common.NfcData;

import java.io.IOException;
import java.nio.charset.MalformedInputException;
import java.util.AbstractCollection;
import java.util.GregorianCalendar;
import java.util.LinkedList;

/**
 * Relies on ActivityPadre for appContext, activity, getActividad(), the onCreateBegin/onCreateEnd
 * hooks, and the NFC hooks esperaNFC and refrescaNfc that this class overrides.
 */
public class ControlTiempoOTActivity extends ActivityPadre{

    /**
     * Ids for the five views, stored in vistasPorDondePasa and compared in volverVistaAtras; only
     * their distinctness matters.
     */
    final int VISTA_IDENTIFIQUESE = 1;
    final int VISTA_PENDIENTE = 2;
    final int VISTA_OTRA = 3;
    final int VISTA_FORM = 4;
    final int VISTA_CONFIRM_OT = 5;

    /**
     * The five top-level containers; mostrarVistas makes exactly the flagged ones visible and
     * hides the rest.
     */
    LinearLayout lVistaIdentifiquese, lVistaOrdenTrabajo, lVistaOrdenTrabajoOtra, lVistaConfirmOt, lVistaForm;

    /**
     * Identification view widgets: NFC prompt, the "or" separator, and the worker-code entry with
     * its clear button and accept button.
     */
    LinearLayout lIdentifiqueseNfc;
    LinearLayout lIdentifiqueseOBien;
    LinearLayout lIdentifiqueseCod;
    ImageButton  ibLimpiarTrabajador;
    EditText     eTrabajador;
    Button       bTrabajador;

    /**
     * Pending-order view widgets; this view is only reached through volverVistaAtras or
     * mostrarVistaPendiente, and its "choose pending" button has an empty handler.
     */
    LinearLayout lOrdenTrabajoOtPendiente;
    LinearLayout lOrdenTrabajoOBien;
    LinearLayout lOrdenTrabajoCod;
    TextView     tOtPendiente;
    Button       bEligeOtPendiente;
    Button       bOrdenTrabajoOtra;

    /**
     * Shows the worker's name on the other-order view; set by actionGetInfoByNfcOCodTrabSuccess on
     * each branch that leads there.
     */
    TextView     tNombreTrabajadorOtra;

    /**
     * Rows of the other-order view whose visibility configuraVistaOtra sets from the server's
     * allowed reading methods.
     */
    LinearLayout lOrdenTrabajoOtraQr;
    LinearLayout lOrdenTrabajoOtraOBien;
    LinearLayout lOrdenTrabajoOtraCod;

    EditText     eOrdenTrabajoOtraCod;
    Button       bOrdenTrabajoOtraQr;
    ImageButton  ibLimpiarOrdenTrabajoOtra;
    Button       bOrdenTrabajoCodOrden;

    Button       bAceptarConfirmOt;

    /**
     * Form view widgets, filled by rellenaComunesForm plus one of the start or finish variants,
     * and read back by actionBotonEnviarForm.
     */
    TextView     tTituloForm;
    LinearLayout lHoraFin;
    TextView     tNombreTrabajador;
    TextView     tOt;
    TextView     tVehiculo;
    TextView     tHoraInicioLabel;
    TextView     tHoraInicio;
    TextView     tHoraFinLabel;
    TextView     tHoraFin;
    LinearLayout lMotivosFin;
    Button       bAceptar;
    LinearLayout lDescripcionManoObra;
    EditText     tDescripcionManoObra;
    LinearLayout lObservaciones;
    EditText     tObservaciones;
    LinearLayout lPie;

    /**
     * Request code passed to the QR scanner and matched in onActivityResult.
     */
    static final int REQUEST_CODE_LEER_QR_OT = 1;

    /**
     * Screen title loaded from resources in onCreate and shown in the custom action bar.
     */
    String titulo = "";
    String etiquetaBBDD = "";

    /**
     * Currently chosen end reason, or null; kept in sync by the listener built in rellenaMotivoFin
     * and cleared when a start form is prepared. When sending, its associated-object string is
     * sent, or "" when null.
     */
    RowItem motivoFinSelecccionado = null;
    ComponenteInterfaz componenteInterfazMotivoFin = null;

    /**
     * Order and vehicle state selections; when sending, each becomes its associated-object string,
     * or "" while null.
     */
    RowItem estadoOtSelecccionado = null;
    ComponenteInterfaz componenteInterfazEstadoOt = null;
    RowItem estadoVehSelecccionado = null;
    ComponenteInterfaz componenteInterfazEstadoVeh = null;

    /**
     * Tag read by NFC while on the identification view; estoyIdentificado needs it non-empty, so
     * identifying by typed code alone does not count there.
     */
    String nfcLeidoIdentificacion = null;
    /**
     * Last answers of the identification lookup and of the order lookup; rellenaComunesForm and
     * rellenaConfirmOt fall back to the first for the worker's name.
     */
    InfoControlTiempoOT respuestaGetInfoIdentifiquese = null;
    InfoControlTiempoOT respuestaGetInfoOrdenTrabajo = null;

    /**
     * Vistas por donde pasa, para poder ir atras
     */
    LinkedList<Integer> vistasPorDondePasa = new LinkedList<>();
    /**
     * Progress dialogs for the two background tasks; each is dismissed and replaced on every new
     * call, so at most one of each is shown.
     */
    ProgressDialog progressDialogGeInfoByNfc;
    ProgressDialog progressDialogEnviarForm;

    /**
     * Latest thread of each kind. The stop methods set these to null, and a superseding call
     * overwrites them; a finishing thread compares itself to the field to know whether its result
     * still counts.
     */
    Thread threadGetInfo;
    Thread threadEnviarForm;

    /**
     * Values sent with the form, copied from the server answers by the success handlers.
     * horaInicio and horaFin hold the server's times, not the formatted text shown on screen.
     */
    String idTrabajadorEnviarForm = null;
    String claveOmo = null;
    String horaInicio = null;
    String horaFin = null;
    String otEnviarForm = null;

    /**
     * Looks up every widget, wires the handlers, builds the keypads and action bar, and opens on
     * the identification view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below and before the parent's onCreateBegin.
        setContentView(R.layout.activity_control_tiempo_ot);
        super.onCreateBegin();
        new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "OnCreate");
        titulo = getString(R.string.android_control_tiempo_ot);
        lVistaIdentifiquese = (LinearLayout) findViewById(R.id.lVistaIdentifiquese);
        lVistaOrdenTrabajo = (LinearLayout) findViewById(R.id.lVistaOrdenTrabajo);
        lVistaOrdenTrabajoOtra = (LinearLayout) findViewById(R.id.lVistaOrdenTrabajoOtra);
        lVistaConfirmOt = (LinearLayout) findViewById(R.id.lVistaConfirmOt);
        lVistaForm = (LinearLayout) findViewById(R.id.lVistaForm);

        // Children are found inside their own container because the layouts reuse ids:
        // tNombreTrabajador, for example, exists in both the form and the confirm view.
        lIdentifiqueseNfc = (LinearLayout) lVistaIdentifiquese.findViewById(R.id.lIdentifiqueseNfc);
        lIdentifiqueseOBien = (LinearLayout) lVistaIdentifiquese.findViewById(R.id.lIdentifiqueseOBien);
        lIdentifiqueseCod = (LinearLayout) lVistaIdentifiquese.findViewById(R.id.lIdentifiqueseCod);
        ibLimpiarTrabajador = (ImageButton) lVistaIdentifiquese.findViewById(R.id.ibLimpiarTrabajador);
        eTrabajador = (EditText) lVistaIdentifiquese.findViewById(R.id.eTrabajador);
        bTrabajador = (Button) lVistaIdentifiquese.findViewById(R.id.bTrabajador);

        lOrdenTrabajoOtPendiente = (LinearLayout) lVistaOrdenTrabajo.findViewById(R.id.lOrdenTrabajoOtPendiente);
        lOrdenTrabajoOBien = (LinearLayout) lVistaOrdenTrabajo.findViewById(R.id.lOrdenTrabajoOBien);
        lOrdenTrabajoCod = (LinearLayout) lVistaOrdenTrabajo.findViewById(R.id.lOrdenTrabajoCod);
        tOtPendiente = (TextView) lVistaOrdenTrabajo.findViewById(R.id.tOtPendiente);
        bEligeOtPendiente = (Button) lVistaOrdenTrabajo.findViewById(R.id.bEligeOtPendiente);
        bOrdenTrabajoOtra = (Button) lVistaOrdenTrabajo.findViewById(R.id.bOrdenTrabajoOtra);

        tNombreTrabajadorOtra = (TextView) lVistaOrdenTrabajoOtra.findViewById(R.id.tNombreTrabajadorOtra);
        lOrdenTrabajoOtraQr = (LinearLayout) lVistaOrdenTrabajoOtra.findViewById(R.id.lOrdenTrabajoOtraQr);
        lOrdenTrabajoOtraOBien = (LinearLayout) lVistaOrdenTrabajoOtra.findViewById(R.id.lOrdenTrabajoOtraOBien);
        lOrdenTrabajoOtraCod = (LinearLayout) lVistaOrdenTrabajoOtra.findViewById(R.id.lOrdenTrabajoOtraCod);
        eOrdenTrabajoOtraCod = (EditText) lVistaOrdenTrabajoOtra.findViewById(R.id.eOrdenTrabajoOtraCod);
        bOrdenTrabajoOtraQr = (Button) lVistaOrdenTrabajoOtra.findViewById(R.id.bOrdenTrabajoOtraQr);
        ibLimpiarOrdenTrabajoOtra = (ImageButton) lVistaOrdenTrabajoOtra.findViewById(R.id.ibLimpiarOrdenTrabajoOtra);
        bOrdenTrabajoCodOrden = (Button) lVistaOrdenTrabajoOtra.findViewById(R.id.bOrdenTrabajoCodOrden);

        bAceptarConfirmOt = (Button) lVistaConfirmOt.findViewById(R.id.bAceptarConfirmOt);


        tTituloForm = (TextView) lVistaForm.findViewById(R.id.tTituloForm);
        lHoraFin = (LinearLayout) lVistaForm.findViewById(R.id.lHoraFin);
        tNombreTrabajador = (TextView) lVistaForm.findViewById(R.id.tNombreTrabajador);
        tOt = (TextView) lVistaForm.findViewById(R.id.tOt);
        tVehiculo = (TextView) lVistaForm.findViewById(R.id.tVehiculo);
        tHoraInicioLabel = (TextView) lVistaForm.findViewById(R.id.tHoraInicioLabel);
        tHoraInicio = (TextView) lVistaForm.findViewById(R.id.tHoraInicio);
        tHoraFinLabel = (TextView) lVistaForm.findViewById(R.id.tHoraFinLabel);
        tHoraFin = (TextView) lVistaForm.findViewById(R.id.tHoraFin);
        lMotivosFin = (LinearLayout) lVistaForm.findViewById(R.id.lMotivosFin);
        bAceptar = (Button) lVistaForm.findViewById(R.id.bAceptar);

        lDescripcionManoObra = (LinearLayout) lVistaForm.findViewById(R.id.lDescripcionManoObra);
        tDescripcionManoObra = (EditText) lVistaForm.findViewById(R.id.tDescripcionManoObra);
        lObservaciones = (LinearLayout) lVistaForm.findViewById(R.id.lObservaciones);
        tObservaciones = (EditText) lVistaForm.findViewById(R.id.tObservaciones);
        lPie = (LinearLayout) findViewById(R.id.lPie);

        // The three disconnect links, on the other-order, form and confirm views, all run
        // desconectar.
        findViewById(R.id.tDesconectarOtra).setOnClickListener(new DebouncedOnClickListener() {
            @Override public void onDebouncedClick(View v) {
                desconectar();
            }
        });

        findViewById(R.id.tDesconectarForm).setOnClickListener(new DebouncedOnClickListener() {
            @Override public void onDebouncedClick(View v) {
                desconectar();
            }
        });

        findViewById(R.id.tDesconectarConfirmOt).setOnClickListener(new DebouncedOnClickListener() {
            @Override public void onDebouncedClick(View v) {
                desconectar();
            }
        });

        // Aceptar on the form validates, shows the confirmation dialog and, on confirm, starts the
        // send thread.
        bAceptar.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "Pulsa boton aceptar");
                actionBotonEnviarForm();
            }
        });

        bTrabajador.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "Pulsa boton aceptar cod trabaj");
                actionBotonAceptarCodTrab();
            }
        });

        // Opens the QR scanner; its answer arrives in onActivityResult under
        // REQUEST_CODE_LEER_QR_OT.
        bOrdenTrabajoOtraQr.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "Pulsa boton leer qr ot");
                Intent intent = new Intent(getContexto(), QrCodeScanner.class);
                startActivityForResult(intent, REQUEST_CODE_LEER_QR_OT);
            }
        });

        bOrdenTrabajoCodOrden.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "Pulsa boton aceptar cod orden");
                actionBotonAceptarCodOrden();
            }
        });

        // Moves from order confirmation to the form; ocultarTodasVistas adds no history, while
        // mostrarVistaForm appends VISTA_FORM.
        bAceptarConfirmOt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "Pulsa boton aceptar confirm ot");
                // Pasa a la vista donde se rellena el formulario
                ocultarTodasVistas();
                mostrarVistaForm();
            }
        });

        bEligeOtPendiente.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {

            }
        });

        // Switches to the other-order view and appends VISTA_OTRA to the history.
        bOrdenTrabajoOtra.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                mostrarVistaOtra();
            }
        });

        // The on-screen back arrows share the hardware back logic, so they walk the same view
        // history.
        findViewById(R.id.ivolverOtra).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.ivolverForm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Wires each clear button to its own text field.
        UtilsVista.inicializaBotonLimpiar(eTrabajador, ibLimpiarTrabajador);
        UtilsVista.inicializaBotonLimpiar(eOrdenTrabajoOtraCod, ibLimpiarOrdenTrabajoOtra);

        etiquetaBBDD = appContext.area();

        ManagerPintar.addListenerBotonesTeclado(findViewById(R.id.activityRoot), lPie, null, activity);
        initActionBar();

        // The history starts with VISTA_IDENTIFIQUESE, so a back press here finds a single entry
        // and goes to the password check in onBackPressed.
        mostrarVistaIdentifiquese();

        // Each keypad lives inside its view and writes to that view's field; its "fin" key clicks
        // that view's accept button.
        initTecladoVistaIdentifiquese();
        initTecladoVistaOrdenTrabajoOtra();

        // The parent's onCreateEnd runs last, after every widget and handler is in place.
        super.onCreateEnd();
    }

    /**
     * Hides everything without recording history; callers follow it with a mostrarVista* call that
     * records the destination.
     */
    public void ocultarTodasVistas() {
        bAceptarConfirmOt.setVisibility(View.GONE);
        mostrarVistas(false, false, false, false, false);
    }

    /**
     * The confirm view and its accept button are shown and hidden together; passing all false
     * hides every view.
     */
    public void mostrarVistas(boolean identifiquese, boolean pendiente, boolean otra, boolean form, boolean confirmOt) {
        lVistaIdentifiquese.setVisibility(identifiquese ? View.VISIBLE : View.GONE);
        lVistaOrdenTrabajo.setVisibility(pendiente ? View.VISIBLE : View.GONE);
        lVistaOrdenTrabajoOtra.setVisibility(otra ? View.VISIBLE : View.GONE);
        lVistaForm.setVisibility(form ? View.VISIBLE : View.GONE);
        if(confirmOt) {
            lVistaConfirmOt.setVisibility(View.VISIBLE);
            bAceptarConfirmOt.setVisibility(View.VISIBLE);
        }
        else {
            lVistaConfirmOt.setVisibility(View.GONE);
            bAceptarConfirmOt.setVisibility(View.GONE);
        }
    }

    // ------------------------------------------------------------------------------
    // --------------------------- Teclado ------------------------------------------
    // ------------------------------------------------------------------------------
    // region Teclado
    public void initTecladoVistaIdentifiquese() {
        // Routing "fin" through performClick reuses bTrabajador's handler, so keypad entry and
        // button press get the same validation.
        initTeclado(lVistaIdentifiquese, eTrabajador, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bTrabajador.performClick();
            }
        });
    }

    public void initTecladoVistaOrdenTrabajoOtra() {
        initTeclado(lVistaOrdenTrabajoOtra, eOrdenTrabajoOtraCod, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bOrdenTrabajoCodOrden.performClick();
            }
        });
    }

    /**
     * Both keypads use the same ids (b0–b9, clear, fin), so the lookups are scoped to lTeclado to
     * bind each keypad to its own field.
     */
    public void initTeclado(View lTeclado, final EditText editTextEscribir, View.OnClickListener onClickFin) {
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b1), editTextEscribir, "1");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b2), editTextEscribir, "2");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b3), editTextEscribir, "3");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b4), editTextEscribir, "4");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b5), editTextEscribir, "5");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b6), editTextEscribir, "6");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b7), editTextEscribir, "7");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b8), editTextEscribir, "8");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b9), editTextEscribir, "9");
        initBotonTeclado((Button) lTeclado.findViewById(R.id.b0), editTextEscribir, "0");
        lTeclado.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear removes only the last character: "123" has length 3, so delete(2, 3)
                // leaves "12"; an empty field is left as is.
                int length = editTextEscribir.getText().length();
                if(length > 0) {
                    editTextEscribir.getText().delete(length - 1, length);
                }
            }
        });
        lTeclado.findViewById(R.id.fin).setOnClickListener(onClickFin);
    }

    /**
     * Each digit key appends its text, so pressing "3" on "12" gives "123", and removes any
     * "required" error shown on the field.
     */
    public void initBotonTeclado(Button bTecla, final EditText editText, final String textoEscribir) {
        bTecla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setError(null);
                editText.setText(editText.getText().toString() + textoEscribir);
            }
        });
    }
    // endregion

    // ------------------------------------------------------------------------------
    // -------------------- Cambios de estado en los formularios --------------------
    // ------------------------------------------------------------------------------
    // region Cambios de estado en los formularios
    public void mostrarVistaIdentifiquese() {
        // Each mostrarVista* appends its id before switching views; volverVistaAtras relies on the
        // last entry being the current view.
        vistasPorDondePasa.addLast(VISTA_IDENTIFIQUESE);
        mostrarVistas(true, false, false, false, false);
    }

    public void mostrarVistaPendiente() {
        vistasPorDondePasa.addLast(VISTA_PENDIENTE);
        mostrarVistas(false, true, false, false, false);
    }

    public void mostrarVistaOtra() {
        vistasPorDondePasa.addLast(VISTA_OTRA);
        mostrarVistas(false, false, true, false, false);
    }

    public void mostrarVistaForm() {
        vistasPorDondePasa.addLast(VISTA_FORM);
        mostrarVistas(false, false, false, true, false);
    }

    public void mostrarVistaConfirmOt() {
        vistasPorDondePasa.addLast(VISTA_CONFIRM_OT);
        mostrarVistas(false, false, false, false, true);
    }

    /**
     * The estoyEnVista* checks read the current visibility, not the history list.
     */
    public boolean estoyEnVistaIdentifiquese() {
        return lVistaIdentifiquese.getVisibility() == View.VISIBLE;
    }

    public boolean estoyEnVistaPendiente() {
        return lVistaOrdenTrabajo.getVisibility() == View.VISIBLE;
    }

    public boolean estoyEnVistaOtra() {
        return lVistaOrdenTrabajoOtra.getVisibility() == View.VISIBLE;
    }

    public boolean estoyEnVistaForm() {
        return lVistaForm.getVisibility() == View.VISIBLE;
    }

    public boolean estoyEnVistaConfirmOt() {
        return lVistaConfirmOt.getVisibility() == View.VISIBLE;
    }

    // endregion


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan with the QR request code is handled; a cancelled scan is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Un código QR
                case REQUEST_CODE_LEER_QR_OT:
                    if (data != null) {
                        // The scanner returns its text in the "SCAN_RESULT" extra.
                        String qr_scaneado = data.getStringExtra("SCAN_RESULT");
                        Integer idAsociadoIntent = TypeLectorBarcode.ID_ASOCIADO_INTENT;
                        haLeidoQrOT(qr_scaneado);
                    }
                    break;
            }
        }
    }

    /**
     * Pulls the order number out of the scanned text; when one is found, it is looked up like a
     * typed order code, otherwise a message describes the expected QR format.
     */
    public void haLeidoQrOT(final String qrOT) {
        String ordenTrabajo = PantallaFormularioFotocapturaOrdTrabajo.getOrdenTrabajoDeBarcode(qrOT);
        if(!TextUtils.isEmpty(ordenTrabajo)) {
            actionGetInfo(null, null, ordenTrabajo);
        }
        else {
            Utils.mostrarMensaje(getActividad(), null, getString(R.string.android_qr_formato_esperado));
        }
    }

    /**
     * Builds the confirmation dialog from the form values. Name, title, order and vehicle are
     * written only when non-empty, otherwise the layout's text stays. The time, description,
     * observation and end-reason rows are hidden when their value is missing.
     */
    public void mostrarDialogConfirmar(String nombreTrabajador, String tituloForm, String ot, String vehiculo,
                                       String horaInicio, String horaFin, String descripcionManoObra,
                                       RowItem motivoFinSelecccionado, String observaciones,
                                       final DialogInterface.OnClickListener onClickListener) {
        View viewDialogLocal = getActividad().getLayoutInflater().inflate(R.layout.dialog_confirmar_ctot, null);
        if(!TextUtils.isEmpty(nombreTrabajador)) {
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tNombreTrabajador);
            txt.setText(nombreTrabajador);
        }
        if(!TextUtils.isEmpty(tituloForm)) {
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tTituloForm);
            txt.setText(tituloForm);
        }
        if(!TextUtils.isEmpty(ot)) {
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tOt);
            txt.setText(ot);
        }
        if(!TextUtils.isEmpty(vehiculo)) {
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tVehiculo);
            txt.setText(vehiculo);
        }
        LinearLayout lHoraInicio = (LinearLayout) viewDialogLocal.findViewById(R.id.lHoraInicio);
        if(!TextUtils.isEmpty(horaInicio)) {
            lHoraInicio.setVisibility(View.VISIBLE);
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tHoraInicio);
            txt.setText(horaInicio);
        }
        else {
            lHoraInicio.setVisibility(View.GONE);
        }
        LinearLayout lHoraFin = (LinearLayout) viewDialogLocal.findViewById(R.id.lHoraFin);
        if(!TextUtils.isEmpty(horaFin)) {
            lHoraFin.setVisibility(View.VISIBLE);
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tHoraFin);
            txt.setText(horaFin);
        }
        else {
            lHoraFin.setVisibility(View.GONE);
        }

        LinearLayout lDescripcionManoObra = (LinearLayout) viewDialogLocal.findViewById(R.id.lDescripcionManoObra);
        // "Detallar" is the placeholder actionBotonEnviarForm passes when the description field is
        // hidden, so its row is left out.
        if(!descripcionManoObra.equals("Detallar")){
            lDescripcionManoObra.setVisibility(View.VISIBLE);
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tDescripcionManoObra);
            txt.setText(descripcionManoObra);
        } else {
            lDescripcionManoObra.setVisibility(View.GONE);
        }


        LinearLayout lObservaciones = (LinearLayout) viewDialogLocal.findViewById(R.id.lObservaciones);
        // Observations arrive as "" when their field is hidden, which hides the row.
        if(!observaciones.equals("")){
            lObservaciones.setVisibility(View.VISIBLE);
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tObservaciones);
            txt.setText(observaciones);
        } else {
            lObservaciones.setVisibility(View.GONE);
        }


        LinearLayout lMotivoFin = (LinearLayout) viewDialogLocal.findViewById(R.id.lMotivoFin);
        // The end-reason row shows the chosen item's icon, falling back to ic_default, plus its
        // title.
        if(motivoFinSelecccionado != null) {
            lMotivoFin.setVisibility(View.VISIBLE);
            Utils.setImageFromFileOrDefault(getActividad(), (ImageView) viewDialogLocal.findViewById(R.id.iMotivoFin), motivoFinSelecccionado.getIconFileName(), R.mipmap.ic_default, false);
            TextView txt = (TextView) viewDialogLocal.findViewById(R.id.tMotivoFin);
            txt.setText(motivoFinSelecccionado.getTitle());
        }
        else {
            lMotivoFin.setVisibility(View.GONE);
        }


        // Sending only happens through the positive button; Cancel just closes the dialog, leaving
        // the form as filled in.
        new AlertDialog.Builder(getActividad())
                .setTitle(getString(R.string.android_conforme))
                .setView(viewDialogLocal)
                .setPositiveButton(getString(R.string.android_enviar), new DebouncedDialogInterfaceOnClickListener(true) {
                    @Override
                    public void onDebouncedClick(DialogInterface dialog, int whichButton) {
                        // The positive button is disabled before the callback starts the send.
                        new MyLog(ControlTiempoOTActivity.class.getSimpleName(), "ShowConfirmDialogOK");
                        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
                        onClickListener.onClick(dialog, whichButton);
                    }
                })
                .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setIcon(android.R.drawable.ic_menu_save)
                .show();
    }

    /**
     * Validates the form, gathers its visible values, and asks for confirmation before sending.
     */
    public void actionBotonEnviarForm() {

        Utils.ocultarTeclado(eTrabajador);
        // The end-reason area has children only on the finish form (rellenaMotivoFin adds one) and
        // is emptied on the start form, so the child count tells whether a reason is required.
        int cantMotivosFinHijos = lMotivosFin.getChildCount();

        boolean todoCorrecto = false;

        // No children: valid. Children with a selection: valid. Children without a selection: a
        // toast asks for the reason, and nothing more happens.
        if(cantMotivosFinHijos < 1 || motivoFinSelecccionado != null) {
            todoCorrecto = true;
        }
        else if(cantMotivosFinHijos > 0) {
            Toast.makeText(getActividad(), "Motivo Fin obligatorio", Toast.LENGTH_LONG).show();
        }

        if(todoCorrecto) {
            if(UtilsServer.isInternetEnabled(activity)) {
                // This local end time is used only for the dialog; the value sent is the field
                // ControlTiempoOTActivity.this.horaFin.
                String horaFin = "";
                if(lHoraFin.getVisibility() == View.VISIBLE) {
                    horaFin = tHoraFin.getText().toString();
                }

                // When the description field is hidden, as on the start form, "Detallar" is passed
                // on. That passes the empty check below and hides the row in the dialog.
                String descripcionManoObra = "Detallar";
                if(lDescripcionManoObra.getVisibility() == View.VISIBLE) {
                    descripcionManoObra = tDescripcionManoObra.getText().toString();
                }

                String observaciones = "";
                if(lObservaciones.getVisibility() == View.VISIBLE) {
                    observaciones = tObservaciones.getText().toString();
                }

                // Only a visible and empty description blocks the send, with a message saying it
                // is needed.
                if(!descripcionManoObra.equals("")) {

                    // Copied into final locals so the anonymous dialog callback can read them.
                    final String finalDescripcionManoObraDialog = descripcionManoObra;
                    final String finalObservaciones = observaciones;
                    mostrarDialogConfirmar(tNombreTrabajador.getText().toString(), tTituloForm.getText().toString(),
                            tOt.getText().toString(), tVehiculo.getText().toString(), tHoraInicio.getText().toString(), horaFin,
                            descripcionManoObra, motivoFinSelecccionado, observaciones
                            , new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the stored server values (worker id, clave, start and
                                    // end times, order) with the form's description and
                                    // observations and the selected codes.
                                    enviarFormThread(idTrabajadorEnviarForm,
                                            claveOmo,
                                            horaInicio,
                                            ControlTiempoOTActivity.this.horaFin,
                                            finalDescripcionManoObraDialog,
                                            otEnviarForm,
                                            motivoFinSelecccionado != null ? motivoFinSelecccionado.getObjetoAsociadoString() : "",
                                            estadoOtSelecccionado != null ? estadoOtSelecccionado.getObjetoAsociadoString() : "",
                                            estadoVehSelecccionado != null ? estadoVehSelecccionado.getObjetoAsociadoString() : "",
                                            finalObservaciones
                                    );
                                }
                            });
                }else{
                    Utils.mostrarMensaje(activity, null, getString(R.string.android_necesario_descripcion_mano_obra));
                }
            }
            else {
                Utils.mostrarMensaje(activity, null, getString(R.string.android_necesario_internet_v2));
            }
        }
    }

    /**
     * Needs a non-empty worker code and a connection before the lookup. An empty field gets the
     * "required" error, and no connection shows a message.
     */
    public void actionBotonAceptarCodTrab() {
        Utils.ocultarTeclado(eTrabajador);
        if (eTrabajador.getText() != null && !TextUtils.isEmpty(eTrabajador.getText().toString())) {
            if(UtilsServer.isInternetEnabled(activity)) {
                actionGetInfo(null, eTrabajador.getText().toString(), null);
            }
            else {
                Utils.mostrarMensaje(activity, null, getString(R.string.android_necesario_internet_v2));
            }
        }
        else {
            eTrabajador.setError(getString(R.string.android_requerido));
        }
    }

    /**
     * Same checks as for the worker code, for the typed order number on the other-order view,
     * which is then looked up.
     */
    public void actionBotonAceptarCodOrden() {
        Utils.ocultarTeclado(eOrdenTrabajoOtraCod);
        if (eOrdenTrabajoOtraCod.getText() != null && !TextUtils.isEmpty(eOrdenTrabajoOtraCod.getText().toString())) {
            if(UtilsServer.isInternetEnabled(activity)) {
                actionGetInfo(null, null, eOrdenTrabajoOtraCod.getText().toString());
            }
            else {
                Utils.mostrarMensaje(activity, null, getString(R.string.android_necesario_internet_v2));
            }
        }
        else {
            eOrdenTrabajoOtraCod.setError(getString(R.string.android_requerido));
        }
    }

    // ---------------------------------------------------------------------------------------
    // ------------------------------------- LLAMADAS AL SERVIDOR ----------------------------
    // ---------------------------------------------------------------------------------------
    // region Llamadas al senvidor

    // region Enviar form
    public void enviarFormThread(final String idTrabajador,
                                 final String claveOmo,
                                 final String horaInicio,
                                 final String horaFin,
                                 final String descripcionManoObra,
                                 final String ot,
                                 final String motivoFin,
                                 final String estadoOT,
                                 final String estadoVehiculo,
                                 final String observaciones) {
        // Starts the form send on a new thread, replacing any earlier one.
        appContext.server();
        appContext.user();
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext.area();

        // The interrupted thread will no longer match threadEnviarForm once it is reassigned
        // below, so any result it posts is dropped.
        if (threadEnviarForm != null) {
            threadEnviarForm.interrupt();
        }

        // The old dialog is dismissed before being replaced, so two progress dialogs never stack.
        if (progressDialogEnviarForm != null) {
            progressDialogEnviarForm.dismiss();
            progressDialogEnviarForm = null;
        }

        progressDialogEnviarForm = new ProgressDialog(this);
        progressDialogEnviarForm.setTitle("Enviando...");
        progressDialogEnviarForm.setMessage("Espere...");
        // The dialog can't be closed by back or an outside touch; only its Cancelar button, which
        // stops the thread and clears the reference.
        progressDialogEnviarForm.setCancelable(false);
        progressDialogEnviarForm.setButton(ProgressDialog.BUTTON_NEUTRAL, "Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                stopThreadEnviarForm();
            }
        });

        threadEnviarForm = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Dialogs must be shown on the UI thread, so the worker posts the show call.
                    runOnUiThread(new Utils.SincronizaRunnable() {
                        @Override
                        public void run() {
                            progressDialogEnviarForm.show();
                        }
                    });

                    RespuestaServer respuesta = null;

                    try {
                        // Llamada al servidor
                        ConexionServidor.sendFormCTOT(getParamGenericosLllamadaServidor(),
                                claveOmo, horaInicio, horaFin, idTrabajador, ot, motivoFin,
                                estadoOT, estadoVehiculo, descripcionManoObra, observaciones);

                        // Success means sendFormCTOT returned without throwing; its return value
                        // is not read.
                        respuesta = new RespuestaServer(true, null);
                    } catch (MalformedInputException e) {
                        e.printStackTrace();
                        if (BiblSInterface.isModoDesarrollador(activity)) {
                            String mensajeErrorTemp = "MalformedInputException ";
                            if (e.getMessage() != null) {
                                mensajeErrorTemp += e.getMessage();
                            }
                            // Code -2 marks a malformed input. Developer mode shows the exception
                            // text; otherwise the generic error string is used.
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-2, mensajeErrorTemp, null));
                        } else {
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-2, getString(R.string.android_error_inesperado), null));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (BiblSInterface.isModoDesarrollador(activity)) {
                            String mensajeErrorTemp = "IOException ";
                            if (e.getMessage() != null) {
                                mensajeErrorTemp += e.getMessage();
                            }
                            // Code -3 marks other I/O failures, with the same developer-mode
                            // switch for the message.
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-3, mensajeErrorTemp, null));
                        } else {
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-3, getString(R.string.android_error_inesperado), null));
                        }
                    } catch (ExcepcionCredencialesIncorrectas ex) {
                        ex.printStackTrace();
                        // The exception's errorCode is kept, so a 401 reaches the "credenciales
                        // incorrectas" toast on the UI thread.
                        respuesta = new RespuestaServer(false, new ErrorRespuestaServer(ex.errorCode, ex.getMensaje(), null));
                    } catch (ExcepcionTokenInvalido ex) {
                        // On an invalid token the response stays null and threadEnviarForm is
                        // cleared here. The UI step below then finds no match and only dismisses
                        // the dialog, so no error message appears.
                        stopThreadEnviarForm();
                        tieneTokenInvalido();
                    } catch (ExcepcionServidorErrorInesperado ex) {
                        ex.printStackTrace();
                        respuesta = new RespuestaServer(false, new ErrorRespuestaServer(ex.errorCode, ex.getMensaje(), ex.url));
                    }

                    // Copied into finals so the UI runnable can read the worker's result and
                    // identity.
                    final RespuestaServer respuestaServer = respuesta;
                    final Thread hiloActual = Thread.currentThread();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result is applied only while threadEnviarForm still refers to
                            // the thread that produced it; a cancelled or superseded send is
                            // ignored.
                            if (!Thread.interrupted() && threadEnviarForm == hiloActual) {
                                stopThreadEnviarForm();
                                // Estudiar error y mostrar dialog
                                if (respuestaServer != null) {
                                    if (respuestaServer.getRespuestaCorrecta()) {
                                        actionEnviarFormSuccess();
                                    }
                                    else {
                                        // A 401 gets a short toast; other errors show the server
                                        // or exception message in a dialog.
                                        if (respuestaServer.getError() != null && respuestaServer.getError().codigoRespuesta == 401) {
                                            Toast.makeText(activity, "Credenciales incorrectas", Toast.LENGTH_LONG).show();
                                        }
                                        else {
                                            Utils.mostrarMensaje(activity, "Error", respuestaServer.getError().mensajeRespueta);
                                        }
                                    }
                                }
                                else {
                                    Utils.mostrarMensaje(activity, "Error", getString(R.string.android_error_inesperado));
                                }

                            } else if (threadEnviarForm == null || threadEnviarForm == hiloActual) {
                                // A stale run still dismisses the dialog if no newer send has
                                // taken its place.
                                stopThreadEnviarForm();
                            }
                        }
                    });
                } catch (Exception ex) {
                    // Any other failure inside the thread still tears down the dialog, on the UI
                    // thread.
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopThreadEnviarForm();
                        }
                    });
                }
            }
        });
        threadEnviarForm.start();
    }

    /**
     * Rellena el componente de motivos de fin
     * @param info
     */
    public void rellenaMotivoFin(InfoControlTiempoOT info) {
        // Rebuilds the end-reason picker. A null info leaves the area empty, which makes the
        // reason optional in actionBotonEnviarForm.
        lMotivosFin.removeAllViews();
        if(info != null) {
            // The allowed list comes from the answer's list code and its comma-separated subset.
            componenteInterfazMotivoFin = getComponenteInterfaz(info.codListaMotivosFin, info.motivosFin, "Motivo Fin");
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The listener keeps motivoFinSelecccionado in step with the picker. getSelecteds
            // returns an empty list or one item, as single selection.
            DialogListado.SelectedListener selectedListener = new DialogListado.SelectedListener() {
                public void onSelected(RowItem rowFamilia, boolean select, boolean press, RowItem imavliRowItemSelected) {
                    motivoFinSelecccionado = rowFamilia;
                }

                public void onUnselected(RowItem imavliRowItemSelected, boolean select, boolean press) {
                    motivoFinSelecccionado = null;
                }

                public LinkedList<RowItem> getSelecteds() {
                    RowItem imavliRowItemSelected = motivoFinSelecccionado;
                    LinkedList<RowItem> familias = new LinkedList<>();
                    if (imavliRowItemSelected != null) {
                        familias.add(imavliRowItemSelected);
                    }
                    return familias;
                }
            };

            // Pre-selects the current reason so a rebuild keeps the earlier choice.
            LinkedList<RowItem> selecteds = new LinkedList<>();
            if (motivoFinSelecccionado != null) {
                selecteds.add(motivoFinSelecccionado);
            }
            // The picker gets the listener and the selection, and is added as the only child of
            // lMotivosFin.
            View componente = TypeIconHorizontal.getComponenteIconHorizontal(componenteInterfazMotivoFin.getElementos(),
                    layoutInflater, activity, componenteInterfazMotivoFin,
                    selectedListener, componenteInterfazMotivoFin.isObligatorio(),
                    componenteInterfazMotivoFin.getTitulo(),
                    selecteds, componenteInterfazMotivoFin,
                    false, 1);
            lMotivosFin.addView(componente);
        }
    }

    /**
     * Builds a required horizontal icon list from the rows stored for codLista, optionally limited
     * to the codes in listaMotivos.
     */
    public ComponenteInterfaz getComponenteInterfaz(String codLista, String listaMotivos, String titulo) {
        // region Montar el array --------------------------------------------------------------------------------
        LinkedList<RowItem> familias = new LinkedList<>();
        // All rows for the list code are read from the local database; listaMotivos only narrows
        // them.
        AbstractCollection<RowItem> rowItemsDisponibles = Database.getImavliRowItemUse(codLista, null, activity);
        if(!TextUtils.isEmpty(listaMotivos)) {
            LinkedList<String> listaAceptables = new LinkedList<>();
            // "1,3" gives the codes "1" and "3"; with rows coded 1, 2 and 3, only 1 and 3 are
            // kept.
            String listaExpresado[] = listaMotivos.split(",");
            for(String elem : listaExpresado) {
                listaAceptables.add(elem);
            }
            for (RowItem elem : rowItemsDisponibles) {
                // When filtering, rows that are null or lack an associated-object string are
                // skipped.
                if(elem != null && !TextUtils.isEmpty(elem.getObjetoAsociadoString())) {
                    if(Utils.containsListString(listaAceptables, elem.getObjetoAsociadoString())) {
                        familias.add(elem);
                    }
                }
            }
        }
        else {
            // An empty or null listaMotivos keeps every available row.
            familias.addAll(rowItemsDisponibles);
        }
        // endregion
        ComponenteInterfaz componenteInterfazMotivoFin = new ComponenteInterfaz();
        // The title shows only when non-empty; elements are 80 dp wide, converted to pixels, and
        // fill the parent's height.
        componenteInterfazMotivoFin.setIdComponente(1);
        componenteInterfazMotivoFin.setTipo(ComponenteInterfaz.TIPO_ICON_HORIZONTAL);
        componenteInterfazMotivoFin.setElementos(familias);
        componenteInterfazMotivoFin.setTitulo(titulo);
        if(!TextUtils.isEmpty(titulo)) {
            componenteInterfazMotivoFin.setVisibleTitulo(true);
        }
        else {
            componenteInterfazMotivoFin.setVisibleTitulo(false);
        }

        componenteInterfazMotivoFin.setTextoObjetoAsociadoAbajo(false);
        componenteInterfazMotivoFin.setVisible(true);
        componenteInterfazMotivoFin.setObligatorio(true);
        componenteInterfazMotivoFin.setSpeak(true);
        componenteInterfazMotivoFin.setFillViewPort(true);
        componenteInterfazMotivoFin.setTamanioTituloSP(20);
        componenteInterfazMotivoFin.setTamanioTextoElemSP(17);
        componenteInterfazMotivoFin.setTamanioCelcaAnchoElemento(Utils.convertDpToPixel(getActividad(), 80));
        componenteInterfazMotivoFin.setTamanioCelcaAltoElemento(ViewGroup.LayoutParams.MATCH_PARENT);
        componenteInterfazMotivoFin.setIconMicrofono(Database.nombreIconoCache(20055, activity));
        componenteInterfazMotivoFin.setTypeInputText(1);
        return componenteInterfazMotivoFin;
    }

    /**
     * Replaces the action bar's default content with a custom view showing the title text and an
     * icon.
     */
    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        View customView = getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null);
        customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        // The custom view has to be attached before its parent can be cast to Toolbar to remove
        // the side insets.
        actionBar.setCustomView(customView);
        // Quitar los margenes que deja la toolbar a los lados
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo)).setText(titulo);
        // The title icon comes from the icon cache, with ic_launcher as fallback.
        Utils.setImageFromFileOrDefault(this, (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle),
                Database.nombreIconoCache(20082, activity), R.mipmap.ic_launcher, false);
        getSupportActionBar().setTitle(titulo);
    }

    // endregion
    // region GetInfo
    public void stopThreadGetInfoByNfc() {
        // Interrupts and forgets the lookup thread, then dismisses its dialog; with nothing
        // running, the null checks leave it harmless to call.
        if (threadGetInfo != null) {
            threadGetInfo.interrupt();
        }
        threadGetInfo = null;

        if (progressDialogGeInfoByNfc != null) {
            progressDialogGeInfoByNfc.dismiss();
        }
    }

    /**
     * Same teardown for the send thread; clearing the field is what makes a late result be
     * ignored.
     */
    public void stopThreadEnviarForm() {
        if (threadEnviarForm != null) {
            threadEnviarForm.interrupt();
        }
        threadEnviarForm = null;

        if (progressDialogEnviarForm != null) {
            progressDialogEnviarForm.dismiss();
        }
    }
    // endregion

    // ------------------- get info -------------------------------

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops both tasks, so no result is applied after a pause.
        stopThreadGetInfoByNfc();
        stopThreadEnviarForm();
        super.onPause();
    }

    @Override
    public boolean esperaNFC() {
        // Always answers true, so NFC reads are requested; refrescaNfc decides whether to act on
        // them.
        return true;
    }

    /**
     * Al leer un NFC en la vista de identificacion, se pide al servidor la info del trabajador
     *
     * @param nfcData
     */
    @Override
    public void refrescaNfc(NfcData nfcData) {
        // A tag is used only while the identification view is visible; on every other view it is
        // ignored.
        if(nfcData != null) {
            if(estoyEnVistaIdentifiquese()) {
                nfcLeidoIdentificacion = nfcData.getTag();
                actionGetInfo(nfcData.getTag(), null, null);
            }
        }
    }

    public String getParametroToServer(String cadena) {
        // Empty or null becomes "-1", so the server always gets all three parameters: an empty
        // value gives "-1", while "45" stays "45".
        return TextUtils.isEmpty(cadena) ? "-1" : cadena;
    }

    /**
     * Looks up worker or order info. Callers pass only one of nfc, codTrabajador and codOrden, and
     * that choice picks the success handler.
     */
    public void actionGetInfo(final String nfc, final String codTrabajador, final String codOrden) {
        appContext.server();
        appContext.user();
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        appContext.area();

        // A new lookup interrupts the previous one; reassigning threadGetInfo below makes the old
        // result stale.
        if (threadGetInfo != null) {
            threadGetInfo.interrupt();
        }

        if (progressDialogGeInfoByNfc != null) {
            progressDialogGeInfoByNfc.dismiss();
            progressDialogGeInfoByNfc = null;
        }

        progressDialogGeInfoByNfc = new ProgressDialog(this);
        // Order lookups are titled "obteniendo info"; identification lookups say "Validando...".
        if(!TextUtils.isEmpty(codOrden)) {
            progressDialogGeInfoByNfc.setTitle(getString(R.string.android_obteniendo_info));
        }
        else {
            progressDialogGeInfoByNfc.setTitle("Validando...");
        }
        progressDialogGeInfoByNfc.setMessage("Espere...");
        progressDialogGeInfoByNfc.setCancelable(false);
        progressDialogGeInfoByNfc.setButton(ProgressDialog.BUTTON_NEUTRAL, "Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                stopThreadGetInfoByNfc();
            }
        });

        threadGetInfo = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Utils.SincronizaRunnable() {
                        @Override
                        public void run() {
                            progressDialogGeInfoByNfc.show();
                        }
                    });

                    RespuestaServer respuesta = null;
                    InfoControlTiempoOT infoControlTiempoOT = null;

                    // For an order lookup the worker code is read from eTrabajador instead of
                    // codTrabajador. Order "123" with "45" typed earlier sends nfc "-1", worker
                    // "45", order "123"; after NFC identification the field may be empty, giving
                    // "-1".
                    try {
                        // Llamada al servidor
                        infoControlTiempoOT = ConexionServidor.getInfoCTOTByNfc(getParamGenericosLllamadaServidor(), getParametroToServer(nfc), getParametroToServer(!TextUtils.isEmpty(codOrden) ? eTrabajador.getText().toString() : codTrabajador), getParametroToServer(codOrden));
                        // Reaching this line means the call did not throw; the parsed answer is in
                        // infoControlTiempoOT.
                        respuesta = new RespuestaServer(true, null);
                    } catch (MalformedInputException e) {
                        e.printStackTrace();
                        if (BiblSInterface.isModoDesarrollador(activity)) {
                            String mensajeErrorTemp = "MalformedInputException ";
                            if (e.getMessage() != null) {
                                mensajeErrorTemp += e.getMessage();
                            }
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-2, mensajeErrorTemp, null));
                        } else {
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-2, getString(R.string.android_error_inesperado), null));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (BiblSInterface.isModoDesarrollador(activity)) {
                            String mensajeErrorTemp = "IOException ";
                            if (e.getMessage() != null) {
                                mensajeErrorTemp += e.getMessage();
                            }
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-3, mensajeErrorTemp, null));
                        } else {
                            respuesta = new RespuestaServer(false, new ErrorRespuestaServer(-3, getString(R.string.android_error_inesperado), null));
                        }
                    } catch (ExcepcionCredencialesIncorrectas ex) {
                        ex.printStackTrace();
                        respuesta = new RespuestaServer(false, new ErrorRespuestaServer(ex.errorCode, ex.getMensaje(), null));
                    } catch (ExcepcionTokenInvalido ex) {
                        // As in the send thread, clearing threadGetInfo here makes the UI step
                        // only dismiss the dialog.
                        stopThreadGetInfoByNfc();
                        tieneTokenInvalido();
                    } catch (ExcepcionServidorErrorInesperado ex) {
                        ex.printStackTrace();
                        respuesta = new RespuestaServer(false, new ErrorRespuestaServer(ex.errorCode, ex.getMensaje(), ex.url));
                    }

                    final RespuestaServer respuestaServer = respuesta;
                    final InfoControlTiempoOT infoControlTiempoOTFinal = infoControlTiempoOT;
                    final Thread hiloActual = Thread.currentThread();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Applied only while this thread is still the current lookup; canceled
                            // or replaced lookups are dropped.
                            if (!Thread.interrupted() && threadGetInfo == hiloActual) {
                                stopThreadGetInfoByNfc();
                                // Estudiar error y mostrar dialog
                                if (respuestaServer != null) {
                                    if (respuestaServer.getRespuestaCorrecta()) {
                                        // Identificarse
                                        if (!TextUtils.isEmpty(nfc)) {
                                            // NFC and worker-code identification go to the same
                                            // handler.
                                            actionGetInfoByNfcOCodTrabSuccess(infoControlTiempoOTFinal);
                                        }
                                        // Identificarse por cod trabajador
                                        else if (!TextUtils.isEmpty(codTrabajador)) {
                                            actionGetInfoByNfcOCodTrabSuccess(infoControlTiempoOTFinal);
                                        }
                                        // Obtener info por orden
                                        else if (!TextUtils.isEmpty(codOrden)) {
                                            // An order lookup fills a start form for that order.
                                            actionGetInfoByCodOrdenSuccess(infoControlTiempoOTFinal);
                                        }
                                    } else {
                                        // Mostrar mensaje de error
                                        if(respuestaServer.getError() != null && respuestaServer.getError().codigoRespuesta == 401) {
                                            // 401 gives a toast; other failures show their message
                                            // in a dialog.
                                            Toast.makeText(activity, "Credenciales incorrectas", Toast.LENGTH_LONG).show();
                                        }
                                        else {
                                            Utils.mostrarMensaje(activity, "Error", respuestaServer.getError().mensajeRespueta);
                                        }
                                    }
                                }
                                else {
                                    Utils.mostrarMensaje(activity, "Error", getString(R.string.android_error_inesperado));
                                }

                            } else if (threadGetInfo == null || threadGetInfo == hiloActual) {
                                // A stale lookup still dismisses the dialog when no newer one
                                // replaced it.
                                stopThreadGetInfoByNfc();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopThreadGetInfoByNfc();
                        }
                    });
                }
            }
        });
        threadGetInfo.start();
    }

    /**
     * Shows the QR row when the allowed readings contain "lectura_barcode" and the code row when
     * they contain "lectura_teclado", in any case. The "or" separator appears only when both do.
     * Null or empty input leaves the rows as they were.
     */
    public void configuraVistaOtra(InfoControlTiempoOT info) {
        if(info != null && !TextUtils.isEmpty(info.posiblesLecturasOt)) {
            boolean posibleLecturaBarTrabaj = info.posiblesLecturasOt.trim().toLowerCase().contains("lectura_barcode");
            boolean posibleLecturaCodTrabaj = info.posiblesLecturasOt.trim().toLowerCase().contains("lectura_teclado");
            lOrdenTrabajoOtraOBien.setVisibility(posibleLecturaBarTrabaj && posibleLecturaCodTrabaj ? View.VISIBLE : View.GONE);
            lOrdenTrabajoOtraQr.setVisibility(posibleLecturaBarTrabaj ? View.VISIBLE : View.GONE);
            lOrdenTrabajoOtraCod.setVisibility(posibleLecturaCodTrabaj ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hands off to LanzadorPantallas.pantallaControlTiempoOT, the same call made after a
     * successful send.
     */
    public void desconectar() {
        LanzadorPantallas.pantallaControlTiempoOT(this);
    }

    /**
     * After a confirmed send, shows a success toast and hands off to the same screen launcher as
     * desconectar.
     */
    public void actionEnviarFormSuccess() {
        Toast.makeText(getActividad(), "Enviado correctamente!", Toast.LENGTH_LONG).show();
        LanzadorPantallas.pantallaControlTiempoOT(this);
    }
    /**
     * Resets the per-worker state: identification, stored answers, history and every value to
     * send.
     */
    public void limpiarVariables() {
        nfcLeidoIdentificacion = null;
        respuestaGetInfoIdentifiquese = null;
        respuestaGetInfoOrdenTrabajo = null;
        vistasPorDondePasa = new LinkedList<>();
        idTrabajadorEnviarForm = null;
        claveOmo = null;
        horaInicio = null;
        horaFin = null;
        otEnviarForm = null;
    }



    /**
     * Fills the fields shared by both form variants; text missing or "null" shows as "---".
     */
    public void rellenaComunesForm(InfoControlTiempoOT info) {
        tTituloForm.setVisibility(View.VISIBLE);
        tOt.setText(info.ot);



        String nombreTrabajador = info.nombreTrabajador;

        // When the answer has no name, the name from the identification answer is used, or "" if
        // there is none.
        if(TextUtils.isEmpty(nombreTrabajador)) {
            nombreTrabajador = (respuestaGetInfoIdentifiquese != null && !TextUtils.isEmpty(respuestaGetInfoIdentifiquese.nombreTrabajador)) ? respuestaGetInfoIdentifiquese.nombreTrabajador : "";
        }
        if(!TextUtils.isEmpty(nombreTrabajador)) {
            ((TextView) lVistaForm.findViewById(R.id.tNombreTrabajador)).setText(nombreTrabajador);
        }

        if(!TextUtils.isEmpty(info.vehiculo)) {
            tVehiculo.setText(info.vehiculo);
        }

        rellenaTextView(lVistaForm, R.id.tNombreTrabajador, nombreTrabajador);
        rellenaTextView(lVistaForm, R.id.tVehiculo, info.vehiculo);
        rellenaTextView(lVistaForm, R.id.tTaller, info.tallerOt);
        rellenaTextView(lVistaForm, R.id.tFecha, getFechaMostrar(info.fechaOt));
        rellenaTextView(lVistaForm, R.id.tTipo, info.tipoOt);
        rellenaTextView(lVistaForm, R.id.tDescripcion, info.descripcionOT);
    }

    /**
     * Formats a server date string for display through Utils.getFechaMostrar.
     */
    public String getFechaMostrar(String fecha) {
        return Utils.getFechaMostrar(getActividad(), fecha);
    }

    /**
     * Prepares the form to close an open period: server start time, current time as end, a
     * required end reason, and empty description and observations.
     */
    public void rellenaFormFinalizaOT(InfoControlTiempoOT info) {
        rellenaComunesForm(info);

        tTituloForm.setText("Finalizar periodo");

        if(!TextUtils.isEmpty(info.horaInicio)) {
            tHoraInicio.setText(getFechaMostrar(info.horaInicio));
        }

        lHoraFin.setVisibility(View.VISIBLE);
        // The end time shown is the current time in epoch milliseconds, as text, formatted for
        // display; the value sent stays the stored server horaFin.
        tHoraFin.setText(getFechaMostrar(GregorianCalendar.getInstance().getTimeInMillis() + ""));

        // Adding the picker puts a child into lMotivosFin, which makes choosing a reason required
        // on send.
        rellenaMotivoFin(info);

        ponerTextoLabelNormal(tHoraInicio);
        ponerTextoNormal(tHoraInicio);
        ponerTextoLabelGrande(tHoraFinLabel);
        ponerTextoGrande(tHoraFin);

        // Descripcion mano obra
        lDescripcionManoObra.setVisibility(View.VISIBLE);
        // Description and observations are shown and cleared, so each finish starts blank and the
        // description must be filled.
        tDescripcionManoObra.setText("");

        // Observaciones
        lObservaciones.setVisibility(View.VISIBLE);
        tObservaciones.setText("");

    }

    /**
     * Prepares the form to open a period: the current time is shown as start, and the end time,
     * end reason, description and observations are hidden.
     */
    private void rellenaFormIniciarPeriodoEnOt(InfoControlTiempoOT info) {
        rellenaComunesForm(info);
        tTituloForm.setText("Iniciar periodo");

        tHoraInicio.setText(getFechaMostrar(GregorianCalendar.getInstance().getTimeInMillis() + ""));

        ponerTextoLabelGrande(tHoraInicioLabel);
        ponerTextoGrande(tHoraInicio);

        lHoraFin.setVisibility(View.GONE);
        // Emptying the picker and clearing the selection make the reason optional on send.
        lMotivosFin.removeAllViews();
        motivoFinSelecccionado = null;

        // With these rows hidden, sending uses "Detallar" for the description and "" for
        // observations.
        lDescripcionManoObra.setVisibility(View.GONE);

        lObservaciones.setVisibility(View.GONE);
    }

    /**
     * A new order and a continued one both open the same start form.
     */
    public void rellenaFormNuevoTrabajoEnOt(InfoControlTiempoOT info) {
        rellenaFormIniciarPeriodoEnOt(info);
    }

    public void rellenaFormContinuaTrabajoEnOt(InfoControlTiempoOT info) {
        rellenaFormIniciarPeriodoEnOt(info);
        // Igual que el anterior
    }


    public void rellenaTextView(View view, int idView, String texto) {
        rellenaTextView((TextView) view.findViewById(idView), texto, "---");
    }

    public void rellenaTextView(TextView view, String texto) {
        rellenaTextView(view, texto, "---");
    }
    /**
     * Treats null, empty or the text "null" in any case, trimmed, as missing: " NULL " shows the
     * default, "abc" shows "abc".
     */
    public void rellenaTextView(TextView view, String texto, String textoPorDefecto) {
        if(!TextUtils.isEmpty(texto) && !texto.trim().equalsIgnoreCase("null")) {
            view.setText(texto);
        }
        else {
            view.setText(textoPorDefecto);
        }
    }

    /**
     * Fills the order-confirmation view with the order details, with the same name fallback as the
     * form.
     */
    public void rellenaConfirmOt(InfoControlTiempoOT info) {
        String nombreTrabajador = info.nombreTrabajador;

        if(TextUtils.isEmpty(nombreTrabajador)) {
            nombreTrabajador = (respuestaGetInfoIdentifiquese != null && !TextUtils.isEmpty(respuestaGetInfoIdentifiquese.nombreTrabajador)) ? respuestaGetInfoIdentifiquese.nombreTrabajador : "";
        }

        rellenaTextView(lVistaConfirmOt, R.id.tNombreTrabajador, nombreTrabajador);
        rellenaTextView(lVistaConfirmOt, R.id.tOtConfirm, info.ot);
        rellenaTextView(lVistaConfirmOt, R.id.tVehiculoConfirm, info.vehiculo);
        rellenaTextView(lVistaConfirmOt, R.id.tTallerConfirm, info.tallerOt);
        rellenaTextView(lVistaConfirmOt, R.id.tFechaConfirm, getFechaMostrar(info.fechaOt));
        rellenaTextView(lVistaConfirmOt, R.id.tTipoConfirm, info.tipoOt);
        rellenaTextView(lVistaConfirmOt, R.id.tDescripcionConfirm, info.descripcionOT);
    }

    /**
     * Logica de identificarse
     * <p>
     * Sin OT se pide otra orden de trabajo; con periodo abierto (sin hora fin) se muestra el
     * formulario para finalizarlo; si el motivo final o el estado actual de la OT es 99 se pide
     * otra orden de trabajo; en otro caso se muestra el formulario para iniciar un periodo.
     *
     * @param info
     */
    public void actionGetInfoByNfcOCodTrabSuccess(InfoControlTiempoOT info) {
        // The answer is stored even when null; a null answer changes nothing else and leaves the
        // current view.
        respuestaGetInfoIdentifiquese = info;
        if(respuestaGetInfoIdentifiquese != null) {
            // These copies are what the form send uses later, so each identification replaces
            // them.
            idTrabajadorEnviarForm = info.idTrabajadorEnviarForm;
            claveOmo = info.claveOmo;
            horaInicio = info.horaInicio;
            horaFin = info.horaFin;
            otEnviarForm = info.ot;

            // The other-order view is configured before branching, so it is ready whichever branch
            // leads there.
            configuraVistaOtra(info);

            if(TextUtils.isEmpty(info.ot)) {
                tNombreTrabajadorOtra.setText(info.nombreTrabajador);
                mostrarVistaOtra();
            }
            else {
                // An empty end time means the period is still open, so the finish form is shown.
                if(TextUtils.isEmpty(info.horaFin)) {

                    rellenaFormFinalizaOT(info);
                    mostrarVistaForm();
                }
                else {
                    // Code "99", trimmed and case-insensitive, in either the last end reason or
                    // the order's current state sends the worker to choose another order.
                    if(!TextUtils.isEmpty(info.motivoFinal) && info.motivoFinal.trim().equalsIgnoreCase("99")) {
                        tNombreTrabajadorOtra.setText(info.nombreTrabajador);
                        mostrarVistaOtra();
                    }
                    else {
                        if(!TextUtils.isEmpty(info.estadoActualOt) && info.estadoActualOt.trim().equalsIgnoreCase("99")) {
                            tNombreTrabajadorOtra.setText(info.nombreTrabajador);
                            mostrarVistaOtra();
                        }
                        else {
                            rellenaFormContinuaTrabajoEnOt(info);
                            mostrarVistaForm();
                        }
                    }
                }
            }
        }

    }

    /**
     * Label and value styles: labels are 26 sp and values 30 sp; only ponerTextoGrande sets bold.
     */
    public void ponerTextoLabelNormal(TextView label) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        label.setTypeface(null, Typeface.NORMAL);
    }

    public void ponerTextoLabelGrande(TextView label) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        label.setTypeface(null, Typeface.NORMAL);
    }

    public void ponerTextoNormal(TextView texto) {
        texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        texto.setTypeface(null, Typeface.NORMAL);
    }

    public void ponerTextoGrande(TextView texto) {
        texto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        texto.setTypeface(null, Typeface.BOLD);
    }


    /**
     * Prepara el formulario para iniciar un periodo en la orden de trabajo recibida
     *
     * @param info
     */
    public void actionGetInfoByCodOrdenSuccess(InfoControlTiempoOT info) {
        // Stores the order's values for sending, keeping the worker id from identification, which
        // is not overwritten here, then opens a start form.
        if (info != null) {
            respuestaGetInfoOrdenTrabajo = info;
            claveOmo = info.claveOmo;
            horaInicio = info.horaInicio;
            horaFin = info.horaFin;
            otEnviarForm = info.ot;
            rellenaFormNuevoTrabajoEnOt(info);
            // Hides every view first, then records and shows the form.
            ocultarTodasVistas();
            mostrarVistaForm();
        }
    }

    /**
     * True only after a non-null identification answer and an NFC read; identifying by typed code
     * leaves nfcLeidoIdentificacion null.
     */
    public boolean estoyIdentificado() {
        return respuestaGetInfoIdentifiquese != null && !TextUtils.isEmpty(nfcLeidoIdentificacion);
    }

    /**
     * Devuelve si ha efectuado algun cambio
     * @return
     */
    public boolean volverVistaAtras() {
        // Goes back by re-showing the previous view, then trims the history. With [IDENTIFIQUESE,
        // OTRA], index 0 is shown and appended, giving [IDENTIFIQUESE, OTRA, IDENTIFIQUESE]; two
        // removals leave [IDENTIFIQUESE]. One entry or fewer returns false.
        boolean haHabidoCambio = false;
        if(vistasPorDondePasa.size() > 1) {
            haHabidoCambio = true;
            int viene = vistasPorDondePasa.get(vistasPorDondePasa.size() - 2);
            if(viene == VISTA_IDENTIFIQUESE) {
                mostrarVistaIdentifiquese();
            }else if(viene == VISTA_PENDIENTE) {
                mostrarVistaPendiente();
            }else if(viene == VISTA_OTRA) {
                mostrarVistaOtra();
            }else if(viene == VISTA_CONFIRM_OT) {
                mostrarVistaConfirmOt();
            }else if(viene == VISTA_FORM) {
                mostrarVistaForm();
            }
            // The first removal drops the entry just appended by the mostrarVista* call, the
            // second the view being left.
            vistasPorDondePasa.removeLast();
            vistasPorDondePasa.removeLast();
        }
        return haHabidoCambio;
    }

    @Override
    public void onBackPressed() {
        // Only when there is no earlier view does back try to leave the screen. With no stored
        // password, the press is consumed and the activity stays open.
        if(!volverVistaAtras()) {
            // The exit password is read from the local DFDVAR settings.
            final String passValor = Database.getDFDVAR(ConstantesDfdvar.APPV2_CTOT_PASS_SALIR, activity);
            if(!TextUtils.isEmpty(passValor)) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(activity.getString(R.string.android_enter_pass));
                alert.setView(activity.getLayoutInflater().inflate(R.layout.pass_dialog, null));
                alert.setPositiveButton(android.R.string.ok, null);
                alert.setNegativeButton(android.R.string.cancel, null);
                final AlertDialog dialog = alert.create();
                dialog.show();
                // Replacing the OK listener after show() stops the automatic dismiss, so an empty
                // or wrong password keeps the dialog open with a toast.
                Button buttonOK = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                buttonOK.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The field lives in the inflated pass_dialog layout, so it is looked up
                        // through the dialog.
                        EditText et = (EditText) (dialog.findViewById(R.id.editText));
                        // Validar
                        if (et.length() == 0) {
                            Toast.makeText(activity, R.string.android_enter_pass, Toast.LENGTH_LONG).show();
                            return;
                        }
                        String pass = et.getText().toString();
                        // Si no coinciden
                        if (pass.equals(passValor) == false) {
                            Toast.makeText(activity, activity.getString(R.string.android_wrong_pass), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Only a matching password closes the dialog and runs the parent back
                        // behavior.
                        dialog.dismiss();
                        ControlTiempoOTActivity.super.onBackPressed();
                    }
                });
            }
        }
    }


}
