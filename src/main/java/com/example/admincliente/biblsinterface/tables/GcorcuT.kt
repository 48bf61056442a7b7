/*
 * Defines the gcorcu table as typed column objects bound to reg, keyed by the autoincrement id and
 * carrying a sync column, and adds one row per call to insert. The companion object is built from
 * a lambda that constructs the table. insert fills a ContentValues keyed by the names of the f
 * enum constants, stamps the current time, and passes the values to inserta with true.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.GregorianCalendar

class GcorcuT : TablaBaseImpl("Contenedores: Retirada de Ubicación", "gcorcu"), TablaBaseSincronizada, TablaBasePadre, TablaHija {
    //Create object (Singleton)
    companion object : AlmacenInstancias<GcorcuT>({
        GcorcuT()
    })

    /**
     * insert uses these constant names as ContentValues keys, so renaming a constant changes the
     * key it writes.
     */
    enum class f { sincr_rcu, rcu_rcu, ubi_rcu, tag_rcu, fec_rcu, con_rcu, geo_rcu, obs_rcu, mot_rcu, usu_rcu, v01_rcu, v02_rcu, v03_rcu, v04_rcu, v05_rcu }
    private val rcu_rcu = ColumnaAutoincrementable("rcu", reg)
    var ubi_rcu = ColumnaInt("ubi", reg)
        private set
    private val tag_rcu = ColumnaString("tag", reg, 30)
    private val fec_rcu = ColumnaFecha("fec", reg)
    var con_rcu = ColumnaInt("con", reg)
        private set
    private val geo_rcu = ColumnaString("geo", reg, 10000)
    private val obs_rcu = ColumnaString("obs", reg, 1000)
    private val mot_rcu = ColumnaString("mot", reg, 1000)
    private val usu_rcu = ColumnaString("usu", reg, 40)
    private val v01_rcu = ColumnaString("v01", reg, 100)
    private val v02_rcu = ColumnaString("v02", reg, 100)
    private val v03_rcu = ColumnaString("v03", reg, 100)
    private val v04_rcu = ColumnaString("v04", reg, 100)
    private val v05_rcu = ColumnaString("v05", reg, 100)

    //Implement base class elements
    override val columnasId: List<Columna> = listOf(rcu_rcu)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)   //Para la columna sincr


    fun insert(idCont: Int?, idUbi: Int?, coords: String?, tag:String?,
               tipo:RowItem?,usuario:String?
    ): Long{
        val vals = ContentValues()
        // idCont and idUbi are put even when null. coords, tipo and usuario are left out when they
        // are absent.
        vals.put(f.con_rcu.name, idCont)
        vals.put(f.ubi_rcu.name,idUbi)
        if( coords !=null) vals.put(f.geo_rcu.name,coords)
        // The current time in epoch milliseconds (e.g. 1700000000000) is stored as the date.
        val today= GregorianCalendar().timeInMillis
        vals.put(f.fec_rcu.name,today)
        vals.put(f.tag_rcu.name,tag)
        // Only the RowItem's objetoAsociadoString goes into the mot column; the rest of the item
        // is dropped.
        if(tipo != null) vals.put(f.mot_rcu.name,tipo.objetoAsociadoString)
        // TextUtils.isEmpty is true for both null and "", so neither of them is written.
        if(!TextUtils.isEmpty(usuario)) vals.put(f.usu_rcu.name,usuario)
        return inserta(vals, true)
    }
}
