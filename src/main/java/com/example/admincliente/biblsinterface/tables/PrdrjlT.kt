package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Relaciona los recorridos con las labores de los jardines (PrdrjlT)
 */
public class PrdrjlT(
): TablaBaseImpl(
    descripcionTabla = "Relación recorridos y jardines labores",
    nombreTabla = "prdrjl"
), TablaBaseSincronizada,
    TablaBasePadre {
    /**
     * ord_rjl is a string column, so ordering by it compares text: "10" comes before "9".
     */
    public enum class Columns{
        sincr_rjl, rjl_rjl, rec_rjl, jar_rjl, lab_rjl, rot_rjl, ord_rjl, obs_rjl, ejl_rjl
    }

    public companion object: AlmacenInstancias<PrdrjlT>({ PrdrjlT() })

    /**
     * Código de la relación
     */
    private val rjl_rjl = ColumnaAutoincrementable(
        nombre = "rjl",
        reg = reg,
    )

    /**
     * Código del recorrido
     */
    private val rec_rjl = ColumnaString(
        nombre = "rec",
        reg = reg,
        longitudMaxima = 15,
    )

    /**
     * Código del jardín de la relación
     */
    private val jar_rjl = ColumnaString(
        nombre = "jar",
        reg = reg,
        longitudMaxima = 6,
    )

    /**
     * ID de la labor del jardín (PrdjlaT)
     */
    private val lab_rjl = ColumnaString(
        nombre = "lab",
        reg = reg,
        longitudMaxima = 3
    )

    /**
     * Calificación para rotación de perfil jurídico del recorrido-rjl
     */
    private val rot_rjl = ColumnaString(
        nombre = "rot",
        reg = reg,
        longitudMaxima = 3,
    )

    /**
     * Orden de la labor respecto al recorrido
     */
    private val ord_rjl = ColumnaString(
        nombre = "ord",
        reg = reg,
        longitudMaxima = 10
    )

    /**
     * Observaciones de la labor
     */
    private val obs_rjl = ColumnaString(
        nombre = "obs",
        reg = reg,
        longitudMaxima = 1000
    )

    /**
     * Estado de la labor en el recorrido
     */
    private val ejl_rjl = ColumnaInt(
        nombre = "ejl",
        reg = reg
    )

    /**
     * The key is the autoincrement rjl column, not the recorrido, jardín and labor codes. It must
     * stay below rjl_rjl because initializers run in declaration order.
     */
    public override val columnasId = listOf(rjl_rjl)

    /**
     * Empty, so no dependencies are declared. Being a var, it can be set after construction.
     */
    public override var dependencias: List<RelacionPadreHijo> = emptyList()

    public override val cSincr = ColumnaSincr(reg)
}
