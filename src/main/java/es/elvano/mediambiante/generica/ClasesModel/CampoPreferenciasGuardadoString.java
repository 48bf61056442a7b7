/*
 * Reads one string preference under etiqueta once in the constructor, falling back to
 * valorPorDefecto, and caches it in valorGuardado. isModoLecturaRfid answers from that cached
 * copy, so a later change to the stored preference is seen only by a new instance.
 */
package es.elvano.mediambiante.generica.ClasesModel;

import android.content.Context;

import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager;

public class CampoPreferenciasGuardadoString {
    String etiqueta;
    String valorPorDefecto;
    String valorGuardado;
    Context context;

    public CampoPreferenciasGuardadoString(String etiqueta, String valorPorDefecto, Context context) {
        this.etiqueta = etiqueta;
        this.valorPorDefecto = valorPorDefecto;
        this.context = context;
        rellenaValorGuardado();
    }

    private void rellenaValorGuardado() {
        this.valorGuardado = AppPreferenceManager.getValueStringGeneric(context, etiqueta, valorPorDefecto);
    }

    public boolean isModoLecturaRfid() {
        boolean resultado = false;
        // Matches "8", "10" and "12" through "17"; "9", "11" or null give false.
        if (valorGuardado != null && (valorGuardado.equalsIgnoreCase("8") || valorGuardado.equalsIgnoreCase("10") || valorGuardado.equalsIgnoreCase("12") || valorGuardado.equalsIgnoreCase("13") || valorGuardado.equalsIgnoreCase("14") || valorGuardado.equalsIgnoreCase("15") || valorGuardado.equalsIgnoreCase("16") || valorGuardado.equalsIgnoreCase("17"))) {
            resultado = true;
        }

        return resultado;
    }

}
