/*
 * Wraps the componente_spinner layout, whose root LinearLayout is the only view it exposes, under
 * the name lTipo. The inflate overloads create the layout and pass it to bind. bind only checks
 * for null and casts, because there are no children to look up.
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

public final class ComponenteSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lTipo;

  private ComponenteSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lTipo) {
    this.rootView = rootView;
    this.lTipo = lTipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.componente_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteSpinnerBinding bind(@NonNull View rootView) {
    // Without this check, a null root would get through the casts, since casting null succeeds,
    // and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lTipo and rootView refer to the same view, so the cast throws ClassCastException for a root
    // that is not a LinearLayout.
    LinearLayout lTipo = (LinearLayout) rootView;

    return new ComponenteSpinnerBinding((LinearLayout) rootView, lTipo);
  }
}
