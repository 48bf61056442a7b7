/*
 * Binds the item_autocomplete_direccion layout to typed references for a title text, a description
 * text and the root LinearLayout, which is also exposed as layoutGeneral. inflate builds the tree
 * and passes the root to bind. bind resolves both text views by ID and throws, naming the first
 * one it cannot find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ItemAutocompleteDireccionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView titulo;

  private ItemAutocompleteDireccionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descripcion, @NonNull LinearLayout layoutGeneral, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.layoutGeneral = layoutGeneral;
    this.titulo = titulo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutocompleteDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_autocomplete_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteDireccionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if both text views are absent, only descripcion is reported.
      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      // Comes from the root rather than a lookup, so it never causes the missing-view exception; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      // id is updated before this lookup so a break from here reports titulo.
      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      return new ItemAutocompleteDireccionBinding((LinearLayout) rootView, descripcion,
          layoutGeneral, titulo);
    }
    // Reached only after a break, with id naming the unresolved view; getResourceName turns it
    // into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
