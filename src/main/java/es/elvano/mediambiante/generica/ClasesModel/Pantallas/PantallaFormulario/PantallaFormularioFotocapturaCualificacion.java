/*
 * Defines the qualification photo-capture form and how its answers are stored. getPantallaForm
 * builds the layout by hand as rows of ElementoPintarInterfaz. Each component id is the screen
 * code plus a distinct offset from 100 to 1000. Three combo boxes (worker, qualification and
 * knowledge area) are created with empty lists. getElementosComponentesInicializarDespues later
 * fills them under the same ids. Answers are saved through Database.insertGPETRQ, and GpetrqT is
 * the table listed for upload sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GpetraT;
import com.example.admincliente.biblsinterface.tables.GpetrqT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaCualificacion extends PantallaFormulario{


    public PantallaFormularioFotocapturaCualificacion() {
        super(ManagerPantallas.CODIGO_PANTALLA_FORM_FOTOCAPTURA_CUALIFICACION);
    }


    @Override
    public String getIconoNombre(Context context, String s) {
        return Database.nombreIconoCache(20281, context);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, final String ccia, final LinkedList<IdentificadorValor> permisos, ParamAccionAbrirPantallaForm param) {
        // ccia, permisos and param are ignored, so the layout depends only on the context.
        return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {
        // Each component id below is codigoPantalla plus an offset: 100 through 900 in steps of
        // 100, and 1000. A new component needs an unused offset so its answer and deferred list
        // are not confused with another's.
        int codigoPantalla=getCodigoPantalla();
        PantallaForm pfp = new PantallaForm(
                (PantallaFormulario) Pantalla.newInstance(codigoPantalla)
        );

        // Title and title icon come from getInfoBasic, called on the wrapped instance with the
        // area from the inherited appContext. getTitulo is not used for the form header.
        InfoBasicPantallaForm infoCabecera = pfp.getPantallaFormulario().getInfoBasic(context, appContext.area());
        pfp.setPieFCC(true);
        // The reset-on-send flag is set off here, unlike the other forms shown, which leave it at
        // its default.
        pfp.setReiniciarFormAlEnviar(false);

        pfp.setTitulo(infoCabecera.getTitulo());
        pfp.setIconTitle(infoCabecera.getIconTitle());
        pfp.setIconEnviar(Database.nombreIconoCache(20053, context));
        LinkedList<ElementoPintarInterfaz> epis=new LinkedList<ElementoPintarInterfaz>();
        // First row, a vertical group holding the worker, qualification and subtype components in
        // insertion order.
        ElementoPintarInterfaz epi=new ElementoPintarInterfaz();
        epi.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        epis.add(epi);
        {
            ComponenteInterfaz ci = new ComponenteInterfaz();
            ci.setIdComponente(codigoPantalla+100);
            ci.setTipo(1);
            ci.setTitulo("Trabajador");
            ci.setObligatorio(true);
            // The list starts empty. The key codigoPantalla+100 in
            // getElementosComponentesInicializarDespues supplies the workers later.
            ci.setElementos(new LinkedList<RowItem>());
            epi.getComponentesInterfaz().add(ci);
        }
        {
            ComponenteInterfaz ci=new ComponenteInterfaz();
            ci.setIdComponente(codigoPantalla+200);
            ci.setTipo(1);
            ci.setTitulo(context.getString(R.string.android_cualificacion));
            ci.setObligatorio(true);
            // Empty for the same reason: its items arrive later under key codigoPantalla+200.
            ci.setElementos(new LinkedList<RowItem>());
            epi.getComponentesInterfaz().add(ci);
        }
        {
            ComponenteInterfaz ci=new ComponenteInterfaz();
            ci.setIdComponente(codigoPantalla+300);
            ci.setTipo(19);
            ci.setTitulo(context.getString(R.string.android_subtipo_cualificacion));
            // Unlike the two combos above, the subtype suggestions are loaded immediately. No
            // deferred entry exists for codigoPantalla+300.
            ci.setElementos(Database.getSugerenciasSubtipoCualificacion(context));
            ci.setObligatorio(false);
            epi.getComponentesInterfaz().add(ci);
        }

        // Second row, a horizontal container holding two halves with expansion weight 0.5 each, so
        // the expiry and validity dates sit side by side.
        ElementoPintarInterfaz parteRelleno2 =new ElementoPintarInterfaz();
        parteRelleno2.setExpandirElementoAncho(true);
        parteRelleno2.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
        epis.add(parteRelleno2);
        ElementoPintarInterfaz desgloseTiempo = new ElementoPintarInterfaz();
        desgloseTiempo.initWithComponentes(new LinkedList<>());
        desgloseTiempo.setExpandirElementoAncho(true);
        // The expiry half does not expand vertically, while the validity half below does. This is
        // the only difference between the two containers.
        desgloseTiempo.setExpandirElementoAlto(false);
        desgloseTiempo.setNumeroExpansion(0.5f);
        parteRelleno2.getElementosHorizontales().add(desgloseTiempo);

        ComponenteInterfaz ci=new ComponenteInterfaz();
        ci.setIdComponente(codigoPantalla+400);
        ci.setTipo(5);
        ci.setTitulo(context.getString(R.string.android_fecha_exp));
        // Expiry date is required, while validity date at codigoPantalla+500 is optional.
        ci.setObligatorio(true);
        ci.setNumeroExpansion(0.5f);
        ci.setExpandirElementoAncho(true);
        desgloseTiempo.getComponentesInterfaz().add(ci);

        ElementoPintarInterfaz desgloseTiempo2 =new ElementoPintarInterfaz();
        desgloseTiempo2.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        desgloseTiempo2.setExpandirElementoAncho(true);
        desgloseTiempo2.setExpandirElementoAlto(true);
        desgloseTiempo2.setNumeroExpansion(0.5f);
        parteRelleno2.getElementosHorizontales().add(desgloseTiempo2);

        ci=new ComponenteInterfaz();
        ci.setIdComponente(codigoPantalla+500);
        ci.setTipo(5);
        ci.setTitulo(context.getString(R.string.android_fecha_validez));
        ci.setObligatorio(false);
        ci.setNumeroExpansion(0.5f);
        ci.setExpandirElementoAncho(true);
        ci.setExpandirElementoAlto(true);
        desgloseTiempo2.getComponentesInterfaz().add(ci);

        // The filler is created only now, over the same epis list, so the hours row it adds
        // follows the date row rather than preceding it.
        RellenadorElementosPintarInterfaz rellenar =new RellenadorElementosPintarInterfaz(
                epis,
                context, pfp);
        // Integer field for course hours with id codigoPantalla+900. The values 999999.0 and 0.0,
        // then true and false, are passed as given.
        ci=rellenar.getComponenteInteger(
                codigoPantalla+900,
                context.getString(R.string.android_horas_curso),
                null,
                context.getString(R.string.android_horas),
                999999.0,0.0,true,false
        );
        rellenar.anadeFilaConComponente(ci);

        // A fresh group is appended after the hours row. The entity, area, observations and image
        // components below are all added to it in that order.
        epi=new ElementoPintarInterfaz();
        epi.initWithComponentes(new LinkedList<>());
        epis.add(epi);
        {
            ComponenteInterfaz ciCirfp = new ComponenteInterfaz();
            ciCirfp.setIdComponente(codigoPantalla+600);
            ciCirfp.setTipo(6);
            ciCirfp.setTitulo("Entidad emisora");
            ciCirfp.setObligatorio(false);
            epi.getComponentesInterfaz().add(ciCirfp);
        }
        {
            ComponenteInterfaz ciCombo = new ComponenteInterfaz();
            ciCombo.setIdComponente(codigoPantalla+1000);
            ciCombo.setTipo(1);
            ciCombo.setTitulo("Área de conociminento");
            ciCombo.setObligatorio(false);
            // Items for the knowledge-area combo arrive later under key codigoPantalla+1000.
            ciCombo.setElementos(new LinkedList<RowItem>());
            epi.getComponentesInterfaz().add(ciCombo);
        }
        ComponenteInterfaz cm = new ComponenteInterfaz();
        cm.setIdComponente(codigoPantalla+700);
        cm.setTipo(3);
        cm.setTitulo(context.getString(R.string.android_observaciones));
        cm.setObligatorio(false);
        // Speech input is enabled for observations, with its microphone icon set on the next line.
        cm.setSpeak(true);
        cm.setIconMicrofono(Database.nombreIconoCache(20055, context));
        epi.getComponentesInterfaz().add(cm);

        ci=new ComponenteInterfaz();
        ci.setIdComponente(codigoPantalla+800);
        ci.setTipo(4);
        ci.setExpandirElementoAncho(true);
        ci.setExpandirElementoAlto(true);
        ci.setNumeroExpansion(1.0f);
        ci.setTitulo(context.getString(R.string.android_imagen));
        // The image is required and expands in both directions with weight 1.0, so it takes the
        // remaining space of its group.
        ci.setObligatorio(true);

        ci.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true));
        // Four icons are placed in a row under the image. Each carries a different mode number (1,
        // 2, 3 and 6), and the same mode 1 as the centre icon.
        LinkedList<MiIconoFoto> iconos=new LinkedList<>();
        iconos.add(new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true));
        iconos.add(new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true));
        iconos.add(new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true));
        iconos.add(new MiIconoFoto(Database.nombreIconoCache(20056, context), 6, true, true, true));
        ci.setFilaIconos(iconos);

        epi.getComponentesInterfaz().add(ci);

        // epis now holds four rows in order: first group, date container, hours row, last group.
        pfp.setElementosPintarInterfaz(epis);
        return pfp;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz) {
        HashMap<Integer, LinkedList<RowItem>> rowItems = new HashMap<>();
        // The keys must match the ids given to the three empty combos in getPantallaForm: +100,
        // +200 and +1000. The worker ordering string is the same one the face form uses.
        rowItems.put(
                getCodigoPantalla()+100,
                Database.getGPETRARowItem(GpetraT.GpetraColumns.ap1_tra.name() + " ASC, " + GpetraT.GpetraColumns.ap2_tra.name() + " ASC," + GpetraT.GpetraColumns.nom_tra.name() + " ASC", context));
        rowItems.put(
                getCodigoPantalla()+200,
                Database.getImavliRowItemUse(380,context));
        // The first Imavli call passes 380 as an int. This one passes "390" as a string, together
        // with an ordering from ConstantesImavli.getOrder(340).
        rowItems.put(
                getCodigoPantalla()+1000,
                Database.getImavliRowItemUse("390", ConstantesImavli.getOrder(340), context));
        return rowItems;
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_fotocaptura_cualificacion);
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String ccia) {
        List<TablaEditor> list=new ArrayList<>();
        // The single upload table is GpetrqT, obtained for the given ccia.
        list.add(new TablaEditor(GpetrqT.Companion.getInstance(ccia), 0));
        return list;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activityInsertado, String user, String idAsociado) {
        // idAsociado is not forwarded to the insert.
        return Database.insertGPETRQ(pantallaForm, respuestas, activityInsertado, user);
    }

}
