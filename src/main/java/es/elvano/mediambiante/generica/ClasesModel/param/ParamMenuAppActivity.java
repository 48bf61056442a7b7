package es.elvano.mediambiante.generica.ClasesModel.param;

import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.Aplicaciones.Aplicacion;
import es.elvano.mediambiante.generica.ClasesModel.ItemOptionsMenu;

import java.util.LinkedList;
import java.util.List;

/**
 * Settings of the module menu of one application (MenuAppActivity). They travel as JSON in the
 * "param_menu_app" extra, so the application itself is not kept: it is built again from idApp.
 */
public class ParamMenuAppActivity {

    int idApp = -1;

    /**
     * Title and icon of the application shown in the action bar.
     */
    String titulo = "", icono = "";

    /**
     * One row per module allowed for the application.
     */
    List<RowItem> itemsMenu = new LinkedList<>();

    LinkedList<ItemOptionsMenu> itemsOptionsMenu = new LinkedList<>();

    public int getIdApp() {
        return idApp;
    }

    public void setIdApp(int idApp) {
        this.idApp = idApp;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public List<RowItem> getItemsMenu() {
        return itemsMenu;
    }

    public void setItemsMenu(List<RowItem> itemsMenu) {
        this.itemsMenu = itemsMenu;
    }

    public LinkedList<ItemOptionsMenu> getItemsOptionsMenu() {
        return itemsOptionsMenu;
    }

    public void setItemsOptionsMenu(LinkedList<ItemOptionsMenu> itemsOptionsMenu) {
        this.itemsOptionsMenu = itemsOptionsMenu;
    }

    /**
     * A new instance of the application with this id each call.
     */
    public Aplicacion getAplicacion() {
        return Aplicacion.newInstance(idApp);
    }

    public boolean esperaNFCMenuAppActivity(Context context) {
        Aplicacion aplicacion = getAplicacion();
        return aplicacion != null && aplicacion.esperaNFCMenuAppActivity(context);
    }
}
