/*
 * Describes the "gpetra" workers table to the table library as column objects built on the shared
 * `reg`, with one id column, a sync column and a parent link to the qualifications table. The
 * `GpetraColumns` names serve as the column keys for `ContentValues` and query projections.
 * `Gpetra` carries four worker values into `inserta`. `getById` reads one worker's id, name,
 * surnames and NIF.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GpetraT : TablaBaseImpl("Trabajadores", "gpetra"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * `inserta` and both `getById` methods build their column strings from these constants'
     * `.name`, so renaming a constant changes the column name sent to the database.
     */
    enum class GpetraColumns {
        sincr_tra,
        ide_tra,
        nif_tra,
        ap1_tra,
        ap2_tra,
        nom_tra,
        nss_tra,
        fen_tra,
        lcn_tra,
        prn_tra,
        pan_tra,
        sex_tra,
        eci_tra,
        nhi_tra,
        est_tra,
        npa_tra,
        tca_tra,
        nma_tra,
        dir_tra,
        blq_tra,
        num_tra,
        bis_tra,
        pis_tra,
        esc_tra,
        pta_tra,
        pob_tra,
        cpo_tra,
        te1_tra,
        te2_tra,
        coe_tra,
        tdi_tra,
        tsf_tra,
        pmv_tra,
        aso_tra,
        nfo_tra,
        ccc_tra,
        tcc_tra,
        fcc_tra,
        tcp_tra,
        ptr_tra,
        fan_tra,
        obs_tra,
        gco_tra

    }

    companion object : AlmacenInstancias<GpetraT>({ GpetraT() }) {

        // This runs the same query as the instance `getById`, but it can be called without a table
        // instance.
        fun getById(database: SQLiteDatabase, id: String): Cursor? {

            // The id is bound to the `?` placeholder, not concatenated into the SQL. The returned
            // cursor covers the five listed columns and belongs to the caller, who must close it.
            return database.query("gpetra", arrayOf<String?>(GpetraColumns.ide_tra.name, GpetraColumns.nom_tra.name, GpetraColumns.ap1_tra.name, GpetraColumns.ap2_tra.name, GpetraColumns.nif_tra.name), "${GpetraColumns.ide_tra.name} = ?", arrayOf(id), null, null, null)
        }

    }

    /**
     * This holds only the id, first name and two surnames. Those four are all that `inserta`
     * copies, so the NIF and every other column are left out of an insert made from it.
     */
    class Gpetra {
        var ide_tra: Int? = null
            set(value) {
                field = value
            }

        var nom_tra: String? = null
            set(value) {
                field = value
            }

        var ap1_tra: String? = null
            set(value) {
                field = value
            }

        var ap2_tra: String? = null
            set(value) {
                field = value
            }
    }

    /**
     * This property is declared above the `init` block, so its empty list is assigned before
     * `ponDependencia` runs. If it were declared below the block, this initializer would run
     * afterwards and replace whatever the block left here.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // La dependencia con las cualificaciones se registra antes de crear las columnas
    init {
        // The child is the `GpetrqT` instance for this table's `etiquetaBBDD`, linked through its
        // public `tra_trq` column. `getInstance` is called twice with the same label, once for the
        // table and once for the column.
        ponDependencia(RelacionPadreHijo(GpetrqT.getInstance(etiquetaBBDD), listOf(GpetrqT.getInstance(etiquetaBBDD).tra_trq)))
    }

    /**
     * All of these columns are built against the same `reg` in declaration order. Only `ide_tra`
     * is listed in `columnasId`.
     */
    private val ide_tra = ColumnaInt("ide", reg)
    private val nif_tra = ColumnaString("nif", reg, 15)
    private val ap1_tra = ColumnaString("ap1", reg, 255)
    private val ap2_tra = ColumnaString("ap2", reg, 30)
    private val nom_tra = ColumnaString("nom", reg, 30)
    private val nss_tra = ColumnaString("nss", reg, 12)
    private val fen_tra = ColumnaFecha("fen", reg)
    private val lcn_tra = ColumnaString("lcn", reg, 50)
    private val prn_tra = ColumnaString("prn", reg, 30)
    private val pan_tra = ColumnaString("pan", reg, 30)
    private val sex_tra = ColumnaString("sex", reg, 1)
    private val eci_tra = ColumnaString("eci", reg, 1)
    private val nhi_tra = ColumnaInt("nhi", reg)
    private val est_tra = ColumnaString("est", reg, 30)
    private val npa_tra = ColumnaString("npa", reg, 30)
    private val tca_tra = ColumnaString("tca", reg, 5)
    private val nma_tra = ColumnaString("nma", reg, 30)
    private val dir_tra = ColumnaString("dir", reg, 100)
    private val blq_tra = ColumnaString("blq", reg, 5)
    private val num_tra = ColumnaString("num", reg, 5)
    private val bis_tra = ColumnaString("bis", reg, 5)
    private val pis_tra = ColumnaString("pis", reg, 5)
    private val esc_tra = ColumnaString("esc", reg, 5)
    private val pta_tra = ColumnaString("pta", reg, 5)
    private val pob_tra = ColumnaString("pob", reg, 50)
    private val cpo_tra = ColumnaString("cpo", reg, 5)
    private val te1_tra = ColumnaString("te1", reg, 12)
    private val te2_tra = ColumnaString("te2", reg, 12)
    private val coe_tra = ColumnaString("coe", reg, 100)
    private val tdi_tra = ColumnaString("tdi", reg, 1)
    private val tsf_tra = ColumnaString("tsf", reg, 1)
    private val pmv_tra = ColumnaInt("pmv", reg)
    private val aso_tra = ColumnaString("aso", reg, 30)
    private val nfo_tra = ColumnaInt("nfo", reg)
    private val ccc_tra = ColumnaString("ccc", reg, 20)
    private val tcc_tra = ColumnaString("tcc", reg, 3)
    private val fcc_tra = ColumnaFecha("fcc", reg)
    private val tcp_tra = ColumnaString("tcp", reg, 3)
    private val ptr_tra = ColumnaString("ptr", reg, 3)
    private val fan_tra = ColumnaFecha("fan", reg)
    private val obs_tra = ColumnaString("obs", reg, 4000)
    private val gco_tra = ColumnaInt("gco", reg)

    override val columnasId: List<Columna> = listOf(ide_tra)

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * A field left null in `gpetra` is still put, as a null value, so all four keys are always
     * present in `valores`.
     */
    fun inserta(gpetra: GpetraT.Gpetra): Long {
        val valores = ContentValues()
        valores.put(GpetraColumns.ide_tra.name, gpetra.ide_tra)
        valores.put(GpetraColumns.ap1_tra.name, gpetra.ap1_tra)
        valores.put(GpetraColumns.ap2_tra.name, gpetra.ap2_tra)
        valores.put(GpetraColumns.nom_tra.name, gpetra.nom_tra)
        return inserta(valores, false)
    }

    /**
     * This duplicates the companion query exactly, so any change to the projection or filter must
     * be made in both places.
     */
    fun getById(database: SQLiteDatabase, id: String): Cursor? {

        return database.query("gpetra", arrayOf<String?>(GpetraColumns.ide_tra.name, GpetraColumns.nom_tra.name, GpetraColumns.ap1_tra.name, GpetraColumns.ap2_tra.name, GpetraColumns.nif_tra.name), "${GpetraColumns.ide_tra.name} = ?", arrayOf(id), null, null, null)
    }

}
