/*
 * Binds the activity_no_conformidades_confirmation_dialog layout to one FileFieldReviewView and
 * three TextFieldReviewView fields under a LinearLayout root. It uses the same four ids as the
 * confirmation form binding, but expects review views under them instead of input components.
 * Because the view types differ, the two bindings cannot be swapped onto each other's layout.
 * inflate builds the tree and bind resolves the ids in order, throwing with the name of the first
 * one it cannot find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.applications.ui.component.files.FileFieldReviewView;
import es.elvano.mediambiante.generica.applications.ui.component.text.TextFieldReviewView;

public final class ActivityNoConformidadesConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the documents id, which the confirmation form binding also uses; here the view
   * must be a FileFieldReviewView.
   */
  @NonNull
  public final FileFieldReviewView documents;

  @NonNull
  public final TextFieldReviewView executionDate;

  @NonNull
  public final TextFieldReviewView observations;

  @NonNull
  public final TextFieldReviewView treatment;

  /**
   * Private so that instances come only from bind, after all four views are found.
   */
  private ActivityNoConformidadesConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FileFieldReviewView documents, @NonNull TextFieldReviewView executionDate,
      @NonNull TextFieldReviewView observations, @NonNull TextFieldReviewView treatment) {
    this.rootView = rootView;
    this.documents = documents;
    this.executionDate = executionDate;
    this.observations = observations;
    this.treatment = treatment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConformidadesConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConformidadesConfirmationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent. The
    // explicit addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_conformidades_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConformidadesConfirmationDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null lookup breaks here with id naming that view; with documents missing, the later
    // three lookups are skipped and documents is reported.
    missingId: {
      id = R.id.documents;
      FileFieldReviewView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.execution_date;
      TextFieldReviewView executionDate = ViewBindings.findChildViewById(rootView, id);
      if (executionDate == null) {
        break missingId;
      }

      id = R.id.observations;
      TextFieldReviewView observations = ViewBindings.findChildViewById(rootView, id);
      if (observations == null) {
        break missingId;
      }

      id = R.id.treatment;
      TextFieldReviewView treatment = ViewBindings.findChildViewById(rootView, id);
      if (treatment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type fails with ClassCastException after
      // the lookups succeed.
      return new ActivityNoConformidadesConfirmationDialogBinding((LinearLayout) rootView, documents,
          executionDate, observations, treatment);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name makes the missing view identifiable from
    // the stack trace alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
