/*
 * Binds a LinearLayout layout that holds a single image button. inflate creates
 * R.layout.componente_icon_small and calls bind, which finds the button by ID and throws if it is
 * absent.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteIconSmallBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iboton;

  /**
   * Same object as the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  private ComponenteIconSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iboton,
      @NonNull LinearLayout layoutGeneral) {
    this.rootView = rootView;
    this.iboton = iboton;
    this.layoutGeneral = layoutGeneral;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteIconSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteIconSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by hand, so inflate returns the layout
    // root and a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.componente_icon_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteIconSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // iboton is the only lookup, so a failure here always names iboton.
    missingId: {
      id = R.id.iboton;
      ImageButton iboton = ViewBindings.findChildViewById(rootView, id);
      if (iboton == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      return new ComponenteIconSmallBinding((LinearLayout) rootView, iboton, layoutGeneral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
