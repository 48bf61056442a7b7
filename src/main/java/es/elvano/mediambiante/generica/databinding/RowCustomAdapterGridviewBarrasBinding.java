/*
 * Gives typed access to every view of one row layout: fifteen LinearLayouts, one ProgressBar and
 * seven TextViews, all held in final fields. Both inflate overloads inflate the row, optionally
 * add it to a parent, and pass it to bind. bind looks up twenty-two of the views by id beneath the
 * root, reuses the root itself as linearGeneral, and only then calls the private constructor. A
 * missing id stops the chain with a NullPointerException naming that id, so a binding never exists
 * with some views unresolved.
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

public final class RowCustomAdapterGridviewBarrasBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published as linearGeneral, so outside code can
   * reach the root through either.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lEspacioAbajoLetrasMarca;

  @NonNull
  public final LinearLayout lEspacioAbajoLineaMarca;

  @NonNull
  public final LinearLayout lEspacioAbajoTDerecha;

  @NonNull
  public final LinearLayout lEspacioAbajoTIzquierda;

  @NonNull
  public final LinearLayout lEspacioArribaLetrasMarca;

  @NonNull
  public final LinearLayout lEspacioArribaLineaMarca;

  @NonNull
  public final LinearLayout lEspacioArribaTDerecha;

  @NonNull
  public final LinearLayout lEspacioArribaTIzquierda;

  @NonNull
  public final LinearLayout lLetrasMarcaDerecha;

  @NonNull
  public final LinearLayout lLetrasMarcaIzquierda;

  @NonNull
  public final LinearLayout lLineaMarca;

  @NonNull
  public final LinearLayout lLineaMarcaSalienteDer;

  @NonNull
  public final LinearLayout lLineaMarcaSalienteIzq;

  @NonNull
  public final LinearLayout linearGeneral;

  /**
   * Unlike linearGeneral this is a real descendant found by id, so a layout without it fails bind.
   */
  @NonNull
  public final LinearLayout linearGeneralInterior;

  /**
   * The only ProgressBar in the row; the binding stores it without setting its progress or range.
   */
  @NonNull
  public final ProgressBar pbBarra;

  @NonNull
  public final TextView tAbajo;

  @NonNull
  public final TextView tArriba;

  @NonNull
  public final TextView tDerecha;

  @NonNull
  public final TextView tIzquierda;

  @NonNull
  public final TextView tTextoDentro;

  /**
   * Named with a lowercase l, unlike the LinearLayout lLetrasMarcaDerecha; the two are distinct
   * views found by distinct ids.
   */
  @NonNull
  public final TextView tletrasMarcaDerecha;

  @NonNull
  public final TextView tletrasMarcaIzquierda;

  /**
   * Private, so every instance comes from bind after all lookups succeed. The argument order must
   * match the call in bind exactly, since many parameters share a type and a swap would compile
   * yet mix up views.
   */
  private RowCustomAdapterGridviewBarrasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lEspacioAbajoLetrasMarca,
      @NonNull LinearLayout lEspacioAbajoLineaMarca, @NonNull LinearLayout lEspacioAbajoTDerecha,
      @NonNull LinearLayout lEspacioAbajoTIzquierda,
      @NonNull LinearLayout lEspacioArribaLetrasMarca,
      @NonNull LinearLayout lEspacioArribaLineaMarca,
      @NonNull LinearLayout lEspacioArribaTDerecha,
      @NonNull LinearLayout lEspacioArribaTIzquierda, @NonNull LinearLayout lLetrasMarcaDerecha,
      @NonNull LinearLayout lLetrasMarcaIzquierda, @NonNull LinearLayout lLineaMarca,
      @NonNull LinearLayout lLineaMarcaSalienteDer, @NonNull LinearLayout lLineaMarcaSalienteIzq,
      @NonNull LinearLayout linearGeneral, @NonNull LinearLayout linearGeneralInterior,
      @NonNull ProgressBar pbBarra, @NonNull TextView tAbajo, @NonNull TextView tArriba,
      @NonNull TextView tDerecha, @NonNull TextView tIzquierda, @NonNull TextView tTextoDentro,
      @NonNull TextView tletrasMarcaDerecha, @NonNull TextView tletrasMarcaIzquierda) {
    this.rootView = rootView;
    this.lEspacioAbajoLetrasMarca = lEspacioAbajoLetrasMarca;
    this.lEspacioAbajoLineaMarca = lEspacioAbajoLineaMarca;
    this.lEspacioAbajoTDerecha = lEspacioAbajoTDerecha;
    this.lEspacioAbajoTIzquierda = lEspacioAbajoTIzquierda;
    this.lEspacioArribaLetrasMarca = lEspacioArribaLetrasMarca;
    this.lEspacioArribaLineaMarca = lEspacioArribaLineaMarca;
    this.lEspacioArribaTDerecha = lEspacioArribaTDerecha;
    this.lEspacioArribaTIzquierda = lEspacioArribaTIzquierda;
    this.lLetrasMarcaDerecha = lLetrasMarcaDerecha;
    this.lLetrasMarcaIzquierda = lLetrasMarcaIzquierda;
    this.lLineaMarca = lLineaMarca;
    this.lLineaMarcaSalienteDer = lLineaMarcaSalienteDer;
    this.lLineaMarcaSalienteIzq = lLineaMarcaSalienteIzq;
    this.linearGeneral = linearGeneral;
    this.linearGeneralInterior = linearGeneralInterior;
    this.pbBarra = pbBarra;
    this.tAbajo = tAbajo;
    this.tArriba = tArriba;
    this.tDerecha = tDerecha;
    this.tIzquierda = tIzquierda;
    this.tTextoDentro = tTextoDentro;
    this.tletrasMarcaDerecha = tletrasMarcaDerecha;
    this.tletrasMarcaIzquierda = tletrasMarcaIzquierda;
  }

  /**
   * Returns the LinearLayout root, which is the view to add to a container when inflate was called
   * with attachToParent false.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the inflater then has no container to take layout parameters from,
   * and the row is returned unattached.
   */
  @NonNull
  public static RowCustomAdapterGridviewBarrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomAdapterGridviewBarrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the row rather than the parent; the parent,
    // if given, only supplies the row's layout parameters.
    View root = inflater.inflate(R.layout.row_custom_adapter_gridview_barras, parent, false);
    // Attaching is done by hand after inflation, which needs a non-null parent. bind then runs on
    // a row already in the parent, so if bind throws, the row stays added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomAdapterGridviewBarrasBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported by the exception below.
    int id;
    // Lookups run in field order, so when several ids are absent only the first is reported. With
    // both lEspacioAbajoLineaMarca and pbBarra gone, the message names lEspacioAbajoLineaMarca,
    // and pbBarra shows up only once that one is restored.
    missingId: {
      id = R.id.lEspacioAbajoLetrasMarca;
      // findChildViewById searches beneath the root rather than the root itself. Its generic
      // return type lets the result be assigned to LinearLayout without a cast, and a view with
      // this id of another type throws ClassCastException here.
      LinearLayout lEspacioAbajoLetrasMarca = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioAbajoLetrasMarca == null) {
        break missingId;
      }

      id = R.id.lEspacioAbajoLineaMarca;
      LinearLayout lEspacioAbajoLineaMarca = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioAbajoLineaMarca == null) {
        break missingId;
      }

      id = R.id.lEspacioAbajoTDerecha;
      LinearLayout lEspacioAbajoTDerecha = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioAbajoTDerecha == null) {
        break missingId;
      }

      id = R.id.lEspacioAbajoTIzquierda;
      LinearLayout lEspacioAbajoTIzquierda = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioAbajoTIzquierda == null) {
        break missingId;
      }

      id = R.id.lEspacioArribaLetrasMarca;
      LinearLayout lEspacioArribaLetrasMarca = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioArribaLetrasMarca == null) {
        break missingId;
      }

      id = R.id.lEspacioArribaLineaMarca;
      LinearLayout lEspacioArribaLineaMarca = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioArribaLineaMarca == null) {
        break missingId;
      }

      id = R.id.lEspacioArribaTDerecha;
      LinearLayout lEspacioArribaTDerecha = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioArribaTDerecha == null) {
        break missingId;
      }

      id = R.id.lEspacioArribaTIzquierda;
      LinearLayout lEspacioArribaTIzquierda = ViewBindings.findChildViewById(rootView, id);
      if (lEspacioArribaTIzquierda == null) {
        break missingId;
      }

      id = R.id.lLetrasMarcaDerecha;
      LinearLayout lLetrasMarcaDerecha = ViewBindings.findChildViewById(rootView, id);
      if (lLetrasMarcaDerecha == null) {
        break missingId;
      }

      id = R.id.lLetrasMarcaIzquierda;
      LinearLayout lLetrasMarcaIzquierda = ViewBindings.findChildViewById(rootView, id);
      if (lLetrasMarcaIzquierda == null) {
        break missingId;
      }

      id = R.id.lLineaMarca;
      LinearLayout lLineaMarca = ViewBindings.findChildViewById(rootView, id);
      if (lLineaMarca == null) {
        break missingId;
      }

      id = R.id.lLineaMarcaSalienteDer;
      LinearLayout lLineaMarcaSalienteDer = ViewBindings.findChildViewById(rootView, id);
      if (lLineaMarcaSalienteDer == null) {
        break missingId;
      }

      id = R.id.lLineaMarcaSalienteIzq;
      LinearLayout lLineaMarcaSalienteIzq = ViewBindings.findChildViewById(rootView, id);
      if (lLineaMarcaSalienteIzq == null) {
        break missingId;
      }

      // The root itself becomes linearGeneral without a lookup; if the layout root is not a
      // LinearLayout this cast throws ClassCastException, after the thirteen lookups above have
      // already passed.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.linearGeneralInterior;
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

      id = R.id.tArriba;
      TextView tArriba = ViewBindings.findChildViewById(rootView, id);
      if (tArriba == null) {
        break missingId;
      }

      id = R.id.tDerecha;
      TextView tDerecha = ViewBindings.findChildViewById(rootView, id);
      if (tDerecha == null) {
        break missingId;
      }

      id = R.id.tIzquierda;
      TextView tIzquierda = ViewBindings.findChildViewById(rootView, id);
      if (tIzquierda == null) {
        break missingId;
      }

      id = R.id.tTextoDentro;
      TextView tTextoDentro = ViewBindings.findChildViewById(rootView, id);
      if (tTextoDentro == null) {
        break missingId;
      }

      id = R.id.tletrasMarcaDerecha;
      TextView tletrasMarcaDerecha = ViewBindings.findChildViewById(rootView, id);
      if (tletrasMarcaDerecha == null) {
        break missingId;
      }

      id = R.id.tletrasMarcaIzquierda;
      TextView tletrasMarcaIzquierda = ViewBindings.findChildViewById(rootView, id);
      if (tletrasMarcaIzquierda == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views, so every field of the new binding
      // is non-null, matching its annotations.
      return new RowCustomAdapterGridviewBarrasBinding((LinearLayout) rootView,
          lEspacioAbajoLetrasMarca, lEspacioAbajoLineaMarca, lEspacioAbajoTDerecha,
          lEspacioAbajoTIzquierda, lEspacioArribaLetrasMarca, lEspacioArribaLineaMarca,
          lEspacioArribaTDerecha, lEspacioArribaTIzquierda, lLetrasMarcaDerecha,
          lLetrasMarcaIzquierda, lLineaMarca, lLineaMarcaSalienteDer, lLineaMarcaSalienteIzq,
          linearGeneral, linearGeneralInterior, pbBarra, tAbajo, tArriba, tDerecha, tIzquierda,
          tTextoDentro, tletrasMarcaDerecha, tletrasMarcaIzquierda);
    }
    // id still holds the value set just before the failed lookup; getResourceName maps it to a
    // name ending in, for example, id/tTextoDentro when that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
