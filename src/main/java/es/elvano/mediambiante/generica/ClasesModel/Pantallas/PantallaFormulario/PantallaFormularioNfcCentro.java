/*
 * Builds the form that assigns a reading tag ("Etiqueta") to a centre, with the area string
 * carrying the centre id throughout. getPantallaNFCCentro assembles a centre selector and a tag
 * input. The tag input's reading modes come from the preference entry that getPreferencias stores
 * under the same component id. For editing, getRespuestasEdicion prefills both fields from the
 * stored centre record. Saving goes through Database.updateCTPCEN and deletion through
 * eliminarCTPCEN_NFC, and both report only the CtpcenGenerica table for syncing.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CtpcenGenericaT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class PantallaFormularioNfcCentro extends PantallaFormulario{

    public PantallaFormularioNfcCentro() {
        super(60339);
    }
    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_nfc_centros);
    }

    @Override
    public String getIconoNombre(Context context, String area){
        return Database.nombreIconoCache(20175,context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area){
        List<TablaEditor> listaTablas = new ArrayList<>();
        listaTablas.add(new TablaEditor(CtpcenGenericaT.Companion.getInstance(area),0));
        return listaTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String area, String dTransicion) throws ExcepcionParametroIncorrecto {
        return Database.updateCTPCEN(pantallaForm,respuestas,activity,area);
    }
    /**
     * Ignores extras and opening parameters and passes the area string as the centre id.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> extras, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){
        return getPantallaNFCCentro( context, area);

    }


    @SneakyThrows
    public PantallaForm getPantallaNFCCentro( Context context, String id_centro){
        int idCod = getCodigoPantalla();
        PantallaForm pf = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idCod));
        // Title and title icon come from getInfoBasic with appContext.area(), not from the
        // id_centro parameter.
        InfoBasicPantallaForm ibpf = pf.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pf.setPieFCC(true);
        pf.setTitulo(ibpf.getTitulo());
        pf.setIconTitle(ibpf.getIconTitle());
        pf.setIconEnviar(Database.nombreIconoCache(20053,context));
        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
        ElementoPintarInterfaz elemento = new ElementoPintarInterfaz();
        elemento.initWithComponentes(new LinkedList<>());
        elementos.add(elemento);
        ComponenteInterfaz ci;

        //  CEN
        try {
            ci = new ComponenteInterfaz();
            ci.setIdComponente(idCod + 100);
            ci.setTipo(1);
            ci.setFiltroNumericoDefecto(true);
            // Centres are listed in ascending cen_cen order.
            LinkedList<RowItem> centros = Database.getCTPCENRowItemAmpliadoSinNfc(CtpcenGenericaT.Columnas.cen_cen.name() + " ASC", context,false);
            ci.setElementos(centros);
            ci.setVisibleTitulo(true);
            // A non-empty id means an existing centre is being edited, so the selector is locked.
            // A null or empty id leaves it free to choose.
            if(id_centro!= null && id_centro.length()> 0){
                ci.setEditable(false);
            }
            else ci.setEditable(true);
            ci.hideKeyboardIni = false;
            ci.setTitulo(context.getString(R.string.android_centro));
            ci.setObligatorio(true);
            elemento.getComponentesInterfaz().add(ci);

        }catch(Exception e){e.printStackTrace();}

            // NFC
        try {
            ci = new ComponenteInterfaz();
            ci.setIdComponente(idCod + 200);
            ci.setTipo(6);
            ci.setTitulo("Etiqueta");
            ci.setObligatorio(true);
            ci.setSpeak(false);
            ci.setEditable(true);
            ci.setVisible(true);
            ci.setTypeInputText(11);
            // The lookup key idCod + 200 matches the key getPreferencias uses. If the entry is
            // missing, addAll receives null and the resulting exception is turned into
            // ExcepcionFaltanListados.
            HashMap<Integer, LinkedList<CampoPreferencias>> preferencias = pf.getPantallaFormulario().getPreferencias(context);
            LinkedList<CampoPreferencias> preferenciasML = preferencias.get(ci.getIdComponente());
            ci.getConfiguracionesPreferencias().addAll(preferenciasML);
            elemento.getComponentesInterfaz().add(ci);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }
        pf.setElementosPintarInterfaz(elementos);
        return pf;

    }

    /**
     * Returns one preference, the tag's reading mode, keyed by the tag component id so
     * getPantallaNFCCentro can find it. Its storage label is built from the screen code.
     */
    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        int idCod = getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> listaPreferencias = new HashMap<>();
        CampoPreferencias cview = new CampoPreferencias();
        cview.setIdAsociado(1);
        cview.setNombreMostrar(context.getString(R.string.android_modo_lectura_campo) + "Etiqueta en "+context.getString(R.string.android_nfc_centros));
        cview.setEtiqueta("pre_app_configuracion_campo_" + idCod + "_nfc");
        // "6" sits at index 2 of valoresOpciones, which pairs it with "Leer o NFC" in
        // opcionesMostrar.
        cview.setValorDefault("6");
        // These two arrays are parallel: the label at position i is stored as the value at
        // position i. Both have 11 entries, and the values are not in ascending order, so they
        // must be kept aligned by position.
        CharSequence[] opcionesMostrar = {"Leer",context.getString(R.string.android_modo_lectura_nfc),"Leer o NFC","Rfid 125 Mini","Leer o Rfid 125 Mini","Rfid 125 Chafon","Leer o Rfid 125 Chafon","Rfid 134 Chafon","Leer o Rfid 134 Chafon","Rfid Moba Btr2","Leer o Rfid Moba Btr2"};
        CharSequence[] valoresOpciones = {"2","3","6","8","10","12","14","13","15","16","17"};
        cview.setOpcionesMostrar(opcionesMostrar);
        cview.setValoresOpciones(valoresOpciones);
        LinkedList<CampoPreferencias> cps = new LinkedList<>();
        cps.add(cview);
        listaPreferencias.put(idCod + 200,cps);
        return listaPreferencias;
    }

    /**
     * Removes the tag for the record whose id RowItemType2.extractIdAsociado takes from the given
     * id. The table is reported for syncing whether or not the removal succeeded.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaForm, Activity activity, String area, String id){
        boolean eliminado;
        ArrayList<TablaEditor> tablas = new ArrayList<>();
        eliminado = Database.eliminarCTPCEN_NFC(pantallaForm,activity,area, RowItemType2.extractIdAsociado(id));
        tablas.add(new TablaEditor(CtpcenGenericaT.Companion.getInstance(area),0));
        return new RespuestaEliminar(eliminado,tablas);
    }

    @Override
    public  HashMap<Integer, Object> getRespuestasEdicion(Context context, String area, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm){
        HashMap<Integer,Object> respuestasDefecto;
        respuestasDefecto = new HashMap<>();
        // Answers are keyed by component id and the centre record is looked up with the area
        // string. The map starts empty, and a field gets no default when its value is missing.
        CtpcenGenericaT.CtpcenSimpli ctpcenSimpli = Database.getCTPCENById(area, context);
        int idCod = getCodigoPantalla();


        // The numeric cen_cen is turned into a string for the lookup, and the selector is
        // prefilled only when a row item is found.
        RowItem rowItem = Database.getCTPCENRowItemAmpli(""+ctpcenSimpli.cen_cen,context,false);
        if(rowItem != null) respuestasDefecto.put(idCod+100,rowItem);
        if(ctpcenSimpli.nfc_cen != null){
            // The stored tag is put as a string and left out when null, so the tag field then
            // starts empty.
            respuestasDefecto.put(idCod+200,ctpcenSimpli.nfc_cen+"");
        }

        return respuestasDefecto;

    }

}
