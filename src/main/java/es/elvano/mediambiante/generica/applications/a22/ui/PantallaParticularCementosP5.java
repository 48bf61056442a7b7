/*
 * Screen definition registered with id 800011 through the PantallaParticular constructor. Its
 * title comes from a string resource, and its upload table list is a new empty list whatever NIF
 * is passed.
 */
package es.elvano.mediambiante.generica.applications.a22.ui;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public class PantallaParticularCementosP5 extends PantallaParticular {

    private static final int idPantalla = 800011;

    public PantallaParticularCementosP5() {
        super(idPantalla);
    }

    @Override
    public String getTitulo(Context mContext) {
        return mContext.getString(R.string.android_cementos_crear_ot);
    }

    /**
     * Returns a fresh empty list on each call, so this screen contributes no TablaEditor entries.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String NIF) {
        return new ArrayList<>();
    }
}
