/*
 * Resolves the views of the activity_cementos_ot_detail layout into final public fields, once,
 * when bind runs. Both inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind searches each id in a fixed order and throws on the first one that
 * is missing. The footer is not kept as a view but as a nested PoweredBinding built from the view
 * found under the footer id, so that part of the tree is validated by PoweredBinding.bind during
 * this same call.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

/** Clase de vinculación para acceder de forma segura a los elementos de la vista. */
public final class ActivityCementosOtDetailBinding {
  /**
   * Typed as ConstraintLayout; bind casts its argument to this type, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button create;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descripcion;

  /**
   * A binding object, not a view; it wraps the view that bind found under R.id.footer.
   */
  @NonNull
  public final PoweredBinding footer;

  /**
   * This field is unrelated to the local int id in bind; bind stores its TextView in a local named
   * id_ and passes it here.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView team;

  @NonNull
  public final TextView teamDescr;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView type;

  /**
   * Returns the same object as getRoot_2, only widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  /**
   * Private, so every instance comes from bind after all lookups succeeded.
   */
  private ActivityCementosOtDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull Button create, @NonNull TextView currency,
      @NonNull TextView date, @NonNull TextView descripcion, @NonNull PoweredBinding footer,
      @NonNull TextView id, @NonNull TextView location, @NonNull TextView place,
      @NonNull TextView status, @NonNull TextView team, @NonNull TextView teamDescr,
      @NonNull TextView text, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.content = content;
    this.create = create;
    this.currency = currency;
    this.date = date;
    this.descripcion = descripcion;
    this.footer = footer;
    this.id = id;
    this.location = location;
    this.place = place;
    this.status = status;
    this.team = team;
    this.teamDescr = teamDescr;
    this.text = text;
    this.title = title;
    this.total = total;
    this.type = type;
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityCementosOtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCementosOtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_cementos_ot_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCementosOtDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id first, so when a break leaves the block, id is the id that was not
    // found.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.footer;
      // Looked up as plain View so the null check runs before the view is handed to
      // PoweredBinding.bind.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception thrown by PoweredBinding.bind propagates out of this method unchanged and
      // the lookups after it never run.
      PoweredBinding binding_footer = PoweredBinding.bind(footer);

      // The local is named id_ because int id is already declared in this scope; id itself is
      // reassigned to R.id.id for the error path.
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.team;
      TextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      // The resource id is team_descr while the field is teamDescr.
      id = R.id.team_descr;
      TextView teamDescr = ViewBindings.findChildViewById(rootView, id);
      if (teamDescr == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed.
      return new ActivityCementosOtDetailBinding((ConstraintLayout) rootView, content, create,
          currency, date, descripcion, binding_footer, id_, location, place, status, team, teamDescr,
          text, title, total, type);
    }
    // Reached only by a break; the message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
