/*
 * View binding for the footer layout: inflate loads R.layout.powered and hands its root to bind,
 * which looks up the one required child, textArea, and wraps both. When that child is absent,
 * binding throws instead of returning.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * Holds the views of powered, the footer that screens include as lPie or footer: the textArea
 * that ActivityPadre fills with the version or the area.
 */
public final class PoweredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textArea;

  private PoweredBinding(@NonNull LinearLayout rootView, @NonNull TextView textArea) {
    this.rootView = rootView;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoweredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.powered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoweredBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when the lookup fails, and
    // ViewBindings.findChildViewById searches below the root, so the root itself never matches.
    missingId: {
      id = R.id.textArea;
      TextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      return new PoweredBinding((LinearLayout) rootView, textArea);
    }
    // The message carries the full resource name: "Missing required view with ID: " followed by
    // the package name and ":id/textArea".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
