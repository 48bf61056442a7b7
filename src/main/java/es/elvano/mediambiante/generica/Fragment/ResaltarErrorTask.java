/*
 * Highlights the form component that failed validation. It looks up that component's view in the
 * open form fragment by id, then asks the map fragment to highlight it within the form's main
 * container. Without a form fragment nothing happens, and errors are printed.
 */
package es.elvano.mediambiante.generica.Fragment;

import android.view.View;

import es.elvano.mediambiante.generica.ClasesModel.ResultadoValidacionCompInt;

class ResaltarErrorTask implements Runnable {
    final ResultadoGuardadoTask tarea;
    final ResultadoValidacionCompInt resultadoValidacionCompInt;

    ResaltarErrorTask(ResultadoGuardadoTask tarea, ResultadoValidacionCompInt resultadoValidacionCompInt) {
        this.tarea = tarea;
        this.resultadoValidacionCompInt = resultadoValidacionCompInt;
    }

    @Override
    public void run() {
        try {
            if (tarea.guardarRegistro.fragment.formFragment != null) {
                View v = tarea.guardarRegistro.fragment.formFragment.getViewFromIdComponenteInterfaz(resultadoValidacionCompInt.getComponenteInterfazError().getIdComponente());
                tarea.guardarRegistro.fragment.resaltarView(v, tarea.guardarRegistro.fragment.formFragment.contenedorPrincipal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
