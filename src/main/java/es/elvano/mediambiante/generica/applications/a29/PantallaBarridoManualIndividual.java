/*
 * Declares the screen with code 800022, titled from a string resource, or empty when the context
 * is null. Besides the upload list, it also overrides the screen-refresh table list. Both lists it
 * returns are empty, so sync gets no tables from this screen.
 */
package es.elvano.mediambiante.generica.applications.a29;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class PantallaBarridoManualIndividual extends PantallaParticular {
    public PantallaBarridoManualIndividual() {
        super(800022);
    }

    @Override
    public String getTitulo(final Context cnt) {
        final String titulo = (null == cnt) ? null : cnt.getString(R.string.android_app_title_barrido_manual_individual);
        return titulo != null ? titulo : "";
    }
    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String link) {
        return new ArrayList<>();
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String linkBase) {
        return new ArrayList<>();
    }
}
