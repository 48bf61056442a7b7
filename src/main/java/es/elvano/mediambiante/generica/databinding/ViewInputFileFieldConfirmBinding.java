/*
 * Gives typed access to the item list and the title of the file-field confirmation layout. inflate
 * attaches the layout to the parent, then bind finds the two children inside that parent and keeps
 * the parent as root.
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

public final class ViewInputFileFieldConfirmBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView ttitulo;

  private ViewInputFileFieldConfirmBinding(@NonNull View rootView, @NonNull RecyclerView items,
      @NonNull TextView ttitulo) {
    this.rootView = rootView;
    this.items = items;
    this.ttitulo = ttitulo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputFileFieldConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why the parent and not the returned view is passed to bind.
    inflater.inflate(R.layout.view_input_file_field_confirm, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputFileFieldConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ViewInputFileFieldConfirmBinding(rootView, items, ttitulo);
    }
    // getResourceName turns the numeric id left in id into its readable package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
