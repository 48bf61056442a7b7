/*
 * Renders a list of RowItem entries as a display-only dialog view. getComponente picks the
 * horizontal or vertical layout from isVertical, applies size parameters, the tag and the optional
 * alignment, then calls init. init sets the title and builds one row per element through
 * TypeIconHorizontal.getViewRowItem. It then scrolls to the first selected item and disables the
 * container and root. Because init is public and empties lContenido first, it can be run again on
 * a view that is already built.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.ComponentView.TypeIconHorizontal;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TypeDialogIconHorizontal {
		
	// obtener componente RowItemAdapter con iconos
		public static View getComponente(TypeParamBasic tpb,LinkedList<RowItem> seleccionados) {
			View view = null;
			
			// Either layout must contain tTituloComponente and lContenido, since init uses both
			// without null checks. Only layoutGeneral is checked before use.
			if(!tpb.getComponenteInterfaz().isVertical())
			{
				view = tpb.getmInflater().inflate(R.layout.componente_dialog_icon_horizontal, null);
			}else{
				view = tpb.getmInflater().inflate(R.layout.componente_dialog_icon_vertical, null);
			}
			
			final ComponenteInterfaz ci=tpb.getComponenteInterfaz();
			
			LinearLayout.LayoutParams params = null;
			

			params= new LinearLayout.LayoutParams(ci.isExpandirElementoAncho()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT,
					ci.isExpandirElementoAlto()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT,
							ci.getNumeroExpansion().floatValue());
			
			
			view.setLayoutParams(params);
				
			
			view.setTag(tpb.getComponenteInterfaz());
			
			
			LinearLayout contenido=(LinearLayout)view.findViewById(R.id.layoutGeneral);
			
			// alineacion
			if(contenido!=null && ci.getAlineacion()!=null)
			{
				contenido.setGravity(ci.getAlineacion());	
			}
			
			
			init(tpb,view,seleccionados);
			
			return view;
		}
		
		public static void init(TypeParamBasic tpb,View view,LinkedList<RowItem> seleccionados) {
			
			final ComponenteInterfaz ci=tpb.getComponenteInterfaz();
			
			final boolean seleccionMultiple=ci.isSeleccionMultiple();
			
			
			// titulo
			TextView t1=(TextView)view.findViewById(R.id.tTituloComponente);
			if(tpb.getComponenteInterfaz().getTitulo()!=null)t1.setText(tpb.getComponenteInterfaz().getTitulo());
			// A null title leaves the layout's text in place, while visibility follows
			// isVisibleTitulo on its own.
			t1.setVisibility(tpb.getComponenteInterfaz().isVisibleTitulo()?View.VISIBLE:View.GONE);
			
			

			// obtener el layout contenedor
			LinearLayout contenedor = (LinearLayout)view.findViewById(R.id.lContenido);
			// Removing old children first stops a repeated init call from adding duplicate rows.
			contenedor.removeAllViews();
			

			// comprobar si mostrar solo los seleccionados
			boolean mostrarSoloSeleccionados = ci.isMostrarSoloSeleccionadosDialogIconHorizontal(seleccionados);

			// comprobar el obtener todos con los seleccionados todos o los seleccionados solo
			List<RowItem> elementos=mostrarSoloSeleccionados?seleccionados:ci.getElementos();
			// In selected-only mode, elementos is the seleccionados list itself. A null list
			// becomes an empty one, so the loop simply runs zero times.
			elementos=(elementos==null)?new LinkedList<RowItem>():elementos;
			
			// In selected-only mode each row receives a fresh empty list. Otherwise rows get the
			// caller's list. In both cases the listener's getSelecteds returns the caller's list.
			LinkedList<RowItem> selecteds = mostrarSoloSeleccionados?new LinkedList<RowItem>():seleccionados;

			// obtener todos los componentes
			for(int i=0; i<elementos.size(); i++){

				// Both selection callbacks are empty, so tapping a row here reports nothing back
				// to the caller.
				View componente = TypeIconHorizontal.getViewRowItem(elementos.get(i), ci.getTitulo(),tpb.getContext(), tpb.getmInflater(), 

						selecteds, new DialogListado.SelectedListener() {

					@Override
					public void onUnselected(RowItem ri1, boolean find,boolean seleccionoTodos) {
					}

					@Override
					public void onSelected(RowItem ri1, boolean find,boolean seleccionoTodos,RowItem riOld) {
					}

					@Override
					public LinkedList<RowItem> getSelecteds() {

						return seleccionados;
					}
				}, view, ci.isObligatorio(), ci, seleccionMultiple, 1, false, null);

				contenedor.addView(componente);
			}

			// scroll al seleccionado
			if(seleccionados!=null && seleccionados.size()>0 && seleccionados.get(0)!=null)
			{
				// The scroll needs a non-empty list whose first entry is non-null. It targets the
				// view whose tag matches that first item.
				Utils.scrollToView(view, Utils.getViewByTagRowItem(seleccionados.get(0), view), true);
			}

			// Only the container and the root are disabled and made unfocusable and unclickable
			// here. The row views built above are not changed by these calls.
			contenedor.setEnabled(false);
			contenedor.setFocusable(false);
			contenedor.setClickable(false);
			
			view.setEnabled(false);
			view.setFocusable(false);
			view.setClickable(false);
			
			// visibilidad
			view.setVisibility(tpb.getComponenteInterfaz().isVisible()?View.VISIBLE:View.GONE);
		}
		
		

}
