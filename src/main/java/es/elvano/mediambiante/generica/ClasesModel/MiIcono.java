/*
 * Carries an icon identifier, an action code and an extras string for one icon, stored as given
 * with no checks.
 */
package es.elvano.mediambiante.generica.ClasesModel;

public class MiIcono {
    String icon;
    int accion;
    String extras;

    public MiIcono(String icon, int accion, String extras) {
        this.icon = icon;
        this.accion = accion;
        this.extras = extras;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAccion() {
        return accion;
    }

    public void setAccion(int accion) {
        this.accion = accion;
    }
}
