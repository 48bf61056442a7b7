/*
 * Maps the synchronised table "scmpcr" to plain Scmpcr row objects and reads them back from SQLite
 * queries. Every query goes through consultaDonde, which runs bd.query on the table name plus the
 * string from getJoinTablasRelacionadas and passes the cursor to leerDesdeCursor, which builds one
 * Scmpcr per row. The enum f supplies the column names used both in WHERE clauses and in cursor
 * reads, so renaming a column means changing it there. Failures are printed and become an empty or
 * partial list instead of being thrown.
 */
package com.example.admincliente.biblsinterface.tables.andscm

import android.database.Cursor

import com.example.admincliente.biblsinterface.tables.AlmacenInstancias
import com.example.admincliente.biblsinterface.tables.padre.TablaBaseSincronizadaJPadre

import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.LinkedList

class ScmpcrT : TablaBaseImpl("Puntos de control",  "scmpcr"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * The companion is an AlmacenInstancias built with a factory lambda that constructs ScmpcrT,
     * so table objects are created through that store.
     */
    companion object : AlmacenInstancias<ScmpcrT>({ ScmpcrT() })

    class Scmpcr {
        @JvmField var pcr_pcr : Int? = null
        @JvmField var den_pcr : String? = null
        @JvmField var obs_pcr: String? = null
        @JvmField var cex_pcr : String? = null
        @JvmField var n14_pcr : Int? = null
        @JvmField var n22_pcr : Int? = null
        @JvmField var geo_pcr : String? = null
    }

    enum class f {
        sincr_pcr,
        pcr_pcr,
        den_pcr,
        obs_pcr,
        cex_pcr,
        n14_pcr,
        n22_pcr,
        geo_pcr
    }

    private val pcr_pcr= ColumnaInt("pcr",reg)
    private val den_pcr= ColumnaString("den",reg,200)
    private val obs_pcr= ColumnaString("obs",reg,1000)
    private val cex_pcr= ColumnaString("cex",reg,80)
    private val n14_pcr= ColumnaInt("n14",reg)
    private val n22_pcr= ColumnaInt("n22",reg)
    private val geo_pcr= ColumnaString("geo",reg,10000)

    override val columnasId = listOf(pcr_pcr)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)

    fun consultaDondeUno(pcr_pcr : String) : Scmpcr?{
        // The key is bound as a "?" argument rather than concatenated into the SQL, at most one
        // row is requested with limit "1", and that row is returned, or null when nothing matches.
        val todos   = consultaDonde(f.pcr_pcr.name + " = ? ", arrayOf(pcr_pcr),    "1",  null)
        return if(todos.size > 0) todos[0] else null
    }
    fun consultaDondeUno(selection: String?, selectionArgs: Array<out String>?) : Scmpcr?{
        // With a null selection this returns whichever single row the query yields first, since no
        // order is given.
        val todos = consultaDonde(    selection,  selectionArgs,    "1",  null)
        return if(todos.size > 0) todos[0] else null
    }
    fun consultaDonde(selection: String?, selectionArgs: Array<out String>?, limit : String?, orderBy: String?) : LinkedList<Scmpcr>{
        val  todos =  LinkedList<Scmpcr>()
        try {
            // A null column list selects every column, which leerDesdeCursor needs because it
            // reads all seven fields by name.
            val cursor  = bd.query(nombre + getJoinTablasRelacionadas(), null, selection,
                    selectionArgs, null, null, orderBy, limit)
            return leerDesdeCursor (cursor)
        } catch (e : Exception){
            e.printStackTrace()
        }
        return todos
    }

    fun leerDesdeCursor(cursor: Cursor): LinkedList<Scmpcr> {
        val todos = LinkedList<Scmpcr>()
        try{
            // Each row becomes a fresh Scmpcr; if a read throws, the loop stops and the rows
            // already added are still returned.
            while(cursor.moveToNext()){
                val objeto  = Scmpcr()
                objeto.pcr_pcr= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, f.pcr_pcr.name)
                objeto.den_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor, f.den_pcr.name)
                objeto.obs_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.obs_pcr.name)
                objeto.cex_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.cex_pcr.name)
                objeto.n14_pcr= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.n14_pcr.name)
                objeto.n22_pcr= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.n22_pcr.name)
                objeto.geo_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.geo_pcr.name)
                todos.add(objeto)
            }
            cursor.close()
        } catch (e : Exception){
            e.printStackTrace()
        }
        return todos
    }

    fun leerUnoDesdeCursor(cursor: Cursor?): Scmpcr {
        // Reads only the row the cursor is on and never moves it, so the caller must position the
        // cursor first.
        val objeto  = Scmpcr()
        objeto.pcr_pcr= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor, f.pcr_pcr.name)
        objeto.den_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor, f.den_pcr.name)
        objeto.obs_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.obs_pcr.name)
        objeto.cex_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.cex_pcr.name)
        objeto.n14_pcr= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.n14_pcr.name)
        objeto.n22_pcr= TablaBaseSincronizadaJPadre.getValorColumnaInteger(cursor,f.n22_pcr.name)
        objeto.geo_pcr= TablaBaseSincronizadaJPadre.getValorColumnaString(cursor,f.geo_pcr.name)
        return objeto
    }

    fun getJoinTablasRelacionadas(): String {
        // No related tables are joined, so queries read scmpcr alone.
        var join = ""
        return join
    }

}
