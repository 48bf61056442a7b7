/*
 * Gives typed access to a survey form: four question inputs, a shop name input, and a footer
 * exposed as its own nested binding. Both inflate overloads build activity_survey and pass the
 * root to bind, which finds each child in order and, for the footer, binds the found view again
 * through PoweredBinding before the private constructor stores everything. A missing child ends
 * bind before construction, so every returned binding has all six fields set.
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
import es.elvano.mediambiante.generica.R;

public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields this holds the nested binding made from the footer view, not the view
   * itself.
   */
  @NonNull
  public final PoweredBinding footer;

  @NonNull
  public final InputTextFormComponentView question1;

  @NonNull
  public final InputTextFormComponentView question2;

  @NonNull
  public final InputTextFormComponentView question3;

  @NonNull
  public final InputTextFormComponentView question4;

  @NonNull
  public final InputTextFormComponentView shopName;

  private ActivitySurveyBinding(@NonNull ConstraintLayout rootView, @NonNull PoweredBinding footer,
      @NonNull InputTextFormComponentView question1,
      @NonNull InputTextFormComponentView question2,
      @NonNull InputTextFormComponentView question3,
      @NonNull InputTextFormComponentView question4,
      @NonNull InputTextFormComponentView shopName) {
    this.rootView = rootView;
    this.footer = footer;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.question4 = question4;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout params but not attached; attachToParent alone decides
    // the manual addView below.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an error naming its id.
    int id;
    missingId: {
      id = R.id.footer;
      // Looked up as a plain View because typed access to the footer comes from PoweredBinding
      // rather than a view class.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested bind runs before the questions are checked, so it runs even if a later lookup
      // then fails; a null footer never reaches it because of the break above.
      PoweredBinding binding_footer = PoweredBinding.bind(footer);

      id = R.id.question1;
      InputTextFormComponentView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      InputTextFormComponentView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      InputTextFormComponentView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question4;
      InputTextFormComponentView question4 = ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.shop_name;
      InputTextFormComponentView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      return new ActivitySurveyBinding((ConstraintLayout) rootView, binding_footer, question1,
          question2, question3, question4, shopName);
    }
    // If shop_name is the only child absent, id is R.id.shop_name here, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
