package es.elvano.mediambiante.generica.ClasesModel;

import com.example.admincliente.biblsinterface.Utils.RowItem;

/**
 * A list row with a date besides its icon, title and description (timeline rows).
 */
public class RowItemAmpliado1 extends RowItem {
    private String fecha;

    public RowItemAmpliado1(String iconFileName, String title, String info, String fecha, String objetoAsociadoString, Class clases_tabla) {
        super(iconFileName, title, info, objetoAsociadoString, clases_tabla);
        this.fecha = fecha;
    }

    public String getFecha() {
        return fecha;
    }
}
