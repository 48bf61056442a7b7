/*
 * Builds and drives a form for creating, editing and deleting a located garden element.
 * getPantallaForm lays out the components, giving each an id that is a fixed offset from
 * getCodigoPantalla(); getRespuestasEdicion, getElementosComponentesInicializarDespues and the
 * selection listener reuse those same offsets, so they must stay in step. Saving and deleting go
 * through DatabaseJardines, and the sync methods return the tables to upload afterwards. The
 * group, type and subtype spinners cascade: choosing a group reloads the type list, and choosing a
 * type reloads the subtype list. The species list is filled after the form is built.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.CcaespT;
import com.example.admincliente.biblsinterface.tables.JarejlT;
import com.example.admincliente.biblsinterface.tables.JareljT;
import com.example.admincliente.biblsinterface.tables.JarjarT;
import com.example.admincliente.biblsinterface.tables.JartejT;
import com.example.admincliente.biblsinterface.tables.JarvjlT;
import com.example.admincliente.biblsinterface.tables.ZvesitT;

import es.elvano.bibl.bd.TablaBase;
import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MasExtrasInvocacion;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaListado.PantallaListadoInvJardines;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaEliminar;
import es.elvano.mediambiante.generica.ClasesModel.RespuestaLocalizacion;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Db.DatabaseJardines;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.RellenadorElementosPintarInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PantallaFormularioElementoLocalizadoJardin extends PantallaFormulario {

    public PantallaFormularioElementoLocalizadoJardin() {
        super(60363);
    }

    /**
     * Reads the id of the item selected on the PantallaListadoInvJardines screen from the
     * invocation extras, passing 4 as the second argument. getPantallaForm uses the result as the
     * default value of the garden spinner.
     */
    public static String getJarjarFromMasExtras(LinkedList<IdentificadorValor> masExtras) {
        MasExtrasInvocacion masExtrasInvocacion = new MasExtrasInvocacion(masExtras);
        return masExtrasInvocacion.getIdElementoSeleccionadoPantalla(PantallaListadoInvJardines.class, Integer.valueOf(4));
    }

    /**
     * Ignores paramAccionAbrirPantallaForm, so both overloads build the same form.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String gestion, LinkedList<IdentificadorValor> masExtras, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) {
        return getPantallaForm(context, gestion, masExtras);
    }

    @Override
    public PantallaForm getPantallaForm(Context context, String gestion, LinkedList<IdentificadorValor> masExtras) {
        // Each component id is this code plus an offset: +800 hidden identifier, +700 garden, +900
        // group, +100 type, +1100 subtype, +500 height, +600 slope factor, +300 observations, +400
        // location, +1000 species. For example, if the code were C, the type spinner would be
        // C+100.
        int idAsociadoPantallaForm = getCodigoPantalla();
        String jarjarRow = getJarjarFromMasExtras(masExtras);

        PantallaForm p = new PantallaForm((PantallaFormulario) Pantalla.newInstance(idAsociadoPantallaForm));
        p.setPieFCC(true);
        p.setTitulo(context.getString(R.string.android_crear_elem_locali_jardin));
        p.setIconTitle(Utils.nombreIconoCache(20159, context));
        p.setIconEnviar(Database.nombreIconoCache(20053, context));

        LinkedList<ElementoPintarInterfaz> componentes = new LinkedList<>();
        RellenadorElementosPintarInterfaz rellenador = new RellenadorElementosPintarInterfaz(componentes, context, p);

        // Hidden field at +800, the same id returned by getIdComponenteIdentificador; when
        // editing, getRespuestasEdicion fills it with ser_ejl.
        ComponenteInterfaz componenteidentificadorInt = rellenador.getComponenteStringMitadColumna(idAsociadoPantallaForm + 800, context.getString(R.string.android_codigo));
        componenteidentificadorInt.setVisible(false);
        rellenador.anadeFilaConComponente(componenteidentificadorInt);

        // Garden spinner with JARJAR rows ordered by jar_jar descending. It is optional and
        // preselects the id taken from the extras.
        ComponenteInterfaz componenteJardin = rellenador.getComponenteSpinner(idAsociadoPantallaForm + 700, context.getString(R.string.android_jardin),
                Database.getJARJARRowItem(JarjarT.JardinesColumn.jar_jar.name() + " DESC",context));
        componenteJardin.setObligatorio(false);
        componenteJardin.setVisible(true);
        componenteJardin.setValorDefecto(jarjarRow);
        rellenador.anadeFilaConComponente(componenteJardin);


        // Group spinner with JARTEJ rows ordered by tej_tej ascending; selecting a group here
        // triggers the listener from getSelecterListenerRowItem.
        ComponenteInterfaz componenteGrupo = rellenador.getComponenteSpinner(idAsociadoPantallaForm + 900, context.getString(R.string.android_grupo),
                Database.getJARTEJRowItem(JartejT.f.tej_tej.name()+" ASC",context), true);
        rellenador.anadeFilaConComponente(componenteGrupo);


        // Type and subtype spinners start with no items; the listener fills them once a group or
        // type is chosen.
        ComponenteInterfaz componenteTipo = rellenador.getComponenteSpinner(idAsociadoPantallaForm + 100, context.getString(R.string.android_tipo_elemento),
                null, true);
        rellenador.anadeFilaConComponente(componenteTipo);
        ComponenteInterfaz componenteSubTipo = rellenador.getComponenteSpinner(idAsociadoPantallaForm + 1100,
                context.getString(R.string.android_sub_tipo_elemento), null, false);
        rellenador.anadeFilaConComponente(componenteSubTipo);

        ComponenteInterfaz componentealtura = rellenador.getComponenteString(idAsociadoPantallaForm + 500, context.getString(R.string.android_altura));
        rellenador.anadeFilaConComponente(componentealtura);

        ComponenteInterfaz componenteFactorPend = rellenador.getComponenteString(idAsociadoPantallaForm + 600, context.getString(R.string.android_factor_de_pendiente));
        rellenador.anadeFilaConComponente(componenteFactorPend);

        ComponenteInterfaz componenteComentario = rellenador.getComponenteObs(idAsociadoPantallaForm + 300, context.getString(R.string.android_observaciones));
        rellenador.anadeFilaConComponente(componenteComentario);

        // Location component at +400; getRestoCamposMapa removes it again by this id.
        ComponenteInterfaz componenteGps = rellenador.getComponenteGps(idAsociadoPantallaForm + 400, context.getString(R.string.android_localizacion),
                true, true, true, true, true, true,true);
        rellenador.anadeFilaConComponente(componenteGps);

        // Species spinner starts with null items because +1000 is listed in
        // getComponentesInicializarDespues and filled by
        // getElementosComponentesInicializarDespues.
        ComponenteInterfaz componenteEspecie = rellenador.getComponenteSpinner(idAsociadoPantallaForm + 1000, context.getString(R.string.android_especie),
                null, false);
        rellenador.anadeFilaConComponente(componenteEspecie);

        // The order of the rows on the form is the order in which they were added above.
        p.setElementosPintarInterfaz(componentes);
        return p;
    }


    /**
     * Tables to upload after saving: JarejlT and JarvjlT for the given gestion, each wrapped in a
     * TablaEditor with 0.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(String gestion) {
        List<TablaEditor> lstatbles = new ArrayList<>();
        JarejlT taben = JarejlT.Companion.getInstance(gestion);
        lstatbles.add(new TablaEditor(taben, 0));

        TablaBase tabenequivalencias = JarvjlT.Companion.getInstance(gestion);
        lstatbles.add(new TablaEditor(tabenequivalencias, 0));
        return lstatbles;
    }

    @Override
    public boolean insertarPrivado(PantallaForm pantallaform, HashMap<ComponenteInterfaz, Object> Respuestas, Activity act, String gestion, String objetoAsociadoPantallaForm) throws ExcepcionParametroIncorrecto {
        DatabaseJardines jardines = new DatabaseJardines(act, gestion);

        // objetoAsociadoPantallaForm carries the garden reference; extractIdAsociado reduces it to
        // the id that insertJAREJL stores.
        String jarjarFromJarjarRowItem = RowItemType2.extractIdAsociado(objetoAsociadoPantallaForm);

        // The answers map is keyed by component, and insertJAREJL reads the field values from it;
        // its boolean result is returned unchanged.
        boolean enviadocorrectamente = jardines.insertJAREJL(pantallaform, Respuestas, jarjarFromJarjarRowItem);

        return enviadocorrectamente;
    }


    /**
     * Only the species spinner (+1000) is initialised after the form is built; its key must match
     * the one used in getElementosComponentesInicializarDespues.
     */
    @Override
    public LinkedList<Integer> getComponentesInicializarDespues(Context context) {
        LinkedList<Integer> componentesInit = new LinkedList<>();
        componentesInit.add(getCodigoPantalla() + 1000);
        return componentesInit;
    }

    @Override
    public HashMap<Integer, LinkedList<RowItem>> getElementosComponentesInicializarDespues(Context context, LinkedList<ElementoPintarInterfaz> componentes) {
        HashMap<Integer, LinkedList<RowItem>> map = new HashMap<>();

        // Species rows from CCAESP ordered by nom_esp ascending, keyed by the same +1000 id.
        map.put(getCodigoPantalla() + 1000, Database.getCCAESPRowItem(CcaespT.CcaespColumnas.nom_esp.name() + " ASC",context));
        return map;
    }

    @Override
    public String getIconoNombre(Context context, String gestion) {
        return Database.nombreIconoCache(20158, context);
    }

    @Override
    public String getTitulo(Context context) {
        return context.getString(R.string.android_jardin);
    }

    /**
     * Deletes the record whose id extractIdAsociado takes from objetoAsociado, then returns the
     * outcome together with JarejlT as the table to sync.
     */
    @Override
    public RespuestaEliminar eliminarPrivado(PantallaForm pantallaform, Activity act, String gestion, String objetoAsociado) {
        ArrayList<TablaEditor> lstatbles = new ArrayList<>();
        objetoAsociado = RowItemType2.extractIdAsociado(objetoAsociado);
        DatabaseJardines jardines = new DatabaseJardines(act, gestion);
        boolean eliminado = jardines.eliminarJAREJL(pantallaform, objetoAsociado);
        JarejlT taben = JarejlT.Companion.getInstance(gestion);
        lstatbles.add(new TablaEditor(taben, 0));
        return new RespuestaEliminar(eliminado, lstatbles);
    }

    @Override
    public boolean alEliminarBaja() {
        return true;
    }

    /**
     * Rebuilds the answers for editing, keyed by the same offsets as getPantallaForm. The record
     * id is extracted from the gestion argument and loaded with getJarejl. Optional fields are
     * only put when the record holds a value, so their components keep their defaults otherwise.
     */
    @Override
    public HashMap<Integer, Object> getRespuestasEdicion(Context context, String gestion, ParamAccionAbrirPantallaForm paramAccionAbrirPantallaForm) throws ExcepcionFaltanListados {
        HashMap<Integer, Object> respuestas = new HashMap<>();

        DatabaseJardines jardines = new DatabaseJardines(context);
        String idAsociado = RowItemType2.extractIdAsociado(gestion);
        JarejlT.Jarejl dev = jardines.getJarejl(idAsociado);
        int idAsociadoPantallaForm = getCodigoPantalla();

        // ser_ejl is stored as text in the hidden identifier, the same string later used to look
        // up the Jarvjl row.
        respuestas.put(idAsociadoPantallaForm + 800, dev.ser_ejl + "");
        RowItem rowItemJardin = Database.getJARJARRowItemId(dev.jar_ejl, context);
        // When the record's garden is not in the local garden list, the form cannot preselect it.
        // The message is logged through Controller.enviarLog and ExcepcionFaltanListados is
        // thrown, so the form does not open in edit mode.
        if (rowItemJardin == null) {

            String msg = "No se puede editar porque el jardin " + dev.jar_ejl + " asociado no está en la lista de jardines. Pulsa en '" + context.getString(R.string.android_cargar_jardines_y_elementos_prox) + "'. Si persiste contacte con el departamento de soporte";
            Controller.enviarLog(context, msg);
            throw new ExcepcionFaltanListados(msg);
        }
        respuestas.put(idAsociadoPantallaForm + 700, rowItemJardin);
        respuestas.put(idAsociadoPantallaForm + 900, Database.getJARTEJRowItemById(dev.tej_ejl ,context));
        // The type row is looked up with both tej_ejl and elj_ejl, because type ids combine a
        // group part and an element part.
        respuestas.put(idAsociadoPantallaForm + 100, Database.getJARELJRowItemById(dev.tej_ejl, dev.elj_ejl ,context));

        // The subtype is stored in a separate Jarvjl row keyed by ser_ejl. It is set only when
        // that row exists and its val_vjl matches a ZVESIT row; otherwise +1100 stays empty.
        JarvjlT.Jarvjl ejValsel = jardines.getJarvjl(dev.ser_ejl + "");
        if (ejValsel != null) {
            RowItem rowValsel = Database.getZVESITRowItemById(ejValsel.val_vjl + "",context);
            if (rowValsel != null) {
                respuestas.put(idAsociadoPantallaForm + 1100, rowValsel);
            }
        }


        if (dev.obs_ejl != null) {
            respuestas.put(idAsociadoPantallaForm + 300, dev.obs_ejl);
        }

        // The location answer is always put, built from geo_ejl by RespuestaLocalizacion.
        RespuestaLocalizacion localizacion = RespuestaLocalizacion.getRespuestaLocalizacion(dev.geo_ejl);
        respuestas.put(idAsociadoPantallaForm + 400, localizacion);


        if (dev.alt_ejl != null) {
            respuestas.put(idAsociadoPantallaForm + 500, dev.alt_ejl + "");
        }

        if (dev.pdt_ejl != null) {
            respuestas.put(idAsociadoPantallaForm + 600, dev.pdt_ejl + "");
        }
        if (dev.esp_ejl != null) {
            // Species is resolved with null as the second argument of getCCAESPRowItemById.
            RowItem r = Database.getCCAESPRowItemById(dev.esp_ejl, null, context);
            respuestas.put(idAsociadoPantallaForm + 1000, r);
        }
        return respuestas;
    }

    @Override
    public Integer getIdComponenteIdentificador() {
        return getCodigoPantalla() + 800;
    }

    /**
     * Returns a listener only for the group (+900) and type (+100) spinners; every other component
     * gets null. The listener keeps each dependent spinner consistent with its parent.
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(ComponenteInterfaz component, final Activity context, final FormFragment.FormListener listener, String gestion) {
        final int idAsociadoPantallaForm = getCodigoPantalla();
        final int idComponenteFormGrupo = idAsociadoPantallaForm + 900;//tej
        final int idComponenteFormTipo = idAsociadoPantallaForm + 100;//elj

        if (component.getIdComponente() == idComponenteFormGrupo || component.getIdComponente().intValue() == idComponenteFormTipo) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LanzadorPantallas.ListenerStartActivityForResult cli = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int codigoPeticionIntent) {
                    context.startActivityForResult(intent, codigoPeticionIntent);
                }
            };
            return new DialogListado.SelectedListener() {

                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }

                // A single listener serves both spinners. component tells it which one fired, so
                // at most one of the two branches below runs per call.
                @Override
                public void onSelected(RowItem item, boolean conSeleccion, boolean conMultiple, RowItem itemAnterior) {
                    // When a group is chosen, the type spinner (+100) is reloaded with the JARELJ
                    // rows of that group, ordered by den_elj ascending.
                    if (component.getIdComponente().intValue() == idComponenteFormGrupo) {
                        if (item != null) {
                            String idJartej = item.getObjetoAsociadoString();
                            Database.getJartejById(idJartej,context);

                            int idComponenteForm = idAsociadoPantallaForm + 100;
                            LinkedList<RowItem> jareljRowItem = new LinkedList<>();
                            jareljRowItem = Database.getJARELJRowItem(idJartej, JareljT.f.den_elj.name() + " ASC ",context);


                            ComponenteInterfaz componenteInterfaz = Utils.getComponenteRespuestas(idComponenteForm, listener.getRespuestas());
                            boolean resetSpinner = false;
                            String idJarelj = "";
                            // If the type component has no answer entry, idJarelj stays "" and
                            // resetSpinner stays false.
                            if (componenteInterfaz != null) {
                                Object respuesta = listener.getRespuestas().get(componenteInterfaz);
                                RowItem r = Utils.getObjetoAsociadoRowItem(Utils.getObjetoAsociadoRespuesta(idComponenteForm, listener.getRespuestas()));
                                boolean coincidenGrupos = false;
                                // The current type id encodes its group. getTejeljFromIdJarelj
                                // extracts that group, which is compared case-insensitively with
                                // the newly chosen group. If the current type's group is "A" and
                                // the new group is "a", the type is kept; if the new group is "B",
                                // or there is no current type, the selection is cleared and the
                                // spinner reset.
                                if (r != null) {
                                    //comparamos los grupos de esos jareljs seleccionados, el grupo seleccionado y el otro, si no coinciden se borra
                                    String idEjelEj = RowItemType2.getEljeljFromIdJarelj(r.getObjetoAsociadoString());
                                    String idOtroGrupo = RowItemType2.getTejeljFromIdJarelj(r.getObjetoAsociadoString());
                                    if (idOtroGrupo != null) {
                                        coincidenGrupos = idOtroGrupo.equalsIgnoreCase(item.getObjetoAsociadoString());
                                    }
                                }
                                RowItem objetoAsociado = Utils.getObjetoAsociadoRowItem(respuesta);
                                if (objetoAsociado != null) {
                                    idJarelj = objetoAsociado.getObjetoAsociadoString();
                                }

                                if (!coincidenGrupos) {
                                    idJarelj = null;
                                    resetSpinner = true;
                                }

                            }

                            // Pushes the new type list and the kept or cleared selection to the
                            // form through the listener.
                            listener.refrescaComponenteRowItem(idComponenteForm,jareljRowItem,idJarelj, resetSpinner,null);
                        } else {
                            // A null item is treated as clearing the group, which empties the type
                            // spinner.
                            onUnselected(item,conSeleccion,conMultiple);
                        }
                    }
                    // When a type is chosen, its id is split into its element part and group part.
                    // The element part selects the ZVESIT rows shown in the subtype spinner
                    // (+1100), ordered by den_sit ascending.
                    if (component.getIdComponente().intValue() == idComponenteFormTipo) {
                        if (item != null) {
                            String idEjelEj = RowItemType2.getEljeljFromIdJarelj(item.getObjetoAsociadoString());
                            String idTejel = RowItemType2.getTejeljFromIdJarelj(item.getObjetoAsociadoString());
                            Database.getJareljById(idTejel, idEjelEj,context);

                            int idComponenteForm = idAsociadoPantallaForm + 1100;
                            LinkedList<RowItem> valsel = new LinkedList<>();
                            valsel = Database.getZVESITRowItem(idEjelEj, ZvesitT.f.den_sit.name() + " ASC ",context);


                            ComponenteInterfaz componenteInterfaz = Utils.getComponenteRespuestas(idComponenteForm, listener.getRespuestas());
                            boolean resetSpinner = false;
                            String idZvesit = "";
                            // Keeps the current subtype id when the subtype already has a selected
                            // row; if it has an entry but no selected row, the spinner is reset.
                            // If there is no subtype component entry at all, idZvesit stays ""
                            // without a reset.
                            if (componenteInterfaz != null) {
                                Object respuesta = listener.getRespuestas().get(componenteInterfaz);
                                RowItem objetoAsociado = Utils.getObjetoAsociadoRowItem(respuesta);
                                if (objetoAsociado != null) {
                                    idZvesit = objetoAsociado.getObjetoAsociadoString();
                                } else {
                                    resetSpinner = true;
                                }

                            }

                            listener.refrescaComponenteRowItem(idComponenteForm,valsel,idZvesit, resetSpinner,null);
                        } else {
                            onUnselected(item,conSeleccion,conMultiple);
                        }
                    }
                }

                // Clears the dependent spinner (type for a group, subtype for a type) with an
                // empty list, no selection and a forced reset. It passes the spinner's previous
                // editable state, or true when the spinner is not found.
                @Override
                public void onUnselected(RowItem item, boolean conSeleccion, boolean conMultiple) {
                    if (component.getIdComponente().intValue() == idComponenteFormGrupo) {
                        int idComponenteForm = idAsociadoPantallaForm + 100;
                        // This local component hides the outer parameter only inside this block;
                        // the check on the next branch still uses the outer component that fired.
                        ComponenteInterfaz component = listener.getComponenteInterfaz(idComponenteForm);

                        boolean estadoComponenteAnterior = true;
                        if (component != null) {
                            estadoComponenteAnterior = component.isEditable();
                        }
                        listener.refrescaComponenteRowItem(idComponenteForm,new LinkedList<RowItem>(),null, Boolean.TRUE,estadoComponenteAnterior);
                    }
                    if (component.getIdComponente().intValue() == idComponenteFormTipo) {
                        int idComponenteForm = idAsociadoPantallaForm + 1100;
                        ComponenteInterfaz component = listener.getComponenteInterfaz(idComponenteForm);

                        boolean estadoComponenteAnterior = true;
                        if (component != null) {
                            estadoComponenteAnterior = component.isEditable();
                        }
                        listener.refrescaComponenteRowItem(idComponenteForm,new LinkedList<RowItem>(),null, Boolean.TRUE, estadoComponenteAnterior);
                    }
                }

            };
        } else {
            return null;
        }
    }


    /**
     * Builds the same form as getPantallaForm, then drops the location component (+400), passing
     * false to the removal call.
     */
    public PantallaForm getRestoCamposMapa(Context context, String s, LinkedList<IdentificadorValor> masExtras) {
        PantallaForm form = getPantallaForm(context, s, masExtras);
        form.deleteElementoPintarInterfazInterfaz(getCodigoPantalla() + 400, false);
        return form;
    }
}
