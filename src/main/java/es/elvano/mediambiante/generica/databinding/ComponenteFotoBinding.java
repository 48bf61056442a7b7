/*
 * Binds a photo component layout and keeps references to a row of icons, two image views, a frame
 * layout and a text view. The inflate overloads create the layout from R.layout.componente_foto
 * and hand its root to bind. bind looks up each child under that root and throws if any is absent.
 * The references are final and all point into the single tree given to bind.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteFotoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final ImageView imageViewCirclePlayVideo;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final FrameLayout linearFoto;

  /**
   * Same object as the private root, so linearGeneral and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView tFoto;

  private ComponenteFotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout iconos,
      @NonNull ImageView imageViewCirclePlayVideo, @NonNull ImageView imageViewPreview,
      @NonNull FrameLayout linearFoto, @NonNull LinearLayout linearGeneral,
      @NonNull TextView tFoto) {
    this.rootView = rootView;
    this.iconos = iconos;
    this.imageViewCirclePlayVideo = imageViewCirclePlayVideo;
    this.imageViewPreview = imageViewPreview;
    this.linearFoto = linearFoto;
    this.linearGeneral = linearGeneral;
    this.tFoto = tFoto;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteFotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent but not attaching gives the root parent's layout params while inflate still
    // returns the layout's own root. Adding it to parent, if asked, is done by hand below.
    View root = inflater.inflate(R.layout.componente_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast below throws ClassCastException before the
   * binding is built.
   */
  @NonNull
  public static ComponenteFotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order iconos, imageViewCirclePlayVideo, imageViewPreview, linearFoto,
    // tFoto. id always holds the current one, so with imageViewPreview and tFoto both missing the
    // exception names imageViewPreview.
    missingId: {
      id = R.id.iconos;
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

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

      id = R.id.linearFoto;
      FrameLayout linearFoto = ViewBindings.findChildViewById(rootView, id);
      if (linearFoto == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it can never trigger the missing-view
      // exception.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.tFoto;
      TextView tFoto = ViewBindings.findChildViewById(rootView, id);
      if (tFoto == null) {
        break missingId;
      }

      return new ComponenteFotoBinding((LinearLayout) rootView, iconos, imageViewCirclePlayVideo,
          imageViewPreview, linearFoto, linearGeneral, tFoto);
    }
    // Converts the failing numeric ID to its package:id/name form so that the message names the
    // view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
