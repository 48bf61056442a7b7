package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/*! \file
 * \brief Definición de la tabla de equipos de incid (sgiequ)
 */
class SgiequT : TablaBaseImpl ("Equipo incidencia(s)", "sgiequ"),
    TablaBaseSincronizada,
    TablaBasePadre {

    //! Columnas -> String
    // clave técnica del equipo de la incidencia
    private val cEqu: ColumnaString
    private val cDen: ColumnaString
    private val cIco: ColumnaString
    private val cObs: ColumnaString
    override val columnasId: List<ColumnaString>
    override var dependencias: List<RelacionPadreHijo>
    override val cSincr: ColumnaSincr

    // Creación de la tabla
    init{
        // The key is three characters, the width of team codes such as "000" written to
        // sgiein.equ_ein.
        cEqu = ColumnaString("equ", reg, 3)
        cDen = ColumnaString("den", reg, 80)
        cIco = ColumnaString("ico", reg, 80)
        cObs = ColumnaString("obs", reg, 255)
        columnasId = listOf(cEqu)
        dependencias = listOf()
        cSincr = ColumnaSincr(reg)
    }

    //! Definición de un enumerado con las columnas de la tabla

    // FIXME tienen que coincidir por fuerza con las columnas de la tabla de BD
    //       de otro modo no podremos usarlo para referirnos a las columnas
    enum class ColumnEqu{
        /**
         * The constant names identify the table's columns, so they must keep matching them.
         */
        sincr_equ,
        equ_equ,
        den_equ,
        ico_equ,
        obs_equ
    }

    //! Companion object que implementa al almacén de instancias

    companion object : AlmacenInstancias<SgiequT>(
        { SgiequT() }
    )
}
