package es.elvano.bibl.bd

import java.security.MessageDigest

/** Función utilizada para crear nombre de fichero físico a partir de su contenido. */
class GeneradorNombresFichero
{
	private var _contador:Int = 0

	fun contador(): Int = _contador

	operator fun invoke(contenido:ByteArray):String
	{
		_contador++
		return try {
			val md = MessageDigest.getInstance("MD5")
			md.digest(contenido)
				.joinToString("") { String.format("%02x", (it + 256) % 256) }
		} catch (e:Throwable) {
			// The fallback is the call count in base 36, e.g. 36 gives "10".
			contador().toString(36)
		}
	}
}
