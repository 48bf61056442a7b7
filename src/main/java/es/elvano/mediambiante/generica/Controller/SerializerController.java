/*
 * Builds one JSON text for a point and its answers. Flags, identifiers, position and sync markers
 * become plain properties; an optional aggregation object follows, then an array of sections. Each
 * section holds its form, stored as a JSON string, and its answers that are not null. Each answer
 * carries its component id, the runtime class name of its value and the value itself as a JSON
 * string. The method is static and keeps no state between calls.
 */
package es.elvano.mediambiante.generica.Controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.elvano.mediambiante.generica.ClasesModel.Seccion;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.Map;

/**
 * Writes a point and its answers as the JSON that RespuestasHelper saves.
 */
public class SerializerController {

    /**
     * Each answer is written with its component id and the class of its value, so that it can be
     * read back with the same type.
     */
    public static String generateJSONStringFromRespuestas(boolean esEdicion, String hashExistente, String usuario, int centralPedidoTestId,
                                                          LinkedList<Seccion> secciones, String idPunto, boolean modificando, int tipoPuntoElegido,
                                                          String encuestaIdActual, String latitud, String longitud, String sincronizable,
                                                          String insertadoManualmente, Context context, ParamAccionAbrirPantallaForm paramAgregacion,
                                                          boolean esHijoEncuestaEn1) {
        // One Gson instance writes the aggregation object, each form, each value and the final
        // object, so all parts are written with the same settings.
        Gson gson = Utils.getGsonBugCorregido();
        JsonObject punto = new JsonObject();
        punto.addProperty("esEdicion", esEdicion);
        punto.addProperty("modificando", modificando);
        // A null hash, id, coordinate or marker is stored as JSON null rather than being left out.
        punto.addProperty("hash", hashExistente);
        punto.addProperty("usuario", usuario);
        punto.addProperty("centralPedidoTestId", centralPedidoTestId);
        punto.addProperty("idPunto", idPunto);
        punto.addProperty("tipoPunto", tipoPuntoElegido);
        punto.addProperty("encuestaId", encuestaIdActual);
        punto.addProperty("latitud", latitud);
        punto.addProperty("longitud", longitud);
        punto.addProperty("sincronizable", sincronizable);
        punto.addProperty("insertadoManualmente", insertadoManualmente);
        punto.addProperty("esHijoEncuestaEn1", esHijoEncuestaEn1);
        // Unlike the other properties, "paramAgregacion" is absent altogether when there is no
        // aggregation.
        if (paramAgregacion != null) {
            punto.add("paramAgregacion", gson.toJsonTree(paramAgregacion));
        }
        JsonArray jsonSecciones = new JsonArray();
        // With null sections, and likewise with a section whose answers are null, an empty array
        // is still written.
        if (secciones != null) {
            for (Seccion seccion : secciones) {
                JsonObject jsonSeccion = new JsonObject();
                // The form is nested as a string, not as an object, so a reader must parse this
                // value a second time.
                jsonSeccion.addProperty("pantallaForm", gson.toJson(seccion.pantallaForm));
                JsonArray respuestas = new JsonArray();
                if (seccion.respuestas != null) {
                    for (Map.Entry<ComponenteInterfaz, Object> respuesta : seccion.respuestas.entrySet()) {
                        // An unanswered component leaves no entry at all, so a reader sees it the
                        // same as a component that is not in the form.
                        if (respuesta.getValue() == null) continue;
                        JsonObject r = new JsonObject();
                        r.addProperty("idComponente", respuesta.getKey().getIdComponente());
                        // The runtime class is kept so the value can be read back with its own
                        // type: an Integer answer 5 is written as clase "java.lang.Integer" and
                        // valor "5".
                        r.addProperty("clase", respuesta.getValue().getClass().getName());
                        r.addProperty("valor", gson.toJson(respuesta.getValue()));
                        respuestas.add(r);
                    }
                }
                jsonSeccion.add("respuestas", respuestas);
                jsonSecciones.add(jsonSeccion);
            }
        }
        punto.add("secciones", jsonSecciones);
        return gson.toJson(punto);
    }
}
