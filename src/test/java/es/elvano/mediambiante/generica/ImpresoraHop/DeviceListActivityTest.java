package es.elvano.mediambiante.generica.ImpresoraHop;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.ListView;

import es.elvano.mediambiante.generica.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The printer's device list: only a row that names a device returns an address. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @Test
    public void laFilaSinDispositivosNoDevuelveDireccion() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DeviceListActivity lista = Robolectric.setupActivity(DeviceListActivity.class);

        // with nothing paired the list holds only its "none paired" row
        shadowOf((ListView) lista.findViewById(R.id.paired_devices)).performItemClick(0);

        assertFalse(lista.isFinishing());
    }
}
