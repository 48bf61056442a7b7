/*
 * Describes the table "ctpttr", keyed by the three-character column ttr, with text columns den,
 * ico, obs and cla, the boolean act and a sync column. When it is built, it registers
 * CtpdatGenericaT as its only child, linked through that table's cTtr column. CtpttrSimpli carries
 * a key and a cla value, and answers whether cla is "1" or "2".
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtpttrGenericaT : TablaBaseImpl( "Tipos trabajo", "ctpttr" ) ,
    TablaBaseSincronizada , TablaBasePadre {
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * Runs after dependencias is set but before this table's own columns are created, so it may
     * use only the child's column.
     */
    init{
        @Suppress("UNCHECKED_CAST")
        ponDependencia(RelacionPadreHijo(
            CtpdatGenericaT.getInstance(etiquetaBBDD) as TablaHija ,
            listOf(CtpdatGenericaT.getInstance(etiquetaBBDD).cTtr)
        ))
    }
    private val ttr_ttr = ColumnaString("ttr", reg, 3) // Key
    private val den_ttr = ColumnaString("den", reg, 80)
    private val ico_ttr = ColumnaString("ico", reg, 40)
    private val obs_ttr = ColumnaString("obs", reg, 1000)
    private val act_ttr = ColumnaBool("act", reg) // Activo S/N
    private val cla_ttr = ColumnaString("cla", reg, 30) // 1-> Trabajo , 2-> Traslado
    /**
     * Single-column key, matched by the single child column cTtr listed in the init block.
     */
    override val columnasId = listOf(ttr_ttr)
    override val cSincr = ColumnaSincr(reg)
    companion object : AlmacenInstancias<CtpttrGenericaT>(::CtpttrGenericaT)

    enum class Columnas {
        sincr_ttr,
        ttr_ttr,
        den_ttr,
        ico_ttr,
        obs_ttr,
        act_ttr,
        cla_ttr
    }

    open class CtpttrSimpli{
        @JvmField var cla_ttr:String?= null
        @JvmField var ttr_ttr:String?= null   //Key
        /**
         * True only when cla_ttr is not null and equals "1" ignoring case; null, "2" or any other
         * value gives false.
         */
        open fun isTrabajo():Boolean{
            cla_ttr?.let {
                if(it.equals("1",true)){            // 1-> Trabajo , 2-> Traslado
                    return true
                }
            }
            return false
        }
        /**
         * Same check against "2"; both methods can return false together, but never true together.
         */
        open fun isTranslado():Boolean{
            cla_ttr?.let {
                if(it.equals("2",true)){            // 1-> Trabajo , 2-> Traslado
                    return true
                }
            }
            return false
        }
    }
}
