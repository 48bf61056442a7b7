/*
 * Binds the activity_sweeping_single_manual layout to typed fields so callers reach its views
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource
 * and passes its root to bind. bind finds every required child by id, wraps the lPie child through
 * PoweredBinding.bind, and hands all results to the private constructor. A binding therefore
 * exists only when every listed view was found, and each final field keeps the same view object
 * for the binding's lifetime. When any view is absent, bind throws NullPointerException naming the
 * first missing id instead of returning.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivitySweepingSingleManualBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout to fill this field, so the layout's outermost element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText date;

  /**
   * Unlike the other fields, this is not a View but the object PoweredBinding.bind built from the
   * child with id lPie.
   */
  @NonNull
  public final PoweredBinding lPie;

  @NonNull
  public final LinearLayout linearLayOutCentro;

  @NonNull
  public final LinearLayout linearLayOutEquipo;

  @NonNull
  public final LinearLayout linearLayOutHoja;

  @NonNull
  public final LinearLayout linearLayOutObservaciones;

  @NonNull
  public final LinearLayout linearLayOutPuesto;

  @NonNull
  public final LinearLayout linearLayOutSector;

  @NonNull
  public final LinearLayout linearLayOutTitular;

  @NonNull
  public final LinearLayout linearLayOutVehiculo;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final LinearLayout llLecturaNFC;

  @NonNull
  public final ScrollView myScrollView;

  @NonNull
  public final ImageButton resetUser;

  @NonNull
  public final TextView responseCalca;

  @NonNull
  public final TextView responseCentro;

  @NonNull
  public final TextView responseCentroCod;

  @NonNull
  public final TextView responseCentroText;

  @NonNull
  public final TextView responseEquipo;

  @NonNull
  public final TextView responseEquipoCod;

  @NonNull
  public final TextView responseEquipoText;

  @NonNull
  public final TextView responseHoja;

  @NonNull
  public final TextView responseHojaText;

  @NonNull
  public final TextView responseMatricula;

  @NonNull
  public final TextView responseNombreTrabajador;

  @NonNull
  public final TextView responseNombreTrabajadorText;

  @NonNull
  public final TextView responseObservaciones;

  @NonNull
  public final TextView responseObservacionesText;

  @NonNull
  public final TextView responsePuesto;

  @NonNull
  public final TextView responsePuestoCod;

  @NonNull
  public final TextView responsePuestoText;

  @NonNull
  public final TextView responseSector;

  @NonNull
  public final TextView responseSectorCod;

  @NonNull
  public final TextView responseSectorText;

  @NonNull
  public final TextView responseVehiculoText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button sendButtonLecturaNFC;

  @NonNull
  public final Button sendButtonMapa;

  @NonNull
  public final Button sendButtonTiempos;

  @NonNull
  public final Button sendIncidencias;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView turno;

  @NonNull
  public final EditText user;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Each argument lands unchanged in the field of the same name. The parameter order must match
   * the call in bind: many neighbouring parameters share a type, so a swap would still compile and
   * silently bind the wrong view.
   */
  private ActivitySweepingSingleManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText date, @NonNull PoweredBinding lPie,
      @NonNull LinearLayout linearLayOutCentro, @NonNull LinearLayout linearLayOutEquipo,
      @NonNull LinearLayout linearLayOutHoja, @NonNull LinearLayout linearLayOutObservaciones,
      @NonNull LinearLayout linearLayOutPuesto, @NonNull LinearLayout linearLayOutSector,
      @NonNull LinearLayout linearLayOutTitular, @NonNull LinearLayout linearLayOutVehiculo,
      @NonNull LinearLayout linearLayoutButtons, @NonNull LinearLayout llLecturaNFC,
      @NonNull ScrollView myScrollView, @NonNull ImageButton resetUser,
      @NonNull TextView responseCalca, @NonNull TextView responseCentro,
      @NonNull TextView responseCentroCod, @NonNull TextView responseCentroText,
      @NonNull TextView responseEquipo, @NonNull TextView responseEquipoCod,
      @NonNull TextView responseEquipoText, @NonNull TextView responseHoja,
      @NonNull TextView responseHojaText, @NonNull TextView responseMatricula,
      @NonNull TextView responseNombreTrabajador, @NonNull TextView responseNombreTrabajadorText,
      @NonNull TextView responseObservaciones, @NonNull TextView responseObservacionesText,
      @NonNull TextView responsePuesto, @NonNull TextView responsePuestoCod,
      @NonNull TextView responsePuestoText, @NonNull TextView responseSector,
      @NonNull TextView responseSectorCod, @NonNull TextView responseSectorText,
      @NonNull TextView responseVehiculoText, @NonNull Button sendButton,
      @NonNull Button sendButtonLecturaNFC, @NonNull Button sendButtonMapa,
      @NonNull Button sendButtonTiempos, @NonNull Button sendIncidencias,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView turno, @NonNull EditText user) {
    this.rootView = rootView;
    this.date = date;
    this.lPie = lPie;
    this.linearLayOutCentro = linearLayOutCentro;
    this.linearLayOutEquipo = linearLayOutEquipo;
    this.linearLayOutHoja = linearLayOutHoja;
    this.linearLayOutObservaciones = linearLayOutObservaciones;
    this.linearLayOutPuesto = linearLayOutPuesto;
    this.linearLayOutSector = linearLayOutSector;
    this.linearLayOutTitular = linearLayOutTitular;
    this.linearLayOutVehiculo = linearLayOutVehiculo;
    this.linearLayoutButtons = linearLayoutButtons;
    this.llLecturaNFC = llLecturaNFC;
    this.myScrollView = myScrollView;
    this.resetUser = resetUser;
    this.responseCalca = responseCalca;
    this.responseCentro = responseCentro;
    this.responseCentroCod = responseCentroCod;
    this.responseCentroText = responseCentroText;
    this.responseEquipo = responseEquipo;
    this.responseEquipoCod = responseEquipoCod;
    this.responseEquipoText = responseEquipoText;
    this.responseHoja = responseHoja;
    this.responseHojaText = responseHojaText;
    this.responseMatricula = responseMatricula;
    this.responseNombreTrabajador = responseNombreTrabajador;
    this.responseNombreTrabajadorText = responseNombreTrabajadorText;
    this.responseObservaciones = responseObservaciones;
    this.responseObservacionesText = responseObservacionesText;
    this.responsePuesto = responsePuesto;
    this.responsePuestoCod = responsePuestoCod;
    this.responsePuestoText = responsePuestoText;
    this.responseSector = responseSector;
    this.responseSectorCod = responseSectorCod;
    this.responseSectorText = responseSectorText;
    this.responseVehiculoText = responseVehiculoText;
    this.sendButton = sendButton;
    this.sendButtonLecturaNFC = sendButtonLecturaNFC;
    this.sendButtonMapa = sendButtonMapa;
    this.sendButtonTiempos = sendButtonTiempos;
    this.sendIncidencias = sendIncidencias;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.turno = turno;
    this.user = user;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached, so the root gets no layout params from
   * a parent. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivitySweepingSingleManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySweepingSingleManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. parent is passed only
    // so the root's XML layout params are built for it. Attaching is done separately so that bind
    // always receives the layout's own root, because inflate with attachToRoot true would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_sweeping_single_manual, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here; the
    // single-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view the layout lacks surfaces here as the NullPointerException thrown by bind, possibly
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a view tree inflated by the caller as well as on one from inflate. Each step stores
   * the id, fetches the child typed as the local it is assigned to, and leaves the labelled block
   * on null. The checks run in constructor-parameter order, so when several views are absent the
   * first one in that order is reported. A child with the right id but a different class fails
   * with ClassCastException at the assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivitySweepingSingleManualBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labelled block used as a forward jump. Its last statement returns, so the code after the
    // block runs only after a break, with id still holding the view that was not found.
    missingId: {
      id = R.id.date;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing there has the id.
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.lPie;
      // Fetched as a plain View because the field holds a binding built from it, not the view.
      View lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }
      // Built before the remaining checks. If a later view is missing, this object is dropped
      // along with everything found so far and never reaches a caller.
      PoweredBinding binding_lPie = PoweredBinding.bind(lPie);

      id = R.id.linearLayOutCentro;
      LinearLayout linearLayOutCentro = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutCentro == null) {
        break missingId;
      }

      id = R.id.linearLayOutEquipo;
      LinearLayout linearLayOutEquipo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutEquipo == null) {
        break missingId;
      }

      id = R.id.linearLayOutHoja;
      LinearLayout linearLayOutHoja = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutHoja == null) {
        break missingId;
      }

      id = R.id.linearLayOutObservaciones;
      LinearLayout linearLayOutObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutObservaciones == null) {
        break missingId;
      }

      id = R.id.linearLayOutPuesto;
      LinearLayout linearLayOutPuesto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutPuesto == null) {
        break missingId;
      }

      id = R.id.linearLayOutSector;
      LinearLayout linearLayOutSector = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutSector == null) {
        break missingId;
      }

      id = R.id.linearLayOutTitular;
      LinearLayout linearLayOutTitular = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutTitular == null) {
        break missingId;
      }

      id = R.id.linearLayOutVehiculo;
      LinearLayout linearLayOutVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayOutVehiculo == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.llLecturaNFC;
      LinearLayout llLecturaNFC = ViewBindings.findChildViewById(rootView, id);
      if (llLecturaNFC == null) {
        break missingId;
      }

      id = R.id.myScrollView;
      ScrollView myScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myScrollView == null) {
        break missingId;
      }

      id = R.id.resetUser;
      ImageButton resetUser = ViewBindings.findChildViewById(rootView, id);
      if (resetUser == null) {
        break missingId;
      }

      // Ids from here on use underscores while the locals and fields use camelCase, e.g.
      // response_calca fills responseCalca. The id constant, not the local's name, decides which
      // view is matched.
      id = R.id.response_calca;
      TextView responseCalca = ViewBindings.findChildViewById(rootView, id);
      if (responseCalca == null) {
        break missingId;
      }

      id = R.id.response_centro;
      TextView responseCentro = ViewBindings.findChildViewById(rootView, id);
      if (responseCentro == null) {
        break missingId;
      }

      id = R.id.response_centro_cod;
      TextView responseCentroCod = ViewBindings.findChildViewById(rootView, id);
      if (responseCentroCod == null) {
        break missingId;
      }

      id = R.id.response_centro_text;
      TextView responseCentroText = ViewBindings.findChildViewById(rootView, id);
      if (responseCentroText == null) {
        break missingId;
      }

      id = R.id.response_equipo;
      TextView responseEquipo = ViewBindings.findChildViewById(rootView, id);
      if (responseEquipo == null) {
        break missingId;
      }

      id = R.id.response_equipo_cod;
      TextView responseEquipoCod = ViewBindings.findChildViewById(rootView, id);
      if (responseEquipoCod == null) {
        break missingId;
      }

      id = R.id.response_equipo_text;
      TextView responseEquipoText = ViewBindings.findChildViewById(rootView, id);
      if (responseEquipoText == null) {
        break missingId;
      }

      id = R.id.response_hoja;
      TextView responseHoja = ViewBindings.findChildViewById(rootView, id);
      if (responseHoja == null) {
        break missingId;
      }

      id = R.id.response_hoja_text;
      TextView responseHojaText = ViewBindings.findChildViewById(rootView, id);
      if (responseHojaText == null) {
        break missingId;
      }

      id = R.id.response_matricula;
      TextView responseMatricula = ViewBindings.findChildViewById(rootView, id);
      if (responseMatricula == null) {
        break missingId;
      }

      id = R.id.response_nombre_trabajador;
      TextView responseNombreTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (responseNombreTrabajador == null) {
        break missingId;
      }

      id = R.id.response_nombre_trabajador_text;
      TextView responseNombreTrabajadorText = ViewBindings.findChildViewById(rootView, id);
      if (responseNombreTrabajadorText == null) {
        break missingId;
      }

      id = R.id.response_observaciones;
      TextView responseObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (responseObservaciones == null) {
        break missingId;
      }

      id = R.id.response_observaciones_text;
      TextView responseObservacionesText = ViewBindings.findChildViewById(rootView, id);
      if (responseObservacionesText == null) {
        break missingId;
      }

      id = R.id.response_puesto;
      TextView responsePuesto = ViewBindings.findChildViewById(rootView, id);
      if (responsePuesto == null) {
        break missingId;
      }

      id = R.id.response_puesto_cod;
      TextView responsePuestoCod = ViewBindings.findChildViewById(rootView, id);
      if (responsePuestoCod == null) {
        break missingId;
      }

      id = R.id.response_puesto_text;
      TextView responsePuestoText = ViewBindings.findChildViewById(rootView, id);
      if (responsePuestoText == null) {
        break missingId;
      }

      id = R.id.response_sector;
      TextView responseSector = ViewBindings.findChildViewById(rootView, id);
      if (responseSector == null) {
        break missingId;
      }

      id = R.id.response_sector_cod;
      TextView responseSectorCod = ViewBindings.findChildViewById(rootView, id);
      if (responseSectorCod == null) {
        break missingId;
      }

      id = R.id.response_sector_text;
      TextView responseSectorText = ViewBindings.findChildViewById(rootView, id);
      if (responseSectorText == null) {
        break missingId;
      }

      id = R.id.response_vehiculo_text;
      TextView responseVehiculoText = ViewBindings.findChildViewById(rootView, id);
      if (responseVehiculoText == null) {
        break missingId;
      }

      // Fetched with the Button type, which also accepts Button subclasses but not an ImageButton,
      // since ImageButton does not extend Button.
      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonLecturaNFC;
      Button sendButtonLecturaNFC = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLecturaNFC == null) {
        break missingId;
      }

      id = R.id.sendButtonMapa;
      Button sendButtonMapa = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonMapa == null) {
        break missingId;
      }

      id = R.id.sendButtonTiempos;
      Button sendButtonTiempos = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonTiempos == null) {
        break missingId;
      }

      id = R.id.sendIncidencias;
      Button sendIncidencias = ViewBindings.findChildViewById(rootView, id);
      if (sendIncidencias == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.turno;
      TextView turno = ViewBindings.findChildViewById(rootView, id);
      if (turno == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local above is non-null, so the constructor call below
      // cannot receive a null view.
      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. If it is another type, this throws
      // ClassCastException after all lookups succeed, rather than the missing-view error.
      return new ActivitySweepingSingleManualBinding((ConstraintLayout) rootView, date,
          binding_lPie, linearLayOutCentro, linearLayOutEquipo, linearLayOutHoja,
          linearLayOutObservaciones, linearLayOutPuesto, linearLayOutSector, linearLayOutTitular,
          linearLayOutVehiculo, linearLayoutButtons, llLecturaNFC, myScrollView, resetUser,
          responseCalca, responseCentro, responseCentroCod, responseCentroText, responseEquipo,
          responseEquipoCod, responseEquipoText, responseHoja, responseHojaText, responseMatricula,
          responseNombreTrabajador, responseNombreTrabajadorText, responseObservaciones,
          responseObservacionesText, responsePuesto, responsePuestoCod, responsePuestoText,
          responseSector, responseSectorCod, responseSectorText, responseVehiculoText, sendButton,
          sendButtonLecturaNFC, sendButtonMapa, sendButtonTiempos, sendIncidencias, textView10,
          textView11, textView12, turno, user);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the view. Example: with date and lPie present but linearLayOutCentro absent, the break
    // leaves id at R.id.linearLayOutCentro and the message ends with id/linearLayOutCentro.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no caller ever sees a null view
    // field. The local missingId can share the block label's name because Java keeps labels and
    // variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
