package es.elvano.mediambiante.generica.applications.an4.datavalidacionusuario

import com.google.gson.annotations.SerializedName

/*
   Recibiremos un objeto JSON con la matrícula, el usuario, la fecha y, para diferentes condiciones,
   su valor y su validación.
*/
class ComprobarValidacionUsuarioResponse(
        @SerializedName("matricula")
        var matricula : String,

        @SerializedName("usuario")
        var usuario : Int,

        @SerializedName("fecha")
        var fecha : Long,

        @SerializedName("condicion_neumatico")
        var condicion_neumatico : Int,

        @SerializedName("validacion_neumatico")
        var validacion_neumatico : Boolean,

        @SerializedName("condicion_aceites")
        var condicion_aceites : Int,

        @SerializedName("validacion_aceites")
        var validacion_aceites : Boolean,

        @SerializedName("condicion_escombros")
        var condicion_escombros : Int,

        @SerializedName("validacion_escombros")
        var validacion_escombros : Boolean,

        @SerializedName("condicion_no_escombros")
        var condicion_no_escombros : Int,

        @SerializedName("validacion_no_escombros")
        var validacion_no_escombros : Boolean,

        @SerializedName("condicion_no_aceites")
        var condicion_no_aceites : Int,

        @SerializedName("validacion_no_aceites")
        var validacion_no_aceites : Boolean
)
