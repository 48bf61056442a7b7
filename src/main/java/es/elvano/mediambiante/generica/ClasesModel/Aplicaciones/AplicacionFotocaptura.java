/*
 * Registers the Fotocaptura application (id 1, code "AN2") with the Aplicacion base: one support
 * table built per area, the support name "ANDFOTOCAP", no support parameters and eight screens.
 * Its preferences come only from those screens, with no extra configurable fields.
 * getPantallasActivas and appModulesMapping list the screens in the same order, 101, 103, 102, 104
 * onwards, with module codes "21" to "28" following that order, so a screen added or moved needs
 * an entry in both.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.JarjarT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionFotocaptura extends Aplicacion {

	public AplicacionFotocaptura() {
		super(1,"AN2");
	}

	
	@Override
	public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
		ArrayList<TablaEditor> lista = new ArrayList<TablaEditor>();
		// The table is obtained for the given area identifier and is the only entry returned.
		lista.add(new TablaEditor((TablaBase) JarjarT.Companion.getInstance(identificadorArea),0));
		return lista;
	}

	@Override
	public String getSoporteNombrePrivate() {
		return "ANDFOTOCAP";
	}

	@Override
	public Map<String, String> getSoporteParametrosPrivate(String prefijoTabla, Context context) {
		// Null rather than an empty map; no support parameters are sent for this application.
		return null;
	}

	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_app_fotocaptura);
	}

	@Override
	public LinkedList<Pantalla> getPantallasActivas(Context context) {
		LinkedList<Pantalla> listaPantallasActivas = new LinkedList<Pantalla>();
		// The LinkedList keeps insertion order, so 103 is returned before 102 as written here.
		listaPantallasActivas.add(Pantalla.newInstance(101));
		listaPantallasActivas.add(Pantalla.newInstance(103));
		listaPantallasActivas.add(Pantalla.newInstance(102));
		listaPantallasActivas.add(Pantalla.newInstance(104));
		listaPantallasActivas.add(Pantalla.newInstance(105));
		listaPantallasActivas.add(Pantalla.newInstance(106));
		listaPantallasActivas.add(Pantalla.newInstance(60362));
		listaPantallasActivas.add(Pantalla.newInstance(60373));
		return listaPantallasActivas;
	}

	@Override
	public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listaPantallasActivas, Context context) {
		PreferenceAppParams lisPantallasConPreferencias = new PreferenceAppParams();
		// No fields are added beyond what the active screens contribute.
		lisPantallasConPreferencias.setListPreferencesAppFromPantallasActivas(listaPantallasActivas, context);
		return lisPantallasConPreferencias;
	}
	
	@Override
	public List<SubApplicationRelation> appModulesMapping() {
		// Arrays.asList returns a fixed-size list, so callers that try to add or remove mappings
		// get an UnsupportedOperationException.
		return Arrays.asList(
				new SubApplicationRelation(101, "21"),
				new SubApplicationRelation(103, "22"),
				new SubApplicationRelation(102, "23"),
				new SubApplicationRelation(104, "24"),
				new SubApplicationRelation(105, "25"),
				new SubApplicationRelation(106, "26"),
				new SubApplicationRelation(60362, "27"),
				new SubApplicationRelation(60373, "28")
		);
	}

}
