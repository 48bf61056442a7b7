/*
 * Inflates each layout listed in SCREENS with the app's theme and checks that every id listed
 * after it is found in the inflated tree. SCREENS holds the data, and the single test walks it row
 * by row. Each layout is inflated against a throwaway FrameLayout that it is never attached to.
 * When a lookup fails, the message names the layout and the missing id by their resource entry
 * names. The Picasso provider is set up before any inflation, and the first failing row ends the
 * run, so later rows go unchecked until it passes.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that a screen of the app sets as its content inflates, and holds the views its
 * screen looks up by id. Each row: the layout, then the ids that the screen's code reads from it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Each row starts with a layout resource and continues with view ids; a row holding only the
     * layout would check no more than that it inflates. Because the ids are R constants, deleting
     * an id from every resource file stops compilation. An id that still exists in another file
     * but was dropped or renamed in this layout fails here instead. When a screen's code starts
     * reading a new id, add it to that screen's row; a repeated id is just checked twice, and a
     * layout listed twice is inflated twice.
     */
    private static final int[][] SCREENS = {
            // AreasActivity
            {R.layout.activity_menu_areas, R.id.gridView1, R.id.swipe_refresh},
            // BarridoManualIndividualTimesActivity
            {R.layout.activity_hr_times, R.id.buttonFin, R.id.buttonFinDescanso, R.id.buttonInicio,
                    R.id.buttonInicioDescanso, R.id.buttonLlegada, R.id.buttonSalida, R.id.tv_calca,
                    R.id.tv_equipo, R.id.tv_equipo_codigo, R.id.tv_hoja_ruta_dato,
                    R.id.tv_matricula, R.id.tv_sector, R.id.tv_sector_codigo},
            // CementosOtDetailActivity
            {R.layout.activity_cementos_ot_detail, R.id.create, R.id.currency, R.id.date,
                    R.id.descripcion, R.id.id, R.id.location, R.id.place, R.id.status, R.id.team,
                    R.id.team_descr, R.id.text, R.id.total, R.id.type},
            // CementosOtListActivity
            {R.layout.activity_cementos_ot_list, R.id.list},
            // CleanPointInfoFilterFormActivity
            {R.layout.activity_info_filter_list, R.id.find, R.id.list},
            // ControlTiempoOTActivity
            {R.layout.activity_control_tiempo_ot, R.id.activityRoot, R.id.b0, R.id.b1, R.id.b2,
                    R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.bAceptar,
                    R.id.bAceptarConfirmOt, R.id.bEligeOtPendiente, R.id.bOrdenTrabajoCodOrden,
                    R.id.bOrdenTrabajoOtra, R.id.bOrdenTrabajoOtraQr, R.id.bTrabajador, R.id.clear,
                    R.id.eOrdenTrabajoOtraCod, R.id.eTrabajador, R.id.fin,
                    R.id.ibLimpiarOrdenTrabajoOtra, R.id.ibLimpiarTrabajador, R.id.ivolverForm,
                    R.id.ivolverOtra, R.id.lDescripcionManoObra, R.id.lHoraFin,
                    R.id.lIdentifiqueseCod, R.id.lIdentifiqueseNfc, R.id.lIdentifiqueseOBien,
                    R.id.lMotivosFin, R.id.lObservaciones, R.id.lOrdenTrabajoCod,
                    R.id.lOrdenTrabajoOBien, R.id.lOrdenTrabajoOtPendiente,
                    R.id.lOrdenTrabajoOtraCod, R.id.lOrdenTrabajoOtraOBien,
                    R.id.lOrdenTrabajoOtraQr, R.id.lPie, R.id.lVistaConfirmOt, R.id.lVistaForm,
                    R.id.lVistaIdentifiquese, R.id.lVistaOrdenTrabajo, R.id.lVistaOrdenTrabajoOtra,
                    R.id.tDesconectarConfirmOt, R.id.tDesconectarForm, R.id.tDesconectarOtra,
                    R.id.tDescripcion, R.id.tDescripcionConfirm, R.id.tDescripcionManoObra,
                    R.id.tFecha, R.id.tFechaConfirm, R.id.tHoraFin, R.id.tHoraFinLabel,
                    R.id.tHoraInicio, R.id.tHoraInicioLabel, R.id.tNombreTrabajador,
                    R.id.tNombreTrabajadorOtra, R.id.tObservaciones, R.id.tOt, R.id.tOtConfirm,
                    R.id.tOtPendiente, R.id.tTaller, R.id.tTallerConfirm, R.id.tTipo,
                    R.id.tTipoConfirm, R.id.tTituloForm, R.id.tVehiculo, R.id.tVehiculoConfirm},
            // DeviceListActivity
            {R.layout.activity_device_list, R.id.button_scan, R.id.new_devices, R.id.paired_devices,
                    R.id.title_new_devices, R.id.title_paired_devices},
            // DibujoActivity
            {R.layout.activity_dibujo, R.id.bSave, R.id.signature_canvas, R.id.tLimpiar},
            // FormActivityF
            {R.layout.activity_form_f, R.id.activityRoot, R.id.flForm},
            // GridViewActivity
            {R.layout.activity_gridview, R.id.gridView1, R.id.iNoElementos, R.id.lNoElementos,
                    R.id.tNoElementos},
            // GridViewBarrasActivity
            {R.layout.activity_gridview_barras, R.id.gridView1, R.id.iNoElementos,
                    R.id.lNoElementos, R.id.lPie, R.id.progressBar, R.id.tCabecera,
                    R.id.tNoElementos, R.id.tPie},
            // GridViewBarrasTexDerActivity
            {R.layout.activity_gridview_barras_text_der, R.id.gridView1, R.id.iNoElementos,
                    R.id.lNoElementos, R.id.lPie, R.id.progressBar, R.id.tCabecera,
                    R.id.tNoElementos, R.id.tPie},
            // ImprimirActivity
            {R.layout.activity_imprimir_activity, R.id.bConnect, R.id.bCopia, R.id.progressBar,
                    R.id.rlConectada, R.id.tSalir, R.id.texto},
            // InfoBBDDActivity
            {R.layout.activity_info_bbdd, R.id.activityRoot, R.id.bEjecutarSentencias,
                    R.id.bEnviarBBDDD, R.id.lPie, R.id.layoutEjecutadas, R.id.layoutFlag,
                    R.id.tEliminarFlag, R.id.tVersion, R.id.tVersionCte},
            // ListadoActivity
            {R.layout.activity_listado_principal, R.id.bAceptar, R.id.contenidoMenuDer,
                    R.id.drawer_layout, R.id.editFilter, R.id.ibAccion1, R.id.ibAccion10,
                    R.id.ibAccion11, R.id.ibAccion12, R.id.ibAccion13, R.id.ibAccion14,
                    R.id.ibAccion15, R.id.ibAccion16, R.id.ibAccion2, R.id.ibAccion3,
                    R.id.ibAccion4, R.id.ibAccion5, R.id.ibAccion6, R.id.ibAccion7, R.id.ibAccion8,
                    R.id.ibAccion9, R.id.ibFilter, R.id.lBarraBotonesAccion, R.id.lNoElementos,
                    R.id.lPie, R.id.lineIbAccion1, R.id.lineIbAccion10, R.id.lineIbAccion11,
                    R.id.lineIbAccion12, R.id.lineIbAccion13, R.id.lineIbAccion14,
                    R.id.lineIbAccion15, R.id.lineIbAccion16, R.id.lineIbAccion2,
                    R.id.lineIbAccion3, R.id.lineIbAccion4, R.id.lineIbAccion5, R.id.lineIbAccion6,
                    R.id.lineIbAccion7, R.id.lineIbAccion8, R.id.lineIbAccion9,
                    R.id.linearLayoutMenu, R.id.my_recycler_view, R.id.progressBar},
            // LogActivity
            {R.layout.activity_log, R.id.activityRoot, R.id.bEnviarLog, R.id.lPie,
                    R.id.tEliminarTodosLog},
            // LoginActivity
            {R.layout.activity_login, R.id.activityRoot, R.id.barValidando,
                    R.id.email_sign_in_button, R.id.ibLimpiarServidor, R.id.key1, R.id.key2,
                    R.id.key3, R.id.lServidor, R.id.login_form, R.id.login_progress, R.id.puntos,
                    R.id.servidor, R.id.tVersion},
            // MainActivity
            {R.layout.activity_main, R.id.progressBarHorizontal, R.id.puntos, R.id.tCabeceraTexto,
                    R.id.tPorcentaje, R.id.tProceso, R.id.texto},
            // ManualUpFormActivity
            {R.layout.activity_manual_up_container, R.id.ImageViewResiduo, R.id.button0,
                    R.id.button100, R.id.button25, R.id.button50, R.id.button75,
                    R.id.buttonOverload, R.id.buttonSend, R.id.content_residuo, R.id.content_rfid,
                    R.id.content_vehicle},
            // MatriculaRecognitionActivity
            {R.layout.activity_matricula_recognition, R.id.surface_view, R.id.text_value},
            // MenuActivity
            {R.layout.activity_menu, R.id.gridView1},
            // MenuAppActivity
            {R.layout.activity_menu_app, R.id.LayoutContenedorExtras, R.id.activityRoot,
                    R.id.contenedorExtras, R.id.flForm, R.id.gridView1, R.id.lBotonesTeclado,
                    R.id.lPie},
            // ModuloCementosP1Activity
            {R.layout.activity_modulo_cementos_p1, R.id.activityRoot, R.id.bConsultar,
                    R.id.eEmpleado, R.id.eEmpresa, R.id.ibLimpiarEmpleado, R.id.ibLimpiarEmpresa,
                    R.id.lPie, R.id.selectorView, R.id.tTexto},
            // ModuloCementosP2Activity
            {R.layout.activity_modulo_cementos_p2, R.id.activityRoot, R.id.bConsultar,
                    R.id.eMatricula1, R.id.eMatricula2, R.id.eNif, R.id.ibLimpiarMatricula1,
                    R.id.ibLimpiarMatricula2, R.id.ibLimpiarNif, R.id.lPie, R.id.layoutGeneral,
                    R.id.tTexto},
            // ModuloCementosP3Activity
            {R.layout.activity_modulo_cementos_p3, R.id.activityRoot, R.id.bConsultar,
                    R.id.eCifSubcontrata, R.id.eCifTitular, R.id.eEmpleado, R.id.eMatriculaRemolque,
                    R.id.eMatriculaVehiculo, R.id.ibLimpiarCifSubcontrata, R.id.ibLimpiarCifTitular,
                    R.id.ibLimpiarEmpleado, R.id.ibLimpiarMatriculaRemolque,
                    R.id.ibLimpiarMatriculaVehiculo, R.id.lPie, R.id.layoutGeneral, R.id.tTexto},
            // ModuloCementosP4Activity
            {R.layout.activity_modulo_cementos_p4, R.id.activityRoot, R.id.articleSelectorView,
                    R.id.bConsultar, R.id.centreSelectorView, R.id.lPie},
            // ModuloCementosP5Activity
            {R.layout.activity_modulo_cementos_p5, R.id.activation_class, R.id.applicant,
                    R.id.create, R.id.ibCleanText, R.id.order_class, R.id.planification_center,
                    R.id.priority, R.id.resolution_status, R.id.team, R.id.technical_ubications,
                    R.id.text, R.id.work_post},
            // ModuloCementosP6Activity
            {R.layout.activity_modulo_p6_cementos, R.id.create, R.id.date_end, R.id.date_ini,
                    R.id.order_class, R.id.status},
            // ModuloLocalizacionActivity
            {R.layout.activity_modulo_localizacion, R.id.activityRoot, R.id.bEnviarPosAhora,
                    R.id.bIniciar, R.id.bParar, R.id.bPararando, R.id.lPie, R.id.tCuartel,
                    R.id.tRecorrido},
            // NfcWriterActivity
            {R.layout.activity_nfc_writer, R.id.clear, R.id.input, R.id.tag, R.id.write},
            // NoConformidadesActivity
            {R.layout.activity_no_conformidades, R.id.analytics, R.id.description, R.id.detectedBy,
                    R.id.documents, R.id.formToolbar, R.id.group, R.id.manage, R.id.open_date,
                    R.id.origin, R.id.registry, R.id.typenc, R.id.workers},
            // NoConformidadesConfirmationActivity
            {R.layout.activity_no_conformidades_confirmation, R.id.documents, R.id.execution_date,
                    R.id.observations, R.id.treatment},
            // NoConformidadesListActivity
            {R.layout.activity_no_conformidades_list, R.id.formToolbar, R.id.items},
            // ResidualDocumentFotocaptureFormActivity
            {R.layout.activity_edit_residual_documents_form, R.id.date, R.id.documentsView,
                    R.id.inputTextOrder, R.id.inputTextVehicle},
            // ResidualDocumentsFormActivity
            {R.layout.activity_residual_documents_form, R.id.date, R.id.documentsView,
                    R.id.inputTextBrute, R.id.inputTextHour, R.id.inputTextOrder,
                    R.id.inputTextResidual, R.id.inputTextTare, R.id.inputTextVehicle, R.id.turno},
            // ResidualTransportFormActivity
            {R.layout.activity_residual_transport_form, R.id.input_file, R.id.input_order,
                    R.id.input_weight},
            // RfidVerifierActivity
            {R.layout.activity_verificar_rfid, R.id.clean_calca, R.id.clean_route,
                    R.id.content_calca, R.id.content_date, R.id.content_latitude,
                    R.id.content_longitude, R.id.content_rfid, R.id.content_route, R.id.map},
            // SurveyActivity
            {R.layout.activity_survey, R.id.question1, R.id.question2, R.id.question3,
                    R.id.question4, R.id.shop_name},
            // SweepingSingleManualActivity
            {R.layout.activity_sweeping_single_manual, R.id.date, R.id.linearLayOutObservaciones,
                    R.id.linearLayoutButtons, R.id.llLecturaNFC, R.id.resetUser,
                    R.id.response_calca, R.id.response_centro, R.id.response_centro_cod,
                    R.id.response_centro_text, R.id.response_equipo, R.id.response_equipo_cod,
                    R.id.response_equipo_text, R.id.response_hoja, R.id.response_hoja_text,
                    R.id.response_matricula, R.id.response_nombre_trabajador,
                    R.id.response_nombre_trabajador_text, R.id.response_observaciones,
                    R.id.response_observaciones_text, R.id.response_puesto,
                    R.id.response_puesto_cod, R.id.response_puesto_text, R.id.response_sector,
                    R.id.response_sector_cod, R.id.response_sector_text,
                    R.id.response_vehiculo_text, R.id.sendButton, R.id.sendButtonLecturaNFC,
                    R.id.sendButtonMapa, R.id.sendButtonTiempos, R.id.sendIncidencias, R.id.turno,
                    R.id.user},
            // TestingActivity
            {R.layout.activity_testing, R.id.activityRoot, R.id.bCompruebaLineasZip,
                    R.id.bInsertarFilas, R.id.bMostrarTablas, R.id.bRefrescar,
                    R.id.bSincronizaTablas, R.id.cbGcorcu, R.id.cbGesspa, R.id.cbGpssco,
                    R.id.cbPrddel, R.id.cbPrdepl, R.id.cbPrdsuv, R.id.cbPrdvos, R.id.cbSgiinc,
                    R.id.cbVehcmv, R.id.editNumFilasInsertar, R.id.lPie, R.id.tVaciaContenidoTablas,
                    R.id.tVerTablaGcorcu, R.id.tVerTablaGesspa, R.id.tVerTablaGpssco,
                    R.id.tVerTablaPrddel, R.id.tVerTablaPrdepl, R.id.tVerTablaPrdsuv,
                    R.id.tVerTablaPrdvos, R.id.tVerTablaSgiinc, R.id.tVerTablaVehcmv},
            // TokenActivity
            {R.layout.activity_token, R.id.idToken},
            // VersionesActivity
            {R.layout.activity_versiones, R.id.bDescargar, R.id.imagen, R.id.pDescargando,
                    R.id.tCambios, R.id.tCancelar, R.id.tDescargando, R.id.tMasTarde, R.id.textArea,
                    R.id.texto},
    };

    /**
     * One test covers every row, so the failure message is the only pointer to which layout broke.
     * An exception thrown during inflation also fails it, carrying the inflater's error rather
     * than the lacks message.
     */
    @Test
    public void screenLayoutsHoldTheViewsTheirCodeReads() {
        // The system creates the manifest's providers at start; Robolectric does not. Picasso,
        // which the DfdbinImageView icons load through, takes its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The inflater's context wraps the application in R.style.AppTheme, so theme attribute
        // references in the layouts resolve against the app's theme, as they would on a screen
        // using that theme, rather than against the bare application context's theme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // These resources only turn the rows' integer ids back into entry names for the failure
        // message, for example activity_log lacks bEnviarLog if LogActivity's layout lost that
        // button.
        Resources res = inflater.getContext().getResources();
        // Passing this parent with attachToRoot false makes the inflater build the root's layout
        // params from FrameLayout, so the root's layout attributes are read, but nothing is ever
        // added to it; the same parent therefore serves every row. A layout whose root is a merge
        // tag would throw here, since LayoutInflater only inflates merge when attaching.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // Rows are checked in array order, all sharing the one inflater and parent; index 0 of
        // each row is the layout, the rest are ids.
        for (int[] screen : SCREENS) {
            // Inflation builds the whole view tree, so every custom view class named in the layout
            // is constructed here. A missing class or constructor, or one that throws, surfaces as
            // an exception from this call.
            View root = inflater.inflate(screen[0], parent, false);
            // Starts at 1 to skip the layout id; a one-element row skips the loop.
            for (int i = 1; i < screen.length; i++) {
                // findViewById searches the root and all its descendants, including included
                // layouts, so the id may sit at any depth or on the root itself. Views a screen
                // adds in code after inflating are not in this tree and would be reported as
                // missing.
                assertNotNull(res.getResourceEntryName(screen[0]) + " lacks "
                        + res.getResourceEntryName(screen[i]), root.findViewById(screen[i]));
            }
        }
    }
}
