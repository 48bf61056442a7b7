/*
 * Declares the sgsnc1 table as a synchronized parent table keyed by one integer column, and offers
 * two read queries on it. The column objects are built with reg, while the companion's queries
 * name columns by ColumnasNc1 constants and return Android cursors that the caller must close.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class Sgsnc1T() : TablaBaseImpl("No conformidades nivel 1", "sgsnc1"), TablaBaseSincronizada, TablaBasePadre {
    private val nc1_nc1 = ColumnaInt("nc1", reg)
    private val den_nc1 = ColumnaString("den", reg, 100)
    private val obs_nc1 = ColumnaString("obs", reg, 1000)

    /**
     * The key has a single column, so the integer nc1 column alone identifies a row.
     */
    override val columnasId = listOf(nc1_nc1)
    /**
     * Starts with no parent-child relations; it is a var, so it can be reassigned later.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ColumnasNc1{
        sincr_nc1,nc1_nc1,den_nc1,obs_nc1
    }

    companion object:AlmacenInstancias<Sgsnc1T>({Sgsnc1T()}){
        // Passing null for the columns selects all of them, and no filter selects every row,
        // sorted ascending by the den_nc1 constant's name. An empty table gives an empty cursor.
        fun all(database:SQLiteDatabase):Cursor{
            return database.query("sgsnc1",
                null,
                null,
                null,
                null,
                null,
                ColumnasNc1.den_nc1.name + " ASC")
        }
        // The id fills the ? placeholder as a bound argument rather than being spliced into the
        // SQL text. An unknown id gives an empty cursor.
        fun byId(database:SQLiteDatabase, id:String):Cursor{
            return database.query("sgsnc1",null, ColumnasNc1.nc1_nc1.name + " = ?", arrayOf(id), null, null, ColumnasNc1.den_nc1.name+" ASC")
        }
    }


}
