/*
 * View binding for the empty-list layout: both inflate overloads inflate
 * R.layout.layout_empty_list and pass its root to bind, which wraps it, and bind can also wrap a
 * root inflated elsewhere.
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

/**
 * Holds the views of layout_empty_list, the notice that list screens include as empty_list. It has
 * no views with ids, only its root.
 */
public final class LayoutEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEmptyListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout parameters, but attaching is left to addView so that
    // the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming rootView, and a root that is not a
    // LinearLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutEmptyListBinding((LinearLayout) rootView);
  }
}
