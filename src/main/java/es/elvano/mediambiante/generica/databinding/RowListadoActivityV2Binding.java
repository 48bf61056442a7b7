/*
 * Binds one list row with a LinearLayout root and thirteen view fields: several TextViews,
 * ImageViews including iSincroniza and iRowClickOptions, and a ProgressBar. inflate builds
 * R.layout.row_listado_activity_v2 and hands the root to bind, which performs twelve id lookups in
 * declaration order and fills layoutGeneral with the root itself. bind returns a binding only when
 * every lookup finds a view. The first null ends the search and becomes a NullPointerException
 * naming that id, so a layout edit that drops or renames any of these ids makes every bind of this
 * row fail.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowListadoActivityV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bellow2LeftTitle;

    @NonNull
    public final TextView bellowLeftTitle;

    @NonNull
    public final ImageView iRowClickOptions;

    @NonNull
    public final ImageView iSincroniza;

    /**
     * The only ProgressBar field; the view carrying R.id.iSincronizaProgress must be a ProgressBar
     * or subclass, or the generic lookup's result fails its cast with ClassCastException in bind.
     */
    @NonNull
    public final ProgressBar iSincronizaProgress;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconSmall;

    /**
     * Equal to rootView, since bind assigns the root to it without searching.
     */
    @NonNull
    public final LinearLayout layoutGeneral;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final TextView mensajeError;

    @NonNull
    public final TextView tSubTitle;

    @NonNull
    public final TextView tSubTitle2;

    @NonNull
    public final TextView title;

    private RowListadoActivityV2Binding(@NonNull LinearLayout rootView,
                                        @NonNull TextView bellow2LeftTitle, @NonNull TextView bellowLeftTitle,
                                        @NonNull ImageView iRowClickOptions, @NonNull ImageView iSincroniza,
                                        @NonNull ProgressBar iSincronizaProgress, @NonNull ImageView icon,
                                        @NonNull ImageView iconSmall, @NonNull LinearLayout layoutGeneral,
                                        @NonNull TextView leftTitle, @NonNull TextView mensajeError,
                                        @NonNull TextView tSubTitle, @NonNull TextView tSubTitle2,
                                        @NonNull TextView title) {
        this.rootView = rootView;
        this.bellow2LeftTitle = bellow2LeftTitle;
        this.bellowLeftTitle = bellowLeftTitle;
        this.iRowClickOptions = iRowClickOptions;
        this.iSincroniza = iSincroniza;
        this.iSincronizaProgress = iSincronizaProgress;
        this.icon = icon;
        this.iconSmall = iconSmall;
        this.layoutGeneral = layoutGeneral;
        this.leftTitle = leftTitle;
        this.mensajeError = mensajeError;
        this.tSubTitle = tSubTitle;
        this.tSubTitle2 = tSubTitle2;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowListadoActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Builds the row with no parent and leaves it detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowListadoActivityV2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the row root, which bind casts; addView below then
        // attaches it, and a null parent there with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.row_listado_activity_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowListadoActivityV2Binding bind(@NonNull View rootView) {
        // Updated before every search, so its last value is the id of the view that was missing.
        int id;
        missingId:
        {
            id = R.id.bellow2LeftTitle;
            TextView bellow2LeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (bellow2LeftTitle == null) {
                break missingId;
            }

            id = R.id.bellowLeftTitle;
            TextView bellowLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (bellowLeftTitle == null) {
                break missingId;
            }

            id = R.id.iRowClickOptions;
            ImageView iRowClickOptions = ViewBindings.findChildViewById(rootView, id);
            if (iRowClickOptions == null) {
                break missingId;
            }

            id = R.id.iSincroniza;
            ImageView iSincroniza = ViewBindings.findChildViewById(rootView, id);
            if (iSincroniza == null) {
                break missingId;
            }

            id = R.id.iSincronizaProgress;
            ProgressBar iSincronizaProgress = ViewBindings.findChildViewById(rootView, id);
            if (iSincronizaProgress == null) {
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

            // Root reuse, not a lookup: this step never breaks the block. A non-LinearLayout root
            // throws ClassCastException here, after the first seven searches.
            LinearLayout layoutGeneral = (LinearLayout) rootView;

            id = R.id.leftTitle;
            TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = R.id.mensajeError;
            TextView mensajeError = ViewBindings.findChildViewById(rootView, id);
            if (mensajeError == null) {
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

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root appears twice, as
            // rootView and as layoutGeneral.
            return new RowListadoActivityV2Binding((LinearLayout) rootView, bellow2LeftTitle, bellowLeftTitle,
                    iRowClickOptions, iSincroniza, iSincronizaProgress, icon, iconSmall, layoutGeneral, leftTitle,
                    mensajeError, tSubTitle, tSubTitle2, title);
        }
        // Example: if bellow2LeftTitle and bellowLeftTitle exist but iRowClickOptions does not, id
        // is R.id.iRowClickOptions here and the message carries its full resource name. The
        // remaining nine lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
