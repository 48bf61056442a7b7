/*
 * Closed set of results sent to NfcCallbacks: NFC missing or disabled, a tag read, or the outcome
 * and text of a write or format.
 */
package es.elvano.mediambiante.generica.plugins

import es.elvano.mediambiante.generica.applications.common.NfcData

sealed class NfcCallbackMessage {
    object NfcNotSupportedMessage: NfcCallbackMessage()
    object NfcDisabledMessage: NfcCallbackMessage()
    class NfcReadMessage(val nfcData: NfcData): NfcCallbackMessage()
    class NfcWrittenMessage(val result: Boolean, val message: String): NfcCallbackMessage()
    class NfcFormattedMessage(val result: Boolean, val message: String): NfcCallbackMessage()
}
