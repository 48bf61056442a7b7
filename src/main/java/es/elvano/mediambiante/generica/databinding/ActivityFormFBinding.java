/*
 * Binds the activity_form_f layout to its LinearLayout root, which is also exposed as
 * activityRoot, a FrameLayout flForm, a LinearLayout lPie and the ScrollView s. inflate creates
 * the tree and calls bind, which resolves the three children by id and returns a binding or throws
 * with the first missing id.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityFormFBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, taken from the root by a cast in bind.
     */
    @NonNull
    public final LinearLayout activityRoot;

    @NonNull
    public final FrameLayout flForm;

    @NonNull
    public final LinearLayout lPie;

    @NonNull
    public final ScrollView s;

    private ActivityFormFBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityRoot, @NonNull FrameLayout flForm,
            @NonNull LinearLayout lPie, @NonNull ScrollView s) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.flForm = flForm;
        this.lPie = lPie;
        this.s = s;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFormFBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormFBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; attaching happens in the addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_form_f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormFBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The root cast comes first and cannot break out; flForm, lPie and s are then searched in
        // that order, stopping at the first one missing.
        missingId: {
            LinearLayout activityRoot = (LinearLayout) rootView;

            id = R.id.flForm;
            FrameLayout flForm = ViewBindings.findChildViewById(rootView, id);
            if (flForm == null) {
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

            return new ActivityFormFBinding((LinearLayout) rootView, activityRoot, flForm, lPie, s);
        }
        // Example: with flForm and lPie present but s absent, id equals R.id.s here and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
