package com.example.admincliente.biblsinterface.tables.andscm

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class Scmn21T:
        TablaBaseImpl("Clasificación Nivel 2.1",
            "scmn21"),
        TablaBaseSincronizada,
        TablaBasePadre {
    /**
     * Campo n21
     * Código de la Clasificación Funcional de nivel 2.1.
    */
    private val n21_n21 = ColumnaInt("n21", reg)
    /**
     * Campo den
     * 80 caracteres.
     * Denominación de la función.
    */
    private val den_n21 = ColumnaString("den", reg, 80)
    /**
     * Campo ico
     * Número del icono de la función.
    */
    private val ico_n21 = ColumnaInt("ico", reg)
    /**
     * Campo obs
     * 1.000 caracteres.
     * Campo libre para observaciones.
    */
    private val obs_n21 = ColumnaString("obs", reg, 1000)
    /**
     * Campo geo
     * 10.000 caracteres.
     * Geometría del elemento funcional.
    */
    private val geo_n21 = ColumnaString("geo", reg, 10_000)

    /**
     * Rows are keyed by n21 alone; this level stores no parent code column.
     */
    override val columnasId = listOf(n21_n21)

    /**
     * Starts empty, so no parent tables are declared; as a var it can be replaced after
     * construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * Gives AlmacenInstancias the factory it uses to create Scmn21T.
     */
    companion object: AlmacenInstancias<Scmn21T>({ Scmn21T() }) {
    }

}
