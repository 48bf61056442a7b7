/*
 * Holds direct references to the views of the row_listado_adapter layout, so callers can reach
 * them without looking each one up again. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root to bind. bind
 * checks that each of the eight child views exists and uses the root LinearLayout itself as
 * layoutGeneral. Only then does it call the private constructor, so every public field of an
 * instance is non-null.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowListadoAdapterBinding implements ViewBinding {
  /**
   * rootView and layoutGeneral are the same object, because bind passes the root for both; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iSincroniza;

  @NonNull
  public final ProgressBar iSincronizaProgress;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView mensajeError;

  @NonNull
  public final TextView tSubTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private RowListadoAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView iSincroniza,
      @NonNull ProgressBar iSincronizaProgress, @NonNull ImageView icon,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView leftTitle,
      @NonNull TextView mensajeError, @NonNull TextView tSubTitle, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.iSincroniza = iSincroniza;
    this.iSincronizaProgress = iSincronizaProgress;
    this.icon = icon;
    this.layoutGeneral = layoutGeneral;
    this.leftTitle = leftTitle;
    this.mensajeError = mensajeError;
    this.tSubTitle = tSubTitle;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListadoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and stays
    // detached until the caller adds getRoot() to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListadoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true. The parent
    // still supplies the root's layout params, and the attach is done by hand below. This way bind
    // receives the row root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.row_listado_adapter, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListadoAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iSincroniza;
      ImageView iSincroniza = ViewBindings.findChildViewById(rootView, id);
      if (iSincroniza == null) {
        break missingId;
      }

      id = R.id.iSincronizaProgress;
      ProgressBar iSincronizaProgress = ViewBindings.findChildViewById(rootView, id);
      if (iSincronizaProgress == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is done for layoutGeneral, so it can never be the reported missing id. The cast
      // throws ClassCastException if the view given to bind is not a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.mensajeError;
      TextView mensajeError = ViewBindings.findChildViewById(rootView, id);
      if (mensajeError == null) {
        break missingId;
      }

      id = R.id.tSubTitle;
      TextView tSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tSubTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new RowListadoAdapterBinding((LinearLayout) rootView, iSincroniza, iSincronizaProgress,
          icon, layoutGeneral, leftTitle, mensajeError, tSubTitle, title, title2);
    }
    // id still holds the id of the lookup that failed. For example, if a layout lacks tSubTitle,
    // the first five lookups pass and the sixth breaks out. The message then ends with the
    // resource name of R.id.tSubTitle, in the form package:id/tSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
