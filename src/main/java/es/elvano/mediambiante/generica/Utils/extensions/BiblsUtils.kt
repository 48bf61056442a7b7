package es.elvano.mediambiante.generica.Utils.extensions

import es.elvano.bibl.bd.sincr.ErrorSincr

/**
 * The text of a sync result code as the library hands it to SincronizacionListener.onComplete:
 * -1 is success, any other code is the ordinal of the ErrorSincr that stopped the sync.
 */
fun errorMessage(errorCode: Int): String =
    if (errorCode == -1) "sincronizado"
    else ErrorSincr.values().getOrNull(errorCode)?.name ?: "error desconocido ($errorCode)"
