/*
 * Binds the fragment_map_propuesta_ampliacion_cont_ubi layout to typed references: a grid of the
 * app's own ExpandableHeightGridView type, a container, a header text and the root. layoutGeneral
 * and getRoot() point to the same root view. inflate builds the tree and bind resolves the three
 * children by ID, throwing at the first one it cannot find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class FragmentMapPropuestaAmpliacionContUbiBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableHeightGridView gridContenedores;

  @NonNull
  public final LinearLayout lContenedor;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView tCabecera;

  private FragmentMapPropuestaAmpliacionContUbiBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableHeightGridView gridContenedores, @NonNull LinearLayout lContenedor,
      @NonNull LinearLayout layoutGeneral, @NonNull TextView tCabecera) {
    this.rootView = rootView;
    this.gridContenedores = gridContenedores;
    this.lContenedor = lContenedor;
    this.layoutGeneral = layoutGeneral;
    this.tCabecera = tCabecera;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPropuestaAmpliacionContUbiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPropuestaAmpliacionContUbiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_propuesta_ampliacion_cont_ubi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPropuestaAmpliacionContUbiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridContenedores;
      // The lookup target is the app's custom grid class, so the view with this ID must be
      // declared as that class in the layout or the assignment fails with ClassCastException.
      ExpandableHeightGridView gridContenedores = ViewBindings.findChildViewById(rootView, id);
      if (gridContenedores == null) {
        break missingId;
      }

      id = R.id.lContenedor;
      LinearLayout lContenedor = ViewBindings.findChildViewById(rootView, id);
      if (lContenedor == null) {
        break missingId;
      }

      // Taken directly from the root instead of a lookup, so it cannot trigger the missing-view
      // path.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      // Checked last; if both lContenedor and tCabecera are absent, the message reports
      // lContenedor because the block exits at the first failure.
      id = R.id.tCabecera;
      TextView tCabecera = ViewBindings.findChildViewById(rootView, id);
      if (tCabecera == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null or is the root, which keeps the
      // @NonNull fields valid.
      return new FragmentMapPropuestaAmpliacionContUbiBinding((LinearLayout) rootView,
          gridContenedores, lContenedor, layoutGeneral, tCabecera);
    }
    // Only reached by break, when id holds the unresolved ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
