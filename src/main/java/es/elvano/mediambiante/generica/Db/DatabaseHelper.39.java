package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoamaT;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcoaudT;
import com.example.admincliente.biblsinterface.tables.GcocctT;
import com.example.admincliente.biblsinterface.tables.GcocevT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodeaT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * Writes the answers of form screens into tables obtained per database name with
 * Companion.getInstance(bbdd). The operator stored with each row comes from appContext.user().
 */
public class DatabaseHelper  {
    private SQLiteDatabase myDataBase;
    private final static String LOG_TAG;
    private final AppContext appContext;


    /**
     * Reads form answers by numeric component id. There are two paths. If a material selection
     * (60543) with a selection map exists, one GCOAUB row is written per material with quantity >
     * 0, each followed by all the photos, and the method returns there. Otherwise it writes only
     * when APPV2_ACTUACIONES is "1": a single action, its photos, the per-module damage rows and,
     * optionally, an SGIEIN row. This method opens no transaction, so rows written before a false
     * return stay written.
     */
    @SuppressWarnings("unchecked")
    public boolean insertGCOAUBContendor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> mapRespuestas, Context context, String bbdd) {
        try{
            long result = -1;

            // A null value or any value other than "1" counts as inactive.
            String datoDFDVAR = Database.getDFDVAR(ConstantesDfdvar.APPV2_ACTUACIONES, MyApp.getContext());
            boolean actuacionesActivas = datoDFDVAR != null && datoDFDVAR.equals("1");

            Object objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60543, mapRespuestas);
            RespuestaSpinnerGridview respuestaSpinnerGridview = Utils.getObjetoAsociadoRespuestaSpinnerGridview(objetoRespuesta);

            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(61043, mapRespuestas);
            RowItem rowItemOperario = Utils.getObjetoAsociadoRowItem(objetoRespuesta);

            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60443, mapRespuestas);
            RowItem rowItemContenedor = Utils.getObjetoAsociadoRowItem(objetoRespuesta);

            // The container answer must be present. A null here throws, and the catch at the end
            // turns that into false.
            String tagContenedor = rowItemContenedor.getObjetoAsociadoString();
            // especie is later passed to Integer.parseInt, so the extracted id must be numeric.
            String especie = RowItemType2.extractIdAsociado(tagContenedor);
            GcoconT.Gcocon gcocon = Database.getGcoconById(especie, context);

            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60643, mapRespuestas);
            String observaciones = Utils.getObjetoAsociadoString(objetoRespuesta);
            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60743, mapRespuestas);
            String comentarios = Utils.getObjetoAsociadoString(objetoRespuesta);
            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60843, mapRespuestas);
            String posicionGPSMapa = Utils.getObjetoAsociadoString(objetoRespuesta);
            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60943, mapRespuestas);
            RespuestaFotosTodoPrincipalVF respuestaFotos = Utils.getRespuestaFotosTodoPrincipalVF(objetoRespuesta);
            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(61443, mapRespuestas);
            RowItem rowItemKilometros = Utils.getObjetoAsociadoRowItem(objetoRespuesta);
            // Kilometres stay null when the field is absent. A non-numeric title throws
            // NumberFormatException, which is returned as false.
            Integer kilometros = null;
            if (rowItemKilometros != null) {
                kilometros = Integer.parseInt(rowItemKilometros.getTitle());
            }
            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(61643, mapRespuestas);
            Boolean tieneDanios = null;
            RespuestaCheckbox respuestaCheckBox;
            if (objetoRespuesta != null) {
                respuestaCheckBox = Utils.getObjetoAsociadoRespuestaCheckbox(objetoRespuesta);
                if (respuestaCheckBox != null) {
                    // Only the first checkbox state is read.
                    tieneDanios = (Boolean) respuestaCheckBox.getEstadosActuales().get(0);
                }
            }
            objetoRespuesta = Utils.getObjetoAsociadoRespuesta(61543, mapRespuestas);
            RowItem rowItemTipoDanio = Utils.getObjetoAsociadoRowItem(objetoRespuesta);

            // Prefers tag_con. When it is null or empty, the string form of con_con is used
            // instead.
            String tagContenedorResultado = "";
            if (gcocon.tag_con != null && gcocon.tag_con.length() > 0) {
                tagContenedorResultado = gcocon.tag_con;
            } else {
                tagContenedorResultado += gcocon.con_con;
            }
            // 9999 is stored as the location when the container has none.
            Integer ubi = 9999;
            if (gcocon.ubi_con != null) {
                ubi = gcocon.ubi_con;
            }

            Double latitud = null;
            Double longitud = null;
            // Coordinates are parsed only when a map position string exists. Otherwise the photos
            // get null latitude and longitude.
            if (posicionGPSMapa != null && posicionGPSMapa.length() > 0) {
                FCCLatLng fccLatLng = new FCCLatLng(posicionGPSMapa, true);
                latitud = fccLatLng.getLatitude();
                longitud = fccLatLng.getLongitude();
            }
            // One timestamp is shared by every row written in this call.
            Long fechaActual = new GregorianCalendar().getTimeInMillis();
            if (respuestaSpinnerGridview != null && respuestaSpinnerGridview.seleccionados != null) {
                Set<Map.Entry<RowItem, LinkedList<RowItemExtras>>> entrySetMaterial = respuestaSpinnerGridview.seleccionados.entrySet();
                for (Iterator<Map.Entry<RowItem, LinkedList<RowItemExtras>>> iteratorMaterial = entrySetMaterial.iterator(); iteratorMaterial.hasNext(); ) {
                    Map.Entry<RowItem, LinkedList<RowItemExtras>> entryMaterial = iteratorMaterial.next();
                    // Materials with zero quantity are skipped entirely, including their photos.
                    int cantidadMaterial = AdapterDialogGridViewActivity.getCantidad(entryMaterial.getValue());
                    if (cantidadMaterial > 0) {
                        RowItem rowItemMaterial = entryMaterial.getKey();
                        // In this path the material's associated string is the action code, and
                        // operator and kilometres are passed as null.
                        result = ((GcoaubT) GcoaubT.Companion.getInstance(bbdd)).insertContenedor(Integer.parseInt(especie), ubi, rowItemMaterial.getObjetoAsociadoString(), observaciones, comentarios, posicionGPSMapa, tagContenedorResultado, appContext.user(), null, fechaActual, null);
                        if (result == -1) {
                            Log.e(LOG_TAG, "** insert into SgiincT error:" + result);
                            return false;
                        }
                        Long numactu = new Long(result);
                        if (respuestaFotos != null && respuestaFotos.getFotos() != null) {
                            // The three photo lists are read by the same index, so
                            // getTiposAsociados and getNombresTiposAsociados need at least as many
                            // entries as getFotos. The index i is stored as the photo order. With
                            // two materials and three photos, six photo rows are written.
                            for (int i = 0; i < respuestaFotos.getFotos().size(); i++) {
                                RowItem rowItem = respuestaFotos.getFotos().get(i);
                                String codigoAsociado = respuestaFotos.getTiposAsociados().get(i);
                                String nombreAsociado = respuestaFotos.getNombresTiposAsociados().get(i);
                                try {
                                    result = ((GcooauT) GcooauT.Companion.getInstance(bbdd)).insert(numactu.intValue(), rowItem.getIconFileName(), i, latitud, longitud, codigoAsociado);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                                if (result == -1) {
                                    Log.e(LOG_TAG, "** insert into SgiincT error:" + numactu);
                                    return false;
                                }
                            }
                        }
                    }
                }
                // Returns true whenever a material selection exists, even if every quantity was
                // zero and nothing was inserted.
                return true;
            }
            if (!actuacionesActivas) {
                return false;
            }
            // Falls back to "415" when the variable is unset.
            String codigoActuacion = Database.getDFDVAR(ConstantesDfdvar.APPV2_ACT_VAL_DEF_TIP_ACT, MyApp.getContext());
            if (codigoActuacion == null) {
                codigoActuacion = "415";
            }
            // The operator answer (61043) is required here. A null throws and ends as false.
            result = ((GcoaubT) GcoaubT.Companion.getInstance(bbdd)).insertContenedor(Integer.parseInt(especie), ubi, codigoActuacion, observaciones, comentarios, posicionGPSMapa, tagContenedorResultado, appContext.user(), rowItemOperario.getObjetoAsociadoString(), fechaActual, kilometros);
            if (result == -1) {
                Log.e(LOG_TAG, "** insert into GcoaubT error:" + result);
                return false;
            }
            Long numactu = new Long(result);
            if (respuestaFotos != null && respuestaFotos.getFotos() != null) {
                for (int i = 0; i < respuestaFotos.getFotos().size(); i++) {
                    RowItem rowItem = respuestaFotos.getFotos().get(i);
                    String codigoAsociado = respuestaFotos.getTiposAsociados().get(i);
                    String nombreAsociado = respuestaFotos.getNombresTiposAsociados().get(i);
                    try {
                        result = ((GcooauT) GcooauT.Companion.getInstance(bbdd)).insert(numactu.intValue(), rowItem.getIconFileName(), i, latitud, longitud, codigoAsociado);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                    if (result == -1) {
                        Log.e(LOG_TAG, "** insert into SgiincT error:" + numactu);
                        return false;
                    }
                }
            }

            // Damage modules for the operator, ordered by ama_ama ascending. The j-th module's
            // answers live at ids 61143 + j and 61243 + j, so this order must match the order in
            // which the form numbered them. For example, the third module (j = 2) reads 61145 and
            // 61245.
            LinkedList<GcoamaT.GcoamaSimplified> listaDevolucionInformacionTablas = Database.getGCOAMARowItem(rowItemOperario.getObjetoAsociadoString(), GcoamaT.f.ama_ama.name() + " ASC", context);
            if (listaDevolucionInformacionTablas != null) {
                for (int j = 0; j < listaDevolucionInformacionTablas.size(); j++) {
                    GcoamaT.GcoamaSimplified gcoama = listaDevolucionInformacionTablas.get(j);
                    objetoRespuesta = Utils.getObjetoAsociadoRespuesta(61143 + j, mapRespuestas);
                    RowItem rowItemProblema = Utils.getObjetoAsociadoRowItem(objetoRespuesta);
                    objetoRespuesta = Utils.getObjetoAsociadoRespuesta(61243 + j, mapRespuestas);
                    RespuestaSpinnerGridview respuestaSpinnerGridviewTipoDaniosModulo = Utils.getObjetoAsociadoRespuestaSpinnerGridview(objetoRespuesta);
                    if (respuestaSpinnerGridviewTipoDaniosModulo != null && respuestaSpinnerGridviewTipoDaniosModulo.seleccionados != null) {
                        Set<Map.Entry<RowItem, LinkedList<RowItemExtras>>> entrySet = respuestaSpinnerGridviewTipoDaniosModulo.seleccionados.entrySet();
                        for (Iterator<Map.Entry<RowItem, LinkedList<RowItemExtras>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                            Map.Entry<RowItem, LinkedList<RowItemExtras>> entry = iterator.next();
                            RowItem rowItem = entry.getKey();
                            LinkedList<RowItemExtras> extras = entry.getValue();
                            // Entries whose extras list is null are skipped.
                            if (extras != null) {
                                String objetoAsociado = rowItem.getObjetoAsociadoString();
                                if (objetoAsociado != null) {
                                    // The associated string holds a GcodeaT.Gcodea_simpli as JSON.
                                    GcodeaT.Gcodea_simpli obj = Utils.getGsonBugCorregido().fromJson(objetoAsociado, GcodeaT.Gcodea_simpli.class);
                                    result = ((GcoaudT) GcoaudT.Companion.getInstance(bbdd)).insert(numactu.intValue(), obj.gru_dea, obj.ama_dea, obj.dea_dea, 1);
                                    // A failed damage row is only logged. The loop continues and
                                    // the method can still return true.
                                    if (result == -1) {
                                        Log.e(LOG_TAG, "** insert into Gcoaud error: " + result);
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // The SGIEIN row is written only when kilometres, a damage type and a checked damage
            // box are all present.
            if (rowItemKilometros != null & rowItemTipoDanio != null && tieneDanios) {
                result = ((SgieinT) SgieinT.Companion.getInstance(bbdd)).insert(kilometros, rowItemTipoDanio, "999", observaciones, fechaActual);
                if (result == -1) {
                    Log.e(LOG_TAG, "** insert into SgieinT error:" + result);
                    return false;
                }
            }
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Unlike insertGCOAUBContendor, exceptions propagate. A container without a tag or without a
     * location raises ExcepcionParametroIncorrecto with a localized message.
     */
    @SuppressWarnings("unchecked")
    public boolean insertRetirarContenedorUbi(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> mapRespuestas, Context context, String bbdd) throws ExcepcionParametroIncorrecto {
        String operario = appContext.user();
        Object objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60452, mapRespuestas);
        RowItem rowItemContenedor = Utils.getObjetoAsociadoRowItem(objetoRespuesta);
        objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60552, mapRespuestas);
        String posicionGPSMapa = Utils.getObjetoAsociadoString(objetoRespuesta);
        // Falls back to the app-wide GPS position. If that is also null, the position stays null.
        if(posicionGPSMapa == null){
            //Si nos ha llegado la posicion nula pillamos la que pilla la app en general
            if(MapFragment.posicionGpsUser != null)
                posicionGPSMapa = new RespuestaLocalizacion(MapFragment.posicionGpsUser).getCoordenadasToSave();
        }
        // The container answer must be present, and especie must be numeric for the parseInt
        // below.
        String tagContenedor = rowItemContenedor.getObjetoAsociadoString();
        String especie = RowItemType2.extractIdAsociado(tagContenedor);
        GcoconT.Gcocon gcocon = Database.getGcoconById(especie, context);

        String tag = gcocon.tag_con;
        if (tag == null || tag.length() <= 0) {
            throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_necesario_tag_contenedor));
        }
        String tagContenedorResultado = gcocon.tag_con;
        Integer ubi = gcocon.ubi_con;
        if (ubi == null) {
            throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_necesario_contenedor_tenga_ubicacion));
        }
        objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60652, mapRespuestas);
        RowItem rowItemMotivo = Utils.getObjetoAsociadoRowItem(objetoRespuesta);

        long result = ((GcorcuT) GcorcuT.Companion.getInstance(bbdd)).insert(Integer.parseInt(especie), ubi, posicionGPSMapa, tagContenedorResultado, rowItemMotivo, operario);
        if (result == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + result);
            return false;
        }
        return true;
    }

    /**
     * Variant for an already loaded container. It passes con_con directly instead of parsing an id
     * from a tag.
     */
    public boolean insertRetirarContenedorUbi(Context context, String bbdd, GcoconT.Gcocon gcocon, String posicionGPSMapa, RowItem rowItemMotivo) throws ExcepcionParametroIncorrecto {

        // A missing container is reported as a parameter error, not as false.
        if(gcocon == null){
            throw new ExcepcionParametroIncorrecto("No se ha encontrado el contenedor");
        }
        String operario = appContext.user();
        String tag = gcocon.tag_con;
        if (tag == null || tag.length() <= 0) {
            throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_necesario_tag_contenedor));
        }
        String tagContenedorResultado = gcocon.tag_con;
        Integer ubi = gcocon.ubi_con;
        if (ubi == null) {
            throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_necesario_contenedor_tenga_ubicacion));
        }

        long result = ((GcorcuT) GcorcuT.Companion.getInstance(bbdd)).insert(gcocon.con_con, ubi, posicionGPSMapa, tagContenedorResultado, rowItemMotivo, operario);
        if (result == -1) {
            Log.e(LOG_TAG, "** insert into Retirar cont error:" + result);
            return false;
        }
        return true;
    }

    /**
     * Collects the answers and delegates. The reason is null when none was chosen.
     */
    public boolean insertGcocct(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> mapRespuestas, Context context, String bbdd) throws ExcepcionParametroIncorrecto {
        Object objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60453, mapRespuestas);
        RowItem rowItemContenedor = Utils.getObjetoAsociadoRowItem(objetoRespuesta);
        objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60753, mapRespuestas);
        String tagContenedorResultado = Utils.getObjetoAsociadoString(objetoRespuesta);
        objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60853, mapRespuestas);
        RowItem rowItemMotivo = Utils.getObjetoAsociadoRowItem(objetoRespuesta);
        objetoRespuesta = Utils.getObjetoAsociadoRespuesta(60553, mapRespuestas);
        String posicionGPSMapa = Utils.getObjetoAsociadoString(objetoRespuesta);
        if(posicionGPSMapa == null){
            //Si nos ha llegado la posicion nula pillamos la que pilla la app en general
            if(MapFragment.posicionGpsUser != null)
                posicionGPSMapa = new RespuestaLocalizacion(MapFragment.posicionGpsUser).getCoordenadasToSave();
        }
        String motivo = null;
        if(rowItemMotivo != null)
            motivo = rowItemMotivo.getObjetoAsociadoString();
        // The container answer must not be null here.
        return insertGcocct(context, bbdd, rowItemContenedor.getObjetoAsociadoString(), posicionGPSMapa, tagContenedorResultado, motivo);
    }

    /**
     * Records a tag change in GCOCCT and updates the container's tag, both inside one transaction
     * on myDataBase.
     */
    public boolean insertGcocct(Context context, String bbdd, String rowItemContenedor, String posicionGPSMapa, String tagContenedorResultado, String rowItemMotivo) throws ExcepcionParametroIncorrecto {
        String tagContenedor = rowItemContenedor;
        String especie = RowItemType2.extractIdAsociado(tagContenedor);
        GcoconT.Gcocon gcocon = Database.getGcoconById(especie, context);

        String operario = appContext.user();
        if(posicionGPSMapa == null){
            //Si nos ha llegado la posicion nula pillamos la que pilla la app en general
            if(MapFragment.posicionGpsUser != null)
                posicionGPSMapa = new RespuestaLocalizacion(MapFragment.posicionGpsUser).getCoordenadasToSave();
        }
        // An empty current tag is normalised to null, so the history row stores null as the old
        // tag.
        String tag = gcocon.tag_con;
        if (tag == null || tag.length() <= 0) {
            tag = null;
        }
        Integer ubi = gcocon.ubi_con;
        if (ubi == null) {
            throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_necesario_contenedor_tenga_ubicacion));
        }
        // An early return false inside the try skips setTransactionSuccessful, so the finally
        // block ends the transaction without committing it.
        myDataBase.beginTransaction();
        try {
            // When both the old and the new tag are empty nothing is written, and the method still
            // returns true.
            if (tag != null && tag.length() > 0 || (tagContenedorResultado != null && tagContenedorResultado.length() > 0)) {
                // Se registra el cambio cuando el tag nuevo difiere del actual o lo deja vacío
                boolean condicional3 = false;
                // A change is recorded when the old tag is set and the new one is empty, or
                // differs ignoring case. Example: old "ab12" and new "AB12" writes nothing. Old
                // "ab12" and new "" writes a row that clears the tag.
                if(tag != null && tag.length() > 0){
                    if(tagContenedorResultado == null || tagContenedorResultado.length() <= 0 || !tag.equalsIgnoreCase(tagContenedorResultado))
                        condicional3 = true;
                }else{
                    if(tagContenedorResultado != null && tagContenedorResultado.length() > 0)
                        condicional3 = true;
                }
                if(condicional3) {
                    long result = ((GcocctT) GcocctT.Companion.getInstance(bbdd)).insert(Integer.parseInt(especie), ubi, posicionGPSMapa, tag, tagContenedorResultado, rowItemMotivo);
                    if (result == -1) {
                        Log.e(LOG_TAG, "** insert into Gcocct error:" + result);
                        return false;
                    }
                    // modificaTag returning -1 abandons the transaction and returns false.
                    if(((GcoconT) GcoconT.Companion.getInstance(bbdd)).modificaTag(RowItemType2.extractIdAsociado(rowItemContenedor), tagContenedorResultado, operario) == -1){
                        return false;
                    }
                }
            }
            myDataBase.setTransactionSuccessful();
        } finally {
            myDataBase.endTransaction();
        }
        return true;
    }

    /**
     * Always returns true. insertTag's result is not checked, and an exception from it ends the
     * transaction uncommitted and propagates.
     */
    public boolean insertTagGcocev(Context context, String bbdd, Integer numlev, String tag) {
        myDataBase.beginTransaction();
        try {
            ((GcocevT) GcocevT.Companion.getInstance(bbdd)).insertTag(numlev, tag);
            myDataBase.setTransactionSuccessful();
        } finally {
            myDataBase.endTransaction();
        }
        return true;
    }
}
