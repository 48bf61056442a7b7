/*
 * Top-level logging helpers for the app. The deprecated level functions have empty bodies, except
 * logError, which forwards to remoteLog. logException and remoteLog do their work on the app's
 * background executor. logException copies area, server and user from PreferencesAppContext into
 * Crashlytics keys before reporting the exception. remoteLog assembles a parameter list from that
 * context, device info, the tag, a non-empty message and any extra elements. The Map overload
 * converts entries to pairs and delegates.
 */
package es.elvano.mediambiante.generica.Utils.logging

import android.content.Context
import android.os.Build
import com.crashlytics.android.Crashlytics
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.core.PreferencesAppContext

/**
 * Maximum number of characters of a response body kept by RemoteLoggingInterceptor.
 */
const val BODY_LIMIT = 20000

private fun onBackground(function: () -> Unit) {
    MyApp.getInstance().threadExecutorsHandler.runOnBackground { function() }
}

@Deprecated("use remoteLog - hola")
fun log(message: String) {
}

@Deprecated("use remoteLog")
fun logDebug(tag: String = "", any: Any? = null) {
}

@Deprecated("use remoteLog")
fun logInfo(tag: String = "", any: Any? = null) {
}

@Deprecated("use remoteLog")
fun logError(tag: String = "", any: Any? = null) {
    // A null any becomes the text "null" through Kotlin's nullable toString.
    remoteLog(tag, any.toString(), emptyList())
}

@Deprecated("use remoteLog")
fun logWarn(tag: String = "", any: Any? = null) {
}

@Deprecated("use remoteLog")
fun logVerbose(tag: String = "", any: Any? = null) {
}

fun initLogEntries(context: Context, token: String) {
}

fun logException(ex: Exception) {
    onBackground {
        val params = getAppContextAsParameters()
        // Keys are set before logException so that the report carries the current area, server and
        // user.
        params.forEach { Crashlytics.setString(it.first, it.second) }

        Crashlytics.logException(ex)
    }
}

fun remoteLog(tag: String, message: String = "", elements: List<Pair<String, String>> = emptyList()) {
    onBackground {
        var parameters = emptyList<Pair<String, String>>()
        // The order is context, then device, then tag; msg is appended only when non-empty,
        // followed by the caller's elements.
        parameters = parameters + getAppContextAsParameters() + deviceInfo() + Pair("tag", tag)
        message.let { if (it.isNotEmpty()) parameters = parameters + Pair("msg", it) }
        elements.let { if (it.isNotEmpty()) parameters = parameters + it }

    }
}

fun remoteLog(tag: String, message: String = "", elements:Map<String, String> = mapOf()) {
    remoteLog(tag, message, elements.map { Pair(it.key, it.value) })
}


private fun deviceInfo(): List<Pair<String, String>> {
    val parameters = listOf(
            Pair<String, String>("os_version", Build.VERSION.SDK_INT.toString()),
            Pair<String, String>("app_version_code", "637"),
            Pair<String, String>("app_version_name", "6.3.7"),
            Pair<String, String>("app_id", "es.elvano.mediambiante.generica")
    )
    return parameters
}

private fun getAppContextAsParameters(): List<Pair<String, String>> {
    val preferencesAppContext = PreferencesAppContext(MyApp.getContext())
    val parameters = listOf(
            Pair<String, String>("area", preferencesAppContext.area()),
            Pair<String, String>("server", preferencesAppContext.server()),
            Pair<String, String>("user", preferencesAppContext.user())
    )
    return parameters
}
