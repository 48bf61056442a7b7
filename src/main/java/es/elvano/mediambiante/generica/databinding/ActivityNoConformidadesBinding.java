/*
 * Binds the activity_no_conformidades form layout. inflate builds the tree from the layout, and
 * bind resolves each required child into a final field. The result is either a binding whose
 * fields are all non-null or an exception naming the first missing id. Most fields are
 * InputTextFormComponentView inputs; the rest are one file input, a FormToolbarView, a ScrollView
 * and the root itself. The root is exposed twice, through getRoot and as activityRoot, and both
 * refer to the same LinearLayout.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.elvano.mediambiante.generica.ComponentView.InputFileFormComponentView;
import es.elvano.mediambiante.generica.ComponentView.InputTextFormComponentView;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.applications.ui.component.FormToolbarView;

public final class ActivityNoConformidadesBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the cast root, not from a child lookup, so no
   * missing-id check applies to it.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final InputTextFormComponentView analytics;

  @NonNull
  public final InputTextFormComponentView description;

  @NonNull
  public final InputTextFormComponentView detectedBy;

  /**
   * The only file input in this form; every other input field here is an
   * InputTextFormComponentView.
   */
  @NonNull
  public final InputFileFormComponentView documents;

  @NonNull
  public final FormToolbarView formToolbar;

  @NonNull
  public final InputTextFormComponentView group;

  @NonNull
  public final InputTextFormComponentView manage;

  @NonNull
  public final InputTextFormComponentView openDate;

  @NonNull
  public final InputTextFormComponentView origin;

  @NonNull
  public final InputTextFormComponentView registry;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final InputTextFormComponentView typenc;

  @NonNull
  public final InputTextFormComponentView workers;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityNoConformidadesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull InputTextFormComponentView analytics,
      @NonNull InputTextFormComponentView description,
      @NonNull InputTextFormComponentView detectedBy, @NonNull InputFileFormComponentView documents,
      @NonNull FormToolbarView formToolbar, @NonNull InputTextFormComponentView group,
      @NonNull InputTextFormComponentView manage, @NonNull InputTextFormComponentView openDate,
      @NonNull InputTextFormComponentView origin, @NonNull InputTextFormComponentView registry,
      @NonNull ScrollView scrollview, @NonNull InputTextFormComponentView typenc,
      @NonNull InputTextFormComponentView workers) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.analytics = analytics;
    this.description = description;
    this.detectedBy = detectedBy;
    this.documents = documents;
    this.formToolbar = formToolbar;
    this.group = group;
    this.manage = manage;
    this.openDate = openDate;
    this.origin = origin;
    this.registry = registry;
    this.scrollview = scrollview;
    this.typenc = typenc;
    this.workers = workers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConformidadesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConformidadesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; parent only
    // supplies layout parameters. The addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_conformidades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConformidadesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: a null lookup breaks to the code after it with id naming the view that was
    // missing. Lookups run in the listed order, so if both analytics and workers are absent,
    // analytics is reported.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check runs.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.analytics;
      InputTextFormComponentView analytics = ViewBindings.findChildViewById(rootView, id);
      if (analytics == null) {
        break missingId;
      }

      id = R.id.description;
      InputTextFormComponentView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detectedBy;
      InputTextFormComponentView detectedBy = ViewBindings.findChildViewById(rootView, id);
      if (detectedBy == null) {
        break missingId;
      }

      id = R.id.documents;
      InputFileFormComponentView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.formToolbar;
      FormToolbarView formToolbar = ViewBindings.findChildViewById(rootView, id);
      if (formToolbar == null) {
        break missingId;
      }

      id = R.id.group;
      InputTextFormComponentView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.manage;
      InputTextFormComponentView manage = ViewBindings.findChildViewById(rootView, id);
      if (manage == null) {
        break missingId;
      }

      // The field is named openDate but the id is open_date, while detectedBy and formToolbar use
      // camelCase ids; renaming an id in the layout means changing the R.id reference here as
      // well.
      id = R.id.open_date;
      InputTextFormComponentView openDate = ViewBindings.findChildViewById(rootView, id);
      if (openDate == null) {
        break missingId;
      }

      id = R.id.origin;
      InputTextFormComponentView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.registry;
      InputTextFormComponentView registry = ViewBindings.findChildViewById(rootView, id);
      if (registry == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.typenc;
      InputTextFormComponentView typenc = ViewBindings.findChildViewById(rootView, id);
      if (typenc == null) {
        break missingId;
      }

      id = R.id.workers;
      InputTextFormComponentView workers = ViewBindings.findChildViewById(rootView, id);
      if (workers == null) {
        break missingId;
      }

      // rootView and activityRoot are passed as the same object, so both fields alias the root.
      return new ActivityNoConformidadesBinding((LinearLayout) rootView, activityRoot, analytics,
          description, detectedBy, documents, formToolbar, group, manage, openDate, origin,
          registry, scrollview, typenc, workers);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; callers that catch it get the resource name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
