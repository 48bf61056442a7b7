/*
 * Bundles a layout inflater, an activity, a ComponenteInterfaz and a start-for-result listener so
 * they travel together as one argument, read back through getters.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.view.LayoutInflater;

import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

public class TypeParamBasic {
	/**
	 * Fields are package-private and not final, so classes in this package can reassign them after
	 * construction.
	 */
	LayoutInflater mInflater;
	Activity context;
	ComponenteInterfaz componenteInterfaz;
	LanzadorPantallas.ListenerStartActivityForResult listStarResul;
	
	public TypeParamBasic(LayoutInflater mInflater, Activity context,
			ComponenteInterfaz componenteInterfaz, 	LanzadorPantallas.ListenerStartActivityForResult listStarResul) {
		this.mInflater = mInflater;
		this.context = context;
		this.componenteInterfaz = componenteInterfaz;
		this.listStarResul = listStarResul;
	}
	
	public LayoutInflater getmInflater() {
		return mInflater;
	}
	
	/**
	 * Returns the Activity itself, typed as Activity rather than a plain Context.
	 */
	public Activity getContext() {
		return context;
	}
	
	public ComponenteInterfaz getComponenteInterfaz() {
		return componenteInterfaz;
	}

	public LanzadorPantallas.ListenerStartActivityForResult getListStarResul() {
		return listStarResul;
	}
}
