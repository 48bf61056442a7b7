/*
 * Binds the activity_menu_areas layout, whose root must be a ConstraintLayout. inflate creates the
 * tree and bind resolves four required children in order, throwing a NullPointerException that
 * names the first missing id. One child, lPie, is not stored as a raw view. It is passed to
 * PoweredBinding.bind and kept as the binding object that call returns.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityMenuAreasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View View98;

  @NonNull
  public final RecyclerView gridView1;

  @NonNull
  public final PoweredBinding lPie;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityMenuAreasBinding(@NonNull ConstraintLayout rootView, @NonNull View View98,
      @NonNull RecyclerView gridView1, @NonNull PoweredBinding lPie,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.View98 = View98;
    this.gridView1 = gridView1;
    this.lPie = lPie;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuAreasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuAreasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind receives the inflated root; inflating with
    // attach set would return the parent instead.
    View root = inflater.inflate(R.layout.activity_menu_areas, parent, false);
    // Setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuAreasBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      id = R.id.gridView1;
      RecyclerView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.lPie;
      // Looked up as a plain View because it becomes a PoweredBinding just below instead of being
      // stored directly.
      View lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }
      // Runs before swipe_refresh is checked, so PoweredBinding.bind is invoked even when the
      // later lookup then fails. Any error it raises surfaces first.
      PoweredBinding lPie1 = PoweredBinding.bind(lPie);

      // The resource id is swipe_refresh while the field is swipeRefresh, so a missing view
      // reports the underscored name.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all lookups. A wrong root type
      // therefore fails with ClassCastException only after every child was found.
      return new ActivityMenuAreasBinding((ConstraintLayout) rootView, View98, gridView1, lPie1,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
