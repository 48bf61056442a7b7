/*
 * Static actions for the plant and container menus. Several of them only open a screen through
 * LanzadorPantallas, while the container actions run a two-stage flow. In the first stage, a
 * public entry point reads an area-scoped preference on a new thread and builds a PantallaForm. It
 * then shows a confirm dialog on the UI thread, with the chosen record drawn into it by
 * ManagerPintar. Confirming calls a same-named package-private overload, which shows a
 * non-cancelable progress dialog, records the change through Controller on a worker thread, pushes
 * it with Controller.sincronizarMovilAServer and finally, on the UI thread, shows a toast,
 * dismisses the dialog and fires one of the three listener interfaces.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaParticular;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.example.admincliente.biblsinterface.BiblSInterface;
import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ApplicationMenuAdapter;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.AplicacionGestionPlantasContenedores;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAnexarContenedor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioRetirarContenedorGestPlantas;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioSaliContPlanta;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaParticular.PantallaParticularControlDepositos;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewBarrasActivity;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamMenuAppActivity;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.Utils.UtilsServer;
import es.elvano.mediambiante.generica.applications.a24.ui.list.NoConformidadesListActivity;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.LinkedList;

/**
 * Holds only static methods and three nested listener interfaces and keeps no instance state.
 * Values passed between the background thread, the UI runnables and the dialog buttons travel as
 * final locals captured by anonymous classes.
 */
public class AccionesPantallaParticular {

    /**
     * Lists the records returned by Database.getGrelcpNoFechaSalidaPlanta for the configured value
     * and, once one is picked, starts salidaContPlanta for it with the same listener. The query
     * runs on a new thread, and the dialog or the empty message is posted to the UI thread,
     * because Android views may only be touched there.
     */
    public static void salidaContenedorPlanta(final ActivityPadre padre, final SalidaContPlantaListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {

                AppContext appContext = MyApp.getAppContext();
                String area_m = appContext.area();
                // The key is prefixed with the current area: area "A1" gives
                // "A1_pre_app_configuracion_campo_60311_planta_residuos". The container methods
                // below build the same key the same way.
                String clavePreAppConfig = area_m + "_pre_app_configuracion_campo_60311_planta_residuos";
                // When the key has no stored value, "-1" comes back and is parsed to -1 on the
                // next line. A stored value must parse as an int; otherwise Integer.parseInt
                // throws NumberFormatException, which propagates out of run() because this thread
                // has no try block.
                String valor = AppPreferenceManager.getPreAppConfiguracionCampo(padre, clavePreAppConfig, "-1");
                final LinkedList<GrelcpT.GrelcpSimpli> elementos = Database.getGrelcpNoFechaSalidaPlanta(padre, Integer.parseInt(valor));
                // Stays empty when the query returns null or no rows. The UI branch below tests
                // elementos, not this list, to choose between the dialog and the message.
                final LinkedList<RowItem> elementosRowItem = new LinkedList<RowItem>();
                if (elementos != null && elementos.size() > 0) {
                    for (GrelcpT.GrelcpSimpli gs : elementos) {
                        elementosRowItem.add(gs.getRowItem());
                    }
                }
                // The RowItems are fully built before this post, so the UI runnable only hands
                // them to the dialog and does no conversion itself.
                padre.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (elementos != null && elementos.size() > 0) {
                            Utils.showDialogWithListItem(padre.getFragmentManager(), elementosRowItem, new DialogListado.SelectedListener() {
                                @Override
                                public void onSelected(RowItem rItem, boolean deshabilitarSiguiente,
                                                       boolean actualizarIconoItem, RowItem rItemActualizarIcono) {
                                    // Selecting a row chains into the confirm-then-save flow of
                                    // salidaContPlanta. The row's associated string becomes the
                                    // record identifier, and the caller's listener is forwarded so
                                    // it fires only after the save completes.
                                    salidaContPlanta(padre, rItem.getObjetoAsociadoString(), listener);
                                }

                                @Override
                                public LinkedList<RowItem> getSelecteds() {
                                    return new LinkedList<RowItem>();
                                }

                                @Override
                                public void onUnselected(RowItem rItem, boolean deshabilitarSiguiente,
                                                         boolean actualizarIconoItem) {}
                            }, true, true, 7, true, null);
                        } else {
                            // Shown instead of the list when the query returned null or no rows;
                            // no listener call follows.
                            Utils.mostrarMensaje(padre,"",padre.getString(R.string.android_no_contenedores_salida_planta));
                        }
                    }
                });


            }
        }).start();
    }

    /**
     * Delegates straight to LanzadorPantallas on the calling thread, with no background step.
     */
    public static void verificarRfid(ActivityPadre padre){
        LanzadorPantallas.pantallaRfidVerifier(padre);
    }

    /**
     * Builds the menu parameters for AplicacionGestionPlantasContenedores on a new thread. Once
     * every parameter is set, it opens the menu on the UI thread through
     * LanzadorPantallas.pantallaMenuApp.
     */
    public static void contendoresPlanta(final ActivityPadre padre){
        new Thread(new Runnable() {
            @Override
            public void run() {



                AppContext appContext = MyApp.getAppContext();

                AplicacionGestionPlantasContenedores aplicacion = new AplicacionGestionPlantasContenedores();
                // Only the screens returned as active for this activity become menu items, through
                // Aplicacion.getItemsMenuApp below.
                LinkedList<Pantalla> pantallas = aplicacion.getPantallasActivas(padre);
                {

                    final LinkedList<ItemOptionsMenu> optionsMenuList = new LinkedList<ItemOptionsMenu>();
                    // The options menu holds a single entry: the application's synchronise item.
                    optionsMenuList.add(aplicacion.getItemOptionsMenuSincronizarTip(padre));

                    final ParamMenuAppActivity paramMenuAppActivity = new ParamMenuAppActivity();
                    // setIdApp(100) comes first. The title and icon below are read through
                    // paramMenuAppActivity.getAplicacion(), not through the local aplicacion
                    // object, so they follow whatever that getter returns after the id is set.
                    paramMenuAppActivity.setIdApp(100);
                    paramMenuAppActivity.setTitulo(paramMenuAppActivity.getAplicacion().getTitulo(padre));
                    paramMenuAppActivity.setIcono(paramMenuAppActivity.getAplicacion().getIcono(padre, MyApp.getAppContext().area()));
                    paramMenuAppActivity.setItemsMenu(Aplicacion.getItemsMenuApp(pantallas, padre, MyApp.getAppContext().area()));
                    paramMenuAppActivity.setItemsOptionsMenu(optionsMenuList);

                    // All parameters are set before this post, so the launcher receives a complete
                    // object. The last two arguments, false and null, are passed to
                    // pantallaMenuApp as given.
                    padre.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LanzadorPantallas.pantallaMenuApp(padre, paramMenuAppActivity,false,null);
                        }
                    });

                }


            }
        }).start();
    }



    /**
     * Opens the bar-grid screen for PantallaParticularControlDepositos with an options menu
     * holding one "Cargar datos" item. The parameters are assembled on a new thread. Any exception
     * while assembling them is printed and reported with a generic error message instead of
     * opening the screen.
     */
    public static void controlDepositos(final ActivityPadre padre){
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    PantallaParticularControlDepositos pCD = new PantallaParticularControlDepositos();

                    final LinkedList<ItemOptionsMenu> optionsMenuList = new LinkedList<ItemOptionsMenu>();
                    // Ties the item to this screen by setting its associated id to the same
                    // getCodigoPantalla() used for the grid parameters. Its action id is 12.
                    ItemOptionsMenu itemOMenu = new ItemOptionsMenu();
                    itemOMenu.setTitulo("Cargar datos");
                    itemOMenu.setIdAccionClick(12);
                    itemOMenu.setIdAsociado(pCD.getCodigoPantalla());
                    optionsMenuList.add(itemOMenu);

                    // The grid parameters are keyed by the screen code from pCD, the same value
                    // stored in the menu item above.
                    final ParamGridViewBarrasActivity paramGridViewBarrasActivity = new ParamGridViewBarrasActivity(pCD.getCodigoPantalla());
                    paramGridViewBarrasActivity.setAccionAlPulsarElemRow(1);
                    paramGridViewBarrasActivity.setTitulo(pCD.getTitulo(padre));
                    // The icon name is looked up through Database.nombreIconoCache with the number
                    // 20286 and the activity.
                    paramGridViewBarrasActivity.setIcono(Database.nombreIconoCache(20286,padre));
                    paramGridViewBarrasActivity.setTextoNoElementos(padre.getString(R.string.android_no_informacion_depositos));
                    // 300L is passed as the auto-refresh setting. Just above, the row-tap action
                    // is set to 1; below, the footer is hidden and the one-item options menu is
                    // attached.
                    paramGridViewBarrasActivity.setSegRefrescarAutoAcceso(300L);
                    paramGridViewBarrasActivity.setItemsOptionsMenu(optionsMenuList);
                    paramGridViewBarrasActivity.setMostrarPiePwered(false);

                    padre.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LanzadorPantallas.pantallaGridViewBarrasTexDer(padre, paramGridViewBarrasActivity);
                        }
                    });

                } catch (Exception e) {
                    // Any exception from building the screen object, the menu item or the icon
                    // lookup lands here. The message is posted to the UI thread because this code
                    // runs on the worker thread.
                    e.printStackTrace();
                    padre.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.mostrarMensaje(padre, padre.getString(R.string.android_error), "Ha habido un error");
                        }
                    });
                }
            }
        }).start();

    }


    /**
     * Each cementosPn method calls the matching LanzadorPantallas launcher directly on the calling
     * thread; none does any work first.
     */
    public static void cementosP1(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloCementosP1(padre);
    }

    public static void cementosP2(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloCementosP2(padre);
    }

    public static void cementosP3(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloCementosP3(padre);
    }

    public static void cementosP4(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloCementosP4(padre);
    }

    public static void cementosP5(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloCementosP5(padre);
    }

    public static void cementosP6(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloCementosP6(padre);
    }

    /**
     * nfc, localizacion and controlTiempoOT follow the same pattern as the cementos launchers: one
     * direct LanzadorPantallas call with the activity.
     */
    public static void nfc(ActivityPadre padre){
        LanzadorPantallas.pantallaNfc(padre);
    }

    public static void localizacion(ActivityPadre padre){
        LanzadorPantallas.pantallaModuloLocalizacion(padre);
    }

    public static void controlTiempoOT(ActivityPadre padre){
        LanzadorPantallas.pantallaControlTiempoOT(padre);
    }

    /**
     * Takes a plain Context rather than ActivityPadre. The Intent comes from the companion factory
     * getInvokerIntent of NoConformidadesListActivity.
     */
    public static void launchNoConformidades(Context context) {
        context.startActivity(NoConformidadesListActivity.Companion.getInvokerIntent(context));
    }



    /**
     * First stage of removing a container. On a new thread it builds the PantallaForm for
     * PantallaFormularioRetirarContenedorGestPlantas, then shows a confirm dialog on the UI thread
     * with the record drawn into it. Confirming calls the four-argument retirarContenedor
     * overload; cancelling does nothing.
     */
    private static void retirarContenedor(final ActivityPadre padre,
                                          final String idAsociadoRetirar,
                                          final RetirarListener retirarListener) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    AppContext appContext = MyApp.getAppContext();

                    final String area_m = appContext.area();
                    String clavePreAppConfig = area_m + "_pre_app_configuracion_campo_60311_planta_residuos";
                    final String valor = AppPreferenceManager.getPreAppConfiguracionCampo(padre, clavePreAppConfig, "-1");

                    final PantallaFormularioRetirarContenedorGestPlantas pantallaFormularioRetirarCont = new PantallaFormularioRetirarContenedorGestPlantas();

                    // A null identifier ends the thread silently: there is no dialog, no message
                    // and no listener call.
                    if (idAsociadoRetirar!=null) {

                        // Built on the worker thread and held as final, so the UI runnable and the
                        // confirm button both use the same form instance.
                        final PantallaForm pantallaForm = pantallaFormularioRetirarCont.getPantallaForm(padre, null, new LinkedList<IdentificadorValor>());
                        padre.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A fresh body view is inflated for each dialog.
                                // contenedorPrincipal is the LinearLayout that ManagerPintar fills
                                // with the record.
                                final View body = padre.getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
                                final LinearLayout contenedor = (LinearLayout) body.findViewById(R.id.contenedorPrincipal);
                                try {
                                    // Draws the record identified by idAsociadoRetirar using this
                                    // form's own screen code. An ExcepcionFaltanListados thrown
                                    // here is shown to the user with its message. Any other
                                    // exception is only printed, and then no dialog appears.
                                    ManagerPintar.pintaElemento(contenedor, idAsociadoRetirar, pantallaForm, padre, pantallaFormularioRetirarCont.getCodigoPantalla(),true);

                                    AlertDialog alertDialog = new AlertDialog.Builder(padre)
                                            .setTitle(padre.getString(R.string.android_desea_retirar_contenedor))
                                            .setView(body)
                                            .setPositiveButton(padre.getString(R.string.android_confirma), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The wrapper listener lets the caller pass null:
                                                    // the null check happens here, so the overload
                                                    // always receives a non-null RetirarListener.
                                                    AccionesPantallaParticular.retirarContenedor(pantallaForm, idAsociadoRetirar, padre, new RetirarListener() {
                                                        @Override
                                                        public void contenedorRetirado() {
                                                            if(retirarListener!=null)retirarListener.contenedorRetirado();
                                                        }
                                                    });
                                                }
                                            })
                                            .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {}
                                            })
                                            .setIcon(android.R.drawable.ic_menu_save)
                                            .show();


                                } catch (final ExcepcionFaltanListados ex) {
                                    ex.printStackTrace();
                                    Utils.mostrarMensaje(padre, padre.getString(R.string.android_error), ex.getMensaje());
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }




                            }
                        });


                    }


                } catch (final ExcepcionFaltanListados ex) {
                    // An ExcepcionFaltanListados that reaches this outer catch is only printed;
                    // the user sees no dialog.
                    ex.printStackTrace();
                }

            }
        }).start();


    }

    /**
     * First stage of re-attaching a container. It refuses with a message while
     * Database.getGrelcpNoFechaRetirada returns any row for the configured value. Otherwise it
     * shows a confirm dialog built from PantallaFormularioAnexarContenedor and, on confirmation,
     * hands over to the four-argument overload.
     */
    public static void volverFijarContPlanta(final ActivityPadre padre,
                                             final String idAsociadoRetirar,
                                             final VolverFijarContPlantaListener volverFijarContPlantaListener) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    AppContext appContext = MyApp.getAppContext();

                    final String area_m = appContext.area();
                    String clavePreAppConfig = area_m + "_pre_app_configuracion_campo_60311_planta_residuos";
                    // Parsed with Integer.parseInt for the query below, so the absent-key default
                    // "-1" becomes -1. A non-integer value throws NumberFormatException, which is
                    // not an ExcepcionFaltanListados and so propagates out of run().
                    String valor = AppPreferenceManager.getPreAppConfiguracionCampo(padre, clavePreAppConfig, "-1");

                    PantallaFormulario pantallaFormularioAnexarCont = new PantallaFormularioAnexarContenedor();

                    LinkedList<GrelcpT.GrelcpSimpli> elementos = Database.getGrelcpNoFechaRetirada(padre,Integer.parseInt(valor));
                    // Any returned row blocks the re-attach: the user is told to remove the
                    // container first, and no form or dialog is built. Only a null or empty result
                    // continues to the else branch.
                    if (elementos!=null && elementos.size()>0){
                        padre.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.mostrarMensaje(padre,"","Debe retirar primero el contenedor");
                            }
                        });

                    }else{



                        // A null identifier shows nothing and calls no listener, as in the other
                        // first stages.
                        if (idAsociadoRetirar != null) {

                            final PantallaForm pantallaForm = pantallaFormularioAnexarCont.getPantallaForm(padre, null, new LinkedList<IdentificadorValor>());
                            padre.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    final View body = padre.getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
                                    final LinearLayout contenedor = (LinearLayout) body.findViewById(R.id.contenedorPrincipal);
                                    try {
                                        // The record is drawn with the literal screen code 60312
                                        // rather than a code read from the form object.
                                        ManagerPintar.pintaElemento(contenedor, idAsociadoRetirar, pantallaForm, padre, 60312, true);

                                        AlertDialog alertDialog = new AlertDialog.Builder(padre)
                                                .setTitle(padre.getString(R.string.android_desea_volver_fijar_contenedor_planta))
                                                .setView(body)
                                                .setPositiveButton(padre.getString(R.string.android_confirma), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Resolved to the four-argument overload by its
                                                        // parameter types. The wrapper supplies a non-null
                                                        // listener and does the null check on the caller's
                                                        // one.
                                                        AccionesPantallaParticular.volverFijarContPlanta(pantallaForm, idAsociadoRetirar, padre, new VolverFijarContPlantaListener() {
                                                            @Override
                                                            public void contenedorFijado() {
                                                                if (volverFijarContPlantaListener != null)
                                                                    volverFijarContPlantaListener.contenedorFijado();
                                                            }
                                                        });
                                                    }
                                                })
                                                .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_menu_save)
                                                .show();


                                    } catch (final ExcepcionFaltanListados ex) {
                                        ex.printStackTrace();
                                        Utils.mostrarMensaje(padre, padre.getString(R.string.android_error), ex.getMensaje());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }


                                }
                            });


                        }


                    }

                } catch (final ExcepcionFaltanListados ex) {
                    // Only printed; no message reaches the user when this outer catch runs.
                    ex.printStackTrace();
                }

            }
        }).start();


    }

    /**
     * First stage of giving a container exit. It builds the PantallaFormularioSaliContPlanta form
     * on a new thread, shows the record in a confirm dialog on the UI thread and, on confirmation,
     * calls the four-argument overload. It is reached from salidaContenedorPlanta after a list
     * pick and from efectuarOpcionDarSalidaVolverFijar.
     */
    public static void salidaContPlanta(final ActivityPadre padre,
                                        final String idAsociadoRetirar,
                                        final SalidaContPlantaListener salidaContPlantaListener) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    AppContext appContext = MyApp.getAppContext();

                    final String area_m = appContext.area();
                    String clavePreAppConfig = area_m + "_pre_app_configuracion_campo_60311_planta_residuos";
                    final String valor = AppPreferenceManager.getPreAppConfiguracionCampo(padre, clavePreAppConfig, "-1");

                    PantallaFormulario pantallaFormularioSalidaContenedorPlanta = new PantallaFormularioSaliContPlanta();

                    if (idAsociadoRetirar != null) {

                        // Built on the worker thread with an empty IdentificadorValor list and no
                        // second argument; the same instance is later handed to the save overload.
                        final PantallaForm pantallaForm = pantallaFormularioSalidaContenedorPlanta.getPantallaForm(padre, null, new LinkedList<IdentificadorValor>());
                        padre.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                final View body = padre.getLayoutInflater().inflate(R.layout.dialog_resumen_envio_foto, null);
                                final LinearLayout contenedor = (LinearLayout) body.findViewById(R.id.contenedorPrincipal);
                                try {
                                    // The record is drawn with the literal screen code 60315.
                                    ManagerPintar.pintaElemento(contenedor, idAsociadoRetirar, pantallaForm, padre, 60315, true);

                                    AlertDialog alertDialog = new AlertDialog.Builder(padre)
                                            .setTitle(padre.getString(R.string.android_desea_dar_salida_contenedor_planta))
                                            .setView(body)
                                            .setPositiveButton(padre.getString(R.string.android_confirma), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // On confirm, the save runs through the overload.
                                                    // salidaContPlantaListener may be null, because this
                                                    // wrapper checks it before forwarding.
                                                    AccionesPantallaParticular.salidaContPlanta(pantallaForm, idAsociadoRetirar, padre, new SalidaContPlantaListener() {
                                                        @Override
                                                        public void salidaRealizada() {
                                                            if(salidaContPlantaListener!=null)salidaContPlantaListener.salidaRealizada();
                                                        }
                                                    });
                                                }
                                            })
                                            .setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .setIcon(android.R.drawable.ic_menu_save)
                                            .show();



                                } catch (final ExcepcionFaltanListados ex) {
                                    ex.printStackTrace();
                                    Utils.mostrarMensaje(padre, padre.getString(R.string.android_error), ex.getMensaje());
                                } catch (Exception ex){
                                    ex.printStackTrace();
                                }




                            }
                        });


                    }


                } catch (final ExcepcionFaltanListados ex) {
                    ex.printStackTrace();
                }

            }
        }).start();


    }

    /**
     * Second stage: records the removal through Controller.retirarContenedor, pushes the form to
     * the server and reports the outcome. It must be called on the UI thread, as the confirm
     * button does, because it creates and shows a ProgressDialog before starting its worker
     * thread. retirarListener is invoked without a null check; the shown caller always passes a
     * non-null wrapper.
     */
    static void retirarContenedor(final PantallaForm pantalla, final String idAsociadoEditar, final ActivityPadre context, final RetirarListener retirarListener) {

        //mostrar progres dialog con elemento girando y texto Guardando
        final PantallaFormulario pantallaFormulario = pantalla.getPantallaFormulario();
        // Not cancelable, so it stays up until one of the three outcome branches in run()
        // dismisses it: save refused, save done, or ExcepcionParametroIncorrecto.
        final ProgressDialog progres = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progres.setMessage("Guardando...");
        progres.setCancelable(false);
        progres.show();

        // DeleteRunnable is built with the form and this dialog. Each branch of run() below
        // dismisses through getProgressDialog().
        final FormFragment.DeleteRunnable r1 = new FormFragment.DeleteRunnable(pantalla, progres) {
            @Override
            public void run() {

                final AppContext appContext = MyApp.getAppContext();
                try {
                    // The ternary passes null through as null; without it, null + "" would become
                    // the four-character text "null". A non-null id is unchanged, so "42" stays
                    // "42".
                    final boolean enviado = Controller.retirarContenedor(pantalla, context, appContext.area(),
                            (idAsociadoEditar != null) ? idAsociadoEditar + "" : null);
                    // A false result means nothing was recorded: the dialog is dismissed and the
                    // insert error is shown, and neither synchronisation nor the listener runs.
                    if (!enviado) {

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getProgressDialog().dismiss();
                                Utils.mostrarMensaje(context, context.getString(R.string.android_error), context.getString(R.string.android_error_insertar));
                            }
                        });


                    } else {

                        try {
                            // Synchronisation starts only after the local record succeeded. Its
                            // callback reports a result code, which onComplete handles on the UI
                            // thread.
                            Controller.sincronizarMovilAServer(pantalla.getPantallaFormulario(), MyApp.activityActual, new BiblSInterface.SincronizacionListener() {
                                @Override
                                public void onComplete(final int code, String mensaje) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // A code of -1 takes the
                                            // sacarCodigoPantallaSincronizadaOK path. Any other
                                            // code is stored with
                                            // setCodigoPantallaFalloSincronizar, and a message is
                                            // shown unless the code is 0, 4 or 6. For example,
                                            // code 3 is stored and shown with its title from
                                            // UtilsServer, while code 4 is stored without a
                                            // message.
                                            if (code == -1) {
                                                try {
                                                    pantallaFormulario.sacarCodigoPantallaSincronizadaOK(MyApp.activityActual, appContext.area());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                pantallaFormulario.setCodigoPantallaFalloSincronizar(MyApp.activityActual, code, appContext.area());
                                                if (code != 0 && code != 4 && code != 6) {
                                                    try{
                                                        // Shown on MyApp.activityActual as read when the
                                                        // callback runs, not necessarily the context that
                                                        // started the save.
                                                        Utils.mostrarMensaje(MyApp.activityActual,
                                                                MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo),
                                                                context.getString(R.string.android_codigo_respuesta_server) + ": " + code + "\n" + UtilsServer.getTituloRespuestaServer(code, context) + "\n" + context.getString(R.string.android_aplicacion) + " \"" + pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual) + "\"");
                                                    }catch(Exception e){
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }

                                        }
                                    });
                                }

                                @Override
                                public void enviarLog(Context context, String mensaje) {
                                    Controller.enviarLog(context, mensaje);
                                }
                            }, appContext.area(), false);
                        } catch (Exception e) {
                            // If starting synchronisation throws, a sync error naming the form's
                            // title is posted. Execution then still falls through to the success
                            // block below, because the local record already succeeded.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(MyApp.activityActual,
                                            MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo),
                                            context.getString(R.string.android_error_sincronizar_app, pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual)));
                                }
                            });

                        }

                        // Posted after sincronizarMovilAServer returns or throws, regardless of
                        // the code passed to onComplete. The toast, the dismiss and the listener
                        // therefore depend only on the local save having succeeded.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Utils.mostrarToastTodoOK(context);
                                getProgressDialog().dismiss();
                                // The first-stage wrapper received here forwards to the caller's
                                // listener only when that listener is not null.
                                retirarListener.contenedorRetirado();

                            }
                        });


                    }

                } catch (final ExcepcionParametroIncorrecto ex) {
                    // An ExcepcionParametroIncorrecto thrown while recording dismisses the dialog
                    // and shows its message; no synchronisation or listener call follows.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().dismiss();
                            Utils.mostrarMensaje(context, context.getString(R.string.android_error), ex.getMensaje());
                        }
                    });
                }


            }//run

        };//Runnable

        // A plain Thread runs r1, and the method returns at once, leaving the progress dialog on
        // screen until run() finishes.
        Thread t = new Thread(r1);
        t.start();


    }

    /**
     * Second stage of re-attaching. It follows the same save, synchronise and report sequence as
     * the retirarContenedor overload, with Controller.volverFijarContenedorPlanta recording the
     * change and contenedorFijado signalling success. It must likewise be called on the UI thread,
     * because it shows a ProgressDialog before starting its worker.
     */
    static void volverFijarContPlanta(final PantallaForm pantalla,
                                      final String idAsociadoEditar,
                                      final ActivityPadre context,
                                      final VolverFijarContPlantaListener volverFijarContPlantaListener) {

        //mostrar progres dialog con elemento girando y texto Guardando
        final PantallaFormulario pantallaFormulario = pantalla.getPantallaFormulario();
        // Non-cancelable; dismissed only by the refused, success or ExcepcionParametroIncorrecto
        // branch of run().
        final ProgressDialog progres = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progres.setMessage("Guardando...");
        progres.setCancelable(false);
        progres.show();

        final FormFragment.DeleteRunnable r1 = new FormFragment.DeleteRunnable(pantalla, progres) {
            @Override
            public void run() {

                final AppContext appContext = MyApp.getAppContext();
                try {
                    // Same null-preserving ternary as the other overloads; only the Controller
                    // method differs.
                    final boolean enviado = Controller.volverFijarContenedorPlanta(pantalla, context, appContext.area(),
                            (idAsociadoEditar != null) ? idAsociadoEditar + "" : null);
                    if (!enviado) {

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getProgressDialog().dismiss();
                                Utils.mostrarMensaje(context, context.getString(R.string.android_error), context.getString(R.string.android_error_insertar));
                            }
                        });


                    } else {

                        try {
                            Controller.sincronizarMovilAServer(pantalla.getPantallaFormulario(), MyApp.activityActual, new BiblSInterface.SincronizacionListener() {
                                @Override
                                public void onComplete(final int code, String mensaje) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Result codes follow the same rule: -1 takes the
                                            // sacarCodigoPantallaSincronizadaOK path, other codes
                                            // are stored, and all but 0, 4 and 6 are also shown to
                                            // the user.
                                            if (code == -1) {
                                                try {
                                                    pantallaFormulario.sacarCodigoPantallaSincronizadaOK(MyApp.activityActual, appContext.area());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                pantallaFormulario.setCodigoPantallaFalloSincronizar(MyApp.activityActual, code, appContext.area());
                                                if (code != 0 && code != 4 && code != 6) {
                                                    try{
                                                        Utils.mostrarMensaje(MyApp.activityActual,
                                                                MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo),
                                                                context.getString(R.string.android_codigo_respuesta_server) + ": " + code + "\n" + UtilsServer.getTituloRespuestaServer(code, context) + "\n" + context.getString(R.string.android_aplicacion) + " \"" + pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual) + "\"");
                                                    }catch(Exception e){
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }

                                        }
                                    });
                                }

                                @Override
                                public void enviarLog(Context context, String mensaje) {
                                    Controller.enviarLog(context, mensaje);
                                }
                            }, appContext.area(), false);
                        } catch (Exception e) {
                            // A failure to start synchronisation is reported but does not stop the
                            // success block below.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(MyApp.activityActual,
                                            MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo),
                                            context.getString(R.string.android_error_sincronizar_app, pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual)));
                                }
                            });

                        }

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Utils.mostrarToastTodoOK(context);
                                getProgressDialog().dismiss();
                                // The shown caller passes a non-null wrapper, which does its own
                                // null check on the outer listener.
                                volverFijarContPlantaListener.contenedorFijado();

                            }
                        });


                    }

                } catch (final ExcepcionParametroIncorrecto ex) {
                    // Raised while recording; the dialog is dismissed and the exception's message
                    // shown, with no synchronisation or listener call.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().dismiss();
                            Utils.mostrarMensaje(context, context.getString(R.string.android_error), ex.getMensaje());
                        }
                    });
                }


            }//run

        };//Runnable

        Thread t = new Thread(r1);
        t.start();


    }


    /**
     * Second stage of giving a container exit. It records the exit through
     * Controller.salidaContenedorPlanta and calls salidaRealizada when the local save succeeds;
     * the sequence matches the other two overloads.
     */
    static void salidaContPlanta(final PantallaForm pantalla,
                                 final String idAsociadoEditar,
                                 final ActivityPadre context,
                                 final SalidaContPlantaListener salidaContPlantaListener) {

        //mostrar progres dialog con elemento girando y texto Guardando
        final PantallaFormulario pantallaFormulario = pantalla.getPantallaFormulario();
        // Created on the calling thread, which must have a Looper, as the confirm button's UI
        // thread does.
        final ProgressDialog progres = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progres.setMessage("Guardando...");
        progres.setCancelable(false);
        progres.show();

        final FormFragment.DeleteRunnable r1 = new FormFragment.DeleteRunnable(pantalla, progres) {
            @Override
            public void run() {

                final AppContext appContext = MyApp.getAppContext();
                try {
                    final boolean enviado = Controller.salidaContenedorPlanta(pantalla, context, appContext.area(),
                            (idAsociadoEditar != null) ? idAsociadoEditar + "" : null);
                    // A false return shows the insert error and skips both synchronisation and the
                    // listener.
                    if (!enviado) {

                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getProgressDialog().dismiss();
                                Utils.mostrarMensaje(context, context.getString(R.string.android_error), context.getString(R.string.android_error_insertar));
                            }
                        });


                    } else {

                        try {
                            Controller.sincronizarMovilAServer(pantalla.getPantallaFormulario(), MyApp.activityActual, new BiblSInterface.SincronizacionListener() {
                                @Override
                                public void onComplete(final int code, String mensaje) {
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // As in the other overloads, only -1 takes the
                                            // sacarCodigoPantallaSincronizadaOK path; 0, 4 and 6
                                            // are stored without a message.
                                            if (code == -1) {
                                                try {
                                                    pantallaFormulario.sacarCodigoPantallaSincronizadaOK(MyApp.activityActual, appContext.area());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                pantallaFormulario.setCodigoPantallaFalloSincronizar(MyApp.activityActual, code, appContext.area());
                                                if (code != 0 && code != 4 && code != 6) {
                                                    try{
                                                        Utils.mostrarMensaje(MyApp.activityActual,
                                                                MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo),
                                                                context.getString(R.string.android_codigo_respuesta_server) + ": " + code + "\n" + UtilsServer.getTituloRespuestaServer(code, context) + "\n" + context.getString(R.string.android_aplicacion) + " \"" + pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual) + "\"");
                                                    }catch(Exception e){
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }

                                        }
                                    });
                                }

                                @Override
                                public void enviarLog(Context context, String mensaje) {
                                    Controller.enviarLog(context, mensaje);
                                }
                            }, appContext.area(), false);
                        } catch (Exception e) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(MyApp.activityActual,
                                            MyApp.activityActual.getString(R.string.android_error_sincronizar_titulo),
                                            context.getString(R.string.android_error_sincronizar_app, pantalla.getPantallaFormulario().getTitulo(MyApp.activityActual)));
                                }
                            });

                        }

                        // The success path runs whether synchronisation started normally or failed
                        // to start.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Utils.mostrarToastTodoOK(context);
                                getProgressDialog().dismiss();
                                salidaContPlantaListener.salidaRealizada();

                            }
                        });


                    }

                } catch (final ExcepcionParametroIncorrecto ex) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getProgressDialog().dismiss();
                            Utils.mostrarMensaje(context, context.getString(R.string.android_error), ex.getMensaje());
                        }
                    });
                }


            }//run

        };//Runnable

        // Returns right after starting the thread; the outcome reaches the caller only through
        // salidaContPlantaListener.
        Thread t = new Thread(r1);
        t.start();


    }

    /**
     * Asks, in a non-cancelable single-choice dialog, whether to give the container exit or
     * re-attach it, then runs the chosen first-stage flow. The menu view's extras are refreshed
     * after either flow succeeds. Nothing is shown for a null identifier. The dialog is posted to
     * the UI thread, so the method can be called from any thread.
     */
    public  static void elegirOpcionDarSalidaVolverFijar(final ActivityPadre padre, final String idAsociadoRetirar, final ApplicationMenuAdapter.ViewMenuApp viewMenuApp) {
        if (idAsociadoRetirar != null) {

            padre.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try{

                        AlertDialog.Builder builder = new AlertDialog.Builder(padre);

                        // Option order matters: the accept handler maps index 0 to exit and index
                        // 1 to re-attach.
                        final CharSequence options[] = {"Dar salida", "Volver a fijar"};
                        // A one-element array is used because anonymous listeners can capture only
                        // effectively final locals, yet the choice must change. It starts at
                        // option 0, matching the pre-checked item, so accepting without touching
                        // the list gives exit.
                        final String selected[] = new String[1];
                        selected[0] = options[0].toString();

                        builder.setTitle(padre.getString(R.string.android_desea_volver_fijar_o_dar_salida_contenedor_planta)).setSingleChoiceItems(options, 0, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Records the label at the tapped index; which = 1 stores "Volver
                                // a fijar".
                                selected[0] = options[which].toString();

                            }
                        }).setCancelable(false)
                                .setPositiveButton(R.string.android_aceptar, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Compares labels rather than indices: "Volver a fijar"
                                        // gives opcion 1, and anything else, including the initial
                                        // "Dar salida", gives opcion 0.
                                        boolean volverFijar = selected[0].equals(options[1].toString());
                                        int opcion = 0;
                                        if (!volverFijar)
                                            opcion = 0;
                                        else
                                            opcion = 1;
                                        efectuarOpcionDarSalidaVolverFijar(padre, idAsociadoRetirar, opcion, viewMenuApp);

                                    }
                                }).setNegativeButton(R.string.android_cancelar, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancelling only closes the dialog; no flow starts.
                                dialog.cancel();
                            }
                        }).setIcon(android.R.drawable.ic_menu_save).show();

                    }catch(Exception e){
                        // Any exception while building the dialog is printed, and the user sees
                        // nothing.
                        e.printStackTrace();
                    }

                }
            });


        }
    }

    /**
     * Starts the first stage chosen by opcion: 0 starts the exit flow through salidaContPlanta, 1
     * starts the re-attach flow through volverFijarContPlanta, and any other value falls back to
     * exit. Each listener refreshes viewMenuApp's extras when it is present, so a null viewMenuApp
     * just skips the refresh.
     */
    private static void efectuarOpcionDarSalidaVolverFijar(ActivityPadre padre, String idAsociadoRetirar, int opcion, final ApplicationMenuAdapter.ViewMenuApp viewMenuApp) {
        switch(opcion){
            case 0:{
                AccionesPantallaParticular.salidaContPlanta(padre, idAsociadoRetirar, new AccionesPantallaParticular.SalidaContPlantaListener() {
                    @Override
                    public void salidaRealizada() {
                        // Runs only after the second stage reports a successful local save, on the
                        // UI thread where the listener is invoked; a cancelled confirm dialog
                        // never gets here.
                        if(viewMenuApp!=null){
                            viewMenuApp.refrescarExtras();
                        }
                    }
                });
                break;
            }
            case 1:{
                AccionesPantallaParticular.volverFijarContPlanta(padre, idAsociadoRetirar, new AccionesPantallaParticular.VolverFijarContPlantaListener() {
                    @Override
                    public void contenedorFijado() {
                        if(viewMenuApp!=null){
                            viewMenuApp.refrescarExtras();
                        }

                    }
                });
                break;
            }
            default:{
                AccionesPantallaParticular.salidaContPlanta(padre, idAsociadoRetirar, new AccionesPantallaParticular.SalidaContPlantaListener() {
                    @Override
                    public void salidaRealizada() {
                        if(viewMenuApp!=null){
                            viewMenuApp.refrescarExtras();
                        }
                    }
                });
            }
        }

    }

    /**
     * Invoked on the UI thread once an exit has been recorded locally, whatever synchronisation
     * result code follows.
     */
    public interface SalidaContPlantaListener{
        public void salidaRealizada();
    }

    /**
     * Invoked on the UI thread once a re-attach has been recorded locally, whatever
     * synchronisation result code follows.
     */
    public interface VolverFijarContPlantaListener{
        public void contenedorFijado();
    }

    /**
     * Invoked on the UI thread after a removal has been recorded locally and the progress dialog
     * has been dismissed.
     */
    public interface RetirarListener{
        public void contenedorRetirado();
    }



}
