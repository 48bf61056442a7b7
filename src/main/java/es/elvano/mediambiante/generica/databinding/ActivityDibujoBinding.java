/*
 * Binds the activity_dibujo layout, which holds a save button, a CanvasView and a TextView named
 * tLimpiar, to typed fields. Both inflate overloads pass the new tree to bind, and bind either
 * returns a complete binding or throws a NullPointerException naming the missing view id.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.CanvasView;
import es.elvano.mediambiante.generica.R;

public final class ActivityDibujoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bSave;

    /**
     * Typed as the app's own CanvasView, so the layout must declare this class or a subclass for
     * the id signature_canvas, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CanvasView signatureCanvas;

    @NonNull
    public final TextView tLimpiar;

    private ActivityDibujoBinding(@NonNull LinearLayout rootView, @NonNull Button bSave,
            @NonNull CanvasView signatureCanvas, @NonNull TextView tLimpiar) {
        this.rootView = rootView;
        this.bSave = bSave;
        this.signatureCanvas = signatureCanvas;
        this.tLimpiar = tLimpiar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDibujoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDibujoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is attached by the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dibujo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDibujoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Three lookups run in the order bSave, signature_canvas, tLimpiar; if bSave is missing,
        // the other two are never searched and the message names bSave.
        missingId: {
            id = R.id.bSave;
            Button bSave = ViewBindings.findChildViewById(rootView, id);
            if (bSave == null) {
                break missingId;
            }

            id = R.id.signature_canvas;
            CanvasView signatureCanvas = ViewBindings.findChildViewById(rootView, id);
            if (signatureCanvas == null) {
                break missingId;
            }

            id = R.id.tLimpiar;
            TextView tLimpiar = ViewBindings.findChildViewById(rootView, id);
            if (tLimpiar == null) {
                break missingId;
            }

            return new ActivityDibujoBinding((LinearLayout) rootView, bSave, signatureCanvas,
                    tLimpiar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
