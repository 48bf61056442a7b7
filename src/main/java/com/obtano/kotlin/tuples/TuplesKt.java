/*
 * Static factory that wraps a single value in a new Tuple1.
 */
package com.obtano.kotlin.tuples;

public abstract class TuplesKt {
    public static final Tuple1 tupleOf(Object value1) {

        return new Tuple1(value1);
    }
}
