/*
 * Declares the scmn11 table as a synchronized table that can act as a parent. It registers the
 * n11, den, ico and obs columns with reg, uses n11 as the only id, declares no dependencies and
 * adds the sync column. The companion builds instances from the constructor lambda.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class Scmn11T : TablaBaseImpl("Clasificación Nivel 1.1", "scmn11"),
    TablaBaseSincronizada, TablaBasePadre
{
    // Lists the names of the table's columns, including the sync column.
    internal enum class ColumnasScmn11 {
        sincr_n11,
        n11_n11,
        den_n11,
        ico_n11,
        obs_n11
    }

    companion object : AlmacenInstancias<Scmn11T>(
        { Scmn11T() }
    )

    private val n11_n11 = ColumnaInt("n11", reg)
    private val den_n11 = ColumnaString("den", reg, 80)
    private val ico_n11 = ColumnaInt("ico", reg)
    private val obs_n11 = ColumnaString("obs", reg, 1000)


    //Atributos de las tablas del sistema
    override val columnasId = listOf(n11_n11)
    // Empty, so no child relations are declared.
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
