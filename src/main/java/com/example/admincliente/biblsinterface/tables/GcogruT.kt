/*
 * Describes the "gcogru" group table. Its only key is a text code of up to 30 characters. It also
 * holds a name of up to 200 characters, observations of up to 1000, a boolean active flag, an
 * integer column and the sync column shared with the other tables here.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class GcogruT : TablaBaseImpl("Grupo", "gcogru"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<GcogruT>({ GcogruT() })

    /**
     * Unlike the event tables this enum is named f, as in GconvlT; its entries are the field
     * names, led by sincr_gru.
     */
    enum class f { sincr_gru, gru_gru, den_gru, obs_gru, act_gru, ico_gru }
    private val gru_gru = ColumnaString("gru", reg, 30)
    private val den_gru = ColumnaString("den", reg, 200)
    private val obs_gru = ColumnaString("obs", reg, 1000)
    private val act_gru = ColumnaBool("act", reg)
    private val ico_gru = ColumnaInt("ico", reg)

    override val columnasId: List<Columna> = listOf(gru_gru)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)
}
