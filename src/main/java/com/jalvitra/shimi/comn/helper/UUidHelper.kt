/*
 * Maintains one device identifier in two places, a text file on external storage and a preferences
 * entry, and keeps them in step. getUUID reads the file only when storage exists and write
 * permission is granted, and drops a value that fails the character check. A non-blank file value
 * wins, and the result is copied into whichever store disagrees. createGlobalUUID builds a new
 * value and writes it to both stores. I/O errors are printed and swallowed, either in the helpers
 * or in their callers.
 */
package com.jalvitra.shimi.comn.helper

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.utils.FileUtils
import com.jalvitra.shimi.comn.utils.MD5Util
import com.jalvitra.shimi.comn.utils.SharedPreferencesUtils
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Random
import java.util.regex.Pattern

object UUidHelper {

    /**
     * The whole string must be letters, digits or hyphens; an empty string fails the pattern, so
     * the blank check is done first.
     */
    private val validForm = "^[A-Za-z0-9\\-]+$"

    //------- logic-------

    // Keeps the UUID in external storage and in preferences in sync, preferring the external copy
    fun getUUID(): String {
        // Always ends blank when there is no storage or permission, when any read step throws, or
        // when the content fails validForm.
        val uuidFromFile = let {
            var fromSdFile: String
            try {
                fromSdFile = if (!FileUtils.sdCardExists || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                        CommonInit.instance.app,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) ""
                else {
                    getUUIDFromFile(
                        File(
                            Environment.getExternalStorageDirectory().path + "/jiuliao/",
                            "source.txt"
                        )
                    )
                }
                if (fromSdFile.isNotEmpty() && !Pattern.matches(validForm, fromSdFile)) {
                    reportCrash("从外部读取的uuid非法了-  内部=${SharedPreferencesUtils.getString("UUID","")}")
                    fromSdFile = ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                fromSdFile = ""
            }

            fromSdFile
        }

        val uuidFromPrefs = SharedPreferencesUtils.getString("UUID","")
        // This also covers both stores being blank: blank is returned and nothing is written.
        if (uuidFromFile == uuidFromPrefs) {
            return uuidFromFile
        }

        // Example: file blank and prefs "abc" gives "abc", which is then written to the file; file
        // "x1" and prefs "abc" gives "x1", which overwrites prefs.
        val uuidRet = if (uuidFromFile.length > 0) uuidFromFile else uuidFromPrefs

        // Only true when the file value was blank and prefs held something.
        if (uuidRet != uuidFromFile) {
            try {
                if (FileUtils.sdCardExists && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                        CommonInit.instance.app,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    saveUUID(
                        uuidRet,
                        File(
                            Environment.getExternalStorageDirectory().path + "/jiuliao/",
                            "source.txt"
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (uuidRet != uuidFromPrefs) {
            SharedPreferencesUtils.commitString("UUID",uuidRet)
        }
        return uuidRet
    }

    /**
     * Overwrites both stores without checking what they held.
     */
    fun createGlobalUUID(): String {
        var uuid = ""
        if (CommonInit.instance.mDeviceId.length > 0) {
            uuid = MD5Util.encodePassword(CommonInit.instance.mDeviceId)
        } else {
            // nextInt(8999999) + 1000000 gives 1000000..9999998, so the suffix is one digit 0-9
            // followed by a seven-digit number.
            uuid = StringHelper.uuid() + "-"
            val random = Random()
            uuid += random.nextInt(10).toString() + (random.nextInt(8999999) + 1000000)
        }
        SharedPreferencesUtils.commitString("UUID",uuid)
        try {
            if (FileUtils.sdCardExists && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    CommonInit.instance.app,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                saveUUID(
                    uuid,
                    File(Environment.getExternalStorageDirectory().path + "/jiuliao/", "source.txt")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return uuid
    }

    //---------------- util-----------
    private fun getUUIDFromFile(file: File): String {
        // A missing file reads as blank, which getUUID treats as "no file value".
        if (!file.exists()) {
            return ""
        }
        val fr = FileReader(file)
        var result = ""
        try {
            // readText returns the entire content unchanged, so any trailing newline would make
            // getUUID reject it.
            result = fr.readText()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fr.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return result
    }

    private fun saveUUID(uuid: String, file: File) {
        // Creates missing parent directories before the file.
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.createNewFile()
        }
        // Bails out quietly if creation did not produce the file.
        if (!file.exists()) {
            return
        }
        // FileWriter without append truncates, so the file holds only the new value.
        val fw = FileWriter(file)
        try {
            fw.flush()
            fw.write(uuid)
            fw.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fw.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
