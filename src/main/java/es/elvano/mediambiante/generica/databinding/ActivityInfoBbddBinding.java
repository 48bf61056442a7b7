/*
 * Binds the views of the activity_info_bbdd layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and, if one is absent, throws with the
 * name of the first missing one instead of returning a partial object. The private constructor is
 * reached only from bind, so every instance holds non-null references, and its root is a
 * LinearLayout exposed through getRoot.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityInfoBbddBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object here and in
   * activityRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  /**
   * Typed as plain View, so callers needing a subclass must cast it themselves.
   */
  @NonNull
  public final View View98;

  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final Button bEjecutarSentencias;

  @NonNull
  public final Button bEnviarBBDDD;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout layoutEditTexts;

  @NonNull
  public final LinearLayout layoutEjecutadas;

  @NonNull
  public final LinearLayout layoutFlag;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tEliminarFlag;

  @NonNull
  public final TextView tVersion;

  @NonNull
  public final TextView tVersionCte;

  private ActivityInfoBbddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bEjecutarSentencias,
      @NonNull Button bEnviarBBDDD, @NonNull LinearLayout contenedor, @NonNull LinearLayout lPie,
      @NonNull LinearLayout layoutEditTexts, @NonNull LinearLayout layoutEjecutadas,
      @NonNull LinearLayout layoutFlag, @NonNull ScrollView scrollView3,
      @NonNull TextView tEliminarFlag, @NonNull TextView tVersion, @NonNull TextView tVersionCte) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bEjecutarSentencias = bEjecutarSentencias;
    this.bEnviarBBDDD = bEnviarBBDDD;
    this.contenedor = contenedor;
    this.lPie = lPie;
    this.layoutEditTexts = layoutEditTexts;
    this.layoutEjecutadas = layoutEjecutadas;
    this.layoutFlag = layoutFlag;
    this.scrollView3 = scrollView3;
    this.tEliminarFlag = tEliminarFlag;
    this.tVersion = tVersion;
    this.tVersionCte = tVersionCte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBbddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes are not turned
    // into layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBbddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so parent only supplies layout params and the view is added
    // separately below. A caller passing attachToParent true must also pass a non-null parent, or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_info_bbdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBbddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.LayoutContenedor;
      // findChildViewById searches the descendants of rootView rather than rootView itself. A view
      // with this id but of another class fails the assignment with a ClassCastException instead
      // of reaching the break.
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // The root is cast without a check rather than looked up, so a root that is not a
      // LinearLayout throws ClassCastException. Because the cast comes after the first two
      // lookups, a tree lacking LayoutContenedor reports that missing id before any cast problem.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bEjecutarSentencias;
      Button bEjecutarSentencias = ViewBindings.findChildViewById(rootView, id);
      if (bEjecutarSentencias == null) {
        break missingId;
      }

      id = R.id.bEnviarBBDDD;
      Button bEnviarBBDDD = ViewBindings.findChildViewById(rootView, id);
      if (bEnviarBBDDD == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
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

      id = R.id.layoutEjecutadas;
      LinearLayout layoutEjecutadas = ViewBindings.findChildViewById(rootView, id);
      if (layoutEjecutadas == null) {
        break missingId;
      }

      id = R.id.layoutFlag;
      LinearLayout layoutFlag = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlag == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tEliminarFlag;
      TextView tEliminarFlag = ViewBindings.findChildViewById(rootView, id);
      if (tEliminarFlag == null) {
        break missingId;
      }

      id = R.id.tVersion;
      TextView tVersion = ViewBindings.findChildViewById(rootView, id);
      if (tVersion == null) {
        break missingId;
      }

      id = R.id.tVersionCte;
      TextView tVersionCte = ViewBindings.findChildViewById(rootView, id);
      if (tVersionCte == null) {
        break missingId;
      }

      return new ActivityInfoBbddBinding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bEjecutarSentencias, bEnviarBBDDD, contenedor, lPie, layoutEditTexts,
          layoutEjecutadas, layoutFlag, scrollView3, tEliminarFlag, tVersion, tVersionCte);
    }
    // id still holds the value set just before the failed lookup. For example, if only tVersion is
    // absent, every earlier lookup succeeds and id ends as R.id.tVersion. getResourceName then
    // yields a name of the form package:id/tVersion for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
