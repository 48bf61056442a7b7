package es.elvano.mediambiante.generica.applications.scm.data;

import static org.junit.Assert.assertEquals;
import static es.elvano.mediambiante.generica.applications.EnPantalla.descargaDatos;

import android.app.Activity;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;

/** The SCM work orders list (module of list 29) reads the orders of the area's database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSCMTest {

    @Test
    public void unaOrdenSinFechaPrevistaSeListaEnCurso() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("SCM");
        descargaDatos(app);
        Activity activity = app.actual();
        // order 1 of the stand-in's scmotr, without its planned date
        MyApp.getInstance().getSQLiteHelper(activity).get().execSQL("UPDATE scmotr SET fop_otr = NULL WHERE otr_otr = 1");

        LinkedList<RowItemType2> ordenes = new DatabaseSCM(activity, MyApp.getAppContext().area()).getSCMOTRSimplified("", new String[0], null);

        assertEquals(2, ordenes.size());
        for (RowItemType2 orden : ordenes) {
            assertEquals(25, orden.tipo); // in progress: order 2's planned date is in 2030
        }
    }
}
