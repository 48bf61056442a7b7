/*
 * Binds the activity_no_conformidades_dialog layout, a LinearLayout holding one
 * FileFieldReviewView and ten TextFieldReviewView fields. Its ids match those of the
 * activity_no_conformidades form binding except formToolbar and scrollview. It uses review views
 * instead of input components and has no activityRoot alias. inflate builds the tree, bind
 * resolves the eleven ids in order, and the result either has every field set or bind throws,
 * naming the first id it could not find.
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

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.applications.ui.component.files.FileFieldReviewView;
import es.elvano.mediambiante.generica.applications.ui.component.text.TextFieldReviewView;

public final class ActivityNoConformidadesDialogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextFieldReviewView analytics;

  @NonNull
  public final TextFieldReviewView description;

  @NonNull
  public final TextFieldReviewView detectedBy;

  /**
   * The only file-type view here; every other child field is a TextFieldReviewView.
   */
  @NonNull
  public final FileFieldReviewView documents;

  @NonNull
  public final TextFieldReviewView group;

  @NonNull
  public final TextFieldReviewView manage;

  @NonNull
  public final TextFieldReviewView openDate;

  @NonNull
  public final TextFieldReviewView origin;

  @NonNull
  public final TextFieldReviewView registry;

  @NonNull
  public final TextFieldReviewView typenc;

  @NonNull
  public final TextFieldReviewView workers;

  /**
   * Private so that instances come only from bind, after each of the eleven children has been
   * found.
   */
  private ActivityNoConformidadesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextFieldReviewView analytics, @NonNull TextFieldReviewView description,
      @NonNull TextFieldReviewView detectedBy, @NonNull FileFieldReviewView documents,
      @NonNull TextFieldReviewView group, @NonNull TextFieldReviewView manage,
      @NonNull TextFieldReviewView openDate, @NonNull TextFieldReviewView origin,
      @NonNull TextFieldReviewView registry, @NonNull TextFieldReviewView typenc,
      @NonNull TextFieldReviewView workers) {
    this.rootView = rootView;
    this.analytics = analytics;
    this.description = description;
    this.detectedBy = detectedBy;
    this.documents = documents;
    this.group = group;
    this.manage = manage;
    this.openDate = openDate;
    this.origin = origin;
    this.registry = registry;
    this.typenc = typenc;
    this.workers = workers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConformidadesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is responsible for placing
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConformidadesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog layout's root, not parent; parent
    // only supplies layout parameters. The addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_conformidades_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConformidadesDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks out of this block to the error path with id still set. Order matters
    // for the message: if both group and typenc are absent, group is reported because it is looked
    // up first.
    missingId: {
      id = R.id.analytics;
      TextFieldReviewView analytics = ViewBindings.findChildViewById(rootView, id);
      if (analytics == null) {
        break missingId;
      }

      id = R.id.description;
      TextFieldReviewView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detectedBy;
      TextFieldReviewView detectedBy = ViewBindings.findChildViewById(rootView, id);
      if (detectedBy == null) {
        break missingId;
      }

      id = R.id.documents;
      FileFieldReviewView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.group;
      TextFieldReviewView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.manage;
      TextFieldReviewView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      // The field is named openDate but the id is open_date, matching the form binding; renaming
      // the id in the layout means changing this reference.
      id = R.id.open_date;
      TextFieldReviewView openDate = ViewBindings.findChildViewById(rootView, id);
      if (openDate == null) {
        break missingId;
      }

      id = R.id.origin;
      TextFieldReviewView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.registry;
      TextFieldReviewView registry = ViewBindings.findChildViewById(rootView, id);
      if (registry == null) {
        break missingId;
      }

      id = R.id.typenc;
      TextFieldReviewView typenc = ViewBindings.findChildViewById(rootView, id);
      if (typenc == null) {
        break missingId;
      }

      id = R.id.workers;
      TextFieldReviewView workers = ViewBindings.findChildViewById(rootView, id);
      if (workers == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; another root type fails here
      // with ClassCastException.
      return new ActivityNoConformidadesDialogBinding((LinearLayout) rootView, analytics,
          description, detectedBy, documents, group, manage, openDate, origin, registry, typenc,
          workers);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with that name, so a layout lacking a view fails at bind
    // time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
