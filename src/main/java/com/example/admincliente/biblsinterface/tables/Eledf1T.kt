/*
 * Describes the synchronized table eledf1 and inserts its rows. Each row has an autoincrement id,
 * an origin text, a date, eighteen float readings in three groups of six (ac, re and ma), notes, a
 * two-character tle field and an nfc text. insert turns two RowItems, a Calendar and the readings
 * into a ContentValues keyed by the enum f names, then hands that to the inherited inserta.
 * Missing numbers become 0.0 and missing texts become SQL NULL.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaFloat
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar

class Eledf1T : TablaBaseImpl("Detalle factura eléctrica", "eledf1"), TablaBaseSincronizada, TablaBasePadre {
    companion object : AlmacenInstancias<Eledf1T>({ Eledf1T() })

    enum class f { sincr_df1, df1_df1, ori_df1, fec_df1, ac1_df1, ac2_df1, ac3_df1, ac4_df1, ac5_df1, ac6_df1,
    re1_df1, re2_df1, re3_df1, re4_df1, re5_df1, re6_df1, ma1_df1, ma2_df1, ma3_df1, ma4_df1, ma5_df1, ma6_df1, obs_df1, tle_df1, nfc_df1}
    /**
     * insert never puts df1, so its value is left to the database's autoincrement; it is also the
     * only key column.
     */
    private val df1_df1 = ColumnaAutoincrementable("df1",reg)
    private val ori_df1 = ColumnaString("ori",reg,5)
    /**
     * insert stores this date as epoch milliseconds taken from the Calendar.
     */
    private val fec_df1 = ColumnaFecha("fec", reg)
    private val ac1_df1 = ColumnaFloat("ac1",reg)
    private val ac2_df1 = ColumnaFloat("ac2",reg)
    private val ac3_df1 = ColumnaFloat("ac3",reg)
    private val ac4_df1 = ColumnaFloat("ac4",reg)
    private val ac5_df1 = ColumnaFloat("ac5",reg)
    private val ac6_df1 = ColumnaFloat("ac6",reg)
    private val re1_df1 = ColumnaFloat("re1",reg)
    private val re2_df1 = ColumnaFloat("re2",reg)
    private val re3_df1 = ColumnaFloat("re3",reg)
    private val re4_df1 = ColumnaFloat("re4",reg)
    private val re5_df1 = ColumnaFloat("re5",reg)
    private val re6_df1 = ColumnaFloat("re6",reg)
    private val ma1_df1 = ColumnaFloat("ma1",reg)
    private val ma2_df1 = ColumnaFloat("ma2",reg)
    private val ma3_df1 = ColumnaFloat("ma3",reg)
    private val ma4_df1 = ColumnaFloat("ma4",reg)
    private val ma5_df1 = ColumnaFloat("ma5",reg)
    private val ma6_df1 = ColumnaFloat("ma6",reg)
    private val obs_df1 = ColumnaString("obs",reg, 255)
    private val tle_df1 = ColumnaString("tle",reg, 2)
    private val nfc_df1 = ColumnaString("nfc",reg, 50)
    override val columnasId = listOf(df1_df1)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * The parameters map one to one onto the columns in the order of f. The returned Long is
     * whatever inserta produces for this ContentValues.
     */
    fun insert(puntoEntrada: RowItem, item: RowItem?, fecha: Calendar, ac1: Double?, ac2: Double?, ac3: Double?, ac4: Double?,
               ac5: Double?, ac6: Double?, re1: Double?, re2: Double?, re3: Double?, re4: Double?, re5: Double?,
               re6: Double?, ma1: Double?, ma2: Double?, ma3: Double?, ma4: Double?, ma5: Double?, ma6: Double?, obs: String?, nfc: String?) : Long {
        val rc : Long
        val cv = ContentValues()
        // puntoEntrada cannot be null here. Its associated object string is stored in ori, which
        // is declared 5 characters wide.
        cv.put(Eledf1T.f.ori_df1.name, puntoEntrada.getObjetoAsociadoString())
        // With no item, tle is written as an explicit NULL instead of being left out of the
        // ContentValues.
        if(item == null) {
            cv.putNull(Eledf1T.f.tle_df1.name)
        } else {
            cv.put(Eledf1T.f.tle_df1.name, item.getObjetoAsociadoString())
        }
        // getTimeInMillis gives the instant in milliseconds since the epoch, regardless of the
        // Calendar's time zone.
        cv.put(Eledf1T.f.fec_df1.name, fecha.getTimeInMillis())


        // A null reading is stored as 0.0, so these columns are never NULL from this method. For
        // example, ac1 = null and ac2 = 12.5 store 0.0 and 12.5, and a stored 0.0 can't be told
        // apart from a missing value.
        if(ac1 == null) {
            cv.put(Eledf1T.f.ac1_df1.name,0.0)
        } else {
            cv.put(Eledf1T.f.ac1_df1.name, ac1)
        }
        if(ac2 == null) {
            cv.put(Eledf1T.f.ac2_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ac2_df1.name, ac2)
        }
        if(ac3 == null) {
            cv.put(Eledf1T.f.ac3_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ac3_df1.name, ac3)
        }
        if(ac4 == null) {
            cv.put(Eledf1T.f.ac4_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ac4_df1.name, ac4)
        }
        if(ac5 == null) {
            cv.put(Eledf1T.f.ac5_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ac5_df1.name, ac5)
        }
        if(ac6 == null) {
            cv.put(Eledf1T.f.ac6_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ac6_df1.name, ac6)
        }

        // The re group follows the same null-to-0.0 rule as the ac group.
        if(re1 == null) {
            cv.put(Eledf1T.f.re1_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.re1_df1.name, re1)
        }
        if(re2 == null) {
            cv.put(Eledf1T.f.re2_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.re2_df1.name, re2)
        }
        if(re3 == null) {
            cv.put(Eledf1T.f.re3_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.re3_df1.name, re3)
        }
        if(re4 == null) {
            cv.put(Eledf1T.f.re4_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.re4_df1.name, re4)
        }
        if(re5 == null) {
            cv.put(Eledf1T.f.re5_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.re5_df1.name, re5)
        }
        if(re6 == null) {
            cv.put(Eledf1T.f.re6_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.re6_df1.name, re6)
        }

        // The ma group follows the same null-to-0.0 rule as well.
        if(ma1 == null) {
            cv.put(Eledf1T.f.ma1_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ma1_df1.name, ma1)
        }
        if(ma2 == null) {
            cv.put(Eledf1T.f.ma2_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ma2_df1.name, ma2)
        }
        if(ma3 == null) {
            cv.put(Eledf1T.f.ma3_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ma3_df1.name, ma3)
        }
        if(ma4 == null) {
            cv.put(Eledf1T.f.ma4_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ma4_df1.name, ma4)
        }
        if(ma5 == null) {
            cv.put(Eledf1T.f.ma5_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ma5_df1.name, ma5)
        }
        if(ma6 == null) {
            cv.put(Eledf1T.f.ma6_df1.name, 0.0)
        } else {
            cv.put(Eledf1T.f.ma6_df1.name, ma6)
        }

        // Unlike the readings, obs and nfc keep null as SQL NULL.
        if(obs == null) {
            cv.putNull(Eledf1T.f.obs_df1.name)
        } else {
            cv.put(Eledf1T.f.obs_df1.name,obs)
        }

        if(nfc == null) {
            cv.putNull(Eledf1T.f.nfc_df1.name)
        } else {
            cv.put(Eledf1T.f.nfc_df1.name,nfc)
        }
        // Every key in cv is an f constant name such as ac1_df1. The true flag is passed straight
        // to inserta.
        rc = inserta(cv, true)
        return rc
    }
}
