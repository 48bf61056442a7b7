/*
 * Reads and writes the sgsnco records and the tables around them. The tables are the three
 * sgsnc1/sgsnc2/sgsnc3 levels, sgspno, the gpetra workers and the sgsncd documents, all in a
 * SQLite database. Each public getter runs a table query and passes every cursor row through a
 * private mapper via toList. The mapper turns the row into a VisionObject column map, or an
 * NcDataModel for get. Writes build ContentValues, insert or update the sgsnco row, and then
 * insert the attached documents under that row's id. Some queries use the injected database
 * directly, while others go through table instances obtained with databaseTag.
 */
package es.elvano.mediambiante.generica.applications.a24.data

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.example.admincliente.biblsinterface.tables.GpetraT
import com.example.admincliente.biblsinterface.tables.no_conformidades.DfdcdeT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsiauT
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc1T
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc2T
import com.example.admincliente.biblsinterface.tables.no_conformidades.Sgsnc3T
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncdT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncoT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgsncpT
import com.example.admincliente.biblsinterface.tables.no_conformidades.SgspnoT

import es.elvano.mediambiante.generica.MyApp
import es.elvano.mediambiante.generica.Utils.extensions.DatabaseOperationResult
import es.elvano.mediambiante.generica.Utils.extensions.QuerySelection
import es.elvano.mediambiante.generica.Utils.extensions.filterQuery
import es.elvano.mediambiante.generica.Utils.extensions.toList
import es.elvano.mediambiante.generica.applications.a22.data.VisionObject
import es.elvano.mediambiante.generica.applications.a22.data.WorkVisionObject
import es.elvano.mediambiante.generica.applications.a24.model.NcDataModel
import es.elvano.mediambiante.generica.infrastructure.media.MediaItem

import java.io.File
import java.io.FileOutputStream

// Reads the column's value according to its SQLite storage type; null for NULL columns.
private inline fun <reified T> Cursor.getValueFor(column: String): T? {
    // The column is located by name on every call, so the mappers can read columns in any order.
    val index = getColumnIndex(column)

    // The accessor follows the value's storage type, not T. Because T is reified, the final cast
    // is checked, so T must match what is stored. For example, asking for Float on a column
    // holding an INTEGER value throws ClassCastException.
    return when (getType(index)) {
        // getInt returns a 32-bit value, so larger stored integers do not keep their full value
        // here.
        Cursor.FIELD_TYPE_INTEGER -> getInt(index)
        // FLOAT values come back as single-precision Float, which callers such as mapItem then
        // truncate with toLong.
        Cursor.FIELD_TYPE_FLOAT -> getFloat(index)
        Cursor.FIELD_TYPE_STRING -> getString(index)
        Cursor.FIELD_TYPE_BLOB -> getBlob(index)
        else -> null
    } as T?
}

/**
 * By default the database comes from the application's SQLite helper; a different SQLiteDatabase
 * can be passed in instead.
 */
class A24Datasource(
    private val sqLiteDatabase: SQLiteDatabase = MyApp.getInstance().sqLiteHelper.get()
) {
    /**
     * This tag selects the table instances from SgsncoT.getInstance and SgsncdT.getInstance, which
     * are used instead of sqLiteDatabase by all, get, create, save and the document helpers.
     */
    private val databaseTag = MyApp.getAppContext().area()

    private fun level1Mapper(cursor: Cursor): VisionObject =
        VisionObject("sgsnc1")
            .put(Sgsnc1T.ColumnasNc1.nc1_nc1, cursor.getValueFor<Int>(Sgsnc1T.ColumnasNc1.nc1_nc1.name))
            .put(Sgsnc1T.ColumnasNc1.den_nc1, cursor.getValueFor<String>(Sgsnc1T.ColumnasNc1.den_nc1.name))

    private fun level2Mapper(cursor: Cursor): VisionObject =
        VisionObject("sgsnc2")
            .put(Sgsnc2T.ColumnasNc2.nc2_nc2.name, cursor.getValueFor<Int>(Sgsnc2T.ColumnasNc2.nc2_nc2.name))
            .put(Sgsnc2T.ColumnasNc2.den_nc2, cursor.getValueFor<String>(Sgsnc2T.ColumnasNc2.den_nc2.name))
            .put(Sgsnc2T.ColumnasNc2.obs_nc2, cursor.getValueFor<String>(Sgsnc2T.ColumnasNc2.obs_nc2.name))
            .put(Sgsnc2T.ColumnasNc2.nc1_nc2, cursor.getValueFor<Int>(Sgsnc2T.ColumnasNc2.nc1_nc2.name))

    private fun level3Mapper(cursor: Cursor): VisionObject =
        VisionObject("sgsnc3")
            .put(Sgsnc3T.ColumnasNc3.nc3_nc3, cursor.getValueFor<Int>(Sgsnc3T.ColumnasNc3.nc3_nc3.name))
            .put(Sgsnc3T.ColumnasNc3.den_nc3, cursor.getValueFor<String>(Sgsnc3T.ColumnasNc3.den_nc3.name))
            .put(Sgsnc3T.ColumnasNc3.obs_nc3, cursor.getValueFor<String>(Sgsnc3T.ColumnasNc3.obs_nc3.name))
            .put(Sgsnc3T.ColumnasNc3.nc2_nc3, cursor.getValueFor<Int>(Sgsnc3T.ColumnasNc3.nc2_nc3.name))

    /**
     * Builds the model with no nulls. A missing id becomes -1, and missing level, detectedBy and
     * text fields become "". Missing fap/fes dates become 0L, and a present date such as 1.5f
     * becomes 1 through toLong truncation. The documents list is always left empty here.
     */
    private fun mapItem(cursor: Cursor) =
        NcDataModel(
            cursor.getValueFor<Int>(SgsncoT.f.nco_nco.name) ?: -1,
            cursor.getValueFor<Int>(SgsncoT.f.nc1_nco.name)?.toString() ?: "",
            cursor.getValueFor<Int>(SgsncoT.f.nc2_nco.name)?.toString() ?: "",
            cursor.getValueFor<Int>(SgsncoT.f.nc3_nco.name)?.toString() ?: "",
            cursor.getValueFor<Float>(SgsncoT.f.fap_nco.name)?.toLong() ?: 0L,
            cursor.getValueFor<String>(SgsncoT.f.des_nco.name) ?: "",
            cursor.getValueFor<String>(SgsncoT.f.tra_nco.name) ?: "",
            cursor.getValueFor<String>(SgsncoT.f.obs_nco.name) ?: "",
            cursor.getValueFor<String>(SgsncoT.f.a05_nco.name) ?: "",
            cursor.getValueFor<Int>(SgsncoT.f.dpo_nco.name)?.toString() ?: "",
            cursor.getValueFor<String>(SgsncoT.f.tor_nco.name) ?: "",
            cursor.getValueFor<String>(SgsncoT.f.a06_nco.name) ?: "",
            cursor.getValueFor<String>(SgsncoT.f.a03_nco.name) ?: "",
            cursor.getValueFor<Float>(SgsncoT.f.fes_nco.name)?.toLong() ?: 0L,
            listOf()
        )

    /**
     * Unlike mapItem, this keeps nulls for every column except the id, which still defaults to -1.
     * The a03 and a05 columns are read as Any, so whatever storage type they hold passes through.
     */
    private fun mapNc(cursor: Cursor): VisionObject =
        VisionObject("sgsnco")
            .put(SgsncoT.f.nco_nco, cursor.getValueFor<Int>(SgsncoT.f.nco_nco.name) ?: -1)
            .put(SgsncoT.f.nc1_nco, cursor.getValueFor<Int>(SgsncoT.f.nc1_nco.name))
            .put(SgsncoT.f.nc2_nco, cursor.getValueFor<Int>(SgsncoT.f.nc2_nco.name))
            .put(SgsncoT.f.nc3_nco, cursor.getValueFor<Int>(SgsncoT.f.nc3_nco.name))
            .put(SgsncoT.f.fap_nco, cursor.getValueFor<Float>(SgsncoT.f.fap_nco.name)?.toLong())
            .put(SgsncoT.f.des_nco, cursor.getValueFor<String>(SgsncoT.f.des_nco.name))
            .put(SgsncoT.f.tra_nco, cursor.getValueFor<String>(SgsncoT.f.tra_nco.name))
            .put(SgsncoT.f.obs_nco, cursor.getValueFor<String>(SgsncoT.f.obs_nco.name))
            .put(SgsncoT.f.a03_nco, cursor.getValueFor<Any>(SgsncoT.f.a03_nco.name))
            .put(SgsncoT.f.a05_nco, cursor.getValueFor<Any>(SgsncoT.f.a05_nco.name))
            .put(SgsncoT.f.fes_nco, cursor.getValueFor<Float>(SgsncoT.f.fes_nco.name)?.toLong())

    /**
     * The cursors passed here must include an nc1_nco column next to the sgspno columns, since it
     * is copied into the result under that literal name.
     */
    private fun provenanceMapper(cursor: Cursor): VisionObject =
        VisionObject("sgspno")
            .put(SgspnoT.f.pno_pno, cursor.getValueFor<Int>(SgspnoT.f.pno_pno.name))
            .put(SgspnoT.f.des_pno, cursor.getValueFor<String>(SgspnoT.f.des_pno.name))
            .put("nc1_nco", cursor.getValueFor<Int>("nc1_nco"))

    /**
     * Reads columns by position, not by name. The cursor needs at least five columns, with an
     * integer first and four strings after it. getWorkersFiltered and getWorkersPaginated request
     * ide, nif, nom, ap1 and ap2 in exactly that order.
     */
    private fun workerMaper(cursor: Cursor): VisionObject {
        val columns = cursor.columnNames

        return WorkVisionObject()
            .put(columns[0], cursor.getValueFor<Int>(columns[0]))
            .put(columns[1], cursor.getValueFor<String>(columns[1]))
            .put(columns[2], cursor.getValueFor<String>(columns[2]))
            .put(columns[3], cursor.getValueFor<String>(columns[3]))
            .put(columns[4], cursor.getValueFor<String>(columns[4]))
    }

    /**
     * Maps each sgsncd row of the given id to a file in the cache's a24 folder, named by nfi_ncd.
     * The blob is written only when saveBin is true and the file is not already there, so an
     * existing file is never rewritten.
     */
    private fun ncDocuments(ncId: String, saveBin: Boolean = false): List<MediaItem> {
        val root = File(MyApp.getContext().cacheDir, "a24")

        // mkdir creates only the a24 folder itself, which is enough because cacheDir already
        // exists.
        if (!root.exists()) root.mkdir()

        return SgsncdT.getInstance(databaseTag).byNc(ncId)!!.toList {
            VisionObject("sgsncd")
                .put(SgsncdT.ColumnasNcd.ncd_ncd, it.getValueFor<Int>(SgsncdT.ColumnasNcd.ncd_ncd.name))
                .put(SgsncdT.ColumnasNcd.mim_ncd, it.getValueFor<String>(SgsncdT.ColumnasNcd.mim_ncd.name))
                .put(SgsncdT.ColumnasNcd.nfi_ncd, it.getValueFor<String>(SgsncdT.ColumnasNcd.nfi_ncd.name))
                .put(SgsncdT.ColumnasNcd.obs_ncd, it.getValueFor<String>(SgsncdT.ColumnasNcd.obs_ncd.name))
                .put(SgsncdT.ColumnasNcd.bin_ncd, it.getValueFor<ByteArray>(SgsncdT.ColumnasNcd.bin_ncd.name))
        }.map {
            // The cast fails on a row whose nfi_ncd is NULL, because the mapper then stores null.
            val media = File(root, it.columns["nfi_ncd"] as String)

            if (saveBin && !media.exists()) {
                FileOutputStream(media).use { buffer ->
                    buffer.write(it.columns["bin_ncd"] as ByteArray)
                }
            }

            // The item pairs the file's absolute path with the row's columnId.
            MediaItem(media.absolutePath, it.columnId)
        }
    }

    /**
     * The `!!` throws if the table helper returns no cursor; an empty table simply gives an empty
     * list.
     */
    fun getLevel1(): List<VisionObject> =
        Sgsnc1T.all(sqLiteDatabase)!!.toList(this::level1Mapper)

    fun getWorkersFiltered(filter: String = ""): List<VisionObject> {
        val selectedColumns = arrayOf(
            GpetraT.GpetraColumns.ide_tra.name,
            GpetraT.GpetraColumns.nif_tra.name,
            GpetraT.GpetraColumns.nom_tra.name,
            GpetraT.GpetraColumns.ap1_tra.name,
            GpetraT.GpetraColumns.ap2_tra.name
        )
        // A row matches when any one of the three name columns contains the filter.
        val whereClause =
            "${GpetraT.GpetraColumns.nom_tra.name} LIKE ? OR ${GpetraT.GpetraColumns.ap1_tra.name} LIKE ? OR ${GpetraT.GpetraColumns.ap2_tra.name} LIKE ?"
        // The same pattern is bound to all three placeholders. For filter "ana" each argument is
        // "%ana%". An empty filter gives "%%", which matches every non-null value. A % or _ typed
        // in the filter acts as a wildcard.
        val whereArgs = Array(3) { "%$filter%" }
        val selection = QuerySelection(whereClause, whereArgs)

        return sqLiteDatabase.filterQuery("gpetra", selectedColumns, selection).toList(this::workerMaper)
    }

    fun getWorkersPaginated(page: Int, limit: Int): List<VisionObject> {
        val query = arrayOf(
            GpetraT.GpetraColumns.ide_tra.name,
            GpetraT.GpetraColumns.nif_tra.name,
            GpetraT.GpetraColumns.nom_tra.name,
            GpetraT.GpetraColumns.ap1_tra.name,
            GpetraT.GpetraColumns.ap2_tra.name
        )

        // Selection and arguments are empty, so every worker is eligible and only page and limit
        // narrow the result.
        return sqLiteDatabase.filterQuery("gpetra", query, "", arrayOf<String>(), page, limit)
            .toList(this::workerMaper)
    }

    /**
     * firstOrNull returns null when no row has that id; extra rows beyond the first are ignored.
     */
    fun getLevel1Byid(id: String): VisionObject? =
        Sgsnc1T.byId(sqLiteDatabase, id)!!.toList(this::level1Mapper).firstOrNull()

    private fun communicationMethods(): List<VisionObject> {
        return listOf()
    }

    fun auditNumber(): List<VisionObject> {
        sqLiteDatabase.query(
            "sgsiau, dfdcde",
            arrayOf(
                SgsiauT.f.iau_iau.name,
                "cde_iau||' '||dde_cde||' '||fec_iau as descripc"
            ),
            "${SgsiauT.f.cde_iau.name} = ${DfdcdeT.f.cde_cde}",
            null,
            null,
            null,
            "descripc ASC"
        ).close()

        return listOf()
    }

    /**
     * Level 2 rows are fetched by their parent level 1 id, and getLevel3 below does the same with
     * a level 2 id. The UI can therefore walk down the three levels.
     */
    fun getLevel2ByLevel1(registryId: String): List<VisionObject> =
        Sgsnc2T.byNc1(sqLiteDatabase, registryId)!!.toList(this::level2Mapper)

    fun getLevel2ById(id: String): VisionObject? =
        Sgsnc2T.byId(sqLiteDatabase, id)!!.toList(this::level2Mapper).firstOrNull()

    fun getLevel3(levelId: String): List<VisionObject> =
        Sgsnc3T.byNc2(sqLiteDatabase, levelId)!!.toList(this::level3Mapper)

    fun getLevel3ById(id: String): VisionObject? =
        Sgsnc3T.byId(sqLiteDatabase, id)!!.toList(this::level3Mapper)
            .firstOrNull()

    fun provenanceByNc1(levelId: String, filter: String = ""): List<VisionObject> =
        SgspnoT.byNc1(sqLiteDatabase, levelId)!!.toList(this::provenanceMapper)

    fun provenanceById(id: String): VisionObject? =
        SgspnoT.byId(sqLiteDatabase, id)!!.toList(this::provenanceMapper).firstOrNull()

    /**
     * Counts sgsncp rows whose nc1_nco equals id and reports true for one or more. The id is bound
     * as an argument, not spliced into the SQL.
     */
    fun hasProvenance(id: String): Boolean {
        val selection = "${SgsncpT.f.nc1_nco.name} = ?"

        return DatabaseUtils.queryNumEntries(
            sqLiteDatabase,
            "sgsncp",
            selection,
            arrayOf(id)
        ) > 0
    }

    /**
     * Both the instance lookup and the cursor are force-unwrapped, so a null from either throws
     * NullPointerException.
     */
    fun all(): List<VisionObject> =
        SgsncoT.getInstance(databaseTag)!!.all()!!.toList { mapNc(it) }

    fun getWorkerById(workerId: String): VisionObject? =
        GpetraT.getById(sqLiteDatabase, workerId)!!.toList(this::workerMaper).firstOrNull()

    /**
     * The result comes from mapItem, so its documents list is empty even when sgsncd rows exist
     * for this id.
     */
    fun get(id: String): NcDataModel? =
        SgsncoT.getInstance(databaseTag).byId(id)!!.toList { mapItem(it) }.firstOrNull()

    /**
     * The nco id is left out so the insert assigns it. executionDate is not written at creation.
     */
    fun create(dataModel: NcDataModel): DatabaseOperationResult {
        val contentValues = ContentValues().apply {
            put(SgsncoT.f.nc1_nco.name, dataModel.nc1)
            put(SgsncoT.f.nc2_nco.name, dataModel.nc2)
            put(SgsncoT.f.nc3_nco.name, dataModel.nc3)
            put(SgsncoT.f.des_nco.name, dataModel.description)
            put(SgsncoT.f.tra_nco.name, dataModel.treatment)
            put(SgsncoT.f.fap_nco.name, dataModel.openDate)
            put(SgsncoT.f.obs_nco.name, dataModel.observations)
            put(SgsncoT.f.a05_nco.name, dataModel.worker)
            put(SgsncoT.f.a03_nco.name, dataModel.origin)
            put(SgsncoT.f.dpo_nco.name, dataModel.detectedBy)
            put(SgsncoT.f.tor_nco.name, dataModel.manage)
            put(SgsncoT.f.a06_nco.name, dataModel.analytics)
        }

        // The insert returns the new row id, and -1 is treated as failure by the check below.
        val id = SgsncoT.getInstance(databaseTag).insert(contentValues)

        // Documents are stored only after a successful insert, because they need the new id as
        // their parent key.
        if(id != -1L) {
            saveDocuments(dataModel, id)
        }

        // The result is derived from the inserted id, so -1 is passed through for a failed insert.
        return DatabaseOperationResult.createFromResult(id)
    }

    /**
     * Only treatment, execution date and observations change. All other columns, such as the
     * levels and description, keep their stored values.
     */
    fun save(updated: NcDataModel): DatabaseOperationResult {
        val contentValues = ContentValues().apply {
            put(SgsncoT.f.tra_nco.name, updated.treatment)
            put(SgsncoT.f.fes_nco.name, updated.executionDate)
            put(SgsncoT.f.obs_nco.name, updated.observations)
        }

        // The where clause embeds the integer nco directly and relies on updated.nco identifying
        // an existing row.
        val updatedRows =
            SgsncoT.getInstance(databaseTag)
                .actualiza(contentValues, "${SgsncoT.f.nco_nco.name} = ${updated.nco}")

        // Only documents with an empty id are inserted, so saving again does not duplicate
        // documents that already have a row. This loop runs whatever the update returned,
        // including zero updated rows.
        updated.documents.forEach {
            if (it.id.isEmpty()) {
                SgsncdT.getInstance(databaseTag).insert(updated.nco.toLong(), it.url)
            }
        }

        // The result is built from the count of updated rows.
        return DatabaseOperationResult.createFromResult(updatedRows)
    }

    /**
     * Unlike save, this inserts every document without checking its id. It is reached only from
     * create, where all documents are new.
     */
    private fun saveDocuments(model: NcDataModel, nco: Long) = model.documents.forEach {
        SgsncdT.getInstance(databaseTag).insert(nco, it.url)
    }

    companion object {
        val TAG: String = "A24Datasource"
    }
}
