package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado;

import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcotcoT;
import com.example.admincliente.biblsinterface.tables.GcotubT;
import com.example.admincliente.biblsinterface.tables.GcoubiT;
import com.example.admincliente.biblsinterface.tables.GpsvecT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiincT;
import com.example.admincliente.biblsinterface.tables.SgiindT;
import com.example.admincliente.biblsinterface.tables.SgiinvT;
import com.example.admincliente.biblsinterface.tables.SgiobjT;
import com.example.admincliente.biblsinterface.tables.SgirieT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.ComponenteInterfazDependientes;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MySharedPreferences;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionUbicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioFotocapturaUbi;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioLecturaNivelesContenedores;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioModificaTagContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevaUbicacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioNuevoContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRetirarContenedorUbi;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMapaActivity;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.gescontenedores.data.ContainersDatasourceMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

/**
 * List and map screen for the container inventory, used inside AplicacionGestionContenedores. It
 * offers row types 1 and 2, plus 20 and 21 when the area's vehicle preference is filled.
 */
public class PantallaListadoInvContenedores extends PantallaListado {	
	public PantallaListadoInvContenedores()
	{
		super(1);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////// CONFIGURACION ///////////////////////////
	// //////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public int getTipoPantalla()
	{
		return 3;
	}
	
	/** Devuelve si es (true) o no (false) una pantalla que lleva el botón de mapa */
	@Override
	public boolean isBotonVerMapa() 
	{
		return true;
	}
	
	/** Devuelve el icono que tiene esta pantalla */
	@Override
	public int getCodigoIcono()
	{
		return 20095;
	}


	/**devuelve el titulo */
	@Override
	public String getTitulo(Context context)
	{
		return "Inv. contenedores";
	}	
	
	/** devuelve las tablas que necesita syncronizar con Refresh esta pantalla, 
	 ** para poder mostrar sus datos */
	@Override
	public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(final String tipoBaseDatosActual)
	{
		final ArrayList<TablaEditor> tablas;

		tablas = new ArrayList<TablaEditor>();

		tablas.add(new TablaEditor(GcoconT.Companion.getInstance(tipoBaseDatosActual), 0));
		tablas.add(new TablaEditor(GcotcoT.Companion.getInstance(tipoBaseDatosActual), 0));
		// The string is parsed on every call, so an edit that is not a valid integer would throw
		// NumberFormatException only when this list is built. This table is the only one here
		// given a nonzero second argument.
		tablas.add(new TablaEditor(GcoubiT.Companion.getInstance(tipoBaseDatosActual), Integer.valueOf("12000")));
		tablas.add(new TablaEditor(GcotubT.Companion.getInstance(tipoBaseDatosActual), 0));
		tablas.add(new TablaEditor(GpsvecT.Companion.getInstance(tipoBaseDatosActual), 0));


		// The incidence tables are synced only when this variable is exactly "1"; null or any
		// other text leaves them out. The same variable gates button 16 in
		// getParamMapaActivityPrivate, so both places must agree.
		String contenedoresConIncidencias = Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, MyApp.getContext());
		if(contenedoresConIncidencias != null && contenedoresConIncidencias.equals("1"))
		{
			tablas.add(new TablaEditor(SgiincT.Companion.getInstance(tipoBaseDatosActual), 0));
			tablas.add(new TablaEditor(SgiobjT.Companion.getInstance(tipoBaseDatosActual), 0));
			tablas.add(new TablaEditor(SgiindT.Companion.getInstance(tipoBaseDatosActual), 0));
			tablas.add(new TablaEditor(SgieinT.Companion.getInstance(tipoBaseDatosActual), 0));
			tablas.add(new TablaEditor(SgirieT.Companion.getInstance(tipoBaseDatosActual), 0));
			tablas.add(new TablaEditor(SgiinvT.Companion.getInstance(tipoBaseDatosActual), 0));
		}	

		return tablas;
	}
	
	/** cargar items */
	@Override
	public void cargarItems(final DatabaseThread.ChargeListener listener, final ActivityPadre actividad, final boolean tarea_showDialogCarga, boolean resaltarElementosAsociadosBusqueda, final String tipoBaseDatosActual, final LinkedList<IdentificadorValor> listaFiltrar)
	{
		// The key is the screen code followed directly by the suffix, with no separator. A missing
		// value defaults to "0", which turns the option off; only "1", in any case, turns it on.
		final boolean busquedaCodExtInventario = AppPreferenceManager.getValueStringGeneric(actividad.getContexto(), getCodigoPantalla() + "busqueda_cod_ext_inventario", "0").equalsIgnoreCase("1");
		final boolean mostrarCodExternoUbi = AppPreferenceManager.getValueStringGeneric(actividad.getContexto(), "mostrar_cod_ext_act_ubi", "0").equalsIgnoreCase("1");
		final boolean rellenarStockVehiculosPrf = isRellenoVehiculosGestCont(actividad);

		// Preference flags are read again on each load, so a change takes effect the next time
		// items are loaded.
		DatabaseThread.cargarCntenedoresThread(listener, actividad, true, false, rellenarStockVehiculosPrf, busquedaCodExtInventario, mostrarCodExternoUbi);
	}
	

	// //////////////////// MAPA /////////////////////
	/** Tipos de RowItemType2 que puede mostrar esta pantalla */
	@Override
	public LinkedList<Integer> getPosiblesTiposRowitemType2(Context context)
	{
		LinkedList<Integer> aux;

		aux = new LinkedList<Integer>();
		aux.add(1);
		aux.add(2);

		// Types 20 and 21 are offered under the same condition that adds their filter lists in
		// getParamMapaActivityPrivate, so every offered type has a filter list.
		if(isRellenoVehiculosGestCont(context))
		{
			aux.add(20);
			aux.add(21);
		}

		return aux;
	}


	// //////////////////// LISTA /////////////////////
	/** Pantalla formulario para visualizar un elemento */
	@Override
	public PantallaFormulario getPantallaFormularioVisualizar()
	{
		// Viewing and adding use the same form.
		return new PantallaFormularioNuevoContenedor();
	}

	/** Pantalla que se visualiza al hacer + para Añadir un elemento a esta pantalla */
	@Override
	public PantallaFormulario getIdFormAdd()
	{
		return new PantallaFormularioNuevoContenedor();
	}	
	
	/** Pantalla que se visualiza para editar un Item */
	@Override
	public PantallaFormulario getIdFormEditar(final String idAsociado)
	{	
		// The form depends on the item, through its idAsociado. The cast throws ClassCastException
		// if the code found belongs to a screen that is not a PantallaFormulario.
		return (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociado));
	}
	
	/** Pantalla que se visualiza para eliminar un Item */
	@Override
	public PantallaFormulario getIdFormEliminar(final String idAsociado)
	{	
		return (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociado));
	}
	
	/** Aplicación primaria dentro de la cual se utiliza esta pantalla*/
	@Override
	public Aplicacion getAplicacionPrincipal()
	{
		return new AplicacionGestionContenedores();
	}
	
	
	/** Estos serán los forms que necesite esta pantalla para funcionar su Mapa o Lista* */
	@Override
	public LinkedList<PantallaFormulario> getPantallasFormsInteriores()
	{
		LinkedList<PantallaFormulario> salida;

		salida = new LinkedList<PantallaFormulario>();

		// A new list with new form instances is returned on each call.
		salida.add(new PantallaFormularioLecturaNivelesContenedores());
		salida.add(new PantallaFormularioNuevoContenedor());
		salida.add(new PantallaFormularioNuevaUbicacion());
		salida.add(new PantallaFormularioFotocapturaUbi());
		salida.add(new PantallaFormularioAccionContenedor());
		salida.add(new PantallaFormularioAccionUbicacion());	
		salida.add(new PantallaFormularioRetirarContenedorUbi());
		salida.add(new PantallaFormularioModificaTagContenedor());

		return salida;
	}
	
	/** guarda en cache los iconos necesarios **/
	@Override
	public void ponEnCacheItemsPantalla(final Context contexto)
	{
		Database.copyCacheIconsMapToInternalContext(contexto);
		Database.copyCacheGCOTCOToInternalContext(contexto);
		Database.copyCacheGCOTUBToInternalContext(contexto);
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	/////// CONSULTAs ///////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** devuelve los parametros de sincronización de la pantalla */
	@Override
	public Map<String, String> getParamsSyncRefreshPantallaPrivate(final String tipoBaseDatosActual, final Context contexto, final String idAsociado)
	{
		// Sync parameters come from ContainersDatasourceMapper alone; idAsociado is not used.
		return new ContainersDatasourceMapper(contexto, tipoBaseDatosActual).create();
	}	

	/**
	 * Returns the area's vehicle preference, or an empty string when it is not stored.
	 */
	public String getVehiculosContenedoresPrf(Context contexto)
	{
		String salida;

		salida = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_veh_mostrar_cont", "");

		return salida;
	}

	/**
	 * Each call builds a new MySharedPreferences, so callers that ask more than once get the
	 * stored value as it is at that moment.
	 */
	public boolean isRellenoVehiculosGestCont(Context contexto)
	{
		return isRellenoVehiculosGestCont(new MySharedPreferences(contexto));
	}

	/**
	 * Any non-empty stored value enables vehicle rows, including "0". Only a missing or empty
	 * value disables them.
	 */
	public boolean isRellenoVehiculosGestCont(final MySharedPreferences myPreference)
	{
		boolean salida;
		String valor;

		valor = myPreference.getString(MyApp.getAppContext().area() + "_veh_mostrar_cont", "");

		if(TextUtils.isEmpty(valor))
		{
			salida = false;
		}
		else
		{
			salida = true;
		}

		return salida;
	}

	// //////////////////// MAPA /////////////////////

	/** Construye e inicializa los campos necesarios de la ParamMapaActivity */
	@Override
	public ParamMapaActivity getParamMapaActivityPrivate(final Context contexto, final String tipoBaseDatosActio, final LinkedList<IdentificadorValor> listaFiltrar)
	{
		ParamMapaActivity salida;

		salida = new ParamMapaActivity(this, contexto);

		LinkedList<Integer> tiposPosibles;
		tiposPosibles = getPosiblesTiposRowitemType2(contexto);

		// Building these parameters also resets the chosen row type to 1, every time this method
		// runs.
		Controller.setTipoRowItem2Elegido(1, contexto);

		salida.location = null;
		salida.capas = getPosiblesCapas(contexto);
		salida.resaltarElementoIdAsociado = null;
		salida.cargarPuntos = true;
		salida.mostrarCruceta = false;
		salida.mostrarDireccion = true;


		salida.mostrarBarraBotonesAccion = true;

		// BOTON PRINCIPAL
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20101, contexto);
			boton.accionClick = 1;
			// Only boton2 is set as a main button here; boton3 stays null.
			salida.boton2 = boton;
			salida.boton3 = null;
		}		

		// BARRA ACCION 1
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20109, contexto);                          //Icono principal
			boton.iconoDefault = R.mipmap.mas;                                              //Icono que se coge en caso de no tener aún el icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20110, contexto);                   //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.mas_02;                                    //Icono que se coge en caso de no tener aún el icono deshabilitado
			boton.accionClick = 2;

			salida.botonBarraAccion1 = boton;
		}	


		// BARRA ACCION 2
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20102, contexto);            //Icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20103, contexto);     //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;              //Icono que se coge en caso de no tener aún el icono deshabilitado

			boton.accionClick = 4;
			salida.botonBarraAccion2 = boton;
		}

		// BARRA ACCION 3
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20111, contexto);                      //Icono principal
			boton.iconoDefault = R.mipmap.ic_default;                                   //Icono que se coge en caso de no tener aún el icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20112, contexto);                      //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.ic_default;                            //Icono que se coge en caso de no tener aún el icono deshabilitado

			boton.accionClick = 5;
			salida.botonBarraAccion3 = boton;
		}

		//BARRA ACCION 4
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20113, contexto);                     //Icono principal
			boton.iconoDefault = R.mipmap.ic_default;                                  //Icono que se coge en caso de no tener aún el icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20114, contexto);                     //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.ic_default;                           //Icono que se coge en caso de no tener aún el icono deshabilitado

			boton.accionClick = 6;
			salida.botonBarraAccion4 = boton;
		}

		// BARRA ACCION 5
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20137, contexto);                     //Icono principal
			boton.iconoDefault = R.mipmap.ic_default;                       //Icono que se coge en caso de no tener aún el icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20138, contexto);                      //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.ic_default;                     //Icono que se coge en caso de no tener aún el icono deshabilitado

			boton.accionClick = 8;
			salida.botonBarraAccion5 = boton;
		}

		//BARRA ACCION6
		{
			// The key is the screen code followed directly by the suffix. With the default "0",
			// slot 6 stays unset.
			boolean mostrarOpcionNivelLlenado = AppPreferenceManager.getValueStringGeneric(contexto, getCodigoPantalla() + "mostrar_opcion_nivel_llenado_inventario", "0").equalsIgnoreCase("1");

			if (mostrarOpcionNivelLlenado)
			{
				Boton boton;

				boton = new Boton();
				boton.icono = Utils.nombreIconoCache(20194, contexto);										 //Icono principal
				boton.iconoDisable = Utils.nombreIconoCache(20195, contexto);								 //Icono cuando deshabilitado.
				boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;										 //Icono que se coge en caso de no tener aún el icono deshabilitado

				boton.accionClick = 9;
				boton.mostrarCuando = 1;

				LinkedList<Integer> salidaInt;
				salidaInt = new LinkedList<Integer>();
				salidaInt.add(1);
				// Button 6 is shown only for type 1 rows.
				boton.tiposSoloMostrarCuando = salidaInt;



				ParamAccionAbrirPantallaForm aux;
				aux = new ParamAccionAbrirPantallaForm(301);
				aux.setReiniciarForm(false);
				// The options are serialized here, so setReiniciarForm must be called before
				// toJson. A setter called after this line would not reach the extras string.
				boton.extras = Utils.getGsonBugCorregido().toJson(aux);

				salida.botonBarraAccion6 = boton;
			}
		}


		//BARRA ACCION7
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20179, contexto);										 //Icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20180, contexto);								 //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;										 //Icono que se coge en caso de no tener aún el icono deshabilitado

			boton.accionClick = 9;
			boton.mostrarCuando = 1;

			LinkedList<Integer> salidaInt;
			salidaInt = new LinkedList<Integer>();
			salidaInt.add(2);
			boton.tiposSoloMostrarCuando = salidaInt;



			ParamAccionAbrirPantallaForm aux;
			aux = new ParamAccionAbrirPantallaForm(60342);
			aux.setReiniciarForm(false);
			boton.extras = Utils.getGsonBugCorregido().toJson(aux);

			salida.botonBarraAccion7 = boton;
		}

		//BARRA ACCION8
		{
			Boton boton;

			boton = new Boton();
			// Buttons 7 and 8 share icons and action 9, but they are shown for different row
			// types, type 2 and type 1. They also open different forms, 60342 and 60343.
			boton.icono = Utils.nombreIconoCache(20179, contexto);										 //Icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20180, contexto);								 //Icono cuando deshabilitado.
			boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;										 //Icono que se coge en caso de no tener aún el icono deshabilitado

			boton.accionClick = 9;
			boton.mostrarCuando = 1;

			LinkedList<Integer> salidaInt;
			salidaInt = new LinkedList<Integer>();
			salidaInt.add(1);
			boton.tiposSoloMostrarCuando = salidaInt;



			ParamAccionAbrirPantallaForm aux;
			aux = new ParamAccionAbrirPantallaForm(60343);
			aux.setReiniciarForm(false);
			boton.extras = Utils.getGsonBugCorregido().toJson(aux);

			salida.botonBarraAccion8 = boton;
		}

		String mostrarEncuesta = Database.getDFDVAR(ConstantesDfdvar.APPV2_CN_MOSTRAR_ENCUESTA,contexto);
		// Slot 15 is filled only when this variable is exactly "1"; null or any other text leaves
		// it unset.
		if (mostrarEncuesta != null && mostrarEncuesta.equals("1"))
		{
			// BARRA ACCION 15
			{
				Boton boton;

				boton = new Boton();
				boton.icono = Utils.nombreIconoCache(20221, contexto);        //Icono principal
				boton.iconoDisable = Utils.nombreIconoCache(R.mipmap.ic_default, contexto);  //Icono cuando deshabilitado.
				boton.accionClick = 26;
				boton.mostrarCuando = 1;
				boton.tiposSoloMostrarCuando = new LinkedList<>(Collections.singleton(2));

				ParamAccionAbrirPantallaForm param;
				param = new ParamAccionAbrirPantallaForm(800015);
				salida.botonBarraAccion15 = boton;
			}
		}


		// Same variable and same exact "1" test as the incidence tables in
		// getListTablesSyncRefreshPantalla. Button 16 uses one icon code for both its enabled and
		// disabled states.
		String contenedoresConIncidencias = Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, contexto);
		if(contenedoresConIncidencias != null && contenedoresConIncidencias.equals("1"))
		{
			Boton boton;

			boton = new Boton();
			boton.icono = Utils.nombreIconoCache(20183, contexto);     //Icono principal
			boton.iconoDisable = Utils.nombreIconoCache(20183, contexto);  //Icono cuando deshabilitado.
			boton.accionClick = 9;
			boton.mostrarCuando = 1;

			LinkedList<Integer> salidaInt;
			salidaInt = new LinkedList<Integer>();
			salidaInt.add(1);
			boton.tiposSoloMostrarCuando = salidaInt;


			ParamAccionAbrirPantallaForm aux;
			aux = new ParamAccionAbrirPantallaForm(60384);
			boton.extras = Utils.getGsonBugCorregido().toJson(aux);
			salida.botonBarraAccion16 = boton;

		}


		//BOTON ACCION 9
		{
			// The same variable is reused across the blocks below, but each block assigns a new
			// Boton before storing it, so no two bar slots share one object.
			Boton boton = null;
			String valor;

			//condiciones
			valor = AppPreferenceManager.getValueStringGeneric(contexto, getCodigoPantalla() + "_selecciona_leyendo_tag", "0");
			// Button 9 appears only when this preference is exactly "9", ignoring case. The
			// default "0" leaves slot 9 unset.
			if(valor != null && valor.equalsIgnoreCase("9"))
			{
				boton = new Boton();
				boton.icono = Utils.nombreIconoCache(20236, contexto);  //Icono principal
				boton.iconoDisable = Utils.nombreIconoCache(20237, contexto);                            //Icono cuando deshabilitado.
				boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;      //Icono que se coge en caso de no tener aún el icono deshabilitado
				boton.accionClick = 16;
				boton.mostrarCuando = 4;
				salida.botonBarraAccion9 = boton;
			}

			//condiciones
			valor = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_verificar_cont_ubi", "0");
			// When this area flag is "1", buttons 10 to 13 are filled. Buttons 10 and 11 are for
			// type 1 rows and open forms 60352 and 60353. Button 12 is for type 2 rows, with
			// action 18 and no extras. Button 13 is for both types, with action 19.
			if( !TextUtils.isEmpty(valor) && valor.equalsIgnoreCase("1") )
			{
				{
					boton = new Boton();
					boton.icono = Utils.nombreIconoCache(20265, contexto);  //Icono principal
					boton.iconoDisable = Utils.nombreIconoCache(20180, contexto);                            //Icono cuando deshabilitado.
					boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;      //Icono que se coge en caso de no tener aún el icono deshabilitado

					boton.accionClick = 9;
					boton.mostrarCuando = 1;

					LinkedList<Integer> salidaInt;
					salidaInt = new LinkedList<Integer>();
					salidaInt.add(1);
					boton.tiposSoloMostrarCuando = salidaInt;

					ParamAccionAbrirPantallaForm aux;
					aux = new ParamAccionAbrirPantallaForm(60352);
					aux.setReiniciarForm(false);
					// Unlike the other form buttons here, this one also turns off automatic
					// sending.
					aux.setEnviarAutomaticamente(false);
					boton.extras = Utils.getGsonBugCorregido().toJson(aux);

					salida.botonBarraAccion10 = boton;

				}
				{
					boton = new Boton();
					boton.icono = Utils.nombreIconoCache(20266, contexto);  //Icono principal
					boton.iconoDisable = Utils.nombreIconoCache(20180, contexto);                            //Icono cuando deshabilitado.
					boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;      //Icono que se coge en caso de no tener aún el icono deshabilitado

					boton.accionClick = 9;
					boton.mostrarCuando = 1;

					LinkedList<Integer> salidaInt;
					salidaInt = new LinkedList<Integer>();
					salidaInt.add(1);
					boton.tiposSoloMostrarCuando = salidaInt;

					ParamAccionAbrirPantallaForm aux;
					aux = new ParamAccionAbrirPantallaForm(60353);
					aux.setReiniciarForm(false);
					boton.extras = Utils.getGsonBugCorregido().toJson(aux);

					salida.botonBarraAccion11 = boton;

				}
				{
					boton = new Boton();
					boton.icono = Utils.nombreIconoCache(20265, contexto);  //Icono principal
					boton.iconoDisable = Utils.nombreIconoCache(20180, contexto);                            //Icono cuando deshabilitado.
					boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;      //Icono que se coge en caso de no tener aún el icono deshabilitado

					boton.accionClick = 18;
					boton.mostrarCuando = 1;
					LinkedList<Integer> salidaInt;
					salidaInt = new LinkedList<Integer>();
					salidaInt.add(2);
					boton.tiposSoloMostrarCuando = salidaInt;


					salida.botonBarraAccion12 = boton;
				}
				{
					boton = new Boton();
					boton.icono = Utils.nombreIconoCache(20268, contexto);  //Icono principal
					boton.iconoDisable = Utils.nombreIconoCache(20180, contexto);                            //Icono cuando deshabilitado.
					boton.iconoDisableDefault = R.mipmap.ic_create_white_24dp;      //Icono que se coge en caso de no tener aún el icono deshabilitado

					boton.accionClick = 19;
					boton.mostrarCuando = 1;
					LinkedList<Integer> tipos = new LinkedList<>();
					tipos.add(2);
					tipos.add(1);
					boton.tiposSoloMostrarCuando = tipos;

					salida.botonBarraAccion13 = boton;
				}

			}
		}


		// Read once and reused for button 14 and both filter lists below. With the default "0"
		// none of them change. The key text must stay exactly as written, since any change reads a
		// different stored value.
		String AmpliacionAmbitoPropuesta = AppPreferenceManager.getValueStringGeneric(contexto, appContext.area() + "_propuesta_amplicacion", "0");
		{
			if(AmpliacionAmbitoPropuesta.equalsIgnoreCase("1"))
			{
				Boton boton;

				boton = new Boton();
				boton.icono = Utils.nombreIconoCache(20270, contexto);													//Icono principal
				boton.iconoDefault = R.mipmap.ic_default;                                   								//Icono que se coge en caso de no tener aún el icono principal
				boton.accionClick = 20;
				boton.mostrarCuando = 1;

				LinkedList<Integer> salidaInt;
				salidaInt = new LinkedList<Integer>();
				salidaInt.add(2);
				boton.tiposSoloMostrarCuando = salidaInt;

				salida.botonBarraAccion14 = boton;
			}
		}


		// CONFIGURACIÓN DE LO QUE APARECE DENTRO DE ESAS BARRAS DE ACCIONES
		salida.botonNextVisible = false;

		// location is set to null above, so this check selects 2 unless location is assigned
		// before it.
		if (salida.location != null)
		{
			salida.moverCamaraInicio = 3;
		}
		else
		{
			salida.moverCamaraInicio = 2;
		}

		//OPCIONES AMPLIACIÓN DE MENU
		LinkedList<ItemOptionsMenu> auxLista;
		// Menu order is action 4, then action 10 when vehicle rows are enabled, then action 6.
		auxLista = new LinkedList<ItemOptionsMenu>();
		{
			ItemOptionsMenu aux;

			aux = new ItemOptionsMenu();
			aux.setTitulo(contexto.getString(R.string.android_proximos_contenedores_ubicaciones));
			aux.setIdAccionClick(4);
			aux.setIdAsociado(getCodigoPantalla());
			auxLista.add(aux);


			if(isRellenoVehiculosGestCont(contexto))
			{
				aux = new ItemOptionsMenu();
				aux.setTitulo(contexto.getString(R.string.android_cargar_vehiculos));
				aux.setIdAccionClick(10);
				aux.setIdAsociado(getCodigoPantalla());
				auxLista.add(aux);
			}


			aux = new ItemOptionsMenu();
			aux.setTitulo(contexto.getString(R.string.android_reintentar_erroneos));
			aux.setIdAccionClick(6);
			aux.setIdAsociado(getCodigoPantalla());
			auxLista.add(aux);
		}
		// addAll appends after any items already present rather than replacing them.
		salida.itemsOptionsMenu.addAll(auxLista);





		//FILTROS
		{
			{
				LinkedList<Integer> lista;

				lista = new LinkedList<Integer>();

				// When the proposal flag is "1", 62004 goes first, ahead of 61504 and 60504.
				if(AmpliacionAmbitoPropuesta.equalsIgnoreCase("1"))
				{
					lista.add(62004);

				}

				lista.add(61504);
				lista.add(60504);

				// Map keys 1 and 2 are the row types that getPosiblesTiposRowitemType2 always
				// returns.
				salida.posiblesComponentesFiltrar.put(1, lista);
			}
			{
				LinkedList<Integer> lista;

				lista = new LinkedList<Integer>();

				if(AmpliacionAmbitoPropuesta.equalsIgnoreCase("1"))
				{
					// When the proposal flag is "1", 62305 goes first, ahead of 61905 and 60405.
					lista.add(62305);

				}
				lista.add(61905);
				lista.add(60405);


				salida.posiblesComponentesFiltrar.put(2, lista);
			}

			if (isRellenoVehiculosGestCont(contexto))
			{
				{
					LinkedList<Integer> lista;

					lista = new LinkedList<Integer>();
					lista.add(60954);
					lista.add(60854);

					salida.posiblesComponentesFiltrar.put(20, lista);
				}
				{
					LinkedList<Integer> lista;

					lista = new LinkedList<Integer>();
					lista.add(61154);
					lista.add(61054);

					salida.posiblesComponentesFiltrar.put(21, lista);
				}


				ComponenteInterfazDependientes auxDependientes;
				// Each pair joins a component from the type 20 filter list with one from the type
				// 21 list: 60854 with 61054, and 60954 with 61154.
				auxDependientes = new ComponenteInterfazDependientes(60854, 61054);
				salida.componentesFiltarDependientes.add(auxDependientes);
				auxDependientes = new ComponenteInterfazDependientes(60954, 61154);
				salida.componentesFiltarDependientes.add(auxDependientes);
			}
		}



		// posiblesTiposRowItem2 holds the same list built at the start of this method. The Alta
		// list is a separate copy, so changing one does not change the other.
		salida.posiblesTiposRowItem2 = tiposPosibles;
		salida.posiblesTiposRowItem2Alta = new LinkedList<Integer>();
		salida.posiblesTiposRowItem2Alta.addAll(tiposPosibles);


		return salida;
	}



	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	/////// BARONES /////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////
	/** Indica si esta pantalla espera (true) o no (false) el barón A8R5R20 en los formularios de lista*/
	@Override
	public boolean esperaBaronA8R5R20Lista()
	{
		// Every reader flag in this section returns true, so this screen waits for each kind of
		// read in both list and map forms.
		return true;
	}

	/** Indica si esta pantalla espera (true) o no (false) el barón A8R5R20 en los formularios de mapa*/
	@Override
	public boolean esperaBaronA8R5R20Mapa()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura NFC (true) o no (false) en los formularios de lista*/
	@Override
	public boolean esperaNFCLista(Context contexto)
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura NFC (true) o no (false) en los formularios de mapa*/
	@Override
	public boolean esperaNFCMapa()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura RFID (true) o no (false) en los formularios de lista*/
	@Override
	public boolean esperaRFIDLista()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura RFID (true) o no (false) en los formularios de Mapa*/
	@Override
	public boolean esperaRFIDMapa()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura Rfid (true) o no (false) en los formularios de lista*/
	@Override
	public boolean esperaRfidLista()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura Rfid (true) o no (false) en los formularios de Mapa*/
	@Override
	public boolean esperaRfidMapa()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura RFID ITOS (true) o no (false)*/
	@Override
	public boolean esperaRfidItos()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura UHF (true) o no (false) en los formularios de lista*/
	@Override
	public boolean esperaUHFLista()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura UHF (true) o no (false) en los formularios de Mapa*/
	@Override
	public boolean esperaUHFMapa()
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura UHF Xminnov (true) o no (false) en los formularios de lista*/
	@Override
	public boolean esperaUHFXminnovLista() 
	{
		return true;
	}

	/** Indica si esta pantalla espera lectura UHF Xminnov (true) o no (false) en los formularios de mapa*/
	@Override
	public boolean esperaUHFXminnovMapa() 
	{
		return true;
	}
}
