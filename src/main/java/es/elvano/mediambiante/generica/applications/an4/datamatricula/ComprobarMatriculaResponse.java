/*
 * Gson response model carrying one integer from the JSON field "resultado", set through the
 * constructor or setter and read back with the getter.
 */
package es.elvano.mediambiante.generica.applications.an4.datamatricula;

import com.google.gson.annotations.SerializedName;

public final class ComprobarMatriculaResponse {
    @SerializedName("resultado")
    private int resultado;

    public ComprobarMatriculaResponse(int resultado) {
        this.resultado = resultado;
    }

    public final int getResultado() {
        return resultado;
    }

    public final void setResultado(int value) {
        resultado = value;
    }
}
