/*
 * Holds the data for one level bar with labels. It has a total, a current level and an optional
 * alarm level. It has text slots above, inside, below and to the right of the bar. It has a second
 * "más info" block with a title, five two-column rows, footer texts and two boolean style flags.
 * It also has a list of integer attachment codes. Almost every member is a plain getter or setter.
 * The only computed values are getPorcentaje, which derives the fill percentage from nivelActual
 * and total, and getPorcentajeInt, which rounds it. Every field starts null, false, zero or as an
 * empty list, so callers set only what they need.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import java.util.LinkedList;

//BarraTextosDerecha pintaria una linea con textos arriba y encima, y a la derecha al lado en varias filas 2 textos por fila, y debajo una linea
public class BarraTextosDerecha {

    public static final int ADJUNTO_CUADRO_MANDOS = 1;
    String idAsociado = null;
    /**
     * Denominator of getPorcentaje; while it is 0 or negative the percentage is reported as 0.
     */
    float total = 0; //total
    /**
     * Numerator of getPorcentaje; it is not clamped to total, so a level of 150 over a total of
     * 100 yields 150.
     */
    float nivelActual = 0; //nivel actual que contiene
    /**
     * Boxed Float rather than float so it can stay null, its starting value, whereas total and
     * nivelActual always hold a number; callers that unbox it must check for null first.
     */
    Float nivelAlarma = null;
    String textoArribaGeneral = null;
    String textoArribaBarra = null;
    String textoDentroBarra = null;
    String textoAbajoBarra = null;
    /**
     * The six textoDerecha fields form three rows of two columns beside the bar, Col1 then Col2 in
     * each row.
     */
    String textoDerechaLinea1Col1 = null;
    String textoDerechaLinea1Col2 = null;
    String textoDerechaLinea2Col1 = null;
    String textoDerechaLinea2Col2 = null;
    String textoDerechaLinea3Col1 = null;
    String textoDerechaLinea3Col2 = null;
    String textoDerechaLineaAbajoResaltada = null;
    String textoAbajoGeneral = null;

    /**
     * The masInfo fields form their own block: a title, five rows of two columns, two footer texts
     * and a small-print text, kept apart from the bar texts above.
     */
    String masInfoTitulo = null;
    String masInfoLinea1Col1 = null;
    String masInfoLinea1Col2 = null;
    String masInfoLinea2Col1 = null;
    String masInfoLinea2Col2 = null;
    String masInfoLinea3Col1 = null;
    String masInfoLinea3Col2 = null;
    String masInfoLinea4Col1 = null;
    String masInfoLinea4Col2 = null;
    String masInfoLinea5Col1 = null;
    String masInfoLinea5Col2 = null;
    /**
     * Bold flag that applies only to masInfoLinea5Col2; no other row has one.
     */
    boolean negritaMasInfoLinea5Col2=false;
    String masInfoAbajo = null;
    String masInfoAbajo2 = null;
    /**
     * Flag tied only to masInfoAbajo2, stored alongside it and not checked against its content.
     */
    boolean telefonoMasInfoAbajo2=false;
    String masInfoLetraPequenia = null;
    /**
     * Starts as an empty list, so getAdjuntos returns a usable list until setAdjuntos replaces it,
     * possibly with null.
     */
    LinkedList<Integer> adjuntos= new LinkedList<Integer>();

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getNivelActual() {
        return nivelActual;
    }

    public void setNivelActual(float nivelActual) {
        this.nivelActual = nivelActual;
    }

    public String getTextoArribaGeneral() {
        return textoArribaGeneral;
    }

    public void setTextoArribaGeneral(String textoArribaGeneral) {
        this.textoArribaGeneral = textoArribaGeneral;
    }

    public String getTextoArribaBarra() {
        return textoArribaBarra;
    }

    public void setTextoArribaBarra(String textoArribaBarra) {
        this.textoArribaBarra = textoArribaBarra;
    }

    public String getTextoDentroBarra() {
        return textoDentroBarra;
    }

    public void setTextoDentroBarra(String textoDentroBarra) {
        this.textoDentroBarra = textoDentroBarra;
    }

    public String getTextoAbajoBarra() {
        return textoAbajoBarra;
    }

    public void setTextoAbajoBarra(String textoAbajoBarra) {
        this.textoAbajoBarra = textoAbajoBarra;
    }

    public String getTextoDerechaLinea1Col1() {
        return textoDerechaLinea1Col1;
    }

    public void setTextoDerechaLinea1Col1(String textoDerechaLinea1Col1) {
        this.textoDerechaLinea1Col1 = textoDerechaLinea1Col1;
    }

    public String getTextoDerechaLinea1Col2() {
        return textoDerechaLinea1Col2;
    }

    public void setTextoDerechaLinea1Col2(String textoDerechaLinea1Col2) {
        this.textoDerechaLinea1Col2 = textoDerechaLinea1Col2;
    }

    public String getTextoDerechaLinea2Col1() {
        return textoDerechaLinea2Col1;
    }

    public void setTextoDerechaLinea2Col1(String textoDerechaLinea2Col1) {
        this.textoDerechaLinea2Col1 = textoDerechaLinea2Col1;
    }

    public String getTextoDerechaLinea2Col2() {
        return textoDerechaLinea2Col2;
    }

    public void setTextoDerechaLinea2Col2(String textoDerechaLinea2Col2) {
        this.textoDerechaLinea2Col2 = textoDerechaLinea2Col2;
    }

    public String getTextoDerechaLinea3Col1() {
        return textoDerechaLinea3Col1;
    }

    public void setTextoDerechaLinea3Col1(String textoDerechaLinea3Col1) {
        this.textoDerechaLinea3Col1 = textoDerechaLinea3Col1;
    }

    public String getTextoDerechaLinea3Col2() {
        return textoDerechaLinea3Col2;
    }

    public void setTextoDerechaLinea3Col2(String textoDerechaLinea3Col2) {
        this.textoDerechaLinea3Col2 = textoDerechaLinea3Col2;
    }

    public String getTextoDerechaLineaAbajoResaltada() {
        return textoDerechaLineaAbajoResaltada;
    }

    public void setTextoDerechaLineaAbajoResaltada(String textoDerechaLineaAbajoResaltada) {
        this.textoDerechaLineaAbajoResaltada = textoDerechaLineaAbajoResaltada;
    }

    public String getIdAsociado() {
        return idAsociado;
    }

    public void setIdAsociado(String idAsociado) {
        this.idAsociado = idAsociado;
    }

    public Float getNivelAlarma() {
        return nivelAlarma;
    }

    public void setNivelAlarma(Float nivelAlarma) {
        this.nivelAlarma = nivelAlarma;
    }

    /**
     * Multiplies before dividing: nivelActual 30 and total 120 give 3000 / 120 = 25.0. The total >
     * 0 guard keeps float division from producing Infinity or NaN when total is 0, and a negative
     * total also gives 0.
     */
    public float getPorcentaje(){
        float porcentaje=0;
        if(getTotal()>0)
            porcentaje= (getNivelActual()*100) / getTotal();

        return porcentaje;
    }

    /**
     * Math.round on a float rounds half up to an int: 1 of 3 gives 33.33 and becomes 33, while
     * 33.5 becomes 34.
     */
    public int getPorcentajeInt(){
        return Math.round(getPorcentaje());
    }

    public String getTextoAbajoGeneral() {
        return textoAbajoGeneral;
    }

    public void setTextoAbajoGeneral(String textoAbajoGeneral) {
        this.textoAbajoGeneral = textoAbajoGeneral;
    }

    public String getMasInfoTitulo() {
        return masInfoTitulo;
    }

    public void setMasInfoTitulo(String masInfoTitulo) {
        this.masInfoTitulo = masInfoTitulo;
    }

    public String getMasInfoLinea1Col1() {
        return masInfoLinea1Col1;
    }

    public void setMasInfoLinea1Col1(String masInfoLinea1Col1) {
        this.masInfoLinea1Col1 = masInfoLinea1Col1;
    }

    public String getMasInfoLinea1Col2() {
        return masInfoLinea1Col2;
    }

    public void setMasInfoLinea1Col2(String masInfoLinea1Col2) {
        this.masInfoLinea1Col2 = masInfoLinea1Col2;
    }

    public String getMasInfoLinea2Col1() {
        return masInfoLinea2Col1;
    }

    public void setMasInfoLinea2Col1(String masInfoLinea2Col1) {
        this.masInfoLinea2Col1 = masInfoLinea2Col1;
    }

    public String getMasInfoLinea2Col2() {
        return masInfoLinea2Col2;
    }

    public void setMasInfoLinea2Col2(String masInfoLinea2Col2) {
        this.masInfoLinea2Col2 = masInfoLinea2Col2;
    }

    public String getMasInfoLinea3Col1() {
        return masInfoLinea3Col1;
    }

    public void setMasInfoLinea3Col1(String masInfoLinea3Col1) {
        this.masInfoLinea3Col1 = masInfoLinea3Col1;
    }

    public String getMasInfoLinea3Col2() {
        return masInfoLinea3Col2;
    }

    public void setMasInfoLinea3Col2(String masInfoLinea3Col2) {
        this.masInfoLinea3Col2 = masInfoLinea3Col2;
    }

    public String getMasInfoLinea4Col1() {
        return masInfoLinea4Col1;
    }

    public void setMasInfoLinea4Col1(String masInfoLinea4Col1) {
        this.masInfoLinea4Col1 = masInfoLinea4Col1;
    }

    public String getMasInfoLinea4Col2() {
        return masInfoLinea4Col2;
    }

    public void setMasInfoLinea4Col2(String masInfoLinea4Col2) {
        this.masInfoLinea4Col2 = masInfoLinea4Col2;
    }

    public String getMasInfoLetraPequenia() {
        return masInfoLetraPequenia;
    }

    public void setMasInfoLetraPequenia(String masInfoLetraPequenia) {
        this.masInfoLetraPequenia = masInfoLetraPequenia;
    }

    public String getMasInfoLinea5Col1() {
        return masInfoLinea5Col1;
    }

    public void setMasInfoLinea5Col1(String masInfoLinea5Col1) {
        this.masInfoLinea5Col1 = masInfoLinea5Col1;
    }

    public String getMasInfoLinea5Col2() {
        return masInfoLinea5Col2;
    }

    public void setMasInfoLinea5Col2(String masInfoLinea5Col2) {
        this.masInfoLinea5Col2 = masInfoLinea5Col2;
    }

    public String getMasInfoAbajo() {
        return masInfoAbajo;
    }

    public void setMasInfoAbajo(String masInfoAbajo) {
        this.masInfoAbajo = masInfoAbajo;
    }

    public String getMasInfoAbajo2() {
        return masInfoAbajo2;
    }

    public void setMasInfoAbajo2(String masInfoAbajo2) {
        this.masInfoAbajo2 = masInfoAbajo2;
    }

    public boolean isNegritaMasInfoLinea5Col2() {
        return negritaMasInfoLinea5Col2;
    }

    public void setNegritaMasInfoLinea5Col2(boolean negritaMasInfoLinea5Col2) {
        this.negritaMasInfoLinea5Col2 = negritaMasInfoLinea5Col2;
    }

    public boolean isTelefonoMasInfoAbajo2() {
        return telefonoMasInfoAbajo2;
    }

    public void setTelefonoMasInfoAbajo2(boolean telefonoMasInfoAbajo2) {
        this.telefonoMasInfoAbajo2 = telefonoMasInfoAbajo2;
    }

    /**
     * Returns the live list, not a copy, so a caller adding codes changes this object's
     * attachments.
     */
    public LinkedList<Integer> getAdjuntos() {
        return adjuntos;
    }

    /**
     * Stores the given reference as is; passing null makes later getAdjuntos calls return null.
     */
    public void setAdjuntos(LinkedList<Integer> adjuntos) {
        this.adjuntos = adjuntos;
    }
}
