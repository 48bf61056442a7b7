/*
 * Holds the result of a location pick: a single point (FCCLatLng) or a parsed Geometria, plus an
 * optional address text and Android Address. getRespuestaLocalizacion builds it from JSON, trying
 * a point first and a geometry second. A set point takes precedence in isPunto, while the other
 * is* checks consult the geometry only when no point is set. isValidDevolver matches these checks
 * against the types a ComponenteInterfaz accepts, and pintaEnMapa draws only when that check
 * passes. getCoordenadasToSave, getLocationGoogle and getPosMoveCamera prefer the geometry and
 * fall back to the point.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

public class RespuestaLocalizacion {
    FCCLatLng localizacion;//punto del marcador
    String direccion;
    Address direccionAddress;
    /**
     * getRespuestaLocalizacion sets this only when the JSON could not be read as a point. When
     * set, it wins over localizacion in getCoordenadasToSave, getPosMoveCamera and pintaEnMapa.
     */
    Geometria geometria;

    public RespuestaLocalizacion() {
    }

    public RespuestaLocalizacion(FCCLatLng localizacion) {

        this.localizacion = localizacion;
    }

    public RespuestaLocalizacion(FCCLatLng localizacion, String direccion) {
        this.direccion = direccion;
        this.localizacion = localizacion;
    }

    //intenta leer primero un punto y, si falla, una geometria; si tampoco se puede devuelve null
    public static RespuestaLocalizacion getRespuestaLocalizacion(String doLocalizacionJson) {

        // Stays null for null or empty input, so such input returns null without any parsing.
        RespuestaLocalizacion accion = null;


        if (!TextUtils.isEmpty(doLocalizacionJson)) {
            try {
                // Any exception from the point constructor sends control to the geometry attempt
                // below.
                accion = new RespuestaLocalizacion(new FCCLatLng(doLocalizacionJson, true));
            } catch (Exception ex) {
                try {
                    // A fresh instance keeps localizacion null, which lets isPoligono and the
                    // other geometry checks consult the geometry.
                    accion = new RespuestaLocalizacion();
                    accion.setGeometria(new Geometria(doLocalizacionJson, true));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Both parses failed, so the trace is printed and null is returned, the same
                    // result callers get for empty input.
                    return null;
                }
            }


        }
        return accion;
    }

    /**
     * @return la geometria serializada si la hay, o el punto en formato WKT con SRID si es un punto
     */
    public String getCoordenadasToSave() {
        // Returns null when neither value is set, or when the point's longitude equals 500.
        // Example: longitude -3.7 and latitude 40.4 give SRID=4326;POINT(-3.7 40.4).
        String coordenadas = null;
        // The geometry wins even when a point is also set.
        if (geometria != null) {
            coordenadas = geometria.getStringToSave();
        } else if (localizacion != null && localizacion.getLongitude() != 500) {

            //WKT lleva primero la longitud y despues la latitud
            coordenadas = "SRID=4326;POINT(" + localizacion.getLongitude() + " " + localizacion.getLatitude() + ")";

        }
        return coordenadas;
    }

    public FCCLatLng getLocalizacion() {
        return localizacion;
    }

    public void setLocalizacion(FCCLatLng localizacion) {
        this.localizacion = localizacion;
    }

    public com.google.android.gms.maps.model.LatLng getLocationGoogle() {
        // A non-point geometry does not block the fallback: localizacion is used next, but only
        // when both its latitude and longitude are non-zero, so a point at latitude 0 or longitude
        // 0 yields null.
        LatLng res = null;
        if (geometria != null && geometria.isPunto()) {
            res = geometria.getPuntoLatLng();
        } else if (localizacion != null && localizacion.getLatitude() != 0 && localizacion.getLongitude() != 0) {
            res = new LatLng(localizacion.getLatitude(), localizacion.getLongitude());
        }
        return res;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public Address getDireccionAddress() {
        return direccionAddress;
    }

    public void setDireccionAddress(Address direccionAddress) {
        this.direccionAddress = direccionAddress;
    }

    public Geometria getGeometria() {
        return geometria;
    }

    public void setGeometria(Geometria geometria) {
        this.geometria = geometria;
    }

    public LatLng getPosMoveCamera() {
        // Unlike getLocationGoogle, any geometry answers here with its getCenter result, and
        // localizacion is then not consulted. A zero latitude or longitude in the point gives
        // null.
        if (getGeometria() != null) {
            return getGeometria().getCenter();
        } else if (localizacion != null && localizacion.getLatitude() != 0 && localizacion.getLongitude() != 0) {
            return new LatLng(localizacion.getLatitude(), localizacion.getLongitude());
        } else {
            return null;
        }
    }

    /**
     * Pinta la geometria en el mapa y devuelve los objetos pintados en un GeometriaAndroid
     */
    public GeometriaAndroid pintaEnMapa(GoogleMap pbMapa, Context context, ComponenteInterfaz cci) {
        // The returned object is never null. When the type check fails or nothing is drawable, it
        // comes back with none of its fields assigned here.
        GeometriaAndroid geometriaAndroid = new GeometriaAndroid();
        //solo se pinta si la respuesta es de un tipo que el componente puede devolver
        if (isValidDevolver(cci)) {
            if (getGeometria() != null) {
                // Each non-null part is drawn on its own and stored in its own field, so a
                // geometry carrying several parts fills several fields.
                if (getGeometria().punto != null) {
                    geometriaAndroid.marker = getGeometria().punto.pintaEnMapa(pbMapa, context, cci);
                }
                if (getGeometria().poligono != null) {
                    geometriaAndroid.polygon = getGeometria().poligono.pintaEnMapa(pbMapa, context, cci);
                }

                if (getGeometria().multipoligono != null) {
                    geometriaAndroid.multiPolygon = getGeometria().multipoligono.pintaEnMapa(pbMapa, context, cci);
                }
                if (getGeometria().linea != null) {
                    geometriaAndroid.lineString = getGeometria().linea.pintaEnMapa(pbMapa, context, cci);
                }
                if (getGeometria().multiLinea != null) {
                    geometriaAndroid.multiLineString = getGeometria().multiLinea.pintaEnMapa(pbMapa, context, cci);
                }
                if (getGeometria().multiPunto != null) {
                    geometriaAndroid.multiPoint = getGeometria().multiPunto.pintaEnMapa(pbMapa, context, cci);
                }
            } else {
                // Reached only without a geometry. The marker uses the default icon with hue 0,
                // anchored at its bottom centre so the tip sits on the coordinate. It is skipped
                // when latitude or longitude is zero.
                if (localizacion != null && localizacion.getLatitude() != 0 && localizacion.getLongitude() != 0) {
                    geometriaAndroid.marker = (pbMapa.addMarker(new MarkerOptions()
                            .position(new LatLng(localizacion.getLatitude(), localizacion.getLongitude()))
                            .zIndex(0f)
                            .anchor(0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.defaultMarker(0f)
                            )));
                }
            }
        }
        return geometriaAndroid;
    }

    public boolean isPunto() {
        boolean res = false;
        // A set point makes this true whatever the geometry holds, and the other checks are false
        // in that case, so a point answer can only match the point option.
        if (localizacion != null) {
            res = true;
        } else if (getGeometria() != null) {
            res = getGeometria().isPunto();
        }
        return res;
    }

    public boolean isPoligono() {
        boolean res = false;
        // This check and the polyline and multi checks below are false whenever localizacion is
        // set, even if a geometry is also present.
        if (localizacion == null && getGeometria() != null) {
            res = getGeometria().isPoligono();
        }
        return res;
    }


    public boolean isPolilinea() {
        boolean res = false;
        if (localizacion == null && getGeometria() != null) {
            res = getGeometria().isPolilinea();
        }
        return res;
    }

    public boolean isMultipoligono() {
        boolean res = false;
        if (localizacion == null && getGeometria() != null) {
            res = getGeometria().isMultipoligono();
        }
        return res;
    }

    public boolean isMultipunto() {
        boolean res = false;
        if (localizacion == null && getGeometria() != null) {
            res = getGeometria().isMultipunto();
        }
        return res;
    }

    public boolean isMultilinea() {
        boolean res = false;
        if (localizacion == null && getGeometria() != null) {
            res = getGeometria().isMultilinea();
        }
        return res;
    }

    /**
     * Comprueba la respuesta contra los tipos de geometria que puede devolver el componente
     */
    public boolean isValidDevolver(ComponenteInterfaz cci) {
        // Passes the component's six flags in the order the boolean overload expects. cci must be
        // non-null.
        return isValidDevolver(
                cci.isDevolverPunto(),
                cci.isDevolverPoligono(),
                cci.isDevolverPolilinea(),
                cci.isDevolverMultipoligono(),
                cci.isDevolverMultilinea(),
                cci.isDevolverMultipunto()

        );
    }

    public boolean isValidDevolver(boolean devolverPunto, boolean devolverPoligono, boolean devolverPolilinea, boolean devolverMultiPoligono, boolean devolverMultiLinea, boolean devolverMultiPunto) {
        boolean validDevolver = false;
        // The first matching branch wins. The result is true when at least one type the caller
        // allows matches the answer. Example: a polygon geometry with devolverPunto true and
        // devolverPoligono false gives false.
        if (isPunto() && devolverPunto) {
            validDevolver = true;
        } else if (devolverPoligono && isPoligono()) {
            validDevolver = true;
        } else if (devolverPolilinea && isPolilinea()) {
            validDevolver = true;
        } else if (devolverMultiPoligono && isMultipoligono()) {
            validDevolver = true;
        } else if (devolverMultiLinea && isMultilinea()) {
            validDevolver = true;
        } else if (devolverMultiPunto && isMultipunto()) {
            validDevolver = true;
        }
        return validDevolver;
    }

    /**
     * Compone el mensaje de error con los tipos de geometria que se pueden devolver, separados por " o "
     */
    public String getErrorNotValid(Context context, boolean devolverPunto, boolean devolverPoligono, boolean devolverPolilinea, boolean devolverMultiPoligono, boolean devolverMultiLinea, boolean devolverMultiPunto) {
        // Example: with devolverPunto and devolverPoligono true this builds Debe elegir un punto o
        // pintar un poligono. With every flag false, only Debe followed by a space is returned.
        // contador only decides whether " o " is needed, so the last branch has no reason to
        // increment it.
        String msgError = "Debe ";

        int contador = 0;
        if (devolverPunto) {
            msgError += "elegir un punto";
            contador += 1;
        }
        if (devolverPoligono) {
            if (contador > 0) {
                msgError += " o ";
            }
            msgError += "pintar un poligono";
            contador += 1;
        }
        if (devolverPolilinea) {
            if (contador > 0) {
                msgError += " o ";
            }
            msgError += "pintar una polilinea";
            contador += 1;
        }
        if (devolverMultiPoligono) {
            if (contador > 0) {
                msgError += " o ";
            }
            msgError += "pintar un multipoligono";
            contador += 1;
        }
        if (devolverMultiLinea) {
            if (contador > 0) {
                msgError += " o ";
            }
            msgError += "pintar una multilinea";
            contador += 1;
        }
        if (devolverMultiPunto) {
            if (contador > 0) {
                msgError += " o ";
            }
            msgError += "pintar un multipunto";
        }

        return msgError;
    }

    /**
     * mete en AddressCP la direccion por un lado y el codigo postal por otro
     */
    public AddressCP getFromAddress() {
        // Relies on direccionAddress having been set beforehand.
        return getFromAddress(getDireccionAddress());
    }

    /**
     * mete en AddressCP la direccion por un lado y el codigo postal por otro
     */
    public static AddressCP getFromAddress(Address direccionAddress) {

        // direccionAddress must be non-null. A missing first address line becomes an empty string,
        // while the postal code is copied as returned, null included.
        String direccionString = (direccionAddress.getAddressLine(0) != null) ? direccionAddress.getAddressLine(0) : "";
        AddressCP addressCP = new AddressCP();
        addressCP.direccion = direccionString;
        addressCP.cp = direccionAddress.getPostalCode();
        return addressCP;
    }

    /**
     * Returns the thoroughfare, or null for a null address or an address without a thoroughfare.
     */
    public static String getNombreCalleSinNumeroFromAddress(Address direccionAddress) {
        String res = null;
        if (direccionAddress != null) {
            res = direccionAddress.getThoroughfare();
            if (res != null) {
                return res;
            }
        }
        return res;
    }


    /**
     * Same null handling as getNombreCalleSinNumeroFromAddress, applied to the sub-thoroughfare.
     */
    public static String getNumeroCalleFromAddress(Address direccionAddress) {
        String res = null;
        if (direccionAddress != null) {
            res = direccionAddress.getSubThoroughfare();
            if (res != null) {
                return res;
            }
        }
        return res;
    }


}
