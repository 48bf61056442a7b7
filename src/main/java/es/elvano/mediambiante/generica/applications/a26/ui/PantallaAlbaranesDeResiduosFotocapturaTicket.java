/*
 * Declares the screen with code 800018, the second screen application 26 exposes. It uses the same
 * title string as screen 800017, or an empty title when the context is null, and it gives sync no
 * upload tables.
 */
package es.elvano.mediambiante.generica.applications.a26.ui;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public final class PantallaAlbaranesDeResiduosFotocapturaTicket extends PantallaParticular {
    public PantallaAlbaranesDeResiduosFotocapturaTicket() {
        super(800018);
    }

    @Override
    public String getTitulo(final Context cnt) {
        final String titulo = (null == cnt) ? null : cnt.getString(R.string.android_app_title_albaranes_de_residuos);
        return titulo != null ? titulo : "";
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String linkBase) {
        return new ArrayList<>();
    }
}
