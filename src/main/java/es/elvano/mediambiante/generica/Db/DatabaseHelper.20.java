package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcavizT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.GcoeveT;
import com.example.admincliente.biblsinterface.tables.GcotauT;
import com.example.admincliente.biblsinterface.tables.GestacT;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InsinpT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsnllT;
import com.example.admincliente.biblsinterface.tables.JaracaT;
import com.example.admincliente.biblsinterface.tables.JarlabT;
import com.example.admincliente.biblsinterface.tables.JartlaT;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdjhrT;
import com.example.admincliente.biblsinterface.tables.PrdoplT;
import com.example.admincliente.biblsinterface.tables.PrdpliT;
import com.example.admincliente.biblsinterface.tables.PrdrecT;
import com.example.admincliente.biblsinterface.tables.PrdrjlT;
import com.example.admincliente.biblsinterface.tables.PrdtveT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import java.util.LinkedList;

/**
 * Reads rows from several tables of myDataBase into lists. No method throws: any exception is
 * printed and the list built so far is returned, so callers get an empty or partial list on
 * failure. The same is true if myDataBase is null.
 */
public class DatabaseHelper {
	private SQLiteDatabase myDataBase;

	/**
	 * Returns the var_var/des_var pairs of dfdvar that match the optional where clause. The "?"
	 * placeholders in selectionDbCampo are bound in order from selectionCampos.
	 */
	public LinkedList<DfdvarT.Dfdvar> getDFDVAR(String selectionDbCampo, String[] selectionCampos, String orderBy) {
		LinkedList<DfdvarT.Dfdvar> variables = new LinkedList<>();
		Cursor cursor = null;
		try {
			String order = "";
			// A null orderBy becomes "", and SQLiteDatabase.query leaves out the ORDER BY clause
			// for an empty string, so rows come back in table order.
			if (orderBy != null) order = orderBy;
			cursor = myDataBase.query("dfdvar", new String[]{DfdvarT.DfdvarColumns.var_var.name(), DfdvarT.DfdvarColumns.des_var.name()},
					selectionDbCampo, selectionCampos, null, null, order);
			while (cursor.moveToNext()) {
				// getColumnIndex can look up by bare name because both columns are listed in the
				// projection above. A column dropped from the projection would give -1 here.
				String var = cursor.getString(cursor.getColumnIndex(DfdvarT.DfdvarColumns.var_var.name()));
				String des = cursor.getString(cursor.getColumnIndex(DfdvarT.DfdvarColumns.des_var.name()));
				variables.add(new DfdvarT.Dfdvar(var, des));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return variables;
	}

	/**
	 * Builds one item per insinp row, with an empty icon, den_inp as the label and inp_inp as the
	 * value.
	 */
	public LinkedList<RowItem> getINSINPRowItem(String selectionDbCampo, String[] selectionCampos, String orderBy) {
		LinkedList<RowItem> rowItems = new LinkedList();
		Cursor cursor = null;
		String order = "";
        if (orderBy != null) order = orderBy;
		try {
			cursor = myDataBase.query("insinp", new String[]{InsinpT.InsinpColumnas.inp_inp.name(), InsinpT.InsinpColumnas.den_inp.name()},
					selectionDbCampo, selectionCampos, null, null, order);
			while (cursor.moveToNext()) {
				int idx = cursor.getColumnIndex(InsinpT.InsinpColumnas.den_inp.name());
				int idx2 = cursor.getColumnIndex(InsinpT.InsinpColumnas.inp_inp.name());
				String icon = "";
                String nomInp = cursor.getString(idx);
                String inpInp = cursor.getString(idx2);
				// Concatenating with "" turns a null inp_inp into the text "null", not a null
				// value.
				rowItems.add(new RowItem(icon, nomInp, "", inpInp+"" , String.class));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowItems;
	}

	/**
	 * Each insnel row is joined to its icon row in dfdbin through ico_nel. The LEFT JOIN keeps
	 * rows that have no icon, and those reach getNombreIconCahce with the icon columns empty. The
	 * column names carry a per-table prefix, so the where clause and the lookups by bare name are
	 * not ambiguous across the two tables.
	 */
	public LinkedList<RowItem> getINSNEL(String selectionDbCampo, String[] selectionCampos, String orderBy, Context context) {
		LinkedList<RowItem> rowItems = new LinkedList();
		Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

		try {
            cursor = myDataBase.query("insnel LEFT JOIN dfdbin ON ico_nel = bin_bin", new String[]{InsnelT.InsnelColumn.nel_nel.name(), InsnelT.InsnelColumn.den_nel.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

			while (cursor.moveToNext()) {
				int idx2 = cursor.getColumnIndex(InsnelT.InsnelColumn.nel_nel.name());
				int idx = cursor.getColumnIndex(InsnelT.InsnelColumn.den_nel.name());
				// bin_bin and mim_bin come from the joined dfdbin row. Both feed the cached icon
				// name given to the item.
				int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
				String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
				String nomCoe = cursor.getString(idx);
				String coeCoe = cursor.getString(idx2);
				// The item takes the icon name, then den_nel as the label, then nel_nel as the
				// value. A null nel_nel becomes the text "null".
				rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowItems;
	}

    /**
     * Same shape as getINSNEL, for insnll joined to dfdbin through ico_nll.
     */
    public LinkedList<RowItem> getINSNLL(String selectionDbCampo, String[] selectionCampos, String orderBy, Context context) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("insnll LEFT JOIN dfdbin ON ico_nll = bin_bin", new String[]{InsnllT.FillLevelColumns.nll_nll.name(), InsnllT.FillLevelColumns.den_nll.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx2 = cursor.getColumnIndex(InsnllT.FillLevelColumns.nll_nll.name());
                int idx = cursor.getColumnIndex(InsnllT.FillLevelColumns.den_nll.name());
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
                String nomCoe = cursor.getString(idx);
                String coeCoe = cursor.getString(idx2);
                rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Same shape as getINSNEL, for inscre joined to dfdbin through ico_cre.
     */
    public LinkedList<RowItem> getINSCRE(String selectionDbCampo, String[] selectionCampos, String orderBy, Context context) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("inscre LEFT JOIN dfdbin ON ico_cre = bin_bin", new String[]{InscreT.InscreTColumn.cre_cre.name(), InscreT.InscreTColumn.den_cre.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx2 = cursor.getColumnIndex(InscreT.InscreTColumn.cre_cre.name());
                int idx = cursor.getColumnIndex(InscreT.InscreTColumn.den_cre.name());
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
                String nomCoe = cursor.getString(idx);
                String coeCoe = cursor.getString(idx2);
                rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Same shape as getINSNEL, for ccaviz joined to dfdbin through ico_viz.
     */
    public LinkedList<RowItem> getCCAVIZ(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("ccaviz LEFT JOIN dfdbin ON ico_viz = bin_bin", new String[]{CcavizT.Columnas.viz_viz.name(), CcavizT.Columnas.den_viz.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx2 = cursor.getColumnIndex(CcavizT.Columnas.viz_viz.name());
                int idx = cursor.getColumnIndex(CcavizT.Columnas.den_viz.name());
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
                String nomCoe = cursor.getString(idx);
                String coeCoe = cursor.getString(idx2);
                rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Same shape as getINSNEL, for gestac joined to dfdbin through ico_tac.
     */
    public LinkedList<RowItem> getGESTAC(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("gestac LEFT JOIN dfdbin ON ico_tac = bin_bin", new String[]{GestacT.GestacColumns.tac_tac.name(), GestacT.GestacColumns.den_tac.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx2 = cursor.getColumnIndex(GestacT.GestacColumns.tac_tac.name());
                int idx = cursor.getColumnIndex(GestacT.GestacColumns.den_tac.name());
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
                String nomCoe = cursor.getString(idx);
                String coeCoe = cursor.getString(idx2);
                rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Same shape as getINSNEL, for gcotau joined to dfdbin through ico_tau.
     */
    public LinkedList<RowItem> getGCOTAU(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("gcotau LEFT JOIN dfdbin ON ico_tau = bin_bin", new String[]{GcotauT.ColumnName.tau_tau.name(), GcotauT.ColumnName.den_tau.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx2 = cursor.getColumnIndex(GcotauT.ColumnName.tau_tau.name());
                int idx = cursor.getColumnIndex(GcotauT.ColumnName.den_tau.name());
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
                String nomCoe = cursor.getString(idx);
                String coeCoe = cursor.getString(idx2);
                rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }
	
	/**
	 * Unlike the joined readers, this reads ico_tla straight from jartla and has no dfdbin row to
	 * take a MIME type from.
	 */
	public LinkedList<RowItem> getJARTLA(String selectionDbCampo, String[] selectionCampos, String orderBy) {
		LinkedList<RowItem> rowItems = new LinkedList();
		Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

		try {
            cursor = myDataBase.query("jartla", new String[]{JartlaT.ColumnasTla.tla_tla.name(),
                    JartlaT.ColumnasTla.den_tla.name(), JartlaT.ColumnasTla.ico_tla.name()}, selectionDbCampo, selectionCampos, null, null, order);

			while (cursor.moveToNext()) {
				int idx = cursor.getColumnIndex(JartlaT.ColumnasTla.ico_tla.name());
				int idxDen = cursor.getColumnIndex(JartlaT.ColumnasTla.den_tla.name());
                int idxTla = cursor.getColumnIndex(JartlaT.ColumnasTla.tla_tla.name());
                int idIco = cursor.getInt(idx);
                // Every jartla icon is named as "image/png", whatever is stored for it in dfdbin.
                String iconNombre = Dfdbin_Completed.getNombreIconCahce(idIco, "image/png");
                String den = cursor.getString(idxDen);
                String tla = cursor.getString(idxTla);
                rowItems.add(new RowItem(iconNombre, den, "", tla +"" , String.class));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowItems;
	}
	
	/**
	 * Lists the distinct jarlab entries reachable through prdjhr, prdrjl, jarejl and jartel,
	 * limited to rows where uni_lab is 'S'. DISTINCT collapses the repeats that the five-table
	 * join produces for the same lab_rjl.
	 */
	public LinkedList<RowItem> getPlanesGestion(){
		LinkedList<RowItem> rowItems = new LinkedList();
		Cursor cursor = null;
		try{
			cursor = myDataBase.rawQuery("select DISTINCT lab_rjl, den_lab , ico_lab from jarlab, prdjhr, prdrjl , jarejl, jartel where lab_rjl = lab_lab and tej_ejl=tej_tel and lab_tel=lab_jhr and lab_tel=lab_rjl and jar_rjl = jar_jhr and jar_rjl=jar_ejl and jar_jhr=jar_ejl and lab_jhr=lab_rjl and uni_lab ='S'", null);

			while (cursor.moveToNext()) {
				int idxDen = cursor.getColumnIndex(JarlabT.JardinLaboresColumn.den_lab.name());
				int idxLab = cursor.getColumnIndex(PrdrjlT.Columns.lab_rjl.name());
                int idxIco = cursor.getColumnIndex(JarlabT.JardinLaboresColumn.ico_lab.name());
                // The icon name comes from getDfdbin, which is given ico_lab as text, not from
                // getNombreIconCahce.
                String iconNombre = getDfdbin(cursor.getString(idxIco));
                String den = cursor.getString(idxDen);
                String tla = cursor.getString(idxLab);
                rowItems.add(new RowItem(iconNombre, den, "", tla +"" , String.class));
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowItems;
	}

	
	/**
	 * Ignores the selection and order arguments and always runs the fixed query.
	 */
	public LinkedList<RowItem> getPrdhorPrdjhr(String selectionDbCampo, String[] selectionCampos, String orderBy) {
		LinkedList<RowItem> rowItems = new LinkedList();
		Cursor cursor = null;
		try{
			// The "=" compares against a scalar subquery, and SQLite uses only its first row. If
			// the subquery finds no row, the comparison is NULL and the list comes back empty.
			cursor = myDataBase.rawQuery("select distinct hor_hor, rut_hor, den_rec from prdhor, prdrec, prdjhr where rut_hor = rec_rec and hor_jhr = (select DISTINCT hor_jhr from prdjhr, prdhor where hor_jhr=hor_hor)", null);

            String icon = "";

			while (cursor.moveToNext()) {
				int idxLab = cursor.getColumnIndex(PrdhorT.PrdhorColumn.hor_hor.name());
				// The index names do not match their columns: idxDen points at rut_hor and idxHor
				// points at den_rec.
				int idxDen = cursor.getColumnIndex(PrdhorT.PrdhorColumn.rut_hor.name());
                int idxHor = cursor.getColumnIndex(PrdrecT.Columns.den_rec.name());
                String lab = cursor.getString(idxLab);
                String den = cursor.getString(idxDen);
                String hor = cursor.getString(idxHor);
                // The label joins the three columns with " - ". For example, hor_hor "3", rut_hor
                // "7" and den_rec "Norte" give "3 - 7 - Norte", and the value is hor_hor.
                rowItems.add(new RowItem(icon, lab+" - "+den+" - "+hor, "", cursor.getString(idxLab) , String.class));
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowItems;
	}

	/**
	 * Returns one item per distinct (hor_jhr, lab_jhr) pair whose hor_jhr exists in prdhor. The
	 * label is hor_jhr and the value is "".
	 */
	public LinkedList<RowItem> getPlanGestionFromPrdhorPrdjhr(String selectionDbCampo, String[] selectionCampos, String orderBy) {
		LinkedList<RowItem> rowItems = new LinkedList();
		Cursor cursor = null;
		try{
			cursor = myDataBase.rawQuery("select DISTINCT hor_jhr, lab_jhr from prdjhr, prdhor where hor_jhr=hor_hor", null);

			while (cursor.moveToNext()) {
                RowItem rI = new RowItem("", cursor.getString(cursor.getColumnIndex(PrdjhrT.PrdjhrColumn.hor_jhr.name())), "", "" , String.class);
                // lab_jhr travels with the item as its associated string, not as its value.
                rI.setObjetoAsociadoString(cursor.getString(cursor.getColumnIndex(PrdjhrT.PrdjhrColumn.lab_jhr.name())));
				rowItems.add(rI);
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowItems;
	}
    /**
     * Same shape as getINSNEL, for jaraca joined to dfdbin through ico_aca.
     */
    public LinkedList<RowItem> getJARACA(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("jaraca LEFT JOIN dfdbin ON ico_aca = bin_bin", new String[]{JaracaT.ActuacionesColumns.aca_aca.name(), JaracaT.ActuacionesColumns.den_aca.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx2 = cursor.getColumnIndex(JaracaT.ActuacionesColumns.aca_aca.name());
                int idx = cursor.getColumnIndex(JaracaT.ActuacionesColumns.den_aca.name());
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String nomIco = Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco);
                String nomCoe = cursor.getString(idx);
                String coeCoe = cursor.getString(idx2);
                rowItems.add(new RowItem(nomIco, nomCoe, "", coeCoe +"" , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }
    /**
     * Builds plain items from prdpli, with the label "pli_pli - den_pli" and pli_pli as the value.
     */
    public LinkedList<RowItem> getPRDPLI(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        try{
            String order = "";
            if (orderBy != null) order = orderBy;
            String[] columnas = {PrdpliT.Columns.pli_pli.name(), PrdpliT.Columns.den_pli.name(), PrdpliT.Columns.obs_pli.name()};
            cursor = myDataBase.query("prdpli", columnas, selectionDbCampo, selectionCampos, null, null, order);

            String icon = "";

            while (cursor.moveToNext()) {
                int idx = cursor.getColumnIndex(PrdpliT.Columns.pli_pli.name());
                int idx1 = cursor.getColumnIndex(PrdpliT.Columns.den_pli.name());
                String eve = cursor.getString(idx);
                String nom = cursor.getString(idx1);
                // For example, pli_pli "P1" and den_pli "Riego" give the label "P1 - Riego".
                rowItems.add(new RowItem(icon, eve+" - "+nom, "", eve , String.class));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }
    /**
     * Builds items from gcoeve, with the label "eve_eve - nom_eve" and eve_eve as the value.
     */
    public LinkedList<RowItem> getGCOEVE(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        String order = "";
        if (orderBy != null) order = orderBy;

        try {
            cursor = myDataBase.query("gcoeve", new String[]{GcoeveT.Columnas.eve_eve.name(), GcoeveT.Columnas.nom_eve.name(),
                    GcoeveT.Columnas.des_eve.name()}, selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idx = cursor.getColumnIndex(GcoeveT.Columnas.eve_eve.name());
                int idx1 = cursor.getColumnIndex(GcoeveT.Columnas.nom_eve.name());
                // eve_eve is read as an int, so the value is its integer text. For example, a
                // stored 12 gives "12" and the label "12 - name".
                String eve = cursor.getInt(idx)+"";
                String nom = cursor.getString(idx1);
                rowItems.add(new RowItem("", eve+" - "+nom, "", eve , String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowItems;
    }

    /**
     * Same icon join as getINSNEL, on ico_opl. The item takes den_opl as the label and opl_opl as
     * the value.
     */
    public LinkedList<RowItem> getPRDOPL(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        try{
            String order = "";
            if (orderBy != null) order = orderBy;

            cursor = myDataBase.query("prdopl LEFT JOIN dfdbin ON ico_opl = bin_bin", new String[]{PrdoplT.PrdoplColumn.opl_opl.name(), PrdoplT.PrdoplColumn.den_opl.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String eve = cursor.getString(cursor.getColumnIndex(PrdoplT.PrdoplColumn.opl_opl.name()));
                String nom = cursor.getString(cursor.getColumnIndex(PrdoplT.PrdoplColumn.den_opl.name()));
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco), nom, "", eve , String.class));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

    /**
     * Only prdupl rows whose ori_upl matches a prdopl row are returned, because that join is
     * inner. The dfdbin join stays LEFT, so a missing icon does not drop a row.
     */
    public LinkedList<RowItem> getPRDOPLUPL(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        try{
            String order = "";
            if (orderBy != null) order = orderBy;

            cursor = myDataBase.query("prdupl JOIN prdopl ON opl_opl = ori_upl LEFT JOIN dfdbin ON ico_opl = bin_bin",
                    new String[]{PrduplT.Column.upl_upl.name(), PrdoplT.PrdoplColumn.opl_opl.name(), PrdoplT.PrdoplColumn.den_opl.name(),DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String eve = cursor.getString(cursor.getColumnIndex(PrdoplT.PrdoplColumn.opl_opl.name()));
                String nom = cursor.getString(cursor.getColumnIndex(PrdoplT.PrdoplColumn.den_opl.name()));
                // The value is the origin opl_opl, not upl_upl. Several prdupl rows with the same
                // origin therefore give repeated identical items, since there is no DISTINCT.
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco), nom, "", eve , String.class));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

    /**
     * Same icon join as getINSNEL, for prdtve through ico_tve. The item takes den_tve as the label
     * and tve_tve as the value.
     */
    public LinkedList<RowItem> getPRDTVE(String selectionDbCampo, String[] selectionCampos, String orderBy) {
        LinkedList<RowItem> rowItems = new LinkedList();
        Cursor cursor = null;
        try{
            String order = "";
            if (orderBy != null) order = orderBy;

            cursor = myDataBase.query("prdtve LEFT JOIN dfdbin ON ico_tve = bin_bin", new String[]{PrdtveT.Column.tve_tve.name(), PrdtveT.Column.den_tve.name(), DfdbinT.DfdbinColumns.bin_bin.name(), DfdbinT.DfdbinColumns.mim_bin.name()},
                    selectionDbCampo, selectionCampos, null, null, order);

            while (cursor.moveToNext()) {
                int idIco = cursor.getInt(cursor.getColumnIndex(DfdbinT.DfdbinColumns.bin_bin.name()));
                String mimeIco = cursor.getString(cursor.getColumnIndex(DfdbinT.DfdbinColumns.mim_bin.name()));
                String eve = cursor.getString(cursor.getColumnIndex(PrdtveT.Column.tve_tve.name()));
                String nom = cursor.getString(cursor.getColumnIndex(PrdtveT.Column.den_tve.name()));
                rowItems.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(idIco, mimeIco), nom, "", eve , String.class));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowItems;
    }

}
