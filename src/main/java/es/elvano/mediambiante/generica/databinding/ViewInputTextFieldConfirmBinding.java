/*
 * Gives typed access to the icon, content text and title of the text-field confirmation layout.
 * inflate attaches the layout into the parent and binds the parent, while bind alone works on any
 * view already containing the three children.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.DfdbinImageView;

public final class ViewInputTextFieldConfirmBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DfdbinImageView icon;

  @NonNull
  public final TextView tcontenido;

  @NonNull
  public final TextView ttitulo;

  private ViewInputTextFieldConfirmBinding(@NonNull View rootView, @NonNull DfdbinImageView icon,
      @NonNull TextView tcontenido, @NonNull TextView ttitulo) {
    this.rootView = rootView;
    this.icon = icon;
    this.tcontenido = tcontenido;
    this.ttitulo = ttitulo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTextFieldConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent before inflation, since it doubles as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_text_field_confirm, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputTextFieldConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is typed as the project's DfdbinImageView, so the layout must use that class for
      // this id.
      id = R.id.icon;
      DfdbinImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tcontenido;
      TextView tcontenido = ViewBindings.findChildViewById(rootView, id);
      if (tcontenido == null) {
        break missingId;
      }

      id = R.id.ttitulo;
      TextView ttitulo = ViewBindings.findChildViewById(rootView, id);
      if (ttitulo == null) {
        break missingId;
      }

      // All three lookups succeeded. rootView is kept as given, with no cast, so any View can be
      // the root.
      return new ViewInputTextFieldConfirmBinding(rootView, icon, tcontenido, ttitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
