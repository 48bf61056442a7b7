/*
 * Binds the activity_imprimir_activity layout to typed fields. inflate builds the tree and calls
 * bind, which looks up nine views by ID in declaration order and passes them, with the root, to
 * the private constructor. Binding succeeds only when all nine views exist. Otherwise the first
 * missing one produces a NullPointerException carrying its resource name, and no binding object is
 * made.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityImprimirActivityBinding implements ViewBinding {
  /**
   * Root of the tree, held as a RelativeLayout after bind's cast. rlConectada is a separate
   * RelativeLayout found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bConnect;

  @NonNull
  public final Button bCopia;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as RelativeLayout because bind fetches it with that type. It is a child view, distinct
   * from the root.
   */
  @NonNull
  public final RelativeLayout rlConectada;

  @NonNull
  public final TextView tSalir;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView texto;

  /**
   * Only bind calls this, once every argument has been found, so every public field is non-null
   * for the binding's lifetime.
   */
  private ActivityImprimirActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button bConnect,
      @NonNull Button bCopia, @NonNull ImageView imageView1, @NonNull ImageView imageView7,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlConectada,
      @NonNull TextView tSalir, @NonNull TextView textView2, @NonNull TextView texto) {
    this.rootView = rootView;
    this.bConnect = bConnect;
    this.bCopia = bCopia;
    this.imageView1 = imageView1;
    this.imageView7 = imageView7;
    this.progressBar = progressBar;
    this.rlConectada = rlConectada;
    this.tSalir = tSalir;
    this.textView2 = textView2;
    this.texto = texto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImprimirActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprimirActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_imprimir_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImprimirActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break from any lookup jumps past the return to the error code below, with id set to the
    // view that was not found.
    missingId: {
      id = R.id.bConnect;
      Button bConnect = ViewBindings.findChildViewById(rootView, id);
      if (bConnect == null) {
        break missingId;
      }

      id = R.id.bCopia;
      Button bCopia = ViewBindings.findChildViewById(rootView, id);
      if (bCopia == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout; the root is never returned by this lookup, only a view
      // inside it.
      id = R.id.rlConectada;
      RelativeLayout rlConectada = ViewBindings.findChildViewById(rootView, id);
      if (rlConectada == null) {
        break missingId;
      }

      id = R.id.tSalir;
      TextView tSalir = ViewBindings.findChildViewById(rootView, id);
      if (tSalir == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise the cast throws ClassCastException even after
      // all nine lookups succeed.
      return new ActivityImprimirActivityBinding((RelativeLayout) rootView, bConnect, bCopia,
          imageView1, imageView7, progressBar, rlConectada, tSalir, textView2, texto);
    }
    // Example: if bCopia and texto are both absent, bCopia is checked earlier, so the message ends
    // with id/bCopia and texto is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
