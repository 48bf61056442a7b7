package com.example.admincliente.biblsinterface.tables

/** Guarda una instancia por etiqueta de BBDD, creada con [constructor] la primera vez que se pide. */
abstract class AlmacenInstancias(private val constructor: () -> Any) {
    private val mapI = mutableMapOf<String, Any>()

    fun getInstance(etiquetaBBDD: String): Any {
        // The first call for a label runs constructor. Later calls for the same label return that
        // same object.
        return mapI.getOrPut(etiquetaBBDD, constructor)
    }
}
