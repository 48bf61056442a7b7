/*
 * Contract for bar screens whose items are BarrasTextosDerechaFechaConsulta, otherwise mirroring
 * IPantallaBarras, including the sync methods from IPantallaDescargaDatos. cargarItems and
 * refrescarItemsFromServer, which takes a date range, progress bar and notifier, hand results to
 * this interface's own ChargeListener, not the one in IPantallaBarras.
 */
package es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas;

import android.widget.ProgressBar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.BarrasTextosDerechaFechaConsulta;

public interface IPantallaBarrasTextDer extends IPantallaDescargaDatos{


    /**
     * Para la obtención de los datos de las barras
     */
    public void cargarItems(ChargeListener chargeListener, ActivityPadre activityPadre);

    public interface ChargeListener {
        /**
         * Cuando termina de cargar las barras a visualizar
         */
        public void setItems(BarrasTextosDerechaFechaConsulta barrasFechaConsulta);
    }

    public boolean ponerFechaConsultaEnPie();

    public void refrescarItemsFromServer(ChargeListener listenerItems, ActivityPadre activityPadre, final ProgressBar barraProgreso, final String fechaIni, final String fechaFin, final NotificadorSinronizacion notificadorSinronizacion, final int codigo);

}
