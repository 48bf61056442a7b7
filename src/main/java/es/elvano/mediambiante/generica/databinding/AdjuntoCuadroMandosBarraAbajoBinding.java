/*
 * Wraps the adjunto_cuadro_mandos_barra_abajo layout, whose LinearLayout root has no child views
 * that need binding. The inflate overloads build the tree and pass it to bind, which only checks
 * the root and casts it.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.elvano.mediambiante.generica.R;

public final class AdjuntoCuadroMandosBarraAbajoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdjuntoCuadroMandosBarraAbajoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjuntoCuadroMandosBarraAbajoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjuntoCuadroMandosBarraAbajoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching happens afterwards and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adjunto_cuadro_mandos_barra_abajo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjuntoCuadroMandosBarraAbajoBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked, and the parameter name
    // is used as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdjuntoCuadroMandosBarraAbajoBinding((LinearLayout) rootView);
  }
}
