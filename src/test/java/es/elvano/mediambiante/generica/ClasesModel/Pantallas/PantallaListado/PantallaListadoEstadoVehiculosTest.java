/*
 * Drives the vehicle-states listing as the "encargado" user under Robolectric and checks how its
 * side menu works. Unticking a vehicle type's checkbox leaves one row. The filter button opens the
 * menu and back closes it while staying on ListadoActivity. Choosing another order puts a
 * different vehicle first. Each test starts its own walk from the main menu, so no test depends on
 * state left by another.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.elvano.mediambiante.generica.ListadoActivity;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.RecorridoAppAcceso;
import es.elvano.mediambiante.generica.applications.EnPantalla;

/** A14 (module 141): the vehicle states listing filters its rows by the form's (60341) fields in its side menu. */
@RunWith(RobolectricTestRunner.class)
public class PantallaListadoEstadoVehiculosTest {

    @Test
    @SuppressWarnings("unchecked")
    public void quitarUnTipoDeVehiculoDelFiltroQuitaSusVehiculosDelListado() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Vehículos").pulsa("Estado vehículos");

        // the stand-in's two vehicles, one of each type (t_vehtip): the recolector's box is taken off
        CheckBox recolector = EnPantalla.busca(app.actual().findViewById(R.id.contenidoMenuDer), CheckBox.class, "Camión recolector (1)");
        assertNotNull(recolector);
        // The click only changes the filter; espera lets the queued work run so the adapter holds
        // the filtered rows before they are counted.
        recolector.performClick();
        app.espera();

        RecyclerView lista = app.actual().findViewById(R.id.my_recycler_view);
        // The unchecked cast lets the test create and bind a row holder itself, so the row's text
        // is read straight from the adapter whatever the RecyclerView has laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> filas = (RecyclerView.Adapter<RecyclerView.ViewHolder>) lista.getAdapter();
        assertEquals(1, filas.getItemCount());
        RecyclerView.ViewHolder fila = filas.createViewHolder(lista, filas.getItemViewType(0));
        filas.bindViewHolder(fila, 0);
        assertNotNull(EnPantalla.conTexto(fila.itemView, "5678DEF - 102"));
    }

    @Test
    public void elBotonDeFiltroAbreElMenuLateralYAtrasLoCierra() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Vehículos").pulsa("Estado vehículos");
        app.actual().findViewById(R.id.ibFilter).performClick();
        app.espera();
        assertNotNull(EnPantalla.conTexto(app.actual().getWindow().getDecorView(), "Camión recolector (1)"));

        // Back closes the drawer rather than leaving the screen: the activity is still
        // ListadoActivity, and the type's checkbox text is no longer found anywhere in the window.
        app.actual().onBackPressed();
        app.espera();
        assertEquals(ListadoActivity.class, app.actual().getClass());
        assertNull(EnPantalla.conTexto(app.actual().getWindow().getDecorView(), "Camión recolector (1)"));
    }

    @Test
    public void otroOrdenDelMenuLateralReordenaElListado() {
        RecorridoAppAcceso app = new RecorridoAppAcceso("encargado").pulsa("Vehículos").pulsa("Estado vehículos");
        app.actual().findViewById(R.id.ibFilter).performClick();
        // the order's spinner (its first order chosen) opens its list: the registration number, descending
        app.pulsa("Calca ASC.").pulsa("Matrícula DESC.");
        RecyclerView lista = app.actual().findViewById(R.id.my_recycler_view);
        // Only the first child is checked: with registration numbers in descending order, "5678DEF
        // - 102" must come before the other vehicle.
        assertNotNull(EnPantalla.conTexto(lista.getChildAt(0), "5678DEF - 102"));
    }
}
