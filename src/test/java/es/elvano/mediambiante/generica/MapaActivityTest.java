package es.elvano.mediambiante.generica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import es.elvano.mediambiante.generica.ClasesModel.Capa;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.nio.file.Files;
import java.util.LinkedList;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity formulario = Robolectric.buildActivity(Activity.class).setup().get();
        // as TypeLocalizacion does for a field (component 60405) that takes a point
        LanzadorPantallas.pantallaGetLocationMap(formulario, new FCCLatLng(40.41, -3.70), 7, 60405,
                new LinkedList<Capa>(), null, true, false, false, false, false, false, "");
        Intent intent = shadowOf(formulario).getNextStartedActivityForResult().intent;

        MapaActivity mapa = Robolectric.buildActivity(MapaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StandInMaps.FakeMap mapaVisible = StandInMaps.lastMap();
        assertNotNull(mapaVisible);

        mapaVisible.moveTo(new LatLng(40.4168, -3.7038));
        shadowOf(Looper.getMainLooper()).idle();
        mapa.getSupportActionBar().getCustomView().findViewById(R.id.button_next).performClick();

        ShadowActivity resultado = shadowOf(mapa);
        assertEquals(Activity.RESULT_OK, resultado.getResultCode());
        FCCLatLng punto = Utils.getGsonBugCorregido().fromJson(resultado.getResultIntent().getStringExtra("location"), FCCLatLng.class);
        assertEquals(40.4168, punto.getLatitude(), 1e-6);
        assertEquals(-3.7038, punto.getLongitude(), 1e-6);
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
            StandInMaps.lastMap().tap(punto);
            app.espera();
            app.vista("iCrucetaClicable").performClick();
        }
        app.vista("button_next").performClick();
        for (String paso : new String[] {"Fecha prevista *", "Ahora", "Enviar", "Enviar"}) app.pulsa(paso);

        String trabajos = Files.readString(BackendStandIn.datos().resolve("sync/tablas/jartdj.txt"));
        assertTrue(trabajos, trabajos.contains("SRID=4326;POLYGON((-3.686 40.414,-3.683 40.414,-3.683 40.4125,-3.686 40.414))|"));
    }
}
