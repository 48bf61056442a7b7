/*
 * Supplies address suggestions to an AutoCompleteTextView by geocoding the typed text, and reports
 * the chosen Address to an AddressListener. The filter runs Geocoder.getFromLocationName off the
 * UI thread for at most five results and then refills the adapter when publishing. getView shows
 * each result as one formatted line. On a tap it writes that line into the text field, hides the
 * keyboard and passes the Address on.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.AddressData;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAddressAdapter extends ArrayAdapter<Address> implements Filterable {
	
	private LayoutInflater mInflater;
	private Geocoder mGeocoder;
	AutoCompleteAddressAdapter.AddressListener addressListener;
	/**
	 * Reused buffer, cleared at the start of each format call. getView and the click handler both
	 * run on the UI thread, so their uses of it do not interleave.
	 */
	private StringBuilder mSb = new StringBuilder();
	AutoCompleteTextView editTextAddress;
	Activity activity;
	/**
	 * Extra text appended after the typed query to narrow the geocoding. For example, typing
	 * "Calle Mayor 3" with "Madrid" searches for "Calle Mayor 3 Madrid". A null or empty value
	 * adds nothing.
	 */
	String restoDireccion = null;

    /**
     * ArrayAdapter que se encarga de pintar los resultados que se obtienen en la busqueda de un autocomplete address
     *
     */
    public AutoCompleteAddressAdapter(Activity activity, AutoCompleteTextView editTextAddress, AutoCompleteAddressAdapter.AddressListener addressListener, String restoDireccion) {
        // The resource id -1 is never inflated, because getView supplies its own layout.
        super(activity, -1);
        this.activity = activity;
        this.editTextAddress = editTextAddress;
        mInflater = LayoutInflater.from(activity);
        mGeocoder = new Geocoder(activity);
        this.addressListener = addressListener;
        this.restoDireccion = restoDireccion;
    }

    public interface AddressListener {
    	void tengoAddress(Address address);
    }

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_autocomplete_direccion, null);
        }
        LinearLayout linearLayoutItemDireccion = (LinearLayout) convertView.findViewById(R.id.layoutGeneral);
        TextView titulo = (TextView) convertView.findViewById(R.id.titulo);
        TextView descripcion = (TextView) convertView.findViewById(R.id.descripcion);
        // The description line stays hidden, so each suggestion shows only its formatted title.
        descripcion.setVisibility(View.GONE);
        Address addres = getItem(position);
        titulo.setText(createFormattedAddressFromAddress(addres));
        linearLayoutItemDireccion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					// The text field may be null. The listener is still called with the tapped
					// Address.
					if(editTextAddress != null) {
					editTextAddress.setText(createFormattedAddressFromAddress(getItem(position)));
					Utils.ocultarTeclado(editTextAddress);
				}
				addressListener.tengoAddress(getItem(position));
			}
        });

        return convertView;
    }

    private String createFormattedAddressFromAddress(Address addres) {
        mSb.setLength(0);
        String nombreCalle = "";
        String codigoPostalYCiudad = "";
        String pais2 = "";
        if(addres.getAddressLine(0) !=null){
            nombreCalle = addres.getAddressLine(0);
            mSb.append(nombreCalle);
        }
        if(addres.getAddressLine(1) !=null){
            codigoPostalYCiudad = addres.getAddressLine(1);
            if(mSb.length() > 0){
                mSb.append(", ");
            }
            mSb.append(codigoPostalYCiudad);
        }
        if(addres.getAddressLine(2) !=null){
            pais2 = addres.getAddressLine(2);
            if(mSb.length() > 0){
                mSb.append(", ");
            }
            mSb.append(pais2);
        }

        String ciudad = addres.getLocality();
        String provincia = addres.getSubAdminArea();
        String pais = addres.getCountryName();

        if(mSb.length() == 0){
            int maxAddressLineIndex = addres.getMaxAddressLineIndex();
            for (int i = 0; i < maxAddressLineIndex; i++) {
                mSb.append(addres.getAddressLine(i));

                if (i != maxAddressLineIndex - 1) {
                    mSb.append(", ");
                }
            }
        }
        AddressData addressData = new AddressData();
        addressData.pais2 = pais2;
        addressData.codigoPostalYCiudad = codigoPostalYCiudad;
        addressData.nombreCalle = nombreCalle;
        return mSb.toString();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
            	// A null constraint, a failed lookup (IOException) or a null reply all end as an
            	// empty list, so publishResults always gets a list.
            	List<Address> mLookupResults = null;
                if (constraint != null) {
                    try {
                    	String appendDireccion="";
                        if(restoDireccion!=null && restoDireccion.length()>0){
                            appendDireccion=" "+restoDireccion;
                        }
                        mLookupResults = mGeocoder.getFromLocationName(constraint+appendDireccion, 5);
                    } catch (IOException ignored) {}
                }
                if (mLookupResults == null) {
                    mLookupResults = new ArrayList<>();
                }
                final FilterResults results = new FilterResults();
                results.values = mLookupResults;
                results.count = mLookupResults.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. The previous suggestions are dropped before the new ones
                // are added, and an empty result invalidates the list, leaving the dropdown with
                // nothing to show.
                clear();
                for (Address address : (List<Address>) results.values) {
                    add(address);
                }
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
            	// Text put into the field when the AutoCompleteTextView picks a suggestion: the
            	// first address line, or an empty string for null.
            	if (resultValue == null) {
            		return "";
            	}
            	
            	Address address = (Address) resultValue;
                return address.getAddressLine(0);
            }
        };
    }
}
