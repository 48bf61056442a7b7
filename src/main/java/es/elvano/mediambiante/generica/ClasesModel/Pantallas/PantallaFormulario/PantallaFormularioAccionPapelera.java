/*
 * Builds and handles a form for recording actions on one waste bin. The form has a single group
 * holding four fields: a read-only date/time field, a read-only bin field preloaded from the
 * record found for the installation value, a required multi-select list of action types, and an
 * optional dictated observations field. Component ids are the screen code 60326 plus an offset,
 * and getValorInicialFecha relies on the same offset (60326 + 400 = 60726) to start the date at
 * the current moment. Submitted values go to Database.insertGESSPA, and GESSPA is the table listed
 * for upload during sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GesspaT;
import com.example.admincliente.biblsinterface.tables.GestacT;
import com.example.admincliente.biblsinterface.tables.InvpapT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioAccionPapelera extends PantallaFormulario{


    public PantallaFormularioAccionPapelera() {
        super(60326);
    }

    @Override
    public String getIconoNombre(Context ctx,String instalacion) {
        return Database.nombreIconoCache(20181,ctx);
    }

    /**
     * Ignores the identifier list and the opening parameters, so the form depends only on the
     * context and the installation value.
     */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String instalacion, LinkedList<IdentificadorValor> listIv,ParamAccionAbrirPantallaForm paramPantalla) {
        return getPantallaForm(ctx, instalacion);
    }

    /**
     * Persists the submitted component values by delegating to Database.insertGESSPA; the
     * opcionales argument is not used.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> values, Activity act,
                                      String instalacion,String opcionales) {
        return Database.insertGESSPA(pantallaForm, values, act, instalacion);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String instalacion) {

        // A new list is built on each call, holding only the GESSPA table wrapped with 0 as its
        // second argument.
        ArrayList<TablaEditor> list = new ArrayList<>();
        list.add(new TablaEditor(GesspaT.Companion.getInstance(instalacion), 0));

        return list;
    }

    @Override
    public String getTitulo(Context ctx) {
        return ctx.getString(R.string.android_acciones_sobre_papeleras);
    }

    /**
     * Builds the whole form anew on every call. Any failure is rethrown unchanged through
     * lanzarSinDeclarar, so checked exceptions such as ExcepcionFaltanListados reach the caller
     * even though this method declares none.
     */
    public PantallaForm getPantallaForm(Context ctx,String instalacion){
        try {
            int key = getCodigoPantalla();
            // The result of Pantalla.newInstance is cast to PantallaFormulario, so the screen code
            // must map to a form screen; otherwise the ClassCastException is rethrown by the outer
            // catch.
            PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(key));
            pantallaForm.setPieFCC(true);
            pantallaForm.setReiniciarFormAlEnviar(false);
            pantallaForm.setDatosExtrasCtes(instalacion);

            pantallaForm.setTitulo("Acciones sobre papeleras");
            pantallaForm.setIconTitle(Utils.nombreIconoCache(20181, ctx));
            pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, ctx));
            LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
            ElementoPintarInterfaz elemento1 = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> elementos1 = new LinkedList<>();
            elemento1.initWithComponentes(elementos1);
            elementos.add(elemento1);
            ComponenteInterfaz componenteFechaHora = new ComponenteInterfaz();
            // Offset 400 gives id 60726, which is the value getValorInicialFecha matches to fill
            // in the current date and time. Changing one without the other stops the field from
            // being initialised.
            componenteFechaHora.setIdComponente(key+400);
            componenteFechaHora.setTipo(5);
            componenteFechaHora.setTitulo(ctx.getString(R.string.android_fecha_hora));
            componenteFechaHora.setObligatorio(true);
            componenteFechaHora.setSpeak(false);
            componenteFechaHora.setEditable(false);
            elemento1.getComponentesInterfaz().add(componenteFechaHora);

            try {
                ComponenteInterfaz compTipoPapeleta = new ComponenteInterfaz();
                compTipoPapeleta.setIdComponente(key+300);
                compTipoPapeleta.setTipo(1);
                compTipoPapeleta.setFiltroNumericoDefecto(false);
                LinkedList<RowItem> listElementos = new LinkedList<>();
                // The installation value is used as the key for the bin record. If no record is
                // found, the list stays empty and no default is set, yet the field is still added
                // as required and non-editable.
                InvpapT.Invpap registroPapelera = Database.getInvpapById(instalacion, ctx);
                if (registroPapelera != null) {
                    // The label is built from pap_pap padded with trailing spaces, while the
                    // fourth argument carries the same code without padding.
                    listElementos.add(new RowItem(Utils.nombreIconoCache(20150, ctx), registroPapelera.pap_pap+"                         ", registroPapelera.dpo_pap, registroPapelera.pap_pap+"", String.class));
                    // The default value is the single row serialised to JSON with the Gson helper
                    // from Utils.
                    String valorDefecto = Utils.getGsonBugCorregido().toJson(listElementos.get(0));
                    compTipoPapeleta.setValorDefecto(valorDefecto);
                }
                compTipoPapeleta.setElementos(listElementos);
                compTipoPapeleta.setVisibleTitulo(true);
                compTipoPapeleta.hideKeyboardIni = true; //evitar k se abra el teclado
                compTipoPapeleta.setTitulo(ctx.getString(R.string.android_papelera));
                compTipoPapeleta.setObligatorio(true);
                compTipoPapeleta.setEditable(false);
                elemento1.getComponentesInterfaz().add(compTipoPapeleta);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while loading the bin record or building this field is reported as
                // ExcepcionFaltanListados after its stack trace is printed, so the original
                // exception type is lost to the caller.
                throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
            }


            // TIPO DE ACTUACION
            ComponenteInterfaz tipoAccionCompo = new ComponenteInterfaz();
            tipoAccionCompo.setIdComponente(key+100);
            tipoAccionCompo.setTipo(10);
            // Action types are read sorted ascending by the den_tac column.
            LinkedList<RowItem> listTipoAccion = Database.getGESTAC(GestacT.GestacColumns.den_tac.name()  + " ASC", ctx);
            // With a null or empty result no elements are set on the field, but it is still added
            // as required.
            if (listTipoAccion != null && listTipoAccion.size() > 0) {
                tipoAccionCompo.setElementos(listTipoAccion);
            }
            tipoAccionCompo.setVisibleTitulo(true);
            tipoAccionCompo.setExpandirElementoAlto(false);
            tipoAccionCompo.setTitulo(ctx.getString(R.string.android_tipo_actuacion));
            tipoAccionCompo.setObligatorio(true);
            tipoAccionCompo.setEditable(true);
            tipoAccionCompo.setVisible(true);
            tipoAccionCompo.setTextoObjetoAsociadoAbajo(false);
            // Multiple selection lets one submission carry several action types.
            tipoAccionCompo.setSeleccionMultiple(true);
            elemento1.getComponentesInterfaz().add(tipoAccionCompo);


            // OBSERVACIONES
            ComponenteInterfaz componente7 = new ComponenteInterfaz();
            // Offset 200 gives id 60526 for the optional observations field, which accepts
            // dictation through the microphone icon.
            componente7.setIdComponente(key+200);
            componente7.setTipo(3);
            componente7.setTitulo( ctx.getString(R.string.android_observaciones));
            componente7.setObligatorio(false);
            componente7.setSpeak(true);
            componente7.setIconMicrofono(Database.nombreIconoCache(20055, ctx));
            elemento1.getComponentesInterfaz().add(componente7);

            pantallaForm.setElementosPintarInterfaz(elementos);

            return pantallaForm;
        } catch (Throwable t) {
            throw lanzarSinDeclarar(t);
        }
    }

    /**
     * La fecha/hora se inicializa con el momento actual.
     */
    @Override
    public Calendar getValorInicialFecha(ComponenteInterfaz ci, Context ctx) {
        Calendar valor = null;

        // Only the component with id screen code + 400 (60726 here) gets the current moment; every
        // other component gets null.
        int key = getCodigoPantalla()+400;
        if (ci.getIdComponente() == key) {
            valor = Calendar.getInstance();
        }

        return valor;
    }

    // Relanza la excepción sin necesidad de declararla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException lanzarSinDeclarar(Throwable t) throws T {
        // The unchecked cast is erased at runtime, so the original Throwable is thrown as it is.
        // At the call sites T is inferred as RuntimeException, which lets callers rethrow checked
        // exceptions without declaring them. The declared return value is never produced.
        throw (T) t;
    }

}
