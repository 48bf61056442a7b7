/*
 * Writes debug log lines as a side effect of construction; the object holds no state and is not
 * needed afterwards. The two short constructors log an action and a detail joined by a space. The
 * first uses the FCC_ACCION tag and the second a tag chosen by the caller. The third builds a
 * one-line summary of a form's answers, tagged with the activity's class name, the screen title
 * and the record label and id.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.app.Activity;
import android.util.Log;

import com.example.admincliente.biblsinterface.Utils.RowItem;

import es.elvano.mediambiante.generica.Pantallas.PantallaForm.PantallaForm;
import es.elvano.mediambiante.generica.PintarComponentes.ComponenteInterfaz;
import es.elvano.mediambiante.generica.Utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MyLog {


    public static final String ETIQUETA_FCC_ACCION="FCC_ACCION";
    public static final String ETIQUETA_FCC_ACCION_REGISTROS_BBDD_ANTES="FCC_ACCION_REG_BBDD_ANTES";
    public static final String ETIQUETA_FCC_ACCION_REGISTROS_BBDD_DESPUES="FCC_ACCION_REG_BBDD_DESPUES";

    public MyLog(String accion, String detalle) {
        Log.d(ETIQUETA_FCC_ACCION, accion+" "+detalle);
    }
    public MyLog(String etiqueta,String accion, String detalle) {
        Log.d(etiqueta, accion+" "+detalle);
    }
    /**
     * Each entry with a non-null key appends ", Componente <title>=>value". An entry whose value
     * is null appends ", Componente <title> => null". The map is a HashMap, so components do not
     * appear in a fixed order.
     */
    public MyLog(String accion, PantallaForm pantallaForm, HashMap<ComponenteInterfaz,Object> componentes, Activity activity, String etiquetaRegistro, String idRegistro) {
        try {
            String detalleResto = "";
            if (componentes != null) {
                for (Map.Entry<ComponenteInterfaz, Object> entrada : componentes.entrySet()) {
                    if (entrada != null && entrada.getKey() != null) {
                        if (entrada.getValue() != null) {
                            String valor = "";
                            // A value is rendered by the first form that applies: the RowItem's
                            // associated string, then the selected items of a
                            // RespuestaSpinnerGridview, and otherwise a JSON string.
                            RowItem rowItem = Utils.getObjetoAsociadoRowItem(entrada.getValue());
                            if (rowItem != null) {
                                valor = rowItem.getObjetoAsociadoString();
                            } else {
                                RespuestaSpinnerGridview mSpinnerGridview = Utils.getRespuestaSpinnerGridview(entrada.getValue());
                                if (mSpinnerGridview != null) {
                                    valor = mSpinnerGridview.seleccionadosToString();
                                } else {
                                    valor = Utils.getGsonBugCorregido().toJson(entrada.getValue());
                                }
                            }

                            detalleResto = detalleResto + (", Componente " + entrada.getKey().getTitulo() + "=>"+valor);
                        } else {
                            detalleResto = detalleResto + ", Componente " + entrada.getKey().getTitulo() + " => null";
                        }
                    }
                }

            }
            Log.d(ETIQUETA_FCC_ACCION, activity.getClass().getSimpleName() + " " + accion + " pantalla: " + pantallaForm.getTitulo() + "respuestas: " + detalleResto+" etiqueta: "+etiquetaRegistro+" idElementoEditar"+idRegistro);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
