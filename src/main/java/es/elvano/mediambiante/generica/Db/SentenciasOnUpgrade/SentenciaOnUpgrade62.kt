/*
 * Rebuilds table invarb inside a single transaction, redeclaring all 58 columns with dal_arb as
 * text and arb_arb as an autoincrement primary key. The old table is renamed aside, the new one is
 * created, rows are copied across by column name, and the renamed table is dropped.
 * isCambioRealizado returns true without looking at the schema.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.database.sqlite.SQLiteDatabase

class SentenciaOnUpgrade62 : SentenciaOnUpgrade {

    /**
     * The one-argument form fixes the version at 86; the other constructor takes it explicitly.
     */
    constructor(db: SQLiteDatabase) : super(db, 86)

    constructor(db: SQLiteDatabase, version: Int) : super(db, version)


    override fun isCambioRealizado(): Boolean {
        return true
    }

    override fun ejecutaSentencia(): Boolean {
        try {
            db.beginTransaction()

            // The rename must come first so the new definition can take the name invarb. This
            // statement fails if a table named tmp_invarb already exists.
            db.execSQL("ALTER TABLE invarb RENAME TO tmp_invarb")


            db.execSQL("CREATE TABLE invarb(sincr_arb integer, arb_arb integer primary key autoincrement, ext_arb text, tej_arb text, elj_arb text, man_arb text, zon_arb text, dpo_arb text, ges_arb text, gea_arb integer, esa_arb integer, gep_arb integer, esp_arb integer, per_arb long, alt_arb string, cop_arb text, crz_arb text, pro_arb boolean, tin_arb text, ubi_arb text, ace_arb long, bus_arb long, bic_arb long, rie_arb long, pra_arb text, dal_arb text, eal_arb text, val_arb boolean, pal_arb boolean, fpl_arb long, fba_arb long, mba_arb text, fup_arb long, fac_arb long, gen_arb text, vig_arb text, rca_arb text, obt_arb text, inc_arb text, num_arb text, cca_arb text, hoj_arb text, sit_arb text, tac_arb text, usu_arb text, eti_arb text, obs_arb text, geo_arb text, c01_arb text, c02_arb text, c03_arb text, c04_arb text, c05_arb text, c06_arb text, c07_arb text, c08_arb text, c09_arb text, c010_arb text)")

            // Both column lists are written out by name, so the copy does not depend on the column
            // order of the old table. Including arb_arb keeps each row's existing key instead of
            // letting autoincrement assign new ones. A column missing from tmp_invarb makes the
            // select fail, and the whole rebuild is rolled back.
            db.execSQL("INSERT INTO invarb(sincr_arb, arb_arb, ext_arb, tej_arb, elj_arb, man_arb, zon_arb, dpo_arb, ges_arb, gea_arb, esa_arb, gep_arb, esp_arb, per_arb, alt_arb, cop_arb,crz_arb, pro_arb, tin_arb, ubi_arb, ace_arb, bus_arb, bic_arb, rie_arb, pra_arb, dal_arb, eal_arb, val_arb, pal_arb, fpl_arb, fba_arb, mba_arb, fup_arb, fac_arb, gen_arb, vig_arb, rca_arb, obt_arb, inc_arb, num_arb, cca_arb, hoj_arb, sit_arb, tac_arb, usu_arb, eti_arb, obs_arb, geo_arb, c01_arb, c02_arb, c03_arb, c04_arb, c05_arb, c06_arb, c07_arb, c08_arb, c09_arb, c010_arb)  SELECT sincr_arb, arb_arb, ext_arb, tej_arb, elj_arb, man_arb, zon_arb, dpo_arb, ges_arb, gea_arb, esa_arb, gep_arb, esp_arb, per_arb, alt_arb, cop_arb,crz_arb, pro_arb, tin_arb, ubi_arb, ace_arb, bus_arb, bic_arb, rie_arb, pra_arb, dal_arb, eal_arb, val_arb, pal_arb, fpl_arb, fba_arb, mba_arb, fup_arb, fac_arb, gen_arb, vig_arb, rca_arb, obt_arb, inc_arb, num_arb, cca_arb, hoj_arb, sit_arb, tac_arb, usu_arb, eti_arb, obs_arb, geo_arb, c01_arb, c02_arb, c03_arb, c04_arb, c05_arb, c06_arb, c07_arb, c08_arb, c09_arb, c010_arb FROM tmp_invarb ")

            db.execSQL("DROP TABLE tmp_invarb;")

            // This line is reached only when every statement succeeded. Without this mark,
            // endTransaction in the finally block would undo the rename, create and copy.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
            // endTransaction still runs after this return and rolls the work back, so the caller
            // sees false with the original invarb in place.
            return false
        } finally {
            db.endTransaction()

        }
        return true
    }

    override fun getSentenceId(): Int {
        return 62
    }

    override fun getNombre(): String {
        return "Aumentar la longitud del campo dal_arb"
    }
}
