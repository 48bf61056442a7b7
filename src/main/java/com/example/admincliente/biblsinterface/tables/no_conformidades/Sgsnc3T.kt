/*
 * Declares the sgsnc3 table as a synchronized parent table keyed by an integer nc3 column, which
 * also holds an nc2 value. The companion offers two bound-argument queries, one by key and one by
 * nc2. Neither sets an order, and both return Android cursors that the caller must close.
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

class Sgsnc3T() : TablaBaseImpl("No confromidades nivel 3", "sgsnc3"), TablaBaseSincronizada, TablaBasePadre {

    private val nc3_nc3 = ColumnaInt("nc3", reg)
    /**
     * The den column here allows 255 characters, whereas levels one and two allow 100.
     */
    private val den_nc3 = ColumnaString("den", reg, 255)
    private val obs_nc3 = ColumnaString("obs", reg, 1000)
    /**
     * Holds the value that byNc2 matches.
     */
    private val nc2_nc3 = ColumnaInt("nc2", reg)

    override val columnasId = listOf(nc3_nc3)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ColumnasNc3 {
        sincr_nc3, nc3_nc3, den_nc3, obs_nc3, nc2_nc3
    }

    companion object: AlmacenInstancias<Sgsnc3T>({Sgsnc3T()}){
        // Lists every sgsnc3 row with the given nc2 value in no fixed order. A value with no rows
        // gives an empty cursor.
        fun byNc2(database:SQLiteDatabase, nc2:String):Cursor{
            return database.query("sgsnc3",null, ColumnasNc3.nc2_nc3.name + " = ?", arrayOf(nc2), null, null, null)
        }
        // Looks a row up by its key, with the id bound to the ? placeholder.
        fun byId(database:SQLiteDatabase, id:String):Cursor{
            return database.query("sgsnc3", null, ColumnasNc3.nc3_nc3.name + " = ?",  arrayOf(id), null, null, null)
        }
    }


}
