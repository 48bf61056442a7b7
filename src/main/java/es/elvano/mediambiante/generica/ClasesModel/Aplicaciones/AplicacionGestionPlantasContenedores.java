/*
 * Defines a container application with id 100 and no code. It shares the support name "ANDGREEPL"
 * and the GrelcpT table entry with AplicacionGestionPlantas. It shows screens 60312 and 60313,
 * offers no settings and no download parameters, and adds the same extra form screen.
 */
package es.elvano.mediambiante.generica.ClasesModel.Aplicaciones;

import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioExtrasGestionPlantas;
import es.elvano.mediambiante.generica.ClasesModel.PreferenceAppParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

public class AplicacionGestionPlantasContenedores extends Aplicacion{

    public AplicacionGestionPlantasContenedores(){
        // The second constructor argument is null, where the other applications pass a code
        // string.
        super(100, null);
    }

    @Override
    public ArrayList<TablaEditor> getSoporteListaTablas(String identificadorArea) {
        ArrayList<TablaEditor> lista = new ArrayList<>();
        lista.add(new TablaEditor(GrelcpT.Companion.getInstance(identificadorArea), 12006));
        return lista;
    }

    @Override
    public Map<String, String> getSoporteParametrosPrivate(String identificadorArea, Context context) {return null;}

    @Override
    public String getSoporteNombrePrivate() {
        return "ANDGREEPL";
    }

    @Override
    public String getTitulo(Context context) {
        return "Contenedores";
    }

    @Override
    public LinkedList<Pantalla> getPantallasActivas(Context context) {
        LinkedList<Pantalla> pantallasActivas=new LinkedList<>();
        pantallasActivas.add(Pantalla.newInstance(60312));
        pantallasActivas.add(Pantalla.newInstance(60313));
        return pantallasActivas;
    }

    @Override
    public PreferenceAppParams getListPreferencesApp(LinkedList<Pantalla> pantallasActivas, Context context) {
        // The passed screens are ignored, so no configurable fields are offered.
        return new PreferenceAppParams();
    }


    @Override
    public LinkedList<Pantalla> getPantallasExtrasMenuAppActivity(Context context) {
        LinkedList<Pantalla> pantallaExtras=new LinkedList<>();
        pantallaExtras.add(new PantallaFormularioExtrasGestionPlantas());
        return pantallaExtras;
    }
}
