/*
 * Declares the gcosre table: a string key, den, obs and ico columns, and a sync column, with no
 * parent-child relations. It adds no insert or query methods of its own. The companion object is
 * built from a lambda that constructs the table.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcosreT : TablaBaseImpl("Tipos de sistemas de recogida", "gcosre"), TablaBaseSincronizada, TablaBasePadre {
    //Create object (Singleton)
    companion object : AlmacenInstancias<GcosreT>({
        GcosreT()
    })

    enum class Columns { sincr_sre, sre_sre, den_sre, obs_sre, ico_sre }
    /**
     * The key holds at most two characters and is the only entry in columnasId.
     */
    private val sre_sre = ColumnaString("sre", reg, 2)
    private val den_sre = ColumnaString("den", reg, 80)
    private val obs_sre = ColumnaString("obs", reg, 1000)
    private val ico_sre = ColumnaString("ico", reg, 30)

    //Implement base class elements
    override val columnasId: List<Columna> = listOf(sre_sre)

    override var dependencias: List<RelacionPadreHijo> = emptyList()


    override val cSincr = ColumnaSincr(reg)
}
