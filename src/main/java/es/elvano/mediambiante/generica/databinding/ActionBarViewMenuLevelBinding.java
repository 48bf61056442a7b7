/*
 * Wraps the views of the action_bar_view_menu_level layout in one object whose fields are resolved
 * once, by id, when the object is built. Callers either inflate the layout through the two inflate
 * overloads, which both end in bind, or hand an already inflated root straight to bind. bind looks
 * up the seven child views in a fixed order and either builds the instance or throws, naming the
 * first id it could not find. The root is exposed twice, as a plain View and as its LinearLayout
 * type.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.DfdbinImageView;

/** Clase de vinculación para acceder de forma segura a los elementos de la vista. */
public final class ActionBarViewMenuLevelBinding {
  /**
   * Root of the inflated layout; bind casts whatever view it receives to LinearLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View View9;

  @NonNull
  public final View View90;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final DfdbinImageView imageTitle;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView textViewTrabajador;

  @NonNull
  public View getRoot() {
    // Returns the same object as getRoot_2, only widened to View.
    return getRoot_2();
  }

  private ActionBarViewMenuLevelBinding(@NonNull LinearLayout rootView, @NonNull View View9,
      @NonNull View View90, @NonNull ImageButton imageButton, @NonNull DfdbinImageView imageTitle,
      @NonNull ImageView imageView10, @NonNull TextView textViewTitulo,
      @NonNull TextView textViewTrabajador) {
    this.rootView = rootView;
    this.View9 = View9;
    this.View90 = View90;
    this.imageButton = imageButton;
    this.imageTitle = imageTitle;
    this.imageView10 = imageView10;
    this.textViewTitulo = textViewTitulo;
    this.textViewTrabajador = textViewTrabajador;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActionBarViewMenuLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarViewMenuLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the call
    // returns the inflated root rather than parent; attaching is done by hand below so that bind
    // still receives the layout's own root.
    View root = inflater.inflate(R.layout.action_bar_view_menu_level, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarViewMenuLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding exactly the id that
    // was missing, which the code after the block turns into the error message.
    missingId: {
      id = R.id.View9;
      View View9 = ViewBindings.findChildViewById(rootView, id);
      if (View9 == null) {
        break missingId;
      }

      id = R.id.View90;
      View View90 = ViewBindings.findChildViewById(rootView, id);
      if (View90 == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      DfdbinImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      id = R.id.textViewTrabajador;
      TextView textViewTrabajador = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrabajador == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActionBarViewMenuLevelBinding((LinearLayout) rootView, View9, View90, imageButton,
          imageTitle, imageView10, textViewTitulo, textViewTrabajador);
    }
    // getResourceName turns the int id into its full name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
