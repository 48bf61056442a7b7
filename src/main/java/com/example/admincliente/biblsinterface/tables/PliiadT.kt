package com.example.admincliente.biblsinterface.tables

import android.content.ContentValues
import android.content.Context

import com.example.admincliente.biblsinterface.R

import es.elvano.bibl.bd.Columna
import es.elvano.bibl.bd.ColumnaAutoincrementable
import es.elvano.bibl.bd.ColumnaString
import es.elvano.bibl.bd.RelacionPadreHijo
import es.elvano.bibl.bd.TablaBaseImpl
import es.elvano.bibl.bd.TablaBasePadre
import es.elvano.bibl.bd.sincr.ColumnaSincr
import es.elvano.bibl.bd.sincr.TablaBaseSincronizada

import java.util.regex.Pattern

class PliiadT: TablaBaseImpl("Clientes de puntos limpios", "pliiad"), TablaBaseSincronizada, TablaBasePadre {

    enum class CleanPointClientColumn {
        sincr_iad, iad_iad, ide_iad, dni_iad, nom_iad, dir_iad, cpo_iad, lob_iad, tel_iad, tag_iad
    }

    /**
     * A plain holder; `iad_iad` stays 0 unless set by the caller.
     */
    class Pliiad() {
        @JvmField var iad_iad: Long = 0
        @JvmField var ide_iad: String? = null
        @JvmField var dni_iad: String? = null
        @JvmField var nom_iad: String? = null
        @JvmField var dir_iad: String? = null
        @JvmField var cpo_iad: String? = null
        @JvmField var lob_iad: String? = null
        @JvmField var tel_iad: String? = null
        @JvmField var tag_iad: String? = null

        /**
         * Each field is found independently with a non-greedy "(.*?);" capture, so a value ends at
         * its first semicolon and the labels may appear in any order. For example, "DNI: A1; CP:
         * 28001;" gives `dni_iad` "A1" and `cpo_iad` "28001". The other fields stay null.
         */
        constructor(context: Context, beneficiary: String?, identifier: String?): this() {
            this.ide_iad = identifier

            // Null or empty text leaves every parsed field null, so only `ide_iad` gets set.
            if(beneficiary != null && beneficiary.isNotEmpty()) {
                var matcher = Pattern.compile("DNI: (.*?);").matcher(beneficiary)
                // `find()` takes the first match; when a label is missing, its field stays null.
                if (matcher.find()) dni_iad = matcher.group(1)

                matcher = Pattern.compile("Nombre: (.*?);").matcher(beneficiary)
                if (matcher.find()) nom_iad = matcher.group(1)

                // The address label comes from a string resource, so it matches only text written
                // with the same resource value, such as output of `getInfoSave` under the same
                // context.
                matcher = Pattern.compile("${context.getString(R.string.android_direccion_2)}: (.*?);")
                    .matcher(beneficiary)
                if (matcher.find()) dir_iad = matcher.group(1)

                matcher = Pattern.compile("CP: (.*?);").matcher(beneficiary)
                if (matcher.find()) cpo_iad = matcher.group(1)

                matcher = Pattern.compile("LicenciaObra: (.*?);").matcher(beneficiary)
                if (matcher.find()) lob_iad = matcher.group(1)

                matcher = Pattern.compile("Telefono: (.*?);").matcher(beneficiary)
                if (matcher.find()) tel_iad = matcher.group(1)

                matcher = Pattern.compile("Tag: (.*?);").matcher(beneficiary)
                if (matcher.find()) tag_iad = matcher.group(1)
            }
        }

        /**
         * Writes the "Label: value;" format that the text constructor parses, joining entries with
         * a space only after the first included one. A null field that is selected is written as
         * "null" by the string template. For example, `saveNationalId` and `savePhone` with "A1"
         * and "600" give "DNI: A1; Telefono: 600;".
         */
        fun getInfoSave(
            context: Context,
            saveNationalId: Boolean,
            saveName: Boolean,
            saveAddress: Boolean,
            savePostalCode: Boolean,
            saveWorksLicense: Boolean,
            savePhone: Boolean,
            saveTag: Boolean
        ): String {
            var informacion = ""
            var separator = ""
            if(saveNationalId) {
                informacion += separator + "DNI: $dni_iad;"
                separator = " "
            }
            if(saveName) {
                informacion += separator + "Nombre: $nom_iad;"
                separator = " "
            }
            if(saveAddress) {
                informacion += separator + "${context.getString(R.string.android_direccion_2)}: $dir_iad;"
                separator = " "
            }
            if(savePostalCode) {
                informacion += separator + "CP: $cpo_iad;"
                separator = " "
            }
            if(saveWorksLicense) {
                informacion += separator + "LicenciaObra: $lob_iad;"
                separator = " "
            }
            if(savePhone) {
                informacion += separator + "Telefono: $tel_iad;"
                separator = " "
            }
            if(saveTag) {
                // The tag is always last, so the separator is not advanced here.
                informacion += separator + "Tag: $tag_iad;"
            }
            return informacion
        }

        /**
         * Selects only the non-empty fields, so nulls or empty values never appear as labels in
         * the displayed text.
         */
        fun getInfoMostrar(context: Context): String {
            return getInfoSave(context,
                dni_iad.isNullOrEmpty().not(), nom_iad.isNullOrEmpty().not(),
                dir_iad.isNullOrEmpty().not(), cpo_iad.isNullOrEmpty().not(),
                lob_iad.isNullOrEmpty().not(), tel_iad.isNullOrEmpty().not(),
                tag_iad.isNullOrEmpty().not())
        }
    }

    /**
     * The autoincrement column is the only identity column, and `insert` updates rows by it.
     */
    private val idColumn = ColumnaAutoincrementable("iad", reg)
    private val identifierColumn= ColumnaString("ide", reg, 100)
    private val nationalIdColumn= ColumnaString("dni", reg, 255)
    private val nameColumn= ColumnaString("nom", reg, 255)
    private val addressColumn= ColumnaString("dir", reg, 255)
    private val postalCodeColumn= ColumnaString("cpo", reg, 255)
    private val worksLicenseColumn = ColumnaString("lob", reg, 255)
    private val phoneColumn = ColumnaString("tel", reg, 255)
    private val tagColumn = ColumnaString("tag", reg, 255)

    override val columnasId = listOf<Columna>(idColumn)
    override var dependencias: List<RelacionPadreHijo> = emptyList()
    override val cSincr = ColumnaSincr(reg)

    fun insert(
        identifier: String?,
        nationalId: String?,
        name: String?,
        address: String?,
        postalCode: String?,
        worksLicense: String?,
        phone: String?,
        tag: String?,
        clientId: String?
    ): Long {
        val cv = ContentValues()

        // Both branches store 0 in the sync column, so every call writes 0 there, whether it
        // updates or inserts.
        if(clientId != null)
            cv.put(CleanPointClientColumn.sincr_iad.name, 0)
        else
            cv.put(CleanPointClientColumn.sincr_iad.name, 0)
        // Null arguments are left out of the ContentValues. On update, those columns keep their
        // stored values instead of being cleared.
        if(identifier != null)
            cv.put(CleanPointClientColumn.ide_iad.name, identifier)
        if(nationalId != null)
            cv.put(CleanPointClientColumn.dni_iad.name, nationalId)
        if(name != null)
            cv.put(CleanPointClientColumn.nom_iad.name, name)
        if(address != null)
            cv.put(CleanPointClientColumn.dir_iad.name, address)
        if(postalCode != null)
            cv.put(CleanPointClientColumn.cpo_iad.name, postalCode)
        if(worksLicense != null)
            cv.put(CleanPointClientColumn.lob_iad.name, worksLicense)
        if(phone != null)
            cv.put(CleanPointClientColumn.tel_iad.name, phone)
        if(tag != null)
            cv.put(CleanPointClientColumn.tag_iad.name, tag)

        // A non-null `clientId` selects an update of that id only; this path never inserts, even
        // if no row has the id.
        if(clientId != null)
            // Single quotes are doubled so the id stays inside the SQL literal
            return actualiza(cv, "${CleanPointClientColumn.iad_iad.name} = '${clientId.replace("'", "''")}'")
        // Without a `clientId`, a new row is inserted and its id comes from the autoincrement
        // column.
        return inserta(cv, true)
    }

    companion object: AlmacenInstancias<PliiadT>({PliiadT()})
}
