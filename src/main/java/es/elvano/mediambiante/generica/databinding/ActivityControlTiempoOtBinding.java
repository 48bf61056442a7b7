/*
 * Binds the activity_control_tiempo_ot layout, a LinearLayout root with three required children,
 * to final public fields. Both inflate overloads end in bind, which throws naming the first id it
 * cannot find; activityRoot is the root itself rather than a looked-up child.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityControlTiempoOtBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  /**
   * Declared as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View View98;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by searching.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final LinearLayout lPie;

  /**
   * Returns the same object as getRoot_2, only widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  private ActivityControlTiempoOtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull LinearLayout lPie) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.lPie = lPie;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityControlTiempoOtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlTiempoOtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout root; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_control_tiempo_ot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlTiempoOtBinding bind(@NonNull View rootView) {
    int id;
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

      // Runs after the first two lookups, so a missing LayoutContenedor or View98 is reported
      // before a non-LinearLayout root fails here with ClassCastException.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object.
      return new ActivityControlTiempoOtBinding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, lPie);
    }
    // Reached only by a break; the exception message appends the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
