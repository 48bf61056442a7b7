package standin;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the platform's geocoding service behind android.location.Geocoder (on a phone the
 * maker's servers answer it): the addresses of stubs/data/geocoder/direcciones.txt with their
 * coordinates and postcodes. A point gets the nearest addresses first; a name gets the addresses
 * whose text holds each of its words. Installed for the tests and the start as a shadow by
 * src/test/resources/robolectric.properties.
 */
@Implements(Geocoder.class)
public class GeocoderStandIn {

    private static List<String[]> direcciones;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        double escala = Math.cos(Math.toRadians(latitude));
        List<String[]> filas = new ArrayList<>(direcciones());
        filas.sort(Comparator.comparingDouble(c -> Math.hypot(Double.parseDouble(c[0]) - latitude, (Double.parseDouble(c[1]) - longitude) * escala)));
        List<Address> res = new ArrayList<>();
        for (String[] c : filas.subList(0, Math.min(maxResults, filas.size()))) res.add(direccion(c));
        return res;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> res = new ArrayList<>();
        for (String[] c : direcciones()) {
            String texto = String.join(" ", Arrays.copyOfRange(c, 2, c.length)).toLowerCase(Locale.ROOT);
            boolean todas = true;
            for (String palabra : locationName.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
                todas &= texto.contains(palabra);
            }
            if (todas && res.size() < maxResults) res.add(direccion(c));
        }
        return res;
    }

    /** An address as the platform gives it: street and number, postcode and town, country. */
    private static Address direccion(String[] c) {
        Address a = new Address(new Locale("es", "ES"));
        a.setLatitude(Double.parseDouble(c[0]));
        a.setLongitude(Double.parseDouble(c[1]));
        a.setThoroughfare(c[2]);
        a.setSubThoroughfare(c[3]);
        a.setPostalCode(c[4]);
        a.setLocality(c[5]);
        a.setSubAdminArea(c[6]);
        a.setCountryName(c[7]);
        a.setAddressLine(0, c[2] + ", " + c[3]);
        a.setAddressLine(1, c[4] + " " + c[5]);
        a.setAddressLine(2, c[7]);
        return a;
    }

    /** The data file's rows, read once: "lat;lon;calle;número;cp;localidad;provincia;país". */
    private static synchronized List<String[]> direcciones() {
        if (direcciones != null) return direcciones;
        List<String[]> lista = new ArrayList<>();
        try {
            for (String linea : Files.readAllLines(datos().resolve("geocoder/direcciones.txt"), StandardCharsets.UTF_8)) {
                if (!linea.isEmpty() && !linea.startsWith("#")) lista.add(linea.split(";"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        direcciones = lista;
        return direcciones;
    }

    /** stubs/data, as the backend stand-in finds it (read only here). */
    private static Path datos() {
        String prop = System.getProperty("stand-in.data");
        if (prop != null) return Paths.get(prop);
        for (Path p = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isDirectory(p.resolve("stubs/data"))) return p.resolve("stubs/data");
        }
        throw new IllegalStateException("No se encuentra stubs/data");
    }
}
