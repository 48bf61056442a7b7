/*
 * Describes the jar001 table to the es.elvano.bibl.bd layer: five columns built on the inherited
 * reg plus a ColumnaSincr, keyed by the string column cod_001, with no dependencias. The nested
 * Jar001 class holds nullable public fields named after four of the columns.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class Jar001T : TablaBaseImpl("Temporal 01", "jar001"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<Jar001T>(::Jar001T)
    enum class ColumnNames {
        sincr_001, cod_001, via_001, esp_001, ico_001, geo_001
    }

    private val cod_001 = ColumnaString("cod", reg, 255)
    private val via_001 = ColumnaString("via", reg, 255)
    private val esp_001 = ColumnaString("esp", reg, 255)
    private val ico_001 = ColumnaInt("ico", reg)
    /**
     * geo_001 accepts up to 10000 characters, forty times the 255 allowed in the other string
     * columns.
     */
    private val geo_001 = ColumnaString("geo", reg, 10000)

    override val columnasId: List<Columna> = listOf(cod_001)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    open class Jar001{
        @JvmField var cod_001: String? = null
        @JvmField var via_001: String? = null
        @JvmField var esp_001: String? = null
        @JvmField var ico_001: String? = null
    }
}
