/*
 * Binds the activity_form layout to its root and three children: contenedorPrincipal, lPie and the
 * ScrollView s. inflate builds the tree and delegates to bind, which resolves the children by id
 * and either returns a binding or throws with the first missing id. The root appears twice, as
 * rootView and as activityRoot.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root; bind assigns it by casting rather than by lookup.
     */
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final LinearLayout contenedorPrincipal;

    @NonNull
    public final LinearLayout lPie;

    @NonNull
    public final ScrollView s;

    private ActivityFormBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityRoot, @NonNull LinearLayout contenedorPrincipal,
            @NonNull LinearLayout lPie, @NonNull ScrollView s) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.contenedorPrincipal = contenedorPrincipal;
        this.lPie = lPie;
        this.s = s;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only, and the addView below attaches the view when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // activityRoot is cast before id is first set; this compiles because every break follows
        // an assignment to id, so id is always set when the error code reads it.
        missingId: {
            LinearLayout activityRoot = (LinearLayout) rootView;

            id = R.id.contenedorPrincipal;
            LinearLayout contenedorPrincipal = ViewBindings.findChildViewById(rootView, id);
            if (contenedorPrincipal == null) {
                break missingId;
            }

            id = R.id.lPie;
            LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
            if (lPie == null) {
                break missingId;
            }

            id = R.id.s;
            ScrollView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            return new ActivityFormBinding((LinearLayout) rootView, activityRoot,
                    contenedorPrincipal, lPie, s);
        }
        // Example: if lPie is missing, contenedorPrincipal was found, id equals R.id.lPie at the
        // break, and s is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
