/*
 * Binds the componente_edittext_fecha_hora layout, exposing its six required views as final
 * fields. An instance comes either from an inflate overload, which inflates the layout and passes
 * its root to bind, or from bind called on an existing view. bind resolves the children in a fixed
 * order and throws on the first one it cannot find, so a built instance never holds a null view.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteEdittextFechaHoraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAhora;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final EditText editFechaHora;

  @NonNull
  public final LinearLayout iconos;

  /**
   * Same object as rootView, because bind takes the root itself for this field.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteEdittextFechaHoraBinding(@NonNull LinearLayout rootView,
      @NonNull Button bAhora, @NonNull LinearLayout cardView5, @NonNull EditText editFechaHora,
      @NonNull LinearLayout iconos, @NonNull LinearLayout layoutGeneral,
      @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.bAhora = bAhora;
    this.cardView5 = cardView5;
    this.editFechaHora = editFechaHora;
    this.iconos = iconos;
    this.layoutGeneral = layoutGeneral;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteEdittextFechaHoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextFechaHoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; with true it would return parent
    // instead of the new root. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.componente_edittext_fecha_hora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteEdittextFechaHoraBinding bind(@NonNull View rootView) {
    int id;
    // Recording each id before its lookup means a break exits with id naming the missing view.
    missingId: {
      id = R.id.bAhora;
      Button bAhora = ViewBindings.findChildViewById(rootView, id);
      if (bAhora == null) {
        break missingId;
      }

      id = R.id.card_view5;
      LinearLayout cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.editFechaHora;
      EditText editFechaHora = ViewBindings.findChildViewById(rootView, id);
      if (editFechaHora == null) {
        break missingId;
      }

      id = R.id.iconos;
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

      // Uses the root directly, with no search; a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteEdittextFechaHoraBinding((LinearLayout) rootView, bAhora, cardView5,
          editFechaHora, iconos, layoutGeneral, tTituloComponente);
    }
    // Example: if bAhora is present but no view has id card_view5, the message names card_view5
    // and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
