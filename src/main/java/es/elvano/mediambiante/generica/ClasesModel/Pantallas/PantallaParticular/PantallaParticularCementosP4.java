/*
 * Particular screen with id 800010 that has no tables to upload and takes its title from a
 * localized string resource.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public class PantallaParticularCementosP4 extends PantallaParticular {
    public PantallaParticularCementosP4() {
        // Passes the screen id to the base constructor, so Pantalla.newInstance can resolve to
        // this class by that id.
        super(800010);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String coorBD) {
        // Returns a fresh empty list, so nothing is uploaded for this screen.
        return new ArrayList<>();
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_stock_articulo);
    }
}
