package es.elvano.mediambiante.generica.applications.nfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The NFC writer screen reads the tag held to the phone: its id shows in the tag field. */
@RunWith(RobolectricTestRunner.class)
public class NfcWriterActivityTest {

    @Test
    public void leeUnaEtiqueta() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // Picasso takes its context from its provider, which Robolectric does not merge from the AAR's manifest
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<NfcWriterActivity> controller = Robolectric.buildActivity(NfcWriterActivity.class).setup();
        shadowOf(NfcAdapter.getDefaultAdapter(controller.get())).setEnabled(true);

        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xAB, 0x12, 0x34}, new int[0], new Bundle[0], 0L);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        shadowOf(Looper.getMainLooper()).idle();

        InputTextFormComponentView campo = controller.get().findViewById(R.id.tag);
        assertEquals("04AB1234", campo.getText());
    }
}
