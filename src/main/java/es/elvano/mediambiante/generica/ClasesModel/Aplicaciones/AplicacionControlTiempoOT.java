/*
 * Registers an application with id 21 and code "A21" that has no support tables, an empty support
 * name and null support parameters. Everything it offers comes from the single screen 800006,
 * mapped to module "211", plus one mandatory preference field whose display name, key and default
 * are all taken from string resources.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
 * Módulo de gestión de tiempos
 */
public class AplicacionControlTiempoOT extends Aplicacion {

	public AplicacionControlTiempoOT () {
		super(21,"A21");
	}
	/**
	 * Returns a fresh empty list rather than null, so callers iterating the tables see no entries.
	 */
	@Override
	public ArrayList<TablaEditor> getSoporteListaTablas(String prefijo) {
		//nada
		return new ArrayList<TablaEditor>();
	}

	@Override
	public String getSoporteNombrePrivate() {
		return "";
	}

	@Override
	public Map<String, String> getSoporteParametrosPrivate(String prefijoTabla, Context context) {
		// Null rather than an empty map; callers of this method must handle both forms, since
		// other applications return a map.
		return null;
	}

	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_control_tiempo_ot);
	}

	@Override
	public LinkedList<Pantalla> getPantallasActivas(Context context) {
		LinkedList<Pantalla> listaPantallasActivas = new LinkedList<Pantalla>();
		listaPantallasActivas.add(Pantalla.newInstance(800006));

		return listaPantallasActivas;
	}

	@Override
	public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listaPantallasActivas, Context context) {
		PreferenceAppParams lisPantallasConPreferencias = new PreferenceAppParams();
		// Filled from the given screens with no null check, and the field below is added in every
		// case.
		lisPantallasConPreferencias.setListPreferencesAppFromPantallasActivas(listaPantallasActivas, context);
		CampoPreferencias cp = new CampoPreferencias();
		cp.setIdAsociado(5);
		cp.setNombreMostrar(context.getString(R.string.android_descarga_auto_datos_inicales));
		// The stored preference key comes from a string resource, so changing that resource
		// changes where the value is saved and read.
		cp.setEtiqueta(context.getString(R.string.android_key_descarga_auto_datos_inicales));
		cp.setValorDefault(context.getString(R.string.android_default_descarga_auto_datos_inicales));
		// Only this field gets a lower bound, attached as 0.0 on the field.
		cp.setValorMinimo(0.0);
		cp.setObligatorio(true);
		LinkedList<CampoPreferencias> ll = new LinkedList<CampoPreferencias>();
		ll.add(cp);
		lisPantallasConPreferencias.getCamposConfigurables().addAll(ll);
		return lisPantallasConPreferencias;
	}
	
	@Override
	public List<SubApplicationRelation> appModulesMapping() {
		return Collections.singletonList(
				new SubApplicationRelation(800006, "211"));
	}

}
