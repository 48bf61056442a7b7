/*
 * Defines screen 60356, a form that shows the route sheet, sector sheet, sector and sector type
 * tied to an associated id. Each one appears as a single preselected option decoded from that id.
 * All the work happens in getPantallaForm(Context, String). The interface methods store, load,
 * delete and sync nothing: insertion returns false, deletion returns null, and the sync and edit
 * collections are empty. getRestoCamposMapa rebuilds the same form for the given area and then
 * asks it to drop one component.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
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

public class PantallaFormularioRegistroIncidenciaRutaSector extends PantallaFormulario {

    public PantallaFormularioRegistroIncidenciaRutaSector() {
        // 60356 is the base code; the four components below use 60356 + 100 to + 400, that is
        // 60456 to 60756.
        super(60356);
    }
    //region Interface
    @Override
    public String getIconoNombre(Context context,String area) {
        return Database.nombreIconoCache(20276, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_sector_reg_inc_rut);
    }



    @Override
    public Integer getIdComponenteIdentificador() {
        // No component is designated as the identifier, so null is returned.
        return null;
    }

    @Override
    public String getValorInicialStringComponentePantalla(int codigoComponente, Context context,String area) {
        return null;
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> tables = new ArrayList<>();
        return tables;
    }



    @Override
    public boolean alEliminarBaja() {
        return false;
    }
    //endregion


    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String idPantalla, String idAsociado) {
        // Nothing is written for this screen; every submission reports false.
        return false;
    }





    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idRegistro, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        HashMap<Integer, Object> respuestasEdicion = new HashMap<>();
        getCodigoPantalla();

        // No stored answers are loaded for editing; the map is always empty.
        return respuestasEdicion;
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantalla, Activity activity, String idAsociado, String valorIdentificador) {
        // Deletion returns null, so callers get neither an outcome nor a list of tables to sync.
        return null;
    }

    @Override
    public HashMap<Integer, LinkedList<CampoPreferencias>> getPreferencias(Context context) {
        getCodigoPantalla();
        HashMap<Integer, LinkedList<CampoPreferencias>> preferences = new HashMap<>();
        return preferences;
    }

    //region pantallas
    @Override
    public PantallaForm getPantallaForm(Context context, String idVista, LinkedList<IdentificadorValor> identificadoresPadre, ParamAccionAbrirPantallaForm paramAccion) {
        // idVista is passed on as the area parameter, which is where the encoded associated id is
        // read from. The parent identifiers and action parameters are ignored.
        return getPantallaForm(context,idVista);
    }

    public PantallaForm getPantallaForm(Context context,String area) {
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(60356));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(context.getString(R.string.android_sector_reg_inc_rut));
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20276, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));


        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // El identificador asociado llega con el formato hojaRuta_SRMTSR_hojaSector_SRMTSR_sector_SRMTSR_tipoSector
        Integer hojaRutaId = null;
        Integer srhidnId = null;
        String srmId = null;
        String srmtsrId = null;
        // The id is unwrapped with RowItemType2.extractIdAsociado before splitting; a null result
        // leaves all four ids null.
        String idAsociado =RowItemType2.extractIdAsociado(area);
        if(idAsociado != null){
            String[] split = idAsociado.split("_SRMTSR_");
            // Exactly four parts are required. For example, 12_SRMTSR_34_SRMTSR_S1_SRMTSR_T2 gives
            // route sheet 12, sector sheet 34, sector S1 and type T2. Any other count leaves every
            // id null, so all four lists stay empty with no default. The first two parts must be
            // integers, or parseInt throws NumberFormatException.
            if(split.length == 4){
                hojaRutaId = Integer.parseInt(split[0]);
                srhidnId = Integer.parseInt(split[1]);
                srmId = split[2];
                srmtsrId = split[3];
            }
        }
        //HOJA RUTA
        ComponenteInterfaz possibleHojaRuta = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(possibleHojaRuta);

        possibleHojaRuta.setIdComponente(60456);
        possibleHojaRuta.setTipo(1);

        // Each list holds at most the one looked-up row. That row, serialized as JSON through
        // Utils.getGsonBugCorregido, is also the default value, so the field opens preselected.
        LinkedList<RowItem> hojaRutaRowItemInterfaces = new LinkedList<>();
        if(hojaRutaId != null) {
            RowItem prdhorById = Database.getPRDHORById(hojaRutaId, context);
            hojaRutaRowItemInterfaces.add(prdhorById);
            possibleHojaRuta.setValorDefecto(Utils.getGsonBugCorregido().toJson(prdhorById));
        }
        possibleHojaRuta.setElementos(hojaRutaRowItemInterfaces);



        possibleHojaRuta.setVisibleTitulo(true);
        possibleHojaRuta.setTextoObjetoAsociadoAbajo(false);
        possibleHojaRuta.setTitulo("Hoja Ruta");
        possibleHojaRuta.setObligatorio(true);

        //HOJA SECTOR
        ComponenteInterfaz possibleHojaSector = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(possibleHojaSector);

        possibleHojaSector.setIdComponente(60556);
        possibleHojaSector.setTipo(1);

        LinkedList<RowItem> hojaSectorRowItemInterfaces = new LinkedList<>();
        if(srhidnId != null) {
            // The sector sheet is looked up with getPRDHSEById using the second decoded part.
            RowItem prdhorById = Database.getPRDHSEById(srhidnId, context);
            hojaSectorRowItemInterfaces.add(prdhorById);
            possibleHojaSector.setValorDefecto(Utils.getGsonBugCorregido().toJson(prdhorById));
        }
        possibleHojaSector.setElementos(hojaSectorRowItemInterfaces);



        possibleHojaSector.setVisibleTitulo(true);
        possibleHojaSector.setTextoObjetoAsociadoAbajo(false);
        possibleHojaSector.setTitulo("Hoja Sector");
        possibleHojaSector.setObligatorio(true);

        //SRMID
        ComponenteInterfaz possibleSrmId = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(possibleSrmId);

        possibleSrmId.setIdComponente(60656);
        possibleSrmId.setTipo(1);

        LinkedList<RowItem> srmIdRowItemInterfaces = new LinkedList<>();
        if(srmId != null) {
            // The sector is looked up by its string id in SRMSRM.
            RowItem srmsrmById = Database.getSRMSRMById(srmId, context);
            srmIdRowItemInterfaces.add(srmsrmById);
            possibleSrmId.setValorDefecto(Utils.getGsonBugCorregido().toJson(srmsrmById));
        }
        possibleSrmId.setElementos(srmIdRowItemInterfaces);



        possibleSrmId.setVisibleTitulo(true);
        possibleSrmId.setTextoObjetoAsociadoAbajo(false);
        possibleSrmId.setTitulo("Sector ruta mancha");
        possibleSrmId.setObligatorio(true);


        //SRMTSR
        ComponenteInterfaz possibleSrmTsr = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(possibleSrmTsr);

        possibleSrmTsr.setIdComponente(60756);
        possibleSrmTsr.setTipo(1);

        LinkedList<RowItem> srmTsrRowItemInterfaces = new LinkedList<>();
        if(srmtsrId != null) {
            // The sector type is looked up by its string id with getSRMTSRById.
            RowItem srmsrmById = Database.getSRMTSRById(srmtsrId, context);
            srmTsrRowItemInterfaces.add(srmsrmById);
            possibleSrmTsr.setValorDefecto(Utils.getGsonBugCorregido().toJson(srmsrmById));
        }
        possibleSrmTsr.setElementos(srmTsrRowItemInterfaces);



        possibleSrmTsr.setVisibleTitulo(true);
        possibleSrmTsr.setTextoObjetoAsociadoAbajo(false);
        possibleSrmTsr.setTitulo("Tipo sector ruta mancha");
        possibleSrmTsr.setObligatorio(true);




        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);
        return pantallaForm;
    }


    public PantallaForm getRestoCamposMapa(Context context,String area) {
        // Rebuilds the form for the same area, then removes the component with id base + 500; with
        // base 60356 that id is 60856.
        PantallaForm pantallaForm = getPantallaForm(context,area);
        int baseCode = getCodigoPantalla();
        pantallaForm.deleteElementoPintarInterfazInterfaz(baseCode + 500, false);

        return pantallaForm;
    }

    //endregion

}
