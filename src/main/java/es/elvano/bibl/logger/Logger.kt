/*
 * Every level has an empty default body, so implementers override only what they need.
 */
package es.elvano.bibl.logger

interface Logger {
    fun logDebug(tag: String, any: Any){}
    fun logInfo(tag: String, any: Any){}
    fun logWarning(tag: String, any: Any){}
}
