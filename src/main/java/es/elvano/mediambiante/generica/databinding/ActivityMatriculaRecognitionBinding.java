/*
 * Holds the five identified views of the activity_matricula_recognition layout under a
 * LinearLayout root, among them a SurfaceView and the text_value TextView. inflate builds the tree
 * and passes it to bind, which looks up each view by id and returns a holder only when all five
 * are found. Otherwise bind throws a NullPointerException naming the first missing id.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityMatriculaRecognitionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Nothing in this class touches the surface; holding the reference neither creates nor manages
   * it.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final TextView textView5;

  private ActivityMatriculaRecognitionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull SurfaceView surfaceView, @NonNull TextView textValue, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.surfaceView = surfaceView;
    this.textValue = textValue;
    this.textView5 = textView5;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityMatriculaRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, using parent only for layout parameters, and adds the root to parent when
   * asked; that case needs a non-null parent.
   */
  @NonNull
  public static ActivityMatriculaRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_matricula_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each search, so a null result and the break leave it naming the view that
   * failed; later views go unchecked.
   */
  @NonNull
  public static ActivityMatriculaRecognitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all five lookups, so a root of another type fails
      // here with ClassCastException.
      return new ActivityMatriculaRecognitionBinding((LinearLayout) rootView, imageView8, imageView9,
          surfaceView, textValue, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
