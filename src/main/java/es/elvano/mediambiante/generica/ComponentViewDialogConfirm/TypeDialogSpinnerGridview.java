/*
 * Builds a read-only grid of selected spinner entries for a confirm dialog. getComponente inflates
 * the layout, applies the size parameters and tags the view with the ComponenteInterfaz before
 * calling init. init sets the title and binds a GridViewSpinnerSeleccionadosDialogAdapter over the
 * selection map from rsg, then disables the grid and the root. Since init is public, it can rebind
 * an already inflated view to another response.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Adapter.GridViewSpinnerSeleccionadosDialogAdapter;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaSpinnerGridview;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class TypeDialogSpinnerGridview {
	
	// obtener vista componente componente_dialog_spinner_gridview
		public static View getComponente(TypeParamBasic tpb,RespuestaSpinnerGridview rsg) {
			
			View view = tpb.getmInflater().inflate(R.layout.componente_dialog_spinner_gridview, null);
			
			final ComponenteInterfaz ci=tpb.getComponenteInterfaz();
			
			LinearLayout.LayoutParams params = null;
			
			params= new LinearLayout.LayoutParams(ci.isExpandirElementoAncho()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT,
					ci.isExpandirElementoAlto()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT,
							ci.getNumeroExpansion().floatValue());
			

			
			view.setLayoutParams(params);
				
			
			view.setTag(tpb.getComponenteInterfaz());
			
			init(tpb,view,rsg);
			
			return view;
		}

	public static void init(TypeParamBasic tpb,View view,RespuestaSpinnerGridview rsg)
	{

		//titulo
		TextView t1=(TextView)view.findViewById(R.id.tTituloComponente);
		// A null title leaves the layout's text. Unlike the icon list, there is no separate flag
		// here for title visibility.
		if(tpb.getComponenteInterfaz().getTitulo()!=null)t1.setText(tpb.getComponenteInterfaz().getTitulo());
		
		ExpandableHeightGridView et=(ExpandableHeightGridView)view.findViewById(R.id.gridView1);
		et.setExpanded(true);
		
		Map<RowItem, LinkedList<RowItemExtras>> seleccionados=new HashMap<RowItem, LinkedList<RowItemExtras>>();
		// A null rsg or a null map falls back to an empty HashMap, so the adapter always receives
		// a map. When one exists, the map from rsg itself is handed over.
		if(rsg!=null && rsg.seleccionados!=null)seleccionados=rsg.seleccionados;

		// The click callback does nothing. Of the three trailing flags, only the middle one
		// varies, taken from isSolicitarCantidad.
		GridViewSpinnerSeleccionadosDialogAdapter ad=new GridViewSpinnerSeleccionadosDialogAdapter(tpb.getContext(), seleccionados,
				new GridViewSpinnerSeleccionadosDialogAdapter.ElementosListener() {

			@Override
			public void elementoPulsado(RowItem ri1) {
			}
		},false,tpb.getComponenteInterfaz().isSolicitarCantidad(),false);

		et.setAdapter(ad);



		// The grid and the root are both made disabled, unfocusable and unclickable once the
		// adapter is attached.
		et.setEnabled(false);
		et.setFocusable(false);
		et.setClickable(false);
		
		view.setEnabled(false);
		view.setFocusable(false);
		view.setClickable(false);

		// Visibility is applied last. A hidden component is still built and returned, only set to
		// GONE, which differs from TypeDialogGenerico, where it returns null.
		view.setVisibility(tpb.getComponenteInterfaz().isVisible()?View.VISIBLE:View.GONE);
	}
	

	
}
