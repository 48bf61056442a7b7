/*
 * Holds typed references to the views of the fragment_map layout, so callers reach them as fields
 * instead of repeating id lookups. Both inflate methods inflate R.layout.fragment_map, optionally
 * add the result to a parent, and hand the root to bind. bind can also be called directly on a
 * hierarchy that is already inflated. It resolves each required child id in a fixed order and only
 * calls the private constructor, which stores the views in final fields, once all of them are
 * found. If any id is absent, bind stops at that id and throws a NullPointerException naming its
 * resource entry, so a partially filled binding is never returned.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidmapsextensions.MapView;

import es.elvano.mediambiante.generica.R;

/**
 * Implements ViewBinding only through getRoot and keeps no state beyond the final view references,
 * so one instance stays tied to the single hierarchy it was built from.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * The root handed to bind, exposed only through getRoot; bind passes the very same object again
   * as activityRoot, so both fields always refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not resolved by id like the other fields: it is the root view itself, cast in bind, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  @NonNull
  public final AutoCompleteTextView autoCompleteDireccion;

  /**
   * Like every field here, the fields are ordered by name in character-code order, so capitals
   * sort before lower case: bZoomMaxCruceta precedes barraAutocompleteDireccion, and
   * bArribaCenter2354 sits between bArribaCenter2 and bArribaCenter3. The constructor parameters,
   * the lookups in bind and the constructor call all repeat this order.
   */
  @NonNull
  public final ImageButton bArribaCenter1;

  @NonNull
  public final ImageButton bArribaCenter2;

  @NonNull
  public final ImageButton bArribaCenter2354;

  @NonNull
  public final ImageButton bArribaCenter3;

  @NonNull
  public final ImageButton bArribaCenter4;

  @NonNull
  public final ImageButton bArribaCenter5;

  @NonNull
  public final ImageButton bArribaCenter6;

  @NonNull
  public final ImageButton bArribaCenter7;

  @NonNull
  public final ImageButton bArribaCenter8;

  @NonNull
  public final ImageButton bArribaCenter9;

  @NonNull
  public final ImageButton bMasFiltros;

  @NonNull
  public final ImageButton bZoomMaxCruceta;

  @NonNull
  public final LinearLayout barraAutocompleteDireccion;

  /**
   * buttonActivarGlobos, buttonBuscarDireccion, buttonDesagrupar, buttonStreetview,
   * buttonSwitchMap and the two buttonZoom…Market fields are typed ImageView, while the other
   * button fields are ImageButton. The view under each id in the layout must be that class or a
   * subclass of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView buttonActivarGlobos;

  @NonNull
  public final ImageView buttonBuscarDireccion;

  @NonNull
  public final ImageButton buttonCapasWms;

  @NonNull
  public final ImageView buttonDesagrupar;

  @NonNull
  public final ImageButton buttonMyLocation;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageView buttonStreetview;

  @NonNull
  public final ImageView buttonSwitchMap;

  @NonNull
  public final ImageButton buttonTiposRowitem2;

  @NonNull
  public final ImageView buttonZoomMaxMarket;

  @NonNull
  public final ImageView buttonZoomViewAllMarket;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton eliminarTextoDireccion;

  @NonNull
  public final LinearLayout espacioSeparacion;

  @NonNull
  public final LinearLayout espacioSeparacion2;

  @NonNull
  public final FrameLayout fCrucetaSinCirculo;

  @NonNull
  public final FrameLayout flForm;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView iCentroCruceta;

  @NonNull
  public final ImageView iCruceta;

  @NonNull
  public final ImageButton iCrucetaClicable;

  @NonNull
  public final ImageView iCrucetaPequenia;

  /**
   * The sixteen ibAccion buttons follow the name order, so ibAccion10 to ibAccion16 come between
   * ibAccion1 and ibAccion2 here, in the constructor and in bind. Their position in these lists
   * does not follow their number.
   */
  @NonNull
  public final ImageButton ibAccion1;

  @NonNull
  public final ImageButton ibAccion10;

  @NonNull
  public final ImageButton ibAccion11;

  @NonNull
  public final ImageButton ibAccion12;

  @NonNull
  public final ImageButton ibAccion13;

  @NonNull
  public final ImageButton ibAccion14;

  @NonNull
  public final ImageButton ibAccion15;

  @NonNull
  public final ImageButton ibAccion16;

  @NonNull
  public final ImageButton ibAccion2;

  @NonNull
  public final ImageButton ibAccion3;

  @NonNull
  public final ImageButton ibAccion4;

  @NonNull
  public final ImageButton ibAccion5;

  @NonNull
  public final ImageButton ibAccion6;

  @NonNull
  public final ImageButton ibAccion7;

  @NonNull
  public final ImageButton ibAccion8;

  @NonNull
  public final ImageButton ibAccion9;

  @NonNull
  public final ImageButton ibBarraAltaAccion1U;

  @NonNull
  public final ImageButton ibBarraAltaAccion2U;

  @NonNull
  public final ImageButton ibBarraAltaAccion3U;

  @NonNull
  public final ImageButton ibBarraAltaAccionAceptar;

  @NonNull
  public final ImageButton ibBarraAltaAccionAceptarYSalir;

  @NonNull
  public final ImageButton ibBarraAltaSalir;

  @NonNull
  public final ImageButton ibBarraAltaSalirU;

  @NonNull
  public final ImageButton ibBarraModificacionAceptarYSalir;

  @NonNull
  public final ImageButton ibBarraModificacionSalir;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final LinearLayout lBarraAlta;

  @NonNull
  public final LinearLayout lBarraAltaU;

  @NonNull
  public final LinearLayout lBarraBotonesAccion;

  @NonNull
  public final LinearLayout lBarraModificacion;

  @NonNull
  public final LinearLayout lDistanciaBarraAltaU;

  @NonNull
  public final LinearLayout lDistanciaModificacion;

  @NonNull
  public final LinearLayout lDistanciaSeleccionado;

  @NonNull
  public final LinearLayout lPropuestaAmpliacion;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutArribaCenter;

  @NonNull
  public final LinearLayout layoutBotonesAbajoIzq;

  @NonNull
  public final LinearLayout layoutCargando;

  @NonNull
  public final LinearLayout layoutCargandoGeneral;

  @NonNull
  public final LinearLayout layoutInfoMarker;

  @NonNull
  public final LinearLayout layoutIzq;

  @NonNull
  public final LinearLayout layoutTiposRowItem2;

  @NonNull
  public final LinearLayout layoutVerMasDetalles;

  @NonNull
  public final LinearLayout layoutZoom;

  /**
   * Sixteen LinearLayouts, one per ibAccion number and in the same name order. Each is a separate
   * lookup, and the binding records no link between a lineIbAccion field and the ibAccion field
   * with the same number.
   */
  @NonNull
  public final LinearLayout lineIbAccion1;

  @NonNull
  public final LinearLayout lineIbAccion10;

  @NonNull
  public final LinearLayout lineIbAccion11;

  @NonNull
  public final LinearLayout lineIbAccion12;

  @NonNull
  public final LinearLayout lineIbAccion13;

  @NonNull
  public final LinearLayout lineIbAccion14;

  @NonNull
  public final LinearLayout lineIbAccion15;

  @NonNull
  public final LinearLayout lineIbAccion16;

  @NonNull
  public final LinearLayout lineIbAccion2;

  @NonNull
  public final LinearLayout lineIbAccion3;

  @NonNull
  public final LinearLayout lineIbAccion4;

  @NonNull
  public final LinearLayout lineIbAccion5;

  @NonNull
  public final LinearLayout lineIbAccion6;

  @NonNull
  public final LinearLayout lineIbAccion7;

  @NonNull
  public final LinearLayout lineIbAccion8;

  @NonNull
  public final LinearLayout lineIbAccion9;

  @NonNull
  public final LinearLayout lineaAbajoActionBar;

  @NonNull
  public final LinearLayout lineaAbajoTextoAyuda;

  @NonNull
  public final LinearLayout lineaAbajoTextoAyudaU;

  @NonNull
  public final LinearLayout lineaEncimaBarraAbajo;

  /**
   * A MapView from the android-maps-extensions library, held only as a reference; nothing in this
   * class calls any of its methods.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView mymarqueetext;

  @NonNull
  public final ProgressBar progressBarCargando;

  @NonNull
  public final ProgressBar progressBarCargandoGeneral;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ScrollView sflForm;

  @NonNull
  public final ScrollView sflPropuestaAmpliacion;

  @NonNull
  public final ImageButton speakButtonDireccion;

  @NonNull
  public final TextView tBarraAlta;

  @NonNull
  public final TextView tBarraAltaU;

  @NonNull
  public final TextView tBarraModificacion;

  @NonNull
  public final TextView tBarraSeleccionado;

  @NonNull
  public final TextView tCargando;

  @NonNull
  public final TextView tInfoPropuesta;

  @NonNull
  public final TextView tMetrosBarraAltaU;

  @NonNull
  public final TextView tMetrosModificacion;

  @NonNull
  public final TextView tMetrosSeleccionado;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageButton zoomIn;

  @NonNull
  public final ImageButton zoomOut;

  /**
   * Private, so bind is the only way to build a binding, and the all-found check there always runs
   * before this. Arguments are matched by position, and many neighbours share a type, for example
   * sixteen ImageButton ibAccion values in a row. A reordering here that is not repeated in the
   * call in bind would still compile but would store views in the wrong fields.
   */
  private FragmentMapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityRoot,
      @NonNull TextView address, @NonNull TextView address2,
      @NonNull AutoCompleteTextView autoCompleteDireccion, @NonNull ImageButton bArribaCenter1,
      @NonNull ImageButton bArribaCenter2, @NonNull ImageButton bArribaCenter2354,
      @NonNull ImageButton bArribaCenter3, @NonNull ImageButton bArribaCenter4,
      @NonNull ImageButton bArribaCenter5, @NonNull ImageButton bArribaCenter6,
      @NonNull ImageButton bArribaCenter7, @NonNull ImageButton bArribaCenter8,
      @NonNull ImageButton bArribaCenter9, @NonNull ImageButton bMasFiltros,
      @NonNull ImageButton bZoomMaxCruceta, @NonNull LinearLayout barraAutocompleteDireccion,
      @NonNull ImageView buttonActivarGlobos, @NonNull ImageView buttonBuscarDireccion,
      @NonNull ImageButton buttonCapasWms, @NonNull ImageView buttonDesagrupar,
      @NonNull ImageButton buttonMyLocation, @NonNull ImageButton buttonNext,
      @NonNull ImageView buttonStreetview, @NonNull ImageView buttonSwitchMap,
      @NonNull ImageButton buttonTiposRowitem2, @NonNull ImageView buttonZoomMaxMarket,
      @NonNull ImageView buttonZoomViewAllMarket, @NonNull CardView cardView,
      @NonNull ImageButton eliminarTextoDireccion, @NonNull LinearLayout espacioSeparacion,
      @NonNull LinearLayout espacioSeparacion2, @NonNull FrameLayout fCrucetaSinCirculo,
      @NonNull FrameLayout flForm, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView iCentroCruceta, @NonNull ImageView iCruceta,
      @NonNull ImageButton iCrucetaClicable, @NonNull ImageView iCrucetaPequenia,
      @NonNull ImageButton ibAccion1, @NonNull ImageButton ibAccion10,
      @NonNull ImageButton ibAccion11, @NonNull ImageButton ibAccion12,
      @NonNull ImageButton ibAccion13, @NonNull ImageButton ibAccion14,
      @NonNull ImageButton ibAccion15, @NonNull ImageButton ibAccion16,
      @NonNull ImageButton ibAccion2, @NonNull ImageButton ibAccion3,
      @NonNull ImageButton ibAccion4, @NonNull ImageButton ibAccion5,
      @NonNull ImageButton ibAccion6, @NonNull ImageButton ibAccion7,
      @NonNull ImageButton ibAccion8, @NonNull ImageButton ibAccion9,
      @NonNull ImageButton ibBarraAltaAccion1U, @NonNull ImageButton ibBarraAltaAccion2U,
      @NonNull ImageButton ibBarraAltaAccion3U, @NonNull ImageButton ibBarraAltaAccionAceptar,
      @NonNull ImageButton ibBarraAltaAccionAceptarYSalir, @NonNull ImageButton ibBarraAltaSalir,
      @NonNull ImageButton ibBarraAltaSalirU,
      @NonNull ImageButton ibBarraModificacionAceptarYSalir,
      @NonNull ImageButton ibBarraModificacionSalir,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull LinearLayout lBarraAlta,
      @NonNull LinearLayout lBarraAltaU, @NonNull LinearLayout lBarraBotonesAccion,
      @NonNull LinearLayout lBarraModificacion, @NonNull LinearLayout lDistanciaBarraAltaU,
      @NonNull LinearLayout lDistanciaModificacion,
      @NonNull LinearLayout lDistanciaSeleccionado,
      @NonNull LinearLayout lPropuestaAmpliacion, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutArribaCenter, @NonNull LinearLayout layoutBotonesAbajoIzq,
      @NonNull LinearLayout layoutCargando, @NonNull LinearLayout layoutCargandoGeneral,
      @NonNull LinearLayout layoutInfoMarker, @NonNull LinearLayout layoutIzq,
      @NonNull LinearLayout layoutTiposRowItem2, @NonNull LinearLayout layoutVerMasDetalles,
      @NonNull LinearLayout layoutZoom, @NonNull LinearLayout lineIbAccion1,
      @NonNull LinearLayout lineIbAccion10, @NonNull LinearLayout lineIbAccion11,
      @NonNull LinearLayout lineIbAccion12, @NonNull LinearLayout lineIbAccion13,
      @NonNull LinearLayout lineIbAccion14, @NonNull LinearLayout lineIbAccion15,
      @NonNull LinearLayout lineIbAccion16, @NonNull LinearLayout lineIbAccion2,
      @NonNull LinearLayout lineIbAccion3, @NonNull LinearLayout lineIbAccion4,
      @NonNull LinearLayout lineIbAccion5, @NonNull LinearLayout lineIbAccion6,
      @NonNull LinearLayout lineIbAccion7, @NonNull LinearLayout lineIbAccion8,
      @NonNull LinearLayout lineIbAccion9, @NonNull LinearLayout lineaAbajoActionBar,
      @NonNull LinearLayout lineaAbajoTextoAyuda, @NonNull LinearLayout lineaAbajoTextoAyudaU,
      @NonNull LinearLayout lineaEncimaBarraAbajo, @NonNull MapView map,
      @NonNull TextView mymarqueetext, @NonNull ProgressBar progressBarCargando,
      @NonNull ProgressBar progressBarCargandoGeneral, @NonNull RelativeLayout relative,
      @NonNull ScrollView sflForm, @NonNull ScrollView sflPropuestaAmpliacion,
      @NonNull ImageButton speakButtonDireccion, @NonNull TextView tBarraAlta,
      @NonNull TextView tBarraAltaU, @NonNull TextView tBarraModificacion,
      @NonNull TextView tBarraSeleccionado, @NonNull TextView tCargando,
      @NonNull TextView tInfoPropuesta, @NonNull TextView tMetrosBarraAltaU,
      @NonNull TextView tMetrosModificacion, @NonNull TextView tMetrosSeleccionado,
      @NonNull TextView textView2, @NonNull ImageButton zoomIn, @NonNull ImageButton zoomOut) {
    // Each assignment stores a reference that bind found. The fields are final, so each keeps
    // pointing at the same view for the life of the binding. Later changes to the hierarchy, such
    // as removing or replacing a view, are not reflected in these fields.
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.address = address;
    this.address2 = address2;
    this.autoCompleteDireccion = autoCompleteDireccion;
    this.bArribaCenter1 = bArribaCenter1;
    this.bArribaCenter2 = bArribaCenter2;
    this.bArribaCenter2354 = bArribaCenter2354;
    this.bArribaCenter3 = bArribaCenter3;
    this.bArribaCenter4 = bArribaCenter4;
    this.bArribaCenter5 = bArribaCenter5;
    this.bArribaCenter6 = bArribaCenter6;
    this.bArribaCenter7 = bArribaCenter7;
    this.bArribaCenter8 = bArribaCenter8;
    this.bArribaCenter9 = bArribaCenter9;
    this.bMasFiltros = bMasFiltros;
    this.bZoomMaxCruceta = bZoomMaxCruceta;
    this.barraAutocompleteDireccion = barraAutocompleteDireccion;
    this.buttonActivarGlobos = buttonActivarGlobos;
    this.buttonBuscarDireccion = buttonBuscarDireccion;
    this.buttonCapasWms = buttonCapasWms;
    this.buttonDesagrupar = buttonDesagrupar;
    this.buttonMyLocation = buttonMyLocation;
    this.buttonNext = buttonNext;
    this.buttonStreetview = buttonStreetview;
    this.buttonSwitchMap = buttonSwitchMap;
    this.buttonTiposRowitem2 = buttonTiposRowitem2;
    this.buttonZoomMaxMarket = buttonZoomMaxMarket;
    this.buttonZoomViewAllMarket = buttonZoomViewAllMarket;
    this.cardView = cardView;
    this.eliminarTextoDireccion = eliminarTextoDireccion;
    this.espacioSeparacion = espacioSeparacion;
    this.espacioSeparacion2 = espacioSeparacion2;
    this.fCrucetaSinCirculo = fCrucetaSinCirculo;
    this.flForm = flForm;
    this.horizontalScrollView = horizontalScrollView;
    this.iCentroCruceta = iCentroCruceta;
    this.iCruceta = iCruceta;
    this.iCrucetaClicable = iCrucetaClicable;
    this.iCrucetaPequenia = iCrucetaPequenia;
    this.ibAccion1 = ibAccion1;
    this.ibAccion10 = ibAccion10;
    this.ibAccion11 = ibAccion11;
    this.ibAccion12 = ibAccion12;
    this.ibAccion13 = ibAccion13;
    this.ibAccion14 = ibAccion14;
    this.ibAccion15 = ibAccion15;
    this.ibAccion16 = ibAccion16;
    this.ibAccion2 = ibAccion2;
    this.ibAccion3 = ibAccion3;
    this.ibAccion4 = ibAccion4;
    this.ibAccion5 = ibAccion5;
    this.ibAccion6 = ibAccion6;
    this.ibAccion7 = ibAccion7;
    this.ibAccion8 = ibAccion8;
    this.ibAccion9 = ibAccion9;
    this.ibBarraAltaAccion1U = ibBarraAltaAccion1U;
    this.ibBarraAltaAccion2U = ibBarraAltaAccion2U;
    this.ibBarraAltaAccion3U = ibBarraAltaAccion3U;
    this.ibBarraAltaAccionAceptar = ibBarraAltaAccionAceptar;
    this.ibBarraAltaAccionAceptarYSalir = ibBarraAltaAccionAceptarYSalir;
    this.ibBarraAltaSalir = ibBarraAltaSalir;
    this.ibBarraAltaSalirU = ibBarraAltaSalirU;
    this.ibBarraModificacionAceptarYSalir = ibBarraModificacionAceptarYSalir;
    this.ibBarraModificacionSalir = ibBarraModificacionSalir;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.lBarraAlta = lBarraAlta;
    this.lBarraAltaU = lBarraAltaU;
    this.lBarraBotonesAccion = lBarraBotonesAccion;
    this.lBarraModificacion = lBarraModificacion;
    this.lDistanciaBarraAltaU = lDistanciaBarraAltaU;
    this.lDistanciaModificacion = lDistanciaModificacion;
    this.lDistanciaSeleccionado = lDistanciaSeleccionado;
    this.lPropuestaAmpliacion = lPropuestaAmpliacion;
    this.layoutAddress = layoutAddress;
    this.layoutArribaCenter = layoutArribaCenter;
    this.layoutBotonesAbajoIzq = layoutBotonesAbajoIzq;
    this.layoutCargando = layoutCargando;
    this.layoutCargandoGeneral = layoutCargandoGeneral;
    this.layoutInfoMarker = layoutInfoMarker;
    this.layoutIzq = layoutIzq;
    this.layoutTiposRowItem2 = layoutTiposRowItem2;
    this.layoutVerMasDetalles = layoutVerMasDetalles;
    this.layoutZoom = layoutZoom;
    this.lineIbAccion1 = lineIbAccion1;
    this.lineIbAccion10 = lineIbAccion10;
    this.lineIbAccion11 = lineIbAccion11;
    this.lineIbAccion12 = lineIbAccion12;
    this.lineIbAccion13 = lineIbAccion13;
    this.lineIbAccion14 = lineIbAccion14;
    this.lineIbAccion15 = lineIbAccion15;
    this.lineIbAccion16 = lineIbAccion16;
    this.lineIbAccion2 = lineIbAccion2;
    this.lineIbAccion3 = lineIbAccion3;
    this.lineIbAccion4 = lineIbAccion4;
    this.lineIbAccion5 = lineIbAccion5;
    this.lineIbAccion6 = lineIbAccion6;
    this.lineIbAccion7 = lineIbAccion7;
    this.lineIbAccion8 = lineIbAccion8;
    this.lineIbAccion9 = lineIbAccion9;
    this.lineaAbajoActionBar = lineaAbajoActionBar;
    this.lineaAbajoTextoAyuda = lineaAbajoTextoAyuda;
    this.lineaAbajoTextoAyudaU = lineaAbajoTextoAyudaU;
    this.lineaEncimaBarraAbajo = lineaEncimaBarraAbajo;
    this.map = map;
    this.mymarqueetext = mymarqueetext;
    this.progressBarCargando = progressBarCargando;
    this.progressBarCargandoGeneral = progressBarCargandoGeneral;
    this.relative = relative;
    this.sflForm = sflForm;
    this.sflPropuestaAmpliacion = sflPropuestaAmpliacion;
    this.speakButtonDireccion = speakButtonDireccion;
    this.tBarraAlta = tBarraAlta;
    this.tBarraAltaU = tBarraAltaU;
    this.tBarraModificacion = tBarraModificacion;
    this.tBarraSeleccionado = tBarraSeleccionado;
    this.tCargando = tCargando;
    this.tInfoPropuesta = tInfoPropuesta;
    this.tMetrosBarraAltaU = tMetrosBarraAltaU;
    this.tMetrosModificacion = tMetrosModificacion;
    this.tMetrosSeleccionado = tMetrosSeleccionado;
    this.textView2 = textView2;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  /**
   * Required by ViewBinding. Returns the stored root, the same object that was passed to bind or
   * produced by inflate. It is typed as LinearLayout rather than View, so callers need no cast to
   * use LinearLayout methods on it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller gets a detached hierarchy and
   * must add getRoot() to a container itself. With no parent, the inflater cannot build layout
   * params for the root from its layout_ attributes.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. If a lookup fails in bind, the same
   * NullPointerException surfaces here. When attachToParent is true, the root has already been
   * added to parent by then and stays there.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Passing parent still
    // lets the inflater build the root's layout params from it. Attaching by hand below keeps the
    // new view as the value to bind, because inflate with attachToRoot true returns the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // Attaching needs a real parent. A call with attachToParent true and a null parent throws a
    // NullPointerException from addView, before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs against the newly inflated root whether or not it was attached, so the resulting
    // binding is the same in both cases.
    return bind(root);
  }

  /**
   * Turns an existing hierarchy into a binding: the root must be a LinearLayout, and every id
   * listed below must be found under it. ViewBindings.findChildViewById searches the children of
   * rootView and their descendants, not rootView itself. A required id placed on the root element
   * would therefore count as missing.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found ends the lookup and is reported below.
    int id;
    // The labeled block gives every failed lookup a single exit. break missingId skips the return
    // at the end of the block and lands on the statements after it. Those statements therefore run
    // only when a view is missing, and they always see id set to that view's id.
    missingId: {
      // Because the root is cast rather than looked up, a layout whose root is not a LinearLayout
      // fails here with ClassCastException, before any child is checked and without the
      // missing-view message.
      LinearLayout activityRoot = (LinearLayout) rootView;

      // Each step writes id before its lookup so that, on failure, id holds the id just tried.
      // Example: if address is found but address2 is not, the break at the address2 check leaves
      // id equal to R.id.address2, and the thrown message names that entry.
      id = R.id.address;
      // findChildViewById is generic, so the cast to the variable's type happens at this
      // assignment. A view of an unrelated class under this id throws ClassCastException here
      // rather than being reported as missing.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      // Read with the exact AutoCompleteTextView class. The binding attaches no adapter or
      // listener to it; it only stores the reference.
      id = R.id.autoCompleteDireccion;
      AutoCompleteTextView autoCompleteDireccion = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDireccion == null) {
        break missingId;
      }

      // The bArribaCenter checks run in name order: 1, 2, 2354, then 3 through 9. When several are
      // absent, only the first in that order is reported. Once that one exists in the layout, the
      // next absent one becomes the one reported.
      id = R.id.bArribaCenter1;
      ImageButton bArribaCenter1 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter1 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter2;
      ImageButton bArribaCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter2 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter2354;
      ImageButton bArribaCenter2354 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter2354 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter3;
      ImageButton bArribaCenter3 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter3 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter4;
      ImageButton bArribaCenter4 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter4 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter5;
      ImageButton bArribaCenter5 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter5 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter6;
      ImageButton bArribaCenter6 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter6 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter7;
      ImageButton bArribaCenter7 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter7 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter8;
      ImageButton bArribaCenter8 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter8 == null) {
        break missingId;
      }

      id = R.id.bArribaCenter9;
      ImageButton bArribaCenter9 = ViewBindings.findChildViewById(rootView, id);
      if (bArribaCenter9 == null) {
        break missingId;
      }

      id = R.id.bMasFiltros;
      ImageButton bMasFiltros = ViewBindings.findChildViewById(rootView, id);
      if (bMasFiltros == null) {
        break missingId;
      }

      id = R.id.bZoomMaxCruceta;
      ImageButton bZoomMaxCruceta = ViewBindings.findChildViewById(rootView, id);
      if (bZoomMaxCruceta == null) {
        break missingId;
      }

      id = R.id.barraAutocompleteDireccion;
      LinearLayout barraAutocompleteDireccion = ViewBindings.findChildViewById(rootView, id);
      if (barraAutocompleteDireccion == null) {
        break missingId;
      }

      // Lookups go by the id's resource name, which can differ from the field name. Ids with
      // underscores, such as button_activar_globos, feed camelCase variables such as
      // buttonActivarGlobos. The name in an error message is therefore the layout id, not the
      // field.
      id = R.id.button_activar_globos;
      ImageView buttonActivarGlobos = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivarGlobos == null) {
        break missingId;
      }

      id = R.id.button_buscar_direccion;
      ImageView buttonBuscarDireccion = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuscarDireccion == null) {
        break missingId;
      }

      id = R.id.button_capas_wms;
      ImageButton buttonCapasWms = ViewBindings.findChildViewById(rootView, id);
      if (buttonCapasWms == null) {
        break missingId;
      }

      id = R.id.button_desagrupar;
      ImageView buttonDesagrupar = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesagrupar == null) {
        break missingId;
      }

      id = R.id.button_my_location;
      ImageButton buttonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLocation == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_streetview;
      ImageView buttonStreetview = ViewBindings.findChildViewById(rootView, id);
      if (buttonStreetview == null) {
        break missingId;
      }

      id = R.id.button_switch_map;
      ImageView buttonSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchMap == null) {
        break missingId;
      }

      id = R.id.button_tipos_rowitem2;
      ImageButton buttonTiposRowitem2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonTiposRowitem2 == null) {
        break missingId;
      }

      id = R.id.button_zoom_max_market;
      ImageView buttonZoomMaxMarket = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomMaxMarket == null) {
        break missingId;
      }

      id = R.id.button_zoom_view_all_market;
      ImageView buttonZoomViewAllMarket = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomViewAllMarket == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.eliminarTextoDireccion;
      ImageButton eliminarTextoDireccion = ViewBindings.findChildViewById(rootView, id);
      if (eliminarTextoDireccion == null) {
        break missingId;
      }

      id = R.id.espacioSeparacion;
      LinearLayout espacioSeparacion = ViewBindings.findChildViewById(rootView, id);
      if (espacioSeparacion == null) {
        break missingId;
      }

      id = R.id.espacioSeparacion2;
      LinearLayout espacioSeparacion2 = ViewBindings.findChildViewById(rootView, id);
      if (espacioSeparacion2 == null) {
        break missingId;
      }

      id = R.id.fCrucetaSinCirculo;
      FrameLayout fCrucetaSinCirculo = ViewBindings.findChildViewById(rootView, id);
      if (fCrucetaSinCirculo == null) {
        break missingId;
      }

      id = R.id.flForm;
      FrameLayout flForm = ViewBindings.findChildViewById(rootView, id);
      if (flForm == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // These four lookups mix types: iCrucetaClicable is read as an ImageButton, and
      // iCentroCruceta, iCruceta and iCrucetaPequenia as ImageView.
      id = R.id.iCentroCruceta;
      ImageView iCentroCruceta = ViewBindings.findChildViewById(rootView, id);
      if (iCentroCruceta == null) {
        break missingId;
      }

      id = R.id.iCruceta;
      ImageView iCruceta = ViewBindings.findChildViewById(rootView, id);
      if (iCruceta == null) {
        break missingId;
      }

      id = R.id.iCrucetaClicable;
      ImageButton iCrucetaClicable = ViewBindings.findChildViewById(rootView, id);
      if (iCrucetaClicable == null) {
        break missingId;
      }

      id = R.id.iCrucetaPequenia;
      ImageView iCrucetaPequenia = ViewBindings.findChildViewById(rootView, id);
      if (iCrucetaPequenia == null) {
        break missingId;
      }

      // Checked in name order: 1, then 10 to 16, then 2 to 9. Example: if ibAccion2 and ibAccion12
      // are both absent, ibAccion12 is reached first, so the message names ibAccion12, and
      // ibAccion2 is not checked on that call.
      id = R.id.ibAccion1;
      ImageButton ibAccion1 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion1 == null) {
        break missingId;
      }

      id = R.id.ibAccion10;
      ImageButton ibAccion10 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion10 == null) {
        break missingId;
      }

      id = R.id.ibAccion11;
      ImageButton ibAccion11 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion11 == null) {
        break missingId;
      }

      id = R.id.ibAccion12;
      ImageButton ibAccion12 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion12 == null) {
        break missingId;
      }

      id = R.id.ibAccion13;
      ImageButton ibAccion13 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion13 == null) {
        break missingId;
      }

      id = R.id.ibAccion14;
      ImageButton ibAccion14 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion14 == null) {
        break missingId;
      }

      id = R.id.ibAccion15;
      ImageButton ibAccion15 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion15 == null) {
        break missingId;
      }

      id = R.id.ibAccion16;
      ImageButton ibAccion16 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion16 == null) {
        break missingId;
      }

      id = R.id.ibAccion2;
      ImageButton ibAccion2 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion2 == null) {
        break missingId;
      }

      id = R.id.ibAccion3;
      ImageButton ibAccion3 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion3 == null) {
        break missingId;
      }

      id = R.id.ibAccion4;
      ImageButton ibAccion4 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion4 == null) {
        break missingId;
      }

      id = R.id.ibAccion5;
      ImageButton ibAccion5 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion5 == null) {
        break missingId;
      }

      id = R.id.ibAccion6;
      ImageButton ibAccion6 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion6 == null) {
        break missingId;
      }

      id = R.id.ibAccion7;
      ImageButton ibAccion7 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion7 == null) {
        break missingId;
      }

      id = R.id.ibAccion8;
      ImageButton ibAccion8 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion8 == null) {
        break missingId;
      }

      id = R.id.ibAccion9;
      ImageButton ibAccion9 = ViewBindings.findChildViewById(rootView, id);
      if (ibAccion9 == null) {
        break missingId;
      }

      // The U-suffixed ids are entries separate from their plain counterparts. A layout that has
      // ibBarraAltaSalir but not ibBarraAltaSalirU still fails at the ibBarraAltaSalirU check.
      id = R.id.ibBarraAltaAccion1U;
      ImageButton ibBarraAltaAccion1U = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaAccion1U == null) {
        break missingId;
      }

      id = R.id.ibBarraAltaAccion2U;
      ImageButton ibBarraAltaAccion2U = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaAccion2U == null) {
        break missingId;
      }

      id = R.id.ibBarraAltaAccion3U;
      ImageButton ibBarraAltaAccion3U = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaAccion3U == null) {
        break missingId;
      }

      id = R.id.ibBarraAltaAccionAceptar;
      ImageButton ibBarraAltaAccionAceptar = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaAccionAceptar == null) {
        break missingId;
      }

      id = R.id.ibBarraAltaAccionAceptarYSalir;
      ImageButton ibBarraAltaAccionAceptarYSalir = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaAccionAceptarYSalir == null) {
        break missingId;
      }

      id = R.id.ibBarraAltaSalir;
      ImageButton ibBarraAltaSalir = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaSalir == null) {
        break missingId;
      }

      id = R.id.ibBarraAltaSalirU;
      ImageButton ibBarraAltaSalirU = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraAltaSalirU == null) {
        break missingId;
      }

      id = R.id.ibBarraModificacionAceptarYSalir;
      ImageButton ibBarraModificacionAceptarYSalir = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraModificacionAceptarYSalir == null) {
        break missingId;
      }

      id = R.id.ibBarraModificacionSalir;
      ImageButton ibBarraModificacionSalir = ViewBindings.findChildViewById(rootView, id);
      if (ibBarraModificacionSalir == null) {
        break missingId;
      }

      // Three ProgressBars are read in this method: this one, progressBarCargando and
      // progressBarCargandoGeneral. None is touched beyond the lookup, so their visibility and
      // state stay as inflation left them.
      id = R.id.indeterminateProgressBar;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.lBarraAlta;
      LinearLayout lBarraAlta = ViewBindings.findChildViewById(rootView, id);
      if (lBarraAlta == null) {
        break missingId;
      }

      id = R.id.lBarraAltaU;
      LinearLayout lBarraAltaU = ViewBindings.findChildViewById(rootView, id);
      if (lBarraAltaU == null) {
        break missingId;
      }

      id = R.id.lBarraBotonesAccion;
      LinearLayout lBarraBotonesAccion = ViewBindings.findChildViewById(rootView, id);
      if (lBarraBotonesAccion == null) {
        break missingId;
      }

      id = R.id.lBarraModificacion;
      LinearLayout lBarraModificacion = ViewBindings.findChildViewById(rootView, id);
      if (lBarraModificacion == null) {
        break missingId;
      }

      id = R.id.lDistanciaBarraAltaU;
      LinearLayout lDistanciaBarraAltaU = ViewBindings.findChildViewById(rootView, id);
      if (lDistanciaBarraAltaU == null) {
        break missingId;
      }

      id = R.id.lDistanciaModificacion;
      LinearLayout lDistanciaModificacion = ViewBindings.findChildViewById(rootView, id);
      if (lDistanciaModificacion == null) {
        break missingId;
      }

      id = R.id.lDistanciaSeleccionado;
      LinearLayout lDistanciaSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (lDistanciaSeleccionado == null) {
        break missingId;
      }

      id = R.id.lPropuestaAmpliacion;
      LinearLayout lPropuestaAmpliacion = ViewBindings.findChildViewById(rootView, id);
      if (lPropuestaAmpliacion == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutArribaCenter;
      LinearLayout layoutArribaCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutArribaCenter == null) {
        break missingId;
      }

      id = R.id.layoutBotonesAbajoIzq;
      LinearLayout layoutBotonesAbajoIzq = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotonesAbajoIzq == null) {
        break missingId;
      }

      id = R.id.layoutCargando;
      LinearLayout layoutCargando = ViewBindings.findChildViewById(rootView, id);
      if (layoutCargando == null) {
        break missingId;
      }

      id = R.id.layoutCargandoGeneral;
      LinearLayout layoutCargandoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutCargandoGeneral == null) {
        break missingId;
      }

      id = R.id.layoutInfoMarker;
      LinearLayout layoutInfoMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoMarker == null) {
        break missingId;
      }

      id = R.id.layoutIzq;
      LinearLayout layoutIzq = ViewBindings.findChildViewById(rootView, id);
      if (layoutIzq == null) {
        break missingId;
      }

      id = R.id.layoutTiposRowItem2;
      LinearLayout layoutTiposRowItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiposRowItem2 == null) {
        break missingId;
      }

      id = R.id.layoutVerMasDetalles;
      LinearLayout layoutVerMasDetalles = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerMasDetalles == null) {
        break missingId;
      }

      id = R.id.layoutZoom;
      LinearLayout layoutZoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoom == null) {
        break missingId;
      }

      // Same name order as the ibAccion lookups above. All sixteen ibAccion buttons, and every
      // lookup in between, must already have been found before any lineIbAccion layout is checked.
      id = R.id.lineIbAccion1;
      LinearLayout lineIbAccion1 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion1 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion10;
      LinearLayout lineIbAccion10 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion10 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion11;
      LinearLayout lineIbAccion11 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion11 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion12;
      LinearLayout lineIbAccion12 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion12 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion13;
      LinearLayout lineIbAccion13 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion13 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion14;
      LinearLayout lineIbAccion14 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion14 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion15;
      LinearLayout lineIbAccion15 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion15 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion16;
      LinearLayout lineIbAccion16 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion16 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion2;
      LinearLayout lineIbAccion2 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion2 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion3;
      LinearLayout lineIbAccion3 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion3 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion4;
      LinearLayout lineIbAccion4 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion4 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion5;
      LinearLayout lineIbAccion5 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion5 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion6;
      LinearLayout lineIbAccion6 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion6 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion7;
      LinearLayout lineIbAccion7 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion7 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion8;
      LinearLayout lineIbAccion8 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion8 == null) {
        break missingId;
      }

      id = R.id.lineIbAccion9;
      LinearLayout lineIbAccion9 = ViewBindings.findChildViewById(rootView, id);
      if (lineIbAccion9 == null) {
        break missingId;
      }

      // Another underscored id: an error would read linea_abajo_action_bar while the field is
      // lineaAbajoActionBar. The next one, linea_abajo_texto_ayudaU, keeps its capital U in both
      // forms.
      id = R.id.linea_abajo_action_bar;
      LinearLayout lineaAbajoActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lineaAbajoActionBar == null) {
        break missingId;
      }

      id = R.id.linea_abajo_texto_ayuda;
      LinearLayout lineaAbajoTextoAyuda = ViewBindings.findChildViewById(rootView, id);
      if (lineaAbajoTextoAyuda == null) {
        break missingId;
      }

      id = R.id.linea_abajo_texto_ayudaU;
      LinearLayout lineaAbajoTextoAyudaU = ViewBindings.findChildViewById(rootView, id);
      if (lineaAbajoTextoAyudaU == null) {
        break missingId;
      }

      id = R.id.linea_encima_barra_abajo;
      LinearLayout lineaEncimaBarraAbajo = ViewBindings.findChildViewById(rootView, id);
      if (lineaEncimaBarraAbajo == null) {
        break missingId;
      }

      // Looked up like any other child and cast to the extensions library's MapView. bind makes no
      // call on it, so it is returned in whatever state inflation left it.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mymarqueetext;
      TextView mymarqueetext = ViewBindings.findChildViewById(rootView, id);
      if (mymarqueetext == null) {
        break missingId;
      }

      id = R.id.progressBarCargando;
      ProgressBar progressBarCargando = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCargando == null) {
        break missingId;
      }

      id = R.id.progressBarCargandoGeneral;
      ProgressBar progressBarCargandoGeneral = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCargandoGeneral == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.sflForm;
      ScrollView sflForm = ViewBindings.findChildViewById(rootView, id);
      if (sflForm == null) {
        break missingId;
      }

      id = R.id.sflPropuestaAmpliacion;
      ScrollView sflPropuestaAmpliacion = ViewBindings.findChildViewById(rootView, id);
      if (sflPropuestaAmpliacion == null) {
        break missingId;
      }

      id = R.id.speakButtonDireccion;
      ImageButton speakButtonDireccion = ViewBindings.findChildViewById(rootView, id);
      if (speakButtonDireccion == null) {
        break missingId;
      }

      id = R.id.tBarraAlta;
      TextView tBarraAlta = ViewBindings.findChildViewById(rootView, id);
      if (tBarraAlta == null) {
        break missingId;
      }

      id = R.id.tBarraAltaU;
      TextView tBarraAltaU = ViewBindings.findChildViewById(rootView, id);
      if (tBarraAltaU == null) {
        break missingId;
      }

      id = R.id.tBarraModificacion;
      TextView tBarraModificacion = ViewBindings.findChildViewById(rootView, id);
      if (tBarraModificacion == null) {
        break missingId;
      }

      id = R.id.tBarraSeleccionado;
      TextView tBarraSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (tBarraSeleccionado == null) {
        break missingId;
      }

      id = R.id.tCargando;
      TextView tCargando = ViewBindings.findChildViewById(rootView, id);
      if (tCargando == null) {
        break missingId;
      }

      id = R.id.tInfoPropuesta;
      TextView tInfoPropuesta = ViewBindings.findChildViewById(rootView, id);
      if (tInfoPropuesta == null) {
        break missingId;
      }

      id = R.id.tMetrosBarraAltaU;
      TextView tMetrosBarraAltaU = ViewBindings.findChildViewById(rootView, id);
      if (tMetrosBarraAltaU == null) {
        break missingId;
      }

      id = R.id.tMetrosModificacion;
      TextView tMetrosModificacion = ViewBindings.findChildViewById(rootView, id);
      if (tMetrosModificacion == null) {
        break missingId;
      }

      id = R.id.tMetrosSeleccionado;
      TextView tMetrosSeleccionado = ViewBindings.findChildViewById(rootView, id);
      if (tMetrosSeleccionado == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The last two checks. Once zoom_out is found, every required view exists and control falls
      // through to the constructor call below.
      id = R.id.zoom_in;
      ImageButton zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageButton zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so the constructor never receives a null view.
      // rootView is cast again for the root parameter, while activityRoot carries the earlier cast
      // of the same object. The argument order must match the constructor's parameter list
      // exactly.
      return new FragmentMapBinding((LinearLayout) rootView, activityRoot, address, address2,
          autoCompleteDireccion, bArribaCenter1, bArribaCenter2, bArribaCenter2354, bArribaCenter3,
          bArribaCenter4, bArribaCenter5, bArribaCenter6, bArribaCenter7, bArribaCenter8,
          bArribaCenter9, bMasFiltros, bZoomMaxCruceta, barraAutocompleteDireccion,
          buttonActivarGlobos, buttonBuscarDireccion, buttonCapasWms, buttonDesagrupar,
          buttonMyLocation, buttonNext, buttonStreetview, buttonSwitchMap, buttonTiposRowitem2,
          buttonZoomMaxMarket, buttonZoomViewAllMarket, cardView, eliminarTextoDireccion,
          espacioSeparacion, espacioSeparacion2, fCrucetaSinCirculo, flForm, horizontalScrollView,
          iCentroCruceta, iCruceta, iCrucetaClicable, iCrucetaPequenia, ibAccion1, ibAccion10,
          ibAccion11, ibAccion12, ibAccion13, ibAccion14, ibAccion15, ibAccion16, ibAccion2,
          ibAccion3, ibAccion4, ibAccion5, ibAccion6, ibAccion7, ibAccion8, ibAccion9,
          ibBarraAltaAccion1U, ibBarraAltaAccion2U, ibBarraAltaAccion3U, ibBarraAltaAccionAceptar,
          ibBarraAltaAccionAceptarYSalir, ibBarraAltaSalir, ibBarraAltaSalirU,
          ibBarraModificacionAceptarYSalir, ibBarraModificacionSalir, indeterminateProgressBar,
          lBarraAlta, lBarraAltaU, lBarraBotonesAccion, lBarraModificacion, lDistanciaBarraAltaU,
          lDistanciaModificacion, lDistanciaSeleccionado, lPropuestaAmpliacion, layoutAddress,
          layoutArribaCenter, layoutBotonesAbajoIzq, layoutCargando, layoutCargandoGeneral,
          layoutInfoMarker, layoutIzq, layoutTiposRowItem2, layoutVerMasDetalles, layoutZoom,
          lineIbAccion1, lineIbAccion10, lineIbAccion11, lineIbAccion12, lineIbAccion13,
          lineIbAccion14, lineIbAccion15, lineIbAccion16, lineIbAccion2, lineIbAccion3,
          lineIbAccion4, lineIbAccion5, lineIbAccion6, lineIbAccion7, lineIbAccion8, lineIbAccion9,
          lineaAbajoActionBar, lineaAbajoTextoAyuda, lineaAbajoTextoAyudaU, lineaEncimaBarraAbajo,
          map, mymarqueetext, progressBarCargando, progressBarCargandoGeneral, relative, sflForm,
          sflPropuestaAmpliacion, speakButtonDireccion, tBarraAlta, tBarraAltaU,
          tBarraModificacion, tBarraSeleccionado, tCargando, tInfoPropuesta, tMetrosBarraAltaU,
          tMetrosModificacion, tMetrosSeleccionado, textView2, zoomIn, zoomOut);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:type/entry, for example <package>:id/address2. The message then names the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and of both inflate methods get either a complete
    // binding or an exception. The message is the fixed prefix followed by the resource name, e.g.
    // "Missing required view with ID: <package>:id/address2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
