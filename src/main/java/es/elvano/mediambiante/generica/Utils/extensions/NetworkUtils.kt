/*
 * Builds OkHttp clients with 15-second connect and read timeouts, Authorization headers from
 * UserAuthCredentials, and webservice base URLs from server names. The lazy client is one shared
 * instance with RemoteLoggingInterceptor, while Context.client() builds a new client without it on
 * every call.
 */
package es.elvano.mediambiante.generica.Utils.extensions

import android.content.Context
import com.example.admincliente.biblsinterface.BiblSInterface
import es.elvano.mediambiante.generica.Utils.logging.RemoteLoggingInterceptor
import es.elvano.mediambiante.generica.Utils.logging.logInfo
import es.elvano.mediambiante.generica.authentication.UserAuthCredentials
import okhttp3.Credentials
import okhttp3.Headers
import okhttp3.OkHttpClient
import java.util.Formatter
import java.util.concurrent.TimeUnit

private const val READ_TIMEOUT = 15000L
private val CONNECTION_TIMEOUT = 15000L

val BASE_URL = "https://%2s.backend.example"
val APP_AREA = "%s_%s"
val APP_WS = "%s_%s"
val PATH_SERVICES = "/rest/services/"
val WS_URL = "${BASE_URL}/${APP_AREA}/${APP_WS}"

/**
 * Substitutes server into the single placeholder of BASE_URL.
 */
internal fun baseUrlForServer(server: String): String =
    String.format(BASE_URL, server)

/**
 * Builds a fresh client on each call, without RemoteLoggingInterceptor; the receiver Context is
 * not used.
 */
fun Context.client(): OkHttpClient {
    logInfo("NetworkUtils", "Retrieving OkHttpClient instance")
    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
    return okHttpClient.build()
}

/**
 * Built on first access and reused afterwards; lazy is synchronized by default, so concurrent
 * first accesses build it once.
 */
val client: OkHttpClient by lazy {
    logInfo("NetworkUtils", "Retrieving OkHttpClient instance")
    OkHttpClient.Builder()
        .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
        .addInterceptor(RemoteLoggingInterceptor())
        .build()
}

/**
 * Returns the unbuilt builder, so callers can add more headers and must call build().
 */
internal fun createHeaders(credentials: UserAuthCredentials) =
    Headers.Builder()
        .add("Content-Type", "application/json")
        .add(credentials)

/**
 * Token credentials become a Bearer header, and basic credentials become the Basic form from
 * Credentials.basic; the builder is returned for chaining.
 */
fun Headers.Builder.add(userAuthCredentials: UserAuthCredentials) =
    when(userAuthCredentials) {
        is UserAuthCredentials.TokenAuthCredentials -> add("Authorization", "Bearer ${userAuthCredentials.token}")
        is UserAuthCredentials.BasicAuthCredentials -> add("Authorization", Credentials.basic(userAuthCredentials.user, userAuthCredentials.password))
    }

/**
 * If BiblSInterface.especificadoServerLocal returns true, the "%s" pattern returns server
 * unchanged; otherwise server is put into BASE_URL, as in baseUrlForServer.
 */
fun getUrlWebservice(context: Context, server: String): String {
    return StringBuilder()
        .apply { Formatter(this).format(if (!BiblSInterface.especificadoServerLocal(server, context)) BASE_URL else "%s", server) }
        .toString()
}
