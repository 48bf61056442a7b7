/*
 * Defines the sgiinc incidents table on top of a generic table library: its columns, four
 * parent-child links keyed by an incident column in other tables, and write helpers keyed by the
 * incident code. Each write fills a ContentValues whose keys are the names of the enum f
 * constants. It then passes a where clause, with single quotes doubled, to actualiza or
 * borraDonde, or it calls inserta for a new row. The nested classes hold row data, and sgiinc
 * reads a type number and a type name out of its iad_inc text with a fixed regex.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.text.TextUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaDouble
import es.elvano.bibl.bd.ColumnaFechaMs
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.TablaHija
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar
import java.util.regex.Pattern

class SgiincT (): TablaBaseImpl
("incidencia(s)","sgiinc"), TablaBaseSincronizada, TablaBasePadre, TablaHija {
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    // Kotlin runs init blocks and property initializers in declaration order, so this block runs
    // before cId and the other columns below exist; it must only touch the other tables'
    // instances, never this table's columns.
    init
    {
        ponDependencia(
            RelacionPadreHijo(SgiindT.getInstance(etiquetaBBDD) as TablaHija,
                listOf(SgiindT.getInstance(etiquetaBBDD).cInc)))

        ponDependencia(
            RelacionPadreHijo(SgieinT.getInstance(etiquetaBBDD) as TablaHija,
                listOf(SgieinT.getInstance(etiquetaBBDD).cInc)))

        ponDependencia(
            RelacionPadreHijo(SgiobjT.getInstance(etiquetaBBDD) as TablaHija,
                listOf(SgiobjT.getInstance(etiquetaBBDD).cInc)))
        ponDependencia(
            RelacionPadreHijo(SgirieT.getInstance(etiquetaBBDD) as TablaHija,
                listOf(SgirieT.getInstance(etiquetaBBDD).inc_rie)))
    }


    private val cId                 = ColumnaAutoincrementable("cod", reg)
    private val cFecha              = ColumnaFechaMs  ("dat", reg)
    private val cCex                = ColumnaString   ("cex", reg, 200)
    private val cNombreOrigen       = ColumnaString   ("nor", reg, 20)
    private val cCorreo             = ColumnaString   ("ior", reg, 100)
    private val cVia                = ColumnaString   ("via", reg, 200)
    // Other code can read this column object, but only this class can replace it.
    var cGrupo               = ColumnaString   ("tin", reg, 3)
        private set
    private val cNoUsado            = ColumnaDouble   ("nel", reg)
    private val cInfo               = ColumnaString   ("iad", reg, 4000)
    private val cLat                = ColumnaDouble   ("lat", reg)
    private val cLon                = ColumnaDouble   ("lon", reg)
    var cPrioridad           = ColumnaString   ("pri", reg, 1)
        private set
    private val cObs                = ColumnaString   ("obs", reg, 1000)

    override val columnasId : List<ColumnaAutoincrementable> = listOf(cId)

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    // A null or empty detail returns at once. A null codigo is formatted as the text null, so the
    // clause becomes cod_inc = 'null'.
    fun updateIncidenceAmbitDetail(codigo: String?, detalle: String?) {
        if (TextUtils.isEmpty(detalle)) return
        val valores = ContentValues()
        valores.put(f.iad_inc.name, detalle)
        val where   = String.format("%s = '%s'", f.cod_inc.name, codigo?.replace("'", "''"))
        this.actualiza(valores,where)
    }

    /** Nombres de las columnas de la tabla sgiinc sin prefijo de tabla***********************/
    enum class f
    {
        // Writes use each constant's name as the column key, so renaming a constant changes the
        // column that is written.
        sincr_inc,
        cod_inc,  //(autoincrement),
        dat_inc,
        cex_inc,
        nor_inc,
        ior_inc,
        via_inc,
        tin_inc,
        nel_inc,
        iad_inc,
        pri_inc,
        lat_inc,
        lon_inc,
        obs_inc
    }

    // Updates when cod is given and inserts otherwise; the result is whatever actualiza or inserta
    // returns.
    fun insert(
        nombreOrigen: String?,
        grupo: RowItem?,
        obs: String?,
        lat: Double?,
        lon: Double?,
        fecha: Calendar?,
        via: String?,
        prioridad: RowItem?,
        cex: String?,
        nel: Double,
        cod: String?,
        correo: String?
    ): Long {
        val values = ContentValues()
        // This only checks that cod is present; nothing here checks that a row with that code
        // exists.
        val existe : Boolean = ((cod != null))
        // A null obs or grupo is stored as an empty string, so on update it clears the old value
        // and does not keep it.
        if (obs != null) values.put(f.obs_inc.name, obs) else values.put(f.obs_inc.name, "")
        if (grupo != null) values.put(f.tin_inc.name, grupo.objetoAsociadoString) else values.put(f.tin_inc.name, "")
        // A null or empty cex becomes "0" and a missing correo becomes "", so both columns are
        // always written.
        val value_cex = if (cex == null || cex.length == 0) "0" else cex
        val value_correo = if (correo == null || correo.length == 0) "" else correo
        values.put(f.cex_inc.name, value_cex)
        values.put(f.ior_inc.name, value_correo)
        // A nel of exactly 0.0 is left out of the values, so an update keeps the stored value.
        if (nel != 0.0) values.put(f.nel_inc.name, nel)
        // Each null argument from here down leaves its column out, so an update keeps that
        // column's current value.
        if (prioridad != null) values.put(f.pri_inc.name, prioridad.objetoAsociadoString)
        if (fecha != null) values.put(f.dat_inc.name, fecha.timeInMillis)
        if (lon != null) values.put(f.lon_inc.name, lon)
        if (lat != null) values.put(f.lat_inc.name, lat)

        // el origen sólo se guarda al crear la incidencia
        if (!existe && nombreOrigen != null) values.put(f.nor_inc.name, nombreOrigen)
        if (via != null) values.put(f.via_inc.name, via)

        // con código se actualiza la incidencia existente; sin él se inserta una nueva
        return if (existe) this.actualiza(values, f.cod_inc.name + " = '" + cod!!.replace("'", "''") + "'") else this.inserta(values, true)
    }

    // Deletes the rows whose cod_inc equals the given id, with quotes doubled, and returns
    // borraDonde's result.
    fun delete (idElementoEditar: String): Long {
        val values = ContentValues()
        return this.borraDonde(f.cod_inc.name + " = '" + idElementoEditar.replace("'", "''") + "'")
    }

    // Row holder with nullable fields for a subset of the columns; it has none for sincr, nor or
    // iad.
    open class SgiincSimpli {
        @JvmField var cod_inc: Int? = null
        @JvmField var dat_inc: Long? = null
        @JvmField var cex_inc: String? = null
        @JvmField var ior_inc: String? = null
        @JvmField var via_inc: String? = null
        @JvmField var tin_inc: String? = null
        @JvmField var pri_inc: String? = null
        @JvmField var nel_inc = 0.0
        @JvmField var lat_inc: Double? = null
        @JvmField var lon_inc: Double? = null
        @JvmField var obs_inc: String? = null
    }

    // Row holder with non-null defaults; type and typeName are derived from iad_inc on every read.
    abstract class sgiinc {
        @JvmField var sincr_inc = 0
        @JvmField var cod_inc = 0
        @JvmField var dat_inc: String? = null
        @JvmField var cex_inc = 0
        @JvmField var nel_inc = 0.0
        @JvmField var nor_inc = ""
        @JvmField var ior_inc = ""
        @JvmField var via_inc = ""
        @JvmField var tin_inc = "0"
        @JvmField var iad_inc = ""
        @JvmField var pri_inc = 1
        @JvmField var lat_inc = 0.0
        @JvmField var lon_inc = 0.0
        @JvmField var obs_inc = ""

        /**
         * Returns -1 when the text does not match, when it is null (the matcher throws and the
         * catch handles it), or when group 7 is empty and parseInt throws. For "1-A: 2-B 3-C: 4-D
         * 5-E: 6-F", backtracking makes group 7 "4" and group 8 "D", so the result is 4.
         */
        fun getType(iad_inc: String?): Int {
            var result = -1
            try {
                val pattern = Pattern.compile(pattern)
                val m = pattern.matcher(iad_inc)
                if (m.find(0)) {
                    val vt: String = m.group(7)
                    // recorta los caracteres <= ' ' de ambos extremos
                    var e = vt.length - 1
                    // Works like String.trim: start first skips leading characters up to code 32.
                    // Once a non-blank is found, e moves back over trailing blanks. If every
                    // character is blank, start passes e and the result is empty.
                    var elementTrimmed = false
                    var start = 0
                    while (start <= e) {
                        val cv = if (elementTrimmed) vt[e] else vt[start]
                        val isBlank = cv.code <= 32
                        if (!elementTrimmed) {
                            if (isBlank) {
                                start++
                                continue
                            } else {
                                elementTrimmed = true
                                continue
                            }
                        }
                        if (isBlank) {
                            e--
                        } else break
                    }
                    result = Integer.parseInt(
                        vt.subSequence(
                            start,
                            e + 1
                        ).toString()
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return result
        }

        /**
         * Gives group 8 of the same match, trimmed the same way. It gives "" when there is no
         * match or an exception occurs; in the example above that is "D".
         */
        val typeName: String
            get() {
                var dd = ""
                try {
                    val pattern = Pattern.compile(pattern)
                    val m = pattern.matcher(iad_inc)
                    if (m.find(0)) {
                        dd = m.group(8)
                        // recorta los caracteres <= ' ' de ambos extremos
                        var e1 = dd.length - 1
                        var elementTrimmed1 = false
                        var start = 0
                        while (start <= e1) {
                            val cv1 = if (elementTrimmed1) dd[e1] else dd[start]
                            val isBlank = cv1.code <= 32
                            if (!elementTrimmed1) {
                                if (isBlank) {
                                    start++
                                    continue
                                } else {
                                    elementTrimmed1 = true
                                    continue
                                }
                            }
                            if (isBlank) {
                                e1--
                            } else break
                        }
                        dd = dd.subSequence(start, e1 + 1).toString()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return dd
            }
        /**
         * Re-parses the current iad_inc on every read, so it follows later changes to that field.
         */
        val type: Int
            get() = getType(iad_inc)

        companion object {
            // Six number-dash-text pairs, with a colon after the first, third and fifth texts.
            // Because [^:]* is greedy and stops only at a colon, the whitespace between pairs is
            // what makes the text groups backtrack to single segments.
            @Transient
            private val pattern: String = "([0-9]*)-([^:]*):\\s+([0-9]*)-([^:]*)\\s+([0-9]*)-([^:]*):\\s+([0-9]*)-([^:]*)\\s+([0-9]*)-([^:]*):\\s+([0-9]*)-([^:]*)"
        }
    }

    // A factory that builds a new SgiincT backs the companion; other tables are fetched the same
    // way in init with getInstance(etiquetaBBDD).
    companion object : AlmacenInstancias<SgiincT>( { SgiincT() } )
}
