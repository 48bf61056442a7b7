/*
 * Screen registered with code 800014 that only supplies a localized title and declares no tables
 * to upload on sync, so the base screen machinery handles everything else.
 */
package es.elvano.mediambiante.generica.applications.nfc;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public final class PantallaNfcWriter extends PantallaParticular {
    public PantallaNfcWriter() {
        super(800014);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String s) {
        // A fresh empty list each call means nothing from this screen is uploaded during
        // synchronization.
        return new ArrayList<>();
    }

    @Override
    public String getTitulo(Context context) {
        // A null context gives an empty title instead of null, so callers can use the result
        // without checking it.
        String s = context != null ? context.getString(R.string.android_nfc_escritor) : null;
        return s != null ? s : "";
    }
}
