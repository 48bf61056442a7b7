/*
 * Wraps the componente_linea layout, a LinearLayout root holding one child view with id linea.
 * inflate builds the layout and passes its root to bind, which casts the root and looks up that
 * single child. The root is available both through getRoot and as layoutGeneral.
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

public final class ComponenteLineaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGeneral;

  /**
   * This is typed as a plain View, so callers can set its background or visibility but nothing
   * more specific without a cast.
   */
  @NonNull
  public final View linea;

  private ComponenteLineaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGeneral, @NonNull View linea) {
    this.rootView = rootView;
    this.layoutGeneral = layoutGeneral;
    this.linea = linea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteLineaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteLineaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.componente_linea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteLineaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    missingId: {
      // The root is reused as layoutGeneral. The cast throws ClassCastException for any
      // non-LinearLayout root before the linea lookup runs.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      // linea is the only lookup, so a missing linea is the only case that reaches the exception
      // below.
      id = R.id.linea;
      View linea = ViewBindings.findChildViewById(rootView, id);
      if (linea == null) {
        break missingId;
      }

      return new ComponenteLineaBinding((LinearLayout) rootView, layoutGeneral, linea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
