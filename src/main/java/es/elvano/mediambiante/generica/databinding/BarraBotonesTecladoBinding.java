/*
 * Wraps the barra_botones_teclado layout. bind finds three LinearLayout children by id and also
 * exposes the root itself as lBotonesTeclado, so rootView and lBotonesTeclado refer to the same
 * object. Inflating passes the new tree to bind, and an absent child ends in a
 * NullPointerException naming its resource.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class BarraBotonesTecladoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonfin;

  @NonNull
  public final LinearLayout buttonletters;

  @NonNull
  public final LinearLayout buttonnumbers;

  /**
   * Public alias of the root, so callers can reach it without getRoot.
   */
  @NonNull
  public final LinearLayout lBotonesTeclado;

  private BarraBotonesTecladoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonfin, @NonNull LinearLayout buttonletters,
      @NonNull LinearLayout buttonnumbers, @NonNull LinearLayout lBotonesTeclado) {
    this.rootView = rootView;
    this.buttonfin = buttonfin;
    this.buttonletters = buttonletters;
    this.buttonnumbers = buttonnumbers;
    this.lBotonesTeclado = lBotonesTeclado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarraBotonesTecladoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarraBotonesTecladoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.barra_botones_teclado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarraBotonesTecladoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id is updated before each lookup so that it names the view that broke out of the block. With
    // buttonfin and buttonletters present but buttonnumbers absent, the error names
    // R.id.buttonnumbers.
    missingId: {
      id = R.id.buttonfin;
      LinearLayout buttonfin = ViewBindings.findChildViewById(rootView, id);
      if (buttonfin == null) {
        break missingId;
      }

      id = R.id.buttonletters;
      LinearLayout buttonletters = ViewBindings.findChildViewById(rootView, id);
      if (buttonletters == null) {
        break missingId;
      }

      id = R.id.buttonnumbers;
      LinearLayout buttonnumbers = ViewBindings.findChildViewById(rootView, id);
      if (buttonnumbers == null) {
        break missingId;
      }

      // Taking the root directly needs no lookup, so this step cannot fail and leaves id
      // unchanged.
      LinearLayout lBotonesTeclado = (LinearLayout) rootView;

      return new BarraBotonesTecladoBinding((LinearLayout) rootView, buttonfin, buttonletters,
          buttonnumbers, lBotonesTeclado);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
