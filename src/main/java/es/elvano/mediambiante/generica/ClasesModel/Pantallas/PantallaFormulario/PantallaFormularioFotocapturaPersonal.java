/*
 * Configures a photo-capture form under screen code 102 through the shared ComunesFotocaptura
 * builder, using literal labels instead of string resources. Saving delegates to
 * Database.insertGPEDTR, and upload sync covers GpedtrT. The component whose id equals the screen
 * code is listed for later initialisation. Its rows are supplied separately from GpetraT, sorted
 * ascending by ap1_tra, then ap2_tra, then nom_tra.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GpedtrT;
import com.example.admincliente.biblsinterface.tables.GpetraT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaPersonal extends PantallaFormulario {
    public PantallaFormularioFotocapturaPersonal() {
        super(102);
    }


    @Override
    public String getIconoNombre(Context context, String titulo) {
        return Database.nombreIconoCache(20090,context);
    }

    @Override
    public String getTitulo(Context context) {
        return "Fotocaptura Personal";
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String identificadorUnico)
    {
        List<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        // The GpedtrT instance for identificadorUnico is the single upload target.
        listaTablas.add(new TablaEditor((TablaBase) GpedtrT.Companion.getInstance(identificadorUnico), 0));
        return listaTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> camposMap, Activity activity, String identificadorUnico, String idMinimo) {
        // The boolean from Database.insertGPEDTR is returned unchanged as the save result.
        return Database.insertGPEDTR(pantallaForm, camposMap, activity, identificadorUnico);
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> variablesGlobales, final ParamAccionAbrirPantallaForm param) {
        // idAsociado, variablesGlobales and param do not affect the layout, so every opening is
        // the same.
        return getPantallaForm(context);
    }
    public PantallaForm getPantallaForm(Context context) {
        // The false flag differs from the Jardines form, which passes true, and the two labels are
        // fixed literals rather than localized resources.
        return ComunesFotocaptura.getPantallaFotocaptura(context, 102, false, "Personal", "Tipo doc. trabaja.");
    }

    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        LinkedList<Integer> idComponentes = new LinkedList<Integer>();
        // This id must match the key used in getElementosComponentesInicializarDespues so that the
        // row list pairs with this component.
        idComponentes.add(getCodigoPantalla());
        return idComponentes;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context,LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz) {
        HashMap<Integer,LinkedList<RowItem>> mapaElementos = new HashMap<>();
        // The ordering is by ap1_tra, then ap2_tra, then nom_tra, each ascending.
        String sqlOrdenar = GpetraT.GpetraColumns.ap1_tra.name()+" ASC, "+GpetraT.GpetraColumns.ap2_tra.name()+" ASC," +GpetraT.GpetraColumns.nom_tra.name()+" ASC";
        // The rows are keyed by the screen code, e.g. 102, which is the same id listed by
        // getComponentesInicializarDespues.
        mapaElementos.put(getCodigoPantalla(),Database.getGPETRARowItem(sqlOrdenar,context));
        return mapaElementos;
    }
}
