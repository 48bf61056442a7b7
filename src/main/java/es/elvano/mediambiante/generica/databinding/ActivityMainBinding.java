/*
 * Gives typed, non-null access to the thirteen identified children of the activity_main layout,
 * whose root is a LinearLayout. The inflate overloads build the view tree and hand it to bind,
 * while bind can also wrap a tree inflated elsewhere. bind checks each child by id in a fixed
 * order and constructs the holder only when none is missing; otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found.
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
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityMainBinding {
  /**
   * No public field repeats the root here, unlike the login binding; it is reached only through
   * getRoot or getRoot_2.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers must cast it themselves to use any subclass method.
   */
  @NonNull
  public final View View98;

  @NonNull
  public final LinearLayout espacio1;

  @NonNull
  public final LinearLayout espacio2;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout layoutTexto;

  @NonNull
  public final LinearLayout linearProgressBarHorizontal;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView puntos;

  @NonNull
  public final LinearLayout resto;

  @NonNull
  public final TextView tCabeceraTexto;

  @NonNull
  public final TextView tPorcentaje;

  @NonNull
  public final TextView tProceso;

  @NonNull
  public final TextView texto;

  /**
   * Private; bind is the only caller and has already null-checked all fourteen arguments.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View View98,
      @NonNull LinearLayout espacio1, @NonNull LinearLayout espacio2, @NonNull LinearLayout lPie,
      @NonNull LinearLayout layoutTexto, @NonNull LinearLayout linearProgressBarHorizontal,
      @NonNull ProgressBar progressBarHorizontal, @NonNull TextView puntos,
      @NonNull LinearLayout resto, @NonNull TextView tCabeceraTexto, @NonNull TextView tPorcentaje,
      @NonNull TextView tProceso, @NonNull TextView texto) {
    this.rootView = rootView;
    this.View98 = View98;
    this.espacio1 = espacio1;
    this.espacio2 = espacio2;
    this.lPie = lPie;
    this.layoutTexto = layoutTexto;
    this.linearProgressBarHorizontal = linearProgressBarHorizontal;
    this.progressBarHorizontal = progressBarHorizontal;
    this.puntos = puntos;
    this.resto = resto;
    this.tCabeceraTexto = tCabeceraTexto;
    this.tPorcentaje = tPorcentaje;
    this.tProceso = tProceso;
    this.texto = texto;
  }

  /**
   * Returns the root as View through getRoot_2, which gives the LinearLayout type.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, with parent used only for layout parameters, then adds the root to parent
   * when attachToParent is true; that case needs a non-null parent or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the login bind, the root is not cast until construction, so a root of the wrong type
   * passes all thirteen lookups and only then throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.View98;
      // id is set before each search, so a null result followed by the break leaves it naming
      // exactly the view that was not found.
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      id = R.id.espacio1;
      LinearLayout espacio1 = ViewBindings.findChildViewById(rootView, id);
      if (espacio1 == null) {
        break missingId;
      }

      id = R.id.espacio2;
      LinearLayout espacio2 = ViewBindings.findChildViewById(rootView, id);
      if (espacio2 == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.layoutTexto;
      LinearLayout layoutTexto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexto == null) {
        break missingId;
      }

      id = R.id.linearProgressBarHorizontal;
      LinearLayout linearProgressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.progressBarHorizontal;
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.puntos;
      TextView puntos = ViewBindings.findChildViewById(rootView, id);
      if (puntos == null) {
        break missingId;
      }

      id = R.id.resto;
      LinearLayout resto = ViewBindings.findChildViewById(rootView, id);
      if (resto == null) {
        break missingId;
      }

      id = R.id.tCabeceraTexto;
      TextView tCabeceraTexto = ViewBindings.findChildViewById(rootView, id);
      if (tCabeceraTexto == null) {
        break missingId;
      }

      id = R.id.tPorcentaje;
      TextView tPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (tPorcentaje == null) {
        break missingId;
      }

      id = R.id.tProceso;
      TextView tProceso = ViewBindings.findChildViewById(rootView, id);
      if (tProceso == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new ActivityMainBinding((LinearLayout) rootView, View98, espacio1, espacio2, lPie,
          layoutTexto, linearProgressBarHorizontal, progressBarHorizontal, puntos, resto,
          tCabeceraTexto, tPorcentaje, tProceso, texto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; fixing it may expose the next one on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
