package es.elvano.bibl.bd

import android.database.Cursor

/** Columna en una tabla.
 */
abstract class Columna(nombreColumna: String, reg: RegistradorCol) {
    /** Nombre de la columna. */
    val nombre = if (nombreColumna.indexOf("_") > 0) nombreColumna
                      else nombreColumna + reg.sufijo
    
    /** Definición de la columna en la sentencia que crea la tabla. */
    abstract val definicion: String

    /** Índice en la tabla. */    
    var indice = -1

    /**
     * This runs in the superclass constructor, before subclass properties such as definicion are
     * initialized. So registra must not rely on them.
     */
    init { reg.registra(this) }
    
    /** Indica si la columna es importable. */
    open val importable = true
    
    /** Devuelve el objeto leído del cursor en el índice `ind`. */
    abstract fun lee(c: Cursor, ind: Int): Any?

    /** Devuelve el objeto leído del cursor en el índice `ind`, pero literalizado. */
    fun literaliza(c: Cursor, ind: Int): String? =
        litGenerico(lee(c, ind) as Any) 

    /** Devuelve el objeto leído del cursor en el índice `ind`, pero en formato soporte String. */
    open fun fabricaSoporte(c: Cursor, ind: Int): String =
        c.getString(ind)  // completar en caso de que no sea un String
        
    /** Devuelve el objeto convertido desde el formato soporte al formato real. */
    abstract fun cargaDeSoporte(txt: String): Any?
    
    override fun toString(): String = nombre

    /**
     * quitaDecimalesEntero turns "12.00" or "12." into "12". "12.5" and "-3.0" are left unchanged.
     */
    companion object {

        /** Quita el punto decimal. */
         fun quitaDecimalesEntero(txt: String): String =
             reEnteroDecimal.replace(txt, "$1")

        /** Expresión regular para detectar un "número entero" terminado en ".0..." */
        private val reEnteroDecimal = Regex("^(\\d+)\\.0*\\s*\$")
    }
}
