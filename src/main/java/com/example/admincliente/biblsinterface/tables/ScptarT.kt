/*
 * Defines the scptar table of control-presence cards, with seven registered columns plus a sync
 * column, keyed on ser and with no child tables. insert and update each fill a ContentValues map
 * using the ScptarColumns enum names, and update and delete build a WHERE text on ser_tar. Each of
 * the three then hands off to the base-class inserta, actualiza or borraDonde and returns its Long
 * result.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ScptarT : TablaBaseImpl("Tarjetas control presencia", "scptar"), TablaBaseSincronizada, TablaBasePadre
{
    enum class ScptarColumns
    {
        sincr_tar,
        ser_tar,
        tar_tar,
        ini_tar,
        fin_tar,
        ord_tar,
        nom_tar,
        tta_tar
    }

    override var dependencias:List<RelacionPadreHijo> = emptyList()


    private val ser_tar: ColumnaInt            = ColumnaInt    ("ser", getReg())
    private val tar_tar: ColumnaString        = ColumnaString ("tar", getReg(), 30)
    private val ini_tar: ColumnaFecha         = ColumnaFecha  ("ini", getReg())
    private val fin_tar: ColumnaFecha         = ColumnaFecha  ("fin", getReg())
    private val ord_tar: ColumnaString        = ColumnaString ("ord", getReg(),30)
    private val nom_tar: ColumnaString        = ColumnaString("nom",getReg(),150)
    private val tta_tar: ColumnaString        = ColumnaString("tta",getReg(),2)

    // The key is the ser column alone.
    override val columnasId: List<ColumnaInt> = listOf(ser_tar)

    override val cSincr: ColumnaSincr        = ColumnaSincr  (getReg())

    class ScptarSimpli
    {
        @JvmField var tar_tar                         : String? =null
        @JvmField var ord_tar                         : String? =null
    }


    // Stores the worker under ord_tar and the NFC text under tar_tar, and stamps ini_tar with the
    // current epoch milliseconds. Every other column is left out of the map.
    fun insert(trabajador: String, nfc: String): Long
    {
        val vals            = ContentValues()

        vals.put(ScptarColumns.ord_tar.name, trabajador)
        vals.put(ScptarColumns.tar_tar.name, nfc)
        vals.put(ScptarColumns.ini_tar.name, System.currentTimeMillis())
        return inserta(vals, true)
    }

    // Targets the rows whose ser_tar equals idAsociadoEditar. A null tarjeta keeps the stored card
    // and only refreshes ini_tar to now, while a non-null one also replaces the card. Single
    // quotes are doubled, so an id of 4'2 becomes the literal '4''2'.
    fun update(idAsociadoEditar:String, tarjeta:String?): Long
    {
        val vals            = ContentValues()

        if (tarjeta != null)
            vals.put(ScptarColumns.tar_tar.name, tarjeta)
        vals.put(ScptarColumns.ini_tar.name, System.currentTimeMillis())
        return actualiza(vals, ScptarColumns.ser_tar.name + " = '" + idAsociadoEditar.replace("'", "''") + "'")
    }

    // Removes every row whose ser_tar matches the given id and returns borraDonde's result.
    fun delete(idElementoEliminar:String): Long
    {
        val vals            = ContentValues()
        // Se duplican las comillas simples para no romper el literal SQL
        return borraDonde(ScptarColumns.ser_tar.name + " = '" + idElementoEliminar.replace("'", "''") +"'")
    }

    companion object : AlmacenInstancias<ScptarT>({ScptarT()})
}
