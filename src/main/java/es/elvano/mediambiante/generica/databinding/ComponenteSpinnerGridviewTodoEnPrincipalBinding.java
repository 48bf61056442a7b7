/*
 * Gives typed access to the componente_spinner_gridview_todo_en_principal layout. It has the same
 * grid, empty-list text, title and container as the plain grid layout, plus a bDeseleccionarTodo
 * text view. The inflate overloads create the layout and hand its root to bind. bind resolves the
 * five children in order and throws at the first one that is missing. The root must be a
 * LinearLayout and is exposed again as layoutGeneral.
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

import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.R;

public final class ComponenteSpinnerGridviewTodoEnPrincipalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as a TextView, so any click handling is set on it as on an ordinary view.
   */
  @NonNull
  public final TextView bDeseleccionarTodo;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final ExpandableHeightGridView gridView1;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final TextView noElementos;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteSpinnerGridviewTodoEnPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bDeseleccionarTodo, @NonNull LinearLayout cardView5,
      @NonNull ExpandableHeightGridView gridView1, @NonNull LinearLayout layoutGeneral,
      @NonNull TextView noElementos, @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.bDeseleccionarTodo = bDeseleccionarTodo;
    this.cardView5 = cardView5;
    this.gridView1 = gridView1;
    this.layoutGeneral = layoutGeneral;
    this.noElementos = noElementos;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteSpinnerGridviewTodoEnPrincipalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteSpinnerGridviewTodoEnPrincipalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, and parent still supplies
    // LayoutParams. With attachToParent true, parent must not be null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.componente_spinner_gridview_todo_en_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteSpinnerGridviewTodoEnPrincipalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id set for the error message.
    int id;
    // Each id is stored before its null test, so the exception names the first view that is
    // absent. For example, if gridView1 is missing, bDeseleccionarTodo and card_view5 pass and the
    // message names R.id.gridView1.
    missingId: {
      id = R.id.bDeseleccionarTodo;
      TextView bDeseleccionarTodo = ViewBindings.findChildViewById(rootView, id);
      if (bDeseleccionarTodo == null) {
        break missingId;
      }

      // The resource id is card_view5, while the field is cardView5.
      id = R.id.card_view5;
      LinearLayout cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.gridView1;
      ExpandableHeightGridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      // The root is reused as layoutGeneral, and the cast throws ClassCastException when the root
      // is not a LinearLayout.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.noElementos;
      TextView noElementos = ViewBindings.findChildViewById(rootView, id);
      if (noElementos == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteSpinnerGridviewTodoEnPrincipalBinding((LinearLayout) rootView,
          bDeseleccionarTodo, cardView5, gridView1, layoutGeneral, noElementos, tTituloComponente);
    }
    // Reached only by a break, so id always holds the failing lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
