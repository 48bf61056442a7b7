/*
 * Binds the dialog_resumen_envio_foto layout to typed fields: its LinearLayout root, the
 * contenedorFijo and contenedorPrincipal LinearLayouts, and a ScrollView. inflate always hands the
 * new root to bind. bind checks the three children in declaration order and stops at the first
 * missing one. Because the constructor is private and only bind calls it, no instance exists with
 * a null view.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogResumenEnvioFotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contenedorFijo;

  @NonNull
  public final LinearLayout contenedorPrincipal;

  @NonNull
  public final ScrollView s;

  /**
   * Takes views that bind has already checked and only stores them; it does no lookups of its own.
   */
  private DialogResumenEnvioFotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contenedorFijo, @NonNull LinearLayout contenedorPrincipal,
      @NonNull ScrollView s) {
    this.rootView = rootView;
    this.contenedorFijo = contenedorFijo;
    this.contenedorPrincipal = contenedorPrincipal;
    this.s = s;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumenEnvioFotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumenEnvioFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_resumen_envio_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumenEnvioFotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contenedorFijo;
      LinearLayout contenedorFijo = ViewBindings.findChildViewById(rootView, id);
      if (contenedorFijo == null) {
        break missingId;
      }

      id = R.id.contenedorPrincipal;
      LinearLayout contenedorPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (contenedorPrincipal == null) {
        break missingId;
      }

      id = R.id.s;
      ScrollView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all three lookups succeed, so a root of
      // another type throws a ClassCastException instead of the missing-view error.
      return new DialogResumenEnvioFotoBinding((LinearLayout) rootView, contenedorFijo,
          contenedorPrincipal, s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
