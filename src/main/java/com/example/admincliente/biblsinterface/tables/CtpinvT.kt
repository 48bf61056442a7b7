/*
 * Describes the ctpinv table labelled Inventario. Its columns are registered through
 * this.getReg(), and five of them form the key. cen_inv, blq_inv, pla_inv and est_inv are public
 * because CtpestT reads them from getInstance when building its relation, while inv_inv and the
 * data columns stay private. No relation is registered here, so dependencias keeps its empty list.
 * Instances come from the companion AlmacenInstancias.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtpinvT : TablaBaseImpl("Inventario","ctpinv"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    //region *********************** Columnas *******************************
    val cen_inv = ColumnaInt("cen", this.getReg())

    val blq_inv  = ColumnaInt("blq", this.getReg())

    val pla_inv  = ColumnaInt("pla", this.getReg())

    val est_inv  = ColumnaInt("est", this.getReg())


    /**
     * This is the one key column that has no counterpart in CtpestT's four-column key.
     */
    private val inv_inv = ColumnaInt("inv", this.getReg())


    private val tin_inv = ColumnaString("tin",this.getReg(), 3)


    private val uni_inv = ColumnaFloat("uni",this.getReg())


    private val obs_inv = ColumnaString("obs",this.getReg(), 2000)
    //endregion

    //region *********************** Relaciones *******************************
    override val columnasId = listOf(est_inv, cen_inv, pla_inv, inv_inv, blq_inv)
    override var dependencias:List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(this.getReg())
    //endregion


    companion object : AlmacenInstancias<CtpinvT>({CtpinvT()})


}
