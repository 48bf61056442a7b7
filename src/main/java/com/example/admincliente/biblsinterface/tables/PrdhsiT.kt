/*
 * Defines the synchronized table for route incident records and writes to it. insert builds a
 * ContentValues map keyed by the ColumnasPrdhsi constant names. It then either updates the row
 * whose hsi matches the given one or inserts a new row. delete removes a row by numeric id. The
 * modification time is stamped on both paths, and user, pus and creation time are written only on
 * insert.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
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

class PrdhsiT: TablaBaseImpl("Registros Incidencias Rutas", "prdhsi"), TablaBaseSincronizada, TablaBasePadre {
    /**
     * Instances come from this companion store, which is handed the constructor as its factory.
     */
    companion object: AlmacenInstancias<PrdhsiT>({PrdhsiT()})

    /**
     * This autoincrement column is the only entry in columnasId, and both insert's update clause
     * and delete match on it.
     */
    private val hsi_hsi = ColumnaAutoincrementable("hsi", reg)
    private val hor_hsi = ColumnaInt("hor", reg)
    private val srm_hsi = ColumnaString("srm", reg, 30)
    private val dpi_hsi = ColumnaString("dpi", reg, 255)
    private val dpf_hsi = ColumnaString("dpf", reg, 255)
    private val geo_hsi = ColumnaString("geo", reg, 10000)
    private val mot_hsi = ColumnaString("mot", reg, 1000)
    private val obs_hsi = ColumnaString("obs", reg, 1000)
    private val fcr_hsi = ColumnaFecha("fcr", reg)
    private val pus_hsi = ColumnaString("pus", reg, 10000)
    private val usu_hsi = ColumnaString("usu", reg, 30)
    private val fmo_hsi = ColumnaFecha("fmo", reg)
    private val ocu_hsi = ColumnaBool("ocu", reg)
    private val tsr_hsi = ColumnaString("tsr", reg, 30)

    override val columnasId = listOf(hsi_hsi)
    override var dependencias: List<RelacionPadreHijo> = emptyList<RelacionPadreHijo>()
    override val cSincr = ColumnaSincr(reg)

    /**
     * Each constant name is used as a ContentValues key, for example hor_hsi. The list starts with
     * sincr_hsi and then follows the column declarations above, in the same order.
     */
    enum class ColumnasPrdhsi { sincr_hsi, hsi_hsi, hor_hsi, srm_hsi, dpi_hsi, dpf_hsi, geo_hsi, mot_hsi, obs_hsi, fcr_hsi, pus_hsi, usu_hsi, fmo_hsi, ocu_hsi, tsr_hsi }

    fun insert(hojaRuta:RowItem, sectorRutaMancha: RowItem, motivo: RowItem?, obs: String?, geo: String?, dpi: String?, dpf: String?, usu: String?, pus: String?, hsi: String?, tipoSectorRuta: RowItem?): Long {
        val values = ContentValues()
        // A non-null hsi selects the update path. With null, a new row is inserted and no hsi
        // value is put, leaving it to the autoincrement column.
        var actualizar = hsi != null
        values.put(ColumnasPrdhsi.hor_hsi.name, hojaRuta.getObjetoAsociadoString())
        values.put(ColumnasPrdhsi.srm_hsi.name, sectorRutaMancha.getObjetoAsociadoString())
        if(tipoSectorRuta != null) {
            values.put(ColumnasPrdhsi.tsr_hsi.name, tipoSectorRuta.getObjetoAsociadoString())
        } else {
            values.putNull(ColumnasPrdhsi.tsr_hsi.name)
        }
        // Unlike the other optional fields, a null geo is not written as null. The key is simply
        // absent, so an update keeps the stored geo.
        if(geo != null) {
            values.put(ColumnasPrdhsi.geo_hsi.name, geo)
        }
        if(motivo != null) {
            values.put(ColumnasPrdhsi.mot_hsi.name, motivo.getObjetoAsociadoString())
        } else {
            values.putNull(ColumnasPrdhsi.mot_hsi.name)
        }
        if(obs != null) {
            values.put(ColumnasPrdhsi.obs_hsi.name, obs)
        } else {
            values.putNull(ColumnasPrdhsi.obs_hsi.name)
        }
        if(dpi != null) {
            values.put(ColumnasPrdhsi.dpi_hsi.name, dpi)
        } else {
            values.putNull(ColumnasPrdhsi.dpi_hsi.name)
        }
        if(dpf != null) {
            values.put(ColumnasPrdhsi.dpf_hsi.name, dpf)
        } else {
            values.putNull(ColumnasPrdhsi.dpf_hsi.name)
        }
        if (actualizar) {
            values.put(ColumnasPrdhsi.fmo_hsi.name, Date().time)
            // hsi is quoted by sqlEscapeString, so hsi "42" yields the clause hsi_hsi = '42'. usu,
            // pus and fcr are not in the map, so an update leaves them as stored.
            return actualiza(values, ColumnasPrdhsi.hsi_hsi.name + " = " + DatabaseUtils.sqlEscapeString(hsi.toString()))
        } else {
            // Only a new row gets usu, pus and a creation time. fcr and fmo each take the current
            // time from separate Date calls.
            values.put(ColumnasPrdhsi.usu_hsi.name, usu)
            values.put(ColumnasPrdhsi.pus_hsi.name, pus)
            values.put(ColumnasPrdhsi.fcr_hsi.name, Date().time)
            values.put(ColumnasPrdhsi.fmo_hsi.name, Date().time)
            return inserta(values, true)
        }
    }

    //Elimina el registro que tenga como identificador el id pasado
    fun delete(id: Int): Long{
        val values = ContentValues()

        // The integer id is concatenated without quoting, so id 7 yields hsi_hsi = 7.
        return borraDonde(ColumnasPrdhsi.hsi_hsi.name + " = " + id)
    }

    /**
     * Plain holder with public JVM fields for a subset of the columns. fcr, usu, fmo and ocu have
     * no field here.
     */
    open class Prdhsi {
        @JvmField var hsi_hsi: Int? = null
        @JvmField var hor_hsi: Int?= null
        @JvmField var srm_hsi: String?= null
        @JvmField var dpi_hsi: String?= null
        @JvmField var dpf_hsi: String?= null
        @JvmField var geo_hsi: String?= null
        @JvmField var mot_hsi: String?= null
        @JvmField var obs_hsi: String?= null
        @JvmField var pus_hsi: String?= null
        @JvmField var tsr_hsi: String?= null
    }
}
