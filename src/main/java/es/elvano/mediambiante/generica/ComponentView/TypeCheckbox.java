/*
 * Builds a checkbox-group component from a TypeParamBasic. getComponente inflates the layout and
 * applies sizing and a ComponenteInterfaz tag. init then sets the title, a non-scrolling grid of
 * checkboxes backed by GridViewCheckboxAdapter, the enabled state, the visibility and the
 * background. SelectedListener is handed to the adapter together with the checkbox items.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.Adapter.GridViewCheckboxAdapter;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.List;

public class TypeCheckbox {

	/**
	 * Passed on to GridViewCheckboxAdapter along with the items.
	 */
	public interface SelectedListener {
		public void hanCambiadoValores(List<Boolean> lista);
	}

	public static View getComponente(TypeParamBasic typeParamBasic , SelectedListener selectedListener)
	{
		View v = typeParamBasic.getmInflater().inflate(R.layout.componente_checkbox, null);

		//Ajustamos al tamaño correspondiente
		ComponenteInterfaz componenteInterfaz = typeParamBasic.getComponenteInterfaz();

		// Same sizing rule as ComunesComponentView.initLinearLayoutGeneral: MATCH_PARENT on each
		// axis whose expand flag is set, else WRAP_CONTENT, with getNumeroExpansion as the weight.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
				componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
				componenteInterfaz.getNumeroExpansion());

		v.setLayoutParams(params);
		// Tagged with its ComponenteInterfaz, so the settings can be read back from the view.
		v.setTag(typeParamBasic.getComponenteInterfaz());

		init(typeParamBasic, v,selectedListener);

		return v;
	}

	public static void init(final TypeParamBasic typeParamBasic , View v, SelectedListener selectedListener)
	{
		//Titulo
		final TextView tTituloComponente=(TextView) v.findViewById(R.id.tTituloComponente);
		// Same rule as ComunesComponentView.initTitulo: " *" is added for required fields, and a
		// null or empty title hides the label.
		if(typeParamBasic.getComponenteInterfaz().getTitulo()!=null && typeParamBasic.getComponenteInterfaz().getTitulo().length()>0)
		{
			String obligatorio ="";
			if(typeParamBasic.getComponenteInterfaz().isObligatorio()){
				obligatorio =" *";
			}

			tTituloComponente.setText(typeParamBasic.getComponenteInterfaz().getTitulo() + obligatorio);
			tTituloComponente.setVisibility(View.VISIBLE);
		}else{
			tTituloComponente.setVisibility(View.GONE);
		}

		//Add the adapter to the grid view
		ExpandableHeightGridView listview = (ExpandableHeightGridView) v.findViewById(R.id.gridView1);
		listview.setExpanded(true);//para el uso en el scrollview (impedimos el scroll del gridview)

		// Without a configured column count, the grid keeps the count from its layout.
		if(typeParamBasic.getComponenteInterfaz().getNumColumnas()!=null) {
			listview.setNumColumns(typeParamBasic.getComponenteInterfaz().getNumColumnas());
		}

		boolean mostrarCentrado=false;
		// Centering is turned on only for exactly Gravity.CENTER. Other values, such as
		// CENTER_HORIZONTAL, leave it off.
		if(typeParamBasic.getComponenteInterfaz().getAlineacion()!=null && typeParamBasic.getComponenteInterfaz().getAlineacion()== Gravity.CENTER){
			mostrarCentrado=true;
		}

		GridViewCheckboxAdapter listViewCheckboxAdapter=new GridViewCheckboxAdapter(typeParamBasic.getContext(), typeParamBasic.getComponenteInterfaz().getCheckboxItems(), selectedListener,mostrarCentrado);
		listview.setAdapter(listViewCheckboxAdapter);
		//Si no es editable lo bloqueamos
		if(!typeParamBasic.getComponenteInterfaz().isEditable()) {
			// When read-only, both the grid and the whole component are disabled and made
			// non-focusable and non-clickable. The editable branch sets these flags only on the
			// grid.
			listview.setEnabled(false);
			listview.setFocusable(false);
			listview.setClickable(false);

			v.setEnabled(false);
			v.setFocusable(false);
			v.setClickable(false);
		}else{
			listview.setEnabled(true);
			listview.setFocusable(true);
			listview.setClickable(true);
		}

		if(!typeParamBasic.getComponenteInterfaz().isVisible()) {
			v.setVisibility(View.GONE);
		}else{
			v.setVisibility(View.VISIBLE);
		}

		// validateTypeCheckbox returns true in every case, so editable components get
		// button_selector_editable_ok and read-only ones get drawable_no_editable_y_relleno.
		if(typeParamBasic.getComponenteInterfaz().isEditable()){
			if(validateTypeCheckbox()) {
				v.setBackgroundResource(R.drawable.button_selector_editable_ok);
			}else{
				v.setBackgroundResource(R.drawable.button_selector_editable);
			}
		}else{
			if(validateTypeCheckbox()) {
				v.setBackgroundResource(ComunesComponentView.drawable_no_editable_y_relleno);
			}else{
				v.setBackgroundResource(R.drawable.button_selector_no_editable);
			}
		}
	}

	public static boolean validateTypeCheckbox() {
		return true;
	}

}
