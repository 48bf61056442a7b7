package es.elvano.mediambiante.generica.plugins

/**
 * Contiene los metodos para escribir en nfc
 */
interface NfcWriter : NfcCommunicator  {


    /**
     * Escribe el valor en el nfc, por defecto no hace nada
     *
     * @param value
     */
    fun write(value : String){

    }


}
