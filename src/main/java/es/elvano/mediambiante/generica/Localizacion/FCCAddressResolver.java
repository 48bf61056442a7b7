/*
 * Turns coordinates into postal addresses. getAddressFromLocation asks the platform Geocoder for
 * one result and keeps the last coordinate and address in static fields shared by every instance.
 * resolve queues a listener and runs that lookup in an AddressLoader. The loader retries failures
 * until a shared counter reaches three, then sends either the address and a joined text or nulls
 * to every queued listener, clearing the queue either way. getDireccion gives the same text
 * synchronously, and getAddressFromLocationByGet is a separate blocking lookup against the Google
 * geocoding web service.
 */
package es.elvano.mediambiante.generica.Localizacion;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.UtilsServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FCCAddressResolver {

	private static final String LOG_TAG = FCCAddressResolver.class.getSimpleName();
	private AddressLoader myLoader = new AddressLoader();
	Context context;

	public FCCAddressResolver(Context context) {
		super();
		this.context = context;
	}

	public interface FCCAddressListener {
		void onAddressResolved(Address address);

		void onAddressResolvedString(String address);
	}

	private ArrayList<FCCAddressListener> addressListeners = new ArrayList<>();
	/**
	 * Static, so this one-entry cache and the failure counter are shared by every resolver.
	 */
	private static FCCLatLng lastLatLng;
	private static Address lastAddress;
	private static int counter;

	public Address getAddressFromLocation(FCCLatLng _lastLatLng) {
		// FCCLatLng does not override equals, so the cache hits only when the same object is
		// passed again.
		if (lastLatLng != null && lastLatLng.equals(_lastLatLng)) {
			return lastAddress;
		}
		// The key is stored before the lookup; after a null result AddressLoader clears both, so a
		// retry looks up again.
		lastLatLng = _lastLatLng;
		lastAddress = null;
		Address ret = null;
		if (!UtilsServer.isInternetEnabled(context)) {
			return ret;
		}
		try {
			Geocoder geocoder = new Geocoder(context, Locale.getDefault());
			// Blocking call: resolve runs it on the AsyncTask background thread, getDireccion on
			// the caller's thread. Any failure is logged and yields null.
			List<Address> addresses = geocoder.getFromLocation(_lastLatLng.getLatitude(), _lastLatLng.getLongitude(), 1);
			if (addresses != null) {
				if (addresses.size() > 0) {
					ret = addresses.get(0);
					lastAddress = ret;
				}
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getLocalizedMessage());
		}
		return ret;
	}

	/**
	 * Blocking HTTP call, so on Android it must run off the main thread. Returns null on a non-200
	 * code, a missing body, a status other than OK or a read or parse error, and an empty list
	 * when OK has no results.
	 */
	public static List<Address> getAddressFromLocationByGet(double lat, double lng){
		OkHttpClient client = new OkHttpClient.Builder().build();
		HttpUrl url = HttpUrl.parse("http://maps.googleapis.com/maps/api/geocode/json")
				.newBuilder()
				.addQueryParameter("latlng", lat + "," + lng)
				.addQueryParameter("sensor", "true")
				.addQueryParameter("language", "ES")
				.build();

		Request request =  new Request.Builder()
				.url(url)
				.get()
				.header("Content-Type", "application/json")
				.build();

		List<Address> result = null;
		try (Response response = client.newCall(request).execute()) {
			if (response.code() == 200) {
				String jsonData;
				if (response.body() != null) {
					jsonData = response.body().string();
				} else {
					jsonData = null;
				}

				if (jsonData != null) {
					JSONObject respuesta = new JSONObject(jsonData);
					if ("OK".equalsIgnoreCase(respuesta.getString("status"))){
						JSONArray resultadosJson = respuesta.getJSONArray("results");
						result = new ArrayList<>(resultadosJson.length());
						for (int i = 0; i < resultadosJson.length(); i++) {
							String direccion = resultadosJson.getJSONObject(i).getString("formatted_address");
							Address address = new Address(Locale.getDefault());
							address.setAddressLine(0, direccion);
							result.add(address);
						}
					}
				}
			}

		}catch (IOException | JSONException ex){
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Example: lines A and B followed by the android_espania_mayuscula text give "A, B": each kept
	 * line is prefixed by a comma and space, and the first two characters are cut. A null address
	 * fails inside the try, giving the empty string.
	 */
	public String getDireccion(FCCLatLng fccLatLng) {
		String res = "";
		try {
			Address lastAddress = getAddressFromLocation(fccLatLng);
			for (int i = 0; i <= lastAddress.getMaxAddressLineIndex(); i++) {
				if (!(i == lastAddress.getMaxAddressLineIndex() && lastAddress.getAddressLine(i)
						.equalsIgnoreCase(context.getString(R.string.android_espania_mayuscula)))) {
					res += ", ";
					res += lastAddress.getAddressLine(i);
				}
			}
			if (res.length() > 2) {
				res = res.substring(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Resuelve una direccion a partir de un location solicitando una nueva peticion al Geocoder y
	 * almacenandola en un cache.
	 *
	 * @param fccLatLng localizacion de la cual queremos saber su direccion
	 * @param listener  listener al que se notifica la direccion resuelta
	 */
	public void resolve(FCCLatLng fccLatLng, FCCAddressListener listener) {
		// Queued before any check, so listeners left from earlier calls are served by whichever
		// result comes next.
		addressListeners.add(listener);

		if (!UtilsServer.isInternetEnabled(context)) {
			Toast.makeText(context, R.string.android_no_internet_try_later, Toast.LENGTH_SHORT).show();
			for (FCCAddressListener addressListener : addressListeners) {
				addressListener.onAddressResolved(null);
				addressListener.onAddressResolvedString(null);
			}
			addressListeners.clear();
			return;
		}
		// A zero latitude or longitude counts as no position: the listener is dropped without
		// being called.
		if (fccLatLng != null && fccLatLng.getLatitude() != 0 && fccLatLng.getLongitude() != 0) {
			myLoader.cancel(true);
			myLoader = new AddressLoader();
			myLoader.execute(fccLatLng);
		} else {
			addressListeners.remove(listener);
		}
	}

	private class AddressLoader extends AsyncTask<FCCLatLng, Void, Address> {
		FCCLatLng pos = null;

		@Override
		protected Address doInBackground(FCCLatLng... params) {
			pos = params[0];
			return getAddressFromLocation(pos);
		}

		@Override
		protected void onPostExecute(Address result) {
			super.onPostExecute(result);
			if (isCancelled()) {
				return;
			}
			// On failure the static counter grows. Below three the same position is retried; at
			// three it resets and every listener gets nulls. Starting from zero, that is three
			// lookups before giving up.
			if (result == null) {
				lastLatLng = null;
				lastAddress = null;
				counter++;
				if (counter >= 3) {
					counter = 0;
					Toast.makeText(context, context.getString(R.string.android_server_unavailable), Toast.LENGTH_SHORT).show();
					for (FCCAddressListener addressListener : addressListeners) {
						addressListener.onAddressResolved(null);
						addressListener.onAddressResolvedString(null);
					}
					addressListeners.clear();
				} else {
					myLoader.cancel(true);
					myLoader = new AddressLoader();
					myLoader.execute(pos);
				}
				return;
			}

			// A success resets the shared failure count.
			counter = 0;

			String res = "";
			for (int i = 0; i <= result.getMaxAddressLineIndex(); i++) {
				if (!(i == result.getMaxAddressLineIndex() && result.getAddressLine(i)
						.equalsIgnoreCase(context.getString(R.string.android_espania_mayuscula)))) {
					res += ", ";
					res += result.getAddressLine(i);
				}
			}
			if (res.length() > 2) {
				res = res.substring(2);
			}

			for (FCCAddressListener addressListener : addressListeners) {
				addressListener.onAddressResolved(result);
				addressListener.onAddressResolvedString(res);
			}
			// Listeners are one-shot and must be added again for the next resolve.
			addressListeners.clear();
		}
	}
}
