/*
 * Same pairing as BarrasFechaConsulta but for BarraTextosDerecha items. The list and the boxed
 * Long query time are stored by reference, so a caller that keeps and edits the list changes what
 * getBarras returns.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import java.util.LinkedList;

public class BarrasTextosDerechaFechaConsulta {
    LinkedList<BarraTextosDerecha> barras;
    Long fechaConsulta;


    public BarrasTextosDerechaFechaConsulta(LinkedList<BarraTextosDerecha> barras, Long fechaConsulta){
        this.barras=barras;
        this.fechaConsulta=fechaConsulta;
    }

    public LinkedList<BarraTextosDerecha> getBarras() {
        return barras;
    }

    public void setBarras(LinkedList<BarraTextosDerecha> barras) {
        this.barras = barras;
    }

    public Long getFechaConsulta() {
        return fechaConsulta;
    }

    public void setFechaConsulta(Long fechaConsulta) {
        this.fechaConsulta = fechaConsulta;
    }
}
