/*
 * Describes the ctpest table labelled Estancia. Each column object is created with this.getReg(),
 * and columnasId makes cen, est, blq and pla the key. Before any column is created, the init block
 * registers a parent-child relation to the CtpinvT instance fetched for the same etiquetaBBDD,
 * built from four of that table's key columns. Table instances come from the companion
 * AlmacenInstancias, which is built with CtpestT(). CtpestSimpli holds a row's four key values and
 * its cun value as plain fields.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Estancias
 */
class CtpestT : TablaBaseImpl("Estancia","ctpest"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    /**
     * This sits above the init block because Kotlin runs property initializers and init blocks in
     * textual order. If it were declared later, this empty list would be assigned after
     * ponDependencia has already run.
     */
    override var dependencias:List<RelacionPadreHijo> = emptyList()

    // Relación con el inventario; se registra antes de declarar las columnas
    init {
        // The inventory key columns are passed in cen, est, blq, pla order, matching the four
        // columns that make up this table's key.
        ponDependencia(RelacionPadreHijo(CtpinvT.getInstance(etiquetaBBDD),
            listOf(CtpinvT.getInstance(etiquetaBBDD).cen_inv,
                CtpinvT.getInstance(etiquetaBBDD).est_inv,
                CtpinvT.getInstance(etiquetaBBDD).blq_inv,
                CtpinvT.getInstance(etiquetaBBDD).pla_inv)))
    }

    /**
     * Apart from the leading sincr_est entry, the entries follow the column declarations below in
     * the same order. A new column needs a matching entry here to keep names and ordinals aligned.
     */
    enum class CamposEstancia{
        sincr_est,
        cen_est,
        blq_est,
        pla_est,
        est_est,
        den_est,
        tsu_est,
        tes_est,
        for_est,
        anc_est,
        lar_est,
        coc_est,
        geo_est,
        obs_est,
        cun_est
    }

    //region *********************** Columnas *******************************
    val cen_est = ColumnaInt("cen", this.getReg())


    val blq_est = ColumnaInt("blq", this.getReg())


    val pla_est = ColumnaInt("pla", this.getReg())


    /**
     * This column is part of columnasId along with the three public key columns, but it is private
     * here, whereas the inventory table exposes est_inv.
     */
    private val est_est = ColumnaInt("est", this.getReg())


    private val den_est = ColumnaString("den",this.getReg(), 250)


    private val tsu_est = ColumnaString("tsu",this.getReg(), 3)


    private val tes_est = ColumnaString("tes",this.getReg(), 3)


    private val for_est = ColumnaString("for",this.getReg(), 250)


    private val anc_est = ColumnaFloat("anc",this.getReg())


    private val lar_est = ColumnaFloat("lar",this.getReg())


    private val coc_est = ColumnaString("coc",this.getReg(), 250)


    private val geo_est = ColumnaString("geo",this.getReg(), 10000)


    private val obs_est = ColumnaString("obs",this.getReg(), 2000)


    /**
     * This auto-increment column is not part of the key, and CtpestSimpli carries its value
     * separately.
     */
    private val cun_est = ColumnaAutoincrementable("cun",this.getReg())
    //endregion

    //region *********************** Relaciones *******************************
    override val columnasId = listOf(cen_est, est_est, blq_est, pla_est)
    override val cSincr = ColumnaSincr(this.getReg())
    //endregion

    companion object : AlmacenInstancias<CtpestT>({CtpestT()})

    /**
     * Estancia simplificada
     */
    class CtpestSimpli (  @JvmField var cen_est :String
                          , @JvmField var blq_est :String
                          , @JvmField var pla_est :String
                          , @JvmField var est_est :String
                          , cun_est :Int
    ) {
        // This field is nullable although the constructor requires an Int, so it can be cleared
        // later. The four key fields are held as String even though the matching columns are
        // ColumnaInt.
        @JvmField var cun_est :Int? = cun_est
    }

}
