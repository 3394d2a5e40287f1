/*
 * Turns DanmakuEntity data into styled scrolling-comment models and passes them to registered view
 * parents, which are held through weak references so views are not kept alive. Callers register
 * parents with add and then push entries with addDanMu. After release, the list and context are
 * dropped and both calls do nothing. toRoundBitmap is a separate oval-cropping utility.
 */
package com.jalvitra.shimi.comn.danmu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.anbetter.danmuku.model.DanMuModel
import com.anbetter.danmuku.model.utils.DimensionUtil
import com.anbetter.danmuku.view.IDanMuParent
import com.jalvitra.shimi.comn.R

import java.lang.ref.WeakReference
import java.util.ArrayList

class DanMuHelper(context: Context) {

    /**
     * The application context is stored rather than the given one so that no Activity is retained;
     * release sets it to null.
     */
    private var mContext: Context? = context.applicationContext
    private var mDanMuViewParents: ArrayList<WeakReference<IDanMuParent?>>? = ArrayList()


    /**
     * After this runs the list is null, so the null checks in add and addDanMu skip all later
     * calls.
     */
    fun release() {
        mDanMuViewParents?.let { items ->
            for (item in items) {
                if (null != item) {
                    item.get()?.release()
                }
            }
            mDanMuViewParents?.clear()
            mDanMuViewParents = null
        }

        mContext = null
    }

    fun add(danMuViewParent: IDanMuParent?) {

        danMuViewParent?.clear()

        if (null != mDanMuViewParents) {
            mDanMuViewParents?.let { items ->
                items.add(WeakReference(danMuViewParent))
            }
        }
    }

    fun addDanMu(danmakuEntity: DanmakuEntity, broadcast: Boolean) {
        // Only the first registered parent ever receives items, so add must have run at least
        // once. Items are dropped if that parent has been collected.
        mDanMuViewParents?.let { items ->
            val reference = items[0]

            val danMuModel = createDanMuView(danmakuEntity)
            if (null != danMuModel) {
                if (null != reference.get()) {
                    reference.get()?.add(danMuModel)
                }
            }
        }

    }

    private fun createDanMuView(entity: DanmakuEntity): DanMuModel {

        val danMuModel = DanMuModel().apply {
            displayType = 1
            priority = 50
            marginLeft = DimensionUtil.dpToPx(mContext, 30)
            avatarHeight = DimensionUtil.dpToPx(mContext, 40)
            avatarWidth = avatarHeight
        }

        // Newlines become spaces so the comment stays on one line, and a null text becomes the
        // word null.
        val text = "${entity.text}".replace("\n", " ")

        val spannableString = SpannableString(text)
        // Colors the amount that follows the first two characters. For amount "100" the span
        // covers indexes 2 to 5.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.color_yellow_three)), 2, 2 + (entity.amount?.length ?: 0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colors the last amount-length-plus-one characters. For a 20-character text this is 16 to
        // 20, so the text must be long enough for both spans.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext!!, R.color.color_yellow_three)), text.length - (entity.amount?.length ?: 0) - 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        danMuModel.textSize = DimensionUtil.spToPx(mContext, 16)
        danMuModel.textColor = ContextCompat.getColor(mContext!!, R.color.white)
        danMuModel.textMarginLeft = DimensionUtil.dpToPx(mContext, 8)
        danMuModel.text = spannableString
        danMuModel.textBackground = ContextCompat.getDrawable(mContext!!, R.drawable.bg_shape_black_p50)
        danMuModel.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 30)
        danMuModel.textBackgroundPaddingTop = DimensionUtil.dpToPx(mContext, 9)
        danMuModel.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 9)
        danMuModel.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15)

        return danMuModel
    }


    /**
     * The oval is drawn first as a mask. SRC_IN then keeps bitmap pixels only inside it, so the
     * output has the input's size with transparent corners.
     */
    fun toRoundBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val color = -0xbdbdbe.toInt()
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        paint.isAntiAlias = true// 设置画笔无锯齿
        canvas.drawARGB(0, 0, 0, 0) // 填充整个Canvas
        paint.color = color

        canvas.drawOval(rectF, paint)
        paint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.SRC_IN)// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

}
