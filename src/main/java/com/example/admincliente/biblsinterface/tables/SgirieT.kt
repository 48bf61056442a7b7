/*
 * Defines the sgirie table, which pairs an inc with an est and an obs text, keyed by the pair.
 * insert adds the pair or rewrites an existing one, delete removes one pair, and
 * deleteByIncidencia removes all pairs of one inc. Sgirie is the matching value object.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

class
SgirieT: TablaBaseImpl("Incidencias - estancias","sgirie"), TablaBaseSincronizada,TablaBasePadre,TablaHija {
    companion object: AlmacenInstancias<SgirieT>(::SgirieT) {}

    enum class f {sincr_rie,inc_rie,est_rie,obs_rie}

    val inc_rie = ColumnaInt("inc",reg)
    private val est_rie = ColumnaInt("est",reg)
    private val obs_rie = ColumnaString("obs",reg,1000)

    open class Sgirie {
        @JvmField var inc_rie=0
        @JvmField var est_rie=0
        @JvmField var obs_rie:String? =null

        constructor(){}

        constructor(inc:Int,est:Int,obs:String?) {
            this.inc_rie = inc
            this.est_rie = est
            this.obs_rie = obs
        }

        // Equality ignores the observations
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as Sgirie
            if (inc_rie != other.inc_rie) return false
            if (est_rie != other.est_rie) return false
            return true
        }
        // Hashes only the two fields equals compares, e.g. inc 2 and est 5 give 31*2+5 = 67.
        override fun hashCode(): Int {
            var result = inc_rie
            result = 31 * result + est_rie
            return result
        }
    }

    // The inc and est pair together identifies a row.
    override val columnasId = listOf(inc_rie,est_rie)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    fun insert(inc: Int,est: Int,obs: String?):Long {
        val valores = ContentValues()

        // For inc 4 and est 9 this gives "inc_rie = 4 AND est_rie = 9", used both for the count
        // and for the update.
        val condicion = "${f.inc_rie.name} = $inc AND ${f.est_rie.name} = $est"
        val valoresCampoDesdeBbdd = cuantos(condicion)
        // A count of zero or less means the pair is new.
        val esNuevaAsociacion = valoresCampoDesdeBbdd<=0

        valores.put(f.inc_rie.name,inc)
        valores.put(f.est_rie.name,est)
        valores.put(f.obs_rie.name,obs)

        return if (esNuevaAsociacion) {
            inserta(valores,true)
        } else {
            // For an existing pair the update rewrites every row matching the condition, which
            // changes only obs since inc and est match already.
            actualiza(valores,condicion)
        }
    }

    fun delete(inc: Int,est: Int):Long {
        val valores = ContentValues()
        val condicion = "${f.inc_rie.name} = $inc AND ${f.est_rie.name} = $est"

        return borraDonde(condicion)

    }

    fun deleteByIncidencia(idIncidencia:String):Long {
        // The id is trimmed and parsed as a Long, so non-numeric text throws NumberFormatException
        // before anything is deleted.
        return borraDonde("${f.inc_rie.name} = ${idIncidencia.trim().toLong()}")
    }

}
