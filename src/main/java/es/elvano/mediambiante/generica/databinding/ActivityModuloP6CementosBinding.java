/*
 * Gives typed access to the views of the activity_modulo_p6_cementos layout. inflate builds the
 * view tree from that layout and hands its root to bind, which looks up each required child by id
 * and stores it in a final field. After construction, every field refers to a view found under
 * getRoot. The fields are four SelectorView and four FrameLayout views, a button, a text view, and
 * the included footer, which is wrapped in its own PoweredBinding. If the layout lacks any of
 * these ids, bind throws instead of returning a partly filled binding.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.SelectorView;

public final class ActivityModuloP6CementosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerDateEnd;

  @NonNull
  public final FrameLayout containerDateIni;

  @NonNull
  public final FrameLayout containerOrderClass;

  @NonNull
  public final FrameLayout containerStatus;

  @NonNull
  public final Button create;

  @NonNull
  public final SelectorView dateEnd;

  @NonNull
  public final SelectorView dateIni;

  /**
   * Holds a nested binding rather than a view: bind wraps the view with id footer through
   * PoweredBinding.bind, so that view's children are reached through this object.
   */
  @NonNull
  public final PoweredBinding footer;

  @NonNull
  public final SelectorView orderClass;

  @NonNull
  public final SelectorView status;

  @NonNull
  public final TextView textView4;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityModuloP6CementosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerDateEnd, @NonNull FrameLayout containerDateIni,
      @NonNull FrameLayout containerOrderClass, @NonNull FrameLayout containerStatus,
      @NonNull Button create, @NonNull SelectorView dateEnd, @NonNull SelectorView dateIni,
      @NonNull PoweredBinding footer, @NonNull SelectorView orderClass,
      @NonNull SelectorView status, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.containerDateEnd = containerDateEnd;
    this.containerDateIni = containerDateIni;
    this.containerOrderClass = containerOrderClass;
    this.containerStatus = containerStatus;
    this.create = create;
    this.dateEnd = dateEnd;
    this.dateIni = dateIni;
    this.footer = footer;
    this.orderClass = orderClass;
    this.status = status;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuloP6CementosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the layout's root are not
    // resolved against any container, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuloP6CementosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with attachToRoot true LayoutInflater returns the
    // parent instead of the inflated root. The parent is still used to build layout parameters,
    // and the child is added explicitly below.
    View root = inflater.inflate(R.layout.activity_modulo_p6_cementos, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuloP6CementosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path with id still set to the missing view. Lookups run in a fixed
    // order, so if both date_end and status are absent, the message names date_end.
    missingId: {
      id = R.id.container_date_end;
      FrameLayout containerDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (containerDateEnd == null) {
        break missingId;
      }

      id = R.id.container_date_ini;
      FrameLayout containerDateIni = ViewBindings.findChildViewById(rootView, id);
      if (containerDateIni == null) {
        break missingId;
      }

      id = R.id.container_order_class;
      FrameLayout containerOrderClass = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderClass == null) {
        break missingId;
      }

      id = R.id.container_status;
      FrameLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.create;
      Button create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.date_end;
      SelectorView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      id = R.id.date_ini;
      SelectorView dateIni = ViewBindings.findChildViewById(rootView, id);
      if (dateIni == null) {
        break missingId;
      }

      id = R.id.footer;
      // Looked up as a plain View because it is handed to PoweredBinding.bind rather than stored
      // directly.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception thrown by PoweredBinding.bind while resolving the footer's own children
      // propagates out of this method unchanged.
      PoweredBinding binding_footer = PoweredBinding.bind(footer);

      id = R.id.order_class;
      SelectorView orderClass = ViewBindings.findChildViewById(rootView, id);
      if (orderClass == null) {
        break missingId;
      }

      id = R.id.status;
      SelectorView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new ActivityModuloP6CementosBinding((ConstraintLayout) rootView, containerDateEnd,
          containerDateIni, containerOrderClass, containerStatus, create, dateEnd, dateIni,
          binding_footer, orderClass, status, textView4);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so the failure points at the missing id rather than
    // at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
