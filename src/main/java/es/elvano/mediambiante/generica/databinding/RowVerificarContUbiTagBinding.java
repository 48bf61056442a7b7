/*
 * Binds the row_verificar_cont_ubi_tag layout, a root LinearLayout with an iEliminar ImageView and
 * a tTag TextView. Both inflate paths end in bind, which finds the two children and builds the
 * instance only if both exist.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowVerificarContUbiTagBinding implements ViewBinding {
  /**
   * Shared with layoutGeneral: bind passes the same root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iEliminar;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tTag;

  private RowVerificarContUbiTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iEliminar, @NonNull LinearLayout layoutGeneral,
      @NonNull TextView tTag) {
    this.rootView = rootView;
    this.iEliminar = iEliminar;
    this.layoutGeneral = layoutGeneral;
    this.tTag = tTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVerificarContUbiTagBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created detached, with no parent layout params. The caller places getRoot() into
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVerificarContUbiTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the row root. Any attach requested by the caller is
    // done next, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_verificar_cont_ubi_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVerificarContUbiTagBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iEliminar;
      ImageView iEliminar = ViewBindings.findChildViewById(rootView, id);
      if (iEliminar == null) {
        break missingId;
      }

      // Sits between the two lookups but does no search. Its only failure mode is the cast, when
      // the root is not a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tTag;
      TextView tTag = ViewBindings.findChildViewById(rootView, id);
      if (tTag == null) {
        break missingId;
      }

      return new RowVerificarContUbiTagBinding((LinearLayout) rootView, iEliminar, layoutGeneral,
          tTag);
    }
    // Only two ids can be named here. iEliminar is reported if it is absent, and tTag is reported
    // only when iEliminar was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
