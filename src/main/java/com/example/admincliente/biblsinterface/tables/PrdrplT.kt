package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

/**
 * Tabla de Residuos Puntos Limpios
 */
class PrdrplT : TablaBaseImpl("Residuos Puntos Limpios", "prdrpl"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * Instances are obtained through this companion, which is given the constructor as its
     * factory.
     */
    companion object : AlmacenInstancias<PrdrplT>({PrdrplT()})

    //enumerado con las columnas de la tabla de Residuos Puntos Limpios
    enum class PrdrplColumnas { sincr_rpl , rpl_rpl , den_rpl , uni_rpl , ico_rpl , def_rpl , mar_rpl , nse_rpl , reu_rpl , lob_rpl }

    //atributos de las columnas
    private val rpl_rpl = ColumnaString("rpl", reg, 2)
    /**
     * The number passed to each string column is its maximum length. rpl holds at most 2
     * characters, so identifiers entered by hand must fit in two.
     */
    private val den_rpl = ColumnaString("den", reg, 80)
    private val uni_rpl = ColumnaString("uni", reg, 8)
    private val ico_rpl = ColumnaString("ico", reg, 30)
    /**
     * The four flags mar, nse, reu and lob are the same ones carried by PrdrplCamposMostrar
     * alongside rpl.
     */
    private val mar_rpl = ColumnaBool("mar", reg)
    private val nse_rpl = ColumnaBool("nse", reg)
    private val reu_rpl = ColumnaBool("reu", reg)
    private val lob_rpl = ColumnaBool("lob", reg)
    private val def_rpl = ColumnaString("def", reg, 1000)

    //el identificador es un campo alfanumérico que habrá que proporcionar (a manita)
    override val columnasId = listOf(rpl_rpl)

    //no depende de nadie
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    //se autosincroniza
    override val cSincr = ColumnaSincr(reg)

    /**
     * Campos para mostrar
     */
    open class PrdrplCamposMostrar(var rpl_rpl: String?,
                                   @JvmField var mar_rpl: Boolean,
                                   @JvmField var nse_rpl: Boolean,
                                   @JvmField var reu_rpl: Boolean,
                                   @JvmField var lob_rpl: Boolean,
                                   @JvmField var mostrarPeso:Boolean)

}
