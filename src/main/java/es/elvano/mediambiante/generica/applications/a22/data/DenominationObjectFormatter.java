/*
 * Formats a VisionObject as "columnId - denomination", for example 7 and "Grava" giving "7 -
 * Grava". Null fields print as "null", and a null object gives "".
 */
package es.elvano.mediambiante.generica.applications.a22.data;

public final class DenominationObjectFormatter implements VisionObjectFormatter {

    @Override
    public String format(VisionObject visionObject) {
        if (visionObject == null) return "";
        String baseFormattedString = visionObject.getColumnId() + " - " + visionObject.getDenomination();
        return baseFormattedString != null ? baseFormattedString : "";
    }
}
