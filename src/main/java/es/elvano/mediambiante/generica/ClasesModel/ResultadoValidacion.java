package es.elvano.mediambiante.generica.ClasesModel;

/**
 * Result of validating an answer: whether it is valid and, when it is not, the message to show.
 */
public class ResultadoValidacion {
    boolean resultado;
    String mensajeError;

    public ResultadoValidacion() {
    }

    public ResultadoValidacion(boolean resultado) {
        this.resultado = resultado;
    }

    public ResultadoValidacion(boolean resultado, String mensajeError) {
        this.resultado = resultado;
        this.mensajeError = mensajeError;
    }

    public boolean isValido() {
        return resultado;
    }

    public void setResultado(boolean resultado) {
        this.resultado = resultado;
    }

    public String getMensajeError() {
        return mensajeError;
    }

    public void setMensajeError(String mensajeError) {
        this.mensajeError = mensajeError;
    }
}
