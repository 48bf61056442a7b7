/*
 * Describes a list entry by an id, a description and an icon name, and gives empty-string fallback
 * values for each.
 */
package es.elvano.mediambiante.generica.applications.ui.component;

public interface ItemView {
    String id();
    String description();
    String icon();

    /**
     * Each static fallback ignores the view passed in and returns an empty string.
     */
    final class DefaultImpls {
        public static String id(ItemView view) {
            return "";
        }

        public static String description(ItemView view) {
            return "";
        }

        public static String icon(ItemView view) {
            return "";
        }
    }
}
