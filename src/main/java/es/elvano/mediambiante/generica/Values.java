package es.elvano.mediambiante.generica;

/**
 * Values of the sync state a saved point carries.
 */
public class Values {
    /** The point is a server record: its changes are synchronised. */
    public static final String PUNTO_SINCRONIZABLE = "1";
    /** The point was inserted by hand on the device and is not yet a server record. */
    public static final String PUNTO_NO_SINCRONIZABLE_INSERTADO_MANUALMENTE = "0";
}
