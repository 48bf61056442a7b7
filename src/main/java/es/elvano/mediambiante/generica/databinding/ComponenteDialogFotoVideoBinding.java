/*
 * Wraps componente_dialog_foto_video, a LinearLayout holding two ImageViews
 * (imageViewCirclePlayVideo and imageViewPreview) and the TextView ttitulo. Both inflate overloads
 * end in bind, which looks the three views up in that order and throws a NullPointerException
 * naming the first missing one. Once built, the binding's references never change.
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

public final class ComponenteDialogFotoVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCirclePlayVideo;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final TextView ttitulo;

  private ComponenteDialogFotoVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCirclePlayVideo, @NonNull ImageView imageViewPreview,
      @NonNull TextView ttitulo) {
    this.rootView = rootView;
    this.imageViewCirclePlayVideo = imageViewCirclePlayVideo;
    this.imageViewPreview = imageViewPreview;
    this.ttitulo = ttitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteDialogFotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogFotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters; addView below runs only when attachToParent
    // is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.componente_dialog_foto_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogFotoVideoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // id is reassigned before each lookup. For example, with both images found and ttitulo
    // missing, the break leaves id equal to R.id.ttitulo.
    missingId: {
      id = R.id.imageViewCirclePlayVideo;
      ImageView imageViewCirclePlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCirclePlayVideo == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.ttitulo;
      TextView ttitulo = ViewBindings.findChildViewById(rootView, id);
      if (ttitulo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ComponenteDialogFotoVideoBinding((LinearLayout) rootView, imageViewCirclePlayVideo,
          imageViewPreview, ttitulo);
    }
    // Resolves the failing id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
