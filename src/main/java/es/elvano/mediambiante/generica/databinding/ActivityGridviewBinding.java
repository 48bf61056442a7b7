/*
 * Binds the activity_gridview layout to typed fields. inflate builds the tree and calls bind,
 * which fetches six views by ID in declaration order and passes them, with the root, to the
 * private constructor. A binding exists only when all six were found. The first absent view aborts
 * bind with a NullPointerException naming that view's resource, and the lookups after it are
 * skipped.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityGridviewBinding implements ViewBinding {
  /**
   * Root view passed to bind, held after a cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View View98;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final TextView tNoElementos;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ActivityGridviewBinding(@NonNull LinearLayout rootView, @NonNull View View98,
      @NonNull GridView gridView1, @NonNull ImageView iNoElementos,
      @NonNull LinearLayout lNoElementos, @NonNull LinearLayout lPie,
      @NonNull TextView tNoElementos) {
    this.rootView = rootView;
    this.View98 = View98;
    this.gridView1 = gridView1;
    this.iNoElementos = iNoElementos;
    this.lNoElementos = lNoElementos;
    this.lPie = lPie;
    this.tNoElementos = tNoElementos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional unless attachToParent is true, in which case the root is added to it by
   * hand after inflating.
   */
  @NonNull
  public static ActivityGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The block's only normal exit is the return; every break lands on the error path with id set
    // to the view that failed.
    missingId: {
      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      id = R.id.gridView1;
      GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      // This throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityGridviewBinding((LinearLayout) rootView, View98, gridView1, iNoElementos,
          lNoElementos, lPie, tNoElementos);
    }
    // getResourceName turns the numeric id into its full resource name, so the message can read,
    // for example, "Missing required view with ID: …:id/lPie" when lPie is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
