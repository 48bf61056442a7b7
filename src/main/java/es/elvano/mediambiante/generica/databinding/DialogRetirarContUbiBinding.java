/*
 * Holds typed references to the views of the dialog_retirar_cont_ubi layout: a LinearLayout root
 * plus nine named children, among them a Button, two ImageViews, two LinearLayouts, a RecyclerView
 * and three TextViews. Every instance is created through bind, either called directly on an
 * existing view or from an inflate overload that first builds the view tree. bind searches for
 * each child in a fixed order and gives up at the first missing one, so a returned binding never
 * holds a null field. The binding keeps no state beyond these references and looks nothing up
 * again later.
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

public final class DialogRetirarContUbiBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAnadir;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lMotivo;

  @NonNull
  public final LinearLayout lNoElementos;

  /**
   * The RecyclerView is stored as found; nothing here sets an adapter or layout manager, so the
   * caller must do that.
   */
  @NonNull
  public final RecyclerView lista;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView tTitulo2;

  @NonNull
  public final TextView titulo;

  private DialogRetirarContUbiBinding(@NonNull LinearLayout rootView, @NonNull Button bAnadir,
      @NonNull ImageView iNoElementos, @NonNull ImageView icon, @NonNull LinearLayout lMotivo,
      @NonNull LinearLayout lNoElementos, @NonNull RecyclerView lista,
      @NonNull TextView tNoElementos, @NonNull TextView tTitulo2, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.bAnadir = bAnadir;
    this.iNoElementos = iNoElementos;
    this.icon = icon;
    this.lMotivo = lMotivo;
    this.lNoElementos = lNoElementos;
    this.lista = lista;
    this.tNoElementos = tNoElementos;
    this.tTitulo2 = tTitulo2;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetirarContUbiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetirarContUbiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // Inflating with false and adding by hand keeps root as the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_retirar_cont_ubi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetirarContUbiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow field order, so when several views are missing only the first is reported.
    // For example, if both lMotivo and titulo are absent, the message names lMotivo.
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

      id = R.id.lMotivo;
      LinearLayout lMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lMotivo == null) {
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

      id = R.id.tTitulo2;
      TextView tTitulo2 = ViewBindings.findChildViewById(rootView, id);
      if (tTitulo2 == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups have succeeded.
      return new DialogRetirarContUbiBinding((LinearLayout) rootView, bAnadir, iNoElementos, icon,
          lMotivo, lNoElementos, lista, tNoElementos, tTitulo2, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
