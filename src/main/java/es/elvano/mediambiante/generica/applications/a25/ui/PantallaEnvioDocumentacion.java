/*
 * Declares the screen with code 800016, whose title comes from a string resource and which gives
 * sync no tables to upload.
 */
package es.elvano.mediambiante.generica.applications.a25.ui;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class PantallaEnvioDocumentacion extends PantallaParticular {
    public PantallaEnvioDocumentacion() {
        super(800016);
    }

    @Override
    public String getTitulo(final Context cnt) {
        // A null context gives an empty title rather than null.
        final String titulo = (null == cnt) ? null : cnt.getString(R.string.android_title_send_documentation);
        return titulo != null ? titulo : "";
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String linkBase) {
        return new ArrayList<>();
    }
}
