/*
 * Wraps a map of answers keyed by form component and reads typed answers by component id. The
 * Utils helpers do the lookup and conversion to a row item, a string or a checkbox state.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;

public class FachadaRespuestasFormulario {
    /**
     * Holds the caller's map itself, so later changes to that map show up in every read.
     */
    HashMap<ComponenteInterfaz, Object> respuestas;

    public FachadaRespuestasFormulario(HashMap<ComponenteInterfaz, Object> respuestas) {
        this.respuestas = respuestas;
    }

    public RowItem getRespuestaRowItem(int idComponente) {
        Object objetoAsociado = Utils.getObjetoAsociadoRespuesta(idComponente, respuestas);
        return Utils.getObjetoAsociadoRowItem(objetoAsociado);
    }

    public String getRespuestaString(int idComponente) {
        Object objetoAsociado = Utils.getObjetoAsociadoRespuesta(idComponente, respuestas);
        return Utils.getObjetoAsociadoString(objetoAsociado);
    }

    /**
     * Returns null when there is no answer for the id or it is not a checkbox answer. The current
     * states are read by the same index as the component's checkbox items. The item whose
     * associated string equals objetoAsociado, ignoring case, gives the result. For items "A","b"
     * with states [false,true], objetoAsociado "B" yields true. If several items match, the last
     * one wins.
     */
    public Boolean getRespuestaCheckbox(int idComponente, String objetoAsociado) {
        Object objetoAsociadoResp = Utils.getObjetoAsociadoRespuesta(idComponente, respuestas);
        Boolean toRet = null;
        if (objetoAsociadoResp != null) {
            RespuestaCheckbox respuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(objetoAsociadoResp);
            if (respuestaCheckbox != null) {
                ComponenteInterfaz componenteInterfaz = Utils.getComponenteRespuestas(idComponente, respuestas);
                LinkedList<CheckboxItem> checkboxItems = componenteInterfaz.getCheckboxItems();
                for (int indice = 0; indice < checkboxItems.size(); indice++) {
                    CheckboxItem checkboxItem = checkboxItems.get(indice);
                    boolean seleccionado = respuestaCheckbox.getEstadosActuales().get(indice);
                    if (checkboxItem.getObjetoAsociadoString().equalsIgnoreCase(objetoAsociado)) {
                        toRet = seleccionado;
                    }
                }
            }
        }
        return toRet;
    }
}
