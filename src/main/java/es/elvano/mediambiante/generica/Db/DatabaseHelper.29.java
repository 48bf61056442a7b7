package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.GrevehT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.PrdsumTFull;
import com.example.admincliente.biblsinterface.tables.PrdvorT;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Converts the answers of each form into a row through the matching table helper. Every write
 * method returns false only when the helper returns -1, after logging it; any other value,
 * including 0, counts as success.
 */
public class DatabaseHelper {

    private static final String LOG_TAG;

    private final AppContext appContext;

    //*******************************************************************//
    //*          MÉTODOS PARA EDITAR EL CÓDIGO POSTAL                   *//

    //** GPSVEC
    public boolean updateGpsvecCodPostal(Context context,String dbName,String codigoPostal,String coord,String sector) {
        // Only a result of -1 is treated as a failure. The same check and return convention is
        // used by every write method below.
        GpsvecT mDbHelper = GpsvecT.Companion.getInstance(dbName);
        long rowId = mDbHelper.update(codigoPostal,coord,sector);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rowId);
            return false;
        } else
            return true;
    }

    //*******************************************************************//
    //*                          MÉTODOS INSERT                         *//
    //*******************************************************************//

    //***********************************************************//
    //*                      TABLA: PRDVOR                      *//

    /**
     * Inserta el formulario de nfc
     * @throws ExcepcionParametroIncorrecto si falta el suministro o el nfc
     */
    public boolean insertPRDVOR230(PantallaForm pantallaForm,
                                   HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String idPrdvor)
            throws ExcepcionParametroIncorrecto {
        RowItem roSuministro = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60424, respuestas));
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60524,respuestas));
        // The supply is checked first, so when both answers are missing only "Falta suministro" is
        // reported.
        if(roSuministro==null){
            throw new ExcepcionParametroIncorrecto("Falta suministro");
        }else if(nfc==null||nfc.length()==0){
            throw new ExcepcionParametroIncorrecto("Falta nfc");
        }
        String osuOrigen = null;
        String tvoOrigen = null;
        // With no idPrdvor, both origin values stay null and the row is inserted without an
        // origin.
        if(idPrdvor!=null) {
            osuOrigen = RowItemType2.getOsuFromIdPrdvor(idPrdvor);
            tvoOrigen = RowItemType2.getTvoFromIdPrdvor(idPrdvor);
        }
        PrdvorT mDbHelper = PrdvorT.Companion.getInstance(dbName);
        // The supply's associated string is what gets stored, not the RowItem itself.
        long rowId = mDbHelper.insert230(roSuministro.getObjetoAsociadoString(),nfc,osuOrigen,tvoOrigen);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rowId);
            return false;
        } else
            return true;
    }
    public boolean editarPRDSUM(PantallaForm pantallaForm,
                                HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String idPrdsum)
            throws ExcepcionParametroIncorrecto {
        String nfc = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60525,respuestas));
        // Only the NFC value is validated here. Whatever idPrdsum is received goes straight to
        // editarNfc.
        if(nfc==null||nfc.length()==0){
            throw new ExcepcionParametroIncorrecto("Falta nfc");
        }
        PrdsumTFull mDbHelper = PrdsumTFull.Companion.getInstance(dbName);
        long rowId = mDbHelper.editarNfc(nfc,idPrdsum);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rowId);
            return false;
        } else
            return true;
    }

    /**
     * Edita el formulario GREVEH
     */
    public boolean editarGREVEH(PantallaForm pantallaForm,
                                HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String idTt) {
        // No answer is checked here. Any missing answer reaches GrevehT.editar as null.
        RowItem roCondicion = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60549, respuestas));
        RowItem roResolucion = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60849, respuestas));
        String conductor = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60649, respuestas));
        String observacionFase1 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60749, respuestas));
        String observacionFase2 = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60949, respuestas));

        GrevehT mDbHelper = GrevehT.Companion.getInstance(dbName);

        long rowId = mDbHelper.editar(roCondicion, roResolucion, conductor, observacionFase1,observacionFase2, idTt);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rowId);
            return false;
        } else
            return true;
    }
    public boolean editarGRELCPNuevosCampos(PantallaForm pantallaForm,
                                            HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String idPrdincLecturaNuevo) {
        // Every answer is optional at this point. Absent dates and items are passed on as null to
        // actualizaFormContenedoresPlanta.
        Calendar fechaHoraLlegada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60450, respuestas));
        RowItem roResultadoMaquina = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60550, respuestas));
        Calendar fechaHoraCambioDrom = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60650, respuestas));
        String motivo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60750, respuestas));
        RowItem roResolucion = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60850, respuestas));
        Calendar fechaHoraSalida = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61550, respuestas));

        GrelcpT mDbHelper = GrelcpT.Companion.getInstance(dbName);

        long rowId = mDbHelper.actualizaFormContenedoresPlanta(idPrdincLecturaNuevo,fechaHoraLlegada, roResultadoMaquina, fechaHoraCambioDrom, motivo,
                roResolucion,fechaHoraSalida);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into SgiincT error:" + rowId);
            return false;
        } else
            return true;
    }
    /**
     * Inserta el formulario de gcocon
     * @throws ExcepcionParametroIncorrecto si la versión guardada no está disponible o se requiere otra versión
     */
    public boolean insertGCOCON(PantallaForm pantallaForm,
                                HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String idPrdorl)
            throws ExcepcionParametroIncorrecto {

        // Each flag starts as null so that "not on the form" stays distinct from "unchecked". Only
        // a checkbox group that is present and answered turns its flags into true or false.
        Boolean pedal = null;
        Boolean bacc = null;
        Boolean palac = null;
        Boolean cent = null;
        Boolean corporativa = null;
        Boolean informativa = null;
        Boolean seguridad = null;
        Boolean pintadas = null;
        Boolean suciedad = null;
        Boolean cuerpoMal = null;
        Boolean tapaMal = null;
        Boolean ruedasMal = null;
        Boolean pedalMal = null;
        Boolean envejecido = null;
        Boolean palancaMal = null;
        Boolean ganchosMal = null;
        Boolean defectosSenalizacion = null;
        Boolean buenEstado = null;
        Boolean malEstado = null;


        //Almacenamos las respuestas que puede o no contener el formulario
        RowItem roParadaDesde = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60504,
                respuestas));
        RowItem roParadaHasta = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61004,
                respuestas));
        Calendar fechaActuacionDesde = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60404,
                respuestas));
        String horaActuacionDesde = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60604,
                respuestas));
        String horaActuacionHasta = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62504,
                respuestas));
        String matriculaConductor = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60704,
                respuestas));
        String matriculaVehiculo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62104,
                respuestas));
        RowItem roMatriculaPeon1 = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62004,
                respuestas));
        String tipo = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62604,
                respuestas));
        String actividadDesarrollada = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62704,
                respuestas));

        // Al editar sin peón, la versión guardada del registro debe estar disponible
        if (!TextUtils.isEmpty(idPrdorl) && roMatriculaPeon1 == null) {
            GcoconT.Gcocon gcocon = Database.getGcoconById(idPrdorl, context);
            if (!TextUtils.isEmpty(gcocon.v21_con)) {
                if (Database.getVersionContUbi(gcocon.v21_con, context) == null) {
                    throw new ExcepcionParametroIncorrecto("La version que habia anteriormente guardada tenia de cod:"
                            + gcocon.v21_con
                            + " pero esa versi\u00f3n no se encuentra en su sistema. Contacte con el departamento de soporte");
                }
                throw new ExcepcionParametroIncorrecto(context.getString(R.string.android_version_requerido));
            }
        }

        // coordenadas stays null when the form has no location answer.
        String coordenadas = null;
        RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60804,
                respuestas));
        if(respuestaLocalizacion!=null)
            coordenadas = respuestaLocalizacion.getCoordenadasToSave();
        Object infoRespuestaCheckboxIncidencias = Utils.getObjetoAsociadoRespuesta(61104,
                respuestas);

        // Each checkbox group is optional. A missing answer, or one that is not a checkbox
        // response, leaves that group's flags at null.
        if (infoRespuestaCheckboxIncidencias != null) {
            RespuestaCheckbox respuestaCheckboxIncidencias = Utils
                    .getObjetoAsociadoRespuestaCheckbox(infoRespuestaCheckboxIncidencias);
            if (respuestaCheckboxIncidencias != null) {
                // The items are read again from the component with the same id as the answer. This
                // keeps the keys and the states referring to the same group.
                LinkedList<CheckboxItem> incidencias = Utils.getComponenteRespuestas(61104, respuestas).getCheckboxItems();
                for (int i = 0; i < incidencias.size(); i++) {
                    CheckboxItem incidenciaActual = incidencias.get(i);
                    // The checkbox states are read by position, so they must be in the same order
                    // as the component's items and have at least as many entries. A null state
                    // fails on unboxing into the primitive.
                    boolean marcado = (Boolean) respuestaCheckboxIncidencias.getEstadosActuales().get(i);
                    // Keys match ignoring case, so "PEDAL" also sets pedal. Items with any other
                    // key are skipped, and their flag stays null.
                    if (incidenciaActual.getObjetoAsociadoString().equalsIgnoreCase("pedal"))
                        pedal = marcado;
                    else if (incidenciaActual.getObjetoAsociadoString().equalsIgnoreCase("bacc"))
                        bacc = marcado;
                    else if (incidenciaActual.getObjetoAsociadoString().equalsIgnoreCase("palac"))
                        palac = marcado;
                    else if (incidenciaActual.getObjetoAsociadoString().equalsIgnoreCase("cent"))
                        cent = marcado;
                }
            }
        }
        Object infoRespuestaCheckboxActuaciones = Utils.getObjetoAsociadoRespuesta(61204,
                respuestas);

        if (infoRespuestaCheckboxActuaciones != null) {
            RespuestaCheckbox respuestaCheckboxActuaciones = Utils
                    .getObjetoAsociadoRespuestaCheckbox(infoRespuestaCheckboxActuaciones);
            if (respuestaCheckboxActuaciones != null) {
                // Same positional pairing as the incidents group, with keys corporativa,
                // informativa and seguridad.
                LinkedList<CheckboxItem> actuaciones = Utils.getComponenteRespuestas(61204, respuestas).getCheckboxItems();

                for (int i = 0; i < actuaciones.size(); i++) {
                    CheckboxItem actuacionActual = actuaciones.get(i);
                    boolean marcado = (Boolean) respuestaCheckboxActuaciones.getEstadosActuales().get(i);
                    if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("corporativa"))
                        corporativa = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("informativa"))
                        informativa = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("seguridad"))
                        seguridad = marcado;
                }
            }
        }
        // The user stored with this record comes from the app context, not from a form answer.
        // insertINVPAP instead takes its user from answer 61310.
        String usu = appContext.user();

        Object infoRespuestaCheckboxcPapel = Utils.getObjetoAsociadoRespuesta(61304,
                respuestas);

        if (infoRespuestaCheckboxcPapel != null) {
            RespuestaCheckbox respuestaCheckboxcPapel = Utils
                    .getObjetoAsociadoRespuestaCheckbox(infoRespuestaCheckboxcPapel);
            if (respuestaCheckboxcPapel != null) {
                // Same positional pairing for the twelve condition flags. The first key that
                // matches wins, and each item sets at most one flag.
                LinkedList<CheckboxItem> actuaciones = Utils.getComponenteRespuestas(61304, respuestas).getCheckboxItems();

                for (int i = 0; i < actuaciones.size(); i++) {
                    CheckboxItem actuacionActual = actuaciones.get(i);
                    boolean marcado = (Boolean) respuestaCheckboxcPapel.getEstadosActuales().get(i);
                    if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("pintadas"))
                        pintadas = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("suciedad"))
                        suciedad = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("cuerpoMal"))
                        cuerpoMal = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("tapaMal"))
                        tapaMal = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("ruedasMal"))
                        ruedasMal = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("pedalMal"))
                        pedalMal = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("envejecido"))
                        envejecido = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("palancaMal"))
                        palancaMal = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("ganchosMal"))
                        ganchosMal = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("defectosSenalizacion"))
                        defectosSenalizacion = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("buenEstado"))
                        buenEstado = marcado;
                    else if (actuacionActual.getObjetoAsociadoString().equalsIgnoreCase("malEstado"))
                        malEstado = marcado;
                }
            }
        }

        Object infoRespuestaCheckboxcFocos = Utils.getObjetoAsociadoRespuesta(62404,
                respuestas);
        RespuestaCheckbox respuestaCheckboxcFocos;
        Boolean averiaDetectada = null;
        // The assignment inside the condition runs only when the answer object exists.
        // averiaDetectada stays null unless both checks pass, and then only the first state of the
        // group is read.
        if (infoRespuestaCheckboxcFocos != null &&
                (respuestaCheckboxcFocos = Utils.getObjetoAsociadoRespuestaCheckbox(infoRespuestaCheckboxcFocos)) != null) {

            // Only index 0 is read, so any extra options in this group are ignored.
            averiaDetectada = (Boolean) respuestaCheckboxcFocos.getEstadosActuales().get(0);
        }

        // Each list answer is resolved together with its own numeric argument and the context.
        // posicion1 and posicion2 use the same argument but different answers.
        App_Imavli emplazamiento = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61604,
                respuestas),341, context);
        App_Imavli serveLinea1 = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61704,
                respuestas),344, context);
        App_Imavli posicion1 = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61804,
                respuestas),345, context);
        App_Imavli posicion2 = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(62204,
                respuestas),345, context);
        App_Imavli estado = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(61904,
                respuestas),346, context);

        App_Imavli numCarga = Utils.getObjetoAsociadoRowItemImavli(Utils.getObjetoAsociadoRespuesta(62304,
                respuestas),303, context);



        GcoconT mDbHelper = GcoconT.Companion.getInstance(dbName);
        // The helper's parameters are positional. Adding or reordering a form field means updating
        // this call in the same order as GcoconT.insert.
        long rowId = mDbHelper.insert(roParadaDesde,
                fechaActuacionDesde, horaActuacionDesde,
                horaActuacionHasta, matriculaConductor,
                coordenadas,idPrdorl,roParadaHasta,pedal,bacc,palac,cent,
                corporativa,informativa,seguridad,
                pintadas,suciedad,cuerpoMal,tapaMal,
                ruedasMal,pedalMal,envejecido,palancaMal,
                ganchosMal,defectosSenalizacion,buenEstado,malEstado, emplazamiento,serveLinea1,
                posicion1, posicion2, estado, roMatriculaPeon1, usu, matriculaVehiculo, numCarga,averiaDetectada,tipo,actividadDesarrollada);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + rowId);
            return false;
        } else
            return true;
    }

    /**
     * Inserta el formulario INVPAP
     */
    public boolean insertINVPAP(PantallaForm pantallaForm,
                                HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String codigoOt) {

        RowItem roRuta = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60410,
                respuestas));
        RowItem roCausaPrdfab = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60610,
                respuestas));
        RowItem roCausaDetallada = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61410,
                respuestas));
        Calendar fechaHoraInicio = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60810,
                respuestas));
        String observaciones = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60510,
                respuestas));
        RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60710,
                respuestas));
        Double longitud = null;
        Double latitud = null;
        // Both the answer and its location object must exist. Otherwise longitude and latitude are
        // both stored as null, never just one of them.
        if(respuestaLocalizacion!=null && respuestaLocalizacion.getLocalizacion()!=null) {
            longitud = respuestaLocalizacion.getLocalizacion().getLongitude();
            latitud = respuestaLocalizacion.getLocalizacion().getLatitude();
        }
        String nTaref = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61210,
                respuestas));
        String numReemplazi = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61010,
                respuestas));
        String usua = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61310,
                respuestas));


        InvpapT mDbHelper = InvpapT.Companion.getInstance(dbName);
        // Longitude is passed before latitude, and the OT code before the replacement number and
        // the tariff number. Keep this order in step with InvpapT.insert.
        long rowId = mDbHelper.insert(roRuta,
                roCausaPrdfab,roCausaDetallada,fechaHoraInicio,observaciones,longitud,latitud
                ,codigoOt,numReemplazi,nTaref,usua);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + rowId);
            return false;
        } else
            return true;
    }
    /**
     * Inserta el formulario JAREJA
     */
    public boolean insertJAREJA(PantallaForm pantallaForm,
                                HashMap<ComponenteInterfaz, Object> respuestas,Context context,String dbName,String codigoOt) {


        // The operation and area answers must be present. A null RowItem makes the chained
        // getObjetoAsociadoString call throw before anything is inserted.
        String operacion = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60557,
                respuestas)).getObjetoAsociadoString();
        RowItem roArea = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60657,
                respuestas));
        // The zone code is taken from the area item's associated string, not from a separate
        // answer.
        String codigoZona = RowItemType2.getEljeljFromIdJarelj(roArea.getObjetoAsociadoString());
        RowItemType2.getTejeljFromIdJarelj(roArea.getObjetoAsociadoString());
        String horasTrabajadas = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60757,
                respuestas));
        // The hours answer must parse as a float, for example "7.5" gives 7.5f. An empty or
        // non-numeric text throws NumberFormatException, and null throws NullPointerException, so
        // nothing is inserted.
        Float horas = Float.parseFloat(horasTrabajadas);
        String descripcion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61057,
                respuestas));

        JarejaT mDbHelper = JarejaT.Companion.getInstance(dbName);
        // horas is passed already parsed, so the helper never receives the raw text.
        long rowId = mDbHelper.insert(codigoZona,horas,codigoOt,operacion,descripcion);
        if (rowId == -1) {
            Log.e(LOG_TAG, "** insert into GcoconT error:" + rowId);
            return false;
        } else
            return true;
    }
}
