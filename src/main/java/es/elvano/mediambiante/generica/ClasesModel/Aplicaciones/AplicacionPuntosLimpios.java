/*
 * Describes an application to the surrounding framework by overriding Aplicacion hooks: which area
 * tables are synchronised, which parameters go with the support download, which screens are active
 * and which settings can be configured. getPantallasActivas and appModulesMapping read the same
 * two DFDVAR flags through Database.getDFDVAR and add matching screen ids, so the two lists change
 * together. getSoporteParametrosPrivate reads a Gson list preference to decide whether additional
 * information is requested. getListPreferencesApp builds the settings in a fixed order from
 * literal fields, the active screens and the additional-information form.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.PliiadT;
import com.example.admincliente.biblsinterface.tables.PrdrplT;
import com.example.admincliente.biblsinterface.tables.PrduplT;
import com.example.admincliente.biblsinterface.tables.PrdzplT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioInfoAdiciPuntLimp;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionPuntosLimpios extends Aplicacion {

	public AplicacionPuntosLimpios() {
		super(4, "AN4");
	}

	@Override
	public String getTitulo(Context ctx) {
		return ctx.getString(R.string.android_app_puntos_limpios);
	}

	@Override
	public ArrayList<TablaEditor> getSoporteListaTablas(String area) {
		ArrayList<TablaEditor> lstTablas = new ArrayList<TablaEditor>();
		// Each support table is looked up for the requested area through its Companion getInstance
		// and wrapped in a TablaEditor with 0 as second argument; the four are added in this fixed
		// order.
		lstTablas.add(new TablaEditor(PliiadT.Companion.getInstance(area), 0));
		lstTablas.add(new TablaEditor(PrdrplT.Companion.getInstance(area), 0));
		lstTablas.add(new TablaEditor(PrdzplT.Companion.getInstance(area), 0));
		lstTablas.add(new TablaEditor(PrduplT.Companion.getInstance(area), 0));
		return lstTablas;
	}

	@Override
	public Map<String, String> getSoporteParametrosPrivate(String area, Context context) {
		Coleccion.mapa(new String[] {},new String[] {});

		String clave = "pre_app_configuracion_campo_60307_informacion_adicional_v2";
		// The stored value is read as a Gson list of strings with "-1" as default; only a non-null
		// list with at least one entry turns the flag to "1", so an unset key or an empty list
		// both send "0".
		LinkedList<String> listaCampos = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, clave, "-1");

		String valor = "0";
		if (listaCampos != null && listaCampos.size() > 0){
			valor = "1";
		}

		// The map carries a single key, informacionAdicional, whose value is the "0" or "1" worked
		// out above.
		return Coleccion.mapa(new String[] { "informacionAdicional"}, new String[] { valor});
	}

	@Override
	public String getTextoDescargaSoporte(Context ctx) {
		return ctx.getString(R.string.android_descargar_info_adi);
	}

	@Override
	public LinkedList<Pantalla> getPantallasActivas(Context context) {
		LinkedList<Pantalla> listaPantallasActivas = new LinkedList<Pantalla>();
		// Screens 60307 and 60309 are always present; each DFDVAR flag counts only when its value
		// is exactly "1", so null or any other text hides its screens. With both flags on, the
		// list holds five screens in this order: 60307, 60309, 800020, 38, 60390.
		listaPantallasActivas.add(Pantalla.newInstance(60307));
		listaPantallasActivas.add(Pantalla.newInstance(60309));
		//Mostramos la pantalla de gestion filtros solo si lo tiene
		String valorAenaFiltros = Database.getDFDVAR(ConstantesDfdvar.APPV2_AENA_FILTROS, MyApp.getContext());
		boolean aenaFiltros = valorAenaFiltros != null && valorAenaFiltros.equals("1");
		if(aenaFiltros){
			listaPantallasActivas.add(Pantalla.newInstance(800020));
		}

		//si puede gestionar usuario, le añadimos esas dos pantallas al menu
		String valorGestUsuario = Database.getDFDVAR(ConstantesDfdvar.APPV2_PLI_GEST_USUARIOS, MyApp.getContext());
		boolean gestionaUsuario = valorGestUsuario != null && valorGestUsuario.equals("1");
		if(gestionaUsuario){
			// Both user-management screens come in together under one flag; one cannot be shown
			// without the other.
			listaPantallasActivas.add(Pantalla.newInstance(38));
			listaPantallasActivas.add(Pantalla.newInstance(60390));
		}
		return listaPantallasActivas;
	}

	@Override
	public List<SubApplicationRelation> appModulesMapping() {
		// Built from the same flags and screen ids as getPantallasActivas, pairing each screen
		// with a code from "41" to "45"; a screen added to one method needs the matching entry in
		// the other.
		List<SubApplicationRelation> relation = new ArrayList<>(4);

		relation.add(new SubApplicationRelation(60307, "41"));
		relation.add(new SubApplicationRelation(60309, "42"));

		String valorAenaFiltros = Database.getDFDVAR(ConstantesDfdvar.APPV2_AENA_FILTROS, MyApp.getContext());
		boolean aenaFiltros = valorAenaFiltros != null && valorAenaFiltros.equals("1");
		if (aenaFiltros) {
			relation.add(new SubApplicationRelation(800020, "43"));
		}

		//si puede gestionar usuario, le añadimos esas dos pantallas al menu
		String valorGestUsuario = Database.getDFDVAR(ConstantesDfdvar.APPV2_PLI_GEST_USUARIOS, MyApp.getContext());
		boolean gestionaUsuario = valorGestUsuario != null && valorGestUsuario.equals("1");
		if (gestionaUsuario) {
			relation.add(new SubApplicationRelation(38, "44"));
			relation.add(new SubApplicationRelation(60390, "45"));
		}

		return relation;
	}

	@Override
	public List<SubApplicationRelation> subModules() {
		return super.subModules();
	}

	@Override
	public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listPantallasActivas, Context context) {
		// Fields are appended in this order: the accepted flag (id 1), the weight request (id 15),
		// the active screens' preferences, the additional-information form's preferences, then the
		// two print options.
		PreferenceAppParams camposConfigurables = new PreferenceAppParams();
		//Añadimos otro campo que se va a poder configurar
		CampoPreferencias camposPreferencias = new CampoPreferencias()
				.setIdAsociado(1)
				.setNombreMostrar(context.getString(R.string.android_puntos_limpios_field_rechazada))
				.setEtiqueta("pre_app_configuracion_campo_60307_mostrar_aceptada")
				.setValorDefault("0")
				.setOpcionesMostrar(new CharSequence[] { context.getString(R.string.android_si), context.getString(R.string.android_no) })
				.setValoresOpciones(new CharSequence[] { "1", "0" });
		// Labels and stored values of the field above are matched by position, so the first label
		// stores "1" and the second "0"; the default "0" corresponds to the second label.
		camposConfigurables.getCamposConfigurables().add(camposPreferencias);

		//Añadimos otro campo que se va a poder configurar
		camposPreferencias = new CampoPreferencias()
				.setIdAsociado(15)
				.setNombreMostrar("Peso (Kg) ó Litros en Residuos (Entrada Punto Limpio)")
				.setEtiqueta("pre_app_configuracion_campo_60307_mostrar_peso")
				.setValorDefault("0")
				.setOpcionesMostrar(new CharSequence[] {"No solicitar", "Solicitar"})
				.setValoresOpciones(new CharSequence[] {"0", "1"});

		// Here the order is reversed: "No solicitar" stores "0" and "Solicitar" stores "1", and
		// the default "0" leaves the weight not requested.
		LinkedList<CampoPreferencias> preferenciasPeso = new LinkedList<>();
		preferenciasPeso.add(camposPreferencias);
		camposConfigurables.getCamposConfigurables().addAll(preferenciasPeso);

		// Preferences from the active screens are appended after the two fixed fields, so they
		// come after them in the list.
		camposConfigurables.setListPreferencesAppFromPantallasActivas(listPantallasActivas, context);

		//Añadimos las preferencias del formulario de informacion adicional
		Map<Integer, LinkedList<CampoPreferencias>> listaPreferencias = new PantallaFormularioInfoAdiciPuntLimp().getPreferencias(context);
		// Every list in the form's map is appended whole; the Integer keys are not used here.
		for (Map.Entry<Integer, LinkedList<CampoPreferencias>> entry : listaPreferencias.entrySet()) {
			camposConfigurables.getCamposConfigurables().addAll(entry.getValue());
		}

		camposPreferencias = new CampoPreferencias()
				.setCategoria(5)
				.setIdAsociado(7)
				.setNombreMostrar(context.getString(R.string.android_mostrar_opcion_imprimir))
				.setEtiqueta("pre_app_configuracion_campo_60307_mostrar_opcion_imprimir")
				.setValorDefault("0")
				.setOpcionesMostrar(new CharSequence[] { context.getString(R.string.android_si), context.getString(R.string.android_no) })
				.setValoresOpciones(new CharSequence[] { "1", "0" });

		LinkedList<CampoPreferencias> preferenciasImprimir = new LinkedList<>();
		preferenciasImprimir.add(camposPreferencias);
		camposConfigurables.getCamposConfigurables().addAll(preferenciasImprimir);

		// Both print settings share category 5 and associated id 7 and differ only in label and
		// key.
		camposPreferencias = new CampoPreferencias()
				.setCategoria(5)
				.setIdAsociado(7)
				.setNombreMostrar(context.getString(R.string.android_puntos_limpios_print_raee))
				.setEtiqueta(MyApp.getAppContext().area() + "60307_mostrar_opcion_imprimir_raee")
				.setValorDefault("0")
				.setOpcionesMostrar(new CharSequence[]{context.getString(R.string.android_si), context.getString(R.string.android_no)})
				.setValoresOpciones(new CharSequence[]{"1", "0"});

		// Unlike the other keys, this one is prefixed with the current area from
		// MyApp.getAppContext().area(), so each area keeps its own RAEE print choice.
		camposConfigurables.getCamposConfigurables().add(camposPreferencias);

		return camposConfigurables;
	}

	@Override
	public String getSoporteNombrePrivate() {
		return "ANDGREPLI";
	}

	@Override
	public boolean isResyncForced() {
		// Always true for this application, whatever the area or settings.
		return true;
	}
}
