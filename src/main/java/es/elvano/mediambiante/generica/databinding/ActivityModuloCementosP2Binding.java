/*
 * Binds activity_modulo_cementos_p2 into one holder of final fields. The layout has a LinearLayout
 * root, three EditText inputs, three ImageButtons, a Button, an ImageView, text views and several
 * containers. inflate creates the tree and passes its root to bind, which resolves sixteen
 * required children in a fixed order. The first missing id ends the lookup with a
 * NullPointerException that names it, so no holder is ever built with a gap. The root itself is
 * not looked up: it is cast to LinearLayout and exposed both through getRoot and as activityRoot.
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

public final class ActivityModuloCementosP2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutContenedor;

  @NonNull
  public final View View98;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final Button bConsultar;

  @NonNull
  public final LinearLayout contenedor;

  @NonNull
  public final EditText eMatricula1;

  @NonNull
  public final EditText eMatricula2;

  @NonNull
  public final EditText eNif;

  @NonNull
  public final ImageButton ibLimpiarMatricula1;

  @NonNull
  public final ImageButton ibLimpiarMatricula2;

  @NonNull
  public final ImageButton ibLimpiarNif;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout lPie;

  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView tTexto;

  @NonNull
  public final TextView textView4;

  /**
   * Private and called only from bind after all sixteen lookups succeed, so every public field is
   * non-null once built.
   */
  private ActivityModuloCementosP2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutContenedor, @NonNull View View98,
      @NonNull LinearLayout activityRoot, @NonNull Button bConsultar,
      @NonNull LinearLayout contenedor, @NonNull EditText eMatricula1,
      @NonNull EditText eMatricula2, @NonNull EditText eNif,
      @NonNull ImageButton ibLimpiarMatricula1, @NonNull ImageButton ibLimpiarMatricula2,
      @NonNull ImageButton ibLimpiarNif, @NonNull ImageView icon, @NonNull LinearLayout lPie,
      @NonNull LinearLayout layoutGeneral, @NonNull ScrollView scrollView3,
      @NonNull TextView tTexto, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.LayoutContenedor = LayoutContenedor;
    this.View98 = View98;
    this.activityRoot = activityRoot;
    this.bConsultar = bConsultar;
    this.contenedor = contenedor;
    this.eMatricula1 = eMatricula1;
    this.eMatricula2 = eMatricula2;
    this.eNif = eNif;
    this.ibLimpiarMatricula1 = ibLimpiarMatricula1;
    this.ibLimpiarMatricula2 = ibLimpiarMatricula2;
    this.ibLimpiarNif = ibLimpiarNif;
    this.icon = icon;
    this.lPie = lPie;
    this.layoutGeneral = layoutGeneral;
    this.scrollView3 = scrollView3;
    this.tTexto = tTexto;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuloCementosP2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloCementosP2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root and not the parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_modulo_cementos_p2, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuloCementosP2Binding bind(@NonNull View rootView) {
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

      // A root of any other type throws ClassCastException here, before the remaining lookups run.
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

      // The three inputs are searched in field order eMatricula1, eMatricula2, eNif. Each id
      // assignment comes before its search, so a break reports the right one.
      id = R.id.eMatricula1;
      EditText eMatricula1 = ViewBindings.findChildViewById(rootView, id);
      if (eMatricula1 == null) {
        break missingId;
      }

      id = R.id.eMatricula2;
      EditText eMatricula2 = ViewBindings.findChildViewById(rootView, id);
      if (eMatricula2 == null) {
        break missingId;
      }

      id = R.id.eNif;
      EditText eNif = ViewBindings.findChildViewById(rootView, id);
      if (eNif == null) {
        break missingId;
      }

      id = R.id.ibLimpiarMatricula1;
      ImageButton ibLimpiarMatricula1 = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarMatricula1 == null) {
        break missingId;
      }

      id = R.id.ibLimpiarMatricula2;
      ImageButton ibLimpiarMatricula2 = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarMatricula2 == null) {
        break missingId;
      }

      id = R.id.ibLimpiarNif;
      ImageButton ibLimpiarNif = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiarNif == null) {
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

      // Checked after lPie and before scrollView3. Reordering these steps changes only which id is
      // reported when several views are missing at once.
      id = R.id.layoutGeneral;
      LinearLayout layoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneral == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView3 == null) {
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

      // Every argument was checked non-null above; rootView is cast again for the private field,
      // the same object as activityRoot.
      return new ActivityModuloCementosP2Binding((LinearLayout) rootView, LayoutContenedor, View98,
          activityRoot, bConsultar, contenedor, eMatricula1, eMatricula2, eNif, ibLimpiarMatricula1,
          ibLimpiarMatricula2, ibLimpiarNif, icon, lPie, layoutGeneral, scrollView3, tTexto,
          textView4);
    }
    // Example: a layout lacking both eNif and icon reports eNif. eNif's check comes first and ends
    // the block before icon's id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
