/*
 * Shows a proposal panel for one location inside a LinearLayout supplied by the caller,
 * summarising that location's containers by type and offering actions on it. The constructor loads
 * the location's containers from Database, then rellenaVista inflates the layout, wires the
 * buttons and runs grouping, painting and disabling in that order. Three buttons pass the location
 * id to PropuestaAmplicionVista callbacks, and bSalir calls its salir. bNoProcede instead records
 * the decision itself on a background thread and then calls salir. The two boolean flags choose
 * the container query code, the title and the grid header.
 */
package es.elvano.mediambiante.generica.Mapa.Vistas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoconT;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ImagenTituloSubIzqAdapter;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioAccionUbicacion;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Localizacion.FCCLatLng;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

//unificamos las vistas de propuestas de organica y selectiva
public class PropuestaAmpliacionView {

    ActivityPadre activity=null;
    LayoutInflater mInflater= null;
    LinearLayout lContenedor = null, contenedorPadre = null,noElementos=null;
    String idUbicacion=null,tipoContenedorSeleccionado=null;
    PropuestaAmplicionVista vista = null;
    boolean ampliacionOrganica=false;
    boolean amplicacionSelectiva=false;
    /**
     * Containers loaded for the location in the constructor. If this is null, grouping throws
     * inside rellenaVista, which catches the exception, so the panel is never attached.
     */
    LinkedList<GcoconT.Gcocon> contenedoresUbi = null;
    /**
     * Containers from contenedoresUbi, keyed by their tco_con type code. The map is rebuilt from
     * scratch on each call to rellenaVarContenedoresPorTipo.
     */
    HashMap<String,LinkedList<GcoconT.Gcocon> > contenedoresPorTipo=null;
    HashMap<GcoconT.Gcocon,String> contenedorEtiquetaNueva=null;

    FCCLatLng posicionGpsUser = null;



    /**
     * idAsociado is reduced to the location id by RowItemType2.extractIdAsociado before any query.
     * Because it builds views and attaches them to contenedorPadre, it has to run on the UI
     * thread.
     */
    public PropuestaAmpliacionView(final ActivityPadre activity, String idAsociado, final FCCLatLng posicionGpsUser,
                                   LinearLayout contenedorPadre, boolean ampliacionOrganica,
                                   boolean amplicacionSelectiva, final PropuestaAmplicionVista vista){
        this.activity = activity;
        this.contenedorPadre = contenedorPadre;
        idUbicacion = RowItemType2.extractIdAsociado(idAsociado);
        this.posicionGpsUser = posicionGpsUser;

        // The query code is "5" when ampliacionOrganica is set, otherwise "4" when
        // amplicacionSelectiva is set, otherwise "1". Organic wins if both are true. The
        // parameters are read here because the fields are only assigned on the next lines.
        contenedoresUbi = Database.getGcoconUbiVersionMasOriginal(idUbicacion,ampliacionOrganica?"5":amplicacionSelectiva?"4":"1",this.activity);

        this.vista = vista;
        this.ampliacionOrganica=ampliacionOrganica;
        this.amplicacionSelectiva=amplicacionSelectiva;

        // mInflater has to be ready before rellenaVista, because pintaContenedoresPorTipo inflates
        // the header block with it.
        mInflater=(LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Runs last so that the flags, vista and inflater it reads are all set.
        rellenaVista();

    }

    /**
     * Builds the panel fresh and replaces everything in contenedorPadre with it. Any exception is
     * only printed, and if it happens before the swap, the parent keeps its previous content.
     */
    public void rellenaVista(){
        try{
            Context context = activity;
            View view = LayoutInflater.from(context).inflate(
                    R.layout.fragment_map_propuesta_ampliacion,
                    null);

            noElementos= (LinearLayout) view.findViewById(R.id.lNoElementos);
            lContenedor = (LinearLayout) view.findViewById(R.id.lContenedor);
            Button bNoProcede = (Button) view.findViewById(R.id.bNoProcede);
            bNoProcede.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accionNoProcede();
                }
            });

            Button bSalir = (Button) view.findViewById(R.id.bSalir);
            bSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vista.salir();
                }
            });

            Button bAnadirContenedor = (Button) view.findViewById(R.id.bAnadirContenedor);
            bAnadirContenedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vista.anadirContenedor(idUbicacion);
                }
            });

            Button bNuevaUbicacion = (Button) view.findViewById(R.id.bNuevaUbicacion);
            bNuevaUbicacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vista.nuevaUbicacion(idUbicacion);
                }
            });

            Button bAnadirTrabajo = (Button) view.findViewById(R.id.bAnadirTrabajo);
            bAnadirTrabajo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vista.anadirTrabajo(idUbicacion);
                }
            });

            TextView tTitulo = view.findViewById(R.id.tTitulo);
            // The title stays empty when neither flag is set. When both are set, the organic text
            // is applied last and wins.
            tTitulo.setText("");
            if(amplicacionSelectiva)
                tTitulo.setText(context.getString(R.string.android_ampliacion_selectiva));
            if(ampliacionOrganica)
                tTitulo.setText(context.getString(R.string.android_amplicacion_organica));


            // Grouping must come before painting, which reads contenedoresPorTipo. Painting must
            // come before the disable pass, which looks up views inside lContenedor.
            rellenaVarContenedoresPorTipo();
            pintaContenedoresPorTipo();
            setTiposContenedoresClicables(false);

            contenedorPadre.removeAllViews();
            contenedorPadre.addView(view);
            contenedorPadre.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Groups contenedoresUbi by tco_con into a new map, so calling it again discards earlier
     * groups. A container already in its type's list (by equals) is not added twice, so later
     * counts are of distinct containers. Example: containers of types A, A and B give A→2 and B→1.
     */
    public void rellenaVarContenedoresPorTipo(){
        contenedoresPorTipo = new HashMap<>();
        for(GcoconT.Gcocon cont : contenedoresUbi){
            String tco_con = cont.tco_con;
            if(contenedoresPorTipo.get(tco_con)==null){
                contenedoresPorTipo.put(tco_con,new LinkedList<GcoconT.Gcocon>());
            }
            LinkedList<GcoconT.Gcocon> contenedoresCategoria = contenedoresPorTipo.get(tco_con);
            if(!contenedoresCategoria.contains(cont))
                contenedoresCategoria.add(cont);
        }
    }

    /**
     * Draws one header block whose grid holds one RowItem per container type, fetched from
     * Database by type code, with that type's count as its description. For A→2 and B→1, the grid
     * shows two items described "2" and "1".
     */
    public void pintaContenedoresPorTipo() {

        int numerosPersonale = 0;

        lContenedor.removeAllViews();
        View vContCategoria = mInflater.inflate(R.layout.fragment_map_propuesta_ampliacion_cont_ubi,null);
        TextView tCabecera = vContCategoria.findViewById(R.id.tCabecera);
        // The header keeps the layout's default text when neither flag is set. Organic wins when
        // both are set.
        if(ampliacionOrganica)
            tCabecera.setText(activity.getString(R.string.android_contenedores_version_original)+" + "+activity.getString(R.string.android_amplicacion_organica));
        if(amplicacionSelectiva)
            tCabecera.setText(activity.getString(R.string.android_contenedores_version_original)+" + "+activity.getString(R.string.android_ampliacion_selectiva));

        ExpandableHeightGridView gridContenedores = vContCategoria.findViewById(R.id.gridContenedores);
        gridContenedores.setExpanded(true);
        LinkedList<RowItem> listCont = new LinkedList<>();

        for (Map.Entry<String, LinkedList<GcoconT.Gcocon>> entry : contenedoresPorTipo.entrySet()) {
            String tco_con = entry.getKey();
            LinkedList<GcoconT.Gcocon> contPorTipo = entry.getValue();
            int iNumeroCont = 0;
            if(contPorTipo != null)
                iNumeroCont = contPorTipo.size();

            if(iNumeroCont > 0) {
                RowItem riContenedor = Database.getGCOTCORowItemByTco_tco(
                        tco_con,
                        activity);
                if (riContenedor != null) {
                    riContenedor.setDesc("" + iNumeroCont);
                    listCont.add(riContenedor);
                }
                // Counted even when Database returned no RowItem for the type, so such a type
                // hides the empty notice without appearing in the grid.
                numerosPersonale++;
            }
        }

        ImagenTituloSubIzqAdapter lAdaptador = new ImagenTituloSubIzqAdapter(activity, listCont, false);
        gridContenedores.setAdapter(lAdaptador);
        // The grid is a read-only summary, so it is disabled and made non-focusable and
        // non-clickable.
        gridContenedores.setEnabled(false);
        gridContenedores.setFocusable(false);
        gridContenedores.setClickable(false);

        lContenedor.addView(vContCategoria);

        // noElementos is shown only when no type has at least one container.
        if(numerosPersonale > 0){
            noElementos.setVisibility(View.GONE);
        } else
            noElementos.setVisibility(View.VISIBLE);
    }



    /**
     * Enables or disables each view inside lContenedor whose tag equals a type code in
     * contenedoresPorTipo. Types with no such tagged view are skipped, and nothing happens before
     * grouping has run.
     */
    public void setTiposContenedoresClicables(boolean opcion){
        if(contenedoresPorTipo != null){
            for (Map.Entry<String, LinkedList<GcoconT.Gcocon>> entry : contenedoresPorTipo.entrySet()) {
                String tagCont = entry.getKey();
                View vCont = Utils.getViewByTag(lContenedor,tagCont);
                if(vCont!=null) {
                    if (opcion) {
                        vCont.setEnabled(true);
                        vCont.setFocusable(true);
                        vCont.setClickable(true);
                    } else {
                        vCont.setEnabled(false);
                        vCont.setFocusable(false);
                        vCont.setClickable(false);
                    }
                }
            }
        }
    }

    /**
     * Records "no procede" for the current location. It shows a non-cancellable progress dialog
     * and calls Controller.noProcedeUbi on a new thread, passing the app area, the location id,
     * the user's coordinates and both flags. It then reports the result on the UI thread.
     */
    public void accionNoProcede(){
        final ProgressDialog barProgressDialog = new ProgressDialog(activity,
                ProgressDialog.THEME_HOLO_LIGHT);
        barProgressDialog.setMessage("Guardando...");
        barProgressDialog.setCancelable(false);
        barProgressDialog.show();
        PantallaFormulario pantalla = new PantallaFormularioAccionUbicacion();
        // The save runs off the UI thread. Each branch dismisses the dialog through runOnUiThread,
        // so the dialog is only touched on the UI thread.
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try{
                    // With no location id, nothing is saved and the dialog is just dismissed.
                    if(idUbicacion!=null) {
                        String area = MyApp.getAppContext().area();

                        String idAsociado= RowItemType2.extractIdAsociado(idUbicacion);
                        // The coordinates come from the position captured at construction, not
                        // from a fresh fix.
                        String coordenadas = (new RespuestaLocalizacion(posicionGpsUser)).getCoordenadasToSave();
                        // A false return from noProcedeUbi counts as an error.
                        boolean error = !Controller.noProcedeUbi(activity,area,idAsociado,coordenadas,ampliacionOrganica,amplicacionSelectiva);


                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if(!error) {
                                    Utils.mostrarToastTodoOK(activity);
                                    barProgressDialog.dismiss();
                                    // On success, the panel closes through vista.salir after the
                                    // dialog is dismissed.
                                    vista.salir();
                                } else{
                                    barProgressDialog.dismiss();
                                    Utils.mostrarMensaje(activity,activity.getString(R.string.android_error),"Error al insertar en local");
                                }
                            }
                        });
                        // Synchronisation starts on the worker thread right after the UI update is
                        // posted, whether or not the local save failed. It may begin before the
                        // posted UI code runs.
                        pantalla.sincronizarMovilAServer();
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                barProgressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e){
                    // Exceptions from the save or the sync end here. The dialog is dismissed and
                    // an error is shown with an empty message.
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            barProgressDialog.dismiss();
                            Utils.mostrarMensaje(activity,activity.getString(R.string.android_error),"");
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * Only sets the given activity's window to keep the soft keyboard hidden. It does not use any
     * of this panel's state.
     */
    public void ocultarTeclado(Activity myActivity){
        Activity myFrame = myActivity;
        Window myWindow = myFrame.getWindow();
        myWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Callbacks through which the host handles the panel's actions. Each one receives the location
     * id except salir.
     */
    public interface PropuestaAmplicionVista{

        void noProcede(String idUbicacion);
        void nuevaUbicacion(String idUbicacion);
        void anadirContenedor(String idUbicacion);
        void anadirTrabajo(String idUbicacion);
        void salir();
    }
}
