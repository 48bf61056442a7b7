/*
 * Exposes the views of the dialog_semaforo layout as typed fields on top of its LinearLayout root:
 * a Button, the contenedor and lSemaforo LinearLayouts, two ImageViews, a ScrollView and two
 * TextViews. Both inflate overloads build the tree and pass its root to bind, which can also be
 * used on a tree inflated elsewhere. bind resolves the eight ids one after another and aborts at
 * the first gap. Since the constructor is private, every field of an instance is non-null.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogSemaforoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAceptar;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final ImageView iCirculoRojo;

  @NonNull
  public final ImageView iCirculoVerde;

  @NonNull
  public final LinearLayout lSemaforo;

  @NonNull
  public final ScrollView s;

  @NonNull
  public final TextView tAbajoSemaforo;

  @NonNull
  public final TextView tFecha;

  /**
   * Stores the views in the order bind found them; no checks happen here because bind has already
   * rejected any null lookup.
   */
  private DialogSemaforoBinding(@NonNull LinearLayout rootView, @NonNull Button bAceptar,
      @NonNull LinearLayout contenedor, @NonNull ImageView iCirculoRojo,
      @NonNull ImageView iCirculoVerde, @NonNull LinearLayout lSemaforo, @NonNull ScrollView s,
      @NonNull TextView tAbajoSemaforo, @NonNull TextView tFecha) {
    this.rootView = rootView;
    this.bAceptar = bAceptar;
    this.contenedor = contenedor;
    this.iCirculoRojo = iCirculoRojo;
    this.iCirculoVerde = iCirculoVerde;
    this.lSemaforo = lSemaforo;
    this.s = s;
    this.tAbajoSemaforo = tAbajoSemaforo;
    this.tFecha = tFecha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSemaforoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSemaforoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that container
    // while still returning the layout's own root, which bind needs. The addView that follows is
    // the only step that attaches the view.
    View root = inflater.inflate(R.layout.dialog_semaforo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSemaforoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view sends control past the return to the lines below, with id set to that view.
    // For example, if bAceptar is present but contenedor is not, the resource name of contenedor
    // goes into the message.
    missingId: {
      id = R.id.bAceptar;
      Button bAceptar = ViewBindings.findChildViewById(rootView, id);
      if (bAceptar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.iCirculoRojo;
      ImageView iCirculoRojo = ViewBindings.findChildViewById(rootView, id);
      if (iCirculoRojo == null) {
        break missingId;
      }

      id = R.id.iCirculoVerde;
      ImageView iCirculoVerde = ViewBindings.findChildViewById(rootView, id);
      if (iCirculoVerde == null) {
        break missingId;
      }

      id = R.id.lSemaforo;
      LinearLayout lSemaforo = ViewBindings.findChildViewById(rootView, id);
      if (lSemaforo == null) {
        break missingId;
      }

      id = R.id.s;
      ScrollView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.tAbajoSemaforo;
      TextView tAbajoSemaforo = ViewBindings.findChildViewById(rootView, id);
      if (tAbajoSemaforo == null) {
        break missingId;
      }

      id = R.id.tFecha;
      TextView tFecha = ViewBindings.findChildViewById(rootView, id);
      if (tFecha == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a wrong root type shows up as a
      // ClassCastException only once all eight views have been found.
      return new DialogSemaforoBinding((LinearLayout) rootView, bAceptar, contenedor, iCirculoRojo,
          iCirculoVerde, lSemaforo, s, tAbajoSemaforo, tFecha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
