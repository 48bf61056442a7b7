/*
 * Maps the local "invarb" table, titled "Arbolado", and writes tree records to it through the
 * helpers inherited from TablaBaseImpl. The ColumnName enum supplies the string keys for
 * ContentValues, and the private Columna fields register each column against reg. insert builds a
 * ContentValues from the form inputs and then either updates an existing row or inserts a new one,
 * depending on whether an id was passed. delete changes no column other than the user, the change
 * time and the fba_arb date. Invarb is a plain holder with one nullable field per column, for code
 * that reads rows outside this class.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.RowItem

import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaBool
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaInt
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.Calendar
import java.util.Date

/**
 * Besides the base table, the class fills the contracts for synchronised tables (cSincr) and
 * parent tables (columnasId, dependencias).
 */
class InvarbT : TablaBaseImpl("Arbolado", "invarb"), TablaBaseSincronizada, TablaBasePadre {

    /**
     * Every entry's name is used as a ContentValues key through .name, so renaming an entry
     * changes the column name that insert and delete write. sincr_arb is the one entry with no
     * matching private Columna field below; cSincr is built separately.
     */
    enum class ColumnName {
        sincr_arb,
        arb_arb,
        ext_arb,
        tej_arb,
        elj_arb,
        man_arb,
        zon_arb,
        dpo_arb,
        ges_arb,
        gea_arb,
        esa_arb,
        gep_arb,
        esp_arb,
        per_arb,
        alt_arb,
        cop_arb,
        crz_arb,
        pro_arb,
        tin_arb,
        ubi_arb,
        ace_arb,
        bus_arb,
        bic_arb,
        rie_arb,
        pra_arb,
        dal_arb,
        eal_arb,
        val_arb,
        pal_arb,
        fpl_arb,
        fba_arb,
        mba_arb,
        fup_arb,
        fac_arb,
        gen_arb,
        vig_arb,
        rca_arb,
        obt_arb,
        inc_arb,
        num_arb,
        cca_arb,
        hoj_arb,
        sit_arb,
        tac_arb,
        usu_arb,
        ico_arb,
        eti_arb,
        obs_arb,
        geo_arb,
        c01_arb,
        c02_arb,
        c03_arb,
        c04_arb,
        c05_arb,
        c06_arb,
        c07_arb,
        c08_arb,
        c09_arb,
        c10_arb,
        alc_arb,
        tal_alc
    }

    /**
     * The only auto-increment column, and the only entry in columnasId; insert and delete both use
     * it in their WHERE clause.
     */
    private val arb_arb: ColumnaAutoincrementable = ColumnaAutoincrementable("arb", reg)
    private val ext_arb: ColumnaString = ColumnaString("ext", reg, 15)
    private val tej_arb: ColumnaString = ColumnaString("tej", reg, 3)
    private val elj_arb: ColumnaString = ColumnaString("elj", reg, 3)
    private val man_arb: ColumnaString = ColumnaString("man", reg, 30)
    private val zon_arb: ColumnaString = ColumnaString("zon", reg, 30)
    private val dpo_arb: ColumnaString = ColumnaString("dpo", reg, 120)
    private val ges_arb: ColumnaString = ColumnaString("ges", reg, 30)
    private val gea_arb: ColumnaInt = ColumnaInt("gea", reg)
    private val esa_arb: ColumnaInt = ColumnaInt("esa", reg)
    private val gep_arb: ColumnaInt = ColumnaInt("gep", reg)
    private val esp_arb: ColumnaInt = ColumnaInt("esp", reg)
    private val per_arb: ColumnaFloat = ColumnaFloat("per", reg)
    private val alt_arb: ColumnaString = ColumnaString("alt", reg, 30)
    private val cop_arb: ColumnaString = ColumnaString("cop", reg, 30)
    private val crz_arb: ColumnaString = ColumnaString("crz", reg, 30)
    private val pro_arb: ColumnaBool = ColumnaBool("pro", reg)
    private val tin_arb: ColumnaString = ColumnaString("tin", reg, 6)
    private val ubi_arb: ColumnaString = ColumnaString("ubi", reg, 30)
    private val ace_arb: ColumnaFloat = ColumnaFloat("ace", reg)
    private val bus_arb: ColumnaFloat = ColumnaFloat("bus", reg)
    private val bic_arb: ColumnaFloat = ColumnaFloat("bic", reg)
    private val rie_arb: ColumnaString = ColumnaString("rie", reg, 30)
    private val pra_arb: ColumnaString = ColumnaString("pra", reg, 30)
    private val dal_arb: ColumnaString = ColumnaString("dal", reg, 30)
    private val eal_arb: ColumnaString = ColumnaString("eal", reg, 120)
    private val val_arb: ColumnaBool = ColumnaBool("val", reg)
    private val pal_arb: ColumnaBool = ColumnaBool("pal", reg)
    private val fpl_arb: ColumnaFecha = ColumnaFecha("fpl", reg)
    private val fba_arb: ColumnaFecha = ColumnaFecha("fba", reg)
    private val mba_arb: ColumnaString = ColumnaString("mba", reg, 500)
    private val fup_arb: ColumnaFecha = ColumnaFecha("fup", reg)
    private val fac_arb: ColumnaFecha = ColumnaFecha("fac", reg)
    private val gen_arb: ColumnaString = ColumnaString("gen", reg, 30)
    private val vig_arb: ColumnaString = ColumnaString("vig", reg, 120)
    private val rca_arb: ColumnaString = ColumnaString("rca", reg, 30)
    private val obt_arb: ColumnaString = ColumnaString("obt", reg, 30)
    private val inc_arb: ColumnaString = ColumnaString("inc", reg, 30)
    private val num_arb: ColumnaString = ColumnaString("num", reg, 5)
    private val cca_arb: ColumnaString = ColumnaString("cca", reg, 9)
    private val hoj_arb: ColumnaString = ColumnaString("hoj", reg, 16)
    private val sit_arb: ColumnaString = ColumnaString("sit", reg, 16)
    private val tac_arb: ColumnaString = ColumnaString("tac", reg, 16)
    private val usu_arb: ColumnaString = ColumnaString("usu", reg, 40)
    private val ico_arb: ColumnaString = ColumnaString("ico", reg, 10)
    private val eti_arb: ColumnaString = ColumnaString("eti", reg, 10)
    private val obs_arb: ColumnaString = ColumnaString("obs", reg, 100)
    /**
     * The string column with the largest third argument in this table (10000). insert writes the
     * coordenadas text here.
     */
    private val geo_arb: ColumnaString = ColumnaString("geo", reg, 10000)
    private val c01_arb: ColumnaString = ColumnaString("c01", reg, 1000)
    private val c02_arb: ColumnaString = ColumnaString("c02", reg, 1000)
    private val c03_arb: ColumnaString = ColumnaString("c03", reg, 1000)
    private val c04_arb: ColumnaString = ColumnaString("c04", reg, 1000)
    private val c05_arb: ColumnaString = ColumnaString("c05", reg, 1000)
    private val c06_arb: ColumnaString = ColumnaString("c06", reg, 1000)
    private val c07_arb: ColumnaString = ColumnaString("c07", reg, 1000)
    private val c08_arb: ColumnaString = ColumnaString("c08", reg, 1000)
    private val c09_arb: ColumnaString = ColumnaString("c09", reg, 1000)
    private val c10_arb: ColumnaString = ColumnaString("c10", reg, 1000)
    private val alc_arb: ColumnaBool = ColumnaBool("alc", reg)
    private val tal_alc: ColumnaString = ColumnaString("tal_alc", reg, 30)


    /**
     * The companion is handed a lambda that builds a new InvarbT, so callers can reach it through
     * InvarbT's companion.
     */
    companion object : AlmacenInstancias<InvarbT>({ InvarbT() })
    override val columnasId: List<ColumnaAutoincrementable> = listOf(arb_arb)

    /**
     * Declared as a var and starts empty, so this table lists no child relations unless something
     * assigns them later.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)


    /**
     * Returns the result of actualiza when arbId is non-null and of inserta otherwise. Parameter
     * names do not always match the column they fill: propiedad goes to ges_arb, tej to elj_arb,
     * numEjemplares to tej_arb, especie to per_arb and clasePropietario to obs_arb. propiedad, tej
     * and registrarFechaPlantado must be non-null or the call throws NullPointerException before
     * any write. RowItem arguments add their objetoAsociadoString.
     */
    fun insert(
            arbId: String?, fechaPlantacion: Calendar?, numeroPlantacion: String?, coordenadas: String?, propiedad: RowItem?,
            zona: String?, via: RowItem?, estadoEjemplarGeneral: RowItem?, especie: String?, alturaAprox: RowItem?, coberturaAprox: RowItem?,
            coronacionAprox: RowItem?, registrarFechaPlantado: Boolean?, parque: Boolean?, ubicacion: RowItem?, riesgo: RowItem?,
            danosAlumbrado: String?, especieAlumbrado: String?, valor: Boolean?, palmeras: Boolean?, generador: RowItem?,
            vigilancia: RowItem?, recuperacion: RowItem?, obtencion: RowItem?, incorporada: RowItem?, baseDerecho: RowItem?,
            clasePropietario: String?, tej: RowItem?, estadoEjemplar: RowItem?, codUsu: String?, modifAlcorque: Boolean?,
            tamanoAlcorque: RowItem?, numEjemplares: String?
    ): Long {

        // Set to true when an id is given, and from then on it selects update mode. In update mode
        // any column whose argument is null is left out of values.
        var valuesDefautls = false

        val values = ContentValues()
        if (arbId != null)
            valuesDefautls = true

        if (coordenadas != null)
            values.put(ColumnName.geo_arb.name, coordenadas)

        // Only new rows get the fixed ext_arb text "0/0"; an update does not overwrite the stored
        // value.
        if (!valuesDefautls)
            values.put(ColumnName.ext_arb.name, "0/0")

        if (via != null)
            values.put(ColumnName.man_arb.name, via.objetoAsociadoString)

        if (numeroPlantacion != null)
            values.put(ColumnName.dpo_arb.name, numeroPlantacion)

        // Unlike the optional fields around it, these two are written unconditionally and
        // dereferenced with !!, so a null propiedad or tej throws here.
        values.put(ColumnName.ges_arb.name, propiedad!!.objetoAsociadoString)
        values.put(ColumnName.elj_arb.name, tej!!.objetoAsociadoString)


        if (estadoEjemplarGeneral != null)
            values.put(ColumnName.esa_arb.name, estadoEjemplarGeneral.objetoAsociadoString)

        if (especie != null)
            values.put(ColumnName.per_arb.name, especie)

        if (alturaAprox != null)
            values.put(ColumnName.alt_arb.name, alturaAprox.objetoAsociadoString)

        if (coberturaAprox != null)
            values.put(ColumnName.cop_arb.name, coberturaAprox.objetoAsociadoString)

        if (coronacionAprox != null)
            values.put(ColumnName.crz_arb.name, coronacionAprox.objetoAsociadoString)

        // This must be non-null or it throws. When true, the plant date is fechaPlantacion, or the
        // current time when none is given, in epoch milliseconds.
        if (registrarFechaPlantado!!) {
            val d = Date()
            values.put(ColumnName.fpl_arb.name, fechaPlantacion?.timeInMillis ?: d.time)
        }

        if (parque != null)
            // Nullable booleans are stored as the strings "1" and "0"; null leaves the column out
            // of values.
            values.put(ColumnName.pro_arb.name, if (parque) "1" else "0")

        if (ubicacion != null)
            values.put(ColumnName.ubi_arb.name, ubicacion.objetoAsociadoString)

        if (riesgo != null)
            values.put(ColumnName.rie_arb.name, riesgo.objetoAsociadoString)


        if (danosAlumbrado != null)
            values.put(ColumnName.dal_arb.name, danosAlumbrado)

        if (especieAlumbrado != null)
            values.put(ColumnName.eal_arb.name, especieAlumbrado)


        if (valor != null)
            values.put(ColumnName.val_arb.name, if (valor) "1" else "0")

        if (palmeras != null)
            values.put(ColumnName.pal_arb.name, if (palmeras) "1" else "0")

        if (generador != null)
            values.put(ColumnName.gen_arb.name, generador.objetoAsociadoString)


        if (vigilancia != null)
            values.put(ColumnName.vig_arb.name, vigilancia.objetoAsociadoString)


        if (recuperacion != null)
            values.put(ColumnName.rca_arb.name, recuperacion.objetoAsociadoString)

        if (obtencion != null)
            values.put(ColumnName.obt_arb.name, obtencion.objetoAsociadoString)

        if (incorporada != null)
            values.put(ColumnName.inc_arb.name, incorporada.objetoAsociadoString)

        if (baseDerecho != null)
            values.put(ColumnName.cca_arb.name, baseDerecho.objetoAsociadoString)

        if (clasePropietario != null)
            values.put(ColumnName.obs_arb.name, clasePropietario)

        // tej_arb is always written. When numEjemplares is null the text "021" is used, so in
        // update mode a null argument overwrites the stored value instead of leaving it alone.
        if (numEjemplares != null)
            values.put(ColumnName.tej_arb.name, numEjemplares)
        else
            values.put(ColumnName.tej_arb.name, "021")

        if (estadoEjemplar != null)
            values.put(ColumnName.sit_arb.name, estadoEjemplar.objetoAsociadoString)

        // Both branches stamp fac_arb with the current time in epoch milliseconds and set usu_arb
        // only when codUsu is neither null nor empty. Only the insert branch also writes "APP"
        // into c01_arb.
        if (!valuesDefautls){
            val d = Date()
            values.put(ColumnName.fac_arb.name, d.time)
            if (!TextUtils.isEmpty(codUsu))
                values.put(ColumnName.usu_arb.name, codUsu)
            values.put(ColumnName.c01_arb.name, "APP")
        } else{
            val d = Date()
            values.put(ColumnName.fac_arb.name, d.time)
            if (!TextUtils.isEmpty(codUsu))
                values.put(ColumnName.usu_arb.name, codUsu)
        }

        if (modifAlcorque != null){
            // Unlike pro_arb, val_arb and pal_arb, this flag is written as the Int 1 or 0 rather
            // than as a string.
            values.put(ColumnName.alc_arb.name, if (modifAlcorque) 1 else 0)

            // tal_alc is written only when all three hold: modifAlcorque is true, tamanoAlcorque
            // is non-null and its objetoAsociadoString is non-null. With modifAlcorque false,
            // alc_arb is set to 0 and tal_alc is left out.
            if (tamanoAlcorque != null && modifAlcorque){

                if (tamanoAlcorque.objetoAsociadoString != null)
                    values.put(ColumnName.tal_alc.name, tamanoAlcorque.objetoAsociadoString)
            }
        }

        // The update filter is "arb_arb = " plus the escaped id. sqlEscapeString wraps the text in
        // single quotes and doubles any quote inside it, so an id of 15 gives arb_arb = '15'. The
        // !! cannot throw here, because this branch runs only when arbId was non-null.
        return (
            if (valuesDefautls)
                actualiza(values, ColumnName.arb_arb.name + " = " + DatabaseUtils.sqlEscapeString(arbId!!))
            else
                inserta(values, true)
            )
    }


    /**
     * Does not remove the row. It runs an update on the matching arb_arb that writes the current
     * time into fac_arb and fba_arb, plus usu_arb when codUsu is neither null nor empty. The id is
     * escaped the same way as in insert.
     */
    fun delete(idElementoEditar: String, codUsu: String?): Long {
        val values = ContentValues()

        if (!TextUtils.isEmpty(codUsu))
            values.put(ColumnName.usu_arb.name, codUsu)
        val d = Date()
        values.put(ColumnName.fac_arb.name, d.time)
        // A second Date() is built here, so fba_arb and fac_arb can differ by a few milliseconds.
        values.put(ColumnName.fba_arb.name, Date().time)

        return actualiza(values, ColumnName.arb_arb.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEditar))
    }


    open class Invarb {
        @JvmField var arb_arb: Int? = null
        @JvmField var ext_arb: String? = null
        @JvmField var tej_arb: String? = null
        @JvmField var elj_arb: String? = null
        @JvmField var man_arb: String? = null
        @JvmField var zon_arb: String? = null
        @JvmField var dpo_arb: String? = null
        @JvmField var ges_arb: String? = null
        @JvmField var gea_arb: Int? = null
        @JvmField var esa_arb: Int? = null
        @JvmField var gep_arb: Int? = null
        @JvmField var esp_arb: Int? = null
        @JvmField var per_arb: Float? = null
        @JvmField var alt_arb: String? = null
        @JvmField var cop_arb: String? = null
        @JvmField var crz_arb: String? = null
        @JvmField var pro_arb: Boolean? = null
        @JvmField var tin_arb: String? = null
        @JvmField var ubi_arb: String? = null
        @JvmField var ace_arb: Float? = null
        @JvmField var bus_arb: Float? = null
        @JvmField var bic_arb: Float? = null
        @JvmField var rie_arb: String? = null
        @JvmField var pra_arb: String? = null
        @JvmField var dal_arb: String? = null
        @JvmField var eal_arb: String? = null
        @JvmField var val_arb: Boolean? = null
        @JvmField var pal_arb: Boolean? = null
        /**
         * The date columns fpl_arb, fba_arb, fup_arb and fac_arb are held as Long, which matches
         * the epoch-millisecond values that insert and delete write.
         */
        @JvmField var fpl_arb: Long? = null
        @JvmField var fba_arb: Long? = null
        @JvmField var mba_arb: String? = null
        @JvmField var fup_arb: Long? = null
        @JvmField var fac_arb: Long? = null
        @JvmField var gen_arb: String? = null
        @JvmField var vig_arb: String? = null
        @JvmField var rca_arb: String? = null
        @JvmField var obt_arb: String? = null
        @JvmField var inc_arb: String? = null
        @JvmField var num_arb: String? = null
        @JvmField var cca_arb: String? = null
        @JvmField var hoj_arb: String? = null
        @JvmField var sit_arb: String? = null
        @JvmField var tac_arb: String? = null
        @JvmField var usu_arb: String? = null
        @JvmField var ico_arb: String? = null
        @JvmField var eti_arb: String? = null
        @JvmField var obs_arb: String? = null
        @JvmField var geo_arb: String? = null
        @JvmField var c01_arb: String? = null
        @JvmField var c02_arb: String? = null
        @JvmField var c03_arb: String? = null
        @JvmField var c04_arb: String? = null
        @JvmField var c05_arb: String? = null
        @JvmField var c06_arb: String? = null
        @JvmField var c07_arb: String? = null
        @JvmField var c08_arb: String? = null
        @JvmField var c09_arb: String? = null
        @JvmField var c10_arb: String? = null
        @JvmField var alc_arb: Boolean? = null
        @JvmField var tal_alc: String? = null

    }
}
