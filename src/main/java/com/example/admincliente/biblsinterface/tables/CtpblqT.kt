package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtpblqT : TablaBaseImpl("Bloque", "ctpblq"),
    TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object : AlmacenInstancias<CtpblqT>({ CtpblqT() })

    class CtpblqSimpli(
        @JvmField var cen_blq : String,
        @JvmField var blq_blq : String
    )

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Relaciones con las tablas hijas que cuelgan de cada bloque
    init {
        // Each child table is matched on its own cen and blq columns, in this table's key order, and
        // is fetched with this table's etiquetaBBDD, so parent and children share the same label.
        ponDependencia(
            RelacionPadreHijo(
                CtpplaT.getInstance(etiquetaBBDD),
                listOf( CtpplaT.getInstance(etiquetaBBDD).cen_pla, CtpplaT.getInstance(etiquetaBBDD).blq_pla )
            )
        )
        ponDependencia(
            RelacionPadreHijo(
                CtpestT.getInstance(etiquetaBBDD),
                listOf( CtpestT.getInstance(etiquetaBBDD).cen_est, CtpestT.getInstance(etiquetaBBDD).blq_est )
            )
        )
        ponDependencia(
            RelacionPadreHijo(
                CtpinvT.getInstance(etiquetaBBDD),
                listOf( CtpinvT.getInstance(etiquetaBBDD).cen_inv, CtpinvT.getInstance(etiquetaBBDD).blq_inv )
            )
        )
    }

    // Columnas:
    enum class Columnas {
        /**
         * Order mirrors the column fields below, with the sync column first.
         */
        sincr_blq, cen_blq,
        blq_blq, den_blq, geo_blq, obs_blq
    }

    /**
     * Public because CtpcenGenericaT links blocks to centres through it. Together with blq it
     * forms the key, so blq alone does not identify a block.
     */
    val cen_blq = ColumnaInt("cen", reg)
    private val blq_blq: ColumnaInt = ColumnaInt("blq", reg)
    private val den_blq: ColumnaString = ColumnaString("den", reg,250)
    private val geo_blq: ColumnaString = ColumnaString("geo", reg,10000)
    private val obs_blq: ColumnaString = ColumnaString("obs", reg,1000)

    // Interfaz con ColumnasBase
    override val columnasId = listOf(cen_blq,blq_blq)

    override val cSincr = ColumnaSincr(reg)

}
