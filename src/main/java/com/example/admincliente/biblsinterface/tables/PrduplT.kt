/*
 * Maps the clean-point user table "prdupl" and provides insert, update and delete helpers. Each
 * helper builds ContentValues or a where clause from the Column enum constant names and passes
 * them to the inherited inserta, actualiza or borraDonde. Insert and update fill the same fields.
 * Update writes explicit nulls for a missing collection date or unit, so it clears any stored
 * value. Insert leaves those keys out instead. Rows are addressed by the autoincrement upl column.
 * PrduplSimpli is a plain holder for a subset of these fields.
 */
package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.database.DatabaseUtils
import com.example.admincliente.biblsinterface.Utils.RowItem
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaFecha
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada
import java.util.Calendar

class PrduplT : TablaBaseImpl("Puntos limpios: usuarios", "prdupl"), TablaBaseSincronizada, TablaBasePadre {

    private val upl_upl = ColumnaAutoincrementable("upl", reg)
    private val nom_upl = ColumnaString("nom", reg, 255)
    private val dir_upl = ColumnaString("dir", reg, 255)
    private val cpo_upl = ColumnaString("cpo", reg, 5)
    private val tel_upl = ColumnaString("tel", reg, 12)
    private val dni_upl = ColumnaString("dni", reg, 10)
    private val tag_upl = ColumnaString("tag", reg, 32)
    private val fva_upl = ColumnaFecha("fva", reg)
    private val iad_upl = ColumnaString("iad", reg, 1000)
    private val obs_upl = ColumnaString("obs", reg, 1000)
    private val ori_upl = ColumnaString("ori", reg, 2)
    private val cod_upl = ColumnaString("cod", reg, 30)
    private val cad_upl = ColumnaString("cad", reg, 255)
    private val mai_upl = ColumnaString("mai", reg, 120)
    private val mat_upl = ColumnaString("mat", reg, 30)
    private val fre_upl = ColumnaFecha("fre", reg)
    private val mre_upl = ColumnaString("mre", reg, 30)

    override var dependencias: List<RelacionPadreHijo> = emptyList()

    /**
     * An empty nombre is stored as "-", so this path never writes an empty name. For example,
     * nombre "" gives nom_upl = "-".
     */
    fun insert(tipoEntidad : RowItem? ,nombre: String, direccion: String, codigoPostal: String, tipoVehiculo: RowItem, matricula: String, observaciones: String, fechaRecogida: Calendar?, unidadesRecogida: RowItem? ): Long {
        val values = ContentValues()

        // A null entity type is written as an explicit SQL NULL rather than being left out.
        if (tipoEntidad != null) {
            values.put(Column.ori_upl.name, tipoEntidad.objetoAsociadoString)
        } else {
            values.putNull(Column.ori_upl.name)
        }

        if (nombre == "") {
            values.put(Column.nom_upl.name, "-")
        } else {
            values.put(Column.nom_upl.name, nombre)
        }

        values.put(Column.dir_upl.name, direccion)
        values.put(Column.cpo_upl.name, codigoPostal)

        // The vehicle type's objetoAsociadoString is stored in the dni_upl column.
        values.put(Column.dni_upl.name, tipoVehiculo.objetoAsociadoString)
        values.put(Column.mat_upl.name, matricula)
        values.put(Column.obs_upl.name, observaciones)

        // Without a date, the fre_upl key is absent from the insert. Otherwise the Calendar is
        // stored as epoch milliseconds, so a Calendar set one second after the epoch stores 1000.
        if (fechaRecogida != null) {
            values.put(Column.fre_upl.name, fechaRecogida.timeInMillis)
        }

        if (unidadesRecogida != null) {
            values.put(Column.mre_upl.name, unidadesRecogida.objetoAsociadoString)
        }

        return inserta(values, true)

    }

    /**
     * Deletes the rows whose upl_upl equals the given id. sqlEscapeString wraps the id in single
     * quotes and doubles any quotes inside it, so id 42 gives the condition upl_upl = '42'.
     */
    fun delete(idElementoEliminar: String): Long {

        val values = ContentValues()

        val where = Column.upl_upl.name + " = " + DatabaseUtils.sqlEscapeString(idElementoEliminar)


        return borraDonde(where)

    }

    fun update(idAsociadoEditar: String,
               tipoEntidad : RowItem?,
               nombre: String,
               direccion: String,
               codigoPostal: String,
               tipoVehiculo: RowItem,
               matricula: String,
               observaciones: String,
               fechaRecogida: Calendar?,
               unidadesRecogida: RowItem?
    ): Long {
        val values = ContentValues()

        if (tipoEntidad != null) {
            values.put(Column.ori_upl.name, tipoEntidad.objetoAsociadoString)
        } else {
            values.putNull(Column.ori_upl.name)
        }

        if (nombre == "") {
            values.put(Column.nom_upl.name, "-")
        } else {
            values.put(Column.nom_upl.name, nombre)
        }
        values.put(Column.dir_upl.name, direccion)
        values.put(Column.cpo_upl.name, codigoPostal)

        values.put(Column.dni_upl.name, tipoVehiculo.objetoAsociadoString)
        values.put(Column.mat_upl.name, matricula)
        values.put(Column.obs_upl.name, observaciones)

        if (fechaRecogida != null) {
            values.put(Column.fre_upl.name, fechaRecogida.timeInMillis)
        }  else {
            values.putNull(Column.fre_upl.name)
        }

        if (unidadesRecogida != null) {
            values.put(Column.mre_upl.name, unidadesRecogida.objetoAsociadoString)
        }  else {
            values.putNull(Column.mre_upl.name)
        }

        // Only the row whose upl_upl matches the escaped id is updated; the condition is built the
        // same way as in delete.
        return actualiza(values, Column.upl_upl.name + " = " + DatabaseUtils.sqlEscapeString(idAsociadoEditar))
    }


    override val cSincr = ColumnaSincr(reg)
    /**
     * The autoincrement upl column alone identifies a row.
     */
    override val columnasId = listOf(upl_upl)

    companion object: AlmacenInstancias<PrduplT>({PrduplT()})
    /**
     * Constant names are used as they stand for ContentValues keys and where clauses, so renaming
     * one changes which column is written or matched.
     */
    enum class Column {
        sincr_upl,//ColumnaSincr
        upl_upl,//ColumnaAutoincrementable
        nom_upl,//ColumnaString
        dir_upl,
        cpo_upl,
        tel_upl,
        dni_upl,
        tag_upl,
        fva_upl,
        iad_upl,
        obs_upl,
        ori_upl,
        cod_upl,
        cad_upl,
        mai_upl,
        mat_upl,
        fre_upl,
        mre_upl
    }

    /**
     * Nullable copy of part of a row. fre_upl is a Long to match the millisecond value that insert
     * and update store.
     */
    class PrduplSimpli {
        @JvmField var upl_upl: Int? = null
        @JvmField var nom_upl: String? = null
        @JvmField var dir_upl: String? = null
        @JvmField var cpo_upl: String? = null
        @JvmField var dni_upl: String? = null
        @JvmField var obs_upl: String? = null
        @JvmField var ori_upl: String? = null
        @JvmField var mat_upl: String? = null
        @JvmField var fre_upl: Long? = null
        @JvmField var mre_upl: String? = null
    }
}
