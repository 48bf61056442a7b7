/*
 * Gives typed, null-checked access to the views of the componente_dialog_fotos_principal_vf
 * layout. Both inflate overloads end in bind, which is the only caller of the private constructor,
 * so an instance exists only once every required child was found. The root must be a LinearLayout:
 * getRoot returns it, and layoutGeneral points at the same object.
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

public final class ComponenteDialogFotosPrincipalVfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView noElementos;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteDialogFotosPrincipalVfBinding(@NonNull LinearLayout rootView,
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
  public static ComponenteDialogFotosPrincipalVfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogFotosPrincipalVfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.componente_dialog_fotos_principal_vf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogFotosPrincipalVfBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The block ends either through the return or through a break, and after a break id still
    // holds the lookup that failed.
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

      // The root itself is cast here without a lookup, so a root that is not a LinearLayout throws
      // ClassCastException at this line, after the two lookups above have succeeded.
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

      return new ComponenteDialogFotosPrincipalVfBinding((LinearLayout) rootView, cardView5,
          gridView1, layoutGeneral, noElementos, tTituloComponente);
    }
    // Example: with gridView1 and noElementos both absent, the break at gridView1 fires first, so
    // only that resource name, in package:type/entry form, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
