/*
 * Binds the form_toolbar_separator_thin layout, which has no views to look up; bind just wraps the
 * inflated root, so getRoot is all the binding offers.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.elvano.mediambiante.generica.R;

public final class FormToolbarSeparatorThinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FormToolbarSeparatorThinBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormToolbarSeparatorThinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormToolbarSeparatorThinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_toolbar_separator_thin, parent, false);
    // With attachToParent true, parent must not be null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormToolbarSeparatorThinBinding bind(@NonNull View rootView) {
    // Guards the only input, because nothing else here touches rootView before it is stored; any
    // non-null View passes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FormToolbarSeparatorThinBinding(rootView);
  }
}
