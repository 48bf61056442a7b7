package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.example.admincliente.biblsinterface.TablesCompleted.Dfdbin_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.DfdbinT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.InsiadT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoJardin;
import es.elvano.mediambiante.generica.R;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Reads rows from the local SQLite tables and builds the fixed checkbox option lists. Each option
 * list is rebuilt on every call, so its string resources are resolved again each time.
 */
public class DatabaseHelper {

    /**
     * Every query method reads through this handle, so it must be open before any of them is
     * called.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Returns null when no row matches. Otherwise it returns the first row the cursor yields. The
     * context argument is not used.
     */
    public JarjarT.Jarjar getJARJAR(String selections, String[] selectionArgs, Context context) {
        JarjarT.Jarjar result = null;
        // An empty orderBy adds no ORDER BY clause, so which row comes first when several match is
        // up to SQLite.
        Cursor cursor = myDataBase.query("jarjar", new String[]{
                JarjarT.JardinesColumn.jar_jar.name(),
                JarjarT.JardinesColumn.den_jar.name(),
                JarjarT.JardinesColumn.obs_jar.name(),
                JarjarT.JardinesColumn.tin_jar.name(),
                JarjarT.JardinesColumn.dir_jar.name(),
                JarjarT.JardinesColumn.cex_jar.name(),
                JarjarT.JardinesColumn.fac_jar.name(),
                JarjarT.JardinesColumn.cor_jar.name(),
                JarjarT.JardinesColumn.est_jar.name(),
                JarjarT.JardinesColumn.geo_jar.name(),
        }, selections, selectionArgs, null, null, "");
        // Only the first matching row is read
        boolean encontrado = false;
        // The flag only stops the loop after the cursor has moved once more past the matched row.
        // That extra step reads nothing.
        while(cursor.moveToNext() && !encontrado) {
            encontrado = true;
            result = new JarjarT.Jarjar();
            result.jar_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.jar_jar.name()));
            result.den_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.den_jar.name()));
            result.obs_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.obs_jar.name()));
            result.tin_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.tin_jar.name()));
            result.dir_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.dir_jar.name()));
            result.cex_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.cex_jar.name()));
            // getLong returns 0 for a NULL fac_jar, so a stored 0 and a missing value look the
            // same here.
            result.fac_jar = cursor.getLong(cursor.getColumnIndex(JarjarT.JardinesColumn.fac_jar.name()));
            result.cor_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.cor_jar.name()));
            result.est_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.est_jar.name()));
            result.geo_jar = cursor.getString(cursor.getColumnIndex(JarjarT.JardinesColumn.geo_jar.name()));
        }
        cursor.close();
        return result;
    }

    /**
     * Returns an empty map, never null, when nothing matches. The context argument is not used.
     */
    public HashMap<String, JarvjaT.Jarvja> getJARVJA(String selections, String[] selectionArgs, Context context) {
        HashMap<String, JarvjaT.Jarvja> listJARVJA = new HashMap<>();
        Cursor cursor = myDataBase.query("jarvja", new String[]{
                JarvjaT.ColumnasVja.jar_vja.name(),
                JarvjaT.ColumnasVja.var_vja.name(),
                JarvjaT.ColumnasVja.val_vja.name()
        }, selections, selectionArgs, null, null, "");
        while (cursor.moveToNext()) {
            JarvjaT.Jarvja result = new JarvjaT.Jarvja();
            result.jar_vja = cursor.getString(cursor.getColumnIndex(JarvjaT.ColumnasVja.jar_vja.name()));
            result.var_vja = cursor.getString(cursor.getColumnIndex(JarvjaT.ColumnasVja.var_vja.name()));
            result.val_vja = cursor.getString(cursor.getColumnIndex(JarvjaT.ColumnasVja.val_vja.name()));
            // The map is keyed by var_vja, so a later row with the same variable replaces an
            // earlier one. A NULL var_vja becomes the map's null key.
            listJARVJA.put(result.var_vja, result);
        }
        cursor.close();
        return listJARVJA;
    }

    /**
     * The first string is the key that lookups and the valores map match on. The third is only
     * display text, so labels can change without touching stored selections.
     */
    public LinkedList<CheckboxItem> getEstadosUbi(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        CheckboxItem ubi_pin_itemCheckboxItem = new CheckboxItem("pintadas",
                String.class.getName(), "Pintadas/Suciedad Buzón", valores, false, true);
        lista.add(ubi_pin_itemCheckboxItem);

        CheckboxItem ubi_pns_itemCheckboxItem = new CheckboxItem("manchasSuelo",
                String.class.getName(), "Pintada la numeración", valores, false, true);
        lista.add(ubi_pns_itemCheckboxItem);

        CheckboxItem ubi_sui_itemCheckboxItem = new CheckboxItem("suciedadIncrustada",
                String.class.getName(), "Suciedad incrustada", valores, false, true);
        lista.add(ubi_sui_itemCheckboxItem);

        CheckboxItem ubi_mcp_itemCheckboxItem = new CheckboxItem("cuerpoBuzonMal",
                String.class.getName(), context.getString(R.string.android_cuerpo_buzon_mal), valores, false, true);
        lista.add(ubi_mcp_itemCheckboxItem);

        CheckboxItem ubi_mbca_itemCheckboxItem = new CheckboxItem("bocaBuzonMal",
                String.class.getName(), context.getString(R.string.android_boca_buzon_mal), valores, false, true);
        lista.add(ubi_mbca_itemCheckboxItem);

        CheckboxItem ubi_bam_itemCheckboxItem = new CheckboxItem("balizamientoMal",
                String.class.getName(), "Balizamiento mal estado", valores, false, true);
        lista.add(ubi_bam_itemCheckboxItem);

        CheckboxItem ubi_puba_itemCheckboxItem = new CheckboxItem("propuestaBalizamiento",
                String.class.getName(), "Revisar observaciones", valores, false, true);
        lista.add(ubi_puba_itemCheckboxItem);

        return lista;
    }

    public LinkedList<CheckboxItem> getProblematicasUbi(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        CheckboxItem ubi_pai_itemCheckboxItem = new CheckboxItem("aparcamientoAlterno",
                String.class.getName(), "Aparcamiento Alterno", valores, false, true);
        lista.add(ubi_pai_itemCheckboxItem);

        CheckboxItem ubi_iaa_itemCheckboxItem = new CheckboxItem("insuficienteAlturaAlbolado",
                String.class.getName(), "Insuficiente altura arbolado", valores, false, true);
        lista.add(ubi_iaa_itemCheckboxItem);

        CheckboxItem ubi_vrp_itemCheckboxItem = new CheckboxItem("visibilidadReducidaPeatones",
                String.class.getName(), "Visibilidad reducida peatones", valores, false, true);
        lista.add(ubi_vrp_itemCheckboxItem);

        CheckboxItem ubi_iaf_itemCheckboxItem = new CheckboxItem("insuficienteAlturaFarola",
                String.class.getName(), "Insuficiente altura farola", valores, false, true);
        lista.add(ubi_iaf_itemCheckboxItem);

        CheckboxItem ubi_vrv_itemCheckboxItem = new CheckboxItem("visibilidadReducidaVehiculos",
                String.class.getName(), context.getString(R.string.android_visibilidad_reducida_vehiculos), valores, false, true);
        lista.add(ubi_vrv_itemCheckboxItem);

        CheckboxItem ubi_iac_itemCheckboxItem = new CheckboxItem("insuficienteAlturaConstruccion",
                String.class.getName(), "Insuficiente altura construccion", valores, false, true);
        lista.add(ubi_iac_itemCheckboxItem);

        CheckboxItem ubi_iee_itemCheckboxItem = new CheckboxItem("insuficienteEspacioBateria",
                String.class.getName(), context.getString(R.string.android_insuficiente_estacio_bateria), valores, false, true);
        lista.add(ubi_iee_itemCheckboxItem);

        CheckboxItem ubi_ina_itemCheckboxItem = new CheckboxItem("inaccesible",
                String.class.getName(), "Inaccesible", valores, false, true);
        lista.add(ubi_ina_itemCheckboxItem);

        return lista;
    }

    /**
     * Looks up one option of getEstadosUbi with its checked state set. Returns null when
     * objetoAsociado is null or matches no key.
     */
    public CheckboxItem getEstadosUbi(Context context, String objetoAsociado, Boolean isSelected) {
        HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
        // HashMap accepts a null key, so this runs before the null check without failing.
        selected.put(objetoAsociado, isSelected);
        LinkedList<CheckboxItem> list = getEstadosUbi(context, selected);

        CheckboxItem result = null;
        if (objetoAsociado != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < list.size(); i++) {
                CheckboxItem aux = list.get(i);
                // Keys match ignoring case, so "Pintadas" finds the "pintadas" option.
                if (aux.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                    encontrado = true;
                    result = aux;
                }
            }
        }
        return result;
    }

    /**
     * The valores argument is not used. The single item always gets a fresh empty map, so no
     * selection state passed in reaches it. The same holds for the other single-item arbol
     * builders below.
     */
    public LinkedList<CheckboxItem> getReutilizable(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<>();
        CheckboxItem itemCheckboxItem = new CheckboxItem("reutilizable", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
        lista.add(itemCheckboxItem);
        return lista;
    }

    public LinkedList<CheckboxItem> getProtegidoArbol(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<>();
        CheckboxItem itemCheckboxItem = new CheckboxItem("arbol_protegido", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
        lista.add(itemCheckboxItem);
        return lista;
    }

    public LinkedList<CheckboxItem> getAlcorqueArbol(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<>();
        CheckboxItem itemCheckboxItem = new CheckboxItem("alcorque", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
        lista.add(itemCheckboxItem);
        return lista;
    }

    public LinkedList<CheckboxItem> getVegetacionArbol(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<>();
        CheckboxItem itemCheckboxItem = new CheckboxItem("arbol_vegetacion", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
        lista.add(itemCheckboxItem);
        return lista;
    }

    public LinkedList<CheckboxItem> getProteccionArbol(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<>();
        CheckboxItem itemCheckboxItem = new CheckboxItem("arbol_proteccion", String.class.getName(), "", new HashMap<String, Boolean>(), false, true);
        lista.add(itemCheckboxItem);
        return lista;
    }

    /**
     * Returns thirteen options keyed by three-letter codes. The codes are the values lookups
     * match, so renaming one detaches any selection stored under the old code.
     */
    public LinkedList<CheckboxItem> getOtrasCaracteristicasJardines(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<>();
        new PantallaFormularioNuevoJardin().getCodigoPantalla();
        CheckboxItem item = new CheckboxItem("RIE", String.class.getName(), context.getString(R.string.android_zona_que_se_riega), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("TLG", String.class.getName(),  context.getString(R.string.android_telegestion), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("PTE", String.class.getName(), "Existencia de Ptes Elevadas (>30%)", valores, false, true);
        lista.add(item);
        item = new CheckboxItem("OBS", String.class.getName(), context.getString(R.string.android_existencia_obstaculos), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("TIR", String.class.getName(), context.getString(R.string.android_terreno_irregular), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("ENC", String.class.getName(), "Encharcamientos", valores, false, true);
        lista.add(item);
        item = new CheckboxItem("PDE", String.class.getName(), "Pradera degradada", valores, false, true);
        lista.add(item);
        item = new CheckboxItem("PIN", String.class.getName(), context.getString(R.string.android_presencia_invasoras), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("MAR", String.class.getName(), context.getString(R.string.android_existencia_marras), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("AZI", String.class.getName(), context.getString(R.string.android_arbolado_adulto_proximo_zonas_infantiles), valores, false, true);
        lista.add(item);
        item = new CheckboxItem("VAN", String.class.getName(), "Vandalismo", valores, false, true);
        lista.add(item);
        item = new CheckboxItem("ZPE", String.class.getName(), "Zona frecuentada por perros", valores, false, true);
        lista.add(item);
        item = new CheckboxItem("TRV", String.class.getName(), context.getString(R.string.android_elevado_transito_viandantes), valores, false, true);
        lista.add(item);
        return lista;
    }

    /**
     * Same lookup as the getEstadosUbi overload, over the jardin characteristics list.
     */
    public CheckboxItem getOtrasCaracteristicasJardines(Context context, String objetoAsociado, boolean isSelected) {
        HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
        selected.put(objetoAsociado, isSelected);
        LinkedList<CheckboxItem> list = getOtrasCaracteristicasJardines(context, selected);

        CheckboxItem result = null;
        if (objetoAsociado != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < list.size(); i++) {
                CheckboxItem aux = list.get(i);
                if (aux.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                    encontrado = true;
                    result = aux;
                }
            }
        }
        return result;
    }

    /**
     * The keys are short codes and differ from their labels. Only the keys take part in matching.
     */
    public LinkedList<CheckboxItem> getAccesoriosConte(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        CheckboxItem item = new CheckboxItem("pedal", String.class.getName(), "Pedal", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("bacc", String.class.getName(), "Boca Accesible", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("palac", String.class.getName(), "Palanca Accesible", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("cent", String.class.getName(), "Centrador", valores, false, true);
        lista.add(item);

        return lista;
    }

    /**
     * Returns null for a null objetoAsociado or an unknown key. A match ignores case.
     */
    public CheckboxItem getAccesoriosConte(Context context, String objetoAsociado, boolean isSelected) {
        HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
        selected.put(objetoAsociado, isSelected);
        LinkedList<CheckboxItem> list = getAccesoriosConte(context, selected);

        CheckboxItem result = null;
        if (objetoAsociado != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < list.size(); i++) {
                CheckboxItem aux = list.get(i);
                if (aux.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                    encontrado = true;
                    result = aux;
                }
            }
        }
        return result;
    }

    /**
     * The key and the label are the same string. Changing one does not change the other.
     */
    public LinkedList<CheckboxItem> getOtrosConte(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();
        CheckboxItem item = new CheckboxItem("Amarrado", String.class.getName(), "Amarrado", valores, false, true);
        lista.add(item);
        return lista;
    }

    /**
     * Returns a one-item list whose key is "Cerinc". Selection is read from valores under that
     * key.
     */
    public LinkedList<CheckboxItem> getCerrarIncidencia(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();
        CheckboxItem item = new CheckboxItem("Cerinc", String.class.getName(), "Cerrar incidencia", valores, false, true);
        lista.add(item);
        return lista;
    }

    public LinkedList<CheckboxItem> getSenalizacionConte(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        CheckboxItem item = new CheckboxItem("corporativa", String.class.getName(), "Corporativa", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("informativa", String.class.getName(), "Informativa", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("seguridad", String.class.getName(), "Seguridad", valores, false, true);
        lista.add(item);

        return lista;
    }

    /**
     * Same lookup pattern as the other single-item overloads, over the three señalización options.
     */
    public CheckboxItem getSenalizacionConte(Context context, String objetoAsociado, boolean isSelected) {
        HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
        selected.put(objetoAsociado, isSelected);
        LinkedList<CheckboxItem> list = getSenalizacionConte(context, selected);

        CheckboxItem result = null;
        if (objetoAsociado != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < list.size(); i++) {
                CheckboxItem aux = list.get(i);
                if (aux.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                    encontrado = true;
                    result = aux;
                }
            }
        }
        return result;
    }

    /**
     * Several keys differ from their labels, for example "cuerpoMal" shown as "Cuba". Stored
     * selections follow the keys, not the text.
     */
    public LinkedList<CheckboxItem> getEstadoConte(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        CheckboxItem item = new CheckboxItem("pintadas", String.class.getName(), "Pintadas o graffity", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("suciedad", String.class.getName(), "Sucio", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("cuerpoMal", String.class.getName(), "Cuba", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("tapaMal", String.class.getName(), "Tapas", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("ruedasMal", String.class.getName(), "Anti-viento", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("pedalMal", String.class.getName(), "Cerradura", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("envejecido", String.class.getName(), "Buzones", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("palancaMal", String.class.getName(), "Palanca mal estado", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("ganchosMal", String.class.getName(), "Ganchos mal estado", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("defectosSenalizacion", String.class.getName(), "Pegatinas", valores, false, true);
        lista.add(item);

        // Both buenEstado and malEstado are offered. Nothing here stops both from being checked
        // together.
        item = new CheckboxItem("buenEstado", String.class.getName(), context.getString(R.string.android_buen_estado), valores, false, true);
        lista.add(item);

        item = new CheckboxItem("malEstado", String.class.getName(), context.getString(R.string.android_mal_estado), valores, false, true);
        lista.add(item);

        return lista;
    }

    /**
     * Builds one option per insiad row in numeric code order. The no-basura code is pre-checked
     * only when aplicara_no_hay_basura is true.
     */
    public LinkedList<CheckboxItem> getInfoAdicionalInspResi(Context context, HashMap<String, Boolean> valores, boolean aplicara_no_hay_basura) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        // "*1" forces a numeric ordering of the code column
        String orderBy = InsiadT.InsiadColumnas.iad_iad + " *1 ASC";
        // An empty selection with no arguments reads every insiad row.
        LinkedList<RowItem> insiad = getINSIAD("", new String[0], orderBy, context);
        for(int i = 0; i < insiad.size(); i++) {
            RowItem rowItem = insiad.get(i);
            String ciad_ad = rowItem.getObjetoAsociadoString();

            boolean predeterminada = false;
            // The flag is tested first, so a null code fails in equalsIgnoreCase only when the
            // flag is true.
            if (aplicara_no_hay_basura && ciad_ad.equalsIgnoreCase(InsiadT.IAD_IAD_NO_HAY_BASURA)){
                predeterminada = true;
            }

            // The row's code becomes the option key and its title becomes the label.
            lista.add(new CheckboxItem(ciad_ad, String.class.getName(), rowItem.getTitle(), valores, predeterminada, true));
        }
        return lista;
    }

    /**
     * Returns null when objetoAsociado is null or no estado key matches it, ignoring case.
     */
    public CheckboxItem getEstadoConte(Context context, String objetoAsociado, boolean isSelected) {
        HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
        selected.put(objetoAsociado, isSelected);
        LinkedList<CheckboxItem> list = getEstadoConte(context, selected);

        CheckboxItem reuItem = null;
        if (objetoAsociado != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < list.size(); i++) {
                CheckboxItem aux = list.get(i);
                if (aux.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                    encontrado = true;
                    reuItem = aux;
                }
            }
        }
        return reuItem;
    }
    /**
     * Unlike the malEstado key in getEstadoConte, here malEstado is labelled "Mal estado". Each
     * list stands on its own.
     */
    public LinkedList<CheckboxItem> getEstaContSenaliConte(Context context, HashMap<String, Boolean> valores) {
        LinkedList<CheckboxItem> lista = new LinkedList<CheckboxItem>();

        CheckboxItem item = new CheckboxItem("malEstado", String.class.getName(), "Mal estado", valores, false, true);
        lista.add(item);

        item = new CheckboxItem("propuestaSeguridad", String.class.getName(), "Propuesta Seguridad", valores, false, true);
        lista.add(item);

        return lista;
    }

    public CheckboxItem getEstaContSenaliConte(Context context, String objetoAsociado, boolean isSelected) {
        HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
        selected.put(objetoAsociado, isSelected);
        LinkedList<CheckboxItem> list = getEstaContSenaliConte(context, selected);

        CheckboxItem reuItem = null;
        if (objetoAsociado != null) {
            boolean encontrado = false;
            for (int i = 0; !encontrado && i < list.size(); i++) {
                CheckboxItem aux = list.get(i);
                if (aux.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                    encontrado = true;
                    reuItem = aux;
                }
            }
        }
        return reuItem;
    }

    /**
     * Returns tge_tub for every matching gcotub row in cursor order, duplicates and NULLs
     * included.
     */
    public LinkedList<String> getGCOTUB_TGETUB(String selections, String[] selectionArgs, String orderBy) {
        LinkedList<String> res = new LinkedList<>();
        try {
            // A null orderBy becomes "", which the query treats as no ordering.
            orderBy = orderBy != null ? orderBy : "";
            Cursor cursor = myDataBase.query("gcotub", new String[]{GcotubT.ColumnName.tge_tub.name()
            }, selections, selectionArgs, null, null, orderBy);
            while (cursor.moveToNext()) {
                String inc = cursor.getString(cursor.getColumnIndex(GcotubT.ColumnName.tge_tub.name()));
                res.add(inc);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns tlo_tej for every matching jartej row, with the same null-orderBy and failure
     * handling as getGCOTUB_TGETUB.
     */
    public LinkedList<String> getJARTEJ_TLOTEJ(String selections, String[] selectionArgs, String orderBy) {
        LinkedList<String> res = new LinkedList<>();
        try {
            orderBy = orderBy != null ? orderBy : "";
            Cursor cursor = myDataBase.query("jartej", new String[]{JartejT.ElementTypeColumns.tlo_tej.name()
            }, selections, selectionArgs, null, null, orderBy);
            while (cursor.moveToNext()) {
                String inc = cursor.getString(cursor.getColumnIndex(JartejT.ElementTypeColumns.tlo_tej.name()));
                res.add(inc);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns "" when no row matches or the query fails. It returns null when the value in the
     * chosen row is NULL.
     */
    public String getGPSCALByMatricula(String columnToReturn, String selections, String[] selectionArgs, String orderBy) {
        String res = "";
        orderBy = orderBy != null ? orderBy : "";
        try {
            // columnToReturn goes into the projection and into getColumnIndex, so it must be a
            // real gpscal column name.
            Cursor cursor = myDataBase.query("gpscal", new String[]{columnToReturn
            }, selections, selectionArgs, null, null, orderBy);
            // The last row read wins
            while (cursor.moveToNext()) {
                String column = cursor.getString(cursor.getColumnIndex(columnToReturn));
                // Every row overwrites res, so orderBy decides which row's value is returned.
                res = column;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Builds one list row per ubicación, with an icon from dfdbin, a caption, optional coordinates
     * and the ubi_ubi code as the associated value.
     */
    public LinkedList<RowItem> getGCOUBI(String selections, String[] selectionArgs, String orderBy, boolean incluirLatLng, boolean incluirCalle) {
        LinkedList<RowItem> res = new LinkedList<>();
        try {
            orderBy = orderBy != null ? orderBy : "";
            // The LEFT JOINs keep ubicaciones that have no matching type or icon. Their joined
            // columns come back NULL. Projection names are unqualified, so each must exist in only
            // one of the three tables.
            Cursor cursor = myDataBase.query("gcoubi LEFT JOIN gcotub ON tub_ubi = tub_tub LEFT JOIN dfdbin ON ico_tub = bin_bin",
                    new String[]{GcoubiT.UbicacionColumns.ubi_ubi.name(), GcotubT.ColumnName.den_tub.name(),
                    GcoubiT.UbicacionColumns.geo_ubi.name(), DfdbinT.BinarioColumns.bin_bin.name(), DfdbinT.BinarioColumns.mim_bin.name(),
                            GcoubiT.UbicacionColumns.v22_ubi.name()
                    }, selections, selectionArgs, null, null, orderBy);
            while (cursor.moveToNext()) {
                // getInt returns 0 when no icon row joined, and that 0 is passed on as the icon
                // id.
                int nombreIcono = cursor.getInt(cursor.getColumnIndex(DfdbinT.BinarioColumns.bin_bin.name()));
                String cache = cursor.getString(cursor.getColumnIndex(DfdbinT.BinarioColumns.mim_bin.name()));
                String geo = "";
                // geo stays "" unless coordinates are requested.
                if(incluirLatLng) {
                    geo = cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.geo_ubi.name()));
                }

                String calle = "";
                if(incluirCalle) {
                    // With incluirCalle and a non-empty v22_ubi, the caption uses v22_ubi. For
                    // ubi_ubi "120" and v22_ubi "X" the caption is "120 - X".
                    if (cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.v22_ubi.name())) != null &&
                            !cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.v22_ubi.name())).equals("")) {
                        calle = cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.ubi_ubi.name())) + " - " +
                                cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.v22_ubi.name()));
                    } else {
                        calle = cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.ubi_ubi.name())) + " - " +
                                cursor.getString(cursor.getColumnIndex(GcotubT.ColumnName.den_tub.name()));
                    }
                } else {
                    // Without incluirCalle, or when v22_ubi is empty, the caption uses the type
                    // name. A NULL den_tub from the join shows up as the text "null".
                    calle = cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.ubi_ubi.name())) + " - " +
                            cursor.getString(cursor.getColumnIndex(GcotubT.ColumnName.den_tub.name()));
                }
                // The "" prefix turns a NULL ubi_ubi into the string "null" rather than passing
                // null on.
                res.add(new RowItem(Dfdbin_Completed.getNombreIconCahce(nombreIcono, cache), calle , geo,
                        ""+cursor.getString(cursor.getColumnIndex(GcoubiT.UbicacionColumns.ubi_ubi.name())), String.class));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
