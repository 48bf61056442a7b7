package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsupmT;
import com.example.admincliente.biblsinterface.tables.GpsvcaT;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdlveT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import com.example.admincliente.biblsinterface.tables.ScptarT;
import com.example.admincliente.biblsinterface.tables.TlloptT;
import com.example.admincliente.biblsinterface.tables.VeheveT;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.FachadaRespuestasFormulario;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsColor;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Writes form answers to the tables of the centre named by nombreCentroCadena. A missing required
 * answer raises ExcepcionParametroIncorrecto before any write. A failed write is logged and
 * reported as false.
 */
public class DatabaseHelper {

    private static final String LOG_TAG = DatabaseHelper.class.getName();

    /**
     * Inserts one GPSCAL row from the form answers. None of the answers is checked here, so null
     * values reach the table insert as they are.
     */
    public boolean insertGPSCAL(PantallaForm pantalla,
                                HashMap<ComponenteInterfaz, Object> mapaRespuestas,
                                Context context, String nombreCentroCadena, String idCliente) {

        RowItem objetoAsociado;
        String idCentroJD = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60459, mapaRespuestas));
        String descripcionCalcaJD = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60659, mapaRespuestas));
        String nombreChoferJD = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60559, mapaRespuestas));

        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60759, mapaRespuestas));

        GpscalT tabla = GpscalT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.insert(idCentroJD, nombreChoferJD, descripcionCalcaJD, objetoAsociado, idCliente);

        // Only -1 counts as failure; any other result, 0 included, returns true.
        if (resultado == -1) {

            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultado);
            return false;

        } else {

            return true;
        }


    }

    /**
     * Writes up to four rows for one vehicle, in this order: classification, barcode, bar code and
     * factory code. Only the vehicle is required. Each later row is written only when its answer
     * is present and non-empty. The first failing write returns false and skips the rest, but rows
     * already written in this call are not undone here.
     */
    public boolean insertPRDVVEPegDgt(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, String idCliente) throws ExcepcionParametroIncorrecto {
        RowItem objetoAsociado;

        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60651, mapaRespuestas));
        RowItem vehiculo =  objetoAsociado;
        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60451, mapaRespuestas));
        RowItem clasificacion =  objetoAsociado;
        String barcode = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60551, mapaRespuestas));
        String codBarras = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60751, mapaRespuestas));
        String codFabrica = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60851, mapaRespuestas));

        // This check runs before any write, so a missing vehicle never leaves a partial set of
        // rows.
        if (vehiculo == null) throw new ExcepcionParametroIncorrecto("Falta vehiculo");

        // seccion PRDVVE_Clasificacion si hubiese clasificacion
        String idClasificacion = idCliente != null ? idCliente : null ;
        // A null classification skips only this row; the barcode, bar code and factory code rows
        // still run.
        if (clasificacion != null) {
            PrdvveT tabla = PrdvveT.Companion.getInstance(nombreCentroCadena);
            long resultado = tabla.insertClasificacion(vehiculo.getObjetoAsociadoString(), clasificacion.getObjetoAsociadoString(), idClasificacion);
            if (resultado == -1) {
                Log.e(LOG_TAG, "** insert into PRDVVE clasificacion error:" + resultado);
                return false;
            }
        }

        // seccion PRDVVE_Barcode si hubiese
        if ((barcode != null ) && (barcode.length() > 0)) {
            // An empty barcode counts as absent, the same as null. The bar code and factory code
            // sections below follow the same rule.
            PrdvveT tabla = PrdvveT.Companion.getInstance(nombreCentroCadena);
            long resultado = tabla.insertBarcode(vehiculo.getObjetoAsociadoString(), barcode, idClasificacion);
            if (resultado == -1) {
                Log.e(LOG_TAG, "** insert into PRDVVE barcode error:" + resultado);
                return false;
            }
        }

        // seccion PRDVVE_CodBarras si hubiese
        if ((codBarras!= null ) && (codBarras.length() > 0)) {
            PrdvveT tabla = PrdvveT.Companion.getInstance(nombreCentroCadena);
            long resultado = tabla.insertCodBarras(vehiculo.getObjetoAsociadoString(), codBarras, idClasificacion);
            if (resultado == -1) {
                Log.e(LOG_TAG, "** insert into PRDVVE cod barras error:" + resultado);
                return false;
            }
        }

        // seccion PRDDVE de codigo de fabrica si hubiese
        if ((codFabrica!= null )&& (codFabrica.length() > 0)) {
            long resultado = 0;
            try {
                // This stays 0 unless idCliente is non-empty; only then is the existing row count
                // looked up for the vehicle.
                Long numId = 0L;
                if ((idCliente != null) && (idCliente.length() > 0)) {
                    numId = getNumRowsPRDDVEClasificacionDgt(vehiculo.getObjetoAsociadoString());
                }
                PrddveT tabla = PrddveT.Companion.getInstance(nombreCentroCadena);

                resultado = tabla.insert(vehiculo.getObjetoAsociadoString(), "301", "", codFabrica, idCliente, numId);
                if (resultado == -1) {
                    Log.e(LOG_TAG, "** insert into PrddveT error:" + resultado);
                    return false;
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + resultado);
                e.printStackTrace();
                return false;

            }

        }

        return true;
    }

    /**
     * Gives every calca returned by getCalcasSinColor a random color. Entries with an empty id or
     * an empty color are skipped without error. The first failed insert stops the loop and returns
     * false, and colors already stored stay. An empty list returns true with no writes.
     */
    public boolean rellenaColoresGpsva(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas,
                                       Context context, String nombreCentroCadena, String idClienteManual) {
        LinkedList<String> idsCalcas = getCalcasSinColor();
        Iterator<String> iterIds =  idsCalcas.iterator();
        while (iterIds.hasNext()) {
            String idCalca = iterIds.next();
            // A color is drawn once per calca, and nothing here keeps colors distinct between
            // calcas.
            String  codcolor = UtilsColor.getColorAleatorio();
            if (!TextUtils.isEmpty(idCalca) && !TextUtils.isEmpty(codcolor)) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    long resultado = GpsvcaT.Companion.getInstance(nombreCentroCadena).insertColor(idCalca, codcolor);
                    if (resultado == -1) {
                        Log.e(LOG_TAG, "** insert into GpsvcaT error:" + resultado);
                        return false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    /**
     * The vehicle and event answers are required. The notes and the event date are optional and
     * are passed on as read.
     */
    public boolean insertVEHEVE(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, String idCliente) throws ExcepcionParametroIncorrecto {
        RowItem objetoAsociado;

        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60441, mapaRespuestas));
        RowItem idVEhiculo =  objetoAsociado;
        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60541, mapaRespuestas));
        RowItem idEvento =  objetoAsociado;
        String notas = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60641, mapaRespuestas));
        Calendar fechaEvento = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60941, mapaRespuestas));

        if (idVEhiculo == null) throw new ExcepcionParametroIncorrecto("Falta vehiculo");
        // A missing event answer is reported with the message "Falta estado".
        if (idEvento == null) throw new ExcepcionParametroIncorrecto("Falta estado");

        VeheveT tabla = VeheveT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.insert(idVEhiculo.getObjetoAsociadoString(), idEvento.getObjetoAsociadoString(), notas, fechaEvento,idCliente);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultado);
            return false;

        } else {

            return true;
        }

    }

    /**
     * No answer is required here. Null row items, dates and quantity are all passed to the table
     * insert. The quantity text is converted by Utils.stringToDouble under the label "Cantidad".
     */
    public boolean insertPRDLVE(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, String idCliente) throws ExcepcionParametroIncorrecto {

        RowItem idArticulo =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60487, mapaRespuestas));
        RowItem idVehiculo =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60587, mapaRespuestas));
        RowItem idVehiculoDestino =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60687, mapaRespuestas));
        RowItem idTrabajador =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60787, mapaRespuestas));
        RowItem idRepostaje =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60887, mapaRespuestas));
        RowItem idTrabajadorDestino =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60987, mapaRespuestas));
        Calendar fechaAlta = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61087, mapaRespuestas));
        Calendar fechaCaduca = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61187, mapaRespuestas));
        Double cantidad = Utils.stringToDouble(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61287, mapaRespuestas)), "Cantidad");
        String lote = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61387, mapaRespuestas));

        PrdlveT tabla = PrdlveT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.insert(idArticulo, idVehiculo, idVehiculoDestino, idTrabajador, idRepostaje, idTrabajadorDestino,
                fechaAlta, fechaCaduca, cantidad, lote, idCliente);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into PrdlveT error:" + resultado);
            return false;

        } else {

            return true;

        }

    }

    /**
     * All eight text answers are forwarded unchecked, with idCliente last, so empty or null fields
     * reach the table as they are.
     */
    public boolean insertPLIIAD(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, String idCliente) {

        String dni =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60448, mapaRespuestas));
        String nombre =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60548, mapaRespuestas));
        String apellido1 =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60648, mapaRespuestas));
        String apellido2 =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60748, mapaRespuestas));
        String localidad =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60848, mapaRespuestas));
        String direccion =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60948, mapaRespuestas));
        String procedencia =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61048, mapaRespuestas));
        String idEsAgrupacion =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61148, mapaRespuestas));
        PliiadT tabla = PliiadT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.insert(dni, nombre, apellido1, apellido2, localidad, direccion, procedencia, idEsAgrupacion,idCliente);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultado);
            return false;

        } else {

            return true;
        }


    }


    /**
     * Only idEntorno and nombre come from the form.
     */
    public boolean insertPTLACR(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, String idCliente) {

        // This user id is fixed to "0" rather than taken from the session or the form.
        String userId = "0";
        // The registration time is the moment of the call, not a form answer.
        Calendar fechaRegistro = Calendar.getInstance();
        String  idEntorno = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60783, mapaRespuestas));
        String nombre = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60883, mapaRespuestas));


        PtlacrT tabla = PtlacrT.Companion.getInstance(nombreCentroCadena);

        // The six trailing columns are always written as null.
        long resultado = tabla.insert(userId, fechaRegistro, idEntorno, nombre, null, null, null, null, null, null);
        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into PtlacrT error:" + resultado);
            return false;

        } else {

            return true;
        }


    }

    /**
     * Stores an NFC value on a centre. The centre is required and the NFC must be non-empty; a
     * null or "" value throws before the update.
     */
    public boolean updateCTPCEN_NFC(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena) throws ExcepcionParametroIncorrecto {

        RowItem objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60439, mapaRespuestas));
        RowItem instalacion =  objetoAsociado;
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60539, mapaRespuestas));

        if (instalacion == null) throw new ExcepcionParametroIncorrecto("Falta centro");
        if (nfc == null || nfc.length() == 0) throw new ExcepcionParametroIncorrecto("Falta nfc");

        CtpcenGenericaT tabla = CtpcenGenericaT.Companion.getInstance(nombreCentroCadena);

        // Only -1 from the update is treated as failure.
        long resultado = tabla.update(instalacion.getObjetoAsociadoString(), nfc);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultado);
            return false;

        } else {

            return true;
        }

    }

    /**
     * Reads answers through FachadaRespuestasFormulario instead of Utils. All three answers are
     * checked before the update runs.
     */
    public boolean updateTLLOPT_NFC(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena) throws ExcepcionParametroIncorrecto {

        FachadaRespuestasFormulario fachada = new FachadaRespuestasFormulario(mapaRespuestas);

        RowItem perfilOperarioDestinoRowItem = fachada.getRespuestaRowItem(60466);

        RowItem operarioDestino =  perfilOperarioDestinoRowItem;
        String nfc = fachada.getRespuestaString( 60566);
        Boolean activado = fachada.getRespuestaCheckbox(60666, "nfc_operarcios_taller_activado");

        if (operarioDestino == null) throw new ExcepcionParametroIncorrecto("Falta operario taller");
        if (nfc == null || nfc.length() == 0) throw new ExcepcionParametroIncorrecto("Falta nfc");
        // A null checkbox answer throws, so activado is always non-null when passed to the update.
        if (activado == null ) throw new ExcepcionParametroIncorrecto("Falta checkbox activado");

        TlloptT tabla = TlloptT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.update(operarioDestino.getObjetoAsociadoString(), nfc, activado);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into TlloptT error:" + resultado);
            return false;

        } else {

            return true;
        }

    }

    /**
     * Stores an NFC value for a worker. The worker is required and the NFC must be non-empty.
     */
    public boolean insertSCPTAR_NFC(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena) throws ExcepcionParametroIncorrecto {

        RowItem trabajador = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60479, mapaRespuestas));
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60579, mapaRespuestas));

        if (trabajador == null) throw new ExcepcionParametroIncorrecto("Falta trabajador");
        if (nfc == null || nfc.length() == 0) throw new ExcepcionParametroIncorrecto("Falta nfc");

        ScptarT tabla = ScptarT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.insert(trabajador.getObjetoAsociadoString(), nfc);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into ScptarT error:" + resultado);
            return false;

        } else {

            return true;
        }

    }

    /**
     * Uses the same answer keys as insertSCPTAR_NFC. The row to change is chosen by id. trabajador
     * is only checked for presence and is not passed to the update.
     */
    public boolean updateSCPTAR_NFC(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas,
                                    Context context, String nombreCentroCadena, String id) throws ExcepcionParametroIncorrecto {

        RowItem trabajador = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60479, mapaRespuestas));
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60579, mapaRespuestas));

        if (trabajador == null) throw new ExcepcionParametroIncorrecto("Falta trabajador");
        if (nfc == null || nfc.length() == 0) throw new ExcepcionParametroIncorrecto("Falta nfc");

        ScptarT tabla = ScptarT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.update(id, nfc);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** update into ScptarT error:" + resultado);
            return false;

        } else {

            return true;
        }

    }


    /**
     * Inserts one PRDUPL row from nine answers with no required fields, so nulls reach the table.
     * updatePRDUPL reads the same keys, so keep both in step.
     */
    public boolean insertPRDUPL(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, ActivityPadre actionPadre) {
        RowItem objetoAsociado;
        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60482, mapaRespuestas));
        RowItem unidadProductoPL =  objetoAsociado;
        String nPedidoPL =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60582, mapaRespuestas));
        String notasPedidoPL =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60682, mapaRespuestas));
        String loteId =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60782, mapaRespuestas));
        RowItem almacenId =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60882, mapaRespuestas));
        String ordenEntrega =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60982, mapaRespuestas));
        String posicionEstanteria =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61082, mapaRespuestas));
        Calendar fechaCaducidadUnidadProductoPL = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61182, mapaRespuestas));
        RowItem idTrabajadorPL =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61282, mapaRespuestas));

        PrduplT tabla = PrduplT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.insert(unidadProductoPL, nPedidoPL, notasPedidoPL, loteId, almacenId,
                ordenEntrega, posicionEstanteria, fechaCaducidadUnidadProductoPL, idTrabajadorPL);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into PrduplT error:" + resultado);
            return false;

        } else {

            return true;

        }

    }

    /**
     * Uses the same nine answer keys as insertPRDUPL. The row is chosen by id, and no answer is
     * checked before the update.
     */
    public boolean updatePRDUPL(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> mapaRespuestas, Context context, String nombreCentroCadena, String id, ActivityPadre actionPadre) {

        RowItem objetoAsociado;
        objetoAsociado = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60482, mapaRespuestas));
        RowItem unidadProductoPL =  objetoAsociado;
        String nPedidoPL =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60582, mapaRespuestas));
        String notasPedidoPL =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60682, mapaRespuestas));
        String loteId =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60782, mapaRespuestas));
        RowItem almacenId =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60882, mapaRespuestas));
        String ordenEntrega =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60982, mapaRespuestas));
        String posicionEstanteria =  Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61082, mapaRespuestas));
        Calendar fechaCaducidadUnidadProductoPL = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61182, mapaRespuestas));
        RowItem idTrabajadorPL =  Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61282, mapaRespuestas));

        PrduplT tabla = PrduplT.Companion.getInstance(nombreCentroCadena);

        long resultado = tabla.update(id, unidadProductoPL, nPedidoPL, notasPedidoPL, loteId, almacenId,
                ordenEntrega, posicionEstanteria, fechaCaducidadUnidadProductoPL, idTrabajadorPL);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** update into PrduplT error:" + resultado);
            return false;

        } else {

            return true;

        }

    }

    /**
     * Updates a postal code straight from its arguments, without reading any form answers.
     */
    public boolean updateGpsupmCodPostal(Context context, String nombreCentroCadena, String idPuntoVenta, String codPostal, String idEmpresaJD) {
        // Only -1 is treated as failure; any other result returns true.
        long resultado = GpsupmT.Companion.getInstance(nombreCentroCadena).update(idPuntoVenta, codPostal, idEmpresaJD);

        if (resultado == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + resultado);
            return false;

        } else {

            return true;
        }
    }
}
