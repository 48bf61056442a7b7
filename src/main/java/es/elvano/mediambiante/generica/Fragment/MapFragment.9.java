package es.elvano.mediambiante.generica.Fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.androidmapsextensions.Polygon;
import com.androidmapsextensions.Polyline;
import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamBtnAsignadoMapa;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.Mapa.Geometria.Android.GeometriaAndroid;
import es.elvano.mediambiante.generica.MapaActivity;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.DefinicionesComponenteIzqMapa;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class MapFragment extends Fragment {

	/**
	 * Request code for opening the form to add an element. It must stay different from
	 * RESULT_EDITAR_ELEMENTO.
	 */
	private static final int RESULT_AGREGAR_ELEMENTO = 65001;
	/**
	 * Request code for opening the form to edit the highlighted element.
	 */
	private static final int RESULT_EDITAR_ELEMENTO = 65002;
	public ImageButton ibBarraModificacionSalir;
	/**
	 * botonAlta and botonDelete may be null, so every use checks first.
	 */
	public ParamBtnAsignadoMapa botonAlta;
	public ParamBtnAsignadoMapa botonDelete;
	View v;
	TextView tInfoPropuesta;
	TextView tBarraSeleccionado;
	TextView tMetrosSeleccionado;
	TextView tBarraModificacion;
	LinearLayout lDistanciaSeleccionado;
	LinearLayout lDistanciaModificacion;
	TextView tMetrosModificacion;
	LinearLayout linea_abajo_texto_ayuda;
	ImageButton ibBarraModificacionAceptarYSalir;
	LinearLayout lBarraModificacion;
	public Polygon polygonCreando;
	public Polyline polylineCreando;
	private MapaActivity mActivity;
	/**
	 * Clic sobre el boton salir de la barra modificacion
	 */
	View.OnClickListener clickIbBarraModificacionSalir;
	/**
	 * Clic sobre el boton aceptar y salir de la barra modificacion
	 */
	View.OnClickListener clickBarraModificacionAceptarYSalir;
	/**
	 * Usado para poder ir resaltado un punto del mapa
	 */
	GeometriaAndroid puntoResaltadoMarket;
	Polyline strokePolygonCreando; // Linea para visualizar dentro del polygonCreando
	/**
	 * Usado para poder ir creando una linea nueva
	 */
	Polyline polylineCreandoPuntosTemporales;
	/**
	 * Usado para llevarse un punto de un idAsociado a otro.
	 */
	String idAsociadoCopiadoPortapapeles;
	ListenerGeneral mCallback;
	ImageButton botonIconoMapa;
	String iconoAnteriorAlIconoMapa;
	int iconoDefaultAnteriorAlIconoMapa;

	/********************************************************************************************************************
	 ***** Métodos para pegar un elemento del portapapeles  *************************************************************
	 ********************************************************************************************************************/
	public void pegar() {
		pegar(false);
	}

	/**
	 * Shows the map icon on the given button and remembers the button's own icons so
	 * volverIconoAnteriorAlMapa can put them back.
	 */
	public void intercambiarPorBotonMapa(ImageButton botonMapa, Boton boton) {
		Utils.setImageFromFileOrDefault(getMyActivity(), botonMapa, Database.nombreIconoCache(20197, getMyActivity()), boton.iconoDefault, false);
		botonIconoMapa = botonMapa;
		iconoAnteriorAlIconoMapa = boton.icono;
		iconoDefaultAnteriorAlIconoMapa = boton.iconoDefault;
	}

	/**
	 * Restores the remembered icon, if any, and clears the saved state. -1 marks that no default
	 * icon is stored.
	 */
	public void volverIconoAnteriorAlMapa() {
		if (botonIconoMapa != null) {
			Utils.setImageFromFileOrDefault(getMyActivity(), botonIconoMapa, iconoAnteriorAlIconoMapa, iconoDefaultAnteriorAlIconoMapa, false);
		}
		botonIconoMapa = null;
		iconoAnteriorAlIconoMapa = null;
		iconoDefaultAnteriorAlIconoMapa = -1;
	}

	/********************************************************************************************************************
	 ***** Métodos para visualizar un elemento ************************************************************************
	 ********************************************************************************************************************/
	public void visualizarElementAbrirFormEdicion(final Boton boton) {
		// The highlighted point is captured before the thread starts, so later selection changes
		// do not affect this form. With nothing highlighted the method does nothing.
		final RowItemType2 finalSeleccionado = getPuntoResaltado();
		if (finalSeleccionado != null) {
			// The form is built off the UI thread. Everything that touches views or dialogs is
			// posted back with runOnUiThread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						final String idAsociadoString = RowItemType2.extractIdAsociado(finalSeleccionado.idAsociado);
						ParamAccionAbrirPantallaForm objetoParamAccionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
						LinkedList<IdentificadorValor> params = new LinkedList<IdentificadorValor>();
						params.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
						params.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
						params.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(objetoParamAccionAbrirPantallaForm.getInfoPantallaInvocacionForm())));
						final PantallaForm p = objetoParamAccionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(getMyActivity(), idAsociadoString, params, objetoParamAccionAbrirPantallaForm);
						// A null extracted id leaves the form with its default title.
						if (idAsociadoString != null) {
							p.setTitulo("Editar " + (RowItemType2.extractIdAsociado(idAsociadoString)));
						}
						p.setTenerEnCuentaMyAppPosInicial(objetoParamAccionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
						p.setReiniciarFormAlEnviar(objetoParamAccionAbrirPantallaForm.isReiniciarForm());
						p.setEnviarAutomaticamente(objetoParamAccionAbrirPantallaForm.isEnviarAutomaticamente());
						p.setTenerEnCuentaMyAppPosInicial(true);
						getMyActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// The extracted id is used for the form's answers, while the
									// full idAsociado of the selection is passed as the last
									// argument.
									LanzadorPantallas.pantallaFormActivity(getMyActivity(), p, idAsociadoString, getRespuestasCompletasString(idAsociadoString, p), RESULT_EDITAR_ELEMENTO, finalSeleccionado.idAsociado);
								} catch (ExcepcionFaltanListados ex) {
									ex.printStackTrace();
									Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
								}
							}
						});
					} catch (final ExcepcionFaltanListados ex) {
						ex.printStackTrace();
						getMyActivity().runOnUiThread(new Utils.SincronizaRunnable() {
							@Override
							public void run() {
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * A new element has no id, so null is passed for the id and the previous answers, and
	 * RESULT_AGREGAR_ELEMENTO is used.
	 */
	public void visualizarElementAbrirFormAlta(final Boton boton) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ParamAccionAbrirPantallaForm objetoParamAccionAbrirPantallaForm = Utils.getObjetoParamAccionAbrirPantallaForm(boton.extras);
					LinkedList<IdentificadorValor> params = new LinkedList<IdentificadorValor>();
					params.add(new IdentificadorValor("botonInvocador", Utils.getGsonBugCorregido().toJson(boton.getInfoBotonInvocador())));
					params.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
					params.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(objetoParamAccionAbrirPantallaForm.getInfoPantallaInvocacionForm())));
					final PantallaForm p = objetoParamAccionAbrirPantallaForm.getPantallaFormulario().getPantallaForm(getMyActivity(), null, params, objetoParamAccionAbrirPantallaForm);
					p.setTenerEnCuentaMyAppPosInicial(objetoParamAccionAbrirPantallaForm.isTenerEnCuentaMyAppPosInicial());
					p.setReiniciarFormAlEnviar(objetoParamAccionAbrirPantallaForm.isReiniciarForm());
					p.setEnviarAutomaticamente(objetoParamAccionAbrirPantallaForm.isEnviarAutomaticamente());
					p.setTenerEnCuentaMyAppPosInicial(true);
					getMyActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								LanzadorPantallas.pantallaFormActivity(getMyActivity(), p, null, getRespuestasCompletasString(null, p), RESULT_AGREGAR_ELEMENTO, null);
							} catch (ExcepcionFaltanListados ex) {
								ex.printStackTrace();
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
					getMyActivity().runOnUiThread(new Utils.SincronizaRunnable() {
						@Override
						public void run() {
							Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
						}
					});
				}
			}
		}).start();
	}

	/********************************************************************************************************************
	 ***** Métodos para poder modificar un elemento de forma interna dentro del mapa ************************************
	 ********************************************************************************************************************/
	private void showConfirmDialogDelete(final String idAsociadoSeleccionado) {
		final MapaActivity cont = getMyActivity();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The form class is looked up from the code carried in the idAsociado. The
					// cast requires that code to name a PantallaFormulario.
					final PantallaFormulario elemento = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoSeleccionado));
					// Stored answers are loaded on the worker thread, and only the painting and
					// the dialog run on the UI thread.
					final Map<Integer, Object> respuestasEdicion = elemento.getRespuestasEdicion(cont, idAsociadoSeleccionado, null);
					cont.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							View dialogoResumen = cont.getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
							LinearLayout contenedorPrincipal = (LinearLayout) dialogoResumen.findViewById(R.id.contenedorPrincipal);
							try {
								ManagerPintar.pintaElemento(contenedorPrincipal, idAsociadoSeleccionado, respuestasEdicion, elemento, cont, elemento.getCodigoForm(), elemento.getVerCodigoAlVisualizar());
								// Only the positive button calls borrar. The neutral button just
								// closes the dialog.
								new AlertDialog.Builder(cont).setView(dialogoResumen).setPositiveButton(getString(R.string.android_borrar), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										borrar(idAsociadoSeleccionado);
									}
								}).setNeutralButton(getString(R.string.android_cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).setIcon(android.R.drawable.ic_dialog_alert).show();
							} catch (ExcepcionFaltanListados ex) {
								ex.printStackTrace();
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The hosting activity must be an ActivityPadre, or the cast throws before the thread starts.
	 */
	private void visualizarElemento(final String idAsociadoVisualizar, final String elementoMapa) {
		ActivityPadre activity = (ActivityPadre) getMyActivity();
		final ActivityPadre cont = activity;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final PantallaFormulario elemento = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoVisualizar));
					LinkedList<IdentificadorValor> params = new LinkedList<IdentificadorValor>();
					params.add(new IdentificadorValor("infoPantallaInvocadora", Utils.getGsonBugCorregido().toJson(getInfoPantallaInvocadora())));
					params.add(new IdentificadorValor("infoPantallaInvocacionForm", Utils.getGsonBugCorregido().toJson(elemento.getInfoPantallaInvocacionForm())));
					final PantallaForm p = elemento.getPantallaForm(getMyActivity(), elementoMapa, params);
					cont.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							View dialogoResumen = getMyActivity().getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
							LinearLayout contenedorPrincipal = (LinearLayout) dialogoResumen.findViewById(R.id.contenedorPrincipal);
							try {
								ManagerPintar.pintaElemento(contenedorPrincipal, idAsociadoVisualizar, p, getMyActivity(), RowItemType2.getCodigoFormByIdAsociado(idAsociadoVisualizar), p.getVerCodigoAlVisualizar());
								new AlertDialog.Builder(cont).setView(dialogoResumen).setPositiveButton(mActivity.getString(R.string.android_ok), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).setIcon(android.R.drawable.ic_menu_save).show();
							} catch (ExcepcionFaltanListados ex) {
								ex.printStackTrace();
								Utils.mostrarMensaje(getMyActivity(), getString(R.string.android_error), ex.getMensaje());
							}
						}
					});
				} catch (final ExcepcionFaltanListados ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/********************************************************************************************************************
	 ************ Métodos relacionados con la barra de MODIFICACION de los botones laterales de acciones  ********************
	 ********************************************************************************************************************/
	public void initViews() {
		// Both click listeners must already be assigned when initViews runs: setOnClickListener
		// stores the reference it is given, so assigning the fields afterwards has no effect, and
		// a null field leaves the button without a handler.
		tInfoPropuesta = (TextView) v.findViewById(R.id.tInfoPropuesta);
		tBarraSeleccionado = (TextView) v.findViewById(R.id.tBarraSeleccionado);
		lDistanciaSeleccionado = (LinearLayout) v.findViewById(R.id.lDistanciaSeleccionado);
		tMetrosSeleccionado = (TextView) v.findViewById(R.id.tMetrosSeleccionado);
		lBarraModificacion = (LinearLayout) v.findViewById(R.id.lBarraModificacion);
		tBarraModificacion = (TextView) v.findViewById(R.id.tBarraModificacion);
		lDistanciaModificacion = (LinearLayout) v.findViewById(R.id.lDistanciaModificacion);
		tMetrosModificacion = (TextView) v.findViewById(R.id.tMetrosModificacion);
		linea_abajo_texto_ayuda = (LinearLayout) v.findViewById(R.id.linea_abajo_texto_ayuda);
		ibBarraModificacionSalir = (ImageButton) v.findViewById(R.id.ibBarraModificacionSalir);
		Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraModificacionSalir, Utils.nombreIconoCache(20115, getMyActivity()), R.mipmap.ic_close, false);
		ibBarraModificacionSalir.setOnClickListener(clickIbBarraModificacionSalir);
		ibBarraModificacionAceptarYSalir = (ImageButton) v.findViewById(R.id.ibBarraModificacionAceptarYSalir);
		ibBarraModificacionAceptarYSalir.setOnClickListener(clickBarraModificacionAceptarYSalir);
		Utils.setImageFromFileOrDefault(getMyActivity(), ibBarraModificacionAceptarYSalir, Utils.nombreIconoCache(20116, getMyActivity()), R.mipmap.ic_ok, false);
	}

	/**
	 * The fragment for the rest of the fields is hidden before the action bar is re-enabled, and
	 * it is destroyed only after the bar view and the visualize option are turned off.
	 */
	public void ocultarBarraModificacion(boolean cerrandoAplicacion, boolean mostrarFragmentTipoElemento) {
		if (mostrarFragmentTipoElemento) {
			ocultarFragmentRestoCampos();
		}
		enableBarraAccionPunto(mostrarFragmentTipoElemento);
		// The left bar is hidden only when the application is closing.
		if (cerrandoAplicacion) {
			ocultarBarraIzq();
		}
		ocultarBarraModificacionVista();
		deshabilitarVisualizar();
		if (mostrarFragmentTipoElemento) {
			destruyoFormFragment();
		}
	}

	/**
	 * Hides the modification bar, turns the small crosshair back on, re-enables the add button and
	 * removes the temporary lines used while drawing.
	 */
	public void ocultarBarraModificacionVista() {
		tBarraModificacion.setVisibility(View.GONE);
		lBarraModificacion.setVisibility(View.GONE);
		linea_abajo_texto_ayuda.setVisibility(View.GONE);
		lDistanciaModificacion.setVisibility(View.GONE);
		activarCrucetaPequenia();
		if (botonAlta != null) {
			MapaActivity.enableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
		}
		if (strokePolygonCreando != null) {
			strokePolygonCreando.remove();
		}
		if (polylineCreandoPuntosTemporales != null) {
			polylineCreandoPuntosTemporales.remove();
		}
		// A copied element still in the clipboard brings back its paste buttons once editing ends.
		if (idAsociadoCopiadoPortapapeles != null) {
			mostrarBotonesActivarCopiadoElementoPortapapeles();
		}
	}

	/**
	 * Every path must end in haFinalizado so that mostrarBarraModificacionParte2 can continue. The
	 * no-match and exception paths call it directly, and the match path relies on the callback
	 * from refrescaBarraLateralIzq.
	 */
	public void refrescaBarraIzquierda(String idAsociadoModificado, final boolean muestraBarraIzqSiLoHay, final RefrescaBarraIzquierdaListener refrescaBarraIzquierdaListener) {
		try {
			final PantallaFormulario form = (PantallaFormulario) Pantalla.newInstance(RowItemType2.getCodigoFormByIdAsociado(idAsociadoModificado));
			Map<Integer, Object> respuestasEditar = form.getRespuestasEdicion(getMyActivity(), idAsociadoModificado, null);
			RowItem itemRefrescar = null;
			Iterator<Map.Entry<Integer, Object>> it = respuestasEditar.entrySet().iterator();
			String codigoExternoTipo = RowItemType2.extractTipo(idAsociadoModificado);
			Integer idComponenteIzq = DefinicionesComponenteIzqMapa.getIdComponenteIzq(codigoExternoTipo, getMyActivity());
			boolean igual = false;
			if (idComponenteIzq != null) {
				// The search stops at the first entry whose key matches. Keys are compared with
				// intValue() because == on two Integer objects compares references, which fails
				// for values outside the boxed cache of -128 to 127.
				while (it.hasNext() && !igual) {
					Map.Entry<Integer, Object> entry = it.next();
					Integer idComponente = entry.getKey();
					Object respuestaObject = entry.getValue();
					if (idComponente.intValue() == idComponenteIzq.intValue()) {
						itemRefrescar = Utils.getObjetoAsociadoRowItem(respuestaObject);
						igual = true;
					}
				}
			}
			if (itemRefrescar != null) {
				refrescaBarraLateralIzq(itemRefrescar, RowItemType2.extractTipo(idAsociadoModificado), muestraBarraIzqSiLoHay, new RefrescaBarraLateralIzqListener() {
					@Override
					public void haFinalizado() {
						refrescaBarraIzquierdaListener.haFinalizado();
					}
				});
			} else {
				refrescaBarraIzquierdaListener.haFinalizado();
			}
		} catch (Exception e) {
			e.printStackTrace();
			refrescaBarraIzquierdaListener.haFinalizado();
		}
	}

	/**
	 * The steps are chained: habilitarAnadirPunto first, then the bar is shown in its callback,
	 * and the caller's listener fires only after mostrarBarraModificacionParte2 completes.
	 */
	public void mostrarBarraModificacion(final boolean refrescarBarra, final boolean mostrarFragment, final MostrarBarraModificacionListener mostrarBarraModificacionListener) {
		habilitarAnadirPunto(false, null, null, false, mostrarFragment, new HabilitarAnadirPuntoListener() {
			@Override
			public void haFinalizado() {
				lBarraModificacion.setVisibility(View.VISIBLE);
				tBarraModificacion.setVisibility(View.VISIBLE);
				lDistanciaModificacion.setVisibility(View.VISIBLE);
				// The distance shown for the modification starts at 0 metres each time the bar
				// opens.
				tMetrosModificacion.setText(getString(R.string.android_metros_x, "0"));
				linea_abajo_texto_ayuda.setVisibility(View.VISIBLE);
				activarCrucetaSinCirculo();
				RowItemType2 punto = getPuntoResaltado();
				if (punto != null) {
					// A polygon takes precedence over a polyline. If the highlighted geometry is
					// neither, polygonCreando and polylineCreando keep whatever they held before.
					Polygon p = puntoResaltadoMarket.isPolygon();
					if (p != null) {
						polygonCreando = p;
					} else {
						Polyline p2 = puntoResaltadoMarket.isPolilinea();
						if (p2 != null) {
							polylineCreando = p2;
						}
					}
					// The camera is centred on the geometry of the highlighted element.
					moveCamera(new FCCLatLng(punto.geometriaAsociada.getCenter()));
				}
				disableBarraAcciones();
				// If the left bar is hidden, it is shown first and the next step continues from
				// its callback. Otherwise the next step runs at once.
				if (!isVisibleBarraIzq()) {
					mostrarBarraIzq(RowItemType2.extractTipo(mCallback.getIdAsociadoPuntoResaltado()), new MostrarBarraIzqListener() {
						@Override
						public void haFinalizado() {
							mostrarBarraModificacionParte2(refrescarBarra, new MostrarBarraModificacionParte2Listener() {
								@Override
								public void haFinalizado() {
									mostrarBarraModificacionListener.haFinalizado();
								}
							});
						}
					});
				} else {
					mostrarBarraModificacionParte2(refrescarBarra, new MostrarBarraModificacionParte2Listener() {
						@Override
						public void haFinalizado() {
							mostrarBarraModificacionListener.haFinalizado();
						}
					});
				}
				// This runs right after mostrarBarraIzq or mostrarBarraModificacionParte2 is
				// started, not from their callbacks, so it does not wait for them to finish. It
				// applies only when the chosen type is 17.
				if (Controller.getTipoRowItem2Elegido(getMyActivity()) == 17) {
					actionHaSeleccionadoTipo(Controller.getTipoRowItem2Elegido(getMyActivity()), null);
				}
			}
		});
	}

	/**
	 * With refrescarBarra set, the left bar is refreshed from the highlighted element before part
	 * 3 runs. Either way, the listener fires after part 3.
	 */
	public void mostrarBarraModificacionParte2(boolean refrescarBarra, final MostrarBarraModificacionParte2Listener mostrarBarraModificacionParte2Listener) {
		if (refrescarBarra) {
			refrescaBarraIzquierda(mCallback.getIdAsociadoPuntoResaltado(), true, new RefrescaBarraIzquierdaListener() {
				@Override
				public void haFinalizado() {
					mostrarBarraModificacionParte3();
					mostrarBarraModificacionParte2Listener.haFinalizado();
				}
			});
		} else {
			mostrarBarraModificacionParte3();
			mostrarBarraModificacionParte2Listener.haFinalizado();
		}
	}

	/**
	 * Puts the screen in edit mode: delete and add are disabled, and the help bar plus the photo,
	 * removal and bin buttons are hidden.
	 */
	public void mostrarBarraModificacionParte3() {
		habilitarVisualizar();
		if (botonDelete != null) {
			MapaActivity.disableImageButton(getMyActivity(), botonDelete.view, botonDelete.boton);
		}
		if (botonAlta != null) {
			MapaActivity.disableImageButton(getMyActivity(), botonAlta.view, botonAlta.boton);
		}
		deshabilitarBarraAyudaSeleccionado();
		ocultarBotonesEnModoEdicion();
		ocultarBtnFotosUbi();
		ocultarBtnRetirarContUbi();
		ocultarBtnFotosPapelera();
	}

	/**
	 * One-method callbacks that signal the end of an asynchronous step, so the next step can be
	 * chained after it.
	 */
	public interface MostrarBarraModificacionListener {
		void haFinalizado();
	}

	public interface MostrarBarraModificacionParte2Listener {
		void haFinalizado();
	}

	public interface HabilitarAnadirPuntoListener {
		void haFinalizado();
	}

	public interface MostrarBarraIzqListener {
		void haFinalizado();
	}

	public interface RefrescaBarraIzquierdaListener {
		void haFinalizado();
	}

	public interface RefrescaBarraLateralIzqListener {
		void haFinalizado();
	}

}
