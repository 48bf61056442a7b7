/*
 * Formats a VisionObject as "columnId - description", for example 3 and "Lote" giving "3 - Lote".
 * Null fields print as "null", and a null object gives "".
 */
package es.elvano.mediambiante.generica.applications.a22.data;

public final class DescriptionObjectFormatter implements VisionObjectFormatter {

    @Override
    public String format(VisionObject visionObject) {
        if (visionObject == null) return "";
        String baseFormattedString = visionObject.getColumnId() + " - " + visionObject.getDescription();
        return baseFormattedString != null ? baseFormattedString : "";
    }
}
