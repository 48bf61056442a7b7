/*
 * Lists bonded devices as name and address rows and returns the tapped one's address with
 * RESULT_OK; until a row is tapped, the result stays RESULT_CANCELED.
 */
package app.akexorcist.bluetotohspp.library;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BluetoothSPP library's DeviceList: lists the paired devices ("name\naddress")
 * and returns the one tapped in BluetoothState.EXTRA_DEVICE_ADDRESS with RESULT_OK; going back
 * returns RESULT_CANCELED.
 */
public class DeviceList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Seleccione un dispositivo");
        final List<String> direcciones = new ArrayList<>();
        List<String> filas = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                direcciones.add(device.getAddress());
                filas.add(device.getName() + "\n" + device.getAddress());
            }
        }
        ListView lista = new ListView(this);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filas));
        lista.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra(BluetoothState.EXTRA_DEVICE_ADDRESS, direcciones.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        setContentView(lista);
        setResult(Activity.RESULT_CANCELED);
    }
}
