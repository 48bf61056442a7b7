/*
 * Stores detail rows for incidents, each identified by gru, api, dei and inc and holding one float
 * num. insert builds a WHERE filter from those four values and asks cuantos how many rows match
 * it. If none match it calls inserta, otherwise actualiza with the same filter. The two delete
 * overloads remove rows either by inc alone or by the full key. The nested sgiind class mirrors
 * one row, and its equality uses the same four key fields.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgiindT : TablaBaseImpl("Valores detalle(s)", "sgiind"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object : AlmacenInstancias<SgiindT>({ SgiindT() })

    val cApi = ColumnaString("api", reg, 3)
    val cDei = ColumnaString("dei", reg, 4)
    val cInc = ColumnaInt("inc", reg)
    val cGru = ColumnaString("gru", reg, 3)
    private val cNum = ColumnaFloat("num", reg)

    /**
     * These are the four columns that identify a row, and insert and the second delete filter on
     * exactly these.
     */
    override val columnasId = listOf(cGru, cApi,cDei,cInc)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    /**
     * equals and hashCode ignore sincr_ind and num_ind. Two instances with the same api, dei, gru
     * and inc but num 1f and 2f are therefore equal and hash alike.
     */
    open class sgiind(@JvmField var sincr_ind: Int,
                      @JvmField var api_ind: String?,
                      @JvmField var dei_ind: String?,
                      @JvmField var gru_ind: String?,
                      @JvmField var inc_ind: Int,
                      @JvmField var num_ind: Float)
    {
        // The no-argument form sets every key string to empty, sincr and inc to 0 and num to 1f.
        constructor() : this(0, "", "", "", 0, 1f)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as sgiind

            if (inc_ind != other.inc_ind) return false
            if (api_ind != other.api_ind) return false
            if (dei_ind != other.dei_ind) return false
            if (gru_ind != other.gru_ind) return false

            return true
        }

        override fun hashCode(): Int {
            var result = api_ind?.hashCode() ?: 0
            result = 31 * result + (dei_ind?.hashCode() ?: 0)
            result = 31 * result + (gru_ind?.hashCode() ?: 0)
            result = 31 * result + inc_ind
            return result
        }

        override fun toString(): String {
            return "sgiind{api_ind='$api_ind', dei_ind='$dei_ind', gru_ind='$gru_ind', inc_ind=$inc_ind, num_ind=$num_ind}"
        }
    }

    fun insert(api_dei: String,
                          dei_dei: String,
                          inc: Int,
                          gru_dei: String,
                          num: Float):Long
    {

        val campos = ContentValues()

        // Each string key is placed inside quotes with any single quote doubled, so O'B becomes
        // 'O''B' in the filter. nuevo is true when cuantos returns zero or less.
        val nuevo = cuantos("${SgiindColumn.api_ind.name} = '${api_dei.replace("'", "''")}' AND " +
                "${SgiindColumn.dei_ind.name} = '${dei_dei.replace("'", "''")}' AND " +
                "${SgiindColumn.inc_ind.name} = ${inc} AND " +
                "${SgiindColumn.gru_ind.name} = '${gru_dei.replace("'", "''")}'") <= 0

        campos.put(SgiindColumn.api_ind.name,api_dei)
        campos.put(SgiindColumn.dei_ind.name,dei_dei)
        campos.put(SgiindColumn.inc_ind.name,inc)
        campos.put(SgiindColumn.gru_ind.name,gru_dei)

        // Si el valor es mayor que cero se pone ese valor, si no se pone 0
        if (num > 0)
            campos.put(SgiindColumn.num_ind.name,num)
        else
            campos.put(SgiindColumn.num_ind.name,0)

        // This branch means a repeated key overwrites num on the matching row instead of adding a
        // second row with the same four key values.
        return if(nuevo)
            inserta(campos,true)
        else
            actualiza(campos,"${SgiindColumn.api_ind.name} = '${api_dei.replace("'", "''")}' AND " +
                    "${SgiindColumn.dei_ind.name} = '${dei_dei.replace("'", "''")}' AND " +
                    "${SgiindColumn.inc_ind.name} = ${inc} AND " +
                    "${SgiindColumn.gru_ind.name} = '${gru_dei.replace("'", "''")}'")
    }

    fun delete(idIncidencia: String) : Long {
        val campos = ContentValues()
        // This matches on inc alone, so every row for that incident is removed whatever its gru,
        // api or dei.
        return borraDonde("${SgiindColumn.inc_ind.name} = '${idIncidencia.replace("'", "''")}'")
    }
    fun delete(api_ind: String, dei_ind: String, inc: Int, gru_ind: String) : Long {
        val campos = ContentValues()
        return borraDonde("${SgiindColumn.api_ind.name} = '${api_ind.replace("'", "''")}' AND ${SgiindColumn.dei_ind.name} = '${dei_ind.replace("'", "''")}' AND ${SgiindColumn.inc_ind.name} = ${inc} AND ${SgiindColumn.gru_ind.name} = '${gru_ind.replace("'", "''")}'")
    }

    /**
     * Through name, these constants are the column keys written into ContentValues and the WHERE
     * filters.
     */
    enum class SgiindColumn {
        sincr_ind,
        api_ind,
        dei_ind,
        inc_ind,
        gru_ind,
        num_ind
    }
}
