/*
 * Binds the activity_menu layout to its ConstraintLayout root and three required children. inflate
 * builds the tree and defers to bind, which checks View98, gridView1 and lPie in that order and
 * throws a NullPointerException naming the first absent id. lPie is passed to PoweredBinding.bind,
 * and the holder keeps that binding instead of the raw view.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View View98;

  @NonNull
  public final RecyclerView gridView1;

  /**
   * Holds the result of PoweredBinding.bind; the raw view found under R.id.lPie is not kept in any
   * field.
   */
  @NonNull
  public final PoweredBinding lPie;

  private ActivityMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View View98,
      @NonNull RecyclerView gridView1, @NonNull PoweredBinding lPie) {
    this.rootView = rootView;
    this.View98 = View98;
    this.gridView1 = gridView1;
    this.lPie = lPie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching by hand afterwards keeps the returned
    // view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // Setting this to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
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
      View lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }
      PoweredBinding lPie1 = PoweredBinding.bind(lPie);

      // Example: a root that has all three children but is a FrameLayout passes every lookup, then
      // fails this cast with ClassCastException.
      return new ActivityMenuBinding((ConstraintLayout) rootView, View98, gridView1, lPie1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
