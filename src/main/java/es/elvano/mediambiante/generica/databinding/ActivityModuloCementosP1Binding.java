/*
 * Binds the activity_modulo_cementos_p1 layout into one holder of final fields. The layout has a
 * LinearLayout root, two EditText inputs, two ImageButtons, a Button, an ImageView, text views and
 * container layouts. inflate creates the tree and calls bind, which resolves fourteen required
 * children one by one in a fixed order. It stops at the first absent id with a
 * NullPointerException naming it. The root is stored both privately for getRoot and publicly as
 * activityRoot.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityModuloCementosP1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * Same object as the private root: bind fills it by casting rootView instead of by an id lookup,
   * so it needs no separate child with this id.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final Button bConsultar;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final EditText eEmpleado;

  @NonNull
  public final EditText eEmpresa;

  @NonNull
  public final ImageButton ibLimpiarEmpleado;

  @NonNull
  public final ImageButton ibLimpiarEmpresa;

  @NonNull
  public final ImageView icon;

  /**
   * Unlike in the two menu bindings with a ConstraintLayout root, lPie here is a plain
   * LinearLayout, not a nested binding.
   */
  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final LinearLayout selectorView;

  @NonNull
  public final TextView tTexto;

  @NonNull
  public final TextView textView4;

  /**
   * Only bind calls this, and only after every argument was found, so all public fields stay
   * non-null for the object's lifetime.
   */
  private ActivityModuloCementosP1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bConsultar,
      @NonNull LinearLayout contenedor, @NonNull EditText eEmpleado, @NonNull EditText eEmpresa,
      @NonNull ImageButton ibLimpiarEmpleado, @NonNull ImageButton ibLimpiarEmpresa,
      @NonNull ImageView icon, @NonNull LinearLayout lPie, @NonNull ScrollView scrollView3,
      @NonNull LinearLayout selectorView, @NonNull TextView tTexto, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bConsultar = bConsultar;
    this.contenedor = contenedor;
    this.eEmpleado = eEmpleado;
    this.eEmpresa = eEmpresa;
    this.ibLimpiarEmpleado = ibLimpiarEmpleado;
    this.ibLimpiarEmpresa = ibLimpiarEmpresa;
    this.icon = icon;
    this.lPie = lPie;
    this.scrollView3 = scrollView3;
    this.selectorView = selectorView;
    this.tTexto = tTexto;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuloCementosP1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloCementosP1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: with attach set, the parent would be returned instead of
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_modulo_cementos_p1, parent, false);
    // Setting attachToParent to true requires a non-null parent; addView is called with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuloCementosP1Binding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.LayoutContenedor;
      LinearLayout LayoutContenedor = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContenedor == null) {
        break missingId;
      }

      id = R.id.View98;
      View View98 = ViewBindings.findChildViewById(rootView, id);
      if (View98 == null) {
        break missingId;
      }

      // This is a cast, not a search, so a non-LinearLayout root fails here with
      // ClassCastException instead of the missing-id message.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.bConsultar;
      Button bConsultar = ViewBindings.findChildViewById(rootView, id);
      if (bConsultar == null) {
        break missingId;
      }

      id = R.id.contenedor;
      LinearLayout contenedor = ViewBindings.findChildViewById(rootView, id);
      if (contenedor == null) {
        break missingId;
      }

      // Each step sets id before searching, so at any break id names exactly the view that was not
      // found.
      id = R.id.eEmpleado;
      EditText eEmpleado = ViewBindings.findChildViewById(rootView, id);
      if (eEmpleado == null) {
        break missingId;
      }

      id = R.id.eEmpresa;
      EditText eEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (eEmpresa == null) {
        break missingId;
      }

      id = R.id.ibLimpiarEmpleado;
      ImageButton ibLimpiarEmpleado = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarEmpleado == null) {
        break missingId;
      }

      id = R.id.ibLimpiarEmpresa;
      ImageButton ibLimpiarEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarEmpresa == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lPie;
      LinearLayout lPie = ViewBindings.findChildViewById(rootView, id);
      if (lPie == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.selectorView;
      LinearLayout selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      id = R.id.tTexto;
      TextView tTexto = ViewBindings.findChildViewById(rootView, id);
      if (tTexto == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Every argument here was checked non-null above. rootView is cast again for the private
      // field, which gives the same object as activityRoot.
      return new ActivityModuloCementosP1Binding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bConsultar, contenedor, eEmpleado, eEmpresa, ibLimpiarEmpleado,
          ibLimpiarEmpresa, icon, lPie, scrollView3, selectorView, tTexto, textView4);
    }
    // Example: with eEmpresa missing, eEmpleado is found, id is set to R.id.eEmpresa and the check
    // breaks out. The message reports eEmpresa's resource name, and later views such as icon are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
