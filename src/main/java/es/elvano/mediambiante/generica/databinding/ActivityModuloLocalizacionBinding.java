/*
 * Gives typed access to the widgets of the activity_modulo_localizacion layout, whose root is a
 * LinearLayout. The layout holds four buttons and two EditText fields. inflate builds the tree
 * from the layout resource and passes it to bind. bind checks eleven ids in order, stops at the
 * first that is missing, and throws a NullPointerException with its resource name. Otherwise bind
 * stores every view in a final field through the private constructor, and the owning screen reads
 * those fields directly.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * Contiene los widgets del layout activity_modulo_localizacion
 */

public final class ActivityModuloLocalizacionBinding implements ViewBinding {
  /**
   * This is the same object that bind stores as activityRoot. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * Not found by id: bind casts rootView to obtain it, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout activityRoot;

  /**
   * Botón para enviar posiciones ahora
   */
  @NonNull
  public final Button bEnviarPosAhora;

  /**
   * Botón de iniciar
   */
  @NonNull
  public final Button bIniciar;

  /**
   * Botón de parar
   */
  @NonNull
  public final Button bParar;

  @NonNull
  public final Button bPararando;

  @NonNull
  public final LinearLayout contenedor;

  /**
   * Layout del pie
   */
  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final ScrollView scrollView3;

  /**
   * Campo para introducir el Cuartel
   */
  @NonNull
  public final EditText tCuartel;

  /**
   * Campo para introducir el Recorrido
   */
  @NonNull
  public final EditText tRecorrido;

  @NonNull
  public final TextView textView4;

  /**
   * The constructor is private, so no binding can exist with a null or unchecked view. The four
   * Button parameters are adjacent, so their order must match the call in bind.
   */
  private ActivityModuloLocalizacionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bEnviarPosAhora,
      @NonNull Button bIniciar, @NonNull Button bParar, @NonNull Button bPararando,
      @NonNull LinearLayout contenedor, @NonNull LinearLayout lPie, @NonNull ScrollView scrollView3,
      @NonNull EditText tCuartel, @NonNull EditText tRecorrido, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bEnviarPosAhora = bEnviarPosAhora;
    this.bIniciar = bIniciar;
    this.bParar = bParar;
    this.bPararando = bPararando;
    this.contenedor = contenedor;
    this.lPie = lPie;
    this.scrollView3 = scrollView3;
    this.tCuartel = tCuartel;
    this.tRecorrido = tRecorrido;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuloLocalizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloLocalizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind relies on. The parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_modulo_localizacion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuloLocalizacionBinding bind(@NonNull View rootView) {
    // Se sale del bloque en la primera vista que falte y se informa de su id
    int id;
    // The lookups below run in a fixed order. If, say, both bParar and tCuartel are missing, id is
    // left at R.id.bParar and only that name is reported.
    missingId: {
      id = R.id.LayoutContenedor;
      // findChildViewById returns null when no view under rootView has this id. A matching view of
      // another class instead throws a ClassCastException at this assignment.
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException. It runs after
      // the LayoutContenedor and View98 checks, so one of those missing ids is reported first.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bEnviarPosAhora;
      Button bEnviarPosAhora = ViewBindings.findChildViewById(rootView, id);
      if (bEnviarPosAhora == null) {
        break missingId;
      }

      id = R.id.bIniciar;
      Button bIniciar = ViewBindings.findChildViewById(rootView, id);
      if (bIniciar == null) {
        break missingId;
      }

      id = R.id.bParar;
      Button bParar = ViewBindings.findChildViewById(rootView, id);
      if (bParar == null) {
        break missingId;
      }

      id = R.id.bPararando;
      Button bPararando = ViewBindings.findChildViewById(rootView, id);
      if (bPararando == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tCuartel;
      EditText tCuartel = ViewBindings.findChildViewById(rootView, id);
      if (tCuartel == null) {
        break missingId;
      }

      id = R.id.tRecorrido;
      EditText tRecorrido = ViewBindings.findChildViewById(rootView, id);
      if (tRecorrido == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast again here for the typed
      // root field.
      return new ActivityModuloLocalizacionBinding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bEnviarPosAhora, bIniciar, bParar, bPararando, contenedor, lPie, scrollView3,
          tCuartel, tRecorrido, textView4);
    }
    // Runs only after a break, with id naming the absent view. The message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
