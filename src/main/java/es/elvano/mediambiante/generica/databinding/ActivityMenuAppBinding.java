/*
 * Binds the activity_menu_app layout. inflate builds the view tree and hands its root to bind,
 * which looks up seven required children by id and stores them, with the root, in final fields of
 * one holder. The root must be a LinearLayout and is exposed twice, through getRoot and as
 * activityRoot. Lookups run in a fixed order and stop at the first absent id, which is reported in
 * a NullPointerException, so a partly filled binding is never returned.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class ActivityMenuAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedorExtras;

  @NonNull
  public final View View98;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final LinearLayout contenedorExtras;

  @NonNull
  public final FrameLayout flForm;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final ScrollView scrollView3;

  private ActivityMenuAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedorExtras, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull LinearLayout contenedorExtras,
      @NonNull FrameLayout flForm, @NonNull ExpandableHeightGridView gridView1,
      @NonNull LinearLayout lPie, @NonNull ScrollView scrollView3) {
    this.rootView = rootView;
    this.LayoutContenedorExtras = LayoutContenedorExtras;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.contenedorExtras = contenedorExtras;
    this.flForm = flForm;
    this.gridView1 = gridView1;
    this.lPie = lPie;
    this.scrollView3 = scrollView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set, inflate returns the parent
    // instead of the inflated root, and bind needs the layout root. Attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_menu_app, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuAppBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.LayoutContenedorExtras;
      LinearLayout LayoutContenedorExtras = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedorExtras == null) {
        break missingId;
      }

      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that isn't a LinearLayout fails here with
      // ClassCastException instead of the missing-id error.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.contenedorExtras;
      LinearLayout contenedorExtras = ViewBindings.findChildViewById(rootView, id);
      if (contenedorExtras == null) {
        break missingId;
      }

      id = R.id.flForm;
      FrameLayout flForm = ViewBindings.findChildViewById(rootView, id);
      if (flForm == null) {
        break missingId;
      }

      id = R.id.gridView1;
      ExpandableHeightGridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast again for the private
      // rootView field.
      return new ActivityMenuAppBinding((LinearLayout) rootView, LayoutContenedorExtras, View98,
          activityRoot, contenedorExtras, flForm, gridView1, lPie, scrollView3);
    }
    // Example: if flForm is absent, id still holds R.id.flForm when the block is left. The message
    // then ends with that entry's resource name in package:id/flForm form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
