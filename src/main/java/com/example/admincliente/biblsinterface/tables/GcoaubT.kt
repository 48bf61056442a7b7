/*
 * Defines the gcoaub table of locations and containers and records a RelacionPadreHijo with
 * GcooauT on its aub_oau column. Rows are written through ContentValues keyed by the f enum names.
 * insertUbicacion and insertContenedor build a row from caller values, filling defaults for
 * missing text, then hand it to inserta. insertaGcoaub writes one row of fixed literal values, and
 * actualiza stamps the current time into fec on every row. The key is the single autoincrement
 * column aub.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.text.TextUtils
import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.GregorianCalendar

class GcoaubT : TablaBaseImpl("Actuaciones - ubicaciones", "gcoaub"),TablaBaseSincronizada, TablaBasePadre{
    override var dependencias: List<RelacionPadreHijo> = listOf()

    /**
     * Kotlin runs initializers in textual order, so this block runs after dependencias gets its
     * empty default and before the column fields below are created.
     */
    init {
        ponDependencia(RelacionPadreHijo(GcooauT.getInstance(etiquetaBBDD),
            listOf(GcooauT.getInstance(etiquetaBBDD).aub_oau)
        ))
    }

    private val aub_aub = ColumnaAutoincrementable("aub", reg)
    private val ubi_aub = ColumnaInt("ubi", reg)
    private val fec_aub = ColumnaFecha("fec", reg)
    private val cor_aub = ColumnaString("cor", reg, 100)
    private val tau_aub = ColumnaString("tau", reg, 4)
    private val tag_aub = ColumnaString("tag", reg, 30)
    private val obs_aub = ColumnaString("obs", reg, 1000)
    private val con_aub = ColumnaInt("con", reg)
    private val geo_aub = ColumnaString("geo", reg, 10000)
    private val ext_aub = ColumnaString("ext", reg, 30)
    private val equ_aub = ColumnaString("equ", reg, 40)
    private val gru_aub = ColumnaString("gru", reg, 30)
    private val inc_aub = ColumnaInt("inc", reg)

    override val columnasId: List<Columna> = listOf(aub_aub)

    enum class f {
        sincr_aub,aub_aub,ubi_aub,fec_aub,cor_aub,tau_aub,tag_aub,obs_aub,con_aub,geo_aub,ext_aub,equ_aub,gru_aub,inc_aub
    }

    companion object : AlmacenInstancias<GcoaubT>({ GcoaubT() })

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /** Para insertar ubicaciones */
    fun insertUbicacion(ubi:Int?, tau:String?, obs:String?, ext:String?, geo:String?, equ:String?): Long {
        // Keys are enum constant names; for example, f.obs_aub.name is "obs_aub".
        val cmpos = ContentValues()
        // A null obs or ext is stored as empty text rather than as null.
        if (obs != null) {
            cmpos.put(f.obs_aub.name, obs)
        } else {
            cmpos.put(f.obs_aub.name, "")
        }
        if (ext != null) {
            cmpos.put(f.ext_aub.name, ext)
        } else {
            cmpos.put(f.ext_aub.name, "")
        }
        cmpos.put(f.ubi_aub.name, ubi)
        cmpos.put(f.tau_aub.name, tau)

        // A null geo leaves that key out of the row entirely instead of storing null.
        if (geo != null){
            cmpos.put(f.geo_aub.name, geo)
        }

        val calendar = GregorianCalendar()

        // For locations, fec is always the current time in epoch milliseconds and is never
        // supplied by the caller.
        cmpos.put(f.fec_aub.name,calendar.timeInMillis)

        // A location row never carries a container or tag, so both are set to null explicitly.
        cmpos.putNull(f.con_aub.name)
        cmpos.putNull(f.tag_aub.name)

        // isEmpty is true for both null and "", so either value leaves equ out of the row.
        if (!TextUtils.isEmpty(equ)) cmpos.put(f.equ_aub.name, equ)

        return this.inserta(cmpos, true)
    }
    /** Para insertar contenedores */
    fun insertContenedor(con:Int?, ubi:Int?, tau:String?, obs:String?, ext:String?, geo:String?, tag:String?, equ:String?, gru:String?, fec:Long, inc:Int?): Long {
        val cmpos = ContentValues()
        if (obs != null) {
            cmpos.put(f.obs_aub.name, obs)
        } else {
            cmpos.put(f.obs_aub.name, "")
        }
        if (ext != null) {
            cmpos.put(f.ext_aub.name, ext)
        } else {
            cmpos.put(f.ext_aub.name, "")
        }
        cmpos.put(f.con_aub.name, con)

        cmpos.put(f.tau_aub.name, tau)

        if (geo != null){
            cmpos.put(f.geo_aub.name, geo)
        }
        // Unlike insertUbicacion, fec here comes from the caller.
        cmpos.put(f.fec_aub.name, fec)

        cmpos.put(f.ubi_aub.name, ubi)
        // tag is put even when it is null, while gru and inc below are added only when they are
        // non-null.
        cmpos.put(f.tag_aub.name, tag)

        if (gru != null) cmpos.put(f.gru_aub.name, gru)
        if (!TextUtils.isEmpty(equ)) cmpos.put(f.equ_aub.name, equ)
        if (inc != null) cmpos.put(f.inc_aub.name, inc)

        // This call omits the second argument that insertUbicacion passes as true.
        return this.inserta(cmpos)
    }

    fun insertaGcoaub():Long{
        val cmpos = ContentValues()

        // Every call inserts the same fixed values; only fec varies, taking the current time.
        cmpos.put(f.ubi_aub.name, 1)
        cmpos.put(f.fec_aub.name,GregorianCalendar().timeInMillis)
        cmpos.put(f.tau_aub.name,"01")
        cmpos.putNull(f.tag_aub.name)
        cmpos.put(f.obs_aub.name,"Observaciones")
        cmpos.put(f.geo_aub.name, "SRID=4326;POLYGON((-3.7032867595553403 40.4173784063843,-3.7028180435299873 40.41769850127836,-3.702524341642856 40.417325057087254,-3.7032867595553403 40.4173784063843))")
        cmpos.put(f.ext_aub.name, "9999")
        cmpos.put(f.equ_aub.name, "pepitogrillo")
        cmpos.put(f.gru_aub.name, "10")
        cmpos.put(f.inc_aub.name, 19063)


        return this.inserta(cmpos)
    }

    /** Pone la fecha actual en todas las filas */
    fun actualiza():Long{
        val cmpos = ContentValues()
        cmpos.put(f.fec_aub.name,GregorianCalendar().timeInMillis)
        // The condition 1 = 1 holds for every row, so all rows receive the same timestamp; the
        // count or status is whatever actualiza returns.
        return this.actualiza(cmpos, "1 = 1")
    }
}
