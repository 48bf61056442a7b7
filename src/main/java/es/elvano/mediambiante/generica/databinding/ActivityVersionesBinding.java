/*
 * Wraps the activity_versiones layout so that its views are reached through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds each of the nine child views by id. If any of them is absent, bind throws a
 * NullPointerException naming the first one missing. bind can also be called directly on a tree
 * that is already inflated. The RelativeLayout root is held privately and returned by getRoot, and
 * no reference changes after construction.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityVersionesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bDescargar;

  @NonNull
  public final ImageView imagen;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final ProgressBar pDescargando;

  @NonNull
  public final TextView tCambios;

  @NonNull
  public final TextView tCancelar;

  @NonNull
  public final TextView tDescargando;

  @NonNull
  public final TextView tMasTarde;

  @NonNull
  public final TextView texto;

  /**
   * Only bind calls this constructor, and only after every view has been found, so no field is
   * ever null.
   */
  private ActivityVersionesBinding(@NonNull RelativeLayout rootView, @NonNull Button bDescargar,
      @NonNull ImageView imagen, @NonNull LinearLayout lPie, @NonNull ProgressBar pDescargando,
      @NonNull TextView tCambios, @NonNull TextView tCancelar, @NonNull TextView tDescargando,
      @NonNull TextView tMasTarde, @NonNull TextView texto) {
    this.rootView = rootView;
    this.bDescargar = bDescargar;
    this.imagen = imagen;
    this.lPie = lPie;
    this.pDescargando = pDescargando;
    this.tCambios = tCambios;
    this.tCancelar = tCancelar;
    this.tDescargando = tDescargando;
    this.tMasTarde = tMasTarde;
    this.texto = texto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a parent, when given, only supplies layout parameters
    // for the root, and attaching is done below so that the same root reaches bind either way. The
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_versiones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the view that was not
    // found. For example, if bDescargar is found but imagen is not, the block exits with id equal
    // to R.id.imagen and the message names that resource; only the first absent view is reported.
    missingId: {
      id = R.id.bDescargar;
      Button bDescargar = ViewBindings.findChildViewById(rootView, id);
      if (bDescargar == null) {
        break missingId;
      }

      id = R.id.imagen;
      ImageView imagen = ViewBindings.findChildViewById(rootView, id);
      if (imagen == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.pDescargando;
      ProgressBar pDescargando = ViewBindings.findChildViewById(rootView, id);
      if (pDescargando == null) {
        break missingId;
      }

      id = R.id.tCambios;
      TextView tCambios = ViewBindings.findChildViewById(rootView, id);
      if (tCambios == null) {
        break missingId;
      }

      id = R.id.tCancelar;
      TextView tCancelar = ViewBindings.findChildViewById(rootView, id);
      if (tCancelar == null) {
        break missingId;
      }

      id = R.id.tDescargando;
      TextView tDescargando = ViewBindings.findChildViewById(rootView, id);
      if (tDescargando == null) {
        break missingId;
      }

      id = R.id.tMasTarde;
      TextView tMasTarde = ViewBindings.findChildViewById(rootView, id);
      if (tMasTarde == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityVersionesBinding((RelativeLayout) rootView, bDescargar, imagen, lPie,
          pDescargando, tCambios, tCancelar, tDescargando, tMasTarde, texto);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so that the
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
