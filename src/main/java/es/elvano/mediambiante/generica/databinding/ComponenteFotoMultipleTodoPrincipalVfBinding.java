/*
 * Binds a layout holding an expandable grid, an icon row, a preview image inside a frame, and two
 * text views, for R.layout.componente_foto_multiple_todo_principal_vf. Callers either inflate it
 * through the overloads or bind an existing root. bind checks every child by ID before the private
 * constructor stores them, so each public field is non-null once a binding exists. All references
 * belong to the tree that was given to bind.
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

public final class ComponenteFotoMultipleTodoPrincipalVfBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under this ID must be an ExpandableHeightGridView, otherwise the typed assignment in
   * bind throws ClassCastException.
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
   * Same object as the private root, which getRoot returns.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView noElementos;

  @NonNull
  public final TextView tTituloComponente;

  /**
   * Private, so only bind can create instances, after every lookup has succeeded.
   */
  private ComponenteFotoMultipleTodoPrincipalVfBinding(@NonNull LinearLayout rootView,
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
  public static ComponenteFotoMultipleTodoPrincipalVfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteFotoMultipleTodoPrincipalVfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root parent's layout params and keeps the
    // return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.componente_foto_multiple_todo_principal_vf, parent, false
    );
    // parent must not be null when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteFotoMultipleTodoPrincipalVfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Checks gridView1, iconos, imageViewPreview, linearFoto, noElementos and tTituloComponente in
    // that order. Because id is updated before each lookup, a missing iconos is the one reported
    // even if tTituloComponente is also absent.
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

      // The root itself, so no lookup is needed. A root of any other type throws
      // ClassCastException here.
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

      return new ComponenteFotoMultipleTodoPrincipalVfBinding((LinearLayout) rootView, gridView1,
          iconos, imageViewPreview, linearFoto, linearGeneral, noElementos, tTituloComponente);
    }
    // getResourceName yields package:id/name, so the message names the view instead of giving a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
