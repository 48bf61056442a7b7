package es.elvano.mediambiante.generica.applications.an2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;
import standin.BackendStandIn;

/** an2 face photos: each new photo of a worker goes up on its own; the server refuses a worker it does not know. */
@RunWith(RobolectricTestRunner.class)
public class FaceFotocaptureFormReporterTest {

    private static final int PANTALLA = 60373;

    @Before
    public void sesion() {
        BackendStandIn.start();
        PreferencesAppContext sesion = new PreferencesAppContext(RuntimeEnvironment.getApplication());
        sesion.setCurrentServer("demo");
        sesion.setCurrentArea("01");
        sesion.setCurrentToken("token-prueba");
    }

    @Test
    public void subeLasFotosDelTrabajador() throws Exception {
        assertTrue(new FaceFotocaptureFormReporter("demo").send(PANTALLA, respuestas("502")));
        assertFalse(new FaceFotocaptureFormReporter("demo").send(PANTALLA, respuestas("999")));
    }

    private static HashMap<ComponenteInterfaz, Object> respuestas(String trabajador) throws Exception {
        File foto = File.createTempFile("cara", ".jpg");
        Files.write(foto.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9});
        LinkedList<RowItem> fotos = new LinkedList<>();
        String etiqueta = RespuestaFotosTodoPrincipalVF.ETIQUETA_NUEVA_FOTO + System.currentTimeMillis();
        fotos.add(new RowItem(foto.getAbsolutePath(), etiqueta, "", etiqueta, String.class));

        HashMap<ComponenteInterfaz, Object> respuestas = new HashMap<>();
        respuestas.put(componente(PANTALLA + 1600, ComponenteInterfaz.TIPO_SPINNER),
                new RowItem("", "Trabajador", "", trabajador, String.class));
        respuestas.put(componente(PANTALLA + 1700, ComponenteInterfaz.TIPO_PHOTO_MULTIPLE_TODO_PRINCIPAL_VF),
                new RespuestaFotosTodoPrincipalVF(fotos));
        return respuestas;
    }

    private static ComponenteInterfaz componente(int id, int tipo) {
        ComponenteInterfaz componente = new ComponenteInterfaz();
        componente.setIdComponente(id);
        componente.setTipo(tipo);
        return componente;
    }
}
