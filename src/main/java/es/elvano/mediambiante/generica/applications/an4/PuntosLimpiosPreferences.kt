/*
 * Reads the configuration of the clean-point entry form from stored app preferences. Each getter
 * fetches one key through AppPreferenceManager and passes a fallback default. Flags are stored as
 * strings and become booleans only by an exact match against a fixed code.
 */
package es.elvano.mediambiante.generica.applications.an4

import android.content.Context
import es.elvano.mediambiante.generica.ClasesModel.Pantallas.PantallaFormulario.PantallaFormularioEntradaPuntLim
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Preferences.AppPreferenceManager
import java.util.LinkedList

class PuntosLimpiosPreferences(private val context: Context) {
    /**
     * Visible only when the stored value is exactly "1"; the passed default "0" gives false.
     */
    fun isAcceptedFieldVisible(): Boolean =
        AppPreferenceManager.getValueStringGeneric(
            context,
            "pre_app_configuracion_campo_60307_mostrar_aceptada",
            "0"
        ) == "1"

    fun additionalInfoFields(): LinkedList<String> =
        AppPreferenceManager.getValueGsonLinkedListStringGeneric(
            context,
            "pre_app_configuracion_campo_60307_informacion_adicional_v2",
            "-1"
        )

    fun isPrintFieldVisible(): Boolean =
        AppPreferenceManager.getValueStringGeneric(
            context,
            "pre_app_configuracion_campo_60307_mostrar_opcion_imprimir",
            "0"
        ) == "1"


    /**
     * The key is assembled at runtime from the area prefix, the entry screen's code and a fixed
     * suffix, so each area reads its own entry; null is passed as the default.
     */
    fun getMainPlace(): String? =
        MyApp.getAppContext().area()
            .plus("_pre_app_configuracion_campo_")
            .plus(PantallaFormularioEntradaPuntLim().getCodigoPantalla())
            .plus("_punto_limpio_entrada")
            .let {
                AppPreferenceManager.getValueStringGeneric(
                    context,
                    it,
                    null
                )
            }

    fun getSign(): String? =
        AppPreferenceManager.getPreAppConfiguracionCampo(
            context,
            "pre_app_configuracion_campo_60307_firma",
            "0"
        )

    /**
     * True when the stored value equals "3", which is also the passed default, so the override is
     * on unless a different value is stored.
     */
    fun overrideNfcBehavior(): Boolean = "3" == AppPreferenceManager.getValueStringGeneric(
            context,
            "pre_app_configuracion_campo_60348_tag_info_adicional",
            "3"
        )
}
