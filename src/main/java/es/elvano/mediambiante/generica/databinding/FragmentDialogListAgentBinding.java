/*
 * Gives typed access to the views of the fragment_dialog_list_agent layout: a filter EditText, one
 * RecyclerView, a header LinearLayout, exit and unselect TextViews, and an empty-list placeholder
 * wrapped in its own binding. inflate builds the tree and defers to bind, which resolves the IDs
 * in field order and throws on the first missing one. The root is cast to ConstraintLayout only
 * once every lookup has succeeded.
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

public final class FragmentDialogListAgentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextFilter;

  /**
   * Nested binding of the included empty-list layout, built in bind from the view with ID
   * empty_list.
   */
  @NonNull
  public final LayoutEmptyListBinding emptyList;

  @NonNull
  public final TextView exit;

  @NonNull
  public final LinearLayout headerControls;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView unselect;

  private FragmentDialogListAgentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextFilter, @NonNull LayoutEmptyListBinding emptyList,
      @NonNull TextView exit, @NonNull LinearLayout headerControls,
      @NonNull RecyclerView listRecycler, @NonNull TextView unselect) {
    this.rootView = rootView;
    this.editTextFilter = editTextFilter;
    this.emptyList = emptyList;
    this.exit = exit;
    this.headerControls = headerControls;
    this.listRecycler = listRecycler;
    this.unselect = unselect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogListAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches with addView after inflating, so bind gets the inflated view rather than the parent.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentDialogListAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_list_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogListAgentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id first; breaking out leaves that ID for the error path.
    // editTextFilter is checked first, so it is reported before any other missing view.
    missingId: {
      id = R.id.editTextFilter;
      EditText editTextFilter = ViewBindings.findChildViewById(rootView, id);
      if (editTextFilter == null) {
        break missingId;
      }

      id = R.id.empty_list;
      View emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }
      // The nested bind runs right after empty_list is found, before exit, header_controls,
      // listRecycler and unselect are looked up.
      LayoutEmptyListBinding binding_emptyList = LayoutEmptyListBinding.bind(emptyList);

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.header_controls;
      LinearLayout headerControls = ViewBindings.findChildViewById(rootView, id);
      if (headerControls == null) {
        break missingId;
      }

      id = R.id.listRecycler;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.unselect;
      TextView unselect = ViewBindings.findChildViewById(rootView, id);
      if (unselect == null) {
        break missingId;
      }

      // Argument order must match the constructor, since exit and unselect are both TextViews and
      // swapping them would still compile.
      return new FragmentDialogListAgentBinding((ConstraintLayout) rootView, editTextFilter,
          binding_emptyList, exit, headerControls, listRecycler, unselect);
    }
    // Example: with listRecycler absent, id is R.id.listRecycler, its resource name goes into the
    // message, and unselect is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
