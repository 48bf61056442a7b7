/*
 * Gathers the configurable preference fields of a set of screens into one list and answers
 * questions on it: the visible fields grouped by category, and the fields whose stored value fails
 * validation. setListPreferencesAppFromPantallasActivas fills the list from the screens, and the
 * other methods read it, so they see only what was added before they run.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.content.Context;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListado;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

public class PreferenceAppParams {


    LinkedList<CampoPreferencias> camposConfigurables=new LinkedList<CampoPreferencias>();

    public LinkedList<CampoPreferencias> getCamposConfigurables() {
        return camposConfigurables;
    }

    /**
     * Groups the fields by category into a TreeMap, so categories come out in ascending order.
     */
    public TreeMap<Integer, LinkedList<CampoPreferencias>> getCamposConfigurablesCategoria(){
        TreeMap<Integer, LinkedList<CampoPreferencias>> camposConf = new TreeMap<Integer, LinkedList<CampoPreferencias>>();
        if (camposConfigurables != null){
            for (CampoPreferencias campo : camposConfigurables){
                // The category key is created before the visibility check, so a category whose
                // fields are all hidden still appears with an empty list.
                if (camposConf.get(campo.categoria) == null)
                    camposConf.put(campo.categoria, new LinkedList<CampoPreferencias>());
                if (campo.isVisible()) { // ESTADO VISIBLE
                    camposConf.get(campo.categoria).add(campo);
                }
            }
        }
        return camposConf;
    }

    /**
     * Devuelve los campos configurables cuyo valor guardado no es válido
     */
    public LinkedList<CampoPreferencias> getCampConfigNoValidos(Activity activity){
        LinkedList<CampoPreferencias> campConfigNoValidos = new LinkedList<CampoPreferencias>();
        if (camposConfigurables != null){
            for (CampoPreferencias campo : camposConfigurables){
                // For fields with associated id 11, the stored string, read by the field's label
                // with its default passed along, is converted to a set of strings before
                // validation. All other fields are validated on the stored string as read.
                if (campo.getIdAsociado() == 11) {
                    // el valor guardado se valida convertido a conjunto de cadenas
                    if (!campo.isValido(CampoPreferencias.convertStringToSetString(AppPreferenceManager.getPreAppConfiguracionCampo(activity, campo.getEtiqueta(), campo.getValorDefault())), activity, false) &&
                            !campConfigNoValidos.contains(campo)) {
                        // The contains check keeps a field listed once even if it appears several
                        // times in the collected list.
                        campConfigNoValidos.add(campo);
                    }
                }else{
                    if (!campo.isValido(AppPreferenceManager.getPreAppConfiguracionCampo(activity, campo.getEtiqueta(), campo.getValorDefault()), activity, false) &&
                            !campConfigNoValidos.contains(campo)) {
                        campConfigNoValidos.add(campo);
                    }
                }
            }
        }

        return campConfigNoValidos;
    }

    public void setCamposConfigurables(LinkedList<CampoPreferencias> camposConfigurables) {
        this.camposConfigurables = camposConfigurables;
    }

    /**
     * Obtiene todos los parámetros configurables de las pantallas activas que se le pasan
     * @param listaPantallasAReferenciar
     */
    public void setListPreferencesAppFromPantallasActivas(LinkedList<Pantalla> listaPantallasAReferenciar, Context contexto){
        // Adds to the existing list without clearing it, so calling this twice with the same
        // screens lists each field twice.
        if (listaPantallasAReferenciar != null) {
            for (Pantalla p : listaPantallasAReferenciar){
                // Copying into a TreeMap walks the categories in ascending order, so fields are
                // appended category by category.
                TreeMap<Integer, LinkedList<CampoPreferencias>> preferenciaPorCategoria = new TreeMap<>(p.getPreferencias(contexto));
                for (Map.Entry<Integer, LinkedList<CampoPreferencias>> entry : preferenciaPorCategoria.entrySet()){
                    getCamposConfigurables().addAll(entry.getValue());
                }

                // Listing screens add a further set of fields, requested with null for both extra
                // arguments.
                if (p instanceof PantallaListado){
                    LinkedList<CampoPreferencias> l = ((PantallaListado)p).getPreferenciasByIdAsociadoPantalla(contexto, null, null);
                    getCamposConfigurables().addAll(l);
                }
            }
        }


    }
}
