/*
 * Holds the import counts and error messages for one table.
 */
package es.elvano.bibl.bd

/**
 * Estadística de importación tras el proceso de la misma.
 */
class Estadisticas(private val tbl: TablaConSoporte, val bien: Int, private val mal: Int,
                   val errores: List<String>) {
    /**
     * Returns empty when nothing was processed. Otherwise it gives a header with the table's
     * description and name, then only the lines whose count is positive. For example, bien=3 and
     * mal=0 gives just the success line.
     */
    override fun toString(): String {
        if (bien == 0 && mal == 0) return ""

        val datosOk = if (bien>0) listOf("Importado(s) correctamente $bien elemento(s).") else emptyList()
        val datosKo = if (mal>0) listOf("Ha fallado la importación de $mal elemento(s)") else emptyList()
        return "Tabla ${tbl.descripcionTabla} (${tbl.nombre}):" +
                (datosOk+datosKo).joinToString("\n")
    }
}
