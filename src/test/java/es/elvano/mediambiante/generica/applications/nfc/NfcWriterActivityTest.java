/*
 * Runs the NFC writer activity under Robolectric with NFC hardware reported and enabled, and feeds
 * it tags as new ACTION_TAG_DISCOVERED intents. A bare mock tag must show its id as hex in the tag
 * field, and a mock tag carrying an NDEF text record must also put that text in the input field.
 * For writing, a Tag built over a proxy INfcTag records each ndefWrite. The test types text,
 * presses write, presents the tag again and checks the toast and the single text record written.
 */
package es.elvano.mediambiante.generica.applications.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The NFC writer screen reads the tag held to the phone (its id shows in the tag field) and writes a text on it. */
@RunWith(RobolectricTestRunner.class)
public class NfcWriterActivityTest {

    private ActivityController<NfcWriterActivity> abre() {
        // The NFC feature and hardware flag are set before the activity is built, because setup()
        // runs it through create, start and resume, and it must already see NFC present then.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // Picasso takes its context from its provider, which Robolectric does not merge from the AAR's manifest
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityController<NfcWriterActivity> controller = Robolectric.buildActivity(NfcWriterActivity.class).setup();
        // The adapter is switched on after setup and before any tag intent arrives.
        shadowOf(NfcAdapter.getDefaultAdapter(controller.get())).setEnabled(true);
        return controller;
    }

    /** The tag held to the phone, as the NFC service delivers it to the foreground activity. */
    private static void acerca(ActivityController<NfcWriterActivity> controller, Tag tag) {
        // newIntent hands the intent to the running activity's onNewIntent, as a tag dispatched to
        // the foreground activity would be.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // Idling the main looper runs whatever the activity posted while handling the tag, so the
        // assertions see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leeUnaEtiqueta() {
        ActivityController<NfcWriterActivity> controller = abre();

        // Id bytes 04 AB 12 34, with no technologies and no extras, so only the id can be read
        // from this tag.
        acerca(controller, Tag.createMockTag(new byte[]{0x04, (byte) 0xAB, 0x12, 0x34}, new int[0], new Bundle[0], 0L));

        InputTextFormComponentView campo = controller.get().findViewById(R.id.tag);
        // Each id byte becomes two upper-case hex digits: 04 AB 12 34 gives 04AB1234.
        assertEquals("04AB1234", campo.getText());
    }

    @Test
    public void leeUnaEtiquetaConTexto() {
        ActivityController<NfcWriterActivity> controller = abre();
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, new NdefMessage(NdefRecord.createTextRecord("", "Contenedor 42")));
        // Ndef objects for a tag take their max size, card state and type from these extras, and
        // the message put under EXTRA_NDEF_MSG is the one they hold without reading the tag.
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);

        acerca(controller, Tag.createMockTag(new byte[]{0x04, (byte) 0xAB, 0x12, 0x34}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 0L));

        assertEquals("04AB1234", ((InputTextFormComponentView) controller.get().findViewById(R.id.tag)).getText());
        // The record's text lands in the input field without the status byte and language code of
        // the text payload.
        assertEquals("Contenedor 42", ((InputTextFormComponentView) controller.get().findViewById(R.id.input)).getText());
    }

    @Test
    public void escribeUnaEtiqueta() {
        ActivityController<NfcWriterActivity> controller = abre();
        // an empty, writable NFC Forum type 2 tag, with the NDEF extras the platform gives it; its
        // operations go to the phone's NFC controller, here one that keeps what is written
        List<NdefMessage> escritos = new ArrayList<>();
        // Every controller call on the tag reaches this handler, which switches on the method
        // name.
        INfcTag controladorNfc = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, metodo, args) -> {
                    switch (metodo.getName()) {
                        case "ndefWrite":
                            // args[0] is the service handle the Tag was built with; args[1] is the
                            // message being written.
                            escritos.add((NdefMessage) args[1]);
                            // Zero is the platform's success code, so the write is reported as
                            // done.
                            return 0;
                        case "isNdef":
                        case "isTagUpToDate":
                            return true;
                        default:
                            // A null answer to a method with a primitive result would end in a
                            // NullPointerException, so any such call the write makes must be
                            // listed above.
                            return null;
                    }
                });
        Bundle ndef = new Bundle();
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        // Handle 1 is passed back on each controller call, and the Bundle array lines up with the
        // tech list, one extras bundle per technology.
        Tag tag = new Tag(new byte[]{0x04, 0x5C, 0x21, 0x7A}, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1, 0L, controladorNfc);
        // Robolectric's connect() only flags the technology object; the platform's also marks the tag connected
        tag.setConnectedTechnology(TagTechnology.NDEF);
        // The first presentation only loads the tag into the activity; nothing is written yet.
        acerca(controller, tag);

        // The input field is a compound view, so its EditText is found inside it by the id edit.
        EditText contenido = controller.get().findViewById(R.id.input).findViewById(R.id.edit);
        contenido.setText("Contenedor 42");
        controller.get().findViewById(R.id.write).performClick();
        // The write is checked only after the tag is presented a second time, following the press
        // of write.
        acerca(controller, tag);

        assertEquals("NFC escrito correctamente", ShadowToast.getTextOfLatestToast());
        // Exactly one ndefWrite reached the controller.
        assertEquals(1, escritos.size());
        NdefRecord registro = escritos.get(0).getRecords()[0];
        assertTrue(Arrays.equals(NdefRecord.RTD_TEXT, registro.getType()));
        byte[] texto = registro.getPayload();
        // A text record payload starts with a status byte whose low six bits give the language
        // code length, followed by the language code and then the text; for example, status 0x02
        // puts the text at offset 3, leaving length minus 3 bytes.
        assertEquals("Contenedor 42", new String(texto, 1 + (texto[0] & 0x3f), texto.length - 1 - (texto[0] & 0x3f), StandardCharsets.UTF_8));
    }
}
