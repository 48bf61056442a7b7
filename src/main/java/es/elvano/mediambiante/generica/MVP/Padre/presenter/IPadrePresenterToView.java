package es.elvano.mediambiante.generica.MVP.Padre.presenter;

/*
 * CLASE PARA COMUNICAR EL PRESENTADOR CON LA VISTA. AQUÍ SE DEFINEN LOS MÉTODOS QUE LA VISTA DEBE IMPLEMENTAR.
 * Usando este tipo de interfaces entre Vista y Presentador ganamos en modularidad y escalabilidad.
 * Para cuestiones de documentación el comportamiento de estas funciones se indicará en la clase "___View".
 */
public interface IPadrePresenterToView {

}
