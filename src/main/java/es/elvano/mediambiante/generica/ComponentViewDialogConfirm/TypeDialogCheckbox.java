/*
 * Builds a display-only checkbox grid for a confirmation dialog from a TypeParamBasic.
 * getComponente inflates the layout, sizes it from the ComponenteInterfaz, tags the view with it
 * and calls init. init sets the title, fills the grid with the interface's checkbox items and
 * disables both the grid and the container, so nothing can be changed.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.Adapter.GridViewCheckboxDialogAdapter;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.List;

public class TypeDialogCheckbox {
    public interface SelectedListener{
        void hanCambiadoValores(List<Boolean> seleccionados);
    }

    /**
     * Always reports valid; no value is checked.
     */
    public static boolean validateTypeCheckbox(){
        return true;
    }

    public static View getComponente(TypeParamBasic typeParamBasic) {
        View componenteCompleto = typeParamBasic.getmInflater().inflate(R.layout.componente_dialog_checkbox, null);
        ComponenteInterfaz componenteInterfaz = typeParamBasic.getComponenteInterfaz();
        // Width and height are MATCH_PARENT when the matching expand flag is set, else
        // WRAP_CONTENT; the weight comes from getNumeroExpansion, which must not be null or
        // floatValue throws.
        componenteCompleto.setLayoutParams(new LinearLayout.LayoutParams(componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.getNumeroExpansion().floatValue()));
        // The tag lets callers get the component definition back from the view.
        componenteCompleto.setTag(typeParamBasic.getComponenteInterfaz());
        init(typeParamBasic, componenteCompleto);
        return componenteCompleto;

    }

    public static void init(TypeParamBasic typeParamBasic, View componenteCompleto) {

        TextView titulo=componenteCompleto.findViewById(R.id.tTituloComponente);
        // A null title leaves the layout's text as it is.
        if(typeParamBasic.getComponenteInterfaz().getTitulo() != null)
            titulo.setText(typeParamBasic.getComponenteInterfaz().getTitulo());

        final ExpandableHeightGridView gridView = componenteCompleto.findViewById(R.id.gridView1);
        gridView.setExpanded(true);

        GridViewCheckboxDialogAdapter customGridAdapter = new GridViewCheckboxDialogAdapter(typeParamBasic.getContext(), typeParamBasic.getComponenteInterfaz().getCheckboxItems());
        gridView.setAdapter(customGridAdapter);
        // Grid and container are disabled, unfocusable and unclickable, so the checkboxes only
        // display their state.
        gridView.setEnabled(false);
        gridView.setFocusable(false);
        gridView.setClickable(false);
        componenteCompleto.setEnabled(false);
        componenteCompleto.setFocusable(false);
        componenteCompleto.setClickable(false);

        //SI NO ES VISIBLE LO OCULTAMOS
        componenteCompleto.setVisibility(typeParamBasic.getComponenteInterfaz().isVisible() ? View.VISIBLE : View.GONE);

    }


}
