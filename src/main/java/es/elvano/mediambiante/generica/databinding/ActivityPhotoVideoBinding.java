/*
 * Wraps a layout whose root is its only bound view, so the binding just holds and returns that
 * root; both inflate paths end in bind.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import es.elvano.mediambiante.generica.R;

public final class ActivityPhotoVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityPhotoVideoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so root gets that parent's layout params while
    // attachment is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_photo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoVideoBinding bind(@NonNull View rootView) {
    // With no children to look up, this null guard is the only check, failing with the parameter
    // name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPhotoVideoBinding(rootView);
  }
}
