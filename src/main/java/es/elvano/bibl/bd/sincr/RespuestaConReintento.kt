/*
 * Executes an HTTP request and repeats it once if the first attempt throws EOFException; any other
 * exception propagates at once.
 */
package es.elvano.bibl.bd.sincr

import java.io.EOFException
import okhttp3.Request
import okhttp3.Response

internal class RespuestaConReintento(

  private val sincronizador: Sincronizador,

  private val pet: Request // Información petición original

) : () -> Response {

  override fun invoke() =

    try {

      // A new Call is built for each attempt because an OkHttp Call can be executed only once.
      Sincronizador.cliente(sincronizador.ctx).newCall(pet).execute()

    } catch (e: EOFException) {

      sincronizador.d("Recibido EOFException ${e.message}, reintentado")

      Sincronizador.cliente(sincronizador.ctx).newCall(pet).execute() // Igual recibimos EOFException de nuevo

    }

}
