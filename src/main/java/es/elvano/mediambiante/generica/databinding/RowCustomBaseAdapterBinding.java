/*
 * Binds a list row holding an icon, a title, two description text views and a ttipo text view,
 * with the LinearLayout root also exposed as contendorPadre. bind accepts a view that is already
 * inflated, while inflate creates a fresh one first. Either way, each child is searched for once
 * and kept in a final field.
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

public final class RowCustomBaseAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root. It is never looked up, so it cannot trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout contendorPadre;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ttipo;

  private RowCustomBaseAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contendorPadre, @NonNull TextView desc, @NonNull TextView desc2,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.contendorPadre = contendorPadre;
    this.desc = desc;
    this.desc2 = desc2;
    this.icon = icon;
    this.title = title;
    this.ttipo = ttipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomBaseAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only for layout params. addView runs afterwards, and only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static RowCustomBaseAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_base_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomBaseAdapterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is searched.
      LinearLayout contendorPadre = (LinearLayout) rootView;

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup. Because the block exits at the first gap, a layout missing both desc2 and
      // ttipo reports desc2 only.
      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      // Reached only when all five children were found; rootView and contendorPadre receive the
      // same object.
      return new RowCustomBaseAdapterBinding((LinearLayout) rootView, contendorPadre, desc, desc2,
          icon, title, ttipo);
    }
    // Turns the saved ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
