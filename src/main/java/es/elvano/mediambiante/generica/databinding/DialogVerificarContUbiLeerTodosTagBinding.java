/*
 * Holds typed references to the buttons, images, text views and layout groups of the
 * dialog_verificar_cont_ubi_leer_todos_tag layout, so callers can reach them without their own
 * findViewById calls. Either inflate overload builds the view tree and hands it to bind. Code that
 * already has the tree can call bind directly. bind looks up every required view by ID and passes
 * them all to the private constructor. It stops at the first ID it cannot find and throws, so an
 * instance exists only when every view was found. The fields are final and set once, so they keep
 * pointing at the views found at bind time.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Final, with a private constructor, so instances come only from the static inflate and bind
 * factories.
 */
public final class DialogVerificarContUbiLeerTodosTagBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is the same object as layoutGeneral, because
   * bind takes both from the root view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a view that bind found. None is null after construction, because
   * bind throws before building an instance if any lookup fails.
   */
  @NonNull
  public final Button bAtras;

  @NonNull
  public final Button bContSinTagAceptar;

  @NonNull
  public final Button bContSinTagPonerTag;

  @NonNull
  public final Button bFinalizar;

  @NonNull
  public final Button bIrResumen;

  @NonNull
  public final Button bNoCorrecto;

  @NonNull
  public final Button bSiCorrecto;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final ImageView iNoElementosResumen;

  @NonNull
  public final ImageView iValidado;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lBotonesContenedoresSinTag;

  @NonNull
  public final LinearLayout lContenedor;

  @NonNull
  public final LinearLayout lContenedorFoto;

  @NonNull
  public final LinearLayout lContenedorResumen;

  @NonNull
  public final LinearLayout lContenedoresSinTag;

  @NonNull
  public final LinearLayout lCorrectoNumCont;

  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final LinearLayout lNoElementosResumen;

  @NonNull
  public final LinearLayout lPaso1LeeTag;

  @NonNull
  public final LinearLayout lPaso2Resumen;

  @NonNull
  public final LinearLayout lSeleccionaYLeeTag;

  @NonNull
  public final LinearLayout lTitulo;

  /**
   * Filled without a child lookup: bind casts the root itself to LinearLayout, so this refers to
   * the same view as getRoot().
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final LinearLayout layoutGeneralInterior;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final TextView tContenedoresSinTag;

  @NonNull
  public final TextView tEsCorrecto;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView tNoElementosResumen;

  @NonNull
  public final TextView tSeleccionaTipoCont;

  /**
   * Typed as LinearLayout, not TextView like the other t-prefixed fields, so callers must handle
   * it as a layout group.
   */
  @NonNull
  public final LinearLayout tTodosContVerificados;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView txtViewFoto;

  /**
   * Called only from bind, after every lookup has succeeded; it just stores each reference.
   * Several parameters share a type, such as the many LinearLayouts, so bind must pass arguments
   * in exactly this order. Swapping two of the same type would still compile but wire the wrong
   * views.
   */
  private DialogVerificarContUbiLeerTodosTagBinding(@NonNull LinearLayout rootView, @NonNull Button bAtras,
      @NonNull Button bContSinTagAceptar, @NonNull Button bContSinTagPonerTag, @NonNull Button bFinalizar,
      @NonNull Button bIrResumen, @NonNull Button bNoCorrecto, @NonNull Button bSiCorrecto,
      @NonNull ImageView iNoElementos, @NonNull ImageView iNoElementosResumen, @NonNull ImageView iValidado,
      @NonNull ImageView icon, @NonNull LinearLayout lBotonesContenedoresSinTag, @NonNull LinearLayout lContenedor,
      @NonNull LinearLayout lContenedorFoto, @NonNull LinearLayout lContenedorResumen,
      @NonNull LinearLayout lContenedoresSinTag, @NonNull LinearLayout lCorrectoNumCont,
      @NonNull LinearLayout lNoElementos, @NonNull LinearLayout lNoElementosResumen,
      @NonNull LinearLayout lPaso1LeeTag, @NonNull LinearLayout lPaso2Resumen,
      @NonNull LinearLayout lSeleccionaYLeeTag, @NonNull LinearLayout lTitulo,
      @NonNull LinearLayout layoutGeneral, @NonNull LinearLayout layoutGeneralInterior,
      @NonNull ScrollView scrollView4, @NonNull TextView tContenedoresSinTag, @NonNull TextView tEsCorrecto,
      @NonNull TextView tNoElementos, @NonNull TextView tNoElementosResumen,
      @NonNull TextView tSeleccionaTipoCont, @NonNull LinearLayout tTodosContVerificados,
      @NonNull TextView titulo, @NonNull TextView txtViewFoto) {
    this.rootView = rootView;
    this.bAtras = bAtras;
    this.bContSinTagAceptar = bContSinTagAceptar;
    this.bContSinTagPonerTag = bContSinTagPonerTag;
    this.bFinalizar = bFinalizar;
    this.bIrResumen = bIrResumen;
    this.bNoCorrecto = bNoCorrecto;
    this.bSiCorrecto = bSiCorrecto;
    this.iNoElementos = iNoElementos;
    this.iNoElementosResumen = iNoElementosResumen;
    this.iValidado = iValidado;
    this.icon = icon;
    this.lBotonesContenedoresSinTag = lBotonesContenedoresSinTag;
    this.lContenedor = lContenedor;
    this.lContenedorFoto = lContenedorFoto;
    this.lContenedorResumen = lContenedorResumen;
    this.lContenedoresSinTag = lContenedoresSinTag;
    this.lCorrectoNumCont = lCorrectoNumCont;
    this.lNoElementos = lNoElementos;
    this.lNoElementosResumen = lNoElementosResumen;
    this.lPaso1LeeTag = lPaso1LeeTag;
    this.lPaso2Resumen = lPaso2Resumen;
    this.lSeleccionaYLeeTag = lSeleccionaYLeeTag;
    this.lTitulo = lTitulo;
    this.layoutGeneral = layoutGeneral;
    this.layoutGeneralInterior = layoutGeneralInterior;
    this.scrollView4 = scrollView4;
    this.tContenedoresSinTag = tContenedoresSinTag;
    this.tEsCorrecto = tEsCorrecto;
    this.tNoElementos = tNoElementos;
    this.tNoElementosResumen = tNoElementosResumen;
    this.tSeleccionaTipoCont = tSeleccionaTipoCont;
    this.tTodosContVerificados = tTodosContVerificados;
    this.titulo = titulo;
    this.txtViewFoto = txtViewFoto;
  }

  /**
   * Returns the LinearLayout stored as rootView, the top of the inflated tree, for adding to a
   * window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; the caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static DialogVerificarContUbiLeerTodosTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, goes to the inflater only so the root's layout params are generated for
   * it. Attaching happens separately through addView, so attachToParent true needs a non-null
   * parent or the addView call throws a NullPointerException.
   */
  @NonNull
  public static DialogVerificarContUbiLeerTodosTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verificar_cont_ubi_leer_todos_tag, parent, false);
    // The inflater is not asked to attach, because with its own attach flag set it would return
    // the parent instead of the inflated view. Attaching here keeps root as the view that bind
    // expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view by ID among rootView's descendants, in field order, then builds
   * the binding. rootView must be this layout's LinearLayout root, because it is cast rather than
   * looked up.
   */
  @NonNull
  public static DialogVerificarContUbiLeerTodosTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step stores its ID in id before searching. A break therefore leaves id
    // holding the first ID not found and drops control to the error path after the block. A full
    // pass returns from inside the block.
    missingId: {
      id = R.id.bAtras;
      // findChildViewById yields null when no descendant has the ID or when rootView is not a
      // ViewGroup; both count as missing. A view with the right ID but another class fails with a
      // ClassCastException at the assignment, not with the missing-view message.
      Button bAtras = ViewBindings.findChildViewById(rootView, id);
      if (bAtras == null) {
        break missingId;
      }

      id = R.id.bContSinTagAceptar;
      Button bContSinTagAceptar = ViewBindings.findChildViewById(rootView, id);
      if (bContSinTagAceptar == null) {
        break missingId;
      }

      id = R.id.bContSinTagPonerTag;
      Button bContSinTagPonerTag = ViewBindings.findChildViewById(rootView, id);
      if (bContSinTagPonerTag == null) {
        break missingId;
      }

      id = R.id.bFinalizar;
      Button bFinalizar = ViewBindings.findChildViewById(rootView, id);
      if (bFinalizar == null) {
        break missingId;
      }

      id = R.id.bIrResumen;
      Button bIrResumen = ViewBindings.findChildViewById(rootView, id);
      if (bIrResumen == null) {
        break missingId;
      }

      id = R.id.bNoCorrecto;
      Button bNoCorrecto = ViewBindings.findChildViewById(rootView, id);
      if (bNoCorrecto == null) {
        break missingId;
      }

      id = R.id.bSiCorrecto;
      Button bSiCorrecto = ViewBindings.findChildViewById(rootView, id);
      if (bSiCorrecto == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      id = R.id.iNoElementosResumen;
      ImageView iNoElementosResumen = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementosResumen == null) {
        break missingId;
      }

      id = R.id.iValidado;
      ImageView iValidado = ViewBindings.findChildViewById(rootView, id);
      if (iValidado == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lBotonesContenedoresSinTag;
      LinearLayout lBotonesContenedoresSinTag = ViewBindings.findChildViewById(rootView, id);
      if (lBotonesContenedoresSinTag == null) {
        break missingId;
      }

      id = R.id.lContenedor;
      LinearLayout lContenedor = ViewBindings.findChildViewById(rootView, id);
      if (lContenedor == null) {
        break missingId;
      }

      id = R.id.lContenedorFoto;
      LinearLayout lContenedorFoto = ViewBindings.findChildViewById(rootView, id);
      if (lContenedorFoto == null) {
        break missingId;
      }

      id = R.id.lContenedorResumen;
      LinearLayout lContenedorResumen = ViewBindings.findChildViewById(rootView, id);
      if (lContenedorResumen == null) {
        break missingId;
      }

      id = R.id.lContenedoresSinTag;
      LinearLayout lContenedoresSinTag = ViewBindings.findChildViewById(rootView, id);
      if (lContenedoresSinTag == null) {
        break missingId;
      }

      id = R.id.lCorrectoNumCont;
      LinearLayout lCorrectoNumCont = ViewBindings.findChildViewById(rootView, id);
      if (lCorrectoNumCont == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.lNoElementosResumen;
      LinearLayout lNoElementosResumen = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementosResumen == null) {
        break missingId;
      }

      id = R.id.lPaso1LeeTag;
      LinearLayout lPaso1LeeTag = ViewBindings.findChildViewById(rootView, id);
      if (lPaso1LeeTag == null) {
        break missingId;
      }

      id = R.id.lPaso2Resumen;
      LinearLayout lPaso2Resumen = ViewBindings.findChildViewById(rootView, id);
      if (lPaso2Resumen == null) {
        break missingId;
      }

      id = R.id.lSeleccionaYLeeTag;
      LinearLayout lSeleccionaYLeeTag = ViewBindings.findChildViewById(rootView, id);
      if (lSeleccionaYLeeTag == null) {
        break missingId;
      }

      id = R.id.lTitulo;
      LinearLayout lTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lTitulo == null) {
        break missingId;
      }

      // No lookup for this field: it is the root itself. If bind receives a root that is not a
      // LinearLayout, this cast throws a ClassCastException before the remaining lookups run.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.layoutGeneralInterior;
      LinearLayout layoutGeneralInterior = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneralInterior == null) {
        break missingId;
      }

      id = R.id.scrollView4;
      ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.tContenedoresSinTag;
      TextView tContenedoresSinTag = ViewBindings.findChildViewById(rootView, id);
      if (tContenedoresSinTag == null) {
        break missingId;
      }

      id = R.id.tEsCorrecto;
      TextView tEsCorrecto = ViewBindings.findChildViewById(rootView, id);
      if (tEsCorrecto == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      id = R.id.tNoElementosResumen;
      TextView tNoElementosResumen = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementosResumen == null) {
        break missingId;
      }

      id = R.id.tSeleccionaTipoCont;
      TextView tSeleccionaTipoCont = ViewBindings.findChildViewById(rootView, id);
      if (tSeleccionaTipoCont == null) {
        break missingId;
      }

      id = R.id.tTodosContVerificados;
      LinearLayout tTodosContVerificados = ViewBindings.findChildViewById(rootView, id);
      if (tTodosContVerificados == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtViewFoto;
      TextView txtViewFoto = ViewBindings.findChildViewById(rootView, id);
      if (txtViewFoto == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // again as layoutGeneral, and the arguments follow the constructor's parameter order.
      return new DialogVerificarContUbiLeerTodosTagBinding((LinearLayout) rootView, bAtras,
          bContSinTagAceptar, bContSinTagPonerTag, bFinalizar, bIrResumen, bNoCorrecto, bSiCorrecto,
          iNoElementos, iNoElementosResumen, iValidado, icon, lBotonesContenedoresSinTag,
          lContenedor, lContenedorFoto, lContenedorResumen, lContenedoresSinTag,
          lCorrectoNumCont, lNoElementos, lNoElementosResumen, lPaso1LeeTag, lPaso2Resumen,
          lSeleccionaYLeeTag, lTitulo, layoutGeneral, layoutGeneralInterior, scrollView4,
          tContenedoresSinTag, tEsCorrecto, tNoElementos, tNoElementosResumen, tSeleccionaTipoCont,
          tTodosContVerificados, titulo, txtViewFoto);
    }
    // Turns the numeric ID left by the break into its resource name, of the form package:id/entry.
    // For example, if bAtras is found but bContSinTagAceptar is not, id here is
    // R.id.bContSinTagAceptar and the message ends with that name; no later ID was checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so after that one is restored a further run can
    // still fail on a later ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
