/*
 * Formats the first recognized phrase as a sentence that starts with a space.
 */
package es.elvano.mediambiante.generica.applications.voice

class VoiceRecognitionParser {
    fun parse(matches: List<String>): String {
        var aux = " "
        if (!matches.isNullOrEmpty()) {
            try {
                // An empty first match throws here and leaves just " " with no period; "hola"
                // gives " Hola.".
                aux += matches[0].substring(0, 1).uppercase() + matches[0].substring(
                    1
                )
                aux += "."
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return aux
    }

}
