package com.jalvitra.shimi.comn.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

/**
 * 文件目录与对象缓存文件
 */
object FileUtils {

    /**
     * 外部存储是否可用
     */
    val sdCardExists: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * The app's own files folder: on external storage when mounted, else internal.
     */
    fun getFilePath(ctx: Context): String {
        val dir = (if (sdCardExists) ctx.getExternalFilesDir(null) else null) ?: ctx.filesDir
        return dir.path
    }

    /**
     * Creates the folder with its parents when missing; null when it cannot be made.
     */
    fun createFileDir(path: String): File? {
        val dir = File(path)
        if (!dir.exists() && !dir.mkdirs()) return null
        return if (dir.isDirectory) dir else null
    }

    /**
     * Reads one Java-serialized object from the file name in the app's files folder; null when
     * the file is missing or unreadable.
     */
    fun readObjectFromFile(ctx: Context, name: String): Any? {
        val file = File(ctx.filesDir, name)
        if (!file.exists()) return null
        return try {
            ObjectInputStream(FileInputStream(file)).use { it.readObject() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
