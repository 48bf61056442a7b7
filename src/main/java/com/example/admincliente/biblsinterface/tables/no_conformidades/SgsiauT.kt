/*
 * Describes the "sgsiau" table (display name "Informes auditorías") as a synchronized parent
 * table. It has string, date and blob columns registered through this.reg, keyed on the
 * 100-character iau column, with no dependencies and a sync column. Enum f lists sincr_iau and
 * then every column with the "_iau" suffix.
 */
package com.example.admincliente.biblsinterface.tables.no_conformidades

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias

import es.elvano.bibl.bd.ColumnaBlob
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class SgsiauT : TablaBaseImpl("Informes auditorías", "sgsiau"), TablaBaseSincronizada, TablaBasePadre
{

    companion object : AlmacenInstancias<SgsiauT>({ SgsiauT() })//para que sea un objeto - declaracion de una clase - se crea automaticamente una unica instancia

    private val iau_iau = ColumnaString("iau", this.reg, 100)
    // Three characters, the same width as the cde key column of DfdcdeT.
    private val cde_iau = ColumnaString("cde", this.reg, 3)
    private val tau_iau = ColumnaString("tau", this.reg, 30)
    private val fec_iau = ColumnaFecha("fec", this.reg)
    // The widest string column of this table, at 9999 characters.
    private val obs_iau = ColumnaString("obs", this.reg, 9999)
    private val nfi_iau = ColumnaString("nfi", this.reg, 100)
    private val mim_iau = ColumnaString("mim", this.reg, 80)
    // The only blob column of this table.
    private val bin_iau = ColumnaBlob("bin", this.reg)
    private val ioe_iau = ColumnaString("ioe", this.reg, 30)
    override val columnasId = listOf(this.iau_iau)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(this.reg)

    enum class f {
        sincr_iau,
        iau_iau,
        cde_iau,
        tau_iau,
        fec_iau,
        obs_iau,
        nfi_iau,
        mim_iau,
        bin_iau,
        ioe_iau
    }

}
