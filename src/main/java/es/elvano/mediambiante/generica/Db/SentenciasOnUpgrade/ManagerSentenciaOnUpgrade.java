/*
 * Keeps one static, ordered list of schema upgrade statements and runs them against an SQLite
 * database. init fills the list once. execute and verificaSiTodasSentenciasEstanEjecutadas walk it
 * in list order, and each statement reports whether its change is already present before it runs.
 * The verification path also stores per-user preference flags so later launches can skip the
 * schema check, and eliminaFlagCambioRealizadoTodasSentencias clears those flags.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Utils.MeasurementKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ManagerSentenciaOnUpgrade {

    public static int NUMERO_ULTIMA_SENTENCIA = 31;

    /**
     * Every static method shares this list, and only init fills it, so get, the verification loop
     * and the flag cleanup all see the same instances.
     */
    private static final List<SentenciaOnUpgrade> sentences = new ArrayList<SentenciaOnUpgrade>();

    /**
     * Inicializa todos las sentencias
     */
    public static void init(SQLiteDatabase db) {
        // This guard makes init run once: a later call, even with a different db, keeps the
        // existing instances and the database handle passed on the first call.
        if (sentences.isEmpty()){
            // List order is execution order for execute and the verification loop, so a statement
            // that depends on an earlier schema change must come after it.
            sentences.addAll(Arrays.asList(new SentenciaOnUpgrade[]{
                new SentenciaOnUpgrade1(db),
                new SentenciaOnUpgrade2(db),
                new SentenciaOnUpgrade3(db),
                new SentenciaOnUpgrade4(db),
                new SentenciaOnUpgrade5(db),
                new SentenciaOnUpgrade6(db),
                new SentenciaOnUpgrade7(db),
                new SentenciaOnUpgrade8(db),
                new SentenciaOnUpgrade9(db),
                new SentenciaOnUpgrade10(db),
                new SentenciaOnUpgrade11(db),
                new SentenciaOnUpgrade12(db),
                new SentenciaOnUpgrade13(db),
                new SentenciaOnUpgrade14(db),
                new SentenciaOnUpgrade15(db),
                new SentenciaOnUpgrade16(db),
                new SentenciaOnUpgrade17(db),
                new SentenciaOnUpgrade18(db),
                new SentenciaOnUpgrade19(db),
                new SentenciaOnUpgrade20(db),
                new SentenciaOnUpgrade21(db),
                new SentenciaOnUpgrade22(db),
                new SentenciaOnUpgrade23(db),
                new SentenciaOnUpgrade24(db),
                new SentenciaOnUpgrade25(db),
                new SentenciaOnUpgrade26(db),
                new SentenciaOnUpgrade27(db),
                new SentenciaOnUpgrade28(db),
                new SentenciaOnUpgrade29(db),
                new SentenciaOnUpgrade30(db),
                new SentenciaOnUpgrade31(db),
                new SentenciaOnUpgrade32(db),
                new SentenciaOnUpgrade33(db),
                new SentenciaOnUpgrade34(db),
                new SentenciaOnUpgrade35(db),
                new SentenciaOnUpgrade36(db),
                new SentenciaOnUpgrade37(db),
                new SentenciaOnUpgrade38(db),
                new SentenciaOnUpgrade39(db)
        }));
        }
    }

    /**
     * Devuelve todas las sentencias
     */
    public static List<SentenciaOnUpgrade> get() {
        // Read-only view over the shared list: callers cannot add or remove statements, and the
        // view is empty until init has run.
        return Collections.unmodifiableList(sentences);
    }

    /**
     * @param sentencias     Códigos de las sentencias
     * @param soloPendientes si es true comprueba si las sentencias ya se han ejecutado
     */
    @Deprecated
    public static void ejecutaSentencias(SQLiteDatabase db, Integer[] sentencias, boolean soloPendientes) {

        // SentenciaOnUpgrade.newInstance turns each code into a class by reflection; a code with
        // no matching class yields null and is skipped without error.
        for (int i = 0; i < sentencias.length; i++) {
            SentenciaOnUpgrade sentencia = SentenciaOnUpgrade.newInstance(db, sentencias[i]);
            if (sentencia != null) {
                boolean salir = false;
                if (soloPendientes){
                    salir = sentencia.isCambioRealizado();
                }
                if (!salir){
                    sentencia.ejecutaSentencia();
                }
            }
        }
    }

    /**
     * Runs the given statements in list order inside a timing measurement; with soloPendientes
     * false, every statement runs even if its change is already present.
     */
    public static void execute(List<SentenciaOnUpgrade> sentences, boolean soloPendientes) {
        MeasurementKt.measureExecution("Upgrade database", () -> {
            for (SentenciaOnUpgrade sentencia : sentences) {
                boolean salir = false;
                if (soloPendientes){
                    salir = sentencia.isCambioRealizado();
                }
                if (!salir){
                    sentencia.ejecutaSentencia();
                }
            }
            // The measured block has to yield a value, and there is nothing to return.
            return null;
        });
    }

    /**
     * Verifica que las sentencias todas las sentencias se han ejecutado
     */
    public static void verificaSiTodasSentenciasEstanEjecutadas(SQLiteDatabase db, Context context, String userPreference) {
        // Builds the shared list before iterating it.
        init(db);

        for (SentenciaOnUpgrade sent: sentences){
            // A stored true flag skips the statement without touching the database.
            if (!sent.isCambioRealizadoComprobandoFlag(context, userPreference)){

                // If the change is already in the schema, only the flag is written. After a
                // statement runs, no flag is written here, so the next call detects the change
                // through isCambioRealizado and writes the flag then.
                if (sent.isCambioRealizado()){
                    sent.escribeFlagCambioRealizadoOK(context, userPreference);
                } else {
                    sent.ejecutaSentencia();
                }
            }
        }
    }

    /**
     * Se eliminan los flags para que la siguiente vez que se ejecute la app se vuelva a comprobar si se realizó el cambio que produce cada sentencia
     */
    public static void eliminaFlagCambioRealizadoTodasSentencias(SQLiteDatabase db, Context context, String userPreference) {
        // Builds the list so that every statement's preference key can be computed.
        init(db);

        for (SentenciaOnUpgrade sent: sentences){
            // Once the flags are gone, the next verification falls back to isCambioRealizado for
            // every statement.
            sent.eliminaFlagCambioRealizadoOK(context, userPreference);
        }
    }
}
