/*
 * Holds typed references to the views of the activity_login layout, so callers avoid repeated id
 * lookups. Callers either inflate the layout through an inflate overload, which then calls bind,
 * or pass an already inflated tree straight to bind. bind resolves each required child by id in a
 * fixed order and builds an instance only once every one is found, so each public field is
 * non-null for the life of the object. A missing view ends construction with a
 * NullPointerException naming the first absent id, and no partly filled binding is ever returned.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityLoginBinding {
  /**
   * Root of the tree; bind passes the same object here and as activityRoot, so both fields point
   * at one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final ProgressBar barValidando;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final ImageButton ibLimpiarServidor;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as plain View, as are key2 and key3, so only View methods are available without a cast.
   */
  @NonNull
  public final View key1;

  @NonNull
  public final View key2;

  @NonNull
  public final View key3;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout lServidor;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final RelativeLayout loginProgress;

  @NonNull
  public final TextView puntos;

  @NonNull
  public final EditText servidor;

  @NonNull
  public final TextView tVersion;

  @NonNull
  public final TextView texto;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor copies the references without checking them again.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull ProgressBar barValidando,
      @NonNull Button emailSignInButton, @NonNull ImageButton ibLimpiarServidor,
      @NonNull ImageView imageView, @NonNull View key1, @NonNull View key2, @NonNull View key3,
      @NonNull LinearLayout lPie, @NonNull LinearLayout lServidor, @NonNull LinearLayout loginForm,
      @NonNull RelativeLayout loginProgress, @NonNull TextView puntos, @NonNull EditText servidor,
      @NonNull TextView tVersion, @NonNull TextView texto) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.barValidando = barValidando;
    this.emailSignInButton = emailSignInButton;
    this.ibLimpiarServidor = ibLimpiarServidor;
    this.imageView = imageView;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.lPie = lPie;
    this.lServidor = lServidor;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.puntos = puntos;
    this.servidor = servidor;
    this.tVersion = tVersion;
    this.texto = texto;
  }

  /**
   * Returns the root typed as View by delegating to getRoot_2, which exposes the narrower
   * ConstraintLayout type.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only for layout parameters, then
   * attaches by hand when asked; bind therefore always receives the layout's own root, not parent.
   * Passing attachToParent true with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id in id before searching, so when a search returns null the break leaves
   * id holding that view's id for the message below. Lookups stop at the first miss: with tVersion
   * and texto both absent, only tVersion is named, since it is searched first.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here, before any child search.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.barValidando;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // a view found under the id but of another type than ProgressBar fails with
      // ClassCastException on assignment.
      ProgressBar barValidando = ViewBindings.findChildViewById(rootView, id);
      if (barValidando == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.ibLimpiarServidor;
      ImageButton ibLimpiarServidor = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarServidor == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.key1;
      View key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      View key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      View key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.lServidor;
      LinearLayout lServidor = ViewBindings.findChildViewById(rootView, id);
      if (lServidor == null) {
        break missingId;
      }

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      RelativeLayout loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.puntos;
      TextView puntos = ViewBindings.findChildViewById(rootView, id);
      if (puntos == null) {
        break missingId;
      }

      id = R.id.servidor;
      EditText servidor = ViewBindings.findChildViewById(rootView, id);
      if (servidor == null) {
        break missingId;
      }

      id = R.id.tVersion;
      TextView tVersion = ViewBindings.findChildViewById(rootView, id);
      if (tVersion == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, which is what lets the fields keep their
      // @NonNull promise.
      return new ActivityLoginBinding((ConstraintLayout) rootView, activityRoot, barValidando,
          emailSignInButton, ibLimpiarServidor, imageView, key1, key2, key3, lPie, lServidor,
          loginForm, loginProgress, puntos, servidor, tVersion, texto);
    }
    // getResourceName yields "package:type/entry", e.g. "es.elvano.mediambiante.generica:id/texto",
    // so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw sits in bind itself, so the same failure appears whether the tree came from
    // inflate or was passed in directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
