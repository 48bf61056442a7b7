/*
 * Builds a scrolling strip of selectable icon cells, horizontal or vertical as the component says,
 * with one cell for each RowItem. Each cell is tagged with its RowItem so it can be found again
 * from the container. getComponenteIconHorizontal inflates and sizes the container, then hands it
 * to init. init sets the title, can wire the title to open a list dialog, and builds each cell
 * through getViewRowItem. Cell taps and dialog choices both pass through the private onSelected
 * and onUnselected helpers, which repaint backgrounds before forwarding to the caller's
 * SelectedListener, the only holder of selection state.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Dialog.DialogListado.SelectedListener;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.List;

public class TypeIconHorizontal {
	/**
	 * Colour codes read by seleccionaElementoVertical: 2 gives blue and 3 gives yellow-green,
	 * while 1 or any other value falls back to green.
	 */
	public final static int color_seleccionado_verde = 1;
	public final static int color_seleccionado_azul = 2;
	public final static int color_seleccionado_verde_amarillento = 3;
	public final static int adaptadorIconHorizontal_SpinnerGridviewPrincipal = 5;
	final static boolean expandirIconosHorizontales = true;
	public static View getComponenteIconHorizontal(List<RowItem> rowItems, LayoutInflater mInflater, Activity context, Object tag, SelectedListener selectedListener, boolean required, String titulo, LinkedList<RowItem> selecteds2, final ComponenteInterfaz componente, boolean seleccionMultiple, final int colorSeleccionado){
		View vistaPadre = null;
		// init dereferences tTipoFoto and lTipoFoto without null checks, so both the horizontal
		// and the vertical layout must contain them.
		if(!componente.isVertical()) {
			vistaPadre = mInflater.inflate(R.layout.componente_icon_horizontal, null);
			HorizontalScrollView sv = (HorizontalScrollView) vistaPadre.findViewById(R.id.scrollView);
			if(componente.isFillViewPort()) {
				sv.setFillViewport(true);
			}
		} else {
			vistaPadre = mInflater.inflate(R.layout.componente_icon_vertical, null);
			ScrollView sv = (ScrollView) vistaPadre.findViewById(R.id.scrollView);
			if(componente.isFillViewPort()) {
				sv.setFillViewport(true);
			}
		}
		
		// Each axis is MATCH_PARENT only when its expand flag is set, otherwise WRAP_CONTENT, and
		// getNumeroExpansion becomes the weight inside a parent LinearLayout.
		vistaPadre.setLayoutParams(new LinearLayout.LayoutParams(componente.isExpandirElementoAncho()?ViewGroup.LayoutParams.MATCH_PARENT:ViewGroup.LayoutParams.WRAP_CONTENT,componente.isExpandirElementoAlto()?ViewGroup.LayoutParams.MATCH_PARENT:ViewGroup.LayoutParams.WRAP_CONTENT, componente.getNumeroExpansion()));
		
		// This tag identifies the whole component, apart from the RowItem tags set on each cell.
		vistaPadre.setTag(tag);
		LinearLayout layout = (LinearLayout) vistaPadre.findViewById(R.id.linearTipoFoto);
		if(layout != null) {
			if(componente.getAlineacion() != null) {
				layout.setGravity(componente.getAlineacion());
			}
		}
		// imagenFondo is null here, so each cell shows its own icon file, and the component's own
		// editable flag is passed explicitly.
		init(rowItems, titulo, vistaPadre, context, mInflater, selecteds2,selectedListener, required, componente, seleccionMultiple, colorSeleccionado, componente.isEditable(), null);
		return vistaPadre;
	}

	public static interface ViewListener{
        public void onClick();
        public void onLongClick();
    }
	/**
	 * lTipoFoto is cleared first, so init can be called again on the same container to rebuild the
	 * cells. A non-null editable overrides componente.isEditable() for both the cells and the
	 * background, and a non-null imagenFondo replaces the image of every cell.
	 */
	public static void init(final List<RowItem> rowItems, String titulo, final View vistaPadre, final Activity context, final LayoutInflater mInflater, final LinkedList<RowItem> selecteds2, final SelectedListener selectedListener, boolean required, final ComponenteInterfaz componente, final boolean seleccionMultiple, final int colorSeleccionado, Boolean editable, final String imagenFondo){
		boolean camposEditables = componente.isEditable();
		if(editable!=null){
			camposEditables = editable;
		}
		TextView mTitle = (TextView) vistaPadre.findViewById(R.id.tTipoFoto);
		// Required fields get a trailing asterisk, so a title Zona becomes "Zona *".
		mTitle.setText(titulo+(required?" *":""));
		mTitle.setVisibility(componente.isVisibleTitulo()?View.VISIBLE:View.GONE);
		LinearLayout lTipoFoto = (LinearLayout) vistaPadre.findViewById(R.id.lTipoFoto);	
		final LinearLayout linearDesplegable = (LinearLayout) vistaPadre.findViewById(R.id.linearDesplegable);
		
		// Hidden by default, and shown below only when the open-list option is enabled.
		if(linearDesplegable!=null){
			linearDesplegable.setVisibility(View.GONE);
		}
		
		if(componente.getTamanioTituloSP()!=null){
			mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, componente.getTamanioTituloSP());
		}
		
		// Opens the full list in a dialog, preloaded with the current selection
		final ViewListener viewListener = new ViewListener() {
            public void onLongClick() {
                
            }

            public void onClick() {
            	// The dialog gets a new list filled with the caller's current selection, or an
            	// empty one when the listener or its selection is null, rather than the caller's
            	// own list.
            	List<RowItem> voidRowItems = new LinkedList<RowItem>();
            	List<RowItem> selectedRowItems = voidRowItems;
            	if(selectedListener != null && selectedListener.getSelecteds() != null) {
            		selectedRowItems.addAll(selectedListener.getSelecteds());
            	}
                final FragmentManager dialogo = context.getFragmentManager();
                // Dialog choices reuse the same repaint-and-forward helpers as cell taps, with
                // fromGridview forced to false so the strip scrolls to the chosen cell. The
                // multiple-selection flag here comes from the component, not from init's
                // parameter.
                Utils.showDialogWithListItem(dialogo, rowItems, new SelectedListener() {
					@Override
					public void onSelected(RowItem element, boolean fromGridview, boolean showDialog, RowItem selectionAnterior) {
						TypeIconHorizontal.onSelected(element, false, showDialog, selectionAnterior, componente.isSeleccionMultiple(), lTipoFoto, vistaPadre, colorSeleccionado, componente, selectedListener);
					}

					@Override
					public void onUnselected(RowItem element, boolean fromGridview, boolean showDialog) {
						TypeIconHorizontal.onUnselected(element, false, showDialog, selectedListener, componente, vistaPadre);
					}
					
					@Override
					public LinkedList<RowItem> getSelecteds() {
						return TypeIconHorizontal.getSelecteds(selectedListener);
					}
                }, componente.isFiltroNumericoDefecto(), componente.hideKeyboardIni, componente.getTypeInputText(), componente.isVisibleSubtituloElementos(), selectedRowItems);
            }
        };
		// Only with this option on do the title and the drop-down area become openers for the list
		// dialog; their long presses are consumed but do nothing.
		if(componente.isVisibleOpcionAbrirDesplegable()){
	        mTitle.setClickable(true);
	        mTitle.setFocusable(true);
		    mTitle.setBackgroundResource(R.drawable.button_titulo_desplegable);
			mTitle.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
	                viewListener.onClick();
		        }
		    });
			
			mTitle.setOnLongClickListener(new View.OnLongClickListener() {
		        @Override
		        public boolean onLongClick(View v) {
	                viewListener.onLongClick();
	                return true;
		        }
		    });
			
			if(linearDesplegable!=null){
				linearDesplegable.setVisibility(View.VISIBLE);
				linearDesplegable.setClickable(true);
				linearDesplegable.setFocusable(true);
				linearDesplegable.setBackgroundResource(R.drawable.button_selector_image_server);
				linearDesplegable.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewListener.onClick();
					}
				});
				
				linearDesplegable.setOnLongClickListener(new View.OnLongClickListener() {
			        @Override
			        public boolean onLongClick(View v) {
		                viewListener.onLongClick();
		                return true;
			        }
			    });
			}
		}
		
		lTipoFoto.removeAllViews();
		if(rowItems != null) {
			for (int i = 0; i < rowItems.size(); i++) {
				RowItem rowItem = rowItems.get(i);
				// Each cell gets a wrapper listener, so its events repaint the strip through
				// onSelected or onUnselected before reaching the caller. getViewRowItem also fires
				// this wrapper once for each row while building, so the caller hears onSelected or
				// onUnselected for every item during init.
				lTipoFoto.addView(TypeIconHorizontal.getViewRowItem(rowItem, titulo, context, mInflater, selecteds2, new SelectedListener() {
					@Override
					public void onSelected(RowItem element, boolean fromGridview, boolean showDialog, RowItem selectionAnterior) {
						TypeIconHorizontal.onSelected(element, fromGridview, showDialog, selectionAnterior, seleccionMultiple, lTipoFoto, vistaPadre, colorSeleccionado, componente, selectedListener);
					}

					@Override
					public void onUnselected(RowItem element, boolean fromGridview, boolean showDialog) {
						TypeIconHorizontal.onUnselected(element, fromGridview, showDialog, selectedListener, componente, vistaPadre);
					}

					@Override
					public LinkedList<RowItem> getSelecteds() {
						return TypeIconHorizontal.getSelecteds(selectedListener);
					}
				}, vistaPadre, required, componente, seleccionMultiple, colorSeleccionado, camposEditables, imagenFondo));
			}
		}
		// Brings the first preselected item into view; an empty list or a null first entry skips
		// the scroll.
		if(selecteds2 != null && selecteds2.size() > 0 && selecteds2.get(0) != null) {
			Utils.scrollToView(vistaPadre, Utils.getViewByTagRowItem(selecteds2.get(0), vistaPadre), true);
		}
		
		// The container background shows whether the cells react to taps.
		if(camposEditables){
			vistaPadre.setBackgroundResource(R.drawable.button_selector_editable_ok);
		} else{
			vistaPadre.setBackgroundResource(ComunesComponentView.drawable_no_editable_y_relleno);
		}
	}

	/**
	 * Resets the matching cell, if one is found by its RowItem tag, and then forwards to the
	 * caller in every case, so selectedListener must not be null.
	 */
	private static void onUnselected(RowItem element, boolean fromGridview, boolean showDialog, SelectedListener selectedListener, ComponenteInterfaz componente, View vistaPadre) {
		View viewByTagRowItem = Utils.getViewByTagRowItem(element, vistaPadre);
		if(viewByTagRowItem != null) {
			LinearLayout linearGeneral =  (LinearLayout) viewByTagRowItem.findViewById(R.id.linearGeneral);
			if(linearGeneral != null) {
				if(!componente.isVertical()){
					deseleccionaElemento(linearGeneral, viewByTagRowItem);
				} else {
					deseleccionaElementoVertical(linearGeneral, viewByTagRowItem);
				}
			}
		}
		selectedListener.onUnselected(element, fromGridview, showDialog);
	}

	private static LinkedList<RowItem> getSelecteds(SelectedListener selectedListener) {
		return selectedListener.getSelecteds();
	}

	/**
	 * In single-selection mode every cell is reset first, so at most one stays highlighted. The
	 * chosen cell is then highlighted in its orientation's style and the event is forwarded. The
	 * strip scrolls only when fromGridview is false, that is when the selection did not come from
	 * tapping the cell itself.
	 */
	private static void onSelected(RowItem element, boolean fromGridview, boolean showDialog, RowItem selectionAnterior, boolean seleccionMultiple, LinearLayout lTipoFoto, View vistaPadre, int colorSeleccionado, ComponenteInterfaz componente, SelectedListener selectedListener) {
		if(seleccionMultiple == false) {
			int count = lTipoFoto.getChildCount();
			for (int i = 0; i < count; i++) {
				View viewAux = lTipoFoto.getChildAt(i);
				if(viewAux != null) {
					LinearLayout linearGeneral =  (LinearLayout) viewAux.findViewById(R.id.linearGeneral);
					// The horizontal reset is used for both orientations; it draws the same
					// gridview_selector drawable as deseleccionaElementoVertical.
					deseleccionaElemento(linearGeneral, viewAux);
				}
			}
		}
		View viewByTagRowItem = Utils.getViewByTagRowItem(element, vistaPadre);
		if(viewByTagRowItem != null) {
			LinearLayout linearGeneral =  (LinearLayout) viewByTagRowItem.findViewById(R.id.linearGeneral);
			if(linearGeneral != null) {
				if(element != null && vistaPadre != null) {
					if(!fromGridview) {
						Utils.scrollToView(vistaPadre, viewByTagRowItem, false);
					}
				}
				if(!componente.isVertical()){
					seleccionaElemento(linearGeneral, viewByTagRowItem);
				} else {
					seleccionaElementoVertical(linearGeneral, viewByTagRowItem, colorSeleccionado);
				}
			}
		}
		selectedListener.onSelected(element, fromGridview, showDialog, selectionAnterior);
	}

	private static void seleccionaElemento(LinearLayout linearGeneral, View viewByTagRowItem) {
		Utils.setBackground(linearGeneral, viewByTagRowItem.getContext(), R.drawable.gridview_selector_selected);
	}
	/**
	 * Only vertical cells use the colour code; horizontal cells always use one selected drawable.
	 */
	private static void seleccionaElementoVertical(LinearLayout linearGeneral, View viewByTagRowItem, int colorSeleccionado) {
		if(colorSeleccionado == TypeIconHorizontal.color_seleccionado_azul) {
			Utils.setBackground(linearGeneral, viewByTagRowItem.getContext(), R.drawable.gridview_selector_selected_vertical_azul);
		} else if(colorSeleccionado == TypeIconHorizontal.color_seleccionado_verde_amarillento) {
			Utils.setBackground(linearGeneral, viewByTagRowItem.getContext(), R.drawable.gridview_selector_selected_vertical_verde_amarillento);
		} else {
			Utils.setBackground(linearGeneral, viewByTagRowItem.getContext(), R.drawable.gridview_selector_selected_vertical_verde);
		}
	}
	private static void deseleccionaElemento(LinearLayout linearGeneral, View viewByTagRowItem) {
		Utils.setBackground(linearGeneral, viewByTagRowItem.getContext(), R.drawable.gridview_selector);
	}
	private static void deseleccionaElementoVertical(LinearLayout linearGeneral, View viewByTagRowItem) {
		Utils.setBackground(linearGeneral, viewByTagRowItem.getContext(), R.drawable.gridview_selector);
	}

	/**
	 * Narrows a cell to the ancho_celda_texto_icono dimension minus 5 dp. getDimension returns
	 * pixels, and dividing by density gives dp. The int cast applies before the subtraction: at
	 * density 2 a 161 px dimension gives 80.5, which truncates to 80, so 75 is passed to
	 * convertDpToPixel.
	 */
	public static void setAnchoCeldaTextoIcono(Context context, View view){
		ViewGroup.LayoutParams layoutparams = view.getLayoutParams();
		float dimensionAnchoCelda = context.getResources().getDimension(R.dimen.ancho_celda_texto_icono);
		float pixDimensionAnchoCelda = dimensionAnchoCelda/context.getResources().getDisplayMetrics().density;
		int anchocelda = Utils.convertDpToPixel(context, (int) pixDimensionAnchoCelda-5);
		layoutparams.width = anchocelda;
		view.setLayoutParams(layoutparams);
	}

	/**
	 * Builds one cell tagged with its RowItem, paints its starting state from seleccionados and
	 * notifies selectedListener for the row either way. Clicks on linearGeneral act only when
	 * editable. A null componente is allowed and falls back to the default layout, sizes and image
	 * icon.
	 */
	public static View getViewRowItem(final RowItem rowItem, String titulo, final Activity context, LayoutInflater mInflater, LinkedList<RowItem> seleccionados, final SelectedListener selectedListener, View vistaPadre, boolean required, final ComponenteInterfaz componente, final boolean seleccionMultiple, final int colorSeleccionado, final boolean editable, final String imagenFondo) {
		final View child ;
		// The text-inside layout keeps its own width; only the text-below layout is narrowed by
		// setAnchoCeldaTextoIcono.
		if(componente!=null && componente.isMostrarTextoEnIcono()){
			child = mInflater.inflate(R.layout.row_gridview_image_text_inside, null);
		} else{
			child = mInflater.inflate(R.layout.row_gridview_image_text, null);
			setAnchoCeldaTextoIcono(context, child.findViewById(R.id.linearCelda));
		}

		TextView textView = (TextView) child.findViewById(R.id.title);
		if(componente!=null){
			if(componente.getMaxLines()!=null){
				textView.setMaxLines(componente.getMaxLines());
			}
		}
		if(componente!=null){
			if(componente.getTamanioTextoElemSP()!=null){
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, componente.getTamanioTextoElemSP());
			}
		}
		final ImageView imageView = (ImageView) child.findViewById(R.id.icon);
		final TextView textIconView = (TextView) child.findViewById(R.id.iconAsText);
		final LinearLayout linearGeneral =  (LinearLayout) child.findViewById(R.id.linearGeneral);
		final LinearLayout linearCelda =  (LinearLayout) child.findViewById(R.id.linearCelda);

		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT,
				1.0f
		);
		layoutparams.setMargins(0, 0, 0, 0);
		layoutparams.gravity = Gravity.TOP;
		child.setLayoutParams(layoutparams);

		// This RowItem tag is the key the helpers pass to Utils.getViewByTagRowItem to find the
		// cell again.
		child.setTag(rowItem);
		if(rowItem.getTitle() != null && rowItem.getTitle().length() > 0) {
			textView.setText(rowItem.getTitle());
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		// There are three icon modes, in priority order: the associated object's text icon, the
		// icon file name shown as text, or an image. In image mode a set imagenFondo replaces the
		// row's own file, and R.mipmap.ic_default is the fallback.
		if(componente != null && componente.isIconoObjetoAsociado()) {
			textIconView.setVisibility(View.VISIBLE);;
			String iconText = rowItem.getTextIcon();
			textIconView.setText(iconText);
			imageView.setVisibility(View.GONE);
		} else if(componente != null && componente.isIconoConTexto()) {
			textIconView.setVisibility(View.VISIBLE);;
			String iconText = rowItem.getIconFileName();
			textIconView.setText(iconText);
			imageView.setVisibility(View.GONE);
		} else {
			textIconView.setVisibility(View.GONE);;
			imageView.setVisibility(View.VISIBLE);;
			String filename = rowItem.getIconFileName();
			if(imagenFondo!=null){
				Utils.setImageFromFileOrDefault(context, imageView, imagenFondo, R.mipmap.ic_default, false);
			}
			else{
				Utils.setImageFromFileOrDefault(context, imageView, filename, R.mipmap.ic_default, false);
			}
		}

		// Appends a new line and the associated object's text. Visibility is left as set above, so
		// with an empty title the combined text stays hidden.
		if(componente != null && componente.isTextoObjetoAsociadoAbajo()) {
			String textoDebajoIcono = textView.getText() + "\n" + rowItem.getObjetoAsociadoString();
			textView.setText(textoDebajoIcono);
		}
		// The contains check relies on RowItem equality. A null componente takes the vertical
		// branch with its colour code, while unselected cells always get the shared reset
		// drawable.
		if(seleccionados != null && seleccionados.contains(rowItem)) {
			if(componente != null && !componente.isVertical()){
				seleccionaElemento(linearGeneral, child);
			} else {
				seleccionaElementoVertical(linearGeneral, child, colorSeleccionado);
			}
			// Through init's wrapper, fromGridview false makes onSelected scroll to this cell, and
			// null is passed as the previous selection.
			selectedListener.onSelected(rowItem, false, false, null);
		} else {
			deseleccionaElemento(linearGeneral, child);
			selectedListener.onUnselected(rowItem, false, false);
		}
		// Width and height must both be set for either to apply. The values go straight into
		// LayoutParams, so they are pixels or the MATCH_PARENT and WRAP_CONTENT constants.
		if(componente != null && componente.getTamanioCelcaAnchoElemento() != null && componente.getTamanioCelcaAltoElemento() != null) {
			linearCelda.setLayoutParams(new LinearLayout.LayoutParams(componente.getTamanioCelcaAnchoElemento(), componente.getTamanioCelcaAltoElemento()));
		}
		// The same both-or-neither rule applies to the icon size. Otherwise the shared helper
		// sizes both the image and the text icon, and it is told whether a title is shown.
		if(componente != null && componente.getTamanioIconoAnchoElemento() != null && componente.getTamanioIconoAltoElemento() != null) {
			imageView.getLayoutParams().height = componente.getTamanioIconoAltoElemento();
			imageView.getLayoutParams().width = componente.getTamanioIconoAnchoElemento();;
		} else {
			boolean showTexto = rowItem.getTitle()!= null && rowItem.getTitle().length() > 0;
			ComunesComponentView.initImageGridViewAndIconhorizontal(imageView, context, showTexto);
			ComunesComponentView.initImageGridViewAndIconhorizontal(textIconView, context, showTexto);
		}
		linearGeneral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap only selects or re-highlights; removing a selection needs a long press.
				if(editable){
					if(componente != null && !componente.isVertical()){
						seleccionaElemento(linearGeneral, child);
					} else {
						seleccionaElementoVertical(linearGeneral, child, colorSeleccionado);
					}
					selectedListener.onSelected(rowItem, true, false, null);
				}
			}
		});
		// Returns true even when the cell is not editable, so a long press is always consumed and
		// is never followed by a click.
		linearGeneral.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if(editable){
					try {
						selectedListener.onUnselected(rowItem, false, true);
						deseleccionaElemento(linearGeneral, child);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});

		return child;
	}

	private static boolean validateIconHorizontal(RowItem rowItem) {
		return rowItem != null;
	}
}
