package es.elvano.mediambiante.generica.PintarComponentes;

import java.util.LinkedList;

/**
 * Se va construyendo las dos matriz.
 * Primero una matriz de pintarInterfaz y luego dentro de cada una otra matriz desde donde sacar los componentes a pintar.
 */

public class ElementoPintarInterfaz {

    /**
     * After any initWith call only one of these three lists is non-null, because each initializer
     * clears the other two. An element is therefore either a vertical group, a horizontal group or
     * a leaf holding components.
     */
    LinkedList<ElementoPintarInterfaz> elementosVerticales = null;

    LinkedList<ElementoPintarInterfaz> elementosHorizontales = null;

    /**
     * Si la lista no es null, entonces se pinta este componente.
     */
    LinkedList<ComponenteInterfaz> componentesInterfaz = null;

    /**
     * Defaults for a new element: it expands in width but not in height until a setter changes
     * them.
     */
    boolean expandirElementoAncho = true;
    boolean expandirElementoAlto = false;

    /**
     * Representa el porcentaje de ancho que ocupa el elemento si lo puedo calcular, sino será 0.
     */
    Float numeroExpansion = 0f;

    /**
     * The list passed in is stored as is, not copied. Whatever the caller adds to it afterwards is
     * seen by this element.
     */
    public void initWithElementosVerticales(LinkedList<ElementoPintarInterfaz> elementosVerticales) {
        this.elementosVerticales = elementosVerticales;
        this.elementosHorizontales = null;
        this.componentesInterfaz = null;
    }

    public void initWithElementosHorizontales(LinkedList<ElementoPintarInterfaz> elementosHorizontales) {
        this.elementosVerticales = null;
        this.elementosHorizontales = elementosHorizontales;
        this.componentesInterfaz = null;
    }

    public void initWithComponentes(LinkedList<ComponenteInterfaz> componentesInterfaz) {
        this.elementosVerticales = null;
        this.elementosHorizontales = null;
        this.componentesInterfaz = componentesInterfaz;
    }

    public LinkedList<ComponenteInterfaz> getComponentesInterfaz() {
        return componentesInterfaz;
    }

    public boolean isExpandirElementoAncho() {
        return expandirElementoAncho;
    }

    public void setExpandirElementoAncho(boolean expandirElementoAncho) {
        this.expandirElementoAncho = expandirElementoAncho;
    }

    public boolean isExpandirElementoAlto() {
        return expandirElementoAlto;
    }

    public void setExpandirElementoAlto(boolean expandirElementoAlto) {
        this.expandirElementoAlto = expandirElementoAlto;
    }

    public LinkedList<ElementoPintarInterfaz> getElementosVerticales() {
        return elementosVerticales;
    }

    public LinkedList<ElementoPintarInterfaz> getElementosHorizontales() {
        return elementosHorizontales;
    }

    /**
     * This is a fraction of the parent's width. For example 0.5f is half, so two such siblings
     * fill a row. The value is 0 when no share applies.
     */
    public Float getNumeroExpansion() {
        return numeroExpansion;
    }

    public void setNumeroExpansion(Float numeroExpansion) {
        this.numeroExpansion = numeroExpansion;
    }
}
