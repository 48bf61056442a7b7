/*
 * Holds process-wide logger hooks, which default to a Logger whose methods do nothing. logTable
 * writes through tableLogger, and tables is a list of names that this object only stores and
 * returns.
 */
package es.elvano.bibl.logger

object BiblLoggers {
    private val emptyLogger = object : Logger {}

    var logger: Logger = emptyLogger
        private set

    private var tableLogger: Logger = emptyLogger
    private var tables = listOf<String>()

    fun tableLoggers() = tables

    @JvmStatic
    fun setupTableLogger(logger: Logger) {tableLogger = logger}

    @JvmStatic
    fun setupLogger(logger: Logger) {this.logger = logger}
    fun logTable(content: String) {
        tableLogger.logInfo("Sincronizador", content)
    }
    fun enableTableLog(tableName: String) {
        // Skips duplicates and replaces the list instead of mutating it.
        if (tableName !in tables) tables = tables + tableName
    }
    fun disableTableLog(tableName: String) {
        tables -= tableName
    }
}
