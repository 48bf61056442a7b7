/*
 * Gives typed access to the widgets of the activity_modulo_cementos_p4 layout, whose root is a
 * ConstraintLayout and which holds two SelectorView pickers. inflate builds the tree and hands it
 * to bind. bind checks six ids in order and throws a NullPointerException naming the first absent
 * one. Otherwise it stores each view through the private constructor.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.SelectorView;

/**
 * Contiene los widgets del layout activity_modulo_cementos_p4
 */

public final class ActivityModuloCementosP4Binding implements ViewBinding {
  /**
   * This is also passed as activityRoot, so both fields refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View View98;

  @NonNull
  public final ConstraintLayout activityRoot;

  /**
   * Selector de artículo
   */
  @NonNull
  public final SelectorView articleSelectorView;

  /**
   * Botón de consultar
   */
  @NonNull
  public final Button bConsultar;

  /**
   * Selector de centro
   */
  @NonNull
  public final SelectorView centreSelectorView;

  /**
   * Layout del pie
   */
  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final TextView textView4;

  private ActivityModuloCementosP4Binding(@NonNull ConstraintLayout rootView,
      @NonNull View View98, @NonNull ConstraintLayout activityRoot,
      @NonNull SelectorView articleSelectorView, @NonNull Button bConsultar,
      @NonNull SelectorView centreSelectorView, @NonNull LinearLayout lPie,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.articleSelectorView = articleSelectorView;
    this.bConsultar = bConsultar;
    this.centreSelectorView = centreSelectorView;
    this.lPie = lPie;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuloCementosP4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloCementosP4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. The manual addView below keeps bind working
    // on the layout's own root rather than on the parent.
    View root = inflater.inflate(R.layout.activity_modulo_cementos_p4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuloCementosP4Binding bind(@NonNull View rootView) {
    // Se sale del bloque en la primera vista que falte y se informa de su id
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the view that was not
    // found.
    missingId: {
      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown after View98 has been found.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.articleSelectorView;
      // SelectorView is this app's own view class. If the view with this id has a different class,
      // the implicit cast at this assignment throws a ClassCastException.
      SelectorView articleSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (articleSelectorView == null) {
        break missingId;
      }

      id = R.id.bConsultar;
      Button bConsultar = ViewBindings.findChildViewById(rootView, id);
      if (bConsultar == null) {
        break missingId;
      }

      id = R.id.centreSelectorView;
      SelectorView centreSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (centreSelectorView == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ActivityModuloCementosP4Binding((ConstraintLayout) rootView, View98, activityRoot,
          articleSelectorView, bConsultar, centreSelectorView, lPie, textView4);
    }
    // getResourceName returns the full package-qualified name of the failing id, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
