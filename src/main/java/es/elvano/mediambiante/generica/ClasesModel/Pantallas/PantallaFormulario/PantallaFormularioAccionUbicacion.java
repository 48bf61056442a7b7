/*
 * Builds and handles a form for recording an action on one location. The form holds a read-only
 * location field preloaded from the installation value, a required multi-select list of action
 * types, an optional external reference, a photo/video field, dictated observations, and a hidden
 * location text field. Every component id is the screen code 60342 plus an offset between 100 and
 * 600. A stored preference decides whether the location row is loaded with its external code.
 * Submitted values go to Database.insertGCOAUBUbicacion, and the GCOOAU and GCOAUB tables are
 * listed for upload during sync.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GcotauT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioAccionUbicacion extends PantallaFormulario{


    public PantallaFormularioAccionUbicacion() {
        super(60342);
    }

    @Override
    public String getIconoNombre(Context ctx,String instalacion) {
        return Database.nombreIconoCache(20181,ctx);
    }

    /**
     * Ignores the identifier list and the opening parameters, so the same form is built each time
     * for a given installation value.
     */
    @Override
    public PantallaForm getPantallaForm(Context ctx, String instalacion, LinkedList<IdentificadorValor> listIv,ParamAccionAbrirPantallaForm paramPantalla) throws ExcepcionFaltanListados {
        return getPantallaForm(ctx, instalacion);
    }

    /**
     * Delegates persistence to Database.insertGCOAUBUbicacion; the opcionales argument is not
     * used.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> values, Activity act,
                                      String instalacion,String opcionales) {
        return Database.insertGCOAUBUbicacion(pantallaForm, values, act, instalacion);
    }

    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String instalacion) {
        // A new list is returned on each call, with GCOOAU listed first and then GCOAUB, each
        // wrapped with 0 as its second argument.
        ArrayList<TablaEditor> list = new ArrayList<>();
        list.add(new TablaEditor(GcooauT.Companion.getInstance(instalacion), 0));
        list.add(new TablaEditor(GcoaubT.Companion.getInstance(instalacion), 0));
        return list;
    }

    @Override
    public String getTitulo(Context ctx) {
        return ctx.getString(R.string.android_actuacion_sobre_ubicacion);
    }

    /**
     * Builds the form anew on every call. Any Throwable, including the ExcepcionFaltanListados
     * raised for the location field, is rethrown unchanged by the outer catch.
     */
    public PantallaForm getPantallaForm(Context ctx,String instalacion) throws ExcepcionFaltanListados {
        try {
            int key = getCodigoPantalla();
            // The cast requires the screen code to map to a form screen; otherwise the
            // ClassCastException is rethrown by the outer catch.
            PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(key));
            pantallaForm.setPieFCC(true);
            pantallaForm.setReiniciarFormAlEnviar(false);
            pantallaForm.setTenerEnCuentaMyAppPosInicial(false);
            pantallaForm.setDatosExtrasCtes(instalacion);

            pantallaForm.setTitulo("Actuación ubicación");
            pantallaForm.setIconTitle(Utils.nombreIconoCache(20130, ctx));
            pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, ctx));
            LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
            ElementoPintarInterfaz elemento1 = new ElementoPintarInterfaz();
            LinkedList<ComponenteInterfaz> elementos1 = new LinkedList<>();
            elemento1.initWithComponentes(elementos1);
            elementos.add(elemento1);


            // The flag is true only when the stored preference equals "1"; a missing preference
            // falls back to "0" and gives false.
            boolean extraerCodExtDeGcoubiRtGetGcoubiByUbi = AppPreferenceManager.getValueStringGeneric(ctx, "mostrar_cod_ext_act_ubi", "0").equalsIgnoreCase(
                    "1"
            );
            try {
                ComponenteInterfaz compoUbicacion = new ComponenteInterfaz();
                compoUbicacion.setIdComponente(key+100);
                compoUbicacion.setTipo(1);
                compoUbicacion.setFiltroNumericoDefecto(false);
                LinkedList<RowItem> listElementos = new LinkedList<>();
                // Integer.parseInt requires the installation value to be a decimal integer. A
                // value such as "abc", or null, throws here, and the catch below turns that into
                // ExcepcionFaltanListados.
                RowItem ubicacionActual = Database.getGCOUBIRowItemByUbi_ubi(Integer.parseInt(instalacion), ctx, false, extraerCodExtDeGcoubiRtGetGcoubiByUbi);
                // When no row is found, the list stays empty and no default is set, while the
                // field is still added as required and non-editable.
                if (ubicacionActual != null) {
                    listElementos.add(ubicacionActual);
                    String valorDefecto = Utils.getGsonBugCorregido().toJson(listElementos.get(0));
                    compoUbicacion.setValorDefecto(valorDefecto);
                }
                compoUbicacion.setElementos(listElementos);
                compoUbicacion.setVisibleTitulo(true);
                compoUbicacion.hideKeyboardIni = true; //evitar k se abra el teclado
                compoUbicacion.setTitulo(ctx.getString(R.string.android_ubicacion));
                compoUbicacion.setObligatorio(true);
                compoUbicacion.setEditable(false);
                elemento1.getComponentesInterfaz().add(compoUbicacion);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in this block, from parsing through the lookup, is reported as
                // ExcepcionFaltanListados after its stack trace is printed.
                throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
            }

            // TIPO DE ACTUACION
            ComponenteInterfaz tipoAccion = new ComponenteInterfaz();
            tipoAccion.setIdComponente(key+200);
            tipoAccion.setTipo(10);
            // Action types are loaded with 0 as the first argument and sorted ascending by
            // den_tau. A null or empty result leaves the elements unset, although the field is
            // still required.
            LinkedList<RowItem> listTipoAccion = Database.getGCOTAU(0, GcotauT.ColumnName.den_tau.name() + " ASC", ctx);
            if (listTipoAccion != null && listTipoAccion.size() > 0) {
                tipoAccion.setElementos(listTipoAccion);
            }
            tipoAccion.setVisibleTitulo(true);
            tipoAccion.setExpandirElementoAlto(false);
            tipoAccion.setTitulo(ctx.getString(R.string.android_tipo_actuacion));
            tipoAccion.setObligatorio(true);
            tipoAccion.setEditable(true);
            tipoAccion.setVisible(true);
            tipoAccion.setTextoObjetoAsociadoAbajo(false);
            tipoAccion.setSeleccionMultiple(true);
            elemento1.getComponentesInterfaz().add(tipoAccion);



            // referencia externa
            ComponenteInterfaz referenciaExterna = new ComponenteInterfaz();
            // Offset 400 gives id 60742. keyCompoAux is reused later for the hidden location
            // field.
            int keyCompoAux = key+400;
            referenciaExterna.setIdComponente(keyCompoAux);
            referenciaExterna.setTipo(6);
            referenciaExterna.setTitulo("Referencia externa");
            referenciaExterna.setObligatorio(false);
            referenciaExterna.setSpeak(false);
            referenciaExterna.hideKeyboardIni = false;
            elemento1.getComponentesInterfaz().add(referenciaExterna);


            // FOTOGRAFIA
            LinkedList<RowItem> listRowItem = Database.getImavliRowItemUse(343+"", ConstantesImavli.getOrder(343), ctx);
            ComponenteInterfaz compo = new ComponenteInterfaz();
            // Offset 600 gives id 60942, the highest id in this form.
            compo.setIdComponente(key+600);
            compo.setTipo(15);
            compo.setExpandirElementoAncho(true);
            compo.setTitulo(ctx.getString(R.string.android_imagen));
            compo.setObligatorio(false);
            compo.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, ctx), 1, true, true, true,listRowItem));
            LinkedList<MiIconoFoto> listIconos = new LinkedList<>();
            // The second MiIconoFoto argument is 1, 2 and 3 for the gallery, camera and video
            // icons; the centre icon above also uses 1.
            MiIconoFoto galeria = new MiIconoFoto(Database.nombreIconoCache(20131, ctx), 1, true, true, true,listRowItem);
            MiIconoFoto camara = new MiIconoFoto(Database.nombreIconoCache(20058, ctx), 2,  true, true, true,listRowItem);
            MiIconoFoto grabarVideo = new MiIconoFoto(Database.nombreIconoCache(20057, ctx), 3, true, true, true,listRowItem);
            listIconos.add(galeria);
            listIconos.add(camara);
            listIconos.add(grabarVideo);
            compo.setFilaIconos(listIconos);
            elemento1.getComponentesInterfaz().add(compo);


            //OBSERVACIONES
            ComponenteInterfaz componente7 = new ComponenteInterfaz();
            // Offset 300 gives id 60642 for the optional observations field, which accepts
            // dictation through the microphone icon.
            componente7.setIdComponente(key+300);
            componente7.setTipo(3);
            componente7.setTitulo( ctx.getString(R.string.android_observaciones));
            componente7.setObligatorio(false);
            componente7.setSpeak(true);
            componente7.hideKeyboardIni = false;
            componente7.setIconMicrofono(Database.nombreIconoCache(20055, ctx));
            elemento1.getComponentesInterfaz().add(componente7);




            // Localizacion
            ComponenteInterfaz localizacion = new ComponenteInterfaz();
            // Reassigning keyCompoAux to 60842 does not affect the reference field, which already
            // received 60742.
            keyCompoAux = key+500;
            localizacion.setIdComponente(keyCompoAux);
            localizacion.setTipo(6);
            localizacion.setTitulo(ctx.getString(R.string.android_localizacion));
            // The field is neither shown nor required, and its input text type is set to 5.
            localizacion.setVisible(false);
            localizacion.setObligatorio(false);
            localizacion.setTypeInputText(5);
            elemento1.getComponentesInterfaz().add(localizacion);

            pantallaForm.setElementosPintarInterfaz(elementos);

            return pantallaForm;
        } catch (Throwable t) {
            throw lanzarSinDeclarar(t);
        }
    }

    // Relanza la excepción sin necesidad de declararla
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException lanzarSinDeclarar(Throwable t) throws T {
        // The erased cast throws the original object unchanged; T is inferred as RuntimeException
        // at the call site, so checked exceptions pass through undeclared.
        throw (T) t;
    }
}
