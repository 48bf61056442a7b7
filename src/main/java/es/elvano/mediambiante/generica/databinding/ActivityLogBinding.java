/*
 * Wraps the views of the activity_log layout in typed final fields. inflate inflates
 * R.layout.activity_log and passes the root to bind, which looks up eight child ids in order and
 * throws a NullPointerException naming the first one absent. The root also appears as the
 * activityRoot field, taken by cast rather than by lookup.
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

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * Same object as rootView; bind fills it with a cast of the root, not with an id lookup, so it
   * has no missing-view check.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final Button bEnviarLog;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout layoutEditTexts;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tEliminarTodosLog;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutContenedor,
      @NonNull View View98, @NonNull LinearLayout activityRoot, @NonNull Button bEnviarLog,
      @NonNull LinearLayout contenedor, @NonNull LinearLayout lPie,
      @NonNull LinearLayout layoutEditTexts, @NonNull ScrollView scrollView3,
      @NonNull TextView tEliminarTodosLog) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bEnviarLog = bEnviarLog;
    this.contenedor = contenedor;
    this.lPie = lPie;
    this.layoutEditTexts = layoutEditTexts;
    this.scrollView3 = scrollView3;
    this.tEliminarTodosLog = tEliminarTodosLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent used only for LayoutParams; attachment is done separately so bind always receives the
    // bare root.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // The resource id and field share the capitalised spelling LayoutContenedor, unlike the
      // other fields.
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

      // Cast placed between lookups: once LayoutContenedor and View98 are found, a root that is
      // not a LinearLayout fails here with ClassCastException, before any later missing child can
      // be reported.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bEnviarLog;
      Button bEnviarLog = ViewBindings.findChildViewById(rootView, id);
      if (bEnviarLog == null) {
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

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tEliminarTodosLog;
      TextView tEliminarTodosLog = ViewBindings.findChildViewById(rootView, id);
      if (tEliminarTodosLog == null) {
        break missingId;
      }

      // rootView is passed twice in effect, as the private root and as activityRoot; argument
      // order must match the constructor, where several parameters share the LinearLayout type.
      return new ActivityLogBinding((LinearLayout) rootView, LayoutContenedor, View98, activityRoot,
          bEnviarLog, contenedor, lPie, layoutEditTexts, scrollView3, tEliminarTodosLog);
    }
    // Reached only by a break, with id holding the first id not found; for example a missing
    // scrollView3 gives a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
