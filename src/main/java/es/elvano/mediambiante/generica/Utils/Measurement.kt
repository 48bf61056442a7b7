/*
 * Runs a block, logging its name before and the elapsed wall-clock milliseconds after, in one form
 * that discards the block's value and one that returns it.
 */
package es.elvano.mediambiante.generica.Utils

import es.elvano.mediambiante.generica.Utils.logging.logInfo

/**
 * Because the block is inlined, a non-local return or an exception inside it skips the timing log.
 */
inline fun measureExecution(blockName: String, func: () -> Unit) {
    logInfo("Measurement", "Calculating execution time of $blockName")
    val startTime = System.currentTimeMillis()
    func()
    // currentTimeMillis follows the system clock, so a clock change during func can skew the
    // figure.
    val estimatedTime = System.currentTimeMillis() - startTime
    logInfo("Measurement", "Execution time: $estimatedTime milliseconds")
}

/**
 * Works like measureExecution but hands back func's value unchanged.
 */
inline fun <reified T> measureReturnExecution(blockName: String, func: () -> T): T {
    logInfo("Measurement", "Calculating execution time of $blockName")
    val startTime = System.currentTimeMillis()
    val result = func()
    val estimatedTime = System.currentTimeMillis() - startTime
    logInfo("Measurement", "Execution time: $estimatedTime milliseconds")
    return result
}
