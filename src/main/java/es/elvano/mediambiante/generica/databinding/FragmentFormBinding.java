/*
 * Binds the fragment_form layout to typed view references. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up the single required child by ID and wraps it
 * together with the root, throwing instead of returning a partial holder when the child is absent.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class FragmentFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contenedorPrincipal;

  private FragmentFormBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contenedorPrincipal) {
    this.rootView = rootView;
    this.contenedorPrincipal = contenedorPrincipal;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // gets the tree it expects; parent only supplies layout parameters until it is added below.
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves this labelled block by break, with id still holding the failing ID,
    // which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.contenedorPrincipal;
      LinearLayout contenedorPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (contenedorPrincipal == null) {
        break missingId;
      }

      return new FragmentFormBinding((LinearLayout) rootView, contenedorPrincipal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
