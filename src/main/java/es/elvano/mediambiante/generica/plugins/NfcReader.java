/*
 * NFC endpoint that can also start and stop listening; DefaultImpls leaves both empty and routes
 * close to NfcCommunicator's no-op default.
 */
package es.elvano.mediambiante.generica.plugins;

public interface NfcReader extends NfcCommunicator {
    void startListening();

    void stopListening();

    final class DefaultImpls {
        public static void startListening(NfcReader reader) {
        }

        public static void stopListening(NfcReader reader) {
        }

        public static void close(NfcReader reader) {
            NfcCommunicator.DefaultImpls.close(reader);
        }
    }
}
