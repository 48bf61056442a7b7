/*
 * Gives typed access to the dialog_ultimos_usuarios layout: a LinearLayout root, the bOtraCuenta
 * Button and a RecyclerView. bind looks up the two children in that order and throws on the first
 * one not found, naming its resource id. Both inflate overloads finish by calling bind.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogUltimosUsuariosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bOtraCuenta;

  /**
   * Found under the root and stored as is; no adapter is set here.
   */
  @NonNull
  public final RecyclerView lista;

  private DialogUltimosUsuariosBinding(@NonNull LinearLayout rootView,
      @NonNull Button bOtraCuenta, @NonNull RecyclerView lista) {
    this.rootView = rootView;
    this.bOtraCuenta = bOtraCuenta;
    this.lista = lista;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUltimosUsuariosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUltimosUsuariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the layout's own root. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ultimos_usuarios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUltimosUsuariosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bOtraCuenta;
      Button bOtraCuenta = ViewBindings.findChildViewById(rootView, id);
      if (bOtraCuenta == null) {
        break missingId;
      }

      id = R.id.lista;
      RecyclerView lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast assumes the root is a
      // LinearLayout.
      return new DialogUltimosUsuariosBinding((LinearLayout) rootView, bOtraCuenta, lista);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
