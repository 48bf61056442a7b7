/*
 * Gives string-keyed tables their single key column.
 */
package es.elvano.bibl.bd

abstract class TablaClaveString(descripcionTabla: String, longitud: Int=50): TablaBaseImpl(descripcionTabla), TablaClaveSimple {
    /**
     * The key column is named after the table's last three characters, so a table named "libros"
     * gets "ros".
     */
    val cId = ColumnaString(nombre.takeLast(3), reg, longitud)
    override val columnasId = listOf(cId)
}
