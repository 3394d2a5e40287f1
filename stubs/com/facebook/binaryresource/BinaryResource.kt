// Stand-in for Fresco's binary resources (com.facebook.fresco), not the real library: the bytes of
// a disk cache entry, kept in a file.
package com.facebook.binaryresource

import java.io.File
import java.io.InputStream

interface BinaryResource {
    fun openStream(): InputStream

    fun size(): Long
}

class FileBinaryResource(val file: File) : BinaryResource {
    override fun openStream(): InputStream = file.inputStream()

    override fun size(): Long = file.length()
}
