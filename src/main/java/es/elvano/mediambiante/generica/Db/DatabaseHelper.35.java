package es.elvano.mediambiante.generica.Db;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrddelT;
import com.example.admincliente.biblsinterface.tables.PrddepT;
import com.example.admincliente.biblsinterface.tables.PrdeplT;
import com.example.admincliente.biblsinterface.tables.PrdfepT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PtlacrT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.an4.data.ComprobarResiduoInvoke;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Writes go through myDataBase. The insert method below keeps all its rows in one transaction, so
 * a failed step leaves no partial entry.
 */
public class DatabaseHelper {

    private static final String LOG_TAG;

    private SQLiteDatabase myDataBase;

    /**
     * Metodo Para insertar una entrada a la tabla PRDEPL
     */
    public boolean insertEntradaPuntoLimpio(PantallaForm pantallaFormActivityPadre, HashMap<ComponenteInterfaz, Object> mapIdComp, Context context, String an4IdEntrada, String an4Tabla, Activity activityPadre) throws ExcepcionParametroIncorrecto {


        // Steps: read the form answers by component id, check the signature rule, then write
        // PRDEPL and its children in one transaction. In user management mode, residues over their
        // limit ask the user to accept the permitted part or reject it.
        Calendar fecha;
        RowItem matriculaVehiculo;
        RowItem nif;
        RowItem nombreUsuario;
        RowItem observaciones;
        RespuestaSpinnerGridview resultadosSeleccionados;
        String lugar;
        String referencia;
        RowItem tipoServicio;
        RespuestaCheckbox reciclable;
        boolean isreciclable = false;
        RespuestaCheckbox tieneContenedor;
        boolean isTieneContenedor = false;
        RowItem contenedor;
        String lugarPuntoLimpioMovilEditable;

        //obtener info para pliiad
        String pliiadInfoAdicional = null;
        // These ints act as on/off flags: 0 is off and 1 is on.
        int postal = 0;
        int docIdentidad = 0;
        int dirIAD = 0;
        int nombre = 0;
        int tagIAD = 0;
        int infoTel = 0;
        int licTrab = 0;

        //firma
        String firma;

        //RESIDUO
        RowItem residuoObligatorio;


        // The date comes from the form only when the DFDVAR value is "1" (case ignored); otherwise
        // the current time is used.
        lugarPuntoLimpioMovilEditable = Database.getDFDVAR(ConstantesDfdvar.FEC_PUNTO_LIMPIO_EDITABLE, context);
        if (lugarPuntoLimpioMovilEditable != null && lugarPuntoLimpioMovilEditable.equalsIgnoreCase("1")) {
            fecha = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61007, mapIdComp));
        } else {
            fecha = Calendar.getInstance();
        }
        matriculaVehiculo = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60407, mapIdComp));
        nif = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60507, mapIdComp));
        nombreUsuario = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60607, mapIdComp));
        observaciones = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60707, mapIdComp));
        resultadosSeleccionados = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(60807, mapIdComp));
        lugar = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60907, mapIdComp));
        referencia = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(62107, mapIdComp));
        tipoServicio = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62207, mapIdComp));
        Utils.getComponenteRespuestas(62007, mapIdComp);
        reciclable = Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(62007, mapIdComp));

        // The 62007 checkbox answer must be present and hold at least one state. tieneContenedor,
        // by contrast, may be absent and then counts as false.
        isreciclable = reciclable.getEstadosActuales().get(0);
        tieneContenedor = Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(62407, mapIdComp));
        if (tieneContenedor != null) {
            isTieneContenedor = tieneContenedor.getEstadosActuales().get(0);
        }
        contenedor = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61107, mapIdComp));

        PliiadT.Pliiad pliiad;
        if (contenedor != null) {
            pliiad = Database.getPLIIADById(contenedor.getObjetoAsociadoString(), context);
            if (pliiad != null) {
                // The saved list holds PLIIAD field names, matched ignoring case. The id field is
                // skipped and every other known name turns on its flag for getInfoSave. When there
                // is no contenedor or no matching PLIIAD row, pliiadInfoAdicional stays null.
                LinkedList<String> listaCamposPliiad = AppPreferenceManager.getValueGsonLinkedListStringGeneric(
                        context,
                    "pre_app_configuracion_campo_" + 60307 + "_informacion_adicional_v2",
                    "-1");


                if (listaCamposPliiad != null) {
                    for (int i = 0 ; i < listaCamposPliiad.size() ; i++) {
                        if (!listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.ide_iad.name())) {
                            //buscar int
                            if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.dni_iad.name())){
                                docIdentidad = 1;
                            }
                            else if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.nom_iad.name())) {
                                nombre = 1;
                            }
                            else if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.dir_iad.name())) {
                                dirIAD = 1;
                            }
                            else if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.cpo_iad.name())) {
                                postal = 1;
                            }
                            else if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.lob_iad.name())) {
                                licTrab = 1;
                            }
                            else if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.tel_iad.name())) {
                                infoTel = 1;
                            }
                            else if (listaCamposPliiad.get(i).equalsIgnoreCase(PliiadT.f.tag_iad.name())) {
                                tagIAD = 1;
                            }
                        }
                    }
                }
                pliiadInfoAdicional = pliiad.getInfoSave(context, docIdentidad != 0, nombre != 0, dirIAD != 0, postal != 0, licTrab != 0, infoTel != 0, tagIAD != 0);
            }
        }

        firma = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61607, mapIdComp));
        String firma_necesaria = AppPreferenceManager.getPreAppConfiguracionCampo(context,
            "pre_app_configuracion_campo_60307_firma", "0");

        // With the signature setting at "2", a missing signature throws before the transaction
        // starts, so nothing is written.
        if (firma_necesaria != null && firma_necesaria.equalsIgnoreCase("2")) {
            if (firma == null){
                throw new ExcepcionParametroIncorrecto("Necesario firma al final del formulario");
            }
        }



        //RESIDUO DE BASE (SOLO CON GESTION DE USUARIOS)
        residuoObligatorio = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(62307, mapIdComp));
        String gestionUsuarios = Database.getDFDVAR(ConstantesDfdvar.APPV2_PLI_GEST_USUARIOS, MyApp.getContext());
        boolean esGestionUsuarios = false;
        // User management is on only when the DFDVAR value is exactly "1". A missing value leaves
        // it off.
        if (gestionUsuarios != null && gestionUsuarios.equals("1")) esGestionUsuarios = true;
        String residuoInsertarPRDEPL = "";
        if (esGestionUsuarios){
            if (isTieneContenedor){
                residuoInsertarPRDEPL = "3";
            }
            // The residue code is the first character of the service type description, and it
            // replaces the "3" set above when the description is not empty. isreciclable is
            // overridden so that it is true exactly when some code was chosen. tipoServicio must
            // be non-null in this mode.
            String residuoProcedencia = tipoServicio.getDesc();
            if (!residuoProcedencia.equals("")) residuoInsertarPRDEPL = Character.toString(residuoProcedencia.charAt(0));

            if (residuoInsertarPRDEPL.equals("")){
                isreciclable = false;
            }
            else{
                isreciclable = true;
            }
        }
        if (esGestionUsuarios){
            String desc2 = tipoServicio.getDesc2();
            // The service type's second description must hold at least two ';'-separated parts.
            // The first fills a missing NIF and the second fills a missing name.
            String [] cantidades = desc2.split(";");
            if (nif == null){
                nif = new RowItem(null,"","",cantidades[0], String.class);
            }
            if (nombreUsuario == null){
                nombreUsuario = new RowItem(null,"","",cantidades[1], String.class);
            }
        }
        //RESIDUO DE BASE

        myDataBase.beginTransaction();
        try {
            //insertar en PRDEPL primero para recoger el idEntrada
            PrdeplT prdeplT = (PrdeplT) PrdeplT.Companion.getInstance(an4IdEntrada);

            // PRDEPL is written first because its generated id links every PRDDEP, PRDDEL, PTLACR
            // and PRDFEP row written afterwards.
            long idEntrada = prdeplT.insert(
                matriculaVehiculo,
                nif,
                nombreUsuario,
                observaciones,
                lugar,
                pliiadInfoAdicional,
                fecha,
                isreciclable,
                referencia,
                tipoServicio
            );


            // -1 is the insert failure code. Returning before setTransactionSuccessful makes the
            // finally block roll everything back.
            if (idEntrada == -1) { // codigo de error del insert
                Log.e(LOG_TAG, "** insert into PrdeplT error:" + idEntrada);
                return false;
            } else {
                // Publishes the new PRDEPL id to the caller as a hidden component 61707 in
                // mapIdComp, stored as a string. The map keeps this entry even if the transaction
                // is later rolled back.
                ComponenteInterfaz componentePrdeplInsertId = new ComponenteInterfaz();
                componentePrdeplInsertId.setTipo(6);
                componentePrdeplInsertId.setVisible(false);
                componentePrdeplInsertId.setIdComponente(61707);
                mapIdComp.put(componentePrdeplInsertId, ""+ new Long(idEntrada));

                int error = 0;

                // Three outcomes are possible. Selected residues write their child rows. With no
                // selection in user management mode, the service type residue must exist. With no
                // selection otherwise, the method returns false and nothing is kept.
                if (resultadosSeleccionados != null && resultadosSeleccionados.seleccionados != null) {

                    //bucle de PRDDEP | PRDDEL
                    for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : resultadosSeleccionados.seleccionados.entrySet()) {
                        RowItem residuo = entry.getKey();
                        LinkedList<RowItemExtras> checkBoxCamposMostrarResiduo = entry.getValue();
                        int cantidad = AdapterDialogGridViewActivity.getCantidad(checkBoxCamposMostrarResiduo);
                        // A residue with no extras, or with a quantity of zero or less, counts as
                        // one unit.
                        if (checkBoxCamposMostrarResiduo == null) cantidad = 1;
                        if (cantidad <= 0) cantidad = 1;

                        /////////////////INSERCIÓN DE RESIDUO DE BASE
                        if (esGestionUsuarios){
                            ComprobarResiduoInvoke comprobarResiduoInvoke = new ComprobarResiduoInvoke();
                            float valorResta = 0;
                            Float totalKilos = 0.0F;
                            float valorSuma = 0;
                            String limite;

                            // Only the first extra decides the path, so in this mode the list must
                            // be non-null and non-empty. When it carries no answers to request,
                            // the limit is checked by unit count (weight 1.0). Otherwise
                            // valorResta stays 0 and the entry goes to the direct insert below,
                            // where each element's weight is checked instead.
                            if (checkBoxCamposMostrarResiduo.get(0).getRespuestasComponentesSolicitar().size() == 0){
                                comprobarResiduoInvoke.comprobarResiduo(cantidad, 1.0F, Integer.parseInt(""+tipoServicio.getObjetoAsociadoString()), entry.getKey().getObjetoAsociadoString(), context);
                                //recogemos resultados
                                valorResta = comprobarResiduoInvoke.getResultado();
                                limite = comprobarResiduoInvoke.getLimite();
                                totalKilos = comprobarResiduoInvoke.getSum_can_pes();
                                // The permitted amount is the units received plus the (negative)
                                // remainder, floored at 0. For example, cantidad 5 with valorResta
                                // -2 permits 3 with an excess of 2. Cantidad 2 with valorResta -5
                                // gives -3, clamped to 0, so only RECHAZAR is offered.
                                valorSuma = cantidad + valorResta;
                                if (valorSuma < 0) valorSuma = 0;
                            }
                            else
                            {
                                limite = "";
                            }

                            //miramos si hay que hacer popup
                            if (valorResta < 0){
                                // This method runs off the UI thread and blocks here until the
                                // user presses a button. The dialog is not cancelable, so only a
                                // button press releases the latch. A one-element array holds the
                                // answer because the anonymous listener can only touch effectively
                                // final variables.
                                final CountDownLatch latch = new CountDownLatch(1);
                                final Boolean[] confirmacion = {false};

                                final String  finalLimite = limite;
                                final int  finalCantidad = cantidad;
                                final Float  finalTotalKilos = totalKilos;
                                final float  finalValorSuma = valorSuma;
                                final float  finalValorResta = valorResta;

                                // The accept button is offered only when something is still
                                // permitted. With nothing permitted the user can only reject.
                                if (finalValorSuma > 0) {
                                    activityPadre.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Figures are rounded for display only; the stored
                                            // values use valorResta as computed.
                                            new AlertDialog.Builder(activityPadre)
                                                    .setTitle("Residuo: " + entry.getKey().getObjetoAsociadoString() + " - " + entry.getKey())
                                                    .setMessage(
                                                            "Límite: " + finalLimite + "\n\n" +
                                                                    "- Cantidad recibida: " + finalCantidad + "\n" +
                                                                    "- Cantidad previa: " + Math.round(finalTotalKilos) + "\n" +
                                                                    "- Permitido: " + Math.round(finalValorSuma) + "\n" +
                                                                    "- Exceso: " + Math.round(Math.abs(finalValorResta))
                                                    )
                                                    .setPositiveButton("ACEPTAR PERMITIDO", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            confirmacion[0] = true;
                                                            latch.countDown();
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setNegativeButton("RECHAZAR", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            latch.countDown();
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setCancelable(false)
                                                    .show();
                                        }
                                    });
                                } else {
                                    activityPadre.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new AlertDialog.Builder(activityPadre)
                                                    .setTitle("Residuo: " + entry.getKey().getObjetoAsociadoString() + " - " + entry.getKey())
                                                    .setMessage(
                                                            "Límite: " + finalLimite + "\n\n" +
                                                                    "- Cantidad recibida: " + finalCantidad + "\n" +
                                                                    "- Cantidad previa: " + Math.round(finalTotalKilos) + "\n" +
                                                                    "- Permitido: " + Math.round(finalValorSuma) + "\n" +
                                                                    "- Exceso: " + Math.round(Math.abs(finalValorResta))
                                                    )
                                                    .setNegativeButton("RECHAZAR", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            latch.countDown();
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setCancelable(false)
                                                    .show();
                                        }
                                    });
                                }

                                // If the wait is interrupted, confirmacion stays false, so the
                                // entry is handled as rejected: it counts as an error and nothing
                                // goes to PRDDEP.
                                try {
                                    latch.await();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // On acceptance, PRDDEP gets the permitted part, cantidad +
                                // round(valorResta): 5 + (-2) = 3. cantidad then becomes the
                                // excess, |round(-2)| = 2, which is what the PTLACR row below
                                // records. On rejection cantidad stays unchanged, so PTLACR
                                // records the full amount.
                                if (confirmacion[0] && valorSuma > 0){
                                    long idSgiincDefecto = ((PrddepT) PrddepT.Companion.getInstance(an4IdEntrada)).insert(
                                            new Long(idEntrada).intValue(),
                                            entry.getKey(),
                                            cantidad+Math.round(valorResta),
                                            ""
                                    );
                                    if (idSgiincDefecto == -1) { // codigo de error del insert
                                        Log.e(LOG_TAG, "** insert into SgiincT error:" + idSgiincDefecto);
                                        return false;
                                    } else {
                                        cantidad = Math.abs(Math.round(valorResta));
                                    }
                                } else{
                                    error++;
                                }

                                //insertar en PTLACR
                                Calendar calendarInsert = Calendar.getInstance();
                                // The PTLACR row is written whether the entry was accepted or
                                // rejected, using the quantity left in cantidad.
                                long idPtlacrDefecto = ((PtlacrT) PtlacrT.Companion.getInstance(an4IdEntrada)).insert(
                                        "4",
                                        calendarInsert,
                                        null,
                                        null,
                                        new Long(idEntrada).intValue(),
                                        tipoServicio.getObjetoAsociadoString(),
                                        matriculaVehiculo.getObjetoAsociadoString(),
                                        cantidad,
                                        null,
                                        entry.getKey().getObjetoAsociadoString()
                                );
                                if (idPtlacrDefecto == -1) { // codigo de error del insert
                                    Log.e(LOG_TAG, "** insert into PtlacrT error:" + idPtlacrDefecto);
                                    return false;
                                }
                            }
                            else{
                                //INSERTAR DIRECTAMENTE EN PRDDEP
                                long idSgiincDefecto = ((PrddepT) PrddepT.Companion.getInstance(an4IdEntrada)).insert(
                                        new Long(idEntrada).intValue(),
                                        entry.getKey(),
                                        cantidad,
                                        ""
                                );
                                if (idSgiincDefecto == -1) { // codigo de error del insert
                                    Log.e(LOG_TAG, "** insert into PrddepT error:" + idSgiincDefecto);
                                    return false;
                                }

                                //peso acumulado de los elementos con datos adicionales, para comprobar el limite
                                float pesoAcumulado = 0;

                                //INSERTARLO EN PRDDEL SI ES NECESARIO, COMPROBANDO EL LIMITE DE CADA ELEMENTO
                                for (RowItemExtras e : checkBoxCamposMostrarResiduo) {
                                    HashMap<String, String> rcsPRDDEL = e.getRespuestasComponentesSolicitar();
                                    if (rcsPRDDEL != null && rcsPRDDEL.size() > 0) {
                                        Integer cantidadPRDDEL = e.getCantidad();
                                        //INSERCION EN PRDDEL
                                        PrdrplT.PrdrplCamposMostrar prdrplCamposMostrar = Database.getPRDRPLCamposMostrar(entry.getKey().getObjetoAsociadoString(), context);
                                        String mar = null;
                                        // Answers are keyed by the component id as a string, and
                                        // each field is read only when PRDRPL marks it as shown.
                                        if (prdrplCamposMostrar.mar_rpl) mar = (rcsPRDDEL.get(Integer.valueOf(61207).toString()));
                                        String nse = null;
                                        if (prdrplCamposMostrar.nse_rpl) nse = (rcsPRDDEL.get(Integer.valueOf(61307).toString()));
                                        Boolean reutilizable = null;
                                        if (prdrplCamposMostrar.reu_rpl) {
                                            String respuestaCAMPO_REUTILIZABLE_PRDDEL = rcsPRDDEL.get(Integer.valueOf(61407).toString());
                                            if (respuestaCAMPO_REUTILIZABLE_PRDDEL != null) {
                                                RespuestaCheckbox objetoAsociadoRespuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(respuestaCAMPO_REUTILIZABLE_PRDDEL);
                                                if (objetoAsociadoRespuestaCheckbox != null) {
                                                    LinkedList<CheckboxItem> checkBoxCamposMostrar = Database.getReutilizable(context, null);
                                                    for (int i = 0; i < checkBoxCamposMostrar.size(); i++) {
                                                        CheckboxItem checkboxItem1 = checkBoxCamposMostrar.get(i);
                                                        // States are read by position, so the checkbox
                                                        // answer must list its states in the same order as
                                                        // the getReutilizable list. Only the item whose
                                                        // value is "reutilizable" sets the flag.
                                                        boolean valor = objetoAsociadoRespuestaCheckbox.getEstadosActuales().get(i);
                                                        if (checkboxItem1.getObjetoAsociadoString().equalsIgnoreCase("reutilizable")) {
                                                            reutilizable = valor;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        String lob = null;
                                        if (prdrplCamposMostrar.lob_rpl) lob = rcsPRDDEL.get(Integer.valueOf(61507).toString());

                                        Float numericoGordo = null;
                                        if (prdrplCamposMostrar.mostrarPeso){
                                            String numero = rcsPRDDEL.get(Integer.valueOf(61907).toString());
                                            // An empty or missing weight leaves numericoGordo
                                            // null, so the element adds nothing to the running
                                            // total.
                                            if (!TextUtils.isEmpty(numero)) {
                                                numericoGordo = Float.parseFloat(numero);
                                            }
                                        }

                                        if (numericoGordo != null) {
                                            // Weight accumulates across all elements of this
                                            // residue, so each element is checked against the
                                            // running total. For example, 3 units of 10 give 30; a
                                            // following 2 units of 5 bring it to 40.
                                            pesoAcumulado = pesoAcumulado + numericoGordo * cantidadPRDDEL;
                                        }

                                        // The check passes 1 unit with the accumulated weight, so
                                        // here the limit is judged by weight, not by count.
                                        comprobarResiduoInvoke.comprobarResiduo(1, pesoAcumulado, Integer.parseInt(""+tipoServicio.getObjetoAsociadoString()), entry.getKey().getObjetoAsociadoString(), context);
                                        //recogemos resultados
                                        Float resultadoPRDDEL = comprobarResiduoInvoke.getResultado();
                                        String limitePRDDEL = comprobarResiduoInvoke.getLimite();
                                        Float pesoPrevioPRDDEL = comprobarResiduoInvoke.getSum_can_pes();
                                        Float permitidoPRDDEL;
                                        if (numericoGordo == null) {
                                            permitidoPRDDEL = resultadoPRDDEL;
                                        } else {
                                            // Permitted weight is this element's weight plus the
                                            // negative remainder, floored at 0. For example, 2
                                            // units of 10 = 20 with resultado -15 permit 5. When
                                            // there is no weight, only the remainder counts, and
                                            // clamping makes it 0.
                                            permitidoPRDDEL = numericoGordo * cantidadPRDDEL + resultadoPRDDEL;
                                        }
                                        if (permitidoPRDDEL < 0) permitidoPRDDEL = 0.0F;

                                        // A non-negative remainder means this element fits the
                                        // limit and goes straight to PRDDEL with its own count and
                                        // weight.
                                        if (resultadoPRDDEL < 0) {
                                            Float peso = 0.0F;
                                            if (numericoGordo != null) peso = numericoGordo;

                                            final CountDownLatch latchPRDDEL = new CountDownLatch(1);
                                            final Boolean[] confirmacionPRDDEL = {false};

                                            final Float finalPeso = peso;
                                            final Float finalPermitido = permitidoPRDDEL;

                                            if (finalPermitido > 0) {
                                                activityPadre.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new AlertDialog.Builder(activityPadre)
                                                                .setTitle("Residuo: " + entry.getKey().getObjetoAsociadoString() + " - " + entry.getKey())
                                                                .setMessage(
                                                                        "Límite: " + limitePRDDEL + "\n\n" +
                                                                                "- Cantidad recibida: " + cantidadPRDDEL + "\n" +
                                                                                "- Peso ó litros recibidos: " + finalPeso + "\n" +
                                                                                "- Peso ó litros previos: " + pesoPrevioPRDDEL + "\n" +
                                                                                "- Permitido: " + finalPermitido + "\n" +
                                                                                "- Exceso: " + Math.abs(resultadoPRDDEL)
                                                                )
                                                                .setPositiveButton("ACEPTAR PERMITIDO", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        confirmacionPRDDEL[0] = true;
                                                                        latchPRDDEL.countDown();
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                                .setNegativeButton("RECHAZAR", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        latchPRDDEL.countDown();
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                                .setCancelable(false)
                                                                .show();
                                                    }
                                                });
                                            } else {
                                                activityPadre.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new AlertDialog.Builder(activityPadre)
                                                                .setTitle("Residuo: " + entry.getKey().getObjetoAsociadoString() + " - " + entry.getKey())
                                                                .setMessage(
                                                                        "Límite: " + limitePRDDEL + "\n\n" +
                                                                                "- Cantidad recibida: " + cantidadPRDDEL + "\n" +
                                                                                "- Peso ó litros recibidos: " + finalPeso + "\n" +
                                                                                "- Peso ó litros previos: " + pesoPrevioPRDDEL + "\n" +
                                                                                "- Permitido: " + finalPermitido + "\n" +
                                                                                "- Exceso: " + Math.abs(resultadoPRDDEL)
                                                                )
                                                                .setNegativeButton("RECHAZAR", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        latchPRDDEL.countDown();
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                                .setCancelable(false)
                                                                .show();
                                                    }
                                                });
                                            }

                                            try {
                                                latchPRDDEL.await();
                                            } catch (InterruptedException interruptedException) {
                                                interruptedException.printStackTrace();
                                            }

                                            // On acceptance, PRDDEL gets one row of count 1
                                            // holding the permitted weight: 2 * 10 + (-15) = 5.
                                            // peso then becomes the excess, 15, which is written
                                            // to PTLACR with the element's unit count.
                                            if (confirmacionPRDDEL[0] && permitidoPRDDEL > 0) {
                                                long idPRDDEL = ((PrddelT) (PrddelT.Companion.getInstance(an4IdEntrada))).insert(
                                                        new Long(idEntrada).intValue(),
                                                        entry.getKey(),
                                                        1,
                                                        mar,
                                                        nse,
                                                        reutilizable,
                                                        lob,
                                                        cantidadPRDDEL * peso + resultadoPRDDEL
                                                );
                                                if (idPRDDEL == -1) { // codigo de error del insert
                                                    Log.e(LOG_TAG, "** insert into PrddelT error:" + idPRDDEL);
                                                    return false;
                                                }
                                                // peso is replaced only after the PRDDEL insert,
                                                // which used the original element weight.
                                                peso = Math.abs(resultadoPRDDEL);
                                            } else {
                                                //se descuenta lo rechazado
                                                if (numericoGordo != null) {
                                                    pesoAcumulado = pesoAcumulado - numericoGordo * cantidadPRDDEL;
                                                }
                                                // cantidad is reduced by the element's units. When
                                                // it reaches 0, the PRDDEP row is deleted below.
                                                cantidad = cantidad - cantidadPRDDEL;
                                                error++;
                                            }

                                            //insertar en PTLACR
                                            Calendar calendarInsert = Calendar.getInstance();
                                            long idPtlacr = ((PtlacrT) PtlacrT.Companion.getInstance(an4IdEntrada)).insert(
                                                    "4",
                                                    calendarInsert,
                                                    null,
                                                    null,
                                                    new Long(idEntrada).intValue(),
                                                    tipoServicio.getObjetoAsociadoString(),
                                                    matriculaVehiculo.getObjetoAsociadoString(),
                                                    cantidadPRDDEL,
                                                    peso,
                                                    entry.getKey().getObjetoAsociadoString()
                                            );
                                            if (idPtlacr == -1) { // codigo de error del insert
                                                Log.e(LOG_TAG, "** insert into PtlacrT error:" + idPtlacr);
                                                return false;
                                            }

                                            //se ajusta la cantidad de PRDDEP, o se borra si no queda nada
                                            if (cantidad > 0) {
                                                long updatePRDDEP = ((PrddepT) PrddepT.Companion.getInstance(an4IdEntrada)).update(
                                                        new Long(idEntrada).intValue(),
                                                        entry.getKey().getObjetoAsociadoString(),
                                                        cantidad
                                                );
                                                if (updatePRDDEP == -1) {
                                                    Log.e(LOG_TAG, "** update into PrddepT error:" + updatePRDDEP);
                                                    return false;
                                                }
                                            } else {
                                                long deletePRDDEP = ((PrddepT) PrddepT.Companion.getInstance(an4IdEntrada)).delete(
                                                        new Long(idEntrada).intValue(),
                                                        entry.getKey().getObjetoAsociadoString()
                                                );
                                                if (deletePRDDEP == -1) {
                                                    Log.e(LOG_TAG, "** delete into PrddepT error:" + deletePRDDEP);
                                                    return false;
                                                }
                                            }
                                        } else {
                                            //si hay que meter PRDDEL insertamos
                                            long idPRDDEL = ((PrddelT) (PrddelT.Companion.getInstance(an4IdEntrada))).insert(
                                                    Integer.valueOf(new Long(idEntrada).intValue()),
                                                    entry.getKey(),
                                                    cantidadPRDDEL,
                                                    mar,
                                                    nse,
                                                    reutilizable,
                                                    lob,
                                                    numericoGordo
                                            );
                                            if (idPRDDEL == -1) { // codigo de error del insert
                                                Log.e(LOG_TAG, "** insert into SgiincT error:" + idEntrada);
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }

                            //si se han rechazado todos se actualiza PRDEPL
                            if (error == resultadosSeleccionados.seleccionados.size()) {
                                long updatePRDEPL = ((PrdeplT) PrdeplT.Companion.getInstance(an4IdEntrada)).update(new Long(idEntrada).intValue(), true);
                                if (updatePRDEPL == -1) { // codigo de error del insert
                                    Log.e(LOG_TAG, "** Update into PrdeplT error:" + idEntrada);
                                    return false;
                                }
                            }
                        }
                        else
                        /////////////////INSERCIÓN DE RESIDUO DE BASE
                        {
                            // Without user management no limit is checked. Each residue goes to
                            // PRDDEP and each extra that has answers goes to PRDDEL.
                            long idPrddep = ((PrddepT) PrddepT.Companion.getInstance(an4IdEntrada)).insert(
                                    Integer.valueOf(new Long(idEntrada).intValue()),
                                    residuo,
                                    cantidad,
                                    ""
                            );
                            if (idPrddep == -1) { // codigo de error del insert
                                Log.e(LOG_TAG, "** insert into SgiincT error:" + idEntrada);
                                return false;
                            }

                            // Extras may be null here, unlike in the user management branch, and
                            // elements without answers write no PRDDEL row.
                            if (checkBoxCamposMostrarResiduo != null) {
                                for (RowItemExtras e : checkBoxCamposMostrarResiduo) {
                                    HashMap<String, String> rcsPRDDEL = e.getRespuestasComponentesSolicitar();
                                    if (rcsPRDDEL != null && rcsPRDDEL.size() > 0) {
                                        Integer cantidadPRDDEL = e.getCantidad();
                                        //INSERCION EN PRDDEL
                                        PrdrplT.PrdrplCamposMostrar prdrplCamposMostrar = Database.getPRDRPLCamposMostrar(entry.getKey().getObjetoAsociadoString(), context);
                                        String mar = null;
                                        if (prdrplCamposMostrar.mar_rpl) mar = (rcsPRDDEL.get(Integer.valueOf(61207).toString()));
                                        String nse = null;
                                        if (prdrplCamposMostrar.nse_rpl) nse = (rcsPRDDEL.get(Integer.valueOf(61307).toString()));
                                        Boolean reutilizable = null;
                                        if (prdrplCamposMostrar.reu_rpl) {
                                            String respuestaCAMPO_REUTILIZABLE_PRDDEL = rcsPRDDEL.get(Integer.valueOf(61407).toString());
                                            if (respuestaCAMPO_REUTILIZABLE_PRDDEL != null) {
                                                RespuestaCheckbox objetoAsociadoRespuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(respuestaCAMPO_REUTILIZABLE_PRDDEL);
                                                if (objetoAsociadoRespuestaCheckbox != null) {
                                                    LinkedList<CheckboxItem> checkBoxCamposMostrar = Database.getReutilizable(context, null);
                                                    for (int i = 0; i < checkBoxCamposMostrar.size(); i++) {
                                                        CheckboxItem checkboxItem1 = checkBoxCamposMostrar.get(i);
                                                        boolean valor = objetoAsociadoRespuestaCheckbox.getEstadosActuales().get(i);
                                                        if (checkboxItem1.getObjetoAsociadoString().equalsIgnoreCase("reutilizable")) {
                                                            reutilizable = valor;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        String lob = null;
                                        if (prdrplCamposMostrar.lob_rpl) lob = rcsPRDDEL.get(Integer.valueOf(61507).toString());

                                        Float numericoGordo = null;
                                        if (prdrplCamposMostrar.mostrarPeso){
                                            String numero = rcsPRDDEL.get(Integer.valueOf(61907).toString());
                                            if (!TextUtils.isEmpty(numero)) {
                                                numericoGordo = Float.parseFloat(numero);
                                            }
                                        }

                                        //si hay que meter PRDDEL insertamos
                                        long idSgiincDefecto = ((PrddelT) (PrddelT.Companion.getInstance(an4IdEntrada))).insert(
                                                Integer.valueOf(new Long(idEntrada).intValue()),
                                                entry.getKey(),
                                                cantidadPRDDEL,
                                                mar,
                                                nse,
                                                reutilizable,
                                                lob,
                                                numericoGordo
                                        );
                                        if (idSgiincDefecto == -1) { // codigo de error del insert
                                            Log.e(LOG_TAG, "** insert into SgiincT error:" + idEntrada);
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }


                    //INSERTAR EN PRDFEP finalmente
                    if (firma != null) {
                        try {
                            long idPrdfep = ((PrdfepT) PrdfepT.Companion.getInstance(an4IdEntrada)).insert(new Long(idEntrada).intValue(), firma);
                            if (idPrdfep == -1) { // codigo de error del insert
                                Log.e(LOG_TAG, "** insert into PrdfepT error:" + idEntrada);
                                return false;
                            }
                        } catch (IOException e){
                            e.printStackTrace();
                            return false;
                        }
                    }
                } else if (esGestionUsuarios) {
                    //sin residuos seleccionados hace falta al menos el residuo del tipo de servicio
                    if (residuoInsertarPRDEPL.equals("")) {
                        Log.e(LOG_TAG, "** Residuo obligatorio");
                        activityPadre.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(activityPadre)
                                        .setTitle("")
                                        .setMessage("Necesario seleccionar residuo o residuo impropio")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });
                        // Blocks this thread for ten seconds while the dialog is shown, then
                        // returns false.
                        try {
                            Thread.sleep(10000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                } else {
                    // No selection outside user management mode: nothing is kept.
                    return false;
                }

                //INSERTAR EN PTLACR EL RESIDUO DEL TIPO DE SERVICIO (SOLO CON GESTION DE USUARIOS)
                if (esGestionUsuarios && !residuoInsertarPRDEPL.equals("")) {
                    //SI ES ASIGNADO AL RESIDUO PRINCIPAL UPDATE, SI NO INSERT NUEVO
                    if (residuoObligatorio != null){
                        long idRpp = ((PtlacrT) PtlacrT.Companion.getInstance(an4IdEntrada)).update(
                                residuoObligatorio.getObjetoAsociadoString(),
                                Integer.valueOf(new Long(idEntrada).intValue()),
                                tipoServicio.getObjetoAsociadoString(),
                                matriculaVehiculo.getObjetoAsociadoString(),
                                residuoInsertarPRDEPL
                        );
                        if (idRpp == -1) { // codigo de error del insert
                            Log.e(LOG_TAG, "** update into PtlacrT error:" + idEntrada);
                            return false;
                        }
                    }
                    else {
                        Calendar calendarInsert = Calendar.getInstance();
                        long idRpp = ((PtlacrT) PtlacrT.Companion.getInstance(an4IdEntrada)).insert(
                                residuoInsertarPRDEPL,
                                calendarInsert,
                                null,
                                null,
                                Integer.valueOf(new Long(idEntrada).intValue()),
                                tipoServicio.getObjetoAsociadoString(),
                                matriculaVehiculo.getObjetoAsociadoString(),
                                null,
                                null,
                                null
                        );
                        if (idRpp == -1) { // codigo de error del insert
                            Log.e(LOG_TAG, "** insert into PtlacrT error:" + idEntrada);
                            return false;
                        }
                    }
                }

                // The only commit point. Every child row and update above becomes permanent only
                // here.
                myDataBase.setTransactionSuccessful();
                return true;
            }
        } finally {
            // endTransaction always runs, so every "return false" above and any exception roll
            // back all of the rows written since beginTransaction. Only the path that reaches
            // setTransactionSuccessful keeps them.
            myDataBase.endTransaction();
        }
    }
}
