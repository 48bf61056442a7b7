/*
 * Wraps componente_boton. bind finds the Button with id boton and exposes the LinearLayout root
 * twice: as rootView through getRoot and as the public layoutGeneral. The inflate overloads
 * inflate the layout and pass the result to bind, which throws a NullPointerException naming boton
 * if that child is absent.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteBotonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button boton;

  @NonNull
  public final LinearLayout layoutGeneral;

  private ComponenteBotonBinding(@NonNull LinearLayout rootView, @NonNull Button boton,
      @NonNull LinearLayout layoutGeneral) {
    this.rootView = rootView;
    this.boton = boton;
    this.layoutGeneral = layoutGeneral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteBotonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteBotonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout parameters; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.componente_boton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteBotonBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.boton;
      Button boton = ViewBindings.findChildViewById(rootView, id);
      if (boton == null) {
        break missingId;
      }

      // Taken from the root itself, so no lookup can fail for it.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      return new ComponenteBotonBinding((LinearLayout) rootView, boton, layoutGeneral);
    }
    // Only reached after a break, when id holds the boton id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
