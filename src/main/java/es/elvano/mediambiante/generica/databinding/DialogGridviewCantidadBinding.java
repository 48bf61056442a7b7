/*
 * Binds the dialog_gridview_cantidad layout to five views under a LinearLayout root: two buttons,
 * an EditText, an image and a TextView. The inflate methods produce the root and pass it to bind,
 * which checks all five ids in order. bind either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing id.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogGridviewCantidadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bMas;

  @NonNull
  public final Button bMenos;

  @NonNull
  public final EditText cantidad;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titulo;

  private DialogGridviewCantidadBinding(@NonNull LinearLayout rootView, @NonNull Button bMas,
      @NonNull Button bMenos, @NonNull EditText cantidad, @NonNull ImageView icon,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.bMas = bMas;
    this.bMenos = bMenos;
    this.cantidad = cantidad;
    this.icon = icon;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridviewCantidadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridviewCantidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is what comes back, because attaching is deferred to addView. parent is
    // needed when attachToParent is true, and otherwise only to give the root layout parameters.
    View root = inflater.inflate(R.layout.dialog_gridview_cantidad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridviewCantidadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // On a miss, id keeps the value just tried. With cantidad absent, bMas and bMenos are found,
    // the break leaves id as R.id.cantidad, and icon and titulo are never looked up.
    missingId: {
      id = R.id.bMas;
      Button bMas = ViewBindings.findChildViewById(rootView, id);
      if (bMas == null) {
        break missingId;
      }

      id = R.id.bMenos;
      Button bMenos = ViewBindings.findChildViewById(rootView, id);
      if (bMenos == null) {
        break missingId;
      }

      id = R.id.cantidad;
      EditText cantidad = ViewBindings.findChildViewById(rootView, id);
      if (cantidad == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; all five children were found.
      return new DialogGridviewCantidadBinding((LinearLayout) rootView, bMas, bMenos, cantidad,
          icon, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
