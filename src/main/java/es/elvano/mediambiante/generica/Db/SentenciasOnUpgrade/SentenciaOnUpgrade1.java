/*
 * Rebuilds table insrlu so that column ord_rlu is declared double, copying all rows through a
 * temporary table because SQLite cannot change a column's type in place.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Db.Database;

public class SentenciaOnUpgrade1 extends SentenciaOnUpgrade {

	public SentenciaOnUpgrade1(SQLiteDatabase db){
		// Passes 49 as versionBBDDAnadido; because it is positive, isEjecutableEnOnUpgrade returns
		// true.
		super(db, 49);
	}

	@Override
	public boolean isCambioRealizado() {
		// Si el tipo del campo es double es que se realizó la sentencia
		return Database.getTypeColumn(db, "insrlu", "ord_rlu").equalsIgnoreCase("double");
	}

	@Override
	public boolean ejecutaSentencia() {
		boolean ok = true;
		try{
			// The rename, create, copy and drop form one transaction. Any failure skips
			// setTransactionSuccessful, so endTransaction rolls everything back and the method
			// returns false.
			db.beginTransaction();
			db.execSQL("ALTER TABLE insrlu RENAME TO tmp_insrlu");
			db.execSQL("CREATE TABLE insrlu(sincr_rlu integer,rut_rlu text, ord_rlu double, lug_rlu text)");
			db.execSQL("INSERT INTO insrlu(sincr_rlu ,rut_rlu,ord_rlu ,lug_rlu)  SELECT " +
					"sincr_rlu ,rut_rlu,ord_rlu ,lug_rlu  FROM tmp_insrlu ");
			db.execSQL("DROP TABLE tmp_insrlu;");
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
		return "Cambio a tipo double del campo ord_rlu de la tabla insrlu";
	}

	@Override
	public int getSentenceId() {
		return 1;
	}
}
