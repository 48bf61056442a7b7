/*
 * Binds one menu row: a LinearLayout root holding the desc and title TextViews and the icon
 * ImageView. inflate builds R.layout.row_custom_menu and hands the root to bind. bind searches the
 * three children in that order and returns a binding only when all are present; otherwise it
 * throws with the name of the first one missing.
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

public final class RowCustomMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private RowCustomMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
                                 @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomMenuBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below so bind always receives the row root, not the
        // parent; a true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.row_custom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed, so a non-LinearLayout root
            // with every child present throws ClassCastException here.
            return new RowCustomMenuBinding((LinearLayout) rootView, desc, icon, title);
        }
        // Example: desc found but icon missing breaks out with id equal to R.id.icon, so title is
        // never searched and the message names icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
