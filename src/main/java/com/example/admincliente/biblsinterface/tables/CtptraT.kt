/*
 * Describes the table "ctptra", keyed by the integer column tra, with text columns nom (350) and
 * nfc (100) and a sync column; it is a parent table with no registered child.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtptraT : TablaBaseImpl( "Trabajadores CPT (APP)", "ctptra" ) ,
    TablaBaseSincronizada , TablaBasePadre {
    private val tra_tra = ColumnaInt("tra", reg) // Key
    private val nom_tra = ColumnaString("nom", reg, 350)
    private var nfc_tra = ColumnaString("nfc", reg, 100)
    override val columnasId = listOf(tra_tra)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
    companion object : AlmacenInstancias<CtptraT>(::CtptraT)

    enum class Columnas {
        sincr_tra,
        tra_tra,
        nom_tra,
        nfc_tra
    }

    /**
     * Open row holder with public fields for the three data columns; tra_tra starts at 0 and both
     * strings start as null.
     */
    open class Ctptra {
        @JvmField var tra_tra:Int= 0
        @JvmField var nom_tra:String? =null
        @JvmField var nfc_tra:String? =null
    }

}
