/*
 * Gives typed access to the icon and the two text views of the componente_dialog_generico layout.
 * inflate builds the tree and hands it to bind, which checks each child and then calls the private
 * constructor. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * LinearLayout.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteDialogGenericoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tcontenido;

  @NonNull
  public final TextView ttitulo;

  private ComponenteDialogGenericoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tcontenido, @NonNull TextView ttitulo) {
    this.rootView = rootView;
    this.icon = icon;
    this.tcontenido = tcontenido;
    this.ttitulo = ttitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteDialogGenericoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogGenericoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.componente_dialog_generico, parent, false);
    // parent is nullable in the signature, but it must be non-null whenever attachToParent is
    // true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogGenericoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order icon, tcontenido, ttitulo, and that order decides which
      // missing id is reported.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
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

      // The unchecked cast means a root that is not a LinearLayout fails with ClassCastException,
      // but only after all three children were found.
      return new ComponenteDialogGenericoBinding((LinearLayout) rootView, icon, tcontenido,
          ttitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
