/*
 * Gives typed access to a scrolling form made of eight text input components, one file component
 * and two LinearLayout containers. The inflate overloads build the tree from
 * activity_residual_documents_form and pass it to bind, which finds all eleven children in a fixed
 * order before the private constructor stores them. Because bind returns only after every lookup
 * succeeds, each public field is set and final for the life of the binding, and getRoot returns
 * the ScrollView that holds them all.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.ComponentView.SingleFileFormComponentView;
import es.elvano.mediambiante.generica.R;

public final class ActivityResidualDocumentsFormBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; a layout with any other root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final InputTextFormComponentView date;

  /**
   * Both LinearLayout fields are bound like the inputs, so a layout change that drops or renames
   * either container makes bind fail even if no input moved.
   */
  @NonNull
  public final LinearLayout dateTime;

  @NonNull
  public final SingleFileFormComponentView documentsView;

  @NonNull
  public final InputTextFormComponentView inputTextBrute;

  @NonNull
  public final InputTextFormComponentView inputTextHour;

  @NonNull
  public final InputTextFormComponentView inputTextOrder;

  @NonNull
  public final InputTextFormComponentView inputTextResidual;

  @NonNull
  public final InputTextFormComponentView inputTextTare;

  @NonNull
  public final InputTextFormComponentView inputTextVehicle;

  @NonNull
  public final InputTextFormComponentView turno;

  @NonNull
  public final LinearLayout weight;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what backs the
   * NonNull marks on the fields.
   */
  private ActivityResidualDocumentsFormBinding(@NonNull ScrollView rootView,
      @NonNull InputTextFormComponentView date, @NonNull LinearLayout dateTime,
      @NonNull SingleFileFormComponentView documentsView,
      @NonNull InputTextFormComponentView inputTextBrute,
      @NonNull InputTextFormComponentView inputTextHour,
      @NonNull InputTextFormComponentView inputTextOrder,
      @NonNull InputTextFormComponentView inputTextResidual,
      @NonNull InputTextFormComponentView inputTextTare,
      @NonNull InputTextFormComponentView inputTextVehicle,
      @NonNull InputTextFormComponentView turno, @NonNull LinearLayout weight) {
    this.rootView = rootView;
    this.date = date;
    this.dateTime = dateTime;
    this.documentsView = documentsView;
    this.inputTextBrute = inputTextBrute;
    this.inputTextHour = inputTextHour;
    this.inputTextOrder = inputTextOrder;
    this.inputTextResidual = inputTextResidual;
    this.inputTextTare = inputTextTare;
    this.inputTextVehicle = inputTextVehicle;
    this.turno = turno;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResidualDocumentsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResidualDocumentsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root takes its layout params from parent if one is given; attaching is left to the flag
    // below so bind always works on the new root.
    View root = inflater.inflate(R.layout.activity_residual_documents_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResidualDocumentsFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an error naming its id.
    int id;
    // Lookups run in the order of the assignments below, and the first null breaks out with id
    // still holding that child's id; later children are then not searched. For example, if date
    // and dateTime are found but documentsView is not, id is R.id.documentsView when the block
    // ends.
    missingId: {
      id = R.id.date;
      InputTextFormComponentView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTime;
      LinearLayout dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.documentsView;
      SingleFileFormComponentView documentsView = ViewBindings.findChildViewById(rootView, id);
      if (documentsView == null) {
        break missingId;
      }

      id = R.id.inputTextBrute;
      InputTextFormComponentView inputTextBrute = ViewBindings.findChildViewById(rootView, id);
      if (inputTextBrute == null) {
        break missingId;
      }

      id = R.id.inputTextHour;
      InputTextFormComponentView inputTextHour = ViewBindings.findChildViewById(rootView, id);
      if (inputTextHour == null) {
        break missingId;
      }

      id = R.id.inputTextOrder;
      InputTextFormComponentView inputTextOrder = ViewBindings.findChildViewById(rootView, id);
      if (inputTextOrder == null) {
        break missingId;
      }

      id = R.id.inputTextResidual;
      InputTextFormComponentView inputTextResidual = ViewBindings.findChildViewById(rootView, id);
      if (inputTextResidual == null) {
        break missingId;
      }

      id = R.id.inputTextTare;
      InputTextFormComponentView inputTextTare = ViewBindings.findChildViewById(rootView, id);
      if (inputTextTare == null) {
        break missingId;
      }

      id = R.id.inputTextVehicle;
      InputTextFormComponentView inputTextVehicle = ViewBindings.findChildViewById(rootView, id);
      if (inputTextVehicle == null) {
        break missingId;
      }

      id = R.id.turno;
      InputTextFormComponentView turno = ViewBindings.findChildViewById(rootView, id);
      if (turno == null) {
        break missingId;
      }

      id = R.id.weight;
      LinearLayout weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      return new ActivityResidualDocumentsFormBinding((ScrollView) rootView, date, dateTime,
          documentsView, inputTextBrute, inputTextHour, inputTextOrder, inputTextResidual,
          inputTextTare, inputTextVehicle, turno, weight);
    }
    // getResourceName turns the numeric id into its full name in package:id/entry form, so the
    // message ends in something like id/documentsView rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
