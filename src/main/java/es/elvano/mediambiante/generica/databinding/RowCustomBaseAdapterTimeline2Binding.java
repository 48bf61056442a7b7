/*
 * Binds a timeline row made of an icon, a title, a description, a tFecha text view and two plain
 * View fields, vMitadSuperior and vMitadInferior, under a LinearLayout root that is also exposed
 * as contendorPadre. inflate builds the view and bind looks up each child once. Callers then set
 * row content through the fields and attach the row via getRoot.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class RowCustomBaseAdapterTimeline2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contendorPadre;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tFecha;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so a widget of any kind with this ID satisfies bind; it only has to exist
   * beneath the root.
   */
  @NonNull
  public final View vMitadInferior;

  @NonNull
  public final View vMitadSuperior;

  /**
   * Argument order must match the call in bind. Several parameters share the TextView type, so a
   * swap would still compile.
   */
  private RowCustomBaseAdapterTimeline2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contendorPadre, @NonNull TextView desc, @NonNull ImageView icon,
      @NonNull TextView tFecha, @NonNull TextView title, @NonNull View vMitadInferior,
      @NonNull View vMitadSuperior) {
    this.rootView = rootView;
    this.contendorPadre = contendorPadre;
    this.desc = desc;
    this.icon = icon;
    this.tFecha = tFecha;
    this.title = title;
    this.vMitadInferior = vMitadInferior;
    this.vMitadSuperior = vMitadSuperior;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomBaseAdapterTimeline2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. It is attached with addView
   * afterwards, which needs it non-null when attachToParent is true.
   */
  @NonNull
  public static RowCustomBaseAdapterTimeline2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_base_adapter_timeline2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomBaseAdapterTimeline2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails before
      // children are searched; contendorPadre and the root field end up as one object.
      LinearLayout contendorPadre = (LinearLayout) rootView;

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tFecha;
      TextView tFecha = ViewBindings.findChildViewById(rootView, id);
      if (tFecha == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vMitadInferior;
      View vMitadInferior = ViewBindings.findChildViewById(rootView, id);
      if (vMitadInferior == null) {
        break missingId;
      }

      // Last check, so reaching the return means all six children were found.
      id = R.id.vMitadSuperior;
      View vMitadSuperior = ViewBindings.findChildViewById(rootView, id);
      if (vMitadSuperior == null) {
        break missingId;
      }

      return new RowCustomBaseAdapterTimeline2Binding((LinearLayout) rootView, contendorPadre, desc,
          icon, tFecha, title, vMitadInferior, vMitadSuperior);
    }
    // The saved id names the first absent child in lookup order. For example, tFecha is reported
    // when desc and icon exist but tFecha does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
