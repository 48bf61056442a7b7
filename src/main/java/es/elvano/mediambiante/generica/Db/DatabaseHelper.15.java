package es.elvano.mediambiante.generica.Db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InsrluT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import java.util.LinkedList;

/**
 * Read-only helpers over myDataBase. Each getter queries one table, selecting and reading columns
 * by the same enum names. List getters return an empty list when nothing matches; single-row
 * getters return null. A null where with null whereArgs selects every row of the table.
 */
public class DatabaseHelper{

	private SQLiteDatabase myDataBase; 
	
	/**
	 * The cursor is closed explicitly after reading, which is why the resource warning is
	 * suppressed.
	 */
	@SuppressWarnings("resource")
	public LinkedList<InsindT.Insind> getINSIND(String where, String[] whereArgs){
		
		LinkedList<InsindT.Insind> insind = new LinkedList<>();
		Cursor mCursor = myDataBase.query("insind",new String[] {
				InsindT.f.sincr_ind.name(),
				InsindT.f.ind_ind.name(),
				InsindT.f.ins_ind.name(),
				InsindT.f.lug_ind.name(),
				InsindT.f.tre_ind.name(),
				InsindT.f.nel_ind.name(),
				InsindT.f.nll_ind.name(),
				InsindT.f.cal_ind.name()
			}, where, whereArgs, null, null, "");
		while (mCursor.moveToNext()) {
			InsindT.Insind entry = new InsindT.Insind();
			// sincr is only read to filter the row. It is never copied into the entry, so callers
			// cannot see it.
			int sincr = mCursor.getInt(mCursor.getColumnIndex(InsindT.f.sincr_ind.name()));
			// Every name read here must also be in the projection above. getColumnIndex returns -1
			// for a column that was not selected, and the get call then fails.
			entry.ind_ind = mCursor.getInt(mCursor.getColumnIndex(InsindT.f.ind_ind.name()));
			entry.ins_ind = mCursor.getInt(mCursor.getColumnIndex(InsindT.f.ins_ind.name()));
			entry.lug_ind = mCursor.getString(mCursor.getColumnIndex(InsindT.f.lug_ind.name()));
			entry.tre_ind = mCursor.getString(mCursor.getColumnIndex(InsindT.f.tre_ind.name()));
			entry.nel_ind = mCursor.getString(mCursor.getColumnIndex(InsindT.f.nel_ind.name()));
			entry.nll_ind = mCursor.getString(mCursor.getColumnIndex(InsindT.f.nll_ind.name()));
			entry.cal_ind = mCursor.getString(mCursor.getColumnIndex(InsindT.f.cal_ind.name()));
			// Rows whose sincr value is 2 or 5 are left out of the list. Filtering happens after
			// the query, so such rows are still fetched and mapped first. If every row matches,
			// the result is an empty list, not null.
			if((sincr!=2)&&(sincr!=5)) {
				insind.add(entry);
			}
		}
		// The cursor is closed only after the loop has copied every value out. Entries hold plain
		// values, not cursor references.
		mCursor.close();
		return insind;
	}

	@SuppressWarnings("resource")
	public LinkedList<InsinsT.Insins> getINSINS(String where, String[] whereArgs){
		
		LinkedList<InsinsT.Insins> insins = new LinkedList<>();
		Cursor mCursor = myDataBase.query("insins",new String[] {
				InsinsT.f.ins_ins.name(),
				InsinsT.f.obs_ins.name(),
		}, where, whereArgs, null, null, "");
		// Unlike insind and insina, no sincr column is selected here, so every matching row is
		// returned.
		while (mCursor.moveToNext()) {
			InsinsT.Insins entry = new InsinsT.Insins();
			entry.ins_ins = mCursor.getInt(mCursor.getColumnIndex(InsinsT.f.ins_ins.name()));
			entry.obs_ins = mCursor.getString(mCursor.getColumnIndex(InsinsT.f.obs_ins.name()));
			insins.add(entry);
		}
		mCursor.close();
		return insins;
	}
	
	@SuppressWarnings("resource")
	public LinkedList<InsinaT.Insina> getINSINA(String where, String[] whereArgs){
		
		LinkedList<InsinaT.Insina> insina = new LinkedList<>();
		Cursor mCursor = myDataBase.query("insina",new String[] {
				InsinaT.f.sincr_ina.name(),
				InsinaT.f.ina_ina.name(),
				InsinaT.f.ins_ina.name(),
				InsinaT.f.lug_ina.name(),
				InsinaT.f.iad_ina.name()
		}, where, whereArgs, null, null, "");
		while (mCursor.moveToNext()) {
			InsinaT.Insina entry = new InsinaT.Insina();
			// Same filter as getINSIND: entries whose sincr_ina is 2 or 5 are dropped after being
			// read.
			int sincr = mCursor.getInt(mCursor.getColumnIndex(InsinaT.f.sincr_ina.name()));
			entry.ina_ina = mCursor.getInt(mCursor.getColumnIndex(InsinaT.f.ina_ina.name()));
			entry.ins_ina = mCursor.getInt(mCursor.getColumnIndex(InsinaT.f.ins_ina.name()));
			entry.lug_ina = mCursor.getString(mCursor.getColumnIndex(InsinaT.f.lug_ina.name()));
			entry.iad_ina = mCursor.getString(mCursor.getColumnIndex(InsinaT.f.iad_ina.name()));
			if((sincr!=2)&&(sincr!=5)) {
				insina.add(entry);
			}
		}
		mCursor.close();
		return insina;
	}
	
	@SuppressWarnings("resource")
	public PrdvorT.Prdvor getPRDVOR(String where, String[] whereArgs){
		
		PrdvorT.Prdvor prdvor = null;
		Cursor mCursor = myDataBase.query("prdvor",new String[] {
				PrdvorT.f.osu_vor.name(),
				PrdvorT.f.tvo_vor.name(),
				PrdvorT.f.val_vor.name()
		}, where, whereArgs, null, null, "");
		// only the first row is read
		if (mCursor.moveToNext()) {
			prdvor = new PrdvorT.Prdvor();
			prdvor.osu_vor = mCursor.getString(mCursor.getColumnIndex(PrdvorT.f.osu_vor.name()));
			prdvor.tvo_vor= mCursor.getInt(mCursor.getColumnIndex(PrdvorT.f.tvo_vor.name()));
			prdvor.val_vor= mCursor.getString(mCursor.getColumnIndex(PrdvorT.f.val_vor.name()));
		}
		// The cursor is closed whether or not a row was found, and prdvor stays null in the empty
		// case.
		mCursor.close();
		return prdvor;
	}
	
	@SuppressWarnings("resource")
	public JaraarT.Jaraar getJARAAR(String where, String[] whereArgs){
		
		JaraarT.Jaraar jaraar = null;
		Cursor mCursor = myDataBase.query("jaraar",new String[] {
				JaraarT.f.aar_aar.name(),
				JaraarT.f.arb_aar.name(),
				JaraarT.f.fec_aar.name(),
				JaraarT.f.hor_aar.name(),
				JaraarT.f.aca_aar.name(),
				JaraarT.f.daa_aar.name(),
				JaraarT.f.mot_aar.name(),
				JaraarT.f.a01_aar.name(),
				JaraarT.f.a02_aar.name(),
				JaraarT.f.obs_aar.name()
		}, where, whereArgs, null, null, "");
		// Only the first matching row is mapped; any further rows are ignored.
		if (mCursor.moveToNext()) {
			jaraar = new JaraarT.Jaraar();
			jaraar.aar_aar = mCursor.getInt(mCursor.getColumnIndex(JaraarT.f.aar_aar.name()));
			jaraar.arb_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.arb_aar.name()));
			// fec_aar is read as a long, while the other numeric columns here are read as int.
			jaraar.fec_aar = mCursor.getLong(mCursor.getColumnIndex(JaraarT.f.fec_aar.name()));
			jaraar.hor_aar = mCursor.getInt(mCursor.getColumnIndex(JaraarT.f.hor_aar.name()));
			jaraar.aca_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.aca_aar.name()));
			jaraar.daa_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.daa_aar.name()));
			jaraar.mot_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.mot_aar.name()));
			jaraar.a01_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.a01_aar.name()));
			jaraar.a02_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.a02_aar.name()));
			jaraar.obs_aar = mCursor.getString(mCursor.getColumnIndex(JaraarT.f.obs_aar.name()));
		}
		mCursor.close();
		return jaraar;
	}
	
	@SuppressWarnings("resource")
	public JartejT.Jartej getJARTEJ(String where, String[] whereArgs){
		
		JartejT.Jartej jartej = null;
		Cursor mCursor = myDataBase.query("jartej",new String[] {
				JartejT.f.tej_tej.name(),
				JartejT.f.den_tej.name(),
				JartejT.f.tlo_tej.name()
		}, where, whereArgs, null, null, "");
		// Only the first matching row is used; null is returned when none matches.
		if (mCursor.moveToNext()) {
			jartej = new JartejT.Jartej();
			jartej.tej_tej = mCursor.getString(mCursor.getColumnIndex(JartejT.f.tej_tej.name()));
			jartej.den_tej = mCursor.getString(mCursor.getColumnIndex(JartejT.f.den_tej.name()));
			jartej.tlo_tej= mCursor.getString(mCursor.getColumnIndex(JartejT.f.tlo_tej.name()));
		}
		mCursor.close();
		return jartej;
	}
	
	@SuppressWarnings("resource")
	public JareljT.Jarelj getJARELJ(String where, String[] whereArgs){
		
		JareljT.Jarelj jarelj = null;
		Cursor mCursor = myDataBase.query("jarelj",new String[] {
				JareljT.f.tej_elj.name(),
				JareljT.f.elj_elj.name(),
				JareljT.f.den_elj.name()
		}, where, whereArgs, null, null, "");
		// Only the first matching row is used; null is returned when none matches.
		if (mCursor.moveToNext()) {
			jarelj = new JareljT.Jarelj();
			jarelj.tej_elj = mCursor.getString(mCursor.getColumnIndex(JareljT.f.tej_elj.name()));
			jarelj.elj_elj = mCursor.getString(mCursor.getColumnIndex(JareljT.f.elj_elj.name()));
			jarelj.den_elj= mCursor.getString(mCursor.getColumnIndex(JareljT.f.den_elj.name()));
		}
		mCursor.close();
		return jarelj;
	}
	
	@SuppressWarnings("resource")
	public Double getOrdFromINSRLU(String where, String[] whereArgs, String order){
		
		// The value is boxed so that null can mean "no matching row", as distinct from an ord of
		// 0.
		Double ord = null;
		// The order argument decides which row is read, since only the first one is used. For
		// example, ordering by ord_rlu descending returns the largest ord_rlu among the matching
		// rows.
		Cursor mCursor = myDataBase.query("insrlu",new String[] {InsrluT.f.ord_rlu.name()}, where, whereArgs, null, null, order);
		if (mCursor.moveToNext()) {
			ord = mCursor.getDouble(mCursor.getColumnIndex(InsrluT.f.ord_rlu.name()));
		}
		mCursor.close();
		return ord;
	}

	@SuppressWarnings("resource")
	public GcoubiT.Gcoubi getGCOUBI(String where, String[] whereArgs){
		
		GcoubiT.Gcoubi gcoubi = null;
		Cursor mCursor = myDataBase.query("gcoubi",new String[] {
				GcoubiT.f.ubi_ubi.name(),
				GcoubiT.f.cor_ubi.name(),
				GcoubiT.f.dpo_ubi.name(),
				GcoubiT.f.tub_ubi.name(),
				GcoubiT.f.geo_ubi.name(),
				GcoubiT.f.gui_ubi.name(),
				GcoubiT.f.v01_ubi.name(),
				GcoubiT.f.v02_ubi.name(),
				GcoubiT.f.v03_ubi.name(),
				GcoubiT.f.v04_ubi.name(),
				GcoubiT.f.v05_ubi.name(),
				GcoubiT.f.v06_ubi.name(),
				GcoubiT.f.v07_ubi.name(),
				GcoubiT.f.v08_ubi.name(),
				GcoubiT.f.v09_ubi.name(),
				GcoubiT.f.v10_ubi.name(),
				GcoubiT.f.v11_ubi.name(),
				GcoubiT.f.v12_ubi.name(),
				GcoubiT.f.v13_ubi.name(),
				GcoubiT.f.v14_ubi.name(),
				GcoubiT.f.v15_ubi.name(),
				GcoubiT.f.v16_ubi.name(),
				GcoubiT.f.v17_ubi.name(),
				GcoubiT.f.v18_ubi.name(),
				GcoubiT.f.v19_ubi.name(),
				GcoubiT.f.v20_ubi.name(),
				GcoubiT.f.v21_ubi.name(),
				GcoubiT.f.v22_ubi.name(),
				GcoubiT.f.v23_ubi.name(),
				GcoubiT.f.v24_ubi.name(),
				GcoubiT.f.v25_ubi.name(),
				GcoubiT.f.v26_ubi.name(),
				GcoubiT.f.v27_ubi.name(),
				GcoubiT.f.v28_ubi.name(),
				GcoubiT.f.v29_ubi.name(),
				GcoubiT.f.v30_ubi.name(),
				GcoubiT.f.v31_ubi.name(),
				GcoubiT.f.v32_ubi.name(),
				GcoubiT.f.v33_ubi.name(),
				GcoubiT.f.v34_ubi.name(),
				GcoubiT.f.v35_ubi.name(),
				GcoubiT.f.v36_ubi.name(),
				GcoubiT.f.v37_ubi.name(),
				GcoubiT.f.v38_ubi.name(),
				GcoubiT.f.v39_ubi.name(),
				GcoubiT.f.v40_ubi.name()
		}, where, whereArgs, null, null, "");
		// Only the first matching row is used. The projection lists 46 columns: ubi, cor, dpo,
		// tub, geo and gui, then v01 to v40.
		if (mCursor.moveToNext()) {
			gcoubi = new GcoubiT.Gcoubi();
			// ubi_ubi and gui_ubi are the only columns read as int; every other column, including
			// v01 to v40, is read as a string.
			gcoubi.ubi_ubi = mCursor.getInt(mCursor.getColumnIndex(GcoubiT.f.ubi_ubi.name()));
			gcoubi.cor_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.cor_ubi.name()));
			gcoubi.dpo_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.dpo_ubi.name()));
			gcoubi.tub_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.tub_ubi.name()));
			gcoubi.geo_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.geo_ubi.name()));
			gcoubi.gui_ubi = mCursor.getInt(mCursor.getColumnIndex(GcoubiT.f.gui_ubi.name()));
			gcoubi.v01_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v01_ubi.name()));
			gcoubi.v02_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v02_ubi.name()));
			gcoubi.v03_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v03_ubi.name()));
			gcoubi.v04_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v04_ubi.name()));
			gcoubi.v05_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v05_ubi.name()));
			gcoubi.v06_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v06_ubi.name()));
			gcoubi.v07_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v07_ubi.name()));
			gcoubi.v08_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v08_ubi.name()));
			gcoubi.v09_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v09_ubi.name()));
			gcoubi.v10_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v10_ubi.name()));
			gcoubi.v11_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v11_ubi.name()));
			gcoubi.v12_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v12_ubi.name()));
			gcoubi.v13_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v13_ubi.name()));
			gcoubi.v14_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v14_ubi.name()));
			gcoubi.v15_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v15_ubi.name()));
			gcoubi.v16_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v16_ubi.name()));
			gcoubi.v17_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v17_ubi.name()));
			gcoubi.v18_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v18_ubi.name()));
			gcoubi.v19_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v19_ubi.name()));
			gcoubi.v20_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v20_ubi.name()));
			gcoubi.v21_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v21_ubi.name()));
			gcoubi.v22_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v22_ubi.name()));
			gcoubi.v23_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v23_ubi.name()));
			gcoubi.v24_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v24_ubi.name()));
			gcoubi.v25_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v25_ubi.name()));
			gcoubi.v26_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v26_ubi.name()));
			gcoubi.v27_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v27_ubi.name()));
			gcoubi.v28_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v28_ubi.name()));
			gcoubi.v29_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v29_ubi.name()));
			gcoubi.v30_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v30_ubi.name()));
			gcoubi.v31_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v31_ubi.name()));
			gcoubi.v32_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v32_ubi.name()));
			gcoubi.v33_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v33_ubi.name()));
			gcoubi.v34_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v34_ubi.name()));
			gcoubi.v35_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v35_ubi.name()));
			gcoubi.v36_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v36_ubi.name()));
			gcoubi.v37_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v37_ubi.name()));
			gcoubi.v38_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v38_ubi.name()));
			gcoubi.v39_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v39_ubi.name()));
			gcoubi.v40_ubi = mCursor.getString(mCursor.getColumnIndex(GcoubiT.f.v40_ubi.name()));
		}
		mCursor.close();
		return gcoubi;
	}
}
