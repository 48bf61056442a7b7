/*
 * Binds the dialog_observaciones layout to its two required children, an EditText and an
 * ImageButton, under a LinearLayout root. Both inflate methods delegate to bind, which finds the
 * two ids in order and throws a NullPointerException naming whichever is missing first.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogObservacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editObservaciones;

  @NonNull
  public final ImageButton speakButton;

  private DialogObservacionesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editObservaciones, @NonNull ImageButton speakButton) {
    this.rootView = rootView;
    this.editObservaciones = editObservaciones;
    this.speakButton = speakButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObservacionesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached, with no parent to supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObservacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that the layout's root, not parent, is returned; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_observaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObservacionesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // If both views are missing, id stays R.id.editObservaciones, and speakButton is never
    // searched.
    missingId: {
      id = R.id.editObservaciones;
      EditText editObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (editObservaciones == null) {
        break missingId;
      }

      id = R.id.speakButton;
      ImageButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs a LinearLayout root.
      return new DialogObservacionesBinding((LinearLayout) rootView, editObservaciones, speakButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
