/*
 * Loads list rows for many screens off the UI thread and hands them back on the main thread. It
 * also drives screen refreshes that synchronize data and then reload. Each cargar method queues
 * one task through the app-wide executor from getExecutor, runs one or more Database queries there
 * with a fixed sort clause, gathers the rows into a new LinkedList, and posts a second task that
 * passes that list to ChargeListener.setRowItemsType2. The refrescar methods take a longer path:
 * they show an optional ProgressBar, call a Sincronizador method, reload the screen's items on the
 * main thread from its onComplete, and hide the bar afterwards. The class keeps no state of its
 * own; every method is static and gets what it needs from its arguments.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcoevuT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.InvarbT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.Jar001T;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VeheveT;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarras;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Notificaciones.IncidenciasActualizadasNotificacion;
import es.elvano.mediambiante.generica.Sincronizaciones.Sincronizador;
import es.elvano.mediambiante.generica.threads.ThreadExecutorsHandler;

import java.util.LinkedList;

/**
 * Static-only holder. Each method returns once its work is queued, so results reach the caller
 * later through a listener and never as a return value.
 */
public class DatabaseThread {
    /**
     * Looks up the executor through the MyApp singleton on every call instead of caching it, so
     * each task here runs on whichever ThreadExecutorsHandler the application holds at that
     * moment. The nested lambdas call this again for the hop back to the main thread.
     */
    public static ThreadExecutorsHandler getExecutor(){
        return MyApp.getInstance().getThreadExecutorsHandler();
    }

    /**
     * Receives the finished rows. Every cargar method here calls it from a runOnMainThread task,
     * so an implementation may touch views. The refrescar methods call it from the callback they
     * pass to pantalla.cargarItems.
     */
    public interface ChargeListener{
        void setRowItemsType2(LinkedList<RowItemType2> items);
    }

    public interface ReintentarListener{
        void reintentoTerminado();
    }

    /**
     * Builds one combined list from up to five queries. The container query always runs, and each
     * include flag adds its query only when true. incluirInactivos goes to the container query and
     * incluirInactivosUbi to the location query. Rows are appended in a fixed order: containers,
     * locations, bins, then the two vehicle queries. Example: with incluirUbicaciones true and the
     * other three include flags false, the result is container rows followed by location rows, and
     * no bin or vehicle query runs.
     */
    public static void cargarCntenedoresThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, final boolean incluirUbicaciones, final boolean incluirPapeleras, final boolean incluirVehiculos, final boolean incluirInactivos, final boolean incluirInactivosUbi) {
        getExecutor().runOnBackground(() -> {
                // The "* 1" multiplies the column value, so when the string is used as an SQL
                // ORDER BY clause the values compare as numbers. In DESC order "10" then comes
                // before "9", whereas comparing them as text would put "9" first.
                LinkedList<RowItemType2> gcocon = Database.getGCOCONSimplified(GcoconT.f.fal_con.name() + "* 1 DESC", activityPadre, incluirInactivos);
                // Starts empty so a skipped query adds nothing. The addAll steps further down
                // check the same flag again before appending.
                LinkedList<RowItemType2> gcoubi = new LinkedList<RowItemType2>();
                if (incluirUbicaciones) {
                    gcoubi = Database.getGCOUBISimplified(GcoubiT.f.ubi_ubi.name() + "* 1 DESC", true, activityPadre, incluirInactivosUbi);
                }

                LinkedList<RowItemType2> invpap = new LinkedList<RowItemType2>();
                if (incluirPapeleras) {
                    invpap = Database.getINVPAPSimplified(InvpapT.f.pap_pap.name() + "* 1 DESC", true, activityPadre);
                }

                // The vehicle sort is an ascending text sort on mat_vec by default. It switches to
                // a numeric sort on cal_vec when Database.isCalcaDelante returns true. Both
                // vehicle queries below use whichever clause is chosen here.
                String orderGpsvec = GpsvecT.f.mat_vec.name() +" ASC";
                boolean esNativo = Database.isCalcaDelante(activityPadre);
                if (esNativo) {
                    orderGpsvec =GpsvecT.f.cal_vec.name() + " * 1 ASC";
                }

                LinkedList<RowItemType2> gpsvecNoAltas = new LinkedList<RowItemType2>();
                LinkedList<RowItemType2> gpsvecAltas = new LinkedList<RowItemType2>();
                if (incluirVehiculos) {
                    // Two calls with the trailing boolean pair flipped, (true, false) and then
                    // (false, true). Their results are appended in that order, so rows from the
                    // first call come before rows from the second whatever the sort clause is.
                    gpsvecNoAltas = Database.getGpsvec(orderGpsvec, activityPadre, true, false);
                    gpsvecAltas = Database.getGpsvec(orderGpsvec, activityPadre, false, true);
                }

                // Copied into a new final list because the main-thread lambda below can capture
                // only effectively final locals, and gcoubi and the other lists are reassigned
                // above.
                final LinkedList<RowItemType2> mostrar = new LinkedList<>(gcocon);
                if (incluirUbicaciones)
                    mostrar.addAll(gcoubi);

                if (incluirPapeleras)
                    mostrar.addAll(invpap);

                if (incluirVehiculos) {
                    mostrar.addAll(gpsvecNoAltas);
                    mostrar.addAll(gpsvecAltas);
                }
                // Only the finished list crosses to the main thread. In this method the listener
                // is never called from the background task itself.
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(mostrar);
                });
        });
    }

    // Cargar Contenedore con incidencias
    public static void cargarCntenedoresIncidenciasThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, final boolean incluirUbicaciones, final boolean incluirPapeleras, final boolean incluirVehiculos, final boolean incluirInactivos, final boolean incluirInactivosUbi) {
        // Only the container query runs here, through getGCOCONIncSimplified, with the same
        // numeric descending sort and the incluirInactivos flag. Its rows are copied into a final
        // list for the hop to the main thread.
        getExecutor().runOnBackground(() -> {
                LinkedList<RowItemType2> gcocon = Database.getGCOCONIncSimplified(GcoconT.f.fal_con.name() + "* 1 DESC", activityPadre, incluirInactivos);
                final LinkedList<RowItemType2> mostrar = new LinkedList<RowItemType2>(gcocon);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(mostrar);
                });
        });
    }

    /**
     * Single query for bins, sorted numerically descending on pap_pap. The true argument goes to
     * getINVPAPSimplified just as it does in the combined loader.
     */
    public static void cargarPapelerasThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order= InvpapT.f.pap_pap.name() + "* 1 DESC";
                lista.addAll(Database.getINVPAPSimplified(order,true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }
    public static void cargarIncidenciasThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        // The notification object is built and cancelled synchronously on the calling thread,
        // before the background task is queued. The cancel therefore happens even if the load
        // later fails or is slow. The activity's servidor and etiquetaBBDD must already be
        // available when this is called.
        IncidenciasActualizadasNotificacion nIncidencias = new IncidenciasActualizadasNotificacion(activityPadre, activityPadre.getServidor(), activityPadre.getEtiquetaBBDD());
        nIncidencias.cancelar();
        getExecutor().runOnBackground(() -> {
            final LinkedList<RowItemType2> lista = new LinkedList<>();
            // Unlike most sorts in this class, this one has no "* 1", so dat_inc values compare in
            // the column's own stored type rather than being forced to numbers.
            lista.addAll(Database.getSGIINCSimplified(SgiincT.f.dat_inc.name() + " DESC", true,activityPadre));
            getExecutor().runOnMainThread(() -> {
                chargeListener.setRowItemsType2(lista);
            });
        });
    }

    /**
     * Gardens always load first. Their elements are queried and appended after them only when
     * cargarElementosJardines is true, so the flag controls both the extra query and how many rows
     * come back.
     */
    public static void cargarElementosJardinesThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, final boolean cargarElementosJardines) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                LinkedList<RowItemType2> jardines = Database.getJARJARSimplified(JarjarT.JardinesColumn.jar_jar.name() + "* 1 DESC", true,activityPadre);
                LinkedList<RowItemType2> elementos = new LinkedList<>();
                if (cargarElementosJardines) {
                    elementos = Database.getJAREJL(JarejlT.f.ser_ejl.name() + "* 1 DESC", activityPadre);
                }
                lista.addAll(jardines);
                if (cargarElementosJardines){
                    lista.addAll(elementos);
                }
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Loads only the getJAREJL rows, using the same sort as the element query in
     * cargarElementosJardinesThread. The intermediate elementos list is copied into lista before
     * posting.
     */
    public static void cargarElementosMobiliarioUrbanoThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> elementos = new LinkedList<>();
                elementos.addAll(Database.getJAREJL(JarejlT.f.ser_ejl.name() + "* 1 DESC", activityPadre));
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Same two-stage shape as the garden loader: getTramosSimplified rows come first, then
     * getPozos rows are added only when the flag is true. The sort strings reuse JarjarT and
     * JarejlT column names, so renaming those enum constants also changes the clauses sent to
     * these queries.
     */
    public static void cargarElementosaAlcantarilladoThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, boolean cargarElementosAlcentarillado) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                LinkedList<RowItemType2> jardines = Database.getTramosSimplified(JarjarT.JardinesColumn.jar_jar.name() + "* 1 DESC", true,activityPadre);
                LinkedList<RowItemType2> pozos = new LinkedList<>();
                if (cargarElementosAlcentarillado) {
                    pozos = Database.getPozos(JarejlT.f.ser_ejl.name() + "* 1 DESC", activityPadre);
                }
                lista.addAll(jardines);
                if (cargarElementosAlcentarillado){
                    lista.addAll(pozos);
                }
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Single-query loader sorted numerically descending on cod_001. getJAR001Simplified receives
     * the same true argument as the other simplified queries.
     */
    public static void cargarElementosPodaThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> elementos = new LinkedList<>();
                elementos.addAll(Database.getJAR001Simplified(Jar001T.ColumnNames.cod_001.name() + "* 1 DESC", true,activityPadre));
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosInvArboladoThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        // The order string is built on the calling thread before scheduling. Unlike the other
        // loaders, getINVARBSimplified delivers its rows through a callback, and that callback is
        // what posts them to the main thread. Which thread runs the callback is up to Database.
        String order = InvarbT.ColumnName.arb_arb.name() + "* 1 DESC";
        getExecutor().runOnBackground(() -> {
            // rows2 is copied into a new LinkedList, so the listener receives its own list object
            // and not the one the query callback handed over.
            Database.getINVARBSimplified(order, true,activityPadre, (rows2) -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();

                lista.addAll(rows2);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
            });
        });
    }

    /**
     * Single query sorted numerically descending on ele_izv.
     */
    public static void cargarElementosInspeccionesThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> elementos = new LinkedList<>();
                elementos.addAll(Database.getCCAIZVSimplified(CcaizvT.f.ele_izv.name() + "* 1 DESC", true, activityPadre));
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Sorts ascending on ord_rlu with numeric coercion, so the rows follow the numeric order of
     * that column: 2 comes before 10, where a text sort would put 10 first.
     */
    public static void cargarElementosInspeccionesResiduosThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> elementos = new LinkedList<>();
                elementos.addAll(Database.getINSLUGRecorridoActual(InsrluT.f.ord_rlu.name() + "* 1 ASC", activityPadre));
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * No sort string is passed, so the order of the rows is whatever getINSUBI returns.
     */
    public static void cargarElementosInspeccionesUbicacionesThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> elementos = new LinkedList<>();
                elementos.addAll(Database.getINSUBI(activityPadre));
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Hour rows from getPrdhsiRowItemType2 come first, followed by rows from
     * getRegistroIncidenciasRuta called with the integer 18. Both use plain ASC sorts with no
     * numeric coercion.
     */
    public static void cargarElementosRegIncRutaThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> horas = Database.getPrdhsiRowItemType2(PrdhsiT.ColumnasPrdhsi.hsi_hsi.name() + " ASC", activityPadre);
                final LinkedList<RowItemType2> elementos = Database.getRegistroIncidenciasRuta(PrdhorT.PrdhorColumn.hol_hor.name() + " ASC", activityPadre, 18);
                lista.addAll(horas);
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Differs from cargarElementosRegIncRutaThread only in two ways: it calls
     * getPrdhsiRowItemType2TSE for the hours, and it passes 31 instead of 18 to
     * getRegistroIncidenciasRuta. The hours-then-elements order is the same.
     */
    public static void cargarElementosRegIncRutaTSEThread(final ChargeListener chargeListener, final ActivityPadre activityPadre) {
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                final LinkedList<RowItemType2> horas = Database.getPrdhsiRowItemType2TSE(PrdhsiT.ColumnasPrdhsi.hsi_hsi.name() + " ASC", activityPadre);
                final LinkedList<RowItemType2> elementos = Database.getRegistroIncidenciasRuta(PrdhorT.PrdhorColumn.hol_hor.name() + " ASC", activityPadre, 31);
                lista.addAll(horas);
                lista.addAll(elementos);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosPRRDVVENfcThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // The default sort is numeric on mat_vve. When isCalcaDelante is true it switches
                // to cal_veh from PrdvehT, a column from another table enum, so the query behind
                // getPRDVVENfcSimplified needs a cal_veh column for that clause to resolve.
                String order = PrdvveT.Columns.mat_vve.name() + " * 1 ASC";
                boolean esNativo = Database.isCalcaDelante(activityPadre);
                if (esNativo) {
                    order =PrdvehT.f.cal_veh.name() + " * 1 ASC";
                }
                lista.addAll(Database.getPRDVVENfcSimplified(order, true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Single query sorted numerically ascending on cal_cal.
     */
    public static void cargarElementosGpscalThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order = GpscalT.f.cal_cal.name() + "* 1 ASC";
                lista.addAll(Database.getGpscal(order, true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });

    }

    public static void cargarElementosPRRDVVEPegDgtThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // The "prdvve_clasificacion." prefix qualifies mat_vve with that table or alias
                // name, which matters when the query joins tables that share the column name. The
                // isCalcaDelante branch replaces this with an unqualified numeric cal_veh clause.
                String order = "prdvve_clasificacion." + PrdvveT.Columns.mat_vve.name() + " * 1 ASC";
                boolean esNativo = Database.isCalcaDelante(activityPadre);
                if (esNativo) {
                    order =PrdvehT.f.cal_veh.name() + " * 1 ASC";
                }
                lista.addAll(Database.getPRDVVEPegDgtSimplified(order, true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosVEHEVEThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // "a." qualifies mat_eve with the alias a. The default sort is a text sort with no
                // numeric coercion, so "10" comes before "9".
                String order = "a." + VeheveT.Columns.mat_eve.name() + " ASC";
                boolean esNativo = Database.isCalcaDelante(activityPadre);
                if (esNativo) {
                    order =PrdvehT.f.cal_veh.name() + " * 1 ASC";
                }
                lista.addAll(Database.getVEHEVESimplified(order, true, activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosPRDLVEThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // Sorted descending on lve_lve with no numeric coercion.
                String order = PrdlveT.ColumnasPrdlve.lve_lve.name() + " DESC";
                lista.addAll(Database.getPRDLVESimplified(order, true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosCTPCENConNfcThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // Sorted ascending by den_cen; getCTPCENConNFC takes no boolean argument, unlike
                // the simplified queries.
                String order = CtpcenGenericaT.Columnas.den_cen.name() + " ASC";
                lista.addAll(Database.getCTPCENConNFC(order, activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }
    public static void cargarElementosTLLOPTConNfcThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // Same pattern as the CTPCEN loader, sorted ascending by den_opt.
                String order = TlloptT.OperariosColumns.den_opt.name() + " ASC";
                lista.addAll(Database.getTLLOPTConNFC(order,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }
    public static void cargarElementosSCPTARConNfcThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                // Same pattern again, sorted ascending by ord_tar.
                String order = ScptarT.ScptarColumns.ord_tar.name() + " ASC";
                lista.addAll(Database.getSCPTARConNFC(order,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    // Metodos Puntos limpios
    public static void cargarElementosPLIIADThread(final ChargeListener chargeListener, String filtro, final ActivityPadre activityPadre){
        // Goes through DatabasePuntosLimpios instead of Database. filtro is passed through
        // unchanged, and the sort is iad_iad descending without numeric coercion.
        getExecutor().runOnBackground(() -> {
            final LinkedList<RowItemType2> lista = new LinkedList<>();
            String order = PliiadT.CleanPointClientColumn.iad_iad.name() + " DESC";
            lista.addAll(DatabasePuntosLimpios.getPLIIAD(order, filtro, activityPadre));
            getExecutor().runOnMainThread(() -> {
                chargeListener.setRowItemsType2(lista);
            });
        });
    }

    public static void cargarElementosPTLACRThread(final ChargeListener chargeListener, String filtro, final ActivityPadre activityPadre){
        // Same as the PLIIAD loader, using getPTLACR sorted descending by acr_acr.
        getExecutor().runOnBackground(() -> {
            final LinkedList<RowItemType2> lista = new LinkedList<>();
            String order = PtlacrT.Columns.acr_acr.name() + " DESC";
            lista.addAll(DatabasePuntosLimpios.getPTLACR(order, filtro, activityPadre));
            getExecutor().runOnMainThread(() -> {
                chargeListener.setRowItemsType2(lista);
            });
        });

    }

    /**
     * Sorted ascending on osu_osu as text, since there is no "* 1".
     */
    public static void cargarElementosPRDVOR230Thread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order = PrdosuT.f.osu_osu.name() + " ASC";
                lista.addAll(Database.getPRDVOR230Simplified(order,true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    /**
     * Sorted ascending on sum_sum as text.
     */
    public static void cargarElementosPRDSUMThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order = PrdsumTFull.f.sum_sum.name() + " ASC";
                lista.addAll(Database.getPRDSUMSimplified(order,true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosJaraarThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, String filtro){
        // No sort clause is built here. getJARAARRowItem receives only the activity and filtro, so
        // it decides both ordering and filtering. Here filtro is the third parameter, whereas in
        // the DatabasePuntosLimpios loaders it is the second.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                lista.addAll(Database.getJARAARRowItem(activityPadre,filtro));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });

    }

    public static void cargarElementosJarejaThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, String filtro){
        // Same as the JARAAR loader, using getJAREJARowItem.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                lista.addAll(Database.getJAREJARowItem(activityPadre,filtro));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosPrdeplThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        // Sorted numerically descending on dia_epl.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order= PrdeplT.f.dia_epl.name() + "* 1 DESC";
                lista.addAll(Database.getPrdeplSimplified(order,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });

        });

    }

    public static void cargarElementosPrdsplThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        // Sorted numerically descending on dat_spl.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order= PrdsplT.PrdsplColumnas.dat_spl.name() + "* 1 DESC";
                lista.addAll(Database.getPrdsplSimplified(order,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosGREVEHThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        // Sorted ascending by veh_veh.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                lista.addAll(Database.getGREVEHSimplified(GrevehT.f.veh_veh.name() + " ASC", true,activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosgetGrelcpR2Thread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        // Sorted descending by ini_lcp.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                lista.addAll(Database.getGrelcpR2(GrelcpT.f.ini_lcp.name() + " DESC", true, activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosPRDUPLThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        // Sorted descending by upl_upl.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                lista.addAll(Database.getPRDUPL(PrduplT.Column.upl_upl.name() + " DESC", activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosGCOEVUThread(final ChargeListener chargeListener, final ActivityPadre activityPadre){
        // Sorted descending by usu_evu.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                lista.addAll(Database.getGCOEVU(GcoevuT.Columnas.usu_evu.name() + " DESC", activityPadre));
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosPosicionesVehThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, boolean quitarAltas, boolean ponerAltas){
        // getGpsupm always runs with (true, false). The second call, with (false, true), runs only
        // when ponerAltas is true, and its rows go after the first set. Example: with ponerAltas
        // false, the list holds only the first call's rows. The sort is a text sort on mat_upm by
        // default and a numeric sort on cal_veh when isCalcaDelante is true.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order = GpsupmT.f.mat_upm.name() + " ASC";
                boolean esNativo = Database.isCalcaDelante(activityPadre);
                if (esNativo) {
                    order =PrdvehT.f.cal_veh.name() + " * 1 ASC";
                }
                LinkedList<RowItemType2> altas = Database.getGpsupm(order, activityPadre, true, false);
                LinkedList<RowItemType2> otros = new LinkedList<RowItemType2>();
                if (ponerAltas) {
                    otros = Database.getGpsupm(order, activityPadre, false, true);
                }
                lista.addAll(altas);
                lista.addAll(otros);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void cargarElementosPosicionesVehGestContThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, boolean quitarAltas, boolean ponerAltas){
        // Same flow using getGpsvec, with the same mat_vec / cal_vec choice as the vehicle section
        // of cargarCntenedoresThread, so both produce vehicle rows in matching order for the same
        // data.
        getExecutor().runOnBackground(() -> {
                final LinkedList<RowItemType2> lista = new LinkedList<>();
                String order = GpsvecT.f.mat_vec.name() + " ASC";
                boolean esNativo = Database.isCalcaDelante(activityPadre);
                if (esNativo) {
                    order =GpsvecT.f.cal_vec.name() + " * 1 ASC";
                }
                LinkedList<RowItemType2> altas = Database.getGpsvec(order, activityPadre, true, false);
                LinkedList<RowItemType2> otros = new LinkedList<RowItemType2>();
                if (ponerAltas) {
                    otros = Database.getGpsvec(order, activityPadre, false, true);
                }
                lista.addAll(altas);
                lista.addAll(otros);
                getExecutor().runOnMainThread(() -> {
                    chargeListener.setRowItemsType2(lista);
                });
        });
    }

    public static void refrescarThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, ProgressBar progressBar, PantallaListado pantalla, String etiqueta, boolean recargarTodos, boolean esconderPantallaCarga, String clave, LinkedList<IdentificadorValor> listaClaves, NotificadorSinronizacion notificadorSinronizacion, int tipoConsulta) {
        // Full refresh: synchronize, report, then reload. tipoConsulta, clave and the notifier are
        // passed through to sincronizaPantalla.
        getExecutor().runOnBackground(() -> {
                // The ProgressBar is a view, so showing it is posted to the main thread instead of
                // being set from this background task. A null bar skips both the show and the
                // later hide.
                if (progressBar != null) {
                    getExecutor().runOnMainThread(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                    });
                }
                // sincronizaPantalla is called from the background task. Its listener's onComplete
                // is the only path back to reloading the screen, so if it is never called the list
                // is not reloaded and the bar stays visible.
                Sincronizador.sincronizaPantalla(activityPadre,
                        new BiblSInterface.SincronizacionListener() {
                            @Override
                            public void onComplete(final int error, String errorMensaje) {
                                // Reports the outcome to Controller.sincronizacionFinalizada with
                                // the tables from pantalla.getSoporteListaTablas(etiqueta). This
                                // runs on whichever thread invokes onComplete. The reload that
                                // follows runs whatever the error code is, so a failed sync still
                                // reloads local data.
                                Controller.sincronizacionFinalizada(pantalla.getSoporteListaTablas(etiqueta),error,errorMensaje,activityPadre,etiqueta);
                                DatabaseThread.getExecutor().runOnMainThread(() -> {
                                    // cargarItems is started from the main thread. Its callback
                                    // first hands the items to the listener and then hides the
                                    // bar, so the bar disappears only after the new rows are
                                    // delivered.
                                    pantalla.cargarItems((items) -> {
                                        chargeListener.setRowItemsType2(items);

                                        if (progressBar != null)
                                            progressBar.setVisibility(View.GONE);
                                    }, activityPadre, recargarTodos, esconderPantallaCarga, clave, listaClaves);
                                });
                            }

                            @Override
                            public void enviarLog(Context context, String log) {
                                Controller.enviarLog(context, log);
                            }
                        }, pantalla, etiqueta, clave, notificadorSinronizacion, tipoConsulta);
        });

    }

    public static void refrescarThreadBarras(final IPantallaBarras.ChargeListener chargeListener, final ActivityPadre activityPadre, ProgressBar progressBar, IPantallaBarras pantalla, String etiquetaBBDD, String historico, NotificadorSinronizacion notificador, int tipoConsulta){
        // Same sequence as refrescarThread, for bar-chart screens. The listener comes from
        // IPantallaBarras and receives items through setItems. historico goes to
        // sincronizaPantallaBarras, and cargarItems takes only the callback and the activity.
        getExecutor().runOnBackground(() -> {
                if (progressBar != null) {
                    getExecutor().runOnMainThread(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                    });
                }

                Sincronizador.sincronizaPantallaBarras(activityPadre,
                        new BiblSInterface.SincronizacionListener() {
                            @Override
                            public void onComplete(final int error, String errorMensaje) {
                                // Reports the result for the tables tied to etiquetaBBDD before
                                // the reload, again without checking the error code.
                                Controller.sincronizacionFinalizada(pantalla.getSoporteListaTablas(etiquetaBBDD),error,errorMensaje,activityPadre,etiquetaBBDD);
                                DatabaseThread.getExecutor().runOnMainThread(() -> {
                                    pantalla.cargarItems((items) -> {
                                        chargeListener.setItems(items);

                                        if (progressBar != null)
                                            progressBar.setVisibility(View.GONE);
                                    }, activityPadre);
                                });
                            }

                            @Override
                            public void enviarLog(Context context, String log) {
                                Controller.enviarLog(context, log);
                            }
                        }, pantalla, etiquetaBBDD, historico, notificador, tipoConsulta);
        });


    }

    public static void refrescarThreadBarrasTexDer(final IPantallaBarrasTextDer.ChargeListener chargeListener, final ActivityPadre activityPadre, ProgressBar progressBar, IPantallaBarrasTextDer pantalla, String etiquetaBBDD, String historico, NotificadorSinronizacion notificador, int tipoConsulta){
        // Same flow as refrescarThreadBarras, using sincronizaPantallaBarrasTexDer and the
        // IPantallaBarrasTextDer listener and screen types.
        getExecutor().runOnBackground(() -> {
                if (progressBar != null) {
                    getExecutor().runOnMainThread(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                    });
                }

                    Sincronizador.sincronizaPantallaBarrasTexDer(activityPadre,
                        new BiblSInterface.SincronizacionListener() {
                            @Override
                            public void onComplete(final int error, String errorMensaje) {
                                // Finishing the sync is reported before the main-thread reload is
                                // posted, so that report runs before the new items reach the
                                // listener.
                                Controller.sincronizacionFinalizada(pantalla.getSoporteListaTablas(etiquetaBBDD),error,errorMensaje,activityPadre,etiquetaBBDD);

                                DatabaseThread.getExecutor().runOnMainThread(() -> {
                                    pantalla.cargarItems((items) -> {
                                        chargeListener.setItems(items);

                                        if (progressBar != null)
                                            progressBar.setVisibility(View.GONE);
                                    }, activityPadre);
                                });
                            }

                            @Override
                            public void enviarLog(Context context, String log) {
                                Controller.enviarLog(context, log);
                            }
                        }, pantalla, etiquetaBBDD, historico, notificador, tipoConsulta);

        });

    }

    public static void refrescarPosicionesVehThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, ProgressBar progressBar, PantallaListado pantalla, String etiqueta, boolean recargarTodos, boolean esconderPantallaCarga, String clave, LinkedList<IdentificadorValor> listaClaves, NotificadorSinronizacion notificadorSinronizacion) {
        // Unlike refrescarThread, no tipoConsulta goes to sincronizaPantalla and onComplete does
        // not call sincronizacionFinalizada. Instead, on the main thread, it first asks
        // Controller.lanzaServicioActualizaCodPostalTabla to process the "gpsupm" table and then
        // reloads the items.
        getExecutor().runOnBackground(() -> {
                if (progressBar != null) {
                    getExecutor().runOnMainThread(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                    });
                }
                Sincronizador.sincronizaPantalla(activityPadre,
                        new BiblSInterface.SincronizacionListener() {
                            @Override
                            public void onComplete(final int error, String errorMensaje) {
                                DatabaseThread.getExecutor().runOnMainThread(() -> {
                                    // A fresh one-element list naming the table is built on each
                                    // completion, so no list is shared between refreshes.
                                    LinkedList<String> source = new LinkedList<String>();
                                    source.add("gpsupm");
                                    Controller.lanzaServicioActualizaCodPostalTabla(activityPadre, etiqueta, source);
                                    // The reload runs right after the service call is made and
                                    // does not look at the error code, so the rows reflect
                                    // whatever is stored locally at that point.
                                    pantalla.cargarItems((items) -> {
                                        chargeListener.setRowItemsType2(items);

                                        if (progressBar != null)
                                            progressBar.setVisibility(View.GONE);
                                    }, activityPadre, recargarTodos, esconderPantallaCarga, clave, listaClaves);
                                });
                            }

                            @Override
                            public void enviarLog(Context context, String log) {
                                Controller.enviarLog(context, log);
                            }
                        }, pantalla, etiqueta, clave, notificadorSinronizacion);
        });
    }
    public static void refrescarPosicionesVehGestContThread(final ChargeListener chargeListener, final ActivityPadre activityPadre, ProgressBar progressBar, PantallaListado pantalla, String etiqueta, boolean recargarTodos, boolean esconderPantallaCarga, String clave, LinkedList<IdentificadorValor> listaClaves, NotificadorSinronizacion notificadorSinronizacion) {
        // Same as refrescarPosicionesVehThread, except it names "gpsvec" as the table. That
        // matches the getGpsvec query used by cargarElementosPosicionesVehGestContThread.
        getExecutor().runOnBackground(() -> {
                if (progressBar != null) {
                    getExecutor().runOnMainThread(() -> {
                        progressBar.setVisibility(View.VISIBLE);
                    });
                }

                Sincronizador.sincronizaPantalla(activityPadre,
                    new BiblSInterface.SincronizacionListener() {
                    @Override
                    public void onComplete(final int error, String errorMensaje) {
                        DatabaseThread.getExecutor().runOnMainThread(() -> {
                            LinkedList<String> source = new LinkedList<String>();
                            // The table name passed to lanzaServicioActualizaCodPostalTabla is a
                            // literal string, so it must be kept in step with the table actually
                            // queried by the matching loader.
                            source.add("gpsvec");
                            Controller.lanzaServicioActualizaCodPostalTabla(activityPadre, etiqueta, source);
                            pantalla.cargarItems((items) -> {
                                chargeListener.setRowItemsType2(items);

                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            }, activityPadre, recargarTodos, esconderPantallaCarga, clave, listaClaves);
                        });
                        }

                        @Override
                        public void enviarLog(Context context, String log) {
                            Controller.enviarLog(context, log);
                        }
                    }, pantalla, etiqueta, clave, notificadorSinronizacion);
        });
    }
}
