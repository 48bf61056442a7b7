/*
 * Truncates non-whole values of rum_dat in table gpsdat to integers, in place.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Db.Database;

public class SentenciaOnUpgrade21 extends SentenciaOnUpgrade {
	public SentenciaOnUpgrade21(SQLiteDatabase db){
		super(db, 70);
	}

	/**
	 * The change counts as done when no non-null rum_dat differs from its integer cast. This is
	 * the same filter the update uses, so a successful run makes the check true.
	 */
	@Override
	public boolean isCambioRealizado() {
		// Si no quedan valores de rum_dat con decimales es que se realizó el cambio
		return Database.getNumRows(db, "gpsdat","rum_dat is not null and CAST(rum_dat AS INT) != rum_dat") == 0;
	}

	@Override
	public boolean ejecutaSentencia() {
		boolean ok = true;
		try{
			db.beginTransaction();
			// CAST to INT drops the fraction, so 3.7 becomes 3 and -2.5 becomes -2; whole values
			// and NULLs are left untouched.
			db.execSQL("update gpsdat set rum_dat = CAST(rum_dat AS INT) where rum_dat is not null and CAST(rum_dat AS INT) != rum_dat");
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
		return "Convertidos los datos de rum_dat de la gpsdat a integer";
	}

	@Override
	public int getSentenceId() {
		return 21;
	}
}
