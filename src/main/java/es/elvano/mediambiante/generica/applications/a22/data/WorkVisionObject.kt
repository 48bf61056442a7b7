/*
 * Represents a row of table "gpetra" whose identity is the ide_tra column, not the inherited
 * columnId, which would read "tra_tra".
 */
package es.elvano.mediambiante.generica.applications.a22.data

class WorkVisionObject : VisionObject("gpetra") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VisionObject

        if (tableName != other.tableName) return false
        // Values are compared with equals, so two rows that both lack ide_tra are equal.
        if (columns["ide_tra"] != other.columns["ide_tra"]) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tableName.hashCode()
        result = 31 * result + (columns["ide_tra"]?.hashCode() ?: 0)
        return result
    }

    override val denomination: String get() = super.denomination
}
