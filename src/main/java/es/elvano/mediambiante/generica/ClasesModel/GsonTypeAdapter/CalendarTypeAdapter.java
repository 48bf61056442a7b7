/*
 * Gson adapter that writes a Calendar as one JSON number, its epoch milliseconds, and rebuilds a
 * Calendar from that number.
 */
package es.elvano.mediambiante.generica.ClasesModel.GsonTypeAdapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;

/**
 * Implementación de los metodos de conversion de objeto a json y viceversa para gson
 *
 */

public class CalendarTypeAdapter implements JsonSerializer<Calendar>,
        JsonDeserializer<Calendar> {
    public JsonElement serialize(Calendar src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getTimeInMillis());
    }

    public Calendar deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) {
        // Only the instant survives the round trip, because the rebuilt Calendar takes the default
        // time zone and locale whatever the original had. For example, 0 comes back as the epoch
        // instant expressed in local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(json.getAsJsonPrimitive().getAsLong());
        return calendar;

    }
}
