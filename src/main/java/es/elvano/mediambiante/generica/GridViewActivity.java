/*
 * Shows a grid of rows described by a ParamGridViewActivity read from the launching intent's JSON
 * extra. When there are no rows it shows an empty-state message and icon instead. The title comes
 * from the parameters, and the options menu is built from the parameters' items. The same param
 * object drives the adapter, the empty-state views, the title, the menu and the routing of
 * activity results, so onCreate must set it before the menu is built.
 */
package es.elvano.mediambiante.generica;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.elvano.mediambiante.generica.Adapter.AdapterGridViewActivity;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;
import es.elvano.mediambiante.generica.ClasesModel.MyLog;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamGridViewActivity;
import es.elvano.mediambiante.generica.Utils.Utils;

/**
 * Grid of rows (for example a form's history) from the ParamGridViewActivity JSON passed under
 * "param_menu_gridview" by LanzadorPantallas.pantallaGridView.
 */
public class GridViewActivity extends ActivityPadre {

    GridView gv;
    LinearLayout lNoElementos;
    TextView tNoElementos;
    ImageView iNoElementos;
    /**
     * Never null once onCreate has run, because a default instance replaces a missing extra.
     */
    ParamGridViewActivity param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gridview);
        super.onCreateBegin();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String jParam = extras.getString("param_menu_gridview", null);
            if (jParam != null)
                param = Utils.getGsonBugCorregido().fromJson(jParam, ParamGridViewActivity.class);
        }
        // A missing bundle, a missing key or a JSON null all leave param null. An empty instance
        // then stops the later getters from being called on null.
        if (param == null)
            param = new ParamGridViewActivity();
        new MyLog(GridViewActivity.class.getSimpleName(), "OnCreate " + param.getTitulo());
        gv = (GridView) findViewById(R.id.gridView1);
        lNoElementos = (LinearLayout) findViewById(R.id.lNoElementos);
        iNoElementos = (ImageView) findViewById(R.id.iNoElementos);
        tNoElementos = (TextView) findViewById(R.id.tNoElementos);

        gv.setAdapter(new AdapterGridViewActivity(this, param));

        // The empty message and icon are shown only when there are no rows.
        if (param.getItems() != null && param.getItems().size() > 0) {
            lNoElementos.setVisibility(View.GONE);
            tNoElementos.setVisibility(View.GONE);
            iNoElementos.setVisibility(View.GONE);
        } else {
            lNoElementos.setVisibility(View.VISIBLE);
            tNoElementos.setVisibility(View.VISIBLE);
            tNoElementos.setText(param.getTextoNoElementos());
            // With no icon path, the image view is hidden so that only the text remains. With a
            // path, the image is loaded through Utils with R.mipmap.ic_default as its fallback.
            if (!TextUtils.isEmpty(param.getIconoNoElementos()))
                Utils.setImageFromFileOrDefault(this, iNoElementos, param.getIconoNoElementos(), R.mipmap.ic_default, false);
            else
                iNoElementos.setVisibility(View.GONE);
        }
        // The title is set only when the activity has a support action bar. Without one, the title
        // is not shown.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(param.getTitulo());
        super.onCreateEnd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A null or empty list inflates the no-options menu instead. Otherwise each item adds
        // itself to the menu, in list order.
        if (param.getItemsOptionsMenu() == null || param.getItemsOptionsMenu().size() == 0) {
            getMenuInflater().inflate(R.menu.menu_sin_opciones, menu);
        } else {
            for (ItemOptionsMenu item : param.getItemsOptionsMenu())
                item.addToMenu(menu, GridViewActivity.this);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the menu item that launched the request.
        ItemOptionsMenu.onActivityResult(requestCode, resultCode, data, this, param.getItemsOptionsMenu());
    }
}
