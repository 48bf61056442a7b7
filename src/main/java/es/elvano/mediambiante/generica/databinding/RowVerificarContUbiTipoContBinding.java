/*
 * Binds the row_verificar_cont_ubi_tipo_cont layout: a checkbox, an ExpandableHeightGridView, a
 * container LinearLayout, and three TextViews inside a root LinearLayout. The inflate overloads
 * create the root and pass it to bind. bind locates the six children in order and calls the
 * private constructor once all are found, with the root also stored as layoutGeneral. A caller
 * holding an instance can use every field without a null check.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class RowVerificarContUbiTipoContBinding implements ViewBinding {
  /**
   * The same object as layoutGeneral, since bind passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxLavarTodos;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout lContenedorTags;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tEsperandoTag;

  @NonNull
  public final TextView tPulseLeer;

  @NonNull
  public final TextView tTipoContText;

  /**
   * Private: instances come only from bind, after each lookup has returned a non-null view.
   */
  private RowVerificarContUbiTipoContBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxLavarTodos, @NonNull ExpandableHeightGridView gridView1,
      @NonNull LinearLayout lContenedorTags, @NonNull LinearLayout layoutGeneral,
      @NonNull TextView tEsperandoTag, @NonNull TextView tPulseLeer,
      @NonNull TextView tTipoContText) {
    this.rootView = rootView;
    this.checkboxLavarTodos = checkboxLavarTodos;
    this.gridView1 = gridView1;
    this.lContenedorTags = lContenedorTags;
    this.layoutGeneral = layoutGeneral;
    this.tEsperandoTag = tEsperandoTag;
    this.tPulseLeer = tPulseLeer;
    this.tTipoContText = tTipoContText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVerificarContUbiTipoContBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so it gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVerificarContUbiTipoContBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that the returned view is the row root. The requested
    // attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_verificar_cont_ubi_tipo_cont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVerificarContUbiTipoContBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.checkboxLavarTodos;
      CheckBox checkboxLavarTodos = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLavarTodos == null) {
        break missingId;
      }

      id = R.id.gridView1;
      // The lookup result is assigned to ExpandableHeightGridView, so the view carrying
      // R.id.gridView1 must be that class or a subclass. Otherwise the assignment throws
      // ClassCastException instead of reaching the missing-view message.
      ExpandableHeightGridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.lContenedorTags;
      LinearLayout lContenedorTags = ViewBindings.findChildViewById(rootView, id);
      if (lContenedorTags == null) {
        break missingId;
      }

      // No id is set for layoutGeneral, so a failure here can only be ClassCastException from a
      // root that is not a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.tEsperandoTag;
      TextView tEsperandoTag = ViewBindings.findChildViewById(rootView, id);
      if (tEsperandoTag == null) {
        break missingId;
      }

      id = R.id.tPulseLeer;
      TextView tPulseLeer = ViewBindings.findChildViewById(rootView, id);
      if (tPulseLeer == null) {
        break missingId;
      }

      id = R.id.tTipoContText;
      TextView tTipoContText = ViewBindings.findChildViewById(rootView, id);
      if (tTipoContText == null) {
        break missingId;
      }

      return new RowVerificarContUbiTipoContBinding((LinearLayout) rootView, checkboxLavarTodos,
          gridView1, lContenedorTags, layoutGeneral, tEsperandoTag, tPulseLeer, tTipoContText);
    }
    // Order of checks: checkboxLavarTodos, gridView1, lContenedorTags, tEsperandoTag, tPulseLeer,
    // tTipoContText. If tPulseLeer is absent, the first four checks pass and the message names
    // R.id.tPulseLeer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
