/*
 * Gives typed access to the views of the componente_icon_vertical layout, so callers do not need
 * to look them up by id. Both inflate overloads build the layout and pass its root to bind. bind
 * can also wrap a view that was inflated elsewhere. It looks up six children by id in a fixed
 * order and stops at the first one that is missing. The root must be a LinearLayout, and callers
 * can reach it through getRoot and through linearTipoFoto.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteIconVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lTipoFoto;

  @NonNull
  public final LinearLayout linearDesplegable;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching the children.
   */
  @NonNull
  public final LinearLayout linearTipoFoto;

  @NonNull
  public final ProgressBar pbCargandoElementos;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView spinnerDesplegable;

  @NonNull
  public final TextView tTipoFoto;

  private ComponenteIconVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lTipoFoto, @NonNull LinearLayout linearDesplegable,
      @NonNull LinearLayout linearTipoFoto, @NonNull ProgressBar pbCargandoElementos,
      @NonNull ScrollView scrollView, @NonNull ImageView spinnerDesplegable,
      @NonNull TextView tTipoFoto) {
    this.rootView = rootView;
    this.lTipoFoto = lTipoFoto;
    this.linearDesplegable = linearDesplegable;
    this.linearTipoFoto = linearTipoFoto;
    this.pbCargandoElementos = pbCargandoElementos;
    this.scrollView = scrollView;
    this.spinnerDesplegable = spinnerDesplegable;
    this.tTipoFoto = tTipoFoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteIconVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteIconVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs. Attaching afterwards through addView means attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.componente_icon_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteIconVerticalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    // Each step writes its id before the null check, so a break leaves id naming the first missing
    // view. For example, if spinnerDesplegable is absent, the four earlier lookups pass and the
    // message names R.id.spinnerDesplegable.
    missingId: {
      id = R.id.lTipoFoto;
      LinearLayout lTipoFoto = ViewBindings.findChildViewById(rootView, id);
      if (lTipoFoto == null) {
        break missingId;
      }

      id = R.id.linearDesplegable;
      LinearLayout linearDesplegable = ViewBindings.findChildViewById(rootView, id);
      if (linearDesplegable == null) {
        break missingId;
      }

      // Nothing is looked up here. The root itself becomes linearTipoFoto, and the cast throws
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout linearTipoFoto = (LinearLayout) rootView;

      id = R.id.pbCargandoElementos;
      ProgressBar pbCargandoElementos = ViewBindings.findChildViewById(rootView, id);
      if (pbCargandoElementos == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinnerDesplegable;
      ImageView spinnerDesplegable = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDesplegable == null) {
        break missingId;
      }

      id = R.id.tTipoFoto;
      TextView tTipoFoto = ViewBindings.findChildViewById(rootView, id);
      if (tTipoFoto == null) {
        break missingId;
      }

      return new ComponenteIconVerticalBinding((LinearLayout) rootView, lTipoFoto,
          linearDesplegable, linearTipoFoto, pbCargandoElementos, scrollView, spinnerDesplegable,
          tTipoFoto);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
