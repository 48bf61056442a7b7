package es.elvano.bibl.bd

import android.database.Cursor
import android.util.Base64

/** Campo binario. */
class ColumnaBlob(nombre: String, reg: RegistradorCol) : Columna(nombre, reg) {
    override val definicion = "blob"
    /** A NULL blob reads as an empty one, as it exports. */
    override fun lee(c: Cursor, ind: Int): ByteArray = c.getBlob(ind) ?: ByteArray(0)
    /**
     * A NULL blob exports as an empty string. NO_WRAP keeps the text on one line.
     */
    override fun fabricaSoporte(c: Cursor, ind: Int): String = 
        Base64.encodeToString(c.getBlob(ind) ?: ByteArray(0), Base64.NO_WRAP)
    override fun cargaDeSoporte(txt: String): ByteArray {
        return Base64.decode(txt, Base64.NO_WRAP)
    }
}
