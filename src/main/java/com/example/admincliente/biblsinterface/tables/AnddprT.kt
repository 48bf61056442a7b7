/*
 * Keeps one row per device and preference key, holding a value, an optional note and an integer
 * type, and the ColumnaSincr column ties the table to sync. The shared instance comes from the
 * companion. insert asks isInPrefecence whether the device and key pair exists, then either
 * updates that row or inserts a new one.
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

class AnddprT: TablaBaseImpl("Android: Preferencias dispositivo", "anddpr"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * These names are the ContentValues keys and the column names in the SQL text, so each must
     * match a stored column.
     */
    enum class AnddprColumnas { sincr_dpr, dis_dpr, prf_dpr, val_dpr, obs_dpr, tip_dpr }

    /**
     * AnddprT.getInstance(label) returns the same table object for each database label.
     */
    companion object: AlmacenInstancias<AnddprT>({AnddprT()})

    private val dis_dpr = ColumnaString("dis", reg, 50)
    private val prf_dpr = ColumnaString("prf", reg, 255)
    private val val_dpr = ColumnaString("val", reg, 9999)
    private val obs_dpr = ColumnaString("obs", reg, 1000)
    private val tip_dpr = ColumnaInt ("tip", reg)

    /**
     * Device plus key identifies a row, which is the same pair insert matches on.
     */
    override val columnasId = listOf(prf_dpr, dis_dpr)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    fun insert(device: String, key: String, value: String, obs: String?, tipo: Int): Long {
        val cv = ContentValues()
        cv.put(AnddprColumnas.dis_dpr.name, device)
        cv.put(AnddprColumnas.prf_dpr.name, key)
        cv.put(AnddprColumnas.val_dpr.name, value)
        // A null obs is stored as SQL NULL.
        cv.put(AnddprColumnas.obs_dpr.name, obs)
        cv.put(AnddprColumnas.tip_dpr.name, tipo)
        // If the pair already exists, its row is updated instead of a second row being added.
        return if (isInPrefecence(device, key)) {
            // Single quotes are doubled so the value stays inside the SQL literal, e.g. O'Hara
            // becomes 'O''Hara'.
            actualiza(cv, "${AnddprColumnas.dis_dpr.name} = '${device.replace("'", "''")}' and ${AnddprColumnas.prf_dpr.name} = '${key.replace("'", "''")}' ")
        } else {
            inserta(cv, true)
        }
    }

    /**
     * The returned Cursor stays open, so the caller must close it.
     */
    fun getDevicePreferences(device: String): Cursor {
        return consulta("select * from $nombre where ${AnddprColumnas.dis_dpr.name} = '${device.replace("'", "''")}'")
    }

    fun isInPrefecence(device: String, key: String): Boolean {
        // use closes the cursor once the count has been read.
        return consulta(
                "select * from $nombre where ${AnddprColumnas.dis_dpr.name} = '${device.replace("'", "''")}' and " +
                        "${AnddprColumnas.prf_dpr.name} = '${key.replace("'", "''")}'"
        ).use { it.count > 0 }
    }
}
