/*
 * Wraps one inflated activity_testing layout and exposes its child views as typed, non-null
 * fields, so callers do not repeat id lookups. inflate builds the view tree and hands its root to
 * bind. bind finds each required child, casts it to the declared type, and passes them all to the
 * private constructor. bind can also be called directly on a tree that is already inflated. A
 * binding object holds only final view references into that one tree.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * The constructor is private, so instances come only from bind, which has already checked that
 * every reference is non-null.
 */
public final class ActivityTestingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as activityRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final Button bCompruebaLineasZip;

  @NonNull
  public final Button bInsertarFilas;

  @NonNull
  public final Button bMostrarTablas;

  @NonNull
  public final Button bRefrescar;

  @NonNull
  public final Button bSincronizaTablas;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final EditText editNumFilasInsertar;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout layoutEditTexts;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tVaciaContenidoTablas;

  /**
   * Receives views that bind has already checked; it only stores them and checks nothing itself.
   */
  private ActivityTestingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bCompruebaLineasZip,
      @NonNull Button bInsertarFilas, @NonNull Button bMostrarTablas, @NonNull Button bRefrescar,
      @NonNull Button bSincronizaTablas, @NonNull LinearLayout contenedor,
      @NonNull EditText editNumFilasInsertar, @NonNull LinearLayout lPie,
      @NonNull LinearLayout layoutEditTexts, @NonNull ScrollView scrollView3,
      @NonNull TextView tVaciaContenidoTablas) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bCompruebaLineasZip = bCompruebaLineasZip;
    this.bInsertarFilas = bInsertarFilas;
    this.bMostrarTablas = bMostrarTablas;
    this.bRefrescar = bRefrescar;
    this.bSincronizaTablas = bSincronizaTablas;
    this.contenedor = contenedor;
    this.editNumFilasInsertar = editNumFilasInsertar;
    this.lPie = lPie;
    this.layoutEditTexts = layoutEditTexts;
    this.scrollView3 = scrollView3;
    this.tVaciaContenidoTablas = tVaciaContenidoTablas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment; the caller must place
   * getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_testing, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, for the error message.
    int id;
    // Lookups run in this fixed order, and the first missing view breaks out of the block; the
    // return inside runs only when all succeed. If LayoutContenedor and lPie are both absent, only
    // LayoutContenedor is reported.
    missingId: {
      id = R.id.LayoutContenedor;
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view error.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bCompruebaLineasZip;
      Button bCompruebaLineasZip = ViewBindings.findChildViewById(rootView, id);
      if (bCompruebaLineasZip == null) {
        break missingId;
      }

      id = R.id.bInsertarFilas;
      Button bInsertarFilas = ViewBindings.findChildViewById(rootView, id);
      if (bInsertarFilas == null) {
        break missingId;
      }

      id = R.id.bMostrarTablas;
      Button bMostrarTablas = ViewBindings.findChildViewById(rootView, id);
      if (bMostrarTablas == null) {
        break missingId;
      }

      id = R.id.bRefrescar;
      Button bRefrescar = ViewBindings.findChildViewById(rootView, id);
      if (bRefrescar == null) {
        break missingId;
      }

      id = R.id.bSincronizaTablas;
      Button bSincronizaTablas = ViewBindings.findChildViewById(rootView, id);
      if (bSincronizaTablas == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.editNumFilasInsertar;
      EditText editNumFilasInsertar = ViewBindings.findChildViewById(rootView, id);
      if (editNumFilasInsertar == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.layoutEditTexts;
      LinearLayout layoutEditTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditTexts == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tVaciaContenidoTablas;
      TextView tVaciaContenidoTablas = ViewBindings.findChildViewById(rootView, id);
      if (tVaciaContenidoTablas == null) {
        break missingId;
      }

      return new ActivityTestingBinding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bCompruebaLineasZip, bInsertarFilas, bMostrarTablas, bRefrescar,
          bSincronizaTablas, contenedor, editNumFilasInsertar, lPie, layoutEditTexts, scrollView3,
          tVaciaContenidoTablas);
    }
    // Reached only through a break; the failing numeric id is turned into its full resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as NullPointerException, rather than later when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
