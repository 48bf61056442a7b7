/*
 * Describes the list values table imavli, where each row is keyed by the pair lva and vli, and
 * provides Imavli as a base holder for rows. Imavli can be built empty, with blank strings and
 * icon 0, or with all five values at once; it has no field for tra.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class ImavliT : TablaBaseImpl("Valores de listas", "imavli"), TablaBaseSincronizada, TablaBasePadre {

    private val lva_vli = ColumnaString ("lva", reg, 50)
    private val vli_vli = ColumnaString ("vli", reg, 30)
    private val den_vli = ColumnaString ("den", reg, 90)
    private val ico_vli = ColumnaInt ("ico", reg)
    private val obs_vli = ColumnaString ("obs", reg, 1000)
    private val tra_vli = ColumnaString ("tra", reg, 30)

    /**
     * Two-part key: vli values only need to be distinct within one lva.
     */
    override val columnasId: List<Columna> = listOf(lva_vli, vli_vli)
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    enum class f {
        sincr_vli, lva_vli, vli_vli, den_vli, ico_vli, obs_vli, tra_vli
    }

    abstract class Imavli(){
        @JvmField var lva_vli: String = ""
        @JvmField var vli_vli: String = ""
        @JvmField var den_vli: String = ""
        @JvmField var obs_vli: String = ""
        @JvmField var ico_vli: Int = 0

        /**
         * Calls the empty constructor first, so the defaults are set and then overwritten by every
         * argument.
         */
        constructor(lva_vli: String, vli_vli: String, den_vli: String, ico_vli: Int, obs_vli: String): this() {
            this.lva_vli = lva_vli
            this.vli_vli = vli_vli
            this.den_vli = den_vli
            this.ico_vli = ico_vli
            this.obs_vli = obs_vli
        }
    }

   companion object : AlmacenInstancias<ImavliT>({ ImavliT() })
}
