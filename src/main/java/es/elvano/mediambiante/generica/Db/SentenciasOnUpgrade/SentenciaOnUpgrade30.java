/*
 * Rebuilds table sgiinc so that column dat_inc is declared real, copying every row across by
 * column name. isCambioRealizado counts the step as done when Database.getTypeColumn reports real
 * for that column. ejecutaSentencia renames, recreates, copies and drops inside one transaction,
 * and returns false if any statement throws.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Db.Database;

public class SentenciaOnUpgrade30 extends SentenciaOnUpgrade {

    public SentenciaOnUpgrade30(SQLiteDatabase db) {
        super(db, 73);
    }

    @Override
    public boolean isCambioRealizado() {
        // equalsIgnoreCase means a declared type of REAL or real both count as already changed, so
        // the rebuild is skipped.
        return Database.getTypeColumn(db, "sgiinc", "dat_inc").equalsIgnoreCase("real");
    }

    @Override
    public boolean ejecutaSentencia() {
        try {
            // The four statements commit together: endTransaction in the finally block rolls back
            // unless setTransactionSuccessful was reached, so a failure at any step, even after
            // the rename, leaves the original sgiinc in place.
            db.beginTransaction();

            // Renombramos la tabla que queremos modificar
            db.execSQL("ALTER TABLE sgiinc RENAME TO tmp_sgiinc");

            // Creamos la nueva tabla con la nueva estructura
            db.execSQL("CREATE TABLE sgiinc(sincr_inc integer,cod_inc integer primary key autoincrement,dat_inc real,cex_inc text,nor_inc text,ior_inc text,via_inc text,tin_inc text,nel_inc integer,iad_inc text,lat_inc double,lon_inc double,pri_inc text,obs_inc text)");

            // Insertamos los datos en la nueva tabla
            db.execSQL("INSERT INTO sgiinc(sincr_inc, cod_inc,dat_inc,cex_inc,nor_inc,ior_inc,via_inc,tin_inc,nel_inc,iad_inc,lat_inc,lon_inc,pri_inc,obs_inc)  SELECT sincr_inc, cod_inc,dat_inc,cex_inc,nor_inc,ior_inc,via_inc,tin_inc,nel_inc,iad_inc,lat_inc,lon_inc,pri_inc,obs_inc  FROM tmp_sgiinc ");

            // Borramos la antigua tabla
            db.execSQL("DROP TABLE tmp_sgiinc;");

            // Confirmamos la transaccion
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, closing the transaction without
            // marking it successful.
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }

    @Override
    public String getNombre() {
        return "Cambio a de tipo INTEGER a tipo REAL del campo dat_inc de la tabla sgiinc, para poder guardar la fecha en milisegundos en lugar de en segundos";
    }

    @Override
    public int getSentenceId() {
        return 30;
    }
}
