/*
 * Wraps a row of two text views and an image under a LinearLayout root. inflate builds the row
 * from its layout, optionally adds it to a parent, and passes it to bind. bind finds cantidad,
 * icon and title in that order, reuses the root as linearGeneral, and builds the binding; the
 * first child not found aborts with a NullPointerException.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowCustomAdapterDialogGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cantidad;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView title;

  private RowCustomAdapterDialogGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cantidad, @NonNull ImageView icon, @NonNull LinearLayout linearGeneral,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cantidad = cantidad;
    this.icon = icon;
    this.linearGeneral = linearGeneral;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomAdapterDialogGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomAdapterDialogGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row, and the parent only lends layout
    // parameters; attaching happens afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_custom_adapter_dialog_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomAdapterDialogGridviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported by the exception below.
    int id;
    // Checks follow field order, so a layout lacking both icon and title reports icon; after icon
    // is restored, rebinding would then report title.
    missingId: {
      id = R.id.cantidad;
      TextView cantidad = ViewBindings.findChildViewById(rootView, id);
      if (cantidad == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast twice, once as linearGeneral and once as rootView, so two fields hold one
      // object.
      return new RowCustomAdapterDialogGridviewBinding((LinearLayout) rootView, cantidad, icon,
          linearGeneral, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
