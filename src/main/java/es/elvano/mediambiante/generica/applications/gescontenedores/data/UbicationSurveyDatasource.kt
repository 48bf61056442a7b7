/*
 * Reads and writes the survey data of one location in the gcoubi table, matched by ubi_ubi.
 * getSurvey maps the matching row to a UbicationSurvey and returns UbicationSurvey.EMPTY when
 * there is none. The cor_ubi column packs "<surveyType>;<date>", which is split when read.
 * updateSurvey rebuilds it with the same PATTERN and writes the fields through GcoubiT.actualiza.
 */
package es.elvano.mediambiante.generica.applications.gescontenedores.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.GcoubiT
import com.example.admincliente.biblsinterface.tables.GcoubiT.f
import com.example.admincliente.biblsinterface.tables.GcoubiT.f.v21_ubi
import com.example.admincliente.biblsinterface.tables.GcoubiT.f.v27_ubi
import com.example.admincliente.biblsinterface.tables.GcoubiT.f.v38_ubi
import com.example.admincliente.biblsinterface.tables.GcoubiT.f.v39_ubi
import com.example.admincliente.biblsinterface.tables.GcoubiT.f.v40_ubi

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.toList
import es.elvano.mediambiante.generica.applications.gescontenedores.model.UbicationSurvey

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class UbicationSurveyDatasource(
    val context: Context = MyApp.getInstance(),
    val etiquetaBBDD: String = MyApp.getAppContext().area()
) {

    /**
     * Opened on first use. Only getSurvey reads through it, while updateSurvey goes through
     * GcoubiT.
     */
    private val database: SQLiteDatabase by lazy {
        MyApp.getInstance().getSQLiteHelper(context).get()
    }

    fun getSurvey(ubicationId: String): UbicationSurvey {
        return database.query(
            "gcoubi",
            arrayOf(
                f.cor_ubi.name, v27_ubi.name, v21_ubi.name,
                v38_ubi.name, v39_ubi.name, v40_ubi.name
            ),
            f.ubi_ubi.name + " = ?",
            arrayOf(ubicationId),
            null, null, null
        ).toList {
            with(it) {
                // Reads the column according to the type stored in the current row
                fun value(field: f): Any? {
                    val index = getColumnIndex(field.name)
                    // A null column falls to the else branch and yields null, which the readers
                    // below turn into defaults.
                    return when (getType(index)) {
                        Cursor.FIELD_TYPE_INTEGER -> getInt(index)
                        Cursor.FIELD_TYPE_FLOAT -> getFloat(index)
                        Cursor.FIELD_TYPE_STRING -> getString(index)
                        Cursor.FIELD_TYPE_BLOB -> getBlob(index)
                        else -> null
                    }
                }
                // cor_ubi is read twice: the type comes from the text before the first ';' and the
                // date from the text after the last ';'.
                UbicationSurvey(
                    surveyType = parseSurveyType(value(f.cor_ubi) as String?),
                    date = parseSurveyDate(value(f.cor_ubi) as String?),
                    storeName = value(v27_ubi) as String? ?: "",
                    containerNumber = (value(v21_ubi) as String?)
                        ?.let { v21 -> if (v21.isEmpty()) 0 else v21.toInt() } ?: 0,
                    isSpaceSatisfied = value(v38_ubi) as String? == "1",
                    isLocalSatisfied = value(v39_ubi) as String? == "1",
                    isBuilding = value(v40_ubi) as String? == "1",
                )
            }
        }.firstOrNull() ?: UbicationSurvey.EMPTY
    }

    /**
     * Without a ';', this returns 0L. Otherwise the last part is parsed with PATTERN into epoch
     * milliseconds.
     */
    private fun parseSurveyDate(field: String?): Long = field
        ?.takeIf { it.isNotEmpty() && it.contains(";") }
        ?.split(";")
        ?.last()
        ?.let { date ->
            DateTimeFormat.forPattern(PATTERN).parseMillis(date)
        } ?: 0L

    /**
     * The type defaults to 1 when the text is null, empty or has no ';'. For example, "2;…" gives
     * 2.
     */
    private fun parseSurveyType(field: String?): Int = field
        ?.takeIf { it.isNotEmpty() && it.contains(";") }
        ?.split(";")
        ?.first()
        ?.toInt() ?: 1

    fun updateSurvey(ubicationId: String, survey: UbicationSurvey) {
        val values = ContentValues().apply {
            put(v27_ubi.name, survey.storeName)
            // Padded to two digits, so 7 is stored as "07" and read back as 7.
            put(v21_ubi.name, survey.containerNumber.toString().padStart(2, '0'))
            put(v38_ubi.name, survey.isSpaceSatisfied)
            // For any type other than 1, the local and building columns are left as they were.
            if (survey.surveyType == 1) {
                put(v39_ubi.name, survey.isLocalSatisfied)
                put(v40_ubi.name, survey.isBuilding)
            }
            // This is rebuilt in the "<type>;<date>" form that parseSurveyType and parseSurveyDate
            // expect.
            put(f.cor_ubi.name, buildAdditionalSurveyInfo(survey))
        }

        // The id is quoted and escaped before it is placed into the where clause.
        GcoubiT.getInstance(etiquetaBBDD)
            .actualiza(values, "${f.ubi_ubi.name} = ${DatabaseUtils.sqlEscapeString(ubicationId)}")
    }

    // Stored as "<surveyType>;<date>"
    private fun buildAdditionalSurveyInfo(survey: UbicationSurvey) =
        "${survey.surveyType};${DateTime(survey.date).toString(PATTERN)}"

    /**
     * PATTERN is shared by writing and parsing, so dates round-trip to the second and the
     * milliseconds are dropped.
     */
    companion object {
        private const val PATTERN = "yyyy-MM-dd HH:mm:ss"
    }
}
