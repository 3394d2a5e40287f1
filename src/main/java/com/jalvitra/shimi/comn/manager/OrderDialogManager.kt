package com.jalvitra.shimi.comn.manager

import androidx.fragment.app.FragmentActivity
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import java.lang.ref.WeakReference

/**
 * Shows queued dialogs one at a time: the highest order() first, equal orders in the order they
 * came; the next one shows when the current one is dismissed. A dialog of the same class with the
 * same arguments as one queued or showing is not queued twice.
 */
object OrderDialogManager {

    private class Entry(val activity: WeakReference<FragmentActivity>, val dialog: BaseDialogFragment)

    private val queue = mutableListOf<Entry>()
    private var showing: BaseDialogFragment? = null

    fun add(activity: FragmentActivity, dialog: BaseDialogFragment) {
        val all = queue.map { it.dialog } + listOfNotNull(showing)
        if (all.any { it.javaClass == dialog.javaClass && sameArguments(it, dialog) }) return
        val index = queue.indexOfFirst { it.dialog.order() < dialog.order() }
        queue.add(if (index < 0) queue.size else index, Entry(WeakReference(activity), dialog))
        showNext()
    }

    fun onDismiss(dialog: BaseDialogFragment) {
        if (showing === dialog) {
            showing = null
            showNext()
        }
    }

    fun release() {
        queue.clear()
        showing = null
    }

    private fun showNext() {
        if (showing != null) return
        while (queue.isNotEmpty()) {
            val entry = queue.removeAt(0)
            val activity = entry.activity.get() ?: continue
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) continue
            showing = entry.dialog
            entry.dialog.show(activity.supportFragmentManager, entry.dialog.javaClass.simpleName)
            return
        }
    }

    private fun sameArguments(a: BaseDialogFragment, b: BaseDialogFragment): Boolean {
        val x = a.arguments
        val y = b.arguments
        if (x == null || y == null) return x == y
        return x.keySet() == y.keySet() && x.keySet().all { x.get(it) == y.get(it) }
    }
}
