/*
 * Binds the componente_edittext_numberdecimalnegative layout, keeping references to its nine
 * required views in final fields. An inflate overload builds the layout and forwards the root to
 * bind, or bind wraps a view the caller has already inflated. bind looks the children up one by
 * one in a fixed order and stops with a NullPointerException naming the first id it cannot find.
 * The private constructor means every instance has all its views set.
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

public final class ComponenteEdittextNumberdecimalnegativeBinding implements ViewBinding {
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
   * Same object as rootView, because bind casts and reuses the root for this field.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ImageButton speakButton;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteEdittextNumberdecimalnegativeBinding(@NonNull LinearLayout rootView,
      @NonNull Button bLeer, @NonNull LinearLayout cardView5, @NonNull EditText edit,
      @NonNull ImageButton ibLimpiar, @NonNull ImageButton icono, @NonNull LinearLayout iconos,
      @NonNull LinearLayout layoutGeneral, @NonNull ImageButton speakButton,
      @NonNull TextView tTituloComponente) {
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
  public static ComponenteEdittextNumberdecimalnegativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextNumberdecimalnegativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the inflated root; true would return parent instead.
    // Attachment is done afterwards only on request, and it needs a non-null parent, otherwise
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.componente_edittext_numberdecimalnegative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteEdittextNumberdecimalnegativeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so when the block is left by a break, id names the first
    // required view that is missing.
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

      // The root itself is used, with no lookup; if it is not a LinearLayout, a ClassCastException
      // is thrown before speakButton and tTituloComponente are checked.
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

      return new ComponenteEdittextNumberdecimalnegativeBinding((LinearLayout) rootView, bLeer,
          cardView5, edit, ibLimpiar, icono, iconos, layoutGeneral, speakButton, tTituloComponente);
    }
    // Example: when only tTituloComponente is absent, all seven earlier lookups succeed, the last
    // one breaks out, and the message ends with its full resource name, in the form
    // package:id/tTituloComponente.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
