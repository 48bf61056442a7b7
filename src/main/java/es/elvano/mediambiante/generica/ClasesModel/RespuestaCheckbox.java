/*
 * Keeps the current state of each checkbox as a list of Boolean, one entry per item in order. The
 * constructors build that list from a count and a default, from one key, from a map keyed by each
 * item's associated string, or from a list taken as is. cambiaTodosEstadosActuales then sets every
 * entry at once.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class RespuestaCheckbox {
    private List<Boolean> estadosActuales=new LinkedList<Boolean>();
    public RespuestaCheckbox(int cuantos, Boolean valorDefecto){
        estadosActuales = new LinkedList<Boolean>();
        for (int i = 0; i < cuantos; i++)
            estadosActuales.add(valorDefecto);
    }
    public RespuestaCheckbox(String clavePrimaria, Boolean valorDefecto, boolean editable, boolean visible) {
        estadosActuales=new LinkedList<Boolean>();
        HashMap<String, Boolean> respuestaMapaClavePrimaria= new HashMap<String, Boolean>();

        respuestaMapaClavePrimaria.put(clavePrimaria, valorDefecto);

        LinkedList<CheckboxItem> listaSeleccion= new LinkedList<CheckboxItem>();

        listaSeleccion.add(new CheckboxItem(clavePrimaria, String.class.getName(), "", new HashMap<String, Boolean>(), editable, visible));

        if(estadosActuales==null)
            estadosActuales=new LinkedList<Boolean>();
        estadosActuales.clear();
        for(CheckboxItem ci : listaSeleccion){
            // Yields one state only: the single item's associated string is looked up in the map
            // holding the one key.
            estadosActuales.add(respuestaMapaClavePrimaria.get(ci.getObjetoAsociadoString()));
        }
    }
    public RespuestaCheckbox(HashMap<String, Boolean> respuestaMapaClavePrimaria, LinkedList<CheckboxItem> listaSeleccion) {
        estadosActuales=new LinkedList<Boolean>();
        if(listaSeleccion!=null){
            estadosActuales.clear();
            for(CheckboxItem ci : listaSeleccion){
                // A key missing from the map yields a null entry, since HashMap.get returns null.
                // A null listaSeleccion leaves the list empty.
                estadosActuales.add(respuestaMapaClavePrimaria.get(ci.getObjetoAsociadoString()));
            }
        }
    }

    public RespuestaCheckbox (List<Boolean> estadosActuales){
        this.estadosActuales = new LinkedList<Boolean>();
        // The given list itself is kept, so later changes through either reference are seen by
        // both.
        this.estadosActuales = estadosActuales;
    }
    public List<Boolean> getEstadosActuales() {
        return estadosActuales;
    }

    public void setEstadosActuales(List<Boolean> estadosActuales) {
        this.estadosActuales = estadosActuales;
    }

    public void cambiaTodosEstadosActuales(Boolean nuevoEstado){
        if (getEstadosActuales()!=null){
            int tamano = getEstadosActuales().size();
            getEstadosActuales().clear();
            // Size is kept and only values change. For example, [true, false, null] with false
            // becomes [false, false, false].
            for (int i=0; i<tamano; i++)
                estadosActuales.add(nuevoEstado);
        }
    }
}
