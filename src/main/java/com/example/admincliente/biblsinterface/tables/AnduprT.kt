/*
 * Keeps one row per user and preference key, holding a value, an optional note and an integer
 * type, and the ColumnaSincr column ties the table to sync. The shared instance comes from the
 * companion. insert asks isInPrefecence whether the user and key pair exists, then updates that
 * row or inserts a new one. isEmpty reports whether the table has any row at all.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class AnduprT: TablaBaseImpl("Usuarios preferencias", "andupr"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * These names are the ContentValues keys and the column names in the SQL text, so each must
     * match a stored column.
     */
    enum class AnduprColumnas { sincr_upr, usu_upr, prf_upr, val_upr, obs_upr, tip_upr }

    /**
     * AnduprT.getInstance(label) returns the same table object for each database label.
     */
    companion object: AlmacenInstancias<AnduprT>({AnduprT()})

    private val usu_upr = ColumnaString("usu", reg, 30)
    private val prf_upr = ColumnaString("prf", reg, 255)
    private val val_upr = ColumnaString("val", reg, 9999)
    private val obs_upr = ColumnaString("obs", reg, 1000)
    private val tip_upr = ColumnaInt("tip", reg)

    /**
     * User plus key identifies a row, which is the same pair insert matches on.
     */
    override val columnasId = listOf(prf_upr, usu_upr)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    fun insert(user: String, key: String, value: String, obs: String?, tipo: Int): Long {
        val cv = ContentValues()
        cv.put(AnduprColumnas.usu_upr.name, user)
        cv.put(AnduprColumnas.prf_upr.name, key)
        cv.put(AnduprColumnas.val_upr.name, value)
        // A null obs is stored as SQL NULL.
        cv.put(AnduprColumnas.obs_upr.name, obs)
        cv.put(AnduprColumnas.tip_upr.name, tipo)
        // If the pair already exists, its row is updated instead of a second row being added.
        return if (isInPrefecence(user, key)) {
            // Single quotes are doubled so the value stays inside the SQL literal, e.g. O'Hara
            // becomes 'O''Hara'.
            actualiza(cv, "${AnduprColumnas.usu_upr.name} = '${user.replace("'", "''")}' and ${AnduprColumnas.prf_upr.name} = '${key.replace("'", "''")}'")
        } else {
            inserta(cv, true)
        }
    }

    /**
     * The returned Cursor stays open, so the caller must close it.
     */
    fun getUserPreferences(user: String): Cursor {
        return consulta("select * from $nombre where ${AnduprColumnas.usu_upr.name} = '${user.replace("'", "''")}'")
    }

    fun isInPrefecence(user: String, key: String): Boolean {
        // use closes the cursor once the count has been read.
        return consulta(
                "select * from $nombre where ${AnduprColumnas.usu_upr.name} = '${user.replace("'", "''")}' and " +
                        "${AnduprColumnas.prf_upr.name} = '${key.replace("'", "''")}'"
        ).use { it.count > 0 }
    }

    fun isEmpty(): Boolean {
        val cursor = consulta("select * from $nombre")
        // moveToFirst is false when the query returns no rows, so an empty table gives true.
        return cursor.use { !it.moveToFirst() }
    }
}
