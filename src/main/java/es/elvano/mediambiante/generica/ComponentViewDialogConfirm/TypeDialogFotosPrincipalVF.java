/*
 * Builds a display-only grid of photos from a RespuestaFotosTodoPrincipalVF the caller already
 * holds, without loading anything. getComponente inflates and sizes the view from the
 * ComponenteInterfaz, tags it with it and calls init. init sets the title, shows an empty message
 * when there are no photos and fills a grid adapter from the response's row items.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Adapter.GridViewSpinnerSeleccionadosDialogAdapter;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class TypeDialogFotosPrincipalVF {

    public static View getComponente(TypeParamBasic typeParamBasic, RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipal) {
        View componenteCompleto = typeParamBasic.getmInflater().inflate(R.layout.componente_dialog_fotos_principal_vf, null);
        ComponenteInterfaz componenteInterfaz = typeParamBasic.getComponenteInterfaz();
        componenteCompleto.setLayoutParams(new LinearLayout.LayoutParams(componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.getNumeroExpansion().floatValue()));
        componenteCompleto.setTag(typeParamBasic.getComponenteInterfaz());
        init(typeParamBasic, componenteCompleto, respuestaFotosTodoPrincipal);
        return componenteCompleto;
    }

    public static void init(TypeParamBasic typeParamBasic, View componenteCompleto, RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipal) {

        TextView titulo = componenteCompleto.findViewById(R.id.tTituloComponente);
        // A null title leaves the layout text unchanged.
        if (typeParamBasic.getComponenteInterfaz().getTitulo() != null)
            titulo.setText(typeParamBasic.getComponenteInterfaz().getTitulo());

        final TextView noElementos = componenteCompleto.findViewById(R.id.noElementos);
        // The empty message shows when the response is null, when its photo list is null or when
        // the list is empty, for example a list of 0 photos.
        if ((respuestaFotosTodoPrincipal != null) && (respuestaFotosTodoPrincipal.getFotos() != null) && (respuestaFotosTodoPrincipal.getFotos().size() > 0)) {
            noElementos.setVisibility(View.GONE);
        } else {
            noElementos.setVisibility(View.VISIBLE);
        }

        final ExpandableHeightGridView gridView = componenteCompleto.findViewById(R.id.gridView1);
        gridView.setExpanded(true);


        // Each row item maps to a list holding one default RowItemExtras; because this is a
        // HashMap, rows keep no set order and items equal by equals and hashCode merge into one
        // entry.
        Map<RowItem, LinkedList<RowItemExtras>> items = new HashMap<>();
        // With a null response or a null photo list the map stays empty and the grid gets no rows.
        if (respuestaFotosTodoPrincipal != null && respuestaFotosTodoPrincipal.getFotos() != null) {
            for (RowItem rowItem : respuestaFotosTodoPrincipal.getFotosRowItem()) {
                LinkedList<RowItemExtras> listRowItemExtras = new LinkedList<>();
                listRowItemExtras.add(new RowItemExtras());
                items.put(rowItem, listRowItemExtras);
            }
        }
        // The row-tap callback does nothing, and the quantity flag comes from isSolicitarCantidad.
        GridViewSpinnerSeleccionadosDialogAdapter customGridAdapter = new GridViewSpinnerSeleccionadosDialogAdapter(typeParamBasic.getContext(), items, new GridViewSpinnerSeleccionadosDialogAdapter.ElementosListener() {
            @Override
            public void elementoPulsado(RowItem rowItemPulsado) {

            }
        }, false,typeParamBasic.getComponenteInterfaz().isSolicitarCantidad(), true);
        gridView.setAdapter(customGridAdapter);
        // Grid and container are disabled and unclickable, so the photos can only be viewed.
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
