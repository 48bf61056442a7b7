/*
 * Describes the synchronized table of actuaciones on garden elements and furniture, stored as
 * jarajl and keyed by an autoincrement ajl column. Its two insert methods build ContentValues
 * keyed by the names of the f enum constants and pass them to inserta. Both stamp the current
 * time, copy the plan into lab and tej, and set fixed ori and urg values. The first also fills
 * element, geometry, address and jar data, while the second fills only plan, notes and hoj.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Date

/**
 * Tabla Actuaciones Elementos de jardín (ajl)
 */
class JarajlT : TablaBaseImpl("Actuaciones sobre elementos de jardín y mobiliario", "jarajl"), TablaBaseSincronizada, TablaBasePadre {

    companion object:
    AlmacenInstancias<JarajlT>( { JarajlT() } )

    /** COLUMNAS **/
    private val ajl_ajl = ColumnaAutoincrementable("ajl", getReg())
    private val ejl_ajl = ColumnaInt("ejl", getReg())
    private val fec_ajl = ColumnaFecha("fec", getReg())
    private val lab_ajl = ColumnaString("lab", getReg(), 3)
    private val hoj_ajl = ColumnaInt("hoj", getReg())
    private val ori_ajl = ColumnaString("ori", getReg(), 3)
    private val cli_ajl = ColumnaString("cli", getReg(), 3)
    private val est_ajl = ColumnaString("est", getReg(), 3)
    private val urg_ajl = ColumnaBool("urg", getReg())
    private val obs_ajl = ColumnaString("obs", getReg(), 250)
    private val geo_ajl = ColumnaString("geo", getReg(), 10000)
    private val dir_ajl = ColumnaString("dir", getReg(), 250)
    private val inc_ajl = ColumnaInt("inc", getReg())
    private val jar_ajl = ColumnaString("jar", getReg(), 6)
    private val tej_ajl = ColumnaString("tej", getReg(), 3)
    private val elj_ajl = ColumnaString("elj", getReg(), 30)
    private val ini_ajl = ColumnaFecha("ini", getReg())
    private val fin_ajl = ColumnaFecha("fin", getReg())

    /** sincr **/
    override val cSincr = ColumnaSincr(getReg())

    override val columnasId = listOf(ajl_ajl)
    /**
     * Starts empty, and nothing in this class adds to it, so this table lists no child tables
     * here.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    fun insert(idElemento:Int, planGestion:String, observaciones:String, geo:String, dir:String, jar:String, hoj_ajl:String) : Long {
        var values:ContentValues
        values = ContentValues()
        val date = Date()
        // Keys are enum constant names, so f.fec_ajl.name is "fec_ajl". The time is stored as
        // milliseconds since the epoch, taken from Date.time.
        values.put(f.fec_ajl.name , date.time)
        values.put(f.ejl_ajl.name , idElemento)
        values.put(f.lab_ajl.name , planGestion)
        values.put(f.obs_ajl.name , observaciones)
        // The same planGestion value goes into both lab and tej.
        values.put(f.tej_ajl.name , planGestion)
        // For rows made by either insert, ori is always the literal "3" and urg is always false.
        values.put(f.ori_ajl.name , "3")
        values.put(f.urg_ajl.name , false)
        values.put(f.geo_ajl.name , geo)
        values.put(f.dir_ajl.name , dir)
        values.put(f.jar_ajl.name , jar)
        // "0" deja la hoja sin asignar
        if(hoj_ajl!="0"){
            values.put(f.hoj_ajl.name , hoj_ajl)
        }

        // ajl is never put in values. The method returns whatever inserta gives back for these
        // values.
        return inserta(values, true)
    }

    /**
     * Unlike the first insert, this one writes hoj even when it is "0", and leaves ejl, geo, dir
     * and jar out of values.
     */
    fun insert(planGestion:String, observaciones:String, hoj_ajl:String) : Long {
        var values:ContentValues
        values = ContentValues()
        val date = Date()
        values.put(f.fec_ajl.name , date.time)
        values.put(f.hoj_ajl.name , hoj_ajl)
        values.put(f.lab_ajl.name , planGestion)
        values.put(f.obs_ajl.name , observaciones)
        values.put(f.tej_ajl.name , planGestion)
        values.put(f.ori_ajl.name , "3")
        values.put(f.urg_ajl.name , false)

        return inserta(values, true)
    }

    /**
     * Besides listing the columns, the constant names serve as the ContentValues keys in both
     * insert methods.
     */
    enum class f {
        sincr_ajl,
        ajl_ajl,
        ejl_ajl,
        fec_ajl,
        lab_ajl,
        hoj_ajl,
        ori_ajl,
        cli_ajl,
        est_ajl,
        urg_ajl,
        obs_ajl,
        geo_ajl,
        dir_ajl,
        inc_ajl,
        jar_ajl,
        tej_ajl,
        elj_ajl,
        ini_ajl,
        fin_ajl
    }

}
