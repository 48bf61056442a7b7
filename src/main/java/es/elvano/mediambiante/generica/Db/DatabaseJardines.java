/*
 * Reads, inserts and deletes garden element rows in JarejlT and their linked value rows in
 * JarvjlT, always through the table instance for the database label in etiquetaBBDD. insertJAREJL
 * takes the form's answers out of the response map by component id and converts them to storable
 * types. When no garden was chosen, it uses the first entry of list 383 instead. It writes the
 * JarejlT row first, and then, only if a type was answered, a JarvjlT row tied to that row.
 */
package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JarvjlT;

import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;

public class DatabaseJardines {

    Context context;
    String TAG = "JARDINES";

    String etiquetaBBDD;

    /**
     * Without an explicit label, the label comes from the application's area().
     */
    public DatabaseJardines(Context context) {
        this.context = context;
        this.etiquetaBBDD = MyApp.getAppContext().area();
    }

    public DatabaseJardines(Context context, String etiqueta) {
        this.context = context;
        this.etiquetaBBDD = etiqueta;
    }

    /**
     * Returns the single JarejlT row whose ser_ejl matches serial, passing the serial as a bound
     * argument rather than inside the SQL text.
     */
    public JarejlT.Jarejl getJarejl(String serial) {
        String selection = JarejlT.f.ser_ejl.name() + " = ?";
        String[] selectionArgs = {serial};

        return JarejlT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(selection, selectionArgs);
    }

    /**
     * Only the JarvjlT row for the serial whose var_vjl is 'ELS' is returned.
     */
    public JarvjlT.Jarvjl getJarvjl(String serial) {
        String selection = JarvjlT.ElementValuesColumn.ser_vjl.name() + " = ? AND " + JarvjlT.ElementValuesColumn.var_vjl + " = 'ELS'";
        String[] selectionArgs = {serial};

        return JarvjlT.Companion.getInstance(etiquetaBBDD).consultaDondeUno(selection, selectionArgs);
    }

    /**
     * Returns false when either table insert reports failure. Throws ExcepcionParametroIncorrecto
     * when no garden was chosen and list 383 gives no usable default.
     */
    public boolean insertJAREJL(PantallaForm pantalla, HashMap<ComponenteInterfaz, Object> respuesta, String serialMod) throws ExcepcionParametroIncorrecto {

        RowItem cod_obj = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61063, respuesta));
        RowItem cod_par = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60463, respuesta));
        String num_ini = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60663, respuesta));
        RowItem calificación_arboleda = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61363, respuesta));

        RespuestaLocalizacion respuestaLocalizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60763, respuesta));
        String UBI_GPS_EJL = respuestaLocalizacion != null ? respuestaLocalizacion.getCoordenadasToSave() : null;

        String num_arboles = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60863, respuesta));
        String sup_pro = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60963, respuesta));

        // The same answered id is passed to two RowItemType2 helpers, which split it into the
        // element type and the element values stored separately.
        String TEJEJL = cod_par.getObjetoAsociadoString();
        String ELJEJL = TEJEJL;
        TEJEJL = RowItemType2.getTejeljFromIdJarelj(TEJEJL);
        ELJEJL = RowItemType2.getEljeljFromIdJarelj(ELJEJL);

        // A rating whose associated value is not an integer makes parseInt throw
        // NumberFormatException out of this method.
        Integer calificacion = calificación_arboleda != null ? Integer.valueOf(Integer.parseInt(calificación_arboleda.getObjetoAsociadoString())) : null;
        String direccion = respuestaLocalizacion != null ? respuestaLocalizacion.getDireccion() : null;

        // TRANSFORMAR A FORMATO DATOS ALMACENABLE EN DATABASE
        Double numArbolesInsert = null;
        // Text that Double cannot parse, such as "12,5" with a decimal comma, leaves the value
        // null instead of aborting the insert.
        if (!TextUtils.isEmpty(num_arboles)) {
            try {
                numArbolesInsert = new Double (num_arboles);
            } catch (Exception ex) {
            }
        }

        Float supProInsert = null;
        if (!TextUtils.isEmpty(sup_pro)) {
            try {
                supProInsert = new Float (sup_pro);
            } catch (Exception ex) {
            }
        }

        // SI NO SE INDICA JARDIN, USAR EL JARDIN POR DEFECTO (LISTA 383)
        String codigoCEN = cod_obj != null ? cod_obj.getObjetoAsociadoString() : null;
        // If the default garden is used and has no code, the failure is logged to the controller
        // before the exception is thrown.
        if (codigoCEN == null) {
            ImavliT.Imavli jardin = Database.getImavliFirst("383", context);
            if (jardin != null && !TextUtils.isEmpty(jardin.vli_vli)) {
                codigoCEN = jardin.vli_vli;
            } else {
                Controller.enviarLog(context, "No existe el jardin por defecto. Contacte con el departamento de soporte");
                throw new ExcepcionParametroIncorrecto("No existe el jardin por defecto. Contacte con el departamento de soporte");
            }
        }

        // INSERTAR LOS DATOS EN LA TABLA JAREJL
        long no = JarejlT.Companion.getInstance(etiquetaBBDD).insert(codigoCEN, TEJEJL, ELJEJL, num_ini,
                UBI_GPS_EJL, direccion,
                numArbolesInsert,
                supProInsert,
                serialMod, calificacion);


        // The table insert reports failure as -1. Any other value is the new row's id, which the
        // JarvjlT insert below uses.
        if (no == -1L) {
            Log.e(TAG, "** insert into JarejlT error:" + no);
            return false;
        } else {
            // INSERTAR EL VALOR ASOCIADO EN JARVJL
            RowItem cod_tip_est = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61463, respuesta));
            if (cod_tip_est != null) {
                String identificadorFoto = cod_tip_est.getObjetoAsociadoString();
                // When editing, the value row links to serialMod. For a new row it links to the
                // returned id as text, so id 57 becomes "57".
                String serial = serialMod != null ? serialMod : ""+no;
                long noFoto = JarvjlT.Companion.getInstance(etiquetaBBDD).insert(serial, identificadorFoto);
                if (noFoto == -1L) {
                    Log.e(TAG, "** insert into Jarvjl error:" + noFoto);
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Deletes the JarejlT row with this serial; a result of -1 is reported as false.
     */
    public boolean eliminarJAREJL(PantallaForm pantalla, String serial) {

        long result = JarejlT.Companion.getInstance(etiquetaBBDD).delete(serial);
        if (result == -1L) {
            Log.e(TAG, "** insert into JarejlT error:" + result);
            return false;
        } else {
            return true;
        }
    }
}
