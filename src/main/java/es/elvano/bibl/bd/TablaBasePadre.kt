package es.elvano.bibl.bd

/**Interfaz que representa una tabla con dependencias de otras tablas
 *
 */
interface  TablaBasePadre: TablaBase {
    /**Relaciones que cuelgan de esta tabla consideradas como padre, para borrado en cascada*/
    var dependencias: List<RelacionPadreHijo>

    /**función que asocia una dependencia al padre, añadiendo también la relación inversa al principio de los padres de la tabla hija*/
    infix fun ponDependencia(rel: RelacionPadreHijo) {
        dependencias = (dependencias ?: emptyList()) + rel
        // The inverse relation goes first, so the most recently attached parent leads the child's
        // list.
        rel.tblHija.padres = (listOf(RelacionHijoPadre(this, rel.claveForanea)) + rel.tblHija.padres)
    }

    /**Borra los registros de la tabla, y recursivamente, los de las tablas que dependen de ésta
     */
    override fun borraTodo(recursivo: Boolean): Int {
        var total = super.borraTodo(recursivo)
        // Children are emptied only when recursivo is set and rows were removed here; dependencias
        // must then be non-null.
        total += if (total>0 && recursivo) dependencias!!.map { it.tblHija.borraTodo(recursivo) }.sum() else 0
        return total
    }
}
