/*
 * Binds the dialog_fragment_timeline layout, a LinearLayout root, to eight child views: a button,
 * a filter EditText, an image, an inner LinearLayout, a ListView and three TextViews. The inflate
 * methods inflate the layout and delegate to bind, which resolves each child by id in turn. bind
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * find. The object keeps only the root and those views, and its fields never change.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogFragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bSalirAbajoCenter;

  @NonNull
  public final EditText editFilter;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView tDeseleccionar;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView tSalir;

  /**
   * Stores the arguments as given; bind is the only caller and has already null-checked each one.
   */
  private DialogFragmentTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull Button bSalirAbajoCenter, @NonNull EditText editFilter,
      @NonNull ImageView iNoElementos, @NonNull LinearLayout lNoElementos, @NonNull ListView list,
      @NonNull TextView tDeseleccionar, @NonNull TextView tNoElementos, @NonNull TextView tSalir) {
    this.rootView = rootView;
    this.bSalirAbajoCenter = bSalirAbajoCenter;
    this.editFilter = editFilter;
    this.iNoElementos = iNoElementos;
    this.lNoElementos = lNoElementos;
    this.list = list;
    this.tDeseleccionar = tDeseleccionar;
    this.tNoElementos = tNoElementos;
    this.tSalir = tSalir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogFragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the return value here is the layout's root,
    // not parent. parent must be set if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTimelineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Only one missing id is ever reported. If list and tSalir are both absent, id is R.id.list
    // when the break happens, and tSalir is never searched.
    missingId: {
      id = R.id.bSalirAbajoCenter;
      Button bSalirAbajoCenter = ViewBindings.findChildViewById(rootView, id);
      if (bSalirAbajoCenter == null) {
        break missingId;
      }

      id = R.id.editFilter;
      EditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tDeseleccionar;
      TextView tDeseleccionar = ViewBindings.findChildViewById(rootView, id);
      if (tDeseleccionar == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      id = R.id.tSalir;
      TextView tSalir = ViewBindings.findChildViewById(rootView, id);
      if (tSalir == null) {
        break missingId;
      }

      // All eight lookups have succeeded here; the root must also be a LinearLayout for the cast
      // to pass.
      return new DialogFragmentTimelineBinding((LinearLayout) rootView, bSalirAbajoCenter,
          editFilter, iNoElementos, lNoElementos, list, tDeseleccionar, tNoElementos, tSalir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
