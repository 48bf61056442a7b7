/*
 * Gives typed access to the dialog_preferencias_obligatorias layout: a LinearLayout root holding
 * contenedorPrincipal, a ScrollView and textView3. Callers either inflate the layout, which ends
 * in bind, or call bind on a view they already have. bind is the only caller of the private
 * constructor. Lookups run in a fixed order and stop at the first missing view, so every field of
 * a returned binding is non-null.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogPreferenciasObligatoriasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the views under the root; if it is absent, bind fails before construction.
   */
  @NonNull
  public final LinearLayout contenedorPrincipal;

  @NonNull
  public final ScrollView s;

  @NonNull
  public final TextView textView3;

  private DialogPreferenciasObligatoriasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contenedorPrincipal, @NonNull ScrollView s,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.contenedorPrincipal = contenedorPrincipal;
    this.s = s;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreferenciasObligatoriasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for it while leaving the view
   * detached. Attaching is done afterwards by addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static DialogPreferenciasObligatoriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preferencias_obligatorias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreferenciasObligatoriasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still
    // holding the failed lookup. For example, if contenedorPrincipal is found but the ScrollView
    // is not, the message names the s id.
    missingId: {
      id = R.id.contenedorPrincipal;
      LinearLayout contenedorPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (contenedorPrincipal == null) {
        break missingId;
      }

      id = R.id.s;
      ScrollView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogPreferenciasObligatoriasBinding((LinearLayout) rootView, contenedorPrincipal,
          s, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
