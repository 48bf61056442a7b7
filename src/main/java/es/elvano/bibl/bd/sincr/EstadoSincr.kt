package es.elvano.bibl.bd.sincr

import es.elvano.bibl.traza.Trazable

/**
 * Ordinals are stored in the database and used in offsets, so the order of constants must not
 * change.
 */
enum class EstadoSincr: Trazable {
    sincronizado, //Sin cambios tras la última sincronización.
    nuevo,        //Sin sincronizar y debe ser insertado remotamente en tbl.
    borrado,      //Sin sincronizar y debe ser borrado remotamente en tbl.
    modificado,   //Sin sincronizar y debe ser modificado remotamente en tbl.

    //Estados de error de los registros para los que no ha tenido éxito la sincronización anterior.
    nuevoError,
    borradoError,
    modificadoError,

    //Estados pendientes: su valor es el del estado base correspondiente más offsetPendiente.
    nuevoPendiente,borradoPendiente,modificadoPendiente;

    /**
     * Pending states map to their matching error state. All other states return themselves.
     */
    val error: EstadoSincr
        get() = when(this){
        nuevoPendiente->nuevoError
        borradoPendiente->borradoError
        modificadoPendiente->modificadoError
        else ->this
        }

    companion object{
        /**
         * 7 − 1 = 6, e.g. borrado (2) + 6 = borradoPendiente (8).
         */
        val offsetPendiente = nuevoPendiente.ordinal - nuevo.ordinal
        private val offsetError = nuevoError.ordinal - nuevo.ordinal

        /**
         * Builds SQL such as "sincr in (1,3)" or "sincr not in (0)". An empty list gives "in ()".
         */
        private fun baseEn(sincr:ColumnaSincr,isNot:Boolean,vararg se:EstadoSincr) = StringBuilder().run {
            append(sincr.nombre).append("${if (isNot)" not" else ""} in (")
            this
        }
            .append(se.map { it.ordinal }.joinToString(","))
            .append(")").toString()

        fun en(sincr:ColumnaSincr,vararg e:EstadoSincr) = baseEn(sincr,false,*e)

        fun noEn(sincr:ColumnaSincr,vararg e:EstadoSincr) = baseEn(sincr,true,*e)
    }
}
