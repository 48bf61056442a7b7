/*
 * Defines screen 60361, a form that fills in colours for calcas that have none. getPantallaForm
 * counts the rows returned by Database.getCalcasSinColor. It shows that count in one non-editable
 * component, together with a Spanish notice that sending the form gives those calcas a random
 * colour. Submitting goes through insertarPrivado to Database.rellenaColoresGpsva, and the GPSVCA
 * table of the area is the one listed for upload.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.tables.GpsvcaT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.CampoPreferencias;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.InfoBasicPantallaForm;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioRellenaColoresCalcas extends PantallaFormulario {

    public PantallaFormularioRellenaColoresCalcas() {
        // 60361 is the base code; the only component uses 60361 + 100 = 60461.
        super(60361);
    }

    //region Interface
    @Override
    public String getIconoNombre(Context context,String area) {
        return Database.nombreIconoCache(20093,context);
    }

    @Override
    public String getTitulo(Context context) {
        // The title is a fixed literal rather than a string resource, so it does not follow the
        // device language.
        return "Rellena colores calcas";
    }


    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String area) {
        List<TablaEditor> tables = new ArrayList<>();
        // Only the GPSVCA table of the given area is uploaded when this screen syncs.
        tables.add(new TablaEditor((TablaBase) GpsvcaT.Companion.getInstance(area),0));
        return tables;
    }
    //endregion



    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity context, String idPantalla, String idAsociado) {
        // Only the id extracted from idAsociado reaches rellenaColoresGpsva; the answers are
        // passed along and its result is returned.
        String idCalleAsociado = RowItemType2.extractIdAsociado(idAsociado);
        boolean exito = Database.rellenaColoresGpsva(pantallaForm, respuestas, context, idPantalla, idCalleAsociado);
        return exito;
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
        int baseCode = getCodigoPantalla();

        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(baseCode));


        // The title and title icon come from getInfoBasic on the wrapped screen, using the area
        // from appContext rather than a parameter.
        InfoBasicPantallaForm infoBasic = pantallaForm.getPantallaFormulario().getInfoBasic(context,appContext.area());
        pantallaForm.setPieFCC(true);
        // The form is not reset after a send.
        pantallaForm.setReiniciarFormAlEnviar(false);
        pantallaForm.setTitulo(infoBasic.getTitulo());
        pantallaForm.setIconTitle(infoBasic.getIconTitle());
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));



        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();
        ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
        elementoPintarInterfaz.initWithComponentes(new LinkedList<>());
        elementosPintarInterfaz.add(elementoPintarInterfaz);

        // The count is taken once, when the form is built, and only the list's size is used.
        LinkedList calcasSinColor = Database.getCalcasSinColor(context);


        ComponenteInterfaz calcasSinColorComponent = new ComponenteInterfaz();
        elementoPintarInterfaz.getComponentesInterfaz().add(calcasSinColorComponent);

        // The read-only component's default value holds the message. With 5 rows it starts "Calcas
        // sin color: 5", followed on a new line by the random-colour notice.
        calcasSinColorComponent.setIdComponente(baseCode + 100);
        calcasSinColorComponent.setTipo(6);
        calcasSinColorComponent.setEditable(false);
        calcasSinColorComponent.setValorDefecto("Calcas sin color: " + calcasSinColor.size()+
                "\n Si envia el formulario a dichas calcas se les pondrá un color aleatorio");

        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);
        return pantallaForm;
    }

    //endregion
}
