package com.jalvitra.shimi.comn.utils

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * 日志工具，所有输出都走 android.util.Log
 */
object ULog {
    private const val TAG = "ULog"

    /**
     * A java.util.logging.Logger named after tag whose records go to android.util.Log under that
     * tag; the same logger comes back for the same tag.
     */
    fun getLogger(tag: String): Logger {
        val logger = Logger.getLogger(tag)
        synchronized(logger) {
            if (logger.handlers.none { it is LogcatHandler }) {
                logger.useParentHandlers = false
                logger.addHandler(LogcatHandler)
            }
        }
        return logger
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * SEVERE maps to error, WARNING to warn, INFO to info and the finer levels to debug.
     */
    private object LogcatHandler : Handler() {
        override fun publish(record: LogRecord) {
            val level = record.level.intValue()
            val priority = when {
                level >= Level.SEVERE.intValue() -> Log.ERROR
                level >= Level.WARNING.intValue() -> Log.WARN
                level >= Level.INFO.intValue() -> Log.INFO
                else -> Log.DEBUG
            }
            val msg = record.message ?: ""
            Log.println(priority, record.loggerName ?: TAG, record.thrown?.let { msg + "\n" + Log.getStackTraceString(it) } ?: msg)
        }

        override fun flush() {}

        override fun close() {}
    }
}
