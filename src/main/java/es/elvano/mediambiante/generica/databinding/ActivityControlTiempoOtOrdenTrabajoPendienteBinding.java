/*
 * Wraps the view tree of the activity_control_tiempo_ot_orden_trabajo_pendiente layout in an
 * object whose final fields point straight at its buttons, text views and linear layouts, so
 * callers skip repeated findViewById calls. Either inflate overload leads to bind, which looks up
 * each required child by resource id in a fixed order and then either builds the binding or throws
 * when one is absent. The binding keeps no state beyond these references, set once in the private
 * constructor, so instances come only from inflate or bind.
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

import es.elvano.mediambiante.generica.R;

public final class ActivityControlTiempoOtOrdenTrabajoPendienteBinding implements ViewBinding {
    /**
     * Same object as lVistaOrdenTrabajo, because bind stores the root view in both fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bEligeOtPendiente;

    @NonNull
    public final Button bOrdenTrabajoOtra;

    @NonNull
    public final LinearLayout lOrdenTrabajoCod;

    @NonNull
    public final LinearLayout lOrdenTrabajoOBien;

    @NonNull
    public final LinearLayout lOrdenTrabajoOtPendiente;

    @NonNull
    public final TextView lOrdenTrabajoTitulo;

    @NonNull
    public final LinearLayout lVistaOrdenTrabajo;

    @NonNull
    public final TextView tOrdenTrabajoOBien;

    @NonNull
    public final TextView tOtPendiente;

    @NonNull
    public final TextView tOtPendienteTitulo;

    /**
     * Private, so a binding exists only after bind has found every required view; it stores
     * references and checks nothing itself.
     */
    private ActivityControlTiempoOtOrdenTrabajoPendienteBinding(@NonNull LinearLayout rootView,
            @NonNull Button bEligeOtPendiente, @NonNull Button bOrdenTrabajoOtra,
            @NonNull LinearLayout lOrdenTrabajoCod, @NonNull LinearLayout lOrdenTrabajoOBien,
            @NonNull LinearLayout lOrdenTrabajoOtPendiente, @NonNull TextView lOrdenTrabajoTitulo,
            @NonNull LinearLayout lVistaOrdenTrabajo, @NonNull TextView tOrdenTrabajoOBien,
            @NonNull TextView tOtPendiente, @NonNull TextView tOtPendienteTitulo) {
        this.rootView = rootView;
        this.bEligeOtPendiente = bEligeOtPendiente;
        this.bOrdenTrabajoOtra = bOrdenTrabajoOtra;
        this.lOrdenTrabajoCod = lOrdenTrabajoCod;
        this.lOrdenTrabajoOBien = lOrdenTrabajoOBien;
        this.lOrdenTrabajoOtPendiente = lOrdenTrabajoOtPendiente;
        this.lOrdenTrabajoTitulo = lOrdenTrabajoTitulo;
        this.lVistaOrdenTrabajo = lVistaOrdenTrabajo;
        this.tOrdenTrabajoOBien = tOrdenTrabajoOBien;
        this.tOtPendiente = tOtPendiente;
        this.tOtPendienteTitulo = tOtPendienteTitulo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the root gets no layout params from any parent.
     */
    @NonNull
    public static ActivityControlTiempoOtOrdenTrabajoPendienteBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root can take layout params from it, and
     * attaching is done by hand afterwards.
     */
    @NonNull
    public static ActivityControlTiempoOtOrdenTrabajoPendienteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_control_tiempo_ot_orden_trabajo_pendiente, parent, false);
        // With attachToParent true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if all nine lookups succeed, with the root itself filling the tenth
     * field; the first lookup that returns null ends the search, so ids after it are never
     * checked.
     */
    @NonNull
    public static ActivityControlTiempoOtOrdenTrabajoPendienteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label missingId and the String of the same name below live in separate Java
        // namespaces; break missingId skips the return and reaches the error code with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.bEligeOtPendiente;
            Button bEligeOtPendiente = ViewBindings.findChildViewById(rootView, id);
            if (bEligeOtPendiente == null) {
                break missingId;
            }

            id = R.id.bOrdenTrabajoOtra;
            Button bOrdenTrabajoOtra = ViewBindings.findChildViewById(rootView, id);
            if (bOrdenTrabajoOtra == null) {
                break missingId;
            }

            id = R.id.lOrdenTrabajoCod;
            LinearLayout lOrdenTrabajoCod = ViewBindings.findChildViewById(rootView, id);
            if (lOrdenTrabajoCod == null) {
                break missingId;
            }

            id = R.id.lOrdenTrabajoOBien;
            LinearLayout lOrdenTrabajoOBien = ViewBindings.findChildViewById(rootView, id);
            if (lOrdenTrabajoOBien == null) {
                break missingId;
            }

            id = R.id.lOrdenTrabajoOtPendiente;
            LinearLayout lOrdenTrabajoOtPendiente = ViewBindings.findChildViewById(rootView, id);
            if (lOrdenTrabajoOtPendiente == null) {
                break missingId;
            }

            id = R.id.lOrdenTrabajoTitulo;
            TextView lOrdenTrabajoTitulo = ViewBindings.findChildViewById(rootView, id);
            if (lOrdenTrabajoTitulo == null) {
                break missingId;
            }

            // There is no lookup here: the root itself is taken as lVistaOrdenTrabajo, so id keeps
            // its previous value and this step cannot break out; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout lVistaOrdenTrabajo = (LinearLayout) rootView;

            id = R.id.tOrdenTrabajoOBien;
            TextView tOrdenTrabajoOBien = ViewBindings.findChildViewById(rootView, id);
            if (tOrdenTrabajoOBien == null) {
                break missingId;
            }

            id = R.id.tOtPendiente;
            TextView tOtPendiente = ViewBindings.findChildViewById(rootView, id);
            if (tOtPendiente == null) {
                break missingId;
            }

            id = R.id.tOtPendienteTitulo;
            TextView tOtPendienteTitulo = ViewBindings.findChildViewById(rootView, id);
            if (tOtPendienteTitulo == null) {
                break missingId;
            }

            return new ActivityControlTiempoOtOrdenTrabajoPendienteBinding((LinearLayout) rootView,
                    bEligeOtPendiente, bOrdenTrabajoOtra, lOrdenTrabajoCod, lOrdenTrabajoOBien,
                    lOrdenTrabajoOtPendiente, lOrdenTrabajoTitulo, lVistaOrdenTrabajo,
                    tOrdenTrabajoOBien, tOtPendiente, tOtPendienteTitulo);
        }
        // Example: if tOtPendiente is absent, the seven lookups before it succeed, id equals
        // R.id.tOtPendiente at the break, and getResourceName turns it into a name of the form
        // package:id/tOtPendiente for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
