package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import es.elvano.mediambiante.generica.R;

/**
 * A view binding of @layout/device_name.xml.<br>
 */
public final class DeviceNameBinding {
    
    /** The root view of the given layout. */
    private final TextView rootView;
    
    /**
     * The root TextView is the whole layout, so there are no child views to hold.
     */
    private DeviceNameBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public TextView getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates an instance of the given layout for easier use.
     * @param layoutInflater
     *     A LayoutInflater object.<br>
     * @return
     *     A inflated view of the given layout.<br>
     */
    public static DeviceNameBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout parameters from one and is not attached.
        return DeviceNameBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates an instance of the given layout for easier use.
     * @param layoutInflater
     *     A LayoutInflater object.<br>
     * @param viewGroup
     *     The parent view to bind.<br>
     * @param attachToParent
     *     A boolean value to be true to attach to parent.<br>
     * @return
     *     A inflated view of the given layout.<br>
     */
    public static DeviceNameBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        View root;
        root = layoutInflater.inflate(R.layout.device_name, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an instance of the given layout for easier use.
     * @param rootView
     *     A view of the given layout.<br>
     * @return
     *     A view binding of the given layout with rootView.<br>
     */
    public static DeviceNameBinding bind(final View rootView) {
        // There are no child lookups here, so a null root is the only case checked. The message is
        // just the parameter name.
        if (rootView == null){
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails with ClassCastException.
        return new DeviceNameBinding((TextView) rootView);
    }
}
