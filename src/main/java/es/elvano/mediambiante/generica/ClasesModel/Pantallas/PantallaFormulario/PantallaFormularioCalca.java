/*
 * Builds and backs a form for entering or editing one GPSCAL record: three mandatory type-6 fields
 * (Calca, Dispositivo, Matricula) and one optional type-1 list field (Flota). Each field's
 * component id is the screen code plus 100, 200, 300 or 400. The same offsets key the Flota items
 * loaded later and the stored values restored for editing, so they must stay in step. Saving
 * passes the form and its answers to Database.insertGPSCAL. Upload sync sends the GPSCAL table for
 * the associated id.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GpscalT;
import com.example.admincliente.biblsinterface.tables.GpsfloT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioCalca extends PantallaFormulario {

    public PantallaFormularioCalca() {
        super(60359);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> valores, ParamAccionAbrirPantallaForm paramAbrirPantallaForm) {
        // The id, values and parameters are ignored, so this always returns a blank form; stored
        // values for editing come separately from getRespuestasEdicion.
        return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {

        int codigoPantalla = getCodigoPantalla();
        // The form wraps a fresh screen instance created from the code, not this object.
        PantallaForm p = new PantallaForm((PantallaFormulario) Pantalla.newInstance(codigoPantalla));

        // Title and title icon come from the screen's basic info for the current application area.
        InfoBasicPantallaForm ibp = p.getPantallaFormulario().getInfoBasic(context, appContext.area());
        p.setPieFCC(true);
        p.setTitulo(ibp.getTitulo());
        p.setIconTitle(ibp.getIconTitle());
        p.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> list = new LinkedList<>();

        ElementoPintarInterfaz e1 = new ElementoPintarInterfaz();
        // All four fields go into this single element, whose component list starts empty and is
        // filled below in display order.
        e1.initWithComponentes(new LinkedList<ComponenteInterfaz>());

        list.add(e1);

        ComponenteInterfaz c_g1_1 = new ComponenteInterfaz();
        // Ids are offsets from the screen code; with a code of 60359 this field gets 60459 and
        // Flota gets 60759.
        c_g1_1.setIdComponente(codigoPantalla + 100);
        c_g1_1.setTipo(6);
        c_g1_1.setTitulo("Calca");
        c_g1_1.setObligatorio(true);
        e1.getComponentesInterfaz().add(c_g1_1);

        ComponenteInterfaz c_g1_2 = new ComponenteInterfaz();
        c_g1_2.setIdComponente(codigoPantalla + 200);
        c_g1_2.setTipo(6);
        c_g1_2.setTitulo("Dispositivo");
        c_g1_2.setObligatorio(true);
        e1.getComponentesInterfaz().add(c_g1_2);

        ComponenteInterfaz c_g1_3 = new ComponenteInterfaz();
        c_g1_3.setIdComponente(codigoPantalla + 300);
        c_g1_3.setTipo(6);
        c_g1_3.setTitulo("Matricula");
        c_g1_3.setObligatorio(true);
        e1.getComponentesInterfaz().add(c_g1_3);

        ComponenteInterfaz c_g1_4 = new ComponenteInterfaz();
        c_g1_4.setIdComponente(codigoPantalla + 400);
        c_g1_4.setTipo(1);
        c_g1_4.setTitulo("Flota");
        c_g1_4.setObligatorio(false);
        // Flota starts with no items; its list is filled afterwards from the map returned by
        // getElementosComponentesInicializarDespues under the same +400 id.
        c_g1_4.setElementos(new LinkedList<RowItem>());
        e1.getComponentesInterfaz().add(c_g1_4);

        p.setElementosPintarInterfaz(list);
        return p;
    }

    @Override
    public String getTitulo(Context context) {
        return "Calca";
    }

    @Override
    public String getIconoNombre(Context context, String id) {
        return Database.nombreIconoCache(20175, context);
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> elementos) {
        HashMap<Integer, LinkedList<RowItem>> res = new HashMap<>();
        // Fleet rows are ordered ascending by den_flo, so the list shows them alphabetically by
        // that column.
        res.put(getCodigoPantalla() + 400, Database.getGpsfloRowItem(GpsfloT.ColumnasFlo.den_flo.name() + " ASC", context));
        return res;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        int codigoPantalla = getCodigoPantalla();
        // This screen declares no preferences, so callers always receive an empty map.
        HashMap<Integer, LinkedList<CampoPreferencias>> hPreferences = new HashMap<>();
        return hPreferences;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String idOriginalMedida, String idAsociadoMedida) {

        // The associated id is reduced with RowItemType2.extractIdAsociado before insertion, while
        // the original measurement id is passed unchanged; the boolean result is returned as is.
        boolean salida = Database.insertGPSCAL(pantallaForm, respuestas,
                activity, idOriginalMedida, RowItemType2.extractIdAsociado(idAsociadoMedida));

        return salida;
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id, ParamAccionAbrirPantallaForm paramAbrirPantallaForm) {

        HashMap<Integer, Object> res = new HashMap<>();
        GpscalT.Gpscal c = Database.getGPSCALById(id, context);
        int codigoPantalla = getCodigoPantalla();

        // Only non-null columns are put, so a missing value leaves its field empty; each one is
        // turned into a String by concatenation.
        if (c.cal_cal != null) {
            res.put(codigoPantalla + 100, "" + c.cal_cal);
        }
        if (c.idn_cal != null) {
            res.put(codigoPantalla + 200, "" + c.idn_cal);
        }
        if(c.mat_cal!=null) {
            res.put(codigoPantalla + 300, "" + c.mat_cal);
        }
        if(c.flo_cal!=null){
            // Flota is restored as the RowItem found by its stored id, not as the raw id, so the
            // list field can show it as selected; if no row is found, the field stays empty.
            RowItem flota =  Database.getGpsfloById(c.flo_cal, context);
            if(flota!=null) {
                res.put(codigoPantalla + 400, flota);
            }
        }
        return res;
    }


    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String idAsociado) {
        ArrayList<TablaEditor> salida = new ArrayList<>();
        // Only the GPSCAL table, scoped to the given associated id, is uploaded for this screen.
        salida.add(new TablaEditor(GpscalT.Companion.getInstance(idAsociado), 0));
        return salida;
    }



}
