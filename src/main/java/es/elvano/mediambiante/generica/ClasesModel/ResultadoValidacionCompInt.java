/*
 * Extends ResultadoValidacion with a ComponenteInterfaz for the error, which stays null until
 * setComponenteInterfazError is called.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

public class ResultadoValidacionCompInt extends ResultadoValidacion {
    ComponenteInterfaz componenteInterfazError = null;

    public ComponenteInterfaz getComponenteInterfazError() {
        return componenteInterfazError;
    }

    public void setComponenteInterfazError(ComponenteInterfaz componenteInterfazError) {
        this.componenteInterfazError = componenteInterfazError;
    }
}
