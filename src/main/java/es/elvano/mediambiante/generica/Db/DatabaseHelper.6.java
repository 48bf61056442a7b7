package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JartinT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;
import com.example.admincliente.biblsinterface.tables.SgigriT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgipriT;
import com.example.admincliente.biblsinterface.tables.SgiteiT;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Punto;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.core.AppContext;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Builds the simplified row lists for the map and list views from myDataBase. Each method runs one
 * joined query, turns every row into a RowItemType2 and closes the cursor before returning.
 */
public class DatabaseHelper {

	private SQLiteDatabase myDataBase; 

    private final AppContext appContext;

	/**
	 * Lists incidents with their group, latest state, team, priority and icons. selection and
	 * selectionArgs go straight to the query. A null orderBy becomes an empty string, which means
	 * no ordering. context is only used to read the icon preference.
	 */
	public LinkedList<RowItemType2> getSGIINCSimplified(String selection,
													 String[] selectionArgs,
													 String orderBy, Context context)
	{
		LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
		String cadenaOrder = "";

		// Componemos el criterio de ordenacion
		if (orderBy != null)
			cadenaOrder = orderBy;

        // The sub join keeps, for each incident, only the sgiein rows whose dat_ein equals that
        // incident's latest date. If two rows share that date, both join and the incident is
        // listed twice. Incidents with no state row get null tei_ein and den_tei.
        Cursor cursor = myDataBase.query("sgiinc LEFT JOIN sgigri ON tin_inc = gri_gri " +
						"LEFT JOIN (select * from sgiein as s1 where s1.dat_ein = (select max(s2.dat_ein) from sgiein as s2 where s2.inc_ein = s1.inc_ein)) sub on sub.inc_ein = cod_inc " +
						"LEFT JOIN sgitei ON tei_ein = tei_tei " +
        "LEFT JOIN dfdbin dfdgin_ico_tei ON ico_tei = dfdgin_ico_tei.bin_bin " +
						"LEFT JOIN sgiequ ON equ_ein = equ_equ " +
        "LEFT JOIN dfdbin dfdgin_ico_gri ON ico_gri = dfdgin_ico_gri.bin_bin " +
							"LEFT JOIN sgipri ON pri_pri = pri_inc " +
                        "LEFT JOIN dfdbin dfdgin_ico_pri ON ico_pri = dfdgin_ico_pri.bin_bin"
                                ,
				// con esto indicamos que columnas concretas queremos seleccionar.
                new String[]{SgiincT.f.sincr_inc.name(), SgiincT.f.cod_inc.name(), SgiincT.f.dat_inc.name(), SgigriT.f.den_gri.name(),  SgiincT.f.lat_inc.name(), SgiincT.f.lon_inc.name(), SgieinT.f.tei_ein.name(),SgiteiT.f.den_tei.name(), "dfdgin_ico_tei."+ DfdbinT.f.bin_bin.name()+" dfdgin_ico_tei_bin_bin", "dfdgin_ico_tei."+ DfdbinT.f.mim_bin.name()+" dfdgin_ico_tei_mim_bin", SgiequT.f.den_equ.name() ,"dfdgin_ico_gri."+ DfdbinT.f.bin_bin.name()+" dfdgin_ico_gri_bin_bin", "dfdgin_ico_gri."+ DfdbinT.f.mim_bin.name()+" dfdgin_ico_gri_mim_bin", SgipriT.f.den_pri.name(), "dfdgin_ico_pri."+ DfdbinT.f.bin_bin.name()+" dfdgin_ico_pri_bin_bin", "dfdgin_ico_pri."+ DfdbinT.f.mim_bin.name()+" dfdgin_ico_pri_mim_bin"},

				// Filtro
				selection,
				// argumentos del filtro
				selectionArgs,
				// agrupamiento (no necesario en esta consulta)
				null,
				// criterio having (no necesario en esta consulta)
				null,
				// criterio orderBy
				cadenaOrder);

		// Read once before the loop, with "0" as the default. Only the exact text "1" enables it,
		// and it applies to every row.
		boolean pintarIconosNumerando = AppPreferenceManager.getValueStringGeneric(context,appContext.area() + "_pre_app_configuracion_campo_60328mostrar_ico_pri", "0").equals("1");

		while (cursor.moveToNext()) {
		    RowItemType2 item = new RowItemType2();

            Integer idIncidencia = cursor.getInt(cursor.getColumnIndex(SgiincT.f.cod_inc.name()));
            String idEstado =  cursor.getString(cursor.getColumnIndex(SgieinT.f.tei_ein.name()));
            // 8: incidencia pendiente, 7: incidencia resuelta
            int tipoEstado = 8;
            // A null state means no sgiein row joined, and the incident is shown as pending (8).
            if (idEstado!=null && SgieinT.isResolved(idEstado))
                tipoEstado = 7;

		    // The id text is built from the incident code and the state type, so the same code
		    // gives a different idAsociado once resolved. The title starts with this value.
		    item.idAsociado = RowItemType2.generateStringConIdAsociado(idIncidencia+"", tipoEstado);

			int sincronizado = cursor.getInt(cursor.getColumnIndex(SgiincT.f.sincr_inc.name()));
			item.syncState=sincronizado;

			item.titulo = item.idAsociado  + " " + cursor.getString(cursor.getColumnIndex(
					SgigriT.f.den_gri.name()));

			item.tipo = tipoEstado;

			item.fechaAlta = new GregorianCalendar().getTimeInMillis();
			item.fechaAlta = cursor.getLong(cursor.getColumnIndex(SgiincT.f.dat_inc.name()));

		    // A bad or missing position must not drop the incident. It falls back to a point at
		    // 0,0,0 and is still listed.
		    try {
                item.geometriaAsociada = new Geometria(cursor.getDouble(cursor.getColumnIndex(SgiincT.f.lat_inc.name())), cursor.getDouble(cursor.getColumnIndex(SgiincT.f.lon_inc.name())));
            } catch(Exception e){
		        e.printStackTrace();
                item.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + item.titulo);
            }

			String subtitulo1 = "";
            subtitulo1 = cursor.getString(cursor.getColumnIndex(SgiteiT.f.den_tei.name()));
			String subtitulo2 = "";
            subtitulo2 = cursor.getString(cursor.getColumnIndex(SgiequT.f.den_equ.name()));

            // null or empty names from the LEFT JOINs are replaced, so the subtitle always has two
            // parts.
            if (TextUtils.isEmpty(subtitulo1))
                subtitulo1 = "Sin estado";
            if (TextUtils.isEmpty(subtitulo2))
                subtitulo2 = "Sin equipo";
			item.subtitulo = subtitulo1+" - "+subtitulo2;

            int icoGriBin = cursor.getInt(cursor.getColumnIndex("dfdgin_ico_gri_bin_bin"));
            String icoGriMim = cursor.getString(cursor.getColumnIndex("dfdgin_ico_gri_mim_bin"));
            cursor.getInt(cursor.getColumnIndex("dfdgin_ico_tei_bin_bin"));
            cursor.getString(cursor.getColumnIndex("dfdgin_ico_tei_mim_bin"));
            int icoPriBin = cursor.getInt(cursor.getColumnIndex("dfdgin_ico_pri_bin_bin"));
            String icoPriMim = cursor.getString(cursor.getColumnIndex("dfdgin_ico_pri_mim_bin"));

            // With the preference on, the priority icon is the main icon and the group icon is the
            // small one. With it off, the two are swapped.
            if (pintarIconosNumerando)
            {
                item.iconFileName = Dfdbin_Completed.getNombreIconCahce(icoPriBin, icoPriMim);
                item.iconFileNameSmall = Dfdbin_Completed.getNombreIconCahce(icoGriBin, icoGriMim);
            }
            else
            {
			    item.iconFileName = Dfdbin_Completed.getNombreIconCahce(icoGriBin, icoGriMim);
                item.iconFileNameSmall = Dfdbin_Completed.getNombreIconCahce(icoPriBin, icoPriMim);
            }

            // Incidents whose sincr_inc is 2 are skipped. Every other sync state is listed.
            if (sincronizado != 2)
                lista.add(item);
		}
		cursor.close();

		return lista;
	}

	/**
	 * Lists gardens (tipo 4) with their type name, 'CLA' colour and type icon. Withdrawn rows and
	 * rows in sync state 2 are left out.
	 */
	public LinkedList<RowItemType2> getJARJARSimplified(String selection,
													String[] selectionArgs,
													String orderBy)
	{
		LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
		String cadenaOrder = "";

		// Componemos el criterio de ordenacion
		if (orderBy != null)
			cadenaOrder = orderBy;

		// The 'CLA' test sits inside the ON clause so gardens without that variable still appear,
		// with val_vja null. Moved into WHERE, it would drop them. A garden with several 'CLA'
		// rows appears once per row.
		Cursor cursor = myDataBase.query("jarjar LEFT JOIN jarvja ON (jar_jar = jar_vja AND var_vja='CLA')" +
						" LEFT JOIN jartin ON tin_jar = tin_tin" +
						" LEFT JOIN dfdbin ON ico_tin = bin_bin"

                                ,
				// con esto indicamos que columnas concretas queremos seleccionar.
				new String[]{ JarjarT.f.sincr_jar.name(),
                        JarjarT.f.jar_jar.name(),
                        JarjarT.f.fac_jar.name(),
                        JarvjaT.f.val_vja.name(),
                        JarjarT.f.geo_jar.name(),
                        JartinT.f.den_tin.name(),
                        DfdbinT.f.bin_bin.name(),
                        DfdbinT.f.mim_bin.name(),
                        JarjarT.f.fba_jar.name()
                },

				// Filtro
				selection,
				// argumentos del filtro
				selectionArgs,
				// agrupamiento (no necesario en esta consulta)
				null,
				// criterio having (no necesario en esta consulta)
				null,
				// criterio orderBy
				cadenaOrder);

		String mensaje_err = "";

		while (cursor.moveToNext()) {
			RowItemType2 item = new RowItemType2();

			String idJardin = cursor.getString(cursor.getColumnIndex(JarjarT.f.jar_jar.name()));
			int tipoDatoAsocidado = 4;
			item.idAsociado = RowItemType2.generateStringConIdAsociado(idJardin+"", tipoDatoAsocidado);

			int sincronizado = cursor.getInt(cursor.getColumnIndex(JarjarT.f.sincr_jar.name()));
			item.syncState=sincronizado;



			if (item.idAsociado.contains("015707"))
				Log.e("DAT","estado 015707 " + item.syncState);

			item.titulo = item.idAsociado+"";

			item.tipo = 4;

			item.fechaAlta = new GregorianCalendar().getTimeInMillis();
			item.fechaAlta = cursor.getLong(cursor.getColumnIndex(JarjarT.f.fac_jar.name()));

            Long fecha_baja_l = cursor.getLong(cursor.getColumnIndex(JarjarT.f.fba_jar.name()));
            // Any positive fba_jar marks the garden as withdrawn, and it is left out of the list.
            // A zero or negative value keeps it.
            boolean baja = (fecha_baja_l != null && fecha_baja_l > 0);


		    try {

                // The geometry text is parsed by Geometria. Any failure falls back to a point at
                // 0,0,0 so the row is kept.
                String geometria = cursor.getString(cursor.getColumnIndex(JarjarT.f.geo_jar.name()))                            ;
                item.geometriaAsociada = new Geometria(geometria, true);
            } catch(Exception e){
		        e.printStackTrace();
                item.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + item.titulo);
            }

			item.subtitulo = cursor.getString(cursor.getColumnIndex(JartinT.f.den_tin.name()));

            String val_str = cursor.getString(cursor.getColumnIndex(JarvjaT.f.val_vja.name()));

            String valor_color_argb = null;
            try {

                if (!TextUtils.isEmpty(val_str)) {
                    // Text that is not a decimal int throws NumberFormatException here. That is
                    // caught below, so the colour stays null and the row is still listed.
                    Integer color_arg = Integer.valueOf(Integer.parseInt(val_str));
                    // The value is parsed as a signed decimal int, and the mask keeps only the low
                    // 24 bits, so any alpha byte is dropped. For example, "16711680" gives
                    // "#FF0000", and "-16776961" (0xFF0000FF) gives "#0000FF".
                    valor_color_argb = String.format("#%06X", (0xFFFFFF & color_arg));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                String mensaje = (e.getMessage()!=null? e.getMessage() : "");
                // The length is checked before appending, so the text can pass 5000 characters by
                // one message. After that, nothing more is added.
                if (mensaje_err.length()<5000) {
                    mensaje_err = mensaje_err
                            + "\n Registro " + idJardin + " JarvjaT.f.val_vja formato incorrecto \n" + mensaje;
                }
            }

			// A new map for each row. Key 4 holds "#RRGGBB" or null when there is no valid colour.
			item.extras = new HashMap<>();
			// 4: valor del color ARGB
			item.extras.put(4, valor_color_argb);

            // The icon comes from the dfdbin row joined through the type's ico_tin.
            item.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()))
             , cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))
            );

            // Rows are built in full but only added when the sync state is not 2 and the row is
            // not withdrawn.
            if (sincronizado != 2 && !baja)
                lista.add(item);
		}
		cursor.close();

		return lista;
	}



    /**
     * Runs the same query and filters as getJARJARSimplified, but tags each row with type 23
     * instead of 4. The two must be kept in step by hand.
     */
    public LinkedList<RowItemType2> getTramosSimplified(String selection,
                                                           String[] selectionArgs,
                                                           String orderBy)
    {
        LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
        String cadenaOrder = "";

        // Componemos el criterio de ordenacion
        if (orderBy != null)
            cadenaOrder = orderBy;

        Cursor cursor = myDataBase.query("jarjar LEFT JOIN jarvja ON (jar_jar = jar_vja AND var_vja='CLA')" +
                        " LEFT JOIN jartin ON tin_jar = tin_tin" +
                        " LEFT JOIN dfdbin ON ico_tin = bin_bin"

                ,
                // con esto indicamos que columnas concretas queremos seleccionar.
                new String[]{ JarjarT.f.sincr_jar.name(),
                        JarjarT.f.jar_jar.name(),
                        JarjarT.f.fac_jar.name(),
                        JarvjaT.f.val_vja.name(),
                        JarjarT.f.geo_jar.name(),
                        JartinT.f.den_tin.name(),
                        DfdbinT.f.bin_bin.name(),
                        DfdbinT.f.mim_bin.name(),
                        JarjarT.f.fba_jar.name()
                },

                // Filtro
                selection,
                // argumentos del filtro
                selectionArgs,
                // agrupamiento (no necesario en esta consulta)
                null,
                // criterio having (no necesario en esta consulta)
                null,
                // criterio orderBy
                cadenaOrder);

        String mensaje_err = "";

        while (cursor.moveToNext()) {
            RowItemType2 item = new RowItemType2();

            String idJardin = cursor.getString(cursor.getColumnIndex(JarjarT.f.jar_jar.name()));
            int tipoDatoAsocidado = 23;
            item.idAsociado = RowItemType2.generateStringConIdAsociado(idJardin+"", tipoDatoAsocidado);

            int sincronizado = cursor.getInt(cursor.getColumnIndex(JarjarT.f.sincr_jar.name()));
            item.syncState=sincronizado;



            if (item.idAsociado.contains("015707"))
                Log.e("DAT","estado 015707 " + item.syncState);

            item.titulo = item.idAsociado+"";

            item.tipo = 23;

            item.fechaAlta = new GregorianCalendar().getTimeInMillis();
            item.fechaAlta = cursor.getLong(cursor.getColumnIndex(JarjarT.f.fac_jar.name()));

            Long fecha_baja_l = cursor.getLong(cursor.getColumnIndex(JarjarT.f.fba_jar.name()));
            boolean baja = (fecha_baja_l != null && fecha_baja_l > 0);


            try {

                String geometria = cursor.getString(cursor.getColumnIndex(JarjarT.f.geo_jar.name()))                            ;
                item.geometriaAsociada = new Geometria(geometria, true);
            } catch(Exception e){
                e.printStackTrace();
                item.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + item.titulo);
            }

            item.subtitulo = cursor.getString(cursor.getColumnIndex(JartinT.f.den_tin.name()));

            String val_str = cursor.getString(cursor.getColumnIndex(JarvjaT.f.val_vja.name()));

            String valor_color_argb = null;
            try {

                if (!TextUtils.isEmpty(val_str)) {
                    Integer color_arg = Integer.valueOf(Integer.parseInt(val_str));
                    valor_color_argb = String.format("#%06X", (0xFFFFFF & color_arg));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                String mensaje = (e.getMessage()!=null? e.getMessage() : "");
                if (mensaje_err.length()<5000) {
                    mensaje_err = mensaje_err
                            + "\n Registro " + idJardin + " JarvjaT.f.val_vja formato incorrecto \n" + mensaje;
                }
            }

            item.extras = new HashMap<>();
            // 4: valor del color ARGB
            item.extras.put(4, valor_color_argb);

            item.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()))
                    , cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))
            );

            if (sincronizado != 2 && !baja)
                lista.add(item);
        }
        cursor.close();

        return lista;
    }


    /**
     * Lists jarejl elements (tipo 22) keyed by ser_ejl, with the element name, colour col_elj and
     * element icon. Withdrawn rows and rows in sync state 2 are left out.
     */
    public LinkedList<RowItemType2> getJAREJL(String selection,
												 String[] selectionArgs,
												 String orderBy)
	{
		LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
		String cadenaOrder = "";

		// Componemos el criterio de ordenacion
		if (orderBy != null)
			cadenaOrder = orderBy;

		// jarelj is matched on both tej and elj. Matching only one of them would join every
		// element of the type and repeat rows.
		Cursor cursor = myDataBase.query("jarejl LEFT JOIN jarelj ON (tej_ejl = tej_elj AND elj_ejl = elj_elj)"
						+ " LEFT JOIN jartej ON tej_elj = tej_tej"
						+ " LEFT JOIN dfdbin ON ico_elj = bin_bin"

				,
				// con esto indicamos que columnas concretas queremos seleccionar.
				new String[]{ JarejlT.f.sincr_ejl.name(),
                        JarejlT.f.ser_ejl.name(),
						JarejlT.f.fac_ejl.name(),
						JarejlT.f.geo_ejl.name(),
						JareljT.f.den_elj.name(),
                        JareljT.f.col_elj.name(),
						DfdbinT.f.bin_bin.name(),
						DfdbinT.f.mim_bin.name(),
                        JarejlT.f.fba_ejl.name()
				},

				// Filtro
				selection,
				// argumentos del filtro
				selectionArgs,
				// agrupamiento (no necesario en esta consulta)
				null,
				// criterio having (no necesario en esta consulta)
				null,
				// criterio orderBy
				cadenaOrder);

		String mensaje_err = "";

		while (cursor.moveToNext()) {
			RowItemType2 item = new RowItemType2();

			// The id shown and encoded in idAsociado comes from ser_ejl.
			String idEjl = cursor.getString(cursor.getColumnIndex(JarejlT.f.ser_ejl.name()));
			int tipoDatoAsocidado = 22;
			item.idAsociado = RowItemType2.generateStringConIdAsociado(idEjl+"", tipoDatoAsocidado);

			int sincronizado = cursor.getInt(cursor.getColumnIndex(JarejlT.f.sincr_ejl.name()));
			item.syncState=sincronizado;

			item.titulo = item.idAsociado+"";

			item.tipo = 22;

			item.fechaAlta = new GregorianCalendar().getTimeInMillis();
			item.fechaAlta = cursor.getLong(cursor.getColumnIndex(JarejlT.f.fac_ejl.name()));

            Long fecha_baja_l = cursor.getLong(cursor.getColumnIndex(JarejlT.f.fba_ejl.name()));
            boolean baja = (fecha_baja_l != null && fecha_baja_l > 0);


            try {

                String geometria = cursor.getString(cursor.getColumnIndex(JarejlT.f.geo_ejl.name()))                            ;
                item.geometriaAsociada = new Geometria(geometria, true);

            } catch(Exception e){
		        e.printStackTrace();
                item.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + item.titulo);
            }

			item.subtitulo = cursor.getString(cursor.getColumnIndex(JareljT.f.den_elj.name()));

            String val_str = cursor.getString(cursor.getColumnIndex(JareljT.f.col_elj.name()));

            String valor_color_argb = null;
            try {

                if (!TextUtils.isEmpty(val_str)) {
                    Integer color_arg = Integer.valueOf(Integer.parseInt(val_str));
                    valor_color_argb = String.format("#%06X", (0xFFFFFF & color_arg));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                String mensaje = (e.getMessage()!=null? e.getMessage() : "");
                if (mensaje_err.length()<5000) {
                    mensaje_err = mensaje_err
                            + "\n Registro " + idEjl + " JarvjaT.f.val_vja formato incorrecto \n" + mensaje;
                }
            }

			item.extras = new HashMap<>();
			// 4 y 3: claves de extras para el color
			item.extras.put(4, valor_color_argb);
			// The same colour is stored under keys 4 and 3. Only this method fills key 3.
			item.extras.put(3, valor_color_argb);

            item.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()))
             , cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))
            );

            if (sincronizado != 2 && !baja)
                lista.add(item);
		}
		cursor.close();

		return lista;
	}

    /**
     * Runs the same query and filters as getJAREJL, but tags rows with type 24 and stores the
     * colour only under key 4.
     */
    public LinkedList<RowItemType2> getPozos(String selection,
                                                  String[] selectionArgs,
                                                  String orderBy)
    {
        LinkedList<RowItemType2> lista = new LinkedList<RowItemType2>();
        String cadenaOrder = "";

        // Componemos el criterio de ordenacion
        if (orderBy != null)
            cadenaOrder = orderBy;

        Cursor cursor = myDataBase.query("jarejl LEFT JOIN jarelj ON (tej_ejl = tej_elj AND elj_ejl = elj_elj)"
                        + " LEFT JOIN jartej ON tej_elj = tej_tej"
                        + " LEFT JOIN dfdbin ON ico_elj = bin_bin"

                ,
                // con esto indicamos que columnas concretas queremos seleccionar.
                new String[]{ JarejlT.f.sincr_ejl.name(),
                        JarejlT.f.ser_ejl.name(),
                        JarejlT.f.fac_ejl.name(),
                        JarejlT.f.geo_ejl.name(),
                        JareljT.f.den_elj.name(),
                        JareljT.f.col_elj.name(),
                        DfdbinT.f.bin_bin.name(),
                        DfdbinT.f.mim_bin.name(),
                        JarejlT.f.fba_ejl.name()
                },

                // Filtro
                selection,
                // argumentos del filtro
                selectionArgs,
                // agrupamiento (no necesario en esta consulta)
                null,
                // criterio having (no necesario en esta consulta)
                null,
                // criterio orderBy
                cadenaOrder);

        String mensaje_err = "";

        while (cursor.moveToNext()) {
            RowItemType2 item = new RowItemType2();

            String idEjl = cursor.getString(cursor.getColumnIndex(JarejlT.f.ser_ejl.name()));
            int tipoDatoAsocidado = 24;
            item.idAsociado = RowItemType2.generateStringConIdAsociado(idEjl+"", tipoDatoAsocidado);

            int sincronizado = cursor.getInt(cursor.getColumnIndex(JarejlT.f.sincr_ejl.name()));
            item.syncState=sincronizado;

            item.titulo = item.idAsociado+"";

            item.tipo = 24;

            item.fechaAlta = new GregorianCalendar().getTimeInMillis();
            item.fechaAlta = cursor.getLong(cursor.getColumnIndex(JarejlT.f.fac_ejl.name()));

            Long fecha_baja_l = cursor.getLong(cursor.getColumnIndex(JarejlT.f.fba_ejl.name()));
            boolean baja = (fecha_baja_l != null && fecha_baja_l > 0);


            try {

                String geometria = cursor.getString(cursor.getColumnIndex(JarejlT.f.geo_ejl.name()))                            ;
                item.geometriaAsociada = new Geometria(geometria, true);

            } catch(Exception e){
                e.printStackTrace();
                item.geometriaAsociada = new Geometria(new Punto(0.0F, 0.0, 0.0));
                Log.e("DAT", "puntos erroneo " + item.titulo);
            }

            item.subtitulo = cursor.getString(cursor.getColumnIndex(JareljT.f.den_elj.name()));

            String val_str = cursor.getString(cursor.getColumnIndex(JareljT.f.col_elj.name()));

            String valor_color_argb = null;
            try {

                if (!TextUtils.isEmpty(val_str)) {
                    Integer color_arg = Integer.valueOf(Integer.parseInt(val_str));
                    valor_color_argb = String.format("#%06X", (0xFFFFFF & color_arg));
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                String mensaje = (e.getMessage()!=null? e.getMessage() : "");
                if (mensaje_err.length()<5000) {
                    mensaje_err = mensaje_err
                            + "\n Registro " + idEjl + " JarvjaT.f.val_vja formato incorrecto \n" + mensaje;
                }
            }

            item.extras = new HashMap<>();
            // 4: valor del color ARGB
            item.extras.put(4, valor_color_argb);

            item.iconFileName = Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()))
                    , cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))
            );

            if (sincronizado != 2 && !baja)
                lista.add(item);
        }
        cursor.close();

        return lista;
    }
}
