/*
 * Gson serializer and deserializer for Aplicacion that keeps the concrete subclass. serialize
 * wraps the object in a JSON envelope, with its runtime class name under CLASSNAME and its
 * serialized fields under INSTANCE. deserialize loads that class by name to rebuild the right
 * subtype. Input without CLASSNAME is read as a bare reference that holds only the application id.
 */
package es.elvano.mediambiante.generica.ClasesModel.GsonTypeAdapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;

import java.lang.reflect.Type;

/**
 * Implementación de los metodos de conversion de objeto a json y viceversa para gson
 *
 */

public class AplicacionTypeAdapter implements JsonSerializer<Aplicacion>,
        JsonDeserializer<Aplicacion> {
    /**
     * Envelope keys. serialize writes them and deserialize reads them, so both sides must use the
     * same strings.
     */
    private static final String CLASSNAME = "CLASSNAME";
    private static final String INSTANCE = "INSTANCE";

    public JsonElement serialize(Aplicacion src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject retValue = new JsonObject();
        String className = src.getClass().getName();
        retValue.addProperty(CLASSNAME, className);
        JsonElement elem = context.serialize(src);
        retValue.add(INSTANCE, elem);
        return retValue;
    }

    public Aplicacion deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive prim = (JsonPrimitive) jsonObject.get(CLASSNAME);
        if(prim!= null) {
            String className = prim.getAsString();
            Class<?> clz;
            try {
                // If the stored class name cannot be loaded in this app, the error surfaces as a
                // JsonParseException carrying the loader's message.
                clz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new JsonParseException(e.getMessage());
            }
            return context.deserialize(jsonObject.get(INSTANCE), clz);
        }else{
            // Fallback for JSON with no envelope. The id attribute is parsed as an integer, and a
            // non-numeric value throws NumberFormatException. Aplicacion.newInstance then builds
            // the object. With neither key present the result is null.
            JsonElement elementId = jsonObject.get(Aplicacion.getNameAtributoIdAplicacion());
            if(elementId!=null){
                return Aplicacion.newInstance(Integer.parseInt(elementId.getAsString()));
            }
        }
        return null;
    }
}
