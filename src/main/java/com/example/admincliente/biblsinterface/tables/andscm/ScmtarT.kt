/*
 * Maps the synchronised table "scmtar" to Scmtar objects and writes new or edited rows. Reads run
 * one query over scmtar LEFT JOINed to scmepc and scmttr, plus whatever those tables join in turn.
 * Each result row is split into the task fields and nested ScmepcT and ScmttrT objects taken from
 * the same cursor row. insert builds ContentValues from form input and either updates the row with
 * the given key or inserts a new one. A measurement that fails to parse becomes null when read and
 * 0 when written.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils

import com.example.admincliente.biblsinterface.Utils.RowItem
import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.GregorianCalendar
import java.util.LinkedList

class ScmtarT : TablaBaseImpl("Tareas de las órdenes",  "scmtar"), TablaBaseSincronizada, TablaBasePadre {

    companion object : AlmacenInstancias<ScmtarT>({ ScmtarT() })

    class Scmtar {
        @JvmField var tar_tar : Int? = null
        @JvmField var ttr_tar : Int? = null
        @JvmField var otr_tar : Int? = null
        @JvmField var bmr_tar : Int? = null
        @JvmField var med_tar : Float? = null
        @JvmField var mag_tar : String? = null
        @JvmField var obs_tar : String? = null
        @JvmField var epc_tar : Int? = null
        @JvmField var fec_tar : Long? = null
        @JvmField var geo_tar : String? = null
        // These two are filled from the columns joined in by getJoinTablasRelacionadas, not by a
        // separate query.
        @JvmField var scmepc: ScmepcT.Scmepc? = null
        @JvmField var scmttr: ScmttrT.Scmttr? = null
    }

    enum class f {
        sincr_tar,
        tar_tar,
        ttr_tar,
        otr_tar,
        bmr_tar,
        med_tar,
        mag_tar,
        obs_tar,
        epc_tar,
        fec_tar,
        geo_tar
    }

    private val tar_tar= ColumnaAutoincrementable("tar",reg)
    private val ttr_tar= ColumnaInt("ttr",reg)
    private val otr_tar= ColumnaInt("otr",reg)
    private val bmr_tar= ColumnaInt("bmr",reg)
    private val med_tar= ColumnaFloat("med",reg)
    private val mag_tar= ColumnaString("mag",reg,3)
    private val obs_tar= ColumnaString("obs",reg,1000)
    private val epc_tar= ColumnaInt("epc",reg)
    private val fec_tar= ColumnaFecha("fec",reg)
    private val geo_tar= ColumnaString("geo",reg,10000)

    override val columnasId = listOf(tar_tar)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    fun consultaDondeUno(tar_tar : String) : Scmtar?{
        val todos   = consultaDonde(f.tar_tar.name + " = ? ", arrayOf(tar_tar),    "1",  null)
        return if(todos.size > 0) todos[0] else null
    }

    fun consultaDonde(selection: String?, selectionArgs: Array<out String>?, limit : String?, orderBy: String?) : LinkedList<Scmtar>{
        val  todos =  LinkedList<Scmtar>()
        try {
            // With a null column list the joined query returns the task columns together with
            // those of scmepc and scmttr, and leerUnoDesdeCursor reads all of them by name.
            val cursor  = bd.query(nombre + getJoinTablasRelacionadas(),null, selection, selectionArgs, null, null, orderBy, limit)
            return leerDesdeCursor (cursor)
        } catch (e : Exception){
            e.printStackTrace()
        }
        return todos
    }

    fun leerDesdeCursor(cursor: Cursor): LinkedList<Scmtar> {
        val todos = LinkedList<Scmtar>()
        try{
            while(cursor.moveToNext()){
                todos.add(leerUnoDesdeCursor(cursor))
            }
        } catch (e : Exception){
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor even when a read throws; rows read before the
            // failure are still returned.
            cursor.close()
        }
        return todos
    }

    fun leerUnoDesdeCursor(cursor: Cursor?): Scmtar {
        val objeto  = Scmtar()
        objeto.tar_tar= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, f.tar_tar.name)
        objeto.ttr_tar= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, f.ttr_tar.name)
        objeto.otr_tar= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.otr_tar.name)
        objeto.bmr_tar= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.bmr_tar.name)
        try{
            // The value is read as text and parsed: "2.5" gives 2.5f, while a null or unparseable
            // value throws inside the try and leaves med_tar null.
            objeto.med_tar= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.med_tar.name)!!.toFloat()
        }catch (e : Exception){}
        objeto.mag_tar= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.mag_tar.name)
        objeto.obs_tar= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.obs_tar.name)
        objeto.epc_tar= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.epc_tar.name)
        objeto.fec_tar= TablaBaseSincronizadaJPadre.getValorColumnaLong(cursor,f.fec_tar.name)
        objeto.geo_tar= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.geo_tar.name)
        // Both nested reads use the same current row, and the "!!" makes a null cursor throw here.
        // For a task with no matching row in a LEFT JOINed table, that table's columns are null.
        objeto.scmepc = ScmepcT.getInstance(etiqueta).leerUnoDesdeCursor(cursor!!)
        objeto.scmttr = ScmttrT.getInstance(etiqueta).leerUnoDesdeCursor(cursor!!)
        return objeto
    }

    fun getJoinTablasRelacionadas(): String {
        var join = ""
        // LEFT JOIN keeps tasks that have no matching scmepc or scmttr row. The ON clauses use
        // unqualified names, so they rely on each column name being unique across the joined
        // tables.
        join += " LEFT JOIN scmepc ON epc_tar = epc_epc "
        join += ScmepcT.getInstance(etiqueta).getJoinTablasRelacionadas()
        join += " LEFT JOIN scmttr ON ttr_tar = ttr_ttr "
        join += ScmttrT.getInstance(etiqueta).getJoinTablasRelacionadas()
        return join
    }

    // Si se indica tar, actualiza esa tarea; si no, inserta una nueva
    fun insert(
        otr: String?,
        cod: String?,
        epc: String?,
        ttr: String?,
        bmr: RowItem?,
        medida: String,
        mag: RowItem?,
        obs: String?,
        ubi: String?,
        tar: String?
    ): Long {
        val v                               = ContentValues()
        // Only null selects the insert branch; an empty string still counts as given and leads to
        // an update.
        val tarEspecificada = tar != null
        v.put(f.otr_tar.name,      otr)
        v.put(f.epc_tar.name,      epc)
        v.put(f.ttr_tar.name,      ttr)

        // A null bmr or mag writes an explicit NULL, so an update clears the stored value instead
        // of keeping it.
        if(bmr!=null)
            v.put(f.bmr_tar.name,      bmr.getObjetoAsociadoString())
        else{
            v.putNull(f.bmr_tar.name)
        }

        var medidaNum = 0.0f
        // A value that does not parse, such as "3,5" or "", is stored as 0.0f instead of failing
        // the save.
        try{ medidaNum = medida.toFloat() }catch (e : Exception){}
        v.put(f.med_tar.name,      medidaNum)

        if(mag!=null)
            v.put(f.mag_tar.name,      mag.getObjetoAsociadoString())
        else{
            v.putNull(f.mag_tar.name)
        }

        // The timestamp is set to the current time in milliseconds on both insert and update.
        v.put(f.fec_tar.name,      GregorianCalendar().timeInMillis)
        v.put(f.obs_tar.name,      obs)

        return if(tarEspecificada){
            // sqlEscapeString wraps tar in single quotes and doubles any inner quote, so the
            // clause compares against a text literal, e.g. tar_tar = '42'. tar_tar is not among
            // the values, so the key itself is left unchanged.
            actualiza(v, f.tar_tar.name + " = " + DatabaseUtils.sqlEscapeString(tar))
        } else {
            inserta(v, true)
        }
    }

}
