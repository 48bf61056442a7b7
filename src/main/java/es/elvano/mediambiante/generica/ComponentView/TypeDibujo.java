/*
 * Builds and refreshes a form field for capturing a drawing. getComponenteFoto inflates and sizes
 * the layout, then hands it to init, which sets the title, the preview, the draw button and the
 * background, and can run again on the same view to refresh it. The preview and button open the
 * drawing screen through LanzadorPantallas; the button first asks for data-protection consent when
 * the component's drawing parameters request it. A removal is reported through ChangeListener as a
 * null url, and the frame background reflects editability and whether a url is present.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.param.ParamCompInterfazDibujo;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

public class TypeDibujo {

    /**
     * Inflates the drawing layout with no parent and sizes it from the component's expand flags
     * and weight (MATCH_PARENT when expanding, else WRAP_CONTENT). It tags the view with
     * view_en_nuevo_formulario so the caller can find it later, then fills it through init.
     */
    public static View getComponenteFoto(LayoutInflater mInflater, Activity context, String urlFoto, ComponenteInterfaz componenteInterfaz, final Object view_en_nuevo_formulario, final int index_to_update, final ChangeListener onChangeUrlListener, final int id_resource_visibilidad, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult){
        View view =  mInflater.inflate(R.layout.componente_dibujo, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                componenteInterfaz.getNumeroExpansion().floatValue()));
        view.setTag(view_en_nuevo_formulario);
        init(mInflater, view, context, urlFoto, componenteInterfaz, index_to_update, onChangeUrlListener, id_resource_visibilidad, listenerStartActivityForResult);
        return view;
    }

    /**
     * Fills an already inflated drawing view. Each widget's visibility and listener is set
     * explicitly, so calling it again on the same view with a new url redraws it.
     */
    public static void init(final LayoutInflater mInflater, final View view, final Activity context, final String strUrl, final ComponenteInterfaz componenteInterfaz, final int index_to_update, final ChangeListener onChangeUrlListener, final int id_resource_visibilidad, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult){
        //Titulo
        TextView tFoto = (TextView) view.findViewById(R.id.tFoto);
        // The title shows only when non-null and non-empty; a mandatory component gets " *"
        // appended, e.g. "Firma" becomes "Firma *".
        if(componenteInterfaz.getTitulo()!=null&&componenteInterfaz.getTitulo().length()>0){
            tFoto.setVisibility(View.VISIBLE);
            String extraTitulo = "";
            if(componenteInterfaz.isObligatorio()) extraTitulo = " *";
            tFoto.setText(componenteInterfaz.getTitulo() + extraTitulo);
        }else{
            tFoto.setVisibility(View.GONE);
        }

        //Imagenes
        ImageView imageViewCirclePlayVideo = (ImageView) view.findViewById(R.id.imageViewCirclePlayVideo);
        // The play overlay starts hidden and the preview visible; Utils.setImageOrVideo below
        // settles their final state from the url.
        imageViewCirclePlayVideo.setVisibility(View.GONE);
        final ImageView imageViewPreview = (ImageView) view.findViewById(R.id.imageViewPreview);
        imageViewPreview.setVisibility(View.VISIBLE);
        // Tapping the preview opens the drawing screen directly, without the data-protection
        // dialog the button can show.
        imageViewPreview.setOnClickListener((View.OnClickListener) v -> lanzaPantallaGetDibujo(context, index_to_update, getIdAsociado( componenteInterfaz), listenerStartActivityForResult, componenteInterfaz.getParametrosDibujo()));

        //Botonera
        final Button button = (Button) view.findViewById(R.id.bDibujar);
        button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // With showDataProtectionInformation set, the user must accept the dialog before
                // the drawing screen opens; a null parameter object skips the dialog.
                if (componenteInterfaz.getParametrosDibujo() != null && componenteInterfaz.getParametrosDibujo().showDataProtectionInformation) {
                    showDialogDataProtection(context, index_to_update, getIdAsociado(componenteInterfaz), listenerStartActivityForResult, componenteInterfaz.getParametrosDibujo());
                } else {
                    lanzaPantallaGetDibujo(context, index_to_update, getIdAsociado(componenteInterfaz), listenerStartActivityForResult, componenteInterfaz.getParametrosDibujo());
                }
			}
		});

        // Custom button text applies only when present and non-empty; otherwise the layout's own
        // text stays.
        if(componenteInterfaz.getParametrosDibujo() != null && componenteInterfaz.getParametrosDibujo().textoBotonPulseParaDibujar!=null && componenteInterfaz.getParametrosDibujo().textoBotonPulseParaDibujar.length() > 0){
            button.setText(componenteInterfaz.getParametrosDibujo().textoBotonPulseParaDibujar);
        }

        // The listener sends photo and video change requests to the drawing screen and a delete to
        // onChange with a null url. When the call returns true, both previews are hidden and the
        // draw button is shown; when false, the button is hidden and the preview is left as Utils
        // set it.
        if(Utils.setImageOrVideo(imageViewPreview, imageViewCirclePlayVideo, strUrl, true, new FormFragment.ChageListener() {
            @Override
            public void onChangePhoto() {
                lanzaPantallaGetDibujo(context, index_to_update, getIdAsociado(componenteInterfaz), listenerStartActivityForResult, componenteInterfaz.getParametrosDibujo());
            }

            @Override
            public void onChangeVideo() {
                lanzaPantallaGetDibujo(context, index_to_update, getIdAsociado(componenteInterfaz), listenerStartActivityForResult, componenteInterfaz.getParametrosDibujo());

            }

            @Override
            public void eliminar() {
                onChangeUrlListener.onChange(null, componenteInterfaz);

            }
        })){
			imageViewPreview.setVisibility(View.GONE);
			imageViewCirclePlayVideo.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }else{
            button.setVisibility(View.GONE);
        }

        //Iconos
        LinearLayout iconos = (LinearLayout) view.findViewById(R.id.iconos);
        // Clears any icons left from an earlier init on the same view.
        iconos.removeAllViews();
        view.setVisibility(View.VISIBLE);
        // Visibility is reset to VISIBLE first so that a refresh can show a view hidden earlier.
        if(!componenteInterfaz.isVisible()){
            view.setVisibility(View.GONE);
        }
        // The frame background encodes editability and whether a url is set; validateFoto counts
        // any non-null url as filled.
        if(componenteInterfaz.isEditable()){
            View linearGeneral = view.findViewById(R.id.linearGeneral);
            linearGeneral.setBackgroundResource(validateFoto(strUrl)?R.drawable.button_selector_editable_ok:R.drawable.button_selector_editable);
        }else{
            View linearGeneral = view.findViewById(R.id.linearGeneral);
            linearGeneral.setBackgroundResource(validateFoto(strUrl)?ComunesComponentView.drawable_no_editable_y_relleno:R.drawable.button_selector_no_editable);
        }

    }

    /**
     * Reports removal by passing a null url through refrescaUrlFoto to onChangeUrlListener; the
     * view itself is not touched here.
     */
    public static void actionBotonAdjuntoEliminar(LayoutInflater mInflater, View view, Activity context, ComponenteInterfaz componenteInterfaz, int index_to_update, ChangeListener onChangeUrlListener, int id_resource_visibilidad) {
        refrescaUrlFoto(mInflater, view, context, null, componenteInterfaz, index_to_update, onChangeUrlListener, id_resource_visibilidad);
    }

    private static void refrescaUrlFoto(LayoutInflater mInflater, View view, Activity context, String strUrl, ComponenteInterfaz componenteInterfaz, int index_to_update, ChangeListener onChangeUrlListener, int id_resource_visibilidad) {
        onChangeUrlListener.onChange(strUrl, componenteInterfaz);
    }

    public static void lanzaPantallaGetDibujo(Activity context, final int index_to_update, int idAsociado, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult, ParamCompInterfazDibujo paramCompInterfazDibujo){
        LanzadorPantallas.pantallaGetDibujo(context, index_to_update, idAsociado, listenerStartActivityForResult, paramCompInterfazDibujo);
    }

    /**
     * A null component yields id 0 instead of throwing.
     */
    private static int getIdAsociado(ComponenteInterfaz componenteInterfaz) {
        return componenteInterfaz != null ? componenteInterfaz.getIdComponente() : 0;
    }

    public static interface ChangeListener{
        /***
         * Devuelve el fileName guardado en la BD. Si la url es null quitamos el fichero
         * @param strUrl filename con el que se ha guardado el fichero en la base de datos.
         * @param componenteInterfaz interfaz asociada
         */
        public void onChange(String strUrl, ComponenteInterfaz componenteInterfaz);
    }

    /**
     * The message is an HTML string resource with the GDPR entity substituted in. Accept opens the
     * drawing screen with the same arguments; Cancel only dismisses.
     */
    private static void showDialogDataProtection(Activity activity, final int indexToUpdate, final int idAsociado, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult, ParamCompInterfazDibujo paramCompInterfazDibujo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.protection_data_title);
        // The chained setCancelable(false) below runs later and takes effect, so the back key does
        // not close the dialog.
        builder.setCancelable(true);

        builder.setMessage(Html.fromHtml(activity.getString(R.string.protection_data_message, getGdprEntity(activity))))
                .setCancelable(false)
                .setPositiveButton(R.string.android_aceptar, (dialog, which) -> lanzaPantallaGetDibujo(activity, indexToUpdate, idAsociado, listenerStartActivityForResult, paramCompInterfazDibujo))
                .setNegativeButton(R.string.android_cancelar, (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reads the entity name from the DFDVAR store and makes sure it ends with a period: "Entity"
     * becomes "Entity." and "Entity." is kept. A null or empty value falls back to the default
     * string resource.
     */
    private static String getGdprEntity(Activity activity) {
        String gdprEntityFromFile = Database.getDFDVAR(ConstantesDfdvar.APPV2_ENTIDAD_GDPR, activity);
        if (gdprEntityFromFile != null && !gdprEntityFromFile.isEmpty()) {
            if (!gdprEntityFromFile.endsWith(".")) {
                gdprEntityFromFile += ".";
            }
            return gdprEntityFromFile;
        } else {
            return  activity.getString(R.string.protection_data_entity_default);
        }
    }

    public static final int ACCION_ELIMINAR_PREVIEW = 6;

    private static boolean validateFoto(String strUrl){
        if(strUrl == null){
            return false;
        }else{
            return true;
        }
    }
}
