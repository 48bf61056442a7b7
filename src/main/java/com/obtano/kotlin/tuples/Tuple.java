/*
 * Interface for a value that exposes its elements as a raw List.
 */
package com.obtano.kotlin.tuples;

import java.util.List;

public interface Tuple {
    public List data();
}
