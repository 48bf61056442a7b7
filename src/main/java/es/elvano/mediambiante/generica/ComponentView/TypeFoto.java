/*
 * Builds a photo or video attachment field for a generated form: a preview image, a title and a
 * row of small action icons. Tapping the preview, or the photo and video callbacks from
 * Utils.setImageOrVideo, calls lanzaPantallaGetFotoVideo. That method may first show a list of
 * selection types, then hands the component id, the associated id and the activity-result listener
 * to LanzadorPantallas. Launch options come from the component's center icon, and the private
 * helpers supply fixed defaults when there is none. Removing an attachment only reports a null url
 * through ChangeListener. The background shows whether a url is present.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class TypeFoto {
	public static final int ACCION_ELIMINAR_PREVIEW = 6;

	/**
	 * Receives the attachment's new url, or null when it has been removed.
	 */
	public interface ChangeListener {
		public abstract void onChange(String valor,ComponenteInterfaz componenteInterfaz);
	}

	/**
	 * These four flags return true with no condition.
	 */
	public static boolean isBotonAdjuntoCamaraFoto() {
		return true;
	}
	public static boolean isBotonAdjuntoCamaraVideo() {
		return true;
	}
	public static boolean isBotonAdjuntoGaleria() {
		return true;
	}

	public static boolean isBotonAdjuntoEliminar() {
		return true;
	}

	/**
	 * Inflated without a parent, so layout params are set explicitly. The tag here is the caller's
	 * objetoAsociado, and lanzaAccionOk is passed through to init.
	 */
	public static View getComponenteFoto(LayoutInflater inflater, final Activity context , final String url, final ComponenteInterfaz componenteInterfaz, final Object objetoAsociado, final int Component_ID, final TypeFoto.ChangeListener changeListener, final int lanzaAccionOk, final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult){
		View convertView = inflater.inflate(R.layout.componente_foto, null);
		// Le asigno el ancho necesario a mi converView para que se expanda en el fomulario y ocupe el espacio necesario
		convertView.setLayoutParams(new LinearLayout.LayoutParams(componenteInterfaz.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
				componenteInterfaz.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT, componenteInterfaz.getNumeroExpansion()));
		convertView.setTag(objetoAsociado);
		init(inflater, convertView, context, url,componenteInterfaz,Component_ID,changeListener,lanzaAccionOk,listenerStartActivityForResult);
		return convertView;
	}

	/**
	 * Fills an inflated componente_foto view. url may be null, which leads to the placeholder
	 * image and the "empty" background.
	 */
	public static void init(final LayoutInflater inflater, final View view, final Activity context, final String url, final ComponenteInterfaz componenteInterfaz, final int Component_ID, final TypeFoto.ChangeListener changeListener, final int lanzaAccionOk, final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult) {
		TextView tFoto = (TextView) view.findViewById(R.id.tFoto);
		if (componenteInterfaz.getTitulo()!=null && componenteInterfaz.getTitulo().length() > 0) {
			tFoto.setVisibility(View.VISIBLE);
			String asterisco="";
			if(componenteInterfaz.isObligatorio()) asterisco=" *";
			tFoto.setText(componenteInterfaz.getTitulo()+asterisco);
		} else {
			tFoto.setVisibility(View.GONE);
		}

		// The play overlay starts hidden. setImageOrVideo receives this same view on the next
		// call.
		ImageView imageViewCircle = (ImageView) view.findViewById(R.id.imageViewCirclePlayVideo);
		imageViewCircle.setVisibility(View.GONE);
		final ImageView imageViewPreview = (ImageView) view.findViewById(R.id.imageViewPreview);
		imageViewPreview.setVisibility(View.VISIBLE);
		// A tap on the preview uses the center icon's accion (1 when there is no icon). The
		// callbacks below pass lanzaAccionOk instead.
		imageViewPreview.setOnClickListener(new View.OnClickListener() { //boton camara
			@Override
			public void onClick(View v) {
				TypeFoto.lanzaPantallaGetFotoVideo(context, url, isAdmiteFotoPreview(componenteInterfaz),isAdmiteVideoPreview(componenteInterfaz), isAccionPreview(componenteInterfaz), isVueltaAutomaticaPreview(componenteInterfaz), TypeFoto.isMultipleSelection(componenteInterfaz),Component_ID,getIdAsociado(componenteInterfaz), TypeFoto.getTiposSeleccionarPreview(componenteInterfaz), listenerStartActivityForResult);
			}
		});
		boolean result = Utils.setImageOrVideo(imageViewPreview, (ImageView) view.findViewById(R.id.imageViewCirclePlayVideo), url, false, new FormFragment.ChageListener() {
			@Override
			public void onChangePhoto() {
				TypeFoto.lanzaPantallaGetFotoVideo(context, url, isAdmiteFotoPreview(componenteInterfaz),isAdmiteVideoPreview(componenteInterfaz), lanzaAccionOk, isVueltaAutomaticaPreview(componenteInterfaz), TypeFoto.isMultipleSelection(componenteInterfaz),Component_ID,getIdAsociado(componenteInterfaz), TypeFoto.getTiposSeleccionarPreview(componenteInterfaz), listenerStartActivityForResult);
			}

			@Override
			public void onChangeVideo() {
				TypeFoto.lanzaPantallaGetFotoVideo(context, url, isAdmiteFotoPreview(componenteInterfaz),isAdmiteVideoPreview(componenteInterfaz), lanzaAccionOk, isVueltaAutomaticaPreview(componenteInterfaz), TypeFoto.isMultipleSelection(componenteInterfaz),Component_ID,getIdAsociado(componenteInterfaz), TypeFoto.getTiposSeleccionarPreview(componenteInterfaz), listenerStartActivityForResult);
			}

			@Override
			public void eliminar() {

			}
		});
		// false from setImageOrVideo means no url image was set, so a placeholder is used: the
		// center icon's image, with the camera mipmap as its fallback.
		if(!result){
			// With no icon center, the default camera image is shown.
			if (componenteInterfaz.getIconCenter() != null)
				Utils.setImageFromFileOrDefault(context,imageViewPreview, componenteInterfaz.getIconCenter().getIcon(),R.mipmap.ic_diafragma_camara,false);
			else
				imageViewPreview.setImageResource(R.mipmap.ic_diafragma_camara);
		}

		LinearLayout tfcc_conContenedor_iconos = (LinearLayout) view.findViewById(R.id.iconos);
		// The icon row is cleared first, so running init again on the same view does not duplicate
		// icons.
		tfcc_conContenedor_iconos.removeAllViews();
		//Crea controles de botones de acción a mostrar
		if (componenteInterfaz.getFilaIconos() != null) {
			// Each icon receives the whole field view, the url and the listeners, so its action
			// can target this component.
			for(MiIconoFoto miIcono : componenteInterfaz.getFilaIconos()){
				View smallIcon = TypeIconSmallFoto.getComponenteIconSmallFoto(inflater, context, miIcono, url,Component_ID, componenteInterfaz,view, changeListener,lanzaAccionOk,listenerStartActivityForResult);
				tfcc_conContenedor_iconos.addView(smallIcon);
			}
		}
		// The background is picked from four pairs: bottom-left line or not, times editable or
		// not. The "ok" or filled variant is used when url is non-null; for example, editable,
		// with the line and a null url gives button_selector_editable.
		if(componenteInterfaz.isMostrarFondoLineaAbajoEIzq()) {
			if (componenteInterfaz.isEditable())
			{
				View linearLayoutGeneral = view.findViewById(R.id.linearGeneral);
				linearLayoutGeneral.setBackgroundResource(validateFoto(url) ? R.drawable.button_selector_editable_ok : R.drawable.button_selector_editable);
			} else
			{
				View linearLayoutGeneral = view.findViewById(R.id.linearGeneral);
				linearLayoutGeneral.setBackgroundResource(validateFoto(url) ? ComunesComponentView.drawable_no_editable_y_relleno : R.drawable.button_selector_no_editable);
			}
		}else{
			if (componenteInterfaz.isEditable())
			{
				View linearLayoutGeneral = view.findViewById(R.id.linearGeneral);
				linearLayoutGeneral.setBackgroundResource(validateFoto(url) ? R.drawable.button_selector_editable_ok_sin_linea : R.drawable.button_selector_editable_sin_linea);
			} else
			{
				View linearLayoutGeneral = view.findViewById(R.id.linearGeneral);
				linearLayoutGeneral.setBackgroundResource(validateFoto(url) ? ComunesComponentView.drawable_no_editable_y_relleno_sin_linea : R.drawable.button_selector_no_editable_sin_linea);
			}
		}
	}

	/**
	 * Removal only reports a null url to the listener; nothing in this class redraws the view.
	 */
	public static void actionBotonAdjuntoEliminar(LayoutInflater inflater, View convertViewGeneral, Activity context, final ComponenteInterfaz componenteInterfaz, int Component_ID, final TypeFoto.ChangeListener changeListener,int lanzaAccionOk) {
		final String url=null;
		refrescaUrlFoto(inflater, convertViewGeneral,context,url,componenteInterfaz,Component_ID,changeListener,lanzaAccionOk);
	}

	private static void refrescaUrlFoto(final LayoutInflater inflater, final View convertViewGeneral, Activity context, final String url, final ComponenteInterfaz componenteInterfaz, int Component_ID, final TypeFoto.ChangeListener changeListener,int lanzaAccionOk) {
		// Only url and componenteInterfaz reach the listener.
		changeListener.onChange(url, componenteInterfaz);
	}

	/**
	 * With a non-empty tiposSeleccionar, a list dialog of their titles is shown. The chosen row's
	 * getObjetoAsociadoString and title are forwarded; for example, with two types, tapping the
	 * second passes item 1's values. Otherwise both are passed as null and the screen opens at
	 * once.
	 */
	public static void lanzaPantallaGetFotoVideo(final Activity context,final String url, final Boolean admiteFoto, final Boolean admiteVideo, final int lanzaAccion, final boolean vueltaAutomatica, final Boolean multiSelection, final int Component_ID, final int idAsociado, final LinkedList<RowItem> tiposSeleccionar, final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult){
		if(tiposSeleccionar!=null && tiposSeleccionar.size()>0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			String[] textos = new String[tiposSeleccionar.size()];
			for(int i_lista = 0; i_lista< tiposSeleccionar.size(); i_lista++){
				textos[i_lista] = tiposSeleccionar.get(i_lista).getTitle();
			}
			builder.setItems(textos, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int opcion) {
					// The list is dismissed before the screen is launched.
					dialog.dismiss();
					String changeListenerUniqueId = tiposSeleccionar.get(opcion).getObjetoAsociadoString();
					String titleSeleccionar = tiposSeleccionar.get(opcion).getTitle();
					LanzadorPantallas.pantallaGetFotoVideo(context,url,admiteFoto,admiteVideo,lanzaAccion, vueltaAutomatica,multiSelection,Component_ID,idAsociado,changeListenerUniqueId, titleSeleccionar, listenerStartActivityForResult);

				}
			});
			builder.show();
		}else{
			LanzadorPantallas.pantallaGetFotoVideo(context,url,admiteFoto,admiteVideo,lanzaAccion, vueltaAutomatica,multiSelection,Component_ID,idAsociado,null, null, listenerStartActivityForResult);
		}
	}

	/**
	 * null when there is no center icon, so lanzaPantallaGetFotoVideo skips the selection list.
	 */
	private static LinkedList<RowItem> getTiposSeleccionarPreview(ComponenteInterfaz componenteInterfaz) {
		LinkedList<RowItem> result=null;
		if(componenteInterfaz!=null && componenteInterfaz.getIconCenter()!=null)
			result=componenteInterfaz.getIconCenter().getTiposSeleccionar();
		return result;
	}

	/**
	 * Like the other preview helpers, this defaults to true when the component or its center icon
	 * is null.
	 */
	private static boolean isAdmiteFotoPreview(ComponenteInterfaz componenteInterfaz) {
		boolean result=true;
		if(componenteInterfaz!=null && componenteInterfaz.getIconCenter()!=null)
			result= componenteInterfaz.getIconCenter().isAdmiteFoto();
		return result;
	}

	private static boolean isAdmiteVideoPreview(ComponenteInterfaz componenteInterfaz) {
		boolean result=true;
		if(componenteInterfaz!=null && componenteInterfaz.getIconCenter()!=null)
			result= componenteInterfaz.getIconCenter().isAdmiteVideo();
		return result;
	}

	private static boolean isVueltaAutomaticaPreview(ComponenteInterfaz componenteInterfaz) {
		boolean result=true;
		if(componenteInterfaz!=null && componenteInterfaz.getIconCenter()!=null)
			result= componenteInterfaz.getIconCenter().isVueltaAutomatica();
		return result;
	}

	/**
	 * Returns the center icon's accion, or 1 when there is no icon.
	 */
	private static int isAccionPreview(ComponenteInterfaz componenteInterfaz) {
		int result=1;
		if(componenteInterfaz!=null && componenteInterfaz.getIconCenter()!=null)
			result= componenteInterfaz.getIconCenter().getAccion();
		return result;
	}
	/**
	 * Uses the component's own id, or 0 for a null component. It is passed as idAsociado, separate
	 * from Component_ID.
	 */
	private static int getIdAsociado(ComponenteInterfaz componenteInterfaz) {
		int result=0;
		if(componenteInterfaz!=null )
			result= componenteInterfaz.getIdComponente();
		return result;
	}

	private static boolean isMultipleSelection(ComponenteInterfaz componenteInterfaz) {
		boolean result=true;
		if(componenteInterfaz!=null && componenteInterfaz.getIconCenter()!=null)
			result= componenteInterfaz.getIconCenter().isMultiSelection();
		return result;
	}

	/**
	 * Only a null check, so an empty string counts as having an attachment.
	 */
	private static boolean validateFoto(String value){
		return value != null ? true : false;
	}
}
