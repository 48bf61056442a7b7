/*
 * Declares the synchronized table prdosu with twelve data columns keyed by cOsu. It is marked as
 * both a parent and a child table through TablaBasePadre and TablaHija, with no relations listed
 * here. PrdosuSimpli holds a reduced row of three fields.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdosuT : TablaBaseImpl("Orígenes suministros", "prdosu"), TablaBaseSincronizada, TablaBasePadre, TablaHija {

    companion object: AlmacenInstancias<PrdosuT>(::PrdosuT)

    /**
     * Unlike the other columns it is public, so code outside the class can reach the key column.
     */
    val cOsu = ColumnaString("osu", reg, 5)
    private val cDen = ColumnaString("den", reg, 80)                    //80
    private val cTsu = ColumnaString("tsu", reg, 3)
    private val cCap = ColumnaInt("cap", reg)
    private val cUni = ColumnaString("uni", reg, 8)
    private val cMod = ColumnaString("mod", reg, 2)
    private val cGpe = ColumnaBool("gpe", reg)
    private val cRnc = ColumnaString("rnc", reg, 30)
    private val cPro = ColumnaString("pro", reg, 80)
    private val cTle = ColumnaString("tle", reg, 2)
    private val cCtr = ColumnaInt("ctr", reg)
    private val cObs = ColumnaString("obs", reg, 1000)

    override val columnasId: List<Columna> = listOf(cOsu)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr =  ColumnaSincr(reg)

    /**
     * One constant per column with the osu suffix, led by sincr_osu; no code here reads them.
     */
    enum class f() {
        sincr_osu,
        osu_osu,
        den_osu,
        tsu_osu,
        cap_osu,
        uni_osu,
        mod_osu,
        gpe_osu,
        rnc_osu,
        pro_osu,
        tle_osu,
        ctr_osu,
        obs_osu,
    }

    /**
     * Carries only osu, den and tsu, each null until set.
     */
    open class PrdosuSimpli() {
        @JvmField var osu_osu : String? = null
        @JvmField var den_osu : String? = null
        @JvmField var tsu_osu : String? = null
    }
}
