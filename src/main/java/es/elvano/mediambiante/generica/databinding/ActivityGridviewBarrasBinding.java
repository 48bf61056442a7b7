/*
 * Binds the activity_gridview_barras layout to ten typed fields: a GridView, a ProgressBar, an
 * ImageView, text views tCabecera, tNoElementos and tPie, layouts lNoElementos and lPie, and a
 * plain View with id View98. inflate creates the view tree, optionally attaches it by hand, and
 * passes it to bind, which looks up all nine children by id in a fixed order. bind builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * id that failed.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityGridviewBarrasBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget class with id View98 satisfies the lookup and no
     * ClassCastException can arise for it.
     */
    @NonNull
    public final View View98;

    @NonNull
    public final GridView gridView1;

    @NonNull
    public final ImageView iNoElementos;

    @NonNull
    public final LinearLayout lNoElementos;

    @NonNull
    public final LinearLayout lPie;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tCabecera;

    @NonNull
    public final TextView tNoElementos;

    @NonNull
    public final TextView tPie;

    /**
     * Stores the references without checks; bind is the only caller, and it passes only views it
     * has found.
     */
    private ActivityGridviewBarrasBinding(@NonNull LinearLayout rootView, @NonNull View View98,
            @NonNull GridView gridView1, @NonNull ImageView iNoElementos,
            @NonNull LinearLayout lNoElementos, @NonNull LinearLayout lPie,
            @NonNull ProgressBar progressBar, @NonNull TextView tCabecera,
            @NonNull TextView tNoElementos, @NonNull TextView tPie) {
        this.rootView = rootView;
        this.View98 = View98;
        this.gridView1 = gridView1;
        this.iNoElementos = iNoElementos;
        this.lNoElementos = lNoElementos;
        this.lPie = lPie;
        this.progressBar = progressBar;
        this.tCabecera = tCabecera;
        this.tNoElementos = tNoElementos;
        this.tPie = tPie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGridviewBarrasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGridviewBarrasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; with attachToParent true the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_gridview_barras, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine lookups run in the order View98, gridView1, iNoElementos, lNoElementos, lPie,
     * progressBar, tCabecera, tNoElementos, tPie; a missing view stops the chain, so a layout
     * lacking several of them reports only the first in this order.
     */
    @NonNull
    public static ActivityGridviewBarrasBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.View98;
            View View98 = ViewBindings.findChildViewById(rootView, id);
            if (View98 == null) {
                break missingId;
            }

            id = R.id.gridView1;
            GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
            if (gridView1 == null) {
                break missingId;
            }

            id = R.id.iNoElementos;
            ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
            if (iNoElementos == null) {
                break missingId;
            }

            id = R.id.lNoElementos;
            LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
            if (lNoElementos == null) {
                break missingId;
            }

            id = R.id.lPie;
            LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
            if (lPie == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tCabecera;
            TextView tCabecera = ViewBindings.findChildViewById(rootView, id);
            if (tCabecera == null) {
                break missingId;
            }

            id = R.id.tNoElementos;
            TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
            if (tNoElementos == null) {
                break missingId;
            }

            id = R.id.tPie;
            TextView tPie = ViewBindings.findChildViewById(rootView, id);
            if (tPie == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of another
            // type passes the lookups and then throws ClassCastException.
            return new ActivityGridviewBarrasBinding((LinearLayout) rootView, View98, gridView1,
                    iNoElementos, lNoElementos, lPie, progressBar, tCabecera, tNoElementos, tPie);
        }
        // Example: if iNoElementos and tPie are both absent, View98 and gridView1 are found, the
        // break happens with id equal to R.id.iNoElementos, and tPie is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
