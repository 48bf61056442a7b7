/*
 * Declares the table registered as "prdtsu": nine typed columns, tsu as its string identifier, a
 * sync column and an empty dependency list. It adds no methods of its own. PrdtsuColumn lists a
 * sync entry followed by the column names in the same order as the column properties.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class PrdtsuGenericaT ( ): TablaBaseImpl( "Suninistros","prdtsu" ), TablaBaseSincronizada, TablaBasePadre {
    // Definición de campos
    enum class PrdtsuColumn {
        sincr_tsu, tsu_tsu, den_tsu, csu_tsu, uni_tsu,
        obs_tsu, ico_tsu, jul_tsu, co2_tsu, atv_tsu
    }

    private val tsu_tsu = ColumnaString( "tsu", getReg(), 3 )
    private val den_tsu = ColumnaString("den", getReg(), 80 )
    private val csu_tsu = ColumnaString("csu", getReg(), 2 )
    private val uni_tsu = ColumnaString("uni", getReg(), 8 )
    private val obs_tsu = ColumnaString("obs", getReg(), 1000 )
    private val ico_tsu = ColumnaString("ico", getReg(), 30 )
    private val jul_tsu = ColumnaFloat("jul", getReg() )
    private val co2_tsu = ColumnaFloat("co2", getReg() )
    private val atv_tsu = ColumnaString("atv", getReg(), 30 )

    /**
     * The identifier column has the same name "tsu" and the same numeric argument 3 as PrdsuvT's
     * tsu column, which PrdsuvT.insert fills from the tipoSuministro RowItem.
     */
    override val columnasId = listOf<ColumnaString>(tsu_tsu )

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Columna para la sincronización
    override val cSincr = ColumnaSincr( getReg() )

    companion object : AlmacenInstancias<PrdtsuGenericaT>({ PrdtsuGenericaT() })

}
