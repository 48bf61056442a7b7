/*
 * Gives typed access to the vertical files-field layout: a text view named empty, an expandable
 * grid, the icon row, four picker frames and the label. As with the horizontal variant, inflate
 * attaches the layout into the parent and binds that parent, and bind either returns a fully
 * filled binding or throws.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class ViewInputFilesFieldVerticalBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ExpandableHeightGridView grid;

  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final FrameLayout pickerDelete;

  @NonNull
  public final FrameLayout pickerFileGallery;

  @NonNull
  public final FrameLayout pickerImageCamera;

  @NonNull
  public final FrameLayout pickerVideoCamera;

  @NonNull
  public final TextView ttipo;

  private ViewInputFilesFieldVerticalBinding(@NonNull View rootView, @NonNull TextView empty,
      @NonNull ExpandableHeightGridView grid, @NonNull LinearLayout iconos,
      @NonNull FrameLayout pickerDelete, @NonNull FrameLayout pickerFileGallery,
      @NonNull FrameLayout pickerImageCamera, @NonNull FrameLayout pickerVideoCamera,
      @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.empty = empty;
    this.grid = grid;
    this.iconos = iconos;
    this.pickerDelete = pickerDelete;
    this.pickerFileGallery = pickerFileGallery;
    this.pickerImageCamera = pickerImageCamera;
    this.pickerVideoCamera = pickerVideoCamera;
    this.ttipo = ttipo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputFilesFieldVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotated parent is still used unguarded in the next two
    // steps, as the inflation target and as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because inflation attaches to parent, bind then searches the whole parent, including any
    // children it held before this call.
    inflater.inflate(R.layout.view_input_files_field_vertical, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputFilesFieldVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the order the fields are declared; the first miss ends the block
    // and the later views are never searched.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.grid;
      // The grid is looked up as the project's ExpandableHeightGridView, so the layout must
      // declare that class for this id or the implied cast fails.
      ExpandableHeightGridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.iconos;
      LinearLayout iconos = ViewBindings.findChildViewById(rootView, id);
      if (iconos == null) {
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

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      // Only reachable when none of the eight lookups broke out of the block.
      return new ViewInputFilesFieldVerticalBinding(rootView, empty, grid, iconos,
          pickerDelete, pickerFileGallery, pickerImageCamera, pickerVideoCamera, ttipo);
    }
    // The message carries the resource name of the id current at the break, so it identifies
    // exactly one absent view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
