/*
 * Declares the particular screen with id 800020, titled from a string resource. Its upload table
 * list is a new empty list, so it uploads nothing, while the refresh table list is left to the
 * parent class.
 */
package es.elvano.mediambiante.generica.applications.an4;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public final class PantallaPuntosLimpiosInformacionFiltros extends PantallaParticular {
    public PantallaPuntosLimpiosInformacionFiltros() {
        super(800020);
    }

    @NonNull
    @Override
    public String getTitulo(@Nullable Context context) {
        String valueOfString = null;
        if (context != null) {
            valueOfString = context.getString(R.string.android_app_puntos_limpios);
        }
        // A null context yields an empty title rather than null.
        return valueOfString == null ? "" : valueOfString;
    }

    @Nullable
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(@Nullable String arg) {
        return new ArrayList<>();
    }
}
