/*
 * Builds the left-hand map component for a row item type. getIdComponenteIzq picks which component
 * id to show: a fixed default per type, which a stored preference can override. getComponente runs
 * on a background thread. It builds the form screen tied to the row item type, finds the component
 * with that id, and turns it into a vertical icon selector through getComIzqGenerico. The listener
 * always gets the result on the UI thread, and gets null when any step fails.
 */
package es.elvano.mediambiante.generica.Pantallas.PantallaForm;

import android.app.Activity;
import android.content.Context;

import es.elvano.mediambiante.generica.ClasesModel.IdentificadorValor;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.Pantalla;
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormulario;
import es.elvano.mediambiante.generica.ClasesModel.RowItemType2;
import es.elvano.mediambiante.generica.Excepciones.ExcepcionFaltanListados;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.R;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.LinkedList;

public class DefinicionesComponenteIzqMapa {

    /**
     * Callback that receives the built component, or null, once the background work ends.
     */
    public interface GetCamposListener {
        void haFinalizado(ComponenteInterfaz com);
    }
    /**
     * Returns null for types without a default, without reading preferences. For example, type 7
     * reads key "componente_izq_tipo_7" with default "60428", so with nothing stored it returns
     * 60428. A stored value replaces the default and must parse as an integer, or parseInt throws
     * NumberFormatException.
     */
    public static Integer getIdComponenteIzq(int tipoElemento, Context context) {
        Integer valorPorDefecto = null;
        switch (tipoElemento) {
            case 24:
                valorPorDefecto = 60565;
                break;
            case 10:
                valorPorDefecto = 65040;
                break;
            // Types 7 and 8 share the same default id.
            case 7:
            case 8:
                valorPorDefecto = 60428;
                break;
            case 2:
                valorPorDefecto = 60405;
                break;
            case 4:
                valorPorDefecto = 60419;
                break;
            case 3:
                valorPorDefecto = 60410;
                break;
            case 1:
                valorPorDefecto = 60504;
                break;
            case 23:
                valorPorDefecto = 60564;
                break;
        }
        return (valorPorDefecto == null ? null :
                Integer.parseInt(
                        AppPreferenceManager.getValueStringGeneric(context, "componente_izq_tipo_" + tipoElemento, valorPorDefecto + "")
                )
        );
    }

    /**
     * Returns at once. The result only arrives later through getCamposListener.haFinalizado,
     * always on the UI thread, so context must be an Activity.
     */
    public static void getComponente(final int tipoRowItem2, final Activity context, final GetCamposListener getCamposListener) {
        // Form building and preference reads run off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assigning to int unboxes the result. For a type with no default, the null
                    // throws, and the outer catch turns this into a null callback.
                    int idMostrarComponente = getIdComponenteIzq(tipoRowItem2, context);
                    Integer codigoFormEqMap = RowItemType2.getCodigoFormByTipoRowItem(tipoRowItem2);
                    ComponenteInterfaz toRet = null;
                    // With no form code for this type, toRet stays null and the listener gets
                    // null.
                    if (codigoFormEqMap != null) {
                        try {
                            PantallaFormulario pantalla = (PantallaFormulario) Pantalla.newInstance(codigoFormEqMap);
                            PantallaForm pantallaForm = pantalla.getPantallaForm(context, null, new LinkedList<IdentificadorValor>());
                            pantallaForm.inicializaElementosComponentes(context);
                            ComponenteInterfaz componenteEqMapa = pantallaForm.getComponenteInterfazByIdComponente(idMostrarComponente);
                            toRet = getComIzqGenerico(context, componenteEqMapa);
                        } catch (final ExcepcionFaltanListados excepcionFaltanListados) {
                            excepcionFaltanListados.printStackTrace();
                            context.runOnUiThread(new Utils.SincronizaRunnable() {
                                @Override
                                public void run() {
                                    Utils.mostrarMensaje(context, context.getString(R.string.android_error), excepcionFaltanListados.getMensaje());
                                }
                            });
                        }
                    }
                    // The anonymous Runnable below can only capture a final local, hence this copy
                    // of toRet.
                    final ComponenteInterfaz finalToRet = toRet;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCamposListener.haFinalizado(finalToRet);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCamposListener.haFinalizado(null);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns null if componenteEqMapa is null or any setter throws.
     */
    private static ComponenteInterfaz getComIzqGenerico(Context context, ComponenteInterfaz componenteEqMapa) {
        ComponenteInterfaz toRet;
        try {
            toRet = new ComponenteInterfaz();
            toRet.setIdComponente(componenteEqMapa.getIdComponente());
            // Copies only the id, elements and title from the form component. The display settings
            // are fixed here: type 2, text in icons, hidden title, required, vertical.
            toRet.setTipo(2);
            toRet.setMostrarTextoEnIcono(true);
            toRet.setElementos(componenteEqMapa.getElementos());
            toRet.setVisibleTitulo(false);
            toRet.setTitulo(componenteEqMapa.getTitulo());
            toRet.setObligatorio(true);
            toRet.setVertical(true);
            toRet.setTextoObjetoAsociadoAbajo(false);
        } catch (Exception e) {
            e.printStackTrace();
            toRet = null;
        }
        return toRet;
    }
}
