/*
 * Wraps the componente_titulo_2 layout: a title text and a bDeseleccionarTodo text inside a
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind finds the two
 * children by id and throws if either is missing. The root is exposed both through getRoot and as
 * layoutGeneral.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteTitulo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bDeseleccionarTodo;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView title;

  private ComponenteTitulo2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView bDeseleccionarTodo, @NonNull LinearLayout layoutGeneral,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bDeseleccionarTodo = bDeseleccionarTodo;
    this.layoutGeneral = layoutGeneral;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteTitulo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteTitulo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false returns the layout root with parent's LayoutParams.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.componente_titulo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteTitulo2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    // id holds the last lookup attempted. For example, if title is missing, bDeseleccionarTodo was
    // found and the message names R.id.title.
    missingId: {
      id = R.id.bDeseleccionarTodo;
      TextView bDeseleccionarTodo = ViewBindings.findChildViewById(rootView, id);
      if (bDeseleccionarTodo == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException before the title lookup if the root is not
      // a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ComponenteTitulo2Binding((LinearLayout) rootView, bDeseleccionarTodo,
          layoutGeneral, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
