/*
 * Replaces table gpsupm with a layout that adds column cal_upm and a composite primary key on
 * mat_upm and cal_upm.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Db.Database;

public class SentenciaOnUpgrade13 extends SentenciaOnUpgrade {

	public SentenciaOnUpgrade13(SQLiteDatabase db){
		super(db, 67);
	}

	/**
	 * The change counts as done once cal_upm exists in gpsupm, which is true right after a
	 * successful run.
	 */
	@Override
	public boolean isCambioRealizado() {
		// Si la tabla tiene el campo cal_upm es que se realiza el cambio
		return Database.existsColumnInTable(db, "gpsupm", "cal_upm");
	}

	@Override
	public boolean ejecutaSentencia() {
		boolean ok = true;
		try{
			db.beginTransaction();
			// The table is dropped rather than renamed, so no existing rows survive. The drop and
			// create roll back together if either fails, and the method then returns false.
			db.execSQL("DROP TABLE gpsupm");
			db.execSQL("CREATE TABLE gpsupm(sincr_upm integer," +
					"mat_upm text," +
					"fec_upm integer," +
					"geo_upm text," +
					"lin_upm text," +
					"col_upm text," +
					"cpo_upm text," +
					"cal_upm text," +
					"primary key(mat_upm,cal_upm)" +
					")");
			db.setTransactionSuccessful();
		}catch(Exception e){
			ok = false;
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
		return ok;
	}

	@Override
	public String getNombre() {
		return "Añadido campo cal_upm y modificado la clave primaria por una doble cal y mat";
	}

	@Override
	public int getSentenceId() {
		return 13;
	}
}
