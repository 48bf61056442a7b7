package es.elvano.mediambiante.generica.Db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JarvjaT;
import com.example.admincliente.biblsinterface.tables.PrdhsiT;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.Localizacion.FCCAddressResolver;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class DatabaseHelper {

    private static final String LOG_TAG;

    private final AppContext appContext;

    /**
     * This reads the form answers by component ids ending in 80 and inserts one PrdhsiT row. It
     * returns false only when that insert reports -1.
     */
    public boolean insertPRDHSI_TSE(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> map, Context context, String dbFile, String idRelacionado) {
        RowItem valorMaterial = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60980, map));
        RowItem valorFraccion = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61080, map));
        RowItem valorPeligroso = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61180, map));
        RowItem valorFormato = null;
        RespuestaSpinnerGridview formatos = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(60580, map));
        if (formatos != null) {
            Map<RowItem, LinkedList<RowItemExtras>> mapaMatriz = formatos.seleccionados;
            if (mapaMatriz != null) {
                // The last selected entry with a positive quantity wins
                for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : mapaMatriz.entrySet()) {
                    LinkedList<RowItemExtras> extras = entry.getValue();
                    if (AdapterDialogGridViewActivity.getCantidad(extras) > 0) {
                        valorFormato = entry.getKey();
                    }
                }
            }
        }
        String numeroContrato = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60680, map));
        String cantidadGudiz = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60880, map));

        RespuestaLocalizacion localizacion = null;
        // The raw geometry string is what gets stored. It is parsed here only to find the
        // endpoints for address lookup.
        String geometria = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60480, map)).getObjetoAsociadoString();
        try {
            localizacion = new RespuestaLocalizacion();
            localizacion.setGeometria(new Geometria(geometria, true));
        } catch (Exception e) {e.printStackTrace();}

        String direccionOrigen = null, direccionDestino = null;
        if (localizacion != null) {
            // The origin is the first point of the first line, and the destination is the last
            // point of the last line. For a route of two lines, A-B and C-D, that gives A and D.
            FCCLatLng puntoOrigen = localizacion.getGeometria().multiLinea.lineas.getFirst().puntos.getFirst();
            FCCLatLng puntoDestino = localizacion.getGeometria().multiLinea.lineas.getLast().puntos.getLast();
            direccionOrigen = new FCCAddressResolver(context)
                    .getDireccion(new FCCLatLng(puntoOrigen.getLatitude(), puntoOrigen.getLongitude()));
            direccionDestino = new FCCAddressResolver(context)
                    .getDireccion(new FCCLatLng(puntoDestino.getLatitude(), puntoDestino.getLongitude()));
        }
        // The contract code stored is the current user from the app context, not the number typed
        // into the form.
        String codContrato = appContext.user();
        long idInserted = PrdhsiT.Companion.getInstance( dbFile ).insert(valorMaterial, valorFraccion,
                valorFormato, numeroContrato, geometria, direccionOrigen, direccionDestino, codContrato, cantidadGudiz, idRelacionado, valorPeligroso);
        // -1 is the failure value from the insert. Any other id counts as success.
        if (idInserted == -1) {
            Log.e(LOG_TAG, "** insert into PrdhsiT error:" + idInserted); return false;
        }
        return true;
    }

    /**
     * This follows insertPRDHSI_TSE but reads components ending in 81. The format is a single
     * selected item rather than a grid with quantities.
     */
    public boolean insertPRDHSI_TSE_Nuevo(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> map, Context context, String dbFile, String idRelacionado) {
        RowItem valorMaterial = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60981, map));
        RowItem valorFraccion = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61081, map));
        RowItem valorPeligroso = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61181, map));
        RowItem valorFormato = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60581, map));
        String numeroContrato = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60681, map));
        String cantidadGudiz = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60881, map));

        RespuestaLocalizacion localizacion = null;
        String geometria = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60481, map)).getObjetoAsociadoString();
        try {
            localizacion = new RespuestaLocalizacion();
            localizacion.setGeometria(new Geometria(geometria, true));
        } catch (Exception e) {e.printStackTrace();}

        String direccionOrigen = null, direccionDestino = null;
        if (localizacion != null) {
            FCCLatLng puntoOrigen = localizacion.getGeometria().multiLinea.lineas.getFirst().puntos.getFirst();
            FCCLatLng puntoDestino = localizacion.getGeometria().multiLinea.lineas.getLast().puntos.getLast();
            direccionOrigen = new FCCAddressResolver(context)
                    .getDireccion(new FCCLatLng(puntoOrigen.getLatitude(), puntoOrigen.getLongitude()));
            direccionDestino = new FCCAddressResolver(context)
                    .getDireccion(new FCCLatLng(puntoDestino.getLatitude(), puntoDestino.getLongitude()));
        }
        String codContrato = appContext.user();
        long idInserted = PrdhsiT.Companion.getInstance( dbFile ).insert(valorMaterial, valorFraccion,
                valorFormato, numeroContrato, geometria, direccionOrigen, direccionDestino, codContrato, cantidadGudiz, idRelacionado, valorPeligroso);
        if (idInserted == -1) {
            Log.e(LOG_TAG, "** insert into PrdhsiT error:" + idInserted); return false;
        }
        return true;
    }

    /**
     * This inserts the JARJAR row and then keeps the related JarvjaT attribute rows (SC1, TRI and
     * one per characteristic) in step with the form.
     */
    public boolean insertJARJAR(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> map, Context context, String dbFile, String idRelacionado) {
        String numeroUHAEntierro = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61019, map));
        RowItem tipoEnterramiento = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60419, map));
        String unidadGeografica = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60519, map));
        String tipoUnidadRecuperacion = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60619, map));
        RespuestaLocalizacion localizacion = Utils.getObjetoAsociadoRespuestaLocalizacion(Utils.getObjetoAsociadoRespuesta(60919, map));
        // When there is no location answer, the geometry is stored as null.
        String geometria = (localizacion != null) ? localizacion.getCoordenadasToSave() : null;
        Calendar fechaRetirada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(60719, map));
        RowItem tipoLey = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60819, map));
        String ayuntamiento = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61119, map));
        RowItem tipoEspecieJardinRow = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(61219, map));
        RespuestaCheckbox otrasCaracteristicas = Utils.getObjetoAsociadoRespuestaCheckbox(Utils.getObjetoAsociadoRespuesta(61319, map));

        String idInserted = JarjarT.Companion.getInstance( dbFile ).insert(numeroUHAEntierro, tipoEnterramiento,
                unidadGeografica, tipoUnidadRecuperacion, geometria, fechaRetirada,
                tipoLey, idRelacionado);
        // A null id means the insert failed. The method returns before any JarvjaT row is touched.
        if (idInserted == null) {
            Log.e(LOG_TAG, "** insert into JARJAR error:" + idInserted); return false;
        }

        // An existing related id takes precedence over the newly inserted one
        String key = (idRelacionado != null) ? idRelacionado : idInserted;
        // An empty value deletes the SC1 row instead of skipping it, so clearing the field also
        // removes the value stored earlier.
        if (!TextUtils.isEmpty(ayuntamiento))
            JarvjaT.Companion.getInstance(dbFile).insert(key + "" , "SC1", ayuntamiento);
        else
            JarvjaT.Companion.getInstance(dbFile).delete(key + "" , "SC1");

        // This works the same way as SC1: with no species or an empty code, any stored TRI row is
        // removed.
        if (tipoEspecieJardinRow != null && !TextUtils.isEmpty(tipoEspecieJardinRow.getObjetoAsociadoString()))
            JarvjaT.Companion.getInstance(dbFile).insert(key + "" , "TRI", tipoEspecieJardinRow.getObjetoAsociadoString());
        else
            JarvjaT.Companion.getInstance(dbFile).delete(key + "" , "TRI");

        // With no checkbox answer, no characteristic rows are written or changed. Otherwise every
        // catalogue item gets a row, whether it is ticked or not.
        if (otrasCaracteristicas != null) {
            // The characteristics catalogue is loaded again on every call, so its current contents
            // decide which codes are written.
            LinkedList<CheckboxItem> checkboxItems = Database.getOtrasCaracteristicasJardines(context, null);
            for (int i = 0; i < checkboxItems.size(); i++) {
                CheckboxItem checkboxItem = checkboxItems.get(i);
                // Catalogue item i is paired with state i, so the checkbox answer must keep the
                // catalogue's order and hold at least as many states. A null state is stored as
                // "0".
                Boolean estado = (Boolean) otrasCaracteristicas.getEstadosActuales().get(i);
                String valor = (estado != null && estado) ? "1" : "0";
                JarvjaT.Companion.getInstance(dbFile).insert(key + "" , checkboxItem.getObjetoAsociadoString(), valor);
            }
        }

        return true;
    }

}
