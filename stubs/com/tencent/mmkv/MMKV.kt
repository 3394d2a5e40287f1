// Stand-in for MMKV (com.tencent:mmkv, native), not the real library: a small key-value store per
// id, also a SharedPreferences (and its own Editor), kept in a file under the app's files dir
// (files/mmkv/<id>) and written through on every change. The crypt key is accepted but the file
// is not encrypted.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Unlike the real MMKV, which maps its file into memory through native code, this one keeps a
 * HashMap and rewrites the whole map with Java serialization on each change, so a file in another
 * format fails to load and the store starts empty.
 */
class MMKV private constructor(private val file: File) : SharedPreferences, SharedPreferences.Editor {
    private val values: HashMap<String, Any?> = load()
    private val listeners = LinkedHashSet<SharedPreferences.OnSharedPreferenceChangeListener>()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any?> = try {
        if (file.exists()) ObjectInputStream(file.inputStream()).use { it.readObject() as HashMap<String, Any?> } else HashMap()
    } catch (e: Exception) {
        HashMap()
    }

    @Synchronized
    private fun put(key: String?, value: Any?): Boolean {
        if (key == null) return false
        if (value == null) values.remove(key) else values[key] = value
        save()
        listeners.toList().forEach { it.onSharedPreferenceChanged(this, key) }
        return true
    }

    private fun save() {
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        ObjectOutputStream(temp.outputStream()).use { it.writeObject(values) }
        temp.renameTo(file)
    }

    private inline fun <reified T> read(key: String?, default: T): T = synchronized(this) { key?.let { values[it] } as? T ?: default }

    private fun edited(key: String?, value: Any?): SharedPreferences.Editor {
        put(key, value)
        return this
    }

    fun encode(key: String, value: String?) = put(key, value)
    fun encode(key: String, value: Boolean) = put(key, value)
    fun encode(key: String, value: Int) = put(key, value)
    fun encode(key: String, value: Long) = put(key, value)
    fun encode(key: String, value: Float) = put(key, value)

    fun decodeBool(key: String, defaultValue: Boolean = false) = read(key, defaultValue)
    fun decodeString(key: String, defaultValue: String? = null): String? = read(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int = 0) = read(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L) = read(key, defaultValue)

    // SharedPreferences
    @Synchronized
    override fun getAll(): Map<String, *> = HashMap(values)
    override fun getString(key: String?, defValue: String?): String? = read(key, defValue)
    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? = read(key, defValues)
    override fun getInt(key: String?, defValue: Int) = read(key, defValue)
    override fun getLong(key: String?, defValue: Long) = read(key, defValue)
    override fun getFloat(key: String?, defValue: Float) = read(key, defValue)
    override fun getBoolean(key: String?, defValue: Boolean) = read(key, defValue)
    @Synchronized
    override fun contains(key: String?) = key != null && values.containsKey(key)
    override fun edit(): SharedPreferences.Editor = this
    @Synchronized
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.add(listener)
    }
    @Synchronized
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
    }

    // SharedPreferences.Editor: every change is written at once
    override fun putString(key: String?, value: String?) = edited(key, value)
    override fun putStringSet(key: String?, set: Set<String>?) = edited(key, set?.let { HashSet(it) })
    override fun putInt(key: String?, value: Int) = edited(key, value)
    override fun putLong(key: String?, value: Long) = edited(key, value)
    override fun putFloat(key: String?, value: Float) = edited(key, value)
    override fun putBoolean(key: String?, value: Boolean) = edited(key, value)
    override fun remove(key: String?) = edited(key, null)
    override fun clear(): SharedPreferences.Editor {
        synchronized(this) {
            values.clear()
            save()
        }
        return this
    }
    override fun commit() = true
    override fun apply() {}

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            synchronized(instances) {
                if (dir != rootDir) instances.clear()
                rootDir = dir
            }
            return dir.path
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE, cryptKey: String? = null): MMKV = synchronized(instances) {
            val dir = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            instances.getOrPut(mmapID) { MMKV(File(dir, mmapID)) }
        }
    }
}
