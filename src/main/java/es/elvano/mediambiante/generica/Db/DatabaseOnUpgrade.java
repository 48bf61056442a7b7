/*
 * Brings an on-device SQLite schema forward from an older version by running every migration step
 * whose threshold is at or above the stored old version. Steps up to threshold 47 run inline as
 * raw SQL in ascending threshold order. Most of them go through execSQLException, which prints and
 * swallows SQL errors so a failed statement does not stop the ones after it. A few use explicit
 * transactions so their statements commit or roll back together. Steps from threshold 48 on are
 * built as SentenciaOnUpgrade objects, collected in a list and handed in one call to
 * ManagerSentenciaOnUpgrade.execute.
 */
package es.elvano.mediambiante.generica.Db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.ManagerSentenciaOnUpgrade;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade1;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade10;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade100;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade101;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade102;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade103;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade104;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade105;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade106;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade107;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade108;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade109;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade11;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade110;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade111;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade112;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade113;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade114;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade115;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade116;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade117;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade12;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade13;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade14;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade15;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade16;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade17;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade18;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade19;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade2;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade20;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade21;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade22;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade23;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade24;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade25;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade26;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade27;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade28;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade29;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade3;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade30;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade31;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade32;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade33;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade34;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade35;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade36;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade37;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade38;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade39;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade4;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade40;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade41;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade42;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade43;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade44;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade5;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade52;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade58;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade6;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade62;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade63;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade64;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade65;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade66;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade67;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade68;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade69;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade7;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade70;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade71;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade72;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade73;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade74;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade75;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade76;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade8;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade82;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade83;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade84;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade85;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade86;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade87;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade88;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade89;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade9;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade90;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade91;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade92;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade93;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade94;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade95;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade96;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade97;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade98;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgrade99;
import es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade.SentenciaOnUpgradeAddColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds only static methods and no mutable fields. All upgrade state lives in the database passed
 * in and, during onUpgradeDB, in the local sentencias list.
 */
public class DatabaseOnUpgrade {

    /**
     * Tag for the single Log.w line written at the start of each upgrade.
     */
    private static final String LOG_TAG = "DatabaseOnUpgrade";

    /**
     * Each step is guarded by oldVersion <= N, so a database at version V receives every step with
     * N >= V, in source order. For example, oldVersion 46 skips every block up to threshold 45,
     * runs the tra_vli and geo_sum blocks at 46 and 47, then queues every SentenciaOnUpgrade from
     * threshold 48 onward. oldVersion 115 or higher runs no inline block and passes an empty list
     * to execute. newVersion appears only in the log message, so the choice of steps depends on
     * oldVersion alone.
     */
    public static void onUpgradeDB(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logged before any step runs, so the version pair shows up in the log even when every
        // later statement fails.
        Log.w(LOG_TAG, "Upgrading settings database from version " + oldVersion + " to " + newVersion);
        // The three comparisons together mean oldVersion <= 3, so versions 0 to 3 (and any
        // negative value) take this block. Every column added here is VARCHAR(100) with DEFAULT
        // NULL, so existing gcoubi and gcocon rows read NULL in them.
        if (oldVersion <= 1 || oldVersion <= 2 || oldVersion <= 3) {
            try {
                // Each statement goes through execSQLException, so if a column already exists the
                // SQLException is printed there and the next ALTER still runs. The surrounding
                // catch only sees exceptions that are not SQLException.
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v01_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v02_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v03_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v04_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v05_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v06_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v07_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v08_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v09_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v10_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v11_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v12_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v13_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v14_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v15_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v16_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v17_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v18_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v19_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v20_ubi VARCHAR(100) DEFAULT NULL");

                // gcocon gets v01 to v20 here, v21 to v40 at threshold 4 and dpo_con at threshold
                // 45. gcoubi gets v21 to v40 only at threshold 15. A database at version 3 or
                // below therefore receives all of these across several blocks.
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v01_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v02_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v03_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v04_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v05_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v06_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v07_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v08_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v09_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v10_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v11_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v12_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v13_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v14_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v15_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v16_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v17_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v18_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v19_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v20_con VARCHAR(100) DEFAULT NULL");
            }
            catch (Exception e){
                // Anything that escapes execSQLException lands here and is printed. The method
                // then moves on to the next version block rather than aborting the upgrade.
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // A version 4 database receives only this gcocon extension, because the v01 to v20 block
        // above stops at threshold 3.
        if (oldVersion <= 4) {
            try {
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v21_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v22_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v23_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v24_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v25_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v26_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v27_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v28_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v29_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v30_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v31_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v32_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v33_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v34_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v35_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v36_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v37_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v38_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v39_con VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcocon ADD COLUMN v40_con VARCHAR(100) DEFAULT NULL");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // No block tests 5, so version 5 databases come here as well. The empty-string default
        // means existing invpap rows read '' in cex_pap, not NULL.
        if (oldVersion <= 6) {
            try {
                execSQLException(db,"ALTER TABLE invpap ADD COLUMN cex_pap VARCHAR(20) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (oldVersion <= 7) {
            // Tabla de prdsum
            try {
                // Integer columns default to 0 and text columns to '', so rows that already exist
                // before the upgrade get those values in the five new prdsum columns.
                execSQLException(db,"ALTER TABLE prdsum ADD COLUMN fal_sum INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE prdsum ADD COLUMN fba_sum INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE prdsum ADD COLUMN nco_sum VARCHAR(30) DEFAULT ''");
                execSQLException(db,"ALTER TABLE prdsum ADD COLUMN nfc_sum VARCHAR(100) DEFAULT ''");
                execSQLException(db,"ALTER TABLE prdsum ADD COLUMN cpa_sum VARCHAR(10) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Adds columns to two tables in one try. Because each statement runs through
        // execSQLException, a failure on ccaizv does not keep the ccafiz columns from being added.
        if (oldVersion <= 8) {
            try {
                // Tabla de izv
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN esp_izv VARCHAR(255) DEFAULT ''");
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN fen_izv INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN rdo_izv VARCHAR(30) DEFAULT ''");
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN idr_izv VARCHAR(255) DEFAULT ''");
                // Tabla de Fiz
                execSQLException(db,"ALTER TABLE ccafiz ADD COLUMN fen_fiz INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE ccafiz ADD COLUMN rdo_fiz VARCHAR(30) DEFAULT ''");
                execSQLException(db,"ALTER TABLE ccafiz ADD COLUMN idr_fiz VARCHAR(255) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Rebuilds sgitei with exactly four columns. The old equ_tei values are copied into the
        // new tei_tei column, and sincr_tei, den_tei and ico_tei are copied across by name. Any
        // other column of the old table is not carried into the new one.
        if (oldVersion <= 12) {
            try {
                // These statements are not inside a transaction; each one runs on its own through
                // execSQLException. Their order matters: the copy needs both the renamed source
                // and the new table, and the drop must come last, after the rows are in sgitei.
                execSQLException(db,"ALTER TABLE sgitei RENAME TO tmp_sgitei");
                execSQLException(db,"CREATE TABLE sgitei (" +
                                " sincr_tei INTEGER ," +
                                " tei_tei VARCHAR(3) ," +
                                " den_tei VARCHAR(80) ," +
                                " ico_tei INTEGER )"
                );
                // INSERT ... SELECT matches columns by position, so equ_tei feeds tei_tei. SQLite
                // does not enforce the VARCHAR(3) length, so longer equ_tei values are copied
                // unchanged.
                execSQLException(db,"INSERT INTO sgitei" +
                                "(sincr_tei, tei_tei, den_tei,ico_tei )" +
                                " SELECT sincr_tei, equ_tei, den_tei, ico_tei " +
                                " FROM tmp_sgitei "
                );
                // Removes the renamed original only after the copy. Dropping it earlier would
                // leave the INSERT with no source rows.
                execSQLException(db,"DROP TABLE tmp_sgitei;");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Extends gcoubi to v40, matching what gcocon received at threshold 4. Versions 13 to 15
        // share this threshold.
        if (oldVersion <= 15) {
            try {
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v21_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v22_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v23_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v24_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v25_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v26_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v27_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v28_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v29_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v30_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v31_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v32_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v33_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v34_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v35_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v36_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v37_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v38_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v39_ubi VARCHAR(100) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN v40_ubi VARCHAR(100) DEFAULT NULL");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Three ccaizv columns and one ccaviz column, all text defaulting to ''. A missing table
        // only costs its own statements, since each one is caught separately.
        if (oldVersion <= 16) {
            try {
                // Tabla de izv
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN usr_izv VARCHAR(30) DEFAULT ''");
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN dis_izv VARCHAR(2) DEFAULT ''");
                execSQLException(db,"ALTER TABLE ccaizv ADD COLUMN lot_izv VARCHAR(1) DEFAULT ''");
                // Tabla de viz
                execSQLException(db,"ALTER TABLE ccaviz ADD COLUMN vft_viz VARCHAR(1) DEFAULT ''");

            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Versions 17 and below get the nfc_cen column on ctpcen. Existing rows read '' in it.
        if (oldVersion <= 17) {
            try {
                // Tabla de ctpcen
                execSQLException(db,"ALTER TABLE ctpcen ADD COLUMN nfc_cen VARCHAR(100) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // No block tests 18, so versions 18 and 19 both land here.
        if (oldVersion <= 19) {
            try {
                execSQLException(db,"ALTER TABLE invpap ADD COLUMN tag_pap VARCHAR(30) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Four different tables each gain an integer column defaulting to 0. execSQLException
        // keeps a failure on one table from blocking the other three.
        if (oldVersion <= 20) {
            try {
                execSQLException(db,"ALTER TABLE instre ADD COLUMN ico_tre INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE insnel ADD COLUMN ico_nel INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE insnll ADD COLUMN ico_nll INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE inscre ADD COLUMN ico_cre INTEGER DEFAULT 0");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // geo_obj is declared VARCHAR(10000), but SQLite does not enforce declared lengths, so the
        // size is not a limit on what can be stored.
        if (oldVersion <= 21) {
            try {
                execSQLException(db,"ALTER TABLE insobj ADD COLUMN ins_obj INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE insobj ADD COLUMN fec_obj INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE insobj ADD COLUMN obs_obj VARCHAR(1000) DEFAULT ''");
                execSQLException(db,"ALTER TABLE insobj ADD COLUMN geo_obj VARCHAR(10000) DEFAULT ''");
                execSQLException(db,"ALTER TABLE insobj ADD COLUMN lug_obj VARCHAR(6) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Unlike most blocks, these grelcp columns default to NULL rather than 0 or '', so rows
        // present before the upgrade read NULL. pep_lcp is declared FLOAT.
        if (oldVersion <= 22) {
            try {
                execSQLException(db,"ALTER TABLE grelcp ADD COLUMN avi_lcp INTEGER DEFAULT NULL");
                execSQLException(db,"ALTER TABLE grelcp ADD COLUMN mat_lcp VARCHAR(20) DEFAULT NULL");
                execSQLException(db,"ALTER TABLE grelcp ADD COLUMN epa_lcp INTEGER DEFAULT NULL");
                execSQLException(db,"ALTER TABLE grelcp ADD COLUMN pep_lcp FLOAT DEFAULT NULL");
                execSQLException(db,"ALTER TABLE grelcp ADD COLUMN pde_lcp INTEGER DEFAULT NULL");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Versions 24 to 47 do not run this block, but the threshold 47 block adds the same column
        // to them. For versions 23 and below both run, and the second ALTER ends in its
        // transaction's catch.
        if (oldVersion <= 23) {
            try {
                execSQLException(db,"ALTER TABLE prdsum ADD COLUMN geo_sum VARCHAR(10000) DEFAULT ''");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (oldVersion <= 24) {
            try {
                // Without IF EXISTS, a missing insins table raises SQLException, which
                // execSQLException prints. The tblHash delete below still runs, because it is a
                // separate call.
                execSQLException(db,"DROP TABLE insins;");
                // Removes the tblHash rows whose tbl_ash names the dropped table. The literal must
                // match the table name exactly.
                execSQLException(db,"DELETE FROM tblHash WHERE tbl_ash = 'insins';");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (oldVersion <= 25) {
            try {
                // IF EXISTS makes the drop succeed quietly when gpedtr is absent, so only real SQL
                // errors reach execSQLException.
                execSQLException(db,"DROP TABLE IF EXISTS gpedtr;");
                execSQLException(db,"DELETE FROM tblHash WHERE tbl_ash = 'gpedtr';");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // ckw_vos and cnm_vos are added to prdvos here as DOUBLE with DEFAULT NULL. The threshold
        // 36 rebuild selects both from the old prdvos, so it relies on them being present by then.
        if (oldVersion <= 26) {
            try {
                execSQLException(db,"ALTER TABLE prdrpl ADD COLUMN mar_rpl INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE prdrpl ADD COLUMN nse_rpl INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE prdrpl ADD COLUMN reu_rpl INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE prdrpl ADD COLUMN lob_rpl INTEGER DEFAULT 0");
                execSQLException(db,"ALTER TABLE prddep ADD COLUMN iad_dep VARCHAR(4000) DEFAULT ''");
                execSQLException(db,"ALTER TABLE prdvos ADD COLUMN ckw_vos DOUBLE DEFAULT NULL");
                execSQLException(db,"ALTER TABLE prdvos ADD COLUMN cnm_vos DOUBLE DEFAULT NULL");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Both pliiad columns default to ''. tag_iad is added separately at threshold 32.
        if (oldVersion <= 27) {
            try {
                execSQLException(db,"ALTER TABLE pliiad ADD COLUMN lob_iad VARCHAR(255) DEFAULT ''");
                execSQLException(db,"ALTER TABLE pliiad ADD COLUMN tel_iad VARCHAR(255) DEFAULT ''");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Two prdveh text columns of declared length 3, defaulting to ''.
        if (oldVersion <= 28) {
            try {
                execSQLException(db,"ALTER TABLE prdveh ADD COLUMN mar_veh VARCHAR(3) DEFAULT ''");
                execSQLException(db,"ALTER TABLE prdveh ADD COLUMN mod_veh VARCHAR(3) DEFAULT ''");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Same drop-and-forget pattern as gpedtr: the table goes and its tblHash entries are
        // deleted, with IF EXISTS covering databases that never had it.
        if (oldVersion <= 29) {
            try {
                execSQLException(db,"DROP TABLE IF EXISTS gpsdat;");
                execSQLException(db,"DELETE FROM tblHash WHERE tbl_ash = 'gpsdat';");
            }
            catch (Exception e){
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Adds fba columns to three tables, all INTEGER defaulting to NULL.
        if (oldVersion <= 30) {
            try {
                execSQLException(db,"ALTER TABLE gcoubi ADD COLUMN fba_ubi INTEGER DEFAULT NULL");
                execSQLException(db,"ALTER TABLE invpap ADD COLUMN fba_pap INTEGER DEFAULT NULL");
                execSQLException(db,"ALTER TABLE jarjar ADD COLUMN fba_jar INTEGER DEFAULT NULL");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Repeats the invpap and jarjar columns for version 31. At 30 or below they already exist
        // from the block above, so these ALTERs raise SQLException, which execSQLException prints
        // before carrying on.
        if (oldVersion <= 31) {
            try {
                execSQLException(db,"ALTER TABLE invpap ADD COLUMN fba_pap INTEGER DEFAULT NULL");
                execSQLException(db,"ALTER TABLE jarjar ADD COLUMN fba_jar INTEGER DEFAULT NULL");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Versions 32 and below get tag_iad on pliiad, defaulting to ''.
        if (oldVersion <= 32) {
            try {
                execSQLException(db,"ALTER TABLE pliiad ADD COLUMN tag_iad VARCHAR(255) DEFAULT ''");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // The geocca drop has no IF EXISTS, but the tblHash delete and the imavli column still run
        // whatever the drop's outcome. tra_vli is added again at threshold 46 for versions 34 to
        // 46.
        if (oldVersion <= 33) {
            try {
                execSQLException(db,"DROP TABLE geocca;");
                execSQLException(db,"DELETE FROM tblHash WHERE tbl_ash = 'geocca';");
                execSQLException(db,"ALTER TABLE imavli ADD COLUMN tra_vli VARCHAR(30) DEFAULT ''");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // No block tests 34, so version 34 comes here too. The inner try blocks let the prddel
        // column still be added if the drop-and-delete pair throws something other than
        // SQLException.
        if (oldVersion <= 35) {
            try {
                try {
                    execSQLException(db,"DROP TABLE inslug;");
                    execSQLException(db,"DELETE FROM tblHash WHERE tbl_ash = 'inslug';");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    execSQLException(db,"ALTER TABLE prddel ADD COLUMN pes_del FLOAT DEFAULT NULL");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From this block on, statements call db.execSQL directly instead of execSQLException, so
        // any SQL error reaches the catch and cancels the whole group.
        if (oldVersion <= 36) {
            // The new prdvos makes vos_vos an INTEGER PRIMARY KEY AUTOINCREMENT. Copied rows keep
            // their vos_vos values and a NULL vos_vos gets a fresh rowid. Two rows with the same
            // vos_vos make the INSERT fail, which rolls the rebuild back.
            try {
                // Rename, create, copy and drop share one transaction. An exception skips
                // setTransactionSuccessful, and endTransaction in finally then rolls all four
                // back, leaving prdvos as it was.
                db.beginTransaction();
                // Cambiar el nombre de la tabla
                db.execSQL("ALTER TABLE prdvos RENAME TO tmp_prdvos");
                // Crear la nueva tabla
                db.execSQL("CREATE TABLE prdvos(" +
                        "sincr_vos integer," +
                        "vos_vos integer primary key autoincrement," +
                        "osu_vos text," +
                        "fec_vos integer," +
                        "val_vos float," +
                        "tle_vos text," +
                        "imp_vos float," +
                        "nfa_vos text," +
                        "obs_vos text," +
                        "tsu_vos text," +
                        "ckw_vos double," +
                        "cnm_vos double" +
                        ")");
                // Copiar datos
                db.execSQL(
                        "INSERT INTO prdvos(" +
                                "sincr_vos ," +
                                "vos_vos," +
                                "osu_vos ," +
                                "fec_vos ," +
                                "val_vos ," +
                                "tle_vos ," +
                                "imp_vos ," +
                                "nfa_vos ," +
                                "obs_vos ," +
                                "tsu_vos ," +
                                "ckw_vos ," +
                                "cnm_vos " +
                                ") " +
                                " SELECT sincr_vos ," +
                                "vos_vos," +
                                "osu_vos ," +
                                "fec_vos ," +
                                "val_vos ," +
                                "tle_vos ," +
                                "imp_vos ," +
                                "nfa_vos ," +
                                "obs_vos ," +
                                "tsu_vos ," +
                                "ckw_vos ," +
                                "cnm_vos " +
                                " FROM tmp_prdvos ");
                // Borrar la tabla temporal
                db.execSQL("DROP TABLE tmp_prdvos;");
                // Reached only after all four statements succeed. Without it, endTransaction would
                // discard the rebuild.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on both the success and the failure path. If it were skipped, the
                // transaction would stay open around every later step.
                db.endTransaction();
            }
        }
        // Returns to execSQLException for a single gcorcu column defaulting to NULL, so a failure
        // is only printed.
        if (oldVersion <= 37) {
            try {
                execSQLException(db, "ALTER TABLE gcorcu ADD COLUMN mot_rcu VARCHAR(1000) DEFAULT NULL");
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Both gpsupm columns commit together or not at all. For example, if lin_upm already
        // exists, its ALTER throws, col_upm is never attempted and nothing is kept.
        if (oldVersion <= 38) {
            try {
                db.beginTransaction();
                db.execSQL("ALTER TABLE gpsupm ADD COLUMN lin_upm VARCHAR(10000) DEFAULT ''");
                db.execSQL("ALTER TABLE gpsupm ADD COLUMN col_upm VARCHAR(6) DEFAULT ''");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        // A one-statement transaction, so a failure simply rolls back this ALTER and is printed.
        if (oldVersion <= 39) {
            try {
                db.beginTransaction();
                db.execSQL("ALTER TABLE gpsupm ADD COLUMN cpo_upm VARCHAR(1000) DEFAULT ''");
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
        // Versions 40 to 44 share this threshold. The two columns get separate transactions, so a
        // failure on prddve does not stop the gcoaub column, and the reverse.
        if (oldVersion <= 44) {
            try {
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE prddve ADD COLUMN uid_dve VARCHAR(36) DEFAULT NULL");
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE gcoaub ADD COLUMN equ_aub VARCHAR(40) DEFAULT NULL");
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Adds dpo_con to gcocon in its own transaction, defaulting to ''.
        if (oldVersion <= 45) {
            // DePosito
            try {
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE gcocon ADD COLUMN dpo_con VARCHAR(255) DEFAULT ''");
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For versions 33 and below the threshold 33 block has already added tra_vli, so this
        // ALTER throws and its transaction is rolled back. Versions 34 to 46 get the column here.
        if (oldVersion <= 46) {
            try {
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE imavli ADD COLUMN tra_vli VARCHAR(30) DEFAULT ''");
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Like tra_vli above, geo_sum was already added at threshold 23 for versions 23 and below.
        // There this ALTER throws and rolls back, while versions 24 to 47 gain the column.
        if (oldVersion <= 47) {
            try {
                try {
                    db.beginTransaction();
                    db.execSQL("ALTER TABLE prdsum ADD COLUMN geo_sum VARCHAR(10000) DEFAULT ''");
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The initial capacity of 5 is only a starting size; the list grows as needed. Steps are
        // appended in ascending threshold order, and that order is what execute receives.
        List<SentenciaOnUpgrade> sentencias = new ArrayList<>(5);
        // From threshold 48 on, each step is only constructed here with db and collected. Nothing
        // is run until the single execute call after every threshold has been checked.
        if (oldVersion <= 48) {
            SentenciaOnUpgrade sentencia = new SentenciaOnUpgrade1(db);
            sentencias.add(sentencia);
        }
        if (oldVersion <= 50) {
            SentenciaOnUpgrade sentencia = new SentenciaOnUpgrade2(db);
            sentencias.add(sentencia);
        }
        if (oldVersion <= 51) {
            // addAll of a SentenciaOnUpgradeAddColumn array into a List of SentenciaOnUpgrade
            // compiles only because SentenciaOnUpgradeAddColumn is a subtype of
            // SentenciaOnUpgrade.
            sentencias.addAll(Arrays.asList(new SentenciaOnUpgradeAddColumn[]{
                    new SentenciaOnUpgrade3(db),
                    new SentenciaOnUpgrade4(db)
            }));
        }
        if (oldVersion <= 52) {
            sentencias.addAll(Arrays.asList(new SentenciaOnUpgradeAddColumn[]{
                    new SentenciaOnUpgrade5(db),
                    new SentenciaOnUpgrade6(db),
                    new SentenciaOnUpgrade7(db),
                    new SentenciaOnUpgrade8(db),
                    new SentenciaOnUpgrade9(db)}));
        }
        // No threshold lies between 52 and 63, so any version from 53 to 63 queues the same steps,
        // starting with SentenciaOnUpgrade10.
        if (oldVersion <= 63) {
            sentencias.add(new SentenciaOnUpgrade10(db));
        }
        if (oldVersion <= 64) {
            sentencias.add(new SentenciaOnUpgrade11(db));
        }
        if (oldVersion <= 65) {
            sentencias.add(new SentenciaOnUpgrade12(db));
        }
        if (oldVersion <= 66) {
            sentencias.add(new SentenciaOnUpgrade13(db));
        }
        if (oldVersion <= 67) {
            sentencias.add(new SentenciaOnUpgrade14(db));
        }
        // Six steps share threshold 68 and are added in array order, 15 through 20.
        if (oldVersion <= 68) {
            sentencias.addAll(Arrays.asList(new SentenciaOnUpgrade[]{
                    new SentenciaOnUpgrade15(db),
                    new SentenciaOnUpgrade16(db),
                    new SentenciaOnUpgrade17(db),
                    new SentenciaOnUpgrade18(db),
                    new SentenciaOnUpgrade19(db),
                    new SentenciaOnUpgrade20(db)
            }));
        }
        if (oldVersion <= 69) {
            sentencias.add(new SentenciaOnUpgrade21(db));
        }
        if (oldVersion <= 70) {
            sentencias.addAll(Arrays.asList(new SentenciaOnUpgrade[]{
                    new SentenciaOnUpgrade22(db),
                    new SentenciaOnUpgrade23(db),
                    new SentenciaOnUpgrade24(db),
                    new SentenciaOnUpgrade25(db),
                    new SentenciaOnUpgrade26(db),
                    new SentenciaOnUpgrade27(db),
                    new SentenciaOnUpgrade28(db)
            }));
        }
        if (oldVersion <= 71) {
            sentencias.add(new SentenciaOnUpgrade29(db));
        }
        if (oldVersion <= 72) {
            sentencias.add(new SentenciaOnUpgrade30(db));
        }
        if (oldVersion <= 73) {
            sentencias.add(new SentenciaOnUpgrade31(db));
        }
        if (oldVersion <= 74) {
            sentencias.add(new SentenciaOnUpgrade32(db));
        }
        // Both steps are queued for the same threshold, 33 ahead of 34.
        if (oldVersion <= 75) {
            sentencias.add(new SentenciaOnUpgrade33(db));
            sentencias.add(new SentenciaOnUpgrade34(db));
        }
        if (oldVersion <= 76) {
            sentencias.add(new SentenciaOnUpgrade35(db));
        }
        if (oldVersion <= 77) {
            sentencias.add(new SentenciaOnUpgrade36(db));
        }
        if (oldVersion <= 78) {
            sentencias.add(new SentenciaOnUpgrade37(db));
            sentencias.add(new SentenciaOnUpgrade38(db));
            sentencias.add(new SentenciaOnUpgrade39(db));
        }
        // Threshold 80 also covers version 79, since no block tests it.
        if (oldVersion <= 80) {
            sentencias.add(new SentenciaOnUpgrade40(db));
            sentencias.add(new SentenciaOnUpgrade41(db));
        }
        if (oldVersion <= 81) {
            sentencias.add(new SentenciaOnUpgrade42(db));
        }
        if (oldVersion <= 82) {
            sentencias.add(new SentenciaOnUpgrade43(db));
        }
        if (oldVersion <= 83) {
            sentencias.add(new SentenciaOnUpgrade44(db));
        }
        // Class numbers after 44 are not contiguous (52, 58, 62, ...). Steps are queued by
        // threshold, not by the number in the class name.
        if (oldVersion <= 84) {
            sentencias.add(new SentenciaOnUpgrade52(db));
        }
        if (oldVersion <= 85) {
            sentencias.add(new SentenciaOnUpgrade58(db));
            sentencias.add(new SentenciaOnUpgrade62(db));
        }
        if (oldVersion <= 86) {
            sentencias.add(new SentenciaOnUpgrade63(db));
            sentencias.add(new SentenciaOnUpgrade64(db));
        }
        if (oldVersion <= 87) {
            sentencias.add(new SentenciaOnUpgrade65(db));
        }
        if (oldVersion <= 88) {
            sentencias.add(new SentenciaOnUpgrade66(db));
        }
        if (oldVersion <= 89) {
            sentencias.add(new SentenciaOnUpgrade67(db));
            sentencias.add(new SentenciaOnUpgrade68(db));
            sentencias.add(new SentenciaOnUpgrade69(db));
        }
        // SentenciaOnUpgrade73 is queued at threshold 91 and SentenciaOnUpgrade72 at threshold 92.
        // For oldVersion 91 or below, 73 therefore lands in the list ahead of 72.
        if (oldVersion <= 91) {
            sentencias.add(new SentenciaOnUpgrade70(db));
            sentencias.add(new SentenciaOnUpgrade71(db));
            sentencias.add(new SentenciaOnUpgrade73(db));
        }
        if (oldVersion <= 92) {
            sentencias.add(new SentenciaOnUpgrade72(db));
            sentencias.add(new SentenciaOnUpgrade74(db));
        }
        if (oldVersion <= 93) {
            sentencias.add(new SentenciaOnUpgrade82(db));
        }
        if (oldVersion <= 94) {
            sentencias.add(new SentenciaOnUpgrade83(db));
            sentencias.add(new SentenciaOnUpgrade84(db));
            sentencias.add(new SentenciaOnUpgrade85(db));
            sentencias.add(new SentenciaOnUpgrade86(db));
        }
        if (oldVersion <= 95) {
            sentencias.add(new SentenciaOnUpgrade87(db));
        }
        // For oldVersion 95 or below, SentenciaOnUpgrade75 and 76 are queued after 87. Versions 96
        // to 100 get these two and everything after.
        if (oldVersion <= 100) {
            sentencias.add(new SentenciaOnUpgrade75(db));
            sentencias.add(new SentenciaOnUpgrade76(db));
        }
        // Nine steps share threshold 101 and are queued in class-number order, 88 through 96.
        if (oldVersion <= 101) {
            sentencias.add(new SentenciaOnUpgrade88(db));
            sentencias.add(new SentenciaOnUpgrade89(db));
            sentencias.add(new SentenciaOnUpgrade90(db));
            sentencias.add(new SentenciaOnUpgrade91(db));
            sentencias.add(new SentenciaOnUpgrade92(db));
            sentencias.add(new SentenciaOnUpgrade93(db));
            sentencias.add(new SentenciaOnUpgrade94(db));
            sentencias.add(new SentenciaOnUpgrade95(db));
            sentencias.add(new SentenciaOnUpgrade96(db));
        }
        if (oldVersion <= 102) {
            sentencias.add(new SentenciaOnUpgrade97(db));
            sentencias.add(new SentenciaOnUpgrade98(db));
        }
        if (oldVersion <= 103) {
            sentencias.add(new SentenciaOnUpgrade99(db));
            sentencias.add(new SentenciaOnUpgrade100(db));
            sentencias.add(new SentenciaOnUpgrade101(db));
        }
        if (oldVersion <= 104) {
            sentencias.add(new SentenciaOnUpgrade102(db));
        }
        if (oldVersion <= 105) {
            sentencias.add(new SentenciaOnUpgrade103(db));
        }
        if (oldVersion <= 106) {
            sentencias.add(new SentenciaOnUpgrade104(db));
        }
        if (oldVersion <= 107) {
            sentencias.add(new SentenciaOnUpgrade105(db));
        }
        if (oldVersion <= 108) {
            sentencias.add(new SentenciaOnUpgrade106(db));
            sentencias.add(new SentenciaOnUpgrade107(db));
            sentencias.add(new SentenciaOnUpgrade108(db));
        }
        if (oldVersion <= 109) {
            sentencias.add(new SentenciaOnUpgrade109(db));
        }
        if (oldVersion <= 110) {
            sentencias.add(new SentenciaOnUpgrade110(db));
        }
        if (oldVersion <= 111) {
            sentencias.add(new SentenciaOnUpgrade111(db));
            sentencias.add(new SentenciaOnUpgrade112(db));
            sentencias.add(new SentenciaOnUpgrade113(db));
        }
        if (oldVersion <= 112) {
            sentencias.add(new SentenciaOnUpgrade114(db));
        }
        if (oldVersion <= 113) {
            sentencias.add(new SentenciaOnUpgrade115(db));
            sentencias.add(new SentenciaOnUpgrade116(db));
        }
        // This is the highest threshold. For oldVersion 114 the list holds only
        // SentenciaOnUpgrade117.
        if (oldVersion <= 114) {
            sentencias.add(new SentenciaOnUpgrade117(db));
        }
        // Called once with the whole list, even when it is empty for oldVersion 115 or above. This
        // path passes true, while ejecutaSentenciasFromOnUpgrade passes false.
        ManagerSentenciaOnUpgrade.execute(sentencias, true);
    }

    /**
     * Runs one statement and catches android.database.SQLException, which the SQLiteException
     * thrown by execSQL extends, printing its stack trace. Callers get no sign that the statement
     * failed. Other runtime exceptions still reach the caller's catch.
     */
    public static void execSQLException(SQLiteDatabase db, String query) {
        try {
            db.execSQL(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry that runs upgrade steps from outside onUpgradeDB. It hands db and the caller's
     * versionesExecutadas array straight to ManagerSentenciaOnUpgrade.ejecutaSentencias with the
     * false flag, doing no threshold checks of its own.
     */
    public static void ejecutaSentenciasFromOnUpgrade(SQLiteDatabase db, Integer[] versionesExecutadas) {
        ManagerSentenciaOnUpgrade.ejecutaSentencias(db, versionesExecutadas, false);
    }

}
