/*
 * Reads lookup rows from local SQLite tables named cpv… and turns each row into a VisionObject
 * tagged with its table name. Each object carries a code and a description and, for teams,
 * technical locations and workplaces, a cpl_ column as well. Every method follows one path: it
 * lists all columns of the table's column enum and builds a WHERE clause with its arguments. It
 * then runs the query either directly on SQLiteDatabase or, for paged lookups, through the
 * filterQuery extension, and hands the cursor to toList with a row mapper. Most methods with an id
 * treat a non-empty id as an exact key match and otherwise fall back to a LIKE search on filter or
 * to every row, while getArticle and getPlanificationCenter always match the id and return the
 * first mapped row or null. The lazily opened database handle is the only state the methods share.
 */
package es.elvano.mediambiante.generica.applications.a22.data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.andcpv.CpvartT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvclaT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcloT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcpeT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcplT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcprT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvcpsT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvequT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvereT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvesoT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvpriT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvptrT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvsolT
import com.example.admincliente.biblsinterface.tables.andcpv.CpvuteT

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.QuerySelection
import es.elvano.mediambiante.generica.Utils.extensions.filterQuery
import es.elvano.mediambiante.generica.Utils.extensions.toList

/**
 * The context is handed to the app's SQLite helper when the database is first needed;
 * etiquetaBBDD, when not passed, takes the area reported by the application context, evaluated
 * once when the instance is built.
 */
class DatabaseCementos(val context: Context, val etiquetaBBDD: String = MyApp.getAppContext().area()) : DatabaseCPV {
    /**
     * Opened on first access and then reused by every query of this instance; Kotlin's lazy is
     * synchronized by default, so concurrent first calls still get a single handle.
     */
    private val database: SQLiteDatabase by lazy { MyApp.getInstance().getSQLiteHelper(context).get() }

    /**
     * Returns every row of cpvere with no filter or paging, sorted by ere_ere ascending so callers
     * see a stable order.
     */
    override fun getResolutionStatus(): List<VisionObject> {
        // All column names of the enum go into the SELECT list even though the mapper reads only
        // two, so adding a constant to the enum adds a column to the query.
        val fields = CpvereT.ColumnasEre.values().map { it.name }.toTypedArray()

        val cursor = database.query("cpvere", fields, null, null, null, null, CpvereT.ColumnasEre.ere_ere.name + " ASC")
        return cursor.toList {
            // The description is read from column des_ere but stored under the key den_ere, so
            // callers must fetch it by that key, like the den_ keys the other lookups produce.
            VisionObject("cpvere")
                    .put(CpvereT.ColumnasEre.ere_ere, it.getColumnIndex(CpvereT.ColumnasEre.ere_ere.name).run {
                        // getType picks the getter matching the cell's storage class: INTEGER
                        // gives Int, FLOAT gives Float, STRING gives String, BLOB gives ByteArray,
                        // and NULL falls to else as null; the result is then cast to String?, so
                        // these columns are expected to hold text or NULL.
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put("den_ere", it.getColumnIndex(CpvereT.ColumnasEre.des_ere.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Row mapper shared by getArticle and getArticles through a method reference, so both return
     * cpvart objects with the same two keys, art_art and den_art; it only reads the cursor's
     * current row and never moves it.
     */
    internal fun mapArticle(cursor: Cursor) =
            VisionObject("cpvart")
                    .put(CpvartT.ColumnasCpvart.art_art, cursor.getColumnIndex(CpvartT.ColumnasCpvart.art_art.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvartT.ColumnasCpvart.den_art, cursor.getColumnIndex(CpvartT.ColumnasCpvart.den_art.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)

    /**
     * Lists cpvcpe rows sorted by cpe_cpe ascending: an empty id returns the whole table, while
     * any other id returns only the rows whose cpe_cpe equals it.
     */
    override fun getExternalPersonalSgred(id: String): List<VisionObject> {
        val fields = CpvcpeT.f.values().map { it.name }.toTypedArray()

        // Emptiness is the only test, so a blank id such as " " is not empty and is compared
        // literally against cpe_cpe.
        val filterable = id.isNotEmpty()
        val selection = if (filterable) "${CpvcpeT.f.cpe_cpe.name} = ?" else null
        // The empty array keeps the number of bind arguments equal to the number of placeholders,
        // which is zero when there is no selection.
        val args = if (filterable) arrayOf(id) else emptyArray()

        val cursor = database.query("cpvcpe", fields, selection, args, null, null, CpvcpeT.f.cpe_cpe.name + " ASC")
        return cursor.toList {
            VisionObject("cpvcpe")
                    .put(CpvcpeT.f.cpe_cpe, it.getColumnIndex(CpvcpeT.f.cpe_cpe.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvcpeT.f.den_cpe, it.getColumnIndex(CpvcpeT.f.den_cpe.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Paged lookup on cpvcla. A non-empty id selects that code exactly and passes an empty order
     * string; otherwise filter is matched as a substring of either the code or the description,
     * sorted by cla_cla ascending.
     */
    override fun getActivationTypes(offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvclaT.ColumnasCpvcla.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        // Example: filter "ab" binds "%ab%" to both placeholders, matching codes or descriptions
        // that contain ab (SQLite's LIKE ignores ASCII case by default); an empty filter binds
        // "%%", which matches every non-null value, and any % or _ typed into filter acts as a
        // wildcard because it is not escaped.
        val selection = if (filterable) QuerySelection("${CpvclaT.ColumnasCpvcla.cla_cla.name} = ?", arrayOf(id), "")
        else QuerySelection("${CpvclaT.ColumnasCpvcla.cla_cla.name} LIKE ? OR ${CpvclaT.ColumnasCpvcla.den_cla.name} LIKE ?", arrayOf("%$filter%", "%$filter%"), CpvclaT.ColumnasCpvcla.cla_cla.name + " ASC")

        // offset and limit are applied by filterQuery on top of whichever branch was chosen,
        // together with the order carried inside the QuerySelection.
        val cursor = database.filterQuery("cpvcla", fields, selection, offset, limit)
        return cursor.toList {
            VisionObject("cpvcla")
                    .put(CpvclaT.ColumnasCpvcla.cla_cla, cursor.getColumnIndex(CpvclaT.ColumnasCpvcla.cla_cla.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvclaT.ColumnasCpvcla.den_cla, cursor.getColumnIndex(CpvclaT.ColumnasCpvcla.den_cla.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Same exact-or-substring scheme as getActivationTypes, applied to cpvsol with sol_sol as the
     * key and den_sol as the description; only the search branch is sorted.
     */
    override fun getApplicants(offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvsolT.f.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val selection = if (filterable) QuerySelection("${CpvsolT.f.sol_sol.name} = ?", arrayOf(id), "")
        else QuerySelection("${CpvsolT.f.sol_sol.name} LIKE ? OR ${CpvsolT.f.den_sol.name} LIKE ?", arrayOf("%$filter%", "%$filter%"), CpvsolT.f.sol_sol.name + " ASC")

        val cursor = database.filterQuery("cpvsol", fields, selection, offset, limit)
        return cursor.toList {
            VisionObject("cpvsol")
                    .put(CpvsolT.f.sol_sol, cursor.getColumnIndex(CpvsolT.f.sol_sol.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    }
                            as String?)
                    .put(CpvsolT.f.den_sol, cursor.getColumnIndex(CpvsolT.f.den_sol.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Looks up one article by exact art_art; the id is bound as an argument, so any characters in
     * it are compared literally rather than read as SQL.
     */
    override fun getArticle(id: String): VisionObject? {
        val fields = CpvartT.ColumnasCpvart.values().map { it.name }.toTypedArray()

        val cursor = database.query("cpvart", fields, "${CpvartT.ColumnasCpvart.art_art.name} = ?", arrayOf(id), null, null, null)
        // toList maps every matching row before firstOrNull picks one; the result is null when
        // nothing matches, and with no ORDER BY, duplicated keys return whichever row SQLite
        // yields first.
        return cursor.toList(this::mapArticle).firstOrNull()
    }

    /**
     * Paged substring search over cpvart with no id shortcut, sorted by description rather than by
     * code.
     */
    override fun getArticles(offset: Int, limit: Int, filter: String): List<VisionObject> {
        val fields = CpvartT.ColumnasCpvart.values().map { it.name }.toTypedArray()

        // Both columns are wrapped in upper(), while the bound pattern is passed as given, so
        // letter matching relies on LIKE ignoring ASCII case.
        val selection = "upper(${CpvartT.ColumnasCpvart.den_art.name}) LIKE ? OR upper(${CpvartT.ColumnasCpvart.art_art.name}) LIKE ?"
        // Example: filter "cem" becomes "%cem%" for both placeholders, and an empty filter becomes
        // "%%", listing every article with a non-null code or description.
        val args = arrayOf("%$filter%", "%$filter%")
        val order = CpvartT.ColumnasCpvart.den_art.name + " ASC"

        // This filterQuery overload takes the selection, arguments and order separately instead of
        // a QuerySelection, so the arguments must stay in the order of the placeholders.
        val cursor = database.filterQuery("cpvart", fields, selection, args, offset, limit, order)

        return cursor.toList(this::mapArticle)
    }

    /**
     * Paged lookup on cpvclo. Unlike its sibling lookups, the exact-id branch also carries the
     * clo_clo ascending order. The search branch tests den_clo before clo_clo, which leaves the
     * result unchanged because the two tests are joined by OR.
     */
    override fun getOrderTypes(offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvcloT.ColumnasCpvclo.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val order = CpvcloT.ColumnasCpvclo.clo_clo.name + " ASC"
        val selection = if (filterable) QuerySelection("${CpvcloT.ColumnasCpvclo.clo_clo.name} = ?", arrayOf(id), order)
        else QuerySelection("${CpvcloT.ColumnasCpvclo.den_clo.name} LIKE ? OR ${CpvcloT.ColumnasCpvclo.clo_clo.name} LIKE ?", arrayOf("%$filter%", "%$filter%"), order)

        val cursor = database.filterQuery("cpvclo", fields, selection, offset, limit)
        return cursor.toList {
            // Keys are the column name strings instead of the enum constants, using the String
            // overload of put.
            VisionObject("cpvclo")
                    .put(CpvcloT.ColumnasCpvclo.clo_clo.name, it.getColumnIndex(CpvcloT.ColumnasCpvclo.clo_clo.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvcloT.ColumnasCpvclo.den_clo.name, it.getColumnIndex(CpvcloT.ColumnasCpvclo.den_clo.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Fetches one cpvcpl row by exact cpl_cpl, or null when none matches. There is no empty-id
     * shortcut: an empty id is bound as '' and matches only a row whose key is the empty string.
     */
    override fun getPlanificationCenter(id: String): VisionObject? {
        val fields = CpvcplT.f.values().map { it.name }.toTypedArray()

        val selection = "${CpvcplT.f.cpl_cpl.name} = ?"
        val args = arrayOf(id)

        val cursor = database.query("cpvcpl", fields, selection, args, null, null, null)
        return cursor.toList {
            VisionObject("cpvcpl")
                    .put(CpvcplT.f.cpl_cpl, cursor.getColumnIndex(CpvcplT.f.cpl_cpl.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvcplT.f.den_cpl, cursor.getColumnIndex(CpvcplT.f.den_cpl.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
                .firstOrNull()
    }

    /**
     * Paged lookup on cpvpri with the same exact-or-substring rule as getActivationTypes.
     */
    override fun getPriorities(offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvpriT.ColumnasPri.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val selection = if (filterable) QuerySelection("${CpvpriT.ColumnasPri.pri_pri.name} = ?", arrayOf(id), "")
        else QuerySelection("${CpvpriT.ColumnasPri.pri_pri.name} LIKE ? OR ${CpvpriT.ColumnasPri.den_pri.name} LIKE ?", arrayOf("%$filter%", "%$filter%"), CpvpriT.ColumnasPri.pri_pri.name + " ASC")

        val cursor = database.filterQuery("cpvpri", fields, selection, offset, limit)
        return cursor.toList {
            // As in getOrderTypes, values are stored under the column name strings rather than the
            // enum constants.
            VisionObject("cpvpri")
                    .put(CpvpriT.ColumnasPri.pri_pri.name, cursor.getColumnIndex(CpvpriT.ColumnasPri.pri_pri.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvpriT.ColumnasPri.den_pri.name, cursor.getColumnIndex(CpvpriT.ColumnasPri.den_pri.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Same empty-id rule as getExternalPersonalSgred, applied to cpvcps, but with no ORDER BY, so
     * rows come back in whatever order SQLite returns them.
     */
    override fun getProductiveSGREDCenters(id: String): List<VisionObject> {
        val fields = CpvcpsT.f.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val selection = if (filterable) "${CpvcpsT.f.cps_cps.name} = ?" else null
        val args = if (filterable) arrayOf(id) else emptyArray()

        val cursor = database.query("cpvcps", fields, selection, args, null, null, null)
        return cursor.toList {
            VisionObject("cpvcps")
                    .put(CpvcpsT.f.cps_cps, cursor.getColumnIndex(CpvcpsT.f.cps_cps.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvcpsT.f.den_cps, cursor.getColumnIndex(CpvcpsT.f.den_cps.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Same empty-id rule applied to cpvcpr, but sorted by description instead of by code.
     */
    override fun getSAPCenters(id: String): List<VisionObject> {
        val fields = CpvcprT.f.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val selection = if (filterable) "${CpvcprT.f.cpr_cpr.name} = ?" else null
        val args = if (filterable) arrayOf(id) else emptyArray()

        // The ORDER BY interpolates the den_cpr constant itself instead of its .name; for an enum
        // that does not override toString, both give the column name.
        val cursor = database.query("cpvcpr", fields, selection, args, null, null, "${CpvcprT.f.den_cpr} ASC")
        return cursor.toList {
            VisionObject("cpvcpr")
                    .put(CpvcprT.f.cpr_cpr, it.getColumnIndex(CpvcprT.f.cpr_cpr.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvcprT.f.den_cpr, it.getColumnIndex(CpvcprT.f.den_cpr.name).run {
                        when (it.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> it.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> it.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> it.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> it.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Returns every cpveso row unfiltered, unpaged and unsorted, so callers that need a fixed
     * order must sort the list themselves.
     */
    override fun getStatuses(): List<VisionObject> {
        val fields = CpvesoT.ColumnasEso.values().map { it.name }.toTypedArray()

        val cursor = database.query("cpveso", fields, null, null, null, null, null)
        return cursor.toList {
            VisionObject("cpveso")
                    .put(CpvesoT.ColumnasEso.eso_eso, cursor.getColumnIndex(CpvesoT.ColumnasEso.eso_eso.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvesoT.ColumnasEso.den_eso, cursor.getColumnIndex(CpvesoT.ColumnasEso.den_eso.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Paged lookup on cpvequ, matching equ_equ exactly for a non-empty id and otherwise searching
     * equ_equ and den_equ as substrings; each result also carries cpl_equ.
     */
    override fun getTeams(offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvequT.ColumnasEqu.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val selection = if (filterable) QuerySelection("${CpvequT.ColumnasEqu.equ_equ.name} = ?", arrayOf(id), "")
        else QuerySelection("${CpvequT.ColumnasEqu.equ_equ.name} LIKE ? OR ${CpvequT.ColumnasEqu.den_equ.name} LIKE ?", arrayOf("%$filter%", "%$filter%"), CpvequT.ColumnasEqu.equ_equ.name + " ASC")

        val cursor = database.filterQuery("cpvequ", fields, selection, offset, limit)
        return cursor.toList {
            VisionObject("cpvequ")
                    .put(CpvequT.ColumnasEqu.equ_equ, cursor.getColumnIndex(CpvequT.ColumnasEqu.equ_equ.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvequT.ColumnasEqu.den_equ, cursor.getColumnIndex(CpvequT.ColumnasEqu.den_equ.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?).put(CpvequT.ColumnasEqu.cpl_equ, cursor.getColumnIndex(CpvequT.ColumnasEqu.cpl_equ.name).run {
                // cpl_equ is read with the same type switch but never appears in the WHERE clause,
                // so the search does not restrict teams by it.
                when (cursor.getType(this)) {
                    Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                    Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                    Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                    Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                    else -> null
                }
            } as String?)
        }
    }

    /**
     * Same paged scheme on cpvute, keyed by ute_ute and searched on ute_ute and den_ute; results
     * carry cpl_ute alongside them, and, as in getTeams, the search does not filter on that
     * column.
     */
    override fun getTechnicalLocations(offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvuteT.f.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        val selection = if (filterable) QuerySelection("${CpvuteT.f.ute_ute.name} = ?", arrayOf(id), "")
        else QuerySelection("${CpvuteT.f.ute_ute.name} LIKE ? OR ${CpvuteT.f.den_ute.name} LIKE ?", arrayOf("%$filter%", "%$filter%"), CpvuteT.f.ute_ute.name + " ASC")

        val cursor = database.filterQuery("cpvute", fields, selection, offset, limit)
        return cursor.toList {
            VisionObject("cpvute")
                    .put(CpvuteT.f.ute_ute, cursor.getColumnIndex(CpvuteT.f.ute_ute.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvuteT.f.den_ute, cursor.getColumnIndex(CpvuteT.f.den_ute.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvuteT.f.cpl_ute, cursor.getColumnIndex(CpvuteT.f.cpl_ute.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

    /**
     * Paged workplace lookup on cpvptr. A non-empty id matches ptr_ptr exactly and ignores
     * centerId. Otherwise the results are limited to rows whose cpl_ptr equals centerId and whose
     * code or description contains filter.
     */
    override fun getWorkplaces(centerId: String, offset: Int, limit: Int, filter: String, id: String): List<VisionObject> {
        val fields = CpvptrT.f.values().map { it.name }.toTypedArray()

        val filterable = id.isNotEmpty()
        // The parentheses around the OR are required: AND binds tighter than OR, so without them
        // any row whose den_ptr matched would be returned whatever its center. Example: centerId
        // "C1" and filter "x" bind ["C1", "%x%", "%x%"] in placeholder order, while an empty
        // centerId matches only rows whose cpl_ptr is ''.
        val selection = if (filterable) QuerySelection("${CpvptrT.f.ptr_ptr.name} = ?", arrayOf(id), "")
        else QuerySelection("${CpvptrT.f.cpl_ptr} = ? AND (${CpvptrT.f.ptr_ptr.name} LIKE ? OR ${CpvptrT.f.den_ptr.name} LIKE ?)", arrayOf(centerId, "%$filter%", "%$filter%"), CpvptrT.f.ptr_ptr.name + " ASC")

        // Paging by offset and limit applies to both branches, and only the search branch passes
        // an ORDER BY.
        val cursor = database.filterQuery("cpvptr", fields, selection, offset, limit)
        return cursor.toList {
            VisionObject("cpvptr")
                    .put(CpvptrT.f.ptr_ptr, cursor.getColumnIndex(CpvptrT.f.ptr_ptr.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvptrT.f.den_ptr, cursor.getColumnIndex(CpvptrT.f.den_ptr.name).run {
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
                    .put(CpvptrT.f.cpl_ptr, cursor.getColumnIndex(CpvptrT.f.cpl_ptr.name).run {
                        // cpl_ptr is returned with each workplace; in the id branch it is not
                        // checked against centerId, so it may differ from the centerId the caller
                        // passed.
                        when (cursor.getType(this)) {
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(this)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(this)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(this)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(this)
                            else -> null
                        }
                    } as String?)
        }
    }

}
