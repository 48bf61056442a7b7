/*
 * Gives typed access to the grid-input layout: a RecyclerView of items, a frame named leftItem and
 * the label. inflate attaches the layout to the parent and binds the parent, so getRoot returns
 * that parent.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ViewInputGridBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final FrameLayout leftItem;

  @NonNull
  public final TextView ttipo;

  private ViewInputGridBinding(@NonNull View rootView, @NonNull RecyclerView items,
      @NonNull FrameLayout leftItem, @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.items = items;
    this.leftItem = leftItem;
    this.ttipo = ttipo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to inflate into or to bind, so it is turned away at once
    // with a named NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go items, left_item, ttipo, and the first one that returns null breaks out. With
    // only ttipo absent, the message names ttipo after the first two were found.
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.left_item;
      FrameLayout leftItem = ViewBindings.findChildViewById(rootView, id);
      if (leftItem == null) {
        break missingId;
      }

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, or whatever view was given to bind
      // directly.
      return new ViewInputGridBinding(rootView, items, leftItem, ttipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
