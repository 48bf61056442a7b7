/*
 * Models the outcome of a database write as created with an id, updated, or error, with a factory
 * for raw insert row ids.
 */
package es.elvano.mediambiante.generica.Utils.extensions

sealed class DatabaseOperationResult {
    class Created(val id: Long = -1) : DatabaseOperationResult()

    object Updated : DatabaseOperationResult()

    class Error(val error: String) : DatabaseOperationResult()

    companion object {
        /**
         * -1 becomes Error; any other value, including 0, becomes Created carrying that id.
         */
        fun createFromResult(it: Long): DatabaseOperationResult =
            if (it == -1L) Error("Error inserting: $it")
            else Created(it)
    }

}
