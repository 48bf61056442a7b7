/*
 * Binds a grid row with an icon, a second image view, a title and a LinearLayout root, resolving
 * each child once in bind. Both inflate overloads end in bind, which either fills the final fields
 * through the private constructor or throws when the layout lacks a required child.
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

public final class RowCustomAdapterGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageViewCirclePlayVideo;

  /**
   * Same object as the root: bind casts rootView instead of searching for it, so this field can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView title;

  private RowCustomAdapterGridviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView imageViewCirclePlayVideo, @NonNull LinearLayout linearGeneral,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.imageViewCirclePlayVideo = imageViewCirclePlayVideo;
    this.linearGeneral = linearGeneral;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomAdapterGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. It is attached afterwards
   * with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RowCustomAdapterGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_adapter_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomAdapterGridviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageViewCirclePlayVideo;
      ImageView imageViewCirclePlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCirclePlayVideo == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after icon and imageViewCirclePlayVideo were found.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowCustomAdapterGridviewBinding((LinearLayout) rootView, icon, imageViewCirclePlayVideo,
          linearGeneral, title);
    }
    // id is the last one assigned before the break. For example, title is reported when icon and
    // imageViewCirclePlayVideo exist but title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
