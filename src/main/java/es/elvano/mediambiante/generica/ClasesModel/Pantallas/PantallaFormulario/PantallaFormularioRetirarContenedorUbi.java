/*
 * Builds and saves a form titled "Retirar contenedor" that works on a single container chosen by
 * the options string. getPantallaForm delegates to an overload that assembles one step holding
 * three components whose ids are the screen code plus 100, 300 and 200: a read-only container list
 * preselected when the container is found, a required reason spinner with voice input, and a
 * hidden location field. The same options string selects the GcorcuT table listed for upload and
 * is stored on the form as constant extra data. On submission insertarPrivado hands the results to
 * Database.insertRetirarContenedorUbi.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcorcuT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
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

public class PantallaFormularioRetirarContenedorUbi extends PantallaFormulario {

    public PantallaFormularioRetirarContenedorUbi(){
        super(60352);
    }
    @Override
    public String getIconoNombre(Context ctx, String options) {
        return Database.nombreIconoCache(20265, ctx);
    }
    @Override
    public String getTitulo(Context ctx){
        return "Retirada contenedor";
    }

    /* Datos sincronizables */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String options) {
        List<TablaEditor> listTableSyncSubir = new ArrayList<>();
        listTableSyncSubir.add(new TablaEditor(GcorcuT.Companion.getInstance(options), 0));
        return listTableSyncSubir;
    }



    /* Insertar */
    @Override
    public boolean insertarPrivado( PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> resultados, Activity activity,  String options, String idLogAsociadoAlFormulario) throws ExcepcionParametroIncorrecto {
        // Passes the collected resultados to Database.insertRetirarContenedorUbi and returns its
        // result; ExcepcionParametroIncorrecto is declared in the signature, so callers must
        // handle it.
        return Database.insertRetirarContenedorUbi(pantallaForm, resultados, activity, options);
    }




    /* PantallaForm */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String options, LinkedList<IdentificadorValor> fieldsOrigen, ParamAccionAbrirPantallaForm param) {
        // The layout is built from ctx and options alone by the two-argument overload below.
        return getPantallaForm(ctx, options);
    }

    /* PantallaForm */
    public PantallaForm getPantallaForm(Context ctx, String options) {

        int pantalla_id = this.getCodigoPantalla();
        // A fresh screen for the same code is created through Pantalla.newInstance and cast, so
        // newInstance must return a PantallaFormulario for this code or the cast throws
        // ClassCastException.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(pantalla_id));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTenerEnCuentaMyAppPosInicial(false);
        pantallaForm.setReiniciarFormAlEnviar(false);
        // options is kept on the form as constant extra data and is also parsed below as the
        // container key.
        pantallaForm.setDatosExtrasCtes(options);

        pantallaForm.setTitulo("Retirar contenedor");
        // The title icon uses the same code 20265 as getIconoNombre, but through
        // Utils.nombreIconoCache instead of Database.
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20265, ctx));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, ctx));

        LinkedList<ElementoPintarInterfaz> elementosPintarInterfaz = new LinkedList<>();

        // contenedor (ID = 100)
        {
            // All three components go into this single step, in the order container, reason,
            // location, so the later blocks reach it with elementosPintarInterfaz.get(0).
            ElementoPintarInterfaz paso = new ElementoPintarInterfaz();
            paso.initWithComponentes(new LinkedList<ComponenteInterfaz>());
            elementosPintarInterfaz.add(paso);


            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantalla_id + 100);
            componente.setTipo(1); // lista
            componente.setFiltroNumericoDefecto(false);
            LinkedList<RowItem> elementos = new LinkedList<>();
            // options must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise; for example "42" looks up the row for 42.
            RowItem rowItemCon = Database.getGCOCONRowItemByCon_con(Integer.parseInt(options), ctx);
            // When a row is found it becomes the only list element and its Gson JSON is the
            // default value, so the field starts selected; when the lookup returns null the list
            // stays empty and no default is set.
            if (rowItemCon != null) {
                elementos.add(rowItemCon);
                String valorDefecto = Utils.getGsonBugCorregido().toJson(elementos.get(0));
                componente.setValorDefecto(valorDefecto);
            }
            componente.setElementos(elementos);
            componente.setVisibleTitulo(true);
            componente.hideKeyboardIni = true;
            componente.setTitulo( ctx.getString(R.string.android_contenedor) );
            componente.setObligatorio(true);
            // Required but not editable, so the user cannot change the preselected container.
            componente.setEditable(false);
            paso.getComponentesInterfaz().add(componente);
        }

        // motivo (ID = 300)
        {

            // The reason choices are the Imavli rows for the key 356, in the order
            // ConstantesImavli.getOrder(356) gives.
            LinkedList<RowItem> elementos =  Database.getImavliRowItemUse(356 + "", ConstantesImavli.getOrder(356), ctx);
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantalla_id + 300);
            componente.setTipo(2); // lista spinner
            componente.setElementos(elementos);
            componente.setTextoObjetoAsociadoAbajo(false);
            componente.setTitulo("Motivo");
            componente.setVisible(true);
            componente.setObligatorio(true);
            // Voice input is enabled for this field, with the microphone icon cached under 20055.
            componente.setSpeak(true);
            componente.setIconMicrofono(Database.nombreIconoCache(20055, ctx));
            componente.setTypeInputText(1);
            elementosPintarInterfaz.get(0).getComponentesInterfaz().add(componente);
        }

        // localizacion gps (ID = 200)
        {
            ComponenteInterfaz componente = new ComponenteInterfaz();
            componente.setIdComponente(pantalla_id + 200);
            componente.setTipo(6);
            componente.setTitulo(ctx.getString(R.string.android_localizacion));
            // The location component is never shown and is not required.
            componente.setVisible(false);
            componente.setObligatorio(false);
            componente.setTypeInputText(5);
            elementosPintarInterfaz.get(0).getComponentesInterfaz().add(componente);
        }


        // fin localizacion gps


        pantallaForm.setElementosPintarInterfaz(elementosPintarInterfaz);


        return pantallaForm;
    }


}
