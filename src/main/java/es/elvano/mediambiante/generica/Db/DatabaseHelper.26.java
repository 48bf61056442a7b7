package es.elvano.mediambiante.generica.Db;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GpeimgT;
import com.example.admincliente.biblsinterface.tables.GpsscoT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.JarajlT;
import com.example.admincliente.biblsinterface.tables.JaroajT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.TablasActivadasTest;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Reads and writes the app tables through myDataBase and the per-area table instances. Exceptions
 * are caught and printed, so readers return an empty or partial result instead of throwing.
 */
public class DatabaseHelper {
    private static final String LOG_TAG;
    private final AppContext appContext;
    private SQLiteDatabase myDataBase;

    /**
     * Callback for rellenaVariastablasTest. It is polled for cancellation before each row, given
     * progress, and told about the end of the run.
     */
    public interface Rellena10TablasTestListener {
        boolean seHaCanceladoHilo();

        void success();

        void setProgress(int progress, int max);
    }

    public LinkedList<String> getIconsInvArbolado(String where, String[] whereArgs, String orderBy) {

        LinkedList<String> result = new LinkedList<>();
        Cursor cursor;
        try {
            // An empty orderBy adds no ORDER BY clause, so rows come back in whatever order SQLite
            // returns them.
            if (orderBy == null)
                orderBy = "";

            String[] projection = new String[]{DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name()};

            // The table argument carries its own WHERE. It keeps only dfdbin rows whose bin_bin
            // appears as ico_vli in imavli rows with lva_vli '321'.
            cursor = this.myDataBase.query(
                    "dfdbin WHERE bin_bin IN (SELECT DISTINCT ico_vli FROM imavli WHERE " + ImavliT.f.lva_vli.name() + "= '321')"
                    , projection, where, whereArgs, null, null, orderBy);

            while (cursor.moveToNext()) {
                // Each row becomes an icon cache name built from bin_bin and mim_bin. Rows are not
                // deduplicated beyond what the subquery gives.
                result.add(Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))));
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public LinkedList<String> getIconsSgitei(String where, String[] whereArgs, String orderBy) {

        LinkedList<String> result = new LinkedList<>();
        Cursor cursor;
        try {
            if (orderBy == null)
                orderBy = "";

            String[] projection = new String[]{DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name()};

            // Keeps only dfdbin rows whose bin_bin is used as ico_tei somewhere in sgitei.
            cursor = this.myDataBase.query(
                    "dfdbin WHERE bin_bin IN (SELECT DISTINCT ico_tei FROM sgitei)"
                    , projection, where, whereArgs, null, null, orderBy);

            while (cursor.moveToNext()) {
                result.add(Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))));
            }

            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public LinkedList<String> getIconsCCAIZV(String where, String[] whereArgs, String orderBy) {

        LinkedList<String> result = new LinkedList<>();
        Cursor cursor;
        try {
            if (orderBy == null)
                orderBy = "";

            String[] projection = new String[]{DfdbinT.f.bin_bin.name(), DfdbinT.f.mim_bin.name()};

            // distinct plus GROUP BY ico_izv yields one row per icon id. Because of the LEFT JOIN,
            // an ico_izv with no dfdbin match gives null columns, which getInt reads as 0.
            cursor = this.myDataBase.query(
                    true,
                    "ccaizv LEFT JOIN dfdbin ON ico_izv = bin_bin"
                    , projection, where, whereArgs, CcaizvT.f.ico_izv.name(), null, null, orderBy);

            while (cursor.moveToNext()) {
                result.add(Dfdbin_Completed.getNombreIconCahce(cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name())), cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()))));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /********************************************************
     * Obtiene de la base de datos los nombres de las listas de imavli
     *********************************************************************************************/

    public HashMap<String, String> getNombresListasIMAVLI(String where, String[] whereArgs, String orderBy) {
        // Keyed by lva_vli. If two rows share a key, the later row's obs_vli replaces the earlier
        // one.
        HashMap<String, String> result = new HashMap<String, String>();
        Cursor cursor;
        try {
            if (orderBy == null)
                orderBy = "";
            String[] projection = new String[]{ImavliT.f.lva_vli.name(), ImavliT.f.obs_vli.name()};
            cursor = this.myDataBase.query("imavli", projection, where, whereArgs, null, null, orderBy);
            while (cursor.moveToNext()) {
                result.put(cursor.getString(cursor.getColumnIndex(ImavliT.f.lva_vli.name())),
                        cursor.getString(cursor.getColumnIndex(ImavliT.f.obs_vli.name())));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public HashMap<Integer, App_Dfdbin> getIconosDfdbin(String area) {
        HashMap<Integer, App_Dfdbin> result = new HashMap<Integer, App_Dfdbin>();
        Cursor cursor;
        try {

            cursor = ((DfdbinT) DfdbinT.instancias.getInstance(area)).consultaTodo(false);

            while (cursor.moveToNext()) {
                int bin = cursor.getInt(cursor.getColumnIndex(DfdbinT.f.bin_bin.name()));
                String mim = cursor.getString(cursor.getColumnIndex(DfdbinT.f.mim_bin.name()));
                // Keyed by bin_bin. A repeated id keeps only the last row read.
                result.put(bin, new App_Dfdbin(bin, mim));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Only a thrown exception makes this return false. The row id returned by insert is not
     * examined.
     */
    public boolean insertSGIAPI(app_sgiapi i) {
        try {
            ContentValues values = new ContentValues();
            values.put("act_api", i.act_api);
            values.put("api_api", i.api_api);
            values.put("den_api", i.den_api);
            values.put("gpr_api", i.gpr_api);
            values.put("gru_api", i.gru_api);
            values.put("ico_api", i.ico_api);
            values.put("mul_api", i.mul_api);
            values.put("obs_api", i.obs_api);
            values.put("pos_api", i.pos_api);
            myDataBase.insert("sgiapi", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Log.d(LOG_TAG, "Inserted:" + i);
        return true;
    }

    public boolean insertSGIDEI(app_sgidei i) {
        try {
            ContentValues values = new ContentValues();
            values.put("act_dei", i.act_dei);
            values.put("api_dei", i.api_dei);
            values.put("dei_dei", i.dei_dei);
            values.put("den_dei", i.den_dei);
            values.put("gru_dei", i.gru_dei);
            values.put("ico_dei", i.ico_dei);
            values.put("obs_dei", i.obs_dei);
            values.put("pos_dei", i.pos_dei);
            myDataBase.insert("sgidei", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Log.d(LOG_TAG, "Inserted:" + i);
        return true;
    }

    public boolean insertSGIGRI(app_sgigri i) {
        try {
            ContentValues values = new ContentValues();
            values.put("act_gri", i.act_gri);
            values.put("den_gri", i.den_gri);
            values.put("gri_gri", i.gri_gri);
            values.put("grp_gri", i.grp_gri);
            values.put("grx_gri", i.grx_gri);
            values.put("ico_gri", i.ico_gri);
            values.put("obs_gri", i.obs_gri);
            myDataBase.insert("sgigri", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Log.d(LOG_TAG, "Inserted:" + i);
        return true;
    }


    public File dumpAndGetVideo(int obj, Context context, String area) {
        // obj is an int, so concatenating it into the selection cannot inject text. At most the
        // first matching row is used.
        Cursor c = ((SgiobjT) SgiobjT.instancias.getInstance(area)).getBd().query(((SgiobjT) SgiobjT.instancias.getInstance(area)).getNombre(), null, SgiobjT.f.obj_obj.name()+"="+ obj, null, null, null, null);

        File filems = null;
        if (c.moveToNext()) {
            byte[] bin = c.getBlob(c.getColumnIndex(SgiobjT.f.bin_obj.name()));

            try {
                // createTempFile picks a unique name in the disk cache dir, so repeated calls
                // never overwrite each other. The caller owns the returned file.
                filems = File.createTempFile("temp", ".mp4", Utils.getDiskCacheDir(context));
                FileOutputStream fos = new FileOutputStream(filems);
                fos.write(bin);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                c.close();
                return null;
            }
        } else {
            c.close();
            return null;
        }
        return filems;
    }


    public boolean insertSGIIND(app_sgiind i) {
        try {
            ContentValues values = new ContentValues();
            values.put("api_ind", i.api_ind);
            values.put("dei_ind", i.dei_ind);
            values.put("gru_ind", i.gru_ind);
            values.put("inc_ind", i.inc_ind);
            values.put("num_ind", i.num_ind);
            myDataBase.insert("sgiind", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        Log.d(LOG_TAG, "Inserted:" + i);
        return true;
    }


    public boolean insertPRDDVE(PantallaForm context, HashMap<ComponenteInterfaz, Object> values, Context ctx, String area) {
        long result = 0;
        try {

            // Each answer is looked up by its form component id: 101, 201, 301 and 401.
            RowItem exp = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(101, values));
            ImavliT.Imavli vehIma = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(201, values), 201, ctx);
            String idVehEquipo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(301, values));
            String observaciones = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(401, values));

            result = ((PrddveT) PrddveT.instancias.getInstance(area)).insert(exp.getObjetoAsociadoString(), vehIma.getVli_vli(), idVehEquipo, observaciones, null, 0L);

            // A row id of -1 is treated as a failed insert.
            if (result == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + result);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    public boolean insertGPEIMG(PantallaForm context, HashMap<ComponenteInterfaz, Object> values, Context ctx, String area) {
        long result = 0;
        try {
            // parseInt throws on a non-numeric id. The catch then turns that into false.
            int parId = Integer.parseInt(Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61973, values)).getObjetoAsociadoString());
            RespuestaFotosTodoPrincipalVF fotosSacadas = Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(62073, values));

            boolean todoOk = true;
            // With no photo answer nothing is inserted and the result is true.
            if (fotosSacadas != null) {
                for (RowItem fotoNueva : fotosSacadas.getFotosNuevas()) {
                    // One GpeimgT row per new photo, all under the same parId. Later photos are
                    // still tried after one fails.
                    result = ((GpeimgT) GpeimgT.instancias.getInstance(area)).insert(parId, fotoNueva.getIconFileName());

                    if (result == -1) {
                        Log.e(LOG_TAG, "** insert into GpeimgT error:" + result);
                        todoOk = false;
                    }
                    // The local photo file is deleted after every insert attempt, whether or not
                    // that insert succeeded.
                    File file = new File(fotoNueva.getIconFileName());
                    if (file.exists())
                        file.delete();
                }
            }

            return todoOk;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    // planif trabajadores jornada.
    public boolean insertJAROAJ(PantallaForm context, HashMap<ComponenteInterfaz, Object> values, Context ctx, String area, Boolean app_is_100percent) {
        long result;
        int ajlId;
        // Base de los identificadores de los componentes del formulario
        int baseId;
        String idAsociado;
        boolean huboErrores = false;
        String trabajadores = "";
        try {

            // app_is_100percent is a Boolean, so null throws on unboxing and the method returns
            // false.
            if (app_is_100percent) {
                String idAcceso = ((RowItem) Utils.getObjetoAsociadoRespuesta(62775, values)).getObjetoAsociadoString();
                idAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62275, values)).getObjetoAsociadoString();
                Object objeto = Utils.getObjetoAsociadoRespuesta(62475, values);
                String importe = objeto != null ? objeto.toString() : "";
                // The long row id is cast to int. A failed insert still reads as -1.
                ajlId = (int) ((JarajlT) JarajlT.instancias.getInstance(area)).insert(idAsociado, importe, idAcceso);

                if (ajlId == -1) {
                    Log.e(LOG_TAG, "** insert into JarajlT error:" + ajlId);
                    huboErrores = true;
                }
                // With this base, notes come from 62375 (baseId + 2000) and workers from 62575
                // (baseId + 2200).
                baseId = 60375;
            } else {
                String jaoId = RowItemType2.extractIdAsociado(Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62174, values)).getObjetoAsociadoString());
                int jaoIdInt = Integer.parseInt(jaoId);
                String insHorIni = Utils.getObjetoAsociadoRespuesta(60975, values).toString();//hora inicio
                String insHorFin = Utils.getObjetoAsociadoRespuesta(60976, values).toString();//hora fin
                String insMin = Utils.getObjetoAsociadoRespuesta(60874, values).toString();//minutos descanso
                // The preference key is prefixed with the area from MyApp's context, not with the
                // area parameter.
                String insRuta = AppPreferenceManager.getValueStringGeneric(ctx, MyApp.getAppContext().area() + "_pre_app_configuracion_campo_32_hoja_ruta", "");

                idAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62274, values)).getObjetoAsociadoString();
                Object o = Utils.getObjetoAsociadoRespuesta(62474, values);//fechaPrevista
                String fechaPartes = o != null ? o.toString() : "";

                ajlId = (int) ((JarajlT) JarajlT.instancias.getInstance(area)).insert(jaoIdInt, idAsociado, fechaPartes, insMin, insHorIni, insHorFin, insRuta);

                if (ajlId == -1) {
                    Log.e(LOG_TAG, "** insert into JarajlT error:" + ajlId);
                    huboErrores = true;
                }
                // With this base, notes come from 62374 and workers from 62574.
                baseId = 60374;
            }

            // Worker rows reference ajlId, so none are written once the header insert has failed.
            if (!huboErrores) {
                String notas = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(baseId + 2000, values));
                RespuestaSpinnerGridview respuesta = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(baseId + 2200, values));

                if (respuesta != null && respuesta.seleccionados != null) {
                    //recorro los trabajadores
                    for (Map.Entry<RowItem, LinkedList<RowItemExtras>> rpas : respuesta.seleccionados.entrySet()) {
                        trabajadores = rpas.getKey().getObjetoAsociadoString();

                        result = ((JaroajT) JaroajT.instancias.getInstance(area)).insert(ajlId, trabajadores, idAsociado, notas);

                        if (result == -1) {
                            Log.e(LOG_TAG, "** insert into JaroajT error:" + result);
                            huboErrores = true;
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return !huboErrores;
    }

    public RowItem getJarajl(String selection, String[] selectionArgs) {
        RowItem result = null;
        Cursor cursor;
        try {
            // The limit is appended through orderBy, which leaves at most the row with the newest
            // fec_ajl.
            String orderBy = JarajlT.f.fec_ajl.name() + " desc limit 1";

            String[] projection = new String[]{JarajlT.f.ajl_ajl.name()};
            cursor = this.myDataBase.query("jarajl", projection, selection, selectionArgs, null, null, orderBy);

            // Returns null when no row matches. Otherwise ajl_ajl is wrapped in a RowItem as a
            // string.
            while (cursor.moveToNext()) {
                result = new RowItem(null, "" + cursor.getLong(cursor.getColumnIndex(JarajlT.f.ajl_ajl.name())), null, "", String.class);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Inserta filas de prueba en las tablas activadas en tablasActivadasTest,
     * numero filas por tabla, salvo que se cancele el hilo.
     *
     * @param tablasActivadasTest tablas en las que se insertan filas
     */

    public void rellenaVariastablasTest(final Context context, String area, final int numero, Rellena10TablasTestListener rellena10TablasTestListener, TablasActivadasTest tablasActivadasTest) {

        // Appended to every uuid so that text fields carry &, < and > along with a space-separated
        // suffix.
        String tildes = " - prueba & < > ";
        try {
            String user = appContext.user();

            RowItem ccaIzv = new RowItem(null, "", "", "0101FZN", String.class);
            // Cancellation is checked before each row. Progress is reported as i of numero, so the
            // last report is numero - 1.
            for (int i = 0; i < numero; i++) {
                if (rellena10TablasTestListener.seHaCanceladoHilo())
                    break;
                rellena10TablasTestListener.setProgress(i, numero);

                java.util.Calendar cal = Utils.getFechaAleatoria();

                String uuid = Utils.getRandomUUID();
                // The row index makes each text value unique, even when the same uuid text is
                // reused across tables.
                uuid = uuid + tildes + i;
                // Every generated row shares these fixed coordinates. Only the date from
                // getFechaAleatoria and the uuid vary.
                double latitud = 40.5067149;
                double longitud = -3.6711577;
                // Each flag in tablasActivadasTest enables one table independently. With none set,
                // the loop only reports progress.
                if (tablasActivadasTest.cbVehcmv)
                    ((VehcmvT) VehcmvT.instancias.getInstance(area)).insert(ccaIzv, cal, 8555d, uuid, "Km");
                if (tablasActivadasTest.cbSgiinc)
                    ((SgiincT) SgiincT.instancias.getInstance(area)).insert(uuid, new RowItem(null, "", "", "114", String.class), uuid, null, null, cal, uuid, null, null, 0d, null, "");
                if (tablasActivadasTest.cbPrdvos)
                    ((PrdvosT) PrdvosT.instancias.getInstance(area)).insert(cal, new RowItem(null, "", "", "10", String.class), 8855d, "prueba", "01", "0/" + cal.getTimeInMillis(), "01", 100d);
                if (tablasActivadasTest.cbPrdsuv)
                    ((PrdsuvT) PrdsuvT.instancias.getInstance(area)).insert(ccaIzv, new RowItem(null, "", "", "101", String.class), new RowItem(null, "", "", "01", String.class), "" + i, 100f, uuid, cal, false);
                if (tablasActivadasTest.cbPrdepl)
                    ((PrdeplT) PrdeplT.instancias.getInstance(area)).insert(new RowItem(null, "", "", "01", String.class), new RowItem(null, "", "", "7", String.class), new RowItem(null, "", "", "001", String.class), new RowItem(null, "", "", "2", String.class), uuid, uuid, cal, false, "", null);
                if (tablasActivadasTest.cbPrddel)
                    ((PrddelT) PrddelT.instancias.getInstance(area)).insert(123815, new RowItem(null, "", "", "13", String.class), 1, "566", "455", false, uuid, null);
                if (tablasActivadasTest.cbGpssco)
                    ((GpsscoT) GpsscoT.instancias.getInstance(area)).inserta("A0001", cal, latitud, longitud, "100", uuid);
                if (tablasActivadasTest.cbGesspa)
                    ((GesspaT) GesspaT.instancias.getInstance(area)).insert(28903, "Y25", uuid, cal, longitud, latitud);
                if (tablasActivadasTest.cbGcorcu)
                    ((GcorcuT) GcorcuT.instancias.getInstance(area)).insert(46681, 10037, null, "81009348", new RowItem(null, "", "", "1", String.class), user);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after a cancel and after an exception too, so success only means the run has
        // ended.
        rellena10TablasTestListener.success();

    }

}
