/*
 * Shows a grid of bars with text on the right, configured by a JSON parameter object from the
 * launching intent. onCreate parses the parameters, binds an adapter to the shared
 * barrasFechaConsulta list and starts cargaDatos. cargaDatos asks the screen interface for locally
 * stored items on a worker thread. If the stored query time is missing or too old, it hands off to
 * traerDatosServidor; otherwise mostrarDatosLocales refills the list on the UI thread.
 * refrescaInterfaz then updates the grid, the empty-state block, the header and the footer. Most
 * methods read param without a null check, so the intent must carry it.
 */
package es.elvano.mediambiante.generica;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.example.admincliente.biblsinterface.Utils.NotificadorSinronizacion;

import es.elvano.mediambiante.generica.Adapter.AdapterGridViewBarrasTextDerActivity;
import es.elvano.mediambiante.generica.ClasesModel.BarraTextosDerecha;
import es.elvano.mediambiante.generica.ClasesModel.BarrasTextosDerechaFechaConsulta;
import es.elvano.mediambiante.generica.ClasesModel.InterfacesPantallas.IPantallaBarrasTextDer;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RefrescoLocal;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewBarrasActivity;
import es.elvano.mediambiante.generica.Db.DatabaseThread;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.GregorianCalendar;
import java.util.LinkedList;

public class GridViewBarrasTexDerActivity extends ActivityPadre {

    AdapterGridViewBarrasTextDerActivity adapterGridViewBarrasActivity;
    GridView gv;
    ParamGridViewBarrasActivity param;

    ProgressBar progressBar;
    LinearLayout lNoElementos;
    ImageView iNoElementos;
    TextView tNoElementos;

    /**
     * The adapter keeps a reference to this LinkedList, so the list is always refilled in place
     * and never replaced. The query time starts null, so the first freshness check always asks for
     * a server refresh.
     */
    BarrasTextosDerechaFechaConsulta barrasFechaConsulta = new BarrasTextosDerechaFechaConsulta(new LinkedList<BarraTextosDerecha>(), null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview_barras_text_der);

        onCreateBegin();

        //region Obtener datos Intent
        String s;
        // The extra "param_menu_gridview_barras" carries ParamGridViewBarrasActivity as JSON; if
        // the bundle or the extra is absent, param stays null.
        Bundle b= getIntent().getExtras();
        if (b != null)
        {  s = b.getString("param_menu_gridview_barras");
            if (s!= null) {
                param= Utils.getGsonBugCorregido().fromJson(s, ParamGridViewBarrasActivity.class);
            }
        }
        //endregion

        if (param!= null)
            new MyLog(GridViewBarrasTexDerActivity.class.getSimpleName(), "OnCreate " + param.getTitulo());
        else
            new MyLog(GridViewBarrasTexDerActivity.class.getSimpleName(), "OnCreate");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        gv = (GridView)findViewById(R.id.gridView1);
        lNoElementos = (LinearLayout) findViewById(R.id.lNoElementos);
        iNoElementos = (ImageView) findViewById(R.id.iNoElementos);
        tNoElementos = (TextView) findViewById(R.id.tNoElementos);

        // Declared final so the anonymous click listener below can capture it.
        final LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The adapter receives the same list that getBarras returns. Taps open the enlarged-bar
        // dialog only when getAccionAlPulsarElemRow is 1; any other value ignores the tap.
        adapterGridViewBarrasActivity= new AdapterGridViewBarrasTextDerActivity(this, param, barrasFechaConsulta.getBarras(), true, new AdapterGridViewBarrasTextDerActivity.AdapterGridViewBarrasTextDerListener() {
            @Override
            public void onClick(BarraTextosDerecha barraTextosDerecha) {
                // 1: mostrar la barra en grande en un diálogo
                if (param.getAccionAlPulsarElemRow() == 1)
                    AdapterGridViewBarrasTextDerActivity.mostrarDialogBarraGrande(activity, mInflater, barraTextosDerecha);
            }
        });

        gv.setAdapter(adapterGridViewBarrasActivity);
        // Passing true lets the first load go to the server when the local data is stale;
        // refrescarFromLocal passes false.
        cargaDatos(true);

        initActionBar();

        onCreateEnd();
    }


    public LinkedList<BarraTextosDerecha> getBarras() {
        return barrasFechaConsulta.getBarras();
    }

    /**
     * Runs on a new thread: it shows the progress bar and hides the empty view on the UI thread,
     * then calls cargarItems. The local-versus-server decision is made in the setItems callback,
     * which receives the stored items and their query time.
     */
    public void cargaDatos(final boolean refrescarFromServerSiAplica) {

        Thread t= new Thread(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                        if (lNoElementos != null) lNoElementos.setVisibility(View.GONE);
                    }
                });
                param.getiBarrasTexDer().cargarItems(new IPantallaBarrasTextDer.ChargeListener() {
                    @Override
                    public void setItems(BarrasTextosDerechaFechaConsulta barrasFechaConsulta) {

                        // Only the server branch skips mostrarDatosLocales, so the stored items
                        // are not shown while the server request is being started.
                        if (refrescarFromServerSiAplica && necesitaRefrescarFromServer(barrasFechaConsulta)) {
                            traerDatosServidor();
                        }
                        else
                            mostrarDatosLocales(barrasFechaConsulta);
                    }
                }, activity);
            }
        });
        t.start();
    }

    public void traerDatosServidor() {
        // Called from the loading thread: the views are touched on the UI thread, as mostrarDatosLocales does.
        runOnUiThread(new Runnable() {
            public void run() {
                refrescaInterfaz(true); //Asincrono, no se continua
            }
        });
    }

    /**
     * Copies only the query time onto the activity's object on the calling thread. The footer text
     * is written into param before the UI runnable runs, so the initTPie call inside
     * refrescaInterfaz picks it up.
     */
    public void mostrarDatosLocales(final BarrasTextosDerechaFechaConsulta barrasFechaConsulta_) {
        IPantallaBarrasTextDer iPantallaBarrasTextDer= param.getiBarrasTexDer();
        barrasFechaConsulta.setFechaConsulta(barrasFechaConsulta_.getFechaConsulta());

        if (iPantallaBarrasTextDer.ponerFechaConsultaEnPie()) {
            if (barrasFechaConsulta.getFechaConsulta() != null)
                param.setTextoPie(getString(R.string.android_consultado) + " " + Utils.dateLongToDatetimeString(barrasFechaConsulta.getFechaConsulta()));
        }
        runOnUiThread(new Runnable() {
            public void run() {
                // The list is cleared and refilled on the UI thread because the adapter reads this
                // same list while drawing.
                barrasFechaConsulta.getBarras().clear();
                barrasFechaConsulta.getBarras().addAll(barrasFechaConsulta_.getBarras());
                refrescaInterfaz(false);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A null query time always means a refresh. Otherwise a refresh is needed only when
     * getSegRefrescarAutoAcceso is set and the elapsed milliseconds exceed it times 1000. Example:
     * a limit of 60 and a query 90,000 ms ago gives 90,000 > 60,000, so true. With the limit null
     * and a query time present, the result is false.
     */
    public boolean necesitaRefrescarFromServer(BarrasTextosDerechaFechaConsulta barrasFechaConsulta) {
        return barrasFechaConsulta.getFechaConsulta() == null || (
                    barrasFechaConsulta.getFechaConsulta() != null  &&
                    param.getSegRefrescarAutoAcceso() != null  &&
                    new GregorianCalendar().getTimeInMillis()  - barrasFechaConsulta.getFechaConsulta() > param.getSegRefrescarAutoAcceso() * 1000L
                );
    }

    //Privates
    private void refrescaInterfaz(boolean mostrarProgressBar) {

        // With mostrarProgressBar false, no server check is made and the grid is simply notified.
        boolean necesitaRefrescarFromServer=false;
        if (mostrarProgressBar) {
            // Re-evaluates against the activity's own barrasFechaConsulta, whose query time is set
            // only by mostrarDatosLocales.
            necesitaRefrescarFromServer= necesitaRefrescarFromServer(barrasFechaConsulta);
            if (necesitaRefrescarFromServer)
            {   boolean conBarra= getBarras() == null || getBarras().size() <= 0;
                refrescarFromServerBarrasTexDer(new IPantallaBarrasTextDer.ChargeListener() {
                    @Override public void setItems(BarrasTextosDerechaFechaConsulta consulta) {  }
                }, 5, conBarra);
            }
        }

        // While a server refresh is running, the adapter is not notified and the empty-state block
        // is not shown.
        if (!necesitaRefrescarFromServer)
            adapterGridViewBarrasActivity.notifyDataSetChanged();

        // Any item hides the empty-state block. An empty list shows it, with the configured text,
        // only when no server refresh was started.
        if (getBarras() != null && getBarras().size() > 0)
            lNoElementos.setVisibility(View.GONE);
        else if (!necesitaRefrescarFromServer) {
            lNoElementos.setVisibility(View.VISIBLE);
            tNoElementos.setText(param.getTextoNoElementos());
            // An empty or null icon name hides the icon instead of loading the default image.
            if (!TextUtils.isEmpty(param.getIconoNoElementos())) {
                iNoElementos.setVisibility(View.VISIBLE);
                Utils.setImageFromFileOrDefault(this, iNoElementos, param.getIconoNoElementos(), R.mipmap.ic_default, false);
            }
            else
                iNoElementos.setVisibility(View.GONE);
        }

        // Runs on every refresh because mostrarDatosLocales may have changed the footer text in
        // param.
        initPie();
        initTCabecera();
        initTPie();
    }

    public void initTCabecera() {
        TextView tCabecera= (TextView) findViewById(R.id.tCabecera);
        if (!TextUtils.isEmpty(param.getTextoCabera())) {
            tCabecera.setVisibility(View.VISIBLE);
            tCabecera.setText(param.getTextoCabera());
        }
        else
            tCabecera.setVisibility(View.GONE);
    }
    public void initTPie() {
        TextView tPie= (TextView) findViewById(R.id.tPie);
        if (!TextUtils.isEmpty(param.getTextoPie())) {
            tPie.setVisibility(View.VISIBLE);
            tPie.setText(param.getTextoPie());
        }
        else
            tPie.setVisibility(View.GONE);
    }

    public void initPie() {
        findViewById(R.id.lPie).setVisibility(param.isMostrarPiePwered()?View.VISIBLE:View.GONE);
    }

    public void initActionBar() {
        // Replaces the title with a custom view holding the icon and title from param.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        View v = getLayoutInflater().inflate(R.layout.action_bar_view_menu_level, null);
        LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        v.setLayoutParams(lp);
        actionBar.setCustomView(v);

        // The custom view's parent is the Toolbar; zeroing its insets lets the view use the full
        // width.
        Toolbar parent = (Toolbar) v.getParent();
        parent.setContentInsetsAbsolute(0, 0);

        TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.textViewTitulo);
        textView.setText(param.getTitulo());


        Utils.setImageFromFileOrDefault(this, (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.imageTitle), param.getIcono(), R.mipmap.ic_default, false);
        getSupportActionBar().setTitle(param.getTitulo());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The second clause is always true once the first holds, so this amounts to a non-null,
        // non-empty item list. Each item adds itself to the menu; otherwise the no-options menu is
        // inflated.
        if (param.getItemsOptionsMenu() != null &&
                (param.getItemsOptionsMenu() == null || param.getItemsOptionsMenu().size() != 0) )
        {
            for(int i= 0; i < param.getItemsOptionsMenu().size(); i++) {
                param.getItemsOptionsMenu().get(i).addToMenu(menu, this);
            }
        }
        else {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_sin_opciones, menu);
        }

        // Returning true always displays the menu.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.posInical = null;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed to the options-menu items, which are matched by request code.
        ItemOptionsMenu.onActivityResult(requestCode, resultCode, data, this, param.getItemsOptionsMenu());
    }

    public Pantalla getPantalla() {
        // Built from the screen code in param; callers handle a null result.
        return Pantalla.newInstance(param.getCodigoPantalla());
    }

    @Override
    public boolean compruebaSiRefrescarFromLocal(final DatabaseThread.ChargeListener resultScope) {
        Pantalla pantalla= getPantalla();
        // Without a Pantalla, a local refresh is never requested.
        return pantalla != null ? pantalla.compruebaSiRefrescarFromLocal(this, resultScope) : false;
    }

    @Override
    public void refrescarFromLocal(RefrescoLocal refrescoLocal, DatabaseThread.ChargeListener chargeListener) {
        // Passing false keeps this reload local-only. The screen is marked as refreshed right
        // after the asynchronous load starts, not after it finishes.
        cargaDatos(false);
        Pantalla pantalla= getPantalla();
        if (pantalla != null)
            pantalla.marcarComoNoNecesitaRefrescarFromLocal(this, refrescoLocal);
    }
    @Override
    public void refrescarFromServerBarrasTexDer(final IPantallaBarrasTextDer.ChargeListener chargeListener, int cantidadBarrasVisibles, boolean conBarra) { //conBarra: TRUE si no tiene datos que mostrar
        // A null progress bar keeps the indicator hidden when items are already displayed.
        final ProgressBar pb= (conBarra) ? progressBar : null;
        IPantallaBarrasTextDer iPantallaBarrasTextDer= param.getiBarrasTexDer();
        if (iPantallaBarrasTextDer!= null)
            iPantallaBarrasTextDer.refrescarItemsFromServer(new IPantallaBarrasTextDer.ChargeListener() {
                @Override
                public void setItems(BarrasTextosDerechaFechaConsulta consulta) {
                    chargeListener.setItems(consulta);
                }
            }, getActividad(), pb, getEtiquetaBBDD(), null, new NotificadorSinronizacion() {
                @Override
                public void notifica(String tipo, String mensaje) {

                }

                @Override
                public void progreso(String mensaje, int actual, int total) {

                }
            }, cantidadBarrasVisibles);
    }
}
