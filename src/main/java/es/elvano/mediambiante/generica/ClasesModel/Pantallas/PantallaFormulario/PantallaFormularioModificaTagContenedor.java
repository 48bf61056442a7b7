/*
 * Builds and submits the form for changing a container's tag, using the area string as the
 * container identifier. getPantallaForm assembles a single interface element holding five
 * components: a locked container selector preselected from that identifier, an optional reason
 * list, a read-only field with the current tag, a field for the new tag, and a hidden location
 * field. Each component id is the screen code plus a fixed offset, so answers can be told apart.
 * On submit, insertarPrivado hands the answers to Database.insertGcocct, and
 * getListTablesSyncSubirDatos names the four tables to upload for the same area.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcocctT;
import com.example.admincliente.biblsinterface.tables.GcoconT;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcorcuT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioModificaTagContenedor extends PantallaFormulario {
    /**
     * Hands the fixed screen code to PantallaFormulario.
     */
    public PantallaFormularioModificaTagContenedor() {
        super(60353);
    }

    @Override
    public String getTitulo(Context context) {
        return "Modifica Tag Contenedor";
    }
    @Override
    public String getIconoNombre(Context context, String area){
        return Database.nombreIconoCache(20266,context);
    }

    /**
     * Builds a new list on each call with one TablaEditor per table for the given area. Only the
     * first entry gets a nonzero second argument; the other three pass 0.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area){
        List<TablaEditor> listaTablas = new ArrayList<>();
        listaTablas.add(new TablaEditor(GcocctT.Companion.getInstance(area), 12057));
        listaTablas.add(new TablaEditor(GcoconT.Companion.getInstance(area),0));
        listaTablas.add(new TablaEditor(GcodubT.Companion.getInstance(area), 0));
        listaTablas.add(new TablaEditor(GcorcuT.Companion.getInstance(area), 0));
        return listaTablas;
    }

    /**
     * Ignores dTransicion and returns whatever Database.insertGcocct reports for the collected
     * answers.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String area, String dTransicion) throws ExcepcionParametroIncorrecto {
        return Database.insertGcocct(pantallaForm,respuestas,activity,area);
    }
    /**
     * The extras and opening parameters are ignored, so the form is the same however the screen is
     * opened.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> extras, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){
        return getPantallaForm(context, area);
    }

    /**
     * The area string doubles as the container identifier. It is parsed as an int for the selector
     * lookup, so a non-numeric area throws NumberFormatException. It is passed unparsed to
     * getGcoconById.
     */
    public PantallaForm getPantallaForm(Context context, String area){
        int idCod = getCodigoPantalla();
        // Uses a fresh screen instance looked up by code rather than this object. The cast
        // succeeds only if that code maps to a PantallaFormulario.
        PantallaForm pf = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idCod));
        pf.setPieFCC(true);
        pf.setTenerEnCuentaMyAppPosInicial(false);
        pf.setReiniciarFormAlEnviar(false);
        pf.setDatosExtrasCtes(area);
        pf.setTitulo("Modifica Tag");
        pf.setIconTitle(Utils.nombreIconoCache(20265,context));
        pf.setIconEnviar(Database.nombreIconoCache(20053,context));
        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
        ElementoPintarInterfaz elemento = new ElementoPintarInterfaz();
        // The element starts with an empty component list, and each block below appends to it. The
        // order of those appends is the order the components are held in.
        elemento.initWithComponentes(new LinkedList<>());
        elemento.setExpandirElementoAlto(false);
        elementos.add(elemento);
        ComponenteInterfaz ci;


        // Select GCO CON
           ci = new ComponenteInterfaz();
           ci.setIdComponente(idCod+100);
           ci.setTipo(1);
           ci.setFiltroNumericoDefecto(false);
           LinkedList<RowItem> con = new LinkedList<>();
        // When no container matches, the option list stays empty and no default is set, even
        // though the field is required and not editable.
        RowItem contenedor = Database.getGCOCONRowItemByCon_con(Integer.parseInt(area),context);
        if(contenedor != null) {
            con.add(contenedor);
            // The default is the JSON form of the single row item, produced by the Gson helper in
            // Utils.
            ci.setValorDefecto(Utils.getGsonBugCorregido().toJson(con.get(0)));
        }
           ci.setElementos(con);
           ci.setVisibleTitulo(true);
           ci.hideKeyboardIni = true;
           ci.setTitulo(context.getString(R.string.android_contenedor));
           ci.setObligatorio(true);
           ci.setEditable(false);
           ci.setExpandirElementoAlto(false);
           elemento.getComponentesInterfaz().add(ci);

             // imavli select

            ci = new ComponenteInterfaz();
            ci.setIdComponente(idCod+500);
            ci.setTipo(2);
            ci.setFiltroNumericoDefecto(false);
            ci.setTextoObjetoAsociadoAbajo(false);
            // Reason options are loaded from Database by the code 382. Choosing one is optional.
            LinkedList<RowItem> motivos = Database.getImavliRowItemUse(382,context);
            ci.setElementos(motivos);
            ci.setVisibleTitulo(true);
            ci.setTitulo(context.getString(R.string.android_motivo_cambio_tag));
            ci.setObligatorio(false);
            ci.setEditable(true);
            elemento.getComponentesInterfaz().add(ci);

            // TAG ANTERIOR
           GcoconT.Gcocon contenedorTag = Database.getGcoconById(area,context);
            ci = new ComponenteInterfaz();
            ci.setIdComponente(idCod+300);
            ci.setTipo(6);
            ci.setTitulo("Tag anterior");
            ci.setObligatorio(false);
            ci.setSpeak(false);
            ci.setEditable(false);
            ci.setExpandirElementoAncho(true);
            ci.setExpandirElementoAlto(false);
            ci.setNumeroExpansion(1f);
            ci.setTypeInputText(2);
            ci.setEditable(false);
            if(contenedorTag != null && contenedorTag.tag_con != null) {
                ci.setValorDefecto(contenedorTag.tag_con);
            }
            elemento.getComponentesInterfaz().add(ci);

        // TAG NUEVO
        Database.getGcoconById(area,context);
        ci = new ComponenteInterfaz();
        ci.setIdComponente(idCod+400);
        ci.setTipo(6);
        ci.setTitulo("Tag nuevo");
        ci.setObligatorio(false);
        ci.setSpeak(false);
        ci.setEditable(false);
        ci.setExpandirElementoAlto(false);
        ci.setExpandirElementoAncho(true);
        ci.setNumeroExpansion(1f);
        ci.setTypeInputText(2);
        // The new-tag field reuses the preference entries that PantallaFormularioNuevoContenedor
        // stores under key 60604, so both screens share those settings.
        PantallaFormularioNuevoContenedor pfnc = new PantallaFormularioNuevoContenedor();
        HashMap<Integer, LinkedList<CampoPreferencias>> preferenciasPN = pfnc.getPreferencias(context);
        LinkedList<CampoPreferencias> campos = preferenciasPN.get(60604);
        ci.getConfiguracionesPreferencias().addAll(campos);
        elemento.getComponentesInterfaz().add(ci);

        // Localizacion
        ci = new ComponenteInterfaz();
        ci.setIdComponente(idCod+200);
        ci.setTipo(6);
        ci.setTitulo(context.getString(R.string.android_localizacion));
        ci.setVisible(false);
        ci.setObligatorio(false);
        ci.setExpandirElementoAlto(false);
        ci.setTypeInputText(5);
        elemento.getComponentesInterfaz().add(ci);

        pf.setElementosPintarInterfaz(elementos);
        return pf;

    }

}
