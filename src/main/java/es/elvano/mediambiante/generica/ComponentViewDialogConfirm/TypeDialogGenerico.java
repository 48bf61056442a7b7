/*
 * Builds a read-only text-and-icon section for a confirm dialog. getComponente inflates
 * componente_dialog_generico only when the ComponenteInterfaz held by tpb is visible. It then
 * sizes the view from that interface's expand flags and weight, tags it with the interface, and
 * lets init fill both texts and the icon. When the interface is not visible, nothing is inflated
 * and null is returned, so callers must accept a missing view.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class TypeDialogGenerico {
		
	//obtener componente seccion generico
		public static View getComponente(TypeParamBasic tpb,String t,String c,String i)
		{
			View view = null;
			
			if(tpb.getComponenteInterfaz().isVisible())
			{
				view = tpb.getmInflater().inflate(R.layout.componente_dialog_generico, null);
				
				ComponenteInterfaz ci=tpb.getComponenteInterfaz();
				
				LinearLayout.LayoutParams params = null;

				// Each axis is MATCH_PARENT when its expand flag is set and WRAP_CONTENT
				// otherwise. getNumeroExpansion supplies the layout weight.
				params= new LinearLayout.LayoutParams(ci.isExpandirElementoAncho()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT,
						ci.isExpandirElementoAlto()?LinearLayout.LayoutParams.MATCH_PARENT:LinearLayout.LayoutParams.WRAP_CONTENT,
								ci.getNumeroExpansion().floatValue());


				// One dp is converted to pixels for the device density and used as the margin on
				// all four sides.
				int margin = Utils.convertDpToPixel(tpb.getContext(), 1);
				params.setMargins(margin, margin, margin, margin);
				view.setLayoutParams(params);
				
				
				view.setTag(tpb.getComponenteInterfaz());
				
				init(tpb,view,t,c,i);
			}
			
			return view;
		}

		private static void init(TypeParamBasic tpb,View view,String t,String c,String i)
		{
			TextView t2=(TextView)view.findViewById(R.id.ttitulo);
			// A null t or c is written as an empty string, so neither TextView is left showing
			// whatever text the layout defines.
			if(t!=null)t2.setText(t); else t2.setText("");
			t2=(TextView)view.findViewById(R.id.tcontenido);
			if(c!=null)t2.setText(c); else t2.setText("");
			
			ImageView icon=(ImageView)view.findViewById(R.id.icon);
		
			// The icon is shown only when i is non-null and non-empty. Otherwise it is set to
			// GONE, so it takes no space in the row.
			if(i!=null && i.length()>0){

				icon.setVisibility(View.VISIBLE);
				Utils.setImageFromFileOrDefault(tpb.getContext(), icon, i, R.mipmap.ic_default, true);
				
			}else icon.setVisibility(View.GONE);
		}

}
