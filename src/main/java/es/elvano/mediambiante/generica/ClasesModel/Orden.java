/*
 * Builds a sort-selection block in a side panel for each record type that has sort candidates.
 * Each block has a type heading, an "order by" heading and a spinner listing every candidate
 * component with its direction. A worker thread walks the candidate map and builds each type's
 * form only to resolve component titles, while every view change is posted to the UI thread. A
 * spinner pick stores the chosen Orden under the type key in ordenElegido and notifies the
 * listener, which is also told when the walk ends.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ComponentView.TypeTitulo;
import es.elvano.mediambiante.generica.ComponentView.TypeTitulo2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Pantallas.LanzadorPantallas;
import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/*
Es responsable de proporcionar el funcionamiento de la ordenación con respecto a un componente define y un orden (ascendente o descendente). Tiene un metodo estatico que sirve para generar todos los aspectos
de la interfaz grafica para seleccionar y dar valor a ordenes (spinners). Ya se encarga de todo.
 */
public class Orden {
    /**
     * Identifier of the component to sort by; initOrden turns it into a title through
     * getComponenteInterfazByIdComponente on the type's form.
     */
    public Integer componenteInterfaz;
    /**
     * True shows as "ASC." and false as "DESC." in getTextoASCoDESC.
     */
    public boolean ascendente;

    public Orden(Integer  componenteInterfaz, boolean ascendente)
    {
        this.componenteInterfaz=componenteInterfaz;
        this.ascendente=ascendente;
    }

    /**
     * The caller owns ordenElegido and reads it after haCambiadoOrden; this method only removes
     * and puts entries keyed by type. With a null or empty candidate map no thread starts and
     * haFinalizado runs at once on the caller's thread.
     */
    public static void initOrden(final HashMap<Integer, LinkedList<Orden>> posiblesComponentesOrdenar, final Activity activity, final LinearLayout contenidoMenuDer, final HashMap<Integer,Orden> ordenElegido, final InitOrdenListener initOrdenListener) {
        if (posiblesComponentesOrdenar!=null && posiblesComponentesOrdenar.size()>0)
        {
            // The inflater is fetched once on the calling thread and shared by every posted
            // runnable.
            final LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            // Form creation and initialisation run on this worker thread. Adding views and setting
            // up the spinner go through runOnUiThread, because Android views may only be touched
            // on the UI thread.
            Thread t=new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<Integer,LinkedList<Orden>> entrada:posiblesComponentesOrdenar.entrySet())
                    {
                        final Integer tipoRowItem2=entrada.getKey();
                        final Activity mActivity= activity;
                        // The type heading is posted before the form is looked up, so it appears
                        // even when the type then gets no spinner because of a missing form code,
                        // a missing list or missing listings.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ComponenteInterfaz titulo = new ComponenteInterfaz();
                                titulo.setTitulo("Orden de " + RowItemType2.getTextoTipoRowItem(tipoRowItem2, mActivity));
                                View tituloV = TypeTitulo.getComponente(new TypeParamBasic(inflater, mActivity, titulo, new LanzadorPantallas.ListenerStartActivityForResult() {
                                    @Override
                                    public void lanza(Intent intent, int result) {

                                    }
                                }));
                                contenidoMenuDer.addView(tituloV);
                            }
                        });

                        Integer codForm=null;
                        final LinkedList<Orden> mT=entrada.getValue();
                        codForm=RowItemType2.getCodigoFormByTipoRowItem(tipoRowItem2);
                        // A null form code or a null order list skips the spinner for this type
                        // and continues with the next entry.
                        if (codForm!=null && mT!=null)
                         {
                             try {

                                 PantallaFormulario pantalla=null;
                                 // The form code must produce a PantallaFormulario for this cast
                                 // to hold.
                                 pantalla= (PantallaFormulario) Pantalla.newInstance(codForm);
                                 // The form is built with a null argument and an empty identifier
                                 // list, only so component titles can be resolved.
                                 final PantallaForm pantallaForm=pantalla.getPantallaForm(mActivity,null,new LinkedList<IdentificadorValor>());
                                 pantallaForm.inicializaElementosComponentes(mActivity);

                                 activity.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         ComponenteInterfaz titulo = new ComponenteInterfaz();
                                         titulo.setTitulo("Ordena por: ");
                                         View d = TypeTitulo2.getComponente(new TypeParamBasic(inflater, mActivity, titulo, new LanzadorPantallas.ListenerStartActivityForResult() {
                                             @Override
                                             public void lanza(Intent intent, int result) {

                                             }
                                         }), false, new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {

                                             }
                                         },true);
                                         contenidoMenuDer.addView(d);
                                     }
                                 });

                                 // Labels follow the order of mT, so a spinner position equals the
                                 // index of its Orden in the type's list. For example, mT =
                                 // [Orden(12,true), Orden(7,false)] gives "<title of 12> ASC." and
                                 // "<title of 7> DESC.", and picking position 1 stores
                                 // Orden(7,false).
                                 final LinkedList<String> lista=new LinkedList<>();
                                 for (Orden ord:mT)
                                 {
                                     lista.add(pantallaForm.getComponenteInterfazByIdComponente(ord.componenteInterfaz).getTitulo()+" "+ord.getTextoASCoDESC());

                                 }
                                 activity.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         try {
                                             // Clears any earlier choice for this type on the UI
                                             // thread. The spinner's first selection sets it again.
                                             if (!mT.isEmpty() && ordenElegido.get(tipoRowItem2)!=null)
                                             {
                                                 ordenElegido.remove(tipoRowItem2);
                                             }
                                             // The block is added only while this activity is
                                             // still MyApp.activityActual; otherwise nothing is
                                             // shown, though the earlier choice has already been
                                             // removed above.
                                             if (activity!=null && MyApp.activityActual==activity && posiblesComponentesOrdenar!=null) {
                                                 LinearLayout l=new LinearLayout(activity);
                                                 l.setTag(tipoRowItem2);
                                                 l.setOrientation(LinearLayout.VERTICAL);
                                                 l.setLayoutParams(new LinearLayout.LayoutParams(
                                                         LinearLayout.LayoutParams.MATCH_PARENT
                                                         , LinearLayout.LayoutParams.WRAP_CONTENT
                                                         ,  0.0f
                                                 ));
                                                 contenidoMenuDer.addView(l);

                                                 Spinner spinner = new Spinner(activity);

                                                 // Creating adapter for spinner
                                                 ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, lista);

                                                 spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                                                 spinner.setAdapter(spinnerArrayAdapter);
                                                 spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                         // The Orden is read from posiblesComponentesOrdenar,
                                                         // not mT; both are the same list unless the caller
                                                         // replaced the entry meanwhile. haCambiadoOrden
                                                         // fires on every selection, the first one included.
                                                         ordenElegido.put(tipoRowItem2, posiblesComponentesOrdenar.get(tipoRowItem2).get(position));
                                                         initOrdenListener.haCambiadoOrden();
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> parent) {

                                                     }
                                                 });
                                                 l.addView(spinner);
                                             }
                                         }catch (Exception ex){
                                             ex.printStackTrace();
                                         }
                                     }
                                 });
                             } catch (ExcepcionFaltanListados e) {
                                 e.printStackTrace();
                                 final ExcepcionFaltanListados faltan=e;
                                 final Activity mmActivity=activity;
                                 activity.runOnUiThread(new Utils.SincronizaRunnable() {
                                     @Override
                                     public void run() {
                                         Utils.mostrarMensaje(mmActivity, mmActivity.getString(R.string.android_error), faltan.getMensaje());
                                     }
                                 });
                             }
                         }

                    }
                    // Runs on the worker thread once every entry has been queued. UI runnables
                    // posted above may still be pending, so the panel and ordenElegido may not be
                    // complete yet.
                    initOrdenListener.haFinalizado();
                }
            });
        t.start();
        }else
        {
            initOrdenListener.haFinalizado();
        }
    }

    /**
     * Suffix appended to the component title in each spinner label.
     */
    public String getTextoASCoDESC() {
        if (ascendente)
        {
            return "ASC.";
        }else return "DESC.";
    }


    /**
     * haFinalizado signals the end of the walk, or comes at once when there is nothing to sort.
     * haCambiadoOrden runs on the UI thread after each spinner selection has been stored in
     * ordenElegido.
     */
    public interface InitOrdenListener
    {
        void haFinalizado();

        void haCambiadoOrden();
    }
}
