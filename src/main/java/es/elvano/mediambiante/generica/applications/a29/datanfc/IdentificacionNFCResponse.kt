package es.elvano.mediambiante.generica.applications.a29.datanfc

import com.google.gson.annotations.SerializedName

/**
 * Maps the JSON key "id": the identification the server records for the cart's tag reading.
 */
data class IdentificacionNFCResponse(
    @SerializedName("id")
    var id: Int
)
