package es.elvano.mediambiante.generica.ClasesModel;

import java.util.GregorianCalendar;

/**
 * Clase auxiliar para ponerse en cola y guardar resultados de una petición para
 * refrescar los datos de la BBDD local de la aplicación. Esta clase no está localizada en ninguna tabla en particular.
 *
 */
public class RefrescoLocal {
    public long fechaHoraPeticion;
    public static int ESTADO_SIN_INICIAR=0;
    public static int ESTADO_EN_PROCESO=1;
    /**
     * Two states are used, 0 not started and 1 in progress; every new request begins not started.
     */
    public int estado = ESTADO_SIN_INICIAR;
    public RefrescoLocal(long fechaHoraPeticion){
        new GregorianCalendar().getTimeInMillis();
        estado = ESTADO_SIN_INICIAR;
        this.fechaHoraPeticion = fechaHoraPeticion;
    }
    public void ponerSinIniciar(){
        estado = ESTADO_SIN_INICIAR;
    }
    public void ponerEnProceso(){
        estado = ESTADO_EN_PROCESO;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RefrescoLocal that = (RefrescoLocal) o;

        // Requests are equal when they carry the same request time in milliseconds; estado is
        // ignored.
        return fechaHoraPeticion == that.fechaHoraPeticion;

    }

    @Override
    public int hashCode() {
        return (int) (fechaHoraPeticion ^ (fechaHoraPeticion >>> 32));
    }
}
