/*
 * Holds typed references to the views of the componente_edittext layout, so callers can reach them
 * without their own id lookups. Either inflate overload inflates the layout and passes the root to
 * bind, or a caller can call bind directly on a view that is already inflated. bind checks each
 * required child in a fixed order and stops at the first one that is absent. Because the
 * constructor is private, every instance carries all nine views non-null.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bLeer;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageButton ibLimpiar;

  @NonNull
  public final ImageButton icono;

  @NonNull
  public final LinearLayout iconos;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ImageButton speakButton;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteEdittextBinding(@NonNull LinearLayout rootView, @NonNull Button bLeer,
      @NonNull LinearLayout cardView5, @NonNull EditText edit, @NonNull ImageButton ibLimpiar,
      @NonNull ImageButton icono, @NonNull LinearLayout iconos, @NonNull LinearLayout layoutGeneral,
      @NonNull ImageButton speakButton, @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.bLeer = bLeer;
    this.cardView5 = cardView5;
    this.edit = edit;
    this.ibLimpiar = ibLimpiar;
    this.icono = icono;
    this.iconos = iconos;
    this.layoutGeneral = layoutGeneral;
    this.speakButton = speakButton;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false because with true the inflater would return parent, not the inflated root, and
    // bind needs the root. Attaching is done separately below. If attachToParent is true while
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.componente_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the id of the first missing view for the
    // error below.
    missingId: {
      id = R.id.bLeer;
      Button bLeer = ViewBindings.findChildViewById(rootView, id);
      if (bLeer == null) {
        break missingId;
      }

      id = R.id.card_view5;
      LinearLayout cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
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

      id = R.id.iconos;
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

      // The root itself fills this slot, so no lookup is done. A root that is not a LinearLayout
      // throws ClassCastException here, before the later checks run.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.speakButton;
      ImageButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteEdittextBinding((LinearLayout) rootView, bLeer, cardView5, edit,
          ibLimpiar, icono, iconos, layoutGeneral, speakButton, tTituloComponente);
    }
    // Example: if the layout lacks the view with id edit, bLeer and card_view5 are found, the edit
    // lookup breaks out, and the message ends with that id's full resource name, in the form
    // package:id/edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
