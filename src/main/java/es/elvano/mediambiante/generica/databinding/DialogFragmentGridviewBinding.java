/*
 * Binds the dialog_fragment_gridview layout to nine views: two buttons, a filter EditText, a
 * GridView, an image, an inner LinearLayout and three TextViews. Both inflate methods end in bind,
 * which finds each child by id. It throws a NullPointerException naming the first id it cannot
 * resolve, and calls the private constructor only when all nine are found. Nothing is stored
 * besides the root and these views, and none of them is reassigned.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogFragmentGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAceptar;

  @NonNull
  public final Button bCancelar;

  @NonNull
  public final EditText editFilter;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final ImageView iNoElementos;

  /**
   * A second LinearLayout, looked up by id inside the root; it is not the root itself, which is
   * held separately in rootView.
   */
  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final TextView tDeseleccionar;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView tSalir;

  private DialogFragmentGridviewBinding(@NonNull LinearLayout rootView, @NonNull Button bAceptar,
      @NonNull Button bCancelar, @NonNull EditText editFilter, @NonNull GridView gridView1,
      @NonNull ImageView iNoElementos, @NonNull LinearLayout lNoElementos,
      @NonNull TextView tDeseleccionar, @NonNull TextView tNoElementos, @NonNull TextView tSalir) {
    this.rootView = rootView;
    this.bAceptar = bAceptar;
    this.bCancelar = bCancelar;
    this.editFilter = editFilter;
    this.gridView1 = gridView1;
    this.iNoElementos = iNoElementos;
    this.lNoElementos = lNoElementos;
    this.tDeseleccionar = tDeseleccionar;
    this.tNoElementos = tNoElementos;
    this.tSalir = tSalir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached, so the root gets no layout parameters from
    // any ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of parent;
    // parent only shapes the root's layout parameters. A true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGridviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Each miss breaks out with id still set to the view just tried. If gridView1 is missing, id
    // equals R.id.gridView1, and iNoElementos through tSalir are never searched.
    missingId: {
      id = R.id.bAceptar;
      Button bAceptar = ViewBindings.findChildViewById(rootView, id);
      if (bAceptar == null) {
        break missingId;
      }

      id = R.id.bCancelar;
      Button bCancelar = ViewBindings.findChildViewById(rootView, id);
      if (bCancelar == null) {
        break missingId;
      }

      id = R.id.editFilter;
      EditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.gridView1;
      GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.tDeseleccionar;
      TextView tDeseleccionar = ViewBindings.findChildViewById(rootView, id);
      if (tDeseleccionar == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      id = R.id.tSalir;
      TextView tSalir = ViewBindings.findChildViewById(rootView, id);
      if (tSalir == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind needs a LinearLayout root even though it
      // accepts any View.
      return new DialogFragmentGridviewBinding((LinearLayout) rootView, bAceptar, bCancelar,
          editFilter, gridView1, iNoElementos, lNoElementos, tDeseleccionar, tNoElementos, tSalir);
    }
    // The message is "Missing required view with ID: " followed by the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
