/*
 * Binds the activity_terminal layout, whose root is a RelativeLayout, to six typed fields. inflate
 * builds the tree and passes its root to bind, which looks up each required child by id. bind
 * constructs the binding only once all six are found; otherwise it throws NullPointerException
 * with the first missing id's resource name.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class ActivityTerminalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textRead;

  @NonNull
  public final TextView textStatus;

  private ActivityTerminalBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etMessage, @NonNull LinearLayout layout1, @NonNull ScrollView scrollView1,
      @NonNull TextView textRead, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.layout1 = layout1;
    this.scrollView1 = scrollView1;
    this.textRead = textRead;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_terminal, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from btnSend to textStatus in constructor order. The first null jumps past the
   * return with id naming that view, and a child of the wrong class fails with ClassCastException
   * instead.
   */
  @NonNull
  public static ActivityTerminalBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textRead;
      TextView textRead = ViewBindings.findChildViewById(rootView, id);
      if (textRead == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Requires the passed root to be a RelativeLayout, or the cast throws ClassCastException
      // after all six lookups succeed.
      return new ActivityTerminalBinding((RelativeLayout) rootView, btnSend, etMessage, layout1,
          scrollView1, textRead, textStatus);
    }
    // Example: if only textRead is absent, id is R.id.textRead at the break and the message ends
    // with id/textRead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
