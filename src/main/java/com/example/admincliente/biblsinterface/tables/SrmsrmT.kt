package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * SectorRutaMancha  (srmsrm)
 */
class SrmsrmT :
    TablaBaseSincronizada, TablaBasePadre, TablaBaseImpl("SectorRutaMancha", "srmsrm") {

    // Columnas de los datos
    private val srm_srm = ColumnaString("srm", reg, 30)
    /**
     * Only srm identifies a row. The other columns are not part of the key.
     */
    private val des_srm = ColumnaString("des", reg, 100)
    private val obs_srm = ColumnaString("obs", reg, 1000)
    private val tsr_srm = ColumnaString("tsr", reg, 500)
    private val act_srm = ColumnaString("act", reg, 500)
    private val col_srm = ColumnaString("col", reg, 20)
    /**
     * The generic fields c01 to c09 all take the same 255 argument. Keep new ones uniform with
     * them.
     */
    private val c01_srm = ColumnaString("c01", reg, 255)
    private val c02_srm = ColumnaString("c02", reg, 255)
    private val c03_srm = ColumnaString("c03", reg, 255)
    private val c04_srm = ColumnaString("c04", reg, 255)
    private val c05_srm = ColumnaString("c05", reg, 255)
    private val c06_srm = ColumnaString("c06", reg, 255)
    private val c07_srm = ColumnaString("c07", reg, 255)
    private val c08_srm = ColumnaString("c08", reg, 255)
    private val c09_srm = ColumnaString("c09", reg, 255)
    private val sre_srm = ColumnaString("sre", reg, 2)
    private val res_srm = ColumnaString("res", reg, 2)

    /**
     * Columnas de identificación
     */
    override val columnasId = listOf(srm_srm)

    /**
     * Dependencias con otras tablas (para borrado en cascada)
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Columna para info sincronización
     */
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * The lambda is the factory handed to AlmacenInstancias for building this table.
     */
    companion object : AlmacenInstancias<SrmsrmT>({ SrmsrmT() })

    /**
     * Entry names match the private column properties exactly, with the sync entry first. Add or
     * rename both together so they stay in step.
     */
    enum class f {
        sincr_srm, // Situación de sincronización
        srm_srm, // SectorRutaMancha
        des_srm, // Descripción
        obs_srm, // Observaciones
        tsr_srm, // Tipos de sector de ruta asignados al sector mancha
        act_srm,
        col_srm, // Color
        c01_srm, // Campo 01
        c02_srm, // Campo 02
        c03_srm, // Campo 03
        c04_srm, // Campo 04
        c05_srm, // Campo 05
        c06_srm, // Campo 06
        c07_srm, // Campo 07
        c08_srm, // Campo 08
        c09_srm, // Campo 09
        sre_srm,
        res_srm
    }
}
