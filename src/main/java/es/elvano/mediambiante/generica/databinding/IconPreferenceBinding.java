/*
 * Binds the icon_preference layout, rooted at a RelativeLayout, to typed references for an image,
 * a title and a summary text, plus widgetFrame, which is the root itself. Two of the IDs come from
 * the platform's android.R rather than the app's R. inflate builds the tree and bind resolves the
 * children in order, throwing at the first absent one.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class IconPreferenceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout widgetFrame;

  private IconPreferenceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView summary, @NonNull TextView title, @NonNull RelativeLayout widgetFrame) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // summary and title use framework IDs from android.R, so the layout must reference them with
      // the android: prefix for these lookups to succeed.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // widgetFrame is not looked up by ID: it is the root cast to RelativeLayout, the same object
      // getRoot() returns.
      RelativeLayout widgetFrame = (RelativeLayout) rootView;

      return new IconPreferenceBinding((RelativeLayout) rootView, imageView2, summary, title,
          widgetFrame);
    }
    // For a framework ID getResourceName yields a name in the android package, so the message
    // shows whether an app or a platform ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
