/*
 * Maps the ctpcen table of centres and registers its child tables in init, each matched on the
 * child's cen column, so a centre links to block, pla, est, inv and CtpdatGenericaT rows. Columns
 * are bound to reg, with cCen as the sole id. update writes or clears the nfc value of one centre
 * through actualiza, and delete reuses update to clear that value rather than remove the row.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtpcenGenericaT : TablaBaseImpl("Centros", "ctpcen"),
    TablaBaseSincronizada, TablaBasePadre {


    enum class Columnas {
        sincr_cen,
        cen_cen, den_cen, dir_cen, geo_cen, tct_cen, obs_cen, nfc_cen
    }

    // Interfaz con TablaBasePadre
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Relaciones con las tablas hijas que cuelgan de cada centro
    init {
    // A centre's children are matched on their cen column. Blocks are listed here and also chain
    // to pla, est and inv through their cen.
    ponDependencia(
        RelacionPadreHijo(
            CtpblqT.getInstance(etiquetaBBDD),
            listOf( CtpblqT.getInstance(etiquetaBBDD).cen_blq )
        )
    )
    ponDependencia(
        RelacionPadreHijo(
            CtpplaT.getInstance(etiquetaBBDD),
            listOf( CtpplaT.getInstance(etiquetaBBDD).cen_pla )
        )
    )
    ponDependencia(
        RelacionPadreHijo(
            CtpestT.getInstance(etiquetaBBDD),
            listOf( CtpestT.getInstance(etiquetaBBDD).cen_est )
        )
    )
    ponDependencia(
        RelacionPadreHijo(
            CtpinvT.getInstance(etiquetaBBDD),
            listOf( CtpinvT.getInstance(etiquetaBBDD).cen_inv )
        )
    )
    ponDependencia(
        RelacionPadreHijo(
            CtpdatGenericaT.getInstance(etiquetaBBDD),
            listOf( CtpdatGenericaT.getInstance(etiquetaBBDD).cCen )
        )
    )

    }


    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so these columns are
     * still unset while the init block above runs; that block may only touch other tables'
     * columns.
     */
    private val cCen = ColumnaInt("cen",reg)
    private val cDen = ColumnaString("den",reg,100)
    private val cDir = ColumnaString("dir",reg,255)
    private val cGeo = ColumnaString("geo",reg,10000)
    private val cTct = ColumnaString("tct",reg,3)
    private val cObs = ColumnaString("obs",reg,1000)
    private val nfc_cen: ColumnaString = ColumnaString("nfc", reg,100)

    /**
     * Returns whatever actualiza returns. The WHERE text compares cen_cen with centro as a quoted
     * literal, so O'B becomes 'O''B'.
     */
    fun update(
    centro: String,
    idNfc: String?
    ): Long {
    val values = ContentValues()
    // A null idNfc stores SQL NULL, which clears the value; the key used is the enum name nfc_cen.
    if(idNfc!=null)
        values.put(Columnas.nfc_cen.name, idNfc)
    else
        values.putNull(Columnas.nfc_cen.name)
    // El centro va como literal entrecomillado para que no altere la condición
    return actualiza( values, "${Columnas.cen_cen.name} = '${centro.replace("'", "''")}'" )
    }
    /**
     * Leaves the row in place: it calls update with null, so only nfc_cen is cleared.
     */
    fun delete(
        centro: String
    ): Long {
    return update(centro, null)
    }


    // Interfaz con ColumnasBase
    override val columnasId = listOf(cCen)

    open class CtpcenSimpli {
    @JvmField var cen_cen: Int? = null
    @JvmField var den_cen: String? = null
    @JvmField var nfc_cen: String? = null
    }


    // Interfaz con TablaBaseSincronizada
    override val cSincr = ColumnaSincr(reg)


    companion object : AlmacenInstancias<CtpcenGenericaT>({ CtpcenGenericaT() })
}
