/*
 * Wraps componente_dialog_checkbox, bound with the same view types and ids as the checkbox
 * component: a LinearLayout card_view5, an ExpandableHeightGridView gridView1 and a TextView
 * tTituloComponente, plus the root exposed as layoutGeneral. inflate builds the tree, and bind
 * collects the views or throws a NullPointerException naming the first missing id. getRoot returns
 * the root.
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

public final class ComponenteDialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  /**
   * Same object as rootView, reachable without getRoot.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteDialogCheckboxBinding(@NonNull LinearLayout rootView,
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
  public static ComponenteDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When non-null, parent only shapes the root's layout parameters; attachToParent set to true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.componente_dialog_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogCheckboxBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A break out of this labeled block jumps past the return to the error code, with id still
    // holding the failed lookup.
    missingId: {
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

      // No lookup happens here, so id keeps gridView1's value and nothing can fail.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      // A root that is not a LinearLayout is rejected by this cast with ClassCastException.
      return new ComponenteDialogCheckboxBinding((LinearLayout) rootView, cardView5, gridView1, layoutGeneral, tTituloComponente);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
