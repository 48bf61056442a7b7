/*
 * Declares the scmn13 table as a synchronized table that can act as a parent. It registers the
 * n12, n13, den, ico and obs columns with reg, uses n13 as the only id, declares no dependencies
 * and adds the sync column. The companion builds instances from the constructor lambda.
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

class Scmn13T : TablaBaseImpl("Clasificación Nivel 1.3", "scmn13"),
    TablaBaseSincronizada, TablaBasePadre
{
    internal enum class ColumnasScmn13 {
        sincr_n13,
        n12_n13,
        n13_n13,
        den_n13,
        ico_n13,
        obs_n13
    }

    companion object : AlmacenInstancias<Scmn13T>(
        { Scmn13T() }
    )

    // Holds an n12 value but is not part of the id, and no relation to scmn12 is declared here.
    private val n12_n13 = ColumnaInt("n12", reg)
    private val n13_n13 = ColumnaInt("n13", reg)
    private val den_n13 = ColumnaString("den", reg, 80)
    private val ico_n13 = ColumnaInt("ico", reg)
    private val obs_n13 = ColumnaString("obs", reg, 1000)
    //Atributos de las tablas del sistema
    override val columnasId = listOf(n13_n13)
    // Empty, so no child relations are declared.
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
