/*
 * Contract for an NFC endpoint that is fed new intents and can be closed; DefaultImpls.close does
 * nothing.
 */
package es.elvano.mediambiante.generica.plugins;

import android.content.Intent;

public interface NfcCommunicator {
    void onNewIntent(Intent intent);

    void close();
    
    final class DefaultImpls {
        public static void close(NfcCommunicator communicator) {
        }
    }
}
