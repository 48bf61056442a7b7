/*
 * Binds the activity_gridview_barras_text_der layout to typed fields. Either inflate method builds
 * the view tree and passes its root to bind. bind looks up nine views by ID in a fixed order and
 * hands them, with the root, to the private constructor. A binding object exists only when every
 * lookup succeeded; otherwise bind throws before any object is made, so callers never see a partly
 * filled binding.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityGridviewBarrasTextDerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View View98;

  @NonNull
  public final GridView gridView1;

  @NonNull
  public final ImageView iNoElementos;

  @NonNull
  public final LinearLayout lNoElementos;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tCabecera;

  @NonNull
  public final TextView tNoElementos;

  @NonNull
  public final TextView tPie;

  /**
   * Private so that bind is the only way in, which guarantees every argument was already checked
   * non-null.
   */
  private ActivityGridviewBarrasTextDerBinding(@NonNull LinearLayout rootView, @NonNull View View98,
      @NonNull GridView gridView1, @NonNull ImageView iNoElementos,
      @NonNull LinearLayout lNoElementos, @NonNull LinearLayout lPie,
      @NonNull ProgressBar progressBar, @NonNull TextView tCabecera,
      @NonNull TextView tNoElementos, @NonNull TextView tPie) {
    this.rootView = rootView;
    this.View98 = View98;
    this.gridView1 = gridView1;
    this.iNoElementos = iNoElementos;
    this.lNoElementos = lNoElementos;
    this.lPie = lPie;
    this.progressBar = progressBar;
    this.tCabecera = tCabecera;
    this.tNoElementos = tNoElementos;
    this.tPie = tPie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the tree is built with no parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityGridviewBarrasTextDerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGridviewBarrasTextDerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and not the
    // parent; the parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_gridview_barras_text_der, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridviewBarrasTextDerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. Code after the
    // block runs only when a view is missing, and id still holds the ID of that view.
    missingId: {
      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      id = R.id.gridView1;
      GridView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      id = R.id.iNoElementos;
      ImageView iNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (iNoElementos == null) {
        break missingId;
      }

      id = R.id.lNoElementos;
      LinearLayout lNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (lNoElementos == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tCabecera;
      TextView tCabecera = ViewBindings.findChildViewById(rootView, id);
      if (tCabecera == null) {
        break missingId;
      }

      id = R.id.tNoElementos;
      TextView tNoElementos = ViewBindings.findChildViewById(rootView, id);
      if (tNoElementos == null) {
        break missingId;
      }

      id = R.id.tPie;
      TextView tPie = ViewBindings.findChildViewById(rootView, id);
      if (tPie == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException even when all nine children were found.
      return new ActivityGridviewBarrasTextDerBinding((LinearLayout) rootView, View98, gridView1,
          iNoElementos, lNoElementos, lPie, progressBar, tCabecera, tNoElementos, tPie);
    }
    // Example: if gridView1 and tPie are both absent, the loop stops at gridView1, so the message
    // names gridView1 and tPie is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
