/*
 * Binds the activity_manual_up_container layout, a ConstraintLayout root with twenty-one
 * identified children: seven buttons, three text inputs, three guidelines, four nested
 * ConstraintLayouts, one image and three text views. Construction runs from inflate to bind to the
 * private constructor. bind refuses to build the holder while any of the twenty-one is missing, so
 * each public field is non-null once an instance exists. Nothing here reads or writes the views'
 * contents; the class only gathers references for the code that drives the screen.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityManualUpContainerBinding {
  /**
   * Only exposed through getRoot and getRoot_2; no public field holds the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImageViewResiduo;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button100;

  @NonNull
  public final Button button25;

  @NonNull
  public final Button button50;

  @NonNull
  public final Button button75;

  @NonNull
  public final Button buttonOverload;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final EditText contentResiduo;

  @NonNull
  public final EditText contentRfid;

  @NonNull
  public final EditText contentVehicle;

  /**
   * Guidelines are looked up by id like any other child, so a layout that drops one fails bind
   * even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  /**
   * Despite its name, the lookup types this as ConstraintLayout, and the same holds for
   * linearLayout2, linearLayout21 and linearLayout22; a LinearLayout under one of these ids fails
   * bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout01;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final ConstraintLayout linearLayout21;

  @NonNull
  public final ConstraintLayout linearLayout22;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  /**
   * Private, so the twenty-two references, the root included, come only from bind after every null
   * check has passed.
   */
  private ActivityManualUpContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImageViewResiduo, @NonNull Button button0, @NonNull Button button100,
      @NonNull Button button25, @NonNull Button button50, @NonNull Button button75,
      @NonNull Button buttonOverload, @NonNull Button buttonSend,
      @NonNull EditText contentResiduo, @NonNull EditText contentRfid,
      @NonNull EditText contentVehicle, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout linearLayout01, @NonNull ConstraintLayout linearLayout2,
      @NonNull ConstraintLayout linearLayout21, @NonNull ConstraintLayout linearLayout22,
      @NonNull TextView textView01, @NonNull TextView textView10, @NonNull TextView textView11) {
    this.rootView = rootView;
    this.ImageViewResiduo = ImageViewResiduo;
    this.button0 = button0;
    this.button100 = button100;
    this.button25 = button25;
    this.button50 = button50;
    this.button75 = button75;
    this.buttonOverload = buttonOverload;
    this.buttonSend = buttonSend;
    this.contentResiduo = contentResiduo;
    this.contentRfid = contentRfid;
    this.contentVehicle = contentVehicle;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.linearLayout01 = linearLayout01;
    this.linearLayout2 = linearLayout2;
    this.linearLayout21 = linearLayout21;
    this.linearLayout22 = linearLayout22;
    this.textView01 = textView01;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  /**
   * Returns the root as View via getRoot_2, which keeps the ConstraintLayout type for callers that
   * need it.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and carries no container layout
   * parameters.
   */
  @NonNull
  public static ActivityManualUpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root to parent when attachToParent is true, which keeps
   * bind working on the layout's own root; a null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static ActivityManualUpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manual_up_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. For example, if content_rfid is
   * absent but content_vehicle is present, id still holds the content_rfid id when the break runs,
   * so the message names content_rfid and content_vehicle is never searched.
   */
  @NonNull
  public static ActivityManualUpContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null when no descendant has this id, and a view of another type
      // than ImageView fails with ClassCastException on assignment instead of a null.
      id = R.id.ImageViewResiduo;
      ImageView ImageViewResiduo = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewResiduo == null) {
        break missingId;
      }

      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button100;
      Button button100 = ViewBindings.findChildViewById(rootView, id);
      if (button100 == null) {
        break missingId;
      }

      id = R.id.button25;
      Button button25 = ViewBindings.findChildViewById(rootView, id);
      if (button25 == null) {
        break missingId;
      }

      id = R.id.button50;
      Button button50 = ViewBindings.findChildViewById(rootView, id);
      if (button50 == null) {
        break missingId;
      }

      id = R.id.button75;
      Button button75 = ViewBindings.findChildViewById(rootView, id);
      if (button75 == null) {
        break missingId;
      }

      id = R.id.buttonOverload;
      Button buttonOverload = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverload == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // The Java names drop the underscores of the XML ids, so the content_residuo view lands in
      // contentResiduo; searches must use the R.id names.
      id = R.id.content_residuo;
      EditText contentResiduo = ViewBindings.findChildViewById(rootView, id);
      if (contentResiduo == null) {
        break missingId;
      }

      id = R.id.content_rfid;
      EditText contentRfid = ViewBindings.findChildViewById(rootView, id);
      if (contentRfid == null) {
        break missingId;
      }

      id = R.id.content_vehicle;
      EditText contentVehicle = ViewBindings.findChildViewById(rootView, id);
      if (contentVehicle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.linearLayout01;
      ConstraintLayout linearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout01 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      ConstraintLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.linearLayout22;
      ConstraintLayout linearLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.textView01;
      TextView textView01 = ViewBindings.findChildViewById(rootView, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // passes every child check and then throws ClassCastException.
      return new ActivityManualUpContainerBinding((ConstraintLayout) rootView, ImageViewResiduo,
          button0, button100, button25, button50, button75, buttonOverload, buttonSend,
          contentResiduo, contentRfid, contentVehicle, guideline, guideline1, guideline2,
          linearLayout01, linearLayout2, linearLayout21, linearLayout22, textView01, textView10,
          textView11);
    }
    // The message carries the full resource name, e.g.
    // "es.elvano.mediambiante.generica:id/buttonSend".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind itself, so inflate and direct bind calls fail the same way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
