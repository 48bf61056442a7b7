/*
 * Defines the photo-capture form for Inv. Centros. It builds the layout through the shared
 * ComunesFotocaptura builder with its own screen code and two fixed labels. Submitted answers are
 * saved through Database.insertCTPDCT, and CtpdctT is the table listed for upload sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.CtpdctT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.ManagerPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioFotocapturaInvCentros extends PantallaFormulario{


    public PantallaFormularioFotocapturaInvCentros() {
        super(ManagerPantallas.CODIGO_PANTALLA_FORM_FOTOCAPTURA_INV_CENTROS);
    }


    @Override
    public String getIconoNombre(Context context, String s) {
        return Database.nombreIconoCache(20092, context);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String ccia) {
        List<TablaEditor> list=new ArrayList<>();
        // The single upload table is CtpdctT, obtained for the given ccia.
        list.add(new TablaEditor(CtpdctT.Companion.getInstance(ccia), 0));
        return list;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activityInsertado, String user, String idAsociado) {
        // Only form, answers, activity and user reach the insert. idAsociado is not passed on.
        return Database.insertCTPDCT(pantallaForm, respuestas, activityInsertado, user);
    }
    @Override
    public PantallaForm getPantallaForm(Context context, final String ccia, final LinkedList<IdentificadorValor> permisos, ParamAccionAbrirPantallaForm param) {
        // ccia, permisos and param are ignored, so every caller gets the same layout.
        return getPantallaForm(context);
    }

    public PantallaForm getPantallaForm(Context context) {
        // The same builder as the centres form, called with the flag false and fixed labels "Inv.
        // Centros" and "Tipos combustible" instead of resource strings.
        return ComunesFotocaptura.getPantallaFotocaptura(
                context,
                getCodigoPantalla(),
                false,
                "Inv. Centros",
                "Tipos combustible");
    }
    @Override
    public String getTitulo(Context context) {
        // The title is a fixed literal, not a string resource.
        return "Fotocaptura Inv. Centros";
    }

}
