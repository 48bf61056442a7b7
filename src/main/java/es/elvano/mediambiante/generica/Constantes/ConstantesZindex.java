package es.elvano.mediambiante.generica.Constantes;

/**
 *   Colección de constantes para establecer en el mapa los zindex de las capas.
 *
 *   Los zIndex de las capas que pintamos suelen estar organizados
 *   de esta manera:
 *      1) poligonos: 0
 *      2) poligonos seleccionados: 0
 *      3) vertices poligono que se mueve: 0
 *      4) polilineas: 0
 *      5) polilineas resaltando: 1
 */
public class ConstantesZindex {
    public static final float VERTICES_POLIGONO_MOVER = 0;
    public static final float POLIGONO_SELECCIONADO = 0;

    public static final float POLIGONOS = 0;
    /**
     * This is the only layer above 0, so highlighted polylines draw over every other layer here.
     */
    public static final float POLILINEAS_RESALTANDO = 1;
    public static final float POLILINEAS = 0;

    public static final float PUNTOS = 0;
    public static final float PUNTO_SELECCIONADO = 0;

    /**
     * At -1 the arrows draw under polylines and polygons at 0.
     */
    public static final float FLECHA_POLILINEA = -1;

    /**
     * Valor inicial que se utiliza como base para calcular un zIndex para las capas.
     */
    public static final float CAPAS_VALOR_INICIAL = -100;
}
