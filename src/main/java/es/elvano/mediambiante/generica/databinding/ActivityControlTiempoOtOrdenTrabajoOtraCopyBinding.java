/*
 * Binds the views of the activity_control_tiempo_ot_orden_trabajo_otra_copy layout to typed final
 * fields, following the same flow as the binding above. inflate hands the new root to bind. bind
 * resolves seventeen child ids in order, uses the root itself as lVistaOrdenTrabajoOtra, and runs
 * the private constructor only after all have been found. This binding has no ivolverOtra,
 * lEspacio1Otra or textView9 fields, so code shared between the two layouts cannot reach those
 * views through this class.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * Only bind can create an instance, since the constructor is private. The final fields keep each
 * binding fixed to a single inflated tree.
 */
public final class ActivityControlTiempoOtOrdenTrabajoOtraCopyBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same reference that bind also stores in lVistaOrdenTrabajoOtra.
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
   * Filled by casting the root rather than by an id lookup, so this field and getRoot are always
   * one LinearLayout.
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

  /**
   * Takes eighteen views already checked by bind and checks none of them itself. Calling it from
   * anywhere else could break the non-null annotations.
   */
  private ActivityControlTiempoOtOrdenTrabajoOtraCopyBinding(@NonNull LinearLayout rootView,
      @NonNull Button bOrdenTrabajoCodOrden, @NonNull Button bOrdenTrabajoOtraQr,
      @NonNull LinearLayout contenedor, @NonNull EditText eOrdenTrabajoOtraCod,
      @NonNull LinearLayout espacioAbajo, @NonNull ImageButton ibLimpiarOrdenTrabajoOtra,
      @NonNull LinearLayout lOrdenTrabajoOtraCod, @NonNull LinearLayout lOrdenTrabajoOtraOBien,
      @NonNull LinearLayout lOrdenTrabajoOtraQr, @NonNull LinearLayout lTitulo,
      @NonNull LinearLayout lUsuario, @NonNull LinearLayout lVistaOrdenTrabajoOtra,
      @NonNull ScrollView scrollView3, @NonNull TextView tDesconectarOtra,
      @NonNull TextView tNombreTrabajadorLabelOtra, @NonNull TextView tNombreTrabajadorOtra,
      @NonNull TextView tOrdenTrabajoOtraOBien, @NonNull TextView tOrdenTrabajoOtraTitulo) {
    this.rootView = rootView;
    this.bOrdenTrabajoCodOrden = bOrdenTrabajoCodOrden;
    this.bOrdenTrabajoOtraQr = bOrdenTrabajoOtraQr;
    this.contenedor = contenedor;
    this.eOrdenTrabajoOtraCod = eOrdenTrabajoOtraCod;
    this.espacioAbajo = espacioAbajo;
    this.ibLimpiarOrdenTrabajoOtra = ibLimpiarOrdenTrabajoOtra;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach. The caller owns placing getRoot in the view
   * hierarchy, and the root gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityControlTiempoOtOrdenTrabajoOtraCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlTiempoOtOrdenTrabajoOtraCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching is left to the branch
    // below, so bind always sees the inflated root itself.
    View root = inflater.inflate(R.layout.activity_control_tiempo_ot_orden_trabajo_otra_copy, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout. The root must be a LinearLayout and its
   * descendants must carry all seventeen ids, or binding fails.
   */
  @NonNull
  public static ActivityControlTiempoOtOrdenTrabajoOtraCopyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The block is left either by return, on success, or by break, on the first null. The first
    // failing lookup wins: if lTitulo and scrollView3 are both absent, the break happens at the
    // tenth lookup and lTitulo is reported.
    missingId: {
      id = R.id.bOrdenTrabajoCodOrden;
      // The search covers descendants of rootView only, never rootView itself.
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

      // The root is cast in place here, after eleven successful lookups, without updating id. A
      // root of the wrong type therefore fails with a ClassCastException, not with the
      // missing-view message.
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

      // Reached only after all seventeen lookups returned views. The second cast of rootView
      // yields the same object as lVistaOrdenTrabajoOtra.
      return new ActivityControlTiempoOtOrdenTrabajoOtraCopyBinding((LinearLayout) rootView,
          bOrdenTrabajoCodOrden, bOrdenTrabajoOtraQr, contenedor, eOrdenTrabajoOtraCod,
          espacioAbajo, ibLimpiarOrdenTrabajoOtra, lOrdenTrabajoOtraCod, lOrdenTrabajoOtraOBien,
          lOrdenTrabajoOtraQr, lTitulo, lUsuario, lVistaOrdenTrabajoOtra, scrollView3,
          tDesconectarOtra, tNombreTrabajadorLabelOtra, tNombreTrabajadorOtra,
          tOrdenTrabajoOtraOBien, tOrdenTrabajoOtraTitulo);
    }
    // id names the lookup that failed. For example, if only tOrdenTrabajoOtraTitulo is absent, the
    // first sixteen lookups pass, the seventeenth breaks, and the message ends in the resource
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
