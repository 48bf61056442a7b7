/*
 * Binds a layout with an expandable grid, an empty-state text view, a title text view, a preview
 * image and an icon row inside a frame. inflate creates
 * R.layout.componente_foto_multiple_todo_en_principal and forwards its root to bind. bind resolves
 * each child by ID and either returns a fully populated binding or throws, so callers never
 * receive a partly filled one. Every field is final and refers to the tree that was passed to
 * bind.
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
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class ComponenteFotoMultipleTodoEnPrincipalBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the custom ExpandableHeightGridView type, so findChildViewById must find a view
   * of that class under this ID or the assignment fails with ClassCastException.
   */
  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final FrameLayout linearFoto;

  /**
   * Same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView noElementos;

  @NonNull
  public final TextView tTituloComponente;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ComponenteFotoMultipleTodoEnPrincipalBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteFotoMultipleTodoEnPrincipalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteFotoMultipleTodoEnPrincipalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done separately so that inflate
    // returns the layout root, not parent.
    View root = inflater.inflate(R.layout.componente_foto_multiple_todo_en_principal, parent, false
    );
    // With attachToParent true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteFotoMultipleTodoEnPrincipalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run as gridView1, iconos, imageViewPreview, linearFoto, noElementos,
    // tTituloComponente. If gridView1 and noElementos are both missing, id still holds gridView1
    // when the block is left, so only that one is named.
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

      // Comes from the root cast, not from a lookup, so it cannot cause the missing-view
      // exception.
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

      return new ComponenteFotoMultipleTodoEnPrincipalBinding((LinearLayout) rootView, gridView1,
          iconos, imageViewPreview, linearFoto, linearGeneral, noElementos, tTituloComponente);
    }
    // The numeric id is turned into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
