/*
 * Stores the time at which a GPS position should be sent and works out how many milliseconds
 * remain until then, logging the current and target times under the tag TAG_SGS.
 */
package es.elvano.mediambiante.generica.ClasesModel.param;

import android.util.Log;

import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Calendar;

public class ParamSendGpsServiceModoSeguimiento {

    Calendar fechaEnviarPosicion;

    public Calendar getFechaEnviarPosicion() {
        return fechaEnviarPosicion;
    }

    public void setFechaEnviarPosicion(Calendar fechaEnviarPosicion) {
        this.fechaEnviarPosicion = fechaEnviarPosicion;
    }

    public ParamSendGpsServiceModoSeguimiento(Calendar fechaEnviarPosicion)
    {
        super();

        this.fechaEnviarPosicion = fechaEnviarPosicion;
    }

    /**
     * Subtracts now from the target time. A null target, a past target or any exception gives 0.
     * For example, a target 5000 ms ahead gives 5000, and one 2000 ms ago gives 0.
     */
    public int getMillisecondToFechaEnviarPosicion()
    {
        long milisecondSend=0;

        try
        {
            Calendar calendarNow = Calendar.getInstance();
            Log.d("TAG_SGS","getMillisecondToFechaEnviarPosicion, now :"+ Utils.dateLongToDatetimeString(calendarNow.getTimeInMillis()));
            if(fechaEnviarPosicion!=null) Log.d("TAG_SGS", "getMillisecondToFechaEnviarPosicion, calendarFin :" + Utils.dateLongToDatetimeString(this.fechaEnviarPosicion.getTimeInMillis()));

            if(fechaEnviarPosicion!=null)
            {
                milisecondSend = fechaEnviarPosicion.getTimeInMillis()-calendarNow.getTimeInMillis();

                Log.d("TAG_SGS","getMillisecondToFechaEnviarPosicion, diferencia :" + milisecondSend);

                if(milisecondSend<=0) milisecondSend=0;
            }
        } catch(Exception ex) { ex.printStackTrace(); }

        // intValue keeps only the low 32 bits, so a gap longer than Integer.MAX_VALUE ms (about
        // 24.8 days) does not come out as the true count.
        return new Long(milisecondSend>0?milisecondSend:0).intValue();
    }
}
