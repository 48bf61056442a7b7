/*
 * Defines the synchronized parent table "gcotco" keyed by the string column tco, and adds
 * getResById, which reads one column of it straight from an Android SQLiteDatabase.
 */
package com.example.admincliente.biblsinterface.tables

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcotcoT
    : TablaBaseImpl(
        "Tipos contenedores",
        "gcotco"
    ), TablaBaseSincronizada, TablaBasePadre {

    companion object: AlmacenInstancias<GcotcoT>({ GcotcoT() })

    // getResById builds its SQL from these entry names, so renaming an entry changes the column it
    // queries.
    enum class ColumnName { sincr_tco, tco_tco , res_tco, sis_tco, vol_tco, mat_tco, obs_tco, ico_tco, den_tco, cel_tco, act_tco, ctc_tco }

    private val tco_tco = ColumnaString("tco", reg, 4)
    private val res_tco = ColumnaString("res", reg, 2)
    private val sis_tco = ColumnaString("sis", reg, 2)
    private val vol_tco = ColumnaInt("vol", reg)
    private val mat_tco = ColumnaString("mat", reg, 2)
    private val obs_tco = ColumnaString("obs", reg, 1000)
    private val ico_tco = ColumnaString("ico", reg, 30)
    private val den_tco = ColumnaString("den", reg, 80)
    private val cel_tco = ColumnaString("cel", reg, 30)
    private val act_tco  = ColumnaBool("act", reg)
    private val ctc_tco = ColumnaString("ctc", reg, 2)

    override val columnasId: List<ColumnaString> = listOf(tco_tco)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    // Selects res_tco from the hard-coded table "gcotco" for rows whose tco_tco equals id. The id
    // is bound through the "?" argument rather than spliced into the SQL text. An unknown id
    // yields an empty cursor. The caller owns the returned Cursor and must close it.
    fun getResById(database: SQLiteDatabase, id: String): Cursor {
        return database.query("gcotco", arrayOf(ColumnName.res_tco.name), "${ColumnName.tco_tco.name} = ?", arrayOf(id), null, null, null)
    }
}
