/*
 * Renders the selectable items of a grid dialog, each with an optional icon, title and decimal
 * quantity, and turns taps into selection changes reported through ChangeListener. getView binds
 * each row and paints it selected or not from the shared extras map. A tap does one of three
 * things. It can report a plain click. It can toggle the row in single or multiple selection. Or
 * it opens dialogCantidad, a quantity and questions dialog, or dialogListado, a list of several
 * answered entries, which both build their question views with pintaComponentes. A listener owned
 * by the caller keeps the selection state, via getValor and onChange. ItemFilter narrows the rows
 * by title without touching the source list.
 */
package es.elvano.mediambiante.generica.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.CheckboxItem;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaCheckbox;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.ComponentView.ComunesComponentView;
import es.elvano.mediambiante.generica.ComponentView.TypeCheckbox;
import es.elvano.mediambiante.generica.ComponentView.TypeEditText;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinner;
import es.elvano.mediambiante.generica.ComponentView.TypeSpinnerGridview;
import es.elvano.mediambiante.generica.Dialog.DialogGridview;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the grid rows; it filters and redraws them, but the selection data itself lives in
 * the caller's ChangeListener and in the extras map.
 */
public class AdapterDialogGridViewDecimalesActivity extends BaseAdapter implements Filterable
{
	//Context
	ActivityPadre context;
	final AppContext appContext;

	/**
	 * Caller's listener: getValor reads the current entries of an item, while onChange and
	 * seleccionaSoloEste report new ones.
	 */
	ChangeListener changeListener;
	private LayoutInflater mInflater;
	/**
	 * Source list as given by p; the filter reads from it but never replaces it.
	 */
	private List<RowItem> originalData = null;
	/**
	 * List the grid shows; getCount, getItem and getItemId index into it, and publishResults swaps
	 * it for each filter result.
	 */
	private List<RowItem> filteredData = null;
	public boolean bVideoIsBeingTouched = false;
	final Handler mHandler = new Handler();
	/**
	 * Parameters read on every bind and click: clickability, quantity request, single or multiple
	 * selection and the component that supplies extra questions.
	 */
	ParamDialogGridView p;
	RespuestaSpinnerGridview respuestasPrevias;
	private ItemFilter mFilter = new ItemFilter();
	/**
	 * Keyed by RowItem, so lookups depend on RowItem's equals and hashCode; each value is the list
	 * of entries whose amounts pintaElemento sums.
	 */
	Map<RowItem, LinkedList<RowItemExtras>> extras = null;//Almacenamos aquí repetidos y cantidades
	boolean imageFull = false;
	ListadoAdapter adapterListado;
	LinearLayout ultimoSeleccionadoSimple = null;//Último elemento seleccionado en selección simple, para deseleccionarlo al elegir otro
	LinearLayout lBotonesTeclado;//Siempre a null en este adaptador

	public AdapterDialogGridViewDecimalesActivity(ActivityPadre context, ParamDialogGridView p, ChangeListener changeListener, RespuestaSpinnerGridview respuestasPrevias, boolean imageFull)//Activity context
	{
		super();
		this.context = context;
		this.p = p;

		this.respuestasPrevias = respuestasPrevias;
		if(respuestasPrevias != null && respuestasPrevias.seleccionados != null)//Si hemos pasado extras previas porque hay selecciones previas las cargamos
		{
			// The adapter keeps the caller's map object itself, so later changes the caller makes
			// to it show on the next getView.
			this.extras = respuestasPrevias.seleccionados;
		}

		// getView calls extras.get with no null check, so the map must exist even when no previous
		// answers were passed.
		if(this.extras == null)
		{
			this.extras = new HashMap<>();
		}
		this.changeListener = changeListener;
		// Both fields start as the same list object; filtering only replaces filteredData, so an
		// empty filter, which every title contains, brings back every item.
		this.originalData = p.getItems();
		this.filteredData = p.getItems();
		this.imageFull = imageFull;

		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.appContext = MyApp.getAppContext();
	}

	/**
	 * Swaps in new previous answers; when the new answers carry no map, the previous map stays. It
	 * does not call notifyDataSetChanged, so rows already drawn keep their look until the list
	 * redraws.
	 */
	public void setNuevasRespuestas(RespuestaSpinnerGridview respuestasPrevias)
	{
		this.respuestasPrevias = respuestasPrevias;
		if(respuestasPrevias != null && respuestasPrevias.seleccionados != null)//Si hemos pasado extras previas porque hay selecciones previas las cargamos
		{
			this.extras = respuestasPrevias.seleccionados;
		}

		if(this.extras == null)
		{
			this.extras = new HashMap<>();
		}
	}

	@Override
	public Filter getFilter()
	{
		return mFilter;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Views are found once per inflated row and kept in the tag, so a recycled row skips
		// findViewById.
		ViewHolder holder = null;
		if (convertView == null)//Si no tenemos uno que podamos reutilizar, cojo uno nuevo
		{
			convertView = mInflater.inflate(R.layout.row_custom_adapter_dialog_gridview, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.cantidad = (TextView) convertView.findViewById(R.id.cantidad);
			holder.linearGeneral = (LinearLayout) convertView.findViewById(R.id.linearGeneral);
			convertView.setTag(holder);
		}
		else //Si tenemos uno que podamos reutilizar, lo reutilizo
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final RowItem rowItem = (RowItem) getItem(position);
		holder.title.setText(rowItem.getTitle());
		// Read-only grids drop click, focus and the background selector so rows look and act
		// inert; the listeners below are still attached.
		if(!p.isClicables())
		{
			holder.linearGeneral.setClickable(false);
	    	holder.linearGeneral.setFocusable(false);
	    	holder.linearGeneral.setEnabled(false);
	    	holder.linearGeneral.setBackgroundResource(0);
		}
		// Adds the associated object string on a second line under the title.
		if(p.isTextoObjetoAsociadoAbajo())
		{
			holder.title.setText(holder.title.getText() + "\n" + rowItem.getObjetoAsociadoString());
		}
		boolean tieneTextoTitulo = false;

		if(rowItem.getTitle() != null && rowItem.getTitle().length() > 0)//si le pones un null al text se va al string añadiendo un null text y es feo!!
		{
			holder.title.setVisibility(View.VISIBLE);
			tieneTextoTitulo = true;
		}
		else
		{
			holder.title.setVisibility(View.GONE);
		}

		ComunesComponentView.initImageGridViewAndIconhorizontal(holder.icon, context, tieneTextoTitulo);//hacemos redondas las esquinas o no dependiendo de si muestra texto

		// An item with no stored entries gets an empty list, which sums to 0, so pintaElemento
		// paints it unselected.
		LinkedList<RowItemExtras> val = extras.get(rowItem);
		if(val == null)
		{
			val = new LinkedList<RowItemExtras>();
		}
		pintaElemento(holder, val, rowItem);

		if(rowItem.tieneIcono())
		{
			holder.icon.setVisibility(View.VISIBLE);
			// imageFull picks the full-size loader; otherwise the image helper falls back to the
			// default icon.
			if(this.imageFull)
			{
				Utils.setFullImageFromFilePath(context, holder.icon, rowItem.getIconFileName());
			}
			else
			{
				Utils.setImageFromFileOrDefault(context, holder.icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
			}
		}
		else
		{
			holder.icon.setVisibility(View.GONE);
		}

		// Long press only shows the full title as a toast and consumes the event, so no click
		// follows.
		convertView.setOnLongClickListener((view) ->
		{
			Toast.makeText(context, rowItem.getTitle(), Toast.LENGTH_SHORT).show();
			return true;
		});

		// The holder is captured so the dialog callbacks below repaint this row's views after the
		// user answers.
		final ViewHolder finalHolder = holder;
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// In this mode the adapter only forwards the tap and changes no selection or
				// painting itself.
				if(p.isNoSeleccionarSoloEscuchaClick())
				{
					changeListener.onClick(rowItem, AdapterDialogGridViewDecimalesActivity.this);
				}
				else
				{
					// With no ComponenteInterfaz in p, a tap does nothing at all.
					ComponenteInterfaz componenteInterfaz = p.getComponenteInterfaz();
					if(componenteInterfaz != null)
					{
						LinkedList<ComponenteInterfaz> componentesSolicitarDialogGridView = componenteInterfaz.getComponentesSolicitarDialogGridView(rowItem.getObjetoAsociadoString(), context);

						// A quantity request or at least one question component means a dialog;
						// otherwise the tap toggles or sets the selection directly.
						if(p.isSolicitarCantidad() || componentesSolicitarDialogGridView != null && componentesSolicitarDialogGridView.size() > 0)//Solicita cantidad o tiene componentes abajo
						{
							if(componentesSolicitarDialogGridView != null && componentesSolicitarDialogGridView.size() > 0)
							{
								// Questions present: the list dialog edits every entry of the
								// item. The wrapper forwards the final list to the caller and then
								// repaints this row with it.
								dialogListado(rowItem, p.isSolicitarCantidad(), componentesSolicitarDialogGridView, changeListener.getValor(rowItem), new ChangeListener()
								{
									@Override
									public void onClick(RowItem rowItem, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
									{
										changeListener.onClick(rowItem, adapterDialogGridViewDecimalesActivity);//Esto no deberia ocurrir nunca
									}

									@Override
									public void seleccionaSoloEste(RowItem rowItem, LinkedList<RowItemExtras> repetidos, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
									{
										changeListener.seleccionaSoloEste(rowItem, repetidos, adapterDialogGridViewDecimalesActivity);//Esto no deberia ocurrir nunca
									}

									@Override
									public void onChange(RowItem rowItem, LinkedList<RowItemExtras> cantidad, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
									{
										changeListener.onChange(rowItem, cantidad, adapterDialogGridViewDecimalesActivity);
										pintaElemento(finalHolder, cantidad, rowItem);
									}

									@Override
									public LinkedList<RowItemExtras> getValor(RowItem rowItem)
									{
										return changeListener.getValor(rowItem);//Esto no deberia ocurrir nunca
									}
								});
							}
							else
							{
								LinkedList<RowItemExtras> valor = changeListener.getValor(rowItem);//Le pasamos el array, si luego se edita valor seguimos teniendo los anteriores!
								RowItemExtras valorElegido = new RowItemExtras();
								// Only the first stored entry is edited here; a new empty
								// RowItemExtras is used when none exists.
								if(valor != null && valor.size() > 0)
								{
									valorElegido = valor.get(0);
								}
								// conEliminar is false, so this quantity dialog has no delete
								// button, and onClickEliminar below is only reached if that
								// changes.
								dialogCantidad(rowItem, p.isSolicitarCantidad(), componentesSolicitarDialogGridView, valorElegido, new ChangeListenerDialogCantidad()
								{
									@Override
									public void onClickEliminar(RowItem rowItemPasado, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
									{
										// Deleting stores an empty list, which sums to 0 and so
										// repaints the row unselected.
										LinkedList<RowItemExtras> cantidadHijos = new LinkedList<>();
										changeListener.onChange(rowItemPasado, cantidadHijos, adapterDialogGridViewDecimalesActivity);
										pintaElemento(finalHolder, cantidadHijos, rowItemPasado);
									}

									@Override
									public void onChange(RowItem rowItemPasado, RowItemExtras cantidadHijos, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
									{
										// The caller always receives a list: one entry after an
										// OK, or none when null came back.
										LinkedList<RowItemExtras> cantidadPadre = new LinkedList<>();
										if(cantidadHijos != null)//Si viene a null es que no hay respuestas por lo que hemos eliminado, no metemos ninguna cantidad
										{
											cantidadPadre.add(cantidadHijos);
										}
										changeListener.onChange(rowItemPasado, cantidadPadre, adapterDialogGridViewDecimalesActivity);
										pintaElemento(finalHolder, cantidadPadre, rowItemPasado);
									}
								}, false);
							}
						}
						else//Solicita sólo 1 porque no solicita cantidad!
						{
							// Multiple selection toggles on what the caller reports: a count of 1
							// or more deselects by storing an entry with amount 0, otherwise an
							// entry with amount 1 selects it.
							if(p.isSeleccionMultiple())//Seleccionará uno o más valores pero una vez
							{
								LinkedList<RowItemExtras> valor = changeListener.getValor(rowItem);//Le pasamos el array, si luego se edita valor seguimos teniendo los anteriores!
								int totalSeleccionado = getCantidad(valor);

								if(valor != null && totalSeleccionado >= 1)//ya estaba seleccionado, lo deseleccionamos
								{
									LinkedList<RowItemExtras> totalSeleccionadoS = new LinkedList<>();
									totalSeleccionadoS.add(new RowItemExtras(0, ""));
									changeListener.onChange(rowItem, totalSeleccionadoS, AdapterDialogGridViewDecimalesActivity.this);
									deseleccionaElemento(finalHolder.linearGeneral, finalHolder.linearGeneral);
								}
								else//no estaba seleccionado, lo seleccionamos
								{
									LinkedList<RowItemExtras> totalSeleccionadoS = new LinkedList<>();
									totalSeleccionadoS.add(new RowItemExtras(1, ""));
									changeListener.onChange(rowItem, totalSeleccionadoS, AdapterDialogGridViewDecimalesActivity.this);
									seleccionaElemento(finalHolder.linearGeneral, finalHolder.linearGeneral);
								}
							}
							else//Seleccionará sólo una opción (int)
							{
								// Single selection clears the highlight of the previously chosen
								// row and asks the caller, through seleccionaSoloEste, to keep
								// only this item.
								if(ultimoSeleccionadoSimple != null)
								{
									deseleccionaElemento(ultimoSeleccionadoSimple, ultimoSeleccionadoSimple);
								}
								LinkedList<RowItemExtras> totalSeleccionadoS = new LinkedList<>();
								totalSeleccionadoS.add(new RowItemExtras(1, ""));
								changeListener.seleccionaSoloEste(rowItem, totalSeleccionadoS, AdapterDialogGridViewDecimalesActivity.this);
								seleccionaElemento(finalHolder.linearGeneral, finalHolder.linearGeneral);
								// Remembered so the next single-selection tap can clear this row's
								// highlight.
								ultimoSeleccionadoSimple = finalHolder.linearGeneral;
							}
						}
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Paints a row from its entries. A positive sum highlights it, and shows the amount only when
	 * quantities are requested. Zero or less clears the highlight and always hides the amount
	 * text.
	 */
	private void pintaElemento(ViewHolder holder, LinkedList<RowItemExtras> cantidad, RowItem rowItem)
	{
		holder.cantidad.setText("");
		holder.cantidad.setVisibility(View.GONE);
		float cantidadFloat = getCantidadFloat(cantidad);
		if(cantidadFloat > 0)
		{
			if(p.isSolicitarCantidad())
			{
				// The float is printed with a decimal comma, so a sum of 2.5 shows as "2,5" and 3
				// shows as "3,0".
				holder.cantidad.setText((cantidadFloat + "").replace(".", ","));
				holder.cantidad.setVisibility(View.VISIBLE);
				seleccionaElemento(holder.linearGeneral, holder.linearGeneral);
			}
			else
			{
				seleccionaElemento(holder.linearGeneral, holder.linearGeneral);
			}
			// In single selection the row drawn selected is remembered, so a row restored from
			// earlier answers is cleared when the user picks another.
			if(!p.isSeleccionMultiple())
			{
				ultimoSeleccionadoSimple = holder.linearGeneral;
			}
		}
		else
		{
			deseleccionaElemento(holder.linearGeneral, holder.linearGeneral);
		}
	}

	/**
	 * Returns the cantidad of the last entry, not a sum, and 1 when the list is null or empty.
	 */
	public static int getCantidad(LinkedList<RowItemExtras> cantidad)
	{
		int totalCantidad = 1;
		if(cantidad != null && cantidad.size() > 0)
		{
			for(RowItemExtras cantidadI : cantidad)
			{
				totalCantidad = cantidadI.getCantidad();
			}
		}
		return totalCantidad;
	}

	/**
	 * Sums, over every entry, its integer cantidad plus its float cantidad; an entry with 1 and
	 * 0.5 adds 1.5. Null or empty gives 0.
	 */
	public static float getCantidadFloat(LinkedList<RowItemExtras> cantidad)
	{
		float totalCantidad = 0;
		if(cantidad != null && cantidad.size() > 0)
		{
			for(RowItemExtras cantidadI : cantidad)
			{
				int cantidadHijo = cantidadI.getCantidad();
				float cantidadHijoFloat = cantidadI.getCantidadFloat();
				totalCantidad += cantidadHijo + cantidadHijoFloat;
			}
		}
		return totalCantidad;
	}

	/**
	 * Like getCantidadFloat but only the float parts are summed, so entries with 1 and 0.5 then 0
	 * and 2 give 2.5.
	 */
	public static float getOnlyCantidadFloat(LinkedList<RowItemExtras> cantidad)
	{
		float totalCantidad = 0;
		if(cantidad != null && cantidad.size() > 0)
		{
			for(RowItemExtras cantidadI : cantidad)
			{
				float cantidadHijoFloat = cantidadI.getCantidadFloat();
				totalCantidad += cantidadHijoFloat;
			}
		}
		return totalCantidad;
	}

	/**
	 * Selected look is only a background drawable swap; no selection state is kept on the view.
	 */
	private static void seleccionaElemento(LinearLayout linearGeneral, View view)
	{
		Utils.setBackground(linearGeneral, view.getContext(), R.drawable.gridview_selector_selected);
	}

	/**
	 * Restores the normal selector background, the same drawable the row shows when never chosen.
	 */
	private static void deseleccionaElemento(LinearLayout linearGeneral, View view)
	{
		Utils.setBackground(linearGeneral, view.getContext(), R.drawable.gridview_selector);
	}
    
    /**
     * Row views cached in the tag of each inflated row layout.
     */
    private class ViewHolder
    {
        ImageView icon;
        TextView title;
        TextView cantidad;
        LinearLayout linearGeneral;
    }
    
    @Override
    public int getCount()
    {
    	return filteredData.size();
    }
    
    @Override
    public Object getItem(int position)
    {
    	return filteredData.get(position);
    }
	
    /**
     * The id is the index of the first equal item, so it matches the position unless an earlier
     * row equals this one.
     */
    @Override
    public long getItemId(int position)
    {
    	return filteredData.indexOf(getItem(position));
    }
    
	/**
	 * Returns the path of the item's icon in the disk cache when the file exists, or "" when there
	 * is no icon, the name matches the literal below, the file is missing or any exception occurs.
	 */
	public String getUrlMostrar(RowItem rowItem)
	{
		//Carga la imagen
		String direccion_url_mostrar = "";
		try
		{
			String icono = rowItem.getIconFileName();
			// Names equal to this literal, ignoring case, are treated as no icon.
			if(rowItem.tieneIcono() && !icono.equalsIgnoreCase("0.null"))
			{
				File file = new File(Utils.getDiskCacheDir(context), icono);
				if(file.exists())
				{
					if(icono.length() != 0)//si lleva 0 letras el nombre del fichero está corrupto
					{
						direccion_url_mostrar = file.toString();
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return direccion_url_mostrar;
	}

	/**
	 * Every close path of the quantity dialog ends here. It frees the scale wait only if one was
	 * started, and hides the keyboard.
	 */
	public void onDismissDialogCantidad(ComponenteInterfaz componenteEsperaBascula)
	{
		if(componenteEsperaBascula != null)
		{
			context.desactivarEsperaBasculaDxn60Var();
		}
		ocultarTeclado(context);
	}

	/**
	 * Builds a dialog for one entry with an optional decimal quantity, question components and an
	 * optional delete button. OK checks the input and reports a new RowItemExtras through
	 * changeListener, then closes. Cancel, back and delete only close, delete after reporting
	 * onClickEliminar.
	 */
	public void dialogCantidad(final RowItem rowItem, boolean solicitarCantidad, final LinkedList<ComponenteInterfaz> componentesSolicitar, final RowItemExtras extrasParam, final ChangeListenerDialogCantidad changeListener, final boolean conEliminar)
	{
		try
 		{
			final ComponenteInterfaz componenteEsperaBascula;
			// Finds the component that waits for a scale reading; if several qualify, the last one
			// in the list wins, and none gives null.
			if(componentesSolicitar != null)
			{
				ComponenteInterfaz componenteEsperaBasculatmp = null;
				for(ComponenteInterfaz componenteInterfazi : componentesSolicitar)
				{
					if(componenteInterfazi.esperaBasculaDxn60())
					{
						componenteEsperaBasculatmp = componenteInterfazi;
					}
				}
				componenteEsperaBascula = componenteEsperaBasculatmp;
			}
			else
			{
				componenteEsperaBascula = null;
			}

			final RowItemExtras extras;
			if(extrasParam == null)
			{
				extras = new RowItemExtras();
			}
			else
			{
				extras = extrasParam;
			}
			// The answers are edited on a copy, so cancelling leaves the stored entry unchanged;
			// only OK hands the copy on inside a new RowItemExtras.
			final HashMap<String, String> respuestasEditadas = extras.getRespuestasComponentesSolicitar() == null ? null : new HashMap<>(extras.getRespuestasComponentesSolicitar());
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	final View view;
	    	// The layout with a container for extra views is used only when there are components
	    	// to draw.
	    	if(componentesSolicitar != null && componentesSolicitar.size() > 0)
	    	{
	    		view = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_cantidad_y_otros, null);
	    	}
	    	else
	    	{
	    		view = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_cantidad, null);
	    	}
	    	ImageView icon = (ImageView) view.findViewById(R.id.icon);

	    	TextView titulo = (TextView) view.findViewById(R.id.titulo);
	    	titulo.setText(rowItem.getTitle());
	    	final EditText editCantidad = (EditText) view.findViewById(R.id.cantidad);
	    	editCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	    	// A stored amount is shown with a decimal comma; otherwise the field starts at "1,0",
	    	// so a single + gives "1,5".
	    	if(extras.getCantidadFloat() > 0)
	    	{
	    		editCantidad.setText((extras.getCantidadFloat() + "").replace(".", ","));
	    	}
	    	else
	    	{
	    		editCantidad.setText("1,0");//Al abrir siempre una por defecto, así sólo hará falta tocar en +
	    	}
	    	Button bMas = (Button) view.findViewById(R.id.bMas);
	    	bMas.setOnClickListener(new View.OnClickListener()
	    	{
				@Override
				public void onClick(View v)
				{
					// Steps of 0.5: "1,0" becomes "1,5". A value that fails to parse reads as 0,
					// so + then gives "0,5".
					float cantidad = getCantidadFloat(editCantidad);
					cantidad += 0.5f;
					editCantidad.setText((cantidad + "").replace(".", ","));
				}
			});
	    	Button bMenos = (Button) view.findViewById(R.id.bMenos);
	    	bMenos.setOnClickListener(new View.OnClickListener()
	    	{
	    		@Override
				public void onClick(View v)
				{
					// Nothing stops the field going to 0 or below, for example "0,5" to "0,0"; OK
					// then does nothing.
					float cantidad = getCantidadFloat(editCantidad);
					cantidad -= 0.5f;
					editCantidad.setText((cantidad + "").replace(".", ","));
				}
			});
	    	
	    	// Without a quantity request the field and buttons are hidden, and OK stores an amount
	    	// of 1.
	    	if(solicitarCantidad)
	    	{
	    		editCantidad.setVisibility(View.VISIBLE);
	    		bMas.setVisibility(View.VISIBLE);
	    		bMenos.setVisibility(View.VISIBLE);
	    	}
	    	else
	    	{
	    		editCantidad.setVisibility(View.GONE);
	    		bMas.setVisibility(View.GONE);
	    		bMenos.setVisibility(View.GONE);
	    	}
	    	
	    	if(rowItem.tieneIcono())
	    	{
	    		icon.setVisibility(View.VISIBLE);
				Utils.setImageFromFileOrDefault(context, icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
	    	}
	    	else
	    	{
	    		icon.setVisibility(View.GONE);
	    	}

	    	// Components are drawn into the container, bound to the copied answers map.
	    	if(componentesSolicitar != null && componentesSolicitar.size() > 0)
	    	{
	    		final LinearLayout contenedorPrincipalResto = (LinearLayout) view.findViewById(R.id.contenedorPrincipalResto);
	    		pintaComponentes(componentesSolicitar, contenedorPrincipalResto, respuestasEditadas);

				if(componenteEsperaBascula != null)
				{
					final ComponenteInterfaz finalComponenteEsperaBascula = componenteEsperaBascula;
					final RowItemExtras finalExtrasParam = extras;
					// A reading broadcast with this action puts its "extra" string into the
					// waiting component's view through refrescaComponente.
					BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
					{
						@Override
						public void onReceive(Context context, Intent intent)
						{
							if(intent.getAction().equalsIgnoreCase("es.elvano.medioambiente.BASCULA_DXN60_LEIDO"))
							{
								String extra = intent.getExtras().getString("extra");
								refrescaComponente(extra, finalComponenteEsperaBascula, contenedorPrincipalResto, respuestasEditadas);
							}
						}
					};
					// The activity holds the receiver until onDismissDialogCantidad turns the wait
					// off.
					context.activarEsperaBasculaDxn60Var(broadcastReceiver);
				}
	    	}
	    	
	    	builder.setView(view);
		    // Empty on purpose: the real handler is set after show() so that a failed check can
		    // keep the dialog open.
		    builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener()
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int which)
		        {
		        }
		    });
		    builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener()
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int which)
		        {
		        	onDismissDialogCantidad(componenteEsperaBascula);
		        	dialog.dismiss();
		        }
		    });
		    
		    // Delete is offered only to callers that edit an existing entry, as dialogListado
		    // does.
		    if(conEliminar)
		    {
			    builder.setNegativeButton("Eliminar", new DialogInterface.OnClickListener()
			    {
			        @Override
			        public void onClick(DialogInterface dialog, int which)
			        {
			        	changeListener.onClickEliminar(rowItem, AdapterDialogGridViewDecimalesActivity.this);
			        	onDismissDialogCantidad(componenteEsperaBascula);
			        	dialog.dismiss();
			        }
			    });
		    }
		    
		    // Back or a tap outside also ends the scale wait and hides the keyboard.
		    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					onDismissDialogCantidad(componenteEsperaBascula);
				}
			});
		    
		    final AlertDialog dialog = builder.create();
		    dialog.show();

			final ComponenteInterfaz finalComponenteEsperaBascula1 = componenteEsperaBascula;
			final RowItemExtras finalExtrasParam1 = extras;
			// Replacing the button's listener after show() bypasses AlertDialog's automatic
			// dismiss, so only the branches that call dismiss close the dialog.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)//Necesito implementarlo así para no hagan el dismiss en caso de error
				{
					Float cantidadI = null;
					if(solicitarCantidad)
					{
						cantidadI = getCantidadFloat(editCantidad);//Controlamos que se ha introducido un valor positivo
						// A parse failure, 0 or a negative amount leaves the dialog open with no
						// callback; only a parse failure marks the field with an error.
						if(cantidadI > 0)
						{
							if(componentesSolicitar != null && componentesSolicitar.size() > 0)
							{
								boolean cierraStar1 = true;

								String errorCampoRequerido = null;
								// Every required component with a null or empty answer fails the
								// check; the toast names only the first such one.
								for(ComponenteInterfaz componenteInterfazi : componentesSolicitar)
								{
									String respuesta = respuestasEditadas.get(componenteInterfazi.getIdComponente() + "");
									if(componenteInterfazi.isObligatorio() && (respuesta == null || respuesta.length() == 0))
									{
										cierraStar1 = false;
										if(errorCampoRequerido == null)
										{
											errorCampoRequerido = "Campo " + componenteInterfazi.getTitulo() + " requerido";
										}
									}
								}

								if(!cierraStar1)
								{
									Toast.makeText(context, errorCampoRequerido, Toast.LENGTH_LONG).show();
								}
								else
								{
									// The reported entry carries the decimal amount and the edited
									// answers map.
									changeListener.onChange(rowItem, new RowItemExtras(cantidadI, "", respuestasEditadas), AdapterDialogGridViewDecimalesActivity.this);
									onDismissDialogCantidad(finalComponenteEsperaBascula1);
									dialog.dismiss();
								}
							}
							else
							{
								changeListener.onChange(rowItem, new RowItemExtras(cantidadI, ""), AdapterDialogGridViewDecimalesActivity.this);
								onDismissDialogCantidad(finalComponenteEsperaBascula1);
								dialog.dismiss();
							}
						}
					}
					else
					{
						// Without a quantity, a required component fails only when its answer is
						// null.
						if(componentesSolicitar != null && componentesSolicitar.size() > 0)
						{
							boolean cierraStar1 = true;

							String errorCampoRequerido = null;
							for(ComponenteInterfaz componenteInterfazi : componentesSolicitar)
							{
								String respuesta = respuestasEditadas.get(componenteInterfazi.getIdComponente() + "");
								if(componenteInterfazi.isObligatorio() && respuesta == null)
								{
									cierraStar1 = false;
									if(errorCampoRequerido == null)
									{
										errorCampoRequerido = "Campo " + componenteInterfazi.getTitulo() + " requerido";
									}
								}
							}
							if(!cierraStar1)
							{
								Toast.makeText(context, errorCampoRequerido, Toast.LENGTH_LONG).show();
							}
							else
							{
								// The entry is stored with an amount of 1, since no quantity was
								// asked.
								changeListener.onChange(rowItem, new RowItemExtras(1, "", respuestasEditadas), AdapterDialogGridViewDecimalesActivity.this);
								onDismissDialogCantidad(finalComponenteEsperaBascula1);
								dialog.dismiss();
							}
						}
						else
						{
							changeListener.onChange(rowItem, new RowItemExtras(1, ""), AdapterDialogGridViewDecimalesActivity.this);
							onDismissDialogCantidad(finalComponenteEsperaBascula1);
							dialog.dismiss();
						}
					}
		        }
			});
 		}
 		catch (Exception e)
		{
 			// Any exception while building the dialog is only printed, so the user then sees no
 			// dialog.
 			e.printStackTrace();
		}
	}

	/**
	 * Shows every entry of one item as a list, and lets the user add an entry or open one to edit
	 * or delete it, each through dialogCantidad. Changes go to a working copy that reaches
	 * changeListener only when OK is pressed; Cancel and back drop it.
	 */
	public void dialogListado(final RowItem rowItem, final boolean solicitarCantidad, final LinkedList<ComponenteInterfaz> componentesSolicitar, final LinkedList<RowItemExtras> extrasParam, final ChangeListener changeListener)
	{

		try
 		{
			final LinkedList<RowItemExtras> extras = extrasParam == null?new LinkedList<RowItemExtras>():extrasParam;
			// Working copy: edits here leave the caller's list untouched until OK.
			final LinkedList<RowItemExtras> extrasDevolver = new LinkedList<RowItemExtras>();
			extrasDevolver.addAll(extras);

			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    	final View view;

			view = LayoutInflater.from(context).inflate(R.layout.dialog_listado, null);

			final LinearLayout noElmentos = (LinearLayout) view.findViewById(R.id.lNoElementos);

	    	final ImageView icon = (ImageView) view.findViewById(R.id.icon);

	    	final TextView titulo = (TextView) view.findViewById(R.id.titulo);

			final RecyclerView lista = (RecyclerView) view.findViewById(R.id.lista);
			final LinkedList<RowItemType2>  elementosLista = new LinkedList<>();
			adapterListado = new ListadoAdapter(context, elementosLista, new ListadoAdapter.ClickListener()
			{
				@Override
				public void onClickSincroniza(RowItemType2 elemento) {}

				@Override
				public void onClick(final RowItemType2 elemento, boolean pulsadoEliminar)
				{
					// idAsociado holds the entry's index in extrasDevolver, set by
					// refrescaElementosListaAdapterListado.
					final RowItemExtras extrasElemento = extrasDevolver.get(Integer.parseInt(elemento.idAsociado));

					dialogCantidad(rowItem, solicitarCantidad, componentesSolicitar, extrasElemento, new ChangeListenerDialogCantidad()
					{
						@Override
						public void onClickEliminar(RowItem cantidad, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
						{
							// Removing shifts later indexes down, so the list is rebuilt at once
							// to renumber every row's idAsociado.
							extrasDevolver.remove(Integer.parseInt(elemento.idAsociado));
							refrescaElementosListaAdapterListado(cantidad, elementosLista, extrasDevolver, adapterListado, noElmentos);
						}

						@Override
						public void onChange(RowItem cantidad, RowItemExtras rowItemExtras, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
						{
							// The edited entry replaces the old one at the same index.
							extrasDevolver.set(Integer.parseInt(elemento.idAsociado), rowItemExtras);
							refrescaElementosListaAdapterListado(cantidad, elementosLista, extrasDevolver, adapterListado, noElmentos);
						}
					}, true);
				}
			}, 5, 5, 5, 5, 0f, 1f, 1f, 1f);
			lista.setLayoutManager(new LinearLayoutManager(context));
			lista.setAdapter(adapterListado);
			lista.setVisibility(View.VISIBLE);

			// The list is filled before the dialog shows, and the empty notice appears when there
			// are no entries.
			refrescaElementosListaAdapterListado(rowItem, elementosLista, extrasDevolver, adapterListado, noElmentos);
	    	
	    	titulo.setText(rowItem.getTitle());

			final Button bAnadir = (Button) view.findViewById(R.id.bAnadir);
			// Add opens a quantity dialog on a new entry with no delete button, and appends the
			// result when the user confirms.
			bAnadir.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					RowItemExtras rowItemExtras = new RowItemExtras();
					dialogCantidad(rowItem, solicitarCantidad, componentesSolicitar, rowItemExtras, new ChangeListenerDialogCantidad()
					{
						@Override
						public void onChange(RowItem cantidad, RowItemExtras rowItemExtras, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
						{
							extrasDevolver.add(rowItemExtras);
							refrescaElementosListaAdapterListado(cantidad, elementosLista, extrasDevolver, adapterListado, noElmentos);
						}

						@Override
						public void onClickEliminar(RowItem cantidad, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity)
						{

						}
					}, false);
				}
			});


	    	if(rowItem.tieneIcono())
	    	{
	    		icon.setVisibility(View.VISIBLE);
				Utils.setImageFromFileOrDefault(context, icon, rowItem.getIconFileName(), R.mipmap.ic_default, false);
	    	}
	    	else
	    	{
	    		icon.setVisibility(View.GONE);
	    	}
	    	
	    	builder.setView(view);
		    // As in dialogCantidad, the real OK handler is set after show().
		    builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener()
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int which)
		        {
		        }
		    });
		    builder.setNeutralButton("Cancelar", new DialogInterface.OnClickListener()
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int which)
		        {
		        	ocultarTeclado(context);
		            dialog.dismiss();
		        }
		    });
		    builder.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					ocultarTeclado(context);
				}
			});
		    
		    final AlertDialog dialog = builder.create();
		    dialog.show();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)//Necesito implementarlo así para no hagan el dismiss en caso de error
				{
					// The whole working list goes to the caller, and can be empty if every entry
					// was deleted.
					changeListener.onChange(rowItem, extrasDevolver, AdapterDialogGridViewDecimalesActivity.this);

					ocultarTeclado(context);
					dialog.dismiss();
				}
			});
 		}
 		catch (Exception e)
		{
 			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the list rows from the entries. Each row's idAsociado is its index as a string, and
	 * its title is built from that entry's answers. The notice shows when there are no entries,
	 * and the adapter is then told to redraw.
	 */
	public void refrescaElementosListaAdapterListado(RowItem rowItem, LinkedList<RowItemType2> elementosLista, LinkedList<RowItemExtras> elementos, ListadoAdapter adapterListado, LinearLayout lNoElementos)
	{
		elementosLista.clear();

		for(int i = 0; i < elementos.size(); i++)
		{
			RowItemExtras rowItemExtras = elementos.get(i);
			RowItemType2 rowItemType2 = new RowItemType2();
			rowItemType2.idAsociado = i + "";
			rowItemType2.titulo = rowItemExtras.getRespuestasComponentesSolicitarString(context, rowItem);
			rowItemType2.iconFileName = rowItem.getIconFileName();
			elementosLista.add(rowItemType2);
		}
		if(elementosLista.size() == 0)
		{
			lNoElementos.setVisibility(View.VISIBLE);
		}
		else
		{
			lNoElementos.setVisibility(View.GONE);
		}

		adapterListado.notifyDataSetChanged();
	}

	/**
	 * Adds one view per component to the container and binds it to the answers map, keyed by the
	 * component id as a string. Only types 1, 6, 8 and 9 are drawn; others are skipped. Each view
	 * writes changes back into the same map that dialogCantidad checks on OK.
	 */
	public void pintaComponentes(final LinkedList<ComponenteInterfaz> componentesPintar, final LinearLayout contenedorPrincipalResto, final HashMap<String, String> respuestasComponentesSolicitar)
	{
		if(componentesPintar != null)
		{
	        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for(final ComponenteInterfaz componente : componentesPintar)
			{
				// Spinner: choosing an item stores its associated string; clearing it removes the
				// key, which then counts as unanswered.
				if(componente.getTipo() == 1)//Spinner
				{
					final String valorElegido = respuestasComponentesSolicitar.get(componente.getIdComponente() + "");
					RowItem objetoElegido = componente.getElemento(valorElegido);

					// getSelecteds rebuilds the current choice from the map, so the spinner always
					// shows what the map holds.
					View viewComponente = TypeSpinner.getComponenteSpinner(new TypeParamBasic(mInflater, context, componente, new LanzadorPantallas.ListenerStartActivityForResult()
					{
						@Override
						public void lanza(Intent intent, int codeStartActivityForResult)
						{
							context.startActivityForResult(intent, codeStartActivityForResult);
						}
					}), componente.getElementos(), componente.isFiltroNumericoDefecto(), componente, new DialogListado.SelectedListener()
					{
						@Override
						public void onSelected(RowItem rowItem, boolean multiselecta, boolean bCantidadHabilitada, RowItem rowItemAntes)
						{
							if(rowItem != null)
							{
								respuestasComponentesSolicitar.put(componente.getIdComponente() + "", rowItem.getObjetoAsociadoString());
							}
							else
							{
								respuestasComponentesSolicitar.remove(componente.getIdComponente()+"");
							}
						}

						@Override
						public void onUnselected(RowItem rowItem, boolean multiselecta, boolean bCantidadHabilitada)
						{
							respuestasComponentesSolicitar.remove(componente.getIdComponente()+"");
						}

						@Override
						public LinkedList<RowItem> getSelecteds()
						{
							LinkedList<RowItem> rowItems = new LinkedList<>();
							if(respuestasComponentesSolicitar.get(componente.getIdComponente() + "") != null)
							{
								rowItems.add(componente.getElemento(respuestasComponentesSolicitar.get(componente.getIdComponente() + "")));
							}
							return rowItems;
						}
					}, componente.isObligatorio(), componente.getTitulo(), objetoElegido, componente.hideKeyboardIni);

					contenedorPrincipalResto.addView(viewComponente);
				}
				// Text field: any non-null text is stored, including an empty string; null removes
				// the key.
				if(componente.getTipo() == 6)//EditText. TODO: validar por cada tipo de String o Int tdas las clases TypeEditText
				{
					String valorEditText = respuestasComponentesSolicitar.get(componente.getIdComponente() + "");

					TypeEditText.ChangeListener changeListenerPropiedad = new TypeEditText.ChangeListener()
					{
						@Override
						public void onChange(String cadena, ComponenteInterfaz componente2)
						{
							if(cadena != null)
							{
								respuestasComponentesSolicitar.put(componente.getIdComponente() + "", cadena);
							}
							else
							{
								respuestasComponentesSolicitar.remove(componente.getIdComponente()+"");
							}
						}
					};

					// This text field starts no activities and ignores speech input, so both
					// callbacks are empty.
					View viewComponente = TypeEditText.getComponente(new TypeParamBasic(mInflater, context, componente, new LanzadorPantallas.ListenerStartActivityForResult()
					{
						@Override
						public void lanza(Intent intent, int codeStartActivityForResult){ }
					}), changeListenerPropiedad, 2, new TypeEditText.StartActivityForResultSpeakListener()
					{
						@Override
						public void onStart(EditText editText, View view)
						{

						}
					}, valorEditText, null, componente,  componente.getTypeInputText(), lBotonesTeclado);

					contenedorPrincipalResto.addView(viewComponente);

				}
				// Spinner grid: the stored answer is one associated string, even though the grid
				// reports a map of selections.
				if(componente.getTipo() == 9)//Spinner gridview
				{
					LinkedList<RowItem> items = componente.getElementos();

					DialogGridview.ChangeListener changeListener = new DialogGridview.ChangeListener()
		    		{
				    	@Override
						public void onChange(RespuestaSpinnerGridview respuestaSpinnerSelected)
				    	{
				    		RowItem seleccionado = null;
							// Picks the first item in the map's iteration order whose entries give
							// getCantidad above 0, and stores its associated string; with none,
							// the key is removed.
							if(respuestaSpinnerSelected != null && respuestaSpinnerSelected.seleccionados != null)
							{
								Map<RowItem, LinkedList<RowItemExtras>> seleccionados = respuestaSpinnerSelected.seleccionados;
								for (Map.Entry<RowItem, LinkedList<RowItemExtras>> entry : seleccionados.entrySet())
								{
									LinkedList<RowItemExtras> extras = entry.getValue();
									int repetidosI = getCantidad(extras);
									if(extras != null && repetidosI > 0 && seleccionado == null)
									{
										seleccionado = entry.getKey();
									}
								}
							}

							if(seleccionado != null)
							{
								respuestasComponentesSolicitar.put(componente.getIdComponente() + "", seleccionado.getObjetoAsociadoString());
							}
							else
							{
								respuestasComponentesSolicitar.remove(componente.getIdComponente()+"");
							}
				    	}

						@Override
				    	public RespuestaSpinnerGridview getSelecteds()
				    	{
				    		// The stored string is turned back into a RowItem and given one entry
				    		// of amount 1, so the grid shows it chosen.
				    		String nombreCategoria = respuestasComponentesSolicitar.get(componente.getIdComponente() + "");
							RowItem itemSelected =  Utils.getObjetoAsociadoRowItem(nombreCategoria);
							Map <RowItem, LinkedList<RowItemExtras>> selecteds = new HashMap<>();
							if(itemSelected != null)
							{
								LinkedList<RowItemExtras> extras = new LinkedList<>();
								extras.add(new RowItemExtras(1));
								selecteds.put(itemSelected, extras);
							}
				    		return new RespuestaSpinnerGridview(selecteds);
				    	}
					};

					View viewComponente = TypeSpinnerGridview.getComponente(items, mInflater, context, componente.isFiltroNumericoDefecto(), componente, changeListener, componente.isObligatorio(), componente.getTitulo(), componente,null, componente.hideKeyboardIni, new TypeSpinnerGridview.SpinnerGridviewViewListener()
					{
						@Override
						public void onChange(TypeSpinnerGridview.ISpinnerGridviewView v)
						{

						}
					});

					contenedorPrincipalResto.addView(viewComponente);
				}
				//TODO: Componente boton firma
				if(componente.getTipo() == 8)//Checkbox
				{
					// A stored JSON answer is turned back into a checkbox answer and applied to
					// the component before its view is built.
					RespuestaCheckbox objetoCheckbox = Utils.getRespuestaCheckbox(respuestasComponentesSolicitar.get(componente.getIdComponente() + ""));//Puede venir null
					if(objetoCheckbox != null)
					{
						componente.setCheckBoxRespuesta(objetoCheckbox);
					}
					// With no stored answer the default states are saved as JSON at once, so a
					// required checkbox counts as answered even if it is never touched.
					if(objetoCheckbox == null && componente.getCheckboxItems() != null)//no estaba inicializado, guardamos los valores por defecto
					{
						LinkedList<Boolean> listadoSelected = new LinkedList<>();
						for(CheckboxItem elementoI: componente.getCheckboxItems())
						{
							listadoSelected.add(elementoI.isActivado());
						}
						String preferenciaIn = Utils.getGsonBugCorregido().toJson(new RespuestaCheckbox(listadoSelected));
						respuestasComponentesSolicitar.put(componente.getIdComponente() + "", preferenciaIn);
					}

					View viewComponente = TypeCheckbox.getComponente(new TypeParamBasic(mInflater, context, componente, new LanzadorPantallas.ListenerStartActivityForResult()
					{
						@Override
						public void lanza(Intent intent, int codeStartActivityForResult)
						{
							context.startActivityForResult(intent, codeStartActivityForResult);
						}
					}), new TypeCheckbox.SelectedListener()
					{
						// Each change overwrites the stored JSON with the full list of states.
						@Override
						public void hanCambiadoValores(List<Boolean> activados)
						{
							String preferenciaIn = Utils.getGsonBugCorregido().toJson(new RespuestaCheckbox(activados));
							respuestasComponentesSolicitar.put(componente.getIdComponente() + "", preferenciaIn);
						}
					});
					contenedorPrincipalResto.addView(viewComponente);
				}
			}
		}
	}

	/**
	 * Writes an outside value, such as a scale reading, into a component already on screen. The
	 * view is found by component id in the container, and only text fields, type 6, are refreshed;
	 * nothing happens when the component or view is missing.
	 */
	public void refrescaComponente(String valor, ComponenteInterfaz componenteI, LinearLayout contenedorPrincipalResto, final HashMap<String, String> respuestasComponentesSolicitar)
	{
		if(componenteI != null)
		{
			View view = Utils.getViewFromIdComponenteInterfaz(componenteI.getIdComponente(), contenedorPrincipalResto);

			if(view != null)
			{
				if(componenteI.getTipo() == 6)//EditText. TODO: validar por cada tipo de String o Int tdas las clases TypeEditText
				{
					String valorPlanteado = respuestasComponentesSolicitar.get(componenteI.getIdComponente() + "");
					final ComponenteInterfaz componente = componenteI;
					TypeEditText.ChangeListener changeListenerPropiedad = new TypeEditText.ChangeListener()
					{
						@Override
						public void onChange(String cadena, ComponenteInterfaz component2)
						{
							if(cadena != null)
							{
								respuestasComponentesSolicitar.put(componente.getIdComponente() + "", cadena);
							}
							else
							{
								respuestasComponentesSolicitar.remove(componente.getIdComponente()+"");
							}
						}
					};
					// Re-initialises the existing view with the new value, wired to a listener
					// that keeps the answers map in step.
					TypeEditText.init(new TypeParamBasic(mInflater, context, componente, new LanzadorPantallas.ListenerStartActivityForResult()
					{
						@Override
						public void lanza(Intent intent, int codeStartActivityForResult) { }
					}), view, changeListenerPropiedad, 2, new TypeEditText.StartActivityForResultSpeakListener()
					{
						@Override
						public void onStart(EditText editText, View v)
						{
						}
					}, valor, null, componenteI.getTypeInputText(), null, null);
				}
			}
		}
	}

	/**
	 * The mode is set on the window, so it hides the keyboard for the whole activity, not just for
	 * the dialog.
	 */
	public void ocultarTeclado(Activity activity)
	{
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
    
    /**
     * Parses the field as an int; a parse failure marks the field with an error and returns null.
     */
    public Integer getCantidad(EditText cantidad)
    {
    	boolean todoOk = false;
    	int cantidadI = 1;
    	try
    	{
    		if(!(cantidad.getText().toString().length() >= 0))
    		{
    			
    		}
    		else
    		{
    			cantidadI = Integer.parseInt(cantidad.getText().toString());
    			todoOk = true;
    		}
		}
    	catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		if(todoOk)
		{
			return cantidadI;
		}
		else
		{
			cantidad.setError(context.getString(R.string.android_numero_entero_positivo));
			return null;
		}
    }

	/**
	 * Parses the field as a float after turning the decimal comma into a point, so "2,5" gives
	 * 2.5. A parse failure marks the field with an error and returns 0, which callers treat as an
	 * invalid amount.
	 */
	public Float getCantidadFloat(EditText cantidad)
	{
		boolean todoOk = false;
		float cantidadI = 0;
		try
		{
			if(!(cantidad.getText().toString().length() >= 0))
			{

			}
			else
			{
				cantidadI = Float.parseFloat(cantidad.getText().toString().replace(",", "."));
				todoOk = true;
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		if(todoOk)
		{
			return cantidadI;
		}
		else
		{
			cantidad.setError(context.getString(R.string.android_numero_entero_positivo));
			return 0f;
		}
	}

	//Filtra los elementos por título
	private class ItemFilter extends Filter
	{
		/**
		 * Runs off the UI thread. It keeps every original item whose title, null read as "",
		 * contains the lowercased constraint, ignoring case.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			String filtro = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();
			final List<RowItem> lista = originalData;
			int total = lista.size();
			final ArrayList<RowItem> filtrados = new ArrayList<>(total);
			for(int i = 0; i < total; i++)
			{
				RowItem rowItem = lista.get(i);
				if((rowItem.getTitle() == null ? "" : rowItem.getTitle()).toLowerCase().contains(filtro))
				{
					filtrados.add(rowItem);
				}
			}
			results.values = filtrados;
			results.count = filtrados.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
			// Runs on the UI thread; the new list replaces filteredData, and the grid redraws from
			// it.
			filteredData = (ArrayList<RowItem>) results.values;
			notifyDataSetChanged();
		}
	}
    
	/**
	 * Implemented by the caller, who owns the selection. getValor feeds the dialogs with current
	 * entries, onChange stores new ones, seleccionaSoloEste sets a single selection and onClick
	 * handles taps in click-only mode.
	 */
	public interface ChangeListener
	{
		void onClick(RowItem rowItem, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity);
		void seleccionaSoloEste(RowItem rowItem, LinkedList<RowItemExtras> repetidos, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity);
		void onChange(RowItem rowItem, LinkedList<RowItemExtras> cantidad, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity);
		LinkedList<RowItemExtras> getValor(RowItem rowItem);
	}

	/**
	 * Result of one quantity dialog: onChange carries the confirmed entry, and onClickEliminar
	 * reports deletion of the entry being edited.
	 */
	public interface ChangeListenerDialogCantidad
	{
		void onChange(RowItem rowItem, RowItemExtras cantidad, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity);
		void onClickEliminar(RowItem rowItem, AdapterDialogGridViewDecimalesActivity adapterDialogGridViewDecimalesActivity);
	}
}
