package es.elvano.mediambiante.generica.ClasesModel.param;

import java.util.Date;

/**
 * The call a position is sent for (call modes of SendGPSService): the phone number and when the
 * call began and ended. It travels as JSON in the service's extras.
 */
public class ParamSendGpsServiceLlamada {

    String numTelefono;
    Date fechaInicio;
    Date fechaFin;

    public String getNumTelefono() {
        return numTelefono;
    }

    public Date getFechaInicio() {
        return fechaInicio;
    }

    public Date getFechaFin() {
        return fechaFin;
    }
}
