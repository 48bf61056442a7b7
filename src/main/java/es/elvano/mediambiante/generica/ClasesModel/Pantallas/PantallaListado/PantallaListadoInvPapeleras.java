/*
 * Sets up a list-and-map screen for bin inventory, built with code 2. Records come from the
 * InvpapT table during sync and are loaded by DatabaseThread.cargarPapelerasThread. The same
 * PantallaFormularioNuevaPapelera form is used to view, add, edit and delete a record. Sync
 * requests send the position held in the shared static MyApp.posInical plus a radius read from
 * preferences. getParamMapaActivityPrivate builds the map configuration: it first records row type
 * 3 through Controller, then fills in the buttons, the options menu and the filter components, and
 * it also reads preferences to decide whether two extra buttons appear.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.InvpapT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.bibl.util.Coleccion;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionPapeleras;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionPapelera;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaPapelera;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaPapelera;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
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

public class PantallaListadoInvPapeleras extends PantallaListado {
	public PantallaListadoInvPapeleras() {
		super(2);
	}

	@Override
	public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String datoExtra) {
		ArrayList<TablaEditor> lista = new ArrayList<TablaEditor>();
		// The sync set is a single table, and its instance is looked up with datoExtra.
		lista.add(new TablaEditor(InvpapT.Companion.getInstance(datoExtra), 0));
		return lista;
	}

	@Override
	public void cargarItems(DatabaseThread.ChargeListener chargeListener,
                            ActivityPadre activityPadre, boolean reiniciarTodo,
                            boolean sincronizar, String datoExtra, LinkedList<IdentificadorValor> valoresCampos) {
		// Only the listener and the activity are passed on, so the reset, sync, datoExtra and
		// field-value arguments have no effect on what this screen loads.
		DatabaseThread.cargarPapelerasThread(chargeListener, activityPadre);
	}

	@Override
	public String getTitulo(Context context) {
		return "Inv. papeleras";
	}

	@Override
	public PantallaFormulario getPantallaFormularioVisualizar() {
		return new PantallaFormularioNuevaPapelera();
	}

	@Override
	public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context) {
		LinkedList<Integer> lista = new LinkedList<Integer>();
		// Type 3 is the only row type here. getParamMapaActivityPrivate uses the same value for
		// the chosen type, for the filter map key and for the button restriction, so changing it
		// here alone would break that agreement.
		lista.add(3);
		return lista;
	}


	@Override
	public PantallaFormulario getIdFormAdd() {
		return new PantallaFormularioNuevaPapelera();
	}

	@Override
	public PantallaFormulario getIdFormEditar(String datoExtra) {
		return new PantallaFormularioNuevaPapelera();
	}

	@Override
	public PantallaFormulario getIdFormEliminar(String datoExtra) {
		return new PantallaFormularioNuevaPapelera();
	}

	@Override
	public int getCodigoIcono() {
		return 20150;
	}

	@Override
	public int getTipoPantalla() {
		return 3;
	}


	@Override
	public Aplicacion getAplicacionPrincipal() {
		return new AplicacionGestionPapeleras();
	}

	@Override
	public LinkedList<PantallaFormulario> getPantallasFormsInteriores() {
		LinkedList<PantallaFormulario> lista = new LinkedList<PantallaFormulario>();
		// The viewing form is listed among the inner forms next to the action and photo-capture
		// forms.
		lista.add(new PantallaFormularioNuevaPapelera());
		lista.add(new PantallaFormularioAccionPapelera());
		lista.add(new PantallaFormularioFotocapturaPapelera());
		return lista;
	}

	@Override
	public Map<String,String> getParamsSyncRefreshPantallaPrivate(String datoExtra,
                                                                  Context context, String tipoSensorUsado) {
		// This is a string copy of the screen code. The map below is built from position and
		// preference values only.
		String codigoPantalla = getCodigoPantalla() + "";
		Map<String,String> parametros =  Coleccion.mapa(new String[]{},new String[]{});

		// With no starting position the empty map from above is returned, so no location
		// parameters reach the sync.
		if (MyApp.posInical != null){

			// The radius is read as a string and passed on unchanged. When the preference was
			// never stored, the default "1000" is used.
			String radioMetros = AppPreferenceManager.getValueStringGeneric(context,
					"pre_app_configuracion_campo_60310_radio_metros", "1000");
			// Example: at latitude 40.4 and longitude -3.7 with no stored radius, this returns
			// {latitud:"40.4", longitud:"-3.7", radioMetros:"1000"}. The doubles become strings by
			// plain concatenation.
			return Coleccion.mapa(new String[]{"latitud","longitud","radioMetros"},new String[]{MyApp.posInical.getLatitude() +"",MyApp.posInical.getLongitude() +"",radioMetros});

		}

		return parametros;
	}

	@Override
	public void ponEnCacheItemsPantalla(Context context) {
		// Two icon sets are copied into the internal context. The map buttons below name their
		// icons by cache codes through Utils.nombreIconoCache.
		Database.copyCacheIconsMapToInternalContext(context);//iconos de botones
		Database.copyCacheINVTPAToInternalContext(context);//iconos de papeleras

	}


	@Override
	public ParamMapaActivity getParamMapaActivityPrivate(Context context, String datoExtra,
			LinkedList<IdentificadorValor> valoresCampos) {
		ParamMapaActivity paramMapaActivity = new ParamMapaActivity(this, context);
		// The row types are fetched once and used twice at the end: as the possible types and as a
		// copy for new items.
		LinkedList<Integer> posiblesTiposRowitemType2 = getPosiblesTiposRowitemType2(context);


		int codigoPantalla = getCodigoPantalla();
		//estos tipoRowItem2 se filtran por el valor del elemento principal a tratar
		int tipoElementoPrincipalTratar = 3;
		// The chosen type is recorded before the configuration is filled in, so any later step
		// that reads it sees type 3.
		Controller.setTipoRowItem2Elegido(tipoElementoPrincipalTratar, context);

		paramMapaActivity.location = null;

		// The layers come from a fresh Pantalla built from this screen's code, not from this
		// instance.
		Pantalla p = Pantalla.newInstance(codigoPantalla);
		paramMapaActivity.capas = p.getPosiblesCapas(context);

		// No element is highlighted when the map opens.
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

		// The second top button slot is left empty on purpose.
		Boton boton3 = null;
		paramMapaActivity.boton3 = boton3;

		Boton botonBarraAccion1 = new Boton();
		// Each bar button pairs a cached icon with a mipmap fallback, for both its enabled and
		// disabled states. accionClick picks the action the map runs when the button is tapped.
		botonBarraAccion1.icono = Utils.nombreIconoCache(20109,context);
		botonBarraAccion1.iconoDefault = R.mipmap.mas;
		botonBarraAccion1.iconoDisable = Utils.nombreIconoCache(20110,context);
		botonBarraAccion1.iconoDisableDefault = R.mipmap.mas_02;
		botonBarraAccion1.accionClick = 2;
		paramMapaActivity.botonBarraAccion1 = botonBarraAccion1;

		Boton botonBarraAccion2 = new Boton();
		botonBarraAccion2.icono = Utils.nombreIconoCache(20102,context);
		// This button sets no enabled-state fallback, only a disabled one.
		botonBarraAccion2.iconoDisable = Utils.nombreIconoCache(20103,context);
		botonBarraAccion2.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
		botonBarraAccion2.accionClick = 4;
		paramMapaActivity.botonBarraAccion2 = botonBarraAccion2;

		Boton botonBarraAccion3 = new Boton();
		botonBarraAccion3.icono = Utils.nombreIconoCache(20111,context);
		botonBarraAccion3.iconoDefault = R.mipmap.ic_default;
		botonBarraAccion3.iconoDisable = Utils.nombreIconoCache(20112,context);
		botonBarraAccion3.iconoDisableDefault = R.mipmap.ic_default;
		botonBarraAccion3.accionClick = 5;
		paramMapaActivity.botonBarraAccion3 = botonBarraAccion3;

		Boton botonBarraAccion4 = new Boton();
		botonBarraAccion4.icono = Utils.nombreIconoCache(20113,context);
		botonBarraAccion4.iconoDefault = R.mipmap.ic_default;
		botonBarraAccion4.iconoDisable = Utils.nombreIconoCache(20114,context);
		botonBarraAccion4.iconoDisableDefault = R.mipmap.ic_default;
		botonBarraAccion4.accionClick = 6;
		paramMapaActivity.botonBarraAccion4 = botonBarraAccion4;

		Boton botonBarraAccion5 = new Boton();
		botonBarraAccion5.icono = Utils.nombreIconoCache(20137,context);
		botonBarraAccion5.iconoDefault = R.mipmap.ic_default;
		botonBarraAccion5.iconoDisable = Utils.nombreIconoCache(20138,context);
		botonBarraAccion5.iconoDisableDefault = R.mipmap.ic_default;
		botonBarraAccion5.accionClick = 15;
		paramMapaActivity.botonBarraAccion5 = botonBarraAccion5;

		Boton botonBarraAccion6 = new Boton();
		botonBarraAccion6.icono = Utils.nombreIconoCache(20179,context);
		botonBarraAccion6.iconoDisable = Utils.nombreIconoCache(20180,context);
		botonBarraAccion6.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
		botonBarraAccion6.accionClick = 9;
		// The form to open is passed as JSON in extras. setReiniciarForm(false) asks that form not
		// to be reset when it opens.
		ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm = new ParamAccionAbrirPantallaForm(60326);
		paramAccionAbrirPantallaForm.setReiniciarForm(false);
		botonBarraAccion6.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm);
		// mostrarCuando is set to 1 here, and botonBarraAccion8 below uses the same value.
		botonBarraAccion6.mostrarCuando = 1;
		paramMapaActivity.botonBarraAccion6 = botonBarraAccion6;
        // The key is the screen code followed by "_selecciona_leyendo_tag". Only a stored value of
        // "9", in any letter case, adds button 7. The default "0" or any other value leaves that
        // field unassigned here.
        String codiDialogoStr = AppPreferenceManager.getValueStringGeneric(context, codigoPantalla + "_selecciona_leyendo_tag","0");
		if (codiDialogoStr != null && codiDialogoStr.equalsIgnoreCase("9")) {
			Boton botonBarraAccion7 = new Boton();
			botonBarraAccion7.icono = Utils.nombreIconoCache(20236, context);
			botonBarraAccion7.iconoDisable = Utils.nombreIconoCache(20237, context);
			botonBarraAccion7.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
			botonBarraAccion7.accionClick = 16;
			botonBarraAccion7.mostrarCuando = 4;
			paramMapaActivity.botonBarraAccion7 = botonBarraAccion7;
		}
        // This key is the screen code joined directly to
        // "mostrar_opcion_nivel_llenado_inventario". Button 8 is added only when the stored value
        // is "1".
        boolean mostrarOpcionNivelLlenado = AppPreferenceManager.getValueStringGeneric(context, getCodigoPantalla() + "mostrar_opcion_nivel_llenado_inventario", "0").equalsIgnoreCase("1");
        if (mostrarOpcionNivelLlenado) {
            Boton botonBarraAccion8 = new Boton();
            botonBarraAccion8.icono = Utils.nombreIconoCache(11204, context);
            botonBarraAccion8.iconoDisable = Utils.nombreIconoCache(11204, context);
            botonBarraAccion8.iconoDisableDefault = R.mipmap.ic_create_white_24dp;
            botonBarraAccion8.accionClick = 9;
            botonBarraAccion8.mostrarCuando = 1;
			LinkedList<Integer> tiposSoloMostrarCuando = new LinkedList<Integer>();
			// Button 8 is further limited to row type 3, the main type of this screen.
			tiposSoloMostrarCuando.add(3);
			botonBarraAccion8.tiposSoloMostrarCuando = tiposSoloMostrarCuando;
            // Button 8 uses the same open-form action (9) as button 6, but opens form 306 instead
            // of 60326.
            ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm2 = new ParamAccionAbrirPantallaForm(306);
            paramAccionAbrirPantallaForm2.setReiniciarForm(false);
            botonBarraAccion8.extras = Utils.getGsonBugCorregido().toJson(paramAccionAbrirPantallaForm2);
            paramMapaActivity.botonBarraAccion8 = botonBarraAccion8;
        }


        paramMapaActivity.botonNextVisible = false;
		// location was set to null above, so this method always takes the else branch and sets
		// moverCamaraInicio to 2.
		if (paramMapaActivity.location != null){
			paramMapaActivity.moverCamaraInicio = 3;
		}
		else{
			paramMapaActivity.moverCamaraInicio = 2;
		}

        LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<ItemOptionsMenu>();

        ItemOptionsMenu itemOptionsMenu = new ItemOptionsMenu();
        itemOptionsMenu.setTitulo(context.getString(R.string.android_cargar_papeleras_proximas));
        itemOptionsMenu.setIdAccionClick(4);
        // Each menu entry carries the screen code as its associated id, which ties the action to
        // this screen.
        itemOptionsMenu.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(itemOptionsMenu);

        ItemOptionsMenu itemOptionsMenu2 = new ItemOptionsMenu();
        itemOptionsMenu2.setTitulo(context.getString(R.string.android_reintentar_erroneos));
        itemOptionsMenu2.setIdAccionClick(6);
        itemOptionsMenu2.setIdAsociado(codigoPantalla);
        itemsOptionsMenu.add(itemOptionsMenu2);



        // The entries are appended to the list that already exists on ParamMapaActivity instead of
        // replacing it.
        paramMapaActivity.itemsOptionsMenu.addAll(itemsOptionsMenu);//listado del boton "opciones"

        LinkedList<Integer> l = new LinkedList<Integer>();
        l.add(61110);
        l.add(60410);
        // The filterable component codes are stored under row type 3, the key shared with the type
        // list.
        paramMapaActivity.posiblesComponentesFiltrar.put(3,l);



		paramMapaActivity.posiblesTiposRowItem2 = posiblesTiposRowitemType2;

		paramMapaActivity.posiblesTiposRowItem2Alta = new LinkedList<Integer>();
		// Alta gets its own copy, so adding to it later does not change posiblesTiposRowItem2.
		paramMapaActivity.posiblesTiposRowItem2Alta.addAll(posiblesTiposRowitemType2);

		return paramMapaActivity;
	}

	@Override
	public boolean esperaNFCLista(Context context) {
		// Every wait check, NFC, RFID and UHF on both the list and the map, returns true, so this
		// screen waits for tag reads in each mode.
		return true;
	}

	@Override
	public boolean esperaNFCMapa() {
		return true;
	}

	@Override
	public boolean esperaRfidLista() {
		return true;
	}

	@Override
	public boolean esperaRfidMapa() {
		return true;
	}

	@Override
	public boolean esperaUHFLista() {
		return true;
	}

	@Override
	public boolean esperaUHFMapa() {
		return true;
	}

	@Override
	public boolean esperaRFIDLista() {
		return true;
	}

	@Override
	public boolean esperaRFIDMapa() {
		return true;
	}

	@Override
	public boolean isBotonVerMapa() {
		return true;
	}

}
