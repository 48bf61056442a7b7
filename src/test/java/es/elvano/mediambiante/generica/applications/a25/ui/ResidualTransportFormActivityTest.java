package es.elvano.mediambiante.generica.applications.a25.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.ComponentView.SingleFileFormComponentView;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem;
import standin.BackendStandIn;

/** a25: a shipment's document goes up with its weight; a shipment the server does not know ({"error":true}) is reported. */
@RunWith(RobolectricTestRunner.class)
public class ResidualTransportFormActivityTest {

    @Before
    public void sesion() {
        BackendStandIn.start();
        // The system creates the manifest's providers at start; Robolectric does not (Picasso needs its own)
        Robolectric.setupContentProvider(PicassoProvider.class);
        PreferencesAppContext sesion = new PreferencesAppContext(RuntimeEnvironment.getApplication());
        sesion.setCurrentServer("demo");
        sesion.setCurrentArea("01");
        sesion.setCurrentToken("token-prueba");
    }

    @Test
    public void envioConocidoYDesconocido() throws Exception {
        Activity desconocido = envia("ENV-2026-9999");
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(aviso.isShowing());
        assertEquals(desconocido.getString(R.string.android_a25_error_orden_no_existe),
                textoDe(aviso));

        Activity conocido = envia("ENV-2026-0002");
        assertTrue(conocido.isFinishing());
    }

    private static String textoDe(AlertDialog dialogo) {
        return ((android.widget.TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
    }

    private Activity envia(String envio) throws Exception {
        ResidualTransportFormActivity pantalla = Robolectric.buildActivity(ResidualTransportFormActivity.class).setup().get();
        File albaran = File.createTempFile("albaran", ".jpg");
        Files.write(albaran.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ((InputTextFormComponentView) pantalla.findViewById(R.id.input_order)).setContentText(envio);
        ((InputTextFormComponentView) pantalla.findViewById(R.id.input_weight)).setContentText("1250");
        ((SingleFileFormComponentView) pantalla.findViewById(R.id.input_file)).bind(new MediaItem(albaran.getAbsolutePath(), ""));
        pantalla.findViewById(R.id.imageButton).performClick();
        for (int i = 0; i < 200 && !pantalla.isFinishing() && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pantalla;
    }
}
