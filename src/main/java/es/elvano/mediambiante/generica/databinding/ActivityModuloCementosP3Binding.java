/*
 * Gives typed access to the widgets of the activity_modulo_cementos_p3 layout, whose root is a
 * LinearLayout. Instances come only from bind, either called on an existing view tree or reached
 * through inflate, which first builds that tree from the layout resource. bind checks the twenty
 * required ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. When every view is found, all of them go to the private
 * constructor, which stores each in a final field that the owning screen reads directly.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * Contiene los widgets del layout activity_modulo_cementos_p3
 */

public final class ActivityModuloCementosP3Binding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind passes this same object again as
   * activityRoot, so both fields always hold one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * This view is not looked up by id. bind casts rootView itself, so it is identical to rootView
   * and requires the root to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout activityRoot;

  /**
   * Botón de consultar
   */
  @NonNull
  public final Button bConsultar;

  @NonNull
  public final LinearLayout contenedor;

  /**
   * Campo para introducir el CIF de la subcontrata
   */
  @NonNull
  public final EditText eCifSubcontrata;

  /**
   * Campo para introducir el CIF del titular
   */
  @NonNull
  public final EditText eCifTitular;

  /**
   * Campo para introducir el empleado
   */
  @NonNull
  public final EditText eEmpleado;

  /**
   * Campo para introducir la matrícula del remolque
   */
  @NonNull
  public final EditText eMatriculaRemolque;

  /**
   * Campo para introducir la matrícula del vehículo
   */
  @NonNull
  public final EditText eMatriculaVehiculo;

  /**
   * Botón de borrado de campo de CIF de la subcontrata
   */
  @NonNull
  public final ImageButton ibLimpiarCifSubcontrata;

  /**
   * Botón de borrado de campo de CIF del Titular
   */
  @NonNull
  public final ImageButton ibLimpiarCifTitular;

  /**
   * Botón de borrado de campo de Empleado
   */
  @NonNull
  public final ImageButton ibLimpiarEmpleado;

  /**
   * Botón de borrado de campo de Matrícula del remolque
   */
  @NonNull
  public final ImageButton ibLimpiarMatriculaRemolque;

  /**
   * Botón de borrado de campo de Matrícula del vehículo
   */
  @NonNull
  public final ImageButton ibLimpiarMatriculaVehiculo;

  @NonNull
  public final ImageView icon;

  /**
   * Layout del pie
   */
  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tTexto;

  @NonNull
  public final TextView textView4;

  /**
   * The constructor is private, so a binding exists only after bind has found every view. Each
   * field is final and set once here, so a binding never switches to another view later.
   */
  private ActivityModuloCementosP3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bConsultar,
      @NonNull LinearLayout contenedor, @NonNull EditText eCifSubcontrata,
      @NonNull EditText eCifTitular, @NonNull EditText eEmpleado,
      @NonNull EditText eMatriculaRemolque, @NonNull EditText eMatriculaVehiculo,
      @NonNull ImageButton ibLimpiarCifSubcontrata, @NonNull ImageButton ibLimpiarCifTitular,
      @NonNull ImageButton ibLimpiarEmpleado, @NonNull ImageButton ibLimpiarMatriculaRemolque,
      @NonNull ImageButton ibLimpiarMatriculaVehiculo, @NonNull ImageView icon,
      @NonNull LinearLayout lPie, @NonNull LinearLayout layoutGeneral,
      @NonNull ScrollView scrollView3, @NonNull TextView tTexto, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bConsultar = bConsultar;
    this.contenedor = contenedor;
    this.eCifSubcontrata = eCifSubcontrata;
    this.eCifTitular = eCifTitular;
    this.eEmpleado = eEmpleado;
    this.eMatriculaRemolque = eMatriculaRemolque;
    this.eMatriculaVehiculo = eMatriculaVehiculo;
    this.ibLimpiarCifSubcontrata = ibLimpiarCifSubcontrata;
    this.ibLimpiarCifTitular = ibLimpiarCifTitular;
    this.ibLimpiarEmpleado = ibLimpiarEmpleado;
    this.ibLimpiarMatriculaRemolque = ibLimpiarMatriculaRemolque;
    this.ibLimpiarMatriculaVehiculo = ibLimpiarMatriculaVehiculo;
    this.icon = icon;
    this.lPie = lPie;
    this.layoutGeneral = layoutGeneral;
    this.scrollView3 = scrollView3;
    this.tTexto = tTexto;
    this.textView4 = textView4;
  }

  /**
   * Implements ViewBinding. The covariant return type gives callers the root already typed as
   * LinearLayout, so they need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static ActivityModuloCementosP3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloCementosP3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A parent, if given, only supplies layout params for the
    // root. With attachToRoot true, inflate would return the parent instead, and bind would then
    // receive the wrong view. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_modulo_cementos_p3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is required because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after the root has been added. A missing view therefore throws only once the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModuloCementosP3Binding bind(@NonNull View rootView) {
    // Se sale del bloque en la primera vista que falte y se informa de su id
    int id;
    // Lookups run in the written order, so only the first absent id is reported. For example, if
    // both eEmpleado and icon are missing, the message names eEmpleado. The return inside the
    // block is the only way to skip the throw below.
    missingId: {
      id = R.id.LayoutContenedor;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The result type is inferred from the variable. A view that has the id but is of
      // another class therefore fails here with a ClassCastException, not with the missing-view
      // message.
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout. Because it
      // comes after the first two lookups, a root of the wrong type that also lacks
      // LayoutContenedor reports that missing id instead.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bConsultar;
      Button bConsultar = ViewBindings.findChildViewById(rootView, id);
      if (bConsultar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.eCifSubcontrata;
      EditText eCifSubcontrata = ViewBindings.findChildViewById(rootView, id);
      if (eCifSubcontrata == null) {
        break missingId;
      }

      id = R.id.eCifTitular;
      EditText eCifTitular = ViewBindings.findChildViewById(rootView, id);
      if (eCifTitular == null) {
        break missingId;
      }

      id = R.id.eEmpleado;
      EditText eEmpleado = ViewBindings.findChildViewById(rootView, id);
      if (eEmpleado == null) {
        break missingId;
      }

      id = R.id.eMatriculaRemolque;
      EditText eMatriculaRemolque = ViewBindings.findChildViewById(rootView, id);
      if (eMatriculaRemolque == null) {
        break missingId;
      }

      id = R.id.eMatriculaVehiculo;
      EditText eMatriculaVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (eMatriculaVehiculo == null) {
        break missingId;
      }

      id = R.id.ibLimpiarCifSubcontrata;
      ImageButton ibLimpiarCifSubcontrata = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarCifSubcontrata == null) {
        break missingId;
      }

      id = R.id.ibLimpiarCifTitular;
      ImageButton ibLimpiarCifTitular = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarCifTitular == null) {
        break missingId;
      }

      id = R.id.ibLimpiarEmpleado;
      ImageButton ibLimpiarEmpleado = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarEmpleado == null) {
        break missingId;
      }

      id = R.id.ibLimpiarMatriculaRemolque;
      ImageButton ibLimpiarMatriculaRemolque = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarMatriculaRemolque == null) {
        break missingId;
      }

      id = R.id.ibLimpiarMatriculaVehiculo;
      ImageButton ibLimpiarMatriculaVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarMatriculaVehiculo == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.layoutGeneral;
      LinearLayout layoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneral == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tTexto;
      TextView tTexto = ViewBindings.findChildViewById(rootView, id);
      if (tTexto == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reaching this line means all twenty lookups succeeded. The arguments must follow the
      // constructor's parameter order exactly, because several neighbouring parameters share a
      // type and a swap would still compile.
      return new ActivityModuloCementosP3Binding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bConsultar, contenedor, eCifSubcontrata, eCifTitular, eEmpleado,
          eMatriculaRemolque, eMatriculaVehiculo, ibLimpiarCifSubcontrata, ibLimpiarCifTitular,
          ibLimpiarEmpleado, ibLimpiarMatriculaRemolque, ibLimpiarMatriculaVehiculo, icon, lPie,
          layoutGeneral, scrollView3, tTexto, textView4);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives the full
    // name, such as "es.elvano.mediambiante.generica:id/bConsultar", which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
