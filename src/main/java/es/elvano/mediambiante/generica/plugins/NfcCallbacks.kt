/*
 * Single receiver for all NFC results; the default body ignores them.
 */
package es.elvano.mediambiante.generica.plugins

interface NfcCallbacks {
    fun onNfcCallback(message: NfcCallbackMessage) {}
}
