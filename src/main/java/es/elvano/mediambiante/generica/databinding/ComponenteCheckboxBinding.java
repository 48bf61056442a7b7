/*
 * Wraps componente_checkbox. bind finds a LinearLayout (card_view5), an ExpandableHeightGridView
 * (gridView1) and a title TextView, and reuses the root as layoutGeneral. The three lookups run in
 * that order, and the first absent one ends bind with a NullPointerException carrying its resource
 * name. The inflate overloads only produce the tree that bind receives.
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

public final class ComponenteCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  /**
   * The view found for gridView1 is assigned to this type, so a view of a different class under
   * that id fails with ClassCastException in bind.
   */
  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView5, @NonNull ExpandableHeightGridView gridView1,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.gridView1 = gridView1;
    this.layoutGeneral = layoutGeneral;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent if one is given; attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.componente_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteCheckboxBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The resource id is card_view5 while the field is cardView5, so a change to the id in the
      // layout must also be made on this line.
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

      // Assigned between lookups without touching id, so a later failure still reports the right
      // view. With card_view5 and gridView1 found but tTituloComponente missing, the message names
      // R.id.tTituloComponente.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteCheckboxBinding((LinearLayout) rootView, cardView5, gridView1, layoutGeneral, tTituloComponente);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
