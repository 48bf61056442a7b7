package es.elvano.coppernic;

/**
 * The RFID reader built into Coppernic terminals. ActivityPadre and FormFragment only declare a
 * field of this type; no member of it is used, so it has none.
 */
public class LectorRfid {
}
