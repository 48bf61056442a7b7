package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tipos estados incidencia(s)  (sgitei)
 */
class SgiteiT :
    TablaBaseSincronizada, TablaBasePadre, TablaBaseImpl("Tipos estados incidencia(s)", "sgitei") {

    // Columnas de los datos
    private val cTei = ColumnaString("tei", reg, 3)
    private val cDen = ColumnaString("den", reg, 80)
    private val cIco = ColumnaInt("ico", reg)

    /**
     * Columnas de identificación
     */
    override val columnasId = listOf(cTei)

    /**
     * Dependencias con otras tablas (para borrado en cascada)
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Columna para info sincronización
     */
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * The lambda is the factory handed to AlmacenInstancias for building this table.
     */
    companion object : AlmacenInstancias<SgiteiT>({ SgiteiT() })

    /**
     * The sync entry comes first, then one entry per data column in declaration order. A new
     * column needs a matching entry here.
     */
    enum class f {
        sincr_tei,  // Situación de sincronización
        tei_tei,    // Tipo estado incidencia
        den_tei,    // Denominación
        ico_tei
    }
}
