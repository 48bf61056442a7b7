/*
 * Wraps the activity_failed_connection_play_services layout, whose root is a RelativeLayout, in a
 * binding that holds only that root and no child fields.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.elvano.mediambiante.generica.R;

public final class ActivityFailedConnectionPlayServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityFailedConnectionPlayServicesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedConnectionPlayServicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFailedConnectionPlayServicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation take its layout params, while attaching waits for the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_failed_connection_play_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only checks are the explicit null test on rootView and the
   * RelativeLayout cast, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityFailedConnectionPlayServicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFailedConnectionPlayServicesBinding((RelativeLayout) rootView);
  }
}
