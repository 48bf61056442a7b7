/*
 * Binds the componente_dialog_icon_vertical layout to typed final fields, using a vertical
 * ScrollView where the horizontal variant uses a HorizontalScrollView. inflate produces the view
 * tree, and bind resolves every child before the private constructor stores them, so no field is
 * ever null. layoutGeneral is the root LinearLayout itself.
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

public final class ComponenteDialogIconVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final LinearLayout lContenido;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tTituloComponente;

  /**
   * Receives the root twice, as rootView and as layoutGeneral, and both refer to one object.
   */
  private ComponenteDialogIconVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView5, @NonNull LinearLayout lContenido,
      @NonNull LinearLayout layoutGeneral, @NonNull ScrollView scrollView,
      @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.lContenido = lContenido;
    this.layoutGeneral = layoutGeneral;
    this.scrollView = scrollView;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteDialogIconVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogIconVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the code adds the root to
    // parent itself, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.componente_dialog_icon_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogIconVerticalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_view5;
      LinearLayout cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.lContenido;
      LinearLayout lContenido = ViewBindings.findChildViewById(rootView, id);
      if (lContenido == null) {
        break missingId;
      }

      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.scrollView;
      // The expected type comes from the variable, so if the view with this id has an incompatible
      // class, the assignment fails with ClassCastException instead of being reported as a missing
      // view.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteDialogIconVerticalBinding((LinearLayout) rootView, cardView5, lContenido,
          layoutGeneral, scrollView, tTituloComponente);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
