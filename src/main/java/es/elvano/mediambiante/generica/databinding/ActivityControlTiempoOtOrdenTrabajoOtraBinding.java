/*
 * Binds the views of the activity_control_tiempo_ot_orden_trabajo_otra layout to typed final
 * fields, so callers avoid repeated findViewById calls and casts. Both inflate overloads end in
 * bind. bind resolves twenty child ids in a fixed order, takes the root itself as the LinearLayout
 * field lVistaOrdenTrabajoOtra, and only then calls the private constructor, so every instance
 * holds all its views. A missing id ends binding with a NullPointerException that names that id,
 * instead of returning a partly filled object.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * All fields are final, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityControlTiempoOtOrdenTrabajoOtraBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as lVistaOrdenTrabajoOtra, because bind
   * passes the one root reference for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bOrdenTrabajoCodOrden;

  @NonNull
  public final Button bOrdenTrabajoOtraQr;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final EditText eOrdenTrabajoOtraCod;

  @NonNull
  public final LinearLayout espacioAbajo;

  @NonNull
  public final ImageButton ibLimpiarOrdenTrabajoOtra;

  @NonNull
  public final ImageView ivolverOtra;

  @NonNull
  public final LinearLayout lEspacio1Otra;

  @NonNull
  public final LinearLayout lOrdenTrabajoOtraCod;

  @NonNull
  public final LinearLayout lOrdenTrabajoOtraOBien;

  @NonNull
  public final LinearLayout lOrdenTrabajoOtraQr;

  @NonNull
  public final LinearLayout lTitulo;

  @NonNull
  public final LinearLayout lUsuario;

  /**
   * This field is not looked up by id. bind fills it by casting the root view, so it and getRoot
   * always refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout lVistaOrdenTrabajoOtra;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tDesconectarOtra;

  @NonNull
  public final TextView tNombreTrabajadorLabelOtra;

  @NonNull
  public final TextView tNombreTrabajadorOtra;

  @NonNull
  public final TextView tOrdenTrabajoOtraOBien;

  @NonNull
  public final TextView tOrdenTrabajoOtraTitulo;

  @NonNull
  public final TextView textView9;

  /**
   * Stores views that bind has already checked. The constructor makes no null checks of its own,
   * so the non-null contract holds only because bind is its sole caller.
   */
  private ActivityControlTiempoOtOrdenTrabajoOtraBinding(@NonNull LinearLayout rootView,
      @NonNull Button bOrdenTrabajoCodOrden, @NonNull Button bOrdenTrabajoOtraQr,
      @NonNull LinearLayout contenedor, @NonNull EditText eOrdenTrabajoOtraCod,
      @NonNull LinearLayout espacioAbajo, @NonNull ImageButton ibLimpiarOrdenTrabajoOtra,
      @NonNull ImageView ivolverOtra, @NonNull LinearLayout lEspacio1Otra,
      @NonNull LinearLayout lOrdenTrabajoOtraCod, @NonNull LinearLayout lOrdenTrabajoOtraOBien,
      @NonNull LinearLayout lOrdenTrabajoOtraQr, @NonNull LinearLayout lTitulo,
      @NonNull LinearLayout lUsuario, @NonNull LinearLayout lVistaOrdenTrabajoOtra,
      @NonNull ScrollView scrollView3, @NonNull TextView tDesconectarOtra,
      @NonNull TextView tNombreTrabajadorLabelOtra, @NonNull TextView tNombreTrabajadorOtra,
      @NonNull TextView tOrdenTrabajoOtraOBien, @NonNull TextView tOrdenTrabajoOtraTitulo,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.bOrdenTrabajoCodOrden = bOrdenTrabajoCodOrden;
    this.bOrdenTrabajoOtraQr = bOrdenTrabajoOtraQr;
    this.contenedor = contenedor;
    this.eOrdenTrabajoOtraCod = eOrdenTrabajoOtraCod;
    this.espacioAbajo = espacioAbajo;
    this.ibLimpiarOrdenTrabajoOtra = ibLimpiarOrdenTrabajoOtra;
    this.ivolverOtra = ivolverOtra;
    this.lEspacio1Otra = lEspacio1Otra;
    this.lOrdenTrabajoOtraCod = lOrdenTrabajoOtraCod;
    this.lOrdenTrabajoOtraOBien = lOrdenTrabajoOtraOBien;
    this.lOrdenTrabajoOtraQr = lOrdenTrabajoOtraQr;
    this.lTitulo = lTitulo;
    this.lUsuario = lUsuario;
    this.lVistaOrdenTrabajoOtra = lVistaOrdenTrabajoOtra;
    this.scrollView3 = scrollView3;
    this.tDesconectarOtra = tDesconectarOtra;
    this.tNombreTrabajadorLabelOtra = tNombreTrabajadorLabelOtra;
    this.tNombreTrabajadorOtra = tNombreTrabajadorOtra;
    this.tOrdenTrabajoOtraOBien = tOrdenTrabajoOtraOBien;
    this.tOrdenTrabajoOtraTitulo = tOrdenTrabajoOtraTitulo;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The new tree gets no parent layout params and is not attached
   * anywhere, so the caller must add getRoot to a window or container.
   */
  @NonNull
  public static ActivityControlTiempoOtOrdenTrabajoOtraBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlTiempoOtOrdenTrabajoOtraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while putting
    // off the attach. The same root is then handed to bind whether or not it is added below.
    View root = inflater.inflate(R.layout.activity_control_tiempo_ot_orden_trabajo_otra, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, but that view must be a LinearLayout whose
   * descendants carry all twenty ids. A root of any other type fails with a ClassCastException at
   * the cast for lVistaOrdenTrabajoOtra.
   */
  @NonNull
  public static ActivityControlTiempoOtOrdenTrabajoOtraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The throw below is reached only by breaking out of this labeled block; a full run returns
    // from inside it. Lookup order decides which id is reported when several are missing. For
    // example, with both contenedor and textView9 absent, the third lookup breaks and only
    // contenedor is named.
    missingId: {
      id = R.id.bOrdenTrabajoCodOrden;
      // findChildViewById searches the views below rootView, not rootView itself, which is why the
      // root is taken by a cast instead of a lookup.
      Button bOrdenTrabajoCodOrden = ViewBindings.findChildViewById(rootView, id);
      if (bOrdenTrabajoCodOrden == null) {
        break missingId;
      }

      id = R.id.bOrdenTrabajoOtraQr;
      Button bOrdenTrabajoOtraQr = ViewBindings.findChildViewById(rootView, id);
      if (bOrdenTrabajoOtraQr == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.eOrdenTrabajoOtraCod;
      EditText eOrdenTrabajoOtraCod = ViewBindings.findChildViewById(rootView, id);
      if (eOrdenTrabajoOtraCod == null) {
        break missingId;
      }

      id = R.id.espacioAbajo;
      LinearLayout espacioAbajo = ViewBindings.findChildViewById(rootView, id);
      if (espacioAbajo == null) {
        break missingId;
      }

      id = R.id.ibLimpiarOrdenTrabajoOtra;
      ImageButton ibLimpiarOrdenTrabajoOtra = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarOrdenTrabajoOtra == null) {
        break missingId;
      }

      id = R.id.ivolverOtra;
      ImageView ivolverOtra = ViewBindings.findChildViewById(rootView, id);
      if (ivolverOtra == null) {
        break missingId;
      }

      id = R.id.lEspacio1Otra;
      LinearLayout lEspacio1Otra = ViewBindings.findChildViewById(rootView, id);
      if (lEspacio1Otra == null) {
        break missingId;
      }

      id = R.id.lOrdenTrabajoOtraCod;
      LinearLayout lOrdenTrabajoOtraCod = ViewBindings.findChildViewById(rootView, id);
      if (lOrdenTrabajoOtraCod == null) {
        break missingId;
      }

      id = R.id.lOrdenTrabajoOtraOBien;
      LinearLayout lOrdenTrabajoOtraOBien = ViewBindings.findChildViewById(rootView, id);
      if (lOrdenTrabajoOtraOBien == null) {
        break missingId;
      }

      id = R.id.lOrdenTrabajoOtraQr;
      LinearLayout lOrdenTrabajoOtraQr = ViewBindings.findChildViewById(rootView, id);
      if (lOrdenTrabajoOtraQr == null) {
        break missingId;
      }

      id = R.id.lTitulo;
      LinearLayout lTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lTitulo == null) {
        break missingId;
      }

      id = R.id.lUsuario;
      LinearLayout lUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lUsuario == null) {
        break missingId;
      }

      // The cast sits among the lookups without touching id, so the error message can never name
      // the root. A root that is not a LinearLayout throws a ClassCastException here, but only
      // after the first thirteen lookups have passed.
      LinearLayout lVistaOrdenTrabajoOtra = (LinearLayout) rootView;

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tDesconectarOtra;
      TextView tDesconectarOtra = ViewBindings.findChildViewById(rootView, id);
      if (tDesconectarOtra == null) {
        break missingId;
      }

      id = R.id.tNombreTrabajadorLabelOtra;
      TextView tNombreTrabajadorLabelOtra = ViewBindings.findChildViewById(rootView, id);
      if (tNombreTrabajadorLabelOtra == null) {
        break missingId;
      }

      id = R.id.tNombreTrabajadorOtra;
      TextView tNombreTrabajadorOtra = ViewBindings.findChildViewById(rootView, id);
      if (tNombreTrabajadorOtra == null) {
        break missingId;
      }

      id = R.id.tOrdenTrabajoOtraOBien;
      TextView tOrdenTrabajoOtraOBien = ViewBindings.findChildViewById(rootView, id);
      if (tOrdenTrabajoOtraOBien == null) {
        break missingId;
      }

      id = R.id.tOrdenTrabajoOtraTitulo;
      TextView tOrdenTrabajoOtraTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tOrdenTrabajoOtraTitulo == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. rootView is cast again for the private
      // root field, so both root references point to the same object.
      return new ActivityControlTiempoOtOrdenTrabajoOtraBinding((LinearLayout) rootView,
          bOrdenTrabajoCodOrden, bOrdenTrabajoOtraQr, contenedor, eOrdenTrabajoOtraCod,
          espacioAbajo, ibLimpiarOrdenTrabajoOtra, ivolverOtra, lEspacio1Otra,
          lOrdenTrabajoOtraCod, lOrdenTrabajoOtraOBien, lOrdenTrabajoOtraQr, lTitulo, lUsuario,
          lVistaOrdenTrabajoOtra, scrollView3, tDesconectarOtra, tNombreTrabajadorLabelOtra,
          tNombreTrabajadorOtra, tOrdenTrabajoOtraOBien, tOrdenTrabajoOtraTitulo, textView9);
    }
    // id still holds the last id tried, which is the one that came back null. getResourceName
    // turns it into a name of the form package:id/eOrdenTrabajoOtraCod, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
