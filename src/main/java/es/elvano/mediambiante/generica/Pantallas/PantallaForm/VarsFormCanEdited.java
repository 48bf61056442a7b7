package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import android.view.View;

import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Variables de estado de un formulario
 *
 */

public class VarsFormCanEdited {

    public int lanzaAccionOk = 0;

    /**
     * Starts empty rather than null, so answers can be put without a check.
     */
    public HashMap<ComponenteInterfaz,Object> respuestas = new HashMap<ComponenteInterfaz, Object>();

    /**Marcadores del mapa por componente*/
    public HashMap<ComponenteInterfaz,LinkedList<GeometriaAndroid>> marcadoresMapa = new  HashMap<ComponenteInterfaz,LinkedList<GeometriaAndroid>>();

    public Integer tagEditTextFromSpeak = null;

    public Integer idDialogSpeak = null;

    /** View del Dialog de voz*/
    public View dialogSpeak = null;

    /**
     * Indica si se ha refrescado el punto seleccionado desde MapActivity
     * */
    public boolean refrecadoPuntoPorMapActivity = false;
}
