/*
 * Binds the dialog_gridview_cantidad_y_otros layout to eight views under a LinearLayout root: two
 * buttons, an EditText, two inner LinearLayouts, an ImageView, a ScrollView and a TextView. Both
 * inflate methods end in bind, which resolves the ids in a fixed order and throws a
 * NullPointerException naming the first missing one. The private constructor runs only when every
 * lookup succeeds. The fields are final, and the binding keeps no other state.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogGridviewCantidadYOtrosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bMas;

  @NonNull
  public final Button bMenos;

  @NonNull
  public final EditText cantidad;

  /**
   * Like contenedorPrincipalResto, this is a LinearLayout looked up by id inside the root,
   * separate from rootView.
   */
  @NonNull
  public final LinearLayout contenedorPrincipal;

  @NonNull
  public final LinearLayout contenedorPrincipalResto;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScrollView s;

  @NonNull
  public final TextView titulo;

  private DialogGridviewCantidadYOtrosBinding(@NonNull LinearLayout rootView, @NonNull Button bMas,
      @NonNull Button bMenos, @NonNull EditText cantidad,
      @NonNull LinearLayout contenedorPrincipal,
      @NonNull LinearLayout contenedorPrincipalResto, @NonNull ImageView icon, @NonNull ScrollView s,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.bMas = bMas;
    this.bMenos = bMenos;
    this.cantidad = cantidad;
    this.contenedorPrincipal = contenedorPrincipal;
    this.contenedorPrincipalResto = contenedorPrincipalResto;
    this.icon = icon;
    this.s = s;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridviewCantidadYOtrosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridviewCantidadYOtrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root depends on passing false here. Attachment, when asked for, is done
    // by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gridview_cantidad_y_otros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridviewCantidadYOtrosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // A failed lookup breaks out with id left at the failing value. If contenedorPrincipalResto is
    // missing, the message names it, and icon, s and titulo are never checked.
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

      id = R.id.contenedorPrincipal;
      LinearLayout contenedorPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (contenedorPrincipal == null) {
        break missingId;
      }

      id = R.id.contenedorPrincipalResto;
      LinearLayout contenedorPrincipalResto = ViewBindings.findChildViewById(rootView, id);
      if (contenedorPrincipalResto == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.s;
      ScrollView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // All eight children exist at this point; the cast demands a LinearLayout root.
      return new DialogGridviewCantidadYOtrosBinding((LinearLayout) rootView, bMas, bMenos, cantidad,
          contenedorPrincipal, contenedorPrincipalResto, icon, s, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
