/*
 * Stores a three-level hierarchy in SQLite and reads it back as data models: areas, their
 * applications, and each application's sub-applications. Saving replaces everything. save empties
 * all three tables and inserts each area, then its applications tagged with the area id, then
 * their sub-applications tagged with both area and application ids, all inside one
 * executeWithinTransaction block. Each read queries one table and maps rows through a mapper
 * passed to the cursor toList extension. Applications and sub-applications are filtered by the
 * parent ids written during save. Every method shares one lazily opened writable database.
 */
package es.elvano.mediambiante.generica.core.areas

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction
import es.elvano.mediambiante.generica.Utils.extensions.tag
import es.elvano.mediambiante.generica.Utils.extensions.toList
import es.elvano.mediambiante.generica.Utils.logging.logInfo

/**
 * Repository to data.
 */
class AreasRepository(
    val sqLiteOpenHelper: SQLiteOpenHelper = AreasDatabase.INSTANCE,
    val context: Context = MyApp.getInstance()
) {
    /**
     * The database opens on first use, not at construction, so creating the repository does no
     * disk work; all later calls share this same handle.
     */
    private val database: SQLiteDatabase by lazy {
        sqLiteOpenHelper.writableDatabase
    }

    /**
     * Get all areas in database.
     */
    @SuppressLint("Recycle")
    fun allAreas(): List<AreaDataModel> {
        // areaMapper reads by position, so this array's order must stay id, name, description,
        // icon, server to match indexes 0 to 4.
        val columns: Array<String> =
            arrayOf(
                TableAreas.COLUMN_ID,
                TableAreas.COLUMN_NAME,
                TableAreas.COLUMN_DESCRIPTION,
                TableAreas.COLUMN_ICON,
                TableAreas.COLUMN_SERVER
            )
        val cursor: Cursor =
            database.query(TableAreas.TABLE_NAME, columns, null, null, null, null, null)

        return cursor.toList(this::areaMapper)
    }

    /**
     * Reads the value of [column] according to its stored type, or null when the field is null.
     */
    private inline fun <reified T> fromColumn(cursor: Cursor, column: String): T? {
        val index = cursor.getColumnIndex(column)
        // The branch follows the stored type, not T. Because T is reified, the cast is checked, so
        // an INTEGER field read as String throws ClassCastException rather than converting. A NULL
        // field yields null, which the mappers turn into "".
        return when (cursor.getType(index)) {
            Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(index)
            Cursor.FIELD_TYPE_FLOAT -> cursor.getFloat(index)
            Cursor.FIELD_TYPE_STRING -> cursor.getString(index)
            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(index)
            else -> null
        } as T?
    }

    /**
     * Maps a row from applicationsOf. description is always "" because that query does not select
     * the description column.
     */
    private fun applicationMapper(cursor: Cursor): ApplicationDataModel {
        return ApplicationDataModel(
            id = fromColumn<String>(cursor, TableApplications.COLUMN_ID).orEmpty(),
            name = fromColumn<String>(cursor, TableApplications.COLUMN_NAME).orEmpty(),
            description = "",
            icon = fromColumn<String>(cursor, TableApplications.COLUMN_ICON).orEmpty(),
            href = fromColumn<String>(cursor, TableApplications.COLUMN_HREF).orEmpty()
        )
    }
    /**
     * Maps a row from subApplications, which selects every column, but only id, name and icon are
     * read; appScreenId is always 0.
     */
    private fun subApplicationMapper(cursor: Cursor): SubApplicationDataModel {
        return  SubApplicationDataModel(
            id = fromColumn<String>(cursor, TableSubApplications.COLUMN_ID).orEmpty(),
            name = fromColumn<String>(cursor, TableSubApplications.COLUMN_NAME).orEmpty(),
            appScreenId = 0,
            icon = fromColumn<String>(cursor, TableSubApplications.COLUMN_ICON).orEmpty(),
        )

    }

    /**
     * Reads columns 0 to 4 in the order allAreas requests; a NULL field becomes "", so ids are
     * never null.
     */
    private fun areaMapper(cursor: Cursor): AreaDataModel {
        return AreaDataModel(
            id = cursor.getString(0).orEmpty(),
            name = cursor.getString(1).orEmpty(),
            description = cursor.getString(2).orEmpty(),
            icon = cursor.getString(3).orEmpty(),
            server = cursor.getString(4).orEmpty()
        )
    }

    /**
     * Replaces all stored data with areas. Tables are emptied first, so an empty list leaves all
     * three tables empty. Each area is inserted before its children.
     */
    fun save(areas: List<AreaDataModel>) {
        database.executeWithinTransaction {
            cleanTables()
            areas.forEach { areaDataModel: AreaDataModel ->
                areaDataModel.toContentValues().let {
                    database.insert(TableAreas.TABLE_NAME, null, it)
                    this.saveApplications(areaDataModel)
                }
            }
        }
    }

    /**
     * Each application row gets the owning area's id, which is the column applicationsOf filters
     * on.
     */
    private fun saveApplications(area: AreaDataModel) {
        area.applications.forEach { applicationDataModel: ApplicationDataModel ->
            applicationDataModel.toContentValues().let {
                it.put(TableApplications.COLUMN_AREA, area.id)
                database.insert(TableApplications.TABLE_NAME, null, it)
                saveModules(area.id, applicationDataModel)
            }
        }
    }

    /**
     * Rows carry both area and application ids, matching the two-condition filter in
     * subApplications.
     */
    private fun saveModules(areaId: String, applicationDataModel: ApplicationDataModel) {
        applicationDataModel.subApplications.forEach { subApplicationDataModel ->
            subApplicationDataModel.toContentValues().let {
                it.put(TableSubApplications.COLUMN_AREA, areaId)
                it.put(TableSubApplications.COLUMN_APPLICATION, applicationDataModel.id)
                it.put(TableSubApplications.COLUMN_ICON, subApplicationDataModel.icon)
                database.insert(TableSubApplications.TABLE_NAME, null, it)
            }
        }
    }

    /**
     * Deletes children before parents: sub-applications, then applications, then areas. The names
     * come from constants, so they are interpolated directly into the SQL.
     */
    private fun cleanTables() {
        val tableNames =
            listOf(
                TableSubApplications.TABLE_NAME,
                TableApplications.TABLE_NAME,
                TableAreas.TABLE_NAME
            )
        tableNames.forEach { table ->
            database.execSQL("DELETE FROM $table") //TODO: Find some wait to delete with parameter arguments
        }
    }

    /**
     * Returns the applications whose area column equals area, passed as a bound argument; no match
     * gives an empty list.
     */
    @SuppressLint("Recycle")
    fun applicationsOf(area: String): List<ApplicationDataModel> {
        val columns =
            arrayOf(
                TableApplications.COLUMN_ID,
                TableApplications.COLUMN_NAME,
                TableApplications.COLUMN_ICON,
                TableApplications.COLUMN_HREF
            )
        val cursor =
            database.query(
                TableApplications.TABLE_NAME,
                columns,
                "${TableApplications.COLUMN_AREA} = ?",
                arrayOf(area),
                null,
                null,
                null
            )

        return cursor.toList(this::applicationMapper)
    }

    /**
     * Returns the sub-applications matching both area and application ids, as written by
     * saveModules; no match gives an empty list.
     */
    @SuppressLint("Recycle")
    fun subApplications(area: String, application: String): List<SubApplicationDataModel> {
        val cursor =
            database.query(
                TableSubApplications.TABLE_NAME,
                null,
                "${TableSubApplications.COLUMN_AREA} = ? AND ${TableSubApplications.COLUMN_APPLICATION} = ?",
                arrayOf(area, application),
                null,
                null,
                null
            )

        return cursor.toList(this::subApplicationMapper)
    }
    /**
     * Counts every row in the areas table, with no filter applied.
     */
    fun areasWithPermissions(): Long = DatabaseUtils.queryNumEntries(database, TableAreas.TABLE_NAME)
    /**
     * Calls allAreas up to twice, each reading the whole table, and matches by id equality. A null
     * areaId never matches because mapped ids are never null, so it returns null.
     */
    fun areaBy(areaId: String?): AreaDataModel? {
        logInfo(tag(), areaId)
        logInfo(tag(), allAreas().firstOrNull { area -> area.id == areaId })
        return allAreas().firstOrNull { area -> areaId == area.id }?.also { model -> logInfo(model.tag(), model) }
    }
}
