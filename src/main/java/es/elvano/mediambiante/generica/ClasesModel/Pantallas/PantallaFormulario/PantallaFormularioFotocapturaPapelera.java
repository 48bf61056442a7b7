/*
 * Configures a photo-capture form for screen code 60346 that is tied to one existing InvpapT
 * record. The layout holds a locked selector preloaded with that record, a required document-type
 * list read from the database, and a required image field. The ids 60446, 60546 and 60646 equal
 * the screen code plus 100, 200 and 300, the same offsets getRespuestasEdicion uses as answer
 * keys. Saving goes to Database.insertINVDPA, and upload sync covers InvdpaT. History rows and
 * cached photos come from the stored InvdpaT records.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.InvdpaT;
import com.example.admincliente.biblsinterface.tables.InvpapT;
import com.example.admincliente.biblsinterface.tables.InvtdpT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaPapelera extends PantallaFormulario {
    public PantallaFormularioFotocapturaPapelera() { super(60346); }

    @Override
    public String getTitulo(Context context) {
        return "Fotocaptura Papeleras";
    }

    @Override
    public String getIconoNombre(Context context, String titulo) {
        return Database.nombreIconoCache(20139, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String identificadorUnico)
    {
        List<TablaEditor> listaTablas = new ArrayList<TablaEditor>();
        // Only InvdpaT is uploaded; the InvpapT and InvtdpT tables are only read in this class.
        listaTablas.add(new TablaEditor((TablaBase) InvdpaT.Companion.getInstance(identificadorUnico), 0));
        return listaTablas;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> camposMap, Activity activity, String identificadorUnico, String idMinimo) {
        // The boolean from Database.insertINVDPA is returned unchanged as the save result.
        return Database.insertINVDPA(pantallaForm, camposMap, activity, identificadorUnico);
    }


    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> variablesGlobales,ParamAccionAbrirPantallaForm param) throws ExcepcionFaltanListados {
        // variablesGlobales and param are not passed on; only idAsociado shapes the layout.
        return getPantallaForm(context,idAsociado);
    }
    public PantallaForm getPantallaForm(Context context, String idAsociado) throws ExcepcionFaltanListados {
    AppContext appContext = MyApp.getAppContext();
    // The screen code is written literally here rather than read from getCodigoPantalla, so it
    // must stay equal to the constructor value.
    Pantalla pantalla = Pantalla.newInstance(60346);
    // The cast expects a PantallaFormulario from Pantalla.newInstance; any other type throws
    // ClassCastException.
    PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) pantalla);
    InfoBasicPantallaForm infoPantalla = pantallaForm.getPantallaFormulario().getInfoBasic(context, appContext.area());
    pantallaForm.setPieFCC(true);
    pantallaForm.setTitulo(infoPantalla.getTitulo());
    pantallaForm.setIconTitle(infoPantalla.getIconTitle());
    pantallaForm.setIconEnviar(Database.nombreIconoCache(20053,context));

    LinkedList<ElementoPintarInterfaz> subItemsEdits = new LinkedList<>();
    ElementoPintarInterfaz subItemEdit = new ElementoPintarInterfaz();
    subItemEdit.initWithComponentes(new LinkedList<ComponenteInterfaz>());
    subItemsEdits.add(subItemEdit);

    ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
    // 60446 = 60346 + 100, which matches the key used for the InvpapT row in getRespuestasEdicion.
    componenteInterfaz.setIdComponente(60446);
    componenteInterfaz.setTipo(1);
    LinkedList<RowItem> elementosGrabados = new LinkedList<RowItem>();
    // Integer.parseInt normalises the extracted id, e.g. "007" becomes "7"; a null or non-numeric
    // value throws NumberFormatException instead of returning a form.
    InvpapT.Invpap papelera = Database.getInvpapById(""+Integer.parseInt(RowItemType2.extractIdAsociado(idAsociado)),context);
    // With no matching record the list stays empty and no default is set, leaving the required,
    // locked selector with no option.
    if (papelera!=null) {
        elementosGrabados.add(papelera.getRowItem());
        // The default value is the JSON of the same row placed in the element list, so the
        // preselection and the options agree.
        componenteInterfaz.setValorDefecto(Utils.getGsonBugCorregido().toJson(elementosGrabados.get(0)));
    }
    componenteInterfaz.setElementos(elementosGrabados);
    componenteInterfaz.setVisibleTitulo(true);
    componenteInterfaz.setTitulo(context.getString(R.string.android_papelera));
    componenteInterfaz.setObligatorio(true);
    // The selector is locked because the form belongs to the record named by idAsociado.
    componenteInterfaz.setEditable(false);
    subItemEdit.getComponentesInterfaz().add(componenteInterfaz);

    componenteInterfaz = new ComponenteInterfaz();
    // 60546 = 60346 + 200, the key for the document-type answer.
    componenteInterfaz.setIdComponente(60546);
    componenteInterfaz.setTipo(1);

    // Multiplying tdp_tdp by 1 in the ordering expression makes the sort numeric, so 10 follows 9
    // instead of 1.
    LinkedList<RowItem> elementos = Database.getINVTDP(InvtdpT.ColumnNames.tdp_tdp.name()+"* 1 ASC",context);
    componenteInterfaz.setElementos(elementos);
    componenteInterfaz.setVisibleTitulo(true);
    componenteInterfaz.setTitulo(context.getString(R.string.android_tipo_documento));
    componenteInterfaz.setObligatorio(true);
    subItemEdit.getComponentesInterfaz().add(componenteInterfaz);

    componenteInterfaz = new ComponenteInterfaz();
    // 60646 = 60346 + 300, the key under which getRespuestasEdicion stores the image path.
    componenteInterfaz.setIdComponente(60646);
    componenteInterfaz.setTipo(4);
    componenteInterfaz.setExpandirElementoAncho(true);
    componenteInterfaz.setExpandirElementoAlto(true);
    componenteInterfaz.setNumeroExpansion(1.0f);
    componenteInterfaz.setTitulo(context.getString(R.string.android_imagen));
    componenteInterfaz.setObligatorio(true);
    // The centre icon and the first row icon share value 1; the row carries values 1, 2, 3 and 6
    // in that order.
    MiIconoFoto iconoPrincipal = new MiIconoFoto(Database.nombreIconoCache(20132,context), 1,true, true, true);
    componenteInterfaz.setIconCenter(iconoPrincipal);

    LinkedList<MiIconoFoto> iconos = new LinkedList<>();
    MiIconoFoto mifoto = new MiIconoFoto(Database.nombreIconoCache(20131,context), 1,true, true, true);
    MiIconoFoto mifoto2 = new MiIconoFoto(Database.nombreIconoCache(20058,context), 2,true, true, true);
    MiIconoFoto mifoto3 = new MiIconoFoto(Database.nombreIconoCache(20057,context), 3,true, true, true);
    MiIconoFoto mifoto4 = new MiIconoFoto(Database.nombreIconoCache(20056,context), 6,true, true, true);
    iconos.add(mifoto);
    iconos.add(mifoto2);
    iconos.add(mifoto3);
    iconos.add(mifoto4);
    componenteInterfaz.setFilaIconos(iconos);
    subItemEdit.getComponentesInterfaz().add(componenteInterfaz);

    pantallaForm.setElementosPintarInterfaz(subItemsEdits);
    return pantallaForm;
}
    @Override
    public LinkedList<RowItem> getRowItemHistoricoForm(Context context, String idAsociado) {
        LinkedList<RowItem> list = new LinkedList<>();
        // The rows are copied into a fresh list, so adding to or removing from it leaves the list
        // Database returned unchanged.
        list.addAll(Database.getINVDPARowItem(context, idAsociado));
        return list;
    }
    @Override
    public void dumpFotosToCache(Context context) {
        // Only photos for the current area, taken from the application context, are dumped.
        Database.dumpFotosInvdpaToCache(context, MyApp.getAppContext().area());
    }
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm param) {
    HashMap<Integer, Object> respuestas = new HashMap<>();
    int idBase = getCodigoPantalla();

    // A stored record must exist for the extracted id, because its fields pap_dpa, tdp_dpa,
    // dpa_dpa, mim_dpa and bin_dpa feed every answer below.
    InvdpaT.Invdpa invdpa = Database.getINVDPAById(RowItemType2.extractIdAsociado(idAsociado),context);
    String idSituacion;
    idSituacion = String.valueOf(invdpa.pap_dpa);
    // String.valueOf turns pap_dpa into its text form for the InvpapT lookup.
    InvpapT.Invpap papelera = Database.getInvpapById(""+idSituacion,context);

    // Key idBase + 100 (60446 with code 60346) holds the RowItem object itself, whereas the
    // Jardines form stores JSON.
    if (papelera!=null)
        respuestas.put(idBase + 100, papelera.getRowItem());

    RowItem item = Database.getINVTDPById(""+invdpa.tdp_dpa,context);

    // Key idBase + 200 holds the document-type row only when it is found; otherwise the key is
    // absent.
    if (item!=null)
        respuestas.put(idBase + 200, item);

    // La foto guardada se vuelca a la caché de disco para poder mostrarla en el formulario
    File cacheDir = Utils.getDiskCacheDir(context);
    // The photo is written from its id, MIME type and raw bytes; the cast requires bin_dpa to hold
    // a byte[].
    File fileFoto = Database.dumpFotoInvdpaToCache(context, invdpa.dpa_dpa, invdpa.mim_dpa, (byte[]) invdpa.bin_dpa, cacheDir);
    String imgRute = "";
    if (fileFoto!=null) {
        imgRute = fileFoto.toString();
    }
    // Key idBase + 300 is always present: it holds the file path, or "" when no file came back.
    respuestas.put(idBase + 300,imgRute);
    return  respuestas;
}
}
