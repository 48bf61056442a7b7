/*
 * Declares the particular screen with id 800021, whose title comes from a string resource and
 * which registers no tables for synchronisation. Both table lists are new empty lists, so
 * refreshing or uploading data for this screen touches no table.
 */
package es.elvano.mediambiante.generica.applications.an1.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public final class PantallaParticularGestionContenedoresElevacionesManuales extends PantallaParticular {
    public PantallaParticularGestionContenedoresElevacionesManuales() {
        super(800021);
    }


    @Override
    @NonNull
    public String getTitulo(@Nullable Context context) {
        // With a null context the title falls back to the empty string, so the NonNull contract
        // still holds.
        String valueOfString = null;

        if (context != null) {
            valueOfString = context.getString(R.string.android_gestion_contenedores_elevaciones_manuales);
        }

        return valueOfString == null ? "" : valueOfString;
    }

    @Override
    @NonNull
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(@Nullable String calcaVehiculo) {
        List<TablaEditor> listTables = new ArrayList<>();
        return (ArrayList<TablaEditor>) listTables;
    }

    @Nullable
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(@Nullable String calcaVehiculo) {
        return new ArrayList<>();
    }
}
