/*
 * Binds the dialog_listado layout, a LinearLayout root, to seven views: a button, two ImageViews,
 * an inner LinearLayout, a RecyclerView and two TextViews. The inflate methods inflate that layout
 * and call bind, which looks up the ids one after another. bind throws a NullPointerException
 * naming the first one absent; otherwise it builds the binding through the private constructor.
 * The fields never change afterwards.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogListadoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAnadir;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lNoElementos;

  /**
   * Unlike the other fields, this type comes from androidx rather than android.widget; bind still
   * finds it by id like the rest.
   */
  @NonNull
  public final RecyclerView lista;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView titulo;

  private DialogListadoBinding(@NonNull LinearLayout rootView, @NonNull Button bAnadir,
      @NonNull ImageView iNoElementos, @NonNull ImageView icon, @NonNull LinearLayout lNoElementos,
      @NonNull RecyclerView lista, @NonNull TextView tNoElementos, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.bAnadir = bAnadir;
    this.iNoElementos = iNoElementos;
    this.icon = icon;
    this.lNoElementos = lNoElementos;
    this.lista = lista;
    this.tNoElementos = tNoElementos;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view handed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogListadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing and returns the layout's root. When attachToParent is true,
    // the root is added to parent by hand, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.dialog_listado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListadoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups stop at the first miss with id holding its value. For example, when iNoElementos is
    // missing, only bAnadir has been found, and the message names iNoElementos.
    missingId: {
      id = R.id.bAnadir;
      Button bAnadir = ViewBindings.findChildViewById(rootView, id);
      if (bAnadir == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.lista;
      RecyclerView lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // All seven children are present here, and rootView must be a LinearLayout for the cast.
      return new DialogListadoBinding((LinearLayout) rootView, bAnadir, iNoElementos, icon,
          lNoElementos, lista, tNoElementos, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
