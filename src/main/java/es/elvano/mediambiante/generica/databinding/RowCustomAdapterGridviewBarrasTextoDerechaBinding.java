/*
 * Wraps one inflated grid row and exposes its progress bar, its outer and inner LinearLayouts and
 * twelve text views as final fields, so callers reach each child without searching again. Both
 * inflate overloads end in bind, which resolves every child by resource ID once and builds the
 * instance through the private constructor. getRoot then returns the root LinearLayout. The
 * binding holds view references only, with no other state.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowCustomAdapterGridviewBarrasTextoDerechaBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object as linearGeneral.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind takes it from the root itself, so it always refers to rootView.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final LinearLayout linearGeneralInterior;

  @NonNull
  public final ProgressBar pbBarra;

  @NonNull
  public final TextView tAbajo;

  @NonNull
  public final TextView tAbajoBarra;

  @NonNull
  public final TextView tArriba;

  @NonNull
  public final TextView tArribaBarra;

  @NonNull
  public final TextView tDerechaLinea1Col1;

  @NonNull
  public final TextView tDerechaLinea1Col2;

  @NonNull
  public final TextView tDerechaLinea2Col1;

  @NonNull
  public final TextView tDerechaLinea2Col2;

  @NonNull
  public final TextView tDerechaLinea3Col1;

  @NonNull
  public final TextView tDerechaLinea3Col2;

  @NonNull
  public final TextView tDerechaLineaAbajoResaltada;

  @NonNull
  public final TextView tTextoDentro;

  /**
   * Private so instances come only from bind, which has checked every argument for null before
   * this runs.
   */
  private RowCustomAdapterGridviewBarrasTextoDerechaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearGeneral, @NonNull LinearLayout linearGeneralInterior,
      @NonNull ProgressBar pbBarra, @NonNull TextView tAbajo, @NonNull TextView tAbajoBarra,
      @NonNull TextView tArriba, @NonNull TextView tArribaBarra,
      @NonNull TextView tDerechaLinea1Col1, @NonNull TextView tDerechaLinea1Col2,
      @NonNull TextView tDerechaLinea2Col1, @NonNull TextView tDerechaLinea2Col2,
      @NonNull TextView tDerechaLinea3Col1, @NonNull TextView tDerechaLinea3Col2,
      @NonNull TextView tDerechaLineaAbajoResaltada, @NonNull TextView tTextoDentro) {
    this.rootView = rootView;
    this.linearGeneral = linearGeneral;
    this.linearGeneralInterior = linearGeneralInterior;
    this.pbBarra = pbBarra;
    this.tAbajo = tAbajo;
    this.tAbajoBarra = tAbajoBarra;
    this.tArriba = tArriba;
    this.tArribaBarra = tArribaBarra;
    this.tDerechaLinea1Col1 = tDerechaLinea1Col1;
    this.tDerechaLinea1Col2 = tDerechaLinea1Col2;
    this.tDerechaLinea2Col1 = tDerechaLinea2Col1;
    this.tDerechaLinea2Col2 = tDerechaLinea2Col2;
    this.tDerechaLinea3Col1 = tDerechaLinea3Col1;
    this.tDerechaLinea3Col2 = tDerechaLinea3Col2;
    this.tDerechaLineaAbajoResaltada = tDerechaLineaAbajoResaltada;
    this.tTextoDentro = tTextoDentro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row is left unattached and its root layout params are not
   * built for any container.
   */
  @NonNull
  public static RowCustomAdapterGridviewBarrasTextoDerechaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to LayoutInflater only so the root's layout params are made for it. Attaching
   * is done separately through addView. parent is dereferenced there, so it must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static RowCustomAdapterGridviewBarrasTextoDerechaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_adapter_gridview_barras_texto_derecha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. Lookups run in the order below,
   * and once one child is missing the later ones are never checked.
   */
  @NonNull
  public static RowCustomAdapterGridviewBarrasTextoDerechaBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The root doubles as linearGeneral. It is cast rather than searched for because the child
      // lookup only searches beneath the root.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.linearGeneralInterior;
      // The typed assignment casts the found view, so a child with this ID but another widget type
      // throws ClassCastException here instead of yielding null.
      LinearLayout linearGeneralInterior = ViewBindings.findChildViewById(rootView, id);
      if (linearGeneralInterior == null) {
        break missingId;
      }

      id = R.id.pbBarra;
      ProgressBar pbBarra = ViewBindings.findChildViewById(rootView, id);
      if (pbBarra == null) {
        break missingId;
      }

      id = R.id.tAbajo;
      TextView tAbajo = ViewBindings.findChildViewById(rootView, id);
      if (tAbajo == null) {
        break missingId;
      }

      id = R.id.tAbajoBarra;
      TextView tAbajoBarra = ViewBindings.findChildViewById(rootView, id);
      if (tAbajoBarra == null) {
        break missingId;
      }

      id = R.id.tArriba;
      TextView tArriba = ViewBindings.findChildViewById(rootView, id);
      if (tArriba == null) {
        break missingId;
      }

      id = R.id.tArribaBarra;
      TextView tArribaBarra = ViewBindings.findChildViewById(rootView, id);
      if (tArribaBarra == null) {
        break missingId;
      }

      id = R.id.tDerechaLinea1Col1;
      TextView tDerechaLinea1Col1 = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLinea1Col1 == null) {
        break missingId;
      }

      id = R.id.tDerechaLinea1Col2;
      TextView tDerechaLinea1Col2 = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLinea1Col2 == null) {
        break missingId;
      }

      id = R.id.tDerechaLinea2Col1;
      TextView tDerechaLinea2Col1 = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLinea2Col1 == null) {
        break missingId;
      }

      id = R.id.tDerechaLinea2Col2;
      TextView tDerechaLinea2Col2 = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLinea2Col2 == null) {
        break missingId;
      }

      id = R.id.tDerechaLinea3Col1;
      TextView tDerechaLinea3Col1 = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLinea3Col1 == null) {
        break missingId;
      }

      id = R.id.tDerechaLinea3Col2;
      TextView tDerechaLinea3Col2 = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLinea3Col2 == null) {
        break missingId;
      }

      id = R.id.tDerechaLineaAbajoResaltada;
      TextView tDerechaLineaAbajoResaltada = ViewBindings.findChildViewById(rootView, id);
      if (tDerechaLineaAbajoResaltada == null) {
        break missingId;
      }

      id = R.id.tTextoDentro;
      TextView tTextoDentro = ViewBindings.findChildViewById(rootView, id);
      if (tTextoDentro == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, so it is the same object as linearGeneral.
      return new RowCustomAdapterGridviewBarrasTextoDerechaBinding((LinearLayout) rootView,
          linearGeneral, linearGeneralInterior, pbBarra, tAbajo, tAbajoBarra, tArriba, tArribaBarra,
          tDerechaLinea1Col1, tDerechaLinea1Col2, tDerechaLinea2Col1, tDerechaLinea2Col2,
          tDerechaLinea3Col1, tDerechaLinea3Col2, tDerechaLineaAbajoResaltada, tTextoDentro);
    }
    // id still holds the value set just before the failed break, so the message names exactly the
    // view that was missing. For example, a layout lacking tTextoDentro reports that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
