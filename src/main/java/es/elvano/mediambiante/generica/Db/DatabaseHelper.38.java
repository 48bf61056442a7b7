package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.Eledf1T;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.PrddlvT;
import com.example.admincliente.biblsinterface.tables.PrddvoT;
import com.example.admincliente.biblsinterface.tables.PrdvosT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Writes form answers into the local tables through table objects selected by versionUA. Answers
 * are read from respuestas by numeric field keys. Failures are mostly reported by returning false
 * after logging; the exceptions are the cases noted on each method.
 */
public class DatabaseHelper {

    private static final String LOG_TAG;
    private final AppContext appContext;

    /**
     * VOLCADO DE DATOS FORMULARIOS
     */

    public boolean insertPRDVOS(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA) throws ExcepcionParametroIncorrecto {
        // The date and the selected item must both be present, because both are dereferenced below
        // without a check and there is no catch here.
        Calendar fecha = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60416, respuestas));
        RowItem objAso2 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60516, respuestas));
        String contador = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60716, respuestas));
        String observaciones = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60916, respuestas));
        String tipoSuministro = Database.getTipoSuministroContadoresEntrada(objAso2.getObjetoAsociadoString(), ctx);
        Double lectura = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60616, respuestas)), ctx.getString(R.string.android_lectura));
        // The generated key is the selected item's id, a slash and the date in epoch milliseconds,
        // for example "A12/86400000". The same item on the same instant yields the same key.
        String uuid = objAso2.getObjetoAsociadoString() + '/' + fecha.getTimeInMillis();
        Double fCons = 0d;
        ImavliT.Imavli imavli = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61016, respuestas), 340, ctx);
        // If no Imavli value is resolved, "01" is used as the default.
        String trg = imavli != null ? imavli.getVli_vli() : "01";
        // Si el formulario no trae uuid, se usa el generado
        String uuidVolcado = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61116, respuestas));
        // The observations row below is keyed by this same value, so both rows share whichever key
        // wins here.
        if (uuidVolcado == null || uuidVolcado.length() <= 0) {
            uuidVolcado = uuid;
        }
        Double segundoImporte = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61216, respuestas)), ctx.getString(R.string.android_segundo_importe));
        // A missing or negative second amount becomes 0, while zero and positive values are kept.
        // For example, -5 gives 0.0 and 12.5 gives 12.5.
        Double importe = segundoImporte != null && segundoImporte.doubleValue() >= 0.0 ? segundoImporte : fCons;
        long rs = ((PrdvosT) PrdvosT.Companion.getInstance(versionUA)).insert(fecha, objAso2,
                Utils.roundDouble(lectura, 2), contador, tipoSuministro, uuidVolcado, trg, importe);
        // -1 is the failure value returned by the table insert. The method stops here without
        // writing observations.
        if (rs == -1) {
            Log.e(LOG_TAG, "** insert into PrddveT error:" + rs);
            return false;
        } else {
            // Only null skips the observations row, so an empty string is still written.
            if (observaciones != null) {
                long rsObs;
                try {
                    rsObs = ((PrddvoT) PrddvoT.Companion.getInstance(versionUA)).insert(objAso2.getObjetoAsociadoString(), uuidVolcado, observaciones, contador);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                // A false return here does not mean nothing was written. The main reading row
                // above is already stored and is not removed.
                if (rsObs == -1) {
                    Log.e(LOG_TAG, "** insert into PrddvoT error:" + rs);
                    return false;
                }
            }
            return true;
        }
    }


    public boolean insertELEDF1(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA) throws ExcepcionParametroIncorrecto {
        /*Para obtener el respuesta del campo 1*/
        RowItem objAso1 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60486, respuestas));
        /*Obtenemosel respuesta del campo 2*/
        RowItem objAso2 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60586, respuestas));
        Calendar objAso3 = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60686, respuestas));

        Double cpeRp1 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61486, respuestas)), "P1");

        Double cpeRp2 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61586, respuestas)), "P2");

        Double cpeRp3 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61686, respuestas)), "P3");

        Double cpeRp4 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61786, respuestas)), "P4");

        Double cpeRp5 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61886, respuestas)), "P5");

        Double cpeRp6 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61986, respuestas)), "P6");

        Double cpeEp1 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62486, respuestas)), "P1");

        Double cpeEp2 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62586, respuestas)), "P2");

        Double cpeEp3 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62686, respuestas)), "P3");

        Double cpeEp4 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62786, respuestas)), "P4");

        Double cpeEp5 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62886, respuestas)), "P5");

        Double cpeEp6 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62986, respuestas)), "P6");

        Double cpeSp1 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(63486, respuestas)), "P1");

        Double cpeSp2 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(63586, respuestas)), "P2");

        Double cpeSp3 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(63686, respuestas)), "P3");

        Double cpeSp4 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(63786, respuestas)), "P4");

        Double cpeSp5 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(63886, respuestas)), "P5");

        Double cpeSp6 = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(63986, respuestas)), "P6");

        String cpeBateria = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60786, respuestas));
        String observaciones = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60886, respuestas));
        // This key is shared by the Eledf1T row and its observations row. cpeBateria takes the
        // argument position that insertPRDVOS fills with the meter value.
        String uuid = objAso1.getObjetoAsociadoString() + '/' + objAso3.getTimeInMillis();

        long rs = ((Eledf1T) Eledf1T.Companion.getInstance(versionUA)).insert(objAso1, objAso2,
                objAso3, cpeRp1, cpeRp2, cpeRp3, cpeRp4, cpeRp5, cpeRp6,
                cpeEp1, cpeEp2, cpeEp3, cpeEp4, cpeEp5, cpeEp6,
                cpeSp1, cpeSp2, cpeSp3, cpeSp4, cpeSp5, cpeSp6,
                cpeBateria, uuid);

        if (rs == -1) {
            Log.e(LOG_TAG, "** insert into Eledf1T error:" + rs);
            return false;
        } else {
            if (observaciones != null) {
                long rsObs;
                try {
                    rsObs = ((PrddvoT) PrddvoT.Companion.getInstance(versionUA)).insert(objAso1.getObjetoAsociadoString(), uuid, observaciones, cpeBateria);
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
                if (rsObs == -1) {
                    Log.e(LOG_TAG, "** insert into PrddvoT error:" + rs);
                    return false;
                }
            }
            return true;
        }
    }

    public boolean insertPRDDLV(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA, String tipoUniAlm) {
        // This parse is outside the try block. A non-numeric tipoUniAlm throws
        // NumberFormatException to the caller instead of returning false.
        final int tipoUniAlmInt = Integer.parseInt(tipoUniAlm);
        RowItem pntMar = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60488, respuestas));
        String volMet = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60588, respuestas));
        String conMet = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60688, respuestas));
        long rs = -1;
        try {
            rs = ((PrddlvT) PrddlvT.Companion.getInstance(versionUA)).insert(tipoUniAlmInt, pntMar.getObjetoAsociadoString(), conMet, volMet);
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

        if (rs == -1) {
            Log.e(LOG_TAG, "** insert into PrddlvT error:" + rs);
            return false;
        }
        return true;
    }

    public boolean insertGCODUB(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA) {

        try {
            RowItem objAso1 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60406, respuestas));
            RowItem objAso2 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60506, respuestas));
            String observacion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60606, respuestas));
            long rs = ((GcodubT) GcodubT.Companion.getInstance(versionUA)).insert(objAso1, objAso2, observacion);

            if (rs == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + rs);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This overload inserts already-resolved values, for callers that have no form answers to read
     * from.
     */
    public boolean insertGCODUB(Context ctx, String versionUA, RowItem objAso1, RowItem objAso2, String observacion) {
        try {
            long rs = ((GcodubT) GcodubT.Companion.getInstance(versionUA)).insert(objAso1, objAso2, observacion);

            if (rs == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + rs);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insertINVDPA(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA) {

        try {
            RowItem objAso1 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60446, respuestas));
            RowItem objAso2 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60546, respuestas));
            String observacion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60646, respuestas));
            long rs = ((InvdpaT) InvdpaT.Companion.getInstance(versionUA)).insert(objAso1, objAso2, observacion);

            if (rs == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + rs);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insertGESSPA(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA) {
        try {
            Calendar fecha = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60726, respuestas));
            RowItem objPord = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60626, respuestas));
            String idInvpap = RowItemType2.extractIdAsociado(objPord.getObjetoAsociadoString());
            InvpapT.Invpap p = Database.getInvpapById(idInvpap, ctx);
            RespuestaSpinnerGridview gridSelecionadPoda1 = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(60426, respuestas));
            String observacion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60526, respuestas));
            // A missing grid answer or an empty selection map yields false without writing
            // anything.
            if (gridSelecionadPoda1 != null && gridSelecionadPoda1.seleccionados != null) {
                int insertados = 0;
                // If an insert fails partway through, rows already written for earlier entries
                // stay stored even though the method returns false.
                for (Map.Entry<RowItem, LinkedList<RowItemExtras>> itemGrid1 : gridSelecionadPoda1.seleccionados.entrySet()) {
                    Integer cant = 1;
                    LinkedList<RowItemExtras> l = itemGrid1.getValue();
                    Integer _cant = AdapterDialogGridViewActivity.getCantidad(l);
                    if (l != null && _cant > 0) {
                        cant = _cant;
                    }
                    // This check always passes because cant is either 1 or a positive quantity.
                    // Each selected entry therefore writes exactly one row, whatever its quantity:
                    // entries with quantities 5, 0 and 2 give three rows. The quantity is never
                    // passed to the insert.
                    if (cant >= 1) {
                        long rs = ((GesspaT) GesspaT.Companion.getInstance(versionUA)).insert(p, itemGrid1.getKey(), observacion, fecha);
                        if (rs == -1) {
                            Log.e(LOG_TAG, "** insert into SgiincT error:" + rs);
                            return false;
                        }
                        insertados++;
                    }
                }
                // True only if at least one row was inserted.
                return insertados != 0;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean insertGCOAUBUbicacion(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Context ctx, String versionUA) {
        try {
            RespuestaSpinnerGridview soporte = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(60542, respuestas));
            RowItem objAso4 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60442, respuestas));
            Database.getGcoubiById(RowItemType2.extractIdAsociado(objAso4.getObjetoAsociadoString()), ctx);
            String tec = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60642, respuestas));
            String matSoporte = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60742, respuestas));
            String coordenadas = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60842, respuestas));
            RespuestaFotosTodoPrincipalVF imagenes = Utils.getRespuestaFotosTodoPrincipalVF(Utils.getObjetoAsociadoRespuesta(60942, respuestas));


            Double lat = null, lng = null;
            // Coordinates are parsed only when present. Without them, lat and lng stay null for
            // every photo row, while the raw text is still stored on the location row.
            if (coordenadas != null && coordenadas.length() > 0) {
                FCCLatLng latLng = new FCCLatLng(coordenadas, true);
                lat = latLng.getLatitude();
                lng = latLng.getLongitude();
            }


            // This returns true whenever a selection exists, even if every quantity is zero and
            // nothing was written. insertGESSPA instead requires at least one inserted row.
            if (soporte != null && soporte.seleccionados != null) {

                for (Map.Entry<RowItem, LinkedList<RowItemExtras>> pi : soporte.seleccionados.entrySet()) {
                    Integer cant = AdapterDialogGridViewActivity.getCantidad(pi.getValue());
                    if (cant > 0) {
                        Long oidPIS;
                        RowItem obj = pi.getKey(); //Esto sería el SOPORTE
                        // The associated id must parse as an int. Otherwise the outer catch turns
                        // the NumberFormatException into a false return.
                        long rs = ((GcoaubT) GcoaubT.Companion.getInstance(versionUA)).insertUbicacion(Integer.parseInt(RowItemType2.extractIdAsociado(objAso4.getObjetoAsociadoString())), obj.getObjetoAsociadoString(), tec, matSoporte, coordenadas,appContext.user());
                        if (rs == -1) {
                            Log.e(LOG_TAG, "** insert into SgiincT error:" + rs);
                            return false;
                        } else
                            oidPIS = new Long(rs);
                        // Every support with a quantity above zero gets its own location row and
                        // its own copy of all the photo rows. For example, 2 supports and 3 photos
                        // give 2 location rows and 6 photo rows.
                        if (imagenes != null && imagenes.getFotos() != null) {
                            // Fotos, tipos asociados and nombres tipos asociados are read with the
                            // same index, so the last two lists must be at least as long as the
                            // photo list. The index i is stored as the photo's position.
                            for (int i = 0; i < imagenes.getFotos().size(); i++) {
                                RowItem objFoto = (RowItem) imagenes.getFotos().get(i);
                                long rsFoto;
                                String descripcion = (String) imagenes.getTiposAsociados().get(i);
                                String nombreFoto = (String) imagenes.getNombresTiposAsociados().get(i);
                                try {
                                    rsFoto = ((GcooauT) GcooauT.Companion.getInstance(versionUA)).insert(oidPIS.intValue(), objFoto.getIconFileName(), i, lat, lng, descripcion);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                                if (rsFoto == -1) {
                                    Log.e(LOG_TAG, "** insert into SgiincT error:" + rs);
                                    return false;
                                }
                            }
                        }
                    }

                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
