/*
 * Gson response model holding one integer read from the JSON field "cod_trabajador", set through
 * the constructor or setter and read back with the getter.
 */
package es.elvano.mediambiante.generica.applications.a29.datatag;

import com.google.gson.annotations.SerializedName;

public final class UsuarioTagResponse {
    @SerializedName("cod_trabajador")
    private int cod_trabajador;

    public UsuarioTagResponse(int cod_trabajador) {
        this.cod_trabajador = cod_trabajador;
    }

    public final int getCod_trabajador() {
        return cod_trabajador;
    }

    public final void setCod_trabajador(int value) {
        cod_trabajador = value;
    }
}
