/*
 * Gives typed access to the componente_localizacion layout: a map, an address text, a not-located
 * text, a progress bar and a title. The inflate overloads create the layout and pass the root to
 * bind. bind resolves the five children in order and throws at the first one that is missing. The
 * root must be a LinearLayout and also appears as layoutGeneral.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidmapsextensions.MapView;

import es.elvano.mediambiante.generica.R;

public final class ComponenteLocalizacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGeneral;

  /**
   * This is typed as the MapView from com.androidmapsextensions, so callers reach that library's
   * map API through it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView tDireccion;

  @NonNull
  public final TextView tNoLocalizado;

  @NonNull
  public final ProgressBar tProgressbar;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteLocalizacionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGeneral, @NonNull MapView map, @NonNull TextView tDireccion,
      @NonNull TextView tNoLocalizado, @NonNull ProgressBar tProgressbar,
      @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.layoutGeneral = layoutGeneral;
    this.map = map;
    this.tDireccion = tDireccion;
    this.tNoLocalizado = tNoLocalizado;
    this.tProgressbar = tProgressbar;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteLocalizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteLocalizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, rather than parent, is what lets bind below wrap the layout
    // itself. If attachToParent is true, the call is followed by addView on parent, so parent must
    // not be null.
    View root = inflater.inflate(R.layout.componente_localizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteLocalizacionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    missingId: {
      // The root is reused as layoutGeneral, and the cast fails with ClassCastException for a root
      // of another type.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      // Each lookup records its id before testing for null. For example, if tNoLocalizado is
      // absent, map and tDireccion pass and the exception names R.id.tNoLocalizado.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tDireccion;
      TextView tDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tDireccion == null) {
        break missingId;
      }

      id = R.id.tNoLocalizado;
      TextView tNoLocalizado = ViewBindings.findChildViewById(rootView, id);
      if (tNoLocalizado == null) {
        break missingId;
      }

      id = R.id.tProgressbar;
      ProgressBar tProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tProgressbar == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteLocalizacionBinding((LinearLayout) rootView, layoutGeneral, map,
          tDireccion, tNoLocalizado, tProgressbar, tTituloComponente);
    }
    // Reached only through a break, and id then holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
