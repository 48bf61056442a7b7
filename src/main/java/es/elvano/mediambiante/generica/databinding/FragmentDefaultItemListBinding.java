/*
 * Gives typed access to the views of the fragment_default_item_list layout: a filter EditText, two
 * RecyclerViews, a header LinearLayout, exit and unselect TextViews, and an empty-list
 * placeholder. inflate builds the tree and passes it to bind, which resolves each ID in turn and
 * throws on the first one absent. The placeholder is exposed as its own nested binding rather than
 * as a bare View. The root must be a ConstraintLayout, because bind casts it.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class FragmentDefaultItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included empty-list layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyList;

  @NonNull
  public final TextView exit;

  @NonNull
  public final RecyclerView filterableList;

  @NonNull
  public final LinearLayout headerControls;

  @NonNull
  public final EditText inputFilter;

  @NonNull
  public final RecyclerView paginationList;

  @NonNull
  public final TextView unselect;

  private FragmentDefaultItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyListBinding emptyList, @NonNull TextView exit,
      @NonNull RecyclerView filterableList, @NonNull LinearLayout headerControls,
      @NonNull EditText inputFilter, @NonNull RecyclerView paginationList,
      @NonNull TextView unselect) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.exit = exit;
    this.filterableList = filterableList;
    this.headerControls = headerControls;
    this.inputFilter = inputFilter;
    this.paginationList = paginationList;
    this.unselect = unselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; attaching is a separate addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentDefaultItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_default_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing ID for the message after the
    // block. The lookup order decides which missing view is reported.
    missingId: {
      id = R.id.empty_list;
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // empty_list is only checked for presence above. LayoutEmptyListBinding.bind then runs at
      // once, before exit and the later lookups, so anything it throws comes ahead of their
      // checks.
      LayoutEmptyListBinding binding_emptyList = LayoutEmptyListBinding.bind(emptyList);

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.filterableList;
      RecyclerView filterableList = ViewBindings.findChildViewById(rootView, id);
      if (filterableList == null) {
        break missingId;
      }

      id = R.id.header_controls;
      LinearLayout headerControls = ViewBindings.findChildViewById(rootView, id);
      if (headerControls == null) {
        break missingId;
      }

      id = R.id.input_filter;
      EditText inputFilter = ViewBindings.findChildViewById(rootView, id);
      if (inputFilter == null) {
        break missingId;
      }

      id = R.id.paginationList;
      RecyclerView paginationList = ViewBindings.findChildViewById(rootView, id);
      if (paginationList == null) {
        break missingId;
      }

      id = R.id.unselect;
      TextView unselect = ViewBindings.findChildViewById(rootView, id);
      if (unselect == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup passes, so a root of another
      // type fails here with a ClassCastException instead of a missing-view message.
      return new FragmentDefaultItemListBinding((ConstraintLayout) rootView, binding_emptyList,
          exit, filterableList, headerControls, inputFilter, paginationList, unselect);
    }
    // Example: if every view through input_filter exists but paginationList does not, id is
    // R.id.paginationList and the message names it. unselect is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
