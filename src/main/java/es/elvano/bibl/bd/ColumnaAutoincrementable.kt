package es.elvano.bibl.bd

/** Clave primaria autoincrementable. Solo un campo puede tener esta propiedad en una tabla. */
class ColumnaAutoincrementable(nombre: String, reg: RegistradorCol)
    : ColumnaLong(nombre, reg) {
    /**
     * SQLite accepts autoincrement only on an integer primary key.
     */
    override val definicion = "integer primary key autoincrement"
}
