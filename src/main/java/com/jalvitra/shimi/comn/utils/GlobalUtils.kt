package com.jalvitra.shimi.comn.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.jalvitra.shimi.comn.helper.StringHelper
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * 全局资源、颜色与剪切板工具，基于 CommonInit 的 context
 */
object GlobalUtils {
    private val context: Context
        get() = CommonInit.instance.context

    fun getString(@StringRes id: Int): String = context.getString(id)

    @ColorInt
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * Parses a server colour such as "#FF3366", "#80FF3366" or "FF3366"; an empty or malformed
     * value gives the colour resource def (white by default).
     */
    @ColorInt
    fun formatColor(color: String?, @ColorRes def: Int = android.R.color.white): Int {
        val value = color?.trim()
        if (value.isNullOrEmpty()) return getColor(def)
        return try {
            Color.parseColor(if (value.startsWith("#")) value else "#$value")
        } catch (e: IllegalArgumentException) {
            getColor(def)
        }
    }

    /**
     * Splits channel text of the form "a=1&b=2" (anything before a "?" is ignored) into its
     * pairs.
     */
    fun channel2Map(channel: String): Map<String, String> = StringHelper.parseUrlParams(channel)

    private val clipboard: ClipboardManager
        get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * The text of the first clip item, or "" when the clipboard holds none.
     */
    fun getClipboardContent(): String {
        val clip = clipboard.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
    }

    fun clearClipboard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }

    /**
     * Puts text on the clipboard and shows toast.
     */
    fun copyToSharePlate(ctx: Context, text: String, toast: String) {
        val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.show(toast)
    }
}
