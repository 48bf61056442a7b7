/*
 * Binds the selected-state list row. Besides the icon and the title, desc, desc2 and ttipo text
 * views, it exposes a bLeer button, an iconos container and a pbCargandoElementos progress bar.
 * Unlike the rows that alias their root, no public field points at the root here, so it is
 * reachable only through getRoot. inflate creates the view, and bind resolves all eight children
 * in order, failing on the first one that is absent.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowCustomBaseAdapterSelectedBinding implements ViewBinding {
  /**
   * The only way back to this root is getRoot, since no public field holds it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bLeer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView icon;

  /**
   * A nested LinearLayout found by ID, unlike the root. It must sit beneath the root for the
   * lookup to find it.
   */
  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final ProgressBar pbCargandoElementos;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ttipo;

  private RowCustomBaseAdapterSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull Button bLeer, @NonNull TextView desc, @NonNull TextView desc2,
      @NonNull ImageView icon, @NonNull LinearLayout iconos,
      @NonNull ProgressBar pbCargandoElementos, @NonNull TextView title, @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.bLeer = bLeer;
    this.desc = desc;
    this.desc2 = desc2;
    this.icon = icon;
    this.iconos = iconos;
    this.pbCargandoElementos = pbCargandoElementos;
    this.title = title;
    this.ttipo = ttipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomBaseAdapterSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach disabled, then calls addView only when attachToParent is true. In that
   * case parent must be non-null.
   */
  @NonNull
  public static RowCustomBaseAdapterSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_base_adapter_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomBaseAdapterSelectedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // bLeer is checked first, so a layout without it is reported as missing bLeer even if other
      // children are absent too.
      id = R.id.bLeer;
      Button bLeer = ViewBindings.findChildViewById(rootView, id);
      if (bLeer == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconos;
      // A child with this ID that is not a LinearLayout fails the typed assignment with
      // ClassCastException.
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

      id = R.id.pbCargandoElementos;
      ProgressBar pbCargandoElementos = ViewBindings.findChildViewById(rootView, id);
      if (pbCargandoElementos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a LinearLayout passes every lookup and
      // then throws ClassCastException.
      return new RowCustomBaseAdapterSelectedBinding((LinearLayout) rootView, bLeer, desc, desc2,
          icon, iconos, pbCargandoElementos, title, ttipo);
    }
    // id holds whichever of the eight lookups failed, and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
