/*
 * Declares the particular screen with id 800012 for tag verification. Its title is read from a
 * string resource through the given context, and its upload table list is a new empty list, so
 * nothing is queued for upload.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public class PantallaRfidVerifier extends PantallaParticular {

    public PantallaRfidVerifier() {
        super(800012);
    }


    @NonNull
    @Override
    public String getTitulo(@Nullable Context context) {
        return context.getString(R.string.android_title_verify);
    }


    @Nullable
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(@Nullable String arg) {
        return new ArrayList<>();
    }
}
