/*
 * Two end-to-end walks logged in as "demo"/"encargado". The first loops over every listed
 * application: it downloads its support through the options menu and compares each local table's
 * row count with the server's file. It then opens every module of the grid and expects a form, map
 * or listing screen from the module's screen type, or a refusal message for two specific modules.
 * Failures are collected and asserted at the end, so one broken application does not hide the
 * rest. The second walks the waste inspection flow with a simulated GPS fix and checks the rows
 * the server received.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.bibl.bd.sincr.TablaEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendStandIn;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

/**
 * The applications whose modules are listings, forms and maps. Each one is entered from the
 * application menu, downloads its support and opens every module it offers.
 */
@RunWith(RobolectricTestRunner.class)
public class AplicacionesTest {

    /**
     * Each name is tapped as text on the application menu, so it must match the label shown.
     */
    private static final String[] APLICACIONES = {
            "Jardines", "Papeleras", "Control calidad", "Poda", "Control trabajos", "Arbolado", "Vehículos",
            "Inspecciones residuos", "Test", "Transporte residuos", "Posición vehículos", "Incidencias ruta",
            "SCM", "Mobiliario urbano", "Inspecciones ubicaciones", "Contenedores eventos"};

    @Test
    public void cadaAplicacionDescargaSuSoporteYCadaModuloAbreSuPantalla() throws IOException {
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        // Failures are gathered here instead of asserted one by one, so every application is
        // tried.
        StringBuilder fallos = new StringBuilder();
        for (String aplicacion : APLICACIONES) {
            try {
                app.pulsa(aplicacion);
                // If the tap opened anything else, the cast throws and the catch below records it
                // for this application.
                MenuAppActivity menuApp = (MenuAppActivity) app.actual();
                // "descargar datos", the first option of every application's menu
                RoboMenu opciones = new RoboMenu(menuApp);
                // A RoboMenu filled by the activity's own onCreateOptionsMenu lets item 5 be
                // clicked without an action bar.
                menuApp.onCreateOptionsMenu(opciones);
                ((RoboMenuItem) opciones.findItem(5)).click();
                app.espera();
                // every table of the support holds the rows the server has for it
                for (TablaEditor t : Aplicacion.newInstance(MyApp.getAppContext().application()).getSoporteListaTablas(menuApp.getEtiquetaBBDD())) {
                    long enServidor = filasEnServidor(t.getTbl().getNombre());
                    // filasEnServidor gives -1 for a table with no server file, and such tables
                    // are skipped; cuantos("") counts all local rows.
                    if (enServidor >= 0 && t.getTbl().cuantos("") != enServidor) {
                        fallos.append(aplicacion).append(": ").append(t.getTbl().getNombre()).append(" tiene ")
                                .append(t.getTbl().cuantos("")).append(" filas, el servidor ").append(enServidor).append('\n');
                    }
                }
                AdapterView<?> menu = (AdapterView<?>) app.vista("gridView1");
                for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                    RowItem modulo = (RowItem) menu.getAdapter().getItem(i);
                    // The module's associated string is its screen code; a non-numeric one throws
                    // and is recorded by the catch.
                    int codigo = Integer.parseInt(modulo.getObjetoAsociadoString());
                    int tipo = Pantalla.newInstance(codigo).getTipoPantalla();
                    // Screen type 1 expects FormActivityF and 3 expects MapaActivity; any other
                    // type expects ListadoActivity.
                    Class<?> esperada = tipo == 1 ? FormActivityF.class : tipo == 3 ? MapaActivity.class : ListadoActivity.class;
                    // getView with no recycled view builds the module's cell, and performClick
                    // fires its listener as a tap would.
                    menu.getAdapter().getView(i, null, menu).performClick();
                    app.espera();
                    Activity abierta = app.actual();
                    String rechazo = rechazo(codigo);
                    if (rechazo != null) {
                        // the end of a job or of a transfer needs its start: none is pending, the form says so
                        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
                        // A refusal passes only if the menu is still in front and the latest alert
                        // shows exactly the expected message.
                        if (abierta != menuApp || aviso == null || !rechazo.contentEquals(shadowOf(aviso).getMessage())) {
                            fallos.append(aplicacion).append(' ').append(codigo).append(": no avisa ").append(rechazo).append('\n');
                        }
                        // Dismissed so it does not stay over the menu while the next module is
                        // tried.
                        if (aviso != null) aviso.dismiss();
                    } else if (abierta.getClass() != esperada) {
                        fallos.append(aplicacion).append(' ').append(codigo).append(": ")
                                .append(abierta.getClass().getSimpleName()).append(" en lugar de ").append(esperada.getSimpleName()).append('\n');
                    } else if (codigo == 42) {
                        // the GCE users listing shows the event users the download brought
                        int filas = ((RecyclerView) app.vista("my_recycler_view")).getAdapter().getItemCount();
                        // A missing gcoevu file gives -1, which never equals a count, so it is
                        // reported too.
                        if (filas != filasEnServidor("gcoevu")) fallos.append(aplicacion).append(" 42: ").append(filas).append(" filas\n");
                    }
                    // Closes whatever the module opened, one activity at a time, until the
                    // application's menu is back in front.
                    while (app.actual() != menuApp) {
                        app.actual().finish();
                        app.espera();
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                // The exception's text goes into the report next to the application's name.
                fallos.append(aplicacion).append(": ").append(e).append('\n');
            }
            // Returns to the main menu of applications before the next one is tapped.
            while (!(app.actual() instanceof MenuActivity)) {
                app.actual().finish();
                app.espera();
            }
        }
        // An empty report means every application passed; otherwise the failure text lists each
        // problem on its own line.
        assertEquals("", fallos.toString());
    }

    /** A15: with its settings chosen (day, inspector, route, waste), a place of the route is inspected and it goes up. */
    @Test
    public void laInspeccionDeUnLugarDeLaRutaSeGuardaYSube() throws IOException {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        for (String paso : new String[]{"Inspecciones residuos", "Fecha *", "Ahora", "Inspector *", "Inspector Uno",
                "Recorridos *", "Ruta centro", "Residuos *", "Orgánica\nTR1", "Aceptar", "Aceptar"}) app.pulsa(paso);
        app.menu("Descargar datos necesarios");
        app.pulsa("Inspecciones residuos");
        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(40.41);
        aqui.setLongitude(-3.70);
        aqui.setTime(System.currentTimeMillis());
        // Both the wall-clock time and the elapsed-realtime stamp are set, so the fix is complete
        // and current when simulated.
        aqui.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(aqui);
        app.vista("imageButton4").performClick();
        app.espera();
        // place L1 of route R1 (insrlu), its street from geocca
        app.pulsa("Calle Mayor 1");
        app.vista("ibAccion5").performClick();
        app.espera();
        // The inspection's answers, tapped in order.
        for (String paso : new String[]{"Uno", "Lleno", "Correcto"}) app.pulsa(paso);
        app.menu("Enviar");
        // The menu option opens a confirmation, and this tap sends the inspection.
        app.pulsa("Enviar");

        Path tablas = BackendStandIn.datos().resolve("sync").resolve("tablas");
        String indicadores = Files.readString(tablas.resolve("insind.txt"));
        // The pipe-delimited run ties the indicators to place L1 and waste TR1 with the answers'
        // codes.
        assertTrue(indicadores, indicadores.contains("|L1|TR1|01|01|00|"));
        assertTrue(Files.readString(tablas.resolve("insins.txt")).contains("|IN1|R1|"));
    }

    /** The message with which the menu refuses a module, or null if it opens its screen. */
    private static String rechazo(int codigo) {
        if (codigo == 60336) return "No existe entrada para ese trabajador que tenga pendiente la salida";
        if (codigo == 60338) return "No hay ningún traslado pendiente de finalizar";
        return null;
    }

    /** Rows of a table in the sync stand-in's data, -1 if it has no such table. */
    private static long filasEnServidor(String tabla) throws IOException {
        Path fichero = BackendStandIn.datos().resolve("sync").resolve("tablas").resolve(tabla + ".txt");
        if (!Files.isRegularFile(fichero)) return -1;
        // skip(1) drops the header line and blank lines are not counted: "cab\nA\nB\n\n" gives 2.
        return Files.readAllLines(fichero, StandardCharsets.UTF_8).stream().skip(1).filter(l -> !l.isBlank()).count();
    }
}
