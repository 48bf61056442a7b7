/*
 * Plugs an application into the Aplicacion framework, with twenty area tables to synchronise and a
 * single active screen, 29. A worker chosen in the settings is the shared state:
 * getListPreferencesApp declares a mandatory field under the key from
 * getEtiquetaTrabajadorPreferencias, getTrabajadorElegido reads that key for the support
 * parameters, and actionDesconectar removes it before returning to the general menu. The static
 * methods let other code read or clear the worker without an instance.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.andscm.ScmepcT;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn11T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn12T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn13T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn14T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn21T;
import com.example.admincliente.biblsinterface.tables.andscm.Scmn22T;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoelT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoemT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmoesT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotdT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmotrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmpcrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtarT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtdoT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmteoT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtmaT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmtotT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmttrT;
import com.example.admincliente.biblsinterface.tables.andscm.ScmuniT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionSistemaControlMatinsa extends Aplicacion {

	public AplicacionSistemaControlMatinsa() {
		super(23, "A23");
	}

	@Override
	public ArrayList<TablaEditor> getSoporteListaTablas(String area) {
		// All twenty tables are fetched for the requested area and wrapped with 0 as the
		// TablaEditor second argument, in three blocks of twelve, three and five.
		ArrayList<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
		listaTablas.add(new TablaEditor(Scmn11T.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(Scmn12T.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(Scmn13T.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(Scmn14T.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(Scmn21T.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(Scmn22T.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmtdoT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmteoT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmtmaT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmtotT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmttrT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmuniT.Companion.getInstance(area), 0));

		listaTablas.add(new TablaEditor(ScmpcrT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmepcT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmotrT.Companion.getInstance(area), 0));

		listaTablas.add(new TablaEditor(ScmoelT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmoesT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmtarT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmotdT.Companion.getInstance(area), 0));
		listaTablas.add(new TablaEditor(ScmoemT.Companion.getInstance(area), 0));

		return listaTablas;
	}

	@Override
	public Map<String, String> getSoporteParametrosPrivate(String area, Context context) {
		Coleccion.mapa(new String[] {},new String[] {});

		// Both values are sent every time: trabajador is "-1" when no worker has been chosen, and
		// usuario comes from the app context.
		return Coleccion.mapa(new String[] {
				"trabajador", "usuario" }, new String[] {
				getTrabajadorElegido(context), MyApp.getAppContext().user() });

	}

	@Override
	public String getTextoDescargaSoporte(Context ctx) {
		return ctx.getString(R.string.android_cargar_datos);
	}

	@Override
	public LinkedList<Pantalla> getPantallasActivas(Context context) {
		LinkedList<Pantalla> listaPantallasActivas = new LinkedList<Pantalla>();
		// Screen 29 is the only active screen, and appModulesMapping pairs that same id with
		// "231".
		listaPantallasActivas.add(Pantalla.newInstance(29));
		return listaPantallasActivas;
	}

	@Override
	public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listPantallasActivas, Context context) {
		PreferenceAppParams camposConfigurables = new PreferenceAppParams();

		// A null screen list returns empty parameters, skipping both the screen preferences and
		// the worker field.
		if (listPantallasActivas == null) {
			return camposConfigurables;
		}

		camposConfigurables.setListPreferencesAppFromPantallasActivas(listPantallasActivas, context);

		//Guardamos el trabajador elegido
		CampoPreferencias camposPreferencias = new CampoPreferencias();
		camposPreferencias.setIdAsociado(5);
		camposPreferencias.setNombreMostrar("Trabajador");
		camposPreferencias.setEtiqueta(getEtiquetaTrabajadorPreferencias());
		// The default "-1" is the same fallback getTrabajadorElegido uses, so an unset worker
		// reads the same either way.
		camposPreferencias.setValorDefault("-1");
		camposPreferencias.setObligatorio(true);
		LinkedList<CampoPreferencias> preferenciasTrabajador = new LinkedList<>();
		preferenciasTrabajador.add(camposPreferencias);
		camposConfigurables.getCamposConfigurables().addAll(preferenciasTrabajador);

		return camposConfigurables;
	}

	/**
	 * Static so other code can read the worker without an instance; it returns "-1" until a worker
	 * is stored under the shared key.
	 */
	public static String getTrabajadorElegido(Context context) {
		return AppPreferenceManager.getValueStringGeneric(context, getEtiquetaTrabajadorPreferencias(), "-1");
	}

	public static void actionDesconectar(Context context) {
		//Eliminaremos el trabajador, por si tenemos algo seleccionado
		AppPreferenceManager.removePreference(context, getEtiquetaTrabajadorPreferencias());
		// Navigation happens only after the worker key is removed, so the next
		// getTrabajadorElegido call falls back to "-1".
		LanzadorPantallas.pantallaMenuGeneral(context, null);
	}

	@Override
	public List<SubApplicationRelation> appModulesMapping() {
		return Collections.singletonList(new SubApplicationRelation(29, "231"));
	}

	/**
	 * Single source of the worker key, used by getListPreferencesApp, getTrabajadorElegido and
	 * actionDesconectar; changing it leaves values saved under the old key unread.
	 */
	public static String getEtiquetaTrabajadorPreferencias() {
		return "pre_app_configuracion_campo_60367_scm_trabajador";
	}

	@Override
	public String getSoporteNombrePrivate() {
		return "ANDSCM";
	}

	@Override
	public String getTitulo(Context context) {
		// The title is a fixed literal and the Context is not used, unlike the applications that
		// load their title from string resources.
		return "Sistema Control Brevix";
	}
}
