package es.elvano.bibl.bd.sincr

import android.content.Context
import android.preference.PreferenceManager
import es.elvano.bibl.bd.it
import es.elvano.bibl.bd.TablaBase
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.shadows.ShadowLooper
import standin.BackendStandIn
import java.net.URL
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Ayudas de las pruebas de sincronización: sesión en el servidor de pruebas y espera del resultado. */
object PruebaSincr {
    private const val AUTH = "https://auth.example/realms/vision/protocol/openid-connect"
    private const val REDIRECCION = "oauth://android-pkce.example"

    /** Un token válido del servidor de pruebas (inicio de sesión PKCE del usuario "operario"). */
    val token: String by lazy {
        BackendStandIn.start()
        val verificador = "verificador-de-las-pruebas-de-la-biblioteca-de-sincronizacion"
        val reto = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verificador.toByteArray()))
        val cliente = OkHttpClient.Builder().followRedirects(false).build()
        val url = "$AUTH/auth".toHttpUrl().newBuilder()
            .addQueryParameter("client_id", "web").addQueryParameter("redirect_uri", REDIRECCION)
            .addQueryParameter("response_type", "code").addQueryParameter("scope", "openid")
            .addQueryParameter("code_challenge", reto).addQueryParameter("code_challenge_method", "S256")
            .addQueryParameter("username", "operario").build()
        val codigo = cliente.newCall(Request.Builder().url(url).build()).execute()
            .use { it.header("Location")!!.substringAfter("code=").substringBefore('&') }
        val cuerpo = FormBody.Builder().add("grant_type", "authorization_code").add("code", codigo)
            .add("code_verifier", verificador).add("client_id", "web").add("redirect_uri", REDIRECCION).build()
        cliente.newCall(Request.Builder().url("$AUTH/token").post(cuerpo).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
    }

    /** Guarda el token con el que la biblioteca firma las peticiones. */
    fun ponToken(ctx: Context, valor: String = token) {
        BackendStandIn.start()
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("token", valor).commit()
    }

    /** Resultado de una sincronización: errores y mensajes que recibe el llamador. */
    class Resultado(val errores: Set<ErrorSincr>, val mensajes: List<String>)

    /** Sincroniza [tablas] con el soporte [soporte] en el servidor de pruebas y espera el final. */
    fun sincroniza(ctx: Context, soporte: String, tablas: List<TablaEditor>): Resultado {
        var resultado: Resultado? = null
        val fin = CountDownLatch(1)
        Sincronizador(URL("https://demo.backend.example/rest/services/A01_pruebas/A01_sincro"),
            soporte, "Soporte de pruebas", tablas, ctx, emptyMap(), "", NotificadorNulo,
            { errores, mensajes -> resultado = Resultado(errores, mensajes); fin.countDown() })
        espera { fin.await(50, TimeUnit.MILLISECONDS) }
        return resultado!!
    }

    /** Deja correr el hilo principal hasta que [hecho] se cumpla (120 s como mucho: una máquina ocupada). */
    fun espera(hecho: () -> Boolean) {
        val limite = System.currentTimeMillis() + 120_000
        while (!hecho()) {
            check(System.currentTimeMillis() < limite) { "Tiempo de espera agotado" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Estado de sincronización de cada fila, por el valor de la clave dada. */
    fun estados(tbl: TablaBaseSincronizada, clave: String): Map<String, EstadoSincr> =
        tbl.consulta("select $clave, ${tbl.cSincr.nombre} from ${tbl.nombre}").use { c ->
            c.it().associate { it.getString(0) to EstadoSincr.values()[it.getInt(1)] }
        }

    /** Valores de una columna de [tbl], ordenados. */
    fun valores(tbl: TablaBase, columna: String): List<String?> =
        tbl.consulta("select $columna from ${tbl.nombre} order by 1").use { c -> c.it().map { it.getString(0) } }
}
