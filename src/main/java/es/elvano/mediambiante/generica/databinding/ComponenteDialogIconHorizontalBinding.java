/*
 * Binds the componente_dialog_icon_horizontal layout, whose children include a
 * HorizontalScrollView and the LinearLayout lContenido, to typed final fields. Callers get an
 * instance only through inflate or bind, and inflate always ends in bind. bind either fills every
 * field or throws NullPointerException naming the first id it could not find. layoutGeneral and
 * the private rootView are the same LinearLayout.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteDialogIconHorizontalBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose LinearLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final LinearLayout lContenido;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteDialogIconHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView5, @NonNull LinearLayout lContenido,
      @NonNull LinearLayout layoutGeneral, @NonNull HorizontalScrollView scrollView,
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
  public static ComponenteDialogIconHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogIconHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is inflated unattached and then
    // added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.componente_dialog_icon_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogIconHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A labeled block replaces nested ifs: each failed lookup breaks out with id set to the view
    // it was looking for.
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

      // Taken from the root by a cast rather than searched for, so no id is set here and no null
      // check applies.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteDialogIconHorizontalBinding((LinearLayout) rootView, cardView5,
          lContenido, layoutGeneral, scrollView, tTituloComponente);
    }
    // Reached only through a break. For example, if only scrollView is absent, id equals
    // R.id.scrollView and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
