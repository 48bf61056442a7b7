/*
 * Wraps the view tree of the activity_control_tiempo_ot_identifiquese layout in an object with a
 * typed field for each view that has an id. inflate creates the tree unattached, optionally adds
 * it to a parent, and passes it to bind, which resolves each id in a fixed order and only then
 * builds the instance through the private constructor. A missing id ends binding with a
 * NullPointerException naming the first id not found, so every public field of a returned instance
 * refers to a view. The root LinearLayout is held both by the private rootView field and by
 * lVistaIdentifiquese.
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
 * Holder for one inflated identification tree; all fields are final and assigned once, so an
 * instance always refers to the same view objects.
 */
public final class ActivityControlTiempoOtIdentifiqueseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bTrabajador;

  @NonNull
  public final LinearLayout contenedor;

  /**
   * Text input found by the id eTrabajador; the class only exposes it, so reading, validating or
   * clearing its text is done by the code that holds the binding.
   */
  @NonNull
  public final EditText eTrabajador;

  @NonNull
  public final LinearLayout espacioAbajo;

  @NonNull
  public final ImageView iNfc;

  @NonNull
  public final ImageButton ibLimpiarTrabajador;

  @NonNull
  public final LinearLayout lEspacio1Indentifiquese;

  @NonNull
  public final LinearLayout lIdentifiqueseCod;

  @NonNull
  public final LinearLayout lIdentifiqueseNfc;

  @NonNull
  public final LinearLayout lIdentifiqueseOBien;

  @NonNull
  public final LinearLayout lTitulo;

  /**
   * Not found by id: bind passes the root itself, so this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout lVistaIdentifiquese;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tIdentifiqueseOBien;

  @NonNull
  public final TextView tNfc;

  @NonNull
  public final TextView tNfcExplicacion;

  @NonNull
  public final TextView tTitulo;

  @NonNull
  public final TextView textView9;

  private ActivityControlTiempoOtIdentifiqueseBinding(@NonNull LinearLayout rootView,
      @NonNull Button bTrabajador, @NonNull LinearLayout contenedor, @NonNull EditText eTrabajador,
      @NonNull LinearLayout espacioAbajo, @NonNull ImageView iNfc,
      @NonNull ImageButton ibLimpiarTrabajador, @NonNull LinearLayout lEspacio1Indentifiquese,
      @NonNull LinearLayout lIdentifiqueseCod, @NonNull LinearLayout lIdentifiqueseNfc,
      @NonNull LinearLayout lIdentifiqueseOBien, @NonNull LinearLayout lTitulo,
      @NonNull LinearLayout lVistaIdentifiquese, @NonNull ScrollView scrollView3,
      @NonNull TextView tIdentifiqueseOBien, @NonNull TextView tNfc,
      @NonNull TextView tNfcExplicacion, @NonNull TextView tTitulo, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.bTrabajador = bTrabajador;
    this.contenedor = contenedor;
    this.eTrabajador = eTrabajador;
    this.espacioAbajo = espacioAbajo;
    this.iNfc = iNfc;
    this.ibLimpiarTrabajador = ibLimpiarTrabajador;
    this.lEspacio1Indentifiquese = lEspacio1Indentifiquese;
    this.lIdentifiqueseCod = lIdentifiqueseCod;
    this.lIdentifiqueseNfc = lIdentifiqueseNfc;
    this.lIdentifiqueseOBien = lIdentifiqueseOBien;
    this.lTitulo = lTitulo;
    this.lVistaIdentifiquese = lVistaIdentifiquese;
    this.scrollView3 = scrollView3;
    this.tIdentifiqueseOBien = tIdentifiqueseOBien;
    this.tNfc = tNfc;
    this.tNfcExplicacion = tNfcExplicacion;
    this.tTitulo = tTitulo;
    this.textView9 = textView9;
  }

  /**
   * Returns the LinearLayout that bind received, also stored in lVistaIdentifiquese.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
   * window or container.
   */
  @NonNull
  public static ActivityControlTiempoOtIdentifiqueseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the inflater's attach flag always false and adds the root by hand only when
   * attachToParent is true, so getRoot() is always the layout root. parent must be non-null when
   * attachToParent is true, or parent.addView throws NullPointerException; a non-null parent also
   * supplies the root's layout parameters.
   */
  @NonNull
  public static ActivityControlTiempoOtIdentifiqueseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_control_tiempo_ot_identifiquese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id below rootView and returns a new binding per call; nothing is cached
   * between calls.
   */
  @NonNull
  public static ActivityControlTiempoOtIdentifiqueseBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block whose only normal exit is the return at its end; every break lands after it
    // with id holding the failing lookup.
    missingId: {
      // id is set before each lookup so that a break reports the view just searched for. For
      // example, if bTrabajador and contenedor are found but eTrabajador is not, id is
      // R.id.eTrabajador at the break and the message names eTrabajador.
      id = R.id.bTrabajador;
      Button bTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (bTrabajador == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.eTrabajador;
      // The unchecked result is cast to EditText here, so a view of another class under this id
      // throws ClassCastException rather than the missing-id error.
      EditText eTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (eTrabajador == null) {
        break missingId;
      }

      id = R.id.espacioAbajo;
      LinearLayout espacioAbajo = ViewBindings.findChildViewById(rootView, id);
      if (espacioAbajo == null) {
        break missingId;
      }

      id = R.id.iNfc;
      ImageView iNfc = ViewBindings.findChildViewById(rootView, id);
      if (iNfc == null) {
        break missingId;
      }

      id = R.id.ibLimpiarTrabajador;
      ImageButton ibLimpiarTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarTrabajador == null) {
        break missingId;
      }

      id = R.id.lEspacio1Indentifiquese;
      LinearLayout lEspacio1Indentifiquese = ViewBindings.findChildViewById(rootView, id);
      if (lEspacio1Indentifiquese == null) {
        break missingId;
      }

      id = R.id.lIdentifiqueseCod;
      LinearLayout lIdentifiqueseCod = ViewBindings.findChildViewById(rootView, id);
      if (lIdentifiqueseCod == null) {
        break missingId;
      }

      id = R.id.lIdentifiqueseNfc;
      LinearLayout lIdentifiqueseNfc = ViewBindings.findChildViewById(rootView, id);
      if (lIdentifiqueseNfc == null) {
        break missingId;
      }

      id = R.id.lIdentifiqueseOBien;
      LinearLayout lIdentifiqueseOBien = ViewBindings.findChildViewById(rootView, id);
      if (lIdentifiqueseOBien == null) {
        break missingId;
      }

      id = R.id.lTitulo;
      LinearLayout lTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lTitulo == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only below
      // rootView; this step cannot cause the missing-id error.
      LinearLayout lVistaIdentifiquese = (LinearLayout) rootView;

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tIdentifiqueseOBien;
      TextView tIdentifiqueseOBien = ViewBindings.findChildViewById(rootView, id);
      if (tIdentifiqueseOBien == null) {
        break missingId;
      }

      id = R.id.tNfc;
      TextView tNfc = ViewBindings.findChildViewById(rootView, id);
      if (tNfc == null) {
        break missingId;
      }

      id = R.id.tNfcExplicacion;
      TextView tNfcExplicacion = ViewBindings.findChildViewById(rootView, id);
      if (tNfcExplicacion == null) {
        break missingId;
      }

      id = R.id.tTitulo;
      TextView tTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tTitulo == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the same cast root fills both rootView
      // and lVistaIdentifiquese.
      return new ActivityControlTiempoOtIdentifiqueseBinding((LinearLayout) rootView, bTrabajador,
          contenedor, eTrabajador, espacioAbajo, iNfc, ibLimpiarTrabajador, lEspacio1Indentifiquese,
          lIdentifiqueseCod, lIdentifiqueseNfc, lIdentifiqueseOBien, lTitulo, lVistaIdentifiquese,
          scrollView3, tIdentifiqueseOBien, tNfc, tNfcExplicacion, tTitulo, textView9);
    }
    // Converts the id left by the break into its full resource name; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, thrown unchecked so callers need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
