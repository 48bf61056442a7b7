/*
 * Binds the dialog_fragment layout, whose root is a LinearLayout, to one final field per required
 * child view. Both inflate methods inflate that layout and hand the root to bind. bind looks up
 * each child by id and throws a NullPointerException naming the first id it cannot find; otherwise
 * it builds the object through the private constructor. The instance holds no other state, and its
 * fields never change.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton bReconocimientoMatricula;

  @NonNull
  public final Button bSalirAbajoCenter;

  @NonNull
  public final EditText editFilter;

  @NonNull
  public final ImageButton ibLimpiar;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView tDeseleccionar;

  @NonNull
  public final TextView tSalir;

  /**
   * Private, so the only way in is bind, which has null-checked every argument; each public field
   * is therefore non-null.
   */
  private DialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton bReconocimientoMatricula, @NonNull Button bSalirAbajoCenter,
      @NonNull EditText editFilter, @NonNull ImageButton ibLimpiar, @NonNull ListView list,
      @NonNull TextView tDeseleccionar, @NonNull TextView tSalir) {
    this.rootView = rootView;
    this.bReconocimientoMatricula = bReconocimientoMatricula;
    this.bSalirAbajoCenter = bSalirAbajoCenter;
    this.editFilter = editFilter;
    this.ibLimpiar = ibLimpiar;
    this.list = list;
    this.tDeseleccionar = tDeseleccionar;
    this.tSalir = tSalir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies the root's layout parameters. Attaching is done by addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order written, and id keeps the last one tried, so only the first absent
    // view is reported. For example, with editFilter and list both missing, the block breaks at
    // editFilter and list is never searched.
    missingId: {
      id = R.id.bReconocimientoMatricula;
      ImageButton bReconocimientoMatricula = ViewBindings.findChildViewById(rootView, id);
      if (bReconocimientoMatricula == null) {
        break missingId;
      }

      id = R.id.bSalirAbajoCenter;
      Button bSalirAbajoCenter = ViewBindings.findChildViewById(rootView, id);
      if (bSalirAbajoCenter == null) {
        break missingId;
      }

      id = R.id.editFilter;
      EditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      id = R.id.ibLimpiar;
      ImageButton ibLimpiar = ViewBindings.findChildViewById(rootView, id);
      if (ibLimpiar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tDeseleccionar;
      TextView tDeseleccionar = ViewBindings.findChildViewById(rootView, id);
      if (tDeseleccionar == null) {
        break missingId;
      }

      id = R.id.tSalir;
      TextView tSalir = ViewBindings.findChildViewById(rootView, id);
      if (tSalir == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new DialogFragmentBinding((LinearLayout) rootView, bReconocimientoMatricula,
          bSalirAbajoCenter, editFilter, ibLimpiar, list, tDeseleccionar, tSalir);
    }
    // The numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
