/*
 * Callback pair reporting progress as max and current counts, or a text notice, per soporte.
 */
package com.example.admincliente.biblsinterface.Utils;

public interface NotificadorSinronizacion {
    void progreso(String soporte, int max, int actual);
    void notifica(String soporte, String minsaje);
}
