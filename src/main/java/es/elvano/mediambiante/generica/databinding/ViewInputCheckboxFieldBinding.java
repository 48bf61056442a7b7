/*
 * Gives typed access to the grid and the label of the checkbox-field layout. inflate puts the
 * layout's views straight into the given parent and binds that parent, so the parent, not a new
 * view, serves as the root. bind can also be used alone on a view that already contains both
 * children.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ViewInputCheckboxFieldBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GridView grid;

  @NonNull
  public final TextView ttipo;

  private ViewInputCheckboxFieldBinding(@NonNull View rootView, @NonNull GridView grid,
      @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.grid = grid;
    this.ttipo = ttipo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputCheckboxFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Nullness annotations are not enforced at run time, so a null parent is stopped here with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_checkbox_field, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputCheckboxFieldBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the return and falls into the error path below. If
    // grid and ttipo are both absent, only grid is named, since it is checked first.
    missingId: {
      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      return new ViewInputCheckboxFieldBinding(rootView, grid, ttipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
