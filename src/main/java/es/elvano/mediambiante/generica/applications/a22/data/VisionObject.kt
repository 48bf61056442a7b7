/*
 * Holds one table row as a mutable map from column name to value. The id, denomination and
 * description are read from columns whose names are built from the table name's suffix, and
 * equality rests on that id.
 */
package es.elvano.mediambiante.generica.applications.a22.data

open class VisionObject(val tableName: String) {
    val columns: MutableMap<String, Any?> = mutableMapOf()

    // The id column is named "<suffix>_<suffix>" and may hold an Int or a String
    val columnId : String get() {
       // For tableName "gpetra" the suffix is "tra", so the id is read from "tra_tra". An Int is
       // turned into text, a missing value gives "", and a value of any other type throws
       // ClassCastException.
       val columnName = "${tableSuffix()}_${tableSuffix()}"
       return if (columns[columnName] is Int) (columns[columnName] as Int?)?.toString() ?: ""
       else columns[columnName] as String? ?: ""
    }

    fun put(column: String, o: Any?) : VisionObject {
        columns[column] = o
        return this
    }

    fun put(column: Enum<*>, o: Any?) : VisionObject {
        columns[column.name] = o
        return this
    }

    /**
     * Because T is reified, the cast is checked: a missing column returns null, and a value of
     * another type throws.
     */
    inline fun <reified T> get(column: String) : T? {
        return columns[column] as T?
    }

    open val denomination : String get() {
        return columns["${"den_"}${tableSuffix()}"] as String? ?: ""
    }

    val description : String get() {
        return columns["${"des_"}${tableSuffix()}"] as String? ?: ""
    }

    /**
     * Drops the first three characters; a tableName shorter than three characters throws.
     */
    fun tableSuffix() : String {
        return tableName.substring(3)
    }

    fun format() : String {
        return "$columnId - $denomination"
    }

    /**
     * Only tableName and columnId are compared, so rows that differ in other columns are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VisionObject

        if (tableName != other.tableName) return false
        if (columnId != other.columnId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tableName.hashCode()
        result = 31 * result + columnId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VisionObject(tableName='$tableName', columns=${columns.toList().joinToString(", ")})"
    }
}
