/*
 * Binds the activity_verificar_rfid layout, whose LinearLayout root holds image buttons, editable
 * fields, labels and a map view, all required. inflate builds the tree and passes its root to
 * bind. bind looks up the children by id in a fixed order and builds the binding only when every
 * lookup succeeds. Otherwise it throws, naming the first id not found. The binding stores
 * references only and never changes the views.
 */
package es.elvano.mediambiante.generica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import es.elvano.mediambiante.generica.R;

/**
 * The constructor is private, so every instance comes from bind and has all fields non-null.
 */
public final class ActivityVerificarRfidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cleanCalca;

  @NonNull
  public final ImageButton cleanRoute;

  @NonNull
  public final EditText contentCalca;

  @NonNull
  public final EditText contentDate;

  @NonNull
  public final EditText contentLatitude;

  @NonNull
  public final EditText contentLongitude;

  @NonNull
  public final EditText contentRfid;

  @NonNull
  public final EditText contentRoute;

  /**
   * bind only finds this view and stores it; it does nothing else to the map.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView titleCalca;

  @NonNull
  public final TextView titleDate;

  @NonNull
  public final TextView titleLatitude;

  @NonNull
  public final TextView titleLongitude;

  @NonNull
  public final TextView titleMap;

  @NonNull
  public final TextView titleRecorrido;

  /**
   * Argument order must match the list bind passes; the constructor stores views without checking
   * them.
   */
  private ActivityVerificarRfidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cleanCalca, @NonNull ImageButton cleanRoute,
      @NonNull EditText contentCalca, @NonNull EditText contentDate,
      @NonNull EditText contentLatitude, @NonNull EditText contentLongitude,
      @NonNull EditText contentRfid, @NonNull EditText contentRoute, @NonNull MapView map,
      @NonNull TextView titleCalca, @NonNull TextView titleDate, @NonNull TextView titleLatitude,
      @NonNull TextView titleLongitude, @NonNull TextView titleMap,
      @NonNull TextView titleRecorrido) {
    this.rootView = rootView;
    this.cleanCalca = cleanCalca;
    this.cleanRoute = cleanRoute;
    this.contentCalca = contentCalca;
    this.contentDate = contentDate;
    this.contentLatitude = contentLatitude;
    this.contentLongitude = contentLongitude;
    this.contentRfid = contentRfid;
    this.contentRoute = contentRoute;
    this.map = map;
    this.titleCalca = titleCalca;
    this.titleDate = titleDate;
    this.titleLatitude = titleLatitude;
    this.titleLongitude = titleLongitude;
    this.titleMap = titleMap;
    this.titleRecorrido = titleRecorrido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificarRfidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificarRfidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false because with true the inflater returns the parent, not the root
    // bind needs.
    View root = inflater.inflate(R.layout.activity_verificar_rfid, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificarRfidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and the first null breaks out. If clean_route and map are both
    // absent, only clean_route is reported.
    missingId: {
      // Resource ids here use underscores while the fields are camelCase; R.id.clean_calca becomes
      // cleanCalca.
      id = R.id.clean_calca;
      ImageButton cleanCalca = ViewBindings.findChildViewById(rootView, id);
      if (cleanCalca == null) {
        break missingId;
      }

      id = R.id.clean_route;
      ImageButton cleanRoute = ViewBindings.findChildViewById(rootView, id);
      if (cleanRoute == null) {
        break missingId;
      }

      id = R.id.content_calca;
      EditText contentCalca = ViewBindings.findChildViewById(rootView, id);
      if (contentCalca == null) {
        break missingId;
      }

      id = R.id.content_date;
      EditText contentDate = ViewBindings.findChildViewById(rootView, id);
      if (contentDate == null) {
        break missingId;
      }

      id = R.id.content_latitude;
      EditText contentLatitude = ViewBindings.findChildViewById(rootView, id);
      if (contentLatitude == null) {
        break missingId;
      }

      id = R.id.content_longitude;
      EditText contentLongitude = ViewBindings.findChildViewById(rootView, id);
      if (contentLongitude == null) {
        break missingId;
      }

      id = R.id.content_rfid;
      EditText contentRfid = ViewBindings.findChildViewById(rootView, id);
      if (contentRfid == null) {
        break missingId;
      }

      id = R.id.content_route;
      EditText contentRoute = ViewBindings.findChildViewById(rootView, id);
      if (contentRoute == null) {
        break missingId;
      }

      // The map must be a MapView or the assignment fails with ClassCastException.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.title_calca;
      TextView titleCalca = ViewBindings.findChildViewById(rootView, id);
      if (titleCalca == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_latitude;
      TextView titleLatitude = ViewBindings.findChildViewById(rootView, id);
      if (titleLatitude == null) {
        break missingId;
      }

      id = R.id.title_longitude;
      TextView titleLongitude = ViewBindings.findChildViewById(rootView, id);
      if (titleLongitude == null) {
        break missingId;
      }

      id = R.id.title_map;
      TextView titleMap = ViewBindings.findChildViewById(rootView, id);
      if (titleMap == null) {
        break missingId;
      }

      id = R.id.title_recorrido;
      TextView titleRecorrido = ViewBindings.findChildViewById(rootView, id);
      if (titleRecorrido == null) {
        break missingId;
      }

      // All fifteen children were found, so the root is cast last; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityVerificarRfidBinding((LinearLayout) rootView, cleanCalca, cleanRoute,
          contentCalca, contentDate, contentLatitude, contentLongitude, contentRfid, contentRoute,
          map, titleCalca, titleDate, titleLatitude, titleLongitude, titleMap, titleRecorrido);
    }
    // Reached only by a break; turns the stored id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails at bind time with a message naming it, instead of failing later at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
