package com.obtano.kotlin.tuples

/** Tupla de un elemento, para las claves simples (`TablaClaveSimple`). */
fun <T> tupleOf(v: T) = Tuple1(v)
