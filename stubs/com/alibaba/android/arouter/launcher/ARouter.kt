// Stand-in for ARouter (com.alibaba:arouter-api), not the real library. Like ARouter's route table,
// it maps the @Route paths of the app's classes to their classes: @Route has CLASS retention, so
// init() reads it from the class files of the app's package (class folders and jars). An Activity
// path starts the activity, a Fragment path gives a new fragment, an IProvider path gives one
// initialised instance per path, and an unknown path is logged and gives null.
package com.alibaba.android.arouter.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IProvider
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.net.JarURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

class ARouter private constructor() {

    fun build(path: String): Postcard = Postcard(path)

    internal fun navigation(context: Context?, postcard: Postcard, requestCode: Int): Any? {
        val app = application
        val className = routes[postcard.path]
        val target = className?.let { runCatching { Class.forName(it, true, app?.classLoader ?: javaClass.classLoader) }.getOrNull() }
        if (app == null || target == null) {
            Log.w(TAG, "There is no route matched the path [${postcard.path}]" + if (app == null) " (init not called)" else "")
            return null
        }
        return when {
            Activity::class.java.isAssignableFrom(target) -> {
                val current = context ?: app
                val intent = Intent(current, target).putExtras(postcard.extras)
                if (current !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runOnMain {
                    if (requestCode >= 0 && current is Activity) current.startActivityForResult(intent, requestCode)
                    else current.startActivity(intent)
                }
                null
            }
            Fragment::class.java.isAssignableFrom(target) ->
                (target.getDeclaredConstructor().newInstance() as Fragment).apply { arguments = postcard.extras }
            IProvider::class.java.isAssignableFrom(target) -> providers.getOrPut(postcard.path) {
                (target.getDeclaredConstructor().newInstance() as IProvider).apply { init(app) }
            }
            else -> null
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private const val TAG = "ARouter"
        private const val ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;"
        private val instance = ARouter()
        @Volatile private var application: Application? = null
        @Volatile private var routes: Map<String, String> = emptyMap()
        private val providers = ConcurrentHashMap<String, IProvider>()

        /**
         * Never throws here, unlike ARouter, whose getInstance() throws an InitException until
         * init() has been called; a navigation before init only logs and gives null.
         */
        @JvmStatic
        fun getInstance(): ARouter = instance

        @JvmStatic
        fun init(application: Application) {
            val found = HashMap<String, String>()
            val pkg = application.packageName.replace('.', '/')
            for (url in (application.classLoader ?: ARouter::class.java.classLoader).getResources(pkg)) {
                try {
                    scan(url, found)
                } catch (e: Exception) {
                    Log.w(TAG, "cannot read routes from $url", e)
                }
            }
            providers.clear()
            routes = found
            this.application = application
            Log.i(TAG, "ARouter init over, ${found.size} routes")
        }

        private fun scan(url: URL, found: MutableMap<String, String>) {
            if (url.protocol == "file") {
                File(url.toURI()).walk().filter { it.name.endsWith(".class") }.forEach { add(it.readBytes(), found) }
            } else if (url.protocol == "jar") {
                val connection = url.openConnection() as JarURLConnection
                val jar = connection.jarFile
                val prefix = connection.entryName ?: ""
                for (entry in jar.entries()) {
                    if (entry.name.startsWith(prefix) && entry.name.endsWith(".class")) {
                        add(jar.getInputStream(entry).use { it.readBytes() }, found)
                    }
                }
            }
        }

        private fun add(bytes: ByteArray, found: MutableMap<String, String>) {
            if (!String(bytes, Charsets.ISO_8859_1).contains(ROUTE)) return
            val route = readRoute(bytes) ?: return
            found[route.first] = route.second
        }

        /** The @Route path of a class file and the class's name, read from its class-level annotations. */
        private fun readRoute(bytes: ByteArray): Pair<String, String>? {
            val input = DataInputStream(ByteArrayInputStream(bytes))
            input.skipBytes(8)
            val count = input.readUnsignedShort()
            val utf8 = arrayOfNulls<String>(count)
            val classIndex = IntArray(count)
            var i = 1
            while (i < count) {
                when (input.readUnsignedByte()) {
                    1 -> utf8[i] = input.readUTF()
                    7 -> classIndex[i] = input.readUnsignedShort()
                    8, 16, 19, 20 -> input.skipBytes(2)
                    15 -> input.skipBytes(3)
                    3, 4, 9, 10, 11, 12, 17, 18 -> input.skipBytes(4)
                    5, 6 -> { input.skipBytes(8); i++ }
                    else -> return null
                }
                i++
            }
            input.skipBytes(2)
            val className = utf8[classIndex[input.readUnsignedShort()]]?.replace('/', '.') ?: return null
            input.skipBytes(2)
            input.skipBytes(2 * input.readUnsignedShort())
            repeat(2) { // fields, then methods
                repeat(input.readUnsignedShort()) {
                    input.skipBytes(6)
                    repeat(input.readUnsignedShort()) { input.skipBytes(2); input.skipBytes(input.readInt()) }
                }
            }
            repeat(input.readUnsignedShort()) {
                val name = utf8[input.readUnsignedShort()]
                val length = input.readInt()
                if (name == "RuntimeInvisibleAnnotations" || name == "RuntimeVisibleAnnotations") {
                    repeat(input.readUnsignedShort()) {
                        val type = utf8[input.readUnsignedShort()]
                        repeat(input.readUnsignedShort()) {
                            val element = utf8[input.readUnsignedShort()]
                            val value = readElement(input, utf8)
                            if (type == ROUTE && element == "path" && value != null) return value to className
                        }
                    }
                } else {
                    input.skipBytes(length)
                }
            }
            return null
        }

        /** Reads one annotation element value; gives the text of a String constant, else null. */
        private fun readElement(input: DataInputStream, utf8: Array<String?>): String? {
            when (input.readUnsignedByte().toChar()) {
                's' -> return utf8[input.readUnsignedShort()]
                'e' -> input.skipBytes(4)
                '@' -> {
                    input.skipBytes(2)
                    repeat(input.readUnsignedShort()) { input.skipBytes(2); readElement(input, utf8) }
                }
                '[' -> repeat(input.readUnsignedShort()) { readElement(input, utf8) }
                else -> input.skipBytes(2)
            }
            return null
        }
    }
}
