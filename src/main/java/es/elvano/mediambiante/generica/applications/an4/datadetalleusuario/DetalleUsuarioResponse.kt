/*
 * Gson maps each object of the reply array onto one instance through the SerializedName keys.
 * cantidad is read as an integer and peso as a double.
 */
package es.elvano.mediambiante.generica.applications.an4.datadetalleusuario

import com.google.gson.annotations.SerializedName

class DetalleUsuarioResponse(
    @SerializedName("punto_limpio")
    var punto_limpio: String,
    @SerializedName("den_punto_limpio")
    var den_punto_limpio: String,
    @SerializedName("fecha_entrada")
    var fecha_entrada: String,
    @SerializedName("residuo")
    var residuo: String,
    @SerializedName("den_residuo")
    var den_residuo: String,
    @SerializedName("cantidad")
    var cantidad: Int,
    @SerializedName("peso")
    var peso: Double
)
