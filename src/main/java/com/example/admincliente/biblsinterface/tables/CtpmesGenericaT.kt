/*
 * Describes the ctpmes table labelled Motivos entrada salida, keyed by the single mes column.
 * Construction first sets dependencias, then the init block registers two relations with
 * CtpdatGenericaT, and only afterwards are the columns created through this.getReg(). The nested
 * CtpmesSimpli carries mes, esa and cla as nullable values. Table instances come from the
 * companion AlmacenInstancias.
 */
package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class CtpmesGenericaT: TablaBaseImpl("Motivos entrada salida","ctpmes"),
    TablaBaseSincronizada, TablaBasePadre {

    override var dependencias:List<RelacionPadreHijo> = emptyList()

    init {
        // The two separate calls create one relation per CtpdatGenericaT column, cEmo and then
        // cSmo. Each is a one-column list matching this table's one-column key, rather than a
        // single relation over both columns.
        ponDependencia(RelacionPadreHijo(CtpdatGenericaT.getInstance(etiquetaBBDD),
            listOf(CtpdatGenericaT.getInstance(etiquetaBBDD).cEmo)))
        ponDependencia(RelacionPadreHijo(CtpdatGenericaT.getInstance(etiquetaBBDD),
            listOf(CtpdatGenericaT.getInstance(etiquetaBBDD).cSmo)))
    }

    /**
     * After sincr_mes, the entries follow the column declarations below in the same order.
     */
    enum class CamposMotivo{
        sincr_mes, mes_mes, den_mes, ico_mes, esa_mes
        , obs_mes , act_mes , cla_mes
    }

    //region *********************** Columnas *******************************
    private val mes_mes =  ColumnaString("mes", this.getReg() , 3)
    private val den_mes =  ColumnaString("den", this.getReg() , 80)
    private val ico_mes =  ColumnaString("ico", this.getReg() , 40)
    private val esa_mes =  ColumnaString("esa", this.getReg() , 1)
    private val obs_mes =  ColumnaString("obs", this.getReg() , 1000)
    private val act_mes =  ColumnaBool("act", this.getReg() )
    private val cla_mes =  ColumnaString("cla", this.getReg() , 30)
    //endregion

    //region *********************** Relaciones *******************************
    override val columnasId = listOf(mes_mes)
    override val cSincr = ColumnaSincr(this.getReg())
    //endregion


open class CtpmesSimpli{
    // CtpmesSimpli is nested rather than inner, so it can be created without a table instance.
    // Every field starts as null and must be assigned afterwards.
    @JvmField var mes_mes:String? =null
    @JvmField var esa_mes:String? = null
    @JvmField var cla_mes:String? = null
}

    companion object : AlmacenInstancias<CtpmesGenericaT>({CtpmesGenericaT()})

}
