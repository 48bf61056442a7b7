/*
 * Binds the row_verificar_cont_ubi_cont_tag layout: an icon, two nested LinearLayouts
 * (lTagAnteriror and lTagAntes), and four TextViews under a root LinearLayout. The inflate
 * overloads produce the root view and delegate to bind. bind resolves the seven children in
 * declaration order and fails on the first absent one. A constructed instance therefore has every
 * field set, with layoutGeneral and rootView being the same root view.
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

public final class RowVerificarContUbiContTagBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gives it the same object as layoutGeneral.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * lTagAnteriror and lTagAntes are separate views, each found by its own id. The spelling
   * lTagAnteriror matches R.id.lTagAnteriror, so renaming the field alone breaks the lookup link.
   */
  @NonNull
  public final LinearLayout lTagAnteriror;

  @NonNull
  public final LinearLayout lTagAntes;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tTagAnterior;

  @NonNull
  public final TextView tTagEtiquetaAnterior;

  @NonNull
  public final TextView tTagEtiquetaNuevo;

  @NonNull
  public final TextView tTagNuevo;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it.
   */
  private RowVerificarContUbiContTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout lTagAnteriror, @NonNull LinearLayout lTagAntes,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView tTagAnterior,
      @NonNull TextView tTagEtiquetaAnterior, @NonNull TextView tTagEtiquetaNuevo,
      @NonNull TextView tTagNuevo) {
    this.rootView = rootView;
    this.icon = icon;
    this.lTagAnteriror = lTagAnteriror;
    this.lTagAntes = lTagAntes;
    this.layoutGeneral = layoutGeneral;
    this.tTagAnterior = tTagAnterior;
    this.tTagEtiquetaAnterior = tTagEtiquetaAnterior;
    this.tTagEtiquetaNuevo = tTagEtiquetaNuevo;
    this.tTagNuevo = tTagNuevo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVerificarContUbiContTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not set from any container until
    // the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVerificarContUbiContTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this row's root. When attachToParent
    // is true, the add is done on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_verificar_cont_ubi_cont_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVerificarContUbiContTagBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lTagAnteriror;
      LinearLayout lTagAnteriror = ViewBindings.findChildViewById(rootView, id);
      if (lTagAnteriror == null) {
        break missingId;
      }

      id = R.id.lTagAntes;
      LinearLayout lTagAntes = ViewBindings.findChildViewById(rootView, id);
      if (lTagAntes == null) {
        break missingId;
      }

      // The root itself is used rather than a looked-up child, so no id is recorded for it. The
      // cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tTagAnterior;
      TextView tTagAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tTagAnterior == null) {
        break missingId;
      }

      id = R.id.tTagEtiquetaAnterior;
      TextView tTagEtiquetaAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tTagEtiquetaAnterior == null) {
        break missingId;
      }

      id = R.id.tTagEtiquetaNuevo;
      TextView tTagEtiquetaNuevo = ViewBindings.findChildViewById(rootView, id);
      if (tTagEtiquetaNuevo == null) {
        break missingId;
      }

      id = R.id.tTagNuevo;
      TextView tTagNuevo = ViewBindings.findChildViewById(rootView, id);
      if (tTagNuevo == null) {
        break missingId;
      }

      return new RowVerificarContUbiContTagBinding((LinearLayout) rootView, icon, lTagAnteriror,
          lTagAntes, layoutGeneral, tTagAnterior, tTagEtiquetaAnterior, tTagEtiquetaNuevo,
          tTagNuevo);
    }
    // getResourceName turns the numeric id left from the failed lookup into its readable name. For
    // example, if lTagAntes is absent, icon and lTagAnteriror pass, and the message names
    // R.id.lTagAntes, not any of the four later TextViews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
