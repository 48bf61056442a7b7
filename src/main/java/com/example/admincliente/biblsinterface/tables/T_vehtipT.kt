package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tipos vehícuos  (t_vehtip)
 */
class T_vehtipT :
    TablaBaseSincronizada, TablaBasePadre, TablaBaseImpl("Tipos veh\u00edcuos", "t_vehtip") {

    // Columnas de los datos
    private val cod_tip = ColumnaString("cod", reg, 2)
    /**
     * cod, two characters wide, is the only identifying column. dre and des hold the short and the
     * full description.
     */
    private val dre_tip = ColumnaString("dre", reg, 15)
    private val des_tip = ColumnaString("des", reg, 30)
    private val grv_tip = ColumnaString("grv", reg, 2)

    /**
     * Columnas de identificación
     */
    override val columnasId = listOf(cod_tip)

    /**
     * Dependencias con otras tablas (para borrado en cascada)
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Columna para info sincronización
     */
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    companion object : AlmacenInstancias<T_vehtipT>({ T_vehtipT() })

    /**
     * Entries follow the declared columns in order, after the sync entry. Keep both lists in step.
     */
    enum class TipoVehiculoColumn {
        sincr_tip,  // Situación de sincronización
        cod_tip,    // Código
        dre_tip,    // Descripción resumida
        des_tip,    // Descripción
        grv_tip     // Grupo de tipos vehiculos
    }
}
