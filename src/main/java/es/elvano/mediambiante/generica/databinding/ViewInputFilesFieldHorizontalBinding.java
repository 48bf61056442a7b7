/*
 * Gives typed access to the nine child views of the horizontal files-field layout: the button, the
 * icon row, the preview image and its container, four picker frames and the label. inflate
 * attaches the layout to the parent and binds the parent as root, while bind can run on its own
 * over any view holding these children. bind checks the ids in a fixed order and stops at the
 * first absent one, so a binding object only exists with every field filled.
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
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.DfdbinImageView;

public final class ViewInputFilesFieldHorizontalBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DfdbinImageView iboton;

  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final FrameLayout pickerDelete;

  @NonNull
  public final FrameLayout pickerFileGallery;

  @NonNull
  public final FrameLayout pickerImageCamera;

  @NonNull
  public final FrameLayout pickerVideoCamera;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TextView ttipo;

  private ViewInputFilesFieldHorizontalBinding(@NonNull View rootView,
      @NonNull DfdbinImageView iboton, @NonNull LinearLayout iconos,
      @NonNull ImageView imageViewPreview, @NonNull FrameLayout pickerDelete,
      @NonNull FrameLayout pickerFileGallery, @NonNull FrameLayout pickerImageCamera,
      @NonNull FrameLayout pickerVideoCamera, @NonNull FrameLayout previewContainer,
      @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.iboton = iboton;
    this.iconos = iconos;
    this.imageViewPreview = imageViewPreview;
    this.pickerDelete = pickerDelete;
    this.pickerFileGallery = pickerFileGallery;
    this.pickerImageCamera = pickerImageCamera;
    this.pickerVideoCamera = pickerVideoCamera;
    this.previewContainer = previewContainer;
    this.ttipo = ttipo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputFilesFieldHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent despite the annotation, because the annotation is not checked at run
    // time and the parent is needed both to receive the views and to serve as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_input_files_field_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputFilesFieldHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, when the block is left early, it still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.iboton;
      // findChildViewById is generic, so the declared type fixes the cast; a view with this id but
      // of another class raises a ClassCastException here rather than the missing-view error.
      DfdbinImageView iboton = ViewBindings.findChildViewById(rootView, id);
      if (iboton == null) {
        break missingId;
      }

      id = R.id.iconos;
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
        break missingId;
      }

      id = R.id.imageViewPreview;
      ImageView imageViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.picker_delete;
      FrameLayout pickerDelete = ViewBindings.findChildViewById(rootView, id);
      if (pickerDelete == null) {
        break missingId;
      }

      id = R.id.picker_file_gallery;
      FrameLayout pickerFileGallery = ViewBindings.findChildViewById(rootView, id);
      if (pickerFileGallery == null) {
        break missingId;
      }

      id = R.id.picker_image_camera;
      FrameLayout pickerImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (pickerImageCamera == null) {
        break missingId;
      }

      id = R.id.picker_video_camera;
      FrameLayout pickerVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (pickerVideoCamera == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ViewInputFilesFieldHorizontalBinding(rootView, iboton, iconos,
          imageViewPreview, pickerDelete, pickerFileGallery, pickerImageCamera, pickerVideoCamera,
          previewContainer, ttipo);
    }
    // For example, if picker_image_camera is absent, the five views before it were found, the
    // search stops there and the message names picker_image_camera, whatever the state of the
    // views checked after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
