/*
 * Builds the right-hand drawer of a map screen that holds the filter controls, and works out which
 * values each filter can offer. initVistaFiltroOrden empties the drawer container and decides
 * whether the filter button and the drawer can be used. initMasFiltros then fills the same
 * container from a background thread, posting every view change to the UI thread through
 * addViewToContenidoDer. The user's choices live in respuestasMasFiltros, keyed by row item type
 * and then by component, and the builder thread and the UI listeners share them under a lock on
 * that map. A newer build interrupts the older one, and every posted step checks for that before
 * it touches views.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ComponentView.TypeTitulo;
import es.elvano.mediambiante.generica.ComponentView.TypeTitulo2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.Fragment.MapFragment;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Holds only static helpers; all the state they touch is passed in by the caller or read from the
 * listener.
 */
public class Filtro {
    /**
     * Prepares the drawer for a new fill by emptying contenidoMenuDer, so it has to run before
     * initMasFiltros adds filter views. The toggle button is shown only when at least one filter
     * type or one ordering group exists. variasOrden is used only for that visibility test; this
     * method builds no ordering views.
     */
    public static void initVistaFiltroOrden(HashMap<Integer, LinkedList<Integer>> tiposFiltros, Activity activity, ImageButton imageButton, DrawerLayout drawerLayout, LinearLayout contenidoMenuDer,  LinearLayout menuDer, HashMap<Integer, LinkedList<Orden>> variasOrden) {

        // Cleared every time, even when nothing will be shown, so filters from an earlier state
        // never stay on screen.
        contenidoMenuDer.removeAllViews();

        // inicializar según las opciones disponibles

        if ((tiposFiltros != null && tiposFiltros.size() > 0) || (variasOrden != null && variasOrden.size() > 0)) {
            // Mostramos el icono filtro y desbloqueamos el menú
            imageButton.setVisibility(View.VISIBLE);
            // Once unlocked, the drawer can be opened by swiping as well as by the button; the
            // hidden branch leaves the lock mode as it was.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The icon comes from a cached file named by Utils.nombreIconoCache, with
            // R.mipmap.ic_default as the fallback.
            Utils.setImageFromFileOrDefault(activity, imageButton, Utils.nombreIconoCache(20225, activity), R.mipmap.ic_default, false);
        } else {
            // Ocultamos el icono filtro:
            imageButton.setVisibility(View.GONE);
        }

        // The listener is set in both branches; when the button is GONE it simply cannot be
        // tapped.
        imageButton.setOnClickListener(vv -> {
            // A tap while menuDer is open closes it, and a tap while it is closed opens it.
            if (drawerLayout.isDrawerOpen(menuDer)) {
                drawerLayout.closeDrawer(menuDer);
            } else {
                drawerLayout.openDrawer(menuDer);
            }
        });
    }

    /**
     * Appends one filter view to the drawer on the UI thread. Any view with the same tag is
     * replaced first, so a rebuild does not stack duplicates. Visibility is set first from the row
     * item type, so views of hidden filter types are still added as GONE and can still be found by
     * tag by the select-all and dependent-filter lookups.
     */
    public static void addViewToContenidoDer(LinearLayout contenidoMenuDer, View view, Integer tipoRowItem, MapFragment.InitFiltroListener initFiltroListener, Thread hiloActual){
        if (!RowItemType2.isFiltroOculto(tipoRowItem)){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        // The view is dropped if a newer build has interrupted the builder thread passed as
        // hiloActual, or if the listener no longer holds any builder thread. Thread.interrupted()
        // tests and clears the flag of the current thread, which here is the UI thread, not the
        // builder.
        if (!hiloActual.isInterrupted() && !Thread.interrupted()  && initFiltroListener.getThreadInitMasFiltros() != null && view != null) {
            // Tags are strings such as "Titulo_3" or "Checkbox_componente_12_3", so equal tags
            // mean the same part of the same filter type; findViewWithTag compares tags with
            // equals.
            View viewExistente = contenidoMenuDer.findViewWithTag(view.getTag());
            if (viewExistente != null) {//Si ya está lo borramos antes de volver a añadirlo
                contenidoMenuDer.removeView(viewExistente);
            }

            // Added at the end, so views appear in the order their runnables reach the UI thread.
            contenidoMenuDer.addView(view);
        }
    }

    /**
     * Fills the drawer with one section for each row item type in tiposFiltros: a title, then for
     * each listed component id a header and either a checkbox list (component tipo 1 or 2) or a
     * text box (tipo 6). The data work runs on a new thread, and each view change is posted with
     * runOnUiThread and checks for cancellation again there. Saved answers in respuestasMasFiltros
     * are reconciled with fresh possible values, which are kept in posiblesValoresMasFiltros.
     * Later user edits update the answers, spread to dependent components and call
     * haCambiadoFiltro.
     */
    public static void initMasFiltros(HashMap<Integer, LinkedList<Integer>> tiposFiltros, Activity activity, LinearLayout contenidoMenuDer, HashMap<Integer, HashMap<ComponenteInterfaz, Object>> respuestasMasFiltros, HashMap<Integer, HashMap<ComponenteInterfaz, LinkedList<String>>> posiblesValoresMasFiltros, MapFragment.InitFiltroListener initFiltroListener, LinkedList<ComponenteInterfazDependientes> componentesFiltarDependientes) {
        if (tiposFiltros != null && tiposFiltros.size() > 0 ) {


            // Obtained on the calling thread and captured by all the posted runnables that inflate
            // header views.
            final LayoutInflater mInflater = (LayoutInflater)  activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            Thread hiloActual = new Thread(() -> {
                // The builder's own Thread, captured by the posted runnables so they can tell
                // whether this build has been replaced.
                Thread hiloActual2 = Thread.currentThread();
                // Shown at the start and hidden, not removed, at the end; it stays in the
                // container until the container is emptied.
                ProgressBar spinner = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
                activity.runOnUiThread(() -> {

                    // Poner un spinner hasta que acaba de montarse
                    if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null) {
                        contenidoMenuDer.addView(spinner);

                    }
                });
                // Cancellation is checked before each row item type. Once the builder is
                // interrupted, or the listener holds no thread, no further types are processed,
                // but the finishing steps after the loop still run.
                for (Iterator<Map.Entry<Integer, LinkedList<Integer>>> it = tiposFiltros.entrySet().iterator(); it.hasNext() && !hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null;) {
                    Map.Entry<Integer, LinkedList<Integer>> entry = it.next();

                    Integer tipoRowItem = entry.getKey();
                    // Copy that the anonymous runnables and lambdas below can capture.
                    Integer finalTipoRowItem = tipoRowItem;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null) {
                                //Añadir titulo de tipo de filtro
                                ComponenteInterfaz componenteInterfazTipoFiltro = new ComponenteInterfaz();

                                // Section title: "Filtro de " followed by the type's text from
                                // RowItemType2.getTextoTipoRowItem.
                                componenteInterfazTipoFiltro.setTitulo("Filtro de " + RowItemType2.getTextoTipoRowItem(finalTipoRowItem, activity));
                                // The start-activity listener is empty because a title view
                                // launches no other screen.
                                View viewTituloTipoFiltro = TypeTitulo.getComponente(new TypeParamBasic(mInflater, activity, componenteInterfazTipoFiltro, new LanzadorPantallas.ListenerStartActivityForResult() {
                                    @Override
                                    public void lanza(Intent intent, int requestCode) {

                                    }
                                }));
                                // This tag lets a rebuild replace the title instead of adding a
                                // second one.
                                viewTituloTipoFiltro.setTag("Titulo_" + finalTipoRowItem);
                                addViewToContenidoDer(contenidoMenuDer, viewTituloTipoFiltro, finalTipoRowItem, initFiltroListener, hiloActual2);
                            }
                        }
                    });

                    LinkedList<Integer> listaComponentesFiltro = entry.getValue();
                    // Types with no form code, or with a null component list, get only the title
                    // posted above.
                    Integer codigoForm = RowItemType2.getCodigoFormByTipoRowItem(finalTipoRowItem);
                    if (codigoForm != null && listaComponentesFiltro != null) {

                        try {
                            // Builds the form screen for that code only to read its component
                            // definitions, passing no parent and an empty list; the cast requires
                            // the code to map to a PantallaFormulario.
                            PantallaFormulario pantallaFormularioInicializada = (PantallaFormulario) Pantalla.newInstance(codigoForm);
                            PantallaForm pantallaForm = pantallaFormularioInicializada.getPantallaForm(activity, null, new LinkedList<>());
                            pantallaForm.inicializaElementosComponentes(activity);

                            // This inner loop does not check for cancellation. A build that has
                            // been replaced keeps computing the current type's components, while
                            // the posted runnables skip their view work.
                            for (Iterator<Integer> it2 = listaComponentesFiltro.iterator(); it2.hasNext() ; ) {
                                Integer idComponente = it2.next();
                                ComponenteInterfaz c = pantallaForm.getComponenteInterfazByIdComponente(idComponente);
                                Integer finalTipoRowItem1 = finalTipoRowItem;
                                // Both tags combine the component id and the type, because the
                                // same component id can appear under several row item types.
                                String tagComponenteTitulo = "Titulo_componente_"+idComponente+"_" + finalTipoRowItem1;
                                // Names the checkbox container built later for tipo 1 or 2; the
                                // select-all button looks it up by this tag.
                                String tag = "Checkbox_componente_"+idComponente+"_" + finalTipoRowItem1;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null) {
                                            ComponenteInterfaz componenteInterfaz = new ComponenteInterfaz();
                                            componenteInterfaz.setTitulo(c.getTitulo());


                                            // Only element lists (tipo 1 or 2) get the
                                            // select-all/deselect-all button on their header.
                                            boolean esFiltroElementos = c.getTipo() == 1 || c.getTipo() == 2;
                                            View viewTituloTipoFiltro = TypeTitulo2.getComponente(new TypeParamBasic(mInflater, activity, componenteInterfaz, new LanzadorPantallas.ListenerStartActivityForResult() {
                                                @Override
                                                public void lanza(Intent intent, int requestCode) {

                                                }
                                            }), esFiltroElementos, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The button's tag holds a Boolean: true means the
                                                    // button currently reads "deselect all". The cast
                                                    // unboxes it, so the tag must be a Boolean.
                                                    TextView bDeseleccionarTodo = (TextView) v;
                                                    boolean deseleccionarTodo = (boolean) bDeseleccionarTodo.getTag();
                                                    boolean seleccionarTodo = !deseleccionarTodo;
                                                    // Looked up by tag when the button is clicked,
                                                    // because the container is added by a later
                                                    // runnable.
                                                    View viewContendorCheckbox = Utils.getViewByTag(contenidoMenuDer, tag);
                                                    if (viewContendorCheckbox instanceof LinearLayout) {
                                                        // Created on the UI thread during the click and
                                                        // handed to Utils.seleccionarTodoCheckbox along with
                                                        // the completion callback.
                                                        Handler handler = new Handler();
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Utils.seleccionarTodoCheckbox(activity, seleccionarTodo, viewContendorCheckbox, () -> activity.runOnUiThread(() -> {
                                                                    bDeseleccionarTodo.setTag(!deseleccionarTodo);
                                                                    if (deseleccionarTodo) {
                                                                        bDeseleccionarTodo.setText("Seleccionar todo");
                                                                    } else {
                                                                        bDeseleccionarTodo.setText("Deseleccionar todo");
                                                                    }
                                                                }), handler);
                                                            }
                                                        }).start();
                                                    }
                                                }
                                            }, true);
                                            viewTituloTipoFiltro.setTag(tagComponenteTitulo);
                                            addViewToContenidoDer(contenidoMenuDer, viewTituloTipoFiltro, finalTipoRowItem1, initFiltroListener, hiloActual2);
                                        }
                                    }
                                });

                                // Tipo 1 and 2 are lists of selectable values and tipo 6 is free
                                // text; any other tipo gets only its header.
                                if (c.getTipo() == 1 || c.getTipo() == 2) {

                                    // respuestasMasFiltros also serves as the lock for
                                    // posiblesValoresMasFiltros, and the UI listeners take the
                                    // same lock.
                                    synchronized (respuestasMasFiltros) {
                                    if (respuestasMasFiltros.get(finalTipoRowItem) == null) {
                                        respuestasMasFiltros.put(finalTipoRowItem, new HashMap<ComponenteInterfaz, Object>());
                                    }
                                    }

                                    // Fetched outside the lock. A null result leaves this
                                    // component's stored possibles unchanged.
                                    LinkedList<RowItem> posiblesFiltrosComponente = initFiltroListener.getPosiblesFiltrosComponente(finalTipoRowItem, c);
                                    synchronized (respuestasMasFiltros) {
                                    if (posiblesValoresMasFiltros.get(finalTipoRowItem) == null) {
                                        posiblesValoresMasFiltros.put(finalTipoRowItem, new HashMap<ComponenteInterfaz, LinkedList<String>>());
                                    }
                                    // Si las respuestas al filtro son todas las posibles respuestas marcamos a true respuestaCompletas para poner con esto las posibles respuestas
                                    boolean respuestaCompletas = false;
                                    // Uses the possibles stored by the previous build, before they
                                    // are replaced below, to tell whether the user had every value
                                    // selected. Only sizes are compared: saved [A, B] with
                                    // previous possibles [A, B] counts as complete.
                                    if ((posiblesValoresMasFiltros.get(finalTipoRowItem).get(c)) != null && (respuestasMasFiltros.get(finalTipoRowItem).get(c)) != null && (respuestasMasFiltros.get(finalTipoRowItem).get(c)) instanceof LinkedList) {
                                        LinkedList<String> respuestas = (LinkedList<String>) (respuestasMasFiltros.get(finalTipoRowItem).get(c));
                                        LinkedList<String> posibles = posiblesValoresMasFiltros.get(finalTipoRowItem).get(c);
                                        if (respuestas!= null && posibles != null && respuestas.size() == posibles.size()) {
                                            respuestaCompletas = true;
                                        }
                                    }

                                    boolean respuestaVaciaMenoPosibles = false;
                                    // True when the user had cleared every box even though values
                                    // existed, for example saved [] with previous possibles [A,
                                    // B]. That empty choice is put back at the end.
                                    if (((posiblesValoresMasFiltros.get(finalTipoRowItem).get(c)) != null) && (respuestasMasFiltros.get(finalTipoRowItem).get(c)) != null && (respuestasMasFiltros.get(finalTipoRowItem).get(c)) instanceof LinkedList && ((LinkedList<String>) (respuestasMasFiltros.get(finalTipoRowItem).get(c))).size() == 0 && posiblesValoresMasFiltros.get(finalTipoRowItem).get(c).size() > 0) {
                                        respuestaVaciaMenoPosibles = true;
                                    }


                                    // Stays empty when the listener returned null, so the rules
                                    // below then store an empty answer.
                                    LinkedList<String> nuevasRespuestas = new LinkedList<>();

                                    if (posiblesFiltrosComponente != null) {
                                        for (Iterator<RowItem> itPosibles = posiblesFiltrosComponente.iterator(); itPosibles.hasNext(); ) {
                                            // Answers are stored as each RowItem's
                                            // getObjetoAsociadoString value, the same key the
                                            // checkboxes and their listeners compare against.
                                            nuevasRespuestas.add(itPosibles.next().getObjetoAsociadoString());
                                        }
                                        //GUARDAR POSIBLES RESPUESTAS,
                                        //Cuando son cambios de las respuestas del usuarios se sincronizan con las respuestas del filtro,
                                        // esto sirve para solo hacer checked los que si son posible filtros
                                        posiblesValoresMasFiltros.get(finalTipoRowItem).put(c, nuevasRespuestas);
                                    }


                                    // Decides this component's answer list in three steps, each
                                    // later step overriding the earlier ones: reset or keep, then
                                    // "all selected", then "none selected".
                                    if (!c.isRecordarRespuestaFiltro()) {
                                        // SI NO SE RECUERDAN LAS RESPUESTAS, TODOS PASAN A TRUE
                                        LinkedList<String> respuestasActuales = new LinkedList<>();
                                        respuestasActuales.addAll(nuevasRespuestas);
                                        // A new list, so later checkbox edits to the answer leave
                                        // the stored possibles list untouched.
                                        respuestasMasFiltros.get(finalTipoRowItem).put(c, respuestasActuales);
                                    } else {
                                        // SI SE RECUERDAN,

                                        //SI NO HAY RESPUESTAS AÑADIMOS LOS POSIBLES
                                        if (respuestasMasFiltros.get(finalTipoRowItem).get(c) == null) {
                                            // Placeholder so the cast below finds a list; being
                                            // empty, it is then filled with all the possibles.
                                            respuestasMasFiltros.get(finalTipoRowItem).put(c, new LinkedList<>());
                                        }
                                        LinkedList<String> respuestasActuales = (LinkedList<String>) respuestasMasFiltros.get(finalTipoRowItem).get(c);
                                        if (respuestasActuales == null) {
                                            respuestasActuales = new LinkedList<>();

                                        }
                                        // A remembered but empty answer selects all the new
                                        // possibles, unless respuestaVaciaMenoPosibles puts the
                                        // empty choice back below. A non-empty remembered answer
                                        // stays as it is, even if some of its values are no longer
                                        // possible; those simply match no checkbox.
                                        if (respuestasActuales.size() == 0) {
                                            respuestasActuales.addAll(nuevasRespuestas);
                                        }
                                        respuestasMasFiltros.get(finalTipoRowItem).put(c, respuestasActuales);
                                    }
                                    // Keeps "everything selected" true when the data changes.
                                    // Previous possibles [A, B], saved [A, B] and new possibles
                                    // [A, B, C] give [A, B, C], so the new value C starts checked.
                                    if (respuestaCompletas) {
                                        // SI TODAS LAS RESPUESTAS SON POSIBLES FILTROS, MARCAMOS TODAS
                                        LinkedList<String> respuestasActuales = new LinkedList<>();
                                        respuestasActuales.addAll(nuevasRespuestas);
                                        respuestasMasFiltros.get(finalTipoRowItem).put(c, respuestasActuales);
                                    }
                                    // Overrides both branches above, so a deliberate "none
                                    // selected" survives a rebuild even when answers are not
                                    // remembered.
                                    if (respuestaVaciaMenoPosibles) {
                                        // SI NO HAY NINGÚN SELECCIONADO, SE PONE A 0
                                        respuestasMasFiltros.get(finalTipoRowItem).put(c, new LinkedList<>());
                                    }
                                    }


                                    activity.runOnUiThread(() -> {


                                        if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null && activity != null) {

                                            try {
                                                // View work runs only while this activity is still
                                                // MyApp.activityActual.
                                                if (MyApp.activityActual == activity) {
                                                    if (posiblesFiltrosComponente != null) {

                                                        LinearLayout layout = new LinearLayout(activity);
                                                        // Replaced two lines below by the string tag, which
                                                        // is the one addViewToContenidoDer and the
                                                        // select-all button use.
                                                        layout.setTag(c);
                                                        layout.setOrientation(LinearLayout.VERTICAL);
                                                        LinearLayout.LayoutParams layoutParamsBoton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
                                                        layout.setLayoutParams(layoutParamsBoton);
                                                        layout.setTag(tag);
                                                        addViewToContenidoDer(contenidoMenuDer, layout, finalTipoRowItem, initFiltroListener, hiloActual2);

                                                        // When there are no possibles, a "no elements"
                                                        // message with 10 dp margins is shown instead of
                                                        // checkboxes.
                                                        if (posiblesFiltrosComponente.size() == 0) {
                                                            TextView textView2 = new TextView(activity);
                                                            textView2.setText(activity.getString(R.string.android_no_elementos));
                                                            int margin = Utils.convertDpToPixel(activity, 10);
                                                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                            params2.setMargins(margin, margin, margin, margin);
                                                            textView2.setLayoutParams(params2);
                                                            layout.addView(textView2);
                                                        }

                                                        for (int i = 0; i < posiblesFiltrosComponente.size(); i++) {
                                                            RowItem rowItem = posiblesFiltrosComponente.get(i);

                                                            CheckBox checkBox = new CheckBox(activity);
                                                            //forzar numeros en el filtro
                                                            checkBox.setText(rowItem.getTitle() + " (" + rowItem.getDesc() + ")");


                                                            // The tag is keyed on the list position, not the
                                                            // value. Dependent components are mirrored by
                                                            // matching the same position, so their lists must
                                                            // line up in the same order.
                                                            checkBox.setTag("checkbox_pos" + i + "_" + c.getIdComponente());

                                                            //forzar a que no aparezca el desc en la lista, ya que solo debe aparecer en la lista de filtro:
                                                            rowItem.setDesc("");

                                                            ComponenteInterfaz finalComponenteInterfaz = c;
                                                            int finalI = i;

                                                            // No listener is attached while the initial state is
                                                            // set, so restoring saved answers neither calls
                                                            // haCambiadoFiltro nor touches dependents.
                                                            checkBox.setOnCheckedChangeListener(null);
                                                            //SINCRONIZANDO RESPUESTAS GUARDADAS CON LAS POSIBLES RESPUESTAS
                                                            synchronized (respuestasMasFiltros) {
                                                            LinkedList<String> respuestas = (LinkedList<String>) (respuestasMasFiltros.get(finalTipoRowItem).get(c));
                                                            // Checked only when its value is among the
                                                            // reconciled answers computed earlier under this
                                                            // same lock.
                                                            if (respuestas != null && respuestas.contains(rowItem.getObjetoAsociadoString())) {
                                                                // SI ES UNO DE LOS CAMPOS SELECCIONADOS POR EL USUARIO MARCAMOS ESOS
                                                                checkBox.setChecked(true);
                                                            } else {
                                                                checkBox.setChecked(false);
                                                            }
                                                            }


                                                            CompoundButton.OnCheckedChangeListener listenerCheckbox = new CompoundButton.OnCheckedChangeListener() {
                                                                @Override
                                                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                    // Runs on the UI thread; the lock keeps it from
                                                                    // clashing with the builder thread reconciling
                                                                    // answers at the same time.
                                                                    synchronized (respuestasMasFiltros) {
                                                                    LinkedList<String> respuestas = (LinkedList<String>) (respuestasMasFiltros.get(finalTipoRowItem).get(finalComponenteInterfaz));
                                                                    if (respuestas == null) {
                                                                        respuestas = new LinkedList<>();
                                                                        respuestasMasFiltros.get(finalTipoRowItem).put(finalComponenteInterfaz, respuestas);
                                                                    }
                                                                    if (isChecked) {
                                                                        // The add and remove steps keep the list free of
                                                                        // duplicates, so its size still matches the
                                                                        // possibles for the next build's "all selected"
                                                                        // test.
                                                                        if (!respuestas.contains(rowItem.getObjetoAsociadoString())) {
                                                                            respuestas.add(rowItem.getObjetoAsociadoString());
                                                                        }
                                                                    } else {
                                                                        if (respuestas.contains(rowItem.getObjetoAsociadoString())) {
                                                                            respuestas.remove(rowItem.getObjetoAsociadoString());
                                                                        }
                                                                    }
                                                                    respuestasMasFiltros.get(finalTipoRowItem).put(finalComponenteInterfaz, respuestas);
                                                                    }


                                                                    //APLICAR LOS FILTROS DEPENDIENTES:
                                                                    if (componentesFiltarDependientes != null) {
                                                                        for (Iterator<ComponenteInterfazDependientes> itComponenteInterfazDependientes = componentesFiltarDependientes.iterator(); itComponenteInterfazDependientes.hasNext(); ) {
                                                                            ComponenteInterfazDependientes next = itComponenteInterfazDependientes.next();
                                                                            // Each entry pairs a parent component id with the
                                                                            // ids of the components that copy its state.
                                                                            if (finalComponenteInterfaz.getIdComponente() == next.getComponenteInterfaz()) {
                                                                                //Se aplica la respuesta de este filtro a todos los hijos
                                                                                if (next.componentesInterfazDependientes != null) {
                                                                                    for (Iterator<Integer> it2 = next.componentesInterfazDependientes.iterator(); it2.hasNext(); ) {
                                                                                        Integer idComponenteInterfazPadreDependiente = it2.next();
                                                                                        // Same position in the dependent component's list.
                                                                                        // Checking that box fires its own listener only when
                                                                                        // its state actually changes; that listener updates
                                                                                        // that component's answers and calls
                                                                                        // haCambiadoFiltro again.
                                                                                        View view = Utils.getViewByTag(contenidoMenuDer, "checkbox_pos" + finalI + "_" + idComponenteInterfazPadreDependiente);
                                                                                        if (view != null && view instanceof CheckBox) {
                                                                                            ((CheckBox) view).setChecked(checkBox.isChecked());
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // Called on every change, after the answers and the
                                                                    // dependents are updated.
                                                                    initFiltroListener.haCambiadoFiltro();
                                                                }
                                                            };

                                                            checkBox.setOnCheckedChangeListener(listenerCheckbox);


                                                            layout.addView(checkBox);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Errors while building this list are logged, and
                                                // the build carries on with its other posted steps.
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                                } else if (c.getTipo() == 6) {
                                    // Text filters start empty on each build, and their answer is
                                    // a trimmed String rather than a list.
                                    synchronized (respuestasMasFiltros) {
                                    if (respuestasMasFiltros.get(finalTipoRowItem) == null) {
                                        respuestasMasFiltros.put(finalTipoRowItem, new HashMap<ComponenteInterfaz, Object>());
                                    }
                                    respuestasMasFiltros.get(finalTipoRowItem).put(c, "");
                                    }


                                    activity.runOnUiThread(() -> {

                                        if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null && activity != null) {

                                            try {
                                                if (MyApp.activityActual == activity) {
                                                    LinearLayout layout = new LinearLayout(activity);
                                                    // Replaced at the end by the "Edittext_componente_"
                                                    // string tag, which addViewToContenidoDer uses to
                                                    // replace an older copy.
                                                    layout.setTag(c.getIdComponente());
                                                    layout.setOrientation(LinearLayout.VERTICAL);
                                                    LinearLayout.LayoutParams layoutParamsBoton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
                                                    layout.setLayoutParams(layoutParamsBoton);


                                                    EditText editText = new EditText(activity);
                                                    editText.setText("");
                                                    // Dependent text filters are found by this tag,
                                                    // which holds only the component id and not the row
                                                    // item type.
                                                    editText.setTag("editText" + c.getIdComponente());

                                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                                    );

                                                    editText.setLayoutParams(lp);


                                                    editText.addTextChangedListener(new TextWatcher() {

                                                        // Stores the trimmed text on every edit, so "  abc "
                                                        // is saved as "abc". Copying it into dependents
                                                        // triggers their watchers, which store the text and
                                                        // notify in turn.
                                                        public void afterTextChanged(Editable s) {
                                                            synchronized (respuestasMasFiltros) {
                                                                respuestasMasFiltros.get(finalTipoRowItem).put(c, s.toString().trim());
                                                            }

                                                            if (componentesFiltarDependientes != null) {
                                                                for (Iterator<ComponenteInterfazDependientes> itComponenteInterfazDependientes = componentesFiltarDependientes.iterator(); itComponenteInterfazDependientes.hasNext(); ) {
                                                                    ComponenteInterfazDependientes next = itComponenteInterfazDependientes.next();
                                                                    if (c.getIdComponente() == next.getComponenteInterfaz()) {
                                                                        //Se aplica la respuesta de este filtro a todos los hijos
                                                                        if (next.componentesInterfazDependientes != null) {
                                                                            for (Iterator<Integer> it2 = next.componentesInterfazDependientes.iterator(); it2.hasNext(); ) {
                                                                                Integer idComponenteInterfazPadreDependiente = it2.next();
                                                                                View view = Utils.getViewByTag(contenidoMenuDer, "editText" + idComponenteInterfazPadreDependiente);
                                                                                if (view != null && view instanceof EditText) {
                                                                                    EditText editText = (EditText) view;
                                                                                    editText.setText(s.toString().trim());
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Called on each edit, after the answer is saved.
                                                            initFiltroListener.haCambiadoFiltro();
                                                        }

                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                        }

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                        }
                                                    });
                                                    layout.addView(editText);

                                                    layout.setTag("Edittext_componente_" + idComponente + "_" + finalTipoRowItem);
                                                    addViewToContenidoDer(contenidoMenuDer, layout, finalTipoRowItem, initFiltroListener, hiloActual2);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }

                        } catch (ExcepcionFaltanListados e) {
                            e.printStackTrace();
                            // Shown only if this build is still current, using the exception's own
                            // message; the loop then moves on to the next row item type.
                            activity.runOnUiThread(new Utils.SincronizaRunnable() {
                                @Override
                                public void run() {

                                    if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null) {
                                        Utils.mostrarMensaje(activity, activity.getString(R.string.android_error), e.getMensaje());
                                    }
                                }
                            });
                        }
                    }
                }
                // quitar el spinner cuando acaba
                activity.runOnUiThread(new Utils.SincronizaRunnable() {
                    @Override
                    public void run() {

                        // Hidden only if this build is still current.
                        if (!hiloActual2.isInterrupted() && !Thread.interrupted() && initFiltroListener.getThreadInitMasFiltros() != null && spinner != null) {
                            spinner.setVisibility(View.GONE);
                        }
                    }
                });

                // Called from the builder thread even after a cancelled build, and it can run
                // before the posted UI runnables have executed.
                initFiltroListener.haFinalizado();

            });

            // Only one build runs at a time: the previous builder is interrupted, which makes its
            // pending and later posted steps skip their work.
            if (initFiltroListener.getThreadInitMasFiltros() != null) {
                initFiltroListener.getThreadInitMasFiltros().interrupt();
            }

            // Registered before the thread starts, so the new thread's own checks see a non-null
            // builder.
            initFiltroListener.setThreadInitMasFiltros(hiloActual);

            // The callers cleared the menu (initVistaFiltroOrden) before the ordering views were
            // posted; the thread starts on the UI thread, so the filter views land after those.
            activity.runOnUiThread(() ->{
                hiloActual.start();

            });


        }else{
            // With no filter types nothing is built, and the listener is told at once on the
            // calling thread.
            initFiltroListener.haFinalizado();
        }
    }

    /**
     * Lists the distinct filter values found among the painted points of one row item type for one
     * component, each as that component's RowItem with desc set to the number of points that carry
     * it. Example: three points with values "x", "y", "x" that both map to elements give two
     * RowItems, desc "2" for x and "1" for y, then sorted by title.
     */
    public static LinkedList<RowItem> getPosiblesFiltrosComponente(LinkedList<RowItemType2> puntosPintadosRowItemCamion, Integer finalTipoRowItem, ComponenteInterfaz componenteInterfaz) {

        LinkedList<String> posiblesFiltrosValores = new LinkedList<>();
        // Counts every occurrence, including values with no matching element; those are counted
        // but never listed.
        HashMap<String, Integer> valorNumVeces = new HashMap<>();

        LinkedList<RowItem> posiblesFiltros = new LinkedList<RowItem>();

        if (puntosPintadosRowItemCamion != null) {
            Log.i("getPosiblesFiltrosC", "getPosiblesFiltrosComponente puntosPintadosRowItem" + puntosPintadosRowItemCamion.size());
        }

        for (int j = 0; j < puntosPintadosRowItemCamion.size(); j++) {

            RowItemType2 r = puntosPintadosRowItemCamion.get(j);

            // Points of other row item types are ignored.
            if (r.extractTipo() == finalTipoRowItem) {

                String valorFiltro = r.getValorRespuestaFiltro(componenteInterfaz);

                if (valorNumVeces.get(valorFiltro) == null) {
                    valorNumVeces.put(valorFiltro, 1);
                } else {
                    valorNumVeces.put(valorFiltro, valorNumVeces.get(valorFiltro) + 1);
                }
                if (!posiblesFiltrosValores.contains(valorFiltro)) {

                    // Values the component does not know are left out, which keeps the two lists
                    // below the same length.
                    RowItem elemento = componenteInterfaz.getElemento(valorFiltro);
                    if (elemento != null) {

                        // Added together, so an index in posiblesFiltrosValores is also the index
                        // of the same value's RowItem in posiblesFiltros.
                        posiblesFiltrosValores.add(valorFiltro);
                        posiblesFiltros.add(elemento);

                    }
                }


                //Esto solo es para el desc:
                int index = posiblesFiltrosValores.indexOf(valorFiltro);
                // The desc is rewritten on each occurrence, so after the loop it holds the final
                // count.
                if (index >= 0 && index <= posiblesFiltros.size() - 1) {

                    posiblesFiltros.get(index).setDesc(valorNumVeces.get(valorFiltro) + "");
                }
            }

        }

        // With no points at all, every element of the component is offered, with no counts set in
        // desc. With points but none of this type, the list stays empty.
        if (puntosPintadosRowItemCamion.size() == 0) {//Si no hay ningún punto se ponen todos los filtros para ver que se puede hacer
            posiblesFiltros.addAll(componenteInterfaz.getElementos());
        }
        // Sorted by title, ignoring case, so lists built from this method are in title order
        // rather than point order.
        Collections.sort(posiblesFiltros, (rowItem1, rowItem2) -> rowItem1.getTitle().compareToIgnoreCase(rowItem2.getTitle()));

        return posiblesFiltros;
    }
}
