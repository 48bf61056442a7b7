/*
 * Contract for screens that show bar data and also download tables on sync through
 * IPantallaDescargaDatos. Bars are obtained through cargarItems, or through
 * refrescarItemsFromServer with a start and end date. Both deliver the result to a ChargeListener
 * as a BarrasFechaConsulta.
 */
package es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas;

import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.BarrasFechaConsulta;

public interface IPantallaBarras extends IPantallaDescargaDatos{


    /**
     * Para la obtención de los datos de las barras
     */
    public void cargarItems(ChargeListener chargeListener, ActivityPadre activityPadre);

    public interface ChargeListener {
        /**
         * Cuando termina de cargar las barras a visualizar
         */
        public void setItems(BarrasFechaConsulta barrasFechaConsulta);
    }

    public boolean ponerFechaConsultaEnPie();

    public void refrescarItemsFromServer(ChargeListener listenerItems, ActivityPadre activityPadre, final ProgressBar barraProgreso, final String fechaIni, final String fechaFin, final NotificadorSinronizacion notificadorSinronizacion, final int key);

}
