/*
 * Binds the activity_no_conformidades_confirmation layout, a LinearLayout root holding one file
 * input and three text inputs. inflate builds the tree, and bind resolves the four ids in order
 * into final fields. The returned binding has every field set; a layout missing any id makes bind
 * throw with that id's name instead.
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

import es.elvano.mediambiante.generica.ComponentView.InputFileFormComponentView;
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;

public final class ActivityNoConformidadesConfirmationBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputFileFormComponentView documents;

  @NonNull
  public final InputTextFormComponentView executionDate;

  @NonNull
  public final InputTextFormComponentView observations;

  @NonNull
  public final InputTextFormComponentView treatment;

  /**
   * Private so that instances come only from bind, which has checked every view for null.
   */
  private ActivityNoConformidadesConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull InputFileFormComponentView documents,
      @NonNull InputTextFormComponentView executionDate,
      @NonNull InputTextFormComponentView observations,
      @NonNull InputTextFormComponentView treatment) {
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
  public static ActivityNoConformidadesConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot to its own
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConformidadesConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not parent. Attachment
    // happens through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_no_conformidades_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConformidadesConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set. For example, if execution_date
    // is missing, id equals R.id.execution_date at the break, and the observations and treatment
    // lookups never run.
    missingId: {
      id = R.id.documents;
      InputFileFormComponentView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.execution_date;
      InputTextFormComponentView executionDate = ViewBindings.findChildViewById(rootView, id);
      if (executionDate == null) {
        break missingId;
      }

      id = R.id.observations;
      InputTextFormComponentView observations = ViewBindings.findChildViewById(rootView, id);
      if (observations == null) {
        break missingId;
      }

      id = R.id.treatment;
      InputTextFormComponentView treatment = ViewBindings.findChildViewById(rootView, id);
      if (treatment == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ActivityNoConformidadesConfirmationBinding((LinearLayout) rootView, documents,
          executionDate, observations, treatment);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that name, rather than being
    // left as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
