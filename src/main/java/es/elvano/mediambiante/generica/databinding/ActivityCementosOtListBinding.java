/*
 * Binds the activity_cementos_ot_list layout, whose root is a ConstraintLayout, to three fields: a
 * RecyclerView, a title TextView and a footer wrapped as a nested PoweredBinding. The inflate
 * overloads end in bind, which throws on the first id it cannot find.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/** Clase de vinculación para acceder de forma segura a los elementos de la vista. */
public final class ActivityCementosOtListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PoweredBinding footer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Returns the same object as getRoot_2, only widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  private ActivityCementosOtListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PoweredBinding footer, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.footer = footer;
    this.list = list;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityCementosOtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCementosOtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; attaching, if asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cementos_ot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCementosOtListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      // Found first as plain View so its absence is reported by id before PoweredBinding.bind sees
      // it.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Exceptions from PoweredBinding.bind leave this method at once, so list and title are not
      // searched.
      PoweredBinding binding_footer = PoweredBinding.bind(footer);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here; a root of another type fails with
      // ClassCastException after all three lookups passed.
      return new ActivityCementosOtListBinding((ConstraintLayout) rootView, binding_footer, list,
          title);
    }
    // Reached only by a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
