package com.example.admincliente.biblsinterface.tables.andscm

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Rows are keyed by n14 alone; n13 is stored but is not part of columnasId.
 */
class Scmn14T:
        TablaBaseImpl("Clasificación Nivel 1.4",
            "scmn14"),
        TablaBaseSincronizada,
        TablaBasePadre {
    /**
     * Campo n13
     * Código de la Clasificación Funcional de nivel 1.3.
    */
    private val n13_n14 = ColumnaInt("n13", reg)
    /**
     * Campo n14
     * Código de la Clasificación Funcional de nivel 1.4.
    */
    private val n14_n14 = ColumnaInt("n14", reg)
    /**
     * Campo den
     * 80 caracteres.
     * Denominación de la función.
    */
    private val den_n14 = ColumnaString("den", reg, 80)
    /**
     * Campo ico
     * Número del icono de la función.
    */
    private val ico_n14 = ColumnaInt("ico", reg)
    /**
     * Campo obs
     * 1.000 caracteres.
     * Campo libre para observaciones.
    */
    private val obs_n14 = ColumnaString("obs", reg, 1000)

    override val columnasId = listOf(n14_n14)

    /**
     * Starts empty, so no parent tables are declared; as a var it can be replaced after
     * construction.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    /**
     * Gives AlmacenInstancias the factory it uses to create Scmn14T.
     */
    companion object: AlmacenInstancias<Scmn14T>({ Scmn14T() }) {
    }

    enum class Columnas {
        sincr_n14,
        n13_n14,
        n14_n14,
        den_n14,
        ico_n14,
        obs_n14
    }
}
