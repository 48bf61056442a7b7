/*
 * Puts an 800×600 JPEG into the MediaStore and opens PhotoVideoActivity for a gallery photo. The
 * test hands the screen that picture as the gallery's result and taps next. It then checks that
 * the returned url is the picture's URI and that the picture's bytes are unchanged, using the
 * bytes read before the screen ran as the reference.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import es.elvano.mediambiante.generica.Fragment.PhotoVideoFragment;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture picked from the gallery is previewed and handed back; the gallery's file is left as it was. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVideoActivityTest {

    @Test
    public void laFotoDeLaGaleriaNoSeSobrescribe() throws Exception {
        // a picture in the phone's gallery
        ContentResolver galeria = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues foto = new ContentValues();
        foto.put(MediaStore.Images.Media.DISPLAY_NAME, "vacaciones.jpg");
        // insert returns the content URI that later comes back to the screen as the picked item.
        Uri elegida = galeria.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, foto);
        try (OutputStream out = galeria.openOutputStream(elegida)) {
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        byte[] antes;
        try (InputStream in = galeria.openInputStream(elegida)) {
            antes = in.readAllBytes();
        }

        PhotoVideoActivity pantalla = Robolectric.buildActivity(PhotoVideoActivity.class, PhotoVideoActivity.getInvoker(
                RuntimeEnvironment.getApplication(), null, true, false, PhotoVideoFragment.ACCION_GALERIA_FOTO, false)).setup().get();
        // The screen's own gallery request is answered with its original intent, RESULT_OK and the
        // chosen URI as data, as the gallery app would answer it.
        shadowOf(pantalla).receiveResult(shadowOf(pantalla).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(elegida));
        pantalla.findViewById(R.id.button_next).performClick();
        assertEquals(elegida.toString(), shadowOf(pantalla).getResultIntent().getStringExtra("url"));

        try (InputStream in = galeria.openInputStream(elegida)) {
            // A byte-for-byte comparison, so any re-encoding or resizing written back to the same
            // URI fails it.
            assertArrayEquals(antes, in.readAllBytes());
        }
    }
}
