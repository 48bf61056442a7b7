/*
 * Builds a form showing three numeric, non-editable values of one GRELCP record: container number,
 * dump count and accumulated weight, laid out in a single row below a title. The layout is fixed
 * and built without a record. The values come separately from getRespuestasEdicion, which loads
 * the record by id and keys each value by the same screen-code-plus-offset id used for its
 * component. So the offsets 100, 200 and 300 must stay identical in both methods, or values will
 * land on the wrong field or on none. getListTablesSyncRefreshPantalla names the GRELCP table for
 * the given id to refresh. Saving and uploading are no-ops.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.example.admincliente.biblsinterface.tables.GrelcpT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioExtrasGestionPlantas extends PantallaFormulario {

    public PantallaFormularioExtrasGestionPlantas() {
        super(60314);
    }

    /**
     * Builds only the layout. No field gets a default value here, since the values arrive keyed by
     * component id.
     */
    public PantallaForm getPantallaForm(Context context) {
        int idInicialPantalla = this.getCodigoPantalla();

        PantallaForm pf = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idInicialPantalla));

        pf.setPieFCC(true);
        pf.setTitulo("Extras gestion plantas");
        pf.setIconTitle(Utils.nombreIconoCache(20152,context));
        pf.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> listaElementosPintar = new LinkedList<ElementoPintarInterfaz>();

        int cont = 0;

            // Elemento Titulo
            ElementoPintarInterfaz elementoPintarTitulo = new ElementoPintarInterfaz();

            LinkedList<ComponenteInterfaz> listaComponentesTitulo = new LinkedList<ComponenteInterfaz>();
            elementoPintarTitulo.initWithComponentes(listaComponentesTitulo);
            listaElementosPintar.add(elementoPintarTitulo);

                // Componente
                ComponenteInterfaz componenteTitulo = new ComponenteInterfaz();
                // The title takes fixed offset 500, outside the 100 to 300 range used by the value
                // fields.
                componenteTitulo.setIdComponente(idInicialPantalla + 500);
                componenteTitulo.setTipo(14);
                componenteTitulo.setTitulo(context.getString(R.string.android_contenedor_fijado));
                listaComponentesTitulo.add(componenteTitulo);

        // Elemento Base
        ElementoPintarInterfaz elementoPintarBase = new ElementoPintarInterfaz();
        elementoPintarBase.setExpandirElementoAncho(true);

        LinkedList<ElementoPintarInterfaz> listaElementosBase = new LinkedList<ElementoPintarInterfaz>();
        // Horizontal container, so the three value cells share one row.
        elementoPintarBase.initWithElementosHorizontales(listaElementosBase);
        listaElementosPintar.add(elementoPintarBase);

            // Num Contenedor
            ElementoPintarInterfaz elementoNumContenedor = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> listaComponentesNumContenedor = new LinkedList<ComponenteInterfaz>();
            elementoNumContenedor.initWithComponentes(listaComponentesNumContenedor);
            elementoNumContenedor.setExpandirElementoAncho(true);
            // Three cells at 0.33 each give the row equal thirds.
            elementoNumContenedor.setNumeroExpansion(0.33f);
            listaElementosBase.add(elementoNumContenedor);

            // Componente Num Contenedor
            ComponenteInterfaz componenteNumContenedor = new ComponenteInterfaz();
            // Container number takes offset 100, matching the first key written in
            // getRespuestasEdicion.
            cont += 100;
            componenteNumContenedor.setIdComponente(idInicialPantalla + cont);
            componenteNumContenedor.setTipo(6);
            componenteNumContenedor.setTitulo("Num Contenedor");
            componenteNumContenedor.setObligatorio(false);
            componenteNumContenedor.setSpeak(false);
            componenteNumContenedor.setEditable(false);
            componenteNumContenedor.setVisible(true);
            componenteNumContenedor.setTamanioTexto(23.0f);
            // Shown with zero decimals, like the dump count.
            componenteNumContenedor.setNumeroDecimales(0);
            componenteNumContenedor.setHint("0");
            componenteNumContenedor.setAlineacion(Gravity.CENTER);
            componenteNumContenedor.setTypeInputText(7);
            componenteNumContenedor.setExpandirElementoAncho(true);
            componenteNumContenedor.setNumeroExpansion(0.33f);
            listaComponentesNumContenedor.add(componenteNumContenedor);


            // Num Vertidos
            ElementoPintarInterfaz elementoNumVertidos = new ElementoPintarInterfaz();

            LinkedList<ComponenteInterfaz> listaComponentesNumVertidos = new LinkedList<ComponenteInterfaz>();
            elementoNumVertidos.initWithComponentes(listaComponentesNumVertidos);
            elementoNumVertidos.setExpandirElementoAncho(true);
            elementoNumVertidos.setNumeroExpansion(0.33f);
            listaElementosBase.add(elementoNumVertidos);

                // Componente Num Vertidos
                ComponenteInterfaz componenteNumVertidos = new ComponenteInterfaz();
                // Dump count takes offset 200, matching the second key in getRespuestasEdicion.
                cont += 100;
                componenteNumVertidos.setIdComponente(idInicialPantalla + cont);
                componenteNumVertidos.setTipo(6);
                componenteNumVertidos.setTitulo("Num Vertidos");
                componenteNumVertidos.setObligatorio(false);
                componenteNumVertidos.setSpeak(false);
                componenteNumVertidos.setEditable(false);
                componenteNumVertidos.setVisible(true);
                componenteNumVertidos.setTamanioTexto(23.0f);
                componenteNumVertidos.setNumeroDecimales(0);
                componenteNumVertidos.setHint("0");
                componenteNumVertidos.setAlineacion(Gravity.CENTER);
                componenteNumVertidos.setTypeInputText(7);
                componenteNumVertidos.setExpandirElementoAncho(true);
                componenteNumVertidos.setNumeroExpansion(0.33f);
                listaComponentesNumVertidos.add(componenteNumVertidos);

            // Peso Acumulado
            ElementoPintarInterfaz elementoPesoAcumulado = new ElementoPintarInterfaz();

            LinkedList<ComponenteInterfaz> listaComponentesPesoAcumulado = new LinkedList<ComponenteInterfaz>();
            elementoPesoAcumulado.initWithComponentes(listaComponentesPesoAcumulado);
            elementoPesoAcumulado.setExpandirElementoAncho(true);
            elementoPesoAcumulado.setNumeroExpansion(0.33f);
            listaElementosBase.add(elementoPesoAcumulado);

                // Componente Peso Acumulado
                ComponenteInterfaz componentePesoAcumulado = new ComponenteInterfaz();
                // Accumulated weight takes offset 300, matching the third key in
                // getRespuestasEdicion.
                cont += 100;
                componentePesoAcumulado.setIdComponente(idInicialPantalla + cont);
                componentePesoAcumulado.setTipo(6);
                componentePesoAcumulado.setTitulo("Peso Acumulado");
                componentePesoAcumulado.setObligatorio(false);
                componentePesoAcumulado.setSpeak(false);
                componentePesoAcumulado.setEditable(false);
                componentePesoAcumulado.setVisible(true);
                // The only field shown with two decimals. It also uses a different input type (6)
                // from the other two fields.
                componentePesoAcumulado.setNumeroDecimales(2);
                componentePesoAcumulado.setTamanioTexto(23.0f);
                componentePesoAcumulado.setHint("0");
                componentePesoAcumulado.setAlineacion(Gravity.CENTER);
                componentePesoAcumulado.setTypeInputText(6);
                componentePesoAcumulado.setExpandirElementoAncho(true);
                componentePesoAcumulado.setNumeroExpansion(0.33f);
                listaComponentesPesoAcumulado.add(componentePesoAcumulado);

        pf.setElementosPintarInterfaz(listaElementosPintar);

        return pf;
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> idPadresCrearPantalla, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // The id is ignored for layout, because the record's values are supplied through
        // getRespuestasEdicion.
        return this.getPantallaForm(context);
    }

    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String id, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        // Returns one string per value field, keyed by component id. A missing record or a null
        // field maps to "" instead of leaving the key out, so all three keys are always present.
        HashMap<Integer, Object> hashMap = new HashMap<Integer, Object>();

        // May return null for an unknown id, and each branch below checks for that before reading
        // fields.
        GrelcpT.Grelcp grelcp = Database.getGRELCPById(id,context);
        int idInicialPantalla = this.getCodigoPantalla();

        // The value is converted to text by concatenation. For example, an nco_lcp of 12 becomes
        // "12" under the screen code plus 100.
        if (grelcp != null && grelcp.nco_lcp != null)
            hashMap.put(idInicialPantalla + 100, "" + grelcp.nco_lcp);
        else
            hashMap.put(idInicialPantalla + 100, "");

        if (grelcp != null && grelcp.nve_lcp != null)
            hashMap.put(idInicialPantalla + 200, "" + grelcp.nve_lcp);
        else
            hashMap.put(idInicialPantalla + 200, "");

        if (grelcp != null && grelcp.pac_lcp != null)
            hashMap.put(idInicialPantalla + 300, "" + grelcp.pac_lcp);
        else
            hashMap.put(idInicialPantalla + 300, "");
        return hashMap;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> hashMap, Activity activity, String subtablas, String idPantallaOpcionDFD) {
        // Stores nothing and reports false for any input.
        return false;
    }

    @Override
    public ArrayList<TablaEditor> getListTablesSyncRefreshPantalla(String id) {
        // A single table entry, the GRELCP instance for this id, is listed for refreshing the
        // screen.
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        tablas.add(new TablaEditor(GrelcpT.Companion.getInstance(id), 0));
        return tablas;
    }

    @Override
    public String getIconoNombre(Context context, String id) {
        return Database.nombreIconoCache(20182,context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String id) {
        // Nothing is uploaded from this screen.
        return new ArrayList<TablaEditor>();
    }

    @Override
    public String getTitulo(Context context) {
        // The list title comes from string resources, while the form header above is a fixed text.
        return context.getString(R.string.android_gestion_plantas1);
    }
}
