package com.jalvitra.shimi.comn.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalvitra.shimi.comn.utils.ULog
import org.greenrobot.eventbus.EventBus

/**
 * Like BaseFragment, and lazyLoadData runs once, the first time the fragment is resumed while
 * shown. Hiding or showing this fragment is handed on to its child fragments as
 * onParentHiddenChanged.
 */
abstract class BaseLazyFragment : Fragment() {

    val logger get() = ULog.getLogger(javaClass.simpleName)

    private var loaded = false

    abstract fun getLayoutId(): Int

    abstract fun lazyLoadData()

    open fun initViews(rootView: View, savedInstanceState: Bundle?) {}

    open fun initEvents(rootView: View) {}

    open fun isRegisterEventBus(): Boolean = false

    /** The fragment holding this one was hidden or shown. */
    open fun onParentHiddenChanged(hidden: Boolean) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
        initEvents(view)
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
