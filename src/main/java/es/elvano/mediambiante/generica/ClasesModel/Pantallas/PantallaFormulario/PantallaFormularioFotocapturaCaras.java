/*
 * Defines the face photo-capture form. getPantallaForm builds a two-row form: a required employee
 * picker, then a multi-photo component. Both component ids are offsets from the screen code. The
 * employee list is loaded while the form is built and again through the two
 * deferred-initialisation methods, which must agree on the id getCodigoPantalla()+1600. On submit,
 * insertarPrivado sends the answers to the configured server through FaceFotocaptureFormReporter
 * instead of calling a Database insert method. GpeimgT is the only table listed for upload sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GpeimgT;
import com.example.admincliente.biblsinterface.tables.GpetraT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.applications.an2.FaceFotocaptureFormReporter;
import es.elvano.mediambiante.generica.core.PreferencesAppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaCaras extends PantallaFormulario{


    public PantallaFormularioFotocapturaCaras() {
        // The screen code passed up here is the base for both component ids in this class, at
        // offsets 1600 and 1700, and for the instance that getPantallaForm wraps.
        super(ManagerPantallas.CODIGO_PANTALLA_FORM_FOTOCAPTURA_CARAS);
    }


    @Override
    public String getIconoNombre(Context context, String s) {
        return Database.nombreIconoCache(5037, context);
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activityInsertado, String user, String idAsociado) {
        // A new reporter is built on each call, with the server read from a fresh
        // PreferencesAppContext. The id sent comes from pantallaForm.getIdAsociado(), not from the
        // idAsociado argument. activityInsertado and user are not read. Whatever send returns is
        // reported as the insert result.
        return new FaceFotocaptureFormReporter(new PreferencesAppContext().server())
                .send(pantallaForm.getIdAsociado(), respuestas);
    }
    @Override
    public PantallaForm getPantallaForm(Context context, String area, LinkedList<IdentificadorValor> permisos, ParamAccionAbrirPantallaForm param) {
        // The form wraps a separate instance obtained from Pantalla.newInstance for the same
        // screen code, not this object.
        PantallaForm pfp = new PantallaForm(
                (PantallaFormulario) Pantalla.newInstance(getCodigoPantalla())
        );
        pfp.setPieFCC(true);
        pfp.setParam(param);
        pfp.setTitulo(context.getString(R.string.android_documentacion));
        pfp.setIconTitle(Utils.nombreIconoCache(20137, context));
        pfp.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<ElementoPintarInterfaz>();
        // rellenar receives the same list that is set on pfp at the end. That final setter is the
        // only place the rows are handed to the form, so rows must be added before it runs.
        RellenadorElementosPintarInterfaz rellenar = new RellenadorElementosPintarInterfaz(
                elementosPintarInterfaz,
                context, pfp);

        ComponenteInterfaz ci = new ComponenteInterfaz();
        ci.setIdComponente(getCodigoPantalla() + 1600);
        ci.setTipo(1);
        // With the enum names the ordering string becomes "ap1_tra ASC, ap2_tra ASC,nom_tra ASC",
        // so employees are sorted by those three columns in that order.
        // getElementosComponentesInicializarDespues uses the identical string.
        ci.setElementos(Database.getGPETRARowItem(GpetraT.GpetraColumns.ap1_tra.name() + " ASC, " + GpetraT.GpetraColumns.ap2_tra.name() + " ASC," + GpetraT.GpetraColumns.nom_tra.name() + " ASC", context));
        ci.setTitulo(context.getString(R.string.android_empleado));
        ci.setObligatorio(true);

        rellenar.anadeFilaConComponente(ci);

        // ci is reused only after the employee component has been added as its own row, so the
        // first row keeps the picker. The photo component gets id getCodigoPantalla()+1700.
        ci = rellenar.getComponenteFotoMultipleTodoPrincipalVF(
                getCodigoPantalla() + 1700,
                context.getString(R.string.android_imagenes_caras),
                true,
                false,
                true,
                1);
        rellenar.anadeFilaConComponente(ci);

        pfp.setElementosPintarInterfaz(elementosPintarInterfaz);
        return pfp;
    }


    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        // Only the employee picker is listed for deferred initialisation.
        LinkedList<Integer> ids = new LinkedList<>();
        ids.add(getCodigoPantalla() + 1600);
        return ids;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> listElementosPintarInterfaz) {
        HashMap<Integer, LinkedList<RowItem>> rowItems = new HashMap<>();
        // The key is getCodigoPantalla() + 1600, the same id returned by
        // getComponentesInicializarDespues. The employee query and ordering repeat those used when
        // building the form.
        rowItems.put(
                getCodigoPantalla() + 1600,
                Database.getGPETRARowItem(GpetraT.GpetraColumns.ap1_tra.name() + " ASC, " + GpetraT.GpetraColumns.ap2_tra.name() + " ASC," + GpetraT.GpetraColumns.nom_tra.name() + " ASC", context));
        return rowItems;
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a fixed literal, not a string resource. The form title set in
        // getPantallaForm comes from R.string.android_documentacion instead.
        return "Fotocaptura de Caras";
    }
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String ccia) {
        List<TablaEditor> list=new ArrayList<>();
        // The single upload table is GpeimgT, obtained for the given ccia.
        list.add(new TablaEditor(GpeimgT.Companion.getInstance(ccia), 0));
        return list;
    }
}
