/*
 * Drives the map screen through Robolectric and checks three things. A point placed under the
 * map's centre must return to the form as JSON. Polygon containment must leave out points inside
 * an inner ring, both for the app's map polygon and for WKT geometries. An area drawn tap by tap
 * in the daily-work form must reach the backend's synced table as a closed polygon. The first test
 * builds the launch intent itself with LanzadorPantallas. The last test runs the whole app through
 * RecorridoApp, whose espera() must follow each tap so that the map and the screens catch up.
 */
package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.androidmapsextensions.Polygon;
import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.ClasesModel.Geometria.Geometria;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.MyPolygon;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.BackendStandIn;
import standin.maps.StandInMaps;

/** A form's location field opens the map; the point under the crosshair goes back to it, or the area drawn there (AN5). */
@RunWith(RobolectricTestRunner.class)
public class MapaActivityTest {

    @Test
    public void elPuntoElegidoEnElMapaVuelveAlCampo() {
        // The map screen is built directly here, with no driver to answer a permission request, so
        // the location permissions are granted beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A bare Activity plays the form: it only has to start the map for a result, so that its
        // shadow can hand over the intent.
        Activity formulario = Robolectric.buildActivity(Activity.class).setup().get();
        // as TypeLocalizacion does for a field (component 60405) that takes a point
        LanzadorPantallas.pantallaGetLocationMap(formulario, new FCCLatLng(40.41, -3.70), 7, 60405,
                new LinkedList<Capa>(), null, true, false, false, false, false, false, "");
        // The map is built from the very intent pantallaGetLocationMap started, so it receives
        // exactly the extras that call put on it.
        Intent intent = shadowOf(formulario).getNextStartedActivityForResult().intent;

        MapaActivity mapa = Robolectric.buildActivity(MapaActivity.class, intent).setup().get();
        // Idling runs the work the screen posted, so the map is set up before lastMap() is looked
        // up and checked for null.
        shadowOf(Looper.getMainLooper()).idle();
        StandInMaps.FakeMap mapaVisible = StandInMaps.lastMap();
        assertNotNull(mapaVisible);

        // Moving the camera puts this point under the crosshair; the idle lets the camera change
        // be handled before the next button reads the position.
        mapaVisible.moveTo(new LatLng(40.4168, -3.7038));
        shadowOf(Looper.getMainLooper()).idle();
        // The next button lives in the action bar's custom view, not in the content view, so it is
        // looked up there.
        mapa.getSupportActionBar().getCustomView().findViewById(R.id.button_next).performClick();

        ShadowActivity resultado = shadowOf(mapa);
        assertEquals(Activity.RESULT_OK, resultado.getResultCode());
        // The location extra is JSON and is parsed with the app's own Gson; the 1e-6 tolerance
        // only absorbs floating-point rounding of the four-decimal coordinates.
        FCCLatLng punto = Utils.getGsonBugCorregido().fromJson(resultado.getResultIntent().getStringExtra("location"), FCCLatLng.class);
        assertEquals(40.4168, punto.getLatitude(), 1e-6);
        assertEquals(-3.7038, punto.getLongitude(), 1e-6);
    }

    /** A point in a polygon's hole (its inner ring) is outside the polygon: a tap there picks no area. */
    @Test
    public void unPuntoEnElHuecoDeUnPoligonoQuedaFuera() throws Exception {
        // The outer ring is the 1° square from 40 to 41 N and from 4 to 3 W, and the hole is the
        // 0.2° square from 40.4 to 40.6 N and from 3.6 to 3.4 W. (40.5, -3.5) is the hole's
        // centre, while (40.2, -3.8) lies inside the outer ring and away from the hole.
        List<LatLng> exterior = Arrays.asList(new LatLng(40.0, -4.0), new LatLng(40.0, -3.0), new LatLng(41.0, -3.0), new LatLng(41.0, -4.0));
        List<LatLng> hueco = Arrays.asList(new LatLng(40.4, -3.6), new LatLng(40.4, -3.4), new LatLng(40.6, -3.4), new LatLng(40.6, -3.6));
        MyPolygon conHueco = new MyPolygon(new LinkedList<>(Arrays.asList(anillo(exterior), anillo(hueco))));
        assertFalse(conHueco.contains(new LatLng(40.5, -3.5)));
        assertTrue(conHueco.contains(new LatLng(40.2, -3.8)));

        // These are the same two rings in WKT: longitude first, and each ring closed by repeating
        // its first point. Each is tried both as a POLYGON and wrapped in a MULTIPOLYGON, so both
        // parsing paths must honour the hole.
        String anillos = "((-4 40,-3 40,-3 41,-4 41,-4 40),(-3.6 40.4,-3.4 40.4,-3.4 40.6,-3.6 40.6,-3.6 40.4))";
        for (String wkt : new String[] {"SRID=4326;POLYGON" + anillos, "SRID=4326;MULTIPOLYGON(" + anillos + ")"}) {
            // The WKT text is the assertion message, so a failure shows which of the two forms
            // broke.
            assertFalse(wkt, new Geometria(wkt, true).contains(new LatLng(40.5, -3.5)));
            assertTrue(wkt, new Geometria(wkt, true).contains(new LatLng(40.2, -3.8)));
        }
    }

    /** A map polygon (a ring) with those points. */
    private static Polygon anillo(List<LatLng> puntos) {
        // A dynamic proxy implements Polygon with only getPoints answered and null for every other
        // method, so MyPolygon may call no other member here; a method returning a primitive would
        // throw on that null.
        return (Polygon) Proxy.newProxyInstance(Polygon.class.getClassLoader(), new Class<?>[] {Polygon.class},
                (proxy, metodo, args) -> metodo.getName().equals("getPoints") ? puntos : null);
    }

    /** AN5: a daily work's area, drawn point by point under the crosshair, goes up as a closed polygon. */
    @Test
    public void elAreaDibujadaDeUnTrabajoDiarioDeJardinesSubeCerrada() throws Exception {
        RecorridoApp app = new RecorridoApp().entra("demo", "encargado");
        app.pulsa("Jardines");
        app.pulsa("Trabajos diarios de jardines");
        app.gps(40.414, -3.686); // the phone's position: the form's map shows it
        app.espera();
        // the form's map opens the map screen; there each point tapped is added with the crosshair
        for (LatLng punto : new LatLng[] {new LatLng(40.414, -3.686), new LatLng(40.414, -3.683), new LatLng(40.4125, -3.683)}) {
            // Tapping the map brings the point under the crosshair, and espera lets the camera
            // settle before the crosshair button adds it as a vertex.
            StandInMaps.lastMap().tap(punto);
            app.espera();
            app.vista("iCrucetaClicable").performClick();
        }
        // Three vertices make a triangle; next hands the area back to the form.
        app.vista("button_next").performClick();
        // The required date is set to now, then Enviar is tapped on each of the two steps that
        // show it, with the app settling after every tap.
        for (String paso : new String[] {"Fecha prevista *", "Ahora", "Enviar", "Enviar"}) app.pulsa(paso);

        // The row must close the ring by repeating the first vertex, so three taps give four
        // coordinates; the trailing '|' also pins where the geometry field ends.
        String trabajos = Files.readString(BackendStandIn.datos().resolve("sync/tablas/jartdj.txt"));
        assertTrue(trabajos, trabajos.contains("SRID=4326;POLYGON((-3.686 40.414,-3.683 40.414,-3.683 40.4125,-3.686 40.414))|"));
    }
}
