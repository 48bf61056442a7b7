/*
 * Binds the componente_dibujo layout (a button, a preview image, a play-circle image, an icon row,
 * a FrameLayout and a text view) to typed final fields. Callers obtain an instance through inflate
 * or bind. bind checks each child and throws NullPointerException naming the first missing id, so
 * every public field is non-null once the binding is built. linearGeneral is the root
 * LinearLayout, the object getRoot returns.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteDibujoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bDibujar;

  @NonNull
  public final LinearLayout iconos;

  @NonNull
  public final ImageView imageViewCirclePlayVideo;

  @NonNull
  public final ImageView imageViewPreview;

  @NonNull
  public final FrameLayout linearFoto;

  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView tFoto;

  /**
   * Called only from bind, with the root passed twice, as rootView and as linearGeneral.
   */
  private ComponenteDibujoBinding(@NonNull LinearLayout rootView, @NonNull Button bDibujar,
      @NonNull LinearLayout iconos, @NonNull ImageView imageViewCirclePlayVideo,
      @NonNull ImageView imageViewPreview, @NonNull FrameLayout linearFoto,
      @NonNull LinearLayout linearGeneral, @NonNull TextView tFoto) {
    this.rootView = rootView;
    this.bDibujar = bDibujar;
    this.iconos = iconos;
    this.imageViewCirclePlayVideo = imageViewCirclePlayVideo;
    this.imageViewPreview = imageViewPreview;
    this.linearFoto = linearFoto;
    this.linearGeneral = linearGeneral;
    this.tFoto = tFoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteDibujoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDibujoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only supplies layout params. The addView below
    // attaches it when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.componente_dibujo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDibujoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break always leaves id naming the view that was
    // just sought.
    missingId: {
      id = R.id.bDibujar;
      Button bDibujar = ViewBindings.findChildViewById(rootView, id);
      if (bDibujar == null) {
        break missingId;
      }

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

      // The cast comes after five lookups have passed, so a root that is not a LinearLayout raises
      // ClassCastException here instead of the missing-view error.
      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.tFoto;
      TextView tFoto = ViewBindings.findChildViewById(rootView, id);
      if (tFoto == null) {
        break missingId;
      }

      return new ComponenteDibujoBinding((LinearLayout) rootView, bDibujar, iconos,
          imageViewCirclePlayVideo, imageViewPreview, linearFoto, linearGeneral, tFoto);
    }
    // Example: with imageViewPreview and tFoto both missing, the break at imageViewPreview fires
    // first and tFoto is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
