/*
 * Gives typed access to a form with one file input and two text inputs under a ConstraintLayout
 * root. Both inflate overloads build activity_residual_transport_form and hand the root to bind,
 * which finds the three children in order and only then calls the private constructor, so any
 * binding it returns has all fields set.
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

public final class ActivityResidualTransportFormBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout before storing this, so the layout's root must be one or the
   * cast throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleFileFormComponentView inputFile;

  @NonNull
  public final InputTextFormComponentView inputOrder;

  @NonNull
  public final InputTextFormComponentView inputWeight;

  private ActivityResidualTransportFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleFileFormComponentView inputFile,
      @NonNull InputTextFormComponentView inputOrder,
      @NonNull InputTextFormComponentView inputWeight) {
    this.rootView = rootView;
    this.inputFile = inputFile;
    this.inputOrder = inputOrder;
    this.inputWeight = inputWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResidualTransportFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResidualTransportFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives root the parent's layout params; the flag then
    // decides whether it is added by hand.
    View root = inflater.inflate(R.layout.activity_residual_transport_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResidualTransportFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an error naming its id.
    int id;
    missingId: {
      // The layout ids use underscores while the fields are camel case, so input_file feeds
      // inputFile, input_order feeds inputOrder and input_weight feeds inputWeight.
      id = R.id.input_file;
      SingleFileFormComponentView inputFile = ViewBindings.findChildViewById(rootView, id);
      if (inputFile == null) {
        break missingId;
      }

      id = R.id.input_order;
      InputTextFormComponentView inputOrder = ViewBindings.findChildViewById(rootView, id);
      if (inputOrder == null) {
        break missingId;
      }

      id = R.id.input_weight;
      InputTextFormComponentView inputWeight = ViewBindings.findChildViewById(rootView, id);
      if (inputWeight == null) {
        break missingId;
      }

      return new ActivityResidualTransportFormBinding((ConstraintLayout) rootView, inputFile,
          inputOrder, inputWeight);
    }
    // Reached only by a break; id then names the first child not found, e.g. R.id.input_order when
    // input_file exists but input_order does not, and that resource's full name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
