/*
 * Turns a login's data into an Authorization header for requests. Basic credentials encode the
 * user and password as UTF-8 Basic auth, and token credentials send a Bearer value. The first
 * factory chooses between them from the login mode. Stored app context and server-call parameters
 * always yield a token.
 */
package es.elvano.mediambiante.generica.authentication

import es.elvano.mediambiante.generica.ClasesModel.ParamLlamadaServidor
import es.elvano.mediambiante.generica.ClasesModel.ParamLogin
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.core.AppContext

import kotlin.text.Charsets

import okhttp3.Credentials
import okhttp3.Headers

sealed class UserAuthCredentials {

    data class BasicAuthCredentials(val user:String, val password: String):UserAuthCredentials(){
       override fun add(headersBuilder: Headers.Builder): Headers.Builder {
           // Headers.Builder.add appends rather than replaces, so any Authorization header already
           // on the builder stays next to this one.
           return headersBuilder.add("Authorization", Credentials.basic(user,password, Charsets.UTF_8))
       }

        override fun setupHeaders(headers: Headers): Headers {
                return headers.newBuilder()
                    .add("Authorization", Credentials.basic(user, password, Charsets.UTF_8))
                    .build()
        }

    }
    data class TokenAuthCredentials(val token: String):UserAuthCredentials(){
       override fun add(headersBuilder: Headers.Builder): Headers.Builder {
           return headersBuilder.add("Authorization", "Bearer $token")
        }

        override fun setupHeaders(headers: Headers): Headers {
            return headers.newBuilder()
                .add("Authorization", "Bearer $token")
                .build()
        }

    }


    /**
     * Appends the header to the caller's builder and returns that same builder, so calls can be
     * chained.
     */
    abstract fun add(headersBuilder: Headers.Builder): Headers.Builder
    /**
     * Returns a new Headers with the header added, because Headers itself cannot be changed; the
     * input is left as it was.
     */
    abstract fun setupHeaders(headers: Headers):Headers

    companion object{
        fun createCredentials(loginData: ParamLogin):UserAuthCredentials{
           return if(loginData.isLoginPorUserPass()){
                BasicAuthCredentials(loginData.usuario, loginData.pass)
            }else{
                // The token is read through the app-wide context from MyApp, not a context passed
                // in by the caller.
                val token = loginData.getToken(MyApp.getContext())
                TokenAuthCredentials(token)
            }
        }

        fun createCredentials(appPreferenceContext: AppContext): UserAuthCredentials {
            // Reads the current token at call time, so each call picks up whatever setCurrentToken
            // last stored.
            return TokenAuthCredentials(appPreferenceContext.token())
        }

        fun createCredentials(params: ParamLlamadaServidor):UserAuthCredentials {
            return TokenAuthCredentials(params.token)
        }

    }

}
