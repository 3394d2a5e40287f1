package com.jalvitra.shimi.comn.manager

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 缓存大小计算与清理：应用的内部缓存目录和外部缓存目录
 */
object DataCleanManager {

    /**
     * The size of everything in the cache folders as text: "0K" when there is nothing, else in KB,
     * MB, GB or TB with at most one decimal, such as "0.5KB" for 512 bytes, "12.5KB" or "3.2MB".
     */
    fun getTotalCacheSize(ctx: Context): String {
        return formatSize(cacheDirs(ctx).sumOf { folderSize(it) })
    }

    /**
     * Deletes the contents of the cache folders; the folders themselves stay.
     */
    fun clearAllCache(ctx: Context) {
        cacheDirs(ctx).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(ctx: Context): List<File> {
        val dirs = mutableListOf(ctx.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            ctx.externalCacheDir?.let { dirs.add(it) }
        }
        return dirs
    }

    private fun folderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun formatSize(bytes: Long): String {
        if (bytes <= 0) return "0K"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        val text = BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        return text + units[unit]
    }
}
