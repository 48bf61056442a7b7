/*
 * Binds a layout with a LinearLayout root containing another LinearLayout, a progress bar, a
 * horizontal scroll view and a text view. The inflate overloads create
 * R.layout.componente_icon_horizontal and pass its root to bind. bind finds each child by ID,
 * throws if one is missing, and otherwise builds a binding whose final fields all point into that
 * tree.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteIconHorizontalBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by ID, unlike linearTipoFoto, which is the root.
   */
  @NonNull
  public final LinearLayout lTipoFoto;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout linearTipoFoto;

  @NonNull
  public final ProgressBar pbCargandoElementos;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tTipoFoto;

  private ComponenteIconHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lTipoFoto, @NonNull LinearLayout linearTipoFoto,
      @NonNull ProgressBar pbCargandoElementos, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tTipoFoto) {
    this.rootView = rootView;
    this.lTipoFoto = lTipoFoto;
    this.linearTipoFoto = linearTipoFoto;
    this.pbCargandoElementos = pbCargandoElementos;
    this.scrollView = scrollView;
    this.tTipoFoto = tTipoFoto;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteIconHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteIconHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, so the returned view is the
    // layout root. It is added to parent afterwards only if attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.componente_icon_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ComponenteIconHorizontalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run as lTipoFoto, pbCargandoElementos, scrollView, tTipoFoto. With both
    // pbCargandoElementos and tTipoFoto absent, id still holds pbCargandoElementos at the break,
    // so that is the view named.
    missingId: {
      id = R.id.lTipoFoto;
      LinearLayout lTipoFoto = ViewBindings.findChildViewById(rootView, id);
      if (lTipoFoto == null) {
        break missingId;
      }

      // Comes from the root cast rather than a lookup, so it is never reported missing.
      LinearLayout linearTipoFoto = (LinearLayout) rootView;

      id = R.id.pbCargandoElementos;
      ProgressBar pbCargandoElementos = ViewBindings.findChildViewById(rootView, id);
      if (pbCargandoElementos == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tTipoFoto;
      TextView tTipoFoto = ViewBindings.findChildViewById(rootView, id);
      if (tTipoFoto == null) {
        break missingId;
      }

      return new ComponenteIconHorizontalBinding((LinearLayout) rootView, lTipoFoto, linearTipoFoto,
          pbCargandoElementos, scrollView, tTipoFoto);
    }
    // The failing ID is resolved to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
