package es.elvano.bibl.bd

import android.database.sqlite.SQLiteException
import java.util.Locale

abstract class TablaBaseImpl : TablaBase {
    constructor(descripcionTabla: String, nombreTabla: String = "") {
        this.descripcionTabla = descripcionTabla
        // Without an explicit name, the lowercased class name is used, so class Socios gives table
        // "socios".
        nombre = if (nombreTabla.isEmpty()) this::class.simpleName!!.lowercase(Locale.getDefault()) else nombreTabla
        reg = RegistradorColImpl(nombre)
    }

    private var bdInt: BaseDatos? = null
    final override val descripcionTabla: String

    /**
     * Throws if read before ini; being lazy, it keeps the first database it sees.
     */
    final override val bDatos by lazy { bdInt!! }

    override val bd by lazy{bDatos.bd}

    final override val nombre: String
    @Suppress("UNCHECKED_CAST")
    override val columnas by lazy{ reg.columnas as List<Columna> }
    val reg: RegistradorCol
    override val columnasBlob by lazy {
        columnas.filterIsInstance<ColumnaBlob>()
    }
    final override fun ini(baseDatos: BaseDatos) {
        bdInt = baseDatos
        // Any SQLiteException from the count query is taken to mean the table does not exist yet.
        try {
            cuantos()
        } catch (e: SQLiteException) {
            // la tabla aún no existe en la base de datos
            crea(bd)
        }
        // Column indices follow registration order.
        columnas.forEachIndexed { index, columna -> columna.indice = index }
    }

    override var numCol: Int = 0

    override var linea: Int = 0

    override fun toString() = nombre
    /** Etiqueta de BBDD con la que se creó la tabla, para pedir con ella las tablas hijas en el init. */
    var etiquetaBBDD: String = etiquetaEnCreacion.get()
        private set

    /** Forma de acceso usada por las tablas. */
    @JvmName("reg") fun getReg() = reg
    @JvmName("etiquetaBBDD") fun getEtiquetaBBDD() = etiquetaBBDD

    /** Relaciones con los padres, para las tablas que son [TablaHija]; las pone [TablaBasePadre.ponDependencia]. */
    private var padresTabla: List<*> = emptyList<Any>()
    fun getPadres(): List<*> = padresTabla
    fun setPadres(padres: List<*>?) { padresTabla = padres ?: emptyList<Any>() }

    companion object {
        /** Etiqueta de la tabla que se está creando en este hilo; la pone AlmacenInstancias.getInstance. */
        val etiquetaEnCreacion: ThreadLocal<String> = ThreadLocal.withInitial { "" }
    }
}
