/*
 * Describes one application to the Aplicacion base: its id 8 and code "AN8", a single support
 * table built per area, the support name, the parameters sent with it, its title, its one screen
 * and its preference fields. The inspector key pre_app_configuracion_campo_60321_cod_inspector is
 * both defined as a configurable field in getListPreferencesApp and read back in
 * getSoporteParametrosPrivate, so the two must change together.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.CcaizvT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionControlCalidadMadrid extends Aplicacion {

	public AplicacionControlCalidadMadrid () {
		super(8,"AN8");
	}

	@Override
	public String getSoporteNombrePrivate() {
		return "ANDCCAIZV";
	}

	@Override
	public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
		ArrayList<TablaEditor> lista= new ArrayList<>();
		// The table instance is looked up by the area identifier passed in, so each area gets its
		// own table in the returned list.
		lista.add(new TablaEditor((TablaBase) CcaizvT.Companion.getInstance(identificadorArea),0));
		return lista;
	}

	@Override
	public Map<String, String> getSoporteParametrosPrivate(String prefijoTabla, Context context) {
		Coleccion.mapa(new String[0], new String[0]);

        // Reads the inspector code stored under the same key the preference field below declares,
        // falling back to "-1" when nothing has been saved.
        String valor= AppPreferenceManager.getValueStringGeneric(context, "pre_app_configuracion_campo_60321_cod_inspector","-1");

        // Builds a one-entry map, so with no inspector configured the parameter sent is
        // inspector=-1.
        Map<String, String> mapaParametros = Coleccion.mapa(new String[]{"inspector"}, new String[]{valor});
		return mapaParametros;
	}

	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_control_calidad_madrid);
	}

	@Override
	public LinkedList<Pantalla> getPantallasActivas(Context context) {
		LinkedList<Pantalla> listaPantallasActivas = new LinkedList<Pantalla>();
		// Screen 4 is the only active screen and is the one mapped to module "81" in
		// appModulesMapping.
		listaPantallasActivas.add(Pantalla.newInstance(4));

		return listaPantallasActivas;
	}

	@Override
	public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listaPantallasActivas, Context context) {
		PreferenceAppParams lisPantallasConPreferencias = new PreferenceAppParams();
		// With a null screen list the result is an empty PreferenceAppParams, without the
		// inspector field.
		if (listaPantallasActivas!=null) {
			lisPantallasConPreferencias.setListPreferencesAppFromPantallasActivas(
					listaPantallasActivas, context);
			CampoPreferencias cp = new CampoPreferencias();
			cp.setIdAsociado(8);
			cp.setNombreMostrar(context.getString(R.string.android_cod_inspector));
			cp.setEtiqueta("pre_app_configuracion_campo_60321_cod_inspector");
			// Default "-1" matches the fallback used when the value is read back, so an unset and
			// a default field look the same to getSoporteParametrosPrivate.
			cp.setValorDefault("-1");
			cp.setObligatorio(true);
			LinkedList<CampoPreferencias> ll = new LinkedList<CampoPreferencias>();
			ll.add(cp);
			lisPantallasConPreferencias.getCamposConfigurables().addAll(ll);
		}

				
		return lisPantallasConPreferencias;
	}

	@Override
	public List<SubApplicationRelation> appModulesMapping() {
		return Collections.singletonList(
				new SubApplicationRelation(4, "81"));
	}

}
