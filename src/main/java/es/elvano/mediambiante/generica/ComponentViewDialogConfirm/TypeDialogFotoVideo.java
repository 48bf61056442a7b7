/*
 * Builds one full-width dialog row that shows a photo or video preview under an optional title.
 * getComponente sets WRAP_CONTENT height with an equal margin on all sides, tags the view with the
 * ComponenteInterfaz and calls init to fill it.
 */
package es.elvano.mediambiante.generica.ComponentViewDialogConfirm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.TypeParamBasic;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class TypeDialogFotoVideo {

    public static View getComponente(TypeParamBasic typeParamBasic, String titulo, String nombreCompletoFoto) {
        View componenteCompleto = typeParamBasic.getmInflater().inflate(R.layout.componente_dialog_foto_video, null);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The value 1 passed through Utils.convertDpToPixel gives the margin used on all four
        // sides.
        int marginDialog = Utils.convertDpToPixel(typeParamBasic.getContext(), 1);

        params.setMargins(marginDialog, marginDialog, marginDialog, marginDialog);
        componenteCompleto.setLayoutParams(params);
        componenteCompleto.setTag(typeParamBasic.getComponenteInterfaz());
        init(typeParamBasic, componenteCompleto, titulo, nombreCompletoFoto);

        return componenteCompleto;
    }

    private static void init(TypeParamBasic typeParamBasic, View componenteCompleto, String titulo, String nombreCompletoFoto) {

        TextView titu=componenteCompleto.findViewById(R.id.ttitulo);
        // A null title keeps the layout's text.
        if(titulo != null)
            titu.setText(titulo);

        // The preview is disabled before Utils.setImageOrVideo gets it, along with the play-icon
        // view and the file name.
        componenteCompleto.findViewById(R.id.imageViewPreview).setEnabled(false);
        Utils.setImageOrVideo((ImageView) componenteCompleto.findViewById(R.id.imageViewPreview),(ImageView) componenteCompleto.findViewById(R.id.imageViewCirclePlayVideo),nombreCompletoFoto,false,null);

    }

}
