package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tipo Sector Ruta Mancha  (srmtsr)
 */
class SrmtsrT :
    TablaBaseSincronizada, TablaBasePadre, TablaBaseImpl("Tipo Sector Ruta Mancha", "srmtsr") {

    // Columnas de los datos
    private val tsr_tsr = ColumnaString("tsr", reg, 30)
    /**
     * srm takes the same width, 30, as the srm key column of the SectorRutaMancha table.
     */
    private val srm_tsr = ColumnaString("srm", reg, 30)
    private val ord_tsr = ColumnaInt("ord", reg)
    private val ttr_tsr = ColumnaString("ttr", reg, 30)
    private val obs_tsr = ColumnaString("obs", reg, 1000)
    private val hds_tsr = ColumnaFecha("hds", reg)
    private val ere_tsr = ColumnaString("ere", reg, 30)
    private val cor_tsr = ColumnaString("cor", reg, 3000)
    private val uni_tsr = ColumnaFloat("uni", reg)
    private val mtl_tsr = ColumnaFloat("mtl", reg)
    private val mt2_tsr = ColumnaFloat("mt2", reg)
    private val geo_tsr = ColumnaString("geo", reg, 10000)
    private val ico_tsr = ColumnaString("ico", reg, 100)
    private val col_tsr = ColumnaString("col", reg, 20)
    private val gro_tsr = ColumnaString("gro", reg, 5)
    private val tra_tsr = ColumnaString("tra", reg, 5)
    private val cre_tsr = ColumnaString("cre", reg, 20)
    private val trr_tsr = ColumnaString("trr", reg, 5)
    private val sub_tsr = ColumnaString("sub", reg, 10)

    /**
     * Columnas de identificación
     */
    override val columnasId = listOf(tsr_tsr)

    /**
     * Dependencias con otras tablas (para borrado en cascada)
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Columna para info sincronización
     */
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * Removes rows by their tsr code, the only identifying column of this table.
     */
    fun delete(tsr_tsr: String): Long {
        ContentValues()
        // The filter's column name comes from the enum entry name, so renaming f.tsr_tsr changes
        // the SQL. sqlEscapeString quotes the value and doubles any inner quote: a'b becomes
        // 'a''b', so the value cannot close the literal early.
        return borraDonde("${f.tsr_tsr.name} = ${DatabaseUtils.sqlEscapeString(tsr_tsr)}")
    }

    companion object : AlmacenInstancias<SrmtsrT>({ SrmtsrT() })

    /**
     * Entries follow the declared columns in order, after the sync entry. delete uses entry names
     * as SQL column names.
     */
    enum class f {
        sincr_tsr, // Situación de sincronización
        tsr_tsr, // Tipo sector ruta
        srm_tsr, // Sector de la ruta mancha
        ord_tsr, // Orden
        ttr_tsr, // Tipo de tratamiento
        obs_tsr, // Observaciones
        hds_tsr,
        ere_tsr,
        cor_tsr,
        uni_tsr, // Unidades
        mtl_tsr, // Metros totales
        mt2_tsr, // Segundo valor de metros
        geo_tsr, // Geometría del sector
        ico_tsr, // Icono
        col_tsr, // Color
        gro_tsr, // Grupo
        tra_tsr,
        cre_tsr,
        trr_tsr,
        sub_tsr // Subsector
    }
}
