package es.elvano.mediambiante.generica.ClasesModel;

import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

import java.util.HashMap;

/**
 * One section of a saved record: a form and the answers given to its components.
 */
public class Seccion {
    public PantallaForm pantallaForm;
    public HashMap<ComponenteInterfaz, Object> respuestas;

    public Seccion(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas) {
        this.pantallaForm = pantallaForm;
        this.respuestas = respuestas;
    }
}
