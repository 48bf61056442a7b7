package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * A view binding of @layout/dialog_barra.xml.<br>
 */
public final class DialogBarraBinding {
    
    /** The root view of the given layout. */
    private final LinearLayout rootView;
    
    /** The view of the given layout where the id is bAceptar */
    public final Button bAceptar;
    
    /** The view of the given layout where the id is contenedorPrincipal */
    public final LinearLayout contenedorPrincipal;
    
    /**
     * Only bind calls this, after both children were found, so neither field is ever null.
     */
    private DialogBarraBinding(LinearLayout rootView,Button bAceptar, LinearLayout contenedorPrincipal) {
        this.rootView = rootView;
        this.bAceptar = bAceptar;
        this.contenedorPrincipal = contenedorPrincipal;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates an instance of the given layout for easier use.
     * @param layoutInflater
     *     A LayoutInflater object.<br>
     * @return
     *     A inflated view of the given layout.<br>
     */
    public static DialogBarraBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout parameters from one and is not attached.
        return DialogBarraBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Inflates an instance of the given layout for easier use.
     * @param layoutInflater
     *     A LayoutInflater object.<br>
     * @param viewGroup
     *     The parent view to bind.<br>
     * @param attachToParent
     *     A boolean value to be true to attach to parent.<br>
     * @return
     *     A inflated view of the given layout.<br>
     */
    public static DialogBarraBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        View root;
        // attachToParent is false here so that inflate returns the new root rather than the
        // parent. Attaching, if asked for, happens just below.
        root = layoutInflater.inflate(R.layout.dialog_barra, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an instance of the given layout for easier use.
     * @param rootView
     *     A view of the given layout.<br>
     * @return
     *     A view binding of the given layout with rootView.<br>
     */
    public static DialogBarraBinding bind(final View rootView) {
        Button bAceptar;
        LinearLayout contenedorPrincipal;
        int viewId;

        // Lookups run in field order and stop at the first missing view. viewId is set before each
        // one so that the exception below can name it.
        missingId: {
            viewId = R.id.bAceptar;
            // The result is cast to Button on assignment. A view of another type under this id
            // throws ClassCastException.
            bAceptar = ViewBindings.findChildViewById(rootView, viewId);
            if (bAceptar == null) {
                break missingId;
            }

            viewId = R.id.contenedorPrincipal;
            contenedorPrincipal = ViewBindings.findChildViewById(rootView, viewId);
            if (contenedorPrincipal == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must be a LinearLayout.
            return new DialogBarraBinding((LinearLayout) rootView, bAceptar, contenedorPrincipal);
        }

        // Reached only through a break, with viewId still holding the id that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
