/*
 * Binds a checkbox row with its label, the same pair of views as the plain checkbox row but read
 * from its own layout resource. Both inflate overloads end in bind, which resolves the checkbox
 * and then the label text view under a LinearLayout root. It then builds the immutable binding, or
 * throws when one of them is absent.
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

public final class RowCheckboxCentradoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearGeneral;

  @NonNull
  public final TextView tCheckBox;

  private RowCheckboxCentradoBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout linearGeneral, @NonNull TextView tCheckBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearGeneral = linearGeneral;
    this.tCheckBox = tCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCheckboxCentradoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCheckboxCentradoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the new row itself rather than the
    // parent, so bind always receives the row as its root.
    View root = inflater.inflate(R.layout.row_checkbox_centrado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCheckboxCentradoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, reported by the exception below.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      LinearLayout linearGeneral = (LinearLayout) rootView;

      id = R.id.tCheckBox;
      TextView tCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tCheckBox == null) {
        break missingId;
      }

      return new RowCheckboxCentradoBinding((LinearLayout) rootView, checkBox, linearGeneral,
          tCheckBox);
    }
    // getResourceName turns the int id into its full resource name, so a layout without a label
    // would end the message with id/tCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
