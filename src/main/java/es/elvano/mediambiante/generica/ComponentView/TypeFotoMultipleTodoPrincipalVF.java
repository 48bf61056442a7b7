/*
 * Builds an Android form component that shows a title, a row of small icons and a grid of attached
 * media taken from a RespuestaFotosTodoPrincipalVF. getComponenteFoto inflates and sizes the
 * layout, then init fills it in. Tapping a grid item opens a video dialog, a removal confirmation
 * for PDFs, or a resized image dialog. Removals go through a local ChangeListener, which drops the
 * item from the grid's list, refreshes the adapter and then tells the caller's listener. The
 * background shows whether the component is editable and whether it held at least one item when
 * init ran. Video dialogs share the static bVideoIsBeingTouched flag to debounce taps.
 */
package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.Utils.Utils;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.AdapterDialogGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaFotosTodoPrincipalVF;
import es.elvano.mediambiante.generica.ClasesModel.RowItemExtras;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamDialogGridView;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

public class TypeFotoMultipleTodoPrincipalVF {




	public static View getComponenteFoto(LayoutInflater inflater, final Activity context, ComponenteInterfaz item, Object tag, int modo, final ChangeListener changeListenerParam, int mode, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult, RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipalVF)
	{
		View res = inflater.inflate(R.layout.componente_foto_multiple_todo_principal_vf, null);
		// Width and height each become MATCH_PARENT when the item's expand flag is set and
		// WRAP_CONTENT otherwise. The layout weight comes from getNumeroExpansion.
		res.setLayoutParams(new LinearLayout.LayoutParams(item.isExpandirElementoAncho()? LinearLayout.LayoutParams.MATCH_PARENT: LinearLayout.LayoutParams.WRAP_CONTENT, item.isExpandirElementoAlto()? LinearLayout.LayoutParams.MATCH_PARENT: LinearLayout.LayoutParams.WRAP_CONTENT, item.getNumeroExpansion().floatValue()));
		res.setTag(tag);

		// The item's own mandatory, title, editable and visible flags are passed next to the item
		// itself. Both modo and mode are forwarded unchanged.
		init(res, context,item.isObligatorio(),item.getTitulo(), item.isEditable(),item.isVisible(),respuestaFotosTodoPrincipalVF ,item, inflater, modo, changeListenerParam,mode,listenerStartActivityForResult);
		return res;
	}

	public static void init(final View v, final Activity context, boolean obligatorio,String titulo,final boolean editable,boolean visible,RespuestaFotosTodoPrincipalVF respuestaFotosTodoPrincipalVF,ComponenteInterfaz item,  LayoutInflater inflater, int modo,final ChangeListener changeListenerParam, int mode, LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult)
	{


		//Pintando los iconos
		LinearLayout iconos = (LinearLayout) v.findViewById(R.id.iconos);
		// Clearing first keeps a repeated init on the same view from adding the icons twice.
		iconos.removeAllViews();
		if (item.getFilaIconos() != null)
			for(MiIconoFoto icono: item.getFilaIconos()) {

				/**Pintando iconos**/
				iconos.addView(TypeIconSmallFoto.getComponenteIconSmallFoto(inflater,context,icono, null, modo, item,v, new TypeFoto.ChangeListener() {
					@Override
					public void onChange(String valor, ComponenteInterfaz nuevoItem)
					{
						Toast.makeText(context, " TypeFotoMultipleTodoPrincipalVF init onChange", Toast.LENGTH_LONG).show();
					}
				},mode,listenerStartActivityForResult));

			}

		/**Pintando componente**/
		//Obteniendo lista de fotos.
		final LinkedList<RowItem> fotos = new LinkedList<>();
		// A null response leaves the list empty, so the "no elements" hint is shown and validation
		// fails.
		if (respuestaFotosTodoPrincipalVF != null) fotos.addAll(respuestaFotosTodoPrincipalVF.getFotosRowItem());

		TextView tTituloComponente = (TextView) v.findViewById(R.id.tTituloComponente);

		TextView noElementos = (TextView) v.findViewById(R.id.noElementos);

		if (titulo != null && titulo.length() > 0)
		{
			// For example, title "Fotos" with obligatorio true is shown as "Fotos *".
			tTituloComponente.setText(titulo+ (obligatorio? " *": "" ));
			tTituloComponente.setVisibility(View.VISIBLE);

		}
		else tTituloComponente.setVisibility(View.GONE);


		final ExpandableHeightGridView gridView = (ExpandableHeightGridView) v.findViewById(R.id.gridView1);
		gridView.setExpanded(true);
		final ParamDialogGridView param = new ParamDialogGridView();
		// The grid gets its own copy of the list. Deletions change only this copy, never fotos, so
		// the background chosen below does not change after a removal.
		LinkedList<RowItem> todos = new LinkedList<RowItem>();
		todos.addAll(fotos);
		param.setItems(todos);
		param.setComponenteInterfaz(item);
		param.setTextoObjetoAsociadoAbajo(false);
		param.setNoSeleccionarSoloEscuchaClick(true);

		// Order matters: the item leaves the adapter's backing list before notifyDataSetChanged,
		// so the grid redraws without it. Only then is the caller's listener told.
		// changeListenerParam must be non-null for a deletion to finish.
		final ChangeListener changeListener = new ChangeListener() {
			@Override
			public void eliminarFoto(RowItem item, AdapterDialogGridViewActivity adapter)
			{
				param.getItems().remove(item);
				adapter.notifyDataSetChanged();
				changeListenerParam.eliminarFoto(item, adapter);
			}
		};

		AdapterDialogGridViewActivity adapterGrid = new AdapterDialogGridViewActivity((ActivityPadre)context, param, new AdapterDialogGridViewActivity.ChangeListener() {
			@Override
			public void onClick(RowItem data, AdapterDialogGridViewActivity adapter) {
				// The video check runs first, then the PDF check. Anything else is treated as an
				// image. A PDF gets only the delete confirmation and no preview.
				if (Utils.isVideoFile(data.getIconFileName()))
				{
					dialogVideo(data, context, changeListener, adapter);
				}
				else if (Utils.isPdf(context, data.getIconFileName()))
				{
					dialogRemoveElement(context, changeListener, data, adapter);
				}
				else dialogFoto(data, context, changeListener, adapter);
			}

			@Override
			public LinkedList<RowItemExtras> getValor(RowItem data) {
				// The grid only listens for clicks here, so the selection callbacks return null or
				// do nothing.
				return null;
			}

			@Override
			public void onChange(RowItem data, LinkedList<RowItemExtras> listRowItemSeleccionado, AdapterDialogGridViewActivity adapter) {

			}

			@Override
			public void seleccionaSoloEste(RowItem data, LinkedList<RowItemExtras> listRowItemSeleccionado, AdapterDialogGridViewActivity adapter) {

			}
		},null,true);

		gridView.setAdapter(adapterGrid);
		// Exactly one of the grid and the "No hay elementos" hint is visible, based on whether any
		// items were loaded.
		if (fotos.size() >0)
		{
			noElementos.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}
		else{
			noElementos.setHint("No hay elementos");
			gridView.setVisibility(View.GONE);
			noElementos.setVisibility(View.VISIBLE);
		}
		// The container itself takes no focus or clicks, which leaves touches to the grid and
		// icons.
		v.setFocusable(false);
		v.setClickable(false);

		if (!editable)
		{
			gridView.setEnabled(false);
			gridView.setFocusable(false);
			gridView.setClickable(false);

		}
		else 		{

			gridView.setEnabled(true);
			gridView.setFocusable(true);
			gridView.setClickable(true);
		}

		v.setVisibility(visible? View.VISIBLE: View.GONE);


		if (editable)
		{
			// Editable with items gives the "ok" editable drawable, and editable and empty gives
			// the plain editable one. When not editable, the shared filled drawable or the plain
			// non-editable one is used.
			v.setBackgroundResource(validateTypeFotoMultipleTodoEnPrincipal(fotos)? R.drawable.button_selector_editable_ok: R.drawable.button_selector_editable);
		}
		else
			v.setBackgroundResource(validateTypeFotoMultipleTodoEnPrincipal(fotos)? ComunesComponentView.drawable_no_editable_y_relleno: R.drawable.button_selector_no_editable);


	}



	public interface ChangeListener {
		void eliminarFoto(RowItem data, AdapterDialogGridViewActivity adapter);

	}


	public static final int ACCION_ELIMINAR_PREVIEW = 6;

	/**
	 * Returns true only for a non-null, non-empty list. Any exception counts as invalid.
	 */
	public static boolean validateTypeFotoMultipleTodoEnPrincipal(LinkedList<RowItem> fotosRowItem)
	{

		try {
			if (fotosRowItem == null) return false;
			if (fotosRowItem.size() == 0 ) return false;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Static, so one flag is shared by every open video dialog. While it is true, new touch-downs
	 * are ignored.
	 */
	public static boolean bVideoIsBeingTouched;

	public static void dialogVideo(final RowItem rowItem, final Activity context, final ChangeListener changeListener, final AdapterDialogGridViewActivity adapter) {

		try {
			// The Handler is bound to the calling thread, which runs the 100 ms reset below.
			final Handler handler = new Handler();
			final String urlMostrar = rowItem.getIconFileName();

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			final View Viewlayout = inflater.inflate(R.layout.video_dialog_view, null);
			final VideoView vvVideo= (VideoView) Viewlayout.findViewById(R.id.videoView2);
			// Puts the video surface above the dialog window so the frames are not hidden behind
			// it.
			vvVideo.setZOrderOnTop(true);
			vvVideo.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only a touch-down outside the debounce window toggles playback. The method
					// returns true for every event, so the VideoView consumes all touches.
					if(event.getActionMasked() == MotionEvent.ACTION_DOWN && !bVideoIsBeingTouched) {

						// ignore further touches for 100 ms
						bVideoIsBeingTouched = true;
						// v is the touched VideoView, and findViewById on a view returns that view
						// when the id matches. So this resolves to the same video.
						VideoView vvVideoVideoView2 = (VideoView) v.findViewById(R.id.videoView2);
						try {
							if(vvVideoVideoView2.isPlaying()) {
								vvVideoVideoView2.stopPlayback();

							}
							else {
								// Setting the path again and seeking to 0 restarts the video from
								// the start instead of resuming.
								vvVideoVideoView2.setVideoPath(urlMostrar);
								vvVideoVideoView2.seekTo(0);
								//Play the video
								vvVideoVideoView2.start();
							}
							// The flag is cleared 100 ms after the toggle, so a fast double tap
							// toggles only once.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									bVideoIsBeingTouched = false;
								}
							}, 100);
						} catch(Exception e) {
							e.printStackTrace();
						}
					}
					return true;
				}
			});
			// The video starts playing as soon as the dialog is built.
			vvVideo.setVideoPath(urlMostrar);
			vvVideo.start();
			builder.setView(Viewlayout);
			//Boton aceptar
			builder.setPositiveButton(
					R.string.android_ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();}
					});
			// Delete opens a separate confirmation and closes the video dialog. The item is
			// removed only if that confirmation is accepted.
			builder.setNegativeButton(
					"Eliminar",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							dialogRemoveElement(context, changeListener, rowItem, adapter);
							dialog.dismiss();}
					});
			builder.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}



	public static void dialogRemoveElement(final Context context, final ChangeListener changeListener, final RowItem rowItem, final AdapterDialogGridViewActivity adapter) {
		// Only the positive button calls eliminarFoto. Cancel does nothing beyond the dialog
		// closing.
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.android_desea_eliminar))

				.setPositiveButton(context.getString(R.string.android_eliminar), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						changeListener.eliminarFoto(rowItem, adapter);
					}

				})
				.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setIcon(android.R.drawable.ic_menu_save)
				.show();
	}

	public static void dialogFoto(final RowItem rowItem, final Activity context, final ChangeListener changeListener, final AdapterDialogGridViewActivity adapter) {

		try {
			String urlMostrar = rowItem.getIconFileName();

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			ImageView imageView = new ImageView(context);
			// 16 KB is only the starting capacity, and the stream grows as needed.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(16 * 1024);
			//resize
			Bitmap bitmapOrg = Utils.resizeImageBitmap(urlMostrar, 700);
			bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

			byte[] bitmapdata = bytes.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapdata, 0, bitmapdata.length);
			imageView.setImageBitmap(bitmap);
			builder.setView(imageView);
			builder.setPositiveButton(
					R.string.android_ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();}
					});
			builder.setNegativeButton(
					"Eliminar",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// This builds the same confirmation as dialogRemoveElement inline, and
							// the preview dialog is dismissed at once.
							new AlertDialog.Builder(context)
									.setTitle(context.getString(R.string.android_desea_eliminar))

									.setPositiveButton(context.getString(R.string.android_eliminar), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											changeListener.eliminarFoto(rowItem, adapter);
										}

									})
									.setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									})
									.setIcon(android.R.drawable.ic_menu_save)
									.show();
							dialog.dismiss();}
					});
			builder.show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
