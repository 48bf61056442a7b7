package es.elvano.mediambiante.generica.ClasesModel;

/**
 * Representación de los valores con los que se ha realizado una selección de ampliación de puntos asociados a Ubicaciones.
 * La clase sólo es utilizada para propagar los parámetros.
 *
 *
 */
public class PropuestaAmpliacionUbi {
    /**
     * Carries a location expansion choice: the location id plus two independent flags, selective
     * and organic. Both may be true or both false at once.
     */
    String idUbicacion;
    boolean ampliacionSelectiva;
    boolean amplicacionOrganica;

    public PropuestaAmpliacionUbi(String idUbicacion, boolean ampliacionSelectiva, boolean amplicacionOrganica) {
        this.idUbicacion = idUbicacion;
        this.ampliacionSelectiva = ampliacionSelectiva;
        this.amplicacionOrganica = amplicacionOrganica;
    }

    public String getIdUbicacion() {
        return idUbicacion;
    }

    public void setIdUbicacion(String idUbicacion) {
        this.idUbicacion = idUbicacion;
    }

    public boolean isAmpliacionSelectiva() {
        return ampliacionSelectiva;
    }

    public void setAmpliacionSelectiva(boolean ampliacionSelectiva) {
        this.ampliacionSelectiva = ampliacionSelectiva;
    }

    public boolean isAmplicacionOrganica() {
        return amplicacionOrganica;
    }

    public void setAmplicacionOrganica(boolean amplicacionOrganica) {
        this.amplicacionOrganica = amplicacionOrganica;
    }
}
