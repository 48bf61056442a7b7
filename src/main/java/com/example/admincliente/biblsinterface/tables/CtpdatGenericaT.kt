/*
 * Stores records in the "ctpdat" table, each with an entry part (emo, ent, eco, eob) and an exit
 * part (smo, sal, sco, sob), through ContentValues-based helpers over the base table. A row is
 * created by insertEntrada or insertInicioTranslado, which write the same columns. Its exit fields
 * are filled later by updateSalidaTrabajo or updateFinTranslado, both keyed on dat; the latter
 * also writes des. The nfc column may hold an entry and an exit value joined by " , ". getNfcSave*
 * rebuilds that pair with one side replaced, and extractNfc* splits it back.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils

import com.example.admincliente.biblsinterface.Utils.RowItem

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

import java.util.Calendar
import java.util.GregorianCalendar

class CtpdatGenericaT : TablaBaseImpl("Datos", "ctpdat"), TablaBaseSincronizada,
    TablaBasePadre,
    TablaHija {

    /**
     * Every ContentValues key below is the exact constant name taken from .name, so renaming a
     * constant changes which column is written.
     */
    enum class f {
        sincr_dat, dat_dat, tra_dat, cen_dat, ttr_dat, emo_dat, ent_dat
        ,eco_dat,eob_dat,smo_dat,sal_dat,sco_dat,sob_dat, idf_dat, nfc_dat, des_dat
    }

    private val cDat = ColumnaAutoincrementable("dat", reg)

    private val cTra = ColumnaInt("tra", reg)

    //centro
    val cCen = ColumnaInt("cen", reg)

    val cTtr = ColumnaString("ttr", reg, 3)

    //entrada
    val cEmo = ColumnaString("emo", reg, 3)
    private val cEnt = ColumnaFecha("ent", reg)
    private val cEco = ColumnaString("eco", reg, 10000)
    private val cEob = ColumnaString("eob", reg, 1000)

    //salida
    val cSmo = ColumnaString("smo", reg, 3)
    private val cSal = ColumnaFecha("sal", reg)
    private val cSco = ColumnaString("sco", reg, 10000)
    private val cSob = ColumnaString("sob", reg, 1000)
    private val cIdf = ColumnaString("idf", reg, 100)
    private val cNfc = ColumnaString("nfc", reg, 100)
    private val cDes = ColumnaInt("des", reg)

    /**
     * dat is the only id column, and both update methods select the row by matching dat_dat
     * against the given id.
     */
    override val columnasId = listOf(cDat)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    override val cSincr = ColumnaSincr(reg)


    companion object: AlmacenInstancias<CtpdatGenericaT>({ CtpdatGenericaT() })

    /**
     * The spaces are part of the separator, so "A1,B2" is not split and is treated as a single
     * value.
     */
    private val separadorNfcEntradaYSalida = " , "
    fun extractNfcEntrada(nfc: String?): String? {
        if(nfc==null) return null
        // Example: "A1 , B2" splits into two parts and gives "A1". "A1" or "A1 , B2 , C3" has a
        // part count other than two, so the whole input is returned. dropLastWhile turns "A1 , "
        // into one part, so that input is also returned unchanged.
        val split = nfc.split(separadorNfcEntradaYSalida.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return if(split.size == 2) split[0] else nfc
    }
    fun extractNfcSalida(nfc: String?): String? {
        if(nfc==null) return null
        val split = nfc.split(separadorNfcEntradaYSalida.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Unlike extractNfcEntrada, any part count other than exactly two yields null, so a single
        // stored value never counts as an exit value.
        return if(split.size == 2) split[1] else null
    }

    /**
     * tra, cen, ttr, emo, ent and eob are always put, so a null writes NULL. idf and eco are put
     * only when non-null, and nfc only when non-empty. Columns left out keep whatever the insert
     * gives them. The id from inserta is returned.
     */
    fun insertEntrada(idt: String?,
                      centro: RowItem,
               ttr:String?,
               emo: String?,
               fechaEntrada: Calendar,
               eob: String?,
               eco: String?,
               nfc: String?,
               idf: String?): Long {
        val values = ContentValues()
        values.put(f.tra_dat.name, idt)

        values.put(f.cen_dat.name, centro.objetoAsociadoString)
        values.put(f.ttr_dat.name, ttr)
        values.put(f.emo_dat.name, emo)
        values.put(f.ent_dat.name, fechaEntrada.timeInMillis)
        values.put(f.eob_dat.name, eob)
        if(idf != null) values.put(f.idf_dat.name, idf)
        if(eco != null) values.put(f.eco_dat.name, eco)
        if(nfc != null && nfc.isNotEmpty()) values.put(f.nfc_dat.name, nfc)

        return inserta(values,true)
    }

    /**
     * Writes exactly the same columns under the same null and empty rules as insertEntrada.
     */
    fun insertInicioTranslado(idt: String?,
                              centro: RowItem,
                              ttr: String?,
                              emo: String?,
                              fechaEntrada: Calendar,
                              eob: String?,
                              eco: String?,
                              nfc: String?,
                              idf: String?): Long {

        val values = ContentValues()
        values.put(f.tra_dat.name, idt)

        values.put(f.cen_dat.name, centro.objetoAsociadoString)
        values.put(f.ttr_dat.name, ttr)
        values.put(f.emo_dat.name, emo)
        values.put(f.ent_dat.name, fechaEntrada.timeInMillis)
        values.put(f.eob_dat.name, eob)
        if(idf != null) values.put(f.idf_dat.name, idf)
        if(eco != null) values.put(f.eco_dat.name, eco)
        if(nfc != null && nfc.isNotEmpty()) values.put(f.nfc_dat.name, nfc)

        return inserta(values,true)
    }

    /**
     * smo and sob are always put, so null clears them. sco and idf change only when non-null, nfc
     * only when non-empty, and des only when destino is given. The result of actualiza is
     * returned.
     */
    fun updateFinTranslado(
        smo:String?, // motivo salida
        sal: Calendar?,
        sob: String?, // observaciones
        sco: String?, // comentarios
        idElementoEditar: String,
        nfc: String?,
        idf: String?,
        destino: RowItem?
    ): Long {

        val value = ContentValues()
        value.put(f.smo_dat.name, smo)
        // The exit time written is sal, or the clock time at this call when none is given.
        value.put(f.sal_dat.name , (sal ?: GregorianCalendar()).timeInMillis)
        value.put(f.sob_dat.name, sob)
        if(sco != null) value.put(f.sco_dat.name, sco)
        if(destino != null){
            value.put(f.des_dat.name, destino.objetoAsociadoString)
        }

        if(nfc != null && nfc.isNotEmpty()) value.put(f.nfc_dat.name, nfc)
        if(idf != null ) value.put(f.idf_dat.name, idf)


        // idElementoEditar goes into the where clause as-is; "42" gives "dat_dat = 42".
        return actualiza(value, "${f.dat_dat.name} = $idElementoEditar")
    }

    /**
     * Same rules as updateFinTranslado, but des is never written.
     */
    fun updateSalidaTrabajo(smo:String?, // motivo salida
                       sal: Calendar?,
                       sob: String?, // observaciones
                       sco: String?, // comentarios
                       idElementoEditar: String,
                       nfc: String?,
                       idf: String?): Long {

        val value = ContentValues()
        value.put(f.smo_dat.name, smo)
        // A null sal stores the clock time at this call.
        value.put(f.sal_dat.name , (sal ?: GregorianCalendar()).timeInMillis)
        value.put(f.sob_dat.name, sob)
        if(sco != null) value.put(f.sco_dat.name, sco)

        if(nfc != null && nfc.isNotEmpty()) value.put(f.nfc_dat.name, nfc)
        if(idf != null ) value.put(f.idf_dat.name, idf)


        return actualiza(value, "${f.dat_dat.name} = $idElementoEditar")
    }

    /**
     * Keeps the exit side already in nfc and replaces the entry side. "A1 , B2" with "C3" gives
     * "C3 , B2". A null or unsplit nfc gives "C3 , NO", and an empty nfcEntrada gives "NO , B2".
     */
    fun getNfcSaveEntrada(idt: String?, mContext: Context?, nfcEntrada: String, nfc: String?): String? {
        var nfcSaida = extractNfcSalida(nfc)

        if(TextUtils.isEmpty(nfcSaida)) nfcSaida = "NO"

        return if(!TextUtils.isEmpty(nfcEntrada)){
            "$nfcEntrada$separadorNfcEntradaYSalida$nfcSaida"
        }else{
            "NO$separadorNfcEntradaYSalida$nfcSaida"
        }
    }

    /**
     * Mirror of getNfcSaveEntrada: "A1 , B2" with "C3" gives "A1 , C3". An unsplit "A1" is taken
     * as the entry side, giving "A1 , C3", and an empty nfcSalida gives "A1 , NO".
     */
    fun getNfcSaveSalida(idt: String?, mContext: Context?, nfcSalida: String, nfc: String?): String? {
        var nfcEntrada = extractNfcEntrada(nfc)
        if(TextUtils.isEmpty(nfcEntrada)) nfcEntrada = "NO"
        return if(!TextUtils.isEmpty(nfcSalida)){
            "$nfcEntrada$separadorNfcEntradaYSalida$nfcSalida"
        }else{
            "$nfcEntrada$separadorNfcEntradaYSalida" + "NO"
        }
    }

}
