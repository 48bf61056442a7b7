/*
 * Binds the componente_edittext_number layout, giving direct fields for its nine required views.
 * Callers obtain an instance from an inflate overload, which inflates the layout and passes the
 * root on, or from bind on an existing root. bind resolves each child in a fixed order, breaking
 * out on the first that is absent and throwing with its resource name. Since the constructor is
 * private, an instance exists only after every view has been found.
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

public final class ComponenteEdittextNumberBinding implements ViewBinding {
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
   * Same object as rootView: bind assigns the root itself, not a looked-up child.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ImageButton speakButton;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteEdittextNumberBinding(@NonNull LinearLayout rootView, @NonNull Button bLeer,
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
  public static ComponenteEdittextNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root; with true it would return parent, which bind cannot
    // use. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.componente_edittext_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteEdittextNumberBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so when a break leaves this block, id identifies the view
    // that was not found.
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

      // The root is taken as this view without a lookup; a root that is not a LinearLayout throws
      // ClassCastException before speakButton is checked.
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

      return new ComponenteEdittextNumberBinding((LinearLayout) rootView, bLeer, cardView5, edit,
          ibLimpiar, icono, iconos, layoutGeneral, speakButton, tTituloComponente);
    }
    // Example: if all views up to iconos are found but speakButton is missing, id still holds
    // R.id.speakButton, and the exception text ends with its resource name, in the form
    // package:id/speakButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
