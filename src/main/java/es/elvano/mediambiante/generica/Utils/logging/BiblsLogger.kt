/*
 * Adapts the BiblLoggers Logger interface to this app's remoteLog. Every level method drops
 * messages whose text is empty and otherwise forwards the text under its tag with no extra
 * elements, so levels are not distinguished downstream. The companion resets table logging from a
 * stored setting: setupTableLogs first disables every table logger BiblLoggers reports, then
 * enables one per comma-separated tag.
 */
package es.elvano.mediambiante.generica.Utils.logging

import es.elvano.bibl.logger.BiblLoggers
import es.elvano.bibl.logger.Logger
import es.elvano.mediambiante.generica.Constantes.ConstantesDfdvar
import es.elvano.mediambiante.generica.Db.Database
import es.elvano.mediambiante.generica.MyApp

class BiblsLogger : Logger {
    override fun logInfo(tag: String, any: Any) {
        if (!isEmptyLog(any)) {
            val msg = any.toString()
            remoteLog(tag, msg, emptyList())
        }
    }

    override fun logDebug(tag: String, any: Any) {
        if (!isEmptyLog(any)) {
            val msg = any.toString()
            remoteLog(tag, msg, emptyList())
        }
    }

    fun logError(tag: String, any: Any) {
        if (!isEmptyLog(any)) {
            val msg = any.toString()
            remoteLog(tag, msg, emptyList())
        }
    }

    fun logVerbose(tag: String, any: Any) {
        if (!isEmptyLog(any)) {
            val msg = any.toString()
            remoteLog(tag, msg, emptyList())
        }
    }

    override fun logWarning(tag: String, any: Any) {
        if (!isEmptyLog(any)) {
            val msg = any.toString()
            remoteLog(tag, msg, emptyList())
        }
    }

    /**
     * True only for a non-null value whose text is empty, such as an empty string; a null value
     * does not count as empty.
     */
    private fun isEmptyLog(any: Any?) = any != null && any.toString().isEmpty()

    companion object {
        fun setupTableLogs() {
            // Runs first so that tags no longer in the setting stop logging.
            cleanTableLogs()
            val tags = Database.getDFDVAR(ConstantesDfdvar.APPV2_REGISTRO_TABLAS, MyApp.getContext())
            if (tags != null) {
                // A value like "a,b" becomes [a, b], while a value without commas becomes a
                // one-item list.
                val tagList = if (tags!!.contains(",")) tags.split(",") else listOf(tags!!)
                if (tagList.isNotEmpty()) {
                    tagList.forEach { tag ->
                        BiblLoggers.enableTableLog(tag)
                    }
                }
            }
        }

        private fun cleanTableLogs() {
            val tables = BiblLoggers.tableLoggers()
            for (tableName in tables!!) {
                BiblLoggers.disableTableLog(tableName)
            }
        }
    }
}
