package es.elvano.mediambiante.generica.applications.a22.data;

public interface VisionObjectFormatter {
    public String format(VisionObject visionObject);

    /**
     * Static fallback for format. It ignores both arguments and always returns an empty string,
     * never null.
     */
    public final class DefaultImpls {
        /**
         * @param visionObject Objeto VisionObject a formatear, puede ser null.
         *
         * @return {@link String} con el String formateado. No puede ser null.
         */
        public static String format(VisionObjectFormatter visionObjectFormatter, VisionObject visionObject) {
            return "";
        }
    }
}
