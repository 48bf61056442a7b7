/*
 * Sets up a list-and-map screen for pruning trees, built with code 9. Records come from the
 * Jar001T table during sync and are loaded by DatabaseThread.cargarElementosPodaThread. Viewing
 * uses PantallaFormularioVisualizarPoda, and the add, edit and delete hooks return null. Sync
 * parameters combine MyApp.posInical with a radius and a route sheet read from preferences under
 * keys prefixed by datoExtra. The map configuration gives one bar button a popup of two further
 * buttons, and two static helpers split item ids into a tree id and an action id by the "arbol_"
 * prefix.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.Jar001T;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionPoda;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionPoda;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioVisualizarPoda;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaListado;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionMenuPopup;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class PantallaListadoInvPoda extends PantallaListado {
	public PantallaListadoInvPoda() {
		super(9);
	}

	@Override
	public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String datoExtra) {
		ArrayList<TablaEditor> lista = new ArrayList<TablaEditor>();
		// The sync set is a single table, looked up with datoExtra.
		lista.add(new TablaEditor(Jar001T.Companion.getInstance(datoExtra), 0));
		return lista;
	}

	@Override
	public void cargarItems(DatabaseThread.ChargeListener chargeListener,
                            ActivityPadre activityPadre, boolean reiniciarTodo,
                            boolean sincronizar, String datoExtra, LinkedList<IdentificadorValor> valoresCampos) {
		DatabaseThread.cargarElementosPodaThread(chargeListener, activityPadre);
	}

	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_gestion_poda);
	}

	@Override
	public PantallaFormulario getPantallaFormularioVisualizar() {
		return new PantallaFormularioVisualizarPoda();
	}

	@Override
	public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
		LinkedList<Integer> lista = new LinkedList<Integer>();
		// Type 9 is the only row type here, and getParamMapaActivityPrivate records the same 9 as
		// the chosen type.
		lista.add(
				9);
		return lista;
	}


	@Override
    public PantallaFormulario getIdFormAdd() {
        // No add, edit or delete form is given for this screen.
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEditar(String datoExtra) {
        return null;
    }

    @Override
    public PantallaFormulario getIdFormEliminar(String datoExtra) {
        return null;
    }

	@Override
	public int getCodigoIcono() {
		return 20187;
	}

	@Override
	public int getTipoPantalla() {
		return 3;
	}


	@Override
	public Aplicacion getAplicacionPrincipal() {
		return new AplicacionPoda();
	}

	@Override
	public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
		LinkedList<PantallaFormulario> lista = new LinkedList<PantallaFormulario>();
		// The inner-form list holds only the action form, not the viewing form.
		lista.add(new PantallaFormularioAccionPoda());
		return lista;
	}

	@Override
	public Map<String,String> getParamsSyncRefreshPantallaPrivate(String datoExtra,
                                                                  Context context, String tipoSensorUsado) {
		String codigoPantalla = getCodigoPantalla() + "";
		Map<String,String> parametros =  Coleccion.mapa(new String[]{},new String[]{});

		//cargamos el radio, el modo de cargar y la hoja de ruta desde preferencias
		String radioMetros = AppPreferenceManager.getValueStringGeneric(context,datoExtra+ "_pre_app_configuracion_campo_60330_radio_metros", "1000");
		String modoCargar = AppPreferenceManager.getValueStringGeneric(context,datoExtra+ "_pre_app_configuracion_campo_60330_modo_cargar_arboles_poda", "0");
		String hojaRuta = AppPreferenceManager.getValueStringGeneric(context, datoExtra + "_pre_app_configuracion_campo_60330_hoja_ruta_poda", "-1");

		// The route sheet is kept only when the mode is "1" and a sheet other than "-1" is stored.
		// Example: mode "0" with sheet "15" sends "-1", so every tree within the radius is loaded.
		if(modoCargar.equalsIgnoreCase("1") && hojaRuta != null && !hojaRuta.equalsIgnoreCase("-1")){
			//cargamos desde hoja de ruta
		}
		else{
			//cargamos siempre todos en un radio
			hojaRuta = "-1";
		}


		// The radius and route sheet are read but sent only when a starting position exists.
		// Otherwise the empty map is returned.
		if (MyApp.posInical != null){
			return Coleccion.mapa(new String[]{"latitud","longitud","radioMetros","hojaRuta"},new String[]{MyApp.posInical.getLatitude() +"",MyApp.posInical.getLongitude() +"",radioMetros, hojaRuta});
		}

		return parametros;
	}

	@Override
	public void ponEnCacheItemsPantalla(Context context) {
		Database.copyCacheIconsMapToInternalContext(context);//iconos de botones
		Database.copyCacheIconosPodaToInternalContext(context);//iconos de arboles

	}


	@Override
	public ParamMapaActivity getParamMapaActivityPrivate(Context context, String datoExtra,
			LinkedList<IdentificadorValor> valoresCampos) {
		ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);
		LinkedList<Integer> posiblesTiposRowitemType2 = getPosiblesTiposRowitemType2(context);


		int codigoPantalla = getCodigoPantalla();
		//estos tipoRowItem2 se filtran por el valor del elemento principal a tratar
		int tipoElementoPrincipalTratar = 9;
		// The chosen type is recorded before the configuration is built, so any later step that
		// reads it sees type 9.
		Controller.setTipoRowItem2Elegido(tipoElementoPrincipalTratar, context);

		// location stays null, so the check further down always sets moverCamaraInicio to 2.
		paramMapaActivity.location = null;

		Pantalla p = Pantalla.newInstance(codigoPantalla);
		paramMapaActivity.capas = p.getPosiblesCapas(context);

		paramMapaActivity.resaltarElementoIdAsociado = null;

		paramMapaActivity.cargarPuntos = true;
		paramMapaActivity.mostrarCruceta = false;
		paramMapaActivity.mostrarDireccion = true;

		paramMapaActivity.mostrarBarraBotonesAccion = true;


		//establecemos los botones de acción (si sale la barra inferior)
		Boton boton2 = new Boton();
		boton2.icono = Utils.nombreIconoCache(20101,context);
		boton2.accionClick = 1;
		paramMapaActivity.boton2 = boton2;

		Boton botonBarraAccion4 = new Boton();
		botonBarraAccion4.icono = Utils.nombreIconoCache(20113,context);
		botonBarraAccion4.iconoDefault = R.mipmap.ic_default;
		botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20114,context);
		botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_default;
		botonBarraAccion4.accionClick = 6;
		paramMapaActivity.botonBarraAccion4 = botonBarraAccion4;

		// The second top button slot is left empty on purpose.
		Boton boton3 = null;
		paramMapaActivity.boton3 = boton3;

		Boton botonBarraAccion5 = new Boton();
		botonBarraAccion5.icono = Utils.nombreIconoCache(20179,context);
		botonBarraAccion5.iconoDisable = Utils.nombreIconoCache(20180,context);
		botonBarraAccion5.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
		// Action 21 is given extras holding a popup definition, set further down, and does not
		// open a form directly.
		botonBarraAccion5.accionClick = 21;
		botonBarraAccion5.mostrarCuando = 1;

		LinkedList<Boton> botonesFinales = new LinkedList<Boton>();
		Boton boton5drop = new Boton();
		boton5drop.textoBoton = context.getString(R.string.android_hacer_actuacion);
		boton5drop.icono = Utils.nombreIconoCache(20179,context);
		boton5drop.iconoDisable = Utils.nombreIconoCache(20180,context);
		boton5drop.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
		// The first popup entry opens form 60331 through action 9, without resetting it.
		boton5drop.accionClick = 9;
		boton5drop.mostrarCuando = 1;
		ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60331);
		paramAccionAbrirPantallaForm.setReiniciarForm(false);
		boton5drop.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
		botonesFinales.add(boton5drop);

		// The second popup entry opens list screen 22 through action 23, with a null second
		// argument.
		ParamAccionAbrirPantallaListado paramAccionAbrirPantallaListado = new ParamAccionAbrirPantallaListado(22, null);
		Boton boton5drop2 = new Boton();
		boton5drop2.textoBoton = context.getString(R.string.android_ver_actuaciones);
		boton5drop2.accionClick = 23;
		boton5drop2.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaListado);
		botonesFinales.add(boton5drop2);

		ParamAccionMenuPopup paramAccionMenuPopup = new ParamAccionMenuPopup(botonesFinales, null);
		// The popup is serialized only after both entries are in botonesFinales, because toJson
		// captures the list as it is at that moment.
		botonBarraAccion5.extras = Utils.getGsonBugCorregido().toJson(paramAccionMenuPopup);
		paramMapaActivity.botonBarraAccion5 = botonBarraAccion5;


        paramMapaActivity.botonNextVisible = false;
		if (paramMapaActivity.location != null){
			paramMapaActivity.moverCamaraInicio = 3;
		}
		else{
			paramMapaActivity.moverCamaraInicio = 2;
		}

        LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<ItemOptionsMenu>();

        ItemOptionsMenu itemOptionsMenu = new ItemOptionsMenu();
        itemOptionsMenu.setTitulo(context.getString(R.string.android_cargar_arboles_proximos));
        itemOptionsMenu.setIdAccionClick(4);
        itemOptionsMenu.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(itemOptionsMenu);

        ItemOptionsMenu itemOptionsMenu2 = new ItemOptionsMenu();
        itemOptionsMenu2.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        itemOptionsMenu2.setIdAccionClick(6);
        itemOptionsMenu2.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(itemOptionsMenu2);



        // The entries are appended to the list already on ParamMapaActivity.
        paramMapaActivity.itemsOptionsMenu.addAll(itemsOptionsMenu);




		paramMapaActivity.posiblesTiposRowItem2 = posiblesTiposRowitemType2;

		paramMapaActivity.posiblesTiposRowItem2Alta = new LinkedList<Integer>();
		// Alta gets its own copy of the type list.
		paramMapaActivity.posiblesTiposRowItem2Alta.addAll(posiblesTiposRowitemType2);

		return paramMapaActivity;
	}

	/**
	 * The check runs on the id taken out by RowItemType2.extractIdAsociado, not on the raw value.
	 * An associated id of "arbol_42" returns "42". An associated id without the prefix, or a null
	 * or empty input, returns null.
	 */
	public static String getIdArbol(String idTratar){
		if (!TextUtils.isEmpty(idTratar)) {
			String idAsociado = RowItemType2.extractIdAsociado(idTratar);
			if (idAsociado != null && idAsociado.startsWith("arbol_")) {
				idTratar = idAsociado.replaceFirst("arbol_", "");
			}
			else {
				idTratar = null;
			}
		}
		else {
			idTratar = null;
		}
		return idTratar;
	}

	public static String getIdActuacion(String idTratar){
		// Unlike getIdArbol, this tests the raw value with no extraction. "17" is returned
		// unchanged, while "arbol_42" or null returns null.
		if (idTratar != null && !idTratar.startsWith("arbol_")) {
			return idTratar;
		}
		else {
			return null;
		}
	}

	@Override
	public boolean isBotonVerMapa() {
		return true;
	}

}
