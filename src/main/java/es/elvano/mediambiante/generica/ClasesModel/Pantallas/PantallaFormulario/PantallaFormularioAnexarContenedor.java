/*
 * Handles a form for fixing a container whose layout, preferences and edit answers all come from
 * ComunesContenedoresPlantas, each called with this screen code, 60312. On submission, the
 * associated id extracted from the opcionales string is passed to
 * Database.insertGRELCP_AnexarContenedor. The GRELCP table is listed for upload with 12006 as its
 * second argument. The date component with id 60612 starts at the current moment.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioAnexarContenedor extends PantallaFormulario{

    public PantallaFormularioAnexarContenedor() {
        super(60312);
    }

    @Override
    public String getIconoNombre(Context ctx,String instalacion) {
        return Database.nombreIconoCache(20153,ctx);
    }

    @Override
    public String getTitulo(Context ctx) {
        return "Fijar contenedor";
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> values, Activity act,
                                      String instalacion,String opcionales) throws ExcepcionParametroIncorrecto {
        // RowItemType2.extractIdAsociado reads the associated id out of opcionales. If it raises
        // the declared ExcepcionParametroIncorrecto, the insert is never called.
        return Database.insertGRELCP_AnexarContenedor(pantallaForm, values, act, instalacion,
                RowItemType2.extractIdAsociado(opcionales));
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String instalacion) {
        ArrayList<TablaEditor> list = new ArrayList<>();
        // A new list is built on each call, holding only the GRELCP table.
        list.add(new TablaEditor(GrelcpT.Companion.getInstance(instalacion), 12006));
        return list;
    }

    @Override
    public PantallaForm getPantallaForm(Context ctx, String instalacion, LinkedList<IdentificadorValor> listIv,ParamAccionAbrirPantallaForm paramPantalla) {
        // The shared builder is called with false for both flags. listIv and paramPantalla are
        // ignored here, whereas getRespuestasEdicion does pass paramPantalla on.
        return ComunesContenedoresPlantas.getPantallaContenedoresPlantas(ctx, false, false, getCodigoPantalla());
    }



    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context ctx) {
        return ComunesContenedoresPlantas.getPreferencias(ctx, getCodigoPantalla());
    }


    /**
     * La fecha/hora se inicializa con el momento actual.
     */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz ci, Context ctx) {
        Calendar valor = null;

        // Only the component with id 60612 (60312 + 300) gets the current moment; any other
        // component gets null.
        int key = getCodigoPantalla()+300;
        if (ci.getIdComponente() == key) {
            valor = Calendar.getInstance();
        }

        return valor;
    }


    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context ctx, String instalacion,ParamAccionAbrirPantallaForm paramPantalla) {
        return ComunesContenedoresPlantas.getRespuestasEdicion(getCodigoPantalla(), ctx, instalacion, paramPantalla);
    }
}
