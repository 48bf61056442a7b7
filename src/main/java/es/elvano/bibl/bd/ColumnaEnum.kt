/*
 * Enum column that stores each value's position in valores as an integer. lee maps that position
 * back to the enum constant.
 */
package es.elvano.bibl.bd

import android.database.Cursor

/** Campo de enumerado. */
// Almacenado como entero.
abstract class ColumnaEnum<E : Enum<E>>(private val valores: Array<E>, nombre: String, 
                           reg: RegistradorCol) : Columna(nombre, reg) {

    override val definicion = "integer"
    
    override fun lee(c: Cursor, ind: Int): E {
        return valores[c.getInt(ind)]
    }

    /**
     * toInt throws on empty or non-numeric text. With three values, "2" is returned and "3" is
     * rejected.
     */
    override fun cargaDeSoporte(txt: String) : Int? {
        val valor = txt.toInt()
        if (valor !in valores.indices)
           throw IllegalArgumentException(
              "Se espera que el valor numérico leído ($valor) esté entre los " +
              "valores 0 y ${valores.size}.")
        return valor
    }
}
