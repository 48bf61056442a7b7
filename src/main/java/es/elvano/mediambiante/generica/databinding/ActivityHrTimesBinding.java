/*
 * Binds the activity_hr_times layout to typed fields: buttons, text views, linear layouts, a
 * scroll view and one nested binding. inflate builds the tree and hands its root to bind. bind
 * looks up twenty-six IDs in a fixed order and wraps the view found for lPie in a PoweredBinding,
 * then passes everything to the private constructor. No binding is created unless all twenty-six
 * views were found. The first ID with no view aborts bind with a NullPointerException that names
 * it, and later IDs are not examined.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityHrTimesBinding implements ViewBinding {
  /**
   * Root of the tree, kept as a ConstraintLayout; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final Button buttonFin;

  @NonNull
  public final Button buttonFinDescanso;

  @NonNull
  public final Button buttonInicio;

  @NonNull
  public final Button buttonInicioDescanso;

  @NonNull
  public final Button buttonLlegada;

  @NonNull
  public final Button buttonSalida;

  /**
   * This field holds a binding object, not a view. It is built by passing the view found under ID
   * lPie to PoweredBinding.bind, so the views inside that part are reached through this object.
   */
  @NonNull
  public final PoweredBinding lPie;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayoutEquipo;

  @NonNull
  public final LinearLayout linearLayoutHoja;

  @NonNull
  public final LinearLayout linearLayoutSector;

  @NonNull
  public final LinearLayout linearLayoutVehiculo;

  @NonNull
  public final ScrollView scrollView5;

  /**
   * Fields from here down come from IDs written with underscores, such as tv_calca for tvCalca.
   * Error messages use the underscore form, not the field name.
   */
  @NonNull
  public final TextView tvCalca;

  @NonNull
  public final TextView tvEquipo;

  @NonNull
  public final TextView tvEquipoCodigo;

  @NonNull
  public final TextView tvEquipoTexto;

  @NonNull
  public final TextView tvHojaRutaDato;

  @NonNull
  public final TextView tvHojaRutaTexto;

  @NonNull
  public final TextView tvMatricula;

  @NonNull
  public final TextView tvSector;

  @NonNull
  public final TextView tvSectorCodigo;

  @NonNull
  public final TextView tvSectorTexto;

  @NonNull
  public final TextView tvVehiculoTexto;

  /**
   * Private constructor, called only by bind once all twenty-six lookups have returned non-null,
   * so every field is guaranteed to be set.
   */
  private ActivityHrTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull Button buttonFin,
      @NonNull Button buttonFinDescanso, @NonNull Button buttonInicio,
      @NonNull Button buttonInicioDescanso, @NonNull Button buttonLlegada,
      @NonNull Button buttonSalida, @NonNull PoweredBinding lPie, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayoutEquipo,
      @NonNull LinearLayout linearLayoutHoja, @NonNull LinearLayout linearLayoutSector,
      @NonNull LinearLayout linearLayoutVehiculo, @NonNull ScrollView scrollView5,
      @NonNull TextView tvCalca, @NonNull TextView tvEquipo, @NonNull TextView tvEquipoCodigo,
      @NonNull TextView tvEquipoTexto, @NonNull TextView tvHojaRutaDato,
      @NonNull TextView tvHojaRutaTexto, @NonNull TextView tvMatricula, @NonNull TextView tvSector,
      @NonNull TextView tvSectorCodigo, @NonNull TextView tvSectorTexto,
      @NonNull TextView tvVehiculoTexto) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.buttonFin = buttonFin;
    this.buttonFinDescanso = buttonFinDescanso;
    this.buttonInicio = buttonInicio;
    this.buttonInicioDescanso = buttonInicioDescanso;
    this.buttonLlegada = buttonLlegada;
    this.buttonSalida = buttonSalida;
    this.lPie = lPie;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutEquipo = linearLayoutEquipo;
    this.linearLayoutHoja = linearLayoutHoja;
    this.linearLayoutSector = linearLayoutSector;
    this.linearLayoutVehiculo = linearLayoutVehiculo;
    this.scrollView5 = scrollView5;
    this.tvCalca = tvCalca;
    this.tvEquipo = tvEquipo;
    this.tvEquipoCodigo = tvEquipoCodigo;
    this.tvEquipoTexto = tvEquipoTexto;
    this.tvHojaRutaDato = tvHojaRutaDato;
    this.tvHojaRutaTexto = tvHojaRutaTexto;
    this.tvMatricula = tvMatricula;
    this.tvSector = tvSector;
    this.tvSectorCodigo = tvSectorCodigo;
    this.tvSectorTexto = tvSectorTexto;
    this.tvVehiculoTexto = tvVehiculoTexto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent and no attachment.
   */
  @NonNull
  public static ActivityHrTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_hr_times, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrTimesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every break leaves this block without reaching the return. The code after the block
    // therefore runs only on a failed lookup, with id holding the last ID tried.
    missingId: {
      id = R.id.LayoutContenedor;
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.buttonFin;
      Button buttonFin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFin == null) {
        break missingId;
      }

      id = R.id.buttonFinDescanso;
      Button buttonFinDescanso = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinDescanso == null) {
        break missingId;
      }

      id = R.id.buttonInicio;
      Button buttonInicio = ViewBindings.findChildViewById(rootView, id);
      if (buttonInicio == null) {
        break missingId;
      }

      id = R.id.buttonInicioDescanso;
      Button buttonInicioDescanso = ViewBindings.findChildViewById(rootView, id);
      if (buttonInicioDescanso == null) {
        break missingId;
      }

      id = R.id.buttonLlegada;
      Button buttonLlegada = ViewBindings.findChildViewById(rootView, id);
      if (buttonLlegada == null) {
        break missingId;
      }

      id = R.id.buttonSalida;
      Button buttonSalida = ViewBindings.findChildViewById(rootView, id);
      if (buttonSalida == null) {
        break missingId;
      }

      // lPie is fetched as a plain View because only the nested binding built from it is stored,
      // not the view.
      id = R.id.lPie;
      View lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }
      // Runs only after lPie was found. If lPie is absent, the error names lPie before
      // PoweredBinding.bind is ever called.
      PoweredBinding binding_lPie = PoweredBinding.bind(lPie);

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutEquipo;
      LinearLayout linearLayoutEquipo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEquipo == null) {
        break missingId;
      }

      id = R.id.linearLayoutHoja;
      LinearLayout linearLayoutHoja = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHoja == null) {
        break missingId;
      }

      id = R.id.linearLayoutSector;
      LinearLayout linearLayoutSector = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSector == null) {
        break missingId;
      }

      id = R.id.linearLayoutVehiculo;
      LinearLayout linearLayoutVehiculo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVehiculo == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView5 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView5 == null) {
        break missingId;
      }

      id = R.id.tv_calca;
      TextView tvCalca = ViewBindings.findChildViewById(rootView, id);
      if (tvCalca == null) {
        break missingId;
      }

      id = R.id.tv_equipo;
      TextView tvEquipo = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipo == null) {
        break missingId;
      }

      id = R.id.tv_equipo_codigo;
      TextView tvEquipoCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipoCodigo == null) {
        break missingId;
      }

      id = R.id.tv_equipo_texto;
      TextView tvEquipoTexto = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipoTexto == null) {
        break missingId;
      }

      id = R.id.tv_hoja_ruta_dato;
      TextView tvHojaRutaDato = ViewBindings.findChildViewById(rootView, id);
      if (tvHojaRutaDato == null) {
        break missingId;
      }

      id = R.id.tv_hoja_ruta_texto;
      TextView tvHojaRutaTexto = ViewBindings.findChildViewById(rootView, id);
      if (tvHojaRutaTexto == null) {
        break missingId;
      }

      id = R.id.tv_matricula;
      TextView tvMatricula = ViewBindings.findChildViewById(rootView, id);
      if (tvMatricula == null) {
        break missingId;
      }

      id = R.id.tv_sector;
      TextView tvSector = ViewBindings.findChildViewById(rootView, id);
      if (tvSector == null) {
        break missingId;
      }

      id = R.id.tv_sector_codigo;
      TextView tvSectorCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorCodigo == null) {
        break missingId;
      }

      id = R.id.tv_sector_texto;
      TextView tvSectorTexto = ViewBindings.findChildViewById(rootView, id);
      if (tvSectorTexto == null) {
        break missingId;
      }

      id = R.id.tv_vehiculo_texto;
      TextView tvVehiculoTexto = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiculoTexto == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, or ClassCastException is thrown
      // after all lookups succeed. binding_lPie takes the place of a view in the argument list.
      return new ActivityHrTimesBinding((ConstraintLayout) rootView, LayoutContenedor, buttonFin,
          buttonFinDescanso, buttonInicio, buttonInicioDescanso, buttonLlegada, buttonSalida,
          binding_lPie, linearLayout, linearLayout2, linearLayoutEquipo, linearLayoutHoja,
          linearLayoutSector, linearLayoutVehiculo, scrollView5, tvCalca, tvEquipo, tvEquipoCodigo,
          tvEquipoTexto, tvHojaRutaDato, tvHojaRutaTexto, tvMatricula, tvSector, tvSectorCodigo,
          tvSectorTexto, tvVehiculoTexto);
    }
    // Lookup order decides which ID is reported. If buttonFin and tv_sector are both absent,
    // buttonFin is tried first, so the message names buttonFin. If only tv_matricula is absent,
    // the message ends with id/tv_matricula.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
