/*
 * Pairs a location, passed to the FCCLocation superclass, with a GregorianCalendar date stored in
 * a package-private field.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.location.Location;

import java.util.GregorianCalendar;

public class FCCLocationTime extends FCCLocation
{
    GregorianCalendar fecha;

    public FCCLocationTime(Location location, GregorianCalendar fecha)
    {
        super(location);

        this.fecha= fecha;
    }
}
