/*
 * Gives typed access to the text-field input layout: a clear button, the edit box and its label,
 * an icon, a speak frame and the field label. inflate attaches the layout into the parent and
 * binds the parent as root. bind stops at the first of the six ids it cannot find and throws
 * instead of returning a partly filled binding.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ViewInputTextFieldBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton cleanText;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout speakButton;

  @NonNull
  public final TextView ttipo;

  private ViewInputTextFieldBinding(@NonNull View rootView, @NonNull ImageButton cleanText,
      @NonNull EditText edit, @NonNull TextView editLabel, @NonNull ImageView icon,
      @NonNull FrameLayout speakButton, @NonNull TextView ttipo) {
    this.rootView = rootView;
    this.cleanText = cleanText;
    this.edit = edit;
    this.editLabel = editLabel;
    this.icon = icon;
    this.speakButton = speakButton;
    this.ttipo = ttipo;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs before any inflation, so a null parent fails without touching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches because parent is non-null; its return value is not
    // needed, since bind is handed parent directly.
    inflater.inflate(R.layout.view_input_text_field, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Search order is clean_text, edit, edit_label, icon, speakButton, ttipo. For example, if edit
    // and icon are both missing, the block breaks at edit and icon is never looked up.
    missingId: {
      id = R.id.clean_text;
      ImageButton cleanText = ViewBindings.findChildViewById(rootView, id);
      if (cleanText == null) {
        break missingId;
      }

      id = R.id.edit;
      // edit is looked up as an EditText, so a view with this id but of another class fails with a
      // ClassCastException instead.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_label;
      TextView editLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.speakButton;
      FrameLayout speakButton = ViewBindings.findChildViewById(rootView, id);
      if (speakButton == null) {
        break missingId;
      }

      id = R.id.ttipo;
      TextView ttipo = ViewBindings.findChildViewById(rootView, id);
      if (ttipo == null) {
        break missingId;
      }

      return new ViewInputTextFieldBinding(rootView, cleanText, edit, editLabel, icon,
          speakButton, ttipo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
