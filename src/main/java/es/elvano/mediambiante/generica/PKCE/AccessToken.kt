package es.elvano.mediambiante.generica.PKCE

import com.google.gson.annotations.SerializedName

/**
 * Payload of the access token (a JWT); the user who signed in is preferred_username.
 */
data class AccessToken(
    @SerializedName("preferred_username") val preferredUserName: String? = null
)
