/*
 * Declares the gcoele table schema and adds an insert for new rows: twelve columns registered on
 * reg, ele as the sole key, a sync column and no dependencies. The companion supplies instances
 * through AlmacenInstancias. insert keys its ContentValues by the names of enum f and hands them
 * to inserta.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Date

class GcoeleT: TablaBaseImpl("Elevaciones", "gcoele"),TablaBaseSincronizada,TablaBasePadre
 {
    companion object : AlmacenInstancias<GcoeleT>({GcoeleT()}) {
    }

    // Columnas de la tabla
    private val ele_ele = ColumnaInt("ele",reg)
    private val fec_ele = ColumnaFecha("fec",reg)
    private val cor_ele = ColumnaString("cor",reg,100)
    private val tag_ele = ColumnaString("tag",reg,30)
    private val pes_ele = ColumnaFloat("pes",reg)
    private val res_ele = ColumnaString("res",reg,2)
    private val ubi_ele = ColumnaInt("ubi",reg)
    private val veh_ele = ColumnaString("veh",reg,30)
    private val rut_ele = ColumnaString("rut",reg,30)
    private val dir_ele = ColumnaString("dir",reg,1000)
    private val geo_ele = ColumnaString("geo",reg,10000)
    private val con_ele = ColumnaInt("con",reg)

     // Columnas id en el orden de la tabla
    override val columnasId: List<Columna> = listOf(ele_ele)

     // Dependencias de esta clase (entidades externas/identificaciones de tablas)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    // Campos de sincronización
    override val cSincr = ColumnaSincr(reg)

     // Stamps fec with the current time in milliseconds and copies location into both geo and cor.
     // pes and rut are put only when non-null, and ele, ubi, dir and con are never set here. For
     // example, insert with null peso and null ruta puts six values: fec, tag, res, veh, geo and
     // cor.
     fun insert(tag: String, peso: Int?, waste: String,
                licenceVehicle: String, ruta: String?, location: String ):Long {
         val valores = ContentValues()
         val date = Date()
         valores.put(f.fec_ele.name, date.time)
         valores.put(f.tag_ele.name, tag)
         if (peso!=null)valores.put(f.pes_ele.name, peso)
         valores.put(f.res_ele.name, waste)
         valores.put(f.veh_ele.name, licenceVehicle)
         if (ruta!=null) valores.put(f.rut_ele.name, ruta)
         valores.put(f.geo_ele.name, location)
         valores.put(f.cor_ele.name,location)
         return inserta(valores, true)
     }

    // Entry names are used directly as ContentValues keys, so renaming an entry changes the key
    // that insert writes.
    enum class f {
        sincr_ele, ele_ele, fec_ele, cor_ele, tag_ele, pes_ele, res_ele,
        ubi_ele  ,veh_ele,rut_ele, dir_ele, geo_ele, con_ele
    }

}
