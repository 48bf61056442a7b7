/*
 * Wraps the list screen layout so its toolbar and RecyclerView can be reached as typed fields.
 * Both inflate overloads build the view tree and pass it to bind, which finds each child before
 * calling the private constructor, so no instance exists with a child missing.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.applications.ui.component.FormToolbarView;

public final class ActivityNoConformidadesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FormToolbarView formToolbar;

  @NonNull
  public final RecyclerView items;

  private ActivityNoConformidadesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormToolbarView formToolbar, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.formToolbar = formToolbar;
    this.items = items;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConformidadesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConformidadesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the inflater size root with that parent's layout
    // params; attaching is then done by hand so bind still receives the new root.
    View root = inflater.inflate(R.layout.activity_no_conformidades_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConformidadesListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one ends in an error naming its id.
    int id;
    // A break skips the return and leaves id at the child not found; e.g. with formToolbar present
    // but items absent, id is R.id.items and the message names that resource.
    missingId: {
      id = R.id.formToolbar;
      FormToolbarView formToolbar = ViewBindings.findChildViewById(rootView, id);
      if (formToolbar == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityNoConformidadesListBinding((ConstraintLayout) rootView, formToolbar,
          items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
