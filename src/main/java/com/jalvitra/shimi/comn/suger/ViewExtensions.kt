/*
 * Kotlin extension helpers for Android views: typefaces loaded lazily with a fallback to
 * Typeface.DEFAULT, TextView paint tweaks, GradientDrawable backgrounds built from a color string
 * and a dp radius, visibility toggles that return the view for chaining, click wrappers,
 * delegations to ImageUtils and DrawableHelper, and a reflection tweak to ViewPager2 drag
 * sensitivity. The typeface properties read CommonInit.instance.context on first access, so it
 * must be set up before any typeface getter or setter runs. The ViewGroup helpers (showOnly,
 * hideOnly) are built on showIf, which is built on show and hide.
 */
package com.jalvitra.shimi.comn.suger

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.constant.ViewOperators
import com.jalvitra.shimi.comn.helper.DensityHelper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.utils.DrawableHelper
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.ImageUtils

// 字体懒加载，加载失败时使用默认字体
val tfMiSansBold: Typeface by lazy {
    // Resolved once, on the first read, from R.font.mi_sans_medium; a null result and a thrown
    // exception both yield Typeface.DEFAULT, so readers never get null.
    try {
        ResourcesCompat.getFont(CommonInit.instance.context, R.font.mi_sans_medium) ?: Typeface.DEFAULT
    } catch (e: Exception) {
        Typeface.DEFAULT
    }
}

val tfMiSans: Typeface by lazy {
    try {
        ResourcesCompat.getFont(CommonInit.instance.context, R.font.mi_sans_regular) ?: Typeface.DEFAULT
    } catch (e: Exception) {
        Typeface.DEFAULT
    }
}

val fugazOneTypeFace: Typeface by lazy {
    try {
        ResourcesCompat.getFont(CommonInit.instance.context, R.font.italic_medium) ?: Typeface.DEFAULT
    } catch (e: Exception) {
        Typeface.DEFAULT
    }
}

val tfItalic: Typeface by lazy {
    try {
        ResourcesCompat.getFont(CommonInit.instance.context, R.font.italic) ?: Typeface.DEFAULT
    } catch (e: Exception) {
        Typeface.DEFAULT
    }
}

///TextViewExtensions


/**
 * 设置字体为加粗
 */
fun TextView.bold(): TextView {
    // Fake bold only flips a flag on this view's own paint; returning this lets calls be chained.
    this.paint.isFakeBoldText = true
    return this
}

/**
 * 计算字符串长度 v.calculateTextLength("aa")
 */
fun TextView.calculateTextLength(text: String): Float = this.paint.measureText(text)

/**
 * Only VISIBLE counts, so both INVISIBLE and GONE give false.
 */
fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

/**
 * 设置字体库 fugaz one
 */
fun TextView.setTFFugazOne() {
    this.typeface = fugazOneTypeFace
}

/**
 * 设置字体
 */
fun TextView.setTFMMSansBold() {
    this.typeface = tfMiSansBold
}

/**
 * 设置堆积字体
 */
fun TextView.setBoldPercent(p: Float = 0.02f) {
    this.paint.apply {
        // The stroke scales with the text size: a textSize of 40px with the default p of 0.02
        // gives a 0.8px stroke, and FILL_AND_STROKE draws it around each glyph to thicken it.
        strokeWidth = textSize * p
        style = Paint.Style.FILL_AND_STROKE
    }
}

fun ImageView.setImageViewToOval(color: String, size: Int) {
    GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        // The size is taken in dp and converted once for each side, so size 24 gives a circle
        // dp2px(24f) px wide and high; R.color.white is passed to formatColor as its second
        // argument.
        setSize(DensityHelper.dp2px(size.toFloat()), DensityHelper.dp2px(size.toFloat()))
        setColor(GlobalUtils.formatColor(color, R.color.white))
    }.also {
        setImageDrawable(it)
    }
}

/**
 * 设置view的背景色
 * @param operator 表示哪些区域是圆角，其他值时四角都是圆角
 * @param strokeWidth 单位dp
 */
fun View.setViewBgDrawable(
    color: String,
    radius: Int,
    operator: ViewOperators,
    isStroke: Boolean = false,
    strokeWidth: Int = 1
) {
    with(GradientDrawable()) {
        this@with.shape = GradientDrawable.RECTANGLE
        // The radius goes to getCornerRadii still in dp, while the else branch converts it with
        // dp2px here; any ViewOperators value other than these four rounds all four corners.
        when (operator) {
            ViewOperators.LEFT -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(radius, 0, radius, 0)

            ViewOperators.RIGHT -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(0, radius, 0, radius)

            ViewOperators.TOP -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(radius, radius, 0, 0)

            ViewOperators.BOTTOM -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(0, 0, radius, radius)

            else -> this@with.cornerRadius = DensityHelper.dp2px(radius).toFloat()
        }
        // Stroke mode sets only an outline in the given color and never calls setColor, so the
        // inside has no fill.
        if (!isStroke) {
            this@with.setColor(GlobalUtils.formatColor(color, R.color.white))
        } else {
            this@with.setStroke(
                DensityHelper.dp2px(strokeWidth),
                GlobalUtils.formatColor(color, R.color.white)
            )
        }
        // Each call builds and assigns a new drawable, replacing whatever background the view had.
        background = this
    }
}

/**
 * 设置view的背景色
 * @param operator 表示哪些区域是圆角，其他值时四角都是圆角
 * @param strokeWidth 单位dp
 */
fun View.setViewBgDrawableWithStroke(
    color: String,
    radius: Int,
    operator: ViewOperators,
    isStroke: Boolean = false,
    strokeWidth: Int = 1
) {
    with(GradientDrawable()) {
        this@with.shape = GradientDrawable.RECTANGLE
        when (operator) {
            ViewOperators.LEFT -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(radius, 0, radius, 0)

            ViewOperators.RIGHT -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(0, radius, 0, radius)

            ViewOperators.TOP -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(radius, radius, 0, 0)

            ViewOperators.BOTTOM -> this@with.cornerRadii =
                DensityHelper.getCornerRadii(0, 0, radius, radius)

            else -> this@with.cornerRadius = DensityHelper.dp2px(radius).toFloat()
        }
        if (!isStroke) {
            this@with.setColor(GlobalUtils.formatColor(color, R.color.white))
        } else {
            // Unlike setViewBgDrawable, stroke mode here fills with the given color and draws the
            // outline in R.color.white.
            this@with.setColor(GlobalUtils.formatColor(color, R.color.white))
            this@with.setStroke(
                DensityHelper.dp2px(strokeWidth),
                this@setViewBgDrawableWithStroke.resources.getColor(R.color.white)
            )
        }
        background = this
    }
}

/**
 * 设置快捷点击，防止重复点击
 */
inline fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.onAdapterClickNew(crossinline l: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    // The lambda is crossinline because it is called from inside an anonymous listener object;
    // only onNoDoubleAdapterChildClick forwards to it, so whatever NoDoubleAdapterClickListener
    // holds back never reaches l.
    this.setOnItemClickListener(object : NoDoubleAdapterClickListener() {
        override fun onNoDoubleAdapterChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            l(adapter, view, position)
        }
    })
}

/**
 * 设置adapter快捷点击事件
 */
inline fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.onAdapterChildClickNew(crossinline l: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    // Same wrapping as onAdapterClickNew, but for child-view clicks registered through
    // setOnItemChildClickListener.
    this.setOnItemChildClickListener(object : NoDoubleAdapterChildClickListener() {
        override fun onNoDoubleAdapterChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            l(adapter, view, position)
        }
    })
}

fun View.onClickNew(l: (View) -> Unit) {
    // Clicks reach l only through onNoDoubleClick, unlike onClick below, which forwards every
    // click.
    this.setOnClickListener(object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            l(v)
        }
    })
}

// 快捷显示
fun View.show() = this.apply { visibility = View.VISIBLE }
fun View.hide() = this.apply { visibility = View.GONE }
fun View.inVisible() = this.apply { visibility = View.INVISIBLE }

@Suppress("UNCHECKED_CAST")
fun <T : View> View.showAsRealType(): T {
    // The cast is unchecked because of erasure, so a wrong T fails with ClassCastException at the
    // caller's use of the result, not here.
    visibility = View.VISIBLE
    return this as T
}

@Suppress("UNCHECKED_CAST")
fun <T : View> View.hideAsRealType(): T {
    visibility = View.GONE
    return this as T
}

@Suppress("UNCHECKED_CAST")
fun <T : View> View.inVisiableAsRealType(): T {
    visibility = View.INVISIBLE
    return this as T
}

/**
 * False gives GONE, not INVISIBLE; the view itself is returned.
 */
fun View.showIf(condition: Boolean) =
    (if (condition) this.show() else this.hide())

@Suppress("UNCHECKED_CAST")
fun <T : View> View.showIfAsRealType(condition: Boolean): T =
    (if (condition) this.show() else this.hide()) as T

fun ViewGroup.showOnly(id: Int) {
    (0..childCount - 1).map { getChildAt(it) }.forEach {
        it.showIf(it.id == id)
    }
}

fun ViewGroup.showOnly(view: View) {
    (0..childCount - 1).map { getChildAt(it) }.forEach {
        // Matching is by id, not by reference, so when the view has no id, every other child
        // without one is shown as well.
        it.showIf(it.id == view.id)
    }
}

fun ViewGroup.hideOnly(id: Int) {
    (0..childCount - 1).map { getChildAt(it) }.forEach {
        // The inverse of showOnly: children with the id go GONE and all the others become VISIBLE.
        it.showIf(it.id != id)
    }
}

fun ViewGroup.hideOnly(view: View) {
    (0..childCount - 1).map { getChildAt(it) }.forEach {
        it.showIf(it.id != view.id)
    }
}

fun ViewGroup.inVisibleAll() {
    (0 until childCount).map { getChildAt(it) }.forEach {
        it.inVisible()
    }
}

// 扩展函数
fun View.onClick(l: (View) -> Unit) {
    // A plain listener: every click reaches l.
    setOnClickListener { l(it) }
}

fun View.onTouch(l: (View, MotionEvent) -> Boolean) {
    // The Boolean from l is returned as the touch listener's consumed flag.
    setOnTouchListener { v, event -> l(v, event) }
}

// 图片加载
fun SimpleDraweeView.loadImage(
    url: String,
    width: Float = 50f,
    height: Float = 50f
) {
    // The width and height default to 50 and are handed to ImageUtils unchanged.
    ImageUtils.loadImage(this, url, width, height)
}

fun SimpleDraweeView.loadImageNoResize(url: String) =
    ImageUtils.loadImageNoResize(this, url)

fun SimpleDraweeView.loadImageInPx(url: String, width: Int, height: Int) =
    ImageUtils.loadImageInPx(this, url, width, height)

fun SimpleDraweeView.loadImageLocal(placeHolderResId: Int) =
    ImageUtils.loadImageLocal(this, placeHolderResId)


fun TextView.setTFDinCdc2() {
    // This setter and the two after it all assign tfMiSansBold, whatever their names say.
    this.typeface = tfMiSansBold
}

fun TextView.setTFDinAltB() {
    this.typeface = tfMiSansBold
}

fun TextView.setTFDINCondensedBold() {
    this.typeface = tfMiSansBold
}

fun View.setBgShape(
    shape: Int,
    radii: IntArray,
    strokeColor: Int = Color.WHITE,
    strokeWidth: Float = 1f
) {
    // Builds a fresh drawable through DrawableHelper on every call and replaces the background.
    this.background = DrawableHelper.shapeCustom(shape, radii, strokeColor, strokeWidth)
}

fun View.setBgGradient(
    colors: IntArray,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    radii: IntArray? = null,
    strokeColor: Int = Color.WHITE,
    strokeWidth: Int = 1
) {
    // All arguments pass straight through to gradientCustom, with 0 as the first one; radii may be
    // null.
    this.background =
        DrawableHelper.gradientCustom(0, colors, orientation, radii, strokeColor, strokeWidth)
}

fun View.setBgSelect(
    vararg states: Pair<Int, Drawable>,
    default: Drawable? = null
) {
    // The spread copies the vararg pairs into a new array so they can be passed as the named
    // states argument.
    this.background = DrawableHelper.select(states = arrayOf(*states), drawable = default)
}

/**
 * 放大 RecyclerView 的 touchSlop，降低 ViewPager2 的滑动灵敏度
 */
fun ViewPager2.reduceDragSensitivity(factor: Int) {
    // Reads the private fields mRecyclerView and mTouchSlop by reflection. Any failure, such as a
    // field missing in this library build, is printed and ignored, leaving the sensitivity
    // unchanged.
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int

        // Multiplies rather than sets: a slop of 8px with factor 3 becomes 24px, so a drag must
        // travel farther before paging starts. Calling twice compounds the factor, and a factor of
        // 0 sets the slop to 0.
        touchSlopField.set(recyclerView, touchSlop * factor)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
