/*
 * Wraps the row_listado_adapter_title_general layout, whose root LinearLayout holds one required
 * title TextView. The inflate overloads build the view and hand it to bind, and bind builds the
 * instance once title is found.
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

public final class RowListadoAdapterTitleGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView title;

  private RowListadoAdapterTitleGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView title) {
    // rootView and layoutGeneral receive the same view from bind, so either one reaches the row
    // root.
    this.rootView = rootView;
    this.layoutGeneral = layoutGeneral;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListadoAdapterTitleGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListadoAdapterTitleGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so that bind gets the inflated root and not the parent. The
    // attach requested by attachToParent happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_listado_adapter_title_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListadoAdapterTitleGeneralBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a view that is not a LinearLayout fails with
      // ClassCastException before title is searched for.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowListadoAdapterTitleGeneralBinding((LinearLayout) rootView, layoutGeneral, title);
    }
    // title is the only id tried, so this message can only name R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
