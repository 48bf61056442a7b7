/*
 * Builds a form screen for recording an action on one container, whose integer key arrives in
 * datosExtras, and handles the dynamic parts of that form. getPantallaForm puts every component
 * into one vertical ElementoPintarInterfaz, giving each an id equal to the screen code plus a
 * fixed offset. Two DFDVAR flags, each on only when equal to "1", decide what appears: one adds
 * the incident, close-incident and equipment fields and an extra upload table, the other shows a
 * group dropdown instead of the action-type list. When the group dropdown (offset 700) changes,
 * the listener rebuilds a scrollable block after it with one ámbito row (offset 800+i) and one
 * detail picker (offset 900+i, built by getComponenteInterfazEspecial) per ámbito, carrying saved
 * answers over and clearing them on deselection. Saving goes to Database.insertGCOAUBContenedor.
 */
package es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcoamaT;
import com.example.admincliente.biblsinterface.tables.GcoaubT;
import com.example.admincliente.biblsinterface.tables.GcoaudT;
import com.example.admincliente.biblsinterface.tables.GcodeaT;
import com.example.admincliente.biblsinterface.tables.GcogruT;
import com.example.admincliente.biblsinterface.tables.GcooauT;
import com.example.admincliente.biblsinterface.tables.GcotauT;
import com.example.admincliente.biblsinterface.tables.SgieinT;
import com.example.admincliente.biblsinterface.tables.SgiequT;

import es.elvano.bibl.bd.sincr.TablaEditor;
import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.param.ParamAccionAbrirPantallaForm;
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar;
import es.elvano.mediambiante.generica.Constantes.ConstantesImavli;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Dialog.DialogListado;
import es.elvano.mediambiante.generica.Fragment.FormFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ElementoPintarInterfaz;
import es.elvano.mediambiante.generica.PintarComponentes.ManagerPintar;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/** Pantalla de formulario para registrar una actuación sobre un contenedor */
public class PantallaFormularioAccionContenedor extends PantallaFormulario {

    public PantallaFormularioAccionContenedor(){
        // The parent constructor receives this screen code; every component id below is
        // getCodigoPantalla() plus an offset, so ids from different screens stay apart.
        super(60343);
    }

    /**
     * Uses only context and datosExtras; datosExtrasCtes and param are ignored, so both entry
     * points build the same form.
     */
    @Override
    public PantallaForm getPantallaForm(Context context, String datosExtras, LinkedList<IdentificadorValor> datosExtrasCtes, ParamAccionAbrirPantallaForm param) {
        return getPantallaForm(context, datosExtras);
    }

    /**
     * The form's own header is set separately in getPantallaForm, so this title and that header
     * can differ.
     */
    @Override
    public String getTitulo(Context context){
        return "Actuacion sobre contenedor";
    }

    /**
     * datosExtras must be a decimal integer string, because it is passed to Integer.parseInt for
     * the container and incident lookups; anything else throws NumberFormatException before the
     * form exists.
     */
    public PantallaForm getPantallaForm(Context context, String datosExtras) {
        final int codigoPantalla = getCodigoPantalla();
        // A fresh Pantalla is created for the same code and cast to PantallaFormulario, so the
        // PantallaForm wraps a new instance rather than this one.
        final PantallaForm pantallaForm = new PantallaForm((PantallaFormulario) Pantalla.newInstance(codigoPantalla));
        pantallaForm.setPieFCC(true);
        pantallaForm.setTenerEnCuentaMyAppPosInicial(false);
        pantallaForm.setReiniciarFormAlEnviar(false);
        // The raw datosExtras string is stored on the form so later steps (sync tables, insert)
        // can get the same container key.
        pantallaForm.setDatosExtrasCtes(datosExtras);
        pantallaForm.setTitulo("Actuación contenedor");
        // Icons are resolved through the cache by numeric code; the title icon uses
        // Utils.nombreIconoCache and the send icon uses Database.nombreIconoCache.
        String IDFAMform = Utils.nombreIconoCache(20100, context);
        pantallaForm.setIconTitle(IDFAMform);
        String ICOofflineEnviar = Database.nombreIconoCache(20053, context);
        pantallaForm.setIconEnviar(ICOofflineEnviar);

        /* Inserto los elementos en la interfaz de tal forma que:
            El primer elemento sea vertical y contenga todos los elementos horizontales
            Cada elemento horizontal contendrá un componenteInterfaz, bien en la misma fila o en varias.
        */
        final LinkedList<ElementoPintarInterfaz> elementoPintarInterfaces = new LinkedList<>();

        //region ElementoPintarInterfaz principal, que se estirará en vertical con el tamaño del contenido
        final ElementoPintarInterfaz elementoPintarInterfazPrincipal = new ElementoPintarInterfaz();
        // Only one root element is used; every static component is appended to its component list
        // in the order below, which is the display order.
        elementoPintarInterfazPrincipal.initWithComponentes(new LinkedList<ComponenteInterfaz>());
        elementoPintarInterfaces.add(elementoPintarInterfazPrincipal);
        //endregion

        //region Matrícula
        {
            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            final int idComponente = 100;
            // Offset 100, so with a screen code of 1000 this component's id is 1100; the other
            // fixed fields use 200 to 1300 in the same way.
            componenteInterfaz.setIdComponente(codigoPantalla + idComponente);
            componenteInterfaz.setTipo(1);
            componenteInterfaz.setFiltroNumericoDefecto(false);
            final LinkedList<RowItem> matriculas = new LinkedList<>();
            // If no container row matches, the list stays empty and no default is set, yet the
            // field is still mandatory and not editable, so the form cannot be completed for an
            // unknown container.
            final RowItem contenedor = Database.getGCOCONRowItemByCon_con(Integer.parseInt(datosExtras), context);
            if(contenedor != null) {
                matriculas.add(contenedor);
                // The default value is the JSON form of the single container row, serialised with
                // the project's Gson helper, the same way as the other row defaults below.
                componenteInterfaz.setValorDefecto(Utils.getGsonBugCorregido().toJson(matriculas.get(0)));
            }

            componenteInterfaz.setElementos(matriculas);
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.hideKeyboardIni = true;
            componenteInterfaz.setTitulo(context.getString(R.string.android_contenedor));
            componenteInterfaz.setObligatorio(true);
            componenteInterfaz.setEditable(false); //No se deja editar la matrícula
            elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
        }
        //endregion

        boolean exportarIncidencia = false;
        // The flag is read with the application context, not the context argument; "1".equals also
        // gives false when the value is null, so a missing setting turns the feature off.
        if("1".equals(Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, MyApp.getContext()))){
            exportarIncidencia = true;
        }
        // These three fields appear only when the incident flag is on; getListTablesSyncSubirDatos
        // reads the same flag to decide whether to upload the matching table.
        if(exportarIncidencia) {
            //region Incidente actual
            {
                final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                componenteInterfaz.setIdComponente(codigoPantalla + 1100);
                componenteInterfaz.setTipo(1);
                final LinkedList<RowItem> rowItems = new LinkedList<>();
                // Preselects the latest incident row for the same container; when none exists the
                // list is empty and the field is optional, so the form can still be sent.
                final RowItem incidencia = Database.getUltimaGIINVRowItemByCon_con(Integer.parseInt(datosExtras), context);
                if (incidencia != null) {
                    rowItems.add(incidencia);
                    componenteInterfaz.setValorDefecto(Utils.getGsonBugCorregido().toJson(rowItems.get(0)));
                }
                componenteInterfaz.setElementos(rowItems);
                componenteInterfaz.setVisibleTitulo(true);
                componenteInterfaz.setTitulo("Incidencia");
                componenteInterfaz.setObligatorio(false);
                componenteInterfaz.setEditable(true);
                elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
            }
            //endregion
            //region Cerrar incidente
            {
                final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                componenteInterfaz.setIdComponente(codigoPantalla + 1300);
                componenteInterfaz.setTipo(8);
                componenteInterfaz.setTitulo("Cerrar incidencia");
                // Type 8 takes its choices from setCheckboxItems instead of setElementos, loaded
                // with a null second argument.
                componenteInterfaz.setCheckboxItems(Database.getCerrarIncidencia(context,null));
                elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
            }
            //endregion
            //region Equipo
            {
                final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                componenteInterfaz.setIdComponente(codigoPantalla + 1200);
                componenteInterfaz.setTipo(1);
                // The equipment list is sorted by denomination descending, unlike the other lists
                // here, which are ascending.
                final LinkedList<RowItem> rowItemsEquipos = Database.getSGIEQURowItem(SgiequT.ColumnEqu.den_equ.name() + " DESC", context);
                // The default equipment is looked up by the fixed id "000"; if that row is absent
                // the component simply has no default.
                final RowItem rowItem = Database.getSGIEQUByIdRowItem("000", null, context);
                componenteInterfaz.setElementos(rowItemsEquipos);
                componenteInterfaz.setVisibleTitulo(true);
                componenteInterfaz.setVisible(true);
                componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
                componenteInterfaz.setTitulo("Equipo");
                componenteInterfaz.setEditable(true);
                componenteInterfaz.setObligatorio(false);
                if(rowItem != null) {
                    componenteInterfaz.setValorDefecto(Utils.getGsonBugCorregido().toJson(rowItem));
                }
                elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
            }
            //endregion
        }

        //No importamos el tipo cuando se importa el grupo
        boolean importarGrupo = false;
        // Exactly one of the two blocks below runs: action types when this flag is not "1", the
        // group dropdown when it is.
        if("1".equals(Database.getDFDVAR(ConstantesDfdvar.APPV2_ACTUACIONES, MyApp.getContext()))){
            importarGrupo = true;
        }

        //Tipo de actuación
        if(!importarGrupo) {
            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(codigoPantalla + 200);
            componenteInterfaz.setTipo(10);
            // Elements are set only for a non-empty result, so on null or empty the component
            // keeps whatever element list it had when created.
            final LinkedList<RowItem> rowItems = Database.getGCOTAU(1, GcotauT.ColumnName.den_tau.name() + " ASC", context);
            if (rowItems != null && rowItems.size() > 0) {
                componenteInterfaz.setElementos(rowItems);
            }
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setExpandirElementoAlto(false);
            componenteInterfaz.setTitulo(context.getString(R.string.android_tipo_actuacion));
            componenteInterfaz.setObligatorio(true);
            componenteInterfaz.setEditable(true);
            componenteInterfaz.setVisible(true);
            // Several action types can be picked at once, whereas the group dropdown below allows
            // only one selection.
            componenteInterfaz.setSeleccionMultiple(true);
            componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
            elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
        }

        if(importarGrupo) {
            //region Grupo actuación
            {
                final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                // Offset 700 is the id getSelecterListenerRowItem compares against, so the dynamic
                // ámbito rows are wired up only when this group component exists.
                componenteInterfaz.setIdComponente(codigoPantalla + 700);
                componenteInterfaz.setTipo(2);
                componenteInterfaz.setElementos(Database.getGCOGRURowItemUse(GcogruT.f.den_gru.name() + " ASC", context));
                componenteInterfaz.setVisibleTitulo(true);
                componenteInterfaz.setTitulo("Grupo actuación");
                componenteInterfaz.setObligatorio(true);
                componenteInterfaz.setSeleccionMultiple(false);
                elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
            }
            //endregion
        }

        //region Referencia externa
        {
            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(codigoPantalla + 400);
            // Type 6 with setSpeak(false) and the keyboard not hidden at start; the observations
            // field below uses type 3 with speech and a microphone icon.
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo("Referencia externa");
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(false);
            componenteInterfaz.hideKeyboardIni = false;
            elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
        }
        //endregion
        //region Imagenes
        final LinkedList<RowItem> imagenes = Database.getImavliRowItemUse(343 + "" , ConstantesImavli.getOrder(343), context);
        {
            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(codigoPantalla + 600);
            componenteInterfaz.setTipo(15);
            componenteInterfaz.setExpandirElementoAncho(true);

            componenteInterfaz.setTitulo(context.getString(R.string.android_imagen));
            componenteInterfaz.setObligatorio(false);
            // The centre icon and the three row icons all share the same imagenes list and differ
            // only in icon code and the integer argument 1, 2 or 3.
            componenteInterfaz.setIconCenter(new MiIconoFoto(Database.nombreIconoCache(20132, context), 1, true, true, true, imagenes));
            final LinkedList<MiIconoFoto> filaIconosImagen = new LinkedList<>();
            final MiIconoFoto miImagen = new MiIconoFoto(Database.nombreIconoCache(20131, context), 1, true, true, true, imagenes);
            final MiIconoFoto miImagenAbirGaleria = new MiIconoFoto(Database.nombreIconoCache(20058, context), 2, true, true, true, imagenes);
            final MiIconoFoto miImagenVerGaleria = new MiIconoFoto(Database.nombreIconoCache(20057, context), 3, true, true, true, imagenes);

            filaIconosImagen.add(miImagen);
            filaIconosImagen.add(miImagenAbirGaleria);
            filaIconosImagen.add(miImagenVerGaleria);
            componenteInterfaz.setFilaIconos(filaIconosImagen);

            elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
        }
        //endregion
        //region Observaciones
        {
            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(codigoPantalla + 300);
            // setSpeak(true) needs the microphone icon set a few lines below, so both settings
            // belong together.
            componenteInterfaz.setTipo(3);
            componenteInterfaz.setTitulo(context.getString(R.string.android_observaciones));
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setSpeak(true);
            componenteInterfaz.hideKeyboardIni = false;
            componenteInterfaz.setIconMicrofono(Database.nombreIconoCache(20055, context));
            elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
        }
        //endregion
        //region Localización
        {
            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(codigoPantalla + 500);
            componenteInterfaz.setTipo(6);
            componenteInterfaz.setTitulo(context.getString(R.string.android_localizacion));
            // Built like the external-reference field, but hidden and with input type 5, so it is
            // part of the form without being shown.
            componenteInterfaz.setVisible(false);
            componenteInterfaz.setObligatorio(false);
            componenteInterfaz.setTypeInputText(5);
            elementoPintarInterfazPrincipal.getComponentesInterfaz().add(componenteInterfaz);
        }
        //endregion

        pantallaForm.setElementosPintarInterfaz(elementoPintarInterfaces);

        // The form is returned unpainted; drawing happens elsewhere from the element list set just
        // above.
        return pantallaForm;
    }

    /**
     * Returns a listener only for the group component (offset 700); for every other component it
     * returns null.
     */
    @Override
    public DialogListado.SelectedListener getSelecterListenerRowItem(final ComponenteInterfaz componenteInterfaz, final Activity context, final FormFragment.FormListener formListener, final String datosExtras) {
        DialogListado.SelectedListener selecterListenerRowItem = null;
        // All dynamic ids below are relative to this code: 800+i for ámbito rows, 900+i for their
        // detail pickers and 1000 for the tag of the wrapper layout.
        final int idAsociadoPantallaForm = getCodigoPantalla();

        //region Seleccionar grupo
        final int idComponenteTipo = idAsociadoPantallaForm + 700;
        if (componenteInterfaz.getIdComponente() == idComponenteTipo) {
            // The inflater and the result-launcher are captured by the anonymous listener and
            // handed to ManagerPintar when the new rows are drawn; launched screens report back
            // through the activity's startActivityForResult.
            final LayoutInflater mInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int intentCode) {
                    context.startActivityForResult(intent, intentCode);
                }
            };

            final ElementoPintarInterfaz elementoPintarInterfazTemp = null;
            // Each selection rebuilds the whole ámbito block, and each deselection tears down the
            // rows of the group being deselected.
            selecterListenerRowItem = new DialogListado.SelectedListener() {
                @Override
                public void onSelected(final RowItem seleccionActual, boolean onResult, boolean multySelect, final RowItem antiguaSeleccion) {
                    // Desplazamientos de los componentes de ámbito y de detalle de ámbito
                    final int idComponenteBale = 800;
                    final int idComponenteDetalle = 900;

                    //region ¿Esta pintado algún componente?
                    boolean xComponentesYaFuerocargados = false;
                    {
                        // Only the first ámbito row (offset 800+0) is checked; its view being
                        // present is taken to mean the previous group's rows are on screen.
                        if (Utils.getViewFromIdComponenteInterfaz(idAsociadoPantallaForm + idComponenteBale + 0, formListener.getContenedorPrincipal()) != null) {
                            xComponentesYaFuerocargados = true;
                        }
                    }
                    //endregion

                    if (formListener.hePintadoComponentes()) {
                        //region Antiguos elementos a borrar
                        //region Devuelto ámbito, borro los componentes que se habían seleccionado
                        final int idContenedorRemplazar = idAsociadoPantallaForm + 1000;
                        // Cleanup runs only if there was a previous group and its rows are
                        // painted; the first selection skips straight to building.
                        if (antiguaSeleccion != null && xComponentesYaFuerocargados) {
                            //region Borro los componentes de componente base, no repercute en XML, solo en el objeto RespuestaComponenteInterfaz
                            {
                                // Reloads the previous group's ámbitos to learn how many rows to
                                // remove; row i maps to ids 800+i and 900+i whatever order is
                                // used, since only the count matters here.
                                final LinkedList<GcoamaT.GcoamaSimplified> gcoamaRowItem = Database.getGCOAMARowItem(antiguaSeleccion.getObjetoAsociadoString(), GcoamaT.f.ama_ama.name() + " ASC", context);
                                if (gcoamaRowItem != null) {
                                    for (int i = 0; i < gcoamaRowItem.size(); i++) {
                                        final int idComponenteTemp = idAsociadoPantallaForm + idComponenteBale + i;
                                        final int idComponenteBaseAmbito = idAsociadoPantallaForm + idComponenteDetalle + i;
                                        final ComponenteInterfaz componenteInterfazBaseAMbito = Utils.getComponenteInterfazFromIdComponente(idComponenteBaseAmbito, formListener.getContenedorPrincipal());
                                        if(componenteInterfazBaseAMbito != null) {
                                            // Answers of the detail pickers are nulled only when
                                            // the group actually changed; reselecting the same
                                            // group keeps them so they can be carried into the
                                            // rebuilt pickers.
                                            if (!antiguaSeleccion.equals(seleccionActual)) {
                                                formListener.getRespuestas().put(componenteInterfazBaseAMbito, null);
                                            }
                                        }
                                        if(xComponentesYaFuerocargados) {
                                            // Removes the row from the form configuration first;
                                            // the views are removed in a second loop, so the model
                                            // and screen are cleaned in two separate passes.
                                            formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(idComponenteTemp, true);
                                        }
                                    }

                                    //region Borro la vista a todos los elementos que se habian metido
                                    for (int i = 0; i < gcoamaRowItem.size(); i++) {
                                        final int idComponenteTemp = idAsociadoPantallaForm + idComponenteBale + i;
                                        if (xComponentesYaFuerocargados) {
                                            Utils.deleteIdComponenteInterfaz(idComponenteTemp, formListener.getContenedorPrincipal(), true);
                                        }
                                    }
                                    //endregion
                                }
                            }
                            //endregion
                        }
                        //endregion
                        //endregion

                        //region Añadido nuevo componente
                        final LinearLayout linearContenedor = new LinearLayout(context);
                        // The tag C+1000 lets the next selection find this layout with
                        // findViewWithTag and remove its ScrollView parent.
                        linearContenedor.setTag(idContenedorRemplazar + "");
                        linearContenedor.setOrientation(LinearLayout.VERTICAL);
                        linearContenedor.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

                        //region Determino a que posición se ha de añadir
                        final View vistaBale = Utils.getViewFromIdComponenteInterfaz(idComponenteTipo, formListener.getContenedorPrincipal());
                        // Position of the group dropdown in the main container; if it is not found
                        // indexOfChild returns -1 and the block is inserted at index 0.
                        int indicePinturaEnLinearContenedor = formListener.getContenedorPrincipal().indexOfChild(vistaBale);

                        //region scroll
                        final ScrollView scrollViewGlobal = new ScrollView(context);
                        scrollViewGlobal.addView(linearContenedor);
                        final View linearAnterior = formListener.getContenedorPrincipal() != null ? formListener.getContenedorPrincipal().findViewWithTag(idContenedorRemplazar + "") : null;
                        // The previous block sits right after the group view, so removing it does
                        // not shift the index computed above; without this step each selection
                        // would stack another ScrollView.
                        if (linearAnterior != null && linearAnterior.getParent() instanceof View)
                            formListener.getContenedorPrincipal().removeView((View) linearAnterior.getParent());
                        // Inserting at index+1 places the new block directly below the group
                        // dropdown, for example at 5 when the dropdown is child 4.
                        formListener.getContenedorPrincipal().addView(scrollViewGlobal, indicePinturaEnLinearContenedor + 1);
                        //endregion
                        //endregion

                        //Pinto el nuevo ámbito seleccionado
                        final LinkedList<GcoamaT.GcoamaSimplified> gcoamaRowItem = Database.getGCOAMARowItem(seleccionActual.getObjetoAsociadoString(), GcoamaT.f.pos_ama.name() + " ASC", context);
                        // Collects only the rows created in this call so ManagerPintar draws just
                        // them into the new layout, not the whole form.
                        final LinkedList<ElementoPintarInterfaz> elementoPintarInterfaces = new LinkedList<>();
                        if (gcoamaRowItem != null) {
                            // Rows are numbered in pos_ama order; row i gets ids 800+i and 900+i,
                            // so the 3rd ámbito gets 802 and 902 above the screen code.
                            for (int i = 0; i < gcoamaRowItem.size(); i++) {
                                final GcoamaT.GcoamaSimplified gcoama = gcoamaRowItem.get(i);
                                final int idComponenteTemp = idAsociadoPantallaForm + idComponenteBale + i;
                                final int idComponenteTempDataBale = idAsociadoPantallaForm + idComponenteDetalle + i;
                                // A failure on one ámbito is printed and skipped, so the remaining
                                // rows are still built; for i of 100 or more
                                // getComponenteInterfazEspecial returns null and that row ends up
                                // here.
                                try {
                                    //region Elemento contenedor supremo, división de ambito y detalle ambito
                                    {
                                        //Creo la entidad
                                        final ElementoPintarInterfaz elementoPintarInterfazPadre = new ElementoPintarInterfaz();
                                        {
                                            elementoPintarInterfazPadre.setExpandirElementoAncho(true);
                                            elementoPintarInterfazPadre.initWithElementosHorizontales(new LinkedList<ElementoPintarInterfaz>());
                                        }
                                        //region ElementoPintarInterfaz con el desplegale del ambito
                                        {
                                            final ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
                                            elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                                            elementoPintarInterfaz.setExpandirElementoAncho(true);
                                            // Weights 0.38 and 0.62 split the row width between
                                            // the ámbito label and its detail picker.
                                            elementoPintarInterfaz.setNumeroExpansion(0.38f);
                                            elementoPintarInterfazPadre.getElementosHorizontales().add(elementoPintarInterfaz);
                                            final ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                                            componenteInterfaz.setIdComponente(idComponenteTemp);
                                            componenteInterfaz.setTipo(2);
                                            componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
                                            // The ámbito's own key is stored as this component's
                                            // extra data, and the list holds only that single row,
                                            // so it acts as a fixed label.
                                            componenteInterfaz.setDatosExtrasCtes(gcoama.toRowItem().getObjetoAsociadoString() + "");
                                            componenteInterfaz.setMostrarTextoEnIcono(false);
                                            final LinkedList<RowItem> rowItems = new LinkedList<>();
                                            rowItems.add(gcoama.toRowItem());
                                            componenteInterfaz.setElementos(rowItems);
                                            componenteInterfaz.setVisibleTitulo(true);
                                            componenteInterfaz.setTitulo(context.getString(R.string.android_ambito));
                                            componenteInterfaz.setObligatorio(false);
                                            componenteInterfaz.setIconoObjetoAsociado(false);
                                            componenteInterfaz.setExpandirElementoAlto(true);
                                            componenteInterfaz.setNumeroExpansion(0.f);
                                            componenteInterfaz.setExpandirElementoAncho(false);
                                            componenteInterfaz.setEditable(false);
                                            componenteInterfaz.setAlineacion(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                                            elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);

                                        }
                                        //endregion

                                        //region ElementoPintarInterfaz con el desplegable de los datos del ambito seleccionado
                                        {
                                            final ElementoPintarInterfaz elementoPintarInterfaz = new ElementoPintarInterfaz();
                                            elementoPintarInterfaz.initWithComponentes(new LinkedList<ComponenteInterfaz>());
                                            elementoPintarInterfaz.setExpandirElementoAncho(true);
                                            elementoPintarInterfaz.setNumeroExpansion(0.62f);
                                            elementoPintarInterfazPadre.getElementosHorizontales().add(elementoPintarInterfaz);

                                            // Built by getComponenteInterfazEspecial, which
                                            // accepts ids 900 to 999 above the screen code and
                                            // returns a type 20 component.
                                            final ComponenteInterfaz componenteInterfaz = getComponenteInterfazEspecial(idComponenteTempDataBale);
                                            final String orderDetalleAmbito = GcodeaT.GcodeaColumns.pos_dea.name();
                                            // Details are filtered by both the selected group's
                                            // key and this ámbito's key and sorted by pos_dea
                                            // ascending.
                                            final LinkedList<RowItem> rowItemsDetalles = Database.getGCODEARowItem(seleccionActual.getObjetoAsociadoString(), gcoama.toRowItem().getObjetoAsociadoString(), orderDetalleAmbito + " ASC", context);
                                            componenteInterfaz.setElementos(rowItemsDetalles);
                                            componenteInterfaz.setTitulo("Detalle " + gcoama.den_ama);

                                            // region obtener valor guardado o por defecto
                                            final ComponenteInterfaz componenteInterfazGuardado = Utils.getComponenteRespuestas(componenteInterfaz.getIdComponente(), formListener.getRespuestas());
                                            // Answers are keyed by component object, so a saved
                                            // answer under an older component with the same id is
                                            // moved to this new instance; remove comes before put
                                            // so only one entry per id stays.
                                            if (componenteInterfazGuardado != null) {
                                                final Object objetoRespuesta = formListener.getRespuestas().get(componenteInterfazGuardado);
                                                formListener.getRespuestas().remove(componenteInterfazGuardado);
                                                formListener.getRespuestas().put(componenteInterfaz, objetoRespuesta);
                                                componenteInterfaz.setValorDefecto(Utils.getGsonBugCorregido().toJson(formListener.getRespuestas().get(componenteInterfaz)));
                                            }
                                            //endregion
                                            componenteInterfaz.setSeleccionMultiple(gcoama.mul_ama);
                                            // The multiple-selection setting comes from the ámbito
                                            // row itself, so each detail picker can differ.
                                            elementoPintarInterfaz.getComponentesInterfaz().add(componenteInterfaz);


                                        }
                                        //endregion

                                        formListener.getConfiguracion().getElementosPintarInterfaz().add(elementoPintarInterfazPadre);
                                        // The parent was also appended to the form configuration
                                        // just before, so later deletions by id find it; this
                                        // local list is what gets painted below.
                                        elementoPintarInterfaces.add(elementoPintarInterfazPadre);

                                    }
                                    //endregion
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        //region Pintar ahora que están todos añadidos
                        final PantallaForm pantallaForm = formListener.getConfiguracion();
                        // Paints the new rows into the tagged layout, which is already attached to
                        // the screen inside its ScrollView.
                        ManagerPintar.pintaElementosPintarInterfaz(elementoPintarInterfaces, linearContenedor, null, context, pantallaForm.getIdAsociado(), mInflater, formListener, listenerStartActivityForResult, null);
                        //endregion
                        //endregion
                    }
                }

                // Unlike onSelected, this removes the rows without building anything new, and only
                // for a non-null deselected group whose first row is on screen.
                @Override
                public void onUnselected(final RowItem seleccionActual, boolean onResult, boolean multySelect) {
                    // Desplazamientos de los componentes de ámbito y de detalle de ámbito
                    final int idComponenteBale = 800;
                    final int idComponenteDetalle = 900;

                    //region ¿Esta pintado algún componente?
                    boolean xComponentesYaFuerocargados = false;
                    {
                        // Same presence test as in onSelected: the view for ámbito row 0 decides
                        // whether there is anything to remove.
                        if (Utils.getViewFromIdComponenteInterfaz(idAsociadoPantallaForm + idComponenteBale + 0, formListener.getContenedorPrincipal()) != null) {
                            xComponentesYaFuerocargados = true;
                        }
                    }
                    //endregion


                    //region Antiguos elementos a borrar
                    if (formListener.hePintadoComponentes() && seleccionActual != null) {
                        if (xComponentesYaFuerocargados) {
                            // The deselected group's ámbitos are reloaded only to know how many
                            // rows to remove.
                            final LinkedList<GcoamaT.GcoamaSimplified> gcoamaRowItem = Database.getGCOAMARowItem(seleccionActual.getObjetoAsociadoString(), GcoamaT.f.ama_ama.name() + " ASC", context);
                            if (gcoamaRowItem != null) {
                                for (int i = 0; i < gcoamaRowItem.size(); i++) {
                                    final int idComponenteTempAmbito = idAsociadoPantallaForm + idComponenteBale + i;
                                    final int idComponenteTempDataBale = idAsociadoPantallaForm + idComponenteDetalle + i;
                                    // Clears the stored answer of each detail picker, keeping the
                                    // key in the map with a null value.
                                    final ComponenteInterfaz componenteInterfaz = Utils.getComponenteInterfazFromIdComponente(idComponenteTempDataBale, formListener.getContenedorPrincipal());
                                    if(componenteInterfaz != null) {
                                        formListener.getRespuestas().put(componenteInterfaz, null);
                                    }

                                    // The configuration entry is deleted only when removing the
                                    // view succeeded, so the form model and the screen are changed
                                    // together.
                                    if (gcoamaRowItem.size() > 0 && Utils.deleteIdComponenteInterfaz(idComponenteTempAmbito, formListener.getContenedorPrincipal(), true)) {
                                        formListener.getConfiguracion().deleteElementoPintarInterfazInterfaz(idComponenteTempAmbito, true);
                                    }
                                }
                            }
                        }
                    }
                    //endregion
                }

                // Supplies no preselected items; this always returns null.
                @Override
                public LinkedList<RowItem> getSelecteds() {
                    return null;
                }
            };
        }

        //endregion
        return selecterListenerRowItem;
    }

    /**
     * Answers for the detail-picker range only, 900 to 999 above the screen code inclusive, for
     * example 1900 to 1999 for a code of 1000; any other id gives null.
     */
    @Override
    public ComponenteInterfaz getComponenteInterfazEspecial(final Integer idComponente){
        ComponenteInterfaz componenteInterfaz = null;

        final Integer codigoPantalla = getCodigoPantalla();
        if (idComponente >= (codigoPantalla + 900 + 0) && idComponente <= (codigoPantalla + 900 + 99)) {
            componenteInterfaz = new ComponenteInterfaz();
            componenteInterfaz.setIdComponente(idComponente);
            // Type 20 with no elements or title yet; the caller in onSelected sets both after
            // creating it.
            componenteInterfaz.setTipo(20);
            componenteInterfaz.setVisibleTitulo(true);
            componenteInterfaz.setTextoObjetoAsociadoAbajo(false);
            componenteInterfaz.setObligatorio(false);
        }

        return componenteInterfaz;
    }

    /**
     * The three GCOAU tables are always uploaded, each built from DatosExtras with a 0 argument;
     * SGIEIN is added only under the same "1" flag that shows the incident fields.
     */
    @Override
    public List<TablaEditor> getListTablesSyncSubirDatos(final String DatosExtras) {
        final ArrayList<TablaEditor> tablaEditors = new ArrayList<>();
        tablaEditors.add(new TablaEditor(GcooauT.Companion.getInstance(DatosExtras), 0));
        tablaEditors.add(new TablaEditor(GcoaubT.Companion.getInstance(DatosExtras), 0));
        tablaEditors.add(new TablaEditor(GcoaudT.Companion.getInstance(DatosExtras), 0));

        boolean exportarIncidencia = false;
        if("1".equals(Database.getDFDVAR(ConstantesDfdvar.APPV2_GES_CONT_INC, MyApp.getContext()))){
            exportarIncidencia = true;
        }

        if(exportarIncidencia) {
            tablaEditors.add(new TablaEditor(SgieinT.Companion.getInstance(DatosExtras), 0));
        }
        return tablaEditors;
    }

    /**
     * Saving delegates to Database.insertGCOAUBContenedor with the form, answers, activity and
     * imei; datosExtras is not passed on, and the boolean result is returned unchanged.
     */
    @Override
    public boolean insertarPrivado(PantallaForm pantallaForm, HashMap<ComponenteInterfaz, Object> respuestas, Activity activity, String imei, String datosExtras) {
        return Database.insertGCOAUBContenedor(pantallaForm, respuestas, activity, imei);
    }

    /**
     * The screen icon is looked up in the icon cache by a fixed code; DatosExtras does not affect
     * it.
     */
    @Override
    public String getIconoNombre(Context context, String DatosExtras) {
        return Database.nombreIconoCache(20181, context);
    }
}
