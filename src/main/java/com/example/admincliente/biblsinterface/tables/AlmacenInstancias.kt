package com.example.admincliente.biblsinterface.tables

/** Guarda una instancia por etiqueta de BBDD, creada con [constructor] la primera vez que se pide. */
abstract class AlmacenInstancias<T>(private val constructor: () -> T) {
    private val mapI = mutableMapOf<String, T>()

    fun getInstance(etiquetaBBDD: String): T {
        // The first call for a label runs constructor. Later calls for the same label return that
        // same object.
        return mapI.getOrPut(etiquetaBBDD, constructor)
    }
}
