/*
 * Shows a list of row items as a grid of square thumbnails. Tapping a cell opens a dialog that
 * plays the item's video or shows its photo. The item's file is looked up in the disk cache
 * directory. The dialog can also offer a detail view of the element and a confirmed deletion. The
 * static dialog helpers take an Activity and the grid parameters, so they can be called without an
 * adapter instance. Work that loads a form screen or a Pantalla runs on a background thread, and
 * every dialog is built back on the UI thread through runOnUiThread.
 */
package es.elvano.mediambiante.generica.Adapter;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewActivity;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Each grid cell is built from the RowItem at the same position in the list that the parameters
 * returned when the adapter was created.
 */
public class AdapterGridViewActivity extends BaseAdapter {

	private AppContext appContext;

	ActivityPadre context;
	/**
	 * The parameters are read again on every tap, for the form screen id, the tap action and the
	 * visibility of the detail and delete buttons.
	 */
	ParamGridViewActivity p;
	private List<RowItem> items = null;

	private LayoutInflater mInflater;

	/**
	 * The inflater is looked up once here and reused for every new cell in getView.
	 */
	public AdapterGridViewActivity(ActivityPadre context, ParamGridViewActivity p) {
		super();
		this.context = context;
		this.p = p;
		items = p.getItems();
		appContext = MyApp.getAppContext();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every position reports id 0, so callers cannot tell items apart by id.
	 */
	@Override
	public long getItemId(int id) {
		return 0;
	}

	/**
	 * Caches the child views of an inflated row in its tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	private class ViewHolder {
		ImageView imageView;
		TextView txtTitle;
		ImageView imageViewCirclePlayVideo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means no row is being recycled, so a new one is inflated and its
		// holder is stored as the tag; otherwise the stored holder is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_custom_adapter_gridview, null);
			holder = new ViewHolder();

			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			holder.imageViewCirclePlayVideo = (ImageView) convertView.findViewById(R.id.imageViewCirclePlayVideo);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final RowItem item = (RowItem) getItem(position);

		holder.txtTitle.setText(item.getTitle());

		// The thumbnail and the play overlay get the same value for height and width, so both are
		// square and the overlay covers the thumbnail exactly.
		ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
		params.height = params.width = Utils.convertDpToPixel(context, 100);
		holder.imageView.requestLayout();

		params = holder.imageViewCirclePlayVideo.getLayoutParams();
		params.height = params.width = Utils.convertDpToPixel(context, 100);
		holder.imageViewCirclePlayVideo.requestLayout();

		holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Visibility is set in both branches because a recycled row may still show the overlay
		// from the video item it held before.
		if (com.example.admincliente.biblsinterface.Utils.Utils.isVideoFile(item.getIconFileName())) {
			holder.imageViewCirclePlayVideo.setVisibility(View.VISIBLE);
		} else {
			holder.imageViewCirclePlayVideo.setVisibility(View.GONE);
		}

		// A PDF always gets the fixed pdf icon; any other file is loaded from its name, with
		// ic_default as the fallback image.
		if (com.example.admincliente.biblsinterface.Utils.Utils.isPdf(context, item.getIconFileName())) {
			holder.imageView.setImageResource(R.mipmap.pdf);
		} else {
			Utils.setImageFromFileOrDefault(context, holder.imageView, item.getIconFileName(),
					R.mipmap.ic_default, false);
		}

		// The listener is replaced on every bind, so a recycled row always opens the item it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int idPantallaFormulario = p.getIdPantallaForm();
				// The Pantalla for the configured form screen id is created on the UI thread
				// before any other work.
				Pantalla pantalla = Pantalla.newInstance(idPantallaFormulario);
				int tipoPantalla = pantalla.getTipoPantalla();
				// solo se atienden las pantallas de tipo 1
				if (tipoPantalla == 1) {

					new Thread(new Runnable() {

						@Override
						public void run() {

							// acción 1: según el tipo de fichero del elemento
							if (p.getAccionAlPulsarElemRow() == 1) {
								// Dialogs must be built on the UI thread, so the background thread
								// hands the work back here.
								context.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// A video opens dialogVideo, and an image opens
										// dialogFoto. A PDF opens nothing, since neither branch
										// matches it. The delete listeners passed here are empty,
										// so a deletion started from the grid triggers no
										// callback.
										if (com.example.admincliente.biblsinterface.Utils.Utils.isVideoFile(item.getIconFileName())) {
											dialogVideo(item, context, p, new FormFragment.DeleteListener() {
												@Override
												public void registroEliminado() {
												}
											});
										} else if (!com.example.admincliente.biblsinterface.Utils.Utils.isPdf(context, item.getIconFileName())) {
											dialogFoto(item, context, p, new FormFragment.DeleteListener() {
												@Override
												public void registroEliminado() {
												}
											});
										}
									}
								});
							}
						}
					}).start();
				}
			}
		});

		return convertView;
	}

	/**
	 * Runs on the caller's thread, so it must be called from the UI thread, as the dialog button
	 * handlers do. Only ExcepcionFaltanListados is caught; any other exception reaches the caller.
	 */
	public static void verFichaElemento(final RowItem item, ParamGridViewActivity param, Activity activity) {
		try {
			PantallaForm pantallaForm = param.getPantallaFormulario().getPantallaForm(activity, param.getIdAsociadoElemento(), new LinkedList<IdentificadorValor>());
			LayoutInflater li = activity.getLayoutInflater();
			View dialogLinLayout = li.inflate(R.layout.dialog_resumen_envio_foto, null);// null into root view,
			LinearLayout plUnidad = (LinearLayout) dialogLinLayout.findViewById(R.id.contenedorPrincipal);
			// Concatenating with an empty string turns a null object string into the text "null"
			// instead of passing null.
			ManagerPintar.pintaElemento(plUnidad, item.getObjetoAsociadoString() + "", pantallaForm, activity,
					param.getIdPantallaForm(), true);

			// The OK handler is empty; pressing the button only dismisses the dialog.
			new AlertDialog.Builder(activity)
					.setView(dialogLinLayout)
					.setPositiveButton(activity.getString(R.string.android_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							}).setIcon(android.R.drawable.ic_menu_save).show();
		} catch (ExcepcionFaltanListados e) {
			e.printStackTrace();
			Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), e.getMensaje());
		}
	}

	/**
	 * The form screen is loaded off the UI thread. A confirmation dialog that shows the element is
	 * then opened, and the record is deleted only when the user presses the delete button.
	 */
	public static void eliminarElemento(final RowItem item, final ParamGridViewActivity param, final Activity activity,
			final FormFragment.DeleteListener deleteListener) {

		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					final String objetoString = item.getObjetoAsociadoString();
					final PantallaForm pantallaForm = param.getPantallaFormulario().getPantallaForm(activity, param.getIdAsociadoElemento(), new LinkedList<IdentificadorValor>());

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							LayoutInflater li = activity.getLayoutInflater();
							View dialogLinLayout = li.inflate(R.layout.dialog_resumen_envio_foto, null);// null into root view,
							LinearLayout plUnidad = (LinearLayout) dialogLinLayout.findViewById(R.id.contenedorPrincipal);


							try {
								ManagerPintar.pintaElemento(plUnidad, objetoString, pantallaForm,
										activity, param.getIdPantallaForm(), true);

								// Cancel has an empty handler, so it only dismisses the dialog and
								// nothing is deleted.
								new AlertDialog.Builder(activity)
										.setTitle(activity.getString(R.string.android_desea_eliminar))
										.setView(dialogLinLayout)
										.setPositiveButton(activity.getString(R.string.android_eliminar),
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														// The deletion goes through FormFragment.eliminar
														// with the same screen and object string that were
														// painted for confirmation, and deleteListener is
														// passed on to it.
														FormFragment.eliminar(pantallaForm, objetoString, activity,
																deleteListener, false);
													}
												}).setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {


											}
										}).setIcon(android.R.drawable.ic_menu_save).show();
							} catch (ExcepcionFaltanListados e) {
								e.printStackTrace();
								Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), e.getMensaje());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (ExcepcionFaltanListados e1) {
					// A missing-listing failure while loading is logged and shown as a message on the
					// UI thread, as the same failure while painting is.
					e1.printStackTrace();
					final ExcepcionFaltanListados excepcion = e1;
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), excepcion.getMensaje());
						}
					});
				}
			}
		}).start();

	}

	/**
	 * Static, so it is shared by every video dialog in the process; a tap in any of them blocks
	 * the others until the flag is reset.
	 */
	public static boolean bVideoIsBeingTouched;

	/**
	 * Any exception while building the dialog is only printed, and no dialog appears.
	 */
	public static void dialogVideo(final RowItem rowItem, final Activity context, final ParamGridViewActivity p, final FormFragment.DeleteListener deleteListener) {
		try {
			// A Handler created without a Looper binds to the calling thread, so this method must
			// run on a thread that has a Looper, as the UI-thread calls here do.
			final Handler mHandler = new Handler();
			final String urlMostrar = getUrlMostrar(rowItem, context);

			AlertDialog.Builder builder;

			builder = new AlertDialog.Builder(context);


			LayoutInflater li = LayoutInflater.from(context);
			View videoDialogView = li.inflate(R.layout.video_dialog_view, null);

			VideoView videoView = (VideoView) videoDialogView.findViewById(R.id.videoView2);
			videoView.setZOrderOnTop(true);
			videoView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touch events of one gesture (down, move, up) all arrive here. Only the down
					// event toggles playback, and further taps are ignored until the flag resets 100
					// ms later.
					if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !bVideoIsBeingTouched) {
						bVideoIsBeingTouched = true;

						VideoView videoView = (VideoView) v.findViewById(R.id.videoView2);

						try {
							// A tap on a playing video stops it. A tap on a stopped one sets the
							// path again and restarts it from position 0.
							if (videoView.isPlaying()) {
								videoView.stopPlayback();
							} else {
								videoView.setVideoPath(urlMostrar);
								videoView.seekTo(0);
								videoView.start();
							}

							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									bVideoIsBeingTouched = false;
								}
							}, 100);


						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Returning true consumes every touch event on the video, including the move
					// and up events of the gesture.
					return true;
				}
			});

			// Playback starts as soon as the dialog is built, without waiting for a tap.
			videoView.setVideoPath(urlMostrar);
			videoView.start();

			builder.setView(videoDialogView);
			builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}

			});


			// The Detalles and Eliminar buttons are added only when the parameters enable them, so
			// the dialog can have one to three buttons.
			if (p.isMostrarBotonDetalles()) {
				builder.setNeutralButton("Detalles", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						verFichaElemento(rowItem, p, context);
						dialog.dismiss();
					}
				});
			}

			if (p.isMostrarBotonEliminar()) {
				builder.setNegativeButton("Eliminar", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						eliminarElemento(rowItem, p, context, deleteListener);
						dialog.dismiss();
					}
				});
			}

			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the cached file's path only when the item has an icon, its name is not "0.null" in
	 * any letter case, and the file exists in the disk cache directory. Otherwise, including on
	 * any exception, it returns "". For example, a name "a.jpg" found in the cache yields the
	 * cache directory path joined with "a.jpg".
	 */
	public static String getUrlMostrar(RowItem rowItem, Context context) {
		String urlMostrar = "";

		try {

			String iconFileName1 = rowItem.getIconFileName();

			if (rowItem.tieneIcono() && !iconFileName1.equalsIgnoreCase("0.null")) {
				File file = new File(Utils.getDiskCacheDir(context), iconFileName1);

				// The length check rejects an empty name, even if the cache directory itself
				// exists.
				if (file.exists() && iconFileName1.length() != 0) {
					urlMostrar = file.toString();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return urlMostrar;
	}

	/**
	 * Unlike dialogVideo, the image is decoded once, before the dialog is shown. If any step
	 * throws, for example when no bitmap is returned, the exception is printed and no dialog
	 * opens.
	 */
	public static void dialogFoto(final RowItem rowItem, final Activity context, final ParamGridViewActivity p, final FormFragment.DeleteListener deleteListener) {
		final String urlMostrar;

		try {
			urlMostrar = getUrlMostrar(rowItem, context);
			AlertDialog.Builder builder;

			builder = new AlertDialog.Builder(context);
			final ImageView imageView = new ImageView(context);

			// The initial buffer capacity of 16 KB only sizes the buffer up front; the buffer
			// grows if the JPEG is larger.
			ByteArrayOutputStream out = new ByteArrayOutputStream(16 * 1024);

			// The image is reduced to a bitmap sized by the value 700, then re-encoded as JPEG at
			// quality 80 and decoded again, so the dialog shows the recompressed bitmap.
			Bitmap bitmap1 = com.example.admincliente.biblsinterface.Utils.Utils.resizeImageBitmap(urlMostrar, 700);
			bitmap1.compress(Bitmap.CompressFormat.JPEG, 80, out);
			byte[] byteArray = out.toByteArray();
			Bitmap decodedByte = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

			imageView.setImageBitmap(decodedByte);
			builder.setView(imageView);
			builder.setPositiveButton(R.string.android_ok, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			// The optional buttons behave as in dialogVideo: detail view or confirmed deletion,
			// each closing this dialog first.
			if (p.isMostrarBotonDetalles()) {
				builder.setNeutralButton("Detalles", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						verFichaElemento(rowItem, p, context);
						dialog.dismiss();
					}
				});
			}

			if (p.isMostrarBotonEliminar()) {
				builder.setNegativeButton("Eliminar", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						eliminarElemento(rowItem, p, context, deleteListener);
						dialog.dismiss();
					}
				});
			}

			builder.show();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

}
