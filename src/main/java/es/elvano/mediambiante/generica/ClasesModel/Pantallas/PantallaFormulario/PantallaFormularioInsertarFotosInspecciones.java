/*
 * Builds a read-only form screen that shows one Ccaizv record, looked up by a numeric id, next to
 * a required image selector, and fills the same record back in when the form is opened for
 * editing. getPantallaForm and getRespuestasEdicion both read the first Ccaizv record for the id
 * and turn it into a RowItem, keyed by the screen code plus 100. Saving, deleting, history and
 * photo caching go through the Ccafiz helpers in Database. Deletion and upload sync both report
 * the Ccafiz table for the given dir as the table whose data changed.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcafizT;
import com.example.admincliente.biblsinterface.tables.CcaizvT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Component ids are offsets from getCodigoPantalla(): plus 100 for the record component and plus
 * 200 for the image selector.
 */
public class PantallaFormularioInsertarFotosInspecciones extends PantallaFormulario {
    
    public PantallaFormularioInsertarFotosInspecciones() {
        // If getCodigoPantalla() returns this code, the two components get ids 60422 and 60522.
        super(60322);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String id, LinkedList<IdentificadorValor> valores, ParamAccionAbrirPantallaForm accionPantallaForm) {
        // The screen is built from the id alone, so valores and accionPantallaForm have no effect
        // here.
        return getPantallaForm(context, id);
    }

	/**
	 * SneakyThrows lets the exception thrown in the catch below leave this method even if it is a
	 * checked exception.
	 */
	@SneakyThrows
	public PantallaForm getPantallaForm(Context context, String id) {
       int codigoPantallaBase = getCodigoPantalla();

        // A new PantallaFormulario instance is created from the code and wrapped, so title and
        // icons come from that instance's info for the current area.
        PantallaForm myPantalla = new PantallaForm(
            (PantallaFormulario)Pantalla.newInstance(codigoPantallaBase)
        );

        InfoBasicPantallaForm infoBasic = myPantalla.getPantallaFormulario().getInfoBasic(context, appContext.area());
        myPantalla.setPieFCC(true);
        myPantalla.setTitulo(infoBasic.getTitulo());
        myPantalla.setIconTitle(infoBasic.getIconTitle());
        myPantalla.setIconEnviar(Database.nombreIconoCache(20053,context));

        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
        // The id must parse as a float, or Float.parseFloat throws NumberFormatException. Only the
        // first record is used, and a null or empty result leaves ccaizvSimpli null.
        LinkedList<CcaizvT.CcaizvSimpli> ccaizvSimpliList = Database.getCcaizvSimpli(context,Float.parseFloat(id));
        CcaizvT.CcaizvSimpli ccaizvSimpli = null;
        if(ccaizvSimpliList!=null && ccaizvSimpliList.size()>0){
            ccaizvSimpli = ccaizvSimpliList.get(0);
        }

        // elemento interfaz zona
        ElementoPintarInterfaz block = new ElementoPintarInterfaz();
        // Both components go into this single block, so the screen has exactly one block.
        block.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(block);
        try {

            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();

            // elemento de inspeccion asociado
            componenteInterfaz.setIdComponente(codigoPantallaBase + 100);
            componenteInterfaz.setTipo(1);
            componenteInterfaz.setDatosExtrasCtes(String.valueOf(id));

            LinkedList<RowItem> lista = new LinkedList<>();

            // With no record, the component gets an empty list and no default value.
            if(ccaizvSimpli!=null) {
                RowItem rItem = new RowItem(ccaizvSimpli.ico_izv, ccaizvSimpli.ele_izv, ccaizvSimpli.dub_izv, "" + id, String.class);
                lista.add(rItem);
                // The default is the JSON form of the same RowItem that was added to the list, so
                // the record shows as already chosen.
                componenteInterfaz.setValorDefecto(Utils.getGsonBugCorregido().toJson(rItem));
            }

            componenteInterfaz.setElementos(lista);
            componenteInterfaz.setTitulo("");
            // The component is shown read-only, untitled and optional, so the user cannot change
            // the linked record.
            componenteInterfaz.setEditable(false);
            componenteInterfaz.setVisibleTitulo(false);
            componenteInterfaz.setObligatorio(false);

            block.getComponentesInterfaz().add(componenteInterfaz);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        // The base moves by 200, so the image selector gets code plus 200, for example 60522 from
        // 60322.
        codigoPantallaBase += 200;

        // selector de imagen
        ComponenteInterfaz c5 = new ComponenteInterfaz();
        c5.setIdComponente(codigoPantallaBase);
        c5.setTipo(4);

        c5.setExpandirElementoAncho(true);
        c5.setExpandirElementoAlto(true);
        // The selector fills the width and height of its block with an expansion factor of 1.0.
        c5.setNumeroExpansion((float) 1.0);

        c5.setTitulo(context.getString(R.string.android_imagen));
        // Only this component is required, since the record component was set as optional above.
        c5.setObligatorio(true);
        c5.setIconCenter(new MiIconoFoto(
                Database.nombreIconoCache(20132, context), 1, true,
                true, true));

        // Four selection icons are added in order, each with its own cached icon and the codes 1,
        // 2, 3 and 6 as second argument.
        LinkedList<MiIconoFoto> customsSelectionIcons = new LinkedList<>();
        MiIconoFoto icono1 = new MiIconoFoto(Database.nombreIconoCache(20131, context),
                1, true, true, true);
        MiIconoFoto icono2 = new MiIconoFoto(Database.nombreIconoCache(20058, context),
                2, true, true, true);
        MiIconoFoto icono3 = new MiIconoFoto(Database.nombreIconoCache(20057, context),
                3, true, true, true);
        MiIconoFoto icono4 = new MiIconoFoto(Database.nombreIconoCache(20056, context),
                6, true, true, true);

        customsSelectionIcons.add(icono1);
        customsSelectionIcons.add(icono2);
        customsSelectionIcons.add(icono3);
        customsSelectionIcons.add(icono4);

        c5.setFilaIconos(customsSelectionIcons);

        block.getComponentesInterfaz().add(c5);



        myPantalla.setElementosPintarInterfaz(elementos);
        return myPantalla;
	}

    /**
     * Obtiene los respuestas bd para cargar en modo edicion
     */
    @Override
    public HashMap<Integer,Object> getRespuestasEdicion(Context context, String idAsDoc, ParamAccionAbrirPantallaForm accionPantallaFormMySelf) {

        float idConsultaCards;
        // The id is parsed the same way as in getPantallaForm, so a non-numeric id throws here
        // too.
        idConsultaCards = Float.parseFloat(idAsDoc);

        HashMap<Integer, Object> respuestas = new HashMap<>();

        LinkedList<CcaizvT.CcaizvSimpli> ccaizvSimpliList = Database.getCcaizvSimpli(context,idConsultaCards);
        CcaizvT.CcaizvSimpli ccaizvSimpli = null;
        if(ccaizvSimpliList!=null && ccaizvSimpliList.size()>0){
            ccaizvSimpli = ccaizvSimpliList.get(0);
        }

        if(ccaizvSimpli!=null) {
            RowItem rItem = new RowItem(ccaizvSimpli.ico_izv, ccaizvSimpli.ele_izv, ccaizvSimpli.dub_izv, "" + idAsDoc, String.class);
            // The key is the screen code plus 100, the same id as the record component. If no
            // record is found, the returned map is empty.
            respuestas.put(getCodigoPantalla() + 100, rItem);
        }

        return respuestas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm p, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String datos, String estareemitar){
       // Saving is delegated in full, and estareemitar is not passed on.
       return Database.insertCCAFIZAgrupacion(p, respuestas, activity, datos);
    }

    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaFormulario, Activity activity, String dir, String id_elemento) {
        ArrayList<TablaEditor> datosActualizados;
        TablaEditor ccafiz;
        datosActualizados=new ArrayList<>();

        boolean esOk;
        // The id is first extracted from id_elemento by RowItemType2 before deletion.
        String id = RowItemType2.extractIdAsociado(id_elemento);
        esOk = Database.eliminarCCAFIZ(pantallaFormulario, activity, dir, id);

        // The Ccafiz table for dir is reported as updated whether or not esOk is true.
        ccafiz = new TablaEditor((TablaBase) CcafizT.Companion.getInstance(dir), 0);
        datosActualizados.add(ccafiz);

        return new RespuestaEliminar(esOk,datosActualizados);

    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String dir) {

        List<TablaEditor> listaTablas= new ArrayList<TablaEditor>();
        TablaEditor ccafiz;

        // Ccafiz is the only table listed for upload sync for this screen.
        ccafiz = new TablaEditor((TablaBase) CcafizT.Companion.getInstance(dir), 0);
        listaTablas.add(ccafiz);

        return listaTablas;
    }

    @Override
    public String getIconoNombre(Context context, String bd){
        // The icon comes from the icon cache, and bd is not used.
        String nombre= Database.nombreIconoCache(20170,context);

        return nombre;
    }

    @Override
    public LinkedList<RowItem> getRowItemHistoricoForm(Context context, String dir) {
        LinkedList<RowItem> historicoCcafiz = Database.getCCAFIZAgrupacionNoExisteNoEval(context, dir);

        LinkedList<RowItem> historicoAll = new LinkedList<>();
        // The history is copied into a new list, so callers get a list apart from the one Database
        // returned.
        historicoAll.addAll(historicoCcafiz);

        return historicoAll;
    }

    @Override
    public void dumpFotosToCache(Context context) {
        // Photos are cached for the area of the current app context.
        Database.dumpFotosCcafizToCache(context, appContext.area());
    }

	@Override
	public String getTitulo(Context context) {
		// The title is a fixed string and does not depend on context.
		return "Fotocaptura Inspecciones";
	}
}
