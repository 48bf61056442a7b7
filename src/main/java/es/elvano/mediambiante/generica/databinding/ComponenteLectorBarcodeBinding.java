/*
 * Gives typed access to the views of the componente_lector_barcode layout: a read button, a text
 * field, two image buttons, a frame and a title. The inflate overloads build the layout and hand
 * its root to bind. bind resolves the children in field order and throws as soon as one is
 * missing. The root has to be a LinearLayout, and it is exposed again as linearGeneral.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteLectorBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bLeer;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageButton ibLimpiar;

  @NonNull
  public final ImageButton icono;

  @NonNull
  public final FrameLayout linearFoto;

  /**
   * This is the root itself, not a child, so changing its visibility or padding affects the whole
   * component.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView tTitulo;

  private ComponenteLectorBarcodeBinding(@NonNull LinearLayout rootView, @NonNull Button bLeer,
      @NonNull EditText edit, @NonNull ImageButton ibLimpiar, @NonNull ImageButton icono,
      @NonNull FrameLayout linearFoto, @NonNull LinearLayout linearGeneral,
      @NonNull TextView tTitulo) {
    this.rootView = rootView;
    this.bLeer = bLeer;
    this.edit = edit;
    this.ibLimpiar = ibLimpiar;
    this.icono = icono;
    this.linearFoto = linearFoto;
    this.linearGeneral = linearGeneral;
    this.tTitulo = tTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteLectorBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteLectorBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps parent's LayoutParams on the root while returning the
    // root. When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.componente_lector_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteLectorBarcodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    // id is updated before every lookup so the exception can name the view that failed. For
    // example, if ibLimpiar is missing, bLeer and edit are found and the message names
    // R.id.ibLimpiar.
    missingId: {
      id = R.id.bLeer;
      Button bLeer = ViewBindings.findChildViewById(rootView, id);
      if (bLeer == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ibLimpiar;
      ImageButton ibLimpiar = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiar == null) {
        break missingId;
      }

      id = R.id.icono;
      ImageButton icono = ViewBindings.findChildViewById(rootView, id);
      if (icono == null) {
        break missingId;
      }

      id = R.id.linearFoto;
      FrameLayout linearFoto = ViewBindings.findChildViewById(rootView, id);
      if (linearFoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It happens
      // before tTitulo is checked.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.tTitulo;
      TextView tTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tTitulo == null) {
        break missingId;
      }

      return new ComponenteLectorBarcodeBinding((LinearLayout) rootView, bLeer, edit, ibLimpiar,
          icono, linearFoto, linearGeneral, tTitulo);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
