/*
 * Screen that gathers one RFID tag read, the device's current position, and a typed vehicle code
 * (calca) and route, then submits them for validation through RfidValidationService. Reader
 * callbacks (refresca*) write the tag into the read-only RFID field, and the espera* checks choose
 * which reader to listen to from a stored preference. A location listener and the map-ready
 * callback both feed updateLocation, which fills the coordinate fields and moves the map. send
 * checks every field, stores calca and route in private preferences, and posts the request; the
 * OkHttp callback returns to the main thread to hide the spinner and either show an error or
 * restart the screen.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Localizacion.FCCLocationManager;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.common.NfcData;
import es.elvano.mediambiante.generica.threads.MainThreadExecutor;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Permite validar tags rfid
 */
public class RfidVerifierActivity extends ActivityPadre {
    private static final String TAG = "RfidVerifierActivity";

    public static final int ANDROID_TITLE_VERIFY = R.string.android_title_verify;
    private static final int APP_PREFERENCES_ID = 1;
    public static final String EMPTY_TEXT = "";
    public static final String CALCA = "calca";
    public static final String RECORRIDO = "recorrido";

    private ImageButton sendButtonView;
    private SharedPreferences preferences;
    private ProgressDialog progressDialog;

    private RfidValidationService service;

    /**
     * Captured once per activity instance, shown in the date field and sent as the read time.
     * Because onSuccess restarts the activity, each new submission gets a fresh value.
     */
    private long currentTime = System.currentTimeMillis();

    private EditText dateTimeView;
    private EditText latitudeView;
    private EditText longitudeView;
    private EditText rfidView;
    private EditText vehicleCodeView;
    private EditText routeView;

    private ImageButton cleanRouteView;
    private ImageButton cleanCalcaView;

    private MapView mapView;
    private GoogleMap googleMap;
    private Marker marker;

    private FCCLocationManager locationManager;
    private FCCLatLng currentLocation;

    /**
     * OkHttp delivers callback results on a worker thread, so every UI change made from the
     * callback is posted through this executor.
     */
    private MainThreadExecutor mainThreadExecutor = MyApp.getInstance().getMainThreadExecutor();
    /**
     * Only position changes matter here; the timeout notifications are ignored and the fields keep
     * their last values.
     */
    private FCCLocationManager.FCCLocationListener locationListener = new FCCLocationManager.FCCLocationListener() {
        @Override
        public void onLocationChanged(FCCLatLng fccLatLng, Location location) {
            currentLocation = fccLatLng;
            updateLocation();
        }

        @Override
        public void onTimeoutWithLocation(FCCLatLng fccLatLng, Location location) {
        }

        @Override
        public void onTimeoutWithoutLocation() {
        }
    };

    /**
     * Gestures are turned off so the map only follows the device position. updateLocation is
     * called here because a location may already have arrived before the map was ready.
     */
    private final OnMapReadyCallback mapReadyCallback = googleMap -> {
        RfidVerifierActivity.this.googleMap = googleMap;
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setMapToolbarEnabled(false);

        updateLocation();
    };
    /**
     * onResponse reads isSuccessful before closing the response, which releases it without reading
     * the body. Any HTTP status outside the 2xx range gets the same error toast as a network
     * failure.
     */
    private Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            mainThreadExecutor.post(() -> {
                showToast(R.string.android_error_validate_rfid);
                hideLoading();
            });

        }

        @Override
        public void onResponse(Call call, Response response) {
            Log.i(TAG, "onResponse: " + response.toString());
            final boolean successful = response.isSuccessful();
            response.close();
            mainThreadExecutor.post(() -> {
                hideLoading();

                if (successful) {
                    onSuccess();
                } else {
                    showToast(R.string.android_error_validate_rfid);
                }
            });

        }
    };
    /**
     * Both watchers only show or hide the clear button next to their field, which stays visible
     * while the field has text.
     */
    private TextWatcher calcaTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            computeVisibility(s.toString(), cleanCalcaView);
        }
    };
    private TextWatcher routeTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            computeVisibility(s.toString(), cleanRouteView);
        }
    };

    /**
     * Permite la inicialización de la actividad
     *
     * @param savedInstanceState Bundle de la actividad
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verificar_rfid);

        super.onCreateBegin();

        // Order matters here: preferences must be opened before initializeViews, which restores
        // calca and route from them.
        preferences = getSharedPreferences("temp_preferences", MODE_PRIVATE);

        initializeViews(savedInstanceState);

        initActionBar();

        locationManager = new FCCLocationManager(this);
        // The location manager must exist before this call. A last known fix, if any, seeds
        // currentLocation so the fields can be filled before startLocation reports its first
        // update.
        initializeLocation();
        locationManager.startLocation(FCCLocationManager.CONFIG_PRECISION_ALTA, locationListener, -1);

        AppPreferenceManager.printPreferences(this);

        ParamLlamadaServidor paramLlamada = getParamGenericosLllamadaServidor();
        // The service keeps the server call parameters fetched here and uses them for every
        // request it sends.
        service = new RfidValidationService(paramLlamada);

        super.onCreateEnd();
    }

    private void initializeLocation() {
        // When there is no previous fix, currentLocation stays null and updateLocation does
        // nothing until the listener reports a position.
        FCCLatLng location = locationManager.getLastKnownLocation();
        if (location != null) {
            currentLocation = location;
        }
    }

    /**
     * Inicializa la action bar
     */
    public void initActionBar() {
        {
            // Replaces the default title with a custom view. Its title text and icon are set
            // below, and its image button becomes the send action.
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null);
            LinearLayout.LayoutParams default_layout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            v.setLayoutParams(default_layout);
            actionBar.setCustomView(v);
            Toolbar parent = (Toolbar) v.getParent();
            // The custom view's parent is cast to a Toolbar; clearing its content insets lets the
            // custom view span the full width.
            parent.setContentInsetsAbsolute(0, 0);

            ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo)).setText(ANDROID_TITLE_VERIFY);
            Utils.setImageFromFileOrDefault(this,
                    (ImageView) (getSupportActionBar().getCustomView().findViewById(R.id.imageTitle)), EMPTY_TEXT, R.mipmap.ic_launcher, false);
            getSupportActionBar().setTitle(ANDROID_TITLE_VERIFY);

            // Agrego boton enviar al menu
            sendButtonView = (ImageButton) getSupportActionBar().getCustomView().findViewById(R.id.imageButton);

            // The send icon name is looked up from the database cache, with ic_ok as the fallback
            // image.
            String nombreIcono = Database.nombreIconoCache(20053, this);
            Utils.setImageFromFileOrDefault(this, sendButtonView, nombreIcono, R.mipmap.ic_ok, false);

            sendButtonView.setVisibility(View.VISIBLE);
            sendButtonView.setOnClickListener(v1 -> send());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeViews(Bundle savedInstanceState) {
        dateTimeView = findViewById(R.id.content_date);
        latitudeView = findViewById(R.id.content_latitude);
        longitudeView = findViewById(R.id.content_longitude);
        rfidView = findViewById(R.id.content_rfid);
        vehicleCodeView = findViewById(R.id.content_calca);
        routeView = findViewById(R.id.content_route);
        cleanRouteView = findViewById(R.id.clean_route);
        cleanCalcaView = findViewById(R.id.clean_calca);

        // Restores the calca and route saved by the last valid send. The clear buttons' visibility
        // is computed directly here because the text watchers are attached only in onResume.
        vehicleCodeView.setText(preferences.getString(CALCA, EMPTY_TEXT));
        routeView.setText(preferences.getString(RECORRIDO, EMPTY_TEXT));
        computeVisibility(vehicleCodeView.getText().toString(), cleanCalcaView);
        computeVisibility(routeView.getText().toString(), cleanRouteView);

        cleanRouteView.setOnClickListener(v -> routeView.setText(EMPTY_TEXT));
        cleanCalcaView.setOnClickListener(v -> vehicleCodeView.setText(EMPTY_TEXT));

        // The IME next action on the calca field moves focus to the route field; other actions are
        // left to default handling.
        vehicleCodeView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                routeView.requestFocus();
                return true;
            } else {
                return false;
            }
        });

        // The IME send action on the route field hides the keyboard and submits, just like the
        // toolbar send button.
        routeView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                RfidVerifierActivity.this.send();

                return true;
            } else {
                return false;
            }
        });

        // TYPE_NULL stops the soft keyboard from editing these fields; only code fills them, from
        // the clock, the location and the reader callbacks.
        disableEditTexts(dateTimeView, latitudeView, longitudeView, rfidView);

        mapView = findViewById(R.id.map);
        // MapView must receive the activity lifecycle events: onCreate here, and onStart,
        // onResume, onPause, onStop and onDestroy in the overrides below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(mapReadyCallback);

        dateTimeView.setText(Utils.dateLongToDatetimeString(currentTime));
    }

    private void disableEditTexts(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        locationManager.onResume();

        mapView.onResume();

        // Watchers are added here and removed in onPause, so each resume attaches them once. They
        // are added after the restored text was set, so the restore does not trigger them.
        vehicleCodeView.addTextChangedListener(calcaTextWatcher);
        routeView.addTextChangedListener(routeTextWatcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates resume in onResume and stop here.
        locationManager.onStop();
        mapView.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

        vehicleCodeView.removeTextChangedListener(calcaTextWatcher);
        routeView.removeTextChangedListener(routeTextWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * This needs both the map and a position, so it is called from the map-ready callback and from
     * the location listener, and whichever arrives last does the work. It also writes the latitude
     * and longitude fields that send requires, so without a fix send rejects the form.
     */
    private void updateLocation() {
        if (googleMap != null && currentLocation != null) {
            CameraPosition cameraPosition = CameraPosition.builder()
                    .target(currentLocation.getLocationGoogle())
                    .zoom(18f)
                    .build();

            latitudeView.setText(String.valueOf(currentLocation.getLatitude()));
            longitudeView.setText(String.valueOf(currentLocation.getLongitude()));
            updateMarker(currentLocation.getLocationGoogle());

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

    }

    /**
     * A single marker is created on the first fix and then moved, so repeated updates never add
     * more markers.
     */
    private void updateMarker(LatLng location) {
        if (marker == null) {
            marker = googleMap.addMarker(new MarkerOptions().position(location));
        } else {
            marker.setPosition(location);
        }
    }

    /**
     * Each reader callback writes the tag it read into the RFID field, replacing any earlier read;
     * send takes whatever value is there.
     */
    @Override
    public void refrescaRfidMobaBtr2(String rfid) {
        super.refrescaRfidMobaBtr2(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaRfid(String rfid) {
        super.refrescaRfid(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaRfid125Mini(String rfid) {
        super.refrescaRfid125Mini(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaRfid125Chafon(String rfid) {
        super.refrescaRfid125Chafon(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaRfid134Chafon(String rfid) {
        super.refrescaRfid134Chafon(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaUhf(String rfid) {
        super.refrescaUhf(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaNfc(String rfid) {
        super.refrescaNfc(rfid);
        rfidView.setText(rfid);
    }

    @Override
    public void refrescaNfc(NfcData rfid) {
        rfidView.setText(rfid.getTag());
    }

    @Override
    public void refrescaItos(String rfid) {
        super.refrescaItos(rfid);
        rfidView.setText(rfid);
    }

    /**
     * direccion is compared, ignoring case, with three action strings. The connected and
     * disconnected ones only show a toast, and only the read one puts entorno into the RFID field.
     */
    @Override
    public void refrescaUhfXminnov(String direccion, String entorno) {
        super.refrescaUhfXminnov(direccion, entorno);
        if (direccion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_CONECTADO")) {
            Toast.makeText(this, "Xminnov Band CONECTADO", Toast.LENGTH_SHORT).show();
        } else if (direccion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_DESCONECTADO")) {
            Toast.makeText(this, "Xminnov Band DESCONECTADO", Toast.LENGTH_SHORT).show();
        }else if (direccion.equalsIgnoreCase("es.elvano.medioambiente.XMINNOV_UHF_LEIDO")) {
            rfidView.setText(entorno);
        }
    }

    @Override
    public void refrescaBaronA8R5R20(String rfidBaronA8R5R20) {
        super.refrescaBaronA8R5R20(rfidBaronA8R5R20);
        rfidView.setText(rfidBaronA8R5R20);
    }

    /**
     * Each espera* check reports whether the reader selected in preferences matches one of its
     * codes. A code can match several checks: for example, a stored "4" makes both esperaRFID and
     * esperaNFC true.
     */
    @Override
    public boolean esperaRfidMobaBtr2() {
        return isWaitingForDevice("16", "17");
    }

    @Override
    public boolean esperaRfid134Chafon() {
        return isWaitingForDevice("13", "15");
    }

    @Override
    public boolean esperaRfid125Chafon() {
        return isWaitingForDevice("12", "14");
    }

    @Override
    public boolean esperaRfid125Mini() {
        return isWaitingForDevice("8", "10");
    }

    @Override
    public boolean esperaUHF() {
        // Same result as a single isWaitingForDevice call with both codes.
        return isWaitingForDevice("7") || isWaitingForDevice("20");
    }

    @Override
    public boolean esperaRFID() {
        return isWaitingForDevice("1", "4");
    }

    @Override
    public boolean esperaNFC() {
        return isWaitingForDevice("3", "6", "4");
    }

    @Override
    public boolean esperaRfidItos() {
        return isWaitingForDevice("21");
    }

    @Override
    public boolean esperaUHFXminnov() {
        return isWaitingForDevice("22");
    }

    @Override
    public boolean esperaBaronA8R5R20() {
        return isWaitingForDevice("23");
    }

    /**
     * Reads the "1_selecciona_leyendo_tag" preference, defaulting to "0", and returns true on a
     * case-insensitive match with any given code. No check here lists "0", so while the preference
     * is unset every espera* method returns false.
     */
    @SuppressLint("ApplySharedPref")
    private boolean isWaitingForDevice(String... deviceCode) {
        String seleccionaLeyendoTag = AppPreferenceManager.getValueStringGeneric(RfidVerifierActivity.this, "1_selecciona_leyendo_tag", "0");
        for (String code : deviceCode) {
            if (code.equalsIgnoreCase(seleccionaLeyendoTag) ) {
                return true;
            }
        }
        return false;
    }

    private void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void send() {
        // Every field is checked rather than stopping at the first failure. All empty fields are
        // highlighted together, one toast is shown per missing field, and an empty latitude or
        // longitude shows the location message.
        boolean valid = true;

        String rfid = rfidView.getText().toString();
        if (TextUtils.isEmpty(rfid)) {
            valid = false;
            showErrorView(rfidView);
            showToast(R.string.android_error_no_rfid);
        }

        String latitud = latitudeView.getText().toString();
        if (TextUtils.isEmpty(latitud)) {
            valid = false;
            showErrorView(latitudeView);
            showToast(R.string.android_error_no_location);
        }

        String longitud = longitudeView.getText().toString();
        if (TextUtils.isEmpty(longitud)) {
            valid = false;
            showErrorView(longitudeView);
            showToast(R.string.android_error_no_location);
        }

        String calca = vehicleCodeView.getText().toString();
        if (TextUtils.isEmpty(calca)) {
            valid = false;
            showErrorView(vehicleCodeView);
            showToast(R.string.android_error_no_calca);
        }

        String route = routeView.getText().toString();
        if (TextUtils.isEmpty(route)) {
            valid = false;
            showErrorView(routeView);
            showToast(R.string.android_error_no_route);
        }

        // Only a fully filled form is sent. apply updates the in-memory preferences at once and
        // writes to disk in the background, so the screen restarted by onSuccess reads the new
        // calca and route.
        if (valid) {
            preferences.edit().putString(CALCA, vehicleCodeView.getText().toString())
                    .putString(RECORRIDO, routeView.getText().toString())
                    .apply();

            showLoading();
            // The request carries currentTime, the time this screen instance was created, not the
            // time of the tap.
            service.validateTag(new RfidValidationService.RfidValidationModel(
                    rfid,
                    currentTime,
                    latitud,
                    longitud,
                    route,
                    calca
            ), callback);
        }
    }

    /**
     * The dialog is created once and reused. It cannot be cancelled, so it stays until hideLoading
     * runs from the network callback.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.android_send));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    /**
     * This does nothing if showLoading was never called.
     */
    private void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Restarts this screen with its own intent and finishes the current one. This clears the tag,
     * takes a new time and reloads the location, while calca and route come back from preferences.
     */
    private void onSuccess() {
        Toast.makeText(this, R.string.android_ok, Toast.LENGTH_SHORT).show();
        startActivity(getIntent());
        finish();
    }

    /**
     * Maps each highlighted parent view to the background it had before the error; an entry exists
     * only while that highlight is pending.
     */
    private final HashMap<View, Drawable> backgroundsBeforeError = new HashMap<>();

    /**
     * Highlights the field's parent with the error drawable for 1000 ms, then restores it.
     * Example: two failed sends come 300 ms apart on the same field. The first saves the original
     * background; the second finds the entry and reuses it instead of saving the error drawable,
     * so the timers at 1000 ms and 1300 ms both restore the original.
     */
    private void showErrorView(EditText editText) {
        // The Handler binds to the looper of the calling thread, which is the main thread when
        // send runs from the UI.
        final Handler handler = new Handler();
        ViewGroup viewGroup = (ViewGroup) editText.getParent();
        // A parent still showing the error keeps the background saved before it.
        final Drawable bg = backgroundsBeforeError.containsKey(viewGroup) ? backgroundsBeforeError.get(viewGroup) : viewGroup.getBackground();
        backgroundsBeforeError.put(viewGroup, bg);

        viewGroup.setBackground(ContextCompat.getDrawable(this, R.drawable.button_selector_error));

        handler.postDelayed(() -> {
            backgroundsBeforeError.remove(viewGroup);
            // Views are left untouched once the activity is finishing.
            if (!isFinishing()) {
                viewGroup.setBackground(bg);
            }
        }, 1000);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as text
     * appears or is cleared.
     */
    private void computeVisibility(String text, View view) {
        int visibility = TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE;
        view.setVisibility(visibility);
    }
}
