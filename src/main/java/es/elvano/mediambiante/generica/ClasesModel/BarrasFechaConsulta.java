/*
 * Pairs a list of Barra with a query time held as a boxed Long, which may be null. The constructor
 * and setters store the given references without copying, so later changes to the list show
 * through getBarras.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import java.util.LinkedList;

public class BarrasFechaConsulta {
    LinkedList<Barra> barras;
    Long fechaConsulta;


    public BarrasFechaConsulta(LinkedList<Barra> barras, Long fechaConsulta){
        this.barras=barras;
        this.fechaConsulta=fechaConsulta;
    }

    public LinkedList<Barra> getBarras() {
        return barras;
    }

    public void setBarras(LinkedList<Barra> barras) {
        this.barras = barras;
    }

    public Long getFechaConsulta() {
        return fechaConsulta;
    }

    public void setFechaConsulta(Long fechaConsulta) {
        this.fechaConsulta = fechaConsulta;
    }
}
