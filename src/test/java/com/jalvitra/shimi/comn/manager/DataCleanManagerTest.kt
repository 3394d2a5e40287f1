/*
 * Checks that DataCleanManager's size text tracks files in the cache directory, nested ones
 * included, and that clearing empties the cache but keeps the folder.
 */
package com.jalvitra.shimi.comn.manager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataCleanManagerTest {

    @Test
    fun sizeTextFollowsTheCacheAndClearEmptiesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Starts from an empty cache so the first reading is exactly 0K.
        app.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        assertEquals("0K", DataCleanManager.getTotalCacheSize(app))

        File(app.cacheDir, "img").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(1536))
        assertEquals("1.5KB", DataCleanManager.getTotalCacheSize(app))
        File(app.cacheDir, "b.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        // The cache now holds 3 MB plus 1.5 KB, yet the text reads 3MB: the small part does not
        // show at this unit.
        assertEquals("3MB", DataCleanManager.getTotalCacheSize(app))

        DataCleanManager.clearAllCache(app)
        assertEquals("0K", DataCleanManager.getTotalCacheSize(app))
        assertTrue(app.cacheDir.isDirectory)
    }
}
