package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.AnduprT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.DfdvarT;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GpetrqT;
import com.example.admincliente.biblsinterface.tables.JaraarT;
import com.example.admincliente.biblsinterface.tables.JarfaaT;
import com.example.admincliente.biblsinterface.tables.JarobjT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddvrT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdresT;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.commons.lang3.reflect.FieldUtils;

public class DatabaseHelper {
	private static final String LOG_TAG = DatabaseHelper.class.getName();

    private SQLiteDatabase myDataBase; 
	
	//==================================================================================================================================================================================
	//==================================================================================================================================================================================
	// SECTION MANTENIMIENTO
	//==================================================================================================================================================================================
	//==================================================================================================================================================================================
	public void eliminarFotosUbicacionesSincronizadas(){
		myDataBase.beginTransaction();
		// Only rows whose sincr_dub is 0 are removed. Rows with any other value are kept.
		String where = GcodubT.f.sincr_dub.name() + " = 0";
		String sql = "Delete from gcodub WHERE " + where;
		myDataBase.execSQL(sql);
		myDataBase.setTransactionSuccessful();
		myDataBase.endTransaction();
	}

	public void eliminarJarobjSincronizadas(){
		myDataBase.beginTransaction();
		String where = JarobjT.f.sincr_obj.name() + " = 0";
		String sql = "Delete from jarobj WHERE " + where;
		myDataBase.execSQL(sql);
		myDataBase.setTransactionSuccessful();
		myDataBase.endTransaction();
	}

    /**
     * Each tree keeps only its newest N pruning actions, where N comes from
     * getNumMaxActuacionesPodaLocal. Older actions and their jarfaa rows are deleted, but only
     * where their sincr flag is 0. Any exception is printed and swallowed, so the caller gets no
     * failure signal.
     */
    public void eliminarDatosSincronizadosAccionPodaCorresponda() {
        try {
            int maxActuaciones = getNumMaxActuacionesPodaLocal();
            LinkedList<String> arbolesLimpiar = getArbolesConMasXActuaciones(maxActuaciones);
            StringBuilder sbLista = new StringBuilder();
            for (String idArbol : arbolesLimpiar) {
                LinkedList<String> idActuacionesAEliminar = getActuacionesPodaArbolEliminar(idArbol, maxActuaciones);
                if (idActuacionesAEliminar != null && idActuacionesAEliminar.size() > 0) {
                    for (String idAccion : idActuacionesAEliminar) {
                        sbLista.append(idAccion);
                        sbLista.append(",");
                    }
                }
            }

            if (sbLista.length() > 0) {
                String lista = sbLista.toString();
                if (lista.length() > 0) {
                    // This drops the trailing comma left by the loop, so "5,9," becomes "5,9"
                    // before it goes into the IN lists.
                    lista = lista.substring(0, lista.length() - 1);
                    if (!TextUtils.isEmpty(lista)) {
                        myDataBase.beginTransaction();
                        // This deletes jarfaa rows that no jaraar row points to, plus those
                        // attached to the listed actions. Either way it only deletes rows whose
                        // sincr_faa is 0. jarfaa is cleared first, while the listed jaraar rows
                        // still exist, and both deletes commit together in one transaction.
                        String whereFDF = "(faa_faa NOT IN (select faa_faa from jarfaa INNER JOIN jaraar ON aar_faa = aar_aar) OR " + JarfaaT.f.aar_faa.name() + " IN (" + lista + "))";
                        whereFDF += " AND " + JarfaaT.f.sincr_faa.name() + " = 0";
                        String sqlFDF = "Delete from jarfaa where " + whereFDF;
                        myDataBase.execSQL(sqlFDF);

                        String whereARR = JaraarT.f.aar_aar.name() + " IN (" + lista + ") AND " + JaraarT.f.sincr_aar.name() + " = 0";
                        String sqlARR = "Delete from jaraar WHERE " + whereARR;
                        myDataBase.execSQL(sqlARR);

                        myDataBase.setTransactionSuccessful();
                        myDataBase.endTransaction();
                    }
                }
            } else {
                // No tree is over the limit here, so only the unreferenced jarfaa rows with
                // sincr_faa = 0 are removed. jaraar is not touched.
                myDataBase.beginTransaction();
                String whereFDF = "(faa_faa NOT IN (select faa_faa from jarfaa INNER JOIN jaraar ON aar_faa = aar_aar))";
                whereFDF += " AND " + JarfaaT.f.sincr_faa.name() + " = 0";
                String sqlFDF = "Delete from jarfaa where " + whereFDF;
                myDataBase.execSQL(sqlFDF);

                myDataBase.setTransactionSuccessful();
                myDataBase.endTransaction();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * This returns one arb_aar value per tree whose jaraar row count exceeds maxActuaciones. The
     * list is empty when no tree does.
     */
    public LinkedList<String> getArbolesConMasXActuaciones(int maxActuaciones){
        LinkedList<String> listado = new LinkedList<>();
        String groupBy = JaraarT.f.arb_aar.name();
        // The HAVING clause keeps only trees with more rows than the limit. With a limit of 10, a
        // tree needs 11 or more actions to be listed.
        String having = "count(1) > " + maxActuaciones;
        Cursor cursor = myDataBase.query("jaraar", new String[]{JaraarT.f.arb_aar.name()}, null, null, groupBy, having, "");
        while (cursor.moveToNext()) {
            String item = cursor.getString(cursor.getColumnIndex(JaraarT.f.arb_aar.name()));
            listado.add(item);
        }
        cursor.close();
        return listado;
    }

    public LinkedList<String> getActuacionesPodaArbolEliminar(String idArbol, int maxActuaciones){
        LinkedList<String> listadoReturn = new LinkedList<>();
        // The subquery keeps the newest maxActuaciones actions of the tree, ordered by fec_aar and
        // then by aar_aar for equal dates. The outer query returns every other action of that
        // tree. With 13 actions and a limit of 10, the 3 oldest come back. idArbol is bound twice
        // because it appears in both the outer query and the subquery.
        String where = JaraarT.f.arb_aar.name() + " = ?  AND " + JaraarT.f.aar_aar.name() + " NOT IN (SELECT " + JaraarT.f.aar_aar.name() + " FROM jaraar WHERE " + JaraarT.f.arb_aar.name() + " = ? ORDER BY " + JaraarT.f.fec_aar.name() + " DESC , " + JaraarT.f.aar_aar.name() + " DESC LIMIT " + maxActuaciones + ")";
        String[] selectionArgs = new String[]{idArbol, idArbol};
        Cursor cursor = myDataBase.query("jaraar", new String[]{JaraarT.f.aar_aar.name()}, where, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            int columIndex = cursor.getColumnIndex(JaraarT.f.aar_aar.name());
            String id = cursor.getString(columIndex);
            listadoReturn.add(id);
        }
        cursor.close();
        return listadoReturn;
    }

    /**
     * This reads the per-tree action limit from the dfdvar variable. It returns 10 when the
     * variable is missing, empty or not an integer, or when the lookup throws.
     */
    public int getNumMaxActuacionesPodaLocal() {
        int maxActuaciones = 10;
        try {
            String where = DfdvarT.f.var_var.name() + " = ?";
            String[] selectionArgs = new String[]{ConstantesDfdvar.APPV2_PD_MAX_ACTUACIONES};
            LinkedList<DfdvarT.Dfdvar> listado = getDFDVAR(where, selectionArgs, null);
            if (listado != null && listado.size() > 0) {
                DfdvarT.Dfdvar item = listado.get(0);
                String numero = item.des_var;
                if (!TextUtils.isEmpty(numero) && Utils.isInteger(numero))
                    maxActuaciones = Integer.parseInt(numero);
            }
        }catch (Exception e){e.printStackTrace();}
        return maxActuaciones;
    }

    /**
     * This returns the des_var of the dfdvar variable, or "1" when the row is missing, its value
     * is empty, or the lookup throws.
     */
    public String getCodigoLavado() {
        String codigo = "1";
        try {
            String where = DfdvarT.f.var_var.name() + " = ?";
            String[] selectionArgs = new String[]{ConstantesDfdvar.APPV2_CN_CODIGO_LAVADO};
            LinkedList<DfdvarT.Dfdvar> listado = getDFDVAR(where, selectionArgs, null);
            if (listado != null && listado.size() > 0) {
                DfdvarT.Dfdvar item = listado.get(0);
                String codigoLavado = item.des_var;
                if (!TextUtils.isEmpty(codigoLavado))
                    codigo = codigoLavado;
            }
        }catch (Exception e){e.printStackTrace();}
        return codigo;
    }

	/**
	 * Both tables are purged in one transaction, so the two deletes commit together.
	 */
	public void eliminarDatosSincronizadosActuacionesCont() {
        myDataBase.beginTransaction();
        String whereOAU = GcooauT.f.sincr_oau.name() + " = 0";
        String sqlOAU = "Delete from gcooau WHERE " + whereOAU;
        myDataBase.execSQL(sqlOAU);

        String whereAUB = GcoaubT.f.sincr_aub.name() + " = 0";
        String sqlAUB = "Delete from gcoaub WHERE " + whereAUB;
        myDataBase.execSQL(sqlAUB);

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
    }
	
	/**
	 * Only rows whose sincr_trq is 0 are removed.
	 */
	public void eliminarRegistrosTablaGpetrqSincronizados(){
		myDataBase.beginTransaction();
		
		String where = GpetrqT.f.sincr_trq.name() + " = 0";
		String sql = "Delete from gpetrq WHERE " +  where;
		myDataBase.execSQL(sql);
		
		myDataBase.setTransactionSuccessful();
		myDataBase.endTransaction();
	}
	
	//==================================================================================================================================================================================
	//==================================================================================================================================================================================
	// SECTION COMÚN
	//==================================================================================================================================================================================
	//==================================================================================================================================================================================
	/**
	 * Lee por reflexión la sentencia SQL del Cursor; devuelve siempre una cadena vacía
	 */
	public String getSentenciaSql(Cursor cursor){
		String sentenciaSQL = "";
		try {
			SQLiteQuery query = (SQLiteQuery)FieldUtils.readField(cursor,"mQuery", true);
			sentenciaSQL = (String)FieldUtils.readField(query,"mSql", true);
		} catch (Exception e) {e.printStackTrace();}
		return "";
	}
	
	//==================================================================================================================================================================================
	//==================================================================================================================================================================================
	// SECTION ACCIONES FORMS (PINTAR,VALIDAR,SINCRONIZAR)
	//==================================================================================================================================================================================
	//==================================================================================================================================================================================
	public boolean insertPRDDVR(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> objetoAsociadoRespuestas, Context context, String idSociedad){
		try {
	        int columnaIDResultado = pantalla.getIdAsociado();

	        String ordenTrabajo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(columnaIDResultado,objetoAsociadoRespuestas));
			Integer numOrden = Utils.stringToInteger(ordenTrabajo, context.getString(R.string.android_a26_title_order_number));
			
			// Both users are read from answers keyed by fixed offsets from the screen's associated
			// id. With an id of 5, the keys are 205 and 305.
			String usuarioLavado = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(columnaIDResultado + 200,objetoAsociadoRespuestas));
			String usuarioSupervisor = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(columnaIDResultado + 300,objetoAsociadoRespuestas));
			
			PrddvrT dao = PrddvrT.Companion.getInstance(idSociedad);
			long result = dao.insert(numOrden, usuarioLavado, usuarioSupervisor);
	        // A result of -1 is treated as a failed insert. Any other value counts as success.
	        if (result == -1) {
				Log.e(LOG_TAG,"** insert insertPRDDVR error:" + result);
				return false;
	        }
        } catch (Exception ex) {
	        ex.printStackTrace();
			return false;
        } 
		return true;
	}
	
	/**
	 * The row is stored under the last user saved in preferences. This returns false only when an
	 * exception is thrown.
	 */
	public boolean insertANDUPR(Context context, String perfil, String valor, String descripcion, int idMenu, String idSociedad) {
		boolean todoCorrecto = true;
		try {
			String usuario = AppPreferenceManager.getUltimoUsuario(context);
			
			AnduprT.Companion.getInstance(idSociedad).insert(usuario, perfil, valor, descripcion, idMenu);
        } catch (Exception e) {			
	        todoCorrecto = false;
	        e.printStackTrace();
        } 
		return todoCorrecto;
	}

    public boolean isANDUPRempty(final String idSociedad) {
        return AnduprT.Companion.getInstance(idSociedad).isEmpty();
    }
	
	public static interface Rellena10TablasTestListener{
		public void setProgress(int progreso, int total);
		public boolean seHaCanceladoHilo();
		public void success();
	}
	
	public static interface GetINVARBSimplifiedListener{
		public void haFinalizado(LinkedList<RowItemType2> listado);
	}
	
	public static interface GetIMPTB2SimplifiedListener{
		public void haFinalizado(LinkedList<RowItemType2> listado);
	}
	
	/**
	 * This builds one row per prddel entry joined to its prdepl entry. Any failure returns the
	 * rows collected up to that point.
	 */
	public LinkedList<RowItem> getPRDDEL(final Context context) {
        LinkedList<RowItem> listado = new LinkedList<>();
        try {
            String tables = "prdepl JOIN prddel ON prdepl.epl_epl = prddel.epl_del";
            String whereClause = "";
            String[] whereArgs = new String[]{};
            String groupBy = null;
            String having = null;
            String orderBy = null;
            String[] selectedColumns = new String[]{PrdeplT.f.dia_epl.name(),
                    PrdeplT.f.opl_epl.name(), PrdeplT.f.zpl_epl.name(),
                    PrddelT.f.rpl_del.name(), PrddelT.f.nse_del.name(),
                    PrddelT.f.lac_del.name(), PrddelT.f.mar_del.name()};
            Cursor cursor = myDataBase.query(tables, selectedColumns, whereClause, whereArgs, groupBy, having, orderBy);

            while (cursor.moveToNext()) {
                Long dia_epl = cursor.getLong(cursor.getColumnIndex(PrdeplT.f.dia_epl.name()));
                String rpl_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.rpl_del.name()));
                String mar_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.mar_del.name()));
                String nse_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.nse_del.name()));
                String lac_del = cursor.getString(cursor.getColumnIndex(PrddelT.f.lac_del.name()));
                String opl_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.opl_epl.name()));
                String zpl_epl = cursor.getString(cursor.getColumnIndex(PrdeplT.f.zpl_epl.name()));

                String title = "";

                // Each line is added only when its field is not null. If lac_del is null, the
                // title starts with a "<br>".
                if (lac_del != null)
                    title = "<b>N\u00ba Agente:</b> " + lac_del;
                if (mar_del != null)
                    title += "<br> <b>N\u00ba Operario:</b> " + mar_del;
                if (nse_del != null)
                    title += "<br> <b>N\u00ba Precinto:</b> " + nse_del;


                // A null result here makes the next line throw. The exception is caught below, so
                // the list comes back holding only the rows built so far.
                RowItem punto = DatabasePuntosLimpios.getPRDZPLById(zpl_epl, context);
                RowItem razon = DatabasePuntosLimpios.getPRDRPLRById(rpl_del, context);

                RowItem rowItem = new RowItem(punto.getIconFileName(), title, opl_epl, zpl_epl, mar_del, razon.getIconFileName(), dia_epl.toString(), String.class);

                listado.add(rowItem);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
		return listado;
	}
	
	public LinkedList<RowItem> getANDUPR(String selection, String[] selectionArgs, String sortBy){
		LinkedList<RowItem> listado = new LinkedList<RowItem>();
		try {						
			String table = "andupr";
			String[] selectedColumns = new String[] { AnduprT.f.usu_upr.name(),AnduprT.f.prf_upr.name(),AnduprT.f.val_upr.name() };
			String groupBy = null;
			String having = null;
			// A null sortBy is replaced by an empty string, which the query treats as no ordering.
			sortBy = sortBy != null ? sortBy : "";
			Cursor cursor = myDataBase.query(table, selectedColumns, selection, selectionArgs, groupBy, having, sortBy);
			while (cursor.moveToNext()) {
				int columIndex = cursor.getColumnIndex(AnduprT.f.prf_upr.name());
				String prf_upr = cursor.getString(columIndex);
				
				columIndex = cursor.getColumnIndex(AnduprT.f.val_upr.name());
				String val_upr = cursor.getString(columIndex);
				
				String title = prf_upr + " - " + val_upr;
				// prf_upr is stored as the row's key, and the title reads "profile - value".
				// usu_upr is selected but not read.
				RowItem rowItem = new RowItem("", title, "", prf_upr, String.class);
				listado.add(rowItem);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listado;
	}

	/**
	 * This chains three lookups on the application's shared database rather than myDataBase: tag
	 * to tco_con, tco_con to res_tco, and res_tco to den_res. Each loop keeps the value from the
	 * last row returned. If a step finds no rows, the next lookup gets an empty id.
	 */
	public String getResByTag(String idSociedad, String tag1) {
		String tag = tag1;
		GcoconT dao1GcoconT = GcoconT.Companion.getInstance(idSociedad);
		Cursor c1 = dao1GcoconT.getTcoByTag(MyApp.getInstance().getSQLiteHelper().get(), tag);
		String id_tco = "";
		while (c1.moveToNext()) {
			int columnIndex = c1.getColumnIndexOrThrow("tco_con");
			id_tco = c1.getString(columnIndex);
		}

		GcotcoT dao2GcotcoT = GcotcoT.Companion.getInstance(idSociedad);
		Cursor c2 = dao2GcotcoT.getResById(MyApp.getInstance().getSQLiteHelper().get(), id_tco);
		String id_res = "";
		while (c2.moveToNext()) {
			int columnIndex = c2.getColumnIndexOrThrow("res_tco");
			id_res = c2.getString(columnIndex);
		}

		PrdresT dao3PrdresT = PrdresT.Companion.getInstance(idSociedad);
		Cursor c3 = dao3PrdresT.getDenById(MyApp.getInstance().getSQLiteHelper().get(), id_res);
		// This is returned when the final lookup yields no rows.
		String tag_nombre = "Sin asignar";
		while (c3.moveToNext()) {
			int columnIndex = c3.getColumnIndexOrThrow("den_res");
			tag_nombre = c3.getString(columnIndex);
		}

		return tag_nombre;
	}

	/**
	 * This follows the same chain as getResByTag, but ends at ico_res and then loads the matching
	 * dfdbin blob. It returns null when no blob is found.
	 */
	public Bitmap getObjByTag(String idSociedad, String tag1) {
		String tag = tag1;
		GcoconT dao1GcoconT = GcoconT.Companion.getInstance(idSociedad);
		Cursor c1 = dao1GcoconT.getTcoByTag(MyApp.getInstance().getSQLiteHelper().get(), tag);
		String id_tco = "";
		while (c1.moveToNext()) {
			int columnIndex = c1.getColumnIndexOrThrow("tco_con");
			id_tco = c1.getString(columnIndex);
		}

		GcotcoT dao2GcotcoT = GcotcoT.Companion.getInstance(idSociedad);
		Cursor c2 = dao2GcotcoT.getResById(MyApp.getInstance().getSQLiteHelper().get(), id_tco);
		String id_res = "";
		while (c2.moveToNext()) {
			int columnIndex = c2.getColumnIndexOrThrow("res_tco");
			id_res = c2.getString(columnIndex);

		}

		PrdresT dao3PrdresT = PrdresT.Companion.getInstance(idSociedad);
		Cursor c3 = dao3PrdresT.getIcoById(MyApp.getInstance().getSQLiteHelper().get(), id_res);
		String id_dfdbin = "";
		while (c3.moveToNext()) {
			int columnIndex = c3.getColumnIndexOrThrow("ico_res");
			id_dfdbin = c3.getString(columnIndex);
		}

		Cursor c4 = getDFDBINObjById(MyApp.getInstance().getSQLiteHelper().get(), id_dfdbin);
		byte[] img = null;
		while (c4.moveToNext()) {
			int columnIndex = c4.getColumnIndexOrThrow("obj_bin");
			img = c4.getBlob(columnIndex);
		}
		Bitmap bm = null;
		if (img != null) {
			// BitmapFactory returns null when the bytes cannot be decoded, so the caller can still
			// get null here.
			bm = BitmapFactory.decodeByteArray(img, 0, img.length);
		}
		return bm;
	}

	/**
	 * This is static so it can run on any database handle passed in. The caller owns the returned
	 * cursor and must close it.
	 */
	public static Cursor getDFDBINObjById(SQLiteDatabase myDataBase, String id) {
		String table = "dfdbin";
		String[] selectedColumns = new String[]{DfdbinT.f.obj_bin.name()};
		String selection = DfdbinT.f.bin_bin.name() + " = ?";
		String[] selectionArgs = {id};
		String groupBy = null;
		String having = null;
		String orderBy = null;

		Cursor c = myDataBase.query(table, selectedColumns, selection, selectionArgs, groupBy, having, orderBy);
		return c;
	}
}
