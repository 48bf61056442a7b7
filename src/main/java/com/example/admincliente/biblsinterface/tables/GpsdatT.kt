/*
 * Stores GPS readings, held in Gpsdat objects, as rows of the "gpsdat" table, whose columns are
 * declared as column objects registered on reg and which also carries a sync column through
 * cSincr. Each insert method builds a ContentValues keyed by the names of the enum f constants and
 * hands it to the inherited inserta(cv, true), returning its Long result. Optional numeric extras
 * are either written as 0 when absent or left out of cv entirely. inserta derives idn from the
 * route and composes val from call and origin data, while insertaFromElevacionesManuales copies
 * idn, clv and val as given and forces an "E" prefix on the reading type. Rows are removed only
 * through borraDondeDeVerdad with a where clause built as a string.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.text.TextUtils
import android.util.Log
import es.elvano.bibl.bd.Columna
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
import java.util.Calendar
import java.util.Date

class GpsdatT : TablaBaseImpl("Datos recibidos GPS", "gpsdat"),
    TablaBaseSincronizada, TablaBasePadre {
    // Nombres usados como claves en los ContentValues
    enum class f {
        sincr_dat, dat_dat, idn_dat, clv_dat,
        fec_dat, lat_dat, lon_dat, alt_dat,
        vel_dat, rum_dat, sat_dat,
        env_dat, trm_dat, inf_dat, val_dat,
        dpo_dat, tlg_dat, err_dat,
        ed1_dat, ed2_dat, ed3_dat,
        ed4_dat, ed5_dat, ed6_dat,
        ed7_dat, ed8_dat, ed9_dat,
        ed0_dat
    }

    /**
     * dat is the auto-increment key and the sole member of columnasId; delete builds its where
     * clause against the dat_dat key name.
     */
    private val dat_dat = ColumnaAutoincrementable("dat", reg)
    private val idn_dat = ColumnaString("idn", reg, 20)
    private val clv_dat = ColumnaString("clv", reg, 20)
    private val fec_dat = ColumnaFecha("fec", reg)
    private val lat_dat = ColumnaFloat("lat", reg)
    private val lon_dat = ColumnaFloat("lon", reg)
    private val alt_dat = ColumnaFloat("alt", reg)
    private val vel_dat = ColumnaFloat("vel", reg)
    private val rum_dat = ColumnaInt("rum", reg)
    private val sat_dat = ColumnaInt("sat", reg)
    private val env_dat = ColumnaString("env", reg, 3)
    private val trm_dat = ColumnaInt("trm", reg)
    private val inf_dat = ColumnaString("inf", reg, 255)
    private val val_dat = ColumnaString("val", reg, 255)
    private val dpo_dat = ColumnaString("dpo", reg, 255)
    private val tlg_dat = ColumnaString("tlg", reg, 3)
    private val err_dat = ColumnaString("err", reg, 2)
    /**
     * The ed columns hold numeric extras: inserts put versionApp, temporizador, imei, motivoEnvio,
     * bateria, secuencia and precision into ed1, ed2, ed3, ed6, ed7, ed9 and ed0, and always write
     * 0 to ed4, ed5 and ed8.
     */
    private val ed1_dat = ColumnaFloat("ed1", reg)
    private val ed2_dat = ColumnaFloat("ed2", reg)
    private val ed3_dat = ColumnaFloat("ed3", reg)
    private val ed4_dat = ColumnaFloat("ed4", reg)
    private val ed5_dat = ColumnaFloat("ed5", reg)
    private val ed6_dat = ColumnaFloat("ed6", reg)
    private val ed7_dat = ColumnaFloat("ed7", reg)
    private val ed8_dat = ColumnaFloat("ed8", reg)
    private val ed9_dat = ColumnaFloat("ed9", reg)
    private val ed0_dat = ColumnaFloat("ed0", reg)

    override val columnasId: List<Columna> = listOf<ColumnaAutoincrementable>(dat_dat)
    /**
     * Empty, so this table declares no child relations.
     */
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr: ColumnaSincr = ColumnaSincr(reg)

    /**
     * Maps a live reading into a row: idn and clv come from recorrido, env, trm and err start at
     * 0, and val is built by getValDatSave; fecha must be set, or the call fails before anything
     * is stored.
     */
    fun inserta(value: Gpsdat): Long {
        Log.i("Gpsdat", "inserta: $value")
        val cv = ContentValues()
        val now = Date()
        // idn is "500" followed by the route, e.g. recorrido "12" gives "50012"; a null route
        // stores null in both idn and clv.
        cv.put(f.idn_dat.name, value.recorrido?.let { "500" + it })
        cv.put(f.clv_dat.name, value.recorrido)
        // Stored as epoch milliseconds; fecha!! throws NullPointerException when fecha is null.
        cv.put(f.fec_dat.name, value.fecha!!.getTimeInMillis())
        if (value.lat != null) cv.put(f.lat_dat.name, value.lat)
        if (value.lon != null) cv.put(f.lon_dat.name, value.lon)
        if (value.altitud != null) cv.put(f.alt_dat.name, value.altitud)
        if (value.velocidad != null) cv.put(f.vel_dat.name, value.velocidad)
        // toInt truncates toward zero, so a heading of 271.9 is stored as 271.
        if (value.rumbo != null) cv.put(f.rum_dat.name, value.rumbo!!.toInt())
        if (value.numSatelites != null) cv.put(f.sat_dat.name, value.numSatelites)
        cv.put(f.env_dat.name, 0)
        cv.put(f.trm_dat.name, 0)
        // A phone number takes precedence over cuartel; TextUtils.isEmpty treats "" like null, so
        // an empty number falls back to cuartel.
        if (!TextUtils.isEmpty(value.numTelefono)) {
            cv.put(f.inf_dat.name, value.numTelefono)
        } else {
            cv.put(f.inf_dat.name, value.cuartel)
        }
        cv.put(f.val_dat.name, getValDatSave(value))

        if (value.direccionPos != null) cv.put(f.dpo_dat.name, value.direccionPos)
        // Written even when null, unlike the nullable numeric fields above, which are omitted when
        // absent.
        cv.put(f.tlg_dat.name, value.tipoLectura)
        cv.put(f.err_dat.name, 0)
        // Absent values for these extras become 0 instead of being left out; motivoEnvio and
        // precision are the exceptions and are simply not put when null.
        if (value.versionApp != null) {
            cv.put(f.ed1_dat.name, value.versionApp)
        } else {
            cv.put(f.ed1_dat.name, 0)
        }
        if (value.temporizador != null) {
            cv.put(f.ed2_dat.name, value.temporizador)
        } else {
            cv.put(f.ed2_dat.name, 0)
        }
        if (value.imei != null) {
            cv.put(f.ed3_dat.name, value.imei)
        } else {
            cv.put(f.ed3_dat.name, 0)
        }
        cv.put(f.ed4_dat.name, 0)
        cv.put(f.ed5_dat.name, 0)
        if (value.motivoEnvio != null) cv.put(f.ed6_dat.name, value.motivoEnvio)
        if (value.bateria != null) {
            cv.put(f.ed7_dat.name, value.bateria)
        } else {
            cv.put(f.ed7_dat.name, 0)
        }
        cv.put(f.ed8_dat.name, 0)
        if (value.secuencia != null) {
            cv.put(f.ed9_dat.name, value.secuencia)
        } else {
            cv.put(f.ed9_dat.name, 0)
        }
        if (value.precision != null) {
            cv.put(f.ed0_dat.name, value.precision)
        }

        return inserta(cv, true)
    }

    /**
     * Same mapping as inserta, but for rows whose idn, clv and val are prepared by the caller in
     * the Gpsdat raw fields, and whose reading type is marked with "E"; recorrido and the call and
     * origin fields are not read here.
     */
    fun insertaFromElevacionesManuales(value: Gpsdat): Long {
        Log.i("Gpsdat", "inserta: $value")
        val cv = ContentValues()
        val now = Date()


        // Taken verbatim, with no "500" prefix and no link to recorrido.
        cv.put(f.idn_dat.name, value.idn_dat)
        cv.put(f.clv_dat.name, value.clv_dat)
        cv.put(f.fec_dat.name, value.fecha!!.getTimeInMillis())
        if (value.lat != null) cv.put(f.lat_dat.name, value.lat)
        if (value.lon != null) cv.put(f.lon_dat.name, value.lon)
        if (value.altitud != null) cv.put(f.alt_dat.name, value.altitud)
        if (value.velocidad != null) cv.put(f.vel_dat.name, value.velocidad)
        if (value.rumbo != null) cv.put(f.rum_dat.name, value.rumbo!!.toInt())
        if (value.numSatelites != null) cv.put(f.sat_dat.name, value.numSatelites)
        cv.put(f.env_dat.name, 0)
        cv.put(f.trm_dat.name, 0)
        if (!TextUtils.isEmpty(value.numTelefono)) {
            cv.put(f.inf_dat.name, value.numTelefono)
        } else {
            cv.put(f.inf_dat.name, value.cuartel)
        }
        // Stored as given; getValDatSave is not applied on this path.
        cv.put(f.val_dat.name, value.val_dat)
        if (value.direccionPos != null) cv.put(f.dpo_dat.name, value.direccionPos)
        // Las lecturas manuales se guardan con el tipo prefijado por "E"
        if (value.tipoLectura!!.startsWith("E")) {
            // tipoLectura!! throws when null; "GPS" becomes "EGPS", while "EXT" is kept as is so
            // the prefix is never doubled.
            cv.put(f.tlg_dat.name, value.tipoLectura)
        } else {
            cv.put(f.tlg_dat.name, "E" + value.tipoLectura)
        }

        cv.put(f.err_dat.name, 0)
        if (value.versionApp != null) {
            cv.put(f.ed1_dat.name, value.versionApp)
        } else {
            cv.put(f.ed1_dat.name, 0)
        }
        if (value.temporizador != null) {
            cv.put(f.ed2_dat.name, value.temporizador)
        } else {
            cv.put(f.ed2_dat.name, 0)
        }
        if (value.imei != null) {
            cv.put(f.ed3_dat.name, value.imei)
        } else {
            cv.put(f.ed3_dat.name, 0)
        }
        cv.put(f.ed4_dat.name, 0)
        cv.put(f.ed5_dat.name, 0)
        if (value.motivoEnvio != null) cv.put(f.ed6_dat.name, value.motivoEnvio)
        if (value.bateria != null) {
            cv.put(f.ed7_dat.name, value.bateria)
        } else {
            cv.put(f.ed7_dat.name, 0)
        }
        cv.put(f.ed8_dat.name, 0)
        if (value.secuencia != null) {
            cv.put(f.ed9_dat.name, value.secuencia)
        } else {
            cv.put(f.ed9_dat.name, 0)
        }
        if (value.precision != null) {
            cv.put(f.ed0_dat.name, value.precision)
        }

        return inserta(cv, true)
    }

    // Devuelve "Ip: ...; Origen: ...; Seg: ...; User: ...; Telefono: ...;" con las partes disponibles
    private fun getValDatSave(gpsdat: Gpsdat): String {
        val sb: StringBuilder = StringBuilder()
        if (gpsdat.ipV4 != null && gpsdat.ipV4!!.length != 0) {
            sb.append("Ip: ").append(gpsdat.ipV4).append(";")
        }
        if (gpsdat.origenCoordenadas != null) {
            if (sb.length > 0) sb.append(" ")
            sb.append("Origen: ").append(gpsdat.origenCoordenadas.toString()).append(";")
        }
        // Both call dates are required; with only one of them the Seg part is skipped.
        if (gpsdat.fechaInicioLlamada != null && gpsdat.fechaFinLlamada != null) {
            if (sb.length > 0) sb.append(" ")
            // Integer division truncates to whole seconds (90500 ms gives 90), and an end date
            // before the start yields a negative value.
            val seg = ((gpsdat.fechaFinLlamada!!.time - gpsdat.fechaInicioLlamada!!.time) / 1000)
            sb.append("Seg: ").append(seg).append(";")
        }
        if (!TextUtils.isEmpty(gpsdat.usuario)) {
            if (sb.length > 0) sb.append(" ")
            sb.append("User: ").append(gpsdat.usuario).append(";")
        }
        if (!TextUtils.isEmpty(gpsdat.tlfUsuario)) {
            if (sb.length > 0) sb.append(" ")
            sb.append("Telefono: ").append(gpsdat.tlfUsuario).append(";")
        }
        return sb.toString()
    }

    /**
     * The clause is built by concatenation, e.g. 5 gives "dat_dat = 5"; despite the parameter name
     * it is compared with the dat_dat key, not with clv_dat.
     */
    fun delete(clv_dat: Int) {
        borraDondeDeVerdad(f.dat_dat.name + " = " + clv_dat)
    }

    fun deleteAll() {
        // "1 = 1" matches every row, so the whole table is emptied.
        borraDondeDeVerdad("1 = 1")
    }


    /**
     * Mutable holder passed to the insert methods; every field defaults to null, fecha must be set
     * for both inserts and tipoLectura also for insertaFromElevacionesManuales.
     */
    class Gpsdat {
        @JvmField var recorrido: String? = null
        @JvmField var cuartel: String? = null
        @JvmField var fecha: Calendar? = null

        @JvmField var direccionPos: String? = null
        @JvmField var tipoLectura: String? = null
        @JvmField var lat: Double? = null
        @JvmField var lon: Double? = null
        @JvmField var altitud: Double? = null
        @JvmField var velocidad: Float? = null
        /**
         * Converted to Int on insert, so fractional degrees are lost.
         */
        @JvmField var rumbo: Float? = null
        @JvmField var precision: Float? = null


        /**
         * Distinct from tipoLectura; the insert methods read only tipoLectura.
         */
        @JvmField var tipolectura: String? = null
        @JvmField var numSatelites: Int? = null
        @JvmField var versionApp: Double? = null
        @JvmField var temporizador: Double? = null
        @JvmField var bateria: Double? = null
        @JvmField var secuencia: Double? = null
        @JvmField var imei: Double? = null



        /**
         * ipV4, origenCoordenadas, the call dates, usuario and tlfUsuario reach the table only
         * through the val text built by getValDatSave in inserta.
         */
        @JvmField var ipV4: String? = null
        @JvmField var origenCoordenadas: Int? = null
        @JvmField var motivoEnvio: Double? = null

        //Gestion llamada
        @JvmField var numTelefono: String? = null
        /**
         * Only the difference between fechaFinLlamada and this date is stored, as whole seconds.
         */
        @JvmField var fechaInicioLlamada: Date? = null
        @JvmField var fechaFinLlamada: Date? = null


        @JvmField var usuario: String? = null
        @JvmField var tlfUsuario: String? = null

        /**
         * These three are read only by insertaFromElevacionesManuales, which copies them straight
         * into clv, idn and val.
         */
        @JvmField var clv_dat: String? = null
        @JvmField var idn_dat: String? = null
        @JvmField var val_dat: String? = null

        /**
         * Used by the log line of both insert methods; it leaves out clv_dat, idn_dat and val_dat,
         * so those do not appear in the logs.
         */
        override fun toString(): String {
            return ("Gpsdat{"
                    + "recorrido='" + recorrido + '\''
                    + ", cuartel='" + cuartel + '\''
                    + ", fecha=" + fecha
                    + ", direccionPos='" + direccionPos + '\''
                    + ", tipoLectura='" + tipoLectura + '\''
                    + ", lat=" + lat
                    + ", lon=" + lon
                    + ", altitud=" + altitud
                    + ", velocidad=" + velocidad
                    + ", rumbo=" + rumbo
                    + ", precision=" + precision
                    + ", tipolectura='" + tipolectura + '\''
                    + ", numSatelites=" + numSatelites
                    + ", versionApp=" + versionApp
                    + ", temporizador=" + temporizador
                    + ", bateria=" + bateria
                    + ", secuencia=" + secuencia
                    + ", imei=" + imei
                    + ", ipV4='" + ipV4 + '\''
                    + ", origenCoordenadas=" + origenCoordenadas
                    + ", motivoEnvio=" + motivoEnvio
                    + ", numTelefono='" + numTelefono + '\''
                    + ", fechaInicioLlamada=" + fechaInicioLlamada
                    + ", fechaFinLlamada=" + fechaFinLlamada
                    + ", usuario='" + usuario + '\''
                    + ", tlfUsuario='" + tlfUsuario + '\''
                    + '}')
        }

        companion object
    }

    /**
     * Flat view of a row with one nullable field named after each constant of f, sincr_dat
     * included; the types follow the column kinds, except err_dat and env_dat, which are Strings.
     */
    class GpsdatCampos {
        @JvmField var sincr_dat: Int? = null
        @JvmField var dat_dat: Int? = null
        @JvmField var idn_dat: String? = null
        @JvmField var clv_dat: String? = null
        @JvmField var fec_dat: Long? = null
        @JvmField var lat_dat: Double? = null
        @JvmField var lon_dat: Double? = null
        @JvmField var alt_dat: Double? = null
        @JvmField var vel_dat: Double? = null
        @JvmField var rum_dat: Int? = null
        @JvmField var sat_dat: Int? = null
        @JvmField var env_dat: String? = null
        @JvmField var trm_dat: Int? = null
        @JvmField var inf_dat: String? = null
        @JvmField var val_dat: String? = null
        @JvmField var dpo_dat: String? = null
        @JvmField var tlg_dat: String? = null
        @JvmField var err_dat: String? = null
        @JvmField var ed1_dat: Double? = null
        @JvmField var ed2_dat: Double? = null
        @JvmField var ed3_dat: Double? = null
        @JvmField var ed4_dat: Double? = null
        @JvmField var ed5_dat: Double? = null
        @JvmField var ed6_dat: Double? = null
        @JvmField var ed7_dat: Double? = null
        @JvmField var ed8_dat: Double? = null
        @JvmField var ed9_dat: Double? = null
        @JvmField var ed0_dat: Double? = null

        override fun toString(): String {
            return ("GpsdatCampos{"
                    + "sincr_dat=" + sincr_dat
                    + ", dat_dat=" + dat_dat
                    + ", idn_dat='" + idn_dat + '\''
                    + ", clv_dat='" + clv_dat + '\''
                    + ", fec_dat=" + fec_dat
                    + ", lat_dat=" + lat_dat
                    + ", lon_dat=" + lon_dat
                    + ", alt_dat=" + alt_dat
                    + ", vel_dat=" + vel_dat
                    + ", rum_dat=" + rum_dat
                    + ", sat_dat=" + sat_dat
                    + ", env_dat='" + env_dat + '\''
                    + ", trm_dat=" + trm_dat
                    + ", inf_dat='" + inf_dat + '\''
                    + ", val_dat='" + val_dat + '\''
                    + ", dpo_dat='" + dpo_dat + '\''
                    + ", tlg_dat='" + tlg_dat + '\''
                    + ", err_dat='" + err_dat + '\''
                    + ", ed1_dat=" + ed1_dat
                    + ", ed2_dat=" + ed2_dat
                    + ", ed3_dat=" + ed3_dat
                    + ", ed4_dat=" + ed4_dat
                    + ", ed5_dat=" + ed5_dat
                    + ", ed6_dat=" + ed6_dat
                    + ", ed7_dat=" + ed7_dat
                    + ", ed8_dat=" + ed8_dat
                    + ", ed9_dat=" + ed9_dat
                    + ", ed0_dat=" + ed0_dat
                    + '}')
        }

        companion object
    }

    // Almacén de la instancia de la tabla
    companion object : AlmacenInstancias<GpsdatT>({ GpsdatT() })
}
