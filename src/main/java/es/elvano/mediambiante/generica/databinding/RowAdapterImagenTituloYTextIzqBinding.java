/*
 * Turns a row layout into typed references. An inflater call, or a view the caller already has,
 * goes through bind, which finds an image view and two text views beneath a LinearLayout root and
 * hands them, with the root, to the private constructor. Every field is final and set once. A
 * layout that lacks any required child yields no binding, only a NullPointerException naming that
 * child.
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

public final class RowAdapterImagenTituloYTextIzqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView tSubtitulo;

  @NonNull
  public final TextView tTitulo;

  private RowAdapterImagenTituloYTextIzqBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout linearGeneral, @NonNull TextView tSubtitulo,
      @NonNull TextView tTitulo) {
    this.rootView = rootView;
    this.icon = icon;
    this.linearGeneral = linearGeneral;
    this.tSubtitulo = tSubtitulo;
    this.tTitulo = tTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAdapterImagenTituloYTextIzqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAdapterImagenTituloYTextIzqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated row rather than the
    // parent, and that row is what bind needs as its root; the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.row_adapter_imagen_titulo_y_text_izq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAdapterImagenTituloYTextIzqBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported by the exception below.
    int id;
    // Lookups run in this order, so if both icon and tTitulo are absent the exception names icon,
    // the first one checked.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.tSubtitulo;
      TextView tSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tSubtitulo == null) {
        break missingId;
      }

      id = R.id.tTitulo;
      TextView tTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tTitulo == null) {
        break missingId;
      }

      return new RowAdapterImagenTituloYTextIzqBinding((LinearLayout) rootView, icon, linearGeneral,
          tSubtitulo, tTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
