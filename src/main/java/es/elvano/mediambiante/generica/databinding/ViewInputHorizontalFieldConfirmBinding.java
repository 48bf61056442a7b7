/*
 * Gives typed access to the item list and title of the horizontal confirmation layout. It looks up
 * the same two ids as the file-field confirmation binding but inflates its own layout resource.
 * inflate attaches that layout into the parent and hands the parent to bind, which keeps it as the
 * root.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ViewInputHorizontalFieldConfirmBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView ttitulo;

  private ViewInputHorizontalFieldConfirmBinding(@NonNull View rootView,
      @NonNull RecyclerView items, @NonNull TextView ttitulo) {
    this.rootView = rootView;
    this.items = items;
    this.ttitulo = ttitulo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputHorizontalFieldConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation must come before bind, since the lookups only succeed once the layout's views are
    // children of parent.
    inflater.inflate(R.layout.view_input_horizontal_field_confirm, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputHorizontalFieldConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If items is missing, the block is left before ttitulo is even searched, so the error names
      // items alone.
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ttitulo;
      TextView ttitulo = ViewBindings.findChildViewById(rootView, id);
      if (ttitulo == null) {
        break missingId;
      }

      return new ViewInputHorizontalFieldConfirmBinding(rootView, items, ttitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
