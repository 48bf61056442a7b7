package es.elvano.mediambiante.generica.Db.SentenciasOnUpgrade

import android.annotation.SuppressLint
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import es.elvano.mediambiante.generica.Utils.extensions.executeWithinTransaction
import es.elvano.mediambiante.generica.Utils.extensions.toList

class SentenciaOnUpgrade38: SentenciaOnUpgrade
{
    constructor(db: SQLiteDatabase, version: Int) : super(db, version)
    // The one-argument form passes version 79.
    constructor(db: SQLiteDatabase) : this(db, 79)

    @SuppressLint("Recycle")
    override fun isCambioRealizado(): Boolean
    {
        val cursor = db.rawQuery("PRAGMA table_info(prdres)", null, null)
        val columns = cursor.toList{
            // Nombre y tipo de cada columna, leidos segun el tipo del valor en el cursor
            val nameIndex = it.getColumnIndex("name")
            val name = when (it.getType(nameIndex))
            {
                Cursor.FIELD_TYPE_INTEGER -> it.getInt(nameIndex)
                Cursor.FIELD_TYPE_FLOAT -> it.getFloat(nameIndex)
                Cursor.FIELD_TYPE_STRING -> it.getString(nameIndex)
                Cursor.FIELD_TYPE_BLOB -> it.getBlob(nameIndex)
                else -> null
            } as String?
            val typeIndex = it.getColumnIndex("type")
            val type = when (it.getType(typeIndex))
            {
                Cursor.FIELD_TYPE_INTEGER -> it.getInt(typeIndex)
                Cursor.FIELD_TYPE_FLOAT -> it.getFloat(typeIndex)
                Cursor.FIELD_TYPE_STRING -> it.getString(typeIndex)
                Cursor.FIELD_TYPE_BLOB -> it.getBlob(typeIndex)
                else -> null
            } as String?
            Pair(name, type)
        }

        val columnIcoRes = columns.firstOrNull { it.first == "ico_res" }
        // This is a case-sensitive match, so integer as declared by ejecutaSentencia gives true,
        // while INTEGER, another type or a missing ico_res column gives false.
        return columnIcoRes?.second  == "integer"
    }

    override fun ejecutaSentencia(): Boolean
    {
        return db.executeWithinTransaction {
            // SQLite cannot retype a column in place, so the table is renamed, recreated, refilled
            // by column name and the old copy dropped; the copy needs all seven columns to exist
            // in temp_prdres.
            db.execSQL("ALTER TABLE prdres RENAME TO temp_prdres")
            db.execSQL("create table prdres (sincr_res integer,res_res text,den_res text,cer_res text,ico_res integer,obs_res text,act_res integer);")
            db.execSQL("insert into prdres (sincr_res, res_res, den_res, cer_res, ico_res, obs_res, act_res) select sincr_res, res_res, den_res, cer_res, ico_res, obs_res, act_res from temp_prdres;")
            db.execSQL("DROP TABLE temp_prdres")
        }
    }

    override fun getNombre(): String
    {
        return "Alter ico_res to integer"
    }

    override fun getSentenceId(): Int
    {
        return 38
    }
}
