package cachekey

import h3.j_2

/** Generates a cache key. */
interface Keyer<T : Any> {
    /**
     * Return `data`'s cache key.
     */
    fun key(data: T, options: j_2): String
}
