/*
 * Wraps a value-list row (code vli_vli, description den_vli, list lva_vli) and turns it into a
 * RowItem. getRowItem chooses a builder from the numeric list code. Every builder sets the icon
 * path only when tieneIconoRowItem allows it, and every builder keeps the code as the item's
 * associated value.
 */
package es.elvano.mediambiante.generica.Db;

import com.example.admincliente.biblsinterface.TablesCompleted.Imavli_Completed;
import com.example.admincliente.biblsinterface.Utils.RowItem;

public class App_Imavli extends Imavli_Completed {

    /**
     * Rows of this list are built with an empty icon path.
     */
    private static final String LVA_TIPOS_VIA_PUBLICA = "310";
    /**
     * Lists numbered from this value upward go to the description-only builder.
     */
    private static final int LVA_INI_VALORES_SOLO_DES = 200;

    public App_Imavli(String vli_vli, String den_vli, String lva_vli, int id, String icon_file_name, String letra_dg) {
        super(vli_vli, den_vli, lva_vli, id, icon_file_name, letra_dg);
    }

    public App_Imavli() {

    }

    public RowItem getRowItem() {
        RowItem rowItem;
        // A non-numeric lva_vli makes Integer.valueOf throw, and the catch then uses the
        // code-plus-description builder. For example, "250" takes the description path, while
        // "150" or "abc" take the other path.
        try {
            //Controlar si solo se ha de devolver la DES de Imavli
            if (Integer.valueOf(lva_vli) >= LVA_INI_VALORES_SOLO_DES) {
                rowItem = getRowItemFromImavliDes();
            } else {
                rowItem = getRowItemFromImavliCodDes();
            }
        } catch(Exception e) {
            rowItem = getRowItemFromImavliCodDes();
        }
        return rowItem;
    }

    private RowItem getRowItemFromImavliDes() {
        String path = "";
        if (tieneIconoRowItem()) {
            path += "" + icon_file_name;
        }
        return new RowItem(path, den_vli, "", vli_vli, vli_vli.getClass());
    }

    /**
     * Shows the code itself as the item's text.
     */
    private RowItem getRowItemFromImavliCodValorAsDes() {
        String path = "";
        if (tieneIconoRowItem()) {
            path += "" + icon_file_name;
        }
        return new RowItem(path, vli_vli, "", vli_vli, vli_vli.getClass());
    }

    private RowItem getRowItemFromImavliCodDes() {
        String path = "";
        if (tieneIconoRowItem()) {
            path += "" + icon_file_name;
        }
        return new RowItem(path, den_vli, "", vli_vli, vli_vli.getClass());
    }

    /**
     * Joins the code and the description, so code 12 with description Olmo shows "12 - Olmo".
     */
    private RowItem getRowItemCodigoDescripcion() {
        String path = "";
        if (tieneIconoRowItem()) {
            path += "" + icon_file_name;
        }
        return new RowItem(path, vli_vli + " - " + den_vli, "", vli_vli, vli_vli.getClass());
    }

    /**
     * Returns false only for list 310. The comparison ignores case.
     */
    public boolean tieneIconoRowItem() {
        return !(lva_vli.equalsIgnoreCase(LVA_TIPOS_VIA_PUBLICA));
    }
}
