/*
 * Holds one record decoded from snake_case JSON by Gson, with each property bound to its key
 * through @SerializedName. The record carries codes and display names for the post, team, shift,
 * centre, sector, service and family, plus worker identity, a sheet number, a date, departure,
 * arrival and two break windows, and sheet observations. Gson fills the properties by reflection,
 * so no other code is needed to build it.
 */
package es.elvano.mediambiante.generica.applications.a29.data

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation, such as matricula and calca, use their own names as JSON keys.
 * Only the date, the time fields and observacionesHoja are declared nullable. Every property is a
 * var, and equality and copy cover all of them.
 */
data class SweepingSingleManualResponse (

    @SerializedName("nombre_puesto")
    var nombrePuesto : String,

    @SerializedName("codigo_equipo")
    var codigoEquipo : String,

    @SerializedName("trabajador_apellido2")
    var trabajadorApellido2 : String,

    @SerializedName("codigo_turno")
    var codigoTurno : String,

    @SerializedName("codigo_trabajador")
    var codigoTrabajador : Int,

    @SerializedName("nombre_equipo")
    var nombreEquipo : String,

    @SerializedName("numero_hoja")
    var numeroHoja : Int,

    @SerializedName("codigo_puesto")
    var codigoPuesto : String,

    @SerializedName("nombre_turno")
    var nombreTurno : String,

    @SerializedName("fecha")
    var fecha : Long?,

    @SerializedName("nombre_sector")
    var nombreSector : String,

    @SerializedName("nombre_trabajador")
    var nombreTrabajador : String,

    @SerializedName("nombre_centro")
    var nombreCentro : String,

    @SerializedName("codigo_servicio")
    var codigoServicio : String,

    @SerializedName("trabajador_nombre")
    var trabajadorNombre : String,

    @SerializedName("codigo_centro")
    var codigoCentro : Long,

    @SerializedName("nombre_servicio")
    var nombreServicio : String,

    @SerializedName("trabajador_apellido1")
    var trabajadorApellido1 : String,

    @SerializedName("codigo_sector")
    var codigoSector : String,

    var matricula: String,

    var calca: String,

    @SerializedName("nombre_familia")
    var nombreFamilia: String,

    @SerializedName("codigo_familia")
    var codigoFamilia: String,

    @SerializedName("hora_salida")
    var horaSalida: Long?,

    @SerializedName("hora_inicio_descanso")
    var horaInicioDescanso: Long?,

    @SerializedName("hora_fin_descanso")
    var horaFinDescanso: Long?,

    @SerializedName("hora_llegada")
    var horaLlegada: Long?,

    @SerializedName("hora_inicio_descanso2")
    var horaInicioDescanso2: Long?,

    @SerializedName("hora_fin_descanso2")
    var horaFinDescanso2: Long?,

    @SerializedName("observaciones_hoja")
    var observacionesHoja: String?,

    )
