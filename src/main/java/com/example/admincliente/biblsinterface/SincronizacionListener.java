/*
 * Callback with one method receiving an integer code and a message.
 */
package com.example.admincliente.biblsinterface;

public interface SincronizacionListener {
    public void onComplete(int codigo, String mensaje);
}
