package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpdatGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpmesGenericaT;
import com.example.admincliente.biblsinterface.tables.CtpttrGenericaT;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.PrddocT;
import com.example.admincliente.biblsinterface.tables.PrdsplT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Maps form answers, looked up by numeric field id, to table inserts and updates. Every method
 * treats -1 from the table helper as failure and returns false.
 */
public class DatabaseHelper {

    private static final String LOG_TAG = DatabaseHelper.class.getSimpleName();
    private final AppContext appContext;


    /**
     * Inserts a PRDSPL row and, when an NFC value was read, a PRDDOC document linked to it.
     * Returns true only when every write succeeds.
     */
    public boolean insertSalidaPuntoLimpio(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context context, String usuario, String idExpediente) {
        RowItem categoria = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60409, respuestas));
        RowItem matricula = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60509, respuestas));
        Calendar fecha = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60709, respuestas));
        String peso = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60609, respuestas));
        RowItem destinoVertido = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60809, respuestas));
        String vertidoExtra = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60909, respuestas));

        App_Imavli imagen60914 = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61009, respuestas), 310, context);
        String observaciones = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61109, respuestas));
        String nfcSalida = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61209, respuestas));

        App_Imavli albaran60916=Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61309, respuestas), 311, context);

        String centro60917 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61509, respuestas));

        RowItem servicio60918 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61609, respuestas));

        long id = ((PrdsplT) PrdsplT.Companion.getInstance(usuario)).insert(idExpediente, categoria, matricula, fecha, peso, destinoVertido, vertidoExtra, imagen60914, observaciones, centro60917, servicio60918);
        if (id == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
            return false;
        }

        // The document is written only when an NFC value is present. An empty string still passes
        // this check.
        if(nfcSalida!=null) {
            // El documento se asocia al expediente indicado o, si no lo hay, al registro recién insertado
            long idPadre = !TextUtils.isEmpty(idExpediente) ? new Long(idExpediente) : id;
            long idDocumento;
            try {
                // The parent id is narrowed to int, so it must fit in int range.
                idDocumento = ((PrddocT) PrddocT.Companion.getInstance(usuario)).insert((int) idPadre, nfcSalida, albaran60916);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // A false return here leaves the PRDSPL row inserted above in place.
            if (idDocumento == -1) {
                Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
                return false;
            }
        }

        return true;
    }

    /**
     * Handles both entry (salida false) and exit (salida true) of the same record. It also adds
     * the weight difference to the first open container.
     */
    public boolean insertGREEPL(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context contexto, String usuario, String idExpediente, boolean salida) throws ExcepcionParametroIncorrecto {
        // Every field id is this base plus a fixed offset, so entry and exit screens share the
        // layout. For example, categoria is 60311+100=60411 on entry and 60327+100=60427 on exit.
        int idAsociadoEntradaSalida = 60311;
        if(salida) {
            idAsociadoEntradaSalida = 60327;
        }
        RowItem categoria = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+100, respuestas));
        String numAlbaran = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+400, respuestas));
        RowItem matricula = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+300, respuestas));
        RespuestaSpinnerGridview contenedores60512 = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+500, respuestas));
        RowItem cliente60612 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+600, respuestas));

        Calendar fechaEntrada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+900, respuestas));
        String pesoEntrada = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+700, respuestas));
        Calendar fechaSalida = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+1000, respuestas));
        String pesoSalida = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+800, respuestas));
        // An empty exit weight counts as missing, so the checks below treat it like null.
        if(pesoSalida!=null && pesoSalida.length()==0) {
            pesoSalida = null;
        }
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idAsociadoEntradaSalida+1100, respuestas));

        // Applies to entry too: an exit date without an exit weight is rejected in both modes.
        if(pesoSalida==null && fechaSalida!=null) {
            throw new ExcepcionParametroIncorrecto("Necesario peso salida");
        }

        if(salida) {
            //Si es la salida, obligar a tener fecha y peso de salida
            if(pesoSalida==null) {
                throw new ExcepcionParametroIncorrecto("Necesario peso salida");
            }
            if(fechaSalida==null) {
                throw new ExcepcionParametroIncorrecto("Necesario fecha salida");
            }
        }

        //Obtener un único id cliente del ListView
        RowItem clienteId = null;
        if(contenedores60512 != null && contenedores60512.seleccionados!=null) {
            // Only the first entry with a positive quantity becomes clienteId, so the choice
            // follows the map's iteration order. With no such entry, clienteId stays null.
            for (Map.Entry<RowItem, LinkedList<RowItemExtras>> pair : contenedores60512.seleccionados.entrySet()) {
                LinkedList<RowItemExtras> listaRowItemExtras = pair.getValue();
                int cantidad = AdapterDialogGridViewActivity.getCantidad(listaRowItemExtras);
                if (listaRowItemExtras != null && cantidad > 0) {
                    if (clienteId == null) {
                        clienteId = pair.getKey();
                    }
                }
            }
        }

        //Obtener el último número de contenedor
        LinkedList<GrelcpT.GrelcpSimpli> listGrelcp = null;
        // The key is prefixed with the area. When unset, the default "-1" parses to -1. A stored
        // non-numeric value throws NumberFormatException.
        Integer centro = Integer.parseInt(AppPreferenceManager.getPreAppConfiguracionCampo(contexto, appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos", "-1"));
        listGrelcp = Database.getGrelcpNoFechaRetirada(contexto, centro);
        Integer numContenedor = null;
        // The container used is always element 0 of the list, and that same element later receives
        // the accumulated weight.
        if(listGrelcp!=null && listGrelcp.size()>0) {
            numContenedor = listGrelcp.get(0).nco_lcp;
        }

        long id;
        if(!salida) {
            // An entry inserts a new row. An exit updates the existing row identified by
            // idExpediente.
            id = ((GreeplT) GreeplT.Companion.getInstance(usuario)).insert(categoria, numAlbaran, matricula, clienteId, cliente60612, fechaEntrada, pesoEntrada, fechaSalida, pesoSalida, nfc, numContenedor);
        } else {
            id = ((GreeplT) GreeplT.Companion.getInstance(usuario)).updateSalida(fechaSalida, pesoSalida, nfc, matricula, clienteId, cliente60612, pesoEntrada, idExpediente);
        }

        if (id == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
            return false;
        }

        // Only entries record the last delivery note, keyed by this screen's associated id.
        if(!salida) {
            //Añadir el número de albarán a la preference
            AppPreferenceManager.setValueStringGeneric(contexto, "pre_app_configuracion_campo_" + pantallaForm.getIdAsociado() + "_ultimo_albaran", numAlbaran);
        }

        //Sumar la diferencia entrada-salida al peso acumulado del último contenedor
        if(listGrelcp!=null && listGrelcp.size()>0) {
            // Runs only after the GREEPL row is already written. Any exception here, such as a
            // non-integer weight in parseInt, is printed and swallowed, and the method still
            // returns true.
            try {
                GrelcpT.GrelcpSimpli ultimoContenedor = listGrelcp.get(0);
                if (pesoEntrada != null && pesoSalida != null && fechaSalida != null) {
                    Integer pesoEntrada1 = Integer.parseInt(pesoEntrada);
                    Integer pesoSalida1 = Integer.parseInt(pesoSalida);
                    // Weights are parsed as integers, and their difference is added to the
                    // accumulated double. For example, pac_lcp 1000.0 with entry 5200 and exit
                    // 3200 gives 1000.0 + 2000 = 3000.0.
                    Double pesoAcumulado = ultimoContenedor.pac_lcp + (pesoEntrada1 - pesoSalida1);

                    //Sumar uno al número de veces
                    Integer numVeces = ultimoContenedor.nve_lcp + 1;
                    Database.actualizarEntradaResiduoAlContenedor(contexto, usuario, "" + ultimoContenedor.lcp_lcp, numVeces, pesoAcumulado);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Método para insertar en GRELCP, para el acceso directo "Anexar Contenedor"
     */
    public boolean insertGRELCP_AnexarContenedor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context contexto, String usuario, String idGRELCP) throws ExcepcionParametroIncorrecto {
        RowItem categoria = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60412, respuestas));
        Integer numContenedor = Utils.stringToInteger(Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60512, respuestas)), "N\u00ba Contenedor");
        //El número de contenedor no puede repetir el último registrado
        Integer ultimoNumContenedor = getUltimoNumConGrelcp();
        // Values are compared with intValue, not Integer identity. The check is skipped when
        // either number is null.
        if (ultimoNumContenedor != null && numContenedor != null && ultimoNumContenedor.intValue() == numContenedor.intValue()) {
            throw new ExcepcionParametroIncorrecto(contexto.getString(R.string.android_num_cont_igual_ultimo));
        }
        Calendar fechaOcupacion = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60612, respuestas));
        String tipoGestion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60712, respuestas));
        String pesoRetirar = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61212, respuestas));
        // Stays null when no weight to remove was entered, and is passed as null to the insert.
        Double pesoTotalRetirar = null;
        //Actualizar el peso acumulado del último contenedor sustrayendo el peso a retirar
        if(pesoRetirar!=null && pesoRetirar.length()>0) {
            Integer centro = Integer.parseInt(AppPreferenceManager.getPreAppConfiguracionCampo(contexto, appContext.area() + "_pre_app_configuracion_campo_60311_planta_residuos", "-1"));
            // Here the query excludes containers with a plant exit date, and the last element of
            // the list is used.
            LinkedList<GrelcpT.GrelcpSimpli> listGrelcp = Database.getGrelcpNoFechaSalidaPlanta(contexto, centro);
            GrelcpT.GrelcpSimpli ultimoContenedor;
            if(listGrelcp.size()>0) {
                ultimoContenedor = listGrelcp.getLast();
                if(ultimoContenedor==null) {
                    throw new ExcepcionParametroIncorrecto("No hay contenedor retirado para restarle el peso a retirar");
                }
                // Requires the accumulated weight to be positive and at least the amount removed.
                // For example, pac_lcp 500 with 200 to remove leaves 300, while 600 is rejected. A
                // container at 0 is always rejected.
                if (ultimoContenedor.pac_lcp >= Double.parseDouble(pesoRetirar) && ultimoContenedor.pac_lcp > 0) {
                    pesoTotalRetirar = Double.parseDouble(pesoRetirar);
                    // The accumulated weight is changed before the GRELCP insert below. If that
                    // insert then returns -1, this subtraction is not undone.
                    if (!Database.actualizarPesoAcumulado(contexto, usuario, "" + ultimoContenedor.lcp_lcp, ultimoContenedor.pac_lcp - pesoTotalRetirar)) {
                        throw new ExcepcionParametroIncorrecto("No se ha podido actualizar el peso acumulado del contenedor "+ultimoContenedor.nco_lcp);
                    }
                } else {
                    throw new ExcepcionParametroIncorrecto("El peso a retirar no puede ser mayor que " + ultimoContenedor.pac_lcp);
                }
            } else {
                throw new ExcepcionParametroIncorrecto("No hay contenedor retirado para restarle el peso a retirar");
            }
        }

        long id;
        id = ((GrelcpT) GrelcpT.Companion.getInstance(usuario)).insertAnexarContenedor(categoria, numContenedor, fechaOcupacion, tipoGestion, pesoTotalRetirar);
        if (id == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
            return false;
        }
        return true;
    }

    /**
     * Builds an entry row for the screen named by getDatosExtrasCtes. The NFC value is resolved
     * against the one already stored for idExpediente.
     */
    public boolean insertCTPDAT_Entrada(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context contexto, String usuario, String idExpediente) {
        String nombrePantalla = pantallaForm.getDatosExtrasCtes();
        RowItem matriculaRemolque = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60435, respuestas));
        RowItem objetoAsociadoRowItem = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60535, respuestas));
        // The selected item carries a JSON string that is parsed into CtpttrSimpli. Only ttr_ttr
        // is kept.
        CtpttrGenericaT.CtpttrSimpli ctpttr = Utils.getGsonBugCorregido().fromJson(objetoAsociadoRowItem.getObjetoAsociadoString(), CtpttrGenericaT.CtpttrSimpli.class);
        String tipoTerritorio = ctpttr.ttr_ttr;
        RowItem objetoAsociadoRowItem1 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60635, respuestas));
        // Same JSON pattern for the month item; only mes_mes is kept.
        CtpmesGenericaT.CtpmesSimpli ctpmes= Utils.getGsonBugCorregido().fromJson(objetoAsociadoRowItem1.getObjetoAsociadoString(), CtpmesGenericaT.CtpmesSimpli.class);
        String mes= ctpmes.mes_mes;
        Calendar fechaEntrada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60735, respuestas));
        String pesoBruto = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61035, respuestas));
        String pesoTara = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61335, respuestas));
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61435, respuestas));
        // The device id is stored with the row.
        String dispositivo = Utils.getStaticIdDevice(contexto);

        //Obtener el NFC a guardar en la entrada
        nfc = ((CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(usuario)).getNfcSaveEntrada(idExpediente, contexto, nfc, Database.getNfcCTPDAT(idExpediente, contexto));

        long id = ((CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(usuario)).insertEntrada(nombrePantalla,matriculaRemolque, tipoTerritorio, mes, fechaEntrada, pesoBruto, pesoTara, nfc, dispositivo);
        if (id == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
            return false;
        }
        return true;


    }

    /**
     * Same field layout as the entry screen with ids ending in 37. On success it also stores the
     * current centre in the preferences.
     */
    public boolean insertCTPDAT_InicioTranslado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context contexto, String usuario, String idExpediente) {
        String nombrePantalla = pantallaForm.getDatosExtrasCtes();
        RowItem matriculaRemolque = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60437, respuestas));
        RowItem objetoAsociadoRowItem = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60537, respuestas));
        // Same JSON parsing as in the entry screen: only ttr_ttr is kept.
        CtpttrGenericaT.CtpttrSimpli ctpttr = Utils.getGsonBugCorregido().fromJson(objetoAsociadoRowItem.getObjetoAsociadoString(), CtpttrGenericaT.CtpttrSimpli.class);
        String tipoTerritorio = ctpttr.ttr_ttr;
        RowItem objetoAsociadoRowItem1 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60637, respuestas));
        CtpmesGenericaT.CtpmesSimpli ctpmes= Utils.getGsonBugCorregido().fromJson(objetoAsociadoRowItem1.getObjetoAsociadoString(), CtpmesGenericaT.CtpmesSimpli.class);
        String mes= ctpmes.mes_mes;
        Calendar horaSalida = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60737, respuestas));
        String pesoBruto = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61037, respuestas));
        String pesoTara = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61337, respuestas));
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61437, respuestas));
        String dispositivo = Utils.getStaticIdDevice(contexto);

        //Obtener el NFC a guardar en la entrada
        nfc = ((CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(usuario)).getNfcSaveEntrada(idExpediente, contexto, nfc, Database.getNfcCTPDAT(idExpediente, contexto));

        long id = ((CtpdatGenericaT) CtpdatGenericaT.Companion.getInstance(usuario)).insertInicioTranslado(nombrePantalla,matriculaRemolque, tipoTerritorio, mes, horaSalida, pesoBruto, pesoTara, nfc, dispositivo);
        if (id == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
            return false;
        }

        //Guardar centro actual
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(contexto);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(contexto.getResources().getString(R.string.input_center_default), matriculaRemolque.getObjetoAsociadoString());
        // commit writes synchronously, so the value is already stored when the method returns.
        editor.commit();
        return true;
    }

    public boolean updateGRELCP_RetirarContenedor(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context contexto, String usuario, String idGRELCP) {
        //Guardar campo fecha retirada
        String albaranRetirada = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60713, respuestas));
        Calendar fechaRetirada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61013, respuestas));
        // The row is matched by idGRELCP. A result of -1 is treated as failure.
        long id = ((GrelcpT) GrelcpT.Companion.getInstance(usuario)).updateRetirarContenedor(albaranRetirada, fechaRetirada, idGRELCP);
        if (id == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + id);
            return false;
        }
        return true;
    }

}
