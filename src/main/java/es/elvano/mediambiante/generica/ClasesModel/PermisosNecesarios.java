/*
 * Records which device permissions a feature needs (reading files, writing files, reading phone
 * state), together with the text explaining why. All three flags start false and the text starts
 * empty.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class PermisosNecesarios{
    boolean necesarioPermisoLeerFicheros=false;
    boolean necesarioPermisoEscribirFicheros=false;
    boolean necesarioPermisoAccederEstadoTelefono=false;

    public boolean isNecesarioPermisoLeerFicheros() {
        return necesarioPermisoLeerFicheros;
    }

    public void setNecesarioPermisoLeerFicheros(boolean necesarioPermisoLeerFicheros) {
        this.necesarioPermisoLeerFicheros = necesarioPermisoLeerFicheros;
    }

    public boolean isNecesarioPermisoEscribirFicheros() {
        return necesarioPermisoEscribirFicheros;
    }

    public void setNecesarioPermisoEscribirFicheros(boolean necesarioPermisoEscribirFicheros) {
        this.necesarioPermisoEscribirFicheros = necesarioPermisoEscribirFicheros;
    }

    public boolean isNecesarioPermisoAccederEstadoTelefono() {
        return necesarioPermisoAccederEstadoTelefono;
    }

    public void setNecesarioPermisoAccederEstadoTelefono(boolean necesarioPermisoAccederEstadoTelefono) {
        this.necesarioPermisoAccederEstadoTelefono = necesarioPermisoAccederEstadoTelefono;
    }

    public String getTextoPorqueEsNecesario() {
        return textoPorqueEsNecesario;
    }

    public void setTextoPorqueEsNecesario(String textoPorqueEsNecesario) {
        this.textoPorqueEsNecesario = textoPorqueEsNecesario;
    }

    /**
     * Defaults to an empty string rather than null, so callers get text even when no explanation
     * was set.
     */
    String textoPorqueEsNecesario ="";

    /**
     * True when at least one of the three flags is set. For example, only the write flag set gives
     * true, and none set gives false.
     */
    public boolean necesitaAlgunPermiso(){
        return (isNecesarioPermisoAccederEstadoTelefono() || isNecesarioPermisoLeerFicheros() || isNecesarioPermisoEscribirFicheros());
    }
}
