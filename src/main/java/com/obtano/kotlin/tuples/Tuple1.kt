/*
 * A single-value tuple that exposes its element through data() as a one-item list.
 */
package com.obtano.kotlin.tuples

data class Tuple1<T>(
    private val _1: T
) : Tuple {

    private val size = 1

    override fun data(): List<Any> = listOf(_1 as Any)
}
