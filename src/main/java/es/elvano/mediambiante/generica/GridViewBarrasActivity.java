/*
 * Shows a grid of Barra items described by a ParamGridViewBarrasActivity that arrives as JSON in
 * the launching intent. onCreate wires the views and an adapter bound to the list inside
 * barrasFechaConsulta, then calls cargaDatos. cargaDatos loads items through param.getiBarras()
 * from a background thread and copies them into that same list on the UI thread. refrescaInterfaz
 * then redraws the grid, starts a server refresh when the stored query time is missing or too old,
 * and updates the empty view, header and footer. The Pantalla built from the screen code handles
 * the local-refresh hooks.
 */
package es.elvano.mediambiante.generica;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;

import es.elvano.mediambiante.generica.Adapter.AdapterGridViewBarrasActivity;
import es.elvano.mediambiante.generica.ClasesModel.Barra;
import es.elvano.mediambiante.generica.ClasesModel.BarrasFechaConsulta;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarras;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewBarrasActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.GregorianCalendar;
import java.util.LinkedList;

public class GridViewBarrasActivity extends ActivityPadre {


    GridView gv;
    LinearLayout lNoElementos;
    TextView tNoElementos;
    ImageView iNoElementos;
    /**
     * Stays null when the intent has no extras or no "param_menu_gridview_barras" string; later
     * methods read it directly.
     */
    ParamGridViewBarrasActivity param;
    ProgressBar progressBar;

    AdapterGridViewBarrasActivity adapterGridViewBarrasActivity;
    /**
     * Starts as an empty list with no query time. The adapter receives this exact list instance in
     * onCreate, so later loads must refill it in place rather than replace it.
     */
    BarrasFechaConsulta barrasFechaConsulta=new BarrasFechaConsulta(new LinkedList<Barra>(),null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview_barras);
        super.onCreateBegin();
        // The extra is a JSON string, deserialized with the project's Gson helper into the
        // parameter object.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String jParamImprimir = extras.getString("param_menu_gridview_barras",null);
            if(jParamImprimir!=null)
                param = Utils.getGsonBugCorregido().fromJson(jParamImprimir, ParamGridViewBarrasActivity.class);
        }
        if(param!=null)
            new MyLog(ImprimirActivity.class.getSimpleName(),"OnCreate "+param.getTitulo());
        else
            new MyLog(ImprimirActivity.class.getSimpleName(),"OnCreate");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        gv = (GridView) findViewById(R.id.gridView1);
        lNoElementos= (LinearLayout) findViewById(R.id.lNoElementos);
        iNoElementos= (ImageView) findViewById(R.id.iNoElementos);
        tNoElementos= (TextView) findViewById(R.id.tNoElementos);


        // Declared final so the click listener below can capture it when it opens the enlarged
        // dialog.
        final LayoutInflater mInflater = (LayoutInflater) GridViewBarrasActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // getBarras() hands the adapter the shared list, so notifyDataSetChanged in
        // refrescaInterfaz picks up whatever cargaDatos copied into it.
        adapterGridViewBarrasActivity = new AdapterGridViewBarrasActivity(this,param,getBarras(),true,
                new AdapterGridViewBarrasActivity.AdapterGridViewBarrasListener() {
                    @Override
                    public void onClick(Barra barra) {
                        // Only an action value of 1 opens the large dialog for the tapped Barra;
                        // any other value leaves the tap with no effect here.
                        if(param.getAccionAlPulsarElemRow()== 1)
                            AdapterGridViewBarrasActivity.mostrarDialogBarraGrande(activity,mInflater,barra);

                    }

        });


        gv.setAdapter(adapterGridViewBarrasActivity);
        // Loading runs asynchronously, so the grid starts empty and fills once the load listener
        // fires.
        cargaDatos();
        initActionBar();
        super.onCreateEnd();
    }

    public LinkedList<Barra> getBarras() {
        return barrasFechaConsulta.getBarras();
    }

    /**
     * Can be called again, as refrescarFromLocal does; each call starts a new thread and refills
     * the list from scratch.
     */
    public void cargaDatos(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the progress bar is shown and the
                // empty view hidden through runOnUiThread before the load starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(progressBar!=null)
                            progressBar.setVisibility(View.VISIBLE);
                        if(lNoElementos!=null)
                            lNoElementos.setVisibility(View.GONE);
                    }
                });
                IPantallaBarras iPantallaBarras = param.getiBarras();
                // The listener gets the loaded BarrasFechaConsulta. Only its query time is copied
                // here; its items are copied below on the UI thread.
                iPantallaBarras.cargarItems(new IPantallaBarras.ChargeListener() {
                    @Override
                    public void setItems(BarrasFechaConsulta barrasFechaConsulta) {
                        GridViewBarrasActivity.this.barrasFechaConsulta.setFechaConsulta(barrasFechaConsulta.getFechaConsulta());
                        // Builds the footer text from the "consultado" string resource and the
                        // formatted query time. This happens only when the loader asks for it and
                        // a time exists, and the text appears when initTPie runs from
                        // refrescaInterfaz.
                        if(iPantallaBarras.ponerFechaConsultaEnPie()&&GridViewBarrasActivity.this.barrasFechaConsulta.getFechaConsulta()!=null)
                            param.setTextoPie(getString(R.string.android_consultado)+" "+Utils.dateLongToDatetimeString(GridViewBarrasActivity.this.barrasFechaConsulta.getFechaConsulta()));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clear and addAll rather than replacing the list, so the instance the
                                // adapter holds stays the one being filled. This runs on the UI thread,
                                // right before the adapter is told, as the grid reads the list there.
                                GridViewBarrasActivity.this.barrasFechaConsulta.getBarras().clear();
                                GridViewBarrasActivity.this.barrasFechaConsulta.getBarras().addAll(barrasFechaConsulta.getBarras());
                                // Runs after the list is filled, so the empty check and the
                                // staleness test both see the new data and query time.
                                refrescaInterfaz();
                                if (progressBar != null)
                                    progressBar.setVisibility(View.GONE);
                            }
                        });

                    }
                }, activity);
            }
        }).start();
    }

    private void refrescaInterfaz(){
        adapterGridViewBarrasActivity.notifyDataSetChanged();
        boolean refrescadoFromServer = false;
        // Se refresca desde el servidor si nunca se ha consultado o si la consulta ha caducado
        if(barrasFechaConsulta.getFechaConsulta()==null||(param.getSegRefrescarAutoAcceso() != null && new GregorianCalendar().getTimeInMillis() - barrasFechaConsulta.getFechaConsulta() > param.getSegRefrescarAutoAcceso() * 1000L)) {
            // Uses a no-op listener, mode 5 and no progress bar, so this refresh shows no spinner.
            refrescarFromServerBarras(new IPantallaBarras.ChargeListener() {
                @Override
                public void setItems(BarrasFechaConsulta barras) {
                }

            }, 5, false);
            refrescadoFromServer = true;
        }

        if(getBarras()!=null&&getBarras().size()>0)
            lNoElementos.setVisibility(View.GONE);
        else{
            // After a server refresh starts, an empty list does not show the "no elements" view;
            // it stays hidden as cargaDatos left it.
            if(refrescadoFromServer==false) {
                lNoElementos.setVisibility(View.VISIBLE);
                tNoElementos.setText(param.getTextoNoElementos());
                // The icon is shown only when an icon name is given; otherwise the image is hidden
                // and only the text appears.
                if (!TextUtils.isEmpty(param.getIconoNoElementos())) {
                    iNoElementos.setVisibility(View.VISIBLE);
                    Utils.setImageFromFileOrDefault(this, iNoElementos, param.getIconoNoElementos(), R.mipmap.ic_default, false);
                } else
                    iNoElementos.setVisibility(View.GONE);
            }
        }
        // Header and footer are rebuilt on every refresh, so footer text set during loading shows
        // up here.
        initPie();
        initTCabecera();
        initTPie();
    }

    public void initTCabecera() {
        final TextView tCabecera = (TextView) findViewById(R.id.tCabecera);
        // The header is visible only when its text is non-empty. initTPie below follows the same
        // rule for the footer.
        if(!TextUtils.isEmpty(param.getTextoCabera())){
            tCabecera.setVisibility(View.VISIBLE);
            tCabecera.setText(param.getTextoCabera());
        }
        else tCabecera.setVisibility(View.GONE);
    }
    public void initTPie() {
        final TextView tPie = (TextView) findViewById(R.id.tPie);
        if(!TextUtils.isEmpty(param.getTextoPie())){
            tPie.setVisibility(View.VISIBLE);
            tPie.setText(param.getTextoPie());
        }
        else tPie.setVisibility(View.GONE);
    }

    public void initPie() {
        final View lPie = findViewById(R.id.lPie);
        // Shows or hides the whole footer block from a boolean flag, apart from the footer text
        // itself.
        lPie.setVisibility(param.isMostrarPiePwered()?View.VISIBLE:View.GONE);
    }

    /**
     * Replaces the default title with a custom view that holds the title text and icon from param.
     */
    public void initActionBar() {

        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        View v = this.getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Clearing the Toolbar's content insets lets the custom view reach the left edge. The cast
        // assumes the custom view's parent is a Toolbar.
        actionBar.setCustomView(v);
        ((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo)).setText(param.getTitulo());
        Utils.setImageFromFileOrDefault(this, (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle), param.getIcono(),R.mipmap.ic_default,  false);
        getSupportActionBar().setTitle(param.getTitulo());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A null or empty item list inflates a placeholder menu; otherwise each item adds itself
        // to the menu.
        if (param.getItemsOptionsMenu() == null || (param.getItemsOptionsMenu() != null && param.getItemsOptionsMenu().size() == 0)) {
            getMenuInflater().inflate(R.menu.menu_sin_opciones, menu);
        } else {
            for (int i = 0; i < param.getItemsOptionsMenu().size(); i++)
                param.getItemsOptionsMenu().get(i).addToMenu(menu, GridViewBarrasActivity.this);
        }
        // Returning true tells Android to display the menu.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.posInical = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to ItemOptionsMenu with this screen's menu items, so the item that launched
        // the activity can handle the result.
        ItemOptionsMenu.onActivityResult(requestCode,resultCode,data,this,param.getItemsOptionsMenu());
    }


    public Pantalla getPantalla() {
        // A new Pantalla is built from the screen code on every call. It can be null, which both
        // local-refresh methods check for.
        return Pantalla.newInstance(param.getCodigoPantalla());
    }

    @Override
    public boolean compruebaSiRefrescarFromLocal(DatabaseThread.ChargeListener chargeListener) {
        Pantalla pantalla = getPantalla();
        if (pantalla != null)
            return pantalla.compruebaSiRefrescarFromLocal(this, chargeListener);
        else {
            // With no Pantalla for this code, the screen never asks for a local refresh.
            return false;
        }
    }

    @Override
    public void refrescarFromLocal(RefrescoLocal refrescoLocal, DatabaseThread.ChargeListener chargeListener) {
        // Reloads from the data source first, then marks the screen as no longer needing a local
        // refresh.
        cargaDatos();
        Pantalla pantalla=getPantalla();
        if(pantalla!=null)
            pantalla.marcarComoNoNecesitaRefrescarFromLocal(this,refrescoLocal);
    }

    @Override
    public void refrescarFromServerBarras(final IPantallaBarras.ChargeListener chargeListener, int modo, boolean progressEnabled) {
        // With progressEnabled false, null is passed as the progress bar, so the loader gets no
        // spinner to show.
        final ProgressBar progressBar = progressEnabled ? this.progressBar : null;
        IPantallaBarras iPantallaBarras = param.getiBarras();
        // Does nothing when no IPantallaBarras is set, so chargeListener is never called in that
        // case.
        if (iPantallaBarras != null) {
            iPantallaBarras.refrescarItemsFromServer(new IPantallaBarras.ChargeListener() {
                @Override
                public void setItems(BarrasFechaConsulta barras) {
                    chargeListener.setItems(barras);

                }
            }, getActividad(), progressBar, this.getEtiquetaBBDD(), null, new NotificadorSinronizacion() {
                @Override
                public void notifica(String linea1, String linea2) {

                }
                @Override
                public void progreso(String descripcion, int masB, int totalB) {
                }

            }, modo);
        }
    }

}
