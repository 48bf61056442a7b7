/*
 * Gives typed access to the widgets of the activity_modulo_cementos_p5 layout, whose root is a
 * ConstraintLayout. Most of the fields are SelectorView pickers, alongside a text field with a
 * clear button and a create button. inflate builds the tree and bind fills the fields. bind checks
 * thirteen ids in a fixed order and throws a NullPointerException naming the first one absent. One
 * of those ids is a footer whose view is wrapped in its own PoweredBinding, so the footer is
 * exposed as a nested binding rather than as a plain view.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.SelectorView;

/**
 * Contiene los widgets del layout activity_modulo_cementos_p5
 */

public final class ActivityModuloCementosP5Binding implements ViewBinding {
  /**
   * The root is not exposed as a separate field here. It is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectorView activationClass;

  @NonNull
  public final SelectorView applicant;

  @NonNull
  public final Button create;

  /**
   * Pie enlazado mediante PoweredBinding
   */
  @NonNull
  public final PoweredBinding footer;

  /**
   * Botón de borrado de campo de texto
   */
  @NonNull
  public final ImageButton ibCleanText;

  @NonNull
  public final SelectorView orderClass;

  @NonNull
  public final SelectorView planificationCenter;

  @NonNull
  public final SelectorView priority;

  @NonNull
  public final SelectorView resolutionStatus;

  @NonNull
  public final SelectorView team;

  @NonNull
  public final SelectorView technicalUbications;

  @NonNull
  public final EditText text;

  @NonNull
  public final SelectorView workPost;

  /**
   * Only bind calls this constructor, after every lookup has passed. footer arrives as the nested
   * binding, not as the view found by id.
   */
  private ActivityModuloCementosP5Binding(@NonNull ConstraintLayout rootView,
      @NonNull SelectorView activationClass, @NonNull SelectorView applicant,
      @NonNull Button create, @NonNull PoweredBinding footer, @NonNull ImageButton ibCleanText,
      @NonNull SelectorView orderClass, @NonNull SelectorView planificationCenter,
      @NonNull SelectorView priority, @NonNull SelectorView resolutionStatus,
      @NonNull SelectorView team, @NonNull SelectorView technicalUbications,
      @NonNull EditText text, @NonNull SelectorView workPost) {
    this.rootView = rootView;
    this.activationClass = activationClass;
    this.applicant = applicant;
    this.create = create;
    this.footer = footer;
    this.ibCleanText = ibCleanText;
    this.orderClass = orderClass;
    this.planificationCenter = planificationCenter;
    this.priority = priority;
    this.resolutionStatus = resolutionStatus;
    this.team = team;
    this.technicalUbications = technicalUbications;
    this.text = text;
    this.workPost = workPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuloCementosP5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloCementosP5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's root. The parent, when given,
    // contributes only layout params.
    View root = inflater.inflate(R.layout.activity_modulo_cementos_p5, parent, false);
    // A non-null parent is needed whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuloCementosP5Binding bind(@NonNull View rootView) {
    // Se sale del bloque en la primera vista que falte y se informa de su id
    int id;
    missingId: {
      // Layout ids use underscores while the fields use camel case. For example,
      // R.id.activation_class fills activationClass. Renaming the id in the layout changes the
      // constant used here.
      id = R.id.activation_class;
      SelectorView activationClass = ViewBindings.findChildViewById(rootView, id);
      if (activationClass == null) {
        break missingId;
      }

      id = R.id.applicant;
      SelectorView applicant = ViewBindings.findChildViewById(rootView, id);
      if (applicant == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.footer;
      // The footer is found as a plain View, because only its existence is checked here before it
      // is handed to the nested binding.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws therefore propagates
      // from here before ibCleanText or later ids are checked.
      PoweredBinding binding_footer = PoweredBinding.bind(footer);

      id = R.id.ibCleanText;
      ImageButton ibCleanText = ViewBindings.findChildViewById(rootView, id);
      if (ibCleanText == null) {
        break missingId;
      }

      id = R.id.order_class;
      SelectorView orderClass = ViewBindings.findChildViewById(rootView, id);
      if (orderClass == null) {
        break missingId;
      }

      id = R.id.planification_center;
      SelectorView planificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (planificationCenter == null) {
        break missingId;
      }

      id = R.id.priority;
      SelectorView priority = ViewBindings.findChildViewById(rootView, id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.resolution_status;
      SelectorView resolutionStatus = ViewBindings.findChildViewById(rootView, id);
      if (resolutionStatus == null) {
        break missingId;
      }

      id = R.id.team;
      SelectorView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      id = R.id.technical_ubications;
      SelectorView technicalUbications = ViewBindings.findChildViewById(rootView, id);
      if (technicalUbications == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.work_post;
      SelectorView workPost = ViewBindings.findChildViewById(rootView, id);
      if (workPost == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all thirteen lookups. A
      // root of another type is therefore detected last, as a ClassCastException, not as a
      // missing-view error.
      return new ActivityModuloCementosP5Binding((ConstraintLayout) rootView, activationClass,
          applicant, create, binding_footer, ibCleanText, orderClass, planificationCenter, priority,
          resolutionStatus, team, technicalUbications, text, workPost);
    }
    // id still holds the constant set just before the failed lookup. Its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
