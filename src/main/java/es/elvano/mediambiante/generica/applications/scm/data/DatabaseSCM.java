/*
 * Reads and writes the SCM tables in the app's local SQLite database, turning rows into list items
 * for the screens and form answers into new rows. Readers either call
 * DatabaseHelper.getRowItemFromTabla with id, label and icon columns, or run db.query over joined
 * tables and map each cursor row to RowItem, RowItemAmpliado1, RowItemType2 or VisionObject.
 * Writers pull answers out of a map keyed by form component, using fixed component ids, and hand
 * them to table singletons from Companion.getInstance(etiquetaBBDD); each reports success as the
 * returned id not being -1. The RowItemType2 list builders pick a cached icon per row from its
 * state and drop rows whose sync state is 2. Photos stored as blobs in scmotd can be written into
 * the image loader's disk cache folder after any stale copy is evicted from the memory and disk
 * caches.
 */
package es.elvano.mediambiante.generica.applications.scm.data;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.text.TextUtils;
import android.util.Log;

import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmepcT;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn11T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn12T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn13T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn14T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn21T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn22T;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoelT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoemT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoesT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotdT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmpcrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtarT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtdoT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmteoT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtmaT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtotT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmttrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmuniT;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionSistemaControlMatinsa;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RowItemAmpliado1;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Db.DatabaseHelper;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.io.FilesKt;

public class DatabaseSCM{

	/**
	 * Log tag for the error and info messages written by the insert, delete and list methods.
	 */
	private static final String TAG = "DatabaseSCM";
	/**
	 * Checkbox item id that insertSCMElemento compares case-insensitively against each checkbox
	 * option to find the revised flag it stores.
	 */
	public static final String SCM_REVISADO = "scm_revisado";
	/**
	 * Used to get the SQLite helper and the cache folder; package-private and not final, so code
	 * in the same package can replace it.
	 */
	Context context;
	/**
	 * Label passed to every table singleton lookup; it stays null when the one-argument
	 * constructor is used, and that null is passed on unchanged.
	 */
	String etiquetaBBDD;
	/**
	 * Taken once from MyApp at construction; eliminarScmoel uses its area() as the table label
	 * instead of etiquetaBBDD.
	 */
	private final AppContext appContext;


	/**
	 * Builds a fixed-size list (Arrays.asList) of the twenty table singletons for one label,
	 * always in this order; adding to or removing from it throws UnsupportedOperationException.
	 */
	public static List<TablaBase> tables(String etiqueta) {
		return Arrays.asList(
				Scmn11T.Companion.getInstance(etiqueta),
				Scmn12T.Companion.getInstance(etiqueta),
				Scmn13T.Companion.getInstance(etiqueta),
				Scmn14T.Companion.getInstance(etiqueta),
				Scmn21T.Companion.getInstance(etiqueta),
				Scmn22T.Companion.getInstance(etiqueta),
				ScmtdoT.Companion.getInstance(etiqueta),
				ScmteoT.Companion.getInstance(etiqueta),
				ScmtmaT.Companion.getInstance(etiqueta),
				ScmtotT.Companion.getInstance(etiqueta),
				ScmttrT.Companion.getInstance(etiqueta),
				ScmuniT.Companion.getInstance(etiqueta),
				ScmpcrT.Companion.getInstance(etiqueta),
				ScmepcT.Companion.getInstance(etiqueta),
				ScmotrT.Companion.getInstance(etiqueta),
				ScmoelT.Companion.getInstance(etiqueta),
				ScmoesT.Companion.getInstance(etiqueta),
				ScmtarT.Companion.getInstance(etiqueta),
				ScmotdT.Companion.getInstance(etiqueta),
				ScmoemT.Companion.getInstance(etiqueta)
		);
	}

	/**
	 * Chains to the one-argument constructor first so context and appContext are set before the
	 * label is stored.
	 */
	public DatabaseSCM(Context context, String etiquetaBBDD) {
		this(context);
		this.etiquetaBBDD = etiquetaBBDD;
	}

	/**
	 * etiquetaBBDD is left null here, so the get/insert methods that use table singletons pass a
	 * null label.
	 */
	public  DatabaseSCM(Context context){
		this.context = context;
		this.appContext = MyApp.getAppContext();
	}

	/**
	 * List for the creation form: every scmtot row except the one whose tot_tot equals "2", bound
	 * as an argument; columns give id, label and icon in that order.
	 */
	public LinkedList<RowItem> getSCMTOTTipoOrdenRowItemCreacion(String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		return helper.getRowItemFromTabla("scmtot", ScmtotT.ScmtotColumns.tot_tot.name(),
				ScmtotT.ScmtotColumns.den_tot.name(),
				ScmtotT.ScmtotColumns.ico_tot.name(),
				ScmtotT.ScmtotColumns.tot_tot.name()+" != ?",
				new String[]{"2"}, orderBy);
	}

	/**
	 * Same three columns as the creation list, but the empty where and empty argument array return
	 * every scmtot row.
	 */
	public LinkedList<RowItem> getSCMTOTTipoOrdenRowItemEdicion(String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		return helper.getRowItemFromTabla("scmtot",
				ScmtotT.ScmtotColumns.tot_tot.name(), // 0
				ScmtotT.ScmtotColumns.den_tot.name(),// 1
				ScmtotT.ScmtotColumns.ico_tot.name(), //2
				"",
				new String[]{}, orderBy);
	}

	/**
	 * Returns the states recorded for one order: each scmoes row with otr_oes equal to otr, joined
	 * to its scmteo row, as a VisionObject keyed by column name.
	 */
	public List<VisionObject> getOtStates(String otr){
		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		// LEFT JOIN keeps scmoes rows that have no matching scmteo, so the state columns of such
		// rows come back null.
		String tableState = "scmoes LEFT JOIN scmteo as states on teo_teo = teo_oes";
		String whereClause = ScmoesT.ScmoesColumns.otr_oes.name() + " = ? ";
		String[] whereArgs = new String[]{otr};
		Cursor c = db.query(tableState,
				new String[]{ScmteoT.ScmteoColumns.teo_teo.name(),ScmteoT.ScmteoColumns.den_teo.name(),
						ScmteoT.ScmteoColumns.obs_teo.name(),ScmteoT.ScmteoColumns.ico_teo.name(),},
				whereClause,
				whereArgs,
				null, null, null);

		List<VisionObject> out = new ArrayList<>();

		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		c.moveToFirst();
		while (c.isAfterLast() == false) {
			// Column indexes 0..3 follow the projection order above; ico_teo is stored as an int,
			// the other three as strings.
			VisionObject state = new VisionObject("scmteo");
			state.put(ScmteoT.ScmteoColumns.teo_teo.name(), c.getString(0));
			state.put(ScmteoT.ScmteoColumns.den_teo.name(), c.getString(1));
			state.put(ScmteoT.ScmteoColumns.obs_teo.name(), c.getString(2));
			state.put(ScmteoT.ScmteoColumns.ico_teo.name(), c.getInt(3));
			out.add(state);
			c.moveToNext();
		}
		c.close();

		return out;
	}

	/**
	 * Single lookup by tot_tot; returns the first match or null when none matches.
	 */
	public RowItem getSCMTOTRowItemUno(String tot_tot) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		LinkedList<RowItem> lista = helper.getRowItemFromTabla("scmtot", ScmtotT.ScmtotColumns.tot_tot.name(), // 0
				ScmtotT.ScmtotColumns.den_tot.name(),// 1
				ScmtotT.ScmtotColumns.ico_tot.name(), //2
				ScmtotT.ScmtotColumns.tot_tot.name()+" = ? ",
				new String[]{tot_tot},null);
		if (lista != null && lista.size()>=1){
			return lista.getFirst();
		}
		return null;
	}


	/**
	 * Builds the state-history rows for one order, oldest first by dat_oes, using the context
	 * argument rather than the field to reach the database.
	 */
	public LinkedList<RowItemAmpliado1> getSCMOESRowItemmpliado(String otr, Context context) {
		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();

		String[] whereArgs;
		String where = ScmoesT.ScmoesColumns.otr_oes.name() + " = ?";
		whereArgs = new String[]{String.valueOf(otr)};

		String orderBy = ScmoesT.ScmoesColumns.dat_oes.name() + " ASC";

		LinkedList<RowItemAmpliado1> myStrings = new LinkedList<RowItemAmpliado1>();
		String order2By;
		if (orderBy != null){
			order2By = orderBy;
		}else{
			order2By = "";
		}

		try {

			// Two LEFT JOINs: scmoes to scmteo for the state label, then scmteo's icon id to
			// dfdbin for the binary's id and mime type, which name the cached icon file.
			Cursor c = db.query("scmoes LEFT JOIN scmteo ON teo_oes = teo_teo LEFT JOIN dfdbin ON bin_bin = ico_teo",
					new String[]{ScmoesT.ScmoesColumns.oes_oes.name(),
							ScmoesT.ScmoesColumns.dat_oes.name(),
							ScmteoT.ScmteoColumns.den_teo.name(),
							DfdbinT.f.bin_bin.name(),
							DfdbinT.f.mim_bin.name(),
					},where , whereArgs, null, null, order2By);

			// moveToNext starts before the first row, so this walks every row and does nothing on
			// an empty result.
			while (c.moveToNext()){

				// bin_bin and mim_bin together give the cached icon file name through
				// Dfdbin_Completed.getNombreIconCahce.
				int aux = c.getInt(c.getColumnIndex(DfdbinT.f.bin_bin.name()));
				String aux2 = c.getString(c.getColumnIndex(DfdbinT.f.mim_bin.name()));

				// dat_oes holds epoch milliseconds; it is loaded into a Calendar so TypeFechaHora
				// can format it without seconds.
				long tiempo = c.getLong(c.getColumnIndex(ScmoesT.ScmoesColumns.dat_oes.name()));
				Calendar gc = Calendar.getInstance();
				gc.setTimeInMillis(tiempo);

				// Each item holds the icon cache name, the state label, no second field, the date
				// with every space turned into a line break so date and time print on two lines,
				// and the oes id as a string.
				myStrings.add(new RowItemAmpliado1(
						Dfdbin_Completed.getNombreIconCahce(aux, aux2),
						c.getString(c.getColumnIndex(ScmteoT.ScmteoColumns.den_teo.name())),
						null,
						TypeFechaHora.calendarToStringNoSeg(gc).replace(" ", "\n"),
						c.getString(c.getColumnIndex(ScmoesT.ScmoesColumns.oes_oes.name()))+"",
						String.class
				));
			}
			c.close();
		} catch (Exception e){
			e.printStackTrace();
		}

		return myStrings;
	}

	/**
	 * Every scmn22 row, with id, label and icon columns, in the caller's order.
	 */
	public LinkedList<RowItem> getSCMN22RowItem(String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		return helper.getRowItemFromTabla("scmn22", Scmn22T.Columnas.n22_n22.name(), // 0
				Scmn22T.Columnas.den_n22.name(),// 1
				Scmn22T.Columnas.ico_n22.name(), //2
				"",
				new String[]{}, orderBy);
	}

	/**
	 * scmuni rows filtered by the caller's where clause and arguments; null is passed for the icon
	 * column, so these items carry no icon.
	 */
	public LinkedList<RowItem> getSCMNUNIRowItem(String where, String[] whereArgs, String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		return helper.getRowItemFromTabla("scmuni", ScmuniT.f.uni_uni.name(), // 0
				ScmuniT.f.den_uni.name(), 	null, //2
				where,
				whereArgs, orderBy);

	}

	/**
	 * Lists scmepc rows with their full chain of names through scmn14, scmn13, scmn12 and scmn11;
	 * the caller's where and arguments apply to the joined rows.
	 */
	public LinkedList<RowItem> getSCMEPCElementoRowItem(String where, String[] whereArgs, String orderBy) {


		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		LinkedList<RowItem> rowItems = new LinkedList<>();
		try {

			String order2By;
			if (orderBy != null) {
				order2By = orderBy;
			} else {
				order2By = "";
			}
			// All joins are inner, so an scmepc row missing any link in the n14 to n11 chain is
			// left out of the result.
			Cursor c=db.query("scmepc inner join scmn14 on n14_epc = n14_n14 inner join scmn13 on n13_n14 = n13_n13 " +
				"inner join scmn12 on n12_n13 = n12_n12 inner join scmn11 on n11_n12 = n11_n11 ",
				new String[]{ScmepcT.ColumnasScmepc.epc_epc.name(),
						Scmn14T.Columnas.den_n14.name(),
						Scmn13T.ColumnasScmn13.den_n13.name(),
						Scmn12T.ColumnasScmn12.den_n12.name(),
						Scmn11T.ColumnasScmn11.den_n11.name()
				}, where
				, whereArgs, null, null, order2By);

			while (c.moveToNext()){

				String idAsociado = c.getString(c.getColumnIndex(ScmepcT.ColumnasScmepc.epc_epc.name()));
				// Title is the four names joined by " - " from n14 down to n11; a null name
				// appears as the text "null" through string concatenation.
				String titulo = c.getString(c.getColumnIndex(Scmn14T.Columnas.den_n14.name()))+" - "+
						c.getString(c.getColumnIndex(Scmn13T.ColumnasScmn13.den_n13.name()))+" - "+
						c.getString(c.getColumnIndex(Scmn12T.ColumnasScmn12.den_n12.name()))+" - "+
						c.getString(c.getColumnIndex(Scmn11T.ColumnasScmn11.den_n11.name()));


				// Item has no icon and an empty subtitle; the scmepc id is its associated value.
				rowItems.add(new RowItem(null, titulo, "", idAsociado, String.class));
			}
			c.close();
		} catch (Exception e){
			e.printStackTrace();
		}
		return rowItems;
	}

	/**
	 * No filter: empty where and argument array.
	 */
	public LinkedList<RowItem> getSCMNUNIRowItem(String orderBy) {

		return getSCMNUNIRowItem("",new String[]{},orderBy);
	}

	/**
	 * First joined row for one scmepc id, or null when none matches or the chain joins drop it.
	 */
	public RowItem getSCMEPCRowItemById(String epc){

		LinkedList<RowItem> rowItems = getSCMEPCElementoRowItem(ScmepcT.ColumnasScmepc.epc_epc.name() + " = ? ", new String[]{epc}, null);
		if (rowItems != null && !rowItems.isEmpty()){
			return rowItems.getFirst();
		}
		return  null;
	}


	/**
	 * Filters by pcr_epc; the argument order here is (orderBy, pcr), unlike the other overloads.
	 */
	public LinkedList<RowItem> getSCMEPCElementoRowItem(String orderBy, String pcr) {

		return getSCMEPCElementoRowItem(ScmepcT.ColumnasScmepc.pcr_epc.name() +" = ?",new String[]{pcr},orderBy);
	}

	/**
	 * scmteo rows with id, label and icon, filtered by the caller's where clause.
	 */
	public LinkedList<RowItem> getSCMTEORowItem(String where, String[] whereArgs, String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);

		return helper.getRowItemFromTabla("scmteo", ScmteoT.ScmteoColumns.teo_teo.name(), // 0
				ScmteoT.ScmteoColumns.den_teo.name(),// 1
				ScmteoT.ScmteoColumns.ico_teo.name(), //2
				where,
				whereArgs, orderBy);

	}


	/**
	 * Every scmteo row.
	 */
	public LinkedList<RowItem> getSCMTEORowItem(String orderBy) {

		return getSCMTEORowItem("",new String[]{},orderBy);
	}

	/**
	 * scmtdo rows with id, label and icon, filtered by the caller's where clause.
	 */
	public LinkedList<RowItem> getSCMTDOORowItem(String where, String[] whereArgs, String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);

		return helper.getRowItemFromTabla("scmtdo", ScmtdoT.ScmtdoColumns.tdo_tdo.name(), // 0
				ScmtdoT.ScmtdoColumns.den_tdo.name(),// 1
				ScmtdoT.ScmtdoColumns.ico_tdo.name(), //2
				where,
				whereArgs, orderBy);

	}
	/**
	 * Every scmtdo row.
	 */
	public LinkedList<RowItem> getSCMTDOORowItem(String orderBy) {

		return getSCMTDOORowItem("",new String[]{},orderBy);
	}

	/**
	 * First scmtdo row with this tdo_tdo, or null.
	 */
	public RowItem getSCMTDOORowItemById(String tdo_tdo) {

		LinkedList<RowItem> rowItems=getSCMTDOORowItem(ScmtdoT.ScmtdoColumns.tdo_tdo.name()+" = ? ", new String[]{tdo_tdo},null);
		if (rowItems != null && !rowItems.isEmpty()){
			return rowItems.getFirst();
		}
		return null;
	}

	/**
	 * Deletes the scmoel row for an order and element pair under the appContext.area() label; a
	 * result of -1 is logged and reported as false, any other value as true.
	 */
	public boolean eliminarScmoel(String otr, String epc) {
		long id = ScmoelT.Companion.getInstance(appContext.area()).delete(otr, epc);
		if (id==-1) {
			Log.e(TAG, "** delete SCMOEL error:" + id);
			return false;
		} else{
			return true;
		}
	}


	/**
	 * Lists scmotd rows; when saveFotoCache is true each row's blob is also written into the disk
	 * cache folder and the item's icon is that file's full path.
	 */
	public LinkedList<RowItem> getSCMTOTDRowItem(String where, String[] whereArgs, String orderBy, boolean saveFotoCache) {
		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		List<RowItem> myStrings = new LinkedList<>();

		try{
			// The cache folder is resolved even when saveFotoCache is false; any exception from
			// here on is printed and the rows read so far are returned.
			File cacheFolder = Utils.getDiskCacheDir(context);

			String order2By;
			if (orderBy != null){
				order2By = orderBy;
			} else {
				order2By = "";
			}


			Cursor c = db.query("scmotd", new String[]{
					ScmotdT.ColumnasScmotd.otd_otd.name(),
					ScmotdT.ColumnasScmotd.tdo_otd.name(),
					ScmotdT.ColumnasScmotd.bin_otd.name(),
					ScmotdT.ColumnasScmotd.mim_otd.name(),
					ScmotdT.ColumnasScmotd.fec_otd.name()
			}, where
					, whereArgs, null, null, order2By);

			while (c.moveToNext()) {

				int otd_otd = c.getInt(c.getColumnIndex(ScmotdT.ColumnasScmotd.otd_otd.name()));
				String aux2 = c.getString(c.getColumnIndex(ScmotdT.ColumnasScmotd.mim_otd.name()));

				Integer idAsociado = c.getInt(c.getColumnIndex(ScmotdT.ColumnasScmotd.otd_otd.name()));
				String nombreCache = ScmotdT.Companion.getNombreFotoCache(otd_otd, aux2);
				// With saveFotoCache true the icon is "<cacheFolder>/<name>", otherwise the bare
				// cache file name that getNombreFotoCache builds from id and mime type.
				String rutaCache = saveFotoCache ? cacheFolder + "/" + nombreCache : nombreCache;
				// Title is "otd - tdo", e.g. otd 15 with tdo 3 gives "15 - 3"; subtitle is fec_otd
				// formatted by Utils.dateLongToString; the associated value is otd as a string.
				myStrings.add(new RowItem(
						rutaCache,
						idAsociado+" - "+c.getInt(c.getColumnIndex(ScmotdT.ColumnasScmotd.tdo_otd.name())),
						Utils.dateLongToString(c.getLong(c.getColumnIndex(ScmotdT.ColumnasScmotd.fec_otd.name()))),
						c.getInt(c.getColumnIndex(ScmotdT.ColumnasScmotd.otd_otd.name()))+"", String.class));

				// The blob is read only in this branch, so a listing without caching never pulls
				// the binary column out of the cursor row.
				if (saveFotoCache) {
					byte[] blob_otd = c.getBlob(c.getColumnIndex(ScmotdT.ColumnasScmotd.bin_otd.name()));
					dumpFotoSCMOTDToCache(context, idAsociado, aux2, blob_otd, cacheFolder);
				}

			}
			c.close();
		} catch (Exception e){
			e.printStackTrace();
		}

		// The cast holds because myStrings was created as a LinkedList.
		return (LinkedList<RowItem>) myStrings;
	}

	/**
	 * A null otr means no filter, so every scmotd row is listed.
	 */
	public LinkedList<RowItem> getSCMOTDRowItemById(String orderBy, String otr, boolean saveFotoCache) {
		String where = "";
		String[] whereArgs = {};

		if (otr != null){
			where = ScmotdT.ColumnasScmotd.otr_otd.name()+" = ?";
			whereArgs = new String[]{otr};
		}
		return getSCMTOTDRowItem(where,whereArgs,orderBy, saveFotoCache);
	}

	/**
	 * A null otd means no filter, so every scmotd row is listed.
	 */
	public LinkedList<RowItem> getSCMOTDRowItemByOtdOtd(String orderBy, String otd, boolean saveFotoCache) {
		String where = "";
		String[] whereArgs = {};

		if (otd != null){
			where = ScmotdT.ColumnasScmotd.otd_otd.name()+" = ?";
			whereArgs = new String[]{otd};
		}
		return getSCMTOTDRowItem(where,whereArgs,orderBy, saveFotoCache);
	}

	/**
	 * First scmuni row with this uni_uni, or null.
	 */
	public RowItem getSCMNUNIRowItemUno(String uni_uni) {

		LinkedList<RowItem> lista = getSCMNUNIRowItem(ScmuniT.f.uni_uni.name()+" = ? ", new String[]{uni_uni},null);
		if (lista != null && !lista.isEmpty()){
			return lista.getFirst();
		}
		return  null;
	}

	/**
	 * First scmn22 row with this n22_n22, or null.
	 */
	public RowItem getSCMN22RowItemUno(String n22_n22) {

		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		LinkedList<RowItem> lista = helper.getRowItemFromTabla("scmn22", Scmn22T.Columnas.n22_n22.name(), // 0
				Scmn22T.Columnas.den_n22.name(),// 1
				Scmn22T.Columnas.ico_n22.name(), //2
				Scmn22T.Columnas.n22_n22.name()+" = ? ",
				new String[]{n22_n22}, null);

		if (lista != null && lista.size()>=1){
			return lista.getFirst();
		}
		return null;
	}


	/**
	 * Every scmtma row with id, label and icon.
	 */
	public LinkedList<RowItem> getSCMTMARowItem(String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);

		return helper.getRowItemFromTabla("scmtma", ScmtmaT.ScmtmaColumns.tma_tma.name(), // 0
				ScmtmaT.ScmtmaColumns.den_tma.name(),// 1
				ScmtmaT.ScmtmaColumns.ico_tma.name(), //2
				"",
				new String[]{}, orderBy);
	}


	/**
	 * First scmtma row with this tma_tma, or null.
	 */
	public RowItem getSCMTMARowItemUno(String tma_tma) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);
		LinkedList<RowItem> lista = helper.getRowItemFromTabla("scmtma", ScmtmaT.ScmtmaColumns.tma_tma.name(), // 0
				ScmtmaT.ScmtmaColumns.den_tma.name(),// 1
				ScmtmaT.ScmtmaColumns.ico_tma.name(), //2
				ScmtmaT.ScmtmaColumns.tma_tma.name()+" = ? ",
				new String[]{tma_tma},null);
		if (lista != null && lista.size()>=1){
			return lista.getFirst();
		}
		return null;
	}



	/**
	 * scmpcr rows belonging to one scmn22 value; this helper overload takes no icon column.
	 */
	public LinkedList<RowItem> getSCMPCRRowItem(String n22_pcr, String orderBy) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);

		return helper.getRowItemFromTabla("scmpcr", ScmpcrT.f.pcr_pcr.name(), // 0
				ScmpcrT.f.den_pcr.name(),// 1
				ScmpcrT.f.n22_pcr.name()+" = ?",
				new String[]{n22_pcr},
				orderBy);
	}

	/**
	 * First scmpcr row with this pcr_pcr, or null.
	 */
	public RowItem getSCMPCRRowItemUno(String pcr_pcr) {
		DatabaseHelper helper = MyApp.getInstance().getSQLiteHelper(context);


		LinkedList<RowItem> lista = helper.getRowItemFromTabla("scmpcr", ScmpcrT.f.pcr_pcr.name(), // 0
				ScmpcrT.f.den_pcr.name(),// 1
				ScmpcrT.f.pcr_pcr.name()+" = ?",
				new String[]{pcr_pcr},
				null);
		if (lista != null && lista.size()>=1){
			return lista.getFirst();
		}
		return null;
	}



	/**
	 * Single-row lookup delegated to the table singleton for etiquetaBBDD; the getters below
	 * follow the same pattern.
	 */
	public ScmtarT.Scmtar getScmtar(String cod){
		return ScmtarT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(cod);
	}

	/**
	 * Returns null unless both keys are given; both must hold decimal integers, since
	 * Integer.parseInt throws NumberFormatException otherwise.
	 */
	public ScmoelT.Scmoel getScmoel(String epc_oel, String otr_oel){
		return (epc_oel!=null && otr_oel!=null)
				? ScmoelT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(Integer.parseInt(epc_oel), Integer.parseInt(otr_oel))
				: null;
	}

	public ScmotrT.Scmotr getScmotr(String cod){
		return ScmotrT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(cod);
	}
	public ScmtotT.Scmtot getScmtot(String cod){
		return ScmtotT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(cod);
	}
	public ScmpcrT.Scmpcr getScmpcr(String cod){
		return ScmpcrT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(cod);
	}
	public Scmn22T.Scmn22 getScmn22(String cod){
		return Scmn22T.Companion.getInstance(etiquetaBBDD).consultaDondeUno(cod);
	}

	/**
	 * Builds a new scmotr row from the order form's answers, read by fixed component ids, and
	 * stores it with the worker currently selected in the application.
	 */
	public boolean insertSCMOTR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, String idRemoto){

		String objetoAsociadoCodigoOtr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60567, respuestas));
		RowItem objetoAsociadoPcr = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60667, respuestas));
		RowItem objetoAsociadoN22 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60767, respuestas));
		RowItem objetoAsociadoTot = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60867, respuestas));
		RowItem objetoAsociadoTma = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60967, respuestas));
		Calendar objetoAsociadoFop = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61067, respuestas));
		Calendar objetoAsociadoFfp = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61167, respuestas));
		Integer objetoAsociado2 = null;
		// The cex answer becomes an Integer only when it is non-empty and Utils.isInteger accepts
		// it; otherwise null is stored.
		String objetoAsociadoCexStr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61367, respuestas));
		if (!TextUtils.isEmpty(objetoAsociadoCexStr) && Utils.isInteger(objetoAsociadoCexStr)){
			objetoAsociado2 = Integer.parseInt(objetoAsociadoCexStr);
		}
		String objetoAsociadoAbs = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61267, respuestas));
		String objetoAsociadoObs = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61467, respuestas));

		AplicacionSistemaControlMatinsa aplicacion = new AplicacionSistemaControlMatinsa();
		// Worker id comes from the application object and is saved with the order.
		final String trabajadorActivo = aplicacion.getTrabajadorElegido(context);

		// Guardamos datos
		long id = ScmotrT.Companion.getInstance(etiquetaBBDD).insert(objetoAsociadoCodigoOtr, objetoAsociadoPcr, objetoAsociadoN22, objetoAsociadoTot,
				objetoAsociadoTma, objetoAsociadoFop, objetoAsociadoFfp, objetoAsociado2, objetoAsociadoAbs,
				objetoAsociadoObs, trabajadorActivo, idRemoto);

		// Una orden nueva registra su estado inicial y el trabajador asignado
		if (idRemoto == null && id != -1) {
			// Only for an order created locally (idRemoto null) that was inserted: an scmoes row
			// with state 3 dated at the fop answer's time, then an scmoem row linking the order to
			// the worker. Rows arriving with a remote id skip both.
			ScmoesT.Companion.getInstance(etiquetaBBDD)
					.create(id, 3, objetoAsociadoFop.getTimeInMillis(), "");

			ScmoemT.Companion.getInstance(etiquetaBBDD).create(id, trabajadorActivo);
		}
		// The result depends only on the scmotr insert; the two follow-up creates above do not
		// change it.
		if (id==-1) {
			Log.e(TAG, "** insert into ScmotrT error:" + id);
			return false;
		} else{
			return true;
		}
	}


	/**
	 * Stores one scmtar row from the task form; ttr, uni and epc come from spinner answers through
	 * getSpinnerResponse, the rest through the Utils readers.
	 */
	public boolean insertSCMRellenaTarea(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, String idRemoto){

		Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61268, respuestas));
		String objetoAsociadoCodigoOtr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60468, respuestas));
		String objetoAsociadoTtr =getSpinnerResponse(60568, respuestas);
		String objetoAsociadoUni =getSpinnerResponse(60668, respuestas);
		String objetoAsociadoEpc =getSpinnerResponse(60768, respuestas);
		RowItem objetoAsociadoTdo = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60868, respuestas));
		String objetoAsociadoBvr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60968, respuestas));
		RowItem objetoAsociadoTmr = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61068, respuestas));
		String objetoAsociadoBmr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61168, respuestas));

		AplicacionSistemaControlMatinsa aplicacion = new AplicacionSistemaControlMatinsa();
		// Worker id from the application object, saved with the task.
		final String trabajadorActivo = aplicacion.getTrabajadorElegido(context);

		long id = ScmtarT.Companion.getInstance(etiquetaBBDD).insert(objetoAsociadoCodigoOtr, objetoAsociadoTtr,objetoAsociadoUni, objetoAsociadoEpc, objetoAsociadoTdo,
				objetoAsociadoBvr, objetoAsociadoTmr, objetoAsociadoBmr,trabajadorActivo, idRemoto);

		if (id==-1) {
			Log.e(TAG, "** insert into ScmtarT error:" + id);
			return false;
		} else{
			return true;
		}
	}

	/**
	 * Scans every answer for a component with this id and returns its RowItem's associated string;
	 * an entry with that id whose value is not a RowItem is passed over, and null is returned when
	 * nothing matches.
	 */
	private String getSpinnerResponse(int codigoComponenete, HashMap<ComponenteInterfaz, Object> respuestas){
		// HashMap iteration order is unspecified, so if two components share an id, which one wins
		// is not fixed.
		for (Map.Entry<ComponenteInterfaz, Object> items : respuestas.entrySet()) {
			ComponenteInterfaz codigoComponente = items.getKey();

			if (codigoComponente.getIdComponente() == codigoComponenete){
				Object objetoAsociadoRespuesta = items.getValue();
				if (objetoAsociadoRespuesta instanceof RowItem){
					return ((RowItem) objetoAsociadoRespuesta).getObjetoAsociadoString();
				}
			}
		}
		return null;
	}

	/**
	 * Stores one scmoel row for an element; its revised flag comes from the checkbox answer on
	 * component 60671.
	 */
	public boolean insertSCMElemento(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, String idRemoto){

		String objetoAsociadoCodigoEpc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60471, respuestas));
		RowItem objetoAsociadoUni = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60571, respuestas));
		Object objetoAsociadoRespuestaCheckbox = Utils.getObjetoAsociadoRespuesta(60671, respuestas);

		// Stays null when there is no checkbox answer or no option has id SCM_REVISADO; if several
		// options match, the last one's state wins.
		Boolean scm_revisado = null;
		if(objetoAsociadoRespuestaCheckbox!=null){
			RespuestaCheckbox respuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(objetoAsociadoRespuestaCheckbox);
			if(respuestaCheckbox!=null){
				LinkedList<CheckboxItem> checkboxItems = Utils.getComponenteRespuestas(60671, respuestas).getCheckboxItems();
				for (int i = 0; i < checkboxItems.size(); i++) {
					CheckboxItem checkboxItem = checkboxItems.get(i);
					// States are read by the same index as the options, so the two lists must line
					// up position by position.
					boolean checked = respuestaCheckbox.getEstadosActuales().get(i);

					String idObjetoAsociado = checkboxItem.getObjetoAsociadoString();
					if (idObjetoAsociado.equalsIgnoreCase(SCM_REVISADO)){
						scm_revisado = checked;
					}
				}
			}
		}

		final String trabajadorActivo = AplicacionSistemaControlMatinsa.getTrabajadorElegido(context);
		// The element code answer must parse as an integer, or Integer.parseInt throws before
		// anything is inserted.
		long id = ScmoelT.Companion.getInstance(etiquetaBBDD).insert(
				Integer.parseInt(objetoAsociadoCodigoEpc),objetoAsociadoUni, scm_revisado,  trabajadorActivo,idRemoto);

		if (id==-1) {
			Log.e(TAG, "** insert into ScmoelT error:" + id);
			return false;
		} else{
			return true;
		}
	}

	/**
	 * Stores one scmoes state row for an order from the state form: order code, state, date, the
	 * 61169 answer and the current worker.
	 */
	public boolean insertSCMEstado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, String idRemoto){

		String objetoAsociadoCodigoOtr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60469, respuestas));
		RowItem objetoAsociadoTeo = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60569, respuestas));
		Calendar objetoAsociadoDat = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60669, respuestas));
		String objetoAsociadoFta = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61169, respuestas));

		AplicacionSistemaControlMatinsa aplicacion = new AplicacionSistemaControlMatinsa();
		final String trabajadorActivo = aplicacion.getTrabajadorElegido(context);

		long id = ScmoesT.Companion.getInstance(etiquetaBBDD).insert(objetoAsociadoCodigoOtr, objetoAsociadoTeo, objetoAsociadoDat, objetoAsociadoFta, trabajadorActivo,idRemoto);

		if (id==-1) {
			Log.e(TAG, "** insert into ScmoesT error:" + id);
			return false;
		} else{
			return true;
		}
	}

	/**
	 * Inserts one scmotd row per new photo or document in the answer and returns true when there
	 * is none; the first failure returns false, leaving rows already inserted in place.
	 */
	public boolean insertSCMScmotd(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, String idRemoto){

		String objetoAsociadoCodigoOtr = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60470, respuestas));
		RowItem objetoAsociadoScmtdo = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60570, respuestas));
		RespuestaFotosTodoPrincipalVF respuestaFotos=Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(60670, respuestas));

		Calendar objetoAsociadoDotd = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60770, respuestas));
		String objetoAsociadoFta = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60870, respuestas));

		AplicacionSistemaControlMatinsa aplicacion = new AplicacionSistemaControlMatinsa();
		aplicacion.getTrabajadorElegido(context);

		if(respuestaFotos!=null){
			for (RowItem fotosNuevas : respuestaFotos.getFotosNuevas()) {
				try {
					long id;

					// The stored name is built from the order's data for each file; it is null
					// when the order's joins find no row.
					String fileName = generateFileName(objetoAsociadoCodigoOtr);
					// PDFs get ".pdf"; other files take their source file's extension, e.g. base
					// "A1_x_y_z_42" with source "img.jpg" gives "A1_x_y_z_42.jpg". With no base
					// the source path itself is used.
					if(com.example.admincliente.biblsinterface.Utils.Utils.isPdf(context, fotosNuevas.getIconFileName())){
						if (fileName != null) {
							fileName = fileName.concat(".pdf");
						} else {
							fileName = fotosNuevas.getIconFileName();
						}
					} else {
						File photo = new File(fotosNuevas.getIconFileName());
						if (fileName != null) {
							fileName = fileName.concat(".").concat(FilesKt.getExtension(photo));
						} else {
							fileName = fotosNuevas.getIconFileName();
						}
					}

					// The order code is parsed as an int; the table receives both the stored name
					// and the source path.
					id = ScmotdT.Companion.getInstance(etiquetaBBDD).insert(context, Integer.parseInt(objetoAsociadoCodigoOtr),
							fileName,
							fotosNuevas.getIconFileName(),
							objetoAsociadoScmtdo, objetoAsociadoDotd, objetoAsociadoFta);

					if (id == -1) {
						Log.e(TAG, "** insert into ScmotdT error:" + id);
						return false;
					}
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns cex_pcr, today's local date as YYYY-MM-DD, den_tot, den_tma and otr_otr joined by
	 * underscores, e.g. "A1_<date>_Tot_Tma_42". An order missing its pcr, tot or tma row matches
	 * nothing through the inner joins, which yields null.
	 */
	private String generateFileName(String codigoOtr) {
		// Nombre del documento a partir de los datos de la orden de trabajo
		String sql = "SELECT cex_pcr || '_' || " +
				"strftime('%Y-%m-%d', datetime(strftime('%s','now'), 'unixepoch', 'localtime')) || '_' || " +
				"den_tot || '_' || " +
				"den_tma || '_' || " +
				"otr_otr " +
				"FROM scmotr " +
				"INNER JOIN scmpcr ON (pcr_otr = pcr_pcr) " +
				"INNER JOIN scmtot ON (tot_otr = tot_tot) " +
				"INNER JOIN scmtma ON (tma_otr = tma_tma) " +
				"WHERE otr_otr = ?;";

		try {
			// stringForQuery lanza SQLiteDoneException si la consulta no devuelve filas
			SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();

			// In SQLite a NULL operand makes the whole || result NULL, so a NULL in any of these
			// columns also returns null here.
			return DatabaseUtils.stringForQuery(db, sql, new String[]{codigoOtr});
		}catch (SQLiteDoneException sde){
			sde.printStackTrace();
			return null;
		}
	}

	/**
	 * Lists orders with their control point, scmn22 name and order type, and derives each row's
	 * display type and icon from its latest state and planned date.
	 */
	public LinkedList<RowItemType2> getSCMOTRSimplified(String where, String[] whereArgs, String orderBy) {
		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		LinkedList<RowItemType2> rowItemType2S = new LinkedList<>();

		String order2By;
		if (orderBy != null) {
			order2By = orderBy;
		} else {
			order2By = "";
		}

		// LEFT JOINs keep orders whose related rows are missing; their names then come back null.
		String tabla = "scmotr "+
				"LEFT JOIN scmpcr ON pcr_otr = pcr_pcr "+
				"LEFT JOIN scmn22 ON n22_pcr = n22_n22 "+
				"LEFT JOIN scmtot ON tot_otr = tot_tot ";


		Cursor c = db.query(tabla, new String[]{
						"" + ScmotrT.ColumnasScmotr.sincr_otr.name(),
						"" + ScmotrT.ColumnasScmotr.otr_otr.name(),
						"" + ScmotrT.ColumnasScmotr.fec_otr.name(),
						"" + ScmotrT.ColumnasScmotr.cex_otr.name(),
						"" + ScmpcrT.f.cex_pcr.name(),
						"" + ScmotrT.ColumnasScmotr.fop_otr.name(),
						"" + ScmpcrT.f.pcr_pcr.name(),
						"" + ScmpcrT.f.den_pcr.name(),
						"" + ScmpcrT.f.geo_pcr.name(),
						"" + Scmn22T.Columnas.den_n22.name(),
						"" + ScmtotT.ScmtotColumns.den_tot.name(),
						"IFNULL((select teo_oes from scmoes as oes where oes.otr_oes = otr_otr order by dat_oes desc limit 1), 0) as estado"
				}
				, where
				, whereArgs, null, null, order2By);

		// Current time is read once, so every row is compared against the same instant.
		Long currentTime = new GregorianCalendar().getTimeInMillis();
		appContext.area();
		// Icon names for the three states are looked up once, before the loop.
		String IPcr_enCurso = Utils.nombreIconoCache(20300, context);
		String IPcr_retrasado = Utils.nombreIconoCache(20299, context);
		String IPcr_finalizada = Utils.nombreIconoCache(20301, context);
		while (c.moveToNext()) {
			RowItemType2 rowItemType2 = new RowItemType2();

			Integer otr_otr = c.getInt(c.getColumnIndex(ScmotrT.ColumnasScmotr.otr_otr.name()));
			Long fop_otr = null;
			if (!c.isNull(c.getColumnIndex(ScmotrT.ColumnasScmotr.fop_otr.name()))){
				fop_otr = c.getLong(c.getColumnIndex(ScmotrT.ColumnasScmotr.fop_otr.name()));
			}

			int tipoActual;

			// Ultimo estado registrado de la orden (6: finalizada)
			int estado = c.getInt(c.getColumnIndex("estado"));
			// Example: estado 0 with fop one second in the past gives the delayed icon and type
			// 26; with fop null or still in the future it gives the in-progress icon and type 25.
			if (estado == 6) {
				rowItemType2.iconFileName = IPcr_finalizada;
				tipoActual = 27;

			} else {
				if (fop_otr == null || currentTime < fop_otr) {
					rowItemType2.iconFileName = IPcr_enCurso;
					tipoActual = 25;
				} else {
					rowItemType2.iconFileName = IPcr_retrasado;
					tipoActual = 26;
				}

			}

			// The id string carries both the order id and the display type, through
			// RowItemType2.generateStringConIdAsociado.
			rowItemType2.idAsociado = RowItemType2.generateStringConIdAsociado(otr_otr + "", tipoActual);

			rowItemType2.syncState = c.getInt(c.getColumnIndex(ScmotrT.ColumnasScmotr.sincr_otr.name()));

			String cex = c.getString(c.getColumnIndex(ScmpcrT.f.cex_pcr.name()));
			// Title is "cex - den", or just den when cex_pcr is null or empty.
			rowItemType2.titulo = (TextUtils.isEmpty(cex) ? "" : (cex + " - ")) +
					c.getString(c.getColumnIndex(ScmpcrT.f.den_pcr.name()));

			rowItemType2.tipo = tipoActual;
			rowItemType2.fechaAlta = null;
			// fechaAlta holds fop_otr, or null when that column is null.
			if (!c.isNull(c.getColumnIndex(ScmotrT.ColumnasScmotr.fop_otr.name()))) {
				rowItemType2.fechaAlta = c.getLong(c.getColumnIndex(ScmotrT.ColumnasScmotr.fop_otr.name()));
			}

			// Geometry is parsed from geo_pcr; any failure is printed, replaced by a point at the
			// origin and logged with the row's title.
			try {
				rowItemType2.geometriaAsociada = new Geometria(c.getString(c.getColumnIndex(ScmpcrT.f.geo_pcr.name())), true);
			} catch (Exception e) {
				e.printStackTrace();
				rowItemType2.geometriaAsociada = new Geometria(new Punto(0.0f, 0.0, 0.0));
				Log.i(TAG, "puntos erroneo " + rowItemType2.titulo);
			}

			String subtitulo1 = c.getString(c.getColumnIndex(Scmn22T.Columnas.den_n22.name()));
			String subtitulo2 = c.getString(c.getColumnIndex(ScmtotT.ScmtotColumns.den_tot.name()));


			// A null name shows as "null" in the subtitle.
			rowItemType2.subtitulo = subtitulo1 + " - " + subtitulo2;


			// 2: registro eliminado
			if (rowItemType2.syncState != 2) {
				rowItemType2S.add(rowItemType2);
			}
		}
		c.close();
		return rowItemType2S;
	}

	/**
	 * Returns the title and id of one scmepc row with its n14 to n11 names; when no row matches,
	 * the returned item keeps RowItemType2's default fields.
	 */
	public RowItemType2 getSCMEPC(String epc_epc) {
		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		Cursor c = db.query(" scmepc as epc "+
						" INNER JOIN scmn14 AS n14 ON n14.n14_n14 = epc.n14_epc "+
						" INNER JOIN scmn13 AS n13 ON n13.n13_n13 = n14.n13_n14 "+
						" INNER JOIN scmn12 AS n12 ON n12.n12_n12 = n13.n12_n13 "+
						" INNER JOIN scmn11 AS n11 ON n11.n11_n11 = n12.n11_n12 ",
				new String[]{
						ScmepcT.ColumnasScmepc.sincr_epc.name(),
						ScmepcT.ColumnasScmepc.epc_epc.name(),
						ScmepcT.ColumnasScmepc.den_epc.name(),

						Scmn14T.Columnas.den_n14.name(),
						Scmn13T.ColumnasScmn13.den_n13.name(),
						Scmn12T.ColumnasScmn12.den_n12.name(),
						Scmn11T.ColumnasScmn11.den_n11.name()
				},
				ScmepcT.ColumnasScmepc.epc_epc + " = ?", new String[]{String.valueOf(epc_epc)}, null, null, null);

		RowItemType2 rowItemType2 = new RowItemType2();

		// Only the first matching row is read.
		c.moveToFirst();
		if (c.getCount() > 0) {
			c.getString(c.getColumnIndex(ScmepcT.ColumnasScmepc.epc_epc.name()));

			// joinColumns skips null names, so a missing level leaves no "null" text, unlike the
			// other title builders.
			rowItemType2.titulo =   joinColumns(
					c.getString(c.getColumnIndex(Scmn14T.Columnas.den_n14.name())),
					c.getString(c.getColumnIndex(Scmn13T.ColumnasScmn13.den_n13.name())),
					c.getString(c.getColumnIndex(Scmn12T.ColumnasScmn12.den_n12.name())),
					c.getString(c.getColumnIndex(Scmn11T.ColumnasScmn11.den_n11.name())));

			rowItemType2.idAsociado = c.getString(c.getColumnIndex(ScmepcT.ColumnasScmepc.epc_epc.name()));
		}

		c.close();
		return rowItemType2;
	}

	/**
	 * Joins the non-null values with " - ", e.g. ("A", null, "C") gives "A - C"; all null gives
	 * "".
	 */
	private String joinColumns(String... columnas){
		List<String> cols = new ArrayList<>(columnas.length);
		for (String col:
			 columnas) {
			if (col!=null) cols.add(col);
		}
		return TextUtils.join(" - ", cols);
	}


	/**
	 * Lists the scmepc elements that have at least one scmtar task for this order, each with its
	 * count of tasks still without a bmr_tar result.
	 */
	public LinkedList<RowItemType2> getSCMElementosPuntosControlPreventivas(String otr, String orderBy) {

		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		LinkedList<RowItemType2> rowItemType2S = new LinkedList<>();
		String order2By;
		if (orderBy != null){
			order2By = orderBy;
		} else {
			order2By = "";
		}

		// Inner joins through n14 to n11 drop elements whose chain is incomplete.
		Cursor c = db.query(" scmepc "+
						" inner join scmn14 on n14_epc = n14_n14 "+
						" inner join scmn13 on n13_n14 = n13_n13 "+
						" inner join scmn12 on n12_n13 = n12_n12 "+
						" inner join scmn11 on n11_n12 = n11_n11 ",
				new String[]{
						ScmepcT.ColumnasScmepc.sincr_epc.name(),
						ScmepcT.ColumnasScmepc.epc_epc.name(),
						ScmepcT.ColumnasScmepc.den_epc.name(),

						Scmn14T.Columnas.den_n14.name(),
						Scmn13T.ColumnasScmn13.den_n13.name(),
						Scmn12T.ColumnasScmn12.den_n12.name(),
						Scmn11T.ColumnasScmn11.den_n11.name(),

						"(SELECT count(*) from scmtar where otr_tar = ? AND epc_tar = epc_epc and bmr_tar is null) as tareas_pendientes"
				},
				"epc_epc IN (SELECT DISTINCT epc_tar FROM scmtar WHERE otr_tar = ?)",
				// el primer argumento corresponde a la subconsulta de tareas pendientes
				new String[]{otr, otr},
				null, null, order2By);

		new GregorianCalendar().getTimeInMillis();
		appContext.area();
		// Icons for "no pending tasks" and "some pending tasks", looked up once.
		String IPcr_sinTareas = Utils.nombreIconoCache(20302, context);
		String IPcr_conTareas = Utils.nombreIconoCache(20303, context);

		while (c.moveToNext()) {

			RowItemType2 rowItemType2 = new RowItemType2();
			int tareasPendientes = c.getInt(c.getColumnIndex("tareas_pendientes"));
			Integer epc_epc = c.getInt(c.getColumnIndex(ScmepcT.ColumnasScmepc.epc_epc.name()));
			c.getString(c.getColumnIndex(ScmepcT.ColumnasScmepc.den_epc.name()));

			rowItemType2.idAsociado = "" + epc_epc;
			rowItemType2.syncState = c.getInt(c.getColumnIndex(ScmepcT.ColumnasScmepc.sincr_epc.name()));

			// Title uses the n14, n12 and n11 names; n13 is read by the query but left out of the
			// title.
			rowItemType2.titulo = c.getString(c.getColumnIndex(Scmn14T.Columnas.den_n14.name())) + " - " +
					c.getString(c.getColumnIndex(Scmn12T.ColumnasScmn12.den_n12.name())) + " - " +
					c.getString(c.getColumnIndex(Scmn11T.ColumnasScmn11.den_n11.name()));
			rowItemType2.subtitulo = tareasPendientes + " tareas pendientes";

			rowItemType2.fechaAlta = null;

			// A count of zero picks the no-pending icon, any other count the pending one.
			if (tareasPendientes == 0) {
				rowItemType2.iconFileName = IPcr_sinTareas;

			} else {
				rowItemType2.iconFileName = IPcr_conTareas;
			}

			// 2: registro eliminado
			if (rowItemType2.syncState != 2) {
				rowItemType2S.add(rowItemType2);
			}
		}
		c.close();
		return rowItemType2S;
	}

	/**
	 * Lists the scmoel rows of one order with their element's name chain and revised flag.
	 */
	public LinkedList<RowItemType2> getSCMElementosPuntosControlCorrecCali(String otr, String orderBy) {

		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		LinkedList<RowItemType2> rowItemType2S = new LinkedList<>();
		String order2By;
		if (orderBy != null){
			order2By = orderBy;
		} else {
			order2By = "";
		}

		// The LEFT JOIN to scmepc is followed by inner joins, so an scmoel row whose element has
		// no full n14 to n11 chain is still left out.
		Cursor c = db.query(" scmoel "+
						" left join scmepc ON epc_oel = epc_epc inner join scmn14 on n14_epc = n14_n14 "+
						" inner join scmn13 on n13_n14 = n13_n13 "+
						" inner join scmn12 on n12_n13 = n12_n12 "+
						" inner join scmn11 on n11_n12 = n11_n11 ",
				new String[]{

						ScmoelT.ScmoelColumns.sincr_oel.name(),
						ScmoelT.ScmoelColumns.otr_oel.name(),
						ScmepcT.ColumnasScmepc.epc_epc.name(),
						ScmepcT.ColumnasScmepc.den_epc.name(),
						Scmn14T.Columnas.den_n14.name(),
						Scmn13T.ColumnasScmn13.den_n13.name(),
						Scmn12T.ColumnasScmn12.den_n12.name(),
						Scmn11T.ColumnasScmn11.den_n11.name(),
						ScmoelT.ScmoelColumns.rev_oel.name()

				},
				"otr_oel = ?",
				new String[]{otr},
				null, null, order2By);

		new GregorianCalendar().getTimeInMillis();
		appContext.area();
		// Same two icons as the preventive list; here the revised flag picks between them.
		String IPcr_sinTareas = Utils.nombreIconoCache(20302, context);
		String IPcr_conTareas = Utils.nombreIconoCache(20303, context);

		while (c.moveToNext()) {

			RowItemType2 rowItemType2 = new RowItemType2();

			// Only rev_oel equal to 1 counts as revised; 0, other values or null count as not
			// revised.
			int aux_revisado = c.getInt(c.getColumnIndex(ScmoelT.ScmoelColumns.rev_oel.name()));
			boolean revisado = (aux_revisado == 1)?true:false;
			Integer epc_oel = c.getInt(c.getColumnIndex(ScmepcT.ColumnasScmepc.epc_epc.name()));
			Integer otr_oel = c.getInt(c.getColumnIndex(ScmoelT.ScmoelColumns.otr_oel.name()));
			// The id string combines order and element, through
			// RowItemType2.generateStringConScmoel.
			String idAsociado = RowItemType2.generateStringConScmoel(otr_oel+"",epc_oel+"");

			String den = c.getString(c.getColumnIndex(Scmn14T.Columnas.den_n14.name())) + " - " +
					c.getString(c.getColumnIndex(Scmn13T.ColumnasScmn13.den_n13.name())) + " - " +
					c.getString(c.getColumnIndex(Scmn12T.ColumnasScmn12.den_n12.name())) + " - " +
					c.getString(c.getColumnIndex(Scmn11T.ColumnasScmn11.den_n11.name()));

			rowItemType2.idAsociado = idAsociado;
			rowItemType2.syncState = c.getInt(c.getColumnIndex(ScmoelT.ScmoelColumns.sincr_oel.name()));

			// Title is the order id followed by the four names, e.g. "42 - n14 - n13 - n12 - n11".
			rowItemType2.titulo = otr_oel + " - " +den;
			if(revisado){
				rowItemType2.subtitulo = "Revisado";
			} else{
				rowItemType2.subtitulo = "No revisado";
			}

			rowItemType2.fechaAlta = null;

			// Revised rows get the "no pending" icon, others the "pending" one.
			if (revisado) {
				rowItemType2.iconFileName = IPcr_sinTareas;

			} else {
				rowItemType2.iconFileName = IPcr_conTareas;
			}

			// 2: registro eliminado
			if (rowItemType2.syncState != 2) {
				rowItemType2S.add(rowItemType2);
			}
		}
		c.close();
		return rowItemType2S;
	}


	/**
	 * Lists the scmtar tasks of one order and element, each with its task type, result and date.
	 */
	public LinkedList<RowItemType2> getSCMTareasElemenPuntosControl(String otr, String epc, String orderBy) {
		SQLiteDatabase db = MyApp.getInstance().getSQLiteHelper(context).get();
		LinkedList<RowItemType2> rowItemType2S = new LinkedList<>();

		String order2By;
		if (orderBy != null){
			order2By = orderBy;
		} else {
			order2By = "";
		}

		// LEFT JOIN keeps tasks whose ttr_tar has no scmttr row; the type name then comes back
		// null.
		Cursor c = db.query("scmtar " +
						"LEFT JOIN scmttr ON ttr_tar = ttr_ttr",
				new String[]{
						ScmtarT.f.sincr_tar.name(),
						ScmtarT.f.tar_tar.name(),
						ScmtarT.f.bmr_tar.name(),
						ScmtarT.f.fec_tar.name(),


						ScmttrT.f.ttr_ttr.name(),
						ScmttrT.f.den_ttr.name()
				},
				"otr_tar = ? AND epc_tar = ? ",
				new String[]{otr, epc},
				null, null, order2By);

		new GregorianCalendar().getTimeInMillis();
		appContext.area();
		// Icons for tasks with and without a result, looked up once.
		String IPcr_conResultado = Utils.nombreIconoCache(20304, context);
		String IPcr_sinResultado = Utils.nombreIconoCache(20305, context);

		while (c.moveToNext()) {
			RowItemType2 rowItemType2 = new RowItemType2();

			Integer tar_tar = c.getInt(c.getColumnIndex(ScmtarT.f.tar_tar.name()));
			String subtitulo1 = c.getString(c.getColumnIndex(ScmttrT.f.den_ttr.name()));

			rowItemType2.idAsociado = "" + tar_tar;
			rowItemType2.syncState = c.getInt(c.getColumnIndex(ScmtarT.f.sincr_tar.name()));

			// Title is "ttr - den", e.g. 7 and "Limpieza" give "7 - Limpieza".
			rowItemType2.titulo = c.getInt(c.getColumnIndex(ScmttrT.f.ttr_ttr.name())) + " - " + subtitulo1;
			// A null bmr_tar shows "Sin resultado"; otherwise "Resultado: " followed by the value
			// read as an int.
			if (! c.isNull(c.getColumnIndex(ScmtarT.f.bmr_tar.name())) ){
				rowItemType2.subtitulo =  "Resultado: " + c.getInt(c.getColumnIndex(ScmtarT.f.bmr_tar.name()));
			} else {
				rowItemType2.subtitulo = "Sin resultado";
			}

			rowItemType2.fechaAlta = null;

			// fechaAlta takes fec_tar when present, otherwise stays null.
			if (! c.isNull(c.getColumnIndex(ScmtarT.f.fec_tar.name())) ){
				rowItemType2.fechaAlta = c.getLong(c.getColumnIndex(ScmtarT.f.fec_tar.name()));
			}

			Integer aux = null;
			if (! c.isNull(c.getColumnIndex(ScmtarT.f.bmr_tar.name())) ){
				aux = c.getInt(c.getColumnIndex(ScmtarT.f.bmr_tar.name()));
			}
			// The icon follows the same null check on bmr_tar as the subtitle.
			if (aux != null) {
				rowItemType2.iconFileName = IPcr_conResultado;

			} else {
				rowItemType2.iconFileName = IPcr_sinResultado;
			}

			// 2: registro eliminado
			if (rowItemType2.syncState != 2) {
				rowItemType2S.add(rowItemType2);
			}
		}
		c.close();
		return rowItemType2S;
	}

	// Vuelca las fotos de scmotd a la cache de imagenes
	public static void dumpFotosScmotdToCache(Context context, String etiquetaBBDD){

		// A blob that cannot be read is printed and passed on as null, so the loop continues; any
		// other exception ends the whole dump and is printed.
		try{
			Cursor c = ScmotdT.Companion.getInstance(etiquetaBBDD).consultaTodo(false);

			// All files go into the image loader's disk cache folder, the same folder
			// getSCMTOTDRowItem points icons at.
			File cacheFolder = Utils.getDiskCacheDir(context);
			while (c.moveToNext()) {

				int otd_otd = c.getInt(c.getColumnIndex(ScmotdT.ColumnasScmotd.otd_otd.name()));
				String mim_otd = c.getString(c.getColumnIndex(ScmotdT.ColumnasScmotd.mim_otd.name()));

				byte[] bin_otd;
				try{
					bin_otd = c.getBlob(c.getColumnIndex(ScmotdT.ColumnasScmotd.bin_otd.name()));
				} catch (Exception e){
					e.printStackTrace();
					bin_otd = null;
				}

				// With a null blob the target file is still opened, and write then throws, so an
				// empty file is left in the cache.
				dumpFotoSCMOTDToCache(context, otd_otd, mim_otd, bin_otd,cacheFolder );
			}

			c.close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Writes one blob to its cache file name and returns that File even when writing failed; it is
	 * null only if building the File itself threw.
	 */
	public static File dumpFotoSCMOTDToCache(Context context, int otd_otd, String mim_fts, byte[] blob, File cacheFolder){
		File f = null;
		try {
			// guardo la foto en local (directorio de cache)
			f = new File(cacheFolder,
					ScmotdT.Companion.getNombreFotoCache(otd_otd, mim_fts));

			// si existe esa foto en local, la borro para que no se quede con ella
			MemoryCacheUtils.removeFromCache(f.getPath(), Utils.getImageLoader(context).getMemoryCache());
			// Disk cache entries are keyed by the same path, so they are dropped too and the
			// loader has to read the new bytes.
			DiskCacheUtils.removeFromCache(f.getPath(), Utils.getImageLoader(context).getDiskCache());
			// Any older file at the path is deleted before the new one is written.
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream os = new FileOutputStream(f);
			// The finally block closes the stream even when write throws; the exception then
			// reaches the outer catch and is printed.
			try {
				os.write(blob);
			} finally {
				os.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		return f;
	}

	/**
	 * Single scmotd lookup by id through the table singleton for etiquetaBBDD.
	 */
	public ScmotdT.Scmotd getSCMOTDBById(String otd_otd, Context context){
		ScmotdT scmotdT = ScmotdT.Companion.getInstance(etiquetaBBDD);
		return scmotdT.consultaDondeUno(otd_otd);
	}

}
