/*
 * Binds the activity_nfc_writer layout, whose root is a LinearLayout, to two DfdbinImageView and
 * two InputTextFormComponentView fields. inflate creates the tree and delegates to bind, which
 * resolves each id in turn and either returns a fully populated binding or throws, naming the
 * first absent id.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.view.DfdbinImageView;

public final class ActivityNfcWriterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DfdbinImageView clear;

  @NonNull
  public final InputTextFormComponentView input;

  @NonNull
  public final InputTextFormComponentView tag;

  @NonNull
  public final DfdbinImageView write;

  private ActivityNfcWriterBinding(@NonNull LinearLayout rootView, @NonNull DfdbinImageView clear,
      @NonNull InputTextFormComponentView input, @NonNull InputTextFormComponentView tag,
      @NonNull DfdbinImageView write) {
    this.rootView = rootView;
    this.clear = clear;
    this.input = input;
    this.tag = tag;
    this.write = write;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent.
    // Attaching is done by the explicit addView that follows, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_nfc_writer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcWriterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // break jumps past the return to the error path, and id still holds the id of the failed
    // lookup. For example, if clear is absent, the message names clear even when later views are
    // missing too.
    missingId: {
      id = R.id.clear;
      DfdbinImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.input;
      InputTextFormComponentView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.tag;
      InputTextFormComponentView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.write;
      DfdbinImageView write = ViewBindings.findChildViewById(rootView, id);
      if (write == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type fails with ClassCastException rather
      // than the missing-view error.
      return new ActivityNfcWriterBinding((LinearLayout) rootView, clear, input, tag, write);
    }
    // Resolves the numeric id to its resource name so the thrown message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
