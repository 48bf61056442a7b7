/*
 * Gives each SQLite table a shared set of default operations: building and running its creation
 * DDL, queries, inserts, replaces, updates, deletes and counts on the table called nombre. Every
 * write goes straight to bd and, when it touches at least one row, calls
 * Contenido.tablaModificada. Reads go through consulta, and lee closes the cursor once the reader
 * lambda returns, so the lambda must not keep the Cursor.
 */
package es.elvano.bibl.bd

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import java.sql.SQLException

interface TablaBase : Soporte, TablaConSoporte {
    val bDatos: BaseDatos

    val columnasId: List<Columna>

    val bd: SQLiteDatabase
    val etiqueta: String get() = bDatos.etiqueta

    /** Sin columna de sincronización ninguna fila está sincronizada ni borrada. */
    val filtroNoSincr: String get() = "1=1"
    val filtroNoBorrado: String get() = "1=1"

    val columnasBlob: List<ColumnaBlob>
    val hayBlobs get() = columnasBlob.isNotEmpty()

    override val tabla: TablaBase get() = this

    fun ini(datos: BaseDatos)

    fun actualiza(valores: ContentValues, donde: String): Long = actualizaSinTocarEstado(valores, donde)

    /**
     * Returns the number of rows changed. Zero rows only logs a warning, and for tables with fewer
     * than 10 rows the warning also includes getSoporte(). On SQLiteException it prints the table,
     * the filter and every value, then rethrows.
     */
    fun actualizaSinTocarEstado(valores: ContentValues, donde: String): Long {
        val quedan = try {
            bd.update(nombre, valores, donde, null).also { quedan ->
                if (quedan > 0)
                    Contenido.tablaModificada(this)
                else w("No podido encontrar filas con filtro $donde en tabla $nombre, valores $valores\n" +
                        (if (cuantos() < 10) getSoporte() else ""))
            }
        } catch (e: SQLiteException) {
            println("Fallo al actualizar $nombre donde $donde")
            for (clave in valores.keySet())
                println("  $clave ⇒ ${valores.get(clave)}")
            throw e
        }
        return quedan.toLong()
    }

    fun borraDonde(donde: String): Long = bd.delete(nombre, donde, arrayOf())
        .also { quedan ->
            if (quedan > 0) {
                Contenido.tablaModificada(this)
            }
        }.toLong()

    /**
     * An empty where clause makes SQLite delete every row and return how many were removed.
     */
    fun borraTodo(todo: Boolean = true): Int = bd.delete(nombre, "", null)
        .also { quedan ->
            if (quedan > 0) Contenido.tablaModificada(this)
        }

    /**
     * Column objects are reduced to their names, and an empty filtro adds no WHERE clause.
     */
    fun consulta(columnas: Iterable<Columna>, filtro: String = "", grupo: String? = null, tieneGrupo: String? = null, orden: String? = null, limite: String? = null, distinto: Boolean = false): Cursor =
        bd.query(distinto, nombre, columnas.map { c -> c.nombre }.toTypedArray(), filtro, null, grupo, tieneGrupo, orden, limite)

    fun consulta(sql: String): Cursor = bd.rawQuery(sql, arrayOf())

    /**
     * Uses the bd parameter, not the property. Any failure, including an empty column list, is
     * rethrown as SQLException with the creation DDL attached.
     */
    fun crea(bd: SQLiteDatabase) {
        try {
            if (columnas.isEmpty())
                throw SQLException("Falta definir las columnas para la tabla $nombre")
            bd.execSQL(ddlCreacion())
            for (ddl in ddlIndices())
                bd.execSQL(ddl)
        } catch (e: Throwable) {
            throw SQLException("Error al crear la tabla $nombre.\nSQL usado: ${ddlCreacion()}", e)
        }
    }

    /**
     * The filter is appended only when non-empty; cuantos("x=1") runs "select count(*) from t
     * where x=1".
     */
    fun cuantos(filtro: String = "") = lee("select count(*) from $nombre${if (filtro != "") " where $filtro" else ""}") { c ->
        c.toLong()
    }

    fun ddlCreacion(): String {
        val columnasTexto = columnas.joinToString(",") { col -> "${col.nombre} ${col.definicion}" }
        // Sólo se añade la clave primaria si ninguna columna la define ya
        val pkTxt = if ("primary key" in columnasTexto) "" else
            ",primary key(" + columnasId.joinToString(",") { col -> col.nombre } + ")"
        // Columns "id integer" and "nombre text" with columnasId [id] give "create table t(id
        // integer,nombre text,primary key(id))".
        return "create table $nombre(${columnasTexto}${pkTxt})"
    }

    fun ddlIndice(cols: Iterable<Columna>, nombreIndice: String = "", unico: Boolean = false, filtro: String = ""): String {
        val uniqueTxt = if (unico) " unique" else ""
        val filtroTxt = if (filtro == "") "" else " where $filtro"
        // Without a given name, a table libro indexed on autor and titulo gets the index name
        // libro_autor_titulo.
        val nImpl = nombreIndice.takeIf { it != "" } ?: "${nombre}_${cols.joinToString("_") { it.nombre }}"
        return "create$uniqueTxt index if not exists $nImpl on $nombre (${cols.joinToString(",") { col -> col.nombre }})$filtroTxt"
    }

    /**
     * By default there are no indices; crea runs each returned statement after creating the table.
     */
    fun ddlIndices() = listOf<String>()

    fun destruye() = ejec("drop table if exists $nombre")

    fun ejec(sql: String) {
        bd.execSQL(sql)
    }

    override fun inserta(valores: ContentValues, tocarEstado: Boolean): Long {
        // Throws on constraint failures instead of returning -1.
        val insertado = bd.insertOrThrow(nombre, null, valores)
        if (insertado > 0)
            Contenido.tablaModificada(this)
        return insertado
    }

    fun copia(origen: TablaBase) {
        // select * requires both tables to have the same column count and order.
        ejec("insert into $nombre select * from ${origen.nombre}")
    }

    fun reemplaza(valores: ContentValues): Long {
        // REPLACE deletes any row that conflicts on a unique key, then inserts the new one.
        return bd.replaceOrThrow(nombre, null, valores).also { idInsertado ->
            if (idInsertado > 0)
                Contenido.tablaModificada(this)
        }
    }

    /**
     * use closes the cursor even when lector throws.
     */
    fun <T> lee(sql: String, lector: (Cursor) -> T): T = consulta(sql).use { lector(it) }
    override fun <T> lee(columnas: Iterable<Columna>, filtro: String, grupo: String?, tieneGrupo: String?, orden: String?, limite: String?, distinto: Boolean, lector: (Cursor) -> T): T {
        return consulta(columnas, filtro, grupo, tieneGrupo, orden, limite, distinto).use { lector(it) }
    }

    /**
     * Returns an open cursor that the caller must close.
     */
    fun leeIdsConBlobs(): Cursor =
        consulta(columnasId + columnasBlob)

    fun lee1(col: Columna, filtro: String): Any? =
        lee(listOf(col), filtro) { c ->
            if (c.moveToFirst())
                // Only col is selected, so it is at index 0. Only the first row is read, and null
                // is returned when nothing matches.
                col.lee(c, 0)
            else null
        }
}
