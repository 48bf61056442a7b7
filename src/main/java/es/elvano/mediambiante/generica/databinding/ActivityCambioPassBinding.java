/*
 * Holds typed references to every view of the activity_cambio_pass layout, resolved once by bind
 * and then kept in final public fields. Both inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind checks 23 child ids in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name. Any later id is
 * never checked, so only one missing view is ever reported per call. The activityRoot field is not
 * looked up at all: it is the root view itself.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityCambioPassBinding {
  /**
   * Same object as activityRoot; bind passes the one root view in both positions.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * Filled in by bind from the root view by a cast, with no lookup or null check.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final Button bAceptar;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final ImageButton ibLimpiarPassActual;

  @NonNull
  public final ImageButton ibLimpiarPassNuevo;

  @NonNull
  public final ImageButton ibLimpiarPassNuevoRepetido;

  @NonNull
  public final ImageButton ibShowCurrentPassword;

  @NonNull
  public final ImageButton ibShowNewPassword;

  @NonNull
  public final ImageButton ibShowNewRepeatPassword;

  @NonNull
  public final LinearLayout lPie;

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
  public final TextView tCambioContraseniaTitulo;

  @NonNull
  public final TextView tCancelar;

  @NonNull
  public final EditText tPassActual;

  @NonNull
  public final EditText tPassNuevo;

  @NonNull
  public final EditText tPassNuevoRepetido;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Returns the same object as getRoot_2, only widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Private, so instances come only from bind, which has already rejected every null argument
   * before calling it.
   */
  private ActivityCambioPassBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bAceptar, @NonNull LinearLayout contenedor,
      @NonNull ImageButton ibLimpiarPassActual, @NonNull ImageButton ibLimpiarPassNuevo,
      @NonNull ImageButton ibLimpiarPassNuevoRepetido,
      @NonNull ImageButton ibShowCurrentPassword, @NonNull ImageButton ibShowNewPassword,
      @NonNull ImageButton ibShowNewRepeatPassword, @NonNull LinearLayout lPie,
      @NonNull LinearLayout layoutEditTexts, @NonNull LinearLayout layoutProgressbar,
      @NonNull LinearLayout layoutProgressbarOk, @NonNull ProgressBar pCambiandoPass,
      @NonNull ScrollView scrollView3, @NonNull TextView tCambioContraseniaTitulo,
      @NonNull TextView tCancelar, @NonNull EditText tPassActual, @NonNull EditText tPassNuevo,
      @NonNull EditText tPassNuevoRepetido, @NonNull TextView textView7,
      @NonNull TextView textView8) {
    // Only stores references; the constructor does no checks of its own and relies on bind for the
    // non-null guarantees.
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bAceptar = bAceptar;
    this.contenedor = contenedor;
    this.ibLimpiarPassActual = ibLimpiarPassActual;
    this.ibLimpiarPassNuevo = ibLimpiarPassNuevo;
    this.ibLimpiarPassNuevoRepetido = ibLimpiarPassNuevoRepetido;
    this.ibShowCurrentPassword = ibShowCurrentPassword;
    this.ibShowNewPassword = ibShowNewPassword;
    this.ibShowNewRepeatPassword = ibShowNewRepeatPassword;
    this.lPie = lPie;
    this.layoutEditTexts = layoutEditTexts;
    this.layoutProgressbar = layoutProgressbar;
    this.layoutProgressbarOk = layoutProgressbarOk;
    this.pCambiandoPass = pCambiandoPass;
    this.scrollView3 = scrollView3;
    this.tCambioContraseniaTitulo = tCambioContraseniaTitulo;
    this.tCancelar = tCancelar;
    this.tPassActual = tPassActual;
    this.tPassNuevo = tPassNuevo;
    this.tPassNuevoRepetido = tPassNuevoRepetido;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityCambioPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambioPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and the returned
    // view is the layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_cambio_pass, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCambioPassBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step writes its id before searching, so a break leaves id equal to the
    // id that was not found.
    missingId: {
      // The lookup order decides which id is reported: for example, if both tPassNuevo and
      // textView8 were absent, the error names tPassNuevo because it is searched first.
      id = R.id.LayoutContenedor;
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.View98;
      // Declared as plain View, so any widget class carrying this id passes the lookup.
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // Because this cast runs after the first two lookups, a missing LayoutContenedor or View98
      // is reported before a root of the wrong type fails here with ClassCastException.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bAceptar;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with the right id but another class fails with ClassCastException, not
      // with the missing-view error.
      Button bAceptar = ViewBindings.findChildViewById(rootView, id);
      if (bAceptar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      id = R.id.ibLimpiarPassActual;
      ImageButton ibLimpiarPassActual = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarPassActual == null) {
        break missingId;
      }

      id = R.id.ibLimpiarPassNuevo;
      ImageButton ibLimpiarPassNuevo = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarPassNuevo == null) {
        break missingId;
      }

      id = R.id.ibLimpiarPassNuevoRepetido;
      ImageButton ibLimpiarPassNuevoRepetido = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarPassNuevoRepetido == null) {
        break missingId;
      }

      id = R.id.ibShowCurrentPassword;
      ImageButton ibShowCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibShowCurrentPassword == null) {
        break missingId;
      }

      id = R.id.ibShowNewPassword;
      ImageButton ibShowNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibShowNewPassword == null) {
        break missingId;
      }

      id = R.id.ibShowNewRepeatPassword;
      ImageButton ibShowNewRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibShowNewRepeatPassword == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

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

      id = R.id.tCambioContraseniaTitulo;
      TextView tCambioContraseniaTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tCambioContraseniaTitulo == null) {
        break missingId;
      }

      id = R.id.tCancelar;
      TextView tCancelar = ViewBindings.findChildViewById(rootView, id);
      if (tCancelar == null) {
        break missingId;
      }

      id = R.id.tPassActual;
      // The three EditText lookups below follow the same rule: each must exist and be an EditText
      // or bind fails.
      EditText tPassActual = ViewBindings.findChildViewById(rootView, id);
      if (tPassActual == null) {
        break missingId;
      }

      id = R.id.tPassNuevo;
      EditText tPassNuevo = ViewBindings.findChildViewById(rootView, id);
      if (tPassNuevo == null) {
        break missingId;
      }

      id = R.id.tPassNuevoRepetido;
      EditText tPassNuevoRepetido = ViewBindings.findChildViewById(rootView, id);
      if (tPassNuevoRepetido == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it and activityRoot end up as the same
      // LinearLayout.
      return new ActivityCambioPassBinding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bAceptar, contenedor, ibLimpiarPassActual, ibLimpiarPassNuevo,
          ibLimpiarPassNuevoRepetido, ibShowCurrentPassword, ibShowNewPassword,
          ibShowNewRepeatPassword, lPie, layoutEditTexts, layoutProgressbar, layoutProgressbarOk,
          pCambiandoPass, scrollView3, tCambioContraseniaTitulo, tCancelar, tPassActual, tPassNuevo,
          tPassNuevoRepetido, textView7, textView8);
    }
    // Reached only by a break from the block above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view as NullPointerException, with the resource name
    // appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
