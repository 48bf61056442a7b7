/*
 * Declares the synchronized table sgspno, keyed by pno with a description and remarks. Its
 * companion offers queries that take the database explicitly, so they can run without an instance.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgspnoT : TablaBaseImpl("Procendencia no conformidades", "sgspno"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<SgspnoT>( { SgspnoT() }) {
        fun byNc1(database: SQLiteDatabase, nc1: String): Cursor {
            // Listing both tables makes SQLite pair every row of each. The WHERE keeps pairs whose
            // pno_nco equals pno_pno and whose nc1_nco equals the bound nc1, and the cursor
            // carries columns from both tables.
            return database.query("sgspno, sgsncp",
                null, SgsncpT.f.pno_nco.name + " = " + SgspnoT.f.pno_pno.name +
                        " AND " + SgsncpT.f.nc1_nco.name + " = ? ",
                arrayOf(nc1), null, null, null)
        }
        // Unlike SgsncoT.byId, this reads through the given database, not an instance's bd.
        fun byId(database: SQLiteDatabase, id: String): Cursor {
            return database.query("sgspno", null, f.pno_pno.name+" = ?",
                arrayOf(id), null, null, null)
        }
    }

    // region Campos
    private val pno_pno = ColumnaInt("pno", reg)
    private val des_pno = ColumnaString("des", reg, 100)
    private val obs_pno = ColumnaString("obs", reg, 1000)

    override val columnasId = listOf(pno_pno)

    override var dependencias: List<RelacionPadreHijo> = listOf()

    override val cSincr = ColumnaSincr(reg)

    // endregion
    enum class f { sincr_pno, pno_pno, des_pno, obs_pno }
}
