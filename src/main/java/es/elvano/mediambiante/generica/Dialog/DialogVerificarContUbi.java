/*
 * Runs a two-step Android dialog that checks the containers stored for one location. The
 * constructor works out the location id, loads that location's containers and opens the dialog
 * only when the tag-reading preference is set. In step one the user confirms the container count,
 * and tags passed to tagLeido are collected in tipoContTag for the selected container type.
 * calculaEtiquetaNuevaContenedor turns those tags into contenedorEtiquetaNueva (container to new
 * tag), which drives the counts, the highlighting, the washing marks held in tagsMarcadosParaLavar
 * and the save. Step two adds a required location photo, and Finalizar saves everything on a
 * background thread, reports the result on the UI thread and then asks the form to sync.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcoconT.Gcocon;
import com.example.admincliente.biblsinterface.tables.GcotduT;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ImagenTituloSubtituloAdapter;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioModificaTagContenedor;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.RowItemValidado;
import es.elvano.mediambiante.generica.ComponentView.TypeFoto;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map.Entry;

public class DialogVerificarContUbi{


	/**
	 * Host activity: it supplies the context for database calls and preferences, launches the
	 * photo intents and runs results back on the UI thread.
	 */
	ActivityPadre activity;

	/**
	 * Location whose containers are verified; it is resolved once in the constructor and later
	 * parsed as an int when the photo is saved.
	 */
	String idUbicacion = null;
	/**
	 * Position stored with every saved record, converted through RespuestaLocalizacion.
	 */
	FCCLatLng posicionGpsUser = null;

	/**
	 * Containers loaded from the database for idUbicacion; rellenaVarContenedoresPorTipo groups
	 * them, and getNumContenedores counts them directly.
	 */
	LinkedList<Gcocon> contenedoresUbi = null;

	LayoutInflater mInflater = null;

	/**
	 * Main verification dialog; it is created only when the tag preference is set, so it stays
	 * null otherwise.
	 */
	AlertDialog dialog = null;

	private AppContext appContext;

	LinearLayout layoutGeneral = null;
	LinearLayout lTitulo = null;
	
	LinearLayout lPaso1LeeTag = null;
	LinearLayout lSeleccionaYLeeTag = null;
	LinearLayout lCorrectoNumCont = null;
	Button bSiCorrecto = null;
	Button bNoCorrecto = null;
	LinearLayout lContenedor = null;
	LinearLayout noElementos = null;
	LinearLayout tTodosContVerificados  = null;
	Button bIrResumen;
	LinearLayout lBotonesContenedoresSinTag = null;
	LinearLayout lContenedoresSinTag = null;
	
	LinearLayout lPaso2Resumen = null;
	LinearLayout lContenedorResumen = null;
	LinearLayout lContenedorFoto = null;
	LinearLayout lnoElementosResumen = null;
	Button bFinalizar;
	Button bAtras;

	/**
	 * Confirmation shown when a read tag belongs to another container type; it is kept so that a
	 * new read can dismiss the previous one first.
	 */
	AlertDialog tagAlertDialog = null;

	/**
	 * Type whose row is highlighted and which receives read tags; null means tagLeido ignores
	 * reads.
	 */
	String tipoContenedorSeleccionado = null;
	
	
	
	/**
	 * Tags read in this session, keyed by container type, in reading order; a type never holds
	 * more tags than it has containers (see tagLeidoOK).
	 */
	HashMap<String, LinkedList<String>> tipoContTag = new HashMap<String, LinkedList<String>>();
	
	/**
	 * Containers grouped by tco_con; most methods iterate it, so its HashMap iteration order sets
	 * the order of rows, the "first" type and the "next" type.
	 */
	HashMap<String, LinkedList<Gcocon>> contenedoresPorTipo = null;
	/**
	 * Wash-all checkbox of each type row, replaced each time the rows are repainted, so it always
	 * points at the checkbox currently on screen.
	 */
	HashMap<String, CheckBox> checkBoxLavarTodosPorTipo = new HashMap<String, CheckBox>();
	/**
	 * New tag assigned to each container, rebuilt from tipoContTag by
	 * calculaEtiquetaNuevaContenedor; null until the first tag is accepted, which the readers
	 * treat as "no container has a new tag".
	 */
	HashMap<Gcocon, String> contenedorEtiquetaNueva = null;

	
	
	/**
	 * Tags marked for washing, keyed by container type; a tag counts as marked only under its own
	 * type.
	 */
	HashMap<String, LinkedList<String>> tagsMarcadosParaLavar = new HashMap<String, LinkedList<String>>();
	/**
	 * File name set by the photo component; Finalizar refuses to save while it is null or empty.
	 */
	String fotoUbicacion = null;
	
	/**
	 * Notice dialog opened when the user says the container count is wrong.
	 */
	AlertDialog dialogNum = null;	

	/**
	 * Fields are set before mostrarDialogListadoRetirarContUbi runs because that method reads
	 * contenedoresUbi and mInflater. appContext is assigned afterwards, and the first paint passes
	 * permitirLavado false, so appContext is not read until tag reading is enabled.
	 */
	public DialogVerificarContUbi(final ActivityPadre activity, final String rowItemId, FCCLatLng posicionGpsUser) {
		this.activity = activity;
		idUbicacion = getIdUbiContenedor(rowItemId);
		this.posicionGpsUser = posicionGpsUser;
		// Loads from the resolved location, so a container id passed in rowItemId yields all
		// containers at that container's location.
		this.contenedoresUbi = Database.getGcoconUbi(idUbicacion,activity);

		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String tagValue = AppPreferenceManager.getValueStringGeneric(activity, "1_selecciona_leyendo_tag", null);
		// An empty value or "0" means no reading method is set. Only a message is shown, so no
		// dialog is created.
		if (TextUtils.isEmpty(tagValue) || tagValue.equalsIgnoreCase("0")){
			Utils.mostrarMensaje(activity, "Necesario rellenar preferencia TAG", "Es necesario que vuelva a la pantalla anterior, y dentro de preferencias rellene la preferencia 'TAG' indicando el metodo de lectura del TAG");
		}else{
			mostrarDialogListadoRetirarContUbi();	
		}
		
		appContext = MyApp.getAppContext();
	}

	/**
	 * rowItemId packs a type and an associated id, which RowItemType2 splits. For type 1 the id
	 * names a container and its ubi_con is used. For any other type the id is taken as the
	 * location itself.
	 */
	private String getIdUbiContenedor(String rowItemId) {
		String idAsociadoSinTipo = RowItemType2.extractIdAsociado(rowItemId);
		int tipo = RowItemType2.extractTipo(rowItemId);
		String idUbi = idAsociadoSinTipo;
		//si es un contenedor, se usa la ubicacion del contenedor
		if (tipo == 1) {
			// Applies extractIdAsociado a second time to the id that has already been extracted
			// before looking up the container.
			Gcocon gcocon = Database.getGcoconById(RowItemType2.extractIdAsociado(idAsociadoSinTipo), activity);
			Integer ubi_con = gcocon.ubi_con;
			// When the container has no ubi_con, idUbi keeps the extracted container id.
			if (ubi_con != null) {
				idUbi = ubi_con.toString();
			}
		}

		return idUbi;
	}

	/**
	 * Pairs a container with its new tag. It is stored as the associated object of each grid item,
	 * so the item's checkbox callback can find which tag to mark for washing.
	 */
	private class GcoconTagNuevo{
		Gcocon contenedor;
		String tagNuevo;
		public GcoconTagNuevo(Gcocon contenedor, String tagNuevo) {
			super();
			this.contenedor = contenedor;
			this.tagNuevo = tagNuevo;
		}
		public Gcocon getContenedor() {
			return contenedor;
		}
		public void setContenedor(Gcocon contenedor) {
			this.contenedor = contenedor;
		}
		public String getTagNuevo() {
			return tagNuevo;
		}
		public void setTagNuevo(String tagNuevo) {
			this.tagNuevo = tagNuevo;
		}
	}
	
	/**
	 * Inflates the dialog layout, keeps the sections the other methods toggle, wires every button
	 * and paints the type rows before showing the dialog in step one. Any exception is only
	 * printed, which can leave the dialog unshown.
	 */
	public void mostrarDialogListadoRetirarContUbi() {
		try{
			final ActivityPadre context = activity;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.dialog_verificar_cont_ubi_leer_todos_tag, null);

			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			
			layoutGeneral = (LinearLayout) view.findViewById(R.id.layoutGeneral);
			lTitulo = (LinearLayout) view.findViewById(R.id.lTitulo);
			lPaso1LeeTag = (LinearLayout) view.findViewById(R.id.lPaso1LeeTag);
			lSeleccionaYLeeTag = (LinearLayout) view.findViewById(R.id.lSeleccionaYLeeTag);
			// The reading section stays hidden until the user confirms the container count;
			// habilitarLecturaTag shows it.
			lSeleccionaYLeeTag.setVisibility(View.GONE);
			
			lCorrectoNumCont = (LinearLayout) view.findViewById(R.id.lCorrectoNumCont);
			
			bNoCorrecto = (Button) view.findViewById(R.id.bNoCorrecto);
			// A wrong count closes the verification dialog before opening the notice, so the two
			// dialogs are never on screen together.
			bNoCorrecto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
					}
					mostrarDialogNumContDistinto();
				}
			});

			bSiCorrecto = (Button) view.findViewById(R.id.bSiCorrecto);
			// Confirming the count switches the rows to reading mode and selects the first type
			// that still lacks tags.
			bSiCorrecto.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					habilitarLecturaTag();
				}
			});			

			noElementos = (LinearLayout) view.findViewById(R.id.lNoElementos);
			lContenedor = (LinearLayout) view.findViewById(R.id.lContenedor);
			tTodosContVerificados = (LinearLayout) view.findViewById(R.id.tTodosContVerificados);
			
			
			bIrResumen = (Button) view.findViewById(R.id.bIrResumen);
			// Going to the summary while any container lacks a new tag shows the red warning
			// first. From the warning, bContSinTagAceptar continues anyway and bContSinTagPonerTag
			// returns to reading.
			bIrResumen.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (hayContenedoresSinTag()) {
						mostrarHayContenedoresSinTag();
					}else{	
						mostrarPaso2Resumen();
					}
				}
			});
			// Hidden until reading is enabled, so the summary cannot be reached before the count
			// is confirmed.
			bIrResumen.setVisibility(View.GONE);
			
			lBotonesContenedoresSinTag = (LinearLayout) view.findViewById(R.id.lBotonesContenedoresSinTag);
			lContenedoresSinTag = (LinearLayout) view.findViewById(R.id.lContenedoresSinTag);
			lBotonesContenedoresSinTag.setVisibility(View.GONE);
			lContenedoresSinTag.setVisibility(View.GONE);
			
			Button bPonerTag = (Button) view.findViewById(R.id.bContSinTagPonerTag);
			bPonerTag.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ocultarHayContenedoresSinTag();
					habilitarLecturaTag();
				}
			});
			Button bAceptar = (Button) view.findViewById(R.id.bContSinTagAceptar);
			// Accepting the warning continues to the summary with the missing tags left empty.
			bAceptar.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mostrarPaso2Resumen();
				}
			});

			lPaso2Resumen = (LinearLayout) view.findViewById(R.id.lPaso2Resumen);
			lnoElementosResumen = (LinearLayout) view.findViewById(R.id.lNoElementosResumen);
			lContenedorResumen  = (LinearLayout) view.findViewById(R.id.lContenedorResumen);
			lContenedorFoto  = (LinearLayout) view.findViewById(R.id.lContenedorFoto);


			
			
			bFinalizar = (Button) view.findViewById(R.id.bFinalizar);
			
			bFinalizar.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					actionVerificarContUbi();
				}
			});
			bAtras = (Button) view.findViewById(R.id.bAtras);
			// Back from the summary: restores step one, clears any red warning style and
			// re-enables reading, which repaints the rows and reselects the first type without
			// tags.
			bAtras.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mostrarPaso1LeerTag();
					ocultarHayContenedoresSinTag();
					habilitarLecturaTag();
				}
			});
			
			// The order matters: the grouping must exist before painting, and painting creates the
			// tagged row views that setTiposContenedoresClicables looks up. Rows start disabled
			// because reading is not yet allowed.
			rellenaVarContenedoresPorTipo();
			pintaContenedoresPorTipo(false);
			setTiposContenedoresClicables(false);

			// Set titulo
			TextView title = (TextView) view.findViewById(R.id.titulo);
			title.setText("Verificar contenedores ubi.");
			icon.setVisibility(View.GONE);

			// Seteamos la vista y mostramos el dialog
			builder.setView(view);
			
			//si el usuario cancela el dialog
			builder.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling by back or outside tap only hides the keyboard; no state is
					// reset.
					ocultarTeclado(context);
				}
			});

			dialog = builder.create();
			dialog.show();

			// Called after show so that step one is visible and the summary section is hidden from
			// the start.
			mostrarPaso1LeerTag();
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Counts every grouped container and those with a non-empty new tag, and reports true when
	 * fewer have one. Example: 3 containers with 2 new tags gives 2 < 3, so true. No containers
	 * gives 0 < 0, so false. It needs contenedoresPorTipo to be built.
	 */
	public boolean hayContenedoresSinTag(){
		boolean hayContenedoresSinTag = false;
		int numContVerificados = 0;
		int numContNuevos = 0;
		for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
			if (entry.getValue() != null){
				for (Gcocon gcocon : entry.getValue()) {
					numContVerificados ++;
					if (contenedorEtiquetaNueva != null){
						if (!TextUtils.isEmpty(contenedorEtiquetaNueva.get(gcocon))){
							numContNuevos++;
						}
					}
				}
			}	
		}
		if (numContNuevos < numContVerificados){
			hayContenedoresSinTag = true;
		}
		return hayContenedoresSinTag;
	}
	
	/**
	 * Reading is disabled first because that repaints the rows; highlighting is applied last so
	 * the repaint does not discard it.
	 */
	public void mostrarHayContenedoresSinTag(){
		//desactivamos la lectura de etiquetas
		desabilitarLecturaTag();
		
		lBotonesContenedoresSinTag.setVisibility(View.VISIBLE);
		lContenedoresSinTag.setVisibility(View.VISIBLE);
		
		//cuadro rojo edge to edge
		layoutGeneral.setBackgroundColor(Color.parseColor("#C7292F"));
		// Padding of 10 dp, converted to pixels, shows the red background as a frame around the
		// content.
		int paddingPixels = Utils.convertDpToPixel(activity, 10);
		layoutGeneral.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
		lTitulo.setBackgroundColor(Color.parseColor("#C7292F"));
		
		lSeleccionaYLeeTag.setVisibility(View.GONE);
		bIrResumen.setVisibility(View.GONE);
		
		//resaltar contenedores sin tag
		resaltarContenedoresSinTag();
		
	}
	
	/**
	 * For each type, finds its row by view tag and replaces the grid adapter's items with ones
	 * rebuilt by getElementosFromAdapter. With resaltar true, containers without a new tag are
	 * flagged for highlighting. Rows whose adapter is not an ImagenTituloSubtituloAdapter are left
	 * unchanged.
	 */
	public void resaltarContenedoresSinTag(boolean resaltar){
		if (lContenedor != null && contenedoresPorTipo != null){
			for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
				String tipoContenedor = entry.getKey();
				if (tipoContenedor != null){			
					View gridViewTipoCont = Utils.getViewByTag(lContenedor, tipoContenedor);
					if (gridViewTipoCont != null){						
						ExpandableHeightGridView gridView = (ExpandableHeightGridView) gridViewTipoCont.findViewById(R.id.gridView1);
						ListAdapter adapter = gridView.getAdapter();
						
						if (adapter instanceof ImagenTituloSubtituloAdapter){
							ImagenTituloSubtituloAdapter imagenTituloSubtituloAdapter = (ImagenTituloSubtituloAdapter) adapter;
							LinkedList<RowItemValidado> nuevosElementos = getElementosFromAdapter(tipoContenedor, resaltar);
							imagenTituloSubtituloAdapter.setNuevosElementos(nuevosElementos);
							imagenTituloSubtituloAdapter.notifyDataSetChanged();
						}						
					}
				}	
			}
		}
		
	}
	public void resaltarContenedoresSinTag(){
		resaltarContenedoresSinTag(true);
	}
	public void desresaltarContenedoresSinTag(){
		resaltarContenedoresSinTag(false);
	}
	
	
	/**
	 * Undoes mostrarHayContenedoresSinTag: hides the warning, restores the white background, zero
	 * padding and title colour, and clears the highlight on the grids.
	 */
	public void ocultarHayContenedoresSinTag(){
		lBotonesContenedoresSinTag.setVisibility(View.GONE);
		lContenedoresSinTag.setVisibility(View.GONE);		
		layoutGeneral.setBackgroundColor(Color.parseColor("#FFFFFF"));
		layoutGeneral.setPadding(0, 0, 0, 0);
		desresaltarContenedoresSinTag();
		lTitulo.setBackgroundResource(R.color.color_footer);		
	}
	
	/**
	 * Rows are repainted with washing allowed; each type's wash checkbox still appears only if the
	 * area preference enables it. The rows become clickable and the first type missing tags is
	 * selected, so reads go there at once.
	 */
	public void habilitarLecturaTag(){
		pintaContenedoresPorTipo(true);
		lCorrectoNumCont.setVisibility(View.GONE);
		lSeleccionaYLeeTag.setVisibility(View.VISIBLE);
		bIrResumen.setVisibility(View.VISIBLE);
		setTiposContenedoresClicables(true);
		
		String primerTipoSinTag = getPrimerTipoSinTag();
		if (primerTipoSinTag != null){
			seleccionarSoloEsteElemento(primerTipoSinTag);
		}
	}
	
	/**
	 * Passing null to seleccionarSoloEsteElemento clears the selection, so tagLeido ignores reads
	 * until a type is selected again.
	 */
	public void desabilitarLecturaTag(){
		pintaContenedoresPorTipo(false);
		lSeleccionaYLeeTag.setVisibility(View.GONE);
		bIrResumen.setVisibility(View.GONE);
		setTiposContenedoresClicables(false);
		seleccionarSoloEsteElemento(null);
	}
	
	/**
	 * Returns the first key in HashMap iteration order, which is neither insertion nor sorted
	 * order; null when there are no types.
	 */
	public String getPrimerTipo(){
		String primerTipo = null;
		if (contenedoresPorTipo != null){
			if (contenedoresPorTipo.size() > 0){
				primerTipo = contenedoresPorTipo.entrySet().iterator().next().getKey();
			}
		}
		
		return primerTipo;
	}
	
	/**
	 * Returns the first type, in iteration order, with at least one container lacking a new tag,
	 * and falls back to the first type when all are complete. Example: A fully tagged and B
	 * missing one gives B. It needs contenedoresPorTipo to be non-null.
	 */
	public String getPrimerTipoSinTag(){
		String primerTipoSinTag = null;
		for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
			if (getNumTagNuevosNulos(entry.getKey()) > 0){
				if (primerTipoSinTag == null){
					primerTipoSinTag = entry.getKey();
				}
			}
		}
		if (primerTipoSinTag == null){
			primerTipoSinTag = getPrimerTipo();
		}
		return primerTipoSinTag;
	}
	
	/**
	 * Rebuilds the grouping from contenedoresUbi on each call. A container already present in its
	 * type's list, as judged by contains, is not added again.
	 */
	public void rellenaVarContenedoresPorTipo() {
		contenedoresPorTipo = new HashMap<String, LinkedList<Gcocon>>();
		
		for (Gcocon gcocon : contenedoresUbi) {
			String tipoContenedor = gcocon.tco_con;

			if (contenedoresPorTipo.get(tipoContenedor) == null) {
				contenedoresPorTipo.put(tipoContenedor, new LinkedList<Gcocon>());
			}
			LinkedList<Gcocon> gcocones = contenedoresPorTipo.get(tipoContenedor);
			if (!gcocones.contains(gcocon)) {
				gcocones.add(gcocon);
			}
		}
	}

	/**
	 * Refreshes one type's grid after washing marks change. It passes true, so containers without
	 * a new tag are shown highlighted.
	 */
	public void actualizaVistaCheckboxContenedoresLavar(String tipoContenedor) {
		if (lContenedor != null) {
			View gridViewTipoCont = Utils.getViewByTag(lContenedor, tipoContenedor);
			if (gridViewTipoCont != null) {
				ExpandableHeightGridView gridView = (ExpandableHeightGridView) gridViewTipoCont.findViewById(R.id.gridView1);
				ListAdapter adapter = gridView.getAdapter();

				if (adapter instanceof ImagenTituloSubtituloAdapter) {
					ImagenTituloSubtituloAdapter imagenTituloSubtituloAdapter = (ImagenTituloSubtituloAdapter) adapter;

					LinkedList<RowItemValidado> nuevosElementos = getElementosFromAdapter(tipoContenedor, true);

					imagenTituloSubtituloAdapter.setNuevosElementos(nuevosElementos);
					imagenTituloSubtituloAdapter.notifyDataSetChanged();
				}
			}
		}

	}
	
	/**
	 * Clears and rebuilds every type row. Types with no containers are skipped, and a type whose
	 * row cannot be built (no type row item) is not counted. When no row is added, the "no
	 * elements" view shows and the count question is hidden.
	 */
	public void pintaContenedoresPorTipo(boolean permitirLavado) {
		lContenedor.removeAllViews();
		int numTipos = 0;
		for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
			String tipoContenedor = entry.getKey();

			LinkedList<Gcocon> listaContenedores = entry.getValue();

			int numElem = 0;
			if (listaContenedores != null) {
				numElem = listaContenedores.size();
			}

			if (numElem > 0) {

				// Carries the current selection across the rebuild, because the new row views
				// would otherwise all be drawn unselected.
				boolean esElegido = false;
				if (tipoContenedorSeleccionado != null){
					if (tipoContenedorSeleccionado.equalsIgnoreCase(tipoContenedor)){
						esElegido = true;
					}
				}
				
				boolean mostrarCheckLavarTodos = false;
				if (permitirLavado){
					// The wash checkbox needs both the permitirLavado argument and the preference
					// "<area>_lava_al_verificar_cont" equal to "1"; the default "0" hides it.
					String lavaAlVer = AppPreferenceManager.getValueStringGeneric(activity, appContext.area() + "_lava_al_verificar_cont", "0");
					if (lavaAlVer.equalsIgnoreCase("1")){
						mostrarCheckLavarTodos = true;
					}
				}
				
				View vistaTipoCont = getViewTipoContenedorEtiquetas(tipoContenedor, numElem, esElegido,mostrarCheckLavarTodos);
				if (vistaTipoCont != null){
					numTipos++;
					lContenedor.addView(vistaTipoCont);
				}
			}
		}
		if (numTipos > 0) {
			noElementos.setVisibility(View.GONE);
		} else {
			noElementos.setVisibility(View.VISIBLE);
			lCorrectoNumCont.setVisibility(View.GONE);
		}
	}

	/**
	 * Informational dialog for a wrong count. OK hides the keyboard and closes it; nothing here
	 * reopens the verification dialog, which bNoCorrecto has dismissed.
	 */
	public void mostrarDialogNumContDistinto() {
		try {

			final ActivityPadre context = activity;		

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.dialog_verificar_cont_ubi_esperando_num_distinto, null);
			builder.setView(view);
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					ocultarTeclado(context);
					dialogNum.dismiss();
				}
			});
			
			builder.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ocultarTeclado(context);
				}
			});


			dialogNum = builder.create();
			dialogNum.show();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Counts grouped containers whose new tag is null or empty across all types. Before any tag is
	 * accepted, contenedorEtiquetaNueva is null, so every container counts. Example: 5 containers
	 * with 2 assigned gives 3.
	 */
	public int getNumTagNuevosNulos(){
		int numTagsAntiguosNuevosNulos = 0;
		if (contenedoresPorTipo != null){
			for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
				
				LinkedList<Gcocon> gcocones = entry.getValue();
				
				if (gcocones != null){
					for (Gcocon gcocon : gcocones) {
						String etiquetaNueva = null;
						if (contenedorEtiquetaNueva != null){
							etiquetaNueva = contenedorEtiquetaNueva.get(gcocon);
						}						
						if (etiquetaNueva == null || etiquetaNueva.length() <= 0){
							numTagsAntiguosNuevosNulos++;
						}
					}	
				}
					
			}
		}
		
		return numTagsAntiguosNuevosNulos;
	}
	/**
	 * Same count limited to one type; it returns 0 for a null type or one missing from the
	 * grouping.
	 */
	public int getNumTagNuevosNulos(String tipoContenedor){
		int numTagsAntiguosNuevosNulos = 0;
		if (contenedoresPorTipo != null && tipoContenedor != null){
			
						
						
				if (contenedoresPorTipo.get(tipoContenedor) != null){
					for (Gcocon gcocon : contenedoresPorTipo.get(tipoContenedor)) {
						String etiquetaNueva = null;
						if (contenedorEtiquetaNueva != null){
							etiquetaNueva = contenedorEtiquetaNueva.get(gcocon);
						}						
						if (etiquetaNueva == null || etiquetaNueva.length() <= 0){
							numTagsAntiguosNuevosNulos++;;
						}
					}
				}
			
				
			
			
		}
		
		return numTagsAntiguosNuevosNulos;
	}
	
	/**
	 * Counts grouped containers whose stored tag_con is non-empty, meaning tags known before this
	 * session.
	 */
	public int getNumTagAntiguosConValor(){
		int numTagsAntiguosConValor = 0;
		if (contenedoresPorTipo != null){
			for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
				
				LinkedList<Gcocon> gcocones = entry.getValue();
				
				if (gcocones != null){
					for (Gcocon gcocon : gcocones) {
						String etiquetaAntigua = gcocon.tag_con;
						if (etiquetaAntigua != null && etiquetaAntigua.length() > 0){
							numTagsAntiguosConValor++;
						}
					}	
				}
					
			}
		}
		
		return numTagsAntiguosConValor;
	}
	
	/**
	 * Counts contenedoresUbi directly rather than the grouped lists; 0 when nothing was loaded.
	 */
	public int getNumContenedores(){
		int numContenedores = 0;
		
		if (contenedoresUbi != null){
			numContenedores = contenedoresUbi.size();
		}
		
		return numContenedores;
	}
	

	private void actionVerificarContUbi() {
			// A location photo is required before saving; without one, only a message is shown.
			if (fotoUbicacion != null && fotoUbicacion.length() > 0) {
				// No tag read at all while some container already had a stored tag asks for
				// confirmation first. Example: 4 containers, none read, 2 with stored tags gives 4
				// == 4 and 2 > 0, so confirm. With no containers, 0 == 0 but 0 stored tags, so it
				// saves directly.
				if (getNumTagNuevosNulos() == getNumContenedores() && getNumTagAntiguosConValor() > 0){
					//no se ha leido ningun tag y los contenedores tenian tag: se pide confirmacion
					
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

					alertDialogBuilder.setCancelable(true);
					 
					alertDialogBuilder
					.setMessage(R.string.android_seguro_eliminar_todos_tag)
					.setCancelable(true)
					.setNegativeButton(activity.getString(R.string.android_si),
										new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											// The "yes" label sits on the negative button and is
											// the one that saves; the positive "cancel" button
											// does nothing.
											actionVerificarContUbiOk();
										}
					})
					
					.setPositiveButton(activity.getString(R.string.android_cancelar),
											new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
	 
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
	 
					// show it
					alertDialog.show();
					
					
					
					
					
					
				}else{
					actionVerificarContUbiOk();
				}
			
			}else{
				Utils.mostrarMensaje(activity, activity.getString(R.string.android_necesario_foto_ubi),
											activity.getString(R.string.android_foto_ubi_antes_finalizar));
			}
	}
	
	/**
	 * Returns true as soon as any type's marked list is non-empty; the loop condition stops at the
	 * first hit.
	 */
	private boolean hayAlgunContenedorMarcadoParaLavar(){
		boolean hayAlgunContenedorMarcadoParaLavar = false;
	
		if (tagsMarcadosParaLavar != null){
			Iterator<Entry<String, LinkedList<String>>> iterator = tagsMarcadosParaLavar.entrySet().iterator();
			
			while(!hayAlgunContenedorMarcadoParaLavar && iterator.hasNext()){
				Entry<String, LinkedList<String>> actualEntry = iterator.next();
				if (actualEntry != null){
					LinkedList<String> lastMarcadosParaLavar = actualEntry.getValue();
					if (lastMarcadosParaLavar != null){
						if (lastMarcadosParaLavar .size() > 0){
							hayAlgunContenedorMarcadoParaLavar = true;
						}
					}
				}
			}
		}
		
		return hayAlgunContenedorMarcadoParaLavar;
	}
	

	/**
	 * Saves on a background thread behind a non-cancelable progress dialog. Container records come
	 * first, then the photo, then washing withdrawals, and each later step runs only when no
	 * earlier insert failed. The UI result is posted back with runOnUiThread.
	 */
	private void actionVerificarContUbiOk() {
		final ProgressDialog progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("Guardando...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		final PantallaFormulario formularioVerificarCont = new PantallaFormularioModificaTagContenedor();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					final Context context = activity;
					if (contenedoresPorTipo != null){
						// The area suffix is passed to every Controller and Database insert of
						// this save.
						final String sufijo = appContext.area();
						boolean errorAlInsertar = false;
						
						for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
							LinkedList<Gcocon> gcuubs = entry.getValue();
							if (gcuubs != null){
								for (Gcocon gcuub : gcuubs) {
									String etiquetaNueva = null;
									if (contenedorEtiquetaNueva != null){
										etiquetaNueva = contenedorEtiquetaNueva.get(gcuub);
									}						
									
									String con = gcuub.con_con + "";
									String strLatLong =  new RespuestaLocalizacion(posicionGpsUser).getCoordenadasToSave();
									
									
									try{
										// A container is saved as "LAVADO" only when its new tag
										// is marked for washing under its own type; a container
										// without a new tag is saved with a null tag and no
										// movement.
										boolean hayQueLavarContenedor = false;
										if (etiquetaNueva != null){
											hayQueLavarContenedor = tagMarcadoParaLavar(etiquetaNueva, gcuub.tco_con);
										}
										String lastMovi = null;
										if (hayQueLavarContenedor){
											lastMovi = "LAVADO";
										}
										// A failed insert sets the flag but the loop continues, so
										// the remaining containers are still attempted.
										if (!Controller.insertGcocct(activity, sufijo,con, strLatLong,etiquetaNueva,lastMovi)){
											errorAlInsertar = true;
										}
										
									}catch(final ExcepcionParametroIncorrecto e){
										errorAlInsertar = true;
										activity.runOnUiThread(new Runnable() {
											public void run() {
												Utils.mostrarMensaje(context,context.getString(R.string.android_error), e.getMensaje());	
											}
										});
									}
																	
																	
									
								}
							}
						}
						
						if (!errorAlInsertar){
							//------------------------------------------
							//insertar foto
							//-------------------------------------------
							
							RowItem rowItem = Database.getGCOUBIRowItemByUbi_ubi(Integer.parseInt(idUbicacion), activity,false,false);

							// Picks the photo document type, falling back to the general type and
							// then to the first type listed. rowItemType can still be null if none
							// exist.
							RowItem rowItemType = Database.getGCOTDURowItemById(GcotduT.TIPO_FOTOS, activity);
							//si no existe
							if (rowItemType == null){
								rowItemType = Database.getGCOTDURowItemById(GcotduT.TIPO_GENERAL, activity);
							}
							//si tampoco existe >> cogemos el primero
							if (rowItemType == null){
								LinkedList<RowItem> rowItemsGcotdu = Database.getGCOTDURowItem(null, activity);
								if (rowItemsGcotdu != null && rowItemsGcotdu.size() > 0){
									rowItemType = rowItemsGcotdu.get(0);
								}
							}

							boolean ok =  Controller.insertGCODUB(activity, sufijo, rowItem, rowItemType, fotoUbicacion);
							if (!ok){
								errorAlInsertar = true;
							}
						}
						
						
						
						//------------------------------------------
						//insertar retirada por lavado de los contenedores marcados para lavar
						//-------------------------------------------
						if (!errorAlInsertar){
							boolean hayAlgunContenedorMarcadoParaLavar = hayAlgunContenedorMarcadoParaLavar();
							
							if (hayAlgunContenedorMarcadoParaLavar){
								// The washing code is looked up in list "356". If no entry exists,
								// a log is sent and a message explains that tags and photo were
								// saved but washing was not recorded.
								String codigoRetiradaLavado = Database.getCodigoLavado(activity);
								
								RowItem rowItemIma = Database.getImavliRowItem("356", codigoRetiradaLavado, activity);
								
								if (rowItemIma != null){
									
									String strLatLong =  new RespuestaLocalizacion(posicionGpsUser).getCoordenadasToSave();
									
									for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
										LinkedList<Gcocon> listaContenedores = entry.getValue();
										if (listaContenedores != null){
											for (Gcocon itemContenedor : listaContenedores) {
												
											
													//recargamos el contenedor desde la base de datos
													Gcocon rowItemActualizado = Database.getGcoconById(RowItemType2.extractIdAsociado(itemContenedor.con_con+""),context);
													int con_con = rowItemActualizado.con_con;
													String tipoContenedor = rowItemActualizado.tco_con ;
													
													if (!TextUtils.isEmpty(rowItemActualizado.tag_con)){
														if (!TextUtils.isEmpty(tipoContenedor)){
															if (tagMarcadoParaLavar(rowItemActualizado.tag_con, tipoContenedor)){
																try{
																	if (!Database.insertRetirarContenedorUbi(activity, sufijo, rowItemActualizado, strLatLong, rowItemIma)){
																		errorAlInsertar = true;
																	}	
																}catch(final ExcepcionParametroIncorrecto e){
																	errorAlInsertar = true;
																	activity.runOnUiThread(new Runnable() {
																		public void run() {
																			Utils.mostrarMensaje(context,context.getString(R.string.android_error), e.getMensaje());	
																		}
																	});
																}
														
																	
															}	
														}
													}
																									
												
											}
										}
										
									}
								}else{
									Controller.enviarLog(activity, "Falta en la lista de ANDGLOBAL_LISTAS 356 el motivo de lavado con codigo: "+codigoRetiradaLavado);
									activity.runOnUiThread(new Runnable() {
										public void run() {
											Utils.mostrarMensaje(	activity, 
																	"No se puede marcar como lavado", 
																	"No se ha podido marcar el lavado de los contenedores, porque no se puede encontrar el motivo de retirada por lavado debido a un error interno. Pero si se ha podido guardar la lectura de los TAG y la foto. Contacte con el departamento de soporte");
											
										}
									});
								}
							}
						}
						
						
						// Copied to a final local because the anonymous Runnable cannot read the
						// reassigned flag.
						final boolean finalErrorAlInsertar = errorAlInsertar;
						activity.runOnUiThread(new Runnable() {
							public void run() {
								// On error, the verification dialog stays open so the user can try
								// again. On success, the toast appears and the dialog closes.
								if (finalErrorAlInsertar){
									progressDialog.dismiss();
									Utils.mostrarMensaje(context, context.getString(R.string.android_error), "Error al insertar en local");
								}else{
									Utils.mostrarToastTodoOK(activity);
									progressDialog.dismiss();
									ocultarTeclado(activity);
									dialog.dismiss();
								}
								
							}
						});	
						
						// Sync runs on the background thread after the UI result is posted,
						// whether or not an insert failed.
						formularioVerificarCont.sincronizarMovilAServer();
							
						
						
					}
				}catch( final Exception e){
					e.printStackTrace();
					// Any other exception closes the progress dialog and shows an error with an
					// empty message.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							Utils.mostrarMensaje(	activity, 
									activity.getString(R.string.android_error), 
									"");							
						}
					});	
				}
				
			}

			
					
		}).start();

	}
	
	/**
	 * Toggles enabled, focusable and clickable on each type row found by its view tag; types whose
	 * row was not painted are skipped.
	 */
	public void setTiposContenedoresClicables(boolean activo){
		if (contenedoresPorTipo != null){
			for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
				String tipoContenedor = entry.getKey();
				
				View vistaTipoCont = Utils.getViewByTag(lContenedor, tipoContenedor);
				if (vistaTipoCont != null){
					if (activo){
						vistaTipoCont.setEnabled(true);
						vistaTipoCont.setFocusable(true);
						vistaTipoCont.setClickable(true);
					}else{
						vistaTipoCont.setEnabled(false);
						vistaTipoCont.setFocusable(false);
						vistaTipoCont.setClickable(false);
					}
				}
			}
		}	
	}
	
	/**
	 * Sets the type's wash-all checkbox to match estanTodosContenedoresMarcadosParaLavar; it does
	 * nothing when that type has no registered checkbox.
	 */
	public void actualizaCheckboxLavarTodos(String tipoContenedor){
		if (checkBoxLavarTodosPorTipo != null){
			 CheckBox checkboxLavarTodos = checkBoxLavarTodosPorTipo.get(tipoContenedor);
			 if (checkboxLavarTodos != null){
				 
				 if (estanTodosContenedoresMarcadosParaLavar(tipoContenedor)){
					 checkboxLavarTodos.setChecked(true);
				 }else{
					 checkboxLavarTodos.setChecked(false); 
				 }
				 
			 }
		}
	}
	
	//Devuelve los elementos del tipo de contenedor para el adaptador
	public LinkedList<RowItemValidado> getElementosFromAdapter(String tipoContenedor, boolean sinTagPintarGris){
		LinkedList<RowItemValidado> elementos = new LinkedList<RowItemValidado>();
		
		if (!TextUtils.isEmpty(tipoContenedor)){
			if (contenedoresPorTipo != null){
				
				if (contenedoresPorTipo.get(tipoContenedor) != null){
					for (Gcocon gcocon : contenedoresPorTipo.get(tipoContenedor)) {
						String etiquetaNueva = null;
						if (contenedorEtiquetaNueva != null){
							if (contenedorEtiquetaNueva.get(gcocon) != null){
								etiquetaNueva = contenedorEtiquetaNueva.get(gcocon);
							}
						}
						
	
						// Fetched once per container so each item gets its own RowItem to set the
						// title and subtitle on.
						RowItem rowItemTipoCont = Database.getGCOTCORowItemByTco_tco(gcocon.tco_con, activity);
						
						String tag_con = gcocon.tag_con;
						if (!TextUtils.isEmpty(tag_con)){
							if (!TextUtils.isEmpty(etiquetaNueva)){
								if (etiquetaNueva.equalsIgnoreCase(tag_con)){
									rowItemTipoCont.setTitle(tag_con);
									rowItemTipoCont.setDesc("");
								}else{
									rowItemTipoCont.setTitle(tag_con);
									rowItemTipoCont.setDesc(etiquetaNueva);
								}
							}else{
								rowItemTipoCont.setTitle(tag_con);
								rowItemTipoCont.setDesc("");
							}
						}else{
							if (!TextUtils.isEmpty(etiquetaNueva)){
								rowItemTipoCont.setTitle(etiquetaNueva);
								rowItemTipoCont.setDesc("");
							}else{
								rowItemTipoCont.setTitle("SIN TAG");
								rowItemTipoCont.setDesc("");
							}
						}
						
						boolean tieneTagNuevo = false;
						if (!TextUtils.isEmpty(etiquetaNueva)){
							tieneTagNuevo = true;
						}
						
						boolean tagMarcadoParaLavar = tagMarcadoParaLavar(etiquetaNueva, gcocon.tco_con);
						
						boolean resaltoSiSinTag = false;
						if (sinTagPintarGris){
							if (TextUtils.isEmpty(etiquetaNueva)){
								resaltoSiSinTag = true;
							}
						}
			
						RowItemValidado rowItemVald = new RowItemValidado(rowItemTipoCont,tieneTagNuevo,tagMarcadoParaLavar,new GcoconTagNuevo(gcocon, etiquetaNueva),resaltoSiSinTag);
						elementos.add(rowItemVald);
						
					}
				}
				
				
			}
		}
		
		return elementos;
	}
	
	/**
	 * Returns null when the type has no type row item, and pintaContenedoresPorTipo then skips it.
	 * Otherwise it builds the row: view tag, selection listener, wash-all checkbox, title and grid
	 * of containers.
	 */
	public View getViewTipoContenedorEtiquetas(final String tipoContenedor,int numElementos,boolean esElegido,boolean mostrarCheckboxLavarTipo){
		View vistaTipoCont = null;
		
		//el titulo es el nombre del tipo de contenedor
		RowItem rowItemTipoCont = Database.getGCOTCORowItemByTco_tco(tipoContenedor, activity);
		
		if (rowItemTipoCont != null){
			vistaTipoCont = mInflater.inflate(R.layout.row_verificar_cont_ubi_tipo_cont, null);
	
			final LinearLayout layoutGeneral = (LinearLayout) vistaTipoCont.findViewById(R.id.layoutGeneral);
			// The view tag is the key that Utils.getViewByTag uses in every later lookup of this
			// type's row.
			vistaTipoCont.setTag(tipoContenedor);
			vistaTipoCont.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					seleccionarSoloEsteElemento(tipoContenedor);
				}
			});
			
			CheckBox checkboxLavarTodos = (CheckBox) vistaTipoCont.findViewById(R.id.checkboxLavarTodos);

			if (checkBoxLavarTodosPorTipo == null){
				checkBoxLavarTodosPorTipo = new HashMap<String, CheckBox>();
			}
			// Registered before the visibility check so actualizaCheckboxLavarTodos can reach it;
			// each repaint overwrites the entry with the new row's checkbox.
			checkBoxLavarTodosPorTipo.put(tipoContenedor, checkboxLavarTodos);
			
			
			checkboxLavarTodos.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox checkBox = (CheckBox) v;
					
					if (checkBox.isChecked()){
						
						// Marking all for washing is allowed only when every container of the type
						// has a new tag. Otherwise the tick is undone and a message explains why.
						if (todosContenedoresTienenTagNuevo(tipoContenedor)){
							
							marcoTodosContenedoresParaLavar(tipoContenedor);
							actualizaVistaCheckboxContenedoresLavar(tipoContenedor);
						}else{
							Utils.mostrarMensaje(activity, "", "Para poder marcar lavar todos debes primero leer todos los TAG de los contenedores de este tipo");
							checkBox.setChecked(false);
						}
					}else{
						desmarcoTodosContenedoresParaLavar(tipoContenedor);
						actualizaVistaCheckboxContenedoresLavar(tipoContenedor);
					}				
				}
			});	
			
			if (mostrarCheckboxLavarTipo){
				checkboxLavarTodos.setVisibility(View.VISIBLE);
				actualizaCheckboxLavarTodos(tipoContenedor);
			}else{
				checkboxLavarTodos.setVisibility(View.GONE);
			}

			TextView tTituloTipo = (TextView) vistaTipoCont.findViewById(R.id.tTipoContText);
			tTituloTipo.setText(rowItemTipoCont.getTitle());
			
			
			// Reassigns the selection to the type being painted so the field matches the
			// highlighted row.
			if (esElegido){
				tipoContenedorSeleccionado = tipoContenedor;
				seleccionarElemento(layoutGeneral);
			}else{
				deseleccionarElemento(layoutGeneral);
			}

			ExpandableHeightGridView gridViewEtiquetas = (ExpandableHeightGridView) vistaTipoCont.findViewById(R.id.gridView1);
			gridViewEtiquetas.setExpanded(true);
			LinkedList<RowItemValidado> elementos = getElementosFromAdapter(tipoContenedor, false);
			// Grid items are built without highlighting. The callback marks or unmarks by the
			// container's new tag, and it unticks the box when the container has no new tag yet.
			ImagenTituloSubtituloAdapter adapter = new ImagenTituloSubtituloAdapter(activity, elementos, false, mostrarCheckboxLavarTipo, false, new ImagenTituloSubtituloAdapter.ElementosListener() {
				@Override
				public void elementoPulsado(RowItemValidado rowValidado) {
				}

				@Override
				public void haCambiadoCheckbox(RowItemValidado rowValidado,boolean marcado, CheckBox checkBox) {
					if (rowValidado.getObjectAsociado() instanceof GcoconTagNuevo){
						GcoconTagNuevo gcoconTag = (GcoconTagNuevo) rowValidado.getObjectAsociado();
						if (gcoconTag != null){
							if (!TextUtils.isEmpty(gcoconTag.getTagNuevo())){
								String etiqueta = gcoconTag.getTagNuevo();
								if (marcado){
									marcaContenedorParaLavar(etiqueta, tipoContenedor);
								}else{
									desmarcaContenedorParaLavar(etiqueta, tipoContenedor);
								}	
							}else{
								checkBox.setChecked(false);
								Utils.mostrarMensaje(activity, "", "Solo puede marcar para lavar los contenedores que ya hayas leido su TAG");
							}		
						}
					}								
				}
			});
			gridViewEtiquetas.setAdapter(adapter);
			// The grid is disabled and made non-focusable and non-clickable; type selection is
			// handled by the row's own click listener.
			gridViewEtiquetas.setEnabled(false);
			gridViewEtiquetas.setFocusable(false);
			gridViewEtiquetas.setClickable(false);
		}
		
		return vistaTipoCont;
	}
	
	
	
	/**
	 * True only for a non-empty tag listed under the given type, so the same tag marked under
	 * another type does not count.
	 */
	public boolean tagMarcadoParaLavar(String tag, String tipoContenedor){
		boolean tagMarcadoParaLavar = false;
		
		if (!TextUtils.isEmpty(tag)){
			
			if (tagsMarcadosParaLavar != null){
				if (!TextUtils.isEmpty(tipoContenedor)){
					if (tagsMarcadosParaLavar.get(tipoContenedor) != null){
						if (tagsMarcadosParaLavar.get(tipoContenedor).contains(tag)){
							tagMarcadoParaLavar = true;
						}
					}
				}
			}			
		}
		return tagMarcadoParaLavar;
	}
	
	/**
	 * True only when the type has at least one container and every one has a non-empty new tag. An
	 * empty or unknown type gives false.
	 */
	public boolean todosContenedoresTienenTagNuevo(String tipoContenedor){
		boolean todosContenedoresTienenTagNuevo = false;
		
		if (!TextUtils.isEmpty(tipoContenedor)){
			if (contenedoresPorTipo != null){
				if (contenedoresPorTipo.get(tipoContenedor) != null){
					
					boolean algunoSinTagNuevo = false;
					LinkedList<Gcocon> listaContenedoresDelTipo = contenedoresPorTipo.get(tipoContenedor);
					if (listaContenedoresDelTipo != null){
						for (Gcocon gcocon : listaContenedoresDelTipo) {
							String etiquetaNueva = null;
							if (gcocon != null){								
								if (contenedorEtiquetaNueva != null){
									if (!TextUtils.isEmpty(contenedorEtiquetaNueva.get(gcocon))){
										etiquetaNueva = contenedorEtiquetaNueva.get(gcocon);
									}
								}
							}
							
							if (TextUtils.isEmpty(etiquetaNueva)){
								algunoSinTagNuevo = true;
							}
						}
					
						if (listaContenedoresDelTipo.size() > 0 && !algunoSinTagNuevo){
							todosContenedoresTienenTagNuevo = true;
						}
					}
				}
			}			
		}
		
		return todosContenedoresTienenTagNuevo;
	}
	public void marcoTodosContenedoresParaLavar(String tipoContenedor){
		marcoTodosContenedoresParaLavar(tipoContenedor, true);
	}
	public void desmarcoTodosContenedoresParaLavar(String tipoContenedor){
		marcoTodosContenedoresParaLavar(tipoContenedor, false);
	}
	
	/**
	 * Marks or unmarks the new tag of every container of the type; containers without a new tag
	 * are skipped. It dereferences contenedorEtiquetaNueva without a null check, so that map must
	 * already be built.
	 */
	public void marcoTodosContenedoresParaLavar(String tipoContenedor,boolean marcar){
		
		if (!TextUtils.isEmpty(tipoContenedor)){
			if (contenedoresPorTipo.get(tipoContenedor) != null){
				LinkedList<Gcocon> listaContenedoresDelTipo = contenedoresPorTipo.get(tipoContenedor);
				if (listaContenedoresDelTipo != null){
					for (Gcocon gcocon : listaContenedoresDelTipo) {
						if (gcocon != null){
							
							if (!TextUtils.isEmpty(contenedorEtiquetaNueva.get(gcocon))){
								String etiquetaNueva = contenedorEtiquetaNueva.get(gcocon);
								marcaContenedorParaLavar(etiquetaNueva, tipoContenedor,marcar);
							}
						}
					}
				}
			}			
		}		
	}
	
	/**
	 * True only when the type has containers and each has a new tag marked for washing; one unread
	 * or unmarked container gives false.
	 */
	public boolean estanTodosContenedoresMarcadosParaLavar(String tipoContenedor){
		boolean estanTodosContenedoresMarcadosParaLavar = false;
		
		if (!TextUtils.isEmpty(tipoContenedor)){
			if (contenedoresPorTipo != null){
				if (contenedoresPorTipo.get(tipoContenedor) != null){
					
					boolean algunoSinMarcar = false;
					LinkedList<Gcocon> listaContenedoresDelTipo = contenedoresPorTipo.get(tipoContenedor);
					if (listaContenedoresDelTipo != null){
						for (Gcocon gcocon : listaContenedoresDelTipo) {
							String etiquetaNueva = null;
							if (gcocon != null){
								if (contenedorEtiquetaNueva != null){
									if (!TextUtils.isEmpty(contenedorEtiquetaNueva.get(gcocon))){
										etiquetaNueva = contenedorEtiquetaNueva.get(gcocon);
									}
								}
							}
							
							if (TextUtils.isEmpty(etiquetaNueva) || !tagMarcadoParaLavar(etiquetaNueva, tipoContenedor)){
								algunoSinMarcar = true;
							}
						}
					
						if (listaContenedoresDelTipo.size() > 0 && !algunoSinMarcar){
							estanTodosContenedoresMarcadosParaLavar = true;
						}
					}
				}
			}			
		}
		
		return estanTodosContenedoresMarcadosParaLavar;
	}
	
	public void marcaContenedorParaLavar(String tag,String tipoContenedor){
		marcaContenedorParaLavar(tag,tipoContenedor,true);
	}
	public void desmarcaContenedorParaLavar(String tag,String tipoContenedor){
		marcaContenedorParaLavar(tag,tipoContenedor, false);
	}
	
	/**
	 * Adds the tag without duplicates, or removes it, under its type, creating the type's list on
	 * first use. An empty tag or type changes nothing.
	 */
	public void marcaContenedorParaLavar(String tag,String tipoContenedor,boolean marcar){
		if (!TextUtils.isEmpty(tag)){
			if (!TextUtils.isEmpty(tipoContenedor)){
				if (tagsMarcadosParaLavar == null){
					tagsMarcadosParaLavar = new HashMap<>();
				}
				
				if (tagsMarcadosParaLavar.get(tipoContenedor) == null){
					tagsMarcadosParaLavar.put(tipoContenedor, new LinkedList<String>());
				}
				if (marcar){
					if (!tagsMarcadosParaLavar.get(tipoContenedor).contains(tag)){
						tagsMarcadosParaLavar.get(tipoContenedor).add(tag);
					}
				}else{
					if (tagsMarcadosParaLavar.get(tipoContenedor).contains(tag)){
						tagsMarcadosParaLavar.get(tipoContenedor).remove(tag);
					}
				}
				
			}
		}
		

		
		// Runs even when nothing changed, so the wash-all checkbox always ends up matching the
		// current marks.
		actualizaCheckboxLavarTodos(tipoContenedor);
		
	}
	
	
	/**
	 * Builds a row showing one tag, using the tag itself as the view tag, with a delete icon that
	 * calls removeTag for that type.
	 */
	public View getViewTag(final String tipoContenedor, final String tag){
		
		View vistaTag = mInflater.inflate(R.layout.row_verificar_cont_ubi_tag, null);

		vistaTag.setTag(tag);
		TextView tTag = (TextView) vistaTag.findViewById(R.id.tTag);
		tTag.setText(tag);
		
		ImageView iEliminar = (ImageView) vistaTag.findViewById(R.id.iEliminar);

		
		iEliminar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removeTag(tipoContenedor,tag);
			}
		});
		
		return vistaTag;
	}
	
	/**
	 * True while the "is the container count correct" question is visible, meaning the count is
	 * not yet confirmed.
	 */
	public boolean isVistaPreguntaNumContCorrecto(){
		boolean estaEnPreguntaNumCor = false;
		if (lCorrectoNumCont != null){
			if (lCorrectoNumCont.getVisibility() == View.VISIBLE){
				estaEnPreguntaNumCor = true;
			}
		}
		return estaEnPreguntaNumCor;
	}
	
	/**
	 * Entry point for a read tag. A read while the count question is open is taken as confirmation
	 * and enables reading. The read is then ignored without a selected type, when the selected row
	 * has no lContenedorTags, or when the tag was already read this session under any type.
	 */
	public void tagLeido(final String tag){
		//si está el dialog de "el numero de contenedores es correcto"
		if (isVistaPreguntaNumContCorrecto()){
			habilitarLecturaTag();
		}
		
		if (lContenedor != null && tipoContenedorSeleccionado != null){
			View vistaTipoContSeleccionada = Utils.getViewByTag(lContenedor, tipoContenedorSeleccionado);
			if (vistaTipoContSeleccionada != null){
				LinearLayout lContenedorTags = (LinearLayout) vistaTipoContSeleccionada.findViewById(R.id.lContenedorTags);
				if (lContenedorTags != null){
					String tipoContGuardado = getTipoContenedorContainsTagLeidosAhora(tag);
					if (tipoContGuardado != null && tipoContGuardado.length() > 0){
						//el tag ya se ha leido ahora: no se hace nada
						Database.getGCOTCORowItemByTco_tco(tipoContGuardado, activity);
						
					}else{
						
						//si el tag pertenecia a un contenedor de otro tipo, se pide confirmacion
						GcoconT.Gcocon contenedorBDByTag = getContenedorByTagAntiguo(tag);
						
						// A tag stored on a container of another type (compared ignoring case)
						// asks for confirmation, and "yes" accepts it for the selected type.
						// Without such a match it is accepted at once.
						if (contenedorBDByTag != null && !TextUtils.isEmpty(contenedorBDByTag.tco_con) && !tipoContenedorSeleccionado.equalsIgnoreCase(contenedorBDByTag.tco_con)){
							RowItem rowItem = Database.getGCOTCORowItemByTco_tco(contenedorBDByTag.tco_con, activity);
							String tipoContStr = "";
							if (rowItem != null){
								tipoContStr = ": \n'" + rowItem.getTitle() + "'";
							}
							
							// Closes any earlier confirmation so only the latest read is pending.
							if (tagAlertDialog != null && tagAlertDialog.isShowing()){
								tagAlertDialog.dismiss();
							}
							
							   tagAlertDialog = new AlertDialog.Builder(activity)
							        .setTitle("Tag de otro Tipo Contenedor")
							        .setMessage("Este tag pertenece a otro tipo de contenedor"+tipoContStr+"\n"+"\u00bfDesea continuar?")
							        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
							               tagLeidoOK(tag);

							            }

							        })
							        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {


							            }
							        })
							        .setIcon(android.R.drawable.ic_dialog_alert)
							        .show();
						}else{
							tagLeidoOK(tag);

						}
						
					}
						
						
					
				}
			}
		}
		

		
		
		
		
	}
	
	/**
	 * Adds the tag to the selected type unless that type already holds as many tags as it has
	 * containers. Example: a type with 3 containers and 3 tags ignores a 4th and only tries to
	 * advance. A new tag triggers recalculation and a repaint before the check to advance.
	 */
	private void tagLeidoOK(final String tag){
		if (tipoContTag == null){
			tipoContTag = new LinkedHashMap<>();
		}
		if (tipoContTag.get(tipoContenedorSeleccionado) == null){
			tipoContTag.put(tipoContenedorSeleccionado, new LinkedList<String>());
		}
		
		if (tipoContTag.get(tipoContenedorSeleccionado).size() >= contenedoresPorTipo.get(tipoContenedorSeleccionado).size()){
			verificaSiPasarAlSiguientTipoCont();
		}else{
			if (!tipoContTag.get(tipoContenedorSeleccionado).contains(tag)){
				tipoContTag.get(tipoContenedorSeleccionado).add(tag);	
				// Recalculated before repainting because the row titles and subtitles are built
				// from contenedorEtiquetaNueva.
				calculaEtiquetaNuevaContenedor();
				pintaContenedoresPorTipo(true);
			}
			verificaSiPasarAlSiguientTipoCont();
		}
	}
	
	/**
	 * When the selected type is full, it selects the next type in iteration order. It returns true
	 * once full even if there is no next type, in which case the selection stays put.
	 */
	public boolean verificaSiPasarAlSiguientTipoCont(){
		boolean haPasadoAlSiguienteTipo = false;
		if (tipoContTag.get(tipoContenedorSeleccionado).size() >= contenedoresPorTipo.get(tipoContenedorSeleccionado).size()) {
			String tipoCont = getTipoContendorSiguiente();
			if (tipoCont != null){
				seleccionarSoloEsteElemento(tipoCont);
			}
			haPasadoAlSiguienteTipo = true;
		}
		
		
		return haPasadoAlSiguienteTipo;
	}
	
	/**
	 * posTipoActual starts at -2 so posTipoActual + 1 matches no index until the current type is
	 * found. Example: keys A, B, C with B selected: B sets pos 1, then C at index 2 equals 1 + 1
	 * and is chosen. With the last type selected, null is returned.
	 */
	public String getTipoContendorSiguiente(){
		String tipoContenedorSiguiente = null;
		int posTipoActual = -2;
		
		if (contenedoresPorTipo != null){
			if (tipoContenedorSeleccionado != null){
				int contador = 0;
				for (Entry<String, LinkedList<Gcocon>> entry : contenedoresPorTipo.entrySet()) {
					if (tipoContenedorSeleccionado.equalsIgnoreCase(entry.getKey())){
						posTipoActual = contador;
					}
					
					if (posTipoActual+1 == contador){
						tipoContenedorSiguiente = entry.getKey();
					}
					
					contador++;
				}
				
			}
		}
		return tipoContenedorSiguiente;
	}
	
	/**
	 * Returns the type under which the tag was read this session, the last one in iteration order
	 * when several match; null if it was not read.
	 */
	public String getTipoContenedorContainsTagLeidosAhora(String tag){
		String tipoContenedor = null;
		
			
		for (Entry<String, LinkedList<String>> entry : tipoContTag.entrySet()) {
			LinkedList<String> tagsLeidos = entry.getValue();
			if (tagsLeidos != null){
				if (tagsLeidos.contains(tag)){
					tipoContenedor = entry.getKey();
				}
			}
			
		}
		
		return tipoContenedor;
	}

	/**
	 * Returns the first grouped container whose stored tag_con equals the tag ignoring case; null
	 * for an empty tag or no match.
	 */
	public GcoconT.Gcocon getContenedorByTagAntiguo(String tag){
		GcoconT.Gcocon contenedorBD = null;
		if (!TextUtils.isEmpty(tag)){
				
			for (Entry<String, LinkedList<GcoconT.Gcocon>> entry : contenedoresPorTipo.entrySet()) {
				LinkedList<GcoconT.Gcocon> tagsLeidos = entry.getValue();
				if (tagsLeidos != null){
					
					for (GcoconT.Gcocon gcocon : tagsLeidos) {
						if (gcocon.tag_con  != null && gcocon.tag_con.equalsIgnoreCase(tag)){
							if (contenedorBD == null){
								contenedorBD = gcocon;
							}
						}
					}
					
				}
				
			}
		}
		
		return contenedorBD;
	}
	
	/**
	 * Removes the tag from tipoContTag for the type and removes its view from the type's tag list.
	 * contenedorEtiquetaNueva is rebuilt only by calculaEtiquetaNuevaContenedor.
	 */
	public void removeTag(String tipoContenedor,String tag){
		if (lContenedor != null && tipoContenedor != null){
			View vistaTipoContSeleccionada = Utils.getViewByTag(lContenedor, tipoContenedor);
			if (vistaTipoContSeleccionada != null){
				LinearLayout lContenedorTags = (LinearLayout) vistaTipoContSeleccionada.findViewById(R.id.lContenedorTags);
				if (lContenedorTags != null){
					if (tipoContTag == null){
						tipoContTag = new LinkedHashMap<>();
					}
					if (tipoContTag.get(tipoContenedor) == null){
						tipoContTag.put(tipoContenedor, new LinkedList<String>());
					}
					
					//quitamos el tag del tipo de contenedor de la lista
					if (tipoContTag.get(tipoContenedor).contains(tag)){
						tipoContTag.get(tipoContenedor).remove(tag);
					}	
					
					View vistaTagABorrar = Utils.getViewByTag(lContenedorTags, tag);
					if (vistaTagABorrar != null){
						lContenedorTags.removeView(vistaTagABorrar);
					}
					
				}
			}
		}
	}
	
	private void deseleccionarElemento(LinearLayout linearLayout){
		Utils.setBackground(linearLayout, activity, R.drawable.gridview_selector_recuadrado);
	}
	
	private void seleccionarElemento(LinearLayout linearLayout){
		Utils.setBackground(linearLayout, activity, R.drawable.gridview_selector_selected);
	}
	
	/**
	 * Clears the selection and the highlight on every type row, then selects and highlights idDesc
	 * if its row exists. A null or unpainted idDesc leaves nothing selected.
	 */
	public void seleccionarSoloEsteElemento(String idDesc){
		if (lContenedor != null){

			if (contenedoresPorTipo != null){
				for (Entry<String, LinkedList<Gcocon>> entry: contenedoresPorTipo.entrySet()) {
					View vistaTipoCont = Utils.getViewByTag(lContenedor, entry.getKey());
					if (vistaTipoCont != null){
						
						LinearLayout linearLayout = (LinearLayout) vistaTipoCont.findViewById(R.id.layoutGeneral);
						if (linearLayout != null){
							tipoContenedorSeleccionado = null;
							deseleccionarElemento(linearLayout);
						}
					}
				}
			}

			
			View vistaTipoCont = Utils.getViewByTag(lContenedor, idDesc);
			if (vistaTipoCont != null){
				final LinearLayout linearLayout = (LinearLayout) vistaTipoCont.findViewById(R.id.layoutGeneral);
				if (linearLayout != null){
					tipoContenedorSeleccionado = idDesc;
					seleccionarElemento(linearLayout);
				}
			}
			
			
		}
	}
	
	/**
	 * Shows step one and hides the summary; the two sections are never visible together through
	 * these methods.
	 */
	public void mostrarPaso1LeerTag(){
		lPaso1LeeTag.setVisibility(View.VISIBLE);
		lPaso2Resumen.setVisibility(View.GONE);
	}
	
	/**
	 * Clears the warning style and disables reading before swapping sections, so the rows keep
	 * their tag titles but cannot be selected in the summary.
	 */
	public void mostrarPaso2Resumen(){
		//quitamos los estilos del estado anterior
		ocultarHayContenedoresSinTag();
		
		//desactivamos la lectura de tags >> el aspecto de los contenedores las dejamos como las dejamos en la lectura de tags
		desabilitarLecturaTag();
		
		lPaso1LeeTag.setVisibility(View.GONE);
		lPaso2Resumen.setVisibility(View.VISIBLE);
		
		
		
			
		
		// Passing true rebuilds the photo component and immediately triggers its preview click.
		anadirComponenteFoto(lContenedorFoto,true);
		
		
	}
	
	/**
	 * Replaces whatever is in the container with a new photo component. Its change listener stores
	 * the chosen file in fotoUbicacion, and its launcher starts intents from the activity. The
	 * component id and request code 65007 are fixed values, and the same request code is reused in
	 * refrescaFotoUbicacion.
	 */
	public View anadirComponenteFoto(LinearLayout lContenedorFoto, boolean abrirSolo){
		lContenedorFoto.removeAllViews();
		TypeFoto.ChangeListener fotoListener = new TypeFoto.ChangeListener() {
			@Override
			public void onChange(String nombre, ComponenteInterfaz componenteInterfazActual) {
				refrescaFotoUbicacion(nombre,componenteInterfazActual.getIdComponente());
			}
		};
		LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
			@Override
			public void lanza(Intent intent, int requestCode) {
				activity.startActivityForResult(intent, requestCode);
			}
		};

		ComponenteInterfaz componente = new ComponenteInterfaz();
		componente.setIdComponente(32541321);
		componente.setTipo(4);
		componente.setExpandirElementoAncho(true);
		componente.setTitulo(null);
		componente.setVisibleTitulo(false);
		componente.setObligatorio(false);
		componente.setMostrarFondoLineaAbajoEIzq(false);

		componente.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132,activity),1,true,true,true));

		LinkedList<MiIconoFoto> listaIconos = new LinkedList<>();
		MiIconoFoto miIconoHacerFoto = 		new MiIconoFoto(Database.nombreIconoCache(20131,activity),1,true,true,true);
		MiIconoFoto miIconoQuitarFoto = 	new MiIconoFoto(Database.nombreIconoCache(20058,activity),2,true,true,true);
		MiIconoFoto miIconoAgrandarFoto =  	new MiIconoFoto(Database.nombreIconoCache(20057,activity),3,true,true,true);
		MiIconoFoto miIconoEnviarFoto = 	new MiIconoFoto(Database.nombreIconoCache(20056,activity),6,true,true,true);

		listaIconos.add(miIconoHacerFoto);
		listaIconos.add(miIconoQuitarFoto);
		listaIconos.add(miIconoAgrandarFoto);
		listaIconos.add(miIconoEnviarFoto);
		componente.setFilaIconos(listaIconos);

		View viewComponenteFoto = TypeFoto.getComponenteFoto(mInflater, activity, null, componente, componente, 65007, fotoListener, 0, listenerStartActivityForResult);
		lContenedorFoto.addView(viewComponenteFoto);

		// The preview's click is the component's own action; it is done here so the photo flow
		// opens as soon as the summary appears.
		if (abrirSolo && viewComponenteFoto != null){
			ImageView preview = (ImageView) viewComponenteFoto.findViewById(R.id.imageViewPreview);
			if (preview != null){
				preview.performClick();
			}

		}
		return viewComponenteFoto;
	}

	/**
	 * Stores the new file name that Finalizar checks, then re-initialises the same photo view with
	 * that name and fresh listeners so later changes keep updating fotoUbicacion.
	 */
	public void refrescaFotoUbicacion(String nombre,int idComponente){
		fotoUbicacion = nombre;
		ComponenteInterfaz componenteInterfaz = Utils.getComponenteInterfazFromIdComponente(idComponente, lContenedorFoto);
		View viewFoto = Utils.getViewFromIdComponenteInterfaz(componenteInterfaz.getIdComponente(), lContenedorFoto);
		if (viewFoto != null){
			TypeFoto.ChangeListener fotoListener = new TypeFoto.ChangeListener() {
				@Override
				public void onChange(String nombre, ComponenteInterfaz componenteInterfazActual) {
					refrescaFotoUbicacion(nombre,componenteInterfazActual.getIdComponente());
				}
			};
			LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
				@Override
				public void lanza(Intent intent, int requestCode) {
					activity.startActivityForResult(intent, requestCode);
				}
			};
			TypeFoto.init(mInflater, viewFoto, activity, nombre, componenteInterfaz, 65007, fotoListener, 0, listenerStartActivityForResult);
		}

	}
	
	/**
	 * Rebuilds the assignment in three passes. First it copies tipoContTag, so that removing items
	 * does not alter it. Then it gives each container whose stored tag was read that same tag, and
	 * finally it hands leftover tags to unassigned containers in order. Example: c1 "X", c2 "Y",
	 * c3 no tag, reads Z, X: c1 gets X, c2 gets Z, c3 stays without one.
	 */
	public void calculaEtiquetaNuevaContenedor(){
		contenedorEtiquetaNueva = new HashMap<Gcocon, String>();
		
		
		//copiamos los tags nuevos guardados por ahora para cada tipo de contenedor en una nueva lista copia
		HashMap<String, LinkedList<String>> tagNuevosGuardadosPorTipo = new HashMap<String, LinkedList<String>>();
		for (Entry<String, LinkedList<String>> entry : tipoContTag.entrySet()) {
			LinkedList<String> tagsLeidos = entry.getValue();
			LinkedList<String> nuevaDireccion = new LinkedList<String>();
			if (tagsLeidos != null){
				nuevaDireccion.addAll(tagsLeidos);
			}
			tagNuevosGuardadosPorTipo.put(entry.getKey(), nuevaDireccion);
		}
		
		
		
		//2) Primero se recorre todo la lista de contenedores con tags, y si el tag coincide con el nuevo se apunta a la lista
		for (Entry<String, LinkedList<GcoconT.Gcocon>> entry : contenedoresPorTipo.entrySet()) {
			String tipoContenedor = entry.getKey();
			LinkedList<Gcocon> listaGcon = entry.getValue();
			for (Gcocon gcocon : listaGcon) {
				if (tagNuevosGuardadosPorTipo.get(tipoContenedor) != null && tagNuevosGuardadosPorTipo.get(tipoContenedor).size() > 0){
					
				
					if (gcocon.tag_con != null && gcocon.tag_con.length() > 0){
						
						
						if (tagNuevosGuardadosPorTipo.get(tipoContenedor).contains(gcocon.tag_con)){
							contenedorEtiquetaNueva.put(gcocon, gcocon.tag_con);
							tagNuevosGuardadosPorTipo.get(tipoContenedor).remove(gcocon.tag_con);
							
						}
					}
				}
			}
		}
		
		
		//3) los contenedores con tag nuevo null se apuntan al siguiente tags de los que hayan sobrado
		for (Entry<String, LinkedList<GcoconT.Gcocon>> entry : contenedoresPorTipo.entrySet()) {
			String tipoContenedor = entry.getKey();
			LinkedList<Gcocon> listaGcon = entry.getValue();
			for (Gcocon gcocon : listaGcon) {
								
				if (contenedorEtiquetaNueva.get(gcocon) == null || contenedorEtiquetaNueva.get(gcocon).length() <= 0){
					
					if (tagNuevosGuardadosPorTipo.get(tipoContenedor) != null && tagNuevosGuardadosPorTipo.get(tipoContenedor).size() > 0){
						contenedorEtiquetaNueva.put(gcocon, tagNuevosGuardadosPorTipo.get(tipoContenedor).get(0));
						tagNuevosGuardadosPorTipo.get(tipoContenedor).remove(0);
					}
				
				}
			}
		}
		
		
		//última comprobación, si se han verificado todos, se muestra un icono verde de ok 
		if (estanTodosContVerificados()){
			tTodosContVerificados.setVisibility(View.VISIBLE);
		}else{
			tTodosContVerificados.setVisibility(View.GONE);
			
		}
		
	}
	
	/**
	 * True only when containers were loaded and none lacks a new tag.
	 */
	public boolean estanTodosContVerificados(){
		boolean estaTodosContVerificados = false;
		
		if (getNumContenedores() >  0){
			if (getNumTagNuevosNulos() == 0){
				estaTodosContVerificados = true;
			}
		}
		
		
		
		return estaTodosContVerificados;
	}
	
	/**
	 * Builds a summary row for one container, tagged with con_con. It returns null when the
	 * container is null or its type has no row item. With equal stored and new tags it shows a
	 * single "TAG:". Otherwise it shows the before and new values, using "Sin tag" for a missing
	 * side.
	 */
	public View getViewContenedorTag(Gcocon gcocon, String etiquetaNueva){
		View vista = null;
		if (gcocon != null){
			
				vista = mInflater.inflate(R.layout.row_verificar_cont_ubi_cont_tag, null);

				vista.setTag(gcocon.con_con);
				
				ImageView iIcono = (ImageView) vista.findViewById(R.id.icon);

				RowItem rowItem = Database.getGCOTCORowItemByTco_tco(gcocon.tco_con, activity);
				
				if (rowItem != null){
					if (rowItem.tieneIcono()){
						iIcono.setVisibility(View.VISIBLE);
						String nombreFichero = rowItem.getIconFileName();
						Utils.setImageFromFileOrDefault(activity, iIcono, nombreFichero, R.mipmap.ic_default,false);
					}else{
						iIcono.setVisibility(View.GONE);
					}
					
					
					LinearLayout lTagAntes = (LinearLayout) vista.findViewById(R.id.lTagAntes);
					lTagAntes.setVisibility(View.GONE);
					TextView tTagAnterior = (TextView) vista.findViewById(R.id.tTagAnterior);
					tTagAnterior.setText("");
					
					TextView tTagEtiquetaAnterior = (TextView) vista.findViewById(R.id.tTagEtiquetaAnterior);
					tTagEtiquetaAnterior.setText("TAG antes");

					TextView tTagNuevo = (TextView) vista.findViewById(R.id.tTagNuevo);
					tTagNuevo.setText("");
					
					TextView tTagEtiquetaNuevo = (TextView) vista.findViewById(R.id.tTagEtiquetaNuevo);
					tTagEtiquetaNuevo.setVisibility(View.VISIBLE);
					tTagEtiquetaNuevo.setText("TAG nuevo");


					
					if (gcocon.tag_con != null && gcocon.tag_con.length() > 0){
						
						if (etiquetaNueva != null){
							//si es igual mostramos sin la palabra nuevo >> etiqueta: valor
							if (gcocon.tag_con.equalsIgnoreCase(etiquetaNueva)){
								tTagEtiquetaNuevo.setText("TAG:");
								tTagNuevo.setText(etiquetaNueva);	
							}else{
								lTagAntes.setVisibility(View.VISIBLE);
								//tag anterior
								tTagAnterior.setText(gcocon.tag_con);
								//tag nuevo
								tTagNuevo.setText(etiquetaNueva);	
							}
						}else{
							//Si es nulo mostramos solo el tag anterior el contenedor
							lTagAntes.setVisibility(View.VISIBLE);
							//tag anterior
							tTagAnterior.setText(gcocon.tag_con);
							tTagNuevo.setText("Sin tag");	

						}	
						
						
						

					}else{
						if (etiquetaNueva != null){
							lTagAntes.setVisibility(View.VISIBLE);
							tTagAnterior.setText("Sin tag");
							tTagNuevo.setText(etiquetaNueva);	
						}else{
							lTagAntes.setVisibility(View.VISIBLE);
							tTagAnterior.setText("Sin tag");
							tTagNuevo.setText("Sin tag");	
						}
						
					}
			}else{
				vista = null;
			}
		}
		return vista;
	}
	
	/**
	 * Needs dialog to have been created; it is null when the constructor stopped at the missing
	 * preference.
	 */
	public boolean isShowing(){
		return dialog.isShowing();
	}
	
	/**
	 * Sets the window's soft input mode to always hidden; the parameter shadows the field of the
	 * same name.
	 */
	public void ocultarTeclado(Activity activity) {
		activity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
	}
	
}
