/*
 * Binds one list row with a LinearLayout root and sixteen view fields: text, images, a Button and
 * a nested sincronizacion LinearLayout. inflate builds R.layout.row_listado_activity and passes
 * the root to bind, which runs fifteen id lookups in a fixed order and takes layoutGeneral from
 * the root itself. bind calls the private constructor only when every lookup returns non-null, so
 * callers can use any field without null checks. Otherwise bind throws a NullPointerException
 * naming the first id not found, and no binding object is made.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowListadoActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be a Button in the layout: findChildViewById returns its result through a generic type,
     * so a different view class with this id throws ClassCastException at the assignment in bind.
     */
    @NonNull
    public final Button bSincronizar;

    @NonNull
    public final TextView errorSincronizacion;

    @NonNull
    public final TextView estado;

    /**
     * Typed ImageView, like iSubTitle, iSubTitle2, iSubTitle3, icon, iconSmall and imageView5;
     * each of these ids needs an ImageView or subclass in the layout.
     */
    @NonNull
    public final ImageView iRowClickOptions;

    @NonNull
    public final ImageView iSubTitle;

    @NonNull
    public final ImageView iSubTitle2;

    @NonNull
    public final ImageView iSubTitle3;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconSmall;

    @NonNull
    public final ImageView imageView5;

    /**
     * Not a child: bind assigns the root here, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout layoutGeneral;

    /**
     * A separate LinearLayout found below the root, distinct from layoutGeneral.
     */
    @NonNull
    public final LinearLayout sincronizacion;

    @NonNull
    public final TextView tSubTitle;

    @NonNull
    public final TextView tSubTitle2;

    @NonNull
    public final TextView tSubTitle3;

    @NonNull
    public final TextView title;

    private RowListadoActivityBinding(@NonNull LinearLayout rootView, @NonNull Button bSincronizar,
                                      @NonNull TextView errorSincronizacion, @NonNull TextView estado,
                                      @NonNull ImageView iRowClickOptions, @NonNull ImageView iSubTitle,
                                      @NonNull ImageView iSubTitle2, @NonNull ImageView iSubTitle3,
                                      @NonNull ImageView icon, @NonNull ImageView iconSmall,
                                      @NonNull ImageView imageView5, @NonNull LinearLayout layoutGeneral,
                                      @NonNull LinearLayout sincronizacion, @NonNull TextView tSubTitle,
                                      @NonNull TextView tSubTitle2, @NonNull TextView tSubTitle3,
                                      @NonNull TextView title) {
        this.rootView = rootView;
        this.bSincronizar = bSincronizar;
        this.errorSincronizacion = errorSincronizacion;
        this.estado = estado;
        this.iRowClickOptions = iRowClickOptions;
        this.iSubTitle = iSubTitle;
        this.iSubTitle2 = iSubTitle2;
        this.iSubTitle3 = iSubTitle3;
        this.icon = icon;
        this.iconSmall = iconSmall;
        this.imageView5 = imageView5;
        this.layoutGeneral = layoutGeneral;
        this.sincronizacion = sincronizacion;
        this.tSubTitle = tSubTitle;
        this.tSubTitle2 = tSubTitle2;
        this.tSubTitle3 = tSubTitle3;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowListadoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the row is built standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowListadoActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value as the row root for bind; attachToParent true
        // requires a non-null parent for addView below.
        View root = inflater.inflate(R.layout.row_listado_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowListadoActivityBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so when the labeled block is left by break the id
        // names the missing view.
        int id;
        missingId:
        {
            id = R.id.bSincronizar;
            Button bSincronizar = ViewBindings.findChildViewById(rootView, id);
            if (bSincronizar == null) {
                break missingId;
            }

            // The field is errorSincronizacion but the layout id keeps the underscore,
            // error_sincronizacion.
            id = R.id.error_sincronizacion;
            TextView errorSincronizacion = ViewBindings.findChildViewById(rootView, id);
            if (errorSincronizacion == null) {
                break missingId;
            }

            id = R.id.estado;
            TextView estado = ViewBindings.findChildViewById(rootView, id);
            if (estado == null) {
                break missingId;
            }

            id = R.id.iRowClickOptions;
            ImageView iRowClickOptions = ViewBindings.findChildViewById(rootView, id);
            if (iRowClickOptions == null) {
                break missingId;
            }

            id = R.id.iSubTitle;
            ImageView iSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (iSubTitle == null) {
                break missingId;
            }

            id = R.id.iSubTitle2;
            ImageView iSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (iSubTitle2 == null) {
                break missingId;
            }

            id = R.id.iSubTitle3;
            ImageView iSubTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (iSubTitle3 == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconSmall;
            ImageView iconSmall = ViewBindings.findChildViewById(rootView, id);
            if (iconSmall == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            // Unlike the fifteen searches around it, this step cannot break out. It throws
            // ClassCastException instead if the root is not a LinearLayout, after the first ten
            // lookups already ran.
            LinearLayout layoutGeneral = (LinearLayout) rootView;

            id = R.id.sincronizacion;
            LinearLayout sincronizacion = ViewBindings.findChildViewById(rootView, id);
            if (sincronizacion == null) {
                break missingId;
            }

            id = R.id.tSubTitle;
            TextView tSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tSubTitle == null) {
                break missingId;
            }

            id = R.id.tSubTitle2;
            TextView tSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tSubTitle2 == null) {
                break missingId;
            }

            id = R.id.tSubTitle3;
            TextView tSubTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tSubTitle3 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeeded; rootView and layoutGeneral are the
            // same object passed twice.
            return new RowListadoActivityBinding((LinearLayout) rootView, bSincronizar, errorSincronizacion,
                    estado, iRowClickOptions, iSubTitle, iSubTitle2, iSubTitle3, icon, iconSmall, imageView5,
                    layoutGeneral, sincronizacion, tSubTitle, tSubTitle2, tSubTitle3, title);
        }
        // Example: a layout that has the eight views searched before R.id.iconSmall but lacks
        // iconSmall exits with id set to R.id.iconSmall. imageView5 through title are then never
        // searched, and the message ends in that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
