package com.example.admincliente.biblsinterface;

import android.database.sqlite.SQLiteDatabase;

/**
 * Para ser usado desde una clase llamadora que quiera estar al tanto de la actualización de la base de datos.
 */

public interface UpgradeListener {
    /**
     * Single abstract method, so a lambda can implement this listener.
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
