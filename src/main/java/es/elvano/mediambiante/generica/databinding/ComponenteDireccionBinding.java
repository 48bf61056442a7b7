/*
 * Binds the componente_direccion layout (an AutoCompleteTextView, its bar, two ImageButtons, a
 * FrameLayout and a title) to typed final fields. inflate builds the tree, and bind checks each
 * child in a fixed order before calling the private constructor, so an instance never holds a null
 * field. linearGeneral is not looked up; it is the root LinearLayout, which getRoot also returns.
 * The fields are final, so a binding stays tied to the one tree it was made from.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteDireccionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, while linearGeneral exposes the same reference publicly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteDireccion;

  @NonNull
  public final LinearLayout barraAutocompleteDireccion;

  @NonNull
  public final ImageButton ibLimpiar;

  @NonNull
  public final FrameLayout linearFoto;

  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final ImageButton speakButton;

  @NonNull
  public final TextView tTitulo;

  /**
   * Only bind calls this, and only once every argument is non-null.
   */
  private ComponenteDireccionBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteDireccion,
      @NonNull LinearLayout barraAutocompleteDireccion, @NonNull ImageButton ibLimpiar,
      @NonNull FrameLayout linearFoto, @NonNull LinearLayout linearGeneral,
      @NonNull ImageButton speakButton, @NonNull TextView tTitulo) {
    this.rootView = rootView;
    this.autoCompleteDireccion = autoCompleteDireccion;
    this.barraAutocompleteDireccion = barraAutocompleteDireccion;
    this.ibLimpiar = ibLimpiar;
    this.linearFoto = linearFoto;
    this.linearGeneral = linearGeneral;
    this.speakButton = speakButton;
    this.tTitulo = tTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteDireccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDireccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added below with addView, which
    // throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.componente_direccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDireccionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so at a break it always holds the lookup that returned
    // null.
    missingId: {
      id = R.id.autoCompleteDireccion;
      // The target type comes from the variable, so a view with this id but a different class
      // throws ClassCastException instead of counting as missing.
      AutoCompleteTextView autoCompleteDireccion = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDireccion == null) {
        break missingId;
      }

      id = R.id.barraAutocompleteDireccion;
      LinearLayout barraAutocompleteDireccion = ViewBindings.findChildViewById(rootView, id);
      if (barraAutocompleteDireccion == null) {
        break missingId;
      }

      id = R.id.ibLimpiar;
      ImageButton ibLimpiar = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiar == null) {
        break missingId;
      }

      id = R.id.linearFoto;
      FrameLayout linearFoto = ViewBindings.findChildViewById(rootView, id);
      if (linearFoto == null) {
        break missingId;
      }

      // No lookup and no change to id; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.speakButton;
      ImageButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.tTitulo;
      TextView tTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tTitulo == null) {
        break missingId;
      }

      return new ComponenteDireccionBinding((LinearLayout) rootView, autoCompleteDireccion,
          barraAutocompleteDireccion, ibLimpiar, linearFoto, linearGeneral, speakButton, tTitulo);
    }
    // Example: a layout without speakButton passes the first four lookups and reports the
    // speakButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
