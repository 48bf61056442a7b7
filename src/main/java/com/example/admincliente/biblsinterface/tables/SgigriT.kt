package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/*! \file
 * \brief Definición de la tabla de grupos de incidencia (sgigri)
 */
class SgigriT : TablaBaseImpl ("incidencia(s)", "sgigri"),
    TablaBaseSincronizada,
    TablaBasePadre{  //Para usar la bbdd debemos indicar la etiqueta

    //! Columnas
    private val cGri: ColumnaString
    private val cDen: ColumnaString
    private val cObs: ColumnaString
    private val cAct: ColumnaBool
    private val cGrp: ColumnaString
    private val cGrx: ColumnaString
    private val cIco: ColumnaInt

    override var dependencias: List<RelacionPadreHijo>
    override val cSincr: ColumnaSincr
    override val columnasId: List<ColumnaString>

    // Creación de la tabla
    init{
        dependencias = listOf()
        // sgiinc is registered as a child, linked through its cGrupo column.
        ponDependencia(RelacionPadreHijo(
            SgiincT.getInstance(etiquetaBBDD) as TablaHija,
            listOf(SgiincT.getInstance(etiquetaBBDD).cGrupo)
        ))
        // sgiapi is a second child, linked through its cGru column; both are registered before
        // this table's columns exist.
        ponDependencia(RelacionPadreHijo(
            SgiapiT.getInstance(etiquetaBBDD) as TablaHija,
            listOf(SgiapiT.getInstance(etiquetaBBDD).getCGru())
        ))

        cGri = ColumnaString("gri", reg, 20)
        cDen = ColumnaString("den", reg, 20)
        cObs = ColumnaString("obs", reg, 20)
        cAct = ColumnaBool("act", reg)
        cGrp = ColumnaString("grp", reg, 20)
        cGrx = ColumnaString("grx", reg, 20)
        cIco = ColumnaInt("ico", reg)
        cSincr = ColumnaSincr(reg)
        // gri alone is the key.
        columnasId = listOf(cGri)
    }

    //! Definición de un enumerado con las columnas de la tabla

    // FIXME tienen que coincidir por fuerza con las columnas de la tabla de BD
    //       de otro modo no podremos usarlo para referirnos a las columnas
    enum class f{
        sincr_gri,
        gri_gri,
        den_gri,
        obs_gri,
        act_gri,
        grp_gri,
        grx_gri,
        ico_gri
    }

    //! Registro de la tabla sgigri
    abstract class sgigri {
        @JvmField var gri_gri: String? = null
        @JvmField var den_gri: String? = null
        @JvmField var obs_gri: String? = null
        /**
         * Nullable, but a new row starts as false rather than null.
         */
        @JvmField var act_gri: Boolean? = false // Indica si está activo o no
        @JvmField var grp_gri: String? = null
        @JvmField var grx_gri: String? = null
        /**
         * Unlike the other fields this one is non-null and starts at 0.
         */
        @JvmField var ico_gri: Int = 0
    }

    //! Companion object que implementa al almacén de instancias
    companion object : AlmacenInstancias<SgigriT>(
         { SgigriT() }
    )

}
