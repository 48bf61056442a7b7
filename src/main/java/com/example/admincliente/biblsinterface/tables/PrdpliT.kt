package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Almacena los puntos limpios a los que las empresas
 * pueden llevar los residuos para reciclarlos
 */
public class PrdpliT(
): TablaBaseImpl(
    descripcionTabla = "Puntos Limpios",
    nombreTabla = "prdpli"
), TablaBaseSincronizada,
    TablaBasePadre {
    /**
     * Entries name the table's columns: sincr_pli for the column from cSincr, and one per column
     * object below.
     */
    public enum class Columns{
        sincr_pli, pli_pli, den_pli, obs_pli, dpo_pli, lon_pli, lat_pli, hor_pli, num_pli
    }

    /**
     * The factory lambda takes no arguments, matching the empty constructor, and is how the
     * companion obtains new PrdpliT instances.
     */
    public companion object: AlmacenInstancias<PrdpliT>({ PrdpliT() })

    /**
     * Código del punto
     */
    private val pli_pli = ColumnaString(
        nombre = "pli",
        reg = reg,
        longitudMaxima = 10,
    )

    /**
     * Nombre del punto
     */
    private val den_pli = ColumnaString(
        nombre = "den",
        reg = reg,
        longitudMaxima = 80,
    )

    /**
     * Observaciones generales del punto limpio
     */
    private val obs_pli = ColumnaString(
        nombre = "obs",
        reg = reg,
        longitudMaxima = 255
    )

    /**
     * Dirección postal y cercanía del punto limpio
     */
    private val dpo_pli = ColumnaString(
        nombre = "dpo",
        reg = reg,
        longitudMaxima = 255
    )

    /**
     * Longitud GPS del punto limpio
     */
    private val lon_pli = ColumnaFloat(
        nombre = "lon",
        reg = reg,
    )

    /**
     * Latitud GPS del punto limpio
     */
    private val lat_pli = ColumnaFloat(
        nombre = "lat",
        reg = reg,
    )

    /**
     * Horario de funcionamiento del punto limpio
     */
    private val hor_pli = ColumnaString(
        nombre = "hor",
        reg = reg,
        longitudMaxima = 100
    )

    /**
     * Números de teléfono del punto limpio
     */
    private val num_pli = ColumnaString(
        nombre = "num",
        reg = reg,
        longitudMaxima = 50
    )

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below pli_pli or
     * it would capture null. The point code alone identifies a row.
     */
    public override val columnasId = listOf(pli_pli)

    /**
     * Empty, so no other synchronized table is declared as a dependency. It is a var, so it can be
     * replaced after construction.
     */
    public override var dependencias: List<RelacionPadreHijo> = emptyList()

    public override val cSincr = ColumnaSincr(reg)
}
