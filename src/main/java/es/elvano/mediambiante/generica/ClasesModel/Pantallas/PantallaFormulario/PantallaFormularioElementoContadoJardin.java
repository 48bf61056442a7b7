/*
 * Builds, fills, inserts and deletes a form for one counted element of a garden record, stored in
 * the JarejaT table. getPantallaForm lays out the components, getRespuestasEdicion presets them
 * for editing, and the listener from getSelecterListenerRowItem reacts when a type is picked.
 * insertarPrivado and eliminarPrivado write through Database and hand back JarejaT for upload
 * sync. All of these share one convention: each component ID is getCodigoPantalla() plus a fixed
 * offset (+100 garden, +200 type, +300 elements, +400 units, +600 hidden search, +700
 * observations), so changing an offset in one method means changing it in all of them.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.ImavliT;
import com.example.admincliente.biblsinterface.tables.JarejaT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JartejT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoElementosContadosJardin;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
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
 * Form screen whose component IDs are offsets from its screen code; the offsets must match across
 * the layout, the edit presets and the type-selection listener.
 */
public class PantallaFormularioElementoContadoJardin extends PantallaFormulario{
    public PantallaFormularioElementoContadoJardin() {
        super(60357);
    }

    @Override
    public String getIconoNombre(Context context, String idAsociadoPadre) {
        return Database.nombreIconoCache(20159, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_elemento_contado_jardin);
    }

    /**
     * Lists the tables whose local changes this screen needs uploaded.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String jobId){
        ArrayList<TablaEditor> tabs = new ArrayList<TablaEditor>();


        // Only JarejaT is listed, with 0 as the second argument; eliminarPrivado reports the same
        // table after a delete.
        tabs.add(new TablaEditor(JarejaT.Companion.getInstance(jobId),0));

        return tabs;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaListadoAnterior, HashMap<ComponenteInterfaz, Object> keyValues, Activity activity, String jobId, String idAsociado) {
        // Reads the garden answer stored under the previous form's associated ID plus 100, the
        // offset getPantallaForm gives the read-only garden field.
        Object objetoAsociadoRespuesta = Utils.getObjetoAsociadoRespuesta(pantallaListadoAnterior.getIdAsociado() + 100, keyValues);
        String jarEja = Utils.getObjetoAsociadoString(objetoAsociadoRespuesta);
        // A given associated ID overrides the form value: the compound ID is unwrapped with
        // extractIdAsociado and only its garden part is kept.
        if(idAsociado!=null){
            String idjar = RowItemType2.extractIdAsociado(idAsociado);
            jarEja = RowItemType2.getJar_ejaFromIdJareja(idjar);
        }

        // The insert result is whatever Database.insertJAREJA returns for the garden key resolved
        // above.
        return Database.insertJAREJA(pantallaListadoAnterior,keyValues,activity,jobId,jarEja);
    }

    @SneakyThrows
    @Override
    public PantallaForm getPantallaForm(Context context, String idAsociado, LinkedList<IdentificadorValor> masExtras, ParamAccionAbrirPantallaForm paramAbrirPantalla) {
        int idPantalla = getCodigoPantalla();

        Database.getNombresListasImavli("",context);

        // The garden key starts from the extras of the invoking listing; with an ID to edit, a
        // non-empty garden part of that ID replaces it, while an empty one leaves the listing's
        // value.
        String jar_eja = PantallaListadoElementosContadosJardin.getJarjarFromMasExtras(masExtras);
        String tej_eja = null, eljkey = null;
        boolean modoEdicion = false;
        if(idAsociado!=null){
            String idjar = RowItemType2.getJar_ejaFromIdJareja(idAsociado);
            if(!TextUtils.isEmpty(idjar)) jar_eja = idjar;
            tej_eja = RowItemType2.getTej_ejaFromIdJareja(idAsociado);
            eljkey = RowItemType2.getElj_ejaFromIdJareja(idAsociado);
            modoEdicion=true;
        }
        // Edit mode needs a type or an element key from the ID; if both come back null it is
        // switched off, so the type and element components get no preset and the element list
        // starts empty.
        if(tej_eja==null && eljkey==null) modoEdicion=false;

        getJarejaFromMasExtras(masExtras);


        // The cast requires the instance created for this screen code to be a PantallaFormulario.
        PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idPantalla));
        pantallaForm.setPieFCC(true);
        pantallaForm.setReiniciarFormAlEnviar(false);

        // The title shows the garden label followed by the garden key when one is known, and fixed
        // text otherwise.
        if(!TextUtils.isEmpty(jar_eja)){
            pantallaForm.setTitulo(context.getString(R.string.android_jardin) +" "+jar_eja);
        }
        else{
            pantallaForm.setTitulo("Elemento contado");
        }
        pantallaForm.setIconTitle(Utils.nombreIconoCache(20187, context));
        pantallaForm.setIconEnviar(Database.nombreIconoCache(20053, context));

        // All components go into a single group, in the order garden, type, elements, units,
        // observations, hidden search.
        LinkedList<ElementoPintarInterfaz> elementos = new LinkedList<>();
        ElementoPintarInterfaz elem = new ElementoPintarInterfaz();
        elem.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementos.add(elem);

        //Jardin
        ComponenteInterfaz componOficioNuevo = null;
        // Each of the three list-backed components turns any exception during its setup into
        // ExcepcionFaltanListados with the same message.
        try {
            componOficioNuevo = new ComponenteInterfaz();
            componOficioNuevo.setIdComponente( idPantalla + 100);
            componOficioNuevo.setTipo(6);
            componOficioNuevo.setVisibleTitulo(true);
            componOficioNuevo.setTitulo(context.getString(R.string.android_jardin));
            componOficioNuevo.setObligatorio(true);
            // Mandatory but not editable, so its value comes only from the preset garden key.
            componOficioNuevo.setEditable(false);
            componOficioNuevo.setValorDefecto(jar_eja);
            elem.getComponentesInterfaz().add(componOficioNuevo);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        //Tipo Jardin
        ComponenteInterfaz componOficioTipo = null;
        try {
            componOficioTipo = new ComponenteInterfaz();
            componOficioTipo.setIdComponente( idPantalla + 200);
            componOficioTipo.setTipo(2);
            componOficioTipo.setVisibleTitulo(true);
            componOficioTipo.setTitulo("Tipo");
            componOficioTipo.setObligatorio(true);
            componOficioTipo.setEditable(true);
            componOficioTipo.setTextoObjetoAsociadoAbajo(false);



            // Type options come from Database.getJARTEJConJARELJ, ordered by den_tej ascending.
            componOficioTipo.setElementos(Database.getJARTEJConJARELJ(JartejT.f.den_tej.name() + " ASC ",context));

            // In edit mode the preset is the matching type RowItem serialised to JSON, since
            // setValorDefecto takes a string here.
            if(modoEdicion){
                RowItem rowTipoJardinSelec = Database.getJARTEJConJARELJById(tej_eja,context);

                String json = Utils.getGsonBugCorregido().toJson(rowTipoJardinSelec);
                componOficioTipo.setValorDefecto(json);
            }

            elem.getComponentesInterfaz().add(componOficioTipo);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }

        //Selector de lista de Elementos
        ComponenteInterfaz componJaREJ = null;
        try {
            componJaREJ = new ComponenteInterfaz();
            componJaREJ.setIdComponente( idPantalla + 300);
            componJaREJ.setTipo(2);
            componJaREJ.setFiltroNumericoDefecto(false);

            // Outside edit mode the element list starts empty and is only filled when a type is
            // picked, through the listener built in getSelecterListenerRowItem.
            LinkedList<RowItem> listJareljRow = new LinkedList<>();
            if(modoEdicion){
                listJareljRow = Database.getJARELJRowItem(tej_eja,JareljT.f.den_elj.name() + " ASC ",context);

            }
            componJaREJ.setElementos(listJareljRow);
            componJaREJ.setVisibleTitulo(true);
            componJaREJ.setTitulo("Elementos");
            componJaREJ.setObligatorio(true);
            componJaREJ.setTextoObjetoAsociadoAbajo(false);
            componJaREJ.setEditable(true);

            if(modoEdicion){
                // The preselected element is looked up by type key and element key together, then
                // serialised to JSON like the type preset.
                RowItem jarelj = Database.getJARELJRowItemById(tej_eja,eljkey,context);
                String json = Utils.getGsonBugCorregido().toJson(jarelj);
                componJaREJ.setValorDefecto(json);
            }

            elem.getComponentesInterfaz().add(componJaREJ);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ExcepcionFaltanListados("Lista de niveles no encontrada");
        }


        //Unidades
        ComponenteInterfaz componUnidades = null;
        // The units title set here is replaced by the listener with the label from
        // getTextoMostrarUnidades whenever the type changes.
        componUnidades = new ComponenteInterfaz();
        componUnidades.setIdComponente(idPantalla + 400);
        componUnidades.setTipo(6);
        componUnidades.setTitulo(context.getString(R.string.android_unidades));
        componUnidades.setObligatorio(true);
        componUnidades.setTypeInputText(6);
        // Input is limited to values of at least 0 with two decimal places.
        componUnidades.setValorMinimo(0d);
        componUnidades.setNumeroDecimales(2); //Dos decimales
        elem.getComponentesInterfaz().add(componUnidades);

        //Observaciones
        ComponenteInterfaz componObservaciones = null;
        componObservaciones = new ComponenteInterfaz();
        componObservaciones.setIdComponente( idPantalla + 700);
        componObservaciones.setTipo(3);
        componObservaciones.setTitulo( context.getString(R.string.android_observaciones) );
        componObservaciones.setObligatorio(false);
        // Voice input is enabled for observations, with its microphone icon from the icon cache.
        componObservaciones.setSpeak(true);
        componObservaciones.setIconMicrofono(Database.nombreIconoCache(20055, context));
        elem.getComponentesInterfaz().add(componObservaciones);

        //Componente busqueda general
        ComponenteInterfaz componEsombreP = new ComponenteInterfaz();
        componEsombreP.setIdComponente( idPantalla + 600);
        componEsombreP.setTipo(6);
        componEsombreP.setTitulo(context.getString(R.string.android_busqueda_general));
        componEsombreP.setObligatorio(false);
        componEsombreP.setVisible(false);
        componEsombreP.setSpeak(false);
        elem.getComponentesInterfaz().add(componEsombreP);


        pantallaForm.setElementosPintarInterfaz(elementos);
        return pantallaForm;
    }

    /**
     * Reads, from the invocation extras, the ID selected on the
     * PantallaListadoElementosContadosJardin listing, passing null as the second argument; it
     * returns null when the extras yield nothing.
     */
    public String getJarejaFromMasExtras(LinkedList<IdentificadorValor> masExtras){
        String jareja = null;
        MasExtrasInvocacion masExtrasInvocacion = new MasExtrasInvocacion(masExtras);
        jareja = masExtrasInvocacion.getIdElementoSeleccionadoPantalla(PantallaListadoElementosContadosJardin.class, null);
        return jareja;
    }
    /**
     * Maps the unit code of a garden type to a display label. It fetches the Imavli entry for list
     * "361" keyed by the type's tlo_tej and compares its vli_vli case-insensitively: O and P give
     * units, CIR and S square metres, L metres, LAT and LON decimal. A null type, a missing entry
     * or any other code keeps the default units label; for example an entry coded "cir" yields
     * square metres.
     */
    String getTextoMostrarUnidades(JartejT.Jartej jartej, Context context){
        String unidades = context.getString(R.string.android_unidades);

        // Sin tipo seleccionado se muestran las unidades por defecto
        ImavliT.Imavli imavli = jartej != null ? Database.getImavli("361",jartej.tlo_tej,context) : null;
        if (imavli != null) {
            String uniTipoElemento = imavli.vli_vli;
            if (uniTipoElemento.equalsIgnoreCase("O")) {
                unidades = context.getString(R.string.android_unidades);
            } else if (uniTipoElemento.equalsIgnoreCase("CIR")) {
                unidades = context.getString(R.string.android_metros_cuadrados);
            }
            else if (uniTipoElemento.equalsIgnoreCase("L")) {
                unidades = context.getString(R.string.android_metros);
            }
            else if (uniTipoElemento.equalsIgnoreCase("LAT")) {
                unidades = context.getString(R.string.android_decimal);
            }
            else if (uniTipoElemento.equalsIgnoreCase("LON")) {
                unidades = context.getString(R.string.android_decimal);
            }
            else if (uniTipoElemento.equalsIgnoreCase("P")) {
                unidades = context.getString(R.string.android_unidades);
            }
            else if (uniTipoElemento.equalsIgnoreCase("S")) {
                unidades = context.getString(R.string.android_metros_cuadrados);
            }

        }
        return unidades;
    }

    /**
     * Only the type component (+200) gets a listener; every other component receives null.
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz componenteInterfazDetector, Activity context, FormFragment.FormListener formularioListener, String jobid) {
        final Activity actividadContext = context;
        final int idAsociadoPantallaForm = getCodigoPantalla();
        final FormFragment.FormListener frgFormListener = formularioListener;
        DialogListado.SelectedListener selectedListener = null;
        if(componenteInterfazDetector.getIdComponente().intValue() == idAsociadoPantallaForm + 200){
            selectedListener = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(RowItem rowItem, boolean b, boolean b1, RowItem previousRow) {
                    // The selected row's associated string is the type key used to load both the
                    // type record and its element list.
                    if (rowItem != null) {
                        String tej = rowItem.getObjetoAsociadoString();
                        //Cargamos el tipo seleccionado
                        JartejT.Jartej jartej = Database.getJartejById(tej, actividadContext);
                        final LinkedList<RowItem> mSelecteds = new LinkedList<>();
                        int idComponenteElementos = idAsociadoPantallaForm + 300;
                        LinkedList<RowItem> listJareljRow = Database.getJARELJRowItem(tej,JareljT.f.den_elj.name() + " ASC ",actividadContext);

                        //Cargamos los valores que tiene guardados el componente de tipo elementos y el selcted lo vaciamos
                        String valorPrevioElementos = "";
                        // Decides whether the current element answer survives a type change. The
                        // saved element's compound ID is split into element and type keys, and the
                        // answer is kept only if that type key equals the newly picked one
                        // ignoring case. For example, an element saved under type "a" survives
                        // reselecting "A", but picking "B" sets the previous value to null and
                        // asks for the list to be cleared.
                        ComponenteInterfaz componenteElementos = Utils.getComponenteRespuestas(idComponenteElementos, frgFormListener.getRespuestas());
                        boolean isChildCambio = false;
                        boolean limpiarElementos = false;
                        // With no element component among the answers, the previous value stays an
                        // empty string and nothing is cleared.
                        if (componenteElementos != null) {
                            //El valor previo es el objetoAsociado del RowItem
                            Object ob = frgFormListener.getRespuestas().get(componenteElementos);

                            //Comprobamos si el elemento se ha modificado
                            RowItem rowItemPrevio = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idComponenteElementos, frgFormListener.getRespuestas()));
                            if (rowItemPrevio != null) {
                                String previoJareljCompleto = rowItemPrevio.getObjetoAsociadoString();
                                String previoEljkey = RowItemType2.getEljeljFromIdJarelj(previoJareljCompleto);
                                String previoTletejkey = RowItemType2.getTejeljFromIdJarelj(previoJareljCompleto);
                                if (previoTletejkey != null) {
                                    if (previoTletejkey.equalsIgnoreCase(rowItem.getObjetoAsociadoString())) {
                                        isChildCambio = true;
                                        //Los elementos se pueden mantener aunque estemos borrando
                                    }
                                }
                            }

                            RowItem rowItemselectedsFromValorGuardado = Utils.getObjetoAsociadoRowItem(ob);
                            if(rowItemselectedsFromValorGuardado!=null) valorPrevioElementos = rowItemselectedsFromValorGuardado.getObjetoAsociadoString();
                            if (isChildCambio == false) {
                                valorPrevioElementos = null;
                                limpiarElementos = true;
                            }
                        }

                        // Replaces the element options with those of the new type, passing the
                        // kept value and the clear flag, with null as the last argument.
                        formularioListener.refrescaComponenteRowItem(idComponenteElementos,listJareljRow,valorPrevioElementos,limpiarElementos,null);
                        //Actualizamos el texto unidades
                        String textoUnidad = getTextoMostrarUnidades(jartej, actividadContext);
                        int idCompUnidades = idAsociadoPantallaForm + 400;
                        frgFormListener.refrescaComponenteTitulo(idCompUnidades, textoUnidad);



                    } else {
                        // A null selection is handled exactly as an unselect.
                        onUnselected(rowItem, b, b1);
                    }
                }

                @Override
                public void onUnselected(RowItem rowItem, boolean b, boolean b1) {
                    // Unselecting a type empties the element list, clears its value and keeps the
                    // component's current editable flag, defaulting to true when the component
                    // cannot be found.
                    int idComponenteElementos = idAsociadoPantallaForm + 300;
                    ComponenteInterfaz comElementos = frgFormListener.getComponenteInterfaz(idComponenteElementos);
                    boolean isEditable = true;
                    if(comElementos!=null) {
                        isEditable = comElementos.isEditable();
                    }
                    frgFormListener.refrescaComponenteRowItem(idComponenteElementos,new LinkedList<>(),null,true,isEditable);

                    //Actualizamos el texto unidades
                    String textoUnidad = getTextoMostrarUnidades(null, actividadContext);
                    int idCompUnidades = idAsociadoPantallaForm + 400;
                    frgFormListener.refrescaComponenteTitulo(idCompUnidades, textoUnidad);
                }

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    // This listener keeps no selection of its own and returns null.
                    return null;
                }
            };
        }
        return selectedListener;
    }


    /**
     * Builds the edit answers keyed by the same component IDs as the layout. They are filled only
     * when the unwrapped ID yields garden, type and element keys; otherwise the map is returned
     * empty. A type or element that cannot be loaded raises ExcepcionFaltanListados instead of
     * leaving the field blank.
     */
    @Override
    public HashMap<Integer,Object> getRespuestasEdicion(Context context, String idAsociado, ParamAccionAbrirPantallaForm paramAbrirPantalla) throws ExcepcionFaltanListados {
        HashMap<Integer,Object> respuestas = new HashMap<Integer,Object>();
        idAsociado = RowItemType2.extractIdAsociado(idAsociado);
        String jareja = RowItemType2.getJar_ejaFromIdJareja(idAsociado);
        String tej_eja = RowItemType2.getTej_ejaFromIdJareja(idAsociado);
        String elj_eja = RowItemType2.getElj_ejaFromIdJareja(idAsociado);
        if(jareja!=null && tej_eja!=null && elj_eja!=null){

            int idPantalla = getCodigoPantalla();
            //Rellenamos tipo


            Database.getJARTEJConJARELJ(JartejT.f.den_tej.name() + " ASC ",context);
            RowItem rowTipoJardinSelec = Database.getJARTEJConJARELJById(tej_eja,context);
            if(rowTipoJardinSelec == null) {
                throw new ExcepcionFaltanListados("No se puede cargar el tipo");
            }
            respuestas.put(idPantalla + 200, rowTipoJardinSelec);

            RowItem jareljRowItem = Database.getJARELJRowItemById(tej_eja,elj_eja,context);
            if(jareljRowItem == null) {
                throw new ExcepcionFaltanListados("No se puede cargar el elemento");
            }
            respuestas.put(idPantalla + 300, jareljRowItem);

            JarejaT.Jareja jareja1 = Database.getJareja(jareja,tej_eja,elj_eja,context);

            // Units and observations are stored as text, built by concatenating the record fields
            // onto an empty string.
            respuestas.put(idPantalla + 400, ""+jareja1.uni_eja);

            respuestas.put(idPantalla + 700, ""+jareja1.obs_eja);

        }

        return respuestas;
    }
    /**
     * Splits the unwrapped ID into garden, type and element keys the same way as
     * getRespuestasEdicion, deletes that row, and returns the outcome together with JarejaT as the
     * table to upload.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaFormularioCerrada, Activity activity, String jobId, String idAsociado) {

        ArrayList<TablaEditor> tabEditor = new ArrayList<TablaEditor>();
        idAsociado = RowItemType2.extractIdAsociado(idAsociado);
        String jareja = RowItemType2.getJar_ejaFromIdJareja(idAsociado);
        String tej_eja = RowItemType2.getTej_ejaFromIdJareja(idAsociado);
        String elj_eja = RowItemType2.getElj_ejaFromIdJareja(idAsociado);

        boolean borrado = Database.eliminarJareja(pantallaFormularioCerrada,activity,jobId,jareja,tej_eja,elj_eja);

        tabEditor.add(new TablaEditor(JarejaT.Companion.getInstance(jobId),0));

        return new RespuestaEliminar(borrado, tabEditor);
    }


}
