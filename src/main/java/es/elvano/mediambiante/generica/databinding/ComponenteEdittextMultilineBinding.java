/*
 * Binds the componente_edittext_multiline layout, holding its five required views in final fields.
 * The inflate overloads inflate the layout and hand the root to bind, and bind can also wrap a
 * view that is already inflated. bind checks the children in a fixed order, starting with
 * card_view5, and throws on the first one that is missing, so every built instance has all five
 * views set.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ComponenteEdittextMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView5;

  @NonNull
  public final EditText editObservaciones;

  /**
   * Points to the same LinearLayout as rootView; bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout layoutGeneral;

  @NonNull
  public final ImageButton speakButton;

  @NonNull
  public final TextView tTituloComponente;

  private ComponenteEdittextMultilineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView5, @NonNull EditText editObservaciones,
      @NonNull LinearLayout layoutGeneral, @NonNull ImageButton speakButton,
      @NonNull TextView tTituloComponente) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.editObservaciones = editObservaciones;
    this.layoutGeneral = layoutGeneral;
    this.speakButton = speakButton;
    this.tTituloComponente = tTituloComponente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponenteEdittextMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponenteEdittextMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than parent. Attaching happens only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.componente_edittext_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponenteEdittextMultilineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves the id of the first missing view for
    // the message below.
    missingId: {
      id = R.id.card_view5;
      LinearLayout cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.editObservaciones;
      EditText editObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (editObservaciones == null) {
        break missingId;
      }

      // No search is done here; the root fills this slot, and a root of another type throws
      // ClassCastException.
      LinearLayout layoutGeneral = (LinearLayout) rootView;

      id = R.id.speakButton;
      ImageButton speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.tTituloComponente;
      TextView tTituloComponente = ViewBindings.findChildViewById(rootView, id);
      if (tTituloComponente == null) {
        break missingId;
      }

      return new ComponenteEdittextMultilineBinding((LinearLayout) rootView, cardView5,
          editObservaciones, layoutGeneral, speakButton, tTituloComponente);
    }
    // Example: with card_view5 and editObservaciones found but speakButton absent, the message
    // names speakButton and tTituloComponente is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
