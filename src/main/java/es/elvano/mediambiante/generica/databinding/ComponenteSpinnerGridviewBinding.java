/*
 * Gives typed access to the componente_spinner_gridview layout: a container, a grid, an empty-list
 * text and a title. The inflate overloads build the layout and hand its root to bind. bind looks
 * up the four children in order and throws on the first missing one. The root must be a
 * LinearLayout and is exposed again as layoutGeneral.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class ComponenteSpinnerGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  /**
   * This is typed as the project's ExpandableHeightGridView, so callers get that class's own
   * methods without casting.
   */
  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView noElementos;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteSpinnerGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView5, @NonNull ExpandableHeightGridView gridView1,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView noElementos,
      @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.gridView1 = gridView1;
    this.layoutGeneral = layoutGeneral;
    this.noElementos = noElementos;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteSpinnerGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteSpinnerGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the layout root with parent's LayoutParams. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.componente_spinner_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteSpinnerGridviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    // A missing view breaks out of the block with id still set to the lookup that failed. For
    // example, if noElementos is absent, card_view5 and gridView1 pass and the message names
    // R.id.noElementos.
    missingId: {
      // The resource id is card_view5, but the field is cardView5, so search the layout XML by the
      // underscored name.
      id = R.id.card_view5;
      LinearLayout cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.gridView1;
      ExpandableHeightGridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      // The root is reused as layoutGeneral. This cast throws ClassCastException for a
      // non-LinearLayout root.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.noElementos;
      TextView noElementos = ViewBindings.findChildViewById(rootView, id);
      if (noElementos == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteSpinnerGridviewBinding((LinearLayout) rootView, cardView5, gridView1,
          layoutGeneral, noElementos, tTituloComponente);
    }
    // Reached only after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
