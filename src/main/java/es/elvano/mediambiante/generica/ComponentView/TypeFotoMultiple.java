package es.elvano.mediambiante.generica.ComponentView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import es.elvano.mediambiante.generica.ClasesModel.Boton;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

/** General class to manage the forms photo**/
public class TypeFotoMultiple {


    /**
     * Item ids for the popup menu. Each item has its own click listener, so the ids do not route
     * clicks. They are added in this order, so taking a photo comes first.
     */
    static final int MENU_FOTOS_UBI_HACER_FOTO = 0;
    static final int MENU_FOTOS_UBI_VER_FOTOS = 1;

    /**
     * Method to get the multi photo component
     *
     * @param mInflater               inflater with the layout  associated with the contenedor
     * @param activity                Activity in which the contain will be used or parent activity
     * @param tag                     Object with the information of the value of the component.
     * @param c                       component settings
     * @param idAsociadoElementoFotos Id of the element associated with the photos.
     * @param requestCode             requestCode associated with the return of the Activity.
     * @return returns the displayable photo component
     */
    public static View getComponente(LayoutInflater mInflater, Activity activity, Object tag, ComponenteInterfaz c, String idAsociadoElementoFotos, int requestCode) {
        // Inflated with a null parent, so the root's XML layout params are dropped; the params
        // built below replace them.
        View vistaPadre = mInflater.inflate(R.layout.componente_foto_multiple, null);
        // The weight from getNumeroExpansion only applies when the parent is a LinearLayout.
        LinearLayout.LayoutParams contenedorParams = new LinearLayout.LayoutParams(
                c.isExpandirElementoAncho() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                c.isExpandirElementoAlto() ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                c.getNumeroExpansion()
        );
        vistaPadre.setLayoutParams(contenedorParams);
        vistaPadre.setTag(tag);

        int IdPantallaFormGrabarOVerFotos = c.getIdPantallaFormGrabarOVerFotos();

        // Passes an empty cantidad. parseInt("") throws, the catch swallows it, and the counter
        // stays hidden.
        init(vistaPadre, activity, c.isEditable(), "", IdPantallaFormGrabarOVerFotos, idAsociadoElementoFotos, requestCode);

        return vistaPadre;
    }


    /**
     * Method for initializing the photo component from a container when re-rendering changes.
     *
     * @param vistaPadre                     view container
     * @param activity                       Activity in which the contain will be used or parent activity
     * @param isEditable                     if the container is editable
     * @param cantidad                       Amount of photos shown next to the icon.
     * @param idPantallaFormGrabarOVerFotos  Id of the Pantalla Form (in DB) associated with the uploading of photos.
     * @param idAsociadoElementoFotos        Id of the element associated with the photos.
     * @param requestCode                    requestCode in the component to identify the response the form of loading photo.
     */
    public static void init(View vistaPadre, final Activity activity, boolean isEditable, String cantidad, final int idPantallaFormGrabarOVerFotos,
                            final String idAsociadoElementoFotos, final int requestCode) {

        MyApp.getAppContext();


        //declare the views
        final ImageButton imagen;
        final TextView cantidadText;
        final LinearLayout lTipo  ;


        //contain associated with the photos
        lTipo = (LinearLayout) vistaPadre.findViewById(R.id.lTipo);


        //Get the default photo associated with the uploading of photos
        imagen = (ImageButton) lTipo.findViewById(R.id.imagen);

        Boton boton = new Boton();
        boton.icono = Utils.nombreIconoCache(20137, activity);
        // Fallback resource used when the cached icon file cannot be loaded.
        boton.iconoDefault = R.mipmap.ic_default;
        boton.iconoDisable = Utils.nombreIconoCache(20138, activity);
        boton.iconoDisableDefault = R.mipmap.ic_default;

        // Only the enabled icon and its default are applied. The false flag is passed unchanged on
        // every call.
        Utils.setImageFromFileOrDefault(activity, imagen,
                boton.icono,
                boton.iconoDefault,
                false);

        //Logic for displaying the menu photo when you click on the icon
        imagen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The popup menu is anchored to the image button, not to the whole component.
                openMenuFotosUbi(imagen, activity, idPantallaFormGrabarOVerFotos, idAsociadoElementoFotos, requestCode);
            }
        });


        cantidadText = (TextView) lTipo.findViewById(R.id.cantidad);
        cantidadText.setText(cantidad);
        // The counter is hidden by default. It is shown only when cantidad parses to a number
        // above zero, so null, empty, zero, negative and non-numeric values all leave it hidden.
        cantidadText.setVisibility(View.GONE);
        if (cantidad != null) {
            try {
                int amount = Integer.parseInt(cantidad);
                if (amount > 0) {
                    cantidadText.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The background depends only on isEditable, not on how many photos there are.
        if (isEditable) {
            lTipo.setBackgroundResource(R.drawable.button_selector_editable_ok);
        } else {
            lTipo.setBackgroundResource(ComunesComponentView.drawable_no_editable_y_relleno);
        }

    }




    /**
     * Method to open the photo menu
     *
     * @param vistaPadre                     view container
     * @param activity                       Activity in which the contain will be used or parent activity
     * @param idPantallaFormGrabarOVerFotos  Id of the Pantalla Form (in DB) associated with the uploading of photos.
     * @param idAsociadoElementoFotos        Id of the element associated with the photos.
     * @param requestCode                    requestCode in the component to identify the response the form of loading photo.
     */
    public static void openMenuFotosUbi(View vistaPadre, final Activity activity, final int idPantallaFormGrabarOVerFotos,
                                        final String idAsociadoElementoFotos, final int requestCode) {

        //Show Popup menu for image options


        PopupMenu popupMenu = new PopupMenu(activity, vistaPadre);

        popupMenu.getMenu().add(
                Menu.NONE,
                MENU_FOTOS_UBI_HACER_FOTO,
                Menu.NONE,
                activity.getString(R.string.android_hacer_foto)
        ).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The form is built on a worker thread. Only the launch and the error dialog are
                // posted back with runOnUiThread, because they touch the activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        {
                            try {
                                Pantalla pantalla = Pantalla.newInstance(idPantallaFormGrabarOVerFotos);


                                // idPantallaFormGrabarOVerFotos must identify a
                                // PantallaFormulario. Otherwise this cast throws
                                // ClassCastException, which the catch below does not handle, so
                                // the worker thread ends without any message.
                                PantallaForm p = ((PantallaFormulario)pantalla).getPantallaForm(activity, idAsociadoElementoFotos, new LinkedList<IdentificadorValor>());
                                p.setReiniciarFormAlEnviar(false);
                                p.setTenerEnCuentaMyAppPosInicial(true);
                                final PantallaForm pantallaForm = p;

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                          // With "" + id, a null idAsociadoElementoFotos reaches
                                          // the launcher as the text "null", not as null.
                                          LanzadorPantallas.pantallaFormActivity(activity, pantallaForm, "" + idAsociadoElementoFotos, null, requestCode, "" + idAsociadoElementoFotos);

                                    }
                                });

                            } catch (ExcepcionFaltanListados excepcionFaltanListados) {
                                excepcionFaltanListados.printStackTrace();


                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.mostrarMensaje(activity, activity.getString(R.string.android_error),
                                                excepcionFaltanListados.getMensaje());

                                    }
                                });

                            }

                        }
                    }
                }).start();

                // Returning true marks the click as handled, so it is not passed on to other
                // handlers.
                return true;
            }

        });

        popupMenu.getMenu().add(
                Menu.NONE,
                MENU_FOTOS_UBI_VER_FOTOS,
                Menu.NONE,
                activity.getString(R.string.android_ver_fotos)
        ).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Runs directly on the UI thread, unlike taking a photo, which first builds the
                // form on a worker thread.
                LanzadorPantallas.pantallaHistoricoForm(idPantallaFormGrabarOVerFotos,  activity, ""+idAsociadoElementoFotos, activity.getString(R.string.android_ubicacion), activity.getString(R.string.android_no_ubicaciones));
                return true;
            }

        });
        popupMenu.show();


    }


}
