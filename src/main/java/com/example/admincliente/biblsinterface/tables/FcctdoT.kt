/*
 * Declares the document type table "fcctdo", labelled "Tipo de documento": an integer key tdo, a
 * name, an icon number, notes and an active flag, plus a sync column. The ColumnasTipoDocumento
 * enum lists the same columns with a _tdo suffix after sincr_tdo.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class FcctdoT: TablaBaseImpl("Tipo de documento", "fcctdo"), TablaBaseSincronizada, TablaBasePadre {
    private val tdo_tdo = ColumnaInt("tdo", reg) // id
    private val den_tdo = ColumnaString("den", reg, 200) // denominacion
    private val ico_tdo = ColumnaInt("ico", reg) // icono
    private val obs_tdo = ColumnaString("obs", reg, 2000) // observacion
    private val act_tdo = ColumnaBool("act", reg) // si/no activo

    override val columnasId = listOf(tdo_tdo)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<FcctdoT>({FcctdoT()})

    /**
     * These names are not derived from the properties, so both must change together.
     */
    enum class ColumnasTipoDocumento{
        sincr_tdo, tdo_tdo, den_tdo, ico_tdo,
        obs_tdo, act_tdo
    }
}
