/*
 * Binds the dialog_verificar_cont_ubi_esperando_num_distinto layout to a LinearLayout root, a
 * ScrollView and a TextView. Instances come only from bind, which the inflate overloads call after
 * building the view tree. bind checks scrollView4 before textView6. If either is absent, it throws
 * a NullPointerException carrying that view's resource name, so no binding with a null field is
 * ever returned.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.R;

public final class DialogVerificarContUbiEsperandoNumDistintoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView4;

  @NonNull
  public final TextView textView6;

  private DialogVerificarContUbiEsperandoNumDistintoBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView4, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.scrollView4 = scrollView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificarContUbiEsperandoNumDistintoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificarContUbiEsperandoNumDistintoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so root is the layout's root, not parent. Attaching
    // is done by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_verificar_cont_ubi_esperando_num_distinto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificarContUbiEsperandoNumDistintoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.scrollView4;
      ScrollView scrollView4 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new DialogVerificarContUbiEsperandoNumDistintoBinding((LinearLayout) rootView,
          scrollView4, textView6);
    }
    // id still holds the failing lookup, so getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
