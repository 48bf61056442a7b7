/*
 * Binds the fragment_report_takephoto layout to typed references: the root LinearLayout, exposed
 * both through getRoot() and LinearLayout1, and ten children including camera, gallery and next
 * buttons, preview image, video view and text views. inflate builds the tree and passes the root
 * to bind. bind resolves each child in a fixed order and throws naming the first absent ID.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class FragmentReportTakephotoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, set from the root cast in bind, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final Button buttonCamera;

  @NonNull
  public final Button buttonGallery;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ScrollView cardView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView mymarqueetext;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final VideoView videoView;

  /**
   * Private so only bind, after checking each lookup, can create an instance.
   */
  private FragmentReportTakephotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull Button buttonCamera,
      @NonNull Button buttonGallery, @NonNull ImageButton buttonNext, @NonNull ScrollView cardView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imagePreview,
      @NonNull ImageView imageView6, @NonNull TextView mymarqueetext, @NonNull TextView textView2,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonNext = buttonNext;
    this.cardView = cardView;
    this.horizontalScrollView = horizontalScrollView;
    this.imagePreview = imagePreview;
    this.imageView6 = imageView6;
    this.mymarqueetext = mymarqueetext;
    this.textView2 = textView2;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportTakephotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportTakephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; attaching, when asked for, is
    // a separate addView call.
    View root = inflater.inflate(R.layout.fragment_report_takephoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportTakephotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs first and needs no ID, so it can never be the view reported missing; a root of
      // another type throws ClassCastException instead.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      // Layout IDs use underscores while the fields are camelCase, so button_camera feeds
      // buttonCamera; any renamed ID must be changed here and in the layout.
      id = R.id.button_camera;
      Button buttonCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_gallery;
      Button buttonGallery = ViewBindings.findChildViewById(rootView, id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.button_next;
      // The next control is an ImageButton, unlike the two plain Buttons above, so the layout must
      // declare that class for this ID.
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // Despite its name, card_view is bound as a ScrollView; declaring it as another view class
      // would fail the assignment.
      id = R.id.card_view;
      ScrollView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.mymarqueetext;
      TextView mymarqueetext = ViewBindings.findChildViewById(rootView, id);
      if (mymarqueetext == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no field of the result is null.
      return new FragmentReportTakephotoBinding((LinearLayout) rootView, LinearLayout1,
          buttonCamera, buttonGallery, buttonNext, cardView, horizontalScrollView, imagePreview,
          imageView6, mymarqueetext, textView2, videoView);
    }
    // id still holds the ID whose lookup returned null, because each step sets it just before
    // looking up its view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
