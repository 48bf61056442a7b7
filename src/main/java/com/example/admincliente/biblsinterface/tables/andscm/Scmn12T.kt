/*
 * Declares the scmn12 table as a synchronized table that can act as a parent. It registers the
 * n11, n12, den, ico and obs columns with reg, uses n12 as the only id, declares no dependencies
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

class Scmn12T : TablaBaseImpl("Clasificación Nivel 1.2", "scmn12"),
    TablaBaseSincronizada, TablaBasePadre
{
    internal enum class ColumnasScmn12 {
        sincr_n12,
        n11_n12,
        n12_n12,
        den_n12,
        ico_n12,
        obs_n12
    }

    companion object : AlmacenInstancias<Scmn12T>(
        { Scmn12T() }
    )

    // Holds an n11 value but is not part of the id, and no relation to scmn11 is declared here.
    private val n11_n12 = ColumnaInt("n11", reg)
    private val n12_n12 = ColumnaInt("n12", reg)
    private val den_n12 = ColumnaString("den", reg, 80)
    private val ico_n12 = ColumnaInt("ico", reg)
    private val obs_n12 = ColumnaString("obs", reg, 1000)

    //Atributos de las tablas del sistema
    override val columnasId = listOf(n12_n12)
    // Empty, so no child relations are declared.
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

}
