/*
 * Declares the synchronized parent table "gcotdu", which, unlike the other tables here, is keyed
 * by the integer column tdu.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcotduT
    : TablaBaseImpl(
        "Tipos documentos ubicaciones",
        "gcotdu"
    ), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<GcotduT>({ GcotduT() }) {
        // @JvmField exposes TIPO_GENERAL and TIPO_FOTOS to Java as plain static fields without
        // getters, and because they are var any caller can reassign them.
        @JvmField
        var TIPO_GENERAL = 1
        @JvmField
        var TIPO_FOTOS = 10
    }

    enum class ColumnName { sincr_tdu, tdu_tdu, dtd_tdu }

    private val tdu_tdu = ColumnaInt("tdu", reg)
    private val dtd_tdu = ColumnaString("dtd", reg, 200)

    override val columnasId: List<ColumnaInt> = listOf(tdu_tdu)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)
}
