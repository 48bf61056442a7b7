/*
 * Wraps the fragment_photo_video layout, whose root is a RelativeLayout, without binding any
 * children. bind just checks the root for null and casts it. inflate builds the tree and passes
 * that root on.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.elvano.mediambiante.generica.R;

public final class FragmentPhotoVideoBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentPhotoVideoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoVideoBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear exception for callers that ignore the @NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException results here if the layout root is not a RelativeLayout.
    return new FragmentPhotoVideoBinding((RelativeLayout) rootView);
  }
}
