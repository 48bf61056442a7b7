/*
 * Builds and drives a data-entry form for reading vehicle stickers, with its records stored
 * through Database in the PrdvveT and PrddveT tables. getPantallaForm puts every field into one
 * component group, each with an id made by adding an offset to getCodigoPantalla(): +100
 * classification, +200 QR reader, +300 vehicle, +400 barcode reader and +500 photo.
 * getSelecterListenerString and getRespuestasEdicion rely on those same offsets, so changing one
 * means changing them everywhere. A QR scan fills the vehicle field, and edit mode preloads each
 * field from records looked up with the area string.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;
import com.example.admincliente.biblsinterface.tables.PrdvveT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioPegatinasDgt extends PantallaFormulario {
	public PantallaFormularioPegatinasDgt() {
		// The component ids below are built by adding 100 to 500 to getCodigoPantalla(), so any id
		// clash with other screens depends on this base.
		super(60351);
	}

	@Override
	public String getIconoNombre(Context context, String area) {
		return Database.nombreIconoCache(20255, context);
	}

	@Override
	public String getTitulo(Context context) {
		return context.getString(R.string.android_lectura_vehiculos_dgt);
	}

	@Override
	public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
		ArrayList<TablaEditor> listTables = new ArrayList<>();
		// The upload list holds PrdvveT then PrddveT, the same two tables that eliminarPrivado
		// reports for refresh.
		listTables.add(new TablaEditor((TablaBase) PrdvveT.Companion.getInstance(area), 0));
		listTables.add(new TablaEditor((TablaBase) PrddveT.Companion.getInstance(area), 0));
		return listTables;
	}

	@Override
	public boolean insertarPrivado(PantallaForm pantallaFormulario, HashMap<ComponenteInterfaz, Object> valores, Activity activity, String area, String idAsociado) throws ExcepcionParametroIncorrecto {
		// idAsociado is reduced through RowItemType2.extractIdAsociado before the insert, and the
		// success flag comes straight from Database.
		boolean ok = Database.insertPRDVVEPegDgt(pantallaFormulario, valores, activity, area, RowItemType2.extractIdAsociado(idAsociado));
		return ok;
	}

	@Override
	public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> listaCompatibilidad, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
		// The compatibility list and the open parameters are ignored, so every caller gets the
		// same form for a given area.
		return getPantallaForm(context, area);
	}

	public PantallaForm getPantallaForm(Context context, String area) {
		int idPantalla=getCodigoPantalla();
		boolean valorFijado=false;
		// A non-empty area fixes the vehicle: "" or null leaves the +300 field editable, while any
		// other value locks it.
		if (area!=null && area.length()>0) valorFijado=true;
		PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));
		// The header info comes from appContext.area(), not from the area argument, so the two can
		// differ.
		InfoBasicPantallaForm infoBasicParteTaller = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
		pantallaForm.setPieFCC(true);
		//Datos de cabecera
		pantallaForm.setTitulo(infoBasicParteTaller.getTitulo());
		pantallaForm.setIconTitle(infoBasicParteTaller.getIconTitle());
		pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));
		LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
		ElementoPintarInterfaz elementoPintarInterfazComponentes = new ElementoPintarInterfaz();
		// All components go into this one group in the order they are added: classification, QR,
		// vehicle, barcode, photo.
		elementoPintarInterfazComponentes.initWithComponentes(new LinkedList<ComponenteInterfaz>());

		elementos.add(elementoPintarInterfazComponentes);
		// If the classification lookup throws or returns an empty list, the component is left out
		// and the rest of the form is still built.
		try {
			LinkedList<RowItem> elementosClasificacion = Database.getImavliRowItemUse("342", ConstantesImavli.getOrder(342), context);
			if (elementosClasificacion != null && elementosClasificacion.size() > 0) {
				ComponenteInterfaz nuevaClasificacion = new ComponenteInterfaz();
				// The +100 id is the key getRespuestasEdicion uses to preload the stored
				// classification.
				nuevaClasificacion.setIdComponente(idPantalla + 100);
				nuevaClasificacion.setTipo(2);
				nuevaClasificacion.setElementos(elementosClasificacion);
				nuevaClasificacion.setTitulo(context.getString(R.string.android_clasificacion));
				nuevaClasificacion.setVisibleTitulo(true);
				nuevaClasificacion.setObligatorio(true);
				nuevaClasificacion.setTextoObjetoAsociadoAbajo(false);
				elementoPintarInterfazComponentes.getComponentesInterfaz().add(nuevaClasificacion);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getSelecterListenerString calls this +200 id idCompCodigoBarras, so the scan listener is
		// attached to this QR reader and not to the +400 barcode component.
		int idComponente = idPantalla + 200;
		ComponenteInterfaz nuevoBarcode = new ComponenteInterfaz();
		nuevoBarcode.setIdComponente(idComponente);
		nuevoBarcode.setTipo(17);
		nuevoBarcode.setTitulo(context.getString(R.string.android_leer_codigo_qr));
		nuevoBarcode.setObligatorio(true);
		nuevoBarcode.setEditable(false);
		elementoPintarInterfazComponentes.getComponentesInterfaz().add(nuevoBarcode);

		LinkedList<RowItem> elementosExpedientes = null;
		try {
			ComponenteInterfaz nuevoExpediente = new ComponenteInterfaz();
			nuevoExpediente.setIdComponente(idPantalla + 300);
			nuevoExpediente.setTipo(1);
			nuevoExpediente.setFiltroNumericoDefecto(true);
			// The vehicle choices are sorted by plate ascending; if this query throws, the whole
			// vehicle component is skipped and the QR listener's refresh of +300 has no target.
			elementosExpedientes = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name() + " ASC", context);
			nuevoExpediente.setElementos(elementosExpedientes);
			nuevoExpediente.setVisibleTitulo(true);
			nuevoExpediente.hideKeyboardIni = false;
			nuevoExpediente.setTitulo(context.getString(R.string.android_vehiculo));
			nuevoExpediente.setBuscarReconocimientoMatricula(true);
			nuevoExpediente.setObligatorio(true);
			// The lock follows valorFijado, so a preset vehicle cannot be replaced by hand, but
			// the QR listener can still refresh it.
			if (valorFijado) nuevoExpediente.setEditable(false);
			else nuevoExpediente.setEditable(true);
			elementoPintarInterfazComponentes.getComponentesInterfaz().add(nuevoExpediente);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The +400 reader is optional and has no listener, so a scan here does not touch the
		// vehicle field.
		int idComponenteBarras = idPantalla + 400;
		ComponenteInterfaz nuevoCodigoBarras = new ComponenteInterfaz();
		nuevoCodigoBarras.setIdComponente(idComponenteBarras);
		nuevoCodigoBarras.setTipo(17);
		nuevoCodigoBarras.setTitulo(context.getString(R.string.android_leer_codigo_barras));
		nuevoCodigoBarras.setObligatorio(false);
		nuevoCodigoBarras.setEditable(false);
		elementoPintarInterfazComponentes.getComponentesInterfaz().add(nuevoCodigoBarras);

		int idComponenteFoto = idPantalla + 500;
		ComponenteInterfaz nuevaFoto = new ComponenteInterfaz();
		nuevaFoto.setIdComponente(idComponenteFoto);
		nuevaFoto.setTipo(4);
		nuevaFoto.setExpandirElementoAncho(true);
		//Ampliacion aspecto visual
		nuevaFoto.setExpandirElementoAlto(true);
		nuevaFoto.setNumeroExpansion(1.0f);
		nuevaFoto.setTitulo(context.getString(R.string.android_imagen));
		nuevaFoto.setObligatorio(true);
		// The centre icon and the row of four icons below are each built from
		// Database.nombreIconoCache with the same trailing flags.
		nuevaFoto.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));
		LinkedList<MiIconoFoto> filaIconosFoto = new LinkedList<>();
		MiIconoFoto iconoFotoDcha = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true);
		MiIconoFoto iconoFotoIzda = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true);
		MiIconoFoto iconoFotoCentro = new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true);
		MiIconoFoto iconoFotoExtremoIzda = new MiIconoFoto(Database.nombreIconoCache(20056, context), 6, true, true, true);
		filaIconosFoto.add(iconoFotoDcha);
		filaIconosFoto.add(iconoFotoIzda);
		filaIconosFoto.add(iconoFotoCentro);
		filaIconosFoto.add(iconoFotoExtremoIzda);
		nuevaFoto.setFilaIconos(filaIconosFoto);
		elementoPintarInterfazComponentes.getComponentesInterfaz().add(nuevaFoto);
		// The group was added to elementos before it was filled; since getComponentesInterfaz() is
		// changed in place, every component added above is still included.
		pantallaForm.setElementosPintarInterfaz(elementos);
		return pantallaForm;
	}

	@Override
	public RespuestaEliminar eliminarPrivado(PantallaForm pantallaFormulario, Activity activity, String area, String idAsociado) {
		ArrayList<TablaEditor> listaTablasActualizar = new ArrayList<>();
		// The four deletes share the same idAsociado, and their results are not checked.
		Database.eliminarPRDVVEClasificacion(pantallaFormulario, activity, area, idAsociado);
		Database.eliminarPRDVVECodBarras(pantallaFormulario, activity, area, idAsociado);
		Database.eliminarPRDVVEBarcode(pantallaFormulario, activity, area, idAsociado);
		Database.eliminarPRDDVEClasificacionDgt(pantallaFormulario, activity, area, idAsociado);
		listaTablasActualizar.add(new TablaEditor((TablaBase) PrdvveT.Companion.getInstance(area), 0));
		listaTablasActualizar.add(new TablaEditor((TablaBase) PrddveT.Companion.getInstance(area), 0));
		// The response always reports success and names both tables to refresh, whatever the
		// deletes did.
		return new RespuestaEliminar(true, listaTablasActualizar);
	}

	@Override
	public TypeEditText.ChangeListener getSelecterListenerString(final ComponenteInterfaz componenteInterfazOrigen, final Context context, final FormFragment.FormListener formListener) {
		TypeEditText.ChangeListener selecterListener = null;
		// These ids must match the offsets in getPantallaForm, or the listener attaches to the
		// wrong component or to none.
		final int idCompExpediente = getCodigoPantalla() + 300;
		final int idCompCodigoBarras = getCodigoPantalla() + 200;
		// Components other than the +200 QR reader get a null listener.
		if (componenteInterfazOrigen.getIdComponente() == idCompCodigoBarras) {
			selecterListener = new TypeEditText.ChangeListener() {
				@Override
				public void onChange(String elementoSeleccionado, ComponenteInterfaz componenteInterfaz2) {
					if (elementoSeleccionado != null && elementoSeleccionado.length()>0) {
						// Worked path: scanned text gives a plate through
						// PrdvveT.getMatriculaFromBarcode, then the vehicle row is looked up by
						// that plate, and +300 is refreshed with its associated string; if no row
						// matches, null is sent, which clears the vehicle field.
						String matricula = PrdvveT.getMatriculaFromBarcode(elementoSeleccionado);
						RowItem rowItemExpediente = Database.getPRDVEHRowItemByMat(matricula, context);
						if (rowItemExpediente != null) {
							formListener.refrescaComponenteRowItem(idCompExpediente, null, rowItemExpediente.getObjetoAsociadoString(), false, null);
						} else formListener.refrescaComponenteRowItem(idCompExpediente, null, null, false, null);

					} else {
						// An empty or null scan also sends null, so clearing the QR field clears
						// the vehicle field too.
						formListener.refrescaComponenteRowItem(idCompExpediente, null, null, false, null);
					}
				}
			};
		}
		return selecterListener;
	}

	@Override
	public HashMap<Integer, Object> getRespuestasEdicion(Context context, String area, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
		HashMap<Integer, Object> mapaIdComponentesYValoresEntrada = new HashMap<>();
		int idPantalla=getCodigoPantalla();
		// The area argument is the key for every lookup here: the three PrdvveT readings, the
		// vehicle by plate and the PrddveT photo.
		PrdvveT.Prdvve prdvveBarcode = Database.getPRDVVEClasificacionById(area, context);
		PrdvveT.Prdvve qrBarcode = Database.getPRDVVEBarcodeById(area, context);
		PrdvveT.Prdvve codBarrasBarcode = Database.getPRDVVECodBarrasById(area, context);
		RowItem prdvehById = Database.getPRDVEHRowItemByMat(area, context);
		// Each id gets an entry only when its record exists, so missing data leaves that field
		// with no preset value.
		if (prdvehById != null) {
			mapaIdComponentesYValoresEntrada.put(idPantalla + 300, prdvehById);
		}
		if (prdvveBarcode != null) {
			// The stored val_vve is matched as a code in the "342" list, the same list that fills
			// the classification choices.
			RowItem clasificacionByIdCodigo = Database.getImavliRowItem("342", "" + prdvveBarcode.val_vve, context);
			if (clasificacionByIdCodigo != null) {
				mapaIdComponentesYValoresEntrada.put(idPantalla + 100, clasificacionByIdCodigo);
			}
		}
		if (qrBarcode != null && qrBarcode.val_vve != null) {
			// Both readers are preset as text, built by string concatenation from val_vve.
			mapaIdComponentesYValoresEntrada.put(idPantalla + 200, qrBarcode.val_vve + "");
		}
		if (codBarrasBarcode != null && codBarrasBarcode.val_vve != null) {
			mapaIdComponentesYValoresEntrada.put(idPantalla + 400, codBarrasBarcode.val_vve + "");
		}

		PrddveT.Prddve prddveWifiById = Database.getPRDDVEClasificacionByMatricula(area, context);
		if (prddveWifiById != null) {
			File file = Utils.getDiskCacheDir(context);
			// The stored photo bytes are written into the disk cache dir together with the
			// record's dve_dve and mim_dve values, and the form gets the path of the written file.
			File fileReal = Database.dumpFotoPrddveToCache(context, prddveWifiById.dve_dve, prddveWifiById.mim_dve, (byte[]) prddveWifiById.bin_dve, file);
			String rutaRealImagen = "";
			if (fileReal != null) {
				rutaRealImagen = fileReal.toString();
			}
			// If the dump returns null, an empty path is still put under +500, so the photo field
			// receives "" instead of having no entry.
			mapaIdComponentesYValoresEntrada.put(idPantalla + 500, rutaRealImagen);
		}
		return mapaIdComponentesYValoresEntrada;
	}
}
