/*
 * Binds a small layout made of a count text, an icon image and an image button inside a
 * LinearLayout root. Callers inflate R.layout.componente_foto_multiple or pass an existing root to
 * bind. bind resolves the three children and throws naming the first one it cannot find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteFotoMultipleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantidad;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton imagen;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout lTipo;

  private ComponenteFotoMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantidad, @NonNull ImageView icon, @NonNull ImageButton imagen,
      @NonNull LinearLayout lTipo) {
    this.rootView = rootView;
    this.cantidad = cantidad;
    this.icon = icon;
    this.imagen = imagen;
    this.lTipo = lTipo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteFotoMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteFotoMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root by parent's layout params. The
    // returned view is then the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.componente_foto_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root, otherwise the cast throws ClassCastException.
   */
  @NonNull
  public static ComponenteFotoMultipleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks cantidad, then icon, then imagen. id is updated before each check, so it names
    // whichever lookup broke out of the block.
    missingId: {
      id = R.id.cantidad;
      TextView cantidad = ViewBindings.findChildViewById(rootView, id);
      if (cantidad == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageButton imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so only the three children above can be reported
      // missing.
      LinearLayout lTipo = (LinearLayout) rootView;

      return new ComponenteFotoMultipleBinding((LinearLayout) rootView, cantidad, icon, imagen,
          lTipo);
    }
    // The name takes the package:id/name form, such as one ending in :id/imagen when that button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
