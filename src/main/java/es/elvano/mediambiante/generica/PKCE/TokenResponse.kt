package es.elvano.mediambiante.generica.PKCE

import com.google.gson.annotations.SerializedName

/**
 * Answer of the token endpoint (authorization code and refresh grants), read with Gson.
 * expires_in is kept as text, the way the token preferences store it.
 */
data class TokenResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expiresIn: String? = null,
    @SerializedName("id_token") val idToken: String? = null
)
