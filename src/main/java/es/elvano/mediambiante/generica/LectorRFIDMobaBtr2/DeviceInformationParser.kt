/*
 * Turns a transponder read into the text label shown to the user, using settings stored per read
 * type. getEtiquetaMostrar fetches six values from Database.getDFDVAR, each keyed by the read
 * type. It fills any unset value with a default that depends on that type. It then cuts a window
 * out of the identifier, optionally converts and rotates it through BluetoothService, and wraps
 * the result in a prefix and suffix.
 */
package es.elvano.mediambiante.generica.LectorRFIDMobaBtr2

import android.text.TextUtils

import app.akexorcist.bluetotohspp.library.BluetoothService

import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp

/**
 * Converts the information reported by the device into the label shown to the user.
 */
class DeviceInformationParser {

    /**
     * Builds the label of the read transponder from the per-type settings
     * (length, start position, prefix, suffix, MTU conversion and rotation).
     *
     * @return empty string when there is no transponder identifier, else the label
     */
    fun getEtiquetaMostrar(information: Btr2Demo.DeviceInformation?): String {
        // A null information object, a missing transponder or an empty identifier all skip the
        // block and yield an empty label.
        val transponder = information?.transponder
        var etiquetaMostrar = ""
        if (transponder != null && !TextUtils.isEmpty(transponder.identifier)) {
            val etiqueta = transponder.identifier
            val tipoLectura = transponder.type
            // Every key is built as the common prefix, then the transponder type, then a
            // setting-specific ending, so each read type has its own set of settings.
            val inicio = Database.getDFDVAR(
                ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoLectura + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_INI, MyApp.getContext()
            )
            val fin = Database.getDFDVAR(
                ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoLectura + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_FIN, MyApp.getContext()
            )
            val longitud = Database.getDFDVAR(
                ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoLectura + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_LON, MyApp.getContext()
            )
            val posicion = Database.getDFDVAR(
                ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoLectura + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_POS, MyApp.getContext()
            )
            val rotarEtiqueta = Database.getDFDVAR(
                ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoLectura + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_ROT, MyApp.getContext()
            )
            val parseMtu = Database.getDFDVAR(
                ConstantesDfdvar.APPV2_RFID_MOBA_COMIENZO + tipoLectura + ConstantesDfdvar.APPV2_RFID_MOBA_FINAL_MTU, MyApp.getContext()
            )

            // Empty or missing numeric settings become null so that the type defaults below apply.
            // A non-numeric value makes parseInt throw out of this method.
            val longitudInt = if (!TextUtils.isEmpty(longitud)) Integer.parseInt(longitud) else null
            val posicionInt = if (!TextUtils.isEmpty(posicion)) Integer.parseInt(posicion) else null
            val inicioString = if (!TextUtils.isEmpty(inicio)) inicio else null
            val finString = if (!TextUtils.isEmpty(fin)) fin else null
            // Unlike the other settings, an empty string here does not count as unset. Any
            // non-null value other than "1" gives false, so the type default applies only when the
            // lookup returns null.
            val parseMtuBoolean = if (parseMtu != null) parseMtu.equals("1", ignoreCase = true) else null
            val rotarEtiquetaBoolean = if (rotarEtiqueta != null) rotarEtiqueta.equals("1", ignoreCase = true) else null


            var auxLongitud: Int
            var auxPosicion: Int
            var auxInicio: String
            var auxFin: String = ""
            var auxParseMtu: Boolean
            var auxRotarEtiqueta: Boolean

            // Defaults per read type when the setting is not configured
            if (tipoLectura.equals("2", ignoreCase = true)) {
                // Type "2" defaults to MTU conversion on and rotation off. Every other type,
                // including "3" and "5", defaults to conversion off and rotation on. All types
                // share length 8, position 0 and an empty prefix and suffix.
                auxLongitud = longitudInt ?: 8
                auxPosicion = posicionInt ?: 0
                auxInicio = inicioString ?: ""
                auxFin = finString ?: ""
                auxParseMtu = parseMtuBoolean ?: true
                auxRotarEtiqueta = rotarEtiquetaBoolean ?: false
            } else if (tipoLectura.equals("3", ignoreCase = true)) {
                auxLongitud = longitudInt ?: 8
                auxPosicion = posicionInt ?: 0
                auxInicio = inicioString ?: ""
                auxFin = finString ?: ""
                auxParseMtu = parseMtuBoolean ?: false
                auxRotarEtiqueta = rotarEtiquetaBoolean ?: true

            } else if (tipoLectura.equals("5", ignoreCase = true)) {
                auxLongitud = longitudInt ?: 8
                auxPosicion = posicionInt ?: 0
                auxInicio = inicioString ?: ""
                auxFin = finString ?: ""
                auxParseMtu = parseMtuBoolean ?: false
                auxRotarEtiqueta = rotarEtiquetaBoolean ?: true
            } else {
                auxLongitud = longitudInt ?: 8
                auxPosicion = posicionInt ?: 0
                auxInicio = inicioString ?: ""
                auxFin = finString ?: ""
                auxParseMtu = parseMtuBoolean ?: false
                auxRotarEtiqueta = rotarEtiquetaBoolean ?: true
            }

            // The identifier must be at least posicion + longitud characters long, or substring
            // throws. For example, identifier "0123456789AB" with position 2 and length 8 gives
            // "23456789".
            var aux = etiqueta.substring(auxPosicion, auxPosicion + auxLongitud)
            // If the conversion throws, the stack trace is printed and aux keeps the unconverted
            // window.
            if (auxParseMtu) {
                try {
                    aux = BluetoothService.mobaToUnique011(aux)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Rotation runs after the MTU conversion, so it acts on the converted text whenever
            // both are enabled.
            if (auxRotarEtiqueta) {
                try {
                    aux = BluetoothService.rotateString(aux)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The configured prefix and suffix surround the processed value. With the defaults,
            // both add nothing.
            etiquetaMostrar = auxInicio + aux + auxFin

        }

        return etiquetaMostrar
    }
}
