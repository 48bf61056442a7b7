/*
 * Gives typed access to the item list and label of the horizontal-items layout. inflate attaches
 * the layout into the parent, bind finds both children there, and the parent is kept as root.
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

public final class ViewInputHorizontalItemsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView ttipo;

  private ViewInputHorizontalItemsBinding(@NonNull View rootView, @NonNull RecyclerView items,
      @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.items = items;
    this.ttipo = ttipo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputHorizontalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required: the layout is attached into it, and it is the view later searched
    // and returned by getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_horizontal_items, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputHorizontalItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      return new ViewInputHorizontalItemsBinding(rootView, items, ttipo);
    }
    // Reached only through a break, when id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
