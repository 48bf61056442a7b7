package es.elvano.mediambiante.generica.applications.ui.component.error;

import android.view.View;

public interface ErrorRenderizable {
    void showError(long duration);


    final class DefaultImpls {
        /**
         * Only a View can show the error. Any other implementer silently does nothing.
         */
        public static void showError(ErrorRenderizable renderizable, long duration) {
            if(renderizable instanceof  View) {
                new ErrorDelegate(0, 1, null).show((View) renderizable, duration);
            }

        }
    }
}
