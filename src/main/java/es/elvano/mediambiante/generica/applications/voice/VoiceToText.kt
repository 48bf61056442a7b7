package es.elvano.mediambiante.generica.applications.voice

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent

/**
 * Starts the speech recognizer; its text comes back to the activity's onActivityResult under
 * requestCode (read it with VoiceRecognitionHandler).
 */
fun requestVoiceToText(activity: Activity, requestCode: Int) {
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    activity.startActivityForResult(intent, requestCode)
}
