/*
 * Binds one menu row from R.layout.row_custom_menu_level: a LinearLayout root with desc, title and
 * ttipo TextViews and an icon ImageView. inflate builds the layout and passes the root to bind,
 * which finds the four children in the order desc, icon, title, ttipo. A binding exists only when
 * all four were found; otherwise bind throws naming the first absent one.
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

public final class RowCustomMenuLevelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Looked up last, so a layout lacking only this view still runs the three earlier searches
     * before bind fails.
     */
    @NonNull
    public final TextView ttipo;

    private RowCustomMenuLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
                                      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView ttipo) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
        this.ttipo = ttipo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowCustomMenuLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the row carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowCustomMenuLevelBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and done explicitly below, so the value passed to bind is the row
        // root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.row_custom_menu_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCustomMenuLevelBinding bind(@NonNull View rootView) {
        // Last id tried; the throw after the block reports it.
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

            id = R.id.ttipo;
            TextView ttipo = ViewBindings.findChildViewById(rootView, id);
            if (ttipo == null) {
                break missingId;
            }

            return new RowCustomMenuLevelBinding((LinearLayout) rootView, desc, icon, title, ttipo);
        }
        // Resources.getResourceName gives the full package:type/entry form, so the error names the
        // missing view readably rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
