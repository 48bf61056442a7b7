/*
 * Wraps the views of the activity_listado layout in typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload inflates R.layout.activity_listado and
 * hands the resulting root to bind. bind resolves every child id in a fixed order and builds the
 * object only once all of them are found; otherwise it throws a NullPointerException naming the
 * first id it could not find. An instance holds only references that are set once in the private
 * constructor, and getRoot hands back the root LinearLayout for use as content view or for adding
 * to a parent.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityListadoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so callers needing widget-specific methods on it must cast.
   */
  @NonNull
  public final View View98;

  @NonNull
  public final Button bAceptar;

  @NonNull
  public final EditText editFilter;

  @NonNull
  public final ImageView iNoElementos;

  /**
   * The sixteen ibAccion fields are declared in string order of their names (1, 10 to 16, then 2
   * to 9), not numeric order; the constructor and bind follow the same order.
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
  public final ImageButton ibFilter;

  @NonNull
  public final LinearLayout lBarraBotonesAccion;

  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final LinearLayout lOtros;

  @NonNull
  public final LinearLayout lPie;

  /**
   * The sixteen lineIbAccion fields follow the same string ordering as the ibAccion fields above.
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

  /**
   * Filled from R.id.linea_abajo_action_bar, so this field name does not match its resource id
   * spelling; the same holds for myRecyclerView and R.id.my_recycler_view.
   */
  @NonNull
  public final LinearLayout lineaAbajoActionBar;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tNoElementos;

  private ActivityListadoBinding(@NonNull LinearLayout rootView, @NonNull View View98,
      @NonNull Button bAceptar, @NonNull EditText editFilter, @NonNull ImageView iNoElementos,
      @NonNull ImageButton ibAccion1, @NonNull ImageButton ibAccion10,
      @NonNull ImageButton ibAccion11, @NonNull ImageButton ibAccion12,
      @NonNull ImageButton ibAccion13, @NonNull ImageButton ibAccion14,
      @NonNull ImageButton ibAccion15, @NonNull ImageButton ibAccion16,
      @NonNull ImageButton ibAccion2, @NonNull ImageButton ibAccion3,
      @NonNull ImageButton ibAccion4, @NonNull ImageButton ibAccion5,
      @NonNull ImageButton ibAccion6, @NonNull ImageButton ibAccion7,
      @NonNull ImageButton ibAccion8, @NonNull ImageButton ibAccion9,
      @NonNull ImageButton ibFilter, @NonNull LinearLayout lBarraBotonesAccion,
      @NonNull LinearLayout lNoElementos, @NonNull LinearLayout lOtros, @NonNull LinearLayout lPie,
      @NonNull LinearLayout lineIbAccion1, @NonNull LinearLayout lineIbAccion10,
      @NonNull LinearLayout lineIbAccion11, @NonNull LinearLayout lineIbAccion12,
      @NonNull LinearLayout lineIbAccion13, @NonNull LinearLayout lineIbAccion14,
      @NonNull LinearLayout lineIbAccion15, @NonNull LinearLayout lineIbAccion16,
      @NonNull LinearLayout lineIbAccion2, @NonNull LinearLayout lineIbAccion3,
      @NonNull LinearLayout lineIbAccion4, @NonNull LinearLayout lineIbAccion5,
      @NonNull LinearLayout lineIbAccion6, @NonNull LinearLayout lineIbAccion7,
      @NonNull LinearLayout lineIbAccion8, @NonNull LinearLayout lineIbAccion9,
      @NonNull LinearLayout lineaAbajoActionBar, @NonNull RecyclerView myRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull TextView tNoElementos) {
    this.rootView = rootView;
    this.View98 = View98;
    this.bAceptar = bAceptar;
    this.editFilter = editFilter;
    this.iNoElementos = iNoElementos;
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
    this.ibFilter = ibFilter;
    this.lBarraBotonesAccion = lBarraBotonesAccion;
    this.lNoElementos = lNoElementos;
    this.lOtros = lOtros;
    this.lPie = lPie;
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
    this.myRecyclerView = myRecyclerView;
    this.progressBar = progressBar;
    this.tNoElementos = tNoElementos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root starts with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be turned into LayoutParams;
    // attachToParent is always false here so the inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.activity_listado, parent, false);
    if (attachToParent) {
      // Attaching happens explicitly after inflation; bind afterwards only searches inside root,
      // so it gives the same result whether or not the root was attached.
      parent.addView(root);
    }
    // Any missing child surfaces here as the NullPointerException thrown by bind, after inflation
    // has already happened.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, because of the cast when constructing, and it
   * must contain all 45 child ids looked up below.
   */
  @NonNull
  public static ActivityListadoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing breaks out with its id.
    int id;
    // A break from this labeled block skips construction and jumps to the error path, with id
    // still set to the resource that was not found. For example, if bAceptar is absent, id equals
    // R.id.bAceptar at the break, the message names that resource, and no later view is looked up.
    missingId: {
      id = R.id.View98;
      // findChildViewById searches the descendants of rootView; its generic result is cast to the
      // local variable's type, so a view found under this id but of the wrong class fails with
      // ClassCastException rather than the missing-view message.
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      id = R.id.bAceptar;
      Button bAceptar = ViewBindings.findChildViewById(rootView, id);
      if (bAceptar == null) {
        break missingId;
      }

      id = R.id.editFilter;
      EditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      // Because lookups follow string order, when several action buttons are absent the one
      // reported first follows that order; with both ibAccion2 and ibAccion10 missing, the message
      // names ibAccion10.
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

      id = R.id.ibFilter;
      ImageButton ibFilter = ViewBindings.findChildViewById(rootView, id);
      if (ibFilter == null) {
        break missingId;
      }

      id = R.id.lBarraBotonesAccion;
      LinearLayout lBarraBotonesAccion = ViewBindings.findChildViewById(rootView, id);
      if (lBarraBotonesAccion == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.lOtros;
      LinearLayout lOtros = ViewBindings.findChildViewById(rootView, id);
      if (lOtros == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      // Each lineIbAccion id is checked separately from its ibAccion counterpart, so either one
      // missing is enough to fail the bind.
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

      // The resource id uses underscores while the field is camel-case; renaming the id in the
      // layout changes this constant, not the field.
      id = R.id.linea_abajo_action_bar;
      LinearLayout lineaAbajoActionBar = ViewBindings.findChildViewById(rootView, id);
      if (lineaAbajoActionBar == null) {
        break missingId;
      }

      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      // The root itself is cast here, after every child is found, so a non-LinearLayout root that
      // has all ids still fails, but with ClassCastException; argument order must mirror the
      // constructor's parameters exactly.
      return new ActivityListadoBinding((LinearLayout) rootView, View98, bAceptar, editFilter,
          iNoElementos, ibAccion1, ibAccion10, ibAccion11, ibAccion12, ibAccion13, ibAccion14,
          ibAccion15, ibAccion16, ibAccion2, ibAccion3, ibAccion4, ibAccion5, ibAccion6, ibAccion7,
          ibAccion8, ibAccion9, ibFilter, lBarraBotonesAccion, lNoElementos, lOtros, lPie,
          lineIbAccion1, lineIbAccion10, lineIbAccion11, lineIbAccion12, lineIbAccion13,
          lineIbAccion14, lineIbAccion15, lineIbAccion16, lineIbAccion2, lineIbAccion3,
          lineIbAccion4, lineIbAccion5, lineIbAccion6, lineIbAccion7, lineIbAccion8, lineIbAccion9,
          lineaAbajoActionBar, myRecyclerView, progressBar, tNoElementos);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
