/*
 * Declares the ccatiz table, which stores the types of green-zone indicators. Each column is a
 * Columna registered in reg, with the integer tiz as the only key. The table takes part in sync
 * through cSincr and in parent-child links through an empty dependencias list. It has no query or
 * write methods of its own. Its companion object supplies table instances.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tabla de almacenamiento de tipos de indicadores de zonas verdes
 */

class CcatizT(): TablaBaseImpl("Tipos indicadores Zonas Verdes", "ccatiz"), TablaBaseSincronizada, TablaBasePadre {
    private val tiz_tiz = ColumnaInt("tiz", reg)
    /**
     * ind, cex, cev, cmn and cpr are limited to 3 characters, and ant to 30.
     */
    private val ind_tiz = ColumnaString("ind", reg, 3)
    private val den_tiz = ColumnaString("den", reg, 255)
    private val pre_tiz = ColumnaString("pre", reg, 255)
    private val ico_tiz = ColumnaString("ico", reg, 80)
    private val cex_tiz = ColumnaString("cex", reg, 3)
    private val cev_tiz = ColumnaString("cev", reg, 3)
    private val cmn_tiz = ColumnaString("cmn", reg, 3)
    private val cpr_tiz = ColumnaString("cpr", reg, 3)
    private val obs_tiz = ColumnaString("obs", reg, 255)
    private val ant_tiz = ColumnaString("ant", reg, 30)
    private val iin_tiz = ColumnaString("iin", reg, 80)

    override val columnasId: List<ColumnaInt> = listOf(tiz_tiz)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Enum de constantes con las columnas de la tabla.
     */
    enum class CcatizColumns {
        // Unlike the other tables' enum f, these constants are in CcatizColumns. The sync column
        // is listed first, followed by the columns in the same order as they are declared above.
        sincr_tiz,
        tiz_tiz,
        ind_tiz,
        den_tiz,
        pre_tiz,
        ico_tiz,
        cex_tiz,
        cev_tiz,
        cmn_tiz,
        cpr_tiz,
        obs_tiz,
        ant_tiz,
        iin_tiz
    }
    /**
     * Almacén de instancias de la tabla
     */
    companion object: AlmacenInstancias<CcatizT>({ CcatizT()})
}
