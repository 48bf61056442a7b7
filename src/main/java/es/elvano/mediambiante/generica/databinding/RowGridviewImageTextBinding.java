/*
 * Binds one grid cell whose root is a LinearLayout, exposing an icon ImageView, an iconAsText
 * TextView, a nested linearCelda LinearLayout and a title TextView. inflate builds
 * R.layout.row_gridview_image_text and passes the root to bind. bind looks up the four children
 * and fills linearGeneral with the root itself; if any search returns null it throws, naming the
 * first missing child.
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

public final class RowGridviewImageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView iconAsText;

    /**
     * Found by searching below the root, so it is a LinearLayout distinct from linearGeneral.
     */
    @NonNull
    public final LinearLayout linearCelda;

    /**
     * Same object as rootView; bind sets it from the root cast, not from a lookup.
     */
    @NonNull
    public final LinearLayout linearGeneral;

    @NonNull
    public final TextView title;

    private RowGridviewImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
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
    public static RowGridviewImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowGridviewImageTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the cell root for bind; addView below attaches it when
        // asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.row_gridview_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowGridviewImageTextBinding bind(@NonNull View rootView) {
        // Set before each search so the throw can name whichever child was missing.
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

            // This step cannot break the block: the root fills linearGeneral and id still holds
            // R.id.linearCelda. A non-LinearLayout root throws ClassCastException here, before
            // title is searched.
            LinearLayout linearGeneral = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new RowGridviewImageTextBinding((LinearLayout) rootView, icon, iconAsText, linearCelda,
                    linearGeneral, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
