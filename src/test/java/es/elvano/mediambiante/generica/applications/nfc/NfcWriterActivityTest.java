package es.elvano.mediambiante.generica.applications.nfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Looper;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

/** The NFC writer screen reads a tag held to the phone and writes the text typed into another. */
@RunWith(RobolectricTestRunner.class)
public class NfcWriterActivityTest {

    private ActivityController<NfcWriterActivity> controller;
    private NdefMessage escrito;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // Picasso takes its context from its provider, which Robolectric does not merge from the AAR's manifest
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(NfcWriterActivity.class).setup();
        shadowOf(NfcAdapter.getDefaultAdapter(controller.get())).setEnabled(true);
    }

    private void acercar(Tag tag) {
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A blank NDEF tag whose tag service keeps what is written to it. */
    private Tag etiquetaNdef() {
        INfcTag servicio = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "ndefWrite":
                            escrito = (NdefMessage) args[1];
                            return 0;
                        case "isNdef":
                        case "isPresent":
                        case "ndefIsWritable":
                        case "isTagUpToDate":
                            return true;
                        default:
                            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
                    }
                });
        Bundle extras = new Bundle();
        extras.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        extras.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        extras.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        return new Tag(new byte[]{0x04, 0x5E, 0x22, 0x7A}, new int[]{6 /* NDEF */}, new Bundle[]{extras}, 1, 0L, servicio);
    }

    @Test
    public void leeUnaEtiquetaYEscribeEnOtra() {
        acercar(Tag.createMockTag(new byte[]{0x04, (byte) 0xAB, 0x12, 0x34}, new int[0], new Bundle[0], 0L));
        InputTextFormComponentView tag = controller.get().findViewById(R.id.tag);
        assertEquals("04AB1234", tag.getText());

        InputTextFormComponentView input = controller.get().findViewById(R.id.input);
        input.bind("CONTENEDOR-17");
        controller.get().findViewById(R.id.write).performClick();
        acercar(etiquetaNdef());

        assertEquals("NFC escrito correctamente", ShadowToast.getTextOfLatestToast());
        byte[] payload = escrito.getRecords()[0].getPayload();
        // status byte, language code (empty), text
        assertEquals("CONTENEDOR-17", new String(Arrays.copyOfRange(payload, 1, payload.length), StandardCharsets.UTF_8));
    }
}
