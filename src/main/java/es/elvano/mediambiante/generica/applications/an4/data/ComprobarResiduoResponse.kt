/*
 * Gson target for the check reply, with SerializedName mapping each field to its JSON key.
 */
package es.elvano.mediambiante.generica.applications.an4.data

import com.google.gson.annotations.SerializedName

class ComprobarResiduoResponse (
    @SerializedName("resultado")
    var resultado: Float,
    @SerializedName("limite")
    var limite: String,
    @SerializedName("sum_can_pes")
    var sum_can_pes: Float
)
