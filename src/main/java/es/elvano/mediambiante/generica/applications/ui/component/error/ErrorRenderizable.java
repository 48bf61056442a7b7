/*
 * Lets any implementer call showError with a duration. The work happens only when the implementer
 * is an Android View; otherwise the call does nothing.
 */
package es.elvano.mediambiante.generica.applications.ui.component.error;

import android.view.View;

public interface ErrorRenderizable {
    default void showError(long duration) {
        DefaultImpls.showError(this, duration);
    }


    final class DefaultImpls {
        /**
         * Each call builds a new ErrorDelegate and hands it the View and the duration unchanged.
         */
        public static void showError(ErrorRenderizable renderizable, long duration) {
            if(renderizable instanceof  View) {
                new ErrorDelegate().show((View) renderizable, duration);
            }

        }
    }
}
