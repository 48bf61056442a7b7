/*
 * Holds the integer survey kind codes, Horeca as 1 and Other as 2; the private constructor leaves
 * INSTANCE as the only object.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores.model;

public final class SurveyType {
    public static final SurveyType INSTANCE = new SurveyType();

    public static final int Horeca = 1;
    public static final int Other = 2;

    private SurveyType() {
        // Not construible
    }
}
