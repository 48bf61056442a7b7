/*
 * Takes the Intent returned from a speech-recognition activity and reduces it to one string by
 * handing its result list to a VoiceRecognitionParser.
 */
package es.elvano.mediambiante.generica.applications.voice;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VoiceRecognitionHandler {
    /**
     * Reads the standard speech recognizer results key. A null Intent or a missing extra falls
     * through to an empty list, so the parser runs on every call and decides the result itself.
     */
    public final String onActivityResult(Intent data) {

        List stringArrayListExtra;
        if (data != null) {
            ArrayList results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results != null) {
                // Copies the results into a read-only Kotlin list before parsing.
                stringArrayListExtra = CollectionsKt.toList(results);
                if (stringArrayListExtra == null) {
                    stringArrayListExtra = CollectionsKt.emptyList();
                }

                return (new VoiceRecognitionParser()).parse(stringArrayListExtra);
            }
        }

        stringArrayListExtra = CollectionsKt.emptyList();
        return (new VoiceRecognitionParser()).parse(stringArrayListExtra);
    }
}
