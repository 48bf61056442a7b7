/*
 * Binds one grid cell from R.layout.row_gridview_image_text_inside under a LinearLayout root, with
 * the same fields as the other grid cell binding: icon, iconAsText, linearCelda, linearGeneral and
 * title. inflate produces the root and hands it to bind. bind finds icon, iconAsText, linearCelda
 * and title by id in that order and uses the root itself for linearGeneral. It either builds the
 * binding or throws naming the first child not found.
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

public final class RowGridviewImageTextInsideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Required like every other field: a layout without a TextView carrying R.id.iconAsText fails
     * in bind even if icon is present.
     */
    @NonNull
    public final TextView iconAsText;

    @NonNull
    public final LinearLayout linearCelda;

    /**
     * Holds the root view, so it equals what getRoot returns.
     */
    @NonNull
    public final LinearLayout linearGeneral;

    @NonNull
    public final TextView title;

    private RowGridviewImageTextInsideBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                              @NonNull TextView iconAsText, @NonNull LinearLayout linearCelda,
                                              @NonNull LinearLayout linearGeneral, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconAsText = iconAsText;
        this.linearCelda = linearCelda;
        this.linearGeneral = linearGeneral;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowGridviewImageTextInsideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the cell detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowGridviewImageTextInsideBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the cell root rather than the parent because attach is false; addView below
        // needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_gridview_image_text_inside, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowGridviewImageTextInsideBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconAsText;
            TextView iconAsText = ViewBindings.findChildViewById(rootView, id);
            if (iconAsText == null) {
                break missingId;
            }

            id = R.id.linearCelda;
            LinearLayout linearCelda = ViewBindings.findChildViewById(rootView, id);
            if (linearCelda == null) {
                break missingId;
            }

            // Assigned from the root without a search, so no break can happen here; a root of
            // another class throws ClassCastException at this cast.
            LinearLayout linearGeneral = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowGridviewImageTextInsideBinding((LinearLayout) rootView, icon, iconAsText,
                    linearCelda, linearGeneral, title);
        }
        // Example: icon and iconAsText present but linearCelda absent leaves id at
        // R.id.linearCelda, so title is never searched and the message ends with that full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
