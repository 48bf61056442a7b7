/*
 * OkHttp interceptor that records each request's URL and method, plus the response code, message
 * and body text, then passes them to remoteLog under its tag. Requests whose URL contains any
 * blacklist fragment proceed untouched and are not recorded.
 */
package es.elvano.mediambiante.generica.Utils.logging

import java.nio.charset.Charset
import kotlin.Pair
import okhttp3.Interceptor
import okhttp3.Response

class RemoteLoggingInterceptor : Interceptor {

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private val TAG = "RemoteLoggingInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var logParams = mutableListOf<Pair<String, String>>()

        // Blacklist entries are path fragments, so match them inside the full URL
        if (blackList().any { request.url.toString().contains(it) }) {
            return chain.proceed(request)
        } else {
            logParams.add(Pair("RequestUrl", request.url.toString()))
            logParams.add(Pair("RequestMethod", request.method))
            val response = chain.proceed(request)

            logParams.add(Pair("ResponseCode", response.code.toString()))
            logParams.add(Pair("ResponseMessage", response.message))

            response.body?.let {
                val source = it.source()
                // Buffers the whole body so it can be read here; reading a clone leaves the
                // original buffer intact for whoever consumes the returned response.
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer()
                // Body text is cut to at most BODY_LIMIT characters.
                logParams.add(Pair("ResponseBody", buffer.clone().readString(UTF8).take(BODY_LIMIT)))
            }
            remoteLog(TAG, elements = logParams)
            return response
        }
    }

    private fun blackList(): List<String> {
        return listOf(
                "config/areas-android"
        )
    }
}
