/*
 * Extends RowItem with the flags validado, validadoCheckbox and circuloRojo, plus an extra
 * associated object of any type. Both constructors take the same extras. The second copies the
 * icon, title, description, associated string and class from an existing RowItem into a new
 * instance rather than keeping a reference to it.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import com.example.admincliente.biblsinterface.Utils.RowItem;

public class RowItemValidado extends RowItem {
    boolean validado;
    boolean circuloRojo;
    boolean validadoCheckbox;
    /**
     * Separate from the base class's associated string and class name. It is stored as given and
     * may be null.
     */
    Object objectAsociado;

    public RowItemValidado(String iconFileName, String title, String desc, boolean validado, boolean validadoCheckbox, String objetoAsociadoString, String claseObjetoAsociado, Object objectAsociado, boolean circuloRojo) {
        super(iconFileName, title, desc, objetoAsociadoString, claseObjetoAsociado);
        this.validado = validado;
        this.validadoCheckbox = validadoCheckbox;
        this.objectAsociado = objectAsociado;
        this.circuloRojo = circuloRojo;
    }

    public RowItemValidado(RowItem rowItem, boolean validado, boolean validadoCheckbox, Object objectAsociado, boolean circuloRojo) {
        // rowItem must be non-null, because its getters are called before any field is set.
        super(rowItem.getIconFileName(), rowItem.getTitle(), rowItem.getDesc(), rowItem.getObjetoAsociadoString(), rowItem.getClaseObjetoAsociado());
        this.validado = validado;
        this.validadoCheckbox = validadoCheckbox;
        this.objectAsociado = objectAsociado;
        this.circuloRojo = circuloRojo;
    }

    public boolean isValidado() {
        return validado;
    }

    public void setValidado(boolean validado) {
        this.validado = validado;
    }

    public boolean isCirculoRojo() {
        return circuloRojo;
    }

    public void setCirculoRojo(boolean circuloRojo) {
        this.circuloRojo = circuloRojo;
    }

    public boolean isValidadoCheckbox() {
        return validadoCheckbox;
    }

    public void setValidadoCheckbox(boolean validadoCheckbox) {
        this.validadoCheckbox = validadoCheckbox;
    }

    public Object getObjectAsociado() {
        return objectAsociado;
    }

    public void setObjectAsociado(Object objectAsociado) {
        this.objectAsociado = objectAsociado;
    }
}
