package es.elvano.mediambiante.generica.MVP.Mapa;

import es.elvano.mediambiante.generica.MVP.Padre.view.IPadreViewToPresenter;

import java.util.HashMap;

/*
 *** ** *OJO! Esto debe ser modificado para expresar VISTA a PRESENTADOR. ** *****************************
 * CLASE PARA COMUNICAR LA VISTA CON EL PRESENTADOR. AQUÍ SE DEFINEN LOS MÉTODOS QUE EL PRESENTADOR TIENE QUE HACER POR LA VISTA.
 * Usando este tipo de interfaces entre Vista y Presentador ganamos en modularidad y escalabilidad.
 * Para cuestiones de documentación el comportamiento de estas funciones se indicará en la clase "___View".
 */
public interface IMapaView extends IPadreViewToPresenter {

  /**
   * lastFieldValue is a boxed Integer and may be null, so implementations must check it before
   * unboxing.
   */
  void actualizaCampoDependiente(String codField, Integer lastFieldValue);

  HashMap<Integer, String> getRespuestasYaModificadas();
}
