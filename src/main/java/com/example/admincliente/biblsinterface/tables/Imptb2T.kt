/*
 * Imptb2T describes one table to the es.elvano.bibl.bd library by extending TablaBaseImpl and
 * implementing TablaBaseSincronizada and TablaBasePadre. Its private properties build an
 * autoincrement column, ninety-nine string columns c01 to c99 and a geo column, all from the
 * shared reg. The enum f and the open class Imptb2 repeat that column set under suffixed names: f
 * also lists sincr_tb2, and Imptb2 holds one nullable value per column. The overrides supply the
 * id list, an empty dependency list and the synchronisation column. delete turns an id into a text
 * filter and passes it to the inherited borraDonde.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * The two strings are handed to the TablaBaseImpl constructor. The class takes no constructor
 * parameters of its own, so every instance is configured identically by the property initializers
 * below.
 */
class Imptb2T() : TablaBaseImpl("Importaciones2", "imptb2"), TablaBaseSincronizada,
    TablaBasePadre{

    /**
     * The companion extends AlmacenInstancias with a lambda that builds a fresh Imptb2T, so that
     * base type's members are reached through the class name itself; any reuse of instances
     * depends on AlmacenInstancias.
     */
    companion object : AlmacenInstancias<Imptb2T>({Imptb2T()}) {

    }

    /**
     * Entry names match the property names here and in Imptb2, with sincr_tb2 added first. delete
     * reads f.tb2_tb2.name, so renaming that entry changes the text of the delete filter. Ordinals
     * follow declaration order: tb2_tb2 is 1, c01_tb2 is 2 and geo_tb2 is 101. Inserting or
     * reordering entries shifts every later ordinal.
     */
    enum class f {
        sincr_tb2,
        tb2_tb2,
        c01_tb2,
        c02_tb2,
        c03_tb2,
        c04_tb2,
        c05_tb2,
        c06_tb2,
        c07_tb2,
        c08_tb2,
        c09_tb2,
        c10_tb2,
        c11_tb2,
        c12_tb2,
        c13_tb2,
        c14_tb2,
        c15_tb2,
        c16_tb2,
        c17_tb2,
        c18_tb2,
        c19_tb2,
        c20_tb2,
        c21_tb2,
        c22_tb2,
        c23_tb2,
        c24_tb2,
        c25_tb2,
        c26_tb2,
        c27_tb2,
        c28_tb2,
        c29_tb2,
        c30_tb2,
        c31_tb2,
        c32_tb2,
        c33_tb2,
        c34_tb2,
        c35_tb2,
        c36_tb2,
        c37_tb2,
        c38_tb2,
        c39_tb2,
        c40_tb2,
        c41_tb2,
        c42_tb2,
        c43_tb2,
        c44_tb2,
        c45_tb2,
        c46_tb2,
        c47_tb2,
        c48_tb2,
        c49_tb2,
        c50_tb2,
        c51_tb2,
        c52_tb2,
        c53_tb2,
        c54_tb2,
        c55_tb2,
        c56_tb2,
        c57_tb2,
        c58_tb2,
        c59_tb2,
        c60_tb2,
        c61_tb2,
        c62_tb2,
        c63_tb2,
        c64_tb2,
        c65_tb2,
        c66_tb2,
        c67_tb2,
        c68_tb2,
        c69_tb2,
        c70_tb2,
        c71_tb2,
        c72_tb2,
        c73_tb2,
        c74_tb2,
        c75_tb2,
        c76_tb2,
        c77_tb2,
        c78_tb2,
        c79_tb2,
        c80_tb2,
        c81_tb2,
        c82_tb2,
        c83_tb2,
        c84_tb2,
        c85_tb2,
        c86_tb2,
        c87_tb2,
        c88_tb2,
        c89_tb2,
        c90_tb2,
        c91_tb2,
        c92_tb2,
        c93_tb2,
        c94_tb2,
        c95_tb2,
        c96_tb2,
        c97_tb2,
        c98_tb2,
        c99_tb2,
        geo_tb2;



    }


    open class Imptb2 {


        /**
         * The autoincrement id is the only Int field here; it stays null until something sets it.
         */
        @JvmField var tb2_tb2: kotlin.Int? = null
        /**
         * c01_tb2 through c99_tb2 are all nullable String, matching the ColumnaString properties
         * of the same names further down.
         */
        @JvmField var c01_tb2: String? = null
        @JvmField var c02_tb2: String? = null
        @JvmField var c03_tb2: String? = null
        @JvmField var c04_tb2: String? = null
        @JvmField var c05_tb2: String? = null
        @JvmField var c06_tb2: String? = null
        @JvmField var c07_tb2: String? = null
        @JvmField var c08_tb2: String? = null
        @JvmField var c09_tb2: String? = null
        @JvmField var c10_tb2: String? = null
        @JvmField var c11_tb2: String? = null
        @JvmField var c12_tb2: String? = null
        @JvmField var c13_tb2: String? = null
        @JvmField var c14_tb2: String? = null
        @JvmField var c15_tb2: String? = null
        @JvmField var c16_tb2: String? = null
        @JvmField var c17_tb2: String? = null
        @JvmField var c18_tb2: String? = null
        @JvmField var c19_tb2: String? = null
        @JvmField var c20_tb2: String? = null
        @JvmField var c21_tb2: String? = null
        @JvmField var c22_tb2: String? = null
        @JvmField var c23_tb2: String? = null
        @JvmField var c24_tb2: String? = null
        @JvmField var c25_tb2: String? = null
        @JvmField var c26_tb2: String? = null
        @JvmField var c27_tb2: String? = null
        @JvmField var c28_tb2: String? = null
        @JvmField var c29_tb2: String? = null
        @JvmField var c30_tb2: String? = null
        @JvmField var c31_tb2: String? = null
        @JvmField var c32_tb2: String? = null
        @JvmField var c33_tb2: String? = null
        @JvmField var c34_tb2: String? = null
        @JvmField var c35_tb2: String? = null
        @JvmField var c36_tb2: String? = null
        @JvmField var c37_tb2: String? = null
        @JvmField var c38_tb2: String? = null
        @JvmField var c39_tb2: String? = null
        @JvmField var c40_tb2: String? = null
        @JvmField var c41_tb2: String? = null
        @JvmField var c42_tb2: String? = null
        @JvmField var c43_tb2: String? = null
        @JvmField var c44_tb2: String? = null
        @JvmField var c45_tb2: String? = null
        @JvmField var c46_tb2: String? = null
        @JvmField var c47_tb2: String? = null
        @JvmField var c48_tb2: String? = null
        @JvmField var c49_tb2: String? = null
        @JvmField var c50_tb2: String? = null
        @JvmField var c51_tb2: String? = null
        @JvmField var c52_tb2: String? = null
        @JvmField var c53_tb2: String? = null
        @JvmField var c54_tb2: String? = null
        @JvmField var c55_tb2: String? = null
        @JvmField var c56_tb2: String? = null
        @JvmField var c57_tb2: String? = null
        @JvmField var c58_tb2: String? = null
        @JvmField var c59_tb2: String? = null
        @JvmField var c60_tb2: String? = null
        @JvmField var c61_tb2: String? = null
        @JvmField var c62_tb2: String? = null
        @JvmField var c63_tb2: String? = null
        @JvmField var c64_tb2: String? = null
        @JvmField var c65_tb2: String? = null
        @JvmField var c66_tb2: String? = null
        @JvmField var c67_tb2: String? = null
        @JvmField var c68_tb2: String? = null
        @JvmField var c69_tb2: String? = null
        @JvmField var c70_tb2: String? = null
        @JvmField var c71_tb2: String? = null
        @JvmField var c72_tb2: String? = null
        @JvmField var c73_tb2: String? = null
        @JvmField var c74_tb2: String? = null
        @JvmField var c75_tb2: String? = null
        @JvmField var c76_tb2: String? = null
        @JvmField var c77_tb2: String? = null
        @JvmField var c78_tb2: String? = null
        @JvmField var c79_tb2: String? = null
        @JvmField var c80_tb2: String? = null
        @JvmField var c81_tb2: String? = null
        @JvmField var c82_tb2: String? = null
        @JvmField var c83_tb2: String? = null
        @JvmField var c84_tb2: String? = null
        @JvmField var c85_tb2: String? = null
        @JvmField var c86_tb2: String? = null
        @JvmField var c87_tb2: String? = null
        @JvmField var c88_tb2: String? = null
        @JvmField var c89_tb2: String? = null
        @JvmField var c90_tb2: String? = null
        @JvmField var c91_tb2: String? = null
        @JvmField var c92_tb2: String? = null
        @JvmField var c93_tb2: String? = null
        @JvmField var c94_tb2: String? = null
        @JvmField var c95_tb2: String? = null
        @JvmField var c96_tb2: String? = null
        @JvmField var c97_tb2: String? = null
        @JvmField var c98_tb2: String? = null
        @JvmField var c99_tb2: String? = null
        /**
         * geo_tb2 is also a String; it pairs with the geo column, which is built with a larger
         * number than the c columns.
         */
        @JvmField var geo_tb2: String? = null

    }



    /**
     * Property initializers run in declaration order after the TablaBaseImpl constructor has
     * finished. The id column is therefore created first, then c01 to c99, then geo, and each
     * receives reg from a supertype.
     */
    private val tb2_tb2 = ColumnaAutoincrementable("tb2", reg)
    /**
     * Each ColumnaString receives its column name without the _tb2 suffix, the shared reg and the
     * number 1000. The property names and f entries keep the suffix, so they differ from the
     * strings given here: c01_tb2 is the property for "c01".
     */
    private val c01_tb2 = ColumnaString("c01", reg, 1000)
    private val c02_tb2 = ColumnaString("c02", reg, 1000)
    private val c03_tb2 = ColumnaString("c03", reg, 1000)
    private val c04_tb2 = ColumnaString("c04", reg, 1000)
    private val c05_tb2 = ColumnaString("c05", reg, 1000)
    private val c06_tb2 = ColumnaString("c06", reg, 1000)
    private val c07_tb2 = ColumnaString("c07", reg, 1000)
    private val c08_tb2 = ColumnaString("c08", reg, 1000)
    private val c09_tb2 = ColumnaString("c09", reg, 1000)
    private val c10_tb2 = ColumnaString("c10", reg, 1000)
    private val c11_tb2 = ColumnaString("c11", reg, 1000)
    private val c12_tb2 = ColumnaString("c12", reg, 1000)
    private val c13_tb2 = ColumnaString("c13", reg, 1000)
    private val c14_tb2 = ColumnaString("c14", reg, 1000)
    private val c15_tb2 = ColumnaString("c15", reg, 1000)
    private val c16_tb2 = ColumnaString("c16", reg, 1000)
    private val c17_tb2 = ColumnaString("c17", reg, 1000)
    private val c18_tb2 = ColumnaString("c18", reg, 1000)
    private val c19_tb2 = ColumnaString("c19", reg, 1000)
    private val c20_tb2 = ColumnaString("c20", reg, 1000)
    private val c21_tb2 = ColumnaString("c21", reg, 1000)
    private val c22_tb2 = ColumnaString("c22", reg, 1000)
    private val c23_tb2 = ColumnaString("c23", reg, 1000)
    private val c24_tb2 = ColumnaString("c24", reg, 1000)
    private val c25_tb2 = ColumnaString("c25", reg, 1000)
    private val c26_tb2 = ColumnaString("c26", reg, 1000)
    private val c27_tb2 = ColumnaString("c27", reg, 1000)
    private val c28_tb2 = ColumnaString("c28", reg, 1000)
    private val c29_tb2 = ColumnaString("c29", reg, 1000)
    private val c30_tb2 = ColumnaString("c30", reg, 1000)
    private val c31_tb2 = ColumnaString("c31", reg, 1000)
    private val c32_tb2 = ColumnaString("c32", reg, 1000)
    private val c33_tb2 = ColumnaString("c33", reg, 1000)
    private val c34_tb2 = ColumnaString("c34", reg, 1000)
    private val c35_tb2 = ColumnaString("c35", reg, 1000)
    private val c36_tb2 = ColumnaString("c36", reg, 1000)
    private val c37_tb2 = ColumnaString("c37", reg, 1000)
    private val c38_tb2 = ColumnaString("c38", reg, 1000)
    private val c39_tb2 = ColumnaString("c39", reg, 1000)
    private val c40_tb2 = ColumnaString("c40", reg, 1000)
    private val c41_tb2 = ColumnaString("c41", reg, 1000)
    private val c42_tb2 = ColumnaString("c42", reg, 1000)
    private val c43_tb2 = ColumnaString("c43", reg, 1000)
    private val c44_tb2 = ColumnaString("c44", reg, 1000)
    private val c45_tb2 = ColumnaString("c45", reg, 1000)
    private val c46_tb2 = ColumnaString("c46", reg, 1000)
    private val c47_tb2 = ColumnaString("c47", reg, 1000)
    private val c48_tb2 = ColumnaString("c48", reg, 1000)
    private val c49_tb2 = ColumnaString("c49", reg, 1000)
    private val c50_tb2 = ColumnaString("c50", reg, 1000)
    private val c51_tb2 = ColumnaString("c51", reg, 1000)
    private val c52_tb2 = ColumnaString("c52", reg, 1000)
    private val c53_tb2 = ColumnaString("c53", reg, 1000)
    private val c54_tb2 = ColumnaString("c54", reg, 1000)
    private val c55_tb2 = ColumnaString("c55", reg, 1000)
    private val c56_tb2 = ColumnaString("c56", reg, 1000)
    private val c57_tb2 = ColumnaString("c57", reg, 1000)
    private val c58_tb2 = ColumnaString("c58", reg, 1000)
    private val c59_tb2 = ColumnaString("c59", reg, 1000)
    private val c60_tb2 = ColumnaString("c60", reg, 1000)
    private val c61_tb2 = ColumnaString("c61", reg, 1000)
    private val c62_tb2 = ColumnaString("c62", reg, 1000)
    private val c63_tb2 = ColumnaString("c63", reg, 1000)
    private val c64_tb2 = ColumnaString("c64", reg, 1000)
    private val c65_tb2 = ColumnaString("c65", reg, 1000)
    private val c66_tb2 = ColumnaString("c66", reg, 1000)
    private val c67_tb2 = ColumnaString("c67", reg, 1000)
    private val c68_tb2 = ColumnaString("c68", reg, 1000)
    private val c69_tb2 = ColumnaString("c69", reg, 1000)
    private val c70_tb2 = ColumnaString("c70", reg, 1000)
    private val c71_tb2 = ColumnaString("c71", reg, 1000)
    private val c72_tb2 = ColumnaString("c72", reg, 1000)
    private val c73_tb2 = ColumnaString("c73", reg, 1000)
    private val c74_tb2 = ColumnaString("c74", reg, 1000)
    private val c75_tb2 = ColumnaString("c75", reg, 1000)
    private val c76_tb2 = ColumnaString("c76", reg, 1000)
    private val c77_tb2 = ColumnaString("c77", reg, 1000)
    private val c78_tb2 = ColumnaString("c78", reg, 1000)
    private val c79_tb2 = ColumnaString("c79", reg, 1000)
    private val c80_tb2 = ColumnaString("c80", reg, 1000)
    private val c81_tb2 = ColumnaString("c81", reg, 1000)
    private val c82_tb2 = ColumnaString("c82", reg, 1000)
    private val c83_tb2 = ColumnaString("c83", reg, 1000)
    private val c84_tb2 = ColumnaString("c84", reg, 1000)
    private val c85_tb2 = ColumnaString("c85", reg, 1000)
    private val c86_tb2 = ColumnaString("c86", reg, 1000)
    private val c87_tb2 = ColumnaString("c87", reg, 1000)
    private val c88_tb2 = ColumnaString("c88", reg, 1000)
    private val c89_tb2 = ColumnaString("c89", reg, 1000)
    private val c90_tb2 = ColumnaString("c90", reg, 1000)
    private val c91_tb2 = ColumnaString("c91", reg, 1000)
    private val c92_tb2 = ColumnaString("c92", reg, 1000)
    private val c93_tb2 = ColumnaString("c93", reg, 1000)
    private val c94_tb2 = ColumnaString("c94", reg, 1000)
    private val c95_tb2 = ColumnaString("c95", reg, 1000)
    private val c96_tb2 = ColumnaString("c96", reg, 1000)
    private val c97_tb2 = ColumnaString("c97", reg, 1000)
    private val c98_tb2 = ColumnaString("c98", reg, 1000)
    private val c99_tb2 = ColumnaString("c99", reg, 1000)
    /**
     * geo is built like the c columns but with 10000 in place of 1000.
     */
    private val geo_tb2 = ColumnaString("geo", reg, 10000)
    /**
     * tb2_tb2 is the only element of the id list; none of the c or geo columns belong to it.
     */
    override val columnasId: List<ColumnaAutoincrementable> =listOf(tb2_tb2)
    /**
     * The list is declared var and starts empty, so this table declares no RelacionPadreHijo
     * entries unless other code reassigns it.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    /**
     * The synchronisation column is created last, after every data column, and is also built from
     * reg.
     */
    override val cSincr = ColumnaSincr(reg)

    /**
     * Builds a condition comparing tb2_tb2 with the given id and returns the Long that the
     * inherited borraDonde produces. Each single quote is doubled, so the value stays inside one
     * literal: the input a'b becomes the condition tb2_tb2 = 'a''b'. The id is always compared as
     * quoted text, even though the matching Imptb2 field is an Int.
     */
    fun delete(idElementoEditar: String): Long {
        val valores = ContentValues()
        // The id is quoted as an SQL literal so it cannot alter the filter
        return borraDonde(f.tb2_tb2.name + " = '" + idElementoEditar.replace("'", "''") + "'")
    }
}
