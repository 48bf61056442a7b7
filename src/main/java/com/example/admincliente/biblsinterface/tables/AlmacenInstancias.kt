package com.example.admincliente.biblsinterface.tables

import es.elvano.bibl.bd.TablaBaseImpl

/** Guarda una instancia por etiqueta de BBDD, creada con [constructor] la primera vez que se pide. */
abstract class AlmacenInstancias<T>(private val constructor: () -> T) {
    private val mapI = mutableMapOf<String, T>()

    fun getInstance(etiquetaBBDD: String): T {
        // The first call for a label runs constructor, with the label at hand for the table's
        // etiquetaBBDD. Later calls for the same label return that same object.
        return mapI.getOrPut(etiquetaBBDD) {
            TablaBaseImpl.etiquetaEnCreacion.set(etiquetaBBDD)
            try { constructor() } finally { TablaBaseImpl.etiquetaEnCreacion.remove() }
        }
    }
}
