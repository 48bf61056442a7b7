/*
 * Binds a suggestions-input layout and keeps direct references to its autocomplete field, two
 * image buttons, title text and containers. Both inflate overloads build the view tree and then
 * pass its root to bind. bind finds every child by ID before the private constructor stores them,
 * so a binding always refers to the one tree it was built from.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.InstantAutoComplete;
import es.elvano.mediambiante.generica.R;

public final class ComponenteEdittextSuggestionsBinding {
  /**
   * Same object as linearGeneral. It stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstantAutoComplete autoComplete;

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
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private ComponenteEdittextSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull InstantAutoComplete autoComplete, @NonNull LinearLayout barraAutocompleteDireccion,
      @NonNull ImageButton ibLimpiar, @NonNull FrameLayout linearFoto,
      @NonNull LinearLayout linearGeneral, @NonNull ImageButton speakButton,
      @NonNull TextView tTitulo) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.barraAutocompleteDireccion = barraAutocompleteDireccion;
    this.ibLimpiar = ibLimpiar;
    this.linearFoto = linearFoto;
    this.linearGeneral = linearGeneral;
    this.speakButton = speakButton;
    this.tTitulo = tTitulo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteEdittextSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it. With attach true, inflate would return parent instead of the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.componente_edittext_suggestions, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and NullPointerException if one
   * of its required children is not found under it.
   */
  @NonNull
  public static ComponenteEdittextSuggestionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. Views are
    // checked as autoComplete, barraAutocompleteDireccion, ibLimpiar, linearFoto, speakButton,
    // tTitulo, so if both ibLimpiar and tTitulo are absent only ibLimpiar is named.
    missingId: {
      id = R.id.autoComplete;
      InstantAutoComplete autoComplete = ViewBindings.findChildViewById(rootView, id);
      if (autoComplete == null) {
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

      // The root is this view, so it needs no lookup and cannot be missing.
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

      return new ComponenteEdittextSuggestionsBinding((LinearLayout) rootView, autoComplete,
          barraAutocompleteDireccion, ibLimpiar, linearFoto, linearGeneral, speakButton, tTitulo);
    }
    // getResourceName returns the full name in the form package:id/name, so a missing speakButton
    // ends the message with :id/speakButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
