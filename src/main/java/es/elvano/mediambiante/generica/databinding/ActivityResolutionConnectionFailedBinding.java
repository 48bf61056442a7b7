/*
 * Wraps a layout whose RelativeLayout root is its only bound view, so the binding just stores and
 * returns that root.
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

public final class ActivityResolutionConnectionFailedBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root; any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  private ActivityResolutionConnectionFailedBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResolutionConnectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResolutionConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so root gets fitting layout params; it is added to parent by hand when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_resolution_connection_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResolutionConnectionFailedBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the one guard, naming the parameter in its
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityResolutionConnectionFailedBinding((RelativeLayout) rootView);
  }
}
