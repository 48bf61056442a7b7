/*
 * Binds the row_listado_adapter_titles layout: a root LinearLayout with four TextViews, leftTitle,
 * tSubTitle, title and title2. Both inflate overloads create the view without attaching it during
 * inflation and then pass it to bind. bind looks up each TextView and constructs the instance only
 * when all four are present.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowListadoAdapterTitlesBinding implements ViewBinding {
  /**
   * The same view as layoutGeneral; bind passes the root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView tSubTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  /**
   * The constructor is private: an instance exists only after bind has found every TextView, so
   * callers need no null checks on these fields.
   */
  private RowListadoAdapterTitlesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView leftTitle,
      @NonNull TextView tSubTitle, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.layoutGeneral = layoutGeneral;
    this.leftTitle = leftTitle;
    this.tSubTitle = tSubTitle;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListadoAdapterTitlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent layout params. The caller must add getRoot() to a
    // container for it to be displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListadoAdapterTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that the returned view is the row root that bind
    // expects. Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.row_listado_adapter_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListadoAdapterTitlesBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is taken as layoutGeneral without a search. The cast requires the root to be a
      // LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.tSubTitle;
      TextView tSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tSubTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      return new RowListadoAdapterTitlesBinding((LinearLayout) rootView, layoutGeneral, leftTitle,
          tSubTitle, title, title2);
    }
    // Lookups run in the order leftTitle, tSubTitle, title, title2. If both title and title2 are
    // absent, only title is named, because the block exits at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
