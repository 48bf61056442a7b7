/*
 * Plain holder for a layer's name, url, preference key string and default-enabled flag. The no-arg
 * constructor leaves the strings null and the flag false.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class Capa {
    String nombreCapa;
    String url;
    String cadenaPreference;
    boolean activadaPorDefecto=false;

    public Capa(){}

    /**
     * The activada argument is stored in activadaPorDefecto; the other three arguments are stored
     * as given.
     */
    public Capa(String nombreCapa, String url, String cadenaPreference, boolean activada){
        this.nombreCapa=nombreCapa;
        this.url=url;
        this.cadenaPreference=cadenaPreference;
        this.activadaPorDefecto = activada;
    }

    public String getNombreCapa() {
        return nombreCapa;
    }

    public void setNombreCapa(String nombreCapa) {
        this.nombreCapa = nombreCapa;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCadenaPreference() {
        return cadenaPreference;
    }

    public void setCadenaPreference(String cadenaPreference) {
        this.cadenaPreference = cadenaPreference;
    }

    public boolean isActivadaPorDefecto() {
        return activadaPorDefecto;
    }

    public void setActivadaPorDefecto(boolean activadaPorDefecto) {
        this.activadaPorDefecto = activadaPorDefecto;
    }
}
