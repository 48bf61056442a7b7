/*
 * Screen definition registered with id 60372. Both title overloads return the same string resource
 * and ignore the extra cif argument. The screen supplies two area-scoped tables through
 * getListTablesSyncSubirDatos.
 */
package es.elvano.mediambiante.generica.applications.a24;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncdT;
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncoT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticular;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public class PantallaFormNoConformidades extends PantallaParticular {
    public PantallaFormNoConformidades() {
        super(60372);
    }

    @Override
    public String getTitulo(Context mContext, String cif) {
        return mContext.getString(R.string.android_title_app_no_conformidades);
    }

    @Override
    public String getTitulo(Context mContext) {
        return mContext.getString(R.string.android_title_app_no_conformidades);
    }

    /**
     * Builds a new two-entry list on every call. The SgsncoT instance for the given area comes
     * first, paired with 12019, then the SgsncdT instance for the same area, paired with 0.
     * Callers receive them in that order.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> list = new ArrayList<>();
        list.add(new TablaEditor((TablaBase)SgsncoT.Companion.getInstance(area), 12019));
        list.add(new TablaEditor((TablaBase) SgsncdT.Companion.getInstance(area), 0));
        return list;
    }
}
