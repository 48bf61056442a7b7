/*
 * Defines one form screen, with the screen code passed to the superclass, that shows and edits a
 * GRELCP record, which is read through two Database views. The `getPantallaForm` method builds the
 * layout as an ordered list of rows. The vehicle dropdown's items are supplied separately, after
 * painting, by `getElementosComponentesInicializarDespues`. The `getRespuestasEdicion` method
 * prefills answers from the record, `insertarPrivado` saves through
 * `Database.editarGRELCPNuevosCampos`, and sync uploads only the GRELCP table. Every component id
 * is `getCodigoPantalla()` plus a fixed offset, and the same offsets link the layout, initial
 * values, deferred lists and edit answers, so they must change together.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.GrevehT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioContenedoresPlantasCapataz extends PantallaFormulario{

	/**
	 * The constructor passes 60350 to the superclass as this screen's code; every component id
	 * below is derived from the code returned by `getCodigoPantalla()`.
	 */
	public PantallaFormularioContenedoresPlantasCapataz() {
		super(60350);
	}

	@Override
	public String getIconoNombre(Context context, String area) {
		// The icon name is resolved by the numeric key 20239 through `Database`'s icon cache,
		// whatever area is passed.
		return Database.nombreIconoCache(20239, context);
	}
	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_transporte_contenedores_plantas);
	}

	@Override
	public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
		// Sync upload covers a single table: GRELCP for the given area, wrapped in a `TablaEditor`
		// with 12007.
		ArrayList<TablaEditor> list = new ArrayList<>();
		list.add(new TablaEditor((TablaBase) GrelcpT.Companion.getInstance(area),12007));
		return list;
	}

	@Override
	public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String area, String datoAsociado) {
		// The associated value is reduced to a record id with `RowItemType2.extractIdAsociado`,
		// the same extraction `getRespuestasEdicion` uses, so the edited and saved record are the
		// same one.
		return Database.editarGRELCPNuevosCampos(pantallaForm,respuestas,context,area,RowItemType2.extractIdAsociado(datoAsociado));
	}

	@Override
	public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> respuestas, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
		// The area, prior answers and open parameters are ignored; the layout is the same on every
		// call.
		return getPantallaForm(context);
	}

	@Override
	public HashMap<Integer,LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> listaElementos){
		// The map key is the dropdown's component id, and its list is filled here rather than at
		// build time.
		HashMap<Integer,LinkedList<RowItem>> list = new HashMap<>();
		// Offset 200 must match the id of the truck dropdown created with an empty list in
		// `getPantallaForm`; vehicles are sorted by `veh_veh` ascending.
		list.put(getCodigoPantalla()+200,Database.getGREVEHRowItem(GrevehT.f.veh_veh.name()+" ASC",context));
		return list;
	}


	public PantallaForm getPantallaForm(Context context) {
		InfoBasicPantallaForm infoBasic;
		int codigoPantalla = getCodigoPantalla();
		// A fresh screen instance is created from the code and wrapped in `PantallaForm`; its
		// basic info is read with `appContext.area()` because this overload receives no area.
		PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(codigoPantalla);
		PantallaForm pantallaForm = new PantallaForm(pantallaFormulario);
		infoBasic = pantallaForm.getPantallaFormulario().getInfoBasic(context,appContext.area());
		// The form is given the `setPieFCC` flag, its title and title icon from the basic info,
		// and a send icon looked up by key 20053.
		pantallaForm.setPieFCC(true);
		pantallaForm.setTitulo(infoBasic.getTitulo());
		pantallaForm.setIconTitle(infoBasic.getIconTitle());
		pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));

		// Rows are painted in list order, top to bottom. A row built with
		// `initWithElementosHorizontales` holds side-by-side cells, while one built with
		// `initWithComponentes` holds components directly. Offsets: 100 notice date, 200 truck,
		// 300 entry date, 400 entry weight, 500 destination plant, 600 container, 700 origin
		// plant, 800 fixed date, 900 dumps count, 1000 accumulated weight, 1100 withdrawal date,
		// 1200 plant exit date, 1300 observations.
		LinkedList<ElementoPintarInterfaz> elementosPantalla = new LinkedList<>();
		ElementoPintarInterfaz elementoPantalla;

		//FILA
		elementoPantalla = new ElementoPintarInterfaz();
		// The row expands to full width, and its three cells below share that width through the
		// expansion factor.
		elementoPantalla.setExpandirElementoAncho(true);
		elementoPantalla.initWithElementosHorizontales(new LinkedList<>());
		elementosPantalla.add(elementoPantalla);

			//Celda contenedor
			ElementoPintarInterfaz elementoCeldaPantallaFila1 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila1.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila1.setExpandirElementoAncho(true);
			// Each of the three cells and its component gets 0.33, so the row splits into roughly
			// equal thirds.
			elementoCeldaPantallaFila1.setNumeroExpansion((float) 0.33);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila1);

				ComponenteInterfaz componenteContenedor = new ComponenteInterfaz();
				// The container number takes offset 600, which `getRespuestasEdicion` fills from
				// `nco_lcp`.
				componenteContenedor.setIdComponente(codigoPantalla + 600);
				// Components with `tipo` 6 here carry titles and text settings; `tipo` 5 ones get
				// a date display format, and `tipo` 1 ones get a `RowItem` list.
				componenteContenedor.setTipo(6);
				componenteContenedor.setTitulo(context.getString(R.string.android_numero_contendedor));
				componenteContenedor.setObligatorio(false);
				componenteContenedor.setSpeak(false);
				// The container number is display-only. In this form, only the plant exit date,
				// notice date and entry date are made editable.
				componenteContenedor.setEditable(false);
				componenteContenedor.setVisible(true);
				componenteContenedor.setExpandirElementoAlto(true);
				componenteContenedor.setTypeInputText(1);
				componenteContenedor.setAlineacion(Gravity.CENTER);
				componenteContenedor.setExpandirElementoAncho(true);
				componenteContenedor.setNumeroExpansion((float) 0.33);
				elementoCeldaPantallaFila1.getComponentesInterfaz().add(componenteContenedor);


			//Celda vertidos
			ElementoPintarInterfaz elementoCeldaPantallaFila2 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila2.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila2.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila2.setNumeroExpansion((float) 0.33);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila2);

				ComponenteInterfaz componenteVertidos = new ComponenteInterfaz();
				// The dumps count takes offset 900, which is filled from `nve_lcp` on edit.
				componenteVertidos.setIdComponente(codigoPantalla + 900);
				componenteVertidos.setTipo(6);
				componenteVertidos.setTitulo(context.getString(R.string.android_num_vertidos));
				componenteVertidos.setObligatorio(false);
				componenteVertidos.setSpeak(false);
				componenteVertidos.setEditable(false);
				componenteVertidos.setTypeInputText(1);
				componenteVertidos.setAlineacion(Gravity.CENTER);
				componenteVertidos.setExpandirElementoAncho(true);
				componenteVertidos.setExpandirElementoAlto(true);
				componenteVertidos.setNumeroExpansion((float) 0.33);
				elementoCeldaPantallaFila2.getComponentesInterfaz().add(componenteVertidos);

			//peso acumulado
			ElementoPintarInterfaz elementoCeldaPantallaFila3 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila3.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila3.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila3.setNumeroExpansion((float) 0.33);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila3);

				ComponenteInterfaz componentePesoAcumulado = new ComponenteInterfaz();
				// The accumulated weight takes offset 1000, which is filled from `pac_lcp` on
				// edit.
				componentePesoAcumulado.setIdComponente(codigoPantalla + 1000);
				componentePesoAcumulado.setTipo(6);
				componentePesoAcumulado.setTitulo(context.getString(R.string.android_peso_acumulado));
				// Whole numbers only, between 0 and 9999999; the hint shows six zeros.
				componentePesoAcumulado.setNumeroDecimales(0);
				componentePesoAcumulado.setValorMaximo(9999999d);
				componentePesoAcumulado.setValorMinimo(0d);
				componentePesoAcumulado.setEditarEnGrande(true);
				componentePesoAcumulado.setHint("000000");
				componentePesoAcumulado.setObligatorio(false);
				// It is shown in the large editor style but is not editable, so the limits above
				// apply only to values set by code.
				componentePesoAcumulado.setEditable(false);
				componentePesoAcumulado.setAlineacion(Gravity.CENTER);
				componentePesoAcumulado.setExpandirElementoAncho(true);
				componentePesoAcumulado.setNumeroExpansion((float) 0.33);
				componentePesoAcumulado.setTypeInputText(7);
				elementoCeldaPantallaFila3.getComponentesInterfaz().add(componentePesoAcumulado);

		// This row is a single cell holding its component directly, so the origin plant dropdown
		// spans the full width with no expansion factor.
		ElementoPintarInterfaz elementoCeldaPantallaFila4 = new ElementoPintarInterfaz();
		elementoCeldaPantallaFila4.initWithComponentes(new LinkedList<>());
		elementosPantalla.add(elementoCeldaPantallaFila4);

			//planta origen
			ComponenteInterfaz componentePlanta = new ComponenteInterfaz();
			componentePlanta.setIdComponente(codigoPantalla + 700);
			componentePlanta.setTipo(1);
			// Plant items are loaded at build time from FCCCTR, ordered by `den_ctr` ascending;
			// the same query runs again for the destination plant.
			componentePlanta.setElementos(Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name() + " ASC", context));
			componentePlanta.setVisibleTitulo(true);
			componentePlanta.setTitulo(context.getString(R.string.android_planta));
			componentePlanta.setObligatorio(false);
			// The origin plant dropdown is read-only; on edit it is filled from `pla_lcp` under
			// offset 700.
			componentePlanta.setEditable(false);
			elementoCeldaPantallaFila4.getComponentesInterfaz().add(componentePlanta);

		//FILA
		elementoPantalla = new ElementoPintarInterfaz();
		elementoPantalla.setExpandirElementoAncho(true);
		elementoPantalla.initWithElementosHorizontales(new LinkedList<>());
		elementosPantalla.add(elementoPantalla);

			//Celda fecha fijado
			ElementoPintarInterfaz elementoCeldaPantallaFila5 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila5.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila5.setExpandirElementoAncho(true);
			// The two date cells in this row take half the width each.
			elementoCeldaPantallaFila5.setNumeroExpansion((float) 0.5);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila5);

				ComponenteInterfaz fechaFijado = new ComponenteInterfaz();
				// The fixed date takes offset 800, which is filled from `ini_lcp` on edit.
				fechaFijado.setIdComponente(codigoPantalla + 800);
				fechaFijado.setTipo(5);
				fechaFijado.setTitulo("Fecha fijado");
				fechaFijado.setObligatorio(false);
				fechaFijado.setEditable(false);
				// The display pattern is day, abbreviated month name, four-digit year and 24-hour
				// time, separated by slashes.
				fechaFijado.setFormatoMostrarFecha("dd/MMM/yyyy HH:mm");
				fechaFijado.setNumeroExpansion((float) 0.5);
				fechaFijado.setExpandirElementoAncho(true);
				elementoCeldaPantallaFila5.getComponentesInterfaz().add(fechaFijado);

			//Celda fecha retirada
			ElementoPintarInterfaz elementoCeldaPantallaFila6 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila6.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila6.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila6.setNumeroExpansion((float) 0.5);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila6);

				ComponenteInterfaz fechaRetirada = new ComponenteInterfaz();
				// The withdrawal date takes offset 1100, which is filled from `fin_lcp` on edit.
				fechaRetirada.setIdComponente(codigoPantalla + 1100);
				fechaRetirada.setTipo(5);
				fechaRetirada.setTitulo("Fecha retirada");
				fechaRetirada.setFormatoMostrarFecha("dd/MMM/yyyy HH:mm");
				fechaRetirada.setObligatorio(false);
				fechaRetirada.setEditable(false);
				fechaRetirada.setNumeroExpansion((float) 0.5);
				fechaRetirada.setExpandirElementoAncho(true);
				elementoCeldaPantallaFila6.getComponentesInterfaz().add(fechaRetirada);

			// This cell is a row of its own holding two components, the plant exit date and the
			// observations, with no width factors.
			ElementoPintarInterfaz elementoCeldaPantallaFila7 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila7.initWithComponentes(new LinkedList<>());
			elementosPantalla.add(elementoCeldaPantallaFila7);

				//Fecha salida planta
				ComponenteInterfaz fechaSalidaPlanta = new ComponenteInterfaz();
				// The plant exit date is editable; its edit value comes from `fsa_lcp` under
				// offset 1200.
				fechaSalidaPlanta.setIdComponente(codigoPantalla + 1200);
				fechaSalidaPlanta.setTipo(5);
				fechaSalidaPlanta.setTitulo("Fecha salida planta");
				fechaSalidaPlanta.setObligatorio(false);
				fechaSalidaPlanta.setEditable(true);
				fechaSalidaPlanta.setFormatoMostrarFecha("dd/MMM/yyyy HH:mm");
				elementoCeldaPantallaFila7.getComponentesInterfaz().add(fechaSalidaPlanta);

				//observaciones
				ComponenteInterfaz componenteObservaciones = new ComponenteInterfaz();
				// The observations field is display-only and is filled from `obs_lcp` under offset
				// 1300.
				componenteObservaciones.setIdComponente(codigoPantalla + 1300);
				componenteObservaciones.setTipo(6);
				componenteObservaciones.setTitulo(context.getString(R.string.android_observaciones));
				componenteObservaciones.setObligatorio(false);
				componenteObservaciones.setSpeak(false);
				componenteObservaciones.setEditable(false);
				elementoCeldaPantallaFila7.getComponentesInterfaz().add(componenteObservaciones);

		//FILA
		elementoPantalla = new ElementoPintarInterfaz();
		elementoPantalla.setExpandirElementoAncho(true);
		elementoPantalla.initWithElementosHorizontales(new LinkedList<>());
		elementosPantalla.add(elementoPantalla);

			//Celda fecha aviso
			ElementoPintarInterfaz elementoCeldaPantallaFila8 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila8.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila8.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila8.setNumeroExpansion((float) 0.5);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila8);

				ComponenteInterfaz fechaAviso = new ComponenteInterfaz();
				// The notice date, offset 100, is editable. It is the only component that
				// `getValorInicialFecha` gives a default, and on edit it is filled from `avi_lcp`.
				fechaAviso.setIdComponente(codigoPantalla + 100);
				fechaAviso.setTipo(5);
				fechaAviso.setTitulo("Fecha aviso");
				fechaAviso.setObligatorio(false);
				fechaAviso.setEditable(true);
				fechaAviso.setExpandirElementoAncho(true);
				fechaAviso.setNumeroExpansion((float) 0.5);
				fechaAviso.setFormatoMostrarFecha("dd/MMM/yyyy HH:mm");
				elementoCeldaPantallaFila8.getComponentesInterfaz().add(fechaAviso);

			//Camion aviso
			ElementoPintarInterfaz elementoCeldaPantallaFila9 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila9.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila9.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila9.setNumeroExpansion((float) 0.5);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila9);

				// The list starts empty and is filled after painting under key `codigoPantalla +
				// 200` by `getElementosComponentesInicializarDespues`.
				LinkedList<RowItem> camionAviso = new LinkedList<>();
				ComponenteInterfaz listaCamionesObligatoria = new ComponenteInterfaz();
				listaCamionesObligatoria.setIdComponente(codigoPantalla + 200);
				listaCamionesObligatoria.setTipo(1);
				listaCamionesObligatoria.setElementos(camionAviso);
				listaCamionesObligatoria.setTitulo(context.getString(R.string.android_camion_avisado));
				listaCamionesObligatoria.setVisibleTitulo(true);
				// Despite the variable name, the truck dropdown is not required; on edit it is
				// filled from `mat_lcp` through a GREVEH lookup.
				listaCamionesObligatoria.setObligatorio(false);
				listaCamionesObligatoria.setExpandirElementoAncho(true);
				listaCamionesObligatoria.setExpandirElementoAlto(true);
				listaCamionesObligatoria.setNumeroExpansion((float) 0.5);
				elementoCeldaPantallaFila9.getComponentesInterfaz().add(listaCamionesObligatoria);

		//FILA
		elementoPantalla = new ElementoPintarInterfaz();
		elementoPantalla.setExpandirElementoAncho(true);
		elementoPantalla.initWithElementosHorizontales(new LinkedList<>());
		elementosPantalla.add(elementoPantalla);

			//Celda fecha entrada planta
			ElementoPintarInterfaz elementoCeldaPantallaFila10 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila10.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila10.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila10.setNumeroExpansion((float) 0.5);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila10);

				ComponenteInterfaz fechaEntrada = new ComponenteInterfaz();
				// The entry date, offset 300, is editable and is filled from `epa_lcp` on edit.
				fechaEntrada.setIdComponente(codigoPantalla + 300);
				fechaEntrada.setTipo(5);
				fechaEntrada.setTitulo("Fecha entrada planta");
				fechaEntrada.setObligatorio(false);
				fechaEntrada.setEditable(true);
				fechaEntrada.setExpandirElementoAncho(true);
				fechaEntrada.setNumeroExpansion((float) 0.5);
				fechaEntrada.setFormatoMostrarFecha("dd/MMM/yyyy HH:mm");
				elementoCeldaPantallaFila10.getComponentesInterfaz().add(fechaEntrada);

			//Celda peso entrada planta
			ElementoPintarInterfaz elementoCeldaPantallaFila11 = new ElementoPintarInterfaz();
			elementoCeldaPantallaFila11.initWithComponentes(new LinkedList<>());
			elementoCeldaPantallaFila11.setExpandirElementoAncho(true);
			elementoCeldaPantallaFila11.setNumeroExpansion((float) 0.5);
			elementoPantalla.getElementosHorizontales().add(elementoCeldaPantallaFila11);

				ComponenteInterfaz componentePesoEntrada = new ComponenteInterfaz();
				// The entry weight, offset 400, has the same 0 to 9999999 whole-number limits as
				// the accumulated weight, is right-aligned and read-only, and is filled from
				// `pep_lcp`.
				componentePesoEntrada.setIdComponente(codigoPantalla + 400);
				componentePesoEntrada.setTipo(6);
				componentePesoEntrada.setTitulo(context.getString(R.string.android_peso_entrada_planta));
				componentePesoEntrada.setNumeroDecimales(0);
				componentePesoEntrada.setValorMaximo(9999999d);
				componentePesoEntrada.setValorMinimo(0d);
				componentePesoEntrada.setEditarEnGrande(true);
				componentePesoEntrada.setHint("000000");
				componentePesoEntrada.setAlineacion(Gravity.RIGHT);
				componentePesoEntrada.setObligatorio(false);
				componentePesoEntrada.setEditable(false);
				componentePesoEntrada.setExpandirElementoAncho(true);
				componentePesoEntrada.setNumeroExpansion((float) 0.5);
				componentePesoEntrada.setExpandirElementoAlto(true);
				componentePesoEntrada.setTypeInputText(7);
				elementoCeldaPantallaFila11.getComponentesInterfaz().add(componentePesoEntrada);

		ElementoPintarInterfaz elementoCeldaPantallaFila12 = new ElementoPintarInterfaz();
		elementoCeldaPantallaFila12.initWithComponentes(new LinkedList<>());
		elementosPantalla.add(elementoCeldaPantallaFila12);


			//planta destino
			ComponenteInterfaz componentePlantaDestino = new ComponenteInterfaz();
			// The destination plant, offset 500, reuses the FCCCTR list query and is filled from
			// `pde_lcp` on edit. Unlike the origin plant, it is not marked read-only.
			componentePlantaDestino.setIdComponente(codigoPantalla + 500);
			componentePlantaDestino.setTipo(1);
			componentePlantaDestino.setElementos(Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name() + " ASC", context));
			componentePlantaDestino.setVisibleTitulo(true);
			componentePlantaDestino.setTitulo(context.getString(R.string.android_planta_destino));
			componentePlantaDestino.setObligatorio(false);
			componentePlantaDestino.setVisible(true);
			elementoCeldaPantallaFila12.getComponentesInterfaz().add(componentePlantaDestino);

		// The finished row list is attached last, after all cells and components have been added
		// to it.
		pantallaForm.setElementosPintarInterfaz(elementosPantalla);

		return pantallaForm;
	}

	@Override
	public Calendar getValorInicialFecha(ComponenteInterfaz componente, Context context){
		//Fecha aviso
		int codigoComponente = getCodigoPantalla()+100;
		if(componente.getIdComponente() == codigoComponente){
			return Calendar.getInstance();
		}
		// Every other date component starts with no value.
		return null;
	}

	@Override
	public HashMap<Integer, Object> getRespuestasEdicion(Context context, String datoAsociado, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){
		// Answers are keyed by component id. Dropdown and date answers are JSON strings, while
		// numbers and text are plain strings.
		HashMap<Integer,Object> list = new HashMap<>();
		int codigoPantalla = getCodigoPantalla();

		// Both record views are read with the same extracted id: the base record holds plant,
		// container, counts and the remaining dates, while the new-fields view holds notice, entry
		// and destination data.
		GrelcpT.Grelcp grelcp = Database.getGRELCPById(RowItemType2.extractIdAsociado(datoAsociado),context);
		GrelcpT.GrelcpNuevosCampos grelcpNuevosCampos = Database.getGrelcpNuevosCamposById(RowItemType2.extractIdAsociado(datoAsociado),context);

		// All answers, including those from the base record, are added only when the new-fields
		// view exists; otherwise the map comes back empty.
		if(grelcpNuevosCampos != null){
			if(grelcpNuevosCampos.mat_lcp != null) {
				RowItem rowGReveh = Database.getGREVEHById(grelcpNuevosCampos.mat_lcp, context);
				if (rowGReveh != null) {
					// The vehicle row is serialized with the shared Gson from `Utils`, which
					// matches the JSON form used for dropdown answers.
					list.put(codigoPantalla + 200, Utils.getGsonBugCorregido().toJson(rowGReveh));
				}
			}
			Calendar fecha = Calendar.getInstance();
			if(grelcpNuevosCampos.avi_lcp!=null){
				// The stored epoch milliseconds become a `Calendar`, which is serialized at once
				// to JSON under the notice date id.
				fecha.setTimeInMillis(grelcpNuevosCampos.avi_lcp);
				list.put(codigoPantalla + 100, Utils.getGsonBugCorregido().toJson(fecha));
			}
			fecha = Calendar.getInstance();
			if(grelcpNuevosCampos.epa_lcp!=null){
				fecha.setTimeInMillis(grelcpNuevosCampos.epa_lcp);
				list.put(codigoPantalla + 300, Utils.getGsonBugCorregido().toJson(fecha));
			}
			if(grelcpNuevosCampos.pep_lcp!=null){
				// Concatenation with an empty string turns the weight into text, so a stored 12500
				// is sent as the string "12500".
				list.put(codigoPantalla + 400, ""+grelcpNuevosCampos.pep_lcp);
			}
			RowItem rowFccctr =null;
			// The id is built by concatenation, so a null `pde_lcp` is passed as the text "null";
			// the answer is added only when the lookup returns a row.
			rowFccctr = Database.getFCCCTRRowItemById(""+grelcpNuevosCampos.pde_lcp, context);
			if(rowFccctr != null){
				list.put(codigoPantalla + 500,Utils.getGsonBugCorregido().toJson(rowFccctr));
			}
			// The origin plant follows the same lookup-then-check rule, using `pla_lcp` from the
			// base record under offset 700.
			rowFccctr = Database.getFCCCTRRowItemById(""+grelcp.pla_lcp, context);
			if(rowFccctr != null){
				list.put(codigoPantalla + 700,Utils.getGsonBugCorregido().toJson(rowFccctr));
			}
			if(grelcp.nco_lcp!=null){
				list.put(codigoPantalla + 600, ""+grelcp.nco_lcp);
			}
			// Each date starts from a new `Calendar` before its timestamp is applied.
			fecha = Calendar.getInstance();
			if(grelcp.ini_lcp!=null){
				fecha.setTimeInMillis(grelcp.ini_lcp);
				list.put(codigoPantalla + 800, Utils.getGsonBugCorregido().toJson(fecha));
			}
			if(grelcp.nve_lcp!=null){
				list.put(codigoPantalla + 900, ""+grelcp.nve_lcp);
			}
			if(grelcp.pac_lcp!=null){
				list.put(codigoPantalla + 1000, ""+grelcp.pac_lcp);
			}
			fecha = Calendar.getInstance();
			if(grelcp.fin_lcp!=null){
				fecha.setTimeInMillis(grelcp.fin_lcp);
				list.put(codigoPantalla + 1100, Utils.getGsonBugCorregido().toJson(fecha));
			}
			fecha = Calendar.getInstance();
			if(grelcp.fsa_lcp!=null){
				fecha.setTimeInMillis(grelcp.fsa_lcp);
				list.put(codigoPantalla + 1200, Utils.getGsonBugCorregido().toJson(fecha));
			}
			if(grelcp.obs_lcp!=null){
				list.put(codigoPantalla + 1300, ""+grelcp.obs_lcp);
			}


		}

		// The map may hold any subset of the thirteen ids, since each field is skipped when its
		// source value or lookup is null.
		return list;
	}
}
