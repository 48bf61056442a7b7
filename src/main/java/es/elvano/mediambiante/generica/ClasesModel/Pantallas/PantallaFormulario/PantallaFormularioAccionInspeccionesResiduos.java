/*
 * Builds the waste-inspection form for a location and reacts to its checkbox. getPantallaForm
 * takes the first inspection record found for the location and collects its waste types. If there
 * are none, it reads a list of waste ids from a stored preference. For each waste type it lays out
 * a read-only label and three choice fields (number, fill level, quality), pre-filled from the
 * saved inspection or from fixed values when the "no garbage" parameter is set. It then appends a
 * shared block with the additional-info checkboxes, a code reader, notes, photos and a hidden
 * location field. Component ids are the screen code plus fixed offsets and the row index, and the
 * checkbox listener and getRespuestasEdicion rely on those same offsets, so the three must change
 * together.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InscreT;
import com.example.admincliente.biblsinterface.tables.InsinaT;
import com.example.admincliente.biblsinterface.tables.InsindT;
import com.example.admincliente.biblsinterface.tables.InsinsT;
import com.example.admincliente.biblsinterface.tables.InslugT;
import com.example.admincliente.biblsinterface.tables.InsnelT;
import com.example.admincliente.biblsinterface.tables.InsnllT;
import com.example.admincliente.biblsinterface.tables.InsobjT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioAccionInspeccionesResiduos extends PantallaFormulario {
	public PantallaFormularioAccionInspeccionesResiduos() {
		// Passes this screen's numeric code to the parent class.
		super(60345);
	}

	@Override
	public String getIconoNombre(Context context, final String idAsociado) {
		// Resolves the icon name through the cached icon lookup for id 20229, the same id that
		// getPantallaForm uses for the title icon.
		return Database.nombreIconoCache(20229, context);
	}

	@Override
	public List<TablaEditor> getListTablesSyncSubirDatos(String idNuevoObjetoInterfazUsuario) {
		ArrayList<TablaEditor> listTables = new ArrayList<>();
		listTables.add(new TablaEditor(InsinsT.Companion.getInstance(idNuevoObjetoInterfazUsuario), 0));
		listTables.add(new TablaEditor(InsindT.Companion.getInstance(idNuevoObjetoInterfazUsuario), 12003));
		listTables.add(new TablaEditor(InsinaT.Companion.getInstance(idNuevoObjetoInterfazUsuario), 0));
		listTables.add(new TablaEditor(InsobjT.Companion.getInstance(idNuevoObjetoInterfazUsuario), 0));
		listTables.add(new TablaEditor(InslugT.Companion.getInstance(idNuevoObjetoInterfazUsuario), 12009));
		return listTables;
	}

	@Override
	public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashRespuestas, Activity activity, String currentLatLong, String idNuevoObjetoInterfazUsuario) throws ExcepcionParametroIncorrecto {
		// Passes the form answers to the database insert, with the id first reduced by
		// RowItemType2.extractIdAsociado. The boolean result of that insert is returned unchanged.
		return Database.insertInspeccionesResiduosFicha(pantallaForm, hashRespuestas, activity, currentLatLong, RowItemType2.extractIdAsociado(idNuevoObjetoInterfazUsuario));
	}

	@Override
	public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> lisTitulosIdAsocTitulo, ParamAccionAbrirPantallaForm param) {
		int idPantalla = getCodigoPantalla();
		// Creates a fresh screen instance from the screen code and wraps it in a PantallaForm, so
		// the configuration below is set on a new object on every call.
		PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(idPantalla);
		PantallaForm pantallaForm = new PantallaForm(pantallaFormulario);
		pantallaForm.setPieFCC(true);

		// The location id is stored as the form's constant extra data only when it is given. The
		// checkbox listener later reads it back from there to find the same inspection again.
		if (idAsociado != null) {
			pantallaForm.setDatosExtrasCtes(idAsociado);
		}
		pantallaForm.setParam(param);
		pantallaForm.setReiniciarFormAlEnviar(false);
		String textAsociado = "";
		// Adds " lugar <id>" to the title only when the stored extra data is non-empty. For
		// example, an extra of "15" gives the localized inspection text followed by " lugar 15". A
		// null or empty id leaves only the localized text.
		if (!TextUtils.isEmpty(pantallaForm.getDatosExtrasCtes()))
			textAsociado = " lugar " + pantallaForm.getDatosExtrasCtes();
		pantallaForm.setTitulo(context.getString(R.string.android_inspeccion_residuos) + textAsociado);
		pantallaForm.setIconTitle(Utils.nombreIconoCache(20229, context));
		pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

		LinkedList<ElementoPintarInterfaz> listElementos = new LinkedList<>();

		//Recuperamos los identificadores de los residuos
		boolean isInspeccion = false;
		// idIns stays null, and isInspeccion false, unless the location has at least one
		// inspection record and the first one is non-null. Only that first record's ins_ins is
		// used.
		String idIns = null;
		LinkedList<InsindT.Insind> listInsindsInspeccion = new LinkedList<>();
		AbstractCollection<InsinaT.Insina> inasInspeccion = new LinkedList<>();
		if (idAsociado != null) {
			LinkedList<InsinsT.Insins> insinss = Database.getINSINSByLugar(idAsociado, context);
			if (insinss != null && insinss.size() > 0 && insinss.get(0) != null) {
				idIns = "" + insinss.get(0).ins_ins;
				isInspeccion = true;
			}

			if (idIns != null) {
				// The inspection's waste rows and additional-info rows are loaded only when an
				// inspection id was found. Otherwise both stay as the empty lists created above.
				listInsindsInspeccion = Database.getINSINDByIns(idIns, context);
			}

			if (idIns != null) {
				inasInspeccion = Database.getINSINAByIns(idIns, context);
			}
		}

		LinkedList<String> listIdsInspeccionResiduosPantallaForm = new LinkedList<>();
		HashMap<String, InsindT.Insind> hashInsindsPorTre = new HashMap<String, InsindT.Insind>();
		if (isInspeccion) {
			// Keeps only waste rows whose ins_ind equals idIns parsed as an integer, so idIns must
			// hold a numeric value. A waste id that repeats is added to the list each time, but
			// the map keeps only the last row for it. For example, tre_ind values A, B, A give
			// three form rows, and both A rows pre-fill from the third record.
			for (int i = 0; i < listInsindsInspeccion.size(); i++) {
				InsindT.Insind itemInsind = listInsindsInspeccion.get(i);
				if (Integer.parseInt(idIns) == itemInsind.ins_ind.intValue()) {
					String idTre = itemInsind.tre_ind;
					listIdsInspeccionResiduosPantallaForm.add(idTre);
					hashInsindsPorTre.put(idTre, itemInsind);
				}
			}

			//Si ninguno, se recupera la preferencia con los codigos asociados
			if (listIdsInspeccionResiduosPantallaForm.size() == 0) {
				// The preference key is the area name plus a fixed suffix, with "-1" as the
				// default argument. The result may be null, which the check below handles by
				// building no waste rows.
				listIdsInspeccionResiduosPantallaForm = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
			}
		} else {
			listIdsInspeccionResiduosPantallaForm = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
		}



		// Each pass of this loop adds one outer row to listElementos. Its index i fixes that row's
		// component ids. With screen code C, row 2 uses C+702 for the label, C+802 for the number,
		// C+902 for the fill level and C+1002 for the quality. These ranges stay apart only while
		// there are at most 100 rows.
		if (listIdsInspeccionResiduosPantallaForm != null) {
			for (int i = 0; i < listIdsInspeccionResiduosPantallaForm.size(); i++) {
				String idTre = listIdsInspeccionResiduosPantallaForm.get(i);

				// The catalogue row for this waste id becomes the only element of the label
				// component below, even if the lookup returns null.
				RowItem rowItemTermino = Database.getINSTRERowItemById(idTre, context);
				//Creamos un elemento de la interfaz
				ElementoPintarInterfaz elementoPintarInterfazExterior = new ElementoPintarInterfaz();
				elementoPintarInterfazExterior.setExpandirElementoAncho(true);
				elementoPintarInterfazExterior.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
				listElementos.add(elementoPintarInterfazExterior);

				ElementoPintarInterfaz elementoResiduo = new ElementoPintarInterfaz();
				elementoResiduo.initWithComponentes(new LinkedList<ComponenteInterfaz>());
				elementoResiduo.setExpandirElementoAncho(true);
				// The outer row is split horizontally with weights 0.38 for the waste label and
				// 0.62 for the column that holds the three choice fields.
				float numeroExpansionZona1 = 0.38f;
				elementoResiduo.setNumeroExpansion(numeroExpansionZona1);
				elementoResiduo.setExpandirElementoAlto(true);
				elementoPintarInterfazExterior.getElementosHorizontales().add(elementoResiduo);

				//Añadimos un componente con su titulo y el valor por defecto
				ComponenteInterfaz componenteResiduo = new ComponenteInterfaz();
				// The waste label is not editable and holds a single element. It shows which waste
				// type this row belongs to, and its own answer is not pre-filled.
				componenteResiduo.setIdComponente(idPantalla + 700 + i);
				componenteResiduo.setTipo(2);
				LinkedList<RowItem> elementos = new LinkedList<>();
				elementos.add(rowItemTermino);
				componenteResiduo.setElementos(elementos);
				componenteResiduo.setTitulo(context.getString(R.string.android_residuo));
				componenteResiduo.setObligatorio(false);
				componenteResiduo.setSingleLine(true);
				componenteResiduo.setVisibleTitulo(true);
				componenteResiduo.setSpeak(false);
				componenteResiduo.setExpandirElementoAlto(true);
				componenteResiduo.setExpandirElementoAncho(false);
				componenteResiduo.setNumeroExpansion(0f);
				componenteResiduo.setEditable(false);
				componenteResiduo.setAlineacion(49);
				componenteResiduo.setTextoObjetoAsociadoAbajo(false);
				elementoResiduo.getComponentesInterfaz().add(componenteResiduo);

				//Zona con los items repartidos a lo alto
				ElementoPintarInterfaz elementoPintarInterfazAlto = new ElementoPintarInterfaz();
				elementoPintarInterfazAlto.setExpandirElementoAncho(true);
				float numeroExpansionZona2 = 0.62f;
				elementoPintarInterfazAlto.setNumeroExpansion(numeroExpansionZona2);
				elementoPintarInterfazAlto.initWithElementosVerticales(new LinkedList<ElementoPintarInterfaz>());
				elementoPintarInterfazExterior.getElementosHorizontales().add(elementoPintarInterfazAlto);

				ElementoPintarInterfaz elementoNumero = new ElementoPintarInterfaz();
				elementoNumero.initWithComponentes(new LinkedList<ComponenteInterfaz>());
				elementoNumero.setExpandirElementoAncho(true);
				elementoNumero.setExpandirElementoAlto(true);
				elementoNumero.setNumeroExpansion(1.0f);
				elementoPintarInterfazAlto.getElementosVerticales().add(elementoNumero);

				ComponenteInterfaz componenteNumero = new ComponenteInterfaz();
				// The checkbox listener refreshes this field through the id base + 800 + i, so
				// this offset must match the one used there.
				componenteNumero.setIdComponente(idPantalla + 800 + i);
				componenteNumero.setTipo(2);
				componenteNumero.setElementos(new LinkedList<RowItem>());
				componenteNumero.setVisibleTitulo(true);
				componenteNumero.setMostrarTextoEnIcono(false);
				componenteNumero.setMaxLines(2);
				componenteNumero.setNumeroExpansion(1.0f);
				componenteNumero.setExpandirElementoAncho(true);
				componenteNumero.setExpandirElementoAlto(true);
				componenteNumero.setTextoObjetoAsociadoAbajo(false);
				componenteNumero.setTitulo(context.getString(R.string.android_numero_abreviado));
				componenteNumero.setObligatorio(false);
				try {
					// Multiplying the column by 1 in the ORDER BY makes SQLite compare the values
					// as numbers, so "1", "10", "2" sort as 1, 2, 10 rather than as text. If
					// loading fails, the exception is printed and the field keeps the empty option
					// list set above.
					String defaultSort = InsnelT.InsnelColumn.nel_nel.name() + "*1 ASC";
					LinkedList<RowItem> listInsnells = Database.getNumerosInspeccionesResiduos(defaultSort, context);
					if (listInsnells != null) {
						componenteNumero.setElementos(listInsnells);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A saved inspection row for this waste pre-selects its stored number. The default
				// value is the selected catalogue row serialized to JSON with the project's Gson
				// instance.
				if (isInspeccion && hashInsindsPorTre.get(idTre) != null) {
					RowItem rowItemSeleccionado = Database.getINSNELById(hashInsindsPorTre.get(idTre).nel_ind, context);
					if (rowItemSeleccionado != null) {
						String idValor = Utils.getGsonBugCorregido().toJson(rowItemSeleccionado);
						componenteNumero.setValorDefecto(idValor);
					}
				}
				// This check runs after the saved-value check, so when the "no garbage" parameter
				// is set, its fixed number overrides any value that came from the saved
				// inspection.
				if (param != null && param.isNoHayBasura()) {
					RowItem rowItemSeleccionado = Database.getINSNELById(InsnelT.NEL_NEL_0, context);
					if (rowItemSeleccionado != null) {
						String idValor = Utils.getGsonBugCorregido().toJson(rowItemSeleccionado);
						componenteNumero.setValorDefecto(idValor);
					}
				}

				elementoNumero.getComponentesInterfaz().add(componenteNumero);

				ElementoPintarInterfaz elementoNivelLleno = new ElementoPintarInterfaz();
				elementoNivelLleno.initWithComponentes(new LinkedList<ComponenteInterfaz>());
				elementoNivelLleno.setExpandirElementoAncho(true);
				elementoNivelLleno.setExpandirElementoAlto(true);
				elementoNivelLleno.setNumeroExpansion(1.0f);
				elementoPintarInterfazAlto.getElementosVerticales().add(elementoNivelLleno);

				ComponenteInterfaz componenteNivelLleno = new ComponenteInterfaz();
				// The listener refreshes this fill-level field through the id base + 900 + i.
				componenteNivelLleno.setIdComponente(idPantalla + 900 + i);
				componenteNivelLleno.setTipo(2);
				componenteNivelLleno.setElementos(new LinkedList<RowItem>());
				componenteNivelLleno.setNumeroExpansion(1.0f);
				componenteNivelLleno.setVisibleTitulo(true);
				componenteNivelLleno.setMostrarTextoEnIcono(false);
				componenteNivelLleno.setExpandirElementoAncho(true);
				componenteNivelLleno.setExpandirElementoAlto(true);
				componenteNivelLleno.setMaxLines(2);
				componenteNivelLleno.setTextoObjetoAsociadoAbajo(false);
				componenteNivelLleno.setTitulo(context.getString(R.string.android_nivel_llenado));
				componenteNivelLleno.setObligatorio(false);

				try {
					// Fill levels are sorted numerically by the same "*1" cast. A failed load
					// leaves the option list empty.
					String defaultSort = InsnllT.FillLevelColumns.nll_nll.name() + "*1 ASC";
					LinkedList<RowItem> listInsnlls = Database.getNivelesLlenadoInspeccionesResiduos(defaultSort, context);
					if (listInsnlls != null) {
						componenteNivelLleno.setElementos(listInsnlls);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Pre-selects the fill level stored in the saved inspection row for this waste,
				// from its nll_ind field.
				if (isInspeccion && hashInsindsPorTre.get(idTre) != null) {
					RowItem rowItemSeleccionado = Database.getINSNLLById(hashInsindsPorTre.get(idTre).nll_ind, context);
					if (rowItemSeleccionado != null) {
						String idValor = Utils.getGsonBugCorregido().toJson(rowItemSeleccionado);
						componenteNivelLleno.setValorDefecto(idValor);
					}
				}

				// With "no garbage" set, the fill level is forced to the catalogue row with id
				// "00", overriding the saved value above. If that row is missing, nothing is set
				// here.
				if (param != null && param.isNoHayBasura()) {
					RowItem rowItemSeleccionado = Database.getINSNLLById("00", context);
					if (rowItemSeleccionado != null) {
						String idValor = Utils.getGsonBugCorregido().toJson(rowItemSeleccionado);
						componenteNivelLleno.setValorDefecto(idValor);
					}
				}

				elementoNivelLleno.getComponentesInterfaz().add(componenteNivelLleno);

				ElementoPintarInterfaz elementoCalidad = new ElementoPintarInterfaz();
				elementoCalidad.initWithComponentes(new LinkedList<ComponenteInterfaz>());
				elementoCalidad.setExpandirElementoAncho(true);
				elementoCalidad.setExpandirElementoAlto(true);
				elementoCalidad.setNumeroExpansion(1.0f);
				elementoPintarInterfazAlto.getElementosVerticales().add(elementoCalidad);

				ComponenteInterfaz componenteCalidad = new ComponenteInterfaz();
				// The listener refreshes this quality field through the id base + 1000 + i.
				componenteCalidad.setIdComponente(idPantalla + 1000 + i);
				componenteCalidad.setTipo(2);
				componenteCalidad.setElementos(new LinkedList<RowItem>());
				componenteCalidad.setVisibleTitulo(true);
				componenteCalidad.setMostrarTextoEnIcono(false);
				componenteCalidad.setNumeroExpansion(1.0f);
				componenteCalidad.setExpandirElementoAlto(true);
				componenteCalidad.setExpandirElementoAncho(true);
				componenteCalidad.setTextoObjetoAsociadoAbajo(false);
				componenteCalidad.setMaxLines(2);
				componenteCalidad.setTitulo(context.getString(R.string.android_calidad));
				componenteCalidad.setObligatorio(false);

				try {
					// Quality options are sorted by the numeric value of cre_cre. Any failure is
					// printed and leaves the option list empty.
					String defaultSort = InscreT.InscreTColumn.cre_cre.name() + "*1 ASC";
					LinkedList<RowItem> listInscres = Database.getCalidadesResiduosInspeccionesResiduos(defaultSort, context);
					if (listInscres != null) {
						componenteCalidad.setElementos(listInscres);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Pre-selects the quality stored in the inspection row's cal_ind field.
				if (isInspeccion && hashInsindsPorTre.get(idTre) != null) {
					RowItem rowItemSeleccionado = Database.getINSCREById(hashInsindsPorTre.get(idTre).cal_ind, context);
					if (rowItemSeleccionado != null) {
						String idValor = Utils.getGsonBugCorregido().toJson(rowItemSeleccionado);
						componenteCalidad.setValorDefecto(idValor);
					}
				}

				// With "no garbage" set, the quality is forced to InscreT.CRE_CRE_CORRECTO. This
				// runs last, so it takes precedence over the saved quality.
				if (param != null && param.isNoHayBasura()) {
					RowItem rowItemSeleccionado = Database.getINSCREById(InscreT.CRE_CRE_CORRECTO, context);
					if (rowItemSeleccionado != null) {
						String idValor = Utils.getGsonBugCorregido().toJson(rowItemSeleccionado);
						componenteCalidad.setValorDefecto(idValor);
					}
				}

				elementoCalidad.getComponentesInterfaz().add(componenteCalidad);
			}
		}

		// The shared block comes after every waste row in listElementos, so on screen it appears
		// below all of them.
		ElementoPintarInterfaz elementoInformacion = new ElementoPintarInterfaz();
		elementoInformacion.initWithComponentes(new LinkedList<ComponenteInterfaz>());
		listElementos.add(elementoInformacion);

		ComponenteInterfaz componenteCheckInfoAdicional = new ComponenteInterfaz();
		// The id base + 1100 is what makes getSelecterListenerCheckbox attach its listener to this
		// component and what getRespuestasEdicion answers for. The checkbox catalogue is built
		// with the "no garbage" flag, and a null parameter counts as false.
		componenteCheckInfoAdicional.setIdComponente(idPantalla + 1100);
		componenteCheckInfoAdicional.setTipo(8);
		componenteCheckInfoAdicional.setTitulo(context.getString(R.string.android_informacion_adicional2));
		componenteCheckInfoAdicional.setCheckboxItems(Database.getInfoAdicionalInspResi(context, null, param != null ? param.isNoHayBasura() : false));
		elementoInformacion.getComponentesInterfaz().add(componenteCheckInfoAdicional);

		ComponenteInterfaz componenteLeerCodigo = new ComponenteInterfaz();
		componenteLeerCodigo.setIdComponente(idPantalla + 1500);
		componenteLeerCodigo.setTipo(17);
		componenteLeerCodigo.setTitulo("Leer codigo");
		componenteLeerCodigo.setObligatorio(false);
		componenteLeerCodigo.setEditable(true);
		elementoInformacion.getComponentesInterfaz().add(componenteLeerCodigo);

		ComponenteInterfaz componenteObservaciones = new ComponenteInterfaz();
		componenteObservaciones.setIdComponente(idPantalla + 1400);
		componenteObservaciones.setTipo(3);
		componenteObservaciones.setTitulo(context.getString(R.string.android_observaciones));
		componenteObservaciones.setObligatorio(false);
		componenteObservaciones.setSpeak(true);
		componenteObservaciones.setIconMicrofono(Database.nombreIconoCache(20055, context));
		// Notes are pre-filled from the obs_ins field of the inspection, which is fetched again
		// here by its id. They stay empty when there is no inspection or the fetch returns null.
		if (isInspeccion && idIns != null) {
			InsinsT.Insins insinss = Database.getINSINSById(idIns, context);
			if (insinss != null) {
				componenteObservaciones.setValorDefecto(insinss.obs_ins);
			}
		}
		elementoInformacion.getComponentesInterfaz().add(componenteObservaciones);

		ComponenteInterfaz componenteImagen = new ComponenteInterfaz();
		componenteImagen.setIdComponente(idPantalla+1200);
		componenteImagen.setTipo(15);
		componenteImagen.setExpandirElementoAncho(true);
		componenteImagen.setTitulo(context.getString(R.string.android_imagen));
		componenteImagen.setObligatorio(false);
		// The center icon and a row of three icons are set up, each row icon tagged with its own
		// integer 1, 2 or 3.
		componenteImagen.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));
		LinkedList<MiIconoFoto> listMiIconoFotos = new LinkedList<>();
		MiIconoFoto miIconoFotoPrincipal = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true);
		MiIconoFoto miIconoFotoVelada = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true);
		MiIconoFoto miIconoFotoFalsa = new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true);
		listMiIconoFotos.add(miIconoFotoPrincipal);
		listMiIconoFotos.add(miIconoFotoVelada);
		listMiIconoFotos.add(miIconoFotoFalsa);
		componenteImagen.setFilaIconos(listMiIconoFotos);
		componenteImagen.setVisible(true);

		// For an existing inspection, its stored objects are looked up by the extracted inspection
		// id. They are wrapped in RespuestaFotosTodoPrincipalVF and set as a JSON default, so the
		// photo field opens with the saved images.
		if (isInspeccion) {
			LinkedList<RowItem> listInsobjs = new LinkedList<>();
			String idAsociadoBonito = RowItemType2.extractIdAsociado(idIns);
			listInsobjs = Database.getINSOBJByInspeccion(idAsociadoBonito, context);

			RespuestaFotosTodoPrincipalVF respuesta = new RespuestaFotosTodoPrincipalVF(listInsobjs);
			String valorJson = Utils.getGsonBugCorregido().toJson(respuesta);
			componenteImagen.setValorDefecto(valorJson);
		}

		elementoInformacion.getComponentesInterfaz().add(componenteImagen);

		ComponenteInterfaz componenteLocalizacion = new ComponenteInterfaz();
		// The location field is hidden but still added to the form, under the id base + 1300.
		componenteLocalizacion.setIdComponente(idPantalla + 1300);
		componenteLocalizacion.setTipo(6);
		componenteLocalizacion.setTitulo(context.getString(R.string.android_localizacion));
		componenteLocalizacion.setVisible(false);
		componenteLocalizacion.setObligatorio(false);
		componenteLocalizacion.setTypeInputText(5);
		elementoInformacion.getComponentesInterfaz().add(componenteLocalizacion);


		// The finished element list replaces the form's elements, and the configured form is
		// returned to the caller.
		pantallaForm.setElementosPintarInterfaz(listElementos);
		return pantallaForm;
	}

	//region Implementacion PantallaForm
	@Override
	public TypeCheckbox.SelectedListener getSelecterListenerCheckbox(final ComponenteInterfaz componenteInterfaz, final Context context, final FormFragment.FormListener formListener) {
		// Only the additional-info checkbox (base + 1100) gets a listener. Every other component
		// gets null.
		final int idBase = getCodigoPantalla();
		return componenteInterfaz.getIdComponente() == idBase + 1100 ? new TypeCheckbox.SelectedListener() { //Check informacion adicional
			@Override
			public void hanCambiadoValores(List<Boolean> respuesta) {
				RespuestaCheckbox respuestaCheckbox = new RespuestaCheckbox(respuesta);
				// The raw checkbox states are converted through Utils. If that returns null, no
				// waste is treated as selected, and the loop below refreshes every field with a
				// null value.
				respuestaCheckbox = Utils.getObjetoAsociadoRespuestaCheckbox(respuestaCheckbox);

				boolean isResiduoSeleccionado = false;
				if (respuestaCheckbox != null) {
					LinkedList<CheckboxItem> items = componenteInterfaz.getCheckboxItems();
					for (int i = 0; i < items.size(); i++) {
						CheckboxItem itemCheck = items.get(i);
						if (respuestaCheckbox.getEstadosActuales() != null && respuestaCheckbox.getEstadosActuales().get(i) != null) {
							// The flag becomes true if any checked item has the associated code
							// "001", compared without regard to case. The OR with the previous
							// value keeps it true once set. The i-th state is paired with the i-th
							// checkbox item.
							isResiduoSeleccionado = (respuestaCheckbox.getEstadosActuales().get(i) && itemCheck.getObjetoAsociadoString().equalsIgnoreCase("001")) || isResiduoSeleccionado;
						}
					}
				}

				boolean isInspeccion = false;
				String idIns = null;
				LinkedList<InsindT.Insind> listInsindsInspeccion = new LinkedList<>();
				AbstractCollection<InsinaT.Insina> inasInspeccion = new LinkedList<>();
				// Rebuilds the waste list by the same steps as getPantallaForm, from the location
				// stored as extra data. That way row index i points to the same component ids that
				// were built there. If either path changes, refreshes would reach the wrong rows.
				if (formListener.getConfiguracion().getDatosExtrasCtes() != null) {
					LinkedList<InsinsT.Insins> insinss = Database.getINSINSByLugar(formListener.getConfiguracion().getDatosExtrasCtes(), context);
					if (insinss != null && insinss.size() > 0 && insinss.get(0) != null) {
						idIns = "" + insinss.get(0).ins_ins;
						isInspeccion = true;
					}

					if (idIns != null) {
						listInsindsInspeccion = Database.getINSINDByIns(idIns, context);
					}

					if (idIns != null) {
						inasInspeccion = Database.getINSINAByIns(idIns, context);
					}
				}
				LinkedList<String> listResiduosInspeccion = new LinkedList<>();
				HashMap<String, InsindT.Insind> hashInsindsPorTre = new HashMap<String, InsindT.Insind>();
				if (isInspeccion) {
					for (int i = 0; i < listInsindsInspeccion.size(); i++) {
						InsindT.Insind itemInsind = listInsindsInspeccion.get(i);
						if (Integer.parseInt(idIns) == itemInsind.ins_ind.intValue()) {
							String idTre = itemInsind.tre_ind;
							listResiduosInspeccion.add(idTre);
							hashInsindsPorTre.put(idTre, itemInsind);
						}
					}

					//Si ninguno, se recupera la preferencia con los codigos asociados
					if (listResiduosInspeccion.size() == 0) {
						listResiduosInspeccion = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
					}
				} else {
					listResiduosInspeccion = AppPreferenceManager.getValueGsonLinkedListStringGeneric(context, appContext.area() + "_pre_app_configuracion_campo_60344_residuos_insp_residuos", "-1");
				}

				if (listResiduosInspeccion != null) {
					for (int i = 0; i < listResiduosInspeccion.size(); i++) {
						String idResiduo = listResiduosInspeccion.get(i);
						RowItem rowItemResiduo = Database.getINSTRERowItemById(idResiduo, context);

						//Si esta marcado el checkbox de no hay basura, se dejan por defecto el numero abreviado, el nivel de llenado y la calidad
						if (isResiduoSeleccionado) {
							RowItem rowItem = Database.getINSNELById(InsnelT.NEL_NEL_0, context);
							if (rowItem != null) {
								//Numero abreviado del item
								formListener.refrescaComponenteRowItem(idBase + 800 + i, null, rowItem.getObjetoAsociadoString(), false, false);
							}
						} else {
							//Numero abreviado del item
							formListener.refrescaComponenteRowItem(idBase + 800 + i, null, null, false, true);
						}

						if (isResiduoSeleccionado) {
							RowItem rowItem = Database.getINSNLLById("00", context);
							if (rowItem != null) {
								//Nivel lleno del item
								formListener.refrescaComponenteRowItem(idBase + 900 + i, null, rowItem.getObjetoAsociadoString(), false, false);
							}
						} else {
							//Nivel lleno del item
							formListener.refrescaComponenteRowItem(idBase + 900 + i, null, null, false, true);
						}

						if (isResiduoSeleccionado) {
							RowItem rowItem = Database.getINSCREById(InscreT.CRE_CRE_CORRECTO, context);
							if (rowItem != null) {
								//Calidad del residuo
								formListener.refrescaComponenteRowItem(idBase + 1000 + i, null, rowItem.getObjetoAsociadoString(), false, false);
							}
						} else {
							//Calidad del residuo
							formListener.refrescaComponenteRowItem(idBase + 1000 + i, null, null, false, true);
						}
					}
				}
			}
		} : null;
	}


	@Override
	public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm param) {
		HashMap<Integer, Object> hashRespuestas = new HashMap<>();
		int idBase = getCodigoPantalla();
		// Only the additional-info checkbox is pre-filled for editing. Nothing is added when "no
		// garbage" is set or the id extracts to null, and the returned map is then empty.
		String idAsociadoBonito = RowItemType2.extractIdAsociado(idAsociado);
		if ((param == null || !param.isNoHayBasura()) && idAsociadoBonito != null) {
			String idIns = null;
			AbstractCollection<InsinaT.Insina> insinas = new LinkedList<>();
			LinkedList<InsinsT.Insins> insinss = Database.getINSINSByLugar(idAsociadoBonito, context);
			if (insinss != null && insinss.size() > 0 && insinss.get(0) != null) {
				idIns = "" + insinss.get(0).ins_ins;
			}

			if (idIns != null) {
				insinas = Database.getINSINAByIns(idIns, context);
			}
			HashMap<String, Boolean> hashItems = new HashMap<>();
			// Each additional-info code stored for the inspection is marked true. Repeated codes
			// collapse into one entry. With no inspection, the map is empty, so no box starts
			// checked.
			for (InsinaT.Insina insina : insinas) {
				hashItems.put(insina.iad_ina, true);
			}
			// The checkbox catalogue is always requested with the "no garbage" flag false here,
			// whatever the parameter holds.
			RespuestaCheckbox respuestaCheckbox = new RespuestaCheckbox(hashItems, Database.getInfoAdicionalInspResi(context, null, false));
			hashRespuestas.put(idBase + 1100, respuestaCheckbox);
		}
		return hashRespuestas;
	}


	//endregion

	@Override
	public String getTitulo(Context context) {
		// Returns a fixed Spanish title that does not depend on the context's locale.
		return "Inspecciones residuos";
	}

	@Override
	public boolean isNecesarioPrecicionAltaLocalizacion() {
		// Always asks for high-precision location for this screen.
		return true;
	}
}
