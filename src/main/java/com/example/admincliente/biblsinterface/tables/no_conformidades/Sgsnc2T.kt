/*
 * Declares the sgsnc2 table as a synchronized parent table with an integer key, plus an integer
 * nc1 column that byNc1 filters on. The companion looks rows up either by their own key or by that
 * nc1 value and returns unsorted Android cursors, which the caller must close.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBase
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class Sgsnc2T() : TablaBaseImpl("No conformidades nivel 2", "sgsnc2"), TablaBaseSincronizada, TablaBasePadre {
    private val nc2_nc2 = ColumnaInt("nc2", reg)
    private val den_nc2 = ColumnaString("den", reg, 100)
    private val obs_nc2 = ColumnaString("obs", reg, 1000)
    /**
     * Holds the value that byNc1 matches. Because dependencias stays empty, no parent-child
     * relation is declared for it here.
     */
    private val nc1_nc2 = ColumnaInt("nc1", reg)

    /**
     * The type is given explicitly as List<Columna>, and only nc2 forms the key.
     */
    override val columnasId = listOf<Columna>(nc2_nc2)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    enum class ColumnasNc2{
        sincr_nc2, nc2_nc2, den_nc2, obs_nc2, nc1_nc2
    }

    companion object: AlmacenInstancias<Sgsnc2T>({Sgsnc2T()}){
        // No orderBy is passed, so rows come back in whatever order SQLite returns them.
        fun byId(database:SQLiteDatabase, id:String):Cursor{
            return database.query("sgsnc2",
                null,
                ColumnasNc2.nc2_nc2.name + " = ?",
                arrayOf(id),
                null,
                null,
                null)
        }
        // Returns every sgsnc2 row whose nc1 matches the argument. For example, nc1 "3" gives all
        // rows stored with 3 there, and an unmatched value gives an empty cursor.
        fun byNc1(database:SQLiteDatabase, nc1:String):Cursor{
            return database.query("sgsnc2",null, ColumnasNc2.nc1_nc2.name + " = ?", arrayOf(nc1),null, null, null)
        }

    }


}
