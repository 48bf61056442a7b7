/*
 * Binds the componente_dialog_spinner_gridview layout, which holds a title, a container and an
 * ExpandableHeightGridView, to typed final fields. inflate always routes through bind. bind
 * resolves each child and is the only caller of the private constructor, so every field is set and
 * non-null. layoutGeneral is the root itself.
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

public final class ComponenteDialogSpinnerGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tTituloComponente;

  /**
   * The arguments arrive from bind already checked, and the constructor only stores them.
   */
  private ComponenteDialogSpinnerGridviewBinding(@NonNull LinearLayout rootView,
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
  public static ComponenteDialogSpinnerGridviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogSpinnerGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.componente_dialog_spinner_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogSpinnerGridviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked in the order card_view5, gridView1, tTituloComponente, and the first absent one
      // decides the message.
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

      // Cast rather than looked up: this line sets no id and cannot break, but it throws
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteDialogSpinnerGridviewBinding((LinearLayout) rootView, cardView5,
          gridView1, layoutGeneral, tTituloComponente);
    }
    // After a break, id names the failed lookup, and getResourceName converts it to
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
