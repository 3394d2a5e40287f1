/*
 * Renders a text template into a SpannableString: the processed bean gives the final text, each
 * parameter's value and the offsets where that value appears, and each occurrence gets spans from
 * the parameter's style.
 */
package com.jalvitra.shimi.comn.widgets.draweetext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalvitra.shimi.comn.bean.TplBean

/**
 * Shows a text template: render processes the bean (TplBean.preProcess) and shows its real text,
 * with each parameter's value styled by its StyleParam (colour, background, bold, underline) at
 * the places paramIndexInRealText gives. tplBean is the bean last rendered.
 */
class DraweeSpanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var tplBean: TplBean? = null
        private set

    fun render(tpl: TplBean) {
        tplBean = tpl
        val bean = tpl.preProcess()
        val realText = bean.realTxt.ifEmpty { bean.textTpl }
        val spannable = SpannableString(realText)
        for ((key, starts) in bean.paramIndexInRealText) {
            val value = bean.textParams[key] ?: continue
            val style = bean.styleParamMap[key] ?: continue
            for (start in starts) {
                // A span covers the value's length from each start, so value "12" at start 5 spans
                // 5 to 7; offsets outside the text are skipped, since setSpan would throw on them.
                val end = start + value.length
                if (start < 0 || end > realText.length) continue
                parseColor(style.color)?.let { spannable.setSpan(ForegroundColorSpan(it), start, end, FLAGS) }
                parseColor(style.bgColor)?.let { spannable.setSpan(BackgroundColorSpan(it), start, end, FLAGS) }
                // Bold is the word bold in any case or a numeric weight of 600 or more; "500" or
                // an unparsable weight stays normal.
                if (style.fontWeight.equals("bold", true) || (style.fontWeight.toIntOrNull() ?: 0) >= 600) {
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, FLAGS)
                }
                // Any non-empty underLineColor underlines, but in the text colour, because
                // UnderlineSpan takes no colour.
                if (!style.underLineColor.isNullOrEmpty()) {
                    spannable.setSpan(UnderlineSpan(), start, end, FLAGS)
                }
            }
        }
        text = spannable
    }

    private fun parseColor(color: String?): Int? {
        // Null, empty or malformed colour strings give null, so that span is left out instead of
        // failing the render.
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private companion object {
        const val FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    }
}
