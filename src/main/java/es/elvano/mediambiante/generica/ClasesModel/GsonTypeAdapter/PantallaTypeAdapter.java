/*
 * Gson serializer and deserializer for Pantalla that records the concrete subclass name under
 * CLASSNAME and the object's fields under INSTANCE, then rebuilds that subclass on the way back.
 * The INSTANCE part is written and read with a separate Gson that has no type adapters registered,
 * held in a lazily created static. As a result, a screen's fields go through Gson's default
 * reflective handling instead of the adapters registered on the calling Gson. JSON without the
 * envelope is treated as a bare screen code.
 */
package es.elvano.mediambiante.generica.ClasesModel.GsonTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

import java.lang.reflect.Type;

/**
 * Implementación de los metodos de conversion de objeto a json y viceversa para gson
 *
 */

public class PantallaTypeAdapter implements JsonSerializer<Pantalla>,
        JsonDeserializer<Pantalla> {
    private static final String TAG = "PantallaTypeAdapter";
    private static final String CLASSNAME = "CLASSNAME";
    private static final String INSTANCE = "INSTANCE";
    private static Gson gsonSinRegisterTypeAdapter =null;
    private static GsonBuilder gsonBuilderSinRegisterTypeAdapter=null;

    /**
     * Creates the builder and the Gson on first use, or again if either field is null. Later calls
     * return the same Gson.
     */
    public static Gson getInstanceGsonSinRegisterTypeAdapter(){
        if(gsonBuilderSinRegisterTypeAdapter ==null || gsonSinRegisterTypeAdapter ==null) {
            //Gson sin adaptadores de tipo registrados
            gsonBuilderSinRegisterTypeAdapter = new GsonBuilder();
            gsonSinRegisterTypeAdapter = gsonBuilderSinRegisterTypeAdapter.create();
        }
        return gsonSinRegisterTypeAdapter;
    }

    public JsonElement serialize(Pantalla src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject retValue = new JsonObject();
        String className = src.getClass().getName();
        retValue.addProperty(CLASSNAME, className);
        // The screen is turned into a string with the plain Gson, then parsed back into a tree so
        // it can be nested inside the envelope object.
        JsonElement elemInstance = new JsonParser().parse(getInstanceGsonSinRegisterTypeAdapter().toJson(src));
        retValue.add(INSTANCE, elemInstance);
        return retValue;
    }

    public Pantalla deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive prim = (JsonPrimitive) jsonObject.get(CLASSNAME);
        if(prim!= null) {
            String className = prim.getAsString();
            Class<?> clz;
            try {
                clz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new JsonParseException(e.getMessage());
            }
            // The cast throws ClassCastException if the named class is not a Pantalla subtype.
            return (Pantalla) getInstanceGsonSinRegisterTypeAdapter().fromJson(jsonObject.get(INSTANCE), clz);
        }else{
            JsonElement elementCodigoPantalla = jsonObject.get(Pantalla.getNameAtributoCodigoPantalla());
            if(elementCodigoPantalla!=null){
                // The screen code is parsed as an integer, and a non-numeric value throws
                // NumberFormatException. The code is passed to Pantalla.newInstance. When neither
                // key is present the method returns null.
                return Pantalla.newInstance(Integer.parseInt(elementCodigoPantalla.getAsString()));
            }
        }
        return null;

    }
}
