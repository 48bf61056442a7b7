/*
 * Turns a change in an application's setting, given as new and old strings, into edits of the
 * persisted AlarmaSoporteAplicacion list for the current area, server and application id. After
 * each write it reschedules the shared sync alarm through ManagerAlarmSincrApps. Entries match
 * when area and server agree ignoring case and the id is equal. A first pass handles real changes
 * between two non-empty values. A second pass runs on every call and makes sure a positive new
 * value has an entry and any other value has none; "-1" and "0" mean switched off.
 */
package es.elvano.mediambiante.generica.Alarmas;

import android.content.Context;
import android.text.TextUtils;

import es.elvano.mediambiante.generica.ClasesModel.AlarmaSoporteAplicacion;
import es.elvano.mediambiante.generica.MyApp;
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;
import es.elvano.mediambiante.generica.Utils.Utils;
import es.elvano.mediambiante.generica.core.AppContext;

import java.util.GregorianCalendar;
import java.util.LinkedList;

public class ManagerAlarmSincrAppPreferencias {

    /**
     * Application id 10 is used here and 4 for puntos limpios.
     */
    public static void actionProgramaAlarmaIncidencias(String valorNuevo, String valorAntiguo, Context context){
        actionProgramaAlarma(10, valorNuevo, valorAntiguo, context);
    }
    public static void actionProgramaAlarmaPuntosLimpios(String valorNuevo, String valorAntiguo, Context context){
        actionProgramaAlarma(4, valorNuevo, valorAntiguo, context);
    }

    /**
     * valorNuevo must not be null, since equalsIgnoreCase is called on it first. A non-numeric
     * value in the first pass makes Long.parseLong throw NumberFormatException out of this method.
     */
    public static void actionProgramaAlarma(int idAplicacion, String valorNuevo, String valorAntiguo, Context context){
        AppContext appContext = MyApp.getAppContext();
        LinkedList<AlarmaSoporteAplicacion> lista;
        LinkedList<AlarmaSoporteAplicacion> listaAEliminar;

        if (!valorNuevo.equalsIgnoreCase(valorAntiguo) && !TextUtils.isEmpty(valorNuevo) && !TextUtils.isEmpty(valorAntiguo)){
            // The old value was active, so matching entries are dropped and, if the new value is
            // positive, one fresh entry stamped with the current time is added. For example "30"
            // to "60" replaces the entry, and "30" to "-5" just removes it.
            if ((!valorAntiguo.equalsIgnoreCase("-1")) && (!valorAntiguo.equalsIgnoreCase("0"))){
                // Valida que el valor antiguo sea numérico
                Long.parseLong(valorAntiguo);
                Long nuevo = Long.parseLong(valorNuevo);
                lista = AppPreferenceManager.getListaAlarmasSoporteAplicacion(context);
                listaAEliminar = new LinkedList<>();
                for (AlarmaSoporteAplicacion item : lista) {
                    if (item.getArea().equalsIgnoreCase(appContext.area()) && item.getServidor().equalsIgnoreCase(appContext.server()) && item.getIdAplicacion() == idAplicacion){
                        listaAEliminar.add(item);
                    }
                }
                lista.removeAll(listaAEliminar);
                if (nuevo > 0){
                    // Programar alarma
                    AlarmaSoporteAplicacion a = new AlarmaSoporteAplicacion(idAplicacion, appContext.area(), appContext.server(), appContext.user(), new GregorianCalendar().getTimeInMillis());
                    // Removing first keeps a single copy of any entry equal to a.
                    lista.remove(a);
                    lista.add(a);
                }
                AppPreferenceManager.setListaAlarmasSoporteAplicacion(lista, context);
                ManagerAlarmSincrApps.programaSiguienteAlarma(context);
            }else if ((!valorNuevo.equalsIgnoreCase("-1")) && (!valorNuevo.equalsIgnoreCase("0"))){
                Long nuevo = Long.parseLong(valorNuevo);
                lista = AppPreferenceManager.getListaAlarmasSoporteAplicacion(context);
                if (nuevo > 0){
                    // Programar alarma
                    AlarmaSoporteAplicacion a = new AlarmaSoporteAplicacion(idAplicacion, appContext.area(), appContext.server(), appContext.user(), new GregorianCalendar().getTimeInMillis());
                    lista.remove(a);
                    lista.add(a);
                }
                AppPreferenceManager.setListaAlarmasSoporteAplicacion(lista, context);
                ManagerAlarmSincrApps.programaSiguienteAlarma(context);
            }else{
                // The new value is off, so every matching entry is removed.
                lista = AppPreferenceManager.getListaAlarmasSoporteAplicacion(context);
                listaAEliminar = new LinkedList<>();
                for (AlarmaSoporteAplicacion item : lista) {
                    if (item.getArea().equalsIgnoreCase(appContext.area()) && item.getServidor().equalsIgnoreCase(appContext.server()) && item.getIdAplicacion() == idAplicacion){
                        listaAEliminar.add(item);
                    }
                }
                lista.removeAll(listaAEliminar);
                AppPreferenceManager.setListaAlarmasSoporteAplicacion(lista, context);
                ManagerAlarmSincrApps.programaSiguienteAlarma(context);
            }
        }
        // The integer check comes before Long.parseLong here, so a non-numeric new value falls to
        // the removal branch instead of being parsed.
        if (((!TextUtils.isEmpty(valorNuevo) && (Utils.isInteger(valorNuevo)))) && (!valorNuevo.equalsIgnoreCase("-1")) && (!valorNuevo.equalsIgnoreCase("0")) && (Long.valueOf(Long.parseLong(valorNuevo)) > 0)){
            lista = AppPreferenceManager.getListaAlarmasSoporteAplicacion(context);
            listaAEliminar = new LinkedList<>();
            for (AlarmaSoporteAplicacion item : lista) {
                if (item.getArea().equalsIgnoreCase(appContext.area()) && item.getServidor().equalsIgnoreCase(appContext.server()) && item.getIdAplicacion() == idAplicacion){
                    listaAEliminar.add(item);
                }
            }
            // An entry is added only when none matches. An existing entry therefore keeps its
            // original time stamp, and nothing is rewritten when the first pass already added one.
            if (listaAEliminar.size() == 0){
                // Programar alarma, solo cuando en la lista no existe
                AlarmaSoporteAplicacion a = new AlarmaSoporteAplicacion(idAplicacion, appContext.area(), appContext.server(), appContext.user(), new GregorianCalendar().getTimeInMillis());
                lista.remove(a);
                lista.add(a);
                AppPreferenceManager.setListaAlarmasSoporteAplicacion(lista, context);
                ManagerAlarmSincrApps.programaSiguienteAlarma(context);
            }
        }else{
            // Writing and rescheduling happen only when something was actually removed.
            lista = AppPreferenceManager.getListaAlarmasSoporteAplicacion(context);
            listaAEliminar = new LinkedList<>();
            for (AlarmaSoporteAplicacion item : lista) {
                if (item.getArea().equalsIgnoreCase(appContext.area()) && item.getServidor().equalsIgnoreCase(appContext.server()) && item.getIdAplicacion() == idAplicacion){
                    listaAEliminar.add(item);
                }
            }
            if (listaAEliminar.size() > 0){
                lista.removeAll(listaAEliminar);
                AppPreferenceManager.setListaAlarmasSoporteAplicacion(lista, context);
                ManagerAlarmSincrApps.programaSiguienteAlarma(context);
            }
        }
    }
}
