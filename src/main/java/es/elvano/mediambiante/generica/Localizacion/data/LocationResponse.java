/*
 * Data holder for a reply with an id and a numeric respuesta, whose fields Gson maps from the JSON
 * keys "id" and "respuesta".
 */
package es.elvano.mediambiante.generica.Localizacion.data;

import com.google.gson.annotations.SerializedName;

public final class LocationResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("respuesta")
    private int respuesta;

    public LocationResponse(int id, int respuesta) {
        this.id = id;
        this.respuesta = respuesta;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getRespuesta() {
        return respuesta;
    }

    public final void setRespuesta(int respuesta) {
        this.respuesta = respuesta;
    }
}
