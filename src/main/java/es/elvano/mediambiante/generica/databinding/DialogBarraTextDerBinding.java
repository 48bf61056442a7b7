package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * A view binding of @layout/dialog_barra_text_der.xml.<br>
 */
public final class DialogBarraTextDerBinding {
    
    /** The root view of the given layout. */
    private final LinearLayout rootView;
    
    /** The view of the given layout where the id is bAceptar */
    public final Button bAceptar;
    
    /** The view of the given layout where the id is contenedorBarra */
    public final LinearLayout contenedorBarra;
    
    /** The view of the given layout where the id is contenedorMasInfo */
    public final LinearLayout contenedorMasInfo;
    
    /** The view of the given layout where the id is lAdjuntoCuadroMandos */
    public final LinearLayout lAdjuntoCuadroMandos;
    
    /** The view of the given layout where the id is s */
    public final ScrollView s;
    
    /** The view of the given layout where the id is tMasInfoAbajo */
    public final TextView tMasInfoAbajo;
    
    /** The view of the given layout where the id is tMasInfoAbajo2 */
    public final TextView tMasInfoAbajo2;
    
    /** The view of the given layout where the id is tMasInfoLetraPequenia */
    public final TextView tMasInfoLetraPequenia;
    
    /** The view of the given layout where the id is tMasInfoLinea1Col1 */
    public final TextView tMasInfoLinea1Col1;
    
    /** The view of the given layout where the id is tMasInfoLinea1Col2 */
    public final TextView tMasInfoLinea1Col2;
    
    /** The view of the given layout where the id is tMasInfoLinea2Col1 */
    public final TextView tMasInfoLinea2Col1;
    
    /** The view of the given layout where the id is tMasInfoLinea2Col2 */
    public final TextView tMasInfoLinea2Col2;
    
    /** The view of the given layout where the id is tMasInfoLinea3Col1 */
    public final TextView tMasInfoLinea3Col1;
    
    /** The view of the given layout where the id is tMasInfoLinea3Col2 */
    public final TextView tMasInfoLinea3Col2;
    
    /** The view of the given layout where the id is tMasInfoLinea4Col1 */
    public final TextView tMasInfoLinea4Col1;
    
    /** The view of the given layout where the id is tMasInfoLinea4Col2 */
    public final TextView tMasInfoLinea4Col2;
    
    /** The view of the given layout where the id is tMasInfoLinea5Col1 */
    public final TextView tMasInfoLinea5Col1;
    
    /** The view of the given layout where the id is tMasInfoLinea5Col2 */
    public final TextView tMasInfoLinea5Col2;
    
    /** The view of the given layout where the id is tMasInfoTitulo */
    public final TextView tMasInfoTitulo;
    
    /**
     * Built only by bind, once all nineteen child views have been found, so no field is ever null.
     * Arguments must follow the field order. Most of them share the TextView type, so a swapped
     * pair would still compile and bind the wrong views.
     */
    private DialogBarraTextDerBinding(LinearLayout rootView,Button bAceptar, LinearLayout contenedorBarra, LinearLayout contenedorMasInfo, LinearLayout lAdjuntoCuadroMandos, ScrollView s, TextView tMasInfoAbajo, TextView tMasInfoAbajo2, TextView tMasInfoLetraPequenia, TextView tMasInfoLinea1Col1, TextView tMasInfoLinea1Col2, TextView tMasInfoLinea2Col1, TextView tMasInfoLinea2Col2, TextView tMasInfoLinea3Col1, TextView tMasInfoLinea3Col2, TextView tMasInfoLinea4Col1, TextView tMasInfoLinea4Col2, TextView tMasInfoLinea5Col1, TextView tMasInfoLinea5Col2, TextView tMasInfoTitulo) {
        this.rootView = rootView;
        this.bAceptar = bAceptar;
        this.contenedorBarra = contenedorBarra;
        this.contenedorMasInfo = contenedorMasInfo;
        this.lAdjuntoCuadroMandos = lAdjuntoCuadroMandos;
        this.s = s;
        this.tMasInfoAbajo = tMasInfoAbajo;
        this.tMasInfoAbajo2 = tMasInfoAbajo2;
        this.tMasInfoLetraPequenia = tMasInfoLetraPequenia;
        this.tMasInfoLinea1Col1 = tMasInfoLinea1Col1;
        this.tMasInfoLinea1Col2 = tMasInfoLinea1Col2;
        this.tMasInfoLinea2Col1 = tMasInfoLinea2Col1;
        this.tMasInfoLinea2Col2 = tMasInfoLinea2Col2;
        this.tMasInfoLinea3Col1 = tMasInfoLinea3Col1;
        this.tMasInfoLinea3Col2 = tMasInfoLinea3Col2;
        this.tMasInfoLinea4Col1 = tMasInfoLinea4Col1;
        this.tMasInfoLinea4Col2 = tMasInfoLinea4Col2;
        this.tMasInfoLinea5Col1 = tMasInfoLinea5Col1;
        this.tMasInfoLinea5Col2 = tMasInfoLinea5Col2;
        this.tMasInfoTitulo = tMasInfoTitulo;
    }

    /**
     * Returns the same object as getRoot_2, typed as View for callers that need only the base
     * type.
     */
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
    public static DialogBarraTextDerBinding inflate(final LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout parameters from one and is not attached.
        return DialogBarraTextDerBinding.inflate(layoutInflater, null, false);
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
    public static DialogBarraTextDerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        View root;
        // attachToParent is false here so that inflate returns the new root rather than the
        // parent. Attaching, if asked for, happens just below.
        root = layoutInflater.inflate(R.layout.dialog_barra_text_der, viewGroup, false);
        if (attachToParent) {
            // viewGroup must not be null when attachToParent is true, or this throws a
            // NullPointerException.
            viewGroup.addView(root);
        }
        // A freshly inflated root goes through the same checks as a view passed in from outside.
        return bind(root);
    }

    /**
     * Binds an instance of the given layout for easier use.
     * @param rootView
     *     A view of the given layout.<br>
     * @return
     *     A view binding of the given layout with rootView.<br>
     */
    public static DialogBarraTextDerBinding bind(final View rootView) {
        Button bAceptar;
        LinearLayout contenedorBarra;
        LinearLayout contenedorMasInfo;
        LinearLayout lAdjuntoCuadroMandos;
        ScrollView s;
        TextView tMasInfoAbajo;
        TextView tMasInfoAbajo2;
        TextView tMasInfoLetraPequenia;
        TextView tMasInfoLinea1Col1;
        TextView tMasInfoLinea1Col2;
        TextView tMasInfoLinea2Col1;
        TextView tMasInfoLinea2Col2;
        TextView tMasInfoLinea3Col1;
        TextView tMasInfoLinea3Col2;
        TextView tMasInfoLinea4Col1;
        TextView tMasInfoLinea4Col2;
        TextView tMasInfoLinea5Col1;
        TextView tMasInfoLinea5Col2;
        TextView tMasInfoTitulo;
        int viewId;

        // Nineteen lookups run in field order and stop at the first null. viewId is set before
        // each search so that the exception after this block names the missing one. A view added
        // to the layout needs its own step here, plus a field and a constructor argument in the
        // same position.
        missingId: {
            viewId = R.id.bAceptar;
            // Each result is cast to its declared type on assignment. A view of another type under
            // the same id throws ClassCastException instead of reaching the missing-id message.
            bAceptar = ViewBindings.findChildViewById(rootView, viewId);
            if (bAceptar == null) {
                break missingId;
            }

            viewId = R.id.contenedorBarra;
            contenedorBarra = ViewBindings.findChildViewById(rootView, viewId);
            if (contenedorBarra == null) {
                break missingId;
            }

            viewId = R.id.contenedorMasInfo;
            contenedorMasInfo = ViewBindings.findChildViewById(rootView, viewId);
            if (contenedorMasInfo == null) {
                break missingId;
            }

            viewId = R.id.lAdjuntoCuadroMandos;
            lAdjuntoCuadroMandos = ViewBindings.findChildViewById(rootView, viewId);
            if (lAdjuntoCuadroMandos == null) {
                break missingId;
            }

            viewId = R.id.s;
            s = ViewBindings.findChildViewById(rootView, viewId);
            if (s == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoAbajo;
            tMasInfoAbajo = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoAbajo == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoAbajo2;
            tMasInfoAbajo2 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoAbajo2 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLetraPequenia;
            tMasInfoLetraPequenia = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLetraPequenia == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea1Col1;
            tMasInfoLinea1Col1 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea1Col1 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea1Col2;
            tMasInfoLinea1Col2 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea1Col2 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea2Col1;
            tMasInfoLinea2Col1 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea2Col1 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea2Col2;
            tMasInfoLinea2Col2 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea2Col2 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea3Col1;
            tMasInfoLinea3Col1 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea3Col1 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea3Col2;
            tMasInfoLinea3Col2 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea3Col2 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea4Col1;
            tMasInfoLinea4Col1 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea4Col1 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea4Col2;
            tMasInfoLinea4Col2 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea4Col2 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea5Col1;
            tMasInfoLinea5Col1 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea5Col1 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoLinea5Col2;
            tMasInfoLinea5Col2 = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoLinea5Col2 == null) {
                break missingId;
            }

            viewId = R.id.tMasInfoTitulo;
            tMasInfoTitulo = ViewBindings.findChildViewById(rootView, viewId);
            if (tMasInfoTitulo == null) {
                break missingId;
            }

            // The root is cast, not searched for, and must be a LinearLayout. The argument order
            // here must match the constructor's parameters.
            return new DialogBarraTextDerBinding((LinearLayout) rootView, bAceptar, contenedorBarra, contenedorMasInfo, lAdjuntoCuadroMandos, s, tMasInfoAbajo, tMasInfoAbajo2, tMasInfoLetraPequenia, tMasInfoLinea1Col1, tMasInfoLinea1Col2, tMasInfoLinea2Col1, tMasInfoLinea2Col2, tMasInfoLinea3Col1, tMasInfoLinea3Col2, tMasInfoLinea4Col1, tMasInfoLinea4Col2, tMasInfoLinea5Col1, tMasInfoLinea5Col2, tMasInfoTitulo);
        }

        // Reached only through a break, when one required view is absent. getResourceName turns
        // viewId into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
