// Stand-in for Fresco's Supplier (com.facebook.fresco:fbcore), not the real library.
package com.facebook.common.internal

fun interface Supplier<T> {
    fun get(): T
}
