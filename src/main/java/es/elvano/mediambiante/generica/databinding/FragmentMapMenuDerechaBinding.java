/*
 * Binds the fragment_map_menu_derecha layout to typed references: the root LinearLayout, a second
 * reference to that same root, and two children found by ID. inflate builds the tree and passes
 * its root to bind. bind checks the children in order and throws at the first one it cannot find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class FragmentMapMenuDerechaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contenidoMenuDer;

  @NonNull
  public final LinearLayout linearLayoutMenu;

  @NonNull
  public final ScrollView s;

  private FragmentMapMenuDerechaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contenidoMenuDer, @NonNull LinearLayout linearLayoutMenu,
      @NonNull ScrollView s) {
    this.rootView = rootView;
    this.contenidoMenuDer = contenidoMenuDer;
    this.linearLayoutMenu = linearLayoutMenu;
    this.s = s;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapMenuDerechaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapMenuDerechaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_menu_derecha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapMenuDerechaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contenidoMenuDer;
      LinearLayout contenidoMenuDer = ViewBindings.findChildViewById(rootView, id);
      if (contenidoMenuDer == null) {
        break missingId;
      }

      // linearLayoutMenu is the root itself cast to LinearLayout, not a child lookup, so it can
      // never be reported missing; it and getRoot() return the same object.
      LinearLayout linearLayoutMenu = (LinearLayout) rootView;

      // Checked after contenidoMenuDer, so if both children are absent the exception names
      // contenidoMenuDer only.
      id = R.id.s;
      ScrollView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      return new FragmentMapMenuDerechaBinding((LinearLayout) rootView, contenidoMenuDer,
          linearLayoutMenu, s);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
