/*
 * Signs in as "operario", enters the test area, and from that activity launches GridViewActivity
 * through LanzadorPantallas. The launch carries a ParamGridViewActivity holding a title, an
 * empty-history text and a list of RowItems. The test captures the started intent and builds the
 * activity itself, twice. With two rows it checks the grid's count, the second row's title and the
 * hidden empty message. With no rows it checks that the message is shown with the text given.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewActivity;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;

import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A form's history opens as a grid of its records; an empty history shows its message. */
@RunWith(RobolectricTestRunner.class)
public class GridViewActivityTest {

    @Test
    public void muestraElHistoricoOElMensajeDeVacio() {
        LinkedList<RowItem> historico = new LinkedList<>();
        // Each row has no icon and its own title; the second title is checked once its view is
        // built.
        historico.add(new RowItem(RowItem.ICONO_SIN_ICONO, "Foto 1", "", "1", String.class));
        historico.add(new RowItem(RowItem.ICONO_SIN_ICONO, "Foto 2", "", "2", String.class));

        // the history is opened from a module of the signed-in user's area
        RecorridoApp app = new RecorridoApp().entra("demo", "operario");
        app.pulsa("Área de pruebas");
        Activity origen = app.actual();

        GridViewActivity grid = abre(origen, historico);
        GridView rejilla = grid.findViewById(R.id.gridView1);
        assertEquals(2, rejilla.getAdapter().getCount());
        // The row view comes from the adapter directly, so the check does not depend on the grid
        // laying out its children.
        View fila = rejilla.getAdapter().getView(1, null, rejilla);
        assertEquals("Foto 2", ((TextView) fila.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, grid.findViewById(R.id.lNoElementos).getVisibility());

        // The same origin activity is reused, so both launches come from the test area.
        GridViewActivity vacio = abre(origen, new LinkedList<>());
        assertEquals(View.VISIBLE, vacio.findViewById(R.id.lNoElementos).getVisibility());
        assertEquals("Sin histórico", ((TextView) vacio.findViewById(R.id.tNoElementos)).getText().toString());
    }

    private static GridViewActivity abre(Activity origen, LinkedList<RowItem> filas) {
        ParamGridViewActivity param = new ParamGridViewActivity();
        param.setTitulo("Histórico 42");
        param.setTextoNoElementos("Sin histórico");
        param.setItems(filas);
        LanzadorPantallas.pantallaGridView(origen, param);
        // getNextStartedActivity hands back the intent LanzadorPantallas started, so the grid
        // activity can be built and set up here.
        Intent intent = shadowOf(origen).getNextStartedActivity();
        return Robolectric.buildActivity(GridViewActivity.class, intent).setup().get();
    }
}
