package com.jalvitra.shimi.comn.suger

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/** Clicks closer together than this are taken as one. */
private const val NO_DOUBLE_CLICK_MS = 500L

/** Lets a click through unless it follows the last one let through within NO_DOUBLE_CLICK_MS. */
private class ClickGuard {
    private var lastClick = 0L

    fun pass(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClick < NO_DOUBLE_CLICK_MS) return false
        lastClick = now
        return true
    }
}

/** A click listener that ignores a click following the previous one within NO_DOUBLE_CLICK_MS. */
abstract class NoDoubleClickListener : View.OnClickListener {
    private val guard = ClickGuard()

    abstract fun onNoDoubleClick(v: View)

    override fun onClick(v: View) {
        if (guard.pass()) onNoDoubleClick(v)
    }
}

/** An adapter item click listener with the same guard. */
abstract class NoDoubleAdapterClickListener : OnItemClickListener {
    private val guard = ClickGuard()

    abstract fun onNoDoubleAdapterChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (guard.pass()) onNoDoubleAdapterChildClick(adapter, view, position)
    }
}

/** An adapter child-view click listener with the same guard. */
abstract class NoDoubleAdapterChildClickListener : OnItemChildClickListener {
    private val guard = ClickGuard()

    abstract fun onNoDoubleAdapterChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (guard.pass()) onNoDoubleAdapterChildClick(adapter, view, position)
    }
}

fun onClickNew(view: View, l: (View) -> Unit) = view.onClickNew(l)
