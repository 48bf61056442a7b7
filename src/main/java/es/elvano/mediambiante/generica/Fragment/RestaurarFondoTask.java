/*
 * Puts the saved original background back on the clickable crosshair view, skipping it when the
 * view is null. Failures are printed, not thrown.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.graphics.drawable.Drawable;

class RestaurarFondoTask implements Runnable {
    final ResultadoGuardadoTask tarea;
    final Drawable backgroundOriginal;

    RestaurarFondoTask(ResultadoGuardadoTask tarea, Drawable backgroundOriginal) {
        this.tarea = tarea;
        this.backgroundOriginal = backgroundOriginal;
    }

    @Override
    public void run() {
        //Restauro el fondo original
        try {
            if (tarea.guardarRegistro.fragment.iCrucetaClicable != null) {
                try {
                    tarea.guardarRegistro.fragment.iCrucetaClicable.setBackground(backgroundOriginal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
