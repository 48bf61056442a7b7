/*
 * Loads the containers (Gcocev) for a user and area, groups them by type, and leads the user
 * through one alert dialog: confirm the count, read tags type by type, review, then save. Each
 * read tag arrives through tagLeido and is stored under the selected type in tipoContTag.
 * calculaEtiquetaNuevaContenedor then turns those lists into a new tag per container in
 * contenedorEtiquetaNueva, which the painting, counting and saving code all read. Optional wash
 * marks are kept per type and tag in tagsMarcadosParaLavar. Saving writes every container's new
 * tag locally on a worker thread, reports the result on the UI thread and then syncs to the
 * server.
 */
package es.elvano.mediambiante.generica.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admincliente.biblsinterface.Utils.RowItem;
import com.example.admincliente.biblsinterface.tables.GcocevT.Gcocev;

import es.elvano.mediambiante.generica.ActivityPadre;
import es.elvano.mediambiante.generica.Adapter.ImagenTituloSubtituloAdapter;
import es.elvano.mediambiante.generica.ClasesModel.MiIconoFoto;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioGCEModificaTagContenedor;
import es.elvano.mediambiante.generica.ClasesModel.RowItemValidado;
import es.elvano.mediambiante.generica.ComponentView.TypeFoto;
import es.elvano.mediambiante.generica.Controller.Controller;
import es.elvano.mediambiante.generica.CustomView.ExpandableHeightGridView;
import es.elvano.mediambiante.generica.Db.Database;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionParametroIncorrecto;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class DialogVerificarContUsu{

    /**
     * Host activity, used as the context for every dialog, inflation, preference read and database
     * lookup, and to post work back to the UI thread.
     */
    ActivityPadre activity;

    /**
     * Containers loaded once in the constructor for the given user and area. They feed
     * contenedoresPorTipo and the total that getNumContenedores returns.
     */
    LinkedList<Gcocev> contenedoresUsu = null;
    LayoutInflater mInflater = null;
    /**
     * Main dialog. It stays null when the constructor stops at the missing tag preference.
     */
    AlertDialog dialog = null;
    LinearLayout layoutGeneral = null;
    LinearLayout lTitulo = null;
    LinearLayout lPaso1LeeTag = null;
    LinearLayout lSeleccionaYLeeTag = null;
    /**
     * Row that asks whether the shown number of containers is right. While it is visible, the
     * first tag read switches the dialog to reading mode (see tagLeido).
     */
    LinearLayout lCorrectoNumCont = null;
    Button bSiCorrecto = null;
    Button bNoCorrecto = null;
    /**
     * Parent of one row view per container type. Each row carries its type string as its view tag,
     * and Utils.getViewByTag uses that tag to find the row again elsewhere.
     */
    LinearLayout lContenedor = null;
    LinearLayout noElementos = null;
    /**
     * Banner that calculaEtiquetaNuevaContenedor shows once every container has a new tag.
     */
    LinearLayout tTodosContVerificados = null;
    LinearLayout lBotonesContenedoresSinTag = null;
    LinearLayout lContenedoresSinTag = null;
    LinearLayout lPaso2Resumen = null;
    LinearLayout lContenedorResumen = null;
    LinearLayout lContenedorFoto = null;
    LinearLayout lnoElementosResumen = null;
    Button bIrResumen;
    Button bFinalizar;
    Button bAtras;
    TextView txtViewFoto;

    /**
     * Last "tag of another type" confirmation. It is kept so that a new read can dismiss one still
     * open, which leaves at most one on screen.
     */
    AlertDialog tagAlertDialog = null;

    /**
     * Type whose row is highlighted and which receives read tags; null when nothing is selected.
     */
    String tipoContenedorSeleccionado = null;
    /**
     * Tags read so far per container type, in reading order and with no duplicates within a type.
     * The order matters because calculaEtiquetaNuevaContenedor hands out leftover tags front to
     * back.
     */
    HashMap<String, LinkedList<String>> tipoContTag = new HashMap<>();
    /**
     * Containers grouped by type. Its iteration order decides the row order, the first type and
     * the next type.
     */
    HashMap<String, LinkedList<Gcocev>> contenedoresPorTipo = null;
    /**
     * Wash-all checkbox of each painted type row. It is replaced on every repaint, so it points at
     * the current view.
     */
    HashMap<String, CheckBox> checkBoxLavarTodosPorTipo = new HashMap<>();
    /**
     * New tag per container, rebuilt from scratch by calculaEtiquetaNuevaContenedor. A missing or
     * empty value means that container has no new tag.
     */
    HashMap<Gcocev, String> contenedorEtiquetaNueva = null;
    /**
     * Tags marked for washing, per type. The entries are new tags, not containers, so a mark stays
     * with the tag string when assignments are recomputed.
     */
    HashMap<String, LinkedList<String>> tagsMarcadosParaLavar = new HashMap<>();

    /**
     * Name of the photo last reported by the photo component.
     */
    String fotoUbicacion = null;

    private AppContext appContext;

    /**
     * Loads the containers, then builds the main dialog only when the tag-reading preference holds
     * something other than empty or "0"; otherwise it only shows a message and creates no dialog.
     * appContext is assigned after the dialog is built. The first paint passes false, so the
     * short-circuit in pintaContenedoresPorTipo never reads appContext before it is set.
     */
    public DialogVerificarContUsu(ActivityPadre activity, String usuario, String area) {
        this.activity = activity;

        contenedoresUsu = Database.getGcocevUsu(usuario, area, activity);

        mInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String tag = AppPreferenceManager.getValueStringGeneric(this.activity, "42_selecciona_leyendo_tag", null);
        if(TextUtils.isEmpty(tag) || tag.equalsIgnoreCase("0")) {
            Utils.mostrarMensaje(activity,"Necesario rellenar preferencia TAG","Es necesario que vuelva a la pantalla anterior, y dentro de preferencias rellene la preferencia 'TAG' indicando el metodo de lectura del TAG");
        }else{
            mostrarDialogListadoRetirarContUsu();
        }

        // Assigned only after the dialog is up, so any code reached during construction must not
        // depend on it.
        appContext = MyApp.getAppContext();
    }

    /**
     * Builds one view that holds both steps and wires all buttons. The initial state shows the
     * count question: the reading prompt and summary button are hidden and the type rows do not
     * respond. Any exception is only printed, which leaves no dialog on screen.
     */
    public void mostrarDialogListadoRetirarContUsu() {
        try {
            final ActivityPadre context = activity;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_verificar_cont_ubi_leer_todos_tag, null);

            ImageView icon = (ImageView) view.findViewById(R.id.icon);

            layoutGeneral = (LinearLayout) view.findViewById(R.id.layoutGeneral);

            lTitulo = (LinearLayout) view.findViewById(R.id.lTitulo);

            lPaso1LeeTag = (LinearLayout) view.findViewById(R.id.lPaso1LeeTag);

            lSeleccionaYLeeTag = (LinearLayout) view.findViewById(R.id.lSeleccionaYLeeTag);
            // Starts hidden; habilitarLecturaTag shows it once the user confirms the count.
            lSeleccionaYLeeTag.setVisibility(View.GONE);


            lCorrectoNumCont = (LinearLayout) view.findViewById(R.id.lCorrectoNumCont);
            bNoCorrecto = (Button) view.findViewById(R.id.bNoCorrecto);
            // Wrong count: closes the main dialog and shows the informational dialog instead, so
            // no reading happens in this session.
            bNoCorrecto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mostrarDialogNumContDistinto();
                }
            });

            bSiCorrecto = (Button) view.findViewById(R.id.bSiCorrecto);
            // Right count: switches to reading mode.
            bSiCorrecto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    habilitarLecturaTag();
                }
            });

            noElementos = (LinearLayout) view.findViewById(R.id.lNoElementos);
            lContenedor = (LinearLayout) view.findViewById(R.id.lContenedor);
            tTodosContVerificados = (LinearLayout) view.findViewById(R.id.tTodosContVerificados);

            bIrResumen = (Button) view.findViewById(R.id.bIrResumen);
            // Goes to the summary only when every container has a new tag. Otherwise it shows the
            // warning first, from which the user can read more tags or accept anyway.
            bIrResumen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(hayContenedoresSinTag()) {
                        mostrarHayContenedoresSinTag();
                    }else{
                        mostrarPaso2Resumen();
                    }
                }
            });
            // Shown only in reading mode.
            bIrResumen.setVisibility(View.GONE);

            lBotonesContenedoresSinTag = (LinearLayout) view.findViewById(R.id.lBotonesContenedoresSinTag);
            lContenedoresSinTag = (LinearLayout) view.findViewById(R.id.lContenedoresSinTag);
            lBotonesContenedoresSinTag.setVisibility(View.GONE);
            lContenedoresSinTag.setVisibility(View.GONE);
            Button bContSinTagPonerTag = (Button) view.findViewById(R.id.bContSinTagPonerTag);
            // Goes back from the warning into reading mode.
            bContSinTagPonerTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ocultarHayContenedoresSinTag();
                    habilitarLecturaTag();
                }
            });
            Button bContSinTagAceptar = (Button) view.findViewById(R.id.bContSinTagAceptar);
            // Accepts the missing tags and goes to the summary.
            bContSinTagAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarPaso2Resumen();
                }
            });

            lPaso2Resumen = (LinearLayout) view.findViewById(R.id.lPaso2Resumen);
            lnoElementosResumen = (LinearLayout) view.findViewById(R.id.lNoElementosResumen);
            lContenedorResumen = (LinearLayout) view.findViewById(R.id.lContenedorResumen);
            lContenedorFoto = (LinearLayout) view.findViewById(R.id.lContenedorFoto);
            bFinalizar = (Button) view.findViewById(R.id.bFinalizar);
            // Starts saving, with an extra confirmation when every tag would be cleared.
            bFinalizar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionVerificarContUsu();
                }
            });
            bAtras = (Button) view.findViewById(R.id.bAtras);
            // Returns from the summary to step one in reading mode. Hiding the warning also
            // removes any pending highlight.
            bAtras.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarPaso1LeerTag();
                    ocultarHayContenedoresSinTag();
                    habilitarLecturaTag();
                }
            });

            txtViewFoto = (TextView) view.findViewById(R.id.txtViewFoto);
            txtViewFoto.setVisibility(View.GONE);

            // Grouping must come first because painting iterates contenedoresPorTipo. Passing
            // false keeps the wash checkboxes hidden and avoids reading appContext, which the
            // constructor has not yet set at this point.
            rellenaVarContenedoresPorTipo();
            pintaContenedoresPorTipo(false);

            // Runs after painting because it finds the row views inside lContenedor. The rows stay
            // inert until the count is confirmed.
            setTiposContenedoresClicables(false);

            TextView titulo = (TextView) view.findViewById(R.id.titulo);
            titulo.setText("Verificar contenedores ubi.");
            icon.setVisibility(View.GONE);

            builder.setView(view);

            // Cancelling only hides the keyboard; the state held in this object is kept.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ocultarTeclado(context);
                }
            });

            dialog = builder.create();

            dialog.show();

            // Step one is shown after the dialog is visible.
            mostrarPaso1LeerTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts all grouped containers and those with a non-empty new tag, and returns true when the
     * second count is smaller. Example: 3 containers with 2 tagged gives 2 < 3, so true. With no
     * assignments yet, every container counts as untagged. With no containers the result is false.
     */
    public boolean hayContenedoresSinTag(){
        int numContTag = 0;
        int numCont = 0;
        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
            if(entry.getValue()!=null)
            for (Gcocev contenedor : entry.getValue()) {
                numCont++;

                if(contenedorEtiquetaNueva!=null){
                    if(!TextUtils.isEmpty(contenedorEtiquetaNueva.get(contenedor))){
                        numContTag++;
                    }
                }
            }
        }
        return numContTag<numCont; //hay contenedores sin tag
    }

    /**
     * Warning state: reading is turned off and the outer layout and title take the warning colour
     * with 10 dp padding. Rows whose containers lack a new tag are flagged as pending.
     */
    public void mostrarHayContenedoresSinTag(){
        desabilitarLecturaTag();
        lBotonesContenedoresSinTag.setVisibility(View.VISIBLE);
        lContenedoresSinTag.setVisibility(View.VISIBLE);
        layoutGeneral.setBackgroundColor( Color.parseColor("#C7292F") );
        int padding = Utils.convertDpToPixel(activity, 10);
        layoutGeneral.setPadding(padding, padding, padding, padding);
        lTitulo.setBackgroundColor( Color.parseColor("#C7292F") );
        lSeleccionaYLeeTag.setVisibility( View.GONE );
        bIrResumen.setVisibility(View.GONE);
        resaltarContenedoresSinTag();
    }

    /**
     * Rebuilds the rows of every painted type grid from the current state. When resaltar is true,
     * containers without a new tag are flagged as pending. Types with no painted row, or whose
     * grid uses another adapter, are skipped.
     */
    public void resaltarContenedoresSinTag(boolean resaltar){
        if(lContenedor!=null) {
            if(contenedoresPorTipo!=null)
            for (Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet()) {
                String tipoCont = entry.getKey();
                if(tipoCont!=null) {
                    View viewButtonTipoCont = Utils.getViewByTag(lContenedor, tipoCont);
                    if (viewButtonTipoCont != null) {
                        ExpandableHeightGridView gridView = (ExpandableHeightGridView) viewButtonTipoCont.findViewById(R.id.gridView1);
                        if(gridView.getAdapter()!=null && gridView.getAdapter() instanceof ImagenTituloSubtituloAdapter) {
                            ImagenTituloSubtituloAdapter adapter = (ImagenTituloSubtituloAdapter) gridView.getAdapter();
                            LinkedList<RowItemValidado> rows = getElementosFromAdapter(tipoCont, resaltar);//resaltar: marcamos que queremos resaltar los elementos sin tag nuevo
                            adapter.setNuevosElementos(rows);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    public void resaltarContenedoresSinTag(){
        resaltarContenedoresSinTag(true);
    }

    public void desresaltarContenedoresSinTag(){
        resaltarContenedoresSinTag(false);
    }

    /**
     * Undoes the look set by mostrarHayContenedoresSinTag: no padding, plain background, the title
     * back to the footer colour and pending flags cleared.
     */
    public void ocultarHayContenedoresSinTag(){
        lBotonesContenedoresSinTag.setVisibility(View.GONE);
        lContenedoresSinTag.setVisibility(View.GONE);
        layoutGeneral.setBackgroundColor( Color.parseColor("#FFFFFF") );
        layoutGeneral.setPadding(0,0,0,0);
        desresaltarContenedoresSinTag();
        lTitulo.setBackgroundResource(R.color.color_footer);
    }

    /**
     * Enters reading mode. It repaints with wash checkboxes allowed, hides the count question,
     * shows the read prompt and summary button, makes rows selectable and selects the first type
     * still missing tags. Repainting comes first because the later steps look up the newly created
     * row views.
     */
    public void habilitarLecturaTag(){
        pintaContenedoresPorTipo(true);
        lCorrectoNumCont.setVisibility(View.GONE);
        lSeleccionaYLeeTag.setVisibility(View.VISIBLE);
        bIrResumen.setVisibility(View.VISIBLE);
        setTiposContenedoresClicables(true);
        String firstType = getPrimerTipoSinTag();
        if(firstType!=null) {
            seleccionarSoloEsteElemento(firstType);
        }
    }

    /**
     * Mirror of habilitarLecturaTag. Passing null to seleccionarSoloEsteElemento clears the
     * selection of the painted rows, so tagLeido has no type to add reads to.
     */
    public void desabilitarLecturaTag(){
        pintaContenedoresPorTipo(false);
        lSeleccionaYLeeTag.setVisibility(View.GONE);
        bIrResumen.setVisibility(View.GONE);
        setTiposContenedoresClicables(false);
        seleccionarSoloEsteElemento(null);
    }

    /**
     * Returns the first key in the map's iteration order, or null when there are no types.
     */
    public String getPrimerTipo(){
        if(contenedoresPorTipo!=null) {
            if (contenedoresPorTipo.size() > 0) {
                Map.Entry<String, LinkedList<Gcocev>> entry = contenedoresPorTipo.entrySet().iterator().next();
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Scans every type and keeps the first whose count of containers without a new tag is above
     * zero. If every container is tagged, it falls back to the first type so that something is
     * still selected. contenedoresPorTipo must not be null.
     */
    public String getPrimerTipoSinTag(){
        String firstType = null;
        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
            int numNuevoTagNull = getNumTagNuevosNulos(entry.getKey());
            if(numNuevoTagNull>0 && firstType == null){
                firstType = entry.getKey();
            }
        }
        if(firstType==null){
            firstType = getPrimerTipo();
        }
        return firstType;
    }



    /**
     * Replaces the grouping, built from contenedoresUsu and keyed by tco_cev. A container equal to
     * one already in its list is added only once. contenedoresUsu must not be null.
     */
    public void rellenaVarContenedoresPorTipo(){
        contenedoresPorTipo = new HashMap<>();
        for (Gcocev contenedor : contenedoresUsu) {
            String tipoContenedor = contenedor.tco_cev;

            if (contenedoresPorTipo.get(tipoContenedor) == null) {
                contenedoresPorTipo.put(tipoContenedor, new LinkedList<Gcocev>());
            }
            LinkedList<Gcocev> contenedoresPorTipoList = contenedoresPorTipo.get(tipoContenedor);
            if (!contenedoresPorTipoList.contains(contenedor)) {
                contenedoresPorTipoList.add(contenedor);
            }
        }
    }

    /**
     * Refreshes one type's grid after its wash marks change, always flagging containers without a
     * new tag as pending.
     */
    public void actualizaVistaCheckboxContenedoresLavar(String tipoContenedor){
        if(lContenedor!=null){
            View viewButtonTipoCont = Utils.getViewByTag(lContenedor, tipoContenedor);
            if(viewButtonTipoCont!=null) {
                ExpandableHeightGridView gridView = (ExpandableHeightGridView) viewButtonTipoCont.findViewById(R.id.gridView1);
                if(gridView.getAdapter() instanceof ImagenTituloSubtituloAdapter) {
                    ImagenTituloSubtituloAdapter adapter = (ImagenTituloSubtituloAdapter) gridView.getAdapter();
                    LinkedList<RowItemValidado> rows = getElementosFromAdapter(tipoContenedor, true);//true: marcamos que queremos resaltar los elementos sin tag nuevo
                    adapter.setNuevosElementos(rows);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears and rebuilds every type row, so per-row state lives in the fields, not in the views.
     * Types with no containers, and types unknown to the database, get no row. With no rows, the
     * empty notice shows and the count question is hidden.
     */
    public void pintaContenedoresPorTipo(boolean permitirLavado){

        //Borrar Todo
        lContenedor.removeAllViews();

        int numTipoCont = 0;

        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ){

            String tipoCont = entry.getKey();
            LinkedList<Gcocev> listaCont = entry.getValue();
            int numCont = listaCont == null?0:listaCont.size();

            if(numCont>0){
                // The selected type keeps its highlight across repaints; the comparison ignores
                // case.
                boolean esElSeleccionado = tipoContenedorSeleccionado!=null && tipoContenedorSeleccionado.equalsIgnoreCase(tipoCont);

                // La preferencia solo se consulta si se permite el lavado
                boolean mostrarLavarTodos = permitirLavado && AppPreferenceManager.getValueStringGeneric(activity, appContext.area() + "_lava_al_verificar_cont", "0").equalsIgnoreCase("1");
                //Vista N etiquetas
                View viewNEtiquetas = getViewTipoContenedorEtiquetas(tipoCont, numCont, esElSeleccionado, mostrarLavarTodos);
                // A null view means the type has no database row, and such types are not counted.
                if(viewNEtiquetas!=null) {
                    numTipoCont++;
                    lContenedor.addView(viewNEtiquetas);
                }
            }
        }

        //noElementos
        if(numTipoCont>0){
            noElementos.setVisibility(View.GONE);
        }else{
            noElementos.setVisibility(View.VISIBLE);
            lCorrectoNumCont.setVisibility(View.GONE);
        }
    }

    /**
     * Informational dialog shown after the user says the count is wrong; OK hides the keyboard and
     * closes it. dialogNum is assigned before the button can be pressed, so the listener can reach
     * the dialog through the field.
     */
    public void mostrarDialogNumContDistinto(){
        try {
            final ActivityPadre context = activity;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_verificar_cont_ubi_esperando_num_distinto, null);
            builder.setView(layout);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ocultarTeclado(context);
                    dialogNum.dismiss();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ocultarTeclado(context);
                }
            });

            dialogNum = builder.create();
            dialogNum.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the wrong-count dialog so its OK button can close it.
     */
    AlertDialog dialogNum = null;

    /**
     * Counts containers across all types whose new tag is missing or empty. With no assignments
     * yet, this equals the number of grouped containers.
     */
    public int getNumTagNuevosNulos(){
        int numNuevoTagNull = 0;
        if(contenedoresPorTipo!=null)
            for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
                if(entry.getValue()!=null)
                    for (Gcocev contenedor : entry.getValue()) {
                        String nuevoTag = contenedorEtiquetaNueva!=null?contenedorEtiquetaNueva.get(contenedor):null;
                        if (nuevoTag == null || !(nuevoTag != null && nuevoTag.length()>0)){
                            numNuevoTagNull++;
                        }
                    }
            }
        return numNuevoTagNull;
    }

    /**
     * Same count for a single type; returns 0 for a null or unknown type.
     */
    public int getNumTagNuevosNulos(String tipoCont){
        int numNuevoTagNull = 0;
        if(contenedoresPorTipo!=null && tipoCont!=null && contenedoresPorTipo.get(tipoCont)!=null)
            for (Gcocev contenedor : contenedoresPorTipo.get(tipoCont)) {
                String nuevoTag = contenedorEtiquetaNueva!=null?contenedorEtiquetaNueva.get(contenedor):null;
                if (nuevoTag == null || !(nuevoTag != null && nuevoTag.length()>0)){
                    numNuevoTagNull++;
                }
            }
        return numNuevoTagNull;
    }

    /**
     * Counts the grouped containers that had a non-empty stored tag before this session.
     */
    public int getNumTagAntiguosConValor(){
        int numTagsCont = 0;
        if(contenedoresPorTipo!=null)
            for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
                if(entry.getValue()!=null)
                    for (Gcocev contenedor : entry.getValue()) {
                        String tagAntiguo = contenedor.tag_cev;
                        if (tagAntiguo != null && tagAntiguo.length() > 0) {
                            numTagsCont++;
                        }
                    }
            }
        return numTagsCont;

    }

    /**
     * Counts the loaded list, not the grouping; returns 0 when the list is null.
     */
    public int getNumContenedores(){
        int numTagsCont = 0;
        if(contenedoresUsu!=null){
            numTagsCont = contenedoresUsu.size();
        }
        return numTagsCont;

    }

    /**
     * When saving would leave every container without a new tag while at least one had a stored
     * tag, it asks for confirmation first. The negative button, labelled yes, continues; the
     * positive button, labelled cancel, only closes. Example: 4 containers, none read, 2 with
     * stored tags gives 4 == 4 and 2 > 0, so the question appears.
     */
    private void actionVerificarContUsu() {

        //Si va a eliminar todos los tags
        if(getNumTagNuevosNulos()==getNumContenedores() && getNumTagAntiguosConValor()>0){

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setCancelable(true);

            alertDialogBuilder.setMessage(R.string.android_seguro_eliminar_todos_tag)
                    .setCancelable(true)
                    .setNegativeButton(activity.getString(R.string.android_si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            actionVerificarContUsuOk();
                        }
                    })
                    .setPositiveButton(activity.getString(R.string.android_cancelar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

            final android.app.AlertDialog alert = alertDialogBuilder.create();

            alert.show();
        }else{

            actionVerificarContUsuOk();
        }

    }

    /**
     * Stops at the first type whose marked-tag list is non-empty. Returns false when the map is
     * null or all lists are empty.
     */
    private boolean hayAlgunContenedorMarcadoParaLavar(){
        boolean hay= false;

        if(tagsMarcadosParaLavar!=null){
            Iterator it = tagsMarcadosParaLavar.entrySet().iterator();
            while(!hay && it.hasNext()){
                Map.Entry e = (Map.Entry)it.next();
                if(e!=null){
                    LinkedList<String> listaTags = (LinkedList<String>)e.getValue();
                    if(listaTags!=null && listaTags.size()>0){
                        hay = true;
                    }
                }
            }
        }

        return hay;
    }

    /**
     * Shows a non-cancelable progress dialog and writes on a new thread. Each container's new tag,
     * null when it has none, is passed to Controller.insertTagGcocev together with its cev_cev. A
     * false result or an ExcepcionParametroIncorrecto sets the error flag, and the exception's
     * message is shown on the UI thread.
     */
    private void actionVerificarContUsuOk() {
        final ProgressDialog progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Guardando...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        final PantallaFormulario pantalla = new PantallaFormularioGCEModificaTagContenedor();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    final Context context = activity;

                    //Insertamos en local
                    if(contenedoresPorTipo!=null) {

                        String area = appContext.area();

                        boolean errorAlInsertar = false;

                        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
                            if(entry.getValue()!=null)
                                for (Gcocev contenedor : entry.getValue()) {
                                    String nuevoTag = contenedorEtiquetaNueva!=null?contenedorEtiquetaNueva.get(contenedor):null;
                                    Integer cev_cev = contenedor.cev_cev;
                                    try {
                                        boolean ok = Controller.insertTagGcocev(activity, area, cev_cev, nuevoTag);
                                        if(!ok){
                                            errorAlInsertar = true;
                                        }
                                    } catch (final ExcepcionParametroIncorrecto e) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utils.mostrarMensaje(context, context.getString(R.string.android_error), e.getMensaje());
                                            }
                                        });
                                        errorAlInsertar = true;
                                    }
                                }
                        }

                        // Copied to a final local so the UI runnable can capture it.
                        final boolean finalErrorAlInsertar = errorAlInsertar;

                        // Posts the result to the UI thread. The worker then goes on to the server
                        // sync without waiting, whether or not a local error occurred.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success, the progress dialog and the main dialog close. On
                                // failure, the main dialog stays open.
                                if (!finalErrorAlInsertar) {
                                    //ToastCorrecto
                                    Utils.mostrarToastTodoOK(activity);
                                    progressDialog.dismiss();
                                    ocultarTeclado(activity);
                                    dialog.dismiss();

                                } else {
                                    progressDialog.dismiss();
                                    Utils.mostrarMensaje(context, context.getString(R.string.android_error), "Error al insertar en local");
                                }
                            }
                        });
                        //Enviamos al server
                        pantalla.sincronizarMovilAServer();
                    }
                } catch (Exception e) {
                    // Any other failure closes the progress dialog and shows an error with an
                    // empty message.
                    e.printStackTrace();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            Utils.mostrarMensaje(activity, activity.getString(R.string.android_error),"");
                        }
                    });
                }
            }
        }).

        start();

    }

    /**
     * Sets enabled, focusable and clickable together on each painted type row; types without a row
     * are skipped.
     */
    public void setTiposContenedoresClicables(boolean clicables){
        if(contenedoresPorTipo!=null)
        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
            View viewButtonTipoCont = Utils.getViewByTag(lContenedor, entry.getKey());
            if (viewButtonTipoCont != null) {
                if (clicables) {
                    viewButtonTipoCont.setEnabled(true);
                    viewButtonTipoCont.setFocusable(true);
                    viewButtonTipoCont.setClickable(true);
                } else {
                    viewButtonTipoCont.setEnabled(false);
                    viewButtonTipoCont.setFocusable(false);
                    viewButtonTipoCont.setClickable(false);
                }
            }
        }
    }

    /**
     * Sets the type's wash-all checkbox to match whether every container of the type is marked.
     * Does nothing when the type has no registered checkbox.
     */
    public void actualizaCheckboxLavarTodos(String tipoContenedor){
        if(checkBoxLavarTodosPorTipo!=null){
            CheckBox checkBoxLavarTodos = checkBoxLavarTodosPorTipo.get(tipoContenedor);
            if(checkBoxLavarTodos!=null){
                if(estanTodosContenedoresMarcadosParaLavar(tipoContenedor)) {
                    checkBoxLavarTodos.setChecked(true);
                }else{
                    checkBoxLavarTodos.setChecked(false);
                }
            }
        }
    }

    /**
     * Builds the grid rows for one type. With a stored tag, the title is the stored tag and the
     * new tag appears as subtitle only when it differs ignoring case. Without a stored tag, the
     * title is the new tag, or "SIN TAG" when there is none. Example: stored "A1" and new "b2"
     * gives title "A1" and subtitle "b2"; stored "A1" and new "a1" gives an empty subtitle.
     */
    public LinkedList<RowItemValidado> getElementosFromAdapter(String tipoContenedor, boolean resaltarSinTagNuevo){
        LinkedList<RowItemValidado> lista = new LinkedList<>();
        if(!TextUtils.isEmpty(tipoContenedor) && contenedoresPorTipo!=null && contenedoresPorTipo.get(tipoContenedor)!=null){
            for (Gcocev contenedor : contenedoresPorTipo.get(tipoContenedor)) {
                String nuevoTag = contenedorEtiquetaNueva!=null && contenedorEtiquetaNueva.get(contenedor)!=null?contenedorEtiquetaNueva.get(contenedor):null;
                RowItem row = Database.getGCOTCORowItemByTco_tco(contenedor.tco_cev, activity);
                String tagAntiguo = contenedor.tag_cev;
                if(!TextUtils.isEmpty(tagAntiguo)){
                    if(!TextUtils.isEmpty(nuevoTag)) {
                        if (nuevoTag.equalsIgnoreCase(tagAntiguo)) {
                            row.setTitle(tagAntiguo);
                            row.setDesc("");
                        } else {
                            row.setTitle(tagAntiguo);
                            row.setDesc(nuevoTag);
                        }
                    }else{
                        row.setTitle(tagAntiguo);
                        row.setDesc("");
                    }
                }else{
                    if(!TextUtils.isEmpty(nuevoTag)){
                        row.setTitle(nuevoTag);
                        row.setDesc("");
                    }else {
                        row.setTitle("SIN TAG");
                        row.setDesc("");
                    }
                }

                // Each row carries whether it has a new tag, whether that tag is marked for
                // washing, a pairing of container and new tag for the checkbox callback, and the
                // pending flag.
                boolean tiene_tag_nuevo = !TextUtils.isEmpty(nuevoTag);
                boolean marcado_para_lavar = tagMarcadoParaLavar(nuevoTag, contenedor.tco_cev);
                boolean pendiente = false;
                if(resaltarSinTagNuevo && TextUtils.isEmpty(nuevoTag)){
                    pendiente = true;
                }
                lista.add(new RowItemValidado(row,
                        tiene_tag_nuevo,
                        marcado_para_lavar,
                        new GcoconTagNuevo(contenedor, nuevoTag),
                        pendiente));
            }
        }
        return lista;
    }

    /**
     * Inflates one type row, or returns null when the type has no database row. The view tag is
     * the type string, which is the key used by every later lookup.
     */
    public View getViewTipoContenedorEtiquetas(final String tipoContenedor, final int numCont, boolean esElSeleccionado, boolean mostrarLavarTodos){
        View v = null;

        RowItem row = Database.getGCOTCORowItemByTco_tco(tipoContenedor, activity);
        if(row!=null) {
            v = mInflater.inflate(R.layout.row_verificar_cont_ubi_tipo_cont, null);
            LinearLayout lContenedorTags = (LinearLayout) v.findViewById(R.id.layoutGeneral);
            v.setTag(tipoContenedor);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seleccionarSoloEsteElemento(tipoContenedor);
                }
            });

            CheckBox checkboxLavarTodos = (CheckBox) v.findViewById(R.id.checkboxLavarTodos);
            if(checkBoxLavarTodosPorTipo == null) {
                checkBoxLavarTodosPorTipo = new HashMap<>();
            }
            // Registered before any refresh so that actualizaCheckboxLavarTodos can find it.
            checkBoxLavarTodosPorTipo.put(tipoContenedor,checkboxLavarTodos);
            checkboxLavarTodos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBoxLavarTodos = (CheckBox) v;
                    // Checking wash-all is refused, and the box is unchecked again, unless every
                    // container of the type already has a new tag.
                    if(checkBoxLavarTodos.isChecked()){
                        if(todosContenedoresTienenTagNuevo(tipoContenedor)){
                            marcoTodosContenedoresParaLavar(tipoContenedor);
                            actualizaVistaCheckboxContenedoresLavar(tipoContenedor);
                        }else{
                            Utils.mostrarMensaje(activity,"","Para poder marcar lavar todos debes primero leer todos los TAG de los contenedores de este tipo");
                            checkBoxLavarTodos.setChecked(false);
                        }
                    }else{
                        desmarcoTodosContenedoresParaLavar(tipoContenedor);
                        actualizaVistaCheckboxContenedoresLavar(tipoContenedor);
                    }
                }
            });
            // When visible, the box is synced with the current marks, since the row was just
            // rebuilt.
            if(mostrarLavarTodos){
                checkboxLavarTodos.setVisibility(View.VISIBLE);
                actualizaCheckboxLavarTodos(tipoContenedor);
            }else{
                checkboxLavarTodos.setVisibility(View.GONE);
            }


            TextView tipoContText = (TextView) v.findViewById(R.id.tTipoContText);
            tipoContText.setText(row.getTitle());

            // Reassigning the same value keeps the field matching the highlighted row.
            if(esElSeleccionado){
                tipoContenedorSeleccionado = tipoContenedor;
                seleccionarElemento(lContenedorTags);
            }else{
                deseleccionarElemento(lContenedorTags);
            }

            //GRIDVIEW
            ExpandableHeightGridView gridView = (ExpandableHeightGridView) v.findViewById(R.id.gridView1);
            gridView.setExpanded(true);

            LinkedList<RowItemValidado> lista = getElementosFromAdapter(tipoContenedor, false);
            // The listener turns each container checkbox into a mark on that container's new tag.
            // For a container without a new tag, the box is unchecked again and a message is
            // shown.
            ImagenTituloSubtituloAdapter listAdapter = new ImagenTituloSubtituloAdapter(activity, lista, false, mostrarLavarTodos, false, new ImagenTituloSubtituloAdapter.ElementosListener() {
                @Override
                public void elementoPulsado(RowItemValidado elemento) {

                }

                @Override
                public void haCambiadoCheckbox(RowItemValidado elemento, boolean isChecked, CheckBox checkBox) {
                    Object o = elemento.getObjectAsociado();
                    if(o instanceof GcoconTagNuevo) {
                        GcoconTagNuevo gcono = (GcoconTagNuevo) o;
                        if (gcono != null) {
                            if (!TextUtils.isEmpty(gcono.getTagNuevo())) {
                                String tagNuevo = gcono.getTagNuevo();
                                if (isChecked) {
                                    marcaContenedorParaLavar(tagNuevo, tipoContenedor);
                                } else {
                                    desmarcaContenedorParaLavar(tagNuevo, tipoContenedor);
                                }
                            } else {
                                checkBox.setChecked(false);
                                Utils.mostrarMensaje(activity, "","Solo puede marcar para lavar los contenedores que ya hayas leido su TAG");
                            }
                        }
                    }
                }
            });
            gridView.setAdapter(listAdapter);
            gridView.setEnabled(false);
            gridView.setFocusable(false);
            gridView.setClickable(false);
        }

        return v;
    }

    /**
     * True only for a non-empty tag that appears in the non-null marked list of a non-empty type.
     */
    public boolean tagMarcadoParaLavar(String tag, String tipoContenedor){
        return !TextUtils.isEmpty(tag) && tagsMarcadosParaLavar!=null && !TextUtils.isEmpty(tipoContenedor) && tagsMarcadosParaLavar.get(tipoContenedor)!=null && tagsMarcadosParaLavar.get(tipoContenedor).contains(tag);
    }

    /**
     * True when the type has at least one container and each one has a non-empty new tag. Returns
     * false for an empty or unknown type.
     */
    public boolean todosContenedoresTienenTagNuevo(String tipoContenedor){
        if(!TextUtils.isEmpty(tipoContenedor) && contenedoresPorTipo!=null && contenedoresPorTipo.get(tipoContenedor)!=null){
            LinkedList<Gcocev> listaCont = contenedoresPorTipo.get(tipoContenedor);
            boolean hayContenedoresSinTag = false;
            if(listaCont!=null){
                for (Gcocev contenedor : listaCont) {
                    String tag = contenedor!=null && contenedorEtiquetaNueva!=null && !TextUtils.isEmpty(contenedorEtiquetaNueva.get(contenedor))?contenedorEtiquetaNueva.get(contenedor):null;
                    if(TextUtils.isEmpty(tag)){
                        hayContenedoresSinTag = true;
                    }
                }
                return listaCont.size()>0 && !hayContenedoresSinTag;
            }
        }
        return false;
    }

    public void marcoTodosContenedoresParaLavar(String tipoContenedor){
        marcoTodosContenedoresParaLavar(tipoContenedor, true);
    }

    public void desmarcoTodosContenedoresParaLavar(String tipoContenedor){
        marcoTodosContenedoresParaLavar(tipoContenedor, false);
    }

    /**
     * Marks or unmarks the new tag of each container of the type that has one; containers without
     * a new tag are left alone. Each step also refreshes the wash-all checkbox.
     */
    public void marcoTodosContenedoresParaLavar(String tipoContenedor, boolean checked){
        if(!TextUtils.isEmpty(tipoContenedor) && contenedoresPorTipo.get(tipoContenedor)!=null){
            LinkedList<Gcocev> listaCont = contenedoresPorTipo.get(tipoContenedor);
            if(listaCont!=null){
                for (Gcocev contenedor : listaCont) {
                    if( contenedor!=null && !TextUtils.isEmpty( contenedorEtiquetaNueva.get(contenedor) ) ) {
                        marcaContenedorParaLavar(contenedorEtiquetaNueva.get(contenedor), tipoContenedor, checked);
                    }
                }
            }
        }
    }

    /**
     * True only when the type is non-empty and every container has a new tag that is marked. A
     * single unread or unmarked container makes it false.
     */
    public boolean estanTodosContenedoresMarcadosParaLavar(String tipoContenedor){
        if(!TextUtils.isEmpty(tipoContenedor) && contenedoresPorTipo!=null && contenedoresPorTipo.get(tipoContenedor)!=null){
            LinkedList<Gcocev> listaCont = contenedoresPorTipo.get(tipoContenedor);
            boolean hayTagsSinMarcaEsteTipo = false;
            if(listaCont!=null){
                for (Gcocev contenedor : listaCont) {
                    String tag = contenedor!=null && contenedorEtiquetaNueva!=null && !TextUtils.isEmpty(contenedorEtiquetaNueva.get(contenedor))?contenedorEtiquetaNueva.get(contenedor):null;
                    if(TextUtils.isEmpty(tag) || !tagMarcadoParaLavar(tag, tipoContenedor)){
                        hayTagsSinMarcaEsteTipo = true;
                    }
                }
                return listaCont.size()>0 && !hayTagsSinMarcaEsteTipo;
            }
        }
        return false;
    }

    public void marcaContenedorParaLavar(String tag, String tipoContenedor){
        marcaContenedorParaLavar(tag, tipoContenedor, true);
    }

    public void desmarcaContenedorParaLavar(String tag, String tipoContenedor){
        marcaContenedorParaLavar(tag, tipoContenedor, false);
    }

    /**
     * Keeps each type's list free of duplicates by adding a tag only if it is absent and removing
     * it only if present. An empty tag or type changes nothing, but the wash-all checkbox is still
     * refreshed.
     */
    public void marcaContenedorParaLavar(String tag, String tipoContenedor, boolean checked){
        if(!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tipoContenedor)){

            if(tagsMarcadosParaLavar==null){
                tagsMarcadosParaLavar = new HashMap<>();
            }
            if(tagsMarcadosParaLavar.get(tipoContenedor)==null) {
                tagsMarcadosParaLavar.put(tipoContenedor, new LinkedList<String>());
            }

            if(checked) {
                if (!tagsMarcadosParaLavar.get(tipoContenedor).contains(tag)) {

                    tagsMarcadosParaLavar.get(tipoContenedor).add(tag);
                }
            }else{
                if (tagsMarcadosParaLavar.get(tipoContenedor).contains(tag)) {
                    tagsMarcadosParaLavar.get(tipoContenedor).remove(tag);
                }
            }
        }
        actualizaCheckboxLavarTodos(tipoContenedor);
    }

    /**
     * Inflates a removable chip for one read tag. The chip is tagged with the tag text so
     * removeTag can find it.
     */
    public View getViewTag(final String tipoContenedor, final String tag){
        View vTag = mInflater.inflate(R.layout.row_verificar_cont_ubi_tag, null);
        vTag.setTag(tag);

        TextView tTag = (TextView) vTag.findViewById(R.id.tTag);
        tTag.setText(tag);

        ImageView iEliminar = (ImageView) vTag.findViewById(R.id.iEliminar);
        iEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTag(tipoContenedor, tag);
            }
        });
        return vTag;
    }

    /**
     * True while the count question is on screen, meaning reading mode has not been entered yet.
     */
    public boolean isVistaPreguntaNumContCorrecto(){
        return lCorrectoNumCont!=null && lCorrectoNumCont.getVisibility()==View.VISIBLE;
    }

    /**
     * Entry point for each tag read; a read while the count question shows counts as confirming
     * the count. Reads are dropped when no type is selected or its row or tag area is missing, and
     * a tag already read for any type is not added again. A tag stored on a container of another
     * type asks for confirmation before tagLeidoOK; any other tag goes through directly.
     */
    public void tagLeido(final String tag){
        if(isVistaPreguntaNumContCorrecto()){
            habilitarLecturaTag();
        }
        if(lContenedor!=null){
            if(tipoContenedorSeleccionado!=null) {
                View contenedorSelecionado = Utils.getViewByTag(lContenedor, tipoContenedorSeleccionado);
                if(contenedorSelecionado!=null){
                    LinearLayout lTags = (LinearLayout) contenedorSelecionado.findViewById(R.id.lContenedorTags);
                    if(lTags!=null){

                        // Looks for the tag among the reads of every type, the selected one
                        // included.
                        final String etiquetaLeida = getTipoContenedorContainsTagLeidosAhora(tag);
                        if(etiquetaLeida!=null && etiquetaLeida.length()>0) {
                            //Obtenemos los datos del tipo de contenedor que ya contiene el tag leido
                            RowItem tipoContRow = Database.getGCOTCORowItemByTco_tco(etiquetaLeida, activity);

                        }else {
                            Gcocev contenedorAntiguo = getContenedorByTagAntiguo(tag);
                            // The stored-tag match ignores case, and only the first container with
                            // that stored tag is checked.
                            if (contenedorAntiguo!=null && !TextUtils.isEmpty(contenedorAntiguo.tco_cev) && !tipoContenedorSeleccionado.equalsIgnoreCase(contenedorAntiguo.tco_cev)) {
                                //Obtenemos los datos del tipo de contenedor a partir del tag
                                RowItem tipoContRow = Database.getGCOTCORowItemByTco_tco(contenedorAntiguo.tco_cev, activity);
                                String nombreTipo = "";
                                if (tipoContRow != null) {
                                    nombreTipo = ": \n'" + tipoContRow.getTitle() + "'";
                                }

                                // Closes a confirmation still open from an earlier read, so only
                                // the newest one is shown.
                                if(tagAlertDialog!=null && tagAlertDialog.isShowing()){
                                    tagAlertDialog.dismiss();
                                }

                                tagAlertDialog = new AlertDialog.Builder(activity)
                                        .setTitle("Tag de otro Tipo Contenedor")
                                        .setMessage("Este tag pertenece a otro tipo de contenedor" + nombreTipo + "\n¿Desea continuar?")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                tagLeidoOK(tag);
                                            }
                                        })
                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();

                            } else {
                                tagLeidoOK(tag);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the tag to the selected type unless that type already has as many read tags as
     * containers. Example: for a type with 3 containers and 3 tags read, a fourth read is not
     * stored and the selection moves on. Otherwise a new tag triggers recomputing the assignments
     * and repainting, and then the type may advance if this read filled it.
     */
    private void tagLeidoOK(String tag){
        if(tipoContTag==null){
            tipoContTag = new LinkedHashMap<>();
        }
        if(tipoContTag.get(tipoContenedorSeleccionado)==null) {
            tipoContTag.put(tipoContenedorSeleccionado, new LinkedList<String>());
        }

        if(tipoContTag.get(tipoContenedorSeleccionado).size()>=contenedoresPorTipo.get(tipoContenedorSeleccionado).size()){
            //Acabar y pasar al sig
            verificaSiPasarAlSiguientTipoCont();
        }else{
            // A duplicate read for the same type is ignored but still triggers the advance check.
            if(!tipoContTag.get(tipoContenedorSeleccionado).contains(tag)){
                tipoContTag.get(tipoContenedorSeleccionado).add(tag);
                calculaEtiquetaNuevaContenedor();
                pintaContenedoresPorTipo(true);
            }
            verificaSiPasarAlSiguientTipoCont();
        }
    }

    /**
     * Moves to the next type once the selected type's read count reaches its container count.
     * Returns true whenever the type is full, even for the last type where nothing changes.
     */
    public boolean verificaSiPasarAlSiguientTipoCont(){
        if(tipoContTag.get(tipoContenedorSeleccionado).size()>=contenedoresPorTipo.get(tipoContenedorSeleccionado).size()){
            String tipoContSig = getTipoContendorSiguiente();
            if(tipoContSig!=null){
                //Pasar al siguiente tipo de contenedor
                seleccionarSoloEsteElemento(tipoContSig);
            }
            return true;
        }
        return false;
    }

    /**
     * Walks the same iteration order used for painting. siguiente starts at -2, so siguiente + 1
     * matches no index until the selected type is met. Example: for order A, B, C with B selected,
     * siguiente becomes 1 at i = 1, and at i = 2 the check matches and C is returned. The last
     * type gives null.
     */
    public String getTipoContendorSiguiente(){
        if(contenedoresPorTipo!=null && tipoContenedorSeleccionado!=null) {
            String nextTipoCont = null;
            int i = 0, siguiente = -2;
            for (Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet()) {
                if (tipoContenedorSeleccionado.equalsIgnoreCase(entry.getKey())) {
                    siguiente = i;
                }
                if (siguiente + 1 == i) {//La misma iteracion del siguiente
                    nextTipoCont = entry.getKey();
                }

                i++;
            }
            return nextTipoCont;
        }
        return null;
    }

    /**
     * Returns the type whose read list holds exactly this tag; the comparison is case-sensitive.
     * If several types matched, the last one iterated wins. Returns null when none does.
     */
    public String getTipoContenedorContainsTagLeidosAhora(String tagLeido){
        String firstTipoCont = null;
        for( Map.Entry<String, LinkedList<String>> entry : tipoContTag.entrySet() ) {
            if(entry.getValue()!=null)
            if( entry.getValue().contains(tagLeido) ){
                firstTipoCont = entry.getKey();
            }
        }
        return firstTipoCont;
    }

    /**
     * Finds the first container whose stored tag equals the argument, ignoring case. Returns null
     * for an empty argument or when nothing matches.
     */
    public Gcocev getContenedorByTagAntiguo(String tagAntiguo){
        Gcocev contenedor = null;
        if(!TextUtils.isEmpty(tagAntiguo)) {
            for (Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet()) {
                if (entry.getValue() != null) {
                    for (Gcocev contenedorAntiguo : entry.getValue()) {
                        String tagAntiguoDelContenedor = contenedorAntiguo.tag_cev;
                        if (tagAntiguoDelContenedor != null && tagAntiguoDelContenedor.equalsIgnoreCase(tagAntiguo) && contenedor == null) {
                            contenedor = contenedorAntiguo;
                        }
                    }
                }
            }
        }
        return contenedor;
    }

    /**
     * Drops a read tag from a type so it can be read again, and removes its chip view. Does
     * nothing unless the type's row and tag area exist.
     */
    public void removeTag(String tipoContenedor, String tag){
        if(lContenedor!=null && tipoContenedor!=null){
            View contenedorSelecionado = Utils.getViewByTag(lContenedor, tipoContenedor);
            if(contenedorSelecionado!=null){
                LinearLayout lTags = (LinearLayout) contenedorSelecionado.findViewById(R.id.lContenedorTags);
                if(lTags!=null){
                    if(tipoContTag ==null){
                        tipoContTag = new LinkedHashMap<>();
                    }
                    if(tipoContTag.get(tipoContenedor)==null){
                        tipoContTag.put(tipoContenedor, new LinkedList<String>());
                    }
                    if(tipoContTag.get(tipoContenedor).contains(tag)){
                        tipoContTag.get(tipoContenedor).remove(tag);
                    }

                    View viewTag = Utils.getViewByTag(lTags, tag);
                    if(viewTag!=null) {
                        lTags.removeView(viewTag);
                    }
                }
            }
        }
    }

    private void deseleccionarElemento(LinearLayout lContenedorTags){

        Utils.setBackground(lContenedorTags,activity,R.drawable.gridview_selector_recuadrado);
    }
    private void seleccionarElemento(LinearLayout lContenedorTags){

        Utils.setBackground(lContenedorTags,activity,R.drawable.gridview_selector_selected);
    }

    /**
     * Unhighlights every painted row and clears the selection, then highlights and selects the
     * given type if its row exists. With at least one row painted, passing null or an unknown type
     * leaves nothing selected.
     */
    public void seleccionarSoloEsteElemento(String tipoContenedor){
        if(lContenedor!=null){
            if(contenedoresPorTipo!=null)
            for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
                View viewButtonTipoCont = Utils.getViewByTag(lContenedor, entry.getKey());
                if(viewButtonTipoCont!=null) {
                    LinearLayout lContenedorTags = (LinearLayout) viewButtonTipoCont.findViewById(R.id.layoutGeneral);
                    if (lContenedorTags != null) {

                        tipoContenedorSeleccionado = null;
                        deseleccionarElemento(lContenedorTags);
                    }
                }
            }

            View viewButtonTipoCont = Utils.getViewByTag(lContenedor, tipoContenedor);
            if(viewButtonTipoCont!=null) {
                LinearLayout lContenedorTags = (LinearLayout) viewButtonTipoCont.findViewById(R.id.layoutGeneral);
                if (lContenedorTags != null) {

                    tipoContenedorSeleccionado = tipoContenedor;
                    seleccionarElemento(lContenedorTags);
                }
            }
        }
    }

    /**
     * Step one: the reading panel is visible and the summary is hidden.
     */
    public void mostrarPaso1LeerTag() {
        lPaso1LeeTag.setVisibility(View.VISIBLE);
        lPaso2Resumen.setVisibility(View.GONE);
    }

    /**
     * Before the summary is shown, the warning and reading mode are turned off, so reads cannot
     * change tags while the summary is open.
     */
    public void mostrarPaso2Resumen(){

        ocultarHayContenedoresSinTag();
        desabilitarLecturaTag();

        lPaso1LeeTag.setVisibility(View.GONE);
        lPaso2Resumen.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces anything in the given layout with a single photo component. Its change listener
     * feeds refrescaFotoUbicacion, and pickers are launched through the activity for a result.
     * With clickearFoto, the preview's click handler fires at once.
     */
    public View anadirComponenteFoto(LinearLayout lContenedorFoto, boolean clickearFoto){
        lContenedorFoto.removeAllViews();
        TypeFoto.ChangeListener changeListener = new TypeFoto.ChangeListener() {
            @Override
            public void onChange(String nombreFoto, ComponenteInterfaz componentePadrePregunta) {
                refrescaFotoUbicacion(nombreFoto, componentePadrePregunta.getIdComponente());
            }
        };
        ComponenteInterfaz componente = new ComponenteInterfaz();
        // The id reported back through the change listener is what refrescaFotoUbicacion uses to
        // find the component again.
        componente.setIdComponente(32541321);
        componente.setTipo(4);
        componente.setExpandirElementoAncho(true);
        componente.setTitulo(null);
        componente.setVisibleTitulo(false);
        componente.setObligatorio(false);
        componente.setMostrarFondoLineaAbajoEIzq(false);

        MiIconoFoto iconCenter = new MiIconoFoto(Database.nombreIconoCache(20132, activity), 1, true, true, true);
        componente.setIconCenter(iconCenter);
        LinkedList<MiIconoFoto> listaiconosPlantillas = new LinkedList<>();
        listaiconosPlantillas.add(new MiIconoFoto(Database.nombreIconoCache(20131, activity), 1, true, true, true));
        listaiconosPlantillas.add(new MiIconoFoto(Database.nombreIconoCache(20058, activity), 2, true, true, true));
        listaiconosPlantillas.add(new MiIconoFoto(Database.nombreIconoCache(20057, activity), 3, true, true, true));
        listaiconosPlantillas.add(new MiIconoFoto(Database.nombreIconoCache(20056, activity), 6, true, true, true));

        componente.setFilaIconos(listaiconosPlantillas);
        LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
            @Override
            public void lanza(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        };
        View viewContenedorFoto = TypeFoto.getComponenteFoto(mInflater, activity, null, componente, componente, 65007, changeListener, 0, listenerStartActivityForResult);

        lContenedorFoto.addView(viewContenedorFoto);

        if (clickearFoto) {
            ImageView imageViewPreview = (ImageView)viewContenedorFoto.findViewById(R.id.imageViewPreview);
            if(imageViewPreview!=null) {
                imageViewPreview.performClick();
            }
        }

        return viewContenedorFoto;
    }

    /**
     * Stores the photo name and finds the component and its view inside lContenedorFoto by id. It
     * then re-initialises the view with the new name and the same wiring as at creation, so later
     * changes keep calling back here.
     */
    public void refrescaFotoUbicacion(final String fotoUbicacion, int idComponente){
        this.fotoUbicacion = fotoUbicacion;

        ComponenteInterfaz componenteFotoRespuesta = Utils.getComponenteInterfazFromIdComponente(idComponente, lContenedorFoto);
        //Ponemos el icono de la foto o el de por defecto
        View viewComponenteFotoRespuesta = Utils.getViewFromIdComponenteInterfaz(componenteFotoRespuesta.getIdComponente(), lContenedorFoto);

        if(viewComponenteFotoRespuesta!=null){
            TypeFoto.ChangeListener changeListener = new TypeFoto.ChangeListener() {
                @Override
                public void onChange(String nombreFoto, ComponenteInterfaz componenteFoto) {
                    refrescaFotoUbicacion(nombreFoto, componenteFoto.getIdComponente());
                }
            };
            LanzadorPantallas.ListenerStartActivityForResult listenerStartActivityForResult = new LanzadorPantallas.ListenerStartActivityForResult() {
                @Override
                public void lanza(Intent intent, int requestCode) {
                    activity.startActivityForResult(intent, requestCode);
                }
            };
            TypeFoto.init(mInflater, viewComponenteFotoRespuesta, activity, fotoUbicacion, componenteFotoRespuesta, 65007, changeListener, 0, listenerStartActivityForResult);
        }

    }

    public void calculaEtiquetaNuevaContenedor(){
        // Starting from an empty map means the assignments depend only on the current reads, so
        // adding or removing a read can move tags between containers of the same type.
        contenedorEtiquetaNueva = new HashMap<>();
        // Copia de las listas de tags leidos para no modificar tipoContTag
        HashMap<String, LinkedList<String>> tagNuevoPendientePorTipoCont = new HashMap<>();
        for( Map.Entry<String, LinkedList<String>> entry : tipoContTag.entrySet() ) {
            LinkedList<String> tagsLeidos = entry.getValue();
            LinkedList<String> copiaTags = new LinkedList<>();
            if(tagsLeidos!=null){
                copiaTags.addAll(tagsLeidos);
            }
            tagNuevoPendientePorTipoCont.put(entry.getKey(), copiaTags);
        }
        // Runs two passes per type over that type's containers. First, a container whose stored
        // tag is among the reads keeps it, and that read is used up. Then each container still
        // without a new tag takes the oldest remaining read. Example: containers c1 "X", c2 "Y"
        // and c3 with no stored tag, reads Z then X: c1 gets X, c2 gets Z and c3 stays without.
        // Matching against the reads is case-sensitive.
        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
            String tipoCont = entry.getKey();
            LinkedList<Gcocev> listaCont = entry.getValue();

            for (Gcocev contenedor : listaCont) {
                // Types with no reads left are skipped in this pass.
                if(tagNuevoPendientePorTipoCont.get(tipoCont)!=null && tagNuevoPendientePorTipoCont.get(tipoCont).size()>0) {
                    String tagAntiguo = contenedor.tag_cev;
                    if (tagAntiguo!=null && tagAntiguo.length()>0 && tagNuevoPendientePorTipoCont.get(tipoCont).contains(contenedor.tag_cev)) {
                        //Solo si el tag leido es el mismo que el tag antiguo
                        contenedorEtiquetaNueva.put(contenedor, contenedor.tag_cev);
                        tagNuevoPendientePorTipoCont.get(tipoCont).remove(contenedor.tag_cev);
                    }
                }
            }
        }
        for( Map.Entry<String, LinkedList<Gcocev>> entry : contenedoresPorTipo.entrySet() ) {
            String tipoCont = entry.getKey();
            LinkedList<Gcocev> listaCont = entry.getValue();

            for (Gcocev contenedor : listaCont) {
                String nuevoTag = contenedorEtiquetaNueva.get(contenedor)!=null && contenedorEtiquetaNueva.get(contenedor).length()>0?contenedorEtiquetaNueva.get(contenedor):null;
                if(nuevoTag==null) {
                    if (tagNuevoPendientePorTipoCont.get(tipoCont)!=null && tagNuevoPendientePorTipoCont.get(tipoCont).size()>0) {
                        //Asignamos el siguiente tag a cada contenedor
                        contenedorEtiquetaNueva.put(contenedor, tagNuevoPendientePorTipoCont.get(tipoCont).get(0));
                        tagNuevoPendientePorTipoCont.get(tipoCont).remove(0);
                    }
                }
            }
        }
        // Refreshes the all-verified banner after every recompute.
        if(estanTodosContVerificados()){
            tTodosContVerificados.setVisibility(View.VISIBLE);
        }else {
            tTodosContVerificados.setVisibility(View.GONE);
        }
    }

    /**
     * True only when at least one container was loaded and no grouped container lacks a new tag.
     */
    public boolean estanTodosContVerificados(){
        boolean verificados = false;
        int numCont = getNumContenedores();
        int numContSinTagNuevo = getNumTagNuevosNulos();

        if(numCont>0 && numContSinTagNuevo==0){
            verificados = true;
        }

        return verificados;
    }

    /**
     * Inflates a summary line for one container, tagged with its cev_cev, or returns null when its
     * type is unknown. When the stored tag equals the new one ignoring case, only "TAG:" and the
     * tag show. Any other combination shows before and after values, with "Sin tag" for a missing
     * side. Example: stored "A1" and new null gives before "A1" and after "Sin tag".
     */
    public View getViewContenedorTag(Gcocev contenedor, String nuevoTag){
        View v = null;
        if(contenedor!=null){

            v = mInflater.inflate(R.layout.row_verificar_cont_ubi_cont_tag, null);
            v.setTag(contenedor.cev_cev);

            ImageView icon = (ImageView) v.findViewById(R.id.icon);
            //Obtenemos los datos del tipo de contenedor
            RowItem tipoContRow = Database.getGCOTCORowItemByTco_tco(contenedor.tco_cev, activity);

            if(tipoContRow!=null){
                if(tipoContRow.tieneIcono()) {
                    icon.setVisibility(View.VISIBLE);
                    String iconName = tipoContRow.getIconFileName();
                    Utils.setImageFromFileOrDefault(activity, icon, iconName, R.mipmap.ic_default, false);
                }else{
                    icon.setVisibility(View.GONE);
                }

                LinearLayout lTagAntes = (LinearLayout) v.findViewById(R.id.lTagAntes);
                lTagAntes.setVisibility(View.GONE);

                TextView tTagAnterior = (TextView) v.findViewById(R.id.tTagAnterior);
                tTagAnterior.setText("");

                TextView tTagEtiquetaAnterior = (TextView) v.findViewById(R.id.tTagEtiquetaAnterior);
                tTagEtiquetaAnterior.setText("TAG antes");

                //contenedorEtiquetaNueva
                TextView tTagNuevo = (TextView) v.findViewById(R.id.tTagNuevo);
                tTagNuevo.setText("");

                TextView tTagEtiquetaNuevo = (TextView) v.findViewById(R.id.tTagEtiquetaNuevo);
                tTagEtiquetaNuevo.setVisibility(View.VISIBLE);
                tTagEtiquetaNuevo.setText("TAG nuevo");

                String tagAntiguo = contenedor.tag_cev;
                if(tagAntiguo!=null && tagAntiguo.length() > 0){
                    if(nuevoTag!=null){
                        if(contenedor.tag_cev.equalsIgnoreCase(nuevoTag)){
                            tTagEtiquetaNuevo.setText("TAG:");
                            tTagNuevo.setText(nuevoTag);
                        }else{
                            lTagAntes.setVisibility(View.VISIBLE);
                            tTagAnterior.setText(contenedor.tag_cev);
                            tTagNuevo.setText(nuevoTag);
                        }
                    }else{
                        lTagAntes.setVisibility(View.VISIBLE);
                        tTagAnterior.setText(contenedor.tag_cev);
                        tTagNuevo.setText("Sin tag");
                    }
                }else{
                    if(nuevoTag!=null){
                        lTagAntes.setVisibility(View.VISIBLE);
                        tTagAnterior.setText("Sin tag");
                        tTagNuevo.setText(nuevoTag);
                    }else{
                        lTagAntes.setVisibility(View.VISIBLE);
                        tTagAnterior.setText("Sin tag");
                        tTagNuevo.setText("Sin tag");
                    }
                }
            }else{
                v = null;
            }
        }
        return v;
    }

    /**
     * Valid only once the main dialog has been built.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Asks the window to keep the soft keyboard hidden.
     */
    public void ocultarTeclado(Activity activity){
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Pairs a container with the new tag it had when its grid row was built. The checkbox callback
     * reads this snapshot, so it holds only until the next recompute and repaint.
     */
    private class GcoconTagNuevo{
        Gcocev contenedor;
        String tagNuevo;

        public GcoconTagNuevo(Gcocev contenedor, String tagNuevo) {
            this.contenedor = contenedor;
            this.tagNuevo = tagNuevo;
        }

        public Gcocev getContenedor() {
            return contenedor;
        }

        public void setContenedor(Gcocev contenedor) {
            this.contenedor = contenedor;
        }

        public String getTagNuevo() {
            return tagNuevo;
        }

        public void setTagNuevo(String tagNuevo) {
            this.tagNuevo = tagNuevo;
        }
    }

}
