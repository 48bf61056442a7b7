/*
 * Callback interface for progress and notices, each keyed by application and soporte integer ids.
 */
package com.example.admincliente.biblsinterface.Utils;

public interface NotificadorSinronizacionAplicacion {
    public void progreso(int idaplicacion, int idsoporte, String msg, int progreso, int top);
    public void notifica(int idaplicacion, int idsoporte, String titulo, String minsaje);
}
