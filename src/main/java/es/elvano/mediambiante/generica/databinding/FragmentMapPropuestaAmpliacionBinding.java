/*
 * Binds the fragment_map_propuesta_ampliacion layout to typed references for its root LinearLayout
 * and eleven children: five buttons, an image, three containers and two text views. inflate builds
 * the tree and hands the root to bind. bind resolves every child by ID in a fixed order and either
 * returns a holder with all fields set or throws naming the first absent view.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class FragmentMapPropuestaAmpliacionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAnadirContenedor;

  @NonNull
  public final Button bAnadirTrabajo;

  @NonNull
  public final Button bNoProcede;

  @NonNull
  public final Button bNuevaUbicacion;

  @NonNull
  public final Button bSalir;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final LinearLayout lBotonesContenedoresSinTag;

  @NonNull
  public final LinearLayout lContenedor;

  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView tTitulo;

  /**
   * Private so that instances only come from bind, which fills every argument after a successful
   * lookup; every field of a constructed holder is therefore non-null.
   */
  private FragmentMapPropuestaAmpliacionBinding(@NonNull LinearLayout rootView,
      @NonNull Button bAnadirContenedor, @NonNull Button bAnadirTrabajo,
      @NonNull Button bNoProcede, @NonNull Button bNuevaUbicacion, @NonNull Button bSalir,
      @NonNull ImageView iNoElementos, @NonNull LinearLayout lBotonesContenedoresSinTag,
      @NonNull LinearLayout lContenedor, @NonNull LinearLayout lNoElementos,
      @NonNull TextView tNoElementos, @NonNull TextView tTitulo) {
    this.rootView = rootView;
    this.bAnadirContenedor = bAnadirContenedor;
    this.bAnadirTrabajo = bAnadirTrabajo;
    this.bNoProcede = bNoProcede;
    this.bNuevaUbicacion = bNuevaUbicacion;
    this.bSalir = bSalir;
    this.iNoElementos = iNoElementos;
    this.lBotonesContenedoresSinTag = lBotonesContenedoresSinTag;
    this.lContenedor = lContenedor;
    this.lNoElementos = lNoElementos;
    this.tNoElementos = tNoElementos;
    this.tTitulo = tTitulo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPropuestaAmpliacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPropuestaAmpliacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true
    // it is added to parent in a separate step before binding.
    View root = inflater.inflate(R.layout.fragment_map_propuesta_ampliacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPropuestaAmpliacionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it always names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; with both bNoProcede and tTitulo
      // absent, only bNoProcede appears in the exception.
      id = R.id.bAnadirContenedor;
      Button bAnadirContenedor = ViewBindings.findChildViewById(rootView, id);
      if (bAnadirContenedor == null) {
        break missingId;
      }

      id = R.id.bAnadirTrabajo;
      Button bAnadirTrabajo = ViewBindings.findChildViewById(rootView, id);
      if (bAnadirTrabajo == null) {
        break missingId;
      }

      id = R.id.bNoProcede;
      Button bNoProcede = ViewBindings.findChildViewById(rootView, id);
      if (bNoProcede == null) {
        break missingId;
      }

      id = R.id.bNuevaUbicacion;
      Button bNuevaUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (bNuevaUbicacion == null) {
        break missingId;
      }

      id = R.id.bSalir;
      Button bSalir = ViewBindings.findChildViewById(rootView, id);
      if (bSalir == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      // The type of each local decides the view class; if the view with this ID is of another
      // class, a ClassCastException results rather than the missing-view path.
      id = R.id.lBotonesContenedoresSinTag;
      LinearLayout lBotonesContenedoresSinTag = ViewBindings.findChildViewById(rootView, id);
      if (lBotonesContenedoresSinTag == null) {
        break missingId;
      }

      id = R.id.lContenedor;
      LinearLayout lContenedor = ViewBindings.findChildViewById(rootView, id);
      if (lContenedor == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      id = R.id.tTitulo;
      TextView tTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tTitulo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast to LinearLayout fails
      // if the layout's root has another type.
      return new FragmentMapPropuestaAmpliacionBinding((LinearLayout) rootView,
          bAnadirContenedor, bAnadirTrabajo, bNoProcede, bNuevaUbicacion, bSalir, iNoElementos,
          lBotonesContenedoresSinTag, lContenedor, lNoElementos, tNoElementos, tTitulo);
    }
    // The label and this local share the name missingId, but a statement label and a variable live
    // in separate namespaces, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
