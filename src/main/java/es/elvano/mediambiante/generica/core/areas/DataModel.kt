/*
 * Turns each data model into ContentValues keyed by its own table's column constants, ready for
 * SQLite insert. Parent links and nested lists are not included. AreasRepository adds the area and
 * application ids itself and walks the child lists separately.
 */
package es.elvano.mediambiante.generica.core.areas

import android.content.ContentValues

fun AreaDataModel.toContentValues(): ContentValues {
    val values = ContentValues()
    values.put(TableAreas.COLUMN_ID, id)
    values.put(TableAreas.COLUMN_NAME, name)
    values.put(TableAreas.COLUMN_DESCRIPTION, description)
    values.put(TableAreas.COLUMN_ICON, icon)
    values.put(TableAreas.COLUMN_SERVER, server)
    return values
}

/**
 * The nested subApplications list is not stored here; saveModules inserts it as separate rows.
 */
fun ApplicationDataModel.toContentValues(): ContentValues {
    val values = ContentValues()
    values.put(TableApplications.COLUMN_ID, id)
    values.put(TableApplications.COLUMN_NAME, name)
    values.put(TableApplications.COLUMN_DESCRIPTION, description)
    values.put(TableApplications.COLUMN_ICON, icon)
    values.put(TableApplications.COLUMN_HREF, href)
    return values
}

fun SubApplicationDataModel.toContentValues(): ContentValues {
    val values = ContentValues()
    values.put(TableSubApplications.COLUMN_ID, id)
    values.put(TableSubApplications.COLUMN_NAME, name)
    values.put(TableSubApplications.COLUMN_ICON, icon)
    return values
}
