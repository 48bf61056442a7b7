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

/**
 * Almacena los tipos de residuos que se recogen en las máquinas (cubos, contenedores)
 * asociados a esa máquina concreta
 */
public class PrdresT(
): TablaBaseImpl(
    descripcionTabla = "Residuos",
    nombreTabla = "prdres"
), TablaBaseSincronizada,
    TablaBasePadre {
    public enum class Columns{
        sincr_res, res_res, den_res, cer_res, ico_res, obs_res, act_res
    }

    public companion object: AlmacenInstancias<PrdresT>({ PrdresT() })

    /**
     * Código del residuo
     */
    private val res_res = ColumnaString(
        nombre = "res",
        reg = reg,
        longitudMaxima = 2
    )

    /**
     * Denominación del residuo
     */
    private val den_res = ColumnaString(
        nombre = "den",
        reg = reg,
        longitudMaxima = 80
    )

    /**
     * Código LER del residuo
     */
    private val cer_res = ColumnaString(
        nombre = "cer",
        reg = reg,
        longitudMaxima = 10
    )

    /**
     * Ícono del residuo para mostrar según su procedencia
     */
    private val ico_res = ColumnaInt(
        nombre = "ico",
        reg = reg
    )

    /**
     * Observaciones
     */
    private val obs_res = ColumnaString(
        nombre = "obs",
        reg = reg,
        longitudMaxima = 1000
    )

    /**
     * Para saber si el resíduo sigue estando en la máquina
     * aunque no lo veamos. En lugar de eliminarlo
     */
    private val act_res = ColumnaBool(
        nombre = "act",
        reg = reg,
    )

    /**
     * The two-character residue code alone identifies a row, and both lookups below filter on it.
     */
    public override val columnasId = listOf(res_res)

    public override var dependencias: List<RelacionPadreHijo> = emptyList()

    public override val cSincr = ColumnaSincr(reg)

    /**
     * Devuelve la denominación de un residuo
     */
    public fun getDenById(database: SQLiteDatabase, id: String): Cursor {
        // Example: id "01" runs SELECT den_res FROM prdres WHERE res_res = ?, with "01" bound as a
        // parameter rather than spliced into the SQL. The caller owns the returned cursor and must
        // close it; it is empty when no residue has that code.
        return database.query("prdres", arrayOf(Columns.den_res.name), "${Columns.res_res.name} = ?", arrayOf(id), null, null, null)
    }

    /**
     * Devuelve el ícono de un residuo
     */
    public fun getIcoById(database: SQLiteDatabase, id: String): Cursor {
        // Same query as getDenById but selecting ico_res. Columns names are used directly as SQL
        // column names, so renaming an entry changes both queries.
        return database.query("prdres", arrayOf(Columns.ico_res.name), "${Columns.res_res.name} = ?", arrayOf(id), null, null, null)
    }
}
