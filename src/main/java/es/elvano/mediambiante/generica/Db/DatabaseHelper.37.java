package es.elvano.mediambiante.generica.Db;
import android.content.Context;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaizvT;
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpdatT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.PrddvsT;
import com.example.admincliente.biblsinterface.tables.PrdosuT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdsuvT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvsuT;
import com.example.admincliente.biblsinterface.tables.VehcmvT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Turns the answers of one form screen into table writes. Each answer is looked up by a fixed
 * numeric component id, so these ids must match the ones the screen was built with. Input the user
 * must correct throws ExcepcionParametroIncorrecto, while a failed write returns false.
 */
public class DatabaseHelper {

    private static final String LOG_TAG;

    /**
     * Closes the exit of a work record. The chosen centre must equal the centre of the entry
     * screen, otherwise this throws. Returns false when the record id differs from the entry or
     * the update fails.
     */
    public boolean updateCTPDAT_Salida(PantallaForm pantallaActual, HashMap<ComponenteInterfaz, Object> componentes, final Context context, String nombre_tabla, String idActualizable) throws ExcepcionParametroIncorrecto{

        CtpdatT.CtpdatSimpli entrada = Utils.getGsonBugCorregido().fromJson(pantallaActual.getDatosExtrasCtes(), CtpdatT.CtpdatSimpli.class);

        Object respuestaCentro = Utils.getObjetoAsociadoRespuesta(60436, componentes);
        RowItem itemCentro = Utils.getObjetoAsociadoRowItem(respuestaCentro);

        // The centre is checked before the record id, so a missing or different centre throws even
        // when the ids would not match.
        if (itemCentro==null)
            throw new ExcepcionParametroIncorrecto("Debe elegir el centro");
        else if (false == itemCentro.equals(entrada.centro))
            throw new ExcepcionParametroIncorrecto("El centro leido no coincide con el centro de entrada");

        Object respuestaMes = Utils.getObjetoAsociadoRespuesta(60836, componentes);
        RowItem rowItemMes = Utils.getObjetoAsociadoRowItem(respuestaMes);
        // Assumes a month was chosen. The row item is read with no null check, and its JSON
        // supplies mes_mes.
        String itemMes = rowItemMes.getObjetoAsociadoString();
        CtpmesGenericaT.CtpmesSimpli ctpmesSimpli = Utils.getGsonBugCorregido().fromJson(itemMes, CtpmesGenericaT.CtpmesSimpli.class);
        String mesSeleccionado = ctpmesSimpli.mes_mes;

        Object respSalida = Utils.getObjetoAsociadoRespuesta(60936, componentes);
        Calendar fechaSalida = Utils.getObjetoAsociadoCalendar(respSalida);

        Object respuestaGso = Utils.getObjetoAsociadoRespuesta(61336, componentes);
        String codigoGso = Utils.getObjetoAsociadoString(respuestaGso);

        Object respuestaKgEntraEnRegion = Utils.getObjetoAsociadoRespuesta(61136, componentes);
        String respuestaKgEntraEnRegionString = Utils.getObjetoAsociadoString(respuestaKgEntraEnRegion);

        Object respuestaPeso = Utils.getObjetoAsociadoRespuesta(61436, componentes);
        String peso = Utils.getObjetoAsociadoString(respuestaPeso);

        final String deviceID = Utils.getStaticIdDevice(context);

        // Comprobamos que el nfc leido sea el mismo que el que tiene la pantalla de entrada
        if( ("" + entrada.dat_dat).equalsIgnoreCase(idActualizable) == false ){
            // A different record gives false rather than an exception, so callers see it the same
            // way as a failed write. The id is compared as text, so a dat_dat of 1234 becomes
            // "1234", and a null would become "null".
            return false;
        }

        // The stored NFC is read and passed to getNfcSaveSalida before the update runs.
        String nfcRead = Database.getNfcCTPDAT(idActualizable, context);
        CtpdatGenericaT ctpdat = (CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(nombre_tabla);
        ctpdat.getNfcSaveSalida(idActualizable, context, peso, nfcRead);

        final long confirmacion = forceUpdateSalidaTrabajo
                (
                        nombre_tabla,
                        mesSeleccionado,
                        fechaSalida,
                        respuestaKgEntraEnRegionString,

                        codigoGso,
                        idActualizable,
                        peso,
                        deviceID
                );

        if (confirmacion == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + confirmacion);
            return false;
        }

        return true;
    }

    /**
    * Sobreescribir cosas de la Salida desde un NFC
    * @return: -1 si la actualizacion falla
    */
    public long forceUpdateSalidaTrabajo(String nombre_tabla, String mes_mes, Calendar fechaSalida, String kg_entra, String gso_izv,  String nfc, String peso, String deviceID){

        CtpdatGenericaT ctpdatT = (CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(nombre_tabla);

        return ctpdatT.updateSalidaTrabajo(
                mes_mes,
                fechaSalida,
                kg_entra,
                gso_izv,
                nfc,
                peso,
                deviceID
        );
    }


    /**
     * Unlike the exit update, this does not check the centre and throws nothing. A record id that
     * differs from the entry screen returns false.
     */
    public boolean updateCTPDAT_FinTranslado(PantallaForm pantallaActual, HashMap<ComponenteInterfaz, Object> componentes, final Context context, String nombre_tabla, String idActualizable) {
        CtpdatT.CtpdatSimpli entrada = Utils.getGsonBugCorregido().fromJson(pantallaActual.getDatosExtrasCtes(), CtpdatT.CtpdatSimpli.class);

        Object respuestaResultadoOperacion = Utils.getObjetoAsociadoRespuesta(61538, componentes);
        RowItem itemRowResultado = Utils.getObjetoAsociadoRowItem(respuestaResultadoOperacion);

        Object respuestaMes = Utils.getObjetoAsociadoRespuesta(60838, componentes);
        RowItem rowItemMes = Utils.getObjetoAsociadoRowItem(respuestaMes);
        String itemMes = rowItemMes.getObjetoAsociadoString();
        CtpmesGenericaT.CtpmesSimpli ctpmesSimpli = Utils.getGsonBugCorregido().fromJson(itemMes, CtpmesGenericaT.CtpmesSimpli.class);
        String mesSeleccionado = ctpmesSimpli.mes_mes;

        Object respSalida = Utils.getObjetoAsociadoRespuesta(60938, componentes);
        Utils.getObjetoAsociadoCalendar(respSalida);

        Object respuestaKgEntraEnRegion = Utils.getObjetoAsociadoRespuesta(61138, componentes);
        String respuestaKgEntraEnRegionString = Utils.getObjetoAsociadoString(respuestaKgEntraEnRegion);

        Object respuestaGso = Utils.getObjetoAsociadoRespuesta(61338, componentes);
        String codigoGso = Utils.getObjetoAsociadoString(respuestaGso);

        Object respuestaPeso = Utils.getObjetoAsociadoRespuesta(61438, componentes);
        String peso = Utils.getObjetoAsociadoString(respuestaPeso);

        final String deviceID = Utils.getStaticIdDevice(context);

        // Comprobamos que el nfc leido sea el mismo que el que tiene la pantalla de entrada
        if( ("" + entrada.dat_dat).equalsIgnoreCase(idActualizable) == false ){
            return false;
        }

        String nfcRead = Database.getNfcCTPDAT(idActualizable, context);
        CtpdatGenericaT ctpdat = (CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(nombre_tabla);
        // The value from getNfcSaveSalida is passed on to the update call.
        String nfcSaveSalida = ctpdat.getNfcSaveSalida(idActualizable, context, peso, nfcRead);

        final long confirmacion = forceUpdateCTPDAT_FinTranslado
                (
                        nombre_tabla,
                        mesSeleccionado,
                        respuestaKgEntraEnRegionString,

                        codigoGso,
                        idActualizable,
                        nfcSaveSalida,
                        deviceID,
                        itemRowResultado
                );

        if (confirmacion == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + confirmacion);
            return false;
        }

        return true;
    }

    public long forceUpdateCTPDAT_FinTranslado(String nombre_tabla, String mes_sup, String kg_enr, String gso_izv, String nfc, String nfcSuper, String peso, RowItem resultadoOperacion) {

        CtpdatGenericaT ctpdatT = (CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(nombre_tabla);

        // The second argument is always null here.
        return ctpdatT.updateFinTranslado(
                mes_sup,
                null,
                kg_enr,
                gso_izv,
                nfc,
                nfcSuper,
                peso,
                resultadoOperacion

        );
    }

    public boolean insertPRDSUV(PantallaForm pantallaActual, HashMap<ComponenteInterfaz, Object> componentes, final Context context, String nombre_tabla) throws ExcepcionParametroIncorrecto {

        Object respuestaFecha = Utils.getObjetoAsociadoRespuesta(60417, componentes);
        Calendar cal = Utils.getObjetoAsociadoCalendar(respuestaFecha);

        Object respuestaMatricula = Utils.getObjetoAsociadoRespuesta(60517, componentes);
        RowItem matricula = Utils.getObjetoAsociadoRowItem(respuestaMatricula);

        // The vehicle is looked up from the chosen plate, so the plate answer must be present. The
        // fuel check below reads its fields.
        PrdvehT.PrdvehSimpli extraMatricula = Database.getPRDVEHSimpliByMat(matricula.getObjetoAsociadoString(), context);

        Object respuestaSuministro = Utils.getObjetoAsociadoRespuesta(60617, componentes);
        RowItem suministro = Utils.getObjetoAsociadoRowItem(respuestaSuministro);

        PrdsumTFull.PrdsumSimpli prdsumT_where_sum_sum = Database.getPrdsumSimpliById(suministro.getObjetoAsociadoString(), context);

        Object respuestaCombustible = Utils.getObjetoAsociadoRespuesta(60717, componentes);
        RowItem combustible = Utils.getObjetoAsociadoRowItem(respuestaCombustible);

        // The fuel check runs only when both the supply and its linked record are found. Otherwise
        // the fuel is set to null, so the check is skipped and the row is inserted without a fuel.
        if (prdsumT_where_sum_sum != null) {
            PrdosuT.PrdosuSimpli prdosuT_where_osu_osu = Database.getPrdosuSimpliById(prdsumT_where_sum_sum.osu_sum, context);

            // Comprobamos que el vehiculo admita el combustible
            if (prdosuT_where_osu_osu != null) {
                RowItem tsu_osu = Database.getPRDTSUById(prdosuT_where_osu_osu.tsu_osu, context);
                String waterLiquido = combustible.getObjetoAsociadoString();
                // Fuel "18" is allowed only when the vehicle has a cdu_veh other than null and
                // zero. Any other fuel must match one of co1_veh, co2_veh or coa_veh, unless the
                // supply type is "99". A null vehicle field never matches, because
                // equalsIgnoreCase returns false for null.
                if (waterLiquido.equalsIgnoreCase("18")) {
                    if (extraMatricula.cdu_veh == null || extraMatricula.cdu_veh == 0) {
                        throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_vehiculo_combustible_no_admitido));
                    }
                } else if (false == tsu_osu.getObjetoAsociadoString().equals("99")
                        && false == waterLiquido.equalsIgnoreCase(extraMatricula.co1_veh)
                        && false == waterLiquido.equalsIgnoreCase(extraMatricula.co2_veh)
                        && false == waterLiquido.equalsIgnoreCase(extraMatricula.coa_veh)) {
                    throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_vehiculo_combustible_no_admitido));
                }
            } else {
                combustible = null;
            }
        } else {
            combustible = null;
        }

        Object respuestaOdometroFinal = Utils.getObjetoAsociadoRespuesta(61217, componentes);
        String odometroFinal = Utils.getObjetoAsociadoString(respuestaOdometroFinal);
        Double odometroFinalDouble = Utils.stringToDouble(odometroFinal, "Final KM");

        // Horometro final
        Object respuestaHorometroFinal = Utils.getObjetoAsociadoRespuesta(61117, componentes);
        String horometroFinal = Utils.getObjetoAsociadoString(respuestaHorometroFinal);
        Double horometroFinalDouble = Utils.stringToDouble(horometroFinal, "Final HR");

        Object respuestaOperador = Utils.getObjetoAsociadoRespuesta(60817, componentes);
        String operador = Utils.getObjetoAsociadoString(respuestaOperador);

        //Importe
        Object respuestaImporte = Utils.getObjetoAsociadoRespuesta(60917, componentes);
        String importe = Utils.getObjetoAsociadoString(respuestaImporte);
        Float importeFloat = Utils.stringToFloat(importe, context.getString(R.string.android_importe));

        // FKT
        Object respuestaFkt = Utils.getObjetoAsociadoRespuesta(61017, componentes);
        String fkt = Utils.getObjetoAsociadoString(respuestaFkt);

        // No avisado
        Object respuestaNoAvisadoCheckbox = Utils.getObjetoAsociadoRespuesta(61317, componentes);
        // When the checkbox is not on the screen the flag stays false. Otherwise it takes the
        // first of its current states.
        RespuestaCheckbox avisado = respuestaNoAvisadoCheckbox != null ? Utils.getObjetoAsociadoRespuestaCheckbox(respuestaNoAvisadoCheckbox) : null;
        Boolean avisadoBoolean = false;
        if(avisado!=null)
            avisadoBoolean = (Boolean) avisado.getEstadosActuales().get(0);

        // The amount is stored rounded to two decimals.
        final long confirmacion = ((PrdsuvT)(PrdsuvT.Companion.getInstance (nombre_tabla))).insert
                (
                        matricula,
                        suministro,
                        combustible,
                        operador,
                        Utils.round(importeFloat, 2),
                        fkt,
                        avisadoBoolean
                );

        // The supply row is written before the meter rows, and nothing undoes it. If a meter
        // insert fails, the method returns false but the supply row stays.
        if (confirmacion == -1) {
            Log.e(LOG_TAG, "** insert into PrddveT error:" + confirmacion);
            return false;
        }

        // A meter row is written only for a reading the user entered. Hours are written first,
        // then kilometres, both with the same date and fkt, tagged "Hr" and "Km".
        if(horometroFinalDouble!=null) {
            final long confirmacionHorometro = ((VehcmvT)(VehcmvT.Companion.getInstance (nombre_tabla))).insert
                    (
                            matricula,
                            cal,
                            Utils.roundDouble(horometroFinalDouble, 2),
                            fkt,
                            "Hr"
                    );
            if (confirmacionHorometro == -1) {
                Log.e(LOG_TAG, "** insert into PrddveT error:" + confirmacion);
                return false;
            }
        }

        // Cuentakilometros
        if(odometroFinalDouble!=null) {
            final long confirmacionOdometro = ((VehcmvT)(VehcmvT.Companion.getInstance(nombre_tabla))).insert
                    (
                            matricula,
                            cal,
                            Utils.roundDouble(odometroFinalDouble, 2),
                            fkt,
                            "Km"
                    );
            if (confirmacionOdometro == -1) {
                Log.e(LOG_TAG, "** insert into VehcmvT error:" + confirmacionOdometro);
                return false;
            }
        }
        return true;
    }

    public boolean insertPRDVSU(PantallaForm pantallaActual, HashMap<ComponenteInterfaz, Object> componentes, final Context context, String nombre_tabla) throws ExcepcionParametroIncorrecto {
        Object respuestaFecha = Utils.getObjetoAsociadoRespuesta(60418, componentes);
        Calendar cal = Utils.getObjetoAsociadoCalendar(respuestaFecha);

        Object respuestaMatricula = Utils.getObjetoAsociadoRespuesta(60518, componentes);
        RowItem matricula = Utils.getObjetoAsociadoRowItem(respuestaMatricula);

        // Acumulados cargados
        Object respuestaAcumuladosCargados = Utils.getObjetoAsociadoRespuesta(60618, componentes);
        String acumuladosCargados = Utils.getObjetoAsociadoString(respuestaAcumuladosCargados);
        // Each accumulated total is parsed with its own label.
        Double acumuladosCargadosDoubles = Utils.stringToDouble(acumuladosCargados, context.getString(R.string.android_cont_acu_salida));

        // Acumulados descargados
        Object respuestaAcumuladosDescargados = Utils.getObjetoAsociadoRespuesta(60718, componentes);
        String acumuladosDescargados = Utils.getObjetoAsociadoString(respuestaAcumuladosDescargados);
        Double acumuladosDescargadosDoubles = Utils.stringToDouble(acumuladosDescargados, context.getString(R.string.android_cont_acu_descargas));

        Object respuestaFkt = Utils.getObjetoAsociadoRespuesta(60818, componentes);
        String fkt = Utils.getObjetoAsociadoString(respuestaFkt);

        final long confirmacion = ((PrdvsuT)(PrdvsuT.Companion.getInstance( nombre_tabla))).insert
                (
                        cal,
                        matricula,
                        Utils.roundDouble(acumuladosCargadosDoubles, 2),
                        acumuladosDescargadosDoubles!=null?Utils.roundDouble (acumuladosDescargadosDoubles, 2):null,
                        fkt
                );

        if (confirmacion == -1) {
            Log.e(LOG_TAG, "** insert into PrddveT error:" + confirmacion);
            return false;
        }

        // Nombre operacion
        Object respuestaNombreOperacion = Utils.getObjetoAsociadoRespuesta(60918, componentes);
        String nombreOperacion = Utils.getObjetoAsociadoString(respuestaNombreOperacion);

        // The operation row is written only when a name was given, and only after the main row is
        // already stored. An IOException or a failed insert returns false, but the main row stays
        // written.
        if (nombreOperacion != null) {
            long confirmacionOperacion;
            try {
                confirmacionOperacion = ((PrddvsT)(PrddvsT.Companion.getInstance( nombre_tabla))).insert(
                        matricula.getObjetoAsociadoString(),
                        cal,
                        nombreOperacion,
                        fkt
                );
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            if (confirmacionOperacion == -1) {
                Log.e(LOG_TAG, "** insert into PrddvoT error:" + confirmacion);
                return false;
            }
        }
        return true;
    }

    public boolean insertVEHCMV(PantallaForm pantallaActual, HashMap<ComponenteInterfaz, Object> componentes, final Context context, String nombre_tabla) throws ExcepcionParametroIncorrecto {
        Object respuestaMatricula = Utils.getObjetoAsociadoRespuesta(60420, componentes);
        RowItem matricula = Utils.getObjetoAsociadoRowItem(respuestaMatricula);

        // Fecha
        Object respuestaPunto = Utils.getObjetoAsociadoRespuesta(60520, componentes);
        Calendar fecha = Utils.getObjetoAsociadoCalendar(respuestaPunto);

        // Horas
        Object respuestaHoras = Utils.getObjetoAsociadoRespuesta(60720, componentes);
        String horas = Utils.getObjetoAsociadoString(respuestaHoras);
        Double horasDoubles = Utils.stringToDouble(horas, "Final HR");

        // Km
        Object respuestaKm = Utils.getObjetoAsociadoRespuesta(60820, componentes);
        String kms = Utils.getObjetoAsociadoString(respuestaKm);
        Double kmsDoubles = Utils.stringToDouble(kms, "Final KM");

        // Firma
        Object respuestaFirma = Utils.getObjetoAsociadoRespuesta(60920, componentes);
        String firma = Utils.getObjetoAsociadoString(respuestaFirma);

        // At least one of hours or kilometres is required. The hours row is written before the
        // kilometres row.
        if(horasDoubles!=null || kmsDoubles!=null) {
            // Si tiene horometro insertamos
            if (horasDoubles != null) {
                final long confirmacionHoras = ((VehcmvT) (VehcmvT.Companion.getInstance ( nombre_tabla))).insert
                        (
                                matricula,
                                fecha,
                                Utils.roundDouble(horasDoubles, 2),
                                firma,
                                "Hr"
                        );
                if (confirmacionHoras == -1) {
                    Log.e(LOG_TAG, "** insert into PrddveT error:" + confirmacionHoras);
                    return false;
                }
            }

            if (kmsDoubles != null) {
                final long confirmacionKm = ((VehcmvT) (VehcmvT.Companion.getInstance ( nombre_tabla))).insert
                        (
                                matricula,
                                fecha,
                                Utils.roundDouble(kmsDoubles, 2),
                                firma,
                                "Km"
                        );

                if (confirmacionKm == -1) {
                    Log.e(LOG_TAG, "** insert into VehcmvT error:" + confirmacionKm);
                    return false;
                }
            }
        }else{
            // The error message depends on hop_veh. When it is true, the vehicle is asked for
            // hours or kilometres; otherwise it is asked for kilometres only.
            if(Database.getPRDVEHSimpliByMat (matricula.getObjetoAsociadoString(), context).hop_veh==true) {
                throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_debe_rellenar_horometro_o_km));
            } else {
                throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_debe_rellenar_km));
            }
        }

        return true;
    }

    public boolean insertCCAIZV(PantallaForm pantallaActual, HashMap<ComponenteInterfaz, Object> componentes, final Context context, String nombre_tabla, String idActualizable) throws ExcepcionParametroIncorrecto {
        // The screen extra is parsed as a decimal, cut to a whole number and then held as a float,
        // so "42.7" gives 42. A non-numeric extra throws NumberFormatException.
        float idTranswerg = (long) Double.parseDouble(pantallaActual.getDatosExtrasCtes());

        Object respuestaEvaluable = Utils.getObjetoAsociadoRespuesta(61121, componentes);
        RowItem evaluableItem = Utils.getObjetoAsociadoRowItem(respuestaEvaluable);

        Object respuestaItemMotivo = Utils.getObjetoAsociadoRespuesta(61321, componentes);
        RespuestaSpinnerGridview respuestaSpinnerEntregaAlmacen = Utils.getObjetoAsociadoRespuestaSpinnerGridview(respuestaItemMotivo);

        Object respuestaFechaMotivo = Utils.getObjetoAsociadoRespuesta(60421, componentes);
        String fechaMotivo = Utils.getObjetoAsociadoString(respuestaFechaMotivo);

        LinkedList<CcaizvT.CcaizvSimpli> izvs = Database.getCcaizvSimpli(context, idTranswerg);

        HashMap<String, String> nuevasRespuestas = new HashMap<String, String>();

        // On the no-motive branch every question gets the same motive. It is the first selected
        // item with a quantity above zero, in the iteration order of seleccionados. If no item has
        // a quantity, nothing is put in nuevasRespuestas and the inserts below store a null
        // answer.
        if (evaluableItem!=null && evaluableItem.getObjetoAsociadoString()!=null && evaluableItem.getObjetoAsociadoString().equalsIgnoreCase("NO_ELIGE_MOTIVO")) {
            // No es aplicable
            if (respuestaSpinnerEntregaAlmacen==null) {
                throw new ExcepcionParametroIncorrecto("Si no es evaluable es necesario elegir el motivo. Pulse de nuevo en no evaluable para elegirlo");
            } else if (izvs!=null) {
                for (CcaizvT.CcaizvSimpli izv : izvs) {
                    RowItem motivo = null;
                    if (respuestaSpinnerEntregaAlmacen.seleccionados != null) {
                        for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : respuestaSpinnerEntregaAlmacen.seleccionados.entrySet()) {
                            RowItem item = entry.getKey();
                            LinkedList<RowItemExtras> cantidad = entry.getValue();
                            int cantidadInt = AdapterDialogGridViewActivity.getCantidad(cantidad);
                            if (cantidad != null && cantidadInt > 0 && motivo == null) {
                                motivo = item;
                            }
                        }
                    }
                    if (motivo!=null)
                        nuevasRespuestas.put(izv.izv_izv, motivo.getObjetoAsociadoString());
                }
            }
        }
        else {
            // Here izvs is used without a null check, so the question list must exist on this
            // branch. Each question i reads its own radio pair, 61421+i for yes and 61521+i for
            // no. Question 3, for example, uses 61424 and 61524. These ranges stay apart only up
            // to 100 questions, because at i=100 the yes id would equal the no id of question 0.
            for (int i = 0; i < izvs.size (); i++) {

                boolean respondida = false;

                CcaizvT.CcaizvSimpli izv = izvs.get (i);
                Integer radioSiId = 61421 + i;
                Integer radioNoId = 61521 + i;
                Object respuestaSi = Utils.getObjetoAsociadoRespuesta (radioSiId, componentes);
                Object respuestaNo = Utils.getObjetoAsociadoRespuesta (radioNoId, componentes);

                RowItem itemRowSi = Utils.getObjetoAsociadoRowItem (respuestaSi);

                if (itemRowSi != null && itemRowSi.getObjetoAsociadoString () != null && itemRowSi.getObjetoAsociadoString ().equalsIgnoreCase ("SI")) {
                    nuevasRespuestas.put (izv.izv_izv, "111");
                    respondida = true;
                }

                RowItem itemRowNo = Utils.getObjetoAsociadoRowItem (respuestaNo);

                // The no answer is checked after the yes answer, so if both radios are set, "110"
                // replaces "111".
                if (itemRowNo != null && itemRowNo.getObjetoAsociadoString () != null && itemRowNo.getObjetoAsociadoString ().equalsIgnoreCase ("NO")) {
                    nuevasRespuestas.put (izv.izv_izv, "110");
                    respondida = true;
                }

                // Any unanswered question throws before the insert loop starts, so no answer row
                // is written for any question.
                if (respondida == false) {
                    throw new ExcepcionParametroIncorrecto ("Debe elegir una respuesta para la pregunta: " + izv.tpr_izv);
                }
            }
        }

        // Writes one row per question and stops at the first failure. Rows already inserted stay
        // written.
        if (izvs!=null) {
            for (CcaizvT.CcaizvSimpli izv : izvs) {
                final long confirmacionComponentes = ((CcaizvT) CcaizvT.Companion.getInstance (nombre_tabla)).insert (
                        izv.izv_izv,
                        fechaMotivo,
                        nuevasRespuestas.get(izv.izv_izv)
                );
                if (confirmacionComponentes == -1) {
                    Log.e (LOG_TAG, "** insert into GcoconT error:" + confirmacionComponentes);
                    return false;
                }
            }
        }

        return true;
    }


}
