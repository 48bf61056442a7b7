/*
 * Snapshot of a location fix whose fields stay null when unknown, so it can be stored as JSON in
 * MySharedPreferences and rebuilt later. It can be filled from a platform Location or loaded under
 * a preference key, turned back into a Location, and saved under a key with guardarEnPreferencias.
 * Saving and loading with the same key round-trips all six values through the Gson instance from
 * Utils.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.content.SharedPreferences;
import android.location.Location;

import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.Utils.Utils;

public class FCCLocation {
    /**
     * Boxed types, so a missing value is null rather than 0.
     */
    Double latitud;
    Double longitud;
    Double altitud;
    Float velocidad;
    Float rumbo;
    Float precision;

    public FCCLocation(Location loc) {
        latitud = null;
        longitud = null;
        altitud = null;
        velocidad = null;
        rumbo = null;
        precision = null;

        // A null Location leaves every field null.
        if (loc != null) {
            latitud = loc.getLatitude();
            longitud = loc.getLongitude();
            altitud = loc.getAltitude();
            velocidad = loc.getSpeed();
            rumbo = loc.getBearing();
            precision = loc.getAccuracy();
        }
    }

    public FCCLocation(MySharedPreferences myPreferences, String idPreference) {
        latitud = null;
        longitud = null;
        altitud = null;
        velocidad = null;
        rumbo = null;
        precision = null;

        // A missing key or unreadable JSON leaves every field null.
        cargarDePreferencias(myPreferences, idPreference);

    }


    public Location getLocation() {
        Location loc = null;

        // Only latitude and longitude are checked, but the other four are unboxed into the
        // setters, so they must be non-null too.
        if (getLatitud() != null && getLongitud() != null) {
            loc = new Location("");

            loc.setLatitude(getLatitud());
            loc.setLongitude(getLongitud());
            loc.setAltitude(getAltitud());
            loc.setSpeed(getVelocidad());
            loc.setBearing(getRumbo());
            loc.setAccuracy(getPrecision());
        }

        return loc;
    }


    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public Double getAltitud() {
        return altitud;
    }

    public void setAltitud(Double altitud) {
        this.altitud = altitud;
    }

    public Float getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(Float velocidad) {
        this.velocidad = velocidad;
    }

    public Float getRumbo() {
        return rumbo;
    }

    public void setRumbo(Float rumbo) {
        this.rumbo = rumbo;
    }

    public Float getPrecision() {
        return precision;
    }

    public void setPrecision(Float precision) {
        this.precision = precision;
    }

    private void cargarDePreferencias(MySharedPreferences myPreferences, String idPreference) {
        // The null default means the key was never saved.
        String strJsonPreference = myPreferences.getString(idPreference, null);
        FCCLocation preferencia = null;

        if (strJsonPreference != null) {

            try {
                // Gson fills a separate instance, whose values are then copied field by field.
                preferencia = Utils.getGsonBugCorregido().fromJson(strJsonPreference, FCCLocation.class);
            } catch (Exception e) {
                // Si el JSON guardado no es valido se ignora
            }

            if (null != preferencia) {
                setAltitud(preferencia.getAltitud());
                setLatitud(preferencia.getLatitud());
                setLongitud(preferencia.getLongitud());
                setVelocidad(preferencia.getVelocidad());
                setRumbo(preferencia.getRumbo());
                setPrecision(preferencia.getPrecision());
            }
        }
    }

    public void guardarEnPreferencias(MySharedPreferences myPreferences, String idPreference) {
        SharedPreferences.Editor myPreferencesEditor = myPreferences.getSharedPreferencesEditor();
        // Serializes this object's fields to JSON; apply writes to disk asynchronously but updates
        // the in-memory preferences at once.
        String strJsonPreference = Utils.getGsonBugCorregido().toJson(this);
        myPreferencesEditor.putString(idPreference, strJsonPreference);
        myPreferencesEditor.apply();
    }
}
