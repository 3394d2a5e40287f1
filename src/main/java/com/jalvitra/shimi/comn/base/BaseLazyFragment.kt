package com.jalvitra.shimi.comn.base

import android.os.Bundle
import android.view.View
import com.jalvitra.shimi.comn.utils.ULog
import org.greenrobot.eventbus.EventBus

/**
 * A BaseFragment whose lazyLoadData runs once, the first time the fragment is resumed while
 * shown. Hiding or showing this fragment is handed on to its child fragments as
 * onParentHiddenChanged.
 */
abstract class BaseLazyFragment : BaseFragment() {

    val logger get() = ULog.getLogger(javaClass.simpleName)

    private var loaded = false

    abstract fun lazyLoadData()

    open fun isRegisterEventBus(): Boolean = false

    /** The fragment holding this one was hidden or shown. */
    open fun onParentHiddenChanged(hidden: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            loaded = true
            lazyLoadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !loaded && isResumed) {
            loaded = true
            lazyLoadData()
        }
        if (isAdded) {
            childFragmentManager.fragments.forEach { (it as? BaseLazyFragment)?.onParentHiddenChanged(hidden) }
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
