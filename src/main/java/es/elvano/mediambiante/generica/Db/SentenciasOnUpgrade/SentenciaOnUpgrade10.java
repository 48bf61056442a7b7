/*
 * Rebuilds table prdspl with four new text columns, cra_spl, des_spl, mat_spl and ins_spl, placed
 * before fpr_spl and obs_spl, and copies existing rows across.
 */
package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade;

import android.database.sqlite.SQLiteDatabase;

import es.elvano.mediambiante.generica.Db.Database;

public class SentenciaOnUpgrade10 extends SentenciaOnUpgrade {
	public SentenciaOnUpgrade10(SQLiteDatabase db){
		super(db, 64);
	}

	@Override
	public boolean isCambioRealizado() {
		boolean add = false;
		Integer ordenCampo = Database.getOrdenColumn(this.db, "prdspl", "obs_spl");
		// The change counts as done only when Database.getOrdenColumn reports 17 for obs_spl; in
		// the rebuilt layout obs_spl comes after seventeen other columns. A null result counts as
		// not done.
		if (ordenCampo != null && ordenCampo == 17){
			add = true;
		}
		return add;
	}

	@Override
	public boolean ejecutaSentencia() {
		boolean ok = true;
		try{
			// Because this is one transaction, a failed step also undoes the rename, which leaves
			// the original prdspl in place and makes the method return false.
			db.beginTransaction();
			db.execSQL("ALTER TABLE prdspl RENAME TO tmp_prdspl");
			db.execSQL("CREATE TABLE prdspl("
					+ "sincr_spl integer,"
					+ "spl_spl integer primary key autoincrement,"
					+ "pli_spl text,"
					+ "gre_spl text,"
					+ "dat_spl integer,"
					+ "ndo_spl text,"
					+ "fre_spl integer,"
					+ "rpl_spl text,"
					+ "pes_spl integer,"
					+ "mpe_spl text,"
					+ "usu_spl text,"
					+ "mav_spl text,"
					+ "cra_spl text,"
					+ "des_spl text,"
					+ "mat_spl text,"
					+ "ins_spl text,"
					+ "fpr_spl integer,"
					+ "obs_spl text"
					+ ")");
			// The four new columns are left out of the column list, so copied rows get NULL in
			// them. spl_spl is copied explicitly, which keeps existing ids even though the column
			// is autoincrement.
			db.execSQL("INSERT INTO prdspl(sincr_spl, spl_spl,pli_spl,gre_spl,dat_spl,ndo_spl,fre_spl,rpl_spl,pes_spl,mpe_spl, usu_spl, mav_spl, " +
					"fpr_spl, obs_spl) " +
					" SELECT sincr_spl, spl_spl,pli_spl,gre_spl,dat_spl,ndo_spl,fre_spl,rpl_spl,pes_spl,mpe_spl, usu_spl, mav_spl, fpr_spl, obs_spl " +
					" FROM tmp_prdspl ");
			db.execSQL("DROP TABLE tmp_prdspl;");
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
		return "Añadidos campos cra_spl, des_spl, mat_spl y ins_spl a la tabla prdspl";
	}

	@Override
	public int getSentenceId() {
		return 10;
	}

}
