package com.example.admincliente.biblsinterface.Utils;

/**
 * Two callbacks, so a single lambda cannot implement it.
 */
public interface NotificadorSinronizacion {
    void progreso(String msg, int progreso, int top);
    void notifica(String titulo, String minsaje);
}
