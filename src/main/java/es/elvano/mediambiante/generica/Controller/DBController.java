package es.elvano.mediambiante.generica.Controller;

import android.content.Context;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Values;

import java.util.HashMap;

/**
 * Reads about a point already stored in the area's database.
 */
public class DBController {

    /**
     * MD5 of the point's stored answers, or null when it has none.
     */
    public static String getHashPuntoByIdAsociado(String idAsociado, Context context) throws ExcepcionFaltanListados {
        HashMap<Integer, Object> respuestas = getRespuestasGuardadas(idAsociado, context);
        return respuestas == null || respuestas.isEmpty() ? null : Utils.getHashMd5(Utils.getGsonBugCorregido().toJson(respuestas));
    }

    /**
     * A point with stored answers is a record that synchronises; one without them has only been
     * added by hand on the device.
     */
    public static String getSincronizablePuntoByIdAsociado(String idAsociado, Context context) throws ExcepcionFaltanListados {
        HashMap<Integer, Object> respuestas = getRespuestasGuardadas(idAsociado, context);
        return respuestas == null || respuestas.isEmpty() ? Values.PUNTO_NO_SINCRONIZABLE_INSERTADO_MANUALMENTE : Values.PUNTO_SINCRONIZABLE;
    }

    private static HashMap<Integer, Object> getRespuestasGuardadas(String idAsociado, Context context) throws ExcepcionFaltanListados {
        // The form of the point is the one its id names.
        Pantalla pantalla = Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociado));
        if (!(pantalla instanceof PantallaFormulario)) {
            return null;
        }
        return ((PantallaFormulario) pantalla).getRespuestasEdicion(context, idAsociado, null);
    }
}
