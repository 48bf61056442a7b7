/*
 * Reply body of the phase update; Gson reads its integer respuesta field.
 */
package es.elvano.mediambiante.generica.applications.a29.datainicio

import com.google.gson.annotations.SerializedName

data class TimesInicioResponse(
    @SerializedName("respuesta")
    var respuesta: Int
)
