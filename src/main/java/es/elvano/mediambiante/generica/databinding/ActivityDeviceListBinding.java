/*
 * Binds the activity_device_list layout, a LinearLayout holding a scan button, two ListViews and
 * two title text views, to typed fields. inflate creates the view tree without attaching it, adds
 * it to the parent by hand when asked, and passes it to bind. bind resolves the five children by
 * id or throws naming the first one it could not find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonScan;

    @NonNull
    public final ListView newDevices;

    @NonNull
    public final ListView pairedDevices;

    @NonNull
    public final TextView titleNewDevices;

    @NonNull
    public final TextView titlePairedDevices;

    private ActivityDeviceListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonScan,
            @NonNull ListView newDevices, @NonNull ListView pairedDevices,
            @NonNull TextView titleNewDevices, @NonNull TextView titlePairedDevices) {
        this.rootView = rootView;
        this.buttonScan = buttonScan;
        this.newDevices = newDevices;
        this.pairedDevices = pairedDevices;
        this.titleNewDevices = titleNewDevices;
        this.titlePairedDevices = titlePairedDevices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so the layout params come from parent while the view
     * stays detached until addView; a true flag with a null parent throws from addView.
     */
    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves button_scan, new_devices, paired_devices, title_new_devices and
     * title_paired_devices in that order; each result is cast to the field type on assignment, so
     * a view with the right id but another class throws ClassCastException rather than the
     * missing-id error.
     */
    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.button_scan;
            Button buttonScan = ViewBindings.findChildViewById(rootView, id);
            if (buttonScan == null) {
                break missingId;
            }

            id = R.id.new_devices;
            ListView newDevices = ViewBindings.findChildViewById(rootView, id);
            if (newDevices == null) {
                break missingId;
            }

            id = R.id.paired_devices;
            ListView pairedDevices = ViewBindings.findChildViewById(rootView, id);
            if (pairedDevices == null) {
                break missingId;
            }

            id = R.id.title_new_devices;
            TextView titleNewDevices = ViewBindings.findChildViewById(rootView, id);
            if (titleNewDevices == null) {
                break missingId;
            }

            id = R.id.title_paired_devices;
            TextView titlePairedDevices = ViewBindings.findChildViewById(rootView, id);
            if (titlePairedDevices == null) {
                break missingId;
            }

            return new ActivityDeviceListBinding((LinearLayout) rootView, buttonScan, newDevices,
                    pairedDevices, titleNewDevices, titlePairedDevices);
        }
        // id holds the resource id of the first lookup that returned null, for example
        // R.id.new_devices when the scan button was found but that list was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
