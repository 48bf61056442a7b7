/*
 * Builds the horizontal form component from an attribute set, as layout inflation would, marking
 * it mandatory with the title Tipo. It then checks that the title view shows the title followed by
 * an asterisk.
 */
package es.elvano.mediambiante.generica.applications.ui.component;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.R;

/** The horizontal items field, as a layout declares it. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalFormComponentViewTest {

    @Test
    public void unCampoObligatorioMuestraSuTituloConAsterisco() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gridMandatory, "true").addAttribute(R.attr.gridTitle, "Tipo").build();
        HorizontalFormComponentView vista = new HorizontalFormComponentView(RuntimeEnvironment.getApplication(), attrs);

        // Being mandatory appends the asterisk straight after the title with no space, so Tipo
        // gives Tipo*.
        assertEquals("Tipo*", ((TextView) vista.findViewById(R.id.ttipo)).getText().toString());
    }
}
