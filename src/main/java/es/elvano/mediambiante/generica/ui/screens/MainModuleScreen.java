/*
 * Describes a main-module screen by a string resource name and a drawable icon; DefaultImpls
 * returns 0 for both, meaning no resource.
 */
package es.elvano.mediambiante.generica.ui.screens;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface MainModuleScreen {
    @StringRes
    int getName();

    @DrawableRes
    int getIcon();

    final class DefaultImpls {
        public static int getName(MainModuleScreen screen) {
            return 0;
        }

        public static int getIcon(MainModuleScreen screen) {
            return 0;
        }
    }
}
