/*
 * Particular screen that shows bar items with text on the right, built from the PrdndeT table.
 * Items load locally through DatabaseSuministros, and a server refresh is delegated to
 * DatabaseThread, which receives this screen so it can read back its table list. The same single
 * PrdndeT table is used both for refresh sync and as the support table, while uploads are empty.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular;

import android.content.Context;
import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;
import com.example.admincliente.biblsinterface.tables.PrdndeT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.Db.DatabaseSuministros;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.List;

public class PantallaParticularControlDepositos extends PantallaParticular implements IPantallaBarrasTextDer {
    public PantallaParticularControlDepositos() {
        super(800005);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_control_depositos);
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String coorBD) {
        ArrayList<TablaEditor> ltsTablas = new ArrayList<>();
        // The table is resolved for the given coorBD, so each database coordinate gets its own
        // instance; the 0 is the second TablaEditor argument, as in the other screens.
        ltsTablas.add(new TablaEditor((TablaBase) PrdndeT.Companion.getInstance(coorBD), 0));
        return ltsTablas;
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String coorBD) {
        return new ArrayList<>();
    }

    @Override
    public void cargarItems(ChargeListener chargeListener, ActivityPadre activity) {
        // Reads from the local database only, with no server call; the result replaces the
        // listener's items through setItems.
        DatabaseSuministros databaseSuministros = new DatabaseSuministros(activity);
        chargeListener.setItems(databaseSuministros.getBarrasTextDerNivelesDepositos());
    }

    @Override
    public void refrescarItemsFromServer(ChargeListener chargeListener, ActivityPadre activityPadre, ProgressBar progressBar,
                                         String parametros,String coorBD, NotificadorSinronizacion notificadorSinronizacion, int maxIntentos) {
        // Hands all inputs on unchanged, including this screen and maxIntentos, so the thread can
        // reach the tables declared here.
        DatabaseThread.refrescarThreadBarrasTexDer(chargeListener, activityPadre, progressBar, this, parametros,coorBD, notificadorSinronizacion, maxIntentos);
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String coorBD) {
        ArrayList<TablaEditor> ltsTablas = new ArrayList<>();
        // Kept equal to the refresh list; if one of the two lists changes, the other should be
        // checked as well.
        ltsTablas.add(new TablaEditor((TablaBase) PrdndeT.Companion.getInstance(coorBD), 0));
        return ltsTablas;
    }

    @Override
    public String getSoporteNombre(Context context) {
        // Fixed support name that does not depend on the context or the locale.
        return "ANDCSU";
    }

    @Override
    public boolean ponerFechaConsultaEnPie() {
        // Asks for the query date to be placed in the footer of this screen.
        return true;
    }
}
