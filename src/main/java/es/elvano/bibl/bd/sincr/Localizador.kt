package es.elvano.bibl.bd.sincr

import android.util.Base64
import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.Soporte
import es.elvano.bibl.bd.TablaBase
import java.io.StringReader

/**Referencia a una columna blob de una fila: identifica la tabla y las claves de la fila.
 * @param id con formato tabla_base64_indiceColumna */
class Localizador(val id:String ,private val tablasPosibles:List<TablaEditor>) {
    companion object{
        /**
         * The table name cannot contain '_'. The greedy middle group allows '_' from URL-safe
         * Base64, and backtracking leaves the last "_digits" as the index.
         */
        private val pattern = Regex("""([^_]+)_(.*)_(\d+)""")

        /**
         * URL_SAFE replaces '+' and '/', and NO_WRAP adds no line breaks, so the id stays on a
         * single line.
         */
        fun codif(txt:String): String = Base64.encodeToString(txt.toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE)

        /**@return localizador de una columna de tbl
         *@param tbl tabla donde se localiza
         * @param soporteIds las claves de la fila en formato soporte
         *@param indiceCol índice de la columna */
        fun id(tbl:TablaBase,soporteIds:String, indiceCol:Int) = tbl.nombre+'_'+codif(soporteIds)+'_'+indiceCol
    }

    /**@param tbl es la tbl donde se localiza
     * @param clavesJuntas las claves juntas unidas por separadorCmp
     * @param indCol es el índice de la columna en tbl.columnas */
    data class Componentes(val tbl :TablaBase, val clavesJuntas:String, val indCol:Int )

    /**
     * Computed at construction, so an invalid id throws ExcepcionLocalizador from the constructor.
     */
    val c = calcComponentes()

    val ids by lazy {
        var res = emptyList<Any?>()
        /**
         * A trailing separator ends the last key the same way as the others. Values are collected
         * in columnasId order.
         */
        c.tbl.leeLinea(StringReader(c.clavesJuntas + Soporte.separadorCmp),
            c.tbl.columnasId, { col, valor -> res = res + col.cargaDeSoporte(valor) }, { false })
        res
    }

    /**@throws ExcepcionLocalizador si el id no tiene el formato esperado o no corresponde
     * a una columna blob de alguna de las tablas posibles. */
    private fun calcComponentes(): Componentes {
        val (nombreTbl, base64ClavesJuntas, indCol) = (pattern.matchEntire(id)
            ?: err("no tiene formato esperado: tabla_base64_indiceColumna")).destructured
        val clavesJuntas = try { String(Base64.decode(base64ClavesJuntas, Base64.URL_SAFE), Charsets.UTF_8) }
        catch (e:Throwable){ err("$base64ClavesJuntas no está en base 64.") }

        tablasPosibles.firstOrNull{ it.tbl.nombre == nombreTbl}.let{
            if(it==null) err("referencia tabla '$nombreTbl' desconocida.")

            val tbl = it.tbl
            // A leading sync column is not counted in the id's index. E.g. index 2 selects
            // columnas[3].
            val delta = if (tbl.columnas.first() is ColumnaSincr) 1 else 0
            // The regex guarantees digits, but too many of them overflow Int and throw
            // NumberFormatException.
            val indCol0 = try { 1 * indCol.toInt() } catch (e: NumberFormatException) { err("indice de columna $indCol no es numerico") }

            return Componentes(tbl, clavesJuntas, indCol0+delta).let {
                // The range is checked after the shift.
                if (it.indCol < 0 || it.indCol >= tbl.columnas.size) err(
                    "indice de columna ${it.indCol} fuera de rango." +
                            "  Numero columnas en tabla $nombreTbl es de ${tbl.columnas.size}.")
                if(tbl.columnas[it.indCol] !is ColumnaBlob) err("Columna ${it.indCol}=${tbl.columnas[it.indCol].nombre} no es de tipo blob sino ${tbl.columnas[it.indCol]::class.simpleName}")
                it
        }
        }
    }
    private fun err(s:String):Nothing = throw ExcepcionLocalizador("Localizador $id: $s")
}
