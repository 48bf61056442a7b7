/*
 * Configures a waste-entry form screen and supplies the screen-specific pieces around a shared
 * base. Layout, deferred components and initial text values are delegated to
 * ComunesEntradaResiduos; saving goes through Database.insertGREEPL, and the upload list names the
 * GREEPL and GRELCP editors. Most component and preference ids are the screen code from
 * getCodigoPantalla plus a fixed offset, and the listeners connect components through these ids.
 * Each listener reads another component's answer through formListener.getRespuestas and writes
 * derived text back with refrescaComponente. The print path instead reads answers by literal ids
 * and builds a ticket from them.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.FccctrT;
import com.example.admincliente.biblsinterface.tables.GreeplT;
import com.example.admincliente.biblsinterface.tables.GrelcpT;
import com.example.admincliente.biblsinterface.tables.PrdresT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeFechaHora;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.ImpresoraHop.ElementoImprimible;
import es.elvano.mediambiante.generica.ImpresoraHop.Imprimir;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public class PantallaFormularioEntradaResiduos extends PantallaFormulario {

	public PantallaFormularioEntradaResiduos() {
		// The literal ids in getImprimirEntradaResiduo equal 60311 plus the offsets used elsewhere
		// (61111 = 60311 + 800). Those literals do not follow this value, so changing it leaves
		// the ticket reading the old ids.
		super(60311);
	}

	@Override
	public String getIconoNombre(Context context, String objetoAsociado) {
		// objetoAsociado is ignored, so every call resolves the same cached icon regardless of the
		// row.
		return Database.nombreIconoCache(20152,context);
	}
	
	@Override
	public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
		// Builds a new list on each call, with the GREEPL editor first and the GRELCP editor
		// second, both bound to the caller's area.
		ArrayList<TablaEditor> tablas = new ArrayList<>();
		tablas.add(new TablaEditor(GreeplT.Companion.getInstance(area), 0));
		tablas.add(new TablaEditor(GrelcpT.Companion.getInstance(area), 12006));
		return tablas;
	}

	@Override
	public boolean insertarPrivado(PantallaForm form, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity,String area, String idAsociado)
			throws ExcepcionParametroIncorrecto {
		// The user id is taken out of the composite idAsociado before insertion; getImprimir does
		// the same extraction, so saving and printing work from the same user.
		String idUsuario = RowItemType2.extractIdAsociado(idAsociado);
				
		return Database.insertGREEPL(form, respuestas, activity, area,idUsuario, false);
	}
		
	@Override
	public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> listaIdAsociadoValorEjecucion, ParamAccionAbrirPantallaForm param) {
		// area, the execution identifiers and param are not used; each call builds the same screen
		// with the flag false.
		return ComunesEntradaResiduos.getPantallaEntradaResiduos(context,false);
	}

	@Override
	public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> listaComponenetes) {
		return ComunesEntradaResiduos.getElementosComponentesInicializarDespues(context,false);
	}

	@Override
	public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
		return ComunesEntradaResiduos.getComponentesInicializarDespues(context,false);
	}
	
	@Override
	public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {

		// Each preference field is stored under the screen code plus an offset (100 planta, 400
		// último albarán, 800 peso salida, 500 residuo), and each key holds a list with one field.
		int id = getCodigoPantalla();
		
		HashMap<Integer, LinkedList<CampoPreferencias>> mapaPreferencias = new HashMap<Integer, LinkedList<CampoPreferencias>>();

		//CAMPO PLANTA
		CampoPreferencias campoPlanta = new CampoPreferencias();

		campoPlanta.setIdAsociado(3);
		campoPlanta.setNombreMostrar(context.getString(R.string.android_planta));
		campoPlanta.setObligatorio(true);
		// Only the planta and residuo tags start with the app area, so those two preferences are
		// kept per area, while the albarán and peso-salida tags are shared by all areas.
		campoPlanta.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_" + getCodigoPantalla() + "_planta_residuos");
		campoPlanta.setValorDefault("-1");

		LinkedList<RowItem> listaPlantas = Database.getFCCCTRRowItem(FccctrT.ColumnasCentro.den_ctr.name() + " ASC", context);

		// The options start as empty arrays, so when the query returns null the field still gets
		// non-null, empty option and value arrays.
		CharSequence[] opcionesPlanta= new CharSequence[0];
		CharSequence[] valoresPlanta = new CharSequence[0];

		if(listaPlantas != null ) {
			opcionesPlanta = new CharSequence[listaPlantas.size()];
			valoresPlanta = new CharSequence[listaPlantas.size()];
			// Titles and associated ids go into parallel arrays, so the option shown at index i
			// stores the value at the same index.
			for (int i = 0; i < listaPlantas.size(); i++) {
				RowItem item = listaPlantas.get(i);
				opcionesPlanta[i] = item.getTitle();
				valoresPlanta[i] = item.getObjetoAsociadoString();
			}
		}

		campoPlanta.setOpcionesMostrar(opcionesPlanta);
		campoPlanta.setValoresOpciones(valoresPlanta);

		LinkedList<CampoPreferencias> listaCampoPreferencia = new LinkedList<CampoPreferencias>();
		listaCampoPreferencia.add(campoPlanta);

		mapaPreferencias.put(id + 100, listaCampoPreferencia);


		//CAMPO ULTIMO ALBARAN
		CampoPreferencias campoUltimoAlbaran = new CampoPreferencias();

		campoUltimoAlbaran.setIdAsociado(5);
		campoUltimoAlbaran.setNombreMostrar(context.getString(R.string.android_ultimo_albaran_entrada_residuos));
		campoUltimoAlbaran.setEtiqueta("pre_app_configuracion_campo_" + id + "_ultimo_albaran");
		// The albarán field has no option arrays and is not mandatory; its stored value starts at
		// "0".
		campoUltimoAlbaran.setValorDefault("0");

		listaCampoPreferencia = new LinkedList<CampoPreferencias>();
		listaCampoPreferencia.add(campoUltimoAlbaran);

		mapaPreferencias.put(id + 400, listaCampoPreferencia);
		
		
		//CAMPO MODO LECTURA PESO SALIDA
		CampoPreferencias campoModoPesoSalida = new CampoPreferencias();

		campoModoPesoSalida.setIdAsociado(1);
		// The resource string and the fixed Spanish literal are joined with no separator, so any
		// spacing has to come from the resource text.
		campoModoPesoSalida.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + "Peso salida en Entrada Residuos");
		campoModoPesoSalida.setEtiqueta("pre_app_configuracion_campo_" + id + "_peso_salida");
		campoModoPesoSalida.setValorDefault("2");

		CharSequence[] opcionesmodoPesoSalida = {context.getString(R.string.android_modo_lectura_leer), "Tara"};
		// The values line up with the options: the read option stores "2", Tara stores "5". The
		// default "2" therefore starts on read.
		CharSequence [] valoresModoPesoSalida = {"2", "5"};

		campoModoPesoSalida.setOpcionesMostrar(opcionesmodoPesoSalida);
		campoModoPesoSalida.setValoresOpciones(valoresModoPesoSalida);

		listaCampoPreferencia = new LinkedList<CampoPreferencias>();
		listaCampoPreferencia.add(campoModoPesoSalida);

		mapaPreferencias.put(id + 800, listaCampoPreferencia);


		//CAMPO RESIDUO POR DEFECTO
		CampoPreferencias campoResiduoDefecto = new CampoPreferencias();

		campoResiduoDefecto.setIdAsociado(6);
		campoResiduoDefecto.setNombreMostrar(context.getString(R.string.android_residuo_defecto));
		campoResiduoDefecto.setObligatorio(true);

		campoResiduoDefecto.setEtiqueta(appContext.area() + "_pre_app_configuracion_campo_" + id + "_residuo_recogida_defecto");

		campoResiduoDefecto.setValorDefault("-1");

		// Residues are sorted by den_res ascending, and a third parallel array carries each row's
		// icon file name for display.
		LinkedList<RowItem> listaResiduos = Database.getPRDRES(PrdresT.Columns.den_res.name() + " ASC", context);

		CharSequence[] opcionesResiduo= new CharSequence[0];
		CharSequence[] valoresResiduo= new CharSequence[0];
		CharSequence[] iconosResiduo= new CharSequence[0];

		if(listaResiduos != null) {
			opcionesResiduo = new CharSequence[listaResiduos.size()];
			valoresResiduo = new CharSequence[listaResiduos.size()];
			iconosResiduo = new CharSequence[listaResiduos.size()];

			for (int i = 0; i < listaResiduos.size(); i++) {
				RowItem item = listaResiduos.get(i);
				opcionesResiduo[i] = item.getTitle();
				valoresResiduo[i] = item.getObjetoAsociadoString();
				iconosResiduo[i] = item.getIconFileName();
			}
		}

		campoResiduoDefecto.setOpcionesMostrar(opcionesResiduo);
		campoResiduoDefecto.setValoresOpciones(valoresResiduo);
		campoResiduoDefecto.setIconosMostrar(iconosResiduo);

		listaCampoPreferencia = new LinkedList<CampoPreferencias>();
		listaCampoPreferencia.add(campoResiduoDefecto);

		mapaPreferencias.put(id + 500, listaCampoPreferencia);


		return mapaPreferencias;
	}
	
	@Override
	public Imprimir getImprimir(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String area, String idAsociado) {

		String idUsuario = RowItemType2.extractIdAsociado(idAsociado);
		
		return getImprimirEntradaResiduo(pantallaForm, respuestas, context,area, idUsuario);
	}
	
	
	/**
	 * Answers are looked up by literal component ids, and the ticket is built from them in a fixed
	 * order. The user id is accepted but not read here.
	 */
	public Imprimir getImprimirEntradaResiduo(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Context context,String area, String idUsuario) {

		RowItem plantaItem = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60411, respuestas));
		
		String albaranString = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(60711, respuestas));
				
		RowItem matricula = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60611, respuestas));
		
		RespuestaSpinnerGridview residuoAsociadoRespuesta = Utils.getObjetoAsociadoRespuestaSpinnerGridview(Utils.getObjetoAsociadoRespuesta(60811, respuestas));
		RowItem residuoItem = null;
				
		Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(60911, respuestas));
		
		Calendar fechaEntrada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61211, respuestas));
		
		String pesoEntradaTexto = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61011, respuestas));
		
		Calendar fechaSalida = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(61311, respuestas));
		
		String pesoSalidaTexto = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61111, respuestas));
		
		Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(61411, respuestas));
		
		
		// Only the first entry, in the entry-set iteration order, whose extras list is non-null
		// and whose quantity is above zero is kept. Later entries with quantities never replace
		// it.
		if(residuoAsociadoRespuesta  != null  && residuoAsociadoRespuesta.seleccionados != null) {
			for(Map.Entry<RowItem, LinkedList<RowItemExtras>> componente : residuoAsociadoRespuesta.seleccionados.entrySet()){
				LinkedList<RowItemExtras> listaExtras = componente.getValue();			
				int cantidad = 0;			
				cantidad =  AdapterDialogGridViewActivity.getCantidad(listaExtras);
				if(listaExtras != null && cantidad > 0 && residuoItem  == null){
					residuoItem = componente.getKey();
				}
			}
		}
		
		// Elements are appended in print order: logo, title, planta, albarán, matrícula, residuo,
		// entry date, optional exit date, entry weight, optional exit weight and net, footer.
		Imprimir impresion = new Imprimir();
		impresion.elementos = new LinkedList<ElementoImprimible>();
		
				
		ElementoImprimible elementoLogo = new ElementoImprimible();
		elementoLogo.imagenDrawable = es.elvano.mediambiante.generica.R.drawable.impresora_logo_granada;
		impresion.elementos.add(elementoLogo);
			
		String titulo = getTituloTicket(context);
				
		ElementoImprimible elementoTitulo = new ElementoImprimible();
		elementoTitulo.titulo = titulo;
		// The title, planta and footer set alineacion to 1; the other elements keep the default of
		// ElementoImprimible.
		elementoTitulo.alineacion = 1;		
		impresion.elementos.add(elementoTitulo);
		
		ElementoImprimible elementoPlanta = new ElementoImprimible();
		String textoPlanta = "" + plantaItem.getTitle();
		elementoPlanta.textoNormal = textoPlanta;
		elementoPlanta.alineacion = 1;		
				
		impresion.elementos.add(elementoPlanta);
		
				
				
		ElementoImprimible elementoAlbaran = new ElementoImprimible();
		// The leading "\n" puts an empty line before the albarán line. The entry-date line, the
		// entry-weight line and the footer start the same way.
		String textoAlbaran = "\n" + context.getString(R.string.android_albaran) + "  : " + albaranString;
		elementoAlbaran.textoNormal = textoAlbaran;
		impresion.elementos.add(elementoAlbaran);
		
		ElementoImprimible elementoMatricula = new ElementoImprimible();
		String textoMatricula = "Matricula: "+ matricula.getObjetoAsociadoString();
		elementoMatricula.textoNormal = textoMatricula;
		impresion.elementos.add(elementoMatricula);
				
		ElementoImprimible elementoResiduo = new ElementoImprimible();
		// When no residue has a positive quantity, the line still prints, with an empty value
		// after the label.
		String textoResiduo = "Residuo  : "+ (residuoItem != null ? residuoItem.getTitle() : "");
		elementoResiduo.textoNormal = textoResiduo;
		impresion.elementos.add(elementoResiduo);
				
		ElementoImprimible elementoFechaEntrada = new ElementoImprimible();
		String textoFechaEntrada = "\nEntrada: " + TypeFechaHora.calendarToString(fechaEntrada);
		elementoFechaEntrada.textoNormal = textoFechaEntrada;
		impresion.elementos.add(elementoFechaEntrada);
		
		// With no exit date answered, the exit line is left out and the ticket goes from entry
		// date straight to weights.
		if(fechaSalida != null) {
			ElementoImprimible elementoFechaSalida = new ElementoImprimible();
			String textoFechaSalida = "Salida : " + TypeFechaHora.calendarToString(fechaSalida);
			elementoFechaSalida.textoNormal = textoFechaSalida;
			impresion.elementos.add(elementoFechaSalida);
		}
		
		ElementoImprimible elementoPesoEntrada = new ElementoImprimible();
		// The entry weight is parsed with the Double constructor, so text that is not a number
		// throws NumberFormatException and null throws NullPointerException before the ticket is
		// returned.
		String textoPesoEntrada = "\nPeso Entrada: "+TypeEditText.doubleFormatGroupSeparator(new Double(pesoEntradaTexto));
		elementoPesoEntrada.textoNormal = textoPesoEntrada;
		impresion.elementos.add(elementoPesoEntrada);
		
		// Both the exit-weight line and the net line depend only on the exit weight being present.
		// An empty string is not null and would still reach the parse.
		if(pesoSalidaTexto != null ) {
			ElementoImprimible elementoPesoSalida = new ElementoImprimible();
			String textoPesoSalida = "Peso Salida : "+TypeEditText.doubleFormatGroupSeparator(new Double(pesoSalidaTexto));
			elementoPesoSalida.textoNormal = textoPesoSalida;
			impresion.elementos.add(elementoPesoSalida);
		}
		
		if(pesoSalidaTexto != null ) {
			ElementoImprimible elementoPesoNeto = new ElementoImprimible();
			// Net is entry minus exit as doubles. For example, "12500" and "4300" give 8200.0,
			// which is then formatted with group separators.
			String textoPesoNeto = "Neto        : "+TypeEditText.doubleFormatGroupSeparator( new Double(pesoEntradaTexto).doubleValue() - new Double(pesoSalidaTexto).doubleValue());
			elementoPesoNeto.textoNormal = textoPesoNeto;
			impresion.elementos.add(elementoPesoNeto);
		}
		
				
		ElementoImprimible elementoPie = new ElementoImprimible();
		String textoPie = "\nFCCSA";
		elementoPie.textoNormal = textoPie;
		elementoPie.alineacion = 1;	
		impresion.elementos.add(elementoPie);
		
		return impresion;
	}
	
	public String getTituloTicket(Context context) {
		// A missing DFDVAR value becomes "", so the title element never gets null text.
		String titulo = Database.getDFDVAR(ConstantesDfdvar.TITULO_TICKET_PUNTO_LIMP, context);
		
		if(titulo == null) {
			titulo ="";
		}
		return titulo;
	}

	@Override
	public boolean isVisibleOpcionImprimirPreferencias(Context context) {
		// The stored value must equal "1", ignoring case, to show the print option; a missing
		// preference falls back to "0" and hides it. The key has no area prefix.
		String respuesta = AppPreferenceManager.getValueStringGeneric(context, "pre_app_configuracion_campo_" + getCodigoPantalla() + "_mostrar_opcion_imprimir", "0");
		return (respuesta.equalsIgnoreCase("1"));
	}
	
	
	@Override
	public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz componente, final Activity context, final FormFragment.FormListener formListener,String area) {
		
		// Only component keyMap + 300 gets a listener; every other component receives null. When
		// keyMap is 60311 this is 60611, the id the ticket reads as matrícula.
		final int keyMap = this.getCodigoPantalla();
		
		DialogListado.SelectedListener oSelectecListener = null;
		 if(componente.getIdComponente() == keyMap + 300) {
			int idComponentePesoSaludia  = keyMap+800;
			// The peso-salida component is looked up once, when the listener is built, and that
			// instance is reused by every later callback.
			final ComponenteInterfaz componentePesoSalida = formListener.getComponenteInterfaz(idComponentePesoSaludia);
			
			oSelectecListener = new DialogListado.SelectedListener() {
				@Override
				public void onSelected(RowItem item, boolean selected, boolean rellenaComponentes, RowItem identificador) {
					
					
					// When the peso-salida component is waiting for a tare, the selected row's
					// title is written into it as text. A null item leaves the field unchanged.
					if(componentePesoSalida.esperaTara(context) && item != null){
						int idComponentePesoSaludia  = keyMap+800;
						formListener.refrescaComponente(item.getTitle(), idComponentePesoSaludia, null, null,false);
					}
				}
				@Override
				public void onUnselected(RowItem item, boolean selected, boolean rellenaComponentes) {
					int idComponentePesoSaludia  = keyMap+800;
					if(componentePesoSalida.esperaTara(context)){
						// Unselecting clears peso salida only while it waits for a tare; otherwise
						// any weight already typed stays.
						formListener.refrescaComponente("", idComponentePesoSaludia, null, null,false);
					}					
				}
				@Override
				public LinkedList<RowItem> getSelecteds() {return null;}
			};
		}		 
		return oSelectecListener;
	}
	
	@Override
	public TypeEditText.ChangeListener getSelecterListenerString(final ComponenteInterfaz componente, final Context context, final FormFragment.FormListener formListener) {
		final int keyMap = this.getCodigoPantalla();
		
		// Entry weight (+700) and exit weight (+800) each recompute the difference field (+1300),
		// so editing either side keeps it current.
		final int idComponentePesoEntrada  = keyMap+700;
		final int idComponentePesoSaludia  = keyMap+800;
		final int idComponenteDiferenciaPeso  = keyMap+1300;
		
		TypeEditText.ChangeListener oIntChangedListener = null;
		
		if(componente.getIdComponente() == idComponentePesoEntrada ){
			
			oIntChangedListener = new TypeEditText.ChangeListener() {
				@Override
				public void onChange(String valor, ComponenteInterfaz componenteIni) {
					
					String pesoSalidaTexto = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idComponentePesoSaludia, formListener.getRespuestas()));
					
					if(valor != null && valor.length() >0 && pesoSalidaTexto != null && pesoSalidaTexto.length() > 0){
						// Both sides are parsed as integers, so a decimal such as "12.5" throws
						// NumberFormatException, whereas the ticket parses the same answers as
						// doubles.
						Integer entrada = Integer.parseInt(valor);					
						Integer salida = Integer.parseInt(pesoSalidaTexto);
												
						// Entry minus exit, for example 12500 - 4300 gives "8200". A heavier exit
						// gives a negative text such as "-200".
						Integer diferencia = entrada - salida;
						
						formListener.refrescaComponente(""+diferencia, idComponenteDiferenciaPeso, null, null,false);
					}
					else {
						// If either weight is empty or missing, the difference is cleared rather
						// than left at a stale value.
						formListener.refrescaComponente("", idComponenteDiferenciaPeso, null, null,false);
					}
				}
			};
		}
		else if(componente.getIdComponente() == idComponentePesoSaludia ){
			
			oIntChangedListener = new TypeEditText.ChangeListener() {
				@Override
				public void onChange(String valor, ComponenteInterfaz componenteIni) {
					// This is the mirror case: the edited value is the exit weight, and the entry
					// weight is read from the stored answers.
					String pesoEntradaTexto = Utils.getObjetoAsociadoString(Utils.getObjetoAsociadoRespuesta(idComponentePesoEntrada, formListener.getRespuestas()));
									
					
					if(pesoEntradaTexto != null && pesoEntradaTexto.length() >0 && valor != null && valor.length() > 0){
						Integer entrada = Integer.parseInt(pesoEntradaTexto);					
						Integer salida = Integer.parseInt(valor);
												
						Integer diferencia = entrada - salida;
						
						formListener.refrescaComponente(""+diferencia, idComponenteDiferenciaPeso, null, null,false);
					}
					else {
						formListener.refrescaComponente("", idComponenteDiferenciaPeso, null, null,false);
					}
				}
			};
		}
		
		return oIntChangedListener;
	}
	
	@Override
	public TypeFechaHora.ChangeListener getSelecterListenerCalendar(final ComponenteInterfaz componente, final Context context, final FormFragment.FormListener formListener) {
		final int keyMap = this.getCodigoPantalla();
		
		// Entry date (+900) and exit date (+1000) each recompute the elapsed-time field (+1200).
		// The exit listener also drives peso salida (+800).
		final int idComponenteEntrada = keyMap + 900;
		final int idComponenteSalida = keyMap + 1000;
		final int idComponenteDiferencia = keyMap + 1200;
		final int idComponentePesoSalida = keyMap + 800;
		
		TypeFechaHora.ChangeListener  oChangedListener = null;
		if(componente.getIdComponente() == idComponenteEntrada ){			
			oChangedListener = new TypeFechaHora.ChangeListener() {
				@Override
				public void onChange(Calendar fecha, ComponenteInterfaz componenteIni) {
					
					Calendar fechaSalida = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(idComponenteSalida, formListener.getRespuestas()));					
					
					if(fecha != null &&  fechaSalida != null) {
						long time = fecha.getTimeInMillis();
						long timeSalida = fechaSalida.getTimeInMillis();
						// The period uses time fields only, so whole days are counted in the
						// hours; a 25-hour stay reads as 25 h. If entrada is later
						// than salida every field is negative, so only the seconds part is
						// written.
						Period oDiferencia = new Period(time, timeSalida, PeriodType.time());
						// For entry 10:00:00 and exit 11:05:30 the fields are 1, 5 and 30, giving
						// "1 h. 5 min. 30 seg.". For 45 seconds only " 45 seg." is written, with a
						// leading space.
						int hora = oDiferencia.getHours();
						int minutos = oDiferencia.getMinutes();
						int segundos = oDiferencia.getSeconds();
						String tiempoTranscurrido = "";
						
						if(hora > 0) {
							tiempoTranscurrido += hora + " h.";
						}
						if(minutos > 0 || hora >0) {
							tiempoTranscurrido += " " + minutos + " min.";
						}
						tiempoTranscurrido += " " + segundos + " seg.";
						
						formListener.refrescaComponente(tiempoTranscurrido, idComponenteDiferencia, null, null,false);
					}
					else {
						formListener.refrescaComponente("", idComponenteDiferencia, null, null,false);
					}
				}
			};
		}
		else if(componente.getIdComponente() == idComponenteSalida ){			
			oChangedListener = new TypeFechaHora.ChangeListener() {
				@Override
				public void onChange(Calendar fecha, ComponenteInterfaz componenteIni) {
					
					Calendar fechaEntrada = Utils.getObjetoAsociadoCalendar(Utils.getObjetoAsociadoRespuesta(idComponenteEntrada, formListener.getRespuestas()));
				
					String textoPesoSalida = "";
					
					// When the peso-salida component is not found on the form, its text stays "",
					// so the refresh below writes an empty value.
					ComponenteInterfaz componenteInterfaz = formListener.getComponenteInterfaz(idComponentePesoSalida);
					
					if(componenteInterfaz != null){
						textoPesoSalida = Utils.getObjetoAsociadoString(formListener.getRespuestas().get(componenteInterfaz));
					}
					
					// Peso salida is shown only while an exit date is set. Clearing the date hides
					// the field and also empties its value.
					Boolean visible = false;
					
					if(fecha != null){
						visible = true;
					}
					else{
						textoPesoSalida = "";
					}
					
					formListener.refrescaComponente(textoPesoSalida, idComponentePesoSalida, visible, null ,false);
					
					if(fechaEntrada != null &&  fecha != null) {
						long timeEntrada = fechaEntrada.getTimeInMillis();
						long timeSalida = fecha.getTimeInMillis();						
						// The period is computed exactly as in the entry-date listener, with the
						// stored entry date as start and the new exit date as end.
						Period oDiferencia = new Period(timeEntrada, timeSalida, PeriodType.time());					
						int hora = oDiferencia.getHours();
						int minutos = oDiferencia.getMinutes();
						int segundos = oDiferencia.getSeconds();
						String tiempoTranscurrido = "";
						
						if(hora > 0) {
							tiempoTranscurrido += hora + " h.";
						}
						if(minutos > 0 || hora >0) {
							tiempoTranscurrido += " " + minutos + " min.";
						}
						tiempoTranscurrido += " " + segundos + " seg.";
						
						formListener.refrescaComponente(tiempoTranscurrido, idComponenteDiferencia, null, null,false);
					}
					else {
						formListener.refrescaComponente("", idComponenteDiferencia, null, null,false);
					}
				}
			};
		}
				
		return oChangedListener;
	}

	@Override
	public String getValorInicialStringComponentePantalla(int idComponente, Context context, String nombre){
		// Passes the screen code along with the id, so the shared helper can work out which
		// component of this screen is being initialised.
		return ComunesEntradaResiduos.getValorInicialStringComponentePantalla(this.getCodigoPantalla(),idComponente, context, nombre);
	}
	
	@Override
	public Calendar getValorInicialFecha(ComponenteInterfaz componente,Context context) {
		
		Calendar instance = null;		
		int keyMap = this.getCodigoPantalla();
		
		int idComponenteE = keyMap + 900;
		
		//FECHA ENTRADA
		if(componente.getIdComponente() == idComponenteE){
			// Only the entry-date component starts at the current time; every other date component
			// starts as null.
			instance = Calendar.getInstance();
		}
		
		return instance;
	}

	@Override
	public String getTitulo(Context context) {
		// The title is a fixed Spanish literal, not a string resource, so it does not change with
		// the device locale.
		return "Entrada residuos";
	}
	
}
