/*
 * Wraps the view tree of the activity_control_tiempo_ot_form_copy layout in an object that holds a
 * typed reference to each of its views that has an id, so callers reach them as fields instead of
 * looking them up again. Control runs through inflate, which creates the tree without attaching
 * it, optionally adds it to a parent, and hands it to bind. bind resolves every id in a fixed
 * order and calls the private constructor only after all of them are found. Any id not found stops
 * binding with a NullPointerException naming that id, so an instance either has every field filled
 * or is never created.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * Holder for one inflated form tree; every field is final and set once by the constructor, so an
 * instance keeps pointing at the same view objects for its whole life.
 */
public final class ActivityControlTiempoOtFormCopyBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind fills it by casting the view it receives to
   * LinearLayout, so a root of another class fails with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bAceptar;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final LinearLayout espacioAbajo;

  @NonNull
  public final LinearLayout lEstadoActualOT;

  @NonNull
  public final LinearLayout lEstadoVehiculo;

  @NonNull
  public final LinearLayout lEstadosCambiarOT;

  @NonNull
  public final LinearLayout lEstadosCambiarVeh;

  @NonNull
  public final LinearLayout lHoraFin;

  @NonNull
  public final LinearLayout lMotivosFin;

  @NonNull
  public final LinearLayout lTituloForm;

  @NonNull
  public final LinearLayout lUsuario;

  /**
   * Not found by id: bind passes the root itself here, so this is the same object as rootView and
   * changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout lVistaForm;

  @NonNull
  public final LinearLayout layoutEditTexts;

  @NonNull
  public final LinearLayout layoutProgressbar;

  @NonNull
  public final LinearLayout layoutProgressbarOk;

  @NonNull
  public final ProgressBar pCambiandoPass;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tCancelar;

  @NonNull
  public final TextView tDesconectarForm;

  @NonNull
  public final TextView tEspacio;

  @NonNull
  public final TextView tEstadoActualOT;

  @NonNull
  public final TextView tEstadoActualOTLabel;

  @NonNull
  public final TextView tEstadoCambiarOTLabel;

  @NonNull
  public final TextView tEstadoCambiarVehLabel;

  @NonNull
  public final TextView tEstadoVehiculo;

  @NonNull
  public final TextView tEstadoVehiculoLabel;

  @NonNull
  public final TextView tHoraFin;

  @NonNull
  public final TextView tHoraFinLabel;

  @NonNull
  public final TextView tHoraInicio;

  @NonNull
  public final TextView tHoraInicioLabel;

  @NonNull
  public final TextView tMotivosFinLabel;

  @NonNull
  public final TextView tNombreTrabajador;

  @NonNull
  public final TextView tNombreTrabajadorLabel;

  @NonNull
  public final TextView tOt;

  @NonNull
  public final TextView tOtLabel;

  @NonNull
  public final TextView tTituloForm;

  @NonNull
  public final TextView tVehiculo;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ActivityControlTiempoOtFormCopyBinding(@NonNull LinearLayout rootView,
      @NonNull Button bAceptar, @NonNull LinearLayout contenedor, @NonNull LinearLayout espacioAbajo,
      @NonNull LinearLayout lEstadoActualOT, @NonNull LinearLayout lEstadoVehiculo,
      @NonNull LinearLayout lEstadosCambiarOT, @NonNull LinearLayout lEstadosCambiarVeh,
      @NonNull LinearLayout lHoraFin, @NonNull LinearLayout lMotivosFin,
      @NonNull LinearLayout lTituloForm, @NonNull LinearLayout lUsuario,
      @NonNull LinearLayout lVistaForm, @NonNull LinearLayout layoutEditTexts,
      @NonNull LinearLayout layoutProgressbar, @NonNull LinearLayout layoutProgressbarOk,
      @NonNull ProgressBar pCambiandoPass, @NonNull ScrollView scrollView3,
      @NonNull TextView tCancelar, @NonNull TextView tDesconectarForm, @NonNull TextView tEspacio,
      @NonNull TextView tEstadoActualOT, @NonNull TextView tEstadoActualOTLabel,
      @NonNull TextView tEstadoCambiarOTLabel, @NonNull TextView tEstadoCambiarVehLabel,
      @NonNull TextView tEstadoVehiculo, @NonNull TextView tEstadoVehiculoLabel,
      @NonNull TextView tHoraFin, @NonNull TextView tHoraFinLabel, @NonNull TextView tHoraInicio,
      @NonNull TextView tHoraInicioLabel, @NonNull TextView tMotivosFinLabel,
      @NonNull TextView tNombreTrabajador, @NonNull TextView tNombreTrabajadorLabel,
      @NonNull TextView tOt, @NonNull TextView tOtLabel, @NonNull TextView tTituloForm,
      @NonNull TextView tVehiculo, @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.bAceptar = bAceptar;
    this.contenedor = contenedor;
    this.espacioAbajo = espacioAbajo;
    this.lEstadoActualOT = lEstadoActualOT;
    this.lEstadoVehiculo = lEstadoVehiculo;
    this.lEstadosCambiarOT = lEstadosCambiarOT;
    this.lEstadosCambiarVeh = lEstadosCambiarVeh;
    this.lHoraFin = lHoraFin;
    this.lMotivosFin = lMotivosFin;
    this.lTituloForm = lTituloForm;
    this.lUsuario = lUsuario;
    this.lVistaForm = lVistaForm;
    this.layoutEditTexts = layoutEditTexts;
    this.layoutProgressbar = layoutProgressbar;
    this.layoutProgressbarOk = layoutProgressbarOk;
    this.pCambiandoPass = pCambiandoPass;
    this.scrollView3 = scrollView3;
    this.tCancelar = tCancelar;
    this.tDesconectarForm = tDesconectarForm;
    this.tEspacio = tEspacio;
    this.tEstadoActualOT = tEstadoActualOT;
    this.tEstadoActualOTLabel = tEstadoActualOTLabel;
    this.tEstadoCambiarOTLabel = tEstadoCambiarOTLabel;
    this.tEstadoCambiarVehLabel = tEstadoCambiarVehLabel;
    this.tEstadoVehiculo = tEstadoVehiculo;
    this.tEstadoVehiculoLabel = tEstadoVehiculoLabel;
    this.tHoraFin = tHoraFin;
    this.tHoraFinLabel = tHoraFinLabel;
    this.tHoraInicio = tHoraInicio;
    this.tHoraInicioLabel = tHoraInicioLabel;
    this.tMotivosFinLabel = tMotivosFinLabel;
    this.tNombreTrabajador = tNombreTrabajador;
    this.tNombreTrabajadorLabel = tNombreTrabajadorLabel;
    this.tOt = tOt;
    this.tOtLabel = tOtLabel;
    this.tTituloForm = tTituloForm;
    this.tVehiculo = tVehiculo;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received, the same object that
   * is also stored in lVistaForm.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the new tree
   * stands alone and the caller must place getRoot() in a window or container itself.
   */
  @NonNull
  public static ActivityControlTiempoOtFormCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls LayoutInflater with its attach flag always false and adds the root to parent by hand
   * only when attachToParent is true, so the binding's root is always the new layout root and
   * never the parent. parent may be null only when attachToParent is false; with true and null,
   * parent.addView throws NullPointerException. A non-null parent with attachToParent false still
   * lets the inflater use it for the root's layout parameters.
   */
  @NonNull
  public static ActivityControlTiempoOtFormCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_control_tiempo_ot_form_copy, parent, false);
    // Adding happens before bind, so if an id is then missing the exception is thrown after the
    // new view has already been placed in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding only when every required id is present below rootView; nothing is cached,
   * so each call repeats the full set of lookups and returns a new instance.
   */
  @NonNull
  public static ActivityControlTiempoOtFormCopyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: its last statement returns, so control reaches the code after the block only
    // through a break, and at that point id holds the lookup that failed.
    missingId: {
      // id is written before each lookup, not after, so that at every break it names the view just
      // searched for. For example, if bAceptar is found but contenedor is not, the break at the
      // contenedor check leaves id equal to R.id.contenedor, and the error reports contenedor.
      id = R.id.bAceptar;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself, and returns null when nothing matches. The result is cast to the declared variable
      // type, so a view of the wrong class under this id fails with ClassCastException rather than
      // with the missing-id error.
      Button bAceptar = ViewBindings.findChildViewById(rootView, id);
      if (bAceptar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.espacioAbajo;
      LinearLayout espacioAbajo = ViewBindings.findChildViewById(rootView, id);
      if (espacioAbajo == null) {
        break missingId;
      }

      id = R.id.lEstadoActualOT;
      LinearLayout lEstadoActualOT = ViewBindings.findChildViewById(rootView, id);
      if (lEstadoActualOT == null) {
        break missingId;
      }

      id = R.id.lEstadoVehiculo;
      LinearLayout lEstadoVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (lEstadoVehiculo == null) {
        break missingId;
      }

      id = R.id.lEstadosCambiarOT;
      LinearLayout lEstadosCambiarOT = ViewBindings.findChildViewById(rootView, id);
      if (lEstadosCambiarOT == null) {
        break missingId;
      }

      id = R.id.lEstadosCambiarVeh;
      LinearLayout lEstadosCambiarVeh = ViewBindings.findChildViewById(rootView, id);
      if (lEstadosCambiarVeh == null) {
        break missingId;
      }

      id = R.id.lHoraFin;
      LinearLayout lHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (lHoraFin == null) {
        break missingId;
      }

      id = R.id.lMotivosFin;
      LinearLayout lMotivosFin = ViewBindings.findChildViewById(rootView, id);
      if (lMotivosFin == null) {
        break missingId;
      }

      id = R.id.lTituloForm;
      LinearLayout lTituloForm = ViewBindings.findChildViewById(rootView, id);
      if (lTituloForm == null) {
        break missingId;
      }

      id = R.id.lUsuario;
      LinearLayout lUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lUsuario == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself is used, so this step cannot produce the
      // missing-id error, only a ClassCastException if the root is not a LinearLayout.
      LinearLayout lVistaForm = (LinearLayout) rootView;

      id = R.id.layoutEditTexts;
      LinearLayout layoutEditTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditTexts == null) {
        break missingId;
      }

      id = R.id.layoutProgressbar;
      LinearLayout layoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressbar == null) {
        break missingId;
      }

      id = R.id.layoutProgressbarOk;
      LinearLayout layoutProgressbarOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressbarOk == null) {
        break missingId;
      }

      id = R.id.pCambiandoPass;
      ProgressBar pCambiandoPass = ViewBindings.findChildViewById(rootView, id);
      if (pCambiandoPass == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.tCancelar;
      TextView tCancelar = ViewBindings.findChildViewById(rootView, id);
      if (tCancelar == null) {
        break missingId;
      }

      id = R.id.tDesconectarForm;
      TextView tDesconectarForm = ViewBindings.findChildViewById(rootView, id);
      if (tDesconectarForm == null) {
        break missingId;
      }

      id = R.id.tEspacio;
      TextView tEspacio = ViewBindings.findChildViewById(rootView, id);
      if (tEspacio == null) {
        break missingId;
      }

      id = R.id.tEstadoActualOT;
      TextView tEstadoActualOT = ViewBindings.findChildViewById(rootView, id);
      if (tEstadoActualOT == null) {
        break missingId;
      }

      id = R.id.tEstadoActualOTLabel;
      TextView tEstadoActualOTLabel = ViewBindings.findChildViewById(rootView, id);
      if (tEstadoActualOTLabel == null) {
        break missingId;
      }

      id = R.id.tEstadoCambiarOTLabel;
      TextView tEstadoCambiarOTLabel = ViewBindings.findChildViewById(rootView, id);
      if (tEstadoCambiarOTLabel == null) {
        break missingId;
      }

      id = R.id.tEstadoCambiarVehLabel;
      TextView tEstadoCambiarVehLabel = ViewBindings.findChildViewById(rootView, id);
      if (tEstadoCambiarVehLabel == null) {
        break missingId;
      }

      id = R.id.tEstadoVehiculo;
      TextView tEstadoVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (tEstadoVehiculo == null) {
        break missingId;
      }

      id = R.id.tEstadoVehiculoLabel;
      TextView tEstadoVehiculoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tEstadoVehiculoLabel == null) {
        break missingId;
      }

      id = R.id.tHoraFin;
      TextView tHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (tHoraFin == null) {
        break missingId;
      }

      id = R.id.tHoraFinLabel;
      TextView tHoraFinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tHoraFinLabel == null) {
        break missingId;
      }

      id = R.id.tHoraInicio;
      TextView tHoraInicio = ViewBindings.findChildViewById(rootView, id);
      if (tHoraInicio == null) {
        break missingId;
      }

      id = R.id.tHoraInicioLabel;
      TextView tHoraInicioLabel = ViewBindings.findChildViewById(rootView, id);
      if (tHoraInicioLabel == null) {
        break missingId;
      }

      id = R.id.tMotivosFinLabel;
      TextView tMotivosFinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tMotivosFinLabel == null) {
        break missingId;
      }

      id = R.id.tNombreTrabajador;
      TextView tNombreTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (tNombreTrabajador == null) {
        break missingId;
      }

      id = R.id.tNombreTrabajadorLabel;
      TextView tNombreTrabajadorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tNombreTrabajadorLabel == null) {
        break missingId;
      }

      id = R.id.tOt;
      TextView tOt = ViewBindings.findChildViewById(rootView, id);
      if (tOt == null) {
        break missingId;
      }

      id = R.id.tOtLabel;
      TextView tOtLabel = ViewBindings.findChildViewById(rootView, id);
      if (tOtLabel == null) {
        break missingId;
      }

      id = R.id.tTituloForm;
      TextView tTituloForm = ViewBindings.findChildViewById(rootView, id);
      if (tTituloForm == null) {
        break missingId;
      }

      id = R.id.tVehiculo;
      TextView tVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (tVehiculo == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Last required lookup. When several views are missing, only the first in this sequence is
      // reported, so fixing one layout error can reveal the next one on the following run.
      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again here, exactly as
      // for lVistaForm, so the private root field and lVistaForm end up as one object.
      return new ActivityControlTiempoOtFormCopyBinding((LinearLayout) rootView, bAceptar,
          contenedor, espacioAbajo, lEstadoActualOT, lEstadoVehiculo, lEstadosCambiarOT,
          lEstadosCambiarVeh, lHoraFin, lMotivosFin, lTituloForm, lUsuario, lVistaForm,
          layoutEditTexts, layoutProgressbar, layoutProgressbarOk, pCambiandoPass, scrollView3,
          tCancelar, tDesconectarForm, tEspacio, tEstadoActualOT, tEstadoActualOTLabel,
          tEstadoCambiarOTLabel, tEstadoCambiarVehLabel, tEstadoVehiculo, tEstadoVehiculoLabel,
          tHoraFin, tHoraFinLabel, tHoraInicio, tHoraInicioLabel, tMotivosFinLabel, tNombreTrabajador,
          tNombreTrabajadorLabel, tOt, tOtLabel, tTituloForm, tVehiculo, textView7, textView8);
    }
    // Turns the numeric id left by the break into its full resource name for the message, for
    // example a string ending in id/contenedor; getResourceName throws Resources.NotFoundException
    // instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so callers need no throws clause;
    // the message is the fixed prefix followed by the name resolved on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
