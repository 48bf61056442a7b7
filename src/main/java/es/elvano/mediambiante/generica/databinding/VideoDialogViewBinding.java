/*
 * Binds the video_dialog_view layout, a root LinearLayout with one VideoView, videoView2. The
 * inflate overloads create the root and pass it to bind, which finds videoView2 and builds the
 * instance.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class VideoDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoView2;

  private VideoDialogViewBinding(@NonNull LinearLayout rootView, @NonNull VideoView videoView2) {
    this.rootView = rootView;
    this.videoView2 = videoView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that bind receives the root. The requested attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.videoView2;
      VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      // The root is cast only after videoView2 is found. A root that is not a LinearLayout fails
      // with ClassCastException at this point, not earlier.
      return new VideoDialogViewBinding((LinearLayout) rootView, videoView2);
    }
    // videoView2 is the only id tried, so this message can only name R.id.videoView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
