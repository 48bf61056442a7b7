package com.example.admincliente.biblsinterface.Utils;

/**
 * Para usar desde sincronizaciones que apliquen a varios soportes.
 */
public interface NotificadorSinronizacionVariosSoportes {
    /**
     * Same signatures as NotificadorSinronizacionAplicacion, but the two types are not
     * interchangeable.
     */
    public void progreso(int idaplicacion, int idsoporte, String msg, int progreso, int top);
    public void notifica(int idaplicacion, int idsoporte, String titulo, String minsaje);
}
