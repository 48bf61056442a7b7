/*
 * Gives typed access to the views of one timeline row whose root is a LinearLayout, so callers
 * read them as fields instead of searching by id each time. Both inflate methods build
 * R.layout.row_custom_base_adapter_timeline and pass the new root to bind, and bind may also be
 * called directly on a row view built elsewhere. bind resolves six children by id in a fixed order
 * and reuses the root itself as contendorPadre. Only then does it call the private constructor, so
 * every public field of a returned binding is non-null.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowCustomBaseAdapterTimelineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind fills it by casting the root rather than by
     * a child lookup.
     */
    @NonNull
    public final LinearLayout contendorPadre;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tFecha;

    @NonNull
    public final TextView title;

    /**
     * Typed as plain View, so any view class carrying R.id.vMitadInferior satisfies bind;
     * vMitadSuperior below is handled the same way.
     */
    @NonNull
    public final View vMitadInferior;

    @NonNull
    public final View vMitadSuperior;

    private RowCustomBaseAdapterTimelineBinding(@NonNull LinearLayout rootView,
                                                @NonNull LinearLayout contendorPadre, @NonNull TextView desc,
                                                @NonNull ImageView icon, @NonNull TextView tFecha,
                                                @NonNull TextView title, @NonNull View vMitadInferior,
                                                @NonNull View vMitadSuperior) {
        this.rootView = rootView;
        this.contendorPadre = contendorPadre;
        this.desc = desc;
        this.icon = icon;
        this.tFecha = tFecha;
        this.title = title;
        this.vMitadInferior = vMitadInferior;
        this.vMitadSuperior = vMitadSuperior;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomBaseAdapterTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to derive layout params from, and the
        // row stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomBaseAdapterTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned View as the row's own root, which bind
        // needs, while attachment happens through addView below; a true attachToParent with a null
        // parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.row_custom_base_adapter_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomBaseAdapterTimelineBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup under way, so after a break it names the first child that was
        // not found.
        int id;
        missingId:
        {
            // Throws ClassCastException before any lookup if the root is not a LinearLayout.
            LinearLayout contendorPadre = (LinearLayout) rootView;

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tFecha;
            TextView tFecha = ViewBindings.findChildViewById(rootView, id);
            if (tFecha == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vMitadInferior;
            View vMitadInferior = ViewBindings.findChildViewById(rootView, id);
            if (vMitadInferior == null) {
                break missingId;
            }

            id = R.id.vMitadSuperior;
            View vMitadSuperior = ViewBindings.findChildViewById(rootView, id);
            if (vMitadSuperior == null) {
                break missingId;
            }

            return new RowCustomBaseAdapterTimelineBinding((LinearLayout) rootView, contendorPadre, desc,
                    icon, tFecha, title, vMitadInferior, vMitadSuperior);
        }
        // Example: a row with desc and icon but no tFecha leaves id at R.id.tFecha and skips the
        // title and View lookups. It then fails with the full resource name of tFecha instead of a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
