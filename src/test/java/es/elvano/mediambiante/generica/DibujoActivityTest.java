/*
 * Opens DibujoActivity with idAsociado 7 and presses save on the empty canvas, expecting the
 * activity to stay open. It then draws one stroke with down, move and up touch events and saves
 * again. The result must be RESULT_OK with the same idAsociado and a "url" extra that names a
 * non-empty PNG file.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import es.elvano.mediambiante.generica.CustomView.CanvasView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A signature drawn for a form's drawing field comes back as a picture file. */
@RunWith(RobolectricTestRunner.class)
public class DibujoActivityTest {

    @Test
    public void laFirmaSeGuardaYVuelveAlCampo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DibujoActivity.class).putExtra("idAsociado", 7);
        DibujoActivity dibujo = Robolectric.buildActivity(DibujoActivity.class, intent).setup().get();
        View guardar = dibujo.findViewById(R.id.bSave);
        ShadowActivity sombra = shadowOf(dibujo);

        // nothing drawn yet: nothing is saved
        guardar.performClick();
        // isFinishing staying false is the only sign that the empty save was refused; no result is
        // checked at this point.
        assertFalse(dibujo.isFinishing());

        CanvasView lienzo = dibujo.findViewById(R.id.signature_canvas);
        long t = SystemClock.uptimeMillis();
        // All three events share down time t, with the move and up events 10 and 20 ms later,
        // giving one stroke from (10,10) through (60,40) to (90,20).
        lienzo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        lienzo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        lienzo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 20, 0));
        guardar.performClick();

        assertEquals(Activity.RESULT_OK, sombra.getResultCode());
        Intent vuelta = sombra.getResultIntent();
        // The default 0 differs from 7, so a missing extra fails the check.
        assertEquals(7, vuelta.getIntExtra("idAsociado", 0));
        File fichero = new File(vuelta.getStringExtra("url"));
        assertTrue(fichero.getName().endsWith(".png") && fichero.length() > 0);
    }
}
