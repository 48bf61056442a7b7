/*
 * Binds a grid row showing an icon, a title and a cantidad text view under a LinearLayout root.
 * inflate leads to bind, which looks each child up once and stores it in a final field. Callers
 * then read the fields directly and use getRoot to place the row.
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

public final class RowCustomAdapterGridviewSeleccionadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First child checked in bind, so a missing cantidad is reported before icon or title are looked
   * at.
   */
  @NonNull
  public final TextView cantidad;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView title;

  private RowCustomAdapterGridviewSeleccionadosBinding(@NonNull LinearLayout rootView,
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
  public static RowCustomAdapterGridviewSeleccionadosBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. addView runs only when attachToParent is true, and parent
   * must then be non-null.
   */
  @NonNull
  public static RowCustomAdapterGridviewSeleccionadosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_adapter_gridview_seleccionados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomAdapterGridviewSeleccionadosBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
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

      // linearGeneral is the root itself, cast just as rootView is in the return below, so both
      // fields and getRoot share one object.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when cantidad, icon and title were all found beneath the root.
      return new RowCustomAdapterGridviewSeleccionadosBinding((LinearLayout) rootView, cantidad,
          icon, linearGeneral, title);
    }
    // Resolves the failed ID back to its resource name, so the exception shows which of the three
    // children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
