/*
 * Plugs an application into the Aplicacion framework: four area tables to synchronise, three
 * active screens, and support parameters built from the start position, a radius and a filtered
 * list of services. getValorServiciosMostrarEnviarServer cleans the stored services preference and
 * keeps only services that DatabaseTramosSinEjecutar also lists. getListPreferencesApp declares
 * the radius and services fields under the same keys the two getEtiqueta methods return, so what
 * is saved and what is sent stay tied together.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrdhorT;
import com.example.admincliente.biblsinterface.tables.PrdhseT;
import com.example.admincliente.biblsinterface.tables.SrmsrmT;
import com.example.admincliente.biblsinterface.tables.SrmtsrT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;
import es.elvano.mediambiante.generica.Db.DatabaseTramosSinEjecutar;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.areas.SubApplicationRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AplicacionRegistroIncidenciasRuta extends Aplicacion {

	public AplicacionRegistroIncidenciasRuta() {
		super(20, "A20");
	}

	@Override
	public String getTitulo(Context ctx) {
		return ctx.getString(R.string.android_tramos_sin_ejecutar);
	}

	@Override
	public ArrayList<TablaEditor> getSoporteListaTablas(String area) {
		ArrayList<TablaEditor> lstTablas = new ArrayList<TablaEditor>();
		lstTablas.add(new TablaEditor(PrdhorT.Companion.getInstance(area), 0));
		lstTablas.add(new TablaEditor(PrdhseT.Companion.getInstance(area), 0));
		lstTablas.add(new TablaEditor(SrmsrmT.Companion.getInstance(area), 0));
		lstTablas.add(new TablaEditor(SrmtsrT.Companion.getInstance(area), 0));
		return lstTablas;
	}

	@Override
	public Map<String, String> getSoporteParametrosPrivate(String area, Context context) {
		Coleccion.mapa(new String[] {},new String[] {});

		// This key is the same literal that getEtiquetaPreferenciaRadio returns; the value is sent
		// as stored, with "1000" when unset.
		String radio = AppPreferenceManager.getValueStringGeneric(context, "pre_app_configuracion_campo_60355_radio_metros", "1000");
		String serviciosMostrarEnviarServer = getValorServiciosMostrarEnviarServer(context);

		// With no start position in MyApp.posInical both coordinates stay 0, and string
		// concatenation sends them as "0.0".
		double latitud = 0, longitud = 0;
		FCCLatLng latlong = MyApp.posInical;
		if (latlong != null) {
			latitud = latlong.getLatitude();
			longitud = MyApp.posInical.getLongitude();
		}
		LinkedList<String> claves = new LinkedList<>();
		LinkedList<String> valores = new LinkedList<>();

		claves.add("latitud");
		valores.add(latitud + "");
		claves.add("longitud");
		valores.add(longitud + "");
		claves.add("radioMetros");
		valores.add(radio);

		// The servicios key is sent only when the filtered list is not empty and not "-1"; since
		// getValorServiciosMostrarEnviarServer returns "" for an unset preference, an unset or
		// fully filtered choice sends no servicios at all.
		if(!TextUtils.isEmpty(serviciosMostrarEnviarServer) && !serviciosMostrarEnviarServer.equalsIgnoreCase("-1") && !TextUtils.isEmpty(serviciosMostrarEnviarServer)){
			claves.add("servicios");
			valores.add(serviciosMostrarEnviarServer);
		}


		// claves and valores are filled in step, so the two arrays have the same length and
		// matching positions.
		return Coleccion.mapa(claves.toArray(new String[claves.size()]), valores.toArray(new String[valores.size()]));
	}

	@Override
	public LinkedList<Pantalla> getPantallasActivas(Context context) {
		LinkedList<Pantalla> listaPantallasActivas = new LinkedList<Pantalla>();
		listaPantallasActivas.add(Pantalla.newInstance(21));
		listaPantallasActivas.add(Pantalla.newInstance(60355));
		listaPantallasActivas.add(Pantalla.newInstance(60356));
		return listaPantallasActivas;
	}

	public String getEtiquetaPreferenciaRadio(Context ctx){
		return "pre_app_configuracion_campo_60355_radio_metros";
	}

	public String getEtiquetaPreferenciaServiciosMostrar(Context ctx){
		// The services key carries the current area as prefix, so each area stores its own
		// selection, while the radius key is shared by all areas.
		return MyApp.getAppContext().area()+"_pre_app_configuracion_campo_60355_servicios_tra_sin_ej";
	}

	//Retornamos el valor de las preferencias con el formato para enviar
	public String getValorServiciosMostrarEnviarServer(Context ctx){
		// The default "-1" marks a preference never saved; that case, and an empty value, return
		// "" so the caller adds no servicios parameter.
		String valorPreferencia = AppPreferenceManager.getValueStringGeneric(ctx, getEtiquetaPreferenciaServiciosMostrar(ctx), "-1");
		if(TextUtils.isEmpty(valorPreferencia) || valorPreferencia.equalsIgnoreCase("-1")){
			//en el caso que sea -1 no tenemos valores en el gson de preferencias
			return "";
		}

		//quitamos las comillas y los corchetes que pudiera tener el valor
		valorPreferencia = valorPreferencia.replaceAll("\"", "");
		valorPreferencia = valorPreferencia.replaceAll("\\[", "");
		valorPreferencia = valorPreferencia.replaceAll("]", "");

		//Obtenemos los servicios que vienen en el dfdvar, para asi comprobar que estamos utilizando los de ese dfdvar
		LinkedList<String> serviciosDfdvar = new DatabaseTramosSinEjecutar(ctx).listaServiciosDfdvar();

		String valorTmp = "";
		// After stripping quotes and brackets, a stored ["3","7"] becomes 3,7 and splits into 3
		// and 7.
		String [] serviciosMostrar = valorPreferencia.split(",");
		for(String servicio: serviciosMostrar){
			// Empty pieces, such as from a trailing comma, are skipped.
			if(TextUtils.isEmpty(servicio)){
				continue;
			}

			//Si ese servicio no esta en el dfdvar no lo incluimos
			boolean existServDfdvar = serviciosDfdvar != null && serviciosDfdvar.size() > 0 && !Utils.containsListString(serviciosDfdvar, servicio)? false : true;
			// A service is dropped only when the DFDVAR list is non-null, non-empty and
			// Utils.containsListString rejects it; a null or empty list keeps every service. With
			// 3,7 where only 3 is accepted, the result is "3".
			if(!existServDfdvar){
				continue;
			}

			// The comma goes in before each service after the first, so the result has no leading
			// or trailing comma.
			if (!TextUtils.isEmpty(valorTmp)) valorTmp+=",";

			valorTmp+=servicio;
		}

		return valorTmp;
	}

	@Override
	public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> listPantallasActivas, Context ctx) {
		PreferenceAppParams camposConfigurables = new PreferenceAppParams();

		camposConfigurables.setListPreferencesAppFromPantallasActivas(listPantallasActivas, ctx);

		CampoPreferencias camposPreferencias = new CampoPreferencias();
		camposPreferencias.setIdAsociado(5);
		camposPreferencias.setNombreMostrar("Radio");
		camposPreferencias.setEtiqueta(getEtiquetaPreferenciaRadio(ctx));
		camposPreferencias.setValorDefault("1000");
		// The radius is mandatory with default "1000", matching the fallback used when sending
		// parameters.
		camposPreferencias.setObligatorio(true);
		LinkedList<CampoPreferencias> preferenciasRadio = new LinkedList<CampoPreferencias>();
		preferenciasRadio.add(camposPreferencias);
		camposConfigurables.getCamposConfigurables().addAll(preferenciasRadio);

		CampoPreferencias camposPreferenciasServicios = new CampoPreferencias();
		camposPreferenciasServicios.setIdAsociado(11);
		camposPreferenciasServicios.setNombreMostrar("Servicios mostrar");
		camposPreferenciasServicios.setObligatorio(false);
		camposPreferenciasServicios.setEtiqueta(getEtiquetaPreferenciaServiciosMostrar(ctx));
		// Default "-1" is the same value that getValorServiciosMostrarEnviarServer treats as no
		// selection.
		camposPreferenciasServicios.setValorDefault("-1");

		//Opciones con los servicios a mostrar
		LinkedList<RowItem> opciones = new DatabaseTramosSinEjecutar(ctx).getServiciosMostrar();

		// The choices are read again from DatabaseTramosSinEjecutar on each call.
		camposPreferenciasServicios.setOpciones(opciones);
		LinkedList<CampoPreferencias> preferenciasServicios = new LinkedList<CampoPreferencias>();
		preferenciasServicios.add(camposPreferenciasServicios);
		camposConfigurables.getCamposConfigurables().addAll(preferenciasServicios);

		return camposConfigurables;
	}

	@Override
	public List<SubApplicationRelation> appModulesMapping() {
		// Only screen 21 is mapped, with code "201"; 60355 and 60356 from getPantallasActivas have
		// no entry here.
		return Collections.singletonList(new SubApplicationRelation(21, "201"));
	}

	@Override
	public String getSoporteNombrePrivate() {
		return "ANDHSI";
	}
}
