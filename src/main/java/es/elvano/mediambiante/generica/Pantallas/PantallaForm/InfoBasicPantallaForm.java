/*
 * Holds the title, title icon and associated id of a form screen.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

public class InfoBasicPantallaForm {
    String iconTitle;
    String titulo;
    /**
     * Plain int, so it can't be left unset the way a null reference could; it is always set
     * through the constructor.
     */
    int idAsociado;

    public InfoBasicPantallaForm(String iconTitle, String titulo, int idAsociado) {
        this.iconTitle = iconTitle;
        this.titulo = titulo;
        this.idAsociado = idAsociado;
    }

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getIdAsociado() {
        return idAsociado;
    }

    public void setIdAsociado(int idAsociado) {
        this.idAsociado = idAsociado;
    }
}
