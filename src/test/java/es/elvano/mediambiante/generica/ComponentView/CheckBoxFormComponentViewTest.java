/*
 * Builds a CheckBoxFormComponentView from a Robolectric attribute set and checks that getTitle
 * returns the text given for the title attribute.
 */
package es.elvano.mediambiante.generica.ComponentView;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.elvano.mediambiante.generica.R;

/** The checkbox field, as a layout declares it. */
@RunWith(RobolectricTestRunner.class)
public class CheckBoxFormComponentViewTest {

    @Test
    public void elTituloEsElDeSuAtributo() {
        // Only R.attr.title is set, so any other attribute the view reads is absent.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.title, "Tipo").build();

        assertEquals("Tipo", new CheckBoxFormComponentView(RuntimeEnvironment.getApplication(), attrs).getTitle());
    }
}
