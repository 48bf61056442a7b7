/*
 * Declares a synchronized table identified by a single string column and holding a description, a
 * URL and two boolean flags. It only defines the schema: the columns, the key, the empty
 * dependency list and the sync column, and it adds no methods.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpswmsT : TablaBaseImpl("Crear tabla gpswms", "gpswms"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GpswmsT>({ GpswmsT() })

    private val wms_wms = ColumnaString("wms", reg, 25)                     // clave primaria
    private val den_wms = ColumnaString("den", reg, 255)
    private val url_wms = ColumnaString("url", reg, 1000)
    private val act_wms = ColumnaBool("act", reg) //Activa
    private val acm_wms = ColumnaBool("acm", reg)

    /**
     * The key is a single column, so wms_wms alone must tell rows apart.
     */
    override val columnasId = listOf(wms_wms)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     *
     * Columnas propias de GpswmsT
     */
    enum class GpswmsColumnas { sincr_wms, wms_wms, den_wms, url_wms, act_wms, acm_wms
    }
}
