/*
 * Wraps one inflated activity_testing_layout_tablas tree and exposes nine CheckBox fields, nine
 * TextView fields and the root as typed, non-null references. inflate builds the tree and passes
 * its root to bind. bind looks up each child by id in a fixed order and stops at the first one
 * missing. Only when all eighteen are found does it call the private constructor, so a binding
 * never holds a null field.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/**
 * Instances exist only through bind, directly or via inflate, because the constructor is private.
 */
public final class ActivityTestingLayoutTablasBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it and it is the same object as checkBoxTablas.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbGcorcu;

  @NonNull
  public final CheckBox cbGesspa;

  @NonNull
  public final CheckBox cbGpssco;

  @NonNull
  public final CheckBox cbPrddel;

  @NonNull
  public final CheckBox cbPrdepl;

  @NonNull
  public final CheckBox cbPrdsuv;

  @NonNull
  public final CheckBox cbPrdvos;

  @NonNull
  public final CheckBox cbSgiinc;

  @NonNull
  public final CheckBox cbVehcmv;

  /**
   * Not found by id: bind takes it from the root itself, so it needs no child with that id.
   */
  @NonNull
  public final LinearLayout checkBoxTablas;

  @NonNull
  public final TextView tVerTablaGcorcu;

  @NonNull
  public final TextView tVerTablaGesspa;

  @NonNull
  public final TextView tVerTablaGpssco;

  @NonNull
  public final TextView tVerTablaPrddel;

  @NonNull
  public final TextView tVerTablaPrdepl;

  @NonNull
  public final TextView tVerTablaPrdsuv;

  @NonNull
  public final TextView tVerTablaPrdvos;

  @NonNull
  public final TextView tVerTablaSgiinc;

  @NonNull
  public final TextView tVerTablaVehcmv;

  /**
   * Only stores the views bind has verified; argument order must match the field list bind passes.
   */
  private ActivityTestingLayoutTablasBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbGcorcu, @NonNull CheckBox cbGesspa, @NonNull CheckBox cbGpssco,
      @NonNull CheckBox cbPrddel, @NonNull CheckBox cbPrdepl, @NonNull CheckBox cbPrdsuv,
      @NonNull CheckBox cbPrdvos, @NonNull CheckBox cbSgiinc, @NonNull CheckBox cbVehcmv,
      @NonNull LinearLayout checkBoxTablas, @NonNull TextView tVerTablaGcorcu,
      @NonNull TextView tVerTablaGesspa, @NonNull TextView tVerTablaGpssco,
      @NonNull TextView tVerTablaPrddel, @NonNull TextView tVerTablaPrdepl,
      @NonNull TextView tVerTablaPrdsuv, @NonNull TextView tVerTablaPrdvos,
      @NonNull TextView tVerTablaSgiinc, @NonNull TextView tVerTablaVehcmv) {
    this.rootView = rootView;
    this.cbGcorcu = cbGcorcu;
    this.cbGesspa = cbGesspa;
    this.cbGpssco = cbGpssco;
    this.cbPrddel = cbPrddel;
    this.cbPrdepl = cbPrdepl;
    this.cbPrdsuv = cbPrdsuv;
    this.cbPrdvos = cbPrdvos;
    this.cbSgiinc = cbSgiinc;
    this.cbVehcmv = cbVehcmv;
    this.checkBoxTablas = checkBoxTablas;
    this.tVerTablaGcorcu = tVerTablaGcorcu;
    this.tVerTablaGesspa = tVerTablaGesspa;
    this.tVerTablaGpssco = tVerTablaGpssco;
    this.tVerTablaPrddel = tVerTablaPrddel;
    this.tVerTablaPrdepl = tVerTablaPrdepl;
    this.tVerTablaPrdsuv = tVerTablaPrdsuv;
    this.tVerTablaPrdvos = tVerTablaPrdvos;
    this.tVerTablaSgiinc = tVerTablaSgiinc;
    this.tVerTablaVehcmv = tVerTablaVehcmv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityTestingLayoutTablasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestingLayoutTablasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent; bind must
    // receive that root.
    View root = inflater.inflate(R.layout.activity_testing_layout_tablas, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers
    // attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestingLayoutTablasBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Each null result breaks out of this block, skipping every later lookup and the return. If
    // cbGcorcu is absent, the error names it even when other views are missing too.
    missingId: {
      // All CheckBox lookups come first, so a missing CheckBox is reported before any missing
      // TextView.
      id = R.id.cbGcorcu;
      CheckBox cbGcorcu = ViewBindings.findChildViewById(rootView, id);
      if (cbGcorcu == null) {
        break missingId;
      }

      id = R.id.cbGesspa;
      CheckBox cbGesspa = ViewBindings.findChildViewById(rootView, id);
      if (cbGesspa == null) {
        break missingId;
      }

      id = R.id.cbGpssco;
      CheckBox cbGpssco = ViewBindings.findChildViewById(rootView, id);
      if (cbGpssco == null) {
        break missingId;
      }

      id = R.id.cbPrddel;
      CheckBox cbPrddel = ViewBindings.findChildViewById(rootView, id);
      if (cbPrddel == null) {
        break missingId;
      }

      id = R.id.cbPrdepl;
      CheckBox cbPrdepl = ViewBindings.findChildViewById(rootView, id);
      if (cbPrdepl == null) {
        break missingId;
      }

      id = R.id.cbPrdsuv;
      CheckBox cbPrdsuv = ViewBindings.findChildViewById(rootView, id);
      if (cbPrdsuv == null) {
        break missingId;
      }

      id = R.id.cbPrdvos;
      CheckBox cbPrdvos = ViewBindings.findChildViewById(rootView, id);
      if (cbPrdvos == null) {
        break missingId;
      }

      id = R.id.cbSgiinc;
      CheckBox cbSgiinc = ViewBindings.findChildViewById(rootView, id);
      if (cbSgiinc == null) {
        break missingId;
      }

      id = R.id.cbVehcmv;
      CheckBox cbVehcmv = ViewBindings.findChildViewById(rootView, id);
      if (cbVehcmv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the TextView
      // lookups run.
      LinearLayout checkBoxTablas = (LinearLayout) rootView;

      // The TextView lookups only start once all nine CheckBoxes were found and the root cast
      // succeeded.
      id = R.id.tVerTablaGcorcu;
      TextView tVerTablaGcorcu = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaGcorcu == null) {
        break missingId;
      }

      id = R.id.tVerTablaGesspa;
      TextView tVerTablaGesspa = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaGesspa == null) {
        break missingId;
      }

      id = R.id.tVerTablaGpssco;
      TextView tVerTablaGpssco = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaGpssco == null) {
        break missingId;
      }

      id = R.id.tVerTablaPrddel;
      TextView tVerTablaPrddel = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaPrddel == null) {
        break missingId;
      }

      id = R.id.tVerTablaPrdepl;
      TextView tVerTablaPrdepl = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaPrdepl == null) {
        break missingId;
      }

      id = R.id.tVerTablaPrdsuv;
      TextView tVerTablaPrdsuv = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaPrdsuv == null) {
        break missingId;
      }

      id = R.id.tVerTablaPrdvos;
      TextView tVerTablaPrdvos = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaPrdvos == null) {
        break missingId;
      }

      id = R.id.tVerTablaSgiinc;
      TextView tVerTablaSgiinc = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaSgiinc == null) {
        break missingId;
      }

      id = R.id.tVerTablaVehcmv;
      TextView tVerTablaVehcmv = ViewBindings.findChildViewById(rootView, id);
      if (tVerTablaVehcmv == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; both casts yield the same
      // object.
      return new ActivityTestingLayoutTablasBinding((LinearLayout) rootView, cbGcorcu, cbGesspa,
          cbGpssco, cbPrddel, cbPrdepl, cbPrdsuv, cbPrdvos, cbSgiinc, cbVehcmv, checkBoxTablas,
          tVerTablaGcorcu, tVerTablaGesspa, tVerTablaGpssco, tVerTablaPrddel, tVerTablaPrdepl,
          tVerTablaPrdsuv, tVerTablaPrdvos, tVerTablaSgiinc, tVerTablaVehcmv);
    }
    // Only reached after a break; the stored numeric id is resolved to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails immediately as NullPointerException naming that resource, instead of
    // failing later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
