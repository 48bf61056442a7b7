/*
 * Binds the activity_edit_residual_documents_form layout, whose root is a ConstraintLayout, to
 * four form components: three InputTextFormComponentView fields and one
 * SingleFileFormComponentView. Callers get an instance from inflate, which creates the tree and
 * delegates to bind, or from bind on an existing view. bind resolves each component by id and
 * either returns the full binding or throws with the first missing id.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.ComponentView.SingleFileFormComponentView;
import es.elvano.mediambiante.generica.R;

public final class ActivityEditResidualDocumentsFormBinding implements ViewBinding {
    /**
     * getRoot returns this as ConstraintLayout, narrowing the View type declared by ViewBinding,
     * so callers get the concrete root without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * date, inputTextOrder and inputTextVehicle share one class, so swapping two of their ids in
     * the layout would still bind without error and show up only as wrong content.
     */
    @NonNull
    public final InputTextFormComponentView date;

    @NonNull
    public final SingleFileFormComponentView documentsView;

    @NonNull
    public final InputTextFormComponentView inputTextOrder;

    @NonNull
    public final InputTextFormComponentView inputTextVehicle;

    private ActivityEditResidualDocumentsFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull InputTextFormComponentView date,
            @NonNull SingleFileFormComponentView documentsView,
            @NonNull InputTextFormComponentView inputTextOrder,
            @NonNull InputTextFormComponentView inputTextVehicle) {
        this.rootView = rootView;
        this.date = date;
        this.documentsView = documentsView;
        this.inputTextOrder = inputTextOrder;
        this.inputTextVehicle = inputTextVehicle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditResidualDocumentsFormBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditResidualDocumentsFormBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; attaching waits for the addView below.
        View root = inflater.inflate(R.layout.activity_edit_residual_documents_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, but its cast in the return runs only after all four
     * lookups succeed, so a missing component is reported before a wrong root type.
     */
    @NonNull
    public static ActivityEditResidualDocumentsFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.date;
            InputTextFormComponentView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.documentsView;
            SingleFileFormComponentView documentsView = ViewBindings.findChildViewById(rootView, id);
            if (documentsView == null) {
                break missingId;
            }

            id = R.id.inputTextOrder;
            InputTextFormComponentView inputTextOrder = ViewBindings.findChildViewById(rootView, id);
            if (inputTextOrder == null) {
                break missingId;
            }

            id = R.id.inputTextVehicle;
            InputTextFormComponentView inputTextVehicle = ViewBindings.findChildViewById(rootView, id);
            if (inputTextVehicle == null) {
                break missingId;
            }

            return new ActivityEditResidualDocumentsFormBinding((ConstraintLayout) rootView, date,
                    documentsView, inputTextOrder, inputTextVehicle);
        }
        // Example: a layout lacking inputTextVehicle passes date, documentsView and
        // inputTextOrder, then breaks with id equal to R.id.inputTextVehicle, whose name appears
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
