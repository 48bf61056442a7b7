/*
 * Declares the plant species table: its columns and their types, one integer code that identifies
 * each row, no child relations, and a ColumnaSincr column for sync. Unlike the preference tables,
 * it has no query or write methods of its own. Everything beyond the declarations comes from
 * TablaBaseImpl and the interfaces it implements. The shared instance comes from the companion.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CcaespT: TablaBaseImpl("Especie vegetal", "ccaesp"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * The entries follow the order of the declared columns, with the sync column listed first.
     */
    enum class CcaespColumnas {
        sincr_gen, cod_esp, oid_esp, gen_esp, nom_esp, noc_esp, abr_gen, bor_esp, hma_esp, hmi_esp, hme_esp, dma_esp, dmi_esp, dme_esp, pma_esp, pmi_esp,
        pme_esp, cre_esp, sex_esp, flo_esp, for_esp, ram_esp, hoj_esp, fru_esp, tro_esp, yem_esp, sem_esp, pho_esp, pfl_esp, pfr_esp, fes_esp
    }

    /**
     * CcaespT.getInstance(label) returns the same table object for each database label.
     */
    companion object: AlmacenInstancias<CcaespT>({CcaespT()})

    /**
     * This is the only column in columnasId, so it alone identifies a species row.
     */
    private val cod_esp = ColumnaInt("cod", reg)
    private val oid_esp = ColumnaInt("oid", reg)
    private val gen_esp = ColumnaInt("gen", reg)
    /**
     * The third argument of each ColumnaString is the size given to that text column, here 254.
     */
    private val nom_esp = ColumnaString("nom", reg, 254)
    private val noc_esp = ColumnaString("noc", reg, 254)
    private val abr_gen = ColumnaString("abr", reg, 25)
    /**
     * This is the table's only boolean column.
     */
    private val bor_esp = ColumnaBool("bor", reg)
    /**
     * These nine numeric columns are declared as floats.
     */
    private val hma_esp = ColumnaFloat("hma", reg)
    private val hmi_esp = ColumnaFloat("hmi", reg)
    private val hme_esp = ColumnaFloat("hme", reg)
    private val dma_esp = ColumnaFloat("dma", reg)
    private val dmi_esp = ColumnaFloat("dmi", reg)
    private val dme_esp = ColumnaFloat("dme", reg)
    private val pma_esp = ColumnaFloat("pma", reg)
    private val pmi_esp = ColumnaFloat("pmi", reg)
    private val pme_esp = ColumnaFloat("pme", reg)
    private val cre_esp = ColumnaString("cre", reg, 100)
    private val sex_esp = ColumnaString("sex", reg, 100)
    private val flo_esp = ColumnaString("flo", reg, 100)
    private val for_esp = ColumnaString("for", reg, 100)
    private val ram_esp = ColumnaString("ram", reg, 100)
    private val hoj_esp = ColumnaString("hoj", reg, 100)
    private val fru_esp = ColumnaString("fru", reg, 100)
    private val tro_esp = ColumnaString("tro", reg, 100)
    private val yem_esp = ColumnaString("yem", reg, 100)
    private val sem_esp = ColumnaString("sem", reg, 100)
    /**
     * These three text columns are given the smallest size in the table, 12.
     */
    private val pho_esp = ColumnaString("pho", reg, 12)
    private val pfl_esp = ColumnaString("pfl", reg, 12)
    private val pfr_esp = ColumnaString("pfr", reg, 12)
    private val fes_esp = ColumnaInt("fes", reg)

    override val columnasId = listOf(cod_esp)

    /**
     * The list is empty and declared with var, so dependent tables can be assigned later.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)
}
