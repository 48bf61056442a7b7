/*
 * Base for the particular screens: each subclass passes its own id to the Pantalla constructor and
 * supplies a title and upload tables. The class fixes the screen type, defaults the refresh tables
 * to none, and offers a factory that narrows a generic screen to this family.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;

import java.util.ArrayList;

public abstract class PantallaParticular extends Pantalla {
    public PantallaParticular(int idPantalla) {
        super(idPantalla);
    }

    /**
     * Builds the screen through Pantalla.newInstance and returns it only when it is a
     * PantallaParticular; any other result, including null, gives null.
     */
    public static PantallaParticular newInstance(int idPantalla) {
        Pantalla pantalla;
        pantalla = Pantalla.newInstance(idPantalla);
        if (pantalla instanceof PantallaParticular) {
            return (PantallaParticular) pantalla;
        }
        return null;
    }

    @Override
    public int getTipoPantalla() {
        // Every particular screen reports type 4 unless a subclass overrides this.
        return 4;
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String coorBD) {
        // By default a particular screen has no tables to sync on refresh; a new empty list is
        // returned on each call.
        return new ArrayList<TablaEditor>();
    }
}
