/*
 * Builds and backs a form for attaching a photographed document to a location: the location comes
 * from the opening value, then a document type and an image are chosen. getPantallaForm lays out
 * three components inside one ElementoPintarInterfaz, and insertarPrivado hands the answers to
 * Database.insertGCODUB. getRespuestasEdicion reloads a saved GCODUB row and returns stored
 * answers keyed by the screen code plus 100, 200 and 300. Those keys are meant to line up with the
 * component ids 60406, 60506 and 60606 when the screen code is 60306. GCODUB is also the only
 * table listed for upload sync and for the history list.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcodubT;
import com.example.admincliente.biblsinterface.tables.GcotduT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaUbi extends PantallaFormulario {

    /**
     * The screen code passed up here is the same 60306 used by Pantalla.newInstance in
     * getPantallaForm, so both must change together.
     */
    public PantallaFormularioFotocapturaUbi(){
        super(60306);
    }
    @Override
    public String getIconoNombre(Context context, String area){
        return Database.nombreIconoCache(20139,context);
    }
    @Override
    public String getTitulo(Context context){
        return "Fotocaptura Ubicaciones";
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String areaId) {
        List<TablaEditor> ret = new ArrayList<TablaEditor>();
        ret.add(new TablaEditor((TablaBase) GcodubT.Companion.getInstance(areaId), 0));

        return ret;
    }
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> respuestas,Activity context, String area, String idEntero){

        // The answers map is keyed by component object; the insert result is returned as is, and
        // idEntero is not passed on.
        return Database.insertGCODUB( pantallaForm,  respuestas,  context,  area);
    }
    @Override
    public PantallaForm getPantallaForm(Context context , String valor, LinkedList<IdentificadorValor> datosExtra,ParamAccionAbrirPantallaForm paramAbrirPantalla) throws ExcepcionFaltanListados {

        return getPantallaForm(context , valor);
    }
    public PantallaForm getPantallaForm(Context context , String valor) throws ExcepcionFaltanListados {

        // A new screen instance is created from code 60306 rather than using this one, and its
        // basic info supplies the title and the title icon.
        PantallaFormulario pantallaFormulario = (PantallaFormulario) Pantalla.newInstance(60306);
        PantallaForm pantallaForm = new PantallaForm(pantallaFormulario);
        InfoBasicPantallaForm info = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());

        //--- CABECERO
        pantallaForm.setPieFCC(true);
        pantallaForm.setTitulo(info.getTitulo());
        pantallaForm.setIconTitle(info.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));
        //--- CONTENIDO PANTALLA
        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();//Esta lista contiene los elementos que hay que pintar en la interfaz

        // Every component below is appended to this single element's list, so their order here is
        // the order in which they are drawn.
        ElementoPintarInterfaz elemento = new ElementoPintarInterfaz();//solo habrá un elemento
        elemento.initWithComponentes(new LinkedList<ComponenteInterfaz>());//se inicializa la lista de componentesInterfaz del elemento
        elementosPintarInterfaz.add(elemento);
//-------------------UBICACION

        ComponenteInterfaz componenteUbi = new ComponenteInterfaz();
        componenteUbi.setIdComponente(60406);
        componenteUbi.setTipo(1);
        LinkedList<RowItem> elementos = new LinkedList<>();
        // valor carries the location id, which must be numeric text; a non-numeric id makes
        // parseInt throw NumberFormatException before any component is built.
        int idUbi= Integer.parseInt(RowItemType2.extractIdAsociado(valor));
        RowItem ubicElegida = Database.getGCOUBIRowItemByUbi_ubi(idUbi, context,false,false);
        // When the location is found it becomes both the only choice and the default, stored as
        // JSON of that row; when it is missing the list stays empty and no default is set, yet the
        // field remains obligatory and not editable.
        if (ubicElegida!=null){

            elementos.add(ubicElegida);
            String elegidoEnJson = Utils.getGsonBugCorregido().toJson(elementos.get(0));
            componenteUbi.setValorDefecto(elegidoEnJson);

        }
        componenteUbi.setElementos(elementos);
        componenteUbi.setVisibleTitulo(true);
        componenteUbi.setTitulo(context.getString(R.string.android_ubicacion));
        componenteUbi.setObligatorio(true);
        componenteUbi.setEditable(false);
        elemento.getComponentesInterfaz().add(componenteUbi);

//-------------------TIPO DE DOCUMENTO
        ComponenteInterfaz componente = new ComponenteInterfaz();
        componente.setIdComponente(60506);
        componente.setTipo(1);
        // Document types are loaded sorted ascending by the dtd_tdu column name.
        componente.setElementos(Database.getGCOTDURowItem(GcotduT.ColumnName.dtd_tdu.name()+ " ASC",context));
        componente.setVisibleTitulo(true);
        componente.setTitulo(context.getString(R.string.android_tipo_documento));
        componente.setObligatorio(true);

        elemento.getComponentesInterfaz().add(componente);

//-------------------IMAGEN

        ComponenteInterfaz componenteImagenes = new ComponenteInterfaz();
        componenteImagenes.setIdComponente(60606);
        componenteImagenes.setTipo(4);
        // The image component stretches in both directions with expansion factor 1f, so it takes
        // the space the other two components leave.
        componenteImagenes.setExpandirElementoAncho(true);
        componenteImagenes.setExpandirElementoAlto(true);
        componenteImagenes.setNumeroExpansion(1f);
        componenteImagenes.setTitulo(context.getString(R.string.android_imagen));
        componenteImagenes.setObligatorio(true);

        // The centre icon uses icon 20132 with the same 1, true, true, true arguments as the first
        // icon of the row below.
        componenteImagenes.setIconCenter(new MiIconoFoto(
                Database.nombreIconoCache(20132, context),
                1,
                true,
                true,
                true));

        LinkedList<MiIconoFoto> iconos = new LinkedList<>();
        MiIconoFoto iconocamara = new MiIconoFoto(
                Database.nombreIconoCache(20131, context),
                1,
                true,
                true,
                true);

        MiIconoFoto iconoexplorarArchivos = new MiIconoFoto(
                Database.nombreIconoCache(20058, context),
                2,
                true,
                true,
                true);

        MiIconoFoto iconorota90 = new MiIconoFoto(
                Database.nombreIconoCache(20057, context),
                3,
                true,
                true,
                true);

        MiIconoFoto iconopapelera = new MiIconoFoto(
                Database.nombreIconoCache(20056, context),
                6,
                true,
                true,
                true);

        // The icons are added in the order camera, file browse, rotate and bin, carrying the codes
        // 1, 2, 3 and 6 in that order.
        iconos.add(iconocamara);
        iconos.add(iconoexplorarArchivos);
        iconos.add(iconorota90);
        iconos.add(iconopapelera);

        componenteImagenes.setFilaIconos(iconos);
        elemento.getComponentesInterfaz().add(componenteImagenes);

        //FIN CONTENIDO PANTALLA DE FORMULARIO
        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);


        return pantallaForm;
    }



    @Override
    public LinkedList<RowItem> getRowItemHistoricoForm(Context context, String area){
        LinkedList<RowItem> ret = new LinkedList<RowItem>();

        // The history list holds every GCODUB row that Database returns for the area, copied into
        // a new list.
        ret.addAll(Database.getGCODUB(context,area));

        return ret;
    }


    @Override
    public void dumpFotosToCache(Context context){
        // Photos are dumped for the area held by appContext, not for an area passed in.
        Database.dumpFotosGcodubToCache(context,appContext.area());
    }
    //--------------------------OpcionesEdicion


    @Override
    public HashMap<Integer,Object> getRespuestasEdicion(Context context,String valor, ParamAccionAbrirPantallaForm param){
        HashMap<Integer,Object> respuestas = new HashMap<>();
        // entradas is the screen code, so the keys become code+100 for location, code+200 for type
        // and code+300 for the image.
        int entradas=getCodigoPantalla();
        // The saved row is found by the id taken from valor; its ubi_dub, tdu_dub and photo fields
        // fill the three answers.
        GcodubT.Gcodub perfilrow = Database.getGCODUBById(RowItemType2.extractIdAsociado(valor), context);
        //UBICACION
        RowItem seleccionUbi =Database.getGCOUBIRowItemByUbi_ubi(perfilrow.ubi_dub, context,false,false);
        // Location and type answers are only put when their lookup succeeds, so a caller may find
        // those keys absent.
        if (seleccionUbi!=null){
            respuestas.put(entradas+100,seleccionUbi);
        }
        //TIPO DOCUMENTO
        String vecadenaTipo = String.valueOf(perfilrow.tdu_dub);
        RowItem seleccionTipo = Database.getGCOTDURowItemById(vecadenaTipo, context);
        if (seleccionTipo!=null){
            respuestas.put(entradas+200,seleccionTipo);
        }
        //LA FOTO
        File foto = Utils.getDiskCacheDir(context);
        // The stored bytes are written to the disk cache directory using dub_dub and mim_dub, and
        // the resulting file path becomes the image answer.
        File destino = Database.dumpFotoGcodubToCache(context,perfilrow.dub_dub,perfilrow.mim_dub,(byte[]) perfilrow.bin_dub,foto);
        String valorImagen="";
        if(destino!=null) {
            valorImagen = destino.toString();
        }
        // The image key is always present, holding an empty string when no file was written.
        respuestas.put(entradas+300,valorImagen);

        return respuestas;
    }








}
