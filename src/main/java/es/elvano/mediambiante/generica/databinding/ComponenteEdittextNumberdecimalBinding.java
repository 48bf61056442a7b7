/*
 * Binds the componente_edittext_numberdecimal layout into an object whose final fields reference
 * its nine required views. The inflate overloads create the view tree and pass its root to bind,
 * and bind can also be called directly on an already inflated root. bind finds the children in a
 * fixed order and throws NullPointerException naming the first absent id. A successfully built
 * binding therefore has no null fields.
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

public final class ComponenteEdittextNumberdecimalBinding implements ViewBinding {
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
   * Shares its object with rootView, since bind reuses the root here.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ImageButton speakButton;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteEdittextNumberdecimalBinding(@NonNull LinearLayout rootView,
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
  public static ComponenteEdittextNumberdecimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextNumberdecimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; passing false keeps the inflated root as the
    // return value, not parent. Requesting attachment with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.componente_edittext_numberdecimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteEdittextNumberdecimalBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of the block carries the id of the
    // first view that is absent; later lookups are skipped.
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

      // No lookup is needed because the root is this layout; a root of another type throws
      // ClassCastException here.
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

      return new ComponenteEdittextNumberdecimalBinding((LinearLayout) rootView, bLeer, cardView5,
          edit, ibLimpiar, icono, iconos, layoutGeneral, speakButton, tTituloComponente);
    }
    // Example: if ibLimpiar is missing, bLeer, card_view5 and edit are found first, id holds
    // R.id.ibLimpiar, and the message ends with its full resource name, in the form
    // package:id/ibLimpiar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
