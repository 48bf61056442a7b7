/*
 * Binds the componente_dialog_localizacion layout, which holds a MapView from
 * com.androidmapsextensions, a progress bar and three text views, to typed final fields. inflate
 * creates the tree and passes it to bind. bind checks each child in turn and either constructs the
 * binding or throws, naming the first id it could not find. layoutGeneral refers to the same
 * object as the private root.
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

public final class ComponenteDialogLocalizacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGeneral;

  /**
   * Held only as a reference: the binding makes no lifecycle calls on the map, so any such calls
   * fall to whoever holds the binding.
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

  private ComponenteDialogLocalizacionBinding(@NonNull LinearLayout rootView,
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
  public static ComponenteDialogLocalizacionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteDialogLocalizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The manual addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.componente_dialog_localizacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteDialogLocalizacionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Here the root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException straight away and no missing view is ever reported.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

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

      return new ComponenteDialogLocalizacionBinding((LinearLayout) rootView, layoutGeneral, map,
          tDireccion, tNoLocalizado, tProgressbar, tTituloComponente);
    }
    // Example: if tNoLocalizado is absent, map and tDireccion pass, the break fires with id set to
    // R.id.tNoLocalizado, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
