/*
 * Provides the vehicle variant of the photo-capture form, built by the shared ComunesFotocaptura
 * helper for screen code 101 and saved through Database.insertPRDDVE. Its selectable component is
 * filled after the screen is built: getComponentesInicializarDespues names the screen code, and
 * getElementosComponentesInicializarDespues maps that same code to the vehicle rows. It also
 * offers a preference for remembering the last vehicle chosen. Upload sync covers only the PRDDVE
 * table.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.PrddveT;
import com.example.admincliente.biblsinterface.tables.PrdvehT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaVehiculos extends PantallaFormulario {

    public PantallaFormularioFotocapturaVehiculos()
    {
        // 101 appears again as a literal in getPantallaForm and getPreferencias, so all of them
        // must stay equal.
        super(101);
    }

    @Override
    public String getIconoNombre(Context context, String area){
        return Database.nombreIconoCache(20088, context);
    }

    @Override
    public String getTitulo(Context context){
        return context.getString(R.string.android_fotocaptura_vehiculos);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String areaId) {
        List<TablaEditor> ret = new ArrayList<TablaEditor>();
        // The 0 is handed to TablaEditor as is, matching the location variant.
        ret.add(new TablaEditor((TablaBase) PrddveT.Companion.getInstance(areaId), 0));

        return ret;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> respuestas,Activity context, String area, String idEntero){
        return Database.insertPRDDVE( pantallaForm,  respuestas,  context,  area);
    }

    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context){
        // The list holds just the screen code, and it must match the key used in
        // getElementosComponentesInicializarDespues for the vehicle list to reach its component.
        LinkedList<Integer> ret = new LinkedList<>();
        ret.add(getCodigoPantalla());
        return ret;
    }

    @Override
    public HashMap<Integer,LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context,LinkedList<ElementoPintarInterfaz> datosExtra){
        HashMap<Integer,LinkedList<RowItem>> ret = new HashMap<>();

        // Vehicles come sorted ascending by the mat_veh column name; datosExtra is not consulted.
        LinkedList<RowItem> vehiculo = Database.getPRDVEHRowItemUse(PrdvehT.f.mat_veh.name()+ " ASC",context);
        ret.put(getCodigoPantalla(), vehiculo);

        return ret;
    }
    @Override
    public PantallaForm getPantallaForm(Context context , String valor, LinkedList<IdentificadorValor> datosExtra,ParamAccionAbrirPantallaForm paramAbrirPantalla){
        // valor, datosExtra and paramAbrirPantalla are ignored, so every opening yields the same
        // layout.
        return getPantallaForm(context);
    }
    public PantallaForm getPantallaForm(Context context){


        // The false flag and both labels go to the shared builder, which decides how they are
        // used; the second label is a fixed string, not a resource.
        return ComunesFotocaptura.getPantallaFotocaptura(
                context,
                101,
                false,
                context.getString(R.string.android_vehiculo),
                "Tipo doc. vehiculo");
    }


    @Override
    public HashMap<Integer,LinkedList<CampoPreferencias>> getPreferencias(Context context){
        int codigoPantallaForm = getCodigoPantalla();
        HashMap<Integer,LinkedList<CampoPreferencias>> ret = new HashMap<>();

        CampoPreferencias isSetVehiculo = new CampoPreferencias();
        isSetVehiculo.setIdAsociado(14);
        isSetVehiculo.setCategoria(0);
        isSetVehiculo.setNombreMostrar(context.getString(R.string.android_recordar_vehiculo));
        // The preference tag is built from the area, this screen's code and component 101, tying
        // the remembered value to that component.
        String strIsSetVehiculo = ComponenteInterfaz.getEtiquetaRecordarUltimoValor(appContext.area(),codigoPantallaForm,101);
        isSetVehiculo.setEtiqueta(strIsSetVehiculo);
        isSetVehiculo.setValorDefault("1");
        // Labels and values pair by index, so "No recordar" stores "0" and "Recordar" stores "1",
        // which is also the default.
        CharSequence[] opciones = {"No recordar","Recordar"};
        CharSequence[] valoropciones = {"0","1"};
        isSetVehiculo.setOpcionesMostrar(opciones);
        isSetVehiculo.setValoresOpciones(valoropciones);

        LinkedList<CampoPreferencias> ret_pantalla = new LinkedList<>();
        ret_pantalla.add(isSetVehiculo);
        // The list is stored under the literal 101 rather than getCodigoPantalla(), so it lines up
        // only while the two are equal.
        ret.put(101, ret_pantalla);

        return ret;
    }



}
