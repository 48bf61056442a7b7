/*
 * Wraps componente_dialog_fotos_principal. bind collects an ExpandableHeightGridView, a
 * LinearLayout iconos, an ImageView preview, a FrameLayout linearFoto and two TextViews, and
 * exposes the LinearLayout root both through getRoot and as linearGeneral. The six id lookups run
 * in field order, with linearGeneral taken from the root between them. The first child not found
 * stops bind with a NullPointerException naming its resource. The inflate overloads only create
 * the tree, optionally attach it, and then call bind.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class ComponenteDialogFotosPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final ImageView imageViewPreview;

  /**
   * The view with id linearFoto is assigned as a FrameLayout; a view of another class there throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout linearFoto;

  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView noElementos;

  @NonNull
  public final TextView tTituloComponente;

  /**
   * Called only from bind once all six children have been found, so every field is non-null.
   */
  private ComponenteDialogFotosPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView gridView1, @NonNull LinearLayout iconos,
      @NonNull ImageView imageViewPreview, @NonNull FrameLayout linearFoto,
      @NonNull LinearLayout linearGeneral, @NonNull TextView noElementos,
      @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.gridView1 = gridView1;
    this.iconos = iconos;
    this.imageViewPreview = imageViewPreview;
    this.linearFoto = linearFoto;
    this.linearGeneral = linearGeneral;
    this.noElementos = noElementos;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteDialogFotosPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogFotosPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters for the root come from parent when one is given; attaching happens
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.componente_dialog_fotos_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogFotosPrincipalBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed check breaks out with id set to that view. If gridView1, iconos and
    // imageViewPreview are found but linearFoto is not, the message names R.id.linearFoto and the
    // later views are not searched.
    missingId: {
      id = R.id.gridView1;
      ExpandableHeightGridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.iconos;
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.linearFoto;
      FrameLayout linearFoto = ViewBindings.findChildViewById(rootView, id);
      if (linearFoto == null) {
        break missingId;
      }

      // Reusing the root needs no lookup and leaves id unchanged.
      LinearLayout linearGeneral = (LinearLayout) rootView;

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

      return new ComponenteDialogFotosPrincipalBinding((LinearLayout) rootView, gridView1, iconos,
          imageViewPreview, linearFoto, linearGeneral, noElementos, tTituloComponente);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
