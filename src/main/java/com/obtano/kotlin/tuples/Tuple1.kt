package com.obtano.kotlin.tuples

data class Tuple1(
    private val _1: Any?
) : Tuple {

    private val size = 1

    /**
     * A null _1 makes this cast throw, so data() only succeeds when the wrapped value is non-null.
     */
    override fun data(): List<Any> = listOf(_1 as Any)
}
