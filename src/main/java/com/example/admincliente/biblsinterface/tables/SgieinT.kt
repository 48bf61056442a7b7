/*
 * Defines the synchronized "sgiein" table, which stores the state records of incidents: one row
 * for each state an incident passes through. The table registers its columns and its parent link
 * to SgiobjT in init, and it is also declared a child table. The insert helpers build a
 * ContentValues keyed by ColumnEin names and hand it to inserta(valores, true). delete removes
 * every row of one incident through borraDonde. The companion provides instances by database label
 * through getInstance, as the SgiobjT lookup in init does.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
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
import java.util.Date

class SgieinT : TablaBaseImpl ("estado(s) incidencia(s)", "sgiein"),
    TablaBaseSincronizada,
    TablaBasePadre, TablaHija {
    //! Columnas -> autoincrementable (Columna PK de entero)
    private val cEin: ColumnaAutoincrementable
    //! Columnas -> int
    var cInc: ColumnaInt
        private set
    //! Columnas -> String
    // clave técnica del estado incidencia (Catálogo)
    private var cTei: ColumnaString
    private val cDat: ColumnaFecha
    private val cObs: ColumnaString
    private var cEqu: ColumnaString
    private val cIad: ColumnaString
    override val columnasId: List<ColumnaAutoincrementable>
    // relaciones con las tablas hijas
    override var dependencias: List<RelacionPadreHijo>
    override val cSincr: ColumnaSincr

    // Creación de la tabla
    init{
        // dependencias gets an empty list before ponDependencia is called, so the list exists when
        // the SgiobjT relation is registered.
        dependencias = listOf()
        ponDependencia(
            RelacionPadreHijo(
                SgiobjT.getInstance(etiquetaBBDD) as TablaHija,
                listOf(SgiobjT.getInstance(etiquetaBBDD).cEin))
        )
        // Column widths are fixed here: tei, obs, equ and iad are strings of length 20, and dat is
        // a date column.
        cEin = ColumnaAutoincrementable("ein", reg)
        this.cInc = ColumnaInt("inc", reg)
        cTei = ColumnaString("tei", reg, 20)
        cDat = ColumnaFecha("dat", reg)
        cObs = ColumnaString("obs", reg, 20)
        cEqu = ColumnaString("equ", reg, 20)
        cIad = ColumnaString("iad", reg, 20)
        columnasId = listOf(cEin)
        cSincr = ColumnaSincr(reg)
    }


    // Clase para enumerar las columnas
    enum class ColumnEin{
        /**
         * These names are the literal ContentValues keys used by the insert methods, so renaming
         * an entry changes the column that gets written.
         */
        sincr_ein,
        ein_ein,
        inc_ein,
        tei_ein,
        dat_ein,
        obs_ein,
        equ_ein,
        iad_ein
    }
    // Clase para crear un sgiein
    open class sgiein{
        @Transient @JvmField var sincr_ein: Int = 0
        @JvmField var ein_ein: Int = 0
        @JvmField var inc_ein: Int = 0
        //FIXME ¡¡¡ En vez de strings constantes, use el enum!!
        @JvmField var tei_ein: String? = STATE_UNRESOLVED
        @JvmField var dat_ein: String? = null
        @JvmField var obs_ein: String? = " "
        @JvmField var equ_ein: String? = "000"
        @JvmField var iad_ein: String? = " "
        companion object {
            /**
             * STATE_FINISHED_COLLECT aliases STATE_RESOLVED ("999"), so isResolved also returns
             * true for a finished-collect record.
             */
            @Transient @JvmField val STATE_UNRESOLVED = "000"
            @Transient val STATE_RESOLVED = "999"
            @Transient val STATE_REJECTED = "801"
            @Transient val STATE_DUPLICATED = "990"
            @Transient val STATE_SOLVED_QUERY = "996"
            @Transient val STATE_FINISHED_NOT_DONE = "997"
            @Transient val STATE_FINISHED_COLLECT = STATE_RESOLVED
        }
        override fun toString(): String {
            return "sgiein{" +
                    "tei_ein='" + tei_ein + '\'' +
                    ", sincr_ein=" + sincr_ein +
                    ", ein_ein=" + ein_ein +
                    ", inc_ein=" + inc_ein +
                    ", dat_ein=" + dat_ein +
                    ", obs_ein='" + obs_ein + '\'' +
                    ", equ_ein='" + equ_ein + '\'' +
                    ", iad_ein='" + iad_ein + '\'' +
                    '}'
        }
    }
    /**
     * The state is always STATE_UNRESOLVED and the date is the current epoch milliseconds; Equ_ein
     * null or "" is stored as "000", while "A12" is stored unchanged.
     */
    fun insertEstadoInicial(Inc_ein:Int?,Equ_ein:String?):Long{
        //Insertamos en sgiein el primer estado de la incidencia
        val valores: ContentValues = ContentValues()
        valores.put(ColumnEin.inc_ein.name,Inc_ein)
        valores.put(ColumnEin.tei_ein.name,sgiein.STATE_UNRESOLVED)
        val hoy = Date()
        valores.put(ColumnEin.dat_ein.name,hoy.getTime())
        valores.put(ColumnEin.obs_ein.name,"")
        if (Equ_ein.isNullOrEmpty())
        // FIXME ¡¡¡Usar mas bien "sin definir" en vez del código!!!
            valores.put(ColumnEin.equ_ein.name,"000")
        else
            valores.put(ColumnEin.equ_ein.name,Equ_ein)
        //Iad_ein vacío
        valores.put(ColumnEin.iad_ein.name,"")
        return inserta(valores,true)
    }
    /**
     * The state depends on the team: Equ_ein "A12" gives tei "101" with equ "A12", while null, ""
     * or "000" in any case gives tei "000" and equ "000".
     */
    fun insertEquipoEnCreacion(Inc_ein: Int?, Equ_ein:String?):Long{
        val valores: ContentValues = ContentValues()
        valores.put(ColumnEin.inc_ein.name,Inc_ein)
        // Se usa la fecha de envio para el registro en creación
        val hoy = Date()
        valores.put(ColumnEin.dat_ein.name,hoy.getTime())
        valores.put(ColumnEin.obs_ein.name,"")
        // equals("000", true) ignores case, so any spelling of "000" counts as no team.
        if ( Equ_ein != null && Equ_ein.length > 0 && !Equ_ein.equals("000", true) ) {
            valores.put(ColumnEin.tei_ein.name,"101")
            valores.put(ColumnEin.equ_ein.name,Equ_ein)
        } else {
            valores.put(ColumnEin.tei_ein.name,"000") // pdte de visita
            valores.put(ColumnEin.equ_ein.name, "000")
        }
        valores.put(ColumnEin.iad_ein.name,"")
        return inserta(valores,true)
    }
    /**
     * Obs_ein null is stored as "". Dat_ein null leaves dat out of the ContentValues entirely.
     * Tei_ein is put as given, even when null.
     */
    fun insert(Inc_ein: Int?, equipo:RowItem, Tei_ein:String?, Obs_ein: String?, Dat_ein: Long?):Long{
        //Insertamos en sgiein
        val valores: ContentValues = ContentValues()
        if (Obs_ein != null) {
            valores.put(ColumnEin.obs_ein.name,Obs_ein)
        } else {
            valores.put(ColumnEin.obs_ein.name,"")
        }
        valores.put(ColumnEin.inc_ein.name,Inc_ein)
        // The team code comes from the RowItem's objetoAsociadoString, not from a separate
        // parameter.
        valores.put(ColumnEin.equ_ein.name,equipo.objetoAsociadoString)
        valores.put(ColumnEin.tei_ein.name,Tei_ein)
        if (Dat_ein != null)
            valores.put(ColumnEin.dat_ein.name,Dat_ein)
        return inserta(valores,true)
    }
    fun delete(idIncidencia: String):Long {
        //Eliminamos en sgiein
        val valores: ContentValues = ContentValues()
        // sqlEscapeString quotes and escapes the id, so "12" becomes inc_ein = '12' and "O'B"
        // becomes 'O''B'. Every state row of that incident is removed.
        return borraDonde(ColumnEin.inc_ein.name + " = " + DatabaseUtils.sqlEscapeString(idIncidencia))

    }



    companion object : AlmacenInstancias<SgieinT>(
         { SgieinT() }
    ) {
        // Comprobación de si el estado de la incidencia está en Resuelta
        @JvmStatic
        fun isResolved(tei_ein:String):Boolean{
            // The comparison ignores case and only matches the "999" code; other finished codes
            // such as "997" return false.
            return tei_ein.equals(sgiein.STATE_RESOLVED,true)
        }
    }
}
