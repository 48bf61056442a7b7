/*
 * Wraps the fragment_map_principal layout, whose root is a DrawerLayout, in a holder with no child
 * lookups. Both drawerLayout and getRoot() expose that same root view. inflate builds the tree and
 * bind only checks and casts the root.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import es.elvano.mediambiante.generica.R;

public final class FragmentMapPrincipalBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  private FragmentMapPrincipalBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPrincipalBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, callers from plain Java can still pass null, and this gives
    // a named exception instead of a failure later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a DrawerLayout; the same
    // object is passed twice to the constructor.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    return new FragmentMapPrincipalBinding((DrawerLayout) rootView, drawerLayout);
  }
}
